/*
 * Wraps the event attendance info returned after an event attendance reward is claimed. Unlike
 * ResEventAttendanceInfo, this field starts as null.
 */
package com.talsano.mysticheroes.google.network.response.attendance;

import com.talsano.mysticheroes.google.network.dto.reward.EventAttendanceInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResEventAttendanceReward extends DtoResponse {
    public EventAttendanceInfoDto EventAttendanceData;

}
