/*
 * Gson-mapped user profile holding string identity fields plus int amounts, level, experience and
 * icon, each tied to the key in its @SerializedName. A key missing from the JSON leaves a string
 * null and an int 0.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class UserDataDto {
    
	@SerializedName("userID")
	public String userID;
	
	@SerializedName("clanID")
	public String clanID;
	
	@SerializedName("userNickName")
	public String userNickName;
	
	@SerializedName("diaAmount")
	public int diaAmount;
	
	@SerializedName("goldAmount")
	public int goldAmount;
	
	@SerializedName("foodAmount")
	public int foodAmount;
	
	@SerializedName("userLevel")
	public int userLevel;
	
	@SerializedName("userExp")
	public int userExp;
	
	@SerializedName("userIcon")
	public int userIcon;
}
