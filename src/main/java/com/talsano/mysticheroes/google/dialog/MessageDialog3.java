/*
 * Builds and shows a modal message popup on its own scene2d Stage, which is registered with
 * StageManager under "MDialog". The popup has a dimmed full-screen backdrop, a fixed 520x257 panel
 * with a title bar and label, a wrapped message label, and either one OK button or a Cancel/OK
 * pair. Each show overload rebuilds the whole layout and stores the new stage and container in
 * fields. close() later tears down whatever those fields hold, so an instance only tracks its
 * latest popup. Button listeners and the optional back-key handler run the supplied callbacks and
 * call close(), in the order each overload chooses.
 */
package com.talsano.mysticheroes.google.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class MessageDialog3 {

	/**
	 * Panel size used for the fill and border images; 640 - 260 places the 520-wide panel so its
	 * horizontal centre is x 640 on the 1280-wide layout.
	 */
	final int dialogWidth = 520;
	/**
	 * Panel height; with y 364 - 127 the panel spans y 237 to 494, and the title bar sits at y 486
	 * near its top edge.
	 */
	final int dialogHeight = 257;

	/**
	 * Replaced by every show call; close() passes whatever stage is stored here to
	 * StageManager.destroyStage, so it acts only on the most recent popup.
	 */
	Stage stage;
	/**
	 * Set by every show and set to null by close(), so a repeated close() skips disposing the
	 * container a second time.
	 */
	private UiContainer container;
	

	
	
	/**
	 * Loads assets eagerly so that the "font_18_border" resource, which every button names, is
	 * registered before any show call; show itself registers only the plain 18 font.
	 */
	public MessageDialog3() {
		loadAssets();
	}
	
	/**
	 * Default-size form; forwards to the five-argument show with the panel field values.
	 */
	public void show(final String message, boolean isCancel, ActionCallback callback) {

		this.show(message, isCancel, callback, dialogWidth, dialogHeight);
	}

	
	
	/**
	 * Two-button or one-button popup where Cancel and the back key only close, and OK runs the
	 * callback first and then closes.
	 */
	public void show(final String message, boolean isCancel, ActionCallback callback, int w, int h) {
		
		// A fresh Stage per call, with a viewport from MainGame, is registered with StageManager;
		// close() hands this same stage to destroyStage.
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "MDialog");
				
		container = new UiContainer(stage, "containerPopupMessage");
		// Covers the full 1280x730 layout so the backdrop image below spans the whole screen area.
		container.setBounds(0, 0, 1280, 730);
		SkinManager skinManager = SkinManager.getInstance();
		
		// The atlas is registered again on every show; if it is null, registration is skipped and
		// the images rely on the skin already added by loadAssets.
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		if (atlas != null) {
			skinManager.addSkinWithAtlas("Atlas_Common", atlas);
		}
		// Unlike loadAssets, this registers the font without a null check.
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		

		SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);		
		// 0.85 alpha leaves the underlying screen faintly visible behind the popup.
		bg0.setAlpha(0.85f);
		container.addActor(bg0);
		
		SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg1);

		
		// Shares bg1's exact bounds; it is added after the fill so the border comes later in the
		// container's child order.
		SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg2);
		
		// Inner box 470x157 starting at x 405, which is 25 units in from each side of the 520-wide
		// panel (380 to 900 vs 405 to 875).
		SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80", 640 - 235, 364 - 63, 470, 157);		
		container.addActor(bg3);

		// style1_bg_title
		SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title", 640, 486, Align.center);		
		container.addActor(bg4);

		
		
		// Title text comes from TextStore.getIntro(106), centred at y 487, one unit above the
		// title bar image's centre.
		LabelActor l0 = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
		container.addActor(l0);
		
		// With isCancel, two 138-wide buttons are placed side by side at x 490 and x 650;
		// otherwise a single button is centred at x 640.
		if (isCancel) {
			
		// Cancel only closes; this overload has no cancel callback to run.
		ClickListener canncelClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			};
		};

		// The callback runs before close(), so it executes while the popup's stage is still
		// registered.
		ClickListener okClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (callback != null) {
					callback.run();
				}
				close();
			};
		};
		
		// Cancel label is TextStore.getIntro(108) and OK label is getIntro(107), both drawn with
		// the bordered font registered in loadAssets.
		TextButtonWidget titleCancelButton = new TextButtonWidget(TextStore.getIntro(108), "btnCancel", container,
				"Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click",
				"style1_button12_c3", "font_18_border", ColorUtil.rgb(255, 255, 255),
				ColorUtil.rgb(241, 236, 232), 490, 252, 138, 43, 0, -2, false, canncelClickListener);
		titleCancelButton.setTopPadding(11);
		container.addActor(titleCancelButton);
		
		TextButtonWidget titleOkButton = new TextButtonWidget(TextStore.getIntro(107), "btnOk", container, "Atlas_Common",
				"skinFont", "style1_button12_c5", "style1_button12_c5_click",
				"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
				ColorUtil.rgb(241, 236, 232), 650, 252, 138, 43, 0, -2, false, okClickListener);
		titleOkButton.setTopPadding(11);
		container.addActor(titleOkButton);
		} else {
			
			// use one btn and ok label
			TextButtonWidget titleOkButton = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common",
					"skinFont", "style1_button12_c5", "style1_button12_c5_click",
					"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), 640, 274, 138, 43, 0, -2, false, new ClickListener() {
						
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (callback != null) {
								callback.run();
							}
							close();
						}
					});
			titleOkButton.setTopPadding(11);
			// Centre alignment makes x 640 the button's midpoint rather than its corner, matching
			// the panel's centre line.
			titleOkButton.SetAlign(Align.center);
			container.addActor(titleOkButton);
		}
		
		// Created at 0,0 and then repositioned by setBounds, which centres a 460x207 box on (640,
		// 380).
		LabelActor message1Label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18",
				ColorUtil.rgb(230, 240, 230), 0, 0, Align.center);
		
		message1Label.setBounds(640, 385 - 5, 460, 207, Align.center);
		// Disabling touch keeps the large message box from taking hits meant for the buttons it
		// overlaps.
		message1Label.setTouchable(Touchable.disabled);
		// Wrapping makes long messages break into lines within the 460 width instead of running
		// past the panel.
		message1Label.getLabel().setWrap(true);
		container.addActor(message1Label);
		
		// The back key is handled only when there is no callback or a Cancel button exists. A
		// single-OK popup with a callback can therefore be dismissed only by tapping OK, so its
		// callback is never skipped by the back key.
		if (callback == null || isCancel) {
			StageManager.addBackKeyListener(stage, new NamedAction() {
				
				@Override
				public void execute() {
					close();
				}
			});
		}
				
	}
	
	/**
	 * Same layout as the five-argument form, but Cancel and the back key run cancelCallback before
	 * closing.
	 */
	public void show(final String message, boolean isCancel, ActionCallback callback, ActionCallback cancelCallback, int w, int h) {
		
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "MDialog");
				
		container = new UiContainer(stage, "containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);
		SkinManager skinManager = SkinManager.getInstance();
		
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		if (atlas != null) {
			skinManager.addSkinWithAtlas("Atlas_Common", atlas);
		}
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		

		SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);		
		bg0.setAlpha(0.85f);
		container.addActor(bg0);
		
		SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg1);

		
		SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg2);
		
		SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80", 640 - 235, 364 - 63, 470, 157);		
		container.addActor(bg3);

		// style1_bg_title
		SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title", 640, 486, Align.center);		
		container.addActor(bg4);

		
		
		LabelActor l0 = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
		container.addActor(l0);
		
		if (isCancel) {
			
		ClickListener canncelClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A null cancelCallback simply closes, which matches the five-argument behaviour.
				if (cancelCallback != null) {
					cancelCallback.run();
				}
				close();
			};
		};

		ClickListener okClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (callback != null) {
					callback.run();
				}
				close();
			};
		};
		
		TextButtonWidget titleCancelButton = new TextButtonWidget(TextStore.getIntro(108), "btnCancel", container,
				"Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click",
				"style1_button12_c3", "font_18_border", ColorUtil.rgb(255, 255, 255),
				ColorUtil.rgb(241, 236, 232), 490, 252, 138, 43, 0, -2, false, canncelClickListener);
		titleCancelButton.setTopPadding(11);
		container.addActor(titleCancelButton);
		
		TextButtonWidget titleOkButton = new TextButtonWidget(TextStore.getIntro(107), "btnOk", container, "Atlas_Common",
				"skinFont", "style1_button12_c5", "style1_button12_c5_click",
				"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
				ColorUtil.rgb(241, 236, 232), 650, 252, 138, 43, 0, -2, false, okClickListener);
		titleOkButton.setTopPadding(11);
		container.addActor(titleOkButton);
		} else {
			
			// use one btn and ok label
			TextButtonWidget titleOkButton = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common",
					"skinFont", "style1_button12_c5", "style1_button12_c5_click",
					"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), 640, 274, 138, 43, 0, -2, false, new ClickListener() {
						
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (callback != null) {
								callback.run();
							}
							close();
						}
					});
			titleOkButton.setTopPadding(11);
			titleOkButton.SetAlign(Align.center);
			container.addActor(titleOkButton);
		}
		
		// The initial position passed here is overridden by the setBounds call below.
		LabelActor message1Label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18",
				ColorUtil.rgb(230, 240, 230), 640, 380 + 5, Align.center);
		
		message1Label.setBounds(640, 385 - 5, 460, 207, Align.center);
		message1Label.setTouchable(Touchable.disabled);
		message1Label.getLabel().setWrap(true);
		container.addActor(message1Label);
		
		// When isCancel is false and callback is null, the back key still runs cancelCallback even
		// though no Cancel button is shown.
		if (callback == null || isCancel) {
			StageManager.addBackKeyListener(stage, new NamedAction() {
				
				@Override
				public void execute() {
					if (cancelCallback != null) {
						cancelCallback.run();
					}
					close();
				}
			});
		}
				
	}
	
	/**
	 * Message-only form: one OK button with no callback, and the back key closes it.
	 */
	public void show(final String message) {

		this.show(message, null, dialogWidth, dialogHeight);
	}
	
	/**
	 * One-button form with the default panel size.
	 */
	public void show(final String message, ActionCallback callback) {
		
		this.show(message, callback, dialogWidth, dialogHeight);
	}
	
	/**
	 * Always a single OK button; there is no Cancel branch here.
	 */
	public void show(final String message, ActionCallback callback, int w, int h) {
		
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "MDialog");
				
		container = new UiContainer(stage, "containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);
		SkinManager skinManager = SkinManager.getInstance();
		
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		if (atlas != null) {
			skinManager.addSkinWithAtlas("Atlas_Common", atlas);
		}
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		

		SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);		
		bg0.setAlpha(0.85f);
		container.addActor(bg0);
		
		SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg1);

		
		SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg2);
		
		SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80", 640 - 235, 364 - 63, 470, 157);		
		container.addActor(bg3);

		// style1_bg_title
		SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title", 640, 486, Align.center);		
		container.addActor(bg4);

		
		
		LabelActor l0 = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
		container.addActor(l0);
		
		
					
			// use one btn and ok label
			TextButtonWidget titleOkButton = new TextButtonWidget(TextStore.getIntro(107), "btnCancel", container, "Atlas_Common",
					"skinFont", "style1_button12_c5", "style1_button12_c5_click",
					"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), 640, 274, 138, 43, 0, -2, false, new ClickListener() {
						
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// Unlike the other overloads, close() runs before the callback. The
							// callback may therefore call show on this same instance without
							// close() then destroying the newly built popup.
							close();
							if (callback != null) {
								callback.run();
							}
						}
					});
			titleOkButton.setTopPadding(11);
			titleOkButton.SetAlign(Align.center);
			container.addActor(titleOkButton);
			
		
		LabelActor message1Label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18",
				ColorUtil.rgb(230, 240, 230), 640, 380 + 5, Align.center);
		
		message1Label.setBounds(640, 385 - 5, 460, 207, Align.center);
		message1Label.setTouchable(Touchable.disabled);
		message1Label.getLabel().setWrap(true);
		container.addActor(message1Label);
		
		// The back key is bound only when there is no callback, so a pending callback can only be
		// reached through the OK button.
		if (callback == null) {
			StageManager.addBackKeyListener(stage, new NamedAction() {
				
				@Override
				public void execute() {
					close();
				}
			});
		}
				
	}
	
	/**
	 * Most general form: custom OK and Cancel texts, a separate cancelCallback, and an optional
	 * close button. The panel layout is otherwise identical to the other overloads.
	 */
	public void show(final String message, boolean isCancel, ActionCallback callback, ActionCallback cancelCallback, String okMsg, String cancelMsg, boolean isX, int w, int h) {
		
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "MDialog");
				
		container = new UiContainer(stage, "containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);
		SkinManager skinManager = SkinManager.getInstance();
		
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		if (atlas != null) {
			skinManager.addSkinWithAtlas("Atlas_Common", atlas);
		}
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		

		SkinImage bg0 = new SkinImage("bg0", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);		
		bg0.setAlpha(0.85f);
		container.addActor(bg0);
		
		SkinImage bg1 = new SkinImage("bg1", container, "Atlas_Common", "style1_bg1_a0", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg1);

		
		SkinImage bg2 = new SkinImage("bg2", container, "Atlas_Common", "style1_border", 640 - 260, 364 - 127, dialogWidth, dialogHeight);		
		container.addActor(bg2);
		
		SkinImage bg3 = new SkinImage("bg3", container, "Atlas_Common", "style1_bg2_a80", 640 - 235, 364 - 63, 470, 157);		
		container.addActor(bg3);

		// style1_bg_title
		SkinImage bg4 = new SkinImage("bg4", container, "Atlas_Common", "style1_bg_title", 640, 486, Align.center);		
		container.addActor(bg4);

		
		
		LabelActor l0 = new LabelActor("channelLabel", container, TextStore.getIntro(106), "skinFont", "font_18", Color.WHITE, 640, 487, Align.center);
		container.addActor(l0);
		
		if (isCancel) {
			
		ClickListener canncelClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (cancelCallback != null) {
					cancelCallback.run();
				}
				close();
			};
		};

		ClickListener okClickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (callback != null) {
					callback.run();
				}
				close();
			};
		};
		
		// Both button texts come from the arguments here instead of TextStore, so null or empty
		// strings are passed straight to the widget.
		TextButtonWidget titleCancelButton = new TextButtonWidget(cancelMsg, "btnCancel", container,
				"Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click",
				"style1_button12_c3", "font_18_border", ColorUtil.rgb(255, 255, 255),
				ColorUtil.rgb(241, 236, 232), 490, 252, 138, 43, 0, -2, false, canncelClickListener);
		titleCancelButton.setTopPadding(11);
		container.addActor(titleCancelButton);
		
		TextButtonWidget titleOkButton = new TextButtonWidget(okMsg, "btnOk", container, "Atlas_Common",
				"skinFont", "style1_button12_c5", "style1_button12_c5_click",
				"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
				ColorUtil.rgb(241, 236, 232), 650, 252, 138, 43, 0, -2, false, okClickListener);
		titleOkButton.setTopPadding(11);
		container.addActor(titleOkButton);
		
		// The close button is added only inside the isCancel branch; with isCancel false, isX has
		// no effect.
		if (isX) {
			// Placed at (850, 447), near the panel's top-right corner (panel right edge 900, title
			// bar y 486).
			SoundButton btnBack = new SoundButton("btnBack", container, "Atlas_Common", "style1_button_close", "style1_button_close_click",
					"style1_button_close", 850, 447, false, new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// The indicator is shown before close() and dismissed after it,
							// bracketing the stage teardown and the gc request. This button runs
							// neither callback nor cancelCallback.
							IndicatorManager2.instance.show();
							close();
							IndicatorManager2.instance.dismiss();
						};
				
					});
			container.addActor(btnBack);				
		}
		
		} else {
			
			// use one btn and ok label
			TextButtonWidget titleOkButton = new TextButtonWidget(okMsg, "btnCancel", container, "Atlas_Common",
					"skinFont", "style1_button12_c5", "style1_button12_c5_click",
					"style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), 640, 274, 138, 43, 0, -2, false, new ClickListener() {
						
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (callback != null) {
								callback.run();
							}
							close();
						}
					});
			titleOkButton.setTopPadding(11);
			titleOkButton.SetAlign(Align.center);
			container.addActor(titleOkButton);
		}
		
		LabelActor message1Label = new LabelActor("lableScreen2", container, message, "skinFont", "font_18",
				ColorUtil.rgb(230, 240, 230), 640, 380 + 5, Align.center);
		
		message1Label.setBounds(640, 385 - 5, 460, 207, Align.center);
		message1Label.setTouchable(Touchable.disabled);
		message1Label.getLabel().setWrap(true);
		container.addActor(message1Label);
		
		// Same back-key rule as the six-argument form: bound when callback is null or a Cancel
		// button exists, and it runs cancelCallback before closing.
		if (callback == null || isCancel) {
			StageManager.addBackKeyListener(stage, new NamedAction() {
				
				@Override
				public void execute() {
					if (cancelCallback != null) {
						cancelCallback.run();
					}
					close();
				}
			});
		}
				
	}
	
	
	/**
	 * Shared teardown for every button and back-key handler. It destroys the stored stage,
	 * disposes the container once, then asks the JVM for a collection with System.gc().
	 */
	private void close() {
		StageManager.destroyStage(stage);
		if (container != null) {
			container.dispose();
			container = null;
		}
		System.gc();
	}


	/**
	 * Registers the shared atlas and both 18-size fonts, plain and bordered, into the SkinManager
	 * singleton. Null results are skipped so a missing asset leaves that resource unregistered
	 * rather than registering null.
	 */
	private void loadAssets() {
		SkinManager skinManager = SkinManager.getInstance();
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		if (atlas != null) {
			skinManager.addSkinWithAtlas("Atlas_Common", atlas);
		}
		BitmapFont font = AssetLoadManager.getSizedFont(18, "GodoM");
		if (font != null) {
			skinManager.addResource("skinFont", "font_18", font);
		}
		// The bordered variant, built with border parameters 1 and black, is the "font_18_border"
		// that every TextButtonWidget in show names.
		font = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
		if (font != null) {
			skinManager.addResource("skinFont", "font_18_border", font);
		}
	}	

}
