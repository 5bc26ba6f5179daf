/*
 * Carries one notice message with its id and its start and end times kept as strings.
 */
package com.talsano.mysticheroes.google.network.dto.event;

public class RollingNoticeDto {

	public long NoticeSN;
	
	public String StartTime;
	public String EndTime;
	
	public String Message;
	
}
