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
import com.talsano.mysticheroes.google.resource.TroopData;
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

public class TroopManager implements StageCallback {

    public static int popupId = 3075;
    public static int startIndex = 0;
    public static ArrayList<TroopInfo> troopList = new ArrayList<>();
    private Stage stage;
    GroupModeComparator groupComparator;
    private boolean charListBuilt;
    private UiContainer charPanel;
    private UiContainer troopInfoContainer;
    private UiContainer enchantPanel;
    private SkinImage backgroundImage;
    private UnitWidget characterSelector;
    private boolean pendingFirstTroop;
    public UiContainer mainContainer;
    public UiContainer itemListPanel;
    public ScrollGrid scrollGrid;
    UnitWidget attackSpineA;
    UnitWidget attackSpineB;
    UnitWidget unitSpineC;
    UnitWidget unitSpineD;
    UnitWidget unitSpineE;
    public ArrayList<Group> equipSlots = new ArrayList<>();
    private UiContainer bottomContainer = null;
    private UiContainer detailContainer = null;
    public int pageIndex = 0;
    public int scrollOffset = 0;
    public int equipOffset = 0;
    public int pageCount = 1;
    private int decomposeLevel = 0;
    public boolean inventoryMode = false;
    List<ItemFrame> itemWidgets = new ArrayList<>();
    UiContainer selectedContainer = null;
    private int enterMode;

    public interface Callback {
        void invoke();
    }

    private void decomposeTroop() {
        IndicatorManager2.instance.show();
        DecomposeChar req = new DecomposeChar(getTroopId());
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse resp) {
                // On failure, only the indicator and the response dialog run. Local character and
                // item data are left untouched.
                if (NetworkQueue.isFailed(resp)) {
                    //fail
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(resp, null, 0, 0);
                    return;
                }
                ResDecomposeChar res = (ResDecomposeChar) resp;
                // The local character is deleted and items are added before reloadData, so the
                // rebuilt lists no longer show the decomposed unit.
                UserData.deleteChar(res.DeletedCharData);
                InventoryManager.addItems(res.AddedItemList);

                reloadData(enterMode, decomposeLevel);
                // After decomposition, selection moves to the first entry of getSelectedIds(), so
                // that array must not be empty here.
                setTroopId(getSelectedIds()[0]);
                showTroopInfo(false);
                showItemList(scrollOffset);
                rebuildCharList(true);

                addInventoryCounter(0, charPanel, 1003, 146);
                IndicatorManager2.instance.dismiss();
                EventManager.getInstance().postEvent(GameEvent.decompose_unit);
                // Rewards are built from the response lists before the item counts below are
                // applied.
                List<Reward> rewards = InventoryManager.createRewards(res.AddedItemList, res.ModifiedItemCountList);
                final CardRevealScreen revealScreen = new CardRevealScreen();
                revealScreen.setMode(1);
                revealScreen.revealRewards(rewards);
                revealScreen.setListener(new CardRevealScreen.CardRevealListener() {
                    @Override
                    public void touchUp() {
                        // The reveal screen closes on the first touch up and is kept by nothing
                        // else.
                        revealScreen.close();
                    }
                });

                InventoryManager.updateItemCount(res.ModifiedItemCountList);
            }
        });

        NetworkQueue.enqueue(req);
    }

    public void refreshTroopCards() {
        for (ItemFrame item : itemWidgets) {
            // Each card gets a fresh lookup by its own index, so it shows current data rather than
            // the object it was built with.
            item.setItem(TroopData.findWeaponByIndex(item.getItem().getIndex()));
            item.refresh();
        }
    }

    public void refreshCard(long sn) {
        // Equip slots are refreshed only when the visible page is the equip page, that is, when
        // scrollOffset equals equipOffset.
        if (this.scrollOffset != equipOffset) return;
        for (Group equipSlot : equipSlots) {
            // Every entry of equipSlots is cast to ItemFrame, so any other Group there throws
            // ClassCastException.
            ItemFrame frame = (ItemFrame) equipSlot;
            if (frame.getItem().getIndex() == sn) {
                frame.refresh();
            }
        }
    }

    public void showExpPotionPopup(final long troopSn) {

        final int characterId = UserData.getTroopInfoID(troopSn);
        // Any existing popup is torn down first. Re-opening, including the rebuild after each
        // potion use, replaces the container instead of stacking a second one.
        if (bottomContainer != null) {
            bottomContainer.getActor().remove();
            bottomContainer.dispose();
            bottomContainer = null;
        }

        bottomContainer = new UiContainer(stage, "popupExpPotion");
        bottomContainer.setBounds(0, 0, 1280, 730);
        // Input stays off while the popup is assembled and is turned on only after every slot is
        // added.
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
        // The limit and current level both feed checkTroopLevel in the click handler. They are
        // final, so the values read when the popup was built are used for every click.
        final int limitLevel = TroopData.getTroopInfoInt(troopSn, 16);
        final int troopLevel = TroopData.getTroopInfoInt(troopSn, 0);
        int troopExperience = TroopData.getTroopInfoInt(troopSn, 14);
        // The gauge runs from the troop's current experience toward the requirement for its
        // current level.
        int needExperience = ChtDataManager.getNeedExp(troopLevel);

        frame.addActor(new SkinImage("background", frame, "Atlas_Common", "style1_row2", 15, 433, 546, 168));
        frame.addActor(new SkinImage("background", frame, "Atlas_Common", "deco_row", 30, 450, 516, 140));
        frame.addActor(new SkinImage("style1_bg2_a80", frame, "Atlas_Common", "style1_bg2_a80", 15, 15, 547, 412));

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

        SkinImage background = new SkinImage("background", frame, "Atlas_Common", "style1_bg_title", 254, 633, 1);
        background.setBounds(254, 630, 480, 50, 1);
        frame.addActor(background);

        LabelActor labelTitle = new LabelActor("labelTitle", frame, TextStore.getWord(10037), "skinFont", "font_20",
                Color.WHITE, 254, 630, 1);
        frame.addActor(labelTitle);

        //캐릭터 정보
        String characterImagePath = String.valueOf(characterId);
        //캐릭터 슬롯
        TouchData message = new TouchData(characterImagePath) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A touch counts as a tap only if it moves less than 10 units on both axes since
                // touch down.
                if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                }
            }
        };

        CharacterSlot2 characterSlot = new CharacterSlot2(frame, String.valueOf(troopSn), 120, 100, message, true);
        characterSlot.setBounds(47, 459, 110, 90);
        frame.addActor(characterSlot);

        //Level
        String szLevel = "Lv " + troopLevel;
        frame.addActor(new SkinImage("background", frame, "Atlas_Common", "bg_lvename", 337, 530, 1));
        LabelActor labelLevel = new LabelActor("labelLevel", frame, szLevel, "skinFont", "font_22",
                ColorUtil.rgb(255, 212, 0), 200, 530, Align.left);
        frame.addActor(labelLevel);

        //Name
        LabelActor labelName = new LabelActor("labelName", frame, troopName, "skinFont", "font_22",
                Color.WHITE, 285, 530, Align.left);
        frame.addActor(labelName);

        SkinImage backgroundExpIcon = new SkinImage("backgroundExpIcon", frame, "Atlas_Common", "style1_label_exp", 196, 480, 1);
        frame.addActor(backgroundExpIcon);

        //Exp
        ProgressBar gaugeExp = new ProgressBar("gaugeExp", frame, "Atlas_Common", "style1_progressbarbg",
                228, 468, 294, 22, "style1_progressbar_value", 230, 470, 290, 18, troopExperience, needExperience);
        frame.addActor(gaugeExp);

        //경험치 포션 삽입
        ArrayList<Consumables> items = InventoryManager.getInventoryExpPotionList();
        // indexCount is the row slot for the next visible potion. It starts at the top row, 3.
        int indexCount = 3;
        for (int i = 0; i < items.size(); i++) {
            String itemIndex = String.valueOf(items.get(i).getItem_id());
            final long itemSN = items.get(i).getIndex();

            int itemCount = items.get(i).UseValue;

            ClickListener listener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicks only act while "MTroopsManager" is the top stage, so a potion slot
                    // under another stage does nothing.
                    if (StageManager.isTopStage("MTroopsManager")) {
                        bottomContainer.setTouchable(Touchable.disabled);
                        IndicatorManager2.instance.show();
                        bottomContainer.setTouchable(Touchable.enabled);
                        // During a forced tutorial, both the event-troop and level-limit checks
                        // are skipped and the potion is always sent.
                        if (!TutorialManager.isContinueForceTutorial()) {
                            if (TroopData.isEventTroopId(characterId)) {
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

                        // The request targets getTroopId(), the current selection, not the troopSn
                        // the popup was opened with.
                        UseItemRequest req = new UseItemRequest(itemSN, getTroopId());
                        req.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse dtoResponse) {
                                if (NetworkQueue.isFailed(dtoResponse)) {
                                    IndicatorManager2.instance.dismiss();
                                }
                                ResUseItem res = (ResUseItem) dtoResponse;
                                res.setData();
                                showTroopInfo(false);
                                rebuildCharList(true);

                                if (inventoryMode)
                                    showTroopPanel(troopSn, true);
                                else
                                    buildItemListPanel();

                                // This rebuilds the popup for the currently selected troop.
                                // showExpPotionPopup first tears down the old bottomContainer, so
                                // the level-up animation below is added to the new container.
                                showExpPotionPopup(getTroopId());

                                if (res.plusLevel > 0) {
                                    final UnitWidget spineUIUnitLevelUp = new UnitWidget("spineUIUnitLevelUp", stage, 90010, 443, 550, 1);
                                    spineUIUnitLevelUp.showAnimation("levelup", false);
                                    spineUIUnitLevelUp.setPalette(new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            // The animation disposes itself once it finishes, so
                                            // nothing else has to track it.
                                            spineUIUnitLevelUp.dispose();
                                        }
                                    });

                                    spineUIUnitLevelUp.setFlipped(false);
                                    bottomContainer.addActor(spineUIUnitLevelUp);
                                }

                                IndicatorManager2.instance.dismiss();
                            }
                        });
                        // A transport error only clears the indicator. The popup and troop views
                        // stay as they were.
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

            if (itemCount > 0) {
                ItemSlotView slot = new ItemSlotView(bottomContainer, itemIndex);
                slot.setItem(items.get(i), listener);
                // Rows stack downward from indexCount 3, so y = indexCount * 100 + 20 gives 320,
                // 220, 120 and 20 for the first four potions shown. Only potions with a positive
                // UseValue take a row and move the counter.
                slot.setBounds(23, (indexCount * 100) + 20, 526, 100);
                frame.addActor(slot);
                indexCount = indexCount - 1;
            }
        }

        bottomContainer.setTouchable(Touchable.enabled);

        // Back key and close button both remove the popup and unregister this listener. The null
        // check covers the case where the popup is already gone.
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

    public void showTroopInfo(boolean reload) {

        // The old view is always torn down, even when charListBuilt stops the rebuild below.
        if (characterSelector != null) {
            characterSelector.dispose();
        }
        if (troopInfoContainer != null) {
            troopInfoContainer.remove("selectCharacter");
            troopInfoContainer.getActor().remove();
            troopInfoContainer.dispose();
            troopInfoContainer = null;
        }
        if (charListBuilt) return;

        troopInfoContainer = new UiContainer(stage, "troopContainerInfo");
        troopInfoContainer.setBounds(0, 170, 620, 480);

        // pendingFirstTroop is used only once. The first call shows the first selected id, and
        // later calls show getTroopId().
        if (pendingFirstTroop) {
            pendingFirstTroop = false;
            refreshTroopInfo(getSelectedIds()[0], reload);
        } else
            refreshTroopInfo(getTroopId(), reload);
    }

    public void showItemList(final int offset) {

        if (itemListPanel != null) {
            itemListPanel.getActor().remove();
            itemListPanel.dispose();
            itemListPanel = null;
        }
        // While charListBuilt is set, the panel is only removed and not recreated.
        if (charListBuilt) return;

        itemListPanel = new UiContainer(stage, "troopContainerItemList");
        itemListPanel.setBounds(620, 160, 660, 410);

        // In inventory mode the troop panel takes the place of the item list.
        if (inventoryMode) {
            showTroopPanel(getTroopId(), true);
            return;
        }

        buildItemListPanel();
    }

    public void refreshItemList() {
        showItemList(scrollOffset);
    }

    private void showEnchantPanel(final int troopId) {

        SkinImage panelPlus = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 700, 330);
        enchantPanel.addActor(panelPlus);

        SkinImage panelFrameEssence = new SkinImage("panelFrameEssence", enchantPanel, "Atlas_Common", "bg_CharacterSlot_Nine", 840, 240, 230, 280);
        enchantPanel.addActor(panelFrameEssence);

        int characterId = UserData.getTroopInfoID(troopId);
        // Index 15 is read here and again for troopPowerLevel below, so both hold the same value.
        int troopLevel = TroopData.getTroopInfoInt(troopId, 15);

        int needEssence = ChtDataManager.getReinforce_NeedEssence(troopId, troopLevel);

        // The count label is red unless the owned essence covers the requirement.
        Color message = Color.RED;
        int essenctCount = 0;
        int jobId = ChtDataManager.getCharacterJobID(characterId);
        // If the job has no essence item, the serial stays 0 and the owned count stays 0. The
        // click then reports missing essence unless needEssence is 0.
        long essenceSN = 0;
        Item item = InventoryManager.getEssenceByJobID(jobId);
        if (item != null) {
            essenceSN = item.getIndex();
            essenctCount = InventoryManager.getEssenceCountByJobID(jobId);
        }

        if (essenctCount >= needEssence) {
            message = Color.WHITE;
        }

        // Gold is narrowed to int here, and the click compares this int to needGold.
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

        int limitLevelPower = TroopData.getTroopInfoInt(troopId, 16);
        int troopPowerLevel = TroopData.getTroopInfoInt(troopId, 15);
        final int needGold = ChtDataManager.getEnchantPrice(enterMode, limitLevelPower, troopPowerLevel);

        LabelActor labelPrice = new LabelActor("labelPrice", enchantPanel, String.valueOf(needGold), "skinFont", "GodoB",
                Color.GOLD, 875, 155, Align.center, false);
        enchantPanel.addActor(labelPrice);

        //표시용 정보 삽입 끝

        final long essenctSN2 = essenceSN;
        final int ownedEssence2 = essenctCount;
        final int ownedGold2 = ownedGold;
        final int needEssence2 = needEssence;
        final ClickListener tryEnchant = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("캐릭터 강화 시작 버튼 클릭!!");
                // These checks use counts captured when the panel was built. The panel has to be
                // rebuilt after essence or gold change, or the checks work from stale numbers.
                if (ownedEssence2 < needEssence2) {
                    showLog(TextStore.getMessageInfo(40011));
                } else if (ownedGold2 < needGold) {
                    showLog(TextStore.getMessageInfo(40007));
                } else {
                    IndicatorManager2.instance.show();
                    List<ItemCountDataDto> items = new ArrayList<ItemCountDataDto>();
                    ItemCountDataDto item = new ItemCountDataDto();
                    item.ItemSN = essenctSN2;
                    // Exactly the required essence amount is sent, taken from the single essence
                    // item of the troop's job.
                    item.ItemCount = needEssence2;
                    items.add(item);
                    // The soul stone list is reset before the request is queued, whatever the
                    // server then answers.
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
                            int troopLevel = TroopData.getTroopInfoInt(troopId, 15);
                            int limitLevel = TroopData.getTroopInfoInt(troopId, 16);

                            // Below the limit the upgrade page is rebuilt at once. At or above the
                            // limit, the page refresh waits until the attack animation ends.
                            if (troopLevel < limitLevel) {
                                showTroopUpgradePage(troopId, 0);
                            }

                            IndicatorManager2.instance.dismiss();
                            // Both attack units must already exist when a successful response
                            // arrives. They are used without a null check.
                            attackSpineA.showAnimation("attack", false);
                            attackSpineB.showAnimation("attack", false);
                            attackSpineB.setPalette(new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    int troopLevel = TroopData.getTroopInfoInt(troopId, 15);
                                    int maxTroopLevel = TroopData.getTroopInfoInt(troopId, 16);
                                    // The levels are read again after the animation, so this uses
                                    // the values set by res.setData().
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

}
