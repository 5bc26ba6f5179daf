/*
 * Deletes one of the current user's troops, chosen by its troop index, with ResDeleteTroopData as
 * the response.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResDeleteTroopData;

import java.util.HashMap;

public class DeleteTroopDataRequest extends BaseRequest implements DtoRequestable {

	public DeleteTroopDataRequest() {
		super();
		request_do = RequestCode.DELETE_TROOP_DATA;
	}
	
	/**
	 * Builds a new map holding only userID and troopIndex; the user id is read at call time, so
	 * call it after UserResources holds the user's id.
	 */
	public void setDeleteTroopIndex(int troopIndex) {
		
		jsonMap = new HashMap<String, Object>();
		
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("troopIndex", troopIndex);
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResDeleteTroopData();
	}
	
}
