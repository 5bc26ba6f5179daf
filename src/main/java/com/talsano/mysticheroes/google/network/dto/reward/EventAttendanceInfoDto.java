/*
 * Attendance state. Both fields start at -1, so a key missing from the JSON stays distinguishable
 * from a sent zero.
 */
package com.talsano.mysticheroes.google.network.dto.reward;

public class EventAttendanceInfoDto {
	public int AttendanceIndex = -1;
	public int IsTodayReward = -1;
}
