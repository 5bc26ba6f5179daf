/*
 * Builds a modal mail-writing panel on its own stage, collects recipient, title and body through
 * the platform text input, and sends them as a SendMailRequest. Callers set mode, serial and
 * recipient nickname before show(), because build() reads them only once. Each text button records
 * the field it edits in inputTarget and opens the platform input, and one listener routes the
 * returned text back by that target. Sending checks lengths, asks for confirmation and queues the
 * request. close() removes the stage, skin and atlas that build() set up.
 */
package com.talsano.mysticheroes.google.mail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.mail.SendMailRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class MailComposeScreen {

    Stage stage;

    // which text field receives the platform text input: 0 recipient, 1 title, 2 message
    int inputTarget = 0;
    /**
     * Sent unchanged in the request, so it stays -1 unless setMailSerial is called first.
     */
    int mailSerial = -1;


    /**
     * Recipient nickname: build() reads it once for the first label, and later input on target 0
     * replaces it.
     */
    String receiverName = "";
    String title = "";
    String message = "";
    String toPrefix = "To: ";
    /**
     * Sent with the request. It also controls recipient editing, which only TAB_SYSTEM allows.
     */
    int mode = MailBoxScreen.TAB_SYSTEM;

    TextButtonWidget recipientButton;
    TextButtonWidget messageButton;
    TextButtonWidget titleButton;
    TextButtonWidget sendButton;

    public MailComposeScreen() {
    }

    public void show() {
        build();
    }

    public void build() {
        // close() removes this skin key and unloads this atlas path, so each build() pairs with
        // one close().
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Mail_Write", AssetLoadManager.getTextureAtlas("uiImgCanvers2/Atlas_Mail_Write.atlas"));
        stage = new Stage(MainGame.getInstance().createViewport());
        // close() finds the stage by this name to destroy it.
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

        recipientButton = new TextButtonWidget("", "textButton1", f1c_container, "Atlas_Mail_Write", "skinFont", "bg_textarea1", "bg_textarea1", "font_18", Color.BLACK, 25, 297, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // In any other mode the recipient stays whatever setToNickname supplied.
                if (mode == MailBoxScreen.TAB_SYSTEM) {
                    inputTarget = 0;
                    // Seeding the input with the current value lets the user edit the text instead
                    // of retyping it.
                    MainGame.getInstance().getPlatform().setInputText(receiverName);
                    MainGame.getInstance().getPlatform().showTextInput();
                }
            }
        });
        recipientButton.setSize(595, 35);
        recipientButton.getLabel().setAlignment(Align.left);
        recipientButton.getLabel().setWrap(true);
        // An empty nickname shows only the prefix, so the field never looks blank.
        if (receiverName.length() > 0) {
            recipientButton.setText(toPrefix + receiverName);
        } else {
            recipientButton.setText(toPrefix);
        }

        f1c_container.addActor(recipientButton);

        titleButton = new TextButtonWidget("", "textButton1", f1c_container, "Atlas_Mail_Write", "skinFont", "bg_textarea1", "bg_textarea1", "font_18", Color.BLACK, 25, 252, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                inputTarget = 1;
                MainGame.getInstance().getPlatform().setInputText(title);
                MainGame.getInstance().getPlatform().showTextInput();
            }
        });
        titleButton.setSize(595, 35);
        titleButton.getLabel().setAlignment(Align.left);
        titleButton.getLabel().setWrap(true);
        titleButton.setText(TextStore.getWord(816));
        f1c_container.addActor(titleButton);

        messageButton = new TextButtonWidget("", "textButton3", f1c_container, "Atlas_Mail_Write", "skinFont", "bg_textarea1", "bg_textarea1", "font_18", Color.BLACK, 25, 25, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                inputTarget = 2;
                MainGame.getInstance().getPlatform().setInputText(message);
                MainGame.getInstance().getPlatform().showTextInput();
            }
        });
        messageButton.setSize(595, 217);
        messageButton.getLabel().setAlignment(Align.left);
        messageButton.getLabel().setWrap(true);
        messageButton.setText(TextStore.getWord(817));
        f1c_container.addActor(messageButton);


        // One listener serves all three fields. It ignores its argument, reads the platform's
        // current input text and writes it to the field chosen by inputTarget. It refers to
        // sendButton, which is assigned later in build(). That works because the listener only
        // runs after a user edit, by which time the button exists.
        MainGame.getInstance().getPlatform().setTextInputListener(new StringCallback() {
            @Override
            public void accept(String s) {
                String receivedText = MainGame.getInstance().getPlatform().getInputText();
                if (inputTarget == 0) {
                    recipientButton.setText(toPrefix + receivedText);
                    receiverName = receivedText;
                } else if (inputTarget == 1) {
                    titleButton.setText(receivedText);
                    title = receivedText;
                } else {
                    messageButton.setText(receivedText);
                    message = receivedText;
                    // Only message edits change the send button: an empty message disables it and
                    // any text enables it. Recipient and title edits leave it as it was.
                    if (message != null) {
                        if (message.length() > 0) {
                            sendButton.enable();
                        } else {
                            sendButton.disable();
                        }
                    }
                }
            }
        });


        sendButton = new TextButtonWidget(TextStore.getWord(818), "recieveButton", f1c_container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_20_border", ColorUtil.rgb(241, 236, 232), 500, 292, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The limits count Java chars. A 21-character title or a 251-character message
                // gets the same notice, while 20 and 250 pass.
                if (title.length() > 20) {
                    MessageDialog3 messageDialog = new MessageDialog3();
                    messageDialog.show(TextStore.getMessageInfo(63003));
                } else if (message.length() > 250) {
                    MessageDialog3 messageDialog = new MessageDialog3();
                    messageDialog.show(TextStore.getMessageInfo(63003));
                } else {
                    MessageDialog3 messageDialog = new MessageDialog3();
                    // The request is built inside the confirmation callback, so it captures the
                    // field values at the moment of confirmation.
                    messageDialog.show(TextStore.getMessageInfo(63001), true, new ActionCallback() {
                        @Override
                        public void run() {
                            IndicatorManager2.instance.show();
                            SendMailRequest sendMailRequest = new SendMailRequest(mailSerial, mode, receiverName, title, message);
                            sendMailRequest.setOnNetworkResultListener(new ResponseCallback() {
                                @Override
                                public void onComplete(DtoResponse response) {
                                    IndicatorManager2.instance.dismiss();
                                    close();
                                }
                            });
                            NetworkQueue.enqueue(sendMailRequest);

                        }
                    });
                }


            }
        });
        sendButton.setBounds(500, 292, 124, 42);
        sendButton.getLabel().setBounds(500, 292, 300, 150);
        f1c_container.addActor(sendButton);
        // The button starts disabled, so a message must be typed before sending.
        sendButton.disable();


        // The back key closes the screen the same way the frame's close button does.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                close();
            }
        });

    }

    /**
     * Undoes build(): destroys the stage named in pushStage, drops the skin and unloads the atlas.
     */
    private void close() {
        StageManager.destroyStageNamed("MWriteMail");
        SkinManager.getInstance().removeSkin("Atlas_Mail_Write");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers2/Atlas_Mail_Write.atlas");
    }

    public void setMode(int tab) {
        this.mode = tab;
    }

    public void setMailSerial(int mailSerial) {
        this.mailSerial = mailSerial;
    }

    /**
     * Must be called before show() for the name to appear in the recipient label.
     */
    public void setToNickname(String senderNickName) {
        this.receiverName = senderNickName;
    }
}
