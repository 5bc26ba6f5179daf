/*
 * Response to sending heart points to all friends: the count of friends sent to, the updated
 * friend list and the resulting goods point data, all public.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResFriendSendAllHeartPoint extends DtoResponse {
	public int SendedFriendCount;
	public List<FriendDataDto> FriendList;
	public GoodsPointDataDto GoodsPointData;
}
