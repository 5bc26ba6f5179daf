/*
 * Builds a pet collection update that sends a pet code, a collected count and a caller-supplied
 * encrypted copy of that count, and pairs it with a ResGardenPetCollectedCountUpdate response.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetCollectedCountUpdate;

public class GardenPetCollectedCountUpdate extends BaseRequest implements DtoRequestable {

    public GardenPetCollectedCountUpdate(int PetCode, int CollectedCount, int EncryptedCollectedCount) {
        super();
        put("PetCode", PetCode);
        put("CollectedCount", CollectedCount);
        // GardenAcquireGold derives its encrypted field itself, but this value is taken as passed.
        // The caller must compute it, and it is not checked against CollectedCount here.
        put("EncryptedCollectedCount", EncryptedCollectedCount);
        request_do = "gardenPetCollectedCountUpdate.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPetCollectedCountUpdate();
    }
}
