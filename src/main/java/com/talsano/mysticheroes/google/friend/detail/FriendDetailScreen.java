/*
 * Shows a friend's profile on its own scene2d stage: nickname, level, and two tabbed eight-slot
 * deck views, one for the main deck and one for the arena defence deck. The constructor turns the
 * server response into CharacterData lists and refills the shared ArenaScreen.deckChars, registers
 * the atlas and fonts, builds the actors, and then publishes itself through the static instance
 * field. The arena tab's battle button leads to a friendly arena battle, either directly or
 * through a troop arrangement screen. Both routes end in startArenaBattle, which writes
 * BattleArrangement, GameConfig2 and BattleStageManager state, runs the start listener and closes
 * this screen.
 */
package com.talsano.mysticheroes.google.friend.detail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.arena.TroopsArrangementScreen;
import com.talsano.mysticheroes.google.popup.TroopManagementScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.guild.GuildEventCancelRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.List;

public class FriendDetailScreen {

    /**
     * Assigned as the constructor's last step and set back to null by close.
     */
    public static FriendDetailScreen instance = null;

    private UiContainer rootGroup;
    private UiContainer mainDeckGroup;
    private UiContainer arenaDefenceGroup;
    /**
     * Button 0 is the main deck tab and button 1 is the arena defence tab, in the order addButton
     * is called in build; selectTab uses the same indexes.
     */
    MenuButtonBuilder tabBar;

    private String nickName;
    private int level;
    /**
     * Filled by applyFriendInfo before build runs, because createMainDeckGroup and
     * createArenaDefenceGroup read these lists while building the slots.
     */
    ArrayList<CharacterData> mainDeck;
    ArrayList<CharacterData> arenaDefenceDeck;

    /**
     * Run by startArenaBattle right before close, so it must be set before the user can start a
     * battle from the arena tab.
     */
    private ActionCallback startListener;
    public void setStartListener(ActionCallback listener) {
        startListener = listener;
    }

    private ActionCallback cancelListener;
    public void setCancelListener(ActionCallback listener) {
        cancelListener = listener;
    }

    /**
     * Set from the position argument of addInventoryButton and compared with the current user's
     * serial number to decide whether the inventory button is shown.
     */
    private int friendUserSn;

    /**
     * When true, the arena battle button is drawn pressed and made untouchable, whatever the deck
     * holds.
     */
    private boolean readOnly;



    /**
     * Pushes a new Stage under the name MFriendDetail, which close later destroys by that same
     * name. It reads nickName, level and both deck lists, so applyFriendInfo has to run first.
     */
    public void build() {
        Stage guiStage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(guiStage,"MFriendDetail");
        UiContainer mainGroup = new UiContainer(guiStage,"mainContainer");
        // All children below are placed with absolute coordinates inside this 1280 by 730 area.
        mainGroup.setBounds(0, 0, 1280, 730);
        rootGroup = mainGroup;

        mainGroup.addActor(new SkinImage("backgroundBlur", rootGroup,"Atlas_Common", "blackBG", 0, 0, 1280, 730));

        {
            tabBar = new MenuButtonBuilder();
            tabBar.init( mainGroup, "Atlas_Common", "style1_tab_w203_selected", "style1_tab_w203", 300, 50, 1) ;
            tabBar.setFontColor(Color.GOLD);

            tabBar.setPosition(130, 469) ;
            tabBar.setLabelPosition(0, -4) ;
            tabBar.addButton(TextStore.getWord(601), "font_20", true, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    selectTab(0) ;
                } }) ;
            tabBar.addButton(TextStore.getWord(602), "font_20", true, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    selectTab(1) ;
                } }) ;
        }

        mainGroup.addActor(new SkinImage("bg", mainGroup,"Atlas_Common", "style1_bg1_a0",								108, 201 + 54, 1064, 220));
        mainGroup.addActor(new SkinImage("mainFrame", mainGroup,"Atlas_Common", "style1_border",						108, 201 + 54, 1064, 220));
        mainGroup.addActor(new SkinImage("innerBg", mainGroup,"Atlas_Common", "style1_bg2_a80",						127, 201 + 72, 1027, 188));

        SkinImage img = new SkinImage("decoLine", mainGroup,"Atlas_Common", "decoLine_sss",			141, 201 + 209, 1004, 1);
        img.setTouchable(Touchable.disabled);
        mainGroup.addActor(img);

        mainGroup.addActor(new SkinImage("pnlLv", mainGroup, "Atlas_Common",21, 168, 430, Align.left));
        // The level digits come from this.level, which applyFriendInfo copied from the response.
        mainGroup.addActor(new NumberView("imgNumLevel", mainGroup, "Atlas_Common", 11,this.level, 209, 430, -2, Align.left));
        mainGroup.addActor(new LabelActor("mMatchingUserName", mainGroup, nickName,
                "skinFont", "font_20", Color.WHITE,250, 419,Align.bottomLeft));

        // Both groups are built at once and only their visibility and touchability change
        // afterwards. The hidden arena group is made untouchable so its battle button cannot
        // receive clicks while hidden.
        createMainDeckGroup();
        mainDeckGroup.setVisible(true);

        createArenaDefenceGroup();
        arenaDefenceGroup.setVisible(false);
        arenaDefenceGroup.setTouchable(Touchable.disabled);

        mainGroup.addActor(new SkinImage("buttonDeco", rootGroup,"Atlas_Common", "style1_deco1_w115", 581 + 483, 376));
        mainGroup.addActor(new SoundButton("btnBack", rootGroup,
                "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close",
                1121, 427, false,
                new ClickListener() { @Override
                public void clicked(InputEvent event, float x, float y) {
                    close();
                } }) );

        // The device back key closes the screen the same way the close button does.
        StageManager.addBackKeyListener(guiStage, new NamedAction() {

            @Override
            public void execute() {
                close();
            }
        });

        // Any friendly battle type other than the normal one, such as a guild event, opens on the
        // arena defence tab. Otherwise the main deck tab is shown first.
        if ( BattleStageManager.arenaFriendlyBattleType != BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_NORMAL ) {
            selectTab(1) ;
        } else {
            selectTab(0) ;
        }

    }

    /**
     * Visibility and touchability are switched together so the hidden group never takes input. An
     * index other than 0 or 1 only changes the tab bar selection and leaves both groups as they
     * were.
     */
    private void selectTab(int index) {
        tabBar.select(index);
        if (index == 0) {
            mainDeckGroup.setVisible(true);
            mainDeckGroup.setTouchable(Touchable.enabled);
            arenaDefenceGroup.setVisible(false);
            arenaDefenceGroup.setTouchable(Touchable.disabled);
        } else if (index == 1) {
            mainDeckGroup.setVisible(false);
            mainDeckGroup.setTouchable(Touchable.disabled);
            arenaDefenceGroup.setVisible(true);
            arenaDefenceGroup.setTouchable(Touchable.enabled);
        }
    }

    private void createMainDeckGroup() {
        mainDeckGroup = new UiContainer(rootGroup, "mainDeckContainer");
        UiContainer group = mainDeckGroup;

        int curNumOfDeck = BattleArrangement.getInstance().getSlotCount(BattleArrangement.TYPE_NORMAL);
        // The return value is not needed here, because the main deck group has no button whose
        // state depends on it.
        fillDeckSlots(group, mainDeck, curNumOfDeck);

        rootGroup.addActor(group);
    }

    /**
     * Adds to mainDeckGroup, so it can only be called after build. The button is always created
     * but only added when position differs from the current user's serial number. A click opens
     * TroopManagementScreen with that number, the friend's main deck and addCharStr.
     */
    public void addInventoryButton(String addCharStr, int position) {
        friendUserSn = position;
        final TextButtonWidget invenButton = new TextButtonWidget("   " +TextStore.getWord(10030)+ "   ", "buttonFriendInventory", mainDeckGroup, "Atlas_Common", "skinFont",
                "style1_button12_c1", "style1_button12_c1"+"_click", "style1_button12_c1", "font_18", 900, 415, false,
                new ClickListener() { @Override
                public void clicked(InputEvent event, float x, float y) {
                    new TroopManagementScreen(friendUserSn, mainDeck, addCharStr);
                } }) ;
        if (friendUserSn != UserData.getUserSN()) {
            mainDeckGroup.addActor(invenButton);
            // With Align.right, x 1100 is the button's right edge, and this position replaces the
            // 900, 415 passed to the constructor.
            invenButton.setPosition(1100, 435, Align.right);
        }
    }

    /**
     * Returns true for a null or empty deck, or when every entry is blank (-1) or has
     * ChtDataManager.getChtData(code, 0) equal to 45. It returns false at the first entry with any
     * other value. Example: codes [-1, c] where c's data is 45 gives true, and
     * createArenaDefenceGroup then disables the battle button.
     */
    private boolean isDeckValid(ArrayList<CharacterData> deck, int qty) {
        if (deck == null || deck.size() <= 0)
            return true;
        for (int i= 0; i < deck.size(); i++) {
            int charCode = deck.get(i).characterCode;
            if (charCode != -1 && ChtDataManager.getChtData(charCode, 0) != 45)
                return false;
        }

        return true;
    }


    // Returns 10 when the deck has entries, -10 when it is missing or empty.
    private int fillDeckSlots(UiContainer group,ArrayList<CharacterData> deck,int qty) {
        int rv = 0 ;
        {
            // Stays true until an entry among the first eight has a code other than -1. While it
            // is true, empty slots are drawn with code "-2" instead of "-1", so a deck of only
            // blanks looks different from a partly filled one.
            boolean allBlank = true;
            if (deck != null && deck.size() > 0) {
                for (int i=0 ; i < 8 && i < deck.size() ; i++) {
                    if (deck.get(i).characterCode != -1) {
                        allBlank = false;
                        break;
                    }
                }
                // Exactly eight slots are always drawn. Extra entries are ignored and missing ones
                // become empty slots. Each slot sits at x = i*125+146 (slot 0 at 146, slot 7 at
                // 1021) and y 279.
                for (int i = 0; i < 8; i++) {
                    String charCode = "-1";
                    CharacterData data = null;
                    if (i < deck.size()) {
                        data = deck.get(i);
                        int charID = data.characterCode;
                        if (charID != -1) {
                            charCode = Integer.toString(charID);

                            int grade = data.grade ;
                            int level = data.level ;
                            int starCount = data.starCount ;

                            // The icon receives starCount, grade and level in that order.
                            // applyFriendInfo filled these from CharLevel, CharGradeLevel and
                            // CharEnchantLevel.
                            CharacterIconSlot addSlot = new CharacterIconSlot(group, charCode, i, i*125+146, 145+134, 122, 112, null
                                    ,new int[] {starCount, grade, level}, Touchable.disabled);
                            group.addActor(addSlot);
                        } else {
                            if (allBlank)
                                charCode = "-2";
                            group.addActor(new CharacterIconSlot(group, charCode, i, i*125+146, 145+134, 122, 112, null,
                                    null, Touchable.disabled));
                        }
                    } else {
                        // Positions past the end of a short deck get the same empty slot as a
                        // blank entry. Example: a 3-entry deck fills slots 3 to 7 this way.
                        if (allBlank)
                            charCode = "-2";
                        group.addActor(new CharacterIconSlot(group, charCode, i, i*125+146, 145+134, 122, 112, null
                                ,null, Touchable.disabled));
                    }
                }
                rv = 10 ;
            } else {
                // A missing or empty deck always gets eight "-1" slots, never "-2".
                for (int i = 0; i < 8; i++) {
                    group.addActor(new CharacterIconSlot(group, "-1", i, i*125+146, 145+134, 122, 112, null
                            ,null, Touchable.disabled));
                }
                rv = -10 ;
            }
        }
        return rv ;
    }

    private void createArenaDefenceGroup() {
        arenaDefenceGroup = new UiContainer(rootGroup,"arenaDefenceDeckContainer");

        UiContainer group = arenaDefenceGroup ;

// 1) Deck 정보를 구한다 .
        BattleArrangement arr = BattleArrangement.getInstance() ;
        // Final so the click listener could read it; it is also passed to isDeckValid below.
        final int curNumOfDeck = arr.getSlotCount(BattleArrangement.TYPE_ARENA_DEFENCE);

        ArrayList<CharacterData> deck = arenaDefenceDeck ;

// 2) Deck 정보를 가지고 , Widget 을 만든다.
        int rv = fillDeckSlots(group, deck, curNumOfDeck) ;

// 3) Deck 정보를 가지고 , 젂투 버튼을 표시 한다.
        String battleStr = "";
        // Only the guild event battle type uses word 5451 for the button label; every other type
        // uses 1317.
        if ( BattleStageManager.arenaFriendlyBattleType == BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_GUILD_EVENT ) {
            battleStr =  TextStore.getWord(5451);
        } else {
            battleStr =  TextStore.getWord(1317);
        }

        final TextButtonWidget btn = new TextButtonWidget(battleStr, "btnDetail", group, "Atlas_Common", "skinFont",
                "style1_button12_c4", "style1_button12_c4"+"_click", "style1_button12_c4",
                "font_20_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                908, 414, 190, 44, 0, 12,
                false, new ClickListener() { @Override
                                             public void clicked(InputEvent event, float x, float y) {
                // Progress gate: with lastDifficulty at or below 0 and lastStageID below 30, only
                // a message is shown. Example: difficulty 0 and stage 29 is blocked, while stage
                // 30 passes.
                if ( BattleStageManager.lastDifficulty <= 0 && BattleStageManager.lastStageID < 30 ) {
                    new MessageDialog3().show(TextStore.getMessageInfo(100039), null, 500, 300) ;
                    return ;
                }

                boolean onlyBossTeam = false ;
                ArrayList<CharacterData> troops = null ;
                {
                    // This checks the player's own pvpTroops, not the friend's deck. onlyBossTeam
                    // ends up true when the list is null, empty, or every entry with code above -1
                    // has data value 45.
                    troops = BattleArrangement.getInstance().pvpTroops ;

                    boolean isAllValid_Q = true;
                    if (troops!=null) {
                        for (int i=0;i<troops.size() ;i++ ) {
                            CharacterData data = troops.get(i);
                            if ( (data.characterCode > -1) && (
                                    ChtDataManager.getChtData(data.characterCode,0) != 45) ) {
                                isAllValid_Q = false;
                                break;
                            }
                        }
                    }
                    onlyBossTeam = isAllValid_Q ;
                }

                // For an only-boss team the dialog has just a confirm action, which opens the
                // arrangement screen through startBossStage, and no cancel action.
                if ( onlyBossTeam ) {
                    ActionCallback okAction = new ActionCallback() {
                        @Override
                        public void run() {
                            startBossStage();
                        }
                    };

                    new MessageDialog3().show(TextStore.getMessageInfo(60015),
                            true,
                            okAction,
                            null,TextStore.getWord(1318),TextStore.getWord(10017), // 메시지 , 확인버튼 여부 , 확인 버튼 , 취소 버튼 , 확인 버튼 문구 , 취소 버튼 문구
                            false,500,500);
                } else {
                    ActionCallback okAction = new ActionCallback() {
                        @Override
                        public void run() {
                            startBossStage();
                        }
                    };

                    ActionCallback cancelAction = new ActionCallback() {
                        @Override
                        public void run() {
                            // Outside guild events the battle starts at once. For a guild event, a
                            // GuildEventCancelRequest for guildEventSn must succeed first. On
                            // failure the indicator is dismissed and the server response is shown.
                            // On success startArenaBattle runs without dismissing the indicator
                            // here.
                            if(BattleStageManager.arenaFriendlyBattleType != BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_GUILD_EVENT)
                            {
                                startArenaBattle();
                            }
                            else
                            {
                                IndicatorManager2.instance.show();

                                ResponseCallback callback = new ResponseCallback() {
                                    @Override
                                    public void onComplete(DtoResponse response) {
                                        if (NetworkQueue.isFailed(response)) {
                                            IndicatorManager2.instance.dismiss();
                                            PopupManager.instance.showResponse(response);
                                        } else {
                                            startArenaBattle();
                                        }
                                    }
                                };

                                GuildEventCancelRequest req = new GuildEventCancelRequest(BattleStageManager.guildEventSn);
                                req.setOnNetworkResultListener(callback);
                                NetworkQueue.enqueue(req);
                            }
                        }
                    };

                    // The first action passed (cancelAction, labelled with word 1319) leads to the
                    // battle, and the second (okAction, word 1318) leads to the arrangement
                    // screen.
                    new MessageDialog3().show(TextStore.getMessageInfo(60012),
                            true,
                            cancelAction,
                            okAction,TextStore.getWord(1319),TextStore.getWord(1318), // 메시지 , 확인버튼 여부 , 확인 버튼 , 취소 버튼 , 확인 버튼 문구 , 취소 버튼 문구
                            true,500,500);
                }
            } }) ;

        group.addActor(btn);

        // The button is disabled when the defence deck is missing or empty (rv -10), when the
        // screen is read-only, or when isDeckValid returns true for the deck.
        if ( rv == -10 || readOnly ) {
            btn.setPressed(true);
            btn.setTouchable(Touchable.disabled);
        } else {
            if ( isDeckValid(deck, curNumOfDeck) ) {
                btn.setPressed(true);
                btn.setTouchable(Touchable.disabled);
            }
        }

        rootGroup.addActor(group);
    }

    /**
     * The order matters: the battle types are set first, then the PVP enemy troop list is
     * selected, then prepareBattleDeck builds the enemy side before writeArrangement saves it. The
     * scene is reset only after the world canvas stage and this screen are gone.
     */
    private void startArenaBattle() {
        BattleStageManager.arenaBattleType = BattleStageManager.ARENA_BATTLE_TYPE_FRIENDLY;
        BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_ARENA;

        // prepare arrangement
        BattleArrangement.getInstance().selectTroopList(BattleArrangement.TYPE_PVP_ENEMY);
        prepareBattleDeck();
        BattleArrangement.getInstance().writeArrangement();

        // start battle
        StaticData.isReplay = false ;
        GameConfig2.loadMode = 1;
        GameConfig2.stageId = GameConfig2.battleScene;
        GameConfig2.stageId = 1001 ;

        // The world canvas stage is removed before the scene reset, so the battle does not start
        // with it still on the stage stack.
        StageManager.destroyStageNamed("MWorldCanvas");

        startListener.run();
        close();
        MainGame.getInstance().resetScene(false);
    }

    /**
     * Uses ArenaScreen.deckChars, which applyFriendInfo filled with the friend's DeckType 1
     * entries. The same list feeds both the extra troops and the rebuilt ArenaScreen deck map, so
     * those two stay consistent.
     */
    public void prepareBattleDeck() {
        BattleArrangement arr = BattleArrangement.getInstance() ;
        arr.extraTroops = arr.buildFromDeck(ArenaScreen.deckChars, 10);
        arr.writeEnemyArrangement(10);

        ArenaScreen.createDeckMap();
        ArenaScreen.fillDeckMap(ArenaScreen.deckChars);
    }




    /**
     * Clears the mission stage selection with -1 and sets the shared static
     * BattleArrangement.battleType to the PVP enemy type before selecting that troop list. The
     * arrangement screen's onDone callback then leads into startArenaBattle.
     */
    private void startBossStage() {
        StageMissionManager.getInstance().selectStage(-1);

        BattleArrangement arrangement = BattleArrangement.getInstance();
        BattleArrangement.battleType = BattleArrangement.TYPE_PVP_ENEMY;
        arrangement.selectTroopList(BattleArrangement.battleType);

        TroopsArrangementScreen.ArrangementCallback onComplete = new TroopsArrangementScreen.ArrangementCallback() {
            @Override
            public void onDone() {
                startArenaBattle();
            }
        };

        new TroopsArrangementScreen(BattleArrangement.battleType, 1f)
                .setCallback(onComplete);

    }


    /**
     * Can run more than once, because the null check on rootGroup skips disposal after the first
     * call. The static instance is cleared through this.instance.
     */
    public void close() {
        StageManager.destroyStageNamed("MFriendDetail");

        this.instance = null;

        if (rootGroup != null) {
            rootGroup.dispose();
            rootGroup = null;
        }
        // Only asks the JVM for a collection after the disposed actors have been dropped.
        System.gc();
    }

    /**
     * Registers the Atlas_Common skin and the skinFont entries that build's widgets look up by
     * name, so it has to run before build. A font that loads as null is skipped, except font_20,
     * which is added without a check.
     */
    private void loadFonts() {

        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        BitmapFont font = null;
        font = AssetLoadManager.getSizedFont(18, "GodoM");
        if (font != null)
            skinManager.addResource("skinFont", "font_18", font);

        font = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
        if (font != null)
            skinManager.addResource("skinFont", "font_18_border", font);

        font = AssetLoadManager.getSizedBorderFont(22, "GodoM", 1, Color.BLACK);
        if (font != null)
            skinManager.addResource("skinFont", "font_22_border", font);

        font = AssetLoadManager.getSizedBorderFont(22, "GodoB", 1, Color.BLACK);
        if (font != null)
            skinManager.addResource("skinFont", "font_22_border", font);

        skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoB"));
    }


    /**
     * Maps CharLevel to starCount, CharGradeLevel to grade and CharEnchantLevel to level. DeckType
     * 0 goes to the main deck, and DeckType 1 goes to the arena defence deck plus
     * ArenaScreen.deckChars. Entries with any other DeckType are dropped.
     */
    private void applyFriendInfo(ResFriendDetailInfo info) {
        nickName = info.FriendDetailData.NickName ;
        level = info.FriendDetailData.Level ;
        mainDeck = new ArrayList<CharacterData>() ;
        arenaDefenceDeck = new ArrayList<CharacterData>() ;

        // The old shared list is cleared before it is replaced, so any code still holding that
        // list sees it empty.
        if ( ArenaScreen.deckChars != null ) {
            ArenaScreen.deckChars.clear() ;
            ArenaScreen.deckChars = null ;
        }
        ArenaScreen.deckChars = new ArrayList<DeckChar>() ;

        {
            List<DeckChar> deckCharList = info.DeckCharList ;
            // Stored even when the response has no tank, which leaves ArenaScreen.tankData null.
            ArenaScreen.tankData = info.TankCharData ;
            for (int i=0;i<deckCharList.size(); i++) {
                DeckChar deckChar = deckCharList.get(i) ;
                int CharCode = deckChar.CharCode ;
                int CharLevel = deckChar.CharLevel ;
                int CharGradeLevel = deckChar.CharGradeLevel ;
                int CharEnchantLevel = deckChar.CharEnchantLevel ;
                int DeckType = deckChar.DeckType ;
                String CharCombatData = deckChar.CharCombatData ;

                CharacterData tempData = new CharacterData(CharCode) ;

                tempData.starCount = CharLevel ;
                tempData.grade = CharGradeLevel ;
                tempData.level = CharEnchantLevel ;
                tempData.extra = DeckType ;

                if ( DeckType == 0 ) {
                    mainDeck.add(tempData) ;

                } else if ( DeckType == 1 ) {
                    arenaDefenceDeck.add(tempData) ;
                    ArenaScreen.deckChars.add(deckChar) ;
                }
            }

            // A tank with CharCode above 0 is appended to both decks after the regular entries.
            // Example: with five main deck entries it lands at index 5 and fills slot 5; if the
            // deck already has eight entries, it falls beyond the eight drawn slots.
            if ( info.TankCharData != null ) {
                int CharCode = info.TankCharData.CharCode ;
                int CharLevel = info.TankCharData.CharLevel ;
                int CharGradeLevel = info.TankCharData.CharGradeLevel ;
                int CharEnchantLevel = info.TankCharData.CharEnchantLevel ;

                CharacterData tempData = new CharacterData(CharCode) ;

                tempData.starCount = CharLevel ;
                tempData.grade = CharGradeLevel ;
                tempData.level = CharEnchantLevel ;
                tempData.extra = 0 ;
                if ( CharCode > 0 ) {
                    mainDeck.add(tempData);
                    arenaDefenceDeck.add(tempData) ;
                }
            }
        }
    }


    /**
     * The order is fixed: the response fields are needed by build, loadFonts must register the
     * skin resources the widgets use, and instance is published only once the UI exists.
     */
    public FriendDetailScreen(ResFriendDetailInfo info,boolean readOnly) {
        applyFriendInfo(info);
        this.readOnly = readOnly;
        loadFonts() ;
        build() ;
        instance = this ;
    }
}
