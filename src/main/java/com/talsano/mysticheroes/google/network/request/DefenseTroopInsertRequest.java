/*
 * Saves the player's defense troop setup as three column-name strings plus the current user id,
 * sent under the INSERT_DEFENSE_TROOP_DATA code.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertDefenseTroopData;

import java.util.HashMap;

public class DefenseTroopInsertRequest extends BaseRequest implements DtoRequestable {

	public DefenseTroopInsertRequest() {
		super();
		request_do = RequestCode.INSERT_DEFENSE_TROOP_DATA;
	}
	
	/**
	 * Creates a new jsonMap on each call, so it must be called before sending; the user id is read
	 * from UserResources at call time.
	 */
	public void setColumnNames(String columnNames1, String columnNames2, String columnNames3) {
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("columnNames1", columnNames1);
		jsonMap.put("columnNames2", columnNames2);
		jsonMap.put("columnNames3", columnNames3);
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResInsertDefenseTroopData();
	}
	
}
