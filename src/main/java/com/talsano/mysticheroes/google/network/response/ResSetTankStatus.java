/*
 * Holds the TankStatusData object from the reply and defines no behaviour.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TankStatusDataDto;

public class ResSetTankStatus extends DtoResponse {
	public TankStatusDataDto TankStatusData;

}
