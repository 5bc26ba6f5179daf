/*
 * Handles connection callbacks for the activity's games client and submits the player's main power
 * to a leaderboard. When a connection succeeds, onConnected calls submitScore, but only while this
 * listener's own signInPending flag is true. submitScore reads the score from the
 * BattleArrangement singleton and sends it only if the Games API is connected. A connection
 * failure is resolved through BaseGameUtils, guarded by the activity's signInPending flag so that
 * only one resolution runs at a time.
 */
package com.garroria.mysticheroes;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talsano.mysticheroes.google.R;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.garroria.mysticheroes.onestore.MainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import app.gameservices.LeaderboardHelper;

/**
 * 구글 인증 관련 클래스
 * 구글 Games SDK 사용
 *
 */
public class GamesConnectionListener  implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Owning activity that supplies gamesClient, the shared pending flag and strings; it must be
     * assigned before any callback or submitScore call.
     */
    public MainActivity mainActivity;
    String rankingId = "YOUR_LEADERBOARD_ID";
    public boolean signInPending = false;

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        System.out.println("MainActivity onConnected");
        if(signInPending == true) {
            submitScore();
        }
    }

    /**
     * The score is the main power at call time; without a connected Games API nothing is sent and
     * the call is silently dropped.
     */
    public void submitScore() {
        int score = BattleArrangement.getInstance().getMainPower();
        if(mainActivity.gamesClient.hasConnectedApi(Games.API)) {
            LeaderboardHelper.submitIfHigher(mainActivity.gamesClient, rankingId, score);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        System.out.println("MainActivity onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(
            @NonNull ConnectionResult connectionResult) {
        Log.d("MainActivity", "onConnectionFailed(): attempting to resolve");
        // Uses the activity's flag, not this listener's field, so every failure during one
        // resolution returns here.
        if (mainActivity.signInPending) {
            // A resolution is already in progress.
            Log.d("MainActivity", "onConnectionFailed(): already resolving");
            return;
        }
        // Set before resolving so that a failure callback arriving mid-resolution hits the early
        // return above.
        mainActivity.signInPending = true;
        boolean r = BaseGameUtils.resolveConnectionFailure(mainActivity, mainActivity.gamesClient, connectionResult, MainActivity.REQUEST_GOOGLE_SIGN_IN, mainActivity.getString(R.string.signin_other_error));

        // A false result from the helper clears the flag, letting the next failure try to resolve
        // again.
        if(!r) {
            mainActivity.signInPending = false;
        }
    }

}
