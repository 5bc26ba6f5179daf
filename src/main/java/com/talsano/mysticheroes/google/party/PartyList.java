/*
 * Holds parties; the list stays null until something assigns it.
 */
package com.talsano.mysticheroes.google.party;

import java.util.ArrayList;

public class PartyList {
    public ArrayList<Party> parties;
}
