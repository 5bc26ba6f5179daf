/*
 * Defines integer command codes and fourteen scripted battle schedules, each schedule a table of
 * int rows held in a public static field. Counting entries from 0, entry 1 of a row is one of the
 * command constants above (SN_DARK_BG, TROOPS_GO_FORWARD, CHECK_ENEMY_NUM and others) or a small
 * code 6, 7 or 8, and the entries after it are that row's arguments; entry 0 is 0 in most rows.
 * Every schedule ends with the same row {1, 0, 1, 0, -1, 0, 0}. EN_AI_ACTION_ALL_A collects the
 * schedules in numeric order so they can be reached by position. The arrays are not final, so
 * every holder of a reference shares the same rows and sees any change to them.
 */
package com.talsano.mysticheroes.google.data;

/**
 * A라인
 * {t,val1,val2,val3,val4,val5,val6}
 * 100~200 : target City(productId)
 */

public class EnScheduleData10 {

    /**
     * Like every constant here, this is a compile-time constant, so classes that use it have the
     * value built in and must be rebuilt when it changes; the EN_AI_ codes stay below 31 (plus
     * -1), well apart from the 1000-and-up scene codes.
     */
    public static final int EN_AI_NO_AI = 0; // 아무것도 하지 않음
    /**
     * Value 1 is skipped between EN_AI_NO_AI and this code; 1 is the entry-0 value of the terminal
     * row that closes every schedule.
     */
    public static final int EN_AI_RALLY = 2;
    public static final int EN_AI_ATT_ALL = 3;// 전부 모여서 InGamePos 부터 Att 한번
    public static final int EN_AI_ATT = 4;// 전부 모여서 InGamePos 부터 Att
    public static final int EN_AI_RALLY_2 = 5;
    public static final int EN_AI_F_ATT = 12;
    public static final int EN_AI_F_ATT_RP = 13;
    /**
     * Declared out of numeric order; its value 10 is also the value of RN_AI_ATT, so the two
     * compare equal and cannot both be case labels of one switch.
     */
    public static final int EN_AI_CREATE_HERO = 10;// 한명 생성
    public static final int EN_AI_ARENA_NEXT_ENEMY = 30;// 다음 적을 위치로
    public static final int EN_AI_ROTATION = 20;// 로테이션
    /**
     * Used across the schedules as a filler argument rather than an AI code, e.g. TUTORIAL_MSG
     * rows pass it in both entries 2 and 3; since it equals -1 it matches the literal -1 other
     * rows put in the same kind of slot.
     */
    public static final int EN_AI_START = -1;

    /**
     * The RN_ codes give the six names F_ATT, F_ATT_RP, RALLY, ATT_ALL, ATT and RALLY_2 the values
     * 6 to 11 in that order, where the EN_ codes use 12, 13, 2, 3, 4 and 5. Schedule 410 writes
     * RN_AI_F_ATT in entry 0 of a SOMEONE_TALK row where schedule 411 writes a plain 6 in the
     * matching row, so both tables hold the same number.
     */
    public static final int RN_AI_F_ATT = 6;
    /**
     * Schedule 412 puts it in entry 0 of its second SOMEONE_TALK row; the literal 7 also appears
     * in entry 0 of rows in 411 and 414, and compares equal to it.
     */
    public static final int RN_AI_F_ATT_RP = 7;
    /**
     * Equal by value to the 8 in entry 1 of the 11-entry rows such as {0, 8, 1, -1, 0, 10, 196011,
     * 60 * 800, 60 * 800, 100, 10000} in schedule 410, so a raw 8 can't be told apart from this
     * constant.
     */
    public static final int RN_AI_RALLY = 8;
    public static final int RN_AI_ATT_ALL = 9; // 전부 모여서 InGamePos 부터 Att 한번
    public static final int RN_AI_ATT = 10; // 전부 모여서 InGamePos 부터 Att
    public static final int RN_AI_RALLY_2 = 11;

    public static final int TEST = 9999;

    /**
     * Schedule 410 passes it as entry 4 of its TUTORIAL_MSG row, while 411, 414 and 422 write the
     * literal 100 there; both give 100 today, but changing this constant would alter only 410.
     */
    public static final int AA_MV_T_POS = 100;
    /**
     * Also serves as a row code: every schedule except 415 has a row {BATTLE_TIME, 1, EN_AI_START,
     * 2, 0, 0} after entry 0, and 412 and 419 add one with 0 in place of 1 just before their
     * darkened scene and another with 1 after it.
     */
    public static final int BATTLE_TIME = 9000;

    /**
     * All ten WAVE_n_LV constants are 0, so every wave reads the same level value; any sum using
     * them is unchanged and any product is 0.
     */
    public static final int WAVE_1_LV = 0;
    public static final int WAVE_2_LV = 0;
    public static final int WAVE_3_LV = 0;
    public static final int WAVE_4_LV = 0;
    public static final int WAVE_5_LV = 0;
    public static final int WAVE_6_LV = 0;
    public static final int WAVE_7_LV = 0;
    public static final int WAVE_8_LV = 0;
    public static final int WAVE_9_LV = 0;
    public static final int WAVE_10_LV = 0;

    /**
     * Scene commands start at 1000; schedule 415 is the one table here that uses this code,
     * passing 0 and 3400 as its first two arguments, followed by two EN_AI_START values.
     */
    public static final int MOVE_CAMERA = 1000; // Target Pos
    /**
     * The rows using it in 412, 415 and 419 all pass {0, 0, 0, -1, 0} and each comes right after
     * the schedule's SOMEONE_TALK rows, with a nonzero entry 0 (6, 8 and 7).
     */
    public static final int MOVE_CAMERA_TO_HERO = 1001; // target Hero, 0
    public static final int MOVE_CAMERA_TO_ENEMYBASE = 1002;
    /**
     * In both 412 and 419 this row, with all-zero arguments, directly follows a FIND_SPECIAL_CHT
     * row; the schedules always keep the pair in that order.
     */
    public static final int MOVE_CAMERA_TO_SPECIAL_CHT = 1003;
    public static final int STOP_HERO = 1004; // Hero , duration
    public static final int START_ASSISTANCE = 1005;
    /**
     * Both uses pass 62 first, and the second argument (15 in 412, 14 in 419) reappears as the
     * first argument of a TROOPS_GO_FORWARD row just after the camera move; 62 is also the second
     * argument of SOMEONE_TALK rows in the same stretch.
     */
    public static final int FIND_SPECIAL_CHT = 1015;
    public static final int REMOVE_TARGET = 1033;
    
    public static final int DELAY = 1020;
    public static final int DELAY_2 = 1021;
    
    public static final int MOVE_HERO = 1030;
    public static final int MOVE_HERO2 = 1036;
   
    /**
     * Rows give five arguments, e.g. {10, 196, 2, 30, 0} in 410, and the third counts upward
     * within a schedule: 2, 3, 4 in 410; 4, 5 in 412; 6 through 10 in 414; 1, 2 in 419. The second
     * argument repeats across a schedule's rows, such as 196 and 251 in 410 and 17 in 414.
     */
    public static final int SOMEONE_TALK = 1025;
    public static final int SOMEONE_TALK_TO_SPECIAL_CHT = 1029;
    public static final int SN_TALK = 1027;// 플레이어의 Stool에 Talk 말풍선, Type, Ani 번호, 지속시간, 대화번호,x보정,y보정
    public static final int SN_SPECIAL_ACTION = 1028;

    public static final int SN_HERO_SPECIAL_ACTION = 1043;

    /**
     * SN_HERO_TARGET_POS, SN_HERO_GO_FORWARD and SN_HERO_GO_RETREAT (1040 to 1042) run parallel to
     * TROOPS_TARGET_POS, TROOPS_GO_FORWARD and TROOPS_GO_RETREAT (1050 to 1052), each exactly 10
     * lower.
     */
    public static final int SN_HERO_GO_FORWARD = 1041;
    public static final int SN_HERO_GO_RETREAT = 1042;
    public static final int SN_HERO_TARGET_POS = 1040;
    public static final int SN_CHT_AUTO_MOVE = 1055;
    
    /**
     * Its first argument in the schedules is a value from 113 to 115 (inside the 100 to 200 range
     * in the class note) or a small one such as 12, 14 or 15; the rows mostly continue with -1, 1,
     * -1, -1, and 415 ends its rows with 1 instead of -1.
     */
    public static final int TROOPS_GO_FORWARD = 1051;
    public static final int TROOPS_GO_RETREAT = 1052;
    /**
     * Used in 414 with 12 and 5700, later 12 and 5200, and in 419 with 14 and 4000; in
     * TROOPS_GO_FORWARD rows the slot after the target is usually -1 or 0, with 1520 once in 414.
     */
    public static final int TROOPS_TARGET_POS = 1050;

    /**
     * Continues the SP_ run 2000 to 2004 declared further down, giving a block of six consecutive
     * codes.
     */
    public static final int SP_NO_ACTION = 2005;
 
    
    public static final int CM_GATHER = 1008; // 모든케릭릭 모여라
    /**
     * Every schedule has exactly one row passing 999 and, later, exactly one passing 0, with the
     * TEXT_BATTLE_START row between them; 411 places its 0 row after its 8-code rows, 410 before
     * them.
     */
    public static final int TOUCH_OPTION = 1010; // Enable
    /**
     * ARENA_BATTLE and MINE_BATTLE, like CHANGE_SHAPE and CHANGE_SHAPE2, lie far above the 1000 to
     * 10002 scene codes, so no value collides with a row code.
     */
    public static final int ARENA_BATTLE = 500000;
    public static final int MINE_BATTLE = 500001;
    /**
     * Its single schedule row, in 419, has 8 entries: entry 0, the code, and six arguments {115,
     * 146, 0, 20000, 1100, 50}.
     */
    public static final int CHANGE_SHAPE = 600000; // enemyRNum, 변경될 ShapeInfo,x,y,duration,frame,변경될 방향턴
    /**
     * Rows in 419, 420, 421 and 422 carry six arguments, the fifth always 1100, as in {115, 5, 1,
     * 4000, 1100, 40} in 422; these 8-entry rows sit between the 7-entry and 11-entry widths, so
     * code reading entries by index must check the row length.
     */
    public static final int CHANGE_SHAPE2 = 600001; // resourceId,x,y,duration,Angle
    /**
     * Appears only as a pair, with 16 and then 10 as the second argument, in 412 and 419, directly
     * after the darkening SN_DARK_BG row that carries 666.
     */
    public static final int HOLD_TROOPS = 1026;
    public static final int SP_CART_N = 2000;
    public static final int SP_CART_D = 2001;
    /**
     * Its value 2002 is the argument every SPECIAL_OPTION row passes, but those rows write the
     * literal 2002, so renumbering this constant leaves them unchanged.
     */
    public static final int SP_CHANGE_MAP = 2002;
    public static final int SP_INIT_GIANT = 2003;
    public static final int SP_START_EXTRA_MODE = 2004;
    public static final int CHANGE_TROOPS = 1031;
    public static final int CHANGE_TEAM_AND_TROOPS = 1032;
    public static final int LEADERSHIP = 6000;
	public static final int SHOW_REWARD = 10002;
	public static final int TUTORIAL_STATE = 8504;
	/**
	 * The TUTORIAL_ codes fill 8500 to 8504 but are declared out of order across the class. Every
	 * TUTORIAL_MSG row sits between an SN_DARK_BG row with (EN_AI_START, 0) and one with (0,
	 * EN_AI_START), and passes a number in entry 4: AA_MV_T_POS in 410, 302 in 412, 100 elsewhere.
	 */
	public static final int TUTORIAL_MSG = 8500;
    public static final int CHT_CHANGE_STAT = 8000;

    public static final int CHECK_HERO_POSITION = 1038;
    public static final int TUTORIAL_MSG_ANI = 8501;
    /**
     * Each use passes 2002 and carries the same note; the rows in 410, 411, 420 and 421 follow a
     * CHECK_ENEMY_NUM row directly, while 412 places it inside its darkened scene after the camera
     * returns to the hero.
     */
    public static final int SPECIAL_OPTION = 1060;

    public static final int CHECK_CHT_HP = 1039;
    
    public static final int GAME_MSG = 3600; // Msg,delay,duration(0 or -1)
    public static final int TUTORIAL_OPTION = 8503;
    public static final int TUTORIAL_TIP = 8502;
 
    public static final int CHT_STOP = 7000;
    public static final int CLEAR_ALL_TEXT = 7001;

    /**
     * Every schedule opens with this code. Schedules 410, 411, 412, 414, 415 and 422 open with
     * arguments (EN_AI_START, 0) and later issue a (0, EN_AI_START) row; the rest open with (0,
     * EN_AI_START). In 412 and 419 a row with EN_AI_START, 0, EN_AI_START and 666 starts the
     * darkened scene, and a (0, EN_AI_START) row ends it.
     */
    public static final int SN_DARK_BG = 2500;
    
    public static final int SKIP = 6001;
    /**
     * Sits in the 6000s block with LEADERSHIP 6000, SKIP 6001 and REMOVE_EN_SKIN 6004, not next to
     * MOVE_HERO (1030) and MOVE_HERO2 (1036); 6002 has no constant in this class.
     */
    public static final int MOVE_HERO3 = 6003;
    public static final int REMOVE_EN_SKIN = 6004;
    
    public static final int SET_BDIST = 10001;

    public static final int HEALING = 5000;
    public static final int HEAL_SOMEONE = 5001;
    
    public static final int SET_UNDEAD_STAT = 1044;

    public static final int SN_WARNING = 3000; // message transparent
 
    /**
     * Every schedule has exactly one row with this code, always with the arguments {20, 0,
     * EN_AI_START, EN_AI_START, 0}.
     */
    public static final int TEXT_BATTLE_START = 3500;
    public static final int TEXT_NEXT_WAVE = 3501;

    /**
     * Rows pass a value from 113 to 115 and a count, e.g. {114, 13, 0, 0, 44123} in 410. The last
     * argument is 44123 in 410 to 412 and 420 to 423, -1 in 413 and 416 to 419, 0 in 414, and
     * 44124 then -1 in 415; counts range from 0 to 13.
     */
    public static final int CHECK_ENEMY_NUM = 1035;
    public static final int CHECK_POSITION = 1037;

    // IN-Game Only
    public static int EN_AI_ACTION_DC_410[][] = { //////////////// 1_EPI_(1), ARENA : 400
            // 055_(2)
            // __________________________문구체크,px,py,nextAINum
            { 0, SN_DARK_BG, EN_AI_START, 0, 0, 0, 0 },
            { 0, TUTORIAL_MSG, EN_AI_START, EN_AI_START, AA_MV_T_POS, 0, 0 },
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
          
            
            { 0, 8, 1, -1, 0, 10, 196011, 60 * 800, 60 * 800, 100, 10000 },
            { 0, 8, 1, -1, 0, 10, 251010, 60 * 800, 60 * 800, 100, 10000 },
            { 0, 8, 1, -1, 0, 10, 242010, 60 * 800, 60 * 800, 100, 10000 },

            // 침투
            // msg(0 : normal, 1 : mon, 2 : chrt)/_msgIdx/texId/talkTime/idx/oAngle/oNum
            { RN_AI_F_ATT, SOMEONE_TALK, 10, 196, 2, 30, 0 },

            { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },

            { 0, CHECK_ENEMY_NUM, 114, 13, 0, 0, 44123 },

            // portion
            { 0, 6, 5, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 }, // 부대배치

            { 0, CHECK_ENEMY_NUM, 114, 9, 0, 0, 44123 },

            { 0, 6, 6, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 300000, 60 * 800, 60 * 800, 0, 0 },
            
            //두번째 진입
            { 0, SOMEONE_TALK, 10, 251, 3, 30, 0 },
            { 0, 6, 5, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 300000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 6, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 300000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 12, 0, 0, 44123 },
            { 0, SPECIAL_OPTION, 2002, 0, 0, 0, 0 }, // 보스맵만 작동

            // 세번째 진입
            { 0, SOMEONE_TALK, 10, 196, 4, 30, 0 },
            { 0, 6, 3, -1, 1, 113, 195000, 60 * 800, 60 * 800, 100, 0 },
            { 0, 6, 5, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 }

    };

    /**
     * Follows the opening and three-entry layout of 410 with changes that are easy to miss: its
     * first 8-code row uses id 196010 where 410 uses 196011, and its TOUCH_OPTION 0 row comes
     * after the three 8-code rows. Its spawn blocks add 11-entry rows with 152000 and 66000, and
     * its third entry has no SOMEONE_TALK row.
     */
    public static int EN_AI_ACTION_DC_411[][] = { //////////////// Battle
    		// ARENA 400~
            // 055_(2)
            // __________________________문구체크,px,py,nextAINum
            { 0, SN_DARK_BG, EN_AI_START, 0, 0, 0, 0 },
            { 0, TUTORIAL_MSG, EN_AI_START, EN_AI_START, 100, 0, 0 },
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },

            // 부대배치
            { 0, 8, 1, -1, 0, 10, 196010, 60 * 800, 60 * 800, 100, 10000 },
            { 0, 8, 1, -1, 0, 10, 251010, 60 * 800, 60 * 800, 100, 10000 },
            { 0, 8, 1, -1, 0, 10, 242010, 60 * 800, 60 * 800, 100, 10000 },

            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
            // 침투
            // msg(0 : normal, 1 : mon, 2 : chrt)/_msgIdx/texId/talkTime/idx/oAngle/oNum
            { 6, SOMEONE_TALK, 10, 196, 2, 30, 0 },
            { 13, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
            { 0, CHECK_ENEMY_NUM, 114, 7, 0, 0, 44123 },
            // portion
            { 0, 6, 2, -1, 1, 113, 152000, 66000, 66000, 80, 0 },
            { 0, 6, 3, -1, 1, 113, 195000, 60 * 800, 60 * 800, 100, 0 },
            { 0, 6, 3, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },

            // 두번째 진입
            { 0, SOMEONE_TALK, 10, 251, 3, 30, 0 },
            { 7, 6, 2, -1, 1, 113, 152000, 66000, 66000, 80, 0 },
            { 0, 6, 3, -1, 1, 113, 195000, 60 * 800, 60 * 800, 100, 0 },
            { 0, 6, 4, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 300000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 12, 0, 0, 44123 },
            { 0, SPECIAL_OPTION, 2002, 0, 0, 0, 0 }, // 보스맵만 작동

            // 세번째 진입
            { 0, 6, 2, -1, 1, 113, 152000, 66000, 66000, 80, 0 },
            { 0, 6, 2, -1, 1, 113, 195000, 60 * 800, 60 * 800, 100, 0 },
            { 0, 6, 3, -1, 1, 113, 230000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 231000, 60 * 800, 60 * 800, 0, 0 },
            
            { 1, 0, 1, 0, -1, 0, 0 } };

    /**
     * Runs in two phases split by a darkened scene: a first wave closed by CHECK_ENEMY_NUM 113
     * with count 0, then BATTLE_TIME 0, the 666 SN_DARK_BG row, two HOLD_TROOPS rows, the
     * FIND_SPECIAL_CHT and camera pair, two talks and a camera return, and BATTLE_TIME 1 before
     * the second wave. Several second-wave rows put 300, 400 or 200 in entry 3 instead of -1, and
     * its 78000 rows carry 100 in entry 10.
     */
    public static int EN_AI_ACTION_DC_412[][] = { //////////////// WAVE 2, MineBattle, 2000
            // ARENA : 400
            // 055_(2)
            // __________________________문구체크,px,py,nextAINum
            { 0, SN_DARK_BG, EN_AI_START, 0, 0, 0, 0 },
            { 0, TUTORIAL_MSG, EN_AI_START, EN_AI_START, 302, 0, 0 },
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },

            { 0, 8, 1, -1, 0, 10, 298011, 60 * 800, 60 * 800, 100, 10000 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            // 침투
            { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },

            { 0, 6, 1, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 0, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 44123 },

            { 0, BATTLE_TIME, 0, EN_AI_START, 2, 0, 0 },

            { 0, SN_DARK_BG, EN_AI_START, 0, EN_AI_START, 0, 666 },// 어두워짐

            { 0, HOLD_TROOPS, 0, 16, EN_AI_START, EN_AI_START, 0 },
            { 0, HOLD_TROOPS, 0, 10, EN_AI_START, EN_AI_START, 0 },

            { 0, FIND_SPECIAL_CHT, 62, 15, 0, 0, 0 },
            { 0, MOVE_CAMERA_TO_SPECIAL_CHT, 0, 0, 0, 0, 0 },
            { 0, TROOPS_GO_FORWARD, 15, -1, 0, -1, -1 },
 
            { 4, SOMEONE_TALK, 15, 62, 4, -1, 50 },
            { RN_AI_F_ATT_RP, SOMEONE_TALK, 15, 62, 5, -50, 35 },

            { 6, MOVE_CAMERA_TO_HERO, 0, 0, 0, -1, 0 },
            
            { 0, SPECIAL_OPTION, 2002, 0, 0, 0, 0 }, // 보스맵만 작동

            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },
            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },

            // 일단 등장
            { 0, 6, 2, 300, 1, 113, 16000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, 400, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, 200, 1, 113, 78000, 66000, 66000, 0, 100 },

            { 0, 6, 3, 400, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 0, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, 200, 1, 113, 78000, 66000, 66000, 0, 100 },
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, 200, 1, 113, 78000, 66000, 66000, 0, 100 },
            { 0, 6, 2, 300, 1, 113, 16000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, 400, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 } };
 
    /**
     * Has no tutorial message, so it opens with the (0, EN_AI_START) SN_DARK_BG row; its one
     * CHECK_ENEMY_NUM passes count 8 and -1 rather than 44123. Nonzero entry-0 values (29 on the
     * troop move, then 6, 6 and 10) lead the row groups after the first spawn group.
     */
    public static int EN_AI_ACTION_DC_413[][] = { ////////////// WAVE 3,NONE, GUAR_A
    		//500_(1)~
            
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },

            { 0, 8, 1, -1, 0, 10, 298011, 60 * 800, 60 * 800, 100, 10000 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            // 침투
            { 29, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
 
            { 0, 6, 2, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 8, 0, 0, -1 },

            { 6, 6, 1, -1, 1, 113, 78000, 66000, 66000, 0, 100 },
            { 0, 6, 2, -1, 1, 113, 0, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 6, 6, 1, -1, 1, 113, 16000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 10, 6, 3, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 }

    };

    /**
     * Steers troops with explicit positions: TROOPS_GO_FORWARD 113 carries 1520, and
     * TROOPS_TARGET_POS sends 12 to 5700 and later to 5200 before a final TROOPS_GO_FORWARD 12
     * with 0. It mixes code-7 rows with code-6 rows, and many of its 11-entry rows repeat the id
     * in entries 7 and 8, as in 16000, 16000, 16000, instead of using 48000.
     */
    public static int EN_AI_ACTION_DC_414[][] = { //////////////// WAVE 3, MineBattle,
    		// ARENA : 500
            // 055_(2)
            // __________________________문구체크,px,py,nextAINum
            { 0, SN_DARK_BG, EN_AI_START, 0, 0, 0, 0 },
            { 0, TUTORIAL_MSG, EN_AI_START, EN_AI_START, 100, 0, 0 },
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },

            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 7, TROOPS_GO_FORWARD, 113, 1520, 0, -1, -1 },
            
            { 10, SOMEONE_TALK, 12, 98, 6, -1, 0 },

            { 0, 6, 2, -1, 1, 113, 16000, 16000, 16000, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 48000, 19000, 19000, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 43000, 19000, 19000, 0, 0 },
            
            { 0, TROOPS_TARGET_POS, 12, 5700, 0, -1, -1 },
            
            { 5, SOMEONE_TALK, 12, 17, 7, -1, 0 },
            
            { 0, 6, 2, -1, 1, 113, 16000, 16000, 16000, 0, 0 },
            
            { 0, 6, 3, -1, 1, 113, 67000, 67000, 67000, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 66000, 66000, 66000, 0, 0 },
            { 0, 7, 2, -1, 1, 113, 48000, 16000, 16000, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 43000, 43000, 43000, 0, 0 },
         
            { 0, CHECK_ENEMY_NUM, 113, 13, 0, 0, 0 },

            // portion
            { 0, SOMEONE_TALK, 12, 17, 8, -1, 0 },

            { 0, 6, 2, -1, 1, 113, 16000, 16000, 16000, 0, 0 },
            { 0, 7, 1, -1, 1, 113, 78000, 78000, 78000, 0, 100 },

            { 0, SOMEONE_TALK, 12, 17, 9, -1, 0 },

            { 0, 6, 2, -1, 1, 113, 67000, 67000, 67000, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 43000, 43000, 43000, 0, 0 },

            { 5, SOMEONE_TALK, 12, 17, 10, -1, 0 },
            
            { 0, TROOPS_TARGET_POS, 12, 5200, 0, -1, -1 },
            
            { 0, 7, 1, -1, 1, 113, 78000, 78000, 78000, 0, 100 },

            { 0, 6, 2, -1, 1, 113, 2000, 2000, 2000, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 16000, 16000, 16000, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 173000, 173000, 173000, 100, 0 },
            
            { 0, 6, 3, -1, 1, 113, 66000, 66000, 66000, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 11, 0, 0, 0 },
         
            { 0, TROOPS_GO_FORWARD, 12, 0, 0, -1, -1 },
            
            { 0, 7, 1, -1, 1, 113, 78000, 78000, 78000, 0, 100 },

            { 0, 6, 2, -1, 1, 113, 16000, 16000, 16000, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 2000, 2000, 2000, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 67000, 67000, 67000, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 66000, 66000, 66000, 0, 0 },
           
            { 1, 0, 1, 0, -1, 0, 0 }

    };

    // ARENA ONLY ///////////
    public static int EN_AI_ACTION_DC_415[][] = { //////////////// 1_EPI_(2)__
    		// HEAVY_CAV_Y
            // 055_(2)
            // __________________________문구체크,px,py,nextAINum
            { 0, SN_DARK_BG, EN_AI_START, 0, 0, 0, 0 },
            { 0, MOVE_CAMERA, 0, 3400, EN_AI_START, EN_AI_START, 0 },

            { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
            { 2, SOMEONE_TALK, 14, 17, 0, -1, 50 },
            { 8, MOVE_CAMERA_TO_HERO, 0, 0, 0, -1, 0 },

            { 3, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },
            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
           
            { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 44124 },

            { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
            { 0, SOMEONE_TALK, 14, 17, 1, -1, 50 },
            
            { 0, CHECK_ENEMY_NUM, 115, 13, 0, 0, -1 },

            // portion
            { 5, 6, 1, -1, 1, 113, 269000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 16, 6, 1, -1, 1, 113, 78000, 60 * 1100, 60 * 1100, 0, 0 },

            { 0, 6, 4, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 173000, 60 * 800, 60 * 800, 80, 0 },
            { 0, 6, 2, -1, 1, 113, 43000, 60 * 800, 60 * 800, 0, 0 },
            { 16, 6, 2, -1, 1, 113, 16000, 60 * 800, 60 * 800, 0, 0 },

            { 0, TROOPS_GO_FORWARD, 14, 0, 0, -1, 1 },

            { 0, 6, 2, -1, 1, 113, 48000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 2, -1, 1, 113, 21000, 60 * 800, 60 * 800, 0, 0 },
            { 16, 6, 2, -1, 1, 113, 269000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 43000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 },

    };
    // ARENA ONLY ///////////

    public static int EN_AI_ACTION_DC_416[][] = { //////////////// 1_EPI_(3), GUAR_B
    		// STEALC
            // 500_(1)~
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 20, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },

            { 0, 6, 1, -1, 1, 114, 269000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 114, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 115, 5, 0, 0, -1 },

            { 0, 6, 5, -1, 1, 114, 270000, 66000, 66000, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 285000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 114, 283000, 60 * 800, 60 * 800, 100, 0 },

            { 0, CHECK_ENEMY_NUM, 114, 6, 0, 0, -1 },

            { 0, 6, 2, -1, 1, 110, 159000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 110, 269000, 60 * 800, 60 * 800, 60, 0 },
            { 0, 6, 1, -1, 1, 110, 255000, 66000, 66000, 100, 0 },
            { 0, 6, 2, -1, 1, 110, 270000, 66000, 66000, 0, 0 },
            { 0, 6, 2, -1, 1, 110, 285000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 110, 283000, 60 * 800, 60 * 800, 100, 0 },

            { 12, 6, 4, -1, 1, 110, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 110, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 }

    };

    // ARENA ONLY ///////////AA_IMPERIAL_FINAL
    public static int EN_AI_ACTION_DC_417[][] = { //////////////// MineBattle, GUAR_B
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },
          
            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 0, 6, 1, -1, 1, 114, 159000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 114, 200000, 66000, 66000, 0, 0 },
            { 0, 6, 3, -1, 1, 114, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 },

            { 0, 6, 2, -1, 1, 115, 269000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 115, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 1, -1, 1, 115, 283000, 60 * 800, 60 * 800, 100, 0 },
            { 0, 6, 2, -1, 1, 115, 285000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 115, 270000, 60 * 800, 60 * 800, 0, 0 },
            
            { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 },
            { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, -1 },
        
            { 10, 6, 1, -1, 1, 115, 255000, 60 * 800, 60 * 800, 50, 0 },
            { 0, 6, 2, -1, 1, 115, 270000, 60 * 800, 60 * 800, 0, 0 },
            
            { 0, 6, 1, -1, 1, 115, 283000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 115, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 20, 6, 2, -1, 1, 115, 269000, 60 * 800, 60 * 800, 0, 0 },
        
            { 0, 6, 3, -1, 1, 115, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 284000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 2, -1, 1, 115, 285000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 }

    };
    
    /**
     * Sends 114 forward and checks it with count 1, then sends 115 forward before any spawn row;
     * all spawns use 113, and the CHECK_ENEMY_NUM 113 with count 10 splits them into a first wave
     * led by entry 0 = 15 and a second led by 6.
     */
    public static int EN_AI_ACTION_DC_418[][] = { //////////////// LS 2, ARENA : 500_(2)
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 10, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
            
            { 0, CHECK_ENEMY_NUM, 114, 1, 0, 0, -1 },

            { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
            
            { 15, 6, 2, -1, 1, 113, 269000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 270000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 285000, 60 * 800, 60 * 800, 0, 0 },
            
            { 0, 6, 2, -1, 1, 113, 283000, 60 * 800, 60 * 800, 0, 0 },

            { 8, 6, 4, -1, 1, 113, 2000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 15000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 1, -1, 1, 113, 66000, 60 * 800, 60 * 800, 80, 0 },

            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 1, -1, 1, 113, 173000, 60 * 800, 60 * 800, 80, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 10, 0, 0, -1 },

            { 6, 6, 2, -1, 1, 113, 78000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 3, -1, 1, 113, 2000, 60 * 800, 60 * 800, 0, 0 },

            { 0, 6, 3, -1, 1, 113, 66000, 60 * 800, 60 * 800, 40, 0 },
          
            { 0, 6, 3, -1, 1, 113, 1000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 },
    };

    /**
     * Opens with two CHANGE_SHAPE2 rows and the one CHANGE_SHAPE row, then repeats the
     * darkened-scene sequence of 412, except that FIND_SPECIAL_CHT passes 10 last and two
     * TROOPS_GO_FORWARD rows (15, then 14) follow the camera move. A final CHANGE_SHAPE2 row with
     * 15 and 258 comes just before the terminal row.
     */
    public static int EN_AI_ACTION_DC_419[][] = { //////////////// LS 3, ARENA : 500_(3)
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
           
          //좌측-우측-회복
            { 0, CHANGE_SHAPE2, 14, 62, 0, 10000, 1100, 0 },
            { 0, CHANGE_SHAPE2, 113, 255, 0, 0, 1100, 100 },
            { 0, CHANGE_SHAPE, 115, 146, 0, 20000, 1100, 50 },

            { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },

            { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 },

            { 0, BATTLE_TIME, 0, EN_AI_START, 2, 0, 0 },

            { 0, SN_DARK_BG, EN_AI_START, 0, EN_AI_START, 0, 666 },// 어두워짐

            { 0, HOLD_TROOPS, 0, 16, EN_AI_START, EN_AI_START, 0 },
            { 0, HOLD_TROOPS, 0, 10, EN_AI_START, EN_AI_START, 0 },

            { 0, FIND_SPECIAL_CHT, 62, 14, 0, 0, 10 },
            { 0, MOVE_CAMERA_TO_SPECIAL_CHT, 0, 0, 0, 0, 0 },
            { 0, TROOPS_GO_FORWARD, 15, -1, 0, -1, -1 },
            { 0, TROOPS_GO_FORWARD, 14, -1, 0, -1, -1 },

            { 3, SOMEONE_TALK, 14, 62, 1, -1, 50 },
            { 5, SOMEONE_TALK, 15, 213, 2, -50, 35 },

            { 7, MOVE_CAMERA_TO_HERO, 0, 0, 0, -1, 0 },

            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },
            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },

            { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
           
            { 0, 6, 2, -1, 1, 113, 78000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 2000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 21000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 16000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 67000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 113, 66000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 11, 0, 0, -1 },

            { 0, TROOPS_TARGET_POS, 14, 4000, 0, -1, -1 },

            { 8, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },

            { 0, CHECK_ENEMY_NUM, 115, 10, 0, 0, -1 },

            { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },

            { 0, CHANGE_SHAPE2, 15, 258, 0, 0, 1100, 100 },

            { 1, 0, 1, 0, -1, 0, 0 },
    };

    /**
     * Uses one 8-code row (id 299011, with 70 where the other 8-code rows carry 100) and one
     * CHANGE_SHAPE2 row before sending 113 forward. Its three entries set entry 5 of the spawn
     * rows to 113, 114 and 115 in turn, and each CHECK_ENEMY_NUM tests the value used by the
     * spawns just above it.
     */
    public static int EN_AI_ACTION_DC_420[][] = { //////////////// LS 4, M_ARENA : 500_(4)
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },

            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, 8, 1, -1, 0, 10, 299011, 60 * 800, 60 * 800, 70, 10000 },

            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 0, CHANGE_SHAPE2, 115, 280, 1, 4000, 1100, 80 },

            { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },

            { 0, 6, 6, -1, 1, 113, 175000, 60 * 1100, 60 * 1100, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 82000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 280000, 60 * 1100, 60 * 1100, 60, 300 },
            { 0, 6, 2, -1, 1, 113, 83000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 10, 0, 0, 44123 },

            // 두번째 진입
            { 0, 6, 6, -1, 1, 114, 175000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 83000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 114, 11, 0, 0, 44123 },

            { 0, SPECIAL_OPTION, 2002, 0, 0, 0, 0 }, // 보스맵만 작동

            // 세번째 진입
            { 0, 6, 6, -1, 1, 115, 175000, 60 * 1100, 60 * 1100, 0, 0 },
            { 0, 6, 2, -1, 1, 115, 83000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 6, -1, 1, 115, 175000, 60 * 1100, 60 * 1100, 0, 0 },

            { 8, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },

            { 1, 0, 1, 0, -1, 0, 0 }
    };

    /**
     * Opens with three CHANGE_SHAPE2 rows, two for 114 (200 and 280, with entry 4 of 0 and 1), and
     * has no 8-code row. The first CHECK_ENEMY_NUM tests 114 with count 11 and the second 113 with
     * count 9; SPECIAL_OPTION follows the second, and the last entry spawns at 115 before
     * TROOPS_GO_FORWARD 115.
     */
    public static int EN_AI_ACTION_DC_421[][] = { ////////////////LS 5
                                                   // 4000_(1)~,
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 0, CHANGE_SHAPE2, 114, 200, 0, 0, 1100, 70 },
            { 0, CHANGE_SHAPE2, 114, 280, 1, 0, 1100, 70 },
            { 0, CHANGE_SHAPE2, 115, 5, 0, 3000, 1100, 70 },

            { 0, 6, 1, -1, 1, 113, 84000, 60 * 800, 60 * 800, 70, 0 },
            { 0, 6, 1, -1, 1, 113, 80000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 83000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 82000, 60 * 800, 60 * 800, 0, 0 },

            // 첫번째 진입
            { 0, CHECK_ENEMY_NUM, 114, 11, 0, 0, 44123 },

            { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },

            { 0, 6, 4, -1, 1, 113, 175000, 60 * 1100, 60 * 1100, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 280000, 60 * 1100, 60 * 1100, 0, 0 },

            { 4, 6, 1, -1, 1, 113, 80000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 83000, 60 * 1100, 60 * 1100, 0, 0 },
            { 0, 6, 3, -1, 1, 113, 82000, 60 * 800, 60 * 800, 0, 0 },

            { 0, CHECK_ENEMY_NUM, 113, 9, 0, 0, 44123 },
          
            { 0, SPECIAL_OPTION, 2002, 0, 0, 0, 0 }, // 보스맵만 작동

         // 두번째 진입
            { 0, 6, 2, -1, 1, 115, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 4, -1, 1, 115, 175000, 60 * 1100, 60 * 1100, 0, 0 },

            { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },

            { 1, 0, 1, 0, -1, 0, 0 }

    };

    /**
     * Shows tutorial message 100, then one CHANGE_SHAPE2 row for 115. Three TROOPS_GO_FORWARD rows
     * move 113, 114 and 115 in turn, the first two each followed by CHECK_ENEMY_NUM with count 9;
     * later spawn rows mix entry-5 values, such as a 113 row among the 114 spawns.
     */
    public static int EN_AI_ACTION_DC_422[][] = { ////////////////LS 6, MineBattle,
                                                   // 3800_(2)
            { 0, SN_DARK_BG, EN_AI_START, 0, 0, 0, 0 },
            { 0, TUTORIAL_MSG, EN_AI_START, EN_AI_START, 100, 0, 0 },
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 0, CHANGE_SHAPE2, 115, 5, 1, 4000, 1100, 40 },

            { 0, 6, 2, -1, 1, 113, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 80000, 60 * 800, 60 * 800, 0, 0 },
            { 0, SOMEONE_TALK, 13, 64, 2, -1, 50 },
            { 0, 6, 1, -1, 1, 113, 82000, 60 * 800, 60 * 800, 0, 0 },

            { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
            { 0, CHECK_ENEMY_NUM, 113, 9, 0, 0, 44123 },

            { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
            { 0, 6, 1, -1, 1, 114, 94000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 93000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 113, 80000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 82000, 60 * 800, 60 * 800, 0, 0 },
            { 0, CHECK_ENEMY_NUM, 114, 9, 0, 0, 44123 },

            { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
            { 10, 6, 2, -1, 1, 113, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 200000, 60 * 800, 60 * 800, 0, 0 },
            { 10, 6, 2, -1, 1, 114, 93000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 280000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 },
    };

    /**
     * Moves 113 with entry 4 = 0 where the 114 and 115 moves pass 1. The first two phases run
     * spawns, then TROOPS_GO_FORWARD, then CHECK_ENEMY_NUM (counts 9 and 10); the last phase sends
     * 115 forward before its spawn rows and marks the 159000 row with entry 0 = 10.
     */
    public static int EN_AI_ACTION_DC_423[][] = { ////////////////LS 7, MineBattle, Exit, GUARDIAN'S
                                                   // CHICK
            { 0, SN_DARK_BG, 0, EN_AI_START, 0, 0, 0 },

            { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
            { 0, TEXT_BATTLE_START, 20, 0, EN_AI_START, EN_AI_START, 0 },

            { 0, BATTLE_TIME, 1, EN_AI_START, 2, 0, 0 },
            { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

            { 0, 6, 3, -1, 1, 113, 93000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 94000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 113, 82000, 60 * 800, 60 * 800, 0, 0 },
            { 0, TROOPS_GO_FORWARD, 113, -1, 0, -1, -1 },
            { 0, CHECK_ENEMY_NUM, 113, 9, 0, 0, 44123 },

            { 0, 6, 1, -1, 1, 114, 86000, 66000, 66000, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 89000, 66000, 66000, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 39000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 114, 38000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 114, 111000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 3, -1, 1, 114, 68000, 60 * 800, 60 * 800, 0, 0 },
            { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
            { 0, CHECK_ENEMY_NUM, 114, 10, 0, 0, 44123 },

            { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
            { 0, 6, 1, -1, 1, 115, 80000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 2, -1, 1, 115, 81000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 83000, 60 * 800, 60 * 800, 0, 0 },
            { 10, 6, 1, -1, 1, 115, 159000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 38000, 60 * 800, 60 * 800, 0, 0 },
            { 0, 6, 1, -1, 1, 115, 39000, 66000, 66000, 0, 0 },
            { 0, 6, 2, -1, 1, 115, 68000, 60 * 800, 60 * 800, 0, 0 },

            { 1, 0, 1, 0, -1, 0, 0 },
    };

    /**
     * Index i holds schedule 410 + i, so index 0 is EN_AI_ACTION_DC_410 and index 13, the last, is
     * EN_AI_ACTION_DC_423. Static fields initialize in textual order, so this array must stay
     * below all fourteen tables or it would capture nulls. It keeps the references held at class
     * initialization: edits to a row show through both names, but assigning a new array to a
     * schedule field afterwards leaves this array unchanged.
     */
    public static int EN_AI_ACTION_ALL_A[][][] = { EN_AI_ACTION_DC_410, EN_AI_ACTION_DC_411, EN_AI_ACTION_DC_412,
            EN_AI_ACTION_DC_413, EN_AI_ACTION_DC_414, EN_AI_ACTION_DC_415, EN_AI_ACTION_DC_416, EN_AI_ACTION_DC_417,
            EN_AI_ACTION_DC_418, EN_AI_ACTION_DC_419, EN_AI_ACTION_DC_420, EN_AI_ACTION_DC_421, EN_AI_ACTION_DC_422,
            EN_AI_ACTION_DC_423 };

}
