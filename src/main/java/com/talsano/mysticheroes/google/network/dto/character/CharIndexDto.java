/*
 * Holds only a character serial number as a public long, plus its getter.
 */
package com.talsano.mysticheroes.google.network.dto.character;

public class CharIndexDto {

    public long CharSN;

    public long getCharSN() {
        return CharSN;
    }
}
