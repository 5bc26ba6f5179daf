/*
 * Reply for the second Apple link step; every new instance clears the global
 * GameConfig.isMaintenance flag.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResAppleLinkStep2 extends DtoResponse
{
	public String	UserUUID;
	public int		UserSN;
	public int		IsAppleLinked	= 0;

	public ResAppleLinkStep2()
	{
		GameConfig.isMaintenance = false;
	}

}
