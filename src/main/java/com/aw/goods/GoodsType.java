/*
 * Names six currencies with indexes 0 to 5; getType maps an int back to its currency and returns
 * null for any other value, such as 6 or -1.
 */
package com.aw.goods;

/**
 * 
 * Goods Type 
 *
 */
public enum GoodsType {
    Crystal(0),
    Gold(1),
    Food(2),
    HeartPoint(3),
	HonorPoint(4),
	HeroPoint(5),
    ;
    
    private int index;
    GoodsType(int index){
        this.index = index;
    }
    public int getIndex() {
        return index;
    }
    
    public static GoodsType getType(int type) {
        for(GoodsType t : values()) {
            if(t.getIndex() == type) {
                return t;
            }
        }   
        return null;       
    }
    
}
