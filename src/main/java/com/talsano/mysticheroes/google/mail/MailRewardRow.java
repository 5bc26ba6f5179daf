/*
 * Builds a row for a mail that carries an attachment: reward icon, mail-type heading, a
 * description naming the sender, time left, and a receive button. The constructor stores parent,
 * listener, mail and handler before calling buildLayout, which reads all four. The attachment mode
 * is mapped to a reward category and a goods index for the icon. The same category goes to the
 * handler when the user claims the attachment.
 */
package com.talsano.mysticheroes.google.mail;

import com.aw.goods.GoodsType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.RewardPanel2;
import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

public class MailRewardRow extends ItemOptionGroup {

    MailBoxScreen handler;
    /**
     * Reward category passed to the icon panel and to receiveAttachment: 3 for attachment mode 7,
     * otherwise 2.
     */
    int rewardKind = 0;
    MailDto mail;
    EventListener listener;

    private UiEntity container;

    public MailRewardRow(UiEntity parent, String name, float width, float height, EventListener listener, MailDto mail, MailBoxScreen handler) {
        super(parent, name, width, height);
        this.container = parent;
        this.listener = listener;
        this.mail = mail;
        this.handler = handler;

        // The fields are assigned above this call because buildLayout reads them. Assigning them
        // afterwards would leave buildLayout with nulls.
        onPositioned(width, height);
        buildLayout(width, height);

    }


    protected void buildLayout(float width, float height) {
        // A null mail leaves the row without content.
        if (mail == null) {
            return;
        }

        SkinImage background = new SkinImage("background", stage, "Atlas_Common", "style1_row2", 0, 0, width, height - 4);
        if (listener != null) background.addEventListener(listener);
        addActor(background.getActor());
        SkinImage background_deco = new SkinImage("background", container, "Atlas_Common", "style1_deco_row", 100, 17);
        addActor(background_deco.getActor());
        background_deco.setTouchable(Touchable.disabled);

        // Goods index for currency attachments. Modes with no branch below, such as 6 or 7, keep
        // 0.
        int reward_kind = 0;
        if (mail.AttachmentMode == 7) {
            rewardKind = 3;
        } else {
            rewardKind = 2;
        }
        if (mail.AttachmentMode == 1) {
            reward_kind = GoodsType.Crystal.getIndex();
        } else if (mail.AttachmentMode == 2) {
            reward_kind = GoodsType.Gold.getIndex();
        } else if (mail.AttachmentMode == 3) {
            reward_kind = GoodsType.HeartPoint.getIndex();
        } else if (mail.AttachmentMode == 4) {
            reward_kind = GoodsType.HonorPoint.getIndex();
        } else if (mail.AttachmentMode == 5) {
            reward_kind = GoodsType.HeroPoint.getIndex();
        } else if (mail.AttachmentMode == 8) {
            reward_kind = GoodsType.Food.getIndex();
        }

        RewardPanel2 gridPanel1 = new RewardPanel2(container, "RewardIcon");
        gridPanel1.setLayoutMode(2);
        // Soulstone icons are 89 wide and sit at y 57. Other items are 75 wide at y 64.
        if (mail.AttachedItemType == ItemType.SOULSTONE.getIndex()) {
            gridPanel1.addGoods(89, 75, rewardKind, reward_kind, mail.AttachedMoney, mail.AttachedItemType, mail.AttachedItemCode, mail.AttachedItemCount, true);
            gridPanel1.setPosition(60, 57);
        } else {
            gridPanel1.addGoods(75, 75, rewardKind, reward_kind, mail.AttachedMoney, mail.AttachedItemType, mail.AttachedItemCode, mail.AttachedItemCount, true);
            gridPanel1.setPosition(60, 64);
        }

        addActor(gridPanel1);

        TextData detail = TextStore.getMailContentInfo(mail.MailType);

        String dataLabel = detail.L1;
        LabelActor description = new LabelActor("labelTitle", stage, "[ " + dataLabel + " ]", "skinFont", "font_22", Color.BROWN, 125, 72, Align.left);
        description.getActor().setTouchable(Touchable.disabled);
        addActor(description.getActor());

        // L2 is a format string, and the sender nickname fills its placeholder.
        String dataLabel2 = String.format(detail.L2, mail.SenderNickName);

        LabelActor description2 = new LabelActor("labelTitle", stage, "", "skinFont", "font_20", Color.BLACK, 125, 42, Align.left);
        description2.getActor().setTouchable(Touchable.disabled);

        addActor(description2.getActor());
        description2.setText(dataLabel2);

        long curTime = TimeUtils2.getServerTimeMillis();

        int deadline[] = TimeUtils2.splitMillisToDaysHms(TimeUtils2.parseDateTime(mail.DeletedDate) - curTime);
        String deadlineString = TextStore.getWord(805);
        // Same unit choice as the list row: the first positive part among days, hours and minutes
        // wins, otherwise seconds are shown.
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

        LabelActor description3 = new LabelActor("labelTime", stage, deadlineString, "skinFont", "font_18", ColorUtil.rgb(30, 61, 129), 630, 74, Align.right);
        description3.getActor().setTouchable(Touchable.disabled);
        addActor(description3.getActor());


        TextButtonWidget buyWidget = new TextButtonWidget(TextStore.getWord(10020), "recieveButton", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_20_border", ColorUtil.rgb(241, 236, 232), 702, 12, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The claim goes ahead only while the mailbox stage is on top, so taps are ignored
                // while another stage covers it.
                if (StageManager.isTopStage("MMailBox")) {
                    // Touch on the parent is off only while receiveAttachment runs and is restored
                    // as soon as it returns.
                    container.setTouchable(Touchable.disabled);
                    handler.receiveAttachment(mail, rewardKind);

                    container.setTouchable(Touchable.enabled);
                }

            }
        });
        buyWidget.setBounds(702 + 8, height / 2f, 130, 60, Align.center);
        addActor(buyWidget.getActor());
    }
}
