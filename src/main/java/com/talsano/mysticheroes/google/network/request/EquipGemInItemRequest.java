/*
 * Equips a gem into an item; all four values are passed to the constructor and stored with the
 * inherited put, so the request is complete once built.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResEquipGemInItem;

public class EquipGemInItemRequest extends BaseRequest implements DtoRequestable {

	/**
	 * Both serial numbers are long while the mode and slot index are int, and each is stored under
	 * its capitalised key.
	 */
	public EquipGemInItemRequest(long itemSN, int equipMode, int equipIndex, long gemItemSN) {
		super();
		put("ItemSN", itemSN);
		put("EquipMode", equipMode);
		put("EquipIndex", equipIndex);
		put("GemItemSN", gemItemSN);
		request_do = RequestCode.EQUIP_GEM_IN_ITEM;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResEquipGemInItem();
	}
}
