/*
 * Holds a list of BattleSnDto rows; the list starts null.
 */
package com.talsano.mysticheroes.google.data.battleData;

import java.util.ArrayList;

public class BattleSn {
	public ArrayList<BattleSnDto> rows;
}
