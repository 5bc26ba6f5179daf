/*
 * Gson-mapped world boss battle record. It holds user, boss, ranking and damage values, plus the
 * list of troops used, each as a TroopDataDto.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorldBossBattleDataDto {
	
	@SerializedName("UIndex")
	public int UIndex;
	
	@SerializedName("challengeNumber")
	public int challengeNumber;
	
	/**
	 * userID and UserID below have keys that differ only in case. Gson binds each field to its own
	 * exact key, so the JSON must match that case.
	 */
	@SerializedName("userID")
	public String userID;
	
	@SerializedName("worldBossID")
	public int worldBossID;
	
	@SerializedName("wBIndex")
	public int wBIndex;
	
	@SerializedName("ranking")
	public int ranking;
	
	@SerializedName("rankingPercent")
	public float rankingPercent;
	
	@SerializedName("totalWorldBossUser")
	public int totalWorldBossUser;
	
	@SerializedName("bestDamage")
	public int bestDamage;
	
	@SerializedName("UserID")
	public String UserID;
	
	@SerializedName("UserNickName")
	public String UserNickName;
	
	@SerializedName("UserIcon")
	public int UserIcon;
	
	@SerializedName("UserLevel")
	public int UserLevel;
	
	@SerializedName("SessionID")
	public String SessionID;
	
	/**
	 * Stays null when the key is absent from the JSON.
	 */
	@SerializedName("worldBossBattleTroopDataList")
	public ArrayList<TroopDataDto> worldBossBattleTroopDataList;
	

	
}
