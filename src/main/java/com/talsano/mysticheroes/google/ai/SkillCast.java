/*
 * Runs a timed support cast with mainAI as the state. State 11 counts toward the slot's cooldown;
 * if findWeakestAlly returns a unit, it plays the skill animation and enters -33333, which
 * resolves 37 ticks later and returns to 11. Both states count only while canAct is true, action
 * is 10 and blocked is 0. Slot 0 applies 15 percent of a found unit's hpBase through applyDamage,
 * or of the caster's own when none qualifies. Slot 1 launches an arrow at the nearest unit in its
 * lane.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.BattleUnit;

public class SkillCast extends UnitBehavior
{

    private static final int SKILL_RANGE = 15;
    private static final int SKILL_DELAY = 200;
    private static final int STATE_READY = 0;
    private static final int STATE_CASTING = 1;

    /**
     * Indexed by skillSlot, so slots are 0 or 1; a cast starts after more than 200 or 120 counted
     * ticks.
     */
    private static final int[] SKILL_COOLDOWNS = new int[] {SKILL_DELAY, 120};

    @Override
    public void updateUnit(BattleUnit unit)
    {
        if (unit.mainAI == STATE_READY)
        {
            unit.mainAI = 11;
            unit.skillTimer = 0;
            unit.skillCounter = 0;
        }
        else if (unit.mainAI == 11)
        {
            // Returning here freezes skillTimer, so the countdown resumes where it stopped.
            if (!unit.canAct || unit.action != 10 || unit.blocked != 0)
            {
                return;
            }
            int timer = unit.skillTimer;
            timer++;
            unit.skillTimer = timer;
            if (timer > SKILL_COOLDOWNS[unit.skillSlot])
            {
                unit.skillTimer = 0;
                BattleUnit target = GameConfig2.getInstance().findWeakestAlly(unit, 1, unit.x,
                                                                    560, 14);
                if (target != null)
                {
                    unit.skillMode = 3;
                    unit.setAnimation("skill", false, 5);
                    unit.mainAI = -33333;
                }
                else
                {
                    // A failed search retries sooner than a full cooldown: about 21 ticks later
                    // for slot 1 and 101 for slot 0.
                    unit.skillTimer = SKILL_COOLDOWNS[1] - 20; // 100
                }
            }
        }
        else if (unit.mainAI == -33333)
        {
            if (!unit.canAct || unit.action != 10 || unit.blocked != 0)
            {
                return;
            }
            int timer = unit.skillTimer;
            timer++;
            unit.skillTimer = timer;
            if (timer > 36)
            {
                unit.skillTimer = 0;
                unit.mainAI = 11;
                unit.skillMode = -1;
                if (unit.skillSlot == 0)
                {
                    BattleUnit target = GameConfig2.getInstance().findWeakestAlly(unit, 1,
                                                                         unit.x, 560, 14);
                    // The search runs again at resolve time, so the unit hit may differ from the
                    // one found when the cast began.
                    if (target != null && target.action == 10)
                    {
                        // Integer math: hpBase 1000 gives 150, and hpBase 6 gives 0.
                        int damage = target.hpBase * 15 / 100;
                        GameConfig2.getInstance().applyDamage(target, damage);
                    }
                    else
                    {
                        int damage = unit.hpBase * 15 / 100;
                        GameConfig2.getInstance().applyDamage(unit, damage);
                    }
                }
                else if (unit.skillSlot == 1)
                {
                    // Slot 1 attacks only when findNearestUnitInLane returns a unit; otherwise the cast ends
                    // without effect.
                    BattleUnit target = GameConfig2.getInstance().findNearestUnitInLane(unit,
                                                                            0, unit.attackRange);
                    if (target != null)
                    {
                        AttackInfo attack = GameConfig2.getInstance().obtainAttackInfo();
                        attack.attachTo(unit, unit.attackParam);
                        GameConfig2.getInstance().launchArrow(
                                                             unit.attackCode, unit.attackParam, unit,
                                                             target, 0, 0, 0, 0, -1, -1, -1, 0, 0,
                                                             attack);
                    }
                }
            }
        }
    }
}
