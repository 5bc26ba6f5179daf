/*
 * Shows a modal popup on its own stage that lists the rewards of one shop entry. The constructor
 * fetches the parcel and connection reward lists for the shop id. buildUi pushes the stage and
 * draws the framed panel, close button and title, and populateRewards fills a scroll grid with the
 * main rewards followed by the bonus rewards. close, reached from the close button or the back
 * key, disposes the container and destroys the stage by name.
 */
package com.talsano.mysticheroes.google.shop;

import com.aw.reward.Reward;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailPopup {
    private Stage stage;
    private UiContainer mainContainer;
    private FrameContainer popupContainer;
    private ScrollGrid rewardList;
    private int popupWidth = 650, popupHeight = 480;
    private int shopId;
    private List<Reward> rewards;
    private List<Reward> bonusRewards;

    public RewardDetailPopup(int shopId) {
        this.shopId = shopId;

        List<Reward> parcel = ShopController.getParcelRewards(shopId);
        List<Reward> connection = ShopController.getConnectionRewards(shopId);

        this.rewards = parcel;
        this.bonusRewards = connection;

        // buildUi must run first, since populateRewards adds its grid to popupContainer and sizes
        // it from the panel width.
        buildUi();
        populateRewards();
    }

    public void buildUi() {
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MShopDataDetail");
        StageManager.addBackKeyListener(stage, new NamedAction(){
            @Override
            public void execute() {
                close();
            }
        });

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);
        SkinImage blackBg = new SkinImage("blackBG", mainContainer,  "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f);
        mainContainer.addActor(blackBg);

        popupContainer = new FrameContainer(mainContainer, "backContainer");
        mainContainer.addActor(popupContainer);
        popupContainer.buildPanelStyle(popupWidth, popupHeight, Align.center);
        // Centres the 650 by 480 panel on the view. The children below use panel-local
        // coordinates; for example, the close button sits at (650 - 52, 480 - 53) = (598, 427) in
        // the top-right corner.
        popupContainer.setPosition(MainGame.viewWidth/2,  MainGame.viewHeight/2,  Align.center);

        //배경 추가
        SkinImage bg = new SkinImage("", popupContainer, "Atlas_Common", "bg_Box08",  20f,  25f,  popupWidth-40,  popupHeight-60);
        popupContainer.addActor(bg);

        SkinImage deco = new SkinImage("style1_deco1_w115",  popupContainer, "Atlas_Common", "style1_deco1_w115", popupWidth-109,  popupHeight-100);
        deco.setTouchable(Touchable.disabled);
        popupContainer.addActor(deco);

        SoundButton closeButton= new SoundButton("buttonClose",  popupContainer, "Atlas_Common", "style1_button_close",  "style1_button_close_click", "style1_button_close", popupWidth-52, popupHeight-53, false, new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        popupContainer.addActor(closeButton);

        popupContainer.addCenteredTitle(TextStore.getCashShopInfo(shopId).L1);

    }

    /**
     * On a repeat call the null check skips the container teardown, while the stage is destroyed
     * by name every time.
     */
    public void close() {
        if(mainContainer != null) {
            mainContainer.removeAll();
            mainContainer.dispose();
            mainContainer = null;
        }

        StageManager.destroyStageNamed("MShopDataDetail");
    }

    public void populateRewards() {
        // The grid is inset 30 from the left and 45 from the bottom, and its width is the panel
        // width minus 60, which is 590 for the 650-wide panel.
        rewardList = new ScrollGrid("list",  popupContainer, 30, 45, (int)(popupContainer.getWidth()-60), 380, 90, 7);
        rewardList.setCellCount(4);
        popupContainer.addActor(rewardList);

        ArrayList<Group> list = new ArrayList<Group>();
        for (int i = 0; i < rewards.size(); i++) {
            Reward data = rewards.get(i);
            // Rewards with rewardType 3 and type -1, or rewardType 2 and type 7, get no cell in
            // either list. The main rewards are listed first, and their last flag is true only
            // when the bonus list is non-empty.
            if((data.rewardType == 3 && data.type == -1) || (data.rewardType == 2 && data.type == 7)) {
                continue;
            } else {
                if(bonusRewards.size() == 0) {
                    list.add(new RewardItemCell(rewardList, "data", (int)(popupContainer.getWidth()-60), 90, data, false, false));
                } else {
                    list.add(new RewardItemCell(rewardList, "data", (int)(popupContainer.getWidth()-60), 90, data, false, true));
                }
            }
        }

        for (int i = 0; i < bonusRewards.size(); i++) {
            Reward data = bonusRewards.get(i);
            if((data.rewardType == 3 && data.type == -1) || (data.rewardType == 2 && data.type == 7)) {
                continue;
            } else {
                // Bonus rewards follow the main ones and are built with the sixth argument true,
                // where the main cells pass false.
                list.add(new RewardItemCell(rewardList, "data", (int)(popupContainer.getWidth()-60), 90, data, true, false));
            }
        }

        rewardList.layoutCells(list);
        rewardList.validateScroll();
        rewardList.setScrollY(0f);
    }


}
