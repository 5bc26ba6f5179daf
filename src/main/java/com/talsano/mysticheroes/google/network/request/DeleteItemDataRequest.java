/*
 * Deletes a given count of one item, identified by its iIndex, for the current user;
 * setDeleteItemData fills the payload and ResCommonProcess receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class DeleteItemDataRequest extends BaseRequest implements DtoRequestable {

	public DeleteItemDataRequest() {
		super();
		request_do = RequestCode.DELETE_ITEM_DATA;
	}
	
	/**
	 * Replaces jsonMap with userID, iIndex and itemCount, first printing the two values to
	 * standard output.
	 */
	public void setDeleteItemData(int iIndex,int itemCount) {
		
		System.out.println("@@ ReqDeleteItemData @@ setParameter  iIndex=" + iIndex + " itemCount=" + itemCount);

		jsonMap = new HashMap<String, Object>();
		
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("iIndex", iIndex);
		jsonMap.put("itemCount", itemCount);
		
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResCommonProcess();
	}
	
}
