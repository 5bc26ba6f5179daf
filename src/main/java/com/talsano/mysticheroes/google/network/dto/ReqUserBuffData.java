/*
 * Builds a user buff request. The constructor sets the request code, setParameter puts the option
 * and the two-dimensional buff set into a new jsonMap, and getDtoResponse returns a
 * ResUserBuffData for the reply.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserBuffData;

import java.util.HashMap;

public class ReqUserBuffData extends BaseRequest implements EntityProvider {
    public ReqUserBuffData() {
        request_do = RequestCode.USER_BUFF_DATA;
    }

    public void setParameter(long buffOPtion, long[][] buffSet) {

        // Each call replaces the map, so only the last option and set are kept.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("buffOption", buffOPtion);
        jsonMap.put("buffSet", buffSet);

    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUserBuffData();
    }
}
