/*
 * When a guild-raid combat starts, stores the reply's entrance count, stage number and stage data
 * in GuildRaidStage's static fields. Unlike the entry reply, it leaves the owner SN, owner name
 * and canEnter untouched.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.network.dto.stage.GuildRaidDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildRaidStartCombat extends DtoResponse{
	
	
	public GuildRaidDataDto GuildRaidData; 
	public int EntranceCount;
	
	@Override
	public void setData() {
		
		GuildRaidStage.entranceCount = this.EntranceCount;
		GuildRaidStage.currentRaidId = this.GuildRaidData.StageNo;
		GuildRaidStage.lastRaidLabel = this.GuildRaidData.StageData;
		// The prints run after the assignments, so the entrance count shown is the one just
		// stored.
		System.out.println("==========================");
		System.out.println(" >> GuildRaidData.StageNo ="+this.GuildRaidData.StageNo);
		System.out.println(" >> GuildRaidData.StageData ="+this.GuildRaidData.StageData +" MGuildRaid.EntranceCount="+GuildRaidStage.entranceCount);
		System.out.println("==========================");
	}
	
	public ResGuildRaidStartCombat(){
		
		
	}

}
