/*
 * Channel-entry popup drawn over a given stage: a dimmed backdrop, a panel, a label preset to the
 * controller's current channel index, and cancel and confirm buttons. Tapping the label asks the
 * controller to refresh, and cancel disposes the popup. Confirm reads a channel number, rejects
 * values above 99999, and otherwise disposes the popup and passes the number to the controller's
 * onSelect. show builds everything anew on each call and must run before remove or getChannelText,
 * which use the container and label it creates.
 */
package com.talsano.mysticheroes.google.chat.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.achievement2.AchievePanelBase;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.PlatformType;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

public class PopupMessage {
	/**
	 * Null after remove; each call to show creates a new one.
	 */
	public UiContainer container;
	
    /**
     * Supplied by show and not created here.
     */
    Stage stage;
    private AchievePanelBase chatController;
	
	public PopupMessage (AchievePanelBase controller) {
		chatController = controller;
	}

	public void show(Stage parentStage) {
		stage = parentStage;
		SkinManager skinManager = SkinManager.getInstance();
		// The atlas and font are registered before the widgets that look them up by name are
		// built.
		skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		
		container = new UiContainer(stage ,"containerPopupMessage");
		container.setBounds(0, 0, 1280, 730);

		SkinImage backgroundBlur = new SkinImage("backgroundBlur", container, "Atlas_Common"
                , "background_Blur", 0f, 0f, 1280f, 730f);

    	// The panel sits at x 370, y 252 and is 540 by 226. Both buttons take their y from it: 252
    	// + 12 = 264.
    	SkinImage panelBase = new SkinImage(
                "panelBase"
                , container
                , "Atlas_Common"
                , "bg_Base_Popup02"
                , 370f
                , 252f
                , 540f,
                226f
        );

    	SkinImage panelBack = new SkinImage(
                "panelBack"
                , container
                , "Atlas_Common"
                , "bg_Box06"
                , 380f
                , 328f
                , 520f,
                140f
        );

		container.addActor(backgroundBlur);
		container.addActor(panelBase);
		container.addActor(panelBack);
		
		// The starting text is the controller's channelIndex turned into a string.
		channelLabel = new LabelActor(
                "channelLabel"
                , container
                , chatController.channelIndex + ""
                , "skinFont", "font_18"
                , Color.WHITE
                , 0f, 0f
                , Align.center
        );
		container.addActor(channelLabel);
		// The label is created at 0,0 and placed here. These bounds also set the width and height
		// that touchUp tests against.
		channelLabel.setBounds(510, 382, 252, 50);
		channelLabel.debug();

		// Returning true from touchDown is what makes scene2d deliver the later touchUp to this
		// listener.
		channelLabel.addEventListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true; // (return false if you don't want to allow more taps)
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the label's bounds on any edge is ignored.
                if (x < 0 || y < 0 || x > event.getListenerActor().getWidth()
                        || y > event.getListenerActor().getHeight()) {
                    return;
                } else {
                	chatController.refresh();
                }
            }
        });

        /* 취소버튼 */
		TextButtonWidget cancelButton = new TextButtonWidget(
                TextStore.getWord(10017),
                "btnCancel"
                , container
                , "Atlas_Common"
                , "skinFont"
                , "button_Sort"
                , "button_Sort"
                , "button_Sort"
                , "font_18"
                , 440
                , (int)panelBase.getY() + 12
                , 140
                , 60
                , false
                , new InputListener() {

            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, int pointer, int button) {
            	// Cancel disposes the popup without notifying the controller.
            	remove();
            }
        });

        container.addActor(cancelButton);

        // Sits on the same row as cancel, at x 700 instead of 440.
        TextButtonWidget confirmButton = new TextButtonWidget(
                TextStore.getWord(10018),
                "btnCancel"
                , container
                , "Atlas_Common"
                , "skinFont"
                , "button_Sort"
                , "button_Sort"
                , "button_Sort"
                , "font_18"
                , 700
                , (int)panelBase.getY() + 12
                , 140
                , 60
                , false
                , new InputListener() {

            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, int pointer, int button) {

                // Empty or non-numeric text raises NumberFormatException and goes to the catch
                // branch.
                try {
                    int newChannel;
                    // On PC the channel comes from the label text; on other platforms it comes
                    // from the controller's input text.
                    if (BasePlatformModule.platformType == PlatformType.PC) {
                        newChannel = Integer.valueOf(getChannelText());
                    } else {
                        newChannel = Integer.valueOf(chatController.getInputText());
                    }
                	
                	if (newChannel > 99999) { // 채널이름은 5글자까지로 제한
                        // An oversized number shows a dialog on the render thread and returns,
                        // leaving the popup open for another entry; values up to 99999 pass.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                new MessageDialog3().show("");
                            }
                        });
                        return;
                	}
                    // The popup is disposed first, then the controller receives the number.
                    remove();
                    chatController.onSelect(newChannel);

                } catch (NumberFormatException e) {
                    new ActionCallback() {
                        @Override
                        public void run() {
                        	chatController.refresh();
                        }
                    };
                    // After a parse failure a dialog is posted and the popup stays open.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            new MessageDialog3().show("");
                            System.out.println("");
                        }
                    });

                }
            }
        });

        container.addActor(confirmButton);
		
        // The label's starting text, the current channel index, is passed to the controller's
        // showMessage once the popup is built.
        chatController.showMessage(channelLabel.getText());
	}

	public void remove() {
		Logger.log("remove()  containerPopupMessage=" + container);
		// The null check makes repeated calls harmless; after the first call the log line shows a
		// null container.
		if (container != null) {
			container.dispose();
			container = null;
		}
	}

	/**
	 * Declared here but assigned in show, so it is null until show has run.
	 */
	LabelActor channelLabel;		// 채널이 들어가는 입력창
	
	/**
	 * The confirm button reads this on PC.
	 */
	public String getChannelText() {
		return channelLabel.getText();
	}
}
