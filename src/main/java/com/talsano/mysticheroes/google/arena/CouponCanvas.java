/*
 * Builds a modal coupon-entry screen on its own stage named "mCouponCanvas" and sends the entered
 * code to the server. Tapping the name box opens the platform text input, and its listener copies
 * the typed text into the static couponCode and the label. The OK button rejects an empty code
 * with a message; otherwise it queues a CouponRequest behind a loading indicator, and the response
 * tears the screen down and shows a result message. Close, the back key and the response all end
 * in dispose, which releases the stage and clears instance. loadResource has to run before buildUi
 * because the images and labels look up the skins it registers.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.CouponRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

public class CouponCanvas {

	/**
	 * Set to null in dispose; the constructor builds the screen only while it is null.
	 */
	public static CouponCanvas instance = null;

	private UiContainer container;
    /**
     * Static, so it keeps the last entered code after the canvas is disposed and seeds the label
     * of the next one; nothing in this class resets it to empty.
     */
    public static String couponCode = "";
    /**
     * Kept as a field so the text-input callback can update it after buildUi has returned.
     */
    LabelActor userNameLabel;

	private void buildUi() {
		// Each canvas gets its own stage, registered by name so that dispose can find and destroy
		// it.
		Stage stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "mCouponCanvas");
		this.container = new UiContainer(stage, "mainContainer");

		container.setBounds(0, 0, 1280, 730);

		container.getActor().addAction(new Action(){
			@Override
			public boolean act(float delta) {
				return false;
			}});

		SkinImage testBG = new SkinImage("testBG", this.container, "Atlas_Common",
				"blackBG", 0, 0, 1280, 730);
		// An alpha of 0.89 lets the screen underneath show faintly through the black backdrop.
		testBG.setAlpha(0.89f);
		this.container.addActor(testBG);

		SkinImage pmMain = new SkinImage("stageInfoBox", this.container, "Atlas_Common",
				"mainFrame", 377, 230, 526, 270);
		this.container.addActor(pmMain);

		SkinImage pmDBG0 = new SkinImage("mDetailBGBorder0", this.container,
				"Atlas_Common", "border0", 383, 434, 53, 61);
		this.container.addActor(pmDBG0);

		SkinImage pmDBG1 = new SkinImage("mDetailBGBorder1", this.container,
				"Atlas_Common", "border1", 844, 434, 53, 61);
		this.container.addActor(pmDBG1);

		SkinImage pmDBG2 = new SkinImage("mDetailBGBorder2", this.container,
				"Atlas_Common", "border2", 383, 236, 53, 61);
		this.container.addActor(pmDBG2);

		SkinImage pmDBG3 = new SkinImage("mDetailBGBorder3", this.container,
				"Atlas_Common", "border3", 844, 236, 53, 61);
		this.container.addActor(pmDBG3);

		SkinImage titleDeco = new SkinImage("titleDeco", this.container,
				"Atlas_Common", "style1_bg_title", 1280 * 0.5f, 365 + 135
				- 12, Align.center);
		this.container.addActor(titleDeco);


        // Updates the shown code whenever the platform text input delivers a value
        StringCallback request = new StringCallback() {
            @Override
            public void accept(String data) {
                // Takes the text from getInputText rather than from data, stores it in couponCode
                // and shows it, so the label and the code sent on OK always agree.
                couponCode = MainGame.getInstance().getPlatform().getInputText();
                userNameLabel.setText(couponCode);
            }
        };

        // The listener is attached to the platform rather than to this stage, and it is the only
        // path by which typed text reaches couponCode.
        MainGame.getInstance().getPlatform().setTextInputListener(request);

		SkinImage nameBg = new SkinImage("nameBG", this.container,
				"Atlas_Common", "popupBG_name", 1280 * 0.5f, 373, 420, 59, Align.center);
		this.container.addActor(nameBg);
        nameBg.addEventListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
				// Only opens the input; the text arrives later through the StringCallback
				// registered above.
				MainGame.getInstance().getPlatform().showTextInput();
            }
        });



		// The title sits at y 365 + 135 - 11 = 489, one unit above the decoration at 488; the two
		// message lines below are at 445 and 418.
		LabelActor pmTitle = new LabelActor("lblTitle", this.container,
				TextStore.getWord(1010), "skinFont", "font_18",
				Color.WHITE, 1280 * 0.5f, 365 + 135
				- 11, Align.center);
		this.container.addActor(pmTitle);

		LabelActor pmText = new LabelActor("lblText", this.container,
				TextStore.getMessageInfo(58013), "skinFont", "font_18",
				ColorUtil.rgb(192, 173, 149), 1280 * 0.5f, 365 + 135
				- 55, Align.center);
		this.container.addActor(pmText);
		// Text lines are made untouchable so they do not take taps.
		pmText.setTouchable(Touchable.disabled);

		LabelActor font_17 = new LabelActor("font_17", this.container,
				TextStore.getMessageInfo(58014), "skinFont", "font_16",
				Color.WHITE, 1280 * 0.5f, 365 + 135
				- 82, Align.center);
		this.container.addActor(font_17);
		font_17.setTouchable(Touchable.disabled);

		this.userNameLabel = new LabelActor("lblUserName", this.container,
				couponCode, "skinFont", "font_24",
				ColorUtil.rgb(255, 255, 255), 1280 * 0.5f, 375, Align.center);
		this.container.addActor(userNameLabel);

		TextButtonWidget btnOk = new TextButtonWidget(TextStore
				.getWord(10018), "btnOk", this.container,
				"Atlas_Common", "skinFont", "btnSky",
				"btnSky_click", "btnSky", "font_22_border",
				ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(
				241, 236, 232), 640, 295, 216, 68, 0, 0, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,
								 float y) {

				// Only an empty code is rejected here: "" shows message 58015 and sends nothing,
				// while any other text, including spaces, is sent as it is.
				if (couponCode.length() < 1) {
                    final MessageDialog3 md = new MessageDialog3();
                    md.show(TextStore.getMessageInfo(58015));
                    return;
                }

				requestCoupon(couponCode);

			}
		});
		btnOk.SetAlign(Align.center);
		this.container.addActor(btnOk);

		SkinImage btnDeco = new SkinImage("btnCloseDeco", this.container,
				"Atlas_Common", "style1_deco1_w115", 792, 398);
		this.container.addActor(btnDeco);

		SoundButton btnClose = new SoundButton("btnClose", this.container,
				"Atlas_Common", "style1_button_close",
				"style1_button_close_click", "style1_button_close", 882,
				480, 78, 78, false, new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				dispose();
			}

		});
		btnClose.SetAlign(Align.center);
		this.container.addActor(btnClose);

		// The hardware back key closes the screen the same way as the close button.
		StageManager.addBackKeyListener(stage, new NamedAction(){
			@Override
			public void execute() {
				dispose();
			}});
	}

    /**
     * Shows the indicator, then queues a CouponRequest built from the static couponCode; the
     * response callback is the only place where the indicator is dismissed.
     */
    private void requestCoupon(String userName) {

        IndicatorManager2.instance.show();
        ResponseCallback callbackLogin = new ResponseCallback(){
            @Override
            public void onComplete(DtoResponse data) {
                // The indicator is dismissed before dispose destroys the stage, and the success
                // message 58016 is shown afterwards through the shared PopupManager.
                IndicatorManager2.instance.dismiss();
                dispose();
                PopupManager.instance.showMessage(TextStore.getMessageInfo(58016));
            }};

        CouponRequest rmNewAuthenRequest = new CouponRequest(couponCode);
        rmNewAuthenRequest.setOnNetworkResultListener(callbackLogin);
        NetworkQueue.enqueue(rmNewAuthenRequest);

    }

	/**
	 * Registers the common atlas and three GodoM fonts under the names the widgets use; each font
	 * is added only when AssetLoadManager returns it, so a missing size leaves that name
	 * unregistered.
	 */
	private void loadResource() {
		Logger.debug(" >>> mCouponCanvas loadResource()");
		SkinManager skin1 = SkinManager.getInstance();
		skin1.addSkinWithAtlas("Atlas_Common", AssetLoadManager
				.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

		BitmapFont font24 = AssetLoadManager.getSizedFont(24, "GodoM");
		if(font24 != null)
			skin1.addResource("skinFont", "font_24", font24);

		BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoM");
		if(font18 != null)
			skin1.addResource("skinFont", "font_18", font18);

		BitmapFont font18_border = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
		if(font18_border != null)
			skin1.addResource("skinFont", "font_18_border", font18_border);
	}

	/**
	 * Disposes the container and destroys the stage by the name used in buildUi.
	 */
	private void removeResource() {
		Logger.debug("removeResource");

		if (this.container != null) {
			this.container.dispose();
		}

		StageManager.destroyStageNamed("mCouponCanvas");
	}

	public void dispose() {
		if (this.container != null) {
			this.container.dispose();
		}
		StageManager.destroyStageNamed("mCouponCanvas");
		this.removeResource();

		// Clearing instance lets the next constructor call build the screen again; System.gc only
		// requests a collection.
		instance = null;
		System.gc();
	}

	/**
	 * Loads resources first, then builds the UI; if instance is non-null, only a debug line is
	 * logged and no stage is created.
	 */
	public CouponCanvas() {
		if (instance == null) {
			loadResource();
			this.buildUi();
		} else {
			Logger.debug(">>>>>>>>>>>>>>>>>> [ constructor ] MCouponCanvas");
		}
	}
}
