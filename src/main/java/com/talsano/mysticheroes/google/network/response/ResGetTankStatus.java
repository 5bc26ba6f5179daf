/*
 * Carries one TankStatusDataDto field with no processing and the base setData.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TankStatusDataDto;

public class ResGetTankStatus extends DtoResponse {

    public TankStatusDataDto TankStatusData;
}
