// Stand-in for Google Play services' com.google.android.gms.games.Games (play-services-games):
// only the members that this project calls. The real one is not on Maven Central.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Holds Games API handles; the popup flag set through the builder is stored but never read here,
 * unlike the real options, which govern the connecting popup.
 */
public final class Games {
    public static final Api<GamesOptions> API = new Api<GamesOptions>("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    public static final class GamesOptions {
        private final boolean showConnectingPopup;

        private GamesOptions(boolean showConnectingPopup) {
            this.showConnectingPopup = showConnectingPopup;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean showConnectingPopup = true;

            public Builder setShowConnectingPopup(boolean show) {
                this.showConnectingPopup = show;
                return this;
            }

            public GamesOptions build() {
                return new GamesOptions(showConnectingPopup);
            }
        }
    }
}
