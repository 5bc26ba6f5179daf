/*
 * Prepares enemy arena defense troops for later use: setData gathers each troop's five separate
 * skill level fields into a skillLevel array on the same object, then publishes the whole list
 * through the static RewardTierTable.arenaDefenseTroops. showData only prints the list, troop by
 * troop and item by item, for debugging. setData must run before other code reads skillLevel from
 * the published troops, since the array is created only there.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.network.dto.ArenaEnemyDefenseTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.ArenaEnemyDefenseTroopEquipItemDataDto;
import com.talsano.mysticheroes.google.util.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResArenaEnemyDefenseTroopData extends DtoResponse {
    
    @SerializedName ("arenaUserDefenseDataList")
    public ArrayList<ArenaEnemyDefenseTroopDataDto>  arenaUserDefenseDataList;
    
    @Override
    public void setData () {	
	// A null list throws here; an empty list is still published, replacing any earlier troops.
	int tSize = arenaUserDefenseDataList.size();
	for(int i=0; i<tSize; i++) {
	    //-----------------------------------------------------------------------
	    // 스킬 세팅
	    ArenaEnemyDefenseTroopDataDto arenaEnemyDefenseTroopData = arenaUserDefenseDataList.get(i);
	    // A new array replaces any earlier one on each call, so calling setData again rebuilds it
	    // from the current level fields.
	    arenaEnemyDefenseTroopData.skillLevel = new int[5];
	    // Index k takes troopSkillLevelk, so troopSkillLevel3 ends up in skillLevel[3].
	    arenaEnemyDefenseTroopData.skillLevel[0] = arenaEnemyDefenseTroopData.troopSkillLevel0;
	    arenaEnemyDefenseTroopData.skillLevel[1] = arenaEnemyDefenseTroopData.troopSkillLevel1;
	    arenaEnemyDefenseTroopData.skillLevel[2] = arenaEnemyDefenseTroopData.troopSkillLevel2;
	    arenaEnemyDefenseTroopData.skillLevel[3] = arenaEnemyDefenseTroopData.troopSkillLevel3;
	    arenaEnemyDefenseTroopData.skillLevel[4] = arenaEnemyDefenseTroopData.troopSkillLevel4;
	    //-----------------------------------------------------------------------	    
	}	
	
	// The static field receives this same list object, not a copy, so later changes through either
	// reference are seen by both.
	RewardTierTable.arenaDefenseTroops = arenaUserDefenseDataList;	
	
	
    }
    
    /**
     * Prints every troop field, then every equipment item of the troop; changes nothing.
     */
    public void showData() {
	int tSize = arenaUserDefenseDataList.size(); 
	// Only the size goes through Logger; the rest goes straight to standard output.
	Logger.debug(">>> ResArenaEnemyDefenseTroopData  showData()  size="+ tSize);
	for(int i=0; i<tSize; i++) {
	    System.out.println("==================== i : "+ i +" ====================" );
	    ArenaEnemyDefenseTroopDataDto troopData = arenaUserDefenseDataList.get(i);
	    System.out.println("troopIndex : "+ troopData.troopIndex);
	    System.out.println("troopID : "+ troopData.troopID);
	    System.out.println("troopLevel : "+ troopData.troopLevel);
	    System.out.println("troopEvolution : "+ troopData.troopEvolution);
	    System.out.println("troopReinForce : "+ troopData.troopReinForce);
	    System.out.println("troopSkillLevel0 : "+ troopData.troopSkillLevel0);
	    System.out.println("troopSkillLevel1 : "+ troopData.troopSkillLevel1);
	    System.out.println("troopSkillLevel2 : "+ troopData.troopSkillLevel2);
	    System.out.println("troopSkillLevel3 : "+ troopData.troopSkillLevel3);
	    System.out.println("troopSkillLevel4 : "+ troopData.troopSkillLevel4);
	    // Skill cards are printed but not copied into skillLevel by setData.
	    System.out.println("troopSkillCard1 : "+ troopData.troopSkillCard1);
	    System.out.println("troopSkillCard2 : "+ troopData.troopSkillCard2);
	    
	    //-----------------------------------------------
	    // 장비 정보
	    //-----------------------------------------------
	    ArrayList<ArenaEnemyDefenseTroopEquipItemDataDto> troopItemData = troopData.troopItemDataList;
	    // A troop whose troopItemDataList is null makes this throw, stopping the printout midway.
	    int itemListSize = troopItemData.size();
	    System.out.println("> itemListSize : "+ itemListSize);
	    for(int j=0; j<itemListSize; j++) {
		System.out.println(" ["+j+"]");
		ArenaEnemyDefenseTroopEquipItemDataDto item = troopItemData.get(j);
		System.out.println(" iIndex : " + item.iIndex);
		System.out.println(" itemID : " + item.itemID);
		System.out.println(" itemGrade : " + item.itemGrade);
		System.out.println(" itemBasicStatOption : " + item.itemBasicStatOption);
		System.out.println(" itemReinforceLevel : " + item.itemReinforceLevel);
		System.out.println(" itemEquipGem0 : " + item.itemEquipGem0);
		System.out.println(" itemEquipGem1 : " + item.itemEquipGem1);
		System.out.println(" itemEquipGem2 : " + item.itemEquipGem2);

		// Options print as three pairs of index and value index, numbered 0 to 2.
		System.out.println(" itemOptionIndex0 : " + item.itemOptionIndex0);
		System.out.println(" itemOptionValueIndex0 : " + item.itemOptionValueIndex0);
		System.out.println(" itemOptionIndex1 : " + item.itemOptionIndex1);
		System.out.println(" itemOptionValueIndex1 : " + item.itemOptionValueIndex1);
		System.out.println(" itemOptionIndex2 : " + item.itemOptionIndex2);
		System.out.println(" itemOptionValueIndex2 : " + item.itemOptionValueIndex2);		
	    }
	    //-----------------------------------------------
	}
	
    }
}
