/*
 * Logs in again without the guest step or the world selection screen. A normal login, a world-info
 * request, selection of the world already held in UserData.selectedWorldIndex and a user-info load
 * run in order, each enqueued from the previous request's callback. At the end the game's user
 * data is refreshed and the tutorial is marked skipped. The busy indicator shown by startLogin
 * stays up through the whole chain and is dismissed only in the last callback.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.login.GetUserInfoRequest;
import com.talsano.mysticheroes.google.network.request.login.GetWorldInfoRequest;
import com.talsano.mysticheroes.google.network.request.login.NormalLoginRequest;
import com.talsano.mysticheroes.google.network.request.login.SelectWorldRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGetUserInfo;
import com.talsano.mysticheroes.google.network.response.login.ResNormalLogin;

public class SimpleLoginFlow {

    public SimpleLoginFlow() {
    }

    public void startLogin() {
        IndicatorManager2.instance.show();
        loginAndLoadWorld();
    }

    /**
     * Can be called without startLogin; the chain is the same, and the final dismiss still runs.
     */
    public void loginAndLoadWorld() {
        NormalLoginRequest loginRequest = new NormalLoginRequest();
        loginRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResNormalLogin loginResponse = (ResNormalLogin) response;
                UserData.setUserSN(loginResponse.UserSN);
                UserData.setUserUUID(loginResponse.UserUUID);
                // Stores the account serial number, UUID and Google-link flag before any world
                // request is sent.
                UserData.isSigned = loginResponse.IsGoogleLinked;

                GetWorldInfoRequest worldRequest = new GetWorldInfoRequest();
                worldRequest.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        // The world-info response is not read. The world selected is the index
                        // already held in UserData.
                        SelectWorldRequest selectRequest = new SelectWorldRequest(UserData.selectedWorldIndex);
                        selectRequest.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse response) {
                                loadSimpleUserInfo();
                            }
                        });
                        NetworkQueue.enqueue(selectRequest);
                    }
                });
                NetworkQueue.enqueue(worldRequest);
            }
        });
        NetworkQueue.enqueue(loginRequest);
    }

    private void loadSimpleUserInfo() {
        GetUserInfoRequest userInfoRequest = new GetUserInfoRequest();
        userInfoRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResGetUserInfo userInfoResponse = (ResGetUserInfo) response;
                // Uses setSimpleInfo, where StartupFlow.loadUserInfo uses setData.
                userInfoResponse.setSimpleInfo();
                refreshGame();
                GameConfig.isTutorialSkipped = true;
                IndicatorManager2.instance.dismiss();
            }
        });
        NetworkQueue.enqueue(userInfoRequest);
    }

    private void refreshGame() {
        MainGame.getInstance().refreshUserData();
    }
}
