/*
 * Drives the friend screen by turning FriendActions calls into friend requests on NetworkQueue and
 * pushing the results into a FriendWindow view. Every request except the search shows the
 * IndicatorManager2 overlay before it is enqueued. Every callback dismisses the overlay, and on
 * failure shows the response through PopupManager. Three lists hold state between calls: friends
 * (sorted by level), requested and recommended. loadFriendList chains two requests before
 * showLists renders them, and accept, reject and remove reuse it to reload. setView and
 * setPresenter must be called first, since only showLists checks view for null and nothing checks
 * presenter.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.friend.detail.FriendWindow;
import com.talsano.mysticheroes.google.comparator.FriendLevelComparator;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.request.friend.FriendAccept;
import com.talsano.mysticheroes.google.network.request.friend.FriendDelete;
import com.talsano.mysticheroes.google.network.request.friend.FriendList;
import com.talsano.mysticheroes.google.network.request.friend.FriendRecommendList;
import com.talsano.mysticheroes.google.network.request.friend.FriendRefusal;
import com.talsano.mysticheroes.google.network.request.friend.FriendRequest;
import com.talsano.mysticheroes.google.network.request.friend.FriendRequestedList;
import com.talsano.mysticheroes.google.network.request.friend.FriendSearch;
import com.talsano.mysticheroes.google.network.request.friend.FriendSendAllHeartPoint;
import com.talsano.mysticheroes.google.network.request.friend.FriendSendHeartPoint;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendList;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendRequestedList;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendSearch;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendSendAllHeartPoint;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendSendHeartPoint;
import com.talsano.mysticheroes.google.network.response.friend.ResRecommendList;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendController implements StringCallback, FriendActions {
   /**
    * Target of every UI update; it stays null until setView is called.
    */
   private
   FriendWindow view = null;
   private BasePlatformModule presenter;
   /**
    * Replaced wholesale on each successful friend-list load and sorted by level;
    * requestSendAllHearts checks its size before sending anything.
    */
   ArrayList<FriendDataDto> friends = new ArrayList<>();
   /**
    * Filled by the second step of loadFriendList and passed to view.setRecommendList.
    */
   ArrayList<FriendDataDto> requested = new ArrayList<>();
   /**
    * Filled by requestRecommendList; requestRemoveRecommend removes single entries from it
    * locally.
    */
   ArrayList<FriendDataDto> recommended = new ArrayList<>();

   public FriendWindow getView() {
      return view;
   }

   public void setView(FriendWindow view) {
      this.view = view;
   }

   public void setPresenter(BasePlatformModule presenter) {
      this.presenter = presenter;
   }

   /**
    * Same as onRefresh: it hands control back to the presenter, which must already be set.
    */
   public void refresh() {
      presenter.onEnter();
   }

   /**
    * Sends a FriendRequest for the given SN. On success it updates recommended in place rather
    * than reloading from the server.
    */
   private void requestRemoveRecommend(final int friendSN) {
      IndicatorManager2.instance.show();
      FriendRequest request = new FriendRequest(friendSN);
      request.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {

            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               FriendDataDto dataDto = null;
               // Keeps the last entry whose FriendSN matches. For SNs [5, 9] and friendSN 9,
               // dataDto is the 9 entry and the list becomes [5]. With no match dataDto stays
               // null, and ArrayList.remove(null) then removes nothing unless the list holds a
               // null.
               for (FriendDataDto friend : recommended) {
                  if (friend.FriendSN == friendSN) {
                     dataDto = friend;
                  }
               }
               recommended.remove(dataDto);
               view.setRequestList(recommended);
            }
         }
      });

      NetworkQueue.enqueue(request);
   }

   /**
    * On success it reloads both lists with mode 0 instead of editing them locally, so the new
    * friend and the shrunken request list come from the server.
    */
   private void requestAccept(final int friendSN) {
      IndicatorManager2.instance.show();
      FriendAccept fa = new FriendAccept(friendSN);
      fa.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {

            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               loadFriendList(0);
            }
         }
      });

      NetworkQueue.enqueue(fa);
   }

   /**
    * Reloads with mode 0 on success, like requestAccept.
    */
   private void requestReject(final int friendSN) {
      IndicatorManager2.instance.show();
      FriendRefusal fr = new FriendRefusal(friendSN);
      fr.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {

            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               loadFriendList(0);
            }
         }
      });

      NetworkQueue.enqueue(fr);
   }

   /**
    * Reloads with mode 1 on success. The mode is only forwarded to view.setFriendList.
    */
   private void requestRemoveFriend(final int friendSN) {
      IndicatorManager2.instance.show();
      FriendDelete fd = new FriendDelete(friendSN);
      fd.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {

            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               loadFriendList(1);
            }
         }
      });

      NetworkQueue.enqueue(fd);
   }

   /**
    * Runs two requests in sequence: the friend list, then the requested list. The overlay stays up
    * across both, because the first callback dismisses it only on failure. If the first request
    * fails, nothing changes and the second is never sent. If the second fails, friends is already
    * replaced but the view is not redrawn.
    */
   public void loadFriendList(final int mode) {
      IndicatorManager2.instance.show();
      FriendList friendList = new FriendList(1);
      friendList.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
               return;
            }
            // The cast assumes the queue answers a FriendList request with a ResFriendList.
            ResFriendList responseClass = (ResFriendList) response;
            friends.clear();
            friends.addAll(responseClass.FriendList);
            FriendLevelComparator levelComparator = new FriendLevelComparator();
            Collections.sort(friends, levelComparator);
            // Enqueued only after friends is stored, so showLists sees both fresh lists together.
            FriendRequestedList requestedList = new FriendRequestedList();
            requestedList.setOnNetworkResultListener(new ResponseCallback() {
               @Override
               public void onComplete(DtoResponse response) {
                  if (NetworkQueue.isFailed(response)) {
                     IndicatorManager2.instance.dismiss();
                     PopupManager.instance.showResponse(response);
                     return;
                  }
                  ResFriendRequestedList responseClass = (ResFriendRequestedList) response;
                  requested.clear();
                  requested.addAll(responseClass.FriendRequestedList);
                  IndicatorManager2.instance.dismiss();
                  showLists(mode);
               }
            });
            NetworkQueue.enqueue(requestedList);
         }
      });

      NetworkQueue.enqueue(friendList);
   }

   /**
    * The null check lets a load finish before any view is attached; the data is still kept in the
    * fields.
    */
   public void showLists(int mode) {
      if (view != null) {
         view.setFriendList(friends, mode);
         view.setRecommendList(requested);
      }
   }

   /**
    * Does not show the overlay but dismisses it on both paths. If nothing is shown, dismiss only
    * resets the overlay state.
    */
   private void requestSearch(String keyword) {
      FriendSearch request = new FriendSearch(keyword);
      request.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               ResFriendSearch friendSearchData = (ResFriendSearch) response;
               // A found user is wrapped in a one-element list so it reuses setRequestList. In
               // that case the recommended field is left untouched. A null result shows message
               // 60000 through view.sendRequest instead.
               if (friendSearchData.FriendData != null) {
                  List<FriendDataDto> tmp = new ArrayList<>();
                  FriendDataDto dataDto = new FriendDataDto();
                  tmp.add(friendSearchData.FriendData);
                  view.setRequestList(tmp);
               } else {

                  view.sendRequest(TextStore.getMessageInfo(60000));
               }

            }
         }
      });

      NetworkQueue.enqueue(request);
   }

   /**
    * Replaces recommended with the server list and shows it with setRequestList, the same view
    * method that displays search results.
    */
   public void requestRecommendList() {
      IndicatorManager2.instance.show();
      FriendRecommendList request = new FriendRecommendList();
      request.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               ResRecommendList recommendData = (ResRecommendList) response;
               recommended.clear();
               recommended.addAll(recommendData.FriendRecommendList);
               view.setRequestList(recommended);
            }
         }
      });

      NetworkQueue.enqueue(request);
   }

   /**
    * On success it updates the single friend in the view, posts send_heart and shows a summary
    * dialog. It then applies the server's goods data and refreshes the request button.
    */
   private void sendHeartPoint(final int friendSN, int heartType) {
      IndicatorManager2.instance.show();
      FriendSendHeartPoint request = new FriendSendHeartPoint(friendSN);
      request.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               ResFriendSendHeartPoint res = (ResFriendSendHeartPoint) response;
               view.updateFriend(res.FriendData);
               EventManager.getInstance().postEvent(GameEvent.send_heart);
               // Read before InventoryManager.updateGoodsPoint runs below, so gain is measured
               // against the value held before this response is applied. Local 100 and server 130
               // give a gain of 30.
               int localHeartPoint = UserResources.getHeartPoint();
               int serverHeartPoint = res.GoodsPointData.HeartPoint;
               int gain = serverHeartPoint - localHeartPoint;
               // The dialog shows the literal 20 for this single send, followed by the computed
               // gain.
               new MessageDialog3().show(TextStore.getMessageInfo(60009) + "\n\n" + TextStore.getMessageInfo(60010) + ": [#fff978]20" + "\n[#ffffff]" + TextStore.getMessageInfo(60011) + ": [#fff978]" + gain);
               InventoryManager.updateGoodsPoint(res.GoodsPointData);
               view.updateRequestButton();
            }
         }
      });

      NetworkQueue.enqueue(request);
   }

   /**
    * With no loaded friends it returns before showing the overlay or sending a request. That
    * includes the case where loadFriendList has never completed.
    */
   private void requestSendAllHearts() {
      if (friends.size() == 0) {
         return;
      }
      IndicatorManager2.instance.show();
      FriendSendAllHeartPoint request = new FriendSendAllHeartPoint();
      request.setOnNetworkResultListener(new ResponseCallback() {
         @Override
         public void onComplete(DtoResponse response) {
            if (NetworkQueue.isFailed(response)) {
               IndicatorManager2.instance.dismiss();
               PopupManager.instance.showResponse(response);
            } else {
               IndicatorManager2.instance.dismiss();
               ResFriendSendAllHeartPoint res = (ResFriendSendAllHeartPoint) response;
               view.updateFriends(res.FriendList);
               // Only when at least one heart was sent does the code post the event with the
               // count, show the dialog and apply goods data. For example, send 3 displays 20 * 3
               // = 60. With 0, only the request button is refreshed.
               int send = res.SendedFriendCount;
               String msg;
               if (send > 0) {
                  EventManager.getInstance().postEvent(GameEvent.send_heart, send);
                  int localHeartPoint = UserResources.getHeartPoint();
                  int serverHeartPoint = res.GoodsPointData.HeartPoint;
                  int gain = serverHeartPoint - localHeartPoint;
                  msg = TextStore.getMessageInfo(60009) + "\n\n" + TextStore.getMessageInfo(60010) + ": [#fff978]" + 20 * send + "\n[#ffffff]" + TextStore.getMessageInfo(60011) + ": [#fff978]" + gain;
                  new MessageDialog3().show(msg);
                  InventoryManager.updateGoodsPoint(res.GoodsPointData);
               }
               view.updateRequestButton();
            }
         }
      });

      NetworkQueue.enqueue(request);
   }

   @Override
   public void onShow() {
      view.onShow();
   }

   @Override
   public void onHide() {
      view.onHide();
   }

   /**
    * Identical to refresh().
    */
   @Override
   public void onRefresh() {
      presenter.onEnter();
   }

   @Override
   public void searchFriend(String keyword) {
      requestSearch(keyword);
   }

   /**
    * StringCallback entry point: the received text is placed into the view's search field.
    */
   @Override
   public void accept(String text) {
      view.setSearchText(text);
   }

   @Override
   public void removeRecommend(int friendSN) {
      requestRemoveRecommend(friendSN);
   }

   @Override
   public void removeFriend(int friendSN) {
      requestRemoveFriend(friendSN);
   }

   @Override
   public void acceptRequest(int friendSN) {
      requestAccept(friendSN);
   }

   @Override
   public void rejectRequest(int friendSN) {
      requestReject(friendSN);
   }

   @Override
   public void sendHeart(int friendSN) {
      sendHeartPoint(friendSN, 0);
   }

   @Override
   public void sendAllHearts() {
      requestSendAllHearts();
   }

   @Override
   public void loadRecommendList() {
      requestRecommendList();
   }
}
