/*
 * A plain int key and String value pair with no JSON annotations.
 */
package com.talsano.mysticheroes.google.network.dto;

public class PairIntString {
    public int key;
    public String value;
}
