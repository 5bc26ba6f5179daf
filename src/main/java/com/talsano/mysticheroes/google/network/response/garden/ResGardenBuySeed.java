/*
 * Response to buying seeds. setData only stores the new user basic data in InventoryManager, with
 * no MainGame refresh, and callers read the added seed list, which starts empty.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenBuySeed extends DtoResponse {

	public UserBasicDataDto UserBasicData;	
	public ArrayList<GardenInfoDto> AddedGardenSeedList = new ArrayList<GardenInfoDto>();
	
	@Override
	public void setData(){
		InventoryManager.setUserBasicData(UserBasicData);
	}
}
