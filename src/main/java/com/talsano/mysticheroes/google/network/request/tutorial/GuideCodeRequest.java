/*
 * Sends a single GuideCode value under request code GUIDE_CODE. Its getDtoResponse returns a plain
 * DtoResponse rather than a subclass.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuideCodeRequest extends BaseRequest implements EntityProvider
{
	public GuideCodeRequest(int guideCode)
	{
		put("GuideCode", guideCode);
		request_do = RequestCode.GUIDE_CODE;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new DtoResponse();
	}
}
