/*
 * Drives a libGDX scene2d troop and inventory screen on its own Stage: the constructor runs
 * enterScreen, which loads atlases and fonts and builds the panels, and releaseResources tears
 * them down and fires the close callback once. The bottom character grid selects the troop held in
 * selectedTroopId2. The left panel shows that troop, and the right panel shows either its stats
 * and skills or tabbed item lists, depending on inventoryMode. Upgrade pages take over the stage
 * through enchantPanel and return through refreshTroopPage or their back handlers. Picked material
 * troops leave UserData for the static troopInfoList until a successful request clears them or
 * commitTroopList restores them.
 */
package com.talsano.mysticheroes.google.arena.popup;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.aw.goods.GoodsType;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.character.OpenAccessorySlot;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.PopupList;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import com.aw.event.GameEvent;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.itemui.SoulStonePanel;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.request.character.CharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.character.ResCharEnchantLevelUp;
import com.talsano.mysticheroes.google.text.TextDefaults;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.TouchData;
import java.util.Iterator;
import com.aw.mTutorial.MTutorialMessage;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.arena.SimpleCallback;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.itemui.CharacterListItem;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.network.request.character.CharGradeLevelUp;
import com.talsano.mysticheroes.google.network.request.character.Summon5GradeChar;
import com.talsano.mysticheroes.google.scene.BaseScene;
import com.talsano.mysticheroes.google.popup.MasteryInfoPanel;
import com.talsano.mysticheroes.google.popup.TroopStatusPanel;
import com.talsano.mysticheroes.google.popup.ItemPopup;
import com.talsano.mysticheroes.google.popup.ItemComposePopup;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.network.inventory.ExpandInventoryRequest;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.aw.item.Weapon2;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemSlotView;
import com.aw.item.SkillCard;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.arena.CharacterDetailPopup;
import com.aw.item.Consumables;
import com.aw.item.ItemDataManager;
import com.aw.mTutorial.TutorialManager;
import com.talsano.mysticheroes.google.network.request.character.CharSkillLevelUp;
import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.network.request.character.DecomposeChar;
import com.talsano.mysticheroes.google.network.response.character.ResDecomposeChar;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.request.item.UseItemRequest;
import com.talsano.mysticheroes.google.network.response.item.ResUseItem;
import com.talsano.mysticheroes.google.network.request.character.EquipSkillCardInChar;
import com.aw.item.Gem;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.util.TextUtil;
import java.util.Collections;
import com.aw.item.ItemData2;

/**
 * Screen object for troop and inventory management. It owns its own Stage, registered under the
 * name "MTroopsManager". The close button checks for that exact name, so the two strings must stay
 * identical.
 *
 * Popup that lets the player move soul stones between an inventory list and a selected list to
 * fill a troop's enchant gauge, then sends the enchant request.
 *
 * Popup logic for promoting a troop by consuming other troops of the same grade. The troops picked
 * as material are kept in the static troopInfoList, so every instance and the static stat lookups
 * share one selection.
 *
 * Builds the troop screen's right-hand panel, the enchant slot table and the job filter popup.
 * selectedIndex and troopInfoList are static, so every instance shares them.
 *
 * Arena troop-management popup: character list, inventory counters, skill and skill-card slots,
 * and the full-screen upgrade page. troopInfoList and selectedIndex are static, so every instance
 * shares them.
 */
public class TroopManager implements StageCallback {

   /**
    * Single-method hook for whoever opened the screen. releaseResources calls onDone after the
    * stage is destroyed and then drops the reference, so one registration fires at most once.
    */
   public interface Callback { void onDone(); }
   private static TroopManager instance;
   /**
    * Set through setCloseListener and may stay null; in that case closing skips the notification.
    */
   protected Callback callback;
   /**
    * Created at the start of buildUi and released in releaseResources; null until buildUi runs.
    */
   private ItemUiFactory uiFactory;
   /**
    * Created by initStage and pushed to StageManager under the name the close button tests with
    * isTopStage. Every panel and popup here attaches to it except showStatDetailPopup, which
    * pushes a Stage of its own.
    */
   private Stage stage;
   /**
    * Title backdrop whose skin and vertical position the mode toggle in refreshTroopInfo swaps:
    * the inventory skin sits at y 685, the troop management skin at y 680.
    */
   SkinImage titleImage;
   /**
    * Holds the accessory slot images. refreshTroopInfo creates it, and the unlock callback in
    * addAccessorySlot clears and refills whichever instance is current when the response arrives.
    */
   UiContainer accessoryGroup;
   LabelActor headerLabel;
   LabelActor captionLabel;
   LabelActor descriptionLabel;
   /**
    * Created in enterScreen before buildUi; sortEquips sets its mode and sorts equipSlots with it.
    */
   GroupModeComparator groupModeComparator;
   public static final int MAX_VISIBLE_SLOTS = 6;
   private static final int FLAG_ZERO_A = 0;
   private static final int FLAG_ZERO_B = 0;
   private static final int FLAG_ONE_A = 1;
   private static final int FLAG_ONE_B = 1;
   /**
    * First argument to UserDataStore.loadIntSlot in addListItem; 12*256+3 evaluates to 3075. The
    * int read back is compared with each troop serial to decide which character cell gets the
    * check icon.
    */
   public static int SLOT_LIMIT           = 12*256+3;
   /**
    * Static, so every instance reads the same slot; it is the second argument paired with
    * SLOT_LIMIT in loadIntSlot.
    */
   public static int selectedIndex           = 0;

   /**
    * Static list shared across instances; contents left by one screen are still present when the
    * next one opens.
    * A troop picked as material is removed from UserData and added here. Cancelling puts it back
    * into UserData.mTroopDataList_. A successful promote request clears the list.
    * This list is static, so the picked material troops are shared by every instance and stay
    * between refreshes until a successful request clears them.
    */
   public static ArrayList<TroopInfo> troopInfoList = new ArrayList<>();

   /**
    * Fixed by the constructor. Any nonzero value forces inventoryMode on, and values 1 to 3 are
    * copied into decomposeLevel. Only 0 enables the item tab buttons, the entry events and the
    * upgrade buttons. Value 3 together with canEdit false hides the character list and most troop
    * details.
    */
   private int entryMode;

   /**
    * Thirteen display rows for the stat grids. Each row is handed whole to StatDisplay.showStat,
    * and column 1 indexes the arrays from getCharacterStatusForUI and getPlusUnitStatus. Its
    * largest value there is 24, so both arrays need at least 25 entries. Every stat view reads
    * this same table, so changing a row changes all of them.
    */
   public static int[][] slotRules = new int[][]{
           { 1, 0, -1, -1},
           { 2, 2, -1, -1},
           { 3, 4, -1, -1},
           { 4, 23, -1, -1},
           { 1, 24, -1, -1},
           { 1, 5, -1, -1},
           { 1, 6, -1, -1},
           { 1, 17, -1, -1},
           { 1, 19, -1, -1},
           { 1, 7, -1, 1},
           { 1, 8, -1, 1},
           { 1, 9, -1, -1},
           { 1, 20, -1, -1}
   };

   public static String[] statNames = {"\uacf5\uaca9\ub825", "\ubc29\uc5b4\ub825", "\uc0dd\uba85\ub825", "\uba85\uc911",
           "\ud68c\ud53c", "\uce58\uba85\ud0c0", "\uce58\uba85\ud0c0 \ud30c\uc6cc", "\ubc29\uc5b4\ub825 \uad00\ud1b5",
           "\uc0c1\ud0dc\uc774\uc0c1 \uc800\ud56d", "\uacf5\uaca9\uc18d\ub3c4", "\uc774\ub3d9\uc18d\ub3c4",
           "\uc0ac\uc815\uac70\ub9ac", "\ud798", "\ubbfc\ucca9", "\uc9c0\ub2a5", "\uccb4\ub825"};

   /**
    * Grid inside the skill card popup. showSkillCardListPopup declares a local list with the same
    * name, so its cell handlers reach this field through TroopManager.this.skillCardList.
    */
   private ScrollGrid skillCardList;
   /**
    * Right-hand grid on upgrade pages listing what can still be picked: soul stones on the enchant
    * page, material troops on the promotion, awakening and transcendence pages.
    */
   private ScrollGrid candidateList;

   private LabelActor skillInfoText;
   private LabelActor skillNameLabel;
   private LabelActor skillInfoLabel;
   private LabelActor skillInfoLabel2;
   private SkinImage iconA;
   private SkinImage iconB;
   private String statusText;
   private long[] troopIdArray;
   private int[] slotIndexes;
   private long selectedTroopId2;
   /**
    * Index of the last tapped cell, written by the equipped slot, gem, consumable and skill card
    * handlers; gem, consumable and skill card taps also mirror it into selectedIdString.
    */
   private int lastClickedId;
   /**
    * Set true in buildUi and not cleared in this class; while true the experience potion button is
    * drawn and the item tab clicks respond.
    */
   private boolean expPotionEnabled;
   /**
    * Reset to false in buildUi. While it is true, rebuildCharList, showTroopInfo and showItemList
    * stop after disposing their old containers and build nothing new.
    */
   private boolean charListBuilt;
   /**
    * Bottom strip holding the character grid and the job filter; rebuildCharList disposes and
    * recreates it on every call.
    */
   private UiContainer charPanel;

   /**
    * Left panel showing the selected troop; refreshTroopInfo disposes and recreates it, and
    * showTroopInfo disposes it first.
    */
   private UiContainer troopInfoContainer;
   /**
    * Whichever full-screen sub page is open: showTroopUpgradePage points it at
    * upgradePageContainer, showTroopUpgrade at the skill page. The enchant, promotion, awakening
    * and transcendence builders add to it and look up earlier widgets in it by name, so it must be
    * non-null while they run. refreshTroopPage and the skill page back handlers set it to null.
    */
   private UiContainer enchantPanel;
   /**
    * Container of the active item tab inside itemListPanel, replaced by every rebuildEquipList
    * call.
    */
   private UiContainer equipPanel;
   private UiContainer messagePopup;
   private SkinImage background;
   /**
    * Same grid object as selectedList, assigned in setupListPanels; the promotion, awakening and
    * transcendence builders lay out the picked troops through this name.
    */
   private ScrollGrid leftTabList;
   private ScrollGrid statList;
   private ScrollGrid statDetailList;
   private UnitWidget characterSelector;
   private LabelActor skillCardInfoLabel;
   private LabelActor skillNameLabelLarge;
   /**
    * When true, the next showTroopInfo shows the first selected id instead of the current troop
    * and clears the flag; buildUi sets it false.
    */
   private boolean pendingFirstTroop;
   /**
    * Detail popup for items; updateItemState forwards taps on equipped and inventory weapons to
    * it.
    */
   private ItemPopup itemHandler;
   /**
    * Popup for item details and the gem and skill card compose screens; buildUi attaches it to the
    * stage and clears its selections before first use.
    */
   private ItemComposePopup craftManager;
   /**
    * Counts act() calls; past 100000 it drops back to 100, so it stays bounded.
    */
   private int tickCounter;
   /**
    * Must be 0 for tickTutorial to repeat a held touch; both soul stone list handlers set it to 0
    * on touchDown.
    */
   private int dragStartMode;
   /**
    * Direction of a held touch on the enchant page: 0 repeats addSoulStone from the candidate
    * list, 1 repeats removeSoulStone from the selected list.
    */
   private int dragStartFlag;
   private long dragStartX;
   private long dragStartY;
   // how long the current touch has been held; longer holds move stones in bundles
   private int dragOffset;
   /**
    * Gauge value computed by showEnchantPanel: stored enchant experience plus the worth of every
    * placed stone, capped at maxReinforceValue. addSoulStone, removeSoulStone, the touch handlers
    * and the enchant button all read it.
    */
   private int reinforceExp;
   /**
    * Experience needed to fill the enchant gauge, set by showEnchantPanel from
    * ChtDataManager.getReinforce_NeedSoulStone.
    */
   private int maxReinforceValue;
   /**
    * Troop value at info slot 16, read by showEnchantPanel; it filters which soul stone grades are
    * offered and is passed to getEvolutionChance for each stone's worth.
    */
   private int evolutionLevel;
   /**
    * True while a touch on a soul stone cell is held and the gauge still has room; tickTutorial
    * does nothing while it is false.
    */
   private boolean isDragging;

   /**
    * Root full-screen container of the screen with the background, title and close button;
    * releaseResources disables and disposes it.
    */
   public UiContainer detailPanel;

   /**
    * Right-hand panel, rebuilt by showTroopPanel, buildItemListPanel and showItemList. Skill
    * icons, labels, counters and item grids are added to it, so it must exist before those helpers
    * run.
    */
   public UiContainer itemListPanel;
   public ScrollGrid itemList;

   /**
    * Enchant effect played together with attackSpineB after an enchant succeeds;
    * showTroopUpgradePage disposes and recreates it.
    */
   UnitWidget attackSpineA;
   /**
    * Enchant effect whose completion listener decides whether the page is rebuilt or left.
    */
   UnitWidget attackSpineB;
   /**
    * Played with dialogC after a promotion succeeds; recreated for each upgrade page.
    */
   UnitWidget backgroundAnimation;

   /**
    * Promotion effect whose completion listener returns to the troop panel with page 1.
    */
   UnitWidget dialogC;
   /**
    * Played alongside dialogE after an awakening succeeds.
    */
   UnitWidget attackAnim;
   /**
    * Awakening effect whose completion listener posts the event and returns to the troop panel
    * with page 2.
    */
   UnitWidget dialogE;
   /**
    * Character spine on the upgrade and skill pages, named spineTroop; the upgrade page back
    * handlers find it by that name to dispose it.
    */
   UnitWidget dialogF;

   /**
    * String form of lastClickedId set by gem, consumable and skill card taps; the compose buttons
    * reset it to null.
    */
   public String selectedIdString;
   /**
    * Set true in buildUi and passed as isUseList into rebuildEquipList by every tab switch, so the
    * equipment tab reopens with the full weapon list.
    */
   public boolean changed;

   private int minColumns          = 0;
   private int maxRows             = 2;
   private int maxColumns          = 5;
   private ArrayList<Group> slotGroups = new ArrayList<>();

   /**
    * Cells of itemList for the current tab. rebuildEquipList replaces the list, addListItem mode 2
    * and rebuildWeaponList append to it, and refreshCard casts every entry to ItemFrame.
    */
   public ArrayList<Group> equipSlots  = new ArrayList<>();
   private ArrayList<Group> skillCardGroups = new ArrayList<>();
   /**
    * Cells of candidateList; setupListPanels and the page builders clear or replace it before
    * refilling.
    */
   private ArrayList<Group> candidateItems = new ArrayList<>();
   /**
    * Cells of selectedList, built in the same order as the list they show, which is how the remove
    * handlers map a cell index back to an entry.
    */
   private ArrayList<Group> selectedItems  = new ArrayList<>();
   private ArrayList<SoulStone> soulStones  = new ArrayList<>();

   /**
    * Stat rows currently laid out; showTroopPanel, buildItemListPanel and showStatDetailPopup each
    * replace it, and refreshStatIcons clears and refills it.
    */
   private ArrayList<Group> statIcons  = new ArrayList<>();

   private UiContainer listPanel = null;
   private UiContainer bottomContainer = null;
   private UiContainer skillPopup = null;
   private UiContainer detailContainer = null;
   private UiContainer buttonContainer = null;
   private UiContainer statContainer = null;
   private TextButtonWidget equipButton = null;
   private SkinImage titleBar = null;
   private SkinImage frameImage = null;
   private ScrollGrid charList = null;
   private LabelActor infoLabel1 = null;
   private LabelActor infoLabel2 = null;

   /**
    * All troop serials from getTroopIdList, replaced by reloadData; the upgrade pages scan it for
    * material candidates.
    */
   private List<Long> troopIds = new ArrayList<>();

   /**
    * Nine x,y positions for equipped item frames in refreshTroopInfo, indexed by the frame's
    * position in getEquippedWeapons: two columns at x 18 and 517, and a row at y 407.
    */
   private int[][] slotPositions = {
           {18, 290}, {517, 290}, {18, 108}, {517, 108}, {18, 200}, {517, 200}, {46, 407}, {109, 407}, {172, 407}
   };

   private int listIndex = 0;
   /**
    * Index handed to each gem cell by addListItem mode 2, which increments it; the gem tab and
    * loadGemSlots reset it to 0 first.
    */
   public int pageIndex = 0;
   private int cardSlotSize = 0;
   private int itemIndex = 0;
   private int statItemCount = 0;
   private int selectedSlot = -1;
   /**
    * Current item tab number. Tab clicks store their number here, and buildItemListPanel switches
    * on it to reopen the same tab; refreshCard acts only while it equals equipOffset.
    */
   public int scrollOffset = 0;
   /**
    * Tab number of the equipment tab as returned by getViewMode; with its default 0 it lines up
    * with the first tab button.
    */
   public int consumableCount = 0;
   /**
    * Tab number stored by the gem tab button; defaults to 1.
    */
   public int columnCount   = 1;
   /**
    * Tab number returned by getDefaultTab for the skill card tab; defaults to 2.
    */
   public int defaultTab = 2;
   private int tabCount  = 3;
   private int visibleRows = 4;
   /**
    * Skill slot shown on the skill page, 0 to 3. The level for slot n is read from info slot n + 2
    * and the level-up request is sent with n + 1. A character tap sets it to -1, which the skill
    * up button refuses.
    */
   private int selectedSkillIndex = 0;
   /**
    * Text of the last tapped character cell; the skill card popup reuses it to remember the chosen
    * card's text.
    */
   private String selectedCharacterName = "";
   /**
    * Derived from entryMode in buildUi; reloadData sorts the troop list by priority only when it
    * is 0.
    */
   private int decomposeLevel = 0;
   /**
    * True shows the troop panel with stats, skills and upgrade buttons on the right; false shows
    * the tabbed item list and the equipment slots on the left. Nonzero entryMode forces it true,
    * and the toggle in refreshTroopInfo flips it.
    */
   public boolean inventoryMode = false;
   /**
    * With entryMode 3, false hides the troop list and most troop details, and makes
    * refreshTroopInfo treat the value passed in as a character info id.
    */
   public boolean canEdit = true;
   private int unusedCounter = 0;


   private int[] levelThresholds = { 4800, 12900, 24500, 37500, 69500 };

   /**
    * Frames of the troop's equipped items drawn by refreshTroopInfo; refreshTroopCards updates
    * each from its serial.
    */
   List<ItemFrame> itemWidgets = new ArrayList<>();

   /**
    * Working copies of the soul stones available on the enchant page, filled by loadSoulStones;
    * counts move between this and consumableSoulStones without touching InventoryManager's items.
    */
   final Collection<Item> inventoryItems = new ArrayList<>();
   /**
    * Soul stones placed in the enchant gauge, one entry per item index; the enchant button sends
    * each entry's index and count.
    */
   final Collection<SoulStone> consumableSoulStones = new ArrayList<>();

   /**
    * Container built by showEnchantPointInfo; a new call disposes the previous one.
    */
   UiContainer awakeSlots = null;
   /**
    * Job filter row chosen last; rebuildCharList reapplies it through initCharacterFilter and
    * filterByJob.
    */
   int selectedFilter = 0;
   /**
    * Dropdown built by initCharacterFilter; its overridden callbacks recolor rows and swap the
    * header.
    */
   PopupList characterFilter = null;
   /**
    * Job index to dropdown row, filled by addFilterItem; the dropdown callbacks use it to recolor
    * the job name labels.
    */
   HashMap<Integer, UiContainer> filterItems = new HashMap<>();

   /**
    * Slot counter with its plus button; addInventoryCounter disposes the previous one, so one
    * counter exists at a time.
    */
   UiContainer inventoryCounter = null;

   /**
    * Skill card slot on the troop panel, replaced by each addSkillCardSlot call.
    */
   UiContainer skillCardContainer = null;

   /**
    * Passed as the x coordinate when the item counter is placed on itemListPanel, with y 40.
    */
   int contentHeight = 533;

   /**
    * Stores the hook run once by releaseResources; a later call replaces the previous hook.
    */
   public void setCloseListener(Callback listener) { this.callback = listener; }

   /**
    * Builds the whole screen right away through enterScreen: 0 opens the item list form, any other
    * value the troop panel form.
    */
   public TroopManager(int entryMode) {
      Logger.debug("constructor MTroopsManager ");
      this.entryMode = entryMode;
      if(this.entryMode != 0) {
         inventoryMode = true;
      }

      enterScreen();
   }
   /**
    * isBag picks the panel only for entryMode 0; for any other value the check below overrides it
    * to true. The screen is built immediately.
    */
   public TroopManager(int entryMode, boolean isBag) {
      this.entryMode = entryMode;
      inventoryMode = isBag;
      if(this.entryMode != 0) {
         inventoryMode = true;
      }

      enterScreen();
   }

   /**
    * Only logs the message: enterScreen is not called, so no stage, assets or panels exist for
    * this instance.
    */
   public TroopManager( String message ) {
      Logger.debug("test constructor MTroopsManager 55555  "+ message  );
   }

   /**
    * Registers the five atlases and the named fonts that this screen's widgets refer to by skin
    * name; enterScreen runs it before buildUi. releaseResources removes the same five skins and
    * unloads their atlases.
    */
   public void loadAtlasAssets() {
      SkinManager skinManager = SkinManager.getInstance();
      String atlasName1 = "chtStatIcon2";
      String atlasPlaceholder2 = "atlasVisualSkillIcon";

      skinManager.addSkinWithAtlas(atlasName1, AssetLoadManager.getTextureAtlas("uiImgIcon/"+atlasName1));
      skinManager.addSkinWithAtlas(atlasPlaceholder2, AssetLoadManager.getTextureAtlas("uiImg/visualSkillIcon"));

      skinManager.addSkinWithAtlas("troopMainBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopMainBG"));

      skinManager.addSkinWithAtlas("Atlas_TroopManagement", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_TroopManagement"));
      skinManager.addSkinWithAtlas("Atlas_TroopInfo", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_TroopInfo")); // the enchant panel's skin

      // The returned font is not stored here.
      AssetLoadManager.getSizedFont(28, "GodoB");

      // Border and shadow fonts registered under skinFont; the label and button constructors in
      // this class refer to these names, such as font_27_shadow for the title.
      skinManager.addResource("skinFont", "font_19_shadow", AssetLoadManager.getSizedBorderFont(19, "GodoB", 1, Color.BLACK));

      skinManager.addResource("skinFont", "font_22",        AssetLoadManager.getSizedFont(22, "GodoB"));
      skinManager.addResource("skinFont", "font_20_shadow", AssetLoadManager.getSizedBorderFont(20, "GodoB", 2, Color.BLACK));
      skinManager.addResource("skinFont", "font_12", AssetLoadManager.getSizedFont(12, "GodoM"));
      skinManager.addResource("skinFont", "font_18_shadow",AssetLoadManager.getSizedBorderFont(18, "GodoM", 2, Color.BLACK));
      skinManager.addResource("skinFont", "font_27_shadow",AssetLoadManager.getSizedShadowFont(27, "GodoM", 2, 2, Color.BLACK));
      skinManager.addResource("skinFont", "font_24_shadow",AssetLoadManager.getSizedShadowFont(24, "GodoB", 2, 2, Color.BLACK)); // FontManager's shadow fallback

   }



   /**
    * Creates the screen's Stage with an act() override, pushes it to StageManager and attaches a
    * key listener. The override is what drives held touches: each frame calls tickTutorial, which
    * repeats soul stone moves while a cell is pressed.
    */
   private void initStage() {
      stage = new Stage(MainGame.getInstance().createViewport()) {
         @Override
         public void act() {
            super.act();
            TroopManager.this.tickTutorial();
            // After 100000 frames the counter restarts at 100.
            if(++TroopManager.this.tickCounter > 100000) {
               TroopManager.this.tickCounter = 100;
            }
         }
      };
      // The name must match the isTopStage and destroyStageNamed calls, or the close button and
      // releaseResources would miss this stage.
      StageManager.pushStage(stage, "MTroopsManager");
      // Paired with setStagesVisible(stage, true) in releaseResources.
      StageManager.setStagesVisible(stage, false);
      stage.addListener(new InputListener() {
         // 디버그용: 소울스톤 정보 출력
         @Override
         public boolean keyDown(InputEvent event, int keyCode) {
            System.out.println("keycode="+keyCode);
            // Keys 8, 9 and 10 only print soul stone information from InventoryManager; every key
            // still reaches the default handler below.
            if(keyCode==8) {
               InventoryManager.showSoulStoneList();
            }
            else if(keyCode==9) {
               InventoryManager.showSoulStoneCount();
            }
            else if(keyCode == 10) {
               int num = InventoryManager.getSoulStoneNum( 8, 1);
               System.out.println("num="+num);
            }
            return super.keyDown(event, keyCode);
         }
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return super.touchDown(event, x, y, pointer, button);
         }
      });

      // No touch is held when the stage starts, so tickTutorial stays idle.
      isDragging = false;
   }


   /**
    * Rebuilds the shared user data bar onto detailPanel with the same flags buildUi uses.
    */
   @Override
   public void onOpen() {
      MainGame.getInstance().clearUserDataBar(detailPanel);
      MainGame.getInstance().setUserDataFlags(true, false, false, false);
      MainGame.getInstance().showUserDataBarWithState(this, detailPanel);
   }

   /**
    * Builds every panel in order: the factory and Stage first, since each UiContainer below is
    * created on that Stage. It then picks the title by mode, loads and selects the troop list,
    * shows either the troop panel or the item list, builds the character grid, and attaches the
    * item and compose popups and the back key.
    */
   public void buildUi() {
      uiFactory = new ItemUiFactory();
      initStage();
      // 전체 영역의 패널

      messagePopup = new UiContainer(stage, "troopMessagePopup");
      messagePopup.setBounds(0, 0, 1280, 730);

      detailPanel = new UiContainer(stage, "troopContainer");
      detailPanel.setBounds(0, 0, 1280, 730);

      //배경넣기
      background = new SkinImage("backgroundMain", detailPanel, "troopMainBG", "background_Main70", 0f, 0f, 1280f, 730f);
      detailPanel.addActor(background);

      System.out.println("troopContainer="+detailPanel);


      // 상단바
      MainGame.getInstance().setUserDataFlags(true, false, false, false);
      MainGame.getInstance().showUserDataBarWithState(this, detailPanel);

      // rebuildCharList disposes this container and creates its own, so this first instance is
      // replaced before buildUi returns.
      charPanel = new UiContainer(stage, "troopContainerCharacterList");
      charPanel.setBounds(0, 0, 1280f, 170f);

      // 타이틀 라벨명
      String titleLabel = TextStore.getWord(100);
      String labelStyle1 = "style1_bg_label_title_troop_management";
      int titleY;

      // Inventory form uses word 200 and the inventory backdrop at y 685; entryMode 3 uses word
      // 10027 at y 680; any other troop form keeps word 100. The label itself stays at y 695 in
      // every case.
      if(inventoryMode == false) {
         labelStyle1 = "style1_bg_label_title_inventory";
         titleLabel = TextStore.getWord(200);
         titleY = 685;
      }
      else if(entryMode == 3) {
         titleLabel = TextStore.getWord(10027);
         titleY = 680;
      }
      else {
         titleY = 680;
      }

      titleImage = new SkinImage("backgroundBlur", detailPanel, "Atlas_TroopManagement", labelStyle1,
              318f,
              titleY,
              Align.center);
      detailPanel.addActor(titleImage);

      LabelActor labelActor = new LabelActor("labelTitle", detailPanel, titleLabel, "skinFont", "font_27_shadow", Color.WHITE, 318f, 695f, Align.center);
      detailPanel.addActor(labelActor);

      // Closing only works while this stage is on top, so a popup stage pushed above it, such as
      // the stat detail popup, blocks it.
      UiContainer closeButton = ItemUiFactory.createBackButtonWithBg(detailPanel, true, new com.badlogic.gdx.scenes.scene2d.utils.ClickListener()
      {
         @Override
         public void clicked(InputEvent event, float x, float y)
         {
            if(StageManager.isTopStage("MTroopsManager"))
            {
               // Disabling touch first means taps during teardown are ignored.
               detailPanel.setTouchable(Touchable.disabled);

               IndicatorManager2.instance.show();
               releaseResources();
               IndicatorManager2.instance.hide();
            }

         }
      });


      detailPanel.addActor(closeButton);

      // Enables the experience potion button and the item tab clicks for the whole life of the
      // screen.
      expPotionEnabled = true;

      changed = true;
      pendingFirstTroop = false;
      charListBuilt = false;
      decomposeLevel = 0;
      // decomposeLevel equals entryMode for 1 to 3 and stays 0 otherwise; it controls whether
      // reloadData sorts the list.
      if(entryMode == 1) {
         decomposeLevel = 1;
      }
      else if(entryMode == 2) {
         decomposeLevel = 2;
      }
      else if(entryMode == 3) {
         decomposeLevel = 3;
      }

      reloadData(0, decomposeLevel);
      // With no manageable troops the selection becomes -1, which refreshTroopInfo and
      // showTroopPanel treat as no troop: no character is drawn and the stat grid stays empty.
      if(getSelectedIds().length < 1) {
         // 선택된 부대가 없으면 -1로 설정
         setTroopId((long)-1);
         refreshTroopInfo(getTroopId(), false);
      }
      else {
         setTroopId(getSelectedIds()[0]);
         refreshTroopInfo(getSelectedIds()[0], false);
      }


      // Right panel by mode: true builds the stat and skill panel for the selected troop, false
      // the tabbed item list.
      if(inventoryMode == true) {
         showTroopPanel(getTroopId(), true);
      }
      else {
         buildItemListPanel();
      }

      // 하단의 캐릭터 선택 리스트 패널을 구성한다
      rebuildCharList(expPotionEnabled);


      // The troop counter (type 0) goes on the character strip in troop form only.
      if( inventoryMode == true) {
         addInventoryCounter(0, charPanel, 1003, 146);
      }

      // The compose popup is attached to this stage with a back-reference to this screen before
      // its selections are cleared.
      craftManager = new ItemComposePopup();
      craftManager.attach(stage, this);
      craftManager.clearSelections();

      itemHandler = new ItemPopup();
      itemHandler.setTroopManager(stage, this);

      // 시스템 백키 처리
      StageManager.addBackKeyListener(stage, new NamedAction() {
         @Override
         public void execute() { releaseResources(); }
      });

   }

   /**
    * Draws a locked accessory slot at nameX, nameY. Tapping it shows a notice for event troops;
    * otherwise it asks to unlock with message 41012, checks crystals against
    * UnlockAccessorySlotCost and sends OpenAccessorySlot. When the response arrives the group is
    * redrawn with necklace, ring and earring slots 63 pixels apart and the troop is marked open.
    */
   private void addAccessorySlot(TroopInfo troopInfo, UiContainer unitInfoNicknamePanel, int nameX, int nameY) {
      SkinImage lockedSlotEquip03 = new SkinImage("locked_slot_accessory", unitInfoNicknamePanel, "Atlas_TroopManagement", "locked_slot_accessory",
              nameX, nameY, Align.center);
      lockedSlotEquip03.addEventListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(troopInfo.iID_)) {
               new MessageDialog3()
                       .show(TextStore.getMessageInfo(40026));
            } else {
               MessageDialog3 dialog3 = new MessageDialog3();
               ActionCallback onOk = new ActionCallback() {
                  @Override
                  public void run() {
                     System.out.println("");
                     // Not enough crystal shows the goods-shortage message instead of sending
                     // anything.
                     int requiredCrystal = StaticTables.configData.UnlockAccessorySlotCost;

                     // 크리스탈이 부족한 경우 충전 메시지 출력
                     if( UserResources.hasEnoughGoods(GoodsType.Crystal.getIndex(),requiredCrystal) == false) {
                        MessageDialog3 dialog3 = new MessageDialog3();
                        // 부족 메시지
                        dialog3.show(ItemUiFactory.getGoodsMessage(GoodsType.Crystal.getIndex()));
                     }
                     else {

                        // The request names the troop by its serial iIndex_.
                        OpenAccessorySlot request = new OpenAccessorySlot(troopInfo.iIndex_);

                        request.setOnNetworkResultListener(new ResponseCallback(){
                           @Override
                           public void onComplete(DtoResponse response) {
                              response.setData();

                              // Clears the field's current group, so the new slots appear wherever
                              // refreshTroopInfo last placed accessoryGroup.
                              accessoryGroup.clearChildren();

                              SkinImage unlockedSlotEquip04 = new SkinImage("backgroundEquip06", accessoryGroup,
                                      "Atlas_TroopManagement", "slot_equip_necklace",
                                      -63, 0, Align.center);
                              accessoryGroup.addActor(unlockedSlotEquip04);

                              SkinImage unlockedSlotEquip05 = new SkinImage("backgroundEquip06", accessoryGroup,
                                      "Atlas_TroopManagement", "slot_equip_ring",
                                      0, 0, Align.center);
                              accessoryGroup.addActor(unlockedSlotEquip05);

                              SkinImage unlockedSlotEquip06 = new SkinImage("backgroundEquip06", accessoryGroup,
                                      "Atlas_TroopManagement", "slot_equip_earring",
                                      +63, 0, Align.center);
                              accessoryGroup.addActor(unlockedSlotEquip06);
                              // Marks the local troop object so later refreshTroopInfo calls draw
                              // the open slots instead of the lock.
                              troopInfo.IsAccessorySlotOpened = 1;

                           }
                        });
                        NetworkQueue.enqueue(request);


                     }
                  }
               };
               int requiredCrystal = StaticTables.configData.UnlockAccessorySlotCost;
               dialog3.show(TextStore.getMessageInfo(41012), true, onOk);


            }
         }
      });
      unitInfoNicknamePanel.addActor(lockedSlotEquip03);
   }

    private long touchedItemIndex;

    private long touchedTroopIndex;

    private ScrollGrid selectedList;



    LabelActor hintLabel1, hintLabel2, detailLabel;

    UnitWidget backgroundSpine;





    /**
     * Builds or refreshes the soul stone enchant page for a troop. It recomputes the gauge from
     * stored experience plus placed stones, updates the gauge, count label and price, draws the
     * essence slot and the enchant button, and refills both stone grids from inventoryItems and
     * consumableSoulStones. addSoulStone and removeSoulStone call it after every move, so it runs
     * many times on the same enchantPanel.
     */
    private void showEnchantPanel(final long troopIndex) {
        Logger.debug(">>> showTroopEnchant    troopIndex=" + troopIndex);
        int troopId = UserData.getTroopInfoID(troopIndex);
        evolutionLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16);
        final int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15);
        System.out.println("evo : " + evolutionLevel + " / rein : " + troopLevel);

        // Worked gauge example: stored experience 100 and cap 300. A placed stack of 3 stones
        // worth 40 each brings it to 220; a further stack of 2 worth 50 each would reach 320 and
        // is clamped to 300.
        maxReinforceValue = ChtDataManager.getReinforce_NeedSoulStone(troopIndex, troopLevel);
        int iReinForceExp = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 1);
        Collection<Item> soulStonelist = inventoryItems;
        final Collection soulStoneConsumablelist = consumableSoulStones;
        for (SoulStone soulStone : (Collection<SoulStone>) soulStoneConsumablelist) {
            int itemCount = soulStone.getItemCount();
            int chainExp = com.talsano.mysticheroes.google.resource.TroopManager.getEvolutionChance(evolutionLevel, soulStone.getGrade()) * itemCount;
            iReinForceExp = iReinForceExp + chainExp;
            // The clamp runs after each stack, so the gauge never shows more than the cap even
            // when the last stone overshoots.
            if(iReinForceExp > maxReinforceValue){
                iReinForceExp = maxReinforceValue;
            }
        }
            // Each widget is found by name in enchantPanel and only updated when it already
            // exists, so repeated rebuilds keep one gauge and one count label.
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

            // The backdrop, gold price and hint texts are created only on the first build of this
            // page; the hint labels come from showTroopUpgradePage, so that method must run first.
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

                // The price is looked up only for a troop level of 5 or below; above that the
                // label shows 0.
                int nNeedPrice=0;
                if (troopLevel <= 5) {
                    nNeedPrice = ChtDataManager.getEnchantPrice(entryMode, evolutionLevel, troopLevel);
                }
                LabelActor labelPrice = new LabelActor("labelPrice", enchantPanel, String.valueOf(nNeedPrice), "skinFont", "GodoB", Color.GOLD, 916, 85, Align.center, false);
                enchantPanel.addActor(labelPrice);
            }

            SkinImage panelEssenceBack = new SkinImage("panelEssenceBack", enchantPanel, "Atlas_TroopInfo", "bg_Consumable_Slot", 560, 255, 162, 129);
            enchantPanel.addActor(panelEssenceBack);
            SkinImage panelPlus = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 435, 370, 70, 70);
            enchantPanel.addActor(panelPlus);

            // The essence shown belongs to the troop's job.
            int jobId = ChtDataManager.getCharacterJobID(troopId);

            InventoryManager.getEssenceByJobID(jobId);
            int nEssenceCount = InventoryManager.getEssenceCountByJobID(jobId);
            int essenceCode = InventoryManager.getEssenceCodeByJobID(jobId);

            String atlas = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
            String iconId = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);

            SkinImage essenceIcon = new SkinImage("essenceIcon", enchantPanel, atlas, iconId, 595, 270, 100, 100);
            enchantPanel.addActor(essenceIcon);

            // The [#rrggbb] and [] libGDX color markup tags tint the owned count blue at 10 or
            // more and red below, then reset; 10 is the fixed requirement shown.
            if (nEssenceCount >= 10) {
                LabelActor labelEssenceCount = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + nEssenceCount + "[] / " + 10, "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
                enchantPanel.addActor(labelEssenceCount);
            } else {
                LabelActor labelEssenceCount = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + nEssenceCount + "[] / " + 10, "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
                enchantPanel.addActor(labelEssenceCount);
            }
        // Stored so the touch handlers, tickTutorial and the enchant button see the value of this
        // build.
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
                // Checks in order: gold from user data slot 1 against the enchant price, then at
                // least one placed stone and a full gauge. A gauge at 299 of 300 is refused with
                // message 40009; only a full gauge sends CharEnchantLevelUp with each placed
                // stone's index and count.
                System.out.println("캐릭터 강화 시작 버튼 클릭!!");
                int needPrice = ChtDataManager.getEnchantPrice(entryMode, evolutionLevel, troopLevel);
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
                    // The inventory's soul stone list is reset before the request goes out.
                    InventoryManager.resetSoulStoneList();
                    CharEnchantLevelUp req = new CharEnchantLevelUp(troopIndex,itemCountDtoList);
                    req.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse dtoResponse) {
                            // On failure only the indicator and an error dialog change; the page
                            // and its placed stones stay as they are.
                            if(NetworkQueue.isFailed(dtoResponse)){
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(dtoResponse, null, 0, 0);
                            }else {
                                ResCharEnchantLevelUp response = (ResCharEnchantLevelUp) dtoResponse;
                                response.setData();

                                // Re-reads level and evolution after setData. If level is still
                                // below evolution the page is rebuilt at once for another round;
                                // otherwise the completion listener below returns to the troop
                                // panel.
                                int ImmutableLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15);
                                int ImmutableEvoLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16);
                                if ( ImmutableLevel< ImmutableEvoLevel) {
                                    showTroopUpgradePage(troopIndex, 0);
                                }

                                IndicatorManager2.instance.dismiss();
                                attackSpineA.showAnimation("attack",false);
                                attackSpineB.showAnimation("attack",false);

                                // The onComplete passed to attackSpineB.setPalette repeats the
                                // same comparison with the opposite test, so only one of the two
                                // paths acts on the new state.
                                attackSpineB.setPalette(new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        int ImmutableLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15);
                                        int ImmutableEvoLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16);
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

        // Mode 1 gives the shorter selected grid; the call clears both grids so the loops below
        // refill them.
        setupListPanels(enchantPanel, 1);

        itemIndex = 0;
        // Offers only stones whose grade is at most the troop's evolution and less than 4 below
        // it: evolution 5 accepts grades 2 to 5, evolution 1 accepts grade 1 and below.
        for (Item item2 : soulStonelist) {
            int item_id = item2.getItem_id();
            long soulStoneIndex = item2.getIndex();
            if (evolutionLevel >= item2.getGrade() &&
                    evolutionLevel - item2.getGrade() < 4) {
                String strId = String.valueOf(item_id);

                // touchDown starts a hold only while the gauge has room, so a full gauge never
                // repeats; a touchUp within 10 pixels of the press counts as a tap and adds once,
                // and addSoulStone shows the full message when needed.
                TouchData temp = new TouchData(strId, itemIndex, soulStoneIndex) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("######## ListItem Down #########  strId=" + getText());
                        setOffsetX(x);
                        setOffsetY(y);
                        if (reinforceExp >= maxReinforceValue) {
                            isDragging = false;
                        } else {
                            isDragging = true;
                            dragStartMode = 0;
                            dragStartFlag = 0;
                            // Remembers which stone and troop the hold applies to, because
                            // tickTutorial calls addSoulStone without arguments.
                            touchedItemIndex = getTime();
                            touchedTroopIndex = troopIndex;
                            dragOffset = 0;
                        }
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        isDragging = false;
                        if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                            addSoulStone();
                        }
                    }
                };
                SoulStonePanel soulStoneLabel = new SoulStonePanel(enchantPanel, strId);
                soulStoneLabel.drawSoulStone(item2, 212, 77, item2.getItemCount(), temp);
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

            // Selected stones: holding always starts a repeat with direction 1, and a tap removes
            // once.
            TouchData temp = new TouchData(strId, itemIndex, soulStoneIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + getText());
                    setOffsetX(x);
                    setOffsetY(y);
                    isDragging = true;
                    dragStartMode = 0;
                    dragStartFlag = 1;
                    touchedItemIndex = getTime();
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
     * any other mode a shorter one placed lower (6 cells, height 215). leftTabList is the same grid.
     */
    private void setupListPanels(UiContainer container, int mode) {
        // Lookup by name finds the grid from an earlier build of the same page, so rebuilding does
        // not stack new grids.
        selectedList = (ScrollGrid) container.getMEntity("mListTroopEnchantSoulStoneSub");
        if (selectedList == null) {
            if (mode == 0) {
                selectedList = new ScrollGrid("mListTroopEnchantSoulStoneSub", container, 99, 2, 10,
                        "Atlas_TroopManagement", "effect_Window_List_Empty", 545, 230, 205, 385, 91, 77, 6, 1.0F, 1, 1);
                container.addActor(selectedList);
            } else {
                selectedList = new ScrollGrid("mListTroopEnchantSoulStoneSub", container, 99, 2, 6,
                        "Atlas_TroopManagement", "effect_Window_List_Empty", 545, 400, 205, 215, 91, 77, 6, 1.0F, 1, 1);
                container.addActor(selectedList);
            }
            // A new list is created only alongside a new grid; otherwise the existing list is
            // cleared in place.
            selectedItems = new ArrayList();
            Logger.debug(">>>((2   null)) troopEnchantSoulStoneListSub.size()=" + selectedItems.size());
        } else {
            selectedList.clearCells();
            selectedItems.clear();
            Logger.debug(">>>((2)) troopEnchantSoulStoneListSub.size()=" + selectedItems.size());
        }
        leftTabList = selectedList;

        candidateList = (ScrollGrid) container.getMEntity("mListTroopEnchantSoulStone");
        if (candidateList == null) {
            candidateList = new ScrollGrid("mListTroopEnchantSoulStone", container, 99, 4, 24,
                    "Atlas_TroopManagement", "effect_Window_List_Empty", 805, 195, 410, 410, 91, 77, 6, 1.0F, 1, 1);
            container.addActor(candidateList);
            candidateItems = new ArrayList();
        } else{
            Logger.debug(">>> troopEnchantSoulStoneList.size()=" + candidateItems.size());
            // The candidate grid keeps its scroll position across rebuilds, so a stone tapped far
            // down stays in view; the selected grid does not keep it.
            float scrollY = candidateList.getScrollY();
            candidateList.clearCells();
            candidateList.setScrollY(scrollY);
            candidateItems.clear();
        }

    }


    /**
     * Moves stones from the candidate list into the gauge for the stone under touchedItemIndex. A
     * full gauge stops the hold with a message and a missing stone stops it silently. The bundle
     * size grows with hold time, and afterwards the whole page is rebuilt, which recomputes
     * reinforceExp.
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
                // A fresh SoulStone is built so addSoulStoneCount can store it without sharing the
                // inventory copy's count.
                SoulStone soulStone = new SoulStone(soulStone2.getItem_id(), soulStone2.getIndex(), soulStone2.getGrade());
                int chainExp = com.talsano.mysticheroes.google.resource.TroopManager.getEvolutionChance(evolutionLevel, soulStone.getGrade());

                int nNum = soulStone2.getItemCount();
                int nItemCount;
                // Worked example: stone worth 40, gauge 150 of 300, stack of 8, held 45 frames.
                // Five would reach 350, not below 300, so one stone moves; with the gauge at 50,
                // five would reach 250 and all five move. Past 20 frames the same test runs for 3.
                if (dragOffset > 40) {
                    System.out.println("> x5 nNum=" + nNum + " soulStone.itemCount=" + soulStone2.getItemCount());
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
                // Stones move between the two working lists only; InventoryManager is untouched
                // until the enchant request.
                addSoulStoneCount(soulStone, nItemCount);
                removeItemCount(touchedItemIndex, nItemCount);
                Logger.debug("(+) 소울 스톤 넣기, touchedItemIndex=" + touchedItemIndex + " touchedTroopIndex=" + touchedTroopIndex + " iReinForceExp=" + reinforceExp + " iTroopMaxReinForceValue=" + maxReinforceValue + " exp=" + chainExp);
                showEnchantPanel(touchedTroopIndex);
            }
        }
    }


    /**
     * Moves stones from the gauge back to the candidates; nothing happens while the gauge reads 0.
     * Bundles of 5 past 40 frames and 3 past 20 frames need that many in the placed stack, with no
     * experience test since removing cannot overshoot.
     */
    private void removeSoulStone() {
            Logger.debug("(-) 소울 스톤 빼기!!!!!!!!!!!!!!!!  iReinForceExp=" + reinforceExp);
            if (reinforceExp == 0)
                return;
            SoulStone soulStone2 = findSoulStoneByIndex(touchedItemIndex);
            System.out.println("soulStone=" + soulStone2 + "  touchedItemIndex=" + touchedItemIndex);
            if (soulStone2 == null) {
                isDragging = false;
                System.out.println("앵꼬!!!");
            } else {
                SoulStone soulStone = new SoulStone(soulStone2.getItem_id(), soulStone2.getIndex(), soulStone2.getGrade());
                int chainExp = com.talsano.mysticheroes.google.resource.TroopManager.getEvolutionChance(evolutionLevel, soulStone.getGrade());
                int nItemCount = 1;
                SoulStone consumableSoulStone = findSoulStoneByIndex(soulStone2.getIndex());
                if (consumableSoulStone != null) {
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
                showEnchantPanel(touchedTroopIndex);
            }
    }


    /**
     * Linear search of the enchant page's candidate copies by item index; null when the stone is
     * not there, for instance after its last unit moved out.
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
     * Same search over the placed stones; null when none with that index is placed.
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
     * Adds to the placed entry with the same index, or sets the given object's count and stores
     * that object itself, so callers pass a fresh SoulStone rather than a shared inventory item.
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
     * Subtracts from the candidate with that index and drops it at 0 or below. The removal inside
     * the iterator loop is followed at once by a return, so the iterator is never advanced after
     * the change.
     */
    public void removeItemCount(long itemIdx, int itemCount) {
        Iterator<Item> iter = inventoryItems.iterator();
        while (iter.hasNext()) {
            Item soul = iter.next();
            if (soul.getIndex() == itemIdx) {
                soul.setItemCount(soul.getItemCount() - itemCount);
                if (soul.getItemCount() <= 0) {
                    inventoryItems.remove(soul);
                }
                return;
            }
        }
    }


    /**
     * Mirror of addSoulStoneCount for the candidate list: merges by index, otherwise stores the
     * given object with the given count.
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
     * Mirror of removeItemCount for the placed list, with the same return right after the removal.
     */
    public void removeSoulStoneCount(long itemIdx, int itemCount) {
        Iterator<SoulStone> iter = consumableSoulStones.iterator();
        while (iter.hasNext()) {
            SoulStone soul = iter.next();
            if (soul.getIndex() == itemIdx) {
                soul.setItemCount(soul.getItemCount() - itemCount);
                if (soul.getItemCount() <= 0) {
                    consumableSoulStones.remove(soul);
                }
                return;
            }
        }
    }

    public int selectedTroopIndex = 0;


    /**
     * Builds or refreshes the promotion page (upgrade page 1). Picked troops sit in troopInfoList,
     * and the target's slot 16 value is both the gauge maximum and the number of picks needed.
     * Candidates are other troops with the same slot 16 value; tapping one moves it from UserData
     * into troopInfoList and rebuilds, tapping a picked one puts it back. Status and mastery
     * panels are added once and kept across rebuilds.
     */
    private void refreshEvolutionPanel(final long troopIndex) {
        if (enchantPanel.getMEntity("EvolutionStatUpgradeInfoContainer") == null) {
            TroopStatusPanel statUpgradeInfoPanel = new TroopStatusPanel(enchantPanel,
                    "EvolutionStatUpgradeInfoContainer");
            statUpgradeInfoPanel.showNextStatus(UserData.getTroopData(troopIndex));
            enchantPanel.addActor(statUpgradeInfoPanel);
        }
        if (enchantPanel.getMEntity("EvolutionPromoteMasteryContainer") == null) {
            MasteryInfoPanel masteryPanel = new MasteryInfoPanel(enchantPanel, "EvolutionPromoteMasteryContainer");
            masteryPanel.setTroopInfo(UserData.getTroopData(troopIndex));
            masteryPanel.setPosition(525f, 20f);
            masteryPanel.buildUpgradeLayout(230, 155);
            enchantPanel.addActor(masteryPanel);
        }

        int id = UserData.getTroopInfoID(troopIndex);
        final int grade = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16);
        final int level = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15);

        ArrayList<TroopInfo> candidate = new ArrayList<TroopInfo>();

        // The loop counts troopInfoList entries, so the gauge shows picked troops against the slot
        // 16 value: a value of 3 with 2 picked reads 2/3.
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
        if (enchantPanel.getMEntity("labelCount") == null) {
            LabelActor labelCount = new LabelActor("labelCount", enchantPanel, sameGradeCount + "/" + grade, "skinFont", "font_22_border", Color.WHITE, 640f, 195f, Align.center, false);
            enchantPanel.addActor(labelCount);
        } else {
            ((LabelActor) enchantPanel.getMEntity("labelCount")).setText(sameGradeCount + "/" + grade);
        }

        // Captured for the handlers built below; every pick or return rebuilds the page, so new
        // handlers see the current count.
        final int currentCount = sameGradeCount;

        if (enchantPanel.getMEntity("backgroundTroopIcon") == null) {
            SkinImage backgroundRectangle = new SkinImage("backgroundTroopIcon", enchantPanel, "Atlas_Common", "style1_border_s3_v1", 530f, 220f, 220f, 405f);
            enchantPanel.addActor(backgroundRectangle);

            // Gold price from getGrowPrice for the slot 16 value, added only on the first build
            // together with the hint.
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

        // Essence requirement from charGradeLevelupCost keyed by the slot 16 value; that table
        // needs an entry for each value a troop can have here.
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
                // Checks in order: slot 16 above slot 15 (40013), fewer picks than the slot 16
                // value (40010), gold (40008), essences (40012). With values 3 and 2 the first
                // check refuses before picks are counted.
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
                    int point = (int) UserResources.getUserData(1);
                    if (point < priceGold) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(40008));
                        return;
                    }
                    else if (essenceCount < consumedCount) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(40012));
                        return;
                    }

                    IndicatorManager2.instance.show();

                    List<CharIndexDto> characterList = new ArrayList<>();

                    // Every picked troop is sent by serial as a promotion material.
                    for (int j = 0; j < troopInfoList.size(); j++) {
                        CharIndexDto character = new CharIndexDto();
                        character.CharSN = troopInfoList.get(j).iIndex_;
                        characterList.add(character);
                    }

                    InventoryManager.resetSoulStoneList();

                    // Sent with 0 as the second argument; the awakening page sends the same
                    // request with 1.
                    CharGradeLevelUp request = new CharGradeLevelUp(troopIndex, 0, characterList);
                    request.setOnNetworkResultListener(new ResponseCallback() {
                        @Override
                        public void onComplete(DtoResponse dtoResponse) {
                            if (NetworkQueue.isFailed(dtoResponse)) {
                                IndicatorManager2.instance.dismiss();
                                PopupManager.instance.showResponseDialog(dtoResponse, null, 0, 0);
                                return;
                            }

                            // The picked troops already left UserData when they were picked, so
                            // clearing the list after success drops them for good; after a failure
                            // the list is kept and refreshTroopPage later returns them.
                            troopInfoList.clear();

                            dtoResponse.setData();

                            IndicatorManager2.instance.dismiss();
                            IndicatorManager2.instance.createContainer();
                            backgroundAnimation.showAnimation("attack", false);
                            dialogC.showAnimation("attack", false);
                            dialogC.setPalette(new CompletionListener() {
                                @Override
                                public void onComplete() {
                                    IndicatorManager2.instance.hide();
                                    // refreshTroopPage with page 1 runs commitTroopList, which
                                    // finds the list already empty here.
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

        itemIndex = 0;
        setupListPanels(enchantPanel, 1);

        // setupListPanels cleared the old lists; fresh lists replace them before refilling.
        candidateItems = new ArrayList<>();
        selectedItems = new ArrayList<>();

        for (int i = 0; i < troopIds.size(); i++) {
            // Candidates share the target's slot 16 value; the target itself is skipped.
            if (grade == com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIds.get(i), 16))  // 같은 등급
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
                    if (Math.abs(this.getOffsetX() - x) < 10f && Math.abs(this.getOffsetY() - y) < 10f) {
                        TroopInfo troopInfo = UserData.getTroopData(time);
                        // A full gauge refuses more picks, and troops placed in the main, boss or
                        // PvP arrangement are refused with their own messages.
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
                            // The move happens inside the SimpleCallback handed to tryDeleteTroop:
                            // the troop leaves UserData, joins troopInfoList, and the page
                            // rebuilds.
                            com.talsano.mysticheroes.google.resource.TroopManager.tryDeleteTroop(troopInfo, new SimpleCallback() {
                                @Override
                                public void onAction() {
                                    TroopInfo troopInfo = UserData.getTroopInfoObject(getTime());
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
                        // Cells were built in troopInfoList order with that position as their
                        // index, so getIndex() names the entry to take back into mTroopDataList_.
                        troopInfoList.remove(this.getIndex());
                        UserData.mTroopDataList_.put(troopInfo.iIndex_, troopInfo);
                        refreshEvolutionPanel(troopIndex);
                    }

                }

            };
            CharacterListItem characterListItem = new CharacterListItem(enchantPanel, idStr);
            // Width 212 matches the cells createTroopItem builds.
            characterListItem.buildListItem(time, strId, 204f + 8f, 77f, td);
            selectedItems.add(characterListItem);
            itemIndex++;
        }

        leftTabList.layoutCells(selectedItems);
    }


    /**
     * Shows a tutorial-style message box with the given step and text; its close listener closes
     * it.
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
     * Called from the stage's act() every frame. Once a hold on an enchant cell passes 12 frames,
     * every further frame moves stones in the hold's direction until touchUp, or a stop inside
     * addSoulStone or removeSoulStone, clears isDragging. Frames 13 to 20 move one stone each, 21
     * to 40 up to 3, and from 41 up to 5.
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
     * Returns -1 when the troop is not in troopInfoList; stat must be 0 to 21.
     */
    public static int getTroopStat(long index, int stat) {
        int[] stats = getTroopStats(index);
        return stats == null ? -1 : stats[stat];
    }


    // Values of a troop held in troopInfoList; null when the troop is not there.
    public static int[] getTroopStats(long index) {
        // Linear search of the picked troops by serial; stops at the first match.
        TroopInfo troop = null;
        for (TroopInfo t : troopInfoList) {
            if (t.iIndex_ == index) {
                troop = t;
                break;
            }
        }

        int[] list = null;
        if (troop != null) {
            // A new 22-entry array on each call; entries 6 and 12 are never filled and stay 0.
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
            list[16] = troop.iEvolution_;

            list[17] = troop.iEquipItemExp0_;
            list[18] = troop.iEquipItemExp1_;
            list[19] = troop.iEquipItemExp2_;
            list[20] = troop.iEquipItemExp3_;
            list[21] = troop.iID_;
        }
        return list;
    }

	
	BaseScene sceneView;

	
	private boolean isValidSlot(int slotIndex) {
		return false;
	}

	
	/**
	 * Builds or refreshes the awakening page (upgrade page 2). Needed picks equal the target's
	 * slot 16 value, and candidates are other troops whose slot 16 value is 5. Taps move troops
	 * between UserData and troopInfoList and rebuild the page, with a confirmation when the troop
	 * wears a weapon. The button checks target values, gold, picks and roster size before sending
	 * CharGradeLevelUp with 1.
	 */
	private void refreshTroopList(final long troopId) 
	{
		int iId = UserData.getTroopInfoID(troopId);
		final int maxTroopCount = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
		com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
		
		ArrayList<TroopInfo> troopGroupList = new ArrayList<TroopInfo>();
		
		// Index ends equal to troopInfoList.size().
		int Index = 0;
		for( int a = 0 ; a < troopInfoList.size() ; a++)
		{
			Index++;
		}		
		
		int currentTroopCount = Index;
		
		LabelActor label;
		SkinImage slot;
		TextButtonWidget button;
		
		ProgressBar mProgressBar = (ProgressBar)enchantPanel.getMEntity("gaugeTroopEnchant");
		if( null == mProgressBar  )
		{
			mProgressBar = new ProgressBar(
					"gaugeTroopEnchant", enchantPanel, "Atlas_Common", "style1_progressbar_bg_s1_v2", 520.0f, 175.0f, 240, 39
					, "style1_progressbar_value_s1_v2",530, 187, 220, 17, currentTroopCount,  maxTroopCount);
			
			enchantPanel.addActor(mProgressBar);	
		}	
		else
		{
			mProgressBar.setValue(currentTroopCount);	
		}
		
		label = (LabelActor)enchantPanel.getMEntity("labelCount");
		if( null == label)
		{
			label = new LabelActor("labelCount", enchantPanel, currentTroopCount + "/" + maxTroopCount, "skinFont", "font_22_border", Color.WHITE, 640, 195, Align.center, false);
			enchantPanel.addActor(label);
		}
		else
		{
			label.setText(String.valueOf(currentTroopCount) + "/" + String.valueOf(maxTroopCount));
		}
		
		
		// Backgrounds, the awakening price and the hint texts are created only on the first build
		// of this page.
		slot = (SkinImage)enchantPanel.getMEntity("backgroundTroopIcon");
		if( null == slot)
		{
			slot = new SkinImage(
					"backgroundTroopIcon", enchantPanel, "Atlas_Common", "style1_border_s3_v1", 520f, 220f, 240, 405);
			
			enchantPanel.addActor(slot);	
			
			slot = new SkinImage(
					"backGold", enchantPanel, "Atlas_Common", "bg_GoldPrice", 781f, 55f, 190, 60);
			
			enchantPanel.addActor(slot);
			
			slot = new SkinImage(
					"panelIconGold", enchantPanel, "Atlas_Common", "icon_Gold", 791f, 60f, 42, 45);
			
			enchantPanel.addActor(slot);
			
			label = new LabelActor("labelPrice", enchantPanel, String.valueOf(ChtDataManager.getAwakePrice()),
					"skinFont", "GodoB", Color.GOLD, 916, 85, Align.center, false);	
			
			enchantPanel.addActor(label);	
					
			hintLabel1.setText(TextDefaults.defaultText5);
			hintLabel2.setText(TextDefaults.defaultText6);
			detailLabel.setText(TextDefaults.defaultText7);		
		}
						
	{
			slot = new SkinImage(
					"panelEssenceBack", enchantPanel, "Atlas_TroopInfo", "bg_Consumable_Slot", 560, 255, 162, 129);
			enchantPanel.addActor(slot);
			
			slot = new SkinImage(
					"panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 435, 370, 70, 70);
			enchantPanel.addActor(slot);
			

			
			int id = ChtDataManager.getCharacterJobID(iId);
			Item item = InventoryManager.getEssenceByJobID(id);
			if(item != null)
				item.getIndex();
			
			int count = InventoryManager.getEssenceCountByJobID(id);
			
			int code = InventoryManager.getEssenceCodeByJobID(id);
			
			String regionName = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), code);
			String skinId = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), code);
			slot = new SkinImage("essenceIcon", enchantPanel, regionName, skinId, 595, 270, 100, 100);
			enchantPanel.addActor(slot);
			
			// Owned essence count in blue markup at 10 or more, red otherwise.
			if( 10 <= count)
			{
				label = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + count + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
			}
			else
			{
				label = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + count + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
			}
						
			enchantPanel.addActor(label);
		}
		
		
		button = new TextButtonWidget("각성", "buttonEnchantStart", enchantPanel,
		"Atlas_Common", "skinFont", "style1_button_s9",
		"style1_button_s9_click", "style1_button_s9", "font_22_border", 998, 38, false, new ClickListener() {
		    @Override
		    public void clicked(InputEvent event, float x, float y) {
		    	// Checks in order: slot 16 and slot 15 at least 5 and slot 0 at least 40 (each
		    	// 40014), gold against getAwakePrice (40015), picks against the needed count
		    	// (40016), then at least 9 manageable troops (40018).
		    	System.out.println("캐릭터 각성 시작 버튼 클릭!!");
		    
		    	if( com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16) < 5)
		    	{
		    		showLog(TextStore.getMessageInfo(40014));
		    		return;
		    	}
		    	
		    	if( com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15) < 5)
		    	{
		    		showLog(TextStore.getMessageInfo(40014));
		    		return;
		    	}
		    	
		    	if( com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 0) < 40)
		    	{
		    		showLog(TextStore.getMessageInfo(40014));
		    		return;
		    	}
		    	
		    	if( (int)UserResources.getUserData(1) <  ChtDataManager.getAwakePrice() )
		    	{
		    		showLog(TextStore.getMessageInfo(40015));
		    		return;
		    	}
		    	
		    	if( maxTroopCount > currentTroopCount ) 
		    	{
		    		showLog(TextStore.getMessageInfo(40016));
		    		return;
		    	}
		    	
		    	long candidate[] = getSelectedIds();
		    	
		    	// A roster of 8 manageable troops is refused even when enough materials are
		    	// picked.
		    	if( candidate.length < 9)
		    	{
		    		PopupManager.instance.showMessage(TextStore.getMessageInfo(40018));
		    		return;
		    	}
		    	
		    	IndicatorManager2.instance.show();
		    	List<CharIndexDto> list = new ArrayList<>();
		    	
		    	for( int a = 0 ; a < troopInfoList.size() ; a++)
		    	{
		    		CharIndexDto dto = new CharIndexDto();
		    		dto.CharSN = troopInfoList.get(a).iIndex_;
		    		list.add(dto);
		    	}
		    	
		    	InventoryManager.resetSoulStoneList();
		    	
		    	CharGradeLevelUp request = new CharGradeLevelUp(troopId, 1, list);
				request.setOnNetworkResultListener(new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) 
					{
						if (NetworkQueue.isFailed(response)) 
						{
							IndicatorManager2.instance.dismiss();
							PopupManager.instance.showResponseDialog(response, null, 0, 0);
						}
						else
						{
							// Materials already left UserData when picked, so clearing after
							// success discards them; refreshTroopPage with page 2 then commits an
							// empty list.
							troopInfoList.clear();
							 
								
							response.setData();
							
							IndicatorManager2.instance.dismiss();
							
							attackAnim.showAnimation("attack", false);
							
							dialogE.showAnimation("attack", false);
							dialogE.setPalette(new CompletionListener() {
								@Override
								public void onComplete() {
									EventManager.getInstance().postEvent(GameEvent.awaken_unit);
									
									refreshTroopPage(troopId, 2);
								}
							});
						}
					}
				});
				NetworkQueue.enqueue(request);	
		    }
		});
		
		button.setTopPadding(-7);
		
		enchantPanel.addActor(button);
		itemIndex = 0;
		
		// Mode 3 is nonzero, so the shorter selected grid is used.
		setupListPanels(enchantPanel, 3);		
			
		TouchData itemListener = null;
		int unitIndex = 0;
		String text = null;
		candidateItems = new ArrayList<Group>();
		selectedItems = new ArrayList<Group>();
		for(int i=0; i < troopIds.size(); i++) {
			// Only troops whose slot 16 value is 5 are offered, excluding the target.
			if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIds.get(i), 16) == 5) 
			{
				if( troopId != troopIds.get(i).longValue())
				{
					troopGroupList.add(new TroopInfo(troopIds.get(i)));
				}
			}
		}
		itemIndex = 0;
		
		for(int i=0; i < troopGroupList.size(); i++) {
			unitIndex = troopGroupList.get(i).iID_;
			final long idx = troopGroupList.get(i).iIndex_;
			text = String.valueOf(unitIndex);

			final int troopCount = currentTroopCount;
			
			itemListener = new TouchData(text, itemIndex, idx) {				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("######## ListItem Down #########  strId=" + getText());
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// counts as a tap only when the pointer barely moved since touchDown
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) 
					{
						// troopCount was captured when the page was built, and every pick rebuilds
						// the page, so it matches the current pick count.
						if (troopCount >= maxTroopCount)
						{
							PopupManager.instance.showMessage(
								TextStore.getMessageInfo(100006));
							
							return;
						}
						
						if(BattleArrangement.getInstance().containsMainTroop(idx)) {
							showLog(TextStore.getMessageInfo(40014));
							return;
						}
						
						if( BattleArrangement.getInstance().containsBossTroop(idx))
						{
							showLog(TextStore.getMessageInfo(40015));
							return;
						}
						
						if( BattleArrangement.getInstance().containsPvpTroop(idx))
						{
							showLog(TextStore.getMessageInfo(40016));
							return;
						}
						// Counts role type 3 troops among the material candidates. When exactly
						// one exists, a role type 3 troop cannot be picked (40019); with 0, 2 or
						// more the check passes.
						List<Long> list = com.talsano.mysticheroes.google.resource.TroopManager.getMaterialTroopIndexes();
						
						int countRoleType3 = 0;
						
						for( int a = 0 ; a < list.size() ; a++)
						{
							if( 3 == com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(list.get(a))))
							{
								countRoleType3++;
							}
						}
						
						if( 1 == countRoleType3 )
						{
							if(3 == com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(getTime())))
							{
								showLog(TextStore.getMessageInfo(40019));
								return;
							}
						}
						
						
						
						// A troop wearing a weapon needs confirmation (40017) before it is moved;
						// the confirm handler dismisses the popup first.
						if( com.talsano.mysticheroes.google.resource.TroopManager.hasWeaponEquipped(idx))
						{
							ClickListener yesBtnListener = new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {
									
									
									PopupManager.instance.dismiss();
									
									TroopInfo info = UserData.getTroopInfoObject(getTime());
									UserData.removeTroop(info.iIndex_);
									troopInfoList.add(info);
									refreshTroopList(troopId);
									
								}
							};
							
							PopupManager.instance.showOptionMessage(TextStore.getMessageInfo(40017), true, yesBtnListener);
						}
						else
						{
							TroopInfo info = UserData.getTroopInfoObject(getTime());
							UserData.removeTroop(info.iIndex_);
							troopInfoList.add(info);
							refreshTroopList(troopId);							
						}	
					}
				}
			};	
			
			candidateItems.add(createTroopItem(text, itemListener, idx));
			// layoutCells runs after each add; the last call lays out the full list.
			candidateList.layoutCells(candidateItems);
			itemIndex++;

		}
		
		itemIndex = 0;
		
		for( int i = 0  ; i < troopInfoList.size() ; i++)
		{
			unitIndex = troopInfoList.get(i).iID_;
			final long idx = troopInfoList.get(i).iIndex_;
			text = String.valueOf(unitIndex);
			itemListener = new TouchData(text, itemIndex, idx) {				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("######## ListItem Down #########  strId=" + getText());
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) 
					{
						TroopInfo info = troopInfoList.get(getIndex());
						troopInfoList.remove(getIndex());
						UserData.mTroopDataList_.put(info.iIndex_, info);
						refreshTroopList(troopId);						
					}
				}
			};	
			
			final CharacterListItem listItem = new CharacterListItem(enchantPanel, text);
			listItem.buildListItem(idx, unitIndex,
					212.0F, 77.0F,itemListener);
					selectedItems.add(listItem);
			itemIndex++;
		}
		leftTabList.layoutCells(selectedItems);
	}

	
	/**
	 * Builds a 212 by 77 troop cell and adds at most one arrangement icon, checking main, then
	 * boss, then PvP, so a troop in several arrangements shows only the first match.
	 */
	private CharacterListItem createTroopItem(final String strId, TouchData itemListener, final long unitIndex) {
		final int unitId = Integer.valueOf(strId);
		final CharacterListItem listItem = new CharacterListItem(enchantPanel, strId);
		
		listItem.buildListItem(unitIndex, unitId,
				212.0F, 77.0F,itemListener);

		if (BattleArrangement.getInstance().containsMainTroop(unitIndex)) {
			listItem.addBattleIcon();
		} else if (BattleArrangement.getInstance().containsBossTroop(unitIndex)) {
			listItem.addFortressIcon();
		} else if (BattleArrangement.getInstance().containsPvpTroop(unitIndex)) {
			listItem.addArenaIcon();
		}

		return listItem;
	}


	/**
	 * Replaces itemListPanel with the troop panel. For entryMode 3 without editing only the frame
	 * is drawn. Otherwise it draws the stat grid, returns there when no troop is selected, and for
	 * entryMode 0 adds skill icons, the skill card slot, the mastery panel and the upgrade
	 * buttons. troopIndex feeds the handlers and checks, while stat values and the skill list come
	 * from getTroopId().
	 */
	public void showTroopPanel(long troopIndex, boolean addToContainer){

		if(itemListPanel != null){
			itemListPanel.getActor().remove();
			itemListPanel.dispose();
			itemListPanel = null;
		}
		itemListPanel = new UiContainer(this.stage, "troopContainerItemList");
		itemListPanel.setBounds(624, 166, 644, 497);

		FrameContainer frame = new FrameContainer(itemListPanel,"rightUITroopContainer");
		frame.buildPanel(644, 417);
		frame.setPosition(0, 0);
		frame.addBackground(242, 160, 381, 160);
		frame.addBackground( 242, 20, 381, 130);
		itemListPanel.addActor(frame);

		statItemCount = 0;
		int troopInfoID = UserData.getTroopInfoID(getTroopId());
		if(entryMode == 3 && !canEdit){
			int categoryID = (int)troopIndex;
		}else {
			if (statList != null) {
				statList.dispose();
				statList = null;
			}
			if (statIcons != null) {
				statIcons.clear();
				statIcons = null;
			}
			SkinImage panelBack = new SkinImage("panelBack", itemListPanel, "Atlas_Common", "style1_deco_paper_height_s2", 20, 20);
			panelBack.setSize(panelBack.getWidth(), panelBack.getHeight() - 0);
			itemListPanel.addActor(panelBack);

			SkinImage title = new SkinImage("title", itemListPanel, "Atlas_TroopManagement", "status-title", 105, 367, Align.center);
			itemListPanel.addActor(title);

			SoundButton statusButton = new SoundButton("btnDetailStatus", itemListPanel, "Atlas_Common", "status-info", "status-info-click",
					"status-info", 183, 350, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					showStatDetailPopup(troopIndex);
				}
			});
			itemListPanel.addActor(statusButton);

			statIcons = new ArrayList<Group>();
			statList = new ScrollGrid("mListTroopStat", itemListPanel, 99, 1, 10, "Atlas_Common", "bg_Box06", 25, 35, 200, 300,
					185, 32, 10, 1f, 1, 0);
			itemListPanel.addActor(statList);
			// With no troop selected (-1) the panel keeps an empty stat grid.
			if (getTroopId() < 0) return;
			float[] stats = ChtDataManager.getCharacterStatusForUI(getTroopId(), true);
			float[] needs = ChtDataManager.getPlusUnitStatus(getTroopId());
			// One StatDisplay per slotRules row; column 1 picks the value from both arrays.
			for (int i = 0; i < slotRules.length; i++) {
				int statIndex = slotRules[i][1];
				StatDisplay display = new StatDisplay(statList, String.valueOf(slotRules[i][0]));
				display.showStat(i, slotRules[i], stats[statIndex], needs[statIndex]);
				statIcons.add(display);
				statList.layoutCells(statIcons);
			}

			if (entryMode == 0) {
				// up to three visual skill cards, one every 75 pixels
				int[] visualSkillList = VisualSkillData.getVisualSkillList(troopInfoID);
				// Up to three visual skill icons 75 pixels apart at x 245, 320 and 395; entries
				// below 0 are skipped, and the list needs at least 3 entries.
				for (int i = 0; i < 3; i++) {
					if (visualSkillList[i] > -1) {
						int skillID = visualSkillList[i];
						if (skillID > -1) {
							addSkillIcon(i, skillID, i * 75 + 245, 324);
						} else {
							System.out.println("skillID: " + skillID);
						}
					}
				}
				// Troops with a slot 16 value of 5 or below get a lock image at x 470.
				if(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16) <= 5){
					SkinImage backImage = new SkinImage("backImage",itemListPanel,"Atlas_Common","bg_SkillCard_Slot_Lock",470,324);
					itemListPanel.addActor(backImage);
				}
				// The first argument is the troop's info id, used for the event troop check; the
				// second is the slot 11 value, where anything above -1 draws an equipped card.
				addSkillCardSlot(troopInfoID, com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 11), 545, 324);

				// Selects the first skill so the name and description labels exist from the start.
				showSkillNameInfo(getTroopId(), visualSkillList[0] , 0 , false);

				MasteryInfoPanel masteryInfoPanel = new MasteryInfoPanel(frame, "masteryInfoContainer");
				masteryInfoPanel.setTroopInfo(UserData.getTroopData(troopIndex));
				masteryInfoPanel.setPosition(250,30);
				masteryInfoPanel.buildLayout();
				frame.addActor(masteryInfoPanel);

				TextButtonWidget basicAction = new TextButtonWidget(TextStore.getWord(10007), "button01", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v2",
						"style1_button_s8_v2_click", "style1_button_s8_v2_click", "font_16_border", 10, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Enchant: event troops get notice 40003, a troop whose slot 15 value has
						// reached its slot 16 value gets 40002, otherwise page 0 opens for the
						// selected troop.
						if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(UserData.getTroopData(troopIndex).iID_)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40003));
							return;
						}
						int evolutionLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 15);
						int maxEvolutionLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIndex, 16);
						if (evolutionLevel >= maxEvolutionLevel) {
							showTutorialMessage(900395, TextStore.getMessageInfo(40002));
							return;
						}
						showTroopUpgradePage(getTroopId(), 0);
					}
				});
				basicAction.setTopPadding(3);
				itemListPanel.addActor(basicAction);

				TextButtonWidget synthesisButton = new TextButtonWidget(TextStore.getWord(10008), "button02", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v1",
						"style1_button_s8_v1_click", "style1_button_s8_v1_click", "font_16_border", 172, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Promotion: event troops, locked or pending troops and max grade troops
						// are stopped before page 1 opens.
						int iId = UserData.getTroopData(troopIndex).iID_;
						if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(iId)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40005));
							return;
						}
						if (com.talsano.mysticheroes.google.resource.TroopManager.isTroopLocked(troopIndex) || com.talsano.mysticheroes.google.resource.TroopManager.isTroopPending(troopIndex)) {
							return;
						}
						if (com.talsano.mysticheroes.google.resource.TroopManager.isMaxGrade(troopIndex)) {
							showTutorialMessage(900371, TextStore.getMessageInfo(40025));
							return;
						}
						if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(iId)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40004));
							return;
						}
						showTroopUpgradePage(getTroopId(), 1);
					}
				});
				synthesisButton.setTopPadding(3);
				itemListPanel.addActor(synthesisButton);

				new TextButtonWidget("각성", "button03", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v1",
						"style1_button_s8_v1_click", "style1_button_s8_v1_click", "font_18_shadow", 344, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						PopupManager.instance.showMessage("업데이트 준비 중인 콘텐츠입니다.");
					}
				});
				itemListPanel.addActor(new TextButtonWidget("초월", "button04", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v3",
						"style1_button_s8_v3_click", "style1_button_s8_v3_click", "font_18_shadow", 488, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Transcendence is refused with 40019 only when exactly one role type 3
						// material exists and the selected troop is role type 3 itself; otherwise
						// page 3 opens.
						int iId = UserData.getTroopData(troopIndex).iID_;
						int countTemp = 0;
						List<Long> soulStoneList = com.talsano.mysticheroes.google.resource.TroopManager.getMaterialTroopIndexes();
						for(int i = 0;i<soulStoneList.size();i++) {
							int rank = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(soulStoneList.get(i)));
							if (rank == 3) {
								countTemp += 1;		//초월석 카운트
							}
						}
						if(countTemp == 1 && com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(getTroopId())) == 3) {
							showLog(TextStore.getMessageInfo(40019));			//초월석 하나만 가진 상태로 초월석의 초월은 불가능
						} else {
							showTroopUpgradePage(getTroopId(), 3);
						}
					}
				}));

				TextButtonWidget upgradeButton = new TextButtonWidget(TextStore.getWord(10009), "button01", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v3",
						"style1_button_s8_v3_click", "style1_button_s8_v3_click", "font_16_border", 334, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Opens the skill upgrade page with the first skill selected; event troops
						// get notice 40004 instead.
						if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(UserData.getTroopData(troopIndex).iID_)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40004));
						} else {
							showTroopUpgrade(troopIndex, true);
						}
					}
				});
				upgradeButton.setTopPadding(3);
				itemListPanel.addActor(upgradeButton);
			}
		}

	}


	/**
	 * Draws a small table of enchant rows for a rarity grade. Grade 1 gives 2 rows and each grade
	 * adds one up to 6 at grades 5 and 6; other values give none. Row 0 is a header and later rows
	 * count slots down from the grade with getEvolutionChance(grade, slot). Example grade 3: 4
	 * rows, a 96-pixel backdrop (3*24+24), slots 3, 2, 1 below the header.
	 */
	private void showEnchantPointInfo(UiContainer container, int x, int y, int rareGrade) {
		if(awakeSlots != null)awakeSlots.dispose();
		awakeSlots = new UiContainer(container,"enchantPointInfo");
		awakeSlots.setPosition(x,y);
		SkinImage slotBack = new SkinImage("style1_border_s4_v1",container, "Atlas_Common", "style1_border_s4_v1",0,0,163, rareGrade*24+24,Align.top);
		awakeSlots.addActor(slotBack);
		int maxSlot = rareGrade == 1?2:rareGrade == 2?3:rareGrade == 3?4:rareGrade == 4?5:rareGrade == 5?6:rareGrade == 6?6:0;
		for(int i = 0;i < maxSlot;i++) {
			SkinImage slotItem = new SkinImage("style1_border_s4_v1",container, "Atlas_Common", "style1_bg_label12",-46,-24*i - 2,66, 20,Align.top);
			awakeSlots.addActor(slotItem);

			SkinImage valueItem = new SkinImage("style1_border_s4_v1",container, "Atlas_Common", "style1_bg_label12",34,-24*i - 2,87, 20,Align.top);
			awakeSlots.addActor(valueItem);

			Color slotColor = Color.WHITE;
			Color valueColor = Color.WHITE;
			String value = "";
			int enchantValue = 0;
			// enchant slot number shown on this row, 0 for none
			int slotNumber;
			String slotString = "";
			if(i == 0) {
				slotString = TextStore.getWord(101);
				value = TextStore.getWord(102);
				slotColor = ColorUtil.rgb(221.0f,195.0f,160.0f);
				valueColor = ColorUtil.rgb(221.0f,195.0f,160.0f);
				slotNumber = 0;
			}
			else if(i == 1) {
				if(rareGrade == 1) {
					slotNumber = 1;
				} else if(rareGrade == 2) {
					slotNumber = 2;
				} else if(rareGrade == 3) {
					slotNumber = 3;
				} else if(rareGrade == 4) {
					slotNumber = 4;
				} else if(rareGrade == 5) {
					slotNumber = 5;
				} else if(rareGrade == 6) {
					slotNumber = 6;
				} else {
					slotNumber = 0;
				}
			}
			else if(i == 2) {
				if(rareGrade == 2) {
					slotNumber = 1;
				} else if(rareGrade == 3) {
					slotNumber = 2;
				} else if(rareGrade == 4) {
					slotNumber = 3;
				} else if(rareGrade == 5) {
					slotNumber = 4;
				} else if(rareGrade == 6) {
					slotNumber = 5;
				} else {
					slotNumber = 0;
				}
			}
			else if(i == 3) {
				if(rareGrade == 3) {
					slotNumber = 1;
				} else if(rareGrade == 4) {
					slotNumber = 2;
				} else if(rareGrade == 5) {
					slotNumber = 3;
				} else if(rareGrade == 6) {
					slotNumber = 4;
				} else {
					slotNumber = 0;
				}
			}
			else if(i == 4) {
				if(rareGrade == 4) {
					slotNumber = 1;
				} else if(rareGrade == 5) {
					slotNumber = 2;
				} else if(rareGrade == 6) {
					slotNumber = 3;
				} else {
					slotNumber = 0;
				}
			}
			else if(i == 5) {
				// Row 5 exists only for grades 5 and 6; it shows word 103 in red, labelled 1 or 2,
				// instead of a chance.
				if(rareGrade == 5) {
					value = TextStore.getWord(103);
					valueColor = Color.RED;
					slotNumber = 0;
					slotString = "1";
				} else if(rareGrade == 6) {
					value = TextStore.getWord(103);
					valueColor = Color.RED;
					slotNumber = 0;
					slotString = "2";
				} else {
					slotNumber = 0;
				}
			}
			else {
				slotNumber = 0;
			}

			// A row shows its chance only for slot numbers above 0; otherwise the row's preset
			// word, if any, fills the value column.
			if(slotNumber > 0) {
				enchantValue = com.talsano.mysticheroes.google.resource.TroopManager.getEvolutionChance(rareGrade, slotNumber);
				slotString = "" + slotNumber;
			}
			// A chance of 0 also falls back to the preset word.
			String valueText = enchantValue > 0 ? "" + enchantValue : value;
			LabelActor slotLabel = new LabelActor("text", container, slotString, "skinFont", "font_14",slotColor,-46,-24*i - 5,Align.top);
			awakeSlots.addActor(slotLabel);

			LabelActor valueLabel = new LabelActor("text", container, valueText, "skinFont", "font_14",valueColor,34,-24*i - 5,Align.top);
			awakeSlots.addActor(valueLabel);

			container.addActor(awakeSlots);

		}
	}


	/**
	 * Creates the job dropdown on the given container with rows for filters 0 to 6 and selects the
	 * given row. Choosing a row rebuilds the header with that job's icon and name; opening and
	 * closing swap the arrow image and tint the chosen row.
	 */
	private void initCharacterFilter(UiContainer container, int select) {
		characterFilter = new PopupList(container, "characterFilterContainer", 1112, 124, 150, 39, 8) {
			@Override
			public void onItemChosen(int index) {
				// All row labels return to white before the header is rebuilt.
				for(UiContainer item : filterItems.values()) {
					if(item != null) {
						LabelActor label = (LabelActor)item.getMEntity("jobName");
						if(label != null) {
							label.getLabelStyle().fontColor = Color.WHITE;
						}
					}
				}

				// The header's previous content is removed so only the newly chosen job shows.
				characterFilter.headerContainer.removeAll();

				UiContainer changeMainUIContainer = new UiContainer(characterFilter.headerContainer,"changeMainUIContainer");
				changeMainUIContainer.setSize(150, 39);
				SkinImage comboBoxBase = new SkinImage("style1_bg_label_s3_v2",changeMainUIContainer,"Atlas_Common","style1_bg_label_s3_v2",0,0);
				changeMainUIContainer.addActor(comboBoxBase);

				SkinImage characterJob = ItemUiFactory.createTabButton(changeMainUIContainer, index, true);
				characterJob.setSize(33,33);
				characterJob.setPosition(20,22,Align.center);
				changeMainUIContainer.addActor(characterJob);

				String jobName = ItemUiFactory.getCharacterJobName(index);
				LabelActor jobNameLabel = new LabelActor(jobName, changeMainUIContainer, "font_18",Color.WHITE, 40, characterFilter.itemHeight / 2 + 3, Align.left);
				jobNameLabel.setText(jobName);
				changeMainUIContainer.addActor(jobNameLabel);

				SkinImage image = new SkinImage("image_combobox_right",changeMainUIContainer,"Atlas_TroopManagement","image_combobox_right_open",129,21,Align.center);
				changeMainUIContainer.addActor(image);

				characterFilter.headerContainer.addActor(changeMainUIContainer);

				changeMainUIContainer.setTouchable(Touchable.disabled);
			}

			@Override
			public void onOpened(int index) {
				// The chosen row's label turns green while the list is open; onItemChosen turns it
				// white again.
				UiContainer item = filterItems.get(index);
				if(item != null) {
					LabelActor label = (LabelActor)item.getMEntity("jobName");
					if(label != null) {
						label.getLabelStyle().fontColor = Color.GREEN;
					}
				}

				if(characterFilter.headerContainer != null) {
					// Needs the header built by onItemChosen, found by the name
					// changeMainUIContainer.
					UiContainer changeMainUIContainer = (UiContainer)characterFilter.headerContainer.getMEntity("changeMainUIContainer");
					SkinImage image = (SkinImage)changeMainUIContainer.getMEntity("image_combobox_right");
					if(image != null) {
						image.setSkinDrawable("Atlas_TroopManagement","image_combobox_right_close");
					}
				}
			}

			@Override
			public void onClosed() {
				System.out.println("");
				if(characterFilter.headerContainer != null) {
					UiContainer changeMainUIContainer = (UiContainer)characterFilter.headerContainer.getMEntity("changeMainUIContainer");
					SkinImage image = (SkinImage)changeMainUIContainer.getMEntity("image_combobox_right");
					if(image != null) {
						image.setSkinDrawable("Atlas_TroopManagement","image_combobox_right_open");
					}
				}
			}
		};

		container.addActor(characterFilter);
		filterItems.clear();

		addFilterItem(characterFilter, 0);
		addFilterItem(characterFilter, 1);
		addFilterItem(characterFilter, 2);
		addFilterItem(characterFilter, 3);
		addFilterItem(characterFilter, 4);
		addFilterItem(characterFilter, 5);
		addFilterItem(characterFilter, 6);

		characterFilter.selectItem(select);
	}


	/**
	 * Adds one dropdown row for a job filter index. Its callback rebuilds the character grid for
	 * that filter and stores it in selectedFilter, which rebuildCharList reapplies.
	 */
	private void addFilterItem(PopupList comboBox, final int job) {
		UiContainer comboBoxItem = new UiContainer(comboBox,"ComboBoxItem");
		SkinImage comboBoxBase = new SkinImage("style1_bg_label_s3_v2",comboBoxItem,"Atlas_Common","style1_bg_label_s3_v2",0,0);
		comboBoxItem.addActor(comboBoxBase);

		SkinImage characterJob = ItemUiFactory.createTabButton(comboBoxItem, job, false);
		characterJob.setSize(33,33);
		characterJob.setPosition(20,22,Align.center);
		comboBoxItem.addActor(characterJob);

		String jobName = ItemUiFactory.getCharacterJobName(job);
		LabelActor jobNameLabel = new LabelActor("jobName", comboBoxItem, "font_18",Color.WHITE, 40, characterFilter.itemHeight / 2 + 3, Align.left);
		jobNameLabel.setText(jobName);
		comboBoxItem.addActor(jobNameLabel);

		comboBox.addItemWithCallback(comboBoxItem, new PopupList.ItemCallback() {
			@Override
			public void run() {
				filterByJob(job);
				selectedFilter = job;
			}
		});

		filterItems.put(job, comboBoxItem);
	}

	private int listMode = 0;

	private ArrayList<Group> charSlots = new ArrayList<Group>();

    
    UiContainer baseContainer;

	
	// Maps the filter index to a job id; -1 lists every troop
	private void filterByJob(int jobIndex) {
		// Filter index to job id: 0 shows all (-1), indexes 1 to 6 give 1, 2, 4, 8, 16 and 32, and
		// any other index yields 0. Example: index 3 keeps troops whose job id is 4.
		int jobId;
		
		if(jobIndex == 0) {
			jobId = -1;
		}
		else if(jobIndex == 1) {
			jobId = 1;
		}
		else if(jobIndex == 2) {
			jobId = 2;
		}
		else if(jobIndex == 3) {
			jobId = 4;
		}
		else if(jobIndex == 4) {
			jobId = 8;
		}
		else if(jobIndex == 5) {
			jobId = 16;
		}
		else if(jobIndex == 6) {
			jobId = 32;
		}
		else {
			jobId = 0;
		}
	    
        // The grid is emptied and refilled from the selected ids in their current order, and its
        // selection is cleared.
        charList.clearSelection();
        charList.clearCells();
        charSlots.clear();
        
        for(int i = 0 ; i < getSelectedIds().length; i++) {
        	int charInfoId = UserData.getTroopInfoID(getSelectedIds()[i]);
        	int charJob = ChtDataManager.getCharacterJobID(charInfoId);
        	
        	if(charJob == jobId || jobId == -1) {
        		long troopId = getSelectedIds()[i];
        		// listMode 0 builds troop cells.
        		addListItem(null, charInfoId, listMode, troopId, true, -1, -1);
        	}
        }
        
        charList.layoutCells(charSlots);
	}

	
	private void disposeDetailView() {
		if(characterFilter != null){
			characterFilter.dispose();
		}
	}


	/**
	 * Item counter (type 1) on the right panel at x contentHeight, y 40.
	 */
	public void showItemCounter() {
		addInventoryCounter(1, itemListPanel, contentHeight, 40);
	}

	
	/*type - 0:troop, 1:item, 2:stone*/
	private void addInventoryCounter(final int type, UiContainer parent, final int x, final int y) {
		// Keeps one counter at a time. The text turns red at capacity: 50 of 50 reads
		// [#ff0000]50[#ffffff] / 50. The plus button refuses once capacity already reaches the
		// configured maximum (100007); otherwise it confirms with that maximum in the message and
		// sends ExpandInventoryRequest, after which the label is recounted.
		if(inventoryCounter != null) {
			inventoryCounter.dispose();
		}
		inventoryCounter = new UiContainer(parent, "slotCountContainer");
		SkinImage label = new SkinImage("style1_bg_label_s3", inventoryCounter, "Atlas_Common", "style1_bg_label_s3", x, y, Align.center);
		inventoryCounter.addActor(label);
		int curCount = 0, maxCnt = 0;
		if(type == 0) {
			curCount = com.talsano.mysticheroes.google.resource.TroopManager.countManageableTroops();
			maxCnt = UserData.getCharInventorySize();
		}
		else if(type == 1) {
			curCount = InventoryManager.getInventoryItemCount();
			maxCnt = UserData.getItemInventorySize();
		}
		else if(type == 2) {
			curCount = InventoryManager.getInventorySoulStoneCount();
			maxCnt = UserData.getSoulInventorySize();
		}
		String text;
		if(curCount >= maxCnt) {
			text = "[#ff0000]" + curCount + "[#ffffff] / " + maxCnt;
		}
		else {
			text = curCount + " / " + maxCnt;
		}
		// final so the response handler can update this label.
		final LabelActor numberLabel = new LabelActor(inventoryCounter, text, "font_18", Color.WHITE, x, y, Align.center);
		
		inventoryCounter.addActor(numberLabel);
		
		SoundButton btn = new SoundButton("autoRestartPlus", inventoryCounter, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", x, y, 37, 37, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event,float x,float y) {
				int maxSlotSize;
				if(type == 0) {
					maxSlotSize = UserData.getCharInventorySize();
				}
				else if(type == 1) {
					maxSlotSize = UserData.getItemInventorySize();
				}
				else if(type == 2) {
					maxSlotSize = UserData.getSoulInventorySize();
				}
				else {
					maxSlotSize = -1;
				}
				// nomoreSlot stays false for any other type, so that type reaches the confirm
				// dialog with an empty message.
				boolean nomoreSlot = false;
				if(type == 0) {
					nomoreSlot = maxSlotSize >= StaticTables.configData.maxCharInventorySize;
				}
				else if(type == 1) {
					nomoreSlot = maxSlotSize >= StaticTables.configData.maxItemInventorySize;
				}
				else if(type == 2) {
					nomoreSlot = maxSlotSize >= StaticTables.configData.maxSoulInventorySize;
				}
				if(nomoreSlot) {
					MessageDialog3 dialog = new MessageDialog3();
					dialog.show(TextStore.getMessageInfo(100007));
				}
				else {
					ActionCallback confirmCb = new ActionCallback() {
						@Override
						public void run() {
							IndicatorManager2.instance.show();
							ExpandInventoryRequest request = new ExpandInventoryRequest(type);
							request.setOnNetworkResultListener(new ResponseCallback() {
								@Override
								public void onComplete(DtoResponse response) {
									IndicatorManager2.instance.dismiss();
									// Counts are read again after setData so the label reflects
									// the enlarged capacity.
									response.setData();
									
									int curCount = 0;
									int maxCount = 0;
									if(type == 0) {
										curCount = com.talsano.mysticheroes.google.resource.TroopManager.countManageableTroops();
										maxCount = UserData.getCharInventorySize();
									}
									else if(type == 1) {
										curCount = InventoryManager.getInventoryItemCount();
										maxCount = UserData.getItemInventorySize();
									}
									else if(type == 2) {
										curCount = InventoryManager.getInventorySoulStoneCount();
										maxCount = UserData.getSoulInventorySize();
									}
									String text;
									if(curCount >= maxCount) {
										text = "[#ff0000]" + curCount + "[#ffffff] / " + maxCount;
									}
									else {
										text = curCount + " / " + maxCount;
									}
									numberLabel.setText(text);
								}
							});
							NetworkQueue.enqueue(request);
						}
					};
					String msg = "";
					if(type == 0) {
						msg = String.format(TextStore.getMessageInfo(40021), StaticTables.configData.maxCharInventorySize);
					}
					else if(type == 1) {
						msg = String.format(TextStore.getMessageInfo(41028), StaticTables.configData.maxItemInventorySize);
					}
					else if(type == 2) {
						msg = String.format(TextStore.getMessageInfo(41029), StaticTables.configData.maxSoulInventorySize);
					}
					MessageDialog3 dialog = new MessageDialog3();
					dialog.show(msg, true, confirmCb);
				}
			}
		});                                  
		// The plus button sits 73 pixels right of the counter center.
		btn.setPosition(x + 73, y, Align.center);
		inventoryCounter.addActor(btn);
		parent.addActor(inventoryCounter);
	}

	
	/**
	 * Adds a skill slot background and its icon 9 pixels in; tapping the icon moves the highlight
	 * to this slot and shows its level and text.
	 */
	private void addSkillIcon(int slot, final int skillId, int x, int y) {
        String skillimg = VisualSkillData.getSkillIconName(skillId);
        
        SkinImage background = new SkinImage("backImage", itemListPanel, "Atlas_Common", "bg_Skill_Slot", x, y);
		itemListPanel.addActor(background);
        
        SkinImage skillIco = new SkinImage("skill-" + skillimg, itemListPanel, "atlasVisualSkillIcon", skillimg, x + 9, y + 9, 60, 60);
    	itemListPanel.addActor(skillIco);
    	
    	skillIco.addEventListener(new ClickListener () {
			@Override
		    public void clicked(InputEvent event, float x, float y) {
				System.out.println(skillId);
				showSkillNameInfo(getTroopId(), skillId, slot, false);
				
			}
		});
	}

	
	/**
	 * Replaces the skill card slot. An equipped card (above -1) draws its icon scaled into 67 by
	 * 67 and shows the card text on tap. An empty slot opens the card list popup with skill index
	 * 0 on tap, so equipping returns here through equipSkillCard; event troops get notice 40028
	 * instead.
	 */
	private void addSkillCardSlot(int slot, final int skillcardID, int x, int y) {
		if(skillCardContainer != null) {
			skillCardContainer.dispose();
		}
		skillCardContainer = new UiContainer(itemListPanel, "skilllCardSlot");
		
		if(skillcardID > -1) {
				
			final TouchData skillCardTouch = new TouchData("" + skillcardID, cardSlotSize, skillcardID){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					
					return true;
				}
					
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if(Math.abs( getOffsetX() - x ) < 10 && Math.abs(getOffsetY() - y) < 10) {
						showSkillNameInfo(getTroopId(), skillcardID, 4, true);
					}
				}
			};	
			
			
			SkinImage background = new SkinImage("backImage", skillCardContainer, "Atlas_Common", "bg_Skill_Slot", x, y);
			skillCardContainer.addActor(background);
			
			int cardid = InventoryManager.getSkillcardID(skillcardID);
			
			String skillcardAtlas = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), cardid);
			String skillcardRegion = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), cardid);
			SkinImage skillcard = new SkinImage("skillCardImg", skillCardContainer, skillcardAtlas, skillcardRegion, x + 38, y + 38, Align.center);
			skillcard.setScaleInto(67, 67);
			skillcard.addEventListener(skillCardTouch);
			skillCardContainer.addActor(skillcard);
		}
		else {
			final TouchData skillCardTouch = new TouchData("" + skillcardID, cardSlotSize, 1L){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					
					return true;
				}
					
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if(Math.abs( getOffsetX() - x ) < 10 && Math.abs(getOffsetY() - y) < 10) {
						if(com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(slot)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40028));
						}
						else {
							showSkillCardListPopup(0, skillCardContainer, 0);	
						}
						
					}
				}
			};	
			
			
			SkinImage background = new SkinImage("backImage", skillCardContainer, "Atlas_Common", "bg_SkillCard_Slot", x, y);
			background.addEventListener(skillCardTouch);
			skillCardContainer.addActor(background);
		}
		itemListPanel.addActor(skillCardContainer);
	}

	
	/**
	 * Opens the enchant page (page 0) for the selected troop.
	 */
	public void showTroopPage(){
		showTroopUpgradePage(getTroopId(), 0);    
	}

	
	private UiContainer upgradePageContainer;

	/**
	 * True while showTroopUpgradePage's background atlas is loaded; refreshTroopPage unloads it
	 * only when set.
	 */
	private boolean upgradeBgLoaded;

	/**
	 * Opens one of four full-screen upgrade pages: 0 enchant, 1 promotion, 2 awakening, 3
	 * transcendence. It drops any earlier page and its back key, points enchantPanel at the new
	 * container, loads the background atlas, stacks the effect widgets and the troop spine, and
	 * creates the hint labels the page builders write to. The back button and back key both leave
	 * through refreshTroopPage with the same page number, which returns or discards picked
	 * materials.
	 */
	private void showTroopUpgradePage(final long troopId, final int page) {
		if(upgradePageContainer != null) {
			upgradePageContainer.getActor().remove();
			upgradePageContainer.dispose();
			upgradePageContainer = null;
			
			// The earlier page's back key listener is removed with it so back presses do not pile
			// up.
			StageManager.removeBackKeyListener(stage);
		}
		
		// 전체 컨테이너 만들기
		upgradePageContainer = new UiContainer(stage, "troopContainerSubPage");
		upgradePageContainer.setBounds(0, 0, 1280, 730);
		enchantPanel = upgradePageContainer; // the page's enchant and promotion panels build into it
		
		final int evolution = com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(getTroopId());
		if (evolution > 5 && page == 0) {
			
		}

		
		// 바탕 그림
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Troop_Upgrade_BG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG") );
        upgradeBgLoaded = true;
		
		SkinImage mBackground = new SkinImage("mBackgroundBase", upgradePageContainer, "Atlas_Troop_Upgrade_BG", "Troop_Upgrade_BG", 0, 0, 1280, 730);
		upgradePageContainer.addActor(mBackground);  
		
		
		MainGame.getInstance().clearCurrentUserDataBar();
		MainGame.getInstance().buildUserDataBar(null, upgradePageContainer, false, false, false, false);
		
		
		// 왼쪽컨테이너
		UiContainer left = new UiContainer(upgradePageContainer, "containerSubLeft");
		left.setBounds(-40, 90, 620, 480);
		upgradePageContainer.addActor(left);
		
		
		// 캐릭터 붙이기
		if(attackSpineA != null) {
			// Effect widgets from an earlier page are disposed before new ones take their fields.
			attackSpineA.dispose();
		}
		
		// Widgets are added in drawing order; in scene2d later children draw over earlier ones, so
		// attackSpineB, dialogC and dialogE appear above the troop spine.
		attackSpineA = new UnitWidget("spineBox", left, 90018, 300, 120);
		left.addActor(attackSpineA);
		
		if(backgroundAnimation != null) {
			backgroundAnimation.dispose();
		}
		
		backgroundAnimation = new UnitWidget("spineBox", left, 90026, 300, 120);
		left.addActor(backgroundAnimation);
		
		if(attackAnim != null) {
			attackAnim.dispose();
		}
		attackAnim = new UnitWidget("spineBox", left, 90028, 300, 120);
		left.addActor(attackAnim);
		
		
		final int head = UserData.getTroopInfoID(troopId);
		int spineId = ChtDataManager.getChtData(head, 2);
		// The troop spine is named spineTroop so the back handlers can find and dispose it.
		dialogF = new UnitWidget("spineTroop", left, spineId, 300, 120, 0, 1f, true, false);
		left.addActor(dialogF);
		
		
		attackSpineB = new UnitWidget("spineBox", left, 90017, 300, 120);
		left.addActor(attackSpineB);
		
		if(dialogC != null) {
			dialogC.dispose();
		}
		dialogC = new UnitWidget("spineBox", left, 90025, 300, 120);
		left.addActor(dialogC);
		
		if(dialogE != null) {
			dialogE.dispose();
		}
		dialogE = new UnitWidget("spineBox", left, 90027, 300, 120);
		left.addActor(dialogE);
		
		if(!(com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(troopId) > 0) && !(ChtDataManager.getCharacterGrade(head) > 0)) {
			
		}

		// 오른쪽 컨테이너
		FrameContainer right = new FrameContainer(upgradePageContainer, "mBackgroundRight");
		
		final float mbWidth = 457;
		final float mbHeight = 480;
		right.buildPanel((int) (mbWidth), (int) (mbHeight));
		right.setPosition(769, 159);
		
		right.addBackground(25, 25, 406, 431);
		upgradePageContainer.addActor(right);
		
		SkinImage tb = new SkinImage("topLabelBack", upgradePageContainer, "Atlas_Common", "style1_bg2_a80", 250, 610);
		tb.SetAlign(Align.center);
		upgradePageContainer.addActor(tb);
		
		// Hint labels are recreated for each page; the page builders fill them only on their first
		// build, while the page's backdrop is still missing.
		hintLabel1 = new LabelActor("labelInfo", upgradePageContainer, "", "skinFont", "font_16_shadow", Color.WHITE, 250, 600, Align.center, false);		// 상단 메세지
		upgradePageContainer.addActor(hintLabel1);
		
		hintLabel2 = new LabelActor("labelInfo", upgradePageContainer, "", "skinFont", "font_16", Color.WHITE, 20, 70, Align.left, false);
		upgradePageContainer.addActor(hintLabel2);
		
		detailLabel = new LabelActor("labelInfo", upgradePageContainer, "", "skinFont", "font_16", Color.WHITE, 20, 35, Align.left, false);
		upgradePageContainer.addActor(detailLabel);
		
		String panelResourceId = "";
		String titleStr = "";

		switch(page) {
		case 0:
			
			
			// Fresh soul stone copies are loaded before the enchant page is built, so stones left
			// in the gauge by an earlier visit are not carried over.
			loadSoulStones();

			Logger.log("00000000000 강화");
			panelResourceId = "style1_bg_label_title_troop_management";
			titleStr = TextStore.getWord(10007);
			
			if(com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(getTroopId()) > 6){
				showEnchantPanel(troopId);
			}
			else{
				showEnchantPanel(troopId);	
			}
			
			break;
			
		case 1:
			panelResourceId = "style1_bg_label_title_troop_management";
			titleStr = TextStore.getWord(10008);
			refreshEvolutionPanel(troopId);
			break;
			
		case 2:
			
			panelResourceId = "style1_bg_label_title_troop_management";
			titleStr = "각성";
			refreshTroopList(troopId);
			break;
			
		case 3:
			panelResourceId = "style1_bg_label_title_troop_management";
			titleStr = "초월";
			showTroopAwake(troopId);
			break;
		}

		// 중앙 타이틀 바
		SkinImage panelBackBg = new SkinImage("panelBackSubBg", upgradePageContainer, "Atlas_TroopManagement", panelResourceId, 318, 680, Align.center);
		upgradePageContainer.addActor(panelBackBg);
		
		// 중앙 타이틀
		LabelActor title = new LabelActor("labelTitle", upgradePageContainer, titleStr, "skinFont", "font_22", Color.WHITE, 318, 697, Align.center);
		upgradePageContainer.addActor(title);
		
		// 뒤로가기 버튼
		UiContainer btnContainer = ItemUiFactory.createBackButtonWithBg(upgradePageContainer, true, new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Disposes the troop spine and unloads the background before refreshTroopPage
				// rebuilds the troop panel.
				dialogF = (UnitWidget) left.getMEntity("spineTroop");
				dialogF.dispose();
				SkinManager.getInstance().removeSkin("Atlas_Troop_Upgrade_BG");
				AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG");
				// Cleared here so refreshTroopPage does not unload the atlas a second time.
				upgradeBgLoaded = false;
				
				refreshTroopPage(troopId, page);
			}
		
		});
		upgradePageContainer.addActor(btnContainer);
		
		switch(page) {
		case 1:
			final int curEvolution = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
			final int maxEvolution = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
			// On the promotion page, a troop whose slot 16 value exceeds its slot 15 value gets
			// tutorial message 40006.
			if(curEvolution > maxEvolution) {
				String text = TextStore.getMessageInfo(40006);
				showTutorialMessage(900366, text);
			}
			break;
		}
		
		NamedAction removeAction = new NamedAction() {
			@Override
			public void execute() {
				dialogF = (UnitWidget) left.getMEntity("spineTroop");
				dialogF.dispose();
				SkinManager.getInstance().removeSkin("Atlas_Troop_Upgrade_BG");
				AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG");
				upgradeBgLoaded = false;
				
				refreshTroopPage(troopId, page);
			}
		};

		removeAction.setName("showUpgradeTroopPage");

		StageManager.addBackKeyListener(stage, removeAction);
	}


	/**
	 * Fills inventoryItems with copies of the soul stones from getInventorySoulStoneList(1) and
	 * empties the placed list; the enchant page moves counts between these copies only.
	 */
	public void loadSoulStones() {
		inventoryItems.clear();
		consumableSoulStones.clear();
		for (Item item : InventoryManager.getInventorySoulStoneList(1)) {
			inventoryItems.add(item.copy());
		}
		
	}


	/**
	 * Releases the two soul stone grids of the upgrade page and empties their cell lists, so the
	 * next page builds them anew.
	 */
	private void releaseLists() {
		if (candidateList != null) {
			candidateList.dispose();
			candidateList = null;
		}
		if (selectedList != null) {
			selectedList.dispose();
			selectedList = null;
		}
		candidateItems.clear();
		selectedItems.clear();
	}

	/**
	 * Tutorial step: opens the evolution page (upgrade page 1) for the given troop.
	 */
	public void selectEvolveTarget(long troopId) {
		setTroopId(troopId);
		showTroopUpgradePage(troopId, 1);
	}

	/**
	 * Tutorial step: presses the evolve button of the open evolution page, so the request runs
	 * through the same checks as a tap.
	 */
	public void requestEvolve() {
		// The enchant, promotion, awakening and transcendence buttons are all named
		// buttonEnchantStart, so this presses whichever page's button is present. clicked receives
		// a null event, so the button's handler must not read it.
		UiEntity button = enchantPanel.getMEntity("buttonEnchantStart");
		if (button == null) return;
		for (EventListener listener : button.getActor().getListeners()) {
			if (listener instanceof ClickListener) {
				((ClickListener) listener).clicked(null, 0, 0);
			}
		}
	}

	/**
	 * Tutorial step: leaves the evolution page back to the troop panel, as its back button does.
	 * After a successful evolve the page is already closed.
	 */
	public void closeEvolve() {
		// refreshTroopPage needs an open page, hence the null check.
		if (upgradePageContainer != null) {
			refreshTroopPage(getTroopId(), 1);
		}
	}

	/**
	 * Leaves an upgrade page for the troop panel. It unloads the background if still loaded,
	 * disposes the grids and the page, and clears enchantPanel. Page 0 resets the inventory's soul
	 * stone list; pages 1 to 3 return picked troops to UserData before reloadData, so they count
	 * again in the rebuilt lists. It then rebuilds the right panel, character grid, counter, troop
	 * info and user data bar.
	 */
	private void refreshTroopPage(long showTroopId, final int page) {
		if (upgradeBgLoaded) {
			upgradeBgLoaded = false;
			SkinManager.getInstance().removeSkin("Atlas_Troop_Upgrade_BG");
			AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG");
		}
		releaseLists();
		// upgradePageContainer must be non-null here; closeEvolve checks before calling.
		upgradePageContainer.getActor().remove();
		upgradePageContainer.dispose();
		upgradePageContainer = null;
		enchantPanel = null;
		
		StageManager.removeBackKeyListener(stage);

		switch(page) {
		case 0:
			InventoryManager.resetSoulStoneList();
			break;
			
		case 1:
			commitTroopList();
			break;
			
		case 2: {
			commitTroopList();
			break;
		}
		
		case 3: {
			commitTroopList();
			break;
		}
		
		}
		reloadData(entryMode, 0);
		showTroopPanel(showTroopId, true);
		rebuildCharList(true);
		addInventoryCounter(0, charPanel, 1003, 146);
		refreshTroopInfo(showTroopId, false);
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBar(detailPanel);
	}

	
	/**
	 * Moves every picked troop back into mTroopDataList_ under its serial. Example: 3 picked
	 * troops give 3 puts, each taking element 0, leaving the list empty before the final clear.
	 */
	public void commitTroopList() {
		int listsize = troopInfoList.size();
		for(int i = 0; i < listsize; i++){
			TroopInfo troopInfo = troopInfoList.get(0);
			troopInfoList.remove(0);
			UserData.mTroopDataList_.put(troopInfo.iIndex_, troopInfo);
		}
		troopInfoList.clear();
	}


	/**
	 * Adds one list cell by mode: 0 a troop cell in charList, 2 a gem cell in itemList, 4 an item
	 * cell in candidateList; other modes add nothing. The saved slot value decides the check icon
	 * on troop cells.
	 */
	public void addListItem(final Item item, 
							final int id, 
							final int mode, 
							final long time, 
							final boolean flag, 
							final int slotNumber, 
							final int extra){
		final String idText = String.valueOf(id);
		
		// The int read back is widened to long when compared with the troop serial below.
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
							// Tapping the troop already selected does nothing.
							if (getTroopId() == getTime())
								return;

							selectedCharacterName = getText();
							setTroopId(getTime());
							
							// Character cells are named by serial string, so the same string
							// toggles the highlight.
							selectedTroopId = String.valueOf(getTime());
							if (charList == null)
								charList = (ScrollGrid) charPanel.getMEntity("mListCharacter");
							charList.toggleCell(selectedTroopId, 1);
							if (characterSelector != null)
								characterSelector.getUnitActor().remove();
							// The skill selection is reset to -1 for the new troop; the skill up
							// button refuses until a skill is chosen again.
							selectedSkillIndex = -1;

							showTroopInfo(false);
							// Reopens the right panel on the current tab.
							showItemList(scrollOffset);		
						}
					}
				};

				String troopSn = String.valueOf(time);
				CharacterSlot2 slot = new CharacterSlot2(charList, troopSn, 120, 100 , troopData, true);

				// The check icon marks the troop whose serial equals the saved slot value.
				if (savedTroopId == time)
					slot.addCheckIcon();

				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120 , 103);

				// Only the first matching arrangement icon is added, checking main, boss, then
				// PvP.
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
				// Layout runs after each added cell.
				itemList.layoutCells(equipSlots);
				// pageIndex gives each gem cell a distinct index; the gem loops reset it before
				// calling.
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

	
	/**
	 * Replaces itemListPanel with the tabbed item view: five tab buttons with icons and labels,
	 * the stat grid and the list of the current tab. Tab listeners store their tab number in
	 * scrollOffset, highlight the button, drop the old grid and rebuild it. With default field
	 * values the stored numbers are 0 to 4, matching the switch below that reopens the tab.
	 */
	public void buildItemListPanel() {
		
		if (itemListPanel != null) {
			itemListPanel.getActor().remove();
			itemListPanel.dispose();
			itemListPanel = null;
		}

		itemListPanel = new UiContainer(stage, "troopContainerItemList");
		itemListPanel.setBounds(624, 166, 644, 497);
		SkinImage background = new SkinImage("style1_bg1_a0", itemListPanel,
				"Atlas_Common", "style1_bg1_a0", 0, 0, 644, 417);
		itemListPanel.addActor(background);

		SkinImage imgBorder = new SkinImage("style1_border", itemListPanel,
				"Atlas_Common", "style1_border", 0, 0, 644, 417);
		itemListPanel.addActor(imgBorder);

		// Tab buttons

		ClickListener tabListener0 = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Tabs respond only when expPotionEnabled is set and entryMode is 0. Otherwise
				// clicks are ignored.
				if (expPotionEnabled) {
					if (entryMode == 0) {
						// getViewMode returns consumableCount, 0 by default.
						scrollOffset = getViewMode();
						highlightTab(getViewMode());
						// disposeItemList sets itemList to null, so rebuildEquipList creates a new
						// grid.
						disposeItemList();
						rebuildEquipList(changed, 0);
						itemList.setScrollY(0);
					}
				}
			}
		};

		ClickListener tabListener1 = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (expPotionEnabled) {
					if (entryMode == 0) {
						scrollOffset = columnCount;
						highlightTab(columnCount);
						disposeItemList();
						rebuildEquipList(changed, 1);
						itemList.setScrollY(0);
					}
				}
			}
		};

		ClickListener tabListener2 = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (expPotionEnabled) {
					if (entryMode == 0) {
						scrollOffset = getDefaultTab();
						highlightTab(getDefaultTab());
						disposeItemList();
						rebuildEquipList(changed, 2);
						itemList.setScrollY(0);
					}
				}
			}
		};

		ClickListener tabListener3 = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (expPotionEnabled) {
					if (entryMode == 0) {
						scrollOffset = consumableTab;
						highlightTab(consumableTab);
						disposeItemList();
						rebuildEquipList(changed, 3);
						itemList.setScrollY(0);
					}
				}
			}
		};

		ClickListener tabListener4 = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (expPotionEnabled) {
					if (entryMode == 0) {
						scrollOffset = soulStoneTab;
						highlightTab(soulStoneTab);
						disposeItemList();
						rebuildEquipList(changed, 4);
						itemList.setScrollY(0);
					}
				}
			}
		};

		// equipment tab
		SkinImage tabButtons0 = new SkinImage("mTextButtonScreen0",
				itemListPanel, "Atlas_Common", "style1_tap_s1_v2",
				75, 438, Align.center);
		tabButtons0.addEventListener(tabListener0);
		itemListPanel.addActor(tabButtons0);

		SkinImage testImg = new SkinImage("inventorytabBg", itemListPanel,
				"Atlas_TroopManagement", "style1_bg_label", 75, 431,
				Align.center);
		// Decor over the tab buttons ignores touch so taps reach the button below.
		testImg.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg);
		SkinImage testImg2 = new SkinImage("inventorytabImage", itemListPanel,
				"Atlas_TroopManagement",
				"icon_equipitem",
				50, 440, Align.center);
		testImg2.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg2);
		LabelActor labelInventory = new LabelActor("labelInventory", itemListPanel,
				TextStore.getWord(10012),
				"skinFont", "font_16_shadow", Color.WHITE, 75, 431,
				Align.center);
		labelInventory.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(labelInventory);

		// gem tab
		SkinImage tabButtons1 = new SkinImage("mTextButtonScreen1",
				itemListPanel, "Atlas_Common", "style1_tap_s1_v2",
				198, 438, Align.center);
		tabButtons1.addEventListener(tabListener1);
		itemListPanel.addActor(tabButtons1);

		testImg = new SkinImage("inventorytabBg", itemListPanel,
				"Atlas_TroopManagement", "style1_bg_label", 198, 431,
				Align.center);
		testImg.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg);
		testImg2 = new SkinImage("inventorytabImage", itemListPanel,
				"Atlas_TroopManagement", "icon_gem",
				173, 440, Align.center);
		testImg2.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg2);
		LabelActor labelStat = new LabelActor("labelStat", itemListPanel,
				TextStore.getWord(201),
				"skinFont", "font_16_shadow", Color.WHITE, 198, 431,
				Align.center);
		labelStat.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(labelStat);

		// skill card tab
		SkinImage tabButtons2 = new SkinImage("mTextButtonScreen2",
				itemListPanel, "Atlas_Common", "style1_tap_s1_v2",
				321, 438, Align.center);
		tabButtons2.addEventListener(tabListener2);
		itemListPanel.addActor(tabButtons2);
		testImg = new SkinImage("inventorytabBg", itemListPanel,
				"Atlas_TroopManagement", "style1_bg_label", 321, 431,
				Align.center);
		testImg.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg);
		testImg2 = new SkinImage("inventorytabImage", itemListPanel,
				"Atlas_TroopManagement", "icon_skillcard",
				296, 440, Align.center);
		testImg2.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg2);
		LabelActor labelSkill = new LabelActor("labelSkill", itemListPanel,
				TextStore.getWord(202),
				"skinFont", "font_16_shadow", Color.WHITE, 321, 431,
				Align.center);
		labelSkill.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(labelSkill);

		// consumable tab
		SkinImage tabButtons3 = new SkinImage("mTextButtonScreen3",
				itemListPanel, "Atlas_Common", "style1_tap_s1_v2",
				444, 438, Align.center);
		tabButtons3.addEventListener(tabListener3);
		itemListPanel.addActor(tabButtons3);
		testImg = new SkinImage("inventorytabBg", itemListPanel,
				"Atlas_TroopManagement", "style1_bg_label", 444, 431,
				Align.center);
		testImg.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg);
		testImg2 = new SkinImage("inventorytabImage", itemListPanel,
				"Atlas_TroopManagement", "icon_consumable",
				419, 440, Align.center);

		testImg2.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg2);
		LabelActor labelRune = new LabelActor("labelRune", itemListPanel,
				TextStore.getWord(203),
				"skinFont", "font_16_shadow", Color.WHITE, 444, 431,
				Align.center);
		labelRune.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(labelRune);

		// soulstone tab
		SkinImage tabButtons4 = new SkinImage("mTextButtonScreen4",
				itemListPanel, "Atlas_Common", "style1_tap_s1_v2",
				567, 438, Align.center);
		tabButtons4.addEventListener(tabListener4);
		itemListPanel.addActor(tabButtons4);
		testImg = new SkinImage("inventorytabBg", itemListPanel,
				"Atlas_TroopManagement", "style1_bg_label", 567, 431,
				Align.center);
		testImg.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testImg);
		testImg2 = new SkinImage("inventorytabImage", itemListPanel,
				"Atlas_TroopManagement", "icon_soulstone",
				542, 440, Align.center);
		testImg2.getActor().setTouchable(Touchable.disabled);

		itemListPanel.addActor(testImg2);
		LabelActor testLbl = new LabelActor("labelRune", itemListPanel,
				TextStore.getWord(204),
				"skinFont", "font_16_shadow", Color.WHITE, 567, 431,
				Align.center);
		testLbl.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testLbl);

		// stat list init
		statItemCount = 0;
		// The old stat grid is disposed before a new one is created.
		if (statList != null) {
			statList.dispose();
			statList = null;
		}

		if (statIcons != null) {
			statIcons.clear();
			statIcons = null;
		}
		
		SkinImage panelBack=new SkinImage("panelBack", itemListPanel, "Atlas_Common", "style1_deco_paper_height_s2", 20, 20);
		itemListPanel.addActor(panelBack);
		
		statIcons = new ArrayList<Group>();
		statList = new ScrollGrid("mListTroopStat", itemListPanel, 99, 1,
				10, "Atlas_Common", "bg_Box06", 25, 35, 200, 300, 185, 32, 10, 1.0f, 1, 0);
		itemListPanel.addActor(statList);
		
		// Stats and the tab list are drawn only when a troop is selected; with -1 only the empty
		// grid and the tab buttons appear.
		if (getTroopId() >= 0) {
			float[] stats;
			float[] plusUnitStats;

			stats = ChtDataManager.getCharacterStatusForUI(getTroopId(), true);

			plusUnitStats = ChtDataManager.getPlusUnitStatus(getTroopId());

			for (int i = 0; i < slotRules.length; i++) {
				int statTypeIndex = slotRules[i][1];

				StatDisplay item = new StatDisplay(statList,"TroopStatIcon");
				item.showStat(i, slotRules[i], stats[statTypeIndex],
						plusUnitStats[statTypeIndex]);
				statIcons.add(item);
				statList.layoutCells(statIcons);
			}

			// add title and info button.
			SkinImage title = new SkinImage("title", itemListPanel,
					"Atlas_TroopManagement", "status-title", 105, 367,
					Align.center);
			itemListPanel.addActor(title);

			SoundButton infoButton = new SoundButton("btnDetailStatus",
					itemListPanel, "Atlas_Common", "status-info",
					"status-info-click", "status-info", 183,
					350, false, new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							showStatDetailPopup(getTroopId());
						}
					});
			itemListPanel.addActor(infoButton);

			// Any nonzero entryMode locks the panel to the gem list and hides the other tab
			// buttons and their labels.
			if (entryMode != 0) {
				itemListPanel.getMEntity("tab_Gem_List").setVisible(true);
				tabButtons1.setSkinDrawable("Atlas_Common", "style1_tap_s1_v1_selected");
				// item list tab buttons set visible=false

				tabButtons0.setVisible(false);
				tabButtons1.setVisible(false);
				tabButtons2.setVisible(false);
				tabButtons3.setVisible(false);
				labelInventory.setVisible(false);
				labelStat.setVisible(false);
				labelSkill.setVisible(false);
				labelRune.setVisible(false);

			} else {
				if (expPotionEnabled) {
					// Reopens the tab stored in scrollOffset; a value outside 0 to 4 leaves the
					// tab area empty.
					switch (scrollOffset) {
					case 0:
						tabButtons0.setSkinDrawable("Atlas_Common",
								"style1_tap_s1_v2_selected");
						rebuildEquipList(changed, 0);
						break;
					case 1:
						tabButtons1.setSkinDrawable("Atlas_Common",
								"style1_tap_s1_v2_selected");
						rebuildEquipList(changed, 1);
						break;
					case 2:
						tabButtons2.setSkinDrawable("Atlas_Common",
								"style1_tap_s1_v2_selected");
						rebuildEquipList(changed, 2);
						break;
					case 3:
						tabButtons3.setSkinDrawable("Atlas_Common",
								"style1_tap_s1_v2_selected");
						rebuildEquipList(changed, 3);
						break;
					case 4:
						tabButtons4.setSkinDrawable("Atlas_Common",
								"style1_tap_s1_v2_selected");
						rebuildEquipList(changed, 4);
						break;
					}
				} else {
					itemListPanel.getMEntity("tab_Gem_List").setVisible(true);
					tabButtons1.setSkinDrawable("Atlas_Common",
							"style1_tap_s1_v1_selected");
				}
			}

		}

	}


	private void enterScreen() {
		// Set here and cleared again in releaseResources.
		ChtDataManager.bShowOriginalMasteryStat = true;
		
		// Assets are registered before buildUi, whose images and labels name these skins.
		loadAtlasAssets();
		
		groupModeComparator = new GroupModeComparator();
		
		buildUi();
		
		// Entry events are posted only when entryMode is 0. A false inventoryMode posts
		// enter_inventory, and a true one posts enter_troopsmanager.
		if(entryMode == 0) {
			if(!inventoryMode) {
				EventManager.getInstance().postEvent(GameEvent.enter_inventory);
			} else {
				EventManager.getInstance().postEvent(GameEvent.enter_troopsmanager);
			}
		}
	}


	/**
	 * @return the selectedIds
	 */
	private long[] getSelectedIds() {
		// Array set by reloadData; buildUi and filterByJob check its length, while decomposeTroop
		// and the transcendence response take element 0 and need at least one troop.
		return selectedIds;
	}


	public long getTroopId() {
		// -1 means no troop is selected.
		return selectedTroopId2;
	}

	/**
	 * Disposes the character strip and, unless charListBuilt, builds a new one with a line, the
	 * grid and the job filter. The grid object is kept between calls and re-added to each new
	 * strip. filterByJob at the end clears and refills the grid, so the cells added in the loop
	 * are replaced by the filtered set.
	 */
	public void rebuildCharList(boolean isAwaken) {
		if (charPanel != null) {
			charPanel.getActor().remove();
			charPanel.dispose();
			charPanel = null;
		}
		if (!charListBuilt) {
			charPanel = new UiContainer(stage, "troopContainerCharacterList");
			charPanel.setBounds(0, 0, 1280, 170);
			SkinImage lineImage = new SkinImage("bottomLine", charPanel, "Atlas_Common", "line", 30, 145, 1150, 4);
			charPanel.addActor(lineImage);
			if (charList != null) {
				charList.remove();
				charList.clearCells();
			}
			if (charSlots != null) {
				charSlots.clear();
				charSlots = null;
			}
			charSlots = new ArrayList<Group>();
			if (charList == null) {
				charList = new ScrollGrid("mListCharacter", charPanel, 1, 999, 10, 10, 1260, 130, 120, 120, 10, 1.0f, 0, 1);
				}
			charPanel.addActor(charList);
			// Troop entries are listed unless entryMode is 3 and editing is off.
			if(entryMode != 3 || canEdit == true) {
				for(int i =0; i<getSelectedIds().length; i++){
					int unitInfoID = UserData.getTroopInfoID (getSelectedIds()[i]);
					long troopSn = getSelectedIds() [i];
					addListItem(null,unitInfoID, listMode, troopSn,true, -1, -1);
				}
			}
			if(entryMode == 0) {
			}
			
			charList.layoutCells(charSlots);
			charList.toggleCell(String.valueOf(getTroopId()), 1);
			initCharacterFilter(charPanel, selectedFilter);
			filterByJob(selectedFilter);
		}
	}

	/**
	 * Replaces the left panel for a troop serial; -1 leaves it empty. It draws the character
	 * spine, name, class and element icons, level, stars and reinforce label, then, depending on
	 * mode, the potion button and experience gauge, the inventory/troop toggle, the equipment
	 * slots, and the profile with the decompose button.
	 */
	public void refreshTroopInfo(final long troopSn, boolean bSmall) {
		if (troopInfoContainer != null) {
			troopInfoContainer.getActor().remove();
			troopInfoContainer.dispose();
			troopInfoContainer = null;
		}
		troopInfoContainer = new UiContainer(stage, "troopContainerInfo");
		troopInfoContainer.setBounds(0.0f, 160.0f, 620.0f, 480.0f);

		UiContainer troopInfoUI = new UiContainer(troopInfoContainer, "troopInfoUI");
		troopInfoUI.setBounds(0.0f, 0.0f, 620.0f, 480.0f);
		troopInfoContainer.addActor(troopInfoUI);
		final TroopInfo troopData;
		int charID = 0;
		int ulTroopID = 0;
		if (troopSn != -1) {
			troopData = UserData.getTroopData(troopSn);
			ulTroopID = UserData.getTroopInfoID(troopSn);
			if (entryMode == 3 && !canEdit) {
				// In view-only entryMode 3 the value passed is itself the character info id.
				ulTroopID = (int) troopSn;
			}

			float scale = 1.0f;
			int relaX = 0;
			int nameLabelPosX = 300;
			// entryMode 3 draws the character at scale 0.8 and x 350; every nonzero mode passes an
			// offset of 44.
			if (entryMode == 3) {
				relaX = 44;
				scale = 0.8f;
				nameLabelPosX = 350;
			} else if (entryMode != 0) {
				nameLabelPosX = 300;
				relaX = 44;
			}
			charID = ChtDataManager.getChtData(ulTroopID, 2);
			characterSelector = new UnitWidget("selectCharacter", troopInfoUI, charID, nameLabelPosX, 120.0f, relaX, scale, true, false);
			troopInfoUI.addActor(characterSelector);

			System.out.println(">> troopID : " + ulTroopID);
			String troopName = ChtDataManager.getCharacterName(ulTroopID);
			int tempExp = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 14);
			if (com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(troopSn) <= 0) {
				ChtDataManager.getCharacterGrade(ulTroopID);
			}
			int tempAdvanced = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 15);
			int maxXP = ChtDataManager.getNeedExp(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 0));

			troopInfoUI.addActor(new SkinImage("backgroundTextBox", troopInfoUI, "Atlas_Common", "textBox", 75, 0.0f, 445.0f, 86.0f));
			// 속성
			troopInfoUI.addActor(new SkinImage("backgroundClassIcon", troopInfoUI, "Atlas_Common", "bg_ClassSlot", 127, 42.0f, Align.center));
			String classIcon = ChtDataManager.getCharacterJobIcon(ulTroopID);
			troopInfoUI.addActor(new SkinImage("attackTypeIcon", troopInfoUI, "Atlas_Common", classIcon, 125, 43.0f, Align.center));
			// 원소
			int charProperty = ChtDataManager.getCharacterProperty(ulTroopID);
			String elementalIconName = "";
			// Element icon by property: 1 water, 2 nature, 3 and 4 both fire; other values draw no
			// icon.
			switch (charProperty) {
			case 1: // 물
				elementalIconName = "icon_Element_Water";
				break;
			case 2: // 대지
				elementalIconName = "icon_Element_Nature";
				break;
			case 3: // 화염
				elementalIconName = "icon_Element_Fire";
				break;
			case 4:
				elementalIconName = "icon_Element_Fire";
				break;
			default:
				break;
			}
			if (elementalIconName != "") {
				troopInfoUI.addActor(new SkinImage("elementIcon", troopInfoUI, "Atlas_Common", elementalIconName, 442.0f, 85.0f));
			}
			if (entryMode != 3 || canEdit) {

				int tempLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 0);
				int maxLevel = StaticTables.charDetailInfo.getMaxLevel(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 16));
				troopInfoUI.addActor(new LabelActor("labelLevel", troopInfoUI, "Lv." + tempLevel + "/" + maxLevel, "skinFont", "font_22", ColorUtil.rgb(0.0f, 168.0f, 255.0f), 210, 65.0f, Align.center));
				int awakenLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 16);
				// Stars are clamped to 1..6: a slot 16 value of 0 shows one star, 7 shows six.
				if(awakenLevel > 6)
				{
					awakenLevel = 6;
				}
				String strStar = ItemUiFactory.getClassIconName(ulTroopID, awakenLevel < 1 ? 1 : awakenLevel);
				SkinImage skinImage = new SkinImage("awakeStar", troopInfoUI, "Atlas_Common", strStar, 266, 50.0f);
				skinImage.setScale(1.2f);
				troopInfoUI.addActor(skinImage);
				String tempStr = "";
				// Negative reinforce values show nothing; positive ones show as +N.
				if(tempAdvanced < 0){
					tempAdvanced = 0;
				}
				if(tempAdvanced > 0){
					tempStr = "+"+String.valueOf(tempAdvanced);
				}else{
					tempStr = "";
				}
				troopInfoUI.addActor(new LabelActor("labelReinforce", troopInfoUI, tempStr, "skinFont", "font_22", Color.WHITE, 359, 65.0f, Align.left));

				troopInfoUI.addActor(new LabelActor("labelTroopName", troopInfoUI, troopName, "skinFont", "font_22", ColorUtil.rgb(241.0f, 235.0f, 216.0f), 295, 20.0f, Align.center));

				// The potion button and experience gauge appear only with expPotionEnabled and
				// editing allowed; the gauge runs from slot 14 experience to getNeedExp of the
				// slot 0 level.
				if (expPotionEnabled && canEdit) {
				final ArrayList expPotions = InventoryManager.getInventoryExpPotionList();
				 troopInfoUI.addActor(new TextButtonWidget("", "buttonUseExpPotion", troopInfoUI,
		                 "Atlas_Common", "skinFont", "style1_button_expup", "style1_button_expup_click", "style1_button_expup",
		                 "font_18", 383, 6.0f, false, new ClickListener() {

		             @Override
		             public void clicked(InputEvent event, float x, float y) {
		                 System.out.println("경험치 물약 버튼 터치!! 보유한 경험치 포션 갯수 : "+expPotions.size());
		                 showExpPotionPopup(troopSn);
		                 super.clicked(event, x, y);
		             }}));

				troopInfoUI.addActor(new SkinImage("iconExp", troopInfoUI, "Atlas_Common", "text_EXP", 171, 36.0f));
				troopInfoUI.addActor(new SkinImage("backgroundExp", troopInfoUI, "Atlas_Common", "gage_Exp_Bg", 211, 36.0f, 166.0f, 14.0f));
				troopInfoUI.addActor(new ProgressBar("gaugeExp", troopInfoUI, "Atlas_Common", "gage_Exp_Frame", 210, 35.0f, 166.0f, 14.0f, "gage_Exp", 214, 39.0f, 159.0f, 6.0f, tempExp, maxXP));
				}

				
				troopInfoUI.addActor(new SkinImage("iconExp", troopInfoUI, "Atlas_Common", "text_EXP", 171, 36.0f));
				
				String buttonImage;
				String buttonPressedImage;
				String strUpDragon;
				int inventoryLabelOffsetX = 495;
				int inventoryLabelOffsetY = 0;
				if (inventoryMode) {
					buttonImage = "style1_button_inventory";
					buttonPressedImage = "style1_button_inventory_click";
					strUpDragon = TextStore.getWord(10012);
				} else {
					buttonImage = "style1_button_troop_management";
					buttonPressedImage = "style1_button_troop_management_click";
					inventoryLabelOffsetX = 480;
					inventoryLabelOffsetY = -10;
					strUpDragon = TextStore.getWord(10011);
				}
				
				// 소지품 / 부대 관리 전환 버튼
				if (entryMode == 0) {

					// Flips inventoryMode and rebuilds: showTroopInfo redraws this panel,
					// including this button with its new label, then the right panel and the title
					// switch. Only the troop form adds the troop counter.
					TextButtonWidget inventoryButton = new TextButtonWidget(strUpDragon, "style1_button_inventory", troopInfoUI, "Atlas_TroopManagement",
							"skinFont", buttonImage, buttonPressedImage, "font_18_border", Color.WHITE, inventoryLabelOffsetX, inventoryLabelOffsetY,
							new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							inventoryMode = !inventoryMode;

							if (inventoryMode) {
								showTroopInfo(false);
								showTroopPanel(getTroopId(), true);
								addInventoryCounter(0, charPanel, 1003, 146);
								titleImage.setSkinDrawable("Atlas_TroopManagement", "style1_bg_label_title_troop_management");
								titleImage.setPosition(318.0f, 680.0f, Align.center);
								((LabelActor) detailPanel.getMEntity("labelTitle")).setText(TextStore.getWord(100));

							} else {
								showTroopInfo(false);
								buildItemListPanel();
								titleImage.setSkinDrawable("Atlas_TroopManagement", "style1_bg_label_title_inventory");
								titleImage.setPosition(318.0f, 685.0f, Align.center);
								((LabelActor) detailPanel.getMEntity("labelTitle")).setText(TextStore.getWord(200));
							}

						}
					});
					inventoryButton.setTopPadding(13);
					troopInfoUI.addActor(inventoryButton);

				}

				if (!bSmall) {

					// 소지품 탭 -----------------------------------------------------------
					if (entryMode == 0 && !inventoryMode) {

						// Six equipment slot backgrounds in two columns at x 63 and 561.
						troopInfoUI.addActor(new SkinImage("backgroundEquip01", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63.0f, 328.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip02", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561.0f, 328.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip03", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63.0f, 239.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip04", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561.0f, 239.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip05", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63.0f, 146.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip06", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561.0f, 146.0f, Align.center));

						accessoryGroup = new UiContainer(troopInfoUI, "containerSlotAccessorys");
						accessoryGroup.setPosition(109.0f, 407.0f, Align.center);
						troopInfoUI.addActor(accessoryGroup);

						// Open accessory slots show three empty accessory frames; otherwise one
						// locked slot offers the unlock.
						if (troopData.IsAccessorySlotOpened > 0) {
							SkinImage necklace = new SkinImage("backgroundEquip06", accessoryGroup, "Atlas_TroopManagement", "slot_equip_necklace", -63.0f, 0.0f, Align.center);
							accessoryGroup.addActor(necklace);
							SkinImage ring = new SkinImage("backgroundEquip06", accessoryGroup, "Atlas_TroopManagement", "slot_equip_ring", 0.0f, 0.0f, Align.center);
							accessoryGroup.addActor(ring);
							SkinImage earring = new SkinImage("backgroundEquip06", accessoryGroup, "Atlas_TroopManagement", "slot_equip_earring", 63.0f, 0.0f, Align.center);
							accessoryGroup.addActor(earring);
						} else
							addAccessorySlot(troopData, accessoryGroup, 0, 0);
						// 캐릭터의 아이템 세팅 표시 위치 세팅
						int jobID = ChtDataManager.getCharacterJobID(ulTroopID);
						Logger.log("refresh item bg  jobID=" + jobID + " iTroopID=" + ulTroopID);
						String itemNameL = "icon_Equip_Weapon";
						String itemNameR = "icon_Equip_Weapon";
						// Job id to left and right slot icons: 1 weapon and shield, 2 two weapons,
						// 4 short swords, 8 bow and arrow, 16 and 32 staff and book; other ids
						// keep two weapon icons.
						if (jobID == 1) {
							itemNameL = "icon_Equip_Weapon";
							itemNameR = "icon_Equip_Shield";
						} else if (jobID == 4) {
							itemNameL = "icon_Equip_ShortSword";
							itemNameR = "icon_Equip_ShortSword";
						} else if (jobID == 2) {
							itemNameL = "icon_Equip_Weapon";
							itemNameR = "icon_Equip_Weapon";
						} else if (jobID == 8) {
							itemNameL = "icon_Equip_Bow";
							itemNameR = "icon_Equip_Arrow";
						} else if (jobID == 16) {
							itemNameL = "icon_Equip_Staff";
							itemNameR = "icon_Equip_Book";
						} else if (jobID == 32) {
							itemNameL = "icon_Equip_Staff";
							itemNameR = "icon_Equip_Book";
						}

						System.out.println("itemNameL=" + itemNameL + " itemNameR=" + itemNameR);
						troopInfoUI.addActor(new SkinImage("backgroundEquipIcon01", troopInfoUI, "Atlas_Common", itemNameL, 63.0f, 328.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquipIcon02", troopInfoUI, "Atlas_Common", itemNameR, 561.0f, 328.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquipIcon03", troopInfoUI, "Atlas_Common", "icon_Equip_Armor", 63.0f, 146.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquipIcon04", troopInfoUI, "Atlas_Common", "icon_Equip_Shose", 561.0f, 146.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquipIcon05", troopInfoUI, "Atlas_Common", "icon_Equip_Cap", 63.0f, 239.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquipIcon06", troopInfoUI, "Atlas_Common", "icon_Equip_Glove", 561.0f, 239.0f, Align.center));

						// Frames from the previous troop are forgotten before the new set is
						// drawn.
						itemWidgets.clear();
						ArrayList<Weapon2> equipList = com.talsano.mysticheroes.google.resource.TroopManager.getEquippedWeapons(troopSn);

						for (int i = 0; i < equipList.size(); i++) {

							// Null entries and weapons whose troopIndex is another troop are
							// skipped; position i of the list picks slotPositions[i], so the list
							// must not exceed nine entries.
							if (equipList.get(i) != null && equipList.get(i).troopIndex == troopSn) {
								int itemID = equipList.get(i).getItem_id();
								InventoryManager.getWeaponImageName(itemID);
								final int slotIndex = i;
								TouchData touchData = new TouchData(String.valueOf(equipList.get(i).getItem_id()), i, equipList.get(i).getIndex()) {
									// 장착한 장비 터치시.

									@Override
									public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
										return true;
									}

									@Override
									public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
										System.out.println("착용중인 아이템 슬롯 터치!!");
										lastClickedId = getIndex(); // 아이템 고유 아이디
										// The slot's weapon is fetched again at tap time, so the
										// popup shows the current item in that position.
										ArrayList<Weapon2> weapons = com.talsano.mysticheroes.google.resource.TroopManager.getEquippedWeapons(troopSn);
										Weapon2 weapon = weapons.get(slotIndex);
										updateItemState(true, weapon);
									}

								};

								ItemFrame itemFrame = null;

								// Accessories use ItemSlotView with index 1, other equipment
								// ItemSlot.
								if (equipList.get(i).type_ == ItemType.ACCESSORY.getIndex()) {
									itemFrame = new ItemSlotView(troopInfoUI, String.valueOf(itemID));
									itemFrame.setIndex(1);
								} else {
									itemFrame = new ItemSlot(troopInfoUI, String.valueOf(itemID));
								}

								itemFrame.showItemWithListener((Item) equipList.get(i), touchData);

								itemFrame.setPosition(slotPositions[i][0], slotPositions[i][1]);
								troopInfoUI.addActor(itemFrame);
								itemWidgets.add(itemFrame);
							}
						}

					}

					// -------------------------------------------------------------------

					// 클래스 변경 -----------------------------------------------------
					if (inventoryMode && entryMode != 3) {

						troopInfoUI.addActor(new SkinImage("elementIcon", troopInfoUI, "Atlas_Common", "style1_info_attribute", 5.0f, 322.0f));

						String strTroopJob = "";
						String strGender = "";
						// getCharacterSex 0 selects the sexF icon and word 10004, anything else
						// sexM and word 10003.
						if (ChtDataManager.getCharacterSex(ulTroopID) == 0)// 여자
						{
							strGender = "sexF";
							strTroopJob = TextStore.getWord(10004);
						} else // 남자
						{
							strGender = "sexM";
							strTroopJob = TextStore.getWord(10003);
						}
						troopInfoUI.addActor(new SkinImage("icon_char_height", troopInfoUI, "Atlas_Common", strGender, 23, 265, Align.left));
						troopInfoUI.addActor(new LabelActor("labelTroopJob", troopInfoUI, strTroopJob, "skinFont", "font_18_shadow", Color.WHITE, 55, 265, Align.left));
						troopInfoUI.addActor(new SkinImage("icon_char_height", troopInfoUI, "Atlas_Common", "icon_char_height", 23, 235, Align.left));
						int height = ChtDataManager.getCharacterHeight(ulTroopID);
						troopInfoUI.addActor(new LabelActor("labelTroopJob", troopInfoUI, height + "cm", "skinFont", "font_18_shadow", Color.WHITE, 51, 235, Align.left));
						int age = ChtDataManager.getCharacterAge(ulTroopID);
						troopInfoUI.addActor(new LabelActor("labelTroopJob", troopInfoUI, TextStore.getWord(10005) + ":" + age, "skinFont", "font_18_shadow", Color.WHITE, 28, 205,
								Align.left));

						// 분해 버튼
						TextButtonWidget decomposeButton = new TextButtonWidget("", "decompose_char", troopInfoUI, "Atlas_TroopManagement", "skinFont",
								"decompose_char", "decompose_char_click", "decompose_char", "font_22_border", Color.WHITE, 537.0f, 347.0f, 77.0f, 76.0f, new ClickListener() {

							@Override
							public void clicked(InputEvent event, float x, float y) {
								// Decompose checks in order: a troop with MinInitialGradeLevel 6
								// or higher that is the only copy of its code (100050); full
								// inventories, where a slot 16 value above 2 also checks the item
								// inventory first; at most 4 manageable troops (40018); in
								// entryMode 0, role type 3 when fewer than two exist; and
								// membership in any arrangement. With 4 manageable troops it is
								// refused, with 5 it continues.
								int troopInfoID = UserData.getTroopInfoID(getTroopId());
								boolean exceptionTroop = false;
								if (StaticTables.charBaseInfo.get(troopInfoID).MinInitialGradeLevel >= 6) {
									int charCountByCode = UserData.getTroopCountByCode(troopInfoID);
									if (charCountByCode == 1) {
										exceptionTroop = true;
									}
								}

								if (exceptionTroop) {
									showLog(TextStore.getMessageInfo(100050));
								} else {
									int invenErrorCode = 0;
									int tempAwake = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), 16);
									if (tempAwake > 2) {
										if (InventoryManager.IsInventoryOver() == true) {
											invenErrorCode = 100012;
										} else if (InventoryManager.IsSoulstoneInventoryOver() == true) {
											invenErrorCode = 100011;
										}
									}
									// The soul stone inventory is checked for every troop, not
									// only those with a slot 16 value above 2.
									if (invenErrorCode == 0 && InventoryManager.IsSoulstoneInventoryOver() == true) {
										invenErrorCode = 100011;
									}

									if (invenErrorCode != 0)
										showLog(TextStore.getMessageInfo(invenErrorCode));
									else {
										long[] selectedIDs = getSelectedIds();
										if (selectedIDs.length <= 4) {
											showLog(TextStore.getMessageInfo(40018));
										} else {

											if (entryMode == 0) {
												int nSupportCount = 0;

												long[] arrTroops = com.talsano.mysticheroes.google.resource.TroopManager.getTroopIndexes(0, true, 0);
												for (int nTroopIndex = 0; nTroopIndex < arrTroops.length; nTroopIndex++) {
													int nTrooproleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(arrTroops[nTroopIndex]));
													if (nTrooproleType == 3)
														nSupportCount += 1;
												}
												// Fewer than two role type 3 troops means the target
												// may not be role type 3.
												if (nSupportCount < 2) {
													int nTargetTroopRoleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(getTroopId()));
													if (nTargetTroopRoleType == 3) {
														showLog(TextStore.getMessageInfo(40019));
														return;
													}
												}
											}

											if (BattleArrangement.getInstance().containsMainTroop(getTroopId())) {
												showLog(TextStore.getMessageInfo(40014));
											} else if (BattleArrangement.getInstance().containsBossTroop(getTroopId())) {
												showLog(TextStore.getMessageInfo(40015));
											} else if (BattleArrangement.getInstance().containsPvpTroop(getTroopId())) {
												showLog(TextStore.getMessageInfo(40016));
											} else {
												ChtDataManager.getSoulStoneReleaseCount(tempAwake);
												String warnStr = TextStore.getMessageInfo(40020);

												ClickListener putInchange = new ClickListener() {

													@Override
													public void clicked(InputEvent event, float x, float y) {
														PopupManager.instance.dismiss();
														// After confirmation the popup closes and
														// decomposeTroop runs inside tryDeleteTroop's
														// callback.
														com.talsano.mysticheroes.google.resource.TroopManager.tryDeleteTroop(troopData, new SimpleCallback() {

															@Override
															public void onAction() {
																decomposeTroop();
															}
														});
													}
												};

												PopupManager.instance.showOptionMessageSized(warnStr, true, putInchange, 0, 0);
											}
										}
									}
								}

							}
						});
						decomposeButton.setTopPadding(24);
						troopInfoUI.addActor(decomposeButton);

					}
					// -------------------------------------------------------------------

				}

			}
		}

	}


	/**
	 * Tears the screen down: clears the mastery flag, stops input on the panels, clears new-weapon
	 * marks, disposes the panels, restores other stages and destroys this one by name, fires the
	 * close hook once, releases the factory, removes the five skins loadAtlasAssets added and
	 * unloads their atlases, then disposes the effect and troop spines.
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

		if(callback != null) {
			callback.onDone();
			// Nulling the hook means a second releaseResources call does not notify again.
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
		
		skinManager.removeSkin("Atlas_TroopInfo");
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_TroopInfo");
		
		if (attackSpineA != null) attackSpineA.dispose();
		if (backgroundAnimation != null) backgroundAnimation.dispose();
		if (attackAnim != null) attackAnim.dispose();
		if (dialogC != null) dialogC.dispose();
		if (dialogE != null) dialogE.dispose();
		if (dialogF != null) dialogF.dispose();

	}


	//----------------------------------------------------------------------
	private void reloadData(int mode, int decomposeLevel) {
		// 용병 로드.
		troopIds.clear();
		// Replaces the full troop list and the manageable list. troopIds is cleared first, so
		// getTroopIdList must return a list for the next call. The manageable list is sorted by
		// priority only when decomposeLevel is 0.
		troopIds = null;
		
		troopIds = com.talsano.mysticheroes.google.resource.TroopManager.getTroopIdList();
		
		setSelectedIds((long[]) null);
		
		setSelectedIds(com.talsano.mysticheroes.google.resource.TroopManager.getManageableIndexes());

		// Selected ids are sorted only when decomposeLevel is 0. Any other value keeps the order returned by
		// com.talsano.mysticheroes.google.resource.TroopManager.
		if(decomposeLevel == 0) {
			setSelectedIds(com.talsano.mysticheroes.google.resource.TroopManager.sortByPriority(getSelectedIds()));
		}
	}
 

	/**
	 * Stores the selection and returns it, which lets the transcendence response store and reuse
	 * it in one expression.
	 */
	private long setTroopId(final long troopId) {
		selectedTroopId2 = troopId;
		return selectedTroopId2;
	}


	/**
	 * Shows a plain message dialog.
	 */
	public void showLog(String message) {
		new MessageDialog3().show(message);
	}


    /**
     * Opens the skill card picker on this stage after disposing any earlier one. Tapping a card
     * stores its item id in selectedSkillCardId and shows its text; the equip button calls
     * equipSkillCard with skillIndex as type, where 0 comes from the troop panel and 1 from the
     * skill page. Close and the back key both reset the choice to -1.
     */
    public void showSkillCardListPopup(final int skillIndex, final UiContainer parent, final int slot) {
        System.out.println("show SkillCard List");
        int counter = 0;
        if (skillCardList != null) {
            skillCardList.dispose();
            skillCardList = null;
        }
        if (skillCardGroups != null) {
            skillCardGroups.clear();
            skillCardGroups = null;
        }
        if (skillPopup != null) {
            skillPopup.getActor().remove();
            skillPopup.dispose();
            skillPopup = null;
        }
        skillPopup = new UiContainer(stage, "containerSkillCardListPopup");
        skillPopup.setBounds(0, 0, 1280, 730);
        SkinImage skillLayer = new SkinImage("backgroundBlur", skillPopup, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
        skillPopup.addActor(skillLayer);
        FrameContainer rightContainer = new FrameContainer(stage, "rightContainer");
        rightContainer.buildPanel(464, 559);
        rightContainer.addLabelBar(TextStore.getWord(105));
        rightContainer.addSizedBackground(129, 368);
        rightContainer.addSizedBackground(70, 50);
        rightContainer.setPosition(420, 75);
        rightContainer.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedSkillCardId = -1;
                skillPopup.getActor().remove();
                skillPopup.dispose();
                skillPopup = null;
                StageManager.removeBackKeyListener(stage);
            }
        });
        skillPopup.addActor(rightContainer);

        UserData.getTroopInfoID(getTroopId());

        TextButtonWidget btnEquip = new TextButtonWidget(TextStore.getWord(10014), "buttonEquip", skillPopup, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_20_border", 185, 18, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                equipSkillCard(skillIndex, slot);
            }
        });
        btnEquip.setPosition(232, 40, Align.center);
        rightContainer.addActor(btnEquip);

        skillCardList = new ScrollGrid("mListSkillCard", itemListPanel, 99, 4, 16, "Atlas_Common", "style1_bg2_a80", 35, 140, 492, 344, 91, 77, 11, 1, 1, 1);
        rightContainer.addActor(skillCardList);
        skillCardGroups = new ArrayList<Group>();
        ArrayList<SkillCard> skillCardList = InventoryManager.getInventorySkillcardList();
        for (int i = 0; i < skillCardList.size(); i++) {
            final String strId = String.valueOf(skillCardList.get(i).getItem_id());
            final long skillcardIndex = skillCardList.get(i).getIndex();
            TouchData skillTouchData = new TouchData(strId, counter, skillcardIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    setOffsetX(x);
                    setOffsetY(y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                        if (selectedCharacterName != getText()) {
                            selectedCharacterName = getText();
                            // The cell text is the card's item id, parsed back to an int for
                            // equipSkillCard.
                            selectedSkillCardId = Integer.parseInt(getText());
                            TroopManager.this.skillCardList.toggleCell(getText(), 1);
                            updateSkillCardInfo(selectedSkillCardId);
                        }
                    }
                }
            };
            ItemSlotView2 skillSlot = null;
            skillSlot = new ItemSlotView2(TroopManager.this.skillCardList, strId);
            skillSlot.setItem(skillCardList.get(i), 91, 77, skillTouchData);
            skillSlot.setSelectedItemOptionOffset(1, "Atlas_TroopManagement", "selected_SkillCard", 94, 80);
            skillCardGroups.add(skillSlot);
            TroopManager.this.skillCardList.layoutCells(skillCardGroups);
            counter++;
        }
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                selectedSkillCardId = -1;
                skillPopup.getActor().remove();
                skillPopup.dispose();
                skillPopup = null;
                StageManager.removeBackKeyListener(stage);
            }
        });
    }


	//---------------------------------------------------------------------------------------------------- 
	// 스테이터스 자세히 보기 팝업 
	private void showStatDetailPopup(long troopSn) {
		// Opens the stat detail popup on its own StretchViewport Stage pushed with pushStage;
		// while that stage is on top the main close button's isTopStage check fails. Rows follow
		// slotRules, and closing removes the container and destroys the popup stage.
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

		if (statDetailList != null) {
			statDetailList.dispose();
			statDetailList = null;
		}

		// statIcons now refers to this popup's rows instead of the right panel's.
		if (statIcons != null) {
			statIcons.clear();
			statIcons = null;
		}

		statDetailList = new ScrollGrid("mListTroopStatDetail", buttonContainer, 2, 35, 44, 850, 330, 400, 40);
		detailListPanel.addActor(statDetailList);

		statIcons = new ArrayList<Group>();

		float[] baseStats = ChtDataManager.getCharacterStatusForUI(troopSn, true);
		float[] plusStats = ChtDataManager.getPlusUnitStatus(troopSn);

		statItemCount = 0;
		// Column 1 of each slotRules row indexes both baseStats and plusStats. Both arrays must be longer than the
		// largest index used there.
		for(int i = 0; i < slotRules.length; i++) {
			int index = slotRules[i][1];

			StatDisplay addItem = new StatDisplay(statList, String.valueOf(slotRules[i][0]));
			addItem.setMode(1);
			addItem.showStat(i, slotRules[i], baseStats[index], plusStats[index]);
			statIcons.add(addItem);		  
			statDetailList.layoutCells(statIcons);
			statItemCount++;
		}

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


    // 초월 화면: 게이지, 재료 후보 목록, 선택된 재료 목록, 초월 버튼을 구성한다.
    private void showTroopAwake(final long troopId) {
        // Builds or refreshes the transcendence page (upgrade page 3). The target's slot 16 value
        // sets how many picks are needed, and candidates are other troops with slot 16 value 5.
        // The button checks target values, gold, picks, essences, roster size, a possible result
        // and equipped weapons, then sends Summon5GradeChar. Success reloads the lists, selects
        // the first troop, returns to the troop panel and shows the new character.
        Logger.log("초월  showTroopAwake2");

        int troopInfoID = UserData.getTroopInfoID(troopId);
        final int awakeCount = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);

        int totalCount = 0;

        ArrayList<TroopInfo> vtrooplist = new ArrayList<TroopInfo>();
        // totalCount ends equal to the number of picked troops.
        for (int i = 0; i < troopInfoList.size(); i++) {
            totalCount++;
        }

        if (enchantPanel.getMEntity("gaugeTroopEnchant") == null) {
            ProgressBar gageScrap = new ProgressBar("gaugeTroopEnchant", enchantPanel, "Atlas_TroopInfo", "gage_Enchant_Bg", 520, 175, 240, 39, "gage_Enchant", 530, 187, 220, 17, totalCount, awakeCount);
            enchantPanel.addActor(gageScrap);
        } else {
            ProgressBar gage = (ProgressBar) enchantPanel.getMEntity("gaugeTroopEnchant");
            gage.setValue(totalCount);
        }

        if (enchantPanel.getMEntity("labelCount") == null) {
            LabelActor labelCount = new LabelActor("labelCount", enchantPanel, totalCount + "/" + awakeCount, "skinFont", "font_22_border", Color.WHITE, 640, 195, Align.center, false);
            enchantPanel.addActor(labelCount);
        } else {
            LabelActor label = (LabelActor) enchantPanel.getMEntity("labelCount");
            label.setText(totalCount + "/" + awakeCount);
        }

        // Backdrop, price and hint texts are created only on the first build of this page.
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

        SkinImage essenceBack = new SkinImage("panelEssenceBack", enchantPanel, "Atlas_TroopInfo", "bg_Consumable_Slot", 560, 255, 162, 129);
        enchantPanel.addActor(essenceBack);

        SkinImage essenceUse = new SkinImage("panelPlus", enchantPanel, "Atlas_Common", "icon_Plus", 435, 370, 70, 70);
        enchantPanel.addActor(essenceUse);

        int characterJobID = ChtDataManager.getCharacterJobID(troopInfoID);


        Item tempEssence = InventoryManager.getEssenceByJobID(characterJobID);
        // 초월정수 아이템 코드번호
        long essenceIndex = 0;
        if (tempEssence != null) {
            essenceIndex = tempEssence.getIndex();
        }

        int ownEssence = InventoryManager.getEssenceCountByJobID(characterJobID);
        int scrapCode = InventoryManager.getEssenceCodeByJobID(characterJobID);

        String itemRegion = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), scrapCode);
        String itemID = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), scrapCode);

        final SkinImage essenceIcon = new SkinImage("essenceIcon", enchantPanel, itemRegion, itemID, 595, 270, 100, 100);
        enchantPanel.addActor(essenceIcon);

        // Blue markup at 10 or more owned essences, red otherwise; the button refuses below 10.
        if (ownEssence >= 10) {
            LabelActor scrapTotal = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + ownEssence + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
            enchantPanel.addActor(scrapTotal);
        } else {
            LabelActor scrapTotal = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + ownEssence + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, Align.bottomLeft);
            enchantPanel.addActor(scrapTotal);
        }

        final int finalCount = totalCount;
        TextButtonWidget btnEnchantStart = new TextButtonWidget("초월", "buttonEnchantStart", enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9", "style1_button_s9", "font_22_border", 1050, 77, 200, 85, false,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // 초월 확인 하기...
                        System.out.println("캐릭터 초월 버튼 클릭!!");
                        // Checks in order: slot 16 and slot 15 at least 5, slot 0 at least 40,
                        // gold against getAwakePrice, picks against the needed count, at least 10
                        // essences, at least 9 manageable troops, a character id of 1 or more from
                        // getAwakeTroopID, and no weapon on the target. Example: 3 picks against a
                        // needed 5 stops at the pick check.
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

                        final int awakeCheckID = ChtDataManager.getAwakeTroopID(getSelectedIds());
                        if (awakeCheckID < 1) {
                            showLog("더 이상 초월로 획득할 수 있는\n동료가 없습니다.");
                            return;
                        }
                        if (com.talsano.mysticheroes.google.resource.TroopManager.hasWeaponEquipped(troopId)) {
                            showLog("장비를 착용한 상태에서는\n초월을 할 수 없습니다.");
                            return;
                        }

                        IndicatorManager2.instance.show();
                        InventoryManager.resetSoulStoneList();

                        ResponseCallback callback = new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse res) {
                                if (NetworkQueue.isFailed(res)) {
                                    IndicatorManager2.instance.dismiss();
                                    PopupManager.instance.showResponseDialog(res, null, 0, 0);
                                } else {
                                    // Removes every picked troop, leaving the list empty, before
                                    // setData applies the response.
                                    int nCount = troopInfoList.size();
                                    for (int idx = 0; idx < nCount; idx++) {
                                        TroopInfo tempObject = troopInfoList.get(0);
                                        troopInfoList.remove(0);
                                    }
                                    troopInfoList.clear();


                                    res.setData(); // the summoned hero joins the list
                                    reloadData(entryMode, 0); // the picked materials left the list when they were picked
                                    // Selects the first troop of the reloaded list, so at least
                                    // one troop must remain.
                                    long saveIndex = setTroopId(getSelectedIds()[0]);
                                    // Page 3 makes refreshTroopPage commit the now empty pick
                                    // list.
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
                        List<CharIndexDto> materials = new ArrayList<CharIndexDto>();
                        // The hero that transcends leads the list: its job's essences are the ones checked above.
                        CharIndexDto transcending = new CharIndexDto();
                        transcending.CharSN = troopId;
                        materials.add(transcending);
                        for (TroopInfo material : troopInfoList) {
                            CharIndexDto dto = new CharIndexDto();
                            dto.CharSN = material.iIndex_;
                            materials.add(dto);
                        }
                        // The hero picked above is the one summoned from the materials.
                        Summon5GradeChar request = new Summon5GradeChar(awakeCheckID, materials);
                        request.setOnNetworkResultListener(callback);
                        NetworkQueue.enqueue(request);
                    }
                });


        enchantPanel.addActor(btnEnchantStart);

        itemIndex = 0;


        setupListPanels(enchantPanel, 3);
        candidateItems = new ArrayList<Group>();
        selectedItems = new ArrayList<>();
        /*  초월 재료 */
        for (int i = 0; i < troopIds.size(); i++) {
            // 5성동료만 들어간다.
            int charInfoID = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopIds.get(i), 16);
            if (charInfoID == 5) {
                // 초월동료는 재료로 사용될수 없다.
                if (troopId != troopIds.get(i)) {
                    // The target and candidates are compared by serial.
                    vtrooplist.add(new TroopInfo(troopIds.get(i)));
                }
            }
        }

        itemIndex = 0;


        for (int i = 0; i < vtrooplist.size(); i++) {
            int strId = vtrooplist.get(i).iID_;

            final long slotIndex = vtrooplist.get(i).iIndex_;
            final String text = String.valueOf(strId);

            final int troopCount_ = totalCount;

            TouchData listItem = new TouchData(text, itemIndex, slotIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + getText() + "");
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

                    // troopCount_ was taken when the page was built; every pick rebuilds the page,
                    // so it stays current.
                    if (troopCount_ >= awakeCount) {
                        PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
                        return;
                    }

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

                    List<Long> materialIndexes = com.talsano.mysticheroes.google.resource.TroopManager.getMaterialTroopIndexes();

                    int materialSsCount = 0;
                    for (int idx = 0; idx < materialIndexes.size(); idx++) {
                        int gameId = UserData.getTroopInfoID(materialIndexes.get(idx));
                        int roleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(gameId);
                        if (roleType == 3) {
                            materialSsCount++;
                        }
                    }

                    // Exactly one role type 3 troop among the material candidates means a role
                    // type 3 troop cannot be picked.
                    if (materialSsCount == 1) {
                        int itemGameId = UserData.getTroopInfoID(getTime());
                        int itemRoleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(itemGameId);
                        if (itemRoleType == 3) {
                            showLog(TextStore.getMessageInfo(40019));
                            return;
                        }
                    }

                    // The troop leaves UserData and joins the pick list, then the page rebuilds.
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

        itemIndex = 0;
        for (int i = 0; i < troopInfoList.size(); i++) {
            int strId = troopInfoList.get(i).iID_;
            final long slotIndex = troopInfoList.get(i).iIndex_;
            final String text = String.valueOf(strId);

            TouchData listItem = new TouchData(text, itemIndex, slotIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("######## ListItem Down #########  strId=" + getText() + "");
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

                    // Cells follow troopInfoList order, so getIndex() names the entry to put back
                    // into mTroopDataList_.
                    TroopInfo tempObject = troopInfoList.get(this.getIndex());
                    troopInfoList.remove(this.getIndex());
                    UserData.mTroopDataList_.put(tempObject.iIndex_, tempObject);

                    showTroopAwake(troopId);
                }
            };

            CharacterListItem item = new CharacterListItem(enchantPanel, text);
            item.buildListItem(slotIndex, strId, 212, 77, listItem);
            selectedItems.add(item);

            itemIndex++;
        }
        leftTabList.layoutCells(selectedItems);
    }


	/**
	 * Opens the skill upgrade page on a fresh enchantPanel: character info on the left, four skill
	 * slots and the skill card slot on the right, potion and gold cost labels and the level-up
	 * button. isSelectOne starts from the first skill; false keeps selectedSkillIndex, which the
	 * rebuild after a level-up uses. The back button and back key both dispose the page, unload
	 * the background and return to the troop panel.
	 */
	public void showTroopUpgrade(final long troopId, boolean isSelectOne)
	{
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Troop_Upgrade_BG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG"));
		
		// An open page is replaced along with its back key listener.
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
		MainGame.getInstance().clearCurrentUserDataBar();
		MainGame.getInstance().showUserDataBarFlags(enchantPanel, false, false, false, false );
		//  왼쪽 뷰		
		UiContainer leftContainer = new UiContainer(enchantPanel, "containerSubLeft");
		leftContainer.setBounds(0,90,620,480);
		enchantPanel.addActor(leftContainer);
				
		int infoID = UserData.getTroopInfoID(troopId);
		int character = ChtDataManager.getChtData(infoID, 2);
		dialogF = new UnitWidget("spineTroop", leftContainer,character, 300, 120, 0, 1.0f, true, false);
		leftContainer.addActor(dialogF);
		
		String charName = 	ChtDataManager.getCharacterName(infoID);
		int troopGrade = com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(troopId);
		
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
		
		int maxLevel = StaticTables.charDetailInfo.getMaxLevel(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16));
		LabelActor labelTroopLevel	= new LabelActor("labelLevel",   leftContainer, "Lv."+troopLevel+"/"+maxLevel , "skinFont", "font_22", ColorUtil.rgb(0, 168, 255), 215, 74, Align.center);
		leftContainer.addActor(labelTroopLevel);
		
		
		// Stars are clamped to 1..6.
		int starCount = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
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
		if(reinforce<0){
			reinforce = 0;
		}
		String reinforceStr="";
		if(reinforce>0){
			// Shown as +N when positive, blank otherwise.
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
		
		SkinImage panelDecoArrow = new SkinImage("panelArrow", enchantPanel, "Atlas_TroopManagement", "arrow_Skill", panelDeco.getX() - 26 + panelDeco.getWidth()/2, 285);
		enchantPanel.addActor(panelDecoArrow);
		
		int skillArray[] = VisualSkillData.getVisualSkillList(infoID);

		//스킬 슬롯 4개. 
		for(int i =0;i<4;i++){
					
			// Slot positions use x = panelDeco2.getX() + 54 + slot * 106, so slot 2 sits 266
			// pixels right of the line's left edge; the skill card takes position 4.
			final int slotIndex = i;
			int starNum = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
			
			// Slot 3 is locked while the slot 16 value is 5 or below; skillArray needs four
			// entries for the other slots.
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
									// Selecting a slot refreshes its details, then disables the
									// level-up button when that skill's level has reached the
									// troop's iEvolution_ and enables it otherwise.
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
		
		
		int skillCardData = UserData.getTroopData(troopId).iSkillCard_;
		
		// An equipped card (above -1) shows its icon and offers to unequip on tap; an empty slot
		// opens the card list with skill index 1, so equipping rebuilds this page.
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

						// Unequipping is refused while IsInventoryOver reports true.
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
			int skillCardID = InventoryManager.getSkillcardID(skillCardData);
			
			String skillCardImgString = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), skillCardID);	//  스킬카드 
			String skillCardInfoString = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), skillCardID);
			SkinImage skillCardImage = new SkinImage("skillCardImg-"+0,enchantPanel, skillCardImgString, skillCardInfoString,panelDeco2.getX()+ 54 + 4*106, panelDeco2.getY()+51, Align.center);
			skillCardImage.setScaleInto(67, 67);
			skillCardImage.addEventListener(skillCardButton);
			enchantPanel.addActor(skillCardImage);
				
		}else{
			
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
		
		// With isSelectOne false, selectedSkillIndex is used as an array index below, so it must
		// be 0 to 3.
		if (isSelectOne) {
			selectedSkillIndex = 0;
		}
		
		refreshSkillDetail(troopId,skillArray[selectedSkillIndex],selectedSkillIndex);
		
		TextButtonWidget btnSkillUp = new TextButtonWidget(TextStore.getWord(104), "buttonSkillUp",enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_20_border" , 1020,30, false, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x,float y) {
				// A skill must be selected (40029). Outside the forced tutorial it then needs gold
				// (40007), a level below 6 (41027), a level below iEvolution_ (40031 at max grade,
				// 40032 otherwise), a skill potion stack (40023) and enough units in the first
				// stack. The request sends selectedSkillIndex + 1 while the level is read from
				// slot selectedSkillIndex + 2: skill 1 is sent as 2 and read from slot 3.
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
			        CharSkillLevelUp skillLevelUp = new CharSkillLevelUp(getTroopId(),selectedSkillIndex+1);
			        skillLevelUp.setOnNetworkResultListener(new ResponseCallback()
			                      {
			                        public void onComplete(DtoResponse response)
			                        {
			                          if (NetworkQueue.isFailed(response)) {
			                    		IndicatorManager2.instance.dismiss();
			                      	    return;
			                      	  }
			                      	
			                          response.setData();             
			                		    
			                          // Rebuilds the page first so the level-up effect is added to
			                          // the new enchantPanel.
			                          showTroopUpgrade(troopId, false);
			                      
			                          
			                      	    // The effect's x uses the same slot * 106 + 724 formula as
			                      	    // the selection highlight; its completion listener
			                      	    // disposes it.
			                      	    UnitWidget spiner = new UnitWidget("spineUIUnitLevelUp", enchantPanel, 90046, selectedSkillIndex*106+ 724, 536, 1.0f);			        
			            	            
			            	            spiner.showAnimation("levelup", false);
			            	            spiner.setPalette(new CompletionListener(){

										@Override
										public void onComplete() {
											
											 spiner.dispose();
										}		            	            	
			            	            });
			            	            
			                            spiner.setFlipped(false);
			                            enchantPanel.addActor(spiner);
			              
			                      
			                      	    int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
			                      	    int skillPoint =  com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
			                      	  
			                      	    // The rebuilt button is disabled again when the new level
			                      	    // has reached the limit.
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
		
		
		
		
		// The button starts disabled when the selected skill is already at the limit.
		int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
		int skillPoint =  com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
	    if(skillPoint >= skillLimit){	    	
	    	btnSkillUp.setPressed(true);
		    btnSkillUp.setTouchable(Touchable.disabled);			
	    }		
		
    
    
		UiContainer tempButtonContainer = ItemUiFactory.createBackButtonWithBg(detailPanel, true, new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {
	      	  // Back: dispose the page, unload the background, drop the back key, and rebuild the
	      	  // troop panel and user data bar.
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
		
		StageManager.addBackKeyListener(stage, backKeyListener);
		backKeyListener.setName("showRightSkillInfo");
	}


	/**
	 * Shows details for the visual skill at index for the selected troop; index must fit the skill
	 * list.
	 */
	public void selectVisualSkill(int index) {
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
		// Tutorial path for a skill level-up without the button's checks. It writes the gold
		// label, which refreshSkillDetail creates, so the skill page must be open. A failed
		// request whose status contains USER advances the tutorial; other failures show the error
		// and revive the tutorial circle during a forced tutorial. Success rebuilds the page,
		// posts the event and advances the tutorial.
		selectedSkillIndex = skillIndex;
		
		UserData.getTroopInfoID(getTroopId());
		int skillLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex + 2);

		ItemDataManager.getSkillPotionCost(skillLevel);

		int skillUpCost = ChtDataManager.getSkillUpPrice(skillLevel);

		InventoryManager.getInventorySkillpointPotionList();

		skillPointLabel.setText(String.valueOf(skillUpCost));
		
		IndicatorManager2.instance.show(); 
		String topic = "TroopSkillLevel"+ skillIndex + "|";
			topic += (com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), selectedSkillIndex + 2) + 1) + "|";
		
		// 스킬 레벨업 요청
		final CharSkillLevelUp req = new CharSkillLevelUp(getTroopId(), selectedSkillIndex + 1);
		req.setOnNetworkResultListener(new ResponseCallback() {
			
			/**
			 * 서버에서 받은 데이터 처리
			 */
			@Override
			public void onComplete(DtoResponse response) {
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


	@Override
	public void onClose() {
		
	}


	@Override
	public void onRefresh() {
		
	}


    /**
     * Disposes the character spine and the left panel, then, unless charListBuilt, redraws through
     * refreshTroopInfo. The container created here is itself replaced by refreshTroopInfo, which
     * disposes it and builds its own at y 160.
     */
    public void showTroopInfo(boolean reload) {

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

        if (pendingFirstTroop) {
            pendingFirstTroop = false;
            refreshTroopInfo(getSelectedIds()[0], reload);
        } else
            refreshTroopInfo(getTroopId(), reload);
    }


    /**
     * Sends DecomposeChar for the selected troop. On success it deletes the troop locally, adds
     * the returned items, reloads and selects the first troop, rebuilds the left panel, right
     * panel and character grid, updates the counter, posts the event, shows the rewards and
     * applies changed item counts. Selecting the first troop needs at least one to remain.
     */
    private void decomposeTroop() {
        IndicatorManager2.instance.show();
        DecomposeChar req = new DecomposeChar(getTroopId());
        req.setOnNetworkResultListener(new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse resp) {
                if (NetworkQueue.isFailed(resp)) {
                    //fail
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponseDialog(resp, null, 0, 0);
                    return;
                }
                ResDecomposeChar res = (ResDecomposeChar) resp;
                UserData.deleteChar(res.DeletedCharData);
                InventoryManager.addItems(res.AddedItemList);

                reloadData(entryMode, decomposeLevel);
                setTroopId(getSelectedIds()[0]);
                showTroopInfo(false);
                showItemList(scrollOffset);
                rebuildCharList(true);

                addInventoryCounter(0, charPanel, 1003, 146);
                IndicatorManager2.instance.dismiss();
                EventManager.getInstance().postEvent(GameEvent.decompose_unit);
                // Rewards are built from the added and modified lists before updateItemCount
                // applies the count changes.
                List<Reward> rewards = InventoryManager.createRewards(res.AddedItemList, res.ModifiedItemCountList);
                final CardRevealScreen revealScreen = new CardRevealScreen();
                revealScreen.setMode(1);
                revealScreen.revealRewards(rewards);
                revealScreen.setListener(new CardRevealScreen.CardRevealListener() {
                    @Override
                    public void touchUp() {
                        revealScreen.dispose();
                    }
                });

                InventoryManager.updateItemCount(res.ModifiedItemCountList);
            }
        });

        NetworkQueue.enqueue(req);
    }


    /**
     * Shows the experience potion popup for a troop, replacing any open one. Potions with UseValue
     * above 0 are stacked downward 100 pixels apart from y 320: 320, 220, 120, 20. A tap, while
     * this stage is on top, checks the event troop and checkTroopLevel outside the forced
     * tutorial, then sends UseItemRequest; success refreshes the screen and reopens the popup.
     */
    public void showExpPotionPopup(final long troopSn) {

        final int characterId = UserData.getTroopInfoID(troopSn);
        if (bottomContainer != null) {
            bottomContainer.getActor().remove();
            bottomContainer.dispose();
            bottomContainer = null;
            StageManager.removeBackKeyListener(stage);
        }

        bottomContainer = new UiContainer(stage, "popupExpPotion");
        bottomContainer.setBounds(0, 0, 1280, 730);
        // Touch stays off while the popup is built and is turned on at the end.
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
        final int limitLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 16);
        final int troopLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 0);
        int troopExperience = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 14);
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
                    if (StageManager.isTopStage("MTroopsManager")) {
                        bottomContainer.setTouchable(Touchable.disabled);
                        IndicatorManager2.instance.show();
                        bottomContainer.setTouchable(Touchable.enabled);
                        if (!TutorialManager.isContinueForceTutorial()) {
                            if (com.talsano.mysticheroes.google.resource.TroopManager.isEventTroopId(characterId)) {
                                showTutorialMessage(980001, TextStore.getMessageInfo(40027));
                                IndicatorManager2.instance.dismiss();
                                return;
                            } else {
                                // checkTroopLevel compares the slot 16 and level values captured
                                // when the popup opened; the popup reopens after each use, so they
                                // stay current.
                                if (!ChtDataManager.checkTroopLevel(limitLevel, troopLevel)) {
                                    showLog(TextStore.getMessageInfo(41030));
                                    IndicatorManager2.instance.dismiss();
                                    return;
                                }
                            }
                        }

                        // The request targets getTroopId(), the selected troop, rather than
                        // troopSn.
                        UseItemRequest req = new UseItemRequest(itemSN, getTroopId());
                        req.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse dtoResponse) {
                                if (NetworkQueue.isFailed(dtoResponse)) {
                                    IndicatorManager2.instance.dismiss();
                                    return;
                                }
                                ResUseItem res = (ResUseItem) dtoResponse;
                                res.setData();
                                showTroopInfo(false);
                                rebuildCharList(true);

                                if (inventoryMode)
                                    showTroopPanel(troopSn, true);
                                else
                                    buildItemListPanel();

                                showExpPotionPopup(getTroopId());

                                // A gained level shows the level-up effect, disposed by its own
                                // completion listener.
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
                slot.showItemWithListener(items.get(i), listener);
                // Each shown potion takes the next row down; indexCount only drops for potions
                // that are drawn.
                slot.setBounds(23, (indexCount * 100) + 20, 526, 100);
                frame.addActor(slot);
                indexCount = indexCount - 1;
            }
        }

        bottomContainer.setTouchable(Touchable.enabled);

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
	 * Opens craftManager's item popup; callers pass 0 for gems, 1 for skill cards, 2 for
	 * consumables and 3 for soul stones.
	 */
	private void addEquipItem(Item item, String strId, long time, int slotNumber) {
		craftManager.showItemPopup(item, strId, time, slotNumber);
	}


	/**
	 * Tab number stored by the consumable tab; defaults to 3.
	 */
	private int consumableTab = 3;

	/**
	 * Disposes the tab grid and nulls it, so the next rebuildEquipList creates a new grid.
	 */
	private void disposeItemList()
	{
		if(itemList!=null)
		{
			itemList.dispose();
			itemList=null;
		}
	}


    /**
     * Equips the chosen card into slot + 4 of the selected troop; with no card chosen (-1) it
     * shows message 40030. In a forced tutorial a failure whose status contains USER just closes
     * the picker; other failures show the error. Success closes the picker and either redraws the
     * troop panel's card slot and stats (type 0) or rebuilds the skill page (other types).
     */
    public void equipSkillCard(final int type, final int slot) {
        System.out.println("스킬카드 장착 버튼 클릭!");
        if (selectedSkillCardId == -1)
            showLog(TextStore.getMessageInfo(40030));
        else {
            IndicatorManager2.instance.show();
            // The card's item id is turned into its inventory index for the request.
            long skillcardIndex = InventoryManager.getInventorySkillcardIndexForID(selectedSkillCardId);
            final EquipSkillCardInChar equipSkillCardInChar = new EquipSkillCardInChar(getTroopId(), 1, slot + 4, skillcardIndex);
            equipSkillCardInChar.setOnNetworkResultListener(new ResponseCallback() {
                @Override
                public void onComplete(DtoResponse response) {
                    if (NetworkQueue.isFailed(response)) {
                        IndicatorManager2.instance.dismiss();
                        if (TutorialManager.isContinueForceTutorial()) {
                            if(response.getStatus().contains("USER")  ){
                                skillPopup.getActor().remove();
                                skillPopup.dispose();
                                skillPopup = null;
                                StageManager.removeBackKeyListener(stage);
                                return;
                            }else{
                                ActionCallback callback = new ActionCallback() {
                                    @Override
                                    public void run() {
                                        if (TutorialManager.isContinueForceTutorial()) {
                                            Logger.error("error  at  TUTORIAL");
                                            TutorialManager.reviveCircle();
                                        }
                                    }
                                };
                                PopupManager.instance.showResponseDialog(response, callback, 0, 0);
                                return;
                            }
                        }
                        PopupManager.instance.showResponseDialog(response, null, 0, 0);
                        return;
                    }
                    response.setData();
                    selectedSkillCardId = -1;
                    if (type == 0) {
                        int element = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(TroopManager.this.getTroopId(), 11);
                        int powerType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(TroopManager.this.getTroopId(), 21);
                        addSkillCardSlot(powerType, element, 545, 324);
                        refreshStatIcons();
                    }
                    else
                        showTroopUpgrade(getTroopId(), false);
                    skillPopup.getActor().remove();
                    skillPopup.dispose();
                    skillPopup = null;
                    StageManager.removeBackKeyListener(stage);
                    IndicatorManager2.instance.dismiss();

                    EventManager.getInstance().postEvent(GameEvent.equip_skillcard);
                }
            });
            NetworkQueue.enqueue(equipSkillCardInChar);
        }
    }


	public int getDefaultTab() {
		return defaultTab;
	}


	//-------------------------------------------------------------------- 
	public int getViewMode() {
		return consumableCount;
	}

	
	/**
	 * Resets all five tab buttons to the plain skin, then marks the given one; all five must exist
	 * on itemListPanel, as buildItemListPanel creates them.
	 */
	private void highlightTab(int numPage) {
		SkinImage tabButton0 = (SkinImage) itemListPanel.getMEntity("mTextButtonScreen0");
		tabButton0.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2");
		SkinImage tabButton1 = (SkinImage) itemListPanel.getMEntity("mTextButtonScreen1");
		tabButton1.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2");
		SkinImage tabButton2 = (SkinImage) itemListPanel.getMEntity("mTextButtonScreen2");
		tabButton2.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2");
		SkinImage tabButton3 = (SkinImage) itemListPanel.getMEntity("mTextButtonScreen3");
		tabButton3.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2");
		SkinImage tabButton4 = (SkinImage) itemListPanel.getMEntity("mTextButtonScreen4");
		tabButton4.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2");
		switch (numPage) {
		case 0:
			tabButton0.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2_selected");
			break;
		case 1:
			tabButton1.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2_selected");
			break;
		case 2:
			tabButton2.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2_selected");
			break;
		case 3:
			tabButton3.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2_selected");
			break;
		case 4:
			tabButton4.setSkinDrawable("Atlas_Common", "style1_tap_s1_v2_selected");
			break;
		}

	}

	/**
	 * Rebuilds the active tab inside itemListPanel: a new equipPanel, the grid (created only when
	 * itemList is null), then the tab's cells and counter. Mode 0 equipment with the usable-only
	 * toggle, 1 gems with compose, 2 skill cards with compose, 3 consumables, 4 soul stones with
	 * the soul stone counter.
	 */
	private void rebuildEquipList(boolean isUseList, int mode) {

		if(itemList!=null)
		{
			// Detaches the old grid; it is re-added to the new panel when it still exists.
			itemList.remove();
		}
		if(equipSlots!=null)
		{
			equipSlots.clear();
			equipSlots=null;
		}
		if (equipPanel != null) {
			equipPanel.getActor().remove();
			equipPanel=null;
		}
		equipPanel = new UiContainer(itemListPanel, "tab_Equip_List");
		equipPanel.setBounds(210, 10, 452, 390);

		itemListPanel.addActor(equipPanel);

		SkinImage bg1 = new SkinImage("style1_bg2_a80", equipPanel, "Atlas_Common", "style1_bg2_a80", 25, 56, 392, 330);
		equipPanel.addActor(bg1);
		
		SkinImage deco = new SkinImage("style1_deco_s1", equipPanel, "Atlas_TroopManagement", "style1_deco_s1", 25, 14);
		equipPanel.addActor(deco);
			
		if(itemList==null)
		{
			itemList = new ScrollGrid("mListEquip", equipPanel, 99, 4, 16,
					"Atlas_Common", "style1_bg2_a80",
					30, 64, 492, 317, 91, 77, 6, 1.0f, 1, 1);
		}
		itemList.rebuild();
		equipPanel.addActor(itemList);
		equipSlots = new ArrayList<Group>();	
		switch (mode) {
		case 0: // equipment
			// Weapons are listed, sorted with comparator mode 0, then laid out.
			rebuildWeaponList(isUseList,mode);
			sortEquips(0);
			itemList.layoutCells(equipSlots);
			
			
			if(equipButton!=null)
			{
				equipButton.dispose();
				equipButton=null;
			}
			String buttonText=TextStore.getWord(205);
			// isUseChange picks the button label: word 205 when true, word 206 when false.
			if(!isUseChange)
				buttonText=TextStore.getWord(206);
			equipButton=new TextButtonWidget(buttonText, "buttonEquip", equipPanel, "Atlas_Common", "skinFont","style1_button12_c5","style1_button12_c5_click","style1_button12_c5","font_16_border",30, 11, false, new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The equipment filter toggle only responds when entryMode is 0.
					if(entryMode == 0) {
						// The toggle flips isUseChange and rebuilds with it: true lists every
						// unequipped weapon, false only weapons of the troop's class, and the
						// button style and text switch to match.
						System.out.println("착용 가능 장비 버튼 클릭!!!");
						isUseChange = !isUseChange;
						disposeItemList();
						rebuildEquipList(isUseChange, 0);
						if(isUseChange) {
							equipButton.applyStyle("style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_16_border");
							equipButton.setText(TextStore.getWord(205));
							
						}
						else {
							equipButton.applyStyle("style1_button12_c4", "style1_button12_c4_click", "style1_button12_c4", "font_16_border");
							equipButton.setText(TextStore.getWord(206));
							
						}
					}
				}
			});
			equipButton.setTopPadding(11);
			equipButton.setSize(120, 35);
			equipPanel.addActor(equipButton);

			addInventoryCounter(1,itemListPanel, contentHeight, 40);
			break;
		case 1: // gems
			ArrayList<Gem> inventoryGemList = InventoryManager.getInventoryGemList();
			pageIndex = 0;
			for(int i=0; i < inventoryGemList.size();i++){
				int itemID = inventoryGemList.get(i).getItem_id();
				long gemIndex = inventoryGemList.get(i).getIndex();
				// gemSlotType 2 makes addListItem build gem cells.
				addListItem(inventoryGemList.get(i), itemID, gemSlotType, gemIndex,true, -1, -1);

			}
			addInventoryCounter(1,itemListPanel, contentHeight, 40);
			
			TextButtonWidget equipButton =new TextButtonWidget(TextStore.getWord(10013), "buttonCompose", equipPanel, "Atlas_Common", "skinFont","style1_button12_c5","style1_button12_c5_click","style1_button12_c5","font_16_border",30, 11, false, new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("보석 합성 버튼 클릭!");
					craftManager.showComposeGemPopup();
					if (selectedIdString != null) {
						selectedIdString = null;
					}
				}
			});
			equipPanel.addActor(equipButton);
			equipButton.setSize(120, 35);
			equipButton.setTopPadding(11);
			break;
		case 3: // consumables
			ArrayList<Consumables> inventoryConsumables = InventoryManager.getInventoryConsumablesList(0);
			System.out.println("consumable size :::::  "+ inventoryConsumables.size());
			int index =0;
			for(int i=0; i<inventoryConsumables.size(); i++){
				final String id = String.valueOf(inventoryConsumables.get(i).getItem_id());
				long consumableIndex = inventoryConsumables.get(i).getIndex();
				final Item item = inventoryConsumables.get(i);
				TouchData theData = new TouchData(id, index, consumableIndex){
		
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						setOffsetX(x);
						setOffsetY(y);
						return true;
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y)<10){
							lastClickedId = getIndex();
							selectedIdString = String.valueOf(lastClickedId);
							addEquipItem(item, this.getText(),this.getTime(),2);
						}
					}
				};				
				ItemSlotView2 slot = new ItemSlotView2(itemList, id);
				slot.setItem(inventoryConsumables.get(i),91,77, theData);
				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character",94,80);

				equipSlots.add(slot);
				itemList.layoutCells(equipSlots);
				index+=1;
			}
			
			addInventoryCounter(1,itemListPanel, contentHeight, 40);
			
			break;
		case 2: // skill cards
			ArrayList<SkillCard> inventorySkillcardList = InventoryManager.getInventorySkillcardList();
			index = 0;
			for(int i=0; i<inventorySkillcardList.size(); i++){
				final String id = String.valueOf(inventorySkillcardList.get(i).getItem_id());
				long skillcardIndex = inventorySkillcardList.get(i).getIndex();
				final Item item = inventorySkillcardList.get(i);
				TouchData theData = new TouchData(id, index, skillcardIndex){
		
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						setOffsetX(x);
						setOffsetY(y);
						return true;
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y)<10){
							lastClickedId = getIndex();
							selectedIdString = String.valueOf(lastClickedId);
							addEquipItem(item, this.getText(),this.getTime(),1);
						}
					}
				};				
				ItemSlotView2 slot = new ItemSlotView2(itemList, id);
				slot.setItem(inventorySkillcardList.get(i),91,77, theData);
				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character",94,80);

				equipSlots.add(slot);
				itemList.layoutCells(equipSlots);
				index+=1;
			}
			
			addInventoryCounter(1,itemListPanel, contentHeight, 40);
			
			TextButtonWidget composeButton =new TextButtonWidget(TextStore.getWord(10013), "buttonCompose", equipPanel, "Atlas_Common", "skinFont","style1_button12_c5","style1_button12_c5_click","style1_button12_c5","font_16_border",30, 11, false, new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("스킬카드 합성 버튼 클릭!");
					craftManager.showComposeSkillCardPopup();
					if (selectedIdString != null) {
						selectedIdString = null;
					}
				}
			});
			equipPanel.addActor(composeButton);
			composeButton.setSize(120, 35);
			composeButton.setTopPadding(11);
			break;
		case 4: // soul stones

			Collection<Item> fragmentList = InventoryManager.getInventorySoulStoneList(0);
			for (Item fragment : fragmentList){
				// Soul stone cells show the stone's evolution count and open the item popup on
				// tap.
				TouchData touchData = new TouchData(fragment.getItem_id()+"",0,fragment.getIndex()) {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						setOffsetX(x);
						setOffsetY(y);
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y)<10) {
							addEquipItem(fragment, this.getText(), this.getTime(), 3);
						}
					}
				};

				SoulStonePanel soulStonePanel = new SoulStonePanel(itemList, fragment.getItem_id()+"");
				soulStonePanel.drawSoulStone(fragment, 212, 77, fragment.getItemCount(), touchData);
				soulStonePanel.showEvolutionCount(fragment.getGrade());

				equipSlots.add(soulStonePanel);
				itemList.layoutCells(equipSlots);
			}

			// Soul stones use the soul inventory counter (type 2); the other tabs use type 1.
			addInventoryCounter(2,itemListPanel, contentHeight, 40);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Updates the skill page for a slot: moves the highlight to x slot * 106 + 724, creates the
	 * name and text labels on first use, fills them by level, and updates the potion and gold cost
	 * labels. Level 0 shows the base name and a preview of level 1, level 6 shows MAX, and level 2
	 * shows Lv.2 with a preview of Lv.3. Nothing changes when the value at slot + 2 is negative.
	 */
	private void refreshSkillDetail(long troopId,int skillID,int _i) {
		boolean hasSkill=false;

		int skillCode = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), _i + 2);
		if (skillCode>=0) {
			hasSkill=true;
		}

		if (hasSkill) {
			if (enchantPanel.getMEntity("panelSelectedSkill") == null) {
				iconA = new SkinImage("panelSelectedSkill", enchantPanel,
						"Atlas_TroopManagement", "effect_Select_Skill", _i
								* 106 + 724, 542, Align.center);
				enchantPanel.addActor(iconA);
			} else {
				enchantPanel.getMEntity("panelSelectedSkill").setPosition(
						_i * 106 + 724, 542, Align.center);
			}
			int lv = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, _i + 2);

			// Labels are found by the name labelSkillInfoDetail, so they are created only once per
			// page.
			if (enchantPanel.getMEntity("labelSkillInfoDetail") == null) {
				skillNameLabel = new LabelActor("skill" + _i, enchantPanel, "",
						"skinFont", "font_22", Color.WHITE, (935), 467,
						Align.center);
				skillInfoLabel = new LabelActor("labelSkillInfoDetail",
						enchantPanel, "", "skinFont", "font_16", Color.WHITE,
						(670), 420, Align.topLeft);
				skillInfoLabel.getLabel().setWrap(true);
				skillInfoLabel.setBounds(skillInfoLabel.getX(),
						skillInfoLabel.getY() - 100, 530, 100);
				if (lv == 0)
					skillInfoLabel2 = new LabelActor("labelSkillInfoDetail2",
							enchantPanel, "", "skinFont", "font_16",
							Color.WHITE, (670), 270, Align.topLeft);
				else
					skillInfoLabel2 = new LabelActor("labelSkillInfoDetail2",
							enchantPanel, "", "skinFont", "font_16",
							Color.WHITE, (670), 270, Align.topLeft);
				skillInfoLabel2.getLabel().setWrap(true);
				skillInfoLabel2.setBounds(skillInfoLabel2.getX(),
						skillInfoLabel2.getY() - 100 + 10, 530, 100);

				enchantPanel.addActor(skillNameLabel);
				enchantPanel.addActor(skillInfoLabel);
				enchantPanel.addActor(skillInfoLabel2);
			}
			if (lv == 0) {
				skillNameLabel.setText("[#ffffaa]"
						+ VisualSkillData.getVisualSkillStringData(skillID,
								lv, 0));
				skillInfoLabel.setText("[#ffffff]"
						+ VisualSkillData.getVisualSkillStringData(skillID,
								lv, 1));
				skillInfoLabel2
						.setText("[#ff0000]Lv." + (lv + 1)
								+ " [#ffffff]"
								+ VisualSkillData.getVisualSkillStringData(
										skillID, lv + 1, 1));
			} else {
				skillNameLabel.setText("[#00a8ff]Lv." + lv
						+ "[#ffffaa] "
						+ VisualSkillData.getVisualSkillStringData(skillID,
								lv, 0));
				skillInfoLabel.setText("[#00a8ff]Lv." + lv
						+ " [#ffffff]"
						+ VisualSkillData.getVisualSkillStringData(skillID,
								lv, 1));
				int troopID = UserData.getTroopData(troopId).iID_;
				if (lv == 6) {
					skillInfoLabel2.setText("[#00a8ff]MAX Level");
				} else {
					skillInfoLabel2.setText("[#ff0000]Lv." + (lv + 1)
							+ " [#ffffff]"
							+ VisualSkillData.getVisualSkillStringData(
									skillID, lv + 1, 1));
				}
			}
			// skillPoint Update
			int upCost = ItemDataManager.getSkillPotionCost(skillCode);
			// Gold price for the next level, from getSkillUpPrice.
			int skillPoint = ChtDataManager.getSkillUpPrice(skillCode);
			// 소모될 물약 있는지 확인
			int have = InventoryManager.getSkillpointPotionCount();
			if (enchantPanel.getMEntity("skillPotionPrice") == null) {
				skillPointLabel = new LabelActor("skillPotionPrice",
						enchantPanel, String.valueOf(skillPoint), "skinFont",
						"font_20", Color.GOLD, 975, 80, Align.right);
				enchantPanel.addActor(skillPointLabel);
			} else {
				skillPointLabel.setText(String.valueOf(skillPoint));
			}

			Color color = Color.CYAN;

			// Owned potions below the cost turn the count red, otherwise cyan; shown as have /
			// need.
			if (have < upCost) {
				color = Color.RED;
			}

			if (enchantPanel.getMEntity("skillPotionCost") == null) {
				skillPotionCostLabel = new LabelActor("skillPotionCost",
						enchantPanel, have + " / " + upCost, "skinFont",
						"font_20", null, 800, 80, Align.right);
				skillPotionCostLabel.setLabelColor(color);
				enchantPanel.addActor(skillPotionCostLabel);
			} else {
				
				skillPotionCostLabel.setLabelColor(color);
				skillPotionCostLabel.setText(have + " / " + upCost);
			}
		}
	}
 

	/**
	 * Manageable troop serials set by reloadData, in the order the character grid lists them.
	 */
	private long [] 	selectedIds;

    /**
     * Card item id chosen in the picker; -1 means nothing chosen.
     */
    private int selectedSkillCardId = -1;


	/**
	 * Serial of the tapped character cell as a string, used as the grid cell key.
	 */
	private String 		selectedTroopId;


	/**
	 * @param selectedIds the selectedIds to set
	 */
	private void setSelectedIds(long[] selectedIds) {
		this.selectedIds = selectedIds;
	}



    /**
     * Confirms unequipping the skill card: OK sends EquipSkillCardInChar with 0 and -1 for slot +
     * 4 of the selected troop and rebuilds the skill page on success; cancel and the back key just
     * close the popup.
     */
    private void showEquipConfirmPopup(final int type, final int slot, int unitId) {
        UserData.getTroopInfoID(getTroopId());
        final UiContainer container = new UiContainer(stage, "containerInventorySkillList");
        container.setBounds(0, 0, 1280, 730);
        container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730));
        FrameContainer infoContainer = new FrameContainer(stage, "popupContainer");
        infoContainer.buildPanel(478, 225);
        infoContainer.setPosition(640 - 239, 365 - 112);
        infoContainer.addBackground(27, 77, 423, 119);
        infoContainer.addCenteredTitle(TextStore.getWord(10079));
        container.addActor(infoContainer);

        // 비용 정보 라벨
        LabelActor skillCardPriceLabel = new LabelActor("labelPrice", infoContainer, TextStore.getMessageInfo(40022), "skinFont", "font_18", Color.WHITE, 240, 225 - 84, Align.center);
        infoContainer.addActor(skillCardPriceLabel);

        TextButtonWidget btnOk = new TextButtonWidget(TextStore.getWord(10014) + " " + TextStore.getWord(10015), "btnOk", infoContainer, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", 144 + 139, 19, 150, 43, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                IndicatorManager2.instance.show();
                final EquipSkillCardInChar equipSkillCardInChar = new EquipSkillCardInChar(getTroopId(), 0, slot + 4, -1);
                equipSkillCardInChar.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        if (NetworkQueue.isFailed(response)) {
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponseDialog(response, null, 0, 0);
                        }
                        else {
                            response.setData();
                            showTroopUpgrade(getTroopId(), false);
                            container.getActor().remove();
                            container.setVisible(false);
                            container.dispose();
                            IndicatorManager2.instance.dismiss();
                            StageManager.removeBackKeyListener(stage);
                        }
                    }
                });
                NetworkQueue.enqueue(equipSkillCardInChar);
            }
        });
        btnOk.setPosition(478 * 0.7f, 43, Align.center);
        infoContainer.addActor(btnOk);

        TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", infoContainer, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", 65, 19, 150, 43, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                container.getActor().remove();
                container.dispose();
                StageManager.removeBackKeyListener(stage);
            }
        });
        btnCancel.setPosition(478 * 0.3f, 43, Align.center);
        infoContainer.addActor(btnCancel);
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                container.getActor().remove();
                container.dispose();
                StageManager.removeBackKeyListener(stage);
            }
        });
    }


    /**
     * Replaces the right panel. The container created here is replaced again by showTroopPanel or
     * buildItemListPanel, which each dispose itemListPanel first; the tab comes from scrollOffset.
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
	 * Shows a skill's or card's name and text on the troop panel and moves the highlight to x
	 * order * 75 + 284: 284, 359 and 434 for the skills, 584 for the card at order 4. Skill labels
	 * are created once and then updated, and level 0 omits the Lv. prefix. Card text comes from
	 * the consumed item info's L1 and L2.
	 */
	private void showSkillNameInfo(long troopId, int skillCode, int order, boolean isCardInfo) {

		if (itemListPanel.getMEntity("panelSelectedSkill2") == null) {
			iconB = new SkinImage("panelSelectedSkill2", itemListPanel,
					"Atlas_TroopManagement", "effect_Select_Skill",
					order * 75 + 284, 360, Align.center);
			itemListPanel.addActor(iconB);
		} else {
			itemListPanel.getMEntity("panelSelectedSkill2").setPosition(
					order * 75 + 284, 360, Align.center);
		}

		if (!isCardInfo) { // 스킬 레벨 정보

			int troopSkillLv = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId,
					order + 2);

			if (itemListPanel.getMEntity("labelSkillName") == null) {
				if (troopSkillLv == 0) {
					skillNameLabelLarge = new LabelActor("labelSkillName",
							itemListPanel, "[#ffffaa]"
									+ VisualSkillData.getVisualSkillStringData(
											skillCode, troopSkillLv, 0),
							"skinFont", "font_22", Color.WHITE, 260, 290,
							Align.bottomLeft);
					itemListPanel.addActor(skillNameLabelLarge);

					skillInfoText = new LabelActor("labelSkillInfo",
							itemListPanel, "", "skinFont", "font_14",
							Color.WHITE, 260, 280, Align.topLeft, true,
							true);
					itemListPanel.addActor(skillInfoText);

					skillInfoText
							.setText(TextUtil
									.wrapLines(
											VisualSkillData
													.getVisualSkillStringData(
															skillCode,
															troopSkillLv, 1),
											"font_14", 340));

				} else {
					skillNameLabelLarge = new LabelActor("labelSkillName",
							itemListPanel, "[#00a8ff]Lv."
									+ troopSkillLv
									+ "[#ffffaa] "
									+ VisualSkillData.getVisualSkillStringData(
											skillCode, troopSkillLv, 0),
							"skinFont", "font_22", Color.WHITE, 260, 290,
							Align.bottomLeft);
					itemListPanel.addActor(skillNameLabelLarge);
					skillInfoText = new LabelActor("labelSkillInfo",
							itemListPanel, "", "skinFont", "font_14",
							Color.WHITE, 260, 280, Align.topLeft, true,
							true);
					itemListPanel.addActor(skillInfoText);

					skillInfoText
							.setText(TextUtil
									.wrapLines(
											VisualSkillData
													.getVisualSkillStringData(
															skillCode,
															troopSkillLv, 1),
											"font_14", 340));
				}

			} else {

				if (troopSkillLv == 0) {
					skillNameLabelLarge
							.setText("[#ffffaa]"
									+ VisualSkillData.getVisualSkillStringData(
											skillCode, troopSkillLv, 0));

					skillInfoText
							.setText(TextUtil
									.wrapLines(
											VisualSkillData
													.getVisualSkillStringData(
															skillCode,
															troopSkillLv, 1),
											"font_14", 340));

				} else {
					skillNameLabelLarge
							.setText("[#00a8ff]Lv."
									+ troopSkillLv
									+ "[#ffffaa] "
									+ VisualSkillData.getVisualSkillStringData(
											skillCode, troopSkillLv, 0));

					skillInfoText
							.setText(TextUtil
									.wrapLines(
											VisualSkillData
													.getVisualSkillStringData(
															skillCode,
															troopSkillLv, 1),
											"font_14", 340));
				}
			}

			// The description scrolls within a 340 by 110 area.
			skillInfoText.setScrollBoundsEnabled((int) skillInfoText.getX(), 280,
					340, 110);

		} else {
			// 스킬 카드 정보

			int cardId = InventoryManager.getSkillcardID(skillCode);

			TextData chtConsumableItem = TextStore.getConsumedItemInfo(cardId);
			String name = chtConsumableItem.L1;
			String desc = chtConsumableItem.L2;
			// Card labels are created only when no labelSkillInfo exists; otherwise the skill
			// labels already on the panel are reused for the card text.
			if (itemListPanel.getMEntity("labelSkillInfo") == null) {
				skillNameLabelLarge = new LabelActor("labelSkillName",
						itemListPanel, "[#ffffaa] " + name, "skinFont",
						"font_22", Color.WHITE, 270, 290, Align.bottomLeft);
				itemListPanel.addActor(skillNameLabelLarge);

				skillInfoText = new LabelActor("labelSkillCardInfo",
						itemListPanel, desc, "skinFont", "font_22_border",
						Color.WHITE, 0, 280, Align.center);
				itemListPanel.addActor(skillInfoText);
			} else {
				skillNameLabelLarge.setText("[#ffffaa] " + name);
				skillInfoText.setText(desc);
			}

		}


	}
			// 용병 id를 저장중

	private LabelActor 		skillPointLabel = null;


	/**
	 * Tab number stored by the soul stone tab; defaults to 4.
	 */
	private int soulStoneTab = 4;


	/**
	 * true comes from equipped slots, false from inventory weapons.
	 */
	private void updateItemState(boolean activated, Item item) {
		itemHandler.showDetail(activated, item);
	}

	
	private int gemSlotType=2;

	/**
	 * Usable-only toggle of the equipment tab; false after construction.
	 */
	public boolean isUseChange;


    /**
     * Lists unequipped weapons into itemList. isMode true shows every weapon and passes the class
     * match as a flag; false shows only weapons of the troop's class. Accessories use
     * ItemSlotView, other weapons ItemSlot, and new weapons are marked.
     */
    public void rebuildWeaponList(boolean isMode, int limitLevel) {
        ArrayList<Weapon2> weaponList = InventoryManager.getInventoryNoneEquipWeaponsList();
        listIndex = 0;
        for (int i = 0; i < weaponList.size(); i++) {
            Weapon2 equipWeapon = weaponList.get(i);
            boolean enableClass = true;
            if (!UserData.getTroopData(getTroopId()).isSameClass(weaponList.get(i))) {
                enableClass = false;
            }
            if (isMode) {
                ItemFrame newSlot = null;
                final TouchData weaponTouchData = new TouchData(String.valueOf(weaponList.get(i).getItem_id()), listIndex, weaponList.get(i).getIndex()) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("######## ListItem Down #########  strId=" + getText());
                        setOffsetX(x);
                        setOffsetY(y);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                            Weapon2 selectedEquipWeapon = null;
                            // Finds the tapped weapon by serial; the last match wins.
                            for (Weapon2 findWeapon : weaponList) {
                                if (findWeapon.getIndex() == getTime()) {
                                    selectedEquipWeapon = findWeapon;
                                }
                            }
                            itemList.clearSelection();
                            updateItemState(false, selectedEquipWeapon);
                        }
                    }
                };
                if (weaponList.get(i).type_ == ItemType.ACCESSORY.getIndex()) {
                    newSlot = new ItemSlotView(itemList, String.valueOf(weaponList.get(i).getIndex()));
                } else {
                    newSlot = new ItemSlot(itemList, String.valueOf(weaponList.get(i).getIndex()));
                }
                newSlot.showItemWithListenerAndFlag(weaponList.get(i), weaponTouchData, enableClass);
                // listIndex grows with every weapon in this branch, so it equals i here.
                newSlot.setItem(weaponList.get(listIndex));
                newSlot.rebuild();
                newSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 94, 80);
                if (InventoryManager.isNewWeapon(equipWeapon.getIndex()))
                    newSlot.markNew();
                equipSlots.add(newSlot);
                itemList.layoutCells(equipSlots);
                listIndex++;
            } else {
                if (enableClass) {
                    final TouchData weaponTouchData = new TouchData(String.valueOf(weaponList.get(i).getItem_id()), listIndex, weaponList.get(i).getIndex()) {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            System.out.println("######## ListItem Down #########  strId=" + getText());
                            setOffsetX(x);
                            setOffsetY(y);
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                                itemList.toggleCell(String.valueOf(getTime()), 0);
                                Weapon2 selectedEquipWeapon = null;
                                for (Weapon2 findWeapon : weaponList) {
                                    if (findWeapon.getIndex() == getTime()) {
                                        selectedEquipWeapon = findWeapon;
                                    }
                                }
                                itemList.clearSelection();
                                updateItemState(false, selectedEquipWeapon);
                            }
                        }
                    };
                    ItemFrame newSlot = null;
                    if (weaponList.get(i).type_ == ItemType.ACCESSORY.getIndex()) {
                        newSlot = new ItemSlotView(itemList, String.valueOf(weaponList.get(i).getIndex()));
                    } else {
                        newSlot = new ItemSlot(itemList, String.valueOf(weaponList.get(i).getIndex()));
                    }
                    newSlot.showItemWithListener(weaponList.get(i), weaponTouchData);
                    newSlot.setItem(weaponList.get(i));
                    newSlot.rebuild();
                    newSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 94, 80);
                    if (InventoryManager.isNewWeapon(equipWeapon.getIndex()))
                        newSlot.markNew();
                    equipSlots.add(newSlot);
                    itemList.layoutCells(equipSlots);
                    listIndex++;
                }
            }
        }
    }

	
	/**
	 * Refills the right panel's stat grid from current values, for instance after a card change;
	 * statList and statIcons must exist.
	 */
	public void refreshStatIcons() {
		statIcons.clear();
		float[] status = ChtDataManager.getCharacterStatusForUI(getTroopId(), true);
		float[] plusStatus = ChtDataManager.getPlusUnitStatus(getTroopId());
		for (int i = 0; i < slotRules.length; i++) {
			int idx = slotRules[i][1];
			StatDisplay statView = new StatDisplay(statList, "TroopStatIcon");
			statView.showStat(i, slotRules[i], status[idx], plusStatus[idx]);
			statIcons.add(statView);
			statList.layoutCells(statIcons);
		}
	}

	private LabelActor skillPotionCostLabel = null;

	
	/**
	 * Sorts equipSlots in place; callers lay the grid out afterwards.
	 */
	public void sortEquips(int aliveState)
	{
		groupModeComparator.setSortMode(aliveState);
		Collections.sort(equipSlots, groupModeComparator);
	}


    /**
     * Shows the chosen card's text in the picker; skillPopup must be open.
     */
    private void updateSkillCardInfo(int mSelectedSkillcardId) {
        if (skillPopup.getMEntity("labelSkillCardInfo") == null) {
            skillCardInfoLabel = new LabelActor("labelSkillCardInfo", skillPopup, ItemData2.getSkillcardStringData(mSelectedSkillcardId, 1), "skinFont", "font_20", Color.WHITE, 145 + 510, 170, Align.center);
            skillPopup.addActor(skillCardInfoLabel);
        } else {
            skillCardInfoLabel.setText(ItemData2.getSkillcardStringData(mSelectedSkillcardId, 1));
        }
    }


    /**
     * Each equipped frame reloads its item by serial and redraws.
     */
    public void refreshTroopCards() {
        for (ItemFrame item : itemWidgets) {
            item.setItem(com.talsano.mysticheroes.google.resource.TroopManager.findWeaponByIndex(item.getItem().getIndex()));
            item.refresh();
        }
    }


    /**
     * Redraws matching cells only while the equipment tab is shown; every entry of equipSlots must
     * then be an ItemFrame.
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
     * Empties the tab grid and its cell list; itemList must exist.
     */
    public void clearWeaponList() {
        itemList.clearCells();
        equipSlots.clear();
    }

	/**
	 * Appends gem cells to itemList starting from index 0; the gem grid must already exist.
	 */
	public void loadGemSlots() {
		
	
		ArrayList<Gem> inventoryGemList = InventoryManager.getInventoryGemList();
		pageIndex = 0;
		for(int i=0; i < inventoryGemList.size();i++){
			int itemID = inventoryGemList.get(i).getItem_id();
			long index = inventoryGemList.get(i).getIndex();
			addListItem(inventoryGemList.get(i), itemID, gemSlotType, index,true,-1,-1);
	
		}
	}


	/**
	 * Removes detailPanel's child named backgroundBlur2.
	 */
	public void removeBlurBackground() {
		detailPanel.remove("backgroundBlur2"); 
	}


    /**
     * Rebuilds the right panel on the current tab.
     */
    public void refreshItemList() {
        showItemList(scrollOffset);
    }

    /**
     * Tab number refreshCard reacts to; 0 is the equipment tab.
     */
    public int equipOffset = 0;


    /**
     * Selects the first inventory card in the open picker and shows its text; with no cards
     * nothing happens.
     */
    public void selectFirstSkillCard() {
        ArrayList<SkillCard> skillCardList = InventoryManager.getInventorySkillcardList();
        if (skillCardList.size() > 0) {
            SkillCard soulStone = skillCardList.get(0);
            selectedCharacterName = "" + soulStone.getItem_id();
            selectedSkillCardId = soulStone.getItem_id();
            TroopManager.this.skillCardList.toggleCell(selectedCharacterName, 1);
            updateSkillCardInfo(selectedSkillCardId);
        }
    }


	/**
	 * Gold weapon name plus the reinforce level in white: nothing at 0, +max at or above
	 * getEnchantMaxCount, otherwise +N. Example: level 3 with limit 5 gives +3, level 5 gives
	 * +max.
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
}
