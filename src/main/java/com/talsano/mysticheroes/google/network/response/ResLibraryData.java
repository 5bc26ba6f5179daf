/*
 * Receives per-troop count records; setData is overridden with an empty body, so the list only
 * stays on this object for callers to read.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TroopDataLibrary;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResLibraryData extends DtoResponse {
	
	@SerializedName("troopCountList")
	public ArrayList<TroopDataLibrary> troopCountList;

	@Override
	public void setData() {
	}
}
