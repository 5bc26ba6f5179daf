/*
 * Builds and queries the world map's list of stages held in LevelTable. loadStages must run first:
 * it turns each type-0 row of LevelTable.stageTable plus that stage's saved stars and missions
 * into a StageInfo, then selects the saved or default stage. The lookup and selection methods scan
 * that list, and star results are kept in memory by updateBattleStar and written back by
 * saveMapEntityState.
 */
package com.talsano.mysticheroes.google.worldmap;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;

public class WorldMapDataManager {

	/**
	 * Static and shared; updateBattleStar clears it to null.
	 */
	public static StageInfo currentStage;
	
	
	public static void selectStage(int newStage) {
		LevelTable.currentStage = newStage;
		// newStage must be in LevelTable.stages, because findStage returns null otherwise and
		// reading entity.linkType would throw a NullPointerException.
		StageInfo entity = findStage(LevelTable.currentStage);
		if (entity.linkType == MapStageInfo.ONE) {
			LevelTable.selectedStage = entity.entityID;
			LevelTable.unlockedCount = getNormalRegion(entity);
			LevelTable.lastUnlocked = getHardRegion(entity);
		} else {
			LevelTable.selectedStage = entity.linkedStageID;
			entity = findStage(LevelTable.selectedStage);
			LevelTable.unlockedCount = getNormalRegion(entity);
			LevelTable.lastUnlocked = getHardRegion(entity);
		}
	}
	
	
	public static StageInfo findStage(int entityID) {
		
		StageInfo entity = null;
		// Linear scan; the first stage with a matching entityID wins, and null comes back when
		// none matches or the list is empty.
		for (int j=0; j<LevelTable.stages.size(); j++) {
			entity = LevelTable.stages.get(j); 
			if (entity.entityID == entityID) {
				return entity;
			}
		}
		return null;
	
	}
	
	public static boolean isStageAvailable(int entityID) {
		StageInfo entity = findStage(entityID);
		return isUnlocked(entity);
	}
	
	public static boolean isStageHidden(int entityID) {
		StageInfo entity = findStage(entityID);
		return isHidden(entity);
	}
	
	// 해금된 스테이지 판별. true : 선택가능 , false: 잠금
	public static boolean isUnlocked(StageInfo e) {
		return (e.unlockState == 0);
	}
	
	// 레벨이 숨겨졌는지 판별. true:안보임, false:보임
	public static boolean isHidden(StageInfo e) {
		return (e.hiddenState == 0);
	}
	
	// 스테이지 비활성 판별.
	public static boolean isDisabled(StageInfo e) {
		return (e.disableState == 0);
	}
	
	public static void setStageResult(boolean win) {
		
		System.out.println("WorldMapDataManager.setStageResult  GameManager.battleType : "+ BattleStageManager.battleType + "  win="+win+ " GameManager.stageType="+ GameConfig.stageType);
			
		// For stage 439 (the fixed battle of enterBattle), BattleState.skipReset keeps its previous value.
		if (GameConfig2.stageId == GameConfig2.TUTORIAL_STAGE_ID) {
			return;
		}
		
		BattleState.skipReset = win;

	}
	
	public static void loadStages() {
		
		// The list is rebuilt from scratch on every call, so in-memory star changes not saved
		// through saveMapEntityState are lost.
		LevelTable.stages = new ArrayList<StageInfo>();
		
		int level = 0;
		for (int j=0; j<LevelTable.stageTable.length; j++) {
			
			int levelType = LevelTable.stageTable[j][5];
			level = LevelTable.stageTable[j][0];
			
			if (levelType != 0) continue;
			
			int[] saved = UserDataStore.loadIntArraySlot(13, level);
			int[] pair = new int[10];
			// A saved first value of -100 means nothing is stored for this level, so defaults are
			// used: levels 0 and 1 start with normal state 0 and normal star -1, every other level
			// with all states -1 and all stars -10; missions start at 0.
			if(saved[0] == -100 ) {
				
				if (level == 0 || level == 1) {
					pair[0] = level;
					 pair[1] = 0;
					 pair[2] = -1;
					 pair[3] = -1;
					 pair[4] = -1;
					 pair[5] = -10;
					 pair[6] = -10;
				}
				else {
					 pair[0] = level;
					 pair[1] = -1;
					 pair[2] = -1;
					 pair[3] = -1;
					 pair[4] = -10;
					 pair[5] = -10;
					 pair[6] = -10;
				}
				pair[7]=0;
				pair[8]=0;
				pair[9]=0;
			}
			else {
				
				// The saved layout matches saveMapEntityState: index 0 the id, 1 to 3 the normal,
				// hard and hell stars, 4 to 6 the missions.
				int starNumNormal = saved[1];
				int starNumHard  = saved[2];
				int starNumHell = saved[3];
	
				int normalMissionStatus = saved[4];
				int hardMissionStatus  = saved[5];
				int hellMissionStatus = saved[6];
				 int entityNormalState = 0;
				 int entityHardState = 0;
				 int entityHellState = 0;
				 
				 // A star count of -10 maps to state -1; -1, zero or more, or any other value
				 // leaves state 0. For example, saved normal stars 2 give state 0 and star 2.
				 if (starNumNormal == -10) {
					 entityNormalState = -1;
				 }
				 else if(starNumNormal == -1) {
					 entityNormalState = 0;
				 }
				 else if(starNumNormal > -1) {
					 entityNormalState = 0;
				
				 }
				 
				 if (starNumHard == -10) {
					 entityHardState = -1;
				 }
				 else if(starNumHard == -1) {
					 entityHardState = 0;
				 }
				 else if(starNumHard > -1) {
					 entityHardState = 0;
				 }
				 
				 if (starNumHell == -10) {
					 entityHellState = -1;
				 }
				 else if(starNumHell == -1) {
					 entityHellState = 0;
				 }
				 else if(starNumHell > -1) {
					 entityHellState = 0;
				 }
				 
				 pair[0] = level;
				 pair[1] = entityNormalState;
				 pair[2] = entityHardState;
				 pair[3] = entityHellState;
				 pair[4] = starNumNormal;
				 pair[5] = starNumHard;
				 pair[6] = starNumHell;
				 pair[7] = normalMissionStatus;
				 pair[8] = hardMissionStatus;
				 pair[9] = hellMissionStatus;
				 
				 System.out.println(">> entityID=" + level
						 +", entityNormalState=" + entityNormalState
						 + " entityHardState=" + entityHardState
						 + " entityHellState=" + entityHellState);
				 
				 System.out.println(">> starNumNormal=" + starNumNormal
						 +" starNumHard=" + starNumHard
						 + " starNumHell=" + starNumHell);
				 
				 System.out.println(">> normalMissionStatus=" + normalMissionStatus
						 +" hardMissionStatus=" + hardMissionStatus
						 + " hellMissionStatus=" + hellMissionStatus);
			}
			 
			
			// Static columns: 0 id, 1 type, 2 and 3 x and y, 4 and 9 region and stage, 6 and 7
			// hell region and stage, 8 hidden type, 10 to 12 limit and prerequisites.
			int entityID = level;
			int entityType = LevelTable.stageTable[j][1];
			int entityX = LevelTable.stageTable[j][2];
			int entityY = LevelTable.stageTable[j][3];
			int entityRegion = LevelTable.stageTable[j][4];
			int entityStage = LevelTable.stageTable[j][9];
			
			int entityHellRegion = LevelTable.stageTable[j][6];
			int entityHellStage = LevelTable.stageTable[j][7];
			int entityHiddenType = LevelTable.stageTable[j][8];
			
			int normalLimit = LevelTable.stageTable[j][10];
			int prerequisite = LevelTable.stageTable[j][11];
			int prerequisiteID = LevelTable.stageTable[j][12];
			
			
			StageInfo entity = new StageInfo(entityID, 
															    entityType,
															    entityX,
															    entityY,
															    entityRegion,
															    entityStage, 
															    prerequisite,
															    prerequisiteID,
															    entityHellRegion,
															    entityHellStage,
															    entityHiddenType,
															    normalLimit,
															    pair[1],
															    pair[2],
															    pair[3],
															    pair[4],
															    pair[5],
															    pair[6],
															    pair[7],
															    pair[8],
															    pair[9]
															    );
			
			LevelTable.stages.add(entity);
		}		
	
			// Key 18 holds the stage to select at start; -100 means none is stored, so stage 1 is
			// chosen.
			int defaultUnlockedCount = UserDataStore.loadInt(18);
			if (defaultUnlockedCount == -100) {
				selectStage(1);
			}
			else {
				selectStage(defaultUnlockedCount);
			}
		
	}

	// locations are stored as region * 10000 + stage
	public static int getNormalStage(StageInfo entity) {
		// For example, a location of 30012 gives stage 12 here and region 3 from getNormalRegion.
		return entity.normalLocation % 10000;
	}

	public static int getHardStage(StageInfo entity) {
		return entity.hardLocation % 10000;
	}

	public static int getNormalRegion(StageInfo entity) {
		return entity.normalLocation / 10000;
	}

	public static int getHardRegion(StageInfo entity) {
		return entity.hardLocation / 10000;
	}

	// true when this stage is the first type-3 entry in the table, from the linked index on, that requires the linked stage
	public static boolean isFirstLinkedStage(StageInfo entity) {
		int entityID = entity.entityID;
		int linkedID = entity.linkedStageID;
		int foundID = -1;
		// The scan begins at the row whose index equals linkedID, not at row 0. With no match,
		// foundID stays -1 and the result is false for any nonnegative entityID.
		for (int j=linkedID; j<LevelTable.stageTable.length; j++) {
			if (LevelTable.stageTable[j][11] == 3 && LevelTable.stageTable[j][12] == linkedID) {
				foundID = LevelTable.stageTable[j][0];
				break;
			}
		}
		return foundID == entityID;
	}

	public static void saveMapEntityState(StageInfo entity) {
		Logger.log("<<>> saveMapEntityState entity.entityID=" + entity.entityID
				+ " entity.normalBattleStar=" + entity.normalBattleStar
				+ " entity.hellBattleStar=" + entity.hellBattleStar);
		// Seven values in the layout loadStages reads back from slot 13 under entityID; state
		// values are not stored.
		int[] pair = {entity.entityID, entity.normalBattleStar, entity.hardBattleStar, entity.hellBattleStar,
				entity.normalMission, entity.hardMission, entity.hellMission};
		UserDataStore.saveIntArraySlot(13, entity.entityID, pair);
	}

	public static void updateBattleStar(StageInfo entity, int star) {
		currentStage = null;
		// Only entityType 1 records stars, and only a higher count than the one stored for
		// selectedDifficulty 1, 2 or 3 replaces it: a stored normal star of 2 becomes 3 for star 3
		// but stays 2 for star 1. Nothing is persisted here.
		if (entity.entityType == 1) {
			if (LevelTable.selectedDifficulty == 1) {
				if (star > entity.normalBattleStar) {
					entity.normalBattleStar = star;
				}
			} else if (LevelTable.selectedDifficulty == 2) {
				if (star > entity.hardBattleStar) {
					entity.hardBattleStar = star;
				}
			} else if (LevelTable.selectedDifficulty == 3 && star > entity.hellBattleStar) {
				entity.hellBattleStar = star;
			}
		}
	}
}
