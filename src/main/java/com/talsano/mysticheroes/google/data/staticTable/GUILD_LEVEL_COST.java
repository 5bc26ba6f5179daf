package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;

public class GUILD_LEVEL_COST {
	
	public class GuildLevelCost{
		public int	GuildLevel;	//	길드 레벨
		public int	GuildNeedExp;	//	길드 레벨을 달성하기 위해 필요한 경험치
		public int	GuildTotalExp;	//	길드 레벨에 따른 최대 경험치
	}
	ArrayList<GuildLevelCost> rows = new ArrayList<GUILD_LEVEL_COST.GuildLevelCost>();
	
	/**
	 * Returns the first row for that guild level, or null for a level not in the table.
	 */
	public GuildLevelCost getGuildLevelCost(int guildLevel) {
		Iterator<GuildLevelCost> itGuildLevelCost = rows.iterator();
		
		while(itGuildLevelCost.hasNext()) {
			GuildLevelCost element = itGuildLevelCost.next();
			
			if(element.GuildLevel == guildLevel)
				return element;
		}
		
		return null;
	}
}
