// Stand-in for the game server's answers to the account screens: nickname change (arena/NickNameChangePopup,
// changeNickName.do), coupon (arena/CouponCanvas, coupon.do) and withdrawal (arena/OptionsCanvas, simple.do).
// World info and choice, Google login and linking are in LoginEndpoints.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;

public class AccountEndpoints {
    /** Coupon codes this server knows; each account may use each once. */
    static final String[] COUPONS = {"WELCOME2026", "HEROES100"};
    /** Crystal a paid nickname change costs (CrystalUseMode 1; the client checks the same 100). */
    static final int NICK_COST = 100;

    static JsonObject fail(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("ResultMessage", message);
        return r;
    }

    static {
        // NickName taken by another account: USER:5043; too few crystals for a paid change: USER:6062.
        StandIns.on("changeNickName", (acc, req) -> {
            JsonObject user = acc.getAsJsonObject("UserData");
            String nick = req.get("NickName").getAsString();
            for (JsonElement e : StandIns.accounts())
                if (e != acc && nick.equals(e.getAsJsonObject().getAsJsonObject("UserData").get("NickName").getAsString()))
                    return fail("USER:5043", "nickname in use");
            if (req.get("CrystalUseMode").getAsInt() == 1) {
                if (user.get("Crystal").getAsInt() < NICK_COST)
                    return fail("USER:6062", "not enough crystal");
                user.addProperty("Crystal", user.get("Crystal").getAsInt() - NICK_COST);
            }
            user.addProperty("NickName", nick);
            JsonObject r = new JsonObject();
            r.add("GoodsData", StandIns.copy(user, new JsonObject(), "Gold", "Crystal", "Food"));
            return r;
        });
        // UsedCouponList: the codes this account has used.
        StandIns.on("coupon", (acc, req) -> {
            String code = req.get("Coupon").getAsString();
            if (!Arrays.asList(COUPONS).contains(code))
                return fail("USER:9001", "unknown coupon " + code);
            if (!acc.has("UsedCouponList"))
                acc.add("UsedCouponList", new JsonArray());
            JsonArray used = acc.getAsJsonArray("UsedCouponList");
            if (used.contains(new JsonPrimitive(code)))
                return fail("USER:9002", "coupon already used " + code);
            used.add(code);
            return new JsonObject();
        });
        // Withdrawal: the account leaves the server.
        StandIns.on("simple", (acc, req) -> {
            StandIns.accounts().remove(acc);
            System.out.println("[standin] account " + acc.get("UserSN") + " withdrawn");
            return new JsonObject();
        });
    }
}
