package com.talsano.mysticheroes.google.arena.popup;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.SoulStonePanel;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.request.character.CharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResCharEnchantLevelUp;
import com.talsano.mysticheroes.google.resource.TroopMger;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.text.TextDefaults;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Popup that lets the player move soul stones between an inventory list and a selected list to
 * fill a troop's enchant gauge, then sends the enchant request.
 */
public class TroopManager implements StageCallback {
    GroupModeComparator container;

    public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();



    private UiContainer enchantPanel;

    private SkinImage background;

    private boolean isDragging;
    private int dragStartMode;
    private int dragStartFlag;
    private long touchedItemIndex;
    private long touchedTroopIndex;
    // how long the current touch has been held; longer holds move stones in bundles
    private int dragOffset;

    private ScrollGrid candidateList;
    private ScrollGrid selectedList;



    private ArrayList<Group> candidateItems = new ArrayList<Group>();
    private ArrayList<Group> selectedItems = new ArrayList<Group>();
    private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();

    private UiContainer buttonContainer = null;

    private int reinforceExp;
    private int maxReinforceValue;
    private int evolutionLevel;

    public static int selectedIndex = 0;

    public int pageIndex = 0;

    private int itemIndex = 0;


    public int scrollOffset = 0;

    public UiContainer detailPanel;
    public ScrollGrid itemList;


    List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();


    /**
     * Working collections edited by taps; the find and count helpers below read and change these.
     */
    final Collection<Item> inventoryItems = new ArrayList<Item>();
    final Collection<SoulStone> consumableSoulStones = new ArrayList<SoulStone>();


    LabelActor hintLabel1, hintLabel2, detailLabel;

    public static int SLOT_LIMIT = 3075;

    private int enterMode;


    UnitWidget attackSpineA;
    UnitWidget attackSpineB;
    UnitWidget backgroundSpine;
    UnitWidget attackAnim;

    public interface ActionCallback {
        void onAction();
    }


    /**
     * Builds or refreshes the enchant panel for one troop: gauge, price, essence count, start
     * button and both soul-stone lists.
     */
    private void showEnchantPanel(final long troopIndex) {
        Logger.debug(">>> showTroopEnchant    troopIndex=" + troopIndex);
        int troopId = UserData.getTroopInfoID(troopIndex);
        evolutionLevel = TroopMger.getTroopInfoInt(troopIndex, 16);
        final int troopLevel = TroopMger.getTroopInfoInt(troopIndex, 15);
        System.out.println("evo : " + evolutionLevel + " / rein : " + troopLevel);

        maxReinforceValue = ChtDataManager.getReinforce_NeedSoulStone(troopIndex, troopLevel);
        int iReinForceExp = TroopMger.getTroopInfoInt(troopIndex, 1);
        Collection<Item> soulStonelist = InventoryManager.getInventorySoulStoneList(1);
        final Collection soulStoneConsumablelist = InventoryManager.getConsumableSoulStoneList(1);
        for (SoulStone soulStone : (Collection<SoulStone>) soulStoneConsumablelist) {
            int itemCount = soulStone.getItemCount();
            // Each consumable stack adds its per-stone chance times its count, and the total is
            // clamped to maxReinforceValue after every stack. Example: current 40, max 100, stacks
            // giving 15 x 3 and 10 x 2 reach 85, then 105, shown as 100.
            int chainExp = TroopMger.getEvolutionChance(evolutionLevel, soulStone.getGrade()) * itemCount;
            iReinForceExp = iReinForceExp + chainExp;
            if(iReinForceExp > maxReinforceValue){
                iReinForceExp = maxReinforceValue;
            }
        }
            // Gauge and count label are created once and found by name on later calls, so repeated
            // calls update them instead of adding copies.
            if (enchantPanel.getMEntity("gaugeTroopEnchant") == null) {
                ProgressBar gaugeTroopEnchant = new ProgressBar("gaugeTroopEnchant", enchantPanel,
                        "Atlas_Common", "style1_progressbar_bg_s1_v2", 520, 175, 240, 39,
                        "style1_progressbar_value_s1_v2", 530, 187, 220, 17, iReinForceExp, maxReinforceValue);
                enchantPanel.addActor(gaugeTroopEnchant);
            } else {
                ProgressBar gaugeStatusRate = (ProgressBar) enchantPanel.getMEntity("gaugeTroopEnchant");
                gaugeStatusRate.setValue(iReinForceExp);
            }
            if (enchantPanel.getMEntity("labelCount") == null) {
                LabelActor labelCount = new LabelActor("labelCount", enchantPanel, iReinForceExp + "/" + maxReinforceValue, "skinFont", "font_22_border", Color.WHITE, 640, 195, Align.center, false);
                enchantPanel.addActor(labelCount);
            } else {
                LabelActor labelCount = (LabelActor) enchantPanel.getMEntity("labelCount");
                labelCount.setText(iReinForceExp + "/" + maxReinforceValue);
            }

            if (enchantPanel.getMEntity("backgroundTroopIcon") == null) {
                SkinImage backgroundTroopIcon = new SkinImage("backgroundTroopIcon", enchantPanel, "Atlas_Common", "style1_border_s3_v1", 520, 220, 240, 405);
                enchantPanel.addActor(backgroundTroopIcon);

                SkinImage backGold = new SkinImage("backGold", enchantPanel, "Atlas_Common", "bg_GoldPrice", 781, 55, 190, 60);
                enchantPanel.addActor(backGold);

                SkinImage panelIconGold = new SkinImage("panelIconGold", enchantPanel, "Atlas_Common", "icon_Gold", 791, 60, 42, 45);
                enchantPanel.addActor(panelIconGold);

                hintLabel1.setText(TextStore.getMessageInfo(40000));
                hintLabel2.setText(TextDefaults.defaultText1);

                detailLabel.setText(TextDefaults.defaultText2);

                int nNeedPrice=0;
                // The price is looked up only for levels up to 5; above that the label shows 0.
                // This block runs only while backgroundTroopIcon does not exist yet, so the price
                // label is set on the first call only.
                if (troopLevel <= 5) {
                    nNeedPrice = ChtDataManager.getEnchantPrice(enterMode, evolutionLevel, troopLevel);
                }
                LabelActor labelPrice = new LabelActor("labelPrice", enchantPanel, String.valueOf(nNeedPrice), "skinFont", "GodoB", Color.GOLD, 916, 85, Align.center, false);
                enchantPanel.addActor(labelPrice);
            }

            SkinImage panelEssenceBack = new SkinImage("panelEssenceBack", enchantPanel, "Atlas_TroopInfo", "bg_Consumable_Slot", 560, 255, 162, 129);
            enchantPanel.addActor(panelEssenceBack);
            SkinImage panelPlus = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 435, 370, 70, 70);
            enchantPanel.addActor(panelPlus);

            int jobId = ChtDataManager.getCharacterJobID(troopId);

            InventoryManager.getEssenceByJobID(jobId);
            int nEssenceCount = InventoryManager.getEssenceCountByJobID(jobId);
            int essenceCode = InventoryManager.getEssenceCodeByJobID(jobId);

            String atlas = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
            String iconId = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);

            SkinImage essenceIcon = new SkinImage("essenceIcon", enchantPanel, atlas, iconId, 595, 270, 100, 100);
            enchantPanel.addActor(essenceIcon);

            // Ten essences is the shown requirement: the count is blue at 10 or more and red
            // below, using libGDX color markup.
            if (nEssenceCount >= 10) {
                LabelActor labelEssenceCount = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + nEssenceCount + "[] / " + 10, "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
                enchantPanel.addActor(labelEssenceCount);
            } else {
                LabelActor labelEssenceCount = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + nEssenceCount + "[] / " + 10, "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
                enchantPanel.addActor(labelEssenceCount);
            }
        this.reinforceExp = iReinForceExp;
        Logger.debug("??? iReinForceExp=" + iReinForceExp + " iTroopMaxReinForceValue=" + maxReinforceValue);

        TextButtonWidget buttonEnchantStart = new TextButtonWidget(TextStore.getWord(10007), "buttonEnchantStart",
                enchantPanel, "Atlas_Common", "skinFont",
                "style1_button_s9",
                "style1_button_s9_click",
                "style1_button_s9",
                "font_22_border",
                998, 38, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("캐릭터 강화 시작 버튼 클릭!!");
                int needPrice = ChtDataManager.getEnchantPrice(enterMode, evolutionLevel, troopLevel);
                int userGold = (int) UserResources.getUserData(1);
                if (userGold < needPrice) {
                    showLog(TextStore.getMessageInfo(40007));
                }   else if (soulStoneConsumablelist.size() < 1 || reinforceExp < maxReinforceValue) {
                    showLog(TextStore.getMessageInfo(40009));
                } else {
                    IndicatorManager2.instance.show();
                    List<ItemCountDataDto> itemCountDtoList = new ArrayList<ItemCountDataDto>();
                    for (SoulStone soulStone : (Collection<SoulStone>) soulStoneConsumablelist) {
                        ItemCountDataDto itemCountDto = new ItemCountDataDto();
                        itemCountDto.ItemSN    = soulStone.getIndex();
                        itemCountDto.ItemCount = soulStone.getItemCount();
                        itemCountDtoList.add(itemCountDto);
                    }
                    // Called before the request is queued, so it runs whatever the server answers.
                    InventoryManager.resetSoulStoneList();
                    CharEnchantLevelUp req = new CharEnchantLevelUp(troopIndex,itemCountDtoList);
                    req.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse dtoResponse) {
                            if(NetworkQueue.isFailed(dtoResponse)){
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(dtoResponse, null, 0, 0);
                            }else {
                                ResCharEnchantLevelUp response = (ResCharEnchantLevelUp) dtoResponse;
                                // The level fields are read only after setData has been applied to
                                // the response.
                                response.setData();

                                int ImmutableLevel = TroopMger.getTroopInfoInt(troopIndex, 15);
                                int ImmutableEvoLevel = TroopMger.getTroopInfoInt(troopIndex, 16);
                                // This check and the one in the completion listener use opposite
                                // conditions: when level is below evolution level the upgrade page
                                // opens at once, otherwise the page is refreshed only after the
                                // attack animation ends.
                                if ( ImmutableLevel< ImmutableEvoLevel) {
                                    showTroopUpgradePage(troopIndex, 0);
                                }

                                IndicatorManager2.instance.dismiss();
                                attackSpineA.showAnimation("attack",false);
                                attackSpineB.showAnimation("attack",false);

                                // Only the second spine's completion is waited on; the refresh and
                                // the enchant_unit event both run from here, after the animation.
                                attackSpineB.setCompletionListener(new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        int ImmutableLevel = TroopMger.getTroopInfoInt(troopIndex, 15);
                                        int ImmutableEvoLevel = TroopMger.getTroopInfoInt(troopIndex, 16);
                                        if ( ImmutableLevel>= ImmutableEvoLevel) {
                                            refreshTroopPage(troopIndex, 0);
                                        }
                                        EventManager.getInstance().postEvent(GameEvent.enchant_unit);
                                    }
                                });
                            }
                        }
                    });
                    NetworkQueue.enqueue(req);
                }
            }
        });
        buttonEnchantStart.setTopPadding(-7);
        enchantPanel.addActor(buttonEnchantStart);

            itemIndex = 0;

        setupListPanels(enchantPanel, 1);

        itemIndex = 0;
        // itemIndex counts only the stones that pass the filter, so it is a position in the
        // displayed list.
        for (Item item2 : soulStonelist) {
            int item_id = item2.getItem_id();
            long soulStoneIndex = item2.getIndex();
            // Only stones whose grade is at most the evolution level and no more than three below
            // it are offered; with evolution level 5, grades 2 to 5 show.
            if (evolutionLevel >= item2.getGrade() &&
                    evolutionLevel - item2.getGrade() < 4) {
                String strId = String.valueOf(item_id);

                TouchData temp = new TouchData(strId, itemIndex, soulStoneIndex) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("######## ListItem Down #########  strId=" + getText());
                        setOffsetX(x);
                        setOffsetY(y);
                        // With the gauge already full no drag starts, but a tap still reaches
                        // addSoulStone, which shows the full message.
                        if (reinforceExp >= maxReinforceValue) {
                            isDragging = false;
                        } else {
                            isDragging = true;
                            dragStartMode = 0;
                            dragStartFlag = 0;
                            touchedItemIndex = getItemIndex();
                            touchedTroopIndex = troopIndex;
                            dragOffset = 0;
                        }
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        isDragging = false;
                        // A release within 10 pixels of the press point on both axes counts as a
                        // tap; press at (30, 40) and release at (38, 45) adds a stone, release at
                        // (45, 40) does not.
                        if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                            addSoulStone();
                        }
                    }
                };
                SoulStonePanel soulStoneLabel = new SoulStonePanel(enchantPanel, strId);
                soulStoneLabel.drawSoulStone(item2, 212, 77, InventoryManager.getSoulStoneCount(item2.getIndex()), temp);
                candidateItems.add(soulStoneLabel);
                itemIndex++;
            }
        }
        candidateList.layoutCells(candidateItems);
        itemIndex = 0;
        System.out.println(">>>> soulStoneConsumablelist.size()=" + soulStoneConsumablelist.size());
        for (SoulStone soulStone : (Collection<SoulStone>) soulStoneConsumablelist) {
            int item_id = soulStone.getItem_id();
            long soulStoneIndex = soulStone.getIndex();
            String strId = String.valueOf(item_id);

            TouchData temp = new TouchData(strId, itemIndex, soulStoneIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + getText());
                    setOffsetX(x);
                    setOffsetY(y);
                    isDragging = true;
                    dragStartMode = 0;
                    // dragStartFlag records which list the touch began in: 1 for the selected list
                    // here, 0 for the candidate list.
                    dragStartFlag = 1;
                    touchedItemIndex = getItemIndex();
                    touchedTroopIndex = troopIndex;
                    dragOffset = 0;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    isDragging = false;
                    if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10){
                        removeSoulStone();
                    }
                }
            };

            SoulStonePanel soulStoneLabel = new SoulStonePanel(enchantPanel, strId);
            soulStoneLabel.drawSoulStone(soulStone, 212, 77, soulStone.getItemCount(), temp);
            selectedItems.add(soulStoneLabel);

            itemIndex++;
        }
        selectedList.layoutCells(selectedItems);
    }

    /**
     * Reuses the two grids when the container already holds them by name and only clears their
     * cells; otherwise builds them. Mode 0 gives a taller selected grid (10 cells, height 385),
     * mode 1 a shorter one placed lower (6 cells, height 215); any other mode leaves selectedList
     * null when none exists.
     */
    private void setupListPanels(UiContainer container, int mode) {
        selectedList = (ScrollGrid) container.getMEntity("mListTroopEnchantSoulStoneSub");
        if (selectedList == null) {
            if (mode == 0) {
                selectedList = new ScrollGrid("mListTroopEnchantSoulStoneSub", container, 99, 2, 10,
                        "Atlas_TroopManagement", "effect_Window_List_Empty", 545, 230, 205, 385, 91, 77, 6, 1.0F, 1, 1);
                container.addActor(selectedList);
            } else if (mode == 1) {
                selectedList = new ScrollGrid("mListTroopEnchantSoulStoneSub", container, 99, 2, 6,
                        "Atlas_TroopManagement", "effect_Window_List_Empty", 545, 400, 205, 215, 91, 77, 6, 1.0F, 1, 1);
                container.addActor(selectedList);
            }
            selectedItems = new ArrayList();
            Logger.debug(">>>((2   null)) troopEnchantSoulStoneListSub.size()=" + selectedItems.size());
        } else {
            selectedList.clearCells();
            selectedItems.clear();
            Logger.debug(">>>((2)) troopEnchantSoulStoneListSub.size()=" + selectedItems.size());
        }

        candidateList = (ScrollGrid) container.getMEntity("mListTroopEnchantSoulStone");
        if (candidateList == null) {
            candidateList = new ScrollGrid("mListTroopEnchantSoulStone", container, 99, 4, 24,
                    "Atlas_TroopManagement", "effect_Window_List_Empty", 805, 195, 410, 410, 91, 77, 6, 1.0F, 1, 1);
            container.addActor(candidateList);
            candidateItems = new ArrayList();
        } else{
            Logger.debug(">>> troopEnchantSoulStoneList.size()=" + candidateItems.size());
            // The scroll position is saved and restored around clearCells so the candidate list
            // does not jump back after each add or remove.
            float scrollY = candidateList.getScrollY();
            candidateList.clearCells();
            candidateList.setScrollY(scrollY);
            candidateItems.clear();
        }

    }

    /**
     * Moves stones of touchedItemIndex from inventoryItems to consumableSoulStones, refusing once
     * the gauge is at maxReinforceValue or when no inventory entry matches.
     */
    private void addSoulStone() {

        if (reinforceExp >= maxReinforceValue) {
            isDragging = false;
            PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
        } else {
            Item soulStone2 = findItemByIndex(touchedItemIndex);
            if (soulStone2 == null) {
                isDragging = false;
                System.out.println("앵꼬!!!");
            } else {
                SoulStone soulStone = new SoulStone(soulStone2.getItem_id(), soulStone2.getIndex(), soulStone2.getGrade());
                int chainExp = TroopMger.getEvolutionChance(evolutionLevel, soulStone.getGrade());

                int nNum = soulStone2.getItemCount();
                int nItemCount;
                // dragOffset grows the longer the touch is held: above 40 a bundle of five is
                // tried, above 20 a bundle of three, otherwise one stone.
                if (dragOffset > 40) {
                    System.out.println("> x5 nNum=" + nNum + " soulStone.itemCount=" + soulStone2.getItemCount());
                    // A bundle of five needs at least five stones in stock and must leave the
                    // total strictly below the maximum; otherwise only one stone moves. Example:
                    // chance 10, reinforceExp 60, max 100 gives 110, so one stone; the three-stone
                    // rule below gives 90, so three.
                    if ((nNum > 4) && (chainExp * 5) + reinforceExp < maxReinforceValue)
                        nItemCount = 5;
                    else
                        nItemCount = 1;
                } else if (dragOffset > 20) {
                    System.out.println("> x3 nNum=" + nNum + " soulStone.itemCount=" + soulStone2.getItemCount());
                    if ((nNum > 2) && (chainExp * 3) + reinforceExp < maxReinforceValue)
                        nItemCount = 3;
                    else
                        nItemCount = 1;
                } else {
                    nItemCount = 1;
                }

                if (nItemCount > soulStone.getItemCount()) {
                    nItemCount = 1;
                }
                // The stone is added to the selected side before the inventory count drops, then
                // showTroopEnchant is called with the stored troop index.
                addSoulStoneCount(soulStone, nItemCount);
                removeItemCount(touchedItemIndex, nItemCount);
                Logger.debug("(+) 소울 스톤 넣기, touchedItemIndex=" + touchedItemIndex + " touchedTroopIndex=" + touchedTroopIndex + " iReinForceExp=" + reinforceExp + " iTroopMaxReinForceValue=" + maxReinforceValue + " exp=" + chainExp);
                showTroopEnchant(touchedTroopIndex);
            }
        }
    }

    /**
     * Moves stones of touchedItemIndex back from consumableSoulStones to inventoryItems.
     */
    private void removeSoulStone() {
            Logger.debug("(-) 소울 스톤 빼기!!!!!!!!!!!!!!!!  iReinForceExp=" + reinforceExp);
            // Nothing is returned to the inventory while the gauge is at zero.
            if (reinforceExp == 0)
                return;
            SoulStone soulStone2 = findSoulStoneByIndex(touchedItemIndex);
            System.out.println("soulStone=" + soulStone2 + "  touchedItemIndex=" + touchedItemIndex);
            if (soulStone2 == null) {
                isDragging = false;
                System.out.println("앵꼬!!!");
            } else {
                SoulStone soulStone = new SoulStone(soulStone2.getItem_id(), soulStone2.getIndex(), soulStone2.getGrade());
                int chainExp = TroopMger.getEvolutionChance(evolutionLevel, soulStone.getGrade());
                int nItemCount = 1;
                SoulStone consumableSoulStone = findSoulStoneByIndex(soulStone2.getIndex());
                if (consumableSoulStone != null) {
                    // Removal sizes the bundle by the selected stock alone, five when at least
                    // five are selected and three when at least three, with no check against the
                    // gauge.
                    if (dragOffset > 40) {
                        int chainExp3 = chainExp * 5;
                        if (consumableSoulStone.getItemCount() < 5)
                            nItemCount = 1;
                        else
                            nItemCount = 5;
                    } else if (dragOffset > 20) {
                        int chainExp3 = chainExp * 3;
                        if (consumableSoulStone.getItemCount() < 3)
                            nItemCount = 1;
                        else
                            nItemCount = 3;
                    }
                }
                addItemCount(soulStone, nItemCount);
                removeSoulStoneCount(touchedItemIndex, nItemCount);
                showTroopEnchant(touchedTroopIndex);
            }
    }

    /**
     * Linear search by index over inventoryItems; returns the first match or null.
     */
    public Item findItemByIndex(long idx) {
        Iterator<Item> iter = inventoryItems.iterator();
        while (iter.hasNext()) {
            Item soul = iter.next();
            if (soul.getIndex() == idx) {
                return soul;
            }
        }
        return null;
    }

    /**
     * Same as findItemByIndex, over consumableSoulStones.
     */
    public SoulStone findSoulStoneByIndex(long idx) {
        Iterator<SoulStone> iter = consumableSoulStones.iterator();
        while (iter.hasNext()) {
            SoulStone soul = iter.next();
            if (soul.getIndex() == idx) {
                return soul;
            }
        }
        return null;
    }

    /**
     * Adds to an existing stack with the same index; otherwise the given object gets its count set
     * and is itself stored in consumableSoulStones.
     */
    public void addSoulStoneCount(SoulStone item, int itemCount) {
        Iterator<SoulStone> iter = consumableSoulStones.iterator();
        while (iter.hasNext()) {
            SoulStone soul = iter.next();
            if (soul.getIndex() == item.getIndex()) {
                soul.setItemCount(soul.getItemCount() + itemCount);
                return;
            }
        }
        item.setItemCount(itemCount);
        consumableSoulStones.add(item);
    }

    /**
     * Subtracts from the matching stack and drops it at zero or below; with no match the
     * collection is left unchanged.
     */
    public void removeItemCount(long itemIdx, int itemCount) {
        Iterator<Item> iter = inventoryItems.iterator();
        while (iter.hasNext()) {
            Item soul = iter.next();
            if (soul.getIndex() == itemIdx) {
                soul.setItemCount(soul.getItemCount() - itemCount);
                if (soul.getItemCount() <= 0) {
                    // Returning right after removing through the collection keeps the loop from
                    // touching the iterator again; calling next() after a direct remove on this
                    // ArrayList would throw ConcurrentModificationException.
                    inventoryItems.remove(soul);
                }
                return;
            }
        }
    }

    /**
     * Mirror of addSoulStoneCount for inventoryItems; a new entry is the passed object itself.
     */
    public void addItemCount(SoulStone item, int itemCount) {
        Iterator<Item> iter = inventoryItems.iterator();
        while (iter.hasNext()) {
            Item soul = iter.next();
            if (soul.getIndex() == item.getIndex()) {
                soul.setItemCount(soul.getItemCount() + itemCount);
                return;
            }
        }
        item.setItemCount(itemCount);
        inventoryItems.add(item);
    }

    /**
     * Mirror of removeItemCount for consumableSoulStones.
     */
    public void removeSoulStoneCount(long itemIdx, int itemCount) {
        Iterator<SoulStone> iter = consumableSoulStones.iterator();
        while (iter.hasNext()) {
            SoulStone soul = iter.next();
            if (soul.getIndex() == itemIdx) {
                soul.setItemCount(soul.getItemCount() - itemCount);
                if (soul.getItemCount() <= 0) {
                    // Same rule as in removeItemCount: the entry is removed through the
                    // collection, so the method must return before the iterator advances.
                    consumableSoulStones.remove(soul);
                }
                return;
            }
        }
    }

}
