/*
 * Builds one friend row: a FriendInfoPanel with level, name and last login, plus buttons to write
 * mail, open the friend's detail screen, remove the friend after a confirmation popup, and send a
 * heart point. Every click handler reads the friendData field at click time, so setFriendData must
 * run before any click, and each later call retargets all the buttons. setFriendData also works
 * out how long remains until a heart can be sent again. It then switches the send button between a
 * disabled countdown and an enabled send state, recording which one in canSend.
 */
package com.talsano.mysticheroes.google.friend.detail;

import com.aw.goods.GoodsType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.FriendActions;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.mail.MailBoxScreen;
import com.talsano.mysticheroes.google.mail.MailComposeScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.Calendar;

public class FriendDetailPanel extends ItemOptionGroup {
    /**
     * Set only by setFriendData: true once the resend wait has run out, false while a countdown is
     * shown.
     */
    boolean canSend = false;
    /**
     * Null until setFriendData runs; the button handlers dereference it when clicked.
     */
    private FriendDataDto friendData;
    FriendInfoPanel friendInfoPanel;
    LabelActor timerLabel;
    TextButtonWidget sendButton;
    SkinImage heartIcon;

    public FriendDetailPanel(final FriendActions friendActions, UiEntity entity, final String name, float width, float height){
        super(entity, name, width, height);

        SkinManager skinManager = SkinManager.getInstance();
        // Registers the sized fonts that the buttons below look up by key, such as font_22;
        // FriendInfoPanel, built next, registers the same keys with a different face.
        skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
        skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));

        // Added first so the labels and buttons added after it draw on top of its background.
        friendInfoPanel = new FriendInfoPanel(entity, "FriendInfo", width, height);
        addActor(friendInfoPanel.getActor());

        timerLabel = new LabelActor(getStage(), "font_18", ColorUtil.rgb(30, 61, 129), 225, 22, Align.left);
        addActor(timerLabel.getActor());

        // Opens the mail compose screen in character mode, addressed to the current friend's
        // serial and nickname.
        TextButtonWidget sendMessage = new TextButtonWidget("", "request", entity, "Atlas_Common", "skinFont", "btn_write_mail", "btn_write_mail_click","font_22", ColorUtil.rgb(241, 236, 232), 723, 23, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MailComposeScreen screen = new MailComposeScreen();
                screen.setMode(MailBoxScreen.TAB_CHARACTER);
                screen.setMailSerial(friendData.FriendSN);
                screen.setToNickname(friendData.NickName);
                screen.show();
            }
        });
        addActor(sendMessage.getActor());

        TextButtonWidget infoButton = new TextButtonWidget("", "request", entity, "Atlas_Common", "skinFont", "style1_button12_c4","style1_button12_c4_click", "font_22", ColorUtil.rgb(241, 236, 232), 803, 17, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The loading indicator stays up until the response arrives and is dismissed on
                // both the failure and the success path.
                IndicatorManager2.instance.show();
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        if(NetworkQueue.isFailed(response)){//실패함.
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponse(response);
                        }else {//성공함
                            // On success the response is cast to the detail type. The detail
                            // screen gets a start listener that closes the friend window, and the
                            // arena friendly-battle type is set to normal before the screen is
                            // built.
                            ResFriendDetailInfo detailinfo = (ResFriendDetailInfo)response;
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void run() {
                                    FriendWindow.instance.close();
                                }
                            };
                            BattleStageManager.arenaFriendlyBattleType=BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_NORMAL;
                            FriendDetailScreen screen = new FriendDetailScreen(detailinfo,false);
                            screen.setStartListener(callback);
                            // The nickname comes from the response, but the serial comes from
                            // friendData as it stands when the response arrives, not when the
                            // button was clicked.
                            screen.addInventoryButton(detailinfo.FriendDetailData.NickName, friendData.FriendSN);

                            IndicatorManager2.instance.dismiss();
                        }
                    }
                };
                BattleStageManager.requestFriendDetailInfo(friendData.FriendSN, callback);
            }
        });
        // The constructor places the button at x 803, and setBounds fixes its size at 70 by 70.
        infoButton.setBounds(803, 17, 70, 70);
        addActor(infoButton.getActor());
        // The image is created at 705+95 = 800 and then moved by setBounds to 803, matching the
        // button. It is untouchable so clicks pass through to the button beneath.
        SkinImage infoButtonImg = new SkinImage("", entity, "Atlas_Common", "btn_details", 705+95, 17);
        infoButtonImg.setTouchable(Touchable.disabled);
        infoButtonImg.setBounds(803, 17,70,70);
        addActor(infoButtonImg.getActor());

        // Removal takes two clicks: this one shows a confirmation popup with message 60013, and
        // only that popup's listener dismisses it and asks friendActions to remove the friend's
        // serial.
        TextButtonWidget removeButton = new TextButtonWidget(TextStore.getWord(1309), "request", entity, "Atlas_Common", "skinFont", "style1_button12_c3","style1_button12_c3_click", "font_22", ColorUtil.rgb(241, 236, 232), 883, 17, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String messageInfo = TextStore.getMessageInfo(60013);
                ClickListener listener = new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        PopupManager.instance.dismiss();
                        friendActions.removeFriend(friendData.FriendSN);
                    }
                };
                PopupManager.instance.showOptionMessage(messageInfo, true, listener);
            }
        });
        removeButton.setBounds(883, 17, 140, 70);
        addActor(removeButton.getActor());

        sendButton = new TextButtonWidget(TextStore.getWord(1310), "request", entity, "Atlas_Common", "skinFont", "style1_button12_c1","style1_button12_c1_click", "font_22", ColorUtil.rgb(241, 236, 232), 1033, 17, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {//친구에게 하트를 보낸다.
                // Sending depends on the server flag IsPossibleHeartPointSend, not on canSend;
                // when the flag is zero or less, both canSend branches show the same popup.
                if(friendData.IsPossibleHeartPointSend>0){
                    friendActions.sendHeart(friendData.FriendSN);
                }else{
                    if(!canSend){
                        PopupManager.instance.showMessage("empty");
                    }else{
                        PopupManager.instance.showMessage("empty");
                    }

                }
            }
        });
        sendButton.setBounds(1033, 17, 140, 70);
        addActor(sendButton.getActor());


        // The heart icon region is looked up from the HeartPoint goods index and centred at (1068,
        // 50) over the send button, which spans x 1033 to 1173. It is made untouchable so it never
        // takes the button's clicks.
        String goodsType = ItemUiFactory.getGoodsIconRegion( GoodsType.HeartPoint.getIndex());
        heartIcon = new SkinImage(goodsType, entity, "Atlas_Common", goodsType, 1068, 50, Align.center);
        heartIcon.setScaleInto(32,32);
        heartIcon.setTouchable(Touchable.disabled);
        addActor(heartIcon.getActor());
    }

    public boolean isCanSend() {
        return canSend;
    }

    public FriendDataDto getFriendData() {
        return friendData;
    }

    /**
     * Stores the friend, refreshes the info panel, then recomputes the heart wait; nothing in this
     * class refreshes the countdown on its own, so the caller must call this again for the text to
     * change.
     */
    public void setFriendData(FriendDataDto friend){
        friendData = friend;
        friendInfoPanel.updateView(friend);


        long now = TimeUtils2.getServerTimeMillis();
        Calendar targetCal = Calendar.getInstance();
        // The wait ends at the last send time plus GameConfig.maxRetries hours, and diff is the
        // milliseconds still left. With maxRetries 24 and a heart sent 23 hours 30 minutes ago,
        // diff is 30 minutes.
        targetCal.setTimeInMillis(TimeUtils2.parseDateTime(friend.HeartPointSendedDate));
        targetCal.add(Calendar.HOUR, GameConfig.maxRetries);//하트를 다시 보낼 수 있는 시각
        long diff = (targetCal.getTimeInMillis() - now);

        //남은 시간 계산
        int[] times = TimeUtils2.splitMillisToDaysHms(diff);


        String str;

        // Hidden first so that every countdown branch leaves it hidden; only the ready branch
        // shows it.
        heartIcon.setVisible(false);
        // This branch needs at least one hour. With 1 hour 30 minutes left, times[1] is 1, so this
        // branch handles it.
        if(times[1]>0){
            str = String.format(TextStore.getWord(5707), times[1]);
            canSend = false;
            sendButton.setLeftPadding(10);
            sendButton.setPressed(true);
            sendButton.setTouchable(Touchable.disabled);
        }else if(times[2]>0){
            str = String.format("%d:%02d", times[2], times[3]);
            canSend=false;
            sendButton.setLeftPadding(10);
            sendButton.setPressed(true);
            sendButton.setTouchable(Touchable.disabled);
        }else if(times[3]>0){
            str = String.format(TextStore.getWord(809), times[3]);
            canSend=false;
            sendButton.setLeftPadding(10);
            sendButton.setPressed(true);
            sendButton.setTouchable(Touchable.disabled);
        }else{
            heartIcon.setVisible(true);
            str = TextStore.getWord(1310);
            canSend=true;
            sendButton.setLeftPadding(40);
            sendButton.setPressed(false);
            sendButton.setTouchable(Touchable.enabled);
        }
        // Each branch only picks the text; it is applied to the button once, here.
        sendButton.setText(str);

    }
}
