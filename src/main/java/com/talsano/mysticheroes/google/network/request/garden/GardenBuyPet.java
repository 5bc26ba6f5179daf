/*
 * Builds a pet purchase request that carries one int under "PetCode" and pairs it with a
 * ResGardenBuyPet response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenBuyPet;

public class GardenBuyPet extends BaseRequest implements DtoRequestable {

    public GardenBuyPet(int PetCode) {
        super();
        // The code is stored as given, and this constructor does no lookup or range check.
        put("PetCode", PetCode);
        request_do = "gardenBuyPet.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenBuyPet();
    }
}
