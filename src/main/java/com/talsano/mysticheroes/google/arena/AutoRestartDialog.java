/*
 * Shows a modal summary of an automatic battle-restart run, built entirely by the constructor on
 * its own Stage registered with StageManager. A full-screen dim image and a framed panel carry
 * three labels that read the gold, win and defeat totals from static BattleStageManager fields.
 * The close button and the cancel button both tear the overlay down through close(). Cancel also
 * sets BattleStageManager.autoRestartNum to -1 and calls BattleResultScreen.resetAutoRestart.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class AutoRestartDialog {
    /**
     * Root of the whole overlay. close() disposes it, so it has to exist before any button can
     * fire.
     */
    UiContainer container;
    private FrameContainer backPanel;

    public AutoRestartDialog() {
        init();
    }

    private void init() {
        initEvents();
        buildUi();
    }

    private void initEvents() {
    }

    private void buildUi() {
        // A separate Stage is pushed under the name "MAutoRestartOptionCanvas". close() destroys
        // it by that same string, so the two literals must stay identical.
        Stage stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MAutoRestartOptionCanvas");

        container = new UiContainer(stage, "mainContainer");
        container.setBounds(0, 0, 1280, 730);

        // dim background
        SkinImage blackBg = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        // The image has the same 1280 by 730 size as the container, so the 0.85 alpha dims
        // everything behind the dialog.
        blackBg.setAlpha(0.85f);
        container.addActor(blackBg);


        // ------------ BACK PANEL --------------
        backPanel = new FrameContainer(container, "backContainer");
        container.addActor(backPanel);
        backPanel.buildStageFrame(500, 290, 0);
        // The panel is centred on MainGame's view size rather than on the container bounds.
        backPanel.setPosition(MainGame.viewWidth / 2, MainGame.viewHeight / 2, Align.center);
        backPanel.addHeader(TextStore.getWord(720));
        backPanel.addSmallCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        SkinImage bgImage = new SkinImage("bg3", backPanel, "Atlas_Common", "style1_bg2_a80", 30, 85, 440, 125);
        backPanel.addActor(bgImage);

        TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getWord(740),
                "btnCancel", backPanel, "Atlas_Common", "skinFont",
                "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5",
                "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232),
                250, 53, 220, 43, 0, -2, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
                // These steps run after close(), so the overlay is already gone when the restart
                // counter is set to -1 and the result screen is reset.
                BattleStageManager.autoRestartNum = -1;
                BattleResultScreen.resetAutoRestart();
            }
        });
        btnCancel.setTopPadding(11);
        btnCancel.SetAlign(Align.center);
        backPanel.addActor(btnCancel);

        // The totals are read once, when the dialog is built, and do not refresh while it is open.
        // The labels are added to container rather than backPanel, so x 450 and y 400, 370 and 340
        // are overlay coordinates, 30 apart.
        LabelActor labelActor = new LabelActor("lblTotalGoldReward", container, "● " + TextStore.getWord(723) + " : " + BattleStageManager.autoRestartTotalGoldReward, "skinFont", "font_18", ColorUtil.rgb(255, 255, 69), 450, 400, Align.left);
        container.addActor(labelActor);
        labelActor = new LabelActor("lblTotalWinCount", container, "● " + TextStore.getWord(721) + " : " + BattleStageManager.autoRestartTotalWin, "skinFont", "font_18", ColorUtil.rgb(67, 209, 255), 450, 370, Align.left);
        container.addActor(labelActor);
        labelActor = new LabelActor("lblTotalDefeatCount", container, "● " + TextStore.getWord(722) + " : " + BattleStageManager.autoRestartTotalDefeat, "skinFont", "font_18", ColorUtil.rgb(255, 62, 62), 450, 340, Align.left);
        container.addActor(labelActor);

    }

    private void close() {
        container.dispose();
        StageManager.destroyStageNamed("MAutoRestartOptionCanvas");
        // Teardown order is the UI actors first, then the named stage, then an explicit garbage
        // collection request.
        System.gc();
    }
}
