/*
 * Parses a charge reply and checks that setData copies its food count and next-charge timing into
 * the static timer fields of BattleStageManager.
 */
package com.talsano.mysticheroes.google.network.response.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import org.junit.Test;

/** The food timer: the lobby's countdown runs to the next recharge the server names. */
public class ResChargeFoodTest {

    @Test
    public void theNextChargeIsTheServerTimePlusTheTimeLeft() {
        ResChargeFood res = new Gson().fromJson("{\"Status\":\"COM:0\",\"GoodsData\":{\"Gold\":5,\"Crystal\":6,\"Food\":120},"
                + "\"LeftNextChargeTime\":90000}", ResChargeFood.class);
        // Read before setData runs. NextChargeTime is lastCheckLeftNextChargeTime plus the 90000
        // ms left, so it can be no earlier than this reading plus 90000.
        long before = TimeUtils2.getServerTimeMillis();
        res.setData();

        assertEquals(120, res.getUserFood());
        assertEquals(90000, BattleStageManager.LeftNextChargeTime);
        assertTrue(BattleStageManager.NextChargeTime >= before + 90000);
        assertEquals(BattleStageManager.lastCheckLeftNextChargeTime + 90000, BattleStageManager.NextChargeTime);
    }
}
