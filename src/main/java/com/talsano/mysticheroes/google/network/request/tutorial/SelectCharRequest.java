/*
 * Builds a character-selection request under the literal code selectChar.do. The constructor adds
 * no parameters, so CharMode is present only if setCharMode is called before the request is sent.
 * Each getDtoResponse call returns a new ResSelectChar.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResSelectChar;

public class SelectCharRequest extends BaseRequest implements EntityProvider
{
    public SelectCharRequest()
    {
        request_do = "selectChar.do";
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResSelectChar();
    }

	public void setCharMode(int charMode)
	{
		put("CharMode", charMode);
    }
}
