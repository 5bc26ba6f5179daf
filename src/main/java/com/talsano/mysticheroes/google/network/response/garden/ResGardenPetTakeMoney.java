/*
 * Response to collecting money from a garden pet. setData compares the returned gold with the gold
 * UserResources reports. On a gain it adds GardenManager's harvest count to the gold, resets the
 * counters, stores the data, refreshes the first two data bars and shows one gold card that
 * disposes its screen on touch. Otherwise it only stores the data and refreshes the bars.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.goods.GoodsType;
import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.dto.garden.GardenPetDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;

import java.util.ArrayList;

public class ResGardenPetTakeMoney extends DtoResponse {

	public UserBasicDataDto UserBasicData;
	public ArrayList<GardenPetDto> ModifiedGardenPetList = new ArrayList<GardenPetDto>();
	
	@Override
	public void setData(){
		int pGold = UserResources.getGold();
		int totalGold = UserBasicData.Gold;
		// The gain is taken before the stored data changes; for example, 900 returned against 700
		// held gives 200.
		int REWARD = totalGold - pGold;
		
		if (REWARD > 0) {
			// With a harvest count of 5, the card shows 205 and the stored gold becomes 905. The
			// counters are reset only after both reads of the harvest count.
			totalGold = REWARD + GardenManager.getHarvestCount();
			UserBasicData.Gold += GardenManager.getHarvestCount();
			GardenManager.resetCounters();
			
			InventoryManager.setUserBasicData(UserBasicData);
			MainGame.getInstance().refreshUserDataBars(true, true, false, false);
			
			// 보상 리스트 생성, 개별 아이템 타입으로 가져옴
			Reward reward = new Reward();
			reward.rewardType = 2;			
			reward.type = GoodsType.Gold.getIndex();	
			reward.count = totalGold;
			
			// 보상 화면 구성
			final CardRevealScreen open = new CardRevealScreen();
			open.setMode(2);			
			open.revealReward(reward);
			
			open.setListener(new CardRevealScreen.CardRevealListener() {
				
				@Override
				public void touchUp() {
					open.dispose();
				}
			});
		} else {
			InventoryManager.setUserBasicData(UserBasicData);
			MainGame.getInstance().refreshUserDataBars(true, true, false, false);
		}
	}
}
