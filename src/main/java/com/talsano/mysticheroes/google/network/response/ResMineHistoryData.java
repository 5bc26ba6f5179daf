/*
 * getData returns the parsed mineHistoryDataList itself, with no conversion or copy; it is null
 * when the reply carried no list.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.MineHistoryDetailDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMineHistoryData extends DtoResponse {
	
	@SerializedName("mineHistoryDataList")
	public ArrayList<MineHistoryDetailDataDto> mineHistoryDataList;
	
	public ArrayList<MineHistoryDetailDataDto> getData(){
		return mineHistoryDataList;
	}	

}
