/*
 * Keeps guild experience rows keyed by item grade level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GUILD_EXP_COST {
	
	public class GuildExpCost{
		public int	ItemGradeLevel;	//	아이템 등급
		public int	AcquiredGuildExp;	//	소모시 획득하는 길드 경험치
		public int	AcquiredGuildPoint;	//	소모시 획득하는 길드 포인트
	}
	List<GuildExpCost> rows = new ArrayList<GUILD_EXP_COST.GuildExpCost>();
	
	/**
	 * Returns the first row in rows order whose ItemGradeLevel equals itemGradeLevel, or null when
	 * no row matches, so callers must check for null.
	 */
	public GuildExpCost getGuildExpCost(int itemGradeLevel) {
		Iterator<GuildExpCost> itGuildExpCost = rows.iterator();
		
		while(itGuildExpCost.hasNext()) {
			GuildExpCost element = itGuildExpCost.next();
			
			if(element.ItemGradeLevel == itemGradeLevel)
				return element;
		}
		
		return null;
	}
}
