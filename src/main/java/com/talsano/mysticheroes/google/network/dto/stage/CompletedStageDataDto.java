/*
 * Per-stage completion record with star counts, mission status and special mission status for four
 * difficulties, each read from an abbreviated JSON key.
 */
package com.talsano.mysticheroes.google.network.dto.stage;

import com.google.gson.annotations.SerializedName;

public class CompletedStageDataDto {
	@SerializedName("SN") public int StageNo;
	@SerializedName("OSCIN") public int ObtainedStarCountInNormal;
	/**
	 * In these keys, suffix H maps to Hell, HD to Hard and NM to Nightmare. For example, OSCIH
	 * fills Hell stars and OSCIHD fills Hard stars.
	 */
	@SerializedName("OSCIH") public int ObtainedStarCountInHell;
	@SerializedName("OSCIHD") public int ObtainedStarCountInHard;
	@SerializedName("OSCINM") public int ObtainedStarCountInNightmare;
	@SerializedName("MSVIN") public int MissionStatusValueInNormal;
	@SerializedName("MSVIH") public int MissionStatusValueInHell;
	@SerializedName("MSVIHD") public int MissionStatusValueInHard;
	@SerializedName("MSVINM") public int MissionStatusValueInNightmare;
	@SerializedName("SMSVIN") public int SPMissionStatusValueInNormal;
	@SerializedName("SMSVIH") public int SPMissionStatusValueInHell;
	@SerializedName("SMSVIHD") public int SPMissionStatusValueInHard;
	@SerializedName("SMSVINM") public int SPMissionStatusValueInNightmare;
}
