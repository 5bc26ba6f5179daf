/*
 * Shows a player's troops in a full-screen stage, built only after a server response has filled
 * TroopItemStore with items and troops. The constructor sends the request, and its callback loads
 * the stores, registers skins and fonts, and builds the stage, which is pushed onto StageManager
 * as MFriendInventory. The screen has three panels: the left panel shows the selected troop's
 * model, level and equipped items; the right panel shows stats, visual skills, the skill card and
 * mastery; the bottom strip holds a scrollable, job-filtered character list. Tapping a character
 * stores its id in selectedTroopId and rebuilds the left and right panels from it. close() clears
 * the store, disposes the containers, destroys the stage, notifies the CloseListener and unloads
 * the two screen-specific atlases.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.aw.item.Weapon2;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemSlotView;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendCharInfo;
import com.talsano.mysticheroes.google.resource.TroopItemStore;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.PopupList;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.TextUtil;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TroopManagementScreen implements StageCallback
{
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	///// 변수 정의
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	private static final int MODE_DEFAULT = 0;
	private static final int MODE_ALL = 0;
	private static final int MODE_SINGLE = 1;
	private static final int MODE_MULTI = 1;
	
	/**
	 * Passed with ownerId as the key to UserDataStore.loadIntSlot in addCharacterEntry; the troop
	 * id stored in that slot gets a check icon in the character list.
	 */
	public static int screenCode = 3075;
	public static int ownerId = 0;

	LabelActor statusLabel;
	LabelActor goldLabel;
	LabelActor noticeLabel;

	// Stage
	private Stage					stage;
	/**
	 * Created first as a full-screen container in buildCharacterScreen, then removed and replaced
	 * by buildCharacterList with a 1280x170 strip that holds the character grid and the job
	 * filter.
	 */
	private UiContainer				characterListContainer;
	/**
	 * Left panel for the selected troop; showTroopInfo removes and disposes any existing one
	 * before creating the next, so the stage holds one info panel at a time.
	 */
	private UiContainer				infoContainer;
	private UiContainer				popupContainer;
	// Background
	private SkinImage				mainBackground;
	
	// stat list
	private ScrollGrid statList;
	/**
	 * Grid inside the detail stat popup; showDetailStatPopup disposes the previous grid and builds
	 * a new one on each call.
	 */
	private ScrollGrid detailStatList;
	/**
	 * Model widget of the troop shown in the left panel; refreshTroopInfo disposes it and the
	 * character tap handler removes its unit actor before the panel is rebuilt.
	 */
	private UnitWidget selectCharacterButton;
	// 비주얼 스킬 표시
	private LabelActor skillNameLabel;
	/**
	 * Created once per item list container by showSkillDetail, which finds it by entity name and
	 * afterwards only changes its text.
	 */
	private LabelActor skillInfoLabel;
	/**
	 * Highlight centred on the chosen skill slot at x = index * 75 + 284; showSkillDetail moves
	 * the existing one instead of adding another.
	 */
	private SkinImage selectedSkillPanel;
	
	// member variables
	// 선택된 캐릭터 ID
	private String selectedCharacterId;
	// 필터링 된 캐릭터 목록
	private long[] characterIds;
	/**
	 * Id of the troop shown in both panels; -1 when there are no manageable troops, which leaves
	 * the left panel empty and skips the stat rows on the right.
	 */
	private long selectedTroopId;
	
	/**
	 * Set from the TouchData index of an equipped-item touch, which is that item's position in the
	 * equipped list.
	 */
	private int touchedSlotIndex;
	// 인벤토리 모드로 동작하는지 확인
	private boolean inventoryMode;
	/**
	 * Set to false when the screen is built; while it is true, refreshTroopInfo, refreshItemList
	 * and buildCharacterList only tear their containers down and build nothing new.
	 */
	private boolean isClosing;
	// 1번째 캐릭터 선택 강제 활성화
	private boolean useFirstCharacter;
	
	/**
	 * Chooses layout branches: 0 draws equipment slots and skills; 3 scales the model to 0.8 and,
	 * when showAllTroops is false, treats the troop id itself as the character id.
	 */
	private int screenMode;
	/**
	 * Created after the panels and the character list are built; equipItem forwards touches on
	 * equipped items to its show method.
	 */
	private ItemDetailPopup equipController;

	// main Container
	public UiContainer mainContainer;
	// 아이템 목록 컨테이너 
	public UiContainer itemListContainer;
	public ScrollGrid mainStatList;
	
	/**
	 * Disposed in close when non-null, together with the tab buttons below.
	 */
	UnitWidget backButton;
	UnitWidget tabButton1;
	UnitWidget tabButton2;
	UnitWidget tabButton3;
	UnitWidget tabButton4;
	UnitWidget tabButton5;
	UnitWidget tabButton6;
	public String title2;
	public boolean isVisible;
	/**
	 * close calls this listener and then clears it, so a second close does not notify again.
	 */
	protected CloseListener closeListener;
	/**
	 * Holds the three accessory images centred at (109, 407) with x offsets -63, 0 and 63, which
	 * lands them on 46, 109 and 172, the same positions as slotPositions rows 6 to 8.
	 */
	UiContainer accessorySlotContainer;

	/**
	 * Passed as the mode to addCharacterEntry; only mode 0 creates a character slot.
	 */
	private int listMode = 0;
	/**
	 * Cells passed to characterList.layoutCells; buildCharacterList and filterByJob clear this
	 * list and refill it before each layout.
	 */
	private ArrayList<Group> characterGroups = new ArrayList<Group>();
	public ArrayList<Group> characterGroupsPublic = new ArrayList<Group>();
	/**
	 * Shared by showItemList, refreshStats and showDetailStatPopup; each one clears or replaces
	 * this list before filling it, so it holds the rows of whichever grid was built last.
	 */
	private ArrayList<Group> statGroups = new ArrayList<Group>();
	/**
	 * Root of the detail stat popup; set to null when the popup is closed by its close button or
	 * the back key.
	 */
	private UiContainer popupContainer2 = null;
	// character list
	private ScrollGrid characterList = null;
	// 장비 슬롯 설정 위치 지정값
	private int[][] slotPositions = {
			{ 18, 290 },
			{ 517, 290 },
			{ 18, 108 },
			{ 517, 108 },
			
			{ 18, 200 },
			{ 517, 200 },
			
			{ 46, 407 },
			{ 109, 407 },
			{ 172, 407 },
	};
	private int lastSlot = 0;
	public int pageIndex = 0;
	/**
	 * Used as the index argument of the skill card TouchData.
	 */
	private int characterSlotCount = 0;
	private int itemSlotCount = 0;
	private int statCount = 0;
	private int selectedIndex = -1;
	public int filterJob = 0;
	public int filterMode = 0;
	public int sortModeA = 1;
	public int sortModeB = 2;
	private int sortModeC = 3;
	private int sortModeD = 4;
	/**
	 * Reset to -1 whenever another character is tapped.
	 */
	private int equipSlotIndex = 0;
	private String selectedCharacterName = "";
	private int currentTab = 0;
	
	// 캐릭터 전부 출력하게 하는 플래그
	public boolean showAllTroops = true;
	/**
	 * Frames of the equipped items drawn in the left panel; showTroopInfo clears this list and
	 * refills it each time it draws equipment.
	 */
	List<ItemFrame> troopItems = new ArrayList<ItemFrame>();
	final Collection<Item> items = new ArrayList<Item>();
	UiContainer selectedContainer = null;
	/**
	 * Job filter row chosen last; buildCharacterList opens the filter on this row and applies
	 * filterByJob with it, so a rebuild keeps the filter.
	 */
	int selectedRow = 0;
	PopupList jobFilterBox = null;
	/**
	 * Filter rows keyed by job index 0 to 6; the popup callbacks recolour each row's label through
	 * the entity name jobName.
	 */
	HashMap<Integer, UiContainer> jobOptions = new HashMap<Integer, UiContainer>();
	// 슬롯 카운터 표시용
	UiContainer slotCounter = null;
	UiContainer skillCardSlot = null;
	/**
	 * Used as the x position of the item slot counter inside the item list container.
	 */
	int panelWidth = 533;
	private String title;

	/**
	 * Nothing is built when the object is created. The callback fills the stores and only then
	 * calls initialize, so stage, containers and lists exist only after the request completes.
	 */
	public TroopManagementScreen(int mode, ArrayList<CharacterData> items, String titleName) {
		TroopItemStore.setCharacterDataList(items);
		title = titleName;
		TroopItemStore.sendRequest(mode, new ResponseCallback(){

			@Override
			public void onComplete(DtoResponse resDto)
			{
				// The response is cast to ResFriendCharInfo, so a response of another DtoResponse
				// type throws ClassCastException here.
				ResFriendCharInfo res = (ResFriendCharInfo) resDto;
				// 서버에서 내려온 데이터를 각각 스토어에 저장한다.
				TroopItemStore.loadItems(res.ItemList);
				// Troops are loaded before initialize because refreshLists reads
				// TroopItemStore.troopMap to build the character id list.
				TroopItemStore.loadTroops(res.CharList);
				
				initialize();
				// The loading indicator is hidden only after the whole UI has been built.
				IndicatorManager2.instance.hide();
			}
		});
	}

	/**
	 * Replaces any listener set earlier; close calls it once.
	 */
	public void setCloseListener(CloseListener listener) {
		this.closeListener = listener;
	}
	
	public void removeBlur(){
		mainContainer.remove("backgroundBlur2");
	}
	
	/**
	 * Returns -1 when no troop is selected.
	 */
	public long getSelectedTroopId()
	{
		return selectedTroopId;
	}
	/**
	 * Returns the value it stores, so a caller can set the selection and use the id in one
	 * expression.
	 */
	private long setSelectedTroopId(long selectedTroopId)
	{
		this.selectedTroopId = selectedTroopId;
		return selectedTroopId;
	}
	/**
	 * Filled by refreshLists; it is null until refreshLists has run, and every panel builder reads
	 * it.
	 */
	private long[] getCharacterIds()
	{
		return characterIds;
	}
	private void setCharacterIds(long[] characterIds)
	{
		this.characterIds = characterIds;
	}

	/**
	 * Registers the atlases and fonts that the screen's images and labels look up by skin name. It
	 * must run before buildStage because every SkinImage and LabelActor resolves these keys. close
	 * removes only troopMainBG and Atlas_TroopManagement and unloads their two atlases; the other
	 * skins and fonts stay registered.
	 */
	public void loadUiAtlases()
	{
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.addSkinWithAtlas("chtStatIcon2", AssetLoadManager.getTextureAtlas("uiImgIcon/chtStatIcon2"));
		skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		skinManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
		skinManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
		skinManager.addSkinWithAtlas("atlasVisualSkillIcon", AssetLoadManager.getTextureAtlas("uiImg/visualSkillIcon"));
		skinManager.addSkinWithAtlas("troopMainBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopMainBG"));
		skinManager.addSkinWithAtlas("Atlas_TroopManagement", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_TroopManagement"));

		skinManager.addResource("skinFont", "font_19_shadow", AssetLoadManager.getSizedBorderFont(19, "GodoB", 1, Color.BLACK));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
		
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18,"GodoM"));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22,"GodoM"));
		skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20,"GodoM"));
		skinManager.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16,"GodoM"));
		skinManager.addResource("skinFont", "font_14", AssetLoadManager.getSizedFont(14,"GodoM"));
		skinManager.addResource("skinFont", "font_12", AssetLoadManager.getSizedFont(12,"GodoM"));
		skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedShadowFont(22, "GodoM", 3, 3, Color.BLACK));
	}

	// 초기화 
	private void initialize() {
		// This flag stays true for the screen's lifetime and is set back to false in close.
		ChtDataManager.bShowOriginalMasteryStat = true;
		
		// Skins must be registered before buildStage creates the first SkinImage.
		loadUiAtlases();
		buildStage();
	}
	
	/**
	 * Creates the screen's own stage and registers it under the name MFriendInventory, which the
	 * back button later checks with isTopStage. It then adds the full-screen background and builds
	 * the rest of the screen.
	 */
	private void buildStage() {
		// stage 생성
		stage = new Stage(MainGame.getInstance().createViewport());
		// stage 주입
		StageManager.pushStage(stage, "MFriendInventory");
		// close calls the same method with true before destroying this stage.
		StageManager.setStagesVisible(stage, false);
		// The hardware back key calls close directly, without the top-stage check that the
		// on-screen back button makes.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				close();
				
			}
		});
		
		// main Container
		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0,0, MainGame.viewWidth, MainGame.viewHeight);
		// background
		mainBackground = new SkinImage("backgroundMain", mainContainer, "troopMainBG", "background_Main70", 0, 0, MainGame.viewWidth, MainGame.viewHeight);
		mainContainer.addActor(mainBackground);

		// All panels, lists and the equip controller are created from here.
		buildCharacterScreen();

	}
	
	/**
	 * Builds the title and back button, then fills characterIds, draws the left and right panels
	 * for the first troop, builds the bottom list and creates the equip controller. refreshLists
	 * must come first because every later step reads characterIds.
	 */
	public void buildCharacterScreen() {
		// Temporary full-screen container; buildCharacterList removes and disposes it and puts a
		// 1280x170 strip in its place.
		characterListContainer = new UiContainer(stage, "troopContainerCharacterList");
		characterListContainer.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);
		String title = this.title;
		// background image
		SkinImage backgroundImage = new SkinImage("backgroundBlur", mainContainer, "Atlas_TroopManagement", "style1_bg_label_title_inventory", 318, 680, Align.center);
		mainContainer.addActor(backgroundImage);
		// title label

		LabelActor labelActor = new LabelActor("labelTitle", mainContainer, title, "skinFont", "font_22_border", Color.WHITE, 318, 690, Align.center);
		mainContainer.addActor(labelActor);

		// 닫기
		UiContainer backButtonContainer = ItemUiFactory.createBackButtonWithBg(mainContainer, true, new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Acts only while the stage named MFriendInventory is the top stage, so the button
				// does nothing while another stage is pushed above this one.
				if(StageManager.isTopStage("MFriendInventory")){
					// Touch is disabled before close starts, so further taps cannot reach the
					// screen while it is torn down.
					mainContainer.setTouchable(Touchable.disabled);
					IndicatorManager2.instance.createContainer();
					close();
					IndicatorManager2.instance.hide();
					
				}
				
			}
		});
				mainContainer.addActor(backButtonContainer);
				
		// variable initialize
		inventoryMode = true;
		isVisible = true;
		
				useFirstCharacter = false;
				isClosing = false;
				
				// 초기 전투인장 및 아이템 리스트 구성
				currentTab = 0;
					// Tab 0 fills characterIds with the manageable troops sorted by rank; it is
					// the only tab value that sorts them.
					refreshLists(0,currentTab);
				// 캐릭터 아이디를 저장하고, 초기 출력 대상으로 지정한다.
				if(getCharacterIds().length < 1){
					setSelectedTroopId(-1);
					showTroopInfo(getSelectedTroopId(),false);
				}else{
					setSelectedTroopId(getCharacterIds()[0]);
					showTroopInfo(getCharacterIds()[0],false);
				}
				// The right panel is built for the id chosen above, which may be -1.
				showItemList(getSelectedTroopId(),true);

				// chracter list 
					buildCharacterList(inventoryMode);

				// equipItem forwards to this controller, so the touch handlers on equipped items
				// depend on it being set here.
				equipController = new ItemDetailPopup();
				equipController.setDetailContext(stage, this);

		// onOpen applies the same flags again when the screen becomes active.
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, mainContainer);

		
	}

	// 잠긴 액세서리 슬롯 표시
	private void addLockedAccessorySlot(TroopInfo troop, UiContainer container, int x, int y) {
		// Called with (0, 0), which centres one locked image on the middle accessory position in
		// place of the three open slots.
		SkinImage lockedSlot = new SkinImage("locked_slot_accessory", container, "Atlas_TroopManagement", "locked_slot_accessory", x, y, Align.center);
		lockedSlot.addEventListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		container.addActor(lockedSlot);
	}

	/**
	 * Rebuilds the left panel for troopId in a new container at (0, 160) of size 620x480. It fills
	 * the panel only when troopId is not -1. When ignoreEquip is false and screenMode is 0, it
	 * also draws six equipment slots, the accessory row and the troop's equipped items.
	 */
	private void showTroopInfo(long troopId, boolean ignoreEquip) {
		// The old panel is detached from the stage and disposed before the new one is made, so the
		// two panels never overlap.
		if (infoContainer != null) {
			infoContainer.getActor().remove();
			infoContainer.dispose();
			infoContainer = null;
		}
		infoContainer = new UiContainer(stage, "troopContainerInfo");
		infoContainer.setBounds(0, 160, 620, 480);
		UiContainer troopInfoUI = new UiContainer(infoContainer, "troopInfoUI");
		troopInfoUI.setBounds(0, 0, 620, 480);
		infoContainer.addActor(troopInfoUI);
		if (troopId != -1) {
			TroopInfo troop = TroopItemStore.getTroop(troopId);
			int characterId = troop.iID_;
			// In mode 3 without showAllTroops, the troop id itself is used as the character id for
			// every ChtDataManager lookup below.
			if (screenMode == 3 && !showAllTroops) {
				characterId = (int) troopId;
			}
			int offsetY = 0;
			float scale = 1.0f;
			int posX;
			// Model placement by mode: mode 3 puts it at x 350, raised 44 and scaled to 0.8; any
			// other non-zero mode puts it at x 300, raised 44; mode 0 puts it at x 300 with no
			// offset.
			if (screenMode == 3) {
				offsetY = 44;
				scale = 0.8f;
				posX = 350;
			} else if (screenMode != 0) {
				offsetY = 44;
				posX = 300;
			} else {
				posX = 300;
			}
			int unitId = ChtDataManager.getChtData(characterId, 2);
			selectCharacterButton = new UnitWidget("selectCharacter", troopInfoUI, unitId, posX, 120, offsetY, scale, true, false);
			troopInfoUI.addActor(selectCharacterButton);
			System.out.println(">> troopID : " + characterId);
			String characterName = ChtDataManager.getCharacterName(characterId);
			int exp = troop.iExp_;
			if (troop.iEvolution_ <= 0) {
				ChtDataManager.getCharacterGrade(characterId);
			}
			int reinforce = troop.iReinForce_;
			// The exp needed for the current level becomes the maximum of the exp gauge below.
			int needExp = ChtDataManager.getNeedExp(troop.iLevel_);
			troopInfoUI.addActor(new SkinImage("backgroundTextBox", troopInfoUI, "Atlas_Common", "textBox", 75, 0, 445, 86));
			troopInfoUI.addActor(new SkinImage("backgroundClassIcon", troopInfoUI, "Atlas_Common", "bg_ClassSlot", 127, 42, Align.center));
			String jobIcon = ChtDataManager.getCharacterJobIcon(characterId);
			troopInfoUI.addActor(new SkinImage("attackTypeIcon", troopInfoUI, "Atlas_Common", jobIcon, 125, 43, Align.center));
			// 속성 아이콘
			int property = ChtDataManager.getCharacterProperty(characterId);
			String elementIcon = "";
			// Maps the property value to an element icon; any value not listed leaves the string
			// empty, and no icon is added.
			switch (property) {
			case 1:
				elementIcon = "icon_Element_Water";
				break;
			case 2:
				elementIcon = "icon_Element_Nature";
				break;
			case 3:
				elementIcon = "icon_Element_Fire";
				break;
			case 4:
				elementIcon = "icon_Element_Fire";
				break;
			default:
				break;
			}
			if (!elementIcon.isEmpty()) {
				troopInfoUI.addActor(new SkinImage("elementIcon", troopInfoUI, "Atlas_Common", elementIcon, 442, 85));
			}
			// Level, stars, reinforce, name, exp and equipment are drawn unless the screen is in
			// mode 3 with showAllTroops off.
			if (screenMode != 3 || showAllTroops) {
				int level = troop.iLevel_;
				// The level cap depends on evolution, so the label reads, for example, Lv.37/50 as
				// current level over that cap.
				int maxLevel = StaticTables.charDetailInfo.getMaxLevel(troop.iEvolution_);
				troopInfoUI.addActor(new LabelActor("labelLevel", troopInfoUI, "Lv." + level + "/" + maxLevel, "skinFont", "font_22",
						ColorUtil.rgb(0, 168, 255), 210, 65, Align.center));
				int evolution = troop.iEvolution_;
				// Evolution is clamped to the range 1 to 6 before the star icon is chosen: 0 gives
				// 1, 4 stays 4, and 9 gives 6.
				if (evolution > 6) {
					evolution = 6;
				}
				String starIcon = ItemUiFactory.getClassIconName(characterId, evolution < 1 ? 1 : evolution);
				SkinImage awakeStar = new SkinImage("awakeStar", troopInfoUI, "Atlas_Common", starIcon, 270, 50);
				awakeStar.setScale(1.2f);
				troopInfoUI.addActor(awakeStar);
				// A negative reinforce counts as 0, and 0 produces an empty label; a reinforce of
				// 3 shows "+3".
				if (reinforce < 0) {
					reinforce = 0;
				}
				String reinforceText = reinforce > 0 ? "+" + String.valueOf(reinforce) : "";
				troopInfoUI.addActor(new LabelActor("labelReinforce", troopInfoUI, reinforceText, "skinFont", "font_22", Color.WHITE, 355, 65, Align.left));
				troopInfoUI.addActor(new LabelActor("labelTroopName", troopInfoUI, characterName, "skinFont", "font_22",
						ColorUtil.rgb(241, 235, 216), 295, 20, Align.center));
				// The exp gauge is drawn with exp as its value and needExp as its maximum.
				if (inventoryMode && showAllTroops) {
					troopInfoUI.addActor(new SkinImage("iconExp", troopInfoUI, "Atlas_Common", "text_EXP", 171, 36));
					troopInfoUI.addActor(new SkinImage("backgroundExp", troopInfoUI, "Atlas_Common", "gage_Exp_Bg", 211, 36, 166, 14));
					troopInfoUI.addActor(new ProgressBar("gaugeExp", troopInfoUI, "Atlas_Common", "gage_Exp_Frame", 210, 35, 166, 14,
							"gage_Exp", 214, 39, 159, 6, exp, needExp));
				}
				troopInfoUI.addActor(new SkinImage("iconExp", troopInfoUI, "Atlas_Common", "text_EXP", 171, 36));
				// Equipment slots exist only in mode 0 and only when the caller has not asked to
				// skip equipment.
				if (!ignoreEquip && screenMode == 0) {
					troopInfoUI.addActor(new SkinImage("backgroundEquip01", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63, 328, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquip02", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561, 328, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquip03", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63, 239, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquip04", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561, 239, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquip05", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63, 146, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquip06", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561, 146, Align.center));
					accessorySlotContainer = new UiContainer(troopInfoUI, "containerSlotAccessorys");
					accessorySlotContainer.setPosition(109, 407, Align.center);
					troopInfoUI.addActor(accessorySlotContainer);
					// A positive IsAccessorySlotOpened value shows the necklace, ring and earring
					// slots; otherwise one locked image is shown.
					if (troop.IsAccessorySlotOpened > 0) {
						SkinImage necklaceSlot = new SkinImage("backgroundEquip06", accessorySlotContainer, "Atlas_TroopManagement", "slot_equip_necklace", -63, 0, Align.center);
						accessorySlotContainer.addActor(necklaceSlot);
						SkinImage ringSlot = new SkinImage("backgroundEquip06", accessorySlotContainer, "Atlas_TroopManagement", "slot_equip_ring", 0, 0, Align.center);
						accessorySlotContainer.addActor(ringSlot);
						SkinImage earringSlot = new SkinImage("backgroundEquip06", accessorySlotContainer, "Atlas_TroopManagement", "slot_equip_earring", 63, 0, Align.center);
						accessorySlotContainer.addActor(earringSlot);
					} else {
						addLockedAccessorySlot(troop, accessorySlotContainer, 0, 0);
					}
					// 직업별 좌우 장비 아이콘
					int jobId = ChtDataManager.getCharacterJobID(characterId);
					String leftIcon = "icon_Equip_Weapon";
					String rightIcon;
					if (jobId == 1) {
						leftIcon = "icon_Equip_Weapon";
						rightIcon = "icon_Equip_Shield";
					} else if (jobId == 4) {
						leftIcon = "icon_Equip_ShortSword";
						rightIcon = "icon_Equip_ShortSword";
					} else if (jobId == 2) {
						leftIcon = "icon_Equip_Weapon";
						rightIcon = "icon_Equip_Weapon";
					} else if (jobId == 8) {
						leftIcon = "icon_Equip_Bow";
						rightIcon = "icon_Equip_Arrow";
					} else if (jobId == 16) {
						leftIcon = "icon_Equip_Staff";
						rightIcon = "icon_Equip_Book";
					} else if (jobId == 32) {
						leftIcon = "icon_Equip_Staff";
						rightIcon = "icon_Equip_Book";
					} else {
						rightIcon = "icon_Equip_Weapon";
					}
					System.out.println("itemNameL=" + leftIcon + " itemNameR=" + rightIcon);
					// Icons are centred on the slot backgrounds above: the top row at y 328 holds
					// the job's two weapon icons, the middle row at y 239 holds cap and glove, and
					// the bottom row at y 146 holds armor and shoes.
					troopInfoUI.addActor(new SkinImage("backgroundEquipIcon01", troopInfoUI, "Atlas_Common", leftIcon, 63, 328, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquipIcon02", troopInfoUI, "Atlas_Common", rightIcon, 561, 328, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquipIcon03", troopInfoUI, "Atlas_Common", "icon_Equip_Armor", 63, 146, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquipIcon04", troopInfoUI, "Atlas_Common", "icon_Equip_Shose", 561, 146, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquipIcon05", troopInfoUI, "Atlas_Common", "icon_Equip_Cap", 63, 239, Align.center));
					troopInfoUI.addActor(new SkinImage("backgroundEquipIcon06", troopInfoUI, "Atlas_Common", "icon_Equip_Glove", 561, 239, Align.center));
					// 장착 중인 아이템 슬롯 구성
					troopItems.clear();
					// Each entry is cast to Weapon2, and its position i is both the slotPositions
					// row and the index the touch handler reads back.
					ArrayList equippedWeapons = TroopItemStore.getEquippedWeapons(troopId);
					for (int i = 0; i < equippedWeapons.size(); i++) {
						// Null entries, and entries whose troopIndex is not this troop, are
						// skipped. Their slot stays empty, but later items keep their own index,
						// so positions do not shift.
						if (equippedWeapons.get(i) != null && ((Weapon2) equippedWeapons.get(i)).troopIndex == troopId) {
							int itemId = ((Weapon2) equippedWeapons.get(i)).getItem_id();
							// Captured as a final copy so the touch handler below can read this
							// slot from the equipped list again.
							final int slotIndex = i;
							TouchData itemTouch = new TouchData(String.valueOf(((Weapon2) equippedWeapons.get(i)).getItem_id()), i,
									((Weapon2) equippedWeapons.get(i)).getIndex()) {
								// touchDown must return true, or libGDX does not deliver the
								// touchUp below.
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									return true;
								}

								@Override
								public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
									System.out.println("착용중인 아이템 슬롯 터치!!");
									touchedSlotIndex = getIndex();
									// The equipped list is fetched again at tap time, so the
									// controller receives the item that is in this slot when it is
									// touched.
									Weapon2 weapon = TroopItemStore.getEquippedWeapons(troopId).get(slotIndex);
									equipItem(true, weapon);
								}
							};
							ItemFrame itemFrame;
							// Accessories use ItemSlot with index 1; all other item types use
							// ItemSlotView.
							if (((Weapon2) equippedWeapons.get(i)).type_ == ItemType.ACCESSORY.getIndex()) {
								itemFrame = new ItemSlot(troopInfoUI, String.valueOf(itemId));
								itemFrame.setIndex(1);
							} else {
								itemFrame = new ItemSlotView(troopInfoUI, String.valueOf(itemId));
							}
							itemFrame.showItemWithListener((Item) equippedWeapons.get(i), itemTouch);
							itemFrame.setPosition(slotPositions[i][0], slotPositions[i][1]);
							troopInfoUI.addActor(itemFrame);
							troopItems.add(itemFrame);
						}
					}
				}
			}
		}
	}

	/**
	 * Redraws the left panel unless the screen is closing. When useFirstCharacter is set, it shows
	 * characterIds[0] once instead of the current selection.
	 */
	public void refreshTroopInfo(boolean ignoreEquip) {
		if(selectCharacterButton!=null)
			selectCharacterButton.dispose();

		if (infoContainer != null) {
			// The model entity is removed by name before the container is disposed.
			infoContainer.remove("selectCharacter");
			
			infoContainer.getActor().remove();
			infoContainer.dispose();
			infoContainer = null;
			
		}

		if (!isClosing) {
			// 전투인장 정보용 컨테이너
			infoContainer = new UiContainer(stage, "troopContainerInfo");
			infoContainer.setBounds(0, 170, 620, 480);

			// The flag is cleared before use, so only the next refresh shows the first id;
			// characterIds must not be empty at that point.
			if (useFirstCharacter) {
				useFirstCharacter = false;
				showTroopInfo(getCharacterIds()[0], ignoreEquip);
			} else {
				showTroopInfo(getSelectedTroopId(), ignoreEquip);
			}
		}
	}
	
	/**
	 * Drops the right panel and redraws it for the current selection unless the screen is closing.
	 * showItemList then replaces the container made here with its own, placed at (624, 166) with
	 * size 644x497.
	 */
	public void refreshItemList(int filterType) {
		if (itemListContainer != null) {
			itemListContainer.getActor().remove();
			itemListContainer.dispose();
			itemListContainer = null;
		}

		if (!isClosing) {
			itemListContainer = new UiContainer(stage, "troopContainerItemList");
			itemListContainer.setBounds(620, 160, 660, 410);
			
			showItemList(getSelectedTroopId(), true);
		}
	}

	/**
	 * Redraws the right panel with the current filterJob value.
	 */
	public void refresh() {
		refreshItemList(filterJob);
	}
	
	/**
	 * Rebuilds the right panel for troopId. It draws a frame with a stats background and a mastery
	 * background. Unless the screen is in mode 3 with showAllTroops off, it then adds the stats
	 * title, the detail button and the stat grid. When the selection is not -1, it fills the stat
	 * rows, and in mode 0 it also adds skills, the skill card and mastery.
	 */
	public void showItemList(long troopId, boolean acquiredAll) {
		if (itemListContainer != null) {
			itemListContainer.getActor().remove();
			itemListContainer.dispose();
			itemListContainer = null;
		}
		itemListContainer = new UiContainer(stage, "troopContainerItemList");
		itemListContainer.setBounds(624, 166, 644, 497);
		
		FrameContainer rightUIContainer = new FrameContainer(itemListContainer, "rightUITroopContainer");
		rightUIContainer.buildPanel(644, 417);
		rightUIContainer.setPosition(0, 0);
		// The stats area spans y 160 to 320 and the mastery area spans y 20 to 150 inside the
		// 644x417 frame.
		rightUIContainer.addBackground(242, 160, 381, 160);	// 스탯
		rightUIContainer.addBackground(242, 20, 381, 130);		// 숙련도
		
		itemListContainer.addActor(rightUIContainer);
		// The troop is looked up before the selection check; its fields are read only when
		// getSelectedTroopId() is 0 or more.
		TroopInfo troop = TroopItemStore.getTroop(troopId);
		// 스탯그리기
		statCount = 0;
		// The troop number is used as the key for the visual skill list.
		int troopNum = TroopItemStore.getTroopId(troopId);
		if (screenMode == 3 && !showAllTroops) {
			troopNum = (int)troopId;
		} else {
			// The previous stat grid and its rows are discarded so that the rows are not added
			// twice.
			if (statList != null) {
				statList.dispose();
				statList = null;
			}
			if (statGroups != null) {
				statGroups.clear();
				statGroups = null;
			}
			// 스탯 등록
			SkinImage itemListImage = null;
			itemListImage = new SkinImage("panelBack", itemListContainer, "Atlas_Common", "style1_deco_paper_height_s2", 20, 20);
			itemListImage.setSize(itemListImage.getWidth(), itemListImage.getHeight()-0);
			itemListContainer.addActor(itemListImage);
			SkinImage statusTitle = new SkinImage("title", itemListContainer, "Atlas_TroopManagement", "status-title", 105, 367, Align.center);
			itemListContainer.addActor(statusTitle);
			// The detail button opens the popup for the troopId this panel was built with,
			// captured at build time.
			SoundButton detailStatusBtn = new SoundButton("btnDetailStatus", itemListContainer, "Atlas_Common", "status-info", "status-info-click", "status-info", 183, 350, false, new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					showDetailStatPopup(troopId);
				}
			});
			itemListContainer.addActor(detailStatusBtn);
			
			statGroups = new ArrayList<Group>();
			statList = new ScrollGrid("mListTroopStat", itemListContainer, 99, 1, 10, "Atlas_Common", "bg_Box06", 25, 35, 200, 300, 185, 32, 10, 1, 1, 0);
			itemListContainer.addActor(statList);
			// Stat rows need a real selection; with -1, the panel keeps only the frame, title and
			// detail button.
			if (getSelectedTroopId() >=0) {
				float trounitStat[] = ChtDataManager.getCharacterStatusForUI(troop);
				float plusUnitStat[] = ChtDataManager.getPlusUnitStatus(troop);
				// Each slotRules row describes one stat row: column 0 is used as the slot name,
				// and column 1 selects the value in the base and bonus arrays.
				for(int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
					// column id of character data class
					int cid = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
					StatDisplay statSlot = new StatDisplay(statList, String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0]));
					statSlot.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], trounitStat[cid], plusUnitStat[cid]);
					statGroups.add(statSlot);
					// The grid is laid out again after each row is added, so after the last pass
					// it shows every row in slotRules order.
					statList.layoutCells(statGroups);
				}
				
				if (screenMode == MODE_DEFAULT) {
					// The first three entries are read, and -1 means no skill. Skill loop
					// positions are 0, 1 and 2, placed at x 245, 320 and 395.
					int[] idx = VisualSkillData.getVisualSkillList(troopNum);
					for (int loop = 0; loop < 3; loop++) {
						if (idx[loop] > -1) {
							int skillID = idx[loop];
							if (skillID > -1) {
								addSkillIcon(loop, skillID, loop * 75 + 245, 324);
							} else
								System.out.println("skillID: " + skillID);
						}
						
					}
					// The lock image sits at x 470, which is the fourth position in the same
					// 75-pixel step (3 * 75 + 245); it is drawn at evolution 5 or below.
					if(troop.iEvolution_<=5){
						SkinImage backImage = new SkinImage("backImage", itemListContainer, "Atlas_Common", "bg_SkillCard_Slot_Lock", 470, 324);
						itemListContainer.addActor(backImage);
					}
			
					// The skill card slot sits at x 545, the fifth position (4 * 75 + 245), which
					// is why showSkillDetail uses index 4 for the card highlight.
					addSkillCardSlot(troopNum, troop.iSkillCard_, 545, 324);
					// Selects the first visual skill when the panel opens; if the troop has none,
					// idx[0] is -1 and that value is passed on.
					showSkillDetail(getSelectedTroopId(), idx[0], 0, false);
					
					// 숙련도 영역 추가
					MasteryInfoPanel masteryInfoContainer = new MasteryInfoPanel(rightUIContainer, "masteryInfoContainer");
					masteryInfoContainer.setTroopInfo(troop);
					masteryInfoContainer.setPosition(250,30);
					masteryInfoContainer.buildLayout();
					rightUIContainer.addActor(masteryInfoContainer);
				}
				
			}
			
		}
	}

	/**
	 * Draws the slot background at (x, y) and the skill icon inset by 9 pixels at 60x60. A tap
	 * shows this skill's detail with its index, which moves the highlight to this slot.
	 */
	private void addSkillIcon(final int index, final int skillID, int x, int y) {
		String iconStr = VisualSkillData.getSkillIconName(skillID);
		SkinImage backImage = new SkinImage("backImage", itemListContainer, "Atlas_Common", "bg_Skill_Slot", x, y);
		itemListContainer.addActor(backImage);
		SkinImage skillSlot = new SkinImage("skill-" + iconStr, itemListContainer, "atlasVisualSkillIcon", iconStr, x + 9, y + 9, 60.0f,60.0f);
		skillSlot.addEventListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println(skillID);
				showSkillDetail(getSelectedTroopId(), skillID, index, false);
			}
		});
		itemListContainer.addActor(skillSlot);
	}

	/**
	 * Replaces the previous skill card container. With a card id above -1, it draws the card's gem
	 * icon scaled into 67x67 and centred 38 pixels in from the slot corner. Otherwise it draws the
	 * empty card slot background.
	 */
	private void addSkillCardSlot(final int troopId, final int skillCardId, int x, int y) {
		if (skillCardSlot != null)
			skillCardSlot.dispose();
		skillCardSlot = new UiContainer(itemListContainer, "skilllCardSlot");

		if (skillCardId > -1) {
			TouchData itemTouch = new TouchData("" + skillCardId, characterSlotCount, skillCardId) {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// A touch counts as a tap only when the finger moved less than 10 pixels on
					// both axes. For example, down at (30, 30) and up at (38, 35) is a tap, while
					// up at (45, 30) is not, so dragging the panel does not open the detail.
					if (Math.abs(getOffsetX() - x) < 10) {
						if (Math.abs(getOffsetY() - y) < 10) {
							showSkillDetail(getSelectedTroopId(), skillCardId, 4, true);
						}
					}
				}
			};
			
			SkinImage backImage = new SkinImage("backImage", skillCardSlot, "Atlas_Common", "bg_Skill_Slot", x, y);
			skillCardSlot.addActor(backImage);
			
			// The stored skill card id is converted with getSkillcardID, and the result is used as
			// a gem item id for the icon lookup.
			int cardId = InventoryManager.getSkillcardID(skillCardId);
			String iconAtlas = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), cardId);
			String iconName = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), cardId);
			SkinImage slotImg = new SkinImage("skillCardImg", skillCardSlot, iconAtlas, iconName, x+38, y+38, Align.center);
			slotImg.setScaleInto(67, 67);
			slotImg.addEventListener(itemTouch);
			skillCardSlot.addActor(slotImg);
		} else {

			//for empty swapTouch;
			TouchData itemTouch = new TouchData("" + skillCardId, characterSlotCount, 1) {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Math.abs(getOffsetX() - x) < 10) {
						if (Math.abs(getOffsetY() - y) < 10) {
						}
					}
				}
			};
			SkinImage backImage = new SkinImage("backImage", skillCardSlot, "Atlas_Common", "bg_SkillCard_Slot", x, y);
			backImage.addEventListener(itemTouch);
			skillCardSlot.addActor(backImage); 
			
			
		}
		itemListContainer.addActor(skillCardSlot); 

	}

	/**
	 * Moves or creates the highlight, then writes a skill name and description into shared labels.
	 * Visual skills read their level from troop stat index + 2. A skill card shows the name and
	 * text of its consumable item instead.
	 */
	private void showSkillDetail(long troopId, int skillId, int index, boolean isSkillCard) {
		TroopInfo troop = TroopItemStore.getTroop(troopId);
		// The highlight is found by entity name; for example, index 2 moves it to x 434 and index
		// 4 to x 584.
		if (itemListContainer.getMEntity("panelSelectedSkill2") == null) {
			selectedSkillPanel = new SkinImage("panelSelectedSkill2", itemListContainer, "Atlas_TroopManagement", "effect_Select_Skill", index * 75 + 284, 360, Align.center);
			itemListContainer.addActor(selectedSkillPanel);
		} else {
			itemListContainer.getMEntity("panelSelectedSkill2").setPosition(index * 75 + 284, 360, Align.center);
		}
		int skillLv = 0;
		if (isSkillCard == false) {
			// Visual slots 0, 1 and 2 read troop stats 2, 3 and 4 as their skill level.
			skillLv = TroopItemStore.getTroopStat(troopId, index + 2);
			String infoStr = "";
			if (itemListContainer.getMEntity("labelSkillName") == null) {
				// Level 0 shows only the name; any higher level puts a blue "Lv.n" prefix before
				// the name.
				if (skillLv == 0) {
					skillNameLabel = new LabelActor("labelSkillName", itemListContainer, "[#ffffaa]" + VisualSkillData.getVisualSkillStringData(skillId, skillLv, 0), "skinFont",
							"font_22", Color.WHITE, 260, 290, Align.bottomLeft);
					itemListContainer.addActor(skillNameLabel);
					skillInfoLabel = new LabelActor("labelSkillInfo", itemListContainer, "", "skinFont", "font_14", Color.WHITE, 260, 280, Align.topLeft, true, true);
					itemListContainer.addActor(skillInfoLabel);
					infoStr = VisualSkillData.getVisualSkillStringData(skillId, skillLv, 1);
					// The description is wrapped to 345 pixels in font_14 before it is set.
					infoStr = TextUtil.wrapLines(infoStr, "font_14", 345);
					skillInfoLabel.setText(infoStr);
				} else {
					skillNameLabel = new LabelActor("labelSkillName", itemListContainer, "[#2060b0]Lv." + (skillLv) + "[#ffffaa] " + VisualSkillData.getVisualSkillStringData(skillId, skillLv, 0), "skinFont",
							"font_22", Color.WHITE, 260, 290, Align.bottomLeft);
					itemListContainer.addActor(skillNameLabel);
					skillInfoLabel = new LabelActor("labelSkillInfo", itemListContainer, "", "skinFont", "font_14", Color.WHITE, 260, 280, Align.topLeft, true, true);
					itemListContainer.addActor(skillInfoLabel);
					infoStr = VisualSkillData.getVisualSkillStringData(skillId, skillLv, 1);
					infoStr = TextUtil.wrapLines(infoStr, "font_14", 345);
					skillInfoLabel.setText(infoStr);
				}
			}
				else {
					if (skillLv == 0) {
						skillNameLabel.setText("[#ffffaa]" + VisualSkillData.getVisualSkillStringData(skillId, skillLv, 0));
						infoStr = VisualSkillData.getVisualSkillStringData(skillId, skillLv, 1);
						infoStr = TextUtil.wrapLines(infoStr, "font_14", 345);
						skillInfoLabel.setText(infoStr);
						
					} else {
						skillNameLabel.setText("[#2060b0]Lv." + (skillLv) + "[#ffffaa] " + VisualSkillData.getVisualSkillStringData(skillId, skillLv, 0));
						infoStr = VisualSkillData.getVisualSkillStringData(skillId, skillLv, 1);
						infoStr = TextUtil.wrapLines(infoStr, "font_14", 345);
						skillInfoLabel.setText(infoStr);
					}
				}

				// The scroll area is 345x110 from y 280, the same width used for wrapping and the
				// label's top-left anchor.
				skillInfoLabel.setScrollBoundsEnabled((int)skillInfoLabel.getX(), 280, 345, 110);
		} else {
			// For a skill card, L1 of the item text is the name and L2 is the description.
			TextData itemInfo = TextStore.getConsumedItemInfo(InventoryManager.getSkillcardID(skillId));
			String name = itemInfo.L1;
			String info = itemInfo.L2;
			
			// At startup showItemList shows a visual skill first, so these labels usually exist
			// already and only their text changes; the creation branch runs only when no info
			// label was made in this container.
			if (itemListContainer.getMEntity("labelSkillInfo") == null) {
				 skillNameLabel = new LabelActor("labelSkillName", itemListContainer, "[#ffffaa] " + name, "skinFont", "font_22", Color.WHITE, 270, 290, Align.bottomLeft);
				itemListContainer.addActor(skillNameLabel);
				skillInfoLabel = new LabelActor("labelSkillCardInfo", itemListContainer, info, "skinFont", "font_22_border", Color.WHITE, 0, 280, Align.center);
				itemListContainer.addActor(skillInfoLabel);
			}else{
				skillNameLabel.setText("[#ffffaa] " + name);
				skillInfoLabel.setText(info);
			}
		}
	}
	
	/**
	 * Builds the job filter drop-down at (1112, 124) with 150x39 rows. Choosing a row rebuilds the
	 * header to show that job's icon and name. Opening and closing swap the arrow image. Seven
	 * rows, 0 to 6, are added, and the default row is then selected.
	 */
	private void buildJobFilter(UiContainer parent, int defaultSelectedIndex) {
		jobFilterBox = new PopupList(parent, "characterFilterContainer", 1112, 124, 150, 39, 8) {
			@Override
			public void onItemChosen(int itemIndex) {
				// All row labels are reset to white before the header is rebuilt; onOpened later
				// colours the current row green.
				for (UiContainer cont : jobOptions.values()) {
					if (cont != null) {
						LabelActor label = (LabelActor)cont.getMEntity("jobName");
						if (label != null) {
							label.getLabelStyle().fontColor = Color.WHITE;
						}
					}
				}
				
				// The header is emptied and rebuilt on each choice, so it holds one container
				// named changeMainUIContainer.
				jobFilterBox.headerContainer.removeAll();
				UiContainer container = new UiContainer(jobFilterBox.headerContainer, "changeMainUIContainer");
				container.setSize(150, 39);
				container.addActor(new SkinImage("style1_bg_label_s3_v2", container, "Atlas_Common","style1_bg_label_s3_v2", 0, 0));
				SkinImage img = ItemUiFactory.createTabButton(container, itemIndex, true);
				img.setSize(33, 33);
				img.setPosition(20, 22, Align.center);
				container.addActor(img);
				
				String typeName = ItemUiFactory.getCharacterJobName(itemIndex);
				LabelActor label;
				label = new LabelActor(typeName, container, "font_18", Color.WHITE, 40, jobFilterBox.itemHeight / 2 + 3, Align.left);
				label.setText(typeName);
				container.addActor(label);
				container.addActor(new SkinImage("image_combobox_right", container, "Atlas_TroopManagement", "image_combobox_right_open", 129, 21, Align.center));
				jobFilterBox.headerContainer.addActor(container);
				// Touch is disabled on the header content, so the header's images and label do not
				// take touches themselves.
				container.setTouchable(Touchable.disabled);
			}

			@Override
			public void onOpened(int index) {
				UiContainer cont = jobOptions.get(index);
				if (cont != null) {
					LabelActor label = (LabelActor)cont.getMEntity("jobName");
					if (label != null) {
						label.getLabelStyle().fontColor = Color.GREEN;
					}
				}
				if (jobFilterBox.headerContainer != null) {
					// image_combobox_right is the entity name onItemChosen gives the arrow, so
					// this lookup finds it inside the rebuilt header.
					SkinImage img = (SkinImage) ((UiContainer)jobFilterBox.headerContainer.getMEntity("changeMainUIContainer")).getMEntity("image_combobox_right");
					if(img!=null)
						img.setSkinDrawable("Atlas_TroopManagement", "image_combobox_right_close");
				}
			}

			@Override
			public void onClosed() {
				System.out.println("");
				if (jobFilterBox.headerContainer != null) {
					SkinImage img = (SkinImage) ((UiContainer)jobFilterBox.headerContainer.getMEntity("changeMainUIContainer")).getMEntity("image_combobox_right");
					if(img!=null)
						img.setSkinDrawable("Atlas_TroopManagement", "image_combobox_right_open");
				}
			}
		};
		
		parent.addActor(jobFilterBox);
		
		// Rows from an earlier build of the filter are dropped before the seven rows are added
		// again.
		jobOptions.clear();
		addJobOption(this.jobFilterBox, 0);
		addJobOption(this.jobFilterBox, 1);
		addJobOption(this.jobFilterBox, 2);
		addJobOption(this.jobFilterBox, 3);
		addJobOption(this.jobFilterBox, 4);
		addJobOption(this.jobFilterBox, 5);
		addJobOption(this.jobFilterBox, 6);
		
		this.jobFilterBox.selectItem(defaultSelectedIndex);
	}
	
	/**
	 * Adds one filter row with the job's icon and name. Choosing it applies filterByJob and stores
	 * the row in selectedRow, so a later buildCharacterList restores the same filter.
	 */
	private void addJobOption(PopupList parent, final int jobIndex) {
		UiContainer container = new UiContainer(parent, "ComboBoxItem");
		container.addActor(new SkinImage("style1_bg_label_s3_v2", container, "Atlas_Common", "style1_bg_label_s3_v2", 0, 0));
		
		SkinImage img = ItemUiFactory.createTabButton(container, jobIndex, false);
		img.setSize(33, 33);
		img.setPosition(20, 22, Align.center);
		container.addActor(img);
		
		String typeName = ItemUiFactory.getCharacterJobName(jobIndex);
		// The label is named jobName because that is the key the popup callbacks use to recolour
		// it.
		LabelActor label = new LabelActor("jobName", container, "font_18", Color.WHITE, 40, jobFilterBox.itemHeight / 2 + 3, Align.left);
		label.setText(typeName);
		container.addActor(label);
		
		parent.addItemWithCallback(container, new PopupList.ItemCallback() {
			@Override
			public void run() {
				filterByJob(jobIndex);
				// 로우 선택 인덱스 저장
				selectedRow = jobIndex;
			}
			
		});
		
		jobOptions.put(jobIndex, container);
	}
	
	// 필터 인덱스를 직업 ID로 변환하여 캐릭터 목록을 다시 구성
	private void filterByJob(int jobIndex){
		// Row 0 maps to -1, meaning all jobs; rows 1 to 6 map to job ids 1, 2, 4, 8, 16 and 32.
		// Any other index leaves 0, which matches only characters whose job id is 0.
		int job = 0;
		if (jobIndex == 0){
			job = -1;
		} else if (jobIndex == 1)
			job = 1;
		else if (jobIndex == 2)
			job = 2;
		else if (jobIndex == 3)
			job = 4;
		else if (jobIndex == 4)
			job = 8;
		else if (jobIndex == 5)
			job = 16;
		else if (jobIndex == 6)
			job = 32;
		// The grid's selection and cells are cleared and characterGroups emptied before the
		// matching entries are added again.
		characterList.clearSelection();
		characterList.clearCells();
		characterGroups.clear();
		for (int i = 0; i < getCharacterIds().length; i++) {
			int troopNum = TroopItemStore.getTroopId(getCharacterIds()[i]);
			// Each troop's job is looked up by its troop number and compared with the chosen job
			// id.
			if (ChtDataManager.getCharacterJobID(troopNum) == job || job == -1) {
				long troopID = getCharacterIds()[i];
				addCharacterEntry(null, troopNum, listMode, troopID, true, -1, -1);
			}
		}
		characterList.layoutCells(characterGroups);
	}

	/**
	 * Shows the item inventory count at (533, 40) inside the right panel's container.
	 */
	public void showItemSlotCount() {
		buildSlotCounter(1, itemListContainer, panelWidth, 40);
	}

	/**
	 * Type 0 counts manageable troops against the character inventory size, 1 counts items and 2
	 * counts soul stones. Any other type leaves 0 / 0. When the count is at or above the maximum
	 * it is shown in red: 120 / 120 is red, 99 / 120 is plain.
	 */
	private void buildSlotCounter(int type, UiContainer parent, int x, int y) {
		if (slotCounter != null)
			slotCounter.dispose();
		slotCounter = new UiContainer(parent, "slotCountContainer");
		SkinImage counterBack = new SkinImage("style1_bg_label_s3", slotCounter, "Atlas_Common", "style1_bg_label_s3", x, y, Align.center);
		slotCounter.addActor(counterBack);
		int count = 0;
		int maxCount = 0;
		if (type == 0) {
			count = com.talsano.mysticheroes.google.resource.TroopManager.countManageableTroops();
			maxCount = UserData.getCharInventorySize();
		} else if (type == 1) {
			count = InventoryManager.getInventoryItemCount();
			maxCount = UserData.getItemInventorySize();
		} else if (type == 2) {
			count = InventoryManager.getInventorySoulStoneCount();
			maxCount = UserData.getSoulInventorySize();
		}
		// 가득 찼으면 빨간색으로 표시
		String countText = count >= maxCount ? "[#ff0000]" + count + "[#ffffff] / " + maxCount : count + " / " + maxCount;
		LabelActor countLabel = new LabelActor(slotCounter, countText, "font_18", Color.WHITE, x, y, Align.center);
		slotCounter.addActor(countLabel);
		SoundButton plusButton = new SoundButton("autoRestartPlus", slotCounter, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", x, y, 37, 37, false,
				new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		// The plus button is placed 73 pixels to the right of the counter's centre.
		plusButton.setPosition(x + 73, y, Align.center);
		slotCounter.addActor(plusButton);
		parent.addActor(slotCounter);
	}
	
	/**
	 * Rebuilds the stat rows in the existing statList from the selected troop id. It needs
	 * statList and statGroups as left by showItemList.
	 */
	public void refreshStats() {
		statGroups.clear();
		float baseStat[] = ChtDataManager.getCharacterStatusForUI(getSelectedTroopId(), true);
		float plusStat[] = ChtDataManager.getPlusUnitStatus(getSelectedTroopId());
		for(int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
			// column id of character data class
			int cid = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
			StatDisplay statSlot = new StatDisplay(statList, "TroopStatIcon");
			statSlot.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], baseStat[cid], plusStat[cid]);
			statGroups.add(statSlot);
			statList.layoutCells(statGroups);
		}
	}
	
	/**
	 * Replaces the bottom strip with a 1280x170 container and a divider line at y 145. It reuses
	 * the character grid across rebuilds, adds one entry per id, selects the first id, then builds
	 * the job filter and applies the remembered row.
	 */
	private void buildCharacterList(boolean itemEquipMode) {
		if (characterListContainer != null) {
			characterListContainer.getActor().remove();
			characterListContainer.dispose();
			characterListContainer = null;
		}
		
		if (!isClosing) {
			characterListContainer = new UiContainer(stage, "troopContainerCharacterList");
			characterListContainer.setBounds(0, 0, 1280, 170);
			
			SkinImage bottomLine = new SkinImage("bottomLine", characterListContainer, "Atlas_Common", "line", 30, 145, 1150, 4);
			characterListContainer.addActor(bottomLine);
			
			// The existing grid is detached from the old container and its selection cleared, so
			// it can be added to the new one.
			if (characterList != null) {
				characterList.remove();
				characterList.clearSelection();
			}
			if (characterGroups != null) {
				characterGroups.clear();
				characterGroups = null;
			}
				characterGroups = new ArrayList<Group>();
				// The grid is created once and kept for later rebuilds.
				if (characterList == null)
					characterList = new ScrollGrid("mListCharacter", characterListContainer, 1, 999, 10, 10, 1260, 130, 120, 120, 10, 1, 0, 1);
				characterListContainer.addActor(characterList);
				// No entries are added in mode 3 unless showAllTroops is set.
				if (screenMode != 3 || showAllTroops) {
					for (int i = 0; i < getCharacterIds().length; i++) {
						int troopNum = TroopItemStore.getTroopId(getCharacterIds()[i]);
						long troopID = getCharacterIds()[i];
						addCharacterEntry(null, troopNum, listMode, troopID, true, -1, -1);
					}
				}
				if (screenMode == MODE_DEFAULT) {
				}
				
				 characterList.layoutCells(characterGroups);
				// The first cell is marked as selected, matching the first id that
				// buildCharacterScreen selected.
				if (getCharacterIds().length > 0) {
					characterList.toggleCell(String.valueOf(getCharacterIds()[0]), 1);
				}
				
				// On the first build selectedRow is 0, so filterByJob lists all jobs.
				buildJobFilter(characterListContainer, selectedRow);
				filterByJob(selectedRow);
		}
	}
	
	/**
	 * Adds one character slot when mode is 0. troopId is used as the touch text and troopID as the
	 * store key and cell name. The troop id is passed as TouchData's third value and read back
	 * with getTime() when tapped.
	 */
	public void addCharacterEntry(Item item, int troopId, int mode, long troopID, boolean checkExist, int userLevel, int rank) {
		String strId = String.valueOf(troopId);
		
		// The stored slot value is read once per entry; the entry whose troop id equals it gets
		// the check icon.
		int troopID_load = UserDataStore.loadIntSlot(screenCode, ownerId);
		
		switch (mode) {
		case 0:
			TouchData touchData = new TouchData(strId, 0, troopID) {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("######## ListItem Down #########  strId=" + this.getText());
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Same 10-pixel tap test as the skill card, so a drag along the list does not
					// change the selection.
					if (Math.abs(getOffsetX() - x) < 10) {
						if (Math.abs(getOffsetY() - y) < 10) {
							// 같은셀 선택시 건너뜀
							if (getSelectedTroopId() == getTime())
								return;
							// The selection is stored before the panels are rebuilt, because both
							// rebuilds read getSelectedTroopId().
							selectedCharacterName = this.getText();
							setSelectedTroopId(getTime());
							selectedCharacterId = String.valueOf(getTime());
							// If the field is null, the grid is looked up by its name
							// mListCharacter in the strip container.
							if (characterList == null)
								characterList = (ScrollGrid)characterListContainer.getMEntity("mListCharacter");
							characterList.toggleCell(selectedCharacterId, 1);
							if(selectCharacterButton!=null)
								selectCharacterButton.getUnitActor().remove();
							equipSlotIndex = -1;
							// The left panel is redrawn first, then the right panel, both for the
							// newly selected troop.
							refreshTroopInfo(false);
							refreshItemList(filterJob);
						}
					}
				}
			};
			
			CharacterSlot2 characterSlot = new CharacterSlot2(characterList, String.valueOf(troopID), 120, 100, touchData, TroopItemStore.getTroop(troopID));
			
			if (troopID_load == troopID){
				characterSlot.addCheckIcon();
			}
			// Sets the overlay image drawn on the cell while it is selected.
			characterSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120, 103);
			characterGroups.add(characterSlot);
			break;
		default:
			break;
		}
	}
	
	// 캐릭터의 장비 장착 처리
	private void equipItem(boolean equipMode, Item item) {
		// Slot touches pass true, together with the item currently in the touched slot.
		equipController.show(equipMode, item);
	}
	
	// 아이템의 인챈트명 정보 제공
	public static String getWeaponDisplayName(Item itemInfo) {
		String name = "[#ffe080]" + InventoryManager.getWeaponName(itemInfo.getItem_id());
		// The reinforce level is appended in white, or "+max" once it reaches the item's enchant
		// maximum. With a maximum of 10, level 4 gives "+4", level 10 or higher gives "+max", and
		// level 0 adds nothing.
		if (itemInfo.reinforceLevel > 0) {
			int maxReinforceCount = ItemDataManager.getEnchantMaxCount(itemInfo);
			if (itemInfo.reinforceLevel >= maxReinforceCount) {
				name += " [#ffffff]+max";
			} else
				name += " [#ffffff]+" + itemInfo.reinforceLevel;
		}
		return name;
	}
	
	/**
	 * Opens a second stage holding a blurred background and an 850x350 frame centred on the
	 * screen, filled with a detail stat grid. The close button and the back key both remove the
	 * container and destroy that stage.
	 */
	private void showDetailStatPopup(long troopId){
		// This local stage hides the field of the same name, so the close handlers below destroy
		// only the popup's stage.
		Stage stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "showDetailStatPopupStage");
		popupContainer2 = new UiContainer(stage, "containerPopupMessage");
		popupContainer2.setBounds(0, 0, MainGame.viewWidth, MainGame.viewHeight);
		SkinImage backgroundPopup = new SkinImage("backgroundBlur", popupContainer2, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
		
		FrameContainer mainContainer;
		mainContainer = new FrameContainer(popupContainer2, "CommonContainer");
		mainContainer.buildPanel(850, 350);
		
		mainContainer.addInnerBackground();
		
		mainContainer.setPosition(MainGame.viewWidth/2, MainGame.viewHeight/2, Align.center);
		popupContainer2.addActor(backgroundPopup);
		popupContainer2.addActor(mainContainer);
		
		
		SkinImage mainInnerImage = null;
		mainInnerImage = new SkinImage("style1_title_status", mainContainer, "Atlas_Common", "style1_title_status", 24, 341);
		
		mainContainer.addActor(mainInnerImage);
		
		// 자세히 보기 스탯 영역
		
		// detailStatList
		if (detailStatList != null) {
			detailStatList.dispose();
			detailStatList = null;
		}
		// statGroups is reused for the popup rows, so after this call it holds the popup's cells
		// rather than the right panel's.
		if (statGroups != null) {
			statGroups.clear();
			statGroups = null;
		}
		detailStatList = new ScrollGrid("mListTroopStatDetail", popupContainer2, 2, 35, 44, 850, 330, 400, 40);
		mainContainer.addActor(detailStatList);
		statGroups = new ArrayList<Group>();
		TroopInfo troop = TroopItemStore.getTroop(troopId);
		float troopStat[] = ChtDataManager.getCharacterStatusForUI(troop);
		float plusUnitStat[] = ChtDataManager.getPlusUnitStatus(troop);
		statCount = 0;
		for(int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
			// column id of character data class
			int cid = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
			StatDisplay statSlot = new StatDisplay(statList, String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0]));
			statSlot.setMode(1);
			
			statSlot.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], troopStat[cid], plusUnitStat[cid]);
			statGroups.add(statSlot);
			detailStatList.layoutCells(statGroups);
			// statCount ends equal to the number of slotRules rows.
			statCount++;
		}
		// The close button and the back key run the same teardown, and popupContainer2 is null
		// afterwards.
		mainContainer.addCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popupContainer2.getActor().remove();
				popupContainer2.dispose();
				popupContainer2 = null;
				StageManager.destroyStage(stage);
			}
		});
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				popupContainer2.getActor().remove();
				popupContainer2.dispose();
				popupContainer2 = null;
				StageManager.destroyStage(stage);
			}
		});
		
	}
	
	public void showToast(String text)
	{
		// Each call creates a new MessageDialog3.
		MessageDialog3 dlg = new MessageDialog3();
		dlg.show(text);
	}
	
	/**
	 * Builds characterIds from every troop in TroopItemStore.troopMap, filtered by the resource
	 * TroopManager. With tabMode 0 the list is then replaced by its rank-sorted order.
	 */
	private void refreshLists(int mode, int tabMode) {
			//캐릭터 리스트
			ArrayList allTroops = new ArrayList(TroopItemStore.troopMap.values());
			long[] ids = com.talsano.mysticheroes.google.resource.TroopManager.filterManageableIndexes((Collection)allTroops);
			setCharacterIds(ids);
			
			if (tabMode == 0)
			{
				long[] longs = TroopItemStore.sortTroopsByRank(ids);
				setCharacterIds(longs);
			}
	}
	
	/**
	 * Runs its steps in this order: clear the store, reset the mastery flag, disable touch, clear
	 * new-weapon marks, dispose containers, show the other stages and destroy this one, notify the
	 * listener once, then remove the screen's two skins, unload their atlases and dispose any
	 * buttons that are set.
	 */
	public void close() {
		// The troop and item stores are emptied first, so any later lookup through TroopItemStore
		// no longer finds this screen's data.
		TroopItemStore.clearAll();
		
		ChtDataManager.bShowOriginalMasteryStat = false;
		
		if(mainContainer!=null)
			mainContainer.setTouchable(Touchable.disabled);
		if(popupContainer!=null)
			popupContainer.setTouchable(Touchable.disabled);
		InventoryManager.clearNewWeapons();
		
		if(mainContainer!=null)
			mainContainer.dispose();
		if(popupContainer!=null)
			popupContainer.dispose();
		
		// The other stages are made visible again before this stage is destroyed by name.
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MFriendInventory");
		
		// The listener is cleared after it runs, so a repeated close does not notify it twice.
		if (closeListener != null) {
			closeListener.onClose();
			closeListener = null;
		}
		SkinManager skinManager = SkinManager.getInstance();
		// The skins are removed before their texture atlases are unloaded.
		skinManager.removeSkin("troopMainBG");
		skinManager.removeSkin("Atlas_TroopManagement");
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_TroopMainBG");
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_TroopManagement");
		
		if(backButton!=null)
			backButton.dispose();
		if(tabButton2!=null)
			tabButton2.dispose();
		if(tabButton4!=null)
			tabButton4.dispose();
		if(tabButton3!=null)
			tabButton3.dispose();
		if(tabButton5!=null)
			tabButton5.dispose();
		if(tabButton6!=null)
			tabButton6.dispose();
	
		
	}

	@Override
	public void onOpen()
	{
		// Clears the user data bar and shows it again on mainContainer with the same flags that
		// buildCharacterScreen sets.
		MainGame.getInstance().clearUserDataBar(mainContainer);
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, mainContainer);

	}
	
	@Override
	public void onRefresh()
	{
	}
	
	@Override
	public void onClose()
	{
	}

	// 화면이 닫힐 때 호출되는 리스너
	public interface CloseListener {
		/**
		 * Called from close after the stage has been destroyed and before the screen's atlases are
		 * unloaded.
		 */
		void onClose();
	}
	
}
