/*
 * Holds one material item, created from its id and then filled from the ItemData2 material tables
 * when setLocalData is called.
 */
package com.aw.item;

public class ProductiveMaterial
{
	public int item_id;
	public int imgIndex;
	public int tab_type;
	public String name;
	public String description;
	public int star;
	public int mixIndex; 
	public int goldPrice;
	public int orderNum;
	public int type;
	
	public ProductiveMaterial(int id)
	{
		item_id = id;
	}
	
	/**
	 * 아이템 정보를 셋팅한다.
	 * <br> - 현재 존재하는 하드코딩 데이터를 넣었음
	 */
	public void setLocalData()
	{
		// Reads columns 1 to 6 of the material row and both string columns. Column 0 is not read,
		// and tab_type is always 2.
		imgIndex = ItemData2.MATERIAL_DATA[item_id][1];
		tab_type = 2;
		type = ItemData2.MATERIAL_DATA[item_id][2];
		name = ItemData2.MATERIAL_STRING_DATA[item_id][0];
		description = ItemData2.MATERIAL_STRING_DATA[item_id][1];
		star = ItemData2.MATERIAL_DATA[item_id][3];
		mixIndex = ItemData2.MATERIAL_DATA[item_id][4];
		goldPrice = ItemData2.MATERIAL_DATA[item_id][5];
		orderNum = ItemData2.MATERIAL_DATA[item_id][6];
	}
}
