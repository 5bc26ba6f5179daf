// Stand-in for Google Play services' com.google.android.gms.games.achievement.Achievements
// (play-services-games): only the members that this project calls. The real one is not on Maven Central.
// Nothing is sent anywhere: unlock does nothing.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Achievements {
    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public void unlock(GoogleApiClient client, String id) {
    }
}
