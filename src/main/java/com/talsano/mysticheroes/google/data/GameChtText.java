/*
 * Loads and serves battle text. Three JSON text files are parsed lazily through TextStore and Gson
 * into static fields, and each file is read only while its field is still null.
 * getBattleDefaultText picks a variant within a text category, getSnText reads story-node lines
 * grouped by number, and getMissionText reads game text rows. The getters do not load anything
 * themselves, so initBattleDefaultText, initBattleSnText and setBattleMsg must run before the
 * matching getter, or it hits a null field.
 */
package com.talsano.mysticheroes.google.data;

import com.talsano.mysticheroes.google.data.battleData.BattleDefaultText;
import com.talsano.mysticheroes.google.data.battleData.BattleSn;
import com.talsano.mysticheroes.google.data.battleData.BattleSnDto;
import com.talsano.mysticheroes.google.data.battleData.BattleText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class GameChtText {
	public static BattleDefaultText defaultText;
	
	public static final int TXT_RETREAT = 0;		
	public static final int TXT_REFUSAL = 1;
	public static final int TXT_GO_FORWARD = 2;
	public static final int TXT_RALLY = 3;
	public static final int TXT_RETREAT_ALL = 4;   
	/**
	 * TXT_DOG and TXT_RETREAT_ALL share index 4, so both select the same text category.
	 */
	public static final int TXT_DOG = 4;
	public static final int TXT_WAITING = 5;		
	public static final int TXT_KILL_ENEMY = 6;
	public static final int TXT_EN_HERO_GOFORWARD = 7;
	public static final int TXT_EN_HERO_RETREAT = 8;			
	public static final int TXT_CHICKEN = 9;	
	public static final int TXT_HERO_IN_CASTLE = 10;				
	public static final int TXT_CHT_BUSY = 11;
	public static final int TXT_GATHER = 12;		
	public static final int TXT_NOTIFY = 13;				
	public static final int TXT_HEAL = 14;
	public static final int TXT_CALL_ESCORT = 16;				
	public static final int TXT_CHEARUP = 15;

	public static final int TXT_HERO_HEAL = 17;
	public static final int TXT_HERO_CHEARUP = 18;
	public static final int TXT_HERO_NO_TARGET = 19;
	public static final int TXT_CALL_TROOP = 20;
	public static final int TXT_HERO_NO_HEALING_TARGET = 21;
	public static final int TXT_HERO_GET_COIN = 22;
	public static final int TXT_HERO_GET_POTION = 23;
	public static final int TXT_HERO_BC_GOFORWARD = 24;
	public static final int TXT_HERO_BC_GATHER = 25;
	public static final int TXT_HERO_BC_RETREAT = 26;
	public static final int TXT_CAST_HEAL = 29;
	public static final int TXT_CAPTIVE = 27;
	public static final int TXT_NO_BOMB = 28;
	public static final int TXT_GIANT = 30;
	public static final int TXT_GIANT_MOVING = 31;
	public static final int TXT_GIANT_ATTACK = 32;
	public static final int TXT_RETREAT_RESCUE_LEADER = 33;
	
	public static final int TXT_ARENA_NEXT_STAGE = 34;
	public static final int TXT_ARENA_FINAL_STAGE = 35;
	public static final int TXT_DB_WAR_ATTACKER = 36;
	public static final int TXT_DB_WAR_DEFENDER = 37;
	public static final int TXT_CHALENGE_ATTACKER = 40;
	

	public static final String[] GAME_TEXT_STAGE 
		= {"", "", "", "", ""};


	public static HashMap<Integer, ArrayList<String>> mapBattleSn;
	
	/**
	 * Starts as SN_TEXT_NORMAL (1). Setting it to SN_TEXT_TEST (-1) makes getSnText read
	 * SN_TEXT_ALL instead of the loaded map.
	 */
	public static int snTextMode = GameChtText.SN_TEXT_NORMAL;
	
	public static final int SN_TEXT_TEST = -1;
	public static final int SN_TEXT_NORMAL = 1;
	
	public static final int TXT_NATURE_IN_SIGHT = 0;
	public static final int TXT_NATURE_TALK = 1;
	public static final int TXT_NATURE_GAME_OVER = 2;
	public static final int TXT_NATURE_HERO_WARNING = 3;
	
	/**
	 * This table has no rows, so getSnText in test mode throws ArrayIndexOutOfBoundsException for
	 * any snNumber.
	 */
	public static final String SN_TEXT_ALL[][] = {

	};
	private static BattleSn battleSn;
	public static BattleText battleText = null;
	
	public static String getBattleDefaultText(int index) {
		// The variant count of the category is passed as the bound to MathUtil.nextNonNegative,
		// and the result indexes that same row.
		int text_index = MathUtil.nextNonNegative(defaultText.Language_pack_cht_text[index].length);
		return defaultText.Language_pack_cht_text[index][text_index];
	}
	
	public static void initBattleDefaultText() {
		if(defaultText == null) {
			String stro = TextStore.getTextFileHandle("cht_text").readString();
			defaultText = new Gson().fromJson(stro, BattleDefaultText.class);
		}
	}
	
	/**
	 * Groups the battleSn rows by their C1 number into lists of L1 text, in file order, so that
	 * node numbers index those lists. For example, rows with C1 values "3", "3", "4" give key 3
	 * two entries and key 4 one entry. A non-numeric C1 makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static void initBattleSnText() {
		if(mapBattleSn == null) {
			String stro = TextStore.getTextFileHandle("battleSn").readString();
			battleSn = new Gson().fromJson(stro, BattleSn.class);

			mapBattleSn = new HashMap<Integer, ArrayList<String>>();

			for(int i=0; i<battleSn.rows.size(); i++) {
				BattleSnDto battleSnDto = battleSn.rows.get(i);
				
				int keyCode = Integer.parseInt(battleSnDto.C1);
				ArrayList<String> snList = mapBattleSn.get(keyCode);
				
				if(snList == null ) {
					snList = new ArrayList<String>();
					mapBattleSn.put(keyCode, snList);
				}
				
				snList.add(battleSnDto.L1);
			}
			
			// The text now lives in mapBattleSn, so the parsed rows are emptied, while the
			// battleSn object itself stays referenced.
			battleSn.rows.clear();
		}
	}
	
	/**
	 * Map keys are one-based, so snNumber 0 reads key 1. Returns an empty string when that key is
	 * absent, and a nodeNumber outside the list throws IndexOutOfBoundsException.
	 */
	public static String getSnText(int snNumber, int nodeNumber) {
		if(snTextMode == SN_TEXT_TEST) {
			return SN_TEXT_ALL[snNumber][nodeNumber];
		} 
		if( mapBattleSn.get(snNumber + 1) != null ) {
			return mapBattleSn.get(snNumber + 1).get(nodeNumber);
		}
		return "";
	}
	
	
	/**
	 * Returns column 0 of the given row, and needs setBattleMsg to have run first.
	 */
	public static String getMissionText(int nodeNumber) {
		return battleText.Language_pack_game_text[nodeNumber][0];
	}
	
	public static void setBattleMsg() {

		if(battleText == null) {
			String stro = TextStore.getTextFileHandle("game_text").readString();
			battleText = new Gson().fromJson(stro, BattleText.class);
		}
	}
}
