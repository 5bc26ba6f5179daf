/*
 * Holds the chosen arena opponent's ranking, deck characters and tank character. setData copies
 * all three into ArenaScreen's static fields, replacing any earlier target, and the getters also
 * expose them on the reply.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.dto.stage.RankingDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.TankDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResArenaSelectTarget extends DtoResponse {
    RankingDataDto TargetRankingData;
    List<DeckChar> TargetDeckCharList;
    TankDataDto TargetTankCharData;

    public RankingDataDto getTargetRankingData() {
        return TargetRankingData;
    }

    public List<DeckChar> getTargetDeckCharList() {
        return TargetDeckCharList;
    }

    public TankDataDto getTargetTankCharData() {
        return TargetTankCharData;
    }


    @Override
    public void setData() {
        ArenaScreen.targetRanking = TargetRankingData;
        ArenaScreen.deckChars = TargetDeckCharList;
        // TargetRankingData must be non-null here, and its UserType value is stored unchanged as
        // useShortDeck.
        ArenaScreen.useShortDeck = TargetRankingData.UserType;
        ArenaScreen.tankData = TargetTankCharData;
    }
}
