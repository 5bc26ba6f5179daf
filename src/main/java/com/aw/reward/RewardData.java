/*
 * Holds static reward tables whose columns are read through index constants: arena daily rewards,
 * arena season rewards and world boss rewards by ranking band, plus a four-level daily dungeon
 * table that RewardManager.getDailyDungeonRewardList reads by round and dungeon. Each ranking
 * table has ten rows, running from the widest and lowest band (10001 to 100000) up to first place.
 * Their bands join without gaps, so any rank from 1 to 100000 falls in exactly one row. In the
 * dungeon table, each round-and-dungeon group starts with a three-value row that the reader skips,
 * followed by four rewards whose counts range from 2 to 4.
 */
package com.aw.reward;

public class RewardData
{
	/**
	 * Reward type codes; CONSUMABLE's value 20 is the type of the first reward row in the first
	 * dungeon group.
	 */
	public static final int CHARACTER		= 1001;
	public static final int CONSUMABLE		= 20;
	public static final int WEAPON			= 2;
	public static final int DIA 			= 1005;
	public static final int GOLD 			= 1006;

	// ArenaDailyReward
	public static final int ARENA_DAILY_REWAD_INDEX_ID = 0;
	/**
	 * Column positions within ARENA_DAILY_REWAD_DATA rows. Bands are inclusive, as the 1-to-1 row
	 * shows: rank 150 hits row 6 (101 to 300) for 90000 gold and 350 silver.
	 */
	public static final int ARENA_DAILY_REWAD_INDEX_ICON_ID = 1;
	public static final int ARENA_DAILY_REWAD_INDEX_MIN_RANKING = 2;
	public static final int ARENA_DAILY_REWAD_INDEX_MAX_RANKING = 3;
	public static final int ARENA_DAILY_REWAD_INDEX_GOLD = 4;
	public static final int ARENA_DAILY_REWAD_INDEX_DIA = 5;
	public static final int ARENA_DAILY_REWAD_INDEX_SILVER = 6;

	// ArenaSeasonReward
	public static final int ARENA_SEASON_REWAD_INDEX_ID = 0;
	/**
	 * NAME shares position 0 with ID because it indexes ARENA_SEASON_REWAD_STRING_DATA, whose rows
	 * hold only a name column.
	 */
	public static final int ARENA_SEASON_REWAD_INDEX_NAME = 0;
	public static final int ARENA_SEASON_REWAD_INDEX_ICON_ID = 1;
	public static final int ARENA_SEASON_REWAD_INDEX_MIN_RANKING = 2;
	public static final int ARENA_SEASON_REWAD_INDEX_MAX_RANKING = 3;
	public static final int ARENA_SEASON_REWAD_INDEX_GOLD = 4;
	public static final int ARENA_SEASON_REWAD_INDEX_DIA = 5;
	public static final int ARENA_SEASON_REWAD_INDEX_SILVER = 6;
	/**
	 * Season rows pay no gold, and dia and silver rise toward first place; rank 150 lands in row 6
	 * (101 to 300) for 800 dia and 3500 silver.
	 */
	public static final int[][] ARENA_SEASON_REWAD_DATA = 
		{
			/*  ID,	ICON_ID,  MIN_RANKING,   MAX_RANKING,   GOLD,   DIA,    SILVER*/
			{0,		85,		 10001,		 100000,		0,	100,	500},
			{1,		86,		 5001,		 10000,			0,	150,	1000},
			{2,		87,		 2001,		 5000,			0,	300,	1500},
			{3,		88,	   	 1001,		 2000,			0,	500,	2000},
			{4,		89, 	 701,		 1000,			0,	600,	2500},
			{5,	    90,		 301,		 700,			0,	700,	3000},
			{6,		91,		 101,		 300,			0,	800,	3500},
			{7,		92,		 11,		 100	,		0,	1000,	4000},
			{8,		93,		 2,		 	 10,			0,	2000,	4500},
			{9,		94,		 1,			 1,				0,	5000,	5000},
		};
	/**
	 * One name per season tier, in the same row order as ARENA_SEASON_REWAD_DATA, so a data row's
	 * ID is also its name row.
	 */
	public static final String[][] ARENA_SEASON_REWAD_STRING_DATA = 
			{
				{"루키"},
				{"브론즈"},
				{"실버"},
				{"골드"},
				{"플래티넘"},
				{"다이아"},
				{"마스터"},
				{"챌린저"},
				{"챔피언"},
				{"레전드"},
			};

	// ArenaDailyReward

	public static final int[][] ARENA_DAILY_REWAD_DATA =
	{
		/*  ID,		ICON_ID,  MIN_RANKING,     MAX_RANKING,				GOLD,				DIA,SILVER*/
		{  0,    85,		10001,			100000	,			30000,				0	,50},
		{  1,    86,		5001,			10000	,			40000,				0	,100},
		{  2,    87,		2001,			5000	,			50000,				0	,150},
		{  3,    88,		1001,			2000	,			60000,				0	,200},
		{  4,    89,		701,			1000	,			70000,				0	,250},
		{  5,    90,		301,			700		,			80000,				0	,300},
		{  6,    91,		101,			300		,			90000,				0	,350},
		{  7,    92,		11,				100	,			100000,				0	,400},
		{  8,    93,		2,				10		,			150000,				0	,500},
		{  9,    94,		1,				1,			200000,				0	,1000},
	};

	/**
	 * World boss columns put DIA before GOLD, unlike the arena tables; every row's GOLD is 0, so
	 * this table pays only dia.
	 */
	public static final int WORLDBOSS_REWARD_INDEX_ID = 0;
	public static final int WORLDBOSS_REWARD_INDEX_MIN_RANKING = 1;
	public static final int WORLDBOSS_REWARD_INDEX_MAX_RANKING = 2;
	public static final int WORLDBOSS_REWARD_INDEX_DIA = 3;
	public static final int WORLDBOSS_REWARD_INDEX_GOLD = 4;
	public static final int[][] WORLDBOSS_REWARD_DATA = 
		{
				/* ID,   MIN_RANKING, MAX_RANKING, DIA,		GOLD */
			    {0,			10001,	         100000,			10,		0},
			    {1,			5001,       	 10000,			    20,		0},
			    {2,			2001,       	 5000,			    30,		0},
			    {3,			1001,       	 2000,			    40,		0},
			    {4,			701,       	     1000,			    50,		0},
			    {5,			301,       	     700,			    60,		0},
			    {6,			101,       	     300,			    70,		0},
			    {7,			11,       	     100,			    100,		0},
			    {8,			2,       	     10,				200,		0},
			    {9,			1,       	     1,				    300,		0},		
		};
	
//@formatter:off
	//DailyDungeon
	// 각 로테의 [0]행은 건너뛰고, [1~x]행은 {type, code, min count, max count}
	public static final int[][][][] DAILY_DUNGEON_REWARD = new int[][][][]
		{
			{
				{//1로테
					{10000,	100	,1},
					{20,	 21	,	2,		4},
					{1000,	 0	,	2,		4},
					{1000,    4 ,    2,		4},
					{1000,	 12 	,2,		4}
				},
				{//2로테
					{10000,		100,		1},
					{1000,		25	,		2,		4},
					{1000,	 	1	,		2,		4},
					{1000,    	5 	,    	2,		4},
					{1000,		13 	,		2,		4}
				},
				{//3로테
					{10000,		100,		1},
					{1000,		26	,		2,		4},
					{1000,	 	1	,		2,		4},
					{1000,    	5 	,    	2,		4},
					{1000,		13 	,		2,	   4}
				}
			},
			{
				{
					{10000,  	100,	1},
					{1000,	 	45	,	2,		4},
					{1000,	 	8	,	2,		4},
					{1000,		16	,	2,		4},
					{1000,		37 	,	2,		4},
				},
				{
					{10000,		100,	1},
					{1000,	 	46	,	2,		4},
					{1000,	 	9	,	2,		4},
					{1000,    	17 	,    2,		4},
					{1000,		38 	,	2,		4}
				},
				{
					{10000,	 	100,	1},
					{1000,		47	,	2,		4},
					{1000,		10	,	2,		4},
					{1000,    	18 	,    2,		4},
					{1000,		39 	,	2,		4}
				}
			},
			{
				{
					{10000	,100	,1},
					{1000,	 	28	,	2,		4},
					{1000,	 	37	,	2,		4},
					{1000,		41	,	2,		4},
					{1000,		49 	,	2,		4},
				},
				{
					{10000,		100	,	1},
					{1000,	 	29	,	2,		4},
					{1000,	 	38	,	2,		4},
					{1000,    	42 	,   2,		4},
					{1000,		50 	,	2,		4}
				},
				{
					{10000,	 	100	,		1},
					{1000,		30	,		2,		4},
					{1000,		39	,		2,		4},
					{1000,    	43 	,   	2,		4},
					{1000,		51 	,	   2,		4}
				}
			}
		};
	
}
