/*
 * Loads the encrypted character, base-stat, combo and battle-rule tables, keeps them as static
 * arrays, and copies battle-rule values into static fields of other game classes. It then derives
 * drop, grade and element lists and computes character stats, power, costs, icons and text from
 * packed integer columns. Many columns hold two or three values in one int, split with /100, %100,
 * /10000 or %10000. Stat results are float arrays of length totalStatNum indexed by the STATUS_
 * constants. initChtData must run before init, and both before any getter, because the getters
 * read CHT_DATA_ALL, STAT_ADJUSTMENT_DATA and STAR_GROWTH_RATE.
 */
package com.talsano.mysticheroes.google.data;

import com.aw.dataManager.MCrypto;
import com.aw.item.InventoryManager;
import com.aw.item.Weapon2;
import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.battleData.BattleRule;
import com.talsano.mysticheroes.google.data.battleData.ChtBaseStat;
import com.talsano.mysticheroes.google.data.battleData.ComboDataDto;
import com.talsano.mysticheroes.google.data.battleData.ComboDataDto2;
import com.talsano.mysticheroes.google.data.battleData.ComboDataDto3;
import com.talsano.mysticheroes.google.data.battleData.ComboDataDto4;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_ENCHANT_LEVELUP_COST;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_SUMMONS_COST;
import com.talsano.mysticheroes.google.data.staticTable.MasteryTable;
import com.talsano.mysticheroes.google.data.staticTable.SKILL_LEVELUP_COST;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effects.LevelTable;
import com.talsano.mysticheroes.google.effects.PositionTable;
import com.talsano.mysticheroes.google.effects.SkillTableOne;
import com.talsano.mysticheroes.google.effects.SkillValueTable;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.stage.BattleStageData;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * All state is static, so every caller shares the same loaded tables and derived lists.
 */
public class ChtDataManager {
    /**
     * The three class codes are compared with getCharacterClass (the last two digits of column 45)
     * in getReinforce_NeedGold.
     */
    private static final int CHARACTER_CLASS_COMMANDER = 3;
    private static final int CHARACTER_CLASS_GENERAL = 2;
    private static final int CHARACTER_CLASS_SOLDIER = 1;
    /**
     * Job flags are single bits, and 255 sets all eight. getCharacterJobID turns raw job codes 3
     * to 6 into the flags 4, 8, 16 and 32. Raw codes 1 and 2 pass through unchanged and so equal
     * TANKER and WARRIOR.
     */
    public static final int CHARACTER_JOB_ALL = 255;
    public static final int CHARACTER_JOB_ARCHER = 8;
    public static final int CHARACTER_JOB_HEALER = 32;
    public static final int CHARACTER_JOB_LEADER = 128;
    public static final int CHARACTER_JOB_MAGE = 16;
    public static final int CHARACTER_JOB_NONE = 0;
    public static final int CHARACTER_JOB_TANKER = 1;
    public static final int CHARACTER_JOB_THIEF = 4;
    public static final int CHARACTER_JOB_WARRIOR = 2;
    /**
     * ATKSPEED and CHTSPEED scale the raw attack and move speed in getDefaultUnitStatus, and HP
     * scales getChtHp.
     */
    public static final float CHARACTER_PRIMARY_ATKSPEED_INCREASE = 1.7f;
    public static final float CHARACTER_PRIMARY_CHTSPEED_INCREASE = 1.61f;
    public static final float CHARACTER_PRIMARY_DEX_INCREASE = 2.0f;
    public static final float CHARACTER_PRIMARY_HP_INCREASE = 6.0f;
    public static final float CHARACTER_PRIMARY_RANGE_INCREASE = 1.3f;
    public static final float CHARACTER_PRIMARY_STATUS_INCREASE = 1.0f;
    public static final int CHARACTER_SPECIES_ANIMAL = 1;
    public static final int CHARACTER_SPECIES_EVIL = 2;
    public static final int CHARACTER_SPECIES_FEMAIL = 0;
    public static final int CHARACTER_SPECIES_HUMAN = 0;
    public static final int CHARACTER_SPECIES_MAIL = 1;
    public static final float CHARACTER_STATUS_DEX_INCREASE = 1.0f;
    public static final float CHARACTER_STATUS_INT_INCREASE = 1.0f;
    public static final float CHARACTER_STATUS_MAX_MP_INCREASE = 0.85f;
    public static final float CHARACTER_STATUS_STR_INCREASE = 1.0f;
    public static final float CHARACTER_STATUS_VIT_INCREASE = 1.0f;
    /**
     * These are raw job codes 1 to 6 as returned by getCharacterJobIDForBattle. In the stat
     * formulas a code selects row code-1 of STAT_ADJUSTMENT_DATA. getCharacterStarGrade compares
     * them with getCharacterClass instead.
     */
    public static final int CHT_CLASS_ARCHER = 4;
    public static final int CHT_CLASS_ASSASSIN = 3;
    public static final int CHT_CLASS_HEALER = 6;
    public static final int CHT_CLASS_TANKER = 1;
    public static final int CHT_CLASS_WARRIOR = 2;
    public static final int CHT_CLASS_WIZARD = 5;
    public static final float CRITICAL_V = 1.25f;
    public static final int PROPERTY_EARTH = 2;
    public static final int PROPERTY_FIRE = 3;
    public static final int PROPERTY_NONE = 0;
    public static final int PROPERTY_WATER = 1;
    /**
     * The SA_ values are column indices 0 to 15 into one STAT_ADJUSTMENT_DATA row. Pairs such as
     * STR1/STR2 are a coefficient and a per-level rate, and the single ones are multipliers for
     * derived stats.
     */
    private static final int SA_ACR = 13;
    private static final int SA_ATK1 = 8;
    private static final int SA_CRT = 12;
    private static final int SA_DEX1 = 2;
    private static final int SA_DEX2 = 3;
    private static final int SA_DFL = 10;
    private static final int SA_DFS = 9;
    private static final int SA_DTG = 11;
    private static final int SA_HP1 = 6;
    private static final int SA_HP2 = 7;
    private static final int SA_INT1 = 4;
    private static final int SA_INT2 = 5;
    private static final int SA_RGM = 14;
    private static final int SA_STR1 = 0;
    private static final int SA_STR2 = 1;
    private static final int SA_VT = 15;
    /**
     * Holds one entry per CR_Stat_Info row, taken from column 16 divided by 1000. getUnitC* index
     * it with star-1, so a grade above the row count throws.
     */
    public static float[] STAR_GROWTH_RATE;
    /**
     * The STATUS_ indices address float[totalStatNum] stat arrays. The highest index is 30, which
     * is why totalStatNum is 31.
     */
    public static final int STATUS_ADD_DEF = 15;
    public static final int STATUS_ADD_MAGIC_RESIST = 22;
    public static final int STATUS_ADD_PHYSICAL_RESIST = 21;
    public static final int STATUS_AGI = 12;
    public static final int STATUS_ATK = 0;
    public static final int STATUS_ATK_SPD = 7;
    public static final int STATUS_ATTACK_RATE = 23;
    public static final int STATUS_CRITICAL = 5;
    public static final int STATUS_CRI_POWER = 6;
    public static final int STATUS_DEF = 2;
    public static final int STATUS_DODGE = 24;
    public static final int STATUS_HP = 4;
    public static final int STATUS_INT = 11;
    public static final int STATUS_LDEF = 3;
    public static final int STATUS_MAGIC_RESIST = 20;
    public static final int STATUS_MATK = 1;
    public static final int STATUS_MOVE_SPD = 8;
    public static final int STATUS_OPTION_ARMOR_PIRECING = 17;
    public static final int STATUS_PHYSICAL_RESIST = 19;
    public static final int STATUS_PLUS_DAMAGE = 30;
    public static final int STATUS_PLUS_DAMAGE_WHEN_FIGHT_WORLDBOSS = 27;
    public static final int STATUS_PLUS_DEF_WHEN_FIGHT_WORLDBOSS = 28;
    public static final int STATUS_PLUS_GOLD_WHEN_KILL_ENEMY = 25;
    public static final int STATUS_PLUS_HP_WHEN_FIGHT_WORLDBOSS = 29;
    public static final int STATUS_PLUS_TIME_TANK_USE = 26;
    public static final int STATUS_RANDOM_DAMAGE = 14;
    public static final int STATUS_RANGE = 9;
    public static final int STATUS_SKILL_COOLDOWN = 18;
    public static final int STATUS_STR = 10;
    public static final int STATUS_VIT = 13;
    /**
     * Holds one row per job code with 16 per-mille factors converted to floats. Row job-1 feeds
     * every getUnitBase and derived stat formula.
     */
    public static float[][] STAT_ADJUSTMENT_DATA;
    /**
     * init fills these lists. The grade and element lists are built from UNIT_DROP_LIST, so they
     * only contain droppable characters.
     */
    public static int[] UNIT_DROP_LIST;
    public static int[][] UNIT_ELEMENT_LIST;
    public static int[][] UNIT_GRADE_LIST;
    public static final int UPGRADE_RESULT_END = -101;
    public static final int UPGRADE_RESULT_FAIL = -1;
    public static final int UPGRADE_RESULT_NEXT_STAR = -100;
    /**
     * The DTOs parsed in initChtData. chtData is cleared once its rows are copied into
     * ChtData.CHT_DATA_ALL, while the other DTOs stay referenced.
     */
    public static ChtBaseStat baseStat;
    public static BattleRule battleRule;
    public static ChtData chtData;
    public static ComboDataDto comboDataDto;
    public static ComboDataDto2 comboDataDto2;
    public static ComboDataDto3 comboDataDto3;
    public static ComboDataDto4 comboDataDto4;
    /**
     * Used as multipliers on NEED_SOUL_STONE: 0.5 in getSoulStoneReleaseCount and 0.7 in
     * getAlreadyCharacterSoulStone.
     */
    public static final float iReleaseSoulStone = 0.5f;
    public static final float iReturnSoulStone = 0.7f;
    /**
     * getAwakePrice reads the grow price at max_grade-1, which is grade 5.
     */
    public static final int max_grade = 6;
    public static final int totalStatNum = 31;

    /**
     * init adds onto this without resetting it, so it holds the plain sum of column-36 weights
     * only if init runs once.
     */
    public static int CHARACTER_RANDOM_GET_RATE_SUM = 0;

    /**
     * When true, calculateMasteryStat keeps full mastery values even in arena and world-boss
     * battles instead of dividing them by the entry count.
     */
    public static boolean bShowOriginalMasteryStat = false;

    /**
     * Each file is read as a string, decrypted with MCrypto and parsed with Gson. Any missing file
     * or bad JSON fails here before later fields are set.
     */
    public static void initChtData() {
        String cryptedString = FileUtils.resolveFile("chtData/rChtData/ChtData.json").readString();
        String decodeChtData = MCrypto.decrypt(cryptedString);
        chtData = new Gson().fromJson(decodeChtData, ChtData.class);

        // Column 0 of every raw row is dropped, so CHT_DATA_ALL[i][k] is raw column k+1. Each raw
        // row must have at least 48 ints, or arraycopy throws.
        ChtData.CHT_DATA_ALL = new int[chtData.ChtData.length][47];
        int length = chtData.ChtData.length;
        for (int i = 0; i < length; i++) {
            System.arraycopy(chtData.ChtData[i], 1, ChtData.CHT_DATA_ALL[i], 0, 47);
        }
        // Only the copied CHT_DATA_ALL survives, and later code reads characters through
        // getChtData alone.
        chtData.ChtData = null;
        chtData = null;

        String cryptedString2 = FileUtils.resolveFile("chtData/rChtData/CR_Stat_Info.json").readString();
        String decodeChtBaseStatData = MCrypto.decrypt(cryptedString2);
        Gson gson = new Gson();
        baseStat = gson.fromJson(decodeChtBaseStatData, ChtBaseStat.class);

        // Each CR_Stat_Info row must have at least 17 values: 0 to 15 become adjustment factors
        // and 16 becomes the star growth rate.
        STAT_ADJUSTMENT_DATA = new float[baseStat.CR_Stat_Info.length][16];
        STAR_GROWTH_RATE = new float[baseStat.CR_Stat_Info.length];

        for (int i = 0; i < baseStat.CR_Stat_Info.length; i++) {
            for (int j = 0; j < STAT_ADJUSTMENT_DATA[i].length; j++) {
                // Values are stored in thousandths, so a stored 1250 becomes 1.25f and 800 becomes
                // 0.8f.
                STAT_ADJUSTMENT_DATA[i][j] = baseStat.CR_Stat_Info[i][j] / 1000.0f;
            }
            STAR_GROWTH_RATE[i] = baseStat.CR_Stat_Info[i][16] / 1000.0f;
        }

        // The combo tables load only while comboDataDto is null, so a second initChtData call
        // keeps the first set. Each COMBO_ATTACK_ALL array is handed by reference to
        // SkillValueTable, SkillTableOne, PositionTable and LevelTable.
        if (ChtDataManager.comboDataDto == null) {
            String cryptedString3 = FileUtils.resolveFile("data/rData/comboData/rComboData0.json").readString();
            String decodeChtData2 = MCrypto.decrypt(cryptedString3);
            ChtDataManager.comboDataDto = gson.fromJson(decodeChtData2, ComboDataDto.class);
            SkillValueTable.skillValueTable = ChtDataManager.comboDataDto.COMBO_ATTACK_ALL;

            cryptedString3 = FileUtils.resolveFile("data/rData/comboData/rComboData1.json").readString();
            decodeChtData2 = MCrypto.decrypt(cryptedString3);
            ChtDataManager.comboDataDto2 = gson.fromJson(decodeChtData2, ComboDataDto2.class);
            SkillTableOne.skillTableOneData = ChtDataManager.comboDataDto2.COMBO_ATTACK_ALL;

            cryptedString3 = FileUtils.resolveFile("data/rData/comboData/rComboData2.json").readString();
            decodeChtData2 = MCrypto.decrypt(cryptedString3);
            ChtDataManager.comboDataDto3 = gson.fromJson(decodeChtData2, ComboDataDto3.class);
            PositionTable.positions = ChtDataManager.comboDataDto3.COMBO_ATTACK_ALL;

            cryptedString3 = FileUtils.resolveFile("data/rData/comboData/rComboData3.json").readString();
            decodeChtData2 = MCrypto.decrypt(cryptedString3);
            ChtDataManager.comboDataDto4 = gson.fromJson(decodeChtData2, ComboDataDto4.class);
            LevelTable.levels = ChtDataManager.comboDataDto4.COMBO_ATTACK_ALL;
        }


        // The battle rule file is parsed on every call, and its fields overwrite the static
        // settings in GameConfig2, BattleStageData and BattleStageManager. Reading those settings
        // before initChtData sees their prior values.
        cryptedString2 = FileUtils.resolveFile("chtData/rChtData/battleRule.json").readString();
        String decodeChtBattleRule = MCrypto.decrypt(cryptedString2);
        ChtDataManager.battleRule = new Gson().fromJson(decodeChtBattleRule, BattleRule.class);
        GameConfig2.arenaAddHpRatio = ChtDataManager.battleRule.ARENA_ADD_HP_RATIO;
        GameConfig2.arena1stDeckAddMpRatio = ChtDataManager.battleRule.ARENA_1ST_DECK_ADD_MP_RATIO;
        GameConfig2.arena2ndDeckAddMpRatio = ChtDataManager.battleRule.ARENA_2ND_DECK_ADD_MP_RATIO;
        GameConfig2.arena1stDeckAddHpRatio = ChtDataManager.battleRule.ARENA_1ST_DECK_ADD_HP_RATIO;
        GameConfig2.arenaLongHeightMpRatio = ChtDataManager.battleRule.ARENA_LONG_HEIGHT_MP_RATIO;
        GameConfig2.arenaLongHeight2MpRatio = ChtDataManager.battleRule.ARENA_LONG_HEIGHT_2_MP_RATIO;
        GameConfig2.arenaLongHeight3MpRatio = ChtDataManager.battleRule.ARENA_LONG_HEIGHT_3_MP_RATIO;
        GameConfig2.arenaLongHeightHpRatio = ChtDataManager.battleRule.ARENA_LONG_HEIGHT_HP_RATIO;
        GameConfig2.arenaLongHeight2HpRatio = ChtDataManager.battleRule.ARENA_LONG_HEIGHT_2_HP_RATIO;

        BattleStageData.CITY_COUNT_NIGHTMARE = ChtDataManager.battleRule.CITY_COUNT_NIGHTMARE;

        BattleStageManager.testEndlessTrip = ChtDataManager.battleRule.TEST_ENDLESSTRIP;
        BattleStageManager.ARENA_SEASON_RANKING = ChtDataManager.battleRule.ARENA_SEASON_RANKING;
        BattleStageManager.infiniteTowerStatus = ChtDataManager.battleRule.INFINITETOWER_STATUS;
        GameConfig2.infiniteTowerItemLv = ChtDataManager.battleRule.INFINITETOWER_ITEM_LV;
        BattleStageManager.stageDeckSlotCount = ChtDataManager.battleRule.MAIN_ARRANGEMENT_SIZE;
        BattleStageManager.cameraDefaultView = ChtDataManager.battleRule.CAMERA_DEFAULT_VIEW;
        BattleStageManager.goldWagonDropGoldRatio = ChtDataManager.battleRule.GOLD_WAGON;
        BattleStageManager.ARENA_REFRESH_COST = ChtDataManager.battleRule.ARENA_REFRESH_COST;
        BattleStageManager.MAX_D_BATTLE_COUNT = ChtDataManager.battleRule.MAX_D_BATTLE_COUNT;
        BattleStageManager.MAX_D_POPUP_COUNT = ChtDataManager.battleRule.MAX_D_POPUP_COUNT;
        BattleStageManager.CHT_HEIGHT_OPTION = ChtDataManager.battleRule.CHT_HEIGHT_OPTION;

        // Only a main arrangement size of 7 changes the slot table. Rows 0, 2, 3 and 4 get 7 in
        // their first column, row 1 is untouched, and any other size leaves the whole table as it
        // was.
        if(BattleStageManager.stageDeckSlotCount == 7){
            BattleArrangement.slotCountByType[0][0] = 7;
            BattleArrangement.slotCountByType[2][0] = 7;
            BattleArrangement.slotCountByType[3][0] = 7;
            BattleArrangement.slotCountByType[4][0] = 7;
        }

        BattleStageManager.SP_MISSION = ChtDataManager.battleRule.SP_MISSION;
        BattleStageManager.SP_MISSION_LV = ChtDataManager.battleRule.SP_MISSION_LV;
        BattleStageManager.SP_MISSION_LV_2 = ChtDataManager.battleRule.SP_MISSION_LV_2;
        BattleStageManager.SP_MISSION_TEST_MS_COUNT = ChtDataManager.battleRule.SP_MISSION_TEST_MS_COUNT;
        BattleStageManager.SP_MISSION_TEST_TK_COUNT = ChtDataManager.battleRule.SP_MISSION_TEST_TK_COUNT;
        BattleStageManager.CRI_D_OPTION = ChtDataManager.battleRule.CRI_D_OPTION;
    }

    /**
     * UNIT_DROP_LIST has to be built first because getGradeChtList and getElementChtList iterate
     * it. All three need CHT_DATA_ALL from initChtData.
     */
    public static void init() {
        UNIT_DROP_LIST = getDropChtList();
        UNIT_GRADE_LIST = getGradeChtList();
        UNIT_ELEMENT_LIST = getElementChtList();

        for (int i = 0; i < ChtData.CHT_DATA_ALL.length; i++) {
            // Column 36 acts as a random-get weight, and summing it over every character gives the
            // total those weights are drawn against.
            CHARACTER_RANDOM_GET_RATE_SUM += getChtData(i, 36);
        }
    }

    //드랍 가능한 영웅들..
    public static int[] getDropChtList() {
        // Two passes let the array be sized exactly: first count the characters with a positive
        // column-36 weight, then store their indices in order. For weights {0, 5, 0, 3} the result
        // is {1, 3}. The static field is also assigned as a side effect.
        int dropCount = 0;
        for (int i = 0; i < ChtData.CHT_DATA_ALL.length; i++) {
            if (getChtData(i, 36) > 0) {
                dropCount++;
            }
        }
        UNIT_DROP_LIST = new int[dropCount];

        int index = 0;
        for (int i = 0; i < ChtData.CHT_DATA_ALL.length; i++) {
            if (getChtData(i, 36) > 0) {
                UNIT_DROP_LIST[index] = i;
                index++;
            }
        }

        return UNIT_DROP_LIST;
    }

    /**
     * Buckets the droppable characters by grade, placing grade g in list[g-1] while keeping their
     * order from UNIT_DROP_LIST. Characters whose grade is outside 1 to 5 appear in no bucket. The
     * first pass counts so each inner array is allocated exactly.
     */
    public static int[][] getGradeChtList() {
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int count4 = 0;
        int count5 = 0;
        for (int i = 0; i < UNIT_DROP_LIST.length; i++) {
            switch (getChtAtb(UNIT_DROP_LIST[i], 1)) {
                case 1:
                    count1++;
                    break;
                case 2:
                    count2++;
                    break;
                case 3:
                    count3++;
                    break;
                case 4:
                    count4++;
                    break;
                case 5:
                    count5++;
                    break;
                default:
                    break;
            }
        }
        int[][] list = {new int[count1], new int[count2], new int[count3], new int[count4], new int[count5]};
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        for (int i = 0; i < UNIT_DROP_LIST.length; i++) {
            switch (getChtAtb(UNIT_DROP_LIST[i], 1)) {
                case 1:
                    list[0][i1] = UNIT_DROP_LIST[i];
                    i1++;
                    break;
                case 2:
                    list[1][i2] = UNIT_DROP_LIST[i];
                    i2++;
                    break;
                case 3:
                    list[2][i3] = UNIT_DROP_LIST[i];
                    i3++;
                    break;
                case 4:
                    list[3][i4] = UNIT_DROP_LIST[i];
                    i4++;
                    break;
                case 5:
                    list[4][i5] = UNIT_DROP_LIST[i];
                    i5++;
                    break;
                default:
                    break;
            }
        }

        return list;
    }

    /**
     * Same two-pass bucketing as getGradeChtList, but keyed by property (element) 1 to 5 from
     * column 35. Property 0 and values above 5 go into no bucket.
     */
    public static int[][] getElementChtList() {
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int count4 = 0;
        int count5 = 0;
        for (int i = 0; i < UNIT_DROP_LIST.length; i++) {
            switch (getChtAtb(UNIT_DROP_LIST[i], 0)) {
                case 1:
                    count1++;
                    break;
                case 2:
                    count2++;
                    break;
                case 3:
                    count3++;
                    break;
                case 4:
                    count4++;
                    break;
                case 5:
                    count5++;
                    break;
            }
        }
        int[][] list = {new int[count1], new int[count2], new int[count3], new int[count4], new int[count5]};
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        for (int i = 0; i < UNIT_DROP_LIST.length; i++) {
            switch (getChtAtb(UNIT_DROP_LIST[i], 0)) {
                case 1:
                    list[0][i1] = UNIT_DROP_LIST[i];
                    i1++;
                    break;
                case 2:
                    list[1][i2] = UNIT_DROP_LIST[i];
                    i2++;
                    break;
                case 3:
                    list[2][i3] = UNIT_DROP_LIST[i];
                    i3++;
                    break;
                case 4:
                    list[3][i4] = UNIT_DROP_LIST[i];
                    i4++;
                    break;
                case 5:
                    list[4][i5] = UNIT_DROP_LIST[i];
                    i5++;
                    break;
            }
        }
        return list;
    }

    /**
     * Attribute 0 gives the property, 1 the grade and 2 the entry count. A negative cht or any
     * other attribute returns -1 without touching the table.
     */
    public static int getChtAtb(int cht, int attribute) {
        int value = -1;
        if (cht >= 0) {
            if (attribute == 0) {
                value = getCharacterProperty(cht);
            } else if (attribute == 1) {
                value = getCharacterGrade(cht);
            } else if (attribute == 2) {
                value = getEntryCount(cht);
            }
        }
        return value;
    }

    /**
     * Both tables are indexed by lv-1, so lv must be 1 to 5. For example level 3 gives 210 gold
     * and 6 food, and lv 0 or 6 throws.
     */
    private static final int[] chtGoldProdIncValue = {100, 150, 210, 280, 360};
    private static final int[] chtFoodProdIncValue = {2, 4, 6, 8, 10};

    public static int getChtGoldProdIncValue(int lv) {
        return chtGoldProdIncValue[lv - 1];
    }

    public static int getChtFoodProdIncValue(int lv) {
        return chtFoodProdIncValue[lv - 1];
    }

    /**
     * cht is the row and attribute the shifted column, so attribute k is raw column k+1.
     * Out-of-range values throw ArrayIndexOutOfBoundsException.
     */
    public static int getChtData(int cht, int attribute) {
        return ChtData.CHT_DATA_ALL[cht][attribute];
    }

    /**
     * Column 38 packs the icon index above the last two digits and the raw job code in them. For
     * 1203 the icon is 12 and the job code 3.
     */
    public static int getCharacterIconIndex(int cht) {
        return getChtData(cht, 38) / 100;
    }

    /**
     * Column 42 packs three single-digit skins, one per evolution stage read from TroopManager.
     * For 123, stage 1 gives 1, stage 2 gives 2 and stage 3 gives 3, and any other stage gives 0.
     */
    public static int getCharacterEvolutionSkin(int cht) {
        int evolutionData = getChtData(cht, 42);
        int evoStat = TroopManager.getTroopEvolutionStat(cht);
        if (evoStat == 1) {
            evolutionData = evolutionData / 100;
        } else if (evoStat == 2) {
            evolutionData = evolutionData % 100 / 10;
        } else if (evoStat == 3) {
            evolutionData = evolutionData % 10;
        } else {
            evolutionData = 0;
        }
        return evolutionData;
    }

    /**
     * Same digit selection as the one-argument form, but the stage comes from next, so a caller
     * can preview the skin of a stage the troop has not reached.
     */
    public static int getCharacterEvolutionSkin(int cht, int next) {
        int evolutionData = getChtData(cht, 42);
        int evoStat = next;
        if (evoStat == 1) {
            evolutionData = evolutionData / 100;
        } else if (evoStat == 2) {
            evolutionData = evolutionData % 100 / 10;
        } else if (evoStat == 3) {
            evolutionData = evolutionData % 10;
        } else {
            evolutionData = 0;
        }

        return evolutionData;
    }

    public static int getCharacterFaceIcon(int cht) {
        return getChtData(cht, 38) / 100;
    }

    /**
     * Column 45 packs the grade above the last two digits and the class in them. For 305 the grade
     * is 3 and getCharacterClass gives 5.
     */
    public static int getCharacterGrade(int cht) {
        return getChtData(cht, 45) / 100;
    }

    /**
     * Returns the zero-based grade, so a stored grade 6 gives 5. A negative cht returns -1 before
     * any table read.
     */
    public static int getCharacterGrade(int cht, boolean boss) {
        if (cht < 0) return -1;
        return (getChtData(cht, 45) / 100) - 1;
    }

    /**
     * Counts entries in uIdList whose zero-based grade is 5, and returns -1 once six or more are
     * present. Otherwise it gathers such characters from ENABLE_BATTLE_TROOP_LIST and draws a
     * random one that no entry in uIdList already uses.
     */
    public static int getAwakeTroopID(long[] uIdList) {
        int count = 0;
        for (int i = 0; i < uIdList.length; i++) {
            if (getCharacterGrade(UserData.getTroopInfoID(uIdList[i]), true) == 5) {
                count++;
            }
        }
        if (count >= 6) {
            return -1;
        }

        // tempList has six slots, so this assumes ENABLE_BATTLE_TROOP_LIST holds at most six
        // characters of that grade. Unfilled slots remain 0.
        int[] tempList = new int[6];
        int index = 0;
        for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
            if (getCharacterGrade(TroopUIData.ENABLE_BATTLE_TROOP_LIST[i], true) == 5) {
                tempList[index] = TroopUIData.ENABLE_BATTLE_TROOP_LIST[i];
                index++;
            }
        }

        int target = 0;
        boolean check = false;
        int result = 0;
        while (check == false) {
            // Math.random() is below 1.0, so the product truncates to a slot from 0 to 5.
            target = (int) (Math.random() * 6);
            result = 0;
            for (int i = 0; i < uIdList.length; i++) {
                if (UserData.getTroopInfoID(uIdList[i]) == tempList[target]) {
                    result++;
                }
            }
            if (result == 0) {
                check = true;
            }
        }
        return tempList[target];
    }

    /**
     * Reads the class from the last two digits of column 45.
     */
    public static int getCharacterClass(int cht) {
        return getChtData(cht, 45) % 100;
    }

    /**
     * The cost row is keyed by the troop's evolution and the next enchant level, so nowEnchant 2
     * looks up level 3. A missing row costs 0 soul stones.
     */
    public static int getReinforce_NeedSoulStone(long uID, int nowEnchant) {
        int evolution = TroopManager.getTroopEvolutionOf(uID);
        CHAR_ENCHANT_LEVELUP_COST.CharEnchantLevelupCost info = StaticTables.charEnchantLevelupCost.get(evolution, nowEnchant + 1);
        if (info != null) {
            return info.ConsumedPoint;
        }
        return 0;
    }

    /**
     * characterClass is passed to getTroopEvolutionOf as a troop uID. A missing cost row returns
     * -1 here, where getReinforce_NeedSoulStone returns 0.
     */
    public static int getReinforce_NeedEssence(int characterClass, int nowEnchant) {
        int evolution = TroopManager.getTroopEvolutionOf((long) characterClass);
        CHAR_ENCHANT_LEVELUP_COST.CharEnchantLevelupCost info = StaticTables.charEnchantLevelupCost.get(evolution, nowEnchant + 1);
        if (info != null) {
            return info.ConsumedItemCount;
        }
        return -1;
    }

    /**
     * The cost is ten per level step: enchant 0 needs 10 and enchant 5 needs 60. Any other value
     * needs 0.
     */
    public static int getReinforceTank_NeedEssence(int nowEnchant) {
        int needEssence = 0;
        if (nowEnchant == 0) {
            needEssence = 10;
        } else if (nowEnchant == 1) {
            needEssence = 20;
        } else if (nowEnchant == 2) {
            needEssence = 30;
        } else if (nowEnchant == 3) {
            needEssence = 40;
        } else if (nowEnchant == 4) {
            needEssence = 50;
        } else if (nowEnchant == 5) {
            needEssence = 60;
        }
        return needEssence;
    }

    /**
     * Maps each of six tank ids to three troop ids. Any other id returns the zero-filled array {0,
     * 0, 0}.
     */
    public static int[] getSommonTankTroopList(int cht) {
        int[] troopList = new int[3];
        switch (cht) {
            case 167:
                troopList[0] = 162;
                troopList[1] = 42;
                troopList[2] = 241;
                break;
            case 168:
                troopList[0] = 48;
                troopList[1] = 207;
                troopList[2] = 53;
                break;
            case 169:
                troopList[0] = 6;
                troopList[1] = 206;
                troopList[2] = 96;
                break;
            case 232:
                troopList[0] = 267;
                troopList[1] = 17;
                troopList[2] = 234;
                break;
            case 293:
                troopList[0] = 253;
                troopList[1] = 246;
                troopList[2] = 254;
                break;
            case 294:
                troopList[0] = 199;
                troopList[1] = 250;
                troopList[2] = 216;
                break;
        }
        return troopList;
    }


    /**
     * Gold rises with the current enchant level. GENERAL runs from 30000 at level 0 to 250000 at
     * level 5, and COMMANDER or SOLDIER from 10000 to 180000. Other classes or levels outside 0 to
     * 5 return 0.
     */
    public static int getReinforce_NeedGold(int cht, int nowEnchant) {
        int needGold = 0;
        int charClass = getCharacterClass(cht);
        if (charClass == CHARACTER_CLASS_GENERAL) {
            if (nowEnchant == 0) {
                needGold = 30000;
            } else if (nowEnchant == 1) {
                needGold = 50000;
            } else if (nowEnchant == 2) {
                needGold = 80000;
            } else if (nowEnchant == 3) {
                needGold = 120000;
            } else if (nowEnchant == 4) {
                needGold = 180000;
            } else if (nowEnchant == 5) {
                needGold = 250000;
            }
        } else if (charClass == CHARACTER_CLASS_COMMANDER || charClass == CHARACTER_CLASS_SOLDIER) {
            if (nowEnchant == 0) {
                needGold = 10000;
            } else if (nowEnchant == 1) {
                needGold = 30000;
            } else if (nowEnchant == 2) {
                needGold = 50000;
            } else if (nowEnchant == 3) {
                needGold = 80000;
            } else if (nowEnchant == 4) {
                needGold = 120000;
            } else if (nowEnchant == 5) {
                needGold = 180000;
            }
        }
        return needGold;
    }

    /**
     * Column 35 packs three values: the part above 10000 (read by getCharacterLeadership), the
     * hundreds pair (property) and the last two digits (entry star). For 70305 the property is 3.
     */
    public static int getCharacterProperty(int cht) {
        return (getChtData(cht, 35) % 10000) / 100;
    }

    /**
     * Column 37 packs the sex above the last two digits and the group in them. For 112 the sex is
     * 1 and the group 12.
     */
    public static int getCharacterGroup(int cht) {
        return getChtData(cht, 37) % 100;
    }

    public static int getCharacterSex(int cht) {
        return getChtData(cht, 37) / 100;
    }

    /**
     * Column 44 packs the height level above the thousands and the age level in the last three
     * digits. For 3005 the height level is 3 and the age level 5.
     */
    public static int getCharacterHeightLv(int cht) {
        return getChtData(cht, 44) / 1000;
    }

    public static int getCharacterAgeLv(int cht) {
        return getChtData(cht, 44) % 1000;
    }

    /**
     * Both tables are read with level-1, so height and age levels must be 1 to 10, and level 0
     * throws.
     */
    public static final int[] CHT_HEIGHT = {90, 110, 140, 160, 165, 170, 180, 190, 200, 220};
    public static final int[] CHT_AGE = {110, 80, 70, 55, 45, 35, 30, 25, 20, 17};

    /**
     * For example height level 3 gives CHT_HEIGHT[2] = 140.
     */
    public static int getCharacterHeight(int cht) {
        int lv = getCharacterHeightLv(cht);
        return CHT_HEIGHT[lv - 1];
    }

    public static int getCharacterAge(int cht) {
        int lv = getCharacterAgeLv(cht);
        return CHT_AGE[lv - 1];
    }

    /**
     * Returns 0 for every character.
     */
    public static int getCharacterMaxLv(int cht) {
        return 0;
    }

    /**
     * Owned characters take grade, level and enchant from troop info fields 16, 0 and 15, and
     * negative values fall back to 1, 1 and 0. Unowned ones use level 1, the table grade and
     * enchant 0. The result comes from the five-argument overload with owner 1.
     */
    public static int getCharacterPower(int cht, long uID) {
        int level = 1;
        int grade = getCharacterGrade(cht);
        int enchant = 0;
        if (UserData.checkTroopHaveList(cht)) {
            grade = TroopManager.getTroopInfoInt(uID, 16);
            level = TroopManager.getTroopInfoInt(uID, 0);
            enchant = TroopManager.getTroopInfoInt(uID, 15);
            if (grade < 0) {
                grade = 1;
            }
            if (level < 0) {
                level = 1;
            }
            if (enchant < 0) {
                enchant = 0;
            }
        }
        return getCharacterPower(cht, level, grade, enchant, 1);
    }

    public static int getCharacterPowerPVP(int cht, int grade, int level, int enchant) {
        if (level < 0) {
            level = 1;
        }
        if (grade < 0) {
            grade = 1;
        }
        if (enchant < 0) {
            enchant = 0;
        }
        return getCharacterPower(cht, level, grade, enchant, 1);
    }

    /**
     * id is passed as the level argument of getTotalStatusForBattle with type 2, so NPC status is
     * built for that level. Power is HP plus twice ATK: HP 1000 and ATK 150 give 1300.
     */
    public static int getNpcPower(int cht, int id) {
        float iTotalBaseStat[] = ChtDataManager.getTotalStatusForBattle(cht, id, 2, -1, -1);
        int iPower = 0;
        iPower += (int) (iTotalBaseStat[ChtDataManager.STATUS_ATK] * 2f);
        return (int) (iTotalBaseStat[ChtDataManager.STATUS_HP] * 1f + iPower);
    }

    /**
     * Power is half the HP plus twice the ATK plus a flat part. The flat part is column 39 modulo
     * 1000 plus 30 per owner. Stats come from getNpcStatus with a level-derived grade. For column
     * 39 = 12080 and owner 1 the flat part is 110, so ATK 150 and HP 1000 give 500 + 110 + 300 =
     * 910.
     */
    public static int getCharacterPower(int cht, int level, int grade, int enchant, int owner) {
        int tmp_hp = 0;

        if (level < 0) {
            level = 1;
        }

        tmp_hp = getChtData(cht, 39) % 1000 + owner * 30;


        float iTotalBaseStat[] = ChtDataManager.getTotalStatusForBattle(cht, level, 2, -1, -1);
        int iPower = (int) (tmp_hp + iTotalBaseStat[ChtDataManager.STATUS_ATK] * 2f);

        return (int) (iTotalBaseStat[ChtDataManager.STATUS_HP] * 0.5 + iPower);
    }


    /**
     * Base leadership is column 39 above the thousands, and it grows linearly from level 1.
     * Characters whose column 35 is 70000 or more gain 12% of base per level, others 10%. Base 20
     * at level 6 gives 30, or 32 with the higher rate.
     */
    public static int getCharacterLeadership(int cht, int level) {
        int i1 = getChtData(cht, 35) / 10000;
        int leadership = getChtData(cht, 39) / 1000;

        // Clamping keeps level-1 from going negative, which would shrink leadership below its
        // base.
        if (level < 1) {
            level = 1;
        }

        if (i1 >= 7) {
            if (i1 >= 7) {
                leadership = (int) ((float) (leadership * (level - 1) * 0.12) + leadership);
            }
        } else {
            leadership = (int) ((float) (leadership * (level - 1) * 0.1) + leadership);
        }

        return leadership;
    }

    /**
     * Class 1 gives 1 star, 2 gives 2 and 3 gives 3. Every other class gives 1.
     */
    public static int getCharacterStarGrade(int cht) {
        int star = 1;
        if (getCharacterClass(cht) == CHT_CLASS_TANKER) {
            star = 1;
        } else if (getCharacterClass(cht) == CHT_CLASS_WARRIOR) {
            star = 2;
        } else if (getCharacterClass(cht) == CHT_CLASS_ASSASSIN) {
            star = 3;
        }
        return star;
    }

    public static int getEntryCount(int cht) {
        return getEntryCount(cht, 1);
    }

    /**
     * The star is the last two digits of column 35, floored at 1. entryMode 2 allows 1000 entries,
     * a limited mode allows star entries, and unlimited mode without entryMode 2 allows 1. The
     * grade argument does not enter the result.
     */
    public static int getEntryCount(int cht, int grade) {
        int count = 1;
        int star = getChtData(cht, 35) % 100;
        if (star < 1) {
            star = 1;
        }
        if (GameConfig2.entryMode == 2) {
            count = 1000;
        } else if (!GameConfig2.entryUnlimited) {
            count = star;
        }
        return count;
    }

    /**
     * The table grade is forwarded, though getEntryCount's result depends only on the star and the
     * GameConfig2 flags.
     */
    public static int getDefaultEntryCount(int cht) {
        return getEntryCount(cht, getCharacterGrade(cht));
    }

    public static float[] getCharacterStatusForUI(long uID, boolean boss) {
        return getCharacterStatusForUI(uID, boss, -1);
    }

    /**
     * Uses the troop's own id, level, evolution and reinforce with its raw job code, giving base
     * stats plus mastery.
     */
    public static float[] getCharacterStatusForUI(TroopInfo troop) {
        return getDefaultUnitStatus(troop.iID_, troop.iLevel_, getCharacterJobIDForBattle(troop.iID_), troop.iEvolution_, troop.iReinForce_);
    }

    /**
     * Without boss, uID is treated as a character id. With boss it is looked up as a troop, and
     * owned troops supply grade, level and enchant. Otherwise level is 1, enchant 0, and the grade
     * is enforce when positive, else the table grade.
     */
    public static float[] getCharacterStatusForUI(long uID, boolean boss, int enforce) {
        int cht = (int) uID;
        if (boss) cht = UserData.getTroopInfoID(uID);
        int level = 1;
        int grade;
        int enchant = 0;
        if (UserData.checkTroopHaveListInIndex(uID) && boss) {
            grade = TroopManager.getTroopInfoInt(uID, 16);
            level = TroopManager.getTroopInfoInt(uID, 0);
            enchant = TroopManager.getTroopInfoInt(uID, 15);
        } else {
            if (enforce > 0) grade = enforce;
            else grade = getCharacterGrade(cht);
        }
        return getDefaultUnitStatus(cht, level, getCharacterJobIDForBattle(cht), grade, enchant);
    }

    /**
     * Uses column 4 integer-divided by 100 before the float multiply: 2500 gives 25, then 150.
     */
    public static int getChtHp(int cht) {
        return (int) (((getChtData(cht, 4) / 100)) * CHARACTER_PRIMARY_HP_INCREASE);
    }

    /**
     * Starts from default status with mastery. Only type 10 adds weapon options; other types
     * return the default stats unchanged.
     */
    public static float[] getNPCCharacterStatusForBattle(int cht, int level, int grade, int reinforce, int type) {
        float[] stat = getDefaultUnitStatus(cht, level, getCharacterJobIDForBattle(cht), grade, reinforce);
        // type 10 adds the options of the weapons matched to the NPC's level
        if (type == 10) {
            // Each weapon contributes up to four options, each added to the stat index given by
            // its option type. Negative types mean an empty option, and a type of 31 or more would
            // throw.
            int[] weaponList = InventoryManager.setWeaponLevelMatch(cht, level, GameConfig2.npcWeaponMatchOption);
            if (weaponList != null) {
                for (int i = 0; i < weaponList.length; i++) {
                    Weapon2 weapon = new Weapon2(weaponList[i]);
                    weapon.loadDefaultData();
                    if (weapon.option1type >= 0) {
                        stat[weapon.option1type] += weapon.option1value;
                    }
                    if (weapon.option2type >= 0) {
                        stat[weapon.option2type] += weapon.option2value;
                    }
                    if (weapon.option3type >= 0) {
                        stat[weapon.option3type] += weapon.option3value;
                    }
                    if (weapon.option4type >= 0) {
                        stat[weapon.option4type] += weapon.option4value;
                    }
                }
            }
        }
        return stat;
    }

    /**
     * Reverses the 390 offset that getDefaultUnitStatus adds to attack speed. It then folds the
     * primary stat into ATK by job flag and adds eight HP per VIT.
     */
    public static float[] getCharacterStatusForUI(int cht, int level, int grade, int enchant) {
        float[] stat = getDefaultUnitStatus(cht, level, getCharacterJobIDForBattle(cht), grade, enchant);
        stat[STATUS_ATK_SPD] -= 390f;
        int job = getCharacterJobID(cht);
        // Jobs are compared as flags from getCharacterJobID, so mages and healers also add MATK
        // while other jobs add only their primary stat.
        if (job == CHARACTER_JOB_TANKER || job == CHARACTER_JOB_WARRIOR) {
            stat[STATUS_ATK] += stat[STATUS_STR] * 1f;
        } else if (job == CHARACTER_JOB_THIEF || job == CHARACTER_JOB_ARCHER) {
            stat[STATUS_ATK] += stat[STATUS_AGI] * 1f;
        } else if (job == CHARACTER_JOB_MAGE || job == CHARACTER_JOB_HEALER) {
            stat[STATUS_ATK] += stat[STATUS_INT] * 1f;
            stat[STATUS_ATK] += stat[STATUS_MATK];
        }
        stat[STATUS_HP] += stat[STATUS_VIT] * 8f;
        stat[STATUS_DODGE] = stat[STATUS_DODGE];
        stat[STATUS_ATTACK_RATE] = stat[STATUS_ATTACK_RATE];
        // Only the part of the added resist above level+10 counts. At level 20 an added physical
        // resist of 45 raises physical resist by 15, while 30 or less adds nothing.
        if (stat[STATUS_ADD_PHYSICAL_RESIST] - (level + 10) > 0f) {
            stat[STATUS_PHYSICAL_RESIST] += stat[STATUS_ADD_PHYSICAL_RESIST] - (level + 10);
        }
        if (stat[STATUS_ADD_MAGIC_RESIST] - (level + 10) > 0f) {
            stat[STATUS_MAGIC_RESIST] += stat[STATUS_ADD_MAGIC_RESIST] - (level + 10);
        }
        stat[STATUS_CRITICAL] = stat[STATUS_CRITICAL];
        stat[STATUS_CRI_POWER] = stat[STATUS_CRI_POWER];
        return stat;
    }

    /**
     * The result is the troop's own getUnitStatus, reached through UserData.
     */
    public static float[] getCharacterStatusPlusForBattle(int cht, long uID) {
        if (UserData.checkTroopHaveList(cht)) {
            TroopManager.getTroopInfoInt(uID, 16);
            TroopManager.getTroopInfoInt(uID, 0);
            TroopManager.getTroopInfoInt(uID, 15);
        } else {
            getCharacterGrade(cht);
        }
        return getUnitStatus(uID);
    }

    /**
     * Force is column 4 above 10000, scaled by the star growth rate and raised 10% per enchant
     * level in integer math. Base 120 at rate 1.5 gives 180, and enchant 2 adds 2*10*180/100 = 36
     * for 216. Grade below 1 counts as star 1.
     */
    private static int getUnitCForce(int cht, int grade, int enchant) {
        int base = ChtData.CHT_DATA_ALL[cht][4] / 10000;
        int star = grade < 1 ? 1 : grade;
        int value = (int) (STAR_GROWTH_RATE[star - 1] * base);
        return value + enchant * 10 * value / 100;
    }

    /**
     * Energy is column 4 below 10000, with the same star scaling and enchant bonus as force.
     */
    private static int getUnitCEnergy(int cht, int grade, int enchant) {
        int base = ChtData.CHT_DATA_ALL[cht][4] % 10000;
        int star = grade < 1 ? 1 : grade;
        int value = (int) (STAR_GROWTH_RATE[star - 1] * base);
        return value + enchant * 10 * value / 100;
    }

    /**
     * Spirit is column 5 above 10000, with the same star scaling and enchant bonus as force.
     */
    private static int getUnitCSprit(int cht, int grade, int enchant) {
        int base = ChtData.CHT_DATA_ALL[cht][5] / 10000;
        int star = grade < 1 ? 1 : grade;
        int value = (int) (STAR_GROWTH_RATE[star - 1] * base);
        return value + enchant * 10 * value / 100;
    }

    /**
     * Vitality is column 5 below 10000, with the same star scaling and enchant bonus as force.
     */
    private static int getUnitCVitality(int cht, int grade, int enchant) {
        int base = ChtData.CHT_DATA_ALL[cht][5] % 10000;
        int star = grade < 1 ? 1 : grade;
        int value = (int) (STAR_GROWTH_RATE[star - 1] * base);
        return value + enchant * 10 * value / 100;
    }

    /**
     * Adds a level-linear term to the star-scaled force, then truncates. With force 216,
     * coefficient 2.0, rate 1.5 and level 10 the result is 216 + 30 = 246. job must be 1 or more
     * to select a row.
     */
    private static int getUnitBaseStr(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitCForce(cht, grade, enchant)
                + STAT_ADJUSTMENT_DATA[job - 1][SA_STR1] * (STAT_ADJUSTMENT_DATA[job - 1][SA_STR2] * level));
    }

    /**
     * Same shape as getUnitBaseStr, using energy and the DEX1/DEX2 factors.
     */
    private static int getUnitBaseDex(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitCEnergy(cht, grade, enchant)
                + STAT_ADJUSTMENT_DATA[job - 1][SA_DEX1] * (STAT_ADJUSTMENT_DATA[job - 1][SA_DEX2] * level));
    }

    /**
     * Same shape as getUnitBaseStr, using spirit and the INT1/INT2 factors.
     */
    private static int getUnitBaseInt(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitCSprit(cht, grade, enchant)
                + STAT_ADJUSTMENT_DATA[job - 1][SA_INT1] * (STAT_ADJUSTMENT_DATA[job - 1][SA_INT2] * level));
    }

    /**
     * Same shape as getUnitBaseStr, using vitality and the HP1/HP2 factors.
     */
    private static int getUnitBaseVt(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitCVitality(cht, grade, enchant)
                + STAT_ADJUSTMENT_DATA[job - 1][SA_HP1] * (STAT_ADJUSTMENT_DATA[job - 1][SA_HP2] * level));
    }

    /**
     * The primary stat depends on the raw job code: STR for 1 and 2, DEX for 3 and 4, INT for 5
     * and 6. ATK is that stat times the ATK1 factor plus 10 + 1.2*level. Base 246, factor 0.8 and
     * level 10 give 196.8 + 22 = 218.
     */
    public static int getUnitAtk(int cht, int level, int job, int grade, int enchant) {
        int base = 0;
        if (job == CHT_CLASS_TANKER || job == CHT_CLASS_WARRIOR) {
            base = getUnitBaseStr(cht, level, job, grade, enchant);
        } else if (job == CHT_CLASS_ASSASSIN || job == CHT_CLASS_ARCHER) {
            base = getUnitBaseDex(cht, level, job, grade, enchant);
        } else if (job == CHT_CLASS_WIZARD || job == CHT_CLASS_HEALER) {
            base = getUnitBaseInt(cht, level, job, grade, enchant);
        }
        return (int) (base * STAT_ADJUSTMENT_DATA[job - 1][SA_ATK1] + (10f + level * 1.2f));
    }

    /**
     * Short-range defense scales STR by DFS and adds 15 + 2*level.
     */
    public static int getUnitDefST(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitBaseStr(cht, level, job, grade, enchant) * STAT_ADJUSTMENT_DATA[job - 1][SA_DFS] + (15f + level * 2f));
    }

    /**
     * Long-range defense is the same as getUnitDefST but uses the DFL factor.
     */
    public static int getUnitDefLN(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitBaseStr(cht, level, job, grade, enchant) * STAT_ADJUSTMENT_DATA[job - 1][SA_DFL] + (15f + level * 2f));
    }

    /**
     * HP scales base VIT by the VT factor and adds level + 100.
     */
    private static int getUnitHp(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitBaseVt(cht, level, job, grade, enchant) * STAT_ADJUSTMENT_DATA[job - 1][SA_VT] + (level + 100));
    }

    /**
     * Dodge and critical ratio both scale base DEX with their own factor and add level + 5.
     */
    private static int getUnitDodge(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitBaseDex(cht, level, job, grade, enchant) * STAT_ADJUSTMENT_DATA[job - 1][SA_DTG] + (level + 5));
    }

    /**
     * Accuracy scales base INT by ACR and adds level + 10.
     */
    private static int getUnitAccuracy(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitBaseInt(cht, level, job, grade, enchant) * STAT_ADJUSTMENT_DATA[job - 1][SA_ACR] + (level + 10));
    }

    private static int getUnitCriticalRatio(int cht, int level, int job, int grade, int enchant) {
        return (int) (getUnitBaseDex(cht, level, job, grade, enchant) * STAT_ADJUSTMENT_DATA[job - 1][SA_CRT] + (level + 5));
    }

    /**
     * Returns 0, so physical and magic resist both start at 0 in the default status.
     */
    private static int getUnitResistMagic(int cht, int level, int job, int grade, int enchant) {
        return 0;
    }

    /**
     * A job code below 1 is raised to 1 so row job-1 is never negative. Non-derived fields come
     * straight from the table: attack speed column 22, move speed column 6, range column 23 below
     * 10000.
     */
    public static float[] getDefaultUnitStatus(int cht, int level, int job, int grade, int enchant) {
        float[] stat = new float[totalStatNum];
        if (job < 1) {
            job = 1;
        }
        int atkSpeed = getChtData(cht, 22);
        int moveSpeed = getChtData(cht, 6);
        int range = getChtData(cht, 23) % 10000;
        int atk = getUnitAtk(cht, level, job, grade, enchant);
        int defST = getUnitDefST(cht, level, job, grade, enchant);
        int defLN = getUnitDefLN(cht, level, job, grade, enchant);
        int hp = getUnitHp(cht, level, job, grade, enchant);
        int critical = getUnitCriticalRatio(cht, level, job, grade, enchant);
        int resistMagic = getUnitResistMagic(cht, level, job, grade, enchant);
        int accuracy = getUnitAccuracy(cht, level, job, grade, enchant);
        int dodge = getUnitDodge(cht, level, job, grade, enchant);
        int baseStr = getUnitBaseStr(cht, level, job, grade, enchant);
        int baseInt = getUnitBaseInt(cht, level, job, grade, enchant);
        int baseDex = getUnitBaseDex(cht, level, job, grade, enchant);
        int baseVt = getUnitBaseVt(cht, level, job, grade, enchant);
        stat[STATUS_ATK] = atk;
        stat[STATUS_DEF] = defST;
        stat[STATUS_LDEF] = defLN;
        stat[STATUS_HP] = hp;
        stat[STATUS_CRITICAL] = critical;
        // Column 3 packs critical power above 10000 and armor piercing below. For 150020 crit
        // power is 15 and piercing 20.
        stat[STATUS_CRI_POWER] = getChtData(cht, 3) / 10000;
        // Raw attack speed 100 becomes 170 + 390 = 560. The UI variant subtracts the 390 again.
        stat[STATUS_ATK_SPD] = (int) (atkSpeed * CHARACTER_PRIMARY_ATKSPEED_INCREASE) + 390;
        stat[STATUS_MOVE_SPD] = (int) (moveSpeed * CHARACTER_PRIMARY_CHTSPEED_INCREASE);
        stat[STATUS_OPTION_ARMOR_PIRECING] = getChtData(cht, 3) % 10000;
        stat[STATUS_RANGE] = range;
        stat[STATUS_STR] = baseStr;
        stat[STATUS_INT] = baseInt;
        stat[STATUS_AGI] = baseDex;
        stat[STATUS_VIT] = baseVt;
        stat[STATUS_PHYSICAL_RESIST] = resistMagic;
        stat[STATUS_MAGIC_RESIST] = resistMagic;
        stat[STATUS_ATTACK_RATE] = accuracy;
        stat[STATUS_DODGE] = dodge;
        // Mastery adds into the copy while percentage types read the untouched base array. Writing
        // into one array would let earlier bonuses feed later percentages.
        float[] result = stat.clone();
        // Mastery is keyed by the job flag from getCharacterJobID, not the raw code used for the
        // stat rows.
        calculateMasteryStat(cht, stat, result, getCharacterJobID(cht), grade);
        return result;
    }

    /**
     * Each mastery row adds its grade value, scaled by ratio, to one stat in result. Types 1 to 6
     * and 11 add flat amounts, and 8, 9, 10 and 12 add a percentage of the base stat. Unknown
     * types are ignored. It returns the same array it was given.
     */
    private static float[] calculateMasteryStat(int cht, float[] baseStat, float[] result, int job, int grade) {
        int entryCount = getEntryCount(cht);
        List<MasteryTable.MasteryInfo> list = StaticTables.masteryTable.get(job);
        // in battle types 3 and 4 the mastery bonus is divided by the entry count
        float ratio = !bShowOriginalMasteryStat
                && (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA || BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS) ? 1f / entryCount : 1f;
        // In arena and world-boss battles, unless bShowOriginalMasteryStat is set, ratio is
        // 1/entryCount: an entry count of 4 gives a quarter of each bonus.
        for (MasteryTable.MasteryInfo info : list) {
            int type = info.C1;
            float value = info.getStatus(grade) * ratio;
            if (type == 1) {
                result[STATUS_DEF] += value;
            } else if (type == 2) {
                result[STATUS_HP] += value;
            } else if (type == 3) {
                result[STATUS_ATK] += value;
            } else if (type == 4) {
                result[STATUS_HP] += value;
            } else if (type == 5) {
                result[STATUS_DODGE] += value;
            } else if (type == 6) {
                result[STATUS_CRI_POWER] += value;
            } else if (type == 7) {
                // The floor is applied after ratio scaling, so even a divided bonus adds at least
                // 1 armor piercing.
                if (value < 1f) {
                    value = 1f;
                }
                result[STATUS_OPTION_ARMOR_PIRECING] += value;
            } else if (type == 8) {
                // Percentage types read the pre-mastery base: value 10 with base critical 40 adds
                // 4.
                result[STATUS_CRITICAL] += value / 100f * baseStat[STATUS_CRITICAL];
            } else if (type == 9) {
                result[STATUS_SKILL_COOLDOWN] += value / 100f * baseStat[STATUS_SKILL_COOLDOWN];
            } else if (type == 10) {
                result[STATUS_PLUS_DAMAGE] += value / 100f * baseStat[STATUS_PLUS_DAMAGE];
            } else if (type == 11) {
                result[STATUS_DODGE] += value;
            } else if (type == 12) {
                result[STATUS_SKILL_COOLDOWN] += value / 100f * baseStat[STATUS_SKILL_COOLDOWN];
            }
        }
        return result;
    }

    public static float[] getUnitStatus(long uID) {
        return UserData.getTroopData(uID).getUnitStatus();
    }

    public static float[] getUnitStatus(TroopInfo troop) {
        return troop.getUnitStatus();
    }

    /**
     * Subtracts the default status from the troop's current one, index by index. A current ATK of
     * 300 against a default of 250 gives a plus of 50.
     */
    public static float[] getPlusUnitStatus(long uID) {
        TroopInfo troop = UserData.getTroopData(uID);
        int job = getCharacterJobIDForBattle(troop.iID_);
        float[] defaultStat = getDefaultUnitStatus(troop.iID_, troop.iLevel_, job, troop.iEvolution_, troop.iReinForce_);
        float[] unitStat = getUnitStatus(uID);
        float[] plusStat = new float[defaultStat.length];
        for (int i = 0; i < defaultStat.length; i++) {
            plusStat[i] = unitStat[i] - defaultStat[i];
        }
        return plusStat;
    }

    /**
     * Same difference as the uID form, taken from a TroopInfo already in hand.
     */
    public static float[] getPlusUnitStatus(TroopInfo troop) {
        int job = getCharacterJobIDForBattle(troop.iID_);
        float[] defaultStat = getDefaultUnitStatus(troop.iID_, troop.iLevel_, job, troop.iEvolution_, troop.iReinForce_);
        float[] unitStat = getUnitStatus(troop);
        float[] plusStat = new float[defaultStat.length];
        for (int i = 0; i < defaultStat.length; i++) {
            plusStat[i] = unitStat[i] - defaultStat[i];
        }
        return plusStat;
    }

    /**
     * Returns a zero-filled array of 25, shorter than totalStatNum.
     */
    public static float[] getCharacterStatusPlusForUI(int cht) {
        return new float[25];
    }

    public static float[] getTotalStatusForBattle(int cht, long uID) {
        return getCharacterStatusPlusForBattle(cht, uID);
    }

    /**
     * Type 0 uses the owned troop's status when uID is -1 or above, otherwise NPC status. Type 2
     * always uses NPC status. Any other type returns null.
     */
    public static float[] getTotalStatusForBattle(int cht, int level, int type, long uID, int grade) {
        float[] stat = null;
        if (type == 0) {
            stat = uID > -1 ? getTotalStatusForBattle(cht, uID) : getNpcStatus(cht, level, grade);
        } else if (type == 2) {
            stat = getNpcStatus(cht, level, grade);
        }
        return stat;
    }

    public static float[] getTotalStatusForBattleNewArenaNPC(int cht, int level, int grade, int reinforce) {
        return getNpcStatusNewArenaNPC(cht, level, grade, reinforce);
    }

    /**
     * info[0] is the job name and info[3] the value as text. Slots 1 and 2 are gear labels picked
     * by job flag, so a job outside the listed ones leaves them null.
     */
    public static String[] getChtInfoText(int cht, int value) {
        String[] info = new String[4];
        info[0] = getCharacterJobName(cht);
        if (getCharacterJobID(cht) == CHARACTER_JOB_NONE) {
            info[1] = "-";
            info[2] = "-";
        } else if (getCharacterJobID(cht) == CHARACTER_JOB_TANKER) {
            info[1] = TextStore.getGearInfo(30000, 2);
            info[2] = TextStore.getGearInfo(30000, 6);
        } else if (getCharacterJobID(cht) == CHARACTER_JOB_WARRIOR) {
            info[1] = TextStore.getGearInfo(30000, 2);
            info[2] = TextStore.getGearInfo(30000, 2);
        } else if (getCharacterJobID(cht) == CHARACTER_JOB_THIEF) {
            info[1] = TextStore.getGearInfo(30000, 3);
            info[2] = TextStore.getGearInfo(30000, 3);
        } else if (getCharacterJobID(cht) == CHARACTER_JOB_ARCHER) {
            info[1] = TextStore.getGearInfo(30000, 4);
            info[2] = TextStore.getGearInfo(30000, 7);
        } else if (getCharacterJobID(cht) == CHARACTER_JOB_MAGE || getCharacterJobID(cht) == CHARACTER_JOB_HEALER) {
            info[1] = TextStore.getGearInfo(30000, 5);
            info[2] = TextStore.getGearInfo(30000, 10);
        }
        info[3] = String.valueOf(value);
        return info;
    }

    /**
     * The NPC grade is the table grade plus a level bonus, capped at 6, unless npcDefaultGrade is
     * given. Reinforce always comes from level, and type 10 adds matched weapons. Table grade 2 at
     * level 35 gives grade 5 and reinforce 2.
     */
    public static float[] getNpcStatus(int id, int npcLevel, int npcDefaultGrade) {
        int grade = ChtDataManager.getCharacterGrade(id);
        grade += ChtDataManager.getNpcGrade(npcLevel);
        if (grade > 6) grade = 6;

        if (npcDefaultGrade == -1) {
            return ChtDataManager.getNPCCharacterStatusForBattle(id, npcLevel, grade, ChtDataManager.getNpcReinforce(npcLevel), 10);
        } else {
            return ChtDataManager.getNPCCharacterStatusForBattle(id, npcLevel, npcDefaultGrade, ChtDataManager.getNpcReinforce(npcLevel), 10);
        }
    }

    /**
     * The level parameter is used as the reinforce value, capped at 6. Type -1 adds no weapon
     * options.
     */
    public static float[] getNpcStatusNewArenaNPC(int id, int npcLevel, int grade, int level) {
        int npcGradeValue = level;
        if(npcGradeValue  > 6 ) npcGradeValue = 6;
        return ChtDataManager.getNPCCharacterStatusForBattle(id, npcLevel, grade, npcGradeValue, -1);
    }

    /**
     * Each reached threshold overwrites the result, so the highest one wins: level 45 gives 3 and
     * level 70 or more gives 6.
     */
    private static int getNpcReinforce(int npcLevel) {
        int npcReinforce = 0;
        if(npcLevel >= 15) npcReinforce = 1;
        if(npcLevel >= 30) npcReinforce = 2;
        if(npcLevel >= 40) npcReinforce = 3;
        if(npcLevel >= 50) npcReinforce = 4;
        if(npcLevel >= 60) npcReinforce = 5;
        if(npcLevel >= 70) npcReinforce = 6;
        return npcReinforce;
    }

    /**
     * The last step uses a strict comparison, so level 50 gives 4 and only 51 or more gives 5.
     */
    private static int getNpcGrade(int npcLevel) {
        int result = 0;
        if(npcLevel >= 15) result = 1;
        if(npcLevel >= 25) result = 2;
        if(npcLevel >= 33) result = 3;
        if(npcLevel >= 40) result = 4;
        if(npcLevel > 50) result = 5;
        return result;
    }

    /**
     * Skill level rises from 1 to 4 at levels 15, 30 and 45.
     */
    public static int getChtSkillLevelNPC(int id, int level) {
        int npcLevel = 1;
        if(level >= 15) npcLevel = 2;
        if(level >= 30) npcLevel = 3;
        if(level >= 45) npcLevel = 4;

        return npcLevel;
    }

    /**
     * Keeps only the slots whose weapon type matches the item and sets the rest to -1. An archer's
     * {2,7,8,9,10,11} with an item of type 7 becomes {-1,7,-1,-1,-1,-1}.
     */
    public static int[] getCharacterEquipList(int cht, Weapon2 item) {
        int[] original = getCharacterEquipList(cht);
        int[] list = new int[6];
        for (int i = 0; i < original.length; i++) {
            if (original[i] == item.weaponType) {
                list[i] = original[i];
            } else {
                list[i] = -1;
            }
        }
        return list;
    }

    /**
     * Slots 0 and 1 hold the weapon types allowed by the job flag, and slots 2 to 5 are fixed at 8
     * to 11. Jobs outside the listed flags, such as NONE or LEADER, get 0 in both weapon slots.
     */
    public static int[] getCharacterEquipList(int cht) {
        int[] list = new int[6];
        int job = getCharacterJobID(cht);
        if (job == ChtDataManager.CHARACTER_JOB_TANKER) {
            list[0] = 0;
            list[1] = 5;
        } else if (job == ChtDataManager.CHARACTER_JOB_WARRIOR) {
            list[0] = 0;
            list[1] = 0;
        } else if (job == ChtDataManager.CHARACTER_JOB_THIEF) {
            list[0] = 4;
            list[1] = 4;
        } else if (job == ChtDataManager.CHARACTER_JOB_ARCHER) {
            list[0] = 2;
            list[1] = 7;
        } else if (job == ChtDataManager.CHARACTER_JOB_MAGE || job == ChtDataManager.CHARACTER_JOB_HEALER) {
            list[0] = 3;
            list[1] = 6;
        } else {
            list[0] = 0;
            list[1] = 0;
        }
        list[2] = 8;
        list[3] = 9;
        list[4] = 10;
        list[5] = 11;

        return list;
    }

    /**
     * The name and description come from the L1 and L2 fields of the character's TextStore base
     * info.
     */
    public static String getCharacterName(int cht) {
        return TextStore.getCharBaseInfo(cht).L1;
    }

    public static String getCharacterDescription(int cht) {
        return TextStore.getCharBaseInfo(cht).L2;
    }

    /**
     * Raw codes 3 to 6 become the flags 4, 8, 16 and 32. Codes 1 and 2 already match TANKER and
     * WARRIOR, and any other code is returned unchanged.
     */
    public static int getCharacterJobID(int cht) {
        int job = getChtData(cht, 38) % 100;
        if (job == 3) {
            job = CHARACTER_JOB_THIEF;
        } else if (job == 4) {
            job = CHARACTER_JOB_ARCHER;
        } else if (job == 5) {
            job = CHARACTER_JOB_MAGE;
        } else if (job == 6) {
            job = CHARACTER_JOB_HEALER;
        }
        return job;
    }

    /**
     * Returns the raw code that indexes STAT_ADJUSTMENT_DATA: a wizard stays 5 here but is 16 from
     * getCharacterJobID.
     */
    public static int getCharacterJobIDForBattle(int cht) {
        return getChtData(cht, 38) % 100;
    }

    /**
     * NONE and TANKER share an icon, and a job flag with no case, such as LEADER, returns an empty
     * string.
     */
    public static String getCharacterJobIcon(int cht) {
        int job = getCharacterJobID(cht);
        String icon = "";
        switch (job) {
            case CHARACTER_JOB_NONE:
                icon = "icon_BattleType_Tanker";
                break;
            case CHARACTER_JOB_TANKER:
                icon = "icon_BattleType_Tanker";
                break;
            case CHARACTER_JOB_ARCHER:
                icon = "icon_BattleType_Arrow";
                break;
            case CHARACTER_JOB_MAGE:
                icon = "icon_BattleType_Magic";
                break;
            case CHARACTER_JOB_WARRIOR:
                icon = "icon_BattleType_Melee";
                break;
            case CHARACTER_JOB_HEALER:
                icon = "icon_BattleType_Healer";
                break;
            case CHARACTER_JOB_THIEF:
                icon = "icon_BattleType_Dagger";
                break;
        }
        return icon;
    }

    /**
     * Same flag switch as getCharacterJobIcon, choosing tab images, with NONE mapped to the
     * all-tab image.
     */
    public static String getCharacterJobIconBig(int cht) {
        int job = getCharacterJobID(cht);
        String icon = "";
        switch (job) {
            case CHARACTER_JOB_NONE:
                icon = "tab_all_selected";
                break;
            case CHARACTER_JOB_TANKER:
                icon = "tab_tanker_selected";
                break;
            case CHARACTER_JOB_ARCHER:
                icon = "tab_archer_selected";
                break;
            case CHARACTER_JOB_MAGE:
                icon = "tab_mage_selected";
                break;
            case CHARACTER_JOB_WARRIOR:
                icon = "tab_warrior_selected";
                break;
            case CHARACTER_JOB_HEALER:
                icon = "tab_healer_selected";
                break;
            case CHARACTER_JOB_THIEF:
                icon = "tab_thief_selected";
                break;
        }
        return icon;
    }

    /**
     * The text key is the raw job code from column 38.
     */
    public static String getCharacterJobName(int cht) {
        int job = getChtData(cht, 38) % 100;
        return TextStore.getStatusInfo(20000, job);
    }

    /**
     * -1 returns a word from TextStore and NONE returns "All". Flags 1 to 32 map to text indices 1
     * to 6, and any other value returns an empty string.
     */
    public static String getCharacterJobNameByJobID(int jobID) {
        String job = "";
        if (jobID == -1) {
            job = TextStore.getWord(10006);
        } else if (jobID == CHARACTER_JOB_NONE) {
            job = "All";
        } else if (jobID == CHARACTER_JOB_TANKER) {
            job = TextStore.getStatusInfo(20000, 1, false);
        } else if (jobID == CHARACTER_JOB_WARRIOR) {
            job = TextStore.getStatusInfo(20000, 2, false);
        } else if (jobID == CHARACTER_JOB_THIEF) {
            job = TextStore.getStatusInfo(20000, 3, false);
        } else if (jobID == CHARACTER_JOB_ARCHER) {
            job = TextStore.getStatusInfo(20000, 4, false);
        } else if (jobID == CHARACTER_JOB_MAGE) {
            job = TextStore.getStatusInfo(20000, 5, false);
        } else if (jobID == CHARACTER_JOB_HEALER) {
            job = TextStore.getStatusInfo(20000, 6, false);
        }

        return job;
    }

    /**
     * Text indices are shifted against class ids: class 1 uses index 7, classes 2 to 7 use 1 to 6,
     * and any other class uses 8.
     */
    public static String getCharacterClassName(int classID) {
        if (classID == CHT_CLASS_TANKER) {
            return TextStore.getStatusInfo(20000, 7, false);
        } else if (classID == CHT_CLASS_WARRIOR) {
            return TextStore.getStatusInfo(20000, 1, false);
        } else if (classID == CHT_CLASS_ASSASSIN) {
            return TextStore.getStatusInfo(20000, 2, false);
        } else if (classID == CHT_CLASS_ARCHER) {
            return TextStore.getStatusInfo(20000, 3, false);
        } else if (classID == CHT_CLASS_WIZARD) {
            return TextStore.getStatusInfo(20000, 4, false);
        } else if (classID == CHT_CLASS_HEALER) {
            return TextStore.getStatusInfo(20000, 5, false);
        } else if (classID == 7) {
            return TextStore.getStatusInfo(20000, 6, false);
        }
        return TextStore.getStatusInfo(20000, 8, false);
    }

    /**
     * Grades fall into tiers 1-3, 4-6 and 7-9, and an upgrade is allowed only while the target
     * stays in the current tier. From grade 2 a gap of 1 is allowed; from grade 3 a gap of 1
     * reaches 4 and is refused.
     */
    public static boolean isUpgradePossible(int cht, int gapGrade) {
        boolean possible = true;
        int fromGrade = getCharacterGrade(cht);
        int toGrade = fromGrade + gapGrade;

        if (fromGrade <= 3) {
            if (toGrade <= 3) {
                possible = true;
            } else if (toGrade >= 4) {
                possible = false;
            }
        } else if (fromGrade <= 6) {
            if (toGrade <= 6) {
                possible = true;
            } else if (toGrade >= 7) {
                possible = false;
            }
        } else {
            if (toGrade <= 9) {
                possible = true;
            } else if (toGrade >= 10) {
                possible = false;
            }
        }

        return possible;
    }


    /**
     * Indexed by current grade 0 to 5, so grade 2 needs 120 soul stones.
     */
    public static final int[] NEED_SOUL_STONE = { 20, 60, 120, 200, 300, 500 };

    /**
     * Negative grades are raised to 0, and a grade above 5 throws.
     */
    public static int getNeedSoulStone(int nowGrade) {
        if(nowGrade < 0) nowGrade = 0;
        return NEED_SOUL_STONE[nowGrade];
    }

    public static int getNeedExp(int nowLevel) {
        return StaticTables.charLevelupCost.getNeedExp(nowLevel);
    }

    /**
     * Returns 70% of the stones for the table grade, truncated: grade 2 gives 120 * 0.7 = 84.
     */
    public static int getAlreadyCharacterSoulStone(int cht) {
        return (int) (getNeedSoulStone(getCharacterGrade(cht)) * iReturnSoulStone);
    }

    // 스킬 업그레이드 가격.
    // 0부터 계산. 즉 0을 전달시 1의 가격을 반환하고 4를 전달시 5의 가격을 반환함.
    public static int getSkillUpPrice(int nowLevel) {
        // A missing cost row returns 0 gold.
        SKILL_LEVELUP_COST.SkillLevelUpCost info = StaticTables.skillLevelupCost.get(nowLevel + 1);
        if(info != null) {
            return info.ConsumedGold;
        }
        return 0;
    }

    static int[] iSkillPrice = {   69,  104,  167,  284,  512,  973,    0 };

    /**
     * grade is one-based here: grade 3 reads 120 and gives 60. Grade 0 throws.
     */
    public static int getSoulStoneReleaseCount(int grade) {
        return (int) (NEED_SOUL_STONE[grade - 1] * iReleaseSoulStone);
    }

    // 0일경우 타워.
    // 1일경우 미니언.
    // 2일경우 영웅.
    public static int getSummonPrice(int type, int grade) {
        // Type 3 is priced like type 2 using the troop cost, and type 5 uses the tank cost. A
        // missing row or any other type gives 0.
        int price = 0;

        CHAR_SUMMONS_COST.CharSummonsCost info = StaticTables.charSummonsCost.get(grade);
        if(info != null) {
            if(type == 2) {
                price = info.ConsumedGoldForTroop;
            } else if(type == 3) {
                price = info.ConsumedGoldForTroop;
            } else if(type == 1) {
                price = info.ConsumedGoldForMinion;
            } else if(type == 0) {
                price = info.ConsumedGoldForTower;
            } else if(type == 5) {
                price = info.ConsumedGoldForTank;
            }
        }
        return price;
    }

    /**
     * A missing cost row returns 0 soul stones.
     */
    public static int getSummonNeedSoulstoneCount(int grade) {
        CHAR_SUMMONS_COST.CharSummonsCost info = StaticTables.charSummonsCost.get(grade);
        if(info != null) {
            return info.ConsumedSoulStoneCount;
        }
        return 0;
    }

    // 0일경우 영웅.
    // 1일경우 미니언.
    // 2일경우 타워.
    // 3일경우 탱크.
    public static int getEnchantPrice(int type, int grade, int nowLv) {
        // The cost row is keyed by grade and the next level, so nowLv 0 prices level 1. A missing
        // row or an unlisted type gives 0.
        int price = 0;
        CHAR_ENCHANT_LEVELUP_COST.CharEnchantLevelupCost info = StaticTables.charEnchantLevelupCost.get(grade, nowLv + 1);
        if(info != null) {
            if(type == 0) {
                price = info.ConsumedGoldForTroop;
            } else if(type == 1) {
                price = info.ConsumedGoldForMinion;
            } else if(type == 2) {
                price = info.ConsumedGoldForTower;
            } else if(type == 3) {
                price = info.ConsumedGoldForTank;
            }
        }

        return price;
    }

    /**
     * The row is dereferenced without a null check, so the grade must have a grow-cost entry.
     */
    public static int getGrowPrice(int grade) {
        return StaticTables.charGradeLevelupCost.get(grade).ConsumedGold;
    }

    /**
     * Returns the grow cost for grade max_grade-1, which is 5.
     */
    public static int getAwakePrice() {
        return getGrowPrice(ChtDataManager.max_grade-1);
    }

    /**
     * 최대 레벨 체크.
     * @param cht 영웅 번호
     * @param level 대상 영웅 레벨
     * @return true일경우 최대가 아님. false일경우 최대레벨임.
     */
    public static boolean checkTroopLevel(int cht, int level) {
        // The comparison is strict, so a level equal to the table's maximum counts as maxed.
        return level < StaticTables.charDetailInfo.getMaxLevel(cht);
    }

}
