/*
 * Starts combat on a guild raid stage: the constructor records StageNo and sets request_do to
 * GUILD_RAID_START_COMBAT, and getDtoResponse hands back a fresh ResGuildRaidStartCombat to be
 * filled with the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidStartCombat;

public class GuildRaidStartCombatRequest extends BaseRequest implements EntityProvider
{
	public GuildRaidStartCombatRequest(int stageNo)
	{
		put("StageNo", stageNo);
		request_do = RequestCode.GUILD_RAID_START_COMBAT;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResGuildRaidStartCombat();
	}
}
