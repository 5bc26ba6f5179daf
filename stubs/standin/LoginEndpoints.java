// Stand-in for the platform server (server config, guest and normal login, world list and choice; Google
// and Apple sign-in and linking refuse, as no such sign-in exists here) and for the game server's answers
// from getUserInfo.do to flatRateInfo.do, the login chain of scene/LoginScene. A new guest starts as a
// new player: no hero (soul stones of the first three, which summon turns into heroes), first stage, forced tutorials 1-3 not done.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;
import java.util.UUID;

public class LoginEndpoints {
    /** A new account; the keys are those of the replies that carry each piece. */
    static final String NEW_ACCOUNT = """
        {"RecentWorldIndex": -1, "AttendanceRewardDate": "",
         "UserData": {"Level": 1, "Gold": 10000, "Crystal": 100, "Food": 100, "CurrentExp": 0, "SessionID": "",
           "UserIcon": 0, "SoulStoneGacha": 0, "FriendShipScore": 0, "HonorPoint": 0, "HeroPoint": 0, "HeartPoint": 0,
           "ArenaScore": 0, "WorldBossScore": 0, "StrongHoldScore": 0, "ArenaStreak": 0, "MonthlyPayTime": "",
           "CharInventorySize": 50, "SoulInventorySize": 100, "SeedInventorySize": 20, "ItemInventorySize": 100,
           "IsSpecialAttendanceReward": 0, "AttendanceIndex": 0},
         "CharList": [], "DeckCharList": [], "ItemList": [{"ISN": 1, "IC": 151, "IT": 0, "ICT": 120, "IGL": 3, "IE": 0, "ECSN": 0, "EP": 0},
           {"ISN": 2, "IC": 153, "IT": 0, "ICT": 120, "IGL": 3, "IE": 0, "ECSN": 0, "EP": 0},
           {"ISN": 3, "IC": 201, "IT": 0, "ICT": 120, "IGL": 3, "IE": 0, "ECSN": 0, "EP": 0}],
         "StageStatus": {"LastStageNo": 1, "LastDifficulty": 0, "CurrentStageNo": 1, "CurrentDifficulty": 0,
           "SpMissionTicketCount": 0, "ObtainedStarCount": 0, "SavedMinerCount": 0, "SavedFarmerCount": 0, "SavedPriestCount": 0},
         "TutorialData": {"TutorialMainNo": 1, "TutorialSubNo": 0, "TutorialRewardNo": 0},
         "TutorialList": [{"TutorialMainNo": 1, "TutorialSubNo": 0, "TutorialStatus": 0},
           {"TutorialMainNo": 2, "TutorialSubNo": 0, "TutorialStatus": 0}, {"TutorialMainNo": 3, "TutorialSubNo": 0, "TutorialStatus": 0},
           {"TutorialMainNo": 4, "TutorialSubNo": 0, "TutorialStatus": 0}],
         "GuideList": [], "GuildData": {"GuildSN": -1},
         "GardenStatusData": {"FlowerPotCount": 2, "PlantedFlowerPotCount": 0}, "GardenSeedList": [],
         "UsedGardenPetData": {"PetCode": 0, "PetLevel": 0, "IsOwner": 0, "IsUsed": 0, "CollectedCount": 0},
         "AchievementList": [], "DailyMissionList": [], "WeeklyMissionList": [], "EventList": [],
         "ShopCodeBuyStatusList": [], "FlatRateData": {"ShopCode": -1, "RemainedDayCount": -1, "IsReceived": -1},
         "EventAttendanceData": {"AttendanceIndex": -1, "IsTodayReward": -1},
         "RouletteData": {"RoulettePoint": 0, "RouletteTicketCount": 0}, "EventAttendanceDate": ""}
        """;

    static JsonObject newAccount(String uuid) {
        JsonObject acc = JsonParser.parseString(NEW_ACCOUNT).getAsJsonObject();
        int sn = StandIns.nextUserSN();
        acc.addProperty("UserUUID", uuid);
        acc.addProperty("UserSN", sn);
        acc.addProperty("FoodChargedAt", System.currentTimeMillis());
        acc.getAsJsonObject("UserData").addProperty("UserSN", sn);
        acc.getAsJsonObject("UserData").addProperty("NickName", "Guest" + sn);
        acc.getAsJsonObject("GardenStatusData").addProperty("XorKey", new Random().nextInt(1 << 30));
        StandIns.accounts().add(acc);
        System.out.println("[standin] new account " + sn + " " + uuid);
        return acc;
    }

    static JsonObject login(JsonObject acc) {
        JsonObject r = StandIns.copy(acc, new JsonObject(), "UserUUID", "UserSN");
        r.addProperty("IsGoogleLinked", acc.has("IsGoogleLinked") ? acc.get("IsGoogleLinked").getAsInt() : 0);
        return r;
    }

    /** World index (the list position, as SelectWorldScreen and LoginScene take it) and its WORLD_INFO row. */
    static JsonObject world(JsonObject acc, int index) {
        JsonObject w = new JsonObject();
        w.addProperty("GameServerUrl", StandIns.url());
        w.addProperty("CharServerUrl", "");
        w.addProperty("DbIndex", 1);
        w.addProperty("WorldIndex", index);
        w.addProperty("WorldName", "World " + (index + 1));
        w.addProperty("RibbonType", 0);
        w.addProperty("WorldStatus", 0);
        w.add("RecentWorldIndex", acc.get("RecentWorldIndex"));
        return w;
    }

    static JsonObject refuse(JsonObject acc, JsonObject req) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", "USER:9000");
        r.addProperty("ResultMessage", "Google/Apple sign-in is not available here.");
        return r;
    }

    static {
        StandIns.on("getServerConfig", (acc, req) -> {
            JsonObject app = new JsonObject();
            app.addProperty("AppVersion", req.has("AppVersion") ? req.get("AppVersion").getAsString() : "1.0.19");
            app.addProperty("LinkUrl", StandIns.url() + "/CLIENT_UPDATE_URL");
            app.addProperty("IsForceUpdate", -1);
            JsonObject cfg = new JsonObject();
            cfg.addProperty("MaxChatChannelCount", 10);
            cfg.addProperty("RollingRotationTimeSecond", 10);
            cfg.addProperty("RollingRequestTimeSecond", 60);
            cfg.addProperty("ServerTime", StandIns.now());
            JsonObject r = new JsonObject();
            r.add("AppVersionData", app);
            r.add("ServerConfigData", cfg);
            return r;
        });
        StandIns.on("guestLogin", (acc, req) -> login(newAccount(UUID.randomUUID().toString())));
        StandIns.on("normalLogin", (acc, req) -> {
            String uuid = req.get("UserUUID").getAsString();
            if (acc == null || !acc.get("UserUUID").getAsString().equals(uuid))
                acc = newAccount(uuid); // a client whose account this state file doesn't hold
            acc.getAsJsonObject("UserData").addProperty("SessionID", UUID.randomUUID().toString());
            JsonObject r = login(acc);
            r.add("userData", acc.get("UserData").deepCopy());
            return r;
        });
        StandIns.on("getWorldInfo", (acc, req) -> {
            JsonObject r = new JsonObject();
            JsonArray list = new JsonArray();
            for (int i = 0; i < 2; i++)
                list.add(world(acc, i));
            r.add("WorldList", list);
            return r;
        });
        StandIns.on("selectWorld", (acc, req) -> {
            acc.add("RecentWorldIndex", req.get("WorldIndex"));
            JsonObject chat = new JsonObject();
            chat.addProperty("ChatIndex", 0);
            chat.addProperty("ChatServerUrl", "127.0.0.1:" + StandIns.chatPort);
            JsonArray chats = new JsonArray();
            chats.add(chat);
            JsonObject r = new JsonObject();
            r.addProperty("DbIndex", 1);
            r.add("WorldData", world(acc, req.get("WorldIndex").getAsInt()));
            r.add("ChatUrlList", chats);
            return r;
        });
        for (String name : new String[] {"googleLogin", "googleLinkStep1", "googleLinkStep2", "googleWorldLink",
                "appleLogin", "appleLinkStep1", "appleLinkStep2", "appleWorldLink"})
            StandIns.on(name, LoginEndpoints::refuse);

        StandIns.on("getUserInfo", (acc, req) -> {
            acc.getAsJsonObject("UserData").addProperty("ServerTime", StandIns.now());
            return StandIns.copy(acc, new JsonObject(), "UserData", "CharList", "ItemList", "DeckCharList", "StageStatus",
                    "TutorialData", "UserUUID", "UserSN");
        });
        StandIns.pick("gardenInfo", "GardenStatusData", "GardenSeedList", "UsedGardenPetData");
        StandIns.pick("tutorialInfo", "TutorialList");
        StandIns.pick("getTankStatus", "TankStatusData"); // absent until a tank is set: the client reads none
        StandIns.pick("shopCodeBuyStatus", "ShopCodeBuyStatusList");
        StandIns.pick("flatRateInfo", "FlatRateData");
    }
}
