/*
 * Applies a character purchase. New characters are added and the goods-point snapshot is stored in
 * InventoryManager, and then MainGame redraws the user data bars.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResBuyChar extends DtoResponse {
    public List<CharDto> AddedCharList;
    public GoodsPointDataDto GoodsPointData;



    @Override
    public void setData() {
        InventoryManager.addChars(AddedCharList);
        InventoryManager.updateGoodsPoint(GoodsPointData);
        // Uses the flag pattern false, false, true, true here, instead of the full refreshUserData
        // call that the mail and currency replies make.
        MainGame.getInstance().refreshUserDataBars(false, false,true,true);
    }
}
