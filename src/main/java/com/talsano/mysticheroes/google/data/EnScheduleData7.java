/*
 * Holds forty scripted enemy-battle schedules as static int tables, along with the named int codes
 * the tables are written in. Each int[][] schedule is an ordered list of rows. Column 0 is a wait
 * value, column 1 is a command or formation code from the constants above, and the remaining
 * columns are that command's arguments. Rows therefore differ in width: 7 ints for most commands,
 * 8 for CHANGE_SHAPE and 11 for RN_AI_F_ATT rows. EN_AI_ACTION_ALL_A collects the schedules in
 * stage order, so a reader can fetch one by index and walk its rows from top to bottom. The class
 * has no methods and makes no checks; it only supplies shared, mutable data whose effect is
 * decided by the code that reads it.
 */
package com.talsano.mysticheroes.google.data;

/**
 * Every member is static, so the class is used through its name and never needs an instance, and
 * all readers share a single copy of each table.
 */
public class EnScheduleData7 {

	//---------------------------------------------------------------------------------
	// Battle을 위한  Current State Schedule
	//----------------------------------------------------------------------------------
	// [0]:delay [1]:Current_State [2~]:param1~6
	//---------------------------------------------------------------------------------
	//	새로운 몬스터 만들때 관련 정보 
	//---------------------------------------------------------------------------------
	public static final int EN_AI_START				=	-1  ;
	/**
	 * Every schedule in this file ends with the row {1, EN_AI_NO_AI, 1, 0, -1, 0, 0}, so this is
	 * the last command a reader reaches in each table. It is also the only EN_AI_ code that the
	 * tables here use. A new schedule should end with the same row so that it finishes the way the
	 * others do.
	 */
	public static final int EN_AI_NO_AI				=	0   ;	//AI없음 
	/**
	 * The EN_AI_ values are not in numeric order (3 comes before 2, and 30 before 20) and leave
	 * gaps. Nothing may rely on declaration order or on these codes forming a contiguous range.
	 */
	public static final int EN_AI_ATT_ALL			=	3   ;	//적 전부 공격 
	public static final int EN_AI_RALLY				=	2   ;	//성문에서 대기 
	public static final int EN_AI_RALLY_2			=	5   ;	//Wait at Rally
	public static final int EN_AI_ATT				=	4   ;	//적을 공격 
	/**
	 * This shares the value 10 with RN_AI_ATT. One Java switch cannot list both as case labels,
	 * and any lookup keyed on the value alone treats them as one code.
	 */
	public static final int EN_AI_CREATE_HERO	 	=	10  ;   //히어로 만들기 
	public static final int EN_AI_F_ATT	 		 	=	12  ;   //성문뒤로 후퇴하며  공격 
	public static final int EN_AI_F_ATT_RP		 	=	13  ;   //성문뒤로 후퇴하며 공격  rally point로 
	/**
	 * At 30, this is the highest EN_AI_ code, although it is declared before EN_AI_ROTATION at 20.
	 */
	public static final int EN_AI_ARENA_NEXT_ENEMY	=	30  ;   //arena 픽스형  중 다음 적 깨기 
	public static final int EN_AI_ROTATION			=	20  ;   //로테션위치로 이동하고 공격 구현 중
	
	//---------------------------------------------------------------------------------
	//RN 부대 (활성화 )
	//---------------------------------------------------------------------------------
	public static final int RN_AI_ATT_ALL			=	9  ;    //적 전부 공격 
	/**
	 * The RN_ codes fill the block 6 to 10 and are declared out of order: 9, 8, 10, 6, 7.
	 */
	public static final int RN_AI_RALLY				=	8  ;    //성문에서 대기 
	/**
	 * This has the same value as EN_AI_CREATE_HERO; the rule noted there applies to both names.
	 */
	public static final int RN_AI_ATT				=	10 ;    //적을 공격 
	/**
	 * This is the only RN_ code the tables here use. Each of its rows holds 11 ints. After the
	 * wait and this code come a value from 1 to 6, then -1 and 1 in every row. Next are a group id
	 * (110, 112, 113, 114 or 115), a large value, two equal values such as 48000 and 48000, and
	 * two trailing values that are usually 0.
	 */
	public static final int RN_AI_F_ATT	 		 	=	6  ;    //성문뒤로 후퇴하며  공격 
	public static final int RN_AI_F_ATT_RP		 	=	7  ;    //성문뒤로 후퇴하며 공격  rally point로 
	/**
	 * The value 11 lies just outside the 6 to 10 block held by the other RN_ codes, and no EN_AI_
	 * code uses it.
	 */
	public static final int RN_AI_RALLY_2			=	11  ;    //rn_ai_ty 8 에서 이 부대는 이 ID에서만 나간다. 
	
	/**
	 * Used once in these tables, in stage 304, as {0, GAME_MSG, 20, 0, 0, 0, 0}. It sits between a
	 * MOVE_CAMERA row and a SPECIAL_OPTION row inside that stage's BATTLE_TIME 0 to BATTLE_TIME 1
	 * block.
	 */
	public static final int	GAME_MSG =3600;

	/**
	 * Rows using this pass 0, then one large value (6370 in stage 304, 6000 in stage 329), then
	 * -1, -1, 0. Both uses fall inside a block that opens with BATTLE_TIME 0 and closes with
	 * BATTLE_TIME 1.
	 */
	public static final int MOVE_CAMERA 		 	=	1000;
	public static final int MOVE_HERO 		 		=	1030;
	/**
	 * The three MOVE_HERO codes are spread over two ranges: 1030 and 1036 here, and 6003 in the
	 * skill block. Grouping the codes by numeric range does not group them by name.
	 */
	public static final int MOVE_HERO2 		 		=	1036;
	public static final int START_ASSISTANCE 	 	=	1005;
	/**
	 * In stages 304, 319 and 329, this row has the only non-zero wait in its block (9, 11 and 6).
	 * It is followed directly by SN_DARK_BG with 0 and BATTLE_TIME with 1, which close that block.
	 * Moving it after those rows would end the block before the wait.
	 */
	public static final int MOVE_CAMERA_TO_HERO 	=	1001;
	public static final int MOVE_CAMERA_TO_ENEMYBASE=	1002;
	/**
	 * Its only use, in stage 319, passes all-zero arguments and comes directly after
	 * FIND_SPECIAL_CHT. Keep that pairing and order when editing the stage.
	 */
	public static final int MOVE_CAMERA_TO_SPECIAL_CHT	=	1003;
	public static final int STOP_HERO 				=	1004;
	/**
	 * Every schedule issues this twice near its start, first with 999 and later with 0, with
	 * TEXT_BATTLE_START and BATTLE_TIME 1 always between them. New schedules follow the same
	 * order.
	 */
	public static final int TOUCH_OPTION 			=	1010;
	/**
	 * Used twice in these tables. Stage 299 passes 15, 63, 2, -1, 50, where 15 and 63 match the
	 * group and shape of that stage's earlier CHANGE_SHAPE row. Stage 329 passes 14, 255, 0, -1,
	 * 50.
	 */
	public static final int SOMEONE_TALK 			=	1025;
	public static final int SN_TALK 				=	1027;
	public static final int SOMEONE_TALK_TO_SPECIAL_CHT 	=	1029;
	public static final int SN_SPECIAL_ACTION 		=	1028;
	public static final int DELAY					=	1020;
	public static final int DELAY_2					=	1021;
	/**
	 * Stage 319 calls this with 183 and 114. In that stage, 183 is also the shape value of its
	 * CHANGE_SHAPE rows for groups 114 and 115, and 114 is a group id used by its
	 * TROOPS_GO_FORWARD and CHECK_ENEMY_NUM rows.
	 */
	public static final int FIND_SPECIAL_CHT		=	1015;
	/**
	 * The value 1032 is declared before CHANGE_TROOPS at 1031; the codes from here to
	 * CHECK_HERO_POSITION are not in numeric order.
	 */
	public static final int CHANGE_TEAM_AND_TROOPS  =   1032; 
	public static final int CHANGE_TROOPS  			=   1031;
	public static final int REMOVE_TARGET			=   1033;
	public static final int CM_GATHER				=   1008;
	/**
	 * Appears only in the blocks of stages 304, 319 and 329. There it is always a back-to-back
	 * pair, {0, HOLD_TROOPS, 0, 16, -1, -1, 0} then the same row with 10, placed right after
	 * SN_DARK_BG with 666 in its last column.
	 */
	public static final int HOLD_TROOPS 			=   1026;
	public static final int CHECK_POSITION			=   1037;
	/**
	 * Rows are always {wait, CHECK_ENEMY_NUM, group, n, 0, 0, last}. Here n ranges from 0 to 20
	 * and last is -1 in some stages and 0 in others. In the tables, these rows usually separate
	 * one group's rows from the next group's TROOPS_GO_FORWARD, so their position sets where a
	 * schedule splits into waves.
	 */
	public static final int CHECK_ENEMY_NUM			=   1035;
	public static final int CHECK_CHT_HP			=   1039;
	public static final int CHECK_HERO_POSITION		=   1038;
	/**
	 * SN_HERO_TARGET_POS to SN_HERO_SPECIAL_ACTION take the consecutive values 1040 to 1043, and
	 * SET_UNDEAD_STAT continues the run at 1044.
	 */
	public static final int SN_HERO_TARGET_POS 		=	1040;
	public static final int SN_HERO_GO_FORWARD 		=	1041;
	public static final int SN_HERO_GO_RETREAT 		=	1042;
	public static final int SN_HERO_SPECIAL_ACTION 	=	1043;
	/**
	 * The healing codes start a separate 5000 block, apart from the 1000 to 1060 command range and
	 * the 6000 skill range.
	 */
	public static final int HEALING					=	5000;
	public static final int HEAL_SOMEONE			=	5001;


	/**
	 * These two values sit far above the command codes (1000 to 10002) and just below the
	 * CHANGE_SHAPE pair at 600000 and 600001, so they cannot collide with any code declared here.
	 */
	public static final int	ARENA_BATTLE			=	500000;
	public static final int	MINE_BATTLE				=	500001;

	/**
	 * Each schedule's preamble issues {0, BATTLE_TIME, 1, -1, 2, 0, 0}. Stages 304, 319 and 329
	 * later issue the same row with 0 to open a block of camera and dialogue rows, then issue it
	 * with 1 again to close that block.
	 */
	public static final int	BATTLE_TIME				=	9000;

	/**
	 * At 1055, this falls between TROOPS_GO_RETREAT at 1052 and SPECIAL_OPTION at 1060, even
	 * though it is declared apart from both.
	 */
	public static final int SN_CHT_AUTO_MOVE		=   1055;

	/**
	 * At 9999, this is below SET_BDIST and SHOW_REWARD, so it is not the largest code in the 1000
	 * to 10002 band.
	 */
	public static final int TEST 					=	9999;

	//-----------------------------------------------------------------------------------------------------
	// MODE 별로  명령어를조금 다르게 사용하기 위한 장치 
	//-----------------------------------------------------------------------------------------------------
	public static final int TROOPS_TARGET_POS 		=	1050;
	/**
	 * The most common non-spawn command here. Rows are 7 ints: the wait, this code, then a group
	 * id (110 to 115, or the low ids 14 and 15), then a value that is 0, -1, 1520 or 9, then three
	 * flag-like values. A non-zero wait on this row, such as 10 or 13, delays the order relative
	 * to the row before it.
	 */
	public static final int TROOPS_GO_FORWARD 		=	1051;
	/**
	 * TROOPS_TARGET_POS, TROOPS_GO_FORWARD and TROOPS_GO_RETREAT occupy 1050 to 1052 in the same
	 * order as the SN_HERO_ codes at 1040 to 1042.
	 */
	public static final int TROOPS_GO_RETREAT 		=	1052;
	//-----------------------------------------------------------------------------------------------------
	public static final int SP_CART_N	 			= 	2000;
	/**
	 * These SP_ values are not column-1 commands. They appear in column 2 of SPECIAL_OPTION rows.
	 * SP_CART_D is used only in stage 304, inside its BATTLE_TIME 0 to BATTLE_TIME 1 block.
	 */
	public static final int SP_CART_D	 			= 	2001;
	/**
	 * Used in stages 295, 296 and 329, always as column 2 of a SPECIAL_OPTION row. The first use
	 * in each stage passes 0 in column 3. The second use in stages 295 and 296 passes 99999 (stage
	 * 296 also passes 9 in the next column).
	 */
	public static final int SP_CHANGE_MAP	 		= 	2002;
	public static final int SP_INIT_GIANT	 		= 	2003;
	/**
	 * The SP_ codes run from 2000 to 2005 with no gaps. A new sub-code would take 2006 to keep the
	 * block contiguous.
	 */
	public static final int SP_START_EXTRA_MODE		=  2004;
	public static final int SP_NO_ACTION		    =  2005;
	/**
	 * SET_BDIST and SHOW_REWARD, at 10001 and 10002, are the highest codes below the 500000 block.
	 */
	public static final int SET_BDIST				= 10001;
	public static final int SHOW_REWARD				= 10002;

	/**
	 * Rows using this are 8 ints: the wait, this code, a group id, a shape value, 0, a value that
	 * is usually 0 (nonzero ones include 4000, 10000 and 200000), 1100, and a final value from 0
	 * to 100. In every row here, column 6 is 1100. Several rows in a row may target one group, as
	 * in stage 292, which applies shapes 259 and 260 to group 114.
	 */
	public static final int CHANGE_SHAPE		=		600000;
	/**
	 * CHANGE_SHAPE2 follows CHANGE_SHAPE at 600001. These two are the highest codes declared here.
	 */
	public static final int CHANGE_SHAPE2		=		600001;


	/**
	 * Declared first, but holds the highest tutorial code. The five tutorial codes fill 8500 to
	 * 8504 without gaps.
	 */
	public static final int TUTORIAL_STATE			= 8504;
	/**
	 * Stages 293, 299, 304, 309 and 319 begin with SN_DARK_BG(-1, 0) and one or two TUTORIAL_MSG
	 * rows before the usual preamble. Where there are two rows, only column 4 differs: 0 first,
	 * then 1.
	 */
	public static final int TUTORIAL_MSG			= 8500;
	public static final int TUTORIAL_MSG_ANI 		= 8501;
	public static final int TUTORIAL_TIP			= 8502;
	public static final int TUTORIAL_OPTION			= 8503;

	/**
	 * Every schedule uses this as the same row, {0, TEXT_BATTLE_START, 20, 0, -1, -1, 0}, between
	 * the two TOUCH_OPTION rows.
	 */
	public static final int TEXT_BATTLE_START		= 3500;
	/**
	 * TEXT_NEXT_WAVE follows at 3501 in the same 3500 block as GAME_MSG at 3600.
	 */
	public static final int TEXT_NEXT_WAVE			= 3501;

	public static final int SN_WARNING 				= 3000;
	/**
	 * Three argument patterns appear in the tables. (0, -1, ...) opens or closes a schedule's
	 * preamble or block. (-1, 0, ...) comes before the tutorial messages. (-1, 0, -1, 0, 666)
	 * opens each BATTLE_TIME 0 block.
	 */
	public static final int SN_DARK_BG				= 2500;
	/**
	 * CLEAR_ALL_TEXT at 7001 sits next to CHT_STOP at 7000, although it is declared in a different
	 * section.
	 */
	public static final int CLEAR_ALL_TEXT			= 7001;

	//---------------------------------------------------------------------------------
	// Campaign을 위한  Current State Schedule
	//----------------------------------------------------------------------------------
	public static final int CHT_STOP					= 7000;
	/**
	 * CHT_CHANGE_STAT at 8000 lies just below the tutorial codes, which start at 8500.
	 */
	public static final int CHT_CHANGE_STAT			    = 8000;

	//---------------------------------------------------------------------------------
	// Skill Schedule
	//----------------------------------------------------------------------------------
	public static final int LEADERSHIP		      = 6000;
	/**
	 * The skill block uses 6000, 6001, 6003 and 6004 and leaves out 6002.
	 */
	public static final int SKIP  			      = 6001;
	public static final int MOVE_HERO3 		      = 6003;
	public static final int REMOVE_EN_SKIN        = 6004;

	//---------------------------------------------------------------------------------
	//Campaign Total WaveTable
	//---------------------------------------------------------------------------------
	public static final int WAVE_1_LV				=	0;
	/**
	 * All ten WAVE_ levels hold 0, so none can be told apart from another by value.
	 */
	public static final int WAVE_2_LV				=	0;
	public static final int WAVE_3_LV				=	0;
	public static final int WAVE_4_LV				=	0;
	public static final int WAVE_5_LV				=	0;
	public static final int WAVE_6_LV				=	0;
	public static final int WAVE_7_LV				=	0;
	public static final int WAVE_8_LV				=	0;
	public static final int WAVE_9_LV				=	0;
	public static final int WAVE_10_LV			    	=	0;

	//---------------------------------------------------------------------------------
	//Campaign Total WaveTable2
	//---------------------------------------------------------------------------------
	public static final int	AA_MV_T_POS		 = 100 ;

	/**
	 * SET_UNDEAD_STAT at 1044 continues the 1040 to 1043 run of SN_HERO_ codes, even though it is
	 * declared far from them.
	 */
	public static final int	SET_UNDEAD_STAT		=	1044;

	/**
	 * Rows using this carry an SP_ sub-code in column 2 and that sub-code's own arguments after
	 * it, so reading column 2 as a group id, as other commands use it, would be wrong here.
	 */
	public static final int SPECIAL_OPTION		=	1060;


	//---------------------------------------------------------------------------------
	//CampaignWave Schedule
	//---------------------------------------------------------------------------------
	
	public static int[][]	EN_AI_ACTION_DC_290={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,225,0,0,1100,40},
	{0,RN_AI_F_ATT,4,-1,1,113,2000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,295000,48000,48000,70,0},
	{0,TROOPS_GO_FORWARD,113,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,113,3,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,RN_AI_F_ATT,3,-1,1,114,106000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,289000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,173000,48000,48000,70,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{10,RN_AI_F_ATT,1,-1,1,115,296000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,115,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,146000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 291 follows the shared preamble of stage 290. It then sends group 113 forward with
	 * wait 10, and spawns group 113 with wait 5. Group 114's spawn rows come before its forward
	 * order, between two CHECK_ENEMY_NUM rows on group 113 with thresholds 2 and 0. Group 115 is
	 * gated by a check on 115 itself with threshold 4.
	 */
	public static int[][]	EN_AI_ACTION_DC_291={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{10,TROOPS_GO_FORWARD,113,0,1,-1,1},
	{5,RN_AI_F_ATT,4,-1,1,113,2000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,2,0,0,-1},
	{0,RN_AI_F_ATT,4,-1,1,114,289000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,282000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,272000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,115,4,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{0,RN_AI_F_ATT,2,-1,1,115,16000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,146000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 292 applies two shapes to group 114 before the battle. Group 113 goes forward, and
	 * after CHECK_ENEMY_NUM 113 with 7 comes group 114's forward order and eight spawn rows. The
	 * fifth of those rows waits 20. CHECK_ENEMY_NUM 114 with 4 then releases group 115 and its
	 * three spawn rows.
	 */
	public static int[][]	EN_AI_ACTION_DC_292={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,259,0,0,1100,100},
	{0,CHANGE_SHAPE,114,260,0,0,1100,100},
	{0,TROOPS_GO_FORWARD,113,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,113,7,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,RN_AI_F_ATT,1,-1,1,114,266000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,253000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,249000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,278000,48000,48000,0,0},
	{20,RN_AI_F_ATT,2,-1,1,114,289000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,260000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,106000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,282000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,4,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{0,RN_AI_F_ATT,2,-1,1,115,296000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,295000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 293 opens with the one-message tutorial prefix. It then sends 114 forward with wait
	 * 13, followed at once by low group 14. Checks on 114 (5) and on 115 (6) come before the spawn
	 * rows for 114, so those spawns start only after group 115 has moved. The first spawn row has
	 * a non-zero last column, 120.
	 */
	public static int[][]	EN_AI_ACTION_DC_293={
	{0,SN_DARK_BG,-1,0,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,0,0,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,295,0,0,1100,100},
	{0,CHANGE_SHAPE,114,292,0,0,1100,100},
	{13,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,TROOPS_GO_FORWARD,14,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,114,5,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,115,6,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,59000,48000,48000,0,120},
	{0,RN_AI_F_ATT,2,-1,1,114,296000,48000,48000,80,0},
	{0,RN_AI_F_ATT,3,-1,1,114,69000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,146000,48000,48000,100,0},
	{0,RN_AI_F_ATT,3,-1,1,114,48000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 294 reshapes low group 14, sends 114 forward with wait 13, and then, after
	 * CHECK_ENEMY_NUM 114 with 9, sends 14. Further checks on 114 (5) and 115 (6) come before five
	 * spawn rows that all target group 115.
	 */
	public static int[][]	EN_AI_ACTION_DC_294={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,14,28,0,0,1100,100},
	{13,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,114,9,0,0,-1},
	{0,TROOPS_GO_FORWARD,14,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,114,5,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,115,6,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,115,289000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,115,106000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,282000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,16000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,66000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 295 is one of the two longest tables. It opens with forward order 110 (-1, 1, -1, -1)
	 * and then a long run of spawn rows on group 113. SP_CHANGE_MAP rows with 0 and later 99999
	 * split the run. CHECK_ENEMY_NUM rows on 113 and then 114, both with 14, mark the later waves.
	 * Because rows run strictly in order, inserting a row shifts every following wave.
	 */
	public static int[][]	EN_AI_ACTION_DC_295={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,TROOPS_GO_FORWARD,110,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,86000,66000,66000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,SPECIAL_OPTION,SP_CHANGE_MAP,0,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,86000,66000,66000,0,100},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,86000,66000,66000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,14,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,78000,48000,48000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,16000,48000,48000,0,0},
	{0,SPECIAL_OPTION,SP_CHANGE_MAP,99999,0,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,78000,48000,48000,0,100},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,16000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,14,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,280000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,170000,48000,48000,0,50},
	{0,RN_AI_F_ATT,1,-1,1,113,99000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,170000,48000,48000,0,50},
	{0,RN_AI_F_ATT,1,-1,1,113,262000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 296 has the same shape as stage 295, with forward order 110 first and spawn rows on
	 * group 113. It has two SP_CHANGE_MAP rows, the second passing 99999 and 9, and
	 * CHECK_ENEMY_NUM 113 gates with 20 and then 16 between its waves.
	 */
	public static int[][]	EN_AI_ACTION_DC_296={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,TROOPS_GO_FORWARD,110,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,86000,66000,66000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,SPECIAL_OPTION,SP_CHANGE_MAP,0,0,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,86000,66000,66000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,300000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,231000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,86000,66000,66000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,195000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,230000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,20,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,113,78000,48000,48000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,16000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,78000,48000,48000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,16000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,SPECIAL_OPTION,SP_CHANGE_MAP,99999,9,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,78000,48000,48000,0,100},
	{0,RN_AI_F_ATT,2,-1,1,113,16000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,66000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,1000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,48000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,67000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,0,66000,66000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,15000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,16,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,113,170000,48000,48000,0,50},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,280000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,170000,48000,48000,0,50},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,132000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,99000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,262000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,131000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,133000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 297 reshapes all three groups 113, 114 and 115 first. CHECK_ENEMY_NUM 113 with 5 comes
	 * before any forward order. Groups 113 and 114 then move together, group 114 spawns, and after
	 * its count reaches 0, group 115 moves. The first spawn for 115 waits 20.
	 */
	public static int[][]	EN_AI_ACTION_DC_297={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,119,0,0,1100,100},
	{0,CHANGE_SHAPE,114,257,0,0,1100,100},
	{0,CHANGE_SHAPE,115,203,0,0,1100,60},
	{0,CHECK_ENEMY_NUM,113,5,0,0,-1},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,119000,48000,48000,60,0},
	{0,RN_AI_F_ATT,1,-1,1,114,246000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,249000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{20,RN_AI_F_ATT,1,-1,1,115,119000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,215000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,225000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,100000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 298 sends 114 forward with wait 10, and its first and fourth spawn rows also wait (10
	 * and 20). After CHECK_ENEMY_NUM 114 with 0 and the forward order for 115, a check on 115 with
	 * 6 is followed by more spawns for group 114.
	 */
	public static int[][]	EN_AI_ACTION_DC_298={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{10,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{10,RN_AI_F_ATT,2,-1,1,114,246000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,105000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,225000,48000,48000,50,0},
	{20,RN_AI_F_ATT,1,-1,1,114,249000,48000,48000,100,0},
	{0,RN_AI_F_ATT,3,-1,1,114,105000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,100000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,115,6,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,119000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,105000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,249000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 299 uses the two-message tutorial prefix. It gives low group 15 two shapes (63 and 6)
	 * whose column 5 is non-zero and whose last column is 0. Group 113 spawns before it moves. Low
	 * group 15 moves after 114, and its SOMEONE_TALK row echoes shape 63. CHANGE_SHAPE 15 with 194
	 * appears twice, once for each later wave.
	 */
	public static int[][]	EN_AI_ACTION_DC_299={
	{0,SN_DARK_BG,-1,0,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,1,0,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,244,0,0,1100,100},
	{0,CHANGE_SHAPE,15,63,0,10000,1100,0},
	{0,CHANGE_SHAPE,15,6,0,5000,1100,0},
	{0,RN_AI_F_ATT,1,-1,1,113,119000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,113,105000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,246000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,100000,48000,48000,0,0},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,TROOPS_GO_FORWARD,15,-1,0,-1,-1},
	{0,SOMEONE_TALK,15,63,2,-1,50},
	{0,CHANGE_SHAPE,15,194,0,0,1100,100},
	{0,RN_AI_F_ATT,3,-1,1,114,105000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,100000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,4,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,CHANGE_SHAPE,15,194,0,0,1100,100},
	{6,RN_AI_F_ATT,4,-1,1,115,105000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,100000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,115,8,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,115,119000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,246000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,215000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,145000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 300 reshapes each main group with 40 in the last column. Its spawn rows pair 19000 or
	 * 173000 in the equal columns. Its CHECK_ENEMY_NUM rows end in 0, and its forward orders pass
	 * 1520 with 0. These patterns recur in the later stages that use 1520.
	 */
	public static int[][]	EN_AI_ACTION_DC_300={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,244,0,0,1100,40},
	{0,CHANGE_SHAPE,114,286,0,0,1100,40},
	{0,CHANGE_SHAPE,115,243,0,0,1100,40},
	{0,RN_AI_F_ATT,1,-1,1,113,234000,19000,19000,100,0},
	{0,RN_AI_F_ATT,3,-1,1,113,105000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,210000,173000,173000,0,0},
	{0,CHECK_ENEMY_NUM,113,5,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,114,5,0,0,0},
	{0,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{16,RN_AI_F_ATT,2,-1,1,115,210000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,105000,19000,19000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,215000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,100000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,3000,19000,19000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 301 moves groups 114 and 14 together after a wait of 13. Gates on 114 (5) and 115 (7)
	 * come before all five spawn rows, so every spawn here targets group 114 after group 115 has
	 * already moved.
	 */
	public static int[][]	EN_AI_ACTION_DC_301={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{13,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,TROOPS_GO_FORWARD,14,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,114,5,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{0,CHECK_ENEMY_NUM,115,7,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,114,234000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,258000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,244000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,215000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 302 has no CHECK_ENEMY_NUM before its first spawns. Groups 114 and 14 move, seven
	 * spawn rows follow for 114, and only CHECK_ENEMY_NUM 114 with 0 stands before the final
	 * forward order for 115.
	 */
	public static int[][]	EN_AI_ACTION_DC_302={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{13,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,TROOPS_GO_FORWARD,14,0,0,-1,1},
	{0,RN_AI_F_ATT,1,-1,1,114,234000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,80000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,5000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,243000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,255000,48000,48000,100,0},
	{0,RN_AI_F_ATT,3,-1,1,114,271000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,258000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 303 starts with spawns on group 110, including a row whose third column is 5. It then
	 * moves 113, 114 and 115 in turn using the 1520 form, with gates of 4 and 0. Group 115's
	 * forward order waits 10.
	 */
	public static int[][]	EN_AI_ACTION_DC_303={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,RN_AI_F_ATT,5,-1,1,110,80000,19000,19000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,105000,173000,173000,60,0},
	{0,TROOPS_GO_FORWARD,113,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,113,4,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,114,255000,173000,173000,100,0},
	{0,RN_AI_F_ATT,3,-1,1,114,269000,173000,173000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,271000,173000,173000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{10,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{0,RN_AI_F_ATT,5,-1,1,115,270000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,257000,19000,19000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,244000,19000,19000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};
	/**
	 * Stage 304 starts with the two-message tutorial prefix and sends group 112 forward. Once
	 * 112's count reaches 0, a BATTLE_TIME 0 to BATTLE_TIME 1 block holds troops, moves the camera
	 * and shows GAME_MSG and SP_CART_D. Groups 113, 114 and 115 then advance one at a time, each
	 * gated at 0. A final spawn on 110 waits 15.
	 */
	public static int[][]	EN_AI_ACTION_DC_304={

	{0,SN_DARK_BG,-1,0,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,1,0,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,TROOPS_GO_FORWARD,112,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,112,0,0,0,0},
	{0,BATTLE_TIME,0,-1,2,0,0},
	{0,SN_DARK_BG,-1,0,-1,0,666},
	{0,HOLD_TROOPS,0,16,-1,-1,0},
	{0,HOLD_TROOPS,0,10,-1,-1,0},
	{0,MOVE_CAMERA,0,6370,-1,-1,0},
	{0,GAME_MSG,20,0,0,0,0},
	{0,SPECIAL_OPTION,SP_CART_D,0,0,0,0},
	{9,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,29000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,6000,78000,78000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,248000,43000,43000,0,0},
	{0,TROOPS_GO_FORWARD,113,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,115,0,0,0,0},
	{15,RN_AI_F_ATT,4,-1,1,110,270000,43000,43000,0,0},
	{0,CHECK_ENEMY_NUM,110,0,0,0,0},
	{0,RN_AI_F_ATT,4,-1,1,115,271000,43000,43000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	}; 
 
	/**
	 * Stage 305 reshapes 113, spawns it, and advances 113, 114 and 115 with gates of 0 and 5. Its
	 * only row after the last forward order is CHANGE_SHAPE 115 with 200 and 50, so that shape
	 * change comes after group 115 has been ordered to move.
	 */
	public static int[][]	EN_AI_ACTION_DC_305={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,255,0,0,1100,100},
	{0,RN_AI_F_ATT,2,-1,1,113,218000,19000,19000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,113,6000,19000,19000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,197000,19000,19000,0,0},
	{0,TROOPS_GO_FORWARD,113,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,114,5,0,0,0},
	{0,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{0,CHANGE_SHAPE,115,200,0,0,1100,50},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 306 gives group 113 two shapes, with 100 and 70 in the last column. It spawns on group
	 * 110 both before the first gate and again after CHECK_ENEMY_NUM 114 with 0. The forward order
	 * for 115 is the last row before the end row.
	 */
	public static int[][]	EN_AI_ACTION_DC_306={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,17,0,0,1100,100},
	{0,CHANGE_SHAPE,113,194,0,0,1100,70},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,110,213000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,218000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,194000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,234000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,297000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,234000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,197000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,110,194000,48000,48000,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};


	/**
	 * Stage 307 reshapes 114 and sends 113 forward after a wait of 10. Group 114 moves once 113 is
	 * cleared, and five spawn rows for 114 follow. CHECK_ENEMY_NUM 114 with 3 then releases group
	 * 115.
	 */
	public static int[][]	EN_AI_ACTION_DC_307={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,242,0,0,1100,100},
	{10,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,234000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,297000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,250000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,114,194000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,301000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,3,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 308 reshapes 113 and 114, then gates on 113 (3) and 114 (4). The spawns for group 115
	 * come after CHECK_ENEMY_NUM 114 with 0 but before 115's own forward order, which is the last
	 * row before the end row.
	 */
	public static int[][]	EN_AI_ACTION_DC_308={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,242,0,0,1100,100},
	{0,CHANGE_SHAPE,114,248,0,0,1100,100},
	{10,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,3,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,4,0,0,-1},
	{0,RN_AI_F_ATT,3,-1,1,114,213000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,271000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,255000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,283000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,285000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,115,204000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,194000,48000,48000,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 309 uses the two-message tutorial prefix and reshapes 114 and 115 with 255. Two checks
	 * on 113 (6 and then 4) surround 113's forward order. Low group 15 moves together with 114.
	 * Spawn rows for 115 wait 15 and 20, and those waits add to the time before the rows that
	 * follow them.
	 */
	public static int[][]	EN_AI_ACTION_DC_309={
	{0,SN_DARK_BG,-1,0,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,1,0,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,255,0,0,1100,100},
	{0,CHANGE_SHAPE,115,255,0,0,1100,100},
	{0,CHECK_ENEMY_NUM,113,6,0,0,-1},
	{0,TROOPS_GO_FORWARD,113,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,113,4,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,1,-1,1},
	{0,TROOPS_GO_FORWARD,15,0,0,-1,1},
	{0,RN_AI_F_ATT,2,-1,1,114,269000,48000,48000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,114,271000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,284000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,114,197000,48000,48000,100,0},
	{10,RN_AI_F_ATT,1,-1,1,114,255000,48000,48000,100,0},
	{0,RN_AI_F_ATT,4,-1,1,114,270000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,1,-1,1},
	{15,RN_AI_F_ATT,4,-1,1,115,270000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,285000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,283000,48000,48000,0,0},
	{20,RN_AI_F_ATT,1,-1,1,115,269000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,269000,48000,48000,100,0},
	{0,RN_AI_F_ATT,3,-1,1,115,271000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,115,283000,48000,48000,100,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 310 is the only schedule here whose first forward orders (113 and low group 15) come
	 * before TOUCH_OPTION 999, so those groups move during the preamble. Gates on 113, 114 and 115
	 * follow, with spawns after each.
	 */
	public static int[][]	EN_AI_ACTION_DC_310={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TROOPS_GO_FORWARD,113,0,1,-1,1},
	{0,TROOPS_GO_FORWARD,15,0,0,-1,1},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,0,-1,1},
	{0,RN_AI_F_ATT,3,-1,1,114,106000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,289000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,267000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,252000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,2,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,115,6,0,0,-1},
	{0,RN_AI_F_ATT,1,-1,1,115,252000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,115,289000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,289000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 311 spawns group 113 both before and after its forward order, clears it, and moves
	 * 114. CHECK_ENEMY_NUM 114 with 4 then releases group 115, which has no spawn rows of its own.
	 */
	public static int[][]	EN_AI_ACTION_DC_311={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,RN_AI_F_ATT,3,-1,1,113,106000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,113,289000,48000,48000,0,0},
	{0,TROOPS_GO_FORWARD,113,0,0,-1,1},
	{0,RN_AI_F_ATT,4,-1,1,113,100000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,0,-1,1},
	{0,RN_AI_F_ATT,3,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,4,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,0,-1,1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 312 sends 113 forward after a wait of 10. Group 114 receives four spawn rows before it
 * moves and four more after CHECK_ENEMY_NUM 114 with 8. A second gate on 114, with 2, stands
 * before the forward order for 115.
 */
public static int[][]	EN_AI_ACTION_DC_312={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{10,TROOPS_GO_FORWARD,113,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,RN_AI_F_ATT,3,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,100000,48000,48000,0,0},
	{0,TROOPS_GO_FORWARD,114,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,114,8,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,3000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,2,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,0,-1,1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	/**
	 * Stage 313 spawns on 110 and then places CHECK_ENEMY_NUM 113 with 0 both before and after
	 * 113's forward order, which passes 9 instead of 0. Group 114 moves after a wait of 15, and
	 * 115 follows once 114 is cleared.
	 */
	public static int[][]	EN_AI_ACTION_DC_313={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,RN_AI_F_ATT,4,-1,1,110,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,110,100000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,113,9,0,-1,1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,-1},
	{15,TROOPS_GO_FORWARD,114,0,0,-1,1},
	{0,RN_AI_F_ATT,3,-1,1,114,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,48000,48000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,114,259000,48000,48000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,TROOPS_GO_FORWARD,115,0,0,-1,1},
	{0,RN_AI_F_ATT,4,-1,1,115,210000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,249000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,235000,48000,48000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 314 alternates shape changes and gates. Group 113 receives shape 194 after its count falls
 * to 13, and group 114 receives 250 after its count falls to 7. All spawn rows for 115 come before
 * its forward order, and a last CHANGE_SHAPE 115 with 4000 follows that order.
 */
public static int[][]	EN_AI_ACTION_DC_314={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,291,0,0,1100,60},
	{10,TROOPS_GO_FORWARD,113,0,0,-1,1},
	{0,TROOPS_GO_FORWARD,14,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,113,13,0,0,-1},
	{0,CHANGE_SHAPE,113,194,0,0,1100,100},
	{0,CHECK_ENEMY_NUM,113,9,0,0,-1},
	{0,TROOPS_GO_FORWARD,114,0,0,-1,1},
	{0,CHANGE_SHAPE,114,251,0,0,1100,100},
	{0,CHANGE_SHAPE,114,299,0,0,1100,60},
	{0,CHECK_ENEMY_NUM,114,7,0,0,-1},
	{0,CHANGE_SHAPE,114,250,0,0,1100,100},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,115,246000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,119000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,17000,48000,48000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,115,238000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,145000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,250000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,194000,48000,48000,0,0},
	{0,TROOPS_GO_FORWARD,115,0,0,-1,1},
	{0,CHANGE_SHAPE,115,17,0,4000,1100,100},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 315 gives group 114 two shapes and moves it with group 14 after a wait of 10. Seven spawn
 * rows follow CHECK_ENEMY_NUM 114 with 13. After group 115 moves with a wait of 10, another check
 * on 114 with 9 comes before the final CHANGE_SHAPE 115.
 */
public static int[][]	EN_AI_ACTION_DC_315={
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,202,0,0,1100,60},
	{0,CHANGE_SHAPE,114,291,0,0,1100,50},
	{10,TROOPS_GO_FORWARD,114,0,0,-1,1},
	{0,TROOPS_GO_FORWARD,14,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,114,13,0,0,-1},
	{0,RN_AI_F_ATT,2,-1,1,114,213000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,17000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,213000,48000,48000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,17000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,239000,48000,48000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,301000,48000,48000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,239000,48000,48000,0,0},
	{0,CHANGE_SHAPE,114,194,0,0,1100,100},
	{0,CHECK_ENEMY_NUM,114,0,0,0,-1},
	{10,TROOPS_GO_FORWARD,115,0,0,-1,1},
	{0,CHECK_ENEMY_NUM,114,9,0,0,-1},
	{0,CHANGE_SHAPE,115,250,0,0,1100,100},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 316 uses the 1520 forward form and the 173000 spawn pairs. Group 113 receives two shapes
 * before its gate. Group 114 is reshaped to 255 on moving and to 283 after its count falls to 15.
 * Group 115 moves once 114 is cleared, and its last spawn row uses the 19000 pair.
 */
public static int[][]	EN_AI_ACTION_DC_316={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,255,0,0,1100,100},
	{0,CHANGE_SHAPE,113,243,0,0,1100,50},
	{0,CHECK_ENEMY_NUM,113,5,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,CHANGE_SHAPE,114,255,0,0,1100,100},
	{0,RN_AI_F_ATT,3,-1,1,114,270000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,269000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,295000,173000,173000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,295000,173000,173000,0,0},
	{0,CHECK_ENEMY_NUM,114,15,0,0,0},
	{0,CHANGE_SHAPE,114,283,0,0,1100,100},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{0,RN_AI_F_ATT,4,-1,1,115,270000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,283000,173000,173000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,115,284000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,295000,19000,19000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 317 has no TROOPS_GO_FORWARD row for 115. Its last three spawn rows target group 115
 * directly after CHECK_ENEMY_NUM 114 with 0. Earlier, two checks on 113 (9 and 5) surround 113's
 * forward order.
 */
public static int[][]	EN_AI_ACTION_DC_317={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,255,0,0,1100,100},
	{0,CHANGE_SHAPE,113,262,0,0,1100,100},
	{0,CHECK_ENEMY_NUM,113,9,0,0,0},
	{0,TROOPS_GO_FORWARD,113,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,113,5,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,114,6,0,0,0},
	{0,CHANGE_SHAPE,114,295,0,0,1100,100},
	{0,RN_AI_F_ATT,1,-1,1,114,296000,173000,173000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,16000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,295000,173000,173000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,295000,173000,173000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,114,270000,173000,173000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,59000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,283000,173000,173000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,115,284000,173000,173000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 318 sends 113 forward after a wait of 6 and reshapes it afterwards. It spawns on group 114
 * before 114 moves, also after a wait of 6. Spawn rows on 110 come after CHECK_ENEMY_NUM 113 with
 * 1 and again after 115 moves, the first of which waits 10.
 */
public static int[][]	EN_AI_ACTION_DC_318={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{6,TROOPS_GO_FORWARD,113,1520,0,-1,-1},
	{0,CHANGE_SHAPE,113,255,0,0,1100,100},
	{0,CHANGE_SHAPE,113,262,0,0,1100,60},
	{0,RN_AI_F_ATT,2,-1,1,114,270000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,269000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,295000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,295000,173000,173000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,283000,173000,173000,100,0},
	{6,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{0,CHECK_ENEMY_NUM,113,1,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,59000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,296000,173000,173000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,110,16000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,78000,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,295000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,295000,173000,173000,100,0},
	{0,CHECK_ENEMY_NUM,114,5,0,0,0},
	{0,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{10,RN_AI_F_ATT,1,-1,1,110,255000,173000,173000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,110,269000,173000,173000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,110,270000,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,283000,173000,173000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,110,284000,173000,173000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,110,262000,173000,173000,60,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 319 uses the two-message tutorial prefix. It gives groups 114 and 115 shape 183 with
 * column 5 set to 40000 and 80000. Once 113 is cleared, a BATTLE_TIME 0 to BATTLE_TIME 1 block
 * finds and follows a character and moves 114. Spawn rows on 110 then use values ending in 010,
 * such as 296010.
 */
public static int[][]	EN_AI_ACTION_DC_319={
		{0,SN_DARK_BG,-1,0,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,0,0,0},
	{0,TUTORIAL_MSG,-1,-1,1,0,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{10,TROOPS_GO_FORWARD,113,1520,0,-1,-1},
	{0,CHANGE_SHAPE,114,183,0,40000,1100,0},
	{0,CHANGE_SHAPE,115,183,0,80000,1100,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,BATTLE_TIME,0,-1,2,0,0},
	{0,SN_DARK_BG,-1,0,-1,0,666},
	{0,HOLD_TROOPS,0,16,-1,-1,0},
	{0,HOLD_TROOPS,0,10,-1,-1,0},
	{0,FIND_SPECIAL_CHT,183,114,0,0,0},
	{0,MOVE_CAMERA_TO_SPECIAL_CHT,0,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,1520,0,-1,-1},
	{11,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,CHECK_ENEMY_NUM,114,1,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,296010,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,16010,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,67010,173000,173000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,295010,173000,173000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,146010,173000,173000,0,0},
	{0,CHECK_ENEMY_NUM,110,1,0,0,0},
	{0,TROOPS_GO_FORWARD,115,1520,0,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};


/**
 * Stage 320 uses 16000 pairs in every spawn row. Group 114's spawns come before its forward order,
 * and group 115 receives spawn rows both before and after its own order. Checks with 0 on 113 and
 * 114 separate the three forward orders.
 */
public static int[][]	EN_AI_ACTION_DC_320={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,16000,16000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,114,215000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,105000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,291000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,105000,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,1,-1,1,115,88000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,104000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,88000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,104000,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,115,100000,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,115,215000,16000,16000,100,0},
	{0,RN_AI_F_ATT,1,-1,1,115,3000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,215000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,3000,16000,16000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 321 reshapes group 112 at the start but sends it forward only in the last row before the
 * end row. Between those rows, 113 spawns and moves, CHECK_ENEMY_NUM 114 with 18 gates the next
 * wave, and 114 is cleared to 0.
 */
public static int[][]	EN_AI_ACTION_DC_321={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,112,164,0,0,1100,60},
	{0,RN_AI_F_ATT,1,-1,1,113,88000,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,113,210000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,18,0,0,0},
	{0,RN_AI_F_ATT,4,-1,1,114,210000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,202000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,88000,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,114,210000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,3000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,112,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 322 reshapes 113 twice and 114 once. It spawns and moves 113, clears it, and moves 114.
 * After CHECK_ENEMY_NUM 114 with 10, it spawns group 115, including a row whose third column is 5,
 * before 115's forward order.
 */
public static int[][]	EN_AI_ACTION_DC_322={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,52,0,0,1100,60},
	{0,CHANGE_SHAPE,113,286,0,0,1100,80},
	{0,CHANGE_SHAPE,114,254,0,0,1100,60},
	{0,RN_AI_F_ATT,2,-1,1,113,178000,16000,16000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,113,94000,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,113,93000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,257000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,10,0,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,178000,16000,16000,100,0},
	{0,RN_AI_F_ATT,2,-1,1,115,94000,16000,16000,0,0},
	{0,RN_AI_F_ATT,5,-1,1,115,93000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,257000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 323 applies five shape changes across 113 and 114 before the battle. Several of its spawn
 * rows set both trailing columns, for example 150 and 100, and one sets 200. Group 115's spawns
 * follow CHECK_ENEMY_NUM 114 with 12, and a second gate on 114 with 0 comes before 115 moves.
 */
public static int[][]	EN_AI_ACTION_DC_323={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,52,0,0,1100,60},
	{0,CHANGE_SHAPE,113,254,0,0,1100,60},
	{0,CHANGE_SHAPE,113,286,0,0,1100,80},
	{0,CHANGE_SHAPE,114,257,0,0,1100,80},
	{0,CHANGE_SHAPE,114,235,0,0,1100,80},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,113,178000,16000,16000,200,0},
	{0,RN_AI_F_ATT,2,-1,1,113,94000,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,113,93000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,254000,16000,16000,150,100},
	{0,RN_AI_F_ATT,1,-1,1,113,235000,16000,16000,0,100},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,12,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,52000,16000,16000,150,100},
	{0,RN_AI_F_ATT,2,-1,1,115,178000,16000,16000,200,0},
	{0,RN_AI_F_ATT,2,-1,1,115,94000,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,115,93000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,286000,16000,16000,0,100},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 324 is one of the shortest tables: spawns on 114, three forward orders gated at 0, and one
 * final spawn row on 115 that waits 12 after 115's forward order.
 */
public static int[][]	EN_AI_ACTION_DC_324={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,RN_AI_F_ATT,3,-1,1,114,106000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,282000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{12,RN_AI_F_ATT,5,-1,1,115,106000,16000,16000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 325 contains the largest third-column value in this file, 6, in the spawn row for group
 * 114 that comes between CHECK_ENEMY_NUM 113 with 0 and 114's forward order.
 */
public static int[][]	EN_AI_ACTION_DC_325={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,RN_AI_F_ATT,4,-1,1,114,106000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,282000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,RN_AI_F_ATT,6,-1,1,114,106000,16000,16000,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,RN_AI_F_ATT,4,-1,1,115,106000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,214000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,197000,16000,16000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 326 gives groups 114 and 115 shape 71 with 10000 in column 5 and 100 in the last column.
 * Group 113 is reshaped twice with 50. Spawns for 114 follow its forward order, and
 * CHECK_ENEMY_NUM 114 with 5 releases 115.
 */
public static int[][]	EN_AI_ACTION_DC_326={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,113,251,0,0,1100,50},
	{0,CHANGE_SHAPE,113,242,0,0,1100,50},
	{0,CHANGE_SHAPE,114,71,0,10000,1100,100},
	{0,CHANGE_SHAPE,115,71,0,10000,1100,100},
	{0,TROOPS_GO_FORWARD,113,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,113,0,0,0,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,251000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,17000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,301000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,194000,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,114,5,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 327 reshapes 115 to 71 with 20000 in column 5 and 100 in the last column, then moves 114.
 * Both 114 and 115 are gated at 8 before their spawn rows, and a gate on 114 with 0 comes between
 * the two waves.
 */
public static int[][]	EN_AI_ACTION_DC_327={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,115,71,0,20000,1100,100},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,114,8,0,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,291000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,238000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,251000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,17000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,213000,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,CHECK_ENEMY_NUM,115,8,0,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,218000,16000,16000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,115,264000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,301000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,115,250000,16000,16000,0,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 328 spawns on group 113 after 115 moves, even though no forward order for 113 appears. Its
 * second-to-last row is CHANGE_SHAPE 110 with 71, which comes right after a spawn row on group
 * 110.
 */
public static int[][]	EN_AI_ACTION_DC_328={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,202,0,0,1100,50},
	{0,CHANGE_SHAPE,115,71,0,10000,1100,100},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,1,-1,1,114,218000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,114,213000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,114,242000,16000,16000,50,0},
	{0,RN_AI_F_ATT,1,-1,1,114,250000,16000,16000,50,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,113,194000,16000,16000,100,0},
	{0,CHECK_ENEMY_NUM,115,7,0,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,88000,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,115,264000,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,71000,16000,16000,0,0},
	{0,CHANGE_SHAPE,110,71,0,10000,1100,100},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

/**
 * Stage 329 has a BATTLE_TIME 0 to BATTLE_TIME 1 block without the tutorial prefix, containing
 * camera, spawn and SOMEONE_TALK rows. It then moves 115 and 110, gates 113 and 112 at 2, changes
 * the map, and runs two spawn pairs that each start with a wait of 30.
 */
public static int[][]	EN_AI_ACTION_DC_329={
		{0,SN_DARK_BG,0,-1,0,0,0},
	{0,TOUCH_OPTION,999,0,0,0,0},
	{0,TEXT_BATTLE_START,20,0,-1,-1,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TOUCH_OPTION,0,0,0,0,0},
	{0,CHANGE_SHAPE,114,202,0,0,1100,50},
	{0,CHANGE_SHAPE,114,140,0,0,1100,100},
	{0,CHANGE_SHAPE,115,161,0,200000,1100,0},
	{0,TROOPS_GO_FORWARD,114,-1,1,-1,-1},
	{0,RN_AI_F_ATT,2,-1,1,114,17010,16000,16000,0,0},
	{0,RN_AI_F_ATT,4,-1,1,114,213010,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,114,0,0,0,0},
	{0,BATTLE_TIME,0,-1,2,0,0},
	{0,SN_DARK_BG,-1,0,-1,0,666},
	{0,HOLD_TROOPS,0,16,-1,-1,0},
	{0,HOLD_TROOPS,0,10,-1,-1,0},
	{0,MOVE_CAMERA,0,6000,-1,-1,0},
	{0,RN_AI_F_ATT,2,-1,1,113,213010,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,113,71000,16000,16000,0,0},
	{0,SOMEONE_TALK,14,255,0,-1,50},
	{0,RN_AI_F_ATT,2,-1,1,113,213010,16000,16000,0,0},
	{0,RN_AI_F_ATT,2,-1,1,113,194010,16000,16000,0,0},
	{6,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
	{0,SN_DARK_BG,0,-1,0,0,0},
	{0,BATTLE_TIME,1,-1,2,0,0},
	{0,TROOPS_GO_FORWARD,115,-1,1,-1,-1},
	{0,TROOPS_GO_FORWARD,110,-1,1,-1,-1},
	{10,RN_AI_F_ATT,5,-1,1,113,264010,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,113,2,0,0,0},
	{0,RN_AI_F_ATT,5,-1,1,112,213010,16000,16000,0,0},
	{0,CHECK_ENEMY_NUM,112,2,0,0,0},
	{0,SPECIAL_OPTION,SP_CHANGE_MAP,0,0,0,0},
	{0,RN_AI_F_ATT,2,-1,1,110,218010,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,110,71000,16000,16000,100,0},
	{30,RN_AI_F_ATT,2,-1,1,113,88010,16000,16000,0,0},
	{0,RN_AI_F_ATT,3,-1,1,113,264010,16000,16000,0,0},
	{30,RN_AI_F_ATT,4,-1,1,112,213010,16000,16000,0,0},
	{0,RN_AI_F_ATT,1,-1,1,112,71000,16000,16000,50,0},
	{1,EN_AI_NO_AI,1,0,-1,0,0},
	};

	

	/**
	 * Lists the forty schedules, so index i holds stage 290 + i; for example, index 14 is
	 * EN_AI_ACTION_DC_304 and index 39 is EN_AI_ACTION_DC_329. The array holds the same table
	 * objects as the named fields, so editing a row through either name changes both. Reassigning
	 * a named field after class loading does not update this array. It must stay after the tables
	 * it lists, because Java rejects a forward reference by simple name in a static field
	 * initializer. Any index outside 0 to 39 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[][][] EN_AI_ACTION_ALL_A={
		EN_AI_ACTION_DC_290, 
		EN_AI_ACTION_DC_291, 
		EN_AI_ACTION_DC_292, 
		EN_AI_ACTION_DC_293,	
		EN_AI_ACTION_DC_294,	
		EN_AI_ACTION_DC_295,	
		EN_AI_ACTION_DC_296,	
		EN_AI_ACTION_DC_297,	
		EN_AI_ACTION_DC_298,	
		EN_AI_ACTION_DC_299,	
		EN_AI_ACTION_DC_300,	
		EN_AI_ACTION_DC_301,	
		EN_AI_ACTION_DC_302,	
		EN_AI_ACTION_DC_303,	
		EN_AI_ACTION_DC_304,	
		EN_AI_ACTION_DC_305,	
		EN_AI_ACTION_DC_306,	
		EN_AI_ACTION_DC_307,	
		EN_AI_ACTION_DC_308,	
		EN_AI_ACTION_DC_309,	
		EN_AI_ACTION_DC_310,	
		EN_AI_ACTION_DC_311,	
		EN_AI_ACTION_DC_312,	
		EN_AI_ACTION_DC_313,	
		EN_AI_ACTION_DC_314,	
		EN_AI_ACTION_DC_315,	
		EN_AI_ACTION_DC_316,	
		EN_AI_ACTION_DC_317,	
		EN_AI_ACTION_DC_318,	
		EN_AI_ACTION_DC_319,	
		EN_AI_ACTION_DC_320,	
		EN_AI_ACTION_DC_321,	
		EN_AI_ACTION_DC_322,	
		EN_AI_ACTION_DC_323,	
		EN_AI_ACTION_DC_324,	
		EN_AI_ACTION_DC_325,	
		EN_AI_ACTION_DC_326,	
		EN_AI_ACTION_DC_327,	
		EN_AI_ACTION_DC_328,	
		EN_AI_ACTION_DC_329,	
	};
	
	
	
	
}
