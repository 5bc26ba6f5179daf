/*
 * Response with a friend's detail data, deck character list and tank character data. setData is
 * overridden to do nothing, so nothing is stored in shared state and callers read the public
 * fields.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.FriendDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.dto.stage.TankDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResFriendDetailInfo extends DtoResponse {
	public FriendDetailDataDto FriendDetailData;
	public List<DeckChar> DeckCharList;
	public TankDataDto TankCharData;
	
	@Override
	public void setData() {
			
	}
	
}
