/*
 * Builds one inventory slot for an item. Each build registers three sized fonts in the shared
 * SkinManager under the "skinFont" group. It then resolves the icon atlas and region from the
 * item's type and id through ItemUiFactory. Only consumable types get actors: a background, an
 * icon and a count label. Any other type leaves the group empty. The pop animation can run on the
 * finished slot and scales it up from nothing around its centre.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.Item;
import com.aw.item.ItemVariable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ItemSlotView2 extends ItemOptionGroup {
	EventListener clickListener = null;
	EventListener releaseListener = null;

	private SkinManager fontRegistry = SkinManager.getInstance();
	
	public ItemSlotView2(UiEntity stage, String elementName){
		super(stage, elementName);
    }
	
	/**
	 * Delegates to buildItemView with isEditMode set to false and the same size and listener.
	 */
	public void setItem(Item weapon, float width, float height, EventListener listener){
		buildItemView(weapon, width, height, false, listener);
	}
	
	public void buildItemView(Item weapon, float width, float height, boolean isEditMode, EventListener listener){
		SkinManager fontRegistry = SkinManager.getInstance();
		fontRegistry.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
        fontRegistry.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
        fontRegistry.addResource("skinFont", "font_24", AssetLoadManager.getSizedFont(24, "GodoM"));

		int itemType = weapon.type_;
		int itemId = weapon.getItem_id();
		weapon.getIndex();
		// Both names come from the item's type and id, but only the consumable branch below reads
		// them.
		String iconAtlas = ItemUiFactory.getItemIconRegion(itemType, itemId);
		String iconName = ItemUiFactory.getItemIconId(itemType, itemId);
		if(ItemVariable.isConsumableItemType(itemType)){
			// The background spans the full width by height and is the only actor given the
			// listener. The icon and count are Touchable.disabled, so touches over them pass
			// through to this background.
			SkinImage itemImg = new SkinImage("background", stage, "Atlas_Common", "style1_bg2_a80", 0f, 0f, width, height);
			if(listener != null) itemImg.addEventListener(listener);
			addActor(itemImg.getActor());

			// The icon uses a fixed 4,4 offset and a fixed 83x69 size whatever width and height
			// were passed in.
			SkinImage icon = new SkinImage("iconConsumable",stage,iconAtlas, iconName, 4f, 4f, 83f, 69f);
			icon.getActor().setTouchable(Touchable.disabled);
			icon.setScaleInto(83, 69);
			addActor(icon.getActor());

			// The count is turned into text by string concatenation and anchored bottom-right at x
			// 88, y 1, so it sits in the slot's lower-right corner.
			String countStr = ""+weapon.getItemCount();
			LabelActor countLabel = new LabelActor("labelCount", stage, countStr, "skinFont", "font_22_border", Color.WHITE, 88f, 1f, Align.bottomRight);
			countLabel.getActor().setTouchable(Touchable.disabled);
			addActor(countLabel.getActor());
		}
		switch (weapon.type_) {
		default:
			return;
		}
	}
	
	/**
	 * Scale drops to 0 at once and the action brings it back to 1 around the centre over
	 * delayTime/2.77. For example, delayTime 1 gives about 0.36 seconds.
	 */
	public void playPopAnimation(float delayTime){
		setOrigin(Align.center);
		setScale(0, 0);
		ScaleToAction scale = new ScaleToAction();
		scale.setDuration(delayTime/2.77f);
		scale.setScale(1,1);
		addAction(scale);
	}
}
