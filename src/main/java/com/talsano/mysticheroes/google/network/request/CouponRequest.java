/*
 * Submits a coupon code: the constructor stores it under the key Coupon through the inherited put,
 * and the reply is read into a plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class CouponRequest extends BaseRequest implements DtoRequestable {

	public CouponRequest(String Coupon) {
		super();
		put("Coupon",Coupon);
		request_do = RequestCode.COUPON;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new DtoResponse();
	}
	
}
