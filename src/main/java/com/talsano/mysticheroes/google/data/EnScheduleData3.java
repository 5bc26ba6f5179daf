/*
 * Holds scripted enemy and battle-event sequences as static integer tables, together with the
 * integer codes those tables use. The class has forty map scripts, three of them empty. Each
 * script is an int[][] read row by row as commands. Slot 1 of a row holds one of the codes
 * declared at the top, and the other slots hold its arguments. Row lengths therefore vary: seven
 * slots for most commands, eight for CHANGE_SHAPE, nine for EN_AI_F_ATT and EN_AI_F_ATT_RP, and
 * eleven for RN_AI_F_ATT. Every non-empty script opens with the same five rows and ends with {1,
 * 0, 1, 0, -1, 0, 0}. EN_AI_ACTION_ALL_A lists the scripts so that element i is the script for map
 * 100 + i.
 */
package com.talsano.mysticheroes.google.data;

/**
 * Only static data, with no methods, so the code that reads these arrays decides what each row
 * does. Slots are counted from 0. Slot 0 is 0 on most rows; elsewhere it is 6, 12, 16, 24, 34, 40
 * or 62, and it is 1 on the closing row. The table fields are public, static and not final. Any
 * caller can therefore replace a whole array or overwrite a row in place, and an in-place edit is
 * seen by every later reader of that same array object.
 */
public class EnScheduleData3 {

  /**
   * EN_AI_* and the RN_AI_* values below are two separate numberings. Some maps use EN_AI_F_ATT
   * (12) and EN_AI_F_ATT_RP (13) in a row's command slot, and others use RN_AI_F_ATT (6).
   * EN_AI_RALLY (2) appears only as slot 4 of BATTLE_TIME rows. All of these are compile-time
   * constants, so their values are written into the tables, and into any other class that names
   * them, at compile time. Renumbering one therefore needs a rebuild of every class that refers to
   * it.
   */
  public static final int EN_AI_START = -1, EN_AI_NO_AI = 0, EN_AI_RALLY = 2, EN_AI_ATT_ALL = 3, EN_AI_ATT = 4, EN_AI_RALLY_2 = 5, EN_AI_F_ATT =
    12, EN_AI_F_ATT_RP = 13, EN_AI_CREATE_HERO = 10, EN_AI_ARENA_NEXT_ENEMY = 30, EN_AI_ROTATION = 20;
  // 최소의 AI세팅
  public static final int RN_AI_RALLY = 8, RN_AI_ATT_ALL = 9, RN_AI_ATT = 10, RN_AI_F_ATT = 6, RN_AI_F_ATT_RP = 7, RN_AI_RALLY_2 = 11;
  // 최소의 AI세팅
  public static final int MOVE_CAMERA = 1000, MOVE_CAMERA_TO_HERO = 1001, MOVE_CAMERA_TO_ENEMYBASE = 1002, MOVE_CAMERA_TO_SPECIAL_CHT = 1003,
    STOP_HERO = 1004, START_ASSISTANCE = 1005;
  /**
   * Command codes for slot 1, plus argument codes. A row has no other tag, so its meaning comes
   * only from the number in slot 1, and any two codes that share a value are read the same way
   * there. The scripts here use TOUCH_OPTION, TEXT_BATTLE_START, BATTLE_TIME, SN_DARK_BG,
   * TROOPS_GO_FORWARD, CHECK_ENEMY_NUM, SPECIAL_OPTION, LEADERSHIP, HOLD_TROOPS, both camera moves
   * and CHANGE_SHAPE. The SP_* values appear only in slot 2 of SPECIAL_OPTION rows, and only
   * SP_CART_D and SP_CHANGE_MAP are used.
   */
  public static final int TOUCH_OPTION = 1010, FIND_SPECIAL_CHT = 1015, MOVE_HERO = 1030,

  SOMEONE_TALK = 1025, DELAY = 1020, DELAY_2 = 1021,

  SN_TALK = 1027, SN_SPECIAL_ACTION = 1028, SOMEONE_TALK_TO_SPECIAL_CHT = 1029, HOLD_TROOPS = 1026, CHANGE_TEAM_AND_TROOPS = 1032, SN_HERO_GO_FORWARD = 1041,
    REMOVE_TARGET = 1033, CM_GATHER = 1008,

  SN_HERO_GO_RETREAT = 1042, CHANGE_TROOPS = 1031, SN_HERO_SPECIAL_ACTION = 1043,  MOVE_HERO2 = 1036,  SKIP = 6001, SPECIAL_OPTION = 1060,

  SN_DARK_BG = 2500, SP_START_EXTRA_MODE = 2004, SP_CHANGE_MAP = 2002, SP_INIT_GIANT = 2003, SP_CART_D = 2001, SP_CART_N = 2000,

  SP_NO_ACTION = 2005,

  BATTLE_TIME = 9000, SN_WARNING = 3000,

  GAME_MSG = 3600, TEXT_BATTLE_START = 3500,

  CHT_CHANGE_STAT = 8000,

  AA_MV_T_POS = 100, CHT_STOP = 7000, CLEAR_ALL_TEXT = 7001,

  HEALING = 5000, HEAL_SOMEONE = 5001,

  ARENA_BATTLE = 500000, MINE_BATTLE = 500001,

  CHANGE_SHAPE = 600000, CHANGE_SHAPE2 = 600001, LEADERSHIP = 6000, MOVE_HERO3 = 6003,

  SET_BDIST = 10001,

  TUTORIAL_MSG = 8500, TUTORIAL_MSG_ANI = 8501, TUTORIAL_TIP = 8502, TUTORIAL_OPTION = 8503, TUTORIAL_STATE = 8504,


  CHECK_ENEMY_NUM = 1035, CHECK_POSITION = 1037, CHECK_HERO_POSITION = 1038, CHECK_CHT_HP = 1039, SN_HERO_TARGET_POS = 1040,

  TROOPS_TARGET_POS = 1050, TROOPS_GO_FORWARD = 1051, TROOPS_GO_RETREAT = 1052,

  SN_CHT_AUTO_MOVE = 1055,

  SET_UNDEAD_STAT = 1044,

  TEST = 9999;


  public static final int T = 19;
  /**
   * Map 100 shows the zone pattern most scripts follow. A TROOPS_GO_FORWARD row names a zone in
   * slot 2 (113, then 114, then 115). Next come RN_AI_F_ATT rows whose slot 5 names the same zone.
   * Then a CHECK_ENEMY_NUM row for that zone comes before the next advance. Zone 113 gets five
   * attack rows with slot 2 values 1, 1, 3, 3, 3, and its check carries 0. Zone 114 gets six rows,
   * and its check carries 6. The advance to 115 is followed directly by the closing row, with no
   * attacks of its own.
   */
  public static int[][] EN_AI_ACTION_DC_100 = {
    // Map 100 :Ben Quintona

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },// 정면에서 샘이 나온다
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 203000, 16000, 16000, 0, 0 }, // 레오 상체 두개 오고 하체 하나 온다.
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 208000, 16000, 16000, 0, 0 }, // 각도
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 145000, 16000, 16000, 0, 0 }, // 좌측에서 사비오 온다.
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 246000, 16000, 16000, 0, 0 }, // 우측에서 사비오 온다.
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 119000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 251000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 114, 246000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 119000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 204000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 250000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 194000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 114, 6, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
    { 1, 0, 1, 0, -1, 0, 0 } };

  /**
   * Map 101 advances to 112 and checks it with 6 before any attack row exists. It then advances to
   * 113 and sends four rows there, checks with 0, and advances to 114, whose check carries 7. Its
   * three attack rows for zone 114 are placed after the advance to 115. The first of them has slot
   * 0 set to 12, unlike every earlier row in this script. Moving these rows above the 115 advance
   * would change the order in which the reader meets them.
   */
  public static int[][] EN_AI_ACTION_DC_101 = {
    // Map 101 :1c

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 112, -1, 1, -1, -1 }, { 0, CHECK_ENEMY_NUM, 112, 6, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 17000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 113, 213000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 292000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 113, 201000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 114, 7, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
    { 12, RN_AI_F_ATT, 2, -1, 1, 114, 88000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 17000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 213000, 16000, 16000, 0, 0 },
    { 1, 0, 1, 0, -1, 0, 0 } };
  /**
   * In Map 102, attack rows name a zone before the matching advance appears. After the advance to
   * 113, five rows target zone 114, and only then does TROOPS_GO_FORWARD 114 follow. Likewise,
   * five rows for 115 precede the 115 advance. There is one CHECK_ENEMY_NUM, on 114 with 8, and
   * there is none for zone 113. All attack rows share the 16000 pair in slots 7 and 8 and zeros in
   * slots 9 and 10.
   */
  public static int[][] EN_AI_ACTION_DC_102 = {
    // Map 102 :Alpha Corridor

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 159000, 16000, 16000, 0, 0 }, // 레우 상체 샘 사비오 오는 곳
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 195000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 200000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 230000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 300000, 16000, 16000, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 114, 8, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 152000, 16000, 16000, 0, 0 }, // 사비오상체 샘 레우 오는 곳
    { 0, RN_AI_F_ATT, 4, -1, 1, 115, 195000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 198000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 231000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 300000, 16000, 16000, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },

    { 1, 0, 1, 0, -1, 0, 0 }, };

  /**
   * Map 103 advances to 113 and checks it with 8 before any attack row, then advances to 114. Zone
   * 114 gets three rows whose slot 2 values are 2, 4 and 6, followed by a check with 0. Two rows
   * for 115 come before TROOPS_GO_FORWARD 115, and three more come after it. The row with 175000
   * in slot 6 appears twice among those three, so it is present twice in the sequence.
   */
  public static int[][] EN_AI_ACTION_DC_103 = {
    // Map 103 : 8th Rift

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 113, 8, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 159000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 4, -1, 1, 114, 195000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 6, -1, 1, 114, 200000, 16000, 16000, 0, 0 }, { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 170000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 115, 99000, 16000, 16000, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 }, { 0, RN_AI_F_ATT, 4, -1, 1, 115, 175000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 257000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 4, -1, 1, 115, 175000, 16000, 16000, 0, 0 },

    { 1, 0, 1, 0, -1, 0, 0 } };

  /**
   * Map 104 sends four attack rows into zone 112 right after advancing there. The third of them
   * carries 100 in slot 9 where the others carry 0. The check on 112 uses 7. The advance to 114
   * carries 24 in slot 0, and it follows the 113 advance with no check on 113 between them. Zone
   * 115 receives four rows before its own advance row, which sits just above the closing row.
   */
  public static int[][] EN_AI_ACTION_DC_104 = {
    // Map 104 : Calaville Outskirt

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 112, -1, 1, -1, -1 },// 좌측에서 사비오/사비오 || 우측에서 샘/샘||PM이 온다.
    { 0, RN_AI_F_ATT, 4, -1, 1, 112, 210000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 2, -1, 1, 112, 215000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 215000, 16000, 16000, 100, 0 }, { 0, RN_AI_F_ATT, 4, -1, 1, 112, 100000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 112, 7, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
    { 24, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 }, { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 4, -1, 1, 115, 105000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 115, 100000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 281000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 115, 245000, 16000, 16000, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },

    { 1, 0, 1, 0, -1, 0, 0 }, };

  /**
   * Map 105 runs the pattern strictly in zone order. It advances to 112 and checks with 7. It
   * advances to 113, sends four rows and checks with 0. It advances to 114, sends three rows and
   * checks with 7. Zone 115 then gets three rows before its advance. The slot 6 value 86000 is
   * reused in the first attack row of zones 113, 114 and 115, each time with a different slot 2
   * value (1, 2 and 1).
   */
  public static int[][] EN_AI_ACTION_DC_105 = {
    // Map 105 : Harthian (sand)

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 112, -1, 1, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 112, 7, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 86000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 20000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 113, 206000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 236000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 86000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 4, -1, 1, 114, 20000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 199000, 16000, 16000, 0, 0 }, { 0, CHECK_ENEMY_NUM, 114, 7, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 86000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 115, 209000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 4, -1, 1, 115, 239000, 16000, 16000, 0, 0 }, { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
    { 1, 0, 1, 0, -1, 0, 0 } };

  /**
   * Map 106 keeps an even shape: each of zones 113, 114 and 115 gets exactly four attack rows. The
   * first two zones close with CHECK_ENEMY_NUM at 0 and then the next advance. The four rows for
   * zone 115 come after the 115 advance and are followed directly by the closing row, so no check
   * guards the last zone.
   */
  public static int[][] EN_AI_ACTION_DC_106 = {
    // Map 106 : Drown Labyrinth

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },// 좌측 사비오가 오고 카엘 PM샘 오고 샘 오고 미네이션 샘이 동시에 오는곳
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 296000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 4, -1, 1, 113, 270000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 295000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 113, 146000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 255000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 114, 269000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 243000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 114, 284000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 }, { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 296000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 2, -1, 1, 115, 255000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 269000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 115, 262000, 16000, 16000, 0, 0 },

    { 1, 0, 1, 0, -1, 0, 0 }, };

  /**
   * Map 107 advances to 112 but sends its first six attack rows into zone 113. The 113 advance and
   * its check with 0 come only after those rows. Zone 114 gets four rows, then its advance and a
   * check with 6. The last two attack rows follow the 115 advance. This ordering of rows before
   * advance holds for zones 113 and 114 here.
   */
  public static int[][] EN_AI_ACTION_DC_107 = {
    // Map 107 : 5th Rift

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 112, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 119000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 113, 260000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 106000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 113, 208000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 259000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 113, 282000, 16000, 16000, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 }, { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 259000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 1, -1, 1, 114, 203000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 246000, 16000, 16000, 0, 0 }, { 0, RN_AI_F_ATT, 3, -1, 1, 114, 282000, 16000, 16000, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 }, { 0, CHECK_ENEMY_NUM, 114, 6, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 }, { 0, RN_AI_F_ATT, 3, -1, 1, 115, 106000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 289000, 16000, 16000, 0, 0 }, { 1, 0, 1, 0, -1, 0, 0 } };

  /**
   * Map 108 sends three rows into zone 114 while the last advance was to 113, then checks 113 with
   * 0 before advancing to 114. Zone 114 gets four more rows and a check with 0. Zone 115 gets
   * three rows after its advance. The first attack row carries 100 in slot 9, and all the others
   * carry 0.
   */
  public static int[][] EN_AI_ACTION_DC_108 = {
    // Map 108: beneath bellenden temple

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 }, { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 }, { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 }, { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 }, { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 271000, 16000, 16000, 100, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 270000, 16000, 16000, 0, 0 }, // 사비오, 자바, 카엘, 샘 모두 3명 유닛 배치하면 한 군데로 뭉쳐서
    // 각 유닛마다 3명 온다.
    // 이때 좌표를 주려면
    // 사비오쪽: 최대 270000, 최소 271000
    // 자바 : 앞뒤 열 기준으로 뭉쳐서 오는 최대 283000, 최소 284000

    // 각 커맨드 실행 사이의 간격을 너무 길게 주면(3초 정도 간격이면) 둘이 뭉쳐서 오지 않고 실행된 순서대로 따로 온다
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 283000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 255000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 270000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 284000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 283000, 16000, 16000, 0, 0 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 271000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 270000, 16000, 16000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 284000, 16000, 16000, 0, 0 },
    { 1, 0, 1, 0, -1, 0, 0 }

  };

  /**
   * Map 109 switches to nine-slot EN_AI_F_ATT rows with no slots 9 and 10, so a reader must not
   * assume eleven slots for attack rows. A SPECIAL_OPTION row with SP_CART_D follows the opening
   * rows. Its TROOPS_GO_FORWARD rows put 0 in slot 4 where earlier maps put 1. Slots 7 and 8 hold
   * 93001 or 81001, always as an equal pair. Attack rows alternate between zones 110, 114 and 115.
   * Two checks in a row, on 113 with 9 and again on 113 with 0, bracket the 114 advance.
   */
  public static int[][] EN_AI_ACTION_DC_109 = {
    // Map 109: nest of harpies

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, SPECIAL_OPTION, SP_CART_D, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 0, -1, -1 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 255000, 93001, 93001 }, // 사비오 상체
    { 0, EN_AI_F_ATT, 4, -1, 1, 110, 270000, 81001, 81001 }, // 카엘
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 245000, 93001, 93001 }, // 샘
    { 0, CHECK_ENEMY_NUM, 113, 9, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 0, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 255000, 81001, 81001 }, // 샘상체
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 269000, 81001, 81001 }, // 카엘 , pm도 별로 안멀게 해야한다. 원거리 제한 15
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 252000, 81001, 81001 }, // 사비오 하체 , pm도 별로 안멀게 해야한다. 원거리
    // 제한
    // 15
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 281000, 81001, 81001 }, // 사비오 데미지??
    { 0, EN_AI_F_ATT, 2, -1, 1, 114, 283000, 81001, 81001 }, // pm 데미지
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 271000, 93001, 93001 }, // 사비오 데미지??
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 270000, 81001, 81001 }, // pm 데미지
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 284000, 93001, 93001 }, // 사비오 데미지??
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 285000, 81001, 81001 }, // pm 데미지
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 0, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 115, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 255000, 93001, 93001 }, // 사비오 상체
    { 0, EN_AI_F_ATT, 3, -1, 1, 110, 270000, 81001, 81001 }, // 카엘 , 사비오 데미지
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 285000, 81001, 81001 }, // 사비
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 245000, 81001, 81001 }, // 샘
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 115, 252000, 81001, 81001 }, // 사비오 하체 , pm도 별로 안멀게 해야한다. 원거리
    { 0, EN_AI_F_ATT, 3, -1, 1, 115, 269000, 93001, 93001 }, // 사비오 데미지,
    { 0, EN_AI_F_ATT, 1, -1, 1, 115, 281000, 81001, 81001 }, // 사비오 데미지??
    { 0, EN_AI_F_ATT, 2, -1, 1, 115, 283000, 81001, 81001 }, // pm 데미지
    { 1, 0, 1, 0, -1, 0, 0 } };


  /**
   * Map 110 issues three advances before any attack. They carry slot 0 values 40, 34 and 0, name
   * zones 110, 115 and 114, and put 0 in slot 6. Twelve waves follow, each opened by a row with 62
   * in slot 0, and every attack row targets zone 113. No CHECK_ENEMY_NUM appears, so progress here
   * depends only on the rows' order and slot 0 values. The four wave shapes repeat three times. In
   * slot 6, the higher digits repeat with the shape, while the low three digits are shared within
   * a wave and rise 005, 010, 015, 020, 030 and so on up to 140. EN_AI_F_ATT_RP rows use the
   * 170001 pair instead of 31001. A TROOPS_GO_FORWARD 15 row sits after the third wave.
   */
  public static int[][] EN_AI_ACTION_DC_110 = {
    // Map 110 : Sikwood

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 40, TROOPS_GO_FORWARD, 110, -1, 1, -1, 0 },
    { 34, TROOPS_GO_FORWARD, 115, -1, 1, -1, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, 0 },

    // 정면에서 3명 직접공격
    { 62, EN_AI_F_ATT_RP, 1, -1, 1, 113, 78005, 170001, 170001 }, // 샘 위에서부터 떨어져서 좌측에 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 16005, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 48005, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 66005, 31001, 31001 },

    { 62, EN_AI_F_ATT, 1, -1, 1, 113, 296010, 31001, 31001 },// 좌측에 있는 애 부배,카엘,사비오 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 106010, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 289010, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 282010, 31001, 31001 },

    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 106015, 31001, 31001 }, // 우측에 있는 애 사비오 세명 온다.
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 48015, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 295015, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 263015, 31001, 31001 },

    { 0, TROOPS_GO_FORWARD, 15, -1, 1, -1, 0 },

    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 289020, 31001, 31001 }, // pm,사비오 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 16020, 31001, 31001 },
    { 0, EN_AI_F_ATT_RP, 1, -1, 1, 113, 78020, 170001, 170001 }, // 샘 위에서부터 떨어져서 좌측에 온다.
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 282020, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 272020, 31001, 31001 },

    { 62, EN_AI_F_ATT_RP, 1, -1, 1, 113, 78030, 170001, 170001 }, // 샘 위에서부터 떨어져서 좌측에 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 16030, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 48030, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 66030, 31001, 31001 },

    { 62, EN_AI_F_ATT, 1, -1, 1, 113, 296040, 31001, 31001 },// 좌측에 있는 애 부배,카엘,사비오 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 106040, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 289040, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 282040, 31001, 31001 },

    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 106050, 31001, 31001 },// 우측에 있는 애 사비오 세명 온다.
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 48050, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 295050, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 263050, 31001, 31001 },

    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 289060, 31001, 31001 }, // pm,사비오 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 16060, 31001, 31001 },
    { 0, EN_AI_F_ATT_RP, 1, -1, 1, 113, 78060, 170001, 170001 }, // 샘 위에서부터 떨어져서 좌측에 온다.
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 282060, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 272060, 31001, 31001 },

    { 62, EN_AI_F_ATT_RP, 1, -1, 1, 113, 78080, 170001, 170001 }, // 샘 위에서부터 떨어져서 좌측에 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 16080, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 48080, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 66080, 31001, 31001 },

    { 62, EN_AI_F_ATT, 1, -1, 1, 113, 296100, 31001, 31001 },// 좌측에 있는 애 부배,카엘,사비오 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 106100, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 289100, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 282100, 31001, 31001 },

    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 106120, 31001, 31001 },// 우측에 있는 애 사비오 세명 온다.
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 48120, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 295120, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 263120, 31001, 31001 },

    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 289140, 31001, 31001 }, // pm,사비오 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 16140, 31001, 31001 },
    { 0, EN_AI_F_ATT_RP, 1, -1, 1, 113, 78140, 170001, 170001 }, // 샘 위에서부터 떨어져서 좌측에 온다.
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 282140, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 272140, 31001, 31001 },
    { 1, 0, 1, 0, -1, 0, 0 }
  };
  /**
   * Map 111 reuses Map 110's skeleton. It has the 40, 34 and 0 advances to 110, 115 and 114,
   * twelve waves led by 62 in slot 0, all aimed at zone 113, a TROOPS_GO_FORWARD 15 row after the
   * third wave, and no CHECK_ENEMY_NUM. Every attack row here is EN_AI_F_ATT with the 31001 pair.
   * The four wave shapes have four, four, three and five rows. Slot 6 again keeps the shape's
   * higher digits and changes only the low three digits per wave, for example 255005, then 255030,
   * then 255080.
   */
  public static int[][] EN_AI_ACTION_DC_111 = {
    // Map 111 : Infested Fort

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 40, TROOPS_GO_FORWARD, 110, -1, 1, -1, 0 },
    { 34, TROOPS_GO_FORWARD, 115, -1, 1, -1, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 1, -1, 0 },
    { 62, EN_AI_F_ATT, 1, -1, 1, 113, 255005, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 269005, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 270005, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 285005, 31001, 31001 },
    { 62, EN_AI_F_ATT, 2, -1, 1, 113, 269010, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 270010, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 271010, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 284010, 31001, 31001 },
    { 62, EN_AI_F_ATT, 2, -1, 1, 113, 255015, 31001, 31001 },
    { 0, EN_AI_F_ATT, 4, -1, 1, 113, 271015, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 283015, 31001, 31001 },
    { 0, TROOPS_GO_FORWARD, 15, -1, 1, -1, 0 },
    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 271020, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 269020, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 262020, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 283020, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 285020, 31001, 31001 },
    { 62, EN_AI_F_ATT, 1, -1, 1, 113, 255030, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 269030, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 270030, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 285030, 31001, 31001 },
    { 62, EN_AI_F_ATT, 2, -1, 1, 113, 269040, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 270040, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 271040, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 284040, 31001, 31001 },
    { 62, EN_AI_F_ATT, 2, -1, 1, 113, 255050, 31001, 31001 },
    { 0, EN_AI_F_ATT, 4, -1, 1, 113, 271050, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 283050, 31001, 31001 },
    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 271060, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 269060, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 262060, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 283060, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 285060, 31001, 31001 },
    { 62, EN_AI_F_ATT, 1, -1, 1, 113, 255080, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 269080, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 270080, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 285080, 31001, 31001 },
    { 62, EN_AI_F_ATT, 2, -1, 1, 113, 269100, 31001, 31001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 113, 270100, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 271100, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 284100, 31001, 31001 },
    { 62, EN_AI_F_ATT, 2, -1, 1, 113, 255120, 31001, 31001 },
    { 0, EN_AI_F_ATT, 4, -1, 1, 113, 271120, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 283120, 31001, 31001 },
    { 62, EN_AI_F_ATT, 3, -1, 1, 113, 271140, 31001, 31001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 113, 269140, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 262140, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 283140, 31001, 31001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 113, 285140, 31001, 31001 },
    { 1, 0, 1, 0, -1, 0, 0 }
  };
  /**
   * Map 112 starts with SP_CART_D and advances to 112, checking it with 0 before the first attack.
   * After advancing to 113, four rows go to zone 110, and the check on 113 uses 6. A single row
   * follows with 10 in slot 2 and 2000 in slot 6. Zone 110 is then checked with 0 both before and
   * after the 114 advance. Zone 115 is checked with 0 right after its advance, ahead of the last
   * four rows, which target zone 110.
   */
  public static int[][] EN_AI_ACTION_DC_112 = {
    // Map 112: Regan

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, SPECIAL_OPTION, SP_CART_D, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 112, -1, 0, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 112, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 0, -1, -1 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 255000, 81001, 81001 }, // 좌측 샘,사비오, pm온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 270000, 93001, 93001 }, // 사비오 상체
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 78000, 81001, 81001 }, // 사비
    { 0, EN_AI_F_ATT, 3, -1, 1, 110, 21000, 93001, 93001 }, // 사비오하체, 카벨
    { 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 10, -1, 1, 110, 2000, 93001, 93001 }, // 생존비
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 0, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 59000, 81001, 81001 }, // 우측 하체, 베드로, pm
    { 0, EN_AI_F_ATT, 2, -1, 1, 114, 296000, 81001, 81001 }, // pm
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 270000, 93001, 93001 }, // 사비오 상체
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 146000, 81001, 81001 }, // 샘
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 0, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 115, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 255000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 269000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 262000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 295000, 93001, 93001 },
    { 1, 0, 1, 0, -1, 0, 0 },
  };
  /**
   * Map 113 mirrors Map 112's frame: SP_CART_D, an advance to 112 and a check at 0 before the
   * first attack. Zone 113's advance is followed by five rows sent to zone 110 and a check on 110
   * with 0. Zone 114 gets five rows and a check with 0. After the 115 advance and its check with
   * 0, the longest block, seven rows, goes back to zone 110 just before the closing row.
   */
  public static int[][] EN_AI_ACTION_DC_113 = {
    // Map 113: Mission

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, SPECIAL_OPTION, SP_CART_D, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 112, -1, 0, -1, -1 },

    { 0, CHECK_ENEMY_NUM, 112, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 113, -1, 0, -1, -1 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 259000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 260000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 296000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 270000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 243000, 93001, 93001 },
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, -1, 0, -1, -1 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 114, 255000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 114, 270000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 281000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 262000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 114, 295000, 81001, 81001 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, -1, 0, -1, -1 },
    { 0, CHECK_ENEMY_NUM, 115, 0, 0, 0, 0 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 59000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 260000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 259000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 49000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 281000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 245000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 295000, 93001, 93001 },
    { 1, 0, 1, 0, -1, 0, 0 }, };
  /**
   * From Map 114 on, TROOPS_GO_FORWARD rows carry 0 in slot 3 and 1 in slot 6, and CHECK_ENEMY_NUM
   * rows put -1 in slot 6. Here the 114 advance is followed at once by a second TROOPS_GO_FORWARD
   * naming 13. Zone 115 is checked with 5 right after its advance, before any attack. The next
   * five rows target zone 112 and are checked with 2. The last two rows go to zone 115.
   */
  public static int[][] EN_AI_ACTION_DC_114 = {
    // Map 114: Beneath Bellenden Temple 2

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 84000, 81001, 81001 }, // 좌측 부배 온다.
    { 0, EN_AI_F_ATT, 3, -1, 1, 110, 80000, 93001, 93001 }, // 좌측 E1 온다.
    { 0, EN_AI_F_ATT, 2, -1, 1, 110, 234000, 93001, 93001 }, // 중앙 부배 온다
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 257000, 81001, 81001 }, // 중앙 샘, 데미지딜러
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, TROOPS_GO_FORWARD, 13, 0, 1, -1, 1 },
    { 0, EN_AI_F_ATT, 4, -1, 1, 110, 210000, 81001, 81001 }, // 우측 해골
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 3000, 81001, 81001 }, // 데미지딜러
    { 0, EN_AI_F_ATT, 4, -1, 1, 110, 215000, 81001, 81001 }, // 부배 온다.
    { 0, EN_AI_F_ATT, 3, -1, 1, 110, 100000, 81001, 81001 }, // easy fight
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, -1 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 115, 5, 0, 0, -1 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 112, 5000, 81001, 81001 }, // 옥션들어옴
    { 0, EN_AI_F_ATT, 3, -1, 1, 112, 234000, 81001, 81001 }, // 카엘
    { 0, EN_AI_F_ATT, 4, -1, 1, 112, 80000, 93001, 93001 }, // 데미지
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 286000, 93001, 93001 }, // 솔자
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 244000, 93001, 93001 }, // pm
    { 0, CHECK_ENEMY_NUM, 112, 2, 0, 0, -1 },
    { 0, EN_AI_F_ATT, 6, -1, 1, 115, 210000, 81001, 81001 }, // 부배
    { 0, EN_AI_F_ATT, 2, -1, 1, 115, 3000, 81001, 81001 }, // 데미지
    { 1, 0, 1, 0, -1, 0, 0 }





  };

  /**
   * Map 115 opens its attacks before any advance: four rows into zone 112 come first. Only after
   * them do TROOPS_GO_FORWARD 112, a TROOPS_GO_FORWARD 13 row and the 113 advance appear, the last
   * with 16 in slot 0. After checking 113 with 0, it advances to 114 and sends five rows to zone
   * 110, guarded by a check on 110 with 0. The final four rows follow the 115 advance.
   */
  public static int[][] EN_AI_ACTION_DC_115 = {
    // Map 115: Beneath Bellenden Temple 3

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, EN_AI_F_ATT, 5, -1, 1, 112, 210000, 81001, 81001 }, // 좌측 피츠
    { 0, EN_AI_F_ATT, 3, -1, 1, 112, 100000, 93001, 93001 }, // 좌측 E1
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 3000, 93001, 93001 }, // 좌측 데미지딜러
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 258000, 81001, 81001 },
    { 0, TROOPS_GO_FORWARD, 112, 0, 1, -1, 1 },
    { 0, TROOPS_GO_FORWARD, 13, 0, 1, -1, 1 },
    { 16, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 253000, 81001, 81001 }, // 좌측 데미지
    { 0, EN_AI_F_ATT, 3, -1, 1, 110, 215000, 81001, 81001 }, // 좌측 부배
    { 0, EN_AI_F_ATT, 3, -1, 1, 110, 100000, 81001, 81001 }, // 좌측 easy fight
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 244000, 81001, 81001 }, // 좌측 솔자
    { 0, EN_AI_F_ATT, 1, -1, 1, 110, 258000, 81001, 81001 }, // 중앙 데미지
    { 0, CHECK_ENEMY_NUM, 110, 0, 0, 0, -1 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, EN_AI_F_ATT, 5, -1, 1, 115, 210000, 81001, 81001 }, // 좌측 알버트
    { 0, EN_AI_F_ATT, 2, -1, 1, 115, 100000, 81001, 81001 }, // 좌측 easy fight
    { 0, EN_AI_F_ATT, 2, -1, 1, 115, 3000, 93001, 93001 }, // 좌측 count
    { 0, EN_AI_F_ATT, 1, -1, 1, 115, 302000, 93001, 93001 }, // 좌측 count
    { 1, 0, 1, 0, -1, 0, 0 }





  };
  /**
   * Map 116 repeats Map 115's opening: six attack rows into zone 112, then advances to 112, to 13
   * and, with 16 in slot 0, to 113. After the check on 113 with 0, five rows target zone 114,
   * although this script has no TROOPS_GO_FORWARD 114 row. The check on 114 carries 9. The 115
   * advance precedes seven rows, the first of which has 16 in slot 0.
   */
  public static int[][] EN_AI_ACTION_DC_116 = {
    // Map 116: Beneath Bellenden Temple 4

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, EN_AI_F_ATT, 3, -1, 1, 112, 210000, 81001, 81001 }, // 좌측 부배
    { 0, EN_AI_F_ATT, 2, -1, 1, 112, 215000, 81001, 81001 }, // 좌측 E1
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 254000, 93001, 93001 }, // 좌측 솔자
    { 0, EN_AI_F_ATT, 2, -1, 1, 112, 249000, 93001, 93001 }, // 좌측 부배
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 3000, 93001, 93001 }, // 좌측 count
    { 0, EN_AI_F_ATT, 1, -1, 1, 112, 258000, 81001, 81001 }, // 좌측 솔자
    { 0, TROOPS_GO_FORWARD, 112, 0, 1, -1, 1 },
    { 0, TROOPS_GO_FORWARD, 13, 0, 1, -1, 1 },
    { 16, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 253000, 81001, 81001 }, // 좌측 데미지
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 215000, 81001, 81001 }, // 좌측 부배
    { 0, EN_AI_F_ATT, 3, -1, 1, 114, 100000, 81001, 81001 }, // 좌측 easy fight
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 3000, 81001, 81001 }, // 좌측 count
    { 0, EN_AI_F_ATT, 1, -1, 1, 114, 244000, 81001, 81001 }, // 좌측 솔자
    { 0, CHECK_ENEMY_NUM, 114, 9, 0, 0, -1 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 16, EN_AI_F_ATT, 1, -1, 1, 115, 254000, 81001, 81001 }, // 좌측 저격
    { 0, EN_AI_F_ATT, 1, -1, 1, 115, 265000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 2, -1, 1, 115, 249000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 115, 235000, 93001, 93001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 115, 215000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 3, -1, 1, 115, 100000, 81001, 81001 },
    { 0, EN_AI_F_ATT, 1, -1, 1, 115, 302000, 93001, 93001 },
    { 1, 0, 1, 0, -1, 0, 0 }





  };

  /**
   * An empty script: its length is 0, so a reader that loops over rows does nothing. Indexing row
   * 0 throws ArrayIndexOutOfBoundsException. It has neither the five opening rows nor the closing
   * row that the other scripts share, so code that relies on either finds nothing here.
   */
  public static int[][] EN_AI_ACTION_DC_117 = {// Map 117: Beneath Bellenden Temple 스킬 테스트

  };


  /**
   * Another zero-length script. Any reader must handle it in the same way as Map 117: the loop
   * over rows runs zero times, and direct access to row 0 throws.
   */
  public static int[][] EN_AI_ACTION_DC_118 = {// Map 118: test test

  };


  /**
   * Also zero-length. It sits at index 19 of EN_AI_ACTION_ALL_A, so that array holds three empty
   * scripts in a row, at indices 17, 18 and 19.
   */
  public static int[][] EN_AI_ACTION_DC_119 = {// Map 119: test test

  };

  /**
   * Map 120 gives every attack row 100 in slot 9 and the 48000 pair in slots 7 and 8. Five rows
   * into zone 113 come before the 113 advance. The check that follows names zone 114 with 8, even
   * though no 114 advance has appeared yet. There is none in this script. Five rows for 114 and a
   * check with 0 lead to the 115 advance and the closing row.
   */
  public static int[][] EN_AI_ACTION_DC_120 = {
    // Map 120: 부배 저격 실험용

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 289000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 106000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 263000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 272000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 282000, 48000, 48000, 100, 0 },
    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 8, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 255000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 269000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 270000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 262000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 283000, 48000, 48000, 100, 0 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 1, 0, 1, 0, -1, 0, 0 } };
  /**
   * Map 121 clears zones 113, 114 and 115 in turn with advance and check pairs (114 with 11, then
   * 114 with 0 and 115 with 0) before any attack row. A middle block then uses opposite values to
   * the opening: LEADERSHIP -1, BATTLE_TIME 0 and SN_DARK_BG -1/0. This block also has two
   * HOLD_TROOPS rows, SP_CHANGE_MAP and a camera move to the enemy base, and it adds four rows to
   * zone 115. MOVE_CAMERA_TO_HERO, SN_DARK_BG 0/-1, LEADERSHIP 1 and BATTLE_TIME 1 then restore
   * the opening values. Editing either half of this bracket without the other leaves those
   * settings changed.
   */
  public static int[][] EN_AI_ACTION_DC_121 = {
    // Map 121: 기요 스테이지

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 11, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 115, 0, 0, 0, 0 },
    { 0, LEADERSHIP, -1, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 0, -1, EN_AI_RALLY, 0, 0 },
    { 0, SN_DARK_BG, -1, 0, 0, 0, 0 },
    { 0, HOLD_TROOPS, 0, 16, -1, -1, 0 },
    { 0, HOLD_TROOPS, 0, 10, -1, -1, 0 },
    { 0, SPECIAL_OPTION, SP_CHANGE_MAP, 0, 0, 0, 0 },
    { 0, MOVE_CAMERA_TO_ENEMYBASE, 0, 700, -1, -1, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 267000, 48000, 48000, 100, 200 }, // 샘
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 290000, 48000, 48000, 100, 200 }, // 피츠
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 119000, 48000, 48000, 100, 200 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 290000, 48000, 48000, 100, 200 }, // 피츠
    { 0, MOVE_CAMERA_TO_HERO, 0, 0, 0, 0, 0 },
    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, LEADERSHIP, 1, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 255000, 48000, 48000, 100, 200 }, // 앤
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 269000, 48000, 48000, 100, 200 }, // 앤
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 245000, 48000, 48000, 100, 200 }, // 샘
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 278000, 48000, 48000, 100, 200 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 72000, 48000, 48000, 100, 200 }, // 피츠
    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 122 begins with three eight-slot CHANGE_SHAPE rows, one per zone 113, 114 and 115. Their
   * slot 3 values are 298, 177 and 298, and they share 10000, 1100 and 100 in the last three
   * slots. Five rows into 113 come before its advance. The rows for 195000 and 231000 each appear
   * twice in the 115 block. After the 115 advance and a check with 6, the last four rows carry 200
   * in slot 10 instead of 0.
   */
  public static int[][] EN_AI_ACTION_DC_122 = {// 미라클 필드

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 298, 0, 10000, 1100, 100 }, // 체인지 좌측
    { 0, CHANGE_SHAPE, 114, 177, 0, 10000, 1100, 100 }, // 체인지 중앙
    { 0, CHANGE_SHAPE, 115, 298, 0, 10000, 1100, 100 }, // 체인지 우측
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 33000, 48000, 48000, 100, 0 }, // 좌측 카엘
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 41000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 40000, 48000, 48000, 100, 0 }, // 좌측 지지
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 28000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 225000, 48000, 48000, 100, 0 }, // 피츠
    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 195000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 231000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 195000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 231000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 115, 6, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 41000, 48000, 48000, 100, 200 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 124000, 48000, 48000, 100, 200 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 177000, 48000, 48000, 100, 200 }, // 용병
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 198000, 48000, 48000, 100, 200 }, // 뱅즈
    { 1, 0, 1, 0, -1, 0, 0 },

  };
  /**
   * Map 123 reshapes zones 113, 114 and 115 with slot 3 values 71, 71 and 302 before its first
   * attacks. Zone 113 gets five rows, then its advance and a check with 0. Zone 114 is advanced
   * into and checked with 11 before its four rows arrive, and then it is checked again with 0. The
   * five rows after the 115 advance end the script with no closing check.
   */
  public static int[][] EN_AI_ACTION_DC_123 = {
    // Map 123: 스탯절삭기 실험용

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, CHANGE_SHAPE, 113, 71, 0, 10000, 1100, 100 }, // 체인지 좌측
    { 0, CHANGE_SHAPE, 114, 71, 0, 10000, 1100, 100 }, // 체인지 중앙
    { 0, CHANGE_SHAPE, 115, 302, 0, 10000, 1100, 100 }, // 체인지 우측
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 218000, 48000, 48000, 100, 0 }, // 용병
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 215000, 48000, 48000, 100, 0 }, // 용병
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 302000, 48000, 48000, 100, 0 }, // 용병

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 3000, 48000, 48000, 100, 0 }, // 아맥
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 100000, 48000, 48000, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 11, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 88000, 48000, 48000, 100, 0 }, // 아맥

    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 213000, 48000, 48000, 100, 0 }, // 애니
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 71000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 6, -1, 1, 114, 100000, 48000, 48000, 100, 0 }, // 애니

    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 251000, 48000, 48000, 100, 0 }, // 컬추
    { 0, RN_AI_F_ATT, 4, -1, 1, 115, 210000, 48000, 48000, 100, 0 }, // 팀

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 3000, 48000, 48000, 100, 0 }, // 아맥

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 214000, 48000, 48000, 100, 0 }, // 에노
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 100000, 48000, 48000, 100, 0 }, // 애니

    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 124 has four CHANGE_SHAPE rows. Two of them name zone 115, with 54 and 71, and all four
   * put 150 in slot 7 instead of 100. The attack rows carry 150 in slot 10, except the first row
   * for zone 114, which carries 200. Zone 114 is checked with 10 before its four rows. The script
   * ends right after the 115 advance, with no attack rows for that zone.
   */
  public static int[][] EN_AI_ACTION_DC_124 = {
    // Map 124: 스탯절삭기 실험용2

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, CHANGE_SHAPE, 113, 54, 0, 10000, 1100, 150 }, // 체인지 좌측 에노
    { 0, CHANGE_SHAPE, 114, 302, 0, 10000, 1100, 150 }, // 체인지 중앙 용병
    { 0, CHANGE_SHAPE, 115, 54, 0, 10000, 1100, 150 },
    { 0, CHANGE_SHAPE, 115, 71, 0, 10000, 1100, 150 },

    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 210000, 48000, 48000, 100, 150 }, // 컬추
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 3000, 48000, 48000, 100, 150 }, // 아맥 3000
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 215000, 48000, 48000, 100, 150 }, // 애니추
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 71000, 48000, 48000, 100, 150 }, // pm추

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 100000, 48000, 48000, 100, 150 }, // 애니추

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 10, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 4, -1, 1, 114, 218000, 48000, 48000, 100, 200 }, // 팀
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 248000, 48000, 48000, 100, 150 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 264000, 48000, 48000, 100, 150 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 214000, 48000, 48000, 100, 150 },


    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 1, 0, 1, 0, -1, 0, 0 } };
  /**
   * Map 125 reshapes zones 114 and 115, then advances into each with 6 in slot 0 and checks each
   * with 0. It then runs the same LEADERSHIP, BATTLE_TIME and SN_DARK_BG bracket as Map 121,
   * including SP_CHANGE_MAP and the camera moves, with four rows into zone 113 inside it. After
   * the bracket closes, five rows hit 113, the first with 6 in slot 0. A check on 113 with 9
   * precedes six final rows aimed at zone 112.
   */
  public static int[][] EN_AI_ACTION_DC_125 = {
    // Map 125: 스탯절삭기 실험용3

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },
    { 0, CHANGE_SHAPE, 114, 54, 0, 10000, 1100, 100 }, // 체인지 중앙 에노
    { 0, CHANGE_SHAPE, 115, 302, 0, 10000, 1100, 100 }, // 체인지 우측 용병 300

    { 6, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, 0 },
    { 6, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 115, 0, 0, 0, 0 },
    { 0, LEADERSHIP, -1, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 0, -1, EN_AI_RALLY, 0, 0 },
    { 0, SN_DARK_BG, -1, 0, 0, 0, 0 },
    { 0, HOLD_TROOPS, 0, 16, -1, -1, 0 },
    { 0, HOLD_TROOPS, 0, 10, -1, -1, 0 },
    { 0, SPECIAL_OPTION, SP_CHANGE_MAP, 0, 0, 0, 0 },
    { 0, MOVE_CAMERA_TO_ENEMYBASE, 0, 700, -1, -1, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 54000, 48000, 48000, 100, 200 }, // 에노
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 71000, 48000, 48000, 100, 200 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 88000, 48000, 48000, 100, 200 }, // 아맥

    { 0, RN_AI_F_ATT, 4, -1, 1, 113, 264000, 48000, 48000, 100, 200 },
    { 0, MOVE_CAMERA_TO_HERO, 0, 0, 0, 0, 0 },
    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, LEADERSHIP, 1, 0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },


    { 6, RN_AI_F_ATT, 1, -1, 1, 113, 202000, 48000, 48000, 100, 200 }, // 파콘
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 218000, 48000, 48000, 100, 200 }, // 팀
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 248000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 215000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 100000, 48000, 48000, 100, 200 },

    { 0, CHECK_ENEMY_NUM, 113, 9, 0, 0, 0 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 203000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 208000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 112, 246000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 112, 145000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 302000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 3000, 48000, 48000, 100, 200 }, // 아맥

    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 126 has five CHANGE_SHAPE rows: two on 113, one on 114 and two on 115. Only zone 113 gets
   * attack rows before its advance. Zones 113, 114 and 115 are then advanced into and checked back
   * to back with 0, 6 and 10. The script ends with six rows aimed at zone 110, which no row in
   * this script advances into.
   */
  public static int[][] EN_AI_ACTION_DC_126 = {
    // Map 126: 스탯절삭기 실험용 4

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 146, 0, 10000, 1100, 100 }, // 체인지 좌측
    { 0, CHANGE_SHAPE, 113, 183, 0, 10000, 1100, 100 }, // 체인지 좌측 로이 300
    { 0, CHANGE_SHAPE, 114, 243, 0, 10000, 1100, 100 }, // 체인지 중앙 파이너리 200
    { 0, CHANGE_SHAPE, 115, 183, 0, 10000, 1100, 100 }, // 체인지 우측 로이 300
    { 0, CHANGE_SHAPE, 115, 262, 0, 10000, 1100, 100 }, // 체인지 우측 피스콜 330

    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 106000, 48000, 48000, 100, 0 }, // 팀
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 282000, 48000, 48000, 100, 0 }, // 사비
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 296000, 48000, 48000, 100, 0 }, // 부배
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 295000, 48000, 48000, 100, 0 }, // 사비
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 262000, 48000, 48000, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 6, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 115, 10, 0, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 110, 86000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 110, 94000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 110, 32000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 110, 93000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 110, 243000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 110, 295000, 48000, 48000, 100, 0 },


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 127 reshapes each of the three zones once, with 183, 243 and 281 in slot 3. It sends five
   * rows into 113 before the advance there and checks with 0. It advances to 114, then sends six
   * rows and checks them with 8. Like Map 124, it closes right after the 115 advance without
   * attack rows for zone 115.
   */
  public static int[][] EN_AI_ACTION_DC_127 = {
    // Map 127: 스탯절삭기 실험용 5

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 183, 0, 10000, 1100, 100 }, // 체인지 좌측 로이 300
    { 0, CHANGE_SHAPE, 114, 243, 0, 10000, 1100, 100 }, // 체인지 중앙 파이너리 200
    { 0, CHANGE_SHAPE, 115, 281, 0, 10000, 1100, 100 }, // 체인지 우측 피츠 파프

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 296000, 48000, 48000, 100, 0 }, // 부배
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 106000, 48000, 48000, 100, 0 }, // 팀
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 282000, 48000, 48000, 100, 0 }, // 사비
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 281000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 32000, 48000, 48000, 100, 0 }, // 아맥

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 86000, 48000, 48000, 100, 0 }, // 아맥
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 32000, 48000, 48000, 100, 0 }, // 샘
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 269000, 48000, 48000, 100, 0 }, // 팀
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 255000, 48000, 48000, 100, 0 }, // SIT
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 146000, 48000, 48000, 100, 0 }, // 샘
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 295000, 48000, 48000, 100, 0 }, // 커벨

    { 0, CHECK_ENEMY_NUM, 114, 8, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 1, 0, 1, 0, -1, 0, 0 } };

  /**
   * Map 128 reshapes 113 and 114 once each and 115 twice, with 197 and 109 in slot 3. It advances
   * to 113 and then sends five rows into zone 114 before that zone's advance. The check for that
   * stage names 113 with 8. The pattern repeats one zone later: five rows into 115, a check on 114
   * with 5, then the 115 advance and the closing row.
   */
  public static int[][] EN_AI_ACTION_DC_128 = {// 폴머 맵

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 197, 0, 10000, 1100, 100 }, // 저격수
    { 0, CHANGE_SHAPE, 114, 109, 0, 10000, 1100, 100 }, // 레이나
    { 0, CHANGE_SHAPE, 115, 197, 0, 10000, 1100, 100 }, // 저격수
    { 0, CHANGE_SHAPE, 115, 109, 0, 10000, 1100, 100 }, // 레이나
    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 53000, 48000, 48000, 100, 0 }, // 파츠
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 119000, 48000, 48000, 100, 0 }, // 파츠
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 140000, 48000, 48000, 100, 0 }, // 좌측 지지
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 282000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 263000, 48000, 48000, 100, 0 }, // 피츠
    { 0, CHECK_ENEMY_NUM, 113, 8, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 296000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 267000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 234000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 295000, 48000, 48000, 100, 0 }, // 좌측 데미지
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 146000, 48000, 48000, 100, 0 },
    { 0, CHECK_ENEMY_NUM, 114, 5, 0, 0, 0 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },
    { 1, 0, 1, 0, -1, 0, 0 } };

  /**
   * Map 129 advances once, to zone 110, in the older -1 style. Every attack row then targets zone
   * 113, and no other TROOPS_GO_FORWARD follows. Groups are opened by slot 0 values of 16 or 6.
   * Checks on 113 carry 6, 7 and 5. It has two SPECIAL_OPTION SP_CHANGE_MAP rows: the first passes
   * 0 and 0, and the second passes 99999 and 9. Some rows use the 66000 pair instead of 48000.
   * Slot 9 takes 0, 50 or 100, and slot 10 takes 0, 100, 150 or 200.
   */
  public static int[][] EN_AI_ACTION_DC_129 = {
    // Map 129: melbourne

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 110, -1, 1, -1, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 290000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 267000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 245000, 66000, 66000, 0, 0 }, // 피츠
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 216000, 48000, 48000, 0, 0 }, // 카엘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 72000, 48000, 48000, 100, 100 }, // 샘
    { 0, SPECIAL_OPTION, SP_CHANGE_MAP, 0, 0, 0, 0 },
    { 16, RN_AI_F_ATT, 2, -1, 1, 113, 267000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 119000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 245000, 66000, 66000, 0, 0 }, // 도미
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 216000, 48000, 48000, 0, 0 }, // 카엘
    { 16, RN_AI_F_ATT, 2, -1, 1, 113, 119000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 290000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 245000, 66000, 66000, 0, 0 }, // 도미
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 216000, 48000, 48000, 0, 0 }, // 카엘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 177000, 48000, 48000, 100, 100 },
    { 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, -1 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 210000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 218000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 71000, 66000, 66000, 0, 0 },// 플로팅자폭
    { 16, RN_AI_F_ATT, 3, -1, 1, 113, 218000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 88000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 71000, 66000, 66000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 54000, 66000, 66000, 100, 100 },
    { 16, RN_AI_F_ATT, 2, -1, 1, 113, 88000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 4, -1, 1, 113, 210000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 214000, 48000, 48000, 0, 0 },
    { 0, SPECIAL_OPTION, SP_CHANGE_MAP, 99999, 9, 0, 0 },
    { 16, RN_AI_F_ATT, 2, -1, 1, 113, 88000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 210000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 218000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 214000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 302000, 48000, 48000, 100, 100 },
    { 0, CHECK_ENEMY_NUM, 113, 7, 0, 0, -1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 106000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 183000, 48000, 48000, 100, 100 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 140000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 281000, 48000, 48000, 0, 0 },
    { 16, RN_AI_F_ATT, 2, -1, 1, 113, 234000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 197000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 109000, 48000, 48000, 100, 100 },
    { 16, RN_AI_F_ATT, 1, -1, 1, 113, 183000, 48000, 48000, 100, 100 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 234000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 243000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 281000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 109000, 48000, 48000, 100, 100 },
    { 0, CHECK_ENEMY_NUM, 113, 5, 0, 0, -1 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 183000, 48000, 48000, 100, 200 },// 쿠룽
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 88000, 48000, 48000, 0, 200 },// smi
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 177000, 48000, 48000, 100, 150 },// laurel
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 72000, 48000, 48000, 100, 150 },// 샘
    { 6, RN_AI_F_ATT, 1, -1, 1, 113, 71000, 66000, 66000, 100, 150 },// 카엘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 54000, 66000, 66000, 50, 150 },// 플로팅
    { 6, RN_AI_F_ATT, 1, -1, 1, 113, 302000, 48000, 48000, 100, 150 },// 마틸다
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 109000, 48000, 48000, 50, 150 },// 피츠
    { 1, 0, 1, 0, -1, 0, 0 }

  };

  /**
   * Map 130 reshapes zone 113 four times. Only the first row carries 100000 in slot 5, and the
   * other three carry 0. After the 113 advance and four rows, it checks with 4, then advances to
   * 114 and checks with 7 without sending any rows there. The last three rows follow the 115
   * advance, led by 12 in slot 0.
   */
  public static int[][] EN_AI_ACTION_DC_130 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },


    { 0, CHANGE_SHAPE, 113, 87, 0, 100000, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 301, 0, 0, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 140, 0, 0, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 248, 0, 0, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },

    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 96000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 53000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 0, 0 }, // 피츠

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 291000, 48000, 48000, 50, 0 }, // 피츠

    { 0, CHECK_ENEMY_NUM, 113, 4, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },

    { 0, CHECK_ENEMY_NUM, 114, 7, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },

    { 12, RN_AI_F_ATT, 3, -1, 1, 115, 96000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 7000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 291000, 48000, 48000, 50, 0 }, // 피츠

    { 1, 0, 1, 0, -1, 0, 0 }

  };

  /**
   * Map 131 follows Map 130's frame with three CHANGE_SHAPE rows on 113. The second and third
   * carry 30000 in slot 5 rather than 0. Zone 114 gets four attack rows of its own and is checked
   * with 0. The four rows after the 115 advance again open with 12 in slot 0. In the 114 block,
   * slot 10 rises from 0 to 50 to 100.
   */
  public static int[][] EN_AI_ACTION_DC_131 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },


    { 0, CHANGE_SHAPE, 113, 87, 0, 100000, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 301, 0, 30000, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 140, 0, 30000, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },

    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 96000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 53000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 0, 0 }, // 피츠

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 292000, 48000, 48000, 50, 0 }, // 피츠

    { 0, CHECK_ENEMY_NUM, 113, 4, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 53000, 48000, 48000, 0, 0 }, // 파츠
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 140000, 48000, 48000, 0, 50 }, // 파츠
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 298000, 48000, 48000, 0, 100 }, // 파츠
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 72000, 48000, 48000, 50, 100 }, // 파츠

    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },

    { 12, RN_AI_F_ATT, 3, -1, 1, 115, 96000, 48000, 48000, 0, 200 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 17000, 48000, 48000, 100, 0 }, // 루이

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 211000, 48000, 48000, 100, 0 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 281000, 48000, 48000, 0, 0 }, // 피츠


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 132 keeps the Map 131 layout: three CHANGE_SHAPE rows on 113 (87, 299, 204), four rows,
   * then a check with 4. Five rows after the 114 advance are checked with 0. Four closing rows,
   * the first marked 12 in slot 0, follow the 115 advance. In the 114 block, slot 10 reads 0, 0,
   * 50, 100, 100, and the 115 block starts at 200.
   */
  public static int[][] EN_AI_ACTION_DC_132 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 87, 0, 100000, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 299, 0, 30000, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 204, 0, 30000, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 53000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 213000, 48000, 48000, 0, 0 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 291000, 48000, 48000, 50, 0 },

    { 0, CHECK_ENEMY_NUM, 113, 4, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 213000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 53000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 140000, 48000, 48000, 0, 50 }, // 감소
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 204000, 48000, 48000, 50, 100 }, // 증가
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 250000, 48000, 48000, 0, 100 }, // 미니마

    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },

    { 12, RN_AI_F_ATT, 2, -1, 1, 115, 53000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 7000, 48000, 48000, 0, 0 }, // 파콘
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 238000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 291000, 48000, 48000, 50, 0 }, // 피츠


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 133 reshapes zone 113 three times. The second row has 0 in slot 6 where the others have
   * 100. Each zone gets three attack rows. Zones 113 and 114 are each checked with 5 before the
   * next advance. The three rows after the 115 advance begin with 12 in slot 0, and only that
   * first row carries 100 and 200 in slots 9 and 10.
   */
  public static int[][] EN_AI_ACTION_DC_133 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 240, 0, 100000, 100, 0 },
    { 0, CHANGE_SHAPE, 113, 54, 0, 30000, 0, 0 },
    { 0, CHANGE_SHAPE, 113, 245, 0, 30000, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },

    { 0, RN_AI_F_ATT, 4, -1, 1, 113, 210000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 211000, 48000, 48000, 0, 0 }, // 카엘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 281000, 48000, 48000, 0, 0 }, // 피츠

    { 0, CHECK_ENEMY_NUM, 113, 5, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 215000, 48000, 48000, 0, 0 }, // 애니
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 145000, 48000, 48000, 0, 0 }, // 루이
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 196000, 48000, 48000, 0, 0 }, // 포콘

    { 0, CHECK_ENEMY_NUM, 114, 5, 0, 0, -1 },
    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },

    { 12, RN_AI_F_ATT, 1, -1, 1, 115, 240000, 48000, 48000, 100, 200 }, // 뱅즈

    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 215000, 48000, 48000, 0, 0 }, // 애니

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 211000, 48000, 48000, 0, 0 }, // 카엘


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 134 checks zone 113 with 6 right after advancing there. It then sends two rows into zone
   * 114 before that zone's advance and checks 113 again with 0. Zone 114 is checked with 5 as soon
   * as it is entered. The six rows after the 115 advance include the 278000 row twice, once with
   * 100 and once with 0 in slot 9.
   */
  public static int[][] EN_AI_ACTION_DC_134 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 240, 0, 100000, 100, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 4, -1, 1, 114, 210000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 249000, 48000, 48000, 100, 0 },

    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 114, 5, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },

    { 12, RN_AI_F_ATT, 3, -1, 1, 115, 88000, 48000, 48000, 0, 0 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 215000, 48000, 48000, 100, 0 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 215000, 48000, 48000, 0, 0 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 278000, 48000, 48000, 100, 0 }, // 뱅즈

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 278000, 48000, 48000, 0, 0 }, // 뱅즈

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 235000, 48000, 48000, 50, 0 }, // 포콘


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 135 has no CHANGE_SHAPE rows and no advance to 113. It advances to 114 and checks with 0,
   * then advances to 115 and checks with 4. All seven attack rows then target zone 113, which no
   * row in this script advances into.
   */
  public static int[][] EN_AI_ACTION_DC_135 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },

    { 0, CHECK_ENEMY_NUM, 114, 0, 0, 0, -1 },

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },

    { 0, CHECK_ENEMY_NUM, 115, 4, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 246000, 48000, 48000, 100, 0 }, // SMI
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 240000, 48000, 48000, 100, 200 }, // 뱅스
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 215000, 48000, 48000, 100, 0 }, // 애니

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 145000, 48000, 48000, 100, 0 }, // 루이
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 72000, 48000, 48000, 100, 100 }, // PM

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 245000, 48000, 48000, 100, 100 }, // SMI
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 216000, 48000, 48000, 100, 0 }, // 애니


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 136 sends four rows into zone 113 after its advance and checks with 6. The next four rows
   * target zone 114 before its advance, which is then checked with 4. The three rows for 115
   * likewise come before TROOPS_GO_FORWARD 115, which sits just above the closing row.
   */
  public static int[][] EN_AI_ACTION_DC_136 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 }, // 정면

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 203000, 48000, 48000, 100, 0 }, // 파콘
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 234000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 214000, 48000, 48000, 100, 0 }, // 에노

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 301000, 48000, 48000, 100, 0 }, // 증가

    { 0, CHECK_ENEMY_NUM, 113, 6, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 259000, 48000, 48000, 100, 0 }, // 카엘
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 234000, 48000, 48000, 0, 0 }, // 상체
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 106000, 48000, 48000, 0, 0 }, // SMI

    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 295000, 48000, 48000, 100, 0 }, // 옥션

    { 0, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },

    { 0, CHECK_ENEMY_NUM, 114, 4, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 183000, 48000, 48000, 100, 200 }, // 뱅스
    { 0, RN_AI_F_ATT, 3, -1, 1, 115, 290000, 48000, 48000, 100, 0 }, // smi
    { 0, RN_AI_F_ATT, 1, -1, 1, 115, 257000, 48000, 48000, 100, 0 }, // 포콘상?

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 137 reshapes zone 113 once, with 249 in slot 3 and 0 in slot 5, then sends three rows
   * before advancing there. The check on 113 uses 5. Three rows for 114 follow, then a second
   * check on 113 with 0, and the 114 advance with 6 in slot 0. Zone 114 is checked with 4, and
   * three rows for 115 come before the final advance.
   */
  public static int[][] EN_AI_ACTION_DC_137 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, CHANGE_SHAPE, 113, 249, 0, 0, 100, 0 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 203000, 48000, 48000, 0, 200 }, // 체력적은카엘
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 214000, 48000, 48000, 0, 0 }, // 상체
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 301000, 48000, 48000, 0, 0 }, // 에노

    { 0, TROOPS_GO_FORWARD, 113, 0, 1, -1, 1 },
    { 0, CHECK_ENEMY_NUM, 113, 5, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 203000, 48000, 48000, 0, 200 }, // 카엘
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 267000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 249000, 48000, 48000, 100, 0 }, // smi

    { 0, CHECK_ENEMY_NUM, 113, 0, 0, 0, -1 },

    { 6, TROOPS_GO_FORWARD, 114, 0, 1, -1, 1 },

    { 0, CHECK_ENEMY_NUM, 114, 4, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 267000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 214000, 48000, 48000, 0, 0 }, // 상체
    { 0, RN_AI_F_ATT, 2, -1, 1, 115, 197000, 48000, 48000, 0, 0 }, // 에노

    { 0, TROOPS_GO_FORWARD, 115, 0, 1, -1, 1 },


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 138 has no TROOPS_GO_FORWARD rows. It sends six groups of three attack rows, cycling
   * through zones 110, 112, 113, 114, 110 and 112. Each of the first five groups is followed by a
   * CHECK_ENEMY_NUM on its own zone with 3. The sixth group runs straight into the closing row.
   * The rows that open groups often carry 100 and 200 in slots 9 and 10.
   */
  public static int[][] EN_AI_ACTION_DC_138 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 110, 183000, 48000, 48000, 100, 200 }, // 뱅즈
    { 0, RN_AI_F_ATT, 2, -1, 1, 110, 290000, 48000, 48000, 0, 0 }, // smi
    { 0, RN_AI_F_ATT, 3, -1, 1, 110, 234000, 48000, 48000, 0, 0 }, // 상체

    { 0, CHECK_ENEMY_NUM, 110, 3, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 203000, 48000, 48000, 100, 200 }, // 파콘
    { 0, RN_AI_F_ATT, 2, -1, 1, 112, 202000, 48000, 48000, 0, 0 }, // 자콘
    { 0, RN_AI_F_ATT, 3, -1, 1, 112, 267000, 48000, 48000, 0, 0 }, // pm

    { 0, CHECK_ENEMY_NUM, 112, 3, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 240000, 48000, 48000, 100, 200 }, // 뱅즈
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 119000, 48000, 48000, 0, 0 }, // pm
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 215000, 48000, 48000, 0, 0 }, // 애니

    { 0, CHECK_ENEMY_NUM, 113, 3, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 114, 88000, 48000, 48000, 0, 200 }, // 지지
    { 0, RN_AI_F_ATT, 1, -1, 1, 114, 253000, 48000, 48000, 100, 0 }, // 감소
    { 0, RN_AI_F_ATT, 3, -1, 1, 114, 210000, 48000, 48000, 0, 0 }, // pm

    { 0, CHECK_ENEMY_NUM, 114, 3, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 110, 240000, 48000, 48000, 100, 200 }, // 뱅즈
    { 0, RN_AI_F_ATT, 1, -1, 1, 110, 253000, 48000, 48000, 100, 0 }, // 감콘
    { 0, RN_AI_F_ATT, 3, -1, 1, 110, 88000, 48000, 48000, 0, 200 }, // 지지


    { 0, CHECK_ENEMY_NUM, 110, 3, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 203000, 48000, 48000, 100, 200 }, // 파콘
    { 0, RN_AI_F_ATT, 1, -1, 1, 112, 267000, 48000, 48000, 100, 200 }, // 자콘
    { 0, RN_AI_F_ATT, 4, -1, 1, 112, 234000, 48000, 48000, 0, 0 },


    { 1, 0, 1, 0, -1, 0, 0 }

  };
  /**
   * Map 139 follows Map 129's layout: one advance to 110 in the -1 style, then every attack row
   * aimed at zone 113, with groups opened by 16 in slot 0. SP_CHANGE_MAP appears first with 0 and
   * 0. Later, right after a check on 113 with 5, it appears again with 99999 and 9. The checks on
   * 113 carry 4, 5 and 5. Rows mix the 48000 and 66000 pairs, and slot 10 is 0, 100 or 200.
   */
  public static int[][] EN_AI_ACTION_DC_139 = {

    { 0, SN_DARK_BG, 0, -1, 0, 0, 0 },
    { 0, TOUCH_OPTION, 999, 0, 0, 0, 0 },
    { 0, TEXT_BATTLE_START, 20,
    0, -1, -1, 0 },
    { 0, BATTLE_TIME, 1, -1, EN_AI_RALLY, 0, 0 },
    { 0, TOUCH_OPTION, 0, 0, 0, 0, 0 },

    { 0, TROOPS_GO_FORWARD, 110, -1, 1, -1, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 251000, 48000, 48000, 0, 200 }, // 싸훈구
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 140000, 66000, 66000, 0, 0 }, // 도미

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 299000, 48000, 48000, 100, 100 }, // 루콘

    { 0, SPECIAL_OPTION, SP_CHANGE_MAP, 0, 0, 0, 0 },

    { 16, RN_AI_F_ATT, 1, -1, 1, 113, 87000, 48000, 48000, 100, 200 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 96000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 211000, 66000, 66000, 100, 0 }, // 피츠
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 281000, 48000, 48000, 0, 0 }, // 도미

    { 16, RN_AI_F_ATT, 4, -1, 1, 113, 7000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 291000, 48000, 48000, 100, 0 }, // pm
    { 0, CHECK_ENEMY_NUM, 113, 4, 0, 0, -1 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 251000, 48000, 48000, 0, 200 }, // 싸훈구

    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 7000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 299000, 66000, 66000, 100, 100 }, // 감콘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 250000, 66000, 66000, 0, 0 }, // 도미

    { 16, RN_AI_F_ATT, 1, -1, 1, 113, 87000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 291000, 48000, 48000, 50, 0 }, // 피츠

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 214000, 48000, 48000, 0, 100 }, // 도미
    { 16, RN_AI_F_ATT, 3, -1, 1, 113, 213000, 48000, 48000, 0, 0 },

    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 96000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 298000, 48000, 48000, 100, 100 }, // 파콘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 72000, 48000, 48000, 100, 100 }, // pm

    { 0, CHECK_ENEMY_NUM, 113, 5, 0, 0, -1 },
    { 0, SPECIAL_OPTION, SP_CHANGE_MAP, 99999, 9, 0, 0 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 251000, 48000, 48000, 0, 200 }, // 싸훈구
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 3, -1, 1, 113, 213000, 48000, 48000, 0, 0 }, // 도미

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 140000, 66000, 66000, 0, 0 }, // 감콘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 299000, 48000, 48000, 100, 100 }, // 루콘
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 250000, 66000, 66000, 0, 0 }, // 도미

    { 16, RN_AI_F_ATT, 1, -1, 1, 113, 87000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 96000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 211000, 66000, 66000, 100, 0 }, // 피츠
    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 281000, 48000, 48000, 0, 0 }, // 도미

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 7000, 48000, 48000, 0, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 291000, 48000, 48000, 50, 0 }, // pm
    { 0, CHECK_ENEMY_NUM, 113, 5, 0, 0, -1 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 87000, 48000, 48000, 100, 200 },
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 53000, 48000, 48000, 100, 0 }, // pm
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 7000, 48000, 48000, 0, 200 },

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 214000, 48000, 48000, 0, 100 }, // 루이
    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 211000, 66000, 66000, 100, 0 }, // 도미

    { 16, RN_AI_F_ATT, 1, -1, 1, 113, 251000, 48000, 48000, 0, 200 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 96000, 48000, 48000, 0, 200 },

    { 0, RN_AI_F_ATT, 2, -1, 1, 113, 140000, 66000, 66000, 0, 0 }, // 카엘

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 298000, 48000, 48000, 100, 100 }, // 파콘

    { 0, RN_AI_F_ATT, 1, -1, 1, 113, 72000, 48000, 48000, 100, 100 }, // 파콘

    { 1, 0, 1, 0, -1, 0, 0 }


  };

  /**
   * Lists the forty scripts in map order, so element i is the script named for map 100 + i. For
   * example, index 21 is EN_AI_ACTION_DC_121 and index 39 is EN_AI_ACTION_DC_139. Inserting or
   * removing an entry shifts every later index. This declaration must stay below the scripts,
   * because static initializers run in textual order: a simple-name reference to a later field is
   * rejected by the compiler, and a qualified one would read null. The elements are the same array
   * objects as the fields, so row edits show through both. Assigning a new array to a field later
   * does not change this array's element.
   */
  public static int[][][] EN_AI_ACTION_ALL_A = { EN_AI_ACTION_DC_100, // Map 100 : Ben Quintona
    EN_AI_ACTION_DC_101, // Map 101 : 1c
    EN_AI_ACTION_DC_102, // Map 102 : Alpha Corridor
    EN_AI_ACTION_DC_103, // map 103 : 8th Rift
    EN_AI_ACTION_DC_104, // Map 104 : Calaville Outskirt
    EN_AI_ACTION_DC_105, // Map 105 : Harthian (sand)
    EN_AI_ACTION_DC_106, // Map 106: Drown Labyrinth
    EN_AI_ACTION_DC_107, // Map 107 : 5th Rift
    EN_AI_ACTION_DC_108, // Map 108: beneath bellenden temple
    EN_AI_ACTION_DC_109, // Map 109: nest of harpies
    EN_AI_ACTION_DC_110, // Map 110: Sikwood
    EN_AI_ACTION_DC_111, // Map 111: Infested Fort
    EN_AI_ACTION_DC_112, // Map 112: Regan
    EN_AI_ACTION_DC_113, // Map 113: Mission
    EN_AI_ACTION_DC_114, // Map 114: Beneath Bellenden Temple 2
    EN_AI_ACTION_DC_115, // Map 115: Beneath Bellenden Temple 3
    EN_AI_ACTION_DC_116, // Map 116: Beneath Bellenden Temple 4
    EN_AI_ACTION_DC_117, // Map 117: Beneath Bellenden Temple 스킬 테스트
    EN_AI_ACTION_DC_118, // Map 118: test test
    EN_AI_ACTION_DC_119, // Map 119: test test
    EN_AI_ACTION_DC_120,// Map 120: 부배 저격 실험용
    EN_AI_ACTION_DC_121, // Map 121: 기요 스테이지
    EN_AI_ACTION_DC_122, // Map 122: 미라클 필드
    EN_AI_ACTION_DC_123, // Map 123: 스탯절삭기 실험용
    EN_AI_ACTION_DC_124, // Map 124: 스탯절삭기 실험용2
    EN_AI_ACTION_DC_125, // Map 125: 스탯절삭기 실험용3
    EN_AI_ACTION_DC_126, // Map 126: 스탯절삭기 실험용 4
    EN_AI_ACTION_DC_127, // Map 127: 스탯절삭기 실험용 5
    EN_AI_ACTION_DC_128, // Map 128: 폴머 맵
    EN_AI_ACTION_DC_129, // Map 129: melbourne

    EN_AI_ACTION_DC_130,
    EN_AI_ACTION_DC_131,
    EN_AI_ACTION_DC_132,
    EN_AI_ACTION_DC_133,
    EN_AI_ACTION_DC_134,
    EN_AI_ACTION_DC_135,
    EN_AI_ACTION_DC_136,
    EN_AI_ACTION_DC_137,
    EN_AI_ACTION_DC_138,
    EN_AI_ACTION_DC_139,
  };

}
