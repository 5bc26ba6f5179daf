package com.talsano.mysticheroes.google.effects;

/**
 * One unit of a raid wave as RaidProgress stores it: wave key, slot, character code, hp percent
 * left, and the level a spawned monster has.
 */
public class UnitData
{
	public int	groupKey;
	public int	slot;
	public int	characterCode;
	public int	hpPercent;
	public int	level;

	public UnitData(int groupKey, int slot, int characterCode, int hpPercent)
	{
		this.groupKey = groupKey;
		this.slot = slot;
		this.characterCode = characterCode;
		this.hpPercent = hpPercent;
	}
}
