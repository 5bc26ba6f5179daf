/*
 * Static city map data for the battle stage screen. It has two row tables:
 * CITY_ENTITY_DATA_NIGHTMARE is used when BattleStageManager.selectedDifficulty is 3, and
 * CITY_ENTITY_DATA for every other value. It also holds the stage numbers at which features open.
 * Each getter picks its table from the current difficulty on every call, so the same index can
 * give different values after the difficulty changes. Columns 2, 3 and 4 each pack two numbers,
 * which are split by division and remainder by 10000. The table getters do no range check, so an
 * index past the chosen table's rows throws ArrayIndexOutOfBoundsException.
 */
package com.talsano.mysticheroes.google.stage;

import com.talsano.mysticheroes.google.data.text.TextStore;

public class BattleStageData {

	public static final int CITY_COUNT = 7;
	public static int CITY_COUNT_NIGHTMARE = 7;
	public static final int OPEN_STAGE_ID_FARM = 999;
	public static final int OPEN_STAGE_ID_ARENA = 30;
	/**
	 * Evaluates to 22; OPEN_STAGE_ID_FLOWER_POT builds on it and so is 23.
	 */
	public static final int OPEN_STAGE_ID_MINE = ( 3 - 1 ) * 10 + 2;
	public static final int OPEN_STAGE_ID_GUILD = 25;
	public static final int OPEN_STAGE_ID_DAILY_DUNGEON = 27;
	public static final int OPEN_STAGE_ID_TEMPLE = 22;
	public static final int OPEN_STAGE_ID_SPECIAL_DUNGEON = 70;
	/**
	 * Evaluates to 29, four stages after OPEN_STAGE_ID_GUILD.
	 */
	public static final int OPEN_STAGE_ID_TANK = OPEN_STAGE_ID_GUILD + 4;
	public static final int OPEN_STAGE_ID_FLOWER_POT = OPEN_STAGE_ID_MINE + 1;
	public static final int OPEN_STAGE_ID_STRONGHOLD = 999;
	public static final int OPEN_STAGE_ID_ENDLESSTRIP = 10;
	public static final int OPEN_STAGE_ID_WORLDBOSS = 42;
	public static final int OPEN_STAGE_ID_INFINITETOWER = 50;

	// ID, kind, touchX * 10000 + nameX, touchY * 10000 + nameY, lastStage * 10000 + firstStage, image index, image type
	public static final int [][] CITY_ENTITY_DATA = new int [][]{
			{ 0, 0,  2100190,  7960666, 100001, 0,  123 }
		,	{ 1, 0,  5700540,  6150495, 300021, 0,  123 }
		,	{ 2, 0,  9550925,  5750465, 500041, 0,  123 }
		,	{ 3, 0, 12641229,  7280626, 700061, 0,  123 }
		,	{ 4, 0, 15451480,  5360406, 900081, 0,  123 }
		,	{ 5, 0, 20802045,  3710280, 1100101,0,  123 }
		,	{ 6, 0, 25602520,  6280503, 1300121,0,  123 }
		,	{ 7, 0, 28002760,  3400285, 1500141,0,  123 }
		,	{ 0, 0,  2920240,  7360666, 100001, 0,  123 }
		,	{ 1, 0,  7400710,  7260656, 300021, 0,  123 }
		,	{ 2, 0, 12741229,  4500358, 500041, 0,  123 }
		,	{ 3, 0, 18031769,  2800348, 700061, 0,  123 }
		,	{ 4, 0, 15451480,  5360406, 900081, 0,  123 }
		,	{ 5, 0, 20802045,  3710280, 1100101,0,  123 }
		,	{ 6, 0, 25602520,  6280503, 1300121,0,  123 }
	};

	// same layout as CITY_ENTITY_DATA
	public static final int [][] CITY_ENTITY_DATA_NIGHTMARE = new int [][]{
			{ 0, 0,  2920240,  7360666, 100001, 0,  123 }
		,	{ 1, 0,  5800550,  4260356, 300021, 0,  123 }
		,	{ 2, 0,  7900760,  7260656, 500041, 0,  123 }
		,	{ 3, 0, 13941309,  4200328, 700061, 0,  123 }
		,	{ 4, 0, 19031869,  3800328, 900081, 0,  123 }
		,	{ 5, 0, 23032269,  5560486, 1100101,0,  123 }
		,	{ 6, 0, 26932649,  4160336, 1300121,0,  123 }
		,	{ 7, 0, 29832949,  5560486, 1500141,0,  123 }
	};

	/**
	 * Unlike the other getters, this one never reads the city tables; it only computes a TextStore
	 * word ID from the index and difficulty.
	 */
	public static String getCityName( int index ) {
		if( BattleStageManager.selectedDifficulty == 3 ){
			// Indices 0 to 3 give words 710 to 713 (701 + index + CITY_COUNT + 2). From index 4
			// the ID is 737 + index, so index 5 reads word 742.
			if( index < 4 )
				return TextStore.getWord( 701 + index + CITY_COUNT + 2 );
			else
				return TextStore.getWord( 701 + index + 40 - 4 );
		}
		else {
			// Indices 0 to 6 read words 701 to 707, and any index from CITY_COUNT up reads the
			// shared word 715.
			if( index < CITY_COUNT )
				return TextStore.getWord( 701 + index );
			else
				return TextStore.getWord( 715 );
		}
	}

	public static int getCityEntityID( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 0 ];
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 0 ];
	}

	public static int getCityKind( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 1 ]; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 1 ];
	}

	/**
	 * The touch X sits in the high part of column 2: for the first row, 2100190 / 10000 gives 210.
	 */
	public static int getCityTouchPosX( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 2 ] / 10000; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 2 ] / 10000;
	}

	/**
	 * Same split as the X getters but on column 3: 7960666 / 10000 gives a touch Y of 796.
	 */
	public static int getCityTouchPosY( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 3 ] / 10000; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 3 ] / 10000;
	}

	/**
	 * The name X is the remainder, so 2100190 % 10000 gives 190.
	 */
	public static int getCityNamePosX( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 2 ] % 10000; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 2 ] % 10000;
	}

	public static int getCityNamePosY( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 3 ] % 10000; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 3 ] % 10000;
	}

	/**
	 * Returns the packed value unchanged; getCityFirstStage and getCityLastStage split it.
	 */
	public static int getCityStageInfo( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 4 ];
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 4 ];
	}

	/**
	 * For 300021 this gives 21.
	 */
	public static int getCityFirstStage( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 4 ] % 10000; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 4 ] % 10000;
	}

	/**
	 * For 300021 this gives 30, and for 1100101 it gives 110.
	 */
	public static int getCityLastStage( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 4 ] / 10000; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 4 ] / 10000;
	}

	public static int getCityImgIdx( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 5 ]; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 5 ];
	}

	public static int getCityImgType( int index ){
		if( BattleStageManager.selectedDifficulty != 3 )
			return CITY_ENTITY_DATA[index][ 6 ]; 
		else
			return CITY_ENTITY_DATA_NIGHTMARE[index][ 6 ];
	}

}
