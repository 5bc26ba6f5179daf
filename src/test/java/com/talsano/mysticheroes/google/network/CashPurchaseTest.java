/*
 * Runs a cash purchase through MainActivity under Robolectric, with the network queue held busy so
 * the test answers the CashPurchaseRequest itself. After a reply with PurchaseID 7, it pumps the
 * main looper and the activity's posted runnables for about half a second, then checks that the id
 * was saved in the user info file, nothing more was queued and onReceiptVerified was never called.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.utils.Array;
import com.garroria.mysticheroes.onestore.MainActivity;
import com.garroria.mysticheroes.onestore.MainActivityTest;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.ShopController;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.shop.CashPurchaseRequest;
import com.talsano.mysticheroes.google.network.response.ResCashPurchaseRequest;
import com.talsano.mysticheroes.google.network.response.ResReceiptVerification;

import java.lang.reflect.Field;
import java.util.Queue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A cash purchase through PlatformBridge.purchase with the billing stand-in: it ends unpaid and grants nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class,
        instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class CashPurchaseTest {

    // Written only by the ShopController callback; stays null unless receipt verification reaches
    // it.
    private ResReceiptVerification verified;

    @After
    public void tearDown() {
        NetworkQueue.reset();
        // The resolver flag is a static the test turns off, so it is set back to true for later
        // tests.
        AssetLoadManager.useInternalResolver = true;
    }

    @Test
    public void theServerPurchaseIsRecordedButTheUnpaidStoreResultNeverReachesVerification() throws Exception {
        MainActivity.initState = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the tasks the activity posted during setup before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
        AssetLoadManager.useInternalResolver = false; // as after the start's download step
        UserData.saveUserInfoFile(new UserInfoFile()); // a signed-in player has one
        // The queue is held as busy, so the request waits in it and the test answers it as the server.
        NetworkQueue.reset();
        // Private statics, reached by reflection with a null target; state 1 keeps requests
        // waiting in requestQueue.
        Field state = NetworkQueue.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setInt(null, 1);
        Field queueField = NetworkQueue.class.getDeclaredField("requestQueue");
        queueField.setAccessible(true);
        Queue<BaseRequest> queue = (Queue<BaseRequest>) queueField.get(null);

        MainGame.getInstance().getPlatform().purchase(new ShopController() {
            @Override
            public void onReceiptVerified(ResReceiptVerification data) {
                verified = data;
            }
        }, 1001, "crystal_100", "crystal_100");
        // The first queued request must be the cash purchase; poll returns null if purchase queued
        // nothing.
        BaseRequest cash = queue.poll();
        assertTrue(cash instanceof CashPurchaseRequest);
        // The listener is called directly with a parsed success reply, on this thread.
        cash.getNetworkResultListener().onComplete(
                new Gson().fromJson("{\"Status\":\"COM:0\",\"PurchaseID\":7}", ResCashPurchaseRequest.class));
        // Fifty rounds of 10 ms each idle the looper and run the activity's runnables, copied and
        // cleared first so ones posted while running wait for the next round instead of changing
        // the list being iterated.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Array<Runnable> posted = new Array<Runnable>(activity.getRunnables());
            activity.getRunnables().clear();
            for (Runnable runnable : posted) runnable.run();
        }

        // PurchaseID 7 from the reply is saved, and the empty queue shows no further request was
        // queued.
        assertEquals(7, UserData.getUserInfoFile().savedPurchaseID);
        assertTrue(queue.isEmpty());
        assertNull(verified);
    }
}
