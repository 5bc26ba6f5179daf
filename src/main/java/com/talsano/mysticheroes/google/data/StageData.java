package com.talsano.mysticheroes.google.data;

/**
 * Enemy retreat rule by stage index: { units left when the enemy retreats, retreat type }.
 */
public class StageData {
	public static int[][] EN_STRG_DATA_ALL = {
		{ 0, 0 },
		{ 1, 0 },
		{ 2, 1 },
		{ 3, 1 },
	};
}
