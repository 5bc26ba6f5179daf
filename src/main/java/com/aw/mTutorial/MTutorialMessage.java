/*
 * Builds and drives a tutorial overlay on its own scene2d stage: a speech box with a character,
 * top and bottom dim panels, a skip indicator, optional continue and skip buttons, and a focus
 * highlight with a tappable circle. The constructor loads skins and fonts, pushes the stage and
 * builds the message and circle layers under one main container, so it must finish before any Show
 * call. ShowTutorialMessage swaps the character when its id changes, grows the box, places it and
 * fills the text. A tap on the box shrinks it, and the end of the shrink hides the message and
 * posts the close listener. Close or CloseTutorialStage destroys the stage.
 */
package com.aw.mTutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.GrowShrinkImage;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SlidePanel;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MTutorialMessage {
	public static final int BOTTOM = 0;
	public static final int TOP = 1;
	public static final int BATTLE = 2;
	public static final int CHANGE_TYPE_NORMAL = 0;
	public static final int CHANGE_TYPE_START = 1;
	public static final int CHANGE_TYPE_MIDDLE = 2;
	public static final int CHANGE_TYPE_END = 3;
	public static final int arrPosY = 65;
	/**
	 * Speed given to startGrow when the box opens; messageAniSpeedE is given to startShrink when
	 * it closes.
	 */
	public static final int messageAniSpeedS = 200;
	public static final int messageAniSpeedE = 85;
	/**
	 * 502 is the unit built for unrecognised ids, and SetMsgPosition checks for it to shift the
	 * character 200 px right instead of 16; 264 is remapped to unit 395 when the character is
	 * built.
	 */
	public static final int spineKingChtID = 502;
	public static final int spineSubChtID = 264;
	/**
	 * When true, a tap on the circle clears the focus highlight and hides the overlay; every
	 * ShowTutorialCircle call overwrites it.
	 */
	public boolean circleTouchEnable = true;
	/**
	 * Character now shown; ShowTutorialMessage disposes and replaces it when the id changes, and
	 * Close disposes it.
	 */
	UnitWidget cht = null;
	UiContainer chtContainer;
	public int spineChtID;
	public int spineFace;

	UiContainer mainContainer;
	UiContainer msgContainer;
	UiContainer circleContainer;
	Stage stage;
	/**
	 * Applied to both dim panels at the start of every box animation; it is private and never
	 * reassigned, so the dims are always shown then.
	 */
	private boolean isDimVisibility = true;
	/**
	 * Set per message. Dims slide open on grow only for NORMAL or START and slide back on shrink
	 * only for NORMAL or END, so a START, MIDDLE, END chain keeps them in place between messages.
	 */
	private int mMessageChangeType = CHANGE_TYPE_NORMAL;
	float frameValue = 0.0F;
	int frameCount = 1;
	List<SkinImage> imaes = new ArrayList<>();

	public interface OnCloseListener {
		public void onClose();
	}
	public interface OnFocusEffectEndListener {
		public void onEnd();
	}

	private OnCloseListener mOnCloseListener;
	private OnFocusEffectEndListener focusEffectEndListener;
	public void setOnCloseListener(OnCloseListener listener) {
		mOnCloseListener = listener;
	}
	public void setFocusEffectEndListener(OnFocusEffectEndListener listener) {
		focusEffectEndListener = listener;
	}

	public MTutorialMessage() {

		Init();
	}

	/**
	 * Skins must be registered before the builders look up atlasBattleObj and atlasMsgBox.
	 * spineChtID starts at -1, so the first ShowTutorialMessage with a real id builds a character.
	 */
	private void Init() {
		LoadResource();

		spineChtID = -1;
		SetTutorialUI();
		SetTutorialMsgUI();
		SetTutorialCircleUI();
	}

	/**
	 * Each font is registered only when the loader returns one, so a missing size leaves its skin
	 * key unset.
	 */
	private void LoadResource() {
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.addSkinWithAtlas("atlasBattleObj", AssetLoadManager.getTextureAtlas("extraImg/battleObj"));
		skinManager.addSkinWithAtlas("atlasMsgBox", AssetLoadManager.getTextureAtlas("uiImg/msgBox"));
		BitmapFont font = AssetLoadManager.getSizedFont(22, "GodoM");
		if (font != null)
			skinManager.addResource("skinFont", "font_22", font);
		font = AssetLoadManager.getSizedFont(20, "GodoM");

		if (font != null)
			skinManager.addResource("skinFont", "font_20", font);
	}

	/**
	 * The stage is registered with StageManager under a name. The 1280x730 main container is the
	 * root for the message, circle and focus layers.
	 */
	private void SetTutorialUI() {
		stage = new Stage(MainGame.getInstance().createViewport()) {
		};
		StageManager.pushStage(stage, "MTutorialMessage");
		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0, 0, 1280, 730);

	}

	/**
	 * Closes the box from code with the same shrink a tap starts, so the close listener still
	 * fires when the shrink ends.
	 */
	public void startDecreaseLeftAni() {
		GrowShrinkImage messageBG = (GrowShrinkImage)msgContainer.getMEntity("messageBG");
		if (messageBG != null) {
			messageBG.startShrink(messageAniSpeedE);
		}
	}

	LabelActor frameText;
	/**
	 * Builds the message layer hidden. The continue and skip buttons are created here but attached
	 * only when a multi-choice message is shown.
	 */
	private void SetTutorialMsgUI() {
		msgContainer = new UiContainer(mainContainer, "msgContainer");
		msgContainer.setBounds(0, 0, 1280, 730);
		msgContainer.setVisible(false);
		mainContainer.addActor(msgContainer);

		// The dim panels are 250 px strips at y 480 and y 0 of the 730 height; the animation
		// listener finds them by these names.
		SlidePanel slidePaneltop = new SlidePanel("dimTop", msgContainer, "atlasBattleObj", 47, 0, 480, 1280, 250, 12);
		msgContainer.addActor(slidePaneltop);

		SlidePanel slidePanelbot = new SlidePanel("dimBottom", msgContainer, "atlasBattleObj", 48, 0, 0, 1280, 250, 12);
		msgContainer.addActor(slidePanelbot);

		frameText = new LabelActor("userID", msgContainer, "", "skinFont", "font_18_border", Color.WHITE, 302, 700, Align.center);

		msgContainer.addActor(frameText);

		final GrowShrinkImage messageBG = new GrowShrinkImage("messageBG", msgContainer, "atlasMsgBox", 21, 7 + 273, 20, 12);
		msgContainer.addActor(messageBG);
		// touchDown returns true so the box receives the touchUp. A release counts only when x and
		// y are not negative and no animation is running; in select state it does not shrink,
		// which leaves the choice to the buttons.
		messageBG.addEventListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (x >= 0 && y >= 0) {

					if(!messageBG.isAnimating()) {
						if(!selectState) {
							messageBG.startShrink(messageAniSpeedE);
						}
						super.touchUp(event, x, y, pointer, button);
					}
				}
			}

		});
		// State 1 is the opening and state 2 the closing: the end of 1 reveals the text and skip,
		// and the end of 2 hides the message layer.
		messageBG.setAnimationListener(new GrowShrinkImage.AnimationListener() {

			@Override
			public void onAnimationStart(int state) {
				SlidePanel dimUpper = (SlidePanel)msgContainer.getMEntity("dimTop");
				if (dimUpper != null)
					dimUpper.setVisible(isDimVisibility);

				SlidePanel dimLower = (SlidePanel)msgContainer.getMEntity("dimBottom");
				if (dimLower != null)
					dimLower.setVisible(isDimVisibility);

				// On closing, the text and skip are hidden at once rather than after the shrink.
				if (state == 2) {
					AnimatedSprite skip = (AnimatedSprite)msgContainer.getMEntity("skip");
					skip.stop();
					skip.setVisible(false);
					((LabelActor)msgContainer.getMEntity("msgText")).setVisible(false);
					if (mMessageChangeType == CHANGE_TYPE_NORMAL || mMessageChangeType == CHANGE_TYPE_END) {
						dimUpper.slideToMiddle();
						dimLower.slideToOrigin();
					}
				} else if (state == 1) {
					if (mMessageChangeType == CHANGE_TYPE_NORMAL || mMessageChangeType == CHANGE_TYPE_START) {
						dimUpper.slideToTop();
						dimLower.slideToBottom();
					}
				}

			}

			@Override
			public void onAnimationEnd(int state) {
				if (state == 2)
					setMessageInvisible();
				else if (state == 1) {
					AnimatedSprite skip = (AnimatedSprite)msgContainer.getMEntity("skip");
					skip.play();
					skip.setVisible(true);
					((LabelActor)msgContainer.getMEntity("msgText")).setVisible(true);
				}
			}

		});

		// The skip indicator ignores touches so taps reach the box beneath it. It stays hidden
		// until the box finishes growing.
		AnimatedSprite skip = new AnimatedSprite("skip", msgContainer, "atlasMsgBox", 1147, 65, 27, 33, 8.0f, Animation.PlayMode.LOOP);
		skip.getMEntity().getActor().setTouchable(Touchable.disabled);
		skip.setVisible(false);
		msgContainer.addActor(skip);

		// Position and size here are replaced by SetMessage, which sets wrapping and a 664x160
		// area on every message.
		LabelActor text = new LabelActor("msgText", msgContainer, "", "skinFont", "font_22", Color.WHITE, 287 + 180, 140, Align.left);
		text.setVisible(false);
		msgContainer.addActor(text);

		// Each button ends select state, detaches both buttons and calls the select listener, so
		// setOnSelectListener must run before a multi-choice message can be tapped.
		conitnueButton = new TextButtonWidget(TextStore.getWord(10099), "reqFriend", msgContainer,
				"Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_20", ColorUtil.rgb(241, 236, 232), 1039, 120, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						selectState = false;
						conitnueButton.remove();
						skipButton.remove();
						onSelectListener.onContinue();

					}
				});
		conitnueButton.setSize(138, 44);

		skipButton = new TextButtonWidget(TextStore.getWord(10100), "reqFriend", msgContainer,
				"Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "font_20", ColorUtil.rgb(241, 236, 232), 1039, 62, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						selectState = false;
						conitnueButton.remove();
						skipButton.remove();
						onSelectListener.onCancle();

					}

				});
		skipButton.setSize(138, 44);

	}
	TextButtonWidget conitnueButton;
	TextButtonWidget skipButton;


	/**
	 * Looks up the character by the name cht, so ShowTutorialMessage must build it first. Every
	 * face value plays the looping standing animation. BOTTOM and TOP place the character at x 377
	 * when spineChtID is 502 and at x 193 otherwise. They differ in the box region and height:
	 * BOTTOM puts the box at y 20. TOP puts it at 730 minus its height minus 20, so a 200 px box
	 * lands at y 510, and it also resets MapScroller.scrollX to 0. BATTLE adds the scroll and
	 * battle offset to the character's x.
	 */
	public void SetMsgPosition(int direction) {
		UnitWidget cht = (UnitWidget)msgContainer.getMEntity("cht");
		cht.setVisible(true);
		if (spineFace == CHANGE_TYPE_NORMAL) {
			cht.playAnimation("standing", true, 11);
		} else if (spineFace == CHANGE_TYPE_START) {
			cht.playAnimation("standing", true, 11);
		} else if (spineFace == CHANGE_TYPE_MIDDLE) {
			cht.playAnimation("standing", true, 11);
		}
		GrowShrinkImage messageBG = (GrowShrinkImage)msgContainer.getMEntity("messageBG");
		AnimatedSprite skip = (AnimatedSprite)msgContainer.getMEntity("skip");

		if (direction == BOTTOM) {
			if (spineChtID == spineKingChtID) {
				cht.setPosition(177 + 200, 0 + 10);
			} else {
				cht.setPosition(177 + 16, 0 + 10);
			}
			messageBG.setRegionByIndex(21);
			messageBG.setPosition(7 + 273, 20);
			skip.setPosition(1147, 65);
		} else if (direction == TOP) {
			MapScroller.scrollX = 0;
			if (spineChtID == spineKingChtID) {
				cht.setPosition(177 + 200, 0 + 10);

			} else {
				cht.setPosition(177 + 16, 0 + 10);
			}
			messageBG.setRegionByIndex(20);
			messageBG.setPosition(7 + 273, 730 - messageBG.getHeight() - 20);
			skip.setPosition(1147, 630);
		} else if (direction == BATTLE) {

			cht.setPosition(377 + MapScroller.scrollX + GameConfig2.battleOffsetX, 720);
			messageBG.setRegionByIndex(21);
			messageBG.setPosition(7 + 273, 10);
			skip.setPosition(1147, 10 + 135);
		}
	}


	/**
	 * Acts on the current character, so call it after ShowTutorialMessage has built one; the same
	 * holds for setFlip.
	 */
	public void setScale(float scale){

		cht.setScale(scale);

	}

	public void setFlip(boolean isFlip){
		cht.setFlipped(isFlip);
	}

	/**
	 * Single-choice form; it never attaches the continue and skip buttons.
	 */
	public void ShowTutorialMessage(String msg, int dir, int msgChangeType, int spineChtID, int spineFace) {
		ShowTutorialMessage(msg, dir, msgChangeType, spineChtID, spineFace, false);
	}

	boolean selectState=false;

	/**
	 * The order matters: the character is swapped first, ShowMsg starts the grow, SetMsgPosition
	 * places the box and character, and SetMessage fills the text. With isMulti the buttons are
	 * attached and selectState blocks tap-to-close; otherwise the skip indicator is attached again
	 * in case a previous multi message removed it.
	 */
	public void ShowTutorialMessage(String msg, int dir, int msgChangeType, int spineChtID, int spineFace, boolean isMulti) {
		mMessageChangeType = msgChangeType;
		boolean isDifferentCht = this.spineChtID != spineChtID;
		this.spineChtID = spineChtID;
		this.spineFace = spineFace;

		// A new id disposes the old character and its container before building the new one. When
		// no character exists, any entry named cht is still removed.
		if (isDifferentCht == true) {
			int chtID = -1;
			if (cht != null) {
				msgContainer.remove("cht");
				cht.dispose();
				cht = null;
			}else{
				msgContainer.remove("cht");
			}

			// ids above 900000 carry the unit id directly
			if (spineChtID > 900000){
				// For example 900264 gives unit 264, 77777 and any other id give 502, and 264
				// gives 395.
				chtID = spineChtID-900000;
			}else if(spineChtID == 77777){
				chtID =spineKingChtID;
			}else if(spineChtID ==spineSubChtID){
				chtID =395;
			}else{
				chtID = spineKingChtID;
			}

            // Built at x 177 and flipped; SetMsgPosition then moves it to its final spot.
            cht = new UnitWidget("cht",msgContainer , chtID, 177, 0, 2, 1f, true, false);
            cht.setFlipped(true);
			if (chtContainer != null) {
				chtContainer.getActor().remove();
			}
			chtContainer = new UiContainer(msgContainer, "chtContainer");
			chtContainer.setPosition(0, 0);
			chtContainer.addActor(cht);
			msgContainer.addActor(chtContainer);

		}else {
			if (chtContainer != null) {
				// With the same character, the container jumps 133 px left and slides back over
				// 0.14 s.
				chtContainer.getActor().addAction(Actions.sequence(Actions.moveTo(-133, 0, 0.005f), Actions.moveTo(0, 0, 0.14f)));
			}
		}

		ShowMsg();
		SetMsgPosition(dir);
		SetMessage(msg);
		if(isMulti) {
			selectState=true;
			msgContainer.addActor(conitnueButton);
			msgContainer.addActor(skipButton);
			((AnimatedSprite)msgContainer.getMEntity("skip")).remove();
		} else {
			msgContainer.addActor((AnimatedSprite)msgContainer.getMEntity("skip"));
		}
	}

	public void SetMessage(String msg) {
		LabelActor text = (LabelActor)msgContainer.getMEntity("msgText");
		text.getLabel().setWrap(true);
		text.setBounds(287 + 173, 50, 664, 160);
		text.setTouchable(Touchable.disabled);
		text.setText(msg);
	}

	/**
	 * Starts the grow before the layer becomes visible; the dims, text and skip follow from the
	 * animation callbacks.
	 */
	public void ShowMsg() {
		GrowShrinkImage messageBG = (GrowShrinkImage)msgContainer.getMEntity("messageBG");
		if (messageBG != null)
			messageBG.startGrow(messageAniSpeedS);
		msgContainer.setVisible(true);
	}

	/**
	 * The circle layer starts hidden. A tap on the circle, when circleTouchEnable is set, clears
	 * the focus layer and calls setInvisible.
	 */
	public void SetTutorialCircleUI() {
		circleContainer = new UiContainer(mainContainer, "circleContainer");
		circleContainer.setBounds(0, 0, 1280, 730);
		circleContainer.setVisible(false);
		mainContainer.addActor(circleContainer);

		AnimatedSprite circle = new AnimatedSprite("circle", circleContainer, "atlasMsgBox", 0, 0, 0, 6, 3.0f, Animation.PlayMode.LOOP);
		circle.addEventListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (x >= 0 && y >= 0) {
					if (circleTouchEnable) {
						focusUI.removeAll();
						setInvisible();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			}

		});

		circle.setVisible(false);
		circleContainer.addActor(circle);
	}

	/**
	 * Shows the circle at once and sizes the container to it at x, y. A sprite named finger is
	 * played only if one exists.
	 */
	public void ShowTutorialCircleOld(float x, float y) {
		circleContainer.setVisible(true);
		AnimatedSprite circle = (AnimatedSprite)circleContainer.getMEntity("circle");
		circle.play();
		circle.setVisible(true);
		AnimatedSprite finger = (AnimatedSprite)circleContainer.getMEntity("finger");
		if (finger != null) {
			finger.play();
			finger.setVisible(true);
		}

		circleContainer.setBounds(x, y, circle.getWidth(), circle.getHeight());
	}


	MFocusUI focusUI = null;
	/**
	 * Creates the focus layer once and inserts it at index 0 of the main container, ahead of the
	 * message and circle layers, then asks it to highlight the rectangle. When its effect ends,
	 * the end listener is told and, only for a tappable circle, the circle appears at x, y. The
	 * last argument is 0 for a tappable circle and 1 otherwise.
	 */
	public void ShowTutorialCircle(float x, float y, float width, float height, final boolean circleTouchEnable) {
		this.circleTouchEnable = circleTouchEnable;
		if(focusUI == null){
			focusUI = new MFocusUI(mainContainer, "MFocusUI");
			mainContainer.addActorAt(0, focusUI);
		}
		// Final copies so the callback can read the position.
		final float fx =x;
		final float fy=y;
		focusUI.setUI(x, y, width, height, new Runnable() {
			@Override
			public void run() {
				if (focusEffectEndListener != null)
					focusEffectEndListener.onEnd();
				System.out.println("Action complete!");
				if(circleTouchEnable){
					circleContainer.setVisible(true);
					AnimatedSprite circle = (AnimatedSprite)circleContainer.getMEntity("circle");
					circle.play();
					circle.setVisible(true);
					circleContainer.setBounds(fx, fy, circle.getWidth(), circle.getHeight());
				}
			}
		}, (circleTouchEnable ? 0 : 1));

	 }


	/**
	 * Hides both layers. The close listener is posted with Gdx.app.postRunnable, so it runs on the
	 * render thread after the current input handling.
	 */
	public void setInvisible() {
		if (msgContainer != null)
			msgContainer.setVisible(false);

		if (circleContainer != null)
			circleContainer.setVisible(false);

		if (mOnCloseListener != null) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					mOnCloseListener.onClose();

				}
			});
		}
	}

	/**
	 * Hides only the message layer and leaves the circle as it is, then posts the same close
	 * callback.
	 */
	public void setMessageInvisible() {
		if (msgContainer != null)
			msgContainer.setVisible(false);

		if (mOnCloseListener != null) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					mOnCloseListener.onClose();
				}
			});
		}

	}

	/**
	 * Requires ShowTutorialCircle to have created the focus layer.
	 */
	public void closeFocus(){
		focusUI.removeAll();


	}


	public interface OnSelectListener{
		public void onContinue();
		public void onCancle();
	}

	private OnSelectListener	onSelectListener;
	public void setOnSelectListener(OnSelectListener l){
		onSelectListener =l;
	}


	/**
	 * Disposes the character and then destroys the stage; CloseTutorialStage only destroys the
	 * stage.
	 */
	public void Close() {
		if (cht != null) {
			Logger.debug(" >> [cht.dispose(), MTutorialMessage Close cht="+cht);
			cht.dispose();
			cht = null;
		}
		StageManager.destroyStage(stage);

	}

	public void CloseTutorialStage() {
		StageManager.destroyStage(stage);
	}
}
