/*
 * Builds a reward request that carries one int under the key "PeopleType" and pairs it with a
 * ResSavedPeopleReward response object.
 */
package com.talsano.mysticheroes.google.network.request.event;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.event.ResSavedPeopleReward;

public class SavedPeopleReward extends BaseRequest implements DtoRequestable {

    public SavedPeopleReward(int peopleType) {
        super();
        // The int is stored as given with no range check, so any value, negative ones included,
        // goes into the request unchanged.
        put("PeopleType", peopleType);
        request_do = "savedPeopleReward.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSavedPeopleReward();
    }
}
