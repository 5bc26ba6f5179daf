// Stand-in for the game server's shop answers: buying with the game's currencies (buyItem.do, buyChar.do,
// buyMoney.do, priced by the client's own item shop table), the hero shop's random box and its bonus hero
// (heroShopEnter.do, extractSoulStoneOrChar.do, heroShopBonusCharReward.do), the roulette spin (rouletteReward.do), and cash
// purchases: cashPurchase.do only records an unpaid purchase and receiptVerification.do refuses every
// receipt, as no store exists here to have taken a payment; neither grants anything.
// Food recharge, roulette entry, flat-rate info and buy status are answered in LobbyEndpoints/LoginEndpoints.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

public class ShopEndpoints {
    /** GoodsType index (0 crystal, 1 gold, 2 food, 3 heart, 4 honor, 5 hero point) to its UserData key. */
    static final String[] GOODS = {"Crystal", "Gold", "Food", "HeartPoint", "HonorPoint", "HeroPoint"};
    /** RandomBoxScreen: box 0 costs 200 heart points, boxes 1 and 2 the crystals of config.json's defaults. */
    static final int[] BOX_COST = {200, 300, 900};
    static final int[] HEROES = {3, 28, 29, 151, 153, 201};
    static final int BONUS_EXTRACTIONS = 10, MILEAGE_MAX = 100, MILEAGE_LEVELS = 5;
    /** RandomBoxScreen shows level L's bonus as Atlas_Package_Item 500053 + L - 1, the box paid at its level-up. */
    static final int MILEAGE_BONUS_ITEM = 500053;
    /** RouletteWindow.MAX_POINT: a full gauge is a ticket. */
    static final int ROULETTE_MAX_POINT = 100;
    /** RouletteWindow's segments 0-4 show crystal, gold, food, honor, hero point (GoodsType 0, 1, 2, 4, 5). */
    static final int[] ROULETTE_GOODS = {0, 1, 2, 4, 5};
    static final Random RANDOM = new Random();

    /** Rows of a table the client reads (working directory assets/, as the game's). */
    static JsonArray table(String name) {
        try {
            return JsonParser.parseString(Files.readString(Paths.get("Resource/data/" + name + ".json")))
                    .getAsJsonObject().getAsJsonArray("rows");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static JsonObject row(String table, String key, int value) {
        for (JsonElement e : table(table))
            if (e.getAsJsonObject().get(key).getAsInt() == value)
                return e.getAsJsonObject();
        return null;
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static JsonObject refuse(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("ResultMessage", message);
        return r;
    }

    /** Takes count of goods type from the account; false (and nothing taken) when it has too few. */
    static boolean pay(JsonObject acc, int type, int count) {
        JsonObject user = acc.getAsJsonObject("UserData");
        int have = num(user, GOODS[type]);
        if (have < count)
            return false;
        user.addProperty(GOODS[type], have - count);
        return true;
    }

    static void gain(JsonObject acc, int type, int count) {
        JsonObject user = acc.getAsJsonObject("UserData");
        user.addProperty(GOODS[type], num(user, GOODS[type]) + count);
    }

    static JsonObject goodsPoint(JsonObject acc) {
        return StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), GOODS);
    }

    static long nextSN(JsonArray list, String key) {
        long sn = 0;
        for (JsonElement e : list)
            sn = Math.max(sn, e.getAsJsonObject().get(key).getAsLong());
        return sn + 1;
    }

    /** Puts count of an item into ItemList: onto a stack of the same code (a hero's soul stones onto the stack held at any grade), else as a new item. */
    static JsonObject addItem(JsonObject acc, int type, int code, int grade, int count, JsonArray added, JsonArray modified) {
        JsonArray items = acc.getAsJsonArray("ItemList");
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (num(it, "IT") == type && num(it, "IC") == code && (type == 0 || num(it, "IGL") == grade)) {
                it.addProperty("ICT", num(it, "ICT") + count);
                JsonObject m = new JsonObject();
                m.add("ItemSN", it.get("ISN"));
                m.add("ItemCount", it.get("ICT"));
                modified.add(m);
                return it;
            }
        }
        JsonObject it = new JsonObject();
        it.addProperty("ISN", nextSN(items, "ISN"));
        it.addProperty("IC", code);
        it.addProperty("IT", type);
        it.addProperty("ICT", count);
        it.addProperty("IGL", grade);
        items.add(it);
        added.add(it.deepCopy());
        return it;
    }

    /** A box the client can't hold (PACKAGE_ITEM_INFO) is opened here: ExtractedCount consumables of its ExtractedType. */
    static void addGoods(JsonObject acc, int type, int code, int count, JsonArray added, JsonArray modified) {
        JsonObject box = null;
        for (JsonElement e : table("UT_V2_STATIC_PACKAGE_ITEM_INFO_R2"))
            if (num(e.getAsJsonObject(), "ItemType") == type && num(e.getAsJsonObject(), "ItemCode") == code)
                box = e.getAsJsonObject();
        if (box == null) {
            addItem(acc, type, code, 1, count, added, modified);
            return;
        }
        JsonArray inside = new JsonArray();
        for (JsonElement e : table("UT_V2_STATIC_CONSUMED_ITEM_INFO"))
            if (num(e.getAsJsonObject(), "ItemType") == num(box, "ExtractedType"))
                inside.add(e);
        for (int i = 0; i < count * num(box, "ExtractedCount"); i++) {
            JsonObject it = inside.get(RANDOM.nextInt(inside.size())).getAsJsonObject();
            addItem(acc, num(it, "ItemType"), num(it, "ItemCode"), num(it, "ItemGradeLevel"), 1, added, modified);
        }
    }

    /** A new hero as HeroesEndpoints.newChar makes it (its skill card and skill fields, which TroopInfo reads); a copy for the reply. */
    static JsonObject addChar(JsonObject acc, int code, int grade) {
        return HeroesEndpoints.newChar(acc, code, grade).deepCopy();
    }

    /** The item shop row of the request's ShopCode, paid for; null when the account can't pay. */
    static JsonObject paidRow(JsonObject acc, JsonObject req) {
        JsonObject row = row("UT_V2_STATIC_ITEM_SHOP_INFO", "ShopCode", req.get("ShopCode").getAsInt());
        return pay(acc, num(row, "ConsumedType"), num(row, "ConsumedCount")) ? row : null;
    }

    /** Roulette points where the client counts them (a raid's runs, 2 an endless trip start); each full gauge is a ticket. */
    static void roulettePoints(JsonObject acc, int points) {
        JsonObject data = acc.getAsJsonObject("RouletteData");
        int point = num(data, "RoulettePoint") + points;
        data.addProperty("RouletteTicketCount", num(data, "RouletteTicketCount") + point / ROULETTE_MAX_POINT);
        data.addProperty("RoulettePoint", point % ROULETTE_MAX_POINT);
    }

    static JsonObject heroShop(JsonObject acc) {
        if (!acc.has("HeroShopStatusData")) {
            JsonObject s = new JsonObject();
            s.addProperty("MileageLevel", 1);
            s.addProperty("MileagePoint", 0);
            s.addProperty("MaxMileagePoint", MILEAGE_MAX);
            acc.add("HeroShopStatusData", s);
            JsonObject b = new JsonObject();
            b.addProperty("ExtractionCountForBonusChar", BONUS_EXTRACTIONS);
            b.addProperty("ExtractionCountForC_Type", 0);
            acc.add("HeroShopBonusCharStatusData", b);
        }
        return acc;
    }

    static {
        StandIns.on("buyItem", (acc, req) -> {
            JsonObject row = paidRow(acc, req);
            if (row == null)
                return refuse("SHOP:1", "not enough goods");
            JsonObject r = new JsonObject();
            JsonArray added = new JsonArray(), modified = new JsonArray();
            addGoods(acc, num(row, "BuyItemType"), num(row, "BuyItemCode"), num(row, "BuyItemCount"), added, modified);
            r.add("AddedItemList", added);
            r.add("ModifiedItemCountList", modified);
            r.add("AddedCharList", new JsonArray());
            r.add("GoodsPointData", goodsPoint(acc));
            return r;
        });
        StandIns.on("buyChar", (acc, req) -> {
            JsonObject row = paidRow(acc, req);
            if (row == null)
                return refuse("SHOP:1", "not enough goods");
            JsonArray chars = new JsonArray();
            chars.add(addChar(acc, num(row, "BuyItemCode"), num(row, "BuyItemGradeLevel")));
            JsonObject r = new JsonObject();
            r.add("AddedCharList", chars);
            r.add("GoodsPointData", goodsPoint(acc));
            return r;
        });
        // BuyType 1 buys gold, 2 food (PropertyShop's tabs), BuyItemCount of it.
        StandIns.on("buyMoney", (acc, req) -> {
            JsonObject row = paidRow(acc, req);
            if (row == null)
                return refuse("SHOP:1", "not enough goods");
            gain(acc, num(row, "BuyType"), num(row, "BuyItemCount"));
            JsonObject r = new JsonObject();
            r.add("GoodsData", StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Gold", "Crystal", "Food"));
            return r;
        });
        // Records the purchase as begun and unpaid; the payment itself would be the store's.
        StandIns.on("cashPurchase", (acc, req) -> {
            if (!acc.has("CashPurchaseList"))
                acc.add("CashPurchaseList", new JsonArray());
            JsonArray list = acc.getAsJsonArray("CashPurchaseList");
            JsonObject p = new JsonObject();
            p.addProperty("PurchaseID", nextSN(list, "PurchaseID"));
            p.add("ShopCode", req.get("ShopCode"));
            p.addProperty("Paid", 0);
            list.add(p);
            JsonObject r = new JsonObject();
            r.add("PurchaseID", p.get("PurchaseID"));
            return r;
        });
        StandIns.on("receiptVerification", (acc, req) -> refuse("SHOP:2", "no store here: the receipt can't be verified"));
        // ShopType 0 and 1 give soul stones of a hero, 2 a hero; each counts toward the mileage level,
        // type 2 also toward the bonus hero.
        StandIns.on("extractSoulStoneOrChar", (acc, req) -> {
            int box = req.get("ShopType").getAsInt();
            if (!pay(acc, box == 0 ? 3 : 0, BOX_COST[box]))
                return refuse("SHOP:1", "not enough goods");
            heroShop(acc);
            int hero = HEROES[RANDOM.nextInt(HEROES.length)];
            JsonObject r = new JsonObject();
            JsonArray added = new JsonArray(), modified = new JsonArray(), chars = new JsonArray(), drops = new JsonArray();
            if (box == 2) {
                chars.add(addChar(acc, hero, 2));
            } else {
                JsonObject it = addItem(acc, 0, hero, 1, box == 0 ? 5 : 10, added, modified);
                JsonObject d = new JsonObject();
                d.add("ItemSN", it.get("ISN"));
                d.addProperty("ItemCode", hero);
                d.add("ItemGradeLevel", it.get("IGL"));
                d.addProperty("ItemCount", box == 0 ? 5 : 10);
                drops.add(d);
            }
            JsonObject s = acc.getAsJsonObject("HeroShopStatusData"), b = acc.getAsJsonObject("HeroShopBonusCharStatusData");
            int point = num(s, "MileagePoint") + 10 * (box + 1), level = num(s, "MileageLevel");
            if (point >= MILEAGE_MAX && level < MILEAGE_LEVELS) {
                point -= MILEAGE_MAX;
                s.addProperty("MileageLevel", level + 1);
                int bonus = MILEAGE_BONUS_ITEM + level - 1;
                addGoods(acc, num(row("UT_V2_STATIC_PACKAGE_ITEM_INFO_R2", "ItemCode", bonus), "ItemType"), bonus, 1, added, modified);
            }
            s.addProperty("MileagePoint", Math.min(point, MILEAGE_MAX));
            if (box == 2)
                b.addProperty("ExtractionCountForC_Type", Math.min(num(b, "ExtractionCountForC_Type") + 1, BONUS_EXTRACTIONS));
            r.add("AddedItemList", added);
            r.add("ModifiedItemCountList", modified);
            r.add("AddedCharList", chars);
            r.add("DropItemList", drops);
            r.add("GoodsPointData", goodsPoint(acc));
            r.add("HeroShopStatusData", s.deepCopy());
            r.add("HeroShopBonusCharStatusData", b.deepCopy());
            return r;
        });
        // The random box's entry: the account's mileage level and bonus-hero gauge, as the extraction answers them.
        StandIns.on("heroShopEnter", (acc, req) -> StandIns.copy(heroShop(acc), new JsonObject(), "HeroShopStatusData", "HeroShopBonusCharStatusData"));
        StandIns.on("heroShopBonusCharReward", (acc, req) -> {
            JsonObject b = heroShop(acc).getAsJsonObject("HeroShopBonusCharStatusData");
            if (num(b, "ExtractionCountForC_Type") < BONUS_EXTRACTIONS)
                return refuse("SHOP:3", "the bonus hero is not earned yet");
            b.addProperty("ExtractionCountForC_Type", 0);
            JsonArray chars = new JsonArray();
            chars.add(addChar(acc, HEROES[3 + RANDOM.nextInt(3)], 3));
            JsonObject r = new JsonObject();
            r.add("AddedCharList", chars);
            r.add("HeroShopBonusCharStatusData", b.deepCopy());
            return r;
        });
        // One ticket a spin; the segment is drawn by RouletteRate. RewardMoney -1 marks the item segment,
        // else RewardMoney goes to the goods of the segment (ROULETTE_GOODS).
        StandIns.on("rouletteReward", (acc, req) -> {
            JsonObject data = acc.getAsJsonObject("RouletteData");
            int tickets = num(data, "RouletteTicketCount");
            if (tickets < 1)
                return refuse("SHOP:4", "no roulette ticket");
            data.addProperty("RouletteTicketCount", tickets - 1);
            JsonArray rows = table("UT_V2_STATIC_ROULETTE_REWARD_INFO");
            int total = 0;
            for (JsonElement e : rows)
                total += num(e.getAsJsonObject(), "RouletteRate");
            int pick = RANDOM.nextInt(total);
            JsonObject seg = null;
            for (JsonElement e : rows) {
                seg = e.getAsJsonObject();
                if ((pick -= num(seg, "RouletteRate")) < 0)
                    break;
            }
            int index = num(seg, "RouletteIndex");
            JsonArray added = new JsonArray(), modified = new JsonArray();
            if (num(seg, "RewardMoney") == -1)
                addGoods(acc, num(seg, "RewardItemType"), num(seg, "RewardItemCode"), num(seg, "RewardItemCount"), added, modified);
            else
                gain(acc, ROULETTE_GOODS[index], num(seg, "RewardMoney"));
            JsonObject r = new JsonObject();
            r.addProperty("RouletteIndex", index);
            r.add("RouletteData", data.deepCopy());
            r.add("UserBasicData", StandIns.copy(acc.getAsJsonObject("UserData"), new JsonObject(), "Level", "Gold", "Crystal",
                    "HeroPoint", "HeartPoint", "CurrentExp", "Food", "HonorPoint"));
            r.add("AddedItemList", added);
            r.add("ModifiedItemCountList", modified);
            return r;
        });
    }
}
