/*
 * Sets the attendance-check request code with no parameters and supplies a ResAttendance as its
 * response object. AttendanceInfo uses the same response type.
 */
package com.talsano.mysticheroes.google.network.request.attendance;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.attendance.ResAttendance;

/**
 * 출석 체크
 */
public class AttendanceCheck extends BaseRequest implements EntityProvider {
    public AttendanceCheck() {
        this.request_do = RequestCode.ATTENDANCE_CHECK;
    }
    @Override
    public DtoResponse getDtoResponse() {
        // AttendanceInfo also uses ResAttendance, so a change to that class affects both requests.
        return new ResAttendance();
    }
}
