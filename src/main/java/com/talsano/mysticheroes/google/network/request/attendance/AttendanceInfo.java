/*
 * Sets the attendance-info request code with no parameters. Its response object is a
 * ResAttendance, the same type AttendanceCheck uses.
 */
package com.talsano.mysticheroes.google.network.request.attendance;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.attendance.ResAttendance;

/**
 * 출석 정보 가져오기.
 */
public class AttendanceInfo extends BaseRequest implements EntityProvider {
    public AttendanceInfo() {
        this.request_do = RequestCode.ATTENDANCE_INFO;
    }
    @Override
    public DtoResponse getDtoResponse() {
        // Each call creates a new ResAttendance, so no response state carries over between calls
        // of getDtoResponse.
        return new ResAttendance();
    }
}
