/*
 * Jackson-mapped notice that a user left a channel, with the leave mode, nickname and channel
 * index.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelDisjoinBroadcastDto extends BaseDto
{
	@JsonProperty("m_disjoinMode")
	public int m_disjoinMode;
	
	@JsonProperty("m_nickName")
	public String m_nickName;
	
	@JsonProperty("m_disjoinedChannelIndex")
	public int m_disjoinedChannelIndex;
	
	/**
	 * Defaults of -1 and an empty nickname remain for any key the JSON omits.
	 */
	public ChannelDisjoinBroadcastDto()
	{
		m_disjoinMode = -1;
		m_nickName = "";
		m_disjoinedChannelIndex = -1;
	}
}
