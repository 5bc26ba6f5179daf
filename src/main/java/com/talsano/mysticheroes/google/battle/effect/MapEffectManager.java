/*
 * Builds and drives a battle stage's map objects from spawn-table rows: each becomes a MapEntity
 * on layer 2, a battle unit made through GameConfig2, or both. The single instance needs create()
 * to make the entity list first. Then loadMapEffects or loadStageEffects fetches the GameConfig2
 * instance, loads the battleObj atlas and adds entities. Each call to updateEffects advances every
 * entity's countdown and fires attacks, spawns and buffs at fixed tick values. The trigger methods
 * switch entities ahead of a given x to the active state. dispose frees the entities, the list and
 * the shared references, so create must run again before the next load.
 */
package com.talsano.mysticheroes.google.battle.effect;

import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class MapEffectManager {
	// Base value and per-level growth for each effect index
	private static final int[] OFFSETS_X = { 100, 150, 650, 350, 100, 150, 250, 200, 250, 300 };
	/**
	 * Both arrays hold ten entries, so getOffset accepts effect indices 0 to 9 only.
	 */
	private static final float[] OFFSETS_Y = { 10, 15, 65, 35, 10, 15, 25, 50, 25, 30 };

	/**
	 * Returns base plus growth times (level - 1), with the growth part truncated to int. Level 1
	 * gives the base alone. For example, index 8 at level 3 gives 250 + (int)(25 * 2) = 300, and
	 * level 0 gives 250 - 25 = 225. An index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	private int getOffset(int specialSkillIndex, int skillLevel) {
		return OFFSETS_X[specialSkillIndex] + (int) (OFFSETS_Y[specialSkillIndex] * (skillLevel - 1));
	}

	/**
	 * Each mapObj row holds five ints: a spawn-table index, an x shift, a level, a duration and a
	 * fifth value passed through. Every row of the chosen spawn table becomes one addEffect call.
	 * A null mapObj adds nothing, though the manager and the atlas are still refreshed.
	 */
	public void loadMapEffects() {
		battleManager = GameConfig2.getInstance();
		// The atlas must be loaded before addEffect runs, because non-unit entities take their
		// skin from skinImage.
		init();
		int[][] tempArrays = BattleStageManager.resultStage.mapObj;
		if (tempArrays != null) {
			for (int i = 0; i < tempArrays.length; i++) {
				int slotIdx = tempArrays[i][0];
				int grid = tempArrays[i][1];
				int level = tempArrays[i][2];
				int duration = tempArrays[i][3];
				int param5 = tempArrays[i][4];
				int tblLen = StageData2.allSpawnTables[slotIdx].length;
				for (int j = 0; j < tblLen; j++) {
					// Table columns 0 and 1 become the slot index and effect type. Column 2 plus
					// the row's grid value gives x, and column 3 gives y. Level, duration and
					// param5 fill param1, param2 and param3.
					addEffect(StageData2.allSpawnTables[slotIdx][j][0], StageData2.allSpawnTables[slotIdx][j][1],
							StageData2.allSpawnTables[slotIdx][j][2] + grid, StageData2.allSpawnTables[slotIdx][j][3],
									level, duration, param5);
				}
			}
		}
	}

	/**
	 * Builds a single spawn row for the endless tower trap picked in EndlessTowerScreen. The row
	 * uses spawn table 11, x shift 1864, and the level stored in GameConfig2.trapLevels for that
	 * trap. A selectedTrap of -1, or any value above 2, leaves the array null and adds nothing.
	 */
	public void loadStageEffects() {
		battleManager = GameConfig2.getInstance();
		init();
		int[][] tempArrays = null;
		if (EndlessTowerScreen.selectedTrap > -1) {
			if (EndlessTowerScreen.selectedTrap == 0) {
				tempArrays = (new int[][] { { 11, 1864, GameConfig2.trapLevels[0], 2, 237 } });
			} else if (EndlessTowerScreen.selectedTrap == 1) {
				tempArrays = (new int[][] { { 11, 1864, GameConfig2.trapLevels[1], 8, 472 } });
			} else if (EndlessTowerScreen.selectedTrap == 2) {
				tempArrays = (new int[][] { { 11, 1864, GameConfig2.trapLevels[2], 3, 285 } });
			}
		}
		if (tempArrays != null) {

			for (int i = 0; i < tempArrays.length; i++) {
				int slotIdx = tempArrays[i][0];
				int grid = tempArrays[i][1];
				int level = tempArrays[i][2];
				int duration = tempArrays[i][3];
				int param5 = tempArrays[i][4];
				int tblLen = StageData2.allSpawnTables[slotIdx].length;
				for (int j = 0; j < tblLen; j++) {
					// Unlike loadMapEffects, y is fixed at -3000 rather than taken from table
					// column 3.
					addEffect(StageData2.allSpawnTables[slotIdx][j][0], StageData2.allSpawnTables[slotIdx][j][1],
							StageData2.allSpawnTables[slotIdx][j][2] + grid, -3000, level, duration, param5);
				}
			}
		}
	}

	/**
	 * Types 116, 148, 149, 11 and 15 are made as battle units through createUnit(x, y, type,
	 * param3, param2). Every other type becomes a skinned MapEntity. Of the unit types, only type
	 * 11 also gets a MapEntity wrapping the unit, so it is the only one updateEffects and the
	 * trigger methods can reach.
	 */
	public void addEffect(int slotIndex, int effectType, int x, int y, int param1, int param2, int param3) {
		if (effectType == 116 || effectType == 148 || effectType == 149 || effectType == 11 || effectType == 15) {
			// lastEffect keeps only the unit from the most recent call. Each unit-type call
			// replaces it, and subtype 5 attacks use it as their source.
			lastEffect = battleManager.createUnit(x, y, effectType, param3, param2);
			if (effectType == 11) {
				int childIdx = 2;
				MapEntity newEntity = new MapEntity("MapEntity:", slotIndex, effectType, x, y, param1, param2);
				newEntity.spriteId = 10;
				newEntity.tick = 1000;
				newEntity.sprite = lastEffect;
				GameConfig2.addNodeToLayer(newEntity, childIdx);
				// The position returned by add is stored on the entity as its index.
				int idx = entityList.add(newEntity);
				newEntity.index = idx;
			}
		} else {
			int childIdx = 2;
			MapEntity newEntity = new MapEntity("MapEntity:", slotIndex, effectType, x, y, param1, param2);
			newEntity.spriteId = 10;
			newEntity.tick = 1000;
			// param1, the level, is passed as skillLevel, which getEffectFrames does not read. The
			// frames come from spawnTables alone.
			newEntity.setSkin(skinImage, getEffectFrames(slotIndex, effectType, param1), 0);
			GameConfig2.addNodeToLayer(newEntity, childIdx);
			int idx = entityList.add(newEntity);
			newEntity.index = idx;
		}
	}

	// Assigns the unit to the least used free map entity
	public void findNearestTarget(BattleUnit unit) {
		// Starting at 1000 means an entity whose useCount has reached 1000 is never picked. On
		// equal counts, the earliest entity in the list wins.
		int minX = 1000;
		MapEntity nearest = null;
		int listSize = entityList.size;
		// This overwrites the default of 3 with the current entity count, even when no entity is
		// assigned.
		slotCount = listSize;
		for (int i = 0; i < listSize; i++) {
			MapEntity entity = entityList.get(i);
			// Only entities with width 0 count as free. Attack entities carry width 1 and are
			// skipped.
			if (entity.width != 0)
				continue;
			if (entity.useCount < minX) {
				minX = entity.useCount;
				nearest = entity;
			}
		}
		if (nearest != null) {
			nearest.useCount++;
			unit.mapTarget = nearest;
			// The slot is the count before the increment. For example, with free counts 2, 0, 0
			// the second entity is picked, its count becomes 1, and the unit gets slot 0. When no
			// free entity exists, the unit is left unchanged.
			unit.mapTargetSlot = nearest.useCount - 1;
			unit.moveState = -1;
		}

	}

	/**
	 * Column 1 of the spawn-table row is an index into FrameSequences.allFrames. This reads
	 * StageData2.spawnTables, not the allSpawnTables used by the load methods.
	 */
	public int[][] getEffectFrames(int slotIndex, int objectIndex, int skillLevel) {
		int index = StageData2.spawnTables[slotIndex][objectIndex][1];
		return FrameSequences.allFrames[index];
	}

	public int getEffectWidth(int slotIndex, int objectIndex, int skillLevel) {
		return StageData2.spawnTables[slotIndex][objectIndex][2];
	}

	public int getEffectHeight(int slotIndex, int objectIndex, int skillLevel) {
		return StageData2.spawnTables[slotIndex][objectIndex][3];
	}

	public MapEntity getEffect(int idx) {
		return entityList.get(idx);
	}

	// spriteId 10 is the idle state, 20 the active one; tick counts down from 1000
	public void updateEffects() {
		// Every entity gets update and runAction(true) on each call. Only entities with width 1
		// and a height other than 1 then run the state machines below, keyed by height as subtype
		// and hitHeight as variant.
		int len = entityList.length();
		for (int i = 0; i < len; i++) {
			MapEntity entity = entityList.get(i);
			entity.update();
			entity.runAction(true);
			int objectType = entity.width;
			int objectSubtype = entity.height;
			if (objectType == 1 && objectSubtype != 1) {
				if (objectSubtype == 0) {
					if (entity.spriteId == 20) {
						entity.tick--;
						// Tick 996 is the fourth call after activation. The state returns to idle
						// at 800, so the active phase lasts 200 calls with a single hit.
						if (entity.tick == 996) {
							int effectX = entity.x;
							int effectY = entity.y;
							int layerIdx = 0;
							ObjectList2<BattleUnit> unitList = battleManager.unitGroups.get(layerIdx);
							int unitCount = unitList.length();
							for (int j = 0; j < unitCount; j++) {
								BattleUnit unit = unitList.get(j);
								if (unit.entityLayer == 2 && unit.unitType == 10) {
									// The range test is a square of 60 on each axis, not a circle.
									// Only units with entityLayer 2 and unitType 10 in groups 0
									// and 1 take the 600 damage.
									if (Math.abs(effectX - unit.x) < 60 && Math.abs(effectY - unit.y) < 60) {
										int damage = battleManager.applyDamageToUnit(unit, 600, 1, effectX, 0, 0, 0, 0, 0, 9999, 0);
										// The loop treats a return of -10 as the unit having left
										// the list. Stepping both the index and the count back
										// keeps the unit that moved into slot j from being
										// skipped.
										if (damage == -10) {
											unitCount--;
											j--;
										}
									}
								}
							}
							layerIdx = 1;
							ObjectList2<BattleUnit> unitList2 = battleManager.unitGroups.get(layerIdx);
							int unitCount2 = unitList2.length();
							for (int j = 0; j < unitCount2; j++) {
								BattleUnit unit = unitList2.get(j);
								if (unit.entityLayer == 2 && unit.unitType == 10) {
									if (Math.abs(effectX - unit.x) < 60 && Math.abs(effectY - unit.y) < 60) {
										int damage = battleManager.applyDamageToUnit(unit, 600, 1, effectX, 0, 0, 0, 0, 0, 9999, 0);
										if (damage == -10) {
											unitCount2--;
											j--;
										}
									}
								}
							}
						}
						if (entity.tick == 800) {
							entity.tick = 1000;
							entity.spriteId = 10;
						}
					}
				} else if (objectSubtype == 11) {
					// This variant cycles on its own: 70 calls idle (1000 to 930), then 30 calls
					// active (1000 to 970). The hit check at 990 only decides whether the "skill"
					// animation plays once.
					if (entity.hitHeight == 0) {
						int spriteId = entity.spriteId;
						if (spriteId == 10) {
							entity.tick--;
							if (entity.tick == 930) {
								entity.tick = 1000;
								entity.spriteId = 20;
							}
						} else if (spriteId == 20) {
							entity.tick--;
							if (entity.tick == 990) {
								int effectX = entity.x;
								int effectY = 460;
								int layerIdx = 12;
								boolean hasHit = battleManager.hasTargetInRange(0, effectX, effectY, layerIdx);
								if (hasHit) {
									entity.sprite.setAnimation("skill", false, 5);
								}
							}
							if (entity.tick == 970) {
								entity.tick = 1000;
								entity.spriteId = 10;
							}
						}
					} else if (entity.hitHeight == 14) {
						int spriteId = entity.spriteId;
						if (spriteId == 10) {
							entity.tick--;
							// While idle, the ally check repeats every 20 calls, with the tick
							// reset each time. The entity turns active, with a looping "openeye"
							// animation, only when hasAllyInRange finds a unit near (x, 440).
							if (entity.tick == 980) {
								entity.tick = 1000;
								int effectX = entity.x;
								int effectY = 440;
								boolean hasHit = battleManager.hasAllyInRange(0, effectX, effectY);
								if (hasHit) {
									entity.spriteId = 20;
									entity.sprite.setAnimation("openeye", true, 21);
								}
							}
						} else if (spriteId == 20) {
							entity.tick--;
							int baseOffsetX = entity.x + 200;
							// The level in hitWidth scales the attack value through effect index
							// 8, then takes 67 percent of it. For example, level 3 gives 300 * 67
							// / 100 = 201.
							int gridIndex = getOffset(8, entity.hitWidth) * 67 / 100;
							if (entity.tick == 965) {
								entity.sprite.setAnimation("skill", false, 5);
								battleManager.addSkillEffect(battleManager.arrowSkins, StatTables.allStatTables[7],
										baseOffsetX + 60, 505, 999, -1);
							}
							// A fresh AttackInfo is obtained and set up on every active call,
							// including calls where no attack fires.
							AttackInfo attackEntry = battleManager.obtainAttackInfo();
							attackEntry.attachTo(entity.sprite, gridIndex);
							attackEntry.loadFromArray("test : 0", new int[] { -1, -1, -1, -1, 0, -1 });
							attackEntry.knockback = 0;
							attackEntry.setDelay(0, 0, 0);
							// With timer = tick - 820, unit 1049 spawns at tick 890. Six paired
							// strikes on groups 1 and 0 follow at ticks 880, 872, 864, 856, 848
							// and 840, 8 calls apart. The active phase then runs on to tick 370,
							// which is 630 calls in total.
							int timer = entity.tick - 820;
							if (timer == 70) {
								battleManager.addUnitWithFlag(1049, "die", false, 10, baseOffsetX, MapScroller.chtBaseY + 145, 2, 0, 0);
							} else if (timer == 60) {
								battleManager.attackTargets(1, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
								battleManager.attackTargets(0, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
							} else if (timer == 52) {
								battleManager.attackTargets(1, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
								battleManager.attackTargets(0, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
							} else if (timer == 44) {
								battleManager.attackTargets(1, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
								battleManager.attackTargets(0, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
							} else if (timer == 36) {
								battleManager.attackTargets(1, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
								battleManager.attackTargets(0, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
							} else if (timer == 28) {
								battleManager.attackTargets(1, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
								battleManager.attackTargets(0, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
							} else if (timer == 20) {
								battleManager.attackTargets(1, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
								battleManager.attackTargets(0, baseOffsetX, 0, 310, 1000, 10, 0, attackEntry);
							}
							if (entity.tick == 370) {
								entity.tick = 1000;
								entity.spriteId = 10;
							}
						}
					}
				} else if (objectSubtype == 14) {
					// This matches the hitHeight 0 cycle of subtype 11 exactly: 70 calls idle, 30
					// active, and a one-shot "skill" animation when a target is near (x, 460).
					int spriteId = entity.spriteId;
					if (spriteId == 10) {
						entity.tick--;
						if (entity.tick == 930) {
							entity.tick = 1000;
							entity.spriteId = 20;
						}
					} else if (spriteId == 20) {
						entity.tick--;
						if (entity.tick == 990) {
							int effectX = entity.x;
							int effectY = 460;
							int layerIdx = 12;
							boolean hasHit = battleManager.hasTargetInRange(0, effectX, effectY, layerIdx);
							if (hasHit) {
								entity.sprite.setAnimation("skill", false, 5);
							}
						}
						if (entity.tick == 970) {
							entity.tick = 1000;
							entity.spriteId = 10;
						}
					}
				} else if (objectSubtype == 5) {
					// This subtype leaves its idle state only through triggerEffectType5. After 40
					// active calls (tick 960) it plays sound 46, spawns unit 1052 at its position
					// and attacks groups 0 and 1 around itself. It returns to idle at tick 800.
					int spriteId = entity.spriteId;
					if (spriteId == 20) {
						entity.tick--;
						if (entity.tick == 960) {
							float volume = 1.0f;
							GameConfig2.playEffect(46, volume);
							battleManager.addUnitWithFlag(1052, "die", false, 10, entity.x, entity.y, 2, 0, 0);
							// At level 1 this is 150, and each further level adds 15.
							int gridIndex = getOffset(1, entity.hitWidth);
							battleManager.attackGroupInRange(lastEffect, entity.x, entity.y, gridIndex, 170, 0);
							battleManager.attackGroupInRange(lastEffect, entity.x, entity.y, gridIndex, 170, 1);
						}
						if (entity.tick == 800) {
							entity.tick = 1000;
							entity.spriteId = 10;
						}
					}
				} else if (objectSubtype == 9) {
					int spriteId = entity.spriteId;
					if (spriteId == 20) {
						int hitHeight = entity.hitHeight;
						if (hitHeight == 1) {
							// A warning shows at tick 950. Five strikes, two calls apart from tick
							// 935 down to 927, then sweep from x - 320 to x + 320 in 160 steps. At
							// level 1 the attack value is 650, and each further level adds 65.
							entity.tick--;
							if (entity.tick == 950) {
								battleManager.showWarningEffect(102, entity.x, 1170, 3);
							}
							int gridIndex = getOffset(2, entity.hitWidth);
							AttackInfo chatEntry = battleManager.obtainAttackInfo();
							chatEntry.attachTo(entity.sprite, gridIndex);
							chatEntry.loadFromArray("test : 0", new int[] { -1, -1, -1, -1, 0, -1 });
							chatEntry.knockback = 200;
							chatEntry.setDelay(9, 100, 0);
							if (entity.tick == 935) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x - 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 933) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x - 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 931) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x + 0, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 929) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x + 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 927) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x + 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 800) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 2) {
							entity.tick--;
							// This runs the same five-point sweep three times: ticks 940 to 932,
							// then 918 to 910 with knockback 100, then 896 to 888. The third sweep
							// sets the delay back to 9 before each strike, overriding the 11 set
							// for this call.
							if (entity.tick == 955) {
								battleManager.showWarningEffect(103, entity.x, 1110, 3);
							}
							int gridIndex = getOffset(3, entity.hitWidth);
							AttackInfo chatEntry = battleManager.obtainAttackInfo();
							chatEntry.attachTo(entity.sprite, gridIndex);
							chatEntry.loadFromArray("test : 0", new int[] { -1, -1, -1, -1, 0, -1 });
							chatEntry.knockback = 200;
							chatEntry.setDelay(11, 100, 0);
							if (entity.tick == 940) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x - 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 938) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x - 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 936) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x + 0, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 934) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x + 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 932) {
								chatEntry.knockback = 200;
								battleManager.attackTargets(1, entity.x + 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 918) {
								chatEntry.knockback = 100;
								battleManager.attackTargets(1, entity.x - 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 916) {
								chatEntry.knockback = 100;
								battleManager.attackTargets(1, entity.x - 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 914) {
								chatEntry.knockback = 100;
								battleManager.attackTargets(1, entity.x + 0, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 912) {
								chatEntry.knockback = 100;
								battleManager.attackTargets(1, entity.x + 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 910) {
								chatEntry.knockback = 100;
								battleManager.attackTargets(1, entity.x + 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 896) {
								chatEntry.knockback = 200;
								chatEntry.setDelay(9, 100, 0);
								battleManager.attackTargets(1, entity.x - 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 894) {
								chatEntry.knockback = 200;
								chatEntry.setDelay(9, 100, 0);
								battleManager.attackTargets(1, entity.x - 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 892) {
								chatEntry.knockback = 200;
								chatEntry.setDelay(9, 100, 0);
								battleManager.attackTargets(1, entity.x + 0, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 890) {
								chatEntry.knockback = 200;
								chatEntry.setDelay(9, 100, 0);
								battleManager.attackTargets(1, entity.x + 160, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 888) {
								chatEntry.knockback = 200;
								chatEntry.setDelay(9, 100, 0);
								battleManager.attackTargets(1, entity.x + 320, 0, 82, 2000, 10, 0, chatEntry);
							}
							if (entity.tick == 800) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 3) {
							entity.tick--;
							int seedIndex = 2;
							int[][] seeds = SkillManager.sseed3[seedIndex];
							// Seed frames count down from 199 as the tick runs from 999. Each seed
							// row plays its missile when column 2 matches and hits when column 3
							// matches. Columns 0 and 1 are offsets from baseOffsetX and
							// MapScroller.chtBaseY.
							int defaultSpawnY = entity.tick - 800;
							// Missile 1005 spawns when a seed's column 2 matches the frame, and
							// the area hit comes when column 3 matches. Each hit shakes the screen
							// with strength 2 and uses effect index 4 for its timer.
							int missileId = 1005;
							int baseOffsetX = entity.x - 180;
							int gridIndex = getOffset(4, entity.hitWidth);
							int cnt;
							for (int j = 0; j < seeds.length; j++) {
								int runSpeed = seeds[j][4];
								if (seeds[j][2] == defaultSpawnY) {
									battleManager.addUnitWithFlag(missileId, "die", false, 10, seeds[j][0] + baseOffsetX,
											MapScroller.chtBaseY + seeds[j][1], 2, 0, 0);
								}
								if (seeds[j][3] == defaultSpawnY) {
									cnt = 2;
									battleManager.shakeScreen(cnt);
									AttackInfo chatEntry = battleManager.obtainAttackInfo();
									chatEntry.setTimer(gridIndex);
									chatEntry.loadFromArray("chtID : ", new int[] { -1, -1, -1, -1, 0, -1 });
									chatEntry.knockback = 0;
									chatEntry.setDelay(6, 100, 10);
									battleManager.attackTargets(1, seeds[j][0] + baseOffsetX, MapScroller.chtBaseY + seeds[j][1], 150,
											200, 10, 0, chatEntry);
								}
							}
							// Returning to idle at tick 830 means frame 30, processed in this same
							// call, is the last frame reached. Seed frames below 30 never fire.
							if (entity.tick == 830) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 8) {
							entity.tick--;
							int seedIndex = 6;
							int[][] seeds = SkillManager.sseed3[seedIndex];
							// This follows the hitHeight 3 scheme with seed set 6, missile 1061,
							// effect index 9 and delay (12, 100, 5). The same frame 30 cut-off at
							// tick 830 applies.
							int defaultSpawnY = entity.tick - 800;
							int missileId = 1061;
							int baseOffsetX = entity.x - 180;
							int gridIndex = getOffset(9, entity.hitWidth);
							int cnt;
							for (int j = 0; j < seeds.length; j++) {
								int runSpeed = seeds[j][4];
								if (seeds[j][2] == defaultSpawnY) {
									battleManager.addUnitWithFlag(missileId, "die", false, 10, seeds[j][0] + baseOffsetX,
											MapScroller.chtBaseY + seeds[j][1], 2, 0, 0);
								}
								if (seeds[j][3] == defaultSpawnY) {
									cnt = 2;
									battleManager.shakeScreen(cnt);
									AttackInfo chatEntry = battleManager.obtainAttackInfo();
									chatEntry.setTimer(gridIndex);
									chatEntry.loadFromArray("chtID : ", new int[] { -1, -1, -1, -1, 0, -1 });
									chatEntry.knockback = 0;
									chatEntry.setDelay(12, 100, 5);
									battleManager.attackTargets(1, seeds[j][0] + baseOffsetX, MapScroller.chtBaseY + seeds[j][1], 150,
											200, 10, 0, chatEntry);
								}
							}
							if (entity.tick == 830) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 4) {
							entity.tick--;
							// With timer = tick - 935, unit 300 spawns at tick 965 and one attack
							// 260 wide lands at tick 952. The state then waits for tick 800 before
							// going idle.
							int timer = entity.tick - 935;
							int effectX = entity.x;
							int level = entity.hitWidth;
							int gridIndex = getOffset(5, level);
							AttackInfo chatEntry = battleManager.obtainAttackInfo();
							chatEntry.attachTo(entity.sprite, gridIndex);
							chatEntry.loadFromArray("test : 0", new int[] { -1, -1, -1, -1, 0, -1 });
							chatEntry.knockback = 0;
							chatEntry.setDelay(10, 100, 7);
							if (timer == 30) {
								battleManager.addUnitWithFlag(300, "die", false, 10, effectX, MapScroller.chtBaseY + 145, 2, 0, 0);
							} else if (timer == 17) {
								battleManager.attackTargets(1, effectX, MapScroller.chtBaseY + 145, 260, 1200, 10, 0, chatEntry);
							}
							if (entity.tick == 800) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 5) {
							entity.tick--;
							int baseOffsetX = entity.x - 80;
							// With timer = tick - 880, unit 1015 spawns at tick 957. Six strikes
							// at x - 80 follow every 8 calls from tick 940 to 900. The active
							// phase ends at tick 700.
							int timer = entity.tick - 880;
							int level = entity.hitWidth;
							int gridIndex = getOffset(6, level);
							AttackInfo chatEntry = battleManager.obtainAttackInfo();
							chatEntry.attachTo(entity.sprite, gridIndex);
							chatEntry.loadFromArray("test : 0", new int[] { -1, -1, -1, -1, 0, -1 });
							chatEntry.knockback = 0;
							chatEntry.setDelay(0, 0, 0);
							if (timer == 77) {
								battleManager.addUnitWithFlag(1015, "die", false, 10, baseOffsetX, MapScroller.chtBaseY + 145, 2, 0, 0);
							} else if (timer == 60) {
								battleManager.attackTargets(1, baseOffsetX, 0, 350, 1000, 10, 0, chatEntry);
							} else if (timer == 52) {
								battleManager.attackTargets(1, baseOffsetX, 0, 350, 1000, 10, 0, chatEntry);
							} else if (timer == 44) {
								battleManager.attackTargets(1, baseOffsetX, 0, 350, 1000, 10, 0, chatEntry);
							} else if (timer == 36) {
								battleManager.attackTargets(1, baseOffsetX, 0, 350, 1000, 10, 0, chatEntry);
							} else if (timer == 28) {
								battleManager.attackTargets(1, baseOffsetX, 0, 350, 1000, 10, 0, chatEntry);
							} else if (timer == 20) {
								battleManager.attackTargets(1, baseOffsetX, 0, 350, 1000, 10, 0, chatEntry);
							}
							if (entity.tick == 700) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 6) {
							entity.tick--;
							int baseOffsetX = entity.x - 380;
							int timer = entity.tick - 880;
							// Fires once, at tick 980, passing the level from hitWidth to
							// summonUnits. The active phase then runs to tick 700.
							if (timer == 100) {
								int minX = 4;
								int maxX = 227;
								battleManager.summonUnits(minX, maxX, baseOffsetX, entity.hitWidth);
							}
							if (entity.tick == 700) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 17) {
							entity.tick--;
							int baseOffsetX = entity.x - 380;
							int timer = entity.tick - 880;
							// Also fires once at tick 980. The 999999 width argument is passed to
							// applyAreaBuff as given.
							if (timer == 100) {
								int value1 = 87;
								int targetType = 10;
								int offsetX = 0;
								int offsetY = 5;
								int width = 999999;
								int height = 15;
								battleManager.applyAreaBuff(value1, targetType, offsetX, offsetY, width, height);
							}
							if (entity.tick == 700) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 7) {
							entity.tick--;
							int baseOffsetX = entity.x + 0;
							// Unit 1046 spawns at tick 957 and the hit lands at tick 948. At tick
							// 800 the entity goes idle with its tick set to 840, not 1000.
							int timer = entity.tick - 800;
							int gridIndex = getOffset(7, entity.hitWidth);
							// The attack value uses effect index 7: 200 at level 1, plus 50 for
							// each further level.
							if (timer == 157) {
								battleManager.addUnitWithName(1046, "die", false, 10, baseOffsetX, MapScroller.chtBaseY + 145 + 350, 2, 0);
							} else if (timer == 148) {
								battleManager.hitUnitsInRange(0, baseOffsetX, 0, 220, 1000, gridIndex, 2, 0, 0, 0, 0, 0, 9999, 0);
							} else if (timer == 0) {
								entity.spriteId = 10;
								entity.tick = 840;
							}
						} else if (hitHeight == 15) {
							entity.tick--;
							int baseOffsetX = entity.x + 0;
							int timer = entity.tick;
							int effectLevel = entity.hitWidth;
							// Levels above 5 are capped to 5 for the three spawned units. The
							// hitHeight 16 variant passes its level uncapped.
							if (effectLevel > 5) {
								effectLevel = 5;
							}
							if (timer == 970) {
								int[][] args = new int[3][];
								// The three spawns sit at (x - 33, 406), (x - 105, 441) and (x -
								// 49, 476). The hitHeight 16 variant uses the same positions.
								int[] args_1 = { 113, baseOffsetX + 2 - 35, 406, effectLevel, 1, 112, 3 };
								args[0] = args_1;
								int[] args_2 = { 113, baseOffsetX - 70 - 35, 441, effectLevel, 1, 112, 3 };
								args[1] = args_2;
								int[] args_3 = { 113, baseOffsetX - 14 - 35, 476, effectLevel, 1, 112, 3 };
								args[2] = args_3;
								battleManager.spawnUnits(args);
							}
							if (entity.tick == 960) {
								entity.spriteId = 10;
							}
						} else if (hitHeight == 16) {
							entity.tick--;
							int baseOffsetX = entity.x + 0;
							int timer = entity.tick;
							int effectLevel = entity.hitWidth;
							if (timer == 970) {
								int[][] args = new int[3][];
								int[] args_1 = { 29, baseOffsetX + 2 - 35, 406, effectLevel, 0, 12, 0 };
								args[0] = args_1;
								int[] args_2 = { 29, baseOffsetX - 70 - 35, 441, effectLevel, 0, 12, 0 };
								args[1] = args_2;
								int[] args_3 = { 29, baseOffsetX - 14 - 35, 476, effectLevel, 0, 12, 0 };
								args[2] = args_3;
								battleManager.spawnUnits(args);
							}
							if (entity.tick == 960) {
								entity.spriteId = 10;
							}
						}
					} else if (entity.spriteId == 10 && entity.hitHeight == 7) {
						// Only hitHeight 7 counts down while idle. Starting from the 840 set at
						// the end of its active phase, it goes active again when the tick drops
						// below 724, which takes 117 calls. This makes the variant repeat without
						// any trigger.
						entity.tick--;
						if (entity.tick < 724) {
							entity.spriteId = 20;
							entity.tick = 1000;
						}
					}
				}
			}
		}
	}

	/**
	 * Activates every width-1, height-5 entity whose x is strictly greater than posX and less than
	 * posX + 570. For example, with posX 1000 an entity at 1300 fires, while entities at 1000 and
	 * 1570 do not. The tick is not reset, so an already active entity keeps its countdown.
	 */
	public void triggerEffectType5(int posX) {
		int attackSub = 5;
		int len = entityList.length();
		for (int i = 0; i < len; i++) {
			MapEntity entity = entityList.get(i);
			if (entity.width != 1 || entity.height != attackSub) {
				continue;
			}
			if (entity.x - posX > 0 && entity.x - posX < 570) {
				entity.spriteId = 20;
				entity.setAction(1);
			}
		}
	}

	public void triggerEffectType9And15(int posX) {
		int len = entityList.length();
		for (int i = 0; i < len; i++) {
			// Because attackSub is declared inside the loop, it resets to 9 for each entity before
			// the fallback check against 15.
			int attackSub = 9;
			MapEntity entity = entityList.get(i);
			if (entity.width != 1) {
				continue;
			}
			if (entity.height != attackSub) {
				attackSub = 15;
				if (entity.height != attackSub) {
					continue;
				}
			}
			// Uses the same window as triggerEffectType5: ahead of posX by more than 0 and less
			// than 570.
			if (entity.x - posX > 0 && entity.x - posX < 570) {
				entity.spriteId = 20;
				entity.setAction(1);
			}
		}
	}

	/**
	 * Activates height-12 entities within that same 570 window ahead of posX.
	 */
	public void triggerEffectType12(int posX) {
		int attackSub = 12;
		int len = entityList.length();
		for (int i = 0; i < len; i++) {
			MapEntity entity = entityList.get(i);
			if (entity.width != 1 || entity.height != attackSub) {
				continue;
			}
			if (entity.x - posX > 0 && entity.x - posX < 570) {
				entity.spriteId = 20;
				entity.setAction(1);
			}
		}
	}

	/**
	 * Frees the entities and the list, then the atlas, the manager and lastEffect. Any later load
	 * or update needs create() first, because entityList is left null.
	 */
	public void dispose() {
		for (int i = 0; i < entityList.size; i++) {
			entityList.get(i).dispose();
		}
		entityList.dispose();
		entityList = null;
		this.releaseResources();
	}

	private void loadSkinImage() {
		// Every non-unit entity is skinned from this one atlas.
		skinImage = AssetLoadManager.getAtlasWrapper("extraImg/battleObj");
	}

	private void releaseResources() {
		skinImage = null;
		battleManager = null;
		if (lastEffect != null) {
			lastEffect.dispose();
			lastEffect = null;
		}
	}

	/**
	 * Layer indices 0 through 9, kept alongside the literal group and layer numbers used in the
	 * methods above.
	 */
	private static final int DEFAULT_LAYER = 0;
	private static final int LAYER_1 = 1;
	private static final int LAYER_2 = 2;
	private static final int LAYER_3 = 3;
	private static final int LAYER_4 = 4;
	private static final int LAYER_5 = 5;
	private static final int LAYER_6 = 6;
	private static final int LAYER_7 = 7;
	private static final int LAYER_8 = 8;
	private static final int LAYER_9 = 9;

	/**
	 * Called at the start of both load methods, so the atlas is fetched again after a dispose.
	 */
	private void init() {
		loadSkinImage();
	}

	/**
	 * Holds the map entities in the order added. Each entity's index field records its position
	 * here.
	 */
	ObjectList2<MapEntity> entityList;
	private GameConfig2 battleManager;
	AtlasRegions skinImage;
	/**
	 * Most recent unit made by addEffect, released by releaseResources. It is shared by all
	 * subtype 5 attacks.
	 */
	BattleUnit lastEffect;
	/**
	 * Starts at 3 and becomes the entity count whenever findNearestTarget runs.
	 */
	public int slotCount = 3;

	/**
	 * Replaces the list with a new empty one. It must run before any load, since addEffect and the
	 * update and trigger loops all read entityList.
	 */
	public void create() {
		entityList = new ObjectList2<MapEntity>(10);
	}

	private MapEffectManager() {
	}

	/**
	 * Eagerly built single instance whose state carries over between battles until dispose runs.
	 */
	private static MapEffectManager instance = new MapEffectManager();

	/**
	 * The constructor is private, so this returns the same object for the whole program.
	 */
	public static MapEffectManager getInstance() {
		return instance;
	}

}
