// Stand-in for the game server's answers to the story map and its battles (arena/BattleMapScreen, StageInfoScreen,
// BattleStageScreen, scene/BattleScreen): stage list, stage entry, battle start and end (the rewards go into the
// account, the stage status moves on, a cleared mission pays its reward row), the conquest-ticket sweep, the deck save
// and the tank in use (popup/TroopTankManager).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

public class BattleEndpoints {
    /** A battle costs 20 food (BattleStageScreen/StageInfoScreen count 20); a win pays gold and exp by stage number. */
    static final int FOOD_COST = 20;
    /** Column suffix of CompletedStageDataDto's keys by difficulty 0 normal, 1 hard, 2 hell, 3 nightmare. */
    static final String[] DIFF = {"N", "HD", "H", "NM"};
    /** Conquest tickets are items of type 20 (ItemType.STAGE_CLEAR_TICKET). */
    static final int TICKET_TYPE = 20;

    static JsonArray completed(JsonObject acc) {
        if (!acc.has("CompletedStageList"))
            acc.add("CompletedStageList", new JsonArray());
        return acc.getAsJsonArray("CompletedStageList");
    }

    static JsonObject record(JsonObject acc, int stageNo, boolean create) {
        for (JsonElement e : completed(acc))
            if (e.getAsJsonObject().get("SN").getAsInt() == stageNo)
                return e.getAsJsonObject();
        if (!create)
            return null;
        JsonObject r = new JsonObject();
        r.addProperty("SN", stageNo);
        for (String d : DIFF)
            for (String k : new String[] {"OSCI", "MSVI", "SMSVI"})
                r.addProperty(k + d, 0);
        completed(acc).add(r);
        return r;
    }

    static JsonObject userBasic(JsonObject user) {
        return StandIns.copy(user, new JsonObject(), "Level", "Gold", "Crystal", "HeroPoint", "HeartPoint", "CurrentExp",
                "Food", "HonorPoint");
    }

    static JsonObject basicStatus(JsonObject status) {
        return StandIns.copy(status, new JsonObject(), "LastStageNo", "LastDifficulty", "ObtainedStarCount",
                "SavedMinerCount", "SavedFarmerCount", "SavedPriestCount");
    }

    /** User exp within the level; a level needs its NeedExp of data/UT_V2_STATIC_USER_LEVELUP_COST.json (the client's LevelCurve). */
    static void addExp(JsonObject user, int exp) {
        int level = user.get("Level").getAsInt(), cur = user.get("CurrentExp").getAsInt() + exp, need;
        while ((need = HeroesEndpoints.num(HeroesEndpoints.row("UT_V2_STATIC_USER_LEVELUP_COST", "Level", level), "NeedExp")) > 0 && cur >= need) {
            cur -= need;
            level++;
        }
        user.addProperty("Level", level);
        user.addProperty("CurrentExp", cur);
    }

    static void add(JsonObject o, String key, int n) {
        o.addProperty(key, o.get(key).getAsInt() + n);
    }

    static JsonObject fail(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("ResultMessage", message);
        return r;
    }

    /** Pays row id (not -1) of a stage mission reward table, as StageInfoScreen.showMissionRewards shows it (1 hero points, 2 crystals, 3 gold), into the account and the answer's MissionRewardData. */
    static void payMission(JsonObject user, JsonObject mission, String table, int id) {
        if (id < 0)
            return;
        JsonArray row;
        try {
            row = JsonParser.parseString(Files.readString(Paths.get("Resource/data/" + table + ".json")))
                    .getAsJsonObject().getAsJsonArray(table).get(id).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        String[][] keys = {{"HeroPoint", "RewardHeroPoint"}, {"Crystal", "RewardCrystal"}, {"Gold", "RewardGold"}};
        for (int i = 0; i < 3; i++) {
            add(user, keys[i][0], row.get(i + 1).getAsInt());
            add(mission, keys[i][1], row.get(i + 1).getAsInt());
        }
    }

    /** A win of stageNo at difficulty with stars: records them and moves the highest cleared stage on. */
    static void clear(JsonObject acc, int difficulty, int stageNo, int stars, JsonObject req) {
        JsonObject rec = record(acc, stageNo, true);
        String d = DIFF[difficulty];
        rec.addProperty("OSCI" + d, Math.max(rec.get("OSCI" + d).getAsInt(), stars));
        if (req.has("MissionStatusValue"))
            rec.addProperty("MSVI" + d, req.get("MissionStatusValue").getAsInt());
        if (req.has("SpMissionStatusValue"))
            rec.addProperty("SMSVI" + d, req.get("SpMissionStatusValue").getAsInt());
        JsonObject status = acc.getAsJsonObject("StageStatus");
        int lastDiff = status.get("LastDifficulty").getAsInt(), last = status.get("LastStageNo").getAsInt();
        if (difficulty > lastDiff || (difficulty == lastDiff && stageNo > last)) {
            status.addProperty("LastDifficulty", difficulty);
            status.addProperty("LastStageNo", stageNo);
        }
        status.addProperty("CurrentDifficulty", difficulty);
        status.addProperty("CurrentStageNo", stageNo);
        int total = 0;
        for (JsonElement e : completed(acc))
            for (String k : DIFF)
                total += e.getAsJsonObject().get("OSCI" + k).getAsInt();
        status.addProperty("ObtainedStarCount", total);
    }

    static {
        // StageNo = the first stage of a city (BattleMapScreen.loadCityStages; 0-3 from loadStageList mean city 0): a
        // city's stages are 20 x city + 1 .. + 10 (BattleStageData.CITY_ENTITY_DATA), and the client reads the list by
        // position, so it runs from the city's first stage to its last one played.
        StandIns.on("stageList", (acc, req) -> {
            int first = 20 * ((req.get("StageNo").getAsInt() - 1) / 20) + 1, n = 0;
            for (int i = 0; i < 10; i++)
                if (record(acc, first + i, false) != null)
                    n = i + 1;
            JsonArray list = new JsonArray();
            for (int i = 0; i < n; i++) {
                JsonObject rec = record(acc, first + i, false);
                if (rec == null) {
                    rec = new JsonObject();
                    rec.addProperty("SN", first + i);
                }
                list.add(rec.deepCopy());
            }
            JsonObject r = StandIns.copy(acc, new JsonObject(), "StageStatus", "DeckCharList");
            r.add("CompletedStageList", list);
            return r;
        });
        StandIns.on("stageEnter", (acc, req) -> new JsonObject());
        StandIns.on("stageStartCombat", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            if (user.get("Food").getAsInt() < FOOD_COST)
                return fail("USER:5030", "not enough food");
            add(user, "Food", -FOOD_COST);
            JsonObject r = new JsonObject();
            r.add("GoodsData", StandIns.copy(user, new JsonObject(), "Gold", "Crystal", "Food"));
            r.addProperty("OccurrencePeopleType", 0);
            return r;
        });
        StandIns.on("stageEndCombat", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            int difficulty = req.get("Difficulty").getAsInt(), stageNo = req.get("StageNo").getAsInt();
            int gold = 0;
            if (req.get("IsCleared").getAsInt() == 1) {
                gold = 100 + 10 * stageNo;
                add(user, "Gold", gold);
                addExp(user, 20 + 2 * stageNo);
                clear(acc, difficulty, stageNo, Math.max(1, Math.min(3, req.get("ObtainedStarCount").getAsInt())), req);
                for (String k : new String[] {"SavedMinerCount", "SavedPriestCount", "SavedFarmerCount"}) // the people rescued on the way
                    add(acc.getAsJsonObject("StageStatus"), k, req.get(k).getAsInt());
            } else {
                addExp(user, 5);
            }
            JsonObject mission = new JsonObject();
            mission.addProperty("RewardGold", 0);
            mission.addProperty("RewardCrystal", 0);
            mission.addProperty("RewardHeroPoint", 0);
            payMission(user, mission, "UT_V2_STATIC_STAGE_MISSION_REWARD_INFO", req.get("MissionRewardID").getAsInt());
            payMission(user, mission, "UT_V2_STATIC_STAGE_SP_MISSION_REWARD_INFO", req.get("SpMissionRewardID").getAsInt());
            JsonObject r = new JsonObject();
            r.add("UserBasicData", userBasic(user));
            r.add("CharExpList", new JsonArray());
            r.add("AddedItemList", new JsonArray());
            r.add("AddedCharList", new JsonArray());
            r.add("ModifiedItemCountList", new JsonArray());
            r.add("MissionRewardData", mission);
            r.add("StageBasicStatusData", basicStatus(acc.getAsJsonObject("StageStatus")));
            System.out.println("[standin] stage " + difficulty + "-" + stageNo + (gold > 0 ? " cleared, gold +" + gold : " lost"));
            return r;
        });
        // The sweep: TicketCount tickets (items of type 20) and 20 food each; one rescued person per run.
        StandIns.on("stageStartCombatWithConquestTicket", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            int count = req.get("TicketCount").getAsInt(), have = 0;
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (e.getAsJsonObject().get("IT").getAsInt() == TICKET_TYPE)
                    have += e.getAsJsonObject().get("ICT").getAsInt();
            if (count < 1 || have < count)
                return fail("USER:5031", "not enough conquest tickets");
            if (user.get("Food").getAsInt() < FOOD_COST * count)
                return fail("USER:5030", "not enough food");
            add(user, "Food", -FOOD_COST * count);
            JsonArray modified = new JsonArray(), deleted = new JsonArray();
            JsonArray items = acc.getAsJsonArray("ItemList");
            for (int i = items.size() - 1; i >= 0 && count > 0; i--) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (item.get("IT").getAsInt() != TICKET_TYPE)
                    continue;
                int take = Math.min(count, item.get("ICT").getAsInt());
                count -= take;
                add(item, "ICT", -take);
                JsonObject c = new JsonObject();
                c.add("ItemSN", item.get("ISN"));
                c.addProperty("ItemCount", item.get("ICT").getAsInt());
                modified.add(c);
                if (item.get("ICT").getAsInt() == 0) {
                    JsonObject d = new JsonObject();
                    d.add("ItemSN", item.get("ISN"));
                    deleted.add(d);
                    items.remove(i);
                }
            }
            JsonArray people = new JsonArray();
            for (int i = 0; i < req.get("TicketCount").getAsInt(); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("OccurrenceNo", i);
                p.addProperty("PeopleType", i % 3);
                people.add(p);
            }
            JsonObject r = new JsonObject();
            r.add("UserBasicData", userBasic(user));
            r.add("OccurrencePeopleList", people);
            r.add("AddedItemList", new JsonArray());
            r.add("DeletedItemList", deleted);
            r.add("ModifiedItemCountList", modified);
            return r;
        });
        StandIns.on("stageEndCombatWithConquestTicket", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData"), status = acc.getAsJsonObject("StageStatus");
            int stageNo = req.get("StageNo").getAsInt(), runs = req.get("TicketCount").getAsInt();
            add(user, "Gold", (100 + 10 * stageNo) * runs);
            addExp(user, (20 + 2 * stageNo) * runs);
            add(status, "SavedMinerCount", req.get("SavedMinerCount").getAsInt());
            add(status, "SavedPriestCount", req.get("SavedPriestCount").getAsInt());
            add(status, "SavedFarmerCount", req.get("SavedFarmerCount").getAsInt());
            ShopEndpoints.roulettePoints(acc, runs);
            JsonObject r = new JsonObject();
            r.add("UserBasicData", userBasic(user));
            r.add("CharExpList", new JsonArray());
            r.add("AddedItemList", new JsonArray());
            r.add("AddedCharList", new JsonArray());
            r.add("ModifiedItemCountList", new JsonArray());
            r.add("StageBasicStatusDto", basicStatus(status));
            return r;
        });
        // DeckType, DeckCharList (DeckChar keys CC, CL, PCSN, PI, DT, ...): replaces that deck's entries.
        StandIns.on("deckSave", (acc, req) -> {
            int type = req.get("DeckType").getAsInt();
            JsonArray decks = acc.getAsJsonArray("DeckCharList"), kept = new JsonArray();
            for (JsonElement e : decks)
                if (!e.getAsJsonObject().has("DT") || e.getAsJsonObject().get("DT").getAsInt() != type)
                    kept.add(e);
            for (JsonElement e : req.getAsJsonArray("DeckCharList")) {
                e.getAsJsonObject().addProperty("DT", type);
                kept.add(e);
            }
            acc.add("DeckCharList", kept);
            return new JsonObject();
        });
        // TankSN (a CharSN of CharList), Mode 1 use / 0 release; getTankStatus.do answers TankStatusData.
        StandIns.on("setTankStatus", (acc, req) -> {
            long sn = req.get("TankSN").getAsLong();
            if (req.get("Mode").getAsInt() == 0) {
                acc.remove("TankStatusData");
                return new JsonObject();
            }
            for (JsonElement e : acc.getAsJsonArray("CharList"))
                if (e.getAsJsonObject().get("CSN").getAsLong() == sn) {
                    JsonObject tank = new JsonObject(), r = new JsonObject();
                    tank.addProperty("TankSN", sn);
                    tank.add("CharCode", e.getAsJsonObject().get("CC"));
                    acc.add("TankStatusData", tank);
                    r.add("TankStatusData", tank.deepCopy());
                    return r;
                }
            return fail("USER:5040", "no such tank");
        });
    }
}
