/*
 * Response carrying hot-time buff events; applying it points the static eventHotTimeBuffs field of
 * WorldMapCanvas at the received list reference, and the single EventHotTimeBuff field is not
 * touched.
 */
package com.talsano.mysticheroes.google.network.response.event;

import com.talsano.mysticheroes.google.network.dto.event.EventHotTimeBuffDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;

import java.util.List;

public class ResGetEventHotTimeBuff extends DtoResponse {
	
	EventHotTimeBuffDto EventHotTimeBuff;
	List<EventHotTimeBuffDto> HotTimeBuffList;
	
	@Override
	public void setData(){ 
		WorldMapCanvas.eventHotTimeBuffs = HotTimeBuffList;
	}
}
