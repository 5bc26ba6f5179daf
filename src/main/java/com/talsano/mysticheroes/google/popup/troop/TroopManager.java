/*
 * Builds and runs the troop management views on a scene2d stage. These are a transcend view, where
 * troops are moved between a candidate grid and a chosen-material grid; a skill upgrade view with
 * four skill slots, a skill-card slot and a level-up button; a stat detail popup; and list entries
 * for troops and items. The transcend and upgrade views are both drawn into the shared
 * enchantPanel field. The troop being worked on is held in selectedTroopId2, and the static
 * troopInfoList holds the troops picked as material. Every TouchData handler saves the press point
 * in touchDown and acts in touchUp only if the pointer moved less than 10 px on both axes. Server
 * actions go through NetworkQueue with a ResponseCallback that rebuilds the view on success, and
 * most of them show the IndicatorManager2 indicator while waiting.
 */
package com.talsano.mysticheroes.google.popup.troop;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.itemui.CharacterListItem;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.CharacterDetailPopup;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.text.TextDefaults;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;
import com.aw.event.GameEvent;
import com.aw.item.Consumables;
import com.aw.item.ItemDataManager;
import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.request.character.CharSkillLevelUp;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.aw.quest.QuestManager;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.request.item.UseItemRequest;
import com.talsano.mysticheroes.google.troops.TroopDataManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.util.UserDataStore;
import java.util.Collection;
import com.talsano.mysticheroes.google.popup.ItemPopup;
import com.talsano.mysticheroes.google.popup.ItemComposePopup;

/**
 * Meant to be reached through getInstance(mode), which keeps one shared instance in the static
 * instance field. The public no-argument constructor still allows separate instances, which leave
 * enterMode at 0. The StageCallback methods onClose and onRefresh are empty.
 */
public class TroopManager implements StageCallback {
    /**
     * Passed with selectedIndex to UserDataStore.loadIntSlot in addListItem to read the saved
     * troop that gets a check icon. It is public and not final, so any code can change which slot
     * is read.
     */
    public static int SLOT_LIMIT = 3075;
    /**
     * Second argument of the UserDataStore.loadIntSlot call in addListItem.
     */
    public static int selectedIndex = 0;
    /**
     * Static, so it is shared by every instance and outlives any one screen. It holds the
     * TroopInfo objects taken out of UserData.mTroopDataList_ as transcend material. Each tap in
     * showTroopAwake moves one entry between this list and UserData, and the list's size is what
     * the gauge and the count label show.
     */
    public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();
    /**
     * showTroopAwake calls setText on all three without a null check the first time it builds its
     * background, so they must be created before that.
     */
    LabelActor hintLabel1, hintLabel2, detailLabel;
    GroupModeComparator groupComparator;
    /**
     * Host of both the transcend view and the skill upgrade view. showTroopUpgrade disposes it and
     * makes a new one. removeEntity and showTroopAwake use it without checking, so it must be
     * non-null before either runs.
     */
    private UiContainer enchantPanel;
    /**
     * Grid of troops that can be picked as material, laid out from candidateItems. addListItem
     * mode 4 also adds to it.
     */
    private ScrollGrid candidateList;
    /**
     * Grid of the picked material troops, laid out once per rebuild from selectedItems.
     */
    private ScrollGrid leftTabList;
    /**
     * Parent of the upgrade view's back button and the panel the user data bar returns to on exit.
     * releaseResources disables and disposes it, and removeBlurBackground needs it non-null.
     */
    public UiContainer detailPanel = null;
    /**
     * Grid that addListItem mode 2 lays out from equipSlots after each item is added.
     */
    public ScrollGrid itemList = null;
    MenuButtonBuilder firstTab;
    MenuButtonBuilder secondTab;
    MenuButtonBuilder thirdTab;
    /**
     * Both lists are replaced with new empty lists on every showTroopAwake call, so each rebuild
     * starts from nothing rather than adding to the last layout.
     */
    private ArrayList<Group> candidateItems = new ArrayList<Group>();
    private ArrayList<Group> selectedItems = new ArrayList<Group>();
    private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();
    private UiContainer subPanel = null;

    /**
     * Source that showTroopAwake scans for material candidates. reloadData replaces it with
     * TroopDataManager.getTroopIdList() after calling clear() on the old list, so it must not be
     * null when reloadData runs.
     */
    private List<Long> troopIds = new ArrayList<Long>();
    /**
     * Index given to each mode-2 TouchData, then incremented, so the Nth equip item added carries
     * N-1 as its index.
     */
    public int pageIndex = 0;
    /**
     * Running position, reset to 0 before each list is built in showTroopAwake. In the
     * chosen-material list it becomes the TouchData index that touchUp uses to remove from
     * troopInfoList, so it must match the entry's position in that list.
     */
    private int itemIndex = 0;
    /**
     * Passed to showItemList when a different troop is picked in the mode-0 list.
     */
    public int scrollOffset = 0;
    List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();
    UiContainer activePanel = null;

    /**
     * releaseResources calls onDone once and then clears the reference.
     */
    public interface Callback {
        void onDone();
    }

    // 초월 화면: 게이지, 재료 후보 목록, 선택된 재료 목록, 초월 버튼을 구성한다.
    private void showTroopAwake(final long troopId) {
        // Rebuilds the transcend view for troopId in place. The gauge, the count label and the
        // background block are looked up by name and reused if present, while the other widgets
        // are removed by name and made again. Because of this, each material tap can call this
        // method again without stacking duplicate actors.
        Logger.log("초월  showTroopAwake2");

        // Game data id of the troop, used below to find its job and, through the job, its essence
        // item.
        int troopInfoID = UserData.getTroopInfoID(troopId);
        // Field 16 of the target troop is the denominator of the count label and the number of
        // picked materials the button requires. It also caps picking in the candidate tap handler.
        // For example, with 5 here and 3 picked, the label reads "3/5" and more taps are allowed;
        // once 5 are picked, taps show message 100006.
        final int awakeCount = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);

        // The loop below counts one per entry, so totalCount ends equal to troopInfoList.size(),
        // the number of materials picked so far.
        int totalCount = 0;

        ArrayList<TroopInfo> vtrooplist = new ArrayList<TroopInfo>();
        for (int i = 0; i < troopInfoList.size(); i++) {
            totalCount++;
        }

        // The gauge is created only on the first build. Later calls update its value, so one gauge
        // actor is kept across refreshes.
        if (enchantPanel.getMEntity("gaugeTroopEnchant") == null) {
            ProgressBar gageScrap = new ProgressBar("gaugeTroopEnchant", enchantPanel, "Atlas_TroopInfo", "gage_Enchant_Bg", 520, 175, 240, 39, "gage_Enchant", 530, 187, 220, 17, totalCount, awakeCount);
            enchantPanel.addActor(gageScrap);
        } else {
            ProgressBar gage = (ProgressBar) enchantPanel.getMEntity("gaugeTroopEnchant");
            gage.setValue(totalCount);
        }

        // Same create-once, update-later rule as the gauge; the text is "picked/required", for
        // example "2/5".
        if (enchantPanel.getMEntity("labelCount") == null) {
            LabelActor labelCount = new LabelActor("labelCount", enchantPanel, totalCount + "/" + awakeCount, "skinFont", "font_22_border", Color.WHITE, 640, 195, Align.center, false);
            enchantPanel.addActor(labelCount);
        } else {
            LabelActor label = (LabelActor) enchantPanel.getMEntity("labelCount");
            label.setText(totalCount + "/" + awakeCount);
        }

        // The troop icon background serves as the first-build marker. The gold box, the price
        // label (read once from ChtDataManager.getAwakePrice()) and the three hint texts are set
        // only when it is missing, so they are not refreshed on later calls.
        if (enchantPanel.getMEntity("backgroundTroopIcon") == null) {
            SkinImage panelIconBG = new SkinImage("backgroundTroopIcon", enchantPanel, "Atlas_Common", "bg_CharacterSlot_Nine", 520, 220, 240, 405);
            enchantPanel.addActor(panelIconBG);

            SkinImage backGold = new SkinImage("backGold", enchantPanel, "Atlas_Common", "bg_GoldPrice", 840, 85, 190, 60);
            enchantPanel.addActor(backGold);

            SkinImage panelIconGold = new SkinImage("panelIconGold", enchantPanel, "Atlas_Common", "icon_Gold", 850, 90, 42, 45);
            enchantPanel.addActor(panelIconGold);

            LabelActor price = new LabelActor("labelPrice", enchantPanel, String.valueOf(ChtDataManager.getAwakePrice()), "skinFont", "GodoB", Color.GOLD, 975, 115, Align.center, false);
            enchantPanel.addActor(price);

            hintLabel1.setText(TextDefaults.awakeHintText1);
            hintLabel2.setText(TextDefaults.awakeHintText2);
            detailLabel.setText(TextDefaults.awakeDetailText);
        }

        // Removing by name before re-adding keeps one actor per name. Without it, each refresh
        // would add another copy under the same name, and getMEntity lookups could find a stale
        // one.
        removeEntity("panelEssenceBack");
        SkinImage essenceBack = new SkinImage("panelEssenceBack", enchantPanel, "Atlas_TroopInfo", "bg_Consumable_Slot", 560, 255, 162, 129);
        enchantPanel.addActor(essenceBack);

        removeEntity("panelPlus");
        SkinImage essenceUse = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 435, 370, 70, 70);
        enchantPanel.addActor(essenceUse);

        int characterJobID = ChtDataManager.getCharacterJobID(troopInfoID);


        // tempEssence is null when the job has no essence item, and essenceIndex then stays 0.
        Item tempEssence = InventoryManager.getEssenceByJobID(characterJobID);
        // 초월정수 아이템 코드번호
        int essenceIndex = 0;
        if (tempEssence != null) {
            essenceIndex = tempEssence.getIndex();
        }

        // ownEssence is compared with a fixed 10 twice: here for the label colour and later as a
        // button condition.
        int ownEssence = InventoryManager.getEssenceCountByJobID(characterJobID);
        int scrapCode = InventoryManager.getEssenceCodeByJobID(characterJobID);

        String itemRegion = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), scrapCode);
        String itemID = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), scrapCode);

        removeEntity("essenceIcon");
        final SkinImage essenceIcon = new SkinImage("essenceIcon", enchantPanel, itemRegion, itemID, 595, 270, 100, 100);
        enchantPanel.addActor(essenceIcon);

        removeEntity("labelEssenceCount");
        // Blue markup when 10 or more are owned, red otherwise. For example, 7 owned shows a red
        // "7 / 10", and the button then refuses with notEnoughMaterialText.
        if (ownEssence >= 10) {
            LabelActor scrapTotal = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + ownEssence + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
            enchantPanel.addActor(scrapTotal);
        } else {
            LabelActor scrapTotal = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + ownEssence + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
            enchantPanel.addActor(scrapTotal);
        }

        // Snapshot of the picked count for the click listener. Since every material change
        // rebuilds this view and replaces the button, the snapshot matches the current selection.
        final int finalCount = totalCount;
        removeEntity("buttonEnchantStart");
        TextButtonWidget btnEnchantStart = new TextButtonWidget("초월", "buttonEnchantStart", enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9", "style1_button_s9", "font_22_border", 1050, 77, 200, 85, false,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // 초월 확인 하기...
                        System.out.println("캐릭터 초월 버튼 클릭!!");
                        // Checks run in order, and the first failure shows its message and
                        // returns. Fields 16 and 15 must be at least 5 and field 0 (shown as the
                        // level on the upgrade view) at least 40. Gold (user data 1) must cover
                        // the transcend price, the picked count must reach awakeCount, and at
                        // least 10 essences must be owned. Then come the selected ids, a valid
                        // result troop and no equipped weapon.
                        if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16) < 5) {
                            showLog(TextDefaults.awakeConditionText);
                            return;
                        }
                        if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15) < 5) {
                            showLog(TextDefaults.awakeConditionText);
                            return;
                        }

                        if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 0) < 40) {
                            showLog(TextDefaults.awakeConditionText);
                            return;
                        }

                        // 골드 부족
                        if ((int) UserResources.getUserData(1) < ChtDataManager.getAwakePrice()) {
                            showLog(TextDefaults.notEnoughGoldText);
                            return;
                        }
                        // 선택된 재료 동료 부족
                        if (awakeCount > finalCount) {
                            showLog(TextDefaults.notEnoughMaterialText);
                            return;
                        }

                        if (ownEssence < 10) {
                            showLog(TextDefaults.notEnoughMaterialText);
                            return;
                        }

                        // 9명이 아닐때
                        if (getSelectedIds().length < 9) {
                            showLog(TextStore.getMessageInfo(40017));
                            return;
                        }

                        // The selected ids must have been loaded by reloadData beforehand.
                        // ChtDataManager.getAwakeTroopID gives the troop this transcend would
                        // produce, and a value below 1 means there is none.
                        final int awakeCheckID = ChtDataManager.getAwakeTroopID(getSelectedIds());
                        if (awakeCheckID < 1) {
                            showLog("더 이상 초월로 획득할 수 있는\n동료가 없습니다.");
                            return;
                        }
                        if (com.talsano.mysticheroes.google.resource.TroopManager.hasWeaponEquipped(troopId)) {
                            showLog("장비를 착용한 상태에서는\n초월을 할 수 없습니다.");
                            return;
                        }

                        // The indicator goes up and the soul stone list is reset before the
                        // response handler is built. Both branches of the handler dismiss the
                        // indicator.
                        IndicatorManager2.instance.show();
                        InventoryManager.resetSoulStoneList();

                        ResponseCallback callback = new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse res) {
                                // On failure the server's response dialog is shown, and the picked
                                // materials stay in troopInfoList.
                                if (NetworkQueue.isFailed(res)) {
                                    IndicatorManager2.instance.dismiss();
                                    PopupManager.instance.showResponseDialog(res, null, 0, 0);
                                } else {
                                    // On success the static material list is emptied by removing
                                    // its head nCount times and then clearing it, so the next
                                    // transcend starts with no material.
                                    int nCount = troopInfoList.size();
                                    for (int idx = 0; idx < nCount; idx++) {
                                        TroopInfo tempObject = troopInfoList.get(0);
                                        troopInfoList.remove(0);
                                    }
                                    troopInfoList.clear();


                                    // The first selected id becomes the current troop through
                                    // setTroopId, whose return value feeds refreshTroopPage with
                                    // mode 3.
                                    long saveIndex = setTroopId(getSelectedIds()[0]);
                                    refreshTroopPage(saveIndex, 3);


                                    // Detail popup for the troop produced by the transcend, with a
                                    // close listener that does nothing.
                                    CharacterDetailPopup popup = new CharacterDetailPopup(awakeCheckID);
                                    popup.setListener(new CharacterDetailPopup.OnCloseListener() {
                                        @Override
                                        public void onClose() {
                                        }
                                    });

                                    IndicatorManager2.instance.dismiss();
                                }
                            }
                        };

                        ArrayList<Long> selectedTroop = new ArrayList<Long>();
                    }
                });


        enchantPanel.addActor(btnEnchantStart);

        itemIndex = 0;


        setupSoulStoneLists(enchantPanel, 3);
        candidateItems = new ArrayList<Group>();
        selectedItems = new ArrayList<>();
        /*  초월 재료 */
        for (int i = 0; i < troopIds.size(); i++) {
            // 5성동료만 들어간다.
            int charInfoID = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIds.get(i), 16);
            // The exclusion compares each Long from troopIds with troopId by unboxed value, so the
            // target troop never appears as its own material even when its field 16 is also 5.
            if (charInfoID == 5) {
                // 초월동료는 재료로 사용될수 없다.
                if (troopId != troopIds.get(i)) {
                    vtrooplist.add(new TroopInfo(troopIds.get(i)));
                }
            }
        }

        itemIndex = 0;


        // One tappable entry per candidate. The entry's text is the troop's iID_ as a string, its
        // index is the running itemIndex, and its third argument is the troop's iIndex_. The grid
        // is laid out again after each entry is added.
        for (int i = 0; i < vtrooplist.size(); i++) {
            int strId = vtrooplist.get(i).iID_;

            final long slotIndex = vtrooplist.get(i).iIndex_;
            final String text = String.valueOf(strId);

            // Snapshot of the picked count used by this entry's tap limit check.
            final int troopCount_ = totalCount;

            TouchData listItem = new TouchData(text, itemIndex, slotIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + get() + "");
                    // 클릭 쫑류 판단용.
                    setOffsetX(x);
                    setOffsetY(y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // 클릭, 드래그 판단
                    float diffX = Math.abs(getOffsetX() - x);
                    float diffY = Math.abs(getOffsetY() - y);
                    // A drag is ignored. For example, down at (5,5) and up at (12,20) gives diffY
                    // = 15, so nothing happens; up at (9,12) counts as a tap.
                    if (!(diffX < 10 && diffY < 10))
                        return;

                    // No more picks once the required count is reached.
                    if (troopCount_ >= awakeCount) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
                        return;
                    }

                    // A troop placed in the main, boss or PvP arrangement cannot be material, and
                    // each case has its own message (40014, 40015, 40016).
                    if (BattleArrangement.getInstance().containsMainTroop(slotIndex)) {
                        showLog(TextStore.getMessageInfo(40014));
                        return;
                    }

                    if (BattleArrangement.getInstance().containsBossTroop(slotIndex)) {
                        showLog(TextStore.getMessageInfo(40015));
                        return;
                    }

                    if (BattleArrangement.getInstance().containsPvpTroop(slotIndex)) {
                        showLog(TextStore.getMessageInfo(40016));
                        return;
                    }

                    // Counts the materials from getMaterialTroopIndexes whose role type is 3. When
                    // exactly one is already there, another role-type-3 troop is refused with
                    // message 40019.
                    List<Long> materialIndexes = com.talsano.mysticheroes.google.resource.TroopManager.getMaterialTroopIndexes();

                    int materialSsCount = 0;
                    for (int idx = 0; idx < materialIndexes.size(); idx++) {
                        int gameId = UserData.getTroopInfoID(materialIndexes.get(idx));
                        int roleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(gameId);
                        if (roleType == 3) {
                            materialSsCount++;
                        }
                    }

                    if (materialSsCount == 1) {
                        int itemGameId = UserData.getTroopInfoID(getTime());
                        int itemRoleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(itemGameId);
                        if (itemRoleType == 3) {
                            showLog(TextStore.getMessageInfo(40019));
                            return;
                        }
                    }

                    // getTime() gives the troop index of this entry. The troop is taken out of
                    // UserData and added to troopInfoList, and the rebuild that follows shows
                    // totalCount one higher.
                    TroopInfo tempObject = UserData.getTroopInfoObject(getTime());
                    UserData.removeTroop(tempObject.iIndex_);
                    troopInfoList.add(tempObject);

                    showTroopAwake(troopId);
                }
            };
            candidateItems.add(createTroopItem(text, listItem, slotIndex));
            candidateList.layoutCells(candidateItems);
            itemIndex++;
        }

        // Entry i of this list is built from troopInfoList.get(i) with index i, which touchUp
        // relies on to remove the right troop.
        itemIndex = 0;
        for (int i = 0; i < troopInfoList.size(); i++) {
            int strId = troopInfoList.get(i).iID_;
            final long slotIndex = troopInfoList.get(i).iIndex_;
            final String text = String.valueOf(strId);

            TouchData listItem = new TouchData(text, itemIndex, slotIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + get() + "");
                    // 클릭 쫑류 판단용.
                    setOffsetX(x);
                    setOffsetY(y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // 클릭, 드래그 판단
                    float diffX = Math.abs(getOffsetX() - x);
                    float diffY = Math.abs(getOffsetY() - y);
                    if (!(diffX < 10 && diffY < 10))
                        return;

                    // Gives the troop back to UserData.mTroopDataList_ under its iIndex_ and
                    // rebuilds. The rebuild renumbers the remaining entries, so the indices stay
                    // in step with the list.
                    TroopInfo tempObject = troopInfoList.get(this.getIndex());
                    troopInfoList.remove(this.getIndex());
                    UserData.mTroopDataList_.put(tempObject.iIndex_, tempObject);

                    showTroopAwake(troopId);
                }
            };

            // Material entries are drawn as 212x77 character items parented to enchantPanel.
            CharacterListItem item = new CharacterListItem(enchantPanel, text);
            item.buildListItem(slotIndex, strId, 212, 77, listItem);
            selectedItems.add(item);

            itemIndex++;
        }
        // Laid out once after all chosen entries exist, unlike the candidate grid, which is laid
        // out per entry.
        leftTabList.layoutCells(selectedItems);
    }

	/**
	 * Notified by releaseResources, which calls onDone at most once per assignment.
	 */
	protected Callback callback;	// 콜백

	// 전역변수
	private Stage stage;  

	/**
	 * Background image field; the methods here build their backgrounds as local images instead.
	 */
	private SkinImage background;

	/**
	 * useExpPotion removes and disposes this container on both of its paths without a null check,
	 * so it must be set before that call.
	 */
	private UiContainer 		bottomContainer = null;

	/**
	 * Root container of the stat detail popup. Both close paths dispose it and set it to null.
	 */
	private UiContainer 		buttonContainer = null;

	/**
	 * Assigned a new GroupModeComparator on each enterScreen call.
	 */
	GroupModeComparator container = null;

	/**
	 * Index given to both kinds of skill card TouchData in showTroopUpgrade.
	 */
	private int cardSlotSize = 0;

	/**
	 * Read back through getViewMode.
	 */
	public int consumableCount = 0;

	/**
	 * This and the other UnitWidget fields are disposed in releaseResources if set; dialogF holds
	 * the upgrade view's character spine.
	 */
	UnitWidget backgroundAnimation;

	UnitWidget attackAnim; 

	UnitWidget dialogF;	

	public int columnCount = 1;

	/**
	 * Builds the skill upgrade view for troopId in a new enchantPanel. The left side shows the
	 * character and its details; the right side shows four skill slots, a skill-card slot, the
	 * potion and gold boxes and the level-up button. isSelectOne true resets the chosen slot to 0.
	 * false keeps selectedSkillIndex, which is how a rebuild after a level-up stays on the same
	 * skill. The back button and the back key both tear the view down and return to
	 * showTroopPanel.
	 */
	public void showTroopUpgrade(final long troopId, boolean isSelectOne)
	{
		// The atlas is registered on every call. Both exit paths remove this skin and unload the
		// atlas.
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Troop_Upgrade_BG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG"));
		
		// An old panel is removed and disposed, and its back-key registration on stage dropped,
		// before the new one is made. Without this, repeated calls (one per skill level-up) would
		// stack panels and back-key handlers.
		if(enchantPanel != null) {
			enchantPanel.getActor().remove();
			enchantPanel.dispose();
			enchantPanel = null;
			StageManager.removeBackKeyListener(stage);
		}
		
		enchantPanel = new UiContainer(stage, "troopContainerSubPage");
		enchantPanel.setBounds(0,0,1280,730);
						
		SkinImage backgroundBase = new SkinImage("mBackgroundBase", enchantPanel, "Atlas_Troop_Upgrade_BG", "Troop_Upgrade_BG", 0,0,1280,730);
		enchantPanel.addActor(backgroundBase);
		// The user data bar is cleared and shown on the new panel with all four flags false. Both
		// exit paths show it again on detailPanel.
		MainGame.getInstance().clearCurrentUserDataBar();
		MainGame.getInstance().showUserDataBarFlags(enchantPanel, false, false, false, false );
		//  왼쪽 뷰		
		UiContainer leftContainer = new UiContainer(enchantPanel, "containerSubLeft");
		leftContainer.setBounds(0,90,620,480);
		enchantPanel.addActor(leftContainer);
				
		int infoID = UserData.getTroopInfoID(troopId);
		// Value from ChtDataManager.getChtData(infoID, 2), passed to the UnitWidget as the
		// character to display.
		int character = ChtDataManager.getChtData(infoID, 2);
		dialogF = new UnitWidget("spineTroop", leftContainer,character, 300, 120, 0, 1.0f, true, false);
		leftContainer.addActor(dialogF);
		
		String charName = 	ChtDataManager.getCharacterName(infoID);
		int troopGrade = com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(troopId);
		
		// A grade from the evolution data of 0 or less falls back to the character's grade from
		// static data.
		if(troopGrade<=0){
			troopGrade = ChtDataManager.getCharacterGrade(infoID);
		}
				
		SkinImage backgroundTextBox = new SkinImage("backgroundTextBox", leftContainer, "Atlas_Common", "textBox", 65, 10, 505,86);
		leftContainer.addActor(backgroundTextBox);
		
		
		//backgroundClassIcon
		SkinImage backgroundClassIcon = new SkinImage("backgroundClassIcon", leftContainer, "Atlas_Common", "bg_ClassSlot", 90, 15);
		leftContainer.addActor(backgroundClassIcon);
		//attackTypeIcon
		String classIcon = ChtDataManager.getCharacterJobIcon(infoID);
		SkinImage attackTypeIcon = new SkinImage("attackTypeIcon", leftContainer, "Atlas_Common", classIcon, 100, 30);
		leftContainer.addActor(attackTypeIcon);
		//elementIcon
		int property = ChtDataManager.getCharacterProperty(infoID);
		String name = "";
		// Element values 1 to 4 each pick an icon name; any other value leaves name empty, and no
		// element icon is added.
		switch (property) {
			case 1:
				name = "icon_Element_Water";
				break;
			case 2:
				name = "icon_Element_Nature";
				break;
			case 3:
				name = "icon_Element_Fire";
				break;
			case 4:
				name = "icon_Element_Fire";
				break;
		}
		if(name != ""){
			SkinImage elementIcon = new SkinImage("elementIcon", leftContainer, "Atlas_Common", name, 500, 100);
			leftContainer.addActor(elementIcon);
		}
		
		
		
		int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 0);
		
		// The cap comes from the static table keyed by field 16. For example, level 30 with a cap
		// of 50 shows "Lv.30/50".
		int maxLevel = StaticTables.charDetailInfo.getMaxLevel(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16));
		LabelActor labelTroopLevel	= new LabelActor("labelLevel",   leftContainer, "Lv."+troopLevel+"/"+maxLevel , "skinFont", "font_22", ColorUtil.rgb(0, 168, 255), 215, 74, Align.center);
		leftContainer.addActor(labelTroopLevel);
		
		
		int starCount = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
		// Clamped into 1..6 before picking the icon, so 0 becomes 1 and 8 becomes 6.
		if(starCount>6){
			starCount = 6;
		}
		
		if(starCount<1){
			starCount=1;
		}
		
		
		String awakeName = ItemUiFactory.getClassIconName(infoID, starCount);
		SkinImage awake = new SkinImage("awakeStar", leftContainer, "Atlas_Common", awakeName, 270, 60);
		awake.setScale(1.2f);
		leftContainer.addActor(awake);
		
		int reinforce = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
		// Negative values are treated as 0. Zero shows an empty label, and 3 shows "+3", since a
		// char plus a String concatenates.
		if(reinforce<0){
			reinforce = 0;
		}
		String reinforceStr="";
		if(reinforce>0){
			reinforceStr = '+'+String.valueOf(reinforce);
		}
		
		LabelActor labelTroopReinforce	= new LabelActor("labelReinforce", leftContainer, reinforceStr, "skinFont", "font_22", Color.WHITE, 370, 63, Align.bottomLeft);
		leftContainer.addActor(labelTroopReinforce);
						
		LabelActor labelTroopName	= new LabelActor("labelTroopName", leftContainer, charName, "skinFont", "font_22_border", ColorUtil.rgb(241, 235, 216), 305, 30, Align.center);		
		leftContainer.addActor(labelTroopName);
		
		final FrameContainer layerSkill = new FrameContainer(enchantPanel, "troopRightSkillContainer");
		layerSkill.buildPanelStyle(650, 515, 2);
		layerSkill.setPosition(610,130);
		layerSkill.addBackground(40, 40, 570, 120);
		layerSkill.addBackground(40, 185, 570, 120);
		enchantPanel.addActor(layerSkill);
		
		
		
		SkinImage panelDeco = new SkinImage("panelDeco", enchantPanel, "Atlas_TroopManagement", "deco_Line_Top", 670, 590,540,31);
		enchantPanel.addActor(panelDeco);
		
		SkinImage panelDeco2 = new SkinImage("panelDeco2", enchantPanel, "Atlas_TroopManagement", "deco_Line_Bottom", 670, 490,540,5);
		enchantPanel.addActor(panelDeco2);
		
		SkinImage panelDeco3 = new SkinImage("panelDeco3", enchantPanel, "Atlas_TroopManagement", "deco_Skill_Name_long", 940, 456, 432, 30);
		panelDeco3.setOriginAlign(Align.center);
		enchantPanel.addActor(panelDeco3);
		
		// The arrow is centred on the top decoration line and shifted 26 px left.
		SkinImage panelDecoArrow = new SkinImage("panelArrow", enchantPanel, "Atlas_TroopManagement", "arrow_Skill", panelDeco.getX() - 26 + panelDeco.getWidth()/2, 285);
		enchantPanel.addActor(panelDecoArrow);
		
		// Indexed both by slot 0..3 in the loop and by selectedSkillIndex below, so it needs at
		// least four entries. An entry of -1 or less is an empty slot.
		int skillArray[] = VisualSkillData.getVisualSkillList(infoID);

		//스킬 슬롯 4개. 
		for(int i =0;i<4;i++){
					
			// Slot x is panelDeco2.x + 54 + i*106. With panelDeco2 at 670, slot 0 is at 724 and
			// slot 2 at 936; position 4, at 1148, is used for the skill card.
			final int slotIndex = i;
			int starNum = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
			
			// The fourth slot (index 3) is drawn locked while field 16 is 5 or less, and becomes a
			// normal slot only above 5.
			if(slotIndex==3 && starNum<=5){
				SkinImage backImage = new SkinImage("backImage", enchantPanel, "Atlas_TroopManagement", "bg_Skill_Slot_b", panelDeco2.getX()+ 54 + slotIndex*106, panelDeco2.getY()+51, Align.center);
				enchantPanel.addActor(backImage);
				SkinImage backImageLock = new SkinImage("backImage", enchantPanel, "Atlas_Common", "bg_SkillCard_Slot_Lock", panelDeco2.getX()+ 54 + slotIndex*106, panelDeco2.getY()+51, Align.center);
				enchantPanel.addActor(backImageLock);
				
			}else {
				if(skillArray[slotIndex]>-1){
					SkinImage backImage = new SkinImage("backImage", enchantPanel, "Atlas_TroopManagement", "bg_Skill_Slot_b", panelDeco2.getX()+ 54 + slotIndex*106, panelDeco2.getY()+51, Align.center);
					enchantPanel.addActor(backImage);
										
					final int skillId =  skillArray[slotIndex];
					String skillname = VisualSkillData.getSkillIconName(skillId);
					
					SkinImage skillIcon = new SkinImage("skill-"+skillname, enchantPanel, "atlasVisualSkillIcon", skillname, panelDeco2.getX()+ 54 + slotIndex*106, panelDeco2.getY()+51, Align.center);
					enchantPanel.addActor(skillIcon);
					
					final int slot = slotIndex;
					skillIcon.addEventListener(new ClickListener() {
		

						@Override
						public void clicked(InputEvent event, float xn, float yn) {
									// Selecting a slot refreshes its detail. The level-up button
									// is then pressed and disabled when the slot's level (field
									// slot+2) has reached the troop's iEvolution_ limit, and
									// enabled otherwise. For example, slot 1 reads field 3, and a
									// level of 4 against a limit of 4 disables the button.
									selectedSkillIndex = slot;
									refreshSkillDetail(troopId,skillId,slot);
							
									int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
									int skillPoint =  com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
									
									if(skillPoint >= skillLimit){
										TextButtonWidget btnSkillUp = (TextButtonWidget)enchantPanel.getMEntity("buttonSkillUp");
										if(btnSkillUp!=null){
											btnSkillUp.setPressed(true);
											btnSkillUp.setTouchable(Touchable.disabled);			
										}
									}else{
										TextButtonWidget btnSkillUp = (TextButtonWidget)enchantPanel.getMEntity("buttonSkillUp");
										if(btnSkillUp!=null){
											btnSkillUp.setPressed(false);
											btnSkillUp.setTouchable(Touchable.enabled);
											}				
									}	
							}
					});
				}
			}
					
		}
		
		
		// An iSkillCard_ of -1 or less means no card is equipped. The empty slot then opens the
		// card list popup, and otherwise the card icon opens the equip confirmation.
		int skillCardData = UserData.getTroopData(troopId).iSkillCard_;
		
		if(skillCardData>-1){
			
			TouchData skillCardButton = new TouchData(skillCardData+"", cardSlotSize, skillCardData) {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
						int skillCardID = skillCardData;
						System.out.println("troopSkillCardID : " + skillCardID);

						// A full inventory blocks the equip confirmation with message 100012.
						if (InventoryManager.IsInventoryOver()) {
							showLog(TextStore.getMessageInfo(100012));
							return;
						} else {
				
							showEquipConfirmPopup(0, 0, skillCardID);
						}
					}
				}

			};
			
			
			
			SkinImage backImage = new SkinImage("backImage", enchantPanel, "Atlas_TroopManagement", "bg_Skill_Slot_b", panelDeco2.getX()+ 54 + 4*106, panelDeco2.getY()+51, Align.center);
			enchantPanel.addActor(backImage);
			// The icon region and id are looked up under the GEM item type, using the card id from
			// InventoryManager.
			int skillCardID = InventoryManager.getSkillcardID(skillCardData);
			
			String skillCardImgString = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), skillCardID);	//  스킬카드 
			String skillCardInfoString = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), skillCardID);
			SkinImage skillCardImage = new SkinImage("skillCardImg-"+0,enchantPanel, skillCardImgString, skillCardInfoString,panelDeco2.getX()+ 54 + 4*106, panelDeco2.getY()+51, Align.center);
			skillCardImage.setScaleInto(67, 67);
			skillCardImage.addEventListener(skillCardButton);
			enchantPanel.addActor(skillCardImage);
				
		}else{
			
			// With no card there is no card index, so 1L is passed in its place.
			TouchData skillCardButton = new TouchData(skillCardData+"", cardSlotSize, 1L) {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
						showSkillCardListPopup(1,null,0);
					}
				}
	
			};
				
			SkinImage backImage = new SkinImage("backImage", enchantPanel, "Atlas_TroopManagement", "bg_Skill_Slot_b", panelDeco2.getX()+ 54 + 4*106, panelDeco2.getY()+51, Align.center);
			enchantPanel.addActor(backImage);
			SkinImage skillCardSlot = new SkinImage("backImage", enchantPanel, "Atlas_Common", "bg_SkillCard_Slot", panelDeco2.getX()+ 54 + 4*106, panelDeco2.getY()+51, Align.center);
			skillCardSlot.addEventListener(skillCardButton);
			enchantPanel.addActor(skillCardSlot);
			
		}
		


		
		SkinImage panelBackBg = new SkinImage("panelBackBg", enchantPanel, "Atlas_TroopManagement", "style1_bg_label_title_troop_management", 318, 680, Align.center);
		enchantPanel.addActor(panelBackBg);
		
		LabelActor labelText	= new LabelActor("labelText", enchantPanel, TextStore.getWord(10009), "skinFont", "font_22", Color.WHITE, 318, 697, Align.center);
		enchantPanel.addActor(labelText);
		
		
		
		// 포션, 골드 표시
		
		SkinImage backPotion = new SkinImage("backPotion", enchantPanel, "Atlas_Common", "style1_bg2_a80", 735, 80, 150,46, Align.center);
		// The potion and gold boxes share y = 80, and each has an icon scaled to 39x39 at its
		// left.
		enchantPanel.addActor(backPotion);
		SkinImage backgroundBlur = new SkinImage("backgroundBlur", enchantPanel, "Atlas_Common", "style1_border_s2", 735, 80, 150,46, Align.center);
		enchantPanel.addActor(backgroundBlur);
		SkinImage panelPotion = new SkinImage("panelPotion", enchantPanel, "consumablesIcon", "200016", 680, 80, Align.center);
		enchantPanel.addActor(panelPotion);
		panelPotion.setScaleInto(39, 39);
				
		SkinImage backGold = new SkinImage("backGold", enchantPanel, "Atlas_Common", "style1_bg2_a80", 920, 80, 150,46, Align.center);
		enchantPanel.addActor(backGold);
		SkinImage backgroundBlur2 = new SkinImage("backgroundBlur", enchantPanel, "Atlas_Common", "style1_border_s2", 920, 80, 150,46, Align.center);
		enchantPanel.addActor(backgroundBlur2);
		
		SkinImage goldIcon = new SkinImage("panelIconGold", enchantPanel, "Atlas_Common", "icon_Gold", 870, 78, Align.center);
		enchantPanel.addActor(goldIcon);
		
		goldIcon.setScaleInto(39, 39);
		
		// When false, the previous selectedSkillIndex is kept. It must be a valid index into
		// skillArray at this point, since it is used right below.
		if (isSelectOne) {
			selectedSkillIndex = 0;
		}
		
		refreshSkillDetail(troopId,skillArray[selectedSkillIndex],selectedSkillIndex);
		
		// A negative selection is refused with message 40029. Outside a forced tutorial, the
		// checks run in order: gold against the skill-up price, a skill level of 6, the level
		// against the iEvolution_ limit (message 40031 if the troop is at max grade, 40032 if
		// not), and then potion stock. During a forced tutorial all of these are skipped.
		TextButtonWidget btnSkillUp = new TextButtonWidget(TextStore.getWord(104), "buttonSkillUp",enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_20_border" , 1020,30, false, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x,float y) {
				if (selectedSkillIndex < 0) {
					showLog(TextStore.getMessageInfo(40029));
					return;
				} else {					
					int skillPoint =  com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
										
					int needPotion = ItemDataManager.getSkillPotionCost(skillPoint);
					int userGold = (int) UserResources.getUserData(1);
					int needGold = ChtDataManager.getSkillUpPrice(skillPoint);
					int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
					
					if(!TutorialManager.isContinueForceTutorial()){
          
						if (userGold < needGold) {
				           showLog(TextStore.getMessageInfo(40007));  
				           return;
				        } 
						if (skillPoint == 6) {
				           showLog(TextStore.getMessageInfo(41027));                    
				           return;
				        } 
				        if (skillPoint >= skillLimit) {
				          if (com.talsano.mysticheroes.google.resource.TroopManager.isMaxGrade(troopId)) {
				            showLog(TextStore.getMessageInfo(40031));
				          } else {
				            showLog(TextStore.getMessageInfo(40032));
				          } 
				          return;
				        } 
						//소모품
						
						ArrayList<Consumables> skillPotionList = InventoryManager.getInventorySkillpointPotionList();
						
						// Only the first potion stack is checked against the potion cost, so stock
						// split across stacks is not added up.
						Logger.debug("skillPotionList="+skillPotionList+" skillPotionList.size()="+skillPotionList.size());
						
						if(skillPotionList.size()==0 ){
							showLog(TextStore.getMessageInfo(40023));      
				            return;
						}
						
						if(needPotion > skillPotionList.get(0).getItemCount()) {
							showLog(TextStore.getMessageInfo(40023));
					        return;
						}
						
					}
					
					IndicatorManager2.instance.show();
			        // The request takes selectedSkillIndex+1 while the level is read from field
			        // selectedSkillIndex+2. For example, slot 0 sends 1 and reads field 2.
			        CharSkillLevelUp skillLevelUp = new CharSkillLevelUp(getTroopId(),selectedSkillIndex+1);
			        skillLevelUp.setOnNetworkResultListener(new ResponseCallback()
			                      {
			                        public void onComplete(DtoResponse response)
			                        {
			                          // A failed response only dismisses the indicator; no dialog
			                          // is shown.
			                          if (NetworkQueue.isFailed(response)) {
			                    		IndicatorManager2.instance.dismiss();
			                      	    return;
			                      	  }
			                      	
			                          // The response data is applied before the rebuild, and the
			                          // rebuild keeps the same slot because false is passed. The
			                          // animation's x is slot*106 + 724, which is the slot's own
			                          // x, since panelDeco2 sits at 670 and 670 + 54 = 724.
			                          response.setData();             
			                		    
			                          showTroopUpgrade(troopId, false);
			                      
			                          
			                      	    UnitWidget spiner = new UnitWidget("spineUIUnitLevelUp", enchantPanel, 90046, selectedSkillIndex*106+ 724, 536, 1.0f);			        
			            	            
			            	            spiner.showAnimation("levelup", false);
			            	            // The spine disposes itself through the completion
			            	            // listener given to setPalette.
			            	            spiner.setPalette(new CompletionListener(){

										@Override
										public void onComplete() {
											
											 spiner.dispose();
										}		            	            	
			            	            });
			            	            
			                            spiner.setFlipped(false);
			                            enchantPanel.addActor(spiner);
			              
			                      
			                      	    // After the rebuild the level is read again, and the
			                      	    // button is disabled if it has now reached the limit.
			                      	    int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
			                      	    int skillPoint =  com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
			                      	  
			                      	    if(skillPoint >= skillLimit){
			                      	    	TextButtonWidget btnSkillUp = (TextButtonWidget)enchantPanel.getMEntity("buttonSkillUp");
			                      	    	if(btnSkillUp!=null){
				                      	    	btnSkillUp.setPressed(true);
				                      	        btnSkillUp.setTouchable(Touchable.disabled);			
			                      	    	}
			                      	    }
			                      	       
			                              IndicatorManager2.instance.dismiss();    
			                              EventManager.getInstance().postEvent(GameEvent.enchant_skill);
			                        }});
			        NetworkQueue.enqueue(skillLevelUp);
				}
	
			}});
		
		btnSkillUp.setTopPadding(-7);
		enchantPanel.addActor(btnSkillUp);
		
		
		
		
		// The initial button state reads the troop through getTroopId() rather than the troopId
		// argument, so mTroopDataList_ must contain the selected troop.
		int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
		int skillPoint =  com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
	    if(skillPoint >= skillLimit){	    	
	    	btnSkillUp.setPressed(true);
		    btnSkillUp.setTouchable(Touchable.disabled);			
	    }		
		
    
    
		// The button is created against detailPanel but added to enchantPanel. Teardown removes
		// and disposes the panel, unloads the atlas and drops the back-key registration, and only
		// then returns to showTroopPanel and shows the user data bar on detailPanel again.
		UiContainer tempButtonContainer = ItemUiFactory.createBackButtonWithBg(detailPanel, true, new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {
	      	  enchantPanel.getActor().remove();
	  		  enchantPanel.dispose();
	  		  enchantPanel = null;
	            
	          SkinManager.getInstance().removeSkin("Atlas_Troop_Upgrade_BG");
	          AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG");
			  StageManager.removeBackKeyListener(stage);
	      	
	      	  showTroopPanel(troopId,true);
	      	
	      	  MainGame.getInstance().setUserDataFlags(true, false, false, false);
	      	  MainGame.getInstance().showUserDataBar(detailPanel);         
	        }
	      });
		enchantPanel.addActor(tempButtonContainer);
		
		/*
		 * 백버튼 처리.
		 */
				
		NamedAction backKeyListener = new NamedAction() {				
			// Same teardown as the back button, so both exits leave the same state.
			@Override
			public void execute() {
								
				  enchantPanel.getActor().remove();
		  		  enchantPanel.dispose();
		  		  enchantPanel = null;				  		
		          SkinManager.getInstance().removeSkin("Atlas_Troop_Upgrade_BG");
		          AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG");
				  StageManager.removeBackKeyListener(stage);
				      	
	      		  showTroopPanel(troopId,true);
	      		  				
	      	 	  MainGame.getInstance().setUserDataFlags(true, false, false, false);
	      		  MainGame.getInstance().showUserDataBar(detailPanel); 	  
			}
		};
		
		// Registered on stage and then named "showRightSkillInfo".
		StageManager.addBackKeyListener(stage, backKeyListener);
		backKeyListener.setName("showRightSkillInfo");
	}		

	/**
	 * -1 means no slot is chosen. addListItem sets -1 when switching troops, and the level-up
	 * button refuses negative values.
	 */
	private int selectedSkillIndex = 0;

	private ItemUiFactory uiFactory;		

	/**
	 * The troop all current-troop reads go through, via getTroopId and setTroopId.
	 */
	private long 	selectedTroopId2;

	// UI 객체.
	private UiContainer 	charPanel;

	public UiContainer 		itemListPanel;

	private ScrollGrid 		statList;

	private ScrollGrid 		statDetailList;

	private UnitWidget 		characterSelector;

	private ItemPopup 			itemHandler;

	private ItemComposePopup 	craftManager;

	UnitWidget attackSpineA;

	UnitWidget dialogC;

	UnitWidget dialogE;

	// 변수
	private ArrayList<Group> 	charSlots 			= new ArrayList<Group>(); 

	/**
	 * Item slots added by addListItem mode 2, in the order they were added.
	 */
	public ArrayList<Group> 	equipSlots 			= new ArrayList<Group>(); 

	private ArrayList<Group> 	statIcons 			= new ArrayList<Group>(); 

	private ScrollGrid	charList = null;

	/**
	 * String form of the picked troop, used to toggle its cell in charList.
	 */
	private String 		selectedTroopId;			// 용병 id를 저장중

	private LabelActor 		skillPointLabel = null; 

	/**
	 * Loaded by reloadData. The transcend button needs at least 9 entries and sets element 0 as
	 * the current troop on success.
	 */
	private long [] 	selectedIds;

	/**
	 * Set from the tapped item's index in addListItem mode 2.
	 */
	private int 		lastClickedId;

	public String 		selectedIdString;

	private int statItemCount = 0;

	public int defaultTab = 2;

	private String selectedCharacterName = "";

	public boolean changed;

	public boolean inventoryMode = false;

	final Collection<SoulStone> consumableSoulStones = new ArrayList<SoulStone>();

	/**
	 * Only getInstance sets this, and resetInstance clears it.
	 */
	private static TroopManager instance = null;

	UiContainer awakeSlots = null;

	/**
	 * 0 makes enterScreen post an entry event; any other value posts none.
	 */
	private int enterMode;

	public TroopManager() {
	}

	private TroopManager(int mode) {
		enterMode = mode;
	}

	/**
	 * Mode 0 adds a tappable troop slot to charSlots, mode 2 an equip item to itemList, and mode 4
	 * a candidate item to candidateList. Any other mode adds nothing.
	 */
	public void addListItem(final Item item, 
							final int id, 
							final int mode, 
							final long time, 
							final boolean flag, 
							final int slotNumber, 
							final int extra){
		final String idText = String.valueOf(id);
		
		// Compared against time to decide which troop slot gets the check icon.
		int savedTroopId = UserDataStore.loadIntSlot(SLOT_LIMIT, selectedIndex);
		
		switch(mode){
			case 0 :
				// Troop List
				TouchData troopData = new TouchData(idText, 0, time) { 

					@Override
					public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						
						System.out.println("######## ListItem Down #########  strId=" + getText());
						setOffsetX(x);
						setOffsetY(y);
						return true;
					} 

					@Override
					public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
							// Tapping the troop that is already current does nothing.
							if (getTroopId() == getTime())
								return;

							selectedCharacterName = getText();
							// Switching troops records the name and id, highlights the cell,
							// removes the previous selector spine from the stage and clears the
							// chosen skill to -1, then redraws the troop info and the item list.
							setTroopId(getTime());
							
							selectedTroopId = String.valueOf(getTime());
							// charList is fetched from charPanel by name on first use.
							if (charList == null)
								charList = (ScrollGrid) charPanel.getMEntity("mListCharacter");
							charList.toggleCell(selectedTroopId, 1);
							if (characterSelector != null)
								characterSelector.getUnitActor().remove();
							selectedSkillIndex = -1;

							showTroopInfo(false);
							showItemList(scrollOffset);		
						}
					}
				};

				String troopSn = String.valueOf(time);
				CharacterSlot2 slot = new CharacterSlot2(charList, troopSn, 120, 100 , troopData, true);

				if (savedTroopId == time)
					slot.addCheckIcon();

				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120 , 103);

				// At most one badge is shown, checked in the order main, boss, PvP.
				if (BattleArrangement.getInstance().containsMainTroop(time)) {
					slot.addBattleIcon();
				}
				else if (BattleArrangement.getInstance().containsBossTroop(time)) {
					slot.addFortressIcon();
				}
				else if (BattleArrangement.getInstance().containsPvpTroop(time)) {
					slot.addArenaIcon();
				}
				
				charSlots.add(slot);
				break;
			case 2 : {
				final TouchData candidateData = new TouchData(idText, pageIndex, time) { 

					@Override
					public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						System.out.println("######## ListItem Down #########  strId=" + getText());
						setOffsetX(x);
						setOffsetY(y);
						return true;
					} 

					@Override
					public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
							
							// getIndex() is the pageIndex value when this item was added.
							lastClickedId = getIndex();
							selectedIdString = String.valueOf(lastClickedId);
							
							addEquipItem(item, getText(), getTime(), 0);

						}
					}
				};

				ItemSlotView2 itemSlot = new ItemSlotView2(itemList, idText);
				itemSlot.setItem(item, 91 , 77 , candidateData);				
				itemSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 94 , 80);
				equipSlots.add(itemSlot);
				itemList.layoutCells(equipSlots);
				pageIndex++;
				break;
			}
			case 4 :
				// Candidate
				TouchData itemData = new TouchData(idText, itemIndex, time) { 

					@Override
					public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						System.out.println("######## ListItem Down #########  strId=" + getText());
						setOffsetX(x);
						setOffsetY(y);
						return true;
					} 

					@Override
					public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {

						// A tap on a candidate item is detected but has no action.
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
						} 
					}
				};

				ItemSlotView2 itemView = new ItemSlotView2(itemListPanel, idText);
				itemView.setItem(item, 212 , 77 , itemData);				
				candidateItems.add(itemView);
				candidateList.layoutCells(candidateItems);
				itemIndex++;
				break;
			default:
				break;
		} 
	}

	private void addEquipItem(Item item, String strId, long time, int slotNumber) {
		craftManager.showItemPopup(item, strId, time, slotNumber);
	}

	private void updateItemState(boolean activated, Item item) {
		itemHandler.refresh(activated, item);
	}

	/**
	 * Yellow weapon name, then a white suffix. A reinforce level at or above the enchant cap adds
	 * "+max", a lower positive level adds "+n", and 0 adds nothing. For example, 3 with a cap of
	 * 10 adds " [#ffffff]+3".
	 */
	public static String getWeaponDisplayName(Item weapon) {
		String name = "[#ffe080]" + InventoryManager.getWeaponName(weapon.getItem_id());

		if (weapon.reinforceLevel > 0) {
			int enchantMaxLimit = ItemDataManager.getEnchantMaxCount(weapon);
			if (weapon.reinforceLevel >= enchantMaxLimit) {
				name = name + " [#ffffff]+max";
			} else {
				name = name + " [#ffffff]+" + weapon.reinforceLevel;
			}
		}

		return name;
	}

	//---------------------------------------------------------------------------------------------------- 
	// 스테이터스 자세히 보기 팝업 
	private void showStatDetailPopup(long troopSn) {
		// The popup gets its own stage pushed onto StageManager. Both close paths destroy that
		// stage.
		final Stage popupStage = new Stage(new StretchViewport(1280, 730));
		StageManager.pushStage(popupStage, "showDetailStatPopupStage");

		buttonContainer = new UiContainer(popupStage, "containerPopupMessage");
		buttonContainer.setBounds(0, 0, 1280, 730);

		SkinImage backgroundBlur = new SkinImage("backgroundBlur", buttonContainer, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);

		FrameContainer detailListPanel = new FrameContainer(buttonContainer, "CommonContainer");
		detailListPanel.buildPanel(850, 350);
		detailListPanel.addInnerBackground();
		// 1 : 가운데 정렬
		detailListPanel.setPosition(640, 365, Align.center);

		buttonContainer.addActor(backgroundBlur);
		buttonContainer.addActor(detailListPanel);

		detailListPanel.addActor(new SkinImage("style1_title_status", detailListPanel, "Atlas_Common", "style1_title_status", 24, 341));

		// The previous grid and icon list are discarded before the new ones are built, so
		// reopening the popup starts empty.
		if (statDetailList != null) {
			statDetailList.dispose();
			statDetailList = null;
		}

		if (statIcons != null) {
			statIcons.clear();
			statIcons = null;
		}

		statDetailList = new ScrollGrid("mListTroopStatDetail", buttonContainer, 2, 35, 44, 850, 330, 400, 40);
		detailListPanel.addActor(statDetailList);

		statIcons = new ArrayList<Group>();

		// For the same stat index, baseStats and plusStats are passed together to
		// StatDisplay.showStat.
		float[] baseStats = ChtDataManager.getCharacterStatusForUI(troopSn, true);
		float[] plusStats = ChtDataManager.getPlusUnitStatus(troopSn);

		statItemCount = 0;
		// Column 1 of each statTable row indexes both baseStats and plusStats. Both arrays must be longer than the
		// largest index used there.
		for(int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
			// Each row becomes one StatDisplay, named by column 0 and shown in mode 1 with the
			// whole row. The grid is laid out again after each row.
			int index = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];

			StatDisplay addItem = new StatDisplay(statList, String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0]));
			addItem.setMode(1);
			addItem.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], baseStats[index], plusStats[index]);
			statIcons.add(addItem);		  
			statDetailList.layoutCells(statIcons);
			statItemCount++;
		}

		// The close button and the back key run the same teardown. Both use buttonContainer
		// without a null check.
		detailListPanel.addCloseButton(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				buttonContainer.getActor().remove();
				buttonContainer.dispose();
				buttonContainer = null;
				StageManager.destroyStage(popupStage);
			}
		});
		
		StageManager.addBackKeyListener(popupStage, new NamedAction() {
			@Override public void execute() {
				buttonContainer.getActor().remove();
				buttonContainer.dispose();
				buttonContainer = null;
				StageManager.destroyStage(popupStage);	
			}
		});
	}

	/**
	 * A new MessageDialog3 is shown for each message.
	 */
	public void showLog(String message) {
		new MessageDialog3().show(message);
	}

	/**
	 * Removes only when an actor with that name exists, so it can be called before anything is
	 * built.
	 */
	private void removeEntity(String name) {
		if (enchantPanel.getMEntity(name) != null) {
			enchantPanel.remove(name);
		}
	}

	//----------------------------------------------------------------------
	private void reloadData(int mode, int b) {
		// 용병 로드.
		troopIds.clear();
		// The old list is cleared before being replaced, so any other holder of that same list
		// object also sees it emptied. selectedIds is then reset and reloaded, and is sorted only
		// when b is 0.
		troopIds = null;
		
		troopIds = TroopDataManager.getTroopIdList();
		
		setSelectedIds((long[]) null);
		
		setSelectedIds(TroopDataManager.getSelectedTroopIds());

		if(b == 0) {
			setSelectedIds(TroopDataManager.sortTroopIds(getSelectedIds()));
		}
	}

	/**
	 * Touch is disabled on both panels before they are disposed, so no input reaches them during
	 * teardown. Stage visibility is restored and the "MTroopsManager" stage destroyed before the
	 * callback fires. Skins are removed before their atlases are unloaded.
	 */
	public void releaseResources() {

		ChtDataManager.bShowOriginalMasteryStat = false;
		if(detailPanel != null) {
			detailPanel.setTouchable(Touchable.disabled);
		}
		
		if(enchantPanel != null) {
			enchantPanel.setTouchable(Touchable.disabled);
		}
		
		InventoryManager.clearNewWeapons();
		
		if(detailPanel != null) {
			detailPanel.dispose();
		}
		if(enchantPanel != null) {
			enchantPanel.dispose();
		}
		
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MTroopsManager");

		// The callback is cleared after the call, so onDone runs once.
		if(callback != null) {
			callback.onDone();
			callback = null;
		}

		if (uiFactory != null) {
			uiFactory.release();
		}
		
	    SkinManager 				skinManager = SkinManager.getInstance(); 
	    
		skinManager.removeSkin("chtStatIcon2");
		skinManager.removeSkin("atlasVisualSkillIcon");
		skinManager.removeSkin("troopMainBG"); 
		skinManager.removeSkin("Atlas_TroopManagement"); 
		
		AssetLoadManager.unloadTextureAtlas("uiImgIcon/chtStatIcon2");
		
		AssetLoadManager.unloadTextureAtlas("uiImg/visualSkillIcon");
		
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_TroopMainBG");
		
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_TroopManagement");
		
		if (attackSpineA != null) attackSpineA.dispose();
		if (backgroundAnimation != null) backgroundAnimation.dispose();
		if (attackAnim != null) attackAnim.dispose();
		if (dialogC != null) dialogC.dispose();
		if (dialogE != null) dialogE.dispose();
		if (dialogF != null) dialogF.dispose();

	}

	private void enterScreen() {
		// Set here and set back to false by releaseResources.
		ChtDataManager.bShowOriginalMasteryStat = true;
		
		loadAtlasAssets();
		
		container = new GroupModeComparator();
		
		buildUi();
		
		// Only enterMode 0 posts an event: enter_inventory when inventoryMode is false and
		// enter_troopsmanager when it is true.
		if(enterMode == 0) {
			if(!inventoryMode) {
				EventManager.getInstance().postEvent(GameEvent.enter_inventory);
			} else {
				EventManager.getInstance().postEvent(GameEvent.enter_troopsmanager);
			}
		}
	}

	public void logState(int n, boolean b) {
		Logger.debug("------------>>> test n="+n+ " b="+b);
	}

	/**
	 * Creates the instance on the first call only. Later calls return it and ignore mode until
	 * resetInstance clears the field.
	 */
	public static TroopManager getInstance(int mode) {
		
		if(instance != null) {
		}
		else {
			instance = new TroopManager(mode);
			return instance;
		}
		return instance; 
	}

	public static void resetInstance() {
		instance = null;
	}

	public void useExpPotion() {
		
		ArrayList<Consumables> l = InventoryManager.getInventoryExpPotionList();
		
		// bottomContainer is removed and disposed on both paths. With no exp potion the tutorial
		// moves on without a request.
		if(l.size() <= 0) {
			bottomContainer.getActor().remove();
			bottomContainer.dispose();
			bottomContainer = null;
			
			TutorialManager.Next();

			return;
		} else {	 
				
				// The first potion is used on the current troop.
				final Item item = l.get(0);
				
				IndicatorManager2.instance.show();
				bottomContainer.getActor().remove();
				bottomContainer.dispose();
				bottomContainer = null; 
				
				final UseItemRequest request = new UseItemRequest(item.getIndex(), getTroopId());
				
				request.setOnNetworkResultListener(new ResponseCallback() {
					
					/**
					 * 서버에서 받은 응답 처리 
					 */
					@Override
					public void onComplete(DtoResponse response) {
						// A failed status containing "USER" moves the tutorial on. Other failures
						// show the response dialog, whose action revives the tutorial circle while
						// quest 100 is in progress.
						if (NetworkQueue.isFailed(response)) {
							IndicatorManager2.instance.dismiss();
							if (response.getStatus().contains("USER")) {
								TutorialManager.Next();
							}
							else
							{
 							    ActionCallback actionCallback = new ActionCallback() {
								
								@Override
								public void run() {
									if (QuestManager.isIngQuest(100) == true){
										Logger.debug("error  at  TUTORIAL_QUEST_INDEX_LEVELUP");
										TutorialManager.reviveCircle();
									}
								}
							};
							 
							PopupManager.instance.showResponseDialog(response, actionCallback, 0, 0);
							}
						}
						else {
							// On success the data is applied and the troop info and character list
							// are redrawn. Then the troop panel (in inventory mode) or the item
							// list panel is rebuilt before the tutorial moves on.
							response.setData();
							showTroopInfo(false); 
							rebuildCharList(true);
							if(inventoryMode) {
								showTroopPanel(getTroopId(), true);
							} else {
								buildItemListPanel();
							}
							TutorialManager.Next();
							IndicatorManager2.instance.dismiss();
						}
					}
					
				});
				
				NetworkQueue.enqueue(request);
				
		}
	}

	public void selectVisualSkill(int index) {
		// Looks up the skill list by the current troop's game data id, so index must be within
		// that list.
		int troopId = UserData.getTroopInfoID(getTroopId()); 
		int[] visualSkillList = VisualSkillData.getVisualSkillList(troopId);
		int id = visualSkillList[index];
		
		refreshSkillDetail(getTroopId(), id, index);
	}

	/**
	 * 스킬 레벨업  
	 * @param skillIndex 스킬 슬롯 번호 
	 */
	public void upgradeSkill(int skillIndex) {
		// Unlike the level-up button, this path runs no gold, potion or limit checks before
		// sending. skillPointLabel must already exist, since it is set to the gold price for the
		// current level.
		selectedSkillIndex = skillIndex;
		
		UserData.getTroopInfoID(getTroopId());
		int skillLevel = TroopDataManager.getTroopInfoInt(getTroopId(), selectedSkillIndex + 2);

		ItemDataManager.getSkillPotionCost(skillLevel);

		int skillUpCost = ChtDataManager.getSkillUpPrice(skillLevel);

		InventoryManager.getInventorySkillpointPotionList();

		skillPointLabel.setText(String.valueOf(skillUpCost));
		
		IndicatorManager2.instance.show(); 
		String topic = "TroopSkillLevel"+ skillIndex + "|";
			topic += (TroopDataManager.getTroopInfoInt(getTroopId(), selectedSkillIndex + 2) + 1) + "|";
		
		// 스킬 레벨업 요청
		final CharSkillLevelUp req = new CharSkillLevelUp(getTroopId(), selectedSkillIndex + 1);
		req.setOnNetworkResultListener(new ResponseCallback() {
			
			/**
			 * 서버에서 받은 데이터 처리
			 */
			@Override
			public void onComplete(DtoResponse response) {
				// A failed status containing "USER" moves the tutorial on. Other failures show the
				// dialog, whose action revives the circle only during a forced tutorial.
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss(); 
					if (response.getStatus().contains("USER")) {
						TutorialManager.Next();
					}else
					{
					    ActionCallback actionCallback = new ActionCallback() {
						
						@Override
						public void run() {
							if (TutorialManager.isContinueForceTutorial() == true){
								TutorialManager.reviveCircle();
							}
						}
					};
					 
					PopupManager.instance.showResponseDialog(response, actionCallback, 0, 0);
					}
					
				}
				else {

					// The upgrade view is rebuilt with false so the same slot stays selected, then
					// the event is posted and the tutorial moves on.
					response.setData();
					// 스킬정보 Refresh
					showTroopUpgrade(getTroopId(), false);
					IndicatorManager2.instance.dismiss();
					EventManager.getInstance().postEvent(GameEvent.enchant_skill);
					TutorialManager.Next();
				}
			}
			
		});
	
		NetworkQueue.enqueue(req);
		
	}

	public void removeBlurBackground() {
		// Needs detailPanel to be set.
		detailPanel.remove("backgroundBlur2"); 
	}

	public long getTroopId() {
		return selectedTroopId2;
	} 

	private long setTroopId(final long troopId) {
		// Returns the stored id so callers can set and use it in one expression.
		selectedTroopId2 = troopId;
		return selectedTroopId2;
	}

	//-------------------------------------------------------------------- 
	public int getViewMode() {
		// Returns consumableCount.
		return consumableCount;
	}

	public int getDefaultTab() {
		return defaultTab;
	}

	/**
	 * @return the selectedIds
	 */
	private long[] getSelectedIds() {
		return selectedIds;
	}

	/**
	 * @param selectedIds the selectedIds to set
	 */
	private void setSelectedIds(long[] selectedIds) {
		this.selectedIds = selectedIds;
	}

	/**
	 * Both StageCallback methods are empty.
	 */
	@Override
	public void onClose() {
		
	}

	@Override
	public void onRefresh() {
		
	}
}
