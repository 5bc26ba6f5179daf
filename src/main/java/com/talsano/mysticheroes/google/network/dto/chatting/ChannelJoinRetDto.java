/*
 * Jackson-mapped reply to a channel join, with an error code and the joined channel index.
 * ChannelChangeRetDto has the same shape plus a server index.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelJoinRetDto extends BaseDto
{
	@JsonProperty("m_errorCode")
	public int m_errorCode;
	
	@JsonProperty("m_joinedChannelIndex")
	public int m_joinedChannelIndex;
	
	/**
	 * Both fields start at -1 until the JSON supplies them.
	 */
	public ChannelJoinRetDto()
	{
		m_errorCode = -1;
		m_joinedChannelIndex = -1;
	}

}
