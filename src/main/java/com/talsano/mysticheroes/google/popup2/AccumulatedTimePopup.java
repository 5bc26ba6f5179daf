/*
 * Builds one fixed row for the accumulated connection time display. It stacks a full-size
 * background, a caption over a bordered time box, three reward slot frames and a button. All of
 * them are placed at hard-coded x offsets and centred vertically on height/2. Nothing is wired to
 * user data, and the button's click handler takes no action.
 */
package com.talsano.mysticheroes.google.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class AccumulatedTimePopup extends ItemOptionGroup {

    public AccumulatedTimePopup(UiEntity parent, String name, float width, float height) {
        super(parent, name, width, height);


        // The background is created first so it draws under every later actor, because a group
        // draws its actors in the order they were added.
        SkinImage backImg = new SkinImage("back", parent, "Atlas_Common","rowBox",0,0,width,height);
        addActor(backImg.getActor());


        SkinImage timeImg = new SkinImage("timeBack", parent, "Atlas_Common", "style1_bg_border_s8", 130, height / 2, 220, 35,Align.center);
        addActor(timeImg.getActor());


        // The caption is left-aligned from x=30 and so starts inside the left part of the 220-wide
        // box centred at x=130, which spans x=20 to 240.
        LabelActor timeText = new LabelActor("timeText",parent,"누적 접속 시간 :","skinFont","font_18_border", Color.WHITE,30,height/2, Align.left);
        addActor(timeText.getActor());

        // The three slot frames are 149x141 and centred 135 apart (x = 310, 445, 580), so
        // neighbouring frames overlap by 14 pixels. They sit one pixel below the row's vertical
        // centre.
        SkinImage rewardImg1 = new SkinImage("reward", parent, "canvas_attendance", "style1_bg_slot_s1_disable", 310, height / 2-1, 149, 141,Align.center);
        addActor(rewardImg1.getActor());


        SkinImage rewardImg2 = new SkinImage("reward", parent, "canvas_attendance", "style1_bg_slot_s1_disable", 445, height / 2-1, 149, 141,Align.center);
        addActor(rewardImg2.getActor());


        SkinImage rewardImg3 = new SkinImage("reward", parent, "canvas_attendance", "style1_bg_slot_s1_disable", 580, height / 2-1, 149, 141,Align.center);
        addActor(rewardImg3.getActor());


        // The button is given empty text and a 190x70 size centred at x=770, to the right of the
        // last slot.
        TextButtonWidget btnAttendance = new TextButtonWidget("", "result", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", Color.WHITE, 770, height / 2, 190, 70, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        btnAttendance.SetAlign(Align.center);

        addActor(btnAttendance.getActor());


    }
}
