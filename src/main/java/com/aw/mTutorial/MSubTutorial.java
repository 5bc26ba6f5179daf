package com.aw.mTutorial;

import com.aw.command.GameCommand;
import com.aw.reward.Reward;

/**
 * 튜토리얼 하나를 이루는 서브 튜토리얼 데이터.
 */
public class MSubTutorial {
	
	/**
	 * Only holds the four message fields given to the constructor.
	 */
	public static class MessageParser{
		
		int chtIdx;
		int face;
		int msgType;
		String msg;
		
		public MessageParser(){
			
		}
		
		/**
		 * MessageParser 파라미터 생성자
		 * @param chtIdx 캐릭터 인덱스
		 * @param face 표정 인덱스 
		 * @param msgType 버블 타입
		 * @param msg 메시지문구
		 */
		public MessageParser( int chtIdx, int face, int msgType, String msg ){
			
			this.chtIdx  = chtIdx;
			this.face    = face;
			this.msgType = msgType;
			this.msg     = msg;
		}
	}
	
	public static class RewardParser{
		public int itemID;
		public int type;
		public int count;
		public int grade;

	}
	
	/**
	 * The constructor below never sets these fields. Message data goes to msgObject and reward
	 * data goes to r.
	 */
	int chtIdx;
	int face;
	String msg;
	int msgType;
	int rCount;
	int rGrade;
	int rID;
	int rType;
	String typeString;

	/**
	 * 자신의 인덱스
	 */
	int index;
	
	/**
	 * 서브 인덱스
	 */
	int subindex;
	
//- 튜토리얼 타입	
	
	/**
	 * 튜토리얼 타입, {@link MTutorialData#TUTORIAL_TYPE_MESSAGE}, {@link MTutorialData#TUTORIAL_TYPE_CIRCLE}
	 */
	int type;

	/**
	 * 월드맵으로 이동할지 여부
	 */
	boolean moveWorldmap = false;

//- 메시지
	
	/**
	 * 캐릭터 인덱스, 얼굴 인덱스, 채팅 윈도우 스타일, 문구
	 */
	MessageParser msgObject;
	
	/**
	 * 메시지 인덱스
	 */
	int msgIndex;
	
// - 원형
	
	float x, y, width = -1, height = -1;

	int testValue = -55;

//- 이벤트

	/**
	 * 튜토리얼 도중 기다릴 이벤트
	 */
	String waitEvent;

	/**
	 * 실행할 명령
	 */
	GameCommand command;

	Reward r;

// - 서브 분류
	boolean circleTouchEnable = true;

	boolean generateTouchEvent = false;
	
	/**
	 * Leaves msgObject and r null.
	 */
	public MSubTutorial(){}
	
	public MSubTutorial( 
			  int index, 
			  int subindex, 
			  int type, 
			  boolean moveWorldmap,

			  int chtIdx    , 
			  int face      , 
			  int msgType   , 
			  String msg    , 
			  int msgIndex, 
			  
			  float x,
			  float y,
			  float width,
			  float height,

			  int rewardID,
			  int rewardType,
			  int rewardItemId,
			  int rewardCount,
			  int rewardGrade,
			  
			  String waitEvent,
			  GameCommand command,
			  
			  boolean generateTouchEvent,
			  boolean circleTouchEnable
			  ){
		
		this.index      = index;
		this.subindex   = subindex;
		this.type       = type;
		this.moveWorldmap = moveWorldmap;
		
		// A MessageParser and a Reward are always built, even for types that are neither message
		// nor reward.
		this.msgObject = new MessageParser( chtIdx, face, msgType, msg ); 
		this.msgIndex = msgIndex;
		
		this.x          = x     ;
		this.y          = y     ;
		this.width      = width     ;
		this.height     = height     ;
		
		this.r = new Reward();
		this.r.rewardID   = rewardID;
		this.r.type       = rewardType;
		// The reward item id ends up in Reward.code.
		this.r.code       = rewardItemId;
		this.r.count      = rewardCount;
		this.r.grade      = rewardGrade;

		this.waitEvent = waitEvent;
		this.command   = command;
		
		this.generateTouchEvent  = generateTouchEvent;
		this.circleTouchEnable   = circleTouchEnable;
	}
}
