/*
 * Shows a friend's level, nickname, time since last login and character icon over a row
 * background. The constructor registers fonts and builds the three labels once. updateView, also
 * reached through setFriendData, rewrites the labels and replaces the character icon for each
 * friend passed in.
 */
package com.talsano.mysticheroes.google.friend.detail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.Calendar;
import java.util.Date;

public class FriendInfoPanel extends UiContainer {
    LabelActor levelLabel, nicknameLabel, loginTimeLabel;
    private CharacterIconSlot iconSlot;

    public FriendInfoPanel(UiEntity entity, String name, float width, float height){
        super(entity, name);

        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
        skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
        skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoM", 2, Color.BLACK));

        // The row is a full-size background with a decoration inset 10 px from the left and 14 px
        // from the bottom, 100 px narrower and 28 px shorter.
        addActor(new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0, 0, width, height));
        addActor(new SkinImage("background", entity, "Atlas_Common", "style1_deco_row", 10, 14, width-100, height-28));

        levelLabel = new LabelActor(entity, "font_22", Color.BROWN, 125, 72, Align.left);
        addActor(levelLabel);
        nicknameLabel = new LabelActor(entity, "font_20", Color.BLACK, 125, 42, Align.left);
        addActor(nicknameLabel);
        loginTimeLabel = new LabelActor(entity, "font_18", ColorUtil.rgb(30, 61, 129), 230, 72, Align.left);
        addActor(loginTimeLabel);
    }

    public void setFriendData(FriendDataDto friend){
        updateView(friend);
    }


    public void updateView(FriendDataDto friend){
        levelLabel.setText("[ Lv. "+friend.Level+" ]");
        nicknameLabel.setText(friend.NickName);
        long now = TimeUtils2.getServerTimeMillis();
        long target = TimeUtils2.parseDateTime(friend.LoginDate);
        // Time since the last login, taken as server clock minus the parsed login time.
        long diff = (now - target);

        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(target);
        int var = d.get(Calendar.DATE);
        d.setTimeInMillis(target);
        Date date = d.getTime();
        String loginDateText = d.toString();

        int[] times = TimeUtils2.splitMillisToDaysHms(diff);


        // Only the largest non-zero unit is shown: 2 days 5 hours shows the day text with 2, and
        // anything under a minute falls through to word 10058.
        if(times[0] > 0){//day
            loginTimeLabel.setText(String.format(TextStore.getWord(10057),times[0]));
        }
        else if(times[1] > 0){  //hour
            loginTimeLabel.setText(String.format(TextStore.getWord(10056),times[1]));
        }
        else if(times[2] > 0){ //min
            loginTimeLabel.setText(String.format(TextStore.getWord(10055),times[2]));
        }
        else {
            loginTimeLabel.setText(TextStore.getWord(10058));
        }


        //Character Icon
        int bonus[] = new int[] {1,1,1} ;

        // The previous icon is removed before a new one is made, so repeated updates leave only
        // one icon in the container.
        if (iconSlot != null) {
            iconSlot.remove();
        }
        iconSlot = new CharacterIconSlot(getStage(), ""+friend.CharCode,122,112, null, bonus, Touchable.disabled, 999);

        // Placed at (2, 10) and scaled to 80 percent, it sits left of the labels, which start at x
        // 125.
        iconSlot.setPosition(2, 10);
        iconSlot.setScale(0.8f, 0.8f);
        addActor(iconSlot);

    }
}
