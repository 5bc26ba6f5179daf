/*
 * Shows a full-screen guild mark picker on its own stage: a grid of 20 emblem slots, a choose
 * button and a close button. setHoverIndex records the candidate mark, the choose button copies it
 * into selectedIndex, and getSelectedIndex exposes the result. setParent or open must run first,
 * since they build the stage and contents and store the GuildWindow that close notifies through
 * updateGuildMark.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

public class GuildMarkPopup {

    private GuildWindow parent; // 부모 guildraid 클래스

    private Stage stage;
    private UiContainer popup;

    private FrameContainer container;
    private ScrollGrid markList;
    private ArrayList<Group> slots = new ArrayList<>();

    /**
     * -1 means no mark chosen; open presets it, and the choose button overwrites it with
     * hoverIndex, which can still be -1.
     */
    private int selectedIndex = -1;
    private int hoverIndex = -1;
    /**
     * Panel size; the grid width derives from it as listWidth - 80, i.e. 920.
     */
    private int listWidth = 1000;
    private int listHeight = 550;

    // set parent and build the popup
    public void setParent(GuildWindow Parent) {
        // Unlike open, this keeps whatever selectedIndex already holds.
        parent = Parent;

        createStage();
        createContent();
    }

    public void open(GuildWindow Parent, int selectedIndex) {

        // selectedIndex is set before the stage and slots are built.
        this.selectedIndex = selectedIndex;
        parent = Parent;

        createStage();
        createContent();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setHoverIndex(int hoverIndex) {
        this.hoverIndex = hoverIndex;
    }

    public void createStage() {

        stage = new Stage(MainGame.getInstance().createViewport());
        // The stage name must match the one close destroys.
        StageManager.pushStage(stage, "MGuildMarkWindow");

        popup = new UiContainer(stage, "mainContainer");
        popup.setBounds(0f, 0f, 1280f, 730f);

        // black background
        SkinImage background = new SkinImage("blackBG", popup, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f);
        background.setAlpha(0.9f);
        popup.addActor(background);
    }

    public void createContent() {

        // 프레임 컨테이너.
        container = new FrameContainer(popup, "markContainer");
        // The panel is built to the list size, then centred at (640,345) on the 1280x730 screen.
        container.buildPanelStyle(listWidth, listHeight, Align.center);
        container.setPosition(640f, 345f, Align.center);
        container.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        popup.addActor(container);

        // 배경.
        SkinImage titleBox = new SkinImage("Title", container, "Atlas_Common", "style1_bg_title1", 30f, (container.getHeight() - 32f), 480f, 58f);
        container.addActor(titleBox);

        // 타이틀 레이블.
        LabelActor titleLabel = new LabelActor(container,"font_27_shadow" , Color.WHITE, 265f, 550f, Align.center);
        titleLabel.setText(TextStore.getWord(5411));
        container.addActor(titleLabel);

        // 세부 배경.
        SkinImage descriptionBox = new SkinImage("TitleDeco", container, "Atlas_GuildUI", "explanation_back(881x30)", 30f, container.getHeight() - 65f, 881f, 30f);
        container.addActor(descriptionBox);

        // 설명 레이블.
        LabelActor descLabel = new LabelActor(container, "font_18", Color.WHITE, 490f, 500f, Align.center);
        descLabel.setText(TextStore.getMessageInfo(56007));
        container.addActor(descLabel);

        // 스크롤리스트 배경.
        SkinImage scrollListBox = new SkinImage("backDeco", container, "Atlas_GuildUI", "Translucent_back", 25f, 75f, (container.getWidth() - 50f), container.getHeight() - 150f);
        container.addActor(scrollListBox);

        // 스크롤리스트.
        markList = new ScrollGrid("guildMarkList", container, 4, 5, 10, "Atlas_Common", "bg_Slot_Inventory", 55, 85, listWidth - 80, 380, 170, 185, 10, 1f, 1, ScrollGrid.MODE_SINGLE);
        // Single-selection grid whose 170x185 cells match the size each emblem slot is created
        // with.
        container.addActor(markList);

        // 선택 버튼.
        TextButtonWidget buttonChoice = new TextButtonWidget(TextStore.getWord(5412), "btnChoice",
                popup, "Atlas_GuildUI", "skinFont", "btn_blue", "btn_blue_click", "btn_blue",
                "font_20_border",
                ColorUtil.rgb(241f, 236f, 232f), ColorUtil.rgb(241f, 236f, 232f), 540f, 85f, 240f, 55f, 0f, -4f, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Commits the hovered mark, or -1 if none was hovered, before closing.
                selectedIndex = hoverIndex;

                close();
            }
        });
        buttonChoice.setTopPadding(13);
        // Added to popup rather than container, so its position is in screen coordinates.
        popup.addActor(buttonChoice);

        populateSlots();
    }

    public void populateSlots() {

        // Clearing first keeps the list at exactly 20 slots when rebuilt.
        slots.clear();

        GuildEmblemSlot slot;
        for(int i = 0; i < 20; i++) {
            // Slots are named "0" to "19" and receive this popup as their owner.
            slot = new GuildEmblemSlot(this, container, String.valueOf(i), 0f, 0f, 170f, 185f);
            slots.add(slot);
        }
        markList.layoutCells(slots);
        // The scroll is validated after layout, then reset to the top.
        markList.validateScroll();
        markList.setScrollY(0f);
    }

    /**
     * Asks each slot to redraw its selection; the cast holds because populateSlots adds only
     * GuildEmblemSlot instances.
     */
    public void refreshSlots() {

        for(int i = 0; i < slots.size(); ++i) {
            ((GuildEmblemSlot)slots.get(i)).updateSelection();
        }
    }

    // close the popup
    public void close() {
        // Tears down the container and stage, then tells the parent to refresh its mark and drops
        // the reference.
        if(popup != null) {
            popup.dispose();
            popup.removeAll();
            popup = null;
        }
        StageManager.destroyStageNamed("MGuildMarkWindow");

        parent.updateGuildMark();
        parent = null;
    }
}
