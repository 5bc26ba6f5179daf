/*
 * Static entry point that passes tutorial calls on to three managers: ForceTutorialManager through
 * getTutorialManager(), and the SelectTutorialManager and GuideTutorialManager static instances.
 * setTutorialList has to run first. It creates the force and select managers when absent,
 * registers them with EventManager and gives both the same list. The guide manager is never
 * created here.
 */
package com.aw.mTutorial;

import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.network.dto.tutorial.TutorialDataDto;

import java.util.List;

public class TutorialManager {

    public static final int TutorialStatusStart =   1;
    public static final int TutorialStatusClear =   2;
    public static final int TutorialStatusWait =   0;
	
	public static final int TutorialStartIndex = 0;
	public static final int TutorialEndIndex = 9999;
	
	public static final boolean isNewFunction = true;

	
	public static boolean isContinueForceTutorial(){
			 
		// Null-safe: a manager that has not been created yet counts as not running, so this
		// returns false rather than throwing.
		return ((ForceTutorialManager.getTutorialManager() != null && ForceTutorialManager.getTutorialManager().isContinueForceTutorial()) ||
				(SelectTutorialManager.mSelectTutorialManager != null && SelectTutorialManager.mSelectTutorialManager.isContinueForceTutorial()) ||
				(GuideTutorialManager.mGuideTutorialManager != null && GuideTutorialManager.mGuideTutorialManager.isContinueForceTutorial()));
	}
	
	public static void Next(){
		// Unlike isContinueForceTutorial, this checks nothing for null, so all three managers must
		// exist. Only the first running one advances, checked in the order force, select, guide.
		if(ForceTutorialManager.getTutorialManager().isContinueForceTutorial()){
			ForceTutorialManager.getTutorialManager().Next();
		}else if(SelectTutorialManager.mSelectTutorialManager.isContinueForceTutorial()){
			SelectTutorialManager.mSelectTutorialManager.Next();
		}else if(GuideTutorialManager.mGuideTutorialManager.isContinueForceTutorial()){
			GuideTutorialManager.mGuideTutorialManager.Next();
		}
	}
	
	public static void sendEvent(String event){
		// Every manager receives the event, in the order force, guide, select, whether or not its
		// tutorial is running. If a manager is missing, a NullPointerException is thrown and the
		// managers after it get nothing.
		ForceTutorialManager.getTutorialManager().recieveTutorialEvent(event);	
		GuideTutorialManager.mGuideTutorialManager.recieveTutorialEvent(event);
		SelectTutorialManager.mSelectTutorialManager.recieveTutorialEvent(event);
		
	}
	
	public static void reviveCircle(){
	
		ForceTutorialManager.getTutorialManager().reviveCircle();	
		
	}
	
	public static void setTutorialList(List<TutorialDataDto> list){
		
		if(ForceTutorialManager.getTutorialManager() == null){
			// The new object is not kept here. The listener registration and the setTutorialList
			// call below reach it through the static accessor.
			new ForceTutorialManager();
			EventManager.getInstance().addListener(ForceTutorialManager.getTutorialManager());
		}
		
		if(SelectTutorialManager.mSelectTutorialManager == null){
			new SelectTutorialManager();
			EventManager.getInstance().addListener(SelectTutorialManager.mSelectTutorialManager);
		}
		
		ForceTutorialManager.getTutorialManager().setTutorialList(list);	
		SelectTutorialManager.mSelectTutorialManager.setTutorialList(list);
		
	}
}
