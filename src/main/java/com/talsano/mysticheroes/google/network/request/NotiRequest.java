/*
 * Asks for notice data under NOTI_DATA with an empty body map. Unlike most sibling requests, it
 * puts no user ID in the map. The reply is read into ResNotiData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResNotiData;

import java.util.HashMap;

public class NotiRequest extends BaseRequest implements DtoRequestable {

    public NotiRequest() {
        request_do = RequestCode.NOTI_DATA;
        jsonMap = new HashMap<String, Object>();
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResNotiData();
    }
}
