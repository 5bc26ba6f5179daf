package com.garroria.mysticheroes.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;

/**
 * The desktop (PC) start: a 1280x730 window running MainGame with the PC platform module. The
 * version file's address comes from the first argument or the system property mh.configUrl.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        GameConfig.configUrl = args.length > 0 ? args[0] : System.getProperty("mh.configUrl", GameConfig.configUrl);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 730);
        config.setResizable(false);
        new Lwjgl3Application(new MainGame(new DesktopPlatform()), config);
    }
}
