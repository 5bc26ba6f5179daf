/*
 * Records one finished mine battle under INSERT_MINE_HISTORY_DATA. Its three setters each fill
 * separate parts of one MineHistoryDetailDataDto, so they can be called in any order.
 * setBattleInfo writes the result and the participants. setAttackTroops snapshots the local attack
 * lineup from UserData and TroopManager. setDefenseData copies the defender's troops, minions and
 * towers from DTOs. makeJsonString then sends the whole object as Gson JSON. Any part whose setter
 * is never called keeps the DTO's default values.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.MineAttackTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.MineDefenseMinionDataDto;
import com.talsano.mysticheroes.google.network.dto.MineDefenseTowerDataDto;
import com.talsano.mysticheroes.google.network.dto.MineDefenseTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.MineHistoryDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.MinionDataDto;
import com.talsano.mysticheroes.google.network.dto.TowerDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertMineHistoryData;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MineHistoryRequest extends BaseRequest implements DtoRequestable {
    /**
     * The DTO that makeJsonString serializes. It is created in the constructor, and every setter
     * writes into it.
     */
    MineHistoryDetailDataDto historyDetail;

    public MineHistoryRequest() {
        request_do = RequestCode.INSERT_MINE_HISTORY_DATA;
        historyDetail = new MineHistoryDetailDataDto();
    }

    /**
     * battleEndTime is taken from TimeUtils2 when this method runs, so call it once the battle is
     * over, not when the request is first built.
     */
    public void setBattleInfo(int battleResult, String attackerID, String defenserID, int battleSeed, int plunderAmount) {
        historyDetail.battleResult = battleResult;
        historyDetail.battleEndTime = TimeUtils2.currentMillis();
        historyDetail.attackerID = attackerID;
        historyDetail.defenserID = defenserID;
        historyDetail.battleSeed = battleSeed;
        historyDetail.plunderAmount = plunderAmount;
    }

    /**
     * Rebuilds the attack list from the current lineup each time it runs and replaces any earlier
     * list. The hero comes first, then each filled troop slot in array order.
     */
    public void setAttackTroops() {

        ArrayList<MineAttackTroopDataDto> mineAttackTroopDataList = new ArrayList<MineAttackTroopDataDto>();

        // the second argument selects which troop attribute is read
        MineAttackTroopDataDto mineHeroTroopData = new MineAttackTroopDataDto();
        // The hero is added with no slot filter, so the list always has at least one entry, even
        // when every troop slot is empty.
        mineHeroTroopData.troopID = UserData.MINEBATTLE_HERO_ARRANGE;
        mineHeroTroopData.troopLevel = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 0);
        mineHeroTroopData.troopReinForce = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 15);
        mineHeroTroopData.troopEvolution = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 16);
        mineHeroTroopData.troopEquipItem0 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 7);
        mineHeroTroopData.troopEquipItem1 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 8);
        mineHeroTroopData.troopEquipItem2 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 9);
        mineHeroTroopData.troopEquipItem3 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 10);
        mineHeroTroopData.troopSkillLevel0 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 2);
        mineHeroTroopData.troopSkillLevel1 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 3);
        mineHeroTroopData.troopSkillLevel2 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 4);
        mineHeroTroopData.troopSkillLevel3 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 5);
        mineHeroTroopData.troopSkillLevel4 = TroopManager.getTroopInfoInt(UserData.MINEBATTLE_HERO_ARRANGE, 6);

        mineAttackTroopDataList.add(mineHeroTroopData);

        // Walks every slot of MINEBATTLE_TROOP_ARRANGE. A DTO is made for each slot but kept only
        // for filled ones. For example, the slots {4, -1, 9} give a list of hero, 4 and 9, which
        // is three entries.
        for(int i = 0; i < UserData.MINEBATTLE_TROOP_ARRANGE.length; i++) {
            MineAttackTroopDataDto mineAttackTroopData = new MineAttackTroopDataDto();
            int troopID = UserData.MINEBATTLE_TROOP_ARRANGE[i];
            // A value of -1 or lower marks an empty slot. The slot is skipped, leaving no
            // placeholder, so list positions do not match slot positions.
            if(troopID > -1) {
                mineAttackTroopData.troopID = troopID;
                mineAttackTroopData.troopLevel = TroopManager.getTroopInfoInt(troopID, 0);
                mineAttackTroopData.troopReinForce = TroopManager.getTroopInfoInt(troopID, 15);
                mineAttackTroopData.troopEvolution = TroopManager.getTroopInfoInt(troopID, 16);
                mineAttackTroopData.troopEquipItem0 = TroopManager.getTroopInfoInt(troopID, 7);
                mineAttackTroopData.troopEquipItem1 = TroopManager.getTroopInfoInt(troopID, 8);
                mineAttackTroopData.troopEquipItem2 = TroopManager.getTroopInfoInt(troopID, 9);
                mineAttackTroopData.troopEquipItem3 = TroopManager.getTroopInfoInt(troopID, 10);
                mineAttackTroopData.troopSkillLevel0 = TroopManager.getTroopInfoInt(troopID, 2);
                mineAttackTroopData.troopSkillLevel1 = TroopManager.getTroopInfoInt(troopID, 3);
                mineAttackTroopData.troopSkillLevel2 = TroopManager.getTroopInfoInt(troopID, 4);
                mineAttackTroopData.troopSkillLevel3 = TroopManager.getTroopInfoInt(troopID, 5);
                mineAttackTroopData.troopSkillLevel4 = TroopManager.getTroopInfoInt(troopID, 6);

                mineAttackTroopDataList.add(mineAttackTroopData);
            }
        }
        // Assigning a new list means stale entries from an earlier call never remain.
        historyDetail.mineAttackTroopDataList = mineAttackTroopDataList;
    }

    /**
     * Converts the defender's DTOs into the mine-defense DTO types, one entry per input entry and
     * in the same order. Each of the three lists is replaced on every call.
     */
    public void setDefenseData(ArrayList<TroopDataDto> troopDataList, ArrayList<MinionDataDto> minionDataList, ArrayList<TowerDataDto> towerDataList) {
        ArrayList<MineDefenseTroopDataDto> mineDefenseTroopDataList = new ArrayList<MineDefenseTroopDataDto>();
        // troopDataList must not be null, because size() is called on it without a check. An empty
        // list gives an empty defense troop list.
        for(int i = 0; i < troopDataList.size(); i++) {
            MineDefenseTroopDataDto mineDefenseTroopData = new MineDefenseTroopDataDto();
            mineDefenseTroopData.troopID = troopDataList.get(i).troopID;
            mineDefenseTroopData.troopLevel = troopDataList.get(i).troopLevel;
            mineDefenseTroopData.troopReinForce = troopDataList.get(i).troopReinForce;
            mineDefenseTroopData.troopEvolution = troopDataList.get(i).troopEvolution;
            mineDefenseTroopData.troopEquipItem0 = troopDataList.get(i).troopEquipItem0;
            mineDefenseTroopData.troopEquipItem1 = troopDataList.get(i).troopEquipItem1;
            mineDefenseTroopData.troopEquipItem2 = troopDataList.get(i).troopEquipItem2;
            mineDefenseTroopData.troopEquipItem3 = troopDataList.get(i).troopEquipItem3;
            mineDefenseTroopData.troopSkillLevel0 = troopDataList.get(i).troopSkillLevel0;
            mineDefenseTroopData.troopSkillLevel1 = troopDataList.get(i).troopSkillLevel1;
            mineDefenseTroopData.troopSkillLevel2 = troopDataList.get(i).troopSkillLevel2;
            mineDefenseTroopData.troopSkillLevel3 = troopDataList.get(i).troopSkillLevel3;
            mineDefenseTroopData.troopSkillLevel4 = troopDataList.get(i).troopSkillLevel4;
            mineDefenseTroopDataList.add(mineDefenseTroopData);
        }
        historyDetail.mineDefenseTroopDataList = mineDefenseTroopDataList;

        ArrayList<MineDefenseMinionDataDto> mineDefenseMinionDataList = new ArrayList<MineDefenseMinionDataDto>();
        // A null minion list is treated like an empty one, so the field is still set to an empty
        // list rather than left unset.
        if(minionDataList != null) {
            for (int i = 0; i < minionDataList.size(); i++) {
                // For minions, only the ID, level, ReinForce, evolution and equip-item fields are
                // carried over. No skill levels are read.
                MineDefenseMinionDataDto mineDefenseMinionData = new MineDefenseMinionDataDto();
                mineDefenseMinionData.minionID = minionDataList.get(i).minionID;
                mineDefenseMinionData.minionLevel = minionDataList.get(i).minionLevel;
                mineDefenseMinionData.minionReinForce = minionDataList.get(i).minionReinForce;
                mineDefenseMinionData.minionEvolution = minionDataList.get(i).minionEvolution;
                mineDefenseMinionData.minionEquipItem0 = minionDataList.get(i).minionEquipItem0;
                mineDefenseMinionData.minionEquipItem1 = minionDataList.get(i).minionEquipItem1;
                mineDefenseMinionData.minionEquipItem2 = minionDataList.get(i).minionEquipItem2;
                mineDefenseMinionData.minionEquipItem3 = minionDataList.get(i).minionEquipItem3;
                mineDefenseMinionData.minionEquipItem3 = minionDataList.get(i).minionEquipItem3;
                mineDefenseMinionDataList.add(mineDefenseMinionData);
            }
        }
        historyDetail.mineDefenseMinionDataList = mineDefenseMinionDataList;

        ArrayList<MineDefenseTowerDataDto> mineDefenseTowerDataList = new ArrayList<MineDefenseTowerDataDto>();
        // A null tower list is treated like an empty one, as with minions.
        if(towerDataList != null) {
            for (int i = 0; i < towerDataList.size(); i++) {
                // For towers, the ID, level, ReinForce, evolution and equip-item fields are
                // carried over.
                MineDefenseTowerDataDto mineDefenseTowerData = new MineDefenseTowerDataDto();
                mineDefenseTowerData.towerID = towerDataList.get(i).towerID;
                mineDefenseTowerData.towerLevel = towerDataList.get(i).towerLevel;
                mineDefenseTowerData.towerReinForce = towerDataList.get(i).towerReinForce;
                mineDefenseTowerData.towerEvolution = towerDataList.get(i).towerEvolution;
                mineDefenseTowerData.towerEquipItem0 = towerDataList.get(i).towerEquipItem0;
                mineDefenseTowerData.towerEquipItem1 = towerDataList.get(i).towerEquipItem1;
                mineDefenseTowerData.towerEquipItem2 = towerDataList.get(i).towerEquipItem2;
                mineDefenseTowerData.towerEquipItem3 = towerDataList.get(i).towerEquipItem3;
                mineDefenseTowerData.towerEquipItem3 = towerDataList.get(i).towerEquipItem3;
                mineDefenseTowerDataList.add(mineDefenseTowerData);
            }
        }
        historyDetail.mineDefenseTowerDataList = mineDefenseTowerDataList;
    }

    /**
     * Replaces the inherited body with the Gson form of historyDetail, so the nested attack and
     * defense lists are sent as JSON arrays.
     */
    @Override
    public String makeJsonString() {
        Gson gson = new Gson();
        String json = gson.toJson(historyDetail); // : will return json string
        Logger.debug("만들어진 jsonString => " + json);

        return json;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInsertMineHistoryData();
    }
}
