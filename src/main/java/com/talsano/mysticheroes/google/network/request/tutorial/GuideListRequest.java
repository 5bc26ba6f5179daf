/*
 * Requests the guide list with no parameters: the constructor only sets request_do to GUIDE_LIST,
 * and each getDtoResponse call creates a new ResGuideList that receives the result.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResGuideList;

public class GuideListRequest extends BaseRequest implements EntityProvider
{
    public GuideListRequest()
    {
        request_do = RequestCode.GUIDE_LIST;
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResGuideList();
    }
}
