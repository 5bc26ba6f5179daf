/*
 * Declares getEntity again on top of the EntityProvider interface.
 */
package com.talsano.mysticheroes.google.network.request;

import org.apache.http.client.entity.UrlEncodedFormEntity;

public interface DtoRequestable extends EntityProvider {
	public abstract UrlEncodedFormEntity getEntity();
}
