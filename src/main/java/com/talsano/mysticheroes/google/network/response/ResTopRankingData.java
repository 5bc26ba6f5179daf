/*
 * Converts the top-ranked arena users into Party objects, one per user in reply order, each
 * holding one CharacterInfo per defence troop. User fields go into Party slots: icon to total,
 * nickname to label, level to flags, ranking to minLevel, wins to count, losses to capacity and
 * arena point to maxLevel. maxValue is always set to 0.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.talsano.mysticheroes.google.network.dto.ArenaUserTroopDetailDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTopRankingData extends DtoResponse {
	
	@SerializedName("rankingTroopDataList")
	public ArrayList<ArenaUserTroopDetailDataDto> topRankingDataList;

	/**
	 * topRankingDataList and each user's defenseTroopDetailDataList must be non-null; an empty
	 * ranking list gives an empty result.
	 */
	public ArrayList<Party> getData(){
		ArrayList<Party> pary = new ArrayList<Party>();
		
		for(int i = 0; i < topRankingDataList.size() ; i++){
			Party party = new Party();
			
			party.maxValue = 0; 
			party.total = topRankingDataList.get(i).userIcon;
			party.label = topRankingDataList.get(i).userNickName;
			party.flags = topRankingDataList.get(i).userLevel;
			party.minLevel = topRankingDataList.get(i).ranking;
			party.count = topRankingDataList.get(i).winCount;
			party.capacity = topRankingDataList.get(i).lossCount;
			party.maxLevel = topRankingDataList.get(i).arenaPoint;
			
			// The party is added to the result before its members are filled; later member adds
			// still show because the result holds the same object.
			pary.add(party);
			
			int[] array1,array2;
			
			for(int j =  0; j < topRankingDataList.get(i).defenseTroopDetailDataList.size() ; j++ ){
				CharacterInfo myChar = new CharacterInfo(topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopID);
								
				// Troop level, evolution and reinforcement go to rank, grade and tier.
				myChar.rank = topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopLevel;
				myChar.grade = topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEvolution;
				myChar.tier = topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopReinForce;
				// The four equipment item IDs, slots 0 to 3 in order, go into skillIds.
				array1 = new int[]{
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem0,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem1,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem2,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem3
				};
				
				myChar.skillIds  = array1;

				// statIds receives five skill levels, indexes 0 to 4, so it is one element longer
				// than skillIds.
				array2 = new int[]{
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel0,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel1,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel2,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel3,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel4,
				};									
				
				myChar.statIds  = array2;			
				
				party.members.add(myChar);
			}		
		}
		
		return pary;
	}
}
