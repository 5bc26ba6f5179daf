package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;

public class GUILD_SKILL_INFO {
	
	public class GuildSkillInfo{
		public int	GuildSkillCode;	//	길드 스킬 코드
		public int	IsSpecialGuildSkill;	//	특수 길드 스킬인지 여부	0 : 일반, 1: 특수
		public int	GuildSkillType;	//	길드 스킬 타입		특수 길드 스킬일 경우에만 유효함
		public int	BuffType;	//	버프 속성	특수 길드 스킬 속성일 때 의미가 있음
		public int	GuildSkillValue;	//	특수 길드 스킬이라면 효력을 나타내는 값, 일반 스킬이라면 스킬의 레벨
		public int	GuildSkillValueType;	//	이 값을 해석하는 타입	0:절대치, 1:비율값
		public int	BuffValue;	
		public int	GuildSkillMaxLevel;	//	일반 길드 스킬인 경우의 최대 단계	특수 길드 스킬일 경우에만 유효함
		public String	GuildSkillInfo;	//	8개의 스킬 정보에 대한 설명
	}
	ArrayList<GuildSkillInfo> rows = new ArrayList<GUILD_SKILL_INFO.GuildSkillInfo>();
	
	/**
	 * Linear scan by GuildSkillCode that returns the first matching row, or null. The returned row
	 * is the stored object, so writing to its fields changes the table.
	 */
	public GuildSkillInfo getGuildSkillInfo(int guildSkillCode) {
		Iterator<GuildSkillInfo> itGuildSkillInfo = rows.iterator();
		
		while(itGuildSkillInfo.hasNext()) {
			GuildSkillInfo element = itGuildSkillInfo.next();
			
			if(element.GuildSkillCode == guildSkillCode)
				return element;
		}
		
		return null;
	}
}
