/*
 * Holds an item insert's result code plus the item index the reply carries, which getItemIndex
 * returns.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertItemData extends DtoResponse {	
	@SerializedName("executeResult")
	public int executeResult;
	
	@SerializedName("iIndex")
	public int iIndex;
	
	public int getItemIndex(){
		return iIndex;
	}

}
