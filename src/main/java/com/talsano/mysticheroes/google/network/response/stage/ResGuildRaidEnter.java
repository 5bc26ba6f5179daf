/*
 * Copies a guild-raid entry reply into GuildRaidStage's static fields after printing debug lines:
 * the entrance count, stage number, stage data label, and the combat member's SN and nickname. It
 * then marks entry as allowed.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.GuildRaidStage;
import com.talsano.mysticheroes.google.network.dto.stage.GuildRaidDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildRaidEnter extends DtoResponse{
	
	
	public GuildRaidDataDto GuildRaidData; 
	public int EntranceCount;
	
	@Override
	public void setData() {
		
		System.out.println("==========================");
		System.out.println(" >> GuildRaidData.StageNo ="+this.GuildRaidData.StageNo);
		System.out.println(" >> GuildRaidData.StageData ="+this.GuildRaidData.StageData);
		System.out.println("==========================");
		
		GuildRaidStage.entranceCount = this.EntranceCount;
		GuildRaidStage.currentRaidId = this.GuildRaidData.StageNo;
		GuildRaidStage.lastRaidLabel = this.GuildRaidData.StageData; 
		GuildRaidStage.lastOwnerSN = this.GuildRaidData.CombatMemberSN;
		GuildRaidStage.lastOwnerName = this.GuildRaidData.NickName;
		// canEnter is set true on every reply of this type; nothing in this method clears it.
		GuildRaidStage.canEnter = true;
	}
	 
	
	public ResGuildRaidEnter(){
		
		
	}

}
