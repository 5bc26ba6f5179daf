package com.talsano.mysticheroes.google.arena.popup;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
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
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.inventory.ExpandInventoryRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.PopupList;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Arena troop-management popup: character list, inventory counters, skill and skill-card slots,
 * and the full-screen upgrade page. troopInfoList and selectedIndex are static, so every instance
 * shares them.
 */
public class TroopManager implements StageCallback {
	private int listMode = 0;
	private Stage stage;
	private int enterMode;
	public static int selectedIndex = 0;
	private ArrayList<Group> charSlots = new ArrayList<Group>();
	private UiContainer charPanel;
    
    public UiContainer detailPanel;
    public UiContainer itemListPanel;
    public ScrollGrid itemList;
    
    UiContainer baseContainer;
    GroupModeComparator modeComparator;
    
	private UiContainer bottomContainer = null;
    private ScrollGrid charList = null;
    public int pageIndex = 0;
    private int cardSlotSize = 0;
    
    public int consumableCount = 0;
    public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();
	
	public interface Callback {
        void onDone();
    }

    protected Callback callback;
    
    public static int SLOT_LIMIT = 3075;
    
    public int columnCount = 1;
	
	List<ItemFrame> itemWidgets = new ArrayList<ItemFrame>();
	final Collection<Item> inventoryItems = new ArrayList<Item>();
	
	final Collection<SoulStone> consumableSoulStones = new ArrayList<SoulStone>();

	UiContainer awakeSlots = null;
	
	PopupList characterFilter = null;
	UiContainer inventoryCounter = null;
	UiContainer skillCardContainer = null;
	
	int contentHeight = 533;
	
	// Maps the filter index to a job id; -1 lists every troop
	private void filterByJob(int jobIndex) {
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
	    
        // charSlots must be emptied along with the cells, because layoutCells lays out whatever
        // charSlots holds after the loop.
        charList.clearSelection();
        charList.clearCells();
        charSlots.clear();
        
        for(int i = 0 ; i < getSelectedIds().length; i++) {
        	int charInfoId = UserData.getTroopInfoID(getSelectedIds()[i]);
        	int charJob = ChtDataManager.getCharacterJobID(charInfoId);
        	
        	if(charJob == jobId || jobId == -1) {
        		long troopId = getSelectedIds()[i];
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

	public void showItemCounter() {
		addInventoryCounter(1, itemListPanel, contentHeight, 40);
	}
	
	/*type - 0:troop, 1:item, 2:stone*/
	private void addInventoryCounter(final int type, UiContainer parent, final int x, final int y) {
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
		// The count turns red once the inventory is full, for example "50 / 50", and stays white
		// below that, for example "49 / 50".
		if(curCount >= maxCnt) {
			text = "[#ff0000]" + curCount + "[#ffffff] / " + maxCnt;
		}
		else {
			text = curCount + " / " + maxCnt;
		}
		final LabelActor numberLabel = new LabelActor(inventoryCounter, text, "font_18", Color.WHITE, x, y, Align.center);
		
		inventoryCounter.addActor(numberLabel);
		
		SoundButton btn = new SoundButton("autoRestartPlus", inventoryCounter, "Atlas_Common", "btnPlus", "btnPlus_over", "btnPlus", x, y, 37, 37, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event,float x,float y) {
				// Sizes are read again at click time, so a size expanded earlier in this session
				// is respected.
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
				boolean nomoreSlot = false;
				// When the current size has reached the configured maximum, only an information
				// dialog appears and no request is sent.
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
									// setData applies the response before the counts are read
									// again, so the label shows the expanded size. The label is
									// updated in place instead of rebuilding the counter.
									IndicatorManager2.instance.dismiss();
									final DtoResponse result = response;
									result.setData();
									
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
		// The plus button sits 73 px to the right of the counter's centre.
		btn.setPosition(x + 73, y, Align.center);
		inventoryCounter.addActor(btn);
		parent.addActor(inventoryCounter);
	}
	
	private void addSkillIcon(int slot, final int skillId, int x, int y) {
        String skillimg = VisualSkillData.getSkillIconName(skillId);
        
        SkinImage background = new SkinImage("backImage", itemListPanel, "Atlas_Common", "bg_Skill_Slot", x, y);
		itemListPanel.addActor(background);
        
        SkinImage skillIco = new SkinImage("skill-" + skillimg, itemListPanel, "atlasVisualSkillIcon", skillimg, x + 9, y + 9, 60, 60);
    	itemListPanel.addActor(skillIco);
    	
    	// skillId and slot are captured when the icon is created, so each icon reports its own
    	// skill.
    	skillIco.addEventListener(new ClickListener () {
			@Override
		    public void clicked(InputEvent event, float x, float y) {
				System.out.println(skillId);
				showSkillNameInfo(getTroopId(), skillId, slot, false);
				
			}
		});
	}
	
	/**
	 * Rebuilds the single skill-card slot, disposing any previous one. A skillcardID above -1
	 * means a card is equipped and a tap shows its info with slot 4. Otherwise the empty frame
	 * opens the card list, unless isEventTroopId(slot) holds, in which case a message is shown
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
					// Counts as a tap only if the pointer moved less than 10 px on both axes
					// between down and up, so a drag does not open the info.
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
					// Uses the same 10 px tap rule as the equipped case.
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
	
	public void showTroopPage(){
		showTroopUpgradePage(getTroopId(), 0);    
	}
	
	private UiContainer upgradePageContainer;
	UnitWidget attackSpineA;
	UnitWidget attackSpineB;
	UnitWidget backgroundAnimation;
	UnitWidget dialogC;
	UnitWidget attackAnim;
	UnitWidget dialogE;
	UnitWidget dialogF;
	
	LabelActor hintLabel1;
	LabelActor hintLabel2;
	LabelActor detailLabel;
	/**
	 * Builds the full-screen upgrade page for one troop. Page 0 is enhancement, 1 evolution, 2 and
	 * 3 the later steps. A page outside 0 to 3 gets an empty title and panel resource id. Any
	 * existing page and its back-key listener are removed first, so only one page and one listener
	 * are live.
	 */
	private void showTroopUpgradePage(final long troopId, final int page) {
		if(upgradePageContainer != null) {
			upgradePageContainer.getActor().remove();
			upgradePageContainer.dispose();
			upgradePageContainer = null;
			
			StageManager.removeBackKeyListener(stage);
		}
		
		// 전체 컨테이너 만들기
		upgradePageContainer = new UiContainer(stage, "troopContainerSubPage");
		upgradePageContainer.setBounds(0, 0, 1280, 730);
		
		final int evolution = com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(getTroopId());
		if (evolution > 5 && page == 0) {
			
		}

		
		// 바탕 그림
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Troop_Upgrade_BG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG") );
		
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
			attackSpineA.dispose();
		}
		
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
			
			
			loadSoulStones();

			Logger.log("00000000000 강화");
			panelResourceId = "style1_bg_label_title_troop_management";
			titleStr = TextStore.getWord(10007);
			
			// Above evolution 6 a different enhancement panel is used.
			if(com.talsano.mysticheroes.google.resource.TroopManager.getTroopEvolutionOf(getTroopId()) > 6){
				showEnchantPanel(troopId);
			}
			else{
				showTroopEnchant(troopId);	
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
				dialogF = (UnitWidget) left.getMEntity("spineTroop");
				dialogF.dispose();
				SkinManager.getInstance().removeSkin("Atlas_Troop_Upgrade_BG");
				AssetLoadManager.unloadTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG");
				
				refreshTroopPage(troopId, page);
			}
		
		});
		upgradePageContainer.addActor(btnContainer);
		
		switch(page) {
		case 1:
			final int curEvolution = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
			final int maxEvolution = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
			// The tutorial message appears only when the current value read at index 16 exceeds
			// the one at index 15.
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
				
				refreshTroopPage(troopId, page);
			}
		};

		removeAction.setName("showUpgradeTroopPage");

		StageManager.addBackKeyListener(stage, removeAction);
	}

	/**
	 * Refills inventoryItems with copy() results of the soul stone list, so the page works on
	 * these rather than on the list itself. consumableSoulStones starts empty on every load.
	 */
	public void loadSoulStones() {
		inventoryItems.clear();
		consumableSoulStones.clear();
		for (Item item : InventoryManager.getInventorySoulStoneList(1)) {
			inventoryItems.add(item.copy());
		}
		
	}

	/**
	 * Tears down the upgrade page and its back-key listener, settles the pending edits for the
	 * page being left, then rebuilds the troop panel. Page 0 resets the soul stone list; pages 1
	 * to 3 commit troopInfoList. The commit or reset runs before reloadData and the rebuild.
	 */
	private void refreshTroopPage(long showTroopId, final int page) {
		releaseLists();
		upgradePageContainer.getActor().remove();
		upgradePageContainer.dispose();
		upgradePageContainer = null;
		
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
		reloadData(enterMode, 0);
		showTroopPanel(showTroopId, true);
		rebuildCharList(true);
		addInventoryCounter(0, charPanel, 1003, 146);
		refreshTroopInfo(showTroopId, false);
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBar(detailPanel);
	}
	
	/**
	 * Moves every pending TroopInfo into UserData.mTroopDataList_, keyed by iIndex_. If two
	 * entries share an index, the later one overwrites the earlier. The loop takes from the head
	 * each time, so entries go in list order and the list is empty afterwards.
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
}
