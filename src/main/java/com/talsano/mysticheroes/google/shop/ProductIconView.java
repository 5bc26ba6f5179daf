/*
 * Builds a small product icon by stacking skin images and labels onto an ItemOptionGroup. setItem
 * loads the package atlas and asks ItemUiFactory for the icon's region and id. It fits the icon
 * into a box whose size depends on item type, then layers extras by type: a set background, grade
 * frames and badges, or a soul stone window with class star and grade number. setCharacter does
 * the same for a character portrait, with its grade clamped. Each call adds new actors without
 * removing earlier ones, so calling either method twice stacks a second layer over the first.
 */
package com.talsano.mysticheroes.google.shop;

import com.aw.item.ItemVariable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.EQUIPMENT_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class ProductIconView extends ItemOptionGroup {

    /**
     * Fixed size of the window frame drawn over items of type 0 in setItem.
     */
    final int soulStoneWidth=128;
    final int soulStoneHeight=103;
    /**
     * Stays -100 until setIconIndex is called; setItem's parameter of the same name shadows this
     * field and never writes it.
     */
    private int iconIndex = -100;
    int iconWidth = 89;
    int iconHeight = 75;

    public ProductIconView(Stage stage, String name){
        super(stage, name);
    }


    /**
     * Registers the atlas under the name "Atlas_Package_Item" so region lookups by that name can
     * find it; setItem runs this on every call, before any image is built.
     */
    private void loadPackageAtlas() {
        SkinManager skinManager=SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Package_Item", AssetLoadManager.getTextureAtlas("uiImgItem/Atlas_Package_Item"));
    }

    /**
     * The same iconIndex serves as the icon key, as the equipment table key and, for type 0, as a
     * character index. Actors are added in draw order, so earlier ones sit underneath.
     */
    public void setItem(int itemType, int iconIndex) {
        loadPackageAtlas();
        String atlasResourseName=ItemUiFactory.getItemIconRegion(itemType,iconIndex);
        String itemIconId;
        itemIconId = ItemUiFactory.getItemIconId(itemType, iconIndex);
        int currIconHeight;
        int currIconWidth;
        // Soul stones get a 123x98 box and everything else 91x77; these sizes drive icon scaling,
        // the container size and the grade frame below.
        if(itemType==ItemType.SOULSTONE.getIndex()){
            currIconHeight=98;
            currIconWidth=123;
        }else {
            if(ItemVariable.isEquipItemType(itemType)){
                EQUIPMENT_ITEM_INFO.EquipmentItemInfo weapon= StaticTables.equipmentItemInfo.getWeapon(iconIndex);
                // Set items get a background that is added before the icon, so it draws beneath
                // it.
                if(weapon!=null && weapon.isSetItem()){
                    SkinImage image=new SkinImage("bg_item_set",this.owner,"Atlas_Common","bg_item_set",0,0,85,71);
                    image.setOriginAlign(Align.center);
                    image.getActor().setTouchable(Touchable.disabled);
                    addActor(image.getActor());
                }
            }
            currIconHeight=77;
            currIconWidth=91;
        }
        SkinImage icon=null;
        // With an empty id no icon actor is made, and the container below falls back to the box
        // size.
        if (itemIconId.length() > 0) {
            if(itemType==ItemType.SOULSTONE.getIndex()){
                // The soul stone region is looked up by integer, so the id string is parsed; a
                // non-numeric id throws NumberFormatException.
                int key = Integer.valueOf(itemIconId);
                icon = new SkinImage("itemIcon", this.owner, atlasResourseName, key, 0, 0, Align.center);
            }else {
                icon = new SkinImage("itemIcon", this.owner, atlasResourseName, itemIconId, 0, 0, Align.center);
            }
            icon.getActor().setTouchable(Touchable.disabled);
            // Equipment icons shrink by 11 pixels per axis, for example 91x77 becomes 80x66,
            // because the grade frame added later draws over the icon's edges.
            if(ItemVariable.isEquipItemType(itemType)){
                icon.setScaleInto(currIconWidth-11, currIconHeight-11);
            }else{
                icon.setScaleInto(currIconWidth, currIconHeight);
            }
            addActor(icon.getActor());
        }

        // The container takes the icon's drawn size, so overlays placed relative to its width and
        // height follow the icon's real bounds.
        float scaleX = icon != null ? icon.getWidth()*icon.getScaleX() : currIconWidth;
        float scaleY = icon != null ? icon.getHeight()*icon.getScale() : currIconHeight;
        UiContainer mainContainer =new UiContainer( this.getStage(), "mainContainer");
        mainContainer.setSize(scaleX, scaleY);
        mainContainer.setPosition(0,0,Align.center);

        addActor(mainContainer.getActor());

        // Places the star at (scaleX-17, scaleY-27) and the grade number 12 pixels further right,
        // both right-aligned near the top-right corner. The star name is requested with a fixed
        // second argument of 1.
        if(itemType==0) {
            SkinImage effect = new SkinImage("soulStoneWindow", this.owner, "Atlas_Common", "window_SoulStone", 0, 0, (float) soulStoneWidth, (float) soulStoneHeight, Align.center);
            effect.getActor().setTouchable(Touchable.disabled);
            this.addActor(effect.getActor());
            SkinImage awakeStar = new SkinImage("awakeStar", this.owner, "Atlas_Common", ItemUiFactory.getClassIconName(iconIndex,1), scaleX - 17, scaleY - 27, Align.bottomRight);
            awakeStar.getActor().setTouchable(Touchable.disabled);
            mainContainer.addActor(awakeStar);
            int evolc=ChtDataManager.getCharacterGrade(iconIndex);
            LabelActor label = new LabelActor("labelEvolutionCount", this.owner, String.valueOf(evolc), "skinFont", "font_22_border",
                    Color.WHITE, scaleX - 5, scaleY - 27, Align.bottomRight);
            label.getActor().setTouchable(Touchable.disabled);
            mainContainer.addActor(label);
        }else if(ItemVariable.isEquipItemType(itemType)) {
            // The grade selects both the frame and the badge. For grade 3 these are
            // "window_Grade3_no9" and "icon_Grade3". The frame is added to this view after the
            // icon so it covers the icon, and the badge sits at the container's bottom-left.
            EQUIPMENT_ITEM_INFO.EquipmentItemInfo weapon= StaticTables.equipmentItemInfo.getWeapon(iconIndex);
            if(weapon!=null) {
                int grade=weapon.ItemGradeLevel;
                String reg="window_Grade"+grade+"_no9";
                String reg2="icon_Grade" + String.valueOf(grade);
                SkinImage image=new SkinImage("itemDDi", this.owner, "Atlas_Common", reg, 0, 0, currIconWidth, currIconHeight, Align.center);
                SkinImage awakeStar = new SkinImage("awakeStar", this.owner, "Atlas_Common",reg2, -5, -1, Align.bottomLeft);
                addActor(image.getActor());
                mainContainer.addActor(awakeStar);
            }

        }

    }

    /**
     * Clamps grade to 1..6, so 9 becomes 6 and 0 or a negative value becomes 1. This keeps frame
     * and class-icon names inside the range the atlas is expected to hold.
     */
    public void setCharacter(int chtIndex) {
        int grade=ChtDataManager.getCharacterGrade(chtIndex);
        if(grade>6){
            grade=6;
        }else if(grade <= 0){
            grade=1;
        }
        int chtIconIndex=ChtDataManager.getCharacterIconIndex(chtIndex);
        SkinImage icon = new SkinImage("itemIcon", this.owner, "chtIcon0" , chtIconIndex, 0, 0, Align.center);
        icon.getActor().setTouchable(Touchable.disabled);
        icon.setScaleInto(111, 86);
        addActor(icon.getActor());

        float  scaleX, scaleY,iconWidth, iconHeight;

        scaleX=icon.getScaleX(); // scale 적용된 icon의 실제 width를 얻기 위해. x,y값이 다를수도 있으니 .
        // scaleY is read through getScale, while scaleX uses getScaleX.
        scaleY=icon.getScale();
        iconWidth = icon.getWidth()*scaleX;
        iconHeight = icon.getHeight()*scaleY;

        // 뒷 grade window
        String reg_window="window_Grade"+grade+"_no9";
        // The 125x100 frame is added after the icon, so it draws over it.
        SkinImage image=new SkinImage("itemDDi", this.owner, "Atlas_Common", reg_window, 0, 0, (float) 125, (float) 100, Align.center);
        image.getActor().setTouchable(Touchable.disabled);
        addActor(image.getActor());

        // awake star
        UiContainer mainContainer =new UiContainer( this.getStage(), "mainContainer");
        mainContainer.setSize(iconWidth, iconHeight);
        mainContainer.setPosition(0,0,Align.center);
        addActor(mainContainer.getActor());
        // The clamped grade is passed here, whereas setItem passes a fixed 1.
        String reg=ItemUiFactory.getClassIconName(chtIndex, grade);
        // The star sits 10 pixels from the container's left and 20 below its top edge, using the
        // icon's scaled height.
        SkinImage awakeStar = new SkinImage("awakeStar", this.owner, "Atlas_Common",reg, 10, iconHeight-20);
        awakeStar.getActor().setTouchable(Touchable.disabled);
        mainContainer.addActor(awakeStar);

    }

    public int getIconIndex() {
        return iconIndex;
    }


    public void setGoodsIndex(int goodsIndex) {
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }
}
