/*
 * Shows the soul stones for one troop index, previews the character of the selected stone, and
 * sends a summon request for it. Construction registers the atlas and fonts and creates the Stage.
 * Then buildUi lays out the screen, fills soulStoneIds and the list, and pushes the stage under
 * the name that close later destroys. The selection lives in selectedSoulStoneId: list taps and
 * the constructors change it and call showCharacter, which redraws the preview, the labels and the
 * price. The summon button validates and confirms, then requestSummon enqueues a SummonChar
 * request whose completion callback plays the animations, rebuilds the list and reselects a stone;
 * retrySummon does the same without checks and then advances the tutorial.
 */
package com.talsano.mysticheroes.google.summon;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.SummonMergeScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.SoulStoneSlot;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.character.SummonChar;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;

/**
 * Passed as the StageCallback to showUserDataBarWithState; onClose routes to close and onOpen
 * rebuilds the user data bar.
 */
public class SummonScreen implements StageCallback {
	
	/**
	 * Its spineEntity plays the summon animations, and its selectContainer is made visible again
	 * in close.
	 */
	public SummonMergeScreen heroView;
	
	/**
	 * Shows the summon price for the selected stone and is set by showCharacter, so buildUi must
	 * create it before any showCharacter call.
	 */
	PriceContainer pricePanel;
	
	/**
	 * Preview widget for the selected stone's character; it is replaced on every showCharacter
	 * call, hidden during the summon animation and shown again in the completion callback.
	 */
	UnitWidget selectedCharacter;
	
	private Stage stage;
	private UiContainer troopContainer;
	private UiContainer listContainer;
	
	private UiContainer helperContainer;
	private SkinImage spareImage;
	
	/**
	 * Soul stone ids for troopIndex in priority order; loadSoulStones refreshes it before each
	 * list rebuild, and populateList walks it in full.
	 */
	private long[] soulStoneIds;
	/**
	 * -1 means nothing is selected; outside the forced tutorial the summon button refuses any id
	 * below zero.
	 */
	private long selectedSoulStoneId;
	private boolean flagSet;
	
	/**
	 * SoulStoneSlot instances in display order; when any stone has enough copies, index 0 is such
	 * a stone, because populateList adds those first.
	 */
	private ArrayList<Group> listItems = new ArrayList<Group>();
	private ScrollGrid characterList = null;
	
	private boolean summonMode;
	private int troopIndex;
	
	/**
	 * Starts with no selection, then picks the first list slot if the list is not empty; with an
	 * empty list the id stays -1 and no preview is drawn. loadAssets must run before buildUi,
	 * because buildUi attaches everything to the stage that loadAssets creates.
	 */
	public SummonScreen(boolean summonModeIn, int troopIndexIn) {
		summonMode=summonModeIn;
		troopIndex=troopIndexIn;
		
		this.setSelectedSoulStoneId(-1);
		loadAssets();
		buildUi();
		if(listItems.size() > 0) {
			setSelectedSoulStoneId(((SoulStoneSlot) listItems.get(0)).getSoulStoneId());
			showCharacter(getSelectedSoulStoneId());
			characterList.toggleCell(String.valueOf(getSelectedSoulStoneId()), 0);
		}
	}
	/**
	 * Like the first constructor, but preselects the given stone id, then always draws its preview
	 * and toggles the cell named by that id.
	 */
	public SummonScreen(boolean summonModeIn, int troopIndexIn, long selectedSoulStoneIdIn) {
		summonMode=summonModeIn;
		troopIndex=troopIndexIn;
		
		this.setSelectedSoulStoneId(selectedSoulStoneIdIn);
		loadAssets();
		buildUi();
		showCharacter(getSelectedSoulStoneId());
		characterList.toggleCell(String.valueOf(getSelectedSoulStoneId()), 0);
	}	
	
	@Override
	public void onClose() {
		close();
	}
	
	/**
	 * Registers the common atlas and the fonts under the keys that buildUi and showCharacter look
	 * up by name, such as font_27_shadow, then creates the stage with the game's viewport.
	 */
	public void loadAssets() {
		SkinManager skin=SkinManager.getInstance();

		skin.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		skin.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
		skin.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoB", 2, 2, Color.BLACK));		
		skin.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		skin.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
		skin.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));

		stage = new Stage(MainGame.getInstance().createViewport());
	}	
	
	/**
	 * Builds the whole screen on a fresh troopContainer, disposing any earlier one, in a fixed
	 * order: header and panels, soul stone data, empty info labels, the list, then the summon
	 * button. It ends by pushing the stage and hooking the back key to close.
	 */
	public void buildUi() {
		if (troopContainer != null) {
			troopContainer.getActor().remove();
			troopContainer.dispose();
			troopContainer=null;
		}
		troopContainer = new UiContainer(stage, "troopContainer");
		troopContainer.setBounds(0, 0, 1280, 730);
		
		if(troopContainer.getMEntity("selectCharacter")!=null){
			troopContainer.getMEntity("selectCharacter").getActor().remove();
		}
		
		SkinImage titleImage = new SkinImage("titleImage", troopContainer, "Atlas_Common", "style1_bg_label_title", 341, 680, 550, 100, Align.center);
		troopContainer.addActor(titleImage);

		LabelActor titleLabel = new LabelActor("labelTitle", troopContainer, TextStore.getWord(5001), "skinFont", "font_27_shadow", Color.WHITE, 341, 687, Align.center);
		troopContainer.addActor(titleLabel);

		// The back button closes the screen the same way as the back key and onClose.
		UiContainer BackBtn= ItemUiFactory.createBackButtonWithBg(troopContainer, true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		troopContainer.addActor(BackBtn);

		SkinImage moneyBack = new SkinImage("backgroundBlur", troopContainer, "Atlas_Common", "style1_border_s2", 812, 27, 207, 52);
		troopContainer.addActor(moneyBack);
		
		pricePanel = new PriceContainer(troopContainer);
		pricePanel.build(814, 31);
		troopContainer.addActor(pricePanel);
				
		// On tap, gathers the selected stone's character id, grade, owned count, required count
		// and price; the price uses CharType from charBaseInfo, or 2 when the table has no row for
		// the character.
		TextButtonWidget btnSummon = new TextButtonWidget(TextStore.getWord(10022), "buttonSummon", troopContainer, "Atlas_Common", "skinFont", "style1_button_s4_v1",
				"style1_button_s4_v1_click", "font_22_border", Color.WHITE, 1039, 5, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Balance read from user data slot 1 and cast to int, then compared with
						// summonPrice below.
						int commonCoin = (int) UserResources.getUserData(1);
						
						int chtID = InventoryManager.getSoulStoneID(getSelectedSoulStoneId());
						final int grade = InventoryManager.getSoulStoneGrade(getSelectedSoulStoneId());
						int soulStoneCount = InventoryManager.getSoulStoneCount(getSelectedSoulStoneId());
						final int needSoulStone = ChtDataManager.getSummonNeedSoulstoneCount(grade);
						CHAR_BASE_INFO.CharBaseInfo charBaseInfo = StaticTables.charBaseInfo.get(chtID);
						int charType = (charBaseInfo != null) ? charBaseInfo.CharType : 2;
						final int summonPrice = ChtDataManager.getSummonPrice(charType, grade);
						
						// Outside the forced tutorial, the checks run in this order, and the first
						// one that fails shows its message and stops the tap: no selection, full
						// troop storage, too few stones, too few coins. During the forced tutorial
						// all four are skipped.
						boolean tutorialContinue = TutorialManager.isContinueForceTutorial();
						if(tutorialContinue == false){
							if(getSelectedSoulStoneId() < 0) {
								showMessage(TextStore.getMessageInfo(44001));
								return ;
							} 
							if(TroopManager.isTroopStorageFull()) {
								showMessage(TextStore.getMessageInfo(100010));
								return ;
							}
							if(soulStoneCount < needSoulStone) {
								showMessage(TextStore.getMessageInfo(44002));
								return ;
							}
							if(commonCoin < summonPrice) {
								showMessage(TextStore.getMessageInfo(44003));
								return;
							}
						}
						
						
						// In the forced tutorial the request goes out at once. Otherwise a
						// confirmation popup, with the price formatted into message 44000, gates
						// the request; its OK dismisses the popup and shows the indicator before
						// requesting.
						if(TutorialManager.isContinueForceTutorial()){
							requestSummon(grade);
						}else{
							ClickListener okListener = new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {
									PopupManager.instance.dismiss();
									IndicatorManager2.instance.show();
									requestSummon(grade);
								}
							};
							String msg = String.format(TextStore.getMessageInfo(44000), summonPrice);
							PopupManager.instance.showOptionMessageSized(msg, true, okListener, 0, 0);
						}
						
					}
				});
		btnSummon.setTopPadding(-7);
		SkinImage costImage = new SkinImage("backgroundBlur", troopContainer, "Atlas_Common", "style1_border_s2", 545, 11, 150, 117);
		troopContainer.addActor(costImage);
		
		SkinImage characterInfoBG = new SkinImage("backgroundBlur_heroInfo", troopContainer, "Atlas_Common", "style1_border_s2", 12, 11, 230, 117);
		troopContainer.addActor(characterInfoBG);
	
		SkinImage summonBG = new SkinImage("backgroundBlur", troopContainer, "Atlas_Common", "style1_border_s1", 798, 111, 451, 515);
		troopContainer.addActor(summonBG);
		
		new SkinImage("panelTroopInfoBack", troopContainer, "Atlas_Common", "bg_Box_Info", 810, 195);
		// Four stat name labels; showCharacter later fills the matching value labels
		// labelStatInfo0 to labelStatInfo3 on the same rows, with y = 96 - i*25 giving 96, 71, 46
		// and 21.
		for (int i = 0; i < 4; i++) {
			LabelActor StatusNameLabel = new LabelActor("labelInfo"+i, troopContainer, TextStore.getStatusInfo(21000, i, false), "skinFont", "font_18",
					Color.WHITE, 560, 96-i*25, Align.bottomLeft);
			troopContainer.addActor(StatusNameLabel);
		}
		// Must run before buildList, since populateList reads soulStoneIds.
		loadSoulStones(troopIndex);
		
		// Does nothing on a new container until showCharacter has created the info labels.
		clearCharacterInfo();
		
		buildList();
		
		troopContainer.addActor(btnSummon);
		
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, troopContainer);
		
		// close passes this same name to destroyStageNamed.
		StageManager.pushStage(stage, "MSummonManager");
		
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				close();
			}
		});
		
	}
	
	/**
	 * Enqueues a SummonChar request carrying the selected stone's character id and its stone id.
	 * grade comes from the click handler and later sets how many stones the reselection step
	 * requires.
	 */
	void requestSummon(final int grade){
		SummonChar request = new SummonChar(InventoryManager.getSoulStoneID(getSelectedSoulStoneId()), getSelectedSoulStoneId());
		request.setOnNetworkResultListener(new ResponseCallback(){
			@Override
			public void onComplete(DtoResponse networkResult) {
				// On failure, only the indicator is dismissed and the forced tutorial advanced;
				// the list and selection stay as they were.
				if(NetworkQueue.isFailed(networkResult)){
					IndicatorManager2.instance.dismiss();
					if(TutorialManager.isContinueForceTutorial()){
						TutorialManager.Next();
					}
				}else{
					// Called before the completion callback rebuilds the list from inventory.
					networkResult.setData();
					
					IndicatorManager2.instance.dismiss();
					IndicatorManager2.instance.createContainer();
					// Hides the preview and plays heroView's attack animation together with a
					// temporary UnitWidget at 365,120; both are undone when the setPalette
					// listener fires.
					selectedCharacter.setVisible(false);
					heroView.spineEntity.showAnimation("attack", false);
					
					final UnitWidget spineBox = new UnitWidget("spineBox",troopContainer, 90017, 365, 120);
					troopContainer.addActor(spineBox);
					spineBox.showAnimation("attack", false);
					
					// All follow-up work waits for this listener: restoring the animations and
					// preview, posting summon_unit, and rebuilding the list in place.
					heroView.spineEntity.setPalette(new CompletionListener() {
						@Override
						public void onComplete() {
							heroView.spineEntity.showAnimation("walk", true);
							spineBox.remove();
							selectedCharacter.setVisible(true);
							
							selectedCharacter.setHighlighted(false);
							
							EventManager.getInstance().postEvent(GameEvent.summon_unit);
							
							// Reloading, clearing and repopulating keeps soulStoneIds, listItems
							// and the grid cells in step; populateList needs the cells cleared
							// first.
							loadSoulStones(troopIndex);
							clearList();
							populateList();
							
							// If the stone just used no longer has the count needed for grade - 1,
							// the selection moves to the first slot and the grid scrolls back to
							// the start. Otherwise the same cell is toggled again, since clearList
							// dropped the selection. Example: grade 3 checks the remaining count
							// against getNeedSoulStone(2).
							int needSoulStone = ChtDataManager.getNeedSoulStone(grade - 1);
							if(InventoryManager.getSoulStoneCount(getSelectedSoulStoneId()) < needSoulStone){	//소울스톤 개수 부족
								if (listItems.size() > 0) {
									SoulStoneSlot selectedItem = (SoulStoneSlot) listItems.get(0);
									setSelectedSoulStoneId(selectedItem.getSoulStoneId());
									characterList.setScrollX(0);
									characterList.validateScroll();
									characterList.toggleCell(String.valueOf(getSelectedSoulStoneId()), 0);
								}
							}else{
								if(listItems.size() > 0){
									characterList.toggleCell(String.valueOf(getSelectedSoulStoneId()), 0);
								}
							}
							
							// After the list work, the forced tutorial gets the summonEffectSpine
							// event; otherwise a result popup is attached to the stage, and its OK
							// restores the standing animation and redraws the preview for the
							// stone now selected.
							IndicatorManager2.instance.hide();
							ClickListener okListener = new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {
									PopupManager.instance.dismiss();
									heroView.spineEntity.showAnimation("standing", true);
									showCharacter(getSelectedSoulStoneId());
								}
							};
							if(TutorialManager.isContinueForceTutorial()){
								TutorialManager.sendEvent("summonEffectSpine");
							}else{
								PopupManager.instance.attachContainer(stage, okListener);
							}
						}
					});					
				}
			}
		});
		NetworkQueue.enqueue(request);
	}
	
	@Override
	public void onRefresh() {
	}	
		
	/**
	 * Clears and re-shows the user data bar on troopContainer with the same flags that buildUi
	 * set.
	 */
	@Override
	public void onOpen() {
		MainGame.getInstance().clearUserDataBar(troopContainer);
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, troopContainer);
	}
	
	/**
	 * Always replaces the character widget. It creates the name, job, weapon and stat labels on
	 * first use and only updates their text afterwards, then refits the info background and sets
	 * the price. Whether labelName exists decides the branch, so those labels are created together
	 * or not at all.
	 */
	private void showCharacter(long selectedSoulStoneId) {
		int chtID = InventoryManager.getSoulStoneID(selectedSoulStoneId);
		
		if(troopContainer.getMEntity("selectCharacter")!=null){
			troopContainer.getMEntity("selectCharacter").getActor().remove();
		}
		
		// The widget type comes from getChtData(chtID, 2), not from chtID itself.
		int chtType = ChtDataManager.getChtData(chtID, 2);
		selectedCharacter = new UnitWidget("selectCharacter", troopContainer, chtType, 361, 152);
		selectedCharacter.setHighlighted(true);
		troopContainer.addActor(selectedCharacter);
		selectedCharacter.showAnimation("standing", true);		
				

		// infoText holds the job, main weapon and sub weapon in slots 0, 1 and 2.
		String[] infoText = ChtDataManager.getChtInfoText(chtID, 1);
		float[] characterState = ChtDataManager.getCharacterStatusForUI(chtID, false);
		LabelActor jobNameView;
		if(troopContainer.getMEntity("labelName") == null){
			LabelActor labelName = new LabelActor("labelName", troopContainer, ChtDataManager.getCharacterName(chtID), "skinFont", "font_22", Color.WHITE, 21, 96, Align.bottomLeft);
			troopContainer.addActor(labelName);
			
			jobNameView = new LabelActor("labelTroopJob", troopContainer, TextStore.getWord(10084)+": "+infoText[0], "skinFont", "font_18",
					ColorUtil.rgb(228, 209, 184), labelName.getX(), labelName.getY() - 25, Align.bottomLeft);
			troopContainer.addActor(jobNameView);
			
			LabelActor mainWeapon = new LabelActor("labelTroopMainWeapon", troopContainer, TextStore.getGearInfo(30000, 0)+": "+infoText[1], "skinFont", "font_18",
					ColorUtil.rgb(228, 209, 184), labelName.getX(), labelName.getY() - 50, Align.bottomLeft);
			troopContainer.addActor(mainWeapon);
			
			LabelActor subWeapon = new LabelActor("labelTroopSubWeapon", troopContainer, TextStore.getGearInfo(30000, 1)+": "+infoText[2], "skinFont", "font_18",
					ColorUtil.rgb(228, 209, 184), labelName.getX(), labelName.getY() - 75, Align.bottomLeft);
			troopContainer.addActor(subWeapon);
						
			// The background width becomes the widest of the four labels plus 20, and its height
			// is kept; for example, widths 150, 180, 120 and 90 give a width of 200.
			float max = Math.max(Math.max(Math.max(labelName.getLabel().getPrefWidth(), jobNameView.getLabel().getPrefWidth()), mainWeapon.getLabel().getPrefWidth()), subWeapon.getLabel().getPrefWidth());
			System.out.println(labelName.getLabel().getPrefWidth());
			System.out.println(labelName.getLabel().getPrefWidth()*3);
			SkinImage back = (SkinImage) troopContainer.getMEntity("backgroundBlur_heroInfo");
			if(back != null){
				back.setSize(max + 20, back.getActor().getHeight());
			}
			
			for (int i = 0; i < 4; i++) {
				// slotRules[i][1] maps display row i to an index in characterState, and the value
				// is truncated to int, so 12.7 shows as 12.
				int index = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
				LabelActor StatusLabel = new LabelActor("labelStatInfo"+i, troopContainer, String.valueOf((int) characterState[index]), "skinFont", "font_18",
						ColorUtil.rgb(228, 209, 184), 680, 96-i*25, Align.bottomRight);
				troopContainer.addActor(StatusLabel);
			}
		}
		else{
			
			LabelActor prevName = (LabelActor) troopContainer.getMEntity("labelName");
			prevName.setText(ChtDataManager.getCharacterName(chtID));
			
			jobNameView = (LabelActor) troopContainer.getMEntity("labelTroopJob");
			jobNameView.setText(TextStore.getWord(10084)+": "+infoText[0]);
			
			LabelActor mainWeapon = (LabelActor) troopContainer.getMEntity("labelTroopMainWeapon");
			mainWeapon.setText(TextStore.getGearInfo(30000, 0)+": "+infoText[1]);
			
			LabelActor subWeapon = (LabelActor) troopContainer.getMEntity("labelTroopSubWeapon");
			subWeapon.setText(TextStore.getGearInfo(30000, 1)+": "+infoText[2]);
									
			// Same width fit as in the first branch, using the updated texts.
			float max = Math.max(Math.max(Math.max(prevName.getLabel().getPrefWidth(), jobNameView.getLabel().getPrefWidth()), mainWeapon.getLabel().getPrefWidth()), subWeapon.getLabel().getPrefWidth());
			SkinImage back = (SkinImage) troopContainer.getMEntity("backgroundBlur_heroInfo");
			if(back != null){
				back.setSize(max + 20, back.getActor().getHeight());
			}
			
			for (int i = 0; i < 4; i++) {
				int index = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
				LabelActor labelStatusInfo = (LabelActor) troopContainer.getMEntity("labelStatInfo"+i);
				labelStatusInfo.setText(String.valueOf((int) characterState[index]));
			}
		}
		// The price matches the summon button's rule: CharType from charBaseInfo, or 2 when there
		// is no row, combined with the stone's grade.
		int charType = 2;
		int grade = InventoryManager.getSoulStoneGrade(selectedSoulStoneId);
		CHAR_BASE_INFO.CharBaseInfo charBaseInfo = StaticTables.charBaseInfo.get(chtID);
		if (charBaseInfo != null) {
			charType = charBaseInfo.CharType;
		}
		int summonPrice = ChtDataManager.getSummonPrice(charType, grade);
		pricePanel.setPrice(summonPrice);
	}
	
	/**
	 * Empties the preview and the info text but keeps the labels, so showCharacter can later reuse
	 * them in its update branch. Returns at once while labelName does not exist yet.
	 */
	private void clearCharacterInfo() {
		if(troopContainer.getMEntity("labelName") == null){
			return;
		}
		
		if(troopContainer.getMEntity("selectCharacter") != null){
			troopContainer.getMEntity("selectCharacter").getActor().remove();
		}
		
		((LabelActor)troopContainer.getMEntity("labelName")).setText("");
		((LabelActor)troopContainer.getMEntity("labelTroopJob")).setText("");
		((LabelActor)troopContainer.getMEntity("labelTroopMainWeapon")).setText("");
		((LabelActor)troopContainer.getMEntity("labelTroopSubWeapon")).setText("");
		
		
		for (int i = 0; i < 4; i++) {
			((LabelActor) troopContainer.getMEntity("labelStatInfo"+i)).setText("");
		}
		if(troopContainer.getMEntity("panelTroop") == null){
			return;
		}
	}
	
	/**
	 * Disposes any previous list container, grid and slot list, then creates a new ScrollGrid and
	 * fills it. After a summon, the existing grid is reused through clearList and populateList
	 * instead.
	 */
	private void buildList() {
		if(listContainer != null) {
			listContainer.getActor().remove();
			listContainer.dispose();
			listContainer=null;
		}
		if(characterList != null) {
			characterList.dispose();
			characterList = null;
		}
		if(listItems != null) {
			listItems.clear();
			listItems = null;
		}
		listItems = new ArrayList<Group>();
		characterList = new ScrollGrid("mListCharacter", troopContainer, 1, 3, 12, "Atlas_Common", "effect_Window_List_Empty", 829, 140, 422, 460, 120, 100, 14, 1, 1, 1);
		troopContainer.addActor(characterList);
		
		populateList();
	}
	
	/**
	 * Adds one SoulStoneSlot per stone in two passes: first the stones with enough copies, flagged
	 * true, then those short of copies, flagged false; soulStoneIds order is kept within each
	 * pass. count runs across both passes and gives each TouchData its position.
	 */
	private void populateList() {
		int count = 0;
		for(int i=0; i<soulStoneIds.length; i++) {
			final int soulStoneId = InventoryManager.getSoulStoneID(soulStoneIds[i]);
			final long tempSoulStoneId = soulStoneIds[i];
			int grade = InventoryManager.getSoulStoneGrade(tempSoulStoneId);
			
			// Grades below 1 are treated as 1, so the need index is grade - 1 and never negative;
			// for example, grade 3 looks up getNeedSoulStone(2).
			if(grade < 1) {
				grade = 1;
			} 
			grade--;
			
			int needSoulStone = ChtDataManager.getNeedSoulStone(grade);
			
			//소울스톤 개수가 충분한 경우
			if(InventoryManager.getSoulStoneCount(tempSoulStoneId) >= needSoulStone) {
				TouchData touchData = new TouchData(String.valueOf(soulStoneId), count, tempSoulStoneId) {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						System.out.println("######## ListItem Down #########  strId="+getText());
						setOffsetX(x); setOffsetY(y);
						return true;
					}
										
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						// A tap is a release within 10 units of the press on both axes: pressing
						// at 40,50 and releasing at 47,58 selects, while releasing at 40,62 does
						// not. Tapping the stone that is already selected does nothing.
						if(Math.abs(getOffsetX()-x) < 10 && Math.abs(getOffsetY()-y) < 10) {
							if(getTime() != getSelectedSoulStoneId()) {	// display selected item
								// getTime() is compared with the selected id and used as the cell
								// name, which matches slotName built from tempSoulStoneId.
								characterList.toggleCell(String.valueOf(getTime()), 0);
								setSelectedSoulStoneId(getTime());
								showCharacter(getSelectedSoulStoneId());
							}
						}
					}

				};
				String slotName = String.valueOf(tempSoulStoneId);
				SoulStoneSlot slot = new SoulStoneSlot(characterList, slotName, 120, 100, touchData, tempSoulStoneId, true);
				slot.setupSlot(120, 100, tempSoulStoneId, touchData);	
				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120, 103);
				listItems.add(slot);
				
				// Layout is redone after each add, and once more after both passes, so the grid is
				// also laid out when no slot was added.
				characterList.layoutCells(listItems);
				count++;
			}
		} //for
		
		// Uses the same grade - 1 index but without the clamp; for stones of grade 1 or more, its
		// test is the exact opposite of the first pass, so each such stone is listed once.
		for(int i=0; i<soulStoneIds.length; i++) {
			final int soulStoneId = InventoryManager.getSoulStoneID(soulStoneIds[i]);
			final long tempSoulStoneId = soulStoneIds[i];
			
			int grade = InventoryManager.getSoulStoneGrade(tempSoulStoneId);
			grade--;
			
			int needSoulStone = ChtDataManager.getNeedSoulStone(grade);
			
			//소울스톤 개수가 부족한경우
			if(InventoryManager.getSoulStoneCount(tempSoulStoneId) < needSoulStone) {
				TouchData touchData = new TouchData(String.valueOf(soulStoneId), count, tempSoulStoneId) {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						System.out.println("######## ListItem Down #########  strId="+getText());
						setOffsetX(x); setOffsetY(y);
						return true;
					}
										
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						if(Math.abs(getOffsetX()-x) < 10 && Math.abs(getOffsetY()-y) < 10) {
							if(getTime() != getSelectedSoulStoneId()) {	// display selected item
								characterList.toggleCell(String.valueOf(getTime()), 0);
								setSelectedSoulStoneId(getTime());
								showCharacter(getSelectedSoulStoneId());
							}
						}
					}

				};
				String slotName = String.valueOf(tempSoulStoneId);
				SoulStoneSlot slot = new SoulStoneSlot(characterList, slotName, 120, 100, touchData, tempSoulStoneId, false);
				slot.setupSlot(120, 100, tempSoulStoneId, touchData);	
				slot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120, 103);
				listItems.add(slot);
				
				characterList.layoutCells(listItems);
				count++;
			}
		} //for
		characterList.layoutCells(listItems);
		
	}
	
	/**
	 * Keeps the grid but empties its selection, its cells and listItems; populateList must follow
	 * to refill it.
	 */
	private void clearList() {
		characterList.clearSelection();
		characterList.clearCells();
		listItems.clear();
	}
	
	/**
	 * Fetches the stone ids for the given troop index, with 0 as the first argument, and replaces
	 * soulStoneIds with the priority-sorted array.
	 */
	private void loadSoulStones(int index) {
		soulStoneIds = null;
		//소울스톤 리스트 얻기
		soulStoneIds = TroopManager.getSoulStoneIndexes(0, index);
		
		//소울스톤 소팅
		soulStoneIds = TroopManager.sortSoulStonesByPriority(soulStoneIds);
	}
	
	private void showMessage(String message) {
		new MessageDialog3().show(message);
	}
	
	/**
	 * Sends a summon for the selected stone with no checks and no confirmation, and shows the
	 * indicator itself. On success it plays the same animations and rebuilds the list, then
	 * restores the standing pose and advances the tutorial instead of reselecting a stone or
	 * showing the result popup.
	 */
	public void retrySummon() {
		int chtID = InventoryManager.getSoulStoneID(getSelectedSoulStoneId());
		int grade = InventoryManager.getSoulStoneGrade(getSelectedSoulStoneId());
		
		int needSoulStone = ChtDataManager.getNeedSoulStone(grade - 1);
		
		CHAR_BASE_INFO.CharBaseInfo charBaseInfo = StaticTables.charBaseInfo.get(chtID);
		int charType = (charBaseInfo != null) ? charBaseInfo.CharType : 2;
		
		int summonPrice = ChtDataManager.getSummonPrice(charType, grade);
		
		IndicatorManager2.instance.show();
		SummonChar request = new SummonChar(InventoryManager.getSoulStoneID(getSelectedSoulStoneId()), getSelectedSoulStoneId());
		request.setOnNetworkResultListener(new ResponseCallback(){
			@Override
			public void onComplete(DtoResponse networkResult) {
				if(NetworkQueue.isFailed(networkResult)){
					IndicatorManager2.instance.dismiss();
					// A failure whose status contains USER advances the tutorial; any other
					// failure shows the response dialog, whose OK revives the tutorial circle only
					// while the forced tutorial is still running.
					if(networkResult.getStatus().contains("USER")){
						TutorialManager.Next();
					}else{
						ActionCallback okListener = new ActionCallback(){
							@Override
							public void run() {
								if(TutorialManager.isContinueForceTutorial()){
									Logger.log("error  at  TUTORIAL_QUEST_INDEX_SOULSTONE_OPEN");
									TutorialManager.reviveCircle();
								}
							}
						};
						PopupManager.instance.showResponseDialog(networkResult, okListener, 0, 0);
					}
				}else{
					networkResult.setData();
					IndicatorManager2.instance.dismiss();
					IndicatorManager2.instance.createContainer();
					selectedCharacter.setVisible(false);
					heroView.spineEntity.showAnimation("attack", false);
					
					final UnitWidget spineBox = new UnitWidget("spineBox",troopContainer, 90017, 365, 120);
					troopContainer.addActor(spineBox);
					spineBox.showAnimation("attack", false);
					
					heroView.spineEntity.setPalette(new CompletionListener() {
						@Override
						public void onComplete() {
							spineBox.remove();
							selectedCharacter.setVisible(true);
							
							selectedCharacter.setHighlighted(false);
							
							EventManager.getInstance().postEvent(GameEvent.summon_unit);
							
							loadSoulStones(troopIndex);
							clearList();
							populateList();
							
							heroView.spineEntity.showAnimation("standing", true);
							TutorialManager.Next();
							IndicatorManager2.instance.dismiss();
						}
					});	
				}
			}
		});
		NetworkQueue.enqueue(request);
	}
	
	/**
	 * heroView must be assigned before close or a summon runs; it is used here and in the summon
	 * callbacks without a null check. close is reached from the back button, the back key and
	 * onClose.
	 */
	public void close() {
		// Disposes the preview and the container, destroys the stage that buildUi pushed as
		// MSummonManager, and shows heroView's selection container again.
		if(selectedCharacter!=null) selectedCharacter.dispose();
		troopContainer.dispose();
		StageManager.destroyStageNamed("MSummonManager");
		
		SkinManager.getInstance();
		
		heroView.selectContainer.setVisible(true);
	}

	private long getSelectedSoulStoneId() {
		return selectedSoulStoneId;
	}
	private void setSelectedSoulStoneId(long selectedSoulStoneId) {
		this.selectedSoulStoneId = selectedSoulStoneId;
	}

}
