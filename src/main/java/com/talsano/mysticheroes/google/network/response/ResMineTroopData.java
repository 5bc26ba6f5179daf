package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.MineMinionDataDto;
import com.talsano.mysticheroes.google.network.dto.MineTowerDataDto;
import com.talsano.mysticheroes.google.network.dto.MineTroopDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMineTroopData extends DtoResponse {
	
	@SerializedName("mineTroopDataList")
	public ArrayList<MineTroopDataDto> mineTroopDataList;

	@SerializedName("mineMinionDataList")
	public ArrayList<MineMinionDataDto> mineMinionDataList;	

	@SerializedName("mineTowerDataList")
	public ArrayList<MineTowerDataDto> mineTowerDataList;

	/**
	 * Stores nothing; the three mine lists are read from the public fields, each null if omitted.
	 */
	@Override
	public void setData() {
		
	}
	
}
