/*
 * Builds a deck-save request carrying a deck type and a list of DeckChar entries under request
 * code DECK_SAVE. Its getDtoResponse returns a plain DtoResponse, not a subclass, and creates a
 * new one on every call.
 */
package com.talsano.mysticheroes.google.network.request.deck;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class DeckSaveRequest extends BaseRequest implements EntityProvider
{
	public DeckSaveRequest(int deckType, List<DeckChar> deckCharList)
	{
		put("DeckType", deckType);
		put("DeckCharList", deckCharList);
		request_do = RequestCode.DECK_SAVE;
	}
	
	@Override
	public DtoResponse getDtoResponse()
	{
		return new DtoResponse();
	}
}
