/*
 * Jackson-mapped chat message announcing an acquisition. It adds mode, guild, nickname, location,
 * acquisition code and grade to the message ID inherited from BaseDto, and has a toString that
 * lists its own fields.
 */
package com.talsano.mysticheroes.google.network.dto.chatting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AcquisitionNotificationBroadcastDto extends BaseDto
{
	@JsonProperty("m_mode")
	public int m_mode;
	
	@JsonProperty("m_guildSN")
	public long m_guildSN;
	
	@JsonProperty("m_nickName")
	public String m_nickName;
	
	@JsonProperty("m_locationCode")
	public int m_locationCode;
	
	@JsonProperty("m_acquisitionCode")
	public int m_acquisitionCode;
	
	@JsonProperty("m_acquisitionGradeLevel")
	public int m_acquisitionGradeLevel;
	
	/**
	 * Every field starts at -1, or an empty nickname, so any key missing from the JSON leaves that
	 * default in place.
	 */
	public AcquisitionNotificationBroadcastDto()
	{
		m_mode = -1;
		m_guildSN = -1;
		m_nickName = "";
		m_locationCode = -1;
		m_acquisitionCode = -1;
		m_acquisitionGradeLevel = -1;
	}
	
	@Override
	public String toString()
	{
		// The inherited m_msgId is not included in this string.
		return "AcquisitionNotificationBroadcastDto [m_mode=" + m_mode + ", m_guildSN=" + m_guildSN + ", m_nickName=" + m_nickName
				+ ", m_locationCode=" + m_locationCode + ", m_acquisitionCode=" + m_acquisitionCode + ", m_acquisitionGradeLevel=" + m_acquisitionGradeLevel
				+ "]";
	}
	
}
