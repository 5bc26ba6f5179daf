/*
 * Wraps one background image in an ItemOptionGroup. The image can be chosen by region name or by
 * region index in a given atlas, and is placed at the given x, y and size inside the group.
 */
package com.talsano.mysticheroes.google.itemui;

import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class DefaultBackgroundPanel extends ItemOptionGroup {
	public SkinManager resources = SkinManager.getInstance();

	@Override
	protected void onPositioned(float width, float height) {
		
	}
	
	/**
	 * The group gets the given width and height, while the image is placed at (x, y) within it, so
	 * a non-zero offset moves the image but not the group.
	 */
	public DefaultBackgroundPanel(UiEntity parent, String name, float x, float y, float width, float height, String imageAtlas, String imageRegionName)	{
		super(parent, name, width, height);
		addDefaultBackground(x, y, width, height, imageAtlas, imageRegionName);
	}
	
    private void addDefaultBackground(float x, float y, float width, float height, String imageAtlas, String imageRegionName) {
    	// If either the atlas or the region name is null, no image is added and the panel is an
    	// empty group.
    	if ((imageAtlas != null) && (imageRegionName != null)) {
			SkinImage defaultBG = new SkinImage("defaultBG", stage, imageAtlas, imageRegionName, x, y, width, height);
			this.addActor(defaultBG.getActor());
    	}
    }
    
	public DefaultBackgroundPanel(UiEntity parent, String name, float x, float y, float width, float height, String imageAtlas, int imageRegionIndex)	{
		super(parent, name, width, height);
		addDefaultBackgroundIndexed(x, y, width, height, imageAtlas, imageRegionIndex);	
	}

    /**
     * The indexed form has no null check and always creates and adds the image.
     */
    private void addDefaultBackgroundIndexed(float x, float y, float width, float height, String imageAtlas, int imageRegionIndex) {
		SkinImage defaultBG = new SkinImage("defaultBG", stage, imageAtlas, imageRegionIndex, x, y, width, height);
		this.addActor(defaultBG.getActor());
	}
	
}
