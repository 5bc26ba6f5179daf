/*
 * Response carrying the rolling notices; setData only prints each notice's index, serial number,
 * start time, end time and message to standard output, and callers read the list through
 * getRollingNoticeList.
 */
package com.talsano.mysticheroes.google.network.response.event;

import com.talsano.mysticheroes.google.network.dto.event.RollingNoticeDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResGetRollingNotice extends DtoResponse {
	List<RollingNoticeDto> RollingNoticeList;
	
	@Override
	public void setData(){
		// Walks the list by index in received order, so an empty list prints nothing.
		for (int i = 0; i < RollingNoticeList.size(); i++) {
			RollingNoticeDto noti = RollingNoticeList.get(i);
			System.out.println(">>>> i=" + i);
			System.out.println("noti.NoticeSN=" + noti.NoticeSN);
			System.out.println("noti.StartTime=" + noti.StartTime);
			System.out.println("noti.EndTime=" + noti.EndTime);
			System.out.println("noti.Message=" + noti.Message);
			
		}

	}

	public List<RollingNoticeDto> getRollingNoticeList(){
		return RollingNoticeList;
	}

}
