package com.talsano.mysticheroes.google.ui.troop;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.IndicatorManager;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.request.character.CharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResCharEnchantLevelUp;
import com.talsano.mysticheroes.google.resource.TroopCalculator;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.GaugeBar;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Screen for enchanting one troop with soul stones. Widgets are looked up by entity name and built
 * only when absent, so calling showTroopEnchant again updates the existing panel instead of
 * stacking new widgets.
 */
public class TroopManager implements StageCallback {
    public static int uiId = 3075;
    public static int selectedTab = 0;
    /**
     * Static, so every TroopManager shares this one list.
     */
    public static ArrayList<TroopInfo> troopList = new ArrayList<>();
    protected Listener listener;
    LabelActor infoLabel;
    GroupModeComparator comparator;
    private UiContainer enchantContainer;
    private SkinImage backgroundImage;
    private ScrollGrid itemGrid;
    private ScrollGrid consumableGrid;
    private int touchHoldTime;
    private int touchListType;
    private long touchedItemIndex;
    private long touchedTroopIndex;
    private int touchRepeatCount;
    private int reinforceExp;
    private int maxReinforceValue;
    private int evolutionLevel;
    private boolean touching;
    public ScrollGrid scrollGrid;
    UnitWidget troopUnit;
    UnitWidget enchantEffectUnit;
    UnitWidget leftUnit;
    UnitWidget rightUnit;
    private ArrayList<Group> itemGroups = new ArrayList<>();
    private ArrayList<Group> soulStoneGroups = new ArrayList<>();
    private ArrayList<SoulStone> soulStones = new ArrayList<>();
    private UiContainer subContainer = null;
    public int pageIndex = 0;
    private int listIndex = 0;
    public int rowCount = 0;
    public int columnCount = 0;
    List<StatDisplay> statDisplays = new ArrayList<>();
    final Collection<Item> inventoryItems = new ArrayList<>();
    final Collection<SoulStone> consumableSoulStones = new ArrayList<>();
    private int charId;

    public interface Listener {
        void onUpdate();
    }

    /**
     * Builds or refreshes the enchant panel for troopIndex. Only the gauge value and the count
     * label are rewritten on later calls. The info text, price and start button are set only when
     * they are first created.
     */
    private void showTroopEnchant(long troopIndex) {
        Logger.log(">>> showTroopEnchant    troopIndex=" + troopIndex);
        UserData.getTroopInfoID(troopIndex);
        if (enchantContainer.getMEntity("EnchantStatUpgradeInfoContainer") == null) {
            EnchantStatPanel statPanel = new EnchantStatPanel(enchantContainer,
                    "EnchantStatUpgradeInfoContainer");
            statPanel.setTroop(UserData.getTroopData(troopIndex));
            enchantContainer.addActor(statPanel);
        }
        evolutionLevel = TroopCalculator.getTroopInfoInt(troopIndex, 16);
        int reinforceLevel = TroopCalculator.getTroopInfoInt(troopIndex, 15);
        System.out.println("evo : " + evolutionLevel + " / rein : " + reinforceLevel);
        // Exp the current reinforce level needs. It is both the gauge maximum and the cap on the
        // running total below.
        maxReinforceValue = ChtDataManager.getReinforce_NeedSoulStone(troopIndex, reinforceLevel);
        // Current exp plus the exp of the selected soul stones, capped at what the level needs
        int currentExp = TroopCalculator.getTroopInfoInt(troopIndex, 1);
        // The cap is applied after each stone, so the total never passes the maximum. Example: exp
        // 30, chance 10 per stone, 3 stones gives 60, which a maximum of 50 cuts back to 50.
        for (SoulStone stone : consumableSoulStones) {
            int itemCount = stone.getItemCount();
            currentExp += TroopCalculator.getEvolutionChance(evolutionLevel, stone.getGrade()) * itemCount;
            if (currentExp > maxReinforceValue) {
                currentExp = maxReinforceValue;
            }
        }
        if (enchantContainer.getMEntity("gaugeTroopEnchant") == null) {
            GaugeBar gauge = new GaugeBar("gaugeTroopEnchant", enchantContainer, "Atlas_Common", "style1_progressbar_bg_s1_v2", 520.0F, 175.0F, 240.0F,
                    39.0F, "style1_progressbar_value_s1_v2", 530.0F, 187.0F, 220.0F, 17.0F, currentExp, maxReinforceValue);
            enchantContainer.addActor(gauge);
        } else {
            ((GaugeBar) enchantContainer.getMEntity("gaugeTroopEnchant")).setValue(currentExp);
        }
        if (enchantContainer.getMEntity("enchantPointInfo") == null) {
            addEnchantPointInfo(enchantContainer, 643, 166, evolutionLevel);
        }
        if (enchantContainer.getMEntity("labelCount") == null) {
            LabelActor countLabel = new LabelActor("labelCount", enchantContainer, currentExp + "/" + maxReinforceValue, "skinFont", "font_20_border", Color.WHITE, 640.0F, 195.0F, 1,
                    false);
            enchantContainer.addActor(countLabel);
        } else {
            ((LabelActor) enchantContainer.getMEntity("labelCount")).setText(currentExp + "/" + maxReinforceValue);
        }
        if (enchantContainer.getMEntity("backgroundTroopIcon") == null) {
            SkinImage background = new SkinImage("backgroundTroopIcon", enchantContainer, "Atlas_Common", "style1_border_s3_v1", 530.0F, 220.0F, 220.0F,
                    405.0F);
            enchantContainer.addActor(background);
            infoLabel.setText(TextStore.getMessageInfo(40000));
            // Priced from charId, which must already be set before the first call.
            int enchantPrice = ChtDataManager.getEnchantPrice(charId, evolutionLevel, reinforceLevel);
            PriceContainer priceContainer = new PriceContainer(enchantContainer);
            priceContainer.setPosition(811.0F, 50.0F, PriceContainer.DEFAULT_TYPE);
            priceContainer.setPrice(enchantPrice);
            enchantContainer.addActor(priceContainer);
        }
        // The capped total is kept so the start button and the inventory touch handlers can tell
        // whether the gauge is full.
        reinforceExp = currentExp;
        Logger.log("??? iReinForceExp=" + reinforceExp + " iTroopMaxReinForceValue=" + maxReinforceValue);
        if (enchantContainer.getMEntity("buttonEnchantStart") == null) {
            TextButtonWidget startButton = new TextButtonWidget(TextStore.getWord(10007), "buttonEnchantStart", enchantContainer, "Atlas_Common", "skinFont",
                    "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_20_border", 993.0F, 25.0F,
                    false, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("\uce90\ub9ad\ud130 \uac15\ud654 \uc2dc\uc791 \ubc84\ud2bc \ud074\ub9ad!!");
                    // charId and evolutionLevel are read when the button is clicked.
                    // reinforceLevel is the value captured when the button was first built.
                    int enchantPrice1 = ChtDataManager.getEnchantPrice(TroopManager.this.charId, TroopManager.this.evolutionLevel, reinforceLevel);
                    // User resource 1 must cover the price before anything else is checked.
                    if ((int) UserResources.getUserData(1) < enchantPrice1) {
                        TroopManager.this.showMessage(TextStore.getMessageInfo(40007));
                    } else if (TroopManager.this.consumableSoulStones.size() >= 1 && TroopManager.this.reinforceExp >= TroopManager.this.maxReinforceValue) {
                        // Every path of the response callback hides this loading indicator again.
                        IndicatorManager.INSTANCE.showLoading();
                        // One entry per selected stone, carrying its index and the count being
                        // consumed.
                        List<ItemCountDataDto> list = new ArrayList<>();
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
                                if (NetworkQueue.hasError(response)) {
                                    IndicatorManager.INSTANCE.hideLoading();
                                    PopupManager.INSTANCE.showError(response, null, 0, 0);
                                } else {
                                    // The soul stone list is reset before the response data is
                                    // applied.
                                    InventoryManager.resetSoulStoneList();
                                    ((ResCharEnchantLevelUp) response).setData();
                                    // If reinforceLevel is still below evolutionLevel, the panel
                                    // is refreshed right away. The other case is handled after the
                                    // effect animation ends.
                                    if (TroopCalculator.getTroopInfoInt(troopIndex, 15)
                                            < TroopCalculator.getTroopInfoInt(troopIndex, 16)) {
                                        TroopManager.this.refreshAfterEnchant(troopIndex, 0);
                                    }
                                    IndicatorManager.INSTANCE.hideLoading();
                                    // Input stays locked until the effect animation's completion
                                    // listener unlocks it. If that listener never fires, the
                                    // screen stays locked.
                                    IndicatorManager.INSTANCE.lockInput();
                                    TroopManager.this.troopUnit.setAnimation("attack", false);
                                    TroopManager.this.enchantEffectUnit.setAnimation("attack", false);
                                    TroopManager.this.enchantEffectUnit.setCompletionListener(new CompletionListener() {
                                        @Override
                                        public void onComplete() {
                                            IndicatorManager.INSTANCE.unlockInput();
                                            // Reread after the animation, so it sees the data
                                            // applied by the response.
                                            if (TroopCalculator.getTroopInfoInt(troopIndex, 15)
                                                    >= TroopCalculator.getTroopInfoInt(troopIndex, 16)) {
                                                TroopManager.this.onEnchantMaxed(troopIndex, 0);
                                            }
                                            // Dispatched after every successful enchant, whether
                                            // or not the level is maxed.
                                            EventManager.instance().dispatch(GameEvent.enchant_unit);
                                        }
                                    });
                                }
                            }
                        });
                        NetworkQueue.send(request);
                    } else {
                        TroopManager.this.showMessage(TextStore.getMessageInfo(40009));
                    }
                }
            });
            startButton.setLabelOffset(-7);
            enchantContainer.addActor(startButton);
        }
        // listIndex numbers each list's TouchData from zero, so it is reset before each list is
        // filled.
        listIndex = 0;
        refreshEnchantLists(enchantContainer, 0);
        listIndex = 0;
        System.out.println(">>>> soulStoneConsumablelist.size()=" + consumableSoulStones.size());
        for (SoulStone stone : consumableSoulStones) {
            int item_id = stone.getItem_id();
            long index = stone.getIndex();
            String slotName = String.valueOf(item_id);
            // Entry in the selected-stones grid. Touch type 1 marks a press here, as opposed to
            // the inventory grid's type 0.
            TouchData touchData = new TouchData(slotName, listIndex, index) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + getId());
                    // The press position is kept so touchUp can tell a tap from a drag.
                    setTouchX(x);
                    setTouchY(y);
                    TroopManager.this.touching = true;
                    TroopManager.this.touchHoldTime = 0;
                    // Pressing starts the hold state: hold time and repeat count restart from
                    // zero, and the touched item and troop are recorded.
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
                    if (Math.abs(getTouchX() - x) < 10.0F && Math.abs(getTouchY() - y) < 10.0F) {
                        TroopManager.this.removeConsumableSoulStone();
                    }
                }
            };
            ItemFrame frame = new ItemFrame(enchantContainer, slotName);
            frame.setItem(stone, 212.0F, 77.0F, stone.getItemCount(), touchData);
            soulStoneGroups.add(frame);
            listIndex++;
        }
        consumableGrid.setItems(soulStoneGroups);
        listIndex = 0;
        for (Item item : inventoryItems) {
            int item_id = item.getItem_id();
            long index = item.getIndex();
            // Only items up to three grades below the evolution level can be used
            if (evolutionLevel >= item.getGrade() && evolutionLevel - item.getGrade() < 4) {
                String slotName = String.valueOf(item_id);
                TouchData touchData = new TouchData(slotName, listIndex, index) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("######## ListItem Down #########  strId=" + getId());
                        setTouchX(x);
                        setTouchY(y);
                        // With the gauge full, no hold is started. True is still returned so
                        // touchUp arrives, and a tap there still calls addConsumableSoulStone.
                        if (TroopManager.this.reinforceExp >= TroopManager.this.maxReinforceValue) {
                            TroopManager.this.touching = false;
                        } else {
                            TroopManager.this.touching = true;
                            TroopManager.this.touchHoldTime = 0;
                            // Type 0 marks a press in the inventory grid.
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
                        if (Math.abs(getTouchX() - x) < 10.0F && Math.abs(getTouchY() - y) < 10.0F) {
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
        itemGrid.setItems(itemGroups);
    }

    /**
     * Afterwards both grids and both group lists are null, and the grid entities are removed from
     * the container by name. createEnchantLists then has to build new grids.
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
     * Prepares the two grids for refilling. The selected-stones grid is found through its field,
     * but the inventory grid is found by entity name, so one already in the container is reused
     * even when the field is null.
     */
    private void createEnchantLists(UiContainer container, int mode) {
        if (consumableGrid == null) {
            consumableGrid = new ScrollGrid("mListTroopEnchantSoulStoneSub", container, 99, 2, 6, "Atlas_TroopManagement",
                    "effect_Window_List_Empty", 545, 370, 203, 257, 91, 77, 6, 1.0F, 1, 1);
            container.addActor(consumableGrid);
        } else {
            consumableGrid.clear();
        }
        itemGrid = (ScrollGrid) container.getMEntity("mListTroopEnchantSoulStone");
        if (itemGrid == null) {
            itemGrid = new ScrollGrid("mListTroopEnchantSoulStone", container, 99, 4, 24, "Atlas_TroopManagement",
                    "effect_Window_List_Empty", 805, 195, 410, 410, 91, 77, 6, 1.0F, 1, 1);
            container.addActor(itemGrid);
            // The group list is created fresh only together with a new grid.
            itemGroups = new ArrayList<>();
        } else {
            // Keep the scroll position while the list is rebuilt
            float scrollY = itemGrid.getScrollY();
            // Clearing the grid resets its scroll, so the position is saved first and restored
            // after.
            itemGrid.clear();
            itemGrid.setScrollY(scrollY);
            itemGroups.clear();
        }
    }
}
