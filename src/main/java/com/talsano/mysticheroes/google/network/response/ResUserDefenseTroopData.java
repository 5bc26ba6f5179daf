package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.ArenaUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Builds one defending Party. The player details come from arenaUserDataList and the characters
 * come from defenseTroopDataList.
 */
public class ResUserDefenseTroopData extends DtoResponse {

	@SerializedName("defenseTroopDataList")
	public ArrayList<TroopDataDto> defenseTroopDataList;

	@SerializedName("arenaUserDataList")
	public ArrayList<ArenaUserTroopDetailDataDto> arenaUserDataList;

	/**
	 * Only the first entry of arenaUserDataList is read. An empty defense troop list gives a party
	 * with no characters.
	 */
	public Party getData() {

		Party partyInfo = new Party();

		CharacterInfo characterInfo;
		partyInfo.type = 0;
		partyInfo.userIcon = arenaUserDataList.get(0).userIcon;
		partyInfo.userNickName = arenaUserDataList.get(0).userNickName;
		partyInfo.userLevel = arenaUserDataList.get(0).userLevel;
		partyInfo.ranking = arenaUserDataList.get(0).ranking;
		// A new list on every call, so each returned Party has its own characters.
		partyInfo.characters = new ArrayList<CharacterInfo>();

		for (int i = 0; i < defenseTroopDataList.size(); i++) {

			characterInfo = new CharacterInfo(defenseTroopDataList.get(i).troopID);

			characterInfo.level = defenseTroopDataList.get(i).troopLevel;
			characterInfo.evolution = defenseTroopDataList.get(i).troopEvolution;
			characterInfo.reinForce = defenseTroopDataList.get(i).troopReinForce;
			characterInfo.equipItems = new int[] { defenseTroopDataList.get(i).troopEquipItem0,
					defenseTroopDataList.get(i).troopEquipItem1, defenseTroopDataList.get(i).troopEquipItem2,
					defenseTroopDataList.get(i).troopEquipItem3 };
			// Five skill levels against four equipment slots, the same layout the tournament
			// mapping uses.
			characterInfo.skillLevels = new int[] { defenseTroopDataList.get(i).troopSkillLevel0,
					defenseTroopDataList.get(i).troopSkillLevel1, defenseTroopDataList.get(i).troopSkillLevel2,
					defenseTroopDataList.get(i).troopSkillLevel3, defenseTroopDataList.get(i).troopSkillLevel4 };

			partyInfo.characters.add(characterInfo);
		}

		return partyInfo;
	}
}
