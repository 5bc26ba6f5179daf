/*
 * Requests tutorial information with no parameters: the constructor only sets request_do to
 * TUTORIAL_INFO, and getDtoResponse creates a new ResTutorialInfo on each call to hold the reply.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResTutorialInfo;

public class TutorialInfoRequest extends BaseRequest implements EntityProvider
{
	public TutorialInfoRequest()
	{
		request_do = RequestCode.TUTORIAL_INFO;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResTutorialInfo();
	}
}
