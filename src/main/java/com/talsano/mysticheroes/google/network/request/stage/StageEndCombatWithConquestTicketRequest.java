/*
 * Ends a stage with conquest tickets. Difficulty, stage number, the three saved counts and the
 * ticket count go to STAGE_END_COMBAT_WITH_CONQUEST_TICKET, and
 * ResStageEndCombatWithConquestTicket takes the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageEndCombatWithConquestTicket;

public class StageEndCombatWithConquestTicketRequest extends BaseRequest implements EntityProvider
{
    public StageEndCombatWithConquestTicketRequest(int difficulty, int stage_no, int saved_miner_num, int saved_priest_num, int saved_farmer_num, int use_ticket_count)
    {
        // Unlike StageEndCombatRequest, this request sends no cleared flag, stars, gold or mission
        // values.
        put("Difficulty", difficulty);
        put("StageNo", stage_no);
        put("SavedMinerCount", saved_miner_num);
        put("SavedPriestCount", saved_priest_num);
        put("SavedFarmerCount", saved_farmer_num);
        // use_ticket_count is sent under the key TicketCount.
        put("TicketCount", use_ticket_count);

        request_do = RequestCode.STAGE_END_COMBAT_WITH_CONQUEST_TICKET;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResStageEndCombatWithConquestTicket();
    }
}
