/*
 * Requests entry to a guild raid with no parameters of its own: the constructor only sets
 * request_do to GUILD_RAID_ENTER, and each getDtoResponse call returns a new ResGuildRaidEnter to
 * receive the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidEnter;

public class GuildRaidEnterRequest extends BaseRequest implements EntityProvider
{
	public GuildRaidEnterRequest()
	{
		request_do = RequestCode.GUILD_RAID_ENTER;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResGuildRaidEnter();
	}
}
