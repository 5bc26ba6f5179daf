package com.talsano.mysticheroes.google.effects;

/**
 * Skill buffs and debuffs, one row per buff id. Columns: 0 icon, 1 category (0 stat, 1 status,
 * 100 aura), 2 kind (the stat slot, BUFF_ATTACK to BUFF_DELAY, or a status such as
 * DEBUFF_STUN), 3 amount, 4 rate in percent, 5 rate added per level in percent, 6 flag,
 * 7 stack value, 8 effect (group * 1000 + index, -1 none), 9 effect layer, 10 aura effect,
 * 11 height type, 12 effect option, 13 extra effect (below 1000 a sprite effect, from 1000 an
 * attachment set, -1 none), 14 extra effect layer, 15 extra value. Ids past the last row read as
 * a buff with no stats and no effects.
 */
public class SkillBuffTable
{
	public static final int[][] DATA = {
		{ 100, 0, 0, 10, 10, 1, 0, 1, 2, 0, -1, 0, 0, -1, 0, 0 },
		{ 101, 0, 1, 10, 10, 1, 0, 1, 3, 1, -1, 0, 0, -1, 0, 0 },
		{ 102, 0, 2, 10, 10, 1, 0, 1, 9, 2, -1, 1, 0, -1, 0, 0 },
		{ 103, 0, 3, 5, 5, 1, 0, 1, 5, 0, 1, 0, 0, -1, 0, 0 },
		{ 104, 0, 4, -10, 0, 0, 0, 1, 6, 1, -1, 0, 0, 1000, 0, 0 },
		{ 105, 1, 7, 0, 0, 0, 0, 1, 7, 2, -1, 1, 1, -1, 0, 1 },
		{ 106, 1, 8, 0, 0, 0, 0, 1, 8, 2, -1, 1, 1, 9, 2, 1 },
	};

	private static final int[] NONE = { -1, 0, -1, 0, 0, 0, 0, 0, -1, -1, -1, 0, 0, -1, -1, 0 };

	private static int[] row(int id)
	{
		return id >= 0 && id < DATA.length ? DATA[id] : NONE;
	}

	public static int getIcon(int id)
	{
		return row(id)[0];
	}

	public static int getCategory(int id)
	{
		return row(id)[1];
	}

	public static int getKind(int id)
	{
		return row(id)[2];
	}

	public static int getAmount(int id)
	{
		return row(id)[3];
	}

	/**
	 * The rate as a fraction: 10 percent plus 1 percent per level gives 0.13 at level 3.
	 */
	public static float getRate(int id, int level)
	{
		return (row(id)[4] + row(id)[5] * level) / 100.0F;
	}

	public static int getFlag(int id)
	{
		return row(id)[6];
	}

	public static int getStackValue(int id)
	{
		return row(id)[7];
	}

	public static int getEffectId(int id)
	{
		return row(id)[8];
	}

	public static int getEffectLayer(int id)
	{
		return row(id)[9];
	}

	public static int getAuraEffect(int id)
	{
		return row(id)[10];
	}

	public static int getEffectHeightType(int id)
	{
		return row(id)[11];
	}

	public static int getEffectOption(int id)
	{
		return row(id)[12];
	}

	public static int getExtraEffect(int id)
	{
		return row(id)[13];
	}

	public static int getExtraEffectLayer(int id)
	{
		return row(id)[14];
	}

	public static int getExtraValue(int id)
	{
		return row(id)[15];
	}
}
