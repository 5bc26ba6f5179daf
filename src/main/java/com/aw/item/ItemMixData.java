package com.aw.item;

/**
 * Mix (crafting) recipes. Each recipe is a list of {materialID, count} rows; a first row that
 * starts with -1 means the item has no recipe.
 */
public class ItemMixData {

	/**
	 * Weapon recipes by weapon id: the materials that make up the weapon.
	 */
	public static final int[][][] WEAPON_MIX_DATA = {
			{ { 0, 2 }, { 4, 2 } },
			{ { 1, 2 }, { 5, 2 } },
			{ { 2, 2 }, { 6, 2 } },
	};

	/**
	 * Material recipes by material id (ItemData2.MATERIAL_DATA row). A material whose
	 * MATERIAL_INDEX_MIX_INDEX is its own id is made of three of the material one star below it,
	 * the row before it; every other material has no recipe.
	 */
	public static final int[][][] MATERIAL_MIX_DATA = new int[ItemData2.MATERIAL_DATA.length][][];

	static {
		for (int i = 0; i < MATERIAL_MIX_DATA.length; i++) {
			if (ItemData2.MATERIAL_DATA[i][ItemData2.MATERIAL_INDEX_MIX_INDEX] == i) {
				MATERIAL_MIX_DATA[i] = new int[][] { { i - 1, 3 } };
			} else {
				MATERIAL_MIX_DATA[i] = new int[][] { { -1, 0 } };
			}
		}
	}
}
