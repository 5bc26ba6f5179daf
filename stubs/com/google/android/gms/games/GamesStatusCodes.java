// Stand-in for Google Play services' com.google.android.gms.games.GamesStatusCodes (play-services-games):
// only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;

    private GamesStatusCodes() {
    }
}
