package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;

public class EVENT_ATTENDANCE_REWARD_INFO {
	public class EventAttendanceRewardInfo{
		public int	AttendanceIndex;	//	출석체크일수, 일별로 7일간을 보상이 되고 7일이 경과되면 달이 경과될 때까지 대기한다.
		public int	RewardType;	//	0:전체에게,1:VIP유저
		public int	RewardItemType;	//	지급할 아이템 분류값
		public int	RewardItemCode;	//	지급할 아이템 코드
		public int	RewardItemCount;	//	지급할 아이템 갯수
		public int	RewardMoney;	//	지급할 보석
	}
	ArrayList<EventAttendanceRewardInfo> rows = new ArrayList<EventAttendanceRewardInfo>();

    /**
     * Returns the first row for that attendance day, or null when no row has that index.
     */
    public EventAttendanceRewardInfo getEventAttendanceRewardInfo(int attendanceIndex)
    {
        Iterator<EventAttendanceRewardInfo> itEvent = rows.iterator();

        while (itEvent.hasNext()) {
            EventAttendanceRewardInfo element = itEvent.next();

            if (element.AttendanceIndex == attendanceIndex)
                return element;
        }

        return null;
    }

    /**
     * Counts rows, so a duplicated attendance index is counted twice.
     */
    public int getEventRewardCount() { return rows.size(); }
}
