package com.garroria.mysticheroes.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;

/**
 * The desktop (PC) start: a 1280x730 window running MainGame with the PC platform module. The
 * version file's address comes from the first argument or the system property mh.configUrl.
 * Escape is the PC's back key: the game reads Keys.BACK, as Android sends it.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        GameConfig.configUrl = args.length > 0 ? args[0] : System.getProperty("mh.configUrl", GameConfig.configUrl);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 730);
        config.setResizable(false);
        new Lwjgl3Application(new MainGame(new DesktopPlatform()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public int getGdxKeyCode(int lwjglKeyCode) {
                        int key = super.getGdxKeyCode(lwjglKeyCode);
                        return key == Input.Keys.ESCAPE ? Input.Keys.BACK : key;
                    }
                };
            }
        };
        // The window is gone (Gdx.app.exit or closed); the chat client's event loop would keep the process.
        System.exit(0);
    }
}
