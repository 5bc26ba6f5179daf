/*
 * Reports the end of a guild raid combat under GUILD_RAID_END_COMBAT. It packs the stage number,
 * stage data string, damage value and clear flag as request parameters, and expects a
 * ResGuildRaidEndCombat back.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidEndCombat;

public class GuildRaidEndCombatRequest extends BaseRequest implements EntityProvider
{
	public GuildRaidEndCombatRequest(int stageNo, String stageData, int damageValue, int isCleared)
	{
		put("StageNo", stageNo);
		put("StageData", stageData);
		put("DamageValue", damageValue);
		// IsCleared is sent as an int, not a boolean, the same int-flag style
		// InfiniteTowerEndCombatRequest uses.
		put("IsCleared", isCleared);
		request_do = RequestCode.GUILD_RAID_END_COMBAT;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResGuildRaidEndCombat();
	}
}
