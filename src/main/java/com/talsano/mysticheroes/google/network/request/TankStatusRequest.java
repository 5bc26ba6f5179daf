/*
 * Queries tank status with no payload of its own; only the request code is set, and
 * ResGetTankStatus receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetTankStatus;

public class TankStatusRequest extends BaseRequest implements DtoRequestable {

	public TankStatusRequest() {
		super();
		request_do = RequestCode.GET_TANK_STATUS;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResGetTankStatus();
	}
	
}
