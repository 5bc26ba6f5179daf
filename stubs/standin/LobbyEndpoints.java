// Stand-in for the game server's answers to the lobby (arena/WorldMapCanvas) when it opens and while it
// stays: food recharge (chargeFood.do), the roulette's points and tickets (hot-time buffs and rolling notices: ProgressEndpoints).
package standin;

import com.google.gson.JsonObject;

public class LobbyEndpoints {
    /** Food recharge as the client counts it (MainGame, UserResources): +10 every 10 minutes up to 300. */
    static final int FOOD_MAX = 300, FOOD_STEP = 10;
    static final long FOOD_PERIOD = 600000L;

    static {
        // FoodChargedAt: when the last recharge period began; the clock rests while food is full.
        StandIns.on("chargeFood", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            long now = System.currentTimeMillis(), at = acc.get("FoodChargedAt").getAsLong();
            int food = user.get("Food").getAsInt();
            if (food < FOOD_MAX) {
                long periods = (now - at) / FOOD_PERIOD;
                food = (int) Math.min(FOOD_MAX, food + periods * FOOD_STEP);
                at += periods * FOOD_PERIOD;
            }
            if (food >= FOOD_MAX)
                at = now;
            user.addProperty("Food", food);
            acc.addProperty("FoodChargedAt", at);
            JsonObject r = new JsonObject();
            r.add("GoodsData", StandIns.copy(user, new JsonObject(), "Gold", "Crystal", "Food"));
            r.addProperty("LeftNextChargeTime", at + FOOD_PERIOD - now); // the client asks again when it runs out
            return r;
        });
        StandIns.pick("rouletteEnter", "RouletteData");
    }
}
