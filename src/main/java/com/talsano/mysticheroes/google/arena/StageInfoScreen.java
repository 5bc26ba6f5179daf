/*
 * Builds and runs the screen shown between the battle map and a battle. It loads skins and fonts,
 * pushes a scene2d Stage named "MStageInfo", and lays out the chapter title, the difficulty badge,
 * the stage reward icons, the troop spine figures, a normal mission list and a special mission
 * list. The constructor only loads assets through initState, so show() must be called afterwards
 * to build the UI, and disposeScreen tears the screen down and clears the static instance. The
 * handlers check that "MStageInfo" is the top stage, then start a battle through
 * BattleStageScreen, run a one- or ten-ticket conquest raid, switch mission modes, or return to
 * BattleMapScreen. A raid is a start request followed by an end request and ends in
 * BattleResultScreen. Selection and mode state live in static fields of StageMissionManager and
 * BattleStageManager, which this screen reads and resets.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.TutorialManager;
import com.aw.reward.MBattleReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.StageMissionManager.StageEntry;
import com.talsano.mysticheroes.google.StageTable;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.roulette.RouletteWindow;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.worldmap.LevelTable;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.itemui.MissionCell;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageEndCombatWithConquestTicket;
import com.talsano.mysticheroes.google.network.response.stage.ResStageStartCombatWithConquestTicket;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageData;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * buildUI passes this object to StageManager.pushStageWithListener as the listener for the
 * "MStageInfo" stage, which is how the StageCallback methods below are tied to it.
 */
public class StageInfoScreen implements StageCallback
{
	/**
	 * Set by the constructor after initState and reset to null by disposeScreen, so it refers to
	 * the screen built most recently.
	 */
	public static StageInfoScreen instance;
	
	/**
	 * loadAssets sets this to false and releaseAssets sets it back to true; it is true before any
	 * screen has loaded.
	 */
	public static boolean assetsLoaded = true;
	/*********************************************************************************************************************************************************************************
	 * CONSTANTS
	 *********************************************************************************************************************************************************************************/
	
	public static final int BASE_HEIGHT = 673;
	
	// Hero slot positions (x, y)
	public static final int[][] slotPositions = {
			{453, 175},
			{320, 150},
			{585, 145},
			{390, 123},
			{245, 120},
			{510, 115},
			{640, 130}
	};

	// Hero slot positions used when the deck has 7 slots
	public static final int[][] slotPositionsSeven = {
			{453, 175},
			{320, 150},
			{585, 145},
			{640, 130},
			{390, 123},
			{245, 120},
			{510, 115}
	};
	
	/*********************************************************************************************************************************************************************************
	 * FIELDS
	 *********************************************************************************************************************************************************************************/
	
	private UiContainer mainContainer;
	/**
	 * Holds the reward panel, the buttons, the ticket counters and both mission lists. Other
	 * methods find these actors by name through getMEntity, so the names given in buildUI must
	 * match those lookups.
	 */
	private UiContainer stageInfoContainer;
	/**
	 * Holds only the troop spine figures, so refreshArrangement can drop and rebuild them without
	 * touching the rest of the screen.
	 */
	private UiContainer arrangementContainer;
	
	/**
	 * Normal mission list. Its cells are named "m0", "m1" and so on, in the same order as
	 * StageMissionManager's normal stage list.
	 */
	private ScrollGrid missionList;
	/**
	 * Special mission list. It reuses the same "m"+i cell names as missionList, which is why
	 * toggleMissionType empties selectedMissionKey when the mode changes.
	 */
	private ScrollGrid spMissionList;
	
	// Currently selected mission title in the right-side list
    private String selectedMissionKey;
	
	
	/*********************************************************************************************************************************************************************************
	 * PUBLIC API
	 *********************************************************************************************************************************************************************************/

	@Override
	public void onOpen() {
		// Makes the same flag and user data bar calls as buildUI, and repeats them each time
		// onOpen runs.
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, mainContainer);
	}
	
	public void onHidden() {
	}
    
    public void onRefresh() {
	}

	/**
	 * Does nothing while a battle launch is under way (isVSScreen was set by the start button) or
	 * while another stage is on top. Otherwise it returns to the battle map. Unlike the back
	 * button, it leaves StageMissionManager.stageMode as it is.
	 */
	@Override
    public void onClose() {
		if (BattleStageManager.isVSScreen == false) {
			if ( !StageManager.isTopStage("MStageInfo") ) {
				System.out.println("(XXXXXXXXXXXXXX) MStageInfo is not Top");
				return;
			}
			IndicatorManager2.instance.createContainer();
			exitStageInfo();
			IndicatorManager2.instance.hide();
		}
    }

	/*********************************************************************************************************************************************************************************
	 * ASSET MANAGEMENT
	 *********************************************************************************************************************************************************************************/

	public static void releaseAssets()
	{
		// Unloads both the normal and the nightmare atlas of each pair, which covers whichever one
		// loadAssets picked. The Atlas_Common skin, the icon skins and the fonts stay registered.
		assetsLoaded = true;
		
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.removeSkin("StageBG");
		AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B");
		AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C");
		skinManager.removeSkin("worldMapPopUpUI");
		AssetLoadManager.unloadTextureAtlas("uiImgBattleContents/worldMapPopUpUI");
		AssetLoadManager.unloadTextureAtlas("uiImgBattleContents/worldMapPopUpUI_nightmare");
	}

	/**
	 * Called from the constructor through initState, before buildUI runs, so every skin and font
	 * that buildUI names is registered by the time show runs.
	 */
	private void loadAssets()
	{
		SkinManager skinManager = SkinManager.getInstance();
		StageTable.loadStageMissionText();
		
        assetsLoaded = false;
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		skinManager.addSkinWithAtlas("chtIcon0", AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0"));
		skinManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
		skinManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
		// worldMapPopUpUI follows lastPlayedDifficulty, while StageBG below follows
		// selectedDifficulty. In both cases difficulty 3 picks the nightmare atlas and any other
		// value picks the normal one.
		if (BattleStageManager.lastPlayedDifficulty != 3) {
    		skinManager.addSkinWithAtlas("worldMapPopUpUI", AssetLoadManager.getTextureAtlas("uiImgBattleContents/worldMapPopUpUI"));
    	}else {
    		skinManager.addSkinWithAtlas("worldMapPopUpUI", AssetLoadManager.getTextureAtlas("uiImgBattleContents/worldMapPopUpUI_nightmare"));
    	}
        
        if (BattleStageManager.selectedDifficulty != 3) {
    		skinManager.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B"));
    	}else {
    		skinManager.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C"));
    	}

        SkinManager.getInstance().addResource("skinFont", "font_14", AssetLoadManager.getSizedFont(14, "GodoM"));
        SkinManager.getInstance().addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		SkinManager.getInstance().addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoM", 1, Color.BLACK));
		SkinManager.getInstance().addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
		SkinManager.getInstance().addResource("skinFont", "font_14_border", AssetLoadManager.getSizedBorderFont(14, "GodoB", 1, Color.BLACK));

		BitmapFont font22 = AssetLoadManager.getSizedFont(22, "GodoB");
		// The add is skipped when the font could not be created or when a skin with this name is
		// already registered. The same guard is used for font_18 and font_15 below.
		if( font22 != null && skinManager.getSkin("font_22") == null )
			skinManager.addResource("skinFont", "font_22", font22);

		BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoB");
		if( font18 != null && skinManager.getSkin("font_18") == null )
			skinManager.addResource("skinFont", "font_18", font18);

		BitmapFont font15 = AssetLoadManager.getSizedFont(15, "GodoB");
		if( font15 != null && skinManager.getSkin("font_15") == null )
			skinManager.addResource("skinFont", "font_15", font15);

		// font_39_shadow draws the city name title in buildUI.
		skinManager.addResource("skinFont", "font_39_shadow", AssetLoadManager.getSizedShadowFont(39, "GodoB", 3, 3, Color.BLACK));
	}
	

	
	/*********************************************************************************************************************************************************************************
	 * SCREEN LIFECYCLE
	 *********************************************************************************************************************************************************************************/
	
	public void disposeScreen()
	{
		//stageInfoContainer, arrangementContainer are added to mainContainer.
		if (mainContainer != null) mainContainer.dispose();
		// The child containers are disposed after their parent. Each one is null-checked so this
		// method also works when buildUI never ran.
		if (stageInfoContainer != null) stageInfoContainer.dispose();
		if (arrangementContainer != null) arrangementContainer.dispose();
		
		// Removes the "MStageInfo" stage that buildUI pushed. Clearing instance afterwards leaves
		// it for the next constructor to set.
		StageManager.destroyStageNamed("MStageInfo");
		
		instance = null;
	}

	/**
	 * Gate for special missions. It is true only when the number of unlocked normal missions is
	 * strictly above the BattleStageManager threshold. It is checked both when switching modes and
	 * when picking a special mission.
	 */
	private boolean isTicketEnough(){
		return StageMissionManager.unlockedNormalCount > BattleStageManager.SP_MISSION_TEST_MS_COUNT;
	}

	/**
	 * True only when the special mission ticket count is strictly above its threshold. Picking a
	 * special mission needs both this check and isTicketEnough.
	 */
	private boolean hasSpTickets() {
		return BattleStageManager.spMissionTicketCount > BattleStageManager.SP_MISSION_TEST_TK_COUNT;
	}

	/**
	 * Switches StageMissionManager.stageMode between 0 (normal list) and 1 (special list). The
	 * selection that was active before the switch is cleared first, so no checked cell carries
	 * over into the other list.
	 */
	private void toggleMissionType()
	{
		// Get UI refs
		SoundButton missionTypeButton = (SoundButton) stageInfoContainer.getMEntity("btnMissionType");
		// These actor names must match the names given in buildUI.
		ProgressBar ticketGauge = (ProgressBar) stageInfoContainer.getMEntity("gaugeMissionTicket");
		LabelActor ticketGaugeLabel = (LabelActor) stageInfoContainer.getMEntity("lblMissionTicketCount");
		SkinImage missionTitleImage = (SkinImage) stageInfoContainer.getMEntity("missionTitle");
		
		if (StageMissionManager.stageMode == 0) // Normal mode -> switch to special
		{
			// A switch to special mode is refused with a message unless enough normal missions are
			// unlocked. A refusal changes no state.
			if (!isTicketEnough())
			{
				MessageDialog3 dialog = new MessageDialog3();
				dialog.show(TextStore.getMessageInfo(64003), null, 520, 275);
				return;
			}
			
			// Deselect any normal stage selection
			if (StageMissionManager.selectedStage != -1)
			{
				// stageMode is still 0 at this point, so selectedStage is treated as an index into
				// the normal list.
				deselectListMission(StageMissionManager.selectedStage);
			}
			
			StageMissionManager.stageMode = 1;
			
			// Update UI
			missionTypeButton.applyEnabledStyle("btnMission", "btnMission_click", "btnMission");
			// The mode button now shows the normal-mode skin, which is the mode a press leads to.
			// The else branch below does the reverse.
			missionList.setVisible(false);
			spMissionList.setVisible(true);
			ticketGauge.setVisible(true);
			ticketGaugeLabel.setVisible(true);
			missionTitleImage.setSkinDrawable("Atlas_Common", "missionTitlSP");
		}
		else // Special mode -> switch to normal
		{
			// Deselect any special stage selection
			if (StageMissionManager.selectedStage != -1)
			{
				// stageMode is still 1 at this point, so selectedStage is used as an index into
				// the special list.
				deselectSpMission(StageMissionManager.selectedStage);
			}
			
			StageMissionManager.stageMode = 0;
			// Leaving special mode also drops the pending special stage; -1 means none, the same
			// value initState sets.
			StageMissionManager.specialEnabled = false;
			StageMissionManager.pendingStageIndex = -1;
			
			// Update UI
			missionTypeButton.applyEnabledStyle("btnMissionSP", "btnMissionSP_click", "btnMissionSP");
			missionList.setVisible(true);
			spMissionList.setVisible(false);
			ticketGauge.setVisible(false);
			ticketGaugeLabel.setVisible(false);
			missionTitleImage.setSkinDrawable("Atlas_Common", "missionTitle");
		}
		
		// Both lists use the names "m0", "m1", and so on. If the key were not emptied, a tap on
		// the same position in the other list would skip its toggleCell call.
		selectedMissionKey = "";
		clearListSelection();
		clearSpSelection();
		// stageMode has already changed by now, so the detail text shown is the default text of
		// the new mode.
		clearMissionDetail(StageMissionManager.selectedStage);
	}
	
	/**
	 * Reads the raid ticket count from the inventory again once a raid has finished, so the label
	 * shows the current count.
	 */
	private void refreshTicketCount()
	{
		int ticketCount = InventoryManager.getItemCount(ItemType.STAGE_CLEAR_TICKET);
		LabelActor ticketLabel = (LabelActor)stageInfoContainer.getMEntity("lblTicketCount");
		ticketLabel.setText("" + ticketCount);
	}
	
	/**
	 * Raids the selected stage ticketCount times; the buttons pass 1 or 10. The checks run in this
	 * order: stars, tickets, energy, then the inventory result. The first check that fails shows a
	 * dialog and returns. Only after the player confirms is the start request sent; its response
	 * leads to the end request, and the end response opens BattleResultScreen.
	 */
	private void requestConquestRaid(int ticketCount)
	{
		// A stage whose lastStarNum is below 1 cannot be raided.
		if (BattleMapScreen.lastStarNum < 1)
		{
            new MessageDialog3().show(TextStore.getMessageInfo(43014), null, 520, 275);
			return;
		}
		
		int ticketMax = InventoryManager.getItemCount(ItemType.STAGE_CLEAR_TICKET);
		// For example, pressing x 10 while holding 7 tickets stops here, and the message is
		// formatted with 10.
		if (ticketMax < ticketCount)
		{
			String msg = TextStore.getMessageInfo(43015);
            new MessageDialog3().show(String.format(msg, Integer.valueOf(ticketCount)), null, 520, 275);
			return;
		}
		
		// The inventory check runs here, but its result is only acted on after the energy check,
		// so an energy shortfall is reported first.
		String errMsg = BattleStageManager.isFullInven_battleDaily();
		// Each raid costs 20 of the value read from UserResources index 3, the same 20 shown
		// beside the start button. A x10 raid needs 200.
		int energyCost = ticketCount * 20;
		
		if (energyCost > (int) UserResources.getUserData(3))
		{
			String msg = TextStore.getMessageInfo(43016);
            new MessageDialog3().show(String.format(msg, Integer.valueOf(energyCost)), null, 520, 275);
			return;
		}
		
		if ( !errMsg.equals("OK") )
		{
			ActionCallback action = new ActionCallback()
			{
				@Override public void run() {
		            IndicatorManager2.instance.show();
		            new TroopManager(0, false);
		            IndicatorManager2.instance.dismiss();
				}
			};
            new MessageDialog3().show(errMsg, true, action, null, TextStore.getWord(200), TextStore.getWord(10018), false, 520, 275);
			return;
		}
		
		// Difficulty, stage and count are copied into finals now, so changes to the
		// BattleStageManager statics before the player confirms do not affect the requests.
		final int difficulty = BattleStageManager.selectedDifficulty;
		final int stageNo = BattleStageManager.selectedStageNo;
		final int raidCount = ticketCount;
		String msg = TextStore.getMessageInfo(43017);
		// The message template takes the count three times and the energy cost once. For x10 the
		// arguments are 10, 10, 10 and 200.
		String message = String.format(msg, Integer.valueOf(ticketCount), Integer.valueOf(ticketCount), Integer.valueOf(ticketCount), Integer.valueOf(energyCost));
		
		ActionCallback action = new ActionCallback()
		{
			@Override
			public void run()
			{
                // The indicator created here is dismissed on each failure path and just before
                // BattleResultScreen is built.
                IndicatorManager2.instance.createContainer();
				ResponseCallback onStartResponse = new ResponseCallback()
				{
					@Override
					public void onComplete(DtoResponse response) {
						if (NetworkQueue.isFailed(response))
						{
                            IndicatorManager2.instance.dismiss();
							// The status "USER:5030" gets its own message; any other failure goes
							// to the generic response dialog.
							if(response.Status.equals("USER:5030")){
								PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100015), null, 0,0);
							} else {
								PopupManager.instance.showResponseDialog(response, null, 0,0);
							}
							return;
						}
						
						ResStageStartCombatWithConquestTicket startTicket = (ResStageStartCombatWithConquestTicket)response;
						// setData is called before the user data bar is redrawn and before
						// OccurrencePeopleList is read.
						startTicket.setData();
						
						MainGame.getInstance().showUserDataBarWithState(StageInfoScreen.this, mainContainer);
						
						int in_peopleTypeStandCount;
						int in_peopleTypeSitDown;
						int in_peopleTypeEater;
						// Counts people by type: 0 adds to the stand count, 1 to the sit-down
						// count and 2 to the eater count. Negative types and any other value are
						// not counted. For types [0, 2, -1, 0] the result is stand 2, sit 0, eater
						// 1.
						int in_peopleTypeCount = startTicket.OccurrencePeopleList.size();
						
						in_peopleTypeStandCount=0;
						in_peopleTypeSitDown=0;
						in_peopleTypeEater=0;
						
						for (int j = 0 ; j < in_peopleTypeCount ; j++) {
							if( startTicket.OccurrencePeopleList.get(j).PeopleType > -1 ) {
								if (startTicket.OccurrencePeopleList.get(j).PeopleType == 0)
									in_peopleTypeStandCount++;
								if (startTicket.OccurrencePeopleList.get(j).PeopleType == 1)
									in_peopleTypeSitDown++;
								if (startTicket.OccurrencePeopleList.get(j).PeopleType == 2)
									in_peopleTypeEater++;
							}
						}
						
						// Handles the end response. On failure it dismisses the indicator and
						// shows the response dialog. On success it applies the data, sets the win
						// statics, dispatches the queued events, and opens BattleResultScreen.
						ResponseCallback onEndResponse = new ResponseCallback()
						{
							@Override public void onComplete(DtoResponse response)
							{
								if (NetworkQueue.isFailed(response))
								{
                                    IndicatorManager2.instance.dismiss();
									PopupManager.instance.showResponseDialog(response, null, 0,0);
									return;
								}
								ResStageEndCombatWithConquestTicket endTicket = (ResStageEndCombatWithConquestTicket)response;
								endTicket.setData();
								
								{	
									// Selects the normal troop list, marks the result as a win and
									// sets result type 2. These statics are set before
									// BattleResultScreen is built below.
									BattleArrangement.getInstance().selectTroopList(BattleArrangement.TYPE_NORMAL);
									MBattleReward.battleResultWin = true;
									BattleState.skipReset = true;
				        			BattleResultScreen.lastResultType = 2;
								}
								
								// Given to BattleResultScreen as its completion listener. It
								// refreshes the ticket label and the user data bar. When the world
								// map exists, it also reloads the map and its buffs and adds
								// raidCount to RouletteWindow.roulettePoint, for example 10 for
								// the x10 button.
								CompletionListener completionListener = new CompletionListener()
								{
									@Override public void onComplete()
									{
										refreshTicketCount();
										MainGame.getInstance().showUserDataBarWithState(StageInfoScreen.this, mainContainer);
				            		 	
										// refresh the world map if it is open
										if (WorldMapCanvas.instance != null)
										{
											UiContainer uiContainer = WorldMapCanvas.instance.uiContainer;
											MainGame.getInstance().showUserDataBar(uiContainer);
					        				WorldMapCanvas.instance.reloadMap();
											WorldMapCanvas.instance.refreshHotTimeBuffs();
				        					// roulettePoint grows only when
				        					// WorldMapCanvas.instance exists at completion time.
				        					RouletteWindow.roulettePoint += raidCount;
										}
									}
								};
								
								// A level_up_player event, carrying the value at UserResources
								// index 0, is queued only when pendingFlag is set. All queued
								// events are then dispatched together.
								if( BattleResultScreen.pendingFlag ) {
								  	EventManager.getInstance().queueEvent(GameEvent.level_up_player, Integer.valueOf((int)UserResources.getUserData(0)));
								}
								EventManager.getInstance().dispatchEvents();
								
                                IndicatorManager2.instance.dismiss();
								new BattleResultScreen(completionListener);
							}
						};
						
						// Sent only after a successful start response. The counts are passed in
						// the order sit-down, stand, eater, which is not the order in which they
						// were counted.
						BattleStageManager.requestStageEndCombatWithConquestTicket(difficulty, stageNo, in_peopleTypeSitDown, in_peopleTypeStandCount, in_peopleTypeEater, ticketCount, onEndResponse);
					}
				};
				
                // The first network call of a raid. Nothing is sent before the player confirms.
                BattleStageManager.requestStageStartCombatWithConquestTicket(difficulty, stageNo, ticketCount, onStartResponse);
			}
		};
		
        // action is attached to the confirm choice. The other choice carries no action, so no
        // request is sent.
        new MessageDialog3().show(message, true, action, null, TextStore.getWord(10018), TextStore.getWord(10017), false, 520, 275);
	}
	
	/**
	 * Restores the detail label to the default text of the current mode (message 43000 for normal,
	 * 64001 for special) and removes the reward actors that showMissionRewards may have added.
	 */
	private void clearMissionDetail(int index)
	{
		LabelActor labelActor = (LabelActor)stageInfoContainer.getMEntity("lblMissionDetail");
		
		if (StageMissionManager.stageMode == 0) {
			labelActor.setText(TextStore.getMessageInfo(43000));
		}else {
			labelActor.setText(TextStore.getMessageInfo(64001));
		}
		
		// Removes the name suffixes 0 to 4, which covers the suffixes 1 to 3 that
		// showMissionRewards gives its actors.
		for (int i=0;i<5;i++) {
			stageInfoContainer.remove("missionRewardIconBG"+i);
			stageInfoContainer.remove("missionRewardIcon"+i);
			stageInfoContainer.remove("lblCount"+i);
			stageInfoContainer.remove("missionRewardStar"+i);
		}
	}
	
	/**
	 * Shows one mission's detail text and reward icons. Type 0 reads the normal stage list and the
	 * mission reward table; type 1 reads the special list and the special reward table. Each
	 * reward actor is named by its table index, so clearMissionDetail can remove it by name.
	 */
	private void showMissionRewards(int index, int type)
	{
        ArrayList<StageEntry> list = null;
        int[] rewardsInfo = null;

        if (type == 0) {
            list = StageMissionManager.getInstance().getNormalStages();
        } else if (type == 1) {
            list = StageMissionManager.getInstance().getSpecialStages();
        }

        // index must be a valid position in the chosen list. The tap handlers pass their cell
        // index.
        StageEntry stageInfo = list.get(index);
		int stageId = stageInfo.stageId;

		// get mission detail content
		String detail = StageTable.getStageSubtitle(stageId);
		// In special mode the stage subtitle is replaced by the fixed special mission text.
		if ( StageMissionManager.stageMode == 1 ) {
			detail = TextStore.getMessageInfo(64001);
		}
        
		LabelActor labelActor = (LabelActor)stageInfoContainer.getMEntity("lblMissionDetail");
        labelActor.setText(detail);
        
		// Earlier reward actors are removed first, so switching missions leaves no icons behind.
		for (int i=0;i<5;i++) {
			stageInfoContainer.remove("missionRewardIconBG"+i);
			stageInfoContainer.remove("missionRewardIcon"+i);
			stageInfoContainer.remove("lblCount"+i);
			stageInfoContainer.remove("missionRewardStar"+i);
		}
		
		// reward table: index 1 = hero, 2 = juwel, 3 = gold
		if (type == 0) {
			// Normal mission rewards are looked up by the stageId of the stage entry.
			rewardsInfo = BattleStageManager.missionRewardInfo.UT_V2_STATIC_STAGE_MISSION_REWARD_INFO[stageId];
		} else if (type == 1) {
			// Special mission rewards are looked up by difficulty and list position, three per
			// difficulty. For difficulty 2 and the third mission (index 2) the row is 2*3+2 = 8.
			int spMissionIdx = BattleStageManager.selectedDifficulty * 3 + index;
			rewardsInfo = BattleStageManager.sPmissionRewardInfo.UT_V2_STATIC_STAGE_SP_MISSION_REWARD_INFO[spMissionIdx];
		}
		
		// missionCount counts only the rewards actually drawn, so zero entries in the table leave
		// no empty slots.
		int missionCount = 0;
		// The loop starts at 1, so entry 0 of the row is never drawn. Each later entry above zero
		// gets a background, a star and, for indexes 1 to 3, an icon and a count.
		for (int i = 1;i < rewardsInfo.length; i++) {
			if ( rewardsInfo[i] > 0 ) {
				// A slot's x is 276 + 85 + missionCount*83: 361 for the first reward drawn, 444
				// for the second and 527 for the third. The icon and count are centred 41 further
				// right.
				SkinImage skinImage = new SkinImage("missionRewardIconBG"+i, stageInfoContainer, "Atlas_Common", "rewardBG", 276 + (missionCount * 83) + 85, 48, 80.0f, 80.0f);
				stageInfoContainer.addActor(skinImage);

				// Index 1 draws the hero icon, 2 the juwel icon and 3 the gold icon. An index
				// above 3 gets only the background and the star.
				if (i == 1) {
					SkinImage skinImage2 = new SkinImage("missionRewardIcon"+i, stageInfoContainer, "Atlas_Common", "icon_hero", 276 + (missionCount * 83) + 41 + 85, 93, Align.center);
					stageInfoContainer.addActor(skinImage2);
					LabelActor count = new LabelActor("lblCount"+i, stageInfoContainer, ""+rewardsInfo[i], "skinFont", "font_18", ColorUtil.rgb(0.0f, 255.0f, 255.0f), 
							276 + (missionCount * 83) + 41 + 85, 53.0f, Align.bottom);
					stageInfoContainer.addActor(count);
				} else if (i == 2) {
					SkinImage skinImage2 = new SkinImage("missionRewardIcon"+i, stageInfoContainer, "Atlas_Common", "icon_Juwel", 276 + (missionCount * 83) + 41 + 85, 93, Align.center);
					stageInfoContainer.addActor(skinImage2);
					LabelActor count = new LabelActor("lblCount"+i, stageInfoContainer, ""+rewardsInfo[i], "skinFont", "font_18", ColorUtil.rgb(0.0f, 255.0f, 255.0f), 
							276 + (missionCount * 83) + 41 + 85, 53.0f, Align.bottom);
					stageInfoContainer.addActor(count);
				} else if (i == 3) {
					SkinImage skinImage2 = new SkinImage("missionRewardIcon"+i, stageInfoContainer, "Atlas_Common", "icon_Gold", 276 + (missionCount * 83) + 41 + 85, 93, Align.center);
					stageInfoContainer.addActor(skinImage2);
					LabelActor count = new LabelActor("lblCount"+i, stageInfoContainer, ""+rewardsInfo[i], "skinFont", "font_18", ColorUtil.rgb(0.0f, 255.0f, 255.0f), 
							276 + (missionCount * 83) + 41 + 85, 53.0f, Align.bottom);
					stageInfoContainer.addActor(count);
				}
				// The star sits at slot x + 28, for example 389 for the first reward,
				// bottom-aligned at y 113 above the icon.
				SkinImage skinImage3 = new SkinImage("missionRewardStar"+i, stageInfoContainer, "Atlas_Common", "missionReward", 276 + (missionCount * 83) + 28 + 85, 113, 42f, 40f, Align.bottom);
				stageInfoContainer.addActor(skinImage3);
				missionCount ++;
			}
		}
	}

	/*********************************************************************************************************************************************************************************
	 * SELECTION STATE
	 *********************************************************************************************************************************************************************************/
	
	private void selectListMission(int index)
	{
		// Checks the cell in the view and records the index through selectStage;
		// deselectListMission below undoes both steps.
		missionList.getCell(index).showChecked(1);
        StageMissionManager.getInstance().selectStage(index);
	}
	
	private void deselectListMission(int index)
	{
        missionList.getCell(index).hideChecked();
        StageMissionManager.getInstance().selectStage(-1);
	}
	
	/**
	 * Reads the cell's checked state from the view, not from StageMissionManager, so toggling
	 * depends on what the list shows.
	 */
	private boolean isListMissionSelected(int index)
	{
		return missionList.getCell(index).isChecked();
	}
	
	/**
	 * Unchecks every checked cell in the normal list, not only the selected one, and then records
	 * no selection through selectStage(-1).
	 */
	private void clearListSelection()
	{
		int cellCount = StageMissionManager.getInstance().getNormalStages().size();
		for (int i=0 ;i<cellCount;i++)
		{
			ItemOptionGroup cell = missionList.getCell(i);
			if (cell.isChecked()) cell.hideChecked();
		}
		
        StageMissionManager.getInstance().selectStage(-1);
	}
	
	/**
	 * Special selections are recorded through prepareStage instead of selectStage, so normal and
	 * special choices go through separate calls.
	 */
	private void selectSpMission(int index)
	{
		spMissionList.getCell(index).showChecked(1);
        
        StageMissionManager.getInstance().prepareStage(index);
	}
	
	private void deselectSpMission(int index)
	{
        spMissionList.getCell(index).hideChecked();
        StageMissionManager.getInstance().prepareStage(-1);
	}
	
	private boolean isSpMissionSelected(int index)
	{
		return spMissionList.getCell(index).isChecked();
	}
	
	private void clearSpSelection()
	{
		int cellCount = StageMissionManager.getInstance().getSpecialStages().size();
		for (int i=0 ;i<cellCount;i++)
		{
			ItemOptionGroup cell = spMissionList.getCell(i);
			if (cell.isChecked()) cell.hideChecked();
		}
		
        StageMissionManager.getInstance().prepareStage(-1);
	}
	

	
	/**
	 * Rebuilds the troop figures. The old container is removed from mainContainer by name and
	 * disposed, then a new container with the same name is added and filled. This needs
	 * mainContainer from buildUI.
	 */
	public void refreshArrangement()
	{
		if(arrangementContainer != null) {
			mainContainer.remove("mainArrangementContainer");
			arrangementContainer.dispose();
		}
		arrangementContainer = null;
		arrangementContainer = new UiContainer(mainContainer, "mainArrangementContainer");
		mainContainer.addActor(arrangementContainer);
		addHeroSpineActors(arrangementContainer);
	}
	
	/**
	 * Draws nothing unless the normal troop has a hero in a slot. Entry 0 of mainTroops is the
	 * main hero and goes to slot 0. The other entries are sorted by level, highest first, and fill
	 * slots 1 onward.
	 */
	public void addHeroSpineActors(UiContainer container)
	{
		BattleArrangement arrangement = BattleArrangement.getInstance();
		
		if(arrangement.hasTroopInSlot(BattleArrangement.TYPE_NORMAL))
		{
			int troopCount = arrangement.mainTroops.size();
			ArrayList<Integer> subHeroList = new ArrayList<Integer>();

			// The loop starts at 1 because entry 0 is drawn on its own as the main hero.
			for (int i = 1; i < troopCount; i++) {
				int val = arrangement.mainTroops.get(i).characterCode;
				subHeroList.add(new Integer(val));
			}
			
			// getChtData with 2 supplies the id passed to UnitWidget, both here and for each sub
			// hero below.
			int heroSpineId = ChtDataManager.getChtData(arrangement.mainTroops.get(0).characterCode, 2);
			
			// Use appropriate slot positions based on deck slot count
			int positions[][] = slotPositions;
			// A seven-slot deck uses the reordered table. Both tables have seven rows, so there is
			// room for at most six sub heroes.
			if (BattleStageManager.stageDeckSlotCount == 7) {
				positions = slotPositionsSeven;
			}
			
			// Main hero spine
			UnitWidget heroWidget = new UnitWidget("spineUIHero", container, heroSpineId, positions[0][0] - 100, positions[0][1] + 50 - 5, 1.0f);
			heroWidget.showAnimation("standing", true);
			heroWidget.setFlipped(true);
			heroWidget.setScale(1.0f);
			container.addActor(heroWidget);
			
			// Heroes with a code of -1 or below were dropped while this list was built, so a
			// position in it can differ from the troop index.
			ArrayList<SortedHero> buffList = buildSortedHeroes(subHeroList);
			
			for (int i = 0; i < buffList.size(); i++)
			{
				int heroId = buffList.get(i).heroId;
				if (heroId > -1)
				{
					int spineId = ChtDataManager.getChtData(heroId, 2);
					// After sorting, sub hero i goes to slot i+1, so the highest-level hero stands
					// in slot 1 at (320, 150) in either table.
					UnitWidget unitWidget = new UnitWidget("spineUIUnit" + i, container, spineId, positions[i+1][0] - 100, positions[i+1][1] + 50 - 5, 1.0f);
					unitWidget.showAnimation("standing", true);
					unitWidget.setFlipped(true);
					unitWidget.setScale(1.0f);
					container.addActor(unitWidget);
				}
			}
		}
	}
	
	/**
	 * Keeps codes above -1, pairs each one with getChtData(code, 12) reduced modulo 1000, and
	 * sorts the pairs by that value in descending order.
	 */
	public ArrayList<SortedHero> buildSortedHeroes(ArrayList<Integer> heroIds)
	{
		int count = heroIds.size();
		ArrayList<SortedHero> list = new ArrayList<SortedHero>();
		
		for (int i = 0; i < count; i++)
		{
			int hno = heroIds.get(i).intValue();
			if (hno > -1)
			{
				int level = ChtDataManager.getChtData(hno, 12);
				// Only the remainder modulo 1000 is compared: 2045 becomes 45 and 1100 becomes
				// 100, so 1100 sorts ahead of 2045.
				level = level % 1000;
				list.add(new SortedHero(hno, level));
			}
		}
		
		// Collections.sort is stable, so heroes with equal values keep their troop order.
		Collections.sort(list, new HeroLevelComparator());
		return list;
	}
	
	//inner class
	class SortedHero
	{
		/**
		 * heroId is the character code; level is the sort key after the modulo in
		 * buildSortedHeroes.
		 */
		int heroId;
		int level;

		public SortedHero(int heroId, int level)
		{
			this.heroId = heroId;
			this.level = level;
		}
	}
	
	/**
	 * Starts a normal battle once the cost of 20 is covered. The start button sets
	 * BattleStageManager.isVSScreen before calling this method, and the shortfall path clears it
	 * again so the close button and onClose work.
	 */
	public void startBattle(int selectedStage)
	{
	    if (20 > (int) UserResources.getUserData(3))
	    {
	        // The start button created the indicator container before this call, so the shortfall
	        // path dismisses it here.
	        IndicatorManager2.instance.dismiss();
	        BattleStageManager.isVSScreen = false;
	        new MessageDialog3().show(TextStore.getMessageInfo(100015));
            return;
        }
		
		// GameConfig2 takes the stage from the argument and the difficulty from LevelTable, not
		// from BattleStageManager.
		GameConfig2.stageId = selectedStage;
		GameConfig2.difficulty = LevelTable.selectedDifficulty;
		
		IndicatorManager2.instance.show();
		// BattleStageScreen is built between showing and dismissing the indicator.
		new BattleStageScreen(0);
		IndicatorManager2.instance.dismiss();
	}

	/**
	 * Disposes this screen first. It then either creates a BattleMapScreen and calls
	 * handleMenuAction(1), or refreshes the user data bar of the existing map screen.
	 */
	private void exitStageInfo() {

    	disposeScreen();
    	
		BattleMapScreen mapScreen = BattleMapScreen.instance;
		if (mapScreen == null) {
			// no map screen yet: create one and open it
			new BattleMapScreen().handleMenuAction(1);
		}else {
			// already exist. refresh
			mapScreen.refreshUserDataBar();
		}
	}
	
	/**
	 * A raw Comparator whose compare casts both arguments to SortedHero, so it can only sort lists
	 * of SortedHero.
	 */
	class HeroLevelComparator implements Comparator
	{
        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByLevel((SortedHero) o1, (SortedHero) o2);
        }

        // Higher level first
        public int compareByLevel(SortedHero p1, SortedHero p2)
        {
            // Returns -1 when the first level is higher, so larger levels come first; comparing 45
            // with 100 gives 1.
            return p1.level > p2.level ? -1 : (p1.level < p2.level ? 1 : 0);
        }
    }

	/**
	 * The constructor loads assets but builds no UI, so show must be called afterwards. instance
	 * is assigned only after initState has finished.
	 */
	public StageInfoScreen()
	{
		initState();
		instance = this;
	}
	
	private void initState()
	{
		// Each construction clears the special selection, while stageMode keeps its previous
		// value.
		StageMissionManager.specialEnabled = false;
		StageMissionManager.pendingStageIndex = -1;

		
		loadAssets();
	}

	/*********************************************************************************************************************************************************************************
	 * SCREEN SHOW
	 *********************************************************************************************************************************************************************************/
	
	public void show(boolean isScreenInit)
	{
    	IndicatorManager2.instance.dismiss();

		buildUI(isScreenInit);

    	IndicatorManager2.instance.hide();

		// The forced tutorial moves one step on only when it is running, its title index is 36 or
		// 102, and its sub index equals getTypeIndex(101).
		if(TutorialManager.isContinueForceTutorial() && (ForceTutorialManager.getTutorialManager().getCurrentTutorialTitleIndex() == 36 || ForceTutorialManager.getTutorialManager().getCurrentTutorialTitleIndex() == 102) && ForceTutorialManager.getTutorialManager().currentTutorialSubIndex == ForceTutorialManager.getTutorialManager().getTypeIndex(101)) {

			ForceTutorialManager.getTutorialManager().Next();

		}

		// Posts enter_stage with the selected stage number once the UI has been built.
		EventManager.getInstance().postEvent(GameEvent.enter_stage, Integer.valueOf(BattleStageManager.selectedStageNo));
	}
	
	/**
	 * Loads stage and mission data, pushes the "MStageInfo" stage, then creates the actors. The
	 * order is: title, difficulty badge, stage rewards, start and raid buttons, ticket counters,
	 * both mission lists, the special ticket gauge, the mode button, the detail label, the close
	 * button, the troop figures, the notice and the chat button.
	 */
	private void buildUI(boolean isScreenInit)
    {
        /********************************************************* load stage mission data *********************************************************/
        StageMissionManager mission = StageMissionManager.getInstance();
                
        // initStage runs before getStageRewardInfo and the mission lists read stage data further
        // down.
        BattleStageManager.getInstance().initStage(BattleStageManager.selectedStageNo, "quest");
        
        // loadStages(0) fills the mission lists. selectStage(-1) then clears any selection left
        // from an earlier visit before the cells are built.
        mission.loadStages(0);
        mission.selectStage(-1);
		
        Stage stage = new Stage(MainGame.getInstance().createViewport());
		// Every isTopStage("MStageInfo") check in the handlers refers to this stage, and
		// disposeScreen destroys it by the same name.
		StageManager.pushStageWithListener(stage, "MStageInfo", this);

		mainContainer = new UiContainer(stage, "mainContainer");
		// The layout uses a fixed 1280 x 730 coordinate space, and every position below is given
		// in it.
		mainContainer.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        
		SkinImage mainBG = new SkinImage("mainBG", mainContainer, "StageBG", "newBG_B", 0.0f, 0.0f, 1280.0f, 730.0f);
		mainContainer.addActor(mainBG);
        
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, mainContainer);
		
		int cityID = BattleStageManager.selectedCityID;
		int stageID = BattleStageManager.selectedStageNo;
		
		String title = BattleStageData.getCityName(cityID);
		
		// Difficulties 0 to 3 map to a badge skin; any other value keeps labelNormal.
		String stgCode = "labelNormal";
		if (BattleStageManager.selectedDifficulty == 0) 		stgCode = "labelNormal";
		else if (BattleStageManager.selectedDifficulty == 1)	stgCode = "labelHard";
		else if (BattleStageManager.selectedDifficulty == 2)	stgCode = "labelHell";
		else if (BattleStageManager.selectedDifficulty == 3)	stgCode = "labelNightmare";

		/********************************************************* labelbg *********************************************************/
		SkinImage labelBackgound = new SkinImage("titleBG", mainContainer, "worldMapPopUpUI", "missionRewardBG", 0.0f, 636.0f, 417.0f, 88.0f);
		labelBackgound.setAlpha(0.75f);
		mainContainer.addActor(labelBackgound);

		// Chapter.0[Chapter number].[stage number]
		String stgNumTemp = BattleStageManager.selectedStageNo % 20 + "";
		// The stage number within the chapter is stageNo mod 20, padded to two digits. stageNo 27
		// gives "07", and with cityID 2 the label reads "Chapter.03.07".
		if(BattleStageManager.selectedStageNo % 20 < 10){
			stgNumTemp = "0"+BattleStageManager.selectedStageNo % 20;
		}
		String str = "Chapter.0"+(cityID+1)+"."+stgNumTemp;
		LabelActor labelStageNumBase = new LabelActor("lblChapterName", mainContainer, str
				, "skinFont", "font_22", ColorUtil.rgb(240.0f, 186.0f, 43.0f), 103.0f, 701.0f, Align.left);
		mainContainer.addActor(labelStageNumBase);

		LabelActor labelStage = new LabelActor("lblTitle", mainContainer, title, "skinFont", "font_39_shadow", ColorUtil.rgb(240.0f, 186.0f, 43.0f), 103.0f, 667.0f, Align.left);
		mainContainer.addActor(labelStage);

		/********************************************************* difficulty label *********************************************************/
		SkinImage lblDifficulty = new SkinImage("lblDifficulty", mainContainer, "Atlas_Common", stgCode, 0.0f, 576.0f);
		mainContainer.addActor(lblDifficulty);

        // Resets the WorldMapCanvas static flag and timer each time this screen is built.
        WorldMapCanvas.flag = false;
        WorldMapCanvas.timer = -1;

		stageInfoContainer = new UiContainer(mainContainer, "stageInfoContainer");
		mainContainer.addActor(stageInfoContainer);

		arrangementContainer = new UiContainer(mainContainer, "mainArrangementContainer");
		mainContainer.addActor(arrangementContainer);

		/******************************************************* stage rewards *******************************************************/
		
		SkinImage pnlRewardBG = new SkinImage("pnlRewardBG", stageInfoContainer, "worldMapPopUpUI", "missionRewardBG", 0.0f, 20.0f, 834.0f, 129.0f);
		stageInfoContainer.addActor(pnlRewardBG);

		// reward list: 0 = soul stone, 1 = consumable, 2 = weapon, 4 = gold
		int[] rewardsInfo = BattleStageManager.getStageRewardInfo(BattleStageManager.selectedDifficulty, BattleStageManager.selectedStageNo);

		SkinImage skinImage = new SkinImage("boxIcon", stageInfoContainer, "worldMapPopUpUI", "icon_reward", 11, 60);
		stageInfoContainer.addActor(skinImage);

		// Three backgrounds at x = 160 + 85i - 55, which gives 105, 190 and 275.
		for(int i=0;i<3;i++){
			skinImage = new SkinImage("rewardIconBG"+i, stageInfoContainer, "Atlas_Common", "rewardBG", 160+(i*85)-55, 48);
			stageInfoContainer.addActor(skinImage);
		}

		skinImage = new SkinImage("rewardIconBG0", stageInfoContainer, "Atlas_Common", "rewardBG", 105, 48);
		stageInfoContainer.addActor(skinImage);

		// Slot 0 shows the gold amount from rewardsInfo[4] whatever its value.
		SkinImage skinImage2 = new SkinImage("rewardIconGold", stageInfoContainer, "Atlas_Common", "icon_Gold", 146, 68, Align.bottom);
		stageInfoContainer.addActor(skinImage2);

		LabelActor lblCount = new LabelActor("labelCount", stageInfoContainer, String.valueOf(rewardsInfo[4]), "skinFont", "font_18", Color.GOLD, 146, 53, Align.bottom);
		stageInfoContainer.addActor(lblCount);

		// rewardsIndex starts at 1 because slot 0 holds gold. Each reward that is present takes
		// the next slot, in the order soul stone, weapon, consumable, and values of -1 or below
		// are skipped.
		int rewardsIndex = 1;
		if ( rewardsInfo[0] > -1 )
		{

			// Slot 1 lands at 160 + 85 - 55 + 1 = 191, slot 2 at 276 and slot 3 at 361.
			skinImage = new SkinImage("rewardIconSoulStone", stageInfoContainer, "Atlas_Common", "rewardBGSoulStone", 160+(rewardsIndex*85)-55+1, 48, 81.0f, 80.0f);
			stageInfoContainer.addActor(skinImage);

			// The reward value itself is used as the drawable name in Atlas_Common.
			skinImage2 = new SkinImage("rewardIconSoulStoneSimbol", stageInfoContainer, "Atlas_Common", ""+rewardsInfo[0], 160+(rewardsIndex*85)-55+6, 54, 38.0f, 38.0f);
			stageInfoContainer.addActor(skinImage2);

			rewardsIndex ++;
		}

		if ( rewardsInfo[2] > -1 )
		{
			skinImage = new SkinImage("rewardIconSoulStone", stageInfoContainer, "Atlas_Common", "rewardBGWeapon", 160+(rewardsIndex*85)-55+1, 48, 81.0f, 80.0f);
			stageInfoContainer.addActor(skinImage);

			skinImage2 = new SkinImage("rewardIconWeaponSimbol", stageInfoContainer, "Atlas_Common", ""+rewardsInfo[2], 160+(rewardsIndex*85)-55+6, 54, 38.0f, 38.0f);
			stageInfoContainer.addActor(skinImage2);

			rewardsIndex ++;
		}
		
		// The consumable is skipped when it is -1 or below or exactly 90001.
		if ( (rewardsInfo[1] > -1) && (rewardsInfo[1] != 90001) )
		{
			skinImage = new SkinImage("rewardIconSoulStone", stageInfoContainer, "Atlas_Common", "rewardBGConsumable", 160+(rewardsIndex*85)-55+1, 48, 81.0f, 80.0f);
			stageInfoContainer.addActor(skinImage);

			skinImage2 = new SkinImage("rewardIconConsumableSimbol", stageInfoContainer, "Atlas_Common", ""+rewardsInfo[1], 160+(rewardsIndex*85)-55+6, 54, 38.0f, 38.0f);
			stageInfoContainer.addActor(skinImage2);

			rewardsIndex ++;
		}
		
		TextButtonWidget startBtn = new TextButtonWidget(TextStore.getWord(10024), "battleStartBtn", stageInfoContainer, "Atlas_Common", "skinFont", "btnBattleReady", "btnBattleReady_click", "btnBattleReady", "font_20_border", ColorUtil.rgb(241.0f, 236.0f, 232.0f), ColorUtil.rgb(241.0f, 236.0f, 232.0f), 1012.0f, 20.0f, 248.0f, 92.0f, 0.0f, -32.0f, false, new TouchData(stageID)
        {
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }
            
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Only button 0 or lower gets past this test; other mouse buttons do nothing.
                if(button <= 0)
                {
                	// isVSScreen is set before the top-stage check and cleared when that check
                	// fails. While it is set, the close button and onClose do nothing.
                	BattleStageManager.isVSScreen = true;

                	if ( !StageManager.isTopStage("MStageInfo") )
                	{
                		BattleStageManager.isVSScreen = false;
						return;
					}

					IndicatorManager2.instance.createContainer();

            		int index = this.getIndex();
            		startBattle(index);

					IndicatorManager2.instance.hide();
					super.touchUp(event, x, y, pointer, button);
                }
            }
        });
		stageInfoContainer.addActor(startBtn);



		// The cost icons and labels are not touchable, so taps on them are not taken by these
		// actors.
		SkinImage skinImageEnergy = new SkinImage("iconImage", stageInfoContainer, "Atlas_Common", "icon_Food", 1108.0f, 47.0f, 32.0f, 32.0f, Align.center);
		stageInfoContainer.addActor(skinImageEnergy);
		skinImageEnergy.setTouchable(Touchable.disabled);
		LabelActor energyCountLabel = new LabelActor("foodPointLabel", stageInfoContainer, "x 20", "skinFont", "font_20_border",
				Color.GOLDENROD, 1152.0f, 48.0f, Align.center);
		stageInfoContainer.addActor(energyCountLabel);
		energyCountLabel.setTouchable(Touchable.disabled);


		// Raid x1. The x10 button below differs only in its count, position and label offset.
		TextButtonWidget conquestBtn1 = new TextButtonWidget("x 1", "btnRaid", stageInfoContainer, "Atlas_Common", "skinFont", "btnRaid", "btnRaid_click", "btnRaid", "font_20_border", ColorUtil.rgb(241.0f, 236.0f, 232.0f), ColorUtil.rgb(241.0f, 236.0f, 232.0f), 765.0f, 22.0f, 114.0f, 51.0f, 20.0f, -3.0f, false, new TouchData(stageID)
		{
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }

			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if(button <= 0)
                {
                	// There is no isVSScreen check here, because raids never set that flag.
                	if ( !StageManager.isTopStage("MStageInfo") ) return;

            		requestConquestRaid(1);

					super.touchUp(event, x, y, pointer, button);
                }
            }
        });
		stageInfoContainer.addActor(conquestBtn1);


		SkinImage ticketImage = new SkinImage("imgTicketIcon1", stageInfoContainer, "Atlas_Common", "imgRaidTicket", 799.0f, 47.0f, 32.0f, 32.0f, Align.center);
		stageInfoContainer.addActor(ticketImage);
		ticketImage.setTouchable(Touchable.disabled);

		TextButtonWidget conquestBtn10 = new TextButtonWidget("x 10", "btnRaidX10", stageInfoContainer, "Atlas_Common", "skinFont", "btnRaid", "btnRaid_click", "btnRaid", "font_20_border", ColorUtil.rgb(241.0f, 236.0f, 232.0f), ColorUtil.rgb(241.0f, 236.0f, 232.0f), 885.0f, 22.0f, 114.0f, 51.0f, 28.0f, -3.0f, false, new TouchData(stageID)
        {
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }
            
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                if(button <= 0)
                {
                	if ( !StageManager.isTopStage("MStageInfo") )
                	{
						return;
					}

            		requestConquestRaid(10);

					super.touchUp(event, x, y, pointer, button);
                }
            }
        });
		stageInfoContainer.addActor(conquestBtn10);

		SkinImage ticketImage2 = new SkinImage("imgTicketIcon2", stageInfoContainer, "Atlas_Common", "imgRaidTicket", 917.0f, 47.0f, 32.0f, 32.0f, Align.center);
		stageInfoContainer.addActor(ticketImage2);
		ticketImage2.setTouchable(Touchable.disabled);


		SkinImage ticketBgImage = new SkinImage("imgTicketCountBG", stageInfoContainer, "Atlas_Common", "goods", 885.0f, 102.0f, 220.0f, 40.0f, Align.center);
		stageInfoContainer.addActor(ticketBgImage);

		SkinImage ticketCountImage = new SkinImage("imgTicketIcon3", stageInfoContainer, "Atlas_Common", "imgRaidTicket", 787.0f, 102.0f, 51.0f, 49.0f, Align.center);
		stageInfoContainer.addActor(ticketCountImage);

		LabelActor title2 = new LabelActor("lblTicket", stageInfoContainer, TextStore.getWord(714), "skinFont", "font_15", Color.WHITE, 820.0f, 102.0f, Align.left);
		stageInfoContainer.addActor(title2);

		// The starting ticket count; refreshTicketCount later updates this same label.
		int ticketCount = InventoryManager.getItemCount(ItemType.STAGE_CLEAR_TICKET);

		LabelActor title3 = new LabelActor("lblTicketCount", stageInfoContainer, ticketCount+"", "skinFont", "font_18", Color.GOLD, 970.0f, 102.0f, Align.right);
		stageInfoContainer.addActor(title3);
		
		/******************************************************* mission list *******************************************************/
		SkinImage scrollBackground = new SkinImage("missionListBox", stageInfoContainer, "worldMapPopUpUI", "mainFrame", 700, 132, 565, 510);
		stageInfoContainer.addActor(scrollBackground);
		
		SkinImage missionDetail = new SkinImage("missionDetail", stageInfoContainer, "Atlas_Common", "missionDetail", 717, 151, 531, 93.0f);
		stageInfoContainer.addActor(missionDetail);
        
        missionList = new ScrollGrid("missionList", stageInfoContainer, 5, 1, 5, "worldMapPopUpUI", "missionCell", 717, 249, 531, 375, 565, 64, 5, 1.0f, 1, 1);
		stageInfoContainer.addActor(missionList);
		
        ArrayList<StageEntry> items = mission.getNormalStages();
		ArrayList<Group> cells = new ArrayList<Group>();
		
		// One MissionCell per normal stage. Each tap handler keeps its index and reads the entry
		// from StageMissionManager at tap time.
		for (int i=0;i<items.size();i++)
		{
			StageEntry entry = items.get(i);
					
			final String name = "m"+i;
			final int index = i;
			
			TouchData touchData = new TouchData(name)
			{
				// touchDown stores where the press began, so touchUp can tell a tap from a scroll
				// drag.
				@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}
				
				@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					// A tap must end within 10 units of where it began on both axes. A drag of 12
					// on y counts as scrolling and is ignored.
					if (Math.abs(getOffsetX() - x) < 10.0f && Math.abs(getOffsetY() - y) < 10.0f)
					{
						// toggleCell runs only when the tapped cell name differs from the previous
						// one. A repeated tap on the same cell skips it and goes straight to the
						// check logic.
						if (!getText().equals(selectedMissionKey))
						{
							selectedMissionKey = getText();
							missionList.toggleCell(selectedMissionKey, 1);
						}

						// status 10 means locked: no selection
                        ArrayList<StageEntry> stages = StageMissionManager.getInstance().getNormalStages();
						StageEntry entry = stages.get(index);
						
						if ( entry.status == 10 )		return;
						
						// A second tap on the checked mission unchecks it and restores the default
						// text. Otherwise every cell is cleared before the new one is checked, so
						// at most one stays checked.
						if (isListMissionSelected(index))
						{
							deselectListMission(index);
							clearMissionDetail(index);		// show the basic content in the stage information
						}
						else
						{
							clearListSelection();
							selectListMission(index);
							showMissionRewards(index, 0);		// show the rewards of the mission
							

						}
					}
				}
			};
			
			// The last argument is 0 for normal cells; the special list passes 1 here.
			MissionCell itemGroup = new MissionCell(missionList, name, i, missionList.getCellWidth(), missionList.getCellHeight(), entry, touchData, null, 0);
			// The check mark sits at x 475, with its y set to half the cell height minus 8.
			itemGroup.setCheckedItemOption("Atlas_Common", "check1", 475, (int)missionList.getCellHeight() / 2 - 8, 44, 42);
			itemGroup.setSelectedItemOptionRect(1, "worldMapPopUpUI", "missionCellSelected", -3, -1, (int)missionList.getCellWidth() - 29, (int)missionList.getCellHeight() + 2);
			
            cells.add(itemGroup);
		}
		
		missionList.layoutCells(cells);
		
		/******************************************************* special mission list *******************************************************/
        
		spMissionList = new ScrollGrid("spMissionList", stageInfoContainer, 6, 1, 6, "worldMapPopUpUI", "missionCell", 717, 249, 531, 375, 565, 64, 5, 1.0f, 1, 1);
		stageInfoContainer.addActor(spMissionList);
		
        ArrayList<StageEntry> itemsSP = mission.getSpecialStages();
		ArrayList<Group> cells2 = new ArrayList<Group>();

		for (int i=0;i<itemsSP.size();i++)
		{
			StageEntry entry = itemsSP.get(i);
					
			final int indexSP = i;
			final String nameSP = "m"+i;
			TouchData touchDataSP = new TouchData(nameSP)
			{
				@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}
				
				@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					if (Math.abs(getOffsetX() - x) < 10.0f && Math.abs(getOffsetY() - y) < 10.0f)
					{
						if (!getText().equals(selectedMissionKey))
						{
							selectedMissionKey = getText();
							spMissionList.toggleCell(selectedMissionKey, 1);
						}

						// status 10 means locked: no selection
						StageEntry entry = StageMissionManager.getInstance().getSpecialStages().get(indexSP);
						
						// A locked special mission also clears specialEnabled and
						// pendingStageIndex, which undoes any earlier pick.
						if ( entry.status == 10 )
						{
							StageMissionManager.specialEnabled = false;
							StageMissionManager.pendingStageIndex = -1;
							return;
						}
						
						if (isSpMissionSelected(indexSP))
						{
							deselectSpMission(indexSP);
							clearMissionDetail(indexSP);		// show the basic content in the stage information
							StageMissionManager.specialEnabled = false;
							StageMissionManager.pendingStageIndex = -1;
						}
						else
						{
							// A pick needs enough unlocked normal missions (message 64003
							// otherwise) and enough special tickets (message 64002 otherwise).
							// Neither failure changes the selection.
							if ( isTicketEnough() )
							{
								if ( hasSpTickets() )
								{
									clearSpSelection();
									selectSpMission(indexSP);
									// pendingStageIndex is one-based: the first special mission
									// gives 1, and -1 means none.
									StageMissionManager.pendingStageIndex = indexSP + 1;
									
									showMissionRewards(indexSP, 1);		// show the rewards of the mission
									// specialEnabled is set only after the selection and the
									// rewards are in place.
									StageMissionManager.specialEnabled = true;
								}
								else
								{
									new MessageDialog3().show(TextStore.getMessageInfo(64002), null, 520, 275);
								}
							}
							else
							{
								new MessageDialog3().show(TextStore.getMessageInfo(64003), null, 520, 275);
							}
						}
					}
				}
			};
			
			MissionCell itemGroup = new MissionCell(spMissionList, nameSP, i, spMissionList.getCellWidth(), spMissionList.getCellHeight(), entry, touchDataSP, null, 1);
			itemGroup.setCheckedItemOption("Atlas_Common", "check1", 475, (int)spMissionList.getCellHeight() / 2 - 8, 44, 42);
			itemGroup.setSelectedItemOptionRect(1, "worldMapPopUpUI", "missionCellSelected", -3, -1, (int)spMissionList.getCellWidth() - 29, (int)spMissionList.getCellHeight() + 2);
			
            cells2.add(itemGroup);
		}
		
		spMissionList.layoutCells(cells2);
		
		/******************************************************* special mission ticket gauge *******************************************************/
		
		int spMissionTicketCount = BattleStageManager.spMissionTicketCount;
		// A negative count is shown as 0.
		if ( spMissionTicketCount < 0 ) spMissionTicketCount = 0;
        
        ProgressBar gaugeMissionTicket = new ProgressBar("gaugeMissionTicket", stageInfoContainer, "Atlas_Common", "missionGaugeBar", 1132.0f, 156.0f, 108.0f, 24.0f, "missionGauge", 1139.0f, 163.0f, 94.0f, 10.0f, 0, 100, true);
		// The gauge runs from 0 to 100 and the count is scaled against 5. Three tickets give
		// 3*100/5 = 60, matching the "3/5" label; one ticket gives 20.
		gaugeMissionTicket.setValue(spMissionTicketCount *100/5);
		stageInfoContainer.addActor(gaugeMissionTicket);
		gaugeMissionTicket.setVisible(true);
		
		LabelActor lblMissionTicketCount = new LabelActor("lblMissionTicketCount", stageInfoContainer, spMissionTicketCount + "/5", "skinFont", "font_14_border", Color.WHITE, 1186.0f, 168.0f, Align.center);
		lblMissionTicketCount.setText(spMissionTicketCount + "/5");
		stageInfoContainer.addActor(lblMissionTicketCount);
		lblMissionTicketCount.setVisible(true);
		
		// The defaults are for normal mode. The branch below switches them when stageMode is 1, a
		// static value that only the mode button and the close button reset.
		String missionDesc = TextStore.getMessageInfo(43000);
				
		String skinName = "btnMission";
		String missionTitleImg = "missionTitle";
		if (StageMissionManager.stageMode == 1) {
			missionList.setVisible(false);
			spMissionList.setVisible(true);
			gaugeMissionTicket.setVisible(true);
			lblMissionTicketCount.setVisible(true);
			
			missionDesc = TextStore.getMessageInfo(64001);
			missionTitleImg = "missionTitlSP";
		}else {
			missionList.setVisible(true);
			spMissionList.setVisible(false);
			gaugeMissionTicket.setVisible(false);
			lblMissionTicketCount.setVisible(false);
			// In normal mode the button shows the special skin, the mode a press leads to;
			// toggleMissionType keeps this pairing.
			skinName = "btnMissionSP";
		}
		
		// Mode button listener. It needs the same top-stage check as the other buttons, then runs
		// toggleMissionType between creating and hiding the indicator container.
		InputListener listener = new InputListener()
        {
            @Override public boolean touchDown(InputEvent  e, float x, float y, int point, int button)
            {
                return true;
            }
            
            @Override public void touchUp(InputEvent  e, float x, float y, int point, int button)
            {
        		if ( !StageManager.isTopStage("MStageInfo") )
    			{
    				System.out.println("(XXXXXXXXXXXXXX) MStageInfo is not Top");

    				return;
    			}

				IndicatorManager2.instance.createContainer();

    			toggleMissionType();

				IndicatorManager2.instance.hide();

				super.touchUp(e, x, y, point, button);
            }
        };
        
		SoundButton btnMissionType = new SoundButton("btnMissionType", stageInfoContainer, "Atlas_Common", skinName, skinName+"_click", skinName, 650.0f, 593.0f, false, listener);
		btnMissionType.SetAlign(Align.center);
		stageInfoContainer.addActor(btnMissionType);
        
        // When SP_MISSION is 0 the button is still created but hidden, so the mode cannot be
        // switched from this screen.
        if (BattleStageManager.SP_MISSION == 0) {
        	btnMissionType.setVisible(false);
        }

		SkinImage missionTitle = new SkinImage("missionTitle", stageInfoContainer, "Atlas_Common", missionTitleImg, 1000.0f, 646.0f, Align.center);
		stageInfoContainer.addActor(missionTitle);
		
		LabelActor lblMissionDetail = new LabelActor("lblMissionDetail", stageInfoContainer, missionDesc
				, "skinFont", "font_18", Color.GOLD, 750.0f, 256.0f, Align.left);

		// The text wraps inside 475 x 84 starting at (750, 157), which keeps long mission text
		// within the detail panel drawn at (717, 151).
		lblMissionDetail.getLabel().setWrap(true);
		lblMissionDetail.getLabel().setBounds(750.0f, 157.0f, 475.0f, 84.0f);


		stageInfoContainer.addActor(lblMissionDetail);
		
		/******************************************************* close button *******************************************************/

		SoundButton closeBtn1 = new SoundButton("stageInfoBoxCloseBtn", stageInfoContainer, "Atlas_Common", "style1_button_back_w64", "style1_button_back_w64_click", "style1_button_back_w64", 50.0f, 680.0f, 78.0f, 78.0f, false,
			new InputListener()
        {
            @Override public boolean touchDown(InputEvent  e, float x, float y, int point, int button)
            {
                return true;
            }
            
            @Override public void touchUp(InputEvent  e, float x, float y, int point, int button)
            {
                if(button <= 0)
                {
                	if ( BattleStageManager.isVSScreen )
                	{
                		// the battle has already been started
                		return;
                	}
                	
                	// Leaving needs this screen to be the top stage, like the other handlers.
                	if ( StageManager.isTopStage("MStageInfo") )
					{
						IndicatorManager2.instance.createContainer();

						// An explicit back press resets the screen to normal mode, so the next
						// open starts in normal mode. onClose leaves stageMode unchanged.
						StageMissionManager.stageMode = 0;
						StageMissionManager.specialEnabled = false;
						StageMissionManager.pendingStageIndex = -1;

						exitStageInfo();
						IndicatorManager2.instance.hide();

						super.touchUp(e, x, y, point, button);
					}
                }
            }
        });
		closeBtn1.SetAlign(Align.center);
		stageInfoContainer.addActor(closeBtn1);

        // The troop figures go into arrangementContainer, the same container that
        // refreshArrangement later rebuilds.
        addHeroSpineActors(arrangementContainer);
        
		// The notice is shown only when NoticeManager has an instance, and its bounds are set
		// after the message is shown.
		if (NoticeManager.instance != null) {
			NoticeManager.instance.showMessage("MStageInfo");
			NoticeManager.instance.setMessageBounds(80, 530, 550, 32);
		}

		// chatting button
		SoundButton heroButton = new SoundButton("chattingButton", stageInfoContainer, "Atlas_Common", "btn_chatting",  "btn_chatting_click", "btn_chatting", 37.0f, 540.0f, 110.0f, 60.0f, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The chat button uses ClickListener.clicked and has no button filter like the
				// other buttons, so the top-stage check is its only gate.
				if ( !StageManager.isTopStage("MStageInfo") )
				{
					return;
				}

				IndicatorManager2.instance.createContainer();

				// mainContainer ignores touches while openChatManager runs, then it is enabled
				// again.
				mainContainer.setTouchable(Touchable.disabled);

				MainGame.getInstance().openChatManager();

				mainContainer.setTouchable(Touchable.enabled);
				IndicatorManager2.instance.hide();

				super.clicked(event, x, y);
			}
		});
		heroButton.SetAlign(Align.center);
		stageInfoContainer.addActor(heroButton);

    }
}
