/*
 * Holds shared, mutable static game state: index constants for stat rows, start delays, the random
 * seed and replay flags, and unit arrangement tables for allies, enemies, expeditions and tests.
 * Other code reads and writes these fields directly, since no instance is ever needed.
 * chtArrangementAll stores references to chtArrangement and chtArrangement_en rather than copies,
 * so the two test setup methods, which overwrite those arrays in place, also change what
 * chtArrangementAll returns. The seed comes from initNSeed (random) or setNSeed (a given value),
 * and whichever runs last decides the value.
 */
package com.talsano.mysticheroes.google.data;

import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.network.dto.FriendTroopGiveDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;

import java.util.ArrayList;

/**
 * Every member is static, so all callers share one copy of each table and flag for the life of the
 * class.
 */
public class StaticData {

	/**
	 * Column indexes into a stat row; indexes 2 to 4 have no constant here.
	 */
	public final static int ID = 0;
	public final static int LEVEL = 1;
	public final static int ATK = 5;
	public final static int MAX_HP = 6;
	public final static int SDEF = 7;
	public final static int LDEF = 8;
	public final static int CRI_RATE = 9;
	public final static int RANGE = 10;
	public final static int ATK_SPD = 11;
	public final static int SPD = 12;
	public final static int LOW_COST = 13;
	public final static int RECV_HP = 14;
	public final static int CHT_TYPE = 15;

	// 레이드 시작 Delay
	public final static int DB_WAR_TROOPS_DELAY_0 = 1;
	public final static int DB_WAR_TROOPS_DELAY_1 = 50;

	// 적 레이드 시작 Delay
	public final static int DB_WAR_EN_TROOPS_DELAY_0 = 1;
	public final static int DB_WAR_EN_TROOPS_DELAY_1 = 50;

	/**
	 * Written only by initNSeed and setNSeed; stays 0 until one of them runs.
	 */
	public static int nSeed = 0; // 난수 인자
	/**
	 * Defaults to false, so normal play is assumed unless a caller sets it.
	 */
	public static boolean isReplay = false;
	public static boolean isReplayWin; // 리프레이 시 승패여부를 결정해 주는 변수

	public static int enemyLevel = 1;

	/**
	 * Equals the row count of chtArrangement (9); chtArrangement_en has 10 rows.
	 */
	public static int TOTAL_SLOT_NUM = 9;

	/**
	 * Nine rows of five longs; setTestChtArrangement and setTestChtArrangementArena overwrite
	 * these rows in place.
	 */
	public static long chtArrangement[][] = {
			{ 151, 1, 1, 1, 0 }, { 29, 1, 1, 1, 0 }, { 8, 1, 1, 1, 0 },
			{ 6, 1, 1, 1, 0 }, { 4, 1, 1, 1, 0 },
			// 원거리 유닛 아군, 적 모두 2칸으로
			{ -1, 1, 1, 1, 0 }, { -1, 1, 1, -1, 0 }, { -1, 1, 1, 1, 0 },
			{ -1, 1, 1, -1, 0 } };

	/**
	 * Ten rows of six longs; the arena setup writes only columns 0 to 4, so column 5 keeps its
	 * initial 0.
	 */
	public static long chtArrangement_en[][] = {
			{ 77, 1, 1, 1, 0, 0 }, { 29, 1, 1, 1, 0, 0 }, { 8, 1, 1, 1, 0, 0 },
			{ 6, 1, 1, 3, 0, 0 }, { 4, 1, 1, 2, 0, 0 },
			// 원거리 유닛 아군, 적 모두 4칸으로
			{ -1, 1, 1, 1, 0, 0 }, { -1, 1, 1, -1, 0, 0 }, { -1, 1, 1, -1, 0, 0 },
			{ -1, 1, 1, -1, 0, 0 }, { -1, 1, 1, -1, 0, 0 } };

	// 아군, 적군 배치표 모음
	public static long[][][] chtArrangementAll = { StaticData.chtArrangement, StaticData.chtArrangement_en };

	// 게임 시작 시작 미니언 배치 수 : 6대
	public static int[][] minionArrangement_en = {

	{ 77, 1, 1, 1, 0, 0 }, { 29, 1, 1, 1, 0, 0 }, { 8, 1, 1, 1, 0, 0 },
			{ 6, 1, 1, 3, 0, 0 }, { 4, 1, 1, 2, 0, 0 },
			{ -1, 1, 1, 1, 0, 0 } };

	// 게임 시작 시 원거리 유닛 배치 수 : 5대
	public static int[][] towerArrangement_en = {

	{ -1, 1, 1, 1, 0, 0 }, { -1, 1, 1, 1, 0, 0 }, { -1, 1, 1, 1, 0, 0 },
			{ -1, 1, 1, 1, 0, 0 }, { -1, 1, 1, 1, 0, 0 } };

	/**
	 * Four x,y pairs.
	 */
	public static int[][] DB_WAR_TOWER_POSITION = {
	// 중앙 위
			{ 700, 370 },
			// 중앙 아래
			{ 700, 720 },
			// 좌측 왼쪽
			{ 160, 213 },
			// 좌측 오른쪽
			{ 243, 98 } };

	/**
	 * Three arrangements, each with seven rows of five ints.
	 */
	public static int[][][] expeditionEn = {
			{
					{ 151, 1, 1, 1, 0 },
					{ 29, 1, 1, 5, 0 },
					{ 8, 1, 1, 6, 0 },
					{ 6, 1, 1, 6, 0 },
					{ 4, 1, 1, 2, 0 },
					{ -1, 1, 1, 1, 0 },
					{ -1, 1, 1, -1, 0 } },
			{
					{ 153, 1, 1, 1, 0 },
					{ 134, 1, 1, 1, 0 },
					{ 93, 1, 1, 6, 0 },
					{ 29, 1, 1, 6, 0 },
					{ -1, 1, 1, 2, 0 },
					{ -1, 1, 1, 1, 0 },
					{ -1, 1, 1, -1, 0 } },
			{
					{ 151, 1, 1, 1, 0 },
					{ 134, 1, 1, 1, 0 },
					{ 8, 1, 1, 1, 0 },
					{ 6, 1, 1, 3, 0 },
					{ 4, 1, 1, 6, 0 },
					{ -1, 1, 1, 1, 0 },
					{ -1, 1, 1, -1, 0 } } };

	// 테스터용. 원거리 양쪽 각각 두대씩, 광역 1대.
	public static int[][] chtArrangement_test = {

	{ 99, 1, 1, 1, 0 }, { 8, 1, 1, 2, 0 }, { 6, 1, 1, 2, 0 }, { 4, 1, 1, 3, 0 }, { -1, 1, 1, 1, 0 }, { -1, 1, 1, 1, 0 }, // 왼족
			{ -1, 1, 1, -1, 0 } // 오른쪽

	};

	/**
	 * Twenty arrangements, each with ten rows of five ints.
	 */
	public static int[][][] testChtArrangement_enMine = { { { 151, 1, 1, 1, 0 }, { 29, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 },
			{ 42, 1, 1, 3, 0 }, { 52, 1, 1, 2, 0 }, { 32, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 76, 1, 1, 2, 0 },
			{ 193, 1, 1, 1, 0 }, { 6, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 104, 1, 1, 1, 0 }, { 203, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 193, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 164, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 },
					{ 29, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 6, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 }, { 208, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 202, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 76, 1, 1, 2, 0 }, { 27, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 104, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 }, { 42, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 32, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 196, 1, 1, 2, 0 }, { 199, 1, 1, 1, 0 },
					{ 29, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 29, 1, 1, 1, 0 }, { 208, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 164, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 104, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 }, { 27, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 196, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 29, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 }, { 42, 1, 1, 3, 0 }, { 27, 1, 1, 2, 0 },
					{ 52, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 76, 1, 1, 2, 0 }, { 193, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 104, 1, 1, 1, 0 }, { 203, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 193, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 164, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 },
					{ 29, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 214, 1, 1, 2, 0 }, { 32, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 196, 1, 1, 2, 0 },
					{ 199, 1, 1, 1, 0 }, { 29, 1, 1, -1, 0 }, { 104, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 },
					{ 42, 1, 1, 3, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 164, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 }, { 6, 1, 1, -1, 0 }, { 214, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 29, 1, 1, 1, 0 }, { 208, 1, 1, 1, 0 },
					{ 199, 1, 1, 3, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 214, 1, 1, 2, 0 }, { 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 76, 1, 1, 2, 0 },
					{ 199, 1, 1, 1, 0 }, { 6, 1, 1, -1, 0 }, { 104, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 },
					{ 42, 1, 1, 3, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 164, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 }, { 6, 1, 1, -1, 0 }, { 32, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 29, 1, 1, 1, 0 }, { 208, 1, 1, 1, 0 },
					{ 199, 1, 1, 3, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 29, 1, 1, 1, 0 }, { 202, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 52, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 164, 1, 1, 2, 0 }, { 208, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 76, 1, 1, 2, 0 }, { 199, 1, 1, 1, 0 }, { 6, 1, 1, -1, 0 }, { 29, 1, 1, 1, 0 },
					{ 98, 1, 1, 1, 0 }, { 42, 1, 1, 3, 0 }, { 27, 1, 1, 2, 0 }, { 202, 1, 1, 1, 0 },
					{ 8, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 104, 1, 1, 1, 0 }, { 203, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 164, 1, 1, 2, 0 },
					{ 42, 1, 1, 1, 0 }, { 29, 1, 1, -1, 0 }, { 52, 1, 1, 2, 0 }, { 135, 1, 1, 1, 0 },
					{ 8, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 52, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 }, { 208, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 202, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 164, 1, 1, 2, 0 }, { 27, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 104, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 32, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 196, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 },
					{ 29, 1, 1, -1, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 29, 1, 1, 1, 0 }, { 208, 1, 1, 1, 0 }, { 199, 1, 1, 3, 0 }, { 214, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 163, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 },
					{ 6, 1, 1, -1, 0 } },
			{ { 151, 1, 1, 1, 0 }, { 164, 1, 1, 2, 0 }, { 42, 1, 1, 1, 0 }, { 104, 1, 1, -1, 0 }, { 214, 1, 1, 2, 0 },
					{ 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 29, 1, 1, 1, 0 }, { 208, 1, 1, 1, 0 },
					{ 199, 1, 1, 3, 0 } },
			{ { 153, 1, 1, 1, 0 }, { 214, 1, 1, 2, 0 }, { 135, 1, 1, 1, 0 }, { 8, 1, 1, -1, 0 }, { 76, 1, 1, 2, 0 },
					{ 199, 1, 1, 1, 0 }, { 6, 1, 1, -1, 0 }, { 104, 1, 1, 1, 0 }, { 98, 1, 1, 1, 0 },
					{ 42, 1, 1, 3, 0 } } };

	// 개발자 테스트 설정하는곳.
	public static void setTestChtArrangement() {

		// cht 설정

		// 모두 넣는다. 테스트 테이블로.
		for (int i = 0; i < chtArrangement.length; i++) {
			// Every column of every row is rewritten, so column 4 becomes 1 even though it starts
			// as 0 in the table.
			chtArrangement[i][0] = -1;
			chtArrangement[i][1] = 1;
			chtArrangement[i][2] = 1;
			chtArrangement[i][3] = 1;
			chtArrangement[i][4] = 1;
		}

		// Only rows 0, 2 and 4 get a column-0 value; the other six rows keep -1. For example, row
		// 2 ends as {132, 1, 1, 1, 1}.
		chtArrangement[0][0] = 153;
		chtArrangement[2][0] = 132;
		chtArrangement[4][0] = 10;
	}

	// 난수 시드를 무작위 값으로 초기화
	public static void initNSeed() {
		// Replaces any seed given earlier through setNSeed, so calling this after setNSeed
		// discards the replay seed.
		nSeed = MathUtil.randomUpTo(100000);
	}

	// 개발자 테스트 설정하는곳.
	public static void setTestChtArrangementArena() {

		// cht 설정

		// 모두 넣는다. 테스트 테이블로.
		for (int i = 0; i < chtArrangement.length; i++) {
			// Same reset as in setTestChtArrangement: each row becomes {-1, 1, 1, 1, 1} before the
			// chosen slots are filled.
			chtArrangement[i][0] = -1;
			chtArrangement[i][1] = 1;
			chtArrangement[i][2] = 1;
			chtArrangement[i][3] = 1;
			chtArrangement[i][4] = 1;
		}

		// Only rows 0 to 2 get a column-0 value here; rows 3 to 8 keep -1.
		chtArrangement[0][0] =  151;
		chtArrangement[1][0] = 29;
		chtArrangement[1][3] = 1;
		chtArrangement[2][0] =  8;
		chtArrangement[2][3] = 1;

		///////////////////////////////////////// 아레나 적
		///////////////////////////////////////// 진형/////////////////////////////////////////

		for (int i = 0; i < chtArrangement_en.length; i++) {
			// Covers all ten enemy rows, but column 5 is not touched, so each row reads {-1, 1, 1,
			// 1, 1, 0} after the loop.
			chtArrangement_en[i][0] = -1;
			chtArrangement_en[i][1] = 1;
			chtArrangement_en[i][2] = 1;
			chtArrangement_en[i][3] = 1;
			chtArrangement_en[i][4] = 1;
		}
		
		// 궁

		chtArrangement_en[0][0] = 153;
		// Rows 0 to 8 all get 22 in column 1; row 9 is never assigned after the loop and keeps 1.
		chtArrangement_en[0][1] = 22;

		// 마법사
		chtArrangement_en[1][0] = 93;
		chtArrangement_en[1][1] = 22;
		// Column 3 varies per row here (4, 1, 3, 3, 1, 3, 4, 3 for rows 1 to 8), while row 0 keeps
		// the 1 set by the loop.
		chtArrangement_en[1][3] = 4;
		
		// 창병
		chtArrangement_en[2][0] = 109;
		chtArrangement_en[2][1] = 22;
		chtArrangement_en[2][3] = 1;
		// 기병
		chtArrangement_en[3][0] = 9;
		chtArrangement_en[3][1] = 22;
		chtArrangement_en[3][3] = 3;
		// 사제
		chtArrangement_en[4][0] = 8;
		chtArrangement_en[4][1] = 22;
		chtArrangement_en[4][3] = 3;
		// 검사 1
		chtArrangement_en[5][0] = 98;
		chtArrangement_en[5][1] = 22;
		chtArrangement_en[5][3] = 1;
		// 맥가 2
		chtArrangement_en[6][0] = 95;
		chtArrangement_en[6][1] = 22;
		chtArrangement_en[6][3] = 3;
		// 사무라이 2
		chtArrangement_en[7][0] = 154-154;
		chtArrangement_en[7][1] = 22;
		chtArrangement_en[7][3] = 4;
		// 연금술사 2
		chtArrangement_en[8][0] = 155-154;
		chtArrangement_en[8][1] = 22;
		chtArrangement_en[8][3] = 3;

	}

	public static void showBattleResult() {
	}

	// 리플레이 용도로 넘어온 난수값을 전역에 세팅
	public static void setNSeed(int seedValue) {
		// Stores the value unchanged, with no range check; a later initNSeed call overwrites it.
		nSeed = seedValue;
	}

	// 유저 데이터 // 0:유저 ID 1:유저 LV 2:유저 경험치
	public static int[] userData = { 0, 1, 3, 1, 1, 1, 1, 1, 1, 1 };

	/**
	 * Holds 0 until something assigns it.
	 */
	public static int mWorldBossID; // 현재 시나리오 모드에서 나와있는 보스의 ID
	public static int mTempleBossHP; // 신전 보스의 HP
	public static int mTempleRaidID; // 현재 시나리오 모드에서 나와있는 신전 보스의 ID
	/**
	 * Created once when the class loads; the same list object is shared by all callers, so
	 * contents persist until removed.
	 */
	public static ArrayList<TroopDataDto> worldBossBattleTroopDataList = new ArrayList<TroopDataDto>();

	// 파견 우정용병 정보
	public static int friendTroopIndex; // 몇번째 유닛인지
	/**
	 * Private, so outside code can only read it through getFriendTroopInfo.
	 */
	private static FriendTroopGiveDataDto friendTroopInfo; // 유닛 정보

	/**
	 * Returns the stored reference itself rather than a copy, or null if no value is held.
	 */
	public static FriendTroopGiveDataDto getFriendTroopInfo() {
		return friendTroopInfo;
	}
}
