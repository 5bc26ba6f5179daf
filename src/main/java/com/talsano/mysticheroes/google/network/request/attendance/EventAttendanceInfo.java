/*
 * Sets the event attendance info request code with no parameters. It supplies its own
 * ResEventAttendanceInfo as the response object, a different type from the regular attendance
 * responses.
 */
package com.talsano.mysticheroes.google.network.request.attendance;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.attendance.ResEventAttendanceInfo;

/**
 * 이벤트 출석 정보 가져오기.
 */
public class EventAttendanceInfo extends BaseRequest implements EntityProvider {
    public EventAttendanceInfo() {
        this.request_do = RequestCode.EVENT_ATTENDANCE_INFO;
    }
    @Override
    public DtoResponse getDtoResponse() {
        // Each call builds a fresh instance, so filling one does not change any instance returned
        // earlier.
        return new ResEventAttendanceInfo();
    }
}
