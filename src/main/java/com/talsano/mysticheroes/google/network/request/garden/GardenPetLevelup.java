/*
 * Builds a pet level-up request that carries the pet's int code under "PetCode" and pairs it with
 * a ResGardenPetLevelup response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetLevelup;

public class GardenPetLevelup extends BaseRequest implements DtoRequestable {

    public GardenPetLevelup(int PetCode) {
        super();
        // The code is stored unchanged, and this constructor does not check that the pet exists.
        put("PetCode", PetCode);
        request_do = "gardenPetLevelup.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPetLevelup();
    }
}
