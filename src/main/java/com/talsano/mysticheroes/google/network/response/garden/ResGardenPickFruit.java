/*
 * Response to picking fruit. setData adds GardenManager's harvest count to the returned gold and
 * builds reward cards from either the goods gains or the item lists. It shows them on a
 * CardRevealScreen that disposes itself on touch. Only after that does it store the user data, add
 * new items, update changed item counts, set the first two flags and refresh MainGame.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;

import java.util.ArrayList;
import java.util.List;

public class ResGardenPickFruit extends DtoResponse {

	public UserBasicDataDto UserBasicData;
	public ArrayList<GardenInfoDto> ModifiedGardenSeedList = new ArrayList<GardenInfoDto>();
	public ArrayList<ItemDto> AddedItemList = new ArrayList<ItemDto>();
	public ArrayList<ItemCountDataDto> ModifiedItemList = new ArrayList<ItemCountDataDto>();
	
	@Override
	public void setData(){
		// Added before the gains are computed, so the harvest count is part of the gold card; the
		// counters are not reset in this method.
		UserBasicData.Gold += GardenManager.getHarvestCount();
		
		// Gains are measured against UserResources before setUserBasicData runs below; for
		// example, 50 food returned against 30 held gives 20.
		int food = UserBasicData.Food - UserResources.getFood();
		int gold = UserBasicData.Gold - UserResources.getGold();
		int crystal = UserBasicData.Crystal - UserResources.getCrystal();
		
		List<Reward> rewardList;
		// Item lists take priority: goods gains become cards only when both item lists are empty.
		if (AddedItemList.isEmpty() && ModifiedItemList.isEmpty()) {
			rewardList = InventoryManager.createRewards(food, gold, crystal);
		} else {
			rewardList= InventoryManager.createRewards(AddedItemList, ModifiedItemList);
		}
		
		// 보상 화면으로
		final CardRevealScreen tempOpen = new CardRevealScreen();
		tempOpen.setMode(1);
		tempOpen.revealRewards(rewardList);
		tempOpen.setListener(new CardRevealScreen.CardRevealListener() {
			@Override
			public void touchUp() {
				tempOpen.dispose();
			}
		});
		
		// User Data를 갱신하고 화면에도 업데이트
		InventoryManager.setUserBasicData(UserBasicData);
		// 인벤토리에 아이템을 업데이트
		InventoryManager.addItems(AddedItemList);
		InventoryManager.updateItemCount(ModifiedItemList);
		
		MainGame.getInstance().setUserDataFlags(true, true, false, false);
		MainGame.getInstance().refreshUserData();
	}
}
