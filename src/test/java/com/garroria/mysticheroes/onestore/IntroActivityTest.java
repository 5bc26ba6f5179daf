/*
 * Plays IntroActivity's intro video under Robolectric's ShadowMediaPlayer and checks that the
 * activity finishes once playback completes. Playback only begins when the surface callback runs,
 * which the test calls by hand.
 */
package com.garroria.mysticheroes.onestore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;

import com.talsano.mysticheroes.google.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void playsTheIntroOnItsSurfaceAndClosesWhenItEnds() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // Every data source reports a 3000 ms length and no preparation delay, so whatever
                // clip the activity sets can be prepared and played at once.
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        // The surface must exist in the layout, because the player is attached to its holder.
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.surface);
        assertNotNull(surface);

        // Robolectric creates no surface, so surfaceCreated is called directly, and the player
        // starts from it.
        activity.surfaceCreated(surface.getHolder());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertFalse(activity.isFinishing());

        // Advancing the clock 3500 ms passes the 3000 ms end of the clip. The completion then
        // fires and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(activity.isFinishing());
    }
}
