package com.talsano.mysticheroes.google.effects;

/**
 * Item skills, one row per skill id. Columns: 0 id, 1 name index, 2 kind (0 cast, 1 heal,
 * 2 strike, 4 area), 3 damage type, 4 target, 5 duration, 6 attack or value, 7 magic defense,
 * 8 defense, 9 speed, 10 attack delay, 11 heal (7777 none), 12 effect (group * 1000 + index,
 * -1 none), 13 effect layer, 14 effect option, 15 summoned unit, 16 height type, 17 weapon
 * attachment set, 18 summon effects (upper * 10000 + lower), 19 aura effect, 20 icon.
 */
public class ItemSkillTable
{
	public static int[][] DATA = {
		{ 0, 0, 0, 0, 0, 300, 20, 0, 0, 0, 0, 7777, 2, 0, 0, -1, 0, 1000, 0, 1, 100 },
		{ 1, 1, 0, 1, 1, 300, 30, 0, 0, 0, 0, 7777, 3, 1, 0, -1, 0, 0, 0, -1, 101 },
		{ 2, 2, 1, 0, 0, 300, 0, 10, 10, 0, 0, 10500, 4, 2, 0, -1, 1, 0, 0, -1, 102 },
		{ 3, 3, 2, 0, 2, 0, 99003, 0, 0, 0, 0, 7777, -1, 0, 0, -1, 0, 0, 0, -1, 103 },
		{ 4, 4, 4, 2, 2, 0, 50, 0, 0, 0, 0, 7777, -1, 0, 0, -1, 0, 0, 1950195, -1, 104 },
		{ 5, 5, 0, 7, 0, 0, 0, 0, 0, 0, 0, 7777, -1, 0, 0, 1, 0, 0, 0, -1, 105 },
		{ 6, 6, 3, 0, 0, 200, 0, 0, 0, 5, 0, 7777, 5, 0, 0, -1, 0, 0, 0, -1, 106 },
	};

	/**
	 * Character groups an item skill can be limited to: each row lists the character ids
	 * (CHT_DATA_ALL rows) of one group.
	 */
	public static int[][] CHT_GROUPS = {
		{ 0, 1, 2, 3 },
		{ 4, 5, 6 },
		{ 7, 8, 9 },
	};

	/**
	 * Ids past the listed rows (up to 199) read as a plain attack item with no effect.
	 */
	static
	{
		int[][] rows = new int[200][];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = i < DATA.length ? DATA[i] : new int[] { i, i, 0, 0, 0, 100, 10, 0, 0, 0, 0, 7777, -1, 0, 0, -1, 0, 0, 0, -1, -1 };
		}
		DATA = rows;
	}

	public static int get(int id, int column)
	{
		return DATA[id][column];
	}

	public static int getSummonIds(int id)
	{
		return DATA[id][18];
	}
}
