/*
 * Sets the event attendance reward request code and supplies a ResEventAttendanceReward. The
 * constructor takes no arguments, so the request code is the only thing that tells this request
 * apart.
 */
package com.talsano.mysticheroes.google.network.request.attendance;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.attendance.ResEventAttendanceReward;

/**
 * 이벤트 출석 보상.
 */
public class EventAttendanceReward extends BaseRequest implements EntityProvider {
    public EventAttendanceReward() {
        this.request_do = RequestCode.EVENT_ATTENDANCE_REWARD;
    }
    @Override
    public DtoResponse getDtoResponse() {
        // Each call builds a fresh ResEventAttendanceReward, so no instance is shared between
        // callers.
        return new ResEventAttendanceReward();
    }
}
