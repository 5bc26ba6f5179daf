/*
 * Builds a framed item slot for a scene2d UI. buildItemView registers fonts, adds a clickable
 * background and a container, stores the item, then calls buildItemLayers. buildItemLayers stacks
 * a grade frame, icon, grade badge, enchant label and gem slots inside the container, each made
 * non-touchable so input falls through to the background. Subclasses supply bindItem and refresh.
 * The showItem methods call bindItem and may attach a listener to the background, which must
 * already exist by then; rebuild swaps in a fresh container before refresh.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public abstract class ItemFrame extends ItemOptionGroup{

	/** The background. */
	SkinImage background;
	/**
	 * Holds every layer added by buildItemLayers; rebuild replaces it, so anything drawn here is
	 * discarded on rebuild.
	 */
	UiContainer container;
	
	/**
	 * Shows the enchant text; it stays null until buildItemLayers runs.
	 */
	LabelActor gradeLabel = null;
	
    protected int index = 0;

    public boolean isNew = false;
    public boolean hasItemSet = false;
    
    public boolean hasBackground;

    EventListener listener;
    
    /**
     * Instantiates a new item frame.
     *
     * @param entity
     *            the owning entity
     * @param id
     *            the id
     */
    public ItemFrame(UiEntity entity, String id) {
        super(entity, id);
    }
    
    public abstract void bindItem(Item item, boolean hasBg);

    public void setIndex(int i) {
        index = i;
    }

    /**
     * Only stored and returned by the two methods below.
     */
    boolean active = false;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

	public void showItem(Item item) {
		bindItem(item, true);
	}

	public void showItemWithListener(Item item, EventListener listener) {
		showItemWithListenerAndFlag(item, listener, true);
	}

	/**
	 * bindItem runs first because setListener attaches the listener to background, and that field
	 * must not be null at that point.
	 */
	public void showItemWithListenerAndFlag(Item item, EventListener listener, boolean hasBackground) {
		bindItem(item, hasBackground);
		setListener(listener);
	}
    
    public abstract void refresh();
    
    /** The item. */
    public Item item;
    
    /**
     * Requires an existing container, so buildItemView must have run first. The old container is
     * disposed before a new empty one is added on top of the other children; refresh then fills
     * it.
     */
    public void rebuild(){
    	container.dispose();
        container = new UiContainer(getStage(), "container");
        addActor(container.getActor());
        refresh();
    }
    
    public void setItem(Item item) {
        this.item = item;
    }
    
    /**
     * Gets the item.
     *
     * @return the item
     */
    public Item getItem() {
        return item;
    }
    

    public void buildItemView(Item item, float width, float height) {
        hasBackground = true;
        SkinManager sm = SkinManager.getInstance();
        // Registers sized fonts under the "skinFont" group so labels built later can find them by
        // name.
        sm.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
        sm.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
        sm.addResource("skinFont", "font_24", AssetLoadManager.getSizedFont(24, "GodoM"));
        background = new SkinImage(
                "background", stage, "Atlas_Common", "style1_bg_component2", 0, 0, width, height);
        // Anchors the background at its bottom-left corner, so the layer coordinates below are
        // measured from the frame's corner.
        background.setBounds(0, 0, width, height, Align.bottomLeft);

        addActor(background.getActor());

        container = new UiContainer(getStage(), "container");
        addActor(container.getActor());

        setItem(item);
        buildItemLayers(width, height);
    }
    
    public void buildItemLayers(float width, float height) {
        // A positive set code adds a set backing inset by 3 on each side; for a 100x100 frame that
        // gives a 94x94 image at (3,3).
        if(item.SetItemCode > 0){
            SkinImage setImage = new SkinImage("bg_item_set", stage, "Atlas_Common", "bg_item_set", 3, 3, width - 6, height - 6);
            setImage.getActor().setTouchable(Touchable.disabled);
            container.addActor(setImage);
            hasItemSet = true;
        }

        BitmapFont bf = AssetLoadManager.getSizedBorderFont(14, "GodoM", 1, Color.BLACK);
        SkinManager sm = SkinManager.getInstance();
        sm.addResource("skinFont", "font_14_border", bf);

        // The grade builds the region names, e.g. grade 3 gives "window_Grade3_no9" and
        // "icon_Grade3".
        String windowName = "window_Grade" + item.getGrade() + "_no9";
        String iconName = "icon_Grade" + item.getGrade();

        SkinImage background = new SkinImage("itemDDi", stage,
                "Atlas_Common", windowName, 0, 0, width, height);
        background.getActor().setTouchable(Touchable.disabled);
        container.addActor(background);

        SkinImage icon;
        // The icon region is looked up by item id; if that throws GdxRuntimeException a fixed
        // fallback region is used, and both are scaled to fit 80x65.
        try {
            icon = new SkinImage("iconImage", stage, "itemIcon",
                    item.getItem_id() + "", width / 2, height / 2, Align.center);
            icon.setScaleInto(80, 65);
        }catch(GdxRuntimeException gre){/* Load Icon Fail */
            icon = new SkinImage("iconImage", stage, "itemIcon",
                    "100007", width / 2, height / 2, Align.center);
            icon.setScaleInto(80, 65);
        }

        icon.getActor().setTouchable(Touchable.disabled);
        container.addActor(icon);

        SkinImage iconGrade = new SkinImage("itemGradeIcon", stage,
                "Atlas_Common", iconName, 4, 4, Align.bottomLeft);
        iconGrade.getActor().setTouchable(Touchable.disabled);
        container.addActor(iconGrade);
        
        int enchant = item.reinforceLevel;
        int maxEnchant = ItemDataManager.getEnchantMaxCount(item);
        String enchantText = "";
        // Zero or negative shows nothing; with a cap of 10, level 7 shows "+7" and levels 10 and
        // above show "+max".
        if(enchant > 0){
        	if(enchant >= maxEnchant){
        		enchantText = "+max";
        	}else{
        		enchantText = "+" + enchant;
        	}
        }
        gradeLabel = new LabelActor("lblGrade", stage, enchantText, "skinFont", "font_18_border", Color.WHITE, 8, 53, Align.bottomLeft);
        container.addActor(gradeLabel);

        
        // Accessories get no gem slots. The loop covers only the first two gem values: slot 0 sits
        // at y 50 and slot 1 at y 27, both at x width-25.
        if(item.type_ != ItemType.ACCESSORY.getIndex()){
            int myGems[] = new int[]{item.equipGem0, item.equipGem1, item.equipGem2};
            int size = 2;
            for(int i = 0; i < size; i++){
                // A value above -1 means a gem is socketed; its 20x20 icon is drawn one pixel
                // above the empty slot image.
                if(myGems[i] > -1) {
                    SkinImage gemBg = new SkinImage("gemSlot" + i, stage,
                            "Atlas_Common", "slot_Gem_Equip", width - 25, 50 - 23 * i);
                    container.addActor(gemBg);
                    
                    String atlasName = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), myGems[i]);
                    String iconId = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), myGems[i]);

                    SkinImage gemIcon = new SkinImage("gemIcon" + i, stage,
                            atlasName, iconId, width - 25, 51 - 23 * i, 20, 20);
                    container.addActor(gemIcon);

                    gemBg.setTouchable(Touchable.disabled);
                    gemIcon.setTouchable(Touchable.disabled);
                }else{
                	SkinImage gemBg = new SkinImage("gemSlot" + i, stage,
                            "Atlas_Common", "slot_Gem_Equip", width - 25, 50 - 23 * i);
                    container.addActor(gemBg);

                    gemBg.setTouchable(Touchable.disabled);
                }
            }
        }
        
        // The translucent blur is added to the frame itself rather than the container, so rebuild
        // does not remove it; buildItemView sets hasBackground to true, so it skips this step.
        if(!hasBackground) {
            SkinImage shadowImage = new SkinImage("backgroundBlur", stage,
                    "Atlas_Common", "bg_Slot_Blur", 0, 0, width, height);
            shadowImage.getActor().setTouchable(Touchable.disabled);
            shadowImage.setAlpha(0.75f);
            addActor(shadowImage.getActor());
        }
    }
    
    /**
     * The listener goes on the background because every overlay is non-touchable and lets touches
     * pass through.
     */
    public void setListener(EventListener listener){
        this.listener = listener;
        background.addEventListener(listener);
    }
    
    /**
     * Each call adds another pulsing "new" badge at the left edge, placed above the existing
     * children and ignoring touches.
     */
    public void markNew(){
        isNew = true;
        SkinImage _newIcon = new SkinImage("itemicon", stage, "Atlas_Common", "lblNew", 0, 60, Align.left);
        _newIcon.pulseSize(60, 31, 54, 28, 0.6f);
        _newIcon.setTouchable(Touchable.disabled);
        addActor(_newIcon.getActor());
    }
}
