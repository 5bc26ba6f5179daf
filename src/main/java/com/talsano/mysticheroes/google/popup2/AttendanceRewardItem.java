/*
 * Builds one day's card in an event attendance list. The card shows the day label, a reward icon
 * with a count and a name, and a claim button. The constructor chooses the icon and texts from the
 * reward entry's RewardType and RewardItemCode. refreshState then sets the button by comparing the
 * entry's AttendanceIndex with the shared UserData.eventAttendanceData. Pressing the button only
 * calls requestAttendanceData on the RewardWindow. refreshState is public and reads the shared
 * data on every call, so the card can be updated again later.
 */
package com.talsano.mysticheroes.google.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.EVENT_ATTENDANCE_REWARD_INFO;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class AttendanceRewardItem extends ItemOptionGroup {
    /**
     * This is the static table entry for this day, which holds the reward type, code, count, money
     * and the AttendanceIndex used by refreshState.
     */
    private EVENT_ATTENDANCE_REWARD_INFO.EventAttendanceRewardInfo attendanceInfo;
    private TextButtonWidget confirmButton;
    private RewardWindow callback;
    public AttendanceRewardItem(UiEntity parent, String name, int day, int width, int height,EVENT_ATTENDANCE_REWARD_INFO.EventAttendanceRewardInfo info,RewardWindow callback) {
        super(parent, name, width, height);
        attendanceInfo = info;
        this.callback = callback;
        SkinImage img = new SkinImage("back",parent, "Atlas_Common","rowBox",0,0,width,height);
        addActor(img.getActor());

        // Word 1102 is used as a format string with the day number as its single argument.
        LabelActor timeText = new LabelActor("timeText",parent,String.format(TextStore.getWord(1102),day),"skinFont","font_18_border", Color.WHITE,width/2,height-45, Align.center);
        addActor(timeText.getActor());

        // This bordered frame stays in the group even though img is reassigned below, so the
        // reward icon is drawn on top of it.
        img = new SkinImage("reward",parent, "Atlas_Common","style1_bg_border_s8",width/2,height/2 + 40,135,120,Align.center);
        addActor(img.getActor());

        // setBounds after construction moves this name label to a full-width strip at y=110 with
        // height 20, so the position passed to the constructor is overridden. Wrapping lets a long
        // reward name break inside that width.
        timeText = new LabelActor("timeText",parent,"","skinFont","font_18_border", Color.WHITE,width/2,height/2 - 130, Align.center);
        timeText.setWrap(true);
        timeText.setBounds(0,110,width,20);
        LabelActor summaryText = new LabelActor("timeText",parent,"","skinFont","font_18_border", Color.WHITE,width/2+60,height/2 - 5, Align.right);

        // Types 3 and up are item rewards, split by code range. For example, code 210005 falls in
        // 200000 to 299999, so it uses region "210005" of the consumablesIcon atlas and the
        // consumed item name. Codes 500000 to 599999, and any other code, use the package item
        // atlas and name. In every item case the count comes from RewardItemCount.
        if(this.attendanceInfo.RewardType >= 3) {
            if (this.attendanceInfo.RewardItemCode >= 500000 && this.attendanceInfo.RewardItemCode < 600000) {
                img = new SkinImage("reward", parent, "Atlas_Package_Item", String.valueOf(this.attendanceInfo.RewardItemCode), width / 2, height / 2 + 40, 135, 120, Align.center);

                summaryText.setText("x " + this.attendanceInfo.RewardItemCount);
                timeText.setText(TextStore.getPackageItemInfo(this.attendanceInfo.RewardItemCode).L1);

            }  else if (this.attendanceInfo.RewardItemCode >= 200000 && this.attendanceInfo.RewardItemCode < 300000) {
                img = new SkinImage("reward", parent, "consumablesIcon", String.valueOf(this.attendanceInfo.RewardItemCode), width / 2, height / 2 + 40, 135, 120, Align.center);

                summaryText.setText("x " + this.attendanceInfo.RewardItemCount);
                timeText.setText(TextStore.getConsumedItemInfo(this.attendanceInfo.RewardItemCode).L1);
            } else {
                img = new SkinImage("reward", parent, "Atlas_Package_Item", String.valueOf(this.attendanceInfo.RewardItemCode), width / 2, height / 2 + 40, 135, 120, Align.center);

                summaryText.setText("x " + this.attendanceInfo.RewardItemCount);
                timeText.setText(TextStore.getPackageItemInfo(this.attendanceInfo.RewardItemCode).L1);
            }
        } else  if (this.attendanceInfo.RewardType == 0) {
            img = new SkinImage("reward",parent, "rewardIcon","icon_Juwel",width/2,height/2 + 40,133.2f,103.5f,Align.center);
            summaryText.setText("x " + this.attendanceInfo.RewardMoney);
            timeText.setText(TextStore.getWord(10001));
        } else if (this.attendanceInfo.RewardType == 1) {
            img = new SkinImage("reward",parent, "rewardIcon","icon_Gold",width/2,height/2 + 40,133.2f,103.5f,Align.center);
            summaryText.setText("x " + this.attendanceInfo.RewardMoney );
            timeText.setText(TextStore.getWord(10000));
        } else if (this.attendanceInfo.RewardType == 2) {
            img = new SkinImage("reward",parent, "rewardIcon","icon_Food",width/2,height/2 + 40,133.2f,103.5f,Align.center);
            summaryText.setText("x " + this.attendanceInfo.RewardMoney );
            timeText.setText(TextStore.getWord(10002));
        } else {
            img = new SkinImage("reward",parent, "Atlas_Common","style1_bg_border_s8",width/2,height/2 + 40,133.2f,103.5f,Align.center);
            summaryText.setText("x " + 0 );
            timeText.setText("empty");
        }

        // The chosen icon is added after the frame and before both labels, so the texts draw over
        // the icon.
        addActor(img.getActor());
        addActor(timeText.getActor());
        if (summaryText != null) {
            addActor(summaryText.getActor());
        }

        summaryText.debug();

        // Clicking does not change this card itself. The RewardWindow handles the request, and the
        // card only changes when refreshState is called again.
        confirmButton =  new TextButtonWidget(TextStore.getWord(1100),"attendance",parent, "Atlas_Common","skinFont","style1_button12_c5","style1_button12_c5_click","style1_button12_c1","font_18_border", Color.WHITE, width / 2, height/2-125,130,60, new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                callback.requestAttendanceData();
            }
        });
        confirmButton.SetAlign(Align.center);
        addActor(confirmButton.getActor());

        // refreshState reads UserData.eventAttendanceData, so that data must already be loaded
        // before a card is constructed.
        refreshState();
    }

    /**
     * For example, if the user's AttendanceIndex is 5, a card with index 3 is disabled and shows
     * word 1602. Card 5 is enabled with word 1100 unless IsTodayReward is 1 or more, in which case
     * it shows 1602. Card 7 is untouchable and drawn pressed with word 1100.
     */
    public void refreshState() {
        if (this.attendanceInfo.AttendanceIndex == UserData.eventAttendanceData.AttendanceIndex) {
            if (UserData.eventAttendanceData.IsTodayReward >= 1) {
                this.confirmButton.setDisabled(true);
                this.confirmButton.setTouchable(Touchable.disabled);
                this.confirmButton.setText(TextStore.getWord(1602));
            } else {
                this.confirmButton.setDisabled(false);
                this.confirmButton.setPressed(false);
                this.confirmButton.setTouchable(Touchable.enabled);
                this.confirmButton.setText(TextStore.getWord(1100));
            }
        } else if (this.attendanceInfo.AttendanceIndex < UserData.eventAttendanceData.AttendanceIndex) {
            this.confirmButton.setDisabled(true);
            this.confirmButton.setTouchable(Touchable.disabled);
            this.confirmButton.setText(TextStore.getWord(1602));
        } else if (this.attendanceInfo.AttendanceIndex > UserData.eventAttendanceData.AttendanceIndex) {
            this.confirmButton.setTouchable(Touchable.disabled);
            this.confirmButton.setText(TextStore.getWord(1100));
            this.confirmButton.setPressed(true);

        }
    }
}
