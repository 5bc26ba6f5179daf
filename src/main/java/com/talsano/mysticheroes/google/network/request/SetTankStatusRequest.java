/*
 * Sets a tank's status under SET_TANK_STATUS. The constructor puts the tank serial under "TankSN"
 * and the mode under "Mode", and the reply is read into ResSetTankStatus.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResSetTankStatus;

public class SetTankStatusRequest extends BaseRequest implements DtoRequestable {

    public SetTankStatusRequest(long tank, int mode){
        put("TankSN", tank);
        put("Mode", mode);
        request_do = RequestCode.SET_TANK_STATUS;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSetTankStatus();
    }
}
