/*
 * Turns a list of arena matching opponents into a PartyList: each opponent becomes a Party with
 * copied user fields, and each of its defense troop entries becomes a CharacterInfo member. A
 * fresh PartyList is built on every call, and the response's own list is left unchanged.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.talsano.mysticheroes.google.party.PartyList;
import com.talsano.mysticheroes.google.network.dto.ArenaUserTroopDetailDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResArenaBattleMatchingData extends DtoResponse {

	@SerializedName ("arenaBattleMatchingDataList")
	public ArrayList<ArenaUserTroopDetailDataDto> arenaBattleMatchingDataList;

	/**
	 * Throws NullPointerException if the list was never filled; an empty list gives a PartyList
	 * with no parties.
	 */
	public PartyList getData () {
		PartyList data = new PartyList();
		data.parties = new ArrayList<Party>();
		for (int i = 0; i < arenaBattleMatchingDataList.size(); i++) {
			Party troop = new Party();
			troop.userIndex = arenaBattleMatchingDataList.get(i).UIndex;
			// maxValue is fixed at 0, and the user fields land in Party fields with unrelated
			// names: icon in total, nickname in label, level in flags, ranking in minLevel and
			// arena point in maxLevel.
			troop.maxValue = 0;
			troop.total = arenaBattleMatchingDataList.get(i).userIcon;
			troop.label = arenaBattleMatchingDataList.get(i).userNickName;
			troop.dummy = arenaBattleMatchingDataList.get(i).Dummy;
			troop.flags = arenaBattleMatchingDataList.get(i).userLevel;
			troop.minLevel = arenaBattleMatchingDataList.get(i).ranking;
			troop.maxLevel = arenaBattleMatchingDataList.get(i).arenaPoint;
			// The party is added before its members; they still appear because the list holds the
			// same object.
			data.parties.add(troop);
			int size = arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.size();
			for (int j = 0; j < size; j++) {
				CharacterInfo character = new CharacterInfo(arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopID);
				character.rank = arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopLevel;
				character.grade = arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEvolution;
				character.tier = arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopReinForce;
				// skillIds receives the four equipped item values and statIds the five skill
				// levels, each in index order.
				character.skillIds = new int[] {
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem0, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem1, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem2, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem3
				};
				character.statIds = new int[] {
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel0, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel1, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel2, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel3, 
					arenaBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel4
				};
				// members is used without being created here, so Party must supply the list
				// itself.
				troop.members.add(character);
			}
		}
		return data;
	}

}
