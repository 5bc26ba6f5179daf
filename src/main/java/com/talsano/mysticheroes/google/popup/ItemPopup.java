/*
 * Builds the item popups of the troop equipment screen (detail, compare, gem socket, enchant,
 * promotion and enchant result) and sends the item requests behind their buttons. Each popup lives
 * on its own libGDX Stage, pushed onto StageManager when shown and destroyed when closed.
 * popupMode, selectedItem, compareItem and isEquipMode record which popup is open, so
 * refreshGemStage can rebuild it. Handlers enqueue a request on NetworkQueue with
 * IndicatorManager2 shown, apply the response, then ask the shared TroopManager to redraw lists,
 * cards and stat icons. Enchant preview state lives in fields shared by the enchant screen, its
 * row handlers and the result overlay.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.event.GameEvent;
import com.aw.goods.GoodsType;
import com.aw.item.Gem;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.ItemData2;
import com.aw.item.ItemDataManager;
import com.aw.item.Weapon2;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CONSUMED_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_SET;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemSlotView;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.request.item.EquipGemInRequest;
import com.talsano.mysticheroes.google.network.request.item.EquipItemRequest;
import com.talsano.mysticheroes.google.network.request.item.ItemEnchantLevelUpRequest;
import com.talsano.mysticheroes.google.network.request.item.ItemGradeLevelUpRequest;
import com.talsano.mysticheroes.google.network.request.item.UnequipItemRequest;
import com.talsano.mysticheroes.google.network.request.item.UnlockGemSlotRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResEquipGemInItem;
import com.talsano.mysticheroes.google.network.response.item.ResEquipItem;
import com.talsano.mysticheroes.google.network.response.item.ResItemEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.item.ResItemGradeLevelUp;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.ui.popup.EquipmentSellPopup;

/**
 * One instance holds at most one of each popup kind at a time. Each show method replaces or
 * rebuilds its container field, and each close method removes the actor, disposes it, nulls the
 * field and destroys the matching Stage. The compare view and the gem view use the same
 * buildDetailContainer as the plain detail popup, so a change there shows up in all three.
 */
public class ItemPopup {
   static final int POPUP_WIDTH = 580;
   static final int POPUP_HEIGHT = 600;
   public static String[] abilityNames = new String[]{"", "\uacf5\uaca9\ub825", "\uadfc\uac70\ub9ac\ubc29\uc5b4\ub825", "\uba85\uc911", "\ud68c\ud53c", "\uc0dd\uba85\ub825"};
   public static String[] classRestrictions = new String[]{"\ud0f1\ucee4, \uc6cc\ub9ac\uc5b4 \uc804\uc6a9", "", "\uad81\uc218 \uc804\uc6a9", "\ub9c8\ubc95\uc0ac, \ud790\ub7ec \uc804\uc6a9", "\uc5b4\uc384\uc2e0 \uc804\uc6a9", "\ud0f1\ucee4 \uc804\uc6a9", "\ub9c8\ubc95\uc0ac, \ud790\ub7ec \uc804\uc6a9", "\uad81\uc218 \uc804\uc6a9", "\uacf5\ud1b5", "\uacf5\ud1b5", "\uacf5\ud1b5", "\uacf5\ud1b5"};
   public static String[] effectNames = new String[]{"", "", "\uacf5\uaca9\ub825", "", "\uadfc\uac70\ub9ac\ubc29\uc5b4\ub825", "\uc6d0\uac70\ub9ac\ubc29\uc5b4\ub825", "\uc0dd\uba85\ub825", "\ud06c\ub9ac\ud2f0\uceec\ud655\ub960", "\ud06c\ub9ac\ud2f0\uceec\ud30c\uc6cc", "\uacf5\uaca9\uc18d\ub3c4", "\uc774\ub3d9\uc18d\ub3c4", "\uc0ac\uc815\uac70\ub9ac", "\ud798", "\uc9c0\ub2a5", "\ubbfc\ucca9", "\ub79c\ub364\ub370\ubbf8\uc9c0", "\ubc29\uc5b4\ub825 \uad00\ud1b5", "\ubb3c\ub9ac\uc800\ud56d", "\ub9c8\ubc95\uc800\ud56d", "\uba85\uc911", "\ud68c\ud53c"};
   /**
    * Static, so every ItemPopup shares it. showHighItemConfirm clears it when the warning opens.
    * The cancel button and the back key leave it false, and the OK button sets it true just before
    * running the confirm listener.
    */
   static boolean enchantConfirmed = false;
   /**
    * Each container field is non-null only while its popup is shown, and the close methods null
    * it. closeDetailPopup, closeComparePopupLocal and closeGemPopup use that null as a guard, so
    * calling them twice does nothing the second time.
    */
   private UiContainer detailPopup;
   private UiContainer enchantPopup;
   private UiContainer comparePopup;
   private UiContainer gemPopup;
   private UiContainer extraPopup;
   private UiContainer highItemPopup;
   private UiContainer mixResultPopup = null;
   /**
    * Materials picked on the enchant screen, in tap order. Their indexes become the ItemSN list of
    * ItemEnchantLevelUpRequest. Deselecting a row recomputes the gauge from this list, and
    * showEnchantPopup clears it on every rebuild.
    */
   private ArrayList<Item> selectedList = new ArrayList<>();
   /**
    * Held from showUnequipConfirm until its request succeeds. The confirm listener reads the sell
    * option state through it when pressed, then hides it afterwards.
    */
   private EquipmentSellPopup unequipHandler;
   private int enchantPrice;
   /**
    * Preview gauge value on the enchant screen. It starts at item.reinforceExp, grows with each
    * selected material's enchant points and is clamped to enchantMax. After a level-up it is
    * replaced by the server's ItemEnchantPoint, and closeEnchantPopup resets it to 0.
    */
   private int enchantExp;
   private ScrollGrid gemList;
   /**
    * Working copy of item.reinforceLevel. The confirm listener increments it before sending a
    * request when the gauge is already full. The response handler writes it back into the item.
    */
   private int enchantLevel;
   private LabelActor unusedLabel;
   private LabelActor rightLabel;
   /**
    * Text of the last tapped gem cell, which is the gem's item id as a string. It is reset to null
    * when a gem is equipped or the gem popup is closed, so the next tap counts as a new selection.
    */
   private String selectedGemKey = "";
   private ArrayList<Group> gemGroupList = new ArrayList<>();
   /**
    * Mode numbers passed to buildDetailContainer. popupMode holds the same values as literals: 0
    * for detail, 1 for the compare view (both panes) and 3 for the gem view. 2 is only used as the
    * right pane's build mode.
    */
   private final int MODE_DETAIL = 0;
   private final int MODE_COMPARE_EQUIPPED = 1;
   private final int MODE_COMPARE = 2;
   private final int MODE_GEM = 3;
   /**
    * Enchant screen grid of candidate materials; its cells are kept in gemGroups. materialList
    * shows the picked ones, kept in equipGroupsSelected, and a tapped row moves between the two
    * lists.
    */
   private ScrollGrid equipList;
   private ScrollGrid materialList;
   private ArrayList<Group> gemGroups = new ArrayList<>();
   private ArrayList<Group> equipGroupsSelected = new ArrayList<>();
   /**
    * Inventory index of the gem tapped in the gem list; 0 means nothing is picked. The equip click
    * looks this index up with getInventoryGem and does nothing when that returns null.
    */
   private long selectedGemIndex = 0L;
   /**
    * Running count passed as the row argument of each gem cell's TouchData. It is reset to 0 each
    * time the gem list is rebuilt.
    */
   private int gemRowCount = 0;
   /**
    * The isEquip flag of the last detail popup, kept so refreshGemStage can reopen that popup in
    * the same state.
    */
   boolean isEquipMode = false;
   /**
    * -1 until a popup opens. refreshGemStage and closeCurrentPopup branch on it. The gem slot plus
    * icon also uses it to decide which popup to close before opening the gem view.
    */
   private int popupMode = -1;
   private int[][] setGridTable = new int[][]{{2, 0, -1, -1}, {2, 1, -1, -1}, {4, 2, 15, 0}, {5, 3, 16, 0}, {6, 4, -1, -1}, {7, 5, -1, -1}, {8, 6, -1, -1}, {9, 7, -1, -1}, {10, 8, -1, -1}, {11, 9, -1, -1}, {12, 10, -1, -1}, {13, 11, -1, -1}, {14, 12, -1, -1}, {6, 13, -1, -1}, {15, 14, -1, -1}, {4, 15, -1, -1}, {5, 16, -1, -1}, {16, 17, -1, -1}, {17, 19, 21, 1}, {18, 20, 22, 1}, {17, 21, -1, -1}, {18, 22, -1, -1}, {19, 23, -1, -1}, {20, 24, -1, -1}};
   /**
    * State of the auto-select check box on the enchant screen. While true, tapping a material
    * first opens showHighItemConfirm, and new rows are built with buildItemView. The field
    * outlives the screen, so the box keeps its state when the enchant popup is rebuilt.
    */
   private boolean autoSelect = true;
   private int enchantMax;
   /**
    * Set by buildPromotionContainer from the inventory stone count and the grade cost table. The
    * promotion button's click handler reads them later.
    */
   int promotionStoneCount = 0;
   int promotionCost = 0;
   float gaugeRatio = 0.0F;
   int gaugeBase = 1;
   /**
    * One Stage per popup kind, each created with MainGame's viewport and pushed onto StageManager
    * when its popup opens. The close methods hand it to StageManager.destroyStage.
    */
   Stage detailStage;
   Stage compareStage;
   Stage enchantStage;
   Stage promotionStage;
   Stage gemStage;
   Stage mixResultStage;
   UiContainer promotionContainer;
   /**
    * Shared screen controller. buildDetailContainer calls getTroopId on it, so setTroopManager
    * must run before any show method.
    */
   TroopManager troopManager;
   /**
    * closePromotionPopup disposes promotionSpine and stoneSpine without null checks. enchantSpine
    * is created after an enchant response and disposed when the result overlay is dismissed.
    */
   UnitWidget promotionSpine;
   UnitWidget stoneSpine;
   UnitWidget enchantSpine;
   UnitWidget unusedSpine;
   /**
    * The items that refreshGemStage passes back to showDetail, showComparePopup or showGemPopup
    * when it rebuilds the open popup.
    */
   Item selectedItem;
   Item compareItem;
   LabelActor userIdLabel;

   /**
    * Only the manager is kept; the stage argument is not stored.
    */
   public void setTroopManager(Stage stage, TroopManager mng) {
      this.troopManager = mng;
   }

   /**
    * Detail popup with no comparison item, so the top info row is built against null.
    */
   public void showDetail(boolean isEquip, Item item) {
      this.showDetailWithCompare(isEquip, item, null);
   }

   /**
    * Rebuilds the detail popup from scratch on a new Stage. Accessories get a 432-high panel
    * instead of 600, and the deco and close button are placed from that height. For 600 the panel
    * top is at 365 + 300 = 665, the deco centre at 619 and the close button at 645; for 432 these
    * are 581, 535 and 561.
    */
   public void showDetailWithCompare(boolean isEquip, Item item, Item compareWith) {
      this.isEquipMode = isEquip;
      this.selectedItem = item;
      this.popupMode = 0;
      // An existing detail popup is removed and disposed before a new one is built, so two detail
      // panels never stack.
      if (this.detailPopup != null) {
         this.detailPopup.getActor().remove();
         this.detailPopup.dispose();
         this.detailPopup = null;
      }

      this.detailStage = new Stage(MainGame.getInstance().createViewport());
      StageManager.pushStage(this.detailStage, "stageItemDetailPopup");
      this.detailPopup = new UiContainer(this.detailStage, "popupItemDetail");
      this.detailPopup.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
      this.detailPopup.setVisible(true);
      SkinImage bgImage = new SkinImage("backgroundBlur", this.detailPopup, "Atlas_Common", "blackBG", 0.0F, 0.0F, 1280.0F, 730.0F);
      this.detailPopup.addActor(bgImage);
      int containerHeight;
      if (item.type_ == ItemType.ACCESSORY.getIndex()) {
         containerHeight = 432;
      } else {
         containerHeight = 600;
      }

      UiContainer mainContainer = new UiContainer(this.detailStage, "mainContainer");
      // Centred at 640, 365 with Align.center, the middle of the 1280 by 730 layer, so only the
      // height changes between accessories and other items.
      mainContainer.setBounds(640.0F, 365.0F, 580.0F, containerHeight);
      mainContainer.SetAlign(Align.center);
      this.detailPopup.addActor(mainContainer);
      mainContainer.addActor(this.buildDetailContainer(this.detailStage, 0, isEquip, item, compareWith));
      SkinImage deco = new SkinImage("style1_deco1_w115", this.detailPopup, "Atlas_Common", "style1_deco1_w115", 0.0F, 0.0F);
      deco.setPosition(880.0F, 365.0F + containerHeight / 2 - 46.0F, Align.center);
      deco.setTouchable(Touchable.disabled);
      this.detailPopup.addActor(deco);
      SoundButton closeSb = new SoundButton("buttonClose", this.detailPopup, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 910.0F, 365.0F + containerHeight / 2 - 20.0F, false, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.closeDetailPopup();
         }
      });
      closeSb.setPosition(910.0F, 365.0F + containerHeight / 2 - 20.0F, Align.center);
      this.detailPopup.addActor(closeSb);
      // The back key closes the popup the same way as the close button.
      StageManager.addBackKeyListener(this.detailStage, new NamedAction() {
         @Override
         public void execute() {
            ItemPopup.this.closeDetailPopup();
         }
      });
   }

   /**
    * Builds one 580-wide item panel used in four places: plain detail (mode 0), compare left (1,
    * equipped item), compare right (2, candidate) and gem view (3). Layout splits on accessory.
    * Other items get gem slots, four grade option rows and a set panel; accessories get four
    * effect rows and an accessory set panel. Mode 3 gets only a gem equip button. The other modes
    * get enchant, grade-up, equip and unequip buttons, whose handlers capture mode, isEquip and
    * compareWith.
    */
   private UiContainer buildDetailContainer(final Stage stage, final int mode, final boolean isEquip, final Item item, final Item compareWith) {
      int containerHeight;
      if (item.type_ == ItemType.ACCESSORY.getIndex()) {
         containerHeight = 432;
      } else {
         containerHeight = 600;
      }

      UiContainer container = new UiContainer(stage, "popupItemDetail");
      container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg1_a0", 0.0F, 0.0F, 580.0F, containerHeight));
      container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_border", 0.0F, 0.0F, 580.0F, containerHeight));
      if (item.type_ == ItemType.ACCESSORY.getIndex()) {
         container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg2_a80", 20.0F, 83.0F, 540.0F, 50.0F));
      } else {
         container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "style1_bg2_a80", 20.0F, 80.0F, 540.0F, 70.0F));
      }

      final TroopInfo this_troop = UserData.getTroopData(this.troopManager.getTroopId());
      // Compare buttons appear only in detail mode. They need an unequipped non-accessory item of
      // the troop's class for which getTroopEnableItemEquipSlotIndex returns a negative value. The
      // troop's items of the same type are then offered: one gives a single button at x 400, two
      // give buttons at 280 and 400.
      if (!isEquip && this_troop.isSameClass(item) && item.type_ != ItemType.ACCESSORY.getIndex() && this_troop.getTroopEnableItemEquipSlotIndex(item) < 0 && mode == 0) {
         List<Item> itemList = this_troop.getSameTypeItems(item);
         if (itemList.size() == 1) {
            this.addCompareButtonTo(container, 400, containerHeight - 55, TextStore.getWord(227), itemList.get(0), item);
         } else if (itemList.size() > 1) {
            Item item1;
            Item item2;
            // Orders the two items by equipped part so button 1 opens the lower part; parts 3 and
            // 1 make item1 the part-1 item. With more than two items, only the first two in the
            // list are considered.
            if (itemList.get(0).getCurrentEquippedPart() < itemList.get(1).getCurrentEquippedPart()) {
               item1 = itemList.get(0);
               item2 = itemList.get(1);
            } else {
               item1 = itemList.get(1);
               item2 = itemList.get(0);
            }

            this.addCompareButtonTo(container, 280, containerHeight - 55, TextStore.getWord(227) + " 1", item1, item);
            this.addCompareButtonTo(container, 400, containerHeight - 55, TextStore.getWord(227) + " 2", item2, item);
         }
      }

      SkinImage detail_icon_bg = new SkinImage("iconBackground", container.getStage(), "Atlas_Common", "style1_bg_label8");
      detail_icon_bg.setPosition(75.0F, containerHeight - 37, Align.center);
      detail_icon_bg.setSafeSize(220.0F, detail_icon_bg.getHeight());
      container.addActor(detail_icon_bg);
      LabelActor titleLa = new LabelActor(container, "font_18", Color.WHITE, 125.0F, containerHeight - 37, Align.center);
      container.addActor(titleLa);
      // Title word 207 is used for equipped views (equipped detail and the compare left pane), and
      // 208 for the rest.
      if (mode == this.MODE_DETAIL) {
         if (isEquip) {
            titleLa.setText(TextStore.getWord(207));
         } else {
            titleLa.setText(TextStore.getWord(208));
         }
      } else if (mode == this.MODE_COMPARE_EQUIPPED) {
         titleLa.setText(TextStore.getWord(207));
      } else if (mode == this.MODE_COMPARE) {
         titleLa.setText(TextStore.getWord(208));
      } else if (mode == this.MODE_GEM) {
         titleLa.setText(TextStore.getWord(208));
      }

      // Top info row. compareWith is null in the plain detail popup and is the other pane's item
      // in the compare view.
      container.addActor(ItemUiFactory.createItemCompareInfoAt(container, item, compareWith, 290, containerHeight - 113, 540, 100));
      if (item.type_ != ItemType.ACCESSORY.getIndex()) {
         SkinImage bb2 = new SkinImage("iconBackground", container.getStage(), "Atlas_Common", "style1_deco_paper_w437h119");
         bb2.setBounds(290.0F, containerHeight / 2 + 60, 550.0F, 140.0F, Align.center);
         container.addActor(bb2);
         // Slot numbers 1 and 2 are the values later sent as slot index in UnlockGemSlotRequest
         // and EquipGemInRequest. Only equipGem0 and equipGem1 are shown here.
         container.addActor(this.buildGemSlot(stage, 1, item, item.GemSlot1IsUsed, item.GemSlot1IsLocked, item.equipGem0, isEquip, 128, 310));
         container.addActor(this.buildGemSlot(stage, 2, item, item.GemSlot2IsUsed, item.GemSlot2IsLocked, item.equipGem1, isEquip, 360, 310));
         // Rows are 32 apart, starting at y 270, and each row is centred at half the 580 width.
         container.addActor(this.buildOptionRow(stage, item.gradeAbility1active, item.option1type, item.option1value, 580, 270));
         container.addActor(this.buildOptionRow(stage, item.gradeAbility2active, item.option2type, item.option2value, 580, 238));
         container.addActor(this.buildOptionRow(stage, item.gradeAbility3active, item.option3type, item.option3value, 580, 206));
         container.addActor(this.buildOptionRow(stage, item.gradeAbility4active, item.option4type, item.option4value, 580, 174));
         container.addActor(this.buildSetBonusPanel(stage, item, 17, 80));
      }

      if (item.type_ == ItemType.ACCESSORY.getIndex()) {
         container.addActor(this.buildEffectRow(stage, item.EffectCode1, item.EffectValue1, 580, 250));
         container.addActor(this.buildEffectRow(stage, item.EffectCode2, item.EffectValue2, 580, 218));
         container.addActor(this.buildEffectRow(stage, item.EffectCode3, item.EffectValue3, 580, 186));
         container.addActor(this.buildEffectRow(stage, item.EffectCode4, item.EffectValue4, 580, 154));
         container.addActor(this.buildAccessorySetPanel(stage, item, 17, 80));
      }

      // Gem view button. It is built with this.gemPopup as parent, which is why showGemPopup
      // assigns gemPopup before calling this method.
      if (mode == this.MODE_GEM) {
         TextButtonWidget equipButton = new TextButtonWidget(TextStore.getWord(209), "buttonEquip", this.gemPopup, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_19_shadow", 25, 20.0F, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               int select_gem = -1;
               System.out.println("\ubcf4\uc11d \uc7a5\ucc29\ubc84\ud2bc \ud074\ub9ad");
               // At least one gem field must be -1 (empty), or message 41013 is logged. The gem's
               // class value and the weapon's must match unless the weapon's value is 255, which
               // accepts any gem. A mismatch logs message 41014.
               if (item.equipGem0 == -1 || item.equipGem1 == -1 || item.equipGem2 == -1) {
                  final Gem selectGemData = InventoryManager.getInventoryGem(ItemPopup.this.selectedGemIndex);
                  if (selectGemData != null) {
                     int gem_class = ItemData2.getGemData(selectGemData.getItem_id(), 4);
                     int wp_class = StaticTables.getWeaponData(item.getItem_id(), 20);
                     if (wp_class != gem_class && wp_class != 255) {
                        ItemPopup.this.troopManager.showLog(TextStore.getMessageInfo(41014));
                     } else {
                        // Picks the first empty socket in order: equipGem0 = 7 and equipGem1 = -1
                        // give slot 2. This request passes action value 1 with the real gem index,
                        // while requestGemEquip passes 2 with -1.
                        if (item.equipGem0 == -1) {
                           select_gem = 1;
                        } else if (item.equipGem1 == -1) {
                           select_gem = 2;
                        } else if (item.equipGem2 == -1) {
                           select_gem = 3;
                        }

                        IndicatorManager2.instance.show();
                        EquipGemInRequest ec = new EquipGemInRequest(item.getIndex(), 1, select_gem, selectGemData.getIndex());
                        ec.setOnNetworkResultListener(new ResponseCallback() {
                           @Override
                           public void onComplete(DtoResponse response) {
                              // On response, the gem view is closed and rebuilt for the same item
                              // so the filled socket shows. The selection fields are reset so the
                              // next tap starts fresh.
                              ResEquipGemInItem resGemInItem = (ResEquipGemInItem) response;
                              resGemInItem.setData();
                              ItemPopup.this.selectedGemIndex = 0L;
                              ItemPopup.this.closeGemPopup();
                              ItemPopup.this.showGemPopup(item);
                              ItemPopup.this.selectedGemKey = null;
                              ItemPopup.this.troopManager.refreshStatIcons();
                              ItemPopup.this.troopManager.refreshTroopCards();
                              // One card is refreshed when the open tab (scrollOffset) is the view-mode tab, and
                              // the gem slot list is rebuilt when it is the columnCount tab.
                              // Otherwise neither runs.
                              if (ItemPopup.this.troopManager.scrollOffset == ItemPopup.this.troopManager.getViewMode()) {
                                 ItemPopup.this.troopManager.refreshCard(resGemInItem.GemEquipItemData.getItemSN());
                              } else if (ItemPopup.this.troopManager.scrollOffset == ItemPopup.this.troopManager.columnCount) {
                                 ItemPopup.this.refreshAfterGemEquip();
                              }

                              IndicatorManager2.instance.dismiss();
                              EventManager.getInstance().postEvent(GameEvent.equip_gem);
                           }
                        });
                        NetworkQueue.enqueue(ec);
                     }
                  }
               } else {
                  ItemPopup.this.troopManager.showLog(TextStore.getMessageInfo(41013));
               }
            }
         });
         container.addActor(equipButton);
         // buildGemSlot draws a GemSlot2IsLocked of 0 as a lock. In that case only socket 1
         // counts, and the button is disabled once equipGem0 > 0. With socket 2 open, it is
         // disabled only when both equipGem0 and equipGem1 are above 0.
         if (item.GemSlot2IsLocked == 0) {
            if (item.equipGem0 > 0) {
               equipButton.setPressed(true);
               equipButton.setTouchable(Touchable.disabled);
            } else {
               equipButton.setPressed(false);
               equipButton.setTouchable(Touchable.enabled);
            }
         } else if (item.equipGem0 > 0 && item.equipGem1 > 0) {
            equipButton.setPressed(true);
            equipButton.setTouchable(Touchable.disabled);
         } else {
            equipButton.setPressed(false);
            equipButton.setTouchable(Touchable.enabled);
         }
      } else {
         // Enchant opens only when getEnchantMaxGauge is non-zero; otherwise notice 41015 is
         // shown. The detail popup is closed first, so the enchant screen is the only item popup
         // on screen.
         TextButtonWidget enchantButton = new TextButtonWidget(TextStore.getWord(10007), "buttonEnchant", container, "Atlas_Common", "skinFont", "style1_button12_c2", "style1_button12_c2_click", "style1_button_s1_v1", "font_20_border", 20, 20.0F, 130.0F, 60.0F, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               if (ItemDataManager.getEnchantMaxGauge(item) == 0) {
                  PopupManager.instance.showNotice(TextStore.getMessageInfo(41015));
               } else {
                  ItemPopup.this.closeDetailPopup();
                  ItemPopup.this.showEnchantPopup(item, isEquip, false);
               }
            }
         });
         // Accessories cannot be enchanted or promoted from here: both buttons are drawn pressed
         // and untouchable.
         if (item.type_ == ItemType.ACCESSORY.getIndex()) {
            enchantButton.setTouchable(Touchable.disabled);
            enchantButton.setPressed(true);
         }

         enchantButton.setBounds(20, 20.0F, 127.6F, 55.0F);
         container.addActor(enchantButton);
         TextButtonWidget gradeUpButton = new TextButtonWidget(TextStore.getWord(10008), "buttonEnchant", container, "Atlas_Common", "skinFont", "style1_button12_c4", "style1_button12_c4_click", "style1_button_s1_v3", "font_20_border", 159, 20.0F, 130.0F, 60.0F, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // Grades above 5 cannot be promoted (notice 41016). For grades up to 5, the detail
               // popup closes and the promotion screen opens in its standing state.
               if (item.grade > 5) {
                  PopupManager.instance.showNotice(TextStore.getMessageInfo(41016));
               } else {
                  ItemPopup.this.closeDetailPopup();
                  ItemPopup.this.buildPromotionContainer(false, item);
               }
            }
         });
         container.addActor(gradeUpButton);
         if (item.type_ == ItemType.ACCESSORY.getIndex()) {
            gradeUpButton.setTouchable(Touchable.disabled);
            gradeUpButton.setPressed(true);
         }

         gradeUpButton.setBounds(159, 20.0F, 127.6F, 55.0F);
         String bt_label = TextStore.getWord(10014);
         if (isEquip) {
            bt_label = TextStore.getWord(10015);
         }

         // Equip button; when isEquip, it takes the item off instead. In the compare right pane
         // the target slot is the compared item's part. Otherwise it is the troop's free slot for
         // this item, or a negative value when none is free.
         TextButtonWidget equipButton = new TextButtonWidget(bt_label, "buttonEnchant", container, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button_s1_v2", "font_20_border", 298, 20.0F, 130.0F, 60.0F, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               System.out.println("\ud31d\uc5c5 \uc7a5\ucc29&\ud574\uc81c \ubc84\ud2bc \ud074\ub9ad!!!");
               final TroopInfo troopInfoObject = UserData.getTroopInfoObject(ItemPopup.this.troopManager.getTroopId());
               int enable_slot_index;
               if (mode == ItemPopup.this.MODE_COMPARE) {
                  enable_slot_index = compareWith.getCurrentEquippedPart();
               } else {
                  enable_slot_index = troopInfoObject.getTroopEnableItemEquipSlotIndex(item);
               }

               // Taking an item off needs inventory room (message 100012) and the gold from
               // getConsumedGoldForEquipment for the item's grade. The confirm text shows that
               // amount, and the confirm calls equipItem with the item's current EquippedPart.
               if (isEquip) {
                  if (InventoryManager.IsInventoryOver()) {
                     new MessageDialog3().show(TextStore.getMessageInfo(100012));
                  } else {
                     ClickListener listener = new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                           ItemPopup.this.equipItem(troopInfoObject, item, item.EquippedPart);
                           PopupManager.instance.dismiss();
                        }
                     };
                     int goldVal = StaticTables.itemUnequipmentCost.getConsumedGoldForEquipment(item.grade);
                     if (UserResources.hasEnoughGoods(GoodsType.Gold.getIndex(), goldVal)) {
                        String txt = TextStore.getMessageInfo(41017) + "\n" + TextStore.getWord(219) + " " + goldVal + " " + TextStore.getWord(10000);
                        PopupManager.instance.showOptionMessage(txt, true, listener);
                     } else {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(41018));
                     }
                  }
               } else if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(troopInfoObject.iID_)) {
                  new MessageDialog3().show(TextStore.getMessageInfo(40026));
               } else if (mode != ItemPopup.this.MODE_COMPARE && (enable_slot_index >= 0 || mode != ItemPopup.this.MODE_DETAIL)) {
                  if (troopInfoObject.IsAccessorySlotOpened == 0 && item.type_ == ItemType.ACCESSORY.getIndex()) {
                     new MessageDialog3().show(TextStore.getMessageInfo(41012));
                  } else {
                     ItemPopup.this.equipItem(troopInfoObject, item, enable_slot_index);
                  }
               } else {
                  // The remaining cases replace an equipped item after confirm 41019. The compare
                  // right pane equips into the compared item's part. A detail popup with no free
                  // slot uses the item's own EquippedPart.
                  final int fenable_slot_index = enable_slot_index;
                  ClickListener listener = new ClickListener() {
                     @Override
                     public void clicked(InputEvent event, float x, float y) {
                        if (mode == ItemPopup.this.MODE_COMPARE) {
                           ItemPopup.this.equipItem(troopInfoObject, item, fenable_slot_index);
                        } else {
                           ItemPopup.this.equipItem(troopInfoObject, item, item.EquippedPart);
                        }

                        PopupManager.instance.dismiss();
                     }
                  };
                  PopupManager.instance.showOptionMessage(TextStore.getMessageInfo(41019), true, listener);
               }
            }
         });
         container.addActor(equipButton);
         // Items of another class can be viewed but not equipped.
         if (!this_troop.isSameClass(item)) {
            equipButton.setTouchable(Touchable.disabled);
            equipButton.setPressed(true);
         }

         equipButton.setBounds(298, 20.0F, 127.6F, 55.0F);
         // Opens the unequip and sell confirm; the button is disabled while the item is equipped.
         TextButtonWidget unequipButton = new TextButtonWidget(TextStore.getWord(10016), "buttonEnchant", container, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button_s1_v4", "font_20_border", 437, 20.0F, 130.0F, 60.0F, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               ItemPopup.this.showUnequipConfirm(stage, item);
            }
         });
         unequipButton.setBounds(437, 20.0F, 127.6F, 55.0F);
         container.addActor(unequipButton);
         if (isEquip) {
            unequipButton.setTouchable(Touchable.disabled);
            unequipButton.setPressed(true);
         }
      }

      return container;
   }

   /**
    * Sends EquipItemRequest for the current troop and slot, then applies the result locally.
    * IsEquipped 1 records the slot on the item and adds it to the troop; any other value clears it
    * from the troop. The item list and troop info are redrawn before closeCurrentPopup closes the
    * detail or compare popup according to popupMode.
    */
   private void equipItem(final TroopInfo troopInfoObject, final Item item, final int enable_slot_index) {
      IndicatorManager2.instance.show();
      EquipItemRequest ec = new EquipItemRequest(this.troopManager.getTroopId(), item.getIndex(), enable_slot_index);
      ec.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            ResEquipItem resEquip = (ResEquipItem) response;
            resEquip.setData();
            if (resEquip.EquipItemData.IsEquipped == 1) {
               item.setCurrentEquippedPart(enable_slot_index);
               troopInfoObject.equipItem(item);
            } else {
               troopInfoObject.equipClearItem(item.getIndex());
            }

            ItemPopup.this.troopManager.showItemList(ItemPopup.this.troopManager.getViewMode());
            ItemPopup.this.troopManager.showTroopInfo(false);
            ItemPopup.this.closeCurrentPopup();
            IndicatorManager2.instance.dismiss();
         }
      });
      NetworkQueue.enqueue(ec);
   }

   /**
    * Builds one gem socket at (x, y), with its parts centred on (46, 52). If slotUsed is not 1,
    * only the unused background is drawn. For a used socket, slotLocked 0 shows a lock that
    * unlocks for crystals. A negative gemIndex shows a plus that opens the gem view. Any other
    * gemIndex shows the gem icon, which takes the gem out at a cost.
    */
   private UiContainer buildGemSlot(final Stage stage, final int slotIndex, final Item item, int slotUsed, int slotLocked, final int gemIndex, boolean isEquipped, int x, int y) {
      final String itemIdStr = String.valueOf(item.getItem_id());
      UiContainer gemContainer = new UiContainer(stage, "gemSlotContainer");
      gemContainer.setPosition(x, y);
      if (slotUsed != 1) {
         gemContainer.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_icon_not_used", 46, 52, Align.center));
      } else {
         gemContainer.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_bg_icon_circle", 46, 52, Align.center));
      }

      if (slotUsed == 1) {
         if (slotLocked == 0) {
            SkinImage lockIcon = new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_icon_locked", 46, 52, Align.center);
            gemContainer.addActor(lockIcon);
            lockIcon.addEventListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                  // Runs after the unlock confirm. The crystal cost is read from config again here
                  // and checked with hasEnoughGoods. If the balance is short, the goods message is
                  // shown and no request is sent.
                  ClickListener listener = new ClickListener() {
                     @Override
                     public void clicked(InputEvent event, float x, float y) {
                        PopupManager.instance.dismiss();
                        int goodsAmount = StaticTables.configData.UnlockGemSlotCost;
                        if (!UserResources.hasEnoughGoods(GoodsType.Crystal.getIndex(), goodsAmount)) {
                           new MessageDialog3().show(ItemUiFactory.getGoodsMessage(GoodsType.Crystal.getIndex()));
                        } else {
                           IndicatorManager2.instance.show();
                           UnlockGemSlotRequest ec = new UnlockGemSlotRequest(item.iIndex, slotIndex);
                           ec.setOnNetworkResultListener(new ResponseCallback() {
                              @Override
                              public void onComplete(DtoResponse response) {
                                 // setData applies the unlock. refreshGemStage then closes and
                                 // rebuilds whichever popup is open, so the lock icon is replaced.
                                 response.setData();
                                 ItemPopup.this.refreshGemStage();
                                 IndicatorManager2.instance.dismiss();
                              }
                           });
                           NetworkQueue.enqueue(ec);
                        }
                     }
                  };
                  // Cost shown in the confirm text. For example, a cost of 50 reads as word 219,
                  // 50 and word 10001 inside brackets.
                  int goodsAmount = StaticTables.configData.UnlockGemSlotCost;
                  String title = TextStore.getMessageInfo(41020) + "\n(" + TextStore.getWord(219) + " " + goodsAmount + " " + TextStore.getWord(10001) + ")";
                  PopupManager.instance.showOptionMessageSized(title, true, listener, 0, 0);
               }
            });
         } else if (gemIndex < 0) {
            SkinImage plusIcon = new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_icon_plus", 46, 52, Align.center);
            gemContainer.addActor(plusIcon);
            plusIcon.addEventListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                  System.out.println("\ubcf4\uc11d \ubc84\ud2bc \ud074\ub9ad!!!");
                  // Opens the gem view only when none is open. In mode 0 the detail popup is
                  // closed first; in modes 1 or 2 the compare view is closed. Inside the gem view
                  // gemPopup is already set, so the plus does nothing there.
                  if (ItemPopup.this.gemPopup == null) {
                     if (ItemPopup.this.popupMode == 0) {
                        ItemPopup.this.closeDetailPopup();
                     } else if (ItemPopup.this.popupMode == 1 || ItemPopup.this.popupMode == 2) {
                        ItemPopup.this.closeComparePopupLocal();
                     }

                     ItemPopup.this.showGemPopup(item);
                  }
               }
            });
            String labelName = TextStore.getWord(209);
            SkinImage labelBg = new SkinImage("iconBackground", stage, "Atlas_Common", "style1_bg_label9", 46.0F, 17.0F, Align.center);
            labelBg.setBounds(46.0F, 17.0F, labelName.length() + labelBg.getActor().getWidth() + 10.0F, labelBg.getActor().getHeight(), Align.center);
            gemContainer.addActor(labelBg);
            LabelActor labelGemName = new LabelActor("labelGem02", this.detailPopup, labelName, "skinFont", "font_18", Color.WHITE, 46.0F, 17.0F, Align.center);
            labelGemName.setBounds(46.0F, 17.0F, labelName.length() + labelBg.getActor().getWidth() + 10.0F, labelBg.getActor().getHeight(), Align.center);
            gemContainer.addActor(labelGemName);
         } else if (gemIndex > -1) {
            // The socket field holds the gem's id, which is used for the icon lookup, the consumed
            // item table and the description text.
            String regionName = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), gemIndex);
            String iconId = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), gemIndex);
            SkinImage gemIcon = new SkinImage("gemSlot", stage, regionName, iconId, 46.0F, 52.0F, 70.0F, 63.0F, Align.center);
            gemContainer.addActor(gemIcon);
            gemIcon.addEventListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                  System.out.println("\ubcf4\uc11d \ud574\uc81c!!!");
                  System.out.println("\ubcf4\uc11d01 \ud574\uc81c\ubc84\ud2bc \ud074\ub9ad");
                  // Taking a gem out needs inventory room (message 100012). The cost comes from
                  // getConsumedGoldForGem for the gem's grade level in the consumed item table. If
                  // the gem has no table entry, no confirm is shown and nothing happens.
                  if (InventoryManager.IsInventoryOver()) {
                     new MessageDialog3().show(TextStore.getMessageInfo(100012));
                  } else {
                     ClickListener listener = new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                           ItemPopup.this.requestGemEquip(stage, slotIndex, -1, item, itemIdStr);
                        }
                     };
                     CONSUMED_ITEM_INFO.ConsumedItemInfo dataItemByKey = StaticTables.consumedItemInfo.get(gemIndex);
                     if (dataItemByKey != null) {
                        int goodsAmount = StaticTables.itemUnequipmentCost.getConsumedGoldForGem(dataItemByKey.ItemGradeLevel);
                        String title = TextStore.getMessageInfo(41017) + "\n" + goodsAmount + " " + TextStore.getWord(10000);
                        PopupManager.instance.showOptionMessageSized(title, true, listener, 0, 0);
                     }
                  }
               }
            });
            LabelActor labelGemDesc = new LabelActor("labelGem02", this.detailPopup, InventoryManager.getGemDescription(gemIndex), "skinFont", "font_18", Color.WHITE, 45.0F, 17.0F, Align.center);
            SkinImage labelGemDescBg = new SkinImage("iconBackground", stage, "Atlas_Common", "style1_bg_label10", 50.0F, 16.0F, Align.center);
            labelGemDescBg.setBounds(45.0F, 16.0F, labelGemDesc.getLabel().getPrefWidth() + 40.0F, labelGemDescBg.getActor().getHeight(), Align.center);
            gemContainer.addActor(labelGemDescBg);
            gemContainer.addActor(labelGemDesc);
         }
      }

      return gemContainer;
   }

   /**
    * Takes a gem out of a socket. It dismisses the confirm, sends action 2 with gem index -1, and
    * shows the server's response dialog on failure. On success it applies the data, clears the gem
    * selection and refreshes the troop cards. Depending on the open tab, it then refreshes either
    * one card or the gem slot list, and finally rebuilds the open popup with refreshGemStage.
    */
   private void requestGemEquip(Stage stage, int slotIndex, int gemIndex, Item item, String idStr) {
      IndicatorManager2.instance.show();
      PopupManager.instance.dismiss();
      EquipGemInRequest ec = new EquipGemInRequest(item.getIndex(), 2, slotIndex, gemIndex);
      ec.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponseDialog(response, null, 0, 0);
            } else {
               ResEquipGemInItem resGemInItem = (ResEquipGemInItem) response;
               resGemInItem.setData();
               IndicatorManager2.instance.dismiss();
               ItemPopup.this.selectedGemIndex = 0L;
               ItemPopup.this.troopManager.refreshTroopCards();
               if (ItemPopup.this.troopManager.scrollOffset == ItemPopup.this.troopManager.getViewMode()) {
                  ItemPopup.this.troopManager.refreshCard(resGemInItem.GemEquipItemData.getItemSN());
               } else if (ItemPopup.this.troopManager.scrollOffset == ItemPopup.this.troopManager.columnCount) {
                  ItemPopup.this.refreshAfterGemEquip();
               }

               ItemPopup.this.troopManager.refreshStatIcons();
               ItemPopup.this.refreshGemStage();
            }
         }
      });
      NetworkQueue.enqueue(ec);
   }

   /**
    * Builds one grade option row centred at (containerWidth / 2, rowY); for a width of 580, the
    * label sits at x -210 and the value at x 240 relative to it. An inactive option is grey and
    * shows the table's min~max range as stored, so 1.5 and 3 print as 1.50~3.00%. An active option
    * shows toPercent of its value, so 0.035 prints as 3.50%.
    */
   private UiContainer buildOptionRow(Stage stage, boolean activated, int optionCode, float value, int containerWidth, int rowY) {
      float percent = this.toPercent(optionCode, value);
      UiContainer row = new UiContainer(stage, "optionInfoInfo");
      row.setPosition(containerWidth / 2, rowY, Align.center);
      if (!activated) {
         row.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_off", 0.0F, 0.0F, Align.center));
      } else {
         row.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_on", 0.0F, 0.0F, Align.center));
      }

      Color labelColor;
      if (!activated) {
         labelColor = ColorUtil.rgb(106.0F, 106.0F, 106.0F);
      } else {
         labelColor = ColorUtil.rgb(39.0F, 18.0F, 6.0F);
      }

      row.addActor(new LabelActor("labelGem02", row, StaticTables.geOptionName(optionCode), "skinFont", "font_18", labelColor, -(containerWidth / 2) + 80, 0.0F, Align.left));
      String valueStr;
      if (!activated) {
         float minV = StaticTables.itemOptionAbility.getMinValue(optionCode);
         float maxV = StaticTables.itemOptionAbility.getMaxValue(optionCode);
         valueStr = String.format("%.2f", minV) + "~" + String.format("%.2f", maxV) + "%";
      } else {
         valueStr = String.format("%.2f", percent) + "%";
      }

      row.addActor(new LabelActor("labelGem02", row, valueStr, "skinFont", "font_22", labelColor, containerWidth / 2 - 50, 0.0F, Align.right));
      return row;
   }

   /**
    * Accessory effect row. A code of 0 or less counts as inactive and draws only the off icon. An
    * active row formats the gear text for the code with the value cut to an int, so 12.7 becomes
    * 12, and prefixes a white colour markup tag.
    */
   private UiContainer buildEffectRow(Stage stage, int effectCode, float effectValue, int containerWidth, int rowY) {
      boolean activated = false;
      if (effectCode > 0) {
         activated = true;
      }

      UiContainer row = new UiContainer(stage, "optionInfoInfo");
      row.setPosition(containerWidth / 2, rowY, Align.center);
      if (!activated) {
         row.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_off", 0.0F, 0.0F, Align.center));
      } else {
         row.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_on", 0.0F, 0.0F, Align.center));
      }

      if (activated) {
         // codes 100 and 102 have no value placeholder in their text
         String description = effectCode != 100 && effectCode != 102
               ? "[#ffffff]" + String.format(TextStore.getGearInfo(33000, effectCode), (int) effectValue)
               : "[#ffffff]" + TextStore.getGearInfo(33000, effectCode);
         LabelActor descLa = new LabelActor("labelGem02", row, "", "skinFont", "font_18", Color.BLACK, -(containerWidth / 2) + 80, 0.0F, Align.left);
         descLa.setText(description);
         row.addActor(descLa);
      }

      return row;
   }

   /**
    * Scales a fraction to percent; the type argument is not used. For example, 0.25 becomes 25.0
    * and 0 stays 0.
    */
   public float toPercent(int type, float value) {
      return value != 0.0F ? 100.0F * value : 0.0F;
   }

   /**
    * Set bonus panel for non-accessory items. Counts the non-accessory items equipped on the
    * item's troop that share its SetItemCode, then shows the 3-piece and 6-piece tiers from the
    * set table. With 4 pieces, the 3-piece line is bright and the 6-piece line grey. With 6 or
    * more, only the 6-piece line is drawn, bright; under 3, both are grey. With no set table
    * entry, the panel is left empty.
    */
   private UiContainer buildSetBonusPanel(Stage stage, Item item, int x, int baseY) {
      UiContainer setInfoContainer = new UiContainer(stage, "optionInfoInfo");
      setInfoContainer.setPosition(x, baseY);
      int equippedCnt = 0;
      // A null entry means an empty slot and is skipped.
      for (Weapon2 weapon : com.talsano.mysticheroes.google.resource.TroopManager.getEquippedWeapons(item.troopIndex)) {
         if (weapon != null && weapon.type_ != ItemType.ACCESSORY.getIndex() && weapon.SetItemCode == item.SetItemCode) {
            ++equippedCnt;
         }
      }

      ITEM_SET.ItemSet dataSetItem = StaticTables.itemSet.getItemSet(item.SetItemCode);
      Color strDisable = ColorUtil.rgb(106.0F, 106.0F, 106.0F);
      Color strRight = ColorUtil.rgb(255.0F, 240.0F, 140.0F);
      if (dataSetItem != null) {
         int setEffType = dataSetItem.AddedSet1;
         int setEffValue = dataSetItem.AddedSetValue1;
         int setEffValue2 = dataSetItem.AddedSetValue2;
         String strSetEff;
         String strOn;
         // effect types 10 and 13 are flat values, the others are percentages
         if (setEffType != 10 && setEffType != 13) {
            strOn = "[ 3 " + TextStore.getGearInfo(32000, 0) + " ]: " + StaticTables.geSetEffectName(setEffType) + " " + setEffValue + "%";
            strSetEff = "[ 6 " + TextStore.getGearInfo(32000, 0) + " ]: " + StaticTables.geSetEffectName(setEffType) + " " + setEffValue2 + "%";
         } else {
            strOn = "[ 3 " + TextStore.getGearInfo(32000, 0) + " ]: " + StaticTables.geSetEffectName(setEffType) + " + " + setEffValue;
            strSetEff = "[ 6 " + TextStore.getGearInfo(32000, 0) + " ]: " + StaticTables.geSetEffectName(setEffType) + " + " + setEffValue2;
         }

         String strImage = "style1_image_circle";
         if (equippedCnt >= 6) {
            setInfoContainer.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_circle", 30.0F, 50.0F, Align.center));
            setInfoContainer.addActor(new LabelActor("labelGem02", setInfoContainer, strSetEff, "skinFont", "font_18", strRight, 48.0F, 50.0F, Align.left));
         } else {
            if (equippedCnt < 3) {
               strRight = strDisable;
               strImage = "style1_image_circle_off";
            }

            setInfoContainer.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", strImage, 30.0F, 50.0F, Align.center));
            setInfoContainer.addActor(new LabelActor("labelGem02", setInfoContainer, strOn, "skinFont", "font_18", strRight, 48.0F, 50.0F, Align.left));
            setInfoContainer.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", "style1_image_circle_off", 30.0F, 20.0F, Align.center));
            setInfoContainer.addActor(new LabelActor("labelGem02", setInfoContainer, strSetEff, "skinFont", "font_18", strDisable, 48.0F, 20.0F, Align.left));
         }
      }

      return setInfoContainer;
   }

   /**
    * Accessory version of the set panel. It counts equipped accessories with the same SetItemCode
    * and shows only the 3-piece tier, bright from 3 pieces and grey below.
    */
   private UiContainer buildAccessorySetPanel(Stage stage, Item item, int x, int baseY) {
      UiContainer setInfoContainer = new UiContainer(stage, "optionInfoInfo");
      setInfoContainer.setPosition(x, baseY);
      int equippedCnt = 0;
      for (Weapon2 weapon : com.talsano.mysticheroes.google.resource.TroopManager.getEquippedWeapons(item.troopIndex)) {
         if (weapon != null && weapon.type_ == ItemType.ACCESSORY.getIndex() && weapon.SetItemCode == item.SetItemCode) {
            ++equippedCnt;
         }
      }

      ITEM_SET.ItemSet dataSetItem = StaticTables.itemSet.getItemSet(item.SetItemCode);
      Color strDisable = ColorUtil.rgb(106.0F, 106.0F, 106.0F);
      Color strRight = ColorUtil.rgb(255.0F, 240.0F, 140.0F);
      if (dataSetItem != null) {
         int setEffType = dataSetItem.AddedSet1;
         int setEffValue = dataSetItem.AddedSetValue1;
         String strOn = setEffType != 10 && setEffType != 13
               ? "[ 3 " + TextStore.getGearInfo(32000, 0) + " ]: " + StaticTables.geSetEffectName(setEffType) + " " + setEffValue + "%"
               : "[ 3 " + TextStore.getGearInfo(32000, 0) + " ]: " + StaticTables.geSetEffectName(setEffType) + " + " + setEffValue;
         String strImage = "style1_image_circle";
         if (equippedCnt < 3) {
            strRight = strDisable;
            strImage = "style1_image_circle_off";
         }

         setInfoContainer.addActor(new SkinImage("iconBackground", stage, "Atlas_Common", strImage, 30.0F, 29.0F, Align.center));
         setInfoContainer.addActor(new LabelActor("labelGem02", setInfoContainer, strOn, "skinFont", "font_18", strRight, 48.0F, 29.0F, Align.left));
      }

      return setInfoContainer;
   }

   /**
    * Builds the promotion screen on a new Stage. The right panel shows the base ability change,
    * the S and SS option rows, and the stone count against the cost for the current grade. The
    * left panel holds the item, a gold price and the promote button. isDirect picks the walk
    * animation used when reopening after a promotion; otherwise the standing animation is used.
    */
   private UiContainer buildPromotionContainer(boolean isDirect, final Item item) {
      // Only the container is disposed here; the stage and spines are released in
      // closePromotionPopup.
      if (this.promotionContainer != null) {
         this.promotionContainer.dispose();
      }

      this.promotionStage = new Stage(MainGame.getInstance().createViewport());
      StageManager.pushStage(this.promotionStage, "stagePromotionContainer");
      this.promotionContainer = new UiContainer(this.promotionStage, "promotionContainer");
      SkinImage bgImage = new SkinImage("backgroundBlur", this.promotionContainer, "Atlas_Common", "background_Blur", 0.0F, 0.0F, 1280.0F, 730.0F);
      this.promotionContainer.addActor(bgImage);
      UiContainer rightContainer = new UiContainer(this.promotionContainer, "rightContainer");
      this.promotionContainer.addActor(rightContainer);
      rightContainer.setBounds(935.0F, 365.0F, 580, 600, Align.center);
      rightContainer.addActor(new SkinImage("backgroundBlur", rightContainer, "Atlas_Common", "style1_bg1_a0", 0.0F, 0.0F, 580, 600));
      rightContainer.addActor(new SkinImage("backgroundBlur", rightContainer, "Atlas_Common", "style1_border", 0.0F, 0.0F, 580, 600));
      SkinImage mTitle = new SkinImage("iconBackground", rightContainer.getStage(), "Atlas_Common", "style1_bg_label8");
      mTitle.setPosition(80.0F, 560, Align.center);
      mTitle.setSafeSize(250.0F, mTitle.getHeight());
      rightContainer.addActor(mTitle);
      LabelActor titleLabel = new LabelActor(rightContainer, "font_18", Color.WHITE, 150.0F, 560, Align.center);
      titleLabel.setText(TextStore.getWord(216));
      rightContainer.addActor(titleLabel);
      Color labelPromoteColor = ColorUtil.rgb(228.0F, 203.0F, 171.0F);
      LabelActor originalLable = new LabelActor(rightContainer, "font_16", labelPromoteColor, 0, 0);
      originalLable.setPosition(40.0F, 510, Align.left);
      rightContainer.addActor(originalLable);
      originalLable.setText("\u25cf " + TextStore.getMessageInfo(41002));
      SkinImage bb1 = new SkinImage("backgroundBlur", rightContainer, "Atlas_Common", "style1_bg2_a80", 0.0F, 0.0F);
      bb1.setBounds(290, 480, 540, 40.0F, Align.center);
      rightContainer.addActor(bb1);
      rightContainer.addActor(ItemUiFactory.createAbilityChangeRow(rightContainer, item.getBaseAbilityType(), item.getResultBaseAbility(), item.getNextGradeBaseAbility(), 40.0F, 480));
      LabelActor promotionLable1 = new LabelActor(rightContainer, "font_16", labelPromoteColor, 0.0F, 0.0F, Align.left);
      promotionLable1.setPosition(40.0F, 430, Align.left);
      rightContainer.addActor(promotionLable1);
      promotionLable1.setText("\u25cf S " + TextStore.getMessageInfo(41003));
      rightContainer.addActor(this.buildOptionRow(this.promotionStage, item.gradeAbility2active, item.option2type, item.option2value, 580, 400));
      LabelActor promotionLable2 = new LabelActor(rightContainer, "font_16", ColorUtil.rgb(228.0F, 203.0F, 171.0F), 37.0F, 335.0F, Align.left);
      promotionLable2.setPosition(40.0F, 360, Align.left);
      rightContainer.addActor(promotionLable2);
      promotionLable2.setText("\u25cf SS " + TextStore.getMessageInfo(41003));
      rightContainer.addActor(this.buildOptionRow(this.promotionStage, item.gradeAbility3active, item.option3type, item.option3value, 580, 330));
      LabelActor promotionLable3 = new LabelActor(rightContainer, "font_16", labelPromoteColor, 0, 0);
      promotionLable3.setPosition(40.0F, 285, Align.left);
      promotionLable3.setText("\u25cf " + TextStore.getWord(217));
      rightContainer.addActor(promotionLable3);
      Item itemByKey = InventoryManager.getItem(ItemType.WEAPON_UPGRADE_STONE);
      if (itemByKey != null) {
         this.promotionStoneCount = itemByKey.getItemCount();
      }

      rightContainer.addActor(new SkinImage("backgroundBlur", rightContainer, "Atlas_Common", "style1_bg2_a80", 20.0F, 25.0F, 540, 250.0F));
      this.stoneSpine = new UnitWidget("spineBox", rightContainer, 90023, 140.0F, 170.0F);
      this.stoneSpine.showAnimation("standing", true);
      rightContainer.addActor(this.stoneSpine);
      SkinImage bbStone = new SkinImage("backgroundBlur", rightContainer, "Atlas_TroopManagement", "style1_deco_promotion4", 0.0F, 0.0F);
      bbStone.setPosition(580 * 0.7F, 170.0F, Align.center);
      rightContainer.addActor(bbStone);
      LabelActor stoneCountLabel = new LabelActor(rightContainer, "font_18", Color.WHITE, 0.7F * 580, 201.0F, Align.center);
      rightContainer.addActor(stoneCountLabel);
      // Cost for the item's current grade. The stone label turns red when the owned count is below
      // it, for example 3 stones against a cost of 5.
      this.promotionCost = StaticTables.itemGradeLevelupCost.get(item.getGrade()).ConsumedItemCount;
      if (this.promotionStoneCount < this.promotionCost) {
         stoneCountLabel.setLabelColorValue(Color.RED);
      } else {
         stoneCountLabel.setLabelColorValue(ColorUtil.rgb(22.0F, 189.0F, 145.0F));
      }

      stoneCountLabel.setText(TextStore.getWord(218) + " : " + this.promotionStoneCount);
      LabelActor stoneCostLabel = new LabelActor(rightContainer, "font_18", ColorUtil.rgb(22.0F, 189.0F, 145.0F), 0.7F * 580, 140.0F, Align.center);
      rightContainer.addActor(stoneCostLabel);
      stoneCostLabel.setText(TextStore.getWord(219) + " : " + this.promotionCost);
      LabelActor tipLabel = new LabelActor(rightContainer, "font_16", Color.WHITE, 290, 45.0F, Align.center);
      rightContainer.addActor(tipLabel);
      tipLabel.setText(TextStore.getMessageInfo(41005));
      UiContainer leftContainer = new UiContainer(this.promotionContainer, "leftContainer");
      leftContainer.setBounds(345.0F, 365.0F, 580, 600, Align.center);
      this.promotionContainer.addActor(leftContainer);
      leftContainer.addActor(new SkinImage("backgroundBlur", leftContainer, "Atlas_Common", "style1_bg1_a0", 0.0F, 0.0F, 580, 600));
      leftContainer.addActor(new SkinImage("backgroundBlur", leftContainer, "Atlas_Common", "style1_border", 0.0F, 0.0F, 580, 600));
      SkinImage leftPanel = new SkinImage("backgroundBlur", leftContainer, "Atlas_Common", "style1_bg2_a80", 0.0F, 0.0F, 540, 440);
      leftPanel.setPosition(290, 310, Align.center);
      leftContainer.addActor(leftPanel);
      SkinImage leftTitle = new SkinImage("iconBackground", leftContainer.getStage(), "Atlas_Common", "style1_bg_label8");
      leftTitle.setPosition(80.0F, 560, Align.center);
      leftTitle.setSafeSize(250.0F, leftTitle.getHeight());
      leftContainer.addActor(leftTitle);
      LabelActor labelPromoteEquip = new LabelActor(leftContainer, "font_18", Color.WHITE, 150.0F, 560, Align.center);
      labelPromoteEquip.setText(TextStore.getWord(215));
      leftContainer.addActor(labelPromoteEquip);
      LabelActor labelPromoteEquipTip = new LabelActor(leftContainer, "font_16", Color.WHITE, 0.0F, 0.0F, Align.center);
      labelPromoteEquipTip.setPosition(290, 110.0F, Align.center);
      labelPromoteEquipTip.setText(TextStore.getMessageInfo(41004));
      leftContainer.addActor(labelPromoteEquipTip);
      this.promotionSpine = new UnitWidget("spineBox", this.promotionContainer, 90022, 340, 390.0F);
      this.promotionContainer.addActor(this.promotionSpine);
      // The walk animation marks a screen reopened right after a successful promotion.
      if (isDirect) {
         this.promotionSpine.showAnimation("walk", true);
      } else {
         this.promotionSpine.showAnimation("standing", true);
      }

      final ItemSlot itemSlot = new ItemSlot(leftContainer, String.valueOf(item.getItem_id()));
      itemSlot.showItemWithListener(item, null);
      itemSlot.setPosition(290, 350.0F, Align.center);
      this.promotionContainer.addActor(itemSlot);
      // Count and cost are reset and read again before the button is built, so the click handler
      // sees 0 stones when the inventory has no stone item.
      this.promotionStoneCount = 0;
      this.promotionCost = 0;
      Item stoneItem = InventoryManager.getItem(ItemType.WEAPON_UPGRADE_STONE);
      if (stoneItem != null) {
         this.promotionStoneCount = stoneItem.getItemCount();
      }

      this.promotionCost = StaticTables.itemGradeLevelupCost.get(item.getGrade()).ConsumedItemCount;
      TextButtonWidget promotionButton = new TextButtonWidget(TextStore.getWord(10008), "buttonEnchant", leftContainer, "Atlas_Common", "skinFont", "style1_button12_c4", "style1_button12_c4_click", "font_20_border", Color.WHITE, 343.0F, 19.0F, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // Checks run in order: enough stones (notice 41022), grade not above 5 (41016), and
            // reinforceLevel at least getEnchantMaxCount (41023), so the item must be fully
            // enchanted first. Only then is the request sent.
            int maxExpCnt = ItemDataManager.getEnchantMaxCount(item);
            if (ItemPopup.this.promotionCost > ItemPopup.this.promotionStoneCount) {
               PopupManager.instance.showNotice(TextStore.getMessageInfo(41022));
            } else if (item.grade > 5) {
               PopupManager.instance.showNotice(TextStore.getMessageInfo(41016));
            } else if (item.reinforceLevel < maxExpCnt) {
               PopupManager.instance.showNotice(TextStore.getMessageInfo(41023));
            } else {
               IndicatorManager2.instance.show();
               ItemGradeLevelUpRequest ec = new ItemGradeLevelUpRequest(item.getIndex());
               ec.setOnNetworkResultListener(new ResponseCallback() {
                  @Override
                  public void onComplete(DtoResponse response) {
                     // The response is applied only after the attack animation. The indicator is
                     // dismissed and createContainer is called. The callback passed to setPalette
                     // later closes the screen, applies the data, refreshes the lists and hides
                     // the indicator.
                     final ResItemGradeLevelUp tt = (ResItemGradeLevelUp) response;
                     IndicatorManager2.instance.dismiss();
                     IndicatorManager2.instance.createContainer();
                     itemSlot.setVisible(false);
                     ItemPopup.this.promotionSpine.showAnimation("attack", false);
                     ItemPopup.this.promotionSpine.setPalette(new CompletionListener() {
                        @Override
                        public void onComplete() {
                           ItemPopup.this.promotionSpine.showAnimation("standing", true);
                           ItemPopup.this.closePromotionPopup();
                           tt.setData();
                           ItemPopup.this.refreshAfterEnchant();
                           ItemPopup.this.troopManager.refreshTroopCards();
                           ItemPopup.this.troopManager.refreshStatIcons();
                           // The grade is read after setData, so the screen reopens in its walk
                           // state only while the item can still be promoted.
                           if (item.grade <= 5) {
                              ItemPopup.this.buildPromotionContainer(true, item);
                           }

                           EventManager.getInstance().postEvent(GameEvent.evolution_weapon);
                           IndicatorManager2.instance.hide();
                        }
                     });
                  }
               });
               NetworkQueue.enqueue(ec);
            }
         }
      });
      leftContainer.addActor(promotionButton);
      promotionButton.setBounds(560, 50.0F, 127.6F, 55.0F, Align.right);
      PriceContainer priceContainer = new PriceContainer(leftContainer);
      priceContainer.build(20.0F, 25.0F);
      priceContainer.setPrice(StaticTables.itemGradeLevelupCost.get(item.getGrade()).ConsumedGold);
      leftContainer.addActor(priceContainer);
      SkinImage deco = new SkinImage("style1_deco1_w115", rightContainer, "Atlas_Common", "style1_deco1_w115", 0.0F, 0.0F);
      deco.setPosition(530, 555, Align.center);
      deco.setTouchable(Touchable.disabled);
      rightContainer.addActor(deco);
      // Both the close button and the back key call closePromotionPopup.
      SoundButton closeSb = new SoundButton("buttonClose", this.detailPopup, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 417.0F, 497.0F, false, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.closePromotionPopup();
         }
      });
      closeSb.setPosition(560, 580, Align.center);
      rightContainer.addActor(closeSb);
      StageManager.addBackKeyListener(this.promotionStage, new NamedAction() {
         @Override
         public void execute() {
            ItemPopup.this.closePromotionPopup();
         }
      });
      return this.promotionContainer;
   }

   /**
    * Disposes both spines, the container and the stage with no null checks, so it must only run
    * while the promotion screen is built.
    */
   private void closePromotionPopup() {
      this.promotionSpine.dispose();
      this.promotionSpine = null;
      this.stoneSpine.dispose();
      this.stoneSpine = null;
      this.promotionContainer.dispose();
      this.promotionContainer = null;
      StageManager.destroyStage(this.promotionStage);
   }

   /**
    * Builds the enchant screen on a new Stage. The left panel shows the item, a gauge of
    * enchantExp out of enchantMax, the picked-material grid and the enchant button. The right
    * panel lists the player's unequipped weapons as candidate rows, plus the auto-select check
    * box. Exp, level and max are read from the item each time, and selectedList and both grids
    * start empty, so reopening shows the item's stored state.
    */
   private void showEnchantPopup(final Item item, final boolean isEquip, final boolean isDirect) {
      if (this.enchantPopup != null) {
         this.enchantPopup.getActor().remove();
         this.enchantPopup.dispose();
         this.enchantPopup = null;
      }

      ArrayList<Weapon2> list = InventoryManager.getInventoryNoneEquipWeaponsList();
      this.setEnchantMax(ItemDataManager.getEnchantMaxGauge(item));
      int maxEnchantCnt = ItemDataManager.getEnchantMaxCount(item);
      this.enchantExp = item.reinforceExp;
      this.enchantLevel = item.reinforceLevel;
      this.enchantStage = new Stage(MainGame.getInstance().createViewport()) {
      };
      StageManager.pushStage(this.enchantStage, "stageItemEnchantPopup");
      this.enchantPopup = new UiContainer(this.enchantStage, "popupItemEnchant");
      this.enchantPopup.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
      this.enchantPopup.setVisible(true);
      SkinImage bgImage = new SkinImage("backgroundBlur", this.promotionContainer, "Atlas_Common", "background_Blur", 0.0F, 0.0F, 1280.0F, 730.0F);
      this.enchantPopup.addActor(bgImage);
      UiContainer leftContainer = new UiContainer(this.enchantPopup, "leftContainer");
      leftContainer.setBounds(345.0F, 365.0F, 580.0F, 600.0F, Align.center);
      this.enchantPopup.addActor(leftContainer);
      leftContainer.addActor(new SkinImage("backgroundBlur", leftContainer, "Atlas_Common", "style1_bg1_a0", 0.0F, 0.0F, 580.0F, 600.0F));
      leftContainer.addActor(new SkinImage("backgroundEdge", leftContainer, "Atlas_Common", "style1_border", 0.0F, 0.0F, 580.0F, 600.0F));
      leftContainer.addActor(new SkinImage("statePanel", leftContainer, "Atlas_Common", "style1_bg2_a80", 20.0F, 395.0F, 540.0F, 38.0F));
      leftContainer.addActor(new SkinImage("innerBackgroundBlur", leftContainer, "Atlas_Common", "style1_bg2_a80", 290.0F, 212.0F, 540.0F, 265.0F, Align.center));
      leftContainer.addActor(new SkinImage("listBackground", leftContainer, "Atlas_Common", "style1_row2", 290.0F, 225.0F, 520.0F, 210.0F, Align.center));
      SkinImage mTitle = new SkinImage("mainLabelBackground", leftContainer.getStage(), "Atlas_Common", "style1_bg_label8");
      mTitle.setPosition(80.0F, 560.0F, Align.center);
      mTitle.setSafeSize(250.0F, mTitle.getHeight());
      leftContainer.addActor(mTitle);
      LabelActor la1 = new LabelActor(leftContainer, "font_18", Color.WHITE, 150.0F, 560.0F, Align.center);
      la1.setText(TextStore.getWord(210));
      leftContainer.addActor(la1);
      LabelActor tip = new LabelActor(leftContainer, "font_18", Color.WHITE, 35.0F, 102.0F, Align.left);
      leftContainer.addActor(tip);
      tip.setText(TextStore.getMessageInfo(41000));
      final UiContainer enchantInfo = ItemUiFactory.createItemInfoAt(leftContainer, item, 290, 490, 540, 95);
      leftContainer.addActor(enchantInfo);
      leftContainer.addActor(ItemUiFactory.createAbilityChangeRow(this.enchantPopup, item.getBaseAbilityType(), item.getResultBaseAbility(), item.getResultNextEnchantBaseAbility(), 35.0F, 415.0F));
      // The gauge and the label are passed to every row handler through buildEnchantItemRow, so
      // taps update them in place.
      final ProgressBar enchantGauge = new ProgressBar("enchantGauge", leftContainer, "Atlas_TroopManagement", "style1_progressbar_bg_enchant_v2", 20.0F, 349.0F, 540.0F, 40.0F, "style1_progressbar_value_enchant_v2", 22.0F, 351.0F, 536.0F, 36.0F, this.enchantExp, this.enchantMax);
      leftContainer.addActor(enchantGauge);
      final LabelActor expLabel = new LabelActor("labelTroopExp", leftContainer, this.enchantExp + "/" + this.enchantMax, "skinFont", "font_22_border", Color.GOLD, 290.0F, 370.0F, Align.center);
      leftContainer.addActor(expLabel);
      // The old picked grid is disposed and its cell list cleared, so cells from a previous screen
      // are not laid out again.
      if (this.materialList != null) {
         this.materialList.dispose();
         this.materialList = null;
         this.equipGroupsSelected.clear();
      }

      this.materialList = new ScrollGrid("mEnchantMaterialList", leftContainer, 99, 5, 10, "Atlas_Common", "style1_bg_component2", 61, 145, 500, 161, 98, 80, 2, 1.0F, 1, 2);
      this.materialList.setPosition(290.0F, 225.0F, Align.center);
      leftContainer.addActor(this.materialList);
      final PriceContainer priceContainer = new PriceContainer(leftContainer);
      priceContainer.build(22.0F, 22.0F);
      leftContainer.addActor(priceContainer);
      TextButtonWidget enchantButton = new TextButtonWidget(TextStore.getWord(212), "buttonEnchant", leftContainer, "Atlas_Common", "skinFont", "style1_button12_c2", "style1_button12_c2_click", "font_20_border", Color.WHITE, 430.0F, 18.0F, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // The value from getUserData(1) is the balance compared with the enchant price.
            int crystalCnt = (int) UserResources.getUserData(1);
            ItemPopup.this.enchantPrice = ItemDataManager.getEnchantPrice(item);
            // With a full gauge, a level-up costs getEnchantPrice, and too low a balance gives
            // message 40007. With no material picked, the press only shows 40009 for a full gauge,
            // or 41024 otherwise.
            if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax() && crystalCnt < ItemPopup.this.enchantPrice) {
               PopupManager.instance.showMessage(TextStore.getMessageInfo(40007));
            } else if (ItemPopup.this.selectedList.size() < 1) {
               if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax()) {
                  PopupManager.instance.showMessage(TextStore.getMessageInfo(40009));
               } else {
                  PopupManager.instance.showMessage(TextStore.getMessageInfo(41024));
               }
            } else {
               ClickListener listener = new ClickListener() {
                  @Override
                  public void clicked(InputEvent event, float x, float y) {
                     IndicatorManager2.instance.show();
                     // A full gauge means this request raises the level, so the local exp restarts
                     // at 0 and enchantLevel goes up by one before sending. The response's
                     // ItemEnchantPoint then replaces the exp.
                     if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax()) {
                        ItemPopup.this.enchantExp = 0;
                        ++ItemPopup.this.enchantLevel;
                     }

                     List<ItemIndexDataDto> sn = new ArrayList<>();
                     for (Item material : ItemPopup.this.selectedList) {
                        ItemIndexDataDto data = new ItemIndexDataDto();
                        data.ItemSN = material.getIndex();
                        sn.add(data);
                     }

                     ItemEnchantLevelUpRequest ec = new ItemEnchantLevelUpRequest(item.getIndex(), sn);
                     ec.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse response) {
                           ResItemEnchantLevelUp resEn = (ResItemEnchantLevelUp) response;
                           // Writes the result back into the item and the inventory, updates goods
                           // and user data, and deletes the materials that the server reports as
                           // consumed.
                           ItemPopup.this.enchantExp = resEn.EnchantItemData.ItemEnchantPoint;
                           item.reinforceExp = ItemPopup.this.enchantExp;
                           item.reinforceLevel = ItemPopup.this.enchantLevel;
                           InventoryManager.updateGoods(resEn.GoodsData);
                           MainGame.getInstance().refreshUserData();
                           InventoryManager.setItemReinforce(resEn.EnchantItemData.getItemSN(), ItemPopup.this.enchantExp, resEn.EnchantItemData.ItemEnchantLevel);
                           InventoryManager.deleteItems(resEn.DeletedItemList);
                           Logger.debug("\uc7a5\ube44 \uac15\ud654!!!!");
                           ItemPopup.this.refreshAfterEnchant();
                           // isDirect tells which popup the enchant was reached from, so that
                           // popup is the one closed.
                           if (isDirect) {
                              ItemPopup.this.closeComparePopupLocal();
                           } else {
                              ItemPopup.this.closeDetailPopup();
                           }

                           IndicatorManager2.instance.dismiss();
                           IndicatorManager2.instance.createContainer();
                           PopupManager.instance.dismiss();
                           // Plays the result animation over the enchant screen. Its completion
                           // callback clears the picked grid and opens the result overlay. It then
                           // updates the icon, gauge, label, max and price from the new item
                           // state.
                           ItemPopup.this.enchantSpine = new UnitWidget("spineEnchant", ItemPopup.this.enchantPopup, 90033, 345.0F, 365.0F);
                           ItemPopup.this.enchantPopup.addActor(ItemPopup.this.enchantSpine);
                           ItemPopup.this.enchantSpine.showAnimation("attack", false);
                           ItemPopup.this.enchantSpine.setAlpha(1.3F);
                           ItemPopup.this.enchantSpine.setPalette(new CompletionListener() {
                              @Override
                              public void onComplete() {
                                 ItemPopup.this.equipGroupsSelected.clear();
                                 ItemPopup.this.materialList.layoutCells(ItemPopup.this.equipGroupsSelected);
                                 ItemPopup.this.enchantSpine.showAnimation("walk", true);
                                 ItemPopup.this.showMixResult(0, -205, 0, item.getItem_id(), item, isEquip, isDirect);
                                 ItemPopup.this.setEnchantMax(ItemDataManager.getEnchantMaxGauge(item));
                                 ItemSlot itemIcon = (ItemSlot) enchantInfo.getGroup().findActor("itemicon");
                                 itemIcon.setItem(item); itemIcon.rebuild();
                                 itemIcon.setPosition(11.0F, 11.0F);
                                 itemIcon.refresh();
                                 ItemPopup.this.troopManager.itemList.toggleCell(String.valueOf(item.getIndex()), 0);
                                 expLabel.setText(ItemPopup.this.enchantExp + "/" + ItemPopup.this.getEnchantMax());
                                 enchantGauge.setValue(ItemPopup.this.enchantExp);
                                 enchantGauge.setMax(ItemPopup.this.getEnchantMax());
                                 ItemPopup.getWeaponDisplayName(item);
                                 ItemPopup.this.enchantPrice = ItemDataManager.getEnchantPrice(item);
                                 priceContainer.setPrice(ItemPopup.this.enchantPrice);
                                 ItemPopup.this.troopManager.refreshTroopCards();
                                 ItemPopup.this.troopManager.refreshStatIcons();
                                 EventManager.getInstance().postEvent(GameEvent.enchant_weapon);
                                 IndicatorManager2.instance.hide();
                              }
                           });
                           SoundManager.getInstance().playTrack("ui/material_mix.mp3");
                        }
                     });
                     NetworkQueue.enqueue(ec);
                  }
               };
               // The confirm text includes the price only when the gauge is full. For example, a
               // price of 200 is shown as word 219, 200 and word 10000 in a highlighted bracket.
               if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax()) {
                  String txt = TextStore.getMessageInfo(41025) + "\n( [#fff56e]" + TextStore.getWord(219) + " " + ItemPopup.this.enchantPrice + " " + TextStore.getWord(10000) + "[] )";
                  PopupManager.instance.showOptionMessageSized(txt, true, listener, 0, 0);
               } else {
                  String txt = TextStore.getMessageInfo(41026);
                  PopupManager.instance.showOptionMessageSized(txt, true, listener, 0, 0);
               }
            }
         }
      });
      enchantButton.setBounds(560.0F, 45.0F, 127.6F, 55.0F, Align.right);
      leftContainer.addActor(enchantButton);
      UiContainer rightContainer = new UiContainer(this.enchantPopup, "rightContainer");
      rightContainer.setBounds(935.0F, 365.0F, 580.0F, 600.0F, Align.center);
      this.enchantPopup.addActor(rightContainer);
      rightContainer.addActor(new SkinImage("backgroundBlur2", rightContainer, "Atlas_Common", "style1_bg1_a0", 0.0F, 0.0F, 580.0F, 600.0F));
      rightContainer.addActor(new SkinImage("backgroundEdge2", rightContainer, "Atlas_Common", "style1_border", 0.0F, 0.0F, 580.0F, 600.0F));
      rightContainer.addActor(new SkinImage("statePanel2", rightContainer, "Atlas_Common", "style1_bg2_a80", 290.0F, 300.0F, 540.0F, 470.0F, Align.center));
      SkinImage rightTitle = new SkinImage("mainLabelBackground2", rightContainer.getStage(), "Atlas_Common", "style1_bg_label8");
      rightTitle.setPosition(80.0F, 560.0F, Align.center);
      rightTitle.setSafeSize(250.0F, rightTitle.getHeight());
      rightContainer.addActor(rightTitle);
      LabelActor la2 = new LabelActor(rightContainer, "font_18", Color.WHITE, 150.0F, 560.0F, Align.center);
      la2.setText(TextStore.getWord(211));
      rightContainer.addActor(la2);
      SkinImage deco = new SkinImage("style1_deco1_w115", rightContainer, "Atlas_Common", "style1_deco1_w115", 0.0F, 0.0F);
      deco.setPosition(530.0F, 555.0F, Align.center);
      deco.setTouchable(Touchable.disabled);
      rightContainer.addActor(deco);
      // Both the close button and the back key run closeEnchantPopup, which also resets the
      // preview exp and price.
      SoundButton closeSb = new SoundButton("buttonClose", this.enchantPopup, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 417.0F, 497.0F, false, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.closeEnchantPopup();
         }
      });
      closeSb.setPosition(560.0F, 580.0F, Align.center);
      rightContainer.addActor(closeSb);
      // Check box: the tick image's alpha shows autoSelect, 1 for on and 0 for off. A tap flips
      // the field and the alpha together.
      rightContainer.addActor(new SkinImage("style1_check_bg", rightContainer, "Atlas_Common", "style1_check_bg", 56.0F, 40.0F, Align.center));
      final SkinImage sort2 = new SkinImage("sort2", rightContainer, "Atlas_Common", "style1_check_selected", 56.0F, 40.0F, Align.center);
      ClickListener listener = new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.autoSelect = !ItemPopup.this.autoSelect;
            if (ItemPopup.this.autoSelect) {
               sort2.setAlpha(1.0F);
            } else {
               sort2.setAlpha(0.0F);
            }
         }
      };
      if (this.autoSelect) {
         sort2.setAlpha(1.0F);
      } else {
         sort2.setAlpha(0.0F);
      }

      sort2.addEventListener(listener);
      rightContainer.addActor(sort2);
      rightContainer.addActor(new LabelActor("lableScreen2", rightContainer, TextStore.getWord(213), "skinFont", "font_18", ColorUtil.rgb(255.0F, 255.0F, 204.0F), 90.0F, 40.0F, Align.left));
      // Same reset for the candidate grid and its cell list, gemGroups.
      if (this.equipList != null) {
         this.equipList.dispose();
         this.equipList = null;
         this.gemGroups.clear();
      }

      this.equipList = new ScrollGrid("mEnchantListEquip", rightContainer, 99, 5, 30, "Atlas_Common", "style1_bg2_a80", 33, 75, 550, 445, 98, 80, 6, 1.0F, 1, 2);
      rightContainer.addActor(this.equipList);
      int itemCnt = 0;
      // Cleared together with the picked grid above, so the selection list and the picked cells
      // both start empty.
      this.selectedList.clear();
      ItemDataManager.getEnchantPrice(item);

      // Each candidate row gets the shared gauge, label, button and price widgets so its handler
      // can update them. The grid is laid out again after every add.
      for (int i = 0; i < list.size(); ++i) {
         this.gemGroups.add(this.buildEnchantItemRow(item, list.get(i), maxEnchantCnt, enchantGauge, expLabel, enchantButton, priceContainer));
         this.equipList.layoutCells(this.gemGroups);
         ++itemCnt;
      }

      // the item being enchanted cannot be its own material
      for (int i = 0; i < this.gemGroups.size(); ++i) {
         if (((ItemFrame) this.gemGroups.get(i)).getItem().getIndex() == item.getIndex()) {
            this.gemGroups.remove(i);
            break;
         }
      }

      // Rows are sorted with GroupModeComparator before the final layout.
      GroupModeComparator gmc = new GroupModeComparator();
      Collections.sort(this.gemGroups, gmc);
      this.equipList.layoutCells(this.gemGroups);
      this.userIdLabel = new LabelActor("userID", this.enchantPopup, "", "skinFont", "font_18", Color.WHITE, 302.0F, 687.0F, Align.center);
      this.enchantPopup.addActor(this.userIdLabel);
      StageManager.addBackKeyListener(this.enchantStage, new NamedAction() {
         @Override
         public void execute() {
            ItemPopup.this.closeEnchantPopup();
         }
      });
   }

   /**
    * Builds one candidate row for the enchant target followItem. Tapping an unpicked row is
    * refused at the level cap (41027) or with a full gauge (100006). Otherwise the row is picked,
    * through the high-item warning when autoSelect is on. Picking moves the row to the picked grid
    * and adds its enchant points, clamped to enchantMax. With reinforceExp 40, max 100, and rows
    * worth 30 and 50, the gauge goes to 70 and then to 100.
    */
   private ItemFrame buildEnchantItemRow(final Item followItem, final Item item, final int maxEnchantCnt, final ProgressBar enchantGauge, final LabelActor expLabel, final TextButtonWidget enchantButton, final PriceContainer enchantPriceLabel) {
      ItemFrame temp;
      if (item.type_ == ItemType.ACCESSORY.getIndex()) {
         temp = new ItemSlotView(this.equipList, String.valueOf(item.getItem_id()));
      } else {
         temp = new ItemSlot(this.equipList, String.valueOf(item.getItem_id()));
      }

      final ItemFrame rowFrame = temp;
      TouchData listener = new TouchData(String.valueOf("abc"), 0, item.getIndex()) {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The press position is stored so touchUp can tell a tap from a drag.
            this.setOffsetX(x);
            this.setOffsetY(y);
            return true;
         }

         @Override
         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // only a tap, not a drag, toggles the material
            if (Math.abs(this.getOffsetX() - x) < 10.0F && Math.abs(this.getOffsetY() - y) < 10.0F) {
               if (!rowFrame.isActive()) {
                  // The level cap check uses the local enchantLevel, and the full-gauge check uses
                  // the preview exp, not the item's stored values.
                  if (ItemPopup.this.enchantLevel >= maxEnchantCnt) {
                     ItemPopup.this.troopManager.showLog(TextStore.getMessageInfo(41027));
                  } else if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax()) {
                     ItemPopup.this.troopManager.showLog(TextStore.getMessageInfo(100006));
                  } else if (ItemPopup.this.autoSelect) {
                     // With autoSelect on, the picking steps run only from the warning's OK
                     // button. That button calls this listener with a null event, which the
                     // listener ignores.
                     EventListener listener2 = new EventListener() {
                        @Override
                        public boolean handle(Event event) {
                           rowFrame.setActive(true);
                           ItemPopup.this.selectedList.add(item);
                           ItemPopup.this.gemGroups.remove(rowFrame);
                           ItemPopup.this.equipList.layoutCells(ItemPopup.this.gemGroups);
                           ItemPopup.this.equipGroupsSelected.add(rowFrame);
                           ItemPopup.this.materialList.layoutCells(ItemPopup.this.equipGroupsSelected);
                           Weapon2 mWeapon = InventoryManager.getInventoryNoneEquipWeapon(item.getIndex());
                           ItemPopup.this.enchantExp += ItemDataManager.getEnchantPoint(mWeapon);
                           if (ItemPopup.this.enchantExp > ItemPopup.this.getEnchantMax()) {
                              ItemPopup.this.enchantExp = ItemPopup.this.getEnchantMax();
                           }

                           enchantGauge.setValue(ItemPopup.this.enchantExp);
                           expLabel.setText(ItemPopup.this.enchantExp + "/" + ItemPopup.this.getEnchantMax());
                           // Once the gauge is full, the button switches to word 10007 and shows
                           // the level-up price of the target item.
                           if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax()) {
                              enchantButton.setText(TextStore.getWord(10007));
                              enchantPriceLabel.setPrice(ItemDataManager.getEnchantPrice(followItem));
                           }

                           return false;
                        }
                     };
                     ItemPopup.this.showHighItemConfirm(ItemPopup.this.enchantStage, item, listener2);
                  } else {
                     rowFrame.setActive(true);
                     ItemPopup.this.selectedList.add(item);
                     ItemPopup.this.gemGroups.remove(rowFrame);
                     ItemPopup.this.equipList.layoutCells(ItemPopup.this.gemGroups);
                     ItemPopup.this.equipGroupsSelected.add(rowFrame);
                     ItemPopup.this.materialList.layoutCells(ItemPopup.this.equipGroupsSelected);
                     Weapon2 mWeapon = InventoryManager.getInventoryNoneEquipWeapon(item.getIndex());
                     ItemPopup.this.enchantExp += ItemDataManager.getEnchantPoint(mWeapon);
                     if (ItemPopup.this.enchantExp > ItemPopup.this.getEnchantMax()) {
                        ItemPopup.this.enchantExp = ItemPopup.this.getEnchantMax();
                     }

                     enchantGauge.setValue(ItemPopup.this.enchantExp);
                     expLabel.setText(ItemPopup.this.enchantExp + "/" + ItemPopup.this.getEnchantMax());
                     if (ItemPopup.this.enchantExp >= ItemPopup.this.getEnchantMax()) {
                        enchantButton.setText(TextStore.getWord(10007));
                        enchantPriceLabel.setPrice(ItemDataManager.getEnchantPrice(followItem));
                     }
                  }
               } else {
                  // Unpicking moves the row back and rebuilds exp from the item's reinforceExp
                  // plus every still-picked material, rather than subtracting, because clamping
                  // lost the overflow. Dropping the 50-point row in the example gives 40 + 30 =
                  // 70, which restores the button text and clears the price.
                  rowFrame.setActive(false);
                  ItemPopup.this.selectedList.remove(item);
                  ItemPopup.this.equipGroupsSelected.remove(rowFrame);
                  ItemPopup.this.materialList.layoutCells(ItemPopup.this.equipGroupsSelected);
                  rowFrame.setSize(100.0F, 80.0F);
                  ItemPopup.this.gemGroups.add(rowFrame);
                  ItemPopup.this.equipList.layoutCells(ItemPopup.this.gemGroups);
                  ItemPopup.this.enchantExp = followItem.reinforceExp;

                  for (Item selected : ItemPopup.this.selectedList) {
                     ItemPopup.this.enchantExp += ItemDataManager.getEnchantPoint(selected);
                  }

                  if (ItemPopup.this.enchantExp > ItemPopup.this.getEnchantMax()) {
                     ItemPopup.this.enchantExp = ItemPopup.this.getEnchantMax();
                  }

                  enchantGauge.setValue(ItemPopup.this.enchantExp);
                  expLabel.setText(ItemPopup.this.enchantExp + "/" + ItemPopup.this.getEnchantMax());
                  if (ItemPopup.this.enchantExp < ItemPopup.this.getEnchantMax()) {
                     enchantButton.setText(TextStore.getWord(212));
                     enchantPriceLabel.clearPrice();
                  }
               }
            }
         }
      };
      // A new frame starts inactive, so its view depends on autoSelect: buildItemView at 98 by 80
      // when on, showItem when off. The frame is marked inactive again after the listener is
      // attached.
      if (!temp.isActive()) {
         if (this.autoSelect) {
            temp.buildItemView(item, 98.0F, 80.0F);
         } else {
            temp.showItem(item);
         }
      } else {
         temp.showItem(item);
      }

      temp.setListener(listener);
      temp.setActive(false);
      return temp;
   }

   /**
    * Redraws the troop manager's item list with the gem slot rows after a gem change shown on the
    * columnCount tab.
    */
   private void refreshAfterGemEquip() {
      this.troopManager.clearWeaponList();
      this.troopManager.loadGemSlots();
      this.troopManager.itemList.layoutCells(this.troopManager.equipSlots);
   }

   /**
    * Rebuilds, sorts and lays out the troop manager's weapon list after an enchant or a promotion,
    * then updates its item counter. isHeroVisible supplies the first rebuild flag.
    */
   private void refreshAfterEnchant() {
      this.troopManager.clearWeaponList();
      this.troopManager.rebuildWeaponList(this.isHeroVisible(), 0);
      this.troopManager.sortEquips(0);
      this.troopManager.itemList.layoutCells(this.troopManager.equipSlots);
      this.troopManager.showItemCounter();
   }

   /**
    * Opens EquipmentSellPopup for the item. Its confirm sends UnequipItemRequest with sell flag 1
    * when the popup's option is selected, and 0 otherwise. On failure, the response dialog is
    * shown and the popup stays open. On success, the item is cleared from its troop when
    * troopIndex is not negative, and the data is applied. The list is then redrawn and the detail
    * and compare popups closed before the sell popup is hidden and dropped.
    */
   private void showUnequipConfirm(Stage baseStage, final Item item) {
      ClickListener listener = new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            IndicatorManager2.instance.show();
            int sellInt = ItemPopup.this.unequipHandler.isSelected() ? 1 : 0;
            UnequipItemRequest ec = new UnequipItemRequest(item.getIndex(), 1, sellInt);
            ec.setOnNetworkResultListener(new ResponseCallback() {
               @Override
               public void onComplete(DtoResponse response) {
                  if (NetworkQueue.isFailed(response)) {
                     IndicatorManager2.instance.dismiss();
                     PopupManager.instance.showResponseDialog(response, null, 0, 0);
                  } else {
                     if (item.troopIndex >= 0L) {
                        UserData.getTroopData(item.troopIndex).equipClearItem(item.getIndex());
                     }

                     response.setData();
                     ItemPopup.this.troopManager.showItemList(ItemPopup.this.troopManager.getViewMode());
                     ItemPopup.this.closeDetailPopup();
                     ItemPopup.this.closeComparePopupLocal();
                     IndicatorManager2.instance.dismiss();
                     ItemPopup.this.unequipHandler.hide();
                     ItemPopup.this.unequipHandler = null;
                  }
               }
            });
            NetworkQueue.enqueue(ec);
         }
      };
      this.unequipHandler = new EquipmentSellPopup();
      this.unequipHandler.showItemDetail(baseStage, item.getIndex(), listener);
   }

   /**
    * Shows two panels side by side on a new Stage. The left panel is item1, built as equipped
    * (mode 1) and compared with item2. The right panel is item2, built as a candidate (mode 2) and
    * compared with item1. popupMode 1 covers both panes. Closing by button or back key also
    * restores the troop info and removes the troop manager's blurred background.
    */
   private void showComparePopup(Item item1, Item item2) {
      this.selectedItem = item1;
      this.compareItem = item2;
      this.popupMode = 1;
      String.valueOf(item1.getItem_id());
      String.valueOf(item2.getItem_id());
      this.compareStage = new Stage(MainGame.getInstance().createViewport());
      StageManager.pushStage(this.compareStage, "stageItemComparePopup");
      this.comparePopup = new UiContainer(this.compareStage, "popupItemCompare");
      this.comparePopup.setBounds(640.0F, 365.0F, 1280.0F, 730.0F, Align.center);
      SkinImage bgImage = new SkinImage("backgroundBlur", this.comparePopup, "Atlas_Common", "blackBG", 0.0F, 0.0F, 1280.0F, 730.0F);
      this.comparePopup.addActor(bgImage);
      LabelActor viewTipLabel = new LabelActor("labelInfo", this.comparePopup, "", "skinFont", "font_16_shadow", Color.WHITE, 80.0F, 685.0F, Align.left, false);
      viewTipLabel.setText(TextStore.getMessageInfo(100048));
      this.comparePopup.addActor(viewTipLabel);
      int closeButtonY = item1.type_ == ItemType.ACCESSORY.getIndex() ? 452 : 576;
      UiContainer popup_left = new UiContainer(this.comparePopup, "popupItemLeft");
      popup_left.setBounds(345.0F, 365.0F, 580.0F, 600.0F, Align.center);
      this.comparePopup.addActor(popup_left);
      UiContainer popup_right = new UiContainer(this.comparePopup, "popupItemRight");
      popup_right.setBounds(935.0F, 365.0F, 580.0F, 600.0F, Align.center);
      this.comparePopup.addActor(popup_right);
      popup_left.addActor(this.buildDetailContainer(this.compareStage, 1, true, item1, item2));
      popup_right.addActor(this.buildDetailContainer(this.compareStage, 2, false, item2, item1));
      SkinImage deco = new SkinImage("style1_deco1_w115", popup_right, "Atlas_Common", "style1_deco1_w115", 0.0F, 0.0F);
      deco.setPosition(530.0F, 555.0F, Align.center);
      deco.setTouchable(Touchable.disabled);
      popup_right.addActor(deco);
      SoundButton closeSb = new SoundButton("buttonClose", popup_right, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1065.0F, closeButtonY, false, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.closeComparePopupLocal();
            ItemPopup.this.troopManager.showTroopInfo(false);
            ItemPopup.this.troopManager.removeBlurBackground();
         }
      });
      closeSb.setPosition(1204.0F, 645.0F, Align.center);
      this.comparePopup.addActor(closeSb);
      StageManager.addBackKeyListener(this.compareStage, new NamedAction() {
         @Override
         public void execute() {
            ItemPopup.this.closeComparePopupLocal();
            ItemPopup.this.troopManager.showTroopInfo(false);
            ItemPopup.this.troopManager.removeBlurBackground();
         }
      });
   }

   private void setEnchantMax(int enchantMax) {
      this.enchantMax = enchantMax;
   }

   /**
    * Adds a compare button whose click opens the compare view with the equipped item1 and the
    * viewed item2, then closes the detail popup. popupMode stays 1 because closeDetailPopup does
    * not change it.
    */
   private void addCompareButtonTo(UiContainer container, int x, int y, String name, final Item item1, final Item item2) {
      TextButtonWidget compare = new TextButtonWidget(name, "btnCompare", container, "Atlas_Common", "skinFont", "style1_button_s3_v1", "style1_button_s3_v1_click", "font_18_border", Color.WHITE, x, y, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.showComparePopup(item1, item2);
            ItemPopup.this.closeDetailPopup();
         }
      });
      container.addActor(compare);
      compare.setTopPadding(-4);
   }

   /**
    * Null-safe: does nothing when the compare view is not open.
    */
   private void closeComparePopupLocal() {
      if (this.comparePopup != null) {
         this.comparePopup.getActor().remove();
         this.comparePopup.dispose();
         this.comparePopup = null;
         StageManager.destroyStage(this.compareStage);
      }
   }

   /**
    * Builds a display name with colour markup: the name in a gold tone, then a white +level suffix
    * when reinforceLevel is above 0. With a max count of 10, level 3 gives +3 and level 10 or more
    * gives +max. Level 0 adds nothing.
    */
   public static String getWeaponDisplayName(Item item) {
      String label = "[#ffe080]" + InventoryManager.getWeaponName(item.getItem_id());
      if (item.reinforceLevel > 0) {
         int maxCount = ItemDataManager.getEnchantMaxCount(item);
         if (item.reinforceLevel >= maxCount) {
            label = label + " [#ffffff]+max";
         } else {
            label = label + " [#ffffff]+" + item.reinforceLevel;
         }
      }

      return label;
   }

   /**
    * Builds the gem view on a new Stage, with the item panel in mode 3 on the left and a grid of
    * the player's inventory gems on the right. gemPopup must be assigned before
    * buildDetailContainer runs, because the gem equip button uses it as parent. Each gem cell's
    * TouchData carries the gem id as text and the gem's inventory index. A tap stores these in
    * selectedGemKey and selectedGemIndex, then highlights the cell and shows its info.
    */
   private void showGemPopup(Item item) {
      this.selectedItem = item;
      this.popupMode = this.MODE_GEM;
      this.gemStage = new Stage(MainGame.getInstance().createViewport());
      StageManager.pushStage(this.gemStage, "stageItemGem");
      this.gemPopup = new UiContainer(this.gemStage, "popupItemCompare");
      this.gemPopup.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
      SkinImage bgImage = new SkinImage("backgroundBlur", this.gemPopup, "Atlas_Common", "blackBG", 0.0F, 0.0F, 1280.0F, 730.0F);
      this.gemPopup.addActor(bgImage);
      UiContainer popup_left = new UiContainer(this.gemPopup, "popupItemLeft");
      popup_left.setBounds(345.0F, 365.0F, 580.0F, 600.0F, Align.center);
      this.gemPopup.addActor(popup_left);
      popup_left.addActor(this.buildDetailContainer(this.gemStage, 3, true, item, null));
      FrameContainer rightFrame = new FrameContainer(this.gemPopup.getStage(), "rightContainer");
      rightFrame.buildPanel(580, 600);
      rightFrame.setPosition(935.0F, 365.0F, Align.center);
      rightFrame.addLabelBar(TextStore.getWord(220));
      rightFrame.addSizedBackground(120, 418);
      rightFrame.addSizedBackground(20, 90);
      // Closing the gem view clears the gem selection so a reopened view starts with nothing
      // picked. It then restores the troop info and removes the blurred background.
      rightFrame.addCloseButton(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.this.selectedGemKey = null;
            ItemPopup.this.selectedGemIndex = 0L;
            ItemPopup.this.closeGemPopup();
            ItemPopup.this.troopManager.showTroopInfo(false);
            ItemPopup.this.troopManager.removeBlurBackground();
         }
      });
      this.gemPopup.addActor(rightFrame);
      // The previous gem grid and its cell list are released before new ones are built.
      if (this.gemList != null) {
         this.gemList.dispose();
         this.gemList = null;
      }

      if (this.gemGroupList != null) {
         this.gemGroupList.clear();
         this.gemGroupList = null;
      }

      this.gemList = new ScrollGrid("mListGem", this.gemPopup, 99, 5, 40, "Atlas_Common", "style1_bg2_a80", 30, 130, 520, 397, 95, 77, 12, 1.0F, 1, 1);
      rightFrame.addActor(this.gemList);
      this.gemGroupList = new ArrayList<>();
      ArrayList<Gem> inventoryGemList = InventoryManager.getInventoryGemList();
      this.gemRowCount = 0;

      for (int i = 0; i < inventoryGemList.size(); ++i) {
         final int gemItemId = inventoryGemList.get(i).getItem_id();
         long index = inventoryGemList.get(i).getIndex();
         TouchData listener = new TouchData(String.valueOf(gemItemId), this.gemRowCount, index) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               System.out.println("######## ListItem Down #########  strId=" + this.getText());
               this.setOffsetX(x);
               this.setOffsetY(y);
               return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
               // A release within 10 pixels of the press counts as a tap. If its key differs from
               // the current selection, the tap records the gem and highlights its cell.
               if (Math.abs(this.getOffsetX() - x) < 10.0F && Math.abs(this.getOffsetY() - y) < 10.0F && ItemPopup.this.selectedGemKey != this.getText()) {
                  ItemPopup.this.selectedGemKey = this.getText();
                  ItemPopup.this.selectedGemIndex = this.getTime();
                  ItemPopup.this.gemList.toggleCell(this.getText(), 1);
                  ItemPopup.this.showGemInfo(gemItemId);
               }
            }
         };
         ItemSlotView2 gemIcon = new ItemSlotView2(this.gemList, String.valueOf(gemItemId));
         gemIcon.setItem(inventoryGemList.get(i), 91.0F, 77.0F, listener);
         gemIcon.setSelectedItemOptionOffset(1, "Atlas_TroopManagement", "selected_SkillCard", 94, 80);
         this.gemGroupList.add(gemIcon);
         this.gemList.layoutCells(this.gemGroupList);
         ++this.gemRowCount;
      }

      StageManager.addBackKeyListener(this.gemStage, new NamedAction() {
         @Override
         public void execute() {
            ItemPopup.this.selectedGemKey = null;
            ItemPopup.this.selectedGemIndex = 0L;
            ItemPopup.this.closeGemPopup();
            ItemPopup.this.troopManager.showTroopInfo(false);
            ItemPopup.this.troopManager.removeBlurBackground();
         }
      });
   }

   private int getEnchantMax() {
      return this.enchantMax;
   }

   /**
    * Null-safe. Removes, disposes and nulls the detail popup and destroys its stage, leaving
    * popupMode unchanged.
    */
   private void closeDetailPopup() {
      if (this.detailPopup != null) {
         this.detailPopup.getActor().remove();
         this.detailPopup.dispose();
         this.detailPopup = null;
         StageManager.destroyStage(this.detailStage);
      }
   }

   // closes and reopens whichever popup is currently shown
   private void refreshGemStage() {
      // The close step leaves popupMode as it was, and each show method sets it again. Modes 1 and
      // 2 both reopen the compare view from selectedItem and compareItem, and mode 3 reopens the
      // gem view. Mode 0 reopens the detail popup with the saved isEquipMode.
      if (this.popupMode == 0) {
         this.closeDetailPopup();
      } else if (this.popupMode != 1 && this.popupMode != 2) {
         if (this.popupMode == 3) {
            this.closeGemPopup();
         }
      } else {
         this.closeComparePopupLocal();
      }

      if (this.popupMode == 0) {
         this.showDetail(this.isEquipMode, this.selectedItem);
      } else if (this.popupMode != 1 && this.popupMode != 2) {
         if (this.popupMode == 3) {
            this.showGemPopup(this.selectedItem);
         }
      } else {
         this.showComparePopup(this.selectedItem, this.compareItem);
      }
   }

   /**
    * Closes the detail popup for mode 0 and the compare view for modes 1 or 2. For any other mode,
    * it closes nothing.
    */
   private void closeCurrentPopup() {
      if (this.popupMode == 0) {
         this.closeDetailPopup();
      } else if (this.popupMode == 1 || this.popupMode == 2) {
         this.closeComparePopupLocal();
      }
   }

   /**
    * Shows the picked gem's name and description in the gem view. The info label is looked up by
    * the name labelGemInfo, created on the first pick and updated on later ones.
    */
   private void showGemInfo(int gemItemId) {
      String gemName = ItemUiFactory.getItemName(ItemType.GEM.getIndex(), gemItemId);
      String gemDescription = ItemUiFactory.getItemDescription(ItemType.GEM.getIndex(), gemItemId);
      LabelActor selectLabel = new LabelActor("labelGemSelect", this.gemPopup, "[ " + TextStore.getWord(221) + " ]", "skinFont", "font_18", Color.WHITE, 685.0F, 140.0F, Align.left);
      this.gemPopup.addActor(selectLabel);
      LabelActor infoLabel = (LabelActor) this.gemPopup.getMEntity("labelGemInfo");
      if (infoLabel == null) {
         LabelActor newInfoLabel = new LabelActor("labelGemInfo", this.gemPopup, "\u25cf " + gemName + ": " + gemDescription, "skinFont", "font_18", ColorUtil.rgb(140.0F, 248.0F, 255.0F), 685.0F, 110.0F, Align.left);
         this.gemPopup.addActor(newInfoLabel);
      } else {
         infoLabel.setText("\u25cf " + gemName + ": " + gemDescription);
      }
   }

   /**
    * Shows the enchant result overlay on its own Stage: the enchanted item in a slot whose
    * listener declines touches, over a full-screen click area. Dismissing it by tap or back key
    * refreshes the item list and disposes the overlay, the enchant spine and the enchant stage. It
    * then reopens the enchant screen for the same item, so the screen shows the new level and
    * gauge.
    */
   public void showMixResult(int targetId, int material1, int material2, int materialId, final Item targetItem, final boolean isEquip, final boolean isDirect) {
      if (targetItem != null) {
         targetItem.getIndex();
      }

      this.mixResultStage = new Stage(MainGame.getInstance().createViewport());
      StageManager.pushStage(this.mixResultStage, "stageMixItemResultPopup");
      this.mixResultPopup = new UiContainer(this.mixResultStage, "containerPopupMessage");
      this.mixResultPopup.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
      UiContainer showContainer = new UiContainer(this.mixResultPopup, "showContainer");
      this.mixResultPopup.addActor(showContainer);
      // touchDown returns false, so the slot does not keep the touch.
      InputListener mInputListener = new InputListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return false;
         }

         @Override
         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
         }
      };
      ItemSlot resultSlot = new ItemSlot(showContainer, String.valueOf(materialId));
      resultSlot.showItemWithListener(targetItem, mInputListener);
      resultSlot.setPosition(305.0F, 330.0F);
      showContainer.addActor(resultSlot);
      ClickListener listener = new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // Ignored unless this overlay's stage is the top stage. Touch is disabled first,
            // before the overlay is torn down.
            if (StageManager.isTopStage("stageMixItemResultPopup")) {
               ItemPopup.this.mixResultPopup.setTouchable(Touchable.disabled);
               IndicatorManager2.instance.createContainer();
               ItemPopup.this.troopManager.refreshItemList();
               ItemPopup.this.mixResultPopup.getActor().remove();
               ItemPopup.this.mixResultPopup.dispose();
               ItemPopup.this.mixResultPopup = null;
               StageManager.destroyStage(ItemPopup.this.mixResultStage);
               IndicatorManager2.instance.hide();
               ItemPopup.this.enchantSpine.dispose();
               // The enchant stage is destroyed without closeEnchantPopup, so enchantPopup still
               // refers to the old container. showEnchantPopup then removes and disposes it before
               // building the new one.
               StageManager.destroyStage(ItemPopup.this.enchantStage);
               ItemPopup.this.showEnchantPopup(targetItem, isEquip, isDirect);
            }
         }
      };
      this.mixResultPopup.addActor(ItemUiFactory.createClickArea(this.mixResultPopup, listener));
      StageManager.addBackKeyListener(this.mixResultStage, new NamedAction() {
         @Override
         public void execute() {
            // The teardown is posted with Gdx.app.postRunnable, so it runs on the render thread
            // after the back key handler returns.
            Gdx.app.postRunnable(new Runnable() {
               @Override
               public void run() {
                  if (StageManager.isTopStage("stageMixItemResultPopup")) {
                     ItemPopup.this.mixResultPopup.setTouchable(Touchable.disabled);
                     IndicatorManager2.instance.createContainer();
                     ItemPopup.this.troopManager.refreshItemList();
                     ItemPopup.this.mixResultPopup.getActor().remove();
                     ItemPopup.this.mixResultPopup.dispose();
                     ItemPopup.this.mixResultPopup = null;
                     StageManager.destroyStage(ItemPopup.this.mixResultStage);
                     IndicatorManager2.instance.hide();
                     ItemPopup.this.enchantSpine.dispose();
                     StageManager.destroyStage(ItemPopup.this.enchantStage);
                     ItemPopup.this.showEnchantPopup(targetItem, isEquip, isDirect);
                  }
               }
            });
         }
      });
   }

   /**
    * Null-safe counterpart of closeDetailPopup for the gem view.
    */
   private void closeGemPopup() {
      if (this.gemPopup != null) {
         this.gemPopup.getActor().remove();
         this.gemPopup.dispose();
         this.gemPopup = null;
         StageManager.destroyStage(this.gemStage);
      }
   }

   /**
    * Not null-safe, so it must run only while the enchant screen is open. It resets enchantExp and
    * enchantPrice but leaves enchantLevel, which showEnchantPopup reloads from the item.
    */
   private void closeEnchantPopup() {
      this.enchantPopup.getActor().remove();
      this.enchantPopup.dispose();
      this.enchantPopup = null;
      StageManager.destroyStage(this.enchantStage);
      this.enchantExp = 0;
      this.enchantPrice = 0;
   }

   /**
    * Returns the troop manager's changed flag, used as the first argument of rebuildWeaponList.
    */
   private boolean isHeroVisible() {
      return this.troopManager.changed;
   }

   /**
    * Builds a warning overlay on the given stage rather than a new one; it is shown before a
    * material is picked while autoSelect is on. The 580 by 432 frame is centred in the 1280 by 730
    * layer at (350, 149), with the item info row at (640, 460) and four option or effect rows
    * below it. Cancel and the back key close it with enchantConfirmed false. OK sets the flag
    * true, closes the overlay, then runs the picking listener. Each path ends by removing the back
    * key listener from the stage.
    */
   private void showHighItemConfirm(final Stage baseStage, Item item, final EventListener listener) {
      enchantConfirmed = false;
      this.highItemPopup = new UiContainer(baseStage, "popupHighItemForInchant");
      this.highItemPopup.setBounds(0.0F, 0.0F, 1280.0F, 730.0F);
      this.highItemPopup.setVisible(true);
      SkinImage bgImage = new SkinImage("backgroundBlur", this.promotionContainer, "Atlas_Common", "background_Blur", 0.0F, 0.0F, 1280.0F, 730.0F);
      this.highItemPopup.addActor(bgImage);
      int popupWidth = (int) this.highItemPopup.getWidth();
      int popupHeight = (int) this.highItemPopup.getHeight();
      int x = (popupWidth - 580) / 2;
      int y = (popupHeight - 432) / 2;
      FrameContainer frameWindow = new FrameContainer(this.highItemPopup, "thisContainer");
      frameWindow.buildPanel(580, 432);
      frameWindow.addBackground(20, 20, 540, 352);
      this.highItemPopup.addActor(frameWindow);
      frameWindow.setPosition(x, y);
      frameWindow.addLabelBar(TextStore.getWord(214));
      LabelActor messeage = new LabelActor(frameWindow, "font_18", Color.RED, 290, 100.0F, Align.center);
      frameWindow.addActor(messeage);
      messeage.setText(TextStore.getMessageInfo(41001));
      UiContainer itemContainer = ItemUiFactory.createItemInfoAt(this.highItemPopup, item, 640, (int) this.highItemPopup.getHeight() / 2 + 95, 520, 100);
      this.highItemPopup.addActor(itemContainer);
      if (item.type_ != ItemType.ACCESSORY.getIndex()) {
         frameWindow.addActor(this.buildOptionRow(baseStage, item.gradeAbility1active, item.option1type, item.option1value, 580, 235));
         frameWindow.addActor(this.buildOptionRow(baseStage, item.gradeAbility2active, item.option2type, item.option2value, 580, 203));
         frameWindow.addActor(this.buildOptionRow(baseStage, item.gradeAbility3active, item.option3type, item.option3value, 580, 171));
         frameWindow.addActor(this.buildOptionRow(baseStage, item.gradeAbility4active, item.option4type, item.option4value, 580, 139));
      } else {
         frameWindow.addActor(this.buildEffectRow(baseStage, item.EffectCode1, item.EffectValue1, 580, 235));
         frameWindow.addActor(this.buildEffectRow(baseStage, item.EffectCode2, item.EffectValue2, 580, 203));
         frameWindow.addActor(this.buildEffectRow(baseStage, item.EffectCode3, item.EffectValue3, 580, 171));
         frameWindow.addActor(this.buildEffectRow(baseStage, item.EffectCode4, item.EffectValue4, 580, 139));
      }

      TextButtonWidget cancelButton = new TextButtonWidget(TextStore.getWord(10100), "btnCancel", frameWindow, "Atlas_Common", "skinFont", "style1_button10", "style1_button10_click", "style1_button10", "font_18_border", 65.0F, 30.0F, false, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.enchantConfirmed = false;
            ItemPopup.this.highItemPopup.dispose();
            StageManager.removeBackKeyListener(baseStage);
         }
      });
      cancelButton.setPosition(580 * 0.3F, 55.0F, Align.center);
      frameWindow.addActor(cancelButton);
      TextButtonWidget okButton = new TextButtonWidget(TextStore.getWord(10099), "btnOk", frameWindow, "Atlas_Common", "skinFont", "style1_button9", "style1_button9_click", "style1_button9", "font_18_border", 283.0F, 30.0F, false, new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ItemPopup.enchantConfirmed = true;
            ItemPopup.this.highItemPopup.dispose();
            listener.handle(null);
            StageManager.removeBackKeyListener(baseStage);
         }
      });
      okButton.setPosition(580 * 0.7F, 55.0F, Align.center);
      frameWindow.addActor(okButton);
      StageManager.addBackKeyListener(baseStage, new NamedAction() {
         @Override
         public void execute() {
            ItemPopup.enchantConfirmed = false;
            ItemPopup.this.highItemPopup.dispose();
            StageManager.removeBackKeyListener(baseStage);
         }
      });
   }
}
