// Stand-in for the game server's progress answers: achievements and daily/weekly missions, event attendance
// (the rewards window), guide missions, the forced tutorial, garden and notices. The missions' goals and
// rewards are read from the game's own tables (Resource/data, the working directory is assets/).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProgressEndpoints {
    /** The reply list of each AchievementType (0 daily, 1 weekly, 2 achievement, 3 event). */
    static final String[] LISTS = {"DailyMissionList", "WeeklyMissionList", "AchievementList", "EventList"};

    static JsonArray table(String name) {
        try {
            return JsonParser.parseString(Files.readString(Path.of("Resource/data/UT_V2_STATIC_" + name + ".json")))
                    .getAsJsonObject().getAsJsonArray("rows");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static JsonObject row(JsonArray rows, String k1, int v1, String k2, int v2) {
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (r.get(k1).getAsInt() == v1 && (k2 == null || r.get(k2).getAsInt() == v2))
                return r;
        }
        return null;
    }

    static int num(JsonObject o, String k) {
        return o != null && o.has(k) ? o.get(k).getAsInt() : 0;
    }

    /** Garden times as GardenManager parses them. */
    static String gardenNow() {
        return gardenIn(0);
    }

    /** The time a garden timer ends, minutes from now (the seed table counts minutes). */
    static String gardenIn(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() + 60000L * minutes));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Money into the account by the tables' money type: 0 crystal, 1 gold, 2 food, 3 heart points. */
    static void give(JsonObject acc, int type, int count) {
        JsonObject user = acc.getAsJsonObject("UserData");
        String key = type == 0 ? "Crystal" : type == 1 ? "Gold" : type == 2 ? "Food" : type == 3 ? "HeartPoint" : null;
        if (key != null)
            user.addProperty(key, user.get(key).getAsInt() + count);
    }

    static JsonObject goods(JsonObject acc) {
        return StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Gold", "Crystal", "Food");
    }

    /** Mail attachment modes (SocialEndpoints.GOODS) of the tables' money types: 0 crystal, 1 gold, 2 food, 3 heart points. */
    static final int[] MAIL_MODES = {1, 2, 8, 3};

    /** A reward into the mailbox as a reward mail (MAIL_CONTENT_INFO 2, "Reward from %s"): money on the goods tab, an item
     *  (count > 0) on the items tab; Mail's claim pays it and shows it. */
    static void mailReward(JsonObject acc, String from, int type, int money, int itemType, int itemCode, int count) {
        JsonObject sender = new JsonObject();
        sender.addProperty("UserSN", 0);
        sender.addProperty("NickName", from);
        SocialEndpoints.mails(acc).add(count > 0 ? SocialEndpoints.mail(1, sender, 2, "", "", 7, 0, itemType, itemCode, count)
                : SocialEndpoints.mail(0, sender, 2, "", "", MAIL_MODES[type], money, 0, 0, 0));
    }

    /** An account's missions: level 1 of each code of the reward table it lacks, in its type's list. */
    static void seedAchievements(JsonObject acc) {
        for (JsonElement e : table("ACHIEVEMENT_REWARD_INFO")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "AchievementLevel") != 1 || achievement(acc, num(r, "AchievementCode"), num(r, "AchievementType")) != null)
                continue;
            JsonObject a = new JsonObject();
            a.addProperty("AC", num(r, "AchievementCode"));
            a.addProperty("AT", num(r, "AchievementType"));
            a.addProperty("AL", 1);
            a.addProperty("AV", 0);
            a.addProperty("ICR", 0);
            acc.getAsJsonArray(LISTS[num(r, "AchievementType")]).add(a);
        }
    }

    static JsonObject achievement(JsonObject acc, int code, int type) {
        for (JsonElement e : acc.getAsJsonArray(LISTS[type]))
            if (e.getAsJsonObject().get("AC").getAsInt() == code)
                return e.getAsJsonObject();
        return null;
    }

    static final int[] FIRST_CHARS = {151, 153, 201};

    /** A hero as CharDto keys, level 1, its skills at level 1; into the account's CharList. */
    static JsonObject newChar(JsonObject acc, int code, int grade) {
        long sn = 0;
        for (JsonElement e : acc.getAsJsonArray("CharList"))
            sn = Math.max(sn, e.getAsJsonObject().get("CSN").getAsLong());
        JsonObject c = JsonParser.parseString("{\"CL\": 1, \"CCE\": 0, \"CEL\": 0, \"SCCFESS4\": -1, \"SLFESS5\": 0,"
                + " \"SLFSS1\": 1, \"SLFSS2\": 1, \"SLFSS3\": 0, \"IASO\": 0}").getAsJsonObject();
        c.addProperty("CSN", sn + 1);
        c.addProperty("CC", code);
        c.addProperty("CGL", grade);
        acc.getAsJsonArray("CharList").add(c);
        return c;
    }

    /** Takes money of a table's money type; false (and nothing taken) when the account has too little. */
    static boolean pay(JsonObject acc, int type, int count) {
        JsonObject user = acc.getAsJsonObject("UserData");
        String key = type == 0 ? "Crystal" : type == 1 ? "Gold" : type == 3 ? "HeartPoint" : "Food";
        if (user.get(key).getAsInt() < count)
            return false;
        give(acc, type, -count);
        return true;
    }

    /** The seed planted in a pot, or null. */
    static JsonObject seedAt(JsonObject acc, int pot) {
        for (JsonElement e : acc.getAsJsonArray("GardenSeedList")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("IsPlanted").getAsInt() == 1 && s.get("FlowerPotIndex").getAsInt() == pot)
                return s;
        }
        return null;
    }

    static JsonObject seedInfo(JsonObject seed) {
        return row(table("GARDEN_SEED_INFO"), "SeedCode", seed.get("SeedCode").getAsInt(), null, 0);
    }

    /** A plant at phase 4: it lives LiveTimeFor4_Phase minutes and bears its next fruit in the given minutes. */
    static void grown(JsonObject seed, int minutes) {
        seed.addProperty("PlantedPhase", 4);
        seed.addProperty("PlantedDate", gardenIn(num(seedInfo(seed), "LiveTimeFor4_Phase")));
        seed.addProperty("ProductionDate", gardenIn(minutes));
    }

    static JsonObject seedReply(JsonObject acc, JsonObject seed) {
        JsonArray modified = new JsonArray();
        if (seed != null)
            modified.add(seed.deepCopy());
        JsonObject r = new JsonObject();
        r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
        r.add("ModifiedGardenSeedList", modified);
        return r;
    }

    /** Takes the pot's seed out of the garden (picked or thrown away). */
    static JsonObject emptyPot(JsonObject acc, JsonObject req) {
        JsonObject seed = seedAt(acc, req.get("FlowerPotIndex").getAsInt());
        JsonArray deleted = new JsonArray();
        if (seed != null) {
            acc.getAsJsonArray("GardenSeedList").remove(seed);
            JsonObject status = acc.getAsJsonObject("GardenStatusData");
            status.addProperty("PlantedFlowerPotCount", Math.max(0, status.get("PlantedFlowerPotCount").getAsInt() - 1));
            JsonObject d = new JsonObject();
            d.add("SeedSN", seed.get("SeedSN"));
            deleted.add(d);
        }
        JsonObject r = new JsonObject();
        r.add("DeletedGardenSeedList", deleted);
        return r;
    }

    /** Every pet of the table (the pet house lists them all), IsOwner 1 once bought. */
    static JsonArray pets(JsonObject acc) {
        if (!acc.has("GardenPetList") || acc.getAsJsonArray("GardenPetList").size() == 0) {
            JsonArray list = new JsonArray();
            for (JsonElement e : table("GARDEN_PET_INFO")) {
                JsonObject p = JsonParser.parseString("{\"PetLevel\": 1, \"IsOwner\": 0, \"IsUsed\": 0, \"CollectedCount\": 0}").getAsJsonObject();
                p.add("PetCode", e.getAsJsonObject().get("PetCode"));
                list.add(p);
            }
            acc.add("GardenPetList", list);
        }
        return acc.getAsJsonArray("GardenPetList");
    }

    static JsonObject pet(JsonObject acc, int code) {
        for (JsonElement e : pets(acc))
            if (e.getAsJsonObject().get("PetCode").getAsInt() == code)
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject petGrade(JsonObject info, int level) {
        for (JsonElement e : table("GARDEN_PET_GRADE_INFO")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "PetType") == num(info, "PetType") && num(g, "PetGradeLevel") == num(info, "PetGradeLevel") && num(g, "PetLevel") == level)
                return g;
        }
        return null;
    }

    static JsonObject petReply(JsonObject acc, String key, JsonObject pet) {
        JsonArray list = new JsonArray();
        list.add(pet.deepCopy());
        JsonObject r = new JsonObject();
        r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
        r.add(key, list);
        return r;
    }

    static JsonObject guide(JsonObject acc, int code) {
        for (JsonElement e : acc.getAsJsonArray("GuideList"))
            if (e.getAsJsonObject().get("GuideCode").getAsInt() == code)
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject attendance(JsonObject acc) {
        boolean taken = today().equals(acc.get("AttendanceRewardDate").getAsString());
        int days = num(acc, "AttendanceDays");
        JsonObject user = acc.getAsJsonObject("UserData");
        user.addProperty("AttendanceIndex", ((taken ? days - 1 : days) % 28 + 28) % 28);
        JsonObject a = StandIns.copy(user, new JsonObject(), "AttendanceIndex", "IsSpecialAttendanceReward");
        a.add("AttendanceRewardDate", acc.get("AttendanceRewardDate"));
        a.addProperty("IsTodayReward", taken ? 1 : 0);
        JsonObject r = new JsonObject();
        r.add("AttendanceData", a);
        r.add("GoodsData", goods(acc));
        return r;
    }

    /** An item as ItemDto keys (ISN serial, IC code, IT type, ICT count) for the account's ItemList. */
    static JsonObject item(JsonObject acc, int code, int type, int count) {
        long sn = 0;
        for (JsonElement e : acc.getAsJsonArray("ItemList"))
            sn = Math.max(sn, e.getAsJsonObject().get("ISN").getAsLong());
        JsonObject i = new JsonObject();
        i.addProperty("ISN", sn + 1);
        i.addProperty("IC", code);
        i.addProperty("IT", type);
        i.addProperty("ICT", count);
        return i;
    }

    static JsonObject fail(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("ResultMessage", message);
        return r;
    }

    /** The server's own list under key (hot-time buffs, rolling notices), made once from the seed. */
    static JsonArray serverList(String key, String seed) {
        if (!StandIns.state.has(key))
            StandIns.state.add(key, JsonParser.parseString(seed));
        return StandIns.state.getAsJsonArray(key);
    }

    static {
        // One hot time all day, +50 %; one notice that runs for a day from the first time it is asked for.
        StandIns.on("getEventHotTimeBuff_R2", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("HotTimeBuffList", serverList("HotTimeBuffList", "[{\"BuffSN\": 1, \"StartHour\": \"00\", \"StartMinute\": \"00\","
                    + " \"EndHour\": \"23\", \"EndMinute\": \"59\", \"BuffCode\": 1, \"BuffValue\": 50}]").deepCopy());
            return r;
        });
        StandIns.on("getRollingNotice", (acc, req) -> {
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L));
            JsonObject r = new JsonObject();
            r.add("RollingNoticeList", serverList("RollingNoticeList", "[{\"NoticeSN\": 1, \"StartTime\": \"" + StandIns.now()
                    + "\", \"EndTime\": \"" + end + "\", \"Message\": \"Hot time today: +50% all day!\"}]").deepCopy());
            return r;
        });
        StandIns.on("getAchievement", (acc, req) -> {
            seedAchievements(acc);
            return StandIns.copy(acc, new JsonObject(), LISTS);
        });
        StandIns.on("updateAchievement", (acc, req) -> {
            JsonArray modified = new JsonArray();
            for (JsonElement e : req.getAsJsonArray("AchievementList")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject a = achievement(acc, d.get("AchievementCode").getAsInt(), d.get("AchievementType").getAsInt());
                if (a == null)
                    continue;
                a.addProperty("AV", a.get("AV").getAsInt() + d.get("AchievementValue").getAsInt());
                JsonObject m = d.deepCopy();
                m.addProperty("AchievementValue", a.get("AV").getAsInt());
                modified.add(m);
            }
            JsonObject r = new JsonObject();
            r.add("ModifiedAchievementList", modified);
            return r;
        });
        StandIns.on("rewardAchievement", (acc, req) -> {
            int code = req.get("AchievementCode").getAsInt(), level = req.get("AchievementLevel").getAsInt();
            JsonObject a = achievement(acc, code, req.get("AchievementType").getAsInt());
            JsonArray rows = table("ACHIEVEMENT_REWARD_INFO");
            JsonObject info = row(rows, "AchievementCode", code, "AchievementLevel", level);
            if (a == null || info == null || a.get("AL").getAsInt() != level || a.get("ICR").getAsInt() > 0)
                return fail("ACHIEVEMENT:1", "No such mission to reward.");
            if (a.get("AV").getAsInt() < num(info, "AchievementMaxValue"))
                return fail("ACHIEVEMENT:2", "The mission is not complete.");
            mailReward(acc, "Mission", num(info, "RewardType"), num(info, "RewardMoney"), 0, 0, 0);
            JsonObject r = new JsonObject();
            if (row(rows, "AchievementCode", code, "AchievementLevel", level + 1) != null) {
                a.addProperty("AL", level + 1);
                r.addProperty("IsCompletedReward", 0);
            } else {
                a.addProperty("ICR", 1);
                r.addProperty("IsCompletedReward", 1);
            }
            r.add("NextAchievementData", a.deepCopy());
            r.add("GoodsData", goods(acc));
            return r;
        });

        // Event attendance (rewards window): one reward a day, index 0..6 of the event table; a new day moves on.
        StandIns.on("eventAttendanceInfo", (acc, req) -> {
            JsonObject ev = acc.getAsJsonObject("EventAttendanceData");
            if (ev.get("AttendanceIndex").getAsInt() == -1) { // the event runs for every account here
                ev.addProperty("AttendanceIndex", 0);
                ev.addProperty("IsTodayReward", 0);
            } else if (ev.get("IsTodayReward").getAsInt() == 1 && !today().equals(acc.get("EventAttendanceDate").getAsString())
                    && ev.get("AttendanceIndex").getAsInt() < table("EVENT_ATTENDANCE_REWARD_INFO").size() - 1) {
                ev.addProperty("AttendanceIndex", ev.get("AttendanceIndex").getAsInt() + 1);
                ev.addProperty("IsTodayReward", 0);
            }
            JsonObject r = new JsonObject();
            r.add("EventAttendanceData", ev.deepCopy());
            return r;
        });
        StandIns.on("eventAttendanceReward", (acc, req) -> {
            JsonObject ev = acc.getAsJsonObject("EventAttendanceData");
            if (ev.get("IsTodayReward").getAsInt() != 0)
                return fail("ATTENDANCE:1", "Today's reward was taken.");
            JsonObject info = row(table("EVENT_ATTENDANCE_REWARD_INFO"), "AttendanceIndex", ev.get("AttendanceIndex").getAsInt(), null, 0);
            mailReward(acc, "Event", 0, num(info, "RewardMoney"), 0, 0, 0); // the event table's RewardMoney is crystal
            ev.addProperty("IsTodayReward", 1);
            acc.addProperty("EventAttendanceDate", today());
            JsonObject r = new JsonObject();
            r.add("EventAttendanceData", ev.deepCopy());
            r.add("GoodsData", goods(acc));
            return r;
        });

        // Forced tutorial: the first hero (FirstCharacterCanvas offers 151, 153, 201 by CharMode 0..2) is chosen with
        // selectChar and given, with the Guardian (the leader), by rewardTutorial of tutorial 1; updateTutorial keeps each
        // tutorial's step and status.
        StandIns.on("selectChar", (acc, req) -> {
            acc.addProperty("FirstCharCode", FIRST_CHARS[req.get("CharMode").getAsInt()]);
            return new JsonObject();
        });
        StandIns.on("updateTutorial", (acc, req) -> {
            int main = req.get("TutorialMainNo").getAsInt();
            for (JsonElement e : acc.getAsJsonArray("TutorialList"))
                if (e.getAsJsonObject().get("TutorialMainNo").getAsInt() == main)
                    StandIns.copy(req, e.getAsJsonObject(), "TutorialSubNo", "TutorialStatus");
            JsonObject data = acc.getAsJsonObject("TutorialData");
            StandIns.copy(req, data, "TutorialMainNo", "TutorialSubNo");
            return new JsonObject();
        });
        StandIns.on("rewardTutorial", (acc, req) -> {
            JsonObject r = new JsonObject();
            JsonArray added = new JsonArray();
            if (req.get("TutorialMainNo").getAsInt() == 1 && acc.has("FirstCharCode") && acc.getAsJsonArray("CharList").size() == 0) {
                added.add(newChar(acc, acc.get("FirstCharCode").getAsInt(), 3).deepCopy());
                added.add(newChar(acc, 3, 2).deepCopy()); // the Guardian: only a class-3 hero may lead a deck (slot 0)
            }
            acc.getAsJsonObject("TutorialData").add("TutorialRewardNo", req.get("TutorialMainNo"));
            r.add("AddedCharList", added);
            r.add("AddedItemList", new JsonArray());
            r.add("ModifiedItemCountList", new JsonArray());
            r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
            r.add("GoodsData", goods(acc));
            return r;
        });

        // Guide missions: GuideStatus 0 not started, 1 started, 2 cleared, 3 rewarded; guideCode mails the reward.
        StandIns.on("guideList", (acc, req) -> {
            if (acc.getAsJsonArray("GuideList").size() == 0)
                for (JsonElement e : table("GUIDE_REWARD_INFO")) {
                    JsonObject g = new JsonObject();
                    g.add("GuideCode", e.getAsJsonObject().get("GuideCode"));
                    g.addProperty("GuideStatus", 0);
                    acc.getAsJsonArray("GuideList").add(g);
                }
            return StandIns.copy(acc, new JsonObject(), "GuideList");
        });
        StandIns.on("guideUpdate", (acc, req) -> {
            JsonObject g = guide(acc, req.get("GuideCode").getAsInt());
            if (g == null || g.get("GuideStatus").getAsInt() >= 3)
                return fail("GUIDE:1", "No such guide to update.");
            g.add("GuideStatus", req.get("GuideStatus"));
            JsonObject r = new JsonObject();
            r.add("ModifiedGuideData", g.deepCopy());
            return r;
        });
        StandIns.on("guideCode", (acc, req) -> {
            JsonObject g = guide(acc, req.get("GuideCode").getAsInt());
            if (g == null || g.get("GuideStatus").getAsInt() != 2)
                return fail("GUIDE:2", "The guide is not cleared.");
            JsonObject info = row(table("GUIDE_REWARD_INFO"), "GuideCode", g.get("GuideCode").getAsInt(), null, 0);
            mailReward(acc, "Guide", num(info, "RewardMoneyType"), num(info, "RewardMoneyCount"), 0, 0, 0);
            g.addProperty("GuideStatus", 3);
            JsonObject r = new JsonObject();
            r.add("ModifiedGuideData", g.deepCopy());
            r.add("GoodsData", goods(acc));
            return r;
        });

        // Daily attendance: AttendanceIndex is today's slot (0..27) of the 28-day board; AttendanceDays counts the days
        // taken and AttendanceRewardDate (yyyy-MM-dd) is the last one; attendanceCheck mails today's reward, attendanceBasic
        // the special reward of the 28th day.
        StandIns.on("attendanceInfo", (acc, req) -> attendance(acc));
        StandIns.on("attendanceCheck", (acc, req) -> {
            if (today().equals(acc.get("AttendanceRewardDate").getAsString()))
                return fail("ATTENDANCE:1", "Today's reward was taken.");
            int days = num(acc, "AttendanceDays");
            JsonObject info = row(table("ATTENDANCE_REWARD_INFO"), "AttendanceIndex", days % 28, null, 0);
            if (num(info, "RewardType") == 3)
                mailReward(acc, "Attendance", 0, 0, num(info, "RewardItemType"), num(info, "RewardItemCode"), num(info, "RewardItemCount"));
            else
                mailReward(acc, "Attendance", num(info, "RewardType"), num(info, "RewardMoney"), 0, 0, 0);
            acc.addProperty("AttendanceDays", days + 1);
            acc.addProperty("AttendanceRewardDate", today());
            return attendance(acc);
        });
        StandIns.on("attendanceBasic", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            if (user.get("IsSpecialAttendanceReward").getAsInt() > 0 || num(acc, "AttendanceDays") < 28)
                return fail("ATTENDANCE:2", "The special reward is not open.");
            JsonObject info = table("SPECIAL_ATTENDANCE_REWARD_INFO").get(0).getAsJsonObject();
            mailReward(acc, "Attendance", 0, 0, num(info, "RewardItemType"), num(info, "RewardItemCode"),
                    Math.max(1, num(info, "RewardItemCount")));
            user.addProperty("IsSpecialAttendanceReward", 1);
            return attendance(acc);
        });

        // Garden: GardenSeedList holds the seeds (GardenInfoDto keys); a bought seed waits unplanted (pot -1), planting
        // puts it in a pot at phase 1. PlantedDate is when the running phase ends (growth in phase 1, the plant's life in
        // phase 4), ProductionDate when its next fruit is ready: the client counts down to both.
        StandIns.on("gardenBuySeed", (acc, req) -> {
            JsonObject shop = row(table("GARDEN_SEED_SHOP_INFO"), "ShopCode", req.get("ShopCode").getAsInt(), null, 0);
            JsonObject user = acc.getAsJsonObject("UserData");
            String key = num(shop, "ConsumptionType") == 0 ? "Crystal" : num(shop, "ConsumptionType") == 1 ? "Gold" : "Food";
            if (shop == null || user.get(key).getAsInt() < num(shop, "ConsumptionCount"))
                return fail("GARDEN:1", "Not enough to buy the seed.");
            give(acc, num(shop, "ConsumptionType"), -num(shop, "ConsumptionCount"));
            JsonArray seeds = acc.getAsJsonArray("GardenSeedList"), added = new JsonArray();
            for (int n = 0; n < Math.max(1, num(shop, "BuySeedCount")); n++) {
                long sn = 0;
                for (JsonElement e : seeds)
                    sn = Math.max(sn, e.getAsJsonObject().get("SeedSN").getAsLong());
                JsonObject seed = JsonParser.parseString("{\"IsPlanted\": 0, \"PlantedPhase\": 0, \"FlowerPotIndex\": -1,"
                        + " \"SprayedCount\": 0}").getAsJsonObject();
                seed.addProperty("PlantedDate", gardenNow()); // the client reads both dates of every seed
                seed.addProperty("ProductionDate", gardenNow());
                seed.addProperty("SeedSN", sn + 1);
                seed.addProperty("SeedCode", num(shop, "BuySeedCode"));
                seeds.add(seed);
                added.add(seed.deepCopy());
            }
            JsonObject r = new JsonObject();
            r.add("UserBasicData", BattleEndpoints.userBasic(user));
            r.add("AddedGardenSeedList", added);
            return r;
        });
        StandIns.on("gardenPlantSeed", (acc, req) -> {
            int pot = req.get("FlowerPotIndex").getAsInt();
            JsonObject status = acc.getAsJsonObject("GardenStatusData"), seed = null;
            for (JsonElement e : acc.getAsJsonArray("GardenSeedList")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("SeedSN").getAsLong() == req.get("SeedSN").getAsLong())
                    seed = s;
                else if (s.get("IsPlanted").getAsInt() == 1 && s.get("FlowerPotIndex").getAsInt() == pot)
                    return fail("GARDEN:2", "The pot is not empty.");
            }
            if (seed == null || seed.get("IsPlanted").getAsInt() == 1 || pot < 0 || pot >= status.get("FlowerPotCount").getAsInt())
                return fail("GARDEN:3", "No such seed or pot.");
            seed.addProperty("IsPlanted", 1);
            seed.addProperty("FlowerPotIndex", pot);
            seed.addProperty("PlantedPhase", 1);
            seed.addProperty("PlantedDate", gardenIn(num(seedInfo(seed), "ConsumptionTimeFor1_Phase")));
            status.addProperty("PlantedFlowerPotCount", status.get("PlantedFlowerPotCount").getAsInt() + 1);
            JsonArray modified = new JsonArray();
            modified.add(seed.deepCopy());
            JsonObject r = new JsonObject();
            r.add("ModifiedGardenSeedList", modified);
            return r;
        });
        StandIns.on("gardenManage", (acc, req) -> {
            JsonObject seed = seedAt(acc, req.get("FlowerPotIndex").getAsInt());
            if (seed == null || !pay(acc, req.get("ConsumptionType").getAsInt(), req.get("ConsumptionCount").getAsInt()))
                return fail("GARDEN:4", "No plant here, or not enough to tend it.");
            JsonObject info = seedInfo(seed);
            if (seed.get("PlantedPhase").getAsInt() < 3) { // tended: one spray more; with enough it waits for gold (phase 3)
                int sprays = seed.get("SprayedCount").getAsInt() + 1;
                seed.addProperty("SprayedCount", sprays);
                seed.addProperty("PlantedPhase", sprays >= num(info, "ConsumptionCountFor2_Phase") ? 3 : 2);
            } else
                grown(seed, num(info, "ProductionTimeFor4_Phase"));
            return seedReply(acc, seed);
        });
        StandIns.on("gardenManageConfirmFinish", (acc, req) -> seedReply(acc, seedAt(acc, req.get("FlowerPotIndex").getAsInt())));
        StandIns.on("gardenQuickGrowth", (acc, req) -> {
            JsonObject seed = seedAt(acc, req.get("FlowerPotIndex").getAsInt()), info = seed == null ? null : seedInfo(seed);
            if (seed == null || !pay(acc, 0, num(info, "ConsumptionCountForQuick4_Phase")))
                return fail("GARDEN:5", "No plant here, or not enough crystal.");
            grown(seed, 0); // its fruit is ready at once
            return seedReply(acc, seed);
        });
        StandIns.on("gardenRevivalFlower", (acc, req) -> {
            JsonObject seed = seedAt(acc, req.get("FlowerPotIndex").getAsInt());
            if (seed == null || !pay(acc, 0, num(seedInfo(seed), "ConsumptionCountForRevival")))
                return fail("GARDEN:6", "No plant here, or not enough crystal.");
            grown(seed, num(seedInfo(seed), "ProductionTimeFor4_Phase"));
            return seedReply(acc, seed);
        });
        StandIns.on("gardenPickFruit", (acc, req) -> {
            JsonObject seed = seedAt(acc, req.get("FlowerPotIndex").getAsInt());
            if (seed == null || seed.get("PlantedPhase").getAsInt() != 4)
                return fail("GARDEN:7", "No fruit to pick.");
            JsonObject info = seedInfo(seed), r = seedReply(acc, seed);
            give(acc, 1, num(info, "SuppliedMoney"));
            JsonObject fruit = item(acc, num(info, "SuppliedItemCode"), num(info, "SuppliedItemType"), num(info, "SuppliedItemCount"));
            acc.getAsJsonArray("ItemList").add(fruit);
            if (seed.get("PlantedDate").getAsString().compareTo(gardenNow()) <= 0)
                seed.addProperty("PlantedPhase", 6); // its life is over: the last fruit
            else
                seed.addProperty("ProductionDate", gardenIn(num(info, "ProductionTimeFor4_Phase")));
            JsonArray added = new JsonArray(), modified = new JsonArray();
            added.add(fruit.deepCopy());
            modified.add(seed.deepCopy());
            r.add("ModifiedGardenSeedList", modified);
            r.add("AddedItemList", added);
            r.add("ModifiedItemList", new JsonArray());
            r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
            return r;
        });
        StandIns.on("gardenPickFruitConfirmFinish", ProgressEndpoints::emptyPot);
        StandIns.on("gardenEmptyFlowerPot", ProgressEndpoints::emptyPot);
        StandIns.on("gardenExpandFlowerPotSize", (acc, req) -> {
            JsonObject status = acc.getAsJsonObject("GardenStatusData");
            int count = status.get("FlowerPotCount").getAsInt();
            JsonObject pot = row(table("GARDEN_FLOWER_POT_INFO"), "FlowePotIndex", count, null, 0);
            if (pot == null || !pay(acc, 0, num(pot, "ConsumedCrystal")))
                return fail("GARDEN:8", "No more pots, or not enough crystal.");
            status.addProperty("FlowerPotCount", count + 1);
            JsonObject r = new JsonObject();
            r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
            r.add("GardenStatusData", status.deepCopy());
            return r;
        });
        StandIns.on("gardenAcquireGold", (acc, req) -> {
            give(acc, 1, req.get("AcquiredGold").getAsInt());
            JsonObject r = new JsonObject();
            r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
            r.add("GardenStatusData", acc.get("GardenStatusData").deepCopy());
            return r;
        });

        // Garden pets (GardenPetDto keys): bought with gold, one in use, levelled by the grade table, their collected
        // money taken into the account.
        StandIns.on("gardenPetInfo", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("GardenPetList", pets(acc).deepCopy());
            return r;
        });
        StandIns.on("gardenBuyPet", (acc, req) -> {
            JsonObject info = row(table("GARDEN_PET_INFO"), "PetCode", req.get("PetCode").getAsInt(), null, 0);
            JsonObject p = info == null ? null : pet(acc, num(info, "PetCode"));
            if (p == null || p.get("IsOwner").getAsInt() == 1 || !pay(acc, num(info, "BuyMoneyType"), num(info, "BuyMoneyCount")))
                return fail("GARDEN:9", "No such pet, owned already, or not enough gold.");
            p.addProperty("IsOwner", 1);
            return petReply(acc, "AddedGardenPetList", p);
        });
        StandIns.on("gardenPetUse", (acc, req) -> {
            JsonObject p = pet(acc, req.get("PetCode").getAsInt());
            if (p == null)
                return fail("GARDEN:10", "No such pet.");
            for (JsonElement e : pets(acc))
                e.getAsJsonObject().addProperty("IsUsed", 0);
            p.addProperty("IsUsed", 1);
            acc.add("UsedGardenPetData", p.deepCopy());
            return petReply(acc, "ModifiedGardenPetList", p);
        });
        StandIns.on("gardenPetLevelup", (acc, req) -> {
            JsonObject p = pet(acc, req.get("PetCode").getAsInt());
            JsonObject info = p == null ? null : row(table("GARDEN_PET_INFO"), "PetCode", p.get("PetCode").getAsInt(), null, 0);
            JsonObject grade = info == null ? null : petGrade(info, p.get("PetLevel").getAsInt() + 1); // the next level's row holds its cost
            if (grade == null || !pay(acc, num(grade, "LevelupCostType"), num(grade, "LevelupCostCount")))
                return fail("GARDEN:11", "The pet can't level up.");
            p.addProperty("PetLevel", p.get("PetLevel").getAsInt() + 1);
            return petReply(acc, "ModifiedGardenPetList", p);
        });
        StandIns.on("gardenPetCollectedCountUpdate", (acc, req) -> {
            JsonObject p = pet(acc, req.get("PetCode").getAsInt());
            if (p == null)
                return fail("GARDEN:10", "No such pet.");
            p.add("CollectedCount", req.get("CollectedCount"));
            JsonObject r = new JsonObject();
            r.add("UserBasicData", BattleEndpoints.userBasic(acc.getAsJsonObject("UserData")));
            r.add("GardenStatusData", acc.get("GardenStatusData").deepCopy());
            return r;
        });
        StandIns.on("gardenPetTakeMoney", (acc, req) -> {
            JsonObject p = pet(acc, req.get("PetCode").getAsInt());
            JsonObject info = p == null ? null : row(table("GARDEN_PET_INFO"), "PetCode", p.get("PetCode").getAsInt(), null, 0);
            if (info == null)
                return fail("GARDEN:10", "No such pet.");
            give(acc, num(petGrade(info, p.get("PetLevel").getAsInt()), "AddedMoneyType"), p.get("CollectedCount").getAsInt());
            p.addProperty("CollectedCount", 0);
            return petReply(acc, "ModifiedGardenPetList", p);
        });
    }
}
