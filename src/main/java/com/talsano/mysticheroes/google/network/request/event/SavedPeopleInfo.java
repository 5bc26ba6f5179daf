/*
 * Builds a request with no parameters, and getDtoResponse pairs it with a ResSavedPeopleInfo
 * created new on each call.
 */
package com.talsano.mysticheroes.google.network.request.event;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.event.ResSavedPeopleInfo;

public class SavedPeopleInfo extends BaseRequest implements DtoRequestable {

    public SavedPeopleInfo() {
        super();

        // The endpoint is set after super(), so this subclass value wins over any default from
        // BaseRequest.
        request_do = "savedPeopleInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSavedPeopleInfo();
    }
}
