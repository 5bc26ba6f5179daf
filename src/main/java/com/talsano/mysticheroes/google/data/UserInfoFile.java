/*
 * Plain holder for per-user settings and counters. The constructor sets sentinels: "-100" for no
 * user id, -1 for no saved purchase or selected world, and empty strings for the dates and
 * language.
 */
package com.talsano.mysticheroes.google.data;

public class UserInfoFile
{
	public String userID;
	public String loginDay;
	public String currentDay;
	public String dBattleCountDay;
	public int dBattleCount;
	public int dPopupCount;
	
	public long savedPurchaseID;
	
	public String languageCode;
	
	public int selectedWorldIndex;
	
	public boolean isPlayGameSigned;
	
	public int costInduceIndex;
	
	
	public UserInfoFile()
	{
		this.userID = "-100";		
		this.loginDay = "";
		this.currentDay = "";
		this.dBattleCountDay = "";
		this.dBattleCount = 0;
		this.dPopupCount = 0;
		
		this.savedPurchaseID = -1;
		
		this.languageCode = "";
		
		this.selectedWorldIndex = -1;
		
		this.isPlayGameSigned = false;
		
		this.costInduceIndex = 0;
		
	}	
	
	/**
	 * Puts back the same "-100" marker that the constructor uses for a missing user.
	 */
	public void setEmptyUserID()
	{
		this.userID = "-100";
	}
		
}
