package com.talsano.mysticheroes.google.popup.troop;

import com.aw.event.GameEvent;
import com.aw.item.Consumables;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.aw.item.SoulStone;
import com.aw.mTutorial.TutorialManager;
import com.aw.quest.QuestManager;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.character.CharSkillLevelUp;
import com.talsano.mysticheroes.google.network.request.item.UseItemRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.troops.TroopDataManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TroopManager implements StageCallback {

	public static ArrayList<TroopInfo> troopInfoList 		= new ArrayList<TroopInfo>();

	protected Callback callback;	// 콜백
	private ItemUiFactory uiFactory;		

	// 전역변수 
	private Stage 	stage;
	GroupModeComparator container;
	private long 	selectedTroopId2;

	// UI 객체.
	private UiContainer 	charPanel;
	private UiContainer 	enchantPanel;
	public UiContainer 		detailPanel;
	public UiContainer 		itemListPanel;
	private ScrollGrid 		candidateList;
	private ScrollGrid 		leftTabList;
	private ScrollGrid 		statList;
	private ScrollGrid 		statDetailList;
	private UnitWidget 		characterSelector;

	private ItemPopup 			itemHandler;
	private ItemComposePopup 	craftManager;

	UnitWidget attackSpineA;
	UnitWidget backgroundAnimation;
	UnitWidget dialogC;
	UnitWidget attackAnim;
	UnitWidget dialogE;
	UnitWidget dialogF;

	// 변수
	private ArrayList<Group> 	charSlots 			= new ArrayList<Group>(); 
	public ArrayList<Group> 	equipSlots 			= new ArrayList<Group>(); 
	private ArrayList<Group> 	candidateItems 		= new ArrayList<Group>(); 
	private ArrayList<SoulStone> soulStones 		= new ArrayList<SoulStone>();
	private ArrayList<Group> 	statIcons 			= new ArrayList<Group>(); 

	private UiContainer bottomContainer 	= null;
	private UiContainer buttonContainer 	= null;
	public ScrollGrid	itemList;
	private ScrollGrid	charList = null;
	
	private String 		selectedTroopId;			// 용병 id를 저장중
	private LabelActor 		skillPointLabel = null; 
	private List<Long> troopIds	 = new ArrayList<Long>();

	public static int SLOT_LIMIT = 3075;

	public static int selectedIndex = 0;

	private long [] 	selectedIds;
	private int 		lastClickedId;
	public String 		selectedIdString;

	public int pageIndex = 0;
	private int itemIndex = 0;
	private int statItemCount = 0;
	public int scrollOffset = 0;

	public int consumableCount = 0;
	public int columnCount = 1;
	public int defaultTab = 2;

	private int selectedSkillIndex = 0;

	private String selectedCharacterName = "";

	public boolean changed;
	public boolean inventoryMode = false;
	
	List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();
	final Collection<SoulStone> consumableSoulStones = new ArrayList<SoulStone>();
	
	private static TroopManager instance = null;
	
	UiContainer awakeSlots = null;

	private int enterMode;
	
	public interface Callback {
		void onDone();
	}

	public void addListItem(final Item item, 
							final int id, 
							final int mode, 
							final long time, 
							final boolean flag, 
							final int slotNumber, 
							final int extra){
		// The id as text serves as both the cell name and the touch data's text.
		final String string = String.valueOf(id);
		
		// The saved troop id is read once per call and compared with the troop serial to decide
		// the check icon.
		int savedTroopId = UserDataStore.loadIntSlot(SLOT_LIMIT, selectedIndex);
		
		switch(mode){
			case 0 :
				// Troop List
				TouchData troopData = new TouchData(string, 0, time) { 

					@Override
					public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						
						System.out.println("######## ListItem Down #########  strId=" + getText());
						setOffsetX(x);
						setOffsetY(y);
						return true;
					} 

					@Override
					public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						// A release counts as a tap only if the pointer moved less than 10 units
						// on both axes since touchDown stored the offsets. Larger moves are left
						// to the list as a drag or scroll.
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
							// The time argument carries the troop serial. Tapping the troop that
							// is already selected does nothing, so the panels are not rebuilt for
							// no change.
							if (getTroopId() == getTime())
								return;

							selectedCharacterName = getText();
							setTroopId(getTime());
							
							selectedTroopId = String.valueOf(getTime());
							if (charList == null)
								charList = (ScrollGrid) charPanel.getMEntity("mListCharacter");
							charList.toggleCell(selectedTroopId, 1);
							if (characterSelector != null)
								characterSelector.getActor3().remove();
							// -1 marks that no skill slot is selected for the newly chosen troop.
							selectedSkillIndex = -1;

							showTroopInfo(false);
							showItemList(scrollOffset);		
						}
					}
				};

				String troopSn = String.valueOf(time);
				CharacterSlot2 slot = new CharacterSlot2(charList, troopSn, 120, 100 , troopData, true);

				if (savedTroopId == time)
					slot.addCheckIcon();

				slot.setSelectionFrame(1, "Atlas_Common", "selected_Character", 120 , 103);

				// The checks are chained, so a slot shows at most one icon. Main troop wins over
				// boss troop, and boss troop wins over arena troop.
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
				// pageIndex is read when the TouchData is created, so each slot keeps its own
				// index even though the field is incremented after it.
				final TouchData candidateData = new TouchData(string, pageIndex, time) { 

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

				ItemSlotView2 itemSlot = new ItemSlotView2(itemList, string);
				itemSlot.setItem(item, 91 , 77 , candidateData);				
				itemSlot.setSelectionFrame(1, "Atlas_Common", "selected_Character", 94 , 80);
				equipSlots.add(itemSlot);
				// The whole equipSlots list is laid out again on every add, so the cells are
				// always placed from the full current list.
				itemList.layoutCells(equipSlots);
				pageIndex++;
				break;
			}
			case 4 :
				// Candidate
				TouchData itemData = new TouchData(string, itemIndex, time) { 

					@Override
					public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
						System.out.println("######## ListItem Down #########  strId=" + getText());
						setOffsetX(x);
						setOffsetY(y);
						return true;
					} 

					@Override
					public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {

						// In candidate mode a tap has no action. Only touchDown's return value
						// matters here, since it claims the touch.
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
						} 
					}
				};

				ItemSlotView2 itemView = new ItemSlotView2(itemListPanel, string);
				itemView.setItem(item, 212 , 77 , itemData);				
				candidateItems.add(itemView);
				candidateList.layoutCells(candidateItems);
				itemIndex++;
				break;
			default:
				break;
		} 
	}

	private void addEquipItem(Item item, String strId, long time, int slotNumber) {
		craftManager.showItemPopup(item, strId, time, slotNumber);
	}

	private void updateItemState(boolean activated, Item item) {
		itemHandler.refresh(activated, item);
	}
	
	public static String getWeaponDisplayName(Item weapon) {
		String name = "[#ffe080]" + InventoryManager.getWeaponName(weapon.getItem_id());

		// A level of 0 adds no suffix. For example, with an enchant cap of 10, level 5 shows "+5",
		// and 10 or more shows "+max".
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
	
	//---------------------------------------------------------------------------------------------------- 
	// 스테이터스 자세히 보기 팝업 
	private void showStatDetailPopup(long troopSn) {
		final Stage popupStage = new Stage(new StretchViewport(1280, 730));
		StageManager.pushStage(popupStage, "showDetailStatPopupStage");

		buttonContainer = new UiContainer(popupStage, "containerPopupMessage");
		buttonContainer.setBounds(0, 0, 1280, 730);

		SkinImage backgroundBlur = new SkinImage("backgroundBlur", buttonContainer, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);

		FrameContainer detailListPanel = new FrameContainer(buttonContainer, "CommonContainer");
		detailListPanel.buildPanel(850, 350);
		detailListPanel.addInnerBackground();
		// 1 : 가운데 정렬
		detailListPanel.setPosition(640, 365, 1);

		buttonContainer.addActor(backgroundBlur);
		buttonContainer.addActor(detailListPanel);

		detailListPanel.addActor(new SkinImage("style1_title_status", detailListPanel, "Atlas_Common", "style1_title_status", 24, 341));

		// A previous detail list is disposed before a new one is built, so reopening the popup
		// does not stack lists.
		if (statDetailList != null) {
			statDetailList.dispose();
			statDetailList = null;
		}

		if (statIcons != null) {
			statIcons.clear();
			statIcons = null;
		}

		statDetailList = new ScrollGrid("mListTroopStatDetail", buttonContainer, 2, 35, 44, 850, 330, 400, 40);
		detailListPanel.addActor(statDetailList);

		statIcons = new ArrayList<Group>();

		float[] t = ChtDataManager.getCharacterStatusForUI(troopSn, true);
		float[] p = ChtDataManager.getPlusUnitStatus(troopSn);

		statItemCount = 0;
		// Column 1 of each statTable row indexes both t and p. Both arrays must be longer than the
		// largest index used there.
		for(int i = 0; i < statTable.length; i++) {
			int index = statTable[i][1];

			StatDisplay addItem = new StatDisplay(statList, String.valueOf(statTable[i][0]));
			addItem.setMode(1);
			addItem.showStat(i, statTable[i], t[index], p[index]);
			statIcons.add(addItem);		  
			statDetailList.layoutCells(statIcons);
			statItemCount++;
		}

		// The close button and the back key run the same teardown: remove the actor, dispose it,
		// null it, then destroy the stage. Keep the two in step.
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

	public void showLog(String s) {
		new MessageDialog3().show(s);
	}

	//----------------------------------------------------------------------
	private void reloadData(int mode, int b) {
		// 용병 로드.
		troopIds.clear();
		// The list is replaced by the one TroopDataManager returns, not refilled in place.
		troopIds = null;
		
		troopIds = TroopDataManager.getTroopIdList();
		
		setSelectedIds((long[]) null);
		
		setSelectedIds(TroopDataManager.getSelectedTroopIds());

		// Selected ids are sorted only when b is 0. Any other value keeps the order returned by
		// TroopDataManager.
		if(b == 0) {
			setSelectedIds(TroopDataManager.sortTroopIds(getSelectedIds()));
		}
	}

	/**
	 * Touch is disabled on the panels before they are disposed, so no input reaches them
	 * mid-teardown.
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

		// The callback is cleared after it runs, so a repeated release does not fire onDone twice.
		if(callback != null) {
			callback.onDone();
			callback = null;
		}

		if (uiFactory != null) {
			uiFactory.release();
		}
		
	    SkinManager 				skinManager = SkinManager.getInstance(); 
	    
		// Skins are removed before their texture atlases are unloaded, so no skin is left pointing
		// at freed regions.
		skinManager.removeSkin("chtStatIcon2");
		skinManager.removeSkin("atlasVisualSkillIcon");
		skinManager.removeSkin("troopMainBG"); 
		skinManager.removeSkin("Atlas_TroopManagement"); 
		
		AssetLoadManager.unloadTextureAtlas("uiImgIcon/chtStatIcon2");
		
		AssetLoadManager.unloadTextureAtlas("uiImg/visualSkillIcon");
		
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_TroopMainBG");
		
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_TroopManagement");
		
		if (attackSpineA != null) attackSpineA.dispose();
		if (backgroundAnimation != null) backgroundAnimation.dispose();
		if (attackAnim != null) attackAnim.dispose();
		if (dialogC != null) dialogC.dispose();
		if (dialogE != null) dialogE.dispose();
		if (dialogF != null) dialogF.dispose();

	}

	/**
	 * This sets the mastery-stat flag to true, and releaseResources sets it back to false. The two
	 * calls must stay paired.
	 */
	private void enterScreen() {
		ChtDataManager.bShowOriginalMasteryStat = true;
		
		loadAtlasAssets();
		
		container = new GroupModeComparator();
		
		buildUi();
		
		// Entry events are posted only when enterMode is 0. A false inventoryMode posts
		// enter_inventory, and a true one posts enter_troopsmanager.
		if(enterMode == 0) {
			if(!inventoryMode) {
				EventManager.getInstance().postEvent(GameEvent.enter_inventory);
			} else {
				EventManager.getInstance().postEvent(GameEvent.enter_troopsmanager);
			}
		}
	}
	
	public void logState(int n, boolean b) {
		Logger.debug("------------>>> test n="+n+ " b="+b);
	}
	
	
	/**
	 * mode is used only when no instance exists. Later calls return the existing instance whatever
	 * mode is passed, until resetInstance clears it.
	 */
	public static TroopManager getInstance(int mode) {
		
		if(instance != null) {
		}
		else {
			instance = new TroopManager(mode);
			return instance;
		}
		return instance; 
	}

	public static void resetInstance() {
		instance = null;
	}
	
	/**
	 * Uses the first exp potion in the inventory list on the selected troop. With no potions it
	 * only closes the bottom container and advances the tutorial.
	 */
	public void useExpPotion() {
		
		ArrayList<Consumables> l = InventoryManager.getInventoryExpPotionList();
		
		if(l.size() <= 0) {
			bottomContainer.getActor().remove();
			bottomContainer.dispose();
			bottomContainer = null;
			
			TutorialManager.Next();

			return;
		} else {	 
				
				final Item item = l.get(0);
				
				IndicatorManager2.instance.show();
				// The bottom container is closed before the request is sent, so it is gone whether
				// the server call succeeds or fails.
				bottomContainer.getActor().remove();
				bottomContainer.dispose();
				bottomContainer = null; 
				
				final UseItemRequest request = new UseItemRequest(item.getIndex(), getTroopId());
				
				request.setOnNetworkResultListener(new ResponseCallback() {
					
					/**
					 * 서버에서 받은 응답 처리 
					 */
					@Override
					public void onComplete(DtoResponse response) {
						if (NetworkQueue.isFailed(response)) {
							IndicatorManager2.instance.dismiss();
							// A failure whose status contains "USER" advances the tutorial instead
							// of showing the response dialog.
							if (response.getStatus().contains("USER")) {
								TutorialManager.Next();
							}
							else
							{
 							    ActionCallback actionCallback = new ActionCallback() {
								
								@Override
								public void run() {
									if (QuestManager.isIngQuest(100) == true){
										Logger.debug("error  at  TUTORIAL_QUEST_INDEX_LEVELUP");
										TutorialManager.reviveCircle();
									}
								}
							};
							 
							PopupManager.instance.showResponseDialog(response, actionCallback, 0, 0);
							}
						}
						else {
							// Response data is applied before the views are rebuilt, so the troop
							// info and list read the updated values. The indicator is dismissed
							// only after the refresh.
							response.setData();
							showTroopInfo(false); 
							rebuildCharList(true);
							if(inventoryMode) {
								showTroopPanel(getTroopId(), true);
							} else {
								buildItemListPanel();
							}
							TutorialManager.Next();
							IndicatorManager2.instance.dismiss();
						}
					}
					
				});
				
				NetworkQueue.enqueue(request);
				
		}
	}

	public void selectVisualSkill(int index) {
		int troopId = UserData.getTroopInfoID(getTroopId()); 
		int[] visualSkillList = VisualSkillData.getVisualSkillList(troopId);
		// index must be within the troop's visual skill list, or the array access throws.
		int id = visualSkillList[index];
		
		refreshSkillDetail(getTroopId(), id, index);
	}

	/**
	 * 스킬 레벨업  
	 * @param skillIndex 스킬 슬롯 번호 
	 */
	public void upgradeSkill(int skillIndex) {
		selectedSkillIndex = skillIndex;
		
		UserData.getTroopInfoID(getTroopId());
		// Skill levels are read at troop info index slot + 2, while the level-up request below
		// sends slot + 1.
		int skillLevel = TroopDataManager.getTroopInfoInt(getTroopId(), selectedSkillIndex + 2);

		ItemDataManager.getSkillPotionCost(skillLevel);

		int skillUpCost = ChtDataManager.getSkillUpPrice(skillLevel);

		InventoryManager.getInventorySkillpointPotionList();

		// The label shows the price for the skill's current level, taken before the server
		// answers.
		skillPointLabel.setText(String.valueOf(skillUpCost));
		
		IndicatorManager2.instance.show(); 
		String topic = "TroopSkillLevel"+ skillIndex + "|";
			topic += (TroopDataManager.getTroopInfoInt(getTroopId(), selectedSkillIndex + 2) + 1) + "|";
		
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

					// Data is applied before showTroopUpgrade redraws the skill info. The
					// enchant_skill event is posted only on success.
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

	public void removeBlurBackground() {
		detailPanel.remove("backgroundBlur2"); 
	}

	public long getTroopId() {
		return selectedTroopId2;
	} 
	
	/**
	 * Returns the stored value so the call can be used in an expression.
	 */
	private long setTroopId(final long troopId) {
		selectedTroopId2 = troopId;
		return selectedTroopId2;
	}
	
	//-------------------------------------------------------------------- 
	public int getViewMode() {
		// Returns consumableCount.
		return consumableCount;
	}
	
	public int getDefaultTab() {
		return defaultTab;
	}

	/**
	 * @return the selectedIds
	 */
	private long[] getSelectedIds() {
		return selectedIds;
	}

	/**
	 * @param selectedIds the selectedIds to set
	 */
	private void setSelectedIds(long[] selectedIds) {
		this.selectedIds = selectedIds;
	}

	@Override
	public void onClose2() {
		
	}

	@Override
	public void onRefresh() {
		
	}

}
