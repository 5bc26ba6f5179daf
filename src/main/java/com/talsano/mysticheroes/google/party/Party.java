/*
 * Party with level bounds, counts and members; the members list starts empty, not null.
 */
package com.talsano.mysticheroes.google.party;

import java.util.ArrayList;

public class Party extends PartyBase {

    public int minLevel;
    public int maxLevel;
    public int count;
    public int capacity;
    public int userIndex;
    public int dummy;
    public int type;
    public ArrayList<CharacterInfo> members = new ArrayList<CharacterInfo>();

}
