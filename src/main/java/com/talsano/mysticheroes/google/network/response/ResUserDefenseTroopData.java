/*
 * Builds a Party that describes one arena user's defense lineup. getData takes the header fields
 * from the first arenaUserDataList entry. It then adds one CharacterInfo per defenseTroopDataList
 * entry, in list order.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.ArenaUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResUserDefenseTroopData extends DtoResponse {

	@SerializedName("defenseTroopDataList")
	public ArrayList<TroopDataDto> defenseTroopDataList;

	@SerializedName("arenaUserDataList")
	public ArrayList<ArenaUserTroopDetailDataDto> arenaUserDataList;

	public Party getData() {

		Party partyInfo = new Party();

		CharacterInfo characterInfo;
		partyInfo.maxValue = 0;
		// Icon, nickname, level and ranking go into total, label, flags and minLevel; an empty
		// arenaUserDataList throws here.
		partyInfo.total = arenaUserDataList.get(0).userIcon;
		partyInfo.label = arenaUserDataList.get(0).userNickName;
		partyInfo.flags = arenaUserDataList.get(0).userLevel;
		partyInfo.minLevel = arenaUserDataList.get(0).ranking;
		// members is replaced with a fresh list, so each call returns a party that holds only this
		// response's troops.
		partyInfo.members = new ArrayList<CharacterInfo>();

		for (int i = 0; i < defenseTroopDataList.size(); i++) {

			characterInfo = new CharacterInfo(defenseTroopDataList.get(i).troopID);

			characterInfo.rank = defenseTroopDataList.get(i).troopLevel;
			characterInfo.grade = defenseTroopDataList.get(i).troopEvolution;
			characterInfo.tier = defenseTroopDataList.get(i).troopReinForce;
			// The four equip items fill skillIds and the five skill levels fill statIds, the same
			// mapping the tournament response uses for opponents' troops.
			characterInfo.skillIds = new int[] { defenseTroopDataList.get(i).troopEquipItem0,
					defenseTroopDataList.get(i).troopEquipItem1, defenseTroopDataList.get(i).troopEquipItem2,
					defenseTroopDataList.get(i).troopEquipItem3 };
			characterInfo.statIds = new int[] { defenseTroopDataList.get(i).troopSkillLevel0,
					defenseTroopDataList.get(i).troopSkillLevel1, defenseTroopDataList.get(i).troopSkillLevel2,
					defenseTroopDataList.get(i).troopSkillLevel3, defenseTroopDataList.get(i).troopSkillLevel4 };

			partyInfo.members.add(characterInfo);
		}

		return partyInfo;
	}
}
