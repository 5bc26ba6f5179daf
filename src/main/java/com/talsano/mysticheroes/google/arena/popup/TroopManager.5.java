package com.talsano.mysticheroes.google.arena.popup;

import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.resource.TroopHelper;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.PopupList;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the troop screen's right-hand panel, the enchant slot table and the job filter popup.
 * selectedIndex and troopInfoList are static, so every instance shares them.
 */
public class TroopManager implements StageCallback{

	public static int SLOT_LIMIT = 3075;
	public static int selectedIndex = 0;
	public static ArrayList<TroopInfo> troopInfoList = new ArrayList <> ();

	private Stage stage;
	GroupModeComparator container;
	private ScrollGrid leftTabList;
	private ScrollGrid statList;
	public UiContainer detailPanel, itemListPanel;
	public ScrollGrid itemList;
	UnitWidget attackSpineB, backgroundAnimation;
	private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();
	private ArrayList<Group> statIcons = new ArrayList<Group>();
	private UiContainer buttonContainer = null;
	public int pageIndex = 0;
	private int statItemCount = 0;
	public int scrollOffset = 0;
	public int consumableCount = 0;
	public boolean canEdit = true;
	UiContainer awakeSlots = null;
	int selectedFilter = 0;
	PopupList characterFilter = null;
	HashMap<Integer, UiContainer> filterItems = new HashMap<Integer, UiContainer>();
	private int enterMode;

	public interface Callback {
		void call();
	}

	/**
	 * Rebuilds the item list panel from scratch on every call. The click listeners keep
	 * troopIndex, so each button acts on the troop shown when the panel was built.
	 */
	public void showTroopPanel(long troopIndex, boolean addToContainer){

		// The old panel is taken off the stage and disposed first, so repeated calls replace it
		// instead of stacking panels.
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
		// In mode 3 without edit rights, only the frame and its two backgrounds are built. No
		// stats, skill cards or buttons appear.
		if(enterMode == 3 && !canEdit){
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
			// With a negative troop id the stat grid stays empty and nothing below is built.
			if (getTroopId() < 0) return;
			float[] stats = ChtDataManager.getCharacterStatusForUI(getTroopId(), true);
			float[] needs = ChtDataManager.getPlusUnitStatus(getTroopId());
			// Each slotRules row gives the label key in [0] and, in [1], the index shared by the
			// stats and needs arrays.
			for (int i = 0; i < slotRules.length; i++) {
				int statIndex = slotRules[i][1];
				StatDisplay display = new StatDisplay(statList, String.valueOf(slotRules[i][0]));
				display.showStat(i, slotRules[i], stats[statIndex], needs[statIndex]);
				statIcons.add(display);
				statList.layoutCells(statIcons);
			}

			if (enterMode == 0) {
				// up to three visual skill cards, one every 75 pixels
				int[] visualSkillList = VisualSkillData.getVisualSkillList(troopInfoID);
				for (int i = 0; i < 3; i++) {
					if (visualSkillList[i] > -1) {
						int skillID = visualSkillList[i];
						if (skillID > -1) {
							addSkillCard(i, skillID, i * 75 + 245, 324);
						} else {
							System.out.println("skillID: " + skillID);
						}
					}
				}
				// The lock image at x=470 appears when field 16 is 5 or less. The evolve button
				// below reads field 16 as the maximum evolution level.
				if(TroopHelper.getTroopInfoInt(troopIndex, 16) <= 5){
					SkinImage backImage = new SkinImage("backImage",itemListPanel,"Atlas_Common","bg_SkillCard_Slot_Lock",470,324);
					itemListPanel.addActor(backImage);
				}
				addSkillCardSlot(troopInfoID, TroopHelper.getTroopInfoInt(troopIndex, 11), 545, 324);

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
						// Event troops get a message and never reach the level check or the
						// upgrade page.
						if (TroopHelper.isEventTroopId(UserData.getTroopData(troopIndex).iID_)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40003));
							return;
						}
						int evolutionLevel = TroopHelper.getTroopInfoInt(troopIndex, 15);
						int maxEvolutionLevel = TroopHelper.getTroopInfoInt(troopIndex, 16);
						// Once the evolution level reaches the maximum, the button shows a message
						// instead of opening page 0.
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
						int iId = UserData.getTroopData(troopIndex).iID_;
						if (TroopHelper.isEventTroopId(iId)) {
							showTutorialMessage(980001, TextStore.getMessageInfo(40005));
							return;
						}
						// Locked or pending troops return with no message at all.
						if (TroopHelper.isTroopLocked(troopIndex) || TroopHelper.isTroopPending(troopIndex)) {
							return;
						}
						if (TroopHelper.isMaxGrade(troopIndex)) {
							showTutorialMessage(900371, TextStore.getMessageInfo(40025));
							return;
						}
						if (TroopHelper.isEventTroopId(iId)) {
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
				new TextButtonWidget("초월", "button04", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v3",
						"style1_button_s8_v3_click", "style1_button_s8_v3_click", "font_18_shadow", 488, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						int iId = UserData.getTroopData(troopIndex).iID_;
						int countTemp = 0;
						List<Long> soulStoneList = TroopHelper.getMaterialTroopIndexes();
						for(int i = 0;i<soulStoneList.size();i++) {
							// Counts material troops whose role type is 3.
							int rank = TroopHelper.getTroopRoleType(UserData.getTroopInfoID(soulStoneList.get(i)));
							if (rank == 3) {
								countTemp += 1;		//초월석 카운트
							}
						}
						// Only exactly one role-3 material plus a role-3 selected troop blocks
						// this. Zero, or two or more, opens page 3.
						if(countTemp == 1 && TroopHelper.getTroopRoleType(UserData.getTroopInfoID(getTroopId())) == 3) {
							showLog(TextStore.getMessageInfo(40019));			//초월석 하나만 가진 상태로 초월석의 초월은 불가능
						} else {
							showTroopUpgradePage(getTroopId(), 3);
						}
					}
				});

				TextButtonWidget upgradeButton = new TextButtonWidget(TextStore.getWord(10009), "button01", itemListPanel, "Atlas_Common", "skinFont", "style1_button_s8_v3",
						"style1_button_s8_v3_click", "style1_button_s8_v3_click", "font_16_border", 334, 423, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						if (TroopHelper.isEventTroopId(UserData.getTroopData(troopIndex).iID_)) {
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
	 * Rebuilds the enchant slot table. It has one 24-pixel row per slot, growing downward from (x,
	 * y).
	 */
	private void showEnchantPointInfo(UiContainer container, int x, int y, int rareGrade) {
		// The previous table is disposed so only one exists per panel.
		if(awakeSlots != null)awakeSlots.dispose();
		awakeSlots = new UiContainer(container,"enchantPointInfo");
		awakeSlots.setPosition(x,y);
		// The background is one row taller than rareGrade rows. For example, grade 3 gives 3*24+24
		// = 96 pixels.
		SkinImage slotBack = new SkinImage("style1_border_s4_v1",container, "Atlas_Common", "style1_border_s4_v1",0,0,163, rareGrade*24+24,2);
		awakeSlots.addActor(slotBack);
		// Grades 1 to 5 give grade+1 rows and grade 6 also gives 6. Any other grade gives 0 rows,
		// so only the background is drawn.
		int maxSlot = rareGrade == 1?2:rareGrade == 2?3:rareGrade == 3?4:rareGrade == 4?5:rareGrade == 5?6:rareGrade == 6?6:0;
		for(int i = 0;i < maxSlot;i++) {
			SkinImage slotItem = new SkinImage("style1_border_s4_v1",container, "Atlas_Common", "style1_bg_label12",-46,-24*i - 2,66, 20,2);
			awakeSlots.addActor(slotItem);

			SkinImage valueItem = new SkinImage("style1_border_s4_v1",container, "Atlas_Common", "style1_bg_label12",34,-24*i - 2,87, 20,2);
			awakeSlots.addActor(valueItem);

			Color slotColor = Color.WHITE;
			Color valueColor = Color.WHITE;
			String value = "";
			int enchantValue = 0;
			// enchant slot number shown on this row, 0 for none
			int slotNumber;
			String slotString = "";
			// Row 0 is a header row using words 101 and 102 in a tan color. It never looks up a
			// chance.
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

			// Only rows with a real slot ask for an evolution chance. Their label becomes the slot
			// number.
			if(slotNumber > 0) {
				enchantValue = TroopHelper.getEvolutionChance(rareGrade, slotNumber);
				slotString = "" + slotNumber;
			}
			// A chance of 0 falls back to the row's fixed text, which is empty for plain slot
			// rows.
			String valueText = enchantValue > 0 ? "" + enchantValue : value;
			LabelActor slotLabel = new LabelActor("text", container, slotString, "skinFont", "font_14",slotColor,-46,-24*i - 5,2);
			awakeSlots.addActor(slotLabel);

			LabelActor valueLabel = new LabelActor("text", container, valueText, "skinFont", "font_14",valueColor,34,-24*i - 5,2);
			awakeSlots.addActor(valueLabel);

			container.addActor(awakeSlots);

		}
	}

	/**
	 * Builds the job filter popup with jobs 0 to 6, then selects the given job. select should be
	 * one of those keys.
	 */
	private void initCharacterFilter(UiContainer container, int select) {
		characterFilter = new PopupList(container, "characterFilterContainer", 1112, 124, 150, 39, 8) {
			@Override
			public void onItemChosen(int index) {
				// Every item label goes back to white before the header is rebuilt. Only onOpened
				// colors one green.
				for(UiContainer item : filterItems.values()) {
					if(item != null) {
						LabelActor label = (LabelActor)item.getMEntity("jobName");
						if(label != null) {
							label.getLabelStyle().fontColor = Color.WHITE;
						}
					}
				}

				// The header is emptied so exactly one "changeMainUIContainer" exists for onOpened
				// and onClosed to find by name.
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
				jobNameLabel.setLabelText(jobName);
				changeMainUIContainer.addActor(jobNameLabel);

				SkinImage image = new SkinImage("image_combobox_right",changeMainUIContainer,"Atlas_TroopManagement","image_combobox_right_open",129,21,Align.center);
				changeMainUIContainer.addActor(image);

				characterFilter.headerContainer.addActor(changeMainUIContainer);

				// The header content ignores touches so taps fall through to the popup underneath.
				changeMainUIContainer.setTouchable(Touchable.disabled);
			}

			@Override
			public void onOpened(int index) {
				// Highlights the item for the given index and swaps the arrow to its close image.
				UiContainer item = filterItems.get(index);
				if(item != null) {
					LabelActor label = (LabelActor)item.getMEntity("jobName");
					if(label != null) {
						label.getLabelStyle().fontColor = Color.GREEN;
					}
				}

				if(characterFilter.headerContainer != null) {
					// This expects onItemChosen to have built the header content already.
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
		// Cleared before re-adding so the keys 0 to 6 point only at this popup's items.
		filterItems.clear();

		addFilterItem(characterFilter, 0);
		addFilterItem(characterFilter, 1);
		addFilterItem(characterFilter, 2);
		addFilterItem(characterFilter, 3);
		addFilterItem(characterFilter, 4);
		addFilterItem(characterFilter, 5);
		addFilterItem(characterFilter, 6);

		// Runs after all seven items exist so the chosen index has an item behind it.
		characterFilter.selectItem(select);
	}

	/**
	 * Adds one job row to the popup and records it under its job key. A repeated job replaces the
	 * earlier map entry.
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
		// This reads characterFilter rather than comboBox, so characterFilter must already be
		// assigned when this runs.
		LabelActor jobNameLabel = new LabelActor("jobName", comboBoxItem, "font_18",Color.WHITE, 40, characterFilter.itemHeight / 2 + 3, Align.left);
		jobNameLabel.setLabelText(jobName);
		comboBoxItem.addActor(jobNameLabel);

		comboBox.addItemWithCallback(comboBoxItem, new PopupList.ItemCallback() {
			@Override
			public void run() {
				// filterByJob runs while selectedFilter still holds the previously chosen job.
				filterByJob(job);
				selectedFilter = job;
			}
		});

		filterItems.put(job, comboBoxItem);
	}
}
