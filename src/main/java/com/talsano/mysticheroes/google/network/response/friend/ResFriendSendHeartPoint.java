/*
 * Response to sending heart points to one friend, holding that friend's data and the resulting
 * goods point data as public fields.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResFriendSendHeartPoint extends DtoResponse {
	public FriendDataDto FriendData;
	public GoodsPointDataDto GoodsPointData;
}
