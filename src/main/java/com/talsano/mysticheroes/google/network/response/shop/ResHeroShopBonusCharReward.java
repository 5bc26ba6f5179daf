/*
 * Applies a bonus-character reward. The granted characters go into InventoryManager, and the bonus
 * counters are copied into RandomBoxScreen's static mileage fields.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.arena.RandomBoxScreen;
import com.talsano.mysticheroes.google.network.dto.HeroShopBonusCharStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResHeroShopBonusCharReward extends DtoResponse {

    public List<CharDto> AddedCharList;
    /**
     * This field is package-private, and setData reads it without a null check, so the reply must
     * include it.
     */
    HeroShopBonusCharStatusDataDto HeroShopBonusCharStatusData;

    @Override
    public void setData() {

        InventoryManager.addChars(AddedCharList);
        RandomBoxScreen.m_mileageCurrent = HeroShopBonusCharStatusData.ExtractionCountForC_Type;
        RandomBoxScreen.m_mileageMax = HeroShopBonusCharStatusData.ExtractionCountForBonusChar;

    }
}
