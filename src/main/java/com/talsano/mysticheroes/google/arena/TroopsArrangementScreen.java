/*
 * Builds and runs the scene2d screen where the player places owned troops into the arrangement
 * held by the BattleArrangement singleton. The constructor calls init, which loads skins and
 * fonts, pushes a new Stage and builds three regions: a grid of the current arrangement slots, a
 * scrollable list of owned troops backed by troopRows, and filter tabs with one arrange/clear
 * button. Tapping a list card records selectedId and selectedIndex; the button then goes through
 * applyTroop to assignTroop or assignTroopFiltered, which edit currentTroops and redraw the grid
 * and the list check marks. When the arrangement is full, a replace overlay lets the player pick
 * an occupied slot to swap. The back button and the back key call applyArrangement, and its
 * completion callback runs close, which releases resources and calls the ArrangementCallback.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.mTutorial.MTutorialMessage;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.StageTable;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterCard;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.CharacterSlotView;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ButtonBar;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ColorUtils;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;

public class TroopsArrangementScreen {

    /**
     * Must be called before close can run, because close calls listener.onDone without a null
     * check.
     */
    public void setCallback(ArrangementCallback arrangementCallback) {
        this.listener = arrangementCallback;
    }

    /**
     * Notified once, from the end of close, after the screen's stage has been destroyed.
     */
    public interface ArrangementCallback {
        void onDone();
    }

    /**
     * Flag value passed to the troop list grid both when toggling a selected cell and when showing
     * a cell's check mark.
     */
    private static final int FLAG_ONE = 1;
    /**
     * Only copied into slotCount at the end of buildArrangementUI; placement limits in this class
     * come from troopManager.maxSlots instead.
     */
    private static final int MAX_TROOPS = 10;
    private static final int FILTER_NONE = 0;
    /**
     * MODE_NORMAL runs the full-arrangement check before placing; MODE_ALT skips it and is used to
     * take an already placed troop back out, since the same-id match in assignTroop then removes
     * it.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_ALT = 1;
    /**
     * Matches the -1 row that addTroopItem reports when the tapped slot's troop is not in the
     * current list, so no slot animation is played.
     */
    private static final int NO_SELECTION = -1;
    /**
     * Tab index of the first filter tab; also used as list mode 0 when loadTroopRows picks which
     * troop indexes to fetch.
     */
    private static final int FILTER_FIRST = 0;
    private static final int FILTER_SECOND = 1;
    /**
     * Set by each constructor call, so getInstance returns the most recently built screen.
     */
    private static TroopsArrangementScreen instance;

    /**
     * Values accepted by updateSetButton; STATE_OFF shows the arrange button and STATE_ON the
     * clear button, while -1 shows a gray button that does nothing.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    // 用户伙伴选择栏（分页）中的每个分类标签页索引
    public static final int TAB_ALL   = 0; // 全部
    public static final int TAB_LEADER  = 1; // 领袖
    public static final int TAB_TANKER = 2; // 坦
    public static final int TAB_WARRIOR = 3; // 战
    public static final int TAB_THIEF  = 4; // 刺客
    public static final int TAB_ARCHER = 5; // 弓

    /**
     * Shared zero used as the list mode for rebuildList, the animation index for slot views and
     * the first argument to the troop popups.
     */
    private static final int BASE_INDEX = 0;

    /**
     * Written once with MAX_TROOPS; nothing in this class reads it back.
     */
    private int slotCount;
    private ScrollGrid arrangementList;
    private ScrollGrid troopsList;
    private int power;
    /**
     * Mask of the currently chosen tab, kept so refreshAfterChange rebuilds the list with the same
     * filter the player last picked.
     */
    private int filterClass;
    /**
     * Unique id of the selected list card as a decimal string; it is "" before any selection and
     * "-1" after a tab change or a popup closes, so no card matches it. The arrange button and the
     * replace overlay parse it with Long.parseLong.
     */
    private String selectedId;
    /**
     * Row in troopRows of the selected card; assignTroop stores it in a placed slot's defense
     * field so the right list cell can later be checked or unchecked.
     */
    private int selectedIndex;
    /**
     * Advanced on every stage act and wrapped so it never grows without bound.
     */
    private int frameCount;
    /**
     * One row per listed troop with five columns: column 0 is the key compared against
     * CharacterData.uniqueId, the rest are copied from TroopInfo. Row order equals the list grid's
     * cell order, so a row index doubles as a cell index for highlightSlot and clearSlotHighlight.
     */
    private long[][] troopRows;
    private float uiScale;
    public ArrangementCallback listener;

    SkinManager skin;

    // get mission data of target stage
    StageMissionManager.StageEntry missionInfo;
    String missionTitle;
    String missionText;
    ArrayList<StageMissionManager.RestrictionCondition> missionBuffs;
    MTutorialMessage tutorialMessage;

    private Stage stage;
    private UiContainer rootContainer;
    private UiContainer listContainer;
    private UiContainer arrangementContainer;
    private UiContainer popupContainer;
    private UiContainer replaceContainer;
    /**
     * The BattleArrangement singleton; its currentTroops list is the arrangement being edited,
     * where index 0 is handled apart from indexes 1 and up in assignTroop.
     */
    private BattleArrangement troopManager;

    /**
     * Slot views handed to layoutCells for the arrangement grid; cleared together with the grid
     * cells so both stay in step, and cast back to CharacterSlotView in selectTroop.
     */
    ArrayList<Group> arrangementActors = new ArrayList<Group>();
    /**
     * Character cards handed to layoutCells for the troop list; cleared together with the list
     * cells.
     */
    ArrayList<Group> listActors = new ArrayList<Group>();

    private UiContainer decoParent = null;

    /*********************************************************************************************/
    private void addBackground() {
        // The image spans 1280 by 730, the same bounds buildLayout gives the root container, so it
        // fills the whole screen behind every other region.
        UiContainer root = rootContainer;
        root.addActor(new SkinImage("backgroundMain", root, "TroopsArrangementBG", "newBG_A", 0f, 0f, 1280f, 730f));
    }

    /*********************************************************************************************/
    public TroopsArrangementScreen(int battleType, float uiScale) {
        // Published before init runs so other code can reach the screen while it is being built.
        instance = this;
        this.uiScale = uiScale;
        // The slot count is read with the constructor's battleType before init stores it in
        // BattleArrangement.battleType. Fewer than 7 slots forces scale 1.0, exactly 7 forces 0.9,
        // and more keeps the argument, so 8 slots with an argument of 0.8 stay at 0.8.
        int sc = BattleArrangement.getInstance().getSlotCount(battleType);
        if (sc < 7) {
            this.uiScale = 1.0f;
        } else if (sc == 7) {
            this.uiScale = 0.9f;
        }
        init(battleType);
    }

    private void clearArrangementList() {
        // Each call is followed by refreshArrangement, which appends every slot again, so clearing
        // the actor list first keeps stale views out of the next layout.
        arrangementActors.clear();
        arrangementList.clearCells();
    }

    private void clearListItems() {
        listActors.clear();
        troopsList.clearCells();
    }

    /*********************************************************************************************/
    //region buildArrangementUI
    private void buildArrangementUI() {
        UiContainer ui = arrangementContainer;

        // The name "mListTroopsArrangement" is what refreshAfterChange looks up; uiScale is the
        // value settled in the constructor.
        arrangementList = new ScrollGrid("mListTroopsArrangement",
                ui, 1, 99,
                0,
                0,
                1280,
                400,
                205,
                400,
                5,
                uiScale,
                0,
                0);

        ui.addActor(arrangementList);
        clearArrangementList();
        // Passing -1 marks no slot as the newly placed troop on the first draw.
        refreshArrangement(-1);

        //mSkinImageDeco
        ui.addActor(new SkinImage("btnDeco", decoParent, "Atlas_Common", "style1_deco_button_s2", -1f, 303f));

        // Only the PVP enemy and arena defence types get an info label; both use the same name and
        // position, and other types get none.
        if(BattleArrangement.battleType == BattleArrangement.TYPE_PVP_ENEMY) {
            ui.addActor(
                new LabelActor(
                    "info1", ui,
                    "● " + TextStore.getMessageInfo(49000) + "\n● " + TextStore.getMessageInfo(49002)
                    , "skinFont", "font_18",
                    Color.WHITE,
                    230f, 390f,
                    Align.bottomLeft
                )
            );
        }
        if(BattleArrangement.battleType == BattleArrangement.TYPE_ARENA_DEFENCE) {
            ui.addActor(
                new LabelActor(
                    "info1", ui,
                    "● " + TextStore.getMessageInfo(49001) + "\n● " + TextStore.getMessageInfo(49003)
                    , "skinFont", "font_18",
                    Color.WHITE,
                    230f, 390f,
                    Align.bottomLeft
                )
            );
        }

        //mButtonBack
        SoundButton backButton = new SoundButton("btnBack", ui,
                "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78",
                5f, 367f, false,
                new InputListener() {
                    // Returning true claims the touch so this listener also receives touchUp.
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // close is only run from the completion callback, so the screen stays open
                        // whenever applyArrangement reports a problem.
                        CompletionListener onComplete = new CompletionListener() {
                            @Override
                            public void onComplete() {
                                close();
                            }
                        };

                        int ret = troopManager.applyArrangement(onComplete);

                        // A result of -10, -20 or -1 shows message 100018, 100033 or 100034
                        // respectively; any other non-zero result shows nothing.
                        if (ret != 0) {
                            if (ret == -10) {
                                new MessageDialog3().show(TextStore.getMessageInfo(100018));
                            }
                            else if (ret == -20) {
                                new MessageDialog3().show(TextStore.getMessageInfo(100033));
                            }
                            else if (ret == -1) {
                                new MessageDialog3().show(TextStore.getMessageInfo(100034));
                            }
                        }
                    }
                }
        );

        ui.addActor(backButton);
        // A z-index of 20000 keeps the back button ordered after the slot views added to this
        // container.
        backButton.SetZIndex(20000);
        slotCount = MAX_TROOPS;
        // The arrangement container is attached to the root only after all its children exist.
        rootContainer.addActor(ui);
    }
    //endregion

    /*********************************************************************************************/
    //region assignTroop
    private void assignTroop(final long id, final int mode) {
        // Places, replaces or removes troop id in currentTroops, then redraws the arrangement grid
        // and updates list check marks and the button. Four info fields of the troop are read; a
        // negative result from the first one ends the method with no change.
        int icharacterCode = TroopManager.getTroopInfoInt(id, 21);
        int iStar = TroopManager.getTroopInfoInt(id, 0);
        int grade = TroopManager.getTroopInfoInt(id, 16);
        int level = TroopManager.getTroopInfoInt(id, 15);

        if (icharacterCode >= 0) {
            CharacterData bottomData;
            CharacterData topData;
            boolean isDuplicate;
            // Counts every slot, slot 0 included, whose character code is set, to compare against
            // maxSlots below.
            int entryCount = troopManager.currentTroops.size();
            int classId = ChtDataManager.getCharacterClass(icharacterCode);
            int occupiedSlots = 0;

            for (int x = 0; x < entryCount; x++) {
                if (troopManager.currentTroops.get(x).characterCode > -1) {
                    occupiedSlots++;
                }
            }

            // Full check for normal mode: with maxSlots 5 and 5 slots occupied, 5 > 4 holds.
            // Unless a copy of the same character already sits in slots 1 and up, which the next
            // loop would just replace, the replace overlay opens instead. Class 3 skips this
            // because it only ever takes slot 0.
            if (classId != 3 && mode == MODE_NORMAL && occupiedSlots > troopManager.maxSlots - 1) {
                isDuplicate = false;
                for (int x = 1; x < entryCount; x++) {
                    topData = troopManager.currentTroops.get(x);
                    if (topData.characterCode == icharacterCode) {
                        isDuplicate = true;
                        break;
                    }
                }

                if (!isDuplicate) {
                    showReplaceOverlay();
                    return;
                }
            }

            // At most one entry per character code is kept in slots 1 and up: tapping the same
            // copy again takes it out, while another copy of that character takes over its slot.
            for (int x = 1; x < entryCount; x++) {
                topData = troopManager.currentTroops.get(x);
                if (topData.characterCode == icharacterCode) {
                    if (id == topData.uniqueId) { // 해임
                        // Removal path; the list check at selectedIndex is cleared and the button
                        // switches to arrange.
                        topData.resetDefault(-1);
                        clearArrangementList();
                        refreshArrangement(-1);
                        clearSlotHighlight(selectedIndex);
                        updateSetButton(STATE_OFF);
                    }
                    else {
                        topData.setIdAndCode(id, icharacterCode);
                        topData.starCount = iStar;
                        topData.grade = grade;
                        topData.level = level;

                        // The old defense value is the list row of the copy being replaced, so its
                        // check mark can be cleared before the new row is checked.
                        int oldDefense = topData.defense;
                        topData.attack = 0;
                        // A replaced entry gets attack 0, while a fresh placement in slots 1 and
                        // up stores its slot index in attack.
                        topData.defense = selectedIndex;

                        clearArrangementList();
                        refreshArrangement(id);

                        clearSlotHighlight(oldDefense);
                        highlightSlot(selectedIndex);
                        updateSetButton(STATE_ON);
                    }
                    return;
                }
            }

            // Class 3 characters only use slot 0: an empty slot 0 is filled, the same character is
            // toggled or swapped for this copy, and a different character is pushed out.
            if (classId == 3) {
                bottomData = troopManager.currentTroops.get(0);
                int bottomCharacterCode = bottomData.characterCode;
                if (bottomCharacterCode == -1) {
                    bottomData.setIdAndCode(id, icharacterCode);
                    bottomData.starCount = iStar;
                    bottomData.grade = grade;
                    bottomData.level = level;
                    bottomData.attack = 0;
                    bottomData.defense = selectedIndex;

                    clearArrangementList();
                    refreshArrangement(id);
                    highlightSlot(selectedIndex);
                    updateSetButton(STATE_ON);
                    // 陣形への配置を実行
                } else if (icharacterCode == bottomCharacterCode) {
                    // Same copy tapped again, so it is taken out and the button returns to
                    // arrange.
                    if (id == bottomData.uniqueId) { // 解雇
                        bottomData.resetDefault(-1);
                        int oldPos = bottomData.defense;
                        clearArrangementList();
                        refreshArrangement(-1);
                        clearSlotHighlight(oldPos);
                        updateSetButton(STATE_OFF);
                    } else {
                        bottomData.setIdAndCode(id, icharacterCode);
                        bottomData.starCount = iStar;
                        bottomData.grade = grade;
                        bottomData.level = level;
                        int oldDefense = bottomData.defense;
                        bottomData.attack = 0;
                        bottomData.defense = selectedIndex;

                        clearArrangementList();
                        refreshArrangement(id);

                        clearSlotHighlight(oldDefense);
                        highlightSlot(selectedIndex);
                        updateSetButton(STATE_ON);
                    }
                } else {
                    // A different character held slot 0; it is overwritten and its list row, read
                    // from defense before the overwrite, loses its check.
                    bottomData.setIdAndCode(id, icharacterCode);
                    bottomData.starCount = iStar;
                    bottomData.grade = grade;
                    bottomData.level = level;
                    int oldDefense = bottomData.defense;
                    bottomData.attack = 0;
                    bottomData.defense = selectedIndex;

                    clearArrangementList();
                    refreshArrangement(id);

                    clearSlotHighlight(oldDefense);
                    highlightSlot(selectedIndex);
                    updateSetButton(STATE_ON);
                    // 陣形への配置を実行
                }
            } else {

                // Other classes take the first empty slot from index 1; if slots 1 and 2 are
                // filled and 3 is empty, the troop goes to slot 3 with attack 3. When no slot from
                // 1 up is empty, nothing changes.
                for (int x = 1; x < entryCount; x++) {
                    topData = troopManager.currentTroops.get(x);
                    if (topData.characterCode == -1) {
                        topData.setIdAndCode(id, icharacterCode);
                        topData.starCount = iStar;
                        topData.grade = grade;
                        topData.level = level;

                        topData.attack = x;
                        topData.defense = selectedIndex;

                        clearArrangementList();
                        refreshArrangement(id);
                        highlightSlot(selectedIndex);
                        updateSetButton(STATE_ON);
                        break;
                    }
                }
            }
        }
    }
    //endregion

    /*********************************************************************************************/
    //region swapTroop
    private void swapTroop(final long id, int index) {
        // Called from the replace overlay; an empty target slot leaves the arrangement untouched.
        CharacterData targetSlot = troopManager.currentTroops.get(index);
        if (targetSlot.characterCode > -1) { // 対象スロットが埋まっている

            // 置き換え前の伙伴のデータ一時保管
            long beforeId = targetSlot.uniqueId;
            // The displaced troop's list row is taken before the removal call changes the slot, so
            // its check mark can still be cleared afterwards.
            int beforeIndex = targetSlot.defense;

            // 置き換え前の伙伴を陣形から削除
            applyTroop(beforeId, MODE_ALT);
            // The removal path inside assignTroop clears the check at selectedIndex, the new
            // troop's row, so the displaced troop's own row is cleared here.
            clearSlotHighlight(beforeIndex);

            // 置き換え先に選択した伙伴を配置
            applyTroop(id, MODE_NORMAL);
        }
    }
    //endregion

    /*********************************************************************************************/
    //region showReplaceOverlay
    private void showReplaceOverlay() {
        // Shown by assignTroop when a normal placement finds the arrangement full; it covers the
        // whole screen.
        UiContainer ui = replaceContainer;

        SkinImage bg5 = new SkinImage("emptyBG", ui, "Atlas_Common", "background_Blur", 0f, 0f, 1280f, 730f);
        // The blur image is fully transparent but still takes touches, so a tap anywhere outside a
        // target closes the overlay without a swap.
        bg5.setAlpha(0);

        bg5.addEventListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                hideReplaceOverlay();
            }
        });

        ui.addActor(bg5);

        CharacterData characterData;
        int count = troopManager.currentTroops.size();

        // Slot targets sit at x1 * i + x2: with more than 6 entries slot 1 is at 214 and slot 6 at
        // 1159; otherwise slot 1 is at 268 and slot 4 at 883.
        int x1, x2;
        int count2 = count;
        if (count2 > 6) {
            x1 = 189;
            x2 = 25;

        } else {
            x1 = 205;
            x2 = 63;
        }

        // Slot 0 gets no target, which matches assignTroop only opening the overlay for characters
        // that are not class 3.
        for (int i = 1; i < count; i++) {  // 첫번째 슬롯 스킵
            characterData = troopManager.currentTroops.get(i);
            int characterCode = characterData.characterCode;
            long characterId = characterData.uniqueId;

            // Only slots holding both a character code and a unique id get a target.
            if (characterCode > -1 && characterId > -1) {
                SkinImage unitTouchArea = new SkinImage("unitTouchArea" + i, ui, "Atlas_Common", "targetUnit", x1 * i + x2, 280f, 170f, 455f);
                unitTouchArea.addEventListener(new TouchData(i) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // getIndex returns the slot index i given to this TouchData, so the swap
                        // goes to the slot under the finger.
                        int index = getIndex();

                        // The overlay is only opened after a list card was chosen, so selectedId
                        // holds a numeric id here.
                        final long sn = Long.parseLong(selectedId);

                        swapTroop(sn, index);

                        hideReplaceOverlay();
                    }
                });

                ui.addActor(unitTouchArea);

                // The looping arrow is drawn above the target, offset 76 from its left edge, and
                // disabled for touch so taps reach the target beneath.
                AnimatedSprite sprite = new AnimatedSprite("unitTouchArr" + i, ui, "Atlas_Common", x1 * i + x2 + 76, 650f, 56, 63, 3.0f, Animation.PlayMode.LOOP);
                sprite.setTouchable(Touchable.disabled);
                ui.addActor(sprite);
                sprite.play();
            }
        }

        // The container is attached again each time the overlay opens; hideReplaceOverlay detaches
        // it and empties it.
        rootContainer.addActor(ui);
    }
    //endregion

    /*********************************************************************************************/
    //region hideReplaceOverlay
    private void hideReplaceOverlay() {
        // Detaching the container and dropping its children means the next showReplaceOverlay
        // builds every target from the current arrangement.
        replaceContainer.getActor().remove();
        replaceContainer.removeAll();
    }
    //endregion
    /*********************************************************************************************/

    /*********************************************************************************************/
    //region assignTroopFiltered
    private void assignTroopFiltered(final long id, final int mode) {
        // Used for battle types 6 and 7. Unlike assignTroop it has no class split, looks at every
        // slot from index 0, does nothing at all when the arrangement is full in normal mode, and
        // copies only the id and code into a slot.
        int icharacterCode = TroopManager.getTroopInfoInt(id, 21);

        if (icharacterCode >= 0) {
            CharacterData slot;
            int count = troopManager.currentTroops.size();
            int role = ChtDataManager.getCharacterClass(icharacterCode);
            int assignedCount = 0;

            for (int i = 0; i < count; i++) {
                if (troopManager.currentTroops.get(i).characterCode > -1) {
                    assignedCount++;
                }
            }

            // With maxSlots 5, four occupied slots pass (4 <= 4) and five do not, unless the call
            // is in MODE_ALT.
            if (mode != MODE_NORMAL || assignedCount <= troopManager.maxSlots - 1) {
                for (int i = 0; i < count; i++) {
                    slot = troopManager.currentTroops.get(i);
                    // A slot with the same character code is toggled off for the same copy or
                    // handed to this copy, as in assignTroop.
                    if (slot.characterCode == icharacterCode) {
                        if (id == slot.uniqueId) { // 해임
                            slot.resetDefault(-1);
                            clearArrangementList();
                            refreshArrangement(-1);
                            clearSlotHighlight(selectedIndex);
                            updateSetButton(STATE_OFF);
                        }
                        else {
                            slot.setIdAndCode(id, icharacterCode);

                            int oldDefense = slot.defense;
                            slot.attack = 0;
                            slot.defense = selectedIndex;

                            clearArrangementList();
                            refreshArrangement(id);

                            clearSlotHighlight(oldDefense);
                            highlightSlot(selectedIndex);
                            updateSetButton(STATE_ON);
                        }
                        return;
                    }
                }

                for (int x = 0; x < count; x++) {
                    slot = troopManager.currentTroops.get(x);
                    if (slot.characterCode == -1) {
                        slot.setIdAndCode(id, icharacterCode);

                        // The first empty slot from 0 records its own index in attack and the list
                        // row in defense.
                        slot.attack = x;
                        slot.defense = selectedIndex;

                        clearArrangementList();
                        refreshArrangement(id);
                        highlightSlot(selectedIndex);
                        updateSetButton(STATE_ON);
                        break;
                    }
                }
            }
        }
    }
    //endregion

    /*********************************************************************************************/
    //region refreshArrangement
    private void refreshArrangement(long id) {
        // Rebuilds one slot view per entry of currentTroops; callers clear the grid first.
        int entryCount = troopManager.currentTroops.size();
        StageMissionManager stageMM = StageMissionManager.getInstance();
        boolean validateMode = false;

        // Restriction checks only run when a stage is selected; otherwise every slot's flags are
        // reset to 0.
        if (StageMissionManager.selectedStage != -1) {
            stageMM.validateRestrictions(troopManager.currentTroops);
            // Flags are applied only when validation leaves restrictionState at -10.
            validateMode = stageMM.restrictionState == -10;
        }

        CharacterData slot;

        for (int i = 0; i < entryCount; i++) {
            slot =  troopManager.currentTroops.get(i);
            if (!validateMode) {
                slot.slot = 0;
            } else {
                // Each slot gets the restriction flags for its character code, which the slot view
                // receives with the CharacterData.
                slot.slot = stageMM.getRestrictionFlags(slot.characterCode);
            }

            // The id passed to refreshArrangement is handed unchanged to every slot view.
            addTroopItem(troopManager.currentTroops.get(i), i, id);
        }
    }
    //endregion

    /*********************************************************************************************/
    //region addTroopItem
    private void addTroopItem(final CharacterData characterData, final int index, long slotId) {
        // The slot's unique id as text, used as the TouchData key and compared against selectedId.
        String text = "" + characterData.uniqueId;

        new TouchData(text) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Math.abs(getOffsetX() - x) < 10.0f && Math.abs(getOffsetY() - y) < 10.0f) {
                }
            }
        };

        // Tapping a slot selects the matching card in the troop list and scrolls the list to it.
        final TouchData rowSelectionTouchData = new TouchData(text) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Counts as a tap only if the finger moved less than 10 units on both axes between
                // down and up.
                if (Math.abs(getOffsetX() - x) < 10.0f && Math.abs(getOffsetY() - y) < 10.0f) {
                    // find the list row of this troop (-1 when it is not listed)
                    long charId = characterData.uniqueId;
                    int found = -1;
                    // Looks the troop up by key in troopRows; found stays -1 when the current
                    // filter leaves it out of the list.
                    for (int row = 0; row < troopRows.length; row++) {
                        if (charId == troopRows[row][0]) {
                            found = row;
                            break;
                        }
                    }

                    // Tapping the slot of the already selected troop skips reselecting, but the
                    // list still scrolls.
                    if (!getText().equals(selectedId)) {
                        selectTroop(getText(), found, 10);
                    }
                    scrollListTo(found);
                }
            }
        };

        float xScale = 1;
        float yScale = 1;

        // Battle type 7 draws slot views narrower (0.7) and taller (1.2).
        if (BattleArrangement.battleType == 7) {
            xScale = 0.7f;
            yScale = 1.2f;
        }

        // The same TouchData handles both touch roles the slot view accepts.
        CharacterSlotView slotView = new CharacterSlotView(arrangementList, "" + characterData.characterCode, index, arrangementList.getCellWidth(), arrangementList.getCellHeight(), characterData, slotId, rowSelectionTouchData, rowSelectionTouchData, xScale, yScale);
        arrangementActors.add(slotView);
        // Lays out the whole actor list again after each append, so the last call leaves every
        // slot positioned.
        arrangementList.layoutCells(arrangementActors);
    }
    //endregion

    /*********************************************************************************************/
    //region selectTroop
    private void selectTroop(final String id, final int troopDataIndex, int type) {
        // Records the selection, toggles the list cell, sets the button by whether the troop is
        // placed, and plays the animation of the slot view holding it.
        selectedId = id;
        selectedIndex = troopDataIndex;
        long slotSelectionIndex = Long.parseLong(id);

        // The button is only updated when the grid reports the toggle succeeded.
        if (troopsList.toggleCell(selectedId, FLAG_ONE)) {
            if (isTroopPlaced(Long.parseLong(selectedId))) {
                updateSetButton(STATE_ON);
            } else {
                updateSetButton(STATE_OFF);
            }
        }

        // A row of -1 skips the slot animation; otherwise the first slot view whose characterId
        // equals the parsed id plays it.
        if (troopDataIndex != NO_SELECTION) {  // animate the arrangement slot holding the selected troop
            for (int i = 0; i < arrangementActors.size(); i++) {
                CharacterSlotView slotView = (CharacterSlotView) arrangementActors.get(i);

                if (slotSelectionIndex == slotView.characterId) {
                    slotView.playAnimation("" + id, BASE_INDEX);
                    break;
                }
            }
        }
    }
    //endregion

    /*********************************************************************************************/
    //region applyTroop
    private void applyTroop(long id, int mode) {
        // Battle types 6 and 7 go to assignTroopFiltered; every other type goes to assignTroop and
        // then refreshes the power label.
        if (BattleArrangement.battleType != 6 && BattleArrangement.battleType != 7) {
            Logger.debug("selectedItemIIndex=" + id);
            assignTroop(id, mode);

            if (BattleArrangement.battleType != 6 && BattleArrangement.battleType != 7) {
                int resultPower = troopManager.getCurrentPower();
                LabelActor labelPower = (LabelActor)rootContainer.getMEntity("mLabelPower");
                // The power label exists only for the types for which buildLayout builds it, so
                // the lookup can come back null.
                if(labelPower != null) {
                    labelPower.setText(Integer.toString(resultPower));
                }
            }
        } else {
            assignTroopFiltered(id, mode);
        }
    }
    //endregion

    /*********************************************************************************************/
    //region buildFilterTabs layout
    private void buildFilterTabs(UiContainer ui) {
        // Eight tabs are added, indexes 0 to 7, each pairing a tab index with the filter mask
        // passed on to filterBySlotType.
        final ButtonBar buttonBar = new ButtonBar();
        buttonBar.init(ui, "Atlas_Common", 5);
        buttonBar.setPosition(33 , 213);

        addFilterTab(buttonBar, FILTER_FIRST, 0xff, "tab_all_selected", "tab_all");
        addFilterTab(buttonBar, FILTER_SECOND, 0x80, "tab_leader_selected", "tab_leader");

        addFilterTab(buttonBar, 2, 0x01, "tab_tanker_selected", "tab_tanker");
        addFilterTab(buttonBar, 3, 0x02, "tab_warrior_selected", "tab_warrior");
        addFilterTab(buttonBar, 4, 0x04, "tab_thief_selected", "tab_thief");
        addFilterTab(buttonBar, 5, 0x08, "tab_archer_selected", "tab_archer");
        addFilterTab(buttonBar, 6, 0x10, "tab_mage_selected", "tab_mage");
        addFilterTab(buttonBar, 7, 0x20, "tab_healer_selected", "tab_healer");

        // Starts on the first tab, matching the 0xff filter buildListView loads.
        buttonBar.selectTab(FILTER_FIRST);
    }

    private void addFilterTab(final ButtonBar buttonBar, final int index, final int filter, String imageUp, String imageChecked) {
        buttonBar.addButton("Atlas_Common", imageUp, imageChecked, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // "-1" matches no card, so the next tap on any card is treated as a new selection.
                selectedId = "-1";
                troopsList.clearSelection();
                clearListItems();
                filterClass = filter;
                rebuildList(BASE_INDEX, filter);
                // Run after the rebuild so placed troops shown under the new filter get their
                // check marks and list rows back.
                recalcPower();
                updateSetButton(-1);
                // The info popup is placed by tab index and shows the class name for that index.
                showFilterInfo(index);
                buttonBar.selectTab(index);
            }
        });
    }
    //endregion

    /*********************************************************************************************/
    private void updateSetButton(int mode) {
        // Replaces the single "btnSetTroops" button: the old one is removed by name, then one of
        // three variants is added at the same place. A value other than STATE_OFF, STATE_ON or -1
        // leaves no button.
        UiContainer ui = listContainer;
        ui.removeFromStage("btnSetTroops");

        if (mode == STATE_OFF) {
            //btnArrangement (파견) 버튼
            ui.addActor(new TextButtonWidget(
                TextStore.getWord(10028), "btnSetTroops",
                ui, "Atlas_Common",
                "skinFont",
                "btnArrangement2",
                "btnArrangement2_over",
                "btnArrangement2",
                "font_22_border",
                ColorUtil.rgb(241f, 236f, 232f),
                ColorUtil.rgb(241f, 236f, 232f),
                544f, 220f, 195f, 66f, 0f, -2.0f,
                false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Places the selected troop in normal mode, so a full arrangement opens
                        // the replace overlay.
                        long id = Long.parseLong(selectedId);
                        applyTroop(id, MODE_NORMAL);
                    }
                }
            ));
        } else if (mode == STATE_ON) {
            //btnClear (해임) 버튼
            ui.addActor(new TextButtonWidget(
                TextStore.getWord(10029), "btnSetTroops",
                ui, "Atlas_Common",
                "skinFont",
                "btnClear",
                "btnClear_over",
                "btnClear",
                "font_22_border",
                ColorUtil.rgb(241f, 236f, 232f),
                ColorUtil.rgb(241f, 236f, 232f),
                544f, 220f, 195f, 66f, 0f, -2f,
                false,
                new InputListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Takes the selected troop out through MODE_ALT, which bypasses the full
                        // check and hits the same-id removal path.
                        if (selectedId != null) {
                            long id = Long.parseLong(selectedId);
                            applyTroop(id, MODE_ALT);
                        }
                    }
                }));
        } else if (mode == -1) {
            //btnArrangementGray
            ui.addActor(new TextButtonWidget(
                TextStore.getWord(10028), "btnSetTroops",
                ui, "Atlas_Common",
                "skinFont",
                "btnArrangementGray",
                "btnArrangementGray",
                "btnArrangementGray",
                "font_22_border",
                Color.GRAY,
                Color.GRAY,
                544f, 220f, 195f, 66f, 0f, -2f,
                false,
                new InputListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    // The gray variant only absorbs touches.
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    }
                }));
        }
    }
    /*********************************************************************************************/
    //region Management Buttons - (布陣画面下部)[ユニット管理(内の伙伴一覧)]〔所有伙伴一覧〕
    private void addManagementButtons() {
        // Starts with the gray button, since nothing is selected yet; the two popup buttons are
        // skipped for mine defence.
        UiContainer ui = listContainer;

        updateSetButton(-1);
        if(BattleArrangement.battleType != BattleArrangement.TYPE_MINE_DEFENCE) {
            ui.addActor(new TextButtonWidget(
                TextStore.getWord(100), "btnTroopsManagement",
                ui, "Atlas_Common",
                "skinFont",
                "btnUnitManagement",
                "btnUnitManagement_over",
                "btnUnitManagement",
                "font_18_border",
                ColorUtil.rgb(255f, 233f, 183f),
                ColorUtil.rgb(255f, 251f, 187f),
                1150f, 600f, 103f, 99f, 0f, 49f,
                false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Opens the troop popup; when it closes the selection is reset and
                        // refreshAfterChange drops troops that no longer exist.
                        com.talsano.mysticheroes.google.arena.popup.TroopManager screen = new com.talsano.mysticheroes.google.arena.popup.TroopManager(BASE_INDEX, true);

                        screen.setCloseListener(new com.talsano.mysticheroes.google.arena.popup.TroopManager.Callback() {
                            @Override
                            public void onDone() {
                                selectedId = "-1";
                                troopsList.clearSelection();
                                updateSetButton(-1);
                                refreshAfterChange();
                            }
                        });
                    }
                }
            ));

            //btnInventory //[伙伴一覧] 按鈕
            ui.addActor(new TextButtonWidget(
                TextStore.getWord(200), "btnInventory",
                ui, "Atlas_Common",
                "skinFont",
                "btnInventory",
                "btnInventory_over",
                "btnInventory",
                "font_18_border",
                ColorUtil.rgb(255f, 233f, 183f),
                ColorUtil.rgb(255f, 251f, 187f),
                1029f, 600f, 98f, 104f, 0f, 49f,
                false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Same as the management button but opens the popup with false as its
                        // second argument.
                        com.talsano.mysticheroes.google.arena.popup.TroopManager unitManager = new com.talsano.mysticheroes.google.arena.popup.TroopManager(BASE_INDEX, false);
                        unitManager.setCloseListener(new com.talsano.mysticheroes.google.arena.popup.TroopManager.Callback() {
                            @Override
                            public void onDone() {
                                selectedId = "-1";
                                troopsList.clearSelection();
                                updateSetButton(-1);
                                refreshAfterChange();
                            }
                        });
                    }
                }
            ));

        }
    }
    //endregion
    /*********************************************************************************************/
    private void refreshAfterChange() {
        // Rebuilds only when clearMissingTroops returns true.
        if (troopManager.clearMissingTroops()) {
            // The grids are looked up by name; the list is rebuilt with the last chosen filter.
            ScrollGrid tList = (ScrollGrid) listContainer.getMEntity("mListTroopsList");
            if (tList != null) {
                clearListItems();
                rebuildList(BASE_INDEX, filterClass);
            }
            // Must follow the list rebuild because it checks cells by row index in the new
            // troopRows.
            recalcPower();

            tList = (ScrollGrid) arrangementContainer.getMEntity("mListTroopsArrangement");
            if (tList != null) {
                clearArrangementList();
                refreshArrangement(-1);
            }

            // totalPower was just summed by recalcPower; it is copied to the arrangement manager,
            // this screen and the label.
            power = troopManager.totalPower = totalPower;
            LabelActor labelPower = (LabelActor) rootContainer.getMEntity("mLabelPower");
            if (labelPower != null) {
                labelPower.setText(Integer.toString(power));
            }
        }
    }
    /*********************************************************************************************/
    // slot scroll
    private void scrollListTo(int troopIndex) {
        // Aims about three cells left of the target row. If cell width plus spacing were 173, row
        // 10 gives 173 * 10 - 173 * 3 = 1211.
        int cellWidth = (int) troopsList.getCellWidth();
        int spacing = troopsList.spacing;
        int totalCellWidth = cellWidth + spacing;
        int xpos = totalCellWidth * troopIndex - totalCellWidth * 3;
        int currentScrollX = (int) troopsList.getScrollX();

        // The list only jumps when the target is more than 500 units away from the current scroll,
        // so nearby rows leave the view still.
        if (Math.abs(xpos - currentScrollX) > 500) {
            troopsList.setScrollX(xpos);
        }
    }

    /*********************************************************************************************/
    private void buildListView(int mode) {
        // Builds the troop list, hidden filter info popup, filter tabs and buttons, then sums
        // power once the list exists.
        UiContainer ui = listContainer;

        ui.addActor(new SkinImage("line", ui, "Atlas_Common", "line", 10f, 204f, 1260f, 8f));

        // The name "mListTroopsList" is what refreshAfterChange looks up.
        troopsList = new ScrollGrid("mListTroopsList", ui, 1, 999, 8, "Atlas_Common", "slotBG-empty",
                -10, 0, 12, 1, 1280, 220, 165, 203, 0, 1f, 0, 1);

        ui.addActor(troopsList);

        clearListItems();
        // 0xff is the mask of the first tab, so the opening list matches the tab selected in
        // buildFilterTabs.
        filterClass = 0xff; // all classes
        rebuildList(mode, filterClass);

        // Created with listContainer as owner, where showFilterInfo finds them by name, but
        // attached to rootContainer; both stay hidden until a tab is clicked.
        SkinImage imgFilterInfo = new SkinImage("imgFilterInfo", ui, "Atlas_Common", "style1_bg_label6", 250f, 260f, Align.center);
        imgFilterInfo.setTouchable(Touchable.disabled);
        imgFilterInfo.setVisible(false);
        rootContainer.addActor(imgFilterInfo);

        LabelActor lblFilterInfo = new LabelActor("lblFilterInfo", ui, "", "skinFont", "font_18", Color.WHITE, 250f, 265f, Align.center);
        lblFilterInfo.setTouchable(Touchable.disabled);
        lblFilterInfo.setVisible(false);
        rootContainer.addActor(lblFilterInfo);

        buildFilterTabs(ui);

        addManagementButtons();

        rootContainer.addActor(ui);
        // Run after the list is built because it checks list cells for troops already in the
        // arrangement.
        recalcPower();
    }
    //endregion
    /*********************************************************************************************/
    //region showFilterInfo
    private void showFilterInfo(int type) {
        //If there is already AlphaAction added, Remove all then add again.
        String filterStr = ChtDataManager.getCharacterClassName(type);

        // Placed from the tab index: tab 2 puts the label at x 165 and the image at x 40.
        LabelActor lblFilterInfo = (LabelActor) listContainer.getMEntity("lblFilterInfo");
        lblFilterInfo.setVisible(true);
        lblFilterInfo.SetAlign(Align.center);
        lblFilterInfo.setPosition(55 * type + 55, 277);
        lblFilterInfo.setAlpha(1);

        lblFilterInfo.setText(filterStr);

        SkinImage imgFilterInfo = (SkinImage) listContainer.getMEntity("imgFilterInfo");
        imgFilterInfo.setVisible(true);
        imgFilterInfo.SetAlign(Align.center);
        imgFilterInfo.setPosition(55 * type - 70, 261);
        imgFilterInfo.setAlpha(1);

        // Actor.clear removes every action and listener on the actor, so a quick second tab click
        // drops the fade still running from the first.
        Array<Action> action = lblFilterInfo.getActor().getActions();

        if (action != null && action.size > 0) {
            for (int i = 0; i < action.size; i++) {
                action.get(i).getActor().clear();
            }

        }

        action = imgFilterInfo.getActor().getActions();

        if (action != null && action.size > 0) {
            for (int i = 0; i < action.size; i++) {
                action.get(i).getActor().clear();
            }

        }

        // Fades the label from full alpha to 0 over 1.5 seconds.
        final AlphaAction fadeAction = new AlphaAction();
        fadeAction.reset();
        fadeAction.setTime(0);
        fadeAction.setDuration(1.5f);
        fadeAction.setAlpha(0);
        lblFilterInfo.getActor().addAction(fadeAction);

        // Runs alongside the fade and hides the label once the fade's time reaches its duration;
        // returning true lets the stage drop this action.
        lblFilterInfo.getActor().addAction(new Action() {

            @Override
            public boolean act(float delta) {
                if (fadeAction.getTime() >= fadeAction.getDuration()) {
                    lblFilterInfo.setVisible(false);
                    return true;
                } else {
                    return false;
                }
            }

        });

        // Same fade and hide for the background image.
        final AlphaAction fadeAction2 = new AlphaAction();
        fadeAction2.reset();
        fadeAction2.setTime(0);
        fadeAction2.setDuration(1.5f);
        fadeAction2.setAlpha(0);
        imgFilterInfo.getActor().addAction(fadeAction2);

        imgFilterInfo.getActor().addAction(new Action() {

            @Override
            public boolean act(float delta) {
                if (fadeAction2.getTime() >= fadeAction2.getDuration()) {
                    imgFilterInfo.setVisible(false);
                    return true;
                } else {
                    return false;
                }
            }

        });
    }
    //endregion
    /*********************************************************************************************/
    int totalPower = 0; // Total Arrangement Power

    /**
     * Sums the power of every listed troop that is in the arrangement, and for each one checks its
     * list cell and stores its row in defense. Troops placed but filtered out of the list add
     * nothing.
     */
    public void recalcPower() {
        totalPower = 0;
        for (int i = 0; i < troopRows.length; i++) {
            long slotTroop = troopRows[i][0];
            // findTroop gives null for a troop that is not placed, which skips it.
            CharacterData slotData = troopManager.findTroop(slotTroop);

            if (slotData != null) {
                highlightSlot(i);
                slotData.defense = i;
                totalPower += ChtDataManager.getCharacterPower(slotData.characterCode, slotData.uniqueId);
            }
        }
    }
    /*********************************************************************************************/
    //region rebuildList
    private void rebuildList(final int mode, final int filter) {
        // Reloads troopRows and appends one card per row; callers clear the list first.
        loadTroopRows(mode, filter);
        long[] currentRow;

        for (int i = 0; i < troopRows.length; i++) {
            currentRow = troopRows[i];
            addListItem(currentRow, i);
        }
    }
    //endregion
    /*********************************************************************************************/
    //region loadTroopRows
    private void loadTroopRows(final int mode, final int filter) {
        // Mode 1 and mode 2 fetch their own index sets; any other mode fetches set 0.
        troopRows = null;

        long[] troops = mode == 1 ? TroopManager.getTroopIndexes(1, true, FILTER_NONE) :
                        mode == 2 ? TroopManager.getTroopIndexes(2, true, FILTER_NONE) :
                        TroopManager.getTroopIndexes(FILTER_FIRST, true, FILTER_NONE);

        int[] chrDataArr = null;

        chrDataArr = new int[2];

        // Sorting comes before filtering, so the list keeps the sorted order for every tab.
        long[] optimizedList = TroopManager.sortByPriority(troops);

        ArrayList<Long> filterInfoList = BattleArrangement.getInstance().filterBySlotType(optimizedList, filter);

        final int count = filterInfoList.size();
        chrDataArr[0] = count;

        chrDataArr[1] = 5;

        // Sized to exactly the filtered count with five columns; an empty result gives an empty
        // list.
        troopRows = new long[chrDataArr[0]][chrDataArr[1]];

        TroopInfo troop;
        long sn;

        for (int i = 0; i < count; i++) {
            sn = filterInfoList.get(i);
            // Each filtered id must exist in UserData.mTroopDataList_, since its fields are read
            // without a null check.
            troop = UserData.mTroopDataList_.get(sn);

            // map to cell 1 to 1 mapping
            troopRows[i][0] = sn; // 고유번호
            troopRows[i][1] = troop.iID_; // 카드별 중복되는 고유번호
            troopRows[i][2] = troop.iLevel_; // 레벨
            troopRows[i][3] = troop.iEvolution_; // 진화스탭
            troopRows[i][4] = troop.iReinForce_; //등급
        }
    }
    //endregion

    /*********************************************************************************************/
    private void highlightSlot(int id) {
        // The argument is a list row index, not an arrangement slot index.
        troopsList.getCell(id).showChecked(FLAG_ONE);

    }
    /*********************************************************************************************/
    private void clearSlotHighlight(int id){
        troopsList.getCell(id).hideChecked();
    }
    /*********************************************************************************************/
    //region rebuildList addListItem
    private void addListItem(final long[] item, final int index) {
        // Builds one list card for a troop row; the row key becomes the card's text and its
        // TouchData key.
        int type = (int) item[1];
        String text = "" + item[0];

        TouchData closeTouchData = new TouchData(text) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A tap selects the card by row, with the same 10-unit threshold as the slot
                // views.
                if (Math.abs(getOffsetX() - x) < 10.0f && Math.abs(getOffsetY() - y) < 10.0f) {
                    //Do not open detail info. only selection
                    if (!getText().equals(selectedId)) {
                        selectTroop(getText(), index, BASE_INDEX);
                    }
                }
            }
        };

        // The card's second touch role has no action on tap.
        final TouchData slotTouchData = new TouchData(text) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Math.abs(getOffsetX() - x) < 10.0f && Math.abs(getOffsetY() - y) < 10.0f) {
                }
            }
        };

        // Selected cards show the target frame and placed ones the green check, both set on the
        // card here.
        CharacterCard characterCard = new CharacterCard(troopsList, text, index, troopsList.getCellWidth(), troopsList.getCellHeight(), item, closeTouchData, slotTouchData);
        characterCard.setSelectedItemOptionRect(1, "Atlas_Common", "slotTarget", -9, 0, 175, 204);
        characterCard.setCheckedItemOption("Atlas_Common", "icon_Check_Green", 12, 69, 44, 42);
        listActors.add(characterCard);
        // Lays out the whole list again after each append.
        troopsList.layoutCells(listActors);
    }
    //endregion

    /*********************************************************************************************/
    private boolean isTroopPlaced(long id) {
        // A negative first info field means the id is treated as not placed; otherwise every slot,
        // including 0, is searched by unique id.
        int index = TroopManager.getTroopInfoInt(id, 21);

        if (index >= 0) {
            int count = troopManager.currentTroops.size();

            for (int i = 0; i < count; i++) {
                if (id == troopManager.currentTroops.get(i).uniqueId) {
                    return true;
                }
            }
        }

        return false;
    }
    /*********************************************************************************************/
    //region buildLayout
    private void buildLayout() {
        // Creates the root container and its four child regions; the power panel and mission panel
        // depend on the battle type and the current stage.
        rootContainer = new UiContainer(stage, "troopContainer");
        rootContainer.setBounds(0, 0, 1280, 730);
        addBackground();

        popupContainer = new UiContainer(rootContainer, "containerPopUp");
        popupContainer.setBounds(0, 0, 1280, 730);

        arrangementContainer = new UiContainer(rootContainer, "containerTroopsArrangement");
        arrangementContainer.setBounds(0, 280, 1280, 300);

        replaceContainer = new UiContainer(rootContainer, "replaceUnitContainer");
        replaceContainer.setBounds(0, 0, 1280, 730);

        listContainer = new UiContainer(rootContainer, "troopsListContainer");
        listContainer.setBounds(0, 0, 1280, 212);

        // The power panel and "mLabelPower" are only built outside mine defence and battle types 6
        // and 7, which is why the label lookups elsewhere may return null.
        if(BattleArrangement.battleType != BattleArrangement.TYPE_MINE_DEFENCE
                && BattleArrangement.battleType != 6
                && BattleArrangement.battleType != 7) {

            //mSkinImagePanelPower
            SkinImage imgPanelPower = new SkinImage("imgPanelPower", rootContainer, "Atlas_Common", "arrangementBattlePowerBG", 950f, 223f);
            rootContainer.addActor(imgPanelPower);

            // Power
            power = troopManager.totalPower;
            LabelActor mLabelPower = new LabelActor("mLabelPower", rootContainer, "" + power, "skinFont", "font_18", Color.GOLD, 1075f, 240f, Align.center);
            rootContainer.addActor(mLabelPower);
        }

        // The mission description is shown only when a current stage exists and the special flag
        // is off, matching the fields init fills.
        if (missionInfo != null && !StageMissionManager.specialEnabled) {
            SkinImage hotTroopsStage_bg = new SkinImage("imgRestrictionBG", rootContainer, "Atlas_Common", "hotBufListBG", 720f, 667f, 531f, 93f, Align.center);
            hotTroopsStage_bg.setAlpha(0.7f);
            rootContainer.addActor(hotTroopsStage_bg);

            LabelActor mLabelMissionDetail = new LabelActor("lblMissionDetail", rootContainer, missionText, "skinFont", "font_18", ColorUtils.fromRgb(210, 210, 210), 570f, 670f, Align.center);
            mLabelMissionDetail.getLabel().setWrap(true);
            mLabelMissionDetail.getLabel().setBounds(480, 625, 475, 84);
            rootContainer.addActor(mLabelMissionDetail);
        }
    }
    //endregion
    /*********************************************************************************************/
    private void onUpdate() {
    }
    /*********************************************************************************************/
    //region createStage
    private void createStage() {
        // Each act also runs onUpdate and advances frameCount.
        stage = new Stage(MainGame.getInstance().createViewport()) {
            @Override
            public void act() {
                super.act();
                onUpdate();
                frameCount++;
                // Past 100000 the counter restarts at 100, not 0.
                if (frameCount > 100000) {
                    frameCount = 100;
                }
            }
        };

        // The stage is registered under "MTroopsArrangementUI", the name close destroys.
        StageManager.pushStage(stage, "MTroopsArrangementUI");
        StageManager.setStagesVisible(stage, false);

        // The back key runs the same apply-then-close sequence and result dialogs as the back
        // button.
        StageManager.addBackKeyListener(stage, new NamedAction() {

            @Override
            public void execute() {
                CompletionListener onComplete = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        close();
                    }
                };

                int ret = troopManager.applyArrangement(onComplete);
                if (ret != 0) {
                    if (ret == -10) {
                        new MessageDialog3().show(TextStore.getMessageInfo(100018));
                    } else if (ret == -20) {
                        new MessageDialog3().show(TextStore.getMessageInfo(100033));
                    } else if (ret == -1) {
                        new MessageDialog3().show(TextStore.getMessageInfo(100034));
                    }
                }
            }
        });

        // Order matters: buildLayout creates the containers the later builders fill, and
        // buildListView comes last because recalcPower needs the list grid.
        frameCount = 0;
        buildLayout();
        buildArrangementUI();
        buildListView(BASE_INDEX);
    }
    //endregion

    /*********************************************************************************************/
    public void loadTextures() {
        // Registers the atlases and fonts that the builders look up by name; createStage runs
        // afterwards in init.
        skin = SkinManager.getInstance();

        // add atlas resources

        skin.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        skin.addSkinWithAtlas("TroopsArrangementBG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_BG_A"));

        BitmapFont bf;

        bf = AssetLoadManager.getSizedFont(22, "GodoM");
        skin.addResource("skinFont", "font_22", bf);

        bf = AssetLoadManager.getSizedFont(24, "GodoM");
        skin.addResource("skinFont", "font_24", bf);

        bf = AssetLoadManager.getSizedFont(18, "GodoM");
        skin.addResource("skinFont", "font_18", bf);

        bf = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
        skin.addResource("skinFont", "font_24_border", bf);

        bf = AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK);
        skin.addResource("skinFont", "font_22_border", bf);
    }
    /*********************************************************************************************/
    public void close() {
        // Removes the background skin, unloads its atlas, clears the arrangement's selected ids,
        // restores stage visibility, destroys this stage and then notifies the listener.
        skin.removeSkin("TroopsArrangementBG");
        AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_BG_A");

        troopManager.clearSelectedSNs();

        StageManager.setStagesVisible(stage, true);
        StageManager.destroyStageNamed("MTroopsArrangementUI");

        listener.onDone();
    }
    /*********************************************************************************************/
    private void init(int battleType) {
        // Reads the current stage's restrictions and texts before building, since buildLayout uses
        // missionInfo and missionText.
        StageMissionManager stageMM = StageMissionManager.getInstance();
        missionInfo = null;
        missionInfo = stageMM.getCurrentStage();

        if (missionInfo != null && StageMissionManager.specialEnabled == false) {
            missionBuffs = missionInfo.restrictions;
            missionTitle = StageTable.getStageName(missionInfo.stageId);
            missionText = StageTable.getStageDescription(missionInfo.stageId);
        }

        selectedId = "";

        // The manager and battleType are set before createStage because the builders branch on
        // BattleArrangement.battleType.
        troopManager = BattleArrangement.getInstance();
        BattleArrangement.battleType = battleType;

        loadTextures();
        createStage();

        // Guest-hero battles show tutorial text 53; both branches make the same call.
        if (battleType == BattleArrangement.TYPE_GUEST_HEROES) {
            GameChtText.setBattleMsg();
            if (StageMissionManager.specialEnabled == false) {
                showTutorialMessage(GameChtText.getMissionText(53), 900366, 0);
            } else {
                showTutorialMessage(GameChtText.getMissionText(53), 900366, 0);
            }
        }
    }

    private void showTutorialMessage(String msg, int sound, int type) {
        // Keeps the message in tutorialMessage until its close listener closes it and clears the
        // field.
        tutorialMessage = new MTutorialMessage();
        tutorialMessage.ShowTutorialMessage(msg, 0, 3, sound, type);
        tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
            @Override
            public void onClose() {
                if (tutorialMessage != null) {
                    tutorialMessage.Close();
                    tutorialMessage = null;
                }
            }
        });
    }

    public void loadTroopsForFilter(final int filter) {
        // Fills troopRows straight from getTroopInfosByFilter with iIndex_ as the key column;
        // unlike loadTroopRows it does not sort or add cards.
        troopRows = null;

        int[] chrDataArr = new int[2];

        ArrayList<TroopInfo> filterData = TroopManager.getTroopInfosByFilter(0, filter);
        final int count = filterData.size();

        chrDataArr[0] = count;
        chrDataArr[1] = 5;

        troopRows = new long[chrDataArr[0]][chrDataArr[1]];

        TroopInfo troop;

        for (int i = 0; i < count; i++) { // map to cell 1 to 1 mapping
            troop = filterData.get(i);
            troopRows[i][0] = troop.iIndex_;
            troopRows[i][1] = troop.iID_;
            troopRows[i][2] = troop.iLevel_;
            troopRows[i][3] = troop.iEvolution_;
            troopRows[i][4] = troop.iReinForce_;
        }
    }

    public void selectRow(int i) {
        // Selects row i as a tap would, except the toggle result is not checked before the button
        // update; i must be a valid row.
        long[] selectedData = troopRows[i];

        int type = (int) selectedData[1];
        selectedId = Long.toString(selectedData[0]);
        selectedIndex = i;

        troopsList.toggleCell(selectedId, FLAG_ONE);
        if (isTroopPlaced(Long.parseLong(selectedId))) {
            updateSetButton(STATE_ON);
        } else {
            updateSetButton(STATE_OFF);
        }
    }
    /*********************************************************************************************/
    public void selectRowWithPower(int i) {
        // Selects row i and places it at once in normal mode, then shows the new power.
        long[] selectedData = troopRows[i];

        int type = (int) selectedData[1];
        selectedId = Long.toString(selectedData[0]);

        selectedIndex = i;

        assignTroop(Long.parseLong(selectedId), MODE_NORMAL);

        int resultPower = troopManager.getCurrentPower();
        LabelActor labelPower = (LabelActor)rootContainer.getMEntity("mLabelPower");
        // Expects the power label to exist, so it suits only battle types for which buildLayout
        // creates it.
        labelPower.setText(Integer.toString(resultPower));
    }
    /*********************************************************************************************/
    public void setOnComplete(CompletionListener onComplete) {
        // Starts applyArrangement with the given listener; no dialog is shown for a non-zero
        // result here.
        troopManager.applyArrangement(onComplete);
    }
    /*********************************************************************************************/
    public static TroopsArrangementScreen getInstance() {
        // Returns the screen set by the latest constructor call, or null if none was built.
        return instance;
    }
}
