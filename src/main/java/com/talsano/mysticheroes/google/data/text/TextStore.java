/*
 * Loads localized text tables from JSON files named data/text/<name>_<languageCode>.json and
 * caches each one in a static field the first time it is requested. Each getter fills its own
 * field lazily, then asks TextTable for a row by one or two keys and returns either a string or
 * the row itself. A missing row comes back as the table's placeholder, whose strings read "empty".
 * Because languageCode chooses the file set, it must be set before any table loads. changeWord
 * swaps the code and saves it to the user info file. It then empties and drops every cached table
 * along with other classes' static text caches, and finally triggers reloads so later calls read
 * the new language.
 */
package com.talsano.mysticheroes.google.data.text;

import com.aw.mTutorial.GuideTutorialManager;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageTable;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.LoadingTip;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.effects.ActiveSkillText;
import com.talsano.mysticheroes.google.network.dto.PairIntString;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.google.gson.Gson;

public class TextStore {
    /**
     * Each cached table stays null until its getter first needs it, and changeWord clears it and
     * sets it back to null so the next call reloads it.
     */
    static TextTable intro = null;
    static TextTable WOAD_INFO = null;
    static TextTable STATUS_INFO = null;
    static TextTable GEAR_INFO = null;
    static TextTable MESSAGE_INFO = null;
    static TextTable tutorial = null;
    static TextTable flowerGardenSeed = null;
    static TextTable pet = null;

    static TextTable CHAR_BASE_INFO = null;
    static TextTable ACHIEVEMENT_REWARD_INFO = null;
    static TextTable PACKAGE_ITEM_INFO = null;
    static TextTable ITEM_SHOP_INFO = null;
    static TextTable CONSUMED_ITEM_INFO = null;
    static TextTable CASH_SHOP_INFO = null;
    static TextTable ATTENDANCE_REWARD_INFO = null;
    static TextTable MAIL_CONTENT_INFO = null;
    static TextTable EQUIPMENT_ITEM_INFO = null;
    static TextTable CHAR_SKILL_INFO = null;
    static TextTable GUIDE_REWARD_INFO = null;
    static TextTable GUILD_EVENT_INFO = null;
    static TextTable WORLD_INFO = null;

    /**
     * Guidebook rows are read by list position, so this field uses TextGuideTable instead of
     * TextTable.
     */
    static TextGuideTable GUIDE_BOOK_INFO = null;

    /**
     * Suffix of every text file name; changeWord also writes it to the user info file.
     */
    public static String languageCode = "ko"; // 기본 한국어
    static Gson gson = new Gson();

    /**
     * Keeps ko, in, zh-tw and ja exactly as given and maps everything else, for example "fr",
     * "en-US" or "KO", to "en" because the comparison is exact and case-sensitive. A null argument
     * throws NullPointerException. Tables that are already cached stay in the old language.
     */
    public static void setDefaultLanguagdCode(String defaultLanguagdCode) {
        if (defaultLanguagdCode.equals("ko")) {
            languageCode = defaultLanguagdCode;
        } else if (defaultLanguagdCode.equals("in")) {
            languageCode = defaultLanguagdCode;
        } else if (defaultLanguagdCode.equals("zh-tw")) {
            languageCode = defaultLanguagdCode;
        } else if (defaultLanguagdCode.equals("ja")) {
            languageCode = defaultLanguagdCode;
        } else {
            languageCode = "en";
        }
    }

    /**
     * Looks a row up by C1 alone; a missing index still yields "empty" through the placeholder's
     * L1.
     */
    public static String getWord(int index) {
        if (WOAD_INFO == null) WOAD_INFO = LoadTextTable("word");
        TextData textData = WOAD_INFO.getTextData(index);
        if (textData == null) return "empty";
        return textData.L1;
    }

    public static String getIntro(int index) {
        if (intro == null) {
            // Intro is read through FileUtils.internalFile and, unlike LoadTextTable, has no
            // fallback to the empty table when the file is absent.
            intro = LoadInternalTextTable("intro");
        }
        TextData textData = intro.getTextData(index);
        if (textData == null) return "empty";
        return textData.L1;
    }

    public static String getStatusInfo(int index, int subIndex) {
        // Reads L1 of the row that matches both keys.
        return getStatusInfo(index, subIndex, false);
    }

    public static String getTutorial(int index, int subIndex) {
        if (tutorial == null) tutorial = LoadTextTable("tutorial");
        // Tutorial rows must match both index (C1) and subIndex (C2).
        TextData textData = tutorial.getTextData(index, subIndex);
        if (textData == null) return "empty";
        return textData.L1;
    }

    /**
     * Finds the row by index alone, then picks L1, L2 or L3 for subIndex 1 to 3; any other
     * subIndex, such as 0 or 4, gives "empty".
     */
    public static String getSeedInfo(int index, int subIndex) {
        if (flowerGardenSeed == null) flowerGardenSeed = LoadTextTable("GARDEN_SEED_INFO");
        TextData textData = flowerGardenSeed.getTextData(index);
        if (textData == null) return "empty";

        switch (subIndex) {
            case 1:
                return textData.L1;
            case 2:
                return textData.L2;
            case 3:
                return textData.L3;
        }
        return "empty";
    }

    /**
     * subIndex 1 or 2 selects L1 or L2, and any other value gives "empty".
     */
    public static String getPetInfo(int index, int subIndex) {
        if (pet == null) pet = LoadTextTable("GARDEN_PET_INFO");
        TextData textData = pet.getTextData(index);
        if (textData == null) return "empty";

        switch (subIndex) {
            case 1:
                return textData.L1;
            case 2:
                return textData.L2;
        }
        return "empty";
    }

    //상태
    public static String getStatusInfo(int index, int subIndex, boolean useL2) {
        // useL2 picks the second string of the row that matches both keys; a miss gives "empty"
        // either way, since the placeholder fills all five strings.
        if (STATUS_INFO == null) STATUS_INFO = LoadTextTable("status");
        TextData textData = STATUS_INFO.getTextData(index, subIndex);
        if (textData == null) return "empty";
        return useL2 ? textData.L2 : textData.L1;
    }

    //장비
    public static String getGearInfo(int index, int subIndex) {
        if (GEAR_INFO == null) GEAR_INFO = LoadTextTable("gear");
        TextData textData = GEAR_INFO.getTextData(index, subIndex);
        if (textData == null) return "empty";
        return textData.L1;
    }

    //메시지
    public static String getMessageInfo(int index) {
        if (MESSAGE_INFO == null) MESSAGE_INFO = LoadTextTable("message");
        TextData textData = MESSAGE_INFO.getTextData(index);
        if (textData == null) return "empty";
        return textData.L1;
    }

    //길드 이벤트
    public static String getGuildEventInfo(int index) {
        if (GUILD_EVENT_INFO == null) GUILD_EVENT_INFO = LoadTextTable("GUILD_EVENT_INFO");
        TextData textData = GUILD_EVENT_INFO.getTextData(index);
        if (textData == null) return "empty";
        return textData.L1;
    }

    /// 육성정보
    public static TextData getCharBaseInfo(int index) {
        if (CHAR_BASE_INFO == null) CHAR_BASE_INFO = LoadTextTable("CHAR_BASE_INFO");
        return CHAR_BASE_INFO.getTextData(index);
    }

    /// 업적보상
    public static TextData getAchievementRewadInfo(int index, int subIndex) {
        // Achievement rows are matched on both index and subIndex.
        if (ACHIEVEMENT_REWARD_INFO == null) ACHIEVEMENT_REWARD_INFO = LoadTextTable("ACHIEVEMENT_REWARD_INFO");
        return ACHIEVEMENT_REWARD_INFO.getTextData(index, subIndex);
    }

    /// 패키지아이템
    public static TextData getPackageItemInfo(int index) {
        // The file name carries _R2, so the path read is PACKAGE_ITEM_INFO_R2_<code>.json.
        if (PACKAGE_ITEM_INFO == null) PACKAGE_ITEM_INFO = LoadTextTable("PACKAGE_ITEM_INFO_R2");
        return PACKAGE_ITEM_INFO.getTextData(index);
    }

    /// 아이템샵
    public static TextData getItemShopInfo(int index) {
        if (ITEM_SHOP_INFO == null) ITEM_SHOP_INFO = LoadTextTable("ITEM_SHOP_INFO");
        return ITEM_SHOP_INFO.getTextData(index);
    }

    /// 낱개소모아이템
    public static TextData getConsumedItemInfo(int index) {
        if (CONSUMED_ITEM_INFO == null) CONSUMED_ITEM_INFO = LoadTextTable("CONSUMED_ITEM_INFO");
        return CONSUMED_ITEM_INFO.getTextData(index);
    }

    ///캐쉬샵
    public static TextData getCashShopInfo(int index) {
        // Also reads an _R2 file name, CASH_SHOP_INFO_R2_<code>.json.
        if (CASH_SHOP_INFO == null) CASH_SHOP_INFO = LoadTextTable("CASH_SHOP_INFO_R2");
        return CASH_SHOP_INFO.getTextData(index);
    }

    /// 출석리워드
    public static TextData getAttendanceRewadInfo(int index) {
        if (ATTENDANCE_REWARD_INFO == null) ATTENDANCE_REWARD_INFO = LoadTextTable("ATTENDANCE_REWARD_INFO");
        return ATTENDANCE_REWARD_INFO.getTextData(index);
    }

    ///메일컨텐츠
    public static TextData getMailContentInfo(int index) {
        if (MAIL_CONTENT_INFO == null) MAIL_CONTENT_INFO = LoadTextTable("MAIL_CONTENT_INFO");
        return MAIL_CONTENT_INFO.getTextData(index);
    }

    /// 장비아이템
    public static TextData getEquipmentItemInfo(int index) {
        if (EQUIPMENT_ITEM_INFO == null) EQUIPMENT_ITEM_INFO = LoadTextTable("EQUIPMENT_ITEM_INFO");
        return EQUIPMENT_ITEM_INFO.getTextData(index);
    }

    /// 캐릭터스킬
    public static TextData getCharSkillInfo(int index) {
        if (CHAR_SKILL_INFO == null) CHAR_SKILL_INFO = LoadTextTable("CHAR_SKILL_INFO");
        return CHAR_SKILL_INFO.getTextData(index);
    }

    /// 가이드보상
    public static TextData getGuideRewardInfo(int index) {
        if (GUIDE_REWARD_INFO == null) GUIDE_REWARD_INFO = LoadTextTable("GUIDE_REWARD_INFO");
        return GUIDE_REWARD_INFO.getTextData(index);
    }

    /// 월드정보
    public static TextData getWorldInfo(int index) {
        if (WORLD_INFO == null) WORLD_INFO = LoadTextTable("WORLD_INFO");
        return WORLD_INFO.getTextData(index);
    }

    ///가이드북
    public static TextGuideTable getTextGuideInfo() {
        // Returns the whole table so callers can index it by position.
        if (GUIDE_BOOK_INFO == null) GUIDE_BOOK_INFO = LoadTextGuideTable("Guidebook");
        return GUIDE_BOOK_INFO;
    }

    private static TextGuideTable LoadTextGuideTable(String fileName) {
        // Unlike LoadTextTable, this loader does not check that the file exists before reading it.
        FileHandle file = FileUtils.resolveFile("data/text/" + fileName + "_" + languageCode + ".json");
        return gson.fromJson(file.readString(), TextGuideTable.class);
    }

    /**
     * Empties and drops only the cached guidebook, so the next getTextGuideInfo call rereads the
     * file while other tables stay cached.
     */
    public static void GuideTableClear() {
        if (GUIDE_BOOK_INFO != null) GUIDE_BOOK_INFO.clear();
        GUIDE_BOOK_INFO = null;
    }

    private static TextTable LoadInternalTextTable(String fileName) {
        FileHandle file = FileUtils.internalFile("data/text/" + fileName + "_" + languageCode + ".json");
        return gson.fromJson(file.readString(), TextTable.class);
    }

    /**
     * Shared fallback for missing files; it has no rows, so every lookup on it returns its
     * placeholder, and clearing it in changeWord just empties an already empty list.
     */
    static TextTable emptyTextTable = new TextTable();

    private static TextTable LoadTextTable(String fileName) {
        FileHandle file = FileUtils.resolveFile("data/text/" + fileName + "_" + languageCode + ".json");
        // A missing file yields the shared empty table, which is non-null, so the getter does not
        // retry the file until changeWord resets the field.
        return file.exists() ? gson.fromJson(file.readString(), TextTable.class) : emptyTextTable;
    }

    /**
     * Builds the same path the loaders use, for callers that read the file themselves; it does not
     * check that the file exists.
     */
    public static FileHandle getTextFileHandle(String fileName) {
        return FileUtils.resolveFile("data/text/" + fileName + "_" + languageCode + ".json");
    }

    /**
     * Falls back to "en" when the current code appears in the config's unsupported list, so
     * StaticTables.configData must be loaded first. Entries after a match are compared against
     * "en".
     */
    public static void setNotSupportLanguegeCode() {
        for (PairIntString pairIntString : StaticTables.configData.notSupportLanguegeCode) {
            if (languageCode.equals(pairIntString.value)) {
                languageCode = "en";
            }
        }
    }

    /**
     * Order matters here. The code is normalized before it is saved and before anything reloads,
     * and every cache is dropped before the reload calls at the end so they read the new language.
     * Unlike setDefaultLanguagdCode, this does not restrict codes to a fixed set; only the
     * config's unsupported list maps a code to "en".
     */
    public static void changeWord(String languegeCode) {
        languageCode = languegeCode;

        setNotSupportLanguegeCode();

        // Saves the normalized code, not the raw argument.
        UserInfoFile userInfoFile = UserData.getUserInfoFile();
        userInfoFile.languageCode = languageCode;
        UserData.saveUserInfoFile(userInfoFile);

        // Clearing before nulling empties the row list, which also affects any holder still
        // referencing the old table.
        if (intro != null) intro.clear();
        intro = null;
        if (WOAD_INFO != null) WOAD_INFO.clear();
        WOAD_INFO = null;
        if (STATUS_INFO != null) STATUS_INFO.clear();
        STATUS_INFO = null;
        if (MESSAGE_INFO != null) MESSAGE_INFO.clear();
        MESSAGE_INFO = null;
        if (GEAR_INFO != null) GEAR_INFO.clear();
        GEAR_INFO = null;
        if (tutorial != null) tutorial.clear();
        tutorial = null;
        if (flowerGardenSeed != null) flowerGardenSeed.clear();
        flowerGardenSeed = null;
        if (pet != null) pet.clear();
        pet = null;

        // Drops static text caches owned by other classes so none keeps text from the old
        // language.
        if (StageTable.stageMissionText != null)
            StageTable.stageMissionText = null;

        if (LoadingTip.loadingTipText != null)
            LoadingTip.loadingTipText = null;

        // arenaMessages is cleared only inside this check, so it is assumed to be non-null
        // whenever defeatMessages is.
        if (BattleResultScreen.defeatMessages != null) {
            BattleResultScreen.defeatMessages.clear();
            BattleResultScreen.defeatMessages = null;
            BattleResultScreen.arenaMessages.clear();
            BattleResultScreen.arenaMessages = null;
        }

        if (ActiveSkillText.activeSkillNames != null)
            ActiveSkillText.activeSkillNames = null;

        if (EndlessTowerScreen.trapDescriptions != null)
            EndlessTowerScreen.trapDescriptions = null;

        if (GameChtText.battleText != null)
            GameChtText.battleText = null;

        if (GameChtText.mapBattleSn != null) {
            GameChtText.mapBattleSn.clear();
            GameChtText.mapBattleSn = null;
        }

        if (GameChtText.defaultText != null)
            GameChtText.defaultText = null;

        if (CHAR_BASE_INFO != null)
            CHAR_BASE_INFO.clear();
        CHAR_BASE_INFO = null;
        if (ACHIEVEMENT_REWARD_INFO != null)
            ACHIEVEMENT_REWARD_INFO.clear();
        ACHIEVEMENT_REWARD_INFO = null;
        if (PACKAGE_ITEM_INFO != null)
            PACKAGE_ITEM_INFO.clear();
        PACKAGE_ITEM_INFO = null;
        if (ITEM_SHOP_INFO != null)
            ITEM_SHOP_INFO.clear();
        ITEM_SHOP_INFO = null;
        if (CONSUMED_ITEM_INFO != null)
            CONSUMED_ITEM_INFO.clear();
        CONSUMED_ITEM_INFO = null;
        if (CASH_SHOP_INFO != null)
            CASH_SHOP_INFO.clear();
        CASH_SHOP_INFO = null;
        if (ATTENDANCE_REWARD_INFO != null)
            ATTENDANCE_REWARD_INFO.clear();
        ATTENDANCE_REWARD_INFO = null;
        if (MAIL_CONTENT_INFO != null)
            MAIL_CONTENT_INFO.clear();
        MAIL_CONTENT_INFO = null;
        if (EQUIPMENT_ITEM_INFO != null)
            EQUIPMENT_ITEM_INFO.clear();
        EQUIPMENT_ITEM_INFO = null;
        if (CHAR_SKILL_INFO != null)
            CHAR_SKILL_INFO.clear();
        CHAR_SKILL_INFO = null;
        if (GUIDE_REWARD_INFO != null)
            GUIDE_REWARD_INFO.clear();
        GUIDE_REWARD_INFO = null;
        if (GUILD_EVENT_INFO != null)
            GUILD_EVENT_INFO.clear();
        GUILD_EVENT_INFO = null;
        if (WORLD_INFO != null)
            WORLD_INFO.clear();
        WORLD_INFO = null;

        if (GUIDE_BOOK_INFO != null) GUIDE_BOOK_INFO.clear();
        GUIDE_BOOK_INFO = null;

        // Requests a collection after the old tables are released; the JVM may ignore the request.
        System.gc();

        // The guide tutorial and the game assets are refreshed last, after every cache is gone, so
        // their reloads pick up the new languageCode.
        GuideTutorialManager.mGuideTutorialManager.languageReflash();
        MainGame.reloadGameAssets();
    }
}
