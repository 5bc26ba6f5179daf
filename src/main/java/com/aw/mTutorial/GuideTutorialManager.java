/*
 * Builds guide tutorials from the static reward table, keeps their status in step with the server,
 * and reacts to game events. setGuideList applies a server list. setTutorial then sorts the shared
 * static list so cleared guides come first, and refreshes the view and the world map's new-guide
 * count. onEvent may start a guide, either by sending a GuideUpdateRequest and showing an NPC
 * message or by running scripted sub-tutorials. It also marks the guide matching the event as
 * cleared. move and selectRow need the window that openWindow creates.
 */
package com.aw.mTutorial;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.item.SkillCard;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.GameEventListener;
import com.talsano.mysticheroes.google.achievement.GuideTutorialView;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.arena.BattleStageScreen;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.q.characterinfo.SoulStoneComposeScreen;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.GUIDE_REWARD;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkErrorHandler;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.tutorial.GuideTutorialDataDto;
import com.talsano.mysticheroes.google.network.request.tutorial.GuideCodeRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.GuideListRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.GuideUpdateRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResGuideList;
import com.talsano.mysticheroes.google.network.response.tutorial.ResGuideUpdate;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.summon.SummonScreen;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts both as a tutorial manager for scripted sub-tutorials through the base class and as a
 * GameEventListener that receives game events.
 */
public class GuideTutorialManager extends AbstractTutorialManager implements GameEventListener{
	public static GuideTutorialManager mGuideTutorialManager;

	public GuideTutorialManager(){
		mGuideTutorialManager = this;
	}
	/**
	 * Chooses the guide path: true loads script files and runs sub-tutorials locally, false sends
	 * the status to the server and shows a single NPC message.
	 */
	public static boolean isNewSystem = false;

	public static boolean isTest = false;
	int testGuideCode = 1016;
	/**
	 * Shared by every instance. setTutorial reorders it in place, so positions change after each
	 * sort and lookups go by GuideCode.
	 */
	public static List<GuideTutorial> guideTutorialList = new ArrayList<GuideTutorial>();

	/**
	 * Guide status values passed to setGuideStatus; the requests in this class move a guide from
	 * not started to started, cleared and then rewarded.
	 */
	public static int state_not_started = 0;
	public static int state_started = 1;
	public static int state_cleared = 2;
	public static int state_rewarded = 3;
	
	private static final String COMPLETE_TUTORIAL_LIST_PATH = "userData/completeTutorialList.txt";
	private static final String SAVE_TUTORIAL_INDEX_PATH = "userData/currentTutorialIndex.txt";
	public static final int IDELAY = 59;
	
	/**
	 * Creates one GuideTutorial per table row. Scripts are attached only afterwards because
	 * loadScriptFile finds tutorials by GuideCode in this list.
	 */
	public void load(){
		guideTutorialList.clear();
		for(GUIDE_REWARD.GuideTutorialData data : StaticTables.guideReward.rows){
			GuideTutorial tutorial = new GuideTutorial();
			tutorial.setTableData(data);
			guideTutorialList.add(tutorial);
		}
		
		if(isNewSystem){
			loadScriptFile();
		}		
	}
	
	/**
	 * Re-applies each tutorial's table row, looked up by GuideCode, and keeps its current status
	 * and list position.
	 */
	public void languageReflash(){
		for(GuideTutorial tutorial : guideTutorialList){
			tutorial.setTableData(StaticTables.guideReward.get(tutorial.GuideCode));
		}
	}

	public void reqGuideList(ResponseCallback callback){
		GuideListRequest request = new GuideListRequest();
		request.setOnNetworkResultListener(callback);
		NetworkQueue.enqueue(request);
	}
	
	/**
	 * Marks every guide rewarded, so setGuideList treats any guide missing from the server list as
	 * already finished.
	 */
	private void clear(){
		for(GuideTutorial tutorial : guideTutorialList){
			tutorial.state = 2;
			tutorial.setGuideStatus(state_rewarded);
		}
	}
	
	/**
	 * Example: with local guides A, B and C and a server list holding only A as started, A ends
	 * started while B and C stay rewarded. Codes in the list with no local guide are skipped. The
	 * re-sort runs last so the order reflects the new statuses.
	 */
	public void setGuideList(List<GuideTutorialDataDto> guideList){
		clear();
		for(GuideTutorialDataDto data : guideList){
			GuideTutorial tutorial = getTutorial(data.GuideCode);
			if(tutorial != null){
				tutorial.setGuideStatus(data.GuideStatus);
			}
		}

		setTutorial();
	}
	/**
	 * Parses each file in the data/guideTutorial directory as JSON and attaches it to the guide
	 * whose GuideCode equals the file's index; files that match no guide are ignored.
	 */
	private void loadScriptFile(){
		FileHandle file = FileUtils.resolveFile("data/guideTutorial");
		FileHandle[] list = file.list();

		for(FileHandle f : list){
			if(f.exists()){
				String fileContents = f.readString();
				Json json = new Json();
				TutorialFileData fileData = json.fromJson(TutorialFileData.class, fileContents);
				GuideTutorial tutorial = getTutorial(fileData.index);
				if(tutorial != null){
					tutorial.setData(fileData);
				}
			}
		}

	}
	
	/**
	 * Linear search that returns the first guide with this code, or null.
	 */
	private GuideTutorial getTutorial(int guideCode){
		GuideTutorial tutorial = null;

		for(GuideTutorial t : guideTutorialList){
			if(t.GuideCode == guideCode){
				tutorial = t;
				break;
			}
		}

		return tutorial;
	}

	public Boolean checkTutorialStart(GuideTutorial t){
		
		int code = t.startCondition;
		return true;
	}



	GuideTutorialView guideTutorialWindow;
	/**
	 * Fetches the list before building the view, so the window shows server statuses; the loading
	 * indicator is dismissed on both the failure path and the success path.
	 */
	public void openWindow(){
		IndicatorManager2.instance.show();
		reqGuideList(new ResponseCallback() {
			
			@Override
			public void onComplete(final DtoResponse responseDto) {
				
				if (NetworkQueue.isFailed(responseDto)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(responseDto, null, 0, 0);
					return;
				}
				ResGuideList res = (ResGuideList)responseDto;
				GuideTutorialManager.mGuideTutorialManager.setGuideList(res.GuideList);

				// setGuideList already sorted the list before the view existed, so setTutorial
				// runs again to fill the new view and select its top row.
				guideTutorialWindow = new GuideTutorialView(mGuideTutorialManager);
				
				setTutorial();
				
				IndicatorManager2.instance.dismiss();
			}
		});
	}
	
	/**
	 * Closes the guide window and opens the screen for the guide's event; events without a branch
	 * do nothing. The later modes are gated: they need a nonzero last difficulty or a last stage
	 * ID at or above the branch's threshold, otherwise a message is shown and the window stays
	 * open. Example: for play_arena at difficulty 0, stage 29 shows the message and stage 30 opens
	 * the arena.
	 */
	public void move(GuideTutorial tutorial){
		if(tutorial.gameEvent == GameEvent.equip_weapon){
			guideTutorialWindow.close();
			new TroopManager(0);
			
		}else if(tutorial.gameEvent == GameEvent.decompose_unit){
			guideTutorialWindow.close();
			new TroopManager(0, true);
			
		}else if(tutorial.gameEvent == GameEvent.enchant_unit){
			guideTutorialWindow.close();
			new TroopManager(0, true);
			
		}else if(tutorial.gameEvent == GameEvent.enchant_weapon){
			guideTutorialWindow.close();
			new TroopManager(0);
			
		}else if(tutorial.gameEvent == GameEvent.equip_gem){
			guideTutorialWindow.close();
			new TroopManager(0);
			
		}else if(tutorial.gameEvent == GameEvent.compose_skillcard){
			guideTutorialWindow.close();
			new TroopManager(0);
			
		}else if(tutorial.gameEvent == GameEvent.compose_soulstone){
			guideTutorialWindow.close();
			new SoulStoneComposeScreen();
			
		}else if(tutorial.gameEvent == GameEvent.compose_gem){
			
			guideTutorialWindow.close();
			new TroopManager(0);
			
			
		}else if(tutorial.gameEvent == GameEvent.equip_skillcard){
			guideTutorialWindow.close();
			new TroopManager(0, true);
			
		}else if(tutorial.gameEvent == GameEvent.evolution_unit){
			guideTutorialWindow.close();
			new TroopManager(0, true);
			
		}else if(tutorial.gameEvent == GameEvent.clear_stage){
			guideTutorialWindow.close();
			WorldMapCanvas.enterLobby();
			
		}else if(tutorial.gameEvent == GameEvent.clear_arena || tutorial.gameEvent == GameEvent.play_arena){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 30){
				guideTutorialWindow.close();
				WorldMapCanvas.enterArena();
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100039), null, 0, 0);
			}
		
		}else if(tutorial.gameEvent == GameEvent.clear_day_dungeon){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 27){
				guideTutorialWindow.close();
				WorldMapCanvas.enterDailyDungeon(0, false);
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100036), null, 0, 0);
			}
		
		}else if(tutorial.gameEvent == GameEvent.clear_special_dungeon){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 70){
				guideTutorialWindow.close();
				WorldMapCanvas.enterDailyDungeon(1, false);
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100038), null, 0, 0);
			}
		
		}else if(tutorial.gameEvent == GameEvent.play_world_boss){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 42){
				guideTutorialWindow.close();
				WorldMapCanvas.enterWorldBoss();
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100040), null, 0, 0);
			}
			
		}else if(tutorial.gameEvent == GameEvent.acquire_priest_rescue_reward){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 22){
				guideTutorialWindow.close();
				new TempleMineFarmScreen(0);
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100037), null, 0, 0);
			}
			
		}else if(tutorial.gameEvent == GameEvent.play_endless_trip){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 10){
				guideTutorialWindow.close();
				WorldMapCanvas.enterEndlessTrip();
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100041), null, 0, 0);
			}
		
		}else if(tutorial.gameEvent == GameEvent.play_infinite_tower){
			if(BattleStageManager.lastDifficulty > 0 || BattleStageManager.lastStageID >= 50){
				guideTutorialWindow.close();
				WorldMapCanvas.enterInfiniteTower();
			}else{
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100042), null, 0, 0);
			}
			
		}else if(tutorial.gameEvent == GameEvent.rescue_prisoner){
			guideTutorialWindow.close();
			WorldMapCanvas.enterLobby();
			
		}

	}
	/**
	 * On success the guide becomes rewarded locally and the re-sort drops it to the bottom; on
	 * failure its status is left unchanged.
	 */
	public void reqRecieveAchieveReward(final GuideTutorial tutorial){
		GuideCodeRequest request = new GuideCodeRequest(tutorial.GuideCode);
		request.setOnNetworkResultListener(new ResponseCallback() {
			
			@Override
			public void onComplete(DtoResponse responseDto) {
				if (NetworkQueue.isFailed(responseDto)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(responseDto, null, 0, 0);
				} else {
					tutorial.setGuideStatus(state_rewarded);
					
					setTutorial();
					
					PopupManager.instance.showMessage(TextStore.getMessageInfo(100005));
				}
			}
		});
		NetworkQueue.enqueue(request);
	}
	
	public void selectRow(String strCommand, GuideTutorial tutorial){
		guideTutorialWindow.showGuide(strCommand, tutorial);
	}

	public void onEquipItem(){
	}
	public void onEquipGem(){
	}	
	public void onComposeSkillCard(){
	}		
	/**
	 * Ascending priority; Collections.sort is stable, so guides of equal priority keep their
	 * relative order.
	 */
	public void setTutorial(){
		TutorialCompare comparator = new TutorialCompare();
		Collections.sort(guideTutorialList, comparator);
		// 받을 보상(cleared)이 맨 위에 없으면 새 가이드가 없다: 뉴마크를 지운다
		if(guideTutorialList.isEmpty() || guideTutorialList.get(0).getGuideStatus() != state_cleared){
			WorldMapCanvas.newGuideCount = 0;
		}
		
		if(guideTutorialWindow != null){
			guideTutorialWindow.setTutorials(guideTutorialList);
			// Selects the top row, which after sorting is a cleared guide whenever one exists.
			guideTutorialWindow.showGuide("0", guideTutorialList.get(0));
		}
	}
	/**
	 * A status outside the four known values also gets priority 0 and sorts alongside cleared
	 * guides.
	 */
	public class TutorialCompare implements Comparator<GuideTutorial>{
		
		@Override
		public int compare(GuideTutorial t1, GuideTutorial t2) {
			int p1 = getPriority(t1);
			int p2 = getPriority(t2);
			return p1 > p2 ? 1 : p1 == p2 ? 0 : -1;
		}
		
		private int getPriority(GuideTutorial t){
			int p = 0;
			if(t.getGuideStatus() == state_cleared){
				// cleared tutorials sort first
			}else if(t.getGuideStatus() == state_started){
				p = 1;
			}else if(t.getGuideStatus() == state_not_started){
				p = 2;
			}else if(t.getGuideStatus() == state_rewarded){
				p = 3;
			}
			return p;
		}
	}
	
	/**
	 * The guide whose sub-tutorials are running on the new path. While it is set, onEvent starts
	 * no other guide; onSubTutorialComplete resets it.
	 */
	private GuideTutorial currentTutorial = null;

	/**
	 * Pairs events with params by index: a non-empty params must hold one List<Object> per event.
	 * A null or empty params passes null to every event.
	 */
	@Override
	public void onEvent(List<GameEvent> event, List<Object> params) {
			for(int i=0; i<event.size(); i++){
				GameEvent e = event.get(i);
				List<Object> param = null;
				if(params != null && params.size() > 0){
					param = (List<Object>) params.get(i);
				}
			onEvent(e,param);
		}
	}	
	
	
	public static List<MTutorial> tutorialList = new ArrayList<MTutorial>();
			
	@Override
	public void onEvent(GameEvent event, List<Object> params){
		
		// A guide may start only when none is running, the last difficulty is 0, no forced
		// tutorial is continuing and no guide message is shown. Both halves of this method run for
		// the same event, so one event can start one guide and clear another.
		if(currentTutorial == null 
		&& BattleStageManager.lastDifficulty == 0
		&& !TutorialManager.isContinueForceTutorial()
		&& !isShowTutorialMessage()
		){
			
			final GuideTutorial startTutorial = getTutorialToStart(event,params);

			if(startTutorial != null){
				// Set locally before the request so later events do not pick the same guide; the
				// success callback replaces it with the server's status.
				startTutorial.setGuideStatus(state_started);

				GuideUpdateRequest request = new GuideUpdateRequest(startTutorial.GuideCode, startTutorial.getGuideStatus());
				request.setOnNetworkResultListener(new ResponseCallback() {
					
					@Override
					public void onComplete(DtoResponse responseDto) {
						if (NetworkQueue.isFailed(responseDto)) {
							IndicatorManager2.instance.dismiss();
							setShowTutorialMessage(false);
							PopupManager.instance.showResponseDialog(responseDto, null, 0, 0);
						} else {
							ResGuideUpdate res = (ResGuideUpdate)responseDto;
							startTutorial.setGuideStatus(res.ModifiedGuideData.GuideStatus);
							setTutorial();

							// The NPC message opens only after the server confirms the start;
							// closing it lowers the message flag again.
							createTutorialMessage(startTutorial.GuideScript1, startTutorial.NpcCode, 
									0,startTutorial.NpcScale,startTutorial.ImageReverse);
						}
					}
				});
				request.setOnNetworkErrorListener(new ErrorListener() {
					@Override
					public void onError(DtoResponse errorResponse) {
						setShowTutorialMessage(false);
						NetworkErrorHandler.showResponseError(request, errorResponse);
					}
				});

				// The new path runs the guide's scripted sub-tutorials locally;
				// onSubTutorialComplete later reports the guide as cleared.
				if(isNewSystem){
					isContinueForceTutorial = true;

					startTutorial.state = state_started;
					currentTutorial = startTutorial;
					currentTutoriaIndex = startTutorial.getIndex();
					currentTutorialSubIndex = 0;

					setInfo(startTutorial.subTutorials);
					processTutorial();

				}else{
					// Raised before sending so further events cannot start a second guide. It is
					// lowered when the message is closed or the request fails.
					setShowTutorialMessage(true);
					NetworkQueue.enqueue(request);
				}
				
			}
		}

		// Old path only. A guide is marked cleared at most once, so repeating an event for a guide
		// that is already cleared or rewarded sends no second request.
		if(!isNewSystem){
			final GuideTutorial tutorial = getClearTutorial(event, params);  
						if(tutorial != null){
							if(tutorial.getGuideStatus() ==  state_cleared || tutorial.getGuideStatus() ==  state_rewarded){ 
					return;
				}else{  

					tutorial.setGuideStatus(state_cleared);
					final GuideUpdateRequest request = new GuideUpdateRequest(tutorial.GuideCode, tutorial.getGuideStatus());
					request.setOnNetworkResultListener(new ResponseCallback() {

						@Override
						public void onComplete(DtoResponse responseDto) {
							if (NetworkQueue.isFailed(responseDto)) {
								IndicatorManager2.instance.dismiss();
								PopupManager.instance.showResponseDialog(responseDto, null, 0, 0);
							}else{
								ResGuideUpdate res = (ResGuideUpdate)responseDto;
								// Takes the server's status and raises the new-guide mark on the
								// world map.
								tutorial.setGuideStatus(res.ModifiedGuideData.GuideStatus);
								setTutorial();
								Logger.log(" "+ ""
										+ " << 가이드 튜토리얼 >> new 마크 갱신");
								// 가이드 튜토리얼 뉴마크 갱신 
								WorldMapCanvas.newGuideCount = 1;
							}
						}
					});

					NetworkQueue.enqueue(request);
				}
			}
		}
		
	}

	/**
	 * pImageReverse equal to 1 mirrors the NPC image; any other value leaves it unflipped.
	 */
	private void createTutorialMessage(String pScript, int pNpcCode, int pAlign, float pNpcScale, int pImageReverse){
		tutorialMsg = new MTutorialMessage();
		tutorialMsg.ShowTutorialMessage(pScript, 0, 3, pNpcCode, pAlign);
		tutorialMsg.setScale(pNpcScale);
		boolean isFlip = (pImageReverse==1)? true:false;
		tutorialMsg.setFlip(isFlip);
		tutorialMsg.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
			@Override
			public void onClose() {
				if (tutorialMsg != null){
					tutorialMsg.Close();
					tutorialMsg = null;
					setShowTutorialMessage(false);
				}
			}
		});
	}

	
	/**
	 * Returns the first guide, in current list order, whose event equals the given one. For
	 * clear_stage the guide's GuideEventValue must also equal params[0], which must then be a
	 * non-null Integer. Example: clear_stage with params [12] matches only a clear_stage guide
	 * whose value is 12.
	 */
	GuideTutorial getClearTutorial(GameEvent event, List<Object> params) {
		int lastStageID = 0;
		if (event == GameEvent.clear_stage) lastStageID = (Integer) params.get(0); 
		for (GuideTutorial tutorial : guideTutorialList) {
			if (tutorial.gameEvent == event) {
				if(event == GameEvent.clear_stage){
					if(tutorial.GuideEventValue == lastStageID){
						return tutorial;
					}
				}else{
					return tutorial;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first guide in sorted order whose condition holds, or null. Outside test mode
	 * only not-started guides qualify. For enter_stage, GuideEventValue is compared with params[0]
	 * whatever the guide's own event is. For the other entry events, the guide's event chooses an
	 * inventory or troop check, such as at least five grade-1 gems for compose_gem.
	 */
	private GuideTutorial getTutorialToStart(GameEvent event,List<Object> params){
		GuideTutorial tutorial = null;
		boolean bCondition = false;
		for(GuideTutorial t : guideTutorialList){
			if(isTest && t.GuideCode == testGuideCode) bCondition = true;
			if(t.getGuideStatus() == state_not_started){
				if(event == GameEvent.enter_stage){
					int stageCode = (Integer) params.get(0);  
					if(t.GuideEventValue == stageCode){
						bCondition = true;
					}
				}else if(event == GameEvent.enter_inventory){
					if(t.gameEvent == GameEvent.equip_weapon){
						if(InventoryManager.getInventoryNoneEquipWeaponsList().size() > 0){ 
							bCondition = true;//장비 목록에 장비 무기가 있을때.
						}
					}else if(t.gameEvent == GameEvent.enchant_weapon){
						if(InventoryManager.getInventoryNoneEquipWeaponsList().size() > 2){ 
							bCondition = true;
						}		
					}else if(t.gameEvent == GameEvent.equip_gem){
						if(InventoryManager.getInventoryGemList().size() > 0 && InventoryManager.getInventoryWeaponsList().size() > 0){
							bCondition = true;
						}		
					}else if(t.gameEvent == GameEvent.compose_gem){
						if(InventoryManager.getGemCountByGrade(1) >= 5){ // 5개 이상 가지고 있을때.
							bCondition = true;
						}		
					}else if(t.gameEvent == GameEvent.compose_skillcard){
						if(InventoryManager.getSkillcardCountByGrade(1) >= 5){ // 5개 이상 가지고 있을때.
							bCondition = true;
						}		
					}else if(t.gameEvent == GameEvent.compose_soulstone){
						// 개수가 5개 이상 있을때 . 
						List<SkillCard> skillcardList = InventoryManager.getInventorySkillcardList();
						// Any single skill card with a count of five or more is enough.
						for(SkillCard skillcard : skillcardList){
							if(skillcard.getItemCount() >= 5) bCondition = true;
						}
					}else if(t.gameEvent == GameEvent.equip_skillcard){
						// 개수가 1개 이상 있을때.
						List<SkillCard> skillcardList = InventoryManager.getInventorySkillcardList();
						for(SkillCard skillcard : skillcardList){
							if(skillcard.getItemCount() > 0) bCondition = true;
						}
					}				
				}else if(event == GameEvent.enter_troopsmanager){
					if(t.gameEvent == GameEvent.decompose_unit){
						if(UserData.getTroopCount() > 4){
							bCondition = true;
						}
					}else if(t.gameEvent == GameEvent.evolution_unit){
						if(UserData.isHaveEnableEvolutionUnit() ){  
							bCondition = true;
						}							
					}
				}else if(event == GameEvent.enter_compose_soulstone){
					if(t.gameEvent == GameEvent.compose_soulstone){
						if(InventoryManager.getInventorySoulStoneList(0).size() > 3){ //  소울스톤 현재 4개 이상 .
							bCondition = true;
						}					
					}
				}else if(event == GameEvent.enter_summonmanager){	
					if(t.gameEvent == GameEvent.summon_unit){
						if(InventoryManager.isEnableSummon()){
							bCondition = true;
						}		
					}
				}	
			}
			if(bCondition)  return t; 
		}
		return tutorial;
	}

	/**
	 * currentTutorial must be set. It is cleared before the request so new guides can start at
	 * once, and the final local reference keeps the guide for the callback.
	 */
	@Override
	public void onSubTutorialComplete() {
		final GuideTutorial completedTutorial = currentTutorial;
		currentTutorial = null;
		completedTutorial.setGuideStatus(state_cleared);
		final GuideUpdateRequest request = new GuideUpdateRequest(completedTutorial.GuideCode, completedTutorial.getGuideStatus());
		request.setOnNetworkResultListener(new ResponseCallback() {
			
			@Override
			public void onComplete(DtoResponse responseDto) {
				if (NetworkQueue.isFailed(responseDto)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(responseDto, null, 0, 0);
					return;
				}
				ResGuideUpdate res = (ResGuideUpdate)responseDto;
				completedTutorial.setGuideStatus(res.ModifiedGuideData.GuideStatus);
				setTutorial();
				Logger.log(" "+ ""
						+ " << 가이드 튜토리얼 >> new 마크 갱신");
				// 가이드 튜토리얼 뉴마크 갱신 
				WorldMapCanvas.newGuideCount = 1;
			}
		});
		
		NetworkQueue.enqueue(request);
	}
	@Override
	public void onSkip() {
		
		
	}
	
	
	////////////////////////////////////////////////////////////////
	private MTutorialMessage tutorialMsg;

	BattleStageScreen mStageCanvas;
	
	SummonScreen mSummonManager;
	TroopManager mTroopsManager;
	private MSubTutorial tempTutorial = new MSubTutorial();
	public int nTutorialIdx = 0;
	private boolean bStartGame = true;
	public int tutorialIndexWhenGameStart = -1;
	private boolean startGuide = false;

	/**
	 * Raised while a guide start is being sent or its message is shown; onEvent starts no guide
	 * while it is true.
	 */
	private boolean showtutorialMessage = false;
	
	private boolean isShowTutorialMessage(){return showtutorialMessage;}
	private void setShowTutorialMessage(boolean pValue){showtutorialMessage = pValue;}

	/**
	 * True only when every guide is rewarded; an empty list also yields true.
	 */
	public boolean isAllCleard(){
		boolean isAllCleard = true;
		for(GuideTutorial tutorial : guideTutorialList){
			if(tutorial.getGuideStatus() != state_rewarded){
				isAllCleard = false;
				break;
			}
		}
		return isAllCleard;
	}

}
