/*
 * Request with no payload of its own, tagged DEFAULT_DTO, whose reply is read into the base
 * DtoResponse type.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class DefaultDtoRequest extends BaseRequest implements DtoRequestable {
	
	public DefaultDtoRequest() {
		super();
		request_do = RequestCode.DEFAULT_DTO;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new DtoResponse();
	}
	
}
