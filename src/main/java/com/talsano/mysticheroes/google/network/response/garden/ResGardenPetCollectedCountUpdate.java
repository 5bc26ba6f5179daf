/*
 * Response to updating the pet's collected count. setData stores the user basic data, refreshes
 * MainGame's user data, and then sets GardenManager's XorKey from the status. No user-data flags
 * are set before the refresh.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.garden.GardenStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGardenPetCollectedCountUpdate extends DtoResponse {

	public UserBasicDataDto UserBasicData;
	public GardenStatusDataDto GardenStatusData;
	
	@Override
	public void setData(){
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().refreshUserData();
		
		GardenManager.setXorKey(GardenStatusData.XorKey);
	}
}
