/*
 * Rebuilds the shared UserData.MINE_BATTLE_ENEMY_LIST from the matched opponents in this reply.
 * For each entry it copies the user fields and the troop, minion and tower detail lists into a
 * fresh MineUserTroopDetailDataDto. The shared list is replaced on every call, so readers see only
 * the latest matching result.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.util.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMineBattleMatchingData extends DtoResponse {
	
	@SerializedName("mineBattleMatchingDataList")
	public ArrayList<MineUserTroopDetailDataDto> mineBattleMatchingDataList;


	@Override
	public void setData() {
		// The new list is assigned before the null check. A reply with no matching list therefore
		// leaves an empty enemy list rather than the previous match's opponents.
		UserData.MINE_BATTLE_ENEMY_LIST = null;
		UserData.MINE_BATTLE_ENEMY_LIST = new ArrayList<MineUserTroopDetailDataDto>();

		Logger.log("@ mineBattleMatchingDataList=" + mineBattleMatchingDataList);

		if ( mineBattleMatchingDataList != null ) {

			Logger.log("@ size=" + mineBattleMatchingDataList.size());

			for (int i = 0; i < mineBattleMatchingDataList.size(); i++) {
				// Scalar fields are copied into a new object, but the three detail lists are
				// assigned by reference, so they stay shared with the parsed reply.
				MineUserTroopDetailDataDto troopDetail = new MineUserTroopDetailDataDto();

				troopDetail.userID = mineBattleMatchingDataList.get(i).userID;

				troopDetail.userIcon = mineBattleMatchingDataList.get(i).userIcon;

				troopDetail.userNickName = mineBattleMatchingDataList.get(i).userNickName;

				troopDetail.userLevel = mineBattleMatchingDataList.get(i).userLevel;

				troopDetail.accumulateMining = mineBattleMatchingDataList.get(i).accumulateMining;

				troopDetail.enemyState = mineBattleMatchingDataList.get(i).enemyState;

				troopDetail.UIndex = mineBattleMatchingDataList.get(i).UIndex;

				troopDetail.dummy = mineBattleMatchingDataList.get(i).dummy;

				troopDetail.mineTroopDetailDataList = mineBattleMatchingDataList.get(i).mineTroopDetailDataList;

				troopDetail.mineMinionDetailDataList = mineBattleMatchingDataList.get(i).mineMinionDetailDataList;

				troopDetail.mineTowerDetailDataList = mineBattleMatchingDataList.get(i).mineTowerDetailDataList;


				UserData.MINE_BATTLE_ENEMY_LIST.add(troopDetail);
			}
		}

	}
}
