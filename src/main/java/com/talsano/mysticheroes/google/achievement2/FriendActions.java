package com.talsano.mysticheroes.google.achievement2;

/**
 * Actions the friend screen forwards; int parameters carry the target's FriendSN.
 */
public interface FriendActions {
   
   void onShow();

   void onHide();

   void onRefresh();

   void loadRecommendList();
   
   void searchFriend(String param);
   
   void sendAllHearts();
   
   void acceptRequest(int param);
   
   void rejectRequest(int param);
   
   void removeFriend(int param);
   
   void removeRecommend(int param);
   
   void sendHeart(int param);
   
   
}
