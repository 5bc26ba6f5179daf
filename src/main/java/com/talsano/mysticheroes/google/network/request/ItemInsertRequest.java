/*
 * Creates one new item for the current user. setItemParams puts the item id, grade, base stat
 * option and three option index/value pairs into a new jsonMap, using the same key names that
 * ChangedItemListRequest uses for item entries.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertItemData;

import java.util.HashMap;

public class ItemInsertRequest extends BaseRequest implements DtoRequestable {
	
	public ItemInsertRequest() {
		super();
		request_do = RequestCode.INSERT_ITEM_DATA;
	}
	
	/**
	 * Option arguments pair up by number, so itemOptionIndex1 goes with itemOptionValueIndex1.
	 * Each call replaces the map, and the user id is read when it runs.
	 */
	public void setItemParams(int itemID, int itemGrade, int itemBasicStatOption, int itemOptionIndex0, int itemOptionIndex1, int itemOptionIndex2, int itemOptionValueIndex0, int itemOptionValueIndex1, int itemOptionValueIndex2) {
		
		jsonMap = new HashMap<String, Object>();
		
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("itemID", itemID);
		jsonMap.put("itemGrade", itemGrade);
		jsonMap.put("itemBasicStatOption", itemBasicStatOption);
		jsonMap.put("itemOptionIndex0", itemOptionIndex0);
		jsonMap.put("itemOptionIndex1", itemOptionIndex1);
		jsonMap.put("itemOptionIndex2", itemOptionIndex2);
		jsonMap.put("itemOptionValueIndex0", itemOptionValueIndex0);
		jsonMap.put("itemOptionValueIndex1", itemOptionValueIndex1);
		jsonMap.put("itemOptionValueIndex2", itemOptionValueIndex2);
		
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResInsertItemData();
	}
	
}
