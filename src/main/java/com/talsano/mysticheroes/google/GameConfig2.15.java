package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.crypto.SequenceGuard;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillEffect;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.worldmap.BattleState;

public class GameConfig2 {
    public static final float DAMAGE_RATIO = 0.6f;
    public static final int GROUND_Y = 439;
    public static final int ARENA_HEIGHT = 50;
    private static GameConfig2 instance;
    public static final int STATE_IDLE2 = 0;
    public static final int STATE_ACTIVE2 = 1;
    public boolean[][] gaugeFull;
    public int[][] gaugeMax;
    public static int ATTACK_CHANCE = 50;
    public static int energy;
    public static boolean isSkillReady;
    public static int activeTickCount;
    public static int spawnInterval = 10;
    public static boolean disabled = false;
    public static float damageScale;
    public static int allyKillTotal;
    public static float SPEED_FACTOR_A = 0.750F;
    public static float speedScale = 1.000F;
    public static float SPEED_FACTOR_B = 0.750F;


    // Energy and turn counters change only when the guard accepts the operation.
    private void resetEnergy() {
    	if (SequenceGuard.checkFirstNext())
            energy = 0;
    }

    private void addEnergy(int amount) {
    	if (SequenceGuard.checkFirst(energy, amount))
            energy += amount;
    }

    public int getEnergy() {
        return energy;
    }

    /**
     * Returns -9999 when the guard rejects the read, so callers must treat that value as invalid,
     * not as real energy.
     */
    public static int tryGetEnergy() {
    	if (SequenceGuard.checkFirst(energy, -1)) 
            return energy;
        return -9999;
    }

    private void resetTurns() {
    	if (SequenceGuard.checkSecondNext())
            BattleState.counter = 0;
    }

    public static void addTurns(int amount) {
    	if (SequenceGuard.checkSecond(BattleState.counter, amount))
            BattleState.counter += amount;
    }

    public static int getTurns() {
    	// Returns -9999 when the guard rejects the read, as with tryGetEnergy.
    	if (SequenceGuard.checkSecond(BattleState.counter, -1)) 
            return BattleState.counter;
        return -9999;
    
    }

    
    
    public boolean rollHitChance(int defenderLevel, int defenderEvade, int attackerLevel, int hitBonus) {
        int chance;
        int capped;

        if (disabled) {
            return false;
        }
        else {
            // Chance is (attackerLevel + 50) / ((defenderLevel + 100) * 2) as a percent, plus
            // hitBonus minus defenderEvade. For example, levels 50 vs 0 give 100 / 200 = 50%, and
            // bonus 10 with evade 5 makes it 55.
            chance = (int) ((attackerLevel + 50) / ((defenderLevel + 100) * 2.0f) * 100.0f) + (hitBonus - defenderEvade);
            if(chance < 0) {
                chance = 0;
            }
            // The chance is clamped to 0..60, so a hit never rolls above 60% however large the
            // bonus is.
            capped = 60;
            if(chance <= 60) {
                capped = chance;
            }
            return MathUtil.rollPercentAlt(capped);
        }
    }
 
    // Applies the attacker's shields to the incoming damage and returns what gets through.
    private int tryAttackBack(BattleUnit attacker, BattleUnit defender, int damage, int mode) {
        // Only the first shield slot with a positive amount is used, in the order 3, 4, 0, 1, 2.
        // Slot 3 absorbs everything. Slot 1 only absorbs when mode is 1, and slot 2 only when mode
        // is not 1. Damage beyond a depleted shield passes through.
        int atk_dmg;
        if (attacker.shieldAmounts[3] > 0) {
            setHealEffect(attacker);
            atk_dmg = 0;
        }
        else if (attacker.shieldAmounts[4] > 0) {
        	setHealEffect(attacker);
        	float drain_rate = attacker.shieldRates[4];
        	if(drain_rate > 100.0f)
        		drain_rate = 100.0f;

        	// The drain rate is a percent capped at 100. Damage 100 at rate 30 drains 30 and lets
        	// 70 through.
        	int drain_hp = (int)(damage*drain_rate/100.0f);
            atk_dmg = damage - drain_hp;

            // The drained amount is sent back as an attack only while the defender is in state 10.
            if (defender != null && defender.state == 10) {
            	AttackInfo atk = instance.getStageInfo();
            	atk.attachToUnit(attacker, drain_hp);
            	atk.loadFromArray(null, new int[]{-1, -1, -1, -1, 0, -1});
            	atk.targetRow = 0;
            	atk.targetCol = 0;
            	atk.delayFrames = 0;
            	atk.flags = 1;
            	attackWithFacing(defender, 1, atk);
            }
        }
        else if (attacker.shieldAmounts[0] > 0) {
        	attacker.shieldAmounts[0] -= damage;
        	if (attacker.shieldAmounts[0] < 0) {
        		attacker.shieldStates[0] = 0;
        		// A negative remainder is the overflow. For example, shield 40 and damage 100
        		// leave -40, so 60 goes through.
        		atk_dmg = -attacker.shieldAmounts[0];
        		attacker.shieldAmounts[0] = 0;
        		// Breaking this shield also removes the type 4 effect from the unit.
        		SkillEffect removed = attacker.effectList.findByType(4);
        		attacker.effectList.remove(removed);
        	}
        	else {
        		atk_dmg = 0;
        	}
        	setHealEffect(attacker);        	
        }
        else if (attacker.shieldAmounts[1] > 0) {
            if (mode == 1) {
                attacker.shieldAmounts[1] -= damage;
                if (attacker.shieldAmounts[1] < 0) {
                    attacker.shieldStates[1] = 0;
                    atk_dmg = -attacker.shieldAmounts[1];
                    attacker.shieldAmounts[1] = 0;
                } else {
                    atk_dmg = 0;
                }
                setHealEffect(attacker);
            } else {
                atk_dmg = damage;
            }
        }
        else if (attacker.shieldAmounts[2] > 0) {
            if (mode != 1) {
            	attacker.shieldAmounts[2] -= damage;
                if (attacker.shieldAmounts[2] < 0) {
                	attacker.shieldStates[2] = 0;
                	atk_dmg = -attacker.shieldAmounts[2];
                	attacker.shieldAmounts[2] = 0;
                } else {
                    atk_dmg = 0;
                }
                setHealEffect(attacker);
            } else {
                atk_dmg = damage;
            }
        }
        else {
            atk_dmg = damage;
        }
        return atk_dmg;
    }

    private void updateDailyDungeonUnit(BattleUnit unit) {
    	if(BattleStageManager.battleType != 1)
    		return;
    	
        if (unit.unitId == 107) {
            if (unit.phase > 0)
                spawnUnits(0, unit.unitId, unit.x, unit.y + 48, 1);
            else {
                int count = 6;
                // Difficulty below 3 spawns 2, 3 to 5 spawns 4, and 6 or more spawns 6.
                if (BattleStageManager.selectedDailyDungeonDifficulty < 3) {
                    count = 2;
                }
                else if (BattleStageManager.selectedDailyDungeonDifficulty < 6) {
                    count = 4;
                }
                spawnUnitRow(0, unit.x, unit.y + 48, count);
            }
        }
    }

    private boolean rollEvade(int evadeBonus, int accBase, int uiLevel, int playerModifier) {
        // The float cast avoids integer division. Bonus 50 at level 0 gives 100 / 200 = 50%, plus
        // accBase. Only the top is capped at 100.
        int chance = (int) ((float) (evadeBonus + 50) / ((uiLevel + 100) * 2) * 100.0f) + accBase;
        return MathUtil.rollPercentAlt(chance <= 100 ? chance : 100);
    }

    private int calcDamage(int baseDamage, int att1, int att2, float atkRate) {
        // mod is (att1 + att2) percent of baseDamage, never negative. Base 200 with 30 total gives
        // 60. The result is base + mod minus a non-negative crit term.
        int mod = ((att1 + att2) * baseDamage) / 100;
        if (mod < 0) {
            mod = 0;
        }
        int crit = (int) (mod * atkRate * BattleStageManager.CRI_D_OPTION);
        return (mod + baseDamage) - (crit >= 0 ? crit : 0);
    }

    
    public boolean isInMeleeRange(BattleUnit attacker, BattleUnit target) {
        boolean result = true;

        if (attacker.lifeState == -1) {
            result = false;
        } else {
            if (target == null || target.lifeState != 0 || target.state != 10) {
                result = false;
            } else {
                int target_y = target.y;
                int target_x = target.x;
                int dir_x = attacker.x > target_x ? -1 : 1;
                int dir_y = attacker.y > target_y ? -1 : 1;

                int width = attacker.rangeX;
                int height = attacker.rangeY;
                if(height > 90) height = 90;
                
                // Out of reach if beyond rangeX past the target's half width on the facing side,
                // or beyond the vertical range. Downward reach uses only half of rangeY.
                if ((dir_x != 1 || attacker.x + width < target_x - target.halfWidth) 
                		&& (dir_x != -1 || attacker.x - width > target.halfWidth + target_x)
                		|| (dir_y != 1 || attacker.y + height/2 < target_y - target.bodyHeight) 
                		&& (dir_y != -1 || attacker.y - height > target_y)) {
                    result = false;
                }
            }
        }
        return result;
    }

    
    /**
     * Same checks as isInMeleeRange, but vertical only.
     */
    public boolean isInReach(BattleUnit attacker, BattleUnit target) {
        boolean result = true;

        if (attacker.lifeState == -1) {
            result = false;
        } else {
            if (target == null || target.lifeState != 0 || target.state != 10) {
                result = false;
            } else {
                int target_y = target.y;
                int dir_y = attacker.y > target_y ? -1 : 1;
                int height = attacker.rangeY;
                if(height > 90) height = 90;
                
                if ((dir_y != 1 || attacker.y + height/2 < target_y - target.bodyHeight) 
                		&& (dir_y != -1 || attacker.y - height > target_y)) {
                    result = false;
                }
            }
        }

        return result;
    }

    public int getAttackStat(BattleUnit unit) {
        return unit.attackStat;
    }
    
    public int getDefenseStat(BattleUnit unit) {
        return unit.defenseStat;
    }
    
    public int getAccuracyStat(BattleUnit unit) {
        return unit.accuracyStat;
    }

    public int getEvasionStat(BattleUnit unit) {
        return unit.evasionStat;
    }
    
    private void applyNearbyEffect(BattleUnit unit, BattleUnit target) {
        // Only units in control mode 1 trigger this, and only within 450 horizontally.
        if (unit.controlMode == 1 && target != null && Math.abs(unit.x - target.x) < 450) {
            instance.battleEffects.getHandler().trigger(unit, target);
        }
    }

    
    /**
     * Sets isSkillReady once the value has been reached by the turn count. It is never cleared
     * here.
     */
    private int decrementTurns(int value) {
        int result = value - BattleState.counter;
        if (result < 1) {
            isSkillReady=true;
        }
        return result;
    }    
}
