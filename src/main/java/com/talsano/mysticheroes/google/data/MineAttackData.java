/*
 * Mutable record of one mine's type, ID, level and name, its owner's ID and level, a visible
 * supply value, and troop, friend-troop and tower arrangements, all set in one setData call.
 */
package com.talsano.mysticheroes.google.data;

public class MineAttackData {
	public int mineType;
	public int mineID;
	public int mineLv;
	public String mineName;
	public String userID;
	public int userLv;
	public int visibleSupply;
	
	public int[][] troopArrange;
	public FriendTroopData[] friendTroopArrange;
	public int[][] towerArrange;
	
	public void setData(int mineType, 
			int mineID, 
			int mineLv, 
			String mineName, 
			String userID,
			int userLv,
			int visibleSupply,
			int[][] troopArrange,
			FriendTroopData[] friendTroopArrange,
			int[][] towerArrange) {
		this.mineType=mineType;
		this.mineID=mineID;
		this.mineLv=mineLv;
		this.mineName=mineName;
		this.userID=userID;
		this.userLv=userLv;
		this.visibleSupply=visibleSupply;

		// The three arrangement arrays are kept by reference, not copied.
		this.troopArrange=troopArrange;
		this.friendTroopArrange=friendTroopArrange;
		this.towerArrange=towerArrange;
	}
}
