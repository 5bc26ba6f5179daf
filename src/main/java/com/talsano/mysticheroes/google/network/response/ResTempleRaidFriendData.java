/*
 * getData parses each friend's lastLoginTime into lastLoginTimeLong in place and returns the list.
 * A missing list and an empty one both give null, so callers cannot tell those two cases apart.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TempleRaidFriendDataDto;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTempleRaidFriendData extends DtoResponse {
	@SerializedName("templeRaidFriendDataList")
	public ArrayList<TempleRaidFriendDataDto> templeRaidFriendDataList;

	public ArrayList<TempleRaidFriendDataDto> getData(){

		if ( templeRaidFriendDataList == null || templeRaidFriendDataList.size() < 1 ) return null;

		for ( TempleRaidFriendDataDto d : templeRaidFriendDataList ) {
			d.lastLoginTimeLong = TimeUtils2.parseDateTime(d.lastLoginTime);
		}

		return (templeRaidFriendDataList);
	}
}
