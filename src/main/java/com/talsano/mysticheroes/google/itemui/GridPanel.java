/*
 * Draws a panel as one background image centred on the panel, and stores a column and row count
 * for callers. The count is not used in drawing here. The constructor sets slot 1 on the base
 * group and then adds the background through the protected addBackground, which a subclass can
 * override. That override runs during construction, before any subclass fields are set.
 */
package com.talsano.mysticheroes.google.itemui;

import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.Logger;

public class GridPanel extends ItemOptionGroup {
    public SkinManager skinManager;
    /**
     * Both counts stay 0 until setGridSize is called.
     */
    private int gridColumns;
    private int gridRows;

    public void setGridSize(int gridColumns2, int gridRows2) {
        this.gridColumns = gridColumns2;
        this.gridRows = gridRows2;
    }

    public int getGridColumns() {
        return this.gridColumns;
    }

    public int getGridRows() {
        return this.gridRows;
    }

    @Override
    protected void onPositioned(float width, float height) {
    }

    public GridPanel(UiEntity parent, String id, float width, float height, String atlasKey, String regionId) {
        super(parent, id, width, height);
        setSlot(1);
        this.skinManager = SkinManager.getInstance();
        addBackground(width, height, atlasKey, regionId);
    }

    protected void addBackground(float width, float height, String atlasKey, String regionId) {
        addStyledBackground(width, height, atlasKey, regionId, 1);
    }

    /**
     * The image is centred at half the width and height, with the given alignment. The default of
     * 1 from addBackground is libGDX's Align.center.
     */
    protected void addStyledBackground(float width, float height, String atlasKey, String regionId, int alignment) {
        Logger.debug("setUI   width=" + width + " height=" + height);
        SkinImage skinImage = new SkinImage("background1", owner, atlasKey, regionId, width / 2.0f, height / 2.0f, alignment);
        addActor(skinImage.getActor());
    }
}
