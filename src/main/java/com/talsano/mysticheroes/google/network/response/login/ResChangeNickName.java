/*
 * Applies a nickname-change reply. The new name comes from NickNameChangePopup.nickName, not from
 * the reply. Crystals are updated and the main game's user data refreshed only when the reply
 * carries goods data.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.NickNameChangePopup;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.UserResources;

/**
 * 닉네임 변경
 */
public class ResChangeNickName extends DtoResponse
{
	/** 재화 정보 */
	GoodsDataDto		GoodsData;

	@Override
	public void setData()
	{
		UserData.UserNickName = NickNameChangePopup.nickName;
		if(GoodsData != null)
		{
			UserResources.setUserData(2, GoodsData.Crystal);
			MainGame.getInstance().refreshUserData();
		}
	}
}
