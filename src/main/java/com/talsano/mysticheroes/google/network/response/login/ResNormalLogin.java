/*
 * Normal login reply holding the user's UUID, serial number, Google link flag and login user data.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.network.dto.LoginUserDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 일반 로그인
 *
 */
public class ResNormalLogin extends DtoResponse
{
    /** 유저의 uuid */
    @SerializedName("UserUUID")         public String UserUUID;
    /** 유저 인덱스 */
    @SerializedName("UserSN")               public int UserSN;
    /** 구글링크유무 */
    public int IsGoogleLinked;

    /** 유저 데이터 */
    public LoginUserDataDto userData;

	/**
	 * setData is empty, so none of these fields reach UserData through this reply.
	 */
	@Override
	public void setData() {
		
	}
}
