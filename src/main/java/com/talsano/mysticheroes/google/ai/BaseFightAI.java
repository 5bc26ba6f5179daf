/*
 * Routes each unit update by the global exitMode. A value of 0 runs fight. Any value other than
 * 999 hands the unit to a WalkAwayAI. 999 calls the empty update. findCollision walks the unit's
 * enemies list and stops at the first enemy with targetState 0 that is on the chosen side and
 * inside the unit's reach. It stores that enemy in target and returns true.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.util.ObjectList2;

/**
 * Base AI behavior for unit fighting.
 *
 * <p>Subclasses implement {@link #fight(BattleUnit)}; while units leave the battlefield the
 * walk-away behavior is used instead. {@link #findCollision(BattleUnit, int)} finds an enemy
 * within attack reach on one side.</p>
 *
 * @see UnitBehavior
 */
public class BaseFightAI extends UnitBehavior {

	public BaseFightAI() {
		super();
	}

	private WalkAwayAI walkAwayAI;

	@Override
	public void updateUnit(BattleUnit nCht) {
		if (GameConfig2.exitMode == 0) { // normal play
			fight(nCht);
		} else if (GameConfig2.exitMode != 999) { // walking away
			// One WalkAwayAI is made on first use and then reused by this behavior for every unit
			// it walks away.
			if (walkAwayAI == null) {
				walkAwayAI = new WalkAwayAI();
			}
			walkAwayAI.walkAway(nCht);
		} else {

			update();

		}

	}

	private void update() {
	}

	protected void fight(BattleUnit nCht) {

	}

	/**
	 * The range argument only picks a side. Value 3 keeps enemies with x at or left of the unit,
	 * and any other value keeps enemies at or right of it. Reach is attackRange plus half the
	 * enemy's width on x, plus a third of the unit's height and attackRangeY on y. Example: unit x
	 * 200, attackRange 50, enemy x 140, width 20 gives 150 <= 150, so the enemy counts.
	 */
	protected final boolean findCollision(BattleUnit cht, int range) {
		ObjectList2<BattleUnit> enemies = cht.enemies;
		int total = enemies.length();
		for (int i = 0; i < total; i++) {
			BattleUnit enemy = enemies.get(i);
			int y = enemy.y;
			int x = enemy.x;
			int dx = (cht.x - x);
			if (enemy.targetState == 0) {
				if (range == 3) {
					if (dx < 0) {
						continue;
					}
				} else {
					if (dx > 0) {
						continue;
					}
					dx *= -1;
				}
				if (cht.x > x) {

					if (cht.y > y) {
						if (cht.x - cht.attackRange <= x + enemy.width / 2) {
							// For an enemy above the unit, its y must reach at least the unit's
							// top plus a third of the unit's height.
							if (cht.y - cht.height + (cht.height / 3) <= y) {
								cht.target = enemy;
								return true;
							}
						}
					} else {
						if (cht.x - cht.attackRange <= x + enemy.width / 2) {
							if (cht.y + (cht.height / 3) + cht.attackRangeY >= y - enemy.height + (enemy.height / 4)) {
								cht.target = enemy;
								return true;
							}
						}
					}
				} else {
					if (cht.y > y) {
						if (cht.x + cht.attackRange >= x - enemy.width / 2) {
							if (cht.y - cht.height + (cht.height / 3) <= y) {
								cht.target = enemy;
								return true;
							}
						}
					} else {
						if (cht.x + cht.attackRange >= x - enemy.width / 2) {
							if (cht.y + (cht.height / 3) + cht.attackRangeY >= y - enemy.height + (enemy.height / 4)) {
								cht.target = enemy;
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

}
