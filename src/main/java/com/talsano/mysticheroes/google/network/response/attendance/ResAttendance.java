/*
 * Holds the result of a daily attendance check in one nested record.
 */
package com.talsano.mysticheroes.google.network.response.attendance;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResAttendance extends DtoResponse {
    public AttendanceDataDto AttendanceData;

    /**
     * This is a non-static inner class, so each instance needs an enclosing ResAttendance.
     */
    public class AttendanceDataDto {
        public int AttendanceIndex;
        public String AttendanceRewardDate;
        public int IsTodayReward;
        public int IsSpecialAttendanceReward;
    }
}
