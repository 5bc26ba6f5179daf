package com.talsano.mysticheroes.google.effects;

/**
 * The level a unit has in one of its skill slots.
 */
public class SkillLevel
{
	public static int get(BattleUnit unit, int slot, int team, int ownerType)
	{
		return unit.skillLevels[slot];
	}
}
