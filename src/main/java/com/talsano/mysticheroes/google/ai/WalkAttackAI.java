/*
 * Runs a giant unit through two machines: aiState (rise, active, sink) and, while active, mainAI
 * steps. aiState 0 lifts the unit 4 px a frame to DEFAULT_GIANT_POSITION_Y + 10 and ends the
 * frame. In state 10, mainAI 0 sets the unit up, 7777 walks to a fixed x, 11 waits and picks a
 * destination from the static attackCount, 13 walks to destX, and -4444 starts sinking. Waiting
 * and walking call tryAttack, which is gated by attackDelay. attackCount, spellCharges, targetX
 * and homeX are static, so every instance shares them.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;

/**
 * AI behavior for a giant unit that rises into place, walks to positions chosen by
 * {@link #attackCount} and attacks enemies in range, sometimes casting its spell.
 *
 * @see UnitBehavior
 */
public class WalkAttackAI extends UnitBehavior {

	public static final int STATE_IDLE = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_WALK = 2;
	public static final int STATE_ATTACK = 3;
	public static final int STATE_DEAD = 4;

	/**
	 * waitTimer counts the frames left at a stop. playAlert sets it to homeX plus jitter, and a
	 * 7777 arrival sets it to 260.
	 */
	private int waitTimer;
	public static int attackCount;
	private int hitCount;
	// 0 = rising into place, 10 = active, -10 = sinking away
	private int aiState;
	private int attackDelay;
	private int attackCooldown = 0;
	public static int spellId;
	public static int spellCharges;
	public static int targetX;

	/**
	 * This value is loaded into rallyTimer. With attackCount 4 the active stage decrements it each
	 * frame and starts sinking below -100, about 1041 frames after a reload.
	 */
	public static int MOVE_SPEED = 94 * 10;
	/**
	 * homeX is the base wait length used by playAlert. Once any instance sees attackCount 3 or 4
	 * it becomes 245 for all instances.
	 */
	private static int homeX = 40;

	public WalkAttackAI() {
		super();
	}

	/**
	 * Does nothing outside battlePhase 5, so waitTimer keeps its old value.
	 */
	private void playAlert(BattleUnit nCht) {
		if (GameConfig2.battlePhase == 5) {
			waitTimer = homeX + MathUtil.nextSeededNonNegative(30);
			nCht.spawnEffect(330, nCht, 30);
		}
	}

	@Override
	public void updateUnit(BattleUnit nCht) {
		if (aiState == 10) {
			if (attackCount == 4) {
				nCht.rallyTimer--;
				if (nCht.rallyTimer < -100) {
					aiState = -10;
				}
			}
		} else if (aiState == -10) {
			// The unit sinks 4 px a frame and is parked at x -100000 from y 900. This stage
			// returns before the mainAI steps, so it stays there.
			nCht.y = nCht.y + 4;
			if (nCht.y > 900) {
				nCht.y = 900;
				nCht.x = -100000;
			}
			return;
		} else if (aiState == 0) {
			nCht.rallyTimer = MOVE_SPEED;
			nCht.y = nCht.y - 4;
			if (nCht.y < ChtPosition.DEFAULT_GIANT_POSITION_Y + 10) {
				nCht.y = ChtPosition.DEFAULT_GIANT_POSITION_Y + 10;
				aiState = 10;
			}
			return;
		}

		if (nCht.mainAI == 0) {
			nCht.mainAI = 11;
			// Setup resets aiState to 0, so the next frame runs the rise branch once, which snaps
			// y back and reactivates.
			aiState = 0;
			waitTimer = 0;
			attackDelay = 0;
			playAlert(nCht);
			spellId = -1;
			int chtId = nCht.unitId;
			// Column 22 becomes the attackDelay set after each attack.
			spellId = ChtData.CHT_DATA_ALL[chtId][24];
			attackCooldown = ChtData.CHT_DATA_ALL[chtId][22];
			// attackCount 2 resets the shared count to 0 and walks the unit to x 1400 under 7777.
			// After it arrives, it waits 260 frames.
			if (attackCount == 2) {
				attackCount = 0;
				nCht.destX = 1400;
				nCht.mainAI = 7777;
			}
			if ((attackCount == 3) || (attackCount == 4)) {
				// The spawn x is kept as the center for later random destinations.
				targetX = nCht.x;
				homeX = 245;
			}
			nCht.moveType = 3;
			nCht.rallyTimer = MOVE_SPEED;
		} else if (nCht.mainAI == 7777) {
			if (nCht.isReady) {
				if (nCht.x < nCht.destX) {
					nCht.x = nCht.x + nCht.moveSpeed / 10;
					nCht.setAnimation("walk", true, 13);
					if (nCht.x >= nCht.destX) {
						nCht.mainAI = 11;
						waitTimer = 260;
						nCht.setAnimation("standing", true, 11);
					}
				}
				if (nCht.x > nCht.destX) {
					nCht.x = nCht.x - nCht.moveSpeed / 10;
					nCht.setAnimation("walk", true, 13);
					if (nCht.x <= nCht.destX) {
						nCht.mainAI = 11;
						waitTimer = 260;
						nCht.setAnimation("standing", true, 11);
					}
				}
			}
		} else if (nCht.mainAI == 11) {
			if (nCht.isReady) {
				// This branch returns early, so it does its own attackDelay decrement in place of
				// the one at the end.
				if (waitTimer > 0) {
					waitTimer--;
					attackDelay--;
					if (attackDelay < 0) {
						attackDelay = 0;
					}
					tryAttack(nCht);
					return;
				} else {
					if (GameConfig2.battlePhase == 5) {
						if (attackCount == 0) {
							// attackCount 0 follows heroes[0] once it is more than 100 px away,
							// clamped to leftEdgeWidth. attackCount 1 walks with destX unchanged
							// and plays the sound every third pass.
							if (Math.abs(GameConfig2.heroes[0].x - nCht.x) > 100) {
								nCht.destX = GameConfig2.heroes[0].x;
								if (nCht.destX < MapScroller.leftEdgeWidth) {
									nCht.destX = MapScroller.leftEdgeWidth;
								}
								nCht.mainAI = 13; // walk
								nCht.spawnEffect(330, nCht, 31);
								GameConfig2.playEffect(38, 1.0F);
							}
						} else if (attackCount == 1) {
							nCht.mainAI = 13; // walk
							hitCount = hitCount + 1;
							if (hitCount > 2) {
								GameConfig2.playEffect(38, 1.0F);
								hitCount = 0;
							}
						} else if ((attackCount == 3) || (attackCount == 4)) {

							// Destinations are picked in 40 px steps from targetX.
							nCht.destX = targetX + MathUtil.nextSeededIntAlt(9) * 40;
							nCht.mainAI = 13; // walk
							nCht.spawnEffect(330, nCht, 32);
							GameConfig2.playEffect(38, 1.0F);

						}
					}
					if (tryAttack(nCht)) {
						return;
					}
				}
			}
		} else if (nCht.mainAI == 13) {
			if (nCht.isReady) {
				if (nCht.x < nCht.destX) {
					nCht.x = nCht.x + nCht.moveSpeed / 10;
					nCht.setAnimation("walk", true, 13);
					if (nCht.x >= nCht.destX) {
						nCht.mainAI = 11;
						playAlert(nCht);
						nCht.setAnimation("standing", true, 11);
					}
				}
				if (nCht.x > nCht.destX) {
					nCht.x = nCht.x - nCht.moveSpeed / 10;
					nCht.setAnimation("walk", true, 13);
					if (nCht.x <= nCht.destX) {
						nCht.mainAI = 11;
						playAlert(nCht);
						nCht.setAnimation("standing", true, 11);
					}
				}
				tryAttack(nCht);
			}
		} else if (nCht.mainAI == -4444) {
			aiState = -10;
		}

		// Once-per-frame cooldown step, floored at 0.
		attackDelay--;
		if (attackDelay < 0) {
			attackDelay = 0;
		}
	}

	/**
	 * Refuses when heroes[0] is more than 700 px away on x or attackDelay is running; both
	 * attackCount branches use 700. Otherwise it attacks the first enemy that is not null, not
	 * heroes[0], not unitType 100 and closer on x than attackRange.
	 */
	boolean tryAttack(BattleUnit nCht) {
		int leaderDist = Math.abs(GameConfig2.heroes[0].x - nCht.x);
		if (attackCount != 1) {
			if (leaderDist > 700) {
				return false;
			}
		} else {
			if (leaderDist > 700) {
				return false;
			}
		}
		if (attackDelay != 0) {
			return false;
		}

		ObjectList2<BattleUnit> enemies = nCht.enemies;
		int total = enemies.length();
		for (int i = 0; i < total; i++) {
			BattleUnit enemyCht = enemies.get(i);
			if (enemyCht != null) {
				if (enemyCht != GameConfig2.heroes[0]) {

					if (enemyCht.unitType != 100) {
						if (Math.abs(enemyCht.x - nCht.x) < nCht.attackRange) {
							// Start attack
							int skillAttack = 0;
							// A spell needs spellId > -1 and spellCharges > 0, then passes a 75%
							// roll. It sets charges to -1, and the increment below makes that 0.
							// The next attack is then plain, and the one after may cast again.
							if (spellId > -1) {
								if (spellCharges > 0) {
									skillAttack = 1;
									if (MathUtil.rollPercentUnseeded(75)) {
										skillAttack = 1;
									} else {
										skillAttack = 0;
									}
									if (skillAttack == 1) {

										spellCharges = -1;
									}
								}
							}
							// Walking and waiting run only while isReady, so clearing it pauses
							// the unit. attackDelay blocks the next attack until it counts down.
							nCht.isReady = false;
							nCht.actionDelay = 500;
							attackDelay = attackCooldown;
							if (skillAttack == 0) {
								nCht.setAnimation("attack", false, 0);
								GameConfig2.resetBossUnit();
							} else {
								nCht.setAnimation("spell", false, 6);
								GameConfig2.triggerUnitEvent(nCht, spellId, nCht.x);
							}
							spellCharges++;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

}
