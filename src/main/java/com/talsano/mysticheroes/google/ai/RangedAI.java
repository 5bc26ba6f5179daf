/*
 * Places a ranged unit on its first update and, during battlePhase 5, lets it act at most once per
 * cooldown. The first call (mainAI 0) sets mainAI 11, puts the unit 500 px left of the map's right
 * edge at y 512 and loads cooldownMax from ChtData column 22. Later calls count cooldown down.
 * When it drops below zero, findTarget acts on the first enemy within 500 px on x. skillCounter
 * and spellState are static, so every RangedAI shares them.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.ObjectList2;

/**
 * AI behavior for ranged combat units that attack enemies within range.
 *
 * <p>This AI periodically scans for enemies within short or long range and attacks the first
 * one found. At short range a skill may be used at fixed intervals.</p>
 *
 * @see UnitBehavior
 */
public class RangedAI extends UnitBehavior {

	// AI States
	public static final int STATE_IDLE = 0;
	public static final int STATE_ATTACK = 1;
	public static final int STATE_SKILL = 2;

	// Skill cycle counters
	public static int spellTimer;
	public static int spellState;
	public static int skillCounter;
	public static final int SKILL_INTERVAL = 6;

	// Detection ranges
	private static final int SHORT_RANGE = 150;
	private static final int LONG_RANGE  = 500;

	// Cooldown tracking
	private int cooldown;
	/**
	 * This default is replaced on the first update.
	 */
	private int cooldownMax = 66 * 15;

	public RangedAI() {
		super();
	}

	private void onInit(BattleUnit nCht) {
		if (GameConfig2.battlePhase == 5) {
		}
	}

	@Override
	public void updateUnit(BattleUnit nCht) {
		if (nCht.mainAI == 0) {
			nCht.mainAI = 11;
			cooldown = 0;
			onInit(nCht);
			skillCounter = SKILL_INTERVAL;
			int chtId = nCht.unitId;
			spellState = 1;
			cooldownMax = ChtData.CHT_DATA_ALL[chtId][22];
			nCht.x = MapScroller.mapWidth - 500;
			nCht.y = 512;
		} else if (nCht.mainAI == 11) {
			if (GameConfig2.battlePhase == 5) {
				cooldown--;
				if (cooldown < 0) {
					cooldown = 0;
					findTarget(nCht);
				}
			}
		}
	}

	/**
	 * Always returns false. Its effect is only the animation, isReady and the cooldown reset.
	 */
	boolean findTarget(BattleUnit nCht) {
		ObjectList2<BattleUnit> enemies = nCht.enemies;
		int total = enemies.length();
		for (int i = 0; i < total; i++) {
			BattleUnit enemyCht = enemies.get(i);
			boolean playerAction = false;
			boolean doSkill = false;
			int xDist = Math.abs(enemyCht.x - nCht.x);
			if (xDist < SHORT_RANGE) {
				doSkill = false;
				// Only enemies within 150 px advance skillCounter. Starting from 6, the sixth
				// close scan reaches 0, resets to 6 and plays "skill" instead of "attack".
				if (skillCounter > 0) {
					skillCounter--;
					if (skillCounter == 0) {
						skillCounter = SKILL_INTERVAL;
						doSkill = true;
						playerAction = true;
					}
				}
				System.out.println("## 1 ST_RANGE ## enemyCht.chtID=" + enemyCht.unitId + " enemyCht.x=" + enemyCht.x + " nCht.x=" + nCht.x);
				playerAction = true;
			} else if (xDist < LONG_RANGE) {
				playerAction = true;
				System.out.println("## 2 LN_RANGE ## enemyCht.chtID=" + enemyCht.unitId + " enemyCht.x=" + enemyCht.x + " nCht.x=" + nCht.x);
			}
			if (playerAction) {
				if (!doSkill) {
					nCht.setAnimation("attack", false, 0);
				} else {
					nCht.setAnimation("skill", false, 5);
				}
				nCht.isReady = false;
				cooldown = cooldownMax;
				// Only the first enemy in range, in list order, triggers an action, and no target
				// is stored.
				break;
			}
		}
		return false;
	}
}
