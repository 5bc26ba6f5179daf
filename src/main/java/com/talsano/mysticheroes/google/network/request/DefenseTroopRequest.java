/*
 * Asks for the current user's defense troop data, with ResDefenseTroopData as the response.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResDefenseTroopData;

import java.util.HashMap;

public class DefenseTroopRequest extends BaseRequest implements DtoRequestable {
	
	public DefenseTroopRequest() {
		super();
		
		// The payload is fixed at construction: the user id is read once here, so create the
		// request only after UserResources holds the user's id.
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID",UserResources.getUid());
		
		request_do = RequestCode.DEFENSE_TROOP_DATA;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResDefenseTroopData();
	}
	
}
