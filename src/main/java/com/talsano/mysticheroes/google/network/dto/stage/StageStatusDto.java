package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Stage progress record: the fields of StageBasicStatusDataDto, plus current stage, current
 * difficulty and special mission ticket count, all keyed by field name.
 */
public class StageStatusDto {
	public int LastStageNo;
	public int LastDifficulty;
	public int CurrentStageNo;
	public int CurrentDifficulty;
	public int SpMissionTicketCount;
	public int ObtainedStarCount;
	public int SavedMinerCount;
	public int SavedFarmerCount;
	public int SavedPriestCount;
}
