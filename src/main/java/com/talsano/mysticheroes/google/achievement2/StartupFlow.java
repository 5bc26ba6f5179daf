/*
 * Runs startup as two chains of server requests, each step enqueued from the previous step's
 * callback. loginAsGuest registers the device, saves the returned UUID to the user info file and
 * continues into loginNormal. loginNormal stores the login identity, picks the last world in the
 * list and shows the world selection screen. loadUserInfo starts the second chain: user data,
 * tutorials, guides, tank status, shop buy counts, flat-rate data, event attendance, daily
 * attendance and finally guild info. After that, assets are reloaded and achievements, garden and
 * chat are set up. Each step writes its result into UserData or a manager before the next request
 * is sent.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.GuideTutorialManager;
import com.aw.mTutorial.TutorialManager;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.TankStatusRequest;
import com.talsano.mysticheroes.google.network.request.attendance.AttendanceInfo;
import com.talsano.mysticheroes.google.network.request.attendance.EventAttendanceInfo;
import com.talsano.mysticheroes.google.network.request.login.GetUserInfoRequest;
import com.talsano.mysticheroes.google.network.request.login.GetWorldInfoRequest;
import com.talsano.mysticheroes.google.network.request.login.GuestLoginRequest;
import com.talsano.mysticheroes.google.network.request.login.NormalLoginRequest;
import com.talsano.mysticheroes.google.network.request.shop.FlatRateInfoRequest;
import com.talsano.mysticheroes.google.network.request.shop.ShopCodeBuyStatusRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.TutorialInfoRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetTankStatus;
import com.talsano.mysticheroes.google.network.response.attendance.ResAttendance;
import com.talsano.mysticheroes.google.network.response.attendance.ResEventAttendanceInfo;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildInfo;
import com.talsano.mysticheroes.google.network.response.login.ResGetUserInfo;
import com.talsano.mysticheroes.google.network.response.login.ResGetWorldInfo;
import com.talsano.mysticheroes.google.network.response.login.ResGuestLogin;
import com.talsano.mysticheroes.google.network.response.login.ResNormalLogin;
import com.talsano.mysticheroes.google.network.response.shop.ResGetFlatRateInfo;
import com.talsano.mysticheroes.google.network.response.shop.ResShopCodeBuyStatus;
import com.talsano.mysticheroes.google.network.response.tutorial.ResGuideList;
import com.talsano.mysticheroes.google.network.response.tutorial.ResTutorialInfo;
import com.talsano.mysticheroes.google.ui.selectworld.SelectWorldScreen;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.Calendar;

public class StartupFlow {

    public StartupFlow() {
    }

    // --- 1. 게스트 로그인 ---

    public void loginAsGuest() {
        // The guest request carries device, auth and account values from GameConfig, which must be
        // filled in before this method is called.
        GuestLoginRequest guestRequest = new GuestLoginRequest(
                GameConfig.deviceIdKey,
                GameConfig.authToken,
                GameConfig.loginType,
                GameConfig.accountId,
                GameConfig.nickname,
                GameConfig.contactEmail,
                GameConfig.lastNotice
        );

        guestRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResGuestLogin guestResponse = (ResGuestLogin) response;
                // The UUID goes both into UserData.UID and into the saved user info file before
                // loginNormal runs.
                UserInfoFile userInfo = UserData.getUserInfoFile();
                UserData.UID = guestResponse.UserUUID;
                userInfo.userID = UserData.UID;
                UserData.isSigned = guestResponse.IsGoogleLinked;
                UserData.saveUserInfoFile(userInfo);
                loginNormal();
            }
        });
        NetworkQueue.enqueue(guestRequest);
    }

    // --- 2. 정식 로그인 + 월드 정보 조회 ---

    public void loginNormal() {
        NormalLoginRequest loginRequest = new NormalLoginRequest();
        loginRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResNormalLogin loginResponse = (ResNormalLogin) response;
                // These are the same identity fields SimpleLoginFlow stores after a normal login.
                UserData.setUserSN(loginResponse.UserSN);
                UserData.setUserUUID(loginResponse.UserUUID);
                UserData.isSigned = loginResponse.IsGoogleLinked;

                GetWorldInfoRequest worldRequest = new GetWorldInfoRequest();
                worldRequest.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        ResGetWorldInfo worldInfoResponse = (ResGetWorldInfo) response;
                        // Selects the last world in the list: with three worlds the index is 2,
                        // and an empty list gives -1.
                        UserData.selectedWorldIndex = worldInfoResponse.WorldList.size() - 1;
                        // Mode 2 and a null callback are passed as they stand. This chain ends
                        // here; loadUserInfo is not called from it.
                        new SelectWorldScreen().show(2, worldInfoResponse.WorldList, UserData.selectedWorldIndex, null);
                        IndicatorManager2.instance.dismiss();
                    }
                });
                NetworkQueue.enqueue(worldRequest);
            }
        });
        NetworkQueue.enqueue(loginRequest);
    }

    // --- 3. 유저 정보 로드 ---

    public void loadUserInfo() {
        // Starts the second chain. setData applies the user info here, where SimpleLoginFlow uses
        // setSimpleInfo.
        GetUserInfoRequest userInfoRequest = new GetUserInfoRequest();
        userInfoRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResGetUserInfo userInfoResponse = (ResGetUserInfo) response;
                userInfoResponse.setData();
                loadTutorial();
            }
        });
        NetworkQueue.enqueue(userInfoRequest);
    }

    private void loadTutorial() {
        TutorialInfoRequest tutorialRequest = new TutorialInfoRequest();
        tutorialRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResTutorialInfo tutorialResponse = (ResTutorialInfo) response;
                TutorialManager.setTutorialList(tutorialResponse.TutorialList);
                loadGuideList();
            }
        });
        NetworkQueue.enqueue(tutorialRequest);
    }

    public void loadGuideList() {
        // The guide list is requested through the guide manager rather than through NetworkQueue
        // directly, but its callback continues the chain like the other steps.
        GuideTutorialManager.mGuideTutorialManager.reqGuideList(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResGuideList guideListResponse = (ResGuideList) response;
                GuideTutorialManager.mGuideTutorialManager.load();
                GuideTutorialManager.mGuideTutorialManager.setGuideList(guideListResponse.GuideList);
                loadTankStatus();
            }
        });
    }

    private void loadTankStatus() {
        TankStatusRequest tankRequest = new TankStatusRequest();
        tankRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResGetTankStatus tankResponse = (ResGetTankStatus) response;
                // A null tank status is recorded as TankSN -1 and CharCode -1.
                if (tankResponse.TankStatusData == null) {
                    UserData.usedTankData.setTankSN(-1L);
                    UserData.usedTankData.CharCode = -1;
                } else {
                    UserData.usedTankData.setTankSN(tankResponse.TankStatusData.getTankSN());
                    UserData.usedTankData.CharCode = tankResponse.TankStatusData.CharCode;
                }
                loadShopCodeBuyStatus();
            }
        });
        NetworkQueue.enqueue(tankRequest);
    }

    private void loadShopCodeBuyStatus() {
        ShopCodeBuyStatusRequest shopRequest = new ShopCodeBuyStatusRequest();
        shopRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResShopCodeBuyStatus shopResponse = (ResShopCodeBuyStatus) response;
                // Stored in the same UserData field that ShopController.refreshShopCodeStatus
                // replaces after a verified receipt.
                UserData.ShopCodeBuyStatusList = shopResponse.ShopCodeBuyStatusList;
                loadFlatRateInfo();
            }
        });
        NetworkQueue.enqueue(shopRequest);
    }

    /**
     * Public, so the chain can also be entered at this step; from here it still continues through
     * attendance and guild loading.
     */
    public void loadFlatRateInfo() {
        FlatRateInfoRequest flatRequest = new FlatRateInfoRequest();
        flatRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResGetFlatRateInfo flatResponse = (ResGetFlatRateInfo) response;
                // A positive ShopCode here later makes isPurchasable reject MODE_LIMITED entries.
                UserData.FlatRateData = flatResponse.FlatRateData;
                loadEventAttendance();
            }
        });
        NetworkQueue.enqueue(flatRequest);
    }

    private void loadEventAttendance() {
        EventAttendanceInfo eventRequest = new EventAttendanceInfo();
        eventRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResEventAttendanceInfo eventResponse = (ResEventAttendanceInfo) response;
                UserData.eventAttendanceData = eventResponse.EventAttendanceData;
                // Both fields at -1 mean there is no event attendance, so the stored data is
                // cleared to null. The assignment above is replaced in either case.
                if (eventResponse.EventAttendanceData.AttendanceIndex == -1
                        && eventResponse.EventAttendanceData.IsTodayReward == -1) {
                    UserData.eventAttendanceData = null;
                } else {
                    UserData.eventAttendanceData = eventResponse.EventAttendanceData;
                }
                loadAttendance();
            }
        });
        NetworkQueue.enqueue(eventRequest);
    }

    private void loadAttendance() {
        AttendanceInfo attendanceRequest = new AttendanceInfo();
        attendanceRequest.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                ResAttendance attendanceResponse = (ResAttendance) response;
                UserData.AttendanceIndex = attendanceResponse.AttendanceData.AttendanceIndex;
                UserData.IsTodayReward = attendanceResponse.AttendanceData.IsTodayReward;
                UserData.AttendanceRewardDate = attendanceResponse.AttendanceData.AttendanceRewardDate;
                UserData.IsSpecialAttendanceReward = attendanceResponse.AttendanceData.IsSpecialAttendanceReward;

                // The indicator is dismissed here, before guild info; loadGuildInfo dismisses it
                // again in its own callback.
                IndicatorManager2.instance.dismiss();

                Calendar cal = Calendar.getInstance();
                // The login day is taken from server time rather than the device clock, and it is
                // stored as the string form of the int that TimeUtils2.toDateInt returns.
                cal.setTimeInMillis(TimeUtils2.getServerTimeMillis());
                String dateStr = TimeUtils2.toDateInt(cal.getTimeInMillis()) + "";

                UserInfoFile userInfo = UserData.getUserInfoFile();
                userInfo.loginDay = dateStr;
                UserData.saveUserInfoFile(userInfo);

                loadGuildInfo();
            }
        });
        NetworkQueue.enqueue(attendanceRequest);
    }

    private void loadGuildInfo() {
        // The loading screen may be absent, so it is hidden only when it exists.
        if (MainGame.getInstance().loadingScreen != null) {
            MainGame.getInstance().loadingScreen.hide();
        }

        // Set before assets are reloaded and the forced tutorial is initialised.
        GameConfig.isTutorialSkipped = true;
        MainGame.reloadGameAssets();

        ForceTutorialManager.getTutorialManager().init();
        // The troop library list is cleared and the guild views are released before guild info is
        // requested.
        UserData.mTroopLibraryList_.clear();

        GuildManager.getInstance().releaseViews();
        GuildManager.getInstance().loadGuildInfoWithCallback(-1L, -1, new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                IndicatorManager2.instance.dismiss();

                ResGuildInfo guildResponse = (ResGuildInfo) response;
                // A GuildSN of -1 means the player has no guild, so guild data is applied only for
                // a real guild. The setup below runs either way.
                if (guildResponse.GuildData.GuildSN != -1L) {
                    GuildManager.getInstance().applyGuildInfo(guildResponse.GuildData);
                }

                // The shop, garden and chat are set up only after the guild info has returned,
                // with the chat connection reopened last (reconnect drops the open channel, and
                // channelInactive connects again).
                MainGame.getInstance().getAchieveManager().requestAchievements();
                GardenManager.initialize();
                ((ChatManager) MainGame.getInstance().getChatManager()).dismiss();
                ChattingClient.getInstance().getConnection().reconnect();
            }
        });
    }
}
