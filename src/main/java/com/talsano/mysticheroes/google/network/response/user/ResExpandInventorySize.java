/*
 * Inventory-expansion reply whose setData copies the new character, item and soul inventory sizes
 * into UserData. It also stores the crystal count and then refreshes the main game's user data.
 */
package com.talsano.mysticheroes.google.network.response.user;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.network.dto.user.InventorySizeDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.UserResources;

public class ResExpandInventorySize extends DtoResponse {
	

	
	public InventorySizeDataDto InventorySizeData;

	@Override
	public void setData() {
		UserData.setCharInventorySize(InventorySizeData.CharInventorySize);
		UserData.setItemInventorySize(InventorySizeData.ItemInventorySize);
		UserData.setSoulInventorySize(InventorySizeData.SoulInventorySize);
		// SeedInventorySize goes to GardenManager.setGardenExp rather than to UserData like the
		// other three sizes.
		GardenManager.setGardenExp(InventorySizeData.SeedInventorySize);
		
		// resource type 2 holds the crystal count
		UserResources.setUserData(2, InventorySizeData.Crystal);
		
		// The refresh runs last, after every size and the crystal count are stored.
		MainGame.getInstance().refreshUserData();		
		
		
	}

}
