/*
 * Copies mine-battle lineups into the shared StaticData arrangement tables. applyMineArrangement
 * writes the player's hero into row 0 and the troops into later rows of chtArrangement, using
 * UserData's mine-battle arrangement and the same row layout as setupBattleArrangement.
 * applyEnemyData reads mineData, which must be assigned beforehand, and rebuilds the enemy troop,
 * minion and tower tables; findMineTroop searches the same troop list.
 */
package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.FrdData;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.MinionDataDto;
import com.talsano.mysticheroes.google.network.dto.TowerDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.util.Logger;

public class MineBattleData {

    /**
     * Must be assigned from outside before applyEnemyData or findMineTroop runs; both read it and
     * its troop list without a null check.
     */
    public static MineUserTroopDetailDataDto mineData;

    public static int selectedIndex = 0;
    public static int selectedCount = 0;
    public static final int MAX_TROOPS = 30;

    public static void applyMineArrangement() {
        // 마인배틀 전용 로컬 배치데이터 사용 (아레나/대회 간섭 없음)
        int[] arr = UserData.MINEBATTLE_TROOP_ARRANGE;
        String[] arr1 = UserData.MINEBATTLE_FRIEND_ARRANGE;

        StaticData.friendTroopIndex = -1;

        // 기사단장 정보 저장
        int hero_id = UserData.MINEBATTLE_HERO_ARRANGE;
        // Unlike setupBattleArrangement, this method never writes columns 2 and 4 of the hero row,
        // so they keep earlier values.
        StaticData.chtArrangement[0][0] = hero_id;
        StaticData.chtArrangement[0][1] = TroopManager.getTroopInfoInt(hero_id, 0);
        int troopGrade = TroopManager.getTroopEvolutionOf(hero_id);
        StaticData.chtArrangement[0][3] = ChtDataManager.getEntryCount(hero_id, troopGrade);

        // Troop i goes to row i + 1, and the friend array must be at least as long as the troop
        // array. A -1 slot sets only column 0 and leaves the row's other columns as they were.
        for (int i = 0; i < arr.length; i++) {
            StaticData.chtArrangement[i + 1][0] = arr[i];
            if (arr[i] > -1) {
                StaticData.chtArrangement[i + 1][1] = TroopManager.getTroopInfoInt(arr[i], 0);

                // A non-null friend entry sets both column 4 and FrdData.frd_attacker at this row
                // to 1, and null sets both to 0.
                if (arr1[i] == null) {
                    StaticData.chtArrangement[i + 1][4] = 0L;
                    FrdData.frd_attacker[i + 1] = 0;
                } else {
                    StaticData.chtArrangement[i + 1][4] = 1L;
                    FrdData.frd_attacker[i + 1] = 1;
                }

                troopGrade = TroopManager.getTroopEvolutionOf(arr[i]);
                StaticData.chtArrangement[i + 1][3] = ChtDataManager.getEntryCount(arr[i], troopGrade);
            }
        }
    }

    public static void applyEnemyData() {
        // Each of the three enemy tables has every row reset to -1 before filling, so slots past a
        // list's size stay marked empty; each list must fit within its table's rows.
        Logger.log("### setMineBattleEnemyTroopData()setMineBattleEnemyTroopData()setMineBattleEnemyTroopData()setMineBattleEnemyTroopData()  enemyInfo.mineTroopDetailDataList="+mineData.mineTroopDetailDataList);
        
        // chtArrangement_en 적군 테마 데이터 초기화 (-1로 마킹)
        for (int i = 0; i < StaticData.chtArrangement_en.length; i++) {
            StaticData.chtArrangement_en[i][0] = -1;
            StaticData.chtArrangement_en[i][1] = -1;
            StaticData.chtArrangement_en[i][2] = -1;
            StaticData.chtArrangement_en[i][3] = -1;
            StaticData.chtArrangement_en[i][4] = -1;
        }

        // chtArrangement_en 에 의해 적군 테마가 되는 데이터 채우기
        for (int i = 0; i < mineData.mineTroopDetailDataList.size(); i++) {
            TroopDataDto troopDataDto = mineData.mineTroopDetailDataList.get(i);

            // Row layout: column 0 is the id, 1 the level, 2 always 0, 3 the entry count and 4
            // always 0; the minion and tower rows below use the same layout.
            StaticData.chtArrangement_en[i][0] = troopDataDto.troopID;
            System.out.println("#### >> StaticData.chtArrangement_en["+i+"][0]="+StaticData.chtArrangement_en[i][0]);
            StaticData.chtArrangement_en[i][1] = troopDataDto.troopLevel;
            StaticData.chtArrangement_en[i][2] = 0;
            int curHeroGrade = ChtDataManager.getCharacterGrade(troopDataDto.troopID);
            // The grade is the DTO's evolution plus the character grade; for example, evolution 1
            // with grade 2 asks getEntryCount for grade 3.
            int troopGrade = troopDataDto.troopEvolution + curHeroGrade;
            StaticData.chtArrangement_en[i][3] = ChtDataManager.getEntryCount(troopDataDto.troopID, troopGrade);
            StaticData.chtArrangement_en[i][4] = 0;
        }

        // 초기화
        for (int i = 0; i < StaticData.minionArrangement_en.length; i++) {
            StaticData.minionArrangement_en[i][0] = -1;
            StaticData.minionArrangement_en[i][1] = -1;
            StaticData.minionArrangement_en[i][2] = -1;
            StaticData.minionArrangement_en[i][3] = -1;
            StaticData.minionArrangement_en[i][4] = -1;
        }
        
        System.out.println("### 11111111111111111 enemyInfo.mineMinionDetailDataList="+mineData.mineMinionDetailDataList);
        // A null minion or tower list leaves that table all -1, while the troop list above is read
        // without this check.
        if (mineData.mineMinionDetailDataList != null) {
        	for (int i = 0; i < mineData.mineMinionDetailDataList.size(); i++) {
            	MinionDataDto minionDto = mineData.mineMinionDetailDataList.get(i);

                StaticData.minionArrangement_en[i][0] = minionDto.minionID;
                StaticData.minionArrangement_en[i][1] = minionDto.minionLevel;
                StaticData.minionArrangement_en[i][2] = 0;
                int curHeroGrade = ChtDataManager.getCharacterGrade(minionDto.minionID);
                int troopGrade = minionDto.minionEvolution + curHeroGrade;
                StaticData.minionArrangement_en[i][3] = ChtDataManager.getEntryCount(minionDto.minionID, troopGrade);
                StaticData.minionArrangement_en[i][4] = 0;
                System.out.println("#### >> StaticData.minionArrangement_en["+i+"][0]="+StaticData.minionArrangement_en[i][0]);
            } 
        }
           	
        // 초기화
        for (int i = 0; i < StaticData.towerArrangement_en.length; i++) {
            StaticData.towerArrangement_en[i][0] = -1;
            StaticData.towerArrangement_en[i][1] = -1;
            StaticData.towerArrangement_en[i][2] = -1;
            StaticData.towerArrangement_en[i][3] = -1;
            StaticData.towerArrangement_en[i][4] = -1;
        }

        if (mineData.mineTowerDetailDataList != null) {
        	for (int i = 0; i < mineData.mineTowerDetailDataList.size(); i++) {
            	TowerDataDto towerDto = mineData.mineTowerDetailDataList.get(i);

                StaticData.towerArrangement_en[i][0] = towerDto.towerID;
                StaticData.towerArrangement_en[i][1] = towerDto.towerLevel;
                StaticData.towerArrangement_en[i][2] = 0;
                int curHeroGrade = ChtDataManager.getCharacterGrade(towerDto.towerID);
                int troopGrade = towerDto.towerEvolution + curHeroGrade;
                StaticData.towerArrangement_en[i][3] = ChtDataManager.getEntryCount(towerDto.towerID, troopGrade);
                StaticData.towerArrangement_en[i][4] = 0;
                System.out.println("#### >> StaticData.towerArrangement_en["+i+"][0]="+StaticData.towerArrangement_en[i][0]);
            }        	
        }
    }

    /**
     * Returns the first troop DTO with a matching troopID, or null; mineData and its troop list
     * must already be set.
     */
    public static TroopDataDto findMineTroop(int troopId) {
        for (int i = 0; i < mineData.mineTroopDetailDataList.size(); i++) {
            TroopDataDto troopDataDto = mineData.mineTroopDetailDataList.get(i);
            if (troopDataDto.troopID == troopId) {
                return troopDataDto;
            }
        }
        return null;
    }

    public static MineUserTroopDetailDataDto getMineData() {
        return mineData;
    }

}
