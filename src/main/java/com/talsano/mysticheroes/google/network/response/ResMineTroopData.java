/*
 * Converts the mine defence troops in this reply into a flat slot array and stores it in
 * BattleArrangement.savedMineDefenceArrangement, replacing whatever was saved before. Each troop's
 * serial index is found by looking up its ID in the user's own troop data.
 */
package com.talsano.mysticheroes.google.network.response;

import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.MineMinionDataDto;
import com.talsano.mysticheroes.google.network.dto.MineTowerDataDto;
import com.talsano.mysticheroes.google.network.dto.MineTroopDataDto;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class ResMineTroopData extends DtoResponse {
	
	@SerializedName("mineTroopDataList")
	public ArrayList<MineTroopDataDto> mineTroopDataList;

	@SerializedName("mineMinionDataList")
	public ArrayList<MineMinionDataDto> mineMinionDataList;	

	@SerializedName("mineTowerDataList")
	public ArrayList<MineTowerDataDto> mineTowerDataList;

	/**
	 * The defence troops become the mine defence deck the defence setup opens with
	 * (BattleArrangement.savedMineDefenceArrangement: [troop serial, troop id] per arrangeIndex, -1 empty).
	 * The arrangement has no minion or tower slots.
	 */
	@Override
	public void setData() {
		// Two longs per slot: a layout of, say, 5 slots gives a 10-element array. Every element
		// starts at -1, so slots no troop fills read as empty.
		long[] slots = new long[BattleArrangement.getInstance().getSlotCount(BattleArrangement.TYPE_MINE_DEFENCE) * 2];
		Arrays.fill(slots, -1L);
		if (mineTroopDataList != null) for (MineTroopDataDto troop : mineTroopDataList) {
			// A troop ID the user has no TroopInfo for is skipped and its slot stays -1.
			// arrangeIndex must be below the slot count, or the writes below throw
			// ArrayIndexOutOfBoundsException.
			TroopInfo info = UserData.getTroopInfoByID(troop.troopID);
			if (info != null) {
				// For arrangeIndex 2, the serial goes to element 4 and the troop ID to element 5.
				slots[troop.arrangeIndex * 2] = info.iIndex_;
				slots[troop.arrangeIndex * 2 + 1] = troop.troopID;
			}
		}
		BattleArrangement.savedMineDefenceArrangement = slots;
	}
	
}
