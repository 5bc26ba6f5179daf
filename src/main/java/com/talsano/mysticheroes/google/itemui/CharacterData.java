/*
 * Mutable public record describing one character instance: its identity (uniqueId, characterCode),
 * progression values, display name and layout fields. Each constructor delegates to one of the
 * reset or set methods below, and these overwrite a shared subset of fields. An id of -1 marks a
 * record built without an id, and only the two setFromData variants cap grade at 6.
 */
package com.talsano.mysticheroes.google.itemui;

public class CharacterData {
	public long uniqueId;
	public int  characterCode;
	public boolean favorite;

	public int grade;
	public int starCount;
	public int limitBreak;
	public int level;
	public int exp;
	public String name;
	public int[] skillIds;
	public float[] statRates;

	public int ownerIndex;

	public int attack;
	public int defense;

	public int extra;

	public int sortOrder = 0;

	public static final int TYPE_NONE = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;

	/**
	 * Stays -1 until a caller assigns a slot.
	 */
	public int slot = -1;



	public CharacterData(){}

	public CharacterData(int characterCode) {resetDefault(characterCode);}

	public CharacterData(long uniqueId, int characterCode) {
		setIdAndCode(uniqueId, characterCode);
	}

	public CharacterData(long uniqueId, int characterCode, int extra) {
		setIdAndCode(uniqueId, characterCode);
		this.extra = extra;
	}

	public CharacterData(int characterCode, int starCount, int grade, int level, int limitBreak, String name) {
		setFromData(characterCode, starCount, grade, level, limitBreak, name);
	}

	public CharacterData(long uniqueId, int characterCode, int starCount, int grade, int level, int limitBreak, String name) {
		setFromDataWithId(uniqueId, characterCode, starCount, grade, level, limitBreak, name);
	}

	/**
	 * Forces grade, level and starCount to 1 and exp to 0, with a fixed placeholder name. It
	 * leaves limitBreak, favorite and the other fields untouched, so a reused object keeps their
	 * old values.
	 */
	public void resetDefault(int characterCode) {
		uniqueId = -1;
		this.characterCode = characterCode;
		name = "캐릭터 이름";
		grade = 1;
		level = 1;
		exp = 0;
		starCount = 1;
	}


	/**
	 * Applies the same defaults as resetDefault but keeps the given id.
	 */
	public void setIdAndCode(long uniqueId, int characterCode) {
		this.uniqueId = uniqueId;
		this.characterCode = characterCode;
		name = "캐릭터 이름";
		grade = 1;
		level = 1;
		exp = 0;
		starCount = 1;
	}

	/**
	 * A grade above 6 is clamped, so 8 becomes 6 while 3 stays 3, and there is no lower bound. Exp
	 * always restarts at 0, and this variant sets the id to -1.
	 */
	public void setFromData(int characterCode, int starCount, int grade, int level, int limitBreak, String name) {
		this.uniqueId = -1;
		this.characterCode = characterCode;
		this.name = name;
		this.grade = grade;
		if(this.grade > 6) {this.grade = 6;}
		this.level = level;
		this.exp = 0;
		this.starCount = starCount;
		this.limitBreak = limitBreak;
	}

	public void setFromDataWithId(long uniqueId, int characterCode, int starCount, int grade, int level, int limitBreak, String name) {
		this.uniqueId = uniqueId;
		this.characterCode = characterCode;
		this.name = name;
		this.grade = grade;
		if(this.grade > 6) {this.grade = 6;}
		this.level = level;
		this.exp = 0;
		this.starCount = starCount;
		this.limitBreak = limitBreak;
	}
}
