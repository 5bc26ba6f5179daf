/*
 * Asks for guild raid ranking information for a single stage under GUILD_RAID_RANKING_INFO,
 * sending StageNo as its only parameter. Each getDtoResponse call creates a new
 * ResGuildRaidRankingInfo for the result.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGuildRaidRankingInfo;

public class GuildRaidRankingInfoRequest extends BaseRequest implements EntityProvider
{
    public GuildRaidRankingInfoRequest(int stageNo)
    {
		// This uses the same StageNo key as GuildRaidStartCombatRequest and
		// GuildRaidEndCombatRequest.
		put("StageNo", stageNo);
		request_do = RequestCode.GUILD_RAID_RANKING_INFO;
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResGuildRaidRankingInfo();
    }
}
