/*
 * Builds a reward-style button from an image and a centred label. It can switch between a normal
 * look and a pressed look.
 */
package com.talsano.mysticheroes.google.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class LabeledButton extends ItemOptionGroup {
    LabelActor label;
    SkinImage button;

    public LabeledButton(UiEntity parent, String name, String text, EventListener listener) {
        super(parent,name);
        // The image is anchored bottom-left at the origin with a size of 298x92, and the listener
        // is attached to it, so the image is the click target.
        button = new SkinImage(name,parent,"Atlas_Common","button_reward",0,0,298,92, Align.bottomLeft);
        button.addEventListener(listener);
        addActor(button.getActor());

        // Placing the label at (144,46) with center alignment puts it roughly in the middle of the
        // 298x92 image.
        label = new LabelActor(name,parent,text,"skinFont","font_20_border", ColorUtil.rgb(207,191,185),144,46,Align.center);
        // Turning off touch on the label lets clicks over the text reach the image underneath.
        label.setTouchable(Touchable.disabled);
        addActor(label.getActor());
    }

    /**
     * showNormal restores the same drawable and label colour that the constructor set. showPressed
     * swaps in the click drawable and a white label.
     */
    public void showNormal() {
        button.setSkinDrawable("Atlas_Common","button_reward");
        label.setLabelColorValue(ColorUtil.rgb(207,191,185));
    }

    public void showPressed() {
        button.setSkinDrawable("Atlas_Common","button_reward_click");
        label.setLabelColorValue(Color.WHITE);
    }
}
