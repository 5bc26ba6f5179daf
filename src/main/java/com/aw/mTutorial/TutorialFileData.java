/*
 * Plain record for one tutorial entry. It holds the entry's index, titles, start conditions and
 * three lists of SubTutorialFileData steps.
 */
package com.aw.mTutorial;

import java.util.ArrayList;
import java.util.List;

public class TutorialFileData {
	
	public int index;
	public int subindex;
	public String title = "";
	public String nextTutorialTitle;
	public String startEvent;
	public String nextTitle = "";	
	public String startType = "default";
	public int startType2 = -1;
	public int stage = -1;
	public int testValue = -55;
	
	/**
	 * Each list starts empty rather than null, so callers can add to it or iterate over it without
	 * a check.
	 */
	public List<SubTutorialFileData> startTutorials = new ArrayList<SubTutorialFileData>();
	public List<SubTutorialFileData> readyTutorials = new ArrayList<SubTutorialFileData>();
	public List<SubTutorialFileData> subTutorials = new ArrayList<SubTutorialFileData>();

}
