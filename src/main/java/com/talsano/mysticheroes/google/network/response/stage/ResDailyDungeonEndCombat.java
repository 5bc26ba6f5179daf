/*
 * Applies a finished daily dungeon combat. It builds the battle reward summary from this reply,
 * then writes the gained goods, item counts and characters into InventoryManager before refreshing
 * user data.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.CharExpDto;
import com.talsano.mysticheroes.google.network.dto.stage.StageBasicStatusDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResDailyDungeonEndCombat extends DtoResponse {


    StageBasicStatusDataDto StageBasicStatusData;
    List<ItemCountDataDto> ModifiedItemCountList;
    List<ItemDto> AddedItemList;
    GoodsDataDto GoodsData ;
    List<CharExpDto> CharExpList;
    List<CharDto> AddedCharList;

    public ResDailyDungeonEndCombat() {
        super();
    }

    @Override
    public void setData() {
        // Added items reach the inventory before MBattleReward is reset and filled, while the
        // other inventory updates come after the reward calls.
        InventoryManager.addItems(AddedItemList);
        MBattleReward.init();
        BattleResultScreen.mainExp = 0; // this reply gives no player exp: show none, not an earlier combat's
        // The reward summary takes the reply's own item lists and goods data directly rather than
        // reading inventory state.
        MBattleReward.setStageReward(AddedItemList,ModifiedItemCountList,  GoodsData);
        // Per-character experience goes into the reward summary here, and nothing else in this
        // method uses CharExpList.
        MBattleReward.setUnitExp(CharExpList);

        InventoryManager.updateGoods(GoodsData);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.addChars(AddedCharList);

        // This refresh runs after every inventory update in the method.
        MainGame.getInstance().refreshUserData();
    }
}
