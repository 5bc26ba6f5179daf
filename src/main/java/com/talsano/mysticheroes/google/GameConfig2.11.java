package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.ai.Spawner;
import com.talsano.mysticheroes.google.ai.WalkAttackAI;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.EffectSprite;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.effects.ActiveSkillText;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.PoolManager;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;
import java.util.HashMap;

public class GameConfig2 {

	public static final int STEP_SIZE = 20;
	public static final float ASPECT_RATIO = 1.33F;

	public static final int MODE_SINGLE      = 1;

	public static final float   CRIT_RATE_BONUS = 0.15f;

	public static final int REF_WIDTH = 960;
	public static final int REF_HEIGHT = 950;
	public static final int ARENA_HEIGHT = 50;
	public static int bossFlag;
	public static int arenaFlag;
	public static final int SIDE_PLAYER2 = 0;
	public static float damageScale;
	public static final int GROUND_Y = 439;
	public static int autoMode2;
	public static int autoBattleFlag;
	public static int alertDelay;
	public static int battlePhase2;
	public static BattleUnit bossUnit;
	public static BattleUnit[] heroes;
	public static long battleSeed;
	public static int lastSelectedSlot;
	public static int lastTargetSlot;

	public static final int UNIT_TYPE_HERO = 1;


	public static final int HERO_SLOT_ID      = 210;
	public static final int SLOT_COUNT        = 3;

	public static final int STATE_IDLE3       = 0;

	private static int battleStarted;


	private static GameConfig2 instance;

	public final static float DAMAGE_RATIO = 0.6f;

	public static int         ATTACK_CHANCE = 50;

	public static boolean     isPaused   = false;
	public static boolean     isAuto     = false;
	public static boolean     disabled   = false;
	public static boolean     autoBattle = false;
	public static boolean     flagF      = false;
	public static float       attackRatio = 1.2f;


	public static int battleMode = 0;

	/** X offsets for the layout columns */
	private static final int[] rowX;

	/** Spawn positions for sub type 3 towers */
	public static int[][]      bonusPositions;

	/** Base offsets for anchor-based spawns */
	public static int[][]      anchorOffsets;

	public static boolean     allowRetreat;

	public static int         bossId;

	public static int         defeatCommandId;
	public static int         rightSpawnY;
	public static boolean     isTutorial;

	public AtlasRegions arrowSkins;
	public PoolManager effectPool;
	public AIManager aiManager;
	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
	public EffectSprite dialogSprite;
	public int[][] remainingSpawns;
	private int baseUnitCount;
	private BattleUnit[][] formationGrid;
	public int[][] gaugeCurrent;
	public int[][] gaugeMax;
	public boolean[][] gaugeFull;
	private int[][] layoutPoints;
	private int layoutIndex;
	public int[] arrowTeamB;
	public int[] arrowCountA;
	public int[] arrowCountB;
	public BattleScreen battleScreen;

	private void initTowers() {
		int[][] towerArrangement = StaticData.towerArrangement_en;


		// 기본 타워 타입 테이블
		int[] towerTypes = new int[] {35, 143, 219, 219, 220};
		int spawnTowerId = 0;


		// 5개 슬롯 배치 루프
		for (int slot = 0; slot < 5; ++slot) {

			// Column 0 is the character id and column 1 the level; column 5 equal to 1 marks the
			// slot for a random tower.
			int towerId = towerArrangement[slot][0];
			int towerLevel = towerArrangement[slot][1];
			// -1 = 빈 슬롯
			if (towerId <= -1) {
				continue;
			}

			// 랜덤 타워 플래그 (towerArrangement[slot][5] == 1)
			if (towerArrangement[slot][5] == 1) {
				towerId = towerTypes[MathUtil.randomInt(2)];
				// A 22 percent roll replaces the random pick with 219.
				if (MathUtil.rollPercent(22)) {
					towerId = 219;
				}
				// The last slot falls back to 219 while spawnTowerId is still 0.
				if (slot == 4 && spawnTowerId == 0) {
					towerId = 219;
				}
				towerLevel = rollTowerLevel(); // 타워 레벨 재설정
			}

			// 구역 결정
			int spawnY;
			// Slots 0 and 1 use rowX[0], slot 2 uses rowX[1], and slots 3 and 4 use rowX[2].
			if (slot < 2) {
				spawnY = 0;
			} else if (slot == 2) {
				spawnY = 1;
			} else {
				spawnY = 2;
			}

			// 타워 종류 결정 (캐릭터 데이터에서)
			int typeId    = ChtData.CHT_DATA_ALL[towerId][0] % 1000;

			if (typeId == 45) {
				int subType   = ChtData.CHT_DATA_ALL[towerId][1] % 1000;
				if (subType == 2) {
					int spawnBaseX = rowX[spawnY] + 200;
					// The anchor x offset is subtracted and the y offset added.
					int tx = spawnBaseX - anchorOffsets[slot][0];
					int ty = MapScroller.offsetY + 130;
					BattleUnit tower = spawnCharacter(towerId, towerLevel, 1, tx, ty + anchorOffsets[slot][1], 1, -1, 0, 1);
					applyBattleStatsForLevel(tower, towerLevel);
					// Ids 56 and 13 are spawned but not counted in baseUnitCount.
					if (towerId != 56 && towerId != 13) {
						++baseUnitCount;
					}
					continue;
				}
				if (subType == 3) {
					// Spawns one unit per bonusPositions row, using that row's own id instead of
					// towerId; each one is counted.
					for (int t = 0; t < bonusPositions.length; ++t) {
						int type22 = bonusPositions[t][0];
						int tdx = bonusPositions[t][1];
						int tdy = bonusPositions[t][2];
						int spawnBaseX = rowX[spawnY] + 142;
						int tx = spawnBaseX + tdx - anchorOffsets[slot][0];
						int ty = MapScroller.offsetY;
						BattleUnit tower = spawnCharacter(type22, towerLevel, 1, tx, ty + tdy + anchorOffsets[slot][1], 1, -1, 0, 1);
						applyBattleStatsForLevel(tower, towerLevel);
						++baseUnitCount;
					}
					continue;
				}
				if (subType == 3) {
					int spawnBaseX = rowX[spawnY] + 200;
					int tx = spawnBaseX - anchorOffsets[slot][0];
					int ty = MapScroller.offsetY + 130;
					BattleUnit tower = spawnCharacter(towerId, towerLevel, 1, tx, ty + anchorOffsets[slot][1], 1, -1, 0, 1);
					applyBattleStatsForLevel(tower, towerLevel);
					if (towerId != 56 && towerId != 13) {
						++baseUnitCount;
					}
					spawnTowerId = 1;
					continue;
				}
			} else if (typeId == 19) {
				// Indexes rowX by slot, not by spawnY, so rowX needs an entry for every slot that
				// can hold a giant.
				int tx = rowX[slot] - 1000;
				int ty = ChtPosition.DEFAULT_GIANT_POSITION_Y + 10;
				BattleUnit giant = spawnCharacter(towerId, towerLevel, 1, tx, ty, 1, -1, 0, 1);
				applyBattleStatsForLevel(giant, towerLevel);
				giant.anchorIndex = -1;
				giant.playAnim("standing", true, 11);
				giant.setTag("giant");
				giant.isGiant = true;
				// Each giant placed overwrites bossUnit, so the last one in slot order wins.
				bossUnit = giant;
				WalkAttackAI.attackCount = 1;
				bossUnit.actionState = 3;
			}
		}
	}








	// 정렬 삽입: 첫 스탯이 0인 유닛은 두 번째 스탯에 +10000 가중
	private void insertSortedUnit(BattleUnit unit, int layer) {
		// Orders a formation row by a sort key, highest first: the speed stat, plus 10000 when the
		// defense stat is 0.
		int newHp = calcDefenseStat(unit);
		int newSpeed = calcSpeedStat(unit);

		// The +10000 places units with zero defense ahead of every unit with nonzero defense, as
		// long as speeds stay below 10000.
		if (newHp == 0) {
			newSpeed += 10000;
		}
		int i = 0;
		// The row needs at least one null cell; the scan stops at the first null, and a full row
		// runs past the array end.
		while (true) {
			BattleUnit existing = formationGrid[layer][i];
			if (existing == null) {
				break;
			}
			int cmpHp = calcDefenseStat(existing);
			int cmpSpeed = calcSpeedStat(existing);

			if (cmpHp == 0) {
				cmpSpeed += 10000;
			}

			// Strict comparison puts a new unit after existing units with an equal key, so equal
			// units keep insertion order. Example: keys [10050, 40] and a new unit with defense 0
			// and speed 30 (key 10030) go to index 1, and 40 moves to index 2.
			if (newSpeed > cmpSpeed) {
				int remaining = formationGrid[layer].length - 1 - i;
				// Shifts the tail right by one cell; whatever was in the last cell is dropped.
				System.arraycopy(formationGrid[layer], i, formationGrid[layer], i + 1, remaining);
				break;
			}
			++i;
		}
		formationGrid[layer][i] = unit;
	}





	/**
	 * Always returns true; ids other than 501 to 503 do nothing.
	 */
	public boolean handleCommand(int commandId, int param) {
		if (commandId == 501) {
			startPhaseTwo(1, 110);
		} else if (commandId == 502) {
			spawnMinionWave(1, param);
		} else if (commandId == 503) {
			startPhaseTwo(1, rightSpawnY);
		}
		return true;
	}

	private void spawnMinionWave(int level, int waveIndex) {

		// 스폰 테이블
		int[][] spawnTable = StaticData.minionArrangement_en;



		// Runs exactly once, for waveIndex.
		for (int i = waveIndex; i <= waveIndex; ++i) {
			int enemyId = spawnTable[i][0];
			if (enemyId == -1) {
				continue;
			}
			int count = ChtDataManager.getEntryCount(enemyId);
			// A zero entry count still spawns one unit, and arrowCountB[1] grows by the number
			// actually spawned.
			if (count == 0) {
				count = 1;
			}
			spawnMinions(enemyId, 1, 110, i, count, waveIndex);
			arrowCountB[1] += count;
		}
	}

	private void spawnMinions(int enemyId, int slot, int behavior, int spawnIdx, int count, int level) {
		int[][] spawnTable = StaticData.minionArrangement_en;
		int i = 0;
		while (true) {
			if (i >= count) {
				return;
			}

			int num = spawnTable[spawnIdx][1];
			int finalLevel = battleStarted;
			BattleUnit unit = spawnCharacter(enemyId, finalLevel, 1, 0, -999, slot, behavior, 0, 0);
			// In replay mode units spawn without stats or state being applied.
			if (!StaticData.isReplay) {
				applyCharacterStats(unit, finalLevel);
				initUnitState(unit, 2, unit.unitId, 0, 10);
			}
			++i;
		}
	}

	/**
	 * Only units whose unitId equals currentUnitId are changed. Stats are recomputed first, then
	 * mode, scaled value and hp. maxHpBuffPct is added to baseHp as a flat amount, and hp is then
	 * refilled to the new baseHp.
	 */
	public void buffUnits(int unitId, int currentUnitId, int buffLevel, int maxHpBuffPct, int unitKind, int effectId, int energyPct) {
		ObjectList2<BattleUnit> unitList = getUnitList(unitId);
		int i = 0;
		while (true) {
			if (i >= unitList.size) {
				return;
			}
			BattleUnit unit = unitList.get(i);
			if (unit.unitId == currentUnitId) {
				// A buffLevel of -1 keeps the current combat stats.
				if (buffLevel > -1) {
					float[] totalStatus = ChtDataManager.getTotalStatusForBattle(unit.unitId, buffLevel, 2, -1L, -1);

					GameConfig2.instance.applyCombatStats(unit, buffLevel, totalStatus);
				}
				if (unitKind == 1) {
					unit.powerMode = 1;
				} else if (unitKind == 99) {
					unit.powerMode = 1;
					unit.actionState = 3;
				}
				if (energyPct > 0) {
					applyHpPercent(unit, energyPct);
				}
				unit.baseHp   += maxHpBuffPct;
				unit.hp = unit.baseHp;
			}
			++i;
		}
	}

	/**
	 * Same steps as buffUnits, plus applyScale when pvpDataFlag is not -1.
	 */
	public void buffUnitsWithStat(int unitId, int currentUnitId, int buffLevel, int maxHpBuffPct, int pvpDataFlag, int unitKind, int energyPct) {
		ObjectList2<BattleUnit> unitList = getUnitList(unitId);
		int i = 0;
		while (true) {
			if (i >= unitList.size) {
				return;
			}
			BattleUnit unit = unitList.get(i);
			if (unit.unitId == currentUnitId) {
				if (buffLevel > -1) {
					float[] totalStatus = ChtDataManager.getTotalStatusForBattle(unit.unitId, buffLevel, 2, -1L, -1);

					GameConfig2.instance.applyCombatStats(unit, buffLevel, totalStatus);
				}
				if (pvpDataFlag > -1) {
					unit.applyScale(pvpDataFlag);
				}
				if (unitKind == 1) {
					unit.powerMode = 1;
				} else if (unitKind == 99) {
					unit.powerMode = 1;
					unit.actionState = 3;
				}
				if (energyPct > 0) {
					applyHpPercent(unit, energyPct);
				}
				unit.baseHp   += maxHpBuffPct;
				unit.hp = unit.baseHp;
			}
			++i;
		}
	}

	/**
	 * Applies only to scalable units. Integer math multiplies before dividing: base 250 at 40
	 * percent gives 100, with remainders dropped. The result is copied into the unit's skill slot
	 * so both hold the same value.
	 */
	public void applyHpPercent(BattleUnit unit, int percent) {
		if (unit.canScale) {
			int baseDmg = unit.baseValues[0];
			AttackSlot slot = SkillManager.getSkillStateAt(unit.gridRow, unit.gridCol);
			unit.scaledValues[0] = baseDmg * percent / 100;
			slot.scaledValue = unit.scaledValues[0];
		}
	}

	public void applyPercentToGroup(int unitId, int percent) {
		// The group must exist; HashMap.get returns null for an unknown id.
		ObjectList2<BattleUnit> unitList = instance.unitGroups.get(Integer.valueOf(unitId));
		int i = 0;
		while (true) {
			if (i >= unitList.length()) {
				return;
			}
			BattleUnit unit = unitList.get(i);
			applyHpPercent(unit, percent);
			++i;
		}
	}

	private void setupUnit2(BattleUnit unit, int unitKind) {
		unit.anchorIndex = -1;
		addBattleEffect(unit);
		unit.unitKind = unitKind;
		// Kinds 15 and 16 set bodyHeight before width and height are derived, giving a height of
		// 235.
		if (unitKind == 15 || unitKind == 16) {
			unit.bodyHeight = 185;
		}
		unit.width  = unit.bodyWidth + 20;
		unit.height = unit.bodyHeight + 50;
		unit.isVisible = true;
		unit.zLayer   = 1;
	}

	/** Triggers the skill effect of unit 163 in unit group 115 */
	public void triggerUnit163() {
		ObjectList2<BattleUnit> unitList = unitGroups.get(115);
		// Only the first unit 163 in the group is triggered.
		for (int i = 0; i < unitList.length(); ++i) {
			BattleUnit unit = unitList.get(i);
			if (unit.unitId == 163) {
				instance.showSkillEffect(unit, 0, 0, -1);
				break;
			}
		}
	}

	public void resetLeader() {
		// Hp is zeroed before killUnit, and in battleMode 0 the ex state is set before the kill.
		heroes[0].hp = 0;
		if (battleMode == 0) {
			setExState(-10);
		}
		killUnit(heroes[0]);
	}

	private void showSkillEffect(BattleUnit unit, int arg1, int arg2, int arg3) {
		// Does nothing unless hero 0 exists and has unitType 10.
		if (heroes[0] == null || heroes[0].unitType != 10) {
			return;
		}

		unit.canAct = false;
		AttackSlot slot = SkillManager.getSkillStateAt(unit.gridRow, unit.gridCol);
		unit.playAnim("skill", false, 5);
		slot.spawnX   = heroes[0].x + 250;
		// Bonus is a percentage of base attack: 200 with bonus 15 gives 230.
		slot.damage   = unit.baseAttack + unit.baseAttack * unit.attackBonus[0] / 100;
		slot.statA   = calcAttackStat(unit);
		slot.statB   = calcSecondaryStat(unit);
		slot.statC    = calcTertiaryStat(unit);
		effectPool.push(slot);
	}

	/**
	 * Each reserved slot gets its gauge refilled to max and is reset to -1, so it can be reserved
	 * again.
	 */
	private void clearPendingTargets() {
		if (lastSelectedSlot > -1) {
			battleScreen.stopHeroReserveEffect(lastSelectedSlot);
			gaugeCurrent[0][lastSelectedSlot] = gaugeMax[0][lastSelectedSlot];
			lastSelectedSlot = -1;
		}
		if (lastTargetSlot > -1) {
			battleScreen.stopHeroReserveEffect(lastTargetSlot);
			gaugeCurrent[0][lastTargetSlot] = gaugeMax[0][lastTargetSlot];
			lastTargetSlot = -1;
		}
	}

	/**
	 * Only acts while autoBattleFlag is 1, and only for units of team 0.
	 */
	public void selectTarget(int unitIndex, int skillIndex, int affinityType) {
		if (autoBattleFlag != 1) {
			return;
		}

		BattleUnit unit = heroes[unitIndex];
		if (unit.teamType != 0) {
			return;
		}

		// When the leader cannot act, a full-gauge skill of role 1, 2, 5 or 6 is reserved, first
		// into lastSelectedSlot and then into lastTargetSlot, so at most two are held. In the
		// tutorial this also needs battleType 12 and autoMode2 1. An acting leader reserves only
		// in battleType 12 with autoMode2 1.
		if (unitIndex == 0) {
			if (isTutorial) {
				if (!heroes[unitIndex].canAct) {
					if (BattleStageManager.battleType != 12 || autoMode2 != 1) {
						return;
					}
					if (gaugeFull[unitIndex][skillIndex]) {
						int role = heroes[unitIndex].getRole();
						if (role == 5 || role == 6 || role == 1 || role == 2) {
							if (lastSelectedSlot == -1) {
								lastSelectedSlot = skillIndex;
							} else if (lastTargetSlot == -1) {
								lastTargetSlot = skillIndex;
							}
						}
					}
				}
			} else if (!heroes[unitIndex].canAct) {
				if (gaugeFull[unitIndex][skillIndex]) {
					int role = heroes[unitIndex].getRole();
					if (role == 5 || role == 6 || role == 1 || role == 2) {
						if (lastSelectedSlot == -1) {
							lastSelectedSlot = skillIndex;
						} else if (lastTargetSlot == -1) {
							lastTargetSlot = skillIndex;
						}
					}
				}
			} else if (BattleStageManager.battleType == 12 && autoMode2 == 1 && gaugeFull[unitIndex][skillIndex]) {
				int role = heroes[unitIndex].getRole();
				if (role == 5 || role == 6 || role == 1 || role == 2) {
					if (lastSelectedSlot == -1) {
						lastSelectedSlot = skillIndex;
					} else if (lastTargetSlot == -1) {
						lastTargetSlot = skillIndex;
					}
				}
			}
		} else if (!heroes[unitIndex].canAct) {
			return;
		}

		if (!gaugeFull[unitIndex][skillIndex]) {
			return;
		}

		// The gauge is spent even when the skill was only reserved above.
		gaugeFull[unitIndex][skillIndex] = false;
		gaugeCurrent[unitIndex][skillIndex] = 0;
		heroes[unitIndex].slotIndex = skillIndex;
		// The attack starts at once only when nothing is reserved; otherwise the leader just shows
		// the reserve effect.
		if (lastSelectedSlot == -1 && lastTargetSlot == -1) {
			unit.beginAttackSequence(unit.animIds[skillIndex]);
			if (unitIndex == 0) {
				int slot = skillIndex;
				int row = unit.unitId;
				int charFace = ChtDataManager.getCharacterFaceIcon(row);
				String skillName = ActiveSkillText.getSkillNameByLevel(row, slot);
				String skillDesc = ActiveSkillText.getSkillDescriptionByLevel(row, slot);
				onTutorialCommand(charFace, skillName, skillDesc, 1);
				battleScreen.playHeroSkillEffect(skillIndex);
			}
		} else if (unitIndex == 0) {
			battleScreen.playHeroSkillEffect(skillIndex);
			battleScreen.playHeroReserveEffect(skillIndex);
		}
	}

	public void applyNextStage(BattleUnit unit, int category, int optionIndex) {
		unit.currentSkillId = unit.skillIds[optionIndex];
		int rankA = unit.rankA[optionIndex];
		int rankB = unit.rankB[optionIndex];
		int bonus = unit.attackBonus[optionIndex];
		// Always uses animIds[1], whatever optionIndex is.
		unit.beginAttackSequence(unit.animIds[1]);
	}

	public void applyStatusChange(BattleUnit actor, int skillType, int skillIndex, int targetId, int payload) {
		AttackSlot slot = SkillManager.getSkillStateAt(actor.gridRow, actor.gridCol);

		actor.canAct = false;
		if (skillType == 0) {
			int row = actor.skillRow;
			// Skill rows are read at skillIndex + 1, so entry 0 of each row is never used as a
			// skill.
			int subType = SkillManager.skillDataTable[row][skillIndex + 1][4];

			if (targetId != -1) {
				for (int effectIdx = 0; effectIdx < layoutPoints.length; ++effectIdx) {
					int x = slot.spawnX - layoutPoints[effectIdx][0];
					int y = layoutPoints[effectIdx][1] + MapScroller.offsetY;
					drawSprite(dialogSprite, arrowSkins, 7, x, y);
				}
			}

			if (actor.type == 10 || actor.type == bossId) {
				onUnitRemoved(actor);
				int charFace2 = ChtDataManager.getCharacterFaceIcon(slot.charId);
				String skillName2 = ActiveSkillText.getSkillNameByLevel(actor.unitId, skillIndex);
				String skillDesc2 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, skillIndex);
				onTutorialCommand(charFace2, skillName2, skillDesc2, 1);
			}
		} else if (skillType == 1) {
			applyNextStage(actor, skillType, skillIndex);
			if (actor == heroes[0]) {
				int charFace1 = ChtDataManager.getCharacterFaceIcon(slot.charId);
				String skillName1 = ActiveSkillText.getSkillNameByLevel(actor.unitId, skillIndex);
				String skillDesc1 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, skillIndex);
				onTutorialCommand(charFace1, skillName1, skillDesc1, 0);
			}
		} else if (skillType == 2) {
			int row = actor.skillRow;
			actor.setSkillLevel(SkillManager.skillDataTable[row][skillIndex + 1][4], skillIndex);
			if (actor == heroes[0]) {
				int charFace2 = ChtDataManager.getCharacterFaceIcon(slot.charId);
				String skillName2 = ActiveSkillText.getSkillNameByLevel(actor.unitId, skillIndex);
				String skillDesc2 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, skillIndex);
				onTutorialCommand(charFace2, skillName2, skillDesc2, 2);
			}
		} else if (skillType == 9) {
			int row = actor.skillRow;
			actor.slotIndex = skillIndex;
			int comboType = SkillManager.skillDataTable[row][skillIndex + 1][1];
			int comboMode = SkillManager.skillDataTable[row][skillIndex + 1][4];

			if (comboType == 9) {
				if (comboMode == 0) {
					int comboId = SkillManager.skillDataTable[row][skillIndex + 1][5];
					Logger.log("[9] comboID=" + comboId);
					actor.beginAttackSequence(comboId);
					int charFace3 = ChtDataManager.getCharacterFaceIcon(slot.charId);
					if (actor == heroes[0]) {
						String skillName3 = ActiveSkillText.getSkillNameByLevel(actor.unitId, 3);
						String skillDesc3 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, 3);
						onTutorialCommand(charFace3, skillName3, skillDesc3, 1);
					}
				} else if (comboMode == 1) {
					// Column 5 packs count * 1000 + type: 3042 gives three summons of type 42.
					int unitType = SkillManager.skillDataTable[row][skillIndex + 1][5] % 1000;
					int summonCount = SkillManager.skillDataTable[row][skillIndex + 1][5] / 1000;
					int charLevel = TroopManager.getStatAt(actor.unitId, 0, -1L);
					if (actor == heroes[0]) {
						int charFace4 = ChtDataManager.getCharacterFaceIcon(slot.charId);
						String skillName4 = ActiveSkillText.getSkillNameByLevel(actor.unitId, 3);
						String skillDesc4 = ActiveSkillText.getSkillDescriptionByLevel(actor.unitId, 3);
						onTutorialCommand(charFace4, skillName4, skillDesc4, 1);
					}

					for (int summonIdx = 0; summonIdx < summonCount; ++summonIdx) {
						int spawnY = 0;
						int laneType = 10;
						BattleUnit summon = spawnCharacter(unitType, charLevel, 1, 0, -999, spawnY, laneType, 0, 0);
						applyBattleStatsForLevel(summon, charLevel);
						initUnitState(summon, 2, summon.unitId, 0, 1);
					}
					actor.playAnim("skill", false, 5);
				}
			}
		} else if (skillType == 100) {
			actor.playAnim("spell", false, 6);
			// A spell with a duration of 60 that sets energy to 100.
			actor.spellDuration = 60;
			actor.energy = 100;
		} else if (skillType == 101) {
			actor.playAnim("spell", false, 6);
			startPhaseTwo(1, 113);
			int[][] spawns = Spawner.update();
			for (int s = 0; s < spawns.length; ++s) {
				System.out.println("id=" + spawns[s][0] + " lv=" + spawns[s][1]);
				summonUnit(spawns[s][0], spawns[s][1], 1, 113, 0);
			}
		}
	}

	public void spawnUnit(int unitId, int y, int unitType, int laneLevel, int behavior) {
		BattleUnit unit = spawnCharacter(unitType, laneLevel, 1, unitId, y, behavior, -1, 0, 1);
		applyBattleStatsForLevel(unit, laneLevel);
		aiManager.register(unit, 25);
		unit.registerSlot = -1;
		unit.playAnim("standing", true, 11);
		int rate = 99999;
		int effectTime = 0;
		int effectId = -1;
		unit.setupSprite(arrowSkins, rate, StatTables.allStatTables[30], effectTime, 0, effectId, BattleUnit.colorTable[unit.colorIndex], 6);
		unit.cooldown = 0;
		unit.shouldRemove = true;
	}

	public BattleUnit createUnit(int posX, int posY, int unitKind, int unitLevel, int teamIndex) {
		BattleUnit unit = spawnCharacterWithId(unitKind, 1, 1, posX, posY, -1, -1, 1, 1, -unitLevel);
		unit.anchorIndex = -1;
		if (unitKind != 11 && (unitKind != 148 || teamIndex != 7)) {
			setupUnit2(unit, teamIndex);
		}
		return unit;
	}

	public void spawnBarrels(int team, int barrelKind) {
		// No barrel data means no barrels. When rollPercentAlt(30) is true, none spawn this time.
		int[][] barrelInfo = BattleStageManager.resultStage.barrelInfo;
		if (barrelInfo == null) {
			return;
		}
		if (MathUtil.rollPercentAlt(30)) {
			return;
		}

		for (int i = 0; i < barrelInfo.length; ++i) {
			int range = barrelInfo[i][0];
			int health = barrelInfo[i][1];
			// Column 1 is used as the level and capped at 5. Column 0 is the character id, column
			// 2 the x position, and column 3 a y offset from offsetY.
			if (health > 5) {
				health = 5;
			}
			int attack = barrelInfo[i][2];
			int speed = barrelInfo[i][3];
			int spawnY = MapScroller.offsetY + speed;
			BattleUnit unit = spawnCharacter(range, health, 1, attack, spawnY, team, barrelKind, barrelInfo[i][4], 1);
			unit.hasShadow = false;
			float[] totalStatus   = ChtDataManager.getTotalStatusForBattle(unit.unitId, health, 2, -1L, -1);

			GameConfig2.instance.applyCombatStats(unit, health, totalStatus);
		}
	}

	private void countUnits(int side) {
		// Counts are added onto arrowTeamB[side] without clearing it first. Both teams' totals are
		// then copied into arrowCountA.
		long[][] arrangement = StaticData.chtArrangementAll[side];
		for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; ++i) {
			remainingSpawns[side][i] = 0;
		}

		for (int i = 0; i < StaticData.TOTAL_SLOT_NUM; ++i) {
			int charId = (int)arrangement[i][0];
			if (charId > -1) {
				int count = ChtDataManager.getEntryCount(charId);
				arrowTeamB[side] = count + arrowTeamB[side];
				remainingSpawns[side][i] = 0;
			}
		}
		arrowCountA[0] = arrowTeamB[0];
		arrowCountA[1] = arrowTeamB[1];
	}

	public void printChtTotals() {
		int i = 0;
		while (true) {
			if (i >= StaticData.TOTAL_SLOT_NUM) {
				i = 0;
			} else {
				Logger.log("chtTotalNumS[" + i + "]=" + remainingSpawns[i]);
				++i;
				continue;
			}
			while (i < StaticData.TOTAL_SLOT_NUM) {
				++i;
			}
			return;
		}
	}

	public boolean handleBattleEvent(int eventId, int param) {
		if (eventId == 501) {
			// The phase is set before both sides start.
			battlePhase2 = 32;
			startPhaseTwo(0, 10);
			startPhaseTwo(1, 110);
		} else if (eventId == 502) {
			spawnLaneUnits(0, param);
			spawnLaneUnits(1, param);
		} else if (eventId == 503) {
			if (allowRetreat) {
				startPhaseTwo(0, defeatCommandId);
				if (MapScroller.hasEntered == 0 && MapScroller.focusTarget == heroes[0]) {
					MapScroller.scrollTo(10, 10);
				}
			}
			startPhaseTwo(1, rightSpawnY);
		} else if (eventId == 505) {
			// A team counter grows only when its spawn succeeds; the arena unit spawns only when
			// charCode is positive.
			if (spawnTroopUnit(0, battleSeed, -1, 10)) {
				++arrowTeamB[0];
			}
			int charCode = ArenaScreen.tankData.CharCode;
			int charLevel = ArenaScreen.tankData.CharLevel;
			int charGradeLevel = ArenaScreen.tankData.CharGradeLevel;
			int charEnchantLevel = ArenaScreen.tankData.CharEnchantLevel;
			if (charCode > 0 && spawnTroopUnit(1, -1L, charCode, charLevel)) {
				++arrowTeamB[1];
			}
		}

		return true;
	}

	public void onUpdate() {
	}

	private void clampUnitCooldown(BattleUnit unit) {
		if (unit.speed > 60) {
			unit.speedLimit = 60;
			if (unit.speedLimit < 60) {
				unit.speedLimit = 60;
			}
		} else {
			unit.speedLimit = 60;
			if (unit.speedLimit > 60) {
				unit.speedLimit = 60;
			}
		}
	}
}
