/*
 * Holds one enchant material as public fields: item, icon, type, star, enchant point and count.
 */
package com.aw.item;

public class EnchantItem {
    
    public int itemID;
    public int iconID;
    public int itemType;
    public int itemStar;
    public int enchantPoint;
    public int itemCount;
    
}
