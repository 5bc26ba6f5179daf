package com.aw.item;

import com.talsano.mysticheroes.google.data.staticTable.StaticTables;

/**
 * A weapon filled by id from the StaticTables weapon tables. weaponType is not set in setLocalData.
 */
public class ProductiveWeapon
{
	public int itemID; 				// 아이템의 ID
	public int itemType = 2; 			// 아이템 타입
	public int weaponGrade; 		// 무기의 등급
	public int weaponType; 			// 무기의 종류
	public String name; 			// 무기의 이름
	public int imgIndex; 			// 아이템의 이미지 인덱스
	
	public int optionType1;			// 옵션타입1
	public int optionValue1;		// 옵션밸류1
	public int optionType2;			// 옵션타입2
	public int optionValue2;		// 옵션밸류2
	public int optionType3;			// 옵션타입3
	public int optionValue3;		// 옵션밸류3
	public int optionType4;			// 옵션타입4
	public int optionValue4;		// 옵션밸류4
	
	public int randomWeight;		// 선택 가중치
	public int technicalLevel; 		// 제작비급 레벨
	
	// Constructor
	public ProductiveWeapon(int itemID){ this.itemID = itemID; }
	
	/**
	 * 아이템 정보를 셋팅한다.
	 * <br> - 현재 존재하는 하드코딩 데이터를 넣었음
	 */
	public void setLocalData()
	{
		// Columns read: 1 is the image, 5 the grade, 7 the technical level and 19 the weight.
		// Columns 8–15 are four pairs alternating type, then value.
		imgIndex = StaticTables.getWeaponData(itemID, 1);
		name = StaticTables.getWeaponStringData(itemID, 0);
		weaponGrade = StaticTables.getWeaponData(itemID, 5);
		randomWeight = StaticTables.getWeaponData(itemID, 19);
		technicalLevel = StaticTables.getWeaponData(itemID, 7);
		
		optionType1 = StaticTables.getWeaponData(itemID, 8);			
		optionValue1 = StaticTables.getWeaponData(itemID, 9);		
		optionType2 = StaticTables.getWeaponData(itemID, 10);			
		optionValue2 = StaticTables.getWeaponData(itemID, 11);		
		optionType3 = StaticTables.getWeaponData(itemID, 12);			
		optionValue3 = StaticTables.getWeaponData(itemID, 13);		
		optionType4 = StaticTables.getWeaponData(itemID, 14);			
		optionValue4 = StaticTables.getWeaponData(itemID, 15);	
	}
}
