package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Arena list refresh count, plus the currency type and amount for the next refresh.
 */
public class ArenaRefreshData {
	public int ListRefreshCount;
	public int NextListRefreshMoneyType;
	public int NextListRefreshMoneyCount;
}
