/*
 * Wraps the total stage score ranking response and exposes the player's own entry and the ranking
 * list unchanged.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.UserStageDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResUserTotalStageScoreRankingData extends DtoResponse {

	@SerializedName("userTotalStageScoreMyRanking")
	public ArrayList<UserStageDataDto> userTotalStageScoreMyRanking;

	@SerializedName("userTotalStageScoreRanking")
	public ArrayList<UserStageDataDto> userTotalStageScoreRankingList;

	public UserStageDataDto getTotalStageMyRanking() {
		if (null == userTotalStageScoreMyRanking) {
			return null;
		} else {
			// Prints the player's totalRanking before returning the first entry, so an empty list
			// already throws at this get(0).
			System.out.println("userTotalStageScoreMyRanking.get(0)="+userTotalStageScoreMyRanking.get(0).totalRanking);
			return userTotalStageScoreMyRanking.get(0);
		}
	}

	public ArrayList<UserStageDataDto> getTotalStageRankingList() {
		return userTotalStageScoreRankingList;
	}
}
