package com.talsano.mysticheroes.google.data;

/**
 * AI script tables of maps 50 and up (exported as enScheduler_50.json and on). Seven ints per row:
 * column 0 is an AI state, column 1 an action code, the rest its parameters.
 */
public class EnScheduleData2 {

	public static final int EN_AI_NO_AI = 0;
	public static final int TEXT_BATTLE_START = 3500;
	public static final int BATTLE_TIME = 9000;

	public static int[][] EN_AI_ACTION_DC_50 = {
		{EN_AI_NO_AI, TEXT_BATTLE_START, 20, 0, -1, -1, 0},// 0
		{EN_AI_NO_AI, BATTLE_TIME, 1, -1, 2, EN_AI_NO_AI, 0},// 1
	};

	public static int[][][] EN_AI_ACTION_ALL_A = {
		EN_AI_ACTION_DC_50
	};
}
