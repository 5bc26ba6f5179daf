/*
 * Provides static integer tables, mostly (x, y) offset pairs that other code reads by index, and
 * one method that changes the grid spacing. Most offsets are built from DIST_X and DIST_Y and are
 * worked out once when the class initializes, so the tables hold numbers for the starting 72 by 50
 * spacing. Related tables are bundled into outer arrays whose first index is 0 or 1, and the order
 * arrays list which slot of a point table to use first. Every field except G_X is public, static
 * and non-final, so any caller can reassign or write into them, and every reader sees the change.
 */
package com.talsano.mysticheroes.google.data;

/**
 * Has no instance state and declares no constructor, so Java supplies a public no-argument one;
 * every member is static and is reached through the class name.
 */
public class ChtPosition {
	/**
	 * Compile-time constant 0, so each G_X+... term below equals its other summand; for example
	 * G_X+DIST_X*5 is 360 with the starting spacing.
	 */
	private static final int G_X=0;
	/**
	 * The three Y defaults all start at 390 but are separate mutable fields, so reassigning one
	 * leaves the other two unchanged.
	 */
	public static int DEFAULT_CHT_POSITION_Y = 390;
	public static int DEFAULT_CHT_CREATE_POSITION_Y = 390;
	public static int DEFAULT_GIANT_POSITION_Y = 390;
	/**
	 * Horizontal grid step. Static initializers run in textual order, and Java rejects a static
	 * field used by simple name before its declaration. DIST_X and DIST_Y must therefore stay
	 * above every table that multiplies them, and those tables capture 72 and 50.
	 */
	public static int DIST_X = 72;
	/**
	 * Vertical grid step. It starts at 50, but setDist(0) sets it to 58, so any offset worked out
	 * from it after that call no longer matches the stored tables, which used 50.
	 */
	public static int DIST_Y = 50;
	
	/**
	 * Seventy (x, y) offsets. Indices 0 to 39 form an 8 by 5 block in row-major order: each run of
	 * eight steps x from column -3 to +4 at one y, and the five runs step y from row -2 to +2.
	 * Indices 40 to 69 add columns 5 through 10 on the positive side, five per column, in y order
	 * -1, +1, -2, +2, 0. With the starting spacing, index 19 is {0, 0}, index 26 is {-72, 50},
	 * index 39 is {288, 100} and index 40 is {360, -50}.
	 */
	public static int[][] RALLY_POINT_0 = {	{DIST_X*-3, 	DIST_Y*-2},
											{DIST_X*-2, 	DIST_Y*-2},			
											{DIST_X*-1,		DIST_Y*-2},			
											{G_X, 			DIST_Y*-2},			
											{DIST_X*+1,		DIST_Y*-2},			
											{DIST_X*+2,		DIST_Y*-2},			
											{DIST_X*+3,		DIST_Y*-2},			
											{DIST_X*+4,		DIST_Y*-2},			
											{DIST_X*-3,		DIST_Y*-1},			
											{DIST_X*-2,		DIST_Y*-1},			
											{DIST_X*-1, 	DIST_Y*-1},			
											{G_X, 			DIST_Y*-1},			
											{DIST_X*+1, 	DIST_Y*-1},			
											{DIST_X*+2, 	DIST_Y*-1},			
											{DIST_X*+3,		DIST_Y*-1},			
											{DIST_X*+4,		DIST_Y*-1},			
											{DIST_X*-3,		DIST_Y*0},				
											{DIST_X*-2,		DIST_Y*0},				
											{DIST_X*-1,		DIST_Y*0},				
											{G_X,			DIST_Y*0},				
											{DIST_X*+1,		DIST_Y*0},				
											{DIST_X*+2,		DIST_Y*0},
											{DIST_X*+3,		DIST_Y*0},
											{DIST_X*+4,		DIST_Y*0},
											{DIST_X*-3,		DIST_Y*1},				
											{DIST_X*-2,		DIST_Y*1},				
											{DIST_X*-1,		DIST_Y*1},				
											{G_X,			DIST_Y*1},				
											{DIST_X*+1,		DIST_Y*1},				
											{DIST_X*+2,		DIST_Y*1},
											{DIST_X*+3,		DIST_Y*1},
											{DIST_X*+4,		DIST_Y*1},
											{DIST_X*-3,		DIST_Y*2},
											{DIST_X*-2,		DIST_Y*2},
											{DIST_X*-1,		DIST_Y*2},
											{G_X,			DIST_Y*2},
											{DIST_X*+1,		DIST_Y*2},
											{DIST_X*+2,		DIST_Y*2},
											{DIST_X*+3,		DIST_Y*2},
											{DIST_X*+4,		DIST_Y*2},		
											
											{DIST_X*5,		DIST_Y*-1},			//  another sided
											{DIST_X*5,		DIST_Y*+1},			
											{DIST_X*5,		DIST_Y*-2},			
											{DIST_X*5,		DIST_Y*+2},
											{G_X+DIST_X*5,	DIST_Y*+0},
											{DIST_X*6,		DIST_Y*-1},			
											{DIST_X*6,		DIST_Y*+1},			
											{DIST_X*6,		DIST_Y*-2},			
											{DIST_X*6,		DIST_Y*+2},
											{G_X+DIST_X*6,	DIST_Y*+0},
											{DIST_X*7,		DIST_Y*-1},			
											{DIST_X*7,		DIST_Y*+1},			
											{DIST_X*7,		DIST_Y*-2},			
											{DIST_X*7,		DIST_Y*+2},
											{G_X+DIST_X*7,	DIST_Y*+0},
											{DIST_X*8,		DIST_Y*-1},			
											{DIST_X*8,		DIST_Y*+1},			
											{DIST_X*8,		DIST_Y*-2},			
											{DIST_X*8,		DIST_Y*+2},
											{G_X+DIST_X*8,	DIST_Y*+0},
											{DIST_X*9,		DIST_Y*-1},			
											{DIST_X*9,		DIST_Y*+1},			
											{DIST_X*9,		DIST_Y*-2},			
											{DIST_X*9,		DIST_Y*+2},
											{G_X+DIST_X*9,	DIST_Y*+0},
											{DIST_X*10,		DIST_Y*-1},			
											{DIST_X*10,		DIST_Y*+1},			
											{DIST_X*10,		DIST_Y*-2},			
											{DIST_X*10,		DIST_Y*+2},
											{G_X+DIST_X*10,	DIST_Y*+0},
	};
	/**
	 * Its first 40 entries are the same as RALLY_POINT_0's. Indices 40 to 69 instead extend to the
	 * negative side, columns -4 through -9, in the same per-column y order. Index 40 is {-288,
	 * -50} and index 69 is {-648, 0}. Both point tables have 70 entries, which matches the length
	 * of each RALLY_ORDER array.
	 */
	public static int[][] RALLY_POINT_1 = {	{DIST_X*-3, 	DIST_Y*-2},
											{DIST_X*-2, 	DIST_Y*-2},			
											{DIST_X*-1,		DIST_Y*-2},			
											{G_X, 			DIST_Y*-2},			
											{DIST_X*+1,		DIST_Y*-2},			
											{DIST_X*+2,		DIST_Y*-2},			
											{DIST_X*+3,		DIST_Y*-2},			
											{DIST_X*+4,		DIST_Y*-2},			
											{DIST_X*-3,		DIST_Y*-1},			
											{DIST_X*-2,		DIST_Y*-1},			
											{DIST_X*-1, 	DIST_Y*-1},			
											{G_X, 			DIST_Y*-1},			
											{DIST_X*+1, 	DIST_Y*-1},			
											{DIST_X*+2, 	DIST_Y*-1},			
											{DIST_X*+3,		DIST_Y*-1},			
											{DIST_X*+4,		DIST_Y*-1},			
											{DIST_X*-3,		DIST_Y*0},				
											{DIST_X*-2,		DIST_Y*0},				
											{DIST_X*-1,		DIST_Y*0},				
											{G_X,			DIST_Y*0},				
											{DIST_X*+1,		DIST_Y*0},				
											{DIST_X*+2,		DIST_Y*0},
											{DIST_X*+3,		DIST_Y*0},
											{DIST_X*+4,		DIST_Y*0},
											{DIST_X*-3,		DIST_Y*1},				
											{DIST_X*-2,		DIST_Y*1},				
											{DIST_X*-1,		DIST_Y*1},				
											{G_X,			DIST_Y*1},				
											{DIST_X*+1,		DIST_Y*1},				
											{DIST_X*+2,		DIST_Y*1},
											{DIST_X*+3,		DIST_Y*1},
											{DIST_X*+4,		DIST_Y*1},
											{DIST_X*-3,		DIST_Y*2},
											{DIST_X*-2,		DIST_Y*2},
											{DIST_X*-1,		DIST_Y*2},
											{G_X,			DIST_Y*2},
											{DIST_X*+1,		DIST_Y*2},
											{DIST_X*+2,		DIST_Y*2},
											{DIST_X*+3,		DIST_Y*2},
											{DIST_X*+4,		DIST_Y*2},		
									
											{DIST_X*-4,		DIST_Y*-1},			//  another sided
											{DIST_X*-4,		DIST_Y*+1},			
											{DIST_X*-4,		DIST_Y*-2},			
											{DIST_X*-4,		DIST_Y*+2},
											{G_X+DIST_X*-4,	DIST_Y*+0},
											{DIST_X*-5,		DIST_Y*-1},			
											{DIST_X*-5,		DIST_Y*+1},			
											{DIST_X*-5,		DIST_Y*-2},			
											{DIST_X*-5,		DIST_Y*+2},
											{G_X+DIST_X*-5,	DIST_Y*+0},
											{DIST_X*-6,		DIST_Y*-1},			
											{DIST_X*-6,		DIST_Y*+1},			
											{DIST_X*-6,		DIST_Y*-2},			
											{DIST_X*-6,		DIST_Y*+2},
											{G_X+DIST_X*-6,	DIST_Y*+0},
											{DIST_X*-7,		DIST_Y*-1},			
											{DIST_X*-7,		DIST_Y*+1},			
											{DIST_X*-7,		DIST_Y*-2},			
											{DIST_X*-7,		DIST_Y*+2},
											{G_X+DIST_X*-7,	DIST_Y*+0},
											{DIST_X*-8,		DIST_Y*-1},			
											{DIST_X*-8,		DIST_Y*+1},			
											{DIST_X*-8,		DIST_Y*-2},			
											{DIST_X*-8,		DIST_Y*+2},
											{G_X+DIST_X*-8,	DIST_Y*+0},
											{DIST_X*-9,		DIST_Y*-1},			
											{DIST_X*-9,		DIST_Y*+1},			
											{DIST_X*-9,		DIST_Y*-2},			
											{DIST_X*-9,		DIST_Y*+2},
											{G_X+DIST_X*-9,	DIST_Y*+0},

	};
	/**
	 * Picks a point table by index: 0 gives RALLY_POINT_0 and 1 gives RALLY_POINT_1. It holds
	 * references to those arrays, so writing an element through either path changes what both
	 * paths see. Reassigning the RALLY_POINT_0 field later does not update this outer array.
	 */
	public static int[][][] RALLY_POINT_ALL = {RALLY_POINT_0, RALLY_POINT_1};

	/**
	 * Twenty layouts in which row n-1 lists n (x, y) offsets, so a group of n is placed by reading
	 * trMatrix_0[n-1]; a count of 0, or one above 20, has no row. Rows for 1 to 10 points mix
	 * column multiples with fixed numeric addends. From 11 points on, rows use plain grid cells,
	 * and each one repeats the row before it with one more point appended. The single point of row
	 * 0 is {72*8+41, 50*0+30} = {617, 30}, and the last point of row 19 is {72, 100}.
	 */
	public static int[][][] trMatrix_0 	= {
		{{G_X+DIST_X*8+41, 	DIST_Y*0+30}},
		{{G_X+DIST_X*9+41, 	DIST_Y*-1-35}, 	{G_X+DIST_X*9+13, 	DIST_Y*1+5-20}},
		{{G_X+DIST_X*8+41,	DIST_Y*-1-35}, 	{G_X+DIST_X*8+13, 	DIST_Y*1+5-20}, 	{G_X+DIST_X*7+0-12, 		DIST_Y*2-17}},
		{{G_X+DIST_X*8+28,	DIST_Y*-1-45}, 	{G_X+DIST_X*8+59+0, 	DIST_Y*0+5-25}, 	{G_X+DIST_X*8-22, 		DIST_Y*1+5-5}, 	{G_X+DIST_X*7+0-32, 		DIST_Y*2-5}},
		{{G_X+DIST_X*8+90,	DIST_Y*-1}, 		{G_X+DIST_X*8+48, 	DIST_Y*1}, 		{G_X+DIST_X*7+68, 		DIST_Y*0}, 		{G_X+DIST_X*7+48, 	DIST_Y*-2},	{G_X+DIST_X*7, 	DIST_Y*2}},
		{{G_X+DIST_X*8+80,	DIST_Y*-1}, 		{G_X+DIST_X*8+55, 	DIST_Y*1}, 		{G_X+DIST_X*7+33, 		DIST_Y*0}, 		{G_X+DIST_X*7+20, 	DIST_Y*-2},	{G_X+DIST_X*7, 	DIST_Y*2}, 		{G_X+DIST_X*6+5, 	DIST_Y*1+13}},
		{{G_X+DIST_X*8+93, 	DIST_Y*-1}, 		{G_X+DIST_X*8+85, 	DIST_Y*1}, 		{G_X+DIST_X*7+70, 		DIST_Y*0}, 		{G_X+DIST_X*7+60, 	DIST_Y*-2+4},{G_X+DIST_X*7, 	DIST_Y*2}, 		{G_X+DIST_X*6+60, 	DIST_Y*-1-20}, 	{G_X+DIST_X*6+10, 		DIST_Y*1}},
		{{G_X+DIST_X*8+42, 	DIST_Y*-1}, 		{G_X+DIST_X*8+2, 	DIST_Y*1}, 		{G_X+DIST_X*7+22, 		DIST_Y*0}, 		{G_X+DIST_X*7+2, 	DIST_Y*-2+4},{G_X+DIST_X*7-18, 	DIST_Y*2}, 		{G_X+DIST_X*6+7, 	DIST_Y*-1}, 	{G_X+DIST_X*6-3, 		DIST_Y*1}, 		{G_X+DIST_X*5-8, 	DIST_Y*1+30}},
		{{G_X+DIST_X*8+42,	DIST_Y*-1}, 		{G_X+DIST_X*8+2, 	DIST_Y*1}, 		{G_X+DIST_X*7+22, 		DIST_Y*0}, 		{G_X+DIST_X*7+2, 	DIST_Y*-2},	{G_X+DIST_X*7-18, 	DIST_Y*2}, 		{G_X+DIST_X*6+37, 	DIST_Y*-1}, 	{G_X+DIST_X*6-3, 	DIST_Y*1},{G_X+DIST_X*7-98, DIST_Y*-2}, 	{G_X+DIST_X*5-8, 	DIST_Y*1+30}},
		{{G_X+DIST_X*8+75,	DIST_Y*-1}, 		{G_X+DIST_X*8+45, 	DIST_Y*1}, 		{G_X+DIST_X*7+65, 		DIST_Y*0}, 		{G_X+DIST_X*7+43, 	DIST_Y*-2},	{G_X+DIST_X*7+15, 	DIST_Y*2}, 		{G_X+DIST_X*6+75, 	DIST_Y*-1}, 	{G_X+DIST_X*6+35, 	DIST_Y*1},{G_X+DIST_X*5+55, 	DIST_Y*0}, 	{G_X+DIST_X*5+35, 	DIST_Y*-2}, 	{G_X+DIST_X*5-10, 	DIST_Y*2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}, 		{G_X+DIST_X*1+0, 	DIST_Y*0}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}, 		{G_X+DIST_X*1+0, 	DIST_Y*0},		{G_X+DIST_X*1+0, 	DIST_Y*-2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}, 		{G_X+DIST_X*1+0, 	DIST_Y*0},		{G_X+DIST_X*1+0, 	DIST_Y*-2},		{G_X+DIST_X*1, 		DIST_Y*2}},
	}; 
	
	/**
	 * Counterpart of trMatrix_0 with the same shape: 20 rows holding 1 to 20 points. In the rows
	 * up to 10 points, each x addend appears with the opposite sign while the column multiples and
	 * the y terms match. Row 0 becomes {576-41, 30} = {535, 30} instead of {617, 30}. Rows from 11
	 * points on are identical to trMatrix_0's, so editing a grid row means editing both tables.
	 */
	public static int[][][] trMatrix_en0={
		{{G_X+DIST_X*8-41,	DIST_Y*0+30}},
		{{G_X+DIST_X*9-41,	DIST_Y*-1-35}, 	{G_X+DIST_X*9-13,	DIST_Y*1+5-20}},
		{{G_X+DIST_X*8-41,	DIST_Y*-1-35}, 	{G_X+DIST_X*8-13,	DIST_Y*1+5-20}, 	{G_X+DIST_X*7+0+12, 	DIST_Y*2-17}},
		{{G_X+DIST_X*8-28,	DIST_Y*-1-45}, 	{G_X+DIST_X*8-59, 	DIST_Y*0+5-25}, 	{G_X+DIST_X*8+22,	DIST_Y*1+5-5}, 	{G_X+DIST_X*7+0+32, 	DIST_Y*2-5}},
		{{G_X+DIST_X*8-90,	DIST_Y*-1}, 		{G_X+DIST_X*8-48,	DIST_Y*1}, 		{G_X+DIST_X*7-68,	DIST_Y*0}, 		{G_X+DIST_X*7-48,	DIST_Y*-2},	{G_X+DIST_X*7,	DIST_Y*2}},
		{{G_X+DIST_X*8-80,	DIST_Y*-1}, 		{G_X+DIST_X*8-55,	DIST_Y*1}, 		{G_X+DIST_X*7-33,	DIST_Y*0}, 		{G_X+DIST_X*7-20,	DIST_Y*-2},	{G_X+DIST_X*7,	DIST_Y*2}, 		{G_X+DIST_X*6-5,	DIST_Y*1+13}},
		{{G_X+DIST_X*8-93,	DIST_Y*-1}, 		{G_X+DIST_X*8-85,	DIST_Y*1}, 		{G_X+DIST_X*7-70,	DIST_Y*0}, 		{G_X+DIST_X*7-60, 	DIST_Y*-2+4},{G_X+DIST_X*7, 	DIST_Y*2}, 		{G_X+DIST_X*6-60,	DIST_Y*-1-20}, 	{G_X+DIST_X*6-10,	DIST_Y*1}},
		{{G_X+DIST_X*8-42,	DIST_Y*-1}, 		{G_X+DIST_X*8-2,	DIST_Y*1}, 		{G_X+DIST_X*7-22,	DIST_Y*0}, 		{G_X+DIST_X*7-2,	DIST_Y*-2+4},{G_X+DIST_X*7+18,	DIST_Y*2}, 		{G_X+DIST_X*6-7,	DIST_Y*-1}, 	{G_X+DIST_X*6+3,	DIST_Y*1},{G_X+DIST_X*5+8,	DIST_Y*1+30}},
		{{G_X+DIST_X*8-42,	DIST_Y*-1}, 		{G_X+DIST_X*8-2,	DIST_Y*1}, 		{G_X+DIST_X*7-22,	DIST_Y*0}, 		{G_X+DIST_X*7-2, 	DIST_Y*-2},	{G_X+DIST_X*7+18,	DIST_Y*2}, 		{G_X+DIST_X*6-37,	DIST_Y*-1}, 	{G_X+DIST_X*6+3, 	DIST_Y*1},{G_X+DIST_X*7+98, 	DIST_Y*-2}, {G_X+DIST_X*5+8,	DIST_Y*1+30}},
		{{G_X+DIST_X*8-75,	DIST_Y*-1}, 		{G_X+DIST_X*8-45,	DIST_Y*1}, 		{G_X+DIST_X*7-65,	DIST_Y*0}, 		{G_X+DIST_X*7-43, 	DIST_Y*-2},	{G_X+DIST_X*7-15,	DIST_Y*2}, 		{G_X+DIST_X*6-75, 	DIST_Y*-1}, 	{G_X+DIST_X*6-35,	DIST_Y*1},{G_X+DIST_X*5-55, 	DIST_Y*0}, 	{G_X+DIST_X*5-35, 	DIST_Y*-2}, 	{G_X+DIST_X*5+10,	DIST_Y*2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}, 		{G_X+DIST_X*1+0, 	DIST_Y*0}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}, 		{G_X+DIST_X*1+0, 	DIST_Y*0},		{G_X+DIST_X*1+0, 	DIST_Y*-2}},
		{{G_X+DIST_X*8+0,	DIST_Y*-1}, 		{G_X+DIST_X*8+0, 	DIST_Y*1}, 		{G_X+DIST_X*7+0, 		DIST_Y*0}, 		{G_X+DIST_X*7+0, 	DIST_Y*-2}, 		{G_X+DIST_X*7, 		DIST_Y*2}, 		{G_X+DIST_X*6+0, 	DIST_Y*-1}, 	{G_X+DIST_X*6+0, 	DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0, 	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}, 		{G_X+DIST_X*4+0, 	DIST_Y*-1}, 		{G_X+DIST_X*4+0, 	DIST_Y*1}, 		{G_X+DIST_X*3+0, 	DIST_Y*0},		{G_X+DIST_X*3+0, 	DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}, 		{G_X+DIST_X*2+0, 	DIST_Y*-1}, 		{G_X+DIST_X*2+0, 	DIST_Y*1}, 		{G_X+DIST_X*1+0, 	DIST_Y*0},		{G_X+DIST_X*1+0, 	DIST_Y*-2},		{G_X+DIST_X*1, 		DIST_Y*2}},
	};
	
	/**
	 * Second set of 20 layouts, with the same one-row-per-count shape as trMatrix_0. Every row
	 * begins at column 8, row -1, which is {576, -50}. Rows up to 9 points place the remaining
	 * points with fixed addends, some of which combine several terms: DIST_Y*-1-35+160 works out
	 * to -50-35+160 = 75. From 10 points on, the rows are plain grid cells, and from 11 points on
	 * they equal trMatrix_0's rows entry for entry.
	 */
	public static int[][][] trMatrix_1 	={
		{{G_X+DIST_X*8, 								DIST_Y*-1}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-50,	DIST_Y*1}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-25, 	DIST_Y*1}, 			{G_X+DIST_X*7-15,	DIST_Y*-2}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-25, 	DIST_Y*1}, 			{G_X+DIST_X*7-25, 	DIST_Y*-2}, 	{G_X+DIST_X*7-95, 	DIST_Y*0+15}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-20, 	DIST_Y*1}, 			{G_X+DIST_X*7-5,	DIST_Y*-2-12}, 	{G_X+DIST_X*7-67,	DIST_Y*0+25},	{G_X+DIST_X*7-120,	DIST_Y*-1-35}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-20, 	DIST_Y*1}, 			{G_X+DIST_X*7-5,	DIST_Y*-2-12}, 	{G_X+DIST_X*7-67,	DIST_Y*0+75-97},	{G_X+DIST_X*6-62,	DIST_Y*-2},	{G_X+DIST_X*7-132,	DIST_Y*-1-35+160}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-20, 	DIST_Y*1}, 			{G_X+DIST_X*7-25, 	DIST_Y*0}, 			{G_X+DIST_X*7+5,	DIST_Y*-2-25},	{G_X+DIST_X*7-33,	DIST_Y*2}, {G_X+DIST_X*6-53, 	DIST_Y*1}, 		{G_X+DIST_X*6-53,	 						DIST_Y*-1-13}},		
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-9, 	DIST_Y*1}, 			{G_X+DIST_X*7-25, 	DIST_Y*0}, 			{G_X+DIST_X*7+10,	DIST_Y*-2-35},	{G_X+DIST_X*7-23,	DIST_Y*2},	{G_X+DIST_X*6-53, 	DIST_Y*0-40}, 	{G_X+DIST_X*6-53,	 						DIST_Y*-2-40}, 	{G_X+DIST_X*6-63, 	DIST_Y*2-40}},		
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8-7, 	DIST_Y*1}, 			{G_X+DIST_X*7-25, 	DIST_Y*0}, 			{G_X+DIST_X*7+10,	DIST_Y*-2-35},	{G_X+DIST_X*7-18,	DIST_Y*2},	{G_X+DIST_X*6-53, 	DIST_Y*0-55}, 	{G_X+DIST_X*6-63,	 						DIST_Y*-2-45}, 	{G_X+DIST_X*6-65, 	DIST_Y*2-70},	{G_X+DIST_X*6-55, 	DIST_Y*2+10}},			
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1},			{G_X+DIST_X*1+0,		DIST_Y*0}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1},			{G_X+DIST_X*1+0,		DIST_Y*0},		{G_X+DIST_X*1+0,			   DIST_Y*-2}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1},			{G_X+DIST_X*1+0, 		DIST_Y*0},		{G_X+DIST_X*1+0,			   DIST_Y*-2},		{G_X+DIST_X*1, 		DIST_Y*2}},
	};
	
	/**
	 * Counterpart of trMatrix_1. The first points, and the plain-grid rows from 10 points on, are
	 * the same as trMatrix_1's. In the rows between, most x addends have the opposite sign: row
	 * 1's second point is {576+50, 50} = {626, 50} here against {526, 50} in trMatrix_1. The two
	 * tables are separate literals, so a change to one does not carry over to the other.
	 */
	public static int[][][] trMatrix_en_1={
		{{G_X+DIST_X*8, 								DIST_Y*-1}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+50,	DIST_Y*1}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+25, 	DIST_Y*1}, 			{G_X+DIST_X*7+15,	DIST_Y*-2}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+25, 	DIST_Y*1}, 			{G_X+DIST_X*7+25, 	DIST_Y*-2}, 	{G_X+DIST_X*7+105, 	DIST_Y*0+15}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+20, 	DIST_Y*1}, 			{G_X+DIST_X*7+5,	DIST_Y*-2-12}, 	{G_X+DIST_X*7+67,	DIST_Y*0+25},	{G_X+DIST_X*7+120,	DIST_Y*-1-35}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+20, 	DIST_Y*1}, 			{G_X+DIST_X*7+5,	DIST_Y*-2-12}, 	{G_X+DIST_X*7-67,	DIST_Y*0+75-97},	{G_X+DIST_X*6+62,	DIST_Y*-2},	{G_X+DIST_X*7+132,	DIST_Y*-1-35+160}},	
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+20, 	DIST_Y*1}, 			{G_X+DIST_X*7+25, 	DIST_Y*0}, 			{G_X+DIST_X*7-5,	DIST_Y*-2-25},	{G_X+DIST_X*7+33,	DIST_Y*2}, {G_X+DIST_X*6+53, 	DIST_Y*1}, 		{G_X+DIST_X*6+53,	 						DIST_Y*-1-13}},		
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+9, 	DIST_Y*1}, 			{G_X+DIST_X*7+25, 	DIST_Y*0}, 			{G_X+DIST_X*7-10,	DIST_Y*-2-35},	{G_X+DIST_X*7+23,	DIST_Y*2},	{G_X+DIST_X*6+53, 	DIST_Y*0-40}, 	{G_X+DIST_X*6+53,	 						DIST_Y*-2-40}, 	{G_X+DIST_X*6+63, 	DIST_Y*2-40}},		
		{{G_X+DIST_X*8,									DIST_Y*-1}, 		{G_X+DIST_X*8+7, 	DIST_Y*1}, 			{G_X+DIST_X*7+25, 	DIST_Y*0}, 			{G_X+DIST_X*7-10,	DIST_Y*-2-35},	{G_X+DIST_X*7+18,	DIST_Y*2},	{G_X+DIST_X*6+53, 	DIST_Y*0-55}, 	{G_X+DIST_X*6+63,	 						DIST_Y*-2-45}, 	{G_X+DIST_X*6+65, 	DIST_Y*2-70},	{G_X+DIST_X*6+55, 	DIST_Y*2+10}},			
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2}},	
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1},			{G_X+DIST_X*1+0,		DIST_Y*0}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1},			{G_X+DIST_X*1+0, 		DIST_Y*0},		{G_X+DIST_X*1+0,			   DIST_Y*-2}},
		{{G_X+DIST_X*8+0,								DIST_Y*-1}, 		{G_X+DIST_X*8+0,	DIST_Y*1}, 			{G_X+DIST_X*7+0, 	DIST_Y*0}, 			{G_X+DIST_X*7+0,	DIST_Y*-2}, 		{G_X+DIST_X*7,	DIST_Y*2},	{G_X+DIST_X*6+0,	DIST_Y*-1}, 		{G_X+DIST_X*6+0,		DIST_Y*1},{G_X+DIST_X*5+0, 	DIST_Y*0}, 	{G_X+DIST_X*5+0,	DIST_Y*-2}, 	{G_X+DIST_X*5, 		DIST_Y*2},			 	{G_X+DIST_X*4+0,	DIST_Y*-1}, 		{G_X+DIST_X*4+0,		DIST_Y*1}, 		{G_X+DIST_X*3+0,	DIST_Y*0},		{G_X+DIST_X*3+0,			   DIST_Y*-2},		{G_X+DIST_X*3, 		DIST_Y*2},			{G_X+DIST_X*2+0,		DIST_Y*-1}, 		{G_X+DIST_X*2+0,		DIST_Y*1},			{G_X+DIST_X*1+0, 		DIST_Y*0},		{G_X+DIST_X*1+0,			   DIST_Y*-2},		{G_X+DIST_X*1, 		DIST_Y*2}},
	};
	
	/**
	 * The outer index picks trMatrix_0 or trMatrix_1, so a lookup reads trMatrix[side][n-1][i] as
	 * an {x, y} pair, with i below n. For example, trMatrix[1][1][1] is {526, 50}.
	 */
	public static int[][][][] trMatrix	= {trMatrix_0, trMatrix_1};
	/**
	 * Uses the same indexing over trMatrix_en0 and trMatrix_en_1; trMatrix_En[1][1][1] is {626,
	 * 50}, the counterpart of the trMatrix example.
	 */
	public static int[][][][] trMatrix_En = {trMatrix_en0, trMatrix_en_1};
	
	
	/**
	 * Seventy indices into a 70-entry point table. The first 40 cover 0 to 39 exactly once each,
	 * in a spread-out sequence, and the last 30 are 40 to 69 in increasing order, so the extension
	 * columns fill only after the whole main block. Traced against RALLY_POINT_0, the first picks
	 * are 19 = {0, 0}, then 26 = {-72, 50}, then 2 = {-72, -100}.
	 */
	public static int[] RALLY_ORDER_0	={19, 26, 2, 36, 12, 10, 3, 35, 28, 11, 34, 27, 25, 13, 18, 20,
										   4, 9, 29, 17, 21, 33, 5, 1, 37, 24, 30, 14, 32, 6, 0, 38, 16,
										   22, 15, 31, 23, 7, 39, 8, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
										   51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66,
										   67, 68, 69};	
	
	/**
	 * Follows the same rule as RALLY_ORDER_0 with a different sequence over 0 to 39, and entries
	 * 40 to 69 again come in increasing order. Against either point table (their first 40 entries
	 * match), it starts at 20 = {72, 0}, then 13 = {144, -50}, then 37 = {144, 100}.
	 */
	public static int[] RALLY_ORDER_1	={20, 13, 37, 11, 27, 29, 36, 4, 21, 28, 35, 5, 12, 3, 19, 38, 14,
										   10, 26, 22, 34, 6, 2, 30, 18, 23, 9, 25, 33, 7, 39, 1, 17, 8,
										   24, 0, 32, 16, 15, 31, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
										   50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65,
										   66, 67, 68, 69};	
	
	
	/**
	 * Holds the two orders at indices 0 and 1, like RALLY_POINT_ALL. Both orders and both point
	 * tables have 70 entries, and every order entry lies in 0 to 69, so
	 * RALLY_POINT_ALL[s][RALLY_ORDER_ALL[s][k]] is a valid lookup for s of 0 or 1 and every k from
	 * 0 to 69.
	 */
	public static int[][] RALLY_ORDER_ALL={RALLY_ORDER_0, RALLY_ORDER_1};
	/**
	 * Five y offsets, one for each grid row from -2 to +2, each used once; with DIST_Y at 50 they
	 * are 50, -100, 100, 0, -50.
	 */
	public static int[] randomPositionY = {DIST_Y*1, DIST_Y*-2, DIST_Y*2, DIST_Y*0, DIST_Y*-1};	
	/**
	 * Holds the same five values as randomPositionY with the second and fifth swapped, giving 50,
	 * -50, 100, 0, -100.
	 */
	public static int[] randomPositionY_EN = {DIST_Y*1, DIST_Y*-1, DIST_Y*2, DIST_Y*0, DIST_Y*-2};	
	/**
	 * Index 0 gives randomPositionY and 1 gives randomPositionY_EN; any slot from 0 to 4 of either
	 * yields one of the five row offsets.
	 */
	public static int[][] randomPositionY_All = {randomPositionY, randomPositionY_EN};	
	
	/**
	 * Two positions written as plain numbers rather than DIST_X or DIST_Y multiples, so setDist
	 * has no effect on this or the other CASTLE_UNIT_POSITION tables.
	 */
	public static int[][] CASTLE_UNIT_POSITION_MYTEAM_2={{190, 167}, {225, 122}};
	/**
	 * Three positions; x falls and y rises by 110 from each entry to the next, running from {525,
	 * 146} to {363, 366}.
	 */
	public static int[][] CASTLE_UNIT_POSITION_MYTEAM_3={{525, 146}, {451, 256}, {363, 366}};
	/**
	 * Four positions that share their end points with the neighbouring tables: the first, {525,
	 * 146}, matches the three-position table, and the last, {354, 376}, matches the five-position
	 * one.
	 */
	public static int[][] CASTLE_UNIT_POSITION_MYTEAM_4={{525, 146},{471, 225}, {416, 293}, {354, 376}};
	/**
	 * Five positions, again with x falling and y rising down the list, from {534, 137} to {354,
	 * 376}.
	 */
	public static int[][] CASTLE_UNIT_POSITION_MYTEAM_5={{534, 137},{487, 195}, {449, 256},  {402, 313}, {354, 376}};
	/**
	 * Six positions that step out alternately on either side of the first. x goes 188, 216, 160,
	 * 243, 132, 271 and y goes 175, 137, 213, 98, 251, 61, so each later pair lies further from
	 * the start in both directions.
	 */
	public static int[][] CASTLE_UNIT_POSITION_MYTEAM_6={{188, 175}, {216, 137}, {160, 213}, 	{243, 98}, {132, 251}, {271, 61}};
	
	/**
	 * Entry k holds the table with k+2 positions, so a count from 2 to 6 maps to index count-2;
	 * index 1, for example, is the three-position table that starts at {525, 146}. A count outside
	 * 2 to 6 falls outside this array.
	 */
	public static int[][][] CASTLE_UNIT_POSITION_MYTEAM_ALL={CASTLE_UNIT_POSITION_MYTEAM_2, CASTLE_UNIT_POSITION_MYTEAM_3, CASTLE_UNIT_POSITION_MYTEAM_4, CASTLE_UNIT_POSITION_MYTEAM_5, CASTLE_UNIT_POSITION_MYTEAM_6};
	
	/**
	 * Two rows of nine slots, each starting at -1, a value outside the range of any array index.
	 * As a public mutable array, its contents are shared by all code that reads or writes it.
	 */
	public static int[][] CASTLE_UNIT_IDX={{-1,-1,-1,-1,-1,-1,-1,-1,-1},   {-1,-1,-1,-1,-1,-1,-1,-1,-1}};
	/**
	 * Forty values grouped by tens: the first ten are 50 to 59 in shuffled order, followed in turn
	 * by groups covering the 60s, the 70s and the 80s.
	 */
	public static int[] RALLY_0_0 = {53, 51, 59, 56, 50, 57, 54, 58, 52, 55, 63, 61, 69, 65, 62, 68, 60, 64, 66, 67, 73, 71, 79,
			75, 72, 78, 70, 74, 76, 77, 83, 81, 89, 85, 82, 88, 80, 84, 86, 87};
	/**
	 * Forty-five values from 5 to 49, the longest of the twelve RALLY_ arrays, whose other lengths
	 * run from 36 to 40, so code that walks any of them has to use that array's own length.
	 */
	public static int[] RALLY_0_1 = {46, 43, 49, 41, 47, 44, 37, 45, 35, 48, 42, 40, 38, 39, 36, 31, 28, 34, 26, 32, 29, 22, 30, 20, 33, 27,
			25, 23, 24, 21, 16, 13, 19, 11, 17, 14, 7, 15, 5, 18, 12, 10, 8, 9, 6};
	/**
	 * Thirty-nine values from 49 down to 10: a group of nine 40s, then blocks of five that each
	 * end on a multiple of five, such as 37, 36, 38, 39, 35.
	 */
	public static int[] RALLY_1_0 = {46, 48, 49, 45, 42, 43, 41, 44, 40, 37, 36, 38, 39, 35, 32, 33, 31, 34, 30, 27, 26, 28, 29, 25, 22, 23,
			21, 24, 20, 17, 16, 18, 19, 15, 12, 13, 11, 14, 10};
	/**
	 * Thirty-nine values from 50 up to 89: a group of nine 50s, then blocks of five that each end
	 * on a multiple of five, such as 62, 63, 61, 64, 60.
	 */
	public static int[] RALLY_1_1 = {58, 56, 54, 50, 57, 53, 51, 59, 55, 62, 63, 61, 64, 60, 67, 68, 66, 69, 65, 72, 73, 71, 74, 70, 77, 78,
			76, 79, 75, 82, 83, 81, 84, 80, 87, 88, 86, 89, 85};
	/**
	 * Forty values from 50 to 89 in ascending blocks of five, each ending on its multiple of five;
	 * the first block is 51, 52, 53, 54, 50.
	 */
	public static int[] RALLY_2_0 = {51, 52, 53, 54, 50, 58, 57, 56, 59, 55, 61, 62, 63, 64, 60, 68, 67, 66, 69, 65, 71, 72, 73, 74, 70, 78,
			77, 76, 79, 75, 81, 82, 83, 84, 80, 88, 87, 86, 89, 85};
	/**
	 * Forty values from 49 down to 10 in blocks of five, each ending on a multiple of five; the
	 * first block is 47, 46, 48, 49, 45.
	 */
	public static int[] RALLY_2_1 = {47, 46, 48, 49, 45, 41, 42, 43, 44, 40, 37, 36, 38, 39, 35, 31, 32, 33, 34, 30, 27, 26, 28, 29, 25, 21,
			22, 23, 24, 20, 17, 16, 18, 19, 15, 11, 12, 13, 14, 10};
	/**
	 * Thirty-six values below 50, the shortest array in RALLY_POSITION, grouped by tens from the
	 * 40s down to the 10s with nine values in each group.
	 */
	public static int[] RALLY_3_0 = {48, 46, 44, 40, 47, 43, 45, 49, 41, 38, 36, 34, 30, 37, 33, 35, 39, 31, 28, 26, 24, 20, 27, 23, 25, 29,
			21, 18, 16, 14, 10, 17, 13, 15, 19, 11};
	/**
	 * Forty values from 50 to 89 in blocks of five, one block per run of five numbers; the first
	 * block is 52, 53, 51, 50, 54.
	 */
	public static int[] RALLY_3_1 = {52, 53, 51, 50, 54, 58, 57, 56, 59, 55, 62, 63, 61, 60, 64, 68, 67, 66, 69, 65, 72, 73, 71, 70, 74, 78,
			77, 76, 79, 75, 82, 83, 81, 80, 84, 88, 87, 86, 89, 85};
	/**
	 * Thirty-nine values from 50 to 89: an opening group of nine 50s, then blocks of five that
	 * each end on a multiple of five.
	 */
	public static int[] RALLY_4_0 = {51, 53, 54, 50, 57, 58, 56, 59, 55, 62, 61, 63, 64, 60, 67, 68, 66, 69, 65, 72, 71, 73, 74, 70, 77, 78,
			76, 79, 75, 82, 81, 83, 84, 80, 87, 88, 86, 89, 85};
	/**
	 * Thirty-nine values from 49 down to 10: an opening group of nine 40s, then blocks of five
	 * that each end on a multiple of five.
	 */
	public static int[] RALLY_4_1 = {43, 41, 49, 45, 42, 48, 46, 44, 40, 37, 38, 36, 39, 35, 32, 33, 31, 34, 30, 27, 28, 26, 29, 25, 22, 23,
			21, 24, 20, 17, 18, 16, 19, 15, 12, 13, 11, 14, 10};
	/**
	 * Forty values from 49 down to 10 in blocks of five, each ending on a multiple of five; the
	 * first block is 46, 47, 48, 49, 45.
	 */
	public static int[] RALLY_5_0 = {46, 47, 48, 49, 45, 43, 42, 41, 44, 40, 36, 37, 38, 39, 35, 33, 32, 31, 34, 30, 26, 27, 28, 29,
			25, 23, 22, 21, 24, 20, 16, 17, 18, 19, 15, 13, 12, 11, 14, 10};
	/**
	 * Forty values from 50 to 89 in blocks of five, each ending on a multiple of five; the first
	 * block is 52, 51, 53, 54, 50.
	 */
	public static int[] RALLY_5_1 = {52, 51, 53, 54, 50, 56, 57, 58, 59, 55, 62, 61, 63, 64, 60, 66, 67, 68, 69, 65, 72, 71, 73, 74, 70,
			76, 77, 78, 79, 75, 82, 81, 83, 84, 80, 86, 87, 88, 89, 85};
	/**
	 * Twelve arrays, with RALLY_a_b at index 2a+b, so RALLY_POSITION[5] is RALLY_2_1 and index 11
	 * is RALLY_5_1. In each pair a_0 and a_1, one array holds values from 50 up and the other
	 * holds values below 50. The lengths differ from array to array.
	 */
	public static int[][] RALLY_POSITION={RALLY_0_0, RALLY_0_1, RALLY_1_0, RALLY_1_1, RALLY_2_0, RALLY_2_1, RALLY_3_0, RALLY_3_1, RALLY_4_0,
			RALLY_4_1, RALLY_5_0, RALLY_5_1};
	
	/**
	 * Three (x, y) pairs. In the three tables whose names start with UNIQUE_0, every x is 0 or
	 * positive and the y values are 125, 210 and 37 in some order.
	 */
	public static int[][] RALLY_POSITION_UNIQUE_0_0 = {{140, 125}, {0, 37}, {0, 210}};
	/**
	 * Its second and third pairs share x = 40 and differ only in y, 210 against 37.
	 */
	public static int[][] RALLY_POSITION_UNIQUE_0_1 = {{0, 125}, {40, 210}, {40, 37}};
	/**
	 * Holds the same values as RALLY_POSITION_UNIQUE_0_1 but is a separate array literal, so
	 * writing into one leaves the other unchanged.
	 */
	public static int[][] RALLY_POSITION_UNIQUE_0_2 = {{0, 125}, {40, 210}, {40, 37}};
	
	/**
	 * In the UNIQUE_1 tables, every x is 0 or negative; here the second pair reaches furthest, at
	 * {-155, 210}.
	 */
	public static int[][] RALLY_POSITION_UNIQUE_1_0 = {{0, 125}, {-155, 210},  {-70, 37}};
	/**
	 * Has the same y values as the UNIQUE_0 tables, with x at -40 where RALLY_POSITION_UNIQUE_0_1
	 * has +40.
	 */
	public static int[][] RALLY_POSITION_UNIQUE_1_1 = {{0, 125}, { -40, 210},  {-40, 37}};
	/**
	 * Holds the same values as RALLY_POSITION_UNIQUE_1_1 in a separate array, so edits to one do
	 * not reach the other.
	 */
	public static int[][] RALLY_POSITION_UNIQUE_1_2 = {{0, 125}, {-40, 210},  {-40, 37}};
	
	/**
	 * Six tables, with RALLY_POSITION_UNIQUE_a_b at index 3a+b, so index 3 is
	 * RALLY_POSITION_UNIQUE_1_0, whose second pair is {-155, 210}; valid indices run from 0 to 5.
	 */
	public static int[][][] RALLY_POSITION_UNIQUE_ALL={RALLY_POSITION_UNIQUE_0_0, RALLY_POSITION_UNIQUE_0_1, RALLY_POSITION_UNIQUE_0_2,
														RALLY_POSITION_UNIQUE_1_0, 	RALLY_POSITION_UNIQUE_1_1, RALLY_POSITION_UNIQUE_1_2};
	
    // Changes the grid spacing only; arrays built from DIST_X/DIST_Y above keep their initial values.
    public static void setDist(int grid){
        // A grid value other than 0 or 1 matches neither branch and leaves the current spacing as
        // it was.
        if(grid==0){
            // Grid 0 keeps DIST_X at 72 but moves DIST_Y from its starting 50 to 58. After this
            // call a new DIST_Y*2 is 116, while RALLY_POINT_0[39] still stores {288, 100}.
            DIST_X = 72;
            DIST_Y = 58;

        }else if(grid==1){
            // Grid 1 uses 130 for both steps, so an offset worked out afresh for column c and row
            // r becomes {130c, 130r}, for example {390, -260} for column 3, row -2.
            DIST_X = 130;
            DIST_Y = 130;
        }
    }


}
