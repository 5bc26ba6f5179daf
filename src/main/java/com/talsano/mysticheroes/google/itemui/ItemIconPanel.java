/*
 * Builds one selectable item cell. The constructors only store the icon's centre point.
 * drawItemIcon then uses the record's count code to choose an atlas and image. It adds the icon
 * centred on that point, adds a count label showing minValue near the cell's bottom-right corner,
 * and finally sets the cell size. Calling drawItemIcon again adds more actors on top of those
 * already added.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.InventoryManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui2.Labels;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SelectableItem;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ItemIconPanel extends SelectableItem {
	/**
	 * Centre point for the icon in the cell's own coordinates; the count label's position is also
	 * derived from it.
	 */
	private int iconX, iconY;  
    public ItemIconPanel(UiEntity parent, String name, int iconX, int iconY) {
        super(parent, name);
        this.iconX = iconX;
        this.iconY = iconY;
    }
    
    public ItemIconPanel(Stage stage, String name, int iconX, int iconY) {
    	super(stage, name);
        this.iconX = iconX;
        this.iconY = iconY;
    }
    
    /**
     * itemInfo.count works as a kind code and itemInfo.index picks the image within that kind. A
     * code not listed in the switch leaves image null, so no icon is added, but the count label
     * still is.
     */
    public void drawItemIcon(ValueRecord itemInfo, int width, int height, int margin) {
    	String image = null;
    	String atlas = null;

    	// Registers the 24-pt bordered font that the count label below asks for by name, so it has
    	// to run before that label is built.
    	SkinManager.getInstance().addResource("skinFont", "font_24_border", AssetLoadManager.getSizedBorderFont(24, "GodoM", 1, Color.BLACK));
		
		switch (itemInfo.count) {
		case 0: //eq empty
			atlas = "Atlas_Common";
			image = "";
			// Appends to the caller's record, so drawing the same record twice appends the label
			// text twice.
			itemInfo.label = itemInfo.label + Labels.getLabel(13);
			break;
		case 1001: //eq empty
			atlas = "Atlas_Common";
			image = "";
			break;
		case 2: //eq weapon
			atlas = "atlasItemIcon";
			image = InventoryManager.getWeaponImageName(itemInfo.index);
			break;
		case 1006: //gold
			atlas = "Atlas_Common";
			image = "icon_Gold";
			break;
		case 1009: //food coin
			atlas = "Atlas_Common";
			image = "icon_Food";
			break;
		case 3: //consumable
		case 20: 
			atlas = "consumablesIcon";
			image = InventoryManager.getConsumableImageName(itemInfo.index);
			break;
		case 5: //gem
			atlas = "gemIcon";
			image = InventoryManager.getGemImageName(itemInfo.index);
			break;
		case 6: //gem
			atlas = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), itemInfo.index);
			image = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), itemInfo.index);
			break;
		}
		SkinImage defaultImage = null;
		if (itemInfo != null) {
			if (image != null) {
				// Gold and food icons keep their natural size and are centred on (iconX, iconY).
				// Any other icon is shrunk to 65% first and only then centred, so the centring
				// uses the reduced size: a 100x100 icon becomes 65x65 with its middle on the icon
				// point.
				if (itemInfo.count == 1006 || itemInfo.count == 1009) //gold or food icon
					defaultImage = new SkinImage("itemIcon", stage, atlas, image, iconX, iconY, Align.center);
				else {
					defaultImage = new SkinImage("itemIcon", stage, atlas, image, 0, 0);
					defaultImage.setSafeSize(defaultImage.getWidth() * 0.65f, defaultImage.getHeight() * 0.65f);
					defaultImage.setPosition(iconX, iconY, Align.center);
				}
				addActor(defaultImage.getActor());
			}
			// Code 1001 gets no count. For width 100, height 80 and icon point (50, 40), the
			// label's bottom-right corner lands at x = 50 + 50 - 10 = 90 and y = 40 - 40 + 3 = 3.
			if (itemInfo.count != 1001) {
				LabelActor labelItemCount = new LabelActor("labelCount", stage, String.valueOf(itemInfo.minValue), "skinFont", "font_24_border", Color.WHITE, 
						iconX + width / 2 - 10,
						iconY - height / 2 + 3,
						Align.bottomRight);
				// Touch is disabled so taps on the number go to the cell underneath.
				labelItemCount.getActor().setTouchable(Touchable.disabled);
				addActor(labelItemCount.getActor());
			}
		} 

		// The size is set from the arguments whether or not an icon or label was added.
		setSize(width, height);
    }

}
