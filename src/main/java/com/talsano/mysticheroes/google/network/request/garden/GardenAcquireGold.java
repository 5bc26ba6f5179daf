/*
 * Sends the gold amount twice, once plain and once XORed with GardenManager's key, and pairs the
 * request with a ResGardenAcquireGold response.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenAcquireGold;

public class GardenAcquireGold extends BaseRequest implements DtoRequestable {

    public GardenAcquireGold(int AcquiredGold) {
        super();
        put("AcquiredGold", AcquiredGold);
        // XOR undoes itself, so anyone holding the same key can recover the plain value and
        // compare the two fields. For example, with key 6 and 10 gold, 10 ^ 6 = 12 is sent, and 12
        // ^ 6 gives 10 again.
        put("EncryptedAcquiredGold", GardenManager.getXorKey() ^ AcquiredGold);
        request_do = "gardenAcquireGold.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenAcquireGold();
    }
}
