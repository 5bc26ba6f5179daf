package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Guild raid member entry; the stage data stays an unparsed string here.
 */
public class GuildRaidDataDto {
	public long CombatMemberSN;
	public String NickName;
	public int StageNo;
	public String StageData;
}
