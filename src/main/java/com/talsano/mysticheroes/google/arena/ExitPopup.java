package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;

/**
 * Full-screen 1280x730 black backdrop pushed on its own stage named "MExitPopup". It is built as
 * soon as it is constructed.
 */
public class ExitPopup {
    Stage stage;
    private UiContainer container;

    public ExitPopup() {
        initialize();
    }

    private void initialize() {
        loadResource();
        buildUi();
    }

    private void buildUi() {
        stage = new Stage(MainGame.getInstance().createViewport());

        // The stage is pushed under a name so it can later be destroyed by that same name.
        StageManager.pushStage(stage, "MExitPopup");
        container = new UiContainer(stage, "mainContainer");

        container.setBounds(0, 0, 1280, 730);
        SkinImage backgroundBlur = new SkinImage("backgroundBlur", container,
                "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        container.addActor(backgroundBlur);
    }

    private void loadResource() {
        SkinManager skin1 = SkinManager.getInstance();
        skin1.addSkinWithAtlas("Atlas_Common", AssetLoadManager
                .getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

        skin1.addSkinWithAtlas("worldMapUI", AssetLoadManager
                .getTextureAtlas("uiImgWorldMap/worldMapUI"));
    }

    /**
     * Removes the container's actors and destroys the stage by the name it was pushed with.
     */
    private void release() {
        container.removeAll();
        StageManager.destroyStageNamed("MExitPopup");
    }
}
