/*
 * Moves a summoned unit through a pop-up arc beside heroes[0], stepping on popupState. On the
 * first update (state -1) it places the unit, picks a rise speed and takes a landing row from a
 * shared rotating slot. State 0 rises while speed drops by 5 a frame, and state 1 falls until
 * destY. It then restores the unit's normal speeds from ChtData and hands it to main AI 10. State
 * 2 counts dieTimer down, then removes the unit and spawns an effect and an explosion at its spot.
 * The sideways drift follows WalkAttackAI.attackCount.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.MathUtil;

/**
 * AI behavior for summoned units that pop out next to the hero.
 *
 * <p>The unit rises with decelerating speed, falls down to its landing row and then
 * switches to main AI 10. In state 2 it counts down and is removed.
 *
 * @see UnitBehavior
 * @see BattleUnit
 */
public class PopupEffectAI extends UnitBehavior {

	private static final int STATE_RISE = 0;
	private static final int STATE_FALL = 1;
	private static final int STATE_DIE = 2;
	public static final int NONE = -1;

	private static final int BASE_OFFSET = 35;
	private static final int STEP = 5;
	/**
	 * These are multipliers of DIST_Y, so consecutive summons land on rows 0, +2, -1, +1, -2
	 * around the default row.
	 */
	private static final int[] slotOffsets = new int[]{0, 2, -1, 1, -2};
	/**
	 * slotIndex is static, so every summon shares one rotation. The reset below uses STATE_RISE
	 * only because it equals 0.
	 */
	public static int slotIndex;

	@Override
	public void updateUnit(BattleUnit nCht) {
		int offset;
		if (nCht.popupState == NONE) {
			// offset sets both the start height and the first rise speed. Example for unitId 12
			// with offset 40: the speeds 40, 35, ..., 5 lift the unit 180 px over 8 frames before
			// it starts falling.
			offset = BASE_OFFSET + MathUtil.nextSeededNonNegative(20);
			if (nCht.unitId == 12) {
				if (WalkAttackAI.attackCount != 1) {
					nCht.x = GameConfig2.heroes[0].x + 40 + MathUtil.nextSeededIntAlt(10);
				} else {
					nCht.x = GameConfig2.heroes[0].x - 80 - MathUtil.nextSeededIntAlt(10);
				}
				nCht.y = GameConfig2.heroes[0].y - 118 + offset;
				nCht.moveSpeed = offset;
			} else {
				if (GameConfig2.heroes[0].facing == 4) {
					nCht.x = GameConfig2.heroes[0].x + 45 + MathUtil.nextSeededIntAlt(10);
				} else {
					nCht.x = GameConfig2.heroes[0].x - 45 - MathUtil.nextSeededIntAlt(10);
				}
				nCht.y = GameConfig2.heroes[0].y + offset - 25;
				nCht.moveSpeed = offset + 20;
			}
			nCht.targetState = NONE;
			nCht.popupState = STATE_RISE;
			// The post-increment reads the current slot before advancing. Seeded jitter is added,
			// then the row is clamped into the band from chtBaseY to chtBaseY + chtHeight.
			nCht.destY = ChtPosition.DEFAULT_CHT_POSITION_Y + (slotOffsets[slotIndex++] * ChtPosition.DIST_Y) + MathUtil.nextSeededIntAlt(30);
			if (nCht.destY < MapScroller.chtBaseY) {
				nCht.destY = MapScroller.chtBaseY;
			}
			if (nCht.destY > MapScroller.chtBaseY + MapScroller.chtHeight) {
				nCht.destY = MapScroller.chtBaseY + MapScroller.chtHeight;
			}
			// Wrapping after index 4 keeps the next read inside the five-entry table.
			if (slotIndex > 4) {
				slotIndex = STATE_RISE;
			}
		}

		if (nCht.popupState == 0) { // to up

			nCht.y = nCht.y - nCht.moveSpeed;
			nCht.moveSpeed = nCht.moveSpeed - STEP;
			if (WalkAttackAI.attackCount != 1) {
				nCht.x = nCht.x + STEP;
			} else {
				nCht.x = nCht.x - STEP;
			}
			GameConfig2.moveNodeToLayer(nCht, 1);
			// The unit moves from layer 1 to layer 2 on the frame its speed reaches zero.
			if (nCht.moveSpeed <= 0) {
				nCht.popupState = STATE_FALL;
				GameConfig2.removeFromLayer(nCht);
				GameConfig2.addToLayer(nCht, 2);
			}
		} else if (nCht.popupState == STATE_FALL) { // fall

			nCht.y = nCht.y + nCht.moveSpeed;
			nCht.moveSpeed = nCht.moveSpeed + STEP;
			// Fall speed grows by 5 a frame and is capped at 35.
			if (nCht.moveSpeed > BASE_OFFSET) {
				nCht.moveSpeed = BASE_OFFSET;
			}
			if (WalkAttackAI.attackCount != 1) {
				nCht.x = nCht.x + STEP;
			} else {
				nCht.x = nCht.x - STEP;
			}
			GameConfig2.moveNodeToLayer(nCht, 2);
			// y is snapped to destY so the landing row is exact and becomes baseY. popupState -99
			// matches none of the branches here, so later calls do nothing.
			if (nCht.y >= nCht.destY) {
				nCht.y = (int) nCht.destY;
				nCht.baseY = nCht.y;
				nCht.moveSpeed = ChtData.CHT_DATA_ALL[nCht.unitId][6];
				nCht.runSpeed = ChtData.CHT_DATA_ALL[nCht.unitId][7];
				// Both paths are the same except that summonType 10 also sets hp to -4444.
				if (nCht.summonType == 10) {
					AIManager.getInstance().setMainAI(nCht, 10);
					nCht.targetState = 0;
					nCht.popupState = -99;
					nCht.hp = -4444;
				} else {
					AIManager.getInstance().setMainAI(nCht, 10);
					nCht.targetState = 0;
					nCht.popupState = -99;
				}
			}
		} else if (nCht.popupState == STATE_DIE) { // to die
			nCht.dieTimer--;
			nCht.x += 2;
			if (nCht.dieTimer == 5) {
			}
			// On the frame dieTimer reaches 0 the unit is removed, a 1052 "die" effect is added at
			// its spot, and explode gets its attackPower, 150 and 1 - team.
			if (nCht.dieTimer == 0) {
				GameConfig2.getInstance().removeUnit(nCht);
				GameConfig2.getInstance().addUnitWithFlag(1052, "die", false, 10, nCht.x, nCht.y, 2, 0, 0);
				GameConfig2.getInstance().explode(nCht, nCht.x, nCht.y, nCht.attackPower, 150, 1 - nCht.team);
			}
		}
	}
}
