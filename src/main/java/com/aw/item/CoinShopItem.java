/*
 * Holds one coin shop entry as public fields: id, name, price type, price, type and count.
 */
package com.aw.item;

public class CoinShopItem {
    
    public int id;
    public String name;
    public int priceType;
    public int price;
    public int type;
    public int count;
    
}
