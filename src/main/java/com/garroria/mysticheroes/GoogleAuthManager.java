/*
 * Drives Google sign-in on the activity's signInClient and passes the email, ID token and a GCM
 * registration ID to the game's platform layer. signIn signs out any current account and then
 * launches the sign-in intent under REQUEST_AUTH; if the client is not connected, it only starts
 * connecting. handleActivityResult handles two codes: 203, the result of a connection-failure
 * resolution started in onConnectionFailed, which reconnects on success, and REQUEST_AUTH, which
 * stores the account data, signs out and starts RegisterThread. RegisterThread fetches the
 * registration ID off the UI thread and posts a login or a link request to the libGDX thread,
 * chosen by loginMode. The activity's connectionFlag is shared state that lets only one resolution
 * run at a time.
 */
package com.garroria.mysticheroes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.UserData;
import com.garroria.mysticheroes.onestore.MainActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * 구글 로그인 관련 클래스
 * 구글 Auth SDK 사용
 *
 */
public class GoogleAuthManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Source of signInClient, connectionFlag and the request constants; it must be set before any
     * method here runs.
     */
    public MainActivity activity;

    private static final String authEventWorkerTag = "AuthEventWorker";
    private static final String dialogErrorTag = "dialog_error";
    /**
     * Chooses login (true) or account link (false); the value is read when RegisterThread's posted
     * runnable runs, not when signIn is called.
     */
    public boolean loginMode = false;

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        System.out.println("");
    }

    /**
     * The callback runs once sign-out finishes, whatever the status; a null callback is allowed.
     */
    private void signOut(final SignOutCallback callback) {
        Auth.GoogleSignInApi.signOut(activity.signInClient).setResultCallback(
                new ResultCallback() {
                    @Override
                    public void onResult(@NonNull Result result) {
                        // signOut yields a Status, so this cast holds.
                        onSignOutResult((Status)result);
                    }

                    public void onSignOutResult(@NonNull Status status) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    @Override
    public void onConnectionSuspended(int cause) {
        System.out.println("MainActivity onConnectionSuspended");
    }

    private void setSignInResult(boolean success) {
    }

    private void showSignInError(int errorCode) {
        new AlertDialog.Builder(activity)
                .setMessage("sign in error")
                .setNeutralButton(android.R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        System.out.println("");

        // While a resolution is in flight, further failures are ignored until handleActivityResult
        // clears the flag for code 203.
        if(!activity.connectionFlag) {
            if(result.hasResolution()) {
                try {
                    // The flag is set before the resolution starts so that a failure reported
                    // during it is skipped.
                    activity.connectionFlag = true;
                    result.startResolutionForResult(activity, 203);
                } catch (IntentSender.SendIntentException e) {
                    // If the resolution intent cannot be sent, the code tries a plain reconnect
                    // instead.
                    activity.signInClient.connect();
                }
            }
            else {
                // With no resolution the flag is still set, so later failures stay ignored until a
                // 203 result arrives.
                activity.connectionFlag = true;
            }
        }
    }

    public void handleActivityResult (int requestCode, int resultCode, Intent data) {
        System.out.println("");

        // 203 matches the request code passed to startResolutionForResult above.
        if(requestCode == 203) {
            // Cleared for any result code, so the next failure may start a new resolution.
            activity.connectionFlag = false;

            if(resultCode==Activity.RESULT_OK) {
                // Connects only when the client is idle, avoiding a second connect while one is
                // already under way.
                if(!activity.signInClient.isConnecting()&&!activity.signInClient.isConnected()) {
                    activity.signInClient.connect();
                }
            }
        }
        else {
            System.out.println(" SignInActivity.onActivityResult");
            if(UserData.isSigned == 0) {

            }
            System.out.println("super.onActivityResult ");
            // REQUEST_AUTH is the code signIn uses when it starts the sign-in intent.
            if (requestCode == MainActivity.REQUEST_AUTH) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if(result.isSuccess()) {
                    System.out.println("아이디토큰 얻기를 성공함");
                    GoogleSignInAccount acct = result.getSignInAccount();
                    String idToken = acct.getIdToken();
                    System.out.println("idToken received: "+(idToken != null));
                    setSignInResult(true);
                    // Stored on fields because RegisterThread reads them later from another
                    // thread.
                    this.email = acct.getEmail();
                    this.idToken = idToken;
                    System.out.println("isLogin: "+loginMode);
                    // Registration starts only after this sign-out completes, whatever its status;
                    // the token has already been captured above.
                    Auth.GoogleSignInApi.signOut(activity.signInClient).setResultCallback(
                            new ResultCallback() {
                                @Override
                                public void onResult(@NonNull Result result) {
                                    onSignOutResult((Status)result);
                                }

                                public void onSignOutResult(@NonNull Status status) {
                                    new RegisterThread().start();
                                }

                            });
                }
                else {
                    System.out.println("아이디토큰 얻기를 실패함");
                    setSignInResult(false);
                }
            }
        }
    }

    public void signIn() {
        if(activity.signInClient.isConnected()) {
            // The sign-in intent is launched only from the sign-out callback, so it always follows
            // a completed sign-out.
            Auth.GoogleSignInApi.signOut(activity.signInClient).setResultCallback(
                    new ResultCallback() {
                        @Override
                        public void onResult (@NonNull Result result) {
                            onSignOutResult((Status)result);
                        }

                        public void onSignOutResult (@NonNull Status status) {
                            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(activity.signInClient);
                            // 다른 액티비티를 호출해서 결과를 받아올때 사용하는 메쏘드임.
                            activity.startActivityForResult(signInIntent, MainActivity.REQUEST_AUTH);
                        }
                    }
            );
        }
        else {
            // This only starts connecting; onConnected does nothing further, so signIn must be
            // called again once the client is connected.
            activity.signInClient.connect();
        }
    }

    /**
     * Called from RegisterThread's runnable on the libGDX thread, with the email and token saved
     * in handleActivityResult.
     */
    public void requestLogin(String email, String idToken, String regID) {
        System.out.println("requestAccountLogin start");
        MainGame.getInstance().getPlatform().requestAccountLogin(email, idToken, regID);
    }

    public void requestLink(String email, String idToken, String regID) {
        System.out.println("requestAccountLink start");
        MainGame.getInstance().getPlatform().requestAccountLink(email, idToken, regID);
    }

    /**
     * Written in handleActivityResult before RegisterThread starts and read by its posted
     * runnable.
     */
    String email;
    String idToken;

    /**
     * Runs the blocking GCM registration off the UI thread, then hands the result back to the game
     * thread.
     */
    class RegisterThread extends Thread {

        @Override
        public void run() {
            try {
                // register blocks until an ID is returned or it throws.
                final String regId = GoogleCloudMessaging.getInstance(activity.getApplicationContext()).register("YOUR_GCM_SENDER_ID");
                System.out.println("regID received: "+(regId != null));
                // postRunnable runs the platform request on the libGDX thread rather than this
                // worker thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (loginMode) {
                            System.out.println("requestAccountLogin: ");
                            requestLogin(email, idToken, regId);
                        } else {
                            System.out.println("requestAccountLink: ");
                            requestLink(email, idToken, regId);
                        }
                    }
                });
            }
            catch (Exception e) {
                // On any failure no login or link request is sent; the error dialog must be built
                // on the UI thread, hence runOnUiThread.
                System.out.println("regID exception: "+e);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity).setTitle("error").setMessage("인증 과정에서 에러가 발생했습니다.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                });
            }
        }
    }

}
