/*
 * Draws an item as a slot tile. bindItem builds a fixed 91x77 background and an untouchable
 * container, stores the item, then calls refresh to fill the container. refresh stacks these
 * layers in draw order: an optional set marker, a grade frame, the item icon, a grade badge, a
 * reinforcement label and two gem sockets. It may also lay a blur overlay over all of them. Every
 * layer except the background ignores touches. resize changes only the container.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ItemSlot extends ItemFrame {
	public ItemSlot(UiEntity owner, String id) {
		super(owner, id);
	}

	@Override
	public void bindItem(Item item, boolean hasBackground) {
		// Stored before refresh, which reads it to decide whether to add the blur overlay.
		this.hasBackground = hasBackground;
		// Registers 18, 20 and 24 point fonts under the skinFont group so labels can name them by
		// key.
		SkinManager skinMgr = SkinManager.getInstance();
		BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoM");
		skinMgr.addResource("skinFont", "font_18", font18);
		BitmapFont font20 = AssetLoadManager.getSizedFont(20, "GodoM");
		skinMgr.addResource("skinFont", "font_20", font20);
		BitmapFont font24 = AssetLoadManager.getSizedFont(24, "GodoM");
		skinMgr.addResource("skinFont", "font_24", font24);

		background = new SkinImage("background", stage, "Atlas_Common", "style1_bg_component2", 0, 0);
		background.setBounds(0, 0, (float) 91 * 1, (float) 77 * 1, Align.bottomLeft);
		addActor(background.getActor());

		// Layers built by refresh go into this container so they share one touch-disabled parent,
		// so it must exist before refresh runs.
		container = new UiContainer(getStage(), "container");
		container.setTouchable(Touchable.disabled);
		addActor(container.getActor());

		// setItem must come first, because refresh reads the item's set code, grade, id,
		// reinforcement level and gems.
		setItem(item);
		refresh();
	}

	@Override
	public void refresh() {
		// Any positive set code adds the set marker. It is the first child of the container, so it
		// draws beneath the other layers.
		if(item.SetItemCode > 0) {
			SkinImage itemset = new SkinImage("bg_item_set", stage, "Atlas_Common", "bg_item_set", 3, 3);
			itemset.getActor().setTouchable(Touchable.disabled);
			container.addActor(itemset);
			hasItemSet = true;
		}

		BitmapFont ft = AssetLoadManager.getSizedBorderFont(14, "GodoM", 1, Color.BLACK);
		SkinManager.getInstance().addResource("skinFont", "font_14_border", ft);

		// Texture names are built from the grade; for example, grade 3 gives window_Grade3_no9 and
		// icon_Grade3.
		final String bgTextureName  = "window_Grade"+ item.getGrade() +"_no9";
		final String gradeTextureName  = "icon_Grade"+ item.getGrade();

		SkinImage bgaccess = new SkinImage("itemDDi", stage, "Atlas_Common", bgTextureName, 0, 0,91,77);
		bgaccess.getActor().setTouchable(Touchable.disabled);
		container.addActor(bgaccess);

		SkinImage access;

		// If the atlas has no region named after the item id, SkinImage throws
		// GdxRuntimeException. A fixed fallback icon is then used, centred two pixels lower and
		// further left. Either icon is scaled to fit 80x65.
		try {
			access = new SkinImage("iconImage", stage, "itemIcon", "" + item.getItem_id(), (float) 46, (float) 39, Align.center);
			access.setScaleInto(80, 65);
		}catch (GdxRuntimeException e) {
			access = new SkinImage("iconImage", stage, "itemIcon", "100007", (float) 44, (float) 37, Align.center);
			access.setScaleInto(80, 65);
		}

		access.getActor().setTouchable(Touchable.disabled);
		container.addActor(access);

		SkinImage gradebg = new SkinImage("itemGradeIcon", stage, "Atlas_Common", gradeTextureName, 4, 4,Align.bottomLeft);
		gradebg.getActor().setTouchable(Touchable.disabled);
		container.addActor(gradebg);

		int reinforceLevel = item.reinforceLevel;
		final int maxReinforce = ItemDataManager.getEnchantMaxCount(item);
		// A level of 0 or less gives an empty label, a level at or above the enchant cap gives
		// +max, and any other level gives +level. For example, with a cap of 10, level 3 shows +3
		// and level 10 shows +max.
		String gradeStr = reinforceLevel > 0 ? (reinforceLevel >= maxReinforce ? "+max" : "+" + reinforceLevel ) : "";

		gradeLabel = new LabelActor("lblGrade", stage, gradeStr, "skinFont", "font_18_border", Color.WHITE,8,53, Align.bottomLeft);
		container.addActor(gradeLabel);

		// The loop visits only indices 0 and 1, stacking sockets 23 pixels apart at y 50 and y 27.
		// A negative gem id leaves the socket empty; any other id adds its 20x20 icon one pixel
		// inside the socket.
		int[] gem = {item.equipGem0, item.equipGem1, item.equipGem2};
		for (int i = 0; i < 2; i++) {
			if(gem[i] > -1) {
				SkinImage gemSlot = new SkinImage("gemSlot"+i, stage, "Atlas_Common", "slot_Gem_Equip", 63, 50- i * 23);
				container.addActor(gemSlot);
				final String atlasName = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), gem[i]);
				final String texName = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), gem[i]);
				SkinImage gemIcon = new SkinImage("gemIcon"+i, stage, atlasName, texName, 64, 51 - i * 23, 20, 20);
				container.addActor(gemIcon);
				gemSlot.setTouchable(Touchable.disabled);
				gemIcon.setTouchable(Touchable.disabled);
			}else {
				SkinImage gemSlot = new SkinImage("gemSlot"+i, stage, "Atlas_Common", "slot_Gem_Equip", 63, 50- i * 23);
				container.addActor(gemSlot);
				gemSlot.setTouchable(Touchable.disabled);
			}
		}

		// Without a background, a 75% opaque blur image is added to the slot itself after the
		// container, so it draws over every layer.
		if(!hasBackground) {
			SkinImage bg = new SkinImage("backgroundBlur", stage, "Atlas_Common", "bg_Slot_Blur", 0, 0, 90, 78);
			bg.getActor().setTouchable(Touchable.disabled);
			bg.setAlpha(0.75f);
			addActor(bg.getActor());
		}
	}

	/**
	 * Only the container is resized; the background keeps its 91x77 size.
	 */
	public void resize(float w, float h) {
		container.setSize(w,h);
	}
}
