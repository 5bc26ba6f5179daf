/*
 * Lays out one shop row. It draws three background layers, then a ProductIconView placed and
 * filled according to goodsType. Over these come a black name label, a count label tinted by goods
 * colour and a currency icon, with a click area holding the caller's listener on top. showGoods
 * uses a fixed 392-wide row, while showGoodsWithSize takes the row size and prints the count with
 * grouping separators. Each call builds new actors and reassigns backgroundImage and label, so
 * those fields end up holding the last actor of each kind.
 */
package com.talsano.mysticheroes.google.shop;

import com.aw.goods.GoodsType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ProductRowView extends ItemOptionGroup{
    SkinImage backgroundImage;
    LabelActor label;
    SkinImage iconImage = null;
    int	 offsetX=0;
    int  offsetY=0;
    int   itemWidth=65;
    int   itemHeight=60;
    public ProductRowView(UiEntity parent, String name) {
        super(parent,name);
    }

    /**
     * goodsType 0 to 2 only set a position and a goods index on the icon. 3 builds an item icon
     * from itemType and itemIconId, and 4 treats itemIconId as a character index. Any other value
     * leaves the icon view empty at its default position.
     */
    public void showGoods(int goodsType, String goodsName, int goodsIndex, int count, int itemType, int itemIconId,EventListener eventListener) {
        backgroundImage = new SkinImage("background",this.owner,"Atlas_Common","style1_row2",0,0,392,113);
        addActor(backgroundImage.getActor());
        backgroundImage = new SkinImage("background",this.owner,"Atlas_Common","deco_row_a80",10,14,116,91);
        addActor(backgroundImage.getActor());
        backgroundImage = new SkinImage("background",this.owner,"Atlas_Common","style1_row_deco2",126,63,257,42);
        addActor(backgroundImage.getActor());
        ProductIconView icon = new ProductIconView(this.getStage(),"ShopProductIcon");

        if(goodsType==0){
            icon.setPosition(75,50);
            icon.setGoodsIndex(GoodsType.Crystal.getIndex());
        }
        else if(goodsType==1){
            icon.setPosition(23,22);
            icon.setGoodsIndex(GoodsType.Gold.getIndex());
        }
        else if(goodsType==2){
            icon.setPosition(23,22);
            icon.setGoodsIndex(GoodsType.Food.getIndex());
        }
        else if(goodsType==3){
            icon.setPosition(68,60);
            icon.setItem(itemType,itemIconId);
        }
        else if(goodsType==4){
            icon.setPosition(68,60);
            icon.setCharacter(itemIconId);
        }

        // The icon is added after the backgrounds, so it draws above them.
        addActor(icon);

        label = new LabelActor("name",this.owner,goodsName,"skinFont","font_16", Color.BLACK,139,75, Align.bottomLeft);
        label.getActor().setTouchable(Touchable.disabled);
        addActor(label.getActor());
        // The colour comes from goodsIndex, not goodsType, and the currency icon below uses the
        // same index.
        Color goodsColor=ItemUiFactory.getGoodsColor(goodsIndex);
        // Plain concatenation prints the count without separators: 1500 shows as "1500".
        label = new LabelActor("subDescription",this.owner,""+count,"skinFont","font_24_border", goodsColor,195,20, Align.bottomLeft);
        label.getActor().setTouchable(Touchable.disabled);
        addActor(label.getActor());
        // Starts with the coin region and is swapped at the end of this method. Setting the origin
        // to the centre makes the 0.8 scale shrink the icon around its centre instead of its
        // corner.
        SkinImage im = new SkinImage("icon_name",this.owner,"Atlas_Common","icon_coin",162,33,Align.center);
        addActor(im.getActor());
        im.getImage().setOrigin(Align.center);
        im.setScale(0.8f);

        String region=ItemUiFactory.getGoodsIconRegion(goodsIndex);

        // An empty region from getGoodsIconRegion falls back to the coin icon.
        im.setSkinDrawable("Atlas_Common", region.length() == 0 ? "icon_coin" : region);
        // Added last, so it is the top actor and takes every touch over the row. The labels are
        // touch-disabled and never intercept it. The area is 117 tall, 4 more than the 113
        // background.
        addActor(ItemUiFactory.createClickAreaAt(this.owner, eventListener, 0, 0, 392, 117).getActor());
    }

    /**
     * Only the row background and the click area follow width and height. The background is drawn
     * 4 pixels shorter, matching showGoods' 113 against 117. The decorations, icon and labels keep
     * the same fixed coordinates as showGoods.
     */
    public void showGoodsWithSize(int goodsType, String goodsName, int width,int height,int goodsIndex, int count, int itemType, int itemIconId,EventListener eventListener) {
        backgroundImage = new SkinImage("background",this.owner,"Atlas_Common","style1_row2",0,0,width,height-4);
        addActor(backgroundImage.getActor());
        backgroundImage = new SkinImage("background",this.owner,"Atlas_Common","deco_row_a80",10,14,116,91);
        addActor(backgroundImage.getActor());
        backgroundImage = new SkinImage("background",this.owner,"Atlas_Common","style1_row_deco2",126,63,257,42);
        addActor(backgroundImage.getActor());
        ProductIconView icon = new ProductIconView(this.getStage(),"ShopProductIcon");

        if(goodsType==0){
            icon.setPosition(75,50);
            icon.setGoodsIndex(GoodsType.Crystal.getIndex());
        }
        else if(goodsType==1){
            icon.setPosition(23,22);
            icon.setGoodsIndex(GoodsType.Gold.getIndex());
        }
        else if(goodsType==2){
            icon.setPosition(23,22);
            icon.setGoodsIndex(GoodsType.Food.getIndex());
        }
        else if(goodsType==3){
            icon.setPosition(68,60);
            icon.setItem(itemType,itemIconId);
        }
        else if(goodsType==4){
            icon.setPosition(68,60);
            icon.setCharacter(itemIconId);
        }


        addActor(icon);
        label = new LabelActor("name",this.owner,goodsName,"skinFont","font_16", Color.BLACK,139,75, Align.bottomLeft);
        label.getActor().setTouchable(Touchable.disabled);
        addActor(label.getActor());
        Color goodsColor=ItemUiFactory.getGoodsColor(goodsIndex);
        // %,d groups digits with the default locale's separator, so 1500 prints as "1,500" where
        // that separator is a comma.
        label = new LabelActor("subDescription",this.owner,String.format("%,d",count),"skinFont","font_24_border", goodsColor,195,20, Align.bottomLeft);
        label.getActor().setTouchable(Touchable.disabled);
        addActor(label.getActor());
        SkinImage im = new SkinImage("icon_name",this.owner,"Atlas_Common","icon_coin",162,33,Align.center);
        addActor(im.getActor());
        im.getImage().setOrigin(Align.center);
        im.setScale(0.8f);
        String region=ItemUiFactory.getGoodsIconRegion(goodsIndex);

        im.setSkinDrawable("Atlas_Common", region.length() == 0 ? "icon_coin" : region);
        // The click area covers the full width by height, 4 pixels taller than the background
        // drawn above.
        addActor(ItemUiFactory.createClickAreaAt(this.owner, eventListener, 0, 0, width, height).getActor());
    }
}
