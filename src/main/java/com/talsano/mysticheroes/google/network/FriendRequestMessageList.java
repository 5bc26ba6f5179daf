/*
 * Builds an in-memory table of friend-request error rows, each pairing a request type and a server
 * status code with display text. The constructor only creates the empty list. loadMessages must be
 * called to fill it, and each call appends another full set of nine rows instead of replacing
 * them. Eight rows carry hard-coded text, and one takes its text from TextStore at load time.
 */
package com.talsano.mysticheroes.google.network;

import com.talsano.mysticheroes.google.data.text.TextStore;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestMessageList {
    /**
     * Public and mutable, so callers can read or change rows directly. It stays empty until
     * loadMessages runs.
     */
    public List<FriendRequestMessage> messages;

    /**
     * A non-static inner class, so a row can only be created through an enclosing
     * FriendRequestMessageList instance. Its fields default to empty strings rather than null.
     */
    public class FriendRequestMessage {
        public String requestType = "";
        public String statusCode = "";
        public String message = "";
    }

    public FriendRequestMessageList() {
        messages = new ArrayList<FriendRequestMessage>();
    }

    public void loadMessages() {
        FriendRequestMessage msg00 = new FriendRequestMessage();
        msg00.requestType = "friendRequest";
        msg00.statusCode = "SYSTEM:1003 ";
        msg00.message = "사용자 정보가 존재하지 않습니다.";
        messages.add(msg00);

        // separate row for the request-limit status
        FriendRequestMessage msg01 = new FriendRequestMessage();
        msg01.requestType = "friendRequest";
        msg01.statusCode = "USER:6052";
        msg01.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg01);

        FriendRequestMessage msg02 = new FriendRequestMessage();
        msg02.requestType = "friendRequest";
        msg02.statusCode = "USER:6053";
        // The text is looked up when loadMessages runs, so it holds whatever TextStore returns at
        // that moment.
        msg02.message = TextStore.getMessageInfo(60002);
        messages.add(msg02);

        FriendRequestMessage msg03 = new FriendRequestMessage();
        msg03.requestType = "friendRequest";
        msg03.statusCode = "USER:6052";
        msg03.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg03);

        FriendRequestMessage msg04 = new FriendRequestMessage();
        msg04.requestType = "friendRequest";
        msg04.statusCode = "USER:6052";
        msg04.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg04);

        FriendRequestMessage msg05 = new FriendRequestMessage();
        msg05.requestType = "friendRequest";
        msg05.statusCode = "USER:6052";
        msg05.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg05);

        FriendRequestMessage msg06 = new FriendRequestMessage();
        msg06.requestType = "friendRequest";
        msg06.statusCode = "USER:6052";
        msg06.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg06);

        FriendRequestMessage msg07 = new FriendRequestMessage();
        msg07.requestType = "friendRequest";
        msg07.statusCode = "USER:6052";
        msg07.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg07);

        FriendRequestMessage msg08 = new FriendRequestMessage();
        msg08.requestType = "friendRequest";
        msg08.statusCode = "USER:6052";
        msg08.message = "친구 요청 가능 회수를 모두 소진했습니다.";
        messages.add(msg08);
    }
}
