/*
 * Wraps a single int code for a summoned character.
 */
package com.talsano.mysticheroes.google.network.dto.character;

public class SummonedCharCodeDto {

    public int SummonedCharCode;
}
