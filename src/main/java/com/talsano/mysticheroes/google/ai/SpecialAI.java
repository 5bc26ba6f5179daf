package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;

/**
 * AI behavior for units that pick an attack pattern from the leader's HP and the
 * positions of other units.
 *
 * <p>Choices:</p>
 * <ul>
 *   <li>Leader HP below 30% on the first pattern: pattern 3</li>
 *   <li>Another unit within 440px: pattern 0</li>
 *   <li>Unit near the view center: pattern 1</li>
 *   <li>Leader HP below 1: pattern 2, once</li>
 * </ul>
 *
 * @see UnitBehavior
 */
public class SpecialAI extends UnitBehavior {

	private int phase;
	private static final int STATE_NONE = -1;
	private static final int MODE_IDLE = 0;
	private static final int MODE_MOVE = 1;
	private static final int MODE_ATTACK = 2;
	private static final int MODE_SKILL = 3;

	public SpecialAI() {
		super();
	}

	@Override
	public void updateUnit(BattleUnit nCht) {
		if (nCht.mainAI == 0) {
			nCht.actionDelay = 0;
			nCht.mainAI = 11;
			phase = 1;
		} else if (nCht.mainAI == 11) {
			int ai = chooseAction(nCht);

			// Acts only when actionDelay is 0. Each attack pattern then waits 770 px-frames plus a
			// random extra; with no choice it waits actionInterval + 50.
			if (nCht.actionDelay == 0) {

				ai = chooseAction(nCht);
				if (ai == STATE_NONE) {
					nCht.actionDelay = nCht.actionInterval + 50;
				} else if (ai == MODE_MOVE) {
					nCht.actionDelay = MathUtil.nextSeededNonNegative(100) + 500 + 270;
					nCht.setAnimation("attack", false, 0);
					nCht.spawnEffect(1000, nCht, 0);
					nCht.castTimer = 200;
				} else if (ai == MODE_IDLE) {
					nCht.actionDelay = MathUtil.nextSeededNonNegative(100) + 500 + 270;
					nCht.setAnimation("attack", false, 0);
					nCht.spawnEffect(1000, nCht, 1);
					nCht.castTimer = 200;
				} else if (ai == MODE_ATTACK) {
					nCht.actionDelay = MathUtil.nextSeededNonNegative(100) + 500 + 270;
					nCht.setAnimation("attack", false, 0);
					nCht.spawnEffect(1000, nCht, 3);
					nCht.castTimer = 200;
				}
			}

			// The leader-dead pattern (effect 2) fires once. Setting phase to -1 also disables the
			// low-HP check in chooseAction.
			if (phase == 1) {
				if (getMode(nCht) == MODE_SKILL) {
					phase = STATE_NONE;
					nCht.setAnimation("attack", false, 0);
					nCht.spawnEffect(1000, nCht, 2);
					nCht.castTimer = 200;
				}
			}
		}
	}

	private int getMode(BattleUnit nCht) {
		if (GameConfig2.heroes[0].hp < 1) {
			return MODE_SKILL;
		}
		return STATE_NONE;
	}

	private int chooseAction(BattleUnit nCht) {
		int ai = STATE_NONE;
		// Priority order: the low-HP check first, then any other unit within 440 px, then view
		// centre. For example, maxHp 1000 triggers below 300, using integer division.
		if (phase == 1) {
			if (GameConfig2.heroes[0].hp >= (GameConfig2.heroes[0].maxHp * 30) / 100) {
				// leader HP high enough: choose by distance
			} else {
				return MODE_ATTACK;
			}
		}
		// Near centre means within 540 px of scrollX + 640.
		if (Math.abs(MapScroller.scrollX + 640.0F - nCht.x) < 540.0F) {
			ai = MODE_IDLE;
		}
		ObjectList2<BattleUnit> units = GameConfig2.allUnits;
		int total = units.length();
		for (int i = 0; i < total; i++) {
			BattleUnit enemy = units.get(i);
			// This checks every unit in allUnits except itself, not only enemies.
			if (enemy != nCht) {
				if (Math.abs(enemy.x - nCht.x) < 440) {
					return MODE_MOVE;
				}
			}
		}
		return ai;
	}
}
