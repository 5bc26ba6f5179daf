/*
 * Holds the result of a hero shop extraction: added characters and items, goods points, changed
 * item counts, the drop list and two hero shop status blocks. setDataNoUse pushes the inventory
 * parts into InventoryManager. setBonusPoint copies the mileage level, mileage points and
 * bonus-character counters into RandomBoxScreen's static fields. Neither method overrides setData,
 * so each must be called directly by name.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.arena.RandomBoxScreen;
import com.talsano.mysticheroes.google.network.dto.HeroShopBonusCharStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.HeroShopStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.DropItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResExtractSoulStoneOrChar extends DtoResponse {
    public List<CharDto> AddedCharList;
    public List<ItemDto> AddedItemList;
    public GoodsPointDataDto GoodsPointData;
    public List<ItemCountDataDto> ModifiedItemCountList;
    public List<DropItemDto> DropItemList;

    /**
     * These package-private status blocks are read only by setBonusPoint. Both must be non-null
     * when it runs, or its field reads throw NullPointerException.
     */
    HeroShopBonusCharStatusDataDto HeroShopBonusCharStatusData;
    HeroShopStatusDataDto HeroShopStatusData;

    /**
     * Item counts are updated first, then new items, characters and goods points are added, in
     * that order.
     */
    public void setDataNoUse(){

        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.addItems(AddedItemList);
        InventoryManager.addChars(AddedCharList);
        InventoryManager.updateGoodsPoint(GoodsPointData);

    }
    /**
     * Makes the same five RandomBoxScreen assignments as ResHeroShopEnter.setData, reading level
     * and points from one block and extraction counters from the other.
     */
    public void setBonusPoint(){

        RandomBoxScreen.m_bonusLevel = HeroShopStatusData.MileageLevel;
        RandomBoxScreen.m_expCurrent = HeroShopStatusData.MileagePoint;
        RandomBoxScreen.m_expMax = HeroShopStatusData.MaxMileagePoint;

        RandomBoxScreen.m_mileageCurrent = HeroShopBonusCharStatusData.ExtractionCountForC_Type;
        RandomBoxScreen.m_mileageMax = HeroShopBonusCharStatusData.ExtractionCountForBonusChar;

    }

}
