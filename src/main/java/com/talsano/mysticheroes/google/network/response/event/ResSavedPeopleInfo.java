/*
 * Response with saved-people counts; setData copies the three counts from SavedPeopleData into
 * static fields of TempleMineFarmScreen.
 */
package com.talsano.mysticheroes.google.network.response.event;

import com.talsano.mysticheroes.google.network.dto.event.SavedPeopleDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;

public class ResSavedPeopleInfo extends DtoResponse {
	
	SavedPeopleDataDto SavedPeopleData;
	
	@Override
	public void setData(){
		TempleMineFarmScreen.joinedCount = SavedPeopleData.SavedMinerCount; //광부
		// The farmer count is stored in the field named unusedInt.
		TempleMineFarmScreen.unusedInt = SavedPeopleData.SavedFarmerCount;
		TempleMineFarmScreen.orangeCount = SavedPeopleData.SavedPriestCount; //사제
	}
}
