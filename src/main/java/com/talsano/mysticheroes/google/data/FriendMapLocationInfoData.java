/*
 * Mutable record of a friend's ID, level, icon, current city and requested troop grid, filled by a
 * single setData call.
 */
package com.talsano.mysticheroes.google.data;

public class FriendMapLocationInfoData {
	public String userID;
	public int userLv;
	public int userIcon;
	public int currentCityID;
	public int[][] requestTroopInfo;
	
	public void setData(String userID, int userLv, int userIcon, int currentCityID, int[][] requestTroopInfo) {
		this.userID=userID;
		this.userLv=userLv;
		this.userIcon=userIcon;
		this.currentCityID=currentCityID;
		// The grid is stored by reference, so later edits by the caller show up here.
		this.requestTroopInfo=requestTroopInfo;
	}
}
