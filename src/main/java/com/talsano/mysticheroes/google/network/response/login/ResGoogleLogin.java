package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

/**
 * 구글 로그인
 *
 */
public class ResGoogleLogin extends DtoResponse
{
	/** 유저의 uuid */
	public String UserUUID;
	/** 유저 인덱스 */
	public int UserSN;
	/** 구글링크유무 */
	public int IsGoogleLinked;
}
