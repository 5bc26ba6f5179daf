package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

// 월드정보 전달 (응답클래스)
public class ResGetWorldInfo extends DtoResponse
{
    /**
     * Null when the reply has no WorldList. setData does nothing, so callers read this list
     * directly.
     */
    public ArrayList<WorldDataDto> WorldList;
    
    public class WorldDataDto
    {
    	/** 게임 서버주소 */
        public String GameServerUrl = "";
    	/**
    	 * Both server URLs stay empty strings when the reply omits them.
    	 */
    	public String CharServerUrl = "";
        /** DB Index */
        public int DbIndex;
        /** 월드 고유 번호 */
    	public int WorldIndex;
        /** 월드 이름 */
    	public String WorldName;
        /** 월드 라벨 종류 */
    	public int RibbonType = 0;
        /** 서버상태 */
    	public int WorldStatus = 0;
        /** 최근접속 월드 */
        public int RecentWorldIndex;
    }

	@Override
	public void setData() {
		
	}
}
