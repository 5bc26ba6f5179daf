package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.util.ObjectList2;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effects.SkillItemData;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.GardenMode.AtlasRegions;
import com.talsano.mysticheroes.google.GardenMode.StatTables;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import java.util.HashMap;

/**
 * Holds battle-wide state in static fields that every instance shares; lane placement, movement
 * targets and hit handling work on BattleUnit fields directly.
 */
public class GameConfig2 {
	public static int battleMode = 0;
	public static int battlePhase;
	public static int battlePhase3;
	public static BattleUnit[] heroes;
	public static final int ARENA_HEIGHT = 50;
	public static final int LANE_BASE_Y = 439;
	public static int spawnInterval = 10;
	public static final int NO_COUNTER = 0;
	public static int activeTickCount;
	public static float speedScale = 1.0f;
	public static float SPEED_FACTOR_B = 0.75f;
	public static float speedBase = 1.0f;
	public static int bossId;
	public static final int NO_FLAG = 0;
	public static final int MAX_SKILL_SLOTS = 8;
	public static int camMode = 0;
	public static boolean pushAttackOn;
	private static int lanePatternY[];
	private int lanePatternIndex = 0;
	public static int baseOffsetX = 0;
	public boolean isAirUnit;
	public int laneSpawned[];
	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
	public AIManager unitAnimator;
	public static final boolean DEBUG_ENABLED = true;


	public AtlasRegions battleEffects;
	public AtlasRegions attackEffectSprite;

	public void updateUnitState(BattleUnit unit, boolean importantReset) {
		if (unit.dead) {
			if (unit.actionState == 99 || unit.unitType == 118) {
				unitAnimator.setMainAI(unit, 10);
			}
			return;
		} else if (unit.laneState.moveType == 15) {
			if (unit.laneState.rallyMode == 9) {
				// advance to the next rally point of this side
				int _all = unit.laneState.rallyIndex++;
				unit.targetX = ChtPosition.RALLY_POINT_ALL[unit.side][ChtPosition.RALLY_ORDER_ALL[unit.side][_all]][0] + unit.laneOffset;
				unit.targetY = ChtPosition.RALLY_POINT_ALL[unit.side][ChtPosition.RALLY_ORDER_ALL[unit.side][_all]][1] + unit.laneOffset;
				unit.targetX += unit.laneState.offsetX;
				unit.targetY += unit.laneState.offsetY;
				// Target Y is kept within [MapScroller.top, MapScroller.top + height]; every
				// placement path in this class applies the same clamp.
				if (unit.targetY < MapScroller.top) {
					unit.targetY = MapScroller.top;
				}
				if (unit.targetY > MapScroller.top + MapScroller.height) {
					unit.targetY = MapScroller.top + MapScroller.height;
				}

				unit.desiredY = unit.targetY;
				unit.moveState = 15;
			}

			// For unitKind 10 and the boss this overwrites the rally target just computed, so only
			// other kinds actually head for rally points.
			clampToLane(unit);
			if (!isAirUnit) {
				if (unit.prevState != 15) {
					unit.moveState = 15;
				}
			} else {
				unit.moveState = 15;
			}

			// A target lying behind the unit for its side (left of it for side 0, right of it for
			// side 1) switches the unit to moveState 12 instead of 15.
			if ((unit.side == 0 && unit.targetX < unit.x) || (unit.side == 1 && unit.targetX > unit.x)) {
				unit.moveState = 12;
				if (unit.unitKind == 10) {
					unit.phase = 6;
				}
			}
			unitAnimator.setMainAI(unit, 13);
		} else if (unit.laneState.moveType == 10) {
			if (unit.unitKind == 10 && pushAttackOn) {
				if (unit.x < heroes[0].x + 500) {
					unit.moveState = 10;
					assignRandomPositionY(unit);
					unitAnimator.setMainAI(unit, 10);
				}
			} else if (unit.unitKind == bossId) {
				unit.moveState = 10;
				assignRandomPositionY(unit);
				unitAnimator.setMainAI(unit, 10);
			} else {
				unit.moveState = 10;
				assignRandomPositionY(unit);
				unitAnimator.setMainAI(unit, 10);
			}
		} else if (unit.laneState.moveType == 11) {
			unit.targetY = unit.y;
			unit.targetX = unit.x;
			unit.desiredY = unit.y;
			unit.moveState = 15;
			unitAnimator.setMainAI(unit, 13);
		} else if (unit.laneState.moveType == 12) {
			// Only units with no owner 999, not in actionState 30 and not already in prevState 12
			// get new targets here; the others are left unchanged.
			boolean _chk = (unit.ownerId == 999 || unit.actionState == 30 || unit.prevState == 12) ? false : true;

			if (_chk) {
				if (unit.laneState.rallyMode == 9) {
					int _all = unit.laneState.rallyIndex++;
					unit.targetX = ChtPosition.RALLY_POINT_ALL[unit.side][ChtPosition.RALLY_ORDER_ALL[unit.side][_all]][0] + unit.laneOffset;
					unit.targetY = ChtPosition.RALLY_POINT_ALL[unit.side][ChtPosition.RALLY_ORDER_ALL[unit.side][_all]][1] + unit.laneOffset;
					unit.targetX += unit.laneState.offsetX;
					unit.targetY += unit.laneState.offsetY;
					if (unit.targetY < MapScroller.top) {
						unit.targetY = MapScroller.top;
					}
					if (unit.targetY > MapScroller.top + MapScroller.height) {
						unit.targetY = MapScroller.top + MapScroller.height;
					}

					unit.desiredY = unit.targetY;
				}
				clampToLane(unit);
				if (unit.side == 0 && unit.unitKind == 12 && battlePhase == 10) {
					unit.targetX = -800;
					// Example: pattern value 3 gives 3 * 24 + 435 = 507, plus the seeded random
					// offset, then clamped to 435..560.
					unit.targetY = (lanePatternY[lanePatternIndex] * 24) + 435 + MathUtil.nextSeededNonNegative(10);
					lanePatternIndex++;
					// The index cycles through 0..4, so lanePatternY needs at least five entries.
					if (lanePatternIndex > 4) {
						lanePatternIndex = 0;
					}
					if (unit.targetY < 435) {
						unit.targetY = 435;
					}
					if (unit.targetY > 560) {
						unit.targetY = 560;
					}
				}
				unit.moveState = 12;
				unit.phase = 6;
				unitAnimator.setMainAI(unit, 13);
			}
		}
	}

	private void assignRandomPositionY(BattleUnit unit) {
		// -999 marks a unit with no Y assigned; a unit that already has one keeps it.
		if (unit.desiredY != -999) {
			return;
		}

		unit.desiredY = ChtPosition.randomPositionY_All[unit.side][laneSpawned[unit.side]] + ChtPosition.DEFAULT_CHT_POSITION_Y + unit.laneOffset;

		if (unit.desiredY < MapScroller.top) {
			unit.desiredY = MapScroller.top;
		}
		if (unit.desiredY > MapScroller.top + MapScroller.height) {
			unit.desiredY = MapScroller.top + MapScroller.height;
		}

		// The spawn slot advances per side in round robin and wraps at randomPositionY.length, so
		// each randomPositionY_All row needs at least that many entries.
		laneSpawned[unit.side]++;
		if (laneSpawned[unit.side] > (ChtPosition.randomPositionY.length - 1)) {
			laneSpawned[unit.side] = 0;
		}
	}

	public void placeUnit(BattleUnit unit, int slot, boolean importantReset) {
		layoutUnit(unit, slot);

		int _x = unit.baseX;
		int _y = unit.baseY;

		if (unit != heroes[unit.side]) {
			// Example: baseX 1000 and offsetX 20 give targetX 420; the side's hero gets 78 more,
			// 498.
			unit.targetX = (_x - 600) + unit.laneState.offsetX;
		} else {
			unit.targetX = (_x - 600) + unit.laneState.offsetX + 78;
		}
		unit.targetY = _y + unit.laneState.offsetY;
		if (unit.targetY < MapScroller.top) {
			unit.targetY = MapScroller.top;
		}
		if (unit.targetY > MapScroller.top + MapScroller.height) {
			unit.targetY = MapScroller.top + MapScroller.height;
		}
		unit.desiredY = unit.targetY;

		// Every call sets targets; only an important reset may restart the AI, and never for units
		// in prevState 10 or 15 or for heroes[0].
		if (!importantReset) {
			return;
		}

		if (unit.prevState == 10 || unit.prevState == 15) {
			return;
		}

		if (unit == heroes[0]) {
			return;
		}
		unitAnimator.setMainAI(unit, 13);
	}

	public void clampToLane(BattleUnit unit) {
		int _x;
		int _y;

		// Only unitKind 10 and the boss are pinned to their base position; other kinds keep their
		// current targets.
		if (unit.unitKind == 10 || unit.unitKind == bossId) {
			_x = unit.baseX;
			_y = unit.baseY;
			if (unit != heroes[unit.side]) {
				unit.targetX = (_x - 600) + unit.laneState.offsetX;
			} else {
				unit.targetX = (_x - 600) + unit.laneState.offsetX + 78;
			}
			unit.targetY = _y + unit.laneState.offsetY;
			if (unit.targetY < MapScroller.top) {
				unit.targetY = MapScroller.top;
			}
			if (unit.targetY > MapScroller.top + MapScroller.height) {
				unit.targetY = MapScroller.top + MapScroller.height;
			}
			unit.desiredY = unit.targetY;
		}
	}

	public void setStanding(BattleUnit unit) {
		unit.moveState = 11;
		unitAnimator.setMainAI(unit, 11);
		unit.playAnimation("standing", true, 11);
	}

	// Hits up to count units in range on the attacker's facing side, then the excluded unit itself if it is a hero.
	public final void attackNearbyTargets(BattleUnit attacker, BattleUnit exclude, int damage, int count, int defPenetration) {
		// Fixed room for 14 hits, so count must not be above 14.
		BattleUnit[] hitTargets = {null, null, null, null, null, null, null,
				null, null, null, null, null, null, null};
		boolean hasHits = false;
		int hitIndex = 0;

		ObjectList2<BattleUnit> listEnemy = attacker.childUnits;
		int size = listEnemy.length();
		int hitRange = attacker.attackRange;

		for (int i = 0; i < size; i++) {
			BattleUnit target = listEnemy.get(i);
			// Skips inactive units, the excluded unit, and units in actionState 19.
			if (target.activeFlag == 0 && target != exclude && target.actionState != 19) {
				int targetY = target.y;
				int targetX = target.x;
				boolean validHit = false;
				int distance = attacker.x - targetX;
				// Facing 3 only hits targets at or left of the attacker; any other facing only
				// hits targets at or right of it.
				if (attacker.facing == 3) {
					if (distance < 0) {
						continue;
					}
				} else {
					if (distance > 0) {
						continue;
					}
				}

				if (attacker.x > targetX) {
					if (attacker.y > targetY) {
						// The vertical reach counts only three quarters of hitboxTop; for example
						// a hitboxTop of 40 reaches 30 above attacker.y.
						if (attacker.x - hitRange <= targetX + target.hitboxWidth && attacker.y - attacker.hitboxTop + attacker.hitboxTop / 4 <= targetY) {
							validHit = true;
						}
					} else {
						if (attacker.x - hitRange <= targetX + target.hitboxWidth && attacker.y + attacker.hitboxBottom >= targetY - target.hitboxTop + target.hitboxTop / 4) {
							validHit = true;
						}
					}
				} else {
					if (attacker.y > targetY) {
						if (attacker.x + hitRange >= targetX - target.hitboxWidth && attacker.y - attacker.hitboxTop + attacker.hitboxTop / 4 <= targetY) {
							validHit = true;
						}
					} else {
						if (attacker.x + hitRange >= targetX - target.hitboxWidth && attacker.y + attacker.hitboxBottom >= targetY - target.hitboxTop + target.hitboxTop / 4) {
							validHit = true;
						}
					}
				}

				if (validHit) {
					hitTargets[hitIndex] = target;
					hitIndex++;
					hasHits = true;
				}
			}

			// Runs on every iteration, so the scan stops as soon as count hits have been found.
			if (hitIndex > count - 1) {
				break;
			}
		}

		// Reset so each target gets its order of being hit (0, 1, 2...) as an index.
		hitIndex = 0;
		if (hasHits) {
			for (int i = 0; i < count; i++) {
				if (hitTargets[i] != null && hitTargets[i] != exclude) {
					int damage2 = damage;
					if (attacker.buffTimer > 0) {
						// Buff adds a percentage with integer division; for example 200 damage
						// with buffPercent 25 becomes 250.
						damage2 = damage + attacker.buffPercent * damage / 100;
					}
					attackTarget(attacker, hitTargets[i], damage2, 0, 0, -1, attacker.hitEffectId, attacker.hitSound, hitIndex, 0);
					hitIndex++;
				}
			}
		}

		// The excluded unit is hit after the others, with no range check, and only when its kind
		// is 10.
		if (exclude != null && exclude.kind == 10) {
			int damage2 = damage;
			if (attacker.buffTimer > 0) {
				damage2 = damage + attacker.buffPercent * damage / 100;
			}
			attackTarget(attacker, exclude, damage2, 0, 0, -1, attacker.hitEffectId, attacker.hitSound, hitIndex, 0);
		}
	}

	public void killGroupAll(int groupID) {
		Logger.log("### killGroupAll ### groopID=" + groupID);
		// groupID must be a key of unitGroups; otherwise get returns null and resetCursor fails.
		ObjectList2<BattleUnit> l = unitGroups.get(groupID);
		l.resetCursor();
		while (l.advance()) {
			killUnit(l.current());
			l.moveBack();
		}
	}

	public void onUnitEvent(BattleUnit unit) {
	}

	// Returns -10 when the unit dies from this hit, otherwise 0.
	public final int applyDamageToUnit(BattleUnit unit, int damage, int source, int skillType, int evadeType, int counterType, int isCounterRetaliation, int dodgeRoll, int baseDamage, int critRoll, int overchargePct) {
		if (unit.actionState == 100) {
			return 0;
		}

		// The dodge roll runs before the stun and inactive checks, so a miss shows its effect even
		// on units that would be ignored anyway.
		if (rollHitChance(critRoll, 0, unit.dodgeChance, 0)) {
			drawChtEffect(unit, 0, 0, 0, 0, 0, 0);
			return 0;
		}

		boolean evaded = rollEvade(dodgeRoll, 0, unit.dodgeChance, 0);
		if (evaded) {
			damage = onTutorialCommand(damage, baseDamage, 0, unit.armor);
		}

		if (unit.activeFlag == -1) {
			return 0;
		}

		if (unit.stunned) {
			return 0;
		}

		// Damage is applied only in battlePhase3 5; in any other phase the hit has no effect
		// beyond the evade adjustment.
		if (battlePhase3 == 5) {
			int[] damageResult = calcDamage(null, unit,
					computeDamageBase(unit, null, damage, evadeType), evadeType, counterType, overchargePct);
			int damageDealt = damageResult[0] + damageResult[1];
			// Each hit deals at least 1.
			if (damageDealt < 1) {
				damageDealt = 1;
			}

			if (unit.unitType == 160) {
				// unitType 160 always loses one eighth of maxHp, for example 100 of 800, whatever
				// the computed damage.
				unit.hp -= unit.maxHp / 8;
			} else if (unit.unitType == 107
					&& BattleStageManager.battleType == 1) {
				unit.hp = decrementTurns(unit.maxHp);
			} else {
				unit.hp -= damageDealt;
			}

			updateHpBar(unit);
			if (unit.side == 1) {
				// Energy is granted from the computed damage, not from the HP actually lost.
				addEnergy(damageDealt);
			}
			if (unit.facing == 3) {
				unit.drawEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
			} else {
				unit.drawEffectMirrored(attackEffectSprite, 7, StatTables.allStatTables[1], unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
			}

			if (unit.kind == 10) {
				if (damageResult[1] > 0) {
					if (!evaded) {
						drawChtEffect(unit, damageResult[0], damageResult[1], 0, 1, 1, damageResult[2]);
					} else {
						drawChtEffect(unit, damageResult[0], damageResult[1], 1, 1, 1, damageResult[2]);
					}
				} else {
					if (!evaded) {
						drawChtEffect(unit, damageResult[0], damageResult[1], 0, 0, 1, -1);
					} else {
						drawChtEffect(unit, damageResult[0], damageResult[1], 1, 0, 1, -1);
					}
				}

				// The floor is applied before the death check, so a floor of 1 or more keeps the
				// unit alive.
				if (unit.hpFloor > -1) {
					if (unit.hp < unit.hpFloor) {
						unit.hp = unit.hpFloor;
					}
				}
				// Only kind 10 units are clamped at 0 and killed here; other kinds lose HP but are
				// not killed by this method.
				if (unit.hp < 1) {
					unit.hp = 0;

					// The defeat state is set before killUnit runs.
					if (heroes[0] == unit && battleMode == 0) {
						setExState(-10);
					}

					killUnit(unit);

					return -10;
				} else {
					// reaction to the hit, chosen by push type
					if (source == 12) {
						int counterValue = 100;
						// Resist 3 blocks the counter, any other resist of 0 or more halves the
						// chance, and resist below 0 leaves it at 100%.
						if (unit.resist == 3) {
							counterValue = 0;
						} else if (unit.resist > -1) {
							counterValue = 50;
						}

						boolean ok = MathUtil.rollPercentAlt(counterValue);
						if (ok && unit.counter != 0) {
							if (unit.tryRoll(2, 40, false)) {
								unit.playAnimation("push", false, 7);
								unit.playSound(10, SkillItemData.SKILL_TABLE[10][5], -1);
							}
						}
					} else if (source == 4) {
						applyPushHit(unit, 30);
					} else if (source == 1) {
						boolean chk2 = (unit.resist != 3 && unit.subType != 14) ? true : false;
						if (chk2) {
							boolean ok = unit.tryRoll(1, 25, false);
							if (ok) {
								unit.playAnimation("push", false, 7);
							}
						}
					} else if (source == 6) {
						if (unit.resist != 3) {
							if (unit.unitType != 170) {
								unit.skillActive = true;
								unit.skillTimer = 32;
								unit.applyAnim(unit, 32);
							}
						}
						// unitType 170 gets the skill state even when resist is 3.
						if (unit.unitType == 170) {
							unit.skillActive = true;
							unit.skillTimer = 32;
							unit.applyAnim(unit, 32);
						}
					} else if (source == 7) {
						if (unit.resist != 3) {
							showUnitText(unit, "d22", 0, 0);
							boolean ok = unit.tryRoll(1, 25, false);
							if (ok) {
								unit.playAnimation("push", false, 7);
								// Each successful roll shrinks the body to 55% again, for example
								// 200 becomes 110 and then 60.
								unit.bodyWidth = unit.bodyWidth * 55 / 100;
								unit.bodyHeight = unit.bodyHeight * 55 / 100;
								unit.bodyDepth = unit.bodyDepth * 55 / 100;
							}
						}
					} else if (source == 10) {
						if (unit.resist == 3) {
						} else {
							showUnitText(unit, "d22", 0, 0);
							boolean ok = unit.tryRoll(3, 95, false);
							if (ok) {
								unit.playAnimation("push", false, 7);
								unit.playSound(11, SkillItemData.SKILL_TABLE[11][5], -1);
							}
						}
					} else if (source == 3) {
						if (unit.actionState == 45 || unit.actionState == 19) {
						} else {
							if (unit.resist != 3) {
								boolean ok = unit.tryRoll(1, 20, true);
								if (ok) {
									unit.playAnimation("push", false, 7);
								}
							}
							if (unit.facing == 3) {
								unit.drawEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
							} else {
								unit.drawEffectMirrored(attackEffectSprite, 7, StatTables.allStatTables[1], unit.effectOffsetX * 3 / 10, -unit.effectOffsetY + 5, -1);
							}
						}
					} else if (source == 11) {
						if (unit.resist != 3) {
							boolean yes = hasSkill(unit);
							if (!yes) {
								unit.stunned = false;
								unit.stopped = false;
								unit.playAnimation("push", false, 8);
								unit.pushAnimId = 19;
								unit.pushDuration = 13;
								unit.pushing = true;
								unit.phase = 5;
								unit.pushVariant = 0;
								unit.target = null;
								if (isCounterRetaliation < 100) {
									// skillType is compared with unit.x as a horizontal position;
									// a source to the right pushes the unit left (dir 2, effect at
									// x - 92).
									boolean chk = skillType > unit.x ? true : false;
									if (chk) {
										unit.pushDir = 2;
										unit.setState(4);

										// pushVariant was set to 0 just above, so this branch
										// always runs for source 11.
										if (unit.pushVariant == 0) {
											unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
										}
									} else {
										unit.pushDir = 4;
										unit.setState(3);

										if (unit.pushVariant == 0) {
											unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
										}
									}
								} else if (isCounterRetaliation == 100) {
									unit.pushDir = 2;
									unit.setState(4);
									if (unit.pushVariant == 0) {
										unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
									}
								} else {
									unit.pushDir = 4;
									unit.setState(3);
									if (unit.pushVariant == 0) {
										unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
									}
								}

								// Power below baseRange + 15 gets that amount plus a seeded random
								// amount added, for example baseRange 40 and pushPower 10 give 65
								// plus the roll. It is capped at 500.
								if (unit.pushPower < unit.baseRange + 15) {
									unit.pushPower += unit.baseRange + 15 + MathUtil.nextSeededNonNegative(3);
								}
								if (unit.pushPower > 500) {
									unit.pushPower = 500;
								}
							}
						} else {
							applyPushHit(unit, 30);
						}
					} else if (source == 5 || source == 8 || source == 9) {
						if (unit.resist != 3) {
							boolean yes2;

							// A unit already in a combo gets the light push instead, except for
							// source 9.
							if (unit.comboCount != 0 && source != 9) {
								applyPushHit(unit, 30);
							} else {
								yes2 = hasSkill(unit);
								if (!yes2) {
									unit.stunned = false;
									unit.stopped = false;
									if (!unit.enraged) {
										unit.playAnimation("push2", false, 8);
										unit.pushAnimId = 34;
										unit.pushDuration = 20;
									} else {
										if (MathUtil.rollPercentAlt(60)) {
											unit.playAnimation("push2", false, 8);
										} else {
											unit.playAnimation("push3", false, 9);
										}
										unit.pushAnimId = 34;
										unit.pushDuration = 20;
									}
									unit.pushing = true;
									unit.phase = 5;
									unit.pushVariant = 1;

									// Source 9 uses animation id 39 and drops the current target.
									if (source == 9) {
										unit.pushAnimId = 39;
										unit.pushDuration = 20;
										unit.target = null;
									}

									if (isCounterRetaliation < 100) {
										boolean chk3 = skillType > unit.x ? true : false;
										if (chk3) {
											unit.pushDir = 2;
											unit.setState(4);
											// pushVariant is 1 in this block, so only the effect
											// 14 branches at ±160 run here.
											if (unit.pushVariant == 0) {
												unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
											} else {
												unit.spawnEffect(battleEffects, 14, StatTables.allStatTables[14], unit.x - 160, unit.y, -1, true);
											}
										} else {
											unit.pushDir = 4;
											unit.setState(3);
											if (unit.pushVariant == 0) {
												unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
											} else {
												unit.spawnEffect(battleEffects, 14, StatTables.allStatTables[14], unit.x + 160, unit.y, -1);
											}
										}
									} else if (isCounterRetaliation == 100) {
										unit.pushDir = 2;
										unit.setState(4);
										if (unit.pushVariant == 0) {
											unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x - 92, unit.y, -1, true);
										} else {
											unit.spawnEffect(battleEffects, 14, StatTables.allStatTables[14], unit.x - 160, unit.y, -1, true);
										}
									} else {
										unit.pushDir = 4;
										unit.setState(3);
										if (unit.pushVariant == 0) {
											unit.spawnEffect(battleEffects, 13, StatTables.allStatTables[13], unit.x + 92, unit.y, -1);
										} else {
											unit.spawnEffect(battleEffects, 14, StatTables.allStatTables[14], unit.x + 160, unit.y, -1);
										}
									}

									if (unit.pushPower < unit.baseRange + 15) {
										unit.pushPower += unit.baseRange + 15 + MathUtil.nextSeededNonNegative(3);
									}
									if (unit.pushPower > 500) {
										unit.pushPower = 500;
									}
								}
							}

							// Source 8 shows its text whenever resist is not 3, even when the push
							// did not happen.
							if (source == 8) {
								showUnitText(unit, "d18", 0, 0);
							}
						} else {
							applyPushHit(unit, 30);
						}
					}
				}
			}
		}

		return 0;
	}
}
