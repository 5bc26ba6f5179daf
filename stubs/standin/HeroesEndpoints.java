// Stand-in for the game server's answers to the heroes, items, summon and library screens (arena/popup/TroopManager,
// popup/ItemPopup, summon/SummonScreen, arena/LibraryScreen): each answer applies the request to the account's CharList
// (CharDto keys) and ItemList (ItemDto keys) and takes the price that the shipped static tables (Resource/data) name.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

public class HeroesEndpoints {
    /** ItemVariable.ID_SKILLPOTION; StandIns.configJson's UnlockAccessorySlotCost and UnlockGemSlotCost. */
    static final int SKILL_POTION = 200016, ACCESSORY_SLOT_COST = 100, GEM_SLOT_COST = 100;
    /** A hero's job bit as ChtDataManager.getCharacterJobID reads it from the character table (its column 38 % 100, job 1..6 to
     *  bits 1..32; column 39 of the plain rows that makeTables encrypts), which picks the essence (CONSUMED_ITEM_INFO ItemClass) a grade-up takes. */
    static int job(int code) {
        try {
            int job = JsonParser.parseString(Files.readString(Paths.get("Resource/chtData/ChtData.json"))).getAsJsonObject()
                    .getAsJsonArray("ChtData").get(code).getAsJsonArray().get(39).getAsInt() % 100;
            return job >= 1 && job <= 6 ? 1 << (job - 1) : job;
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The row of static table name (Resource/data/NAME.json) whose fields equal the given key/value pairs. */
    static JsonObject row(String name, Object... kv) {
        try {
            JsonArray rows = JsonParser.parseString(Files.readString(Paths.get("Resource/data/" + name + ".json")))
                    .getAsJsonObject().getAsJsonArray("rows");
            next:
            for (JsonElement e : rows) {
                for (int i = 0; i < kv.length; i += 2)
                    if (!e.getAsJsonObject().has((String) kv[i]) || e.getAsJsonObject().get((String) kv[i]).getAsInt() != (Integer) kv[i + 1])
                        continue next;
                return e.getAsJsonObject();
            }
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
        return null;
    }

    static int num(JsonObject o, String k) {
        return o != null && o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static JsonObject find(JsonObject acc, String list, String key, long sn) {
        for (JsonElement e : acc.getAsJsonArray(list))
            if (e.getAsJsonObject().get(key).getAsLong() == sn)
                return e.getAsJsonObject();
        return null;
    }

    /** A new serial for a hero or an item: one above the highest the account holds. */
    static long nextSN(JsonObject acc, String list, String key) {
        long sn = 0;
        for (JsonElement e : acc.getAsJsonArray(list))
            sn = Math.max(sn, e.getAsJsonObject().get(key).getAsLong());
        return sn + 1;
    }

    /** Takes gold; false (and nothing taken) when the account has too little. */
    static boolean pay(JsonObject acc, int gold) {
        JsonObject user = acc.getAsJsonObject("UserData");
        if (user.get("Gold").getAsInt() < gold)
            return false;
        user.addProperty("Gold", user.get("Gold").getAsInt() - gold);
        return true;
    }

    static JsonObject goods(JsonObject acc) {
        return StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Gold", "Crystal", "Food");
    }

    static JsonObject fail(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        return r;
    }

    /** Takes count of item sn; the reply lists it under DeletedItemList when none are left, else under ModifiedItemCountList. */
    static boolean spend(JsonObject acc, long sn, int count, JsonObject reply) {
        JsonObject item = find(acc, "ItemList", "ISN", sn);
        if (item == null || item.get("ICT").getAsInt() < count)
            return false;
        int left = item.get("ICT").getAsInt() - count;
        item.addProperty("ICT", left);
        JsonObject entry = new JsonObject();
        entry.addProperty("ItemSN", sn);
        if (left == 0) {
            acc.getAsJsonArray("ItemList").remove(item);
        } else {
            entry.addProperty("ItemCount", left);
        }
        String key = left == 0 ? "DeletedItemList" : "ModifiedItemCountList";
        if (!reply.has(key))
            reply.add(key, new JsonArray());
        reply.getAsJsonArray(key).add(entry);
        return true;
    }

    static JsonObject newChar(JsonObject acc, int code, int grade) {
        JsonObject c = new JsonObject();
        c.addProperty("CSN", nextSN(acc, "CharList", "CSN"));
        c.addProperty("CC", code);
        c.addProperty("CL", 1);
        c.addProperty("CCE", 0);
        c.addProperty("CGL", grade);
        c.addProperty("CEL", 0);
        c.addProperty("SCCFESS4", -1); // no skill card (TroopInfo)
        c.addProperty("SLFESS5", 0);
        c.addProperty("SLFSS1", 1);
        c.addProperty("SLFSS2", 1);
        c.addProperty("SLFSS3", 0);
        c.addProperty("IASO", 0);
        acc.getAsJsonArray("CharList").add(c);
        return c;
    }

    /** A new stack of ItemCode in the bag (ItemDto keys; no gem and no hero are -1, OSID 1 the option set of the tables, gem slot 1 open); a copy for the reply. */
    static JsonObject newItem(JsonObject acc, int code, int type, int count, int grade) {
        JsonObject i = JsonParser.parseString("{\"IE\": 0, \"ECSN\": -1, \"EP\": 0, \"IEP\": 0, \"IEL\": 0, \"EGC1\": -1, \"EGC2\": -1, "
                + "\"EGC3\": -1, \"BA\": 10, \"OSID\": 1, \"GS1IL\": 1, \"GS2IL\": 0, \"GS3IL\": 0}").getAsJsonObject();
        i.addProperty("ISN", nextSN(acc, "ItemList", "ISN"));
        i.addProperty("IC", code);
        i.addProperty("IT", type);
        i.addProperty("ICT", count);
        i.addProperty("IGL", grade);
        acc.getAsJsonArray("ItemList").add(i);
        return i.deepCopy();
    }

    /** One ItemCode of the type and grade into the bag: when the same stone, card or gem is held its stack grows
     *  (ModifiedItemCountList; a later entry for its serial wins on the client), else a new stack comes (AddedItemList). */
    static void gain(JsonObject acc, int code, int type, int grade, JsonObject reply) {
        JsonObject stack = null;
        for (JsonElement e : acc.getAsJsonArray("ItemList"))
            if (num(e.getAsJsonObject(), "IC") == code && num(e.getAsJsonObject(), "IT") == type && num(e.getAsJsonObject(), "IGL") == grade)
                stack = e.getAsJsonObject();
        String key = stack == null ? "AddedItemList" : "ModifiedItemCountList";
        if (!reply.has(key))
            reply.add(key, new JsonArray());
        if (stack == null) {
            reply.getAsJsonArray(key).add(newItem(acc, code, type, 1, grade));
        } else {
            stack.addProperty("ICT", num(stack, "ICT") + 1);
            JsonObject m = new JsonObject();
            m.add("ItemSN", stack.get("ISN"));
            m.add("ItemCount", stack.get("ICT"));
            reply.getAsJsonArray(key).add(m);
        }
    }

    /** The hero's ModifiedCharBasicData; its deck entries (DeckCharList by PCSN) take its level, grade and enchant, as the
     *  login and stage replies hand them back. */
    static JsonObject basic(JsonObject acc, JsonObject c) {
        for (JsonElement e : acc.getAsJsonArray("DeckCharList"))
            if (e.getAsJsonObject().get("PCSN").getAsLong() == c.get("CSN").getAsLong())
                StandIns.copy(c, e.getAsJsonObject(), "CL", "CGL", "CEL");
        JsonObject m = new JsonObject();
        m.add("CharSN", c.get("CSN"));
        m.add("CharLevel", c.get("CL"));
        m.add("CharCurrentExp", c.get("CCE"));
        m.add("CharGradeLevel", c.get("CGL"));
        m.add("CharEnchantLevel", c.get("CEL"));
        return m;
    }

    static final StandIns.Handler UNEQUIP = (acc, req) -> {
        JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
        JsonObject cost = item == null ? null : row("UT_V2_STATIC_ITEM_UN_EQUIPMENT_COST", "GradeLevel", Math.max(1, num(item, "IGL")));
        JsonObject r = new JsonObject();
        if (item != null && num(req, "IsSell") == 1) { // ItemPopup's sell: ItemCount go for EQUIPMENT_ITEM_INFO's ItemSellCount gold each
            if (!spend(acc, item.get("ISN").getAsLong(), req.get("ItemCount").getAsInt(), r))
                return fail("ITEM:1");
            pay(acc, -req.get("ItemCount").getAsInt() * num(row("UT_V2_STATIC_EQUIPMENT_ITEM_INFO", "ItemCode", num(item, "IC")), "ItemSellCount"));
        } else if (item == null || num(item, "IE") != 1 || !pay(acc, num(cost, "ConsumedGoldForEquipment")))
            return fail("ITEM:1");
        item.addProperty("IE", 0);
        item.addProperty("ECSN", -1); // on no hero (InventoryManager.setEquipClearItem's troopIndex)
        r.add("EquipItemData", equipData(item));
        r.add("GoodsData", goods(acc));
        return r;
    };

    static {
        // A soul stone of the hero becomes the hero at the stone's grade, for the stones and gold of CHAR_SUMMONS_COST.
        StandIns.on("summonChar", (acc, req) -> {
            JsonObject stone = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            int grade = num(stone, "IGL");
            JsonObject cost = row("UT_V2_STATIC_CHAR_SUMMONS_COST", "GradeLevel", grade);
            JsonObject r = new JsonObject();
            if (stone == null || cost == null || num(stone, "ICT") < num(cost, "ConsumedSoulStoneCount")
                    || !pay(acc, num(cost, "ConsumedGoldForTroop")))
                return fail("CHAR:1");
            spend(acc, stone.get("ISN").getAsLong(), num(cost, "ConsumedSoulStoneCount"), r);
            JsonArray added = new JsonArray();
            added.add(newChar(acc, req.get("CharCode").getAsInt(), grade).deepCopy());
            r.add("AddedCharList", added);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // The 5-star merge summon: FIVE_GRADE_CHAR_SUMMONS_COST's item (an essence) and gold and the material heroes make
        // SummonsCharCode at grade 5. A code without a merge row is the troop screen's transcendence (초월): the hero that
        // transcends (first in the list) and the materials go for 10 essences of its job (TroopManager's check) and the grade-5
        // promotion's gold, and the code comes at grade 6 (the stars CharacterDetailPopup shows from ChtData).
        StandIns.on("summon5GradeChar", (acc, req) -> {
            int code = req.get("SummonsCharCode").getAsInt();
            JsonObject cost = row("UT_V2_STATIC_5_GRADE_CHAR_SUMMONS_COST", "SummonedCharCode", code);
            JsonArray materials = req.getAsJsonArray("MaterialCharSNList");
            JsonObject hero = cost != null || materials.size() == 0 ? null
                    : find(acc, "CharList", "CSN", materials.get(0).getAsJsonObject().get("CharSN").getAsLong());
            JsonObject stone = null;
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (cost != null ? num(e.getAsJsonObject(), "IC") == num(cost, "ConsumedItemCode") : hero != null && num(e.getAsJsonObject(), "IT") == 3
                        && num(row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode", num(e.getAsJsonObject(), "IC")), "ItemClass") == job(num(hero, "CC")))
                    stone = e.getAsJsonObject();
            int count = cost == null ? 10 : num(cost, "ConsumedItemCount");
            JsonObject r = new JsonObject();
            if (stone == null || num(stone, "ICT") < count || !pay(acc, cost == null
                    ? num(row("UT_V2_STATIC_CHAR_GRADE_LEVELUP_COST", "CharGradeLevel", 5), "ConsumedGold") : num(cost, "ConsumedGoodsCount")))
                return fail("CHAR:1");
            spend(acc, stone.get("ISN").getAsLong(), count, r);
            JsonArray gone = new JsonArray(), added = new JsonArray();
            added.add(newChar(acc, code, cost == null ? 6 : 5).deepCopy()); // before the materials go, so that it takes none of their serials
            for (JsonElement e : materials) {
                acc.getAsJsonArray("CharList").remove(find(acc, "CharList", "CSN", e.getAsJsonObject().get("CharSN").getAsLong()));
                gone.add(e.deepCopy());
            }
            r.add("AddedCharList", added);
            r.add("DeletedMaterialCharList", gone);
            r.add("UserBasicData", StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Level", "Gold", "Crystal", "HeroPoint",
                    "HeartPoint", "CurrentExp", "Food", "HonorPoint"));
            return r;
        });
        // A tank (CHAR_BASE_INFO CharType 5): TroopTankManager's 20 essences of its job and CHAR_SUMMONS_COST's ConsumedGoldForTank
        // of its grade; the three material heroes (ChtDataManager.getSommonTankTroopList) are only shown, not taken.
        StandIns.on("summonTank", (acc, req) -> {
            int code = req.get("CharCode").getAsInt(), grade = num(row("UT_V2_STATIC_CHAR_BASE_INFO", "CharCode", code), "MinInitialGradeLevel");
            JsonObject cost = row("UT_V2_STATIC_CHAR_SUMMONS_COST", "GradeLevel", grade), essence = null, r = new JsonObject();
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (num(e.getAsJsonObject(), "IT") == 3 && num(row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode",
                        num(e.getAsJsonObject(), "IC")), "ItemClass") == job(code))
                    essence = e.getAsJsonObject();
            if (cost == null || essence == null || num(essence, "ICT") < 20 || !pay(acc, num(cost, "ConsumedGoldForTank")))
                return fail("CHAR:1");
            spend(acc, essence.get("ISN").getAsLong(), 20, r);
            JsonArray added = new JsonArray();
            added.add(newChar(acc, code, grade).deepCopy());
            r.add("AddedCharList", added);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // An EXP potion's UseValue goes to the hero; levels follow CHAR_LEVELUP_COST's NeedExp.
        StandIns.on("useItem", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            JsonObject info = item == null ? null : row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode", num(item, "IC"));
            JsonObject r = new JsonObject();
            if (c == null || info == null || !spend(acc, item.get("ISN").getAsLong(), 1, r))
                return fail("ITEM:1");
            int level = num(c, "CL"), exp = num(c, "CCE") + num(info, "UseValue");
            JsonObject next;
            while ((next = row("UT_V2_STATIC_CHAR_LEVELUP_COST", "Level", level + 1)) != null && exp >= num(next, "NeedExp")) {
                exp -= num(next, "NeedExp");
                level++;
            }
            c.addProperty("CL", level);
            c.addProperty("CCE", exp);
            r.add("ModifiedCharBasicData", basic(acc, c));
            return r;
        });
        // The item goes on the hero at EquipPart; an item already there comes off. Sent for an item the hero wears
        // (ItemPopup's release button), it takes the item off for ITEM_UN_EQUIPMENT_COST's gold of its grade.
        StandIns.on("equipItem", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            long csn = req.get("CharSN").getAsLong();
            if (item == null || find(acc, "CharList", "CSN", csn) == null)
                return fail("ITEM:1");
            if (num(item, "IE") == 1 && item.get("ECSN").getAsLong() == csn)
                return UNEQUIP.answer(acc, req);
            for (JsonElement e : acc.getAsJsonArray("ItemList")) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "IE") == 1 && o.get("ECSN").getAsLong() == csn && num(o, "EP") == req.get("EquipPart").getAsInt()) {
                    o.addProperty("IE", 0);
                    o.addProperty("ECSN", -1);
                }
            }
            item.addProperty("IE", 1);
            item.addProperty("ECSN", csn);
            item.add("EP", req.get("EquipPart"));
            JsonObject r = new JsonObject();
            r.add("EquipItemData", equipData(item));
            r.add("GoodsData", goods(acc));
            return r;
        });
        // Taking an item off costs ITEM_UN_EQUIPMENT_COST's gold for its grade; with IsSell 1 the item is sold instead.
        StandIns.on("unequipItem", UNEQUIP);
        // Soul stones (MaterialItemCountList) raise the hero's enchant level by one for CHAR_ENCHANT_LEVELUP_COST's gold.
        StandIns.on("charEnchantLevelUp", (acc, req) -> {
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            JsonObject cost = c == null ? null : row("UT_V2_STATIC_CHAR_ENCHANT_LEVELUP_COST", "GradeLevel", num(c, "CGL"), "EnchantLevel", num(c, "CEL") + 1);
            JsonObject r = new JsonObject();
            if (cost == null || !pay(acc, num(cost, "ConsumedGoldForTroop")))
                return fail("CHAR:1");
            for (JsonElement e : req.getAsJsonArray("MaterialItemCountList"))
                spend(acc, e.getAsJsonObject().get("ItemSN").getAsLong(), e.getAsJsonObject().get("ItemCount").getAsInt(), r);
            c.addProperty("CEL", num(c, "CEL") + 1);
            r.add("ModifiedCharBasicData", basic(acc, c));
            r.add("GoodsData", goods(acc));
            return r;
        });
        // Grade-up (LevelUpMode 0) and awakening (1): the material heroes go, the grade rises by one for
        // CHAR_GRADE_LEVELUP_COST's gold and essences of the hero's job; the hero starts the grade at level 1 and
        // enchant 0 (TroopStatusPanel.showNextStatus, the panel's "Lv.1/" preview).
        StandIns.on("charGradeLevelUp", (acc, req) -> {
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            JsonObject cost = c == null ? null : row("UT_V2_STATIC_CHAR_GRADE_LEVELUP_COST", "CharGradeLevel", num(c, "CGL"));
            JsonObject essence = null, r = new JsonObject();
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (c != null && num(e.getAsJsonObject(), "IT") == 3 && num(row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode",
                        num(e.getAsJsonObject(), "IC")), "ItemClass") == job(num(c, "CC")))
                    essence = e.getAsJsonObject();
            if (cost == null || essence == null || num(essence, "ICT") < num(cost, "ConsumedItemCount") || !pay(acc, num(cost, "ConsumedGold")))
                return fail("CHAR:1");
            spend(acc, essence.get("ISN").getAsLong(), num(cost, "ConsumedItemCount"), r);
            JsonArray gone = new JsonArray();
            for (JsonElement e : req.getAsJsonArray("MaterialCharSNList")) {
                acc.getAsJsonArray("CharList").remove(find(acc, "CharList", "CSN", e.getAsJsonObject().get("CharSN").getAsLong()));
                gone.add(e.deepCopy());
            }
            c.addProperty("CGL", num(c, "CGL") + 1);
            c.addProperty("CL", 1);
            c.addProperty("CCE", 0);
            c.addProperty("CEL", 0);
            r.add("ModifiedCharBasicData", basic(acc, c));
            r.add("DeletedMaterialCharList", gone);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // Skill slot SkillSlotIndex (1-3, 5 the extra one) goes up a level for SKILL_LEVELUP_COST's gold and skill potions.
        StandIns.on("charSkillLevelUp", (acc, req) -> {
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            int slot = req.get("SkillSlotIndex").getAsInt();
            String key = slot < 4 ? "SLFSS" + slot : "SLFESS" + slot;
            JsonObject cost = c == null ? null : row("UT_V2_STATIC_SKILL_LEVELUP_COST", "SkillLevel", num(c, key) + 1);
            JsonObject potion = null;
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (num(e.getAsJsonObject(), "IC") == SKILL_POTION)
                    potion = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            if (cost == null || potion == null || num(potion, "ICT") < num(cost, "ConsumedItemCount") || !pay(acc, num(cost, "ConsumedGold")))
                return fail("CHAR:1");
            spend(acc, potion.get("ISN").getAsLong(), num(cost, "ConsumedItemCount"), r);
            c.addProperty(key, num(c, key) + 1);
            r.add("ModifiedCharData", c.deepCopy());
            r.add("GoodsData", goods(acc));
            return r;
        });
        // EquipMode 1 puts a skill card (its CONSUMED_ITEM_INFO SkillCode) in the extra slot; 0 takes it back to the bag (onto its stack).
        StandIns.on("equipSkillCardInChar", (acc, req) -> {
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            JsonObject r = new JsonObject();
            if (c == null)
                return fail("CHAR:1");
            if (req.get("EquipMode").getAsInt() == 1) {
                JsonObject card = find(acc, "ItemList", "ISN", req.get("SkillCardItemSN").getAsLong());
                JsonObject info = card == null ? null : row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode", num(card, "IC"));
                if (info == null || !spend(acc, card.get("ISN").getAsLong(), 1, r))
                    return fail("ITEM:1");
                c.addProperty("SCCFESS4", num(info, "SkillCode"));
            } else {
                JsonObject info = row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemType", 6, "SkillCode", num(c, "SCCFESS4"));
                c.addProperty("SCCFESS4", -1);
                if (info != null)
                    gain(acc, num(info, "ItemCode"), 6, num(info, "ItemGradeLevel"), r);
            }
            r.add("ModifiedCharData", c.deepCopy());
            return r;
        });
        // The accessory slot opens for the crystal the config names (UnlockAccessorySlotCost).
        StandIns.on("openAccessorySlot", (acc, req) -> {
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            JsonObject user = acc.getAsJsonObject("UserData");
            if (c == null || user.get("Crystal").getAsInt() < ACCESSORY_SLOT_COST)
                return fail("CHAR:1");
            user.addProperty("Crystal", user.get("Crystal").getAsInt() - ACCESSORY_SLOT_COST);
            c.addProperty("IASO", 1);
            JsonObject r = new JsonObject();
            r.add("GoodsData", goods(acc));
            return r;
        });
        // The hero goes; its soul stones come back, as many as CHAR_SUMMONS_COST takes to summon it at its grade.
        StandIns.on("decomposeChar", (acc, req) -> {
            JsonObject c = find(acc, "CharList", "CSN", req.get("CharSN").getAsLong());
            if (c == null)
                return fail("CHAR:1");
            acc.getAsJsonArray("CharList").remove(c);
            int count = num(row("UT_V2_STATIC_CHAR_SUMMONS_COST", "GradeLevel", num(c, "CGL")), "ConsumedSoulStoneCount");
            JsonObject r = new JsonObject();
            JsonObject gone = new JsonObject();
            gone.add("CharSN", c.get("CSN"));
            r.add("DeletedCharData", gone);
            r.add("AddedItemList", new JsonArray());
            r.add("ModifiedItemCountList", new JsonArray());
            JsonObject stone = null;
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (num(e.getAsJsonObject(), "IT") == 0 && num(e.getAsJsonObject(), "IC") == num(c, "CC"))
                    stone = e.getAsJsonObject();
            if (stone == null) {
                r.getAsJsonArray("AddedItemList").add(newItem(acc, num(c, "CC"), 0, count, num(c, "CGL")));
            } else {
                stone.addProperty("ICT", num(stone, "ICT") + count);
                JsonObject m = new JsonObject();
                m.add("ItemSN", stone.get("ISN"));
                m.add("ItemCount", stone.get("ICT"));
                r.getAsJsonArray("ModifiedItemCountList").add(m);
            }
            return r;
        });
        // InventoryMode 0 heroes, 1 items, 2 soul stones: ten more places (the client names no price).
        StandIns.on("expandInventorySize", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            String key = new String[] {"CharInventorySize", "ItemInventorySize", "SoulInventorySize"}[req.get("InventoryMode").getAsInt()];
            user.addProperty(key, user.get(key).getAsInt() + 10);
            JsonObject r = new JsonObject();
            r.add("InventorySizeData", StandIns.copy(user, new JsonObject(), "CharInventorySize", "ItemInventorySize", "SoulInventorySize",
                    "SeedInventorySize", "Crystal"));
            return r;
        });
        // EquipMode 1 sets gem GemItemSN into slot EquipIndex (1-3) of the item; 2 takes the slot's gem back to the bag
        // (onto its stack) for ITEM_UN_EQUIPMENT_COST's gem gold.
        StandIns.on("equipGemInItem", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            String slot = "EGC" + req.get("EquipIndex").getAsInt();
            JsonObject r = new JsonObject();
            if (item == null || !item.has(slot))
                return fail("ITEM:1");
            if (req.get("EquipMode").getAsInt() == 1) {
                JsonObject gem = find(acc, "ItemList", "ISN", req.get("GemItemSN").getAsLong());
                if (gem == null || !spend(acc, gem.get("ISN").getAsLong(), 1, r))
                    return fail("ITEM:1");
                item.add(slot, gem.get("IC"));
            } else {
                JsonObject cost = row("UT_V2_STATIC_ITEM_UN_EQUIPMENT_COST", "GradeLevel", Math.max(1, num(item, "IGL")));
                JsonObject info = row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode", num(item, slot));
                if (info == null || !pay(acc, num(cost, "ConsumedGoldForGem")))
                    return fail("ITEM:1");
                gain(acc, num(item, slot), 5, num(info, "ItemGradeLevel"), r);
                item.addProperty(slot, -1);
            }
            JsonObject g = StandIns.copy(item, new JsonObject(), "EGC1", "EGC2", "EGC3");
            g.add("ItemSN", item.get("ISN"));
            for (int i = 1; i <= 3; i++)
                g.add("EquippedGemCode" + i, g.remove("EGC" + i));
            r.add("GemEquipItemData", g);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // A locked gem slot (GSnIL 0) of the item opens for the config's UnlockGemSlotCost crystal.
        StandIns.on("unlockGemSlot", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            JsonObject user = acc.getAsJsonObject("UserData");
            if (item == null || user.get("Crystal").getAsInt() < GEM_SLOT_COST)
                return fail("ITEM:1");
            user.addProperty("Crystal", user.get("Crystal").getAsInt() - GEM_SLOT_COST);
            item.addProperty("GS" + req.get("EquipIndex").getAsInt() + "IL", 1);
            JsonObject d = new JsonObject();
            d.add("ItemSN", item.get("ISN"));
            for (int i = 1; i <= 3; i++)
                d.add("GemSlot" + i + "IsLocked", item.get("GS" + i + "IL"));
            JsonObject r = new JsonObject();
            r.add("ItemGemSlotData", d);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // The material items go; each gives ITEM_ENCHANT_POINT_PER_GRADE_LEVEL's points of its grade to the item, whose
        // enchant level rises while the points reach ITEM_ENCHANT_LEVELUP_COST's total, for that row's gold.
        StandIns.on("itemEnchantLevelUp", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            JsonObject r = new JsonObject();
            JsonArray gone = new JsonArray();
            if (item == null)
                return fail("ITEM:1");
            int points = num(item, "IEP"), level = num(item, "IEL"), gold = 0;
            for (JsonElement e : req.getAsJsonArray("MaterialItemSNList")) {
                JsonObject m = find(acc, "ItemList", "ISN", e.getAsJsonObject().get("ItemSN").getAsLong());
                points += num(row("UT_V2_STATIC_ITEM_ENCHANT_POINT_PER_GRADE_LEVEL", "GradeLevel", num(m, "IGL")), "EnchantPoint");
            }
            JsonObject next;
            while ((next = row("UT_V2_STATIC_ITEM_ENCHANT_LEVELUP_COST", "GradeLevel", num(item, "IGL"), "EnchantLevel", level + 1)) != null
                    && points >= num(next, "ConsumedTotalPoint")) {
                gold += num(next, "ConsumedGold");
                level++;
            }
            if (!pay(acc, gold))
                return fail("ITEM:1");
            for (JsonElement e : req.getAsJsonArray("MaterialItemSNList")) {
                acc.getAsJsonArray("ItemList").remove(find(acc, "ItemList", "ISN", e.getAsJsonObject().get("ItemSN").getAsLong()));
                gone.add(e.deepCopy());
            }
            item.addProperty("IEP", points);
            item.addProperty("IEL", level);
            JsonObject d = new JsonObject();
            d.add("ItemSN", item.get("ISN"));
            d.addProperty("ItemEnchantLevel", level);
            d.addProperty("ItemEnchantPoint", points);
            r.add("EnchantItemData", d);
            r.add("DeletedItemList", gone);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // The item's grade rises by one for ITEM_GRADE_LEVELUP_COST's gold and items of its ConsumedItemType (upgrade stones).
        StandIns.on("itemGradeLevelUp", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            JsonObject cost = item == null ? null : row("UT_V2_STATIC_ITEM_GRADE_LEVELUP_COST", "ItemGradeLevel", num(item, "IGL"));
            JsonObject stone = null, r = new JsonObject();
            for (JsonElement e : acc.getAsJsonArray("ItemList"))
                if (cost != null && num(e.getAsJsonObject(), "IT") == num(cost, "ConsumedItemType"))
                    stone = e.getAsJsonObject();
            if (stone == null || num(stone, "ICT") < num(cost, "ConsumedItemCount") || !pay(acc, num(cost, "ConsumedGold")))
                return fail("ITEM:1");
            spend(acc, stone.get("ISN").getAsLong(), num(cost, "ConsumedItemCount"), r);
            item.addProperty("IGL", num(item, "IGL") + 1);
            JsonObject d = new JsonObject();
            d.add("ItemSN", item.get("ISN"));
            d.add("ItemEnchantLevel", item.get("IEL"));
            d.add("ItemGradeLevel", item.get("IGL"));
            d.add("BaseAbility", item.get("BA"));
            r.add("GradeItemData", d);
            r.add("GoodsData", goods(acc));
            return r;
        });
        // SellItemCount of the item go for CONSUMED_ITEM_INFO's ItemSellCount gold each (equipment: EQUIPMENT_ITEM_INFO's,
        // the plain source of the encrypted table).
        StandIns.on("sellItem", (acc, req) -> {
            JsonObject item = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            JsonObject info = item == null ? null : row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode", num(item, "IC"));
            if (info == null && item != null)
                info = row("UT_V2_STATIC_EQUIPMENT_ITEM_INFO", "ItemCode", num(item, "IC"));
            int count = req.get("SellItemCount").getAsInt();
            JsonObject r = new JsonObject();
            if (info == null || num(info, "ItemSellType") != 1 || !spend(acc, item.get("ISN").getAsLong(), count, r))
                return fail("ITEM:1");
            pay(acc, -count * num(info, "ItemSellCount"));
            r.add("GoodsData", goods(acc));
            return r;
        });
        // Soul stones sell for SOUL_STONE_SELL_PROFIT's gold of their grade each.
        StandIns.on("sellSoul", (acc, req) -> {
            JsonObject stone = find(acc, "ItemList", "ISN", req.get("ItemSN").getAsLong());
            int count = req.get("SellItemCount").getAsInt();
            JsonObject r = new JsonObject();
            if (stone == null || !spend(acc, stone.get("ISN").getAsLong(), count, r))
                return fail("ITEM:1");
            pay(acc, -count * num(row("UT_V2_STATIC_SOUL_STONE_SELL_PROFIT", "GradeLevel", num(stone, "IGL")), "ObtainedGold"));
            r.add("GoodsData", goods(acc));
            return r;
        });
        // Mode 0 (soul stones), 1 (skill cards), 2 (gems): the materials go, for COMPOSITION_COST's gold of their type and grade
        // (CompositionType 12, 23, ... = grade, grade + 1), and one grade higher comes: the soul stone of one of the materials
        // (picked at random), a skill card of that grade, a gem of the first one's GemType (CONSUMED_ITEM_INFO).
        StandIns.on("composeItem", (acc, req) -> {
            JsonArray materials = req.getAsJsonArray("MaterialItemSNList");
            int mode = req.get("Mode").getAsInt();
            JsonObject pick = materials.size() == 0 ? null : find(acc, "ItemList", "ISN",
                    materials.get(mode == 0 ? new java.util.Random().nextInt(materials.size()) : 0).getAsJsonObject().get("ItemSN").getAsLong());
            int grade = num(pick, "IGL"), type = num(pick, "IT");
            JsonObject cost = row("UT_V2_STATIC_COMPOSITION_COST", "ConsumedItemType", type, "CompositionType", grade * 11 + 1);
            JsonObject info = pick == null ? null : row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemCode", num(pick, "IC"));
            JsonObject made = mode == 0 ? pick : mode == 1 ? row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemType", 6, "ItemGradeLevel", grade + 1)
                    : info == null ? null : row("UT_V2_STATIC_CONSUMED_ITEM_INFO", "ItemType", 5, "GemType", num(info, "GemType"), "ItemGradeLevel", grade + 1);
            JsonObject r = new JsonObject();
            if (type != new int[] {0, 6, 5}[mode] || cost == null || made == null || materials.size() < num(cost, "ConsumedItemCount")
                    || !pay(acc, num(cost, "ConsumedGold")))
                return fail("ITEM:1");
            int code = mode == 0 ? num(made, "IC") : num(made, "ItemCode");
            for (JsonElement e : materials)
                spend(acc, e.getAsJsonObject().get("ItemSN").getAsLong(), 1, r);
            gain(acc, code, type, grade + 1, r);
            for (String k : new String[] {"AddedItemList", "DeletedItemList", "ModifiedItemCountList"})
                if (!r.has(k))
                    r.add(k, new JsonArray());
            r.add("GoodsData", goods(acc));
            return r;
        });
        // The library: each hero code the account holds, at the highest grade it holds it.
        StandIns.on("getPictureBookInfo", (acc, req) -> {
            JsonObject best = new JsonObject();
            for (JsonElement e : acc.getAsJsonArray("CharList")) {
                JsonObject c = e.getAsJsonObject();
                String code = c.get("CC").getAsString();
                if (!best.has(code) || best.get(code).getAsInt() < num(c, "CGL"))
                    best.addProperty(code, num(c, "CGL"));
            }
            JsonArray list = new JsonArray();
            for (String code : best.keySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("CharCode", Integer.parseInt(code));
                p.add("CharGradeLevel", best.get(code));
                list.add(p);
            }
            JsonObject r = new JsonObject();
            r.add("PictureBookList", list);
            return r;
        });
    }

    static JsonObject equipData(JsonObject item) {
        JsonObject d = new JsonObject();
        d.add("ItemSN", item.get("ISN"));
        d.add("EquippedCharSN", item.get("ECSN"));
        d.add("IsEquipped", item.get("IE"));
        return d;
    }
}
