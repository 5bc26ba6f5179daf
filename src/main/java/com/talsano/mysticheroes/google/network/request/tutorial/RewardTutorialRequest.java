/*
 * Claims a tutorial reward under REWARD_TUTORIAL and returns a fresh ResRewardTutorial on each
 * getDtoResponse call.
 */
package com.talsano.mysticheroes.google.network.request.tutorial;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResRewardTutorial;

public class RewardTutorialRequest extends BaseRequest implements EntityProvider
{
	public RewardTutorialRequest(int index, int tutorialMainNo)
	{
		// TutorialMainNo uses the same key as in UpdateTutorialRequest.
		put("TutorialMainNo", tutorialMainNo);

		request_do = RequestCode.REWARD_TUTORIAL;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new ResRewardTutorial();
	}
}
