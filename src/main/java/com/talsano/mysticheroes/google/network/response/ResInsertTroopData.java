/*
 * Receives the troop list sent back after a troop insert; it does not override setData, so this
 * class itself copies nothing into UserData.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResInsertTroopData extends DtoResponse {	
	@SerializedName("troopDataList")
	public ArrayList<TroopDataDto> troopDataList;

}
