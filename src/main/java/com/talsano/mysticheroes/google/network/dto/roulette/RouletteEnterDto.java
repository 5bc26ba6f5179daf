/*
 * Roulette point total and ticket count, keyed in JSON by field name.
 */
package com.talsano.mysticheroes.google.network.dto.roulette;

public class RouletteEnterDto {
	public int RoulettePoint;
	public int RouletteTicketCount;
}
