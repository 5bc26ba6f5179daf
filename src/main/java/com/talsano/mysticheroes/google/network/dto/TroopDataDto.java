/*
 * Holds one troop's stats as a Gson-mapped record. Each public int field is bound to a JSON key by
 * its @SerializedName, so the key strings, not the Java names, set the wire format.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TroopDataDto {
	
	/**
	 * The Java name differs from its key. Renaming the field keeps the wire format; changing the
	 * key string does not.
	 */
	@SerializedName("troopIndex")
	public int iIndex;
	
	@SerializedName("troopID")
	public int troopID;
	
	@SerializedName("troopLevel")
	public int troopLevel;
	
	@SerializedName("troopExp")
	public int troopExp;
	
	@SerializedName("troopEvolution")
	public int troopEvolution;
	
	@SerializedName("troopReinForce")
	public int troopReinForce;
	
	@SerializedName("troopReinForceExp")
	public int troopReinForceExp;
	
	/**
	 * Equip slots 0 to 3 pair by suffix with troopEquipItemExp0 to troopEquipItemExp3 below.
	 */
	@SerializedName("troopEquipItem0")
	public int troopEquipItem0;
	
	@SerializedName("troopEquipItem1")
	public int troopEquipItem1;	
	
	@SerializedName("troopEquipItem2")
	public int troopEquipItem2;	
	
	@SerializedName("troopEquipItem3")
	public int troopEquipItem3;	
	
	@SerializedName("troopEquipItemExp0")
	public int troopEquipItemExp0;
	
	@SerializedName("troopEquipItemExp1")
	public int troopEquipItemExp1;
	
	@SerializedName("troopEquipItemExp2")
	public int troopEquipItemExp2;
	
	@SerializedName("troopEquipItemExp3")
	public int troopEquipItemExp3;
	
	/**
	 * Skill levels run from suffix 0 to 4, while the skill cards below start at 1.
	 */
	@SerializedName("troopSkillLevel0")
	public int troopSkillLevel0;
	
	@SerializedName("troopSkillLevel1")
	public int troopSkillLevel1;
	
	@SerializedName("troopSkillLevel2")
	public int troopSkillLevel2;
	
	@SerializedName("troopSkillLevel3")
	public int troopSkillLevel3;
	
	@SerializedName("troopSkillLevel4")
	public int troopSkillLevel4;
	
	@SerializedName("troopSkillCard1")
	public int troopSkillCard1;
	
	@SerializedName("troopSkillCard2")
	public int troopSkillCard2;
	
	@SerializedName("troopPower")
	public int troopPower;

}
