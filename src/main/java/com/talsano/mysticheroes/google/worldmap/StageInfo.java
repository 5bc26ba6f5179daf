/*
 * Holds one world map stage as public fields set once by the constructor. The constructor packs
 * each region and stage pair into one location number and copies the per-difficulty state, star
 * and mission values in the order given.
 */
package com.talsano.mysticheroes.google.worldmap;

/**
 * One world map stage: its table row (type, position, locations, link) and the saved progress
 * per difficulty (state 0 open / -1 locked, best stars, mission status). Locations are stored as
 * region * 10000 + stage.
 */
public class StageInfo {
	public int entityID;
	public int entityType;
	public int entityX;
	public int entityY;
	public int normalLocation;
	public int hardLocation;
	public int linkType;
	public int linkedStageID;
	public int hiddenType;
	public int normalLimit;
	public int unlockState;
	public int hiddenState;
	public int disableState;
	public int normalBattleStar;
	public int hardBattleStar;
	public int hellBattleStar;
	public int normalMission;
	public int hardMission;
	public int hellMission;

	public StageInfo(int entityID, int entityType, int entityX, int entityY, int region, int stage,
			int linkType, int linkedStageID, int hardRegion, int hardStage, int hiddenType, int normalLimit,
			int normalState, int hardState, int hellState, int normalBattleStar, int hardBattleStar,
			int hellBattleStar, int normalMission, int hardMission, int hellMission) {
		this.entityID = entityID;
		this.entityType = entityType;
		this.entityX = entityX;
		this.entityY = entityY;
		// Example: region 3 and stage 12 give 30012. A stage of 10000 or more would spill into the
		// region digits, so stage must stay below 10000 for the pair to be read back.
		this.normalLocation = region * 10000 + stage;
		this.hardLocation = hardRegion * 10000 + hardStage;
		this.linkType = linkType;
		this.linkedStageID = linkedStageID;
		this.hiddenType = hiddenType;
		this.normalLimit = normalLimit;
		// The three state arguments are stored by position: normalState goes into unlockState,
		// hardState into hiddenState and hellState into disableState.
		this.unlockState = normalState;
		this.hiddenState = hardState;
		this.disableState = hellState;
		this.normalBattleStar = normalBattleStar;
		this.hardBattleStar = hardBattleStar;
		this.hellBattleStar = hellBattleStar;
		this.normalMission = normalMission;
		this.hardMission = hardMission;
		this.hellMission = hellMission;
	}
}
