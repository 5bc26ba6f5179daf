/*
 * Holds one tutorial's header and three ordered lists of sub-steps, built from file data. setData
 * resolves the title, next title, start type and start event through MTutorialData lookups. It
 * then turns the start, ready and main entries, in that order, into MSubTutorial objects. One
 * running message counter is shared across all three lists.
 */
package com.aw.mTutorial;

import com.aw.event.GameEvent;

import java.util.ArrayList;
import java.util.List;

public class MTutorial {

	/**
	 * Stays -1 until setData runs; getStartType also yields -1 for an unknown name.
	 */
	public int startType = -1;
	public int startType2 = 0;
	
	public int stage = -1;
	
	public String title;
	
	public int state = 2;

	int testValue = -55;

	//- 
	/**
	 * 자신의 인덱스
	 */
	private int index;

	private int titleIndex;

	public int TutorialSubNo;	
	
	/**
	 * 완료 처리 되었다.
	 */
	private boolean isComplete = false;
	
//---------------------------------------------------------------------------------------------------	

	public void setComplete(){
	
		isComplete = true; 
	}
	
	public boolean isComplete(){
	
		return isComplete; 
	}

	/**
	 * Left at 0 when nextTitle is empty; an unknown title stores -1.
	 */
	public int nextIndex;
//---------------------------------------------------------------------------------------------------	
	
	public GameEvent startEvent;
	
	public List<MSubTutorial> startTutorials = new ArrayList<MSubTutorial>();

	public List<MSubTutorial> readyTutorials = new ArrayList<MSubTutorial>();
	
	/** 본 튜토리얼들 */
	public List<MSubTutorial> subTutorials = new ArrayList<MSubTutorial>();
	
	public void setData( TutorialFileData fileData ) {
		
		// title and nextTitle must be non-null, since length() is called on them. An empty title
		// leaves titleIndex at its default of 0.
		if( fileData.title.length() <= 0 );else this.setTitleIndex( MTutorialData.getTutorialIndex( fileData.title ) );
		this.index = fileData.index;
		if( fileData.nextTitle.length() <= 0 );else this.nextIndex = MTutorialData.getTutorialIndex( fileData.nextTitle ) ;
		this.startType = MTutorialData.getStartType( fileData.startType );
		this.startType2 = fileData.startType2;
		this.stage = fileData.stage;
		
		this.startEvent = GameEvent.getGameEvent( fileData.startEvent );
		
		// 메시지 인덱스 초기화
		int msgIndex = 100;
		
		// 서브 첫 메시지 인덱스 : 100, 다음 : 101
		
		for( SubTutorialFileData subData : fileData.startTutorials ){
			
			// Overwrites the file entry's index with this tutorial's index, so this must run after
			// index is set above.
			subData.index = getIndex();
			
			// A positive msgIndex in the file restarts the counter; otherwise the entry takes the
			// running value. Example: starting at 100, a MESSAGE gets 100, a following CIRCLE gets
			// 101 without advancing, a MESSAGE gets 101, and an entry with msgIndex 200 gets 200
			// while the next gets 201.
			if( subData.msgIndex <= 0 ); else msgIndex = subData.msgIndex;
			
			MSubTutorial sub = new MSubTutorial(
					   subData.index
					 , subData.subindex
					 , MTutorialData.getTutorialType( subData.type )
					 , subData.moveWorldmap
					 
					 , subData.chtIdx
					 , subData.face
					 , MTutorialData.getMessageType( subData.msgType )
					 , subData.msg
					 , msgIndex
					 , subData.x
					 , subData.y
					 , subData.width
					 , subData.height
					 , subData.rewardID
					 , MTutorialData.getRewardType( subData.rType )
					 , subData.rID
					 , subData.rCount
					 , subData.rGrade
					 , subData.waitEvent
					 , MTutorialData.getCommand( subData.command )
					 , subData.generateTouchEvent
					 , subData.circleTouchEnable
					);
			
			this.startTutorials.add( sub );
			
			// Only MESSAGE and SELECT steps use up a message index; every other type leaves the
			// counter unchanged.
			if( MTutorialData.getTutorialType( subData.type ) == MTutorialData.TUTORIAL_TYPE_MESSAGE ){
				msgIndex++;
			}else if( MTutorialData.getTutorialType( subData.type ) == MTutorialData.TUTORIAL_TYPE_SELECT ){
				msgIndex++;
			}
		}

		// The counter carries over from the start list rather than restarting at 100.
		for( SubTutorialFileData subData : fileData.readyTutorials ){
			
			subData.index = getIndex();
			
			if( subData.msgIndex <= 0 ); else msgIndex = subData.msgIndex;
			
			MSubTutorial sub = new MSubTutorial(
					   subData.index
					 , subData.subindex
					 , MTutorialData.getTutorialType( subData.type )
					 , subData.moveWorldmap
					 
					 , subData.chtIdx
					 , subData.face
					 , MTutorialData.getMessageType( subData.msgType )
					 , subData.msg
					 , msgIndex
					 , subData.x
					 , subData.y
					 , subData.width
					 , subData.height
					 , subData.rewardID
					 , MTutorialData.getRewardType( subData.rType )
					 , subData.rID
					 , subData.rCount
					 , subData.rGrade
					 , subData.waitEvent
					 , MTutorialData.getCommand( subData.command )
					 , subData.generateTouchEvent
					 , subData.circleTouchEnable
					);
			
			this.readyTutorials.add( sub );

			if( MTutorialData.getTutorialType( subData.type ) == MTutorialData.TUTORIAL_TYPE_MESSAGE ){
				msgIndex++;
			}else if( MTutorialData.getTutorialType( subData.type ) == MTutorialData.TUTORIAL_TYPE_SELECT ){
				msgIndex++;
			}
		}
		
		// Main sub-steps continue the same counter after the start and ready lists.
		for( SubTutorialFileData subData : fileData.subTutorials ){
			
			subData.index = getIndex();
			
			if( subData.msgIndex <= 0 ); else msgIndex = subData.msgIndex;
			
			MSubTutorial sub = new MSubTutorial(
					   subData.index
					 , subData.subindex
					 , MTutorialData.getTutorialType( subData.type )
					 , subData.moveWorldmap
					 
					 , subData.chtIdx
					 , subData.face
					 , MTutorialData.getMessageType( subData.msgType )
					 , subData.msg
					 , msgIndex
					 , subData.x
					 , subData.y
					 , subData.width
					 , subData.height
					 , subData.rewardID
					 , MTutorialData.getRewardType( subData.rType )
					 , subData.rID
					 , subData.rCount
					 , subData.rGrade
					 , subData.waitEvent
					 , MTutorialData.getCommand( subData.command )
					 , subData.generateTouchEvent
					 , subData.circleTouchEnable
					);
			
			this.subTutorials.add( sub );
			
			if( MTutorialData.getTutorialType( subData.type ) == MTutorialData.TUTORIAL_TYPE_MESSAGE ){
				msgIndex++;
			}else if( MTutorialData.getTutorialType( subData.type ) == MTutorialData.TUTORIAL_TYPE_SELECT ){
				msgIndex++;
			}
		}
	}
	public int getIndex() {
		return index;
	}

	public int getTitleIndex() {
		return titleIndex;
	}

	public void setTitleIndex(int titleIndex) {
		this.titleIndex = titleIndex;
	}
}
