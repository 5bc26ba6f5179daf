/*
 * Holds one two-level string table field, null until assigned.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class LoadingTipText {

	public String[][] Language_pack_loading_tip;
	
}
