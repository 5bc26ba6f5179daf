/*
 * Shows an item as layered images inside a slot. bindItem registers the fonts, builds the slot
 * background, creates a container, stores the item through setItem, and then calls refresh to fill
 * the container. refresh adds a set marker, a grade frame, the item icon, a grade badge in the
 * inventory style only, and, when there is no background, a blur overlay on top. The base-class
 * field index picks the style: 0 is the inventory slot drawn from its corner, and 1 is the
 * compact, centred accessory slot.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.Item;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ItemSlotView extends ItemFrame {
	
	public ItemSlotView(UiEntity parent, String name) 
	{
		super(parent, name);
	}
	
	@Override
	public void bindItem(Item item, boolean hasBackground)
	{
		this.hasBackground = hasBackground;
		
        // The 18, 20 and 24 sized fonts are registered under "skinFont" so that labels can later
        // look them up by those names.
        SkinManager skinMgr = SkinManager.getInstance();
        BitmapFont font;
        font = AssetLoadManager.getSizedFont(18, "GodoM");
        skinMgr.addResource("skinFont", "font_18", font);
        font = AssetLoadManager.getSizedFont(20, "GodoM");
        skinMgr.addResource("skinFont", "font_20", font);
        font = AssetLoadManager.getSizedFont(24, "GodoM");
        skinMgr.addResource("skinFont", "font_24", font);
		
        // Style 0 draws the background at its natural size from the origin. Style 1 centres it and
        // scales it into 51 by 48.
        if(index == 0) {
        	background = new SkinImage("background", owner, "Atlas_Common","bg_Slot_Inventory", 0.0F, 0.0F);
        }else if(index == 1) {
        	background = new SkinImage("background", owner, "Atlas_Common","bg_Slot_Inventory", 0.0F, 0.0F, Align.center);
        	background.setScaleInto(51, 48);
        }
    	
    	addActor(background.getActor());
    	
        // The container is added after the background, so everything refresh puts in it draws
        // above the background.
        container = new UiContainer(getStage(), "container");
    	addActor(container.getActor());
    	
    	// setItem must run before refresh, because refresh reads the item's set code, grade and
    	// id.
    	setItem(item);
    	
    	refresh();
	}

    @Override
	public void refresh()
	{
    	if(index == 0) {
		    // A SetItemCode above 0 adds the set marker at 3, 3 and records this in hasItemSet.
		    if(item.SetItemCode > 0)
		    {
		    	SkinImage itemSet = new SkinImage("bg_item_set", owner, "Atlas_Common", "bg_item_set", 3.0F, 3.0F);
		    	itemSet.getActor().setTouchable(Touchable.disabled);
		    	container.addActor(itemSet);

		    	hasItemSet = true;
		    }
		    
		    BitmapFont font = AssetLoadManager.getSizedBorderFont(14, "GodoM", 1, Color.BLACK);
	        SkinManager.getInstance().addResource("skinFont", "font_14_border", font);
	    	
	        // Both names are built from the grade. For example, grade 3 gives "window_Grade3_no9"
	        // and "icon_Grade3".
	        String sImageName = "window_Grade" + item.getGrade() + "_no9";
	        String sGradeIconName = "icon_Grade" + item.getGrade();
	        
	        System.out.println("sImageName: " + sImageName);
	        
	        // Overlay images are made untouchable so that touches pass through to the slot itself.
	        SkinImage frame = new SkinImage("itemDDi", owner, "Atlas_Common", sImageName, 0.0F, 0.0F, 91.0F, 77.0F);
	        frame.getActor().setTouchable(Touchable.disabled);
	    	container.addActor(frame);
	    	
	    	SkinImage icon;
	    	
			// The icon's region name is the item id as text. An id missing from the "itemIcon"
			// atlas makes the constructor throw GdxRuntimeException.
			try 
			{
		        icon = new SkinImage("iconImage", owner, "itemIcon", "" + item.getItem_id(), 46.0F, 39.0F, Align.center);
		    	icon.setScaleInto(80, 65);
			} 
			catch(GdxRuntimeException e)
			{
				// icon missing from the atlas: fall back to a default icon
				icon = new SkinImage("iconImage", owner, "itemIcon", "100007", 44.0F, 37.0F, Align.center);
		    	icon.setScaleInto(80, 65);
			}
			
	    	icon.getActor().setTouchable(Touchable.disabled);
	    	container.addActor(icon);
	    	
	    	// The grade badge is anchored by its bottom-left corner at 4, 4.
	    	SkinImage gradeIcon = new SkinImage("itemGradeIcon", owner, "Atlas_Common", sGradeIconName, 4.0F, 4.0F, Align.bottomLeft);
	    	gradeIcon.getActor().setTouchable(Touchable.disabled);
	    	container.addActor(gradeIcon);
	    	
	    	// With no background, a blur at 0.75 alpha is added to the view itself rather than to
	    	// the container, so it covers everything added so far.
	    	if(!hasBackground)
	        {
		    	SkinImage backgroundBlur = new SkinImage("backgroundBlur", owner, "Atlas_Common","bg_Slot_Blur", 0.0F, 0.0F, 90.0F, 78.0F);
		    	backgroundBlur.getActor().setTouchable(Touchable.disabled);
		    	backgroundBlur.setAlpha(0.75f);
		    	
		    	addActor(backgroundBlur.getActor());
	        }
        }else if(index == 1) {
    	    // Style 1 centres each layer and scales it into the compact slot, with the set marker
    	    // at 46 by 44 and the icon at 51 by 35.
    	    if(item.SetItemCode > 0)
		    {
		    	SkinImage itemSet = new SkinImage("bg_item_set", owner, "Atlas_Common", "bg_item_set", 0.0F, 0.0F, Align.center);
		    	itemSet.setScaleInto(46, 44);
		    	itemSet.getActor().setTouchable(Touchable.disabled);
		    	container.addActor(itemSet);

		    	hasItemSet = true;
		    }
    	    
		    BitmapFont font = AssetLoadManager.getSizedBorderFont(14, "GodoM", 1, Color.BLACK);
	        SkinManager.getInstance().addResource("skinFont", "font_14_border", font);
	    	
	        // The frame comes from "Atlas_TroopManagement" and is named by grade; for example,
	        // grade 3 gives "border_accessory_grade3".
	        String sImageName = "border_accessory_grade" + item.getGrade();
	        
	        SkinImage frame = new SkinImage("itemDDi", owner, "Atlas_TroopManagement", sImageName, 0.0F, 0.0F, Align.center);
	        frame.getActor().setTouchable(Touchable.disabled);
	    	container.addActor(frame);
	    	
	    	// No fallback is used here, so a missing icon region throws out of refresh and
	    	// bindItem.
	    	SkinImage icon = new SkinImage("iconImage", owner, "itemIcon", "" + item.getItem_id(), 0.0F, 0.0F, Align.center);
	    	icon.setScaleInto(51, 35);
			
	    	icon.getActor().setTouchable(Touchable.disabled);
	    	container.addActor(icon);
    	    
	    	if(!hasBackground)
	        {
		    	SkinImage backgroundBlur = new SkinImage("backgroundBlur", owner, "Atlas_Common","bg_Slot_Blur", 0.0F, 0.0F, Align.center);
		    	backgroundBlur.setScaleInto(51, 48);
		    	backgroundBlur.getActor().setTouchable(Touchable.disabled);
		    	backgroundBlur.setAlpha(0.75f);
		    	
		    	addActor(backgroundBlur.getActor());
	        }
        }
	}
	
	
}
