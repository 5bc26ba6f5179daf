// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardVariant
// (play-services-games): only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
    int TIME_SPAN_ALL_TIME = 2;
    int COLLECTION_PUBLIC = 0;
}
