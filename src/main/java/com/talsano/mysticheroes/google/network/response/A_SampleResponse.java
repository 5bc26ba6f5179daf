/*
 * Applies one server response to client state: setData hands each of its ten fields to a static
 * InventoryManager or UserData update, then asks the MainGame instance to refresh user data.
 * Nothing is kept on the instance afterwards, and the refresh comes last so it reflects every
 * update before it.
 */
package com.talsano.mysticheroes.google.network.response;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.character.ModifiedCharBasicDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemUpgradeDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;

import java.util.List;

/**
 * 사용법
 * res 는  A_SampleResponse 클래스의 인스턴스이다  
 * 
 * 
 * 1. res.setData() 호출 
 */
public class A_SampleResponse extends DtoResponse {
    
    /**
     * None of these fields carry a serialized-name annotation, so any name-based mapping must
     * match them by their exact declared names.
     */
    UserBasicDataDto                 UserBasicData;
    List <CharDto>                   AddedCharList;
    List <ItemDto>                   AddedItemList;
    ModifiedCharBasicDto             ModifiedCharBasicData;
    ItemUpgradeDataDto               GradeItemData;
    List <ItemCountDataDto>          ModifiedItemCountList;
    List <CharIndexDto>              DeletedCharData;
    List <ItemIndexDataDto>          DeletedItemList;
    GoodsDataDto                     GoodsData;
    GoodsPointDataDto                GoodsPointData;
    
    /**
     * Calling this twice repeats every add, update and delete call with the same data.
     */
    @Override
    public void setData() {	
	//   inventoryManager 를 초기화 시키는 로직
	InventoryManager.setUserBasicData(UserBasicData);	
	InventoryManager.addChars(AddedCharList);
	InventoryManager.addItems(AddedItemList);
	//---------------------------------------------------------
	// InventoryManager에서 처리할 사항이 아닌경우 사용하면된다
	UserData.updateCharacter(ModifiedCharBasicData);
	// Character changes and deletions go to UserData, while item, grade and goods changes go to
	// InventoryManager.
	InventoryManager.updateWeaponGrade(GradeItemData);
	InventoryManager.updateItemCount(ModifiedItemCountList);
	UserData.deleteChars(DeletedCharData);
	InventoryManager.deleteItems(DeletedItemList);	
	InventoryManager.updateGoods(GoodsData);
	// Goods are the last updates; the refresh call that follows must stay after all of them.
	InventoryManager.updateGoodsPoint(GoodsPointData);
	//---------------------------------------------------------
	// 현재 game 의 UserData에 반영하는 로직
	MainGame.getInstance().refreshUserData();
	
    }

}
