/*
 * Draws a soul stone slot. drawSoulStone registers fonts and then, for a non-negative count,
 * stacks layers in a 91x77 slot. The layers are a background that takes the listener, the
 * character icon, the count, the class icon, the grade and finally a frame. Later actors draw
 * above earlier ones, so the frame covers the rest. showNewLabel adds a pulsing "new" badge.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

// Draws a soul stone slot for a given item.
public class SoulStonePanel extends ItemOptionGroup {
	public SoulStonePanel (UiEntity parent, String name) {
        super(parent, name);
    }
	
    public void drawSoulStone(Item item, float startX, float startY, int multiOpt, EventListener listener) {
    	SkinManager skinManager = SkinManager.getInstance();
    	// Registers three plain GodoM sizes in skinFont before any label is built.
    	skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
		skinManager.addResource("skinFont", "font_24", AssetLoadManager.getSizedFont(24, "GodoM"));

    	// A negative multiOpt adds nothing; otherwise the same value is shown as the count at the
    	// bottom-left.
    	if (multiOpt >= 0) { //means multiOpt is valid
            int id = item.getItem_id();
            long index = item.getIndex();
            
            
    		SkinImage defaultBackground = new SkinImage("background", stage, "Atlas_Common",
                    "bg_List_Slot",
                    0, 0,
                    91, 77);
            // Only the background receives input; every layer above it is touch-disabled so taps
            // fall through to it.
            defaultBackground.addEventListener(listener);
            addActor(defaultBackground.getActor());
            
            
            // The item id picks the frame in the chtIcon0 atlas, drawn 4px inside the slot at
            // 83x69.
            int chtImageIndex = ChtDataManager.getCharacterIconIndex(id);
            
            SkinImage soulStoneIcon = new SkinImage("iconCharacter", 
    				stage, 
    				"chtIcon0", 
    				chtImageIndex, 
    				4, 4, 
    				83, 69); 
    		soulStoneIcon.getActor().setTouchable(Touchable.disabled);
            addActor(soulStoneIcon.getActor());
            
        	String soulstoneCount = "" + multiOpt;
        	LabelActor labelSoulStone = new LabelActor("labelSoulStoneCount", stage, soulstoneCount, 
        			"skinFont", "font_22_border",
        			Color.WHITE,
        			10, 5,
        			Align.bottomLeft);
        	labelSoulStone.getActor().setTouchable(Touchable.disabled);
        	addActor(labelSoulStone.getActor());
        	
        	String classIconImageName = ItemUiFactory.getClassIconName(id, 1);
        	SkinImage classIcon = new SkinImage("awakeStar", stage, "Atlas_Common", classIconImageName,
        			45, 45);
        	classIcon.getActor().setTouchable(Touchable.disabled);
        	addActor(classIcon.getActor());


        	// The grade comes from the item's long index and is shown at the top-right corner (85,
        	// 72).
        	int grade = InventoryManager.getSoulStoneGrade(index);
        	LabelActor labelGrade = new LabelActor(
        			"labelEvolutionCount", 
        			stage, 
        			String.valueOf(grade), "skinFont", "font_22_border",  
        			Color.WHITE, 
        			85, 72, Align.topRight);
        	labelGrade.getActor().setTouchable(Touchable.disabled);
        	addActor(labelGrade.getActor());
        	
        	// Added last so it draws over every other layer, inset 2px at 87x73.
        	SkinImage soulStoneImage = new SkinImage("soulStoneWindow",
        			stage,
        			"Atlas_Common",
        			"window_SoulStone_no_ninepatch",
    				2, 2,
    				87, 73);
    		soulStoneImage.getActor().setTouchable(Touchable.disabled);
    		addActor(soulStoneImage.getActor());
    	}
    }
    
    public void showEvolutionCount(int count) {
    	LabelActor labelEC = new LabelActor("labelEvolutionCount", 
    			stage, 
    			String.valueOf(count), 
    			"skinFont", "font_22_border",
    			Color.WHITE, 
    			85, 
    			75, Align.topRight);
    	labelEC.getActor().setTouchable(Touchable.disabled);
    }
   
	public void showNewLabel() {
		// The badge's left edge is at x 0 with its vertical centre at y 60, near the top-left of
		// the slot; touch is off so it does not take taps from the slot.
		SkinImage newLabel = new SkinImage("itemicon", stage, "Atlas_Common", "lblNew",
				0, 60, Align.left);
		newLabel.pulseSize(60, 31,	54, 28, .6f);
		newLabel.setTouchable(Touchable.disabled);
		addActor(newLabel.getActor());
    }
}
