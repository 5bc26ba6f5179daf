/*
 * Updates a guide's status by sending GuideCode and GuideStatus under GUIDE_UPDATE, with
 * ResGuideUpdate as the response holder.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResGuideUpdate;

public class GuideUpdateRequest extends BaseRequest implements EntityProvider
{
	public GuideUpdateRequest(int guideCode, int guideStatus)
	{
		// Both values are plain ints with no range check here, so callers must pass values the
		// receiving side accepts.
		put("GuideCode", guideCode);
		put("GuideStatus", guideStatus);
		request_do = RequestCode.GUIDE_UPDATE;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResGuideUpdate();
	}
}
