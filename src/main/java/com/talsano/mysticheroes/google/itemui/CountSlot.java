/*
 * Adds no behaviour of its own: each of its four constructors passes its arguments unchanged to
 * the CharacterData constructor with the same parameter list, so any meaning of these values comes
 * from that class.
 */
package com.talsano.mysticheroes.google.itemui;

public class CountSlot extends CharacterData {

	public CountSlot(int levelReward) {
		super(levelReward);
	}
	
	public CountSlot(int id, int itemType) {
		super(id, itemType);
	}

	public CountSlot(int id, int itemType, int externalMaxHp, int externalAtk, int externalHit, String name) {
		super(id, itemType, externalMaxHp, externalAtk, externalHit, name);
	}

	public CountSlot(int id, int itemType, int key, int index, int count, int gridIconSize,  String name) {
		super(id, itemType, key, index, count, gridIconSize, name);
	}

}
