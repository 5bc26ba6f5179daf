/*
 * Defines int codes for scheduled battle events, camera moves, story-node actions, AI modes, stage
 * and tutorial steps, and one seven-column schedule table built from them. Each row of
 * EN_AI_ACTION_DC_330 puts an event code such as SN_DARK_BG, TOUCH_OPTION or CHECK_ENEMY_NUM in
 * its second column, with int arguments around it. EN_AI_ACTION_ALL_A collects such tables so that
 * one can be picked by index. Every member is a static field, and the two tables are public,
 * non-final and therefore shared and writable by any caller.
 */
package com.talsano.mysticheroes.google.data;

public class EnScheduleData8 {
    
	

	public static final int ARENA_BATTLE = 500000;
	public static final int MINE_BATTLE = 500001;
	public static final int CHANGE_SHAPE = 600000;
	public static final int CHANGE_SHAPE2 = 600001;
	public static final int TEST = 9999;
	public static final int GAME_MSG = 3600;
	
	public static final int MOVE_CAMERA_TO_HERO = 1001;
	public static final int MOVE_CAMERA_TO_ENEMYBASE = 1002;
	public static final int MOVE_CAMERA_TO_SPECIAL_CHT = 1003;
	public static final int MOVE_CAMERA = 1000;
	public static final int STOP_HERO = 1004;
	public static final int START_ASSISTANCE = 1005;
	
	public static final int TOUCH_OPTION = 1010;
	public static final int SPECIAL_OPTION = 1060;
	
	// Camera
	public static final int CM_GATHER = 1008;
	
	
	// AI
	public static final int EN_AI_START = -1;
	/**
	 * EN_AI_START, just above, is -1 and so sits below every other AI mode code, and EN_AI_NO_AI
	 * is 0.
	 */
	public static final int EN_AI_NO_AI = 0;
	public static final int EN_AI_ATT_ALL = 3;
	public static final int EN_AI_ATT = 4;
	public static final int EN_AI_RALLY = 2;
	public static final int EN_AI_RALLY_2 = 5;
	public static final int EN_AI_CREATE_HERO = 10;
	public static final int EN_AI_F_ATT = 12;
	public static final int EN_AI_F_ATT_RP = 13;
	public static final int EN_AI_ROTATION = 20;
	public static final int EN_AI_ARENA_NEXT_ENEMY = 30;
	
	
	/**
	 * The RN_ codes share their number range with the EN_ codes (RN_AI_ATT and EN_AI_CREATE_HERO
	 * are both 10, and RN_AI_RALLY_2 is 11), so a bare value cannot tell the two sets apart
	 * without knowing which set is being read.
	 */
	public static final int RN_AI_ATT_ALL = 9;
	public static final int RN_AI_ATT = 10;
	public static final int RN_AI_RALLY = 8;
	public static final int RN_AI_RALLY_2 = 11;
	public static final int RN_AI_F_ATT = 6;
	public static final int RN_AI_F_ATT_RP = 7;

	
	
	
	
	// return event type
	public static final int CHECK_CHT_HP = 1039;
	public static final int CHECK_ENEMY_NUM = 1035;
	public static final int CHECK_POSITION = 1037;
	public static final int CHECK_HERO_POSITION = 1038;
	public static final int REMOVE_TARGET = 1033;
	
	public static final int CHT_STOP = 7000;
	public static final int CHT_CHANGE_STAT = 8000;
	public static final int CLEAR_ALL_TEXT = 7001;
	public static final int MOVE_HERO = 1030;
	public static final int MOVE_HERO2 = 1036;
	public static final int MOVE_HERO3 = 6003;
	public static final int CHANGE_TROOPS = 1031;
	public static final int CHANGE_TEAM_AND_TROOPS = 1032;
	public static final int DELAY_2 = 1021;
	
	
	// AI 
	public static final int FIND_SPECIAL_CHT = 1015;
	
	public static final int TROOPS_TARGET_POS = 1050;					
	public static final int TROOPS_GO_FORWARD = 1051;					
	public static final int TROOPS_GO_RETREAT = 1052;				
	public static final int HOLD_TROOPS = 1026;
	
	// STORY NODE ACTION
	public static final int SN_DARK_BG = 2500;
	public static final int SN_WARNING = 3000;							
	public static final int SN_TALK = 1027;						
	public static final int SN_SPECIAL_ACTION = 1028;
	public static final int SN_HERO_TARGET_POS = 1040;
	public static final int SN_HERO_GO_FORWARD = 1041;
	public static final int SN_HERO_GO_RETREAT = 1042;
	public static final int SN_HERO_SPECIAL_ACTION = 1043;
	public static final int SN_CHT_AUTO_MOVE = 1055;
	
	// UNDEAD
	public static final int SET_UNDEAD_STAT = 1044;
	
	// TEST
	public static final int TEXT_BATTLE_START = 3500;
	public static final int TEXT_NEXT_WAVE = 3501;
	public static final int BATTLE_TIME = 9000;
	public static final int SOMEONE_TALK = 1025;
	public static final int SOMEONE_TALK_TO_SPECIAL_CHT = 1029;
	public static final int HEALING = 5000;
	public static final int HEAL_SOMEONE = 5001;
	public static final int LEADERSHIP = 6000;
	
	public static final int DELAY = 1020;

	public static final int SKIP = 6001;
	public static final int REMOVE_EN_SKIN = 6004;
	
	
	// STAGE
	public static final int WAVE_1_LV = 0; 
	/**
	 * This constant and the others from WAVE_1_LV through WAVE_10_LV all hold 0.
	 */
	public static final int WAVE_2_LV = 0;
	public static final int WAVE_3_LV = 0;
	public static final int WAVE_4_LV = 0;
	public static final int WAVE_5_LV = 0;
	public static final int WAVE_6_LV = 0;
	public static final int WAVE_7_LV = 0;
	public static final int WAVE_8_LV = 0;
	public static final int WAVE_9_LV = 0;
	public static final int WAVE_10_LV = 0;
	public static final int SHOW_REWARD = 10002;
	public static final int SET_BDIST = 10001;
	
	
	// STAGE
	public static final int SP_CART_N = 2000;
	public static final int SP_CART_D = 2001;
	public static final int SP_CHANGE_MAP = 2002;
	public static final int SP_INIT_GIANT = 2003;
	public static final int SP_START_EXTRA_MODE = 2004;
	public static final int SP_NO_ACTION = 2005;
	
	// TUTORIAL
	public static final int TUTORIAL_MSG = 8500;
	public static final int TUTORIAL_MSG_ANI = 8501;
	public static final int TUTORIAL_TIP = 8502;
	public static final int TUTORIAL_OPTION = 8503;
	public static final int TUTORIAL_STATE = 8504;
	
	
	// AI POINT
	public static final int AA_MV_T_POS = 100;
	
	/**
	 * Each row has seven ints, and only the first five rows carry index comments; the rows after
	 * the Korean comment sit at indices 5 to 8. Column 0 is EN_AI_NO_AI except in row 5, which
	 * holds 10, and row 8, which holds 1. Column 1 holds the event code, and the last row has 0
	 * there.
	 */
	public static int[][] EN_AI_ACTION_DC_330 =  {
		{EN_AI_NO_AI, SN_DARK_BG, 0, -1, 0, EN_AI_NO_AI, 0},// 0
		{EN_AI_NO_AI, TOUCH_OPTION, 999,  0, 0,  0, 0},// 1	
		{EN_AI_NO_AI, TEXT_BATTLE_START, 20, 0, -1, -1, 0},// 2				
		{EN_AI_NO_AI, BATTLE_TIME, 1, -1, 2, EN_AI_NO_AI, 0},// 3
		{EN_AI_NO_AI, TOUCH_OPTION, 0, 0, 0, 0, 0},// 4
		
		// * 바로 다음 라운드 
		{10, TROOPS_GO_FORWARD, 114, -1, 1,  -1, -1},
		{EN_AI_NO_AI, CHECK_ENEMY_NUM, 114, 7, 0, 0, -1},
		{EN_AI_NO_AI, TROOPS_GO_FORWARD, 113, -1, 1,  -1, -1},
		{1, 0, 1, 0, -1, 0, 0},
		
	};
	
	/**
	 * This field is declared after EN_AI_ACTION_DC_330, so it captures the filled table rather
	 * than null. Its element 0 is the same array object, not a copy, so edits to rows through
	 * either name are seen through the other.
	 */
	public static int[][][] EN_AI_ACTION_ALL_A = {
		EN_AI_ACTION_DC_330
	};
}
