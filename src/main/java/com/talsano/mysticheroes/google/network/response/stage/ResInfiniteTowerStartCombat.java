/*
 * On the start of a tower combat, prints the entrance count, the last cleared floor, and each
 * spell's number and count to standard output. Nothing is written to shared state, so this reply
 * leaves EndlessTowerScreen unchanged.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.EntranceDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.InfiniteTowerSpellListDto;
import com.talsano.mysticheroes.google.network.dto.stage.InfiniteTowerStatusDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResInfiniteTowerStartCombat extends DtoResponse{
	
	public EntranceDataDto EntranceData;
	
	public InfiniteTowerStatusDataDto InfiniteTowerStatusData;
	public List<InfiniteTowerSpellListDto> InfiniteTowerSpellList;

	public ResInfiniteTowerStartCombat(){
		
		
	}
	
	@Override
	public void setData() {
		
		System.out.println("==========================");
		System.out.println("EntranceData.EntranceCount="+this.EntranceData.EntranceCount);
		System.out.println("InfiniteTowerStatusData.LastFloorNo="+this.InfiniteTowerStatusData.LastFloorNo);
		
		// An empty spell list prints no per-spell lines, while the header lines above still print.
		int listCount = this.InfiniteTowerSpellList.size();
		for(int i=0; i<listCount; i++){
			
			InfiniteTowerSpellListDto spell = this.InfiniteTowerSpellList.get(i);
			System.out.println("***** i="+i);
			System.out.println("spell.SpellNo="+spell.SpellNo);
			System.out.println("spell.SpellCount="+spell.SpellCount);
			System.out.println("==========================");
			
		}
		
	}

}
