/*
 * Turns the server's troop list into TroopInfo records and stores each in the shared
 * UserData.mTroopDataList_ under its iIndex_. Code that reads that table needs this reply's
 * setData to have run first. Each record copies level, experience, reinforcement, evolution, skill
 * levels, equipment and equipment experience from its DTO. Its status is not taken from the reply
 * but from an integer slot stored on the device for the troop's ID.
 */
package com.talsano.mysticheroes.google.network.response;

import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.DefenseTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResInitTroopData extends DtoResponse {
	@SerializedName("troopDataList")
	public ArrayList<TroopDataDto> troopDataList;
	
	@SerializedName("defenseTroopDataList")
	public ArrayList<DefenseTroopDataDto> defenseTroopDataList;

	/**
	 * troopDataList must be non-null, since its size is read without a check. Entries already in
	 * the shared table are never cleared here; this method only adds records.
	 */
	@Override
	public void setData() {
		
		TroopInfo troopInfo;
		
		for(int i = 0 ; i < troopDataList.size() ; i++) {
			
			// Read before the record is built: a stored 7 gives iStatus_ 7, while a troop with
			// nothing stored gets -100, which the branch below turns into 0.
			int iMaxLev = UserDataStore.loadIntSlot(96, troopDataList.get(i).troopID);
			
			troopInfo = new TroopInfo();
			
			troopInfo.iIndex_			= troopDataList.get(i).iIndex;
			troopInfo.iID_				= troopDataList.get(i).troopID;
			troopInfo.iLevel_			= troopDataList.get(i).troopLevel;
			troopInfo.iReinFroceExp_	= troopDataList.get(i).troopReinForceExp;			
			troopInfo.iSkillLevel0_		= troopDataList.get(i).troopSkillLevel0;
			troopInfo.iSkillLevel1_		= troopDataList.get(i).troopSkillLevel1;
			troopInfo.iSkillLevel2_		= troopDataList.get(i).troopSkillLevel2;
			troopInfo.iSkillLevel3_		= troopDataList.get(i).troopSkillLevel3;			
			
			troopInfo.iEquipItem0_		= troopDataList.get(i).troopEquipItem0;
			troopInfo.iEquipItem1_		= troopDataList.get(i).troopEquipItem1;
			troopInfo.iEquipItem2_		= troopDataList.get(i).troopEquipItem2;
			troopInfo.iEquipItem3_		= troopDataList.get(i).troopEquipItem3;

			troopInfo.iSkillCard_		= troopDataList.get(i).troopSkillCard1;		
			
			// -100 means no stored value
			if ( iMaxLev == -100 ) troopInfo.iStatus_			= 0;
			else troopInfo.iStatus_			= iMaxLev;
			
			troopInfo.iExp_				= troopDataList.get(i).troopExp;
			troopInfo.iReinForce_		= troopDataList.get(i).troopReinForce;
			troopInfo.iEvolution_		= troopDataList.get(i).troopEvolution;			
			troopInfo.iEquipItemExp0_	= troopDataList.get(i).troopEquipItemExp0;
			troopInfo.iEquipItemExp1_	= troopDataList.get(i).troopEquipItemExp1;
			troopInfo.iEquipItemExp2_	= troopDataList.get(i).troopEquipItemExp2;
			troopInfo.iEquipItemExp3_	= troopDataList.get(i).troopEquipItemExp3;
			
			// The key is the per-instance iIndex_, not the troop ID, so lookups into this table go
			// by instance index.
			UserData.mTroopDataList_.put(troopInfo.iIndex_, troopInfo);	
			
			System.out.println("Troop Data List   troopInfo.iID_="+troopInfo.iID_ +", troopInfo.iLevel_="+troopInfo.iLevel_+" troopInfo.iExp_="+troopInfo.iExp_);
		}

	}

	
}
