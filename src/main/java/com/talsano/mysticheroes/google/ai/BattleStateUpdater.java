package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;

public class BattleStateUpdater extends UnitBehavior {

	@Override
	public void updateUnit(BattleUnit unit) {
		BattleUnit target = unit.target;
		// The unit keeps acting only on a target in state 10 during an active skill phase with an
		// effect set, or while Patrol reports an interrupt. Otherwise its phase resets to 0.
		if (!((target!=null && target.state==10 && unit.skillPhase!=0 && target.effectId!=-1) || Patrol.checkInterrupt(unit)!=0)) {
			Patrol.stop(unit);
			unit.skillPhase = 0;
			if (unit.unitId==70 && unit.skillMode==2) {
				unit.skillMode = 6;
			}
			
			// Units in AI mode 10 that are not on side 1 are flagged to approach again once their
			// lock count is 0.
			if(unit.aiMode == 10 && unit.side != 1){
				if(SpecialAI.phase.getLockCount(unit)==0){

					unit.approachFlag = 1;
				}

			}
			return;
		}
		
		if (unit.skillPhase==2 || unit.skillPhase==1) {
			
			if (Patrol.isInRange(unit, target)) {
				if (unit.approachFlag == 1) {
					// The flag is consumed once. At a horizontal gap of 520 or more, the unit does
					// nothing this tick.
					unit.approachFlag=-1;
					if(Math.abs(unit.target.x-unit.x)>=520){
						return;
					}else{
						Patrol.faceTarget(unit, target);
					}
				}
				// A queued skill takes priority, and short-circuiting keeps the picker from
				// running while one is queued.
				if (unit.queuedSkill>=1 || !Patrol.skillPicker.tryUse(unit, false)) {
					if (unit.queuedSkill>0) {
						unit.queuedSkill=0;
						int v = SkillManager.getSkillValue(unit.skillId, 3);
						unit.hitCount=0;
						unit.casting = false;
						unit.useSkill(v);
					} else {
						if (unit.attackCooldown==0) {
							unit.attack();
						} else {
							if (!unit.tryAttack(target)) {
								Patrol.approach(unit, target);
							}
						}
					}
				}
				
			} else {
				if (unit.queuedSkill >= 1 || !Patrol.skillPicker.tryUse(unit, true)) {
					if (unit.skillPhase != 3) {
						if (Patrol.approach(unit, target)) {
							if (unit.queuedSkill>0) {
								unit.queuedSkill=0;
								int v = SkillManager.getSkillValue(unit.skillId, 3);
								unit.casting = false;
								unit.useSkill(v);
								return;
							}
							
							if (unit.attackCooldown==0) {
								unit.attack();
								return;
							}
						}
						Patrol.move(unit);
					}
				}
			}
			return;
		}
		
		if (unit.skillPhase==3) {
			// Counts down once per tick. At 0, the phase ends and the unit stops if the target is
			// out of range.
			if(--unit.skillTimer<=0) {
				unit.skillPhase = 0;
				if (!Patrol.isInRange(unit, target)) {
					Patrol.stop(unit);
				}
			} else {
				if(unit.attackVariant==0){
					Patrol.setAction(unit, 3);
				}else{
					Patrol.setAction(unit, 4);
				}
			}
			return;
		}
		
		if (unit.skillPhase==4) {
			Patrol.approach(unit, target);
			if (Patrol.isInRange(unit, target)) {
			}

			return;
		}
		
		if (unit.skillPhase==6) {
			return;
		}
		
	}

}
