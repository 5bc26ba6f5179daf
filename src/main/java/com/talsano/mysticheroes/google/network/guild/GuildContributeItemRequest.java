/*
 * Packages a list of item index entries for the guild item contribution call, and names
 * ResGuildContributeItem as the matching response type.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildContributeItem;

import java.util.ArrayList;

public class GuildContributeItemRequest extends BaseRequest implements EntityProvider {
    public GuildContributeItemRequest(ArrayList<ItemIndexDataDto> MaterialItemSNList) {
        // The list is this request's only parameter. The key keeps the SN spelling even though the
        // elements are ItemIndexDataDto objects.
        put("MaterialItemSNList",MaterialItemSNList);
        request_do = RequestCode.GUILD_CONTRIBUTE_ITEM;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildContributeItem();
    }
}
