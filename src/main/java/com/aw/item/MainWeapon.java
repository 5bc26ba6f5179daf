/*
 * Defines named integer stat codes and a constant table, OPTION, that pairs some of those codes
 * with three graded values each; with no methods, all lookup and indexing is up to callers. OPTION
 * has 200 rows in five blocks of 40, labelled STR, STR, AGI, INT and AGI in that order. Each row
 * holds four entries in a fixed slot order: ATK_SPD, CRITICAL, CRI_POWER, then the block's stat
 * code. The numbers match row for row across blocks, so only the code in slot 3 tells blocks
 * apart. An entry is read as OPTION[row][slot][k], with k = 0 giving the code and k = 1 to 3
 * giving the three values.
 */
package com.aw.item;

/**
 * 주무기 타입 item type
 *
 */
public class MainWeapon {

	/**
	 * Each stat is a bare int with no type of its own, so any int placed in slot 0 of an OPTION
	 * entry is accepted as a code. Here 25 names cover the range 0 to 24; no name has the value
	 * 13, and 4 is taken twice.
	 */
	public static final int ATK = 0;

	public static final int LATK = 1;

	public static final int DEF = 2;

	public static final int LDEF = 3;

	/**
	 * VIT and HP share code 4, so a stored 4 reads the same under either name, and comparing a
	 * code with VIT or with HP always gives the same result.
	 */
	public static final int VIT = 4;

	/**
	 * Because HP equals VIT, a switch on a code cannot list both as case labels: Java rejects
	 * duplicate constant case labels at compile time, so only one of the two names can appear.
	 */
	public static final int HP = 4;

	/**
	 * Code 5 fills slot 1 of every OPTION row. Its values rise with the row's position p = row %
	 * 40, from {5, 6, 7} at p = 0 to {72, 74, 85} at p = 39. The three values are not a fixed step
	 * apart. At p = 2 they are {6, 7, 7}, so the second and third values can be equal.
	 */
	public static final int CRITICAL = 5;

	/**
	 * Code 6 fills slot 2 of every OPTION row and rises from {12, 14, 16} at p = 0 to {169, 184,
	 * 200} at p = 39. For example, row 130 is in the fourth block (130 / 40 = 3) at p = 130 % 40 =
	 * 10. Its slot 2 is {6, 25, 30, 36}, the same as rows 10, 50, 90 and 170.
	 */
	public static final int CRI_POWER = 6;

	/**
	 * Code 7 fills slot 0 of every OPTION row, and its values follow the position exactly: {7, p +
	 * 1, p + 2, p + 3} with p = row % 40. So row 45 (second block, p = 5) gives {7, 6, 7, 8}, and
	 * the last row of any block gives {7, 40, 41, 42}. This makes the row position the only input
	 * that changes this entry.
	 */
	public static final int ATK_SPD = 7;

	public static final int MOVE_SPD = 8;

	public static final int RANGE = 9;

	/**
	 * Code 10 is the slot 3 code for rows 0 to 79, the first two blocks of OPTION. Those blocks
	 * carry the same numbers, so rows r and r + 40 give equal entries for r below 40. Row 45 (p =
	 * 5) holds {10, 20, 23, 26}. Across a block the values run from {5, 7, 10} at p = 0 to {180,
	 * 185, 190} at p = 39, the same numbers the AGI and INT blocks use.
	 */
	public static final int STR = 10;

	/**
	 * Code 11 is the slot 3 code only for rows 120 to 159, the fourth block of OPTION. For
	 * example, row 130 has p = 10, so its slot 3 is {11, 37, 40, 45}. These are the numbers STR
	 * holds at rows 10 and 50 and AGI holds at rows 90 and 170.
	 */
	public static final int INT = 11;

	/**
	 * Code 12 is the slot 3 code for two blocks of OPTION, rows 80 to 119 and rows 160 to 199, and
	 * the two blocks hold the same numbers. Row 199, the last row of the table, has p = 39, so its
	 * slot 3 is {12, 180, 185, 190}. To find a stat's rows, a caller reads OPTION[row][3][0]
	 * rather than assuming one block per stat.
	 */
	public static final int AGI = 12;

	/**
	 * This code follows AGI's 12 with no name set to 13, so the codes do not form a gap-free
	 * index.
	 */
	public static final int RANDOM_DAMAGE = 14;

	public static final int ADD_DEF = 15;

	public static final int ADD_LNDEF = 16;

	public static final int ARMOR_PIERCING = 17;

	public static final int SKILL_COOLDOWN = 18;

	public static final int PHYSICAL_RESIST = 19;

	public static final int MAGIC_RESIST = 20;

	public static final int ADD_PHYSICAL_RESIST = 21;

	public static final int ADD_MAGIC_RESIST = 22;

	public static final int ATTACK_RATE = 23;

	/**
	 * DODGE, at 24, is the highest code. An array indexed directly by code therefore needs 25
	 * slots, 0 to 24, though the 25 names give only 24 distinct values: 4 is shared by VIT and HP
	 * and 13 has no name. Adding a code above 24 would change that size.
	 */
	public static final int DODGE = 24;

	// 각 옵션: {능력치 종류, 값1, 값2, 값3}
	public static final int[][][] OPTION = {
		// 힘(STR) 옵션
		{
			{ATK_SPD, 1, 2, 3},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{STR, 5, 7, 10}
		},
		{
			{ATK_SPD, 2, 3, 4},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{STR, 7, 10, 13}
		},
		{
			{ATK_SPD, 3, 4, 5},
			{CRITICAL, 6, 7, 7},
			{CRI_POWER, 14, 16, 18},
			{STR, 10, 13, 16}
		},
		{
			{ATK_SPD, 4, 5, 6},
			{CRITICAL, 6, 7, 8},
			{CRI_POWER, 15, 17, 20},
			{STR, 13, 16, 20}
		},
		{
			{ATK_SPD, 5, 6, 7},
			{CRITICAL, 6, 8, 9},
			{CRI_POWER, 16, 19, 22},
			{STR, 16, 19, 23}
		},
		{
			{ATK_SPD, 6, 7, 8},
			{CRITICAL, 7, 8, 9},
			{CRI_POWER, 17, 20, 24},
			{STR, 20, 23, 26}
		},
		{
			{ATK_SPD, 7, 8, 9},
			{CRITICAL, 7, 8, 10},
			{CRI_POWER, 18, 22, 26},
			{STR, 23, 26, 30}
		},
		{
			{ATK_SPD, 8, 9, 10},
			{CRITICAL, 8, 9, 11},
			{CRI_POWER, 20, 24, 28},
			{STR, 26, 29, 33}
		},
		{
			{ATK_SPD, 9, 10, 11},
			{CRITICAL, 8, 10, 12},
			{CRI_POWER, 21, 25, 30},
			{STR, 29, 33, 37}
		},
		{
			{ATK_SPD, 10, 11, 12},
			{CRITICAL, 9, 11, 13},
			{CRI_POWER, 23, 28, 33},
			{STR, 33, 37, 40}
		},
		{
			{ATK_SPD, 11, 12, 13},
			{CRITICAL, 10, 12, 14},
			{CRI_POWER, 25, 30, 36},
			{STR, 37, 40, 45}
		},
		{
			{ATK_SPD, 12, 13, 14},
			{CRITICAL, 11, 13, 15},
			{CRI_POWER, 28, 33, 39},
			{STR, 40, 45, 50}
		},
		{
			{ATK_SPD, 13, 14, 15},
			{CRITICAL, 12, 14, 16},
			{CRI_POWER, 30, 36, 42},
			{STR, 45, 50, 55}
		},
		{
			{ATK_SPD, 14, 15, 16},
			{CRITICAL, 13, 15, 17},
			{CRI_POWER, 33, 39, 45},
			{STR, 50, 55, 60}
		},
		{
			{ATK_SPD, 15, 16, 17},
			{CRITICAL, 14, 16, 18},
			{CRI_POWER, 36, 42, 48},
			{STR, 55, 60, 65}
		},
		{
			{ATK_SPD, 16, 17, 18},
			{CRITICAL, 16, 18, 20},
			{CRI_POWER, 39, 46, 52},
			{STR, 60, 65, 70}
		},
		{
			{ATK_SPD, 17, 18, 19},
			{CRITICAL, 18, 20, 22},
			{CRI_POWER, 42, 49, 56},
			{STR, 65, 70, 75}
		},
		{
			{ATK_SPD, 18, 19, 20},
			{CRITICAL, 20, 21, 23},
			{CRI_POWER, 45, 52, 60},
			{STR, 70, 75, 80}
		},
		{
			{ATK_SPD, 19, 20, 21},
			{CRITICAL, 21, 24, 26},
			{CRI_POWER, 48, 56, 65},
			{STR, 75, 80, 85}
		},
		{
			{ATK_SPD, 20, 21, 22},
			{CRITICAL, 23, 25, 28},
			{CRI_POWER, 51, 60, 70},
			{STR, 80, 85, 90}
		},
		{
			{ATK_SPD, 21, 22, 23},
			{CRITICAL, 25, 27, 30},
			{CRI_POWER, 55, 65, 75},
			{STR, 85, 90, 95}
		},
		{
			{ATK_SPD, 22, 23, 24},
			{CRITICAL, 27, 29, 32},
			{CRI_POWER, 60, 70, 80},
			{STR, 90, 95, 100}
		},
		{
			{ATK_SPD, 23, 24, 25},
			{CRITICAL, 29, 31, 34},
			{CRI_POWER, 65, 75, 85},
			{STR, 95, 100, 105}
		},
		{
			{ATK_SPD, 24, 25, 26},
			{CRITICAL, 30, 33, 36},
			{CRI_POWER, 70, 80, 90},
			{STR, 100, 105, 110}
		},
		{
			{ATK_SPD, 25, 26, 27},
			{CRITICAL, 32, 35, 38},
			{CRI_POWER, 75, 85, 95},
			{STR, 105, 110, 115}
		},
		{
			{ATK_SPD, 26, 27, 28},
			{CRITICAL, 35, 37, 41},
			{CRI_POWER, 80, 90, 100},
			{STR, 110, 115, 120}
		},
		{
			{ATK_SPD, 27, 28, 29},
			{CRITICAL, 36, 39, 43},
			{CRI_POWER, 85, 95, 105},
			{STR, 115, 120, 125}
		},
		{
			{ATK_SPD, 28, 29, 30},
			{CRITICAL, 38, 41, 46},
			{CRI_POWER, 90, 100, 110},
			{STR, 120, 125, 130}
		},
		{
			{ATK_SPD, 29, 30, 31},
			{CRITICAL, 41, 45, 48},
			{CRI_POWER, 96, 106, 117},
			{STR, 125, 130, 135}
		},
		{
			{ATK_SPD, 30, 31, 32},
			{CRITICAL, 43, 48, 52},
			{CRI_POWER, 102, 113, 124},
			{STR, 130, 135, 140}
		},
		{
			{ATK_SPD, 31, 32, 33},
			{CRITICAL, 46, 50, 55},
			{CRI_POWER, 108, 119, 131},
			{STR, 135, 140, 145}
		},
		{
			{ATK_SPD, 32, 33, 34},
			{CRITICAL, 48, 53, 58},
			{CRI_POWER, 114, 126, 138},
			{STR, 140, 145, 150}
		},
		{
			{ATK_SPD, 33, 34, 35},
			{CRITICAL, 51, 56, 61},
			{CRI_POWER, 120, 132, 145},
			{STR, 145, 150, 155}
		},
		{
			{ATK_SPD, 34, 35, 36},
			{CRITICAL, 53, 58, 63},
			{CRI_POWER, 126, 139, 152},
			{STR, 150, 155, 160}
		},
		{
			{ATK_SPD, 35, 36, 37},
			{CRITICAL, 56, 61, 67},
			{CRI_POWER, 132, 145, 159},
			{STR, 155, 160, 165}
		},
		{
			{ATK_SPD, 36, 37, 38},
			{CRITICAL, 58, 64, 70},
			{CRI_POWER, 138, 152, 166},
			{STR, 160, 165, 170}
		},
		{
			{ATK_SPD, 37, 38, 39},
			{CRITICAL, 61, 67, 73},
			{CRI_POWER, 145, 159, 174},
			{STR, 165, 170, 175}
		},
		{
			{ATK_SPD, 38, 39, 40},
			{CRITICAL, 64, 70, 77},
			{CRI_POWER, 152, 167, 182},
			{STR, 170, 175, 180}
		},
		{
			{ATK_SPD, 39, 40, 41},
			{CRITICAL, 67, 74, 80},
			{CRI_POWER, 159, 174, 190},
			{STR, 175, 180, 185}
		},
		{
			{ATK_SPD, 40, 41, 42},
			{CRITICAL, 72, 74, 85},
			{CRI_POWER, 169, 184, 200},
			{STR, 180, 185, 190}
		},

		// 힘(STR) 옵션
		{
			{ATK_SPD, 1, 2, 3},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{STR, 5, 7, 10}
		},
		{
			{ATK_SPD, 2, 3, 4},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{STR, 7, 10, 13}
		},
		{
			{ATK_SPD, 3, 4, 5},
			{CRITICAL, 6, 7, 7},
			{CRI_POWER, 14, 16, 18},
			{STR, 10, 13, 16}
		},
		{
			{ATK_SPD, 4, 5, 6},
			{CRITICAL, 6, 7, 8},
			{CRI_POWER, 15, 17, 20},
			{STR, 13, 16, 20}
		},
		{
			{ATK_SPD, 5, 6, 7},
			{CRITICAL, 6, 8, 9},
			{CRI_POWER, 16, 19, 22},
			{STR, 16, 19, 23}
		},
		{
			{ATK_SPD, 6, 7, 8},
			{CRITICAL, 7, 8, 9},
			{CRI_POWER, 17, 20, 24},
			{STR, 20, 23, 26}
		},
		{
			{ATK_SPD, 7, 8, 9},
			{CRITICAL, 7, 8, 10},
			{CRI_POWER, 18, 22, 26},
			{STR, 23, 26, 30}
		},
		{
			{ATK_SPD, 8, 9, 10},
			{CRITICAL, 8, 9, 11},
			{CRI_POWER, 20, 24, 28},
			{STR, 26, 29, 33}
		},
		{
			{ATK_SPD, 9, 10, 11},
			{CRITICAL, 8, 10, 12},
			{CRI_POWER, 21, 25, 30},
			{STR, 29, 33, 37}
		},
		{
			{ATK_SPD, 10, 11, 12},
			{CRITICAL, 9, 11, 13},
			{CRI_POWER, 23, 28, 33},
			{STR, 33, 37, 40}
		},
		{
			{ATK_SPD, 11, 12, 13},
			{CRITICAL, 10, 12, 14},
			{CRI_POWER, 25, 30, 36},
			{STR, 37, 40, 45}
		},
		{
			{ATK_SPD, 12, 13, 14},
			{CRITICAL, 11, 13, 15},
			{CRI_POWER, 28, 33, 39},
			{STR, 40, 45, 50}
		},
		{
			{ATK_SPD, 13, 14, 15},
			{CRITICAL, 12, 14, 16},
			{CRI_POWER, 30, 36, 42},
			{STR, 45, 50, 55}
		},
		{
			{ATK_SPD, 14, 15, 16},
			{CRITICAL, 13, 15, 17},
			{CRI_POWER, 33, 39, 45},
			{STR, 50, 55, 60}
		},
		{
			{ATK_SPD, 15, 16, 17},
			{CRITICAL, 14, 16, 18},
			{CRI_POWER, 36, 42, 48},
			{STR, 55, 60, 65}
		},
		{
			{ATK_SPD, 16, 17, 18},
			{CRITICAL, 16, 18, 20},
			{CRI_POWER, 39, 46, 52},
			{STR, 60, 65, 70}
		},
		{
			{ATK_SPD, 17, 18, 19},
			{CRITICAL, 18, 20, 22},
			{CRI_POWER, 42, 49, 56},
			{STR, 65, 70, 75}
		},
		{
			{ATK_SPD, 18, 19, 20},
			{CRITICAL, 20, 21, 23},
			{CRI_POWER, 45, 52, 60},
			{STR, 70, 75, 80}
		},
		{
			{ATK_SPD, 19, 20, 21},
			{CRITICAL, 21, 24, 26},
			{CRI_POWER, 48, 56, 65},
			{STR, 75, 80, 85}
		},
		{
			{ATK_SPD, 20, 21, 22},
			{CRITICAL, 23, 25, 28},
			{CRI_POWER, 51, 60, 70},
			{STR, 80, 85, 90}
		},
		{
			{ATK_SPD, 21, 22, 23},
			{CRITICAL, 25, 27, 30},
			{CRI_POWER, 55, 65, 75},
			{STR, 85, 90, 95}
		},
		{
			{ATK_SPD, 22, 23, 24},
			{CRITICAL, 27, 29, 32},
			{CRI_POWER, 60, 70, 80},
			{STR, 90, 95, 100}
		},
		{
			{ATK_SPD, 23, 24, 25},
			{CRITICAL, 29, 31, 34},
			{CRI_POWER, 65, 75, 85},
			{STR, 95, 100, 105}
		},
		{
			{ATK_SPD, 24, 25, 26},
			{CRITICAL, 30, 33, 36},
			{CRI_POWER, 70, 80, 90},
			{STR, 100, 105, 110}
		},
		{
			{ATK_SPD, 25, 26, 27},
			{CRITICAL, 32, 35, 38},
			{CRI_POWER, 75, 85, 95},
			{STR, 105, 110, 115}
		},
		{
			{ATK_SPD, 26, 27, 28},
			{CRITICAL, 35, 37, 41},
			{CRI_POWER, 80, 90, 100},
			{STR, 110, 115, 120}
		},
		{
			{ATK_SPD, 27, 28, 29},
			{CRITICAL, 36, 39, 43},
			{CRI_POWER, 85, 95, 105},
			{STR, 115, 120, 125}
		},
		{
			{ATK_SPD, 28, 29, 30},
			{CRITICAL, 38, 41, 46},
			{CRI_POWER, 90, 100, 110},
			{STR, 120, 125, 130}
		},
		{
			{ATK_SPD, 29, 30, 31},
			{CRITICAL, 41, 45, 48},
			{CRI_POWER, 96, 106, 117},
			{STR, 125, 130, 135}
		},
		{
			{ATK_SPD, 30, 31, 32},
			{CRITICAL, 43, 48, 52},
			{CRI_POWER, 102, 113, 124},
			{STR, 130, 135, 140}
		},
		{
			{ATK_SPD, 31, 32, 33},
			{CRITICAL, 46, 50, 55},
			{CRI_POWER, 108, 119, 131},
			{STR, 135, 140, 145}
		},
		{
			{ATK_SPD, 32, 33, 34},
			{CRITICAL, 48, 53, 58},
			{CRI_POWER, 114, 126, 138},
			{STR, 140, 145, 150}
		},
		{
			{ATK_SPD, 33, 34, 35},
			{CRITICAL, 51, 56, 61},
			{CRI_POWER, 120, 132, 145},
			{STR, 145, 150, 155}
		},
		{
			{ATK_SPD, 34, 35, 36},
			{CRITICAL, 53, 58, 63},
			{CRI_POWER, 126, 139, 152},
			{STR, 150, 155, 160}
		},
		{
			{ATK_SPD, 35, 36, 37},
			{CRITICAL, 56, 61, 67},
			{CRI_POWER, 132, 145, 159},
			{STR, 155, 160, 165}
		},
		{
			{ATK_SPD, 36, 37, 38},
			{CRITICAL, 58, 64, 70},
			{CRI_POWER, 138, 152, 166},
			{STR, 160, 165, 170}
		},
		{
			{ATK_SPD, 37, 38, 39},
			{CRITICAL, 61, 67, 73},
			{CRI_POWER, 145, 159, 174},
			{STR, 165, 170, 175}
		},
		{
			{ATK_SPD, 38, 39, 40},
			{CRITICAL, 64, 70, 77},
			{CRI_POWER, 152, 167, 182},
			{STR, 170, 175, 180}
		},
		{
			{ATK_SPD, 39, 40, 41},
			{CRITICAL, 67, 74, 80},
			{CRI_POWER, 159, 174, 190},
			{STR, 175, 180, 185}
		},
		{
			{ATK_SPD, 40, 41, 42},
			{CRITICAL, 72, 74, 85},
			{CRI_POWER, 169, 184, 200},
			{STR, 180, 185, 190}
		},

		// 민첩(AGI) 옵션
		{
			{ATK_SPD, 1, 2, 3},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{AGI, 5, 7, 10}
		},
		{
			{ATK_SPD, 2, 3, 4},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{AGI, 7, 10, 13}
		},
		{
			{ATK_SPD, 3, 4, 5},
			{CRITICAL, 6, 7, 7},
			{CRI_POWER, 14, 16, 18},
			{AGI, 10, 13, 16}
		},
		{
			{ATK_SPD, 4, 5, 6},
			{CRITICAL, 6, 7, 8},
			{CRI_POWER, 15, 17, 20},
			{AGI, 13, 16, 20}
		},
		{
			{ATK_SPD, 5, 6, 7},
			{CRITICAL, 6, 8, 9},
			{CRI_POWER, 16, 19, 22},
			{AGI, 16, 19, 23}
		},
		{
			{ATK_SPD, 6, 7, 8},
			{CRITICAL, 7, 8, 9},
			{CRI_POWER, 17, 20, 24},
			{AGI, 20, 23, 26}
		},
		{
			{ATK_SPD, 7, 8, 9},
			{CRITICAL, 7, 8, 10},
			{CRI_POWER, 18, 22, 26},
			{AGI, 23, 26, 30}
		},
		{
			{ATK_SPD, 8, 9, 10},
			{CRITICAL, 8, 9, 11},
			{CRI_POWER, 20, 24, 28},
			{AGI, 26, 29, 33}
		},
		{
			{ATK_SPD, 9, 10, 11},
			{CRITICAL, 8, 10, 12},
			{CRI_POWER, 21, 25, 30},
			{AGI, 29, 33, 37}
		},
		{
			{ATK_SPD, 10, 11, 12},
			{CRITICAL, 9, 11, 13},
			{CRI_POWER, 23, 28, 33},
			{AGI, 33, 37, 40}
		},
		{
			{ATK_SPD, 11, 12, 13},
			{CRITICAL, 10, 12, 14},
			{CRI_POWER, 25, 30, 36},
			{AGI, 37, 40, 45}
		},
		{
			{ATK_SPD, 12, 13, 14},
			{CRITICAL, 11, 13, 15},
			{CRI_POWER, 28, 33, 39},
			{AGI, 40, 45, 50}
		},
		{
			{ATK_SPD, 13, 14, 15},
			{CRITICAL, 12, 14, 16},
			{CRI_POWER, 30, 36, 42},
			{AGI, 45, 50, 55}
		},
		{
			{ATK_SPD, 14, 15, 16},
			{CRITICAL, 13, 15, 17},
			{CRI_POWER, 33, 39, 45},
			{AGI, 50, 55, 60}
		},
		{
			{ATK_SPD, 15, 16, 17},
			{CRITICAL, 14, 16, 18},
			{CRI_POWER, 36, 42, 48},
			{AGI, 55, 60, 65}
		},
		{
			{ATK_SPD, 16, 17, 18},
			{CRITICAL, 16, 18, 20},
			{CRI_POWER, 39, 46, 52},
			{AGI, 60, 65, 70}
		},
		{
			{ATK_SPD, 17, 18, 19},
			{CRITICAL, 18, 20, 22},
			{CRI_POWER, 42, 49, 56},
			{AGI, 65, 70, 75}
		},
		{
			{ATK_SPD, 18, 19, 20},
			{CRITICAL, 20, 21, 23},
			{CRI_POWER, 45, 52, 60},
			{AGI, 70, 75, 80}
		},
		{
			{ATK_SPD, 19, 20, 21},
			{CRITICAL, 21, 24, 26},
			{CRI_POWER, 48, 56, 65},
			{AGI, 75, 80, 85}
		},
		{
			{ATK_SPD, 20, 21, 22},
			{CRITICAL, 23, 25, 28},
			{CRI_POWER, 51, 60, 70},
			{AGI, 80, 85, 90}
		},
		{
			{ATK_SPD, 21, 22, 23},
			{CRITICAL, 25, 27, 30},
			{CRI_POWER, 55, 65, 75},
			{AGI, 85, 90, 95}
		},
		{
			{ATK_SPD, 22, 23, 24},
			{CRITICAL, 27, 29, 32},
			{CRI_POWER, 60, 70, 80},
			{AGI, 90, 95, 100}
		},
		{
			{ATK_SPD, 23, 24, 25},
			{CRITICAL, 29, 31, 34},
			{CRI_POWER, 65, 75, 85},
			{AGI, 95, 100, 105}
		},
		{
			{ATK_SPD, 24, 25, 26},
			{CRITICAL, 30, 33, 36},
			{CRI_POWER, 70, 80, 90},
			{AGI, 100, 105, 110}
		},
		{
			{ATK_SPD, 25, 26, 27},
			{CRITICAL, 32, 35, 38},
			{CRI_POWER, 75, 85, 95},
			{AGI, 105, 110, 115}
		},
		{
			{ATK_SPD, 26, 27, 28},
			{CRITICAL, 35, 37, 41},
			{CRI_POWER, 80, 90, 100},
			{AGI, 110, 115, 120}
		},
		{
			{ATK_SPD, 27, 28, 29},
			{CRITICAL, 36, 39, 43},
			{CRI_POWER, 85, 95, 105},
			{AGI, 115, 120, 125}
		},
		{
			{ATK_SPD, 28, 29, 30},
			{CRITICAL, 38, 41, 46},
			{CRI_POWER, 90, 100, 110},
			{AGI, 120, 125, 130}
		},
		{
			{ATK_SPD, 29, 30, 31},
			{CRITICAL, 41, 45, 48},
			{CRI_POWER, 96, 106, 117},
			{AGI, 125, 130, 135}
		},
		{
			{ATK_SPD, 30, 31, 32},
			{CRITICAL, 43, 48, 52},
			{CRI_POWER, 102, 113, 124},
			{AGI, 130, 135, 140}
		},
		{
			{ATK_SPD, 31, 32, 33},
			{CRITICAL, 46, 50, 55},
			{CRI_POWER, 108, 119, 131},
			{AGI, 135, 140, 145}
		},
		{
			{ATK_SPD, 32, 33, 34},
			{CRITICAL, 48, 53, 58},
			{CRI_POWER, 114, 126, 138},
			{AGI, 140, 145, 150}
		},
		{
			{ATK_SPD, 33, 34, 35},
			{CRITICAL, 51, 56, 61},
			{CRI_POWER, 120, 132, 145},
			{AGI, 145, 150, 155}
		},
		{
			{ATK_SPD, 34, 35, 36},
			{CRITICAL, 53, 58, 63},
			{CRI_POWER, 126, 139, 152},
			{AGI, 150, 155, 160}
		},
		{
			{ATK_SPD, 35, 36, 37},
			{CRITICAL, 56, 61, 67},
			{CRI_POWER, 132, 145, 159},
			{AGI, 155, 160, 165}
		},
		{
			{ATK_SPD, 36, 37, 38},
			{CRITICAL, 58, 64, 70},
			{CRI_POWER, 138, 152, 166},
			{AGI, 160, 165, 170}
		},
		{
			{ATK_SPD, 37, 38, 39},
			{CRITICAL, 61, 67, 73},
			{CRI_POWER, 145, 159, 174},
			{AGI, 165, 170, 175}
		},
		{
			{ATK_SPD, 38, 39, 40},
			{CRITICAL, 64, 70, 77},
			{CRI_POWER, 152, 167, 182},
			{AGI, 170, 175, 180}
		},
		{
			{ATK_SPD, 39, 40, 41},
			{CRITICAL, 67, 74, 80},
			{CRI_POWER, 159, 174, 190},
			{AGI, 175, 180, 185}
		},
		{
			{ATK_SPD, 40, 41, 42},
			{CRITICAL, 72, 74, 85},
			{CRI_POWER, 169, 184, 200},
			{AGI, 180, 185, 190}
		},

		// 지능(INT) 옵션
		{
			{ATK_SPD, 1, 2, 3},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{INT, 5, 7, 10}
		},
		{
			{ATK_SPD, 2, 3, 4},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{INT, 7, 10, 13}
		},
		{
			{ATK_SPD, 3, 4, 5},
			{CRITICAL, 6, 7, 7},
			{CRI_POWER, 14, 16, 18},
			{INT, 10, 13, 16}
		},
		{
			{ATK_SPD, 4, 5, 6},
			{CRITICAL, 6, 7, 8},
			{CRI_POWER, 15, 17, 20},
			{INT, 13, 16, 20}
		},
		{
			{ATK_SPD, 5, 6, 7},
			{CRITICAL, 6, 8, 9},
			{CRI_POWER, 16, 19, 22},
			{INT, 16, 19, 23}
		},
		{
			{ATK_SPD, 6, 7, 8},
			{CRITICAL, 7, 8, 9},
			{CRI_POWER, 17, 20, 24},
			{INT, 20, 23, 26}
		},
		{
			{ATK_SPD, 7, 8, 9},
			{CRITICAL, 7, 8, 10},
			{CRI_POWER, 18, 22, 26},
			{INT, 23, 26, 30}
		},
		{
			{ATK_SPD, 8, 9, 10},
			{CRITICAL, 8, 9, 11},
			{CRI_POWER, 20, 24, 28},
			{INT, 26, 29, 33}
		},
		{
			{ATK_SPD, 9, 10, 11},
			{CRITICAL, 8, 10, 12},
			{CRI_POWER, 21, 25, 30},
			{INT, 29, 33, 37}
		},
		{
			{ATK_SPD, 10, 11, 12},
			{CRITICAL, 9, 11, 13},
			{CRI_POWER, 23, 28, 33},
			{INT, 33, 37, 40}
		},
		{
			{ATK_SPD, 11, 12, 13},
			{CRITICAL, 10, 12, 14},
			{CRI_POWER, 25, 30, 36},
			{INT, 37, 40, 45}
		},
		{
			{ATK_SPD, 12, 13, 14},
			{CRITICAL, 11, 13, 15},
			{CRI_POWER, 28, 33, 39},
			{INT, 40, 45, 50}
		},
		{
			{ATK_SPD, 13, 14, 15},
			{CRITICAL, 12, 14, 16},
			{CRI_POWER, 30, 36, 42},
			{INT, 45, 50, 55}
		},
		{
			{ATK_SPD, 14, 15, 16},
			{CRITICAL, 13, 15, 17},
			{CRI_POWER, 33, 39, 45},
			{INT, 50, 55, 60}
		},
		{
			{ATK_SPD, 15, 16, 17},
			{CRITICAL, 14, 16, 18},
			{CRI_POWER, 36, 42, 48},
			{INT, 55, 60, 65}
		},
		{
			{ATK_SPD, 16, 17, 18},
			{CRITICAL, 16, 18, 20},
			{CRI_POWER, 39, 46, 52},
			{INT, 60, 65, 70}
		},
		{
			{ATK_SPD, 17, 18, 19},
			{CRITICAL, 18, 20, 22},
			{CRI_POWER, 42, 49, 56},
			{INT, 65, 70, 75}
		},
		{
			{ATK_SPD, 18, 19, 20},
			{CRITICAL, 20, 21, 23},
			{CRI_POWER, 45, 52, 60},
			{INT, 70, 75, 80}
		},
		{
			{ATK_SPD, 19, 20, 21},
			{CRITICAL, 21, 24, 26},
			{CRI_POWER, 48, 56, 65},
			{INT, 75, 80, 85}
		},
		{
			{ATK_SPD, 20, 21, 22},
			{CRITICAL, 23, 25, 28},
			{CRI_POWER, 51, 60, 70},
			{INT, 80, 85, 90}
		},
		{
			{ATK_SPD, 21, 22, 23},
			{CRITICAL, 25, 27, 30},
			{CRI_POWER, 55, 65, 75},
			{INT, 85, 90, 95}
		},
		{
			{ATK_SPD, 22, 23, 24},
			{CRITICAL, 27, 29, 32},
			{CRI_POWER, 60, 70, 80},
			{INT, 90, 95, 100}
		},
		{
			{ATK_SPD, 23, 24, 25},
			{CRITICAL, 29, 31, 34},
			{CRI_POWER, 65, 75, 85},
			{INT, 95, 100, 105}
		},
		{
			{ATK_SPD, 24, 25, 26},
			{CRITICAL, 30, 33, 36},
			{CRI_POWER, 70, 80, 90},
			{INT, 100, 105, 110}
		},
		{
			{ATK_SPD, 25, 26, 27},
			{CRITICAL, 32, 35, 38},
			{CRI_POWER, 75, 85, 95},
			{INT, 105, 110, 115}
		},
		{
			{ATK_SPD, 26, 27, 28},
			{CRITICAL, 35, 37, 41},
			{CRI_POWER, 80, 90, 100},
			{INT, 110, 115, 120}
		},
		{
			{ATK_SPD, 27, 28, 29},
			{CRITICAL, 36, 39, 43},
			{CRI_POWER, 85, 95, 105},
			{INT, 115, 120, 125}
		},
		{
			{ATK_SPD, 28, 29, 30},
			{CRITICAL, 38, 41, 46},
			{CRI_POWER, 90, 100, 110},
			{INT, 120, 125, 130}
		},
		{
			{ATK_SPD, 29, 30, 31},
			{CRITICAL, 41, 45, 48},
			{CRI_POWER, 96, 106, 117},
			{INT, 125, 130, 135}
		},
		{
			{ATK_SPD, 30, 31, 32},
			{CRITICAL, 43, 48, 52},
			{CRI_POWER, 102, 113, 124},
			{INT, 130, 135, 140}
		},
		{
			{ATK_SPD, 31, 32, 33},
			{CRITICAL, 46, 50, 55},
			{CRI_POWER, 108, 119, 131},
			{INT, 135, 140, 145}
		},
		{
			{ATK_SPD, 32, 33, 34},
			{CRITICAL, 48, 53, 58},
			{CRI_POWER, 114, 126, 138},
			{INT, 140, 145, 150}
		},
		{
			{ATK_SPD, 33, 34, 35},
			{CRITICAL, 51, 56, 61},
			{CRI_POWER, 120, 132, 145},
			{INT, 145, 150, 155}
		},
		{
			{ATK_SPD, 34, 35, 36},
			{CRITICAL, 53, 58, 63},
			{CRI_POWER, 126, 139, 152},
			{INT, 150, 155, 160}
		},
		{
			{ATK_SPD, 35, 36, 37},
			{CRITICAL, 56, 61, 67},
			{CRI_POWER, 132, 145, 159},
			{INT, 155, 160, 165}
		},
		{
			{ATK_SPD, 36, 37, 38},
			{CRITICAL, 58, 64, 70},
			{CRI_POWER, 138, 152, 166},
			{INT, 160, 165, 170}
		},
		{
			{ATK_SPD, 37, 38, 39},
			{CRITICAL, 61, 67, 73},
			{CRI_POWER, 145, 159, 174},
			{INT, 165, 170, 175}
		},
		{
			{ATK_SPD, 38, 39, 40},
			{CRITICAL, 64, 70, 77},
			{CRI_POWER, 152, 167, 182},
			{INT, 170, 175, 180}
		},
		{
			{ATK_SPD, 39, 40, 41},
			{CRITICAL, 67, 74, 80},
			{CRI_POWER, 159, 174, 190},
			{INT, 175, 180, 185}
		},
		{
			{ATK_SPD, 40, 41, 42},
			{CRITICAL, 72, 74, 85},
			{CRI_POWER, 169, 184, 200},
			{INT, 180, 185, 190}
		},

		// 민첩(AGI) 옵션
		{
			{ATK_SPD, 1, 2, 3},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{AGI, 5, 7, 10}
		},
		{
			{ATK_SPD, 2, 3, 4},
			{CRITICAL, 5, 6, 7},
			{CRI_POWER, 12, 14, 16},
			{AGI, 7, 10, 13}
		},
		{
			{ATK_SPD, 3, 4, 5},
			{CRITICAL, 6, 7, 7},
			{CRI_POWER, 14, 16, 18},
			{AGI, 10, 13, 16}
		},
		{
			{ATK_SPD, 4, 5, 6},
			{CRITICAL, 6, 7, 8},
			{CRI_POWER, 15, 17, 20},
			{AGI, 13, 16, 20}
		},
		{
			{ATK_SPD, 5, 6, 7},
			{CRITICAL, 6, 8, 9},
			{CRI_POWER, 16, 19, 22},
			{AGI, 16, 19, 23}
		},
		{
			{ATK_SPD, 6, 7, 8},
			{CRITICAL, 7, 8, 9},
			{CRI_POWER, 17, 20, 24},
			{AGI, 20, 23, 26}
		},
		{
			{ATK_SPD, 7, 8, 9},
			{CRITICAL, 7, 8, 10},
			{CRI_POWER, 18, 22, 26},
			{AGI, 23, 26, 30}
		},
		{
			{ATK_SPD, 8, 9, 10},
			{CRITICAL, 8, 9, 11},
			{CRI_POWER, 20, 24, 28},
			{AGI, 26, 29, 33}
		},
		{
			{ATK_SPD, 9, 10, 11},
			{CRITICAL, 8, 10, 12},
			{CRI_POWER, 21, 25, 30},
			{AGI, 29, 33, 37}
		},
		{
			{ATK_SPD, 10, 11, 12},
			{CRITICAL, 9, 11, 13},
			{CRI_POWER, 23, 28, 33},
			{AGI, 33, 37, 40}
		},
		{
			{ATK_SPD, 11, 12, 13},
			{CRITICAL, 10, 12, 14},
			{CRI_POWER, 25, 30, 36},
			{AGI, 37, 40, 45}
		},
		{
			{ATK_SPD, 12, 13, 14},
			{CRITICAL, 11, 13, 15},
			{CRI_POWER, 28, 33, 39},
			{AGI, 40, 45, 50}
		},
		{
			{ATK_SPD, 13, 14, 15},
			{CRITICAL, 12, 14, 16},
			{CRI_POWER, 30, 36, 42},
			{AGI, 45, 50, 55}
		},
		{
			{ATK_SPD, 14, 15, 16},
			{CRITICAL, 13, 15, 17},
			{CRI_POWER, 33, 39, 45},
			{AGI, 50, 55, 60}
		},
		{
			{ATK_SPD, 15, 16, 17},
			{CRITICAL, 14, 16, 18},
			{CRI_POWER, 36, 42, 48},
			{AGI, 55, 60, 65}
		},
		{
			{ATK_SPD, 16, 17, 18},
			{CRITICAL, 16, 18, 20},
			{CRI_POWER, 39, 46, 52},
			{AGI, 60, 65, 70}
		},
		{
			{ATK_SPD, 17, 18, 19},
			{CRITICAL, 18, 20, 22},
			{CRI_POWER, 42, 49, 56},
			{AGI, 65, 70, 75}
		},
		{
			{ATK_SPD, 18, 19, 20},
			{CRITICAL, 20, 21, 23},
			{CRI_POWER, 45, 52, 60},
			{AGI, 70, 75, 80}
		},
		{
			{ATK_SPD, 19, 20, 21},
			{CRITICAL, 21, 24, 26},
			{CRI_POWER, 48, 56, 65},
			{AGI, 75, 80, 85}
		},
		{
			{ATK_SPD, 20, 21, 22},
			{CRITICAL, 23, 25, 28},
			{CRI_POWER, 51, 60, 70},
			{AGI, 80, 85, 90}
		},
		{
			{ATK_SPD, 21, 22, 23},
			{CRITICAL, 25, 27, 30},
			{CRI_POWER, 55, 65, 75},
			{AGI, 85, 90, 95}
		},
		{
			{ATK_SPD, 22, 23, 24},
			{CRITICAL, 27, 29, 32},
			{CRI_POWER, 60, 70, 80},
			{AGI, 90, 95, 100}
		},
		{
			{ATK_SPD, 23, 24, 25},
			{CRITICAL, 29, 31, 34},
			{CRI_POWER, 65, 75, 85},
			{AGI, 95, 100, 105}
		},
		{
			{ATK_SPD, 24, 25, 26},
			{CRITICAL, 30, 33, 36},
			{CRI_POWER, 70, 80, 90},
			{AGI, 100, 105, 110}
		},
		{
			{ATK_SPD, 25, 26, 27},
			{CRITICAL, 32, 35, 38},
			{CRI_POWER, 75, 85, 95},
			{AGI, 105, 110, 115}
		},
		{
			{ATK_SPD, 26, 27, 28},
			{CRITICAL, 35, 37, 41},
			{CRI_POWER, 80, 90, 100},
			{AGI, 110, 115, 120}
		},
		{
			{ATK_SPD, 27, 28, 29},
			{CRITICAL, 36, 39, 43},
			{CRI_POWER, 85, 95, 105},
			{AGI, 115, 120, 125}
		},
		{
			{ATK_SPD, 28, 29, 30},
			{CRITICAL, 38, 41, 46},
			{CRI_POWER, 90, 100, 110},
			{AGI, 120, 125, 130}
		},
		{
			{ATK_SPD, 29, 30, 31},
			{CRITICAL, 41, 45, 48},
			{CRI_POWER, 96, 106, 117},
			{AGI, 125, 130, 135}
		},
		{
			{ATK_SPD, 30, 31, 32},
			{CRITICAL, 43, 48, 52},
			{CRI_POWER, 102, 113, 124},
			{AGI, 130, 135, 140}
		},
		{
			{ATK_SPD, 31, 32, 33},
			{CRITICAL, 46, 50, 55},
			{CRI_POWER, 108, 119, 131},
			{AGI, 135, 140, 145}
		},
		{
			{ATK_SPD, 32, 33, 34},
			{CRITICAL, 48, 53, 58},
			{CRI_POWER, 114, 126, 138},
			{AGI, 140, 145, 150}
		},
		{
			{ATK_SPD, 33, 34, 35},
			{CRITICAL, 51, 56, 61},
			{CRI_POWER, 120, 132, 145},
			{AGI, 145, 150, 155}
		},
		{
			{ATK_SPD, 34, 35, 36},
			{CRITICAL, 53, 58, 63},
			{CRI_POWER, 126, 139, 152},
			{AGI, 150, 155, 160}
		},
		{
			{ATK_SPD, 35, 36, 37},
			{CRITICAL, 56, 61, 67},
			{CRI_POWER, 132, 145, 159},
			{AGI, 155, 160, 165}
		},
		{
			{ATK_SPD, 36, 37, 38},
			{CRITICAL, 58, 64, 70},
			{CRI_POWER, 138, 152, 166},
			{AGI, 160, 165, 170}
		},
		{
			{ATK_SPD, 37, 38, 39},
			{CRITICAL, 61, 67, 73},
			{CRI_POWER, 145, 159, 174},
			{AGI, 165, 170, 175}
		},
		{
			{ATK_SPD, 38, 39, 40},
			{CRITICAL, 64, 70, 77},
			{CRI_POWER, 152, 167, 182},
			{AGI, 170, 175, 180}
		},
		{
			{ATK_SPD, 39, 40, 41},
			{CRITICAL, 67, 74, 80},
			{CRI_POWER, 159, 174, 190},
			{AGI, 175, 180, 185}
		},
		{
			{ATK_SPD, 40, 41, 42},
			{CRITICAL, 72, 74, 85},
			{CRI_POWER, 169, 184, 200},
			{AGI, 180, 185, 190}
		}
	};
}
