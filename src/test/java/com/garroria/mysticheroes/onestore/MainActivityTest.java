/*
 * Starts MainActivity under Robolectric up to libGDX's initialize and checks how it wires the
 * game. It also checks how the static initState keeps a second game from starting in one process.
 * Each test resets initState to 0, so the first activity built starts the game. A second activity
 * created while the first lives finishes at once, while one created after the first is destroyed
 * starts the game again and becomes Gdx.app. Other tests reuse ShadowAndroidGraphics through their
 * Config annotation.
 */
package com.garroria.mysticheroes.onestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.garroria.mysticheroes.gdxmodule.PlatformBridge;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Android start up to libGDX's initialize: Robolectric has no EGL, so the GL 2.0 check is
 * shadowed and the game's create() never runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class,
        instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MainActivityTest {

    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Before
    public void firstStartOfTheProcess() {
        // initState is static, so a value left by an earlier test would make the activity finish
        // at once.
        MainActivity.initState = 0;
    }

    @Test
    public void startsTheGameOnThePlatformBridgeWithBillingSetUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so work posted during setup has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // initialize makes the activity the global Gdx.app.
        assertSame(activity, Gdx.app);
        assertTrue(MainGame.getInstance().getPlatform() instanceof PlatformBridge);
        assertTrue(activity.billingHelper.isSetupDone());
        assertNotNull(activity.findViewById(R.id.layout_1));
        assertNotNull(activity.findViewById(R.id.layout_2));
        // the Google Play build: server 2, live mode, the version of the installed package
        assertEquals(2, GameConfig.serverIndex);
        assertEquals(1, GameConfig.mode);
        assertEquals("1.0.19", GameConfig.version);
    }

    @Test
    public void aLaterInstanceInTheSameProcessFinishesAtOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();

        // create() alone is enough here: with the first game still running, the second instance
        // finishes during creation.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(second.isFinishing());
    }

    @Test
    public void aNewInstanceAfterTheGameClosedStartsItAgain() {
        // Destroying the first activity ends its game, so the next instance is allowed to start.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();

        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).create().get();

        assertFalse(reopened.isFinishing());
        // The reopened activity replaces the destroyed one as Gdx.app.
        assertSame(reopened, Gdx.app);
    }
}
