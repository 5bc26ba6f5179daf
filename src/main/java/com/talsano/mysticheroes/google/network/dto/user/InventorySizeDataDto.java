/*
 * Plain holder of five public int fields, read and written directly with no methods.
 */
package com.talsano.mysticheroes.google.network.dto.user;

public class InventorySizeDataDto {
	
	    public int   CharInventorySize;
	    public int   ItemInventorySize;
	    public int   SeedInventorySize;
	    public int   SoulInventorySize;
	    public int   Crystal;
}
