/*
 * Holds one character's display data, filled by lookups keyed on characterId. loadBasics sets
 * name, icon and property; loadDetails calls it and then adds grade, tier and rank. A negative id
 * leaves every field untouched.
 */
package com.talsano.mysticheroes.google.party;

import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.resource.TroopManager;

public class CharacterInfo {
    public CharacterInfo() {

    }

    /**
     * The no-argument constructor leaves characterId at 0, which passes the >= 0 checks.
     */
    public CharacterInfo(int characterId) {
        this.characterId = characterId;
    }

    public void loadDetails() {
        if (this.characterId >= 0) {
            loadBasics();

            // Troop info keys: 16 grade bonus, 15 tier, 0 rank
            this.grade = ChtDataManager.getCharacterGrade(this.characterId) +
                    TroopManager.getTroopInfoInt(this.characterId, 16);
            // The grade is the base grade plus troop bonus key 16; for example, base 3 plus bonus
            // 2 gives 5.
            this.tier = TroopManager.getTroopInfoInt(this.characterId, 15);
            this.rank = TroopManager.getTroopInfoInt(this.characterId, 0);
        }
    }

    public void loadBasics() {
        if (this.characterId >= 0) {
            this.name = ChtDataManager.getCharacterName(this.characterId);
            this.iconIndex = ChtDataManager.getCharacterIconIndex(this.characterId);
            this.property = ChtDataManager.getCharacterProperty(this.characterId);
        }
    }

    public int characterId;
    public int exp;
    public String name;
    public int iconIndex;
    public int property;
    public int grade;
    public int rank;
    public int tier;
    public int cost;
    public int[] statIds;
    public int[] skillIds;

}
