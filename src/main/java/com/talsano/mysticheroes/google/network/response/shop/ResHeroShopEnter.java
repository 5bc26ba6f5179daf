package com.talsano.mysticheroes.google.network.response.shop;

import com.talsano.mysticheroes.google.arena.RandomBoxScreen;
import com.talsano.mysticheroes.google.network.dto.HeroShopBonusCharStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.HeroShopStatusDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResHeroShopEnter extends DtoResponse {
    HeroShopStatusDataDto HeroShopStatusData;
    HeroShopBonusCharStatusDataDto HeroShopBonusCharStatusData ;


    /**
     * Seeds RandomBoxScreen's static mileage level, points and bonus counters from the entry
     * reply. Both status objects must be non-null, or this throws NullPointerException.
     */
    @Override
    public void setData() {
        RandomBoxScreen.bonusLevel = HeroShopStatusData.MileageLevel;
        RandomBoxScreen.expCurrent = HeroShopStatusData.MileagePoint;
        RandomBoxScreen.expMax = HeroShopStatusData.MaxMileagePoint;

        RandomBoxScreen.mileageCurrent = HeroShopBonusCharStatusData.ExtractionCountForC_Type;
        RandomBoxScreen.mileageMax = HeroShopBonusCharStatusData.ExtractionCountForBonusChar;
    }

}
