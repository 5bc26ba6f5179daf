/*
 * Builds and rebuilds the character-detail panel of a troop management popup on a scene2d stage.
 * refreshTroopInfo tears down any previous info container and rebuilds the portrait, class and
 * element icons, level, stars, reinforcement label and, depending on the flags, the equipment
 * slots or a profile with a decompose button. The mode fields enterMode, inventoryMode, canEdit
 * and expPotionEnabled decide which blocks are drawn, and the toggle button flips inventoryMode
 * and swaps the surrounding panels. Equipped-item touches and the decompose button route back into
 * this popup's methods and into the shared troop, inventory and popup managers.
 */
package com.talsano.mysticheroes.google.arena.popup;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.Weapon2;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.SimpleCallback;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemSlotView;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;
import java.util.List;

public class TroopManagementPopup implements StageCallback {
	UnitWidget dialogC;
	private Stage stage;
	private UiContainer charPanel;
	private UiContainer troopInfoContainer;
	public UiContainer detailPanel;
	private UnitWidget characterSelector;
	private ScrollGrid statList;
	public static int SLOT_LIMIT = 3075;
	SkinImage titleImage;

	/**
	 * Static, so one list is shared by every instance of this popup.
	 */
	public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();
	UiContainer awakeSlots = null;
	/**
	 * Nine x,y pairs indexed by the equipment slot number from the equipped-weapon list; entries 6
	 * to 8 sit on the accessory row at y 407, matching the accessory group centred at 109 with its
	 * icons at 109-63=46, 109 and 109+63=172.
	 */
	private int[][] slotPositions = { { 18, 290 }, { 517, 290 }, { 18, 108 }, { 517, 108 }, { 18, 200 }, { 517, 200 }, { 46, 407 }, { 109, 407 }, { 172, 407 } };

	private UiContainer bottomContainer = null;
	private UiContainer buttonContainer = null;

	/**
	 * Public paging and filter state that other code reads and writes directly.
	 */
	public int pageIndex = 0;
	public int scrollOffset = 0;
	public int consumableCount = 0;
	public boolean inventoryMode = false;
	public boolean canEdit = true;
	/**
	 * Static, so the selection survives across instances and is shared by all of them.
	 */
	public static int selectedIndex = 0;
	/**
	 * Set from the touched equipped item's index when an equipment slot is released.
	 */
	private int lastClickedId;
	/**
	 * Only the values 0 and 3 are tested here: 0 enables the inventory toggle, the equipment tab
	 * and the support-count check, while 3 shrinks the portrait and hides the level block when not
	 * editable.
	 */
	private int enterMode;

	UnitWidget backgroundAnimation;
	/**
	 * Frames of the equipped items drawn by the latest build; cleared and refilled each time the
	 * equipment tab is rebuilt.
	 */
	List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();

	UiContainer accessoryGroup;
	GroupModeComparator container;
	public ScrollGrid itemList;

	/**
	 * Single-method callback for signalling that a flow has finished.
	 */
	public interface Callback {
		void onDone();
	}

	/**
	 * Gates the EXP potion button and the EXP gauge; it starts false, so those widgets appear only
	 * after something sets it.
	 */
	private boolean expPotionEnabled = false;
	/**
	 * Rebuilds the troop detail view for troopSn; a troopSn of -1 leaves an empty container, and
	 * bSmall suppresses both the equipment tab and the profile/decompose section.
	 */
	private void refreshTroopInfo(final long troopSn, boolean bSmall) {
		// The old container is removed from its parent and disposed before a new one is made, so
		// repeated refreshes do not stack panels.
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
		// Everything below needs a real troop; with -1 only the empty info container and its inner
		// UI group exist.
		if (troopSn != -1) {
			troopData = UserData.getTroopData(troopSn);
			ulTroopID = UserData.getTroopInfoID(troopSn);
			// In read-only mode 3 the serial number itself is used as the troop info ID instead of
			// the looked-up one.
			if (enterMode == 3 && !canEdit) {
				ulTroopID = (int) troopSn;
			}

			// Portrait layout by mode: mode 0 keeps offset 0, scale 1 and name x 300; mode 3 uses
			// offset 44, scale 0.8 and name x 350; any other mode uses offset 44 at full scale.
			float scale = 1.0f;
			int relaX = 0;
			int nameLabelPosX = 300;
			if (enterMode == 3) {
				relaX = 44;
				scale = 0.8f;
				nameLabelPosX = 350;
			} else if (enterMode != 0) {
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
			// The EXP needed is looked up from the troop's current level (info field 0) and
			// becomes the gauge maximum below.
			int maxXP = ChtDataManager.getNeedExp(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 0));

			troopInfoUI.addActor(new SkinImage("backgroundTextBox", troopInfoUI, "Atlas_Common", "textBox", 75, 0.0f, 445.0f, 86.0f));
			// 속성
			troopInfoUI.addActor(new SkinImage("backgroundClassIcon", troopInfoUI, "Atlas_Common", "bg_ClassSlot", 127, 42.0f, Align.center));
			String classIcon = ChtDataManager.getCharacterJobIcon(ulTroopID);
			troopInfoUI.addActor(new SkinImage("attackTypeIcon", troopInfoUI, "Atlas_Common", classIcon, 125, 43.0f, Align.center));
			// 원소
			int charProperty = ChtDataManager.getCharacterProperty(ulTroopID);
			String elementalIconName = "";
			// Property codes 1 to 4 each select an element icon; any other code leaves the name
			// empty so no icon is added.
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
			// Level, stars, reinforcement and name are drawn unless the popup is in mode 3 and not
			// editable.
			if (enterMode != 3 || canEdit) {

				int tempLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 0);
				// Max level depends on the awaken level (info field 16), the same value used for
				// the star icon below.
				int maxLevel = StaticTables.charDetailInfo.getMaxLevel(com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 16));
				troopInfoUI.addActor(new LabelActor("labelLevel", troopInfoUI, "Lv." + tempLevel + "/" + maxLevel, "skinFont", "font_22", ColorUtil.rgb(0.0f, 168.0f, 255.0f), 210, 65.0f, Align.center));
				int awakenLevel = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopSn, 16);
				// The star icon accepts levels 1 to 6: an awaken level of 9 is drawn as 6, and 0
				// is drawn as 1.
				if(awakenLevel > 6)
				{
					awakenLevel = 6;
				}
				String strStar = ItemUiFactory.getClassIconName(ulTroopID, awakenLevel < 1 ? 1 : awakenLevel);
				SkinImage skinImage = new SkinImage("awakeStar", troopInfoUI, "Atlas_Common", strStar, 266, 50.0f);
				skinImage.setScale(1.2f);
				troopInfoUI.addActor(skinImage);
				String tempStr = "";
				// Negative reinforcement counts are treated as 0, and only a positive count is
				// shown, so 3 becomes "+3" while 0 shows an empty label.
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

				// The potion button and the EXP gauge both need potions enabled and an editable
				// popup; the potion list is captured once at build time, so its size in the click
				// log reflects that moment.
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
				// The gauge fills in proportion to tempExp out of maxXP for the current level.
				troopInfoUI.addActor(new ProgressBar("gaugeExp", troopInfoUI, "Atlas_Common", "gage_Exp_Frame", 210, 35.0f, 166.0f, 14.0f, "gage_Exp", 214, 39.0f, 159.0f, 6.0f, tempExp, maxXP));
				}

				
				troopInfoUI.addActor(new SkinImage("iconExp", troopInfoUI, "Atlas_Common", "text_EXP", 171, 36.0f));
				
				String buttonImage;
				String buttonPressedImage;
				String strUpDragon;
				int inventoryLabelOffsetX = 495;
				int inventoryLabelOffsetY = 0;
				// The toggle button's art and caption follow the current mode; outside inventory
				// mode the caption is shifted to 480,-10 instead of 495,0.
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
				if (enterMode == 0) {

					TextButtonWidget inventoryButton = new TextButtonWidget(strUpDragon, "style1_button_inventory", troopInfoUI, "Atlas_TroopManagement",
							"skinFont", buttonImage, buttonPressedImage, "font_18_border", Color.WHITE, inventoryLabelOffsetX, inventoryLabelOffsetY,
							new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							inventoryMode = !inventoryMode;

							// Switching into inventory mode shows the troop panel with an
							// inventory counter and title word 100; switching back rebuilds the
							// item list and uses title word 200.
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
					if (enterMode == 0 && !inventoryMode) {

						troopInfoUI.addActor(new SkinImage("backgroundEquip01", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63.0f, 328.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip02", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561.0f, 328.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip03", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63.0f, 239.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip04", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561.0f, 239.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip05", troopInfoUI, "Atlas_Common", "style1_bg_slot", 63.0f, 146.0f, Align.center));
						troopInfoUI.addActor(new SkinImage("backgroundEquip06", troopInfoUI, "Atlas_Common", "style1_bg_slot", 561.0f, 146.0f, Align.center));

						accessoryGroup = new UiContainer(troopInfoUI, "containerSlotAccessorys");
						accessoryGroup.setPosition(109.0f, 407.0f, Align.center);
						troopInfoUI.addActor(accessoryGroup);

						// When the troop's accessory slots are open, three fixed slot images are
						// placed at -63, 0 and 63 around the group centre; otherwise
						// addAccessorySlot fills the group.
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
						// The job ID picks the left and right hand placeholder icons; IDs 1, 2, 4,
						// 8, 16 and 32 are matched, and any other ID keeps a weapon icon in both
						// hands.
						String itemNameL = "icon_Equip_Weapon";
						String itemNameR = "icon_Equip_Weapon";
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

						// Cleared first so the list holds only the frames built for this troop.
						itemWidgets.clear();
						ArrayList<Weapon2> equipList = com.talsano.mysticheroes.google.resource.TroopManager.getEquippedWeapons(troopSn);

						for (int i = 0; i < equipList.size(); i++) {

							// Empty slots and weapons whose troopIndex is not this troop are
							// skipped, leaving that slot showing only its placeholder icon.
							if (equipList.get(i) != null && equipList.get(i).troopIndex == troopSn) {
								int itemID = equipList.get(i).getItem_id();
								InventoryManager.getWeaponImageName(itemID);
								// Captured so the listener can find the same slot again when the
								// touch is released.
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
										// The equipped list is fetched again at release time and
										// indexed by the captured slot, so the item state reflects
										// the current equipment rather than the build-time list.
										ArrayList<Weapon2> weapons = com.talsano.mysticheroes.google.resource.TroopManager.getEquippedWeapons(troopSn);
										Weapon2 weapon = weapons.get(slotIndex);
										updateItemState(true, weapon);
									}

								};

								ItemFrame itemFrame = null;

								// Accessories use the ItemSlotView frame with index 1; every other
								// item type uses a plain ItemSlot.
								if (equipList.get(i).type_ == ItemType.ACCESSORY.getIndex()) {
									itemFrame = new ItemSlotView(troopInfoUI, String.valueOf(itemID));
									itemFrame.setIndex(1);
								} else {
									itemFrame = new ItemSlot(troopInfoUI, String.valueOf(itemID));
								}

								itemFrame.showItemWithListener((Item) equipList.get(i), touchData);

								// Slot index i picks its screen position, for example slot 1 is
								// drawn at 517,290.
								itemFrame.setPosition(slotPositions[i][0], slotPositions[i][1]);
								troopInfoUI.addActor(itemFrame);
								itemWidgets.add(itemFrame);
							}
						}

					}

					// -------------------------------------------------------------------

					// 클래스 변경 -----------------------------------------------------
					if (inventoryMode && enterMode != 3) {

						troopInfoUI.addActor(new SkinImage("elementIcon", troopInfoUI, "Atlas_Common", "style1_info_attribute", 5.0f, 322.0f));

						String strTroopJob = "";
						String strGender = "";
						// Sex code 0 selects the female icon and word 10004; any other code
						// selects the male icon and word 10003.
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
								// The click works on the troop returned by getTroopId() at that
								// moment, while the final delete uses the troopData captured when
								// the panel was built.
								int troopInfoID = UserData.getTroopInfoID(getTroopId());
								boolean exceptionTroop = false;
								// A troop whose base info has a minimum initial grade of 6 or more
								// cannot be decomposed if it is the user's only copy of that code;
								// message 100050 is shown instead.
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
									// Above awaken level 2 the general inventory is checked first
									// (100012) and then the soulstone inventory (100011); the
									// soulstone check is then repeated for every troop, so a troop
									// at awaken level 1 is blocked only by a full soulstone
									// inventory.
									if (tempAwake > 2) {
										if (InventoryManager.IsInventoryOver() == true) {
											invenErrorCode = 100012;
										} else if (InventoryManager.IsSoulstoneInventoryOver() == true) {
											invenErrorCode = 100011;
										}
									}
									if (invenErrorCode == 0 && InventoryManager.IsSoulstoneInventoryOver() == true) {
										invenErrorCode = 100011;
									}

									if (invenErrorCode != 0)
										showLog(TextStore.getMessageInfo(invenErrorCode));
									else {
										long[] selectedIDs = getSelectedIds();
										// At least five troops must be selected; four or fewer
										// shows message 40018 and stops.
										if (selectedIDs.length <= 4) {
											showLog(TextStore.getMessageInfo(40018));
										} else {

											// In mode 0 the troops of role type 3 are counted;
											// with fewer than two of them, a target of role type 3
											// is refused with message 40019.
											if (enterMode == 0) {
												int nSupportCount = 0;

												long[] arrTroops = com.talsano.mysticheroes.google.resource.TroopManager.getTroopIndexes(0, true, 0);
												for (int nTroopIndex = 0; nTroopIndex < arrTroops.length; nTroopIndex++) {
													int nTrooproleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(arrTroops[nTroopIndex]));
													if (nTrooproleType == 3)
														nSupportCount += 1;
												}
												if (nSupportCount < 2) {
													int nTargetTroopRoleType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(getTroopId()));
													if (nTargetTroopRoleType == 3) {
														showLog(TextStore.getMessageInfo(40019));
														return;
													}
												}
											}

											// A troop placed in the main, boss or PvP arrangement
											// cannot be decomposed, and each case shows its own
											// message (40014, 40015, 40016).
											if (BattleArrangement.getInstance().containsMainTroop(getTroopId())) {
												showLog(TextStore.getMessageInfo(40014));
											} else if (BattleArrangement.getInstance().containsBossTroop(getTroopId())) {
												showLog(TextStore.getMessageInfo(40015));
											} else if (BattleArrangement.getInstance().containsPvpTroop(getTroopId())) {
												showLog(TextStore.getMessageInfo(40016));
											} else {
												ChtDataManager.getSoulStoneReleaseCount(tempAwake);
												String warnStr = TextStore.getMessageInfo(40020);

												// After the warning popup is confirmed, it is
												// dismissed and a delete is attempted;
												// decomposeTroop runs only when tryDeleteTroop
												// invokes its callback.
												ClickListener putInchange = new ClickListener() {

													@Override
													public void clicked(InputEvent event, float x, float y) {
														PopupManager.instance.dismiss();
														com.talsano.mysticheroes.google.resource.TroopManager.tryDeleteTroop(troopData, new SimpleCallback() {

															@Override
															public void onAction() {
																decomposeTroop();
															}
														});
													}
												};

												// The warning message 40020 is shown with the
												// confirm listener above; nothing is deleted unless
												// the user confirms.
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

}
