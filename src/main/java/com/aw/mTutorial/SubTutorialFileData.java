/*
 * Plain record for one tutorial step. Its public fields cover the message, a position and size (x,
 * y, width, height), reward and item values, a wait event and a command.
 */
package com.aw.mTutorial;

public class SubTutorialFileData {
	/**
	 * Numeric fields default to -1 and most strings to their own field name, so unset values stand
	 * out. msg alone starts null, and circleTouchEnable starts true.
	 */
	public int index =-1;
	public int subindex =-1;
	public String type = "type";
	public boolean moveWorldmap = false;
	public int chtIdx = -1;
	public int face = -1;
	public String msgType = "msgType";
	public int msgIndex = -1;
	public float x= -1f;
	public float y = -1f;
	public float width = -1f;
	public float height = -1f;
	
	public String rType = "rType";
	public int rID = -1;
	public int rewardID = -1;
	public int rCount = -1;
	public int rGrade = -1;
	
	public int itemID = -1;
	public int count = -1;
	public int grade =-1;
	
	public String msg;
	
	public String waitEvent = "waitEvent";
	
	public String command = "command";
	
	public boolean generateTouchEvent = false;
	
	public boolean circleTouchEnable = true;

}
