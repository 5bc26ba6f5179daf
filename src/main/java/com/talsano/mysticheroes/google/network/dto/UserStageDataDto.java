/*
 * Gson-mapped stage result for one user. It carries profile fields alongside a stage's ID, name,
 * city, score and ranking, plus overall ranking and score totals.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class UserStageDataDto {

	@SerializedName("userID")
	public String userID;
	
	@SerializedName("userNickName")
	public String userNickName;
	
	@SerializedName("userLevel")
	public int userLevel;
	
	@SerializedName("userIcon")
	public int userIcon;
	
	/**
	 * Per-stage fields start here; totalRanking and totalStageScore below carry the overall
	 * figures.
	 */
	@SerializedName("stageID")
	public int stageID;
	
	@SerializedName("ranking")
	public int ranking;
	
	@SerializedName("stageName")
	public String stageName;
	
	@SerializedName("cityName")
	public String cityName;
	
	@SerializedName("stageScore")
	public int stageScore;
	
	@SerializedName("totalRanking")
	public int totalRanking;
	
	@SerializedName("totalStageScore")
	public int totalStageScore;
}
