/*
 * Reports the end of a world-boss fight by sending the dungeon type, the damage value and a combat
 * data string to WORLD_BOSS_END_COMBAT.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossEndCombat;

public class WorldBossEndCombatRequest extends BaseRequest implements EntityProvider
{
    public WorldBossEndCombatRequest(int dungeonType, int damageValue, String combatData)
    {
        put("DungeonType", dungeonType);
        // DamageValue is an int, so the caller must keep the damage within int range.
        put("DamageValue", damageValue);
        put("CombatData", combatData);

        request_do = RequestCode.WORLD_BOSS_END_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        ResWorldBossEndCombat combat = new ResWorldBossEndCombat();
        combat.setData();
        return combat;
    }
}
