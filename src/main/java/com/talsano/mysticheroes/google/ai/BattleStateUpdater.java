/*
 * Runs one combat tick for a battle unit, chosen by its combatPhase. If the target check fails,
 * the unit stops and resets to phase 0; otherwise phases 1 and 2 engage with a queued skill
 * pattern or an attack, phase 3 counts down skillTimer and phase 4 keeps moving into contact.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;

public class BattleStateUpdater extends UnitBehavior {

	@Override
	public void updateUnit(BattleUnit unit) {
		BattleUnit target = unit.target;
		// The unit keeps acting only on a target in state 10 during an active skill phase with an
		// effect set, or while refreshTarget reports a new target. Otherwise its phase resets to 0.
		if (!((target!=null && target.lifeState==10 && unit.combatPhase!=0 && target.effectId!=-1) || UnitMovement.getInstance().refreshTarget(unit)!=0)) {
			Patrol.stop(unit);
			unit.combatPhase = 0;
			if (unit.unitId==70 && unit.skillMode==2) {
				unit.skillMode = 6;
			}
			
			if(unit.aiMode == 10 && unit.team != 1){
				if(unit.linkCount==0){

					// This flag makes the next successful tryEngage in phase 1 or 2 turn the unit
					// to face the target once.
					unit.approachFlag = 1;
				}

			}
			return;
		}
		
		if (unit.combatPhase==2 || unit.combatPhase==1) {
			
			if (UnitMovement.getInstance().tryEngage(unit, target)) {
				if (unit.approachFlag == 1) {
					unit.approachFlag=-1;
					// For example, target.x 900 and unit.x 300 differ by 600, which is at least
					// 520, so this tick ends without attacking.
					if(Math.abs(unit.target.x-unit.x)>=520){
						return;
					}else{
						Patrol.faceTarget(unit, target);
					}
				}
				// The cooldown call runs only when no skill is queued; the unit acts when a skill
				// is queued or the call returns false.
				if (unit.queuedSkill>=1 || !GameConfig2.getInstance().updateAttackCooldown(unit, false)) {
					if (unit.queuedSkill>0) {
						unit.queuedSkill=0;
						int pattern = SkillManager.getSkillValueA(unit.unitId, 3);
						unit.hitCount=0;
						unit.casting = false;
						unit.startPattern(pattern);
					} else {
						if (unit.attackCooldown==0) {
							unit.beginAttack();
						} else {
							if (!unit.tryAttack(target)) {
								UnitMovement.getInstance().moveIntoContact(unit, target);
							}
						}
					}
				}
				
			} else {
				if (unit.queuedSkill >= 1 || !GameConfig2.getInstance().updateAttackCooldown(unit, true)) {
					if (unit.combatPhase != 3) {
						if (UnitMovement.getInstance().moveIntoContact(unit, target)) {
							if (unit.queuedSkill>0) {
								unit.queuedSkill=0;
								int pattern = SkillManager.getSkillValueA(unit.unitId, 3);
								unit.casting = false;
								unit.startPattern(pattern);
								return;
							}
							
							if (unit.attackCooldown==0) {
								unit.beginAttack();
								return;
							}
						}
					}
				}
			}
			return;
		}
		
		if (unit.combatPhase==3) {
			// The timer is decremented before the test, so a skillTimer of 1 ends the phase on
			// this tick.
			if(--unit.skillTimer<=0) {
				unit.combatPhase = 0;
				if (!UnitMovement.getInstance().tryEngage(unit, target)) {
					Patrol.stop(unit);
				}
			} else {
				if(unit.attackVariant==0){
					unit.setFacing(3);
				}else{
					unit.setFacing(4);
				}
			}
			return;
		}
		
		if (unit.combatPhase==4) {
			UnitMovement.getInstance().moveIntoContact(unit, target);
			if (UnitMovement.getInstance().tryEngage(unit, target)) {
			}

			return;
		}
		
		if (unit.combatPhase==6) {
			return;
		}
		
	}

}
