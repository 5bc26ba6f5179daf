/*
 * Character level and experience record; getCharSN returns the public CharSN field unchanged.
 */
package com.talsano.mysticheroes.google.network.dto.stage;

public class CharExpDto {
	public long CharSN;
	public int CharLevel;
	public int CharCurrentExp;

	public long getCharSN() {
		return CharSN;
	}
}
