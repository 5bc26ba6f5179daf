/*
 * Runs forced tutorials. Every JSON definition under data/tutorial is loaded into a shared static
 * list, the tutorial to run is chosen from the last stage and difficulty played, and its
 * sub-tutorials are stepped through as Next is called. Choosing a tutorial always goes through
 * setStartTutorial, which copies its sub-tutorial list and indices into inherited fields and marks
 * the forced chain active. When the sub-index passes the end of the list, the tutorial is
 * completed and the next one is chained, or deferred until the world map opens. Stage-clear events
 * can start stage-bound tutorials, but only while no forced chain is running.
 */
package com.aw.mTutorial;

import com.aw.event.GameEvent;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.GameEventListener;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.tutorial.TutorialDataDto;
import com.talsano.mysticheroes.google.network.request.tutorial.UpdateTutorialRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;
import java.util.List;

public class ForceTutorialManager extends AbstractTutorialManager implements GameEventListener {
	public static boolean isTest = false;
	public static boolean isNewFuntion = true;
	public static boolean testTutorialStart = false;
	public static boolean testAllTutorialStart = false;
	public static boolean testTutorialCancle = false;
	/**
	 * Static and only ever appended to by loadFile, so each constructor or setData call adds the
	 * file entries again. The lookups below return the first match.
	 */
	public static List<MTutorial> tutorialList = new ArrayList<>();
	int testIndex = 6;
	private MTutorial currentTutorial = null;
	private boolean bStartGame = true;
	public int tutorialIndexWhenGameStart = -1;
	/**
	 * Instance registered by the constructor and by setData. getTutorialManager returns the most
	 * recently registered one.
	 */
	private static ForceTutorialManager mTutorialManager;

	private static final String SAVE_TUTORIAL_INDEX_PATH = "userData/tutorial/current_tutorial_index.txt";
	private static final String SAVE_TUTORIAL_SUB_INDEX_PATH = "userData/tutorial/current_tutorial_subIndex.txt";
	private static final String COMPLETE_TUTORIAL_LIST_PATH = "userData/tutorial/completeTutorialList.txt";
	List<Integer> completeTutorialIndexs;

	public ForceTutorialManager() {
		setTutorialManager(this);
		loadFile();

		completeTutorialIndexs = new ArrayList<>();
	}

	/**
	 * Picks the tutorial to resume at game start. In the new flow, a start at difficulty 0 on
	 * stage 1 or lower takes the first of tutorials 1, 2 and 3 that is not in state 2, and
	 * otherwise falls back to the tutorial bound to the last stage. Other difficulty-0 starts use
	 * the stage's tutorial.
	 */
	public void init() {
		this.currentTutorial = null;
		if (currentTutorial == null) {
			currentTutorialSubIndex = 0;
			int savedIndex = -1;
			if (isNewFuntion) { // 신 메뉴얼이 작동 되어야 하는가?
				// Example: lastDifficulty 0 and lastStageID 1, with tutorial 1 in state 2 and
				// tutorial 2 in state 0, selects tutorial 2, so savedIndex becomes 2.
				boolean isMainForceTutorial = (BattleStageManager.lastDifficulty == 0
						&& BattleStageManager.lastStageID <= 1);
				if (isMainForceTutorial) { // 첫 시작이라면?
					// 완료(2)되지 않은 1~3번 메뉴얼을 먼저 진행하고, 없으면 스테이지 메뉴얼
					MTutorial firstTutorial = getTutorialList(1);
					if (firstTutorial != null && firstTutorial.state != 2) {
						currentTutorial = firstTutorial;
					} else {
						MTutorial secondTutorial = getTutorialList(2);
						if (secondTutorial != null && secondTutorial.state != 2) {
							currentTutorial = secondTutorial;
						} else {
							MTutorial thirdTutorial = getTutorialList(3);
							if (thirdTutorial != null && thirdTutorial.state != 2) {
								currentTutorial = thirdTutorial;
							} else {
								currentTutorial = getTutorialByStage(BattleStageManager.lastStageID);
							}
						}
					}
					if (currentTutorial != null) {
						savedIndex = currentTutorial.getIndex();
					}
				} else { // 첫 시작이 아닌데 어떤 상태인가?
					if (BattleStageManager.lastDifficulty == 0) {
						currentTutorial = getTutorialByStage(BattleStageManager.lastStageID);
						if (currentTutorial != null) {
							savedIndex = currentTutorial.getIndex();
						}
					}
				}

				if (isTest && testIndex > 0) {
					// 테스트 용
				}
			} else { // 구 메뉴얼일때
				// In the old flow these numbers are matched against title indices, because
				// getTutorialList compares getTitleIndex when isNewFuntion is false.
				savedIndex = 101;
				if (ForceTutorialManager.testTutorialStart) {
					savedIndex = 100;
				}
			}
			// Resolves the choice again by number. If nothing was chosen, savedIndex is still -1
			// and the lookup normally yields null, which makes init return below.
			currentTutorial = getTutorialList(savedIndex);

			if (testTutorialCancle) {
				return;
			}
		}

		if (currentTutorial == null) {
			return;
		}

		// The new flow returns here and never reaches the saved sub-index restore below. A
		// tutorial already in state 2 leaves forced mode off.
		if (isNewFuntion) {
			if (isTest) {
				setStartTutorial(currentTutorial);
			} else if (currentTutorial.state != 2) { // 2: 완료
				setStartTutorial(currentTutorial);
			} else {
				currentTutorialSubIndex = 0;
				isContinueForceTutorial = false;
			}
			return;
		}

		// 현재 튜토리얼 진행중인 서브 인덱스 가져오기 : 현재 메뉴얼의 서브튜토리얼 인덱스(SubTutorialNo)
		int savedIndex = getSaveSubIndex();
		// 진행한 서브 인덱스가 있다면?
		if (savedIndex > 0) {
			currentTutorialSubIndex = savedIndex;
		}

		if (ForceTutorialManager.testTutorialStart) {
			currentTutorialSubIndex = 0;
		}

		if (isNewFuntion) {
			currentTutorialSubIndex = 0;
		}

		// 현재 진행중인 서브 인덱스가 마지막 subTutorialList 크기를 넘었을 경우
		if (isEnableComplete()) {
			setForceTutorialComplete(); // 현재 메뉴얼 완료 처리
			checkNextContinueTutorial(); // 다음 메뉴얼이 있다면 이어서 진행할 것인가
		} else {
			setStartTutorial(currentTutorial);
		}
	}

	/**
	 * Repeats the constructor's setup, re-registering this instance and loading the tutorial files
	 * again.
	 */
	public void setData() {
		setTutorialManager(this);
		loadFile();

		completeTutorialIndexs = new ArrayList<>();
	}

	@Override
	public int getSaveTutorialIndex() {
		if (NetworkDebug.isEnabled()) {
			return UserData.getSavedTutorialMainNo();
		}
		return UserDataStore.loadIntFromFile(SAVE_TUTORIAL_INDEX_PATH);
	}

	/**
	 * Each file is parsed as TutorialFileData with libGDX Json and wrapped in an MTutorial. The
	 * order of the directory listing decides which entry a lookup finds first.
	 */
	public void loadFile() {
		if (isNewFuntion) {
		}
		FileHandle[] list = FileUtils.resolveFile("data/tutorial").list();
		for (FileHandle temp : list) {
			if (temp.exists()) {
				String str = temp.readString();
				TutorialFileData tutorialFileData = new Json().fromJson(TutorialFileData.class, str);
				MTutorial tempTutorialData = new MTutorial();
				tempTutorialData.setData(tutorialFileData);
				tutorialList.add(tempTutorialData);
			}
		}
	}

	@Override
	public int getCurrentTutorialIndex() {
		if (currentTutorial == null) {
			return -1;
		}

		return currentTutorial.getIndex();
	}

	public MTutorial getCurrentTutorial() {
		return currentTutorial;
	}

	public int getCurrentTutorialTitleIndex() {
		if (currentTutorial == null) {
			return -1;
		}
		return currentTutorial.getTitleIndex();
	}

	public int getNextTutorial() {
		if (currentTutorial == null) {
			return -1;
		}
		return currentTutorial.nextIndex;
	}

	/**
	 * Uses the same split as getSaveTutorialIndex: UserData under NetworkDebug, otherwise the
	 * local sub-index file.
	 */
	public int getSaveSubIndex() {
		if (NetworkDebug.isEnabled()) {
			return UserData.getSavedTutorialSubNo();
		}
		return UserDataStore.loadIntFromFile(SAVE_TUTORIAL_SUB_INDEX_PATH);
	}

	/**
	 * True once the sub-index reaches the list size. With three sub-tutorials, index 3 completes;
	 * an empty list completes at once.
	 */
	public boolean isEnableComplete() {
		return currentTutorialSubIndex >= subTutorialList.size();
	}

	/**
	 * Requires currentTutorial to be non-null. Any open message is closed before the tutorial is
	 * marked complete.
	 */
	public void setForceTutorialComplete() {
		if (tutorialMsg != null) {
			tutorialMsg.Close();
			tutorialMsg = null;
		}

		this.currentTutorial.setComplete();
	}

	public void setCompleteReward() {
	}

	/**
	 * Number reported to the server: the array index in the new flow and the title index in the
	 * old one. Requires currentTutorial to be non-null.
	 */
	int getNeedSaveTutorialIndex() {
		int needSaveTurialIndex = currentTutorial.getTitleIndex();

		if (isNewFuntion) {
			// 최신 메뉴얼 arrayIndex 기준으로 저장해야함
			needSaveTurialIndex = currentTutorial.getIndex();
		}

		return needSaveTurialIndex;
	}

	/**
	 * New flow: only difficulty 0 with lastStageID not above the cleared stage looks up that
	 * stage's tutorial. For example, with lastStageID 3, clearing stage 4 looks up stage 4, while
	 * clearing stage 2 does nothing. Old flow: follows nextIndex, but only after the current
	 * tutorial is complete.
	 */
	public void checkNextStageClearTutorial(int stageId) {
		MTutorial tutorial = null;
		// 튜토리얼 시퀀스 시작
		if (isNewFuntion) {
			if (BattleStageManager.lastDifficulty == 0 && BattleStageManager.lastStageID <= stageId) {
				tutorial = getTutorialByStage(stageId);
			}
		} else {
			if (!currentTutorial.isComplete()) {
				return;
			}
			tutorial = getTutorialList(currentTutorial.nextIndex);
		}

		if (isTest && testIndex > 0) {
			tutorial = getTutorialList(testIndex);
		}

		if (tutorial == null) {
			return;
		}

		// A tutorial already in state 2 is not restarted unless isTest is set.
		if (tutorial.state == 2 && false == isTest) {// 이미 실행 되었음
			return;
		}
		if (NetworkDebug.isEnabled()) {
			this.setStartTutorial(tutorial);
			// setStartTutorial has just reset currentTutorialSubIndex, so the sub number sent is 0
			// in both flows.
			int savedSubIndex = isNewFuntion ? 0 : currentTutorialSubIndex;
			getTutorialManager().currentTutorialSubIndexForUpdate = savedSubIndex;
			// Sent with status 1, whereas Next sends status 2 when a tutorial finishes.
			UpdateTutorialRequest request = new UpdateTutorialRequest(getNeedSaveTutorialIndex(), savedSubIndex,
					1);
			request.setOnNetworkResultListener(new ResponseCallback() {
				@Override
				public void onComplete(DtoResponse dtoResponse) {
					if (NetworkQueue.isFailed(dtoResponse)) {
					}
				}
			});
			NetworkQueue.enqueue(request);
		} else {
			this.setStartTutorial(tutorial);
		}
	}

	/**
	 * Runs after a completion. The new flow only turns forced mode off, leaving the next tutorial
	 * to checkNextWorldMapOpenTutorial. The old flow starts the next tutorial at once only when
	 * its startType is 0.
	 */
	public void checkNextContinueTutorial() {
		if (currentTutorial.isComplete()) {
			MTutorial tute = null;
			if (isNewFuntion) {
				isContinueForceTutorial = false;
				// 월드맵이 열려야 메뉴얼 표시
			} else {
				tute = getTutorialList(currentTutorial.nextIndex);

				if (tute != null) {
					if (tute.startType == 0) {
						if (NetworkDebug.isEnabled()) {
							this.setStartTutorial(tute);
							if (isNewFuntion) {
								UpdateTutorialRequest request = new UpdateTutorialRequest(getNeedSaveTutorialIndex(), 0,
										1);
								request.setOnNetworkResultListener(new ResponseCallback() {
									@Override
									public void onComplete(DtoResponse dtoResponse) {
										if (NetworkQueue.isFailed(dtoResponse)) {
										}
									}
								});
								NetworkQueue.enqueue(request);
							}
						} else {
							this.setStartTutorial(tute);
						}
					} else {
						isContinueForceTutorial = false;
					}
				} else {
					isContinueForceTutorial = false;
				}
			}
		}
	}

	/**
	 * Every tutorial switch passes through here. The sub-index restarts at 0 while the stored sub
	 * number is kept in currentTutorialSavedSubIndex, and setting forced mode makes onEvent ignore
	 * incoming events.
	 */
	private void setStartTutorial(MTutorial tutorial) {
		currentTutorial = tutorial;
		currentTutorialSubIndex = 0;
		currentTutorialSavedSubIndex = currentTutorial.TutorialSubNo;
		subTutorialList = currentTutorial.subTutorials;
		currentTutoriaIndex = currentTutorial.getIndex();
		currentTutoriaTitleIndex = currentTutorial.getTitleIndex();
		isContinueForceTutorial = true;
	}

	/**
	 * In the new flow, tutorial 1 leads to 2 and tutorial 2 leads to 3; later tutorials use
	 * nextIndex. Only a next tutorial with startType 2, or any next tutorial under
	 * testAllTutorialStart, is started here, followed by an update request, a touch block and its
	 * first step.
	 */
	public void checkNextWorldMapOpenTutorial() {
		if (currentTutorial == null || !currentTutorial.isComplete()) {
			return;
		}

		int nextIndex = currentTutorial.nextIndex;
		if (isNewFuntion) {
			if (currentTutorial.getIndex() == 1) {
				nextIndex = 2;
			} else if (currentTutorial.getIndex() == 2) {
				nextIndex = 3;
			}
		}

		MTutorial tute = getTutorialList(nextIndex);
		if (tute != null) {
			if (tute.startType == 2 || ForceTutorialManager.testAllTutorialStart) {
				// 다음 메뉴얼이 있고, 월드맵이 열리는 메뉴얼타입 이면 표시한다.
				this.setStartTutorial(tute);
				if (isNewFuntion) {
					UpdateTutorialRequest request = new UpdateTutorialRequest(getNeedSaveTutorialIndex(), 0,
							1);
					request.setOnNetworkResultListener(new ResponseCallback() {
						@Override
						public void onComplete(DtoResponse dtoResponse) {
							if (NetworkQueue.isFailed(dtoResponse)) {
							}
						}
					});
					NetworkQueue.enqueue(request);
				}
				// Touch blocking is pushed before processing begins. Next() removes it when the
				// forced chain ends.
				StageManager.pushPreventTouchStage();
				processTutorial();
			} else {
				isContinueForceTutorial = false;
			}
		} else {
			isContinueForceTutorial = false;
		}
	}

	public void clearTutorialMsg() {
		if (tutorialMsg != null) {
			tutorialMsg.Close();
			tutorialMsg = null;
		}
	}

	/**
	 * Redraws the highlight circle with the close listener stored in tempOnCloseListener.
	 */
	public void reviveCircle() {
		ShowCircle(tempOnCloseListener);
	}

	@Override
	public void Next() {
		if (!isNewFuntion) {
			IndicatorManager2.instance.show();
		}

		currentTutorialSubIndex++; // 서브 튜토리얼 테이블이 끝났는지 처리 하기 위해

		Logger.debug("MTutorialManager.Next()  nTutorialIdx=" + currentTutorialSubIndex);
		// 현재 인덱스가 튜토리얼데이터의 마지막 인덱스보다 클 경우 끝까지 진행 했으므로 완료(2) 처리
		if (isContinueForceTutorial()) { // 강제 튜토리얼 일때

			if (isEnableComplete()) {
				if (NetworkDebug.isEnabled()) {
					// On completion the sub number sent is 9999 in the new flow and 252 in the old
					// one, with status 2. The local state is set to 2 before the request is built.
					int sunIndex = isNewFuntion ? 9999 : 252;
					currentTutorial.state = 2;

					UpdateTutorialRequest request = new UpdateTutorialRequest(getNeedSaveTutorialIndex(), sunIndex,
							2);
					request.setOnNetworkResultListener(new ResponseCallback() {
						@Override
						public void onComplete(DtoResponse dtoResponse) {
							if (NetworkQueue.isFailed(dtoResponse)) {
							}
						}
					});
					NetworkQueue.enqueue(request);

					// The request is built before these calls, because checkNextContinueTutorial
					// may replace currentTutorial, and getNeedSaveTutorialIndex must still report
					// the finished tutorial.
					this.setForceTutorialComplete();

					this.checkNextContinueTutorial(); // 다음 튜토리얼이 무엇인가?

					if (isContinueForceTutorial()) { // 다음 메뉴얼 이 있으면 계속 진행한다.
						processTutorial();
					} else {
						// The chain has ended, so the touch block pushed in
						// checkNextWorldMapOpenTutorial is lifted. The world-map check runs only
						// when a map instance exists.
						StageManager.removePreventTouchStage();
						// 월드맵이 열려 있으면 다음 메뉴얼 표시
						if (WorldMapCanvas.instance != null) checkNextWorldMapOpenTutorial();
					}
				} else {
					// The path without NetworkDebug queues no request, does not set state 2
					// directly and skips the world-map check.
					this.setForceTutorialComplete();
					this.checkNextContinueTutorial();

					if (isContinueForceTutorial()) {
						processTutorial();
					} else {
						StageManager.removePreventTouchStage();
					}
				}

			} else {
				processTutorial();
			}

		} else {
			// Outside forced mode, reaching the end calls setCompleteReward instead of completing
			// the tutorial.
			if (isEnableComplete()) {
				setCompleteReward();
			} else {
				processTutorial();
			}
		}

		if (!isNewFuntion) {
			IndicatorManager2.instance.hide();
		}
	}

	@Override
	public int getTypeIndex(int type) {
		for (int i = 0; i < subTutorialList.size(); i++) {
			if (subTutorialList.get(i).type == type) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Only the first match of the type is considered, and it is returned only when count is 0. For
	 * example, count 1 with a match at position 4 gives 0.
	 */
	public int getTypeIndex(int type, int count) {
		// 첫 번째로 일치하는 서브 튜토리얼만 확인한다
		for (int i = 0; i < subTutorialList.size(); i++) {
			if (subTutorialList.get(i).type == type) {
				if (count == 0) {
					return i;
				}

				break;
			}
		}

		return 0;
	}

	/**
	 * Marks every tutorial as complete. setTutorialList then restores server states, so any
	 * tutorial absent from the server list stays in state 2.
	 */
	private void clear() {
		for (MTutorial mTutorial : tutorialList) {
			mTutorial.state = 2;
		}
	}

	/**
	 * Looks tutorials up by index in the new flow and by title index in the old one. Returns the
	 * first match, or null.
	 */
	public MTutorial getTutorialList(int index) {
		List<MTutorial> sorted = new ArrayList<MTutorial>();

		for (MTutorial temp : tutorialList) {
			// 리스트에 저장된 튜토리얼 정보
			int compareIndex = isNewFuntion ? temp.getIndex() : temp.getTitleIndex();

			if (compareIndex == index) {
				return temp;
			}
		}

		return null;
	}

	/**
	 * Returns the first tutorial whose stage equals the argument, or null.
	 */
	public MTutorial getTutorialByStage(int stage) {
		List<MTutorial> sorted = new ArrayList<MTutorial>();

		for (MTutorial temp : tutorialList) {
			if (temp.stage == stage) {
				return temp;
			}
		}

		return null;
	}

	@Override
	public void onSkip() {
	}

	@Override
	public void onSubTutorialComplete() {
	}

	@Override
	public void onEvent(GameEvent event, List<Object> parameters) {
		if (isContinueForceTutorial()) {
			return;
		}

		if (event == GameEvent.clear_stage) {
			checkNextStageClearTutorial((Integer) parameters.get(0));
		}
	}

	@Override
	public void onEvent(List<GameEvent> events, List<Object> parameters) {
		for (int i = 0; i < events.size(); i++) {
			GameEvent event = events.get(i);
			List<Object> singleParameter = null;
			if (parameters != null && parameters.size() > 0) {
				singleParameter = (List<Object>) parameters.get(i);
			}

			this.onEvent(event, singleParameter);
		}
	}

	public static ForceTutorialManager getTutorialManager() {
		return mTutorialManager;
	}

	public static void setTutorialManager(ForceTutorialManager mTutorialManager) {
		ForceTutorialManager.mTutorialManager = mTutorialManager;
	}

	/**
	 * Applies server status and sub numbers. TutorialMainNo is matched through getTutorialList, so
	 * it is read as an index or a title index depending on the flow, and numbers with no match are
	 * skipped.
	 */
	public void setTutorialList(List<TutorialDataDto> tutorialList) {
		clear();

		for (TutorialDataDto temp : tutorialList) {
			MTutorial mTutorial = getTutorialList(temp.TutorialMainNo);
			if (mTutorial == null) {
				continue;
			}

			mTutorial.state = temp.TutorialStatus;
			mTutorial.TutorialSubNo = temp.TutorialSubNo;
		}
	}

}
