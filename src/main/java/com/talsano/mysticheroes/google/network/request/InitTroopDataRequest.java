/*
 * Requests the initial troop data for the current user.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInitTroopData;

import java.util.HashMap;

public class InitTroopDataRequest extends BaseRequest implements DtoRequestable {

	public InitTroopDataRequest() {
		super();
		
		// The map is built once in the constructor with the user id read at that moment; nothing
		// else is added.
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID",UserResources.getUid());
			
		request_do = RequestCode.INIT_TROOP_DATA;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResInitTroopData();
	}
	
}
