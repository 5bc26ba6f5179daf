/*
 * Updates tutorial progress by sending TutorialMainNo, TutorialSubNo and TutorialStatus under
 * UPDATE_TUTORIAL, with a fresh ResUpdateTutorial from each getDtoResponse call.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResUpdateTutorial;

public class UpdateTutorialRequest extends BaseRequest implements EntityProvider
{
	public UpdateTutorialRequest(int tutorialMainNo,int tutorialSubNo, int tutorialStatus)
	{
		// The three ints go in as given with no range checks, so an out-of-range sub number or
		// status reaches the request unchanged.
		put("TutorialMainNo", tutorialMainNo);
		put("TutorialSubNo", tutorialSubNo);
		put("TutorialStatus", tutorialStatus);

		request_do = RequestCode.UPDATE_TUTORIAL;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResUpdateTutorial();
	}
}
