/*
 * Starts a stage fight with conquest tickets by sending difficulty, stage number and ticket count
 * to STAGE_START_COMBAT_WITH_CONQUEST_TICKET.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageStartCombatWithConquestTicket;

public class StageStartCombatWithConquestTicketRequest extends BaseRequest implements EntityProvider
{
    public StageStartCombatWithConquestTicketRequest(int difficulty, int stage_no, int use_ticket_count)
    {
        put("Difficulty", difficulty);
        put("StageNo", stage_no);
        // StageEndCombatWithConquestTicketRequest uses the same TicketCount key.
        put("TicketCount", use_ticket_count);

        request_do = RequestCode.STAGE_START_COMBAT_WITH_CONQUEST_TICKET;
    }

    @Override
    public DtoResponse getDtoResponse() {
        ResStageStartCombatWithConquestTicket ticket = new ResStageStartCombatWithConquestTicket();
        ticket.setData();
        return ticket;
    }
}
