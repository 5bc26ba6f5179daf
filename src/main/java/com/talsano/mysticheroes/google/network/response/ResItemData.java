/*
 * When setData runs, the server's item list goes straight to InventoryManager.initItemDataList.
 * The class keeps no other state and does no conversion of its own.
 */
package com.talsano.mysticheroes.google.network.response;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.network.dto.ItemDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResItemData extends DtoResponse {	
	@SerializedName("itemDataList")
	public ArrayList<ItemDataDto> itemDataList;

	@Override
	public void setData() {
		InventoryManager.initItemDataList(itemDataList);		
	}

}
