/*
 * Jackson-mapped reply to a channel change, carrying an error code, the joined channel index and
 * the changed server index.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelChangeRetDto extends BaseDto
{
	@JsonProperty("m_errorCode")
	public int m_errorCode;
	
	@JsonProperty("m_joinedChannelIndex")
	public int m_joinedChannelIndex;
	
	@JsonProperty("m_changedServerIndex")
	public int m_changedServerIndex;
	
	/**
	 * All three fields start at -1, so an absent key reads as -1 rather than 0.
	 */
	public ChannelChangeRetDto()
	{
		m_errorCode = -1;
		m_joinedChannelIndex = -1;
		m_changedServerIndex = -1;
	}

}
