/*
 * Records that the current user takes a friend's troop, identified by the friend id and a troop
 * index.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertFriendTroopTakeData;

import java.util.HashMap;

public class FriendTroopTakeInsertRequest extends BaseRequest implements DtoRequestable {

	public FriendTroopTakeInsertRequest() {
		super();
		request_do = RequestCode.INSERT_FRIEND_TROOP_TAKE_DATA;
	}
	
	/**
	 * Replaces jsonMap with userID, friendID and troopIndex; until it is called, this class sets
	 * no map.
	 */
	public void setFriendTroopTake(String friendID,int troopIndex) {
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("friendID", friendID);
		jsonMap.put("troopIndex",troopIndex);
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResInsertFriendTroopTakeData();
	}
	
}
