package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GUIDE_REWARD {
	public class GuideTutorialData{
		public int	GuideCode;	//	튜토리얼 코드
		public int	NpcCode;	//	가이드 NPC 코드
		public float	NpcScale;	//	가이드 NPC 사이즈
		public int	ImageReverse;	//	가이드 NPC 이미지 리버스
		public int what;	//	이벤트를 발생할 대상(1,2,....)
		/**
		 * Starts as an empty string rather than null, so string calls on a row whose event is
		 * never assigned do not throw.
		 */
		public String	GuideEvent = "";	//	발생 이벤트
		public int	GuideEventValue;	//	비교할 값
		public String	GuideScript2;	//	안내 스크립트
		public int	IsRewardMoney;	//	보상이 돈이냐? 	1 : 보상
		public int	RewardMoneyType;	//	보상 돈 타입	1:보석   2:골드  3:정령석
		public int	RewardMoneyCount;	//	보상 돈 갯수
		public int	IsRewardItem;	//	보상이 아이템이냐? 	1 : 보상
		public int	RewardItemType;	//	보상 아이템 타입		EQUIPMENT, CHARACTER(소모품, 장비, 영웅)
		public int	RewardItemCode;	//	보상 아이템 코드
		public int	RewardItemCount;	//	보상 아이템 갯수
	}
	public List<GuideTutorialData> rows = new ArrayList<GuideTutorialData>();

    /**
     * Returns the first row with that GuideCode, or null when the tutorial step has no entry.
     */
    public GuideTutorialData get(int guideCode) {
        Iterator<GuideTutorialData> itGuideTutorialData = rows.iterator();

        while (itGuideTutorialData.hasNext()) {
            GuideTutorialData element = itGuideTutorialData.next();

            if (element.GuideCode == guideCode)
                return element;
        }

        return null;
    }
}
