/*
 * Response to expanding the flower pots. setData stores the new user basic data, sets the first
 * two user-data flags and refreshes MainGame. It then passes the status XorKey and the new flower
 * pot count to GardenManager, which takes the count as its slot count.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.garden.GardenStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGardenExpandFlowerPotSize extends DtoResponse {

	public UserBasicDataDto UserBasicData;
	public GardenStatusDataDto GardenStatusData;
	
	@Override
	public void setData(){
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().setUserDataFlags(true, true, false, false);
		MainGame.getInstance().refreshUserData();
		
		GardenManager.setXorKey(GardenStatusData.XorKey);
		GardenManager.setSlotCount(GardenStatusData.FlowerPotCount);
	}
}
