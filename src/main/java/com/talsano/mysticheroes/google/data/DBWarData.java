/*
 * Holds two parallel sets of six five-int tables, gathered into DB_PR_POS_ALL and
 * DB_PR_POS_ATK_ALL. In every row the second and fifth values are 1.
 */
package com.talsano.mysticheroes.google.data;

public class DBWarData
{           
	private static final int xx = 200;
	
	// start x,y
	public static final int DB_PR_POS_0[][] = 				// 기지
		{
			{53,	1,	790,	105,	1},
			{53,	1,	880,	190,	1},
		};
		
	public static final int DB_PR_POS_1[][] = 				// 보병
		{
			{0,		1,	790,	70,	1},
			{1,		1,	730,	140,	1},
			{0,		1,	820,	220,	1},
		};
		
	public static final int DB_PR_POS_2[][] = 				// 기병
		{
			{19,	1,	820,	60,	1},
			{16,	1,	700,	142,	1},
			{19,	1,	810,	225,	1},
		};
	
	public static final int DB_PR_POS_3[][] = 				// 공성
		{
			{78,	1,	880,	140,	1},
			{129,	1,	820,	190,	1},
		};

	public static final int DB_PR_POS_4[][] = 				// 길들인 맹수
		{
			{33,	1,	790,	140,	1},
		};

	public static final int DB_PR_POS_5[][] = 				// 요수
		{
			{77,	1,	790,	140,	1},
		};


	/**
	 * Index i gives DB_PR_POS_i, so DB_PR_POS_ALL[2][1] is {16, 1, 700, 142, 1}.
	 */
	public static final int DB_PR_POS_ALL[][][] = 			// 기지 ~ 요수
			{
				DB_PR_POS_0,
				DB_PR_POS_1,
				DB_PR_POS_2,
				DB_PR_POS_3,
				DB_PR_POS_4,
				DB_PR_POS_5,
			};
			
	public static final int DB_PR_POS_ATK_0[][] = 				// 기지
	{
		{60,	1,	790,	105,	1},
		{61,	1,	880,	190,	1},
	};

	public static final int DB_PR_POS_ATK_1[][] = 				// 보병
	{
		{137,	1,	730,	140,	1},
	};

	public static final int DB_PR_POS_ATK_2[][] = 				// 기병
	{
		{44,	1,	790,	70,	1},
		{46,	1,	730,	140,	1},
		{44,	1,	820,	220,	1},
	};

	public static final int DB_PR_POS_ATK_3[][] = 				// 공성
	{
		{39,	1,	790,	70,	1},
		{38,	1,	730,	140,	1},
		{39,	1,	820,	220,	1},
	};

	public static final int DB_PR_POS_ATK_4[][] = 				// 길들인 맹수
	{
		{11,	1,	790,	140,	1},
	};

	public static final int DB_PR_POS_ATK_5[][] = 				// 요수
	{
		{77,	1,	790,	140,	1},
	};

	/**
	 * Row counts are 2, 1, 3, 3, 1 and 1, so DB_PR_POS_ATK_ALL[1] accepts only row index 0, unlike
	 * DB_PR_POS_ALL[1].
	 */
	public static final int DB_PR_POS_ATK_ALL[][][] = 			// 기지 ~ 요수
	{
		DB_PR_POS_ATK_0,
		DB_PR_POS_ATK_1,
		DB_PR_POS_ATK_2,
		DB_PR_POS_ATK_3,
		DB_PR_POS_ATK_4,
		DB_PR_POS_ATK_5,
	};
}
