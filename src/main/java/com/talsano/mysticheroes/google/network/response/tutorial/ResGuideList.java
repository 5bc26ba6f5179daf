/*
 * Guide-list reply with no setData of its own, exposing GuideList as a public field.
 */
package com.talsano.mysticheroes.google.network.response.tutorial;

import com.talsano.mysticheroes.google.network.dto.tutorial.GuideTutorialDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResGuideList extends DtoResponse {
	public List<GuideTutorialDataDto> GuideList;
}
