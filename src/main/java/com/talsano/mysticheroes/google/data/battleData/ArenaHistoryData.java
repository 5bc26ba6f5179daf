/*
 * Five public fields and no behavior; unitList is an ArrayList of CharacterData that starts null.
 */
package com.talsano.mysticheroes.google.data.battleData;

import com.talsano.mysticheroes.google.itemui.CharacterData;

import java.util.ArrayList;

public class ArenaHistoryData {

	public String type;
	public int userSN;
	public String userNickName;
	public int userMainLevel;
	public ArrayList<CharacterData> unitList;
	
	
}
