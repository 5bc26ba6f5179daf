/*
 * Response to a garden care action. setData stores the returned user basic data and refreshes
 * MainGame's user data. The modified seed list starts empty and is read by the caller.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenManage extends DtoResponse {

	public UserBasicDataDto UserBasicData;
	public ArrayList<GardenInfoDto> ModifiedGardenSeedList = new ArrayList<GardenInfoDto>();
	
	@Override
	public void setData(){
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().refreshUserData();
	}
}
