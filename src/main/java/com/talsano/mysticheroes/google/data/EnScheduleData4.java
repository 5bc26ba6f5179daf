/*
 * Stores scripted battle schedules as static int tables, along with the integer codes those tables
 * use. Each table is an int[][] of rows: slot 1 of every row holds an action code from the
 * constants here, slot 0 is 0 on most rows, and the slots after the code are that action's
 * arguments, so a row has 7, 8 or 11 slots depending on its action. All ten tables open with the
 * same five setup rows and close with the same row, {1, 0, 1, 0, -1, 0, 0}. EN_AI_ACTION_ALL_A
 * collects the tables in order so that a caller can pick one by index. The class holds only static
 * fields and declares no methods.
 */
package com.talsano.mysticheroes.google.data;

/**
 * Every member is static. The tables are public and not final, so a change to any of their rows is
 * seen by every reader of this class.
 */
public class EnScheduleData4 {
	public static final int T = 19;
	/**
	 * Codes in this block, and in the later block that starts at HOLD_TROOPS, go in slot 1 of a
	 * row. The tables here use MOVE_CAMERA with slot 3 set to 6000 or 4300, and with slots 4 and 5
	 * set to -1.
	 */
	public static final int MOVE_CAMERA = 1000;
	/**
	 * In the tables this code appears only on rows whose slot 0 is 12, and each time it comes
	 * after a MOVE_CAMERA row in the same mid-table pause section.
	 */
	public static final int MOVE_CAMERA_TO_HERO = 1001;
	public static final int MOVE_CAMERA_TO_SPECIAL_CHT = 1003;
	/**
	 * Each table uses this code twice in its opening rows: first with slot 2 set to 999, then with
	 * 0. The TEXT_BATTLE_START and BATTLE_TIME rows sit between the two.
	 */
	public static final int TOUCH_OPTION = 1010;
	public static final int CM_GATHER = 1008;
	public static final int CHANGE_TEAM_AND_TROOPS = 1032;
	public static final int CHANGE_TROOPS = 1031;
	public static final int MOVE_HERO = 1030;
	public static final int MOVE_HERO2 = 1036;
	public static final int MOVE_HERO3 = 6003;
	/**
	 * Rows with this code carry a group number (113, 114 or 115) in slot 2, a count in slot 3 (0,
	 * 4, 5, 6 or 7 in these tables) and -1 in slot 6. In most tables they mark the end of one
	 * group's rows before the next group begins.
	 */
	public static final int CHECK_ENEMY_NUM = 1035;
	public static final int CHECK_POSITION = 1037;
	public static final int CHECK_HERO_POSITION = 1038;
	public static final int CHECK_CHT_HP = 1039;
	public static final int FIND_SPECIAL_CHT = 1015;
	public static final int DELAY_2 = 1021;
	public static final int DELAY = 1020;
	public static final int START_ASSISTANCE = 1005;
	public static final int SOMEONE_TALK = 1025;
	public static final int SOMEONE_TALK_TO_SPECIAL_CHT = 1029;
	public static final int SN_TALK = 1027;
	public static final int SKIP = 6001;
	public static final int MOVE_CAMERA_TO_ENEMYBASE = 1002;
	public static final int TEST = 9999;
	public static final int ARENA_BATTLE = 500000;
	public static final int MINE_BATTLE = 500001;
	public static final int HEALING = 5000;
	/**
	 * Rows with this code set slot 2 to 1 or 0, and always set slots 3 and 4 to -1 and 2. The 0
	 * form appears only in the pause sections of DC_141 and DC_149, and each time a row with 1
	 * follows later in the same table.
	 */
	public static final int BATTLE_TIME = 9000;
	/**
	 * Only DC_149 uses this code, in 8-slot rows. Slot 2 is a group number, and slot 3 times 1000
	 * equals slot 6 of an earlier RN_AI_F_ATT row for the same group; for example, 201 pairs with
	 * 201000 for group 114.
	 */
	public static final int CHANGE_SHAPE = 600000;
	/**
	 * DC_143 and DC_144 use this code in the first row after the opening. That row names group 113
	 * and 215, and it comes before group 113's TROOPS_GO_FORWARD row.
	 */
	public static final int CHANGE_SHAPE2 = 600001;
	public static final int LEADERSHIP = 6000;
	public static final int AA_MV_T_POS = 100;

	/**
	 * The EN_AI_ and RN_AI_ codes are small integers, well below the 1000-range actions above.
	 * RN_AI_F_ATT is the only one of them that the tables here use by name.
	 */
	public static final int EN_AI_START = -1;
	public static final int EN_AI_NO_AI = 0;
	public static final int EN_AI_RALLY = 2;
	public static final int EN_AI_ATT_ALL = 3;
	public static final int EN_AI_RALLY_2 = 5;
	public static final int EN_AI_ATT = 4;
	public static final int EN_AI_F_ATT = 12;
	public static final int EN_AI_F_ATT_RP = 13;
	
	/**
	 * Rows with this code have 11 slots. In every such row, slot 2 runs from 1 to 6, slot 3 is -1,
	 * slot 4 is 1, and slot 5 is group 113, 114 or 115. Slot 6 is a multiple of 1000, slots 7 and
	 * 8 are both 48000, slot 9 is 0, 50 or 100, and slot 10 is 0, 150, 250 or 300.
	 */
	public static final int RN_AI_F_ATT = 6;
	public static final int RN_AI_F_ATT_RP = 7;
	public static final int RN_AI_RALLY = 8;
	public static final int RN_AI_ATT_ALL = 9;
	public static final int RN_AI_ATT = 10;
	public static final int RN_AI_RALLY_2 = 11;
	
	/**
	 * Holds the same value, 10, as RN_AI_ATT.
	 */
	public static final int EN_AI_CREATE_HERO = 10;
	public static final int EN_AI_ROTATION = 20;
	public static final int EN_AI_ARENA_NEXT_ENEMY = 30;
	/**
	 * Used in pairs in the pause sections of DC_141 and DC_149, first with slot 3 set to 16 and
	 * then with 10.
	 */
	public static final int HOLD_TROOPS = 1026;
	public static final int CLEAR_ALL_TEXT = 7001;
	public static final int STOP_HERO = 1004;
	public static final int SN_HERO_TARGET_POS = 1040;
	public static final int GAME_MSG = 3600;
	/**
	 * The third row of every table uses this code, with slot 2 set to 20 and slots 4 and 5 set to
	 * -1.
	 */
	public static final int TEXT_BATTLE_START = 3500;
	public static final int SN_CHT_AUTO_MOVE = 1055;
	public static final int TROOPS_TARGET_POS = 1050;
	public static final int HEAL_SOMEONE = 5001;
	/**
	 * The SP_ values in this class run from 2000 to 2005, one apart.
	 */
	public static final int SP_NO_ACTION = 2005;
	public static final int SET_BDIST = 10001;
	public static final int CHT_CHANGE_STAT = 8000;
	/**
	 * Only DC_149 uses this code, once, just after its pause section. Slot 2 of that row holds
	 * another code, SP_CHANGE_MAP, rather than a count.
	 */
	public static final int SPECIAL_OPTION = 1060;
	public static final int REMOVE_TARGET = 1033;
	public static final int SN_SPECIAL_ACTION = 1028;
	public static final int SN_HERO_SPECIAL_ACTION = 1043;
	public static final int TROOPS_GO_RETREAT = 1052;
	public static final int TUTORIAL_MSG = 8500;
	public static final int TUTORIAL_MSG_ANI = 8501;
	/**
	 * This is the only SP_ value the tables use, and it goes in slot 2 of a SPECIAL_OPTION row,
	 * not in slot 1.
	 */
	public static final int SP_CHANGE_MAP = 2002;
	public static final int TUTORIAL_STATE = 8504;
	public static final int SP_CART_N = 2000;
	public static final int SET_UNDEAD_STAT = 1044;
	public static final int SP_START_EXTRA_MODE = 2004;
	public static final int SN_WARNING = 3000;
	public static final int SN_HERO_GO_FORWARD = 1041;
	public static final int SN_HERO_GO_RETREAT = 1042;
	public static final int TUTORIAL_TIP = 8502;
	public static final int CHT_STOP = 7000;
	public static final int SP_CART_D = 2001;
	/**
	 * Each table opens with this code, with slots 2 and 3 set to 0 and -1. The pause sections of
	 * DC_141 and DC_149 use it with -1 and 0 instead and set slot 6 to 666; the opening form is
	 * then repeated before the battle rows go on.
	 */
	public static final int SN_DARK_BG = 2500;
	public static final int TUTORIAL_OPTION = 8503;
	public static final int SP_INIT_GIANT = 2003;
	/**
	 * Rows with this code name a group in slot 2 (113, 114 or 115) and always set slots 3 to 6 to
	 * 0, 1, -1 and 1. A group's RN_AI_F_ATT rows often follow its forward row. Some tables list
	 * those rows before the forward row instead (DC_140 and DC_143 for group 115), or under
	 * another group's section (DC_144 and DC_148).
	 */
	public static final int TROOPS_GO_FORWARD = 1051;
	
	/**
	 * The groups run in order 113, 114, 115, and each has four RN_AI_F_ATT rows. Groups 113 and
	 * 114 end with CHECK_ENEMY_NUM counts of 6 and 5. Group 115 lists its rows before its forward
	 * row and has no check, so the closing row comes straight after that forward row.
	 */
	public static int[][] EN_AI_ACTION_DC_140 = {
			{ 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
			{ 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
			{ 0, TEXT_BATTLE_START, 20, 0, -1, -1, 0 },
			// 1: enable block ui, 0 : disable block ui
			{ 0, BATTLE_TIME, 1, -1, 2, 0, 0 },			
			{ 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
			{0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1}, // 0: troop
			{0, RN_AI_F_ATT, 1, -1, 1, 113, 254000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0, RN_AI_F_ATT, 2, -1, 1, 113, 214000, 48000, 48000, 100, 300},
			{0, RN_AI_F_ATT, 3, -1, 1, 113, 301000, 48000, 48000, 0, 0},
			{0, RN_AI_F_ATT, 1, -1, 1, 113, 301000, 48000, 48000, 100, 150},
			{ 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, -1 }, // (1) 0: trigger start
			{0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1}, // 0: troop
			{0, RN_AI_F_ATT, 1, -1, 1, 114, 265000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0, RN_AI_F_ATT, 3, -1, 1, 114, 20000, 48000, 48000, 0, 0},
			{0, RN_AI_F_ATT, 2, -1, 1, 114, 211000, 48000, 48000, 100, 150},
			{0, RN_AI_F_ATT, 1, -1, 1, 114, 204000, 48000, 48000, 100, 150},
			{ 0, CHECK_ENEMY_NUM, 114, 5, 0, 0, -1 }, // (1) 0: trigger start
			{0, RN_AI_F_ATT, 1, -1, 1, 115, 214000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0, RN_AI_F_ATT, 3, -1, 1, 115, 20000, 48000, 48000, 0, 0},
			{0, RN_AI_F_ATT, 2, -1, 1, 115, 211000, 48000, 48000, 100, 150},
			{0, RN_AI_F_ATT, 1, -1, 1, 115, 281000, 48000, 48000, 100, 0},
			{0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1}, // 0: troop			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * Group 113 goes first, with four RN rows and a check count of 0. A pause section follows,
	 * made of BATTLE_TIME 0, the dark background row with 666, two HOLD_TROOPS rows, group 115's
	 * forward row, a 6000 camera move and a slot-0-12 MOVE_CAMERA_TO_HERO row, and it ends by
	 * repeating the opening SN_DARK_BG and BATTLE_TIME 1 rows. Group 114 then moves forward with a
	 * check count of 7, and after that come four RN rows that name group 113.
	 */
	public static int[][] EN_AI_ACTION_DC_141 = { {0,SN_DARK_BG, 0, -1, 0, 0, 0},
			{0,TOUCH_OPTION,999, 0,0,0,0},
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui
			{0,BATTLE_TIME,1,-1,2,0,0},			
			{0,TOUCH_OPTION, 0,0,0,0,0},
			{0,TROOPS_GO_FORWARD, 113, 0,1,-1,1},		
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 20000, 48000, 48000, 0, 150}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 217000, 48000, 48000, 0, 0}, 
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 216000, 48000, 48000, 100, 150}, 
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 217000, 48000, 48000, 100, 0}, 
			{ 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 }, // (1) 0: trigger start	
			//--------------------------------------------------------------------------------------
			{ 0, BATTLE_TIME, 0, -1, 2, 0, 0 },
			{ 0, SN_DARK_BG, -1, 0, -1, 0, 666 },
			{ 0, HOLD_TROOPS, 0, 16, -1, -1, 0 },
			{ 0, HOLD_TROOPS, 0, 10, -1, -1, 0 },
			{0,TROOPS_GO_FORWARD, 115, 0,1,-1,1},			
			{ 0, MOVE_CAMERA, 0, 6000, -1, -1, 0 },
			{ 12, MOVE_CAMERA_TO_HERO, 0, 0, 0, -1, 0 },
			{0,SN_DARK_BG, 0, -1, 0, 0, 0},
			{0,BATTLE_TIME,1,-1,2,0,0},
			{0,TROOPS_GO_FORWARD, 114, 0,1,-1,1},
			{ 0, CHECK_ENEMY_NUM, 114, 7, 0, 0, -1 }, // (1) 0: trigger start
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 87000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 245000, 48000, 48000, 100, 150}, 
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 216000, 48000, 48000, 100, 150}, 
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 217000, 48000, 48000, 100, 0}, 
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * Group 113 moves forward and is checked straight away, with no RN rows of its own. Groups 114
	 * and 115 each get four RN rows, and the first row for 115 has 12 in slot 0. Group 115 has no
	 * CHECK_ENEMY_NUM row before the closing row.
	 */
	public static int [][] EN_AI_ACTION_DC_142 = { 
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui
			{0,BATTLE_TIME,1,-1,2,0,0},			
			{0,TOUCH_OPTION, 0,0,0,0,0},
			{0,TROOPS_GO_FORWARD, 113, 0,1,-1,1},		
			{ 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 }, // (1) 0: trigger start	
			{0,TROOPS_GO_FORWARD, 114, 0,1,-1,1},			
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 33000, 48000, 48000, 0, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 212000, 48000, 48000, 0, 300}, 
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 245000, 48000, 48000, 100, 150}, 
			{0,RN_AI_F_ATT, 3, -1, 1, 114, 211000, 48000, 48000, 100, 150}, 
			{ 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 }, // (1) 0: trigger start	
			{0,TROOPS_GO_FORWARD, 115, 0,1,-1,1},						
			{12,RN_AI_F_ATT, 1, -1, 1, 115, 245000, 48000, 48000, 100, 150}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 217000, 48000, 48000, 100, 150}, 
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 87000, 48000, 48000, 100, 300}, 
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 245000, 48000, 48000, 100, 300}, 			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};		
	
	/**
	 * A CHANGE_SHAPE2 row for group 113 comes before that group's forward row. Group 113's check
	 * uses a count of 6, with no RN rows between. Group 114 has four RN rows and a check count of
	 * 0. Group 115 has one RN row with slot 2 set to 4 before its forward row, and four after it.
	 */
	public static int [][] EN_AI_ACTION_DC_143 = {
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui
			{0,BATTLE_TIME,1,-1,2,0,0},			
			{0,TOUCH_OPTION, 0,0,0,0,0},					
			{0,CHANGE_SHAPE2,  113 , 215,0,80000,1100,100},		
			{0,TROOPS_GO_FORWARD, 113, 0,1,-1,1},		
			{ 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, -1 }, // (1) 0: trigger start	
			//--------------------------------------------------------------------------------------
			{0,TROOPS_GO_FORWARD, 114, 0,1,-1,1},						
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 71000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 3, -1, 1, 114, 215000, 48000, 48000, 100, 300},		
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 295000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 3, -1, 1, 114, 295000, 48000, 48000, 0, 150},				
			{ 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 }, // (1) 0: trigger start			
			{0,RN_AI_F_ATT, 4, -1, 1, 115, 234000, 48000, 48000, 0, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 			
			{0,TROOPS_GO_FORWARD, 115, 0,1,-1,1},			
			//--------------------------------------------------------------------------------------
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 71000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 291000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 295000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 146000, 48000, 48000, 100, 300},			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * This table opens with the same CHANGE_SHAPE2 row as DC_143, and group 113 is checked at
	 * once. The group 114 section then holds RN rows for both 114 and 115, with a slot-0-12 row
	 * partway through. Group 115 gets its forward row and four RN rows, with no check before the
	 * closing row.
	 */
	public static int [][] EN_AI_ACTION_DC_144 = { 
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			
			{0,TOUCH_OPTION,999,0,0,0,0},
			
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui
			{0,BATTLE_TIME,1,-1,2,0,0},
			
			{0,TOUCH_OPTION, 0,0,0,0,0},
					
			{0,CHANGE_SHAPE2,  113 , 215,0,80000,1100,100},		
			{0,TROOPS_GO_FORWARD, 113, 0,1,-1,1},
			{ 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 }, // (1) 0: trigger start
			
			//--------------------------------------------------------------------------------------
			{0,TROOPS_GO_FORWARD, 114, 0,1,-1,1},				
			{0,RN_AI_F_ATT, 3, -1, 1, 114, 234000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 3, -1, 1, 115, 295000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 146000, 48000, 48000, 100, 150},				
			{12,RN_AI_F_ATT, 2, -1, 1, 114, 52000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 96000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 249000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 235000, 48000, 48000, 100, 150},
			{ 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 }, // (1) 0: trigger start			
			//--------------------------------------------------------------------------------------			
			{0,TROOPS_GO_FORWARD, 115, 0,1,-1,1},						
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 203000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 3, -1, 1, 115, 215000, 48000, 48000, 100, 300},	
			{0,RN_AI_F_ATT, 3, -1, 1, 115, 295000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 291000, 48000, 48000, 100, 150},			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * Groups 113 and 114 each start with an RN row whose slot 2 is 6 and slot 6 is 9000, then have
	 * two more rows, and each is checked with a count of 6. Group 115 has only two RN rows before
	 * the closing row.
	 */
	public static int [][] EN_AI_ACTION_DC_145 = { 
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui
			{0,BATTLE_TIME,1,-1,2,0,0},			
			{0,TOUCH_OPTION, 0,0,0,0,0},						
			{0,TROOPS_GO_FORWARD, 113, 0,1,-1,1},									
			{0,RN_AI_F_ATT, 6, -1, 1, 113, 9000, 48000, 48000, 0, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 71000, 48000, 48000, 100, 150}, 
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 71000, 48000, 48000, 0, 150}, 
			{ 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, -1 }, // (1) 0: trigger start			
			
			//--------------------------------------------------------------------------------------
			{0,TROOPS_GO_FORWARD, 114, 0,1,-1,1},							
			{0,RN_AI_F_ATT, 6, -1, 1, 114, 9000, 48000, 48000, 0, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 71000, 48000, 48000, 100, 150},		
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 54000, 48000, 48000, 0, 150},				
			{ 0, CHECK_ENEMY_NUM, 114, 6, 0, 0, -1 }, // (1) 0: trigger start
			{0,TROOPS_GO_FORWARD, 115, 0,1,-1,1},
			{0,RN_AI_F_ATT, 3, -1, 1, 115, 295000, 48000, 48000, 100, 150},
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 291000, 48000, 48000, 100, 150},
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * Group 113 has three RN rows and a check count of 0. Group 114 has five rows and a count of
	 * 4. Group 115 has four rows, and the first of them has 8 in slot 0.
	 */
	public static int [][] EN_AI_ACTION_DC_146 = {
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{ 0, TEXT_BATTLE_START, 20, 0, -1, -1, 0 },
			// 1: enable block ui, 0 : disable block ui			
			{ 0, BATTLE_TIME, 1, -1, 2, 0, 0 },			
			{ 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
			{ 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 }, // 0: troop
			{ 0, RN_AI_F_ATT, 3, -1, 1, 113, 246000, 48000, 48000, 100, 300 }, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 201000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 2, -1, 1, 113, 145000, 48000, 48000, 100, 150 },
			{ 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 }, // 0: troop
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 153000, 48000, 48000, 100, 150 }, // (1) 0: state, (2) 1: holding action, (3) 2-6: team
			{ 0, RN_AI_F_ATT, 2, -1, 1, 114, 119000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 119000, 48000, 48000, 0, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 196000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 241000, 48000, 48000, 100, 0 },
			{ 0, CHECK_ENEMY_NUM, 114, 4, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 }, // 0: troop
			{ 8, RN_AI_F_ATT, 3, -1, 1, 115, 88000, 48000, 48000, 0, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 151000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 249000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 249000, 48000, 48000, 0, 150 },			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * Group 113's four RN rows all have 0 in slot 9. The first two use 250 in slot 10, and these
	 * are the only 250 values in this class. Groups 114 and 115 follow with four and five rows,
	 * and the first row for 115 has 8 in slot 0.
	 */
	public static int [][] EN_AI_ACTION_DC_147 = {
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{ 0, TEXT_BATTLE_START, 20, 0, -1, -1, 0 },
			// 1: enable block ui, 0 : disable block ui			
			{ 0, BATTLE_TIME, 1, -1, 2, 0, 0 },			
			{ 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
			{ 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 }, // 0: troop
			{ 0, RN_AI_F_ATT, 3, -1, 1, 113, 210000, 48000, 48000, 0, 250 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 240000, 48000, 48000, 0, 250 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 201000, 48000, 48000, 0, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 153000, 48000, 48000, 0, 150 },
			{ 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 }, // 0: troop
			{ 0, RN_AI_F_ATT, 3, -1, 1, 114, 88000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 151000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 153000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 242000, 48000, 48000, 100, 150 },
			{ 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 }, // 0: troop
			{ 8, RN_AI_F_ATT, 2, -1, 1, 115, 240000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 88000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 151000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 201000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 299000, 48000, 48000, 100, 150 },			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * Each section holds rows for another group as well. The 113 section has two rows for 114, the
	 * 114 section has two rows for 115, and the 115 section has two rows for 113, so where a row
	 * sits does not match the group in its slot 5.
	 */
	public static int [][] EN_AI_ACTION_DC_148 = { 
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui			
			{ 0, BATTLE_TIME, 1, -1, 2, 0, 0 },			
			{ 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },					
			{ 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 }, 					
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 251000, 48000, 48000, 100, 300 }, 
			{ 0, RN_AI_F_ATT, 3, -1, 1, 113, 210000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 151000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 153000, 48000, 48000, 100, 150 }, 
			{ 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 }, // 0: troop
			{ 0, RN_AI_F_ATT, 3, -1, 1, 114, 210000, 48000, 48000, 100, 300 }, // (1) 0: state, (2) 1: holding action, (3) 2-6: team
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 151000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 115, 201000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 114, 248000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 2, -1, 1, 114, 247000, 48000, 48000, 100, 150 },
			{ 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 }, // 0: troop
			{ 8, RN_AI_F_ATT, 2, -1, 1, 115, 212000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 3, -1, 1, 115, 213000, 48000, 48000, 100, 300 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 201000, 48000, 48000, 100, 150 },
			{ 0, RN_AI_F_ATT, 1, -1, 1, 113, 153000, 48000, 48000, 100, 150 },			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
	
	/**
	 * This is the only table that starts with group 115, with 8 and 16 in slot 0 among its first
	 * rows, and the only one with CHANGE_SHAPE and SPECIAL_OPTION rows. After group 115's check it
	 * pauses as DC_141 does, but with a 4300 camera move. Groups 114 and 113 then get RN rows, and
	 * each run is closed by a CHANGE_SHAPE row that names its last row's value divided by 1000
	 * (153 after 153000). Neither group 114 nor group 113 has a TROOPS_GO_FORWARD row.
	 */
	public static int [][] EN_AI_ACTION_DC_149 = { 
			{0,SN_DARK_BG, 0, -1, 0,0,0},
			{0,TOUCH_OPTION,999,0,0,0,0},
			{0,TEXT_BATTLE_START, 20,0,-1,-1,0},
			// 1: enable block ui, 0 : disable block ui			
			{0,BATTLE_TIME,1,-1,2,0,0},			
			{0,TOUCH_OPTION, 0,0,0,0,0},	
			{0,TROOPS_GO_FORWARD, 115, 0,1,-1,1}, 								
			{8,RN_AI_F_ATT, 2, -1, 1, 115, 88000, 48000, 48000, 100, 300},			
			{0,RN_AI_F_ATT, 3, -1, 1, 115, 210000, 48000, 48000, 0, 300},			
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 249000, 48000, 48000, 100, 150},						
			{16,RN_AI_F_ATT, 2, -1, 1, 115, 212000, 48000, 48000, 0, 300},			 			
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 119000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 115, 119000, 48000, 48000, 0, 300},
			{0,RN_AI_F_ATT, 2, -1, 1, 115, 145000, 48000, 48000, 100, 150},	
						
			{ 0, CHECK_ENEMY_NUM, 115, 0, 0, 0, -1 }, // (1) 0: trigger start
			{ 0, BATTLE_TIME, 0, -1, 2, 0, 0 },
			{ 0, SN_DARK_BG, -1, 0, -1, 0, 666 },
			{ 0, HOLD_TROOPS, 0, 16, -1, -1, 0 },
			{ 0, HOLD_TROOPS, 0, 10, -1, -1, 0 },
			{ 0, MOVE_CAMERA, 0, 4300, -1, -1, 0 },
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 201000, 48000, 48000, 100, 300}, // (1) 0: state, (2) 1: holding action, (3) 2-6: team 
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 241000, 48000, 48000, 0, 0},
			{ 0, CHANGE_SHAPE, 114, 201, 0, 400000, 0, 0 }, // (1) team		
			{ 0, CHANGE_SHAPE, 114, 241, 0, 40000, 0, 0 },  // (2) leader, (3) camera option			
			{ 12, MOVE_CAMERA_TO_HERO, 0, 0, 0, -1, 0 },
			{ 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
			{ 0, BATTLE_TIME, 1, -1, 2, 0, 0 },
			{ 0, SPECIAL_OPTION, SP_CHANGE_MAP, 0, 0, 0, 0 },
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 240000, 48000, 48000, 0, 300},
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 88000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 88000, 48000, 48000, 0, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 211000, 48000, 48000, 0, 150},
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 211000, 48000, 48000, 100, 150},
			{8,RN_AI_F_ATT, 2, -1, 1, 114, 212000, 48000, 48000, 0, 150},
			{0,RN_AI_F_ATT, 2, -1, 1, 114, 119000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 114, 153000, 48000, 48000, 100, 300},
			{ 0, CHANGE_SHAPE, 114, 153, 0, 400000, 100, 0 },
			{8,RN_AI_F_ATT, 3, -1, 1, 113, 210000, 48000, 48000, 0, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 240000, 48000, 48000, 0, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 240000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 145000, 48000, 48000, 100, 150},
			{8,RN_AI_F_ATT, 2, -1, 1, 113, 88000, 48000, 48000, 50, 300},
			{0,RN_AI_F_ATT, 2, -1, 1, 113, 212000, 48000, 48000, 100, 300},
			{0,RN_AI_F_ATT, 1, -1, 1, 113, 151000, 48000, 48000, 100, 300},
			{ 0, CHANGE_SHAPE, 113, 151, 0, 400000, 100, 0 },
			
			{ 1, 0, 1, 0, -1, 0, 0 },
	};
							
	/**
	 * Index i holds table 140 + i, from 0 for DC_140 up to 9 for DC_149; for example, index 3 is
	 * DC_143. The outer array holds references to the same row arrays, so a change to a row made
	 * through either name shows through the other. Assigning a new array to a DC_ field after
	 * class initialisation leaves the old array in place here.
	 */
	public static int [][][] EN_AI_ACTION_ALL_A = { EN_AI_ACTION_DC_140, EN_AI_ACTION_DC_141, 
													EN_AI_ACTION_DC_142, EN_AI_ACTION_DC_143, 
													EN_AI_ACTION_DC_144, EN_AI_ACTION_DC_145, 
													EN_AI_ACTION_DC_146, EN_AI_ACTION_DC_147,
													EN_AI_ACTION_DC_148, EN_AI_ACTION_DC_149 };													
}
