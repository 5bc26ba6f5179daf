/*
 * Exercises the game's platform calls on BasePlatformModule, which here is a PlatformBridge, with
 * MainActivity started under Robolectric and the GL check shadowed. Each test resets
 * MainActivity.initState so the activity starts the game afresh, then idles the main looper so
 * posted UI work runs. Work meant for the game thread waits in the activity's runnables list until
 * runGameThread runs it. This lets a test check that a callback has not fired before that point.
 * The tests cover text input, text requests through EditTextActivity, the terms page, a purchase,
 * sign-in, a failed push registration, browser links, the clipboard and byte encoding.
 */
package com.garroria.mysticheroes.gdxmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.badlogic.gdx.utils.Array;
import com.garroria.mysticheroes.GoogleAuthManager;
import com.garroria.mysticheroes.onestore.MainActivity;
import com.garroria.mysticheroes.onestore.MainActivityTest;
import com.garroria.mysticheroes.onestore.TermsPageActivity;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.R;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.network.NetworkQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The calls the game makes on the Android platform, with MainActivity started. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class,
        instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class PlatformBridgeTest {

    private MainActivity activity;
    private BasePlatformModule platform;
    // A one-slot array lets the anonymous callbacks store the value they receive for the test to
    // read afterwards.
    private final String[] received = new String[1];

    @Before
    public void startMainActivity() {
        // initState is static, and a value left by an earlier activity makes a new MainActivity
        // finish at once without starting the game. Resetting it to 0 avoids that.
        MainActivity.initState = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The platform is read from MainGame after the activity has created the game.
        // MainActivityTest shows it is a PlatformBridge.
        platform = MainGame.getInstance().getPlatform();
    }

    private void idle() {
        // Runs every message queued on the main looper so far, such as view changes posted by the
        // platform calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game thread would run next: the runnables handed to Gdx.app.postRunnable. */
    private void runGameThread() {
        // The queue is copied and cleared before running. Runnables posted while these run then
        // wait for the next call instead of changing the list being iterated.
        Array<Runnable> posted = new Array<Runnable>(activity.getRunnables());
        activity.getRunnables().clear();
        for (Runnable runnable : posted) {
            runnable.run();
        }
    }

    @Test
    public void textInputOpensWithTheGivenTextAndHandsTheTypedTextToTheListener() {
        platform.setTextInputListener(new StringCallback() {
            @Override
            public void accept(String result) {
                received[0] = result;
            }
        });
        // The initial text is set before showTextInput, which fills the EditText from it.
        platform.setInputText("hero");
        platform.showTextInput();
        idle();
        EditText editText = (EditText) activity.findViewById(R.id.edit_text);
        assertEquals("hero", editText.getText().toString());

        editText.setText("villain");
        // A keyboard back press ends input. The typed text goes to the listener and into
        // getInputText, and the EditText leaves the view tree.
        platform.onKeyboardBackPressed();

        assertEquals("villain", received[0]);
        assertEquals("villain", platform.getInputText());
        assertNull(activity.findViewById(R.id.edit_text));
    }

    @Test
    public void requestedTextComesBackFromEditTextActivityOnTheGameThread() {
        platform.request("old name", new BasePlatformModule.Callback() {
            @Override
            public void accept(String value) {
                received[0] = value;
            }
        });
        // request starts EditTextActivity for a result and passes the current text in its "text"
        // extra.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("old name", started.intent.getStringExtra("text"));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("text", "new name"));
        // The result has been delivered, but the callback has not run yet. It only runs when the
        // game thread queue is drained.
        assertNull(received[0]);
        runGameThread();

        assertEquals("new name", received[0]);
    }

    @Test
    public void restorePurchasesOpensTheTermsPage() {
        // restorePurchases starts TermsPageActivity and raises the static termsShown count, which
        // is 1 after this first call.
        platform.restorePurchases();
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, MainActivity.termsShown);

        // The terms page address is cdnUrl followed by terms.html, so cdnUrl is set before the
        // activity is built.
        GameConfig.cdnUrl = "http://127.0.0.1/cdn/";
        TermsPageActivity terms = Robolectric.buildActivity(TermsPageActivity.class, next).setup().get();
        // The WebView is the activity's whole content: the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/cdn/terms.html", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The store step of PlatformBridge.purchase, which it takes once cashPurchase.do has answered (the
     * request itself can't be sent here: android-all's own org.apache.http hides HttpClient 4.5's).
     */
    @Test
    public void aPurchaseEndsUnpaidAtTheStoreAndNothingIsVerified() {
        ((PlatformBridge) platform).launchPurchaseFlow("gem_100");
        // Idling lets the store step reach its end before the checks.
        idle();

        // No game-thread work is queued and no network request is pending, so the unpaid result
        // sends nothing onward.
        assertEquals(0, activity.getRunnables().size);
        assertNull(NetworkQueue.getCurrentRequest());
    }

    @Test
    public void googleSignInFailsAndCallsNothingBack() {
        // Records the names of the callbacks in the order they are called.
        final List<String> calls = new CopyOnWriteArrayList<String>();
        platform.signIn(new FriendCallbacks() {
            public void onReload() { calls.add("reload"); }
            public void onSendAll() { calls.add("sendAll"); }
            public void onRecommend() { calls.add("recommend"); }
        });
        idle();
        // Both the UI queue and the game-thread queue are drained, so a callback posted through
        // either one would appear in calls.
        runGameThread();

        // no Google Play services: the connection fails without a resolution, no sign-in screen opens
        assertTrue(activity.connectionFlag);
        assertFalse(activity.signInClient.isConnected());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(calls.isEmpty());

        // a sign-in screen that comes back without an account: neither login nor link is sent
        ((PlatformBridge) platform).loginPage.handleActivityResult(MainActivity.REQUEST_AUTH, Activity.RESULT_CANCELED, null);
        runGameThread();
        assertTrue(calls.isEmpty());
        assertNull(NetworkQueue.getCurrentRequest());
    }

    /** Registration runs after a successful sign-in, which the stand-ins never give, so it is started directly. */
    @Test
    public void aFailedPushRegistrationShowsTheErrorDialog() throws Exception {
        // RegisterThread is an inner class that is not visible here, so it is looked up by its
        // binary name. Its constructor takes the enclosing GoogleAuthManager instance.
        Constructor<?> registerThread = Class.forName("com.garroria.mysticheroes.GoogleAuthManager$RegisterThread")
                .getDeclaredConstructor(GoogleAuthManager.class);
        registerThread.setAccessible(true);
        Thread thread = (Thread) registerThread.newInstance(((PlatformBridge) platform).loginPage);
        thread.start();
        // join waits until the registration thread has failed. The idle after it runs the dialog
        // that the failure posted to the main looper.
        thread.join();
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("인증 과정에서 에러가 발생했습니다.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void linksOpenInTheBrowserAndSerialsGoToTheClipboard() {
        platform.openWebBrowser("https://example.com/notice");
        idle();
        // openWebBrowser starts an ACTION_VIEW Intent whose data is the parsed address.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/notice"), browser.getData());

        // copyToClipboard stores the text as the first item of the primary clip.
        platform.copyToClipboard("SERIAL-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SERIAL-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bytesSurviveTheEncodeDecodeRoundTrip() {
        byte[] data = {0, 1, 2, (byte) 0xff, 'h', 'e', 'r', 'o'};
        // The expected value is the standard Base64 form of these eight bytes. trim ignores any
        // whitespace around the encoder's output.
        String encoded = platform.hashBytes(data);
        assertEquals("AAEC/2hlcm8=", encoded.trim());
        // ISO-8859-1 maps each byte to one char, so comparing the strings compares the bytes one
        // for one, 0xff included.
        assertEquals(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1),
                new String(platform.decodeBytes(encoded.getBytes()), java.nio.charset.StandardCharsets.ISO_8859_1));
    }
}
