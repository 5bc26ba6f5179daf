/*
 * Lays out one mail row in a list: background, sender portrait, mail-type heading, sender name,
 * title, time left before deletion, and view and delete buttons. populate() runs after
 * construction with a MailDto. The handler given to the constructor is called back only once a
 * delete request completes. Viewing opens a MailViewScreen. Deleting asks for confirmation, queues
 * a MailDeleteRequest, and then tells the handler to remove the mail.
 */
package com.talsano.mysticheroes.google.mail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.network.request.mail.MailDeleteRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

public class MailListRow extends ItemOptionGroup {

    MailBoxScreen handler;


    public MailListRow(UiEntity parent, String name, MailBoxScreen handler) {
        super(parent, name);
        this.handler = handler;
    }

    public void populate(UiEntity parent, final MailDto mail, EventListener listener) {

        // A null mail leaves the row with no children.
        if (mail == null) {
            return;
        }

        int width = 798, height = 106;
        SkinImage background = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0, 0, width, height);
        // Only the background gets the caller's listener. The overlays are made untouchable so
        // taps on them fall through to it.
        if (listener != null) background.addEventListener(listener);
        addActor(background.getActor());
        SkinImage background_deco = new SkinImage("background", parent, "Atlas_Common", "style1_deco_row", 100, 17);
        addActor(background_deco.getActor());
        background_deco.setTouchable(Touchable.disabled);

        int[] charaterIconTemp = {1, 1, 1};
        // The portrait is keyed by the sender's character code as a string and does not take
        // touches.
        CharacterIconSlot characterIconSlot = new CharacterIconSlot(getStage(), "" + mail.SenderCharCode, 122, 112, null, charaterIconTemp, Touchable.disabled, 999);
        characterIconSlot.setPosition(2, 10);
        characterIconSlot.setScale(0.8f, 0.8f);
        addActor(characterIconSlot);


        TextData detail = TextStore.getMailContentInfo(mail.MailType);

        String dataLabel = "[ " + detail.L1 + " ]";
        LabelActor description = new LabelActor("labelTitle", stage, dataLabel, "skinFont", "font_22", Color.BROWN, 125, 72, Align.left);
        description.getActor().setTouchable(Touchable.disabled);
        addActor(description.getActor());
        // measure the title so the sender name is placed right after it
        ItemUiFactory.getSharedInstance().setStyledText("font_22", dataLabel);

        LabelActor description2 = new LabelActor("labelTime", stage, mail.SenderNickName, "skinFont", "font_18", ColorUtil.rgb(30, 61, 129), 127 + ItemUiFactory.getSharedInstance().getScaledWidth() + 5, 70, Align.left);
        description2.getActor().setTouchable(Touchable.disabled);
        addActor(description2.getActor());

        String dataLabel2 = mail.MailTitle;
        LabelActor description3 = new LabelActor("labelTitle", stage, "", "skinFont", "font_20", Color.BLACK, 125, 42, Align.left);
        description3.getActor().setTouchable(Touchable.disabled);

        addActor(description3.getActor());
        description3.setText(dataLabel2);


        SkinImage costBg = new SkinImage("bg_label1", parent, "Atlas_Mail", "bg_label1", 650, 83, Align.center);
        this.addActor(costBg.getActor());

        long curTime = TimeUtils2.getServerTimeMillis();
        // Time left is the deletion timestamp minus server time, split into parts.
        int deadline[] = TimeUtils2.splitMillisToDaysHms(TimeUtils2.parseDateTime(mail.DeletedDate) - curTime);
        String deadlineString = TextStore.getWord(805);
        // The first positive part among the first three picks the unit. For example, parts {0, 0,
        // 5, 12} append "5min". When none of the first three is positive, the fourth part is shown
        // with "second".
        if (deadline[0] > 0) {
            deadlineString += String.format(TextStore.getWord(806), deadline[0]);
        } else {
            if (deadline[1] > 0) {
                deadlineString += String.format(TextStore.getWord(5707), deadline[1]);
            } else {
                if (deadline[2] > 0) {
                    deadlineString += deadline[2] + "min";
                } else {
                    deadlineString += deadline[3] + "second";
                }
            }
        }

        LabelActor description4 = new LabelActor("labelTime", stage, deadlineString, "skinFont", "font_18", Color.WHITE, 650, 82, Align.center);
        description4.getActor().setTouchable(Touchable.disabled);
        addActor(description4.getActor());


        TextButtonWidget buyWidget = new TextButtonWidget(TextStore.getWord(812), "showMailButton", parent, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_20_border", ColorUtil.rgb(241, 236, 232), 702, 14, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens a read-only view of this mail on a new stage.
                new MailViewScreen().show(mail);
            }
        });


        buyWidget.setBounds(584, 42, 129, 48, Align.center);
        addActor(buyWidget.getActor());


        TextButtonWidget deleteWidget = new TextButtonWidget(TextStore.getWord(813), "deleteMailButton", parent, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "font_20_border", ColorUtil.rgb(241, 236, 232), 702, 14, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                MessageDialog3 messageDialog = new MessageDialog3();
                // Nothing is sent until the user confirms.
                messageDialog.show(TextStore.getMessageInfo(63002), true, new ActionCallback() {
                    @Override
                    public void run() {
                        IndicatorManager2.instance.show();
                        MailDeleteRequest mailDeleteRequest = new MailDeleteRequest(mail.MailSN);
                        mailDeleteRequest.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse response) {
                                IndicatorManager2.instance.dismiss();
                                // The row's mail is removed through the handler only after the
                                // request completes, and the response is not inspected.
                                handler.removeMail(mail);
                            }
                        });
                        NetworkQueue.enqueue(mailDeleteRequest);

                    }
                });
            }
        });

        deleteWidget.setBounds(702 + 19, 42, 129, 48, Align.center);
        addActor(deleteWidget.getActor());
        deleteWidget.getLabel().setPosition(0, 41);

    }
}
