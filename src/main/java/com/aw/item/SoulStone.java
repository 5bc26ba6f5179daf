/*
 * Item subtype with three ways to build it: by id alone, from a transfer object, or by id plus
 * index and grade. It adds no default data.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.network.dto.item.ItemDto;

public class SoulStone extends Item
{

    @Override
    public void loadDefaultData()
    {
    }

    public SoulStone(int item_id)
    {
        super(item_id);
    }
    
    public SoulStone(ItemDto dto)
    {
        setData(dto);
    }

    public SoulStone(int item_id, long index, int grade)
    {
        super(item_id);

        this.setItem_id(item_id);
        this.setIndex(index);
        this.setGrade(grade);
    }

}
