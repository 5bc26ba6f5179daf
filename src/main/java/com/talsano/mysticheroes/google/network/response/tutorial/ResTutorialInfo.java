/*
 * Tutorial-info reply exposing the tutorial list in the public TutorialList field, with no
 * setData.
 */
package com.talsano.mysticheroes.google.network.response.tutorial;

import com.talsano.mysticheroes.google.network.dto.tutorial.TutorialDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResTutorialInfo extends DtoResponse {
	public List<TutorialDataDto> TutorialList;
}
