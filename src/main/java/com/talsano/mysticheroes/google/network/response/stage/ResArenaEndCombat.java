package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaPointDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResArenaEndCombat extends DtoResponse {

    ArenaPointDataDto ArenaPointData;

    @Override
    public void setData() {

        // init runs before the arena points are stored, so rewards from an earlier battle do not
        // mix with these.
        MBattleReward.init();
        BattleResultScreen.mainExp = 0; // this reply gives no player exp: show none, not an earlier combat's
        MBattleReward.setStageReward(ArenaPointData);
    }
}
