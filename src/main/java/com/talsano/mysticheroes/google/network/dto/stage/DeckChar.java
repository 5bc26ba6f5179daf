package com.talsano.mysticheroes.google.network.dto.stage;

import com.google.gson.annotations.SerializedName;

/**
 * One positioned character in a deck, read by Gson from short JSON keys.
 */
public class DeckChar {
	@SerializedName("CC") public int CharCode;
	@SerializedName("CL") public int CharLevel;
	/**
	 * The positioned character serial is a long, while code, level and index are ints.
	 */
	@SerializedName("PCSN") public long PositionedCharSN;
	@SerializedName("PI") public int PositionIndex;
	@SerializedName("DT") public int DeckType;
	@SerializedName("CGL")public int CharGradeLevel;
	@SerializedName("CEL") public int CharEnchantLevel;
	/**
	 * Combat data stays a raw string, and this class does no parsing of it.
	 */
	@SerializedName("CCD") public String CharCombatData;
}
