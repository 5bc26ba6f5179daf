/*
 * Builds the versus screen shown before a mine battle, on stage "MMineBattleCanvas". The
 * constructor selects the guest-hero troop list on the shared BattleArrangement. If that list is
 * valid, it loads skins and fonts and creates the stage and containers, then onTick reads the
 * enemy rows and startBattle passes both lists and four touch listeners to buildBattleUI. The
 * stage's act override polls checkBattleEnd every frame. Each listener acts only while this canvas
 * is the top stage. Return and leave open arrangement screens whose callbacks build a new
 * MineBattleScreen.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResSavedPeopleStartCombat;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;

public class MineBattleScreen implements com.talsano.mysticheroes.google.arena.ActionCallback
{
	/**
	 * Set at the start of initialize and cleared there when the troop list is invalid; getInstance
	 * returns it.
	 */
	private static MineBattleScreen instance;
	public static int selectedStage = 0;
	public static final int STEP_ONE = 0;
	public static final int STEP_TWO = 1;
	public static final int STEP_THREE = 2;
	public static final int STEP_FOUR = 3;
	public static final int MODE_NONE 	= 0;
	public static final int MODE_ALT 	= 1;
	/**
	 * Passed to the start-combat request. On success, 0 clears the female worker count and 1
	 * clears the male count; other values clear neither.
	 */
	public static int mineType = 0;
	
	/**
	 * startBattle puts state at this value. Polling in checkBattleEnd stops once
	 * updateSlotPositions returns 10, because state then becomes 10.
	 */
	private static final int FLAG_ACTIVE = 1;
	private static final int MAX_RESULT_LEVEL = 10;
	
	public static int autoPlayStage = -1;
	/**
	 * Reset to 0 by the retry listener and the back key.
	 */
	public static int clickCount = 0;

	/**
	 * The shared BattleArrangement singleton; its currentTroops supplies the player's side.
	 */
	private BattleArrangement battleManager; 
	
	protected StartCallback startListener;
	public ProgressCallback progressListener;
	public FinishCallback finishListener;
	protected ResultCallback2 resultListener;
	protected ActionHandler actionListener;
	
	SkinManager skinManager;
	
	private Stage stage;
	private UiContainer troopContainer, vsContainer, vsTopContainer, vsBottomContainer;
	
	/**
	 * Counts act calls since createStage.
	 */
	private int tickCount;
	/**
	 * Only startBattle assigns this, with STEP_FOUR; the phase argument of the constructor is not
	 * stored here.
	 */
	private int phase;
	private int state;

	public interface StartCallback
	{
		void onStart();
	}

	public interface ProgressCallback
	{
		void onProgress(int progress);
	}

	public interface FinishCallback
	{
		void onFinish();
	}

	public interface ResultCallback2
	{
		void onResult(int result);
	}
	
	public interface ActionHandler
	{
		void onAction(int action);
	}
	
	public void setStartListener(StartCallback listener)
	{
		startListener = listener;
	}

	public void setProgressListener(ProgressCallback listener)
	{
		progressListener = listener;
	}

	public void setFinishListener(FinishCallback listener)
	{
		finishListener = listener;
	}

	public void setResultListener(ResultCallback2 listener)
	{
		resultListener = listener;
	}

	public void setActionListener(ActionHandler listener)
	{
		actionListener = listener;
	}
	
	@Override
	public void onTick()
	{
		int stageIndex = 0;
		ArrayList<CharacterData> currentTroops = battleManager.currentTroops;
		ArrayList<CharacterData> currentMonsters = new ArrayList<>();
		// stageId stays 0 while the versus screen is up; a successful start-combat response sets
		// it to 700.
		GameConfig2.stageId = 0;
		int cnIndex = 0;
		int maxIndex = 0;
		// Each row holds code, star count, grade and level at indices 0 to 3.
		int[][] stageInfo = BattleStageManager.getInstance().getEnemyInfo(stageIndex, "mineBattle");
		// The rows are walked from last to first, so the list is reversed. With 3 rows the order
		// is 2, 1, 0, and row 0, the only favorite, ends up last.
		for(int i = stageInfo.length - 1; i > -1; i--)
		{
			cnIndex = stageInfo[i][0];
			CharacterData characterData = new CharacterData(cnIndex);
			characterData.favorite = false;
			if(i == maxIndex) characterData.favorite = true;
			characterData.characterCode = stageInfo[i][0];
			characterData.starCount = stageInfo[i][1];
			characterData.grade = stageInfo[i][2];
			characterData.level = stageInfo[i][3];
			currentMonsters.add(characterData);
		}
						
		startBattle(currentTroops, currentMonsters);
	}

	@Override
	public final void onFinish()
	{
	}

//////////////////////////////////////////////////////////////////////////////////////////////////////

	private void setStageIndex(int index)
	{
		// Both statics get index - 1, so index 1 gives 0. autoPlay is turned on only for index 2
		// or more, and it is never turned off here.
		selectedStage = autoPlayStage = index - 1;
	
		if(autoPlayStage > 0)
			BattleStageManager.autoPlay = true;
		
	}
	
	private void startBattle(ArrayList<CharacterData> currentTroops, ArrayList<CharacterData> currentMonsters)
	{
		// phase is set before the listeners are built; polling starts only when state becomes
		// FLAG_ACTIVE at the end.
		phase = STEP_FOUR;
		
		// This local listener hides the ResultCallback2 field of the same name inside this method.
		InputListener resultListener = new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				if (StageManager.isTopStage("MMineBattleCanvas") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MMineBattleCanvas is not Top");
					return; // 팝업이 떠 있으면 무시
				}
				else
				{
					System.out.println("(TOP) MMineBattleCanvas is Top");
					
					// Any result other than "OK" is treated as a message, shown in a dialog, and
					// the battle does not start.
					String rewardResult = BattleStageManager.isFullInven_battleDaily();
					if(rewardResult.equals("OK") == false)
					{
			        	// The dialog's cancel action opens TroopManager while the indicator is up.
			        	com.talsano.mysticheroes.google.ui3.ActionCallback cancelAction = new com.talsano.mysticheroes.google.ui3.ActionCallback()
			        	{
		        			@Override
		        			public void run()
		        			{
    							IndicatorManager2.instance.show();
								new TroopManager(0, false);
								IndicatorManager2.instance.dismiss();
		        			}
			        	};
		                new MessageDialog3().show(rewardResult, true, cancelAction, null, TextStore.getWord(200), TextStore.getWord(10018), false, 520, 275);
		                return;
					}

					// The indicator stays up until the network response arrives and is dismissed
					// on both the failure and success paths.
					IndicatorManager2.instance.show();
					ResponseCallback callback = new ResponseCallback()
					{
						@Override
						public void onComplete(DtoResponse response)
						{
							// On failure only an error dialog appears, and the canvas stays so the
							// player can tap again.
							if(NetworkQueue.isFailed(response))
							{
								IndicatorManager2.instance.dismiss();
								PopupManager.instance.showResponseDialog(response, null, 0, 0);
							}
							else
							{
								// Cast to the start-combat response type; setData is called on it
								// before any stage is torn down.
								ResSavedPeopleStartCombat resSavedPeopleStartCombat = (ResSavedPeopleStartCombat)response;
								resSavedPeopleStartCombat.setData();
								
								BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINE_BATTLE;

								IndicatorManager2.instance.dismiss();
								disposeContainers();
								if(MineBattleScreen.mineType == 0)
								{
									WorldMapCanvas.femaleWorkerCount = 0;
								}
								else if(MineBattleScreen.mineType == 1)
								{
									WorldMapCanvas.maleWorkerCount = 0;
								}
								// Set before writeArrangement and the scene reset, which run after
								// it.
								GameConfig2.stageId = 700;
								battleManager.writeArrangement();
								// All three screens are destroyed before resetScene(false) swaps
								// the scene.
								StageManager.destroyStageNamed("MMineBattleCanvas");
								StageManager.destroyStageNamed("MTroopsArrangementUI");
								StageManager.destroyStageNamed("MTempleMineFarm");
								MainGame.getInstance().resetScene(false);
							}
						}
					};
					// The request runs asynchronously, and the callback above runs when it
					// completes.
					BattleStageManager.requestSavedPeopleStartCombat(mineType, callback);
				}
			}
		};
		
		InputListener retryListener = new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				if (StageManager.isTopStage("MMineBattleCanvas") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MMineBattleCanvas is not Top");
					return; // 팝업이 떠 있으면 무시
				}
				else
				{
					System.out.println("(TOP) MMineBattleCanvas is Top");
					// Skipped while BattleArrangement.isAnimating is true; the return and leave
					// listeners set it to true before they switch screens.
					if (!BattleArrangement.isAnimating)
					{
						IndicatorManager2.instance.createContainer();
						clickCount = 0;
						// clickCount and the auto restart are reset before the canvas is torn
						// down.
						BattleResultScreen.resetAutoRestart();
						restartBattle();
						IndicatorManager2.instance.hide();
					}				
				}
			}
		};

		InputListener returnListener = new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				if (StageManager.isTopStage("MMineBattleCanvas") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MMineBattleCanvas is not Top");
					return; // 팝업이 떠 있으면 무시
				}
				else
				{
					System.out.println("(TOP) MMineBattleCanvas is Top");
					IndicatorManager2.instance.createContainer();
					// Raised before the switch so that retry and the back key ignore input during
					// the transition.
					BattleArrangement.isAnimating = true;
					returnToMine();
					IndicatorManager2.instance.hide();
				}
			}
		};
		
		InputListener leaveListener = new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				if (StageManager.isTopStage("MMineBattleCanvas") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MMineBattleCanvas is not Top");
					return; // 팝업이 떠 있으면 무시
				}
				else
				{
					System.out.println("(TOP) MMineBattleCanvas is Top");
					IndicatorManager2.instance.createContainer();
					BattleArrangement.isAnimating = true;
					leaveToStage();
					IndicatorManager2.instance.hide();
				}
			}
		};

		
		// The back key behaves exactly like the retry listener.
		StageManager.addBackKeyListener(stage, new NamedAction()
		{
			@Override
			public void execute()
			{
				if (StageManager.isTopStage("MMineBattleCanvas") == false)
				{
					System.out.println("(XXXXXXXXXXXXXX) MMineBattleCanvas is not Top");
					return; // 팝업이 떠 있으면 무시
				}
				else
				{
					System.out.println("(TOP) MMineBattleCanvas is Top");
					if (!BattleArrangement.isAnimating)
					{
						IndicatorManager2.instance.createContainer();
						clickCount = 0;
						BattleResultScreen.resetAutoRestart();
						restartBattle();
						IndicatorManager2.instance.hide();
					}				
				}
			}
		});
		// buildBattleUI takes the listeners by position in the order result, return, leave, retry,
		// and it fills the containers made by createStage.
		battleManager.buildBattleUI(currentTroops, currentMonsters, stage, troopContainer, vsContainer, vsTopContainer, vsBottomContainer, "전투 입장", resultListener, returnListener, leaveListener, retryListener, 0);
		// Set last so checkBattleEnd does not poll before the UI exists.
		state = FLAG_ACTIVE;
	}

	private void restartBattle()
	{
		// The back-key listener is removed before the stage is destroyed. No new screen is opened
		// here.
		StageManager.removeBackKeyListener(stage);
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MMineBattleCanvas");
		disposeContainers();
	}

	private void returnToMine()
	{
		// When the arrangement screen is done, a new versus screen starts from STEP_ONE.
		TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback()
		{
            @Override
            public void onDone()
            {
            	new MineBattleScreen(STEP_ONE);
            }
        };
		// The canvas and containers are released before the arrangement screen is created.
		StageManager.destroyStageNamed("MMineBattleCanvas");
		disposeContainers();
        new TroopsArrangementScreen(BattleArrangement.battleType, 1.0f).setCallback(callback);
	}

	private void leaveToStage()
	{
		// Same pattern as returnToMine, but it opens TroopTankManager, whose listener builds the
		// next versus screen.
		TroopManager.Callback callback = new TroopManager.Callback()
		{
			@Override
			public void onDone()
			{
				new MineBattleScreen(STEP_ONE);
			}
		};		
		StageManager.destroyStageNamed("MMineBattleCanvas");
		disposeContainers();
		new TroopTankManager().setListener(callback);
	}
	
	private void createContainers()
	{
		// troopContainer is the root on the stage. The background is added to it first, and the
		// three vs containers are nested beneath it, all 1280 by 730.
		troopContainer = new UiContainer(stage, "troopContainer");
		troopContainer.setBounds(0, 0, 1280, 730);
		addBackground();

		vsContainer = new UiContainer(troopContainer, "containerVS");
		vsContainer.setBounds(0, 0, 1280, 730);
		vsTopContainer = new UiContainer(vsContainer, "containerVSSubTop");
		vsTopContainer.setBounds(0, 0, 1280, 730);
		vsBottomContainer = new UiContainer(vsContainer, "containerVSSubBottom");
		vsBottomContainer.setBounds(0, 0, 1280, 730);
	}
	
	private void addBackground()
	{
		SkinImage image = new SkinImage("backgroundMain", troopContainer, "StageBG", "newBG_B", 0, 0, 1280, 730);
		troopContainer.addActor(image);
	}
	
	/**
	 * Registers three atlases and four GodoM fonts in "skinFont", which buildBattleUI relies on.
	 * It runs before createStage in initialize.
	 */
	public void loadAssets()
	{
		skinManager = SkinManager.getInstance();
		
		skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));			
		skinManager.addSkinWithAtlas("itemIcon", 	 AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));			
		skinManager.addSkinWithAtlas("StageBG", 	 AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B"));
		
		BitmapFont font22 = AssetLoadManager.getSizedFont(22, "GodoM");
		skinManager.addResource("skinFont", "font_22", font22);
		
		BitmapFont font24 = AssetLoadManager.getSizedFont(24, "GodoM");
		skinManager.addResource("skinFont", "font_24", font24);
		BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoM");
		skinManager.addResource("skinFont", "font_18", font18);
		BitmapFont font24_border = AssetLoadManager.getSizedBorderFont(24, "GodoM", 2, Color.BLACK);
		skinManager.addResource("skinFont", "font_24_border", font24_border);
	}	

	public void createStage(int phase)
	{
		// This subclass makes every frame's act also run checkBattleEnd.
		stage = new Stage(MainGame.getInstance().createViewport()){
			@Override
			public void act()
			{
				super.act();
				checkBattleEnd();
				tickCount++;
				// After passing 100000 the counter drops to 100, so it never overflows and stays
				// at 100 or more after the first wrap.
				if (tickCount > 100000)
					tickCount = 100;
			}
		};
		StageManager.pushStage(stage, "MMineBattleCanvas");

		// Reset after the push so each new stage starts counting from 0.
		tickCount = 0;
		createContainers();
	}

	private void checkBattleEnd()
	{
		if (phase == STEP_FOUR && state == FLAG_ACTIVE)
		{	
			// Each frame while active, updateSlotPositions moves the slots; a return value of 10
			// ends polling.
			int mode = battleManager.updateSlotPositions(troopContainer, vsTopContainer, vsBottomContainer, vsContainer);
			if (mode == 10)
				state = 10;
		}
	}

	public void disposeContainers()
	{
		// The child containers are disposed before vsContainer.
		if(troopContainer != null)
		{
			troopContainer.dispose();
		}
		if(vsTopContainer != null)
		{
			vsTopContainer.dispose();
		}
		if(vsBottomContainer != null)
		{
			vsBottomContainer.dispose();
		}
		if(vsContainer != null)
		{
			// The three named spine widgets are looked up and disposed one by one before their
			// container.
			UnitWidget uiSpine = (UnitWidget) vsContainer.getMEntity("spineVS");
			if(uiSpine != null) uiSpine.dispose();
			uiSpine = (UnitWidget) vsContainer.getMEntity("spineChtSlot0");
			if(uiSpine != null) uiSpine.dispose();
			uiSpine = (UnitWidget) vsContainer.getMEntity("spineChtSlot1");
			if(uiSpine != null) uiSpine.dispose();
			vsContainer.dispose();
		}
		// The background skin and atlas are dropped here, so the next loadAssets loads them again.
		SkinManager.getInstance().removeSkin("StageBG");
		AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B");
	}
	
	private void initialize(int phase)
	{
		instance = this;
		battleManager = BattleArrangement.getInstance();
		// The guest-hero list is selected before isValid checks it.
		battleManager.selectTroopList(BattleArrangement.TYPE_GUEST_HEROES);
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINE_BATTLE;
		StageMissionManager.getInstance().selectStage(-1);
		// When the list is invalid, nothing is loaded, instance is cleared and the player goes
		// back to the arrangement screen. disposeContainers tolerates the null containers on that
		// path.
		if (battleManager.isValid())
		{
			loadAssets();
			createStage(phase);
		
			{
				// The versus UI is built synchronously inside the constructor, right after the
				// stage exists.
				onTick();
			}
		}
		else
		{
			instance = null;
			battleManager.clearSelectedSNs();
			returnToMine();			
		}
	}
	
	public MineBattleScreen(int phase)
	{
		initialize(phase);
	}
	
	/**
	 * Same as the return listener, without its top-stage check or isAnimating flag.
	 */
	public void restart()
	{
		returnToMine();
	}
	
	public static MineBattleScreen getInstance()
	{
		return instance;
	}
}
