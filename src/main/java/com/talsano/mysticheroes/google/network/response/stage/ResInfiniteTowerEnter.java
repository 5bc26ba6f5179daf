/*
 * On entering the tower, copies the per-slot spell counts, entrance count, charge cost and last
 * cleared floor into EndlessTowerScreen's static fields, then sets loggedIn from the activation
 * flag.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.network.dto.stage.EntranceDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.InfiniteTowerDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.InfiniteTowerSpellListDto;
import com.talsano.mysticheroes.google.network.dto.stage.InfiniteTowerStatusDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResInfiniteTowerEnter extends DtoResponse{
	
	public List<InfiniteTowerSpellListDto> InfiniteTowerSpellList;
	public InfiniteTowerDataDto InfiniteTowerData;
	public EntranceDataDto EntranceData;
	public InfiniteTowerStatusDataDto InfiniteTowerStatusData;
	
	
	public ResInfiniteTowerEnter(){
		
		
	}
	
	@Override
	public void setData() {
		
		System.out.println("==========================");
		System.out.println("InfiniteTowerData.WeekIndex="+this.InfiniteTowerData.WeekIndex);
		System.out.println("EntranceData.EntranceCount="+this.EntranceData.EntranceCount);
		System.out.println("InfiniteTowerStatusData.LastFloorNo="+this.InfiniteTowerStatusData.LastFloorNo);
		
		// Entry i fills trapCounts[i], so list order decides the slot. trapCounts needs at least
		// as many slots as the list has entries, and slots past the list's end keep their earlier
		// values. Only SpellCount is stored.
		int listCount = this.InfiniteTowerSpellList.size();
		for(int i=0; i<listCount; i++){
			
			InfiniteTowerSpellListDto spell = this.InfiniteTowerSpellList.get(i);
			
			EndlessTowerScreen.trapCounts[i] = spell.SpellCount;
			
		}
		
		EndlessTowerScreen.ticketCount = this.EntranceData.EntranceCount;
		EndlessTowerScreen.chargeCost = this.EntranceData.ConsumedCrystalForCharge;
		EndlessTowerScreen.clearedFloor = this.InfiniteTowerStatusData.LastFloorNo;
		// loggedIn is cleared only when IsActivation is exactly 0; any other value, for example 1
		// or 2, leaves it true.
		EndlessTowerScreen.loggedIn = true;
		
		if(this.InfiniteTowerData.IsActivation == 0)
			EndlessTowerScreen.loggedIn = false;
	}

}
