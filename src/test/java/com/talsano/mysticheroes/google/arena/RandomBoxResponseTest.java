/*
 * Parses a sample extraction reply with Gson and checks that setBonusPoint copies its shop status
 * blocks into RandomBoxScreen's static gauge fields.
 */
package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.talsano.mysticheroes.google.network.response.shop.ResExtractSoulStoneOrChar;

import org.junit.Test;

/** An extraction answer moves the random box's mileage level and bonus-hero gauge. */
public class RandomBoxResponseTest {

    @Test
    public void anExtractionReplySetsTheMileageAndBonusGauges() {
        ResExtractSoulStoneOrChar res = new Gson().fromJson("{\"Status\":\"COM:0\",\"AddedCharList\":[{\"CSN\":4,\"CC\":201,\"CGL\":2}],"
                + "\"DropItemList\":[],\"HeroShopStatusData\":{\"MileageLevel\":2,\"MileagePoint\":30,\"MaxMileagePoint\":100},"
                + "\"HeroShopBonusCharStatusData\":{\"ExtractionCountForBonusChar\":10,\"ExtractionCountForC_Type\":4}}",
                ResExtractSoulStoneOrChar.class);
        // The gauge asserts read statics that this call writes, so they hold only after it runs.
        res.setBonusPoint();

        // MileageLevel 2, MileagePoint 30 and MaxMileagePoint 100 land in m_bonusLevel,
        // m_expCurrent and m_expMax.
        assertEquals(2, RandomBoxScreen.m_bonusLevel);
        assertEquals(30, RandomBoxScreen.m_expCurrent);
        assertEquals(100, RandomBoxScreen.m_expMax);
        // The mileage pair comes from the bonus-char block: ExtractionCountForC_Type 4 is current,
        // ExtractionCountForBonusChar 10 is max.
        assertEquals(4, RandomBoxScreen.m_mileageCurrent);
        assertEquals(10, RandomBoxScreen.m_mileageMax);
        // The short JSON key CC fills CharCode.
        assertEquals(201, res.AddedCharList.get(0).CharCode);
    }
}
