/*
 * Converts the tournament response into a TournamentInfo. getData copies the player's own
 * tournament status from the first entry of tournamentDataList. It then turns each matched
 * opponent in tournamentBattleMatchingDataList into a Party, whose members are built from that
 * opponent's defense troop list. Opponents keep the order the server sent them in, and so do each
 * opponent's troops.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.ArenaUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.TournamentDataDto;
import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.talsano.mysticheroes.google.party.TournamentInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTournamentInfoData extends DtoResponse {

	/**
	 * Only the first element is read, so getData throws IndexOutOfBoundsException on an empty
	 * list, and NullPointerException if the key was absent, because Gson then leaves the field
	 * null.
	 */
	@SerializedName("tournamentDataList")
	public ArrayList<TournamentDataDto> tournamentDataList;

	/**
	 * One entry per matched opponent; an empty list gives a TournamentInfo whose parties list is
	 * empty.
	 */
	@SerializedName("tournamentBattleMatchingDataList")
	public ArrayList<ArenaUserTroopDetailDataDto> tournamentBattleMatchingDataList;

	public TournamentInfo getData() {

		TournamentInfo tInfo = new TournamentInfo();

		Party partyInfo;
		CharacterInfo characterInfo;

		tInfo.ranking = tournamentDataList.get(0).ranking;
		tInfo.restartAmount = tournamentDataList.get(0).restartAmount;

		tInfo.currentStep = tournamentDataList.get(0).currentStep;
		tInfo.currentStepState = tournamentDataList.get(0).currentStepState;
		tInfo.tournamentCoin = tournamentDataList.get(0).tournamentCoin;
		tInfo.parties = new ArrayList<Party>();

		for (int i = 0; i < tournamentBattleMatchingDataList.size(); i++) {

			partyInfo = new Party();
			// maxValue is reset to 0 for every opponent party, and the remaining Party fields take
			// that opponent's icon, nickname, level and ranking.
			partyInfo.maxValue = 0;
			partyInfo.total = tournamentBattleMatchingDataList.get(i).userIcon;
			partyInfo.label = tournamentBattleMatchingDataList.get(i).userNickName;
			partyInfo.flags = tournamentBattleMatchingDataList.get(i).userLevel;
			partyInfo.minLevel = tournamentBattleMatchingDataList.get(i).ranking;
			// The party is added before its characters are filled, so the entry in tInfo.parties
			// grows as the inner loop appends to partyInfo.members.
			tInfo.parties.add(partyInfo);

			for (int j = 0; j < tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.size(); j++) {

				// Each defense troop becomes one CharacterInfo built from its troopID, so an
				// opponent with three troops adds three members. The four equip items fill
				// skillIds and the five skill levels fill statIds.
				characterInfo = new CharacterInfo(tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopID);

				characterInfo.rank = tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopLevel;
				characterInfo.grade = tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEvolution;
				characterInfo.tier = tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopReinForce;
				characterInfo.skillIds = new int[] { tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem0,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem1,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem2,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem3 };
				characterInfo.statIds = new int[] { tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel0,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel1,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel2,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel3,
						tournamentBattleMatchingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel4 };
				partyInfo.members.add(characterInfo);
			}
		}

		return tInfo;
	}
}
