package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.util.Logger;

/**
 * AI behavior for rally units that regroup around the leading unit.
 *
 * <p>When the auto-skill flag is set and the skill slot is ready, the unit tries to cast it.
 * Once its rally timer runs out, the unit is given a new rally position near the leader.</p>
 *
 * @see UnitBehavior
 */
public class RallyAI extends UnitBehavior {

	public RallyAI() {
		super();
	}

	@Override
	public void updateUnit(BattleUnit nCht) {
		if (UnitMovement.getInstance().findTarget(nCht) == 0) {

			nCht.tickCount--;
			if (nCht.skillLock == 0) {
				// Bit 1 of autoFlags enables auto-cast. A unit with controlType 10 under manual
				// control is skipped.
				if (((nCht.autoFlags >> 1) & 1) == 1) {
					if ((nCht.controlType != 10) || !nCht.manualControl) {
						AttackSlot slot = SkillManager.getSkillStateAt(nCht.team, nCht.skillSlot);
						// The ready flag is consumed whether or not the cast starts. On failure
						// the cooldown restarts at 83% of max, e.g. 600 gives 498.
						if (slot.ready) {
							nCht.castCount = 0;
							boolean tryCast = nCht.useSupportSkill(true, -1);
							slot.ready = false;
							slot.queued = false;
							if (tryCast) {
								slot.cooldown = 0;
								// A successful cast ends this frame's update, so the rally
								// countdown waits.
								return;
							} else {
								slot.cooldown = (slot.maxCooldown * 83) / 100;
							}
						}
					}
				}
			}
			// Counts down only for units without a rally slot. It fires once, when the timer drops
			// below 0, re-centring on the leader; afterwards the block stays idle until rallyTimer
			// is set again.
			if (nCht.rallyTimer > -1) {
				if (nCht.rallySlot < 0) {
					nCht.rallyTimer--;
					if (nCht.rallyTimer < 0) {
						nCht.rallyPoint.centerX = GameConfig2.heroes[0].x;
						int colOff = AIManager.getInstance().getSequencer().findRallyColumn(nCht);
						Logger.log(nCht.unitId, 203, "# >>>> 3333 setRallyRePosition #   tCht.mainAI:" + nCht.mainAI + "  tCht.prevMainAI:" + nCht.prevMainAI);
						AIManager.getInstance().getSequencer().setRallyPosition(nCht, colOff, true);
					}
				}
			}
		} else {
			AIManager.getInstance().setMainAI(nCht, 15);
			UnitMovement.getInstance().linkTarget(nCht, nCht.target);
		}
	}

}
