/*
 * Writes the player's battle lineup into the shared StaticData.chtArrangement table, one
 * five-column row per unit, and keeps a copy of a party in battleData for later lookups.
 * setupBattleArrangement builds rows from the saved arena or tournament arrangement in UserData,
 * while setMyDataForBattle builds them from a Party and also fills battleData. getMyInfo and
 * getEnemyEvolution read battleData, so they only find members after setMyDataForBattle has run
 * with a non-null party.
 */
package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.FrdData;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.ArrayList;

public class BattleSetup {
    /**
     * Null until setMyDataForBattle first runs with a non-null party; after that the same object
     * is reused and overwritten on each call.
     */
    public static Party battleData = null;

    /**
     * Row 0 of chtArrangement gets the hero, and rows 1 to troopArrangement.length get the troops.
     * Arena data is used when the battle type is arena, tournament data otherwise.
     */
    public static void setupBattleArrangement() {
        int[] troopArrangement;
        String[] friendArrangement;
        int heroId;
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA) {
            troopArrangement = UserData.ARENA_TROOP_ARRANGE;
            friendArrangement = UserData.ARENA_FRIEND_ARRANGE;
            heroId = UserData.ARENA_HERO_ARRANGE;
        } else {
            troopArrangement = UserData.TOURNAMENT_TROOP_ARRANGE;
            friendArrangement = UserData.TOURNAMENT_FRIEND_ARRANGE;
            heroId = UserData.TOURNAMENT_HERO_ARRANGE;
        }

        // Set to -1 on every setup, and nothing later in this method assigns it again.
        StaticData.friendTroopIndex = -1;

        // 기사단장 정보 저장
        StaticData.chtArrangement[0][0] = heroId;
        // Column 1 holds the troop's first info value and column 3 the entry count for its current
        // evolution grade; column 2 of the hero row is not written here.
        StaticData.chtArrangement[0][1] = TroopManager.getTroopInfoInt(heroId, 0);
        int troopGrade = TroopManager.getTroopEvolutionOf(heroId);
        StaticData.chtArrangement[0][3] = ChtDataManager.getEntryCount(heroId, troopGrade);
        StaticData.chtArrangement[0][4] = 0L;


        // The row index is i + 1 because row 0 holds the hero. friendArrangement must be at least as
        // long as troopArrangement. A slot of -1 only sets column 0, and its other columns keep
        // earlier values.
        for (int i = 0; i < troopArrangement.length; i++) {
            StaticData.chtArrangement[i + 1][0] = troopArrangement[i];
            if (troopArrangement[i] > -1) {
                StaticData.chtArrangement[i + 1][1] = TroopManager.getTroopInfoInt(troopArrangement[i], 0);
                System.out.println("Friend Troop Arrange = " + friendArrangement[i]);
                // Column 4 and FrdData.frd_attacker at the same row index both record whether a
                // friend is assigned to this slot: null gives 0 and any string gives 1.
                if (friendArrangement[i] == null) {
                    StaticData.chtArrangement[i + 1][4] = 0L;
                    FrdData.frd_attacker[i + 1] = 0;
                } else {
                    StaticData.chtArrangement[i + 1][4] = 1L;
                    FrdData.frd_attacker[i + 1] = 1;
                }


                troopGrade = TroopManager.getTroopEvolutionOf(troopArrangement[i]);
                StaticData.chtArrangement[i + 1][3] = ChtDataManager.getEntryCount(troopArrangement[i], troopGrade);

            }
        }
    }

    /**
     * A null party only prints a message and returns, leaving battleData and chtArrangement
     * untouched.
     */
    public static void setMyDataForBattle(Party myData) {

        if (myData == null) {
            System.out.println("setMyDataForBattle data is NULL");
            return;
        }

        // members gets a fresh list on every call, so members from an earlier party never remain
        // in battleData.
        if (battleData == null) {
            battleData = new Party();
        }
        System.out.println("myData id : " + myData.userIndex );
        battleData.userIndex = myData.userIndex;
        battleData.label = myData.label;
        battleData.type = myData.type;
        battleData.flags = myData.flags;
        battleData.minLevel = myData.minLevel;
        battleData.members = new ArrayList<CharacterInfo>();

        for(int i=0;i<myData.members.size();i++){
            CharacterInfo member = myData.members.get(i);

            CharacterInfo cInfo = new CharacterInfo();
            System.out.println("setEnemyDataForBattle enemyTroop id : " + member.characterId );
            cInfo.characterId = member.characterId;
            cInfo.name = member.name;
            cInfo.iconIndex = member.iconIndex;
            cInfo.property =  member.property;
            cInfo.grade  =  member.grade;
            cInfo.tier =  member.tier;
            cInfo.rank =  member.rank;
            cInfo.skillIds =  member.skillIds;
            cInfo.statIds =  member.statIds;
            cInfo.cost =  member.cost;
            cInfo.exp =  member.exp;

            battleData.members.add(cInfo);
        }

        // Every row is set to -1 first so rows past the last member stay marked empty; no row is
        // kept for a hero here, and member i goes to row i.
        for(int i=0; i<StaticData.chtArrangement.length; i++){
            StaticData.chtArrangement[i][0] = -1;
            StaticData.chtArrangement[i][1] = -1;
            StaticData.chtArrangement[i][2] = -1;
            StaticData.chtArrangement[i][3] = -1;
            StaticData.chtArrangement[i][4] = -1;
        }

        // The party must not have more members than chtArrangement has rows, or the row write
        // throws.
        for(int i=0;i<myData.members.size();i++) {
            CharacterInfo member = myData.members.get(i);

            StaticData.chtArrangement[i][0] = member.characterId;

            StaticData.chtArrangement[i][1] = member.rank;
            StaticData.chtArrangement[i][2] = 0;
            int curHeroGrade = ChtDataManager.getCharacterGrade(member.characterId);
            // The grade is the member's grade plus the grade ChtDataManager reports for the
            // character; for example, member grade 2 with character grade 3 asks getEntryCount for
            // grade 5.
            int troopGrade = member.grade + curHeroGrade;
            StaticData.chtArrangement[i][3] = ChtDataManager.getEntryCount(member.characterId, troopGrade);
            StaticData.chtArrangement[i][4] = 0L;
        }

    }



    /**
     * Linear search that returns the first member with a matching characterId; it returns null
     * when none matches or battleData is still null.
     */
    public static CharacterInfo getMyInfo(int troopId){

        if(battleData != null) {
            for (CharacterInfo cInfo : battleData.members) {
                if (cInfo.characterId == troopId) {
                    return cInfo;
                }
            }
            return null;
        }

        System.out.println("getMyInfo data is NULL");
        return null;
    }

    /**
     * Returns the grade of the first battleData member with this id, or 0 if none matches;
     * battleData must already have been set by setMyDataForBattle.
     */
    public static int getEnemyEvolution(int troopId){

        int evolutionStage = 0;
        for(int i=0;i<battleData.members.size();i++){
            CharacterInfo enemyTroop = battleData.members.get(i);
            if(enemyTroop.characterId == troopId){
                evolutionStage = enemyTroop.grade;
                break;
            }
        }
        return evolutionStage;
    }
}
