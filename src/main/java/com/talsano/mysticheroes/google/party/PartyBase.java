/*
 * Plain shared fields for party types, with no logic or checks.
 */
package com.talsano.mysticheroes.google.party;

public class PartyBase {
    public int total;
    public int current;
    public int minValue;
    public int maxValue;
    public String label;
    public int flags;
}
