/*
 * Builds one row for the recommend grid: a FriendInfoPanel plus two square buttons, each topped by
 * a non-touchable icon. Clicking the first button calls the listener's acceptRequest and the
 * second calls rejectRequest. Both pass the FriendSN of whichever FriendDataDto was last given to
 * setFriend. FriendWindow creates one of these rows per entry in setRecommendList and lays them
 * out in its grid.
 */
package com.talsano.mysticheroes.google.friend.detail;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.FriendActions;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class FriendRecommendItem extends ItemOptionGroup {
    /**
     * Read only when a button is clicked, so setFriend must run before the row can be clicked; a
     * later setFriend points both buttons at the new entry.
     */
    private FriendDataDto friend;
    FriendInfoPanel infoPanel;

    public FriendRecommendItem(final FriendActions listener, UiEntity mainContainer, String name, float x, float y) {
        super(mainContainer, name, x, y);

        SkinManager skinManager = SkinManager.getInstance();
        // Registers the 18-point font as font_18, which both button labels look up among the
        // skinFont resources; it is registered again for every row built.
        skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
        infoPanel = new FriendInfoPanel(mainContainer, "FriendInfo", x, y);
        addActor(infoPanel.getActor());

        TextButtonWidget btn = new TextButtonWidget(TextStore.getWord(1313), "request", mainContainer, "Atlas_Common", "skinFont", "style1_button_square3", "style1_button_square3_click",
                "font_18", ColorUtil.rgb(241, 236, 232),
                398, 10, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.acceptRequest(friend.FriendSN);
            }
        });
        btn.setTopPadding(25);
        addActor(btn.getActor());

        SkinImage sk = new SkinImage("okImage", mainContainer, "Atlas_Common", "Accept_Friend", 0, 0);
        // Icons are non-touchable so a click on them falls through to the button underneath
        // instead of being swallowed.
        sk.setTouchable(Touchable.disabled);
        sk.setPosition(438, 65, Align.center);
        sk.setTouchable(Touchable.disabled);
        addActor(sk.getActor());

        btn = new TextButtonWidget(TextStore.getWord(1314), "request", mainContainer, "Atlas_Common", "skinFont", "style1_button_square2", "style1_button_square2_click",
                "font_18", ColorUtil.rgb(241, 236, 232),
                482, 10, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.rejectRequest(friend.FriendSN);
            }
        });
        btn.setTopPadding(25);
        addActor(btn.getActor());

        sk = new SkinImage("noImage", mainContainer, "Atlas_Common", "Refuse_Friend", 0, 0);
        sk.setTouchable(Touchable.disabled);
        sk.setPosition(524, 64, Align.center);
        sk.setTouchable(Touchable.disabled);
        addActor(sk.getActor());
    }

    public void setFriend(FriendDataDto friend){
        this.friend = friend;
        // Keeps the field and the panel in step, so the panel shows the same entry the buttons act
        // on.
        infoPanel.updateView(friend);
    }
}
