/*
 * Holds the result of reviving a garden flower: the user's basic data and the changed garden
 * seeds. setData stores the basic data in InventoryManager and then refreshes the game's user
 * data.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenRevivalFlower extends DtoResponse
{
	public UserBasicDataDto UserBasicData;
	public ArrayList<GardenInfoDto> ModifiedGardenSeedList;
	
	public ResGardenRevivalFlower()
	{
		// The seed list starts empty, so it is not null by default.
		ModifiedGardenSeedList = new ArrayList<GardenInfoDto>();
	}

	@Override
	public void setData()
	{
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().refreshUserData();
	}
}
