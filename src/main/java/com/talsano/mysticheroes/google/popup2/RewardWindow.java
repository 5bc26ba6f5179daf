/*
 * Builds and runs a full-screen reward popup on its own scene2d Stage. The constructor loads
 * atlases and a shadow font, creates the stage (registered with StageManager so the back key
 * closes it), then builds a centred frame with a CategoryPanel sidebar on the left and several
 * content containers stacked in the same area to its right. The sidebar's click listeners call
 * selectItem and showContainer, which hides every container and shows one. close disposes the UI,
 * unloads the attendance atlas, destroys the stage and notifies the CloseListener, while
 * requestAttendanceData updates the special attendance items from a server response.
 */
package com.talsano.mysticheroes.google.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.attendance.EventAttendanceReward;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.attendance.ResEventAttendanceReward;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;

public class RewardWindow {
    /**
     * Static, so shared by every RewardWindow; buildContent reassigns all three each time it runs,
     * and the tab listeners read them at click time.
     */
    private static int eventTabIndex  = -1;
    private static int levelTabIndex = -1;
    private static int enteredTabIndex = -1;
    private Stage stage;
    private UiContainer rootContainer;
    private FrameContainer windowFrame;

    private UiContainer eventContainer;
    private UiContainer levelRewardContainer;
    private UiContainer enteredRewardContainer;
    private UiContainer specialAttendanceContainer;
    private UiContainer worldTimeContainer;
    private ScrollGrid levelRewardList;
    private ScrollGrid enteredRewardList;
    private ScrollGrid specialRewardList;
    private ScrollGrid extraList;
    private CategoryPanel categoryPanel;

    ArrayList<Group> levelItems;
    ArrayList<Group> specialItems;

    /**
     * Name the stage is pushed under and later destroyed by in close.
     */
    private String windowName = "MRewardWindow";
    private int windowWidth = 1240;
    private int windowHeight = 700;

    /**
     * Width of the left sidebar; the content containers start at this x and the divider line is
     * drawn there.
     */
    private int sidebarWidth = 310;

    /**
     * One measurer is reused for every line in buildSpecialAttendance, so each setStyledText must
     * come right before the getScaledWidth it feeds.
     */
    private StyledGlyphLayout textMeasurer = new StyledGlyphLayout();
    private CloseListener closeListener = null;

    /**
     * Order matters: skins must be registered before widgets reference them, and the stage and
     * rootContainer must exist before buildContent adds to them.
     */
    public RewardWindow() {
        loadAtlases();
        createStage();
        buildContent();
    }

    public void loadAtlases() {
        SkinManager sm = SkinManager.getInstance();
        sm.addSkinWithAtlas("rewardIcon", AssetLoadManager.getTextureAtlas("uiImg/rewardIcon"));
        sm.addSkinWithAtlas("Atlas_Package_Item", AssetLoadManager.getTextureAtlas("uiImgItem/Atlas_Package_Item"));
        sm.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
        sm.addSkinWithAtlas("canvas_attendance", AssetLoadManager.getTextureAtlas("uiImgCanvers/canvas_attendance.atlas"));
        // Registers the 34px shadow font under "skinFont" as "font_34_shadow", the name the
        // special attendance title uses.
        SkinManager.getInstance().addResource("skinFont", "font_34_shadow", AssetLoadManager.getSizedShadowFont(34, "GodoM", 3, 3, Color.BLACK));
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void createStage() {
        // The popup gets its own stage pushed onto StageManager, so its actors live apart from the
        // stage that was showing before.
        stage = new Stage(MainGame.getInstance().createViewport());

        StageManager.pushStage(stage, windowName);
        // The back key runs the same close as the close button.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                close();
            }
        });

        rootContainer = new UiContainer(stage, "mainContainer");
        // rootContainer covers the whole view; the frame is centred inside it.
        rootContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);

        // Full-screen black background
        SkinImage blackBackground = new SkinImage("blackBG", rootContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        rootContainer.addActor(blackBackground);
    }

    public void close() {
        // Because of the null check a second close skips the container teardown, but it still
        // unloads the atlas, destroys the stage and calls the listener again.
        if (rootContainer != null) {
            rootContainer.dispose();
            rootContainer.removeAll();
            rootContainer = null;
        }
        // Only canvas_attendance is removed; the other skins and the font added in loadAtlases
        // stay registered.
        SkinManager.getInstance().removeSkin("canvas_attendance");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers/canvas_attendance.atlas");
        StageManager.destroyStageNamed(windowName);

        // Runs last, after the stage has been destroyed.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Builds the sidebar tabs first, then every content container, then picks the starting tab.
     * All content containers are added to windowFrame over the same area, and visibility decides
     * which one shows.
     */
    public void buildContent(){
        windowFrame = new FrameContainer(rootContainer,"backContainer");
        rootContainer.addActor(windowFrame);
        windowFrame.buildStageFrame(windowWidth, windowHeight, 0);
        // setPosition with Align.center uses the frame's current size, so the frame is built
        // before it is centred.
        windowFrame.setPosition(MainGame.viewWidth / 2, MainGame.viewHeight/2, Align.center);

        windowFrame.addHeader(TextStore.getWord(1600));
        windowFrame.addSmallCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        // A 3px divider at x = sidebarWidth, 611 tall, starting at y 20.
        SkinImage vLine = new SkinImage("verticalLine",windowFrame,"Atlas_Common","vertical_line_h611",sidebarWidth,20,3,611);
        windowFrame.addActor(vLine);

        // The panel gets "button_reward_click" as its normal region and "button_reward" as its
        // selected region, with 298×92 items, usedCount 7 and maxCount 0.
        categoryPanel = new CategoryPanel(windowFrame,"Atlas_Common","button_reward_click","button_reward","button_reward_empty",23,20,300,600,0,298,92, 7,0);
        categoryPanel.setLabelStyle("skinFont", "font_20_border", ColorUtil.rgb(230,230,230), -5, 0);

        // Tab order depends on whether event attendance data exists: with data the tabs are event
        // 0, level 1, entered 2; without it the event tab is not added and the other two shift
        // down to 0 and 1.
        if(UserData.eventAttendanceData != null) {
            eventTabIndex = 0;
            levelTabIndex = 1;
            enteredTabIndex = 2;
        }
        else {
            eventTabIndex  = -1;
            levelTabIndex = 0;
            enteredTabIndex = 1;
        }

        // The event tab shows container 4, the special attendance view.
        if(UserData.eventAttendanceData != null)
            categoryPanel.addItem("0", TextStore.getWord(1609), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                categoryPanel.selectItem(eventTabIndex);
                showContainer(4);
            }
        });

        categoryPanel.addItem("1",TextStore.getWord(1601), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                categoryPanel.selectItem(levelTabIndex);
                showContainer(1);
            }
        });

        // This tab shows container 3, the world time view.
        categoryPanel.addItem("2",TextStore.getWord(1605), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                categoryPanel.selectItem(enteredTabIndex);
                showContainer(3);
            }
        });

        // Runs after all tabs are added so the grid places every one of them.
        categoryPanel.layout();
        buildEventContainer();
        buildLevelRewards();
        buildEnteredRewards();
        buildWorldTime();

        // Index 0 is the first tab added: the event tab when data exists, otherwise the level tab,
        // which matches the container shown next.
        categoryPanel.selectItem(0);
        if(UserData.eventAttendanceData != null) {
            // The special attendance container is built only when event data exists, and it must
            // exist before showContainer(4) runs.
            buildSpecialAttendance();
            showContainer(4);
        }
        else
            showContainer(1);
    }

    public void buildEventContainer() {
        eventContainer = new UiContainer(windowFrame, "eventContainer");
        // If the frame is 1240×700, each content container is 1240 − 310 − 20 = 910 wide and 700 −
        // 70 = 630 tall, starting at the sidebar's right edge.
        eventContainer.setBounds(sidebarWidth,0, windowFrame.getWidth() - sidebarWidth - 20, windowFrame.getHeight() - 70);
        windowFrame.addActor(eventContainer);
    }
    public void buildLevelRewards() {

        levelRewardContainer = new UiContainer(windowFrame, "levelRewardContainer");
        levelRewardContainer.setBounds(sidebarWidth,0, windowFrame.getWidth() - sidebarWidth - 20, windowFrame.getHeight() - 70);
        windowFrame.addActor(levelRewardContainer);

        levelRewardList = new ScrollGrid("list", levelRewardContainer, 99, 2, 7, 25, (int)(levelRewardContainer.getWidth() - 10), 598, 450, 110, 0, 1f, 1, 2);
        levelRewardContainer.addActor(levelRewardList);
        ArrayList<Group> items = new ArrayList<Group>();
        // Entry u reads the reward for level (u + 1) × 5, so the first three items show levels 5,
        // 10 and 15.
        for(int u = 0; u < StaticTables.userLevelRewardInfo.getRewardSize(); u++) {
            LevelRewardItem item = new LevelRewardItem(levelRewardList, "item" + u, 450, 110, StaticTables.userLevelRewardInfo.getUserLevelRewardInfo((u+1) * 5));
            items.add(item);
        }
        // Same layout, validate and scroll-to-top sequence as CategoryPanel.layout; all items must
        // be added first.
        levelRewardList.layoutCells(items);
        levelRewardList.validateScroll();
        levelRewardList.setScrollY(0);


    }

    public void buildEnteredRewards() {
        enteredRewardContainer = new UiContainer(windowFrame,"enteredRewardContainer");
        enteredRewardContainer.setBounds(sidebarWidth,0, windowFrame.getWidth() - sidebarWidth - 20, windowFrame.getHeight() - 70);
        windowFrame.addActor(enteredRewardContainer);

        SkinImage notice = new SkinImage("notice", enteredRewardContainer,"Atlas_Common","rowBox_s2",5, 500, (int)(enteredRewardContainer.getWidth() - 10), 123 );
        enteredRewardContainer.addActor(notice);

        // The count in the message is formatted with 0 when the label is built.
        final LabelActor enteredCount = new LabelActor("", enteredRewardContainer,String.format(TextStore.getMessageInfo(61000), 0) + TextStore.getMessageInfo(61001), "skinFont", "font_20_border", ColorUtil.rgb(255, 230, 115), enteredRewardContainer.getWidth() / 2, 590, Align.center);
        enteredRewardContainer.addActor(enteredCount);

        SkinImage timeBack = new SkinImage("timeBack", enteredRewardContainer, "Atlas_Common","style1_bg_border_s8", enteredRewardContainer.getWidth() / 2, 540, 400, 38, Align.center);
        enteredRewardContainer.addActor(timeBack);
        // The icon sits 180 px left of the centre, and the label starts 20 px to its right at
        // centre − 160.
        SkinImage timeIcon = new SkinImage("iconTime", enteredRewardContainer,"Atlas_Common","icon_timer", enteredRewardContainer.getWidth() / 2 - 180, 540, 30, 32.666668f, Align.center);
        enteredRewardContainer.addActor(timeIcon);

        LabelActor timeLabel = new LabelActor("", enteredRewardContainer,TextStore.getMessageInfo(61002), "skinFont", "font_18_border", Color.WHITE, enteredRewardContainer.getWidth() / 2 -160, 540, Align.left);
        enteredRewardContainer.addActor(timeLabel);

        enteredRewardList = new ScrollGrid("list", enteredRewardContainer, 7, 25, (int)(enteredRewardContainer.getWidth() - 10), 470, 150);
        enteredRewardContainer.addActor(enteredRewardList);
        ArrayList<Group> items = new ArrayList<Group>();
        // Creates one AccumulatedTimePopup per level-reward table entry, each as wide as the
        // container minus 10 and 150 tall.
        for(int u = 0; u < StaticTables.userLevelRewardInfo.getRewardSize(); u++) {
            AccumulatedTimePopup item = new AccumulatedTimePopup(enteredRewardList, "entered", (int)(enteredRewardContainer.getWidth() - 10), 150);
            items.add(item);
        }
        enteredRewardList.layoutCells(items);
        enteredRewardList.validateScroll();
        enteredRewardList.setScrollY(0);
    }

    public void buildSpecialAttendance() {
        specialAttendanceContainer = new UiContainer(windowFrame, "specialAttendanceRewardContainer");
        specialAttendanceContainer.setBounds(sidebarWidth,0, windowFrame.getWidth() - sidebarWidth - 20, windowFrame.getHeight() - 70);
        windowFrame.addActor(specialAttendanceContainer);

        SkinImage rowBack = new SkinImage("contents",specialAttendanceContainer,"Atlas_Common","rowBox_s2",7,375, specialAttendanceContainer.getWidth() - 10,245);
        specialAttendanceContainer.addActor(rowBack);

        SkinImage headerImg = new SkinImage("contents",specialAttendanceContainer,"Atlas_Common","specialRewardBack",15,385, specialAttendanceContainer.getWidth() - 26,227);
        specialAttendanceContainer.addActor(headerImg);

        String line1 = TextStore.getMessageInfo(61003);
        String line2 = TextStore.getMessageInfo(61004);
        // The third line joins two messages with " : " between them.
        String line3 = TextStore.getMessageInfo(61005) + "  :  " + TextStore.getMessageInfo(61006);

        textMeasurer.setStyledText("font_34_shadow", line1);
        // The background is 100 px wider than the measured title, leaving 50 px on each side; a
        // 300 px title gets a 400 px plate centred on the same point as the text.
        SkinImage titleBack = new SkinImage("labelBack", specialAttendanceContainer, "Atlas_Common", "bg_textname",specialAttendanceContainer.getWidth() / 2, 560, textMeasurer.getScaledWidth() + 100, 50, Align.center);
        specialAttendanceContainer.addActor(titleBack);

        LabelActor titleText = new LabelActor("comment", specialAttendanceContainer, line1,"skinFont", "font_34_shadow", ColorUtil.rgb(255,230,115), specialAttendanceContainer.getWidth() / 2,560, Align.center);
        specialAttendanceContainer.addActor(titleText);

        // Measured with font_18 because that is the font the second label uses; the plate width
        // only fits if the fonts match.
        textMeasurer.setStyledText("font_18", line2);

        SkinImage titleBack2 = new SkinImage("labelBack", specialAttendanceContainer, "Atlas_Common", "bg_textname",specialAttendanceContainer.getWidth() / 2, 515, textMeasurer.getScaledWidth() + 100, 30, Align.center);
        specialAttendanceContainer.addActor(titleBack2);

        LabelActor titleText2 = new LabelActor("comment", specialAttendanceContainer, line2,"skinFont", "font_18", Color.WHITE, specialAttendanceContainer.getWidth() / 2,515, Align.center);
        specialAttendanceContainer.addActor(titleText2);

        textMeasurer.setStyledText("font_18", line3);

        // The third line is anchored 250 px in from the right edge instead of centred.
        SkinImage titleBack3 = new SkinImage("labelBack", specialAttendanceContainer, "Atlas_Common", "bg_textname",specialAttendanceContainer.getWidth() - 250, 420, textMeasurer.getScaledWidth() + 100, 30, Align.center);
        specialAttendanceContainer.addActor(titleBack3);
        LabelActor titleText3 = new LabelActor("comment", specialAttendanceContainer, line3, "skinFont", "font_18", Color.WHITE, specialAttendanceContainer.getWidth() - 250, 420, Align.center);
        specialAttendanceContainer.addActor(titleText3);



        // The width is taken from enteredRewardContainer, so buildEnteredRewards must run before
        // this method, as it does in buildContent.
        specialRewardList = new ScrollGrid("list", specialAttendanceContainer, 7, 25,  10, 20, (int)(enteredRewardContainer.getWidth() - 20), (int)(specialAttendanceContainer.getHeight() - 230), 200, (int)(specialAttendanceContainer.getHeight() - 270),0, 1f, 0, 1);
        specialAttendanceContainer.addActor(specialRewardList);
        specialItems = new ArrayList<Group>();
        specialItems.clear();
        for(int u = 0; u < StaticTables.eventAttendanceRewardInfo.getEventRewardCount(); u++) {
            // Items are numbered from 1 while the table is read from index 0, and each item also
            // receives this window.
            AttendanceRewardItem item = new AttendanceRewardItem(specialRewardList, "entered", u + 1, 200, (int)(specialAttendanceContainer.getHeight() - 270), StaticTables.eventAttendanceRewardInfo.getEventAttendanceRewardInfo(u), this);
            specialItems.add(item);
        }
        specialRewardList.layoutCells(specialItems);
        specialRewardList.validateScroll();
        specialRewardList.setScrollY(0);
    }

    /**
     * Lays out a header row and seven body rows, each 70 px tall, with three 280 px columns at x
     * 25, 320 and 605 for name, server time and local time.
     */
    public void buildWorldTime() {
        worldTimeContainer = new UiContainer(windowFrame, "worldTimeContainer");
        worldTimeContainer.setBounds(sidebarWidth, 0, windowFrame.getWidth() - sidebarWidth - 20, windowFrame.getHeight() - 70);
        windowFrame.addActor(worldTimeContainer);

        // 1. 헤더 배경
        SkinImage headerBack = new SkinImage("contents", worldTimeContainer, "Atlas_Common", "rowBox_s2", 7, 550, worldTimeContainer.getWidth() - 10, 70);
        worldTimeContainer.addActor(headerBack);

        // 2. 헤더 텍스트
        SkinImage headerTimeBack = new SkinImage("contents", worldTimeContainer, "Atlas_Common", "style1_bg_border_s8", 25, 567, 280, 34);
        worldTimeContainer.addActor(headerTimeBack);
        LabelActor headerTime = new LabelActor("content", worldTimeContainer, TextStore.getWord(1606), "skinFont", "font_18", ColorUtil.rgb(255, 230, 115), 30, 583, Align.left);
        worldTimeContainer.addActor(headerTime);

        SkinImage headerTimeBack2 = new SkinImage("contents", worldTimeContainer, "Atlas_Common", "style1_bg_border_s8", 320, 567, 280, 34);
        worldTimeContainer.addActor(headerTimeBack2);
        LabelActor headerServerTime = new LabelActor("serverTime", worldTimeContainer, TextStore.getWord(1607), "skinFont", "font_18", ColorUtil.rgb(255, 230, 115), 325, 583, Align.left);
        worldTimeContainer.addActor(headerServerTime);

        SkinImage headerTimeBack3 = new SkinImage("contents", worldTimeContainer, "Atlas_Common", "style1_bg_border_s8", 605, 567, 280, 34);
        worldTimeContainer.addActor(headerTimeBack3);
        LabelActor headerLocalTime = new LabelActor("localTime", worldTimeContainer, TextStore.getWord(1608), "skinFont", "font_18", ColorUtil.rgb(255, 230, 115), 610, 583, Align.left);
        worldTimeContainer.addActor(headerLocalTime);



        // Seven names, one per body row, read as nameStrings[n - 1].
        String[] nameStrings = {TextStore.getWord(6000), TextStore.getWord(5100), TextStore.getWord(5800), TextStore.getWord(6200), TextStore.getWord(6100), TextStore.getWord(5900), TextStore.getWord(5403)};
        // Row n sits at y 550 − n × 70, so row 1 is at 480 and row 7 at 60, directly below the
        // header at 550.
        for(int n = 1; n < 8; n++) {
            SkinImage bodyBack = new SkinImage("contents", worldTimeContainer, "Atlas_Common", "rowBox", 7, 550 - n * 70, worldTimeContainer.getWidth() - 10, 70);
            worldTimeContainer.addActor(bodyBack);



            SkinImage bodyTimeBack = new SkinImage("contents", worldTimeContainer,"Atlas_Common", "style1_bg_border_s8", 25, 567 - n * 70, 280, 34);
            worldTimeContainer.addActor(bodyTimeBack);

            SkinImage bodyTimeBack2 = new SkinImage("contents", worldTimeContainer,"Atlas_Common", "style1_bg_border_s8", 320, 567 - n * 70, 280, 34);
            worldTimeContainer.addActor(bodyTimeBack2);

            SkinImage bodyTimeBack3 = new SkinImage("contents", worldTimeContainer, "Atlas_Common", "style1_bg_border_s8", 605, 567 - n * 70, 280, 34);
            worldTimeContainer.addActor(bodyTimeBack3);

            // The second argument selects the column: 0 for the server time text, 1 for the local
            // time text.
            LabelActor bodyServerText = new LabelActor("serverTime", worldTimeContainer, TimeUtils2.describeTimeRange(n, 0),"skinFont", "font_18_border", Color.WHITE, 325, 583 - n * 70, Align.left);
            worldTimeContainer.addActor(bodyServerText);
            LabelActor bodyLocalText = new LabelActor("localTime", worldTimeContainer,TimeUtils2.describeTimeRange(n, 1),"skinFont", "font_18_border", Color.WHITE, 610, 583 - n * 70, Align.left);
            worldTimeContainer.addActor(bodyLocalText);
            // Labels sit at 583 − n × 70, near the vertical centre of the 34 px boxes at 567 − n ×
            // 70, and 5 px in from each box's left edge.
            LabelActor bodyNameText = new LabelActor("name", worldTimeContainer, nameStrings[n - 1],"skinFont", "font_18",Color.WHITE, 30, 583 - n * 70, Align.left);
            worldTimeContainer.addActor(bodyNameText);

        }
    }


    /**
     * levelItems must hold LabeledButton entries; each is reset to normal, then the one at index
     * is shown pressed, and an index out of range throws after the reset.
     */
    public void selectSubTab(int index) {
        for(Group comp : levelItems){
            LabeledButton tab = (LabeledButton)comp;
            tab.showNormal();
        }

        LabeledButton tab = (LabeledButton)levelItems.get(index);
        tab.showPressed();
    }

    /**
     * Hides every container and shows one: 0 event, 1 level reward, 2 entered reward, 3 world
     * time, 4 special attendance; any other value leaves all of them hidden. Index 4 needs
     * buildSpecialAttendance to have run.
     */
    public void showContainer(int index) {
        eventContainer.setVisible(false);
        levelRewardContainer.setVisible(false);
        enteredRewardContainer.setVisible(false);
        if(specialAttendanceContainer != null)
            specialAttendanceContainer.setVisible(false);
        worldTimeContainer.setVisible(false);

        switch (index){
            case 0: eventContainer.setVisible(true);break;
            case 1: levelRewardContainer.setVisible(true); break;
            case 2: enteredRewardContainer.setVisible(true); break;
            case 3:worldTimeContainer.setVisible(true); break;
            case 4: specialAttendanceContainer.setVisible(true); break;
            default: break;
        }
    }

    /**
     * Needs buildSpecialAttendance to have filled specialItems; refreshState is called on each
     * item in list order.
     */
    public void refreshSpecialItems() {
        for(Group comp : specialItems) {
            AttendanceRewardItem item = (AttendanceRewardItem)comp;
            item.refreshState();
        }
    }



    /**
     * Shows the busy indicator, then queues the request; the callback stores the new data in
     * UserData, hides the indicator and refreshes the special items.
     */
    public void requestAttendanceData() {
        IndicatorManager2.instance.show();
        EventAttendanceReward request = new EventAttendanceReward();
        request.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                UserData.eventAttendanceData = ((ResEventAttendanceReward)response).EventAttendanceData;
                IndicatorManager2.instance.dismiss();
                refreshSpecialItems();
            }
        });

        // The result listener is attached before the request is queued, so a response cannot
        // arrive without it.
        NetworkQueue.enqueue(request);
    }
}
