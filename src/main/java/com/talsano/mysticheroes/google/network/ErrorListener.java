/*
 * Callback that receives a failed server response instead of the default error handling.
 */
package com.talsano.mysticheroes.google.network;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public interface ErrorListener {
	public void onError(DtoResponse response);
}
