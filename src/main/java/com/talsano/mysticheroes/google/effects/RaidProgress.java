/*
 * Keeps the saved state of a guild raid's enemy units under the wave keys 113, 114 and 115, and
 * converts it to and from text. initRaid builds the stage, then restores units from the last saved
 * label or creates fresh full-health entries from the stage layout. serialize refreshes each saved
 * unit's health from the live battle units, sets completed when none is alive, then writes the
 * text. rebuildList flattens the three groups in key order.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.ObjectList2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class RaidProgress {
    public static RaidProgress instance = new RaidProgress();
    public ArrayList<UnitData> entryList;
    /**
     * Set by serialize: true when no saved unit under 113 to 115 is alive.
     */
    public boolean completed = false;
    public HashMap<Integer, ArrayList<UnitData>> entriesByKey;

    /**
     * Format: groups split by |, each key#entries, entries split by $, each three comma-separated
     * ints; 113#0,501,100$1,502,45 yields two units under 113. Returns true only for an empty
     * string. The map is cleared first, a repeated key replaces its earlier list, and a
     * non-numeric or short entry throws.
     */
    public boolean parse(String serializedData) {
        boolean empty = false;
        if (this.entriesByKey == null) {
            this.entriesByKey = new HashMap();
        }
        this.entriesByKey.clear();
        if (serializedData.equals("")) {
            empty = true;
        } else {
            ArrayList<String> mainData = new ArrayList<String>();
            StringTokenizer mainTokens = new StringTokenizer(serializedData, "|");
            while (mainTokens.hasMoreElements()) {
                mainData.add(mainTokens.nextToken());
            }
            for (int i = 0; i < mainData.size(); ++i) {
                String entry = mainData.get(i);
                StringTokenizer entryTokens = new StringTokenizer(entry, "#");
                int key = Integer.parseInt(entryTokens.nextToken());
                String rawUnits = entryTokens.nextToken();
                ArrayList<String> unitData = new ArrayList<String>();
                StringTokenizer unitTokens = new StringTokenizer(rawUnits, "$");
                ArrayList<UnitData> units = new ArrayList<UnitData>();
                while (unitTokens.hasMoreElements()) {
                    unitData.add(unitTokens.nextToken());
                }
                for (int j = 0; j < unitData.size(); ++j) {
                    String unitEntry = unitData.get(j);
                    StringTokenizer field = new StringTokenizer(unitEntry, ",");
                    String char1 = field.nextToken();
                    String number1 = field.nextToken();
                    String number2 = field.nextToken();
                    int index = Integer.parseInt(char1);
                    int number = Integer.parseInt(number1);
                    int valorisation = Integer.parseInt(number2);
                    units.add(new UnitData(key, index, number, valorisation));
                }
                this.entriesByKey.put(key, units);
            }
        }
        return empty;
    }

    private RaidProgress() {
    }

    /**
     * countCleared rewrites each hpPercent, so it must run before the text is built or stale
     * health is written.
     */
    public String serialize() {
        this.refreshCompletion();
        return this.buildString();
    }

    private void refreshCompletion() {
        this.completed = false;
        if (this.countCleared(113) + this.countCleared(114) + this.countCleared(115) == 0) {
            this.completed = true;
        }
    }

    private boolean hasKey(int key) {
        return this.entriesByKey.get(key) != null;
    }

    /**
     * Key 113 is written unconditionally and must be present; 114 and 115 follow after a | only
     * when they exist.
     */
    private String buildString() {
        StringBuffer serialized = new StringBuffer();
        this.appendEntries(113, serialized);
        if (this.hasKey(114)) {
            serialized.append("|");
            this.appendEntries(114, serialized);
        }
        if (this.hasKey(115)) {
            serialized.append("|");
            this.appendEntries(115, serialized);
        }
        return serialized.toString();
    }

    /**
     * Writes key#, then slot,characterCode,hpPercent per unit joined by $, none after the last; an
     * empty list writes only key#.
     */
    private void appendEntries(int key, StringBuffer serialized) {
        ArrayList<UnitData> units = this.entriesByKey.get(key);
        UnitData unit = null;
        serialized.append(key + "#");
        for (int i = 0; i < units.size(); ++i) {
            unit = units.get(i);
            int status = unit.slot;
            int id = unit.groupKey;
            int level = unit.characterCode;
            int rating = unit.hpPercent;
            serialized.append(status + ",");
            serialized.append(level + ",");
            if (i == units.size() - 1) {
                serialized.append(rating);
                continue;
            }
            serialized.append(rating + "$");
        }
    }

    // 살아 있는 유닛 수를 세고 각 항목의 체력 비율을 갱신
    private int countCleared(int key) {
        GameConfig2 game = GameConfig2.getInstance();
        ArrayList<UnitData> units = this.entriesByKey.get(key);
        int clearedUnits = 0;
        if (units != null) {
            for (int i = 0; i < units.size(); ++i) {
                UnitData unit = units.get(i);
                int status = unit.slot;
                int id = unit.groupKey;
                int level = unit.characterCode;
                boolean found = false;
                ObjectList2 allUnits = (ObjectList2) game.unitGroups.get(new Integer(1));
                int allCount = allUnits.size;
                for (int k = 0; k < allCount; ++k) {
                    BattleUnit battleUnit = (BattleUnit) allUnits.get(k);
                    int rawId = battleUnit.waveKey;
                    // Only the last three digits identify the slot, e.g. 113005 matches slot 5.
                    int unitId = rawId % 1000;
                    // A saved unit matches a live one when group, character code and slot all
                    // agree.
                    if (battleUnit.unitGroup != id || battleUnit.unitId != level || unitId != status) continue;
                    found = true;
                    if (battleUnit.hp > 0) {
                        ++clearedUnits;
                    }
                    // Integer percentage, e.g. hp 45 of 200 gives 22.
                    unit.hpPercent = battleUnit.hp * 100 / battleUnit.maxHp;
                    // A living unit whose share rounds to 0, e.g. hp 3 of 500, is stored as 1.
                    if (unit.hpPercent != 0 || battleUnit.hp <= 0) continue;
                    unit.hpPercent = 1;
                }
                // No match stores 0; with several matches each living one counts and the last sets
                // hpPercent.
                if (found) continue;
                unit.hpPercent = 0;
            }
        }
        return clearedUnits;
    }

    private ArrayList<UnitData> getEntries(int key) {
        return this.entriesByKey.get(key);
    }

    /**
     * With no prePosition layout the saved entries stay as they were. A saved label from another
     * raid ID is discarded, so fresh entries are built.
     */
    public void initRaid(int level) {
        BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_GUILD_RAID;
        BattleStageManager.getInstance().initStage(level, "guildRaid");
        boolean defaultPositions = false;
        if (BattleStageManager.resultStage.prePosition == null) {
            return;
        }
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_GUILD_RAID) {
            defaultPositions = this.parse(GuildRaidStage.lastRaidLabel);
            if (level != GuildRaidStage.currentRaidId) {
                this.entriesByKey.clear();
                defaultPositions = true;
            }
        } else {
            defaultPositions = true;
        }
        // Row 0 of each group gives petId in column 1 and the wave key in column 2; later rows
        // give monster ID and level, raised by enemyLevelNormal.
        for (int i = 0; i < BattleStageManager.resultStage.prePosition.length; ++i) {
            int pet = BattleStageManager.resultStage.prePosition[i][0][1];
            int maxLevelOffset = BattleStageManager.resultStage.prePosition[i][0][2];
            int monLength = BattleStageManager.resultStage.prePosition[i].length;
            for (int index = 1; index < monLength; ++index) {
                int monId = BattleStageManager.resultStage.prePosition[i][index][0];
                int monLevel = BattleStageManager.resultStage.prePosition[i][index][1];
                int monIndex = index;
                int monTotalLevel = monLevel + BattleStageManager.resultStage.enemyLevelNormal;
                this.addEntry(pet, maxLevelOffset, monId, monTotalLevel, monIndex, defaultPositions);
            }
        }
    }

    /**
     * monIndex is 1-based. With default positions a new unit at 100 is appended, creating the list
     * on first use. Otherwise only petId 1 updates the level of the saved unit at that slot, which
     * must already exist.
     */
    private void addEntry(int petId, int levelOffset, int monId, int monLevel, int monIndex, boolean defaultPositions) {
        int i = monIndex - 1;
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_GUILD_RAID) {
            if (defaultPositions) {
                ArrayList<UnitData> units = this.entriesByKey.get(levelOffset);
                if (units == null) {
                    units = new ArrayList<UnitData>();
                }
                UnitData unit = new UnitData(levelOffset, i, monId, 100);
                unit.level = monLevel;
                units.add(unit);
                this.entriesByKey.put(levelOffset, units);
            } else if (petId == 1) {
                ArrayList<UnitData> units = this.entriesByKey.get(levelOffset);
                UnitData unit = units.get(i);
                int id = unit.groupKey;
                int pet = unit.characterCode;
                int position = unit.slot;
                int rank = unit.hpPercent;
                unit.level = monLevel;
            }
        }
    }

    /**
     * Clears and refills entryList from 113, 114, 115 in that order, skipping missing keys.
     */
    public void rebuildList() {
        if (this.entryList == null) {
            this.entryList = new ArrayList();
        }
        this.entryList.clear();
        if (this.hasKey(113)) {
            ArrayList prev = this.entriesByKey.get(113);
            for (int i = 0; i < prev.size(); ++i) {
                this.entryList.add((UnitData) prev.get(i));
            }
        }
        if (this.hasKey(114)) {
            ArrayList prev = this.entriesByKey.get(114);
            for (int i = 0; i < prev.size(); ++i) {
                this.entryList.add((UnitData) prev.get(i));
            }
        }
        if (this.hasKey(115)) {
            ArrayList prev = this.entriesByKey.get(115);
            for (int i = 0; i < prev.size(); ++i) {
                this.entryList.add((UnitData) prev.get(i));
            }
        }
    }

    public static RaidProgress getInstance() {
        return instance;
    }
}
