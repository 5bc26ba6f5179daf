/*
 * Public-field holder for a guide tutorial definition: story text, start and end conditions with
 * two end values, state, rewards and sub-tutorial entries. Conditions default to empty strings,
 * end values to -1 and state to 0.
 */
package com.aw.mTutorial;

import com.aw.reward.Reward;

import java.util.ArrayList;
import java.util.List;

public class GuideTutorialFileData {
	
	public int index;
	public String storyTitle;
	public String startCondition="";
	public String endCondition="";
	public int endConditionValue=-1;
	public int endConditionValue2=-1;

	public String purpose;
	public String story;
	public int state = 0;
	public List<Reward> rewards = new ArrayList<Reward>();
	public List<SubTutorialFileData> subTutorials = new ArrayList<SubTutorialFileData>();
	 public String title;

}
