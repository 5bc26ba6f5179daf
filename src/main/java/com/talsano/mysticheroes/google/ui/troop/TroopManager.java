/*
 * Runs the troop management screen's actions on one shared Stage: decomposing a troop, using EXP
 * potions from a popup, and enchanting a troop with essence or soul stones. Each action follows
 * the same path: show the IndicatorManager2 spinner, build a request, hand it to NetworkQueue, and
 * in the ResponseCallback check NetworkQueue.isFailed, apply the response to UserData or
 * InventoryManager, rebuild the affected panels and dismiss or hide the spinner. Panels live in
 * UiContainer fields, and each builder removes and disposes the old one before creating it again.
 * The enchant list keeps its state in fields: the selected soul stones, the capped exp total and
 * the touch-tracking values that the TouchData handlers write.
 */
package com.talsano.mysticheroes.google.ui.troop;

import com.aw.event.GameEvent;
import com.aw.item.Consumables;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.mTutorial.TutorialManager;
import com.aw.reward.Reward;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.request.character.CharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.request.character.DecomposeChar;
import com.talsano.mysticheroes.google.network.request.item.UseItemRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResCharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.character.ResDecomposeChar;
import com.talsano.mysticheroes.google.network.response.item.ResUseItem;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.List;
import com.aw.item.SoulStone;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.popup.ItemSlotView;
import com.talsano.mysticheroes.google.util.Logger;
import java.util.Collection;

public class TroopManager implements StageCallback {

    public static int popupId = 3075;
    public static int startIndex = 0;
    /**
     * Static, so one list is shared by every TroopManager instance and outlives any single screen.
     */
    public static ArrayList<TroopInfo> troopList = new ArrayList<>();
    private Stage stage;
    GroupModeComparator groupComparator;
    /**
     * When true, showTroopInfo and showItemList only tear down their containers and return without
     * building new ones.
     */
    private boolean charListBuilt;
    private UiContainer charPanel;
    private UiContainer troopInfoContainer;
    private UiContainer enchantPanel;
    private SkinImage backgroundImage;
    private UnitWidget characterSelector;
    /**
     * One-shot flag: the next showTroopInfo clears it and shows the first id from getSelectedIds()
     * instead of getTroopId().
     */
    private boolean pendingFirstTroop;
    public UiContainer mainContainer;
    public UiContainer itemListPanel;
    public ScrollGrid scrollGrid;
    /**
     * attackSpineA and attackSpineB play the "attack" animation after a successful enchant in
     * showEnchantPanel, and must be non-null by the time that response arrives.
     */
    UnitWidget attackSpineA;
    UnitWidget attackSpineB;
    UnitWidget unitSpineC;
    UnitWidget unitSpineD;
    UnitWidget unitSpineE;
    /**
     * refreshCard casts every entry to ItemFrame, so only ItemFrame groups may be added here.
     */
    public ArrayList<Group> equipSlots = new ArrayList<>();
    /**
     * Holds the EXP potion popup; null whenever no popup is open, and every close path sets it
     * back to null.
     */
    private UiContainer bottomContainer = null;
    private UiContainer detailContainer = null;
    public int pageIndex = 0;
    /**
     * refreshCard only acts while scrollOffset equals equipOffset.
     */
    public int scrollOffset = 0;
    public int equipOffset = 0;
    public int pageCount = 1;
    private int decomposeLevel = 0;
    /**
     * Chooses what the item list area shows: showTroopPanel when true, buildItemListPanel when
     * false.
     */
    public boolean inventoryMode = false;
    List<ItemFrame> itemWidgets = new ArrayList<>();
    UiContainer selectedContainer = null;
    /**
     * Passed to reloadData after a decomposition and to getEnchantPrice in showEnchantPanel.
     */
    private int enterMode;

    public interface Callback {
        void invoke();
    }

    /**
     * Sends a DecomposeChar request for getTroopId(). On success it removes the troop locally,
     * adds the returned items, rebuilds the panels and shows the rewards on a CardRevealScreen.
     */
    private void decomposeTroop() {
        // The spinner is shown before the request is queued; both the failure branch and the
        // success path dismiss it.
        IndicatorManager2.instance.show();
        DecomposeChar req = new DecomposeChar(getTroopId());
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse resp) {
                // On failure no local data is touched; the spinner goes away and the response
                // dialog explains the error.
                if (NetworkQueue.isFailed(resp)) {
                    //fail
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(resp, null, 0, 0);
                    return;
                }
                ResDecomposeChar res = (ResDecomposeChar) resp;
                // The troop is deleted and the items are added before reloadData, so the rebuilt
                // lists no longer contain the decomposed troop.
                UserData.deleteChar(res.DeletedCharData);
                InventoryManager.addItems(res.AddedItemList);

                reloadData(enterMode, decomposeLevel);
                // Selection moves to the first id from getSelectedIds(), so the reloaded data must
                // hold at least one selectable id.
                setTroopId(getSelectedIds()[0]);
                showTroopInfo(false);
                showItemList(scrollOffset);
                rebuildCharList(true);

                addInventoryCounter(0, charPanel, 1003, 146);
                IndicatorManager2.instance.dismiss();
                EventManager.getInstance().postEvent(GameEvent.decompose_unit);
                // Rewards are built from both the added items and the modified counts before
                // updateItemCount applies those counts at the end of the callback.
                List<Reward> rewards = InventoryManager.createRewards(res.AddedItemList, res.ModifiedItemCountList);
                final CardRevealScreen revealScreen = new CardRevealScreen();
                revealScreen.setMode(1);
                revealScreen.revealRewards(rewards);
                revealScreen.setListener(new CardRevealScreen.CardRevealListener() {
                    @Override
                    public void touchUp() {
                        // The reveal screen disposes itself on the first touch-up; no other
                        // reference to it is kept.
                        revealScreen.dispose();
                    }
                });

                InventoryManager.updateItemCount(res.ModifiedItemCountList);
            }
        });

        NetworkQueue.enqueue(req);
    }

    /**
     * Replaces each widget's item with a fresh lookup by the same index in the resource-side
     * TroopManager, which shares this class's simple name, then redraws it so the cards show
     * current data.
     */
    public void refreshTroopCards() {
        for (ItemFrame item : itemWidgets) {
            item.setItem(com.talsano.mysticheroes.google.resource.TroopManager.findWeaponByIndex(item.getItem().getIndex()));
            item.refresh();
        }
    }

    /**
     * Example: with sn 42 and scrollOffset equal to equipOffset (both 2), every equip frame whose
     * item index is 42 is redrawn; with scrollOffset 3 the method returns at once.
     */
    public void refreshCard(long sn) {
        if (this.scrollOffset != equipOffset) return;
        for (Group equipSlot : equipSlots) {
            ItemFrame frame = (ItemFrame) equipSlot;
            if (frame.getItem().getIndex() == sn) {
                frame.refresh();
            }
        }
    }

    /**
     * Builds the EXP potion popup for one troop: a header with portrait, level, name and exp
     * gauge, and one row per potion the player owns. After a successful use the popup rebuilds
     * itself through a recursive call.
     */
    public void showExpPotionPopup(final long troopSn) {

        final int characterId = UserData.getTroopInfoID(troopSn);
        // Any open popup is torn down first, along with its back-key listener, so the recursive
        // call from the use callback replaces the popup instead of stacking a second one and a
        // second listener.
        if (bottomContainer != null) {
            bottomContainer.getActor().remove();
            bottomContainer.dispose();
            bottomContainer = null;
            StageManager.removeBackKeyListener(stage);
        }

        bottomContainer = new UiContainer(stage, "popupExpPotion");
        // The popup covers the whole 1280x730 area and ignores touches while it is being built;
        // touch is enabled again once every row has been added.
        bottomContainer.setBounds(0, 0, 1280, 730);
        bottomContainer.setTouchable(Touchable.disabled);

        SkinImage backgroundBlur = new SkinImage("backgroundBlur", bottomContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        bottomContainer.addActor(backgroundBlur);

        //배경 프레임
        final FrameContainer frame = new FrameContainer(bottomContainer, "containerUseExpPotion");
        frame.setPosition(340, 41);
        frame.buildPanel(576, 639);
        bottomContainer.addActor(frame);

        //캐릭터 레벨, 경험치 데이터
        String troopName = ChtDataManager.getCharacterName(characterId);
        // These values are read once, when the popup is built; the gauge shows troopExperience out
        // of the exp that troopLevel needs, and refreshing it relies on rebuilding the popup.
        final int limitLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 16);
        final int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 0);
        int troopExperience = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 14);
        int needExperience = ChtDataManager.getNeedExp(troopLevel);

        frame.addActor(new SkinImage("background", frame, "Atlas_Common", "style1_row2", 15, 433, 546, 168));
        frame.addActor(new SkinImage("background", frame, "Atlas_Common", "deco_row", 30, 450, 516, 140));
        frame.addActor(new SkinImage("style1_bg2_a80", frame, "Atlas_Common", "style1_bg2_a80", 15, 15, 547, 412));

        // The close button and the back key run the same teardown: remove the actor, dispose the
        // container, null the field and drop the back-key listener.
        frame.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //팝업 닫을 때
                bottomContainer.getActor().remove();
                bottomContainer.dispose();
                bottomContainer = null;
                StageManager.removeBackKeyListener(stage);
            }
        });

        SkinImage background = new SkinImage("background", frame, "Atlas_Common", "style1_bg_title", 254, 633, Align.center);
        background.setBounds(254, 630, 480, 50, Align.center);
        frame.addActor(background);

        LabelActor labelTitle = new LabelActor("labelTitle", frame, TextStore.getWord(10037), "skinFont", "font_20",
                Color.WHITE, 254, 630, Align.center);
        frame.addActor(labelTitle);

        //캐릭터 정보
        String characterImagePath = String.valueOf(characterId);
        //캐릭터 슬롯
        TouchData message = new TouchData(characterImagePath) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so the slot also receives the matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                }
            }
        };

        CharacterSlot2 characterSlot = new CharacterSlot2(frame, String.valueOf(troopSn), 120, 100, message, true);
        characterSlot.setBounds(47, 459, 110, 90);
        frame.addActor(characterSlot);

        //Level
        String szLevel = "Lv " + troopLevel;
        frame.addActor(new SkinImage("background", frame, "Atlas_Common", "bg_lvename", 337, 530, Align.center));
        LabelActor labelLevel = new LabelActor("labelLevel", frame, szLevel, "skinFont", "font_22",
                ColorUtil.rgb(255, 212, 0), 200, 530, Align.left);
        frame.addActor(labelLevel);

        //Name
        LabelActor labelName = new LabelActor("labelName", frame, troopName, "skinFont", "font_22",
                Color.WHITE, 285, 530, Align.left);
        frame.addActor(labelName);

        SkinImage backgroundExpIcon = new SkinImage("backgroundExpIcon", frame, "Atlas_Common", "style1_label_exp", 196, 480, Align.center);
        frame.addActor(backgroundExpIcon);

        //Exp
        ProgressBar gaugeExp = new ProgressBar("gaugeExp", frame, "Atlas_Common", "style1_progressbarbg",
                228, 468, 294, 22, "style1_progressbar_value", 230, 470, 290, 18, troopExperience, needExperience);
        frame.addActor(gaugeExp);

        //경험치 포션 삽입
        ArrayList<Consumables> items = InventoryManager.getInventoryExpPotionList();
        int indexCount = 3;
        for (int i = 0; i < items.size(); i++) {
            String itemIndex = String.valueOf(items.get(i).getItem_id());
            final long itemSN = items.get(i).getIndex();

            int itemCount = items.get(i).UseValue;

            ClickListener listener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicks only act while the "MTroopsManager" stage is on top, so taps on a row
                    // covered by another stage do nothing.
                    if (StageManager.isTopStage("MTroopsManager")) {
                        bottomContainer.setTouchable(Touchable.disabled);
                        IndicatorManager2.instance.show();
                        bottomContainer.setTouchable(Touchable.enabled);
                        // The checks run only outside a forced tutorial. An event troop gets
                        // message 40027 and nothing is sent; otherwise, if
                        // checkTroopLevel(limitLevel, troopLevel) fails, message 41030 is shown
                        // and nothing is sent. During a forced tutorial the request goes out
                        // without either check.
                        if (!TutorialManager.isContinueForceTutorial()) {
                            if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(characterId)) {
                                showTutorialMessage(980001, TextStore.getMessageInfo(40027));
                                IndicatorManager2.instance.dismiss();
                                return;
                            } else {
                                if (!ChtDataManager.checkTroopLevel(limitLevel, troopLevel)) {
                                    showLog(TextStore.getMessageInfo(41030));
                                    IndicatorManager2.instance.dismiss();
                                    return;
                                }
                            }
                        }

                        // The target troop is getTroopId() at click time, not the troopSn the
                        // popup was built for.
                        UseItemRequest req = new UseItemRequest(itemSN, getTroopId());
                        req.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse dtoResponse) {
                                // A failed use only dismisses the spinner; unlike the decompose
                                // and enchant paths, no response dialog is shown.
                                if (NetworkQueue.isFailed(dtoResponse)) {
                                    IndicatorManager2.instance.dismiss();
                                    return;
                                }
                                ResUseItem res = (ResUseItem) dtoResponse;
                                // The response is applied before any view is rebuilt, so the troop
                                // info, character list and item panel read the updated values.
                                res.setData();
                                showTroopInfo(false);
                                rebuildCharList(true);

                                if (inventoryMode)
                                    showTroopPanel(troopSn, true);
                                else
                                    buildItemListPanel();

                                // Reopening replaces bottomContainer, so the level-up animation
                                // below is attached to the new popup rather than the one that was
                                // clicked.
                                showExpPotionPopup(getTroopId());

                                // When at least one level was gained, a one-shot level-up unit
                                // plays once and disposes itself in its completion listener.
                                if (res.plusLevel > 0) {
                                    final UnitWidget spineUIUnitLevelUp = new UnitWidget("spineUIUnitLevelUp", stage, 90010, 443, 550, 1);
                                    spineUIUnitLevelUp.showAnimation("levelup", false);
                                    spineUIUnitLevelUp.setPalette(new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            spineUIUnitLevelUp.dispose();
                                        }
                                    });

                                    spineUIUnitLevelUp.setFlipped(false);
                                    bottomContainer.addActor(spineUIUnitLevelUp);
                                }

                                IndicatorManager2.instance.dismiss();
                            }
                        });
                        // A transport error also dismisses the spinner, so it never stays up when
                        // no result arrives.
                        req.setOnNetworkErrorListener(new ErrorListener() {
                            @Override
                            public void onError(DtoResponse dtoResponse) {
                                IndicatorManager2.instance.dismiss();
                            }
                        });
                        NetworkQueue.enqueue(req);
                    }
                }
            };

            // Only potions with a positive count get a row, and only those rows use up an
            // indexCount step.
            if (itemCount > 0) {
                ItemSlotView slot = new ItemSlotView(bottomContainer, itemIndex);
                slot.setItem(items.get(i), listener);
                slot.setBounds(23, (indexCount * 100) + 20, 526, 100);
                frame.addActor(slot);
                indexCount = indexCount - 1;
            }
        }

        bottomContainer.setTouchable(Touchable.enabled);

        // The back key closes the popup if it is still open, and always removes its own listener
        // so it fires only once.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                if (bottomContainer != null) {
                    bottomContainer.getActor().remove();
                    bottomContainer.dispose();
                    bottomContainer = null;
                }
                StageManager.removeBackKeyListener(stage);
            }
        });
    }

    /**
     * Always disposes the previous selector and info container. It then rebuilds the container
     * only when charListBuilt is false and fills it for the pending first id or the current troop.
     */
    public void showTroopInfo(boolean reload) {

        if (characterSelector != null) {
            characterSelector.dispose();
        }
        if (troopInfoContainer != null) {
            // The "selectCharacter" child is removed by name before the container itself is
            // detached and disposed.
            troopInfoContainer.remove("selectCharacter");
            troopInfoContainer.getActor().remove();
            troopInfoContainer.dispose();
            troopInfoContainer = null;
        }
        if (charListBuilt) return;

        troopInfoContainer = new UiContainer(stage, "troopContainerInfo");
        troopInfoContainer.setBounds(0, 170, 620, 480);

        if (pendingFirstTroop) {
            pendingFirstTroop = false;
            refreshTroopInfo(getSelectedIds()[0], reload);
        } else
            refreshTroopInfo(getTroopId(), reload);
    }

    /**
     * Tears down the old list panel; unless charListBuilt is set, it builds a new one and fills it
     * with either the troop panel or the item list, depending on inventoryMode.
     */
    public void showItemList(final int offset) {

        if (itemListPanel != null) {
            itemListPanel.getActor().remove();
            itemListPanel.dispose();
            itemListPanel = null;
        }
        if (charListBuilt) return;

        itemListPanel = new UiContainer(stage, "troopContainerItemList");
        itemListPanel.setBounds(620, 160, 660, 410);

        if (inventoryMode) {
            showTroopPanel(getTroopId(), true);
            return;
        }

        buildItemListPanel();
    }

    /**
     * Rebuilds the item list with the current scrollOffset.
     */
    public void refreshItemList() {
        showItemList(scrollOffset);
    }

    /**
     * Adds the essence cost, the gold price and the enchant button to enchantPanel. Owned essence,
     * owned gold and the price are copied into finals when the panel is built, so the click checks
     * compare against those snapshots, not live counts.
     */
    private void showEnchantPanel(final int troopId) {

        SkinImage panelPlus = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 700, 330);
        enchantPanel.addActor(panelPlus);

        SkinImage panelFrameEssence = new SkinImage("panelFrameEssence", enchantPanel, "Atlas_Common", "bg_CharacterSlot_Nine", 840, 240, 230, 280);
        enchantPanel.addActor(panelFrameEssence);

        int characterId = UserData.getTroopInfoID(troopId);
        int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);

        int needEssence = ChtDataManager.getReinforce_NeedEssence(troopId, troopLevel);

        // The count label is red unless owned essence covers the need. Example: 5 owned and 8
        // needed shows a red "5 / 8"; 8 or more turns it white.
        Color message = Color.RED;
        int essenctCount = 0;
        int jobId = ChtDataManager.getCharacterJobID(characterId);
        long essenceSN = 0;
        // If no essence item exists for the job, the count stays 0 and the SN stays 0.
        Item item = InventoryManager.getEssenceByJobID(jobId);
        if (item != null) {
            essenceSN = item.getIndex();
            essenctCount = InventoryManager.getEssenceCountByJobID(jobId);
        }

        if (essenctCount >= needEssence) {
            message = Color.WHITE;
        }

        // The owned gold value is narrowed to int before being compared with the int price.
        int ownedGold = (int) UserResources.getUserData(1);
        int essenceCode = InventoryManager.getEssenceCodeByJobID(jobId);

        String itemTextrueAtlas = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
        String itemTextrueRegion = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);
        SkinImage essenceIcon = new SkinImage("essenceIcon", enchantPanel, itemTextrueAtlas, itemTextrueRegion, 905, 340, 105, 90);
        enchantPanel.addActor(essenceIcon);

        LabelActor labelCount = new LabelActor("labelCount", enchantPanel, essenctCount + " / " + needEssence, "skinFont", "font_22_border",
                message, 955, 265, Align.center);
        enchantPanel.addActor(labelCount);

        SkinImage backGold = new SkinImage("backGold", enchantPanel, "Atlas_Common", "bg_GoldPrice", 740, 125, 190, 60);
        enchantPanel.addActor(backGold);

        SkinImage panelIconGold = new SkinImage("panelIconGold", enchantPanel, "Atlas_Common", "icon_Gold", 750, 130, 42, 45);
        enchantPanel.addActor(panelIconGold);

        int limitLevelPower = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
        int troopPowerLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
        // The gold price depends on enterMode and on the values read at index 16 and index 15 of
        // the troop info.
        final int needGold = ChtDataManager.getEnchantPrice(enterMode, limitLevelPower, troopPowerLevel);

        LabelActor labelPrice = new LabelActor("labelPrice", enchantPanel, String.valueOf(needGold), "skinFont", "GodoB",
                Color.GOLD, 875, 155, Align.center, false);
        enchantPanel.addActor(labelPrice);

        //표시용 정보 삽입 끝

        final long essenctSN2 = essenceSN;
        // Snapshots taken now; clicking the button later still uses these values until the panel
        // is rebuilt.
        final int ownedEssence2 = essenctCount;
        final int ownedGold2 = ownedGold;
        final int needEssence2 = needEssence;
        final ClickListener tryEnchant = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("캐릭터 강화 시작 버튼 클릭!!");
                // Essence is checked before gold, so a player short on both only sees the essence
                // message.
                if (ownedEssence2 < needEssence2) {
                    showLog(TextStore.getMessageInfo(40011));
                } else if (ownedGold2 < needGold) {
                    showLog(TextStore.getMessageInfo(40007));
                } else {
                    IndicatorManager2.instance.show();
                    // The request consumes exactly needEssence2 of the single essence item found
                    // for the troop's job.
                    List<ItemCountDataDto> items = new ArrayList<ItemCountDataDto>();
                    ItemCountDataDto item = new ItemCountDataDto();
                    item.ItemSN = essenctSN2;
                    item.ItemCount = needEssence2;
                    items.add(item);
                    // The soul stone list is reset before the request is queued, not after it
                    // returns.
                    InventoryManager.resetSoulStoneList();
                    CharEnchantLevelUp req = new CharEnchantLevelUp(troopId, items);
                    req.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse resp) {

                            if (NetworkQueue.isFailed(resp)) {
                                //fail
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(resp, null, 0, 0);
                                return;
                            }

                            ResCharEnchantLevelUp res = (ResCharEnchantLevelUp) resp;
                            res.setData();
                            int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
                            int limitLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);

                            // If the troop is still below its limit, the upgrade page is rebuilt
                            // at once; otherwise the refresh waits until the attack animation on
                            // attackSpineB completes.
                            if (troopLevel < limitLevel) {
                                showTroopUpgradePage(troopId, 0);
                            }

                            IndicatorManager2.instance.dismiss();
                            attackSpineA.showAnimation("attack", false);
                            attackSpineB.showAnimation("attack", false);
                            attackSpineB.setPalette(new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
                                    int maxTroopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
                                    // The levels are read again after the animation, so the
                                    // refresh uses the data the response applied. enchant_unit is
                                    // posted in either case.
                                    if (troopLevel >= maxTroopLevel)
                                        refreshTroopPage(troopId, 0);
                                    EventManager.getInstance().postEvent(GameEvent.enchant_unit);
                                }
                            });
                        }
                    });
                    NetworkQueue.enqueue(req);
                }
            }
        };
        TextButtonWidget enchantButton = new TextButtonWidget(TextStore.getWord(10007), "buttonEnchantStart", enchantPanel, "Atlas_Common",
                "skinFont", "button_Purple_OutLine", "button_Purple_OutLine_Click", "button_Purple_OutLine",
                "font_22_border", 955, 120, 180, 70, false, tryEnchant);

        enchantPanel.addActor(enchantButton);
    }


    public static int uiId = 3075;

    public static int selectedTab = 0;

    protected Listener listener;

    LabelActor infoLabel;

    GroupModeComparator comparator;

    private UiContainer enchantContainer;

    private ScrollGrid itemGrid;

    private ScrollGrid consumableGrid;

    /**
     * touchHoldTime, touchListType, touchedItemIndex, touchedTroopIndex and touchRepeatCount are
     * set on each press in showTroopEnchant's list cells; touchListType is 1 for the
     * selected-stone list and 0 for the inventory list.
     */
    private int touchHoldTime;

    private int touchListType;

    private long touchedItemIndex;

    private long touchedTroopIndex;

    private int touchRepeatCount;

    /**
     * The capped exp total from the last showTroopEnchant run. The start button and the inventory
     * cells compare it with maxReinforceValue.
     */
    private int reinforceExp;

    private int maxReinforceValue;

    /**
     * Read from index 16 of the troop info. It decides which inventory grades are listed and is
     * used in the price and exp-gain lookups.
     */
    private int evolutionLevel;

    private boolean touching;

    UnitWidget troopUnit;

    UnitWidget enchantEffectUnit;

    UnitWidget leftUnit;

    UnitWidget rightUnit;

    /**
     * Cell lists handed to itemGrid and consumableGrid; disposeEnchantLists clears them and sets
     * them to null.
     */
    private ArrayList<Group> itemGroups = new ArrayList<>();

    private ArrayList<Group> soulStoneGroups = new ArrayList<>();

    private ArrayList<SoulStone> soulStones = new ArrayList<>();

    private UiContainer subContainer = null;

    private int listIndex = 0;

    public int rowCount = 0;

    public int columnCount = 0;

    List<StatDisplay> statDisplays = new ArrayList<>();

    /**
     * inventoryItems feeds the inventory grid and consumableSoulStones holds the stones picked for
     * the enchant. Both references are final, but their contents change between calls.
     */
    final Collection<Item> inventoryItems = new ArrayList<>();

    final Collection<SoulStone> consumableSoulStones = new ArrayList<>();

    /**
     * Passed to getEnchantPrice both when the price label is built and when the start button is
     * clicked.
     */
    private int charId;

    public interface Listener {
        void onUpdate();
    }

    /**
     * Builds or updates the soul-stone enchant view for one troop. It computes the exp total from
     * the selected stones, creates the named widgets on first use, and fills both list grids with
     * touchable cells.
     */
    private void showTroopEnchant(long troopIndex) {
        Logger.log(">>> showTroopEnchant    troopIndex=" + troopIndex);
        UserData.getTroopInfoID(troopIndex);
        // Each named widget is created only when getMEntity returns null; later calls update the
        // gauge and count label in place rather than adding duplicates.
        if (enchantContainer.getMEntity("EnchantStatUpgradeInfoContainer") == null) {
            EnchantStatPanel statPanel = new EnchantStatPanel(enchantContainer,
                    "EnchantStatUpgradeInfoContainer");
            statPanel.setTroop(UserData.getTroopData(troopIndex));
            enchantContainer.addActor(statPanel);
        }
        evolutionLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16);
        int reinforceLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15);
        System.out.println("evo : " + evolutionLevel + " / rein : " + reinforceLevel);
        maxReinforceValue = ChtDataManager.getReinforce_NeedSoulStone(troopIndex, reinforceLevel);
        // Current exp plus the exp of the selected soul stones, capped at what the level needs
        int currentExp = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 1);
        // Example: with 50 current exp and a 100 cap, a stone with chance value 20 and count 2
        // adds 40 for 90; a second stone with value 20 and count 1 brings it to 110, which is cut
        // back to 100.
        for (SoulStone stone : consumableSoulStones) {
            int itemCount = stone.getItemCount();
            currentExp += com.talsano.mysticheroes.google.resource.TroopManager.getEvolutionChance(evolutionLevel, stone.getGrade()) * itemCount;
            if (currentExp > maxReinforceValue) {
                currentExp = maxReinforceValue;
            }
        }
        if (enchantContainer.getMEntity("gaugeTroopEnchant") == null) {
            ProgressBar gauge = new ProgressBar("gaugeTroopEnchant", enchantContainer, "Atlas_Common", "style1_progressbar_bg_s1_v2", 520.0F, 175.0F, 240.0F,
                    39.0F, "style1_progressbar_value_s1_v2", 530.0F, 187.0F, 220.0F, 17.0F, currentExp, maxReinforceValue);
            enchantContainer.addActor(gauge);
        } else {
            ((ProgressBar) enchantContainer.getMEntity("gaugeTroopEnchant")).setValue(currentExp);
        }
        if (enchantContainer.getMEntity("enchantPointInfo") == null) {
            addEnchantPointInfo(enchantContainer, 643, 166, evolutionLevel);
        }
        if (enchantContainer.getMEntity("labelCount") == null) {
            LabelActor countLabel = new LabelActor("labelCount", enchantContainer, currentExp + "/" + maxReinforceValue, "skinFont", "font_20_border", Color.WHITE, 640.0F, 195.0F, Align.center,
                    false);
            enchantContainer.addActor(countLabel);
        } else {
            ((LabelActor) enchantContainer.getMEntity("labelCount")).setText(currentExp + "/" + maxReinforceValue);
        }
        // This block runs only on the first build, so the info text and price container are not
        // updated by later calls.
        if (enchantContainer.getMEntity("backgroundTroopIcon") == null) {
            SkinImage background = new SkinImage("backgroundTroopIcon", enchantContainer, "Atlas_Common", "style1_border_s3_v1", 530.0F, 220.0F, 220.0F,
                    405.0F);
            enchantContainer.addActor(background);
            infoLabel.setText(TextStore.getMessageInfo(40000));
            int enchantPrice = ChtDataManager.getEnchantPrice(charId, evolutionLevel, reinforceLevel);
            PriceContainer priceContainer = new PriceContainer(enchantContainer);
            priceContainer.buildWithStyle(811.0F, 50.0F, PriceContainer.STYLE_GOLD);
            priceContainer.setPrice(enchantPrice);
            enchantContainer.addActor(priceContainer);
        }
        reinforceExp = currentExp;
        Logger.log("??? iReinForceExp=" + reinforceExp + " iTroopMaxReinForceValue=" + maxReinforceValue);
        // The button is created once. Its listener keeps the reinforceLevel from that first build
        // but reads charId and evolutionLevel live at click time.
        if (enchantContainer.getMEntity("buttonEnchantStart") == null) {
            TextButtonWidget startButton = new TextButtonWidget(TextStore.getWord(10007), "buttonEnchantStart", enchantContainer, "Atlas_Common", "skinFont",
                    "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_20_border", 993.0F, 25.0F,
                    false, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("\uce90\ub9ad\ud130 \uac15\ud654 \uc2dc\uc791 \ubc84\ud2bc \ud074\ub9ad!!");
                    int enchantPrice1 = ChtDataManager.getEnchantPrice(TroopManager.this.charId, TroopManager.this.evolutionLevel, reinforceLevel);
                    // Gold is checked first. The request is then sent only if at least one stone
                    // is selected and reinforceExp has reached maxReinforceValue. Example: 90 of
                    // 100 shows message 40009 instead.
                    if ((int) UserResources.getUserData(1) < enchantPrice1) {
                        TroopManager.this.showMessage(TextStore.getMessageInfo(40007));
                    } else if (TroopManager.this.consumableSoulStones.size() >= 1 && TroopManager.this.reinforceExp >= TroopManager.this.maxReinforceValue) {
                        IndicatorManager2.instance.show();
                        List<ItemCountDataDto> list = new ArrayList<>();
                        // Every selected stone is sent with its SN and its selected count.
                        for (SoulStone stone1 : TroopManager.this.consumableSoulStones) {
                            ItemCountDataDto dto = new ItemCountDataDto();
                            dto.ItemSN = stone1.getIndex();
                            dto.ItemCount = stone1.getItemCount();
                            list.add(dto);
                        }
                        CharEnchantLevelUp request = new CharEnchantLevelUp(troopIndex,
                                list);
                        request.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse response) {
                                // On failure the spinner is hidden and the response dialog is
                                // shown; local data stays unchanged.
                                if (NetworkQueue.isFailed(response)) {
                                    IndicatorManager2.instance.hide();
                                    PopupManager.instance.showResponseDialog(response, null, 0, 0);
                                } else {
                                    // After success the soul stone list is reset and the response
                                    // applied before the level check below reads the troop info.
                                    InventoryManager.resetSoulStoneList();
                                    ((ResCharEnchantLevelUp) response).setData();
                                    // Below the limit, refreshAfterEnchant runs at once; at or
                                    // above it, onEnchantMaxed runs only after the effect
                                    // animation completes.
                                    if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15)
                                            < com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16)) {
                                        TroopManager.this.refreshAfterEnchant(troopIndex, 0);
                                    }
                                    IndicatorManager2.instance.hide();
                                    IndicatorManager2.instance.createContainer();
                                    TroopManager.this.troopUnit.showAnimation("attack", false);
                                    TroopManager.this.enchantEffectUnit.showAnimation("attack", false);
                                    TroopManager.this.enchantEffectUnit.setPalette(new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            IndicatorManager2.instance.hide();
                                            if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15)
                                                    >= com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16)) {
                                                TroopManager.this.onEnchantMaxed(troopIndex, 0);
                                            }
                                            EventManager.getInstance().postEvent(GameEvent.enchant_unit);
                                        }
                                    });
                                }
                            }
                        });
                        NetworkQueue.enqueue(request);
                    } else {
                        TroopManager.this.showMessage(TextStore.getMessageInfo(40009));
                    }
                }
            });
            startButton.setTopPadding(-7);
            enchantContainer.addActor(startButton);
        }
        // listIndex restarts at 0 for each list, so every cell's TouchData position counts from 0
        // within its own grid.
        listIndex = 0;
        refreshEnchantLists(enchantContainer, 0);
        listIndex = 0;
        System.out.println(">>>> soulStoneConsumablelist.size()=" + consumableSoulStones.size());
        // Each selected stone becomes a cell. Pressing it records the touch with touchListType 1,
        // and a tap that moves less than 10 pixels on both axes removes a stone from the
        // selection.
        for (SoulStone stone : consumableSoulStones) {
            int item_id = stone.getItem_id();
            long index = stone.getIndex();
            String slotName = String.valueOf(item_id);
            TouchData touchData = new TouchData(slotName, listIndex, index) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + getText());
                    setOffsetX(x);
                    setOffsetY(y);
                    TroopManager.this.touching = true;
                    TroopManager.this.touchHoldTime = 0;
                    TroopManager.this.touchListType = 1;
                    TroopManager.this.touchedItemIndex = getIndex();
                    TroopManager.this.touchedTroopIndex = troopIndex;
                    TroopManager.this.touchRepeatCount = 0;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    TroopManager.this.touching = false;
                    // A tap, not a drag, takes the stone back out
                    if (Math.abs(getOffsetX() - x) < 10.0F && Math.abs(getOffsetY() - y) < 10.0F) {
                        TroopManager.this.removeConsumableSoulStone();
                    }
                }
            };
            // Every cell, selected stone or inventory item, is drawn at 212 by 77 with its item
            // count.
            ItemFrame frame = new ItemFrame(enchantContainer, slotName);
            frame.setItem(stone, 212.0F, 77.0F, stone.getItemCount(), touchData);
            soulStoneGroups.add(frame);
            listIndex++;
        }
        consumableGrid.layoutCells(soulStoneGroups);
        listIndex = 0;
        // Example: with evolutionLevel 5, items of grade 2, 3, 4 and 5 are listed; grade 6 and
        // grade 1 are skipped and do not advance listIndex.
        for (Item item : inventoryItems) {
            int item_id = item.getItem_id();
            long index = item.getIndex();
            // Only items up to three grades below the evolution level can be used
            if (evolutionLevel >= item.getGrade() && evolutionLevel - item.getGrade() < 4) {
                String slotName = String.valueOf(item_id);
                TouchData touchData = new TouchData(slotName, listIndex, index) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("######## ListItem Down #########  strId=" + getText());
                        setOffsetX(x);
                        setOffsetY(y);
                        // Once the cap is reached, a press does not start touch tracking, but a
                        // tap still calls addConsumableSoulStone on release.
                        if (TroopManager.this.reinforceExp >= TroopManager.this.maxReinforceValue) {
                            TroopManager.this.touching = false;
                        } else {
                            TroopManager.this.touching = true;
                            TroopManager.this.touchHoldTime = 0;
                            TroopManager.this.touchListType = 0;
                            TroopManager.this.touchedItemIndex = getIndex();
                            TroopManager.this.touchedTroopIndex = troopIndex;
                            TroopManager.this.touchRepeatCount = 0;
                        }
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        TroopManager.this.touching = false;
                        if (Math.abs(getOffsetX() - x) < 10.0F && Math.abs(getOffsetY() - y) < 10.0F) {
                            TroopManager.this.addConsumableSoulStone();
                        }
                    }
                };
                ItemFrame frame = new ItemFrame(enchantContainer, slotName);
                frame.setItem(item, 212.0F, 77.0F, item.getItemCount(), touchData);
                itemGroups.add(frame);
                listIndex++;
            }
        }
        // Both grids are laid out only after their cell lists have been filled; consumableGrid and
        // itemGrid must already exist at this point.
        itemGrid.layoutCells(itemGroups);
    }

    /**
     * Disposes both grids and sets them to null, then empties and nulls both cell lists and
     * removes the two grid entities from enchantContainer by name.
     */
    private void disposeEnchantLists() {
        if (itemGrid != null) {
            itemGrid.dispose();
            itemGrid = null;
        }
        if (consumableGrid != null) {
            consumableGrid.dispose();
            consumableGrid = null;
        }
        if (itemGroups != null) {
            itemGroups.clear();
            itemGroups = null;
        }
        if (soulStoneGroups != null) {
            soulStoneGroups.clear();
            soulStoneGroups = null;
        }
        enchantContainer.remove("mListTroopEnchantSoulStone");
        enchantContainer.remove("mListTroopEnchantSoulStoneSub");
    }

    /**
     * Creates the two enchant list grids, or empties them for reuse. The selected-stone grid is
     * reused through its field; the inventory grid is looked up by name in the container, so an
     * existing grid is found even if the field no longer points to it.
     */
    private void createEnchantLists(UiContainer container, int mode) {
        if (consumableGrid == null) {
            consumableGrid = new ScrollGrid("mListTroopEnchantSoulStoneSub", container, 99, 2, 6, "Atlas_TroopManagement",
                    "effect_Window_List_Empty", 545, 370, 203, 257, 91, 77, 6, 1.0F, 1, 1);
            container.addActor(consumableGrid);
        } else {
            consumableGrid.clearCells();
        }
        // When the named grid already exists, its cells and the itemGroups list are cleared and
        // the scroll position is restored, so a rebuild does not jump back to the top.
        itemGrid = (ScrollGrid) container.getMEntity("mListTroopEnchantSoulStone");
        if (itemGrid == null) {
            itemGrid = new ScrollGrid("mListTroopEnchantSoulStone", container, 99, 4, 24, "Atlas_TroopManagement",
                    "effect_Window_List_Empty", 805, 195, 410, 410, 91, 77, 6, 1.0F, 1, 1);
            container.addActor(itemGrid);
            // itemGroups is only recreated together with a new inventory grid.
            itemGroups = new ArrayList<>();
        } else {
            // Keep the scroll position while the list is rebuilt
            float scrollY = itemGrid.getScrollY();
            itemGrid.clearCells();
            itemGrid.setScrollY(scrollY);
            itemGroups.clear();
        }
    }
}
