/*
 * Runs the friend screen on its own scene2d Stage, which is pushed onto StageManager under the
 * name FriendWindow. The stage holds a friend-list tab and a recommend tab with two grids side by
 * side. Data comes in through setFriendList, setRecommendList and setRequestList; each rebuilds
 * its row list and lays out its ScrollGrid again. User actions go out through the FriendActions
 * listener. The most recently built window is reachable through the static instance, which close
 * clears before it destroys the stage. A frame counter in the stage's act method enables the
 * recommend refresh button again a fixed number of frames after it is pressed.
 */
package com.talsano.mysticheroes.google.friend.detail;

import com.aw.goods.GoodsType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.FriendActions;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.List;

public class FriendWindow {
    /**
     * Set in initialize and cleared in close; rows and detail screens reach the open window
     * through getInstance, which returns null once it is closed.
     */
    public static FriendWindow instance;
    MenuButtonBuilder tabGroup;
    TextButtonWidget searchButton, requestButton;
    private UiContainer mainContainer;
    private ScrollGrid friendList, recommendList, requestList;
    private UiContainer recommendView, friendView;
    private LabelActor recommendCountLabel, friendCountLabel;
    /**
     * Row lists handed to the grids; each set method clears and refills its own list, so each
     * holds only the latest data.
     */
    private ArrayList<Group> friendRows = new ArrayList<>();
    private ArrayList<Group> recommendRows = new ArrayList<>();
    private ArrayList<Group> requestRows = new ArrayList<>();
    private Stage stage;
    private FriendActions listener;
    /**
     * Zero means the refresh button is usable; any positive value counts the frames since it was
     * pressed.
     */
    private int refreshCooldown;

    public FriendWindow(FriendActions listener) {
        this.listener = listener;
        initialize();
    }

    /**
     * Must run before buildUi, because the widgets look up Atlas_Common, font_20 and
     * font_22_border by name.
     */
    private void loadAssets() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        BitmapFont font22_border = AssetLoadManager.getSizedShadowFont(22, "GodoB", 1, 1, Color.BLACK);
        // font_22_border is added only when it loaded and no skin of that name exists yet, while
        // font_20 is added again on every build.
        if(font22_border != null && skinManager.getSkin("font_22_border") == null){
            skinManager.addResource("skinFont", "font_22_border", font22_border);
        }
        skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
    }

    /**
     * Sets instance first, so anything reached while the UI is built can already find this window.
     */
    private void initialize() {
        instance = this;
        loadAssets();
        buildUi();
        MainGame.getInstance().showUserDataBarFlags(mainContainer, true, true, false, false);
    }

    /**
     * Replaces the list rather than appending to it: rows are rebuilt from friends alone, and page
     * only decides whether the scroll resets.
     */
    public void setFriendList(List<FriendDataDto> friends, int page){
        friendRows.clear();
        for(FriendDataDto friend : friends){
            FriendDetailPanel friendDetailPanel = new FriendDetailPanel(listener, friendList,"id", 1186, 103);
            friendDetailPanel.setFriendData(friend);
            friendRows.add(friendDetailPanel);
        }
        // The send button's state is worked out from the new rows before they are laid out.
        updateRequestButton();
        friendList.layoutCells(friendRows);
        friendList.validateScroll();
        // Only the first page jumps back to the top; for any other page the current scroll
        // position is kept.
        if(page == 0) friendList.setScrollY(0);
        // Shows the row count against a fixed 50; for example, 12 rows gives the word text
        // followed by (12/50).
        friendCountLabel.setText(TextStore.getWord(1300) + " ("+ friendRows.size() + "/50)");
    }

    /**
     * Refreshes existing rows in place by matching FriendSN; entries with no matching row are
     * ignored, no row is added or removed, and the count label is not touched.
     */
    public void updateFriends(List<FriendDataDto> friends){
        for(FriendDataDto friendData : friends){
            for(Group row : friendRows){
                FriendDetailPanel friend = (FriendDetailPanel) row;
                if(friend.getFriendData().FriendSN == friendData.FriendSN){
                    friend.setFriendData(friendData);
                }
            }
        }
    }

    /**
     * Single-entry form of updateFriends; every row whose FriendSN matches is updated.
     */
    public void updateFriend(FriendDataDto friendData){
        for(Group row : friendRows){
            FriendDetailPanel friend = (FriendDetailPanel) row;
            if(friend.getFriendData().FriendSN == friendData.FriendSN){
                friend.setFriendData(friendData);
            }
        }
    }

    public void setRecommendList(List<FriendDataDto> friends){
        // The denominator is GameConfig.heartbeatSeconds, so the count is shown against that
        // setting.
        recommendCountLabel.setText(TextStore.getWord(1312) + " ("+friends.size()+"/"+GameConfig.heartbeatSeconds+")");
        SkinImage sk = (SkinImage) recommendView.getMEntity("backgroundBlur_recieveRequestLabel");
        if(sk != null){
            // Stretches the label's backdrop to fit the text; a preferred width of 150 makes it
            // 170 by 31.
            sk.setSize(recommendCountLabel.getLabel().getPrefWidth()+20, 31);
        }
        // Unlike the friend list, both grids on the recommend side always scroll back to the top.
        recommendRows.clear();
        for(FriendDataDto friend : friends){
            FriendRecommendItem item = new FriendRecommendItem(listener, recommendList, "id", 572, 102);
            item.setFriend(friend);
            recommendRows.add(item);
        }

        recommendList.layoutCells(recommendRows);
        recommendList.validateScroll();
        recommendList.setScrollY(0);
    }

    public void setRequestList(List<FriendDataDto> friends){
        requestRows.clear();
        for(FriendDataDto friend : friends){
            FriendRequestItem item = new FriendRequestItem(listener, requestList, "id", 571, 102);
            item.setFriend(friend);
            requestRows.add(item);
        }

        requestList.layoutCells(requestRows);
        requestList.validateScroll();
        requestList.setScrollY(0);
    }

    private void buildUi() {
        // Subclassed only so that each frame's act call can drive the refresh cooldown.
        stage = new Stage(MainGame.getInstance().createViewport()) {
            @Override
            public void act(float delta) {
                super.act(delta);

                //165프레임 후 새로고침 버튼 다시 활성화
                if(refreshCooldown > 0){
                    // Counts frames, not seconds: the click sets it to 1, it reaches 165 on the
                    // 164th act call, and it is then reset to 0 so the check stops.
                    refreshCooldown++;

                    if(refreshCooldown == 165){
                        // The button is found again by its entity name refreshButton, so this name
                        // must match the one given when it is built.
                        TextButtonWidget refreshButton = (TextButtonWidget) recommendView.getMEntity("refreshButton");
                        refreshButton.setTouchable(Touchable.enabled);
                        refreshButton.setPressed(false);
                        refreshCooldown = 0;
                    }
                }
            }
        };

        // close passes this same name to destroyStageNamed, so the two must stay equal.
        StageManager.pushStage(stage, "FriendWindow");
        refreshCooldown = 0;
        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, 1280, 730);

        SkinImage backgroundBlur = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        mainContainer.addActor(backgroundBlur);

        UiContainer container = new UiContainer(mainContainer, "friendContainer");
        container.setBounds(21, 16, 1238, 602);
        mainContainer.addActor(container);

        container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg1_a0", 0, 0, 1238, 555));
        container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_border", 0, 0, 1238, 555));

        //게임플레이 뷰
        {
            friendView = new UiContainer(mainContainer, "gameFriendView");
            friendView.setBounds(0, 0, 1238, 602);
            container.addActor(friendView);

            SkinImage sk = new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg2_a80", 15+2, 56+15, 1202, 470);
            friendView.addActor(sk);

            // Friend rows are 103 pixels high, the same height the FriendDetailPanel rows are
            // built with in setFriendList.
            friendList = new ScrollGrid("list", friendView, 27, 75, 1186, 453, 103);
            friendList.setCellCount(5);
            friendView.addActor(friendList);

            requestButton = new TextButtonWidget(TextStore.getWord(1311), "reqFriend", friendView, "Atlas_Common", "skinFont", "style1_button6", "style1_button6_click", "font_22_border", ColorUtil.rgb(241, 236, 232), 520-1, 9, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Whether this button is enabled is kept in step by updateRequestButton, from
                    // the rows' isCanSend values.
                    listener.sendAllHearts();
                }
            });
            requestButton.setTopPadding(-6);
            requestButton.setLeftPadding(30);
            friendView.addActor(requestButton);

            // The heart icon region is looked up through the goods type index and scaled into a 27
            // by 27 box beside the button.
            String iconString = ItemUiFactory.getGoodsIconRegion(GoodsType.HeartPoint.getIndex());
            sk = new SkinImage(iconString, friendView, "Atlas_Common", iconString, 562, 39, Align.center);
            sk.setScaleInto(27,27);
            sk.setTouchable(Touchable.disabled);
            friendView.addActor(sk);

            sk = new SkinImage("backgroundBlur", friendView, "Atlas_Common", "style1_bg2_a80", 99, 39, 164, 39, Align.center);
            friendView.addActor(sk);

            friendCountLabel = new LabelActor(friendView, "font_20", ColorUtil.rgb(255, 255, 204), 99, 39, Align.center);
            friendCountLabel.setText("");
            friendView.addActor(friendCountLabel);
        }

        //친구추천 뷰
        {
            recommendView = new UiContainer(mainContainer, "recommendFriendView");
            recommendView.setBounds(0, 0, 1238, 602);
            container.addActor(recommendView);

            SkinImage sk = new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg2_a80", 15+2, 15+2, 591, 470);
            recommendView.addActor(sk);

            sk = new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg2_a80", 613+17, 15+2, 585, 470);
            recommendView.addActor(sk);

            sk = new SkinImage("backgroundBlur_recieveRequestLabel", container, "Atlas_Common", "style1_bg2_a80", 20+2, 493+2, 190, 31);
            recommendView.addActor(sk);

            recommendCountLabel = new LabelActor(recommendView, "font_20", ColorUtil.rgb(255, 255, 204), 26+2, 498+2);
            recommendCountLabel.setText(TextStore.getWord(1312));
            recommendView.addActor(recommendCountLabel);

            sk = new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg2_a80", 610+22, 493+2, 100, 31);
            recommendView.addActor(sk);

            LabelActor requestCountLabel = new LabelActor(recommendView, "font_20", ColorUtil.rgb(255, 255, 204), 616+22, 498+2);
            requestCountLabel.setText(TextStore.getWord(1302));
            // This backdrop's width follows the label text plus 12 pixels, fixed once here since
            // that label is not updated later.
            sk.setSize(requestCountLabel.getLabel().getPrefWidth()+12, 31);
            recommendView.addActor(requestCountLabel);

            {
                TextButtonWidget btn = new TextButtonWidget("", "refreshButton", recommendView, "Atlas_Common", "skinFont", "style1_button_refresh", "style1_button_refresh_click", "font_22_border", ColorUtil.rgb(241, 236, 232), 867, 492, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Starts the cooldown before asking for new data, so repeated taps are
                        // blocked until act enables the button again.
                        refreshCooldown = 1;
                        TextButtonWidget refreshButton = (TextButtonWidget) recommendView.getMEntity("refreshButton");
                        refreshButton.setTouchable(Touchable.disabled);
                        refreshButton.setPressed(true);
                        listener.loadRecommendList();
                    }
                });
                recommendView.addActor(btn);

                // A button styled as an edit box that shows the search text; tapping it calls
                // onRefresh, and setSearchText writes the text it shows.
                searchButton = new TextButtonWidget("", "searchFriendLabel", recommendView, "Atlas_Common", "skinFont", "style1_editbox_h36", "style1_editbox_h36",
                        "font_18", ColorUtil.rgb(0, 0, 0), 0, 0, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        listener.onRefresh();
                    }
                });
                searchButton.setText(TextStore.getWord(1315));
                recommendView.addActor(searchButton);
                searchButton.setBounds(918, 500, 256, 32);

                btn = new TextButtonWidget("", "reqFriend", recommendView, "Atlas_Common", "skinFont", "style1_search", "style1_search", "font_22_border", ColorUtil.rgb(241, 236, 232), 1173+3, 496, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Searches with whatever text the box shows at the moment of the click.
                        listener.searchFriend(searchButton.getText());
                    }
                });
                recommendView.addActor(btn);
            }

            // The recommend and request grids sit side by side, each 572 wide with 103-pixel rows,
            // fed by setRecommendList and setRequestList.
            recommendList = new ScrollGrid("list", recommendView, 27, 23, 572, 459, 103);
            recommendList.setCellCount(5);
            recommendView.addActor(recommendList);

            requestList = new ScrollGrid("list", recommendView, 636, 23, 572, 459, 103);
            requestList.setCellCount(5);
            recommendView.addActor(requestList);
        }

        // Tabs are added in order, so index 0 is the friend tab and 1 the recommend tab, matching
        // the select calls in the show methods.
        tabGroup = new MenuButtonBuilder();
        tabGroup.initButtons(mainContainer, "Atlas_Common", "style1_tab2_selected","style1_tab2_deselected", 5);
        tabGroup.setPosition(42, 567);
        tabGroup.setLabelPosition(0, -3);
        tabGroup.addButton(TextStore.getWord(1301), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showFriendTab();
            }
        });

        tabGroup.addButton(TextStore.getWord(1302), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showRecommendTab();
            }
        });

        UiContainer uiContainer = ItemUiFactory.createTitledBackButton(mainContainer, TextStore.getWord(1300), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        mainContainer.addActor(uiContainer);
        MainGame.getInstance().setUserDataFlags(true, true, false, false);
        MainGame.getInstance().showUserDataBarFlags(mainContainer, true, true, false, false);

        // The window always opens on the friend tab.
        showFriendTab();

        // The device back key and the title back button both end in close.
        StageManager.addBackKeyListener(stage, new NamedAction(){
            @Override
            public void execute() {
                close();
            }
        });
    }

    private void showFriendTab(){
        tabGroup.select(0);
        // Both views are hidden before one is shown, so exactly one view stays visible after a tab
        // switch.
        recommendView.setVisible(false);
        friendView.setVisible(false);
        friendView.setVisible(true);
    }

    /**
     * Enables the send-all button when at least one row reports isCanSend; with no rows, or none
     * able to send, it is shown pressed and cannot be touched.
     */
    public void updateRequestButton(){
        boolean canSendRequest = false;
        for(Group group : friendRows){
            FriendDetailPanel selectedItem = (FriendDetailPanel) group;
            if(selectedItem.isCanSend()){
                canSendRequest = true;
                break;
            }
        }

        if(!canSendRequest){
            requestButton.setPressed(true);
            requestButton.setTouchable(Touchable.disabled);
        } else {
            requestButton.setPressed(false);
            requestButton.setTouchable(Touchable.enabled);
        }
        MainGame.getInstance().showUserDataBarFlags(mainContainer, true, true, false, false);
    }

    private void showRecommendTab(){
        tabGroup.select(1);
        // Same hide-then-show order as showFriendTab, leaving only the recommend view visible.
        recommendView.setVisible(false);
        friendView.setVisible(false);
        recommendView.setVisible(true);
    }

    public void onShow(){
    }

    public void onHide(){
    }

    /**
     * Clears the static reference, empties the main container, then destroys the stage by the name
     * it was pushed with.
     */
    public void close(){
        instance = null;
        mainContainer.removeAll();
        StageManager.destroyStageNamed("FriendWindow");
    }

    public static FriendWindow getInstance() {
        return instance;
    }

    public void setSearchText(String name){
        searchButton.setText(name);
    }

    /**
     * Only shows the given text as a notice through PopupManager.
     */
    public void sendRequest(String text) {
        PopupManager.instance.showNotice(text);
    }
}
