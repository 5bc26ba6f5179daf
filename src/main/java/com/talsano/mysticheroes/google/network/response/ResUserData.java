/*
 * Applies the user data response by passing the user ID and nickname of the first userDataList
 * entry to UserResources; an empty list makes setData throw before anything is stored.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.UserDataDto;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResUserData extends DtoResponse {

	@SerializedName("userDataList")
	public ArrayList<UserDataDto> userDataList;

	@Override
	public void setData() {
		UserResources.setUid(userDataList.get(0).userID);
		UserResources.setNickname(userDataList.get(0).userNickName);
	}

}
