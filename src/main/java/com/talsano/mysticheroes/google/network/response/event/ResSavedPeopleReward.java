/*
 * Response to claiming the saved-people reward, carrying the user's new goods totals. setData
 * hands those totals to InventoryManager.updateGoods. receive instead compares each total for
 * gold, crystal and food with the amount UserResources currently reports, turns each positive
 * difference into one reward card, and opens a CardRevealScreen with the caller's listener.
 */
package com.talsano.mysticheroes.google.network.response.event;

import com.aw.goods.GoodsType;
import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;

import java.util.ArrayList;

public class ResSavedPeopleReward extends DtoResponse {
	
	GoodsDataDto GoodsData;
	
	@Override
	public void setData(){
		InventoryManager.updateGoods(GoodsData);
	}
	
	public void receive(CardRevealScreen.CardRevealListener listener) {
		
		ArrayList<Reward> rewards = new ArrayList<Reward>();
		
		// The gain only appears while UserResources still holds the old amount; for example, a
		// total of 1500 against 1200 held gives a 300-gold card, and zero or a drop adds no card.
		int pGold = UserResources.getGold();	
		int totalGold = GoodsData.Gold;
		Reward reward = null;
		
		// 골드
		if ((totalGold - pGold) > 0) {
			if (totalGold - pGold > 0) {
				reward = new Reward();
				// Every card built in this method uses rewardType 2 and the goods type index.
				reward.rewardType = 2;
				reward.type = GoodsType.Gold.getIndex();
				reward.count = totalGold - pGold;
				Logger.log("** stageReward >> pGold=" + pGold + " totalGold=" + totalGold);
				rewards.add(reward);
			} 
		}
		
		// 다이아
		int pDia = UserResources.getCrystal();
		int totalDia = GoodsData.Crystal;

		if (totalDia - pDia > 0) {
			if (totalDia - pDia > 0) {
				reward = new Reward();
				reward.rewardType = 2;
				reward.type = GoodsType.Crystal.getIndex();
				reward.count = totalDia - pDia;
				Logger.log("** stageReward >> pDia=" + pDia + " totalDia=" + totalDia);
				rewards.add(reward);
			} 
		}		
	
		// 식량
		int pFood = UserResources.getFood();
		int totalFood = GoodsData.Food;
		
		if (totalFood - pFood > 0) {
			reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.Food.getIndex();
			reward.count = totalFood - pFood;
			Logger.log("** stageReward >> pFood=" + pFood + " totaFood=" + totalFood);
			rewards.add(reward);
		}
		
		
		
		// The screen is set to mode 1, given the list, then the listener; the list is still passed
		// when it is empty because nothing increased.
		CardRevealScreen open = new CardRevealScreen();
		open.setMode(1);	
		open.revealRewards(rewards);
		open.setListener(listener);
	}
}
