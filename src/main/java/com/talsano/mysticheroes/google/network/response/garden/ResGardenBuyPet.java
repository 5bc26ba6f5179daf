/*
 * Response to buying a garden pet. setData stores the new user basic data and refreshes MainGame's
 * user data. The added pet list starts empty and is left for the caller.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.garden.GardenPetDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenBuyPet extends DtoResponse {

	public UserBasicDataDto UserBasicData;	
	public ArrayList<GardenPetDto> AddedGardenPetList = new ArrayList<GardenPetDto>();
	
	@Override
	public void setData(){
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().refreshUserData();
	}
}
