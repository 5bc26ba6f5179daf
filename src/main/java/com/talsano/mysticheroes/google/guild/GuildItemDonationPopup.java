/*
 * Builds a full-screen guild donation popup on its own stage. The right panel lists unequipped
 * weapons; tapping one moves it into the left panel's donation grid and adds its grade's guild
 * points to a running preview. The donate button sends the chosen item serials to the guild. The
 * preview lives in shared counters (pendingExp, spentExp, pendingLevels, pendingGradeLevels,
 * pendingGrades, reachedMax), which the tap handler changes and updateProgress turns into a
 * projected gauge, level and grade while only reading the guild's real data. The constructor runs
 * resetState, createPopup and buildPanels in that order, because the panels attach to
 * mainContainer and the right panel's slots fill equipList.
 */
package com.talsano.mysticheroes.google.guild;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.Weapon2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildContributeItem;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;
import java.util.Collections;

public class GuildItemDonationPopup {

    Stage stage;
    UiContainer mainContainer;
    FrameContainer leftContainer;
    FrameContainer rightContainer;

    private ScrollGrid equipList;
    private ScrollGrid donationList;
    private ProgressBar gauge;
    private SkinImage gradeIcon;
    private NumberView levelLabel;
    private LabelActor expLabel;

    /**
     * Slots shown in the right-hand equipment grid; each tap moves a slot between this list and
     * selectedItems.
     */
    private ArrayList<Group> equipItems = new ArrayList<>();
    private ArrayList<Group> selectedItems = new ArrayList<>();
    /**
     * Serials of the selected items as decimal strings, parsed back to long by toItemIndexDtos
     * when donating; deselecting removes by string equality.
     */
    private ArrayList<String> selectedIndexes = new ArrayList<>();

    /**
     * Guild points the selected items would add, summed from the exp-cost table by each item's
     * grade.
     */
    private int pendingExp = 0;
    /**
     * Level-ups the preview has made, counted across grades; the shown level is level +
     * pendingLevels - pendingGradeLevels.
     */
    private int pendingLevels = 0;
    /**
     * Sum of the per-grade level caps used up by previewed grade-ups, subtracted so the shown
     * level restarts inside the new grade.
     */
    private int pendingGradeLevels = 0;
    /**
     * Grades the preview has advanced beyond the guild's current grade.
     */
    private int pendingGrades = 0;
    /**
     * Part of exp + pendingExp already charged for previewed level-ups; the gauge value is exp +
     * pendingExp - spentExp.
     */
    private int spentExp = 0;
    /**
     * Set once the preview sits at the top grade and level with a full gauge; while set, taps on
     * unselected slots are ignored.
     */
    private boolean reachedMax = false;

    /**
     * Absolute caps checked only in updateProgress, which reaches the level cap as this.maxLevel
     * because a local maxLevel there shadows it.
     */
    private final int maxGrade = 6;
    private final int maxLevel = 60;

    private StyledGlyphLayout textMeasure = new StyledGlyphLayout();

    /**
     * Both panels are built with this size.
     */
    private float panelWidth = 466f;
    private float panelHeight = 548f;

    public GuildItemDonationPopup() {

        resetState();
        createPopup();
        buildPanels();
    }

    /**
     * Empties the three slot and serial lists and zeroes every preview counter, including
     * reachedMax.
     */
    public void resetState() {
        this.equipItems.clear();
        this.selectedItems.clear();
        this.selectedIndexes.clear();

        this.pendingExp = 0;
        this.pendingLevels = 0;
        this.pendingGradeLevels = 0;
        this.pendingGrades = 0;
        this.spentExp = 0;
        this.reachedMax = false;
    }

    /**
     * Pushes a stage named GuildItemDonationUI and binds the back key to closePopup, which
     * destroys the stage by that same name. The 1280x730 container and blurred backdrop cover the
     * whole virtual screen.
     */
    public void createPopup() {

        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "GuildItemDonationUI");
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                closePopup();
            }
        });

        mainContainer = new UiContainer(stage, "popupItemEnchant");
        mainContainer.setBounds(0f, 0f, 1280f, 730f);
        mainContainer.setVisible(true);

        SkinImage background = new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "background_Blur", 0f, 0f, 1280f, 730f);
        mainContainer.addActor(background);
    }

    /**
     * 좌측 컨테이너 생성.
     */
    public void buildLeftPanel() {

        leftContainer = new FrameContainer(mainContainer, "leftContainer");
        mainContainer.addActor(leftContainer);
        leftContainer.setPosition(169f, 79f);
        leftContainer.buildPanel((int)panelWidth, (int)panelHeight);

        // 헤더.
        leftContainer.addLabelBar(TextStore.getWord(5426));

        // 길드 정보 백그라운드.
        int backgroundHeight = 90;
        int backgroundOffset = 15;
        leftContainer.addBackground(backgroundOffset, 400, (int)(leftContainer.getWidth() - 2*backgroundOffset), backgroundHeight);

        // 길드 마크.
        SkinImage emblem = new SkinImage("guildMark", leftContainer, "Atlas_GuildUI", "emblem" + GuildManager.getInstance().getMarkCode(), 30f, 400f, 76f, 82f);
        leftContainer.addActor(emblem);

        // 길드 등급.
        int gradeLevel = GuildManager.getInstance().getGradeLevel();
        // The grade icon is chosen by appending the grade level to the sprite name; updateProgress
        // swaps it the same way to show a previewed grade.
        gradeIcon = new SkinImage("imageGuildGrade", leftContainer, "Atlas_GuildUI", "grade" + gradeLevel, 42f, 470f, 49f, 28f);
        leftContainer.addActor(gradeIcon);

        // 길드 레벨 Number View.
        levelLabel = new NumberView("imgGuildLevel", leftContainer, "Atlas_Common", 21, 0, 140f, 465f, -2f, Align.center);
        leftContainer.addActor(levelLabel);
        // The field keeps this second view, which shows the guild's level, so updateProgress
        // renumbers this one; the view added just above is not changed later.
        levelLabel = new NumberView("imgGuildLevel", leftContainer, "Atlas_Common", 11, GuildManager.getInstance().getLevel(), 170f, 465f, -2f, Align.left);
        leftContainer.addActor(levelLabel);

        // 길드 이름 백그라운드.
        SkinImage nameBackground = new SkinImage("nameBox", leftContainer, "Atlas_GuildUI", "nameBox", 120f, 415f, 300f, 33f);
        leftContainer.addActor(nameBackground);

        // 길드 이름 레이블.
        LabelActor nameLabel = new LabelActor(leftContainer, "font_24", Color.WHITE, 130f, 433f, Align.left);
        leftContainer.addActor(nameLabel);
        nameLabel.setText(GuildManager.getInstance().getGuildName());

        // 백그라운드.
        leftContainer.addBackground(backgroundOffset, 358, (int)(leftContainer.getWidth() - 2 *backgroundOffset), 38);

        // 설명.
        LabelActor descLabel = new LabelActor(leftContainer, "font_18", Color.WHITE, 230f, 376f, Align.center);
        leftContainer.addActor(descLabel);
        descLabel.setText(TextStore.getMessageInfo(56032));

        // 경험치 게이지.
        int currentExp = GuildManager.getInstance().getExp();
        int needExp = GuildManager.getInstance().getNeedExp();
        // The gauge starts at the guild's current exp out of the exp needed for the next level.
        gauge = new ProgressBar("DonationGauge", leftContainer,
                "Atlas_TroopManagement", "style1_progressbar_bg_enchant_v2", 15f, 311f, (int)(leftContainer.getWidth() - 2*15), 39f,
                "style1_progressbar_value_enchant_v2", 17f, 313f, (int)(leftContainer.getWidth() - 2*15)-2, 35f,
                currentExp, needExp);
        leftContainer.addActor(gauge);

        // 경험치 퍼센트.
        String percent = String.format("%.2f", (currentExp*100f / (float)needExp));
        // The percent is exp * 100 / needExp to two decimals, e.g. 300 of 1200 gives 25.00; if
        // needExp is 0, float division yields Infinity or NaN rather than throwing.
        expLabel = new LabelActor("labelTroopExp", leftContainer, TextStore.getWord(5443)+" : " + percent + "%", "skinFont", "font_18",
                Color.WHITE, (int)leftContainer.getWidth()/2, 331f, Align.center);
        leftContainer.addActor(expLabel);

        // 장비 리스트 백그라운드 위.
        SkinImage gridTopBackground = new SkinImage("backgroundBlur", leftContainer, "Atlas_Common", "style1_row2", 22f, 106f, (int)(leftContainer.getWidth() - 2 *22), 183f);
        leftContainer.addActor(gridTopBackground);

        // 장비 리스트 백그라운드.
        leftContainer.addBackground(backgroundOffset, 76, (int)(leftContainer.getWidth() - 2 *backgroundOffset), 227);

        // 기부할 장비 리스트.
        donationList = new ScrollGrid("mDonationMaterialList", leftContainer, 99, 4, 8, "Atlas_Common", "bg_component_reward", 42, 118,
                (int)(leftContainer.getWidth() - 2*42), 161, 91, 77, 5, 1f, 1, 2);
        // Receives the slots the tap handler selects; refreshSelections empties it after a
        // donation.
        leftContainer.addActor(donationList);

        // 기부 설명.
        LabelActor explanation = new LabelActor(leftContainer, "font_16", Color.WHITE, 230f, 95f, Align.center);
        leftContainer.addActor(explanation);
        explanation.setText(TextStore.getMessageInfo(56033));

        // 기부 버튼.
        TextButtonWidget donationButton = new TextButtonWidget(TextStore.getWord(5442),
                "buttonDonation", leftContainer,
                "Atlas_Common", "skinFont", "style1_button12_c4", "style1_button12_c4_click", "style1_button12_c4", "font_18_border",
                Color.WHITE, 0f, 0f, 0f, 0f, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Confirmation dialog; the request is sent only on confirm and only when at least
                // one item is selected, so an empty selection does nothing.
                new MessageDialog3().show(TextStore.getMessageInfo(56034), true, new ActionCallback() {
                    @Override
                    public void run() {
                        if(!selectedIndexes.isEmpty()) {
                            GuildManager.getInstance().contributeItems(toItemIndexDtos(selectedIndexes), new ResponseCallback() {
                                @Override
                                public void onComplete(DtoResponse data) {
                                    // Dismisses IndicatorManager2's indicator, then applies the
                                    // returned guild data and deletes the donated items locally
                                    // before the guild view and this popup refresh.
                                    IndicatorManager2.instance.dismiss();

                                    // Assumes the reply is a ResGuildContributeItem; any other
                                    // DtoResponse type throws ClassCastException here.
                                    ResGuildContributeItem resGuildContributeItem = (ResGuildContributeItem)data;

                                    GuildManager.getInstance().applyGuildInfo(resGuildContributeItem.GuildData);
                                    InventoryManager.deleteItems(resGuildContributeItem.DeletedItemList);
                                    GuildManager.getInstance().getView().updateInfo();

                                    // Runs after applyGuildInfo, so the percent label is rebuilt
                                    // from the guild's updated exp.
                                    refreshSelections(); // 기부 영역 리셋.
                                }
                            });

                            // 누적 계산값 초기화.
                            pendingExp = 0;
                            // These resets run right after the request is issued, not in the
                            // reply, so the preview counters are already zero while the server
                            // answers.
                            pendingLevels = 0;
                            pendingGradeLevels = 0;
                            pendingGrades = 0;
                            spentExp = 0;
                        }
                    }
                });
            }
        });

        // Measures the caption in the button's own font so the width below fits it.
        textMeasure.setStyledText("font_18_border", TextStore.getWord(5442));
        // Button width is the caption width plus 40 units of padding.
        donationButton.setBounds(440f, 42f, textMeasure.getScaledWidth()+40f, 45f, Align.right);
        leftContainer.addActor(donationButton);
    }

    /**
     * 우측 컨테이너 생성.
     */
    public void buildRightPanel() {

        rightContainer = new FrameContainer(mainContainer, "rightContainer");
        mainContainer.addActor(rightContainer);
        rightContainer.setPosition(648f, 79f);
        rightContainer.buildPanel((int)panelWidth, (int)panelHeight);

        // 배경.
        rightContainer.addBackground(30, 20, (int)(rightContainer.getWidth() - 2 *30), (int)(rightContainer.getHeight() - 2 *39));
        rightContainer.addLabelBar(TextStore.getWord(5444)); // 헤더.
        // The close button and the back key both go through closePopup.
        rightContainer.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closePopup();
            }
        });

        // 장비 리스트.
        equipList = new ScrollGrid("mEnchantListEquip", rightContainer, 99, 4, 24, "Atlas_Common", "bg_Slot_Blur",
                42, 30, (int)(rightContainer.getWidth() - 2*42), 450, 91, 77, 6, 1f,
                1, 2);
        rightContainer.addActor(equipList);

        // 장비 슬롯.
        ArrayList<Weapon2> weapons = InventoryManager.getInventoryNoneEquipWeaponsList();
        // Each unequipped weapon becomes a slot; the grid is laid out after every add and once
        // more after sorting.
        for (int i = 0; i < weapons.size(); ++i) {

            ItemSlot itemSlot = createEquipSlot(weapons.get(i));
            equipItems.add(itemSlot);
            equipList.layoutCells(equipItems);
        }

        GroupModeComparator comparator = new GroupModeComparator();
        // Sorting happens only here, so the first display is sorted; slots moved back later by a
        // tap are appended at the end.
        Collections.sort(equipItems, comparator);
        equipList.layoutCells(equipItems);
    }

    public void buildPanels() {

        buildLeftPanel();
        buildRightPanel();
    }

    /**
     * Makes an inactive slot named by the item id, with a touch listener that moves the item
     * between the two grids and refreshes the preview.
     */
    private ItemSlot createEquipSlot(Item item) {

        ItemSlot itemSlot = new ItemSlot(equipList, String.valueOf(item.getItem_id()));
        itemSlot.showItem(item);
        itemSlot.setActive(false);
        final ItemSlot finalItemSlot = itemSlot;
        itemSlot.addListener(new TouchData(String.valueOf("abc"), 0, item.getIndex()) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The press point is stored so touchUp can tell a tap from a scroll drag.
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            // A release within 10 units of the press on both axes counts as a tap: pressed at
            // (50,40) and released at (58,45) toggles, while released at (50,52) does not.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // 드래그가 아닌 탭일 때만 선택을 토글한다.
                if((Math.abs(getOffsetX() - x) < 10) && (Math.abs(getOffsetY() - y) < 10)) {
                    if(!finalItemSlot.isActive()) {
                        // Once the preview has reached the cap, further selections are refused
                        // with no message.
                        if (!reachedMax) {
                            finalItemSlot.setActive(true);

                            selectedIndexes.add(String.valueOf(item.getIndex()));
                            // Only the grade's AcquiredGuildPoint is added here; updateProgress
                            // works out any level or grade change.
                            pendingExp += StaticTables.guildExpCost.getGuildExpCost(item.grade).AcquiredGuildPoint;

                            // The slot is moved out of the equipment grid and into the donation
                            // grid, and both grids are relaid.
                            equipItems.remove(finalItemSlot);
                            equipList.layoutCells(equipItems);
                            selectedItems.add(finalItemSlot);
                            donationList.layoutCells(selectedItems);
                        }
                    } else {

                        // This is tested before this item's points are removed, so they are left
                        // out of the surplus. reachedMax clears only when that surplus is below the
                        // next level's cost.
                        if((GuildManager.getInstance().getExp() + pendingExp - StaticTables.guildExpCost.getGuildExpCost(item.grade).AcquiredGuildPoint - spentExp) < StaticTables.guildLevelCost.getGuildLevelCost(GuildManager.getInstance().getLevel() + pendingLevels - pendingGradeLevels).GuildNeedExp) {
                            // Example: exp 100, pendingExp 900, item 300, spentExp 0, next cost
                            // 800 gives 100 + 900 - 300 - 0 = 700 < 800, so the cap flag clears.
                            reachedMax = false;
                        }

                        finalItemSlot.setActive(false);

                        // Removes the first matching serial string, keeping selectedIndexes in
                        // step with selectedItems.
                        selectedIndexes.remove(String.valueOf(item.getIndex()));
                        pendingExp -= StaticTables.guildExpCost.getGuildExpCost(item.grade).AcquiredGuildPoint;

                        selectedItems.remove(finalItemSlot);
                        donationList.layoutCells(selectedItems);
                        equipItems.add(finalItemSlot);
                        equipList.layoutCells(equipItems);
                    }

                    // Recomputes the preview after a toggle in either direction.
                    updateProgress();
                }
            }
        });

        return itemSlot;
    }

    /**
     * Parses each string with Long.valueOf, so a non-numeric entry throws NumberFormatException;
     * order is kept, and an empty list gives an empty result.
     */
    public ArrayList<ItemIndexDataDto> toItemIndexDtos(ArrayList<String> selectedIndexes) {

        ArrayList<ItemIndexDataDto> result = new ArrayList<ItemIndexDataDto>();

        // Item index string to ItemIndexDataDto transformation.
        for(String itemIndex : selectedIndexes) {
            ItemIndexDataDto itemIndexData = new ItemIndexDataDto();
            itemIndexData.ItemSN = Long.valueOf(itemIndex);
            result.add(itemIndexData);
        }

        return result;
    }

    /**
     * Clears the serial list and the donation grid and rebuilds the percent label from the guild's
     * current exp. The null checks guard fields built in buildLeftPanel. The gauge, level view and
     * grade icon stay as updateProgress last set them.
     */
    public void refreshSelections() {
        if(selectedIndexes != null) {
            selectedIndexes.clear();
        }

        if(selectedItems != null) {
            selectedItems.clear();
            if(donationList != null) {
                donationList.layoutCells(selectedItems);
            }
        }

        if(expLabel != null) {

            String percent = String.format("%.2f", (GuildManager.getInstance().getExp()*100f / (float)GuildManager.getInstance().getNeedExp()));
            expLabel.setText(TextStore.getWord(5443)+" : " + percent + "%");
        }
    }

    /**
     * Projects the guild's level and grade from exp + pendingExp and writes them to the gauge,
     * label, icon and level view. Needed exp comes from the level-cost table at the shown level,
     * and the grade's level cap from the grade table. Each call moves at most one level and one
     * grade in each direction, so points beyond one level stay in the gauge value until later
     * calls.
     */
    public void updateProgress() {

        int grade = GuildManager.getInstance().getGradeLevel();
        int level = GuildManager.getInstance().getLevel();
        int needExp = StaticTables.guildLevelCost.getGuildLevelCost(level + pendingLevels - pendingGradeLevels).GuildNeedExp;
        // Per-grade level cap for the projected grade; it shadows the field of the same name.
        int maxLevel = StaticTables.guildGradeLevelCost.getGuildGradeLevelCost(grade + pendingGrades).MaxGuildLevel;

        // At the top grade with the absolute level cap reached, no more level-ups are previewed.
        if((grade + pendingGrades == this.maxGrade) && (level + pendingLevels >= this.maxLevel)) {

            // 최대 길드 레벨 제한 처리.
            if((GuildManager.getInstance().getExp() + pendingExp - spentExp) >= needExp) {

                // The notice shows only if the cap was already reached before this call; the first
                // time the gauge fills, only reachedMax is set. The dialog is posted with
                // postRunnable to run on the render thread.
                if(reachedMax) {
                    // 안내 메시지 표시.
                    Gdx.app.postRunnable (new Runnable() {

                        @Override
                        public void run() {
                            new MessageDialog3().show(TextStore.getMessageInfo(56037));
                        }
                    });
                }
                reachedMax = true;

                // Gauge pinned full at needExp out of needExp, so the label reads 100.00.
                gauge.setValue(needExp);
                gauge.setMax(needExp);
            } else {

                // Below the cap the gauge shows the uncharged remainder against the next cost.
                gauge.setValue(GuildManager.getInstance().getExp() + pendingExp - spentExp);
                gauge.setMax(needExp);
            }
        } else {

            // 레벨 증감 처리.
            if ((GuildManager.getInstance().getExp() + pendingExp - spentExp) >= needExp) {
                // Level-up charges the cost to spentExp and loads the next level's cost. Example:
                // exp 500 + pending 700 with cost 1000 gives spentExp 1000, pendingLevels 1, and a
                // gauge value of 200.
                spentExp += needExp;
                ++pendingLevels;
                needExp = StaticTables.guildLevelCost.getGuildLevelCost(level + pendingLevels - pendingGradeLevels).GuildNeedExp;
            }

            // A negative remainder, after a deselect, undoes the last level-up by subtracting its
            // cost from spentExp.
            if ((GuildManager.getInstance().getExp() + pendingExp - spentExp) < 0) {
                --pendingLevels;
                spentExp -= StaticTables.guildLevelCost.getGuildLevelCost(level + pendingLevels).GuildNeedExp;
                needExp = StaticTables.guildLevelCost.getGuildLevelCost(level + pendingLevels).GuildNeedExp;
            }

            // 등급 증감 처리.
            if ((level + pendingLevels - pendingGradeLevels) > maxLevel) {
                // Passing the grade's cap starts the next grade and wraps the shown level.
                // Example: level 20 + 1 pending with cap 20 gives 21 > 20, then 21 - 20 = 1.
                pendingGradeLevels += maxLevel;
                ++pendingGrades;
                needExp = StaticTables.guildLevelCost.getGuildLevelCost(level + pendingLevels - pendingGradeLevels).GuildNeedExp;
            }

            // Dropping below level 1 undoes a grade-up; the cap subtracted is looked up after
            // pendingGrades is decremented, so it is the lower grade's cap.
            if ((level + pendingLevels - pendingGradeLevels) < 1) {
                --pendingGrades;
                pendingGradeLevels -= StaticTables.guildGradeLevelCost.getGuildGradeLevelCost(grade + pendingGrades).MaxGuildLevel;
                needExp = StaticTables.guildLevelCost.getGuildLevelCost(level + pendingLevels - pendingGradeLevels).GuildNeedExp;
            }

            gauge.setValue(GuildManager.getInstance().getExp() + pendingExp - spentExp);
            gauge.setMax(needExp);
        }

        // The percent is read back from the gauge, so both branches share one format; a max of 0
        // formats as Infinity or NaN.
        String percent = String.format("%.2f", (gauge.getValue()*100f / (float)gauge.getMax()));
        expLabel.setText(TextStore.getWord(5443)+" : " + percent + "%");
        // Icon and level view show the projected grade and the wrapped level.
        gradeIcon.setSkinDrawable("Atlas_GuildUI", "grade" + (grade + pendingGrades));
        levelLabel.setNumber(level + pendingLevels - pendingGradeLevels);
    }

    /**
     * Disposes and empties the container and nulls it so a repeat call skips that step, then
     * destroys the stage by the name pushed in createPopup.
     */
    private void closePopup() {

        if(mainContainer != null) {
            mainContainer.dispose();
            mainContainer.removeAll();
            mainContainer = null;
        }

        StageManager.destroyStageNamed("GuildItemDonationUI");
    }
}
