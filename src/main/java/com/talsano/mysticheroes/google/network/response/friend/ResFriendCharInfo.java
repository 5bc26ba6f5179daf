/*
 * Response listing a friend's characters and items; setData is not overridden here, and both
 * public lists are read directly.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResFriendCharInfo extends DtoResponse {
	public ArrayList<CharDto> CharList;
	public ArrayList<ItemDto> ItemList;
}
