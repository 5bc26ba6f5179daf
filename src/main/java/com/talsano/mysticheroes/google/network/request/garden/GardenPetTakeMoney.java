/*
 * Builds a take-money request for one pet, identified by "PetCode", and pairs it with a
 * ResGardenPetTakeMoney response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetTakeMoney;

public class GardenPetTakeMoney extends BaseRequest implements DtoRequestable {

    public GardenPetTakeMoney(int PetCode) {
        super();
        // The code goes in unchanged, with no range or existence check in this constructor.
        put("PetCode", PetCode);
        request_do = "gardenPetTakeMoney.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPetTakeMoney();
    }
}
