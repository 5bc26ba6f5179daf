package com.talsano.mysticheroes.google.achievement2;

/**
 * Events raised by the friend screen, one method for each event.
 */
public interface FriendCallbacks {

   /**
    * 새로고침을 했을 때 호출된다.
    */
   void onReload();


   /**
    * 모든 하트를 전송하기 위한 이벤트를 발생시킨다.
    */
   void onSendAll();


   /**
    * 친구 추천 요청이 있을 때 이 이벤트를 발생시킨다.
    */
   void onRecommend();

}
