/*
 * Lobby panel that starts unloaded and, when asked, builds one centered button whose click is
 * passed to the game's platform bridge. buildLobbyButtons must be called explicitly, because the
 * constructor only creates the container and clears the loaded flag.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class LobbyListPanel extends UiContainer {
    UiContainer listContainer;
    boolean loaded;

    public LobbyListPanel(UiEntity parent, String name) {
        super(parent, name);
        this.loaded = false;
    }

    /**
     * Creates the list container under the given parent and a sound button with normal and pressed
     * skins. It then places the button so that its center sits on the panel origin.
     */
    public void buildLobbyButtons(final UiEntity parent) {
        listContainer = new UiContainer(parent, "listContainer");
        final SoundButton appleButton = new SoundButton("appleGamesButton", parent,
                "Atlas_Icon_Apple", "btn_apple_Lobby", "btn_apple_Lobby_click",
                0.0f, 0.0f,
                new ClickListener() {
                    @Override
                    public void clicked(final InputEvent event, final float x, final float y) {
                        // The click goes straight to the platform object held by the game
                        // singleton, and nothing in this panel tracks the outcome.
                        MainGame.getInstance().getPlatform().openAppleGames();
                    }
                }
        );
        appleButton.setPosition(0.0f, 0.0f, Align.center);
        addActor(appleButton);
    }
}
