/*
 * Sets the summons-enter request code with no parameters and supplies a ResSummonsEnter as its
 * response object.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResSummonsEnter;

/**
 * 소환 씬 진입.
 */
public class SummonsEnter extends BaseRequest implements EntityProvider {
    public SummonsEnter() {
        this.request_do = RequestCode.SUMMONS_ENTER;
    }
    @Override
    public DtoResponse getDtoResponse() {
        // Each call returns a new ResSummonsEnter, so no response instance is reused between
        // calls.
        return new ResSummonsEnter();
    }
}
