/*
 * Runs optional tutorials defined by JSON files under data/selectTutorial, which the constructor
 * loads into the shared static list. start(stage) picks the first eligible tutorial for a stage,
 * marks it started, reports status 1 to the server and plays its start steps.
 * onSubTutorialComplete moves tutorialState from 0 to 1 to 2 through the start, ready and sub
 * steps. It then marks the tutorial cleared and reports status 2. A matching game event jumps a
 * started tutorial straight to its sub steps. setTutorialList applies the server's state after
 * first marking every tutorial cleared.
 */
package com.aw.mTutorial;

import com.aw.event.GameEvent;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.GameEventListener;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.tutorial.TutorialDataDto;
import com.talsano.mysticheroes.google.network.request.tutorial.UpdateTutorialRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectTutorialManager extends AbstractTutorialManager implements GameEventListener{

    /**
     * The last constructed instance, assigned by the constructor.
     */
    public static SelectTutorialManager mSelectTutorialManager;
    public static boolean isTest = false;
    public static boolean isNewSystem = true;

    /**
     * Static and appended to by each construction, so a second manager adds every file again.
     */
    public static List<MTutorial> tutorialList = new ArrayList<MTutorial>();
    MTutorial currentTutorial;
    int testIndex =11;

    /**
     * Compared against the TutorialStatus values that setTutorialList copies in: 0 not started, 1
     * started, 2 cleared.
     */
    public int state_not_started = 0;
    public int state_wait = 0;
    public int state_start = 1;
    public int state_clear = 2;



    public SelectTutorialManager() {

        mSelectTutorialManager =this;
        loadFile();
    }

    /**
     * Parses each directory entry as TutorialFileData and wraps it; list order decides which
     * tutorial start checks first.
     */
    private void loadFile() {
    
    	for (FileHandle entry : FileUtils.resolveFile("data/selectTutorial").list()) {
    		if (entry.exists()) {
	    		String text =entry.readString();
	    		
	    		Json json =new Json();
	    	 	TutorialFileData tutorialData =json.fromJson(TutorialFileData.class, text);
	    	 	
	    	 	MTutorial data = new MTutorial();
				data.setData(tutorialData);
				tutorialList.add(data);
    		}
    	}
    }

    /**
     * Returns after the first match, so at most one tutorial starts per call. The condition groups
     * as (not started and lastDifficulty 0) or isTest, so test mode ignores state and difficulty
     * and matches testIndex instead of the stage. The server update carries sub number 0 and
     * status 1, and nothing is done with its reply.
     */
    public void start(int stage) {

        System.out.println("");
        if (isNewSystem ==false) {
            return;
        }
        for (MTutorial m : tutorialList) {
            if (m.state == state_not_started && BattleStageManager.lastDifficulty ==0|| isTest) {
                boolean isStart = false;
                if (isTest) {
                    if (m.getIndex() == testIndex) {
                        isStart = true;
                    }
                } else {
                    if (m.stage == stage) {
                        isStart = true;
                    }
                }
                if (isStart) {
                    m.state = state_start;
                    setStartTutorial(m);
                    if (isNewSystem ==true ) {
                        UpdateTutorialRequest r = new UpdateTutorialRequest(m.getIndex(), 0, 1);
                        r.setOnNetworkResultListener(new ResponseCallback() {
                            @Override
                            public void onComplete(DtoResponse response) {
                                if (NetworkQueue.isFailed(response)) {
                                    return;
                                }
                            }
                        });
                        NetworkQueue.enqueue(r);
                    }
                    setInfo(m.startTutorials);
                    processTutorial();
                    return;
                }
            }
        }

    }

    /**
     * Points the base-class cursors at this tutorial, keeps the sub number saved on the server,
     * resets the sub index to 0 and pushes a touch-blocking stage that clearing or skipping
     * removes.
     */
    private void setStartTutorial(MTutorial m) {

        currentTutorial = m;
        currentTutorialSavedSubIndex = currentTutorial.TutorialSubNo;

        currentTutoriaIndex = currentTutorial.getIndex();
        currentTutorialSubIndex = 0;
        isContinueForceTutorial = true;
        currentTutoriaTitleIndex = currentTutorial.getTitleIndex();
        StageManager.pushPreventTouchStage();

    }

    /**
     * Ignored while TutorialManager reports a forced tutorial continuing, and for clear_stage.
     * Otherwise the first started tutorial whose startEvent equals the event goes straight to its
     * sub steps with tutorialState 2.
     */
    @Override
    public void onEvent(GameEvent event, List<Object> args) {
        if (isNewSystem ==false) {
            return;
        }
        if(TutorialManager.isContinueForceTutorial()){
            return;
        }
        if(event == GameEvent.clear_stage){
            return;
        }
        for (MTutorial m : tutorialList) {
            if (m.state == state_start) {
                if (m.startEvent == event) {
                    tutorialState = 2;
                    setStartTutorial(m);
                    setInfo(currentTutorial.subTutorials);
                    processTutorial();
                    return;
                }
            }
        }
    }

    @Override
    public void onEvent(List<GameEvent> events, List<Object> args) {

        // Pairs each event with the args entry at the same index, cast to a list, so a non-empty
        // args must have at least as many entries as events.
        for (int i = 0; i < events.size(); i++) {
            GameEvent e = events.get(i);
            List<Object> arg = null;
            if (args != null) {
                if (args != null && args.size() > 0) {
                    arg = (List<Object>) args.get(i);
                }
            }
            onEvent(e, arg);
        }
    }

    @Override
    public void onSubTutorialComplete() {
        if(tutorialState == 0) {
            tutorialState =1;
            currentTutorialSubIndex = 0;
            setInfo(currentTutorial.readyTutorials);
            BattleResultScreen.current.refresh();
        }else if(tutorialState == 1){
            tutorialState =2;
            currentTutorialSubIndex = 0;
            setInfo(currentTutorial.subTutorials);
            processTutorial();
        }else{
            tutorialState = 0;
            isContinueForceTutorial = false;
            currentTutorial.state = state_clear;
            UpdateTutorialRequest r = new UpdateTutorialRequest(currentTutoriaIndex, 9999, 2);
            r.setOnNetworkResultListener(new ResponseCallback() {
                @Override
                public void onComplete(DtoResponse response) {
                    StageManager.removePreventTouchStage();
                }
            });
            NetworkQueue.enqueue(r);
        }
    }
    int tutorialState =0;
    @Override
    public void onSkip() {
        tutorialState = 0;
        isContinueForceTutorial = false;
        StageManager.removePreventTouchStage();
    }

    private void clear() {
        Iterator<MTutorial> itor = tutorialList.iterator();
        while (itor.hasNext()) {
            itor.next().state = 2;
        }
    }

    /**
     * Marking all tutorials cleared first means one absent from the server list can never start.
     * Listed ones take the server's status and saved sub number, and unknown ids are skipped.
     */
    public void setTutorialList(List<TutorialDataDto> selectTutorialList) {
        clear();
        for (TutorialDataDto dto : selectTutorialList) {
            MTutorial tutorial = getTutorialList(dto.TutorialMainNo);
            if (tutorial != null) {
                tutorial.state = dto.TutorialStatus;
                tutorial.TutorialSubNo = dto.TutorialSubNo;
            }
        }
    }

    /**
     * Linear search by index; it returns null when none matches.
     */
    public MTutorial getTutorialList(int id) {
        Iterator<MTutorial> itor = tutorialList.iterator();
        while (itor.hasNext()) {
            MTutorial m = itor.next();
            if (m.getIndex() == id) {
                return m;
            }
        }

        return null;
    }
}
