package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.audio.SoundConfig;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effect2.EffectManager;
import com.talsano.mysticheroes.google.effect2.ParticleEmitter;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.LaneState;
import com.talsano.mysticheroes.google.effects.SkillItemData;
import com.talsano.mysticheroes.google.effects.SkillTable;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;
import java.util.HashMap;

public class GameConfig2 {
	public static final boolean DEBUG_ENABLED = true;
	public static final int FIELD_WIDTH = 1250;
	public static final int ARENA_WIDTH = 560;

	public static final int POSITION_Y = 439;
	public static final int GRID_SIZE = 8;  
	public static final int ARENA_HEIGHT = 50;
	
	public static float damageScale;
	
	public static ObjectList2<BattleUnit> allUnits;
	public static int battlePhase2;
	public static BattleUnit bossUnit;
	public static BattleUnit[] heroes;
	public static SoundManager soundManager;
	public static int spawnCounter;
	
	public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
	
	public EffectManager overlay;
	
	private int[] tempIndexBuffer;

	public static boolean autoRetreatOn;
	
	public static int BAR_STEP = 5;
	public static boolean flagA = false;
	
	public static boolean isPaused = false;
	public static boolean flagF = false;
	
	private int arrowWidth, arrowHeight;
	
	private HashMap<Integer, LaneState> lanes;
	
	public static float ENERGY_SCALE = 0.75f;
	public static float FRONT_LEFT = 0.66f;
	public static float FRONT_RIGHT = 1.00f;
	public static float attackRatio = 1.2f;
	
	public static final int STATE_IDLE3 = 0;
	
	private static GameConfig2 instance;

	public void playUnitSound(int spriteType, int dataType, int x) {
		float volume = 0.08f;

		// Rule values below 0 mean no sound. Values of 1000 and up pick a random sound from row
		// (value - 1000) of SOUND_IDS.
		int soundId = SoundConfig.SOUND_RULES[dataType][spriteType];

		if (soundId > -1) {
			if (soundId > 999) {
				soundId = SoundConfig.SOUND_IDS[soundId - 1000][MathUtil
						.nextSeededNonNegative(SoundConfig.SOUND_IDS[soundId - 1000].length)];
			}
			
			float scale = 1.0f;
			int diff = Math.abs(x - MapScroller.scrollX);
			
			// far from the view the volume drops by 10% per 100 pixels, but not below 0.08
			if (diff > 1199) {
				diff -= 1200;			
				// The integer division counts whole 100 pixel steps beyond 1200. For example, a
				// distance of 1750 gives 550, then 5 steps, then a volume of 0.5. From a distance
				// of 2200 on, the 0.08 floor applies.
				scale = 1.0f - (diff/100)*0.1f;
				
				if (!(scale<0.08f)) volume = scale;
			} else {
				volume = scale;
			}

			// The volume is set on item 0 of the group right after it starts.
			soundManager.playGroupItem(soundId, 0);
			soundManager.setGroupItemVolume(soundId, 0, volume);
		}
	}
	

	public static void playEffect(int num, float scale) {
		soundManager.playGroupItem(num, 0);
		soundManager.setGroupItemVolume(num, 0, scale);
	}

	public static int getUnitId(BattleUnit unit) {
		return unit.unitId;
	}

	public void jumpUnit(BattleUnit m, int jumpHeight, int x, int jumpDistance) {
		if (m.teamId != 10)
			return;
		m.canMove = false;
		m.ccState = -1;
		m.jumpHeight = jumpHeight;
		m.setAnimation("jump2", false, 14);
		m.onGround = false;
		m.airborne = true;
		// The unit leaves its current layer before joining layer 3.
		removeFromLayer(m);
		addToLayer(m, 3);
		// Positive distance when the unit is right of x, negative when it is left of x or at x.
		if (m.x > x)
			m.jumpDistance = jumpDistance;
		else 
			m.jumpDistance = -jumpDistance;
		
	}
	public void showUnitText(BattleUnit unit, String effectId, int offsetY, int amount) {
		ParticleEmitter.ActorEffect e = overlay.get(effectId).obtain();
		e.offsetY = offsetY;
		e.x = unit.x;
		unit.addEffect(e);
	}
	
	public void onStart() {
	}

	public final void applyGroupEffects(BattleUnit source, int pivotX, int pivotY, int[] attackData,
			int range, int groupId, int maxTargets, int effectId, int effectId2, int damage) {
		// groupId must have a list in unitGroups. Indices 0 to 3 of attackData are skill ids, with
		// -1 meaning empty, index 4 is the skill type and index 5 is the crit flag.
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		int skillType = attackData[4];
		int critFlag = attackData[5];
		int listSize = targets.length();
		int hitCount = 0;
		int startIndex = 0;
		BattleUnit excluded = null;
		// a target count above 899 also applies the effects to the source itself
		if(maxTargets > 899) {
			maxTargets -= 900;
			excluded = source;
		}
		// With more targets than allowed, the scan starts at a random offset and does not wrap, so
		// units before that offset are never hit. The source is skipped in the loop so it is hit
		// only once, afterwards.
		if (listSize > maxTargets)
			startIndex = MathUtil.nextSeededNonNegative(listSize - maxTargets);
		BattleUnit target;
		for (int i = 0; i < 4; i++) {
			if (attackData[i] > -1) {
				if (SkillTable.SKILLS[attackData[i]][2] == 4) {
					break;
				}
			}
		}

		// A plain count of 0, or exactly 900, hits no other targets. For example, 902 hits up to
		// two others plus the source.
		if (maxTargets > 0) {
			for (int i = startIndex; i < listSize; i++) {
				target = targets.get(i);
				if (target.ccState != 0 ||
						target.state == 19 
						|| Math.abs(pivotX - target.x) >= range
						|| target == excluded)
					continue;

				for (int j = 0; j < 4; j++) { 
					if (attackData[j] > -1) {
						target.applySkill(source.unitId, 
								attackData[j], 
								skillType, 0, false, critFlag, damage);
					}
				}
				
				if (++hitCount >= maxTargets)
					break;
			}
		}
		
        if (excluded != null) {
			for (int i = 0; i < 4; i++) {
				if (attackData[i] > -1) {
					// Effects on the source are credited to the source's own unit id.
					excluded.applySkill(excluded.unitId, attackData[i],
							skillType, 0, false, critFlag,
							damage);
				}
			}
		}
		
		if (effectId != -1) playEffect(effectId, 1);
	}

	public final void applyGroupDamage(BattleUnit source, int pivotX, int pivotY,
			int damageType, int range, int groupId, int maxTargets,
			int effectId, int damage) {
		
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		// The crit flag comes from column 5 of the skill value table.
		int critFlag = SkillItemData.SKILL_VALUES[damageType][5];
		int listSize = targets.length();
		int hitCount = 0;
		BattleUnit excluded = null;
		// a target count above 899 also damages the source itself
		if(maxTargets > 899) {
			maxTargets -= 900;
			excluded = source;			
		}
		int startIndex = 0;

		if (listSize > maxTargets) {
			startIndex = MathUtil.nextSeededNonNegative(listSize - maxTargets);
		}

		BattleUnit target;
		for (int i = startIndex; i < listSize; i++) {
			target = targets.get(i);
			if (target.ccState == 0 &&
					target.state != 19 
					&& Math.abs(pivotX - target.x) < range
					&& target != excluded) {

				target.applyDamage(damageType, critFlag, damage, true);
				
				if (++hitCount > maxTargets)
					break;
			}
		}
		
        if (excluded != null) excluded.applyDamage(damageType, critFlag, damage, false);

        if (effectId != -1) playEffect(effectId, 1);
	}

	public final void attackNearestInRange(int pivotX, int pivotY, int damageType,
			int range, int groupId, int count, int effectId, int damage) {
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		int critFlag = SkillItemData.SKILL_VALUES[damageType][5];
		int bestHpRatio = 100000;
		BattleUnit priorityTarget = null;
		BattleUnit target;
		int listSize = targets.length();
		for (int i = 0; i < listSize; i++) {
			target = targets.get(i);
			if (target.ccState == 0 &&
					target.state != 19) {
				if (Math.abs(pivotX - target.x) < range) {
					// Picks the unit with the lowest whole HP percentage, not the closest one. For
					// example, 45 of 200 HP counts as 22. Ties keep the earlier unit.
					int hpRatio = 100 * target.hp
							/ target.maxHp;
					if (hpRatio < bestHpRatio) {
						priorityTarget = target;
						bestHpRatio = hpRatio;
					}
				}
			}
		}
		if (priorityTarget != null) {
			priorityTarget.applyDamage(damageType, critFlag, damage, true);
			if (effectId != -1) playEffect(effectId, 1);
		}
	}

	public final void attackWithSkill(BattleUnit source, int damageType, int effectId, int power) {
		source.applyDamage(damageType, SkillItemData.SKILL_VALUES[damageType][5], power, true);
		if (effectId != -1) playEffect(effectId, 1);
	}

	public final void buffGroupTargets(int pivotX, int pivotY, int skillType,
			int range, int groupId, int triggerPercent, int chtGroup,
			int effectId) {
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		int critFlag = SkillItemData.SKILL_VALUES[skillType][5];
		int targetCount = targets.length();
		// With fewer than five units in the group, every eligible unit is affected.
		if (targetCount < 5)
			triggerPercent = 100;
		BattleUnit target;
		for (int i = 0; i < targetCount; i++) {

			target = targets.get(i);
			if (target.ccState == 0 &&
					target.state != 19) {
				if (Math.abs(pivotX - target.x) < range) {
					if (MathUtil.rollPercentAlt(triggerPercent)) {
						int chtId = target.chtId;
						
						int[] group = SkillItemData.CHT_GROUPS[chtGroup];
						boolean found = false;
						for (int j = 0; j < group.length; j++) {
							if (chtId == group[j]) {
								found = true;
								break;
							}
						}

						// only characters of the given group are affected
						if (found) {
							Logger.log("GameManager!!! 여기가 걸려서는 절대 안된다!!!!");
							target.applyDamage(skillType, critFlag, 0, true);
						}

					}
				}
			}
		}
		if (effectId != -1) playEffect(effectId, 1);
	}

	public final void damageNearbyEnemies(int pivotX, int pivotY, BattleUnit source,
			int damageType, int rangeX, int rangeY, int groupId, int effectId) {
		ObjectList2<BattleUnit> targets = unitGroups.get(groupId);
		BattleUnit target;
		int targetCount = targets.length();
		for (int i = 0; i < targetCount; i++) {
			target = targets.get(i);
			if (target != null) {
				if (target.state != 30 &&
						target.state != 100 &&
						target.state != 19) {
					
					if (Math.abs(pivotX - target.x) < rangeX) {
						if (Math.abs(pivotY - target.y) < rangeY) {
							// -10: the target was removed from the list
							if (attackUnit(source, target, damageType, 0, 0,
									-1, effectId, 0, 0, 1) == -10) {
								targetCount--;
								i--;
							}
						}
					}
				}
			}
		}
	}

	public final void attackGroupInRange(BattleUnit source, int pivotX, int pivotY,
			int damageType, int range, int groupId) {
		ObjectList2<BattleUnit> enemyList = unitGroups
				.get(groupId);
		int enemyCount = enemyList.length();
		BattleUnit currentEnemy;
		for (int i = 0; i < enemyCount; i++) {
			currentEnemy = enemyList.get(i);
			if (currentEnemy.state != 30 && currentEnemy.subState != 10 &&
					Math.abs(pivotX - currentEnemy.x) < range) {
				// -10: the target was removed from the list
				if (attackUnit(source, currentEnemy, damageType, 0, 0, -1,
						-1, 0, 0, 1) == -10) {
					enemyCount--;
						i--;
				}
			}
		}
	}

	private int squaredDistance(int x, int y) {
		return x * x + y * y;
	}

	public void linkUnit(BattleUnit parent, BattleUnit child) {
		child.linkCount++;
		parent.linkedUnit = child;
	}

	public boolean healLowestAlly(int groupId, int pivotX, int range,
			int hpPercent) {
		ObjectList2<BattleUnit> units;
		BattleUnit best = null;
		int bestHpRatio = 100000;
		int candidateCount = 0, listSize;
		units = getUnitList(groupId);
		listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit.hp < unit.maxHp) {
				if (Math.abs(pivotX - unit.x) < range) {
					int hpRatio = 100 * unit.hp
							/ unit.maxHp;
					if (hpRatio < bestHpRatio) {
						best = unit;
						bestHpRatio = hpRatio;
					}
				}
			} else if (Math.abs(pivotX - unit.x) < range) {
				// Indices of full-HP units in range, capped at the buffer length.
				if (candidateCount < tempIndexBuffer.length)
					tempIndexBuffer[candidateCount++] = i;
			}
		}
		if (best != null) {
			// Heals a share of the unit's own max HP. For example, maxHp 800 at 25% gives 200.
			healUnit(best, best.maxHp
					* hpPercent / 100);
			return true;
		} else if (candidateCount > 0) {
			// nobody is hurt: heal a random unit in range by 12% of a randomly picked unit's max HP
			BattleUnit hpSource = units.get(tempIndexBuffer[MathUtil
					.nextSeededNonNegative(candidateCount)]);
			healUnit(units.get(tempIndexBuffer[MathUtil
					.nextSeededNonNegative(candidateCount)]), hpSource.maxHp
					* 12 / 100);
			return true;
		} else
			return false;
	}
	
	public boolean hasAllyInRange(int groupId, int pivotX, int range) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			// True on the first unit within range; an empty list gives false.
			if(Math.abs(pivotX - units.get(i).x) < range) {
				return true;
			}
		}
		return false;
	}

	public BattleUnit findWeakestAlly(BattleUnit self, int groupId,
			int pivotX, int range, int hpThresholdPercent) {
		ObjectList2<BattleUnit> units;
		BattleUnit best = null;
		int bestHpRatio = 100000;
		units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit != self && unit.hp < unit.maxHp) {
				if (Math.abs(pivotX - unit.x) < range) {
					int hpRatio = 100 * unit.hp
							/ unit.maxHp;
					if (hpRatio < bestHpRatio) {
						best = unit;
						bestHpRatio = hpRatio;
					}
				}
			}
		}
		return best;
	}

	public BattleUnit findNearestUnitInLane(BattleUnit self, int groupId,
			int maxDistance) {
		ObjectList2<BattleUnit> units;
		BattleUnit nearest = null;
		int nearestDistance = 1000000;
		units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit.ccState == 0) {
				// Only horizontal distance counts, and it must be strictly below maxDistance. Ties
				// keep the earlier unit.
				int distance = Math.abs(self.x - unit.x);
				if (distance < maxDistance) {
					if (distance < nearestDistance) {
						nearest = unit;
						nearestDistance = distance;
					}
				}
			}
		}
		return nearest;
	}

	public final void healUnit(BattleUnit target, int amount) {
        // Only units of team 10 can be healed here.
        if (target.teamId == 10) {
			// The hero callback gets the requested amount, not what is left after the clamp to
			// maxHp.
			if (target == heroes[0])
				instance.onHeroHealed(amount);
			target.hp += amount;
			if (target.hp > target.maxHp) 
				target.hp = target.maxHp;
			playAttackEffect(target, amount);
			playEffect(32, 1);
		}
	}
	
	public final void setUnitHpPercent(BattleUnit target, int hpPercent, int mode) {
		if(target.teamId == 10) {
			
			// Only raises HP, never lowers it. For example, maxHp 1000 at 30% is 300, so a unit at
			// 450 keeps 450 while one at 200 goes to 300.
			int amount = target.maxHp * hpPercent / 100;
			if(amount > target.hp) {
				target.hp = amount;
			}
			// Mode 10 shows the target amount even when HP did not change.
			if(mode == 10) {
				showValueEffect(target, amount, 0, 2, 0, 1, -1);
			}
		}
	}
	
	public final void reviveFirst(int groupId, int hpPercent) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		// Only the first unit is affected, and an empty list does nothing.
		if(0 < units.length()) 
			setUnitHpPercent(units.get(0),  hpPercent, 0);
	}
	
	public final void applyHpMode(int groupId, int mode) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
	    	if (mode == 0){
	    		unit.maxHp = 100000;
	    		unit.hp = 100000;
	    	} else if (mode == 1) {   
				unit.maxHp = ChtDataManager.getChtHp(unit.chtId);
				unit.hp = unit.maxHp * 80 / 100;
                // Modes 1 and 2 shift unitId by 35 in opposite directions.
                unit.unitId -= 35;
	    	} else if (mode == 2) {   
                unit.unitId += 35;
	    	}else if (mode == 3){
	    		// modes 3 and 4 only change the first unit of the list
	    		int ratio = unit.hp * 100 / unit.maxHp;
				unit.maxHp = ChtDataManager.getChtHp(unit.chtId);
				unit.hp = ratio * unit.maxHp / 100;
				return;
	    	}else if (mode == 4){
	    		unit.maxHp = 2500;
	    		unit.hp = 2500;
	    		return;
	    	}
		}
	}
	
	public final void buffUnitHp(int groupId, int chtId, int percent, int mode) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if(chtId == unit.chtId){
			    if(mode == 0) {
				   // In mode 0 the value is added as a flat amount and HP is refilled.
				   unit.maxHp += percent;
				   unit.hp = unit.maxHp;
		       }else if (mode == 1){
			         unit.hpCap = unit.maxHp * percent / 100;
		       }else if (mode == 2){
			    	 // A cap of -1 clears the cap set in mode 1.
			    	 unit.hpCap = -1;
		       } else if (mode == 5) {
					unit.hpCap = -1;
					unit.hp = unit.maxHp * percent / 100;
				}
		    } 
		}
	}
	
	public final void resetAttackCount(int groupId) {
		ObjectList2<BattleUnit> units = getUnitList(groupId);
		int listSize = units.length();
		BattleUnit unit;
		
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			unit.attackCount = 0;
		}
	}
	
	public final void resetAllAttackCounts() {
		for (int i = 0; i < allUnits.length(); i++) {
			allUnits.get(i).attackCount = 0;
		}
	}
	
	public boolean healNearbyAllies(BattleUnit self, int healAmount,
			boolean useCurrentHp) {
		ObjectList2<BattleUnit> units;
		BattleUnit unit;
		BattleUnit[] nearAlly = { null, null, null, null, null, null };
		float[] hp = { -1.00f, -1.00f, -1.00f, -1.00f, -1.00f, -1.00f
			 } ;
		int maxChecks = nearAlly.length;
		boolean foundTarget = false;
		units = self.allies;
		int listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			if (unit != bossUnit
					&& unit.ccState == 0
					&& unit.state != 100
					&& Math.abs(unit.x - self.x) <= 530) {
				
				// With useCurrentHp set, units already at full HP are skipped.
				if (useCurrentHp && !(useCurrentHp && unit.hp < unit.maxHp)) continue;
				float innerRadi = (float) unit.hp / unit.maxHp;
				
				// keeps the lowest HP ratios sorted in ascending order
				boolean added = false;
				int j = maxChecks;
				// Insertion step that keeps the six lowest HP ratios in ascending order, with -1
				// marking an empty slot. The new ratio moves left past empty slots and larger
				// ratios, so equal ratios go after the ones already kept. For example, [0.2, 0.5,
				// -1, ...] with 0.3 stops at index 1 and gives [0.2, 0.3, 0.5, ...]. When all six
				// slots hold ratios no larger than the new one, j stays at 6 and the unit is not
				// added.
				while (j >= 1 && (hp[j - 1] == -1.00f || !(hp[j - 1] <= innerRadi))) {
					j--;
					foundTarget = true;
					added = true;
				}
				
				if(added) {
					// At index 5 nothing needs shifting; otherwise the slots from j on move right
					// by one and the last entry drops out.
					if(j<maxChecks-1) {						
						System.arraycopy(hp,j,hp,j+1,(maxChecks-1)-j);
						System.arraycopy(nearAlly,j,nearAlly,j+1,(maxChecks-1)-j);
					}
					nearAlly[j] = unit;
					hp[j] = innerRadi;
				}
				
			
			}
		}
		if (foundTarget) {
			playEffect(32, 1);
			for (int i = 0; i < maxChecks; ++i) {
				if (nearAlly[i] != null) {
					if(nearAlly[i] == heroes[0])
						instance.onHeroHealed(healAmount);
					// Each chosen ally gets the same flat amount, clamped to maxHp. The healer
					// gets effect 75 once per healed ally.
					nearAlly[i].hp += healAmount; 
					if (nearAlly[i].hp > nearAlly[i].maxHp){
						nearAlly[i].hp = nearAlly[i].maxHp;
					}
					attachEffect(75, self, 29);
					attachEffect(75, nearAlly[i], 14);
					playAttackEffect(nearAlly[i], healAmount);
				}
			}
			
		}
		return foundTarget;
	}
	
	/**
	 * Same selection and healing as healNearbyAllies, but with a reach of 780 pixels instead of
	 * 530.
	 */
	public boolean healNearbyAlliesWide(BattleUnit self, int healAmount,
			boolean useCurrentHp) {
		ObjectList2<BattleUnit> units;
		BattleUnit unit;
		BattleUnit[] nearAlly = { null, null, null, null, null, null };
		float[] hp = { -1.00f, -1.00f, -1.00f, -1.00f, -1.00f, -1.00f
			 } ;
		int maxChecks = nearAlly.length;
		boolean foundTarget = false;
		units = self.allies;
		int listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			unit = units.get(i);
			int xRange = 780; 
			
			if (unit != bossUnit
					&& unit.ccState == 0
					&& unit.state != 100
					&& Math.abs(unit.x - self.x) <= xRange) {
				
				if (useCurrentHp && !(useCurrentHp && unit.hp < unit.maxHp)) continue;
				float innerRadi = (float) unit.hp / unit.maxHp;
				
				// keeps the lowest HP ratios sorted in ascending order
				boolean added = false;
				int j = maxChecks;
				// Same sorted insertion as in healNearbyAllies.
				while (j >= 1 && (hp[j - 1] == -1.00f || !(hp[j - 1] <= innerRadi))) {
					j--;
					foundTarget = true;
					added = true;
				}
				
				if(added) {
					if(j<maxChecks-1) {						
						System.arraycopy(hp,j,hp,j+1,(maxChecks-1)-j);
						System.arraycopy(nearAlly,j,nearAlly,j+1,(maxChecks-1)-j);
					}
					nearAlly[j] = unit;
					hp[j] = innerRadi;
				}
			
			}
		}
		if (foundTarget) {
			playEffect(32, 1);
			for (int i = 0; i < maxChecks; ++i) {
				if (nearAlly[i] != null) {
					if(nearAlly[i] == heroes[0])
						instance.onHeroHealed(healAmount);
					nearAlly[i].hp += healAmount; 
					if (nearAlly[i].hp > nearAlly[i].maxHp){
						nearAlly[i].hp = nearAlly[i].maxHp;
					}
					attachEffect(75, self, 29);
					attachEffect(75, nearAlly[i], 14);
					playAttackEffect(nearAlly[i], healAmount);
				}
			}
			
		}
		return foundTarget;
	}

	public boolean healMostHurtAlly(BattleUnit self, int healAmount, boolean useCurrentHp) {
		ObjectList2<BattleUnit> units;
		BattleUnit currentUnit;
		BattleUnit mostUrgentAlly = null;
		int lowestHp = 100000, listSize;
		units = getUnitList(self.groupId);
		listSize = units.length();
		for (int i = 0; i < listSize; i++) {
			currentUnit = units.get(i);
			// Range is 530 pixels, exclusive. The caster can pick itself. Without useCurrentHp,
			// full-HP units also compete.
			if (Math.abs(self.x - currentUnit.x) < 530) {
				if (useCurrentHp && currentUnit.hp >= currentUnit.maxHp) continue;
				int hpScore = 100 * currentUnit.hp
						/ currentUnit.maxHp;
				if (hpScore < lowestHp) {
					mostUrgentAlly = currentUnit;
					lowestHp = hpScore;
				}
			}
		}
		if (mostUrgentAlly != null) {
            playEffect(32, 1);
			
			// healing above the maximum raises the maximum HP
			mostUrgentAlly.hp += healAmount;
			if (mostUrgentAlly.hp > mostUrgentAlly.maxHp)
				mostUrgentAlly.maxHp = mostUrgentAlly.hp;
			playDefenseEffect(mostUrgentAlly, healAmount);
			return true;
		} else
			return false;
	}

	public LaneState placeUiNode(int action, int unitLine, int actionMode, int x, int y) {
		
		LaneState laneState = getUnitLayer(unitLine);

		laneState.mode = actionMode;
		
		if(action == 1) {
			x = MapScroller.baseX + x;
			
			if(actionMode == 12) x = 100000;
			// Clamps x to 222 pixels (192 + 30) short of the right margin. Mode 12 first sets x to
			// 100000, so it always lands on that edge.
			if(x>MapScroller.worldWidth-MapScroller.rightMargin-192-30) x=MapScroller.worldWidth-MapScroller.rightMargin-192-30;
			
		} else if(action == 0) {
			x = MapScroller.baseX + x;
			
			int laneY = laneState.laneY, monsterBlock = laneState.monsterBlock, laneWidth = laneState.laneWidth;
			
			if(actionMode == 12) {
				if(unitLine == 10) {
					if(autoRetreatOn) {
						if(battlePhase2 == 33) {
							// Auto-retreat keeps the node 330 pixels behind the hero, or 450
							// pixels in phase 33.
							x = heroes[0].x-330-120;
						}
						else {
							x = heroes[0].x-330; 
						}
						arrowWidth = 20; 
					}
				} else
					x = 0;
            }
			
			
			// Values below -10000 are parked at -2000.
			if(x < -10000) {
				x = -2000;
			} else  {
				if(x < (MapScroller.baseX + laneY*laneWidth + laneWidth + monsterBlock*laneWidth + 25)) {
					x = laneY*laneWidth + laneWidth + monsterBlock*laneWidth + 25;
					
					// The left bound is stored as the lane's limit only in phase 33.
					if(battlePhase2 == 33) {
						laneState.limitX = x;
					}
					
				}
			}
			
			
			if(actionMode == 10) {
				if(unitLine == 10) {
					arrowHeight = 17;
				}
			}
			
		}
		
		// For lane 10 with a hero present, the node follows the hero and the x computed above is
		// not used.
		if(unitLine == 10) {
			if(heroes[0] != null) {
				if(actionMode == 12) {
					laneState.x = heroes[0].x-330-120;
				} else {
					laneState.x = heroes[0].x;
				}
			} else {
				laneState.x = x;
			}
		} else {
			laneState.x = x;
		}
		laneState.y = ChtPosition.DEFAULT_CHT_POSITION_Y;

		return laneState;
	}

	public int getBannerHeight() {
		// Lane 10 must already exist in the lane map.
		return lanes.get(10).height;
	}
	
}
