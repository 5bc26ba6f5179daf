// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.Leaderboards
// (play-services-games): only the members that this project calls. The real one is not on Maven Central.
// No player is signed in to Play Games here: a score load answers SIGN_IN_REQUIRED (4) with no
// score, and submitScore sends nothing.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class Leaderboards {
    public static final int SIGN_IN_REQUIRED = 4;

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
            String leaderboardId, int span, int leaderboardCollection) {
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return null;
            }

            @Override
            public Status getStatus() {
                return new Status(SIGN_IN_REQUIRED);
            }
        });
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
    }
}
