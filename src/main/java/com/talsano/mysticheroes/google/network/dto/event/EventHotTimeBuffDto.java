/*
 * Holds one timed buff entry: an id, start and end hour and minute as strings, and a buff code
 * with its value.
 */
package com.talsano.mysticheroes.google.network.dto.event;

public class EventHotTimeBuffDto {

	public long BuffSN;
	
	public String StartHour;
	public String StartMinute;

	public String EndHour;
	public String EndMinute;
	
	public int BuffCode;
	public int BuffValue;
	
}
