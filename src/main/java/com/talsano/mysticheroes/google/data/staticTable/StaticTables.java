/*
 * Loads the game's static data tables from JSON files into public static fields, which the rest of
 * the code reads as shared global state, and offers a few lookups over them. Init must run before
 * any field or weapon helper is used, because every table field starts null and the weapon helpers
 * dereference equipmentItemInfo directly. A single Gson instance parses each file. Some files are
 * read through MCrypto.decryptFile and the rest as plain text via FileUtils.resolveFile, and a few
 * tables get a post-load call such as sort or settingData. The bad-word list loads separately and
 * lazily through loadBadChattingWordList.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import com.aw.dataManager.MCrypto;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.data.WorldTimeInfo;
import com.talsano.mysticheroes.google.data.battleData.ArenaCalculateInfo;
import com.talsano.mysticheroes.google.data.battleData.DailyDungeonBattleCostInfo;
import com.talsano.mysticheroes.google.data.battleData.WorldBossCalculateInfo;
import com.talsano.mysticheroes.google.data.text.EquipItemText;
import com.talsano.mysticheroes.google.data.text.PopupText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.ConfigDataDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StaticTables {

    public static ConfigDataDto configData;
    /**
     * Each field from here through popupText is assigned by Init and stays null until Init runs;
     * calling Init again replaces all of them with freshly parsed objects.
     */
    public static Gem_Info gemInfo;
    public static SkillCard_Info skillcardInfo;
    public static ITEM_SET itemSet;
    public static EQUIPMENT_ITEM_INFO equipmentItemInfo;
    public static GUILD_SKILL_INFO guildSkillInfo;
    public static CONSUMED_ITEM_INFO consumedItemInfo;
    public static ITEM_ENCHANT_LEVELUP_COST itemEnchantLevelupCost;
    public static ITEM_ENCHANT_POINT_PER_GRADE_LEVEL itemEnchantPointPerGradeLevel;
    public static ITEM_GRADE_LEVELUP_COST itemGradeLevelupCost;
    public static ITEM_OPTION itemOption;
    public static ITEM_UN_EQUIPMENT_COST itemUnequipmentCost;
    public static ITEM_OPTION_ABILITY itemOptionAbility;
    public static COMPOSITION_COST compositionCost;
    public static PACKAGE_ITEM_INFO packageItemInfo;
    public static SKILL_LEVELUP_COST skillLevelupCost;
    public static ACHIEVEMENT_REWARD_INFO achievementRewardInfo;
    public static GUIDE_REWARD guideReward;
    public static ITEM_SHOP_INFO itemShopInfo;
    public static CHAR_LEVELUP_COST charLevelupCost;
    public static CHAR_ENCHANT_LEVELUP_COST charEnchantLevelupCost;
    public static CHAR_GRADE_LEVELUP_COST charGradeLevelupCost;
    public static CHAR_SUMMONS_COST charSummonsCost;
    public static USER_LEVEL_REWARD_INFO userLevelRewardInfo;
    public static USER_LEVELUP_COST userLevelupCost;
    public static ATTENDANCE_REWARD_INFO attendanceRewardInfo;
    public static SPECIAL_ATTENDANCE_REWARD_INFO specialAttendanceRewardInfo;
    public static MAIL_CONTENT_INFO mailContentInfo;
    public static CHAR_BASE_INFO charBaseInfo;
    public static CASH_SHOP_INFO cashShopInfo;
    public static CHAR_SKILL_INFO charSkillInfo ;
    public static CHAR_SKILLVALUE_INFO charSkillValueInfo ;
    public static SOUL_STONE_SELL_PROFIT soulStoneSellProfit;
    public static PARCEL_ITEM_INFO parcelItemInfo;
    public static GUILD_EXP_COST guildExpCost;
    public static GUILD_LEVEL_COST guildLevelCost;
    public static GUILD_GRADE_LEVEL_COST guildGradeLevelCost;
    public static GUILD_EVENT_INFO guildEventInfo;
    public static GARDEN_SEED_INFO gardenSeedInfo;
    public static GARDEN_SEED_SHOP_INFO gardenSeedShopInfo;
    public static GARDEN_FLOWER_POT_INFO gardenFlowerPotInfo;
    public static GARDEN_PET_INFO gardenPetInfo;
    public static GARDEN_PET_GRADE_INFO gardenPetGradeInfo;
    public static WorldBossCalculateInfo worldBossTimeInfo;
    public static DailyDungeonBattleCostInfo dailyORSprcialInfo;
    public static ArenaCalculateInfo arenaTimeInfo;
    public static WorldTimeInfo contentsTimeInfo;
    public static ROULETTE_REWARD_INFO rouletteRewardInfo;
    public static EVENT_ATTENDANCE_REWARD_INFO eventAttendanceRewardInfo;
    public static FIVE_GRADE_CHAR_SUMMONS_COST fiveGradeCharSummonsCost;
    public static CHAR_DETAIL_INFO charDetailInfo;
    public static MasteryTable masteryTable;

    public static Recommend_Product recommendProduct;
    public static EquipItemText equipItemText;
    public static PopupText popupText;
    //나쁜말 필터링
    public static List<String> BadChattingWordList;
    /**
     * Guards loadBadChattingWordList so the word file is parsed once per process; it is set only
     * after the list is built and the two extra tokens are appended.
     */
    static boolean isLoadedBadChattingWord = false;

    public static void getCharBaseInfo(){

    }

    /**
     * Parses all tables in a fixed order. An exception from any read or parse stops the method, so
     * fields after the failing one keep their earlier values (null on a first run) while the
     * fields before it are already replaced.
     */
    public static void Init(){
        // One Gson instance is reused for every table; each call maps the JSON text onto the
        // target class's fields by name.
        Gson gson = new Gson();

        // This first group is read with MCrypto.decryptFile from data/rData/tables, while the
        // tables from consumedItemInfo onward are read as plain strings from data/ through
        // FileUtils.resolveFile. Moving a file between the two groups means changing which reader
        // is used.
        gemInfo = gson.fromJson(MCrypto.decryptFile("data/rData/tables/CR_Gem_Info.json"), Gem_Info.class);
        skillcardInfo = gson.fromJson(MCrypto.decryptFile("data/rData/tables/CR_SkillCard_Info.json"), SkillCard_Info.class);
        itemSet = gson.fromJson(MCrypto.decryptFile("data/rData/tables/UT_V2_STATIC_ITEM_SET.json"), ITEM_SET.class);
        equipmentItemInfo = gson.fromJson(MCrypto.decryptFile("data/rData/tables/UT_V2_STATIC_EQUIPMENT_ITEM_INFO.json"), EQUIPMENT_ITEM_INFO.class);
        masteryTable = gson.fromJson(MCrypto.decryptFile("data/rData/tables/MasteryTable.json"), MasteryTable.class);

        guildSkillInfo = gson.fromJson(MCrypto.decryptFile("data/rData/tables/UT_V2_STATIC_GUILD_SKILL_INFO.json"), GUILD_SKILL_INFO.class);

        consumedItemInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CONSUMED_ITEM_INFO.json").readString(), CONSUMED_ITEM_INFO.class);

        itemEnchantLevelupCost= gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_ENCHANT_LEVELUP_COST.json").readString(),
                ITEM_ENCHANT_LEVELUP_COST.class);

        itemEnchantLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_ENCHANT_LEVELUP_COST.json").readString(),
                ITEM_ENCHANT_LEVELUP_COST.class);

        itemEnchantPointPerGradeLevel = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_ENCHANT_POINT_PER_GRADE_LEVEL.json").readString(),
                ITEM_ENCHANT_POINT_PER_GRADE_LEVEL.class);

        itemGradeLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_GRADE_LEVELUP_COST.json").readString(),
                ITEM_GRADE_LEVELUP_COST.class);

        itemOption = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_OPTION.json").readString(),
                ITEM_OPTION.class);

        itemUnequipmentCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_UN_EQUIPMENT_COST.json").readString(),
                ITEM_UN_EQUIPMENT_COST.class);

        itemOptionAbility = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_OPTION_ABILITY.json").readString(),
                ITEM_OPTION_ABILITY.class);

        compositionCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_COMPOSITION_COST.json").readString(),
                COMPOSITION_COST.class);

        packageItemInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_PACKAGE_ITEM_INFO_R2.json").readString(),
                PACKAGE_ITEM_INFO.class);

        skillLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_SKILL_LEVELUP_COST.json").readString(),
                SKILL_LEVELUP_COST.class);

        achievementRewardInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ACHIEVEMENT_REWARD_INFO.json").readString(),
                ACHIEVEMENT_REWARD_INFO.class);

        guideReward = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GUIDE_REWARD_INFO.json").readString(),
                GUIDE_REWARD.class);

        itemShopInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ITEM_SHOP_INFO.json").readString(),
                ITEM_SHOP_INFO.class);

        // Sorting runs right after parsing so that later lookups see ordered rows. If parsing
        // produced null, this call throws NullPointerException and Init stops before the remaining
        // tables load.
        itemShopInfo.sort();

        charLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CHAR_LEVELUP_COST.json").readString(),
                CHAR_LEVELUP_COST.class);

        charEnchantLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CHAR_ENCHANT_LEVELUP_COST.json").readString(),
                CHAR_ENCHANT_LEVELUP_COST.class);

        charGradeLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CHAR_GRADE_LEVELUP_COST.json").readString(),
                CHAR_GRADE_LEVELUP_COST.class);

        charSummonsCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CHAR_SUMMONS_COST.json").readString(),
                CHAR_SUMMONS_COST.class);

        userLevelRewardInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_USER_LEVEL_REWARD_INFO.json").readString(),
                USER_LEVEL_REWARD_INFO.class);

        userLevelupCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_USER_LEVELUP_COST.json").readString(),
                USER_LEVELUP_COST.class);

        attendanceRewardInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_ATTENDANCE_REWARD_INFO.json").readString(),
                ATTENDANCE_REWARD_INFO.class);

        specialAttendanceRewardInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_SPECIAL_ATTENDANCE_REWARD_INFO.json").readString(),
                SPECIAL_ATTENDANCE_REWARD_INFO.class);

        mailContentInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_MAIL_CONTENT_INFO.json").readString(),
                MAIL_CONTENT_INFO.class);

        charBaseInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CHAR_BASE_INFO.json").readString(),
                CHAR_BASE_INFO.class);

        cashShopInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CASH_SHOP_INFO_R2.json").readString(),
                CASH_SHOP_INFO.class);

        charSkillInfo = gson.fromJson(FileUtils.resolveFile("data/" + "CHAR_SKILL_INFO.json").readString(),
                CHAR_SKILL_INFO.class);

        charSkillValueInfo = gson.fromJson(FileUtils.resolveFile("data/" + "CHAR_SKILLVALUE_INFO.json").readString(),
                CHAR_SKILLVALUE_INFO.class);

        soulStoneSellProfit = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_SOUL_STONE_SELL_PROFIT.json").readString(),
                SOUL_STONE_SELL_PROFIT.class);

        parcelItemInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_PARCEL_ITEM_INFO.json").readString(),
                PARCEL_ITEM_INFO.class);

        guildExpCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GUILD_EXP_COST.json").readString(),
                GUILD_EXP_COST.class);

        guildLevelCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GUILD_LEVEL_COST.json").readString(),
                GUILD_LEVEL_COST.class);

        guildGradeLevelCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GUILD_GRADE_LEVEL_COST.json").readString(),
                GUILD_GRADE_LEVEL_COST.class);

        guildEventInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GUILD_EVENT_INFO.json").readString(),
                GUILD_EVENT_INFO.class);

        gardenSeedInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GARDEN_SEED_INFO.json").readString(),
                GARDEN_SEED_INFO.class);

        // Same post-parse sort as itemShopInfo; both garden seed tables are ordered before
        // anything else reads them.
        gardenSeedInfo.sort();

        gardenSeedShopInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GARDEN_SEED_SHOP_INFO.json").readString(),
                GARDEN_SEED_SHOP_INFO.class);

        gardenSeedShopInfo.sort();

        gardenFlowerPotInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GARDEN_FLOWER_POT_INFO.json").readString(),
                GARDEN_FLOWER_POT_INFO.class);

        gardenPetInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GARDEN_PET_INFO.json").readString(),
                GARDEN_PET_INFO.class);

        gardenPetGradeInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_GARDEN_PET_GRADE_INFO.json").readString(),
                GARDEN_PET_GRADE_INFO.class);

        charDetailInfo = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_CHAR_DETAIL_INFO.json").readString(),
                CHAR_DETAIL_INFO.class);

        recommendProduct = gson.fromJson(FileUtils.resolveFile("data/" + "CR_Recommend_Product.json").readString(),
                Recommend_Product.class);

        // settingData is called once on each newly parsed Recommend_Product, right after parsing,
        // so its effect applies to the object now held in recommendProduct.
        recommendProduct.settingData();

        // Text resources live under data/text/ and are parsed the same way as the tables.
        equipItemText = gson.fromJson(FileUtils.resolveFile("data/" + "text/equip_item_text.json").readString(), EquipItemText.class);

        popupText = gson.fromJson(FileUtils.resolveFile("data/" + "text/popup.json").readString(), PopupText.class);

        // These entrance and time tables use full path literals and parse into classes from the
        // battleData and data packages rather than this package.
        arenaTimeInfo = gson.fromJson(FileUtils.resolveFile("data/CR_Arena_Entrance_Info.json").readString(), ArenaCalculateInfo.class);

        worldBossTimeInfo = gson.fromJson(FileUtils.resolveFile("data/CR_WorldBoss_Entrance_Info.json").readString(), WorldBossCalculateInfo.class);

        dailyORSprcialInfo = gson.fromJson(FileUtils.resolveFile("data/UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO.json").readString(),DailyDungeonBattleCostInfo.class);

        contentsTimeInfo = gson.fromJson(FileUtils.resolveFile("data/CR_World_Time_Info.json").readString(),WorldTimeInfo.class);

        rouletteRewardInfo = gson.fromJson(FileUtils.resolveFile("data/UT_V2_STATIC_ROULETTE_REWARD_INFO.json").readString(),ROULETTE_REWARD_INFO.class);

        eventAttendanceRewardInfo = gson.fromJson(FileUtils.resolveFile("data/UT_V2_STATIC_EVENT_ATTENDANCE_REWARD_INFO.json").readString(),
                EVENT_ATTENDANCE_REWARD_INFO.class);

        fiveGradeCharSummonsCost = gson.fromJson(FileUtils.resolveFile("data/" + "UT_V2_STATIC_5_GRADE_CHAR_SUMMONS_COST.json").readString(),
                FIVE_GRADE_CHAR_SUMMONS_COST.class);
    }

    /**
     * Returns -1 when equipmentItemInfo has no weapon for itemID, otherwise whatever getWeaponData
     * returns for that index, so a stored value of -1 cannot be told apart from a missing item.
     * Throws NullPointerException if Init has not run.
     */
    public static int getWeaponData(int itemID, int dataIndex) {
        // The row is used only as an existence check; the value itself is fetched again by itemID
        // through getWeaponData.
        EQUIPMENT_ITEM_INFO.EquipmentItemInfo ws = equipmentItemInfo.getWeapon(itemID);
        if (ws != null)
            return equipmentItemInfo.getWeaponData(itemID, dataIndex);
        else
            return -1;
    }

    /**
     * String counterpart of getWeaponData: a missing itemID yields an empty string instead of -1,
     * so it looks the same as an empty stored string.
     */
    public static String getWeaponStringData(int itemID, int dataIndex) {
        EQUIPMENT_ITEM_INFO.EquipmentItemInfo ws = equipmentItemInfo.getWeapon(itemID);
        if (ws != null)
            return equipmentItemInfo.getWeaponStringData(itemID, dataIndex);
        else
            return "";
    }

    /**
     * Builds a new list holding the ItemCode of every row from getRows, in that order and keeping
     * duplicates; changing the returned list does not touch the table.
     */
    public static ArrayList<Integer> getWeaponIDs() {
        ArrayList<Integer> weaponIDs = new ArrayList<Integer>();
        for (EQUIPMENT_ITEM_INFO.EquipmentItemInfo ws : equipmentItemInfo.getRows()) {
            weaponIDs.add(ws.ItemCode);
        }

        return weaponIDs;
    }


    /**
     * Maps a base-ability type from 1 to 5 onto a fixed text index in TextStore group 32000; for
     * example, type 3 reads getGearInfo(32000, 12). Any other type, including 0 or negatives,
     * returns an empty string without calling TextStore. The indexes are not in order, so adding a
     * type means choosing its index explicitly. Group 32000 is the same one geSetEffectName reads,
     * so these indexes share that id space.
     */
    public static String getStringWeaponBaseAbility(int type) {
        String result = "";

        if (type == 1)
            result = TextStore.getGearInfo(32000, 4);
        else if (type == 2)
            result = TextStore.getGearInfo(32000, 7);
        else if (type == 3)
            result = TextStore.getGearInfo(32000, 12);
        else if (type == 4)
            result = TextStore.getGearInfo(32000, 8);
        else if (type == 5)
            result = TextStore.getGearInfo(32000, 6);

        return result;
    }

    /**
     * Passes id straight to group 31000 with no range check; what an unknown id returns depends on
     * TextStore.getGearInfo.
     */
    public static String geOptionName(int id) {
        return TextStore.getGearInfo(31000, id);
    }

    /**
     * Same lookup as geOptionName but against group 32000, the group getStringWeaponBaseAbility
     * also uses.
     */
    public static String geSetEffectName(int id) {
        return TextStore.getGearInfo(32000, id);
    }

    /**
     * Loads the bad-word list on the first call only; later calls return at once. The flag is set
     * last, so if reading or parsing throws, it stays false and the next call tries again.
     */
    public static void loadBadChattingWordList() {
        if (!StaticTables.isLoadedBadChattingWord) {
            Gson gson = new Gson();
            Bad_Chatting_Word_INFO wordInfo = gson.fromJson(FileUtils.resolveFile("data/" + "CR_Bad_Chatting_Word_INFO.json").readString(),
                    Bad_Chatting_Word_INFO.class);
            // makeList must return a list that accepts add, because the two punctuation tokens are
            // appended to it directly.
            StaticTables.BadChattingWordList = wordInfo.makeList();
            // The colon and comma are added after the file's words, so the list holds them
            // alongside the loaded entries.
            StaticTables.BadChattingWordList.add(":");
            StaticTables.BadChattingWordList.add(",");

            StaticTables.isLoadedBadChattingWord = true;
        }
    }
}
