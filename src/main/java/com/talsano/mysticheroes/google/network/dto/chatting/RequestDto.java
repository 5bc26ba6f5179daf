/*
 * Jackson-mapped request carrying user and guild serial numbers, a nickname, a channel index, a
 * chat mode and message text, on top of the message ID from BaseDto.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDto extends BaseDto
{
	/**
	 * The user serial number is an int here, while m_attachedGuildSN is a long.
	 */
	@JsonProperty("m_userSN")
	public int m_userSN;
	
	@JsonProperty("m_nickName")
	public String m_nickName;
	
	@JsonProperty("m_attachedGuildSN")
	public long m_attachedGuildSN;
	
	@JsonProperty("m_changedChannelIndex")
	public int m_changedChannelIndex;
	
	@JsonProperty("m_chatMode")
	public int m_chatMode;
	
	@JsonProperty("m_chattingMessage")
	public String m_chattingMessage;
	
	/**
	 * Each field defaults to -1 or an empty string until the JSON supplies it.
	 */
	public RequestDto()
	{
		m_userSN = -1;
		m_nickName = "";
		m_attachedGuildSN = - 1;
		m_changedChannelIndex = -1;
		m_chatMode = -1;
		m_chattingMessage = "";
	}

}
