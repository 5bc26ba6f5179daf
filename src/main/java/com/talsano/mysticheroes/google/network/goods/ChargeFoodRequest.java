/*
 * Describes a food-charge call with no parameters: the constructor only sets the inherited request
 * code, and getDtoResponse supplies a ResChargeFood as the matching response object.
 */
package com.talsano.mysticheroes.google.network.goods;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.goods.ResChargeFood;

/**
* @note 식량 충전
*/
public class ChargeFoodRequest extends BaseRequest implements EntityProvider {
    public ChargeFoodRequest() {
        request_do = RequestCode.CHARGE_FOOD;
    }

    @Override
    public DtoResponse getDtoResponse(){
        // Returns a new object on every call rather than a shared one.
        return new ResChargeFood();
    }
}
