package com.talsano.mysticheroes.google.network;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

/**
 * - 서버와의 통신 시 콜백 처리
 */
public interface ResponseCallback {
    /**
     * Receives the DtoResponse of a server call; the implementation decides how to react.
     */
    public void onComplete(DtoResponse dtoResponse);
}
