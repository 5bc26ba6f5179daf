/*
 * Response to leveling up a garden pet. setData stores the new user basic data and refreshes
 * MainGame's user data. The modified pet list starts empty and is read by the caller.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.garden.GardenPetDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenPetLevelup extends DtoResponse {

	public UserBasicDataDto UserBasicData;
	public ArrayList<GardenPetDto> ModifiedGardenPetList = new ArrayList<GardenPetDto>();
	
	@Override
	public void setData(){
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().refreshUserData();
	}
}
