/*
 * Builds the request that records one finished arena battle. Callers fill a single
 * ArenaHistoryDetailDataDto through three setters: setBattleResult sets the outcome, ids, seed and
 * session. setAttackTroops adds the player's arranged hero and units, read from UserData and
 * TroopManager, and setDefenseTroops adds the opposing Party's members. makeJsonString serializes
 * that DTO with Gson instead of going through the inherited map, so every setter should run before
 * the body is built. getDtoResponse supplies a new ResInsertArenaHistoryData for the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.network.dto.ArenaAttackTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.ArenaDefenseTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.ArenaHistoryDetailDataDto;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertArenaHistoryData;
import com.talsano.mysticheroes.google.party.Party;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ArenaHistoryInsertRequest extends BaseRequest implements DtoRequestable {

	/**
	 * The single payload object owned by this request; the setters write into it and
	 * makeJsonString serializes it as the whole body.
	 */
	ArenaHistoryDetailDataDto historyDetail;
	
	/**
	 * The DTO is created here so the setters can be called in any order without a null check;
	 * fields that no setter touches keep their Java defaults (0 or null).
	 */
	public ArenaHistoryInsertRequest() {
		super();
		request_do = RequestCode.INSERT_ARENA_HISTORY_DATA;
		
		historyDetail = new ArenaHistoryDetailDataDto();
		
	}
	
	/**
	 * Copies the caller's values into the DTO; calling it twice overwrites the earlier values
	 * rather than adding a second record.
	 */
	public void setBattleResult(int battleResult, int attackerID, int defenserID, int battleSeed, int attackerArenaPoint) {

		historyDetail.battleResult = battleResult;
		// The end time is stamped when this setter runs, not when the request is sent, so call it
		// right after the battle ends.
		historyDetail.battleEndTime = TimeUtils2.currentMillis();

		historyDetail.attackerID = attackerID;
		historyDetail.defenserID = defenserID;
		historyDetail.battleSeed = battleSeed;
		historyDetail.attackerArenaPoint = attackerArenaPoint;

		// UIndex and SessionID are read from the static UserData at call time, so they must
		// already hold the current user's values.
		historyDetail.UIndex = UserData.UIndex;
		historyDetail.SessionID = UserData.SessionID;

	}

	/**
	 * Rebuilds the attack list from the current arena arrangement on each call and replaces any
	 * list set before. The hero always comes first, followed by the arranged units in array order.
	 */
	public void setAttackTroops() {

		
		ArrayList<ArenaAttackTroopDataDto> arrTroops = new ArrayList<ArenaAttackTroopDataDto>();
		ArenaAttackTroopDataDto troop;

		// 영웅 추가
		troop = new ArenaAttackTroopDataDto();
		
		// The hero's id is taken from ARENA_HERO_ARRANGE, and every value below is looked up by
		// that same id with a numeric field selector.
		troop.troopID = UserData.ARENA_HERO_ARRANGE;

		// getTroopInfoInt 의 두 번째 인자: 조회할 병력 정보 항목 번호
		troop.troopLevel = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 0);
		troop.troopReinForce = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 15);
		troop.troopEvolution = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 16);
		
		troop.troopEquipItem0 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 7);
		troop.troopEquipItem1 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 8);
		troop.troopEquipItem2 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 9);
		troop.troopEquipItem3 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 10);
		
		troop.troopSkillLevel0 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 2);
		troop.troopSkillLevel1 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 3);
		troop.troopSkillLevel2 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 4);
		troop.troopSkillLevel3 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 5);
		troop.troopSkillLevel4 = TroopManager.getTroopInfoInt(UserData.ARENA_HERO_ARRANGE, 6);
		
		arrTroops.add(troop);

		// 일반유닛들 추가
		for(int i=0; i<UserData.ARENA_TROOP_ARRANGE.length; i++) {
			
			troop = new ArenaAttackTroopDataDto();
			int tempTroopId = UserData.ARENA_TROOP_ARRANGE[i];
			
			// Slots holding a negative id are skipped, so the list grows only for filled slots:
			// with ARENA_TROOP_ARRANGE = {5, -1, 12} the result is hero, 5, 12, three entries.
			// Each unit uses the same selector-to-field mapping as the hero entry.
			if(tempTroopId > -1) {
				
				troop.troopID = tempTroopId;
				troop.troopLevel = TroopManager.getTroopInfoInt(tempTroopId, 0);
				troop.troopReinForce = TroopManager.getTroopInfoInt(tempTroopId, 15);
				troop.troopEvolution = TroopManager.getTroopInfoInt(tempTroopId, 16);
				
				troop.troopEquipItem0 = TroopManager.getTroopInfoInt(tempTroopId, 7);
				troop.troopEquipItem1 = TroopManager.getTroopInfoInt(tempTroopId, 8);
				troop.troopEquipItem2 = TroopManager.getTroopInfoInt(tempTroopId, 9);
				troop.troopEquipItem3 = TroopManager.getTroopInfoInt(tempTroopId, 10);
				
				troop.troopSkillLevel0 = TroopManager.getTroopInfoInt(tempTroopId, 2);
				troop.troopSkillLevel1 = TroopManager.getTroopInfoInt(tempTroopId, 3);
				troop.troopSkillLevel2 = TroopManager.getTroopInfoInt(tempTroopId, 4);
				troop.troopSkillLevel3 = TroopManager.getTroopInfoInt(tempTroopId, 5);
				troop.troopSkillLevel4 = TroopManager.getTroopInfoInt(tempTroopId, 6);
				
				arrTroops.add(troop);
			}
		}

		// Assigned only after the loop finishes, so a lookup that throws leaves the previously
		// stored list in place.
		historyDetail.arenaAttackTroopDataList = arrTroops;

	}

	/**
	 * Converts each Party member, in list order, into one defense entry; a fresh list replaces any
	 * earlier one on every call.
	 */
	public void setDefenseTroops(Party defenseParty) {

		
		ArrayList<ArenaDefenseTroopDataDto> arrTroops = new ArrayList<ArenaDefenseTroopDataDto>();
		ArenaDefenseTroopDataDto troop;
		
		// Each member needs skillIds (equip items) of at least 4 elements and statIds (skill levels) of at least 5.
		// Otherwise ArrayIndexOutOfBoundsException is thrown. An empty party gives an empty list.
		for(int i=0; i<defenseParty.members.size(); i++) {

			troop = new ArenaDefenseTroopDataDto();

			troop.troopID = defenseParty.members.get(i).characterId;
			troop.troopLevel = defenseParty.members.get(i).rank;
			troop.troopReinForce = defenseParty.members.get(i).tier;
			troop.troopEvolution = defenseParty.members.get(i).grade;
			
			troop.troopEquipItem0 = defenseParty.members.get(i).skillIds[0];
			troop.troopEquipItem1 = defenseParty.members.get(i).skillIds[1];
			troop.troopEquipItem2 = defenseParty.members.get(i).skillIds[2];
			troop.troopEquipItem3 = defenseParty.members.get(i).skillIds[3];
			
			troop.troopSkillLevel0 = defenseParty.members.get(i).statIds[0];
			troop.troopSkillLevel1 = defenseParty.members.get(i).statIds[1];
			troop.troopSkillLevel2 = defenseParty.members.get(i).statIds[2];
			troop.troopSkillLevel3 = defenseParty.members.get(i).statIds[3];
			troop.troopSkillLevel4 = defenseParty.members.get(i).statIds[4];
						
			arrTroops.add(troop);
		}

		historyDetail.arenaDefenseTroopDataList = arrTroops;
	}

	
	@Override
	public String makeJsonString() {

		// Gson by default leaves out null fields, so if setAttackTroops or setDefenseTroops was
		// never called, that list key is absent from the JSON rather than empty.
		String jsonString = new Gson().toJson(historyDetail);

		return jsonString;
		
	}
	
	/**
	 * Returns a new ResInsertArenaHistoryData on every call, so no response object is shared
	 * between requests.
	 */
	@Override
	public DtoResponse getDtoResponse() {
		return new ResInsertArenaHistoryData();
	}
	
}
