/*
 * Character action index constants, plus one table of int sequences reached through
 * CHT_ACTION_ALL.
 */
package com.talsano.mysticheroes.google.data;

public class ChtAction {
	public static final int ACTION_DEFAULT = 0; // 아무것도 안할때
	public static final int ACTION_WALK= 1; // 걷기
	public static final int ACTION_DEFAULT_ATTACK = 2;
	public static final int ACTION_DEAD = 3;
	public static final int ACTION_PUSH = 4;
	public static final int ACTION_STONE = 5;
	public static final int ACTION_SPELL = 6;
	/**
	 * Six sequences, each ending in -1, -98 or -44; row 3, for example, is just {2,-44}.
	 */
	public static final int[][] CHT_ACTION_0 = new int[][]{
		{0,0,0,1,1,1,2,2,2,1,1,1,-1},{3,3,3,4,4,4,5,5,5,4,4,4,-1},{5,5,5,6,6,6,7,7,7,7,7,7,-98},
		{2,-44},{9,9,9,9,9,9,-98},{9,9,9,9,9,9,9,9,9,9,-98}};

	/**
	 * Wraps only CHT_ACTION_0, so 0 is the only valid index.
	 */
	public static final int[][][] CHT_ACTION_ALL = new int[][][]{CHT_ACTION_0};

}
