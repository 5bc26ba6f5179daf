package com.talsano.mysticheroes.google.arena.popup;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.mTutorial.MTutorialMessage;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.SimpleCallback;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.itemui.CharacterListItem;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.character.CharGradeLevelUp;
import com.talsano.mysticheroes.google.resource.TroopHelper;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup logic for promoting a troop by consuming other troops of the same grade. The troops picked
 * as material are kept in the static troopInfoList, so every instance and the static stat lookups
 * share one selection.
 */
public class TroopManager implements StageCallback {

    public static int SLOT_LIMIT = 3075;
    public static int selectedIndex = 0;
    /**
     * A troop picked as material is removed from UserData and added here. Cancelling puts it back
     * into UserData.mTroopDataList_. A successful promote request clears the list.
     */
    public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();

    SkinImage titleImage;
    LabelActor hintLabel1;

    GroupModeComparator container;
    private UiContainer enchantPanel;
    private SkinImage background;
    private ScrollGrid candidateList;
    private ScrollGrid leftTabList;

    private int dragStartMode;
    private int dragStartFlag;
    private int dragOffset;
    private boolean isDragging;
    public UiContainer itemListPanel;
    public ScrollGrid itemList;
    UnitWidget backgroundAnimation, dialogC;

    UnitWidget attackAnim;

    private ArrayList<Group> candidateItems = new ArrayList<Group>();
    private ArrayList<Group> selectedItems = new ArrayList<Group>();
    private UiContainer buttonContainer = null;

    private List<Long> troopIds = new ArrayList<Long>();
    public int pageIndex = 0;
    private int itemIndex = 0;
    public int selectedTroopIndex = 0;
    List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();

    public interface Callback {
        public void onDone();
    }

    /**
     * Rebuilds the promotion panel for the target troop. Widgets looked up by name are created on
     * the first call and only updated afterwards. Both troop lists are rebuilt on every call. Each
     * pick or cancel calls this again, so the captured counts are always rebuilt from the current
     * selection.
     */
    private void refreshEvolutionPanel(final long troopIndex) {
        if (enchantPanel.getMEntity("EvolutionStatUpgradeInfoContainer") == null) {
            EvolutionStatUpgradeInfoPanel statUpgradeInfoPanel = new EvolutionStatUpgradeInfoPanel(enchantPanel,
                    "EvolutionStatUpgradeInfoContainer");
            statUpgradeInfoPanel.setTroopInfo(UserData.getTroopData(troopIndex));
            enchantPanel.addActor(statUpgradeInfoPanel);
        }
        if (enchantPanel.getMEntity("EvolutionPromoteMasteryContainer") == null) {
            PromoteMasteryPanel masteryPanel = new PromoteMasteryPanel(enchantPanel, "EvolutionPromoteMasteryContainer");
            masteryPanel.setTroopInfo(UserData.getTroopData(troopIndex));
            masteryPanel.setPosition(525f, 20f);
            masteryPanel.setPanelSize(230, 155);
            enchantPanel.addActor(masteryPanel);
        }

        int id = UserData.getTroopInfoID(troopIndex);
        final int grade = TroopHelper.getTroopInfoInt(troopIndex, 16);
        final int level = TroopHelper.getTroopInfoInt(troopIndex, 15);

        ArrayList<TroopInfo> candidate = new ArrayList<TroopInfo>();

        // This ends equal to troopInfoList.size(). No grade check is made here, but only
        // same-grade troops can be picked from the candidate list.
        int sameGradeCount = 0;
        for (int i = 0; i < troopInfoList.size(); i++) {
            sameGradeCount++;
        }

        if (enchantPanel.getMEntity("gaugeTroopEnchant") == null) {
            ProgressBar gaugeTroopEnchant = new ProgressBar("gaugeTroopEnchant", enchantPanel, "Atlas_Common", "style1_progressbar_bg_s1_v2", 520f, 175f, 240f, 39f, "style1_progressbar_value_s1_v2", 530f, 187f, 220f, 17f, sameGradeCount, grade);
            enchantPanel.addActor(gaugeTroopEnchant);
        } else {
            ((ProgressBar) enchantPanel.getMEntity("gaugeTroopEnchant")).setValue(sameGradeCount);
        }
        // Shows picked count over grade, e.g. 2 picked at grade 3 gives "2/3".
        if (enchantPanel.getMEntity("labelCount") == null) {
            LabelActor labelCount = new LabelActor("labelCount", enchantPanel, sameGradeCount + "/" + grade, "skinFont", "font_22_border", Color.WHITE, 640f, 195f, Align.center, false);
            enchantPanel.addActor(labelCount);
        } else {
            ((LabelActor) enchantPanel.getMEntity("labelCount")).setText(sameGradeCount + "/" + grade);
        }

        // A final copy is needed for the listeners below. It holds the count as of this rebuild.
        final int currentCount = sameGradeCount;

        // The frame, price display and hint are created together, only when the frame does not
        // exist yet.
        if (enchantPanel.getMEntity("backgroundTroopIcon") == null) {
            SkinImage backgroundRectangle = new SkinImage("backgroundTroopIcon", enchantPanel, "Atlas_Common", "style1_border_s3_v1", 530f, 220f, 220f, 405f);
            enchantPanel.addActor(backgroundRectangle);

            PriceContainer priceContainer = new PriceContainer(enchantPanel);
            priceContainer.buildWithStyle(929f - 118f, 50f, PriceContainer.STYLE_BLUR);
            priceContainer.setPrice(ChtDataManager.getGrowPrice(grade));
            enchantPanel.addActor(priceContainer);

            // Make Hint UpgradeConsumedTroopCount
            hintLabel1.setText(TextStore.getMessageInfo(40001));
        }

        SkinImage consumedTroopImage = new SkinImage("bg_material_essence", itemListPanel, "Atlas_TroopManagement", "bg_material_essence", 640, 295, 185f, 122f, Align.center);
        enchantPanel.addActor(consumedTroopImage);
        SkinImage consumedTroopPlus = new SkinImage("plus_v2", itemListPanel, "Atlas_TroopManagement", "plus_v2", 565, 339, Align.center);
        enchantPanel.addActor(consumedTroopPlus);
        SkinImage consumedTroopDeco = new SkinImage("style1_deco_essence", itemListPanel, "Atlas_TroopManagement", "style1_deco_essence", 640, 295, Align.center);
        enchantPanel.addActor(consumedTroopDeco);

        int jobID = ChtDataManager.getCharacterJobID(id);
        final int essenceCount = InventoryManager.getEssenceCountByJobID(jobID);
        final int essenceCode = InventoryManager.getEssenceCodeByJobID(jobID);
        String itemIcon = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
        String iconName = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);

        SkinImage consumedTroopIcon = new SkinImage("essenceIcon", enchantPanel, itemIcon, iconName, 640, 295, 100f, 100f, Align.center);
        enchantPanel.addActor(consumedTroopIcon);

        // The cost row is looked up by the target's current grade. The owned count is blue when it
        // covers the cost and red otherwise, e.g. 3 owned against 5 needed shows red.
        final int consumedCount = StaticTables.charGradeLevelupCost.get(grade).ConsumedItemCount;
        if (essenceCount >= consumedCount) {
            LabelActor labelCount = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + essenceCount + "[] / " + consumedCount, "skinFont", "font_18", Color.WHITE, 640 + 80, 295 - 55, Align.bottomRight);
            enchantPanel.addActor(labelCount);
        } else {
            LabelActor labelCount = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + essenceCount + "[] / " + consumedCount, "skinFont", "font_18", Color.WHITE, 640 + 80, 295 - 55, Align.bottomRight);
            enchantPanel.addActor(labelCount);
        }

        TextButtonWidget buttonEnchant = new TextButtonWidget(TextStore.getWord(10008), "buttonEnchantStart", enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_20_border", 920f + 73f, 25f, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("캐릭터 진급 시작 버튼 클릭!!");
                // 캐릭터 진급 시작
                if (grade > level) {
                    PopupManager.instance.showMessage(TextStore.getMessageInfo(40013));
                    return;
                } else if (grade > currentCount) {
                    PopupManager.instance.showMessage(TextStore.getMessageInfo(40010));
                    return;
                } else {
                    int priceGold = ChtDataManager.getGrowPrice(grade);
                    // The value read with key 1 is the amount compared against the grow price.
                    int point = (int) UserResources.getUserData(1);
                    if (point < priceGold) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(40008));
                        return;
                    }
                    else if (essenceCount < consumedCount) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(40012));
                        return;
                    }

                    // The indicator is dismissed on both the failure and the success path of the
                    // response.
                    IndicatorManager2.instance.show();

                    List<CharIndexDto> characterList = new ArrayList<>();

                    // Every picked troop is sent by its serial, iIndex_.
                    for (int j = 0; j < troopInfoList.size(); j++) {
                        CharIndexDto character = new CharIndexDto();
                        character.CharSN = troopInfoList.get(j).iIndex_;
                        characterList.add(character);
                    }

                    InventoryManager.resetSoulStoneList();

                    CharGradeLevelUp request = new CharGradeLevelUp(troopIndex, 0, characterList);
                    request.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse dtoResponse) {
                            if (NetworkQueue.isFailed(dtoResponse)) {
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(dtoResponse, null, 0, 0);
                                return;
                            }

                            // The selection is cleared only after a successful response. On
                            // failure the picks stay in troopInfoList, so the selection survives
                            // the error dialog.
                            troopInfoList.clear();

                            dtoResponse.setData();

                            IndicatorManager2.instance.dismiss();
                            IndicatorManager2.instance.createContainer();
                            backgroundAnimation.showAnimation("attack", false);
                            dialogC.showAnimation("attack", false);
                            // The page refresh and the evolution event wait until the dialogC
                            // animation reports completion.
                            dialogC.setPalette(new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    IndicatorManager2.instance.hide();
                                    refreshTroopPage(troopIndex, 1);

                                    EventManager.getInstance().postEvent(GameEvent.evolution_unit);
                                }
                            });
                        }
                    });

                    NetworkQueue.enqueue(request);
                }
            }
        });
        buttonEnchant.setTopPadding(-7);
        enchantPanel.addActor(buttonEnchant);

        // itemIndex numbers the touch handlers from 0 in list order. It is reset before each list
        // is built.
        itemIndex = 0;
        setupSoulStoneLists(enchantPanel, 1);

        candidateItems = new ArrayList<>();
        selectedItems = new ArrayList<>();

        // Candidates have the same grade value as the target and exclude the target itself.
        for (int i = 0; i < troopIds.size(); i++) {
            if (grade == TroopHelper.getTroopInfoInt(troopIds.get(i), 16))  // 같은 등급
            {
                if (troopIndex != troopIds.get(i)) {
                    candidate.add(new TroopInfo(troopIds.get(i)));
                }
            }
        }

        itemIndex = 0;

        for (int i = 0; i < candidate.size(); i++) {
            final int strId = candidate.get(i).iID_;
            final long time = candidate.get(i).iIndex_;
            final String idStr = String.valueOf(strId);
            TouchData td = new TouchData(idStr, itemIndex, time) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########" + " " + " strId=" + this.getText());
                    this.setOffsetX(x);
                    this.setOffsetY(y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release within 10 px of the press on both axes counts as a tap. A larger
                    // movement is treated as scrolling and does nothing.
                    if (Math.abs(this.getOffsetX() - x) < 10f && Math.abs(this.getOffsetY() - y) < 10f) {
                        TroopInfo troopInfo = UserData.getTroopData(time);
                        // Picking is refused once the picked count has reached the grade, e.g. 3
                        // picked at grade 3. Troops placed in the main, boss or PvP arrangement
                        // are refused next, each with its own message.
                        if (currentCount >= grade) {
                            PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
                            return;
                        } else if (BattleArrangement.getInstance().containsMainTroop(time)) {
                            PopupManager.instance.showMessage(TextStore.getMessageInfo(40014));
                            return;
                        } else if (BattleArrangement.getInstance().containsBossTroop(time)) {
                            PopupManager.instance.showMessage(TextStore.getMessageInfo(40015));
                            return;
                        } else if (BattleArrangement.getInstance().containsPvpTroop(time)) {
                            PopupManager.instance.showMessage(TextStore.getMessageInfo(40016));
                            return;
                        } else {
                            TroopHelper.tryDeleteTroop(troopInfo, new SimpleCallback() {
                                @Override
                                public void onAction() {
                                    // The troop leaves UserData and joins the material list. The
                                    // panel is then rebuilt so both lists and the counters show
                                    // the move.
                                    TroopInfo troopInfo = UserData.getTroopInfoObject(getDataId());
                                    UserData.removeTroop(troopInfo.iIndex_);
                                    troopInfoList.add(troopInfo);
                                    refreshEvolutionPanel(troopIndex);
                                }
                            });
                        }
                    }

                }

            };
            candidateItems.add(createTroopItem(idStr, td, time));
            itemIndex++;
        }

        candidateList.layoutCells(candidateItems);
        // The selected list's handlers use this index to remove from troopInfoList. It must
        // therefore match the list position, starting at 0.
        itemIndex = 0;
        for (int i = 0; i < troopInfoList.size(); i++) {
            final int strId = troopInfoList.get(i).iID_;
            final long time = troopInfoList.get(i).iIndex_;
            final String idStr = String.valueOf(strId);
            TouchData td = new TouchData(idStr, itemIndex, time) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########" + " " + " strId=" + this.getText());
                    this.setOffsetX(x);
                    this.setOffsetY(y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Math.abs(this.getOffsetX() - x) < 10f && Math.abs(this.getOffsetY() - y) < 10f) {
                        // 개별취소
                        TroopInfo troopInfo = troopInfoList.get(this.getIndex());
                        // Removing by index and then rebuilding renumbers the remaining handlers.
                        // Stale indices are never reused.
                        troopInfoList.remove(this.getIndex());
                        // The troop is restored under its own iIndex_ key, undoing the removal
                        // done when it was picked.
                        UserData.mTroopDataList_.put(troopInfo.iIndex_, troopInfo);
                        refreshEvolutionPanel(troopIndex);
                    }

                }

            };
            CharacterListItem characterListItem = new CharacterListItem(enchantPanel, idStr);
            characterListItem.buildListItem(time, strId, 204f + 8f, 77f, td);
            selectedItems.add(characterListItem);
            itemIndex++;
        }

        leftTabList.layoutCells(selectedItems);
    }

    /**
     * The close listener closes the message it belongs to.
     */
    private void showTutorialMessage(int guide_Step, String msg) {
        final MTutorialMessage tm = new MTutorialMessage();
        tm.ShowTutorialMessage(msg, 0, 3, guide_Step, 0);
        tm.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
            @Override
            public void onClose() {
                if (tm != null)
                    tm.Close();
            }
        });
    }

    /**
     * Acts only while dragging with mode 0. dragOffset is not reset here, so from the 13th call
     * on, every call adds a soul stone (flag 0) or removes one (flag 1). Other flag values do
     * nothing.
     */
    private void tickTutorial() {
        if (!isDragging) return;
        if (dragStartMode != 0) return;
        dragOffset++;
        if (dragOffset > 12) {
            if (dragStartFlag == 0) {
                addSoulStone();
            } else if (dragStartFlag == 1) {
                removeSoulStone();
            }
        }
    }

    /**
     * Returns -1 when the troop is not in troopInfoList. stat must be 0 to 21, or the array access
     * throws.
     */
    public static int getTroopStat(long index, int stat) {
        int[] stats = getTroopStats(index);
        return stats == null ? -1 : stats[stat];
    }

    // Values of a troop held in troopInfoList; null when the troop is not there.
    public static int[] getTroopStats(long index) {
        // Only the material list is searched, not UserData. A troop that has not been picked
        // yields null.
        TroopInfo troop = null;
        for (TroopInfo t : troopInfoList) {
            if (t.iIndex_ == index) {
                troop = t;
                break;
            }
        }

        int[] list = null;
        if (troop != null) {
            // Holds 22 slots. Slots 6 and 12 are never assigned, so they always read 0.
            list = new int[22];
            list[0] = troop.iLevel_;
            list[1] = troop.iReinFroceExp_;
            list[2] = troop.iSkillLevel0_;
            list[3] = troop.iSkillLevel1_;
            list[4] = troop.iSkillLevel2_;
            list[5] = troop.iSkillLevel3_;

            list[7] = troop.iEquipItem0_;
            list[8] = troop.iEquipItem1_;
            list[9] = troop.iEquipItem2_;
            list[10] = troop.iEquipItem3_;
            list[11] = troop.iSkillCard_;

            list[13] = troop.iStatus_;
            list[14] = troop.iExp_;
            list[15] = troop.iReinForce_;
            // Slot 16 holds iEvolution_ and slot 15 holds iReinForce_.
            list[16] = troop.iEvolution_;

            list[17] = troop.iEquipItemExp0_;
            list[18] = troop.iEquipItemExp1_;
            list[19] = troop.iEquipItemExp2_;
            list[20] = troop.iEquipItemExp3_;
            list[21] = troop.iID_;
        }
        return list;
    }

}
