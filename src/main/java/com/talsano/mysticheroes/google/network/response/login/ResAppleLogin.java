/*
 * Apple login reply holding the user's UUID, serial number and Apple link flag; every new instance
 * resets GameConfig.isMaintenance to false.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

/**
 * 애플 로그인
 *
 */
public class ResAppleLogin extends DtoResponse
{
	/** 유저의 uuid */
	public String	UserUUID;
	/** 유저 인덱스 */
	public int		UserSN;
	/** 애플링크유무 */
	public int		IsAppleLinked	= 0;

	public ResAppleLogin()
	{
		GameConfig.isMaintenance = false;
	}

}
