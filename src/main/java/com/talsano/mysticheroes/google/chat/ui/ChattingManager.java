/*
 * Owns the full-screen chat window with two message lists, normal and guild, placed at the same
 * spot and swapped by setGuildMode. Each add method takes a row from that list's pool, appends it
 * to a bounded queue, lays the list out again from the queue, and scrolls to the bottom only when
 * the reader is already near it. Tab clicks, channel buttons, sending and channel selection are
 * forwarded to the AchievePanelBase controller, which setController must supply before reopen or
 * any button is used. The constructor builds the UI on a stage it never pushes; reopen creates a
 * new stage, pushes it and rebuilds the UI, and close takes it down.
 */
package com.talsano.mysticheroes.google.chat.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.AchievePanelBase;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.data.PlatformType;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class ChattingManager {

    private UiContainer container;
    private FrameContainer chatWindow;

    private MenuButtonBuilder chatTabs;
    
    // 기본 채팅
    TextButtonWidget channelButton;					// 채널버튼
    private ScrollGrid messageList;					// 기본 메시지 리스트
    private TextButtonWidget defaultChannelButton;		// 기본 채널 상태를 보여주는 버튼
    
    // 길드 채팅
    private ScrollGrid guildMessageList;				// 길드 메시지 리스트
    private TextButtonWidget guildChannelButton;

    /**
     * Selects the visible list and the channel type sendChat passes; false means the normal
     * channel.
     */
    private boolean guildMode = false;
    /**
     * The window size also sets the background width and the x positions of the channel buttons.
     */
    private int windowWidth = 1100;
    private int windowHeight = 700;
    private AchievePanelBase chatController;
    private ChatMessagePool messagePool = new ChatMessagePool();
    /**
     * Oldest row first; this order becomes the top-to-bottom row order in messageList.
     */
    Queue<ChatMessageItem> messages = new LinkedList<ChatMessageItem>();
    /**
     * Rebuilt from messages on every change, because layoutCells is given this list of Groups.
     */
    ArrayList<Group> messageActors = new ArrayList<Group>();

    private ChatMessagePool guildMessagePool = new ChatMessagePool();
    Queue<ChatMessageItem> guildMessages = new LinkedList<ChatMessageItem>();
    ArrayList<Group> guildMessageActors = new ArrayList<Group>();
    
    /**
     * Checked with > before each insert, so a queue can hold up to 101 rows.
     */
    private int maxMessages = 100;
    private Stage stage;

    public ChattingManager() {
        // Atlases and fonts are registered before buildUi creates the widgets that name them.
        loadAtlases();
        stage = new Stage(MainGame.getInstance().createViewport());
        loadChatData();
    }

    public boolean isGuildMode() {
        return guildMode;
    }

    private void loadAtlases() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skinManager.addSkinWithAtlas("Atlas_Library", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_Library"));
        BitmapFont font = AssetLoadManager.getSizedShadowFont(22, "GodoB", 1, 1, Color.BLACK);
        if (font != null) {
            // A font is registered only if it loaded and no skin exists under that name yet.
            if (skinManager.getSkin("font_22_border") == null) {
                skinManager.addResource("skinFont", "font_22_border", font);
            }
        }
        font = AssetLoadManager.getSizedFont(18, "GodoB");
        if (font != null) {
            if (skinManager.getSkin("font_18") == null) {
                skinManager.addResource("skinFont", "font_18", font);
            }
        }
    }

    private void loadChatData( ) {
        // The bad-word list is loaded before the UI is built, both here and on every reopen.
        StaticTables.loadBadChattingWordList();
        buildUi();
    }

    private void buildUi() {

        container = new UiContainer(stage ,"mainContainer");
        container.setBounds(0, 0, 1280, 730);

        SkinImage backgroundBlur = new SkinImage("backgroundBlur", container, "Atlas_Common"
                , "blackBG", 0f, 0f, 1280f, 730f);

        container.addActor(backgroundBlur);

        chatWindow = new FrameContainer(container, "chattingContainer");
        // The frame is 1100 by 700 and is centred on the view; the inner background leaves a 30
        // margin on each side.
        chatWindow.buildStageFrame(windowWidth, windowHeight, 2);
        chatWindow.setPosition(MainGame.viewWidth /2, MainGame.viewHeight /2, Align.center);
        chatWindow.addBackground(30, 85, windowWidth-60, 538);
        container.addActor(chatWindow);

        // Both grids are built with identical bounds and stacked, so only their visibility decides
        // which one appears.
        messageList = new ScrollGrid("messageList1", chatWindow, 3, 1, 33,
                100, 1051, 510, 500, 50, 0,
                1.0f, 1, ScrollGrid.MODE_SINGLE);
        messageList.setVisible(true);
        chatWindow.addActor(messageList);

        guildMessageList = new ScrollGrid("guildMessagelist", chatWindow, 3, 1, 33,
                100, 1051, 510, 500, 50, 0,
                1.0f, 1, ScrollGrid.MODE_SINGLE);
        guildMessageList.setVisible(true);
        chatWindow.addActor(guildMessageList);
        
        chatTabs = new MenuButtonBuilder();
        chatTabs.init(chatWindow, "Atlas_Common", "style1_button12_c1_click", "style1_button12_c1", 170, 40, 10);
        chatTabs.setPosition(30, 630);
        chatTabs.setFontColor(Color.WHITE);
        chatTabs.addButton(TextStore.getWord(901), "font_18_border", true, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                chatTabs.select(0);
                guildMode = false;
                setGuildMode(guildMode);
            }
        });
        chatTabs.addButton(TextStore.getWord(902), "font_18_border", true,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The guild tab does nothing without a guild, and the current tab stays
                        // selected.
                        if (GuildManager.getInstance().hasGuild()) {
                            chatTabs.select(1);
                            guildMode = true;
                            setGuildMode(guildMode);
                        }
                    }
                });
        // guildMode survives between builds, so when reopen rebuilds the UI the previously chosen
        // tab is selected again.
        if (guildMode) {
            chatTabs.select(1);
        } else {
            chatTabs.select(0);
        }

        // Its starting text is replaced by showChannelMessage once a channel is known.
        defaultChannelButton = new TextButtonWidget(
                "기본 채널"
                , "channelLabel"
                , chatWindow
                , "Atlas_Common"
                , "skinFont"
                , "style1_editbox_h34"
                , "style1_editbox_h34"
                , "style1_editbox_h34"
                , "font_18"
                , ColorUtil.rgb(0,0,0), windowWidth - 200, 650, 150, 34, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The controller is put in direct mode and its message cleared before it
                // refreshes; guildChannelButton does the same with search mode.
                chatController.setMode(AchievePanelBase.MODE_DIRECT);
                chatController.showMessage("");
                chatController.refresh();
            }
        });
        defaultChannelButton.SetAlign(Align.center);
        chatWindow.addActor(defaultChannelButton);
        
        // Spans the bottom of the window. setGuildMode never changes its visibility, so it shows
        // in both modes.
        guildChannelButton = new TextButtonWidget(TextStore.getMessageInfo(57001),
                "channelLabel"
                , chatWindow
                , "Atlas_Common"
                , "skinFont"
                ,"style1_editbox_h46"
                ,"style1_editbox_h46"
                ,"style1_editbox_h46"
                , "font_18"
                , ColorUtil.rgb(153,153,153), 30, 30, windowWidth - 60, 46, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                chatController.setMode(AchievePanelBase.MODE_SEARCH);
                chatController.showMessage("");
                chatController.refresh();
            }
        });
        guildChannelButton.getLabel().setAlignment(Align.left);
        guildChannelButton.setTopPadding(6);
        chatWindow.addActor(guildChannelButton);

        chatWindow.addSmallCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        // Must run last, because it sets the visibility of defaultChannelButton and both lists,
        // which only exist from this point on.
        setGuildMode(guildMode);
    }

    /**
     * Dereferences chatController at once, so setController must have been called. loadChatData
     * then rebuilds every widget on the new stage, replacing the container and lists built before.
     */
    public void reopen() {
        chatController.setMode(AchievePanelBase.MODE_SEARCH);
        chatController.showMessage("");
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "ChattingWindow");
        loadChatData();
        // The back key closes the window the same way as the close button.
        StageManager.addBackKeyListener(stage,
                new NamedAction() {
                    @Override
                    public void execute() {
                        close( );
                    }
                }
        );
    }

    public void setController(AchievePanelBase panel) {
        chatController = panel;
    }

    // region 기본 채팅에 이용되는 메소드
    public void addMessage(String message) {
        ChatMessageItem item = normalMessageItem();
        item.showSystemMessage(message);
    }

    public void addNamedMessage(String userName, String message) {
        ChatMessageItem item = normalMessageItem();
        item.showMessage(userName, message);
    }

    public void addNoticeMessage(String message) {
        ChatMessageItem item = normalMessageItem();
        item.showNotice(message);
    }

    private ChatMessageItem normalMessageItem() {
        // The oldest row is dropped before the insert, so at 101 rows one is freed and the count
        // returns to 101 after the add.
        if (messages.size() > maxMessages) {
            ChatMessageItem item = messages.poll();
            messagePool.free(item);
        }
        // Configured on every call, because the pool uses these values only when it has to create
        // a new row.
        messagePool.configure(messageList, "message", 1009, 90);
        ChatMessageItem item = (ChatMessageItem) messagePool.obtain();
        // A row coming back from the pool still carries its old text.
        item.clearTexts();
        messages.offer(item);
        // The whole actor list is rebuilt from the queue so the layout matches the queue order,
        // including any dropped row.
        messageActors.clear();
        for (ChatMessageItem entry : messages) {
            messageActors.add(entry);
        }
        messageList.layoutCells(messageActors);
        // The scroll limits are refreshed before the distance to the bottom is measured.
        messageList.validateScroll();

        // The list follows new messages only when the reader is within 200 of the bottom. With a
        // maximum of 1000, a position of 850 jumps to 1000, while 700 stays where it is.
        if (messageList.getMaxScrollY() - messageList.getScrollY() < 200) {
            messageList.setScrollY(messageList.getMaxScrollY());
        }
        
        return item;
    }
	// endregion

    // region 길드 채팅에 이용되는 메소드
    public void addGuildMessage(String message) {
        ChatMessageItem item = guildMessageItem();
        item.showSystemMessage(message);
    }

    public void addGuildNamedMessage(String userName, String message) {
        ChatMessageItem item = guildMessageItem();
        item.showMessage(userName, message);
    }

    public void addGuildNoticeMessage(String message) {
        ChatMessageItem item = guildMessageItem();
        item.showNotice(message);
    }

    private ChatMessageItem guildMessageItem() {
        // Same steps as normalMessageItem, applied to the guild queue, pool and list.
        if (guildMessages.size() > maxMessages) {
            ChatMessageItem item = guildMessages.poll();
            guildMessagePool.free(item);
        }
        guildMessagePool.configure(guildMessageList, "message", 1009, 90);
        ChatMessageItem item = (ChatMessageItem) guildMessagePool.obtain();
        item.clearTexts();
        guildMessages.offer(item);
        guildMessageActors.clear();
        for (ChatMessageItem entry : guildMessages) {
            guildMessageActors.add(entry);
        }
        guildMessageList.layoutCells(guildMessageActors);
        guildMessageList.validateScroll();
        
        if (guildMessageList.getMaxScrollY() - guildMessageList.getScrollY() < 200) {
            guildMessageList.setScrollY(guildMessageList.getMaxScrollY());
        }
        
        return item;
    }
	// endregion

	public void close() {
        // With the new viewport the widgets are removed and the stage is destroyed by the name
        // reopen gave it; otherwise the top stage is popped.
        if (MainGame.useNewViewport) {
            container.removeAll();
            StageManager.destroyStageNamed("ChattingWindow");
        } else {
            StageManager.popStage();
        }
    }

	public void showChannelMessage(int channel) {
		// For channel 3 the button reads "3 " followed by word 901.
		defaultChannelButton.setText(channel + " " + TextStore.getWord(901));
	}

    public void logChatError(String command, String errorCode) {
        PopupManager.instance.showMessageWithCallback("chatting error: command: " + command + " errorCode: " + errorCode, null, 0, 0);
    }

    public void showErrorPopup(String message) {
        // Posted to the render thread, so this method can be called from a thread other than the
        // UI thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                new MessageDialog3().show(message);
            }
        });
    }

    public void sendChat(String content) {
        // The controller receives 0 for the normal channel and 1 for the guild channel.
        if (!guildMode) {
            chatController.sendChatMessage(content, 0);
        } else {
            chatController.sendChatMessage(content, 1);
        }
    }

    public void clearAll() {
        guildMode = false;

        // Both queues are emptied, so the loops below add nothing and each list is laid out with
        // no rows.
        messages.clear();
        guildMessages.clear();

		messageActors.clear();
		for (ChatMessageItem item : messages) {
            messageActors.add(item);
        }
		messageList.layoutCells(messageActors);
        messageList.validateScroll();
        messageList.setScrollY(messageList.getMaxScrollY());
		
		guildMessageActors.clear();
		for (ChatMessageItem item : guildMessages) {
            guildMessageActors.add(item);
        }
		guildMessageList.layoutCells(guildMessageActors);
		guildMessageList.validateScroll();
		guildMessageList.setScrollY(guildMessageList.getMaxScrollY());

        // After clearing, the normal tab is selected and shown.
        chatTabs.select(0);
        setGuildMode(guildMode);
    }

    public void clearGuild() {
        // Only guild rows are cleared; normal messages stay, and the view is forced back to the
        // normal tab.
        guildMode = false;

        guildMessages.clear();

        guildMessageActors.clear();
        guildMessageList.layoutCells(guildMessageActors);
        guildMessageList.validateScroll();
        guildMessageList.setScrollY(guildMessageList.getMaxScrollY());

        chatTabs.select(0);
        setGuildMode(guildMode);
    }

    /**
     * On PC the argument is parsed; on other platforms chNo is ignored and the controller's input text is
     * used instead. The accepted range is 1 to debugLevel + 1, so with debugLevel 4, channels 1 to
     * 5 are valid.
     */
    public void selectChannel(String chNo) {

        try {
            int newChannel;
            if (BasePlatformModule.platformType == PlatformType.PC) {
                // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                // text, which leads to the 57002 dialog.
                newChannel = Integer.valueOf(chNo);
            } else {
                newChannel = Integer.valueOf(chatController.getInputText());
            }

            if (newChannel > GameConfig.debugLevel + 1 || newChannel < 1) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The range message is filled in with the highest allowed channel,
                        // debugLevel + 1.
                        new MessageDialog3().show(String.format(TextStore.getMessageInfo(57003), GameConfig.debugLevel + 1));
                    }
                });
            } else {
            	System.out.println("채널 선택: " + newChannel);
                chatController.onSelect(newChannel);
            }
        } catch (NumberFormatException e) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    new MessageDialog3().show(TextStore.getMessageInfo(57002));
                }
            });
        }

    }

    /**
     * Does not change guildMode; callers set the field themselves.
     */
    public void setGuildMode(boolean toggle) {
    	if (NoticeManager.instance != null) {
    		// NoticeManager is told 1 for guild and 0 for normal when an instance exists.
    		NoticeManager.instance.setMessageMode(toggle == true ? 1 : 0);
    	}
        if (toggle == false) {
            defaultChannelButton.setVisible(true);
            messageList.setVisible(true);

            guildMessageList.setVisible(false);
            
            // The list being shown is laid out again from its actor list and scrolled to the
            // bottom.
            messageList.layoutCells(messageActors);
            messageList.validateScroll();
            messageList.setScrollY(messageList.getMaxScrollY());
        } else {
            defaultChannelButton.setVisible(false);
            messageList.setVisible(false);

            guildMessageList.setVisible(true);
            guildMessageList.layoutCells(guildMessageActors);
            guildMessageList.validateScroll();
            guildMessageList.setScrollY(guildMessageList.getMaxScrollY());
        }
    }
}
