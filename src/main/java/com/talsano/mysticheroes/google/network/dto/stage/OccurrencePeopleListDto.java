package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * List entry pairing an occurrence number with a people type code.
 */
public class OccurrencePeopleListDto {
	public int OccurrenceNo;
	public int PeopleType;
}
