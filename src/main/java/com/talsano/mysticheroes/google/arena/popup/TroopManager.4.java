package com.talsano.mysticheroes.google.arena.popup;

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
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.CharacterListItem;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.request.character.CharGradeLevelUp;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.scene.SceneView;
import com.talsano.mysticheroes.google.text.TextDefaults;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;
import java.util.List;

public class TroopManager implements StageCallback {
	private SkinImage background;
	
	LabelActor hintLabel1;
	LabelActor hintLabel2;
	LabelActor detailLabel;
	
	SceneView sceneView;
	
	private ScrollGrid candidateList;
	private ScrollGrid leftTabList;
	private ArrayList<Group> candidateItems = new ArrayList<>();
	private ArrayList<Group> selectedItems = new ArrayList<>();
	private ArrayList<SoulStone> soulStones = new ArrayList<>();
	
	public UiContainer detailPanel;
	private UiContainer enchantPanel;
	
	UnitWidget attackAnim;
	UnitWidget dialogE;
	
	public ScrollGrid itemList;
	private UiContainer buttonContainer = null;
	
	public static int SLOT_LIMIT = 3075;
	
	private List<Long> troopIds = new ArrayList<Long>();
	public int pageIndex = 0;
	private int itemIndex = 0;
	public int scrollOffset = 0;
	List<ItemFrame> itemWidgets = new ArrayList<ItemFrame> ();
	public static int selectedIndex = 0;
	/**
	 * This list is static, so the picked material troops are shared by every instance and stay
	 * between refreshes until a successful request clears them.
	 */
	public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();
	

	UiContainer awakeSlots = null;
		
	public interface Callback {
		public void onDone();
	}
	
	private boolean isValidSlot(int slotIndex) {
		return false;
	}
	
	private void refreshTroopList(final long troopId) 
	{
		int iId = UserData.getTroopInfoID(troopId);
		final int maxTroopCount = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 16);
		com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(troopId, 15);
		
		ArrayList<TroopInfo> troopGroupList = new ArrayList<TroopInfo>();
		
		// This counts the entries, so currentTroopCount always equals troopInfoList.size().
		int Index = 0;
		for( int a = 0 ; a < troopInfoList.size() ; a++)
		{
			Index++;
		}		
		
		int currentTroopCount = Index;
		
		LabelActor label;
		SkinImage slot;
		TextButtonWidget button;
		
		// An existing gauge and count label are found by name and updated, so repeated refreshes
		// do not stack new copies.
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
			label = new LabelActor("labelCount", enchantPanel, currentTroopCount + "/" + maxTroopCount, "skinFont", "font_22_border", Color.WHITE, 640, 195, 1, false);
			enchantPanel.addActor(label);
		}
		else
		{
			label.setText(String.valueOf(currentTroopCount) + "/" + String.valueOf(maxTroopCount));
		}
		
		
		// The gold price panel, price label and hint texts are created only on the first refresh.
		// The presence of backgroundTroopIcon marks that this setup was done.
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
					"skinFont", "GodoB", Color.GOLD, 916, 85, 1, false);	
			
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
			
			// The count turns blue once 10 or more essences are held, and red below that. For
			// example, 7 shows as a red "7 / 10".
			if( 10 <= count)
			{
				label = new LabelActor("labelEssenceCount", enchantPanel, "[#5555ff]" + count + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, 12);
			}
			else
			{
				label = new LabelActor("labelEssenceCount", enchantPanel, "[#ff0000]" + count + "[] / 10", "skinFont", "font_22", Color.WHITE, 605, 230, 12);
			}
						
			enchantPanel.addActor(label);
		}
		
		
		button = new TextButtonWidget("각성", "buttonEnchantStart", enchantPanel,
		"Atlas_Common", "skinFont", "style1_button_s9",
		"style1_button_s9_click", "style1_button_s9", "font_22_border", 998, 38, false, new ClickListener() {
		    @Override
		    public void clicked(InputEvent event, float x, float y) {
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
		    	
		    	// maxTroopCount and currentTroopCount were captured when this panel was built.
		    	// Every pick or removal calls refreshTroopList again, which creates a new button
		    	// with fresh values.
		    	if( maxTroopCount > currentTroopCount ) 
		    	{
		    		showLog(TextStore.getMessageInfo(40016));
		    		return;
		    	}
		    	
		    	long candidate[] = getSelectedIds();
		    	
		    	if( candidate.length < 9)
		    	{
		    		PopupManager.instance.showMessage(TextStore.getMessageInfo(40018));
		    		return;
		    	}
		    	
		    	// The indicator is dismissed on both the failure and the success path of the
		    	// callback.
		    	IndicatorManager2.instance.show();
		    	List<CharIndexDto> list = new ArrayList<>();
		    	
		    	for( int a = 0 ; a < troopInfoList.size() ; a++)
		    	{
		    		CharIndexDto dto = new CharIndexDto();
		    		dto.CharSN = troopInfoList.get(a).iIndex_;
		    		list.add(dto);
		    	}
		    	
		    	// The soul stone list is reset before the request is sent, so it is reset whether
		    	// the call succeeds or fails.
		    	InventoryManager.resetSoulStoneList();
		    	
		    	// The request carries the iIndex_ of every troop in troopInfoList, not the ids
		    	// from getSelectedIds(); that array only gates the count.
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
							// The material list is emptied before response.setData() runs. The
							// troops it held were already removed from UserData when they were
							// picked.
							troopInfoList.clear();
							 
								
							response.setData();
							
							IndicatorManager2.instance.dismiss();
							
							attackAnim.showAnimation("attack", false);
							
							dialogE.showAnimation("attack", false);
							// The awaken_unit event and the page refresh wait for the dialogE
							// animation to finish, so the page is not rebuilt mid-animation.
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
		
		setupSoulStoneLists(enchantPanel, 3);		
			
		TouchData itemListener = null;
		int unitIndex = 0;
		String text = null;
		// New lists are created so that groups from the previous refresh are not laid out again.
		candidateItems = new ArrayList<Group>();
		selectedItems = new ArrayList<Group>();
		// Candidate troops are those whose field 16 equals 5, excluding the troop being awakened.
		for(int i=0; i < troopIds.size(); i++) {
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

			// This is a snapshot of the material count when the list was built; picking a troop
			// triggers a rebuild, so the snapshot never goes stale.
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
						// No more troops can be picked once the material count reaches
						// maxTroopCount.
						if (troopCount >= maxTroopCount)
						{
							PopupManager.instance.showMessage(
								TextStore.getMessageInfo(100006));
							
							return;
						}
						
						// Troops placed in the main, boss or pvp arrangement cannot be used as
						// material. Each placement has its own message.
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
						List<Long> list = com.talsano.mysticheroes.google.resource.TroopManager.getMaterialTroopIndexes();
						
						int countRoleType3 = 0;
						
						for( int a = 0 ; a < list.size() ; a++)
						{
							if( 3 == com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(list.get(a))))
							{
								countRoleType3++;
							}
						}
						
						// If exactly one role-type-3 troop is already among the material troops, a
						// second role-type-3 troop is refused.
						if( 1 == countRoleType3 )
						{
							if(3 == com.talsano.mysticheroes.google.resource.TroopManager.getTroopRoleType(UserData.getTroopInfoID(getTime())))
							{
								showLog(TextStore.getMessageInfo(40019));
								return;
							}
						}
						
						
						
						// A troop with a weapon equipped needs confirmation. Both paths then take
						// the troop out of UserData, add it to the material list and rebuild.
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
						// getIndex() is the itemIndex given when this entry was built, which was
						// reset to 0 and counted up in step with troopInfoList; the whole list is
						// rebuilt after each removal, so the index keeps matching the list
						// position.
						TroopInfo info = troopInfoList.get(getIndex());
						troopInfoList.remove(getIndex());
						// Unpicking puts the troop back into UserData under its iIndex_ before the
						// rebuild.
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
	 * strId must parse as an int; callers pass the troop's iID_ as text. At most one placement
	 * icon is shown, checked in the order main, boss, pvp.
	 */
	private CharacterListItem createTroopItem(final String strId, TouchData itemListener, final long unitIndex) {
		final int unitId = Integer.valueOf(strId);
		final CharacterListItem listItem = new CharacterListItem(enchantPanel, strId);
		
		listItem.buildListItem(unitIndex, unitId,
				212.0F, 77.0F,itemListener);

		if (BattleArrangement.getInstance().containsMainTroop(unitIndex)) {
			listItem.showBattleIcon();
		} else if (BattleArrangement.getInstance().containsBossTroop(unitIndex)) {
			listItem.showFortressIcon();
		} else if (BattleArrangement.getInstance().containsPvpTroop(unitIndex)) {
			listItem.showArenaIcon();
		}

		return listItem;
	}
}
