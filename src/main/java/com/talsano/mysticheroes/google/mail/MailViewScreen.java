/*
 * Shows a received mail read-only on its own modal stage, using the same layout, atlas and stage
 * name as the composer. Sender, title and body go into text buttons whose click handlers do
 * nothing, so they only display text. The reply button closes this view and opens a
 * MailComposeScreen addressed to the sender. close() releases the stage, skin and atlas that
 * build() acquired.
 */
package com.talsano.mysticheroes.google.mail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class MailViewScreen {



    Stage stage;
    int mailSerial = -1;


    int maxLength = 31;
    String receiverName = "";
    String title = "";
    String message = "";
    String fromPrefix = "From: ";


    TextButtonWidget senderButton;
    TextButtonWidget titleButton;
    TextButtonWidget messageButton;
    public MailViewScreen() {

    }

    public void show(MailDto mailDto) {
        build(mailDto);
    }



    public void build(final MailDto mailDto) {
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Mail_Write", AssetLoadManager.getTextureAtlas("uiImgCanvers2/Atlas_Mail_Write.atlas"));
        stage = new Stage(MainGame.getInstance().createViewport());
        // This is the composer's stage name and skin key, so both screens' close() act on the same
        // name and atlas.
        StageManager.pushStage(stage, "MWriteMail");

        UiContainer backgroundContainer = new UiContainer(stage, "mainContainer");
        backgroundContainer.setBounds(0, 0, 1280, 730);

        SkinImage blackBg = new SkinImage("blackbg", backgroundContainer, "Atlas_Common", "black90", 0, 0);
        blackBg.setSafeSize(1280, 730);
        backgroundContainer.addActor(blackBg);
        FrameContainer f1c_container = new FrameContainer(backgroundContainer, "MWriteMail");
        f1c_container.buildPanel(658, 361);
        f1c_container.setPadding(17);
        f1c_container.addInnerBackground();
        f1c_container.addCloseButtonAt(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        }, 40, 44);

        f1c_container.setPosition(640, 365, Align.center);
        backgroundContainer.addActor(f1c_container);

        SkinImage label_message = new SkinImage("label_message", f1c_container, "Atlas_Mail_Write", "label_message");
        label_message.setPosition(32, 353);
        f1c_container.addActor(label_message);

        senderButton = new TextButtonWidget(fromPrefix +mailDto.SenderNickName, "textButton1", f1c_container, "Atlas_Mail_Write", "skinFont","bg_textarea1","bg_textarea1", "font_18", Color.BLACK, 25, 297, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        // The field ends at x 25 + 467 = 492, left of the reply button at x 500.
        senderButton.setSize(467, 35);
        senderButton.getLabel().setAlignment( Align.left);
        senderButton.getLabel().setWrap(true);
        f1c_container.addActor(senderButton);

        titleButton = new TextButtonWidget(mailDto.MailTitle, "textButton1", f1c_container, "Atlas_Mail_Write", "skinFont","bg_textarea1","bg_textarea1", "font_18", Color.BLACK, 25, 252, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        titleButton.setSize(595, 35);
        titleButton.getLabel().setAlignment( Align.left);
        titleButton.getLabel().setWrap(true);
        f1c_container.addActor(titleButton);

        messageButton = new TextButtonWidget(mailDto.MailMessage, "textButton3", f1c_container, "Atlas_Mail_Write", "skinFont", "bg_textarea1","bg_textarea1","font_18", Color.BLACK, 25, 25,  new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        messageButton.setSize(595, 217);
        messageButton.getLabel().setAlignment( Align.left);
        messageButton.getLabel().setWrap(true);
        f1c_container.addActor(messageButton);


        TextButtonWidget sendButton = new TextButtonWidget(TextStore.getWord(820), "recieveButton", f1c_container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_20_border", ColorUtil.rgb(241, 236, 232), 500, 292, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // close() must run before the composer is shown. It destroys the stage named
                // MWriteMail and unloads the shared atlas, which after show() would be the
                // composer's.
                close();
                MailComposeScreen mailComposeScreen = new MailComposeScreen();
                // TAB_SYSTEM keeps the recipient editable, and the preset nickname fills the
                // recipient label. mailSerial is not set, so the reply sends -1.
                mailComposeScreen.setMode(MailBoxScreen.TAB_SYSTEM);
                mailComposeScreen.setToNickname(mailDto.SenderNickName);
                mailComposeScreen.show();
            }
        });
        sendButton.setSize(124, 42);
        f1c_container.addActor(sendButton);



        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                close();
            }
        });

    }

    /**
     * Undoes build() in the same way as the composer's close().
     */
    private void close() {
        StageManager.destroyStageNamed("MWriteMail");
        SkinManager.getInstance().removeSkin("Atlas_Mail_Write");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers2/Atlas_Mail_Write.atlas");
    }
}
