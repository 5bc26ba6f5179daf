/*
 * Formats schedule rows from BattleStageManager's static tables into day names and two-digit hours
 * for display, so those tables and TextStore must be loaded before any method here runs. Type
 * codes 0 and 1 index the arena table directly, 2 to 4 pick world-boss rows 0 to 2, and 5 to 7
 * pick daily-dungeon rows 0 to 2. Day names are TextStore words 10045 to 10051, one for each mask
 * bit from 1 to 64.
 */
package com.talsano.mysticheroes.google.data.battleData;

import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class BattleContentsInfo {

	public static final int CL_INFO_ARENA_NORMAL = 0;
	public static final int CL_INFO_ARENA_EVENT = 1;
	public static final int CL_INFO_WORLDBOSS_0 = 2;
	public static final int CL_INFO_WORLDBOSS_1 = 3;
	public static final int CL_INFO_WORLDBOSS_2 = 4;
	
	public static final int CL_INFO_DAILY_DUNGEON_0 = 5;
	public static final int CL_INFO_DAILY_DUNGEON_1 = 6;
	public static final int CL_INFO_DAILY_DUNGEON_2 = 7;
	
	public static final int CL_INFO_SPECIAL_DUNGEON_0 = 8;
	public static final int CL_INFO_SPECIAL_DUNGEON_1 = 9;
	public static final int CL_INFO_SPECIAL_DUNGEON_2 = 10;
	
	/**
	 * Needs type 0 to 4, since any other value leaves calculateInfo null and the first index
	 * throws NullPointerException. Element 1 is the day mask and elements 6 and 7 are hours,
	 * padded to two digits: values 2, 9 and 21 give word 10046 followed by " 09시 ~ 21시".
	 */
	public static String getCalculateDate(int type){
		int calculateInfo[] = null;
		if(type == CL_INFO_ARENA_NORMAL || type == CL_INFO_ARENA_EVENT){
			calculateInfo = BattleStageManager.arenaCalculateInfo.CR_Arena_Entrance_Info[type];
		}
		else if(type >= CL_INFO_WORLDBOSS_0 && type <= CL_INFO_WORLDBOSS_2){
			calculateInfo = BattleStageManager.worldBossCalculateInfo.CR_WorldBoss_Entrance_Info[type-2];
		}
			
		StringBuffer sb = new StringBuffer();
		sb.append("" + getDayOfWeek(calculateInfo[1]));
		sb.append(" ");
		
		if(calculateInfo[6] < 10){
			sb.append("0" + calculateInfo[6]);
		}else{
			sb.append(calculateInfo[6] + "");
		}
		sb.append("시");
		sb.append(" ~ ");

		if(calculateInfo[7] < 10){
			sb.append("0" + calculateInfo[7] + "시");
		}else{
			sb.append(calculateInfo[7] + "시");
		}
		return sb.toString();
	}	
	
	/**
	 * Tests bits 1 to 64 in order and returns the word of the lowest one set, so mask 6 yields
	 * word 10046; a mask with none of those bits, such as 0, yields "???".
	 */
	private static String getDayOfWeek(int val){
		String date = "???";
		if((val &  1) != 0){
			date = TextStore.getWord(10045);
		} else if((val &  2) != 0){
			date = TextStore.getWord(10046);
		} else if((val &  4) != 0){
			date = TextStore.getWord(10047);
		} else if((val &  8) != 0){
			date = TextStore.getWord(10048);
		} else if((val &  16) != 0){
			date = TextStore.getWord(10049);
		} else if((val &  32) != 0){
			date = TextStore.getWord(10050);
		} else if((val &  64) != 0){
			date = TextStore.getWord(10051);
		}
		return date;
		
	}
	
	/**
	 * Returns a word only when day is exactly one of those bits and val also has it set: val 5
	 * with day 4 gives word 10047, while day 2 gives "???".
	 */
	private static String getDayOfWeek2(int val, int day){
		String date = "???";

		if((val &  1) != 0 && day == 1){
			date = TextStore.getWord(10045);
		} else if((val &  2) != 0 && day == 2){
			date = TextStore.getWord(10046);
		} else if((val &  4) != 0 && day == 4){
			date = TextStore.getWord(10047);
		} else if((val &  8) != 0 && day == 8){
			date = TextStore.getWord(10048);
		} else if((val &  16) != 0 && day == 16){
			date = TextStore.getWord(10049);
		} else if((val &  32) != 0 && day == 32){
			date = TextStore.getWord(10050);
		} else if((val &  64) != 0 && day == 64){
			date = TextStore.getWord(10051);
		}
		return date;
		
	}
	
	/**
	 * Same type rule as getCalculateDate; appends the start day from element 1 and the hour from
	 * element 3, zero-padded below 10, then a fixed suffix.
	 */
	public static String getArenaOpenDate(int type){
		int calculateInfo[] = null;
		if(type == CL_INFO_ARENA_NORMAL || type == CL_INFO_ARENA_EVENT){
			calculateInfo = BattleStageManager.arenaCalculateInfo.CR_Arena_Entrance_Info[type];
		}
		else if(type >= CL_INFO_WORLDBOSS_0 && type <= CL_INFO_WORLDBOSS_2){
			calculateInfo = BattleStageManager.worldBossCalculateInfo.CR_WorldBoss_Entrance_Info[type-2];
		}
		StringBuffer sb = new StringBuffer();
		
		String playStartDate = getDayOfWeek(calculateInfo[1]);
		String playEndDate = getDayOfWeek(calculateInfo[2]);
		sb.append(playStartDate);
		
		sb.append(" ");
		if(calculateInfo[3] < 10){
			sb.append("0" + calculateInfo[3]);
		}else{
			sb.append(calculateInfo[3] + "");
		}
		sb.append("시부터 일주일간");
		
		return sb.toString();
	}
	/**
	 * Builds a range: day from element 1 and hour from element 3, then " ~ ", then day from
	 * element 2 and hour from element 4; elements 1 to 4 of 1, 2, 3, 18 give word 10045 " 03시 ~ "
	 * word 10046 " 18시".
	 */
	public static String getWorldBossOpenDate(int type){
		int calculateInfo[] = null;
		if(type == CL_INFO_ARENA_NORMAL || type == CL_INFO_ARENA_EVENT){
			calculateInfo = BattleStageManager.arenaCalculateInfo.CR_Arena_Entrance_Info[type];
		}
		else if(type >= CL_INFO_WORLDBOSS_0 && type <= CL_INFO_WORLDBOSS_2){
			calculateInfo = BattleStageManager.worldBossCalculateInfo.CR_WorldBoss_Entrance_Info[type-2];
		}
		StringBuffer sb = new StringBuffer();
		
		String playStartDate = getDayOfWeek(calculateInfo[1]);
		String playEndDate = getDayOfWeek(calculateInfo[2]);
		sb.append(playStartDate);
		sb.append(" ");
		if(calculateInfo[3] < 10){
			sb.append("0" + calculateInfo[3]);
		}else{
			sb.append(calculateInfo[3] + "");
		}
		sb.append("시");
		sb.append(" ~ ");

		sb.append(playEndDate + " ");
		if(calculateInfo[4] < 10){
			sb.append("0" + calculateInfo[4]);
		}else{
			sb.append(calculateInfo[4]);
		}
		
		sb.append("시");
		return sb.toString();
	}
	/**
	 * Type must be 5 to 7, selecting row type-5, with element 1 as a day mask. Every set bit
	 * appends its word and ", ", the last one included, so mask 5 gives word 10045, word 10047,
	 * each followed by ", ", and mask 0 gives an empty string.
	 */
	public static String getDailyDungeonOpenDate(int type){
		int openDateInfo[] = BattleStageManager.dailyDungeonBattleCostInfo.UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO[type-5];
		StringBuffer sb = new StringBuffer();
		int[] days = new int[]{1, 2, 4, 8,16,32,64};
		
		for(int i=0; i<days.length; i++){
			if((days[i] & openDateInfo[1]) != 0){
				// Passing the single bit makes getDayOfWeek2 name that bit; getDayOfWeek would
				// return the lowest set bit on every pass.
				sb.append(getDayOfWeek2(openDateInfo[1], days[i]));
				sb.append(", ");
			}
		}
		
		return sb.append("").toString();
	}
}
