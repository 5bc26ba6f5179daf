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
import com.talsano.mysticheroes.google.resource.TroopUtil;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.text.TextDefaults;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TabWidget;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TroopManager implements StageCallback {
    public static int SLOT_LIMIT = 3075;
    public static int selectedIndex = 0;
    public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();
    LabelActor hintLabel1, hintLabel2, detailLabel;
    GroupModeComparator groupComparator;
    private UiContainer enchantPanel;
    private ScrollGrid candidateList;
    private ScrollGrid leftTabList;
    public UiContainer detailPanel = null;
    public ScrollGrid itemList = null;
    TabWidget firstTab;
    TabWidget secondTab;
    TabWidget thirdTab;
    private ArrayList<Group> candidateItems = new ArrayList<Group>();
    private ArrayList<Group> selectedItems = new ArrayList<Group>();
    private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();
    private UiContainer subPanel = null;

    private List<Long> troopIds = new ArrayList<Long>();
    public int pageIndex = 0;
    private int itemIndex = 0;
    public int scrollOffset = 0;
    List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();
    UiContainer activePanel = null;

    public interface Callback {
        void onDone();
    }

    // 초월 화면: 게이지, 재료 후보 목록, 선택된 재료 목록, 초월 버튼을 구성한다.
    private void showTroopAwake(final long troopId) {
        // This method is re-entered after every tap on either list, so it must cope with widgets
        // from an earlier call. enchantPanel, hintLabel1, hintLabel2, detailLabel, candidateList
        // and leftTabList must already be set before it runs.
        Logger.log("초월  showTroopAwake2");

        int troopInfoID = UserData.getTroopInfoID(troopId);
        final int awakeCount = TroopUtil.getTroopInfoInt(troopId, 16);

        int totalCount = 0;

        ArrayList<TroopInfo> vtrooplist = new ArrayList<TroopInfo>();
        // The loop only counts, so totalCount always equals troopInfoList.size(), the number of
        // troops currently picked as material.
        for (int i = 0; i < troopInfoList.size(); i++) {
            totalCount++;
        }

        // The gauge is looked up by name: it is created on the first call and only has its value
        // updated after that. Its upper bound stays at the awakeCount read when it was created.
        if (enchantPanel.getMEntity("gaugeTroopEnchant") == null) {
            ProgressBar gageScrap = new ProgressBar("gaugeTroopEnchant", enchantPanel, "Atlas_TroopInfo", "gage_Enchant_Bg", 520, 175, 240, 39, "gage_Enchant", 530, 187, 220, 17, totalCount, awakeCount);
            enchantPanel.addActor(gageScrap);
        } else {
            ProgressBar gage = (ProgressBar) enchantPanel.getMEntity("gaugeTroopEnchant");
            gage.setValue(totalCount);
        }

        if (enchantPanel.getMEntity("labelCount") == null) {
            LabelActor labelCount = new LabelActor("labelCount", enchantPanel, totalCount + "/" + awakeCount, "skinFont", "font_22_border", Color.WHITE, 640, 195, 1, false);
            enchantPanel.addActor(labelCount);
        } else {
            LabelActor label = (LabelActor) enchantPanel.getMEntity("labelCount");
            label.setText(totalCount + "/" + awakeCount);
        }

        // The existence of backgroundTroopIcon marks the first call, so the static background, the
        // gold price and the hint texts are set up only once.
        if (enchantPanel.getMEntity("backgroundTroopIcon") == null) {
            SkinImage panelIconBG = new SkinImage("backgroundTroopIcon", enchantPanel, "Atlas_Common", "bg_CharacterSlot_Nine", 520, 220, 240, 405);
            enchantPanel.addActor(panelIconBG);

            SkinImage backGold = new SkinImage("backGold", enchantPanel, "Atlas_Common", "bg_GoldPrice", 840, 85, 190, 60);
            enchantPanel.addActor(backGold);

            SkinImage panelIconGold = new SkinImage("panelIconGold", enchantPanel, "Atlas_Common", "icon_Gold", 850, 90, 42, 45);
            enchantPanel.addActor(panelIconGold);

            LabelActor price = new LabelActor("labelPrice", enchantPanel, String.valueOf(ChtDataManager.getAwakePrice()), "skinFont", "GodoB", Color.GOLD, 975, 115, 1, false);
            enchantPanel.addActor(price);

            hintLabel1.setText(TextDefaults.awakeHintText1);
            hintLabel2.setText(TextDefaults.awakeHintText2);
            detailLabel.setText(TextDefaults.awakeDetailText);
        }

        SkinImage essenceBack = new SkinImage("panelEssenceBack", enchantPanel, "Atlas_TroopInfo", "bg_Consumable_Slot", 560, 255, 162, 129);
        enchantPanel.addActor(essenceBack);

        SkinImage essenceUse = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 435, 370, 70, 70);
        enchantPanel.addActor(essenceUse);

        int characterJobID = ChtDataManager.getCharacterJobID(troopInfoID);


        Item tempEssence = InventoryManager.getEssenceByJobID(characterJobID);
        // 초월정수 아이템 코드번호
        int essenceIndex = 0;
        if (tempEssence != null) {
            essenceIndex = tempEssence.getIndex();
        }

        int ownEssence = InventoryManager.getEssenceCountByJobID(characterJobID);
        int scrapCode = InventoryManager.getEssenceCodeByJobID(characterJobID);

        String itemRegion = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), scrapCode);
        String itemID = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), scrapCode);

        final SkinImage essenceIcon = new SkinImage("essenceIcon", enchantPanel, itemRegion, itemID, 595, 270, 100, 100);
        enchantPanel.addActor(essenceIcon);

        // The count is drawn in blue when at least 10 essences are owned and in red otherwise.
        // This is the same limit of 10 that the button checks again before awakening.
        if (ownEssence >= 10) {
            LabelActor scrapTotal = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + ownEssence + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, 12);
            enchantPanel.addActor(scrapTotal);
        } else {
            LabelActor scrapTotal = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + ownEssence + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, 12);
            enchantPanel.addActor(scrapTotal);
        }

        // This is a final copy so the click listener can read the count as it was when the screen
        // was built.
        final int finalCount = totalCount;
        TextButtonWidget btnEnchantStart = new TextButtonWidget("초월", "buttonEnchantStart", enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9", "style1_button_s9", "font_22_border", 1050, 77, 200, 85, false,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // 초월 확인 하기...
                        System.out.println("캐릭터 초월 버튼 클릭!!");
                        // The checks run in order and the first one that fails shows its message
                        // and stops. The gold, material and equipment checks are reached only when
                        // the troop-value checks pass.
                        if (TroopUtil.getTroopInfoInt(troopId, 16) < 5) {
                            showLog(TextDefaults.awakeConditionText);
                            return;
                        }
                        if (TroopUtil.getTroopInfoInt(troopId, 15) < 5) {
                            showLog(TextDefaults.awakeConditionText);
                            return;
                        }

                        if (TroopUtil.getTroopInfoInt(troopId, 0) < 40) {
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

                        final int awakeCheckID = ChtDataManager.getAwakeTroopID(getSelectedIds());
                        // A result id below 1 means no troop can be obtained from this
                        // combination.
                        if (awakeCheckID < 1) {
                            showLog("더 이상 초월로 획득할 수 있는\n동료가 없습니다.");
                            return;
                        }
                        if (TroopUtil.hasWeaponEquipped(troopId)) {
                            showLog("장비를 착용한 상태에서는\n초월을 할 수 없습니다.");
                            return;
                        }

                        // The indicator is dismissed on both the failure branch and the success
                        // branch of the response.
                        IndicatorManager2.instance.show();
                        InventoryManager.resetSoulStoneList();

                        ResponseCallback callback = new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse res) {
                                if (NetworkQueue.isFailed(res)) {
                                    IndicatorManager2.instance.dismiss();
                                    PopupManager.instance.showResponseDialog(res, null, 0, 0);
                                } else {
                                    // On success the picked material list is emptied, so the next
                                    // screen starts with no selection.
                                    int nCount = troopInfoList.size();
                                    for (int idx = 0; idx < nCount; idx++) {
                                        TroopInfo tempObject = troopInfoList.get(0);
                                        troopInfoList.remove(0);
                                    }
                                    troopInfoList.clear();


                                    long saveIndex = setTroopId(getSelectedIds()[0]);
                                    refreshTroopPage(saveIndex, 3);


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

        // itemIndex is reset before each list is built, so every TouchData carries its position
        // within its own list.
        itemIndex = 0;


        setupSoulStoneLists(enchantPanel, 3);
        candidateItems = new ArrayList<Group>();
        selectedItems = new ArrayList<>();
        /*  초월 재료 */
        for (int i = 0; i < troopIds.size(); i++) {
            // 5성동료만 들어간다.
            int charInfoID = TroopUtil.getTroopInfoInt(troopIds.get(i), 16);
            if (charInfoID == 5) {
                // 초월동료는 재료로 사용될수 없다.
                if (troopId != troopIds.get(i)) {
                    vtrooplist.add(new TroopInfo(troopIds.get(i)));
                }
            }
        }

        itemIndex = 0;


        for (int i = 0; i < vtrooplist.size(); i++) {
            int strId = vtrooplist.get(i).iID_;

            final long slotIndex = vtrooplist.get(i).iIndex_;
            final String text = String.valueOf(strId);

            // This captures the picked count at build time. A tap is judged against the count
            // shown on screen, not against a live value.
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
                    // A touch counts as a tap only if it moved less than 10 px on both axes.
                    // Anything larger is treated as a scroll drag and ignored.
                    if (!(diffX < 10 && diffY < 10))
                        return;

                    // Once the picked count reaches awakeCount, further picks are refused. For
                    // example, with awakeCount 9 and 9 already picked, a tenth tap only shows a
                    // message.
                    if (troopCount_ >= awakeCount) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
                        return;
                    }

                    // Troops placed in the main, boss or PvP arrangement cannot be used as
                    // material.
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

                    List<Long> materialIndexes = TroopUtil.getMaterialTroopIndexes();

                    // This counts the material troops with role type 3. If exactly one is already
                    // present, another role-type-3 troop is refused, which keeps such troops to
                    // one per awakening.
                    int materialSsCount = 0;
                    for (int idx = 0; idx < materialIndexes.size(); idx++) {
                        int gameId = UserData.getTroopInfoID(materialIndexes.get(idx));
                        int roleType = TroopUtil.getTroopRoleType(gameId);
                        if (roleType == 3) {
                            materialSsCount++;
                        }
                    }

                    if (materialSsCount == 1) {
                        int itemGameId = UserData.getTroopInfoID(getTime());
                        int itemRoleType = TroopUtil.getTroopRoleType(itemGameId);
                        if (itemRoleType == 3) {
                            showLog(TextStore.getMessageInfo(40019));
                            return;
                        }
                    }

                    // The tapped troop is taken out of the user's troop data and moved into the
                    // picked list. Tapping it in the picked list reverses this.
                    TroopInfo tempObject = UserData.getTroopInfoObject(getTime());
                    UserData.removeTroop(tempObject.iIndex_);
                    troopInfoList.add(tempObject);

                    // The whole screen is rebuilt so the gauge, the count label and both lists
                    // reflect the new selection.
                    showTroopAwake(troopId);
                }
            };
            candidateItems.add(createTroopItem(text, listItem, slotIndex));
            candidateList.layoutCells(candidateItems);
            itemIndex++;
        }

        itemIndex = 0;
        // This builds the picked-material list. Each entry's index equals its position in
        // troopInfoList.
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

                    // getIndex() is the position that was given when this list was built. Removing
                    // by it only holds because the screen is rebuilt right after every change,
                    // which re-numbers the entries.
                    TroopInfo tempObject = troopInfoList.get(this.getIndex());
                    troopInfoList.remove(this.getIndex());
                    // This puts the troop back into the user's troop data under its iIndex_,
                    // undoing the removal made when it was picked.
                    UserData.mTroopDataList_.put(tempObject.iIndex_, tempObject);

                    showTroopAwake(troopId);
                }
            };

            CharacterListItem item = new CharacterListItem(enchantPanel, text);
            item.buildListItem(slotIndex, strId, 212, 77, listItem);
            selectedItems.add(item);

            itemIndex++;
        }
        // The picked list is laid out once after all entries are created.
        leftTabList.layoutCells(selectedItems);
    }
}
