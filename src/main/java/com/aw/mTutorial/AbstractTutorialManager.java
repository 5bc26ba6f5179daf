/*
 * Runs a scripted tutorial as an ordered list of MSubTutorial steps: processTutorial reads the
 * step at currentTutorialSubIndex and dispatches on its type code, and Next advances the index and
 * either runs the next step or, past the end, closes the overlay and calls the subclass hook
 * onSubTutorialComplete. A step either calls Next at once, or registers a listener (message close,
 * focus effect end, screen completion, network response, named event) that calls Next later, so
 * control moves through a chain of callbacks. One MTutorialMessage overlay is shared by all steps;
 * it is created lazily and set to null whenever it is closed. Types 100–112 are dispatched again
 * by currentTutoriaTitleIndex, which selects a per-tutorial script, and MoveOtherStage opens
 * screens based on which step position is running. setInfo must be called before processTutorial.
 */
package com.aw.mTutorial;

import com.aw.item.InventoryManager;
import com.aw.mTutorial.MTutorialMessage.OnCloseListener;
import com.aw.mTutorial.MTutorialMessage.OnFocusEffectEndListener;
import com.aw.mTutorial.MTutorialMessage.OnSelectListener;
import com.aw.quest.Quest;
import com.aw.quest.QuestManager;
import com.aw.reward.Reward;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.achievement2.TravelTutorialHandler;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.arena.BattleMapScreen;
import com.talsano.mysticheroes.google.arena.BattleStageScreen;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.CartoonIntro;
import com.talsano.mysticheroes.google.arena.FirstCharacterCanvas;
import com.talsano.mysticheroes.google.arena.MineCanvas;
import com.talsano.mysticheroes.google.arena.NickNameChangePopup;
import com.talsano.mysticheroes.google.arena.StageInfoScreen;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.arena.TroopsArrangementScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.popup.TroopTankManager;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.summon.SummonScreen;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.TouchInput;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.tutorial.RewardTutorialRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.UpdateTutorialRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResRewardTutorial;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.ReflectInvoker;
import com.talsano.mysticheroes.google.worldmap.LevelTable;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.List;

public abstract class AbstractTutorialManager {

	/**
	 * Threshold for CartoonIntro.mainCounter: a touch on a cartoon page only advances once the
	 * counter is above 59.
	 */
	protected static final int IDELAY = 59;

	/**
	 * Ordered tutorial steps, indexed by currentTutorialSubIndex; stored by setInfo as the same
	 * list reference it is given.
	 */
	protected List<MSubTutorial> subTutorialList;

	/**
	 * Tutorial number used for TextStore lookups and server requests through
	 * getCurrentTutorialIndex; it is not assigned in this class.
	 */
	protected int currentTutoriaIndex;
	/**
	 * Selects which script block runs for step types 100–112 and in MoveOtherStage.
	 */
	protected int currentTutoriaTitleIndex;
	
	public int currentTutorialSavedSubIndex = 0; // 서버에 저장된 인덱스
	public int currentTutorialSubIndex = 0; // 현재 진행된 서브 아이디

	/**
	 * The step currently running. Anonymous listeners read it when they fire, not when they were
	 * created, so they see whichever step is current at that moment.
	 */
	protected MSubTutorial tempTutorial;
	/**
	 * Gates recieveTutorialEvent: type-7 steps advance on a matching event only while this is
	 * true.
	 */
	protected boolean isContinueForceTutorial = false;

	/**
	 * Set from the step's subindex in processReward_New and compared with the saved index in
	 * isRewardEnable.
	 */
	public int currentTutorialSubIndexForUpdate = 0; // DB와 퀘스트 상태 업데이트를 위해서
	/**
	 * Shared overlay for messages and focus circles; null means no overlay is shown.
	 */
	protected MTutorialMessage tutorialMsg;
	protected OnCloseListener tempOnCloseListener;
	protected OnFocusEffectEndListener tempOnEffectEndListener;
	/**
	 * Step run before the current one, used to decide whether a leftover message overlay should be
	 * closed.
	 */
	protected MSubTutorial beforeSubTutorial;

	/**
	 * Screen objects created by one step and used by later steps of the same script; for example
	 * mTroopsManager is built for type 100 and used by types 101 and up, so those steps depend on
	 * that order.
	 */
	protected FirstCharacterCanvas firstCharacter;
	protected TroopManager mTroopsManager;
	protected SummonScreen mSummonManager;
	protected BattleStageScreen mStageCanvas;
	protected TroopTankManager mTankManager;

	public AbstractTutorialManager() {
		// Starts with an empty step so tempTutorial is non-null before the first processTutorial,
		// for example when recieveTutorialEvent runs early.
		tempTutorial = new MSubTutorial();
	}

	// 튜토리얼 정보 셋팅
	public void setInfo(List<MSubTutorial> subTutorialList) {
		this.subTutorialList = subTutorialList;
	}

	/**
	 * Runs the step at currentTutorialSubIndex. The index must be within the list; Next checks it
	 * against the list size before calling here.
	 */
	public void processTutorial() {

		tempTutorial = subTutorialList.get(currentTutorialSubIndex);

		// When the previous step showed a message (type 0) and the new step is not one of the
		// overlay types 0, 1, 11, 12 or 16, the message is closed so it does not stay over the
		// screen action. For example, a type 0 step followed by type 8 closes it, while type 0
		// followed by type 1 keeps the text visible with the circle.
		if (beforeSubTutorial != null && beforeSubTutorial.type == 0 && 
				tempTutorial.type != 0 &&
				tempTutorial.type != 1 &&
				tempTutorial.type != 11 &&
				tempTutorial.type != 16 &&
				tempTutorial.type != 12) {
			if (tutorialMsg != null) {
				tutorialMsg.Close();
				tutorialMsg = null;
			}

		}
		// Recorded before dispatch, because steps in the switch below can call Next right away and
		// the nested call must compare against this step.
		beforeSubTutorial = tempTutorial;

		switch (tempTutorial.type) {
		case 0: {
			// 튜토리얼 메시지 출력

			if (tutorialMsg == null)
				tutorialMsg = new MTutorialMessage();

			// Message text is looked up by the tutorial number and the step's msgIndex.
			String tempMsg = TextStore.getTutorial(currentTutoriaIndex, tempTutorial.msgIndex);

			tutorialMsg.ShowTutorialMessage(tempMsg, 0, tempTutorial.msgObject.msgType, tempTutorial.msgObject.chtIdx, tempTutorial.msgObject.face);
			// The step only advances when the user closes the message.
			tutorialMsg.setOnCloseListener(new OnCloseListener() {
				@Override
				public void onClose() {
					Next();
				}
			});

			break;

		}
		case 1: {
			// 특정 객체에 동그라미 쳐주고 튜토리얼 메시지 출력

			ShowCircle(new OnCloseListener() {
				@Override
				public void onClose() {
					// When generateTouchEvent is set, closing the circle injects a touch down and
					// up at the step's point on the top stage, so the highlighted control gets the
					// click as if it had been tapped.
					if (tempTutorial.generateTouchEvent) {
						Stage stage = StageManager.getTopVisibleStage();
						Vector2 touchPoint = new Vector2();
						float x,y;
						// With the first branch, viewport projection gives pixel coordinates that
						// grow upward, so y is flipped against Gdx.graphics.getHeight() into the
						// top-down screen coordinates that touchDown expects; the other branch
						// converts through TouchInput instead.
						if (GameConfig.isPushEnabled) {
							stage.getViewport().project(touchPoint.set(tempTutorial.x, tempTutorial.y));
							x = touchPoint.x;
							y = Gdx.graphics.getHeight() - touchPoint.y;
						} else {
							x = TouchInput.toScreenXOf(tempTutorial.x);
							y = TouchInput.toScreenYOf(tempTutorial.y);
						}
						stage.touchDown((int)x, (int)y, 0, 0);
						stage.touchUp((int)x, (int)y, 0, 0);
						// Next is deferred to the next frame with postRunnable, so the stage
						// finishes handling the injected touch (and anything it opens) before the
						// next step runs.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								Next();
							}
						});					
					} else {
						Next();
					}
				}
			}, new OnFocusEffectEndListener() {
				@Override
				public void onEnd() {
					// A circle that cannot be touched advances when its focus effect ends; a
					// touchable one waits for the close listener instead.
					if (!tempTutorial.circleTouchEnable)
						Next();
				}
			});
			break;

		}
		case 2: {

			// The reward step only sends its requests when NetworkDebug.isEnabled returns true;
			// otherwise this step starts no action here.
			if (NetworkDebug.isEnabled() == true) {
				// 강제로 데이터 서버에 업데이트시킨다.
				processReward_New();
			}
			break;

		}
		case 6: {
			ReflectInvoker.getInstance().invokeMethod("com.talsano.mysticheroes.google.mCanvas.mtroopmanager.MTroopsManager",
					new String[]{"String"}, new String[]{"TestTest"}, "test", new String[]{"int", "boolean"},
					new String[]{"3", "true"});
			break;
		}
		case 12: {
			// 선택창이 나오는 튜토리얼

			if (tutorialMsg == null)
				tutorialMsg = new MTutorialMessage();

			String tempMsg = TextStore.getTutorial(currentTutoriaIndex, tempTutorial.msgIndex);
			// The extra true argument asks for the selection variant of the message. Continue
			// starts the overlay's decrease animation; cancel closes the overlay and hands control
			// to the subclass through onSkip.
			tutorialMsg.ShowTutorialMessage(tempMsg, 0, tempTutorial.msgObject.msgType, tempTutorial.msgObject.chtIdx, tempTutorial.msgObject.face, true);

			tutorialMsg.setOnSelectListener(new OnSelectListener() {

				@Override
				public void onContinue() {

					tutorialMsg.startDecreaseLeftAni();
				}

				@Override
				public void onCancle() {
					tutorialMsg.Close();
					tutorialMsg = null;

					onSkip();
				}

			});

			tutorialMsg.setOnCloseListener(new OnCloseListener() {
				@Override
				public void onClose() {
					Next();
				}
			});
			break;

		}

		case 14: {

			if (tutorialMsg != null) {
				tutorialMsg.Close();
				tutorialMsg = null;
			}
			Next();
			break;
		}
		case 15: {
			
			Stage stage = StageManager.getTopVisibleStage();
			// Unlike type 1, the step's point goes straight to touchDown with no viewport
			// conversion, only y mirrored about 730.0F; Next is again posted so the touch is
			// handled first.
			stage.touchDown(((int)tempTutorial.x), (int) (730.0F - tempTutorial.y), 0, 0);
			stage.touchUp(((int)tempTutorial.x), (int) (730.0F - tempTutorial.y), 0, 0);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					Next();
				}
			});
			
			break;
		}
		case 16: {
			// Type 16 needs an overlay left open by an earlier step, because tutorialMsg is used
			// here without a null check.
			tutorialMsg.closeFocus();
			this.Next();
			break;
		}
		case 8: {
			// 명령어 처리
			TravelTutorialHandler.handleCommand(tempTutorial.command);
			Next();
			break;
		}
		case 9: {
			// 월드 이동
			WorldMapCanvas.instance.centerOn((int)tempTutorial.x, (int)tempTutorial.y);
			Next();
			break;
		}
		case 11: {
			// Type 11 only changes whether the open overlay's circle accepts touches and does not
			// call Next; progress has to come from a listener already set on the overlay.
			tutorialMsg.circleTouchEnable = tempTutorial.circleTouchEnable;
			break;
		}

		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:	{
			
			// Second dispatch by script. Steps below that do not call Next wait for a screen,
			// popup or network callback to move the tutorial on.
			switch (currentTutoriaTitleIndex) {
			case 0: {
				Next();
				break;
			}

			case 2: {
				// Script 2 only acts on type 100: it enables the level table tutorial flag,
				// refreshes the world map and adds quest 36, and it does not advance.
				if (tempTutorial.type == 100) {
					LevelTable.tutorialEnabled = true;
					WorldMapCanvas.instance.refresh();
					QuestManager.addQuest(new Quest(36));
				}
				break;
			}

			case 7: {
				if (tempTutorial.type == 100) {
					// Type 100 creates the TroopManager that type 101 then uses, so 101 must come
					// after 100 in this script.
					mTroopsManager = new TroopManager(0, true);
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					Next();
				} else if (tempTutorial.type == 101) {
					mTroopsManager.showTroopPage();
					Next();
				} 
				break;
			}
			
			case 4: {
				if (tempTutorial.type == 100) {
					MoveOtherStage();
					Next();
					break;
				} else if(tempTutorial.type == 101){
					// Flips inventory mode, then rebuilds the character list and refreshes the
					// current troop's info so the view matches the new mode.
					mTroopsManager.inventoryMode = !mTroopsManager.inventoryMode;
					mTroopsManager.rebuildCharList(false);
					mTroopsManager.refreshTroopInfo(mTroopsManager.getTroopId(), true);
					Next();
					break;
				} else if(tempTutorial.type == 102){
					mTroopsManager.showTroopPanel(mTroopsManager.getTroopId(), true);
					Next();
					break;
				} else if(tempTutorial.type == 103){
					mTroopsManager.selectVisualSkill(0);
					Next();
					break;
				} else if(tempTutorial.type == 104){
					// Skill upgrade steps do not call Next; the tutorial waits for progress from
					// outside this method.
					mTroopsManager.upgradeSkill(0);
					break;
				} else if(tempTutorial.type == 105){
					mTroopsManager.selectVisualSkill(1);
					Next();
					break;
				} else if(tempTutorial.type == 106){
					mTroopsManager.upgradeSkill(1);
					break;
				} else if(tempTutorial.type == 107){
					mTroopsManager.selectVisualSkill(2);
					Next();
					break;
				} else if(tempTutorial.type == 108){
					mTroopsManager.upgradeSkill(2);
					break;
				} else if(tempTutorial.type == 109){
					mTroopsManager.showSkillCardListPopup(1, null, 0);
					Next();
				} else if(tempTutorial.type == 110){
					mTroopsManager.selectFirstSkillCard();
					Next();
				} else if(tempTutorial.type == 111){
					mTroopsManager.equipSkillCard(1, 0);
				}
				break;
			}
			
			case 5: {
				if (tempTutorial.type == 100) {
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					// The overlay is closed before entering the arena so it does not cover the new
					// screen.
					WorldMapCanvas.enterArena();
				} else if (tempTutorial.type == 101) {
					ArenaScreen.getInstance().toggleEntry();
				} else if (tempTutorial.type == 102) {
					ArenaScreen.getInstance().requestDefenseSetup();
					Next();
				}
				break;
			}
			
			case 12: {
				if (tempTutorial.type == 100) {
					Logger.log("MTutorialData.TUTORIAL_QUEST_INDEX_STRONGHOLD");
					MoveOtherStage();
				}else if(tempTutorial.type == 101){
                    MineCanvas.getInstance().showDefenceSetupUI(); 
                    Next();
                } else if(tempTutorial.type == 102){
                    MineCanvas.getInstance().selectStronghold();
                    Next();
                }
				
				break;
			}
			
			case 17: {
				if (tempTutorial.type == 100) {
					Logger.log("MTutorialData.TUTORIAL_QUEST_INDEX_WORKMAN_RESQUE");
					MoveOtherStage();
					Next();
				}
				break;
			}
			
			case 19: {
				if (tempTutorial.type == 100) {
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					WorldMapCanvas.enterDailyDungeon(1,false);
				}
				
				break;
			}
			
			case 9: {
				if (tempTutorial.type == 100) {
					// Touches on the cartoon page are ignored until the shared counter passes
					// IDELAY; then the counter is reset to -1 and the tutorial advances before the
					// base touch handling runs.
					new CartoonIntro(2) {
						@Override
						protected void OnTouchUp() {
							if (CartoonIntro.mainCounter > IDELAY) {
								CartoonIntro.mainCounter = -1;
								Next();
								super.OnTouchUp();
							}
						}
					};
				} else if (tempTutorial.type == 101) {
					new CartoonIntro(3) {
						@Override
						protected void OnTouchUp() {
							if (CartoonIntro.mainCounter > IDELAY) {
								CartoonIntro.mainCounter = -1;
								Next();
								super.OnTouchUp();
							}
						}
					};
				} else if (tempTutorial.type == 102) {
					MoveOtherStage();
					Next();
				} else if (tempTutorial.type == 103) {
					// mSummonManager is created by MoveOtherStage during the type 102 step, so
					// type 103 and 104 need it to have run first.
					mSummonManager.retrySummon();
				} else if (tempTutorial.type == 104) {
					mSummonManager.close();
					Next();
				}
				break;
			}

			case 11: {
				if (tempTutorial.type == 100) {
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					WorldMapCanvas.enterDailyDungeon(0, false);
				}
				break;
			}

			case 31:

			{
				if (tempTutorial.type == 100) {
					MoveOtherStage();
					Next();
				} else if (tempTutorial.type == 101) {
					// 건틀렛 혹은 탱크 생성
					mTankManager.useTutorialTank();
				} else if (tempTutorial.type == 102) {
					mTankManager.release();
					Next();
				}
				break;
			}

			case 36: {
				if (tempTutorial.type == 100) {
					
					//튜토리얼 1호  전투
					CompletionListener listener = new CompletionListener() {
						@Override
						public void onComplete() {
							if (tutorialMsg != null) {
								tutorialMsg.Close();
								tutorialMsg = null;
							}
							Next();
						}
					};
					BattleMapScreen stageCanvas = BattleMapScreen.instance;
					if(stageCanvas == null){
						stageCanvas = new BattleMapScreen();
					}
					stageCanvas.loadStageList(0, 1, listener);
				} else if (tempTutorial.type == 101) {
					MoveOtherStage();
				} else if (tempTutorial.type == 102) {
					// If the arrangement is already valid after choosing the normal troop list,
					// the manual row steps are skipped: the index is set to the position of the
					// type 111 step and Next moves one past it. For example, with type 111 at
					// index 9, the index becomes 9 and Next runs index 10, so the 111 step is
					// skipped as well.
					BattleArrangement.getInstance().selectTroopList(BattleArrangement.TYPE_NORMAL);
					if(BattleArrangement.getInstance().isValid()){
						MoveOtherStage();
						currentTutorialSubIndex = getTypeIndex(111);
						Next();
					} else {
						MoveOtherStage();
						Next();
					}
				} else if (tempTutorial.type == 103) {
					TroopsArrangementScreen.getInstance().selectRow(0);
					Next();
				} else if (tempTutorial.type == 104) {
					TroopsArrangementScreen.getInstance().selectRowWithPower(0);
					Next();
				} else if (tempTutorial.type == 105) {
					TroopsArrangementScreen.getInstance().selectRow(1);
					Next();
				} else if (tempTutorial.type == 106) {
					TroopsArrangementScreen.getInstance().selectRowWithPower(1);
					Next();
				} else if (tempTutorial.type == 107) {
					TroopsArrangementScreen.getInstance().selectRow(2);
					Next();
				} else if (tempTutorial.type == 108) {
					TroopsArrangementScreen.getInstance().selectRowWithPower(2);
					Next();
				} else if (tempTutorial.type == 109) {
					TroopsArrangementScreen.getInstance().selectRow(3);
					Next();
				} else if (tempTutorial.type == 110) {
					TroopsArrangementScreen.getInstance().selectRowWithPower(3);
					Next();
				}				
				else if (tempTutorial.type == 111) {
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					// Waits for the arrangement screen to complete, then closes it and advances.
					CompletionListener listener = new CompletionListener() {
						@Override
						public void onComplete() {
							TroopsArrangementScreen.getInstance().close();
							Next();
						}
					};
					TroopsArrangementScreen.getInstance().setOnComplete(listener);
				}
				
				//전투 시작
				else if (tempTutorial.type == 112) {
					BattleStageScreen.getInstance().leaveBattle();
					Next();
				}

				break;
			}

			case 45: {
				if (tempTutorial.type == 100) {
					ShowCircle(new OnCloseListener() {
						@Override
						public void onClose() {
							Next();
						}
					});
				}
				break;
			}

			case 100: {
				if (tempTutorial.type == 100) {
					MoveOtherStage();
					Next();
				} else if (tempTutorial.type == 101) {
					Next();
				} else if (tempTutorial.type == 102) {
					Next();
				} else if (tempTutorial.type == 103) {
					mTroopsManager.selectEvolveTarget(mTroopsManager.getTroopId());
					Next();
				} else if (tempTutorial.type == 104) {
					mTroopsManager.requestEvolve();
				} else if (tempTutorial.type == 105) {
					mTroopsManager.closeEvolve();
					Next();
				}
				break;
			}

			case 101: {
				if (tempTutorial.type == 100) {
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					// Kept in a field so the type 102 step can dispose it later.
					firstCharacter = new FirstCharacterCanvas();
					Next();
				} else if (tempTutorial.type == 101) {
					// Opens the nickname popup without advancing; the tutorial waits for something
					// outside this method.
					new NickNameChangePopup(null, 0);
				} else if (tempTutorial.type == 102) {
					firstCharacter.dispose();
					Next();
				}
				break;
			}
			
			case 102: {
				if (tempTutorial.type == 100) {
					Logger.log("!!!!!!!!!!!! >>>>> move 22222");
					WorldMapCanvas currentCanvas = WorldMapCanvas.instance;
					if(currentCanvas == null){
						currentCanvas = new WorldMapCanvas();
					}
					currentCanvas.showPopup(new CompletionListener() {
						@Override
						public void onComplete() {
							if (tutorialMsg != null) {
								tutorialMsg.Close();
								tutorialMsg = null;
							}
							Next();
						}
					});
				}  else if (tempTutorial.type == 101) {
					// stage 화면 띄우기
					MoveOtherStage();
				} else if (tempTutorial.type == 102) {
					Logger.log("TUTORIAL_QUEST_INDEX_ARCHER=102, 전투 준비 화면으로 이동");
					// Difficulty and stage number are set before MoveOtherStage, because for this
					// script's type 102 position MoveOtherStage calls startBattle(2).
					BattleStageManager.selectedDifficulty = 0;
					BattleStageManager.selectedStageNo = 2;
					MoveOtherStage();
					Next();
				} else if (tempTutorial.type == 103) {
					System.out.println("병력 재배치 버튼 터치");
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					BattleStageScreen stageCanvas = BattleStageScreen.getInstance();
					stageCanvas.showTroopSelection();
					Next();
				} else if (tempTutorial.type == 104) {
					System.out.println(">>> 궁수 터치");
					TroopsArrangementScreen.getInstance().selectRow(4);
					Next();
				} else if (tempTutorial.type == 105) {
					System.out.println(">>> 병력배치 터치");
					TroopsArrangementScreen.getInstance().selectRowWithPower(4);
					Next();
				} else if (tempTutorial.type == 106) {
					System.out.println(">>> back button 터치");
					if (tutorialMsg != null) {
						tutorialMsg.Close();
						tutorialMsg = null;
					}
					CompletionListener listener = new CompletionListener() {
						@Override
						public void onComplete() {
							TroopsArrangementScreen.getInstance().close();
							Next();
						}
					};
					TroopsArrangementScreen.getInstance().setOnComplete(listener);
				} else if (tempTutorial.type == 107) {
					System.out.println(">>> 전투 시작 터치");
					// Stage 2 is written both to LevelTable and to GameConfig2 before leaving the
					// battle screen.
					LevelTable.currentStage = 2;
					
					GameConfig2.stageId =2;
					
					BattleStageScreen.getInstance().leaveBattle();
					Next();
				} 
				break;
			}

			case 103: {
				if (tempTutorial.type == 100) {
					Next();
				}
				break;
			}

			case 107: {
				if (tempTutorial.type == 100) {
					MoveOtherStage();
				}
				break;
			}

			default:
				break;

			}

			break;
		}

		default:
			break;

		}
	}

	/**
	 * Closes the overlay, then opens a screen chosen by the script and by which step position is
	 * running. Positions come from getTypeIndex, so they match the first step of each type;
	 * because getTypeIndex returns 0 when a type is absent, an absent type matches the step at
	 * index 0.
	 */
	private void MoveOtherStage() {

		if (tutorialMsg != null) {
			tutorialMsg.Close();
			tutorialMsg = null;
		}
		switch (currentTutoriaTitleIndex) {
		case 4: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				mTroopsManager = new TroopManager(0);
			}
			break;
		}

		case 5: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				WorldMapCanvas.enterArena();
			}
			break;
		}

		case 9: {
			if (currentTutorialSubIndex == getTypeIndex(102)) {
				// The soul stone entry is looked up twice, once for the null check and once for
				// its index.
				if(InventoryManager.getSoulStoneInfo(98) != null){
					long tempIndex = InventoryManager.getSoulStoneInfo(98).getIndex(); // 소울스톤
					mSummonManager = new SummonScreen(true, 0, tempIndex);
				} else {
					// With no soul stone, the index jumps past any list size, so the next Next
					// call ends the tutorial: 99999 + 1 is at least the size, which triggers
					// setTutorialComplete and onSubTutorialComplete.
					currentTutorialSubIndex = 99999;
				}
			}

			break;
		}
		case 11: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				WorldMapCanvas.enterDailyDungeon(0,false);
			}
			break;
		}

		case 12: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				WorldMapCanvas.enterStronghold();
			}
			break;
		}

		case 17: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				new TempleMineFarmScreen(1);
			}
			break;
		}

		case 31: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				mTankManager = new TroopTankManager();
			}
			break;
		}

		case 36: {
			System.out.println("");

			if (currentTutorialSubIndex == getTypeIndex(100)) {
			}
			if (currentTutorialSubIndex == getTypeIndex(101)) {
				IndicatorManager2.instance.show();
				// Shows the busy indicator and asks the server to enter stage 1. On failure the
				// indicator is dismissed and the response is shown as a popup; on success the
				// battle map runs menu action 0. This callback does not call Next.
				ResponseCallback listener = new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) {
						if(NetworkQueue.isFailed(response)){
							IndicatorManager2.instance.dismiss();
							PopupManager.instance.showResponse(response);
						} else {
							BattleMapScreen stageCanvas = BattleMapScreen.instance;
							if(stageCanvas == null){
								stageCanvas = new BattleMapScreen();
							}
							stageCanvas.handleMenuAction(0);
						}	
					}
				}; 
				// The difficulty and stage are stored as the current stage in BattleStageManager
				// and also passed to the request.
				BattleStageManager.currentDifficulty = 0;
				BattleStageManager.currentStageID = 1;
				
				BattleStageManager.requestStageEnter(BattleStageManager.currentDifficulty, BattleStageManager.currentStageID, listener);
			}
			if (currentTutorialSubIndex == getTypeIndex(102)) {
				StageInfoScreen stageInfo = StageInfoScreen.instance;
				if(stageInfo == null){
					stageInfo = new StageInfoScreen();
				}
				stageInfo.startBattle(1);
			}

			break;
		}

		case 100: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				mTroopsManager = new TroopManager(0, true);
			}
			break;
		}

		case 102: {
			
			if (currentTutorialSubIndex == getTypeIndex(100)) {
			}
			if(currentTutorialSubIndex == getTypeIndex(101)){
				
				IndicatorManager2.instance.show();
		        
				// Same flow as script 36, but for stage 2.
				ResponseCallback listener = new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) {
						if(NetworkQueue.isFailed(response)){
							IndicatorManager2.instance.dismiss();
							PopupManager.instance.showResponse(response);
						} else {
							BattleMapScreen stageCanvas = BattleMapScreen.instance;
							if(stageCanvas == null){
								stageCanvas = new BattleMapScreen();
							}
							stageCanvas.handleMenuAction(0);
						}	
					}
				}; 
				BattleStageManager.currentDifficulty = 0;
				BattleStageManager.currentStageID = 2;
				
				BattleStageManager.requestStageEnter(BattleStageManager.currentDifficulty, BattleStageManager.currentStageID, listener);
			}
			if (currentTutorialSubIndex == getTypeIndex(102)) {
				StageInfoScreen stageInfo = StageInfoScreen.instance;
				if(stageInfo == null){
					stageInfo = new StageInfoScreen();
				}
				stageInfo.startBattle(2);
			}
			break;
		}

		case 107: {
			if (currentTutorialSubIndex == getTypeIndex(100)) {
				WorldMapCanvas.enterWorldBoss();
			}
			break;
		}

		default:
			break;

		}
	}

	/**
	 * Linear scan that returns the position of the first step with this type. It returns 0 when
	 * nothing matches, which cannot be told apart from a match at index 0; for example, with types
	 * [0, 100, 0, 101] the result for 101 is 3 and for 105 it is 0.
	 */
	public int getTypeIndex(int type) {
		for (int i = 0; i < subTutorialList.size(); i++) {
			if (subTutorialList.get(i).type == type) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Creates the overlay if needed and attaches a select listener without showing any message.
	 */
	private void ShowSelect(OnSelectListener listener) {
		if (tutorialMsg == null) {
			tutorialMsg = new MTutorialMessage();
		}
		tutorialMsg.setOnSelectListener(listener);
	}

	/**
	 * One-listener form that passes no focus-effect-end listener.
	 */
	protected void ShowCircle(OnCloseListener listener) {
		ShowCircle(listener, null);
	}

	/**
	 * Circle position, size and touchability come from the current step; the listeners are stored
	 * in fields and then set on the overlay.
	 */
	private void ShowCircle(OnCloseListener listener, OnFocusEffectEndListener listener1) {
		if (tutorialMsg == null) {
			tutorialMsg = new MTutorialMessage();
		}

		this.tempOnCloseListener = listener;
		this.tempOnEffectEndListener = listener1;

		tutorialMsg.ShowTutorialCircle(tempTutorial.x	, tempTutorial.y, tempTutorial.width, tempTutorial.height, tempTutorial.circleTouchEnable);
		tutorialMsg.setOnCloseListener(tempOnCloseListener);
		tutorialMsg.setFocusEffectEndListener(tempOnEffectEndListener);
	}

	public int getSaveTutorialIndex() {
		return 1;
	}

	private int getSaveSubIndex() {
		return 1;
	}

	public int getCurrentTutorialIndex() {
		return currentTutoriaIndex;
	}

	// 보상이 가능한지 판단
	public boolean isRewardEnable() {
		// True only when the progress sent for update is past the saved progress; for example,
		// saved 3 and update 5 gives true, while equal values give false.
		if (currentTutorialSavedSubIndex < currentTutorialSubIndexForUpdate) {
			return true;
		}
		return false;
	}

	// 보상을 실제 받는다.
	protected void processReward_New() {
		// Two requests are chained: the reward request is only built and enqueued inside the
		// update request's callback, so the reward is fetched after the server has recorded
		// progress.
		currentTutorialSubIndexForUpdate = tempTutorial.subindex;

		// 튜토리얼 업데이트
		UpdateTutorialRequest request = new UpdateTutorialRequest(getCurrentTutorialIndex(), tempTutorial.subindex, 1);
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				RewardTutorialRequest rewardRequest = new RewardTutorialRequest(tempTutorial.subindex, getCurrentTutorialIndex());
				rewardRequest.setOnNetworkResultListener(new ResponseCallback() {
					@Override
					public void onComplete(DtoResponse response) {
						ResRewardTutorial reward = (ResRewardTutorial) response;
						int rewardType = 0;
						// The reward kind is chosen by priority: added characters first, then
						// added items or changed item counts, and otherwise resources.
						if (reward.AddedCharList.size() > 0) { // 캐릭터 리워드
							rewardType = 1;
						} else if (reward.AddedItemList.size() > 0) {
							rewardType = 2;
						} else if (reward.ModifiedItemCountList.size() > 0) {
							rewardType = 2;
						} else {
							rewardType = 3;
						}

						
						List<Reward> rewardList;
						if (rewardType == 1) { // 케릭터 보상
							rewardList = InventoryManager.createRewards(reward.AddedCharList);
 
						} else if (rewardType == 2) { // 아이템 보상
							rewardList = InventoryManager.createRewards(reward.AddedItemList, reward.ModifiedItemCountList);

						}else {
							// Resource rewards are the server's new totals minus the client's
							// current values, for example server gold 1500 against local 1000
							// gives 500. This must run before reward.setData, which is called
							// afterwards.
							rewardList = InventoryManager.createRewards(reward.UserBasicData.Food - UserResources.getFood(), reward.UserBasicData.Gold  - UserResources.getGold(),reward.UserBasicData.Crystal - UserResources.getCrystal());
						}
						// A non-empty reward list opens the card reveal screen, which disposes
						// itself and advances on touch; an empty list advances through
						// TutorialManager.Next instead of this instance's Next.
						if(rewardList.size() > 0){
							CardRevealScreen tempOpen = new CardRevealScreen();
							tempOpen.setMode(1);
							tempOpen.revealRewards(rewardList);
							tempOpen.setListener(new CardRevealScreen.CardRevealListener() {
							
								@Override
								public void touchUp() {
									tempOpen.dispose();
									Next();
								}
							
								
							});
							reward.setData();
						} else {
							TutorialManager.Next();
						}
					
						
					}// 콜백 끝
				});
				rewardRequest.setOnNetworkErrorListener(new ErrorListener() {
					@Override
					public void onError(DtoResponse errorResponse) {
						// A failed reward request only advances the tutorial when its status text
						// contains "USER"; any other error leaves the tutorial on this step.
						if(errorResponse.getStatus().contains("USER")  ){
							TutorialManager.Next();
						}
					}
				});
				NetworkQueue.enqueue(rewardRequest);
			}
		});
		NetworkQueue.enqueue(request);
	}

	private boolean isEnableComplete() {
		// Done once the index reaches or passes the list size, which includes the jump to 99999.
		if (currentTutorialSubIndex >= subTutorialList.size()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Increments the index, then either finishes or runs the next step. Steps that call Next
	 * synchronously recurse back into processTutorial, so a run of immediate steps nests on the
	 * stack until one step waits for a callback.
	 */
	public void Next() {
		currentTutorialSubIndex++;
		Logger.log("MTutorialManager.Next()  " + "nTutorialIdx=" + currentTutorialSubIndex);

		if (isEnableComplete()) { // 마지막 튜토리얼까지 실행했다면
			setTutorialComplete();
			onSubTutorialComplete();
		} else {
			processTutorial();
		}
	}

	/**
	 * Only closes and releases the shared overlay; any further completion handling is in
	 * onSubTutorialComplete, which Next calls right after.
	 */
	public void setTutorialComplete() {
		// 모든 튜토리얼이 다 종료됐을 때의 처리
		if (tutorialMsg != null) {
			tutorialMsg.Close();
			tutorialMsg = null;
		}

	}
	
	/**
	 * Only type-7 steps react to events, and only while isContinueForceTutorial is true.
	 * processTutorial has no case for type 7, so such a step just waits here for the event name in
	 * waitEvent.
	 */
	public void recieveTutorialEvent(String eventName) {
		if (isContinueForceTutorial == true) {
			if (tempTutorial.type == 7 && tempTutorial.waitEvent.equals(eventName)) {
				this.Next();
			}
		}
	}

	public boolean isContinueForceTutorial() {
		return isContinueForceTutorial;
	}

	// 서브 튜토리얼이 끝났을 때의 처리
	public abstract void onSubTutorialComplete();
	/**
	 * Called when the user cancels the type 12 selection message, after the overlay has been
	 * closed.
	 */
	public abstract void onSkip();

}
