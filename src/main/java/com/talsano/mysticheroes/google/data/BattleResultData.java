/*
 * Carries one battle's result: outcome, type, time, gold and dia totals, and a tower arrangement.
 * It also holds two parallel sets of fields, prefixed a and d, each with a user ID, level, troop
 * and friend-troop arrangements, and an exp array.
 */
package com.talsano.mysticheroes.google.data;

public class BattleResultData {
	public String aUserID;
	public int aUserLv;
	public int[][] aTroopArrange;
	public FriendTroopData[] aFriendTroopArrange;
	public int result;
	public int battleType;
	public long battleTime;
	public int totalGainGold;
	public int totalGainDia;
	public int[][] aTotalGainExp;
	
	public String dUserID;
	public int dUserLv;
	public int[][] dTroopArrange;
	public FriendTroopData[] dFriendTroopArrange;
	public int[][] dTotalGainExp;

	public int[][] towerArrange;
	
	/**
	 * setData resets this to false; nothing in this class sets it to true.
	 */
	public boolean gainComplete;
	
	/**
	 * Assigns every parameter to its matching field. Arrays are stored by reference, not copied,
	 * so later changes to a caller's array show up here.
	 */
	public void setData(
			int pResult, int pBattleType, long pBattleTime, int pGainGold, int pGainDia, int[][] pAGainExp,
			String paUserID, int paUserLv, int[][] paTroopArrange, FriendTroopData[] paFriendTroopArrange,  int[][] pDGainExp,
            String pdUserID, int pdUserLv, int[][] pdTroopArrange, FriendTroopData[] pdFriendTroopArrange, int[][] pTowerArrange

			) { 
		result = pResult;
		battleType = pBattleType;
		battleTime = pBattleTime;
		totalGainGold = pGainGold;
		totalGainDia = pGainDia;
		aTotalGainExp = pAGainExp;
		aUserID = paUserID;
		aUserLv = paUserLv;
		aTroopArrange = paTroopArrange;
		aFriendTroopArrange = paFriendTroopArrange;
		dTotalGainExp = pDGainExp;
		dUserID = pdUserID;
		dUserLv = pdUserLv;
		dTroopArrange = pdTroopArrange;
		dFriendTroopArrange = pdFriendTroopArrange;
		towerArrange = pTowerArrange;
		gainComplete = false;
	}

}
