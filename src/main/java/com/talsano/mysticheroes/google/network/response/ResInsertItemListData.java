/*
 * Batch item insert reply: one array of result codes and one of item indexes; getItemIndex returns
 * that same array, not a copy.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertItemListData extends DtoResponse {	
	@SerializedName("executeResult")
	public int[] executeResult;
	
	@SerializedName("iIndex")
	public int[] iIndex;

	public int[] getItemIndex(){
		return iIndex;
	}

}
