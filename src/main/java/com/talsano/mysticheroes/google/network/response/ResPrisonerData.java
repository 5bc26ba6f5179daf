/*
 * getData returns the first prisoner record, or null when the list is missing; an empty list makes
 * get(0) throw IndexOutOfBoundsException.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.PrisonerDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResPrisonerData extends DtoResponse {
	@SerializedName("prisonerData")
	public ArrayList<PrisonerDataDto> prisonerData;

	public PrisonerDataDto getData(){

		if ( prisonerData == null ) return null;
		return prisonerData.get(0);

	}
}
