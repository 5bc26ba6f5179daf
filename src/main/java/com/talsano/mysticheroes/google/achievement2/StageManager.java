/*
 * Keeps one global stack of libGDX Stages plus a parallel stack of ScreenStackState records, each
 * pairing a pushed stage with an optional StageCallback and its own stack of back-key
 * NamedActions. pushStageWithListener pushes a stage, or slots it under a PreventTouchStage
 * blocker, and gives it input; the BACK-key listener it installs runs that stage's newest back-key
 * action or the callback's onClose, and addBackKeyListener and removeBackKeyListener push and pop
 * those actions. popStage and destroyStage remove a stage with its record and hand input back to
 * what is left, and destroyStage also calls onOpen on the new top. getCurrentStage skips
 * PreventTouchStage and MTutorialMessage stages, so the "current" stage can differ from
 * stages.peek(). All state is static; the singleton instance holds none.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.ScreenStackState;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.Stack;

public class StageManager {

	public static Stage currentStage;
	public static Stage tempStage;
	/**
	 * Index 0 is the bottom stage and lastElement() is the top; the order decides which stage gets
	 * input and where blockers sit.
	 */
	public static Stack<Stage> stages = new Stack<Stage>();

	public static String pendingStageName;

	/**
	 * Set only while destroyStage removes a stage, so a nested destroyStage call made from inside
	 * that stage's clear or dispose finds its match but removes nothing.
	 */
	static boolean disposing = false;

	/**
	 * Holds one record per stage pushed through pushStageWithListener; stages added by insertStage
	 * or by the PreventTouchStage branch have no record, so lookups by stage can come up empty.
	 */
	public static Stack<ScreenStackState> stageEntries = new Stack<ScreenStackState>();

	/**
	 * The holder class builds the instance once, when InstanceHolder is first loaded on this call.
	 */
	public static StageManager getInstance() {
		return InstanceHolder.instance;
	}

	private static class InstanceHolder {
		private static StageManager instance = new StageManager();
	}

	private StageManager() {
	}

	public static void pushStage(final Stage stage, String name) {
		pushStageWithListener(stage, name, null);
	}

	public static void pushStageWithListener(final Stage stage, String name, StageCallback stageListener) {

		// The name is set first because every check below, including the exception list and the
		// PreventTouchStage search, compares the root's name.
		stage.getRoot().setName(name);

		// stage에 inputlistener를 추가한다.
		MainGame.getInstance().stageListener.onStageResize(stage);

		Logger.log(">> setCurStage 삽입할 스테이지 name=" + name);

		System.out.println(">> 1) 스테이지 삽입 전 스테이지 목록 --");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println(": " + stages.get(i).getRoot().getName());
		}

		// 예외 Actor들..
		if (!stage.getRoot().getName().equals("MTutorialMessage") && !stage.getRoot().getName().equals("MFirstCharacter") && !stage.getRoot().getName().equals("PopupDialogManager")
				&& !stage.getRoot().getName().equals("MDialog") && !stage.getRoot().getName().equals("mChangeNickNameCanvas") && !stage.getRoot().getName().equals("MBattleResultCanvas")
				&& !stage.getRoot().getName().equals("MLevelUp") && !stage.getRoot().getName().equals("MCardOpen") && !stage.getRoot().getName().equals("MCartoon")) {
			// PreventTouchStage가 있으면 그 아래로...
			for (int i = 0; i < stages.size(); i++) {
				System.out.println(stages.get(i).getRoot().getName());

				// stage에 inputlistener를 추가한다.
				MainGame.getInstance().stageListener.onStageResize(stages.get(i));

				// Unless the name is on the exception list, the new stage is inserted directly
				// below the lowest PreventTouchStage, so the blocker stays above it. On this path
				// no ScreenStackState is made, no back-key listener is added and onRefresh is not
				// called.
				if (stages.get(i).getRoot().getName().equals("PreventTouchStage")) {
					// Insertion shifts the blocker and everything above it up one: [A,
					// PreventTouchStage, B] becomes [A, new, PreventTouchStage, B], and input goes
					// to the new stage even though it is not on top.
					stages.add(i, stage);
					Gdx.input.setInputProcessor(stage);

					System.out.println(">> 2) 스테이지 삽입 후 스테이지 목록 --");
					for (int j = 0; j < stages.size(); j++) {
						System.out.println(": " + stages.get(j).getRoot().getName());
					}
					System.out.println(">>");
					return;
				}
			}
		}

		// 새 스테이지가 덮기 전에 현재 최상위 스테이지의 리스너에 알린다.
		if (!stages.isEmpty()) {
			Stage topStage = stages.peek();
			if (topStage != null) {
				// The stage being covered gets onRefresh before the push, while it is still
				// stack.peek().
				for (ScreenStackState entry : stageEntries) {
					// Records are matched by stage identity, not by name.
					if (entry.stage == topStage && entry.stageListener != null) {
						entry.stageListener.onRefresh();
					}
				}
			}
		}

		// The stage and its record are pushed together, so popStage and destroyStage can find the
		// record again by stage identity.
		stages.push(stage);

		// 스테이지마다 state가 있음.
		ScreenStackState state = new ScreenStackState();
		state.stage = stage;
		state.stageListener = stageListener;
		stageEntries.push(state);

		System.out.println("==>> setInputProcessor, 터치 가져갈 놈 : " + stages.lastElement().getRoot().getName());
		Gdx.input.setInputProcessor(null);
		// Here lastElement() is the stage just pushed, so it takes input even if a blocker lies
		// below it.
		Gdx.input.setInputProcessor(stages.lastElement());

		// "ChattingWindow"에게 입력권을 넘겨주기 전에 현재 존재하는 모든 리스너를 제거한다.
		if (name.equals("ChattingWindow")) {
			// Stage.addListener attaches to this same root, so the clear must come before the
			// back-key listener below is added; a ChattingWindow therefore keeps only that
			// listener.
			stage.getRoot().clearListeners(); // 아무 InputListener도 없다.
		}

		// backkey 처리,,,
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				System.out.println("");
				// The top back-key action is run but not popped; callers remove it with
				// removeBackKeyListener. With no action left, the listener's onClose runs
				// instead. Both are posted, so they run after event dispatch and can change the
				// stacks without disturbing this loop.
				if (keycode == Input.Keys.BACK) {
					if (stageEntries.size() > 0) {
						for (final ScreenStackState entry : stageEntries) {
							if (entry.stage == stage) {
								if (entry.screenStack.size() > 0) {
									final NamedAction action = entry.screenStack.peek();
									Gdx.app.postRunnable(new Runnable() {
										public void run() {
											action.execute();
										}
									});
								} else {
									if (entry.stageListener != null) {
										Gdx.app.postRunnable(new Runnable() {
											public void run() {
												entry.stageListener.onClose();
											}
										});
									}
								}
							}
						}
					}
				}
				// InputListener's default keyDown returns false, so the BACK event is not marked
				// handled and other listeners still see it.
				return super.keyDown(event, keycode);
			}
		});

		System.out.println(">> 2) 스테이지 삽입 후 스테이지 목록 --");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println(": " + stages.get(i).getRoot().getName());
		}
		System.out.println(">>");
	}

	public static void setPendingStageName(String stageName) {
		pendingStageName = stageName;
	}

	/**
	 * Works like pushStageWithListener without the resize hook, record, back-key listener or
	 * onRefresh, and with a shorter exception list that lacks PopupDialogManager and MDialog.
	 */
	public static void insertStage(final Stage stage, String name) {
		stage.getRoot().setName(name);

		if (!stage.getRoot().getName().equals("MTutorialMessage")// 예외 Actor들..
				&& !stage.getRoot().getName().equals("MFirstCharacter") && !stage.getRoot().getName().equals("mChangeNickNameCanvas") && !stage.getRoot().getName().equals("MBattleResultCanvas")
				&& !stage.getRoot().getName().equals("MLevelUp") && !stage.getRoot().getName().equals("MCardOpen") && !stage.getRoot().getName().equals("MCartoon")) {
			for (int i = 0; i < stages.size(); i++) {
				System.out.println(stages.get(i).getRoot().getName());

				if (stages.get(i).getRoot().getName().equals("PreventTouchStage")) {
					stages.add(i, stage);
					Gdx.input.setInputProcessor(stage);
					return;
				}
			}

		}
		Logger.log(">> setCurStage 삽입할 스테이지 name=" + name);
		System.out.println(">> 1) 스테이지 삽입 전 스테이지 목록 --");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println(": " + stages.get(i).getRoot().getName());
		}

		// A stage pushed on top here does not get input; the caller must set the input processor.
		stages.push(stage);

		System.out.println("==>> setInputProcessor, 터치 가져갈 놈 : " + stages.lastElement().getRoot().getName());

		System.out.println(">> 2) 스테이지 삽입 후 스테이지 목록 --");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println(": " + stages.get(i).getRoot().getName());
		}
	}

	/**
	 * java.util.Stack.pop throws EmptyStackException on an empty stack, and input goes to
	 * getCurrentStage, which can sit below a blocker or be null when only blockers remain.
	 */
	public static void popStage() {
		Stage lastStage = stages.pop();

		if (stageEntries.size() > 0) {
			for (ScreenStackState entry : stageEntries) {
				if (entry.stage == lastStage) {
					entry.screenStack.clear();
					// The loop breaks right after removing, so iteration never resumes over the
					// changed stack.
					stageEntries.remove(entry);
					break;
				}
			}
		}

		Gdx.input.setInputProcessor(getCurrentStage());
	}

	/**
	 * Only each stage's top-level actors are toggled; their children are drawn or hidden with
	 * their parent.
	 */
	public static void setStagesVisible(Stage excludedStage, boolean show) {
		String stageName;
		Stage _stage;

		Logger.log(">> 스테이지 총 개수 size : " + stages.size());
		for (int i = 0; i < stages.size(); i++) {
			_stage = stages.get(i);
			stageName = _stage.getRoot().getName();
			System.out.println(">> stageName : " + stageName);
			if (excludedStage != _stage
					&& !stageName.equals("MTutorialMessage") && !stageName.equals("IndicatorManager") && !stageName.equals("EmptyIndicatorManager")) {
				// 지정한 스테이지와 예외 스테이지를 제외하고 전부..

				Array<Actor> actors = _stage.getActors();
				for (int j = 0; j < actors.size; j++) {
					Actor actor = actors.get(j);
					if (actor != null) {
						actor.setVisible(show);
					}
				}
			}
		}
	}

	public static int getRemainingStageCount() {
		Logger.log(">> 남은 스테이지 개수 size : " + stages.size());
		for (int i = 0; i < stages.size(); i++) {
			String stageName = stages.get(i).getRoot().getName();
			System.out.println(">> name : " + stageName);
		}
		return stages.size();
	}

	/**
	 * A PreventTouchStage or MTutorialMessage on top is ignored, so [MWorldCanvas,
	 * PreventTouchStage] matches "MWorldCanvas".
	 */
	public static boolean isTopStage(String stageName) {
		return getCurrentStage() != null && getCurrentStage().getRoot().getName().equals(stageName);
	}

	public static void printAliveStages() {
		System.out.println("남은 스테이지 목록");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println("alive: " + stages.get(i).getRoot().getName());
		}
	}

	/**
	 * A null stage targets the newest record, which need not be the top stage when later stages
	 * came from insertStage.
	 */
	public static void addBackKeyListener(Stage stage, NamedAction action) {
		System.out.println("");
		if (stage == null) {
			// 지정하지 않으면 현재 최상위 스테이지의 이벤트에만 추가한다.
			if (stageEntries.size() > 0) {
				stageEntries.peek().screenStack.push(action);
			}
		} else {
			if (stageEntries.size() > 0) {
				for (ScreenStackState entry : stageEntries) {
					if (entry.stage == stage) {
						entry.screenStack.push(action);
					}
				}
			}
		}
	}

	/**
	 * Pops only the newest action from the first record for this stage; with no record or an empty
	 * action stack nothing changes.
	 */
	public static void removeBackKeyListener(Stage stage) {
		System.out.println("");
		if (stageEntries.size() > 0) {
			ScreenStackState _entry = null;
			for (ScreenStackState entry : stageEntries) {
				if (stage == entry.stage) {
					_entry = entry;
					break;
				}
			}

			if (_entry != null && _entry.screenStack.size() > 0) {

				for (NamedAction action : _entry.screenStack) {
					System.out.println("삭제되기 전의 backKeyInputListener: " + action.getName());
				}

				NamedAction action = _entry.screenStack.pop();

				System.out.println("방금 삭제된 backKeyInputListener: " + action.getName());
			}
		}
	}

	public static void destroyStage(Stage stage) {
		destroyStage(stage, "");
	}

	public static void destroyStageNamed(String stageName) {
		destroyStage(null, stageName);
	}

	/**
	 * 스테이지를 삭제한다.
	 * 
	 * @param stageToDestroy 제거할 스테이지 (null일 경우 name을 찾는다)
	 * @param name 스테이지 이름
	 */
	public static void destroyStage(Stage stageToDestroy, String name) {
		System.out.println("***********************************");
		System.out.println("StageManager.DestroyStage  name=" + name + " currentStage.size()=" + stages.size());

		System.out.println(">>>>>>>>>>>> 지우기 전 스테이지 목록 <<<<<<<<<<<<<<<");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println("<d>" + stages.get(i).getRoot().getName());
		}

		System.out.println("************************************");

		// The search runs from the top, so with duplicate names the topmost match is the one
		// removed, and the break limits it to one.
		for (int i = stages.size() - 1; i >= 0; i--) {

			System.out.println("disposing=" + disposing + " i=" + i + " :=" + stages.get(i).getRoot().getName());

			boolean isSameStage = false;

			if (stageToDestroy != null) {

				if (stages.get(i) == stageToDestroy) {
					isSameStage = true;
				}
			} else if (name.equals(stages.get(i).getRoot().getName())) {
				isSameStage = true;
			}

			if (isSameStage) {

				System.out.println(">>> disposing=" + disposing + " i=" + i + " name=" + name);

				if (!disposing) {
					disposing = true;
					if (stageEntries.size() > 0) {
						for (ScreenStackState entry : stageEntries) {
							if (entry.stage == stages.get(i)) {
								entry.screenStack.clear();
								stageEntries.remove(entry);
								break;
							}
						}
					}
					// Nothing has been removed from stages since the match, so index i still
					// points at the matched stage through clear, dispose and remove.
					stages.get(i).clear();
					stages.get(i).dispose();
					stages.remove(i);
					disposing = false;
				}

				System.out.println(">> name=" + name + " currentStage.size() = " + stages.size());
				break;
			}
		}

		System.out.println("*************** 남은 스테이지 목록 **************");
		for (int i = 0; i < stages.size(); i++) {
			System.out.println("<alive>" + stages.get(i).getRoot().getName());
		}
		System.out.println("*****************************************");
		if (stages.size() == 0) {
		}
		if (stages.size() > 0) {

			// Unlike popStage, input goes to the literal top, so a PreventTouchStage left on top
			// keeps input.
			Gdx.input.setInputProcessor(stages.lastElement());

			// 맨위 State의 open을 불러주자.
			for (ScreenStackState entry : stageEntries) {
				// Only the first record found for the new top gets onOpen.
				if (entry != null && entry.stage == stages.lastElement()) {
					if (entry.stageListener != null) {
						entry.stageListener.onOpen();
					}
					break;
				}
			}

			// When MWorldCanvas is uncovered, WorldMapCanvas.frameCounter is set and
			// checkDailyReset runs if a WorldMapCanvas instance exists.
			if (stages.lastElement().getRoot().getName().equals("MWorldCanvas")) {
				Logger.log("MWorldCanvas is Top");
				WorldMapCanvas.frameCounter = 5170;
				WorldMapCanvas.frameCounter = 5215;

				if (WorldMapCanvas.instance != null) {
					WorldMapCanvas.instance.checkDailyReset();
				}
			}
		} else {
			// With no stages left, input returns to MainGame itself.
			Gdx.input.setInputProcessor(MainGame.getInstance());
		}
	}

	/**
	 * Searches from the bottom, while destroyStage searches from the top, so with duplicate names
	 * the two can pick different stages.
	 */
	public static Stage findStageByName(String name) {
		for (int i = 0; i < stages.size(); i++) {
			if (name.equals(stages.get(i).getRoot().getName())) {
				return stages.get(i);
			}
		}
		return null;
	}

	public static Stage getCurrentStage() {

		return getTopVisibleStage();
	}

	/**
	 * For [MWorldCanvas, MDialog, PreventTouchStage] this returns MDialog; it returns null when
	 * the stack is empty or holds only these two kinds of stage.
	 */
	public static Stage getTopVisibleStage() {
		Stage result = null;

		for (int i = stages.size() - 1; i >= 0; i--) {
			Stage curr = stages.get(i);
			if (!curr.getRoot().getName().equals("PreventTouchStage") && !curr.getRoot().getName().equals("MTutorialMessage")) {
				result = curr;
				break;
			}
		}

		return result;
	}

	public static void pushPreventTouchStage() {
		// A second blocker is inserted below an existing PreventTouchStage, because the insertion
		// search in pushStageWithListener finds the first one.
		pushStage(new Stage(MainGame.getInstance().createViewport()), "PreventTouchStage");
		Logger.log(" >>> putPreventTouchStage 모든 터치를 막을 수 있도록 한다.");
	}

	public static void removePreventTouchStage() {
		Logger.log(" >>> removePreventTouchStage()");
		// Removes only the topmost stage named PreventTouchStage, so each push needs its own
		// remove.
		destroyStageNamed("PreventTouchStage");
	}

	/**
	 * 현재 인게임 창이 열려있는지 확인한다.
	 */
	public static boolean isWorldScreenActive() {

		// 튜토리얼, 인디케이터, 로딩 스테이지가 있으면 false.
		for (int i = 0; i < stages.size(); i++) {
			String stageName = stages.get(i).getRoot().getName();
			// Any of these stages anywhere in the stack, not only on top, makes the result false.
			if (stageName.equals("MTutorialMessage") || stageName.equals("IndicatorManager") || stageName.equals("EmptyIndicatorManager") || stageName.equals("MLoading")) { return false; }
		}

		// 현재 스테이지의 이름을 본다.
		if (getCurrentStage() == null) {
			return false;
		}
		// Only MWorldCanvas or MSelectLogin as the current stage counts as active.
		String stageName = getCurrentStage().getRoot().getName();
		if (stageName.equals("MWorldCanvas")) {
			return true;
		} else if (stageName.equals("MSelectLogin")) {
			return true;
		}
		return false;
	}

}
