/*
 * Plain data holder for one stage, filled by libGDX Json in StageManager.initStage from a stage
 * JSON file. Its public fields match JSON keys, and keys missing from the file leave fields at
 * their Java default of 0 or null.
 */
package com.talsano.mysticheroes.google.stage;

public class Stage {
	public int id;
	public String name;
	public int heroPosition;
	public int grandFather;
	public int power;
	public int enScheduler;
	public int[][] challenge;
	public int stageTipIdx;
	public int assistanceCounter;
	public int maxAssistanceCounter;
	public int assistanceTroops;
	public int assistanceTroopsCommand;
	public int assistanceTroopsPosX;

	public int[][] map;
	public int battleTime;
	public int[][] mapObj;
	/**
	 * StageManager.getStageMobList reads the first four values of each row as left, top, right and
	 * bottom.
	 */
	public int[][] mobInfo;
	public int[][] barrelInfo;
	public int[][] scheduleData;
	public int[][][] prePosition;
	public int[][] sn;

	public int missionInfo;
	public int maxAssistanceStep;

	public int[] assistance;
	public int[] stageInfo;
	public String[] text;
	public int[][] unitList;
	public int[][] unitListForScheduler;

	public int rewardSetID;

	public int rewardType;
	public int specialDungeon;

	public int[][] nextMap;
	public int[][] nextMap2;
	public int touchOption;

}
