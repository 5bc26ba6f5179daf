/*
 * Rebuilds the defense lineup in UserData: every troop slot and the hero slot are first reset to
 * -1, so positions absent from the response end up empty, then an entry with arrangeIndex 0 sets
 * the hero.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.DefenseTroopDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResDefenseTroopData extends DtoResponse {

	@SerializedName ("defenseTroopDataList")
	public ArrayList<DefenseTroopDataDto> defenseTroopDataList;

	public void setData () {
		for (int i=0; i<UserData.DEFENSE_TROOP_ARRANGE.length;i++) {
			UserData.DEFENSE_TROOP_ARRANGE[i] = -1;
		}
		UserData.DEFENSE_HERO_ARRANGE = -1;
		for (int i=0; i<defenseTroopDataList.size();i++) {
			if (defenseTroopDataList.get(i).arrangeIndex == 0) {
				UserData.DEFENSE_HERO_ARRANGE = defenseTroopDataList.get(i).troopID;
			} else {
				// Other indexes shift down by one: arrangeIndex 3 writes slot 2, and an index past
				// the array length throws.
				UserData.DEFENSE_TROOP_ARRANGE[defenseTroopDataList.get(i).arrangeIndex - 1] = defenseTroopDataList.get(i).troopID;
			}
		}
	}

}
