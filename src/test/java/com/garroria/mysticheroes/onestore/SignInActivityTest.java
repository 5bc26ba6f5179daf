/*
 * Opens SignInActivity with the google_login extra after MainActivity has started the game, and
 * follows a Google sign-in that cannot succeed. The failed connection shows a dialog at start-up.
 * The sign-in button still launches the sign-in Intent, and a result carrying no account leaves
 * the signed-out buttons unchanged.
 */
package com.garroria.mysticheroes.onestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.talsano.mysticheroes.google.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Google sign-in where Google Play services are missing (the stand-ins). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class,
        instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class SignInActivityTest {

    @Before
    public void startTheGame() {
        MainActivity.initState = 0;
        // The game is started first, with initState reset so MainActivity does not finish at once.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aFailedConnectionShowsTheErrorDialogAndAFailedSignInKeepsTheSignInButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        intent.putExtra("google_login", true);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The connection fails during setup, and idling lets its error dialog show.
        assertNotNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.sign_in_button).performClick();
        // The click starts the Google sign-in screen for a result, using the sign-in action.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.intent.getAction());

        // RESULT_OK with an empty Intent carries no account, so sign-in fails despite the OK code.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

        // After the failed sign-in, the sign-in button stays visible and the sign-out button stays
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());
    }
}
