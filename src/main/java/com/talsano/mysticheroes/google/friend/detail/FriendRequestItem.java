/*
 * Builds one row for the request grid: a FriendInfoPanel, a details button and a second button
 * with an icon over it. The details button shows a loading indicator and asks BattleStageManager
 * for the friend's detail info. When that response arrives, it opens a FriendDetailScreen whose
 * start callback closes the open FriendWindow. The second button passes the row's FriendSN to the
 * listener's removeRecommend. Both handlers read the friend field at click time, so setFriend
 * supplies the entry they act on.
 */
package com.talsano.mysticheroes.google.friend.detail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.achievement2.FriendActions;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class FriendRequestItem extends ItemOptionGroup {
    private FriendDataDto friend;
    FriendInfoPanel infoPanel;
    FriendActions listener;

    public FriendRequestItem(final FriendActions listener, UiEntity mainContainer, String name, float x, float y) {
        super(mainContainer, name, x, y);

        SkinManager skinManager = SkinManager.getInstance();
        // Registers the fonts among the skinFont resources; font_22_border is the one the details
        // button's label uses.
        skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedBorderFont(20, "GodoM", 2, Color.BLACK));
        skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedBorderFont(20, "GodoM", 2, Color.BLACK));
        skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
        this.listener = listener;
        infoPanel = new FriendInfoPanel(mainContainer, "FriendInfo", x, y);
        addActor(infoPanel.getActor());

        TextButtonWidget btn = new TextButtonWidget("", "infoFriendButton", mainContainer, "Atlas_Common", "skinFont", "style1_button12_c4","style1_button12_c4_click", "style1_button12_c4", "font_22_border", ColorUtil.rgb(241, 236, 232),
                392+0, 15+0, 80, 80, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //showUserInfo
                IndicatorManager2.instance.show();
                // Runs once the detail request completes; the response is cast straight to
                // ResFriendDetailInfo, so the request must yield that type.
                ResponseCallback responseCallback = new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        ResFriendDetailInfo resFriendDetailInfo = (ResFriendDetailInfo) response;
                        ActionCallback actionCallback = new ActionCallback() {
                            @Override
                            public void run() {
                                // Fires when the detail screen's start action runs, and tears down
                                // the whole friend window, not just this row.
                                FriendWindow.getInstance().close();
                            }
                        };
                        // Set before the screen is built, so anything the screen starts uses the
                        // normal friendly battle type.
                        BattleStageManager.arenaFriendlyBattleType = BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_NORMAL;
                        FriendDetailScreen screen = new FriendDetailScreen(resFriendDetailInfo, false);
                        screen.setStartListener(actionCallback);
                        // The nickname comes from the fresh response, while the serial number
                        // still comes from this row's stored entry.
                        screen.addInventoryButton(resFriendDetailInfo.FriendDetailData.NickName, friend.FriendSN);

                        // The indicator shown on click is dismissed only here, after the screen
                        // has been set up.
                        IndicatorManager2.instance.dismiss();
                    }
                };

                BattleStageManager.requestFriendDetailInfo(friend.FriendSN, responseCallback);
            }
        });
        addActor(btn.getActor());

        // Drawn at the same origin as the details button and made non-touchable, so it decorates
        // the button without blocking its clicks.
        SkinImage sk = new SkinImage("", mainContainer, "Atlas_Common", "btn_details", 392, 15);
        sk.setTouchable(Touchable.disabled);
        addActor(sk.getActor());

        SoundButton requestButton = new SoundButton("reqFriend", mainContainer, "Atlas_Common", "style1_button_square3", "style1_button_square3_click", 482, 15, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads FriendSN at click time, so the button acts on the entry most recently
                // passed to setFriend.
                listener.removeRecommend(friend.FriendSN);
            }
        });
        addActor(requestButton.getActor());
        sk = new SkinImage("", mainContainer, "Atlas_Common", "Apply_Friend", 493, 28);
        sk.setTouchable(Touchable.disabled);
        addActor(sk.getActor());
    }

    public void setFriend(FriendDataDto friend){
        this.friend = friend;
        // Unlike the recommend row, this row fills its panel through setFriendData.
        infoPanel.setFriendData(friend);
    }
}
