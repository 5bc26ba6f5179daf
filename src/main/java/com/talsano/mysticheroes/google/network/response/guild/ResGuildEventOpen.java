/*
 * Carries the user's basic data after a guild event is opened. It does not override setData, so it
 * applies nothing itself.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildEventOpen extends DtoResponse
{
	public UserBasicDataDto UserBasicData;
}
