/*
 * Builds and rebuilds the scene2d widgets of a troop management screen. These are a bottom strip
 * of the player's selected units, a stat list for the current troop, a five-tab header, and an
 * inventory grid whose contents depend on a mode: 0 equipment, 1 gems, 2 skill cards, 3
 * consumables, 4 soul stones. Each rebuild removes the previous panel and slot list before
 * creating new ones, so equipSlots and itemList then describe the grid just built. Inventory data
 * comes from InventoryManager and button labels from TextStore. Taps on grid cells are told apart
 * from scroll drags by a 10-pixel threshold and forwarded to addEquipItem with a kind code.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.item.Gem;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SkillCard;
import com.aw.item.SoulStone;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.itemui.SoulStonePanel;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.ui.Pages;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TroopManager implements Pages {
	/**
	 * Static and mutable, so the value is shared by every instance and can be changed from outside
	 * the class.
	 */
	public static int SLOT_LIMIT = 3075;
	public static int selectedIndex = 0;
	/**
	 * Static list shared by all instances; nothing in this class fills it, so its contents are
	 * owned elsewhere.
	 */
	public static ArrayList<TroopInfo> troopInfoList=new ArrayList<TroopInfo>();
	private Stage stage;
	/**
	 * Passed unchanged as the mode argument to addListItem for every unit slot in the character
	 * strip.
	 */
	private int listMode=0;
	
	/**
	 * Holds the grid position of the last consumable or skill card tapped; soul-stone taps leave
	 * it untouched.
	 */
	private int lastClickedId;
	
	private int gemSlotType=2; //보석조합 슬롯 타입
	/**
	 * Guards rebuildCharList: the character strip is rebuilt only while this is false.
	 */
	private boolean charListBuilt =false;
	private ArrayList<Group> charSlots = new ArrayList<Group>();
	private UiContainer charPanel;
    public ArrayList<Group> equipSlots = new ArrayList<Group>();
	private UiContainer equipPanel;
	private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();
	private ScrollGrid statList;
	private ArrayList<Group> statIcons = new ArrayList<Group>();
	private ScrollGrid leftTabList;
	private UiContainer buttonContainer=null;
	private TextButtonWidget equipButton=null;
	private ScrollGrid charList=null;
	private ItemComposePopup craftManager;
	public UiContainer itemListPanel;
	public ScrollGrid itemList;
	UnitWidget backgroundAnimation, dialogC, attackAnim;
	public String selectedIdString;
	public boolean isUseChange;
	public int pageIndex=0;
	public int scrollOffset=0;
	public  int consumableCount = 0;
	public int pageCount = 1;
	public boolean canEdit = true;
	/**
	 * Height passed to addInventoryCounter by every inventory mode.
	 */
	int contentHeight = 533;
	private int enterMode;
	
	/**
	 * Recreates one StatDisplay per rule row of the arena TroopManager's slotRules table. Column 1
	 * of each row is an index into both stat arrays, so row i shows status[idx] with its bonus
	 * plusStatus[idx]. The grid is laid out again after each addition, so the last pass lays out
	 * the full list.
	 */
	public void refreshStatIcons() {
		statIcons.clear();
		float[] status = ChtDataManager.getCharacterStatusForUI(getTroopId(), true);
		float[] plusStatus = ChtDataManager.getPlusUnitStatus(getTroopId());
		for (int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
			int idx = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
			StatDisplay statView = new StatDisplay(statList, "TroopStatIcon");
			statView.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], status[idx], plusStatus[idx]);
			statIcons.add(statView);
			statList.layoutCells(statIcons);
		}
	}
	
	/**
	 * Resets all five tab images to the unselected skin first, so only one tab looks selected
	 * afterwards; for example numPage 2 leaves tabs 0, 1, 3 and 4 plain. A value outside 0 to 4
	 * matches no case and leaves every tab unselected.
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
	
	UiContainer awakeSlots=null;
	int selectedFilter=0;
	/**
	 * The old panel is removed and disposed even when no new one is built, so with charListBuilt
	 * true the strip disappears from the stage.
	 */
	private void rebuildCharList(boolean isAwaken) {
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
			// An existing grid is detached and emptied but kept, then re-added to the new panel; a
			// new ScrollGrid is created only when none exists yet.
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
			// Unit slots are skipped only when enterMode is 3 and editing is off; every other
			// combination lists each selected troop by its serial and info ID.
			if(enterMode != 3 || canEdit == true) {
				for(int i =0; i<getSelectedIds().length; i++){
					int unitInfoID = UserData.getTroopInfoID (getSelectedIds()[i]);
					long troopSn = getSelectedIds() [i];
					addListItem(null,unitInfoID, listMode, troopSn,true, -1, -1);
				}
			}
			if(enterMode == 0) {
			}
			
			charList.layoutCells(charSlots);
			// Marks the slot whose name equals the current troop ID, so the active unit shows as
			// selected after the rebuild.
			charList.toggleCell(String.valueOf(getTroopId()), 1);
			initCharacterFilter(charPanel, selectedFilter);
			selectCharacterFilter(selectedFilter);
		}
	}

	GroupModeComparator container;
	/**
	 * Nulling the field forces rebuildEquipList to construct a fresh grid instead of calling
	 * rebuild() on the old one.
	 */
	private void disposeItemList()
	{
		if(itemList!=null)
		{
			itemList.dispose();
			itemList=null;
		}
	}
	List<ItemFrame> itemWidgets=new ArrayList<ItemFrame>();
	final Collection<Item> inventoryItems = new ArrayList<Item>();
	/**
	 * Replaces the inventory panel under itemListPanel and fills the grid for the given mode;
	 * modes outside 0 to 4 leave an empty panel with only its background and decoration.
	 */
	private void rebuildEquipList(boolean isUseList, int mode) {

		if(itemList!=null)
		{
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
			
		// Reached with a non-null grid when disposeItemList was not called first; that grid is
		// reused after rebuild().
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
			rebuildWeaponList(isUseList,mode);
			// Sorting must happen before layoutCells so the grid places slots in comparator order.
			sortEquips(0);
			itemList.layoutCells(equipSlots);
			
			
			if(equipButton!=null)
			{
				equipButton.dispose();
				equipButton=null;
			}
			// Word 205 is used while isUseChange is true and word 206 otherwise; this label tracks
			// the flag that was passed in when the button was built.
			String buttonText=TextStore.getWord(205);
			if(!isUseChange)
				buttonText=TextStore.getWord(206);
			equipButton=new TextButtonWidget(buttonText, "buttonEquip", equipPanel, "Atlas_Common", "skinFont","style1_button12_c5","style1_button12_c5_click","style1_button12_c5","font_16_border",30, 11, false, new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only enterMode 0 reacts. A click flips isUseChange and rebuilds mode 0,
					// which replaces the equipButton field with a new button. The restyle below
					// therefore applies to the new button: it overrides the c5 skin it was built
					// with by c4 when the flag is now false.
					if(enterMode == 0) {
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
			// Matches loadGemSlots: page index is reset and each gem becomes a slot with
			// gemSlotType.
			pageIndex = 0;
			for(int i=0; i < inventoryGemList.size();i++){
				int itemID = inventoryGemList.get(i).getItem_id();
				long gemIndex = inventoryGemList.get(i).getIndex();
				addListItem(inventoryGemList.get(i), itemID, gemSlotType, gemIndex,true, -1, -1);

			}
			addInventoryCounter(1,itemListPanel, contentHeight, 40);
			
			// This local shadows the equipButton field, so a later mode-0 rebuild neither sees nor
			// disposes the compose button.
			TextButtonWidget equipButton =new TextButtonWidget(TextStore.getWord(10013), "buttonCompose", equipPanel, "Atlas_Common", "skinFont","style1_button12_c5","style1_button12_c5_click","style1_button12_c5","font_16_border",30, 11, false, new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("보석 합성 버튼 클릭!");
					// The pending selection is cleared after the compose popup opens, so a
					// selection made before composing does not carry over.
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
			ArrayList<Item> inventoryConsumables = InventoryManager.getInventoryConsumablesList(0);
			System.out.println("consumable size :::::  "+ inventoryConsumables.size());
			// Counts slots in grid order and becomes the TouchData index that a tap later stores
			// in lastClickedId. Mode 2 reuses the same variable, so its count also starts at 0.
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
						// A press counts as a tap only if the finger moved under 10 pixels on both
						// axes. For example, down at (40,30) and up at (46,38) selects, while up
						// at (40,52) is treated as a scroll drag and ignored.
						if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y)<10){
							lastClickedId = getIndex();
							selectedIdString = String.valueOf(lastClickedId);
							// Kind code 2 marks a consumable; skill cards pass 1 and soul stones
							// pass 3.
							addEquipItem(item, this.getText(),this.getTime(),2);
						}
					}
				};				
				ItemSlotView2 slot = new ItemSlotView2(itemList, id);
				slot.setItem(inventoryConsumables.get(i),91,77, theData);
				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character",94,80);

				equipSlots.add(slot);
				// Laying out after each addition means the final iteration lays out the complete
				// list.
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

			// Soul stones get every TouchData index 0 and a 212-wide cell instead of 91, and they
			// do not update lastClickedId or selectedIdString on tap.
			List<Item> fragmentList = InventoryManager.getInventorySoulStoneList(0);
			for (Item fragment : fragmentList){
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

			// This is the only mode that passes 2 as the counter's first argument; the others pass
			// 1.
			addInventoryCounter(2,itemListPanel, contentHeight, 40);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Requires container to be assigned beforehand; a null comparator makes setSortMode throw.
	 * Sorts the live equipSlots list in place, so callers must lay out the grid again to show the
	 * new order.
	 */
	public void sortEquips(int aliveState)
	{
		container.setSortMode(aliveState);
		Collections.sort(equipSlots, container);
	}
	/**
	 * Adds gem slots without rebuilding the panel, the grid or the counter, and resets pageIndex
	 * to 0 as gem mode does.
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
}
