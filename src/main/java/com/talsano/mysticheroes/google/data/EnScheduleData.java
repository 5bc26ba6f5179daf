package com.talsano.mysticheroes.google.data;

/**
 * Holds the action and option codes, and the int[][] tables built from them; each
 * EN_AI_ACTION_DC_n is a list of rows. Every constant here is a compile-time constant, so other
 * classes copy its value when they are compiled, and after changing one, everything that uses it
 * must be recompiled. In the notes below, row columns are counted from 0, and column 1 holds the
 * action code. Rows differ in length: EN_AI_ACTION_VS has one value and every other row has 7 to
 * 11. Columns 0 to 6 are therefore present in every row, but a reader of column 7 or later has to
 * check the row length first. Column 0 is between 0 and 50 in every row here and never negative.
 */
public class EnScheduleData {
    public static final int T = 19;//트영 시간 상수

    //E OPTION
    //0:Function, 1:새로운 상대 처리, 5:새로운 상대 처리2, 2:공성형, 3:전멸형, 4:일반형(타이머),8:공성형 로테이션,9:전멸형 로테이션(전멸전용처리),10:일반형 로테이션(타이머)
    // 11:일반형2 로테이션(특정순간 바르네), 6:전멸형 로테이션2, 7:일반형 로테이션2, 12:복합-불타는 자원(빠른 대응) 13:복합-불타는 자원(타이머)
    // 20:AI 로테이션(요일던전등 1회성 컨텐츠), 10000:훈련용

    public static final int EN_AI_START=-1;
    /**
     * The closing row of every non-empty table except EN_AI_ACTION_VS has 0 in column 1, the same
     * value as this constant.
     */
    public static final int EN_AI_NO_AI=0;
    /**
     * Values 2 through 13 in this block equal the E OPTION numbers listed above. 3 is listed as
     * 전멸형 and 9 as its rotation, 2 and 8 as 공성형 and its rotation, and 4 and 10 as 일반형 and its
     * rotation. Change a value and that list together.
     */
    public static final int EN_AI_ATT_ALL=3;  //AI정보
    public static final int RN_AI_ATT_ALL=9;  //AI정보
    public static final int EN_AI_ATT=4;  //AI정보
    public static final int RN_AI_ATT=10;  //AI정보
    public static final int EN_AI_RALLY=2;  //AI정보
    public static final int RN_AI_RALLY=8;  //AI정보
    /**
     * The unit rows (those with an xN count in their trailing comment) mostly put the bare number
     * 12 in column 1, which matches this constant only by value. The numbers 5, 6 and 13 appear
     * the same way and equal EN_AI_RALLY_2, RN_AI_F_ATT and EN_AI_F_ATT_RP. Renumbering any of
     * these constants leaves those rows on the old number.
     */
    public static final int EN_AI_F_ATT=12;  //AI정보
    public static final int RN_AI_F_ATT=6;  //AI정보
    public static final int EN_AI_F_ATT_RP=13;  //AI정보
    public static final int RN_AI_F_ATT_RP=7;  //AI정보
    public static final int EN_AI_RALLY_2=5;  //AI정보
    public static final int RN_AI_RALLY_2=11;  //AI정보
    /**
     * Same value as RN_AI_ATT (10), so the two cannot be told apart once stored, and a Java switch
     * cannot list both as separate cases.
     */
    public static final int EN_AI_CREATE_HERO=10;
    public static final int EN_AI_ROTATION=20;
    public static final int EN_AI_ARENA_NEXT_ENEMY=30;

    public static final int AA_MV_T_POS=100;

    public static final int  TEST=9999; //테스트 (테스트 모드에서 스탑할때 사용)


    //1000 카메라 이동
    public static final int  MOVE_CAMERA=1000; //한 방향으로 카메라 이동 //#1 : #2 : pos
    public static final int  MOVE_CAMERA_TO_HERO=1001; //특정 영웅으로 카메라 이동 //#1 : #2 : hero si
    public static final int  MOVE_CAMERA_TO_ENEMYBASE=1002; //적 기지로 카메라 이동 //%2을 0이라 가정
    public static final int  MOVE_CAMERA_TO_SPECIAL_CHT=1003; //SPECIAL 유닛으로 이동 //SPECIAL은 ROTATION_X를 %2로 가정
    public static final int  STOP_HERO=1004; //해당 영웅의 행동을 정지
    public static final int  START_ASSISTANCE=1005; //U pos, T pos, #3 E 상성, #4 S 스킬
    public static final int  KEEP_AUTO_STATUS=1006; //수동으로 조종후 자동전환시 이전 자동전투 상태로 돌린다.
    /**
     * The tables write this code as the bare number 1010, not by name, so a search for
     * TOUCH_OPTION misses those rows, and changing this value would not reach them. Most tables
     * set column 2 to 999 near the top and back to 0 a few rows later, around TEXT_BATTLE_START
     * and BATTLE_TIME.
     */
    public static final int  TOUCH_OPTION=1010; //자동전투용 조종용  //#2 = E option num
    public static final int  CM_GATHER=1008; //카메라 집결
    /**
     * Every table that uses this code issues it before MOVE_CAMERA_TO_SPECIAL_CHT. Its columns 2
     * and 3 give the id and then the group, the reverse of the group-then-id order that
     * SOMEONE_TALK uses in the same table. DC_25 has 62,15 here and 15,62 in its SOMEONE_TALK
     * rows; DC_45 has 78,14 here and 14,78 there.
     */
    public static final int  FIND_SPECIAL_CHT=1015; //SPECIAL 유닛 찾기
    public static final int  TROOPS_GO_FORWARD=1051; //server (T mode, C mode)  //#2 = amount %4 = 0: nurmalE option 적용, 1: 체력 다 되어야 후퇴, 2: T번 때렸는지 기록, 3: T번 때려야 후퇴
    /**
     * Column 3 is between 1500 and 5800 in most rows. The two rows that use -99999 (DC_45, DC_46)
     * are the only ones with 1 in their last column.
     */
    public static final int  TROOPS_TARGET_POS=1050; //server (T mode, C mode)
    public static final int  TROOPS_GO_RETREAT=1052; //상태 좀더 디테일하게 해야될듯

    public static final int  GAME_MSG=3600;//#2=서버 스크립트 번호(STR) 클라를 위한 서버 테스트 메시지)
    public static final int  SN_TALK=1027;     //대화,오픈
    public static final int  SP_CART_N=2000;//카트 오픈
    public static final int  SP_CART_D=2001;//카트 사망
    public static final int  SP_CHANGE_MAP=2002;
    public static final int  SP_INIT_GIANT=2003;
    public static final int  SP_START_EXTRA_MODE=2004;

    public static final int  SP_NO_ACTION=2005;

    public static final int  SN_SPECIAL_ACTION=1028; //special 무언가

    public static final int  SOMEONE_TALK=1025; //대화 말풍선 사람   #2:  tr0~2, tr1~2, tr2~2, amount=0:skill image, 1:icon 2:mon 3:king image, 4:talk2 //상태 좀더 디테일하게 해야될듯

    public static final int  SOMEONE_TALK_TO_SPECIAL_CHT=1029; //special 대화    1029

    public static final int  MOVE_HERO=1030; //server (T mode, C mode)  //#2 = amount %4 = 0: nurmal E option 적용, 1: 체력 다 되어야 후퇴, 2: T번 때렸는지 기록, 3: T번 때려야 후퇴
    public static final int  SN_HERO_GO_FORWARD=1041; //이동만 제어 //#2 : move type(50) #3: double check
    public static final int  SN_HERO_GO_RETREAT=1042; //물러남
    public static final int  SN_HERO_SPECIAL_ACTION=1043; //special 액션
    public static final int  SN_HERO_TARGET_POS=1040; //cp 이동 할 영웅의 type   #4 위치 #5 target pos
    public static final int  CHANGE_TEAM_AND_TROOPS=1032; //#2 = 0 or 1(USER:나오기(복귀X) /EN:!구현!expire(복귀)팀 변경) #3 카트팀 트룹스 서버 팀 네임 #4 카트팀 트룹스 sdata #5= golem 팀#
    public static final int  REMOVE_TARGET=1033; //해당 팀 트룹스에 대한 모든 target 제거
    public static final int  CHANGE_TROOPS=1031; //#2 = 0 or 1(USER:나오기(복귀X) /EN:!구현!expire(복귀)팀 변경) #3 카트팀 트룹스 서버 팀 네임 #4 카트팀 트룹스 sdata #5= golem 팀#
    public static final int  CHECK_ENEMY_NUM=1035;
    public static final int  CHECK_POSITION=1037; //#2 = position(move type=0)
    public static final int  MOVE_HERO2=1036; //2개 반복(임시)
    public static final int  CHECK_HERO_POSITION=1038; //#2 = position(move type=0)
    public static final int  CHECK_CHT_HP=1039;
    public static final int  SET_UNDEAD_STAT=1044; //언데드 형체 변경
    public static final int  SN_CHT_AUTO_MOVE=1055; //이동만 제어
    /**
     * Column 2 of these rows is 2000 to 2003, equal in value to SP_CART_N through SP_INIT_GIANT.
     * Each table that opens with 2000 (DC_33, DC_39, DC_43) issues 2001 further down.
     */
    public static final int  SPECIAL_OPTION=1060; //옵션(임시)

    /**
     * Rows use two forms, with columns 2 and 3 set to -1,0 or to 0,-1. In every table here, each
     * -1,0 row is followed further down by a 0,-1 row, so adding or removing one side breaks that
     * pairing.
     */
    public static final int  SN_DARK_BG=2500; //디폴트 패킷 
    public static final int  SN_WARNING=3000;

    public static final int  SET_BDIST=10001; //bullet distance setter
    public static final int  SHOW_REWARD=10002; //보상 보여 주기

    //5000 특수 기능
    public static final int  HEALING=5000; //re generation setter
    public static final int  HEAL_SOMEONE=5001; //re generation setter(치료 평타)
    /**
     * Column 2 is -1 or 1 in the tables. DC_22 sets -1 and later sets 1 again, while DC_37 sets
     * only -1.
     */
    public static final int  LEADERSHIP=6000; //special button setter
    public static final int  SKIP=6001; //special button setter
    public static final int  MOVE_HERO3=6003; //server (S mode)  //#2 = amount %4 = 0: nurmal E option 적용, 1: 체력 다 되어야 후퇴, 2: T번 때렸는지 기록, 3: T번 때려야 후퇴
    public static final int  REMOVE_EN_SKIN=6004;

    //7000 챕터 스탑
    public static final int  CHT_STOP=7000;
    public static final int  CLEAR_ALL_TEXT=7001; //모든 텍스트 클리어

    //8000 챕터 몬스터 상태 변화
    public static final int  CHT_CHANGE_STAT=8000; //if #2=MON -> alpha
    public static final int  TUTORIAL_MSG=8500;
    public static final int  TUTORIAL_MSG_ANI=8501; //#5 = anim startX(start) #6 = X End #7 = YDCMSG(0이 잇었는데 아래꺼랑 겹침,이후 무조건 양수값)
    public static final int  TUTORIAL_TIP=8502; //#5 = anim startX(start)  #6 = X End #7 = type
    public static final int  TUTORIAL_OPTION=8503; //area display    #2 = type(0 = off, 1 PVP off, 2 = PVP on, 3 = CHT off) #3 = type02 &nbsp;&nbsp;(4=C off, 5:C on(cart king off), 6:C on(cart off)&nbsp;&nbsp;   #4&nbsp;&nbsp; icon 1 off    #5&nbsp;&nbsp; icon 2 off
    public static final int  TUTORIAL_STATE=8504; //tutorial state setter, auto set position #2 = type    #3 = encode,1disable

    //3500 텍스트
    public static final int TEXT_BATTLE_START=3500;
    public static final int TEXT_NEXT_WAVE=3501;

    /**
     * In every table here, a row that sets column 2 to 0 is followed later by one that sets it
     * back to 1. Most tables also set 1 right after TEXT_BATTLE_START. Deleting the later row
     * leaves the 0 unmatched for the rest of the table.
     */
    public static final int  BATTLE_TIME=9000;

    //히어로
    public static final int  HOLD_TROOPS=1026; //Hero pause //#2 = type

    //mine
    public static final int  MINE_BATTLE=500001;
    public static final int  ARENA_BATTLE=500000;
    /**
     * Where a CHANGE_SHAPE row directly follows a unit row, it usually repeats that row's group
     * and the thousands part of its first id; in DC_10, 76001 on group 113 is followed by 113,76.
     * Edit both rows together to keep that pair in step.
     */
    public static final int  CHANGE_SHAPE=600000;
    /**
     * DC_7 writes this code as the literal 600001 in column 1, so a search by name does not find
     * those rows. Each of them follows a unit row on group 113 and repeats 113 in column 2 and the
     * thousands part of that row's first id in column 3. For example, 284010 is followed by 284,
     * 257070 by 257 and 286070 by 286.
     */
    public static final int  CHANGE_SHAPE2=600001;

    public static final int  DELAY=1020;
    public static final int  DELAY_2=1021;


/**
 * Empty, like DC_2, 3, 5, 8, 9, 11, 15, 18 and 19. These tables have no rows, but each keeps its
 * index in EN_AI_ACTION_ALL_A, so removing one renumbers every table after it.
 */
public static int[][] EN_AI_ACTION_DC_1={};

public static int[][] EN_AI_ACTION_DC_2={};
public static int[][] EN_AI_ACTION_DC_3={};
/**
 * Opens with the prologue most tables share: SN_DARK_BG 0,-1, then 1010 with 999,
 * TEXT_BATTLE_START 20, BATTLE_TIME 1, and 1010 with 0. It closes with {1,0,1,0,-1,0,0}, as most
 * tables do. Unit rows give the count in column 2, matching the xN comments, and the group in
 * column 5. TROOPS_GO_FORWARD and CHECK_ENEMY_NUM name groups from the same numbers in column 2.
 * Here, the four unit rows on 115 sit between TROOPS_GO_FORWARD 115 and CHECK_ENEMY_NUM 115, so
 * moving a unit to another group changes which of those rows shares its number.
 */
public static int[][] EN_AI_ACTION_DC_4={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,1010,0,0,0,0,0},//터치x
        {0,SPECIAL_OPTION,2001,0,0,0,0},//카트 구르기
        {0,TROOPS_GO_FORWARD,113,-1,0,-1,-1},//카트 제기

        {0,12,2,-1,1,110,255000,93001,93001},//스위머x2
        {0,12,2,-1,1,110,270000,81001,81001},//스위머메이지x2
        {0,12,2,-1,1,110,283000,93001,93001},//사령술사x2
        {0,12,2,-1,1,110,285000,81001,81001},//스켈톤x2
        {0,TROOPS_GO_FORWARD,114,-1,0,-1,-1},//크로우
        {0,CHECK_ENEMY_NUM,114,6,0,0,0},

        {0,12,2,-1,1,110,255000,81001,81001},//사령술사
        {0,12,2,-1,1,110,269000,81001,81001},//스켈톤x2
        {0,12,2,-1,1,110,285000,81001,81001},//망치스켈톤
        {0,12,1,-1,1,110,283000,81001,81001},//막장玉
        {24,12,2,-1,1,110,269000,93001,93001},//스켈톤x2
        {0,12,2,-1,1,110,270000,81001,81001},//스켈톤메이지
        {0,12,2,-1,1,110,283000,93001,93001},//좀비

        {0,12,2,-1,1,110,270000,81001,81001},//사령술사x2

        {0,CHECK_ENEMY_NUM,110,0,0,0,0},
        {0,TROOPS_GO_FORWARD,115,-1,0,-1,-1},//라스이스
        {16,12,2,-1,1,115,255000,93001,93001},//그래브마우스x2
        {0,12,2,-1,1,115,270000,81001,81001},//메이지x2
        {0,12,2,-1,1,115,269000,81001,81001},//사령술사x2
        {0,12,1,-1,1,115,283000,81001,81001},//좀비
        {0,CHECK_ENEMY_NUM,115,0,0,0,0},

        {0,12,2,-1,1,110,255000,81001,81001},//그래브마우스x2
        {0,12,3,-1,1,110,269000,93001,93001},//스위머메이지x3
        {0,12,1,-1,1,110,283000,81001,81001},//사령술사x1
         //화면 팔려주기
        {1,0,1,0,-1,0,0},

};
public static int[][] EN_AI_ACTION_DC_5={};

public static int[][] EN_AI_ACTION_DC_6={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,1010,0,0,0,0,0},//터치x
        {0,12,2,-1,1,110,80000,93001,93001},//스위머x2
        {0,12,4,-1,1,110,175000,81001,81001},//스피릭트
        {0,12,1,-1,1,110,280000,93001,93001},//망치스켈톤
        {0,12,2,-1,1,110,81000,81001,81001},//스켈톤x2
        {0,12,3,-1,1,110,82000,81001,81001},//스켈톤메이지x3

        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트 제기
        {0,CHECK_ENEMY_NUM,113,0,0,0,-1},//카트 제기

        {0,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우
        {0,TROOPS_GO_FORWARD,13,0,1,-1,1},//록

        {0,12,2,-1,1,114,80000,81001,81001},//스피드x2
        {0,12,3,-1,1,114,175000,81001,81001},//사령술사x3
        {0,12,1,-1,1,114,80000,81001,81001},//막장x1
        {0,12,2,-1,1,114,175000,81001,81001},//사령술사x2
        {0,12,2,-1,1,114,83000,81001,81001},//좀비x2

        {0,CHECK_ENEMY_NUM,114,0,0,0,-1},
        {0,TROOPS_GO_FORWARD,115,0,1,-1,1},//라스이스
        {0,CHECK_ENEMY_NUM,115,6,0,0,-1},
        {0,12,4,-1,1,110,175000,81001,81001},//쫄몹x4
        {0,12,4,-1,1,110,81000,81001,81001},//쫄몹x4
        {0,12,1,-1,1,110,200000,93001,93001},//메이지x1
        {0,CHECK_ENEMY_NUM,110,0,0,0,-1},

        {0,12,3,-1,1,115,81000,81001,81001},//쫄몹x3
        {0,12,2,-1,1,115,82000,93001,93001},//메이지x2
        {0,12,2,-1,1,115,175000,81001,81001},//쫄몹x2
        {0,12,2,-1,1,115,80000,81001,81001},//쫄몹x2
        {0,12,2,-1,1,115,83000,81001,81001},//메이지x2
        {0,12,1,-1,1,115,200000,93001,93001},//메이지x1

         //화면 팔려주기
        {1,0,1,0,-1,0,0},

};

/**
 * The two TEXT_NEXT_WAVE rows carry 458 and 459, and each follows a TROOPS_TARGET_POS row on group
 * 13. SPECIAL_OPTION 2002 appears twice, the second time with 99999 in column 3.
 */
public static int[][] EN_AI_ACTION_DC_7={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {3,SOMEONE_TALK,13,278,4,-1,88888},//록
        {3,12,4,-1,1,113,269010,230000,66000},//위머x4

        {0,SOMEONE_TALK,13,23,5,-1,88888},//록
        {0,12,3,-1,1,113,285010,231000,48000},//막장x3
        {0,12,3,-1,1,113,269010,230000,66000},//위머x3

        {0,12,5,-1,0,13,190010,230000,66000},//록스노트x5
        {0,12,4,-1,0,13,22010,66000,66000},//록씨x4
        {0,12,2,-1,0,13,23010,231000,48000},//록미노x2

        {0,12,6,-1,1,113,269010,230000,66000},//위머x6
        {0,12,1,-1,1,113,167010,48000,48000},
        {0,12,3,-1,1,113,270010,230000,66000},
        {0,12,1,-1,1,113,283010,66000,66000},

        {5,12,1,-1,1,113,284010,231000,48000},//막장x1

        {0,600001,113,284,1,1000,1100,100},

        {10,TROOPS_GO_FORWARD,113,-1,1,-1,-1},//카트
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},


        {0,SPECIAL_OPTION,2002,0,0,0,0},//렉스이스


        {0,TROOPS_TARGET_POS,13,3300,0,-1,0},//렉스이스 단상으로
        {0,TEXT_NEXT_WAVE,458,0,-1,-1,0},

        {2,12,6,-1,1,114,105035,66000,66000},//스위머x6
        {0,12,3,-1,1,114,215035,48000,48000},//메이지x3
        {5,12,7,-1,1,114,105035,66000,66000},//스위머x7
        {0,12,2,-1,1,114,210035,48000,48000},//메이지x2
        {0,12,2,-1,1,114,100035,66000,66000},//쫄몹x2
        {0,12,1,-1,1,114,3035,66000,66000},//쫄몹1
        {0,12,2,-1,1,114,105035,66000,66000},//쫄몹x2
        {0,12,1,-1,1,114,210035,66000,66000},//그위머x1

        {1,12,3,-1,0,13,190035,230000,66000},//록스노트x3
        {0,12,2,-1,0,13,22035,66000,66000},//록씨x2
        {0,12,1,-1,0,13,278035,231000,48000},//록미노x1
        {0,12,4,-1,1,114,210035,66000,66000},//쫄몹x4
        {0,12,1,-1,1,114,170035,48000,48000},//쫄몹1
        {0,12,3,-1,1,114,100035,66000,66000},//쫄몹x3
        {0,12,2,-1,1,114,3035,66000,66000},//쫄몹x2

        {0,TROOPS_GO_FORWARD,13,-1,0,-1,-1},//살려도

        {5,12,6,-1,1,114,105035,66000,66000},//쫄몹x6
        {0,12,3,-1,1,114,100035,295000,48000},//쫄몹x3
        {0,12,3,-1,1,114,215035,66000,66000},//쫄몹x3
        {1,12,1,-1,1,114,170035,48000,48000},//쫄몹1


        {10,TROOPS_GO_FORWARD,114,-1,1,-1,-1},//살려도
        {0,CHECK_ENEMY_NUM,114,0,0,0,0},

        {0,SPECIAL_OPTION,2002,99999,0,0,0},//이프리트

        {0,TROOPS_TARGET_POS,13,3900,0,-1,0},//렉스이스 단상으로
        {0,TEXT_NEXT_WAVE,459,0,-1,-1,0},
        {2,12,8,-1,1,113,81070,66000,66000},//쫄몹x8
        {0,12,3,-1,1,113,82070,48000,48000},//쫄몹x3
        {0,12,1,-1,1,113,257070,48000,48000},//쫄몹x1

        {0,600001,113,257,1,1000,1100,60},

        {5,12,8,-1,1,113,175070,66000,66000},//쫄몹x8
        {0,12,2,-1,1,113,170070,66000,66000},//쫄몹x2
        {0,12,1,-1,1,113,280070,48000,48000},//쫄몹x1

        {0,600001,113,280,1,1000,1100,60},

        {5,12,8,-1,1,113,80070,66000,66000},//쫄몹x8
        {0,12,3,-1,1,113,83070,66000,66000},//쫄몹x3
        {0,12,1,-1,1,113,286070,66000,66000},//쫄몹x1

        {0,600001,113,286,1,1000,1100,65},

        {5,12,8,-1,1,113,175070,66000,66000},//쫄몹x8
        {0,12,2,-1,1,113,170070,66000,66000},//쫄몹x2
        {0,12,1,-1,1,113,257070,48000,48000},//쫄몹x1

        {0,600001,113,257,1,1000,1100,60},

        {5,12,8,-1,1,113,81070,66000,66000},//쫄몹x8
        {0,12,3,-1,1,113,82070,48000,48000},//쫄몹x3
        {0,12,3,-1,1,113,83070,48000,48000},//쫄몹x3
        {0,12,1,-1,1,113,280070,48000,48000},//쫄몹x1

        {0,600001,113,280,1,1000,1100,60},

        {10,TROOPS_GO_FORWARD,113,-1,1,-1,-1},//카트
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},


        {0,TROOPS_TARGET_POS,13,2000,0,-1,0},//렉스이스 단상으로


         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_8={};
public static int[][] EN_AI_ACTION_DC_9={};
/**
 * The final CHANGE_SHAPE row repeats 113 and 32 from the unit row just above it, whose ids are
 * 32001.
 */
public static int[][] EN_AI_ACTION_DC_10={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,1010,0,0,0,0,0},//터치x
        {14,12,2,-1,1,113,93001,93001,93001},//좀비x2
        {3,12,1,-1,1,113,83001,83001,83001},//좀비x1

        {0,SOMEONE_TALK,13,44,1,-1,88888},//록
        {3,12,1,-1,1,113,81001,81001,81001},//스켈톤x1
        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트
        {25,12,3,-1,1,115,175001,175001,175001},//쫄몹x3

        {10,TROOPS_GO_FORWARD,13,0,1,-1,1},//록
        {20,12,3,-1,1,113,93001,93001,93001},//좀비x3

        {16,TROOPS_GO_FORWARD,110,0,1,-1,1},//법사
        {22,12,1,-1,1,113,94001,94001,94001},//막장포자x1
        {27,12,3,-1,1,113,175001,175001,175001},//쫄몹x3
        {2,12,1,-1,1,113,193001,193001,193001},//막장포자x1
        {30,12,2,-1,1,113,175001,175001,175001},//쫄몹x2
        {3,12,1,-1,1,113,89001,89001,89001},//막장포자x1
        {22,12,1,-1,1,113,57001,57001,57001},//막장포자x1
        {3,12,1,-1,1,113,76001,76001,76001},//막장포자x1

        {0,CHANGE_SHAPE,113,76,-1,0,100,20},//막장포자x1

        {15,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우
        {0,12,1,-1,1,113,211001,211001,211001},//막장포자x1
        {27,12,1,-1,1,113,32001,32001,32001},//막장+포자x1
        {0,CHANGE_SHAPE,113,32,-1,0,100,20},//막장포자x1


         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_11={};

public static int[][] EN_AI_ACTION_DC_12={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,1010,0,0,0,0,0},//터치x
        {0,12,2,-1,1,110,152000,93001,93001},//스위머x2
        {0,12,2,-1,1,110,105000,81001,81001},//그래브x2
        {0,12,1,-1,1,110,215000,93001,93001},//사령x1
        {0,12,3,-1,1,110,100000,81001,81001},//그래브x3
        {0,12,1,-1,1,110,3000,81001,81001},//그래브x1

        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트
        {0,CHECK_ENEMY_NUM,113,0,0,0,-1},

        {0,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우
        {0,TROOPS_GO_FORWARD,13,0,1,-1,1},//록

        {0,12,3,-1,1,114,215000,81001,81001},//좀비x3
        {0,12,3,-1,1,114,105000,81001,81001},//그래브x3
        {0,12,2,-1,1,114,100000,81001,81001},//그래브x2
        {0,12,1,-1,1,114,3000,81001,81001},//그래브x1
        {0,CHECK_ENEMY_NUM,114,0,0,0,-1},

        {0,TROOPS_GO_FORWARD,115,0,1,-1,1},//라스이스
        {0,CHECK_ENEMY_NUM,115,5,0,0,-1},

        {0,12,4,-1,1,112,152000,81001,81001},//좀비x4
        {0,12,3,-1,1,112,215000,81001,81001},//사령x3
        {0,12,1,-1,1,112,165000,93001,93001},//스위머x1
        {0,CHECK_ENEMY_NUM,112,0,0,0,-1},
        {0,12,3,-1,1,115,105000,81001,81001},//펑그x3
        {0,12,3,-1,1,115,215000,81001,81001},//좀비x3

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_13={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {17,12,1,-1,1,113,244001,244001,244001},//그헬리x1
        {3,12,3,-1,1,113,184001,184001,184001},//메이지x3

        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트
        {25,12,2,-1,1,115,184001,184001,184001},//메이지x2

        {10,TROOPS_GO_FORWARD,13,0,1,-1,1},//록
        {20,12,1,-1,1,113,184001,184001,184001},//적마법사x1
        {0,12,2,-1,1,113,66001,66001,66001},//스위머x2


        {16,TROOPS_GO_FORWARD,110,0,1,-1,1},//법사
        {22,12,1,-1,1,113,246001,246001,246001},//적마법사x1
        {22,12,2,-1,1,113,184001,184001,184001},//네크x2
        {2,12,1,-1,1,113,242001,242001,242001},//적네크x1
        {5,12,2,-1,1,113,66001,66001,66001},//스위머x2
        {30,12,2,-1,1,113,205001,205001,205001},//그웜x2
        {3,12,1,-1,1,113,244001,244001,244001},//그헬x1
        {22,12,1,-1,1,113,202001,202001,202001},//그헬x1
        {3,12,1,-1,1,113,236001,236001,236001},//적마법사x1

        {15,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우
        {0,12,1,-1,1,113,242001,242001,242001},//적네크x1
        {27,12,1,-1,1,113,32001,32001,32001},//막장+포자x1
        {0,CHANGE_SHAPE,113,32,-1,0,100,20},//막장포자x1


         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};

public static int[][] EN_AI_ACTION_DC_14={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,1010,0,0,0,0,0},//터치x
        {0,SPECIAL_OPTION,2001,0,0,0,0},//카트 구르기
        {0,TROOPS_GO_FORWARD,113,-1,0,-1,-1},//카트 제기
        {0,12,10,-1,1,113,2000,93001,93001},//포자x10
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},

        {0,TROOPS_GO_FORWARD,114,-1,0,-1,-1},//크로우

        {0,12,3,-1,1,110,2000,81001,81001},//앨도x3
        {0,12,2,-1,1,110,16000,81001,81001},//록스노트x2
        {0,12,2,-1,1,110,295000,81001,81001},//좀비x2
        {0,CHECK_ENEMY_NUM,114,0,0,0,0},
        {0,12,1,-1,1,110,78000,81001,81001},//막장x1
        {0,12,1,-1,1,110,296000,93001,93001},//스위머x1
        {0,12,3,-1,1,110,67000,93001,93001},//노르x3
        {0,12,3,-1,1,110,69000,81001,81001},//앨도x3

        {0,CHECK_ENEMY_NUM,110,0,0,0,0},
        {0,TROOPS_GO_FORWARD,115,-1,0,-1,-1},//라스이스
        {0,CHECK_ENEMY_NUM,115,4,0,0,0},

        {0,12,2,-1,1,110,16000,93001,93001},//포자x2
        {0,12,1,-1,1,110,296000,81001,81001},//좀비x1
        {0,12,2,-1,1,110,173000,81001,81001},//메이지x2
        {0,12,2,-1,1,110,295000,81001,81001},//좀비x2
        {0,CHECK_ENEMY_NUM,110,0,0,0,0},
        {0,12,1,-1,1,115,59000,81001,81001},//막장x1
        {0,12,3,-1,1,115,16000,81001,81001},//록포x3
        {0,12,2,-1,1,115,21000,93001,93001},//록페x2
        {0,12,2,-1,1,115,295000,81001,81001},//좀비x2



         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_15={};

public static int[][] EN_AI_ACTION_DC_16={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,1010,0,0,0,0,0},//터치x
        {0,SPECIAL_OPTION,2001,0,0,0,0},//카트 구르기
        {0,TROOPS_GO_FORWARD,113,-1,0,-1,-1},//카트 제기
        {0,12,2,-1,1,110,48000,93001,93001},//포자x2
        {0,12,2,-1,1,110,0,81001,81001},//포자x2
        {0,12,2,-1,1,110,67000,93001,93001},//앨도x2
        {0,12,2,-1,1,110,15000,81001,81001},//앨도x2
        {0,12,2,-1,1,110,66000,81001,81001},//노르x2
        {0,CHECK_ENEMY_NUM,113,4,0,0,0},

        {0,TROOPS_GO_FORWARD,114,-1,0,-1,-1},//크로우
        {0,CHECK_ENEMY_NUM,114,6,0,0,0},

        {0,12,1,-1,1,114,78000,81001,81001},//막장x1
        {0,12,2,-1,1,114,48000,81001,81001},//포자x2
        {0,12,2,-1,1,114,1000,81001,81001},//포자x2
        {0,12,2,-1,1,114,66000,81001,81001},//노르x2
        {0,12,1,-1,1,114,173000,81001,81001},//포자x(포자오퍼던데)
        {0,CHECK_ENEMY_NUM,110,0,0,0,0},
        {0,12,2,-1,1,114,67000,93001,93001},//그헬x2
        {0,12,2,-1,1,114,15000,81001,81001},//그웜x2
        {0,12,2,-1,1,114,16000,93001,93001},//포자x2
        {0,12,2,-1,1,114,0,81001,81001},//포자x2
        {0,CHECK_ENEMY_NUM,114,0,0,0,0},

        {0,TROOPS_GO_FORWARD,115,-1,0,-1,-1},//라스이스
        {16,12,2,-1,1,115,67000,93001,93001},//그헬x2
        {0,12,2,-1,1,115,48000,81001,81001},//포자x2
        {0,12,2,-1,1,115,16000,81001,81001},//포자x2
        {0,12,2,-1,1,115,66000,81001,81001},//포자x2
        {0,CHECK_ENEMY_NUM,115,0,0,0,0},
        {16,12,1,-1,1,110,78000,81001,81001},//막장x1
        {0,12,2,-1,1,110,67000,93001,93001},//그헬x2
        {0,12,2,-1,1,110,48000,81001,81001},//포자x2
        {0,12,1,-1,1,110,173000,81001,81001},//그웜x1



         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_17={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {0,12,1,-1,1,110,94000,93001,93001},//막장포x1
        {0,12,3,-1,1,110,93000,81001,81001},//쫄몹x3
        {0,12,1,-1,1,110,94000,93001,93001},//막장포x1
        {0,12,3,-1,1,110,93000,81001,81001},//쫄몹x3

        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트
        {0,CHECK_ENEMY_NUM,110,0,0,0,-1},

        {0,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우
        {0,TROOPS_GO_FORWARD,13,0,1,-1,1},//록

        {0,12,1,-1,1,114,84000,81001,81001},//슬깡x1
        {0,12,2,-1,1,114,80000,81001,81001},//포자x2
        {0,12,1,-1,1,114,84000,81001,81001},//슬깡x1
        {0,12,2,-1,1,114,80000,81001,81001},//포자x2
        {0,12,1,-1,1,114,84000,81001,81001},//슬깡x1
        {0,12,2,-1,1,114,80000,81001,81001},//포자x2
        {0,CHECK_ENEMY_NUM,114,0,0,0,-1},

        {0,TROOPS_GO_FORWARD,115,0,1,-1,1},//라스이스
        {0,CHECK_ENEMY_NUM,115,3,0,0,-1},

        {0,12,1,-1,1,112,94000,93001,93001},//막장포x1
        {0,12,3,-1,1,112,93000,81001,81001},//쫄몹x3
        {0,12,1,-1,1,112,94000,93001,93001},//막장포x1
        {0,12,3,-1,1,112,93000,81001,81001},//쫄몹x3
        {0,12,1,-1,1,112,257000,81001,81001},//막장x1
        {0,CHECK_ENEMY_NUM,112,0,0,0,-1},
        {0,12,1,-1,1,115,170000,81001,81001},//막장x1
        {0,12,1,-1,1,115,99000,81001,81001},//슬깡x1
        {0,12,1,-1,1,115,280000,81001,81001},//막장x1
        {0,12,4,-1,1,115,80000,81001,81001},//포자x4

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};


public static int[][] EN_AI_ACTION_DC_18={};
public static int[][] EN_AI_ACTION_DC_19={};
public static int[][] EN_AI_ACTION_DC_20={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {6,12,2,-1,1,113,100000,100000,100000},
        {3,12,3,-1,1,113,105000,105000,105000},//스켈톤x3
        {2,12,2,-1,1,113,231000,68000,68000},//록씨x2

        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트
        {0,12,2,-1,1,115,152000,152000,152000},//앨도x2
        {0,12,1,-1,1,113,200000,200000,200000},//스켈톤x1

        {0,TROOPS_GO_FORWARD,110,0,1,-1,1},//법사

        {10,12,2,-1,1,113,48000,69000,69000},//노르x2
        {0,12,2,-1,1,113,70000,70000,70000},//포자x2
        {0,12,1,-1,1,113,49000,49000,49000},//포자x1
        {0,12,1,-1,1,113,210000,210000,210000},//그헬x1
        {30,12,1,-1,1,113,255000,255000,255000},//그웜x1
        {0,12,1,-1,1,113,200000,200000,200000},//그위머x1

        {2,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
/**
 * Both CHECK_HERO_POSITION rows repeat the 1250,465 pair given earlier to TUTORIAL_MSG_ANI, so
 * change each pair together. This table has no TEXT_BATTLE_START row and instead drives
 * TUTORIAL_MSG, TUTORIAL_TIP and TUTORIAL_STATE. Its two rows with action 6 carry 11 values, more
 * than any other row in the class.
 */
public static int[][] EN_AI_ACTION_DC_21={
        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,MOVE_CAMERA,0,1840,-1,-1,0},
        {2,TUTORIAL_MSG,12,23,100,0,50009},

        {0,TUTORIAL_MSG_ANI,1250,465,0,0,0},
        {0,TUTORIAL_TIP,1,-400,0,0,999},

        {0,MOVE_CAMERA_TO_HERO,0,0,0,0,0},
        {1,SN_DARK_BG,0,-1,0,0,0},
        {0,1010,0,0,0,1111,0},
        {0,CHECK_HERO_POSITION,1250,465,0,0,999},
        {0,SN_DARK_BG,-1,0,0,0,0},
        {2,MOVE_CAMERA,0,1600,-1,444,0},
        {2,TUTORIAL_MSG,12,23,1009,0,-999},
        {0,BATTLE_TIME,1,0,0,0,0},
        {0,TUTORIAL_STATE,2,0,0,0,0},
        {1,MOVE_CAMERA,0,750,-1,444,0},
        {0,TUTORIAL_TIP,2,0,0,999,999},
        {0,CHECK_ENEMY_NUM,10,11,0,0,99988},
        {0,MOVE_CAMERA,0,1600,-1,444,0},
        {2,TUTORIAL_MSG,12,23,11,0,-999},
        {0,SOMEONE_TALK,12,202,3,-65,0},
        {4,SOMEONE_TALK,12,202,4,-60,0},
        {5,MOVE_CAMERA,0,3060,-1,444,0},
        {5,MOVE_CAMERA,0,1600,-1,444,0},
        {3,TUTORIAL_MSG,12,23,605,0,-999},
        {1,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {1,TUTORIAL_TIP,7,0,0,0,0},
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},
        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,SET_BDIST,0,0,0,0,0},
        {0,MOVE_CAMERA,0,1760,-1,-1,0},
        {2,TUTORIAL_MSG,12,23,807,0,-999},
        {0,TUTORIAL_MSG_ANI,1250,465,0,0,998},
        {5,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,CHECK_HERO_POSITION,1250,465,0,999,999},
        {2,MOVE_CAMERA,0,1680,-1,-1,0},
        {1,TUTORIAL_MSG,12,23,19,0,-999},
        {0,BATTLE_TIME,1,0,0,0,0},
        {0,SOMEONE_TALK,12,202,12,-40,-60},
        {0,5,2,3200,1,12,1,1,1},
        {0,5,1,3200,1,12,19001,1,1},
        {0,SN_DARK_BG,-1,0,0,0,0},
        {1,MOVE_CAMERA_TO_ENEMYBASE,0,700,-1,-1,0},
        {0,5,2,3200,1,12,43001,43001,43001},
        {0,5,1,3200,1,12,257001,272010,16010},
        {0,5,1,3200,1,12,173001,59019,59019},
        {0,TUTORIAL_STATE,10,0,0,0,0},
        {7,MOVE_CAMERA,0,1680,-1,-1,0},
        {2,SOMEONE_TALK,12,258,13,-50,-60},
        {7,TUTORIAL_MSG,12,23,1514,0,-999},
        {3,SOMEONE_TALK,12,130,16,-50,-60},
        {2,TROOPS_GO_FORWARD,12,0,-1,0,0},
        {0,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {0,1010,0,0,0,445,445},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {2,TROOPS_GO_FORWARD,112,1,-1,0,0},
        {1,12,3,-1,1,113,210003,83013,83013},
        {0,12,1,-1,1,113,105003,78019,78019},
        {0,12,3,-1,1,113,100002,81015,81015},
        {2,6,1,-1,1,113,3025,48000,48000,70,0},
        {13,12,1,-1,1,113,268010,78019,78019},
        {3,12,2,-1,1,113,100010,83013,83013},
        {6,12,2,-1,1,113,105015,78019,78019},
        {0,12,3,-1,1,113,210015,81015,81015},
        {0,SOMEONE_TALK,12,202,17,-50,-60},
        {9,12,1,-1,1,113,268030,78019,78019},
        {0,6,1,-1,1,113,3030,48000,48000,100,0},
        {0,12,2,-1,1,113,105010,78019,78019},
        {0,12,2,-1,1,113,210010,83013,83013},
        {0,CHANGE_SHAPE,10,164,1,0,100,42},
        {1,0,1,0,-1,0,0},

};
/**
 * Column 2 of the LEADERSHIP rows goes from -1 to 1, and BATTLE_TIME goes from 0 to 1 between
 * them, bracketing the rows that use MOVE_CAMERA_TO_ENEMYBASE.
 */
public static int[][] EN_AI_ACTION_DC_22={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {12,TROOPS_GO_FORWARD,110,-1,1,-1,0},//법사
        {0,TROOPS_GO_FORWARD,113,-1,1,-1,0},//카트
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},//카트
        {0,LEADERSHIP,-1,0,-1,-1,0},

        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,SPECIAL_OPTION,2002,0,0,0,0},//언데드
        {0,MOVE_CAMERA_TO_ENEMYBASE,0,700,-1,-1,0},//카메라
        //군주 보이는 곳으로는 어디든 -800을 더해준다.
        {0,5,2,6300,1,113,267000,267000,267000},//T레드
        {0,5,1,6300,1,113,245001,245001,245001},//T레드
        {0,5,2,6300,1,113,266000,266000,266000},//T레드
        {0,5,1,6300,1,113,216000,216000,216000},//T레드
        {0,MOVE_CAMERA_TO_HERO,0,0,0,0,0},//카메라
        {0,TROOPS_GO_FORWARD,113,-1,1,-1,0},//카트
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,LEADERSHIP,1,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_23={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,0,0,0},//텍스트클리어
        {0,SN_DARK_BG,0,-1,0,0,0},

        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,12,2,-1,1,113,175000,175000,175000},//좀비x2
        {0,12,2,-1,1,113,175000,175000,175000},//좀비x2
        {12,12,1,-1,1,113,81000,81000,81000},//스켈톤x1

        {0,12,1,-1,1,113,81000,81000,81000},//스켈톤x1
        {20,12,2,-1,1,113,175000,175000,175000},//스켈톤x2
        {0,12,1,-1,1,113,31000,31000,31000},//슬깡이x1

        {0,12,1,-1,1,113,31000,31000,31000},//슬깡이x1
        {20,5,1,6200,1,114,84000,84002,84001},//스라이스x1
        {0,5,1,6220,1,114,83000,83005,83000},//스라이스x1

        {0,5,1,6220,1,114,5000,5000,5000},//스라이스x1

        {50,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_24={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,12,2,-1,1,113,48003,48003,48000},//포자x2
        {3,12,1,-1,1,113,66003,66003,66000},//노르x1
        {0,5,2,5000,1,115,2003,2003,2000},//크로우x2
        {0,5,2,5000,1,115,66003,66003,66000},//노르x2
        {0,5,1,5200,1,115,59000,59003,59000},//막장x1

        {33,12,1,-1,1,113,66003,66003,66000},//노르x1
        {2,12,1,-1,1,113,16003,16003,16000},//록x1
        {0,12,2,-1,1,113,2003,2003,2000},//좀비x2
        {13,12,2,-1,1,113,48003,48003,48000},//포자x2

        {0,12,1,-1,1,113,66003,66003,66000},//좀비x1
        {0,CHECK_ENEMY_NUM,113,3,0,0,0},//카트

        {13,TROOPS_GO_FORWARD,115,0,1,-1,1},

        {1,0,1,0,-1,0,0},
};
/**
 * The SOMEONE_TALK rows for 15,62 use column 4 values 2 to 8 in order, one per row. A line
 * inserted among them has to renumber the ones below if that sequence is to hold.
 */
public static int[][] EN_AI_ACTION_DC_25={
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {3,SOMEONE_TALK,15,62,2,30,0},//쭈구리
        {8,SOMEONE_TALK,15,62,3,27,0},//쭈구리
        {5,TROOPS_TARGET_POS,15,2900,0,-1,0},//쭈구리

        {0,5,2,5450,1,113,175000,175000,175000},//좀비x2
        {0,5,1,5550,1,113,83000,83000,83000},//막장x1
        {0,5,1,5550,1,113,82000,82000,82000},//사령x1
        {5,TROOPS_TARGET_POS,113,5100,0,-1,0},//사령x1
        {0,12,2,-1,1,113,80000,80000,80000},//사령x2
        {18,SOMEONE_TALK,15,62,4,-27,0},//쭈구리
        {35,TROOPS_TARGET_POS,15,5000,0,-1,0},//쭈구리
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},//작살
        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,SN_DARK_BG,-1,0,0,0,0},
        
        
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,FIND_SPECIAL_CHT,62,15,0,0,10},
        {0,MOVE_CAMERA_TO_SPECIAL_CHT,0,0,0,0,0},//카메라
        {0,SOMEONE_TALK,15,62,5,50,0},
        {6,SOMEONE_TALK,15,62,6,50,0},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,TROOPS_TARGET_POS,15,4100,0,-1,0},

        {0,12,1,-1,1,113,83000,83000,83000},//좀비x1
        {0,12,1,-1,1,113,81000,81000,81000},//좀비x1
        {0,MOVE_CAMERA_TO_HERO,0,0,0,0,0},//쭈구1
        {0,TROOPS_GO_FORWARD,110,-1,1,-1,0},//쭈구리
        {5,SOMEONE_TALK,15,62,7,50,0},//쭈구리

        {0,5,1,8320,1,113,81000,81000,81000},//좀비x1
        {0,5,1,8320,1,113,82000,82000,82000},//사령x1

        {5,TROOPS_GO_FORWARD,113,-1,1,-1,0},//쭈구리
        {0,12,1,-1,1,114,81000,82000,82000},//스켈x1
        {10,TROOPS_TARGET_POS,15,3600,0,-1,0},//쭈구리
        {15,12,1,-1,1,114,81000,81000,81000},//스켈x1
        {0,12,1,-1,1,114,175000,175000,175000},//스켈x1
        {22,12,2,-1,1,113,81000,81000,81000},//스켈x2
        {1,12,1,-1,1,113,5004,5001,5001},//록x1
        {21,TROOPS_TARGET_POS,15,2800,0,-1,0},//쭈구리
        {14,12,2,-1,1,114,81000,81000,81000},//사령x2
        {3,12,2,-1,1,113,175000,175000,175000},//사령x2
        {15,TROOPS_TARGET_POS,15,2000,0,-1,0},//쭈구리
        {15,SOMEONE_TALK,15,62,8,50,0},//쭈구리
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_26={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x

        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {0,CHANGE_SHAPE,112,78,-10,1800,1100,0},//노르x2

        {6,12,1,-1,1,113,67000,67000,67000},//좀비x1
        {3,12,2,-1,1,113,0000,0000,0000},//막장x1
        {0,13,1,-1,1,113,16000,16000,16000},//좀비x1
        {25,12,1,-1,1,115,16000,16000,16000},//그래브x1

        {0,12,2,-1,1,113,48000,48000,48000},//좀비x2
        {2,12,2,-1,1,113,66000,66000,66000},//좀비x2
        {35,12,1,-1,1,113,16000,16000,16000},//포자x1
        {26,12,1,-1,1,113,66000,66000,66000},//긴팔좀x1
        {35,12,2,-1,1,113,48000,48000,48000},//쫄몹x2

        {18,12,1,-1,1,113,2000,2000,2000},//쫄몹x1
        {17,TROOPS_GO_FORWARD,114,1500,1,-1,0},//크로우


        {20,12,1,-1,1,113,21000,21000,21000},//록페x1
        {2,12,2,-1,1,113,2000,2000,2000},//록페x2
        {2,12,1,-1,1,113,66000,66000,66000},//노르x1
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_27={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {0,5,2,5300,1,114,180000,180000,180000},//앨도x2
        {0,5,3,5500,1,114,182000,182000,182000},//메이지x3
        {2,5,1,5300,1,115,59001,59000,59000},//막장x1
        {0,5,2,5400,1,115,173000,173000,173000},//포자x2

        {25,TROOPS_GO_FORWARD,113,-1,1,-1,0},

        {0,CHECK_ENEMY_NUM,113,2,0,0,0},

        {5,TROOPS_GO_FORWARD,114,-1,1,-1,0},//crow start
        {0,TROOPS_GO_FORWARD,115,-1,1,-1,0},//crow leave
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_28={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,1,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,2,0,0},//텍스트클리어


        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {15,12,2,-1,1,113,39000,39000,39000},//쭈x2
        {0,12,2,-1,1,113,38000,38000,38000},//백루x2
        {0,12,1,-1,1,113,89001,89000,89000},//쫄몹x1
        {15,12,1,-1,1,113,39000,198000,198000},//쭈x1
        {0,12,1,-1,1,113,38000,105000,105000},//백루x1
        {0,12,1,-1,1,113,89001,215000,215000},//쫄몹x1
        {30,TROOPS_GO_FORWARD,113,-1,1,-1,0},//작살이/30마리
        {25,TROOPS_GO_FORWARD,115,-1,1,-1,0},
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_29={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {9,12,2,-1,1,113,19000,19000,19000},//갈로x2
        {3,12,1,-1,1,113,21000,21000,21000},//록페x1

        {0,SOMEONE_TALK,14,92,2,50,0},//갈로
        {15,12,2,-1,1,113,67000,67000,67000},//포그x2
        {45,TROOPS_GO_FORWARD,115,-1,0,-1,0},//미노
        {12,12,2,-1,1,113,105000,105000,105000},//스위머x2
        {5,12,2,-1,1,113,270000,270000,270000},//적사령x2
        {7,12,1,-1,1,113,269000,269000,269000},//적사령x1
        {0,12,1,-1,1,113,137000,137000,1378000},//미노x1
        {10,TROOPS_GO_FORWARD,113,-1,0,-1,0},//미노

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_30={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,2,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,3,0,0},//텍스트클리어

        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,12,1,-1,1,113,0,0,0},//막장x1
        {0,12,1,-1,1,113,1000,1000,1000},//막장x1
        {20,12,1,-1,1,113,15000,15000,15000},//좀비x1
        {20,12,2,-1,1,113,0,0,0},//좀비x2
        {0,12,1,-1,1,113,15000,15000,15000},//좀비x1
        {22,12,1,-1,1,113,0,0,0},//좀비x1
        {0,12,1,-1,1,113,15000,15000,15000},//좀비x1

        {24,5,1,3500,1,113,19000,19000,19000},//좀비x1
        {0,5,1,3500,1,113,1000,1000,1000},//좀비x1
        {15,12,1,-1,1,113,0,0,0},//좀비x1
        {0,12,1,-1,1,113,15000,15000,15000},//좀비x1
        {2,12,1,-1,1,113,0,0,0},//적사령x1
        {0,12,1,-1,1,113,1000,1000,1000},//좀비x1
        {1,0,1,0,-1,0,0},
};
/**
 * Both CHANGE_SHAPE rows on group 113 follow unit rows whose first id has the same thousands part,
 * 78000 and 59000.
 */
public static int[][] EN_AI_ACTION_DC_31={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {10,12,2,-1,1,113,2000,2000,2000},//노르x2
        {3,12,2,-1,1,113,93000,93000,93000},//좀비x2

        {2,TROOPS_GO_FORWARD,115,0,1,-1,1},//미노

        {13,12,2,-1,1,113,21000,21000,21000},//포자x2
        {0,12,2,-1,1,115,73000,73000,73000},//포자x2
        {0,12,1,-1,1,113,78002,78002,78002},//포자x1
        {0,12,2,-1,1,113,2000,2000,2000},//노르x2
        {25,12,2,-1,1,113,66000,66000,66000},//노르x2
        {0,12,2,-1,1,113,2000,2000,2000},//노르x2
        {0,12,2,-1,1,113,74000,74000,74000},//노르x2
        {1,13,1,-1,1,113,78000,78000,78000},//록과일x1
        {0,CHANGE_SHAPE,113,78,10,1800,1100,0},//노르x1

        {0,12,2,-1,1,113,21000,21000,21000},//그랩x2
        {12,12,1,-1,1,113,66000,66000,66000},//포자x1
        {0,12,1,-1,1,113,21000,21000,21000},//그랩x1
        {2,12,2,-1,1,113,66000,66000,66000},//포자x2
        {5,12,1,-1,1,113,59000,59000,59000},//막장x1
        {0,CHANGE_SHAPE,113,59,10,1800,1100,0},//막장x1

        {4,12,1,-1,1,115,243002,243002,243002},//그랩x1
        {0,CHANGE_SHAPE,115,94,20,1500,100,0},//해금


         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
/**
 * The SOMEONE_TALK rows for 12,98 step column 4 through 6 to 10 in order, one per row.
 */
public static int[][] EN_AI_ACTION_DC_32={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,0,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,1,0,0},//텍스트클리어
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {9,SOMEONE_TALK,12,98,6,-1,0},//작살 이취향, crow start로 start한다.
        {2,TROOPS_GO_FORWARD,113,1520,0,-1,-1},//작살 이취향, crow start로 start한다.

        {3,12,2,-1,1,113,43000},//좀비x2
        {0,12,3,-1,1,113,19000,19000,19000},//좀비x3
        {0,12,1,-1,1,113,16000,16000,16000},//좀비x1

        {10,SOMEONE_TALK,12,98,7,-1,0},//작살 이취향, crow start로 start한다.
        {1,12,1,-1,1,113,67000,67000,67000},//포자x1
        {0,TROOPS_TARGET_POS,12,3520,0,-1,-1},//이동

        {17,12,2,-1,1,113,66000,66000,66000},//노르x2
        {28,12,2,-1,1,113,16000,16000,16000},//포자x2

        {5,TROOPS_TARGET_POS,12,5020,0,-1,-1},//미노

        {22,SOMEONE_TALK,12,98,8,-1,0},//작살 이취향, crow start로 start한다.
        {5,13,3,-1,1,113,48000},//앨도x3

        {2,SOMEONE_TALK,12,98,9,-1,0},//작살 이취향, crow start로 start한다.
        {4,CHECK_ENEMY_NUM,113,4,0,0,0},
        {0,12,2,-1,1,113,173000,173000,173000},//앨도x2
        {0,12,2,-1,1,113,43000,43000,43000},//앨도x2
        {0,12,2,-1,1,113,67000,67000,67000},//앨도x2
        {4,12,1,-1,1,113,16000,16000,16000},//록x1
        {0,13,1,-1,1,113,78002,78000,78001},//록x1

        {0,SOMEONE_TALK,12,98,10,-1,0},//작살 이취향, crow start로 start한다.

        {0,TROOPS_TARGET_POS,12,3720,0,-1,-1},//이동
        {0,12,2,-1,1,113,2000,2000,2000},//노르x2
        {0,12,1,-1,1,113,66000,66000,66000},//스위머x1
        {12,TROOPS_GO_FORWARD,12,0,0,-1,-1},//미노
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
/**
 * SPECIAL_OPTION 2000 comes first, before the dark-screen rows, and 2001 follows near the end;
 * DC_39 and DC_43 keep the same order.
 */
public static int[][] EN_AI_ACTION_DC_33={
        {0,SPECIAL_OPTION,2000,0,0,0,0},//이프리트
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,13,63,0,0,0},
        {0,TUTORIAL_MSG,13,63,1,0,0},

        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,SOMEONE_TALK,13,91,2,-27,0},//록
        {0,12,2,-1,1,114,0},//메이지x2
        {0,SOMEONE_TALK,13,28,3,-27,0},//록
        {2,12,2,-1,1,114,0},//메이지x2

        {0,TROOPS_TARGET_POS,13,3000,0,-1,-1},

        {7,12,2,-1,1,114,0},//메이지x2
        {3,12,2,-1,1,114,1000},//화살x2
        {8,SOMEONE_TALK,13,91,4,-27,0},//록
        {12,12,3,-1,1,114,0},//화살x3
        {1,12,2,-1,1,114,1000},//화살x2

        {0,TROOPS_TARGET_POS,13,5800,0,-1,-1},

        {0,CHECK_ENEMY_NUM,114,1,0,0,0},
        {3,SOMEONE_TALK,13,28,5,-27,0},//록
        {0,SPECIAL_OPTION,2001,0,0,0,0},//이프리트
        {10,SN_WARNING,3,0,0,0,0},
        {4,SOMEONE_TALK,13,28,6,-27,0},//록
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
/**
 * Index 0 of EN_AI_ACTION_ALL_A. Unlike the other tables it is a single row holding one value, so
 * it has no column 1.
 */
public static int[][] EN_AI_ACTION_VS={{0}};
public static int[][] EN_AI_ACTION_DC_34={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {0,12,1,-1,1,113,67000,67000,67000},//포자x1
        {15,12,1,-1,1,113,19000,19000,19000},//좀비x1
        {0,12,1,-1,1,113,1000,1000,1000},//좀비x1
        {38,12,1,-1,1,113,67000,67000,67000},//포자x1
        {3,12,1,-1,1,113,1000,1000,1000},//좀비x1
        {8,12,1,5000,1,113,67000,67000,67000},//포자x1
        {10,12,1,-1,1,113,19000,19000,19000},//좀비x1
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_35={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,0,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,1,0,0},//텍스트클리어


        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {5,12,2,-1,1,113,81000,81000,81000},//좀비x2
        {8,12,1,-1,1,113,82000,82000,82000},//사령x1
        {10,12,2,-1,1,113,83000,83000,83000},//스켈톤x2
        {0,12,1,-1,1,113,5004,5004,5004},//카발x1
        {12,12,1,-1,1,113,84000,84000,84000},//막장x1
        {25,12,2,-1,1,113,93000,93000,93000},//위머x2

        {0,CHECK_ENEMY_NUM,110,6,0,0,0},
        {0,TROOPS_GO_FORWARD,110,0,1,-1,1},//법사

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_36={

        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,1010,999,0,0,0,0},
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},

        {15,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트스펌
        {10,12,1,-1,1,113,93000,93000,93000},//좀비x1
        {3,12,2,-1,1,113,108000,108000,108000},//좀비x2
        {2,12,1,-1,1,113,94000,94000,94000},//적마법사x1

        {0,12,2,-1,1,115,175000,175000,175000},//그렘전사x2
        {0,12,2,-1,1,113,81000,81000,81000},//스켈톤x2
        {6,12,1,-1,1,113,80000,80000,80000},//막장포자x1
        {0,12,2,-1,1,113,83000,83000,83000},//스켈톤x2
        {30,TROOPS_GO_FORWARD,114,0,1,-1,1},//크로우
        {13,12,1,-1,1,113,94000,94000,94000},//적마법사x1
        {0,12,2,-1,1,113,175000,175000,175000},//그렘전사x2
        {6,12,2,-1,1,113,108000,108000,108000},//사령x2
        {0,12,1,-1,1,113,84000,84000,84000},//그랩x1
        {0,12,1,-1,1,113,167000,108000,108000},//적사령x1
        {0,12,2,-1,1,113,108000,108000,108000},//적사령x2
        {0,12,1,-1,1,113,81000,81000,81000},//그그팀x1

        {2,TROOPS_GO_FORWARD,115,0,1,-1,1},
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_37={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,0,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,1,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,5,0,0},//텍스트클리어


        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,TROOPS_GO_FORWARD,113,-1,1,-1,0},
        {0,12,2,-1,1,113,43000,43000,43000},//좀비x2
        {10,12,1,-1,1,113,2000,2000,2000},//사령x1
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},//카트
        {0,LEADERSHIP,-1,0,-1,-1,0},
        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,SPECIAL_OPTION,2003,138,2,250,1},

        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,SPECIAL_OPTION,2002,0,0,0,0},//렉스이스

        {0,MOVE_CAMERA_TO_ENEMYBASE,0,700,-1,-1,0},
        {0,5,1,3550,1,113,16000,16000,16000},//포자x1

        {2,SOMEONE_TALK,113,16,3,-28,0},//렉스이스 대사
        {0,5,1,3500,1,113,78001,78001,78001},//막장x1
        {0,5,2,3500,1,113,271000,271000,271000},//사령x2

        {2,SOMEONE_TALK,113,78,4,-28,0},//렉스이스 대사
        {0,5,2,3500,1,113,19001,19001,19001},//좀비x2

        {5,MOVE_CAMERA_TO_HERO,0,0,0,0,0},


        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {10,TROOPS_GO_FORWARD,113,0,1,-1,1},
        {3,12,1,-1,1,113,19000,19003,19003},//그랩x1
        {2,SN_WARNING,7,131,0,0,-110},

        {0,START_ASSISTANCE,87,15,14,6,1700},

        {0,TROOPS_GO_FORWARD,14,0,0,-1,1},

        {0,12,1,-1,1,113,105000,105000,105000},//그랩x1
        {0,12,1,-1,1,113,1000,1003,1003},//좀비x1
        {5,SOMEONE_TALK,14,91,2,-28,0},//렉스이스 대사

        {3,12,2,-1,1,113,270000,270000,270000},//사령x2
        {3,12,2,-1,1,113,1000,1001,1001},//좀비x2
        {0,12,1,-1,1,113,19000,19001,19001},//좀비x1
        {0,12,1,-1,1,113,1000,1001,1001},//좀비x1

         //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
/**
 * This is the only table that uses ARENA_BATTLE, and it has no SN_DARK_BG rows at all. Its 502
 * rows step column 3 through 0 to 5 in order, with 501, 505 and 503 placed between them.
 */
public static int[][] EN_AI_ACTION_DC_38={
        {0,1010,999,0,0,0,0},//터치x
        {0,ARENA_BATTLE,501,-1,0,0,0},
        {0,MOVE_CAMERA_TO_ENEMYBASE,0,700,-1,-1,0},
        {0,GAME_MSG,11,0,0,0,0},
        {3,MOVE_CAMERA_TO_HERO,0,0,0,0,0},
        {0,ARENA_BATTLE,502,0,0,0,0},
        {0,ARENA_BATTLE,505,0,0,0,0},
        {1,ARENA_BATTLE,502,1,0,0,0},
        {2,ARENA_BATTLE,502,2,0,0,0},
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,SET_BDIST,10,0,0,0,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,ARENA_BATTLE,503,-1,0,0,0},
        {7,ARENA_BATTLE,502,3,0,0,0},
        {2,ARENA_BATTLE,502,4,0,0,0},
        {2,ARENA_BATTLE,502,5,0,0,0},
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_39={
        {0,SPECIAL_OPTION,2000,0,0,0,0},//이프리트

        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {7,TROOPS_GO_FORWARD,113,-1,0,-1,0},
        {0,SPECIAL_OPTION,2001,0,0,0,0},
        {20,12,1,-1,1,113,137001,137001,137001},//그랩x1
        {0,12,2,-1,1,113,21000,21000,21000},//포자x2
        {0,12,1,-1,1,113,211000,211000,211000},//그랩x1
        {1,12,2,-1,1,113,2000,2000,2000},//노르x2
        {20,12,3,-1,1,113,16000,16000,16000},//좀비x3
        {5,12,2,-1,1,113,66000,66000,66000},//좀비x2
        {5,12,1,-1,1,115,78000,78000,78000},//그랩x1
        {0,CHANGE_SHAPE,115,78,-1,3000,100,0},//그랩
        {10,TROOPS_TARGET_POS,15,3900,0,-1,-1},
        {5,12,1,-1,1,113,120000,120000,120000},//좀비x1
        {13,12,2,-1,1,113,2000,2000,2000},//노르x2
        {0,12,1,-1,1,113,16000,16000,16000},//좀비x1
        {0,12,1,-1,1,113,135000,135000,135000},//좀비x1
        {10,12,2,-1,1,113,21000,21000,21000},//록페x2
        {10,12,2,-1,1,113,66000,66000,66000},//포자x2
        {0,TROOPS_TARGET_POS,15,2500,0,-1,-1},
        {15,12,4,-1,1,113,31000,31000,31000},//막장x4
        {30,13,1,-1,1,113,137000,137000,137000},//미노x1
        {0,12,3,-1,1,113,21000,21000,21000},//록x3
        {0,12,1,-1,1,113,121000,121000,121000},//그랩x1
        {0,13,1,-1,1,113,78000,59001,59001},//록과일x1
        {0,CHANGE_SHAPE,113,59,-1,1500,100,0},//비건x1
        {0,12,2,-1,1,113,2000,2000,2000},//포자x2
        {10,12,1,-1,1,115,135000,135000,135000},//막장x1
        {3,12,1,-1,1,113,58001,58000,58000},//록x1
        {5,12,2,-1,1,113,2000,2000,2000},//록x2
        {25,TROOPS_TARGET_POS,15,1500,0,-1,-1},
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_40={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {12,12,2,-1,1,113,2000,2000,2000},//포자x2
        {3,12,1,-1,1,113,66000,66000,66000},//포자x1
        {30,5,1,4800,1,115,111000,111000,111000},
        {0,5,1,4800,1,115,32000,32000,32000},//막장x1
        {0,CHANGE_SHAPE,115,32,-1,800,100,20},//막장
        {0,5,1,4800,1,115,39000,39000,39000},//그랩x1
        {35,TROOPS_GO_FORWARD,115,-1,1,-1,0},//미노
        {15,12,1,-1,1,113,2000,2000,2000},//포자x1
        {3,12,2,-1,1,113,89000,89000,89000},//포자x2

        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_41={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,2,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,3,0,0},//텍스트클리어

        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {6,12,2,-1,1,113,74000,74000,74000},//해골창x2
        {3,12,3,-1,1,113,38000,38000,38000},//백루x3

        {0,SOMEONE_TALK,13,64,4,-1,50},//록씨
        {2,12,2,-1,1,113,39000,39000,39000},//쭈구x2
        {0,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트
        {25,12,3,-1,1,115,38000,38000,38000},//백루x3
        {30,12,3,-1,1,113,74000,74000,74000},//해골창x3

        {16,TROOPS_GO_FORWARD,110,0,1,-1,1},//법사	=> 아레나 체크 필요함

        {20,12,3,-1,1,113,39000,39000,39000},  // 앨머주(징글짤)x3
        {2,12,1,-1,1,113,89000,89000,89000},   // 유령x1
        {0,CHANGE_SHAPE,113,89,-1,0,100,20},  // 유령x1 (해금)

        {22,12,2,-1,1,113,74000,74000,74000},   // 얼어해골x2
        {5,12,2,-1,1,113,38000,38000,38000},   // 백루x2
        {30,12,2,-1,1,113,31000,31000,31000},    // 륵미노x2
        {3,12,1,-1,1,113,89000,89000,89000},   // 유령x1	    
        {22,12,2,-1,1,113,74000,74000,74000},   // 얼어해골x2
        {3,12,1,-1,1,113,32000,32000,32000},    // 해골창x1

        {0,CHANGE_SHAPE,113,32,-1,0,100,20},   // 해금 해골창x1

        {3,13,1,-1,1,113,86000,86000,86000},   // 해골창과일
        {0,CHANGE_SHAPE,113,86,-1,1000,100,20},         // 해금 해골창과일
        {20,12,2,-1,1,113,111000,111000,111000},  // 얼어해골x2




        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_42={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {20,12,2,-1,1,113,39000,39000,39000},  // 좀비x2
        {3,12,2,-1,1,113,38000,38000,38000},   // 백루x2
        {28,12,2,-1,1,113,39000,39000,39000},  // 좀비x2

        {15,12,1,-1,1,113,89000,89000,89000},   // 유령x1

        {5,12,2,-1,1,113,39000,39000,39000},  // 좀비x2
        {0,12,1,-1,1,113,93000,93000,93000},  // 위머x1

        {0,12,1,-1,1,113,82000,82000,82000},    // 사령x1
        {0,CHANGE_SHAPE,115,257,0,0,0,40},  // 해금 골렘x1

        {40,TROOPS_GO_FORWARD,115,0,1,-1,1},  // 골렘x1
        {5,TROOPS_GO_FORWARD,113,0,1,-1,1},  // 작살이x1

        {1,0,1,0,-1,0,0},
};
/**
 * Its closing row has 1 in column 4 where most tables have -1; DC_44 ends the same way. Like DC_33
 * and DC_39, it opens with SPECIAL_OPTION 2000 and issues 2001 later on.
 */
public static int[][] EN_AI_ACTION_DC_43={
        //화면 가려주기
        {0,SPECIAL_OPTION,2000,0,0,0,0},//이프리트
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,1010,999,0,0,0,0},
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,CHANGE_SHAPE,114,165,-1,0,100,20},
        {20,12,2,-1,1,113,80000,80000,80000},  //은화살x2
        {25,12,1,-1,1,113,93000,93000,93000},  //위마x1
        {35,12,1,-1,1,113,83000,83000,83000},  //스켈톤x1
        {10,SN_WARNING,3,0,0,0,0},
        {16,12,1,-1,1,115,83000,83000,83000},   // 해골x1
        {5,SPECIAL_OPTION,2001,0,0,0,0},  // special toggle
        {12,12,2,-1,1,115,81000,81000,81000},    // 사령x2

        //화면 팔려주기
        {1,0,1,0,1,0,0},
};
public static int[][] EN_AI_ACTION_DC_44={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {30,12,1,-1,1,113,205001,205001,205001},//깡치조x1
        {3,12,1,-1,1,113,82000,82000,82000},//스켈톤x1
        {13,12,2,-1,1,113,81000,81000,81000},//사령x2

        {0,12,1,-1,1,113,82000,82000,82000},//깡치조x1
        {40,12,2,-1,1,113,81000,81000,81000},//사령x2
        {25,12,2,-1,1,113,82000,82000,82000},//스켈톤x2

        {0,5,1,5600,1,115,83000,83000,83000},//쫄몹x1
        {0,CHECK_ENEMY_NUM,113,6,1,-1,0},//카트
        {11,TROOPS_GO_FORWARD,115,0,1,-1,1},//미노

        {0,12,2,-1,1,113,81000,81000,81000},//사령x2
        {4,12,1,-1,1,113,82000,82000,82000},//스켈톤x1
        {13,12,2,-1,1,113,175000,175000,175000},//따까리x2

        //화면 팔려주기
        {1,0,1,0,1,0,0},
};
/**
 * Before the CHANGE_TEAM_AND_TROOPS row, which carries 113 and 14, rows address group 113 with id
 * 78 (SET_UNDEAD_STAT, SOMEONE_TALK, CHECK_CHT_HP). After it, the same id 78 is addressed under 14
 * by SET_UNDEAD_STAT, SOMEONE_TALK and FIND_SPECIAL_CHT. Rows that use 14,78 therefore sit below
 * that row. This is the only table that uses KEEP_AUTO_STATUS, CHT_STOP and CHECK_CHT_HP.
 */
public static int[][] EN_AI_ACTION_DC_45={
        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,MOVE_CAMERA,0,2500,-1,-1,0},
        {0,SET_UNDEAD_STAT,113,78,70,1,0},
        {2,SOMEONE_TALK,13,44,0,-1,50},
        {3,SOMEONE_TALK,113,78,1,-1,100},
        {4,SOMEONE_TALK,13,46,2,-1,50},
        {5,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {4,SOMEONE_TALK,10,99999,4,-45,50},
        {3,SN_DARK_BG,0,-1,0,0,0},
        {0,1010,999,0,0,0,0},//터치x
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,SET_UNDEAD_STAT,113,78,30,1,99913},
        {0,CHECK_ENEMY_NUM,13,0,0,0,0},
        {0,CHECK_CHT_HP,113,78,50,0,0},
        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,CHANGE_TEAM_AND_TROOPS,1,0,113,14,0},
        {0,SN_DARK_BG,-1,0,-1,0,666},
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,SOMEONE_TALK,10,99999,13,-60,50},
        {5,SOMEONE_TALK,14,78,5,-1,50},
        {5,SOMEONE_TALK,14,78,6,-50,35},
        {0,CHT_STOP,0,10,0,0,0},
        {6,SOMEONE_TALK,10,99999,14,-20,50},
        {9,SOMEONE_TALK,14,78,7,-10,10},
        {0,SET_UNDEAD_STAT,14,78,60,5,0},
        {0,5,1,5360,1,113,16000,16000,16000},
        {0,MOVE_CAMERA_TO_ENEMYBASE,0,500,-1,-1,0},
        {0,5,3,5460,1,113,48000,48000,48000},
        {0,5,2,5660,1,113,43000},
        {3,SOMEONE_TALK,113,137,8,20,0},
        {8,SOMEONE_TALK,113,137,9,20,35},
        {5,TROOPS_GO_FORWARD,113,-1,1,-1,0},
        {1,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,12,2,-1,1,113,19000,19000,19000},
        {0,12,2,-1,1,113,21000,21000,21000},
        {0,SOMEONE_TALK,14,78,10,-1,50},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {4,TROOPS_TARGET_POS,14,3500,0,-1,0},
        {6,12,1,-1,1,113,16000,16000,16000},
        {15,12,1,-1,1,113,137000,137000,137000},
        {8,12,1,-1,1,113,16000,16000,16000},
        {3,12,2,-1,1,113,2000,2000,2000},
        {0,TROOPS_TARGET_POS,14,4000,0,-1,0},
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,SPECIAL_OPTION,2002,0,0,0,0},
        {0,FIND_SPECIAL_CHT,78,14,0,0,9},
        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,MOVE_CAMERA_TO_SPECIAL_CHT,0,0,0,0,0},
        {2,SOMEONE_TALK_TO_SPECIAL_CHT,19,11,0,0,73},
        {8,SOMEONE_TALK_TO_SPECIAL_CHT,19,12,0,0,81},
        {3,TROOPS_TARGET_POS,14,-99999,0,-1,1},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,KEEP_AUTO_STATUS,1,-1,-1,-1,-1},
        {0,12,2,-1,1,113,66000,66000,66000},
        {0,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {0,12,3,-1,1,113,48002,48002,48002},
        {0,12,2,-1,1,113,2000,2000,2000},
        {0,12,2,-1,1,113,21000,21000,21000},
        {0,12,2,-1,1,113,16000,16000,16000},
        {10,12,2,-1,1,113,66000,66000,66000},
        {0,12,2,-1,1,113,67000,67000,67000},
        {7,12,2,-1,1,115,137000,137000,137000},
        {18,12,3,-1,1,113,21000,21000,21000},
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_46={
        {0,SN_DARK_BG,-1,0,0,0,0},//화면팍
        {0,TUTORIAL_MSG,-1,-1,0,0,0},//텍스트클리어
        {0,TUTORIAL_MSG,-1,-1,10,0,0},//텍스트클리어
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,1010,999,0,0,0,0},//터치x
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {0,13,1,-1,1,113,137000,137000,137000},
        {1,12,1,-1,1,113,66000,66000,66000},
        {1,12,1,-1,1,113,2000,2000,2000},
        {0,12,2,-1,1,113,21000,21000,21000},
        {7,SOMEONE_TALK,15,174,6,-28,0},
        {5,12,1,-1,1,113,66000,66000,66000},
        {5,13,1,-1,1,114,137000,137000,137000},
        {4,12,1,-1,1,113,2000,2000,2000},
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},
        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,SN_DARK_BG,-1,0,0,0,0},
        {0,HOLD_TROOPS,0,15,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,SPECIAL_OPTION,2002,0,0,0,0},
        {2,MOVE_CAMERA,0,4200,-1,-1,0},
        {3,SOMEONE_TALK,15,174,7,-28,0},
        {5,SOMEONE_TALK,15,174,8,-28,0},
        {0,HOLD_TROOPS,0,15,-1,-1,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,CM_GATHER,0,10,-1,-1,0},
        {4,TROOPS_TARGET_POS,15,-99999,0,-1,1},
        {4,SOMEONE_TALK,15,174,9,-28,0},
        {2,MOVE_CAMERA_TO_HERO,0,0,0,-1,0},
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,12,1,-1,1,113,16000,16000,16000},
        {0,12,2,-1,1,113,2000,2000,2000},
        {0,12,2,-1,1,113,21000,21000,21000},
        {0,12,1,-1,1,113,31000,31000,31000},
        {15,12,1,-1,1,115,32001,32000,32000},
        {7,13,1,-1,1,113,2000,2000,2000},
        {3,12,2,-1,1,113,38000,38000,38000},
        {15,12,1,-1,1,113,89000,89000,89000},
        {5,12,2,-1,1,113,68000,68000,68000},
        {0,12,1,-1,1,113,2000,2000,2000},
        {0,12,2,-1,1,113,38000,38000,38000},
        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_47={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {13,TROOPS_GO_FORWARD,115,-1,0,-1,0},//미노

        {17,12,2,-1,1,113,48000,48000,48000},//앨도x2
        {3,12,1,-1,1,113,21000,21000,21000},//그랩x1
        {15,12,1,-1,1,113,78002,78002,78002},//그랩x1

        {10,TROOPS_GO_FORWARD,113,-1,0,-1,0},//미노
        {13,12,1,-1,1,113,66000,66000,66000},//그랩x1
        {3,12,2,-1,1,113,21000,21000,21000},//그랩x2

        {12,12,2,-1,1,113,48000,48000,48000},//앨도x2
        {5,12,2,-1,1,113,66000,66000,66000},//좀비x2
        {7,12,1,-1,1,113,67000,67000,67000},//그랩x1
        {0,12,1,-1,1,115,59003,59001,59001},//막장x1
        {12,12,1,-1,1,113,21000,21000,21000},//그랩x1
        {0,12,1,-1,1,113,137000,137000,137000},//그랩x1

        {17,12,4,-1,1,113,66000,66000,66000},//그랩x4
        {3,12,2,-1,1,113,21000,21000,21000},//그랩x2
        {2,12,2,-1,1,113,2000,2000,2000},//그랩x2


        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_48={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x

        {0,12,2,-1,1,113,110000,110000,110000},  // 발더x2
        {3,12,2,-1,1,113,109000,109000,109000},    // 네울x2
        {10,12,2,-1,1,113,48000,48000,48000},    // 앨도x2

        {0,12,1,-1,1,113,110000,110000,110000},  // 발더x1
        {18,12,2,-1,1,113,109000,109000,109000},    // 네울x2
        {0,12,1,-1,1,113,137000,137000,137000},    // 미노x1

        {10,TROOPS_GO_FORWARD,114,0,1,-1,1},  // 크로우x1
        {22,12,2,-1,1,113,110000,110000,110000},  // 발더x2
        {3,12,2,-1,1,113,109000,109000,109000},    // 네울x2

        {35,12,1,-1,1,113,78001,78001,78001},    // 막장x1
        {3,12,2,-1,1,113,109000,109000,109000},    // 네울x2
        {5,12,1,-1,1,113,48000,48000,48000},    // 앨도x1

        {20,TROOPS_GO_FORWARD,112,0,1,-1,1},  // 미노x1
        {0,12,3,-1,1,113,2000,2000,2000},   // 굴종록페x3

        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};
public static int[][] EN_AI_ACTION_DC_49={
        //화면 가려주기
        {0,SN_DARK_BG,0,-1,0,0,0},
        //소코 가져오기
        {0,1010,999,0,0,0,0},//터치x
        //시작하고 메시지
        {0,TEXT_BATTLE_START,20,0,-1,-1,0},
        {0,BATTLE_TIME,1,-1,2,0,0},
        {0,1010,0,0,0,0,0},//터치x
        {6,TROOPS_GO_FORWARD,113,-1,1,-1,0},//카트

        {10,12,2,-1,1,113,68000,68000,68000},    // 카벙쿨x2
        {0,CHECK_ENEMY_NUM,113,0,0,0,0},
        {0,SPECIAL_OPTION,2002,0,0,0,0},
        {0,SN_DARK_BG,-1,0,0,0,0},

        {0,BATTLE_TIME,0,-1,2,0,0},
        {0,HOLD_TROOPS,0,10,-1,-1,0},
        {0,HOLD_TROOPS,0,16,-1,-1,0},
        {0,MOVE_CAMERA_TO_ENEMYBASE,0,700,-1,-1,0},//카메라

        {0,5,2,3950,1,113,123000,123000,123000},//카스메이지x2
        {0,5,1,3950,1,113,124000,124000,124000},//카메이지x1
        {0,5,1,3900,1,113,1033000},//쥬4x1

        {0,MOVE_CAMERA_TO_HERO,0,0,0,0,0},//크로우 쇼
        {0,SN_DARK_BG,0,-1,0,0,0},
        {0,BATTLE_TIME,1,-1,2,0,0},

        {0,5,2,3950,1,113,134000},//좀비x2
        {0,5,1,3900,1,113,135000,135000,135000},//파달x1

        {0,5,2,3900,1,113,68000,68000,68000},//좀비x2
        {0,5,2,3900,1,113,40000,40000,40000},//고르x2
        {20,TROOPS_GO_FORWARD,113,0,1,-1,1},//카트


        //화면 팔려주기
        {1,0,1,0,-1,0,0},
};

/**
 * Index n holds EN_AI_ACTION_DC_n for n from 1 to 49, and index 0 holds EN_AI_ACTION_VS, so this
 * array has 50 entries and a table's number matches its index. Inserting, dropping or reordering
 * an entry shifts every later index, so a new table only keeps existing numbers if it goes at the
 * end. This initializer must stay below all the arrays it lists. Static fields are set in textual
 * order, and Java rejects a simple-name reference to a field declared further down. Each slot
 * holds the array reference taken once at class load. Assigning a new array to EN_AI_ACTION_DC_n
 * later leaves this slot on the old one, while changing a value inside a row is seen through both
 * names.
 */
public static int[][][] EN_AI_ACTION_ALL_A={EN_AI_ACTION_VS,EN_AI_ACTION_DC_1,EN_AI_ACTION_DC_2,EN_AI_ACTION_DC_3,EN_AI_ACTION_DC_4,EN_AI_ACTION_DC_5,
                                            EN_AI_ACTION_DC_6,EN_AI_ACTION_DC_7,EN_AI_ACTION_DC_8,EN_AI_ACTION_DC_9,EN_AI_ACTION_DC_10,
                                            EN_AI_ACTION_DC_11,EN_AI_ACTION_DC_12,EN_AI_ACTION_DC_13,EN_AI_ACTION_DC_14,EN_AI_ACTION_DC_15,
                                            EN_AI_ACTION_DC_16,EN_AI_ACTION_DC_17,EN_AI_ACTION_DC_18,EN_AI_ACTION_DC_19,EN_AI_ACTION_DC_20,
                                            EN_AI_ACTION_DC_21,EN_AI_ACTION_DC_22,EN_AI_ACTION_DC_23,EN_AI_ACTION_DC_24,EN_AI_ACTION_DC_25,
                                            EN_AI_ACTION_DC_26,EN_AI_ACTION_DC_27,EN_AI_ACTION_DC_28,EN_AI_ACTION_DC_29,EN_AI_ACTION_DC_30,
                                            EN_AI_ACTION_DC_31,EN_AI_ACTION_DC_32,EN_AI_ACTION_DC_33,EN_AI_ACTION_DC_34,EN_AI_ACTION_DC_35,
                                            EN_AI_ACTION_DC_36,EN_AI_ACTION_DC_37,EN_AI_ACTION_DC_38,EN_AI_ACTION_DC_39,EN_AI_ACTION_DC_40,
                                            EN_AI_ACTION_DC_41,EN_AI_ACTION_DC_42,EN_AI_ACTION_DC_43,EN_AI_ACTION_DC_44,EN_AI_ACTION_DC_45,
                                            EN_AI_ACTION_DC_46,EN_AI_ACTION_DC_47,EN_AI_ACTION_DC_48,EN_AI_ACTION_DC_49};
}
