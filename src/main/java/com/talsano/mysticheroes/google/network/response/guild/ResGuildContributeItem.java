/*
 * Carries the guild data and the list of items removed after contributing to a guild, without
 * applying either to the inventory.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildInfoDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildContributeItem extends DtoResponse
{
    public GuildInfoDto GuildData;
    public ArrayList<ItemIndexDataDto> DeletedItemList;

    public ResGuildContributeItem()
    {
        // The removed-item list starts empty rather than null.
        DeletedItemList = new ArrayList<ItemIndexDataDto>();
    }
}
