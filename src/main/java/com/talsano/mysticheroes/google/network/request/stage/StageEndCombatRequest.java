/*
 * Reports the end of a stage fight. The constructor maps twelve int arguments onto parameter keys
 * for STAGE_END_COMBAT, and getDtoResponse supplies a ResStageEndCombat.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageEndCombat;

public class StageEndCombatRequest extends BaseRequest implements EntityProvider
{
    /**
     * Several argument names differ from their keys, so go by the key, not the name, when adding
     * or reordering arguments. Twelve ints in a row are easy to swap at the call site.
     */
    public StageEndCombatRequest(int difficulty, int stage_no, int is_cleared, int saved_miner_num, int saved_priest_num, int saved_farmer_num, int obtained_star_count, int obtained_gold, int mission_result, int mission_gem_id, int maxdamage_mission_result, int maxdamage_mission_gem_id)
    {
        put("Difficulty", difficulty);
        put("StageNo", stage_no);
        put("IsCleared", is_cleared);
        // Each saved_*_num argument becomes a Saved*Count key.
        put("SavedMinerCount", saved_miner_num);
        put("SavedPriestCount", saved_priest_num);
        put("SavedFarmerCount", saved_farmer_num);
        put("ObtainedStarCount", obtained_star_count);
        put("ObtainedGold", obtained_gold);
        // mission_result and mission_gem_id go out as MissionStatusValue and MissionRewardID, and
        // the maxdamage pair goes out under the Sp-prefixed keys.
        put("MissionStatusValue", mission_result);
        put("MissionRewardID", mission_gem_id);
        put("SpMissionStatusValue", maxdamage_mission_result);
        put("SpMissionRewardID", maxdamage_mission_gem_id);

        request_do = RequestCode.STAGE_END_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResStageEndCombat();
    }
}
