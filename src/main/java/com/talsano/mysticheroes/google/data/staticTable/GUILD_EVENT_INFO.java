package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;

public class GUILD_EVENT_INFO {
	
	public class GuildEventInfo{
		public int	EventCode;	//	이벤트 코드
		public String	EventName;	//	이벤트 이름
		public int	MaxClearCount;	//	이벤트 최대 클리어 가능 수
		public int	RewardMoneyType;	//	지급할 돈 분류
		public int	RewardMoneyCount;	//	지급할 돈의 양
		public int	ConsumedMoneyType;	//	직전 클리어에 필요한 돈 분류(골드만 가능)
		public int	ConsumedMoneyCount;	//	직전 클리어에 필요한 돈의 양	
	}
	ArrayList<GuildEventInfo> rows = new ArrayList<GUILD_EVENT_INFO.GuildEventInfo>();
	
	/**
	 * Returns the first matching event, or null for an unknown event code.
	 */
	public GuildEventInfo getGuildEventInfo(int eventCode) {
		Iterator<GuildEventInfo> itGuildEventInfo = rows.iterator();
		
		while(itGuildEventInfo.hasNext()) {
			GuildEventInfo element = itGuildEventInfo.next();
			
			if(element.EventCode == eventCode)
				return element;
		}
		
		return null;
	}
	
	public int getEventCnt() {
		return rows.size();
	}
	
	/**
	 * The index is a list position in load order, not an event code. Outside 0 to getEventCnt() -
	 * 1 it throws IndexOutOfBoundsException.
	 */
	public int getEventCode(int index) {
		return rows.get(index).EventCode;
	}
}
