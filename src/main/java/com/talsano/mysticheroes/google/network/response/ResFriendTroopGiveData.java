/*
 * Holds the friend troop give list mapped from the friendTroopGiveDataList key; its setData
 * override is empty, so the list is not applied anywhere by this class.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.FriendTroopGiveDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResFriendTroopGiveData extends DtoResponse {

	@SerializedName ("friendTroopGiveDataList")
	public ArrayList<FriendTroopGiveDataDto> friendTroopGiveDataList;

        @Override
        public void setData () {
	   
	    
	}

}
