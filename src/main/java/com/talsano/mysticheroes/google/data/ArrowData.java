/*
 * Static lookup tables for arrows, with no methods: eighty-four parameter rows of eleven ints
 * each, collected by position into ARR_DATA_ALL, and two-row action tables collected into
 * ARR_ACTION_ALL and SPECIAL_ACTION_ALL. Readers take a row or table by its index in a collector
 * array, so an entry's position there matters, not the digits in a field's name. Every field
 * except the two constants is public, static and non-final, so each array is one shared, mutable
 * object. A write through ARR_DATA_ALL[5] changes ARR_DATA_5 too, because both names hold the same
 * array reference.
 */
package com.talsano.mysticheroes.google.data;

/**
 * The class has only static members, so its tables are built once, in declaration order, when the
 * class is first initialized.
 */
public class ArrowData {	
	public static final int ARR_NORMAL = 0; // 일반 화살
	public static final int ARR_DEAD = 1; // 죽은 화살

	/**
	 * Each row has eleven slots. In every row the first slot holds one of ARR_NORMAL, 100, 200 or
	 * 50, the tenth holds 1 or -1, and the last holds 1.
	 */
	public static int[] ARR_DATA_0 = new int[]{ARR_NORMAL,0,33,1,25,-1,4,11,0,1,1};
	public static int[] ARR_DATA_1 = new int[]{ARR_NORMAL,29,33,1,25,-1,4,11,0,1,1};
	public static int[] ARR_DATA_2 = new int[]{ARR_NORMAL,2,29,-1,25,-1,6,12,0,-1,1};
	public static int[] ARR_DATA_3 = new int[]{ARR_NORMAL,3,37,1,25,-1,5,12,0,1,1};
	public static int[] ARR_DATA_4 = new int[]{ARR_NORMAL,4,28,1,33,-1,4,11,0,-1,1};
	public static int[] ARR_DATA_5 = new int[]{ARR_NORMAL,5,28,1,33,-1,4,11,0,-1,1};
	/**
	 * First row whose first slot is not ARR_NORMAL. Most such rows have a second value of 1000 or
	 * more; rows 10, 11, 20, 28 and 50 have 2, 11, 20, 24 and 30 instead. ARR_NORMAL rows all have
	 * second values below 35.
	 */
	public static int[] ARR_DATA_6 = new int[]{100,1000,23,1,25,0,19,12,7,-1,1};
	public static int[] ARR_DATA_7 = new int[]{ARR_NORMAL,7,23,1,25,-1,6,12,0,-1,1};
	public static int[] ARR_DATA_8 = new int[]{ARR_NORMAL,8,25,1,33,-1,4,11,0,-1,1};
	public static int[] ARR_DATA_9 = new int[]{ARR_NORMAL,9,33,1,25,-1,5,12,0,1,1};
	public static int[] ARR_DATA_10 = new int[]{200,2,33,1,25,-1,19,12,0,-1,1};
	public static int[] ARR_DATA_11 = new int[]{50,11,60,1,25,-1,19,12,0,-1,1};
	public static int[] ARR_DATA_12 = new int[]{ARR_NORMAL,12,33,1,25,-1,6,12,0,1,1};
	public static int[] ARR_DATA_13 = new int[]{ARR_NORMAL,13,33,1,25,27,4,11,0,1,1};
	public static int[] ARR_DATA_14 = new int[]{200,1001,27,1,25,1,18,11,8,-1,1};
	public static int[] ARR_DATA_15 = new int[]{100,1031,23,1,25,29,18,11,8,-1,1};
	public static int[] ARR_DATA_16 = new int[]{ARR_NORMAL,1,28,1,33,-1,4,11,0,-1,1};
	public static int[] ARR_DATA_17 = new int[]{100,1010,23,1,25,10,17,11,8,-1,1};
	public static int[] ARR_DATA_18 = new int[]{100,1004,23,1,25,0,19,12,25,-1,1};
	public static int[] ARR_DATA_19 = new int[]{ARR_NORMAL,19,33,1,25,-1,4,11,0,1,1};
	public static int[] ARR_DATA_20 = new int[]{100,20,11015,1,33,0,4,11,0,-1,1};
	public static int[] ARR_DATA_21 = new int[]{100,1006,30,1,25,5,18,11,20,-1,1};
	public static int[] ARR_DATA_22 = new int[]{100,1007,20,1,25,7,18,11,8,-1,1};
	public static int[] ARR_DATA_23 = new int[]{ARR_NORMAL,21,33,1,25,-1,4,11,0,1,1};
	public static int[] ARR_DATA_24 = new int[]{ARR_NORMAL,22,25,1,25,-1,4,11,0,-1,1};
	public static int[] ARR_DATA_25 = new int[]{ARR_NORMAL,23,30,1,25,-1,4,11,0,-1,1};
	public static int[] ARR_DATA_26 = new int[]{100,1008,23,1,25,0,19,12,25,-1,1};
	public static int[] ARR_DATA_27 = new int[]{100,1009,25,1,25,9,18,11,14,-1,1};
	public static int[] ARR_DATA_28 = new int[]{100,24,11015,1,33,0,4,11,0,-1,1};
	public static int[] ARR_DATA_29 = new int[]{100,1011,23,1,25,11,17,11,8,-1,1};
	public static int[] ARR_DATA_30 = new int[]{100,1012,25,1,25,12,18,11,8,-1,1};
	public static int[] ARR_DATA_31 = new int[]{100,1013,35,1,25,13,18,11,8,-1,1};
	public static int[] ARR_DATA_32 = new int[]{ARR_NORMAL,25,33,1,25,-1,4,11,0,1,1};
	public static int[] ARR_DATA_33 = new int[]{ARR_NORMAL,26,22,1,33,-1,4,11,0,-1,1};
	/**
	 * Holds the same eleven values as ARR_DATA_26 but is a distinct array, so changing one leaves
	 * the other as it is.
	 */
	public static int[] ARR_DATA_34 = new int[]{100,1008,23,1,25,0,19,12,25,-1,1};
	public static int[] ARR_DATA_35 = new int[]{100,1018,35,1,25,18,19,12,25,-1,1};
	public static int[] ARR_DATA_36 = new int[]{100,1017,35,1,25,17,19,12,25,-1,1};
	public static int[] ARR_DATA_37 = new int[]{ARR_NORMAL,27,42,1,54,-1,5,12,0,-1,1};
	public static int[] ARR_DATA_38 = new int[]{ARR_NORMAL,28,42,1,35,-1,5,12,0,-1,1};
	public static int[] ARR_DATA_39 = new int[]{100,1022,20,1,25,20,18,11,8,-1,1};
	public static int[] ARR_DATA_40 = new int[]{100,1032,20,1,25,21,18,11,8,-1,1};
	public static int[] ARR_DATA_41 = new int[]{100,1020,35,1,25,18,19,12,25,-1,1};
	public static int[] ARR_DATA_42 = new int[]{100,1021,35,1,25,17,20,12,25,-1,1};
	public static int[] ARR_DATA_43 = new int[]{100,1025,35,1,25,7,20,12,25,-1,1};
	public static int[] ARR_DATA_44 = new int[]{100,1026,27,1,25,24,19,12,25,-1,1};
	public static int[] ARR_DATA_45 = new int[]{100,1028,20,1,25,26,18,11,8,-1,1};
	public static int[] ARR_DATA_46 = new int[]{100,1027,33,1,25,25,19,12,25,-1,1};
	public static int[] ARR_DATA_47 = new int[]{100,1030,20,1,25,28,18,11,8,-1,1};
	public static int[] ARR_DATA_48 = new int[]{100,1031,20,1,25,29,19,12,25,-1,1};
	public static int[] ARR_DATA_49 = new int[]{100,1034,20,1,25,30,19,12,25,-1,1};
	public static int[] ARR_DATA_50 = new int[]{100,30,35,1,25,17,19,12,0,-1,1};
	public static int[] ARR_DATA_51 = new int[]{200,1035,27,1,25,31,18,11,8,-1,1};
	public static int[] ARR_DATA_52 = new int[]{200,1036,27,1,25,33,18,11,8,-1,1};
	public static int[] ARR_DATA_53 = new int[]{200,1037,27,1,25,34,18,11,8,-1,1};
	public static int[] ARR_DATA_54 = new int[]{ARR_NORMAL,31,37,1,25,-1,5,12,0,1,1};
	public static int[] ARR_DATA_55 = new int[]{ARR_NORMAL,32,37,1,25,-1,5,12,0,1,1};
	public static int[] ARR_DATA_56 = new int[]{ARR_NORMAL,33,37,1,25,-1,5,12,0,1,1};
	public static int[] ARR_DATA_57 = new int[]{ARR_NORMAL,34,37,1,25,-1,4,11,0,1,1};
	/**
	 * Differs from ARR_DATA_0 only in its third slot, which is 37 instead of 33.
	 */
	public static int[] ARR_DATA_58 = new int[]{ARR_NORMAL,0,37,1,25,-1,4,11,0,1,1};
	public static int[] ARR_DATA_59 = new int[]{100,1065,30,1,25,61,18,11,20,-1,1};
	public static int[] ARR_DATA_60 = new int[]{100,1083,30,1,25,77,18,11,20,-1,1};
	public static int[] ARR_DATA_61 = new int[]{100,1061,30,1,25,57,18,11,20,-1,1};
	public static int[] ARR_DATA_62 = new int[]{100,1085,30,1,25,79,18,11,20,-1,1};
	public static int[] ARR_DATA_63 = new int[]{100,1063,30,1,25,59,18,11,20,-1,1};
	public static int[] ARR_DATA_64 = new int[]{100,1047,30,1,25,19,18,11,20,-1,1};
	public static int[] ARR_DATA_65 = new int[]{100,1008,30,1,25,8,18,11,20,-1,1};
	public static int[] ARR_DATA_66 = new int[]{100,1067,30,1,25,63,18,11,20,-1,1};
	public static int[] ARR_DATA_67 = new int[]{100,1079,30,1,25,73,18,11,20,-1,1};
	public static int[] ARR_DATA_68 = new int[]{100,1076,30,1,25,92,18,11,20,-1,1};
	public static int[] ARR_DATA_69 = new int[]{100,1088,30,1,25,82,18,11,20,-1,1};
	public static int[] ARR_DATA_70 = new int[]{100,1094,30,1,25,85,18,11,20,-1,1};
	public static int[] ARR_DATA_71 = new int[]{100,1097,30,1,25,90,18,11,20,-1,1};
	public static int[] ARR_DATA_72 = new int[]{100,1101,30,1,25,95,18,11,20,-1,1};
	public static int[] ARR_DATA_73 = new int[]{100,1200,30,1,25,97,18,11,20,-1,1};
	public static int[] ARR_DATA_74 = new int[]{100,1201,30,1,25,98,18,11,20,-1,1};
	public static int[] ARR_DATA_75 = new int[]{100,1202,30,1,25,99,18,11,20,-1,1};
	public static int[] ARR_DATA_76 = new int[]{100,1040,30,1,25,40,18,11,20,-1,1};
	public static int[] ARR_DATA_77 = new int[]{100,1041,30,1,25,41,18,11,20,-1,1};
	public static int[] ARR_DATA_78 = new int[]{100,1042,30,1,25,42,18,11,20,-1,1};
	public static int[] ARR_DATA_79 = new int[]{100,1051,30,1,25,51,18,11,20,-1,1};
	public static int[] ARR_DATA_80 = new int[]{100,1043,30,1,25,43,18,11,20,-1,1};
	public static int[] ARR_DATA_81 = new int[]{100,1052,30,1,25,52,18,11,20,-1,1};
	public static int[] ARR_DATA_82 = new int[]{100,1053,30,1,25,53,18,11,20,-1,1};
	public static int[] ARR_DATA_83 = new int[]{100,1055,30,1,25,38,18,11,20,-1,1};

	/**
	 * Slot i holds ARR_DATA_i for i from 0 to 83, so there are 84 entries, and an index below 0 or
	 * above 83 throws ArrayIndexOutOfBoundsException. This declaration must stay below the rows,
	 * because a static initializer that names a later static field by its simple name is a forward
	 * reference and does not compile.
	 */
	public static int[][] ARR_DATA_ALL = new  int[][]  
	                                               {
		ARR_DATA_0,ARR_DATA_1,ARR_DATA_2,ARR_DATA_3,ARR_DATA_4,ARR_DATA_5,ARR_DATA_6,ARR_DATA_7,ARR_DATA_8,ARR_DATA_9,
		ARR_DATA_10,ARR_DATA_11,ARR_DATA_12,ARR_DATA_13,ARR_DATA_14,ARR_DATA_15,ARR_DATA_16,ARR_DATA_17,ARR_DATA_18,ARR_DATA_19,
		ARR_DATA_20,ARR_DATA_21,ARR_DATA_22,ARR_DATA_23,ARR_DATA_24,ARR_DATA_25,ARR_DATA_26,ARR_DATA_27,ARR_DATA_28,ARR_DATA_29,
		ARR_DATA_30,ARR_DATA_31,ARR_DATA_32,ARR_DATA_33,ARR_DATA_34,ARR_DATA_35,ARR_DATA_36,ARR_DATA_37,ARR_DATA_38,ARR_DATA_39,
		ARR_DATA_40,ARR_DATA_41,ARR_DATA_42,ARR_DATA_43,ARR_DATA_44,ARR_DATA_45,ARR_DATA_46,ARR_DATA_47,ARR_DATA_48,ARR_DATA_49,
		ARR_DATA_50,ARR_DATA_51,ARR_DATA_52,ARR_DATA_53,ARR_DATA_54,ARR_DATA_55,ARR_DATA_56,ARR_DATA_57,ARR_DATA_58,ARR_DATA_59,
		ARR_DATA_60,ARR_DATA_61,ARR_DATA_62,ARR_DATA_63,ARR_DATA_64,ARR_DATA_65,ARR_DATA_66,ARR_DATA_67,ARR_DATA_68,ARR_DATA_69,
		ARR_DATA_70,ARR_DATA_71,ARR_DATA_72,ARR_DATA_73,ARR_DATA_74,ARR_DATA_75,ARR_DATA_76,ARR_DATA_77,ARR_DATA_78,ARR_DATA_79,
		ARR_DATA_80,ARR_DATA_81,ARR_DATA_82,ARR_DATA_83
	                                               };
	
	/**
	 * Each action table has two rows. The first is a sequence closed by a negative value: -1 in
	 * most tables and -2 in ARR_ACTION_23, ARR_ACTION_27 and ARR_ACTION_30. The second row is
	 * {0,-44} in every table of this file.
	 */
	public static int[][] ARR_ACTION_0 = new int[][]{{1,-1},{0,-44}}; // 아무것도 안할때
	/**
	 * ARR_ACTION_ALL places this one array in slots 6, 10 and 14 to 18, so those seven slots share
	 * it, and an edit here reaches all of them.
	 */
	public static int[][] ARR_ACTION_1 = new int[][]{{16,17,18,19,18,17,-1},{0,-44}}; // 주워 오는 모션
	public static int[][] ARR_ACTION_2 = new int[][]{{2,2,3,3,4,4,-1},{0,-44}}; //화살
	public static int[][] ARR_ACTION_3 = new int[][]{{9,-1},{0,-44}}; //화살
	public static int[][] ARR_ACTION_4 = new int[][]{{10,11,12,11,-1},{0,-44}}; //화살
	public static int[][] ARR_ACTION_5 = new int[][]{{13,14,15,14,-1},{0,-44}}; //화살
	public static int[][] ARR_ACTION_7 = new int[][]{{0,1,2,-1},{0,-44}}; // 화살
	public static int[][] ARR_ACTION_8 = new int[][]{{20,21,-1},{0,-44}}; // 화살
	public static int[][] ARR_ACTION_9 = new int[][]{{1,-1},{0,-44}}; // 화살
	public static int[][] ARR_ACTION_11 = new int[][]{{9,9,10,10,11,11,12,12,13,13,14,14,-1},{0,-44}}; // 거꾸로 사선회화살 
	public static int[][] ARR_ACTION_12 = new int[][]{{25,-1},{0,-44}}; // 화살
	public static int[][] ARR_ACTION_13 = new int[][]{{24,-1},{0,-44}}; // 화살
	public static int[][] ARR_ACTION_19 = new int[][]{{60,-1},{0,-44}}; // 종이화살
	public static int[][] ARR_ACTION_20 = new int[][]{{61,62,63,64,-1},{0,-44}}; // 폭탄화살
	public static int[][] ARR_ACTION_21 = new int[][]{{6,-1},{0,-44}}; // 불화살
	public static int[][] ARR_ACTION_22 = new int[][]{{7,-1},{0,-44}}; // 얼음화살
	public static int[][] ARR_ACTION_23 = new int[][]{{51,22,-2},{0,-44}}; // 전기화살
	public static int[][] ARR_ACTION_24 = new int[][]{{101,102,103,104,-1},{0,-44}}; // 블루폭탄아로우
	public static int[][] ARR_ACTION_25 = new int[][]{{130,-1},{0,-44}}; // 아로우셀
	public static int[][] ARR_ACTION_26 = new int[][]{{133,134,135,-1},{0,-44}}; // 아로우셀캔슬
	public static int[][] ARR_ACTION_27 = new int[][]{{162,162,162,163,163,-2},{0,-44}}; // 슈팅아로우
	public static int[][] ARR_ACTION_28 = new int[][]{{164,-1},{0,-44}}; // 킬샷
	public static int[][] ARR_ACTION_29 = new int[][]{{214,-1},{0,-44}}; // SA 칼
	public static int[][] ARR_ACTION_30 = new int[][]{{215,215,215,216,216,217,217,218,218,-2},{0,-44}}; // SA 칼
	public static int[][] ARR_ACTION_31 = new int[][]{{131,-1},{0,-44}}; // 희미한 아로우셀
	public static int[][] ARR_ACTION_32 = new int[][]{{225,-1},{0,-44}}; // 칼화살
	public static int[][] ARR_ACTION_33 = new int[][]{{22,-1},{0,-44}};

	public static int[][] ARR_ACTION_34 = new int[][]{{226,-1},{0,-44}};

	/**
	 * Holds 35 entries, and slot i is ARR_ACTION_i except in two cases: slots 0 and 1 both hold
	 * ARR_ACTION_0, and slots 6, 10 and 14 to 18 hold ARR_ACTION_1. For example,
	 * ARR_ACTION_ALL[1][0] is {1,-1}, not {16,17,18,19,18,17,-1}. Like ARR_DATA_ALL, this
	 * declaration must follow the tables it names.
	 */
	public static int[][][] ARR_ACTION_ALL = new int[][][]{
		ARR_ACTION_0,ARR_ACTION_0,ARR_ACTION_2,ARR_ACTION_3,ARR_ACTION_4,ARR_ACTION_5,ARR_ACTION_1,
		ARR_ACTION_7,ARR_ACTION_8,ARR_ACTION_9,ARR_ACTION_1,ARR_ACTION_11,ARR_ACTION_12,ARR_ACTION_13,ARR_ACTION_1,
		ARR_ACTION_1,ARR_ACTION_1,ARR_ACTION_1,ARR_ACTION_1,ARR_ACTION_19,ARR_ACTION_20,ARR_ACTION_21,
		ARR_ACTION_22,ARR_ACTION_23,ARR_ACTION_24,ARR_ACTION_25,ARR_ACTION_26,ARR_ACTION_27,ARR_ACTION_28,
		ARR_ACTION_29,ARR_ACTION_30,ARR_ACTION_31,ARR_ACTION_32,ARR_ACTION_33,ARR_ACTION_34};
	// 아로우 스페셜 액션
	public static int[][] SPECIAL_ACTION_0 = new int[][]{{131,-1},{0,-44}};
	/**
	 * Has the same contents as ARR_ACTION_2 but is a separate array, so edits to one do not reach
	 * the other.
	 */
	public static int[][] SPECIAL_ACTION_1 = new int[][]{{2,2,3,3,4,4,-1},{0,-44}}; //화살


	/**
	 * Index 0 gives SPECIAL_ACTION_0, whose {131,-1} matches the first row of ARR_ACTION_31. Index
	 * 1 gives SPECIAL_ACTION_1. Any other index throws.
	 */
	public static int[][][] SPECIAL_ACTION_ALL = new int[][][]{SPECIAL_ACTION_0,SPECIAL_ACTION_1};


}
