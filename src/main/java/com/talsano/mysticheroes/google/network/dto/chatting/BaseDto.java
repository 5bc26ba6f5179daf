/*
 * Shared Jackson base for the chat messages, holding the message ID that every subclass inherits.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseDto
{
	@JsonProperty("m_msgId")
	public int m_msgId;
	
	/**
	 * The value -1 stays when m_msgId is absent from the JSON.
	 */
	public BaseDto()
	{
		m_msgId = -1;
	}
}
