/*
 * Rebuilds the user's troop cache from the troop list response. setData creates one TroopInfo per
 * TroopDataDto and copies levels, skills, equipment and experience from the server. The status is
 * the one exception: it is read from local storage through UserDataStore. Each result is stored in
 * the shared UserData.mTroopDataList_, keyed by iIndex_.
 */
package com.talsano.mysticheroes.google.network.response;

import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTroopData extends DtoResponse {

	@SerializedName("troopDataList")
	public ArrayList<TroopDataDto> troopDataList;

	@Override
	public void setData() {

		TroopInfo mTroopInfo = null;
		
		for(int i = 0; i < troopDataList.size(); i++){
			// The status is looked up locally by troop ID, not taken from the server response.
			int status =  UserDataStore.loadIntSlot(96, troopDataList.get(i).troopID);
			
			mTroopInfo = new TroopInfo();
			mTroopInfo.iIndex_ = troopDataList.get(i).iIndex;
			mTroopInfo.iID_ = troopDataList.get(i).troopID;
			mTroopInfo.iLevel_ = troopDataList.get(i).troopLevel;
			mTroopInfo.iSkillLevel0_ = troopDataList.get(i).troopSkillLevel0;
			mTroopInfo.iSkillLevel1_ = troopDataList.get(i).troopSkillLevel1;
			mTroopInfo.iSkillLevel2_ = troopDataList.get(i).troopSkillLevel2;
			mTroopInfo.iSkillLevel3_ = troopDataList.get(i).troopSkillLevel3;
			mTroopInfo.iEquipItem0_ = troopDataList.get(i).troopEquipItem0;
			mTroopInfo.iEquipItem1_ = troopDataList.get(i).troopEquipItem1;
			mTroopInfo.iEquipItem2_ = troopDataList.get(i).troopEquipItem2;
			mTroopInfo.iEquipItem3_ = troopDataList.get(i).troopEquipItem3;
			// Of the skill card fields, only troopSkillCard1 is copied into iSkillCard_.
			mTroopInfo.iSkillCard_ = troopDataList.get(i).troopSkillCard1;
			
			// -100 means no locally stored status
			if(status == -100){
				mTroopInfo.iStatus_ = 0; 
			}else{
				mTroopInfo.iStatus_ = status;
			}
			
			mTroopInfo.iExp_ = troopDataList.get(i).troopExp;
			mTroopInfo.iReinForce_ = troopDataList.get(i).troopReinForce;
			mTroopInfo.iEvolution_ = troopDataList.get(i).troopEvolution;
			
			
			mTroopInfo.iEquipItemExp0_ = troopDataList.get(i).troopEquipItemExp0;
			mTroopInfo.iEquipItemExp1_ = troopDataList.get(i).troopEquipItemExp1;
			mTroopInfo.iEquipItemExp2_ = troopDataList.get(i).troopEquipItemExp2;
			mTroopInfo.iEquipItemExp3_ = troopDataList.get(i).troopEquipItemExp3;
			
			// Entries are keyed by the server's iIndex, not by the troop ID.
			UserData.mTroopDataList_.put(mTroopInfo.iIndex_, mTroopInfo);
		}

	}

}
