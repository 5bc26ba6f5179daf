package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

/**
 * 게스트 로그인
 *
 */
public class ResGuestLogin extends DtoResponse
{
	/** 유저의 uuid */
    public String UserUUID;
    /** 유저 인덱스 */
    public int UserSN;
    /** 구글링크유무 */
    public int IsGoogleLinked = 1;

    /**
     * Each instance clears the global maintenance flag, as the Apple
     * replies do.
     */
    public ResGuestLogin(){
        GameConfig.isMaintenance = false;
    }

}
