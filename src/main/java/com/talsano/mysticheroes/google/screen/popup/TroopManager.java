/*
 * Builds and refreshes the widgets of a troop management screen: the skill detail labels on the
 * enchant panel, the skill or skill card summary on the item list panel, and the item list panel
 * itself with five tabs, a stat grid and an info button. Widgets are found by string name on their
 * container, so each refresh method creates its labels on the first call and rewrites the same
 * labels, held in fields, on later calls. The tab click handlers and buildItemListPanel share
 * scrollOffset, changed, expPotionEnabled and enterMode to decide which tab is highlighted and
 * which list is rebuilt.
 */
package com.talsano.mysticheroes.google.screen.popup;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.aw.item.SoulStone;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.TextUtil;

import java.util.ArrayList;
import java.util.Collection;

// Builds the skill detail labels, the item list panel and the stat rows of the
// troop management popup.
public class TroopManager implements StageCallback {
	/**
	 * Public, static and not final, so any class can change this value at run time.
	 */
	public static int SLOT_LIMIT = 3075;

	/**
	 * Stage that buildItemListPanel passes to the new UiContainer, so it must be set before that
	 * method runs.
	 */
	private Stage stage;

	GroupModeComparator groupModeComparator;

	private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();

	// GUI elements
	private LabelActor skillInfoText;
	/**
	 * Enchant panel labels made together by refreshSkillDetail: skill name, description at the
	 * current level, and description at the next level.
	 */
	private LabelActor skillNameLabel;
	private LabelActor skillInfoLabel;
	private LabelActor skillInfoLabel2;
	/**
	 * Selection highlight drawn over the chosen skill slot on the enchant panel; created once,
	 * then only moved.
	 */
	private SkinImage iconA;
	/**
	 * Selection highlight drawn over the chosen skill slot on the item list panel; created once,
	 * then only moved.
	 */
	private SkinImage iconB;
	/**
	 * Every tab click handler checks this flag. buildItemListPanel also uses it to choose between
	 * rebuilding the list for scrollOffset and just showing the gem list.
	 */
	private boolean expPotionEnabled;
	/**
	 * refreshSkillDetail looks up its children here by name, so the panel must exist before that
	 * method is called.
	 */
	private UiContainer enchantPanel;
	private ScrollGrid leftTabList;

	/**
	 * Grid of stat rows; disposed and replaced on every call to buildItemListPanel.
	 */
	private ScrollGrid statList;

	// skill info label on item list
	private LabelActor skillNameLabelLarge;

	// item list group
	public UiContainer itemListPanel;
	/**
	 * Each tab handler scrolls this list back to the top after rebuilding it.
	 */
	public ScrollGrid itemList;

	UnitWidget backgroundAnimation;

	UnitWidget dialogC;

	// Flags and vars

	public boolean changed;
	/**
	 * StatDisplay rows handed to statList.layoutCells; nulled and then replaced with a fresh list
	 * during each panel build.
	 */
	private ArrayList<Group> statIcons = new ArrayList<Group>();

	private LabelActor skillPointLabel = null;
	private LabelActor skillPotionCostLabel = null;

	public int pageIndex = 0;

	private int statItemCount = 0;

	/**
	 * Holds the selected tab index. The switch in buildItemListPanel reads 0 to 4 from it, and
	 * each tab handler writes its own index into it.
	 */
	public int scrollOffset = 0;

	/**
	 * Tab index written to scrollOffset by the fourth tab handler; matches case 3 of the switch in
	 * buildItemListPanel.
	 */
	private int consumableTab = 3;

	/**
	 * Tab index written to scrollOffset by the fifth tab handler; matches case 4 of the switch.
	 */
	private int soulStoneTab = 4;

	public int consumableCount = 0;

	/**
	 * The second tab handler stores this in scrollOffset. With the default of 1 it selects case 1,
	 * the gem tab, on the next panel build.
	 */
	public int columnCount = 1;

	public boolean listDirty = false;

	final Collection<Item> items = new ArrayList<Item>();
	
	/**
	 * Fills the enchant panel for skill slot _i. Troop info index _i + 2 gives skillCode, read for
	 * the troop returned by getTroopId(). A negative value means the slot has no skill and nothing
	 * is drawn. Example: _i = 1 reads info index 3 and puts the highlight at x = 1 * 106 + 724 =
	 * 830.
	 */
	private void refreshSkillDetail(long troopId,int skillID,int _i) {
		boolean hasSkill=false;

		int skillCode = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(getTroopId(), _i + 2);
		if (skillCode>=0) {
			hasSkill=true;
		}

		if (hasSkill) {
			// Created only the first time; later calls move the existing highlight to the new
			// slot's x.
			if (enchantPanel.getMEntity("panelSelectedSkill") == null) {
				iconA = new SkinImage("panelSelectedSkill", enchantPanel,
						"Atlas_TroopManagement", "effect_Select_Skill", _i
								* 106 + 724, 542, Align.center);
				enchantPanel.addActor(iconA);
			} else {
				enchantPanel.getMEntity("panelSelectedSkill").setPosition(
						_i * 106 + 724, 542, Align.center);
			}
			// The level comes from the same info index _i + 2, this time for the troopId argument.
			int lv = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, _i + 2);

			// All three labels are created only when "labelSkillInfoDetail" is absent. Later calls
			// rewrite them through the fields, so those fields must still point at the labels held
			// by enchantPanel.
			if (enchantPanel.getMEntity("labelSkillInfoDetail") == null) {
				skillNameLabel = new LabelActor("skill" + _i, enchantPanel, "",
						"skinFont", "font_22", Color.WHITE, (935), 467,
						Align.center);
				skillInfoLabel = new LabelActor("labelSkillInfoDetail",
						enchantPanel, "", "skinFont", "font_16", Color.WHITE,
						(670), 420, Align.topLeft);
				skillInfoLabel.getLabel().setWrap(true);
				// Moves the wrapped description into a 530 by 100 box whose bottom is 100 below
				// the anchor. With y = 420 the box spans 320 to 420.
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
				// Same idea for the next-level text, lifted by 10: with y = 270 the box spans 180
				// to 280.
				skillInfoLabel2.setBounds(skillInfoLabel2.getX(),
						skillInfoLabel2.getY() - 100 + 10, 530, 100);

				enchantPanel.addActor(skillNameLabel);
				enchantPanel.addActor(skillInfoLabel);
				enchantPanel.addActor(skillInfoLabel2);
			}
			// At level 0 the name and current text carry no level prefix, and the third label
			// previews Lv.1. Otherwise both carry a blue "Lv.n" prefix. The bracketed hex codes
			// are color markup inside the label text.
			if (lv == 0) {
				skillNameLabel.setText("[#ffffaa]"
						+ VisualSkillData.getVisualSkillStringData(skillID,
								lv, 0));
				skillInfoLabel.setText("[#ffffff]"
						+ VisualSkillData.getVisualSkillStringData(skillID,
								lv, 1));
				// Index 1 of the visual skill string data is the description, fetched for lv + 1
				// so the label previews the next level.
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
				// Level 6 is treated as the top: the third label shows "MAX Level" instead of a
				// preview. Example: lv 5 previews "Lv.6", while lv 6 shows MAX.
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
			// The skill-up price from ChtDataManager goes in the gold label. The potion count
			// needed (upCost) and the count owned (have) go in the second label.
			int skillPoint = ChtDataManager.getSkillUpPrice(skillCode);
			// 소모될 물약 있는지 확인
			int have = InventoryManager.getSkillpointPotionCount();
			// The price label is created once at x 975, right aligned, and only its text changes
			// afterwards.
			if (enchantPanel.getMEntity("skillPotionPrice") == null) {
				skillPointLabel = new LabelActor("skillPotionPrice",
						enchantPanel, String.valueOf(skillPoint), "skinFont",
						"font_20", Color.GOLD, 975, 80, Align.right);
				enchantPanel.addActor(skillPointLabel);
			} else {
				skillPointLabel.setText(String.valueOf(skillPoint));
			}

			// Cyan when the potions owned cover the cost, red when they don't. Example: have 2,
			// upCost 5 shows a red "2 / 5".
			Color color = Color.CYAN;

			if (have < upCost) {
				color = Color.RED;
			}

			// The label is created with a null color and colored right after. On updates the color
			// is set before the text, so both paths end with the same coloring.
			if (enchantPanel.getMEntity("skillPotionCost") == null) {
				skillPotionCostLabel = new LabelActor("skillPotionCost",
						enchantPanel, have + " / " + upCost, "skinFont",
						"font_20", null, 800, 80, Align.right);
				skillPotionCostLabel.setLabelColorValue(color);
				enchantPanel.addActor(skillPotionCostLabel);
			} else {
				
				skillPotionCostLabel.setLabelColorValue(color);
				skillPotionCostLabel.setText(have + " / " + upCost);
			}
		}
	}
	
	/**
	 * Shows the summary for skill slot order on the item list panel. isCardInfo false shows the
	 * troop's skill name and description at its current level; true shows the name and description
	 * of the matching skill card. The highlight x is order * 75 + 284, so order 2 gives 434 at y
	 * 360.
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

			// Skill level comes from troop info index order + 2, the same offset
			// refreshSkillDetail uses.
			int troopSkillLv = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId,
					order + 2);

			// The name label's presence decides between creating both labels and rewriting them.
			// Creation and update build the same texts.
			if (itemListPanel.getMEntity("labelSkillName") == null) {
				// Level 0 omits the "Lv." prefix in the name, matching the enchant panel's
				// wording.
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

					// The description is wrapped for font_14 at 340 pixels, the same width the
					// label box gets below.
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

			// Runs after both the create and update paths, so the description box is always reset
			// to y 280 and 340 by 110. Its x is truncated to an int.
			skillInfoText.setBounds((int) skillInfoText.getX(), 280,
					340, 110);

		} else {
			// 스킬 카드 정보

			int cardId = InventoryManager.getSkillcardID(skillCode);

			// The card id comes from the skill code. L1 of its TextData is used as the name and L2
			// as the description.
			TextData chtConsumableItem = TextStore.getConsumedItemInfo(cardId);
			String name = chtConsumableItem.L1;
			String desc = chtConsumableItem.L2;
			if (itemListPanel.getMEntity("labelSkillName") == null) {
				skillNameLabelLarge = new LabelActor("labelSkillName",
						itemListPanel, "[#ffffaa] " + name, "skinFont",
						"font_22", Color.WHITE, 270, 290, Align.bottomLeft);
				itemListPanel.addActor(skillNameLabelLarge);

				// The card description uses a bordered 22-point font, centered at x 0, and is
				// registered under its own name, "labelSkillCardInfo".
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
	
	/**
	 * Rebuilds the whole item list panel. The old panel is removed from its parent and disposed
	 * first, so repeated calls don't stack panels. The panel is 644 by 497 at (624, 166). Its
	 * background is only 417 high, which leaves an 80-pixel strip where the tab row sits at y 438.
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
				// Every tab handler acts only when expPotionEnabled is set and enterMode is 0.
				// Each one stores and highlights its tab, disposes the current list, rebuilds it
				// for that tab, then scrolls to the top so the new content starts at its first
				// row.
				if (expPotionEnabled) {
					if (enterMode == 0) {
						// The value of getViewMode() becomes the stored tab and highlight, while
						// the list is always rebuilt for tab 0.
						scrollOffset = getViewMode();
						highlightTab(getViewMode());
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
					if (enterMode == 0) {
						// With columnCount at its default of 1, this matches the index passed to
						// rebuildEquipList.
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
					if (enterMode == 0) {
						// The stored tab and highlight come from getDefaultTab(), while the
						// rebuild always uses tab 2.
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
					if (enterMode == 0) {
						// consumableTab is 3, the same index passed to the rebuild below.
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
					if (enterMode == 0) {
						// soulStoneTab is 4, the same index passed to the rebuild below.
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
		// Tab centers step by 123 pixels, at 75, 198, 321, 444 and 567. Each tab's icon sits 25
		// pixels left of its center.
		tabButtons0.addEventListener(tabListener0);
		itemListPanel.addActor(tabButtons0);

		SkinImage testImg = new SkinImage("inventorytabBg", itemListPanel,
				"Atlas_TroopManagement", "style1_bg_label", 75, 431,
				Align.center);
		// Overlays are made untouchable so taps pass through to the tab button beneath and reach
		// its listener.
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
		// Kept in a variable so the enterMode branch below can hide it along with the other four
		// tab labels.
		LabelActor testLbl = new LabelActor("labelRune", itemListPanel,
				TextStore.getWord(204),
				"skinFont", "font_16_shadow", Color.WHITE, 567, 431,
				Align.center);
		testLbl.getActor().setTouchable(Touchable.disabled);
		itemListPanel.addActor(testLbl);

		// stat list init
		statItemCount = 0;
		// Disposes the grid from the previous build before a new one is made on the new panel.
		if (statList != null) {
			statList.dispose();
			statList = null;
		}

		// The old row list is emptied and dropped, then a new list is created below for this
		// build's rows.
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
		
		// A negative troop id skips everything below. The panel is then left with its tabs and an
		// empty stat grid, no tab is selected and no list is rebuilt.
		if (getTroopId() >= 0) {
			float[] stats;
			float[] plusUnitStats;

			// Both stat arrays are indexed by column 1 of each slot rule, so they must be longer
			// than the largest stat type index the rules use.
			stats = ChtDataManager.getCharacterStatusForUI(getTroopId(), true);

			plusUnitStats = ChtDataManager.getPlusUnitStatus(getTroopId());

			for (int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
				int statTypeIndex = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];

				StatDisplay item = new StatDisplay(statList,"TroopStatIcon");
				item.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], stats[statTypeIndex],
						plusUnitStats[statTypeIndex]);
				statIcons.add(item);
				// The grid is laid out again after each row is added, so the last pass, with every
				// row present, sets the final layout.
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
							// getTroopId() is read at click time, so the popup shows whichever
							// troop is current when the button is pressed.
							showStatDetailPopup(getTroopId());
						}
					});
			itemListPanel.addActor(infoButton);

			// When enterMode is nonzero, the gem list is shown, the second tab gets the v1
			// selected skin, and the tab buttons and their labels are hidden, so no tab switching
			// is offered.
			if (enterMode != 0) {
				// The lookup result is used without a null check, so a child named "tab_Gem_List"
				// must already be present in itemListPanel at this point.
				itemListPanel.getMEntity("tab_Gem_List").setVisible(true);
				tabButtons1.setSkinDrawable("Atlas_Common", "style1_tap_s1_v1_selected");
				// item list tab buttons set visible=false

				tabButtons0.setVisible(false);
				tabButtons1.setVisible(false);
				tabButtons2.setVisible(false);
				tabButtons3.setVisible(false);
				tabButtons4.setVisible(false);
				labelInventory.setVisible(false);
				labelStat.setVisible(false);
				labelSkill.setVisible(false);
				labelRune.setVisible(false);
				testLbl.setVisible(false);

			} else {
				if (expPotionEnabled) {
					// Restores the stored tab across rebuilds: the matching button gets the
					// selected skin and its list is rebuilt. Any value outside 0 to 4 selects no
					// tab and builds no list.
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
					// Without expPotionEnabled, no list is rebuilt; the gem list is shown and the
					// second tab gets the v1 selected skin.
					itemListPanel.getMEntity("tab_Gem_List").setVisible(true);
					tabButtons1.setSkinDrawable("Atlas_Common",
							"style1_tap_s1_v1_selected");
				}
			}

		}

	}

	/**
	 * Zero lets tab clicks work and restores the stored tab on each build. Any other value hides
	 * the tabs and shows only the gem list.
	 */
	private int enterMode;

}
