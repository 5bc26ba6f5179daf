/*
 * Builds a search request that carries one string under "NickName" and pairs it with a
 * ResFriendSearch response object.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendSearch;

public class FriendSearch extends BaseRequest implements DtoRequestable {

    public FriendSearch(String NickName) {
        super();
        // The string is passed to put unchanged, and this constructor does no trimming and no null
        // or empty check.
        put("NickName", NickName);
        request_do = "friendSearch.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendSearch();
    }
}
