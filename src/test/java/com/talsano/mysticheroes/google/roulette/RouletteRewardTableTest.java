/*
 * Loads the shipped roulette reward table and item atlas from the assets folder, relative to the
 * working directory, and checks the wheel data read from them.
 */
package com.talsano.mysticheroes.google.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talsano.mysticheroes.google.data.staticTable.ROULETTE_REWARD_INFO;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** RouletteWindow reads the six wheel segments by index and shows segment 5's item from Atlas_Package_Item. */
public class RouletteRewardTableTest {

    @Test
    public void theShippedWheelHasSixSegmentsAndItsItemSegmentHasAnIcon() throws Exception {
        ROULETTE_REWARD_INFO table = new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("assets/Resource/data/UT_V2_STATIC_ROULETTE_REWARD_INFO.json")), "UTF-8"), ROULETTE_REWARD_INFO.class);
        int rates = 0;
        // Each of the indices 0 to 5 must give a row. Summing RouletteRate also shows that the
        // rates are not all zero.
        for (int index = 0; index <= 5; index++) {
            assertNotNull("segment " + index, table.getRouletteRewardInfo(index));
            rates += table.getRouletteRewardInfo(index).RouletteRate;
        }
        assertTrue(rates > 0);
        // RewardMoney -1 marks the item segment, whose reward comes from the item lists
        assertEquals(-1, table.getRouletteRewardInfo(5).RewardMoney);
        // The atlas is read line by line and must hold segment 5's RewardItemCode, in decimal, as
        // a whole line.
        List<String> atlas = Files.readAllLines(Paths.get("assets/Resource/uiImgItem/Atlas_Package_Item"));
        assertTrue(atlas.contains(String.valueOf(table.getRouletteRewardInfo(5).RewardItemCode)));
    }
}
