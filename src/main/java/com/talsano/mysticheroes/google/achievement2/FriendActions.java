/*
 * Declares the friend-screen operations a controller implements: visibility and refresh, search
 * and recommendations, accepting or rejecting requests, removals and heart sending.
 */
package com.talsano.mysticheroes.google.achievement2;

public interface FriendActions {
   
   void onShow();

   void onHide();

   void onRefresh();

   void loadRecommendList();
   
   void searchFriend(String keyword);
   
   void sendAllHearts();
   
   void acceptRequest(int friendSN);
   
   void rejectRequest(int friendSN);
   
   void removeFriend(int friendSN);
   
   void removeRecommend(int friendSN);
   
   void sendHeart(int friendSN);
   
   
}
