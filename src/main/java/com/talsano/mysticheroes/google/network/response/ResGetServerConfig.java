/*
 * Applies the server configuration: setData first initializes time from the server's time string,
 * then copies version and rolling timer values into static GameConfig fields. IsForceUpdate is not
 * copied.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.util.TimeUtils2;

/**
 * 사용법
 *  
 * 
 * 1. res.setData() 호출 
 */
public class ResGetServerConfig extends DtoResponse {
    
    public static class AppVersionDataDto {
	public String AppVersion;
	public String LinkUrl;      
	public int    IsForceUpdate;
	
	/**
	 * Starts at -1, not 0, so the value stays -1 unless data fills it.
	 */
	public AppVersionDataDto() {
	    IsForceUpdate = -1;
	}
    }

    public static class ServerConfigDataDto    {
	public int    MaxChatChannelCount;
	public int    RollingRotationTimeSecond; 	
	public int    RollingRequestTimeSecond; 
	public String ServerTime;        // 시간 정보 
        
    }    
    
    
    public AppVersionDataDto    AppVersionData;    
    public ServerConfigDataDto  ServerConfigData;
    
    
    /**
     * Both nested objects exist from construction, so setData can read their fields even if none
     * were filled.
     */
    public ResGetServerConfig () {
	AppVersionData   = new AppVersionDataDto();
	ServerConfigData = new ServerConfigDataDto();
    }
    
    @Override
    public void setData () {	
	System.out.println("ServerConfigData.ServerTime start");
	
	//-----------------------------------------------------	
	// 시간 초기화
	TimeUtils2.initFromServerTime(ServerConfigData.ServerTime);
	
	System.out.println("ServerConfigData.ServerTime end");
	
	//-----------------------------------------------------
	// GameConfig 설정
	GameConfig.fontName =  AppVersionData.AppVersion;
	GameConfig.bgmName  =  AppVersionData.LinkUrl; 
	
	
	GameConfig.delaySeconds   = ServerConfigData.RollingRotationTimeSecond;
	GameConfig.timeoutSeconds = ServerConfigData.RollingRequestTimeSecond;
	GameConfig.debugLevel     = ServerConfigData.MaxChatChannelCount;
    }
    

}
