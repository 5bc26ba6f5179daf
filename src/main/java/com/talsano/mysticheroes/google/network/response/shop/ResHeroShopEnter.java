/*
 * On entering the hero shop, copies the mileage level, the current and maximum mileage points and
 * the two bonus-character extraction counters into RandomBoxScreen's static fields.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.talsano.mysticheroes.google.arena.RandomBoxScreen;
import com.talsano.mysticheroes.google.network.dto.HeroShopBonusCharStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.HeroShopStatusDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResHeroShopEnter extends DtoResponse {
    HeroShopStatusDataDto HeroShopStatusData;
    HeroShopBonusCharStatusDataDto HeroShopBonusCharStatusData ;


    /**
     * Both status blocks must be non-null; a missing one throws NullPointerException at its first
     * field read.
     */
    @Override
    public void setData() {
        RandomBoxScreen.m_bonusLevel = HeroShopStatusData.MileageLevel;
        RandomBoxScreen.m_expCurrent = HeroShopStatusData.MileagePoint;
        RandomBoxScreen.m_expMax = HeroShopStatusData.MaxMileagePoint;

        RandomBoxScreen.m_mileageCurrent = HeroShopBonusCharStatusData.ExtractionCountForC_Type;
        RandomBoxScreen.m_mileageMax = HeroShopBonusCharStatusData.ExtractionCountForBonusChar;
    }

}
