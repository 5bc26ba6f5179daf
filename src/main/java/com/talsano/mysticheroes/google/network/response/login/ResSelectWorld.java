/*
 * Reply for a chosen world: the world's record, in the world-list form, and a list of chat
 * channels, each with an index and a server URL.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

//선택한 서버정보와 채팅채널 리스트 정보를 담은 클래스

public class ResSelectWorld extends DtoResponse
{
	int DbIndex;
    public ResGetWorldInfo.WorldDataDto WorldData;
    public List<ChatUrlDto> ChatUrlList;

    public class ChatUrlDto
    {
        public int ChatIndex;
        public String ChatServerUrl;
    }
}
