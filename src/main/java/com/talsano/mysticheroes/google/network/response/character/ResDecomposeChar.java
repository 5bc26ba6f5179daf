/*
 * Holds the result of decomposing a character: the removed character, the changed item counts and
 * the newly gained items. setData is overridden with an empty body, so none of these fields are
 * applied through it.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResDecomposeChar extends DtoResponse {
    public CharIndexDto DeletedCharData;
    public List<ItemCountDataDto> ModifiedItemCountList;
    public List<ItemDto> AddedItemList;

    @Override
    public void setData() {
    }
}
