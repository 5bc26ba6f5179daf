/*
 * Builds a play-time request. The constructor sets the request code, setParameter fills the body
 * with start and end times formatted by TimeUtils2, and getDtoResponse returns a plain DtoResponse
 * for the reply. In this class jsonMap is created only by setParameter.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.HashMap;

public class ReqPlayTime extends BaseRequest implements EntityProvider {
    public ReqPlayTime() {
        request_do = RequestCode.PLAY_TIME;
    }

    public void setParameter(long beforeTime, long currentTime) {

        // A new map on each call, so values from a previous call are dropped rather than merged.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("StartTime", TimeUtils2.formatCompactDateTime(beforeTime));
        jsonMap.put("EndTime", TimeUtils2.formatCompactDateTime(currentTime));

        // The same two formatted times are also written to standard output on every call, between
        // star lines.
        System.out.println("*******************************");
        System.out.println(">> 1. before ="+TimeUtils2.formatCompactDateTime(beforeTime));
        System.out.println(">> 2. current="+TimeUtils2.formatCompactDateTime(currentTime));
        System.out.println("*******************************");
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
