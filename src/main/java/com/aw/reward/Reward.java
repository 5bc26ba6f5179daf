package com.aw.reward;

public class Reward 
{
	public int rewardType;   //2 : Goods, 3 : item, 5 : battle point
	public int code;
	public int type;
	public int count;
	/**
	 * Goods and battle point entries never set grade, so they keep -1.
	 */
	public int grade = -1;
	public int rewardID;
	public long itemSN;
	
	public boolean missionReward = false; //=true  기본 리워드 아님.
}
