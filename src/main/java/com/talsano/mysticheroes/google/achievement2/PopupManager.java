/*
 * Builds modal popup dialogs that sit over the game screen. Each show method creates a fresh Stage
 * and pushes it to StageManager under the name "PopupDialogManager". It then fills a 1280x730
 * UiContainer with a dimmed backdrop, a panel, a title, a wrapped message and one or two buttons,
 * and usually binds the back key. Button and back-key handlers call dismiss, which disposes the
 * current container and destroys the stage by that shared name. The stage and container fields
 * hold only the latest popup, so opening a second one before dismissing overwrites both
 * references.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

public class PopupManager {
	/**
	 * Stage of the most recently shown popup; every show method overwrites it, and dismiss removes
	 * stages by name rather than through this field.
	 */
	private Stage stage;
	/**
	 * Root of the current popup's actors; dismiss disposes it and resets it to null, and
	 * attachContainer can swap in a click area built for another stage.
	 */
	public UiContainer container;

	/**
	 * Assigned on every construction, so this always points at the last manager built.
	 */
	public static PopupManager instance = null;
	public PopupManager() {
		instance = this;
		// Registers the atlas that every dialog's images and buttons refer to as "Atlas_Common";
		// it runs again on each construction.
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		// The font skin is created only if it is missing; later constructions reuse it and only
		// add the resource below.
		if (SkinManager.getInstance().getSkin("skinFont") == null)  SkinManager.getInstance().addSkin("skinFont");
		BitmapFont bitmapFont18 = AssetLoadManager.getSizedFont(18, "GodoM");
		// A null font from the loader is skipped rather than registered under "font_18".
		if (bitmapFont18 != null) SkinManager.getInstance().addResource("skinFont", "font_18", bitmapFont18);
	}

	/**
	 * Two-button confirm; passing 0 for both width and height selects the default 520x257 panel.
	 */
	public void showConfirm(String message, InputListener yesListener, InputListener noListener) {
		showOptionPopup(message, true, yesListener, noListener, 0, 0);
	}
	/**
	 * Same as showConfirm but with an explicit panel size; 0 for both sizes still falls back to
	 * the default.
	 */
	public void showConfirmSized(String message, InputListener yesListener, InputListener noListener, int width, int height) {
		showOptionPopup(message, true, yesListener, noListener,  width, height);
	}

	public void showOptionPopup(String message, boolean bCancel, InputListener positiveListener, InputListener noListener, int width, int height) {
		// Each popup gets its own stage, pushed under a fixed name so dismiss can find and destroy
		// it with destroyStageNamed.
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupDialogManager");
		
		container = new UiContainer(stage, "containerPopupMessage");
		// The container spans the whole 1280x730 virtual screen, so all coordinates below are
		// absolute screen positions.
		container.setBounds(0, 0, 1280, 730);

		// The default applies only when both sizes are zero; a single zero is kept as given.
		if (width==0 && height==0) {
			width = 520; height = 257;
		}
		// Centres the panel on (640,365), the middle of the 1280x730 area. With the default
		// 520x257, x = 640-260 = 380 and y = 365-128 = 237, because integer division drops the
		// half.
		int x = 640 - width/2;
		int y = 365 - height/2;
		
		SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG",                    0f,                 0f, 1280f,                                 730f);
		// The full-screen backdrop is drawn at 85% opacity to dim whatever lies behind the popup.
		bg0.setAlpha(0.85f);
		container.addActor(bg0);

		// 팝업용 패널
		SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0",              x,                  y, width,                           height);
		container.addActor(bg1);
		SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border",              x,                  y, width,                           height);
		container.addActor(bg2);
		// The inner box is inset 25 on each side, starts 70 above the panel bottom and takes 60%
		// of the panel height; the default gives 405,307 at 470x154.2.
		SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80",       (x+25), (y+70), width-50,              height*0.60f);
		container.addActor(bg3);
		// The title strip is centred on x 640 and sits 8 below the panel's top edge: for a height
		// of 257 that is 128+365-8 = 485.
		SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title",            640, height/2 + 365 - 8, Align.center);
		container.addActor(bg4);
		LabelActor lableChannel = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, height/2 + 365 - 8, Align.center);
		container.addActor(lableChannel);

		if(bCancel) {
			// In the two-button layout each listener is attached to its button as is, so these
			// buttons do not call dismiss themselves. Cancel (text 108) sits at x 490 and OK at
			// 650, both 18 above the panel bottom.
			TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getIntro(108), "btnCancel", container, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 490, y+18, 138, 43, 0f, -2, false, noListener);
			btnCancel.setTopPadding(11);
			container.addActor(btnCancel);
			TextButtonWidget btnOk = new TextButtonWidget(TextStore.getIntro(107), "btnOk", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 650, y+18, 138, 43, 0f, -2, false, positiveListener);
			btnOk.setTopPadding(11);
			container.addActor(btnOk);
		}
		else {
			// In the single-button layout positiveListener is not attached to the button; the
			// button always just dismisses, and positiveListener only decides below whether the
			// back key is bound.
			TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 640, y+40, 138, 43, 0f, -2, false
					, new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							dismiss();
						}
					}
					);
			btnCancel.setTopPadding(11);
			// Only the single centred button gets SetAlign(Align.center); the two buttons in the
			// other branch keep their default alignment.
			btnCancel.SetAlign(Align.center);
			container.addActor(btnCancel);
		}
		
		LabelActor label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18", ColorUtil.rgb(230, 240, 230), 640, 0.65f*height, Align.center);
		// setBounds replaces the constructor's position, anchoring the text box at (640,381) with
		// Align.center. The box is 60 narrower and 50 shorter than the panel, so the default size
		// gives 460x207.
		label.setBounds(640, 365+16, width-60, height-50, Align.center);
		// The label is added after the buttons and its box overlaps them (for the default size it
		// spans y 277.5 to 484.5, and the buttons span 255 to 298), so it ignores touches to let
		// taps reach the buttons.
		label.setTouchable(Touchable.disabled);
		label.getLabel().setWrap(true);
		container.addActor(label);

		// The back key is bound when there are two buttons or no positive listener; a single
		// button with a positive listener leaves the back key unbound on this stage.
		if (positiveListener==null || bCancel) {
			StageManager.addBackKeyListener(stage, new NamedAction() {
				@Override
				public void execute() {
					dismiss();
					// touchUp is invoked directly with a null event and zero coordinates, so
					// noListener must cope with a null event.
					if (noListener != null) {noListener.touchUp(null, 0, 0, 0, 0);}
				}
			});
		}
	}
	
	/**
	 * Goes through showOptionMessageSized with a null listener, so the popup has one dismissing
	 * button and the back key is bound.
	 */
	public void showMessage(String message) {
		showOptionMessageSized(message, false, null, 0, 0);
	}

	/**
	 * Uses a fixed layout matching showOptionPopup's default panel (380,237 at 520x257). The
	 * single button runs positiveListener directly and has no dismiss of its own.
	 */
	public void showMessageWithListener(String message, InputListener positiveListener) {
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupDialogManager");
		
		container = new UiContainer(stage, "containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);

		SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG",                    0f,                       0f,  1280f,                                 730f);
		bg0.setAlpha(0.85f);
		container.addActor(bg0);

		// 팝업용 패널
		SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0",              380,                      237,    520,                                 257);
		container.addActor(bg1);
		SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border",              380,                      237,    520,                                 257);
		container.addActor(bg2);
		// Unlike the sized variant, the inner box here is offset 64 from the panel bottom and has
		// a fixed height of 157.
		SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80",       (380+25),               (237+64),    470,                            157f);
		container.addActor(bg3);
		// 486 is the panel top (237+257 = 494) minus 8.
		SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title",       640,                            486,    Align.center);
		container.addActor(bg4);
		LabelActor lableChannel = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
		container.addActor(lableChannel);
		TextButtonWidget btnOk = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 640, 274, 138, 43, 0, -2, false, positiveListener);
		btnOk.setTopPadding(11);
		btnOk.SetAlign(Align.center);
		container.addActor(btnOk);

		LabelActor label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18", ColorUtil.rgb(230, 240, 230), 0, 0, Align.center);
		label.setBounds(640, 365+15, 460, 207, Align.center);
		label.setTouchable(Touchable.disabled);
		label.getLabel().setWrap(true);
		container.addActor(label);

		// The back key only dismisses; positiveListener is not run.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				dismiss();
			}
		});
	}

	public void showOptionMessage(String message, boolean bCancel, InputListener yesListener) {
		showOptionMessageSized(message, bCancel, yesListener, 0, 0);
	}
	public void showOptionMessageSized(String message, boolean bCancel, InputListener yesListener, int width, int height) {
		// This ClickListener becomes noListener, so the cancel button and the back key both close
		// the popup. With bCancel true, yesListener is attached unchanged and must close the popup
		// itself if that is wanted.
		showOptionPopup(message, bCancel, yesListener, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dismiss();
			}
		}, width, height);
	}

	/**
	 * Both of these wrappers lead to dialogs with fixed layouts, and neither sets a close
	 * callback.
	 */
	public void showResponse(DtoResponse response) {
		showResponseDialog(response, null, 0, 0);
	}
	public void showNotice(String notice) {
		showMessageWithCallback(notice, null, 0, 0);
	}
	/**
	 * Fixed 450-wide panel at x 415, which centres it on 640 (415+225).
	 */
	public void showMessageWithCallback(String message, final ActionCallback onClose, int width, int height) {
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupDialogManager");

		if (stage!=null) {
			container = new UiContainer(stage, "containerPopupMessage");
			container.setBounds(0, 0, 1280, 730);

			SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG",                    0f,                       0f,  1280f,                                 730f);
			bg0.setAlpha(0.85f);
			container.addActor(bg0);

			// 팝업용 패널
			SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0",              415,                      237,    450,                                 257);
			container.addActor(bg1);
			SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border",              415,                      237,    450,                                 257);
			container.addActor(bg2);
			SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80",       (415+25),               (237+64),    400,                            157f);
			container.addActor(bg3);
			SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title",       640,                            486,    Align.center);
			container.addActor(bg4);
			LabelActor lableChannel = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
			container.addActor(lableChannel);
			// The button calls dismiss before onClose on purpose. If onClose opens another popup,
			// the new container and stage are not torn down, because a later dismiss disposes the
			// current container and destroys the stage by the shared name.
			TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 640, 275, 138, 43, 0, -2, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					dismiss();
					if (onClose!=null) onClose.run();
				}
			});
			btnCancel.setTopPadding(11);
			btnCancel.SetAlign(Align.center);
			container.addActor(btnCancel);

			LabelActor label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18", ColorUtil.rgb(230, 240, 230), 640, 365+20, Align.center);
			label.setBounds(640, 365+15, 390, 207, Align.center);
			label.setTouchable(Touchable.disabled);
			label.getLabel().setWrap(true);
			container.addActor(label);
			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setDuration(0.7f);
			alphaAction.setAlpha(1f);
			// The fade targets full alpha over 0.7s, so any visible effect depends on the
			// container actor's alpha when the action starts.
			container.getActor().addAction(alphaAction);
			// The back key only dismisses; unlike the button, it does not run onClose.
			StageManager.addBackKeyListener(stage, new NamedAction() {
				@Override
				public void execute() {
					dismiss();
				}
			});
		}
	}
	public void showResponseDialog(DtoResponse response, final ActionCallback onClose, int width, int height) {
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupDialogManager");

		container = new UiContainer(stage, "containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);

		// These images are created before the message is chosen, but they are added below in the
		// order bg0, bg1, bg2, label, so the text draws above the panels.
		SkinImage bg0 = new SkinImage("backgroundBlur", container, "Atlas_Common", "background_Blur",                    0f,                       0f,  1280f,                                 730f);
		SkinImage bg1 = new SkinImage("panelBase"     , container, "Atlas_Common", "bg_Base_Popup02"                   , 370f,                     252f,   540f,                                      226f);
		SkinImage bg2 = new SkinImage("panelBack"     , container, "Atlas_Common", "bg_Box06"                          , 380f,                     328f,   520f,                                      140f);

		// This text is kept when the response or its status is null, or when the status is
		// "COM:0".
		String msg = TextStore.getIntro(110);
		if (response!=null && response.getStatus()!=null) {
			if (!response.getStatus().equals("COM:0")) {
				if (response.getStatus().equals("COM:1")) {
					// Codes 1, 3, 4 and 5 append the code in brackets, code 6 uses a fixed text,
					// and any other status is appended after a space.
					msg = TextStore.getIntro(110) + " [COM:1]";
				} else if (response.getStatus().equals("COM:2")) {
					// Expects at least three comma-separated fields: the first two with at least
					// three colon parts and the third with at least two; otherwise the indexing
					// throws. For example "a:10:00,b:12:30,c:X" gives "X" plus the suffix, a
					// newline, then "10:00~12:30".
					String contents = response.getResultMessage();
					String[] split = contents.split(",");
					String[] split2 = split[2].split(":");
					String[] split3 = split[0].split(":");
					String[] split4 = split[1].split(":");
					msg = split2[1] + "중입니다.\n" + split3[1] + ":" + split3[2] + "~" + split4[1] + ":" + split4[2];
				} else if (response.getStatus().equals("COM:3")) {
					msg = TextStore.getIntro(110) + " [COM:3]";
				} else if (response.getStatus().equals("COM:4")) {
					msg = TextStore.getIntro(110) + " [COM:4]";
				} else if (response.getStatus().equals("COM:5")) {
					msg = TextStore.getIntro(110) + " [COM:5]";
				} else if (response.getStatus().equals("COM:6")) {
					msg = "타임아웃 [COM:6]";
				} else {
					msg = TextStore.getIntro(110) + " " + response.getStatus();
				}
			}
		}
		LabelActor label = new LabelActor("lableScreen2", container, msg, "skinFont", "font_18", Color.GOLD, 640, 400, 5);

		container.addActor(bg0);
		container.addActor(bg1);
		container.addActor(bg2);
		container.addActor(label);

		// The button uses the shorter constructor without colours or padding. It sits at x 567, 12
		// above the panel's bottom (252+12 = 264), and measures 140x60.
		TextButtonWidget confirmButton = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common", "skinFont", "button_Sort", "button_Sort", "button_Sort", "font_18",
				567, (int)bg1.getY() + 12, 140, 60, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						dismiss();
						// As in showMessageWithCallback, dismissing first keeps any popup opened
						// by onClose alive.
						if (onClose!=null) onClose.run();
					}
				});
		container.addActor(confirmButton);
		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setDuration(0.7f);
		alphaAction.setAlpha(1f);
		container.getActor().addAction(alphaAction);
		// The back key only dismisses, without running onClose.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				dismiss();
			}
		});
	}
	public void attachContainer(Stage stage, EventListener eventListener) {
		// After this call, dismiss disposes the click area instead of a popup container, and still
		// destroys the stage named "PopupDialogManager".
		container = ItemUiFactory.createStageClickArea(stage, eventListener);
	}

	public void dismiss() {
		Logger.debug("remove()  containerPopupMessage="+container);
		// The null check makes repeated calls harmless for the container, but destroyStageNamed is
		// still called every time.
		if (container!=null) {
			container.dispose();
			container = null;
		}
		StageManager.destroyStageNamed("PopupDialogManager");
	}

	/**
	 * Two buttons: cancel runs onCancel and OK runs onConfirm.
	 */
	public void showDualChoice(String message, ActionCallback onConfirm, ActionCallback onCancel) {
		showChoiceDialog(message, onConfirm, onCancel, true);
	}

	/**
	 * One centred OK button runs onSelected; since there is no cancel callback, the back key only
	 * dismisses.
	 */
	public void showChoice(String message, ActionCallback onSelected) {
		showChoiceDialog(message, onSelected, null, false);
	}

	/**
	 * bWith2Choice selects two buttons: cancel at 490 runs onCancel, OK at 650 runs
	 * onConfirm. With one choice, a single centred OK runs onConfirm.
	 */
	public void showChoiceDialog(String message, final ActionCallback onConfirm, final ActionCallback onCancel, boolean bWith2Choice) {
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupDialogManager");

		if (stage!=null) {
			container = new UiContainer(stage, "containerPopupMessage");
			container.setBounds(0, 0, 1280, 730);

			SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f);
			bg0.setAlpha(0.85f);
			container.addActor(bg0);

			// 팝업용 패널
			SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0", 365, 237, 550, 257);
			container.addActor(bg1);
			SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border", 365, 237, 550, 257);
			container.addActor(bg2);
			SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80", 365 + 25, 237 + 64, 500, 157f);
			container.addActor(bg3);
			SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title",           640,   486, Align.center);
			container.addActor(bg4);
			LabelActor lableChannel = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
			container.addActor(lableChannel);
			if (!bWith2Choice) {
				// The single OK button sits at (640,275) and is 46 tall, 3 taller than the buttons
				// in the other dialogs.
				TextButtonWidget confirmButton = new TextButtonWidget(TextStore.getIntro(107), "btnOK", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 640, 275, 138, 46, 0, -2, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						dismiss();
						if (onConfirm != null) onConfirm.run();
					}
				});
				confirmButton.setTopPadding(11);
				confirmButton.SetAlign(Align.center);
				container.addActor(confirmButton);
			} else {
				// Both buttons sit at y 252, 15 above the panel bottom at 237.
				TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getIntro(108), "btnCancel", container, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 490, 252, 138, 46, 0, -2, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						dismiss();
						if (onCancel != null) onCancel.run();
					}
				});
				btnCancel.setTopPadding(11);
				container.addActor(btnCancel);
				TextButtonWidget confirmButton = new TextButtonWidget(TextStore.getIntro(107), "btnOK", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 650, 252, 138, 46, 0, -2, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						dismiss();
						if (onConfirm != null) onConfirm.run();
					}
				});
				confirmButton.setTopPadding(11);
				container.addActor(confirmButton);
			}

			LabelActor label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18", ColorUtil.rgb(230, 240, 230), 640, 365 + 20, Align.center);
			// The text box is 500x197, 10 shorter than in the other fixed dialogs.
			label.setBounds(640, 365 + 15, 500, 207 - 10, Align.center);
			label.setTouchable(Touchable.disabled);
			label.getLabel().setWrap(true);
			container.addActor(label);
			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setDuration(0.7f);
			alphaAction.setAlpha(1f);
			container.getActor().addAction(alphaAction);
		}
		// The back key is bound only for two-choice dialogs or when there is no primary action. It
		// dismisses and runs onCancel, matching the cancel button. A single-choice dialog with
		// an action gets no back handling on this stage.
		if (onConfirm == null || bWith2Choice) {
			StageManager.addBackKeyListener(stage, new NamedAction() {
				@Override
				public void execute() {
					dismiss();
					if (onCancel != null) onCancel.run();
				}
			});
		}
	}
}
