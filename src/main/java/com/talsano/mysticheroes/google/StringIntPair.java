/*
 * Plain holder pairing a name with an int; the no-argument constructor leaves name null and value
 * 0.
 */
package com.talsano.mysticheroes.google;

public class StringIntPair {

    String name;
    int value;

    public StringIntPair(String str, int vlaue) {
        this.name = str;
        this.value = vlaue;
    }

    public StringIntPair() {
    }
}
