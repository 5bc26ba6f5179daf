package com.talsano.mysticheroes.google.arena.popup;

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
import com.talsano.mysticheroes.google.user.TroopUtil;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Screen object for troop and inventory management. It owns its own Stage, registered under the
 * name "MTroopsManager". The close button checks for that exact name, so the two strings must stay
 * identical.
 */
public class TroopManager implements StageCallback {

   public interface Callback { void onDone(); }
   private static TroopManager instance;
   protected Callback callback;
   private ItemUiFactory uiFactory;
   private Stage stage;
   SkinImage titleImage;
   UiContainer accessoryGroup;
   LabelActor headerLabel;
   LabelActor captionLabel;
   LabelActor descriptionLabel;
   GroupModeComparator groupModeComparator;
   public static final int MAX_VISIBLE_SLOTS = 6;
   private static final int FLAG_ZERO_A = 0;
   private static final int FLAG_ZERO_B = 0;
   private static final int FLAG_ONE_A = 1;
   private static final int FLAG_ONE_B = 1;
   /**
    * Evaluates to 12*256+3 = 3075. It is public and non-final, so any code can reassign it at
    * runtime.
    */
   public static int SLOT_LIMIT           = 12*256+3;
   /**
    * Static, so the value is shared by every TroopManager and outlives a single screen instance.
    */
   public static int selectedIndex           = 0;

   /**
    * Static list shared across instances; contents left by one screen are still present when the
    * next one opens.
    */
   public static ArrayList<TroopInfo> troopInfoList = new ArrayList<>();

   private int entryMode;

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

   private ScrollGrid skillCardList;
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
   private int lastClickedId;
   private boolean expPotionEnabled;
   private boolean charListBuilt;
   private UiContainer charPanel;

   private UiContainer troopInfoContainer;
   private UiContainer enchantPanel;
   private UiContainer equipPanel;
   private UiContainer messagePopup;
   private SkinImage background;
   private ScrollGrid leftTabList;
   private ScrollGrid statList;
   private ScrollGrid statDetailList;
   private UnitWidget characterSelector;
   private LabelActor skillCardInfoLabel;
   private LabelActor skillNameLabelLarge;
   private boolean pendingFirstTroop;
   private ItemPopup itemHandler;
   private ItemComposePopup craftManager;
   private int tickCounter;
   private int dragStartMode;
   private int dragStartFlag;
   private long dragStartX;
   private long dragStartY;
   private int dragOffset;
   private int reinforceExp;
   private int maxReinforceValue;
   private int evolutionLevel;
   private boolean isDragging;

   public UiContainer detailPanel;

   public UiContainer itemListPanel;
   public ScrollGrid itemList;

   UnitWidget attackSpineA;
   UnitWidget attackSpineB;
   UnitWidget backgroundAnimation;

   UnitWidget dialogC;
   UnitWidget attackAnim;
   UnitWidget dialogE;
   UnitWidget dialogF;

   public String selectedIdString;
   public boolean changed;

   private int minColumns          = 0;
   private int maxRows             = 2;
   private int maxColumns          = 5;
   private ArrayList<Group> slotGroups = new ArrayList<>();

   public ArrayList<Group> equipSlots  = new ArrayList<>();
   private ArrayList<Group> skillCardGroups = new ArrayList<>();
   private ArrayList<Group> candidateItems = new ArrayList<>();
   private ArrayList<Group> selectedItems  = new ArrayList<>();
   private ArrayList<SoulStone> soulStones  = new ArrayList<>();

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

   private List<Long> troopIds = new ArrayList<>();

   /**
    * Nine x,y pairs. The first six form two columns at x 18 and x 517, on rows y 290, 108 and 200.
    * The last three share y 407 and step 63 apart in x (46, 109, 172).
    */
   private int[][] slotPositions = {
           {18, 290}, {517, 290}, {18, 108}, {517, 108}, {18, 200}, {517, 200}, {46, 407}, {109, 407}, {172, 407}
   };

   private int listIndex = 0;
   public int pageIndex = 0;
   private int cardSlotSize = 0;
   private int itemIndex = 0;
   private int statItemCount = 0;
   private int selectedSlot = -1;
   public int scrollOffset = 0;
   public int consumableCount = 0;
   public int columnCount   = 1;
   public int defaultTab = 2;
   private int tabCount  = 3;
   private int visibleRows = 4;
   private int selectedSkillIndex = 0;
   private String selectedCharacterName = "";
   private int decomposeLevel = 0;
   public boolean inventoryMode = false;
   public boolean canEdit = true;
   private int unusedCounter = 0;


   private int[] levelThresholds = { 4800, 12900, 24500, 37500, 69500 };

   List<ItemFrame> itemWidgets = new ArrayList<>();

   final Collection<Item> inventoryItems = new ArrayList<>();
   final Collection<SoulStone> consumableSoulStones = new ArrayList<>();

   UiContainer awakeSlots = null;
   int selectedFilter = 0;
   PopupList characterFilter = null;
   HashMap<Integer, UiContainer> filterItems = new HashMap<>();

   UiContainer inventoryCounter = null;

   UiContainer skillCardContainer = null;

   int contentHeight = 533;

   public void setCloseListener(Callback listener) { this.callback = listener; }

   /**
    * Any non-zero entryMode forces inventoryMode to true. enterScreen runs last, so both fields
    * are already set when it executes.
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
    * isBag only takes effect when entryMode is 0; a non-zero entryMode overrides it to true.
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
    * Sets no mode and never calls enterScreen, so entryMode stays 0 and no stage is built.
    */
   public TroopManager( String message ) {
      Logger.debug("test constructor MTroopsManager 55555  "+ message  );
   }

   /**
    * Registers the atlas and font names that buildUi refers to by string, such as
    * "Atlas_TroopManagement", "troopMainBG" and "font_27_shadow". Renaming a key here means
    * renaming every use.
    */
   public void loadAtlasAssets() {
      SkinManager skinManager = SkinManager.getInstance();
      String atlasName1 = "chtStatIcon2";
      String atlasPlaceholder2 = "atlasVisualSkillIcon";

      skinManager.addSkinWithAtlas(atlasName1, AssetLoadManager.getTextureAtlas("uiImgIcon/"+atlasName1));
      skinManager.addSkinWithAtlas(atlasPlaceholder2, AssetLoadManager.getTextureAtlas("uiImg/visualSkillIcon"));

      skinManager.addSkinWithAtlas("troopMainBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopMainBG"));

      skinManager.addSkinWithAtlas("Atlas_TroopManagement", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_TroopManagement"));

      AssetLoadManager.getSizedFont(28, "GodoB");

      skinManager.addResource("skinFont", "font_19_shadow", AssetLoadManager.getSizedBorderFont(19, "GodoB", 1, Color.BLACK));

      skinManager.addResource("skinFont", "font_22",        AssetLoadManager.getSizedFont(22, "GodoB"));
      skinManager.addResource("skinFont", "font_20_shadow", AssetLoadManager.getSizedBorderFont(20, "GodoB", 2, Color.BLACK));
      skinManager.addResource("skinFont", "font_12", AssetLoadManager.getSizedFont(12, "GodoM"));
      skinManager.addResource("skinFont", "font_18_shadow",AssetLoadManager.getSizedBorderFont(18, "GodoM", 2, Color.BLACK));
      skinManager.addResource("skinFont", "font_27_shadow",AssetLoadManager.getSizedShadowFont(27, "GodoM", 2, 2, Color.BLACK));

   }



   private void initStage() {
      // Anonymous Stage subclass, so tutorial ticking runs once per act() after the actors update.
      stage = new Stage(MainGame.getInstance().createViewport()) {
         @Override
         public void act() {
            super.act();
            TroopManager.this.tickTutorial();
            // Keeps the counter bounded: once it passes 100000 it restarts at 100, never at 0. For
            // example, 100001 becomes 100.
            if(++TroopManager.this.tickCounter > 100000) {
               TroopManager.this.tickCounter = 100;
            }
         }
      };
      StageManager.pushStage(stage, "MTroopsManager");
      StageManager.setStagesVisible(stage, false);
      stage.addListener(new InputListener() {
         // 디버그용: 소울스톤 정보 출력
         @Override
         public boolean keyDown(InputEvent event, int keyCode) {
            System.out.println("keycode="+keyCode);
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

      // Drag state starts cleared each time a stage is built.
      isDragging = false;
   }


   /**
    * Reattaches the user data bar to detailPanel with the same flags buildUi uses, so reopening
    * shows the same top bar.
    */
   @Override
   public void onOpen() {
      MainGame.getInstance().clearUserDataBar(detailPanel);
      MainGame.getInstance().setUserDataFlags(true, false, false, false);
      MainGame.getInstance().showUserDataBarWithState(this, detailPanel);
   }

   /**
    * Order matters: the stage must exist before any UiContainer is created on it. detailPanel must
    * exist before the user data bar is attached to it.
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

      charPanel = new UiContainer(stage, "troopContainerCharacterList");
      charPanel.setBounds(0, 0, 1280f, 170f);

      // 타이틀 라벨명
      String titleLabel = TextStore.getWord(100);
      String labelStyle1 = "style1_bg_label_title_troop_management";
      int titleY;

      // inventoryMode can only be false when entryMode is 0, because the constructors force true
      // otherwise. That case gets the inventory title style, word 200 and y 685. All other cases
      // keep the troop style at y 680, and entryMode 3 only swaps the title text.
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
              1);
      detailPanel.addActor(titleImage);

      LabelActor labelActor = new LabelActor("labelTitle", detailPanel, titleLabel, "skinFont", "font_27_shadow", Color.WHITE, 318f, 695f, 1);
      detailPanel.addActor(labelActor);

      UiContainer closeButton = ItemUiFactory.createBackButtonWithBg(detailPanel, true, new com.badlogic.gdx.scenes.scene2d.utils.ClickListener()
      {
         @Override
         public void clicked(InputEvent event, float x, float y)
         {
            // Ignores taps while another stage sits on top, so the screen cannot close underneath
            // a popup.
            if(StageManager.isTopStage("MTroopsManager"))
            {
               // Touch is disabled before releasing, so a second tap cannot trigger release twice.
               detailPanel.setTouchable(Touchable.disabled);

               IndicatorManager2.LoadingIndicator.show();
               releaseResources();
               IndicatorManager2.LoadingIndicator.hide();
            }

         }
      });


      detailPanel.addActor(closeButton);

      expPotionEnabled = true;

      changed = true;
      pendingFirstTroop = false;
      charListBuilt = false;
      decomposeLevel = 0;
      // decomposeLevel mirrors entryMode for 1 to 3; any other value leaves it at 0.
      if(entryMode == 1) {
         decomposeLevel = 1;
      }
      else if(entryMode == 2) {
         decomposeLevel = 2;
      }
      else if(entryMode == 3) {
         decomposeLevel = 3;
      }

      // Data must be reloaded before getSelectedIds is read. With no selection, the troop id
      // becomes -1 and the info refresh runs with -1.
      reloadData(0, decomposeLevel);
      if(getSelectedIds().length < 1) {
         // 선택된 부대가 없으면 -1로 설정
         setTroopId((long)-1);
         refreshTroopInfo(getTroopId(), false);
      }
      else {
         setTroopId(getSelectedIds()[0]);
         refreshTroopInfo(getSelectedIds()[0], false);
      }


      // Exactly one of the troop panel or the item list panel is built, chosen by inventoryMode.
      if(inventoryMode == true) {
         showTroopPanel(getTroopId(), true);
      }
      else {
         buildItemListPanel();
      }

      // 하단의 캐릭터 선택 리스트 패널을 구성한다
      rebuildCharList(expPotionEnabled);


      // The inventory counter appears only in inventoryMode, at 1003,146 on the character panel.
      if( inventoryMode == true) {
         addInventoryCounter(0, charPanel, 1003, 146);
      }

      // Both popups attach to this screen's stage, so they must be created after initStage.
      craftManager = new ItemComposePopup();
      craftManager.attach(stage, this);
      craftManager.clearSelections();

      itemHandler = new ItemPopup();
      itemHandler.attach(stage, this);

      // 시스템 백키 처리
      StageManager.addBackKeyListener(stage, new NamedAction() {
         @Override
         public void execute() { releaseResources(); }
      });

   }

   /**
    * Adds a locked accessory slot image to the given panel. For an event troop, a tap only shows
    * message 40026. Otherwise it asks for confirmation with message 41012 and spends crystals only
    * after the player agrees.
    */
   private void addAccessorySlot(TroopInfo troopInfo, UiContainer unitInfoNicknamePanel, int nameX, int nameY) {
      SkinImage lockedSlotEquip03 = new SkinImage("locked_slot_accessory", unitInfoNicknamePanel, "Atlas_TroopManagement", "locked_slot_accessory",
              nameX, nameY, 1);
      lockedSlotEquip03.addEventListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (TroopUtil.isEventTroopId(troopInfo.iID_)) {
               new MessageDialog3()
                       .show(TextStore.getMessageInfo(40026));
            } else {
               MessageDialog3 dialog3 = new MessageDialog3();
               ActionCallback onOk = new ActionCallback() {
                  @Override
                  public void run() {
                     System.out.println("");
                     // The cost is read from config when the player confirms, not when the slot is
                     // built.
                     int requiredCrystal = StaticTables.configData.UnlockAccessorySlotCost;

                     // 크리스탈이 부족한 경우 충전 메시지 출력
                     if( UserResources.hasEnoughGoods(GoodsType.Crystal.getIndex(),requiredCrystal) == false) {
                        MessageDialog3 dialog3 = new MessageDialog3();
                        // 부족 메시지
                        dialog3.show(ItemUiFactory.getGoodsMessage(GoodsType.Crystal.getIndex()));
                     }
                     else {

                        // The request is keyed by iIndex_, while the event-troop check above uses
                        // iID_.
                        OpenAccessorySlot request = new OpenAccessorySlot(troopInfo.iIndex_);

                        request.setOnNetworkResultListener(new ResponseCallback(){
                           @Override
                           public void onComplete(DtoResponse response) {
                              // Response data is applied before the slot UI changes.
                              response.setData();

                              // Replaces whatever is in accessoryGroup with three unlocked slots
                              // at x -63, 0 and +63. The locked image lives in
                              // unitInfoNicknamePanel and is removed by this only if that panel is
                              // accessoryGroup.
                              accessoryGroup.clearChildren();

                              SkinImage unlockedSlotEquip04 = new SkinImage("backgroundEquip06", accessoryGroup,
                                      "Atlas_TroopManagement", "slot_equip_necklace",
                                      -63, 0, 1);
                              accessoryGroup.addActor(unlockedSlotEquip04);

                              SkinImage unlockedSlotEquip05 = new SkinImage("backgroundEquip06", accessoryGroup,
                                      "Atlas_TroopManagement", "slot_equip_ring",
                                      0, 0, 1);
                              accessoryGroup.addActor(unlockedSlotEquip05);

                              SkinImage unlockedSlotEquip06 = new SkinImage("backgroundEquip06", accessoryGroup,
                                      "Atlas_TroopManagement", "slot_equip_earring",
                                      +63, 0, 1);
                              accessoryGroup.addActor(unlockedSlotEquip06);
                              // Marks the slot open on the local TroopInfo so later reads see it
                              // without a reload.
                              troopInfo.IsAccessorySlotOpened = 1;

                           }
                        });
                        // Queued rather than sent inline. onComplete runs later, so accessoryGroup
                        // must still point at the live container by then.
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

}
