/*
 * Carries a roulette spin result as public fields with no setData logic: added items, changed item
 * counts, the new roulette state, the RouletteIndex and basic user data.
 */
package com.talsano.mysticheroes.google.network.response.roulette;

import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.roulette.RouletteEnterDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResRouletteReward extends DtoResponse {
    /**
     * Both lists start as empty lists rather than null, so readers can iterate them without a null
     * check.
     */
    public ArrayList<ItemDto> AddedItemList= new ArrayList<>();
    public ArrayList<ItemCountDataDto> ModifiedItemCountList = new ArrayList<>();
    public RouletteEnterDto RouletteData;
    public int RouletteIndex;
    public UserBasicDataDto UserBasicData;
}
