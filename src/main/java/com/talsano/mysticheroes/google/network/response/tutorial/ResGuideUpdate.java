/*
 * Guide-update reply carrying one changed guide entry in the public ModifiedGuideData field.
 */
package com.talsano.mysticheroes.google.network.response.tutorial;

import com.talsano.mysticheroes.google.network.dto.tutorial.GuideTutorialDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuideUpdate extends DtoResponse {
	public GuideTutorialDataDto ModifiedGuideData;
}
