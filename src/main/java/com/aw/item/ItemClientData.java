/*
 * Holds display and pricing fields for one item. It can reset its display fields, duplicate itself
 * field by field, and build a CoinShopItem from its type, id, name, price type, price and count.
 */
package com.aw.item;

public class ItemClientData {

	public int imageIndex;
	public String name;
	public String description;
	public String subDescription;
	public int price;
	public int type;

	public int priceType;
	public int id;
	public int count;

	public String typeName;


	/**
	 * type, id, priceType, count and typeName are left unchanged.
	 */
	public void clear() {
		this.imageIndex = -1;
		this.name = "";
		this.description = "";
		this.subDescription = "";
		this.price = -1;
	}

	@Override
	public ItemClientData clone() {
		ItemClientData clone = new ItemClientData();

		clone.imageIndex = imageIndex;
		clone.name = name;
		clone.description = description;
		clone.subDescription = subDescription;
		clone.price = price;
		clone.type = type;
		clone.id = id;
		clone.priceType = priceType;
		clone.count = count;
		clone.typeName = typeName;


		return clone;
	}

	/**
	 * imageIndex, descriptions and typeName are not carried over to the CoinShopItem.
	 */
	public CoinShopItem createCoinShopItem() {
		CoinShopItem createItem = new CoinShopItem();

		createItem.type = type;
		createItem.id = id;
		createItem.name = name;
		createItem.priceType = priceType;
		createItem.price = price;
		createItem.count = count;

		return createItem;
	}
}
