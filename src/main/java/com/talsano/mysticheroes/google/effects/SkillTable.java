package com.talsano.mysticheroes.google.effects;

/**
 * Timed skill effects by id. Columns: 0 category (99 drains energy over time), 1 sign (1 starts
 * when the timer runs out, -1 ends then), 2 mode of the drain (0 energy, 1 energy and hp, 2 a
 * percentage of energy), 3 unit slot cleared on end.
 */
public class SkillTable
{
	public static final int[][] DATA = {
		{ 0, 1, 0, 0 },
		{ 0, -1, 0, 0 },
		{ 99, -1, 0, 0 },
		{ 99, -1, 1, 0 },
		{ 99, -1, 2, 0 },
		{ 0, -1, 0, 2 },
	};

	/**
	 * The table is compiled in, so there is nothing to load before the getters read a row.
	 */
	public static void prepare(int id)
	{
	}

	public static int getCategory(int id)
	{
		return DATA[id][0];
	}

	public static int getSign(int id)
	{
		return DATA[id][1];
	}

	public static int getMode(int id)
	{
		return DATA[id][2];
	}

	public static int getSlot(int id)
	{
		return DATA[id][3];
	}
}
