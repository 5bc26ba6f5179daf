/*
 * Deletes several items in one request: each ChangedItem becomes a map of its id, index, type,
 * count and sOption, and the maps are sent together as itemList, answered by ResDeleteItemList.
 */
package com.talsano.mysticheroes.google.network.request;

import com.aw.item.ChangedItem;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResDeleteItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeleteItemListRequest extends BaseRequest implements DtoRequestable {

	public DeleteItemListRequest() {
		super();
		request_do = RequestCode.DELETE_ITEM_LIST;
	}

	/**
	 * Replaces jsonMap on each call, and an empty list sends an empty itemList. The user id is
	 * placed inside every entry rather than at the top level of the map, read fresh from
	 * UserResources for each item.
	 */
	public void setDeleteItemList(ArrayList<ChangedItem> itemList) {
				
		ArrayList subItemList = new ArrayList();
		jsonMap = new HashMap<String, Object>();
				
		for (int i = 0; i < itemList.size(); i++) {

			Map<String, Object> item = new HashMap<String, Object>();
			
			
			item.put("userID", UserResources.getUid());
			item.put("itemID", itemList.get(i).item_id);
			item.put("iIndex", itemList.get(i).iIndex);
			item.put("type", itemList.get(i).type_);
			item.put("itemCount", itemList.get(i).itemCount);

			item.put("sOption", itemList.get(i).sOption);

			subItemList.add(item);
		}

		jsonMap.put("itemList", subItemList);

	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResDeleteItemList();
	}

}
