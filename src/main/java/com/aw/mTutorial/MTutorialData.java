/*
 * Static tables that turn the names used in tutorial files into integer codes, along with the code
 * constants themselves. Each get* string method tests the name against a fixed list of exact,
 * case-sensitive matches and returns the first hit, or -1 when none match. A null name throws
 * NullPointerException, because equals is called on it. getWaitEvent and getCommand scan enum
 * values by text and return null when nothing matches. getPurposeText maps a few events to goal
 * text.
 */
package com.aw.mTutorial;

import com.aw.command.GameCommand;
import com.aw.event.GameEvent;

public class MTutorialData {

	/**
	 * Codes are not contiguous: there is no constant for 13, and the exception types jump to 100.
	 */
	public static final int TUTORIAL_TYPE_MESSAGE      = 0;	
	public static final int TUTORIAL_TYPE_CIRCLE       = 1;
	
	public static final int TUTORIAL_TYPE_REWARD       = 2;
	public static final int TUTORIAL_TYPE_CITYOPEN     = 3;
	public static final int TUTORIAL_TYPE_USE          = 4;
	public static final int TUTORIAL_TYPE_SAVE         = 5;
	public static final int TUTORIAL_TYPE_INVORK       = 6;
	public static final int TUTORIAL_TYPE_WAIT         = 7;
	public static final int TUTORIAL_TYPE_COMMAND      = 8;
	public static final int TUTORIAL_TYPE_MOVE         = 9;
	public static final int TUTORIAL_TYPE_NEXT         = 10;
		 
	public static final int TUTORIAL_TYPE_CHANGE_CIRCLE = 11;

	public static final int TUTORIAL_TYPE_SELECT = 12;

	public static final int TUTORIAL_TYPE_WINDOW_CHANGED = 14;

	public static final int TUTORIAL_TYPE_TOUCH = 15;

	public static final int TUTORIAL_TYPE_CLOSE_FOCUS = 16;
		 
	/**
	 * EXCEPTION0 to EXCEPTION12 map to 100 to 112 through the names "EXCEPTION0" to "EXCEPTION12"
	 * in getTutorialType.
	 */
	public static final int TUTORIAL_TYPE_EXCEPTION0 = 100;
	public static final int TUTORIAL_TYPE_EXCEPTION1 = 101;
	public static final int TUTORIAL_TYPE_EXCEPTION2 = 102;
	public static final int TUTORIAL_TYPE_EXCEPTION3 = 103;
	public static final int TUTORIAL_TYPE_EXCEPTION4 = 104;
	public static final int TUTORIAL_TYPE_EXCEPTION5 = 105;
	public static final int TUTORIAL_TYPE_EXCEPTION6 = 106;
	public static final int TUTORIAL_TYPE_EXCEPTION7 = 107;
	public static final int TUTORIAL_TYPE_EXCEPTION8 = 108;
	public static final int TUTORIAL_TYPE_EXCEPTION9 = 109;
	public static final int TUTORIAL_TYPE_EXCEPTION10 = 110;
	public static final int TUTORIAL_TYPE_EXCEPTION11 = 111;
	public static final int TUTORIAL_TYPE_EXCEPTION12 = 112;
	
	
	
	/**
	 * getTutorialType has no name for this code, so file data cannot select it through that
	 * lookup.
	 */
	public static final int TUTORIAL_TYPE_EXCEPTION_TROOPS_ARRANGEMENT_UI = 10000;
	

	// - 
	
	public static final int TUTORIAL_QUEST_INDEX_INIT_BATTLE = 0;
	/**
	 * Quest indices are sparse (0 to 19, 30 to 32, 36, 45, 80 to 82, 100 to 107). Only some of
	 * them have a name in getTutorialIndex.
	 */
	public static final int TUTORIAL_QUEST_INDEX_WEAPON_UPGRADE = 1;
	public static final int TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT = 2;
	public static final int TUTORIAL_QUEST_INDEX_ENTRY_TROOP = 3;
	public static final int TUTORIAL_QUEST_INDEX_SKILL = 4;
	public static final int TUTORIAL_QUEST_INDEX_ARENA = 5;
	public static final int TUTORIAL_QUEST_INDEX_EXPEDITION = 6;
	public static final int TUTORIAL_QUEST_INDEX_ELEMENTAL_ATTRIBUTES = 7;
	public static final int TUTORIAL_QUEST_INDEX_HARDMODE_OPEN = 8;
	public static final int TUTORIAL_QUEST_INDEX_SOULSTONE_OPEN = 9;
	public static final int TUTORIAL_QUEST_INDEX_EVOLUTION = 10;
	public static final int TUTORIAL_QUEST_INDEX_DAILY_DUNGEON = 11;
	public static final int TUTORIAL_QUEST_INDEX_STRONGHOLD = 12;
	public static final int TUTORIAL_QUEST_INDEX_TROOP_UPGRADE = 13;
	public static final int TUTORIAL_QUEST_INDEX_SHOP_OPEN = 14;
	public static final int TUTORIAL_QUEST_INDEX_QUEST = 15;
	public static final int TUTORIAL_QUEST_INDEX_NEXT_BATTLE = 16;
	public static final int TUTORIAL_QUEST_INDEX_WORKMAN_RESQUE = 17;
	public static final int TUTORIAL_QUEST_INDEX_EXTRAMODE_OPEN = 18;
	/**
	 * The file name for this index is "SPECIAL_DUNGEON", not "SP_DUNGEON".
	 */
	public static final int TUTORIAL_QUEST_INDEX_SP_DUNGEON = 19;
	
	public static final int TUTORIAL_QUEST_INDEX_HELLMODE_OPEN = 30;
	
	public static final int TUTORIAL_QUEST_INDEX_TANK_OPEN = 31;
	public static final int TUTORIAL_QUEST_INDEX_TANK_OPEN2 = 32;

	public static final int TUTORIAL_QUEST_INDEX_FIRST_BATTLE = 36;
	public static final int TUTORIAL_QUEST_INDEX_INIT_QUEST = 45;
	public static final int TUTORIAL_QUEST_INDEX_LEVELUP = 100;
	
	public static final int TUTORIAL_QUEST_INDEX_CHARACTER_SELECT = 101;
	public static final int TUTORIAL_QUEST_INDEX_ARCHER = 102;
	public static final int TUTORIAL_QUEST_INDEX_TRAP = 103;
	public static final int TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT2 = 104;
	public static final int TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT3 = 105;
	public static final int TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT4 = 106;
	public static final int TUTORIAL_QUEST_INDEX_WORLDBOSS = 107;
	
	
	public static final int TUTORIAL_QUEST_INDEX_TEST = 80;
	public static final int TUTORIAL_QUEST_INDEX_TEST_2 = 81;
	public static final int TUTORIAL_QUEST_INDEX_TEST_3 = 82;
	
	/**
	 * getStartType maps "CONTINUE", "STAGE_CLEAR" and "WORLD_OPEN" to these codes.
	 */
	public static final int TUTORIAL_START_TYPE_CONTINUE     = 0;
	public static final int TUTORIAL_START_TYPE_STAGE_CLEAR   = 1;
	public static final int TUTORIAL_START_TYPE_WORLD_OPEN = 2;

	/**
	 * Holds 19 quest indices in the same order that getTutorialIndex tests its names, leaving out
	 * INIT_QUEST, TRAP and SP_DUNGEON. The array is public and not final, so callers can change
	 * its contents.
	 */
	public static int[] tutorialListt = new int[]{ 
		TUTORIAL_QUEST_INDEX_CHARACTER_SELECT, 
		TUTORIAL_QUEST_INDEX_INIT_BATTLE, 
		TUTORIAL_QUEST_INDEX_LEVELUP, 
		TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT, 
		TUTORIAL_QUEST_INDEX_FIRST_BATTLE, 
		TUTORIAL_QUEST_INDEX_ARCHER, 
		TUTORIAL_QUEST_INDEX_SKILL, 
		TUTORIAL_QUEST_INDEX_SOULSTONE_OPEN,
		TUTORIAL_QUEST_INDEX_ELEMENTAL_ATTRIBUTES,
		TUTORIAL_QUEST_INDEX_DAILY_DUNGEON,
		TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT2,
		TUTORIAL_QUEST_INDEX_WORKMAN_RESQUE,
		TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT3,
		TUTORIAL_QUEST_INDEX_ARENA,
		TUTORIAL_QUEST_INDEX_TANK_OPEN,
		TUTORIAL_QUEST_INDEX_STRONGHOLD,
		TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT4,
		TUTORIAL_QUEST_INDEX_WORLDBOSS,
		TUTORIAL_QUEST_INDEX_HARDMODE_OPEN
		}; 
	
	/**
	 * Falls through to the initial -1 when no name matches, so "continue" in lower case yields -1.
	 */
	public static int getStartType( String str ){
		int type = -1;
		
		boolean isEqual  = false;
		
		type = 	( isEqual = str.equals("CONTINUE") ) ? TUTORIAL_START_TYPE_CONTINUE : 
			    ( isEqual = str.equals("STAGE_CLEAR") )  ? TUTORIAL_START_TYPE_STAGE_CLEAR :
				( isEqual = str.equals("WORLD_OPEN") ) ? TUTORIAL_START_TYPE_WORLD_OPEN :

				type
				;
		
		return type;
	}
	
	public static int getTutorialIndex( String str ){
		
		int index = -1;
		
		// Examples: "ARENA" gives 5, "LEVELUP" gives 100, and any other string gives -1, which
		// MTutorial stores unchanged.
		index = 	( str.equals("CHARACTER_SELECT") ) ? TUTORIAL_QUEST_INDEX_CHARACTER_SELECT : 
				    ( str.equals("INIT_BATTLE") )  ? TUTORIAL_QUEST_INDEX_INIT_BATTLE :
					( str.equals("LEVELUP") ) ? TUTORIAL_QUEST_INDEX_LEVELUP :
					( str.equals("CHARACTER_PAYMENT") ) ? TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT :
					( str.equals("FIRST_BATTLE") ) ? TUTORIAL_QUEST_INDEX_FIRST_BATTLE :
						
					( str.equals("INIT_QUEST") ) ? TUTORIAL_QUEST_INDEX_INIT_QUEST :
						
					( str.equals("ARCHER") ) ? TUTORIAL_QUEST_INDEX_ARCHER :
						
					( str.equals("SKILL") ) ? TUTORIAL_QUEST_INDEX_SKILL :

					( str.equals("SOULSTONE_OPEN") ) ? TUTORIAL_QUEST_INDEX_SOULSTONE_OPEN :
					( str.equals("TRAP") ) ? TUTORIAL_QUEST_INDEX_TRAP :
					( str.equals("ELEMENTAL_ATTRIBUTES") ) ? TUTORIAL_QUEST_INDEX_ELEMENTAL_ATTRIBUTES :
					( str.equals("DAILY_DUNGEON") ) ? TUTORIAL_QUEST_INDEX_DAILY_DUNGEON :
					( str.equals("CHARACTER_PAYMENT2") ) ? TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT2 :
					( str.equals("WORKMAN_RESQUE") ) ? TUTORIAL_QUEST_INDEX_WORKMAN_RESQUE :
					( str.equals("CHARACTER_PAYMENT3") ) ? TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT3 :
					( str.equals("ARENA") ) ? TUTORIAL_QUEST_INDEX_ARENA :
					( str.equals("TANK_OPEN") ) ? TUTORIAL_QUEST_INDEX_TANK_OPEN :
					( str.equals("STRONGHOLD") ) ? TUTORIAL_QUEST_INDEX_STRONGHOLD :
					( str.equals("CHARACTER_PAYMENT4") ) ? TUTORIAL_QUEST_INDEX_CHARACTER_PAYMENT4 :
					( str.equals("WORLDBOSS") ) ? TUTORIAL_QUEST_INDEX_WORLDBOSS :
					( str.equals("HARDMODE_OPEN") ) ? TUTORIAL_QUEST_INDEX_HARDMODE_OPEN :
					( str.equals("SPECIAL_DUNGEON") ) ? TUTORIAL_QUEST_INDEX_SP_DUNGEON :
					
				index
				;
		
		return index;
	}
	
	/**
	 * CITYOPEN, USE, SAVE and INVORK have no name here, so codes 3 to 6 can never come from file
	 * data through this method.
	 */
	public static int getTutorialType( String str ){
		
		int type = -1;
		
		boolean isEqual  = false;
		
		type = 	( isEqual = str.equals("MESSAGE") ) ? TUTORIAL_TYPE_MESSAGE :
				( isEqual = str.equals("CIRCLE") )  ? TUTORIAL_TYPE_CIRCLE :

				( isEqual = str.equals("MOVE") )  ? TUTORIAL_TYPE_MOVE :
				( isEqual = str.equals("WAIT") )  ? TUTORIAL_TYPE_WAIT :
				( isEqual = str.equals("COMMAND") )  ? TUTORIAL_TYPE_COMMAND :
 
				( isEqual = str.equals("REWARD") ) ? TUTORIAL_TYPE_REWARD :
				( isEqual = str.equals("NEXT") ) ? TUTORIAL_TYPE_NEXT :
				( isEqual = str.equals("CHANGE_CIRCLE") ) ? TUTORIAL_TYPE_CHANGE_CIRCLE :
				( isEqual = str.equals("SELECT") ) ? TUTORIAL_TYPE_SELECT :
				( isEqual = str.equals("WINDOW_CHANGED") ) ? TUTORIAL_TYPE_WINDOW_CHANGED :
				( isEqual = str.equals("TOUCH") ) ? TUTORIAL_TYPE_TOUCH :
				( isEqual = str.equals("CLOSE_FOCUS") ) ? TUTORIAL_TYPE_CLOSE_FOCUS :
				( isEqual = str.equals("EXCEPTION0") ) ? TUTORIAL_TYPE_EXCEPTION0 :
				( isEqual = str.equals("EXCEPTION1") ) ? TUTORIAL_TYPE_EXCEPTION1 :
				( isEqual = str.equals("EXCEPTION2") ) ? TUTORIAL_TYPE_EXCEPTION2 :
				( isEqual = str.equals("EXCEPTION3") ) ? TUTORIAL_TYPE_EXCEPTION3 :
				( isEqual = str.equals("EXCEPTION4") ) ? TUTORIAL_TYPE_EXCEPTION4 :
				( isEqual = str.equals("EXCEPTION5") ) ? TUTORIAL_TYPE_EXCEPTION5 :
				( isEqual = str.equals("EXCEPTION6") ) ? TUTORIAL_TYPE_EXCEPTION6 :
				( isEqual = str.equals("EXCEPTION7") ) ? TUTORIAL_TYPE_EXCEPTION7 :
				( isEqual = str.equals("EXCEPTION8") ) ? TUTORIAL_TYPE_EXCEPTION8 :
				( isEqual = str.equals("EXCEPTION9") ) ? TUTORIAL_TYPE_EXCEPTION9 :
				( isEqual = str.equals("EXCEPTION10") ) ? TUTORIAL_TYPE_EXCEPTION10 :
				( isEqual = str.equals("EXCEPTION11") ) ? TUTORIAL_TYPE_EXCEPTION11 :
				( isEqual = str.equals("EXCEPTION12") ) ? TUTORIAL_TYPE_EXCEPTION12 :
					
				type
				;
		
		return type;
	}
	
	/**
	 * Returns the same values as TUTORIAL_TYPE_MESSAGE and TUTORIAL_TYPE_CIRCLE, but as literals,
	 * so both must change together.
	 */
	public static int getTutorialCondition( String str ){
		int type = -1;
		
		boolean isEqual  = false;
		
		type = 	( isEqual = str.equals("MESSAGE") ) ? 0 :
				( isEqual = str.equals("CIRCLE") )  ? 1 :
					
				type
				;
		
		return type;
	}
	
	/**
	 * START, MIDDLE and END give 1, 2 and 3; this method never returns 0.
	 */
	public static int getMessageType( String str ){
		int type = -1;
		
		boolean isEqual  = false;
		
		type = 	( isEqual = str.equals("START") ) ? 1 :
				( isEqual = str.equals("MIDDLE") )  ? 2 :
				( isEqual = str.equals("END") ) ? 3 :
					
				type
				;
		
		return type;
	}
	
	/**
	 * "SOUL_STONE" maps to 0, which differs from the -1 returned when nothing matches.
	 */
	public static int getRewardType( String str ){
		int type = -1;
		
		boolean isEqual  = false;
		
		type = 	( isEqual = str.equals("CONSUMABLE") ) ? 20 :

				( isEqual = str.equals("CHARACTER") ) ? 1001 :
				( isEqual = str.equals("WEAPON") ) ? 2 :

				( isEqual = str.equals("GOLD") ) ? 1006 :
				
				( isEqual = str.equals("SOUL_STONE") ) ? 0 :
					
				type
				;
		
		return type;
	}
	
	public static final int tutorial_purpose_equip_item      = 1;
	public static final int tutorial_purpose_summon_unit     = 2;
	public static final int tutorial_purpose_equip_gem       = 3;
	
	/**
	 * 텍스트가 같은 GameEvent 를 찾는다. 없으면 null.
	 * @param event
	 * @return
	 */
	public static GameEvent getWaitEvent( String event ) {
		
		GameEvent waitEvent = null;
		
		// The loop has no break, so if several values share the text, the last one wins; when none
		// match, the result stays null.
		for( GameEvent we : GameEvent.values() ) {
			
			waitEvent =  we.getText().equals( event ) ? we : waitEvent;
		}
		
		return waitEvent;
	}
	
	/**
	 * 텍스트가 같은 GameCommand 를 찾는다. 없으면 null.
	 * @param command
	 * @return
	 */
	public static GameCommand getCommand( String command ){
		
		GameCommand gameCommand = null;
		
		// Works like getWaitEvent: it scans every command, keeps the last one whose text matches,
		// and returns null when nothing matches.
		for( GameCommand gc : GameCommand.values() ){
			
			gameCommand = gc.getText().equals( command ) ? gc : gameCommand;
		}
		
		return gameCommand;
	}
	
	public static String getPurposeText( GameEvent event ){
		
		// Any other event, null included, gets the empty string, since each test compares
		// references with ==.
		String str = "";
		if( event == GameEvent.equip_weapon ){
			str = "아이템 1회 장착하기";
		}else if( event == GameEvent.equip_gem ){
			str = "보석 1회 장착하기" ;
		}else if( event == GameEvent.compose_skillcard ){
			str = "스킬카드 1회 합성하기" ;
		}else if( event == GameEvent.compose_soulstone ){
			str = "영혼석 합성 1회 완료하기" ;
		}else if( event == GameEvent.equip_skillcard ){
			str = "스킬카드 1회 장착하기" ;
		}
		
		return str;
	}
	
}
