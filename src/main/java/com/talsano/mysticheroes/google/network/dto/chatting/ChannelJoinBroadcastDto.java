/*
 * Jackson-mapped join notice that mirrors the leave notice, with a join mode, nickname and joined
 * channel index.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelJoinBroadcastDto extends BaseDto
{
	@JsonProperty("m_joinMode")
	public int m_joinMode;
	
	@JsonProperty("m_nickName")
	public String m_nickName;
	
	@JsonProperty("m_joinedChannelIndex")
	public int m_joinedChannelIndex;
	
	/**
	 * Defaults of -1 and an empty string hold when a key is absent.
	 */
	public ChannelJoinBroadcastDto()
	{
		m_joinMode = -1;
		m_nickName = "";
		m_joinedChannelIndex = -1;
	}

}
