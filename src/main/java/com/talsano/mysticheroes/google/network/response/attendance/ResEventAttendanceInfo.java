/*
 * Wraps event attendance info. The field is created eagerly, so a new instance holds an empty
 * object rather than null.
 */
package com.talsano.mysticheroes.google.network.response.attendance;

import com.talsano.mysticheroes.google.network.dto.reward.EventAttendanceInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResEventAttendanceInfo extends DtoResponse {
    public EventAttendanceInfoDto EventAttendanceData = new EventAttendanceInfoDto();
}
