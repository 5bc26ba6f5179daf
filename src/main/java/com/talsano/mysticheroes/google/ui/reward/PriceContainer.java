/*
 * A 150 by 46 price box with a gold icon on the left and a right-aligned number. build or
 * buildWithStyle must run before setPrice or clearPrice, since the label is created there.
 */
package com.talsano.mysticheroes.google.ui.reward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class PriceContainer extends UiContainer {
    public static int STYLE_GOLD=0;
    public static int STYLE_BLUR=1;
    public PriceContainer(UiEntity parent) {
        super(parent,"PriceContainer");
    }

    LabelActor priceLabel;
    public void build(float x,float y){
        buildWithStyle(x,y,STYLE_GOLD);
    }
    public void buildWithStyle(float x,float y,int style){
        // STYLE_BLUR uses a bordered back and STYLE_GOLD a translucent fill; any other value adds
        // no back but still adds the icon and the label.
        if(style==STYLE_BLUR){
            SkinImage backgroundBlur = new SkinImage("backgroundBlur",this,"Atlas_Common","style1_border_s2",0,0,150,46);
            addActor(backgroundBlur);
        }
        else if(style==STYLE_GOLD){
            SkinImage backGold = new SkinImage("backGold",this,"Atlas_Common","style1_bg2_a80",0,0,150,46);
            addActor(backGold);
        }

        SkinImage panelIconGold = new SkinImage("panelIconGold",this,"Atlas_Common","icon_Gold",25,20, Align.center);
        panelIconGold.setScale(0.7f);
        addActor(panelIconGold);

        // Right alignment at x 125 makes longer numbers grow leftward toward the icon.
        priceLabel = new LabelActor("labelPrice",this,"","skinFont","font_22", Color.GOLD,125,23,Align.right);
        addActor(priceLabel);
        // x and y position the whole box in its parent; the children keep their local offsets.
        setPosition(x,y);
    }
    public void setPrice(int value){
        priceLabel.setText(String.valueOf(value));
    }
    public void clearPrice(){
        priceLabel.setText("");
    }
}
