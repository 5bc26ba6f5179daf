/*
 * Builds a sidebar of selectable category buttons on top of the ui3 widgets. The constructor
 * creates the panel's own container and a ScrollGrid, addItem appends a CategoryItem to that grid,
 * and layout hands the collected items to the grid for placement. CategoryItem is an inner class
 * that reads the panel's atlas, region, size and label fields when it is constructed, so
 * setLabelStyle has to run before the addItem calls it should affect. Selection is kept only in
 * each item's drawable and label colour; no selected index is stored.
 */
package com.talsano.mysticheroes.google.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.ArrayList;

public class CategoryPanel
{
    /**
     * Copied from usedCount and passed as the start argument to every ScrollGrid this panel
     * creates.
     */
    private int startIndex = 0;
    private Color textColor = Color.WHITE;
    private String fontName = "skinFont";
    private String borderFontName = "font_20_border";
    private int textOffsetX = 0;
    private int textOffsetY = 0;

    /**
     * Holds the items added by addItem; the two sub lists are created only by addSubCategoryList.
     */
    private ScrollGrid majorList = null;
    private ScrollGrid subList1 = null;
    private ScrollGrid subList2 = null;

    private String atlasName;
    private String normalRegion;
    private String selectedRegion;
    private int itemWidth;
    private int itemHeight;
    private UiContainer container;
    /**
     * Every entry is a CategoryItem, which is what lets selectItem and setItemClickListener cast
     * without checks.
     */
    private ArrayList<Group> items = new ArrayList<Group>();
    private ArrayList<ArrayList<Group>> itemGroups = new ArrayList<ArrayList<Group>>();

    public CategoryPanel(UiContainer container, String atlasName, String normalRegion, String selectedRegion,
                         String emptySrc, int upPadding, int BottomPadding, int height, int spacing,
                         int margin, int itemWidth, int itemHeight, int usedCount,
                         int maxCount)
    {
        this.atlasName = atlasName;
        this.startIndex = usedCount;
        this.normalRegion = normalRegion;
        this.selectedRegion = selectedRegion;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // Every grid is added to this inner container, which is itself added to the caller's
        // container.
        this.container = new UiContainer(container, "mainContainer");

        container.addActor(this.container);
        this.majorList = new ScrollGrid("majorCategoryList", this.container, 99, 1, startIndex, this.atlasName, emptySrc,
            upPadding, BottomPadding, height, spacing, itemWidth, itemHeight, margin, 1f, 1, 1);
        this.container.addActor(majorList);
        // Fills itemGroups with maxCount null slots; with maxCount 0 it stays empty.
        for(int i = 0; i < maxCount; i++){
            itemGroups.add(null);
        }
    }

    public void addSubCategoryList(String atlasName, String labelFont, String titleFont, String emptySrc,
                                   int upPadding, int BottomPadding, int height, int spacing,
                                   int margin, int itemWidth, int itemHeight, int maxCount,
                                   int maxSecondDepth){
        // The first call creates subList1, the second subList2, and any later call changes
        // nothing.
        if(this.subList1 == null) {
            this.subList1 = new ScrollGrid("subCategoryList1", this.container, 1, 99, startIndex, atlasName, emptySrc,
                    upPadding, BottomPadding, height, spacing, itemWidth, itemHeight, margin, 1f, maxSecondDepth, 1);
            this.container.addActor(this.subList1);
        }
        else if(this.subList2 == null)
        {
            this.subList2 = new ScrollGrid("subCategoryList2", this.container, 1, 99, startIndex, atlasName, emptySrc,
                    upPadding, BottomPadding, height, spacing, itemWidth, itemHeight, margin, 1f, maxSecondDepth, 1);
            this.container.addActor(this.subList2);
        }
    }

    /**
     * Only items created after this call pick up these fonts and offsets; textColor is also read
     * again each time markSelected runs.
     */
    public void setLabelStyle(String labelFont, String titleFont, Color textColor, int textOffsetX, int textOffsetY){
        this.fontName = labelFont;
        this.borderFontName = titleFont;
        this.textColor = textColor;

        this.textOffsetX = textOffsetX;
        this.textOffsetY = textOffsetY;
    }

    /**
     * The item is built against majorList but is only placed when layout runs.
     */
    public void addItem(String name, String label, EventListener listener){
        this.items.add(new CategoryItem(majorList, name, label, listener));
    }

    public void addPlaceholderItem(int size, String name, String label, int width, int height, EventListener listener){

    }

    /**
     * Call after the last addItem: layoutCells places the current items, validateScroll updates
     * the scroll range, and setScrollY(0) starts the list at its first position.
     */
    public void layout(){
        this.majorList.layoutCells(items);
        this.majorList.validateScroll();
        this.majorList.setScrollY(0);
    }

    public void setItemClickListener(int index, ClickListener listener){
        // An index outside the items list throws IndexOutOfBoundsException; the listener goes on
        // the item's image, not its label.
        CategoryItem cItem = (CategoryItem)items.get(index);
        cItem.addClickListener(listener);
    }

    /**
     * Every item is first given the selectedRegion drawable and textColor, then only the item at
     * index is switched to normalRegion and white, so it is the one that looks different. An index
     * out of range throws after the loop has already restyled every item.
     */
    public void selectItem(int index){
        for(Group comp : this.items){
            CategoryItem cItem = (CategoryItem)comp;
            cItem.markSelected();
        }
        CategoryItem cItem = (CategoryItem)items.get(index);
        cItem.markDeselected();
    }

    /**
     * Depth 0 does the same as selectItem; any other depth changes nothing.
     */
    public void selectSubItem(int depth, int index){
        if(depth == 0){
            for(Group comp : this.items){
                CategoryItem cItem = (CategoryItem)comp;
                cItem.markSelected();
            }
            CategoryItem cItem = (CategoryItem)items.get(index);
            cItem.markDeselected();
        }
    }

    /**
     * Non-static so it can read the panel's fields; the values are taken when its constructor
     * runs.
     */
    public class CategoryItem extends ItemOptionGroup{
        SkinImage imageView;
        LabelActor labelView;
        public CategoryItem(UiEntity parent, String name, String label, EventListener listener){
            super(parent, name);
            // Starts with selectedRegion, the same look markSelected gives.
            imageView = new SkinImage(name, parent, atlasName, selectedRegion, 0, 0, itemWidth, itemHeight, Align.bottomLeft);
            if(listener != null){
                imageView.addEventListener(listener);
            }
            addActor(imageView.getActor());

            // The label is centred in the item and shifted by the offsets; with a 298×92 item and
            // offsets -5 and 0 it sits at (144, 46).
            labelView = new LabelActor(name, parent, label, fontName, borderFontName, textColor, itemWidth / 2 + textOffsetX, itemHeight / 2 + textOffsetY, Align.center);
            // With touch disabled on the label, taps on the text reach the image underneath, which
            // carries the listeners.
            labelView.setTouchable(Touchable.disabled);
            addActor(labelView.getActor());
        }

        /**
         * Uses its own width and height and ignores the text offsets, so the label sits at the
         * exact centre.
         */
        public CategoryItem(UiEntity parent, String name, String label, int width, int height, EventListener listener){
            super(parent, name, width, height);
            imageView = new SkinImage(name, parent, atlasName, selectedRegion, 0, 0, width, height, Align.bottomLeft);
            if(listener != null){
                imageView.addEventListener(listener);
            }
            addActor(imageView.getActor());

            labelView = new LabelActor(name, parent, label, fontName, borderFontName, textColor, width / 2, height / 2, Align.center);
            labelView.setTouchable(Touchable.disabled);
            addActor(labelView.getActor());
        }

        /**
         * Attaches to the image, the touchable part of the item.
         */
        public void addClickListener(EventListener listener){
            this.imageView.addEventListener(listener);
        }

        public void markSelected(){
            this.imageView.setSkinDrawable(atlasName, selectedRegion);
            this.labelView.setLabelColorValue(textColor);
        }

        public void markDeselected(){
            this.imageView.setSkinDrawable(atlasName, normalRegion);
            this.labelView.setLabelColorValue(Color.WHITE);
        }
    }

}
