/*
 * getData returns the tournamentCoin of the first tournamentDataList entry, and throws if that
 * list is null or empty.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TournamentDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResUpdateTournamentCoin extends DtoResponse {

	@SerializedName("tournamentDataList")
	public ArrayList<TournamentDataDto> tournamentDataList;

	public int getData() {
		return tournamentDataList.get(0).tournamentCoin;
	}
}
