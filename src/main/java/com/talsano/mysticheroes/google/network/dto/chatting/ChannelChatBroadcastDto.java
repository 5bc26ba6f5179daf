/*
 * Jackson-mapped chat broadcast carrying a chat mode, the sender's nickname and the message text.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelChatBroadcastDto extends BaseDto
{
	@JsonProperty("m_chatMode")
	public int m_chatMode;
	
	@JsonProperty("m_nickName")
	public String m_nickName;
	
	@JsonProperty("m_chattingMessage")
	public String m_chattingMessage;
	
	/**
	 * Strings default to empty and the mode to -1, so absent keys leave empty strings rather than
	 * null.
	 */
	public ChannelChatBroadcastDto()
	{
		m_chatMode = -1;
		m_nickName = "";
		m_chattingMessage = "";
	}
}
