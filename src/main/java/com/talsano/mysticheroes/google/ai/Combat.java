/*
 * Runs a unit's walk, pause, hold and attack cycle during battle phase 1, with mainAI as the
 * state. The unit walks toward the opposing base until it is within range (hold state 15) or about
 * 500 ticks pass (pause state 11). Separately, every 141 ticks it attacks if findTarget finds a
 * nearby unit within attackRange.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class Combat extends UnitBehavior
{
	
	private static final int STATE_ATTACK = 1;
    private static final int STATE_IDLE = 2;

    @Override
    public void updateUnit(BattleUnit unit)
    {
        if (GameConfig2.battlePhase == 1)
        {
            // Example: attackCode 2350 gives group 2 and range 350.
            int group = unit.attackCode / 1000;
            int range = unit.attackCode % 1000;
            // State 12 only steps backwards; moveBy negates the step again for team 1, and the
            // stop test is x above -2500 for either team.
            if (unit.mainAI == 12)
            {
                int step = unit.moveStep;
                if (unit.x > -2500)
                {
                    moveBy(unit, -step);
                }
            }
            else
            {
                // Entry state. walkTimer 50 makes the first pause in state 11 last a single tick,
                // and moveStep comes from column 6 of the unit's ChtData row.
                if (unit.mainAI == 0)
                {
                    unit.walkTimer = 50;
                    unit.mainAI = 11;
                    unit.moveStep = ChtData.CHT_DATA_ALL[unit.unitId][6];
                    unit.animTick = 0;
                }
                else if (unit.mainAI == 10)
                {
                    if (hasTargetInRange(unit, range) == 0)
                    {
                        moveBy(unit, unit.moveStep);
                        int timer = (unit).walkTimer;
                        timer++;
                        unit.walkTimer = timer;
                        // After 501 walking ticks the counter restarts; units whose patternCode /
                        // 1000 is 0 keep walking instead of pausing.
                        if (timer > 500)
                        {
                            unit.walkTimer = 0;
                            if (unit.patternCode / 1000 != 0)
                            {
                                unit.mainAI = 11;
                                unit.setAnimation("standing", true, 11);
                            }
                        }
                    }
                    else
                    {
                        unit.mainAI = 15;
                        unit.setAnimation("standing", true, 11);
                    }
                }
                else if (unit.mainAI == 11)
                {
                    int timer = (unit).walkTimer;
                    timer++;
                    unit.walkTimer = timer;
                    if (timer > 50)
                    {
                        unit.walkTimer = 0;
                        unit.mainAI = 10;
                        unit.setAnimation("walk", true, 13);
                    }
                }
                else if (unit.mainAI == 15)
                {
                    if (hasTargetInRange(unit, range) == 0)
                    {
                        unit.walkTimer = 0;
                        unit.mainAI = 11;
                    }
                }
                // Facing, the decision timer and the attack check run in every state but 12,
                // including the initializing tick.
                updateFacing(unit);
                int timer = (unit).decisionTimer;
                timer++;
                unit.decisionTimer = timer;
                if (timer > 140)
                {
                    unit.decisionTimer = 0;
                    if (findTarget(unit) == 10)
                    {
                        AttackSlot attackSlot = SkillManager.getSkillStateAt(unit.team,
                                                                             unit.skillIndex);
                        // A ready skill slot wins: it is emptied and the pattern from
                        // getSkillValueA starts. Otherwise group 1 applies a status change, group
                        // 2 starts getSkillValueB's pattern, and other groups do nothing this
                        // round.
                        if (attackSlot.ready)
                        {
                            unit.comboIndex = 0;
                            attackSlot.ready = false;
                            attackSlot.charged = false;
                            attackSlot.gauge = 0;
                            int attackId = SkillManager.getSkillValueA(unit.unitId, 3);
                            unit.comboIndex = 0;
                            unit.canAct = false;
                            unit.startPattern(attackId);
                        }
                        else if (group == 1)
                        {
                            GameConfig2.getInstance().applyStatusChange(unit, 1, 2, -1, -1);
                        }
                        else if (group == 2)
                        {
                            int attackId = SkillManager.getSkillValueB(unit.unitId, 3);
                            unit.comboIndex = 0;
                            unit.canAct = false;
                            unit.startPattern(attackId);
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * While stanceTimer is positive, turns team 0 from stance 3 to 4 and any other team from 4 to
	 * 3; other stances are left alone.
	 */
	private void updateFacing(BattleUnit unit)
    {
        if (unit.stanceTimer > 0)
        {
            if (unit.team == 0)
            {
                if (unit.stance == 3)
                {
                    unit.setStance(4);
                }
            }
            else if (unit.stance == 4)
            {
                unit.setStance(3);
            }
        }
    }

	/**
	 * Shifts the unit and its first overlayCount overlays by the same amount; a positive distance
	 * raises x for team 0 and lowers it for team 1.
	 */
	private void moveBy(BattleUnit unit, int distance)
    {
        if (unit.team == 1)
        {
            distance = -distance;
        }
        unit.x += distance;
        int overlayCount = unit.overlayCount;
        for (int index = 0; index < overlayCount; index++)
        {
            unit.overlays[index].x += distance;
        }
    }

	/**
	 * Returns 10 when the opposing base x, read at index 1 - team, is strictly closer than range,
	 * else 0; team must be 0 or 1 for the index to be valid.
	 */
	private int hasTargetInRange(BattleUnit unit, int range)
    {
        return Math.abs(GameConfig2.baseXs[1 - unit.team]
                        - unit.x) < range ? 10 : 0;
    }

	/**
	 * Chooses the nearbyUnits entry with the smallest horizontal distance, keeping the first on
	 * ties. It stores it in unit.target and returns 10 only when that distance is below
	 * attackRange. Otherwise, including an empty list, it returns -10 and leaves target as it was.
	 */
	private int findTarget(BattleUnit unit)
	{
		ObjectList2<BattleUnit> nearbyUnits = unit.nearbyUnits;
		int count = nearbyUnits.length();
		BattleUnit nearest = null;
		int bestDistance = 100000;
		for (int index = 0; index < count; index++)
		{
			BattleUnit candidate = nearbyUnits.get(index);
			int distance = Math.abs(candidate.x - unit.x);
			if (distance < bestDistance)
			{
				nearest = candidate;
				bestDistance = distance;
			}
		}
		int result = -10;
		if (nearest != null)
		{
			if (bestDistance < unit.attackRange)
			{
				unit.target = nearest;
				result = 10;
			}
		}
		return result;
	}
}
