/*
 * Builds one row of an item list: layered backgrounds, the item's icon, and a plus button that
 * carries the caller's click listener. When the row's key parses to a number that matches the item
 * id of an experience potion in the inventory, the row also shows that potion's held count and a
 * formatted effect line. All drawing happens in setItem, which adds every actor. scene2d draws
 * children in the order they are added, so the backgrounds go in first and the button last, on
 * top.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.item.Consumables;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.ui3.ColorUtil;

import java.util.ArrayList;

public class ItemSlotView extends ItemOptionGroup {

    public ItemSlotView(UiEntity parent, String key) {
        super(parent, key);
    }

    /**
     * The item's type and id choose the icon's atlas region and image, and the listener is handed
     * unchanged to the plus button.
     */
    public void setItem(Item item, EventListener clickListener) {
        int nType = item.type_;
        int nItemID = item.getItem_id();
        item.getIndex();
        String references = ItemUiFactory.getItemIconRegion(nType, nItemID);
        String imageId = ItemUiFactory.getItemIconId(nType, nItemID);

        addActor(new SkinImage("style1_bg1_a0", stage,
                "Atlas_Common", "style1_row2", 0f, 0f, 530f, 98f).getActor());

        addActor(new SkinImage("style1_border", stage,
                "Atlas_Common", "deco_row", 8f, 10f, 86f, 82f).getActor());

        addActor(new SkinImage("style1_border", stage,
                "Atlas_Common", "deco_row", 100f, 10f, 422f, 82f).getActor());

        // 아이템 아이콘 이미지
        SkinImage icon = new SkinImage("iconConsumable", stage,
                references, imageId, 11f, 16f, 83f, 82f - 13f);
        // With touch disabled the icon takes no touch events, so taps on it reach the actors
        // beneath it.
        icon.getActor().setTouchable(Touchable.disabled);
        // 83 and 69 are the width and the 82 - 13 height given to the icon's constructor above.
        icon.setScaleInto(83, 69);
        addActor(icon.getActor());

        // 아이템 수량
        int count = 0;
        if (item.type_ == ItemType.GEM.getIndex()) {
            count = InventoryManager.getInventoryGemCount(nItemID);
        } else if (item.type_ == ItemType.SKILLCARD.getIndex()) {
            count = InventoryManager.getInventorySkillCardCount(nItemID);
        } else {
            count = InventoryManager.getInventoryConsumableCount(nItemID);
        }

        // 아이템 키와 일치하는 경험치 포션의 수량과 효과 표시
        String strItemKey = getItemKey();
        // The row's key must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException before the potion labels and the plus button are added.
        int nPotionGradeId = Integer.parseInt(strItemKey);
        ArrayList<Consumables> listCustomPotion = InventoryManager.getInventoryExpPotionList();
        int nPotionCount = 0;
        // Linear search by item id. The break keeps only the first match, and with no match
        // neither potion label is added.
        for (int i = 0; i < listCustomPotion.size(); i++) {
            if (nPotionGradeId == listCustomPotion.get(i).getItem_id()) {
                nPotionCount = listCustomPotion.get(i).getItemCount();
                LabelActor labelPotionCount = new LabelActor("labelExpPotionCount", stage,
                        TextStore.getWord(10032) + " : " + nPotionCount, "skinFont", "font_22",
                        ColorUtil.rgb(254, 223, 138), 115f, 56f, Align.bottomLeft);
                addActor(labelPotionCount.getActor());

                // The potion's UseValue fills the message template through String.format, so the
                // template's placeholder must suit that value's type.
                String itemInfo = String.format(TextStore.getMessageInfo(100045), listCustomPotion.get(i).UseValue);
                LabelActor labelPotionInfo = new LabelActor("labelExpPotionInfo", stage,
                        itemInfo, "skinFont", "font_18", Color.WHITE, 115f, 25f, Align.bottomLeft);
                addActor(labelPotionInfo.getActor());
                break;
            }
        }

        // 더하기 버튼
        addActor(new SoundButton("buttonPlus", stage, "Atlas_Common",
                "style1_button_plus_v2", "style1_button_plus_v2_click",
                456f, 25f, clickListener).getActor());
    }
}
