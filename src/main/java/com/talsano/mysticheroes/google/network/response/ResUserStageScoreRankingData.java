/*
 * Wraps the stage score ranking response and exposes the player's own entry and the ranking list
 * as the server sent them.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.UserStageDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResUserStageScoreRankingData extends DtoResponse {

	@SerializedName("userStageScoreMyRanking")
	public ArrayList<UserStageDataDto> userStageScoreMyRanking;

	@SerializedName("userStageScoreRanking")
	public ArrayList<UserStageDataDto> userStageScoreRankingList;

	public UserStageDataDto getStageMyRanking() {
		// A missing key gives null, but a list that is present and empty makes get(0) throw
		// IndexOutOfBoundsException.
		if (null == userStageScoreMyRanking) {
			return null;
		} else {
			return userStageScoreMyRanking.get(0);
		}
	}

	public ArrayList<UserStageDataDto> getStageRankingList() {
		return userStageScoreRankingList;
	}

}
