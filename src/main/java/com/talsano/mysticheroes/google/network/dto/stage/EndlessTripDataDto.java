package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Single endless trip activation flag, held as an int and keyed by field name.
 */
public class EndlessTripDataDto {
	public int IsActivation;
}
