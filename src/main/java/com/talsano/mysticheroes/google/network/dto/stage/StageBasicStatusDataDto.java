package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Last stage, difficulty, stars and saved miner, farmer and priest counts. StageStatusDto carries
 * these same fields plus current-stage fields.
 */
public class StageBasicStatusDataDto {
	public int LastStageNo;
	public int LastDifficulty;
	public int ObtainedStarCount;
	public int SavedMinerCount;
	public int SavedFarmerCount;
	public int SavedPriestCount;
}
