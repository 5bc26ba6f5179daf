/*
 * A small container that shows a reward item icon and a label background with a remaining-time
 * text. The background and label are built on construction. setItemIcon looks the item up in the
 * cash-shop table and adds its icon, and setRemainingTime writes either a day count or the hours
 * left in the server's current day.
 */
package com.talsano.mysticheroes.google.crypto;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.staticTable.CASH_SHOP_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.Calendar;

public class FoodGainTimer extends UiContainer{
    SkinImage background = new SkinImage("foodGainTimeBG",this,"Atlas_Common","style1_bg_label14",55,0, Align.center);
    LabelActor timeLabel;
    public FoodGainTimer(UiEntity parent, String name) {
        super(parent, name);
        addActor(background);
        timeLabel = new LabelActor("foodGainTimeText",this,"","skinFont","font_18", Color.WHITE,59,0,Align.center);
        addActor(timeLabel);
    }
    public void setItemIcon(int itemId){
        // An unknown id gives null here, and then no icon is added; each successful call adds
        // another icon actor.
        CASH_SHOP_INFO.CashShopInfo item = StaticTables.cashShopInfo.get(itemId);
        if(item!=null){
            String atlasAlias = ItemUiFactory.getItemIconRegionAlias(item.ConnectionRewardItemType, item.ConnectionRewardItemCode);
            String imageAlias = ItemUiFactory.getItemIconIdAlias(item.ConnectionRewardItemType, item.ConnectionRewardItemCode);
            SkinImage icon = new SkinImage("foodGainTimeBG",this,atlasAlias,imageAlias,0,0, Align.center);
            addActor(icon);
            // Scales the icon to fit a 73 by 65 box.
            icon.setScaleInto(73,65);
        }
    }
    public void setRemainingTime(int days){
        if(days>0){
            timeLabel.setText(days+"days");
        }
        else{
            // hours left until the end of the current server day
            Calendar currentTime = Calendar.getInstance();
            currentTime.setTimeInMillis(TimeUtils2.getServerTimeMillis());
            int hour = currentTime.get(Calendar.HOUR_OF_DAY);
            // The hour of day runs 0..23, so the value runs from 24 down to 1; at 15:xx server
            // time it shows 9 followed by a unit suffix.
            timeLabel.setText((24-hour)+"시간");
        }
    }
}
