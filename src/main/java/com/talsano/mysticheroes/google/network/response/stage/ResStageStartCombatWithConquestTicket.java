/*
 * Conquest-ticket combat-start reply that applies item changes and sets up the battle reward in
 * one setData pass. Deleted items are removed before the added ones go in. The reward is then
 * reset with init and filled from the added items, the count changes and the basic user data. Only
 * after that are the basic user data and the modified item counts written to the inventory.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.OccurrencePeopleListDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResStageStartCombatWithConquestTicket extends DtoResponse {
	public UserBasicDataDto UserBasicData;
	public List<OccurrencePeopleListDto> OccurrencePeopleList;
	List<ItemDto> AddedItemList;
	List<ItemIndexDataDto> DeletedItemList;	
	List<ItemCountDataDto> ModifiedItemCountList;
	
	@Override
	public void setData() {
		//UserBasicData갱신
		InventoryManager.deleteItems(DeletedItemList);
		InventoryManager.addItems(AddedItemList);	
		MBattleReward.init();
		MBattleReward.setStageReward(AddedItemList, ModifiedItemCountList, UserBasicData);
		InventoryManager.setUserBasicData(UserBasicData);				
		InventoryManager.updateItemCount(ModifiedItemCountList);
	}
}
