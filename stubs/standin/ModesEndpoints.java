// Stand-in for the game server's answers to the game modes (arena/ArenaScreen, DailyDungeonScreen, WorldBossCanvas,
// EndlessTripStage, EndlessTowerScreen, GuildRaidStage, TempleMineFarmScreen/MineBattleScreen, minigame/): lobbies,
// entries, entrance counts and their purchase, opponents, rankings, histories, battle starts and ends (rewards go into
// the account). The account keeps its mode state under "ModeStatus"; a few fixed rivals fill opponent lists and rankings.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ModesEndpoints {
    static final int CHARGE_COST = 50, ARENA_MAX = 5, DAILY_MAX = 3, BOSS_MAX = 3, TRIP_MAX = 2, TOWER_MAX = 5, RAID_MAX = 2, REFRESH_GOLD = 1000;
    /** Other players: user SN, nickname, level, leader hero (codes.md), arena, world boss and endless trip points. */
    static final Object[][] RIVALS = {
        {9001, "Rival Ari", 12, 3, 1300, 52000, 900}, {9002, "Rival Bora", 9, 28, 1150, 31000, 640},
        {9003, "Rival Chan", 7, 29, 1050, 12000, 420}, {9004, "Rival Dain", 5, 151, 960, 8000, 210},
        {9005, "Rival Eun", 3, 153, 900, 2500, 90}};
    static final String STATUS = """
        {"ArenaPoint": 1000, "ArenaVictory": 0, "ArenaDefeat": 0, "ArenaStreak": 0, "ArenaEntrance": 5, "ArenaRefresh": 0,
         "ArenaTarget": 0, "ArenaHistory": [], "DailyEntrance": [3, 3], "BossEntrance": 3, "BossPoint": 0,
         "TripEntrance": 2, "TripPoint": 0, "TowerEntrance": 5, "TowerFloor": 0, "TowerSpells": [1, 1, 1, 1],
         "RaidEntrance": 2, "RaidStage": 1}
        """;

    static JsonObject st(JsonObject acc) {
        if (!acc.has("ModeStatus"))
            acc.add("ModeStatus", JsonParser.parseString(STATUS).getAsJsonObject());
        return acc.getAsJsonObject("ModeStatus");
    }

    static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    static void add(JsonObject o, String k, int d) {
        o.addProperty(k, i(o, k) + d);
    }

    static JsonObject user(JsonObject acc) {
        return acc.getAsJsonObject("UserData");
    }

    static JsonObject goods(JsonObject acc) {
        return StandIns.copy(user(acc), new JsonObject(), "Gold", "Crystal", "Food");
    }

    static JsonObject basic(JsonObject acc) {
        return StandIns.copy(user(acc), new JsonObject(), "Level", "Gold", "Crystal", "HeroPoint", "HeartPoint", "CurrentExp",
                "Food", "HonorPoint");
    }

    static JsonObject entrance(int count) {
        JsonObject e = new JsonObject();
        e.addProperty("EntranceCount", count);
        e.addProperty("ChargedCount", 0);
        e.addProperty("ConsumedCrystalForCharge", CHARGE_COST);
        return e;
    }

    /** Pays CHARGE_COST crystals; null when short (then the reply is the returned error). */
    static JsonObject pay(JsonObject acc, JsonObject r) {
        return pay(acc, r, "Crystal", CHARGE_COST);
    }

    static JsonObject pay(JsonObject acc, JsonObject r, String money, int cost) {
        int have = i(user(acc), money);
        if (have < cost) {
            r.addProperty("Status", "USER:5031");
            r.addProperty("ResultMessage", "Not enough " + money + ".");
            return null;
        }
        user(acc).addProperty(money, have - cost);
        return r;
    }

    /** A ranked row (short keys as RankingDataDto / WorldBossUserDataDto read them); point key by mode. */
    static JsonObject row(int sn, String name, int level, int cc, int point, String pointKey) {
        JsonObject o = new JsonObject();
        o.addProperty("USN", sn);
        o.addProperty("NN", name);
        o.addProperty("UL", level);
        o.addProperty("CC", cc);
        o.addProperty("UT", 0);
        o.addProperty(pointKey, point);
        return o;
    }

    /** Everyone (rivals and the player) by points, highest first, with RN and RR filled. */
    static JsonArray ranking(JsonObject acc, int col, int own, String pointKey) {
        JsonArray all = new JsonArray();
        for (Object[] r : RIVALS)
            all.add(row((Integer) r[0], (String) r[1], (Integer) r[2], (Integer) r[3], (Integer) r[col], pointKey));
        all.add(row(acc.get("UserSN").getAsInt(), user(acc).get("NickName").getAsString(), i(user(acc), "Level"), 151, own,
                pointKey));
        java.util.List<JsonElement> l = all.asList();
        l.sort((a, b) -> b.getAsJsonObject().get(pointKey).getAsInt() - a.getAsJsonObject().get(pointKey).getAsInt());
        for (int n = 0; n < l.size(); n++) {
            l.get(n).getAsJsonObject().addProperty("RN", n + 1);
            l.get(n).getAsJsonObject().addProperty("RR", 100.0 * (n + 1) / l.size());
        }
        return all;
    }

    static JsonObject mine(JsonObject acc, JsonArray ranking) {
        for (JsonElement e : ranking)
            if (e.getAsJsonObject().get("USN").getAsInt() == acc.get("UserSN").getAsInt())
                return e.getAsJsonObject();
        return null;
    }

    static JsonArray arenaRanking(JsonObject acc) {
        JsonObject s = st(acc);
        JsonArray all = ranking(acc, 4, i(s, "ArenaPoint"), "AP");
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            boolean me = o.get("USN").getAsInt() == acc.get("UserSN").getAsInt();
            o.addProperty("VC", me ? i(s, "ArenaVictory") : 10);
            o.addProperty("DC", me ? i(s, "ArenaDefeat") : 5);
            o.addProperty("CVC", me ? i(s, "ArenaStreak") : 0);
        }
        return all;
    }

    /** Opponents: the rivals only (the player is never their own target). */
    static JsonArray targets(JsonObject acc) {
        JsonArray t = new JsonArray();
        for (JsonElement e : arenaRanking(acc))
            if (e.getAsJsonObject().get("USN").getAsInt() != acc.get("UserSN").getAsInt())
                t.add(e);
        return t;
    }

    static JsonObject rival(int sn) {
        for (Object[] r : RIVALS)
            if ((Integer) r[0] == sn)
                return row(sn, (String) r[1], (Integer) r[2], (Integer) r[3], (Integer) r[4], "AP");
        return null;
    }

    /** A rival's deck: its leader and two more heroes of codes.md, at its level. */
    static JsonArray deck(JsonObject rival) {
        JsonArray d = new JsonArray();
        int[] codes = {rival.get("CC").getAsInt(), 28, 29};
        for (int p = 0; p < codes.length; p++) {
            JsonObject c = new JsonObject();
            c.addProperty("CC", codes[p]);
            c.addProperty("CL", rival.get("UL").getAsInt());
            c.addProperty("PCSN", rival.get("USN").getAsLong() * 10 + p);
            c.addProperty("PI", p);
            c.addProperty("DT", 0);
            c.addProperty("CGL", 1);
            c.addProperty("CEL", 0);
            c.addProperty("CCD", "0"); // no combat data: ArenaScreen.fillDeckMap builds the short deck
            d.add(c);
        }
        return d;
    }

    static JsonObject end(JsonObject acc, int gold, int exp) {
        add(user(acc), "Gold", gold);
        add(user(acc), "CurrentExp", exp);
        JsonObject r = new JsonObject();
        r.add("UserBasicData", basic(acc));
        r.add("GoodsData", goods(acc));
        for (String k : new String[] {"CharExpList", "AddedItemList", "AddedCharList", "ModifiedItemCountList"})
            r.add(k, new JsonArray());
        return r;
    }

    static {
        // ---- arena
        StandIns.on("arenaLobby", (acc, req) -> {
            JsonArray l = new JsonArray();
            for (int mode = 0; mode < 2; mode++) {
                JsonObject o = entrance(mode == 0 ? i(st(acc), "ArenaEntrance") : 0);
                o.remove("ChargedCount");
                o.addProperty("ArenaMode", mode);
                o.addProperty("MaxEntranceCount", ARENA_MAX);
                o.addProperty("IsActivation", mode == 0 ? 1 : 0); // the second arena is "Coming Soon"
                l.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("ArenaLobbyDataList", l);
            return r;
        });
        StandIns.on("arenaEnter", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("RankingData", mine(acc, arenaRanking(acc)));
            r.add("TargetRankingList", targets(acc));
            return r;
        });
        StandIns.on("arenaListRefresh", (acc, req) -> {
            JsonObject s = st(acc), r = new JsonObject();
            if (pay(acc, r, "Gold", REFRESH_GOLD) == null) // the price ArenaScreen quotes (money type 1)
                return r;
            add(s, "ArenaRefresh", 1);
            JsonObject rd = new JsonObject();
            rd.addProperty("ListRefreshCount", i(s, "ArenaRefresh"));
            rd.addProperty("NextListRefreshMoneyType", 1);
            rd.addProperty("NextListRefreshMoneyCount", REFRESH_GOLD);
            r.add("GoodsData", goods(acc));
            r.add("TargetRankingList", targets(acc));
            r.add("ArenaRefreshDataDto", rd);
            return r;
        });
        StandIns.on("arenaRankingInfo", (acc, req) -> {
            JsonArray all = arenaRanking(acc);
            JsonObject r = new JsonObject();
            r.add("RankingData", mine(acc, all));
            r.add("RankingList", all);
            return r;
        });
        StandIns.on("arenaCombatHistory", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("ArenaCombatHistoryList", st(acc).get("ArenaHistory").deepCopy());
            return r;
        });
        StandIns.on("arenaChargeEntranceCount", (acc, req) -> {
            JsonObject r = new JsonObject();
            if (pay(acc, r) == null)
                return r;
            st(acc).addProperty("ArenaEntrance", ARENA_MAX);
            r.add("EntranceData", entrance(ARENA_MAX));
            r.add("GoodsData", goods(acc));
            return r;
        });
        StandIns.on("arenaSelectTarget", (acc, req) -> {
            JsonObject t = rival(req.get("TargetUserSN").getAsInt()), r = new JsonObject();
            for (JsonElement e : targets(acc))
                if (e.getAsJsonObject().get("USN").getAsInt() == req.get("TargetUserSN").getAsInt())
                    t = e.getAsJsonObject();
            JsonObject tank = new JsonObject();
            tank.addProperty("CharCode", -1);
            tank.addProperty("CharLevel", 0);
            tank.addProperty("CharGradeLevel", 0);
            tank.addProperty("CharEnchantLevel", 0);
            r.add("TargetRankingData", t);
            r.add("TargetDeckCharList", deck(t));
            r.add("TargetTankCharData", tank);
            return r;
        });
        StandIns.on("arenaStartCombat", (acc, req) -> {
            JsonObject s = st(acc), r = new JsonObject();
            if (i(s, "ArenaEntrance") < 1) {
                r.addProperty("Status", "USER:5040");
                r.addProperty("ResultMessage", "No arena entries left.");
                return r;
            }
            add(s, "ArenaEntrance", -1);
            s.add("ArenaTarget", req.get("TargetUserSN"));
            r.addProperty("EntranceCount", i(s, "ArenaEntrance"));
            return r;
        });
        StandIns.on("arenaEndCombat", (acc, req) -> {
            JsonObject s = st(acc);
            boolean won = req.get("IsVictory").getAsInt() == 1;
            int streak = won ? i(s, "ArenaStreak") + 1 : 0, bonus = won ? Math.min(streak, 5) * 2 : 0, got = won ? 20 : -10;
            s.addProperty("ArenaStreak", streak);
            add(s, won ? "ArenaVictory" : "ArenaDefeat", 1);
            add(s, "ArenaPoint", got + bonus);
            JsonObject h = new JsonObject();
            h.addProperty("CombatSN", System.currentTimeMillis());
            h.add("DefenseUserSN", s.get("ArenaTarget"));
            h.addProperty("CombatStartTime", StandIns.now());
            h.addProperty("IsVictory", won ? 1 : 0);
            h.add("ArenaMode", req.get("ArenaMode"));
            h.addProperty("ObtainedArenaPoint", got + bonus);
            h.add("ReplaySeedValue", req.get("ReplaySeedValue"));
            // the history's records as ArenaScreen.parseReplayData reads them, "a,userSN,nickName,level#code,star,grade,level|...":
            // the attacker from the sent deck ("code,level,grade,enchant#..."), the defender from the rival's deck
            JsonObject u = acc.getAsJsonObject("UserData"), t = rival(s.get("ArenaTarget").getAsInt());
            StringBuilder att = new StringBuilder(), def = new StringBuilder();
            for (String c : req.get("AttackReplayData").getAsString().split("#"))
                if (!c.startsWith("-"))
                    att.append(att.length() > 0 ? "|" : "").append(c);
            for (JsonElement e : deck(t)) {
                JsonObject c = e.getAsJsonObject();
                def.append(def.length() > 0 ? "|" : "").append(c.get("CC")).append(',').append(c.get("CL")).append(',').append(c.get("CGL")).append(',').append(c.get("CEL"));
            }
            h.addProperty("AttackReplayData", "a," + acc.get("UserSN") + "," + u.get("NickName").getAsString() + "," + u.get("Level") + "#" + att);
            h.addProperty("DefenseReplayData", "a," + t.get("USN") + "," + t.get("NN").getAsString() + "," + t.get("UL") + "#" + def);
            s.getAsJsonArray("ArenaHistory").add(h);
            JsonObject p = new JsonObject(), r = new JsonObject();
            p.addProperty("ArenaPoint", i(s, "ArenaPoint"));
            p.addProperty("ContinualVictoryCount", streak);
            p.addProperty("ContinualVictoryArenaPoint", bonus);
            p.addProperty("RewardArenaPoint", got);
            r.add("ArenaPointData", p);
            return r;
        });
    }

    /** A deck as BattleArrangement.parseArrangement reads it: 7 troop records and the tank, "code,level,grade,reinforce". */
    static String combatData(int cc, int level) {
        StringBuilder b = new StringBuilder();
        int[] codes = {cc, 28, 29, -1, -1, -1, -1, -1};
        for (int c : codes)
            b.append(b.length() > 0 ? "#" : "").append(c).append(',').append(c < 0 ? 1 : level).append(",1,0");
        return b.toString();
    }

    /** Entrance count after one start; null (and the error in r) when none is left. */
    static JsonObject use(JsonObject s, String key, JsonObject r) {
        if (i(s, key) < 1) {
            r.addProperty("Status", "USER:5032");
            r.addProperty("ResultMessage", "No entries left.");
            return null;
        }
        add(s, key, -1);
        r.addProperty("EntranceCount", i(s, key));
        return r;
    }

    static JsonObject charge(JsonObject acc, String key, int max) {
        JsonObject r = new JsonObject();
        if (pay(acc, r) == null)
            return r;
        st(acc).addProperty(key, max);
        r.add("EntranceData", entrance(max));
        r.add("GoodsData", goods(acc));
        return r;
    }

    static {
        // ---- daily / special dungeon (DungeonMode 0 / 1)
        StandIns.on("dailyDungeonLobby", (acc, req) -> {
            JsonObject d = new JsonObject(), r = new JsonObject();
            int mode = req.get("DungeonMode").getAsInt();
            d.addProperty("DailyMode", 3); // 3: all three entry panels open (DailyDungeonScreen.initScreen)
            d.addProperty("EntranceCount", st(acc).getAsJsonArray("DailyEntrance").get(mode).getAsInt());
            d.addProperty("MaxEntranceCount", DAILY_MAX);
            d.addProperty("ConsumedCrystalForCharge", CHARGE_COST);
            r.add("DailyDungeonLobbyData", d);
            return r;
        });
        StandIns.on("dailyDungeonEnter", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("EntranceCount", st(acc).getAsJsonArray("DailyEntrance").get(req.get("DungeonMode").getAsInt()));
            return r;
        });
        StandIns.on("dailyDungeonStartCombat", (acc, req) -> {
            JsonArray e = st(acc).getAsJsonArray("DailyEntrance");
            int mode = req.get("DungeonMode").getAsInt(), left = e.get(mode).getAsInt();
            JsonObject r = new JsonObject();
            if (left < 1) {
                r.addProperty("Status", "USER:5040");
                r.addProperty("ResultMessage", "No entries left.");
                return r;
            }
            e.set(mode, new com.google.gson.JsonPrimitive(left - 1));
            r.addProperty("EntranceCount", left - 1);
            return r;
        });
        StandIns.on("dailyDungeonChargeEntranceCount", (acc, req) -> {
            JsonObject r = new JsonObject();
            if (pay(acc, r) == null)
                return r;
            int mode = req.has("DungeonMode") ? req.get("DungeonMode").getAsInt() : 0;
            st(acc).getAsJsonArray("DailyEntrance").set(mode, new com.google.gson.JsonPrimitive(DAILY_MAX));
            r.add("EntranceData", entrance(DAILY_MAX));
            r.add("GoodsData", goods(acc));
            return r;
        });
        StandIns.on("dailyDungeonEndCombat", (acc, req) -> {
            boolean won = req.get("IsCleared").getAsInt() == 1;
            JsonObject r = end(acc, won ? 200 + 50 * req.get("DungeonIndex").getAsInt() : 0, 0); // the reply carries no exp
            r.add("StageBasicStatusData", acc.get("StageStatus").deepCopy());
            return r;
        });

        // ---- world boss
        StandIns.on("worldBossLobby", (acc, req) -> {
            JsonObject d = new JsonObject(), r = new JsonObject();
            d.addProperty("WorldBossMode", 0);
            d.addProperty("EntranceCount", i(st(acc), "BossEntrance"));
            d.addProperty("MaxEntranceCount", BOSS_MAX);
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            d.addProperty("LeftTime", (int) java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds());
            d.addProperty("ConsumedCrystalForCharge", CHARGE_COST);
            d.addProperty("TotalCount", RIVALS.length + 1);
            r.add("WorldBossLobbyData", d);
            return r;
        });
        StandIns.on("worldBossEnter", (acc, req) -> {
            JsonObject r = new JsonObject(), me = mine(acc, ranking(acc, 5, i(st(acc), "BossPoint"), "WBP"));
            me.addProperty("TotalUser", RIVALS.length + 1);
            r.add("RankingData", me);
            return r;
        });
        StandIns.on("worldBossRankingInfo", (acc, req) -> {
            JsonArray all = ranking(acc, 5, i(st(acc), "BossPoint"), "WBP");
            for (JsonElement e : all)
                e.getAsJsonObject().addProperty("TotalUser", all.size());
            JsonObject r = new JsonObject();
            r.add("RankingData", mine(acc, all));
            r.add("RankingList", all);
            return r;
        });
        StandIns.on("getWorldBossCombatData", (acc, req) -> {
            JsonObject r = new JsonObject(), s = st(acc);
            int sn = req.get("TargetUserSN").getAsInt();
            JsonObject t = rival(sn);
            r.addProperty("CombatData", t != null ? combatData(t.get("CC").getAsInt(), t.get("UL").getAsInt())
                    : s.has("BossDeck") ? s.get("BossDeck").getAsString() : combatData(151, i(user(acc), "Level")));
            return r;
        });
        StandIns.on("worldBossChargeEntranceCount", (acc, req) -> charge(acc, "BossEntrance", BOSS_MAX));
        StandIns.on("worldBossStartCombat", (acc, req) -> {
            JsonObject r = new JsonObject();
            use(st(acc), "BossEntrance", r);
            return r;
        });
        StandIns.on("worldBossEndCombat", (acc, req) -> {
            JsonObject s = st(acc);
            int damage = req.get("DamageValue").getAsInt();
            add(s, "BossPoint", damage);
            if (req.has("CombatData"))
                s.add("BossDeck", req.get("CombatData"));
            JsonObject r = end(acc, 0, 0); // the reply carries no goods or exp: the damage goes to the ranking
            return r;
        });

        // ---- endless trip
        StandIns.on("endlessTripEnter", (acc, req) -> {
            JsonArray all = ranking(acc, 6, i(st(acc), "TripPoint"), "EndlessTripPoint");
            JsonArray list = new JsonArray();
            for (JsonElement e : all) { // EndlessTripRankingDataDto: long names
                JsonObject o = e.getAsJsonObject(), l = new JsonObject();
                for (String[] k : new String[][] {{"RN", "RankNo"}, {"USN", "UserSN"}, {"NN", "NickName"}, {"UL", "Level"},
                        {"CC", "CharCode"}, {"UT", "UserType"}, {"RR", "RankRatio"}, {"EndlessTripPoint", "EndlessTripPoint"}})
                    l.add(k[1], o.get(k[0]));
                list.add(l);
            }
            JsonObject r = new JsonObject(), d = new JsonObject();
            d.addProperty("IsActivation", 1);
            r.add("EndlessTripData", d);
            r.add("RankingList", list);
            for (JsonElement e : list)
                if (e.getAsJsonObject().get("UserSN").getAsInt() == acc.get("UserSN").getAsInt())
                    r.add("RankingData", e);
            r.addProperty("EntranceCount", i(st(acc), "TripEntrance"));
            return r;
        });
        StandIns.on("endlessTripStartCombat", (acc, req) -> {
            JsonObject r = new JsonObject();
            if (use(st(acc), "TripEntrance", r) != null) {
                r.add("GoodsData", goods(acc));
                ShopEndpoints.roulettePoints(acc, 2);
            }
            return r;
        });
        StandIns.on("endlessTripEndCombat", (acc, req) -> {
            JsonObject s = st(acc);
            int waves = req.get("ClearedWaveNo").getAsInt();
            s.addProperty("TripPoint", Math.max(i(s, "TripPoint"), waves * 10));
            return end(acc, req.get("ObtainedGold").getAsInt(), 5 * waves);
        });

        StandIns.on("prevRankingInfo", (acc, req) -> { // the last period's ranking (RankingType 100 arena, 200 boss, 300 trip);
            int type = req.get("RankingType").getAsInt() / 100; // no periods here: the standing one
            JsonObject r = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : ranking(acc, 3 + type, i(st(acc), new String[] {"ArenaPoint", "BossPoint", "TripPoint"}[type - 1]), "RP")) {
                JsonObject o = e.getAsJsonObject(), l = new JsonObject(); // PrevRankingDataDto: long names
                l.add("RankingType", req.get("RankingType"));
                for (String[] k : new String[][] {{"USN", "UserSN"}, {"NN", "NickName"}, {"RP", "RankingPoint"}, {"RN", "RankNo"}, {"RR", "RankRatio"}})
                    l.add(k[1], o.get(k[0]));
                list.add(l);
                if (o.get("USN").getAsInt() == acc.get("UserSN").getAsInt())
                    r.add("PrevRankingData", l);
            }
            r.add("PrevRankingList", list);
            return r;
        });

        // ---- infinite tower
        StandIns.on("infiniteTowerEnter", (acc, req) -> towerReply(acc, true));
        StandIns.on("infiniteTowerChargeEntranceCount", (acc, req) -> charge(acc, "TowerEntrance", TOWER_MAX));
        StandIns.on("infiniteTowerStartCombat", (acc, req) -> {
            JsonObject s = st(acc), r = new JsonObject();
            if (use(s, "TowerEntrance", r) == null)
                return r;
            int spell = req.has("SpellNo") ? req.get("SpellNo").getAsInt() : 0;
            JsonArray spells = s.getAsJsonArray("TowerSpells");
            if (spell > 0 && spell <= spells.size() && spells.get(spell - 1).getAsInt() > 0)
                spells.set(spell - 1, new com.google.gson.JsonPrimitive(spells.get(spell - 1).getAsInt() - 1));
            return towerReply(acc, false);
        });
        StandIns.on("infiniteTowerNextCombat", (acc, req) -> new JsonObject());
        StandIns.on("infiniteTowerEndCombat", (acc, req) -> {
            JsonObject s = st(acc);
            int floor = req.get("FloorNo").getAsInt();
            boolean won = req.get("IsCleared").getAsInt() == 1;
            if (won && floor > i(s, "TowerFloor"))
                s.addProperty("TowerFloor", floor);
            JsonObject r = end(acc, 0, 0), t = towerReply(acc, false);
            if (won) // the floor's reward row (UT_V2_STATIC_INFINITE_TOWER_REWARD_INFO): 10 crystals a floor
                add(user(acc), "Crystal", 10 * floor);
            r.add("UserBasicData", basic(acc));
            r.add("EntranceData", t.get("EntranceData"));
            r.add("InfiniteTowerStatusData", t.get("InfiniteTowerStatusData"));
            return r;
        });

        // ---- saved people (rescue: Mode 0 priests, 1 miners) and mini-games (Mode 0, WaveNo = result grade)
        StandIns.on("savedPeopleInfo", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("SavedPeopleData", StandIns.copy(acc.getAsJsonObject("StageStatus"), new JsonObject(), "SavedFarmerCount",
                    "SavedMinerCount", "SavedPriestCount"));
            return r;
        });
        StandIns.on("savedPeopleStartCombat", (acc, req) -> { // the rescued people go into the battle (MineBattleScreen clears its count too)
            acc.getAsJsonObject("StageStatus").addProperty(req.get("Mode").getAsInt() == 0 ? "SavedPriestCount" : "SavedMinerCount", 0);
            return new JsonObject();
        });
        StandIns.on("savedPeopleEndCombatAndReward", (acc, req) -> {
            int wave = req.get("WaveNo").getAsInt();
            JsonObject r = end(acc, 100 * (wave + 1), 0); // grade (0-based) + 1 times 100 gold
            r.add("GoodsPointData", StandIns.copy(user(acc), new JsonObject(), "Gold", "Crystal", "Food", "HeartPoint",
                    "HonorPoint", "HeroPoint"));
            r.add("StageBasicStatusData", acc.get("StageStatus").deepCopy());
            return r;
        });
    }

    /** The guild's raid (GuildRaidDataDto): the stage in play and who fought it last. */
    static JsonObject raid(JsonObject acc) {
        JsonObject s = st(acc), d = new JsonObject();
        d.addProperty("CombatMemberSN", s.has("RaidLastSN") ? s.get("RaidLastSN").getAsLong() : -1);
        d.addProperty("NickName", s.has("RaidLastName") ? s.get("RaidLastName").getAsString() : "");
        d.add("StageNo", s.get("RaidStage"));
        d.addProperty("StageData", s.has("RaidDeck") ? s.get("RaidDeck").getAsString() : "");
        return d;
    }

    static {
        // ---- guild raid (stages 1-5, rows of UT_V2_STATIC_GUILD_RAID_REWARD_INFO)
        StandIns.on("guildRaidEnter", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("GuildRaidData", raid(acc));
            r.addProperty("EntranceCount", i(st(acc), "RaidEntrance"));
            return r;
        });
        StandIns.on("guildRaidStartCombat", (acc, req) -> {
            JsonObject r = new JsonObject();
            if (use(st(acc), "RaidEntrance", r) != null)
                r.add("GuildRaidData", raid(acc));
            return r;
        });
        StandIns.on("guildRaidRankingInfo", (acc, req) -> { // who hit the stage asked: here only the player fights the raid
            JsonObject s = st(acc), r = new JsonObject(), g = new JsonObject();
            String k = "RaidDamage" + req.get("StageNo").getAsInt();
            if (!s.has(k)) {
                r.addProperty("Status", "USER:6114");
                r.addProperty("ResultMessage", "Ranking information does not exist");
                return r;
            }
            g.addProperty("RankNo", 1);
            g.add("NickName", user(acc).get("NickName"));
            g.add("Level", user(acc).get("Level"));
            g.addProperty("CharCode", 151);
            g.add("DamageValue", s.get(k));
            JsonArray l = new JsonArray();
            l.add(g);
            r.add("GuildRaidRankingList", l);
            return r;
        });
        StandIns.on("guildRaidEndCombat", (acc, req) -> {
            JsonObject s = st(acc);
            String k = "RaidDamage" + req.get("StageNo").getAsInt();
            s.addProperty(k, (s.has(k) ? i(s, k) : 0) + req.get("DamageValue").getAsInt());
            s.add("RaidLastSN", acc.get("UserSN"));
            s.add("RaidLastName", user(acc).get("NickName"));
            s.add("RaidDeck", req.get("StageData"));
            if (req.get("IsCleared").getAsInt() == 1) { // last-hit reward (GUILD_RAID_REWARD_INFO): 1000 gold a stage
                add(user(acc), "Gold", 1000 * i(s, "RaidStage"));
                s.addProperty("RaidStage", Math.min(5, i(s, "RaidStage") + 1));
                s.addProperty("RaidDeck", ""); // the next stage starts fresh (RaidProgress.parse of "")
            }
            JsonObject r = new JsonObject();
            r.add("UserBasicData", basic(acc));
            r.add("GuildRaidData", raid(acc));
            return r;
        });
    }

    /** Stronghold (arena/MineCanvas, legacy lower-case keys): the mine and its defence troops, kept as sent, and its raids' records. */
    static JsonObject mine(JsonObject acc) {
        JsonObject s = st(acc);
        if (!s.has("Mine"))
            s.add("Mine", JsonParser.parseString("{\"mineState\": 0, \"miningPerHour\": 0, \"miningTime\": 0,"
                    + " \"clientMiningStartTime\": 0, \"accumulateMining\": 0, \"troops\": {}}").getAsJsonObject());
        return s.getAsJsonObject("Mine");
    }

    /** The changed items' user data types (InventoryManager.mSOption 1): level, gold, crystal, food, exp. */
    static final java.util.Map<Integer, String> USER_DATA = java.util.Map.of(34, "Level", 1006, "Gold", 1005, "Crystal", 1009, "Food",
            1013, "CurrentExp");

    /** "id|id|" lists of MineTroopDataRequest as rows {userID, <idKey>, arrangeIndex}. */
    static JsonArray slots(JsonObject acc, JsonObject t, String ids, String idKey) {
        JsonArray l = new JsonArray();
        String[] id = t.has(ids + "ID") ? t.get(ids + "ID").getAsString().split("\\|") : new String[0];
        String[] at = t.has(ids + "ArrangementIndex") ? t.get(ids + "ArrangementIndex").getAsString().split("\\|") : new String[0];
        for (int n = 0; n < Math.min(id.length, at.length); n++) {
            if (id[n].isEmpty())
                continue;
            JsonObject o = new JsonObject();
            o.add("userID", acc.get("UserUUID"));
            o.addProperty(idKey, Integer.parseInt(id[n]));
            o.addProperty("arrangeIndex", Integer.parseInt(at[n]));
            l.add(o);
        }
        return l;
    }

    static {
        StandIns.on("mineData", (acc, req) -> { // mining from the sent start time for its period (s): 1 running, 2 done
            JsonObject m = mine(acc);
            long start = m.get("clientMiningStartTime").getAsLong(), end = start + 1000L * i(m, "miningTime");
            m.addProperty("mineState", start == 0 || end == start ? 0 : System.currentTimeMillis() < end ? 1 : 2);
            if (i(m, "mineState") == 2) // what the period produced at its hourly rate
                m.addProperty("accumulateMining", i(m, "miningPerHour") * i(m, "miningTime") / 3600);
            m = m.deepCopy();
            JsonObject r = new JsonObject();
            m.remove("troops");
            m.remove("history");
            m.add("userID", acc.get("UserUUID"));
            JsonArray l = new JsonArray();
            l.add(m);
            r.add("mineDataList", l);
            return r;
        });
        StandIns.on("mineTroopData", (acc, req) -> {
            JsonObject t = mine(acc).getAsJsonObject("troops"), r = new JsonObject();
            r.add("mineTroopDataList", slots(acc, t, "troops", "troopID"));
            r.add("mineMinionDataList", slots(acc, t, "minion", "minionID"));
            r.add("mineTowerDataList", slots(acc, t, "tower", "towerID"));
            return r;
        });
        StandIns.on("updateMineTroopData", (acc, req) -> {
            JsonObject m = mine(acc), r = new JsonObject();
            for (String k : new String[] {"miningPerHour", "miningTime", "clientMiningStartTime"})
                if (req.has(k))
                    m.add(k, req.get(k));
            JsonObject t = new JsonObject();
            for (String k : new String[] {"troopsID", "troopsArrangementIndex", "minionID", "minionArrangementIndex", "towerID",
                    "towerArrangementIndex"})
                if (req.has(k))
                    t.add(k, req.get(k));
            m.add("troops", t);
            r.addProperty("executeResult", 1);
            return r;
        });
        StandIns.on("mineBattleMatchingData", (acc, req) -> { // the rivals' strongholds, their leader as the one troop
            JsonArray l = new JsonArray();
            for (Object[] r : RIVALS) {
                JsonObject o = new JsonObject(), t = new JsonObject();
                o.addProperty("userID", "rival-" + r[0]);
                o.addProperty("UIndex", (Integer) r[0]);
                o.addProperty("userNickName", (String) r[1]);
                o.addProperty("userLevel", (Integer) r[2]);
                o.addProperty("userExp", 0);
                o.addProperty("userIcon", 0);
                o.addProperty("accumulateMining", 100 * (Integer) r[2]);
                o.addProperty("dummy", 0);
                o.addProperty("enemyState", 0);
                t.addProperty("troopIndex", 0);
                t.addProperty("troopID", (Integer) r[3]);
                t.addProperty("troopLevel", (Integer) r[2]);
                t.addProperty("troopEvolution", 1);
                JsonArray troops = new JsonArray();
                troops.add(t);
                o.add("mineTroopDetailDataList", troops);
                o.add("mineTowerDetailDataList", new JsonArray());
                o.add("mineMinionDetailDataList", new JsonArray());
                l.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("mineBattleMatchingDataList", l);
            return r;
        });
        StandIns.on("arenaEnemyDefenseTroop", (acc, req) -> { // a rival's defence (OponentUIndex = its SN): its leader
            JsonArray l = new JsonArray();
            for (Object[] r : RIVALS)
                if ((Integer) r[0] == req.get("OponentUIndex").getAsInt()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("troopIndex", 0);
                    t.addProperty("troopID", (Integer) r[3]);
                    t.addProperty("troopLevel", (Integer) r[2]);
                    t.addProperty("troopEvolution", 1);
                    t.addProperty("arrangeIndex", 0);
                    t.add("troopItemDataList", new JsonArray());
                    l.add(t);
                }
            JsonObject r = new JsonObject();
            r.add("arenaUserDefenseDataList", l);
            return r;
        });
        StandIns.on("insertMineHistoryData", (acc, req) -> { // a raid's record (MineHistoryDetailDataDto); the plunder goes to the raider
            JsonObject m = mine(acc), r = new JsonObject();
            if (!m.has("history"))
                m.add("history", new JsonArray());
            m.getAsJsonArray("history").add(req);
            add(user(acc), "Gold", i(req, "plunderAmount"));
            r.addProperty("executeResult", 1);
            return r;
        });
        // the completion's produced amounts come as changed items (MineCanvas.completeMining), so the mine only starts over
        StandIns.on("updateMineComplete", (acc, req) -> {
            JsonObject m = mine(acc), r = new JsonObject();
            m.addProperty("mineState", 0);
            m.addProperty("miningTime", 0);
            m.addProperty("clientMiningStartTime", 0);
            m.addProperty("accumulateMining", 0);
            r.addProperty("executeResult", 1);
            return r;
        });
        // InventoryManager.reqAddInventoryItemList (the stronghold's completion; Quest, TroopManager): each dataSet entry is
        // added (nAction 0) or taken (1); a reply row {type, id, iIndex, count} (ChangedItem.CH_ITEM_*) holds what the account has then
        StandIns.on("changedItemList", (acc, req) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : req.getAsJsonArray("dataSet")) {
                JsonObject o = e.getAsJsonObject(), item = null;
                int type = i(o, "type"), n = i(o, "nAction") == 1 ? -i(o, "itemCount") : i(o, "itemCount");
                String key = USER_DATA.get(type);
                if (key != null)
                    add(user(acc), key, n);
                else
                    item = ShopEndpoints.addItem(acc, type, i(o, "itemID"), i(o, "itemGrade"), n, new JsonArray(), new JsonArray());
                JsonArray row = new JsonArray();
                row.add(type);
                row.add(i(o, "itemID"));
                row.add(item == null ? 0 : i(item, "ISN"));
                row.add(key != null ? i(user(acc), key) : i(item, "ICT"));
                rows.add(row);
            }
            JsonObject r = new JsonObject();
            r.add("dataSet", rows);
            return r;
        });
    }

    static JsonObject towerReply(JsonObject acc, boolean enter) {
        JsonObject s = st(acc), r = new JsonObject(), d = new JsonObject(), f = new JsonObject();
        JsonArray spells = new JsonArray();
        for (int n = 0; n < s.getAsJsonArray("TowerSpells").size(); n++) {
            JsonObject o = new JsonObject();
            o.addProperty("SpellNo", n + 1);
            o.add("SpellCount", s.getAsJsonArray("TowerSpells").get(n));
            spells.add(o);
        }
        d.addProperty("WeekIndex", 1);
        d.addProperty("IsActivation", 1);
        f.add("LastFloorNo", s.get("TowerFloor"));
        r.add("InfiniteTowerSpellList", spells);
        if (enter)
            r.add("InfiniteTowerData", d);
        r.add("EntranceData", entrance(i(s, "TowerEntrance")));
        r.add("InfiniteTowerStatusData", f);
        return r;
    }
}
