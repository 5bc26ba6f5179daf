// Stand-in for the game server's social answers: mail (mail/MailBoxScreen and its rows, MailComposeScreen),
// friends (achievement2/FriendController), guild (guild/GuildManager) and the recommender (recommender/
// RecommenderWindow). A few other players ("Others" in the state file: names, levels, a deck, a guild) are
// there so that lists, requests and mail have someone on the other side; a new mailbox starts with a few
// mails from them. Mail keeps the client's wire keys (MSN, SSN, ...) plus Tab, the mailbox tab it shows in.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SocialEndpoints {
    static final String OTHERS = """
        [{"UserSN": 901, "NickName": "Aria", "Level": 12, "CharCode": 151, "GuildSN": 1, "LoginDate": "2026-12-16 20:00:00",
          "Deck": [{"CC": 151, "CL": 12, "CGL": 3, "CEL": 0, "PCSN": 90101, "PI": 0, "DT": 0},
                   {"CC": 29, "CL": 10, "CGL": 2, "CEL": 0, "PCSN": 90102, "PI": 1, "DT": 0}]},
         {"UserSN": 902, "NickName": "Borin", "Level": 9, "CharCode": 153, "GuildSN": 1, "LoginDate": "2026-12-16 21:00:00",
          "Deck": [{"CC": 153, "CL": 9, "CGL": 3, "CEL": 0, "PCSN": 90201, "PI": 0, "DT": 0},
                   {"CC": 201, "CL": 8, "CGL": 2, "CEL": 0, "PCSN": 90202, "PI": 0, "DT": 1}]},
         {"UserSN": 903, "NickName": "Cyra", "Level": 15, "CharCode": 201, "GuildSN": -1, "LoginDate": "2026-12-17 01:00:00",
          "Deck": [{"CC": 201, "CL": 15, "CGL": 3, "CEL": 1, "PCSN": 90301, "PI": 0, "DT": 0}]},
         {"UserSN": 904, "NickName": "Dax", "Level": 5, "CharCode": 3, "GuildSN": -1, "LoginDate": "2026-12-17 02:00:00",
          "Deck": [{"CC": 3, "CL": 5, "CGL": 2, "CEL": 0, "PCSN": 90401, "PI": 0, "DT": 0}]}]
        """;
    /** Mail attachment modes (MailRewardRow): 1 crystal, 2 gold, 3 heart, 4 honor, 5 hero point, 8 food, 7 an item, 9 none. */
    static final String[] GOODS = {null, "Crystal", "Gold", "HeartPoint", "HonorPoint", "HeroPoint", null, null, "Food"};
    static final int PAGE = 10;

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static JsonArray others() {
        return StandIns.state.getAsJsonArray("Others");
    }

    /** A player by nickname: another account or one of the others; null when none. */
    static JsonObject player(String nick) {
        for (JsonElement e : StandIns.accounts())
            if (e.getAsJsonObject().getAsJsonObject("UserData").get("NickName").getAsString().equals(nick))
                return e.getAsJsonObject();
        for (JsonElement e : others())
            if (e.getAsJsonObject().get("NickName").getAsString().equals(nick))
                return e.getAsJsonObject();
        return null;
    }

    static String nick(JsonObject p) {
        return (p.has("UserData") ? p.getAsJsonObject("UserData") : p).get("NickName").getAsString();
    }

    static JsonObject fail(String status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("ResultMessage", msg);
        return r;
    }

    // ---- mail ----
    static int next(String key) {
        int n = StandIns.state.has(key) ? StandIns.state.get(key).getAsInt() : 1;
        StandIns.state.addProperty(key, n + 1);
        return n;
    }

    static JsonObject mail(int tab, JsonObject from, int type, String title, String text, int mode, int money, int itemType,
                           int itemCode, int count) {
        JsonObject m = new JsonObject();
        long now = System.currentTimeMillis();
        m.addProperty("MSN", next("NextMailSN"));
        m.addProperty("SSN", from.get("UserSN").getAsInt());
        m.addProperty("SNN", nick(from));
        m.addProperty("SCC", from.has("CharCode") ? from.get("CharCode").getAsInt() : 151);
        m.addProperty("MTT", title);
        m.addProperty("MM", text);
        m.addProperty("MT", type);
        m.addProperty("AMD", mode);
        m.addProperty("AM", money);
        m.addProperty("AIT", itemType);
        m.addProperty("AIC", itemCode);
        m.addProperty("AICT", count);
        m.addProperty("AISN", 0);
        m.addProperty("RD", date(now));
        m.addProperty("DD", date(now + 7 * 86400000L));
        m.addProperty("Tab", tab);
        return m;
    }

    /** The account's mailbox; a new one holds a few mails from the others (goods, items, a sword, a character ticket, a letter). */
    static JsonArray mails(JsonObject acc) {
        if (!acc.has("MailList")) {
            JsonArray list = new JsonArray();
            JsonObject aria = others().get(0).getAsJsonObject(), cyra = others().get(2).getAsJsonObject();
            list.add(mail(0, aria, 3, "", "", 2, 500, 0, 0, 0));
            list.add(mail(0, aria, 3, "", "", 1, 50, 0, 0, 0));
            list.add(mail(0, cyra, 2, "", "", 8, 30, 0, 0, 0));
            list.add(mail(1, cyra, 2, "", "", 7, 0, 4, 200001, 3));
            list.add(mail(1, aria, 3, "", "", 7, 0, 9, 100001, 1));
            list.add(mail(2, aria, 4, "", "", 7, 0, 21, 1, 1));
            list.add(mail(3, cyra, 31, "Welcome", "Hello! Join our guild Moonlight some time.", 9, 0, 0, 0, 0));
            acc.add("MailList", list);
        }
        return acc.getAsJsonArray("MailList");
    }

    static JsonObject findMail(JsonObject acc, long sn) {
        for (JsonElement e : mails(acc))
            if (e.getAsJsonObject().get("MSN").getAsLong() == sn)
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject goods(JsonObject acc) {
        return StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Gold", "Crystal", "Food", "HeartPoint",
                "HonorPoint", "HeroPoint");
    }

    /** Puts a mail's goods or item into the account; an item joins a stack of its code (equipment, ItemType 9..12, never), or comes as a new one. */
    static void take(JsonObject acc, JsonObject m, JsonArray added, JsonArray modified) {
        int mode = m.get("AMD").getAsInt();
        JsonObject user = acc.getAsJsonObject("UserData");
        if (mode < GOODS.length && GOODS[mode] != null) {
            user.addProperty(GOODS[mode], user.get(GOODS[mode]).getAsInt() + m.get("AM").getAsInt());
        } else if (mode == 7) {
            int type = m.get("AIT").getAsInt(), code = m.get("AIC").getAsInt(), count = m.get("AICT").getAsInt();
            for (JsonElement e : acc.getAsJsonArray("ItemList")) {
                JsonObject it = e.getAsJsonObject();
                if (it.get("IC").getAsInt() == code && it.get("IT").getAsInt() == type && (type < 9 || type > 12)) {
                    it.addProperty("ICT", it.get("ICT").getAsInt() + count);
                    JsonObject c = new JsonObject();
                    c.add("ItemSN", it.get("ISN"));
                    c.add("ItemCount", it.get("ICT"));
                    modified.add(c);
                    return;
                }
            }
            added.add(HeroesEndpoints.newItem(acc, code, type, count, 1)); // empty gem slots are -1 (0 is a gem code)
        }
    }


    // ---- friends: Friends and FriendRequested (requests received) hold UserSNs, on accounts and others alike ----
    static final int HEART = 20, HEART_BACK = 10;
    /** Hours between two hearts to one friend: the CDN config's sendfriendship_time (ConfigDataDto's 5, as configJson sends none). */
    static final long HEART_WAIT = 5 * 3600000L;

    static JsonArray list(JsonObject p, String key) {
        if (!p.has(key))
            p.add(key, new JsonArray());
        return p.getAsJsonArray(key);
    }

    static int sn(JsonObject p) {
        return p.get("UserSN").getAsInt();
    }

    static JsonObject player(int sn) {
        for (JsonElement e : StandIns.accounts())
            if (sn(e.getAsJsonObject()) == sn)
                return e.getAsJsonObject();
        for (JsonElement e : others())
            if (sn(e.getAsJsonObject()) == sn)
                return e.getAsJsonObject();
        return null;
    }

    static boolean has(JsonArray a, int sn) {
        for (JsonElement e : a)
            if (e.getAsInt() == sn)
                return true;
        return false;
    }

    static void drop(JsonArray a, int sn) {
        for (int i = a.size() - 1; i >= 0; i--)
            if (a.get(i).getAsInt() == sn)
                a.remove(i);
    }

    static int level(JsonObject p) {
        return (p.has("UserData") ? p.getAsJsonObject("UserData") : p).get("Level").getAsInt();
    }

    /** A new account's friends: none yet, and two of the others have asked to be friends. */
    static JsonArray friends(JsonObject acc) {
        if (!acc.has("Friends")) {
            list(acc, "Friends");
            list(acc, "FriendRequested").add(902);
            list(acc, "FriendRequested").add(904);
        }
        return acc.getAsJsonArray("Friends");
    }

    /** FriendDataDto of p as acc sees it; HeartSent: UserSN -> when acc's last heart went to p. */
    static JsonObject friendData(JsonObject acc, JsonObject p) {
        JsonObject f = new JsonObject();
        f.addProperty("FSN", sn(p));
        f.addProperty("NN", nick(p));
        f.addProperty("UL", level(p));
        f.addProperty("LD", p.has("LoginDate") ? p.get("LoginDate").getAsString() : StandIns.now());
        f.addProperty("CC", p.has("CharCode") ? p.get("CharCode").getAsInt() : 151);
        JsonObject sent = acc.has("HeartSent") ? acc.getAsJsonObject("HeartSent") : new JsonObject();
        String at = sent.has("" + sn(p)) ? sent.get("" + sn(p)).getAsString() : "";
        f.addProperty("HPSD", at);
        f.addProperty("IPHPS", at.isEmpty() || millis(at) + HEART_WAIT <= System.currentTimeMillis() ? 1 : 0);
        return f;
    }

    static JsonArray friendList(JsonObject acc, JsonArray sns) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sns)
            if (player(e.getAsInt()) != null)
                out.add(friendData(acc, player(e.getAsInt())));
        return out;
    }

    static boolean sendHeart(JsonObject acc, JsonObject to) {
        JsonObject f = friendData(acc, to);
        if (f.get("IPHPS").getAsInt() == 0)
            return false;
        if (!acc.has("HeartSent"))
            acc.add("HeartSent", new JsonObject());
        acc.getAsJsonObject("HeartSent").addProperty("" + sn(to), StandIns.now());
        JsonObject theirs = to.has("UserData") ? to.getAsJsonObject("UserData") : to;
        theirs.addProperty("HeartPoint", (theirs.has("HeartPoint") ? theirs.get("HeartPoint").getAsInt() : 0) + HEART);
        JsonObject mine = acc.getAsJsonObject("UserData");
        mine.addProperty("HeartPoint", mine.get("HeartPoint").getAsInt() + HEART_BACK);
        return true;
    }


    // ---- guild: state "Guilds"; an account's GuildData.GuildSN names its guild (-1: none) ----
    static final String GUILDS = """
        [{"GuildSN": 1, "GuildName": "Moonlight", "GuildMasterSN": 901, "GuildMarkCode": 2, "GuildLevel": 2, "GuildGradeLevel": 1,
          "GuildExp": 1200, "RankNo": 1, "AccumulatedGuildPoint": 120, "GuildVictoryCount": 3, "GuildDefeatCount": 1,
          "GuildIntroduction": "Friendly guild, all welcome.", "GuildNotice": "Attend every day!",
          "Members": [{"UserSN": 901, "GuildAuth": 1, "AttendanceDate": "", "AccumulatedGuildPoint": 80},
                      {"UserSN": 902, "GuildAuth": 0, "AttendanceDate": "", "AccumulatedGuildPoint": 40}],
          "JoinRequests": [], "Skills": [], "Events": []}]
        """;
    /** GUILD_SKILL_INFO as GuildSkillWindow reads it: six skills each of type 0 (attack), 1 (skill), 2 (defence); see notes.md. */
    static final int SKILLS_PER_TYPE = 6;
    static final int CREATE_GUILD_GOLD = 100000; // GuildManager.CREATE_GUILD_GOLD, which the client checks

    static JsonArray guilds() {
        return StandIns.state.getAsJsonArray("Guilds");
    }

    static JsonObject guild(long sn) {
        for (JsonElement e : guilds())
            if (e.getAsJsonObject().get("GuildSN").getAsLong() == sn)
                return e.getAsJsonObject();
        return null;
    }

    static long guildSN(JsonObject p) {
        return p.has("UserData") ? p.getAsJsonObject("GuildData").get("GuildSN").getAsLong() : p.get("GuildSN").getAsLong();
    }

    static void setGuild(JsonObject p, long sn) {
        if (p.has("UserData"))
            p.getAsJsonObject("GuildData").addProperty("GuildSN", sn);
        else
            p.addProperty("GuildSN", sn);
    }

    static JsonObject member(JsonObject g, int sn) {
        for (JsonElement e : g.getAsJsonArray("Members"))
            if (e.getAsJsonObject().get("UserSN").getAsInt() == sn)
                return e.getAsJsonObject();
        return null;
    }

    static String today() {
        return StandIns.now().substring(0, 10);
    }

    /** GuildInfoDto (and, with fewer fields read, GuildListDto). */
    static JsonObject guildInfo(JsonObject g) {
        JsonObject r = StandIns.copy(g, new JsonObject(), "GuildSN", "GuildName", "GuildMasterSN", "GuildMarkCode", "GuildLevel",
                "GuildGradeLevel", "GuildExp", "RankNo", "AccumulatedGuildPoint", "GuildVictoryCount", "GuildDefeatCount",
                "GuildIntroduction", "GuildNotice");
        JsonObject master = player(g.get("GuildMasterSN").getAsInt());
        r.addProperty("GuildMasterNickName", master == null ? "" : nick(master));
        r.addProperty("GuildMemberCount", g.getAsJsonArray("Members").size());
        int attended = 0;
        for (JsonElement e : g.getAsJsonArray("Members"))
            if (e.getAsJsonObject().get("AttendanceDate").getAsString().equals(today()))
                attended++;
        r.addProperty("GuildAttendanceCount", attended);
        return r;
    }

    static JsonObject noGuild() {
        JsonObject r = new JsonObject();
        r.addProperty("GuildSN", -1);
        return r;
    }

    static JsonObject guildReply(String key, JsonObject g) {
        JsonObject r = new JsonObject();
        r.add(key, g == null ? noGuild() : guildInfo(g));
        return r;
    }

    static JsonObject memberData(JsonObject m) {
        JsonObject p = player(m.get("UserSN").getAsInt());
        JsonObject d = StandIns.copy(m, new JsonObject(), "UserSN", "GuildAuth", "AccumulatedGuildPoint");
        d.addProperty("NickName", p == null ? "?" : nick(p));
        d.addProperty("Level", p == null ? 1 : level(p));
        d.addProperty("CharCode", p != null && p.has("CharCode") ? p.get("CharCode").getAsInt() : 151);
        d.addProperty("LoginDate", p != null && p.has("LoginDate") ? p.get("LoginDate").getAsString() : StandIns.now());
        d.addProperty("IsGuildAttendance", m.get("AttendanceDate").getAsString().equals(today()) ? 1 : 0);
        return d;
    }

    static JsonObject basic(JsonObject acc) {
        return StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Level", "Gold", "Crystal", "HeroPoint",
                "HeartPoint", "CurrentExp", "Food", "HonorPoint");
    }

    static JsonObject table(String name, String key, int value) {
        try {
            JsonObject t = JsonParser.parseString(java.nio.file.Files.readString(java.nio.file.Path.of("Resource/data/" + name + ".json")))
                    .getAsJsonObject();
            for (JsonElement e : t.getAsJsonArray("rows"))
                if (e.getAsJsonObject().get(key).getAsInt() == value)
                    return e.getAsJsonObject();
        } catch (java.io.IOException e) {
            System.out.println("[standin] " + e);
        }
        return null;
    }

    /** acc's guild; null when acc has none. */
    static JsonObject myGuild(JsonObject acc) {
        return guild(guildSN(acc));
    }

    /** A new guild holds every guild skill at level 0. */
    static void newSkills(JsonObject g) {
        JsonArray skills = new JsonArray();
        for (int i = 0; i < 3 * SKILLS_PER_TYPE; i++) {
            JsonObject k = new JsonObject();
            k.addProperty("GuildSkillType", i / SKILLS_PER_TYPE);
            k.addProperty("GuildSkillCode", i + 1);
            k.addProperty("GuildSkillLevel", 0);
            skills.add(k);
        }
        g.add("Skills", skills);
    }

    static JsonObject event(JsonObject acc, long sn) {
        if (myGuild(acc) != null)
            for (JsonElement e : myGuild(acc).getAsJsonArray("Events"))
                if (e.getAsJsonObject().get("EventSN").getAsLong() == sn)
                    return e.getAsJsonObject();
        return null;
    }

    static JsonObject joinGuild(JsonObject g, JsonObject p, int auth) {
        JsonObject m = new JsonObject();
        m.addProperty("UserSN", sn(p));
        m.addProperty("GuildAuth", auth);
        m.addProperty("AttendanceDate", "");
        m.addProperty("AccumulatedGuildPoint", 0);
        g.getAsJsonArray("Members").add(m);
        setGuild(p, g.get("GuildSN").getAsLong());
        for (JsonElement e : guilds())
            drop(e.getAsJsonObject().getAsJsonArray("JoinRequests"), sn(p));
        return m;
    }

    static {
        if (!StandIns.state.has("Guilds")) {
            StandIns.state.add("Guilds", JsonParser.parseString(GUILDS));
            newSkills(guild(1));
        }
        if (!StandIns.state.has("Others"))
            StandIns.state.add("Others", JsonParser.parseString(OTHERS));

        // GuildSN -1: the caller's own guild; another: that guild (GuildInfoWindow). Replaces LoginEndpoints' pick.
        StandIns.on("guildInfo", (acc, req) -> {
            long want = req.has("GuildSN") ? req.get("GuildSN").getAsLong() : -1;
            return guildReply("GuildData", guild(want == -1 ? guildSN(acc) : want));
        });
        StandIns.on("guildCreate", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            if (myGuild(acc) != null)
                return fail("GUILD:1", "already in a guild");
            if (user.get("Gold").getAsInt() < CREATE_GUILD_GOLD)
                return fail("GUILD:2", "not enough gold");
            for (JsonElement e : guilds())
                if (e.getAsJsonObject().get("GuildName").getAsString().equals(req.get("GuildName").getAsString()))
                    return fail("GUILD:3", "that name is taken");
            user.addProperty("Gold", user.get("Gold").getAsInt() - CREATE_GUILD_GOLD);
            JsonObject g = new JsonObject();
            g.addProperty("GuildSN", 1 + next("NextGuildSN"));
            g.add("GuildName", req.get("GuildName"));
            g.addProperty("GuildMasterSN", sn(acc));
            g.add("GuildMarkCode", req.get("GuildMarkCode"));
            g.addProperty("GuildLevel", 1);
            g.addProperty("GuildGradeLevel", 1);
            for (String k : new String[] {"GuildExp", "AccumulatedGuildPoint", "GuildVictoryCount", "GuildDefeatCount"})
                g.addProperty(k, 0);
            g.addProperty("RankNo", 1 + guilds().size());
            g.add("GuildIntroduction", req.get("GuildIntroduction"));
            g.add("GuildNotice", req.get("GuildNotice"));
            g.add("Members", new JsonArray());
            g.add("JoinRequests", new JsonArray());
            newSkills(g);
            g.add("Events", new JsonArray());
            guilds().add(g);
            joinGuild(g, acc, 1);
            System.out.println("[standin] guild " + g.get("GuildSN") + " " + g.get("GuildName") + " made by " + nick(acc));
            JsonObject r = guildReply("GuildData", g);
            r.add("UserBasicData", basic(acc));
            return r;
        });
        // Order and GuildSN (the last one shown, -1 for the first page) as the client pages; the list goes by rank.
        StandIns.on("guildList", (acc, req) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : guilds())
                out.add(guildInfo(e.getAsJsonObject()));
            JsonObject r = new JsonObject();
            r.add("GuildList", out);
            r.addProperty("HasMore", 0);
            return r;
        });
        StandIns.on("guildSearch", (acc, req) -> {
            String name = req.get("GuildName").getAsString().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : guilds())
                if (e.getAsJsonObject().get("GuildName").getAsString().toLowerCase().contains(name))
                    out.add(guildInfo(e.getAsJsonObject()));
            JsonObject r = new JsonObject();
            r.add("GuildList", out);
            r.addProperty("HasMore", 0);
            return r;
        });
        StandIns.on("guildJoinRequest", (acc, req) -> {
            JsonObject g = guild(req.get("GuildSN").getAsLong());
            if (g == null || myGuild(acc) != null)
                return fail("GUILD:4", g == null ? "no such guild" : "already in a guild");
            if (!has(g.getAsJsonArray("JoinRequests"), sn(acc)))
                g.getAsJsonArray("JoinRequests").add(sn(acc));
            System.out.println("[standin] " + nick(acc) + " asks to join " + g.get("GuildName"));
            if (others().contains(player(g.get("GuildMasterSN").getAsInt()))) // a stand-in master accepts at once (guildTargetUserAck)
                joinGuild(g, acc, 0);
            return new JsonObject();
        });
        StandIns.on("guildJoinRequestList", (acc, req) -> {
            JsonArray out = new JsonArray();
            JsonObject g = myGuild(acc);
            if (g != null)
                for (JsonElement e : g.getAsJsonArray("JoinRequests")) {
                    JsonObject p = player(e.getAsInt());
                    if (p == null)
                        continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("UserSN", sn(p));
                    d.addProperty("NickName", nick(p));
                    d.addProperty("Level", level(p));
                    d.addProperty("CharCode", p.has("CharCode") ? p.get("CharCode").getAsInt() : 151);
                    d.addProperty("GuildAuth", 0);
                    d.addProperty("IsGuildAttendance", 0);
                    d.addProperty("AccumulatedGuildPoint", 0);
                    out.add(d);
                }
            JsonObject r = new JsonObject();
            r.add("GuildJoinRequestList", out);
            return r;
        });
        // Accepts a join request: the player becomes a member.
        StandIns.on("guildTargetUserAck", (acc, req) -> {
            JsonObject g = myGuild(acc), p = player(req.get("TargetUserSN").getAsInt());
            if (g == null || p == null || !has(g.getAsJsonArray("JoinRequests"), sn(p)))
                return fail("GUILD:5", "no such join request");
            if (guild(guildSN(p)) != null)
                return fail("GUILD:6", "that player is in a guild now");
            joinGuild(g, p, 0);
            return new JsonObject();
        });
        // Refuses a join request.
        StandIns.on("guildTargetUser", (acc, req) -> {
            JsonObject g = myGuild(acc);
            if (g != null)
                drop(g.getAsJsonArray("JoinRequests"), req.get("TargetUserSN").getAsInt());
            return new JsonObject();
        });
        StandIns.on("guildTargetUserKick", (acc, req) -> {
            JsonObject g = myGuild(acc);
            int who = req.get("TargetUserSN").getAsInt();
            if (g == null || member(g, who) == null)
                return fail("GUILD:7", "not a member");
            g.getAsJsonArray("Members").remove(member(g, who));
            setGuild(player(who), -1);
            return new JsonObject();
        });
        StandIns.on("guildTargetAuth", (acc, req) -> {
            JsonObject g = myGuild(acc);
            JsonObject m = g == null ? null : member(g, req.get("TargetUserSN").getAsInt());
            if (m == null)
                return fail("GUILD:7", "not a member");
            m.add("GuildAuth", req.get("GuildAuth"));
            return new JsonObject();
        });
        StandIns.on("guildMemberList", (acc, req) -> {
            long want = req.get("GuildSN").getAsLong();
            JsonObject g = guild(want == -1 ? guildSN(acc) : want);
            JsonArray out = new JsonArray();
            if (g != null)
                for (JsonElement e : g.getAsJsonArray("Members"))
                    out.add(memberData(e.getAsJsonObject()));
            JsonObject r = new JsonObject();
            r.add("GuildMemberList", out);
            return r;
        });
        StandIns.on("guildNoticeUpdate", (acc, req) -> {
            if (myGuild(acc) == null)
                return fail("GUILD:8", "no guild");
            myGuild(acc).add("GuildNotice", req.get("GuildNotice"));
            return new JsonObject();
        });
        StandIns.on("guildIntroductionUpdate", (acc, req) -> {
            if (myGuild(acc) == null)
                return fail("GUILD:8", "no guild");
            myGuild(acc).add("GuildIntroduction", req.get("GuildIntroduction"));
            return new JsonObject();
        });
        StandIns.on("guildLeave", (acc, req) -> {
            JsonObject g = myGuild(acc);
            if (g == null)
                return fail("GUILD:8", "no guild");
            g.getAsJsonArray("Members").remove(member(g, sn(acc)));
            setGuild(acc, -1);
            return new JsonObject();
        });
        // The master's disband: every member is out and the guild is gone.
        StandIns.on("guildDisband", (acc, req) -> {
            JsonObject g = myGuild(acc);
            if (g == null || g.get("GuildMasterSN").getAsInt() != sn(acc))
                return fail("GUILD:9", "only the master disbands");
            for (JsonElement e : g.getAsJsonArray("Members"))
                if (player(e.getAsJsonObject().get("UserSN").getAsInt()) != null)
                    setGuild(player(e.getAsJsonObject().get("UserSN").getAsInt()), -1);
            guilds().remove(g);
            System.out.println("[standin] guild " + g.get("GuildName") + " disbanded");
            return new JsonObject();
        });
        // Once a day a member.
        StandIns.on("guildAttendance", (acc, req) -> {
            JsonObject g = myGuild(acc);
            if (g == null)
                return fail("GUILD:8", "no guild");
            JsonObject m = member(g, sn(acc));
            if (m.get("AttendanceDate").getAsString().equals(today()))
                return fail("GUILD:10", "attended today already");
            m.addProperty("AttendanceDate", today());
            return guildReply("GuildData", g);
        });
        // Donated items go; each gives the guild GUILD_EXP_COST's exp and points by its grade, and the
        // guild rises by GUILD_LEVEL_COST's total exp up to its grade's MaxGuildLevel.
        StandIns.on("guildContributeItem", (acc, req) -> {
            JsonObject g = myGuild(acc);
            if (g == null)
                return fail("GUILD:8", "no guild");
            JsonArray deleted = new JsonArray();
            JsonArray items = acc.getAsJsonArray("ItemList");
            for (JsonElement e : req.getAsJsonArray("MaterialItemSNList")) {
                long isn = e.getAsJsonObject().get("ItemSN").getAsLong();
                for (int i = 0; i < items.size(); i++) {
                    JsonObject it = items.get(i).getAsJsonObject();
                    if (it.get("ISN").getAsLong() != isn)
                        continue;
                    JsonObject cost = table("UT_V2_STATIC_GUILD_EXP_COST", "ItemGradeLevel", it.has("IGL") ? it.get("IGL").getAsInt() : 1);
                    int exp = cost == null ? 0 : cost.get("AcquiredGuildExp").getAsInt();
                    int point = cost == null ? 0 : cost.get("AcquiredGuildPoint").getAsInt();
                    g.addProperty("GuildExp", g.get("GuildExp").getAsInt() + exp);
                    g.addProperty("AccumulatedGuildPoint", g.get("AccumulatedGuildPoint").getAsInt() + point);
                    JsonObject m = member(g, sn(acc));
                    m.addProperty("AccumulatedGuildPoint", m.get("AccumulatedGuildPoint").getAsInt() + point);
                    items.remove(i);
                    JsonObject d = new JsonObject();
                    d.addProperty("ItemSN", isn);
                    deleted.add(d);
                    break;
                }
            }
            JsonObject grade = table("UT_V2_STATIC_GUILD_GRADE_LEVEL_COST", "GuildGradeLevel", g.get("GuildGradeLevel").getAsInt());
            int max = grade == null ? 1 : grade.get("MaxGuildLevel").getAsInt();
            JsonObject lv;
            while (g.get("GuildLevel").getAsInt() < max
                    && (lv = table("UT_V2_STATIC_GUILD_LEVEL_COST", "GuildLevel", g.get("GuildLevel").getAsInt())) != null
                    && g.get("GuildExp").getAsInt() >= lv.get("GuildTotalExp").getAsInt())
                g.addProperty("GuildLevel", g.get("GuildLevel").getAsInt() + 1);
            JsonObject r = guildReply("GuildData", g);
            r.add("DeletedItemList", deleted);
            return r;
        });
        StandIns.on("guildSkillInfo", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("GuildSkillList", myGuild(acc) == null ? new JsonArray() : myGuild(acc).get("Skills").deepCopy());
            return r;
        });
        // The client sends the whole skill list after its own point check; the guild keeps it.
        StandIns.on("guildSkillUpdate", (acc, req) -> {
            if (myGuild(acc) == null)
                return fail("GUILD:8", "no guild");
            myGuild(acc).add("Skills", req.get("GuildSkillList").deepCopy());
            return new JsonObject();
        });
        // Events: EventStatus 0 open, 1 closed by the host, 2 cleared; ClearCount: the caller's clears today.
        StandIns.on("guildEventInfo", (acc, req) -> {
            JsonObject g = myGuild(acc);
            JsonArray out = new JsonArray();
            int clears = 0;
            if (g != null)
                for (JsonElement e : g.getAsJsonArray("Events")) {
                    JsonObject ev = e.getAsJsonObject().deepCopy();
                    boolean cleared = has(list(ev, "ClearedBy"), sn(acc));
                    ev.addProperty("IsCleared", cleared ? 1 : 0);
                    ev.addProperty("ClearCount", ev.getAsJsonArray("ClearedBy").size());
                    if (cleared && ev.get("Day").getAsString().equals(today()))
                        clears++;
                    out.add(ev);
                }
            JsonObject r = new JsonObject();
            r.add("GuildEventList", out);
            r.addProperty("ClearCount", clears);
            return r;
        });
        StandIns.on("guildEventOpen", (acc, req) -> {
            JsonObject g = myGuild(acc);
            int code = req.get("EventCode").getAsInt();
            JsonObject info = table("UT_V2_STATIC_GUILD_EVENT_INFO", "EventCode", code);
            if (g == null || info == null)
                return fail("GUILD:11", "no guild or no such event");
            String[] money = {"Crystal", "Gold", "Food", "HeartPoint", "HonorPoint", "HeroPoint"};
            String pay = money[info.has("ConsumedMoneyType") ? info.get("ConsumedMoneyType").getAsInt() : 0];
            JsonObject user = acc.getAsJsonObject("UserData");
            int cost = info.get("ConsumedMoneyCount").getAsInt();
            if (user.get(pay).getAsInt() < cost)
                return fail("GUILD:12", "not enough " + pay);
            user.addProperty(pay, user.get(pay).getAsInt() - cost);
            JsonObject ev = new JsonObject();
            ev.addProperty("EventSN", next("NextGuildEventSN"));
            ev.addProperty("HostMemberSN", sn(acc));
            ev.addProperty("HostMemberNickName", nick(acc));
            ev.addProperty("EventCode", code);
            ev.addProperty("EventStatus", 0);
            ev.addProperty("Day", today());
            ev.add("ClearedBy", new JsonArray());
            g.getAsJsonArray("Events").add(ev);
            JsonObject r = new JsonObject();
            r.add("UserBasicData", basic(acc));
            return r;
        });
        StandIns.on("guildEvent", (acc, req) -> {
            JsonObject ev = event(acc, req.get("EventSN").getAsLong());
            if (ev == null || ev.get("HostMemberSN").getAsInt() != sn(acc))
                return fail("GUILD:13", "not your event");
            ev.addProperty("EventStatus", 1);
            return new JsonObject();
        });
        StandIns.on("guildEventCancel", (acc, req) -> {
            JsonObject ev = event(acc, req.get("EventSN").getAsLong());
            if (ev != null && ev.get("HostMemberSN").getAsInt() == sn(acc))
                myGuild(acc).getAsJsonArray("Events").remove(ev);
            return new JsonObject();
        });
        // The host's deck to fight (the host's DeckCharList, or one of the others' Deck).
        StandIns.on("guildEventEnter", (acc, req) -> {
            JsonObject ev = event(acc, req.get("EventSN").getAsLong());
            if (ev == null || ev.get("EventStatus").getAsInt() != 0)
                return fail("GUILD:13", "no open event");
            JsonObject host = player(ev.get("HostMemberSN").getAsInt());
            JsonArray deck = new JsonArray();
            JsonElement src = host.has("Deck") ? host.get("Deck") : host.get("DeckCharList");
            if (src != null)
                for (JsonElement e : src.getAsJsonArray()) {
                    JsonObject d = e.getAsJsonObject(), c = new JsonObject();
                    String[][] keys = {{"PCSN", "PositionedCharSN"}, {"CC", "CharCode"}, {"CL", "CharLevel"}, {"CGL", "CharGradeLevel"},
                            {"CEL", "CharEnchantLevel"}, {"PI", "PositionIndex"}, {"DT", "DeckType"}, {"CCD", "CharCombatData"}};
                    for (String[] k : keys)
                        if (d.has(k[0]))
                            c.add(k[1], d.get(k[0]));
                    deck.add(c);
                }
            JsonObject r = new JsonObject();
            r.add("TargetDeckCharList", deck);
            return r;
        });

        // Order: the client sends 1; the list comes in the order of friendship.
        StandIns.on("friendList", (acc, req) -> {
            JsonObject r = new JsonObject();
            r.add("FriendList", friendList(acc, friends(acc)));
            return r;
        });
        StandIns.on("friendRequestedList", (acc, req) -> {
            friends(acc);
            JsonObject r = new JsonObject();
            r.add("FriendRequestedList", friendList(acc, list(acc, "FriendRequested")));
            return r;
        });
        // Players who are neither the caller, a friend, nor asked already.
        StandIns.on("friendRecommendList", (acc, req) -> {
            JsonArray out = new JsonArray();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : StandIns.accounts())
                all.add(e.getAsJsonObject());
            for (JsonElement e : others())
                all.add(e.getAsJsonObject());
            for (JsonObject p : all)
                if (sn(p) != sn(acc) && !has(friends(acc), sn(p)) && !has(list(p, "FriendRequested"), sn(acc))
                        && !has(list(acc, "FriendRequested"), sn(p)))
                    out.add(friendData(acc, p));
            JsonObject r = new JsonObject();
            r.add("FriendRecommendList", out);
            return r;
        });
        StandIns.on("friendSearch", (acc, req) -> {
            JsonObject p = player(req.get("NickName").getAsString());
            JsonObject r = new JsonObject();
            if (p != null && sn(p) != sn(acc))
                r.add("FriendData", friendData(acc, p));
            return r;
        });
        // The request waits in the other player's FriendRequested until answered there.
        StandIns.on("friendRequest", (acc, req) -> {
            JsonObject p = player(req.get("FriendSN").getAsInt());
            if (p == null || sn(p) == sn(acc))
                return fail("FRIEND:1", "no such player");
            if (has(friends(acc), sn(p)))
                return fail("FRIEND:2", "already friends");
            if (!has(list(p, "FriendRequested"), sn(acc)))
                list(p, "FriendRequested").add(sn(acc));
            System.out.println("[standin] friend request " + nick(acc) + " -> " + nick(p));
            return new JsonObject();
        });
        StandIns.on("friendAccept", (acc, req) -> {
            int other = req.get("FriendSN").getAsInt();
            JsonObject p = player(other);
            if (p == null || !has(list(acc, "FriendRequested"), other))
                return fail("FRIEND:3", "no such request");
            drop(list(acc, "FriendRequested"), other);
            drop(list(p, "FriendRequested"), sn(acc));
            friends(acc).add(other);
            if (!has(list(p, "Friends"), sn(acc)))
                list(p, "Friends").add(sn(acc));
            return new JsonObject();
        });
        StandIns.on("friendRefusal", (acc, req) -> {
            drop(list(acc, "FriendRequested"), req.get("FriendSN").getAsInt());
            return new JsonObject();
        });
        StandIns.on("friendDelete", (acc, req) -> {
            int other = req.get("FriendSN").getAsInt();
            if (!has(friends(acc), other))
                return fail("FRIEND:4", "not a friend");
            drop(friends(acc), other);
            if (player(other) != null)
                drop(list(player(other), "Friends"), sn(acc));
            return new JsonObject();
        });
        // A heart gives the friend HEART heart points and the sender HEART_BACK; again after HEART_WAIT.
        StandIns.on("friendSendHeartPoint", (acc, req) -> {
            JsonObject p = player(req.get("FriendSN").getAsInt());
            if (p == null || !has(friends(acc), sn(p)))
                return fail("FRIEND:4", "not a friend");
            if (!sendHeart(acc, p))
                return fail("FRIEND:5", "a heart went to this friend lately");
            JsonObject r = new JsonObject();
            r.add("FriendData", friendData(acc, p));
            r.add("GoodsPointData", goods(acc));
            return r;
        });
        StandIns.on("friendSendAllHeartPoint", (acc, req) -> {
            int sent = 0;
            for (JsonElement e : friends(acc))
                if (player(e.getAsInt()) != null && sendHeart(acc, player(e.getAsInt())))
                    sent++;
            JsonObject r = new JsonObject();
            r.addProperty("SendedFriendCount", sent);
            r.add("FriendList", friendList(acc, friends(acc)));
            r.add("GoodsPointData", goods(acc));
            return r;
        });
        // Another account's deck and heroes as saved; one of the others' from its Deck.
        StandIns.on("friendDetailInfo", (acc, req) -> {
            JsonObject p = player(req.get("FriendSN").getAsInt());
            if (p == null)
                return fail("FRIEND:1", "no such player");
            JsonObject d = new JsonObject();
            d.addProperty("NickName", nick(p));
            d.addProperty("Level", level(p));
            JsonObject r = new JsonObject();
            r.add("FriendDetailData", d);
            JsonElement deck = p.has("Deck") ? p.get("Deck") : p.has("DeckCharList") ? p.get("DeckCharList") : new JsonArray();
            r.add("DeckCharList", deck.deepCopy());
            JsonObject tank = new JsonObject(); // the friend's tank: none (CharCode -1), as the arena's rivals
            tank.addProperty("CharCode", -1);
            r.add("TankCharData", tank);
            return r;
        });
        StandIns.on("friendCharInfo", (acc, req) -> {
            JsonObject p = player(req.get("FriendSN").getAsInt());
            if (p == null)
                return fail("FRIEND:1", "no such player");
            JsonArray chars = p.has("CharList") ? p.getAsJsonArray("CharList").deepCopy() : new JsonArray();
            if (p.has("Deck"))
                for (JsonElement e : p.getAsJsonArray("Deck")) {
                    JsonObject c = StandIns.copy(e.getAsJsonObject(), new JsonObject(), "CC", "CL", "CGL", "CEL");
                    c.addProperty("SCCFESS4", -1); // no skill card
                    c.add("CSN", e.getAsJsonObject().get("PCSN"));
                    chars.add(c);
                }
            JsonObject r = new JsonObject();
            r.add("CharList", chars);
            r.add("ItemList", (p.has("ItemList") ? p.get("ItemList") : new JsonArray()).deepCopy());
            return r;
        });

        // Recommender: the code is the recommender's nickname; the caller is kept in that player's Recommended list.
        StandIns.on("registerRecommender", (acc, req) -> {
            JsonObject p = player(req.get("NickName").getAsString());
            if (p == null || sn(p) == sn(acc))
                return fail("SYSTEM:1003", "no such player");
            if (acc.has("Recommender"))
                return fail("USER:3", "a recommender is set already");
            acc.addProperty("Recommender", sn(p));
            list(p, "Recommended").add(sn(acc));
            System.out.println("[standin] " + nick(acc) + " names " + nick(p) + " as recommender");
            return new JsonObject();
        });
        StandIns.on("recommendedUserList", (acc, req) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(acc, "Recommended")) {
                JsonObject p = player(e.getAsInt());
                if (p == null)
                    continue;
                JsonObject d = new JsonObject();
                d.addProperty("UserSN", sn(p));
                d.addProperty("NickName", nick(p));
                d.addProperty("Level", level(p));
                d.addProperty("IsReceivedGrowthReward", 0);
                out.add(d);
            }
            JsonObject r = new JsonObject();
            r.add("RecommendedUserList", out);
            return r;
        });

        // MailType: the tab (0..3); MailSN: -1 for the first page, else the last MailSN shown (pages go by falling MailSN).
        StandIns.on("mailList", (acc, req) -> {
            int tab = req.get("MailType").getAsInt();
            long from = req.get("MailSN").getAsLong();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : mails(acc)) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("Tab").getAsInt() == tab && (from < 0 || m.get("MSN").getAsLong() < from))
                    found.add(m);
            }
            found.sort((a, b) -> Long.compare(b.get("MSN").getAsLong(), a.get("MSN").getAsLong()));
            JsonArray page = new JsonArray();
            for (int i = 0; i < Math.min(PAGE, found.size()); i++)
                page.add(found.get(i).deepCopy());
            JsonObject r = new JsonObject();
            r.addProperty("HasMore", found.size() > PAGE ? 1 : 0);
            r.add("MailList", page);
            return r;
        });
        StandIns.on("mailReceive", (acc, req) -> {
            JsonObject m = findMail(acc, req.get("MailSN").getAsLong());
            if (m == null || m.get("AMD").getAsInt() == 9)
                return fail("MAIL:1", "no such mail to receive");
            JsonArray added = new JsonArray(), modified = new JsonArray(), chars = new JsonArray();
            if (m.get("AIT").getAsInt() == 21 && req.has("CharCode")) // a character ticket: the hero picked in HeroChoicePopup, at grade 5
                chars.add(HeroesEndpoints.newChar(acc, req.get("CharCode").getAsInt(), 5).deepCopy());
            else
                take(acc, m, added, modified);
            mails(acc).remove(m);
            JsonObject r = new JsonObject();
            r.add("AddedCharList", chars);
            r.add("AddedItemList", added);
            r.add("ModifiedItemCountList", modified);
            r.add("GoodsPointData", goods(acc));
            return r;
        });
        // Receives every mail that holds goods (the reply carries goods alone); item mails and letters stay.
        StandIns.on("mailReceiveAll", (acc, req) -> {
            List<JsonElement> done = new ArrayList<>();
            for (JsonElement e : mails(acc)) {
                int mode = e.getAsJsonObject().get("AMD").getAsInt();
                if (mode < GOODS.length && GOODS[mode] != null) {
                    take(acc, e.getAsJsonObject(), null, null);
                    done.add(e);
                }
            }
            for (JsonElement e : done)
                mails(acc).remove(e);
            System.out.println("[standin] mailReceiveAll: " + done.size() + " mails received");
            JsonObject r = new JsonObject();
            r.add("GoodsPointData", goods(acc));
            return r;
        });
        StandIns.on("mailDelete", (acc, req) -> {
            JsonObject m = findMail(acc, req.get("MailSN").getAsLong());
            if (m == null)
                return fail("MAIL:1", "no such mail");
            mails(acc).remove(m);
            return new JsonObject();
        });
        // To another account: into its mailbox; to one of the others: kept in its SentMail (nobody reads it there).
        StandIns.on("sendMail", (acc, req) -> {
            JsonObject to = player(req.get("NickName").getAsString());
            if (to == null)
                return fail("MAIL:2", "no player named " + req.get("NickName").getAsString());
            JsonObject me = acc.getAsJsonObject("UserData").deepCopy();
            JsonObject m = mail(3, me, req.get("MailType").getAsInt(), req.get("MailTitle").getAsString(),
                    req.get("MailMessage").getAsString(), 9, 0, 0, 0, 0);
            if (to.has("UserData"))
                mails(to).add(m);
            else {
                if (!to.has("MailList"))
                    to.add("MailList", new JsonArray());
                to.getAsJsonArray("MailList").add(m);
            }
            System.out.println("[standin] mail " + m.get("MSN") + " from " + nick(acc) + " to " + nick(to));
            return new JsonObject();
        });
    }
}
