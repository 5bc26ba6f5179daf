/*
 * Guide tutorial filled from a GUIDE_REWARD table row. setTableData copies the row's fields, takes
 * the title, target title, content and first script from the text store by guide code, and maps
 * the event id to a GameEvent. It also adds at most two rewards, money before item. The guide
 * status is kept in a private field and used only through its accessors.
 */
package com.aw.mTutorial;

import com.aw.event.GameEvent;
import com.aw.reward.Reward;
import com.talsano.mysticheroes.google.data.staticTable.GUIDE_REWARD;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;

import java.util.ArrayList;
import java.util.List;

public class GuideTutorial extends MTutorial {
	public int GuideCode;
	public String GuideTitle;

	public String GuideTargetTitle;

	public String GuideContent;

	public String storyTitle;

	public String content;

	public GameEvent gameEvent;

	public int GuideEventValue;

	public int what;
	String GuideScript1;
	String GuideScript2;

	public int NpcCode;

	public int ImageReverse;

	public float NpcScale;

	public List<Reward> rewards = new ArrayList<Reward>();
	private int GuideStatus = 0;
	public int startCondition = -1;
	public int endCondition = -1;

	/**
	 * rewards is appended to and never cleared, so calling this twice on one object repeats the
	 * rewards. GuideScript2 comes from the row itself, not from the text store.
	 */
	public void setTableData(GUIDE_REWARD.GuideTutorialData data) {
		TextData textData = TextStore.getGuideRewardInfo(data.GuideCode);
		GuideCode = data.GuideCode;
		GuideTitle = textData.L1;

		GuideTargetTitle = textData.L2;

		GuideContent = textData.L3;

		GuideScript1 = textData.L4;
		GuideScript2 = data.GuideScript2;
		this.gameEvent = GameEvent.getGameEvent(data.GuideEvent);
		GuideEventValue = data.GuideEventValue;

		// A money reward uses rewardType 2 with a type and count. The item reward below uses 3 and
		// also carries the item code.
		if (data.IsRewardMoney > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2; // 재화 보상
			reward.type = data.RewardMoneyType;
			reward.count = data.RewardMoneyCount;
			rewards.add(reward);
		}

		if (data.IsRewardItem > 0) {
			Reward reward = new Reward();
			reward.rewardType = 3; // 아이템 보상
			reward.type = data.RewardItemType;
			reward.code = data.RewardItemCode;
			reward.count = data.RewardItemCount;
			rewards.add(reward);
		}

		this.NpcCode = data.NpcCode;
		this.NpcScale = data.NpcScale;
		this.ImageReverse = data.ImageReverse;
		this.what = data.what;
	}

	public int getGuideStatus() {
		return GuideStatus;
	}

	public void setGuideStatus(int gu) {
		this.GuideStatus = gu;
		if(this.GuideCode==1016){
			System.out.println("");
		}
	}
}
