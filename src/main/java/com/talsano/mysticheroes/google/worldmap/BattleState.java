/*
 * Holds battle state in static fields: a 20-row table of four ints per slot, per-type counts, a
 * selected index and a turn counter. addSlotValue merges entries that share an ID and stone, and
 * it needs clearSlots to have run first, since a new int array holds zeros and no row is marked
 * free with -1 until then.
 */
package com.talsano.mysticheroes.google.worldmap;

import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.map.MapScroller;

public class BattleState {

	public static final int maxCount = 10;
	// noValue(등록이 아직 되지 않음) 일때는 -1
	public static final int noValue = -1;
	public static final int slotLimit = 1001;
	public static final int slotCapacity = 1000;
	public static final int defaultLevel = 2; 
	
	public static String battleLocation;
	public static String battleStartTime;
	public static String battleEndTime;
	public static String battleResult;
	public static String battleScore;
	public static String battleStage;
	
	public static boolean skipReset;
	
	public static final int MAX_SLOTS = 20;
	public static final int STATE_NONE = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_ACTIVE = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_DONE = 4;
	
	
	
	public static int counter;
	public static int score;
	public static int turnCount;
	



	private static void clearTurnsOnFlag(){
		if(skipReset){
			turnCount = 0;
		}else{
			turnCount = 0;
		}
	}

	
	private static void clearTurns(){
		turnCount = 0;
	}
	
	private static void clearTurnsAlt(){
		turnCount = 0;
	}
	
	public static int getNoIndex(){
		return noValue;
	}
	
	/**
	 * Turn count is zeroed only when UserData.replay is set; the slot record and scroll position
	 * are reset in every case.
	 */
	public static void resetOnReplay(){
		
		TempleMineFarmScreen.recordSlot(0);
		MapScroller.scrollX = 0;
		
		if(UserData.replay){
			BattleState.turnCount = 0;
		}
	}
	
	
	
	/**
	 * Starts at noValue, meaning nothing is selected.
	 */
	public static int selectedIndex = BattleState.noValue;
	
	
	
	/**
	 * Seven per-type counts, each starting at 3; clearSlots sets all of them to 0.
	 */
	public static int[] slotCounts = new int[] { 3 , 3, 3, 3, 3, 3, 3 };
	public static int defaultCount = 3;
	
	public static int[][] slots = new int[MAX_SLOTS][4];
	
	/**
	 * The inner loop repeats the same four writes, leaving every column of all 20 rows at -1.
	 */
	public static void clearSlots(){
		
		for(int r = 0 ; r < slotCounts.length; r++){
			slotCounts[r] = 0;
		}
		int rr = 0;
		int rx = 0;
		for(rr = 0 ; rr < slots.length; rr ++){
			for(rx = 0 ; rx < 4; rx++){
				slots[rr][0] = -1;
				slots[rr][1] = -1;
				slots[rr][2] = -1;
				slots[rr][3] = -1;
			}
		}
	}
	
	// 이미 있는 slot이면 개수를 더하고, 없으면 빈 slot에 새로 등록
	public static void addSlotValue(int ID, int stone, int lcount){
	
		for(int i = 0 ; i < 20 ; i++){
			if(slots[i][0] == ID && slots[i][1] == stone){
				slots[i][3] += lcount;
				return;
			}
		}
		
		for(int k = 0 ; k < 20 ; k++){
			if(slots[k][0] == -1){
				slots[k][0] = ID;
				slots[k][1] = stone;
				slots[k][3] = lcount;
				return;
			}
		}
	}
	
	public static int[][] getSlots(){
		return null;
	}
	
}
