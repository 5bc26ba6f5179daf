/*
 * Holds a world boss battle response: the player's own battle data and a list of top rankers. Both
 * getters return the fields as deserialized, which are null if their keys were absent.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.WorldBossBattleDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResWorldBossBattleData extends DtoResponse {
	
	@SerializedName("worldBossBattleData")
	public WorldBossBattleDataDto worldBossBattleData;

	@SerializedName("worldBossBattleTopRankerDataList")
	public ArrayList<WorldBossBattleDataDto> worldBossBattleTopRankerDataList; 
	
	public WorldBossBattleDataDto getWorldBossBattleData() {
		return worldBossBattleData;
	}
	public ArrayList<WorldBossBattleDataDto> getWorldBossBattleTopRankerData(){
		return worldBossBattleTopRankerDataList;
	}
}
