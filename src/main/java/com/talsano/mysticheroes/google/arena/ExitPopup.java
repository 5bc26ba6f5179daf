/*
 * Asks whether to quit the app, using the shared PopupManager option popup over a dimming backdrop
 * stage. Construction loads the skins, pushes the backdrop stage and opens the popup in one pass,
 * so nothing else has to be called. The popup's callbacks end it, and release is the only teardown
 * path in this class.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;

/**
 * Full-screen 1280x730 black backdrop pushed on its own stage named "MExitPopup", under the quit
 * question (message 58021). It is built as soon as it is constructed.
 */
public class ExitPopup {
    Stage stage;
    private UiContainer container;

    public ExitPopup() {
        initialize();
    }

    /**
     * loadResource must come first because the backdrop image is looked up in the Atlas_Common
     * skin.
     */
    private void initialize() {
        loadResource();
        buildUi();
    }

    private void buildUi() {
        stage = new Stage(MainGame.getInstance().createViewport());

        StageManager.pushStage(stage, "MExitPopup");
        container = new UiContainer(stage, "mainContainer");

        container.setBounds(0, 0, 1280, 730);
        SkinImage backgroundBlur = new SkinImage("backgroundBlur", container,
                "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        container.addActor(backgroundBlur);

        // The first button exits the app, the second closes the question and the backdrop
        PopupManager.instance.showOptionPopup(TextStore.getMessageInfo(58021), true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.exit();
            }
        }, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PopupManager.instance.dismiss();
                // The popup is dismissed first, then the backdrop stage under it is removed.
                release();
            }
        }, 0, 0);
    }

    private void loadResource() {
        SkinManager skin1 = SkinManager.getInstance();
        skin1.addSkinWithAtlas("Atlas_Common", AssetLoadManager
                .getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

        skin1.addSkinWithAtlas("worldMapUI", AssetLoadManager
                .getTextureAtlas("uiImgWorldMap/worldMapUI"));
    }

    /**
     * Removes the backdrop's actors and destroys the stage by the name used in buildUi, so the two
     * names must stay the same.
     */
    private void release() {
        container.removeAll();
        StageManager.destroyStageNamed("MExitPopup");
    }
}
