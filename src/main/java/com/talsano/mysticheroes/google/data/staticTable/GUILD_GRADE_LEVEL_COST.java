/*
 * Keeps guild grade level rows and looks one up by GuildGradeLevel.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;

public class GUILD_GRADE_LEVEL_COST {
	
	public class GuildGradeLevelCost{
		public int	GuildGradeLevel;	//	길드 레벨의 단계
		public int	MaxGuildLevel;	//	최대 가능한 길드 레벨
		public int	MaxGuildSkillPoint;	//	최대 가능한 길드 스킬 포인트	
	}
	ArrayList<GuildGradeLevelCost> rows = new ArrayList<GUILD_GRADE_LEVEL_COST.GuildGradeLevelCost>();
	
	/**
	 * Scans linearly in rows order and returns the first row with a matching GuildGradeLevel, so
	 * later duplicates are never reached. Null means no row matched.
	 */
	public GuildGradeLevelCost getGuildGradeLevelCost(int guildGradeLevel) {
		Iterator<GuildGradeLevelCost> itGuildGradeLevelCost = rows.iterator();
		
		while(itGuildGradeLevelCost.hasNext()) {
			GuildGradeLevelCost element = itGuildGradeLevelCost.next();
			
			if(element.GuildGradeLevel == guildGradeLevel)
				return element;
		}
		
		return null;
	}
}
