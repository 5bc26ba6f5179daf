/*
 * Builds a scene2d login-choice popup on its own stage and sends the player's choice into one of
 * two login paths picked by loginMode. buildUi registers fonts and icon atlases, pushes a stage
 * named MSelectLogin and wires a platform login button and a guest button. The platform button
 * hands this object to MainGame.requestLoginSelect, and onReload, a FriendCallbacks method,
 * carries the login on. The guest path and onReload both call unloadResources first, which
 * disposes the popup and destroys the stage, so buildUi must have run before either. Set loginMode
 * before buildUi, because it is read while building and again inside the callbacks.
 */
package com.talsano.mysticheroes.google.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.FriendCallbacks;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.achievement2.StartupFlow;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.scene.LoginScene;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

public class LoginSelectScreen implements FriendCallbacks {
	/**
	 * Pushed to StageManager under the name MSelectLogin; unloadResources destroys it by that name
	 * rather than through this reference.
	 */
	Stage stage;
    /**
     * Root of every popup actor, with bounds of 1280 by 1280 from the origin.
     */
    UiContainer containerPopup;
    
    /**
     * A fresh StartupFlow is made on each buildUi call; only the mode 1 guest and normal logins
     * use it.
     */
    StartupFlow refreshManager;
    
    // 0 = login from LoginScene, 1 = re-login through refreshManager
    public int loginMode = 0;
    
    /**
     * The actors below refer to the fonts and atlases by the keys added here, so registration
     * comes first; loginScene is used only by the mode 0 guest login.
     */
    public void buildUi(final LoginScene loginScene) {
        SkinManager.getInstance().addResource("skinFont", "font_34_shadow", AssetLoadManager.getSizedShadowFont(34, "GodoB", 3, 3, Color.BLACK));
        SkinManager.getInstance().addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Icon_Apple", AssetLoadManager.getTextureAtlas("uiImgIcon2/Atlas_Icon_Apple.atlas"));
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Icon_Google", AssetLoadManager.getTextureAtlas("uiImgIcon2/Atlas_Icon_Google.atlas"));
        
        refreshManager = new StartupFlow();

        // Both branches build the same viewport-backed stage; mode 1 only adds a log line.
        if (loginMode == 0) {
            stage = new Stage(MainGame.getInstance().createViewport());
            StageManager.pushStage(stage, "MSelectLogin");
        } else if (loginMode == 1) {
        	Logger.log("MSelectLogin init stage2");
            stage = new Stage(MainGame.getInstance().createViewport());
            StageManager.pushStage(stage, "MSelectLogin");
        }
        
        containerPopup = new UiContainer(stage, "containerPopupMessage");
        containerPopup.setBounds(0, 0, 1280, 1280);

        // Only mode 0 adds the blurred background, 1280 by 730.
        if (loginMode == 0) {
            SkinImage backgroundBlur = new SkinImage("backgroundBlur", containerPopup, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
            containerPopup.addActor(backgroundBlur);
        } 
        
        UiContainer selectLogin = new UiContainer(containerPopup, "selectLogin");
        selectLogin.setSize(281, 207);
        // Centres the 281 by 207 group on the point 640, 365: 640 - 140 = 500 and 365 - 103 = 262,
        // about half the width and height.
        selectLogin.setPosition(640 - 140, 365 - 103);
        
        LabelActor textLogin = new LabelActor(containerPopup, "font_34_shadow", Color.WHITE, 140, 237, Align.center);
        textLogin.setText("Login");
        selectLogin.addActor(textLogin);
        
        // Border box centred on the same point at 496 by 215; it is added before selectLogin joins
        // containerPopup at the end, so scene2d draws it beneath the buttons.
        SkinImage popupBox = new SkinImage("image", containerPopup, "Atlas_Common", "style1_border_s8", 640, 365, 496, 215, Align.center);
        containerPopup.addActor(popupBox);

        // isPushEnabled picks the Apple icon and button regions, otherwise the Google ones; both
        // atlases were registered above either way.
        String loginBtnIcon = GameConfig.isPushEnabled? "Atlas_Icon_Apple":"Atlas_Icon_Google";
        String loginBtn = GameConfig.isPushEnabled? "btn_apple_Login":"btn_google_login2";
        String loginBtnClick = GameConfig.isPushEnabled? "btn_apple_Login_click":"btn_google_login2_click";        
        // Captured so the anonymous listener passes this screen, not itself, as the callback
        // target.
        final LoginSelectScreen screen = this;
        
        TextButtonWidget loginBtnWidget = new TextButtonWidget("", "style1_button_s2_v2", selectLogin, loginBtnIcon, "skinFont", loginBtn, loginBtnClick, "font_22", Color.BLACK, 140, 152, new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		// The platform login is requested unless push is enabled and this is the first
        		// run; in that one case a fixed instruction message is shown instead.
        		if (GameConfig.isPushEnabled == false) {
        			MainGame.getInstance().requestLoginSelect(screen);
        		} else if (GameConfig.isFirstRun == false) {
        			MainGame.getInstance().requestLoginSelect(screen);
        		} else {
        			PopupManager.instance.showMessage("홈버튼 -> 옵션 -> 게임센터에서 다른 아이디로 로그인 후 앱에 재진입 해주세요.");
        		}
       
            }
        });
        selectLogin.addActor(loginBtnWidget);
        loginBtnWidget.setSize(350, 78);
        loginBtnWidget.SetAlign(Align.center);
        loginBtnWidget.setTopPadding(-3);
        loginBtnWidget.setLeftPadding(20);
        
        // In that same case the button starts in its pressed state.
        if (GameConfig.isPushEnabled && GameConfig.isFirstRun) loginBtnWidget.setPressed(true);
        
        // The guest button uses the Google atlas icon whichever platform button is shown.
        TextButtonWidget guestBtn = new TextButtonWidget("", "style1_button_s2_v3", selectLogin, "Atlas_Icon_Google", "skinFont", "btn_guest_new2", "btn_guest_new2_click", "font_22", Color.WHITE, 140, 55, new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		// The guest login runs only when the confirmation dialog invokes this callback,
        		// and the screen is torn down first.
        		ActionCallback guestCallback = new ActionCallback() {			
        			@Override
        			public void run() {
        				unloadResources();
        				
	                    // Mode 0 shows the loading indicator and delegates to the scene; mode 1
	                    // goes through refreshManager without showing it here.
	                    if (loginMode == 0) {
	                        IndicatorManager2.instance.show();
	                        loginScene.guestLogin();
	                    } else if (loginMode == 1) {
	                    	refreshManager.loginAsGuest();
	                    }        				
        			}
        		};
        		// The confirmation text is looked up in TextStore by numeric id.
        		new MessageDialog3().show(TextStore.getMessageInfo(58022), true, guestCallback);
            }
        });
        guestBtn.setSize(350, 78);
        guestBtn.SetAlign(Align.center);
        selectLogin.addActor(guestBtn);
        guestBtn.setTopPadding(-3);
        
        containerPopup.addActor(selectLogin);

        // The back key on this stage calls notifyPlatformReady and does not dispose the popup
        // itself.
        StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				MainGame.getInstance().notifyPlatformReady();
			}        	
        });
    }

    /**
     * Tears down the popup and its stage; the icon skins and atlases are released only in mode 0.
     */
    public void unloadResources() {
        containerPopup.dispose();
        StageManager.destroyStageNamed("MSelectLogin");
        
        if (loginMode == 0) {
            SkinManager skinManager = SkinManager.getInstance();
            // Each skin is removed before its atlas is unloaded.
            skinManager.removeSkin("Atlas_Icon_Apple");
            AssetLoadManager.unloadTextureAtlas("uiImgIcon2/Atlas_Icon_Apple.atlas");
            
            skinManager.removeSkin("Atlas_Icon_Google");
            AssetLoadManager.unloadTextureAtlas("uiImgIcon2/Atlas_Icon_Google.atlas");            
        } else if (loginMode == 1) {
 
        }       
    }

    /**
     * Unloads this screen, then shows the indicator and starts the normal login for the active
     * mode.
     */
    @Override
    public void onReload() {
    	System.out.println("MSelectLogin workAfterLogIn");
        unloadResources();
        if (loginMode == 0) {
            System.out.println("InitLoadingCanvas.userDataLoading_New(UserData.UID, 0);");
            IndicatorManager2.instance.show();
            // Static call with the stored UserData.UID, so the LoginScene given to buildUi is not
            // needed here.
            LoginScene.login(UserData.UID, 0);
        } else if (loginMode == 1) {
            System.out.println("refreshManager.reqNormalLogin();");
            IndicatorManager2.instance.show();
            refreshManager.loginNormal();   
        }        
    }

    /**
     * Required by FriendCallbacks; this screen does nothing here.
     */
    @Override
    public void onSendAll() {

    }

    @Override
    public void onRecommend() {

    }
}
