/*
 * Builds a full-screen options overlay on its own scene2d Stage, with two tabbed panels stacked in
 * one main container. The first panel shows account information and actions, and the second shows
 * a grid of language buttons. The constructor registers the atlases and fonts first and then
 * builds the screen, but only while the static instance is null. The sound and push checkboxes
 * flip local copies of UserData.GAME_OPTION_DATA entries and persist the whole array through
 * UserDataStore. close() tears down the containers and the named stage, and the FriendCallbacks
 * methods hand control to the login flows after the platform sign-in or sign-out calls that
 * receive this object.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.intro.LogoutIntroScreen;
import com.talsano.mysticheroes.google.login.LoginSelectScreen;
import com.talsano.mysticheroes.google.recommender.RecommenderWindow;
import com.talsano.mysticheroes.google.ui.selectworld.SelectWorldScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.request.SimpleRequest;
import com.talsano.mysticheroes.google.network.request.login.GetWorldInfoRequest;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGetWorldInfo;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StartupFlow;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;

public class OptionsCanvas implements FriendCallbacks {

    /**
     * Checkbox states compare against these values. A stored option equal to STATE_OFF shows the
     * unchecked style, and any other value shows as checked; a click on a checked box always turns
     * it to 0.
     */
    private static final int STATE_ON = 1;
    private static final int STATE_OFF = 0;
    /**
     * The constructor builds the screen only while this is null, and close() resets it to null.
     */
    public static OptionsCanvas instance = null;
    /**
     * Sets how many language buttons are built: 15, arranged as five rows of three. Only indices 0
     * to 5 get a language code in the click switch; the rest show "Coming soon" and are disabled.
     */
    private final int languageCount = 15;
    private final int panelWidth = 965;
    private final int panelHeight = 460;

    public LabelActor nickNameLabel;
    /**
     * Lets the anonymous listeners below pass this canvas to popups, screens and platform calls,
     * because inside a listener `this` is the listener itself.
     */
    OptionsCanvas self = this;
    Stage stage;
    StartupFlow refreshManager;
    SoundManager soundManager;
    MenuButtonBuilder tabBar;
    /**
     * Holds every language button in index order, filled by buildOptionsPanel.
     */
    ArrayList<TextButtonWidget> languageButtons;
    /**
     * Stays empty until buildInfoPanel composes the CS code; the copy button reads this field at
     * click time.
     */
    String userSerial = "";

    /**
     * Kept as a field so onRecommend can restyle the sign-in/sign-out button after the panel is
     * built.
     */
    TextButtonWidget accountButton;

    private final int secondaryWidth = 157;
    private final int secondaryHeight = 135;
    private UiContainer mainContainer;
    private UiContainer infoContainer;
    private UiContainer optionsContainer;
    /**
     * Working copies of GAME_OPTION_DATA[0] (sound) and [2] (push). The click handlers flip these
     * first, and the enable/disable methods then write the array entry and save it.
     */
    private long soundOptionValue;
    private long pushOptionValue;

    /**
     * Resources are loaded before buildScreen because every SkinImage and font lookup there uses
     * the "Atlas_Common" skin and the "font_*" names that loadResources registers.
     */
    public OptionsCanvas() {
        if (instance == null) {
            loadResources();
            buildScreen();
        } else {
            Logger.log(">>>>>>>>>>>>>>>>>> [ constructor ] mOptionsCanvas");
        }
    }

    private void selectTab(int tabIndex) {
        tabBar.select(tabIndex);
    }

    /**
     * The popup gets this canvas and is created only for its side effects; no reference to it is
     * kept.
     */
    private void showNicknamePopup() {
        NickNameChangePopup popup = new NickNameChangePopup(self, 1);
    }

    /**
     * Lays out the account panel. Images are added in drawing order: transparent base, border,
     * inner fill, then three section backdrops. Labels, buttons and the two option checkboxes
     * follow. The container is attached to mainContainer only at the very end.
     */
    private void buildInfoPanel() {

        // Covers the same 1280x730 virtual area as mainContainer, so all coordinates below are
        // screen positions.
        infoContainer = new UiContainer(mainContainer, "gameInfoContainer");
        infoContainer.setBounds(0, 0, 1280, 730);
        SkinImage panelImg;

        panelImg = new SkinImage("decoPanel", infoContainer, "Atlas_Common",
                "style1_bg1_a0", 0f, 0f);
        // With Align.center, (640, 365) is the middle of the 1280x730 area. The 965x460 panel
        // therefore spans x 157.5 to 1122.5 and y 135 to 595.
        panelImg.setBounds(640, 365, 965, 460, Align.center);
        infoContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", infoContainer, "Atlas_Common",
                "style1_border", 0f, 0f);
        panelImg.setBounds(640, 365, 965, 460, Align.center);
        infoContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", infoContainer, "Atlas_Common",
                "style1_bg2_a80", 0f, 0f);
        // At 925x420 this fill leaves a 20-pixel margin inside the 965x460 border on every side.
        panelImg.setBounds(640, 365, 925, 420, Align.center);
        infoContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", infoContainer, "Atlas_Common",
                "style1_bg2_a80", 0f, 0f);
        // Top section backdrop for the profile block, spanning y 415 to 565. The next two
        // backdrops cover y 252.5 to 407.5 (button rows) and y 165 to 245 (sound/push row).
        panelImg.setBounds(640, 490, 905, 150, Align.center);
        infoContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", infoContainer, "Atlas_Common",
                "style1_bg2_a80", 0f, 0f);
        panelImg.setBounds(640, 330, 905, 155, Align.center);
        infoContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", infoContainer, "Atlas_Common",
                "style1_bg2_a80", 0f, 0f);
        panelImg.setBounds(640, 205, 905, 80, Align.center);
        infoContainer.addActor(panelImg);

        SkinImage divide = new SkinImage("decoLine", infoContainer, "Atlas_Common", "decoLine_sss", 335f, 496f, 188f, 1f);
        divide.setTouchable(Touchable.disabled);
        infoContainer.addActor(divide);

        LabelActor label = new LabelActor("lblText", infoContainer, TextStore.getWord(1003), "skinFont", "font_18", ColorUtil.rgb(192, 173, 149),
                335, 511, Align.left);
        label.getActor().setTouchable(Touchable.disabled);
        infoContainer.addActor(label);

        nickNameLabel = new LabelActor("lblNickName", infoContainer, UserData.UserNickName, "skinFont", "font_24", Color.WHITE,
                335, 477, Align.left);
        nickNameLabel.getActor().setTouchable(Touchable.disabled);
        infoContainer.addActor(nickNameLabel);

        divide = new SkinImage("decoLine2", infoContainer, "Atlas_Common", "decoLine_sss", 597f, 496f, 188f, 1f);
        divide.setTouchable(Touchable.disabled);
        infoContainer.addActor(divide);

        label = new LabelActor("lblUserName", infoContainer, TextStore.getWord(1004) + " (CS Code)", "skinFont", "font_18", ColorUtil.rgb(192, 173, 149),
                597, 511, Align.left);
        label.getActor().setTouchable(Touchable.disabled);
        infoContainer.addActor(label);

        // CS code: first 8 characters of the UID followed by the user index
        userSerial = UserData.UID.substring(0,8);
        userSerial = userSerial + UserData.UIndex;

        label = new LabelActor("lblUserSN", infoContainer, userSerial, "skinFont", "font_18", Color.WHITE,
                597, 477, Align.left);
        label.getActor().setTouchable(Touchable.disabled);
        infoContainer.addActor(label);

        TextButtonWidget button = new TextButtonWidget("copy", "btnNickName", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_s1_v2", "style1_button_s1_v2_click",
                "style1_button_s1_v2", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                630, 440, 74, 30, 0, -5, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Copies whatever userSerial holds when the button is pressed, which is the value
                // set when the panel was built.
                MainGame.getInstance().getPlatform().copyToClipboard(userSerial);
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        // Shows the first entry of the main troop as the portrait. An empty mainTroops list makes
        // get(0) throw and stops the panel from building.
        int mainChId = BattleArrangement.getInstance().mainTroops.get(0).characterCode;
        int[] grades = {1, 1, 1};
        // The character code is turned into a String by concatenating it with "" because
        // CharacterIconSlot takes the id as text.
        CharacterIconSlot characterSlot = new CharacterIconSlot(stage, mainChId + "", 122, 112, null, grades, Touchable.disabled, 999);
        characterSlot.setPosition(185, 440);
        characterSlot.setScale(1f, 1f);
        infoContainer.addActor(characterSlot);

        button = new TextButtonWidget(TextStore.getWord(1005), "btnNickName", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_skyblue_w207", "style1_button_skyblue_w207_click",
                "style1_button_skyblue_w207", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                302, 367, 216, 68, 0, -3, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showNicknamePopup();
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        button = new TextButtonWidget(TextStore.getWord(1019), "btnCommunity", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_skyblue_w207", "style1_button_skyblue_w207_click",
                "style1_button_skyblue_w207", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                527, 367, 216, 68, 0, -3, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Each click creates a new request, so repeated clicks queue separate world-info
                // lookups.
                GetWorldInfoRequest request = new GetWorldInfoRequest();
                // On failure the indicator is dismissed and the server response is shown. On
                // success the response is cast to ResGetWorldInfo, the indicator is dismissed
                // and the world list is shown with the current selectedWorldIndex.
                request.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        if (NetworkQueue.isFailed(response)) {
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponse(response);
                            return;
                        }
                        // The cast assumes any response that is not failed is a ResGetWorldInfo.
                        // The indicator is dismissed on both paths before anything else is shown.
                        ResGetWorldInfo info = (ResGetWorldInfo) response;
                        IndicatorManager2.instance.dismiss();
                        SelectWorldScreen s = new SelectWorldScreen();
                        s.show(1, info.WorldList, UserData.selectedWorldIndex, self);
                    }
                });
                // The listener is attached before enqueueing so the result callback is in place
                // when the queue sends the request.
                NetworkQueue.enqueue(request);
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        button = new TextButtonWidget(TextStore.getWord(1010), "btnCoupon", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_skyblue_w207", "style1_button_skyblue_w207_click",
                "style1_button_skyblue_w207", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                752, 367, 216, 68, 0, -3, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The coupon window is created only for its side effects; the reference is
                // dropped.
                CouponCanvas cup = new CouponCanvas();
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        button = new TextButtonWidget(TextStore.getWord(1008), "btnWithdraw", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_red_w207", "style1_button_red_w207_click",
                "style1_button_red_w207", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                302, 295, 216, 68, 0, -3, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Withdrawal is two-step. The click only opens a confirmation message, and this
                // listener runs on confirm. It dismisses the popup, sends a SimpleRequest, and
                // only on success clears the saved user ID, saves the file, closes the canvas and
                // exits the app.
                ClickListener pa = new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        PopupManager.instance.dismiss();
                        SimpleRequest simpleReq = new SimpleRequest();
                        simpleReq.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse response) {
                                if (NetworkQueue.isFailed(response)) {
                                    IndicatorManager2.instance.dismiss();
                                    PopupManager.instance.showResponse(response);
                                } else {
                                    IndicatorManager2.instance.dismiss();
                                    // The user info file is saved before close() and
                                    // Gdx.app.exit(), so the cleared ID is on disk before the
                                    // process ends.
                                    UserInfoFile info = UserData.getUserInfoFile();
                                    info.setEmptyUserID();
                                    UserData.saveUserInfoFile(info);
                                    close();
                                    Gdx.app.exit();
                                }
                            }
                        });
                        NetworkQueue.enqueue(simpleReq);
                    }
                };
                String msg = TextStore.getMessageInfo(58010);
                PopupManager.instance.showOptionMessage(msg, true, pa);

            }
        });
        button.SetAlign(Align.center);
        // The withdraw button is always constructed but attached only when
        // GameConfig.isPushEnabled is false.
        if (!GameConfig.isPushEnabled) {
            infoContainer.addActor(button);
        }

        button = new TextButtonWidget(TextStore.getWord(1009), "btnCallCenter", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_brown_w207", "style1_button_brown_w207_click",
                "style1_button_brown_w207", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                527, 295, 216, 68, 0, -3, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the browser at the value held in GameConfig.mapName; the terms button
                // below does the same with GameConfig.uiName.
                MainGame.getInstance().openWebBrowser(GameConfig.mapName);
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        button = new TextButtonWidget(TextStore.getWord(1007), "btnTerms", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_brown_w207", "style1_button_brown_w207_click",
                "style1_button_brown_w207", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                752, 295, 216, 68, 0, -3, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().openWebBrowser(GameConfig.uiName);
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        String accountClickStyle;
        String accountUpStyle;
        String accountIcon;

        // isSigned equal to 0 picks the sign-in styles, and any other value picks sign-out.
        // isPushEnabled then chooses between the "btn_apple_*" and "btn_google_*" style names.
        if (UserData.isSigned == 0) {
            accountIcon = TextStore.getWord(1014);
            if (GameConfig.isPushEnabled) {
                accountClickStyle = "btn_apple_Login_click";
                accountUpStyle = "btn_apple_Login";
            } else {
                accountClickStyle = "btn_google_login_option_click";
                accountUpStyle = "btn_google_login_option";
            }
        } else {
            accountIcon = TextStore.getWord(1015);
            if (GameConfig.isPushEnabled) {
                accountClickStyle = "btn_apple_Logout_click";
                accountUpStyle = "btn_apple_Logout";
            } else {
                accountClickStyle = "btn_google_logout_option_click";
                accountUpStyle = "btn_google_logout_option";
            }
        }

        SkinImage back = new SkinImage("backLoginPanel", infoContainer, "Atlas_Common",
                "style1_border_s5_v1", 982f, 265f, 200f, 130f, Align.bottom);
        infoContainer.addActor(back);

        button = new TextButtonWidget("Open Source Licence", "btnCallCenter", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button12_c1", "style1_button12_c1_click",
                "style1_button12_c1", "font_16",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                983, 363, 194, 53, 0, 8, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().openWebBrowser(StaticTables.configData.open_licence_url);
            }
        });
        button.SetAlign(Align.center);
        infoContainer.addActor(button);

        String atlas;
        // Must match the style names chosen above, since those styles are looked up in this atlas.
        atlas = GameConfig.isPushEnabled ? "Atlas_Icon_Apple" : "Atlas_Icon_Google";
        accountButton = new TextButtonWidget("", "btnAccount", infoContainer,
                atlas, "skinFont",
                accountUpStyle, accountClickStyle,
                "font_18", Color.BLACK,
                952, 492, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads isSigned at click time, not the value used for the style at build time.
                // Signing out also clears isTutorialSkipped and, when push is enabled, sets
                // isFirstRun.
                if (UserData.isSigned == 0) {
                    MainGame.getInstance().getPlatform().signIn(self);
                } else {
                    GameConfig.isTutorialSkipped = false;
                    if (GameConfig.isPushEnabled) {
                        GameConfig.isFirstRun = true;
                    }
                    MainGame.getInstance().getPlatform().signOut(self);
                }
            }
        });
        // The size, alignment and left padding are set after construction because this
        // TextButtonWidget constructor takes no size.
        accountButton.setSize(247, 57);
        accountButton.SetAlign(Align.center);
        accountButton.setLeftPadding(25);
        infoContainer.addActor(accountButton);

        button = new TextButtonWidget(TextStore.getWord(1020), "btnNickName", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button12_c5", "style1_button12_c5_click",
                "style1_button12_c5", "font_18",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                888, 272, 194, 53, 0, -5, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RecommenderWindow rw = new RecommenderWindow();
            }
        });
        button.SetAlign(Align.center);
        // This setBounds replaces the (888, 272) position given to the constructor, centring the
        // 194x53 button at (983, 296) under the licence button.
        button.setBounds(983, 296, 194, 53, Align.center);
        button.setTopPadding(12);
        infoContainer.addActor(button);

        button = new TextButtonWidget(TextStore.getWord(1013), "btnLogout", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_red_w207", "style1_button_red_w207_click",
                "style1_button_red_w207", "font_22",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                982, 200, 216, 68, 0, -5, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Logout also uses a confirmation popup; only the confirm listener closes the
                // canvas and then exits the app.
                ClickListener pa = new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        close();
                        Gdx.app.exit();
                    }
                };
                String msg = TextStore.getMessageInfo(58021);
                PopupManager.instance.showOptionMessageSized(msg, true, pa, 0, 0);
            }
        });
        button.SetAlign(Align.center);
        // As with withdraw, the logout button is attached only when push is disabled.
        if (!GameConfig.isPushEnabled) {
            infoContainer.addActor(button);
        }

        button = new TextButtonWidget("restart", "btnLogout", infoContainer,
                "Atlas_Common", "skinFont",
                "style1_button_red_w207", "style1_button_red_w207_click",
                "style1_button_red_w207", "font_22_border",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                785, 200, 108, 34, 0, -5, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().flushPlatform();
            }
        });
        button.SetAlign(Align.center);

        label = new LabelActor("lblSound", infoContainer, TextStore.getWord(738), "skinFont", "font_20", Color.WHITE,
                315, 200, Align.right);
        label.getActor().setTouchable(Touchable.disabled);
        infoContainer.addActor(label);

            label = new LabelActor("lblPush", infoContainer, TextStore.getWord(1012), "skinFont", "font_20", Color.WHITE,
                    615, 200, Align.right);
            label.getActor().setTouchable(Touchable.disabled);
            infoContainer.addActor(label);

            String btnStyle = "checkBoxV";
            // Sound state is read from index 0 of GAME_OPTION_DATA, and the initial checkbox style
            // follows it.
            soundOptionValue = UserData.GAME_OPTION_DATA[0];
            if (soundOptionValue == STATE_OFF) {
                btnStyle = "checkBox";
            }
            SoundButton option = new SoundButton("btnSoundOption", infoContainer, "Atlas_Common",
                    btnStyle, btnStyle, btnStyle,
                    355f, 200f, false, new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // The widget is fetched from infoContainer by its name
                                // "btnSoundOption" rather than captured, so the name must stay
                                // identical to the one given at construction.
                                if (soundOptionValue == STATE_OFF) {
                                    soundOptionValue = STATE_ON;
                                    enableSound();

                                    SoundButton widget = (SoundButton) infoContainer.getMEntity("btnSoundOption");
                                    widget.applyEnabledStyle("checkBoxV", "checkBoxV", "checkBoxV");
                                } else {
                                    soundOptionValue = STATE_OFF;
                                    disableSound();

                                    SoundButton widget = (SoundButton) infoContainer.getMEntity("btnSoundOption");
                                    widget.applyEnabledStyle("checkBox", "checkBox", "checkBox");
                                }
                            }
                        });
                    option.SetAlign(Align.center);
                    infoContainer.addActor(option);

        // Push state is read from index 2 of the same array, using the same checked/unchecked rule
        // as sound.
        pushOptionValue = UserData.GAME_OPTION_DATA[2];
        btnStyle = "checkBoxV";
        if (pushOptionValue == STATE_OFF) {
            btnStyle = "checkBox";
        }
        option = new SoundButton("btnPushOption", infoContainer, "Atlas_Common",
                btnStyle, btnStyle, btnStyle,
                657f, 200f, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The field is flipped and the style updated before enablePush or disablePush
                // writes the array entry and calls the platform.
                if (pushOptionValue == STATE_OFF) {
                    pushOptionValue = STATE_ON;
                    SoundButton widget = (SoundButton) infoContainer.getMEntity("btnPushOption");
                    Logger.log(" >>>>>> pushOption=1");
                    widget.applyEnabledStyle("checkBoxV", "checkBoxV", "checkBoxV");

                    enablePush();
                } else {
                    pushOptionValue = STATE_OFF;
                    SoundButton widget = (SoundButton) infoContainer.getMEntity("btnPushOption");
                    Logger.log(" >>>>>> pushOption=0");
                    widget.applyEnabledStyle("checkBox", "checkBox", "checkBox");

                    disablePush();
                }
            }
        });
        option.SetAlign(Align.center);
        infoContainer.addActor(option);

        mainContainer.addActor(infoContainer);
    }

    /**
     * Builds the language tab. It adds four backdrop images and then 15 buttons laid out in a
     * three-column grid. Each button's style, text and touchability depend on its index and on
     * TextStore.languageCode.
     */
    private void buildOptionsPanel() {
        optionsContainer = new UiContainer(mainContainer, "gameOptionsContainer");
        optionsContainer.setBounds(0, 0, 1280, 730);

        SkinImage panelImg;

        panelImg = new SkinImage("decoPanel", optionsContainer, "Atlas_Common",
                "style1_bg1_a0", 0f, 0f);
        panelImg.setBounds(640, 365, 965, 460, Align.center);
        optionsContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", optionsContainer, "Atlas_Common",
                "style1_border", 0f, 0f);
        panelImg.setBounds(640, 365, 965, 460, Align.center);
        optionsContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", optionsContainer, "Atlas_Common",
                "style1_bg2_a80", 0f, 0f);
        panelImg.setBounds(640, 365, 925, 420, Align.center);
        optionsContainer.addActor(panelImg);

        panelImg = new SkinImage("decoPanel", optionsContainer, "Atlas_Common",
                "style1_bg2_a80", 0f, 0f);
        panelImg.setBounds(640, 365, 925, 420, Align.center);
        optionsContainer.addActor(panelImg);

        mainContainer.addActor(optionsContainer);
        // A new list is created on each build, so languageButtons only ever holds the buttons of
        // the current build.
        languageButtons = new ArrayList<TextButtonWidget>();
        ClickListener listener;
        TextButtonWidget button;
        for (int i = 0; i < languageCount; i++) {
            // The loop variable changes on every pass and so cannot be captured by the anonymous
            // listener; this final copy is captured instead.
            final int languageIndex = i;
            listener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The canvas is closed before the language is switched. Indices without a case
                    // leave langCode as "", but only buttons that get this listener attached can
                    // run it.
                    self.close();
                    String langCode = "";
                    switch (languageIndex) {
                        case 0:
                            langCode = "ko";
                            break;
                        case 1:
                            langCode = "en";
                            break;
                        case 2:
                            langCode = "in";
                            break;
                        case 3:
                            langCode = "zh-ch";
                            break;
                        case 4:
                            langCode = "zh-tw";
                            break;
                        case 5:
                            langCode = "ja";
                            break;
                    }
                    TextStore.changeWord(langCode);
                    MainGame.getInstance().notifyPlatform(langCode);
                }
            };
            // Indices 0, 1, 2, 4 and 5 get the active style and this listener. Index 3 and indices
            // 6 to 14 get the grey style, no listener, and are untouchable, so "zh-ch" is never
            // reached from a click.
            if (i < 6 && i != 3) {
                button = new TextButtonWidget("", "languageButton" + i, optionsContainer, "Atlas_Common", "skinFont",
                        "style1_button12_c1", "style1_button12_c1_click",
                        "style1_button12_c1", "font_27_shadow",
                        ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                        0, 0, 120, 40, 0, -5, false, listener);
            } else {
                button = new TextButtonWidget("", "languageButton" + i, optionsContainer, "Atlas_Common", "skinFont",
                        "style1_button11_c2", "style1_button11_c2",
                        "style1_button11_c2", "font_27_shadow",
                        ColorUtil.rgb(0x99, 0x99, 0x99), ColorUtil.rgb(0x99, 0x99, 0x99),
                        0, 0, 120, 40, 0, -5, false, null);
                button.setTouchable(Touchable.disabled);
            }
            float leftFactor = 0;
            // The column factor comes from i % 3. For example, i = 4 is column 1, giving x = 1280
            // * 0.435 = 556.8.
            switch (i % 3) {
                case 0:
                    leftFactor = 0.2f;
                    break;
                case 1:
                    leftFactor = 0.435f;
                    break;

                case 2:
                    leftFactor = 0.67f;
                    break;
            }
            // Integer division i / 3 gives the row, and each row moves down by 0.17 of 460. For i
            // = 4 (row 1), y = 460 * 0.73 + 95 = 430.8; for row 4 (i = 12 to 14), y = 460 * 0.22 +
            // 95 = 196.2.
            button.setPosition(1280 * leftFactor, 460 * (0.9f - (float) (i / 3) * 0.17f) + 95, Align.center);
            button.setSize(296, 62);
            // The button for the current TextStore.languageCode shows the pressed style and is
            // made untouchable, so the active language cannot be reselected.
            switch (i) {
                case 0:
                    button.setText(TextStore.getWord(1017));
                    if (TextStore.languageCode.equals("ko")) {
                        button.applyStyle("style1_button12_c1_click", "style1_button12_c1_click", "style1_button12_c1_click", "font_27_shadow");
                        button.setTouchable(Touchable.disabled);
                    }
                    break;
                case 1:
                    button.setText(TextStore.getWord(1018));
                    if (TextStore.languageCode.equals("en")) {
                        button.applyStyle("style1_button12_c1_click", "style1_button12_c1_click", "style1_button12_c1_click", "font_27_shadow");
                        button.setTouchable(Touchable.disabled);
                    }
                    break;
                case 2:
                    button.setText(TextStore.getWord(1027));
                    if (TextStore.languageCode.equals("in")) {
                        button.applyStyle("style1_button12_c1_click", "style1_button12_c1_click", "style1_button12_c1_click", "font_27_shadow");
                        button.setTouchable(Touchable.disabled);
                    }
                    break;
                case 3:
                    button.setText(TextStore.getWord(1028));
                    if (TextStore.languageCode.equals("zh-ch")) {
                        button.applyStyle("style1_button12_c1_click", "style1_button12_c1_click", "style1_button12_c1_click", "font_27_shadow");
                        button.setTouchable(Touchable.disabled);
                    }
                    break;
                case 4:
                    button.setText(TextStore.getWord(1029));
                    if (TextStore.languageCode.equals("zh-tw")) {
                        button.applyStyle("style1_button12_c1_click", "style1_button12_c1_click", "style1_button12_c1_click", "font_27_shadow");
                        button.setTouchable(Touchable.disabled);
                    }
                    break;
                case 5:
                    button.setText(TextStore.getWord(1030));
                    if (TextStore.languageCode.equals("ja")) {
                        button.applyStyle("style1_button12_c1_click", "style1_button12_c1_click", "style1_button12_c1_click", "font_27_shadow");
                        button.setTouchable(Touchable.disabled);
                    }
                    break;
                default:
                    button.setText("Coming soon");
                    break;
            }
            button.setTopPadding(10);
            languageButtons.add(button);
            optionsContainer.addActor(button);
        }
    }

    /**
     * Creates the stage and registers it under "mOptionsCanvas", the same name unloadResources
     * passes to destroyStageNamed. Child order sets drawing order: dark layer, both panels, tab
     * bar, decoration, then close button.
     */
    private void buildScreen() {
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "mOptionsCanvas");

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, 1280, 730);

        SkinImage darkLayer = new SkinImage("testBG", mainContainer, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f);
        // The black layer is nearly opaque so the scene behind the overlay is dimmed but still
        // faintly visible.
        darkLayer.setAlpha(0.89f);
        mainContainer.addActor(darkLayer);
        buildInfoPanel();
        buildOptionsPanel();

        tabBar = new MenuButtonBuilder();
        tabBar.init(mainContainer, "Atlas_Common", "style1_tab2_selected", "style1_tab2_deselected", 300, 50, Align.center);
        tabBar.setFontColor(Color.WHITE);
        tabBar.setPosition(177, 592);
        tabBar.setLabelPosition(0, -2);
        tabBar.addButton(TextStore.getWord(1001), "font_22", true, -2, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both panels are hidden before the chosen one is shown, so exactly one panel is
                // visible after each tab click.
                selectTab(0);
                infoContainer.setVisible(false);
                optionsContainer.setVisible(false);
                infoContainer.setVisible(true);
            }
        });
        tabBar.addButton(TextStore.getWord(1016), "font_22", true, -2, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectTab(1);
                infoContainer.setVisible(false);
                optionsContainer.setVisible(false);
                optionsContainer.setVisible(true);
            }
        });
        // Starts on the info tab: tab 0 is selected and the options panel is hidden, while
        // infoContainer keeps its default visibility.
        tabBar.select(0);
        optionsContainer.setVisible(false);
        SkinImage logoImage = new SkinImage("btnCloseDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", 1015, 496);
        mainContainer.addActor(logoImage);

        SoundButton button = new SoundButton("btnClose", mainContainer, "Atlas_Common",
                "style1_button_close", "style1_button_close_click",
                "style1_button_close", 1105, 573, 78f, 78f, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        button.SetAlign(Align.center);
        mainContainer.addActor(button);

        // The back key runs the same close() as the close button.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                close();
            }
        });
    }

    /**
     * Disposes the UI, destroys the registered stage through unloadResources, and clears the
     * static instance so a later constructor call builds the screen again. System.gc() is only a
     * request to the VM.
     */
    public void close() {
        if (mainContainer != null) {
            mainContainer.dispose();
        }

        unloadResources();

        instance = null;
        System.gc();
    }

    /**
     * Registers, by name, the skins and fonts the build methods look up. Three sizes are added
     * only when the loader returns a non-null font. "font_22" is passed to addResource twice,
     * first with GodoM and then with GodoB.
     */
    private void loadResources() {
        Logger.log(" >>> mOptionsCanvas loadResource()");
        soundManager = MainGame.getSoundManager();

        SkinManager skinMgr = SkinManager.getInstance();
        skinMgr.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skinMgr.addSkinWithAtlas("Atlas_Icon_Google", AssetLoadManager.getTextureAtlas("uiImgIcon2/Atlas_Icon_Google.atlas"));

        BitmapFont font = AssetLoadManager.getSizedFont(24, "GodoM");
        if (font != null) {
            skinMgr.addResource("skinFont", "font_24", font);
        }

        font = AssetLoadManager.getSizedFont(18, "GodoM");
        if (font != null) {
            skinMgr.addResource("skinFont", "font_18", font);
        }

        font = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
        if (font != null) {
            skinMgr.addResource("skinFont", "font_18_border", font);
        }
        font = AssetLoadManager.getSizedFont(16, "GodoM");
        if (font != null) {
            skinMgr.addResource("skinFont", "font_16", font);
        }
        skinMgr.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
        skinMgr.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoB", 2, 2, Color.BLACK));
        skinMgr.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));

    }

    /**
     * Marks sound on in option slot 0, loads, loops and starts the world-map track, and then saves
     * the whole option array under the same storage key used by the other three toggles.
     */
    public void enableSound() {
        UserData.GAME_OPTION_DATA[0] = 1;
        soundManager.loadTrack("ui/world_map_bg1.mp3", 1);
        soundManager.setTrackLooping("ui/world_map_bg1.mp3", true);
        soundManager.playTrack("ui/world_map_bg1.mp3");
        UserDataStore.saveLongArray(50, UserData.GAME_OPTION_DATA);
    }

    /**
     * Stops the track and disposes it, so enableSound has to load it again before playing.
     */
    public void disableSound() {
        UserData.GAME_OPTION_DATA[0] = 0;
        soundManager.stopTrack("ui/world_map_bg1.mp3");
        soundManager.disposeTrack("ui/world_map_bg1.mp3");
        UserDataStore.saveLongArray(50, UserData.GAME_OPTION_DATA);
    }

    /**
     * The option is saved before the platform call, so the stored value is written even if the
     * platform push call fails.
     */
    public void enablePush() {
        UserData.GAME_OPTION_DATA[2] = 1;
        UserDataStore.saveLongArray(50, UserData.GAME_OPTION_DATA);
        MainGame.getInstance().getPlatform().enablePushNotification();
    }

    public void disablePush() {
        UserData.GAME_OPTION_DATA[2] = 0;
        UserDataStore.saveLongArray(50, UserData.GAME_OPTION_DATA);
        MainGame.getInstance().getPlatform().disablePushNotification();
    }

    private void unloadResources() {
        Logger.log("removeResource");

        if (mainContainer != null) {
            mainContainer.dispose();
        }

        StageManager.destroyStageNamed("mOptionsCanvas");
    }

    /**
     * Resets the tutorial-skip flag, closes the canvas, and puts a LogoutIntroScreen up as the
     * loading screen. It then shows the indicator and starts a normal login through a new
     * StartupFlow kept in refreshManager.
     */
    @Override
    public void onReload() {
        GameConfig.isTutorialSkipped = false;
        close();

        MainGame.getInstance().loadingScreen = new LogoutIntroScreen();
        MainGame.getInstance().loadingScreen.show();
        Logger.log("MOptionsCanvas workAfterLogIn");
        refreshManager = new StartupFlow();
        IndicatorManager2.instance.show();
        refreshManager.loginNormal();
        Logger.log("RefreshManager reqNormalLogin");
    }

    /**
     * Closes the canvas and rebuilds the login entry point. It prepares the indicator container,
     * shows a LogoutIntroScreen, and builds a LoginSelectScreen in loginMode 1 before hiding the
     * indicator.
     */
    @Override
    public void onSendAll() {
        close();
        Logger.log("MOptionsCanvas workAfterLogOut");
        IndicatorManager2.instance.createContainer();
        MainGame.getInstance().loadingScreen = new LogoutIntroScreen();
        MainGame.getInstance().loadingScreen.show();
        LoginSelectScreen loginScreen = new LoginSelectScreen();
        loginScreen.loginMode = 1;
        loginScreen.buildUi(null);
        IndicatorManager2.instance.hide();
        Logger.log("MOptionsCanvas workAfterLogOut2");
    }

    /**
     * Switches the account button to the Google sign-out style whatever GameConfig.isPushEnabled
     * is; the style names must exist in the atlas the button was built with.
     */
    @Override
    public void onRecommend() {
        accountButton.applyStyle("btn_google_logout_option", "btn_google_logout_option_click", "btn_google_logout_option", "font_18");

    }
}
