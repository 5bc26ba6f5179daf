package com.talsano.mysticheroes.google.popup.troop;

import com.aw.event.GameEvent;
import com.aw.item.Consumables;
import com.aw.item.InventoryManager;
import com.aw.item.ItemDataManager;
import com.aw.mTutorial.TutorialManager;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.character.CharSkillLevelUp;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stage screen for troop skill upgrades. The static troopInfoList and selectedIndex are shared by
 * every instance.
 */
public class TroopManager implements StageCallback {
	public static interface Callback {
		void onDone();
	}
	
	public static int SLOT_LIMIT = 3075;
	public static int selectedIndex = 0;
	
	protected Callback callback;
	
	public static ArrayList<TroopInfo> troopInfoList =  new ArrayList<TroopInfo>();
	
	
	private Stage stage;  
			
	private UiContainer 		enchantPanel;
	private SkinImage background;
	
	public  UiContainer  		detailPanel;
	private UiContainer 		bottomContainer = null;
	private UiContainer 		buttonContainer = null;
	public  ScrollGrid  		itemList;
	GroupModeComparator container = null;
	
	
	public int pageIndex = 0;
	
	private int cardSlotSize = 0;
	
	public int consumableCount = 0;
	
	UnitWidget backgroundAnimation;
	UnitWidget attackAnim; 
		
	UnitWidget dialogF;	
	
	public int columnCount = 1;
	

	/**
	 * Builds the skill-upgrade screen for one troop. It is rebuilt from scratch after every
	 * successful skill level-up. isSelectOne resets the selection to the first skill slot; false
	 * keeps the slot that was last selected.
	 */
	public void showTroopUpgrade(final long troopId, boolean isSelectOne)
	{
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Troop_Upgrade_BG", AssetLoadManager.getTextureAtlas("uiImg/Atlas_Troop_Upgrade_BG"));
		
		// A rebuild first removes the old panel and its back-key listener, because a new listener
		// is registered at the end. Without this the stage would stack panels and back-key
		// handlers. The upgrade atlas is kept, since the rebuilt screen uses it again.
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
		int troopGrade = com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopEvolutionOf(troopId);
		
		// When the evolution value is zero or negative, the character's base grade is used
		// instead.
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
		// Only properties 1 to 4 choose an icon. Any other value leaves the name empty, and no
		// element icon is drawn.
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
		
		
		
		int troopLevel = com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(troopId, 0);
		
		// The level cap is looked up from troop info index 16, the same value that is drawn as
		// stars below.
		int awakeNum1 = StaticTables.charDetailInfo.getMaxLevel(com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(troopId, 16));
		LabelActor labelTroopLevel	= new LabelActor("labelLevel",   leftContainer, "Lv."+troopLevel+"/"+awakeNum1 , "skinFont", "font_22", ColorUtil.rgb(0, 168, 255), 215, 74, Align.center);
		leftContainer.addActor(labelTroopLevel);
		
		
		int starNum2 = com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(troopId, 16);
		// The star value is clamped to 1..6 before the icon name is chosen. For example, 9 draws
		// as 6 and 0 draws as 1.
		if(starNum2>6){
			starNum2 = 6;
		}
		
		if(starNum2<1){
			starNum2=1;
		}
		
		
		String awakeName = ItemUiFactory.getClassIconName(infoID, starNum2);
		SkinImage awake = new SkinImage("awakeStar", leftContainer, "Atlas_Common", awakeName, 270, 60);
		awake.setScale(1.2f);
		leftContainer.addActor(awake);
		
		int reinforce = com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(troopId, 15);
		// A negative reinforce count shows as nothing. A count of 3 shows as "+3". Zero shows an
		// empty label.
		if(reinforce<0){
			reinforce = 0;
		}
		String reinforceStr="";
		if(reinforce>0){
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
					
			final int slotIndex = i;
			int starNum = com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(troopId, 16);
			
			// The fourth slot (index 3) opens only above five stars. Until then a locked frame is
			// drawn with no click listener.
			if(slotIndex==3 && starNum<=5){
				// Slots are spaced 106 apart from panelDeco2's x plus 54. With panelDeco2 at 670,
				// slot 0 sits at 724 and slot 3 at 1042.
				SkinImage backImage = new SkinImage("backImage", enchantPanel, "Atlas_TroopManagement", "bg_Skill_Slot_b", panelDeco2.getX()+ 54 + slotIndex*106, panelDeco2.getY()+51, Align.center);
				enchantPanel.addActor(backImage);
				SkinImage backImageLock = new SkinImage("backImage", enchantPanel, "Atlas_Common", "bg_SkillCard_Slot_Lock", panelDeco2.getX()+ 54 + slotIndex*106, panelDeco2.getY()+51, Align.center);
				enchantPanel.addActor(backImageLock);
				
			}else {
				// A skill id of -1 marks an empty slot. Nothing is drawn for it, and it cannot be
				// selected.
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
									// The selection is shared with the skill-up button. The button
									// state is recomputed here so it matches the newly selected
									// skill.
									selectedSkillIndex = slot;
									refreshSkillDetail(troopId,skillId,slot);
							
									int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
									// Skill points for slots 0..3 are stored at troop info indices
									// 2..5, hence the +2.
									int skillPoint =  com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
									
									// Once the points reach the evolution value, the button is
									// shown pressed and stops taking touches.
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
		
		if(skillCardData>-1){
			
			TouchData skillCardButton = new TouchData(skillCardData+"", cardSlotSize, skillCardData) {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The touch-down position is stored so that touchUp can tell a tap from a
					// drag.
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// The touch counts as a tap only if it moved less than 10 in both x and y
					// since touchDown. Drags and scrolls do nothing.
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
						int skillCardID = skillCardData;
						System.out.println("troopSkillCardID : " + skillCardID);

						// With a full inventory, the equipped card cannot be taken off. A message
						// is shown instead of the confirm popup.
						if (InventoryManager.IsInventoryOver()) {
							showLog(TextStore.getMessageInfo(100012));
							return;
						} else {
				
							showEquipConfirmPopup(0, 0, skillCardID);
						}
					}
				}

			};
			
			
			
			// The skill card uses a fifth slot at 4*106 past the skill slots, which is 1148 with
			// panelDeco2 at 670.
			SkinImage backImage = new SkinImage("backImage", enchantPanel, "Atlas_TroopManagement", "bg_Skill_Slot_b", panelDeco2.getX()+ 54 + 4*106, panelDeco2.getY()+51, Align.center);
			enchantPanel.addActor(backImage);
			// The stored value is not an item id itself. It is mapped to one before the icon is
			// looked up.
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
						// An empty card slot opens the card list popup so a card can be equipped.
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
		
		if (isSelectOne) {
			selectedSkillIndex = 0;
		}
		
		// The id passed here can be -1 when the selected slot holds no skill.
		refreshSkillDetail(troopId,skillArray[selectedSkillIndex],selectedSkillIndex);
		
		TextButtonWidget btnSkillUp = new TextButtonWidget(TextStore.getWord(104), "buttonSkillUp",enchantPanel, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9_click", "style1_button_s9", "font_20_border" , 1020,30, false, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x,float y) {
				// A negative index means no skill is selected. The request is never sent in that
				// case.
				if (selectedSkillIndex < 0) {
					showLog(TextStore.getMessageInfo(40029));
					return;
				} else {					
					int skillPoint =  com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
										
					int needPotion = ItemDataManager.getSkillPotionCost(skillPoint);
					int userGold = (int) UserResources.getUserData(1);
					int needGold = ChtDataManager.getSkillUpPrice(skillPoint);
					int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
					
					// During a forced tutorial all local checks are skipped and the request goes
					// straight to the server.
					if(!TutorialManager.isContinueForceTutorial()){
          
						// Checks run in this order: gold, the hard cap of 6 points, the evolution
						// limit, then potions. Only the first failing check shows its message.
						if (userGold < needGold) {
				           showLog(TextStore.getMessageInfo(40007));  
				           return;
				        } 
						if (skillPoint == 6) {
				           showLog(TextStore.getMessageInfo(41027));                    
				           return;
				        } 
				        // At the limit, one message is shown for a max-grade troop and another for
				        // a troop that can still evolve.
				        if (skillPoint >= skillLimit) {
				          if (com.talsano.mysticheroes.google.resource.TroopDataHelper.isMaxGrade(troopId)) {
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
						
						// Only the first potion stack's count is compared with the cost.
						if(needPotion > skillPotionList.get(0).getItemCount()) {
							showLog(TextStore.getMessageInfo(40023));
					        return;
						}
						
					}
					
					IndicatorManager2.instance.show();
			        // The request numbers skills from 1, while troop info reads them at index +2.
			        // Slot 0 is sent as 1 and read at index 2.
			        CharSkillLevelUp skillLevelUp = new CharSkillLevelUp(getTroopId(),selectedSkillIndex+1);
			        skillLevelUp.setOnNetworkResultListener(new ResponseCallback()
			                      {
			                        public void onComplete(DtoResponse response)
			                        {
			                          // On failure only the loading indicator is dismissed. The
			                          // screen and the user data are left as they were.
			                          if (NetworkQueue.isFailed(response)) {
			                    		IndicatorManager2.instance.dismiss();
			                      	    return;
			                      	  }
			                      	
			                          // The response data must be applied before the rebuild, so
			                          // that the new screen shows the raised level.
			                          response.setData();             
			                		    
			                          // The rebuild replaces enchantPanel. Everything below
			                          // therefore attaches to the new panel, and the selection is
			                          // kept because false is passed.
			                          showTroopUpgrade(troopId, false);
			                      
			                          
			                      	    // The level-up animation is placed over the selected slot:
			                      	    // 724 + 106 * index matches the slot x when panelDeco2 is
			                      	    // at 670.
			                      	    UnitWidget spiner = new UnitWidget("spineUIUnitLevelUp", enchantPanel, 90046, selectedSkillIndex*106+ 724, 536, 1.0f);			        
			            	            
			            	            spiner.showAnimation("levelup", false);
			            	            // The animation disposes itself when it finishes playing.
			            	            spiner.setPalette(new CompletionListener(){

										@Override
										public void onComplete() {
											
											 spiner.dispose();
										}		            	            	
			            	            });
			            	            
			                            spiner.setFlipped(false);
			                            enchantPanel.addActor(spiner);
			              
			                      
			                      	    // These values are read again after setData, so the button
			                      	    // is disabled if this level-up reached the limit.
			                      	    int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
			                      	    int skillPoint =  com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
			                      	  
			                      	    if(skillPoint >= skillLimit){
			                      	    	TextButtonWidget btnSkillUp = (TextButtonWidget)enchantPanel.getMEntity("buttonSkillUp");
			                      	    	if(btnSkillUp!=null){
				                      	    	btnSkillUp.setPressed(true);
				                      	        btnSkillUp.setTouchable(Touchable.disabled);			
			                      	    	}
			                      	    }
			                      	       
			                              // The indicator is dismissed and the event is posted
			                              // only after the screen is rebuilt.
			                              IndicatorManager2.instance.dismiss();    
			                              EventManager.getInstance().postEvent(GameEvent.enchant_skill);
			                        }});
			        NetworkQueue.enqueue(skillLevelUp);
				}
	
			}});
		
		btnSkillUp.setTopPadding(-7);
		enchantPanel.addActor(btnSkillUp);
		
		
		
		
		// This sets the starting button state for the current selection. It repeats the rule used
		// by the slot click handler.
		int skillLimit = UserData.mTroopDataList_.get(getTroopId()).iEvolution_;
		int skillPoint =  com.talsano.mysticheroes.google.resource.TroopDataHelper.getTroopInfoInt(getTroopId(), selectedSkillIndex+2);
	    if(skillPoint >= skillLimit){	    	
	    	btnSkillUp.setPressed(true);
		    btnSkillUp.setTouchable(Touchable.disabled);			
	    }		
		
    
    
		// Leaving the screen removes and disposes the panel and clears the field. It also unloads
		// the upgrade atlas and drops the back-key listener before the troop panel is shown again.
		UiContainer tempButtonContainer = ItemUiFactory.createBackButtonWithBg(detailPanel, true, new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {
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
			// The back key performs the same teardown as the back button. Both must stay in step
			// so that the atlas and the listener are always released.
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
	 * The index of the selected skill slot (0..3). Click handlers, the skill-up button and the
	 * rebuild all read and write it.
	 */
	private int selectedSkillIndex = 0;
	List<ItemFrame> itemWidgets= new ArrayList<ItemFrame>();

	
}
