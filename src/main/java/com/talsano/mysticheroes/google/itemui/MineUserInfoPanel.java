/*
 * Builds a user info row from one MineUserTroopDetailDataDto. The row holds a background box, the
 * first troop's icon when the user has any troops, an inset info box with a divider line, a battle
 * button and labels for level and nickname. Only the seven-argument constructor builds this
 * content, and buttonListener is handed to the button. Actors are added in drawing order, so each
 * later one paints over the earlier ones.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.TroopDataDto;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ColorUtils;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;

public class MineUserInfoPanel extends ItemOptionGroup {
    public SkinManager styleHolder = SkinManager.getInstance();

    public MineUserInfoPanel(UiEntity stage, String label, float w, float h) {
        super(stage, label, w, h);
    }

    public MineUserInfoPanel(UiEntity stage, String label, float w, float h, EventListener listener) {
        super(stage, label, w, h, listener);
    }

    public MineUserInfoPanel(UiEntity stage, String label, float w, float h, MineUserTroopDetailDataDto userData,
                             EventListener listener, EventListener buttonListener) {
        super(stage, label, w, h, listener, buttonListener, false);
        buildMineUserPanel(w, h, userData, listener, buttonListener);
    }

    @Override
    protected void onPositioned(float w, float h) {

    }

    @Override
    protected void setupWithListener(float w, float h, EventListener listener) {

    }

    @Override
    protected void setupWithListeners(float w, float h, EventListener mainListener,
                                      EventListener subListener) {

    }

    private void buildMineUserPanel(float w, float h, MineUserTroopDetailDataDto userData, EventListener listener,
                                    EventListener buttonListener) {
        SkinImage imgBg = new SkinImage("background1", stage, "Atlas_Common", "bg_box03b", 0f, 0f, w, h);
        addActor(imgBg.getActor());

        String userId = userData.userID;
        // mineTroopDetailDataList must be non-null, because size() is called on it right away; an
        // empty list skips the leader icon but still builds the rest of the row.
        ArrayList<TroopDataDto> TroopsDataList = userData.mineTroopDetailDataList;
        Logger.log("troopsInfo.size()=" + TroopsDataList.size());
        int leaderID = 0;
        if(TroopsDataList.size() > 0) {
            leaderID = TroopsDataList.get(0).troopID;  // 현재 0번이 리더.
            Logger.log("### leaderID=" + leaderID);

            // The listener captures userId and only logs it; returning true from touchDown tells
            // scene2d that this listener takes the touch, which is what lets touchUp be delivered
            // to it.
            InputListener userInfoClickListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Logger.log("strId=" + userId);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            };

            // Level, evolution and reinforcement of the first troop are passed as a three-value
            // array, in the same order that MineDefenseTroopPanel uses.
            int[] params = { TroopsDataList.get(0).troopLevel, TroopsDataList.get(0).troopEvolution,
                    TroopsDataList.get(0).troopReinForce };
            CharacterIconSlot slot = new CharacterIconSlot(stage, String.valueOf(leaderID), 122f, 112f,
                    userInfoClickListener, params, Touchable.disabled);
            slot.setPosition(10, 10);
            // At 0.73 scale the 122-wide icon at x 10 is about 89 wide and ends near x 99, just
            // left of the info box that starts at x 108.
            slot.setScale(0.73f, 0.73f);
            addActor(slot.getGroup());
        }

        // The info box is w - 306 wide, so with w 700 it runs from x 108 to 502; the 166-wide
        // button placed at x 512 then ends at 678.
        SkinImage imgBg2 = new SkinImage("background2", stage, "Atlas_Common", "bg_yosainfo", 108f, 10f, w - 306, h - 15);
        addActor(imgBg2.getActor());

        SkinImage imgLine = new SkinImage("line", stage, "Atlas_Common", "line", 95f, 50f, 390f, 4f);
        addActor(imgLine.getActor());

        TextButtonWidget buttonStartBattle = new TextButtonWidget(TextStore.getWord(10025), "btnStartBattle", stage, "Atlas_Common", "skinFont",
                "font_22_border", "button_Red_OutLine", "button_Red_OutLine_Click", "button_Red_OutLine", ColorUtil.rgb(241f, 236f, 232f),
                ColorUtil.rgb(241f, 236f, 232f), 512f, 17f, 166f, 70f, 0f, 17f, false,
                buttonListener);
        addActor(buttonStartBattle.getActor());

        // The level is shown as "LV " followed by the number and a period, so level 12 gives "LV
        // 12.", and the nickname label starts 80 to its right at x 210.
        int userLevel = userData.userLevel;
        LabelActor labelMUserLv = new LabelActor("mUserLv", stage, "LV " + userLevel + ".", "skinFont", "font_24",
                ColorUtils.fromRgb(0xF4, 0xA8, 0x3A), 130f, 75f, Align.left);
        addActor(labelMUserLv.getActor());

        String userNickName = userData.userNickName;
        LabelActor labelMUserName = new LabelActor("mUserName", stage, userNickName, "skinFont", "font_22",
                ColorUtils.fromRgb(0xEC, 0xD3, 0x2E), 210f, 75f, Align.left);
        addActor(labelMUserName.getActor());
    }
}
