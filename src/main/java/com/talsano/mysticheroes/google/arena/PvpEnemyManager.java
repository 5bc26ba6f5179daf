/*
 * Shared builder that turns troop descriptions into a list of CharacterData entries for one side
 * of a PvP battle, then sums stat bonuses from the tower entries in that list. Either build method
 * replaces the held list and returns it, so getTroops and computeBonuses see whatever was built
 * last. computeBonuses must follow a build, because the list is null until the first one. Each
 * entry is stamped with the given ownerIndex, and sortOrder separates the kinds: minions get 1 and
 * towers get 2.
 */
package com.talsano.mysticheroes.google.arena;

import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.network.dto.MinionDataDto;
import com.talsano.mysticheroes.google.network.dto.TowerDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;

public class PvpEnemyManager {
    private static PvpEnemyManager instance;
    private ArrayList<CharacterData> troops;
    /**
     * Totals filled by computeBonuses; each call resets them to zero first.
     */
    public int attackBonus;
    public int hpBonus;

    public ArrayList<CharacterData> getTroops() {
        return troops;
    }

    /**
     * Maps each CharacterInfo to a CharacterData: rank becomes starCount, grade stays grade and
     * tier becomes level. Only the first entry is marked favorite, and sortOrder keeps the
     * CharacterData default.
     */
    public ArrayList<CharacterData> buildFromTroopInfos(ArrayList<CharacterInfo> troopInfos, int ownerIndex) {
        resetTroops();
        int count = troopInfos.size();
        for (int i = 0; i < count; i++) {
            CharacterInfo info = troopInfos.get(i);
            CharacterData cd = new CharacterData(info.characterId);
            cd.favorite = false;
            if (i == 0) cd.favorite = true;
            cd.characterCode = info.characterId;
            cd.starCount = info.rank;
            cd.grade = info.grade;
            cd.level = info.tier;
            cd.ownerIndex = ownerIndex;
            troops.add(cd);
        }
        return troops;
    }

    /**
     * Appends troops, then minions (sortOrder 1), then towers (sortOrder 2) to one list in that
     * order. For each DTO the level field becomes starCount, evolution becomes grade and reinforce
     * becomes level. Only the first troop is marked favorite, so when troopDataList is empty no
     * entry is.
     */
    public ArrayList<CharacterData> buildEnemyTroops(ArrayList<TroopDataDto> troopDataList,
            ArrayList<MinionDataDto> minionList, ArrayList<TowerDataDto> towerList,
            int ownerIndex) {
        resetTroops();

        int troopCount = troopDataList.size();
        for (int i = 0; i < troopCount; i++) {
            TroopDataDto dto = troopDataList.get(i);
            CharacterData cd = new CharacterData(dto.troopID);
            cd.favorite = false;
            if (i == 0) cd.favorite = true;
            cd.characterCode = dto.troopID;
            cd.starCount = dto.troopLevel;
            cd.grade = dto.troopEvolution;
            cd.level = dto.troopReinForce;
            cd.ownerIndex = ownerIndex;
            troops.add(cd);
        }

        int minionCount = minionList.size();
        Logger.log("PVPEnemyManager.. setEnemyTroops   minionSize=" + minionCount);
        for (int i = 0; i < minionCount; i++) {
            MinionDataDto dto = minionList.get(i);
            System.out.println(">> (MINE  Minion) PVPEnemyManager.setEnemyTroops,  id=" + dto.minionID + "  lv=" + dto.minionLevel);
            CharacterData cd = new CharacterData(dto.minionID);
            cd.favorite = false;
            cd.characterCode = dto.minionID;
            cd.starCount = dto.minionLevel;
            cd.grade = dto.minionEvolution;
            cd.level = dto.minionReinForce;
            cd.ownerIndex = ownerIndex;
            cd.sortOrder = 1;
            troops.add(cd);
        }

        int towerCount = towerList.size();
        Logger.log("PVPEnemyManager.. setEnemyTroops   towerSize=" + towerCount);
        for (int i = 0; i < towerCount; i++) {
            TowerDataDto dto = towerList.get(i);
            System.out.println(">> (MINE  Tower) PVPEnemyManager.setEnemyTroops,  id=" + dto.towerID + "  lv=" + dto.towerLevel);
            CharacterData cd = new CharacterData(dto.towerID);
            cd.favorite = false;
            cd.characterCode = dto.towerID;
            cd.starCount = dto.towerLevel;
            cd.grade = dto.towerEvolution;
            cd.level = dto.towerReinForce;
            cd.ownerIndex = ownerIndex;
            cd.sortOrder = 2;
            troops.add(cd);
        }

        return troops;
    }

    /**
     * Clears the old list before replacing it, so a list handed out by an earlier build call
     * becomes empty instead of keeping stale entries.
     */
    private void resetTroops() {
        if (troops != null) {
            troops.clear();
            troops = null;
        }
        troops = new ArrayList<>();
    }

    /**
     * Only towers count, and column 9 of the tower's code row picks the bonus. Value 4 adds 200
     * plus 10 per star to attack, and value 5 adds 1000 plus 100 per star to hp. For example, a
     * 3-star tower with value 4 adds 230, and a 2-star tower with value 5 adds 1200. The shared
     * instance is returned so that reading the fields can be chained.
     */
    public PvpEnemyManager computeBonuses() {
        attackBonus = 0;
        hpBonus = 0;
        int size = troops.size();
        for (int i = 0; i < size; i++) {
            CharacterData cd = troops.get(i);
            if (cd.sortOrder == 2) {
                int charCode = cd.characterCode;
                int charAttr = ChtData.CHT_DATA_ALL[charCode][9];
                if (charAttr == 4) {
                    attackBonus += 200 + cd.starCount * 10;
                }
                if (charAttr == 5) {
                    hpBonus += 1000 + cd.starCount * 100;
                }
            }
        }
        return instance;
    }

    private PvpEnemyManager() {
    }

    public static PvpEnemyManager getInstance() {
        return instance;
    }

    static {
        // Created when the class loads, so getInstance never returns null.
        instance = new PvpEnemyManager();
    }
}
