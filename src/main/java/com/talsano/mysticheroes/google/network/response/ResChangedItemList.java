/*
 * Two int matrices mapped from the JSON keys dataSet and troopSet, with no processing.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResChangedItemList extends DtoResponse {

	@SerializedName ("dataSet")
	public int[][] dataSet;

	@SerializedName ("troopSet")
	public int[][] troopSet;

}
