// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardScore
// (play-services-games): only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
    long getRawScore();
}
