/*
 * Tracks the stage list for one stage group, plus the team restrictions and clear missions of the
 * stage the player picks, all in a single shared instance. loadStages reads the current
 * difficulty's unlock bitmasks from BattleStageManager and builds normal and special StageEntry
 * lists from StageTable. selectStage then picks a normal entry by list position and decodes its
 * flag word into restriction and mission lists. validateRestrictions checks a team against those
 * restrictions and records per-character flag bits that getRestrictionFlags reports.
 * getNormalResult and getSpecialResult fold a won battle that meets its missions back into the
 * unlock bitmask. Selection lives partly in static fields, so every query reflects whichever stage
 * selectStage or prepareStage set last.
 */
package com.talsano.mysticheroes.google;

import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.ArrayList;

public class StageMissionManager {

	/**
	 * One stage in a list. stageIndex is its position in StageTable.stageStates (0 to 2 for
	 * special entries), stageData is a copy of its StageTable row, and status is STATE_OPEN when
	 * its unlock bit is set and STATE_ONE otherwise. restrictions and missions stay null until
	 * buildConditions runs for it.
	 */
	public class StageEntry {
		public static final int STATE_OPEN = 10;
		public static final int STATE_HIDDEN = -10;
		public static final int STATE_ONE = 1;
		public int stageId;
		public int stageIndex;
		public int[] stageData;
		public int status;
		public boolean hasConditions;
		public boolean hasMissions;
		public ArrayList<RestrictionCondition> restrictions;
		public ArrayList<MissionCondition> missions;
	}
	
	/**
	 * Rebuilt on every validateRestrictions call that gets past its early returns; it holds at
	 * most one entry per character id, found through findRestrictedCharacter.
	 */
	public ArrayList<RestrictedCharacter> restrictedCharacters;
	
	/**
	 * restrictionFlags ORs the kind bits of every restriction the character broke: 1 height, 2
	 * age, 4 property, 0x10 sex, so breaking height and property gives 5.
	 */
	public class RestrictedCharacter {
		public int characterId;
		public int restrictionFlags;
	}

	private StageEntry currentStage;
	private ArrayList<StageEntry> normalStages;
	private ArrayList<StageEntry> specialStages;

	public StageEntry getCurrentStage() {
		return currentStage;
	}

	public void reset() {

	}

	/**
	 * Set to the stageType given to loadStages, and to -1 by resetSelection.
	 */
	public int currentIndex;
	/**
	 * Position in normalStages, not the entry's stageIndex, because orderStages moves open entries
	 * to the end; -1 means nothing is selected.
	 */
	public static int selectedStage;
	public static int stageMode;
	public static int unlockedNormalCount;
	public static int unlockedSpecialCount;
	/**
	 * One-based special stage number read by getSpecialResult; the default -1 yields index -2,
	 * which skips the unlock.
	 */
	public static int pendingStageIndex = -1;
	public static final int maxTeamSize = 6;
	public static final int MODE_NORMAL = 0;
	public static final int MODE_SPECIAL = 1;
	/**
	 * Number of special entries loadStages builds; they take StageTable rows 0 to 2 directly.
	 */
	public static final int specialStageCount = 3;
	public static boolean specialEnabled = false;
	public static int lastStageIndex;

	private StageMissionManager() {
	}

	/**
	 * Created together with the class, so getInstance never returns null.
	 */
	private static StageMissionManager INSTANCE = new StageMissionManager();

	public static StageMissionManager getInstance() {
		return INSTANCE;
	}

	public ArrayList<StageEntry> getNormalStages() {
		return normalStages;
	}

	public ArrayList<StageEntry> getSpecialStages() {
		return specialStages;
	}

	/**
	 * An index at or past the size of normalStages makes ArrayList.get throw
	 * IndexOutOfBoundsException. A negative index leaves currentStage null and resets
	 * restrictionState through clearConditions.
	 */
	public void selectStage(int stageIndex) {
		selectedStage = stageIndex;

		currentStage = null;

		if (selectedStage > -1) {

			currentStage = normalStages.get(selectedStage);
			// Rebuilds the entry's lists on every call, so flags decoded earlier for this entry
			// are replaced, not added to.
			buildConditions(currentStage);

		} else {

			clearConditions();

		}

	}

	/**
	 * Selects like selectStage but keeps whatever restrictions and missions the entry already
	 * holds and turns off mission checking, so getNormalResult and getSpecialResult treat the
	 * missions as met.
	 */
	public void prepareStage(int stageIndex) {
		selectedStage = stageIndex;

		currentStage = null;
		
		if (selectedStage > -1) {

			currentStage = normalStages.get(selectedStage);
			currentStage.hasMissions = false;

		} else {

			clearConditions();

		}

	}

	public void resetSelection() {
		selectedStage = -1;
		currentIndex = -1;
		currentStage = null;
	}

	private void onInit() {

	}

	/**
	 * Reads currentStage.restrictions, so it needs a stage whose lists buildConditions has built,
	 * as selectStage provides. Every condition buildConditions makes is enabled, so the result is
	 * true whenever any restriction bit was set in the flag word.
	 */
	public boolean hasActiveRestriction() {

		boolean bActive = false;

		ArrayList<RestrictionCondition> restrictions = currentStage.restrictions;
		for (int i = 0; i < restrictions.size(); i++) {
			RestrictionCondition condition = restrictions.get(i);
			if (condition.enabled) {
				bActive = true;
				break;
			}
		}

		return bActive;
	}

	/**
	 * Checks team slots from 1 upward against each restriction and skips entries whose
	 * characterCode is -1 or less. restrictionState ends at -10 if any restriction fails and at 10
	 * otherwise, and restrictedCharacters lists the characters that caused each failure.
	 */
	public void validateRestrictions(ArrayList<CharacterData> checkTeam) {

		if (selectedStage == -1)
			return;

		if (stageMode == MODE_SPECIAL)
			return;

		// Starts as passing; any failing condition below sets -10, and nothing sets it back within
		// this call.
		restrictionState = 10;
		
		restrictedCharacters = new ArrayList<StageMissionManager.RestrictedCharacter>();

		ArrayList<RestrictionCondition> restrictions = getCurrentStage().restrictions;
		for (int i = 0; i < restrictions.size(); i++) {

			RestrictionCondition condition = restrictions.get(i);

			int threshold = condition.value;
			
			int validCount = 0;
			int invalidCount = 0;
			// Created per condition, so each condition flags only the characters it found itself.
			ArrayList<Integer> invalidCharacters = new ArrayList<Integer>();

			// Height rule: characters at height level 4 or more are listed, and the rest are
			// counted in invalidCount. The rule fails when fewer than value characters are at
			// level 3 or below. Example: value 4 with levels 2, 4, 5, 1, 3 gives invalidCount 3,
			// which is below 4, so the characters at levels 4 and 5 get flag 1; with value 3
			// nothing is flagged.
			if (condition.kind == 1) {
				// HEIGHT

				// slot 0 is excluded
				for (int p = 1; p < checkTeam.size(); p++) {

					CharacterData character = checkTeam.get(p);

					if (character.characterCode > -1) {

						int kind = ChtDataManager.getCharacterHeightLv(character.characterCode);
						if (kind > 3){ // BIG
							validCount++;
							invalidCharacters.add(character.characterCode);
						}else{
							invalidCount++;
						}
							

					}

				}

				if (invalidCount < threshold) {
					restrictionState = -10;
					
					for(int j=0;j<invalidCharacters.size();j++){
						// Reuses the character's entry from an earlier condition so its flags
						// accumulate; the contains check keeps a reused entry from being added
						// twice.
						RestrictedCharacter rchar = findRestrictedCharacter(invalidCharacters.get(j));
						if(rchar == null)
							rchar = new RestrictedCharacter();
						rchar.characterId = invalidCharacters.get(j);
						rchar.restrictionFlags |= 1;
						if(!restrictedCharacters.contains(rchar))
							restrictedCharacters.add(rchar);
					}
					
				}

			}

			// Age rule, shaped like the height rule: characters at age level above 6 are listed,
			// and the rule fails when fewer than value characters are at level 6 or below.
			if (condition.kind == 2) {
				// AGE
				validCount = 0;
				invalidCount = 0;
				// slot 0 is excluded
				for (int p = 1; p < checkTeam.size(); p++) {

					CharacterData character = checkTeam.get(p);

					if (character.characterCode > -1) {

						int kind = ChtDataManager.getCharacterAgeLv(character.characterCode);
						if (kind > 6){
							validCount++;
							invalidCharacters.add(character.characterCode);
						}else{
							invalidCount++;
						}
							

					}

				}

				if (invalidCount < threshold) {
					restrictionState = -10;
					
					for(int j=0;j<invalidCharacters.size();j++){
						RestrictedCharacter rchar = findRestrictedCharacter(invalidCharacters.get(j));
						if(rchar == null)
							rchar = new RestrictedCharacter();
						rchar.characterId = invalidCharacters.get(j);
						rchar.restrictionFlags |= 2;
						if(!restrictedCharacters.contains(rchar))
							restrictedCharacters.add(rchar);
					}
					
				}

			}

			// Property rule: any character whose property differs from value makes the condition
			// fail, and each such character gets flag 4.
			if (condition.kind == 4) {
				// PROP

				validCount = 0;
				invalidCount = 0;

				// slot 0 is excluded
				for (int p = 1; p < checkTeam.size(); p++) {

					CharacterData character = checkTeam.get(p);

					if (character.characterCode > -1) {

						int kind = ChtDataManager.getCharacterProperty(character.characterCode);
						if (kind != condition.value){
							validCount++;
							invalidCharacters.add(character.characterCode);
						}else{
							invalidCount++;
						}
							

					}

				}

				if (validCount > 0) {
					restrictionState = -10;
					
					for(int j=0;j<invalidCharacters.size();j++){
						RestrictedCharacter rchar = findRestrictedCharacter(invalidCharacters.get(j));
						if(rchar == null)
							rchar = new RestrictedCharacter();
						rchar.characterId = invalidCharacters.get(j);
						rchar.restrictionFlags |= 4;
						if(!restrictedCharacters.contains(rchar))
							restrictedCharacters.add(rchar);
					}
					
				}

			}
			
			// Sex rule, shaped like the property rule: a single character whose sex differs from
			// value is enough to set -10 and flag 0x10.
			if (condition.kind == 0x10) {
				// SEX

				validCount = 0;
				invalidCount = 0;

				// slot 0 is excluded
				for (int p = 1; p < checkTeam.size(); p++) {

					CharacterData character = checkTeam.get(p);

					if (character.characterCode > -1) {

						int kind = ChtDataManager.getCharacterSex(character.characterCode);
						if (kind != condition.value){
							validCount++;
							invalidCharacters.add(character.characterCode);
						}else{
							invalidCount++;
						}
							

					}

				}

				if (validCount > 0) {
					restrictionState = -10;
					
					for(int j=0;j<invalidCharacters.size();j++){
						RestrictedCharacter rchar = findRestrictedCharacter(invalidCharacters.get(j));
						if(rchar == null)
							rchar = new RestrictedCharacter();
						rchar.characterId = invalidCharacters.get(j);
						rchar.restrictionFlags |= 0x10;
						if(!restrictedCharacters.contains(rchar))
							restrictedCharacters.add(rchar);
					}
					
				}

			}			

		}
		
		// Writes each flagged character and its flags to standard output.
		for(int i=0;i<restrictedCharacters.size();i++){
			int chtID = restrictedCharacters.get(i).characterId;
			int restrictionKind = restrictedCharacters.get(i).restrictionFlags;
			System.out.println(">>>> invalid cht i="+i+" chtID="+chtID+" restrictionKind="+restrictionKind);
		}

	}

	/**
	 * Returns the value of the first kind 8 mission, which isConditionMet treats as the highest
	 * allowed troop level. Returns -1 when there is no stage, no mission list or no such mission.
	 */
	public int getRequiredLevel() {
		StageEntry stage = getCurrentStage();
		if (stage == null)
			return -1;

		ArrayList<MissionCondition> conditions = stage.missions;
		if (conditions == null)
			return -1;

		int missionId = -1;
		for (int i = 0; i < conditions.size(); i++) {
			MissionCondition condition = conditions.get(i);
			if (condition.kind == 8) {
				missionId = condition.value;
				break;
			}
		}

		return missionId;
	}

	/**
	 * Checks only that a kind 32 mission exists, not its value, so a limit of zero still counts.
	 */
	public boolean hasTimeLimit() {
		StageEntry stage = getCurrentStage();
		if (stage == null)
			return false;

		ArrayList<MissionCondition> conditions = stage.missions;
		if (conditions == null)
			return false;

		boolean hasTimeLimit = false;
		for (int i = 0; i < conditions.size(); i++) {
			MissionCondition condition = conditions.get(i);
			if (condition.kind == 32) {
				hasTimeLimit = true;
				break;
			}
		}

		return hasTimeLimit;
	}

	/**
	 * The limit is in seconds, since isConditionMet multiplies it by 1000 before comparing it with
	 * elapsed milliseconds; returns 0 when there is no such mission.
	 */
	public int getTimeLimit() {
		StageEntry stage = getCurrentStage();
		if (stage == null)
			return 0;

		ArrayList<MissionCondition> conditions = stage.missions;
		if (conditions == null)
			return 0;

		int limit = 0;
		for (int i = 0; i < conditions.size(); i++) {
			MissionCondition condition = conditions.get(i);
			if (condition.kind == 32) {
				limit = condition.value;
				break;
			}
		}

		return limit;
	}

	/**
	 * Highest kill count still allowed, taken from the first kind 64 mission; returns -1 when
	 * absent, which callers can tell apart from a real limit of 0.
	 */
	public int getKillLimit() {
		int limit = -1;
		StageEntry stage = getCurrentStage();
		if (stage == null)
			return limit;

		ArrayList<MissionCondition> conditions = stage.missions;
		if (conditions == null)
			return limit;

		for (int i = 0; i < conditions.size(); i++) {
			MissionCondition condition = conditions.get(i);
			if (condition.kind == 64) {
				limit = condition.value;
				break;
			}
		}

		return limit;
	}

	// returns the already flagged entry for this character, or null
	private RestrictedCharacter findRestrictedCharacter(int chtID) {
		int size = restrictedCharacters.size();
		RestrictedCharacter rchar;
		for (int i = 0; i < size; i++) {
			rchar = restrictedCharacters.get(i);
			if (rchar.characterId == chtID) {
				return rchar;
			}
		}
		rchar = null;
		return rchar;
	}

	public class RestrictionCondition {
		public int kind;
		public int value;
		/**
		 * Set true for every condition buildConditions makes.
		 */
		public boolean enabled; // valid

	}

	public class MissionCondition {
		public int kind;
		public int value;
		public boolean enabled; // valid

	}

	/**
	 * 10 after a passing check or a cleared selection, -10 after validateRestrictions found a
	 * failure, and 0 until either has run.
	 */
	public int restrictionState;
	
	/**
	 * Reports flags only while restrictionState is -10, so after a passing check or a cleared
	 * selection every character reads 0, even if restrictedCharacters still holds older entries.
	 */
	public int getRestrictionFlags(int chtID){
		
		if(restrictionState != -10)
			return 0; // no restrict flags
		
		if(restrictedCharacters != null){
			
			for(int i=0;i<restrictedCharacters.size();i++){
				
				if(restrictedCharacters.get(i).characterId == chtID)
					return restrictedCharacters.get(i).restrictionFlags;
				
			}
			
		}
		
		return 0; // no restrict flags
		
	}

	/**
	 * The lists last built by buildConditions; they are the same objects assigned to that stage's
	 * restrictions and missions.
	 */
	private ArrayList<RestrictionCondition> restrictionConditions;
	private ArrayList<MissionCondition> missionConditions;

	/**
	 * Decodes the flag word in stageData[1]. Bits 1, 2, 4 and 16 become restrictions that take
	 * their values from stageData[3], [4], [6] and [7]. Bits 8, 32 and 64 become missions that
	 * take their values from stageData[5], [8] and [9]. Example: flags 41 (1+8+32) gives a height
	 * restriction from [3], a level mission from [5] and a time limit from [8], with both
	 * hasConditions and hasMissions true.
	 */
	private void buildConditions(StageEntry stage) {

		int flags = stage.stageData[1];

		restrictionConditions = null;
		restrictionConditions = new ArrayList<StageMissionManager.RestrictionCondition>();

		missionConditions = null;
		missionConditions = new ArrayList<StageMissionManager.MissionCondition>();

		// Reset first, so a stage whose flag word is 0 ends with empty lists and both booleans
		// false.
		stage.restrictions = null;
		stage.hasConditions = false;
		stage.hasMissions = false;

		if ((flags & 1) != 0) {
			RestrictionCondition grade = new RestrictionCondition();
			grade.kind = 1;
			grade.value = stage.stageData[3];
			grade.enabled = true;
			restrictionConditions.add(grade);

			stage.hasConditions = true;
		}

		if ((flags & 2) != 0) {
			RestrictionCondition age = new RestrictionCondition();
			age.kind = 2;
			age.value = stage.stageData[4];
			age.enabled = true;
			restrictionConditions.add(age);

			stage.hasConditions = true;
		}

		if ((flags & 4) != 0) {
			RestrictionCondition prop = new RestrictionCondition();
			prop.kind = 4;
			prop.value = stage.stageData[6];
			prop.enabled = true;
			restrictionConditions.add(prop);

			stage.hasConditions = true;
		}

		if ((flags & 8) != 0) {
			MissionCondition level = new MissionCondition();
			level.kind = 8;
			level.value = stage.stageData[5];
			level.enabled = true;
			missionConditions.add(level);
			stage.hasMissions = true;
		}

		if ((flags & 16) != 0) {
			RestrictionCondition gender = new RestrictionCondition();
			gender.kind = 16;
			gender.value = stage.stageData[7];
			gender.enabled = true;
			restrictionConditions.add(gender);

			stage.hasConditions = true;
		}

		if ((flags & 32) != 0) {
			MissionCondition hasTimeLimit = new MissionCondition();
			hasTimeLimit.kind = 32;
			hasTimeLimit.value = stage.stageData[8];
			hasTimeLimit.enabled = true;
			missionConditions.add(hasTimeLimit);
			
			stage.hasMissions = true;
		}

		if ((flags & 64) != 0) {
			MissionCondition killCount = new MissionCondition();
			killCount.kind = 64;
			killCount.value = stage.stageData[9];
			killCount.enabled = true;
			missionConditions.add(killCount);
			stage.hasMissions = true;
		}

		stage.restrictions = restrictionConditions;
		stage.missions = missionConditions;
	}

	/**
	 * clear() empties the shared list objects, so the stage last passed to buildConditions loses
	 * its restrictions and missions too, not only this manager's references to them.
	 */
	private void clearConditions() {
		restrictionState = 10;

		if (restrictionConditions != null) {
			restrictionConditions.clear();
			restrictionConditions = null;
		}

		if (missionConditions != null) {
			missionConditions.clear();
			missionConditions = null;
		}
	}

	/**
	 * Picks the unlock bitmask for currentDifficulty 0 to 3 from the StageInfo at (selectedStageNo
	 * % 20) - 1; any other difficulty gives 0. Example: selectedStageNo 23 reads StageInfo 2,
	 * while a multiple of 20 asks for index -1.
	 */
	public int getMissionState() {
		int mode = BattleStageManager.selectedStageNo % 20;
		BattleStageManager.StageInfo stageInfo = BattleStageManager.getInstance().getStageInfo(mode - 1);
		int missionState = 0;
		if (BattleStageManager.currentDifficulty == 0) {
			missionState = stageInfo.missionStateNormal;
		} else if (BattleStageManager.currentDifficulty == 1) {
			missionState = stageInfo.missionStateHard;
		} else if (BattleStageManager.currentDifficulty == 2) {
			missionState = stageInfo.missionStateHell;
		} else if (BattleStageManager.currentDifficulty == 3) {
			missionState = stageInfo.missionStateNightmare;
		}

		return missionState;
	}

	/**
	 * Same lookup as getMissionState, but reads the special bitmask fields.
	 */
	public int getSpMissionState() {
		int mode = BattleStageManager.selectedStageNo % 20;
		BattleStageManager.StageInfo stageInfo = BattleStageManager.getInstance().getStageInfo(mode - 1);
		int missionState = 0;
		if (BattleStageManager.currentDifficulty == 0) {
			missionState = stageInfo.spMissionStateNormal;
		} else if (BattleStageManager.currentDifficulty == 1) {
			missionState = stageInfo.spMissionStateHard;
		} else if (BattleStageManager.currentDifficulty == 2) {
			missionState = stageInfo.spMissionStateHell;
		} else if (BattleStageManager.currentDifficulty == 3) {
			missionState = stageInfo.spMissionStateNightmare;
		}

		return missionState;
	}

	/**
	 * Rebuilds both lists from StageTable and the current difficulty's bitmasks after resetting
	 * the unlock counts. A currentStage chosen earlier still refers to an entry of the old list.
	 */
	public void loadStages(int stageType) {

		currentIndex = stageType;

		unlockedNormalCount = 0;
		unlockedSpecialCount = 0;

		int missionState = getMissionState();
		int specialState = getSpMissionState();

		int[] stages = StageTable.stageStates;

		// normal missions
		ArrayList<StageEntry> storeEntries = new ArrayList<StageEntry>();

		for (int i = 0; i < stages.length; i++) {

			StageEntry newEntry = new StageEntry();
			int id = stages[i];
			newEntry.stageId = id;
			newEntry.stageIndex = i;

			// Bit i of the bitmask belongs to the i-th table entry, so unlocks follow the order of
			// stageStates, not the stageId values.
			if (MathUtil.getBit(missionState, i)) {

				newEntry.status = StageEntry.STATE_OPEN;
				unlockedNormalCount++;

			} else {

				newEntry.status = StageEntry.STATE_ONE;

			}

			// Copies the row, so later changes to stageData leave StageTable untouched.
			int size = StageTable.stageTable[id].length;
			newEntry.stageData = new int[size];
			for (int c = 0; c < size; c++) {
				newEntry.stageData[c] = StageTable.stageTable[id][c];
			}

			storeEntries.add(newEntry);

		}

		orderStages(storeEntries);

		// special missions
		storeEntries = new ArrayList<StageEntry>();

		for (int i = 0; i < specialStageCount; i++) {

			StageEntry newEntry = new StageEntry();
			newEntry.stageIndex = i;

			if (MathUtil.getBit(specialState, i)) {

				newEntry.status = StageEntry.STATE_OPEN;
				unlockedSpecialCount++;

			} else {

				newEntry.status = StageEntry.STATE_ONE;

			}

			// Special entries index StageTable by their position 0 to 2 and leave stageId at 0.
			int size = StageTable.stageTable[i].length;
			newEntry.stageData = new int[size];
			for (int c = 0; c < size; c++) {
				newEntry.stageData[c] = StageTable.stageTable[i][c];
			}

			storeEntries.add(newEntry);

		}

		storeSpecialStages(storeEntries);

	}

	/**
	 * Keeps table order within each group but moves every STATE_OPEN entry after all the others;
	 * for example, statuses open, closed, open become closed, open, open. An empty input keeps the
	 * previous normalStages.
	 */
	private void orderStages(ArrayList<StageEntry> storeEntries) {

		int size = storeEntries.size();
		if (size < 1)
			return;

		normalStages = null;
		normalStages = new ArrayList<StageEntry>();

		// entries with STATE_OPEN are placed at the end of the list

		for (int i = 0; i < size; i++) {
			StageEntry entry = storeEntries.get(i);
			if (entry.status != StageEntry.STATE_OPEN) {
				normalStages.add(entry);
			}
		}

		for (int i = 0; i < size; i++) {
			StageEntry entry = storeEntries.get(i);
			if (entry.status == StageEntry.STATE_OPEN) {
				normalStages.add(entry);
			}
		}

	}

	/**
	 * Copies entries in the given order; an empty input keeps the previous specialStages.
	 */
	private void storeSpecialStages(ArrayList<StageEntry> storeEntries) {

		int size = storeEntries.size();
		if (size < 1)
			return;

		specialStages = null;
		specialStages = new ArrayList<StageEntry>();

		for (int i = 0; i < size; i++) {
			StageEntry entry = storeEntries.get(i);
			specialStages.add(entry);
		}

	}

	/**
	 * Adds the current stage's bit to the normal bitmask only when a stage is selected, its
	 * missions pass (or it has none), the mode is normal and the battle was won; otherwise it
	 * returns the stored bitmask unchanged. The bit comes from the entry's stageIndex, not its
	 * list position.
	 */
	public int getNormalResult() {

		int stageIndex = -1;
		StageEntry current = getCurrentStage();

		boolean result = false;
		if (current != null) {
			stageIndex = current.stageIndex;

			result = true;
			// check mission conditions
			if (current.hasMissions) {
				result = isConditionMet(current);
			}
		}

		int missionState = getMissionState();

		if (stageIndex > -1 && result && stageMode == MODE_NORMAL) {
			if (MBattleReward.battleResultWin) {
				missionState = MathUtil.setBit(missionState, stageIndex);
			}
		}

		return missionState;
	}

	/**
	 * Works like getNormalResult on the special bitmask, but in special mode the bit comes from
	 * pendingStageIndex - 1 instead of the selected entry, and specialEnabled must also be true.
	 * Example: pendingStageIndex 2 sets bit 1.
	 */
	public int getSpecialResult() {

		int stageIndex = -1;
		StageEntry current = getCurrentStage();

		boolean result = false;
		if (current != null) {
			stageIndex = current.stageIndex;

			result = true;
			// check mission conditions
			if (current.hasMissions) {
				result = isConditionMet(current);
			}
		}

		int missionState = getSpMissionState();

		if (stageMode == MODE_SPECIAL) {
			stageIndex = pendingStageIndex - 1;
		}

		if (stageIndex > -1 && result && stageMode == MODE_SPECIAL && specialEnabled) {
			if (MBattleReward.battleResultWin) {
				missionState = MathUtil.setBit(missionState, stageIndex);
			}
		}

		return missionState;
	}

	/**
	 * Every mission condition must pass, and once any check fails the result stays false. Special
	 * mode skips the checks entirely. It needs stage.missions built, which callers ensure by
	 * calling it only when hasMissions is true.
	 */
	public boolean isConditionMet(StageEntry stage) {

		if (stageMode == MODE_SPECIAL) {
			return true;
		}

		boolean result = true;
		ArrayList<MissionCondition> conditions = stage.missions;
		for (int i = 0; i < conditions.size(); i++) {
			MissionCondition condition = conditions.get(i);
			if (condition.kind == 8) {
				// LEVEL: the highest level in the troop that fought (slot 0 excluded, as in validateRestrictions)
				int lvl = 0;
				for (int p = 1; p < StaticData.chtArrangement.length; p++)
					lvl = Math.max(lvl, (int) StaticData.chtArrangement[p][StaticData.LEVEL]);
				// Fails only when the highest level exceeds the limit: with a limit of 30, a troop
				// topping out at 30 passes and one at 31 fails.
				int gooal = condition.value;
				if(lvl>gooal){
					result = false;
				}
			}
			if (condition.kind == 64) {
				// KILL COUNT
				int killCnt = GameConfig2.killCount;
				// A kill count equal to the goal still passes.
				int goal = condition.value;
				if(killCnt>goal){ // 제한 카운트를 초과했을때
					result = false;
				}
				
			}
			if (condition.kind == 32) {
				// TIME LIMIT
				int maxTime = condition.value*1000;
				// A value of 90 allows up to 90000 ms; 90001 ms fails.
				int totalTime = GameConfig2.elapsedTimeMs;
				if(maxTime<totalTime){
					result = false;
				}
				
			}

		}

		return result;
	}

}
