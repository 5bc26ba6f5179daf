/*
 * Keeps the client's daily, weekly, achievement and event lists in step with play and with the
 * server. Each list is built from a server reply and joined with the static reward table. Game
 * events passed to onEvent raise the values of matching entries, and the touched entries' deltas
 * go out in one update request. rewardAchieve claims one entry's reward, then moves it to its next
 * level or closes it, and may complete the list's clear-all mission. notifyChanged sorts the lists
 * and pushes them to the window set by setView, and callers in this class check that a window is
 * set first. openMissionScreen leaves the window for the screen where a mission is played.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.talsano.mysticheroes.google.callback.SimpleCallback;
import com.aw.event.GameEvent;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.GameEventListener;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achieve.AchieveWindow;
import com.talsano.mysticheroes.google.arena.LoadingScreen;
import com.talsano.mysticheroes.google.arena.RandomBoxScreen;
import com.talsano.mysticheroes.google.arena.SummonMergeScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.q.characterinfo.SoulStoneComposeScreen;
import com.talsano.mysticheroes.google.data.AchieveData;
import com.talsano.mysticheroes.google.data.AchieveSave;
import com.talsano.mysticheroes.google.data.staticTable.ACHIEVEMENT_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkErrorHandler;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.AchievementDataDto;
import com.talsano.mysticheroes.google.network.dto.AchievementSendDataDto;
import com.talsano.mysticheroes.google.network.request.achievement.GetAchievement;
import com.talsano.mysticheroes.google.network.request.achievement.RewardAchievement;
import com.talsano.mysticheroes.google.network.request.achievement.UpdateAchievement;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.achievement.ResGetAchievement;
import com.talsano.mysticheroes.google.network.response.achievement.ResRewardAchievement;
import com.talsano.mysticheroes.google.network.response.achievement.ResUpdateAchievement;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AchieveManager implements GameEventListener
{
	String dataVersion = "V20160922";
	
	/**
	 * Compared with each entry's AchievementType to pick the pending flag and the clear-all
	 * mission for its list.
	 */
	private final int TYPE_DAILY = 0;
	private final int TYPE_WEEKLY = 1;
	private final int TYPE_ACHIEVEMENT = 2;

	/**
	 * Each load replaces these as a whole, and they stay null until the first load succeeds.
	 * applyEvent tolerates null, but notifyChanged and the focus searches need the lists loaded.
	 */
	List<AchieveData> dailyList;
	List<AchieveData> weeklyList;
	List<AchieveData> achievementList;
	List<AchieveData> eventList;
	
	AchieveSave saveData;
	
	/**
	 * Holds each entry touched by the current onEvent batch once. It is emptied after the batch's
	 * request is built, so the next batch starts its deltas from zero.
	 */
	List<AchieveData> changedList = new ArrayList<AchieveData>();
	/**
	 * Holds the clear-all mission found after the last reward. The nested update callback reads
	 * this field when its reply arrives, not a copy taken when the request was sent.
	 */
	AchieveData focusAchieve = null;
	/**
	 * onEvent sets these when a changed entry of that type can be claimed. resetPending clears all
	 * three once no claimable entry remains.
	 */
	boolean dailyPending = false;
	boolean weeklyPending = false;
	boolean achievementPending = false;
	
	private AchieveWindow view;	
	
	/**
	 * A refused reply goes here, not to the result listener: the indicator shown before the request
	 * is hidden with the error dialog, so the window takes touches again.
	 */
	private final ErrorListener hideIndicatorOnError = new ErrorListener()
	{
		@Override
		public void onError(DtoResponse response)
		{
			IndicatorManager.instance.hide();
			NetworkErrorHandler.showResponseError(NetworkQueue.getCurrentRequest(), response);
		}
	};
	
	public AchieveManager()
	{
		TimeUtils2.adjustWeekCalendar();
	}
	
	/**
	 * Shows the busy indicator until the reply arrives. On success all four lists are replaced and
	 * an open window is refreshed. A failed reply hides the indicator and keeps the old lists, and
	 * a refused one goes to hideIndicatorOnError.
	 */
	public void requestAchievements()
	{
		IndicatorManager.instance.show();
		
		GetAchievement request = new GetAchievement();
		request.setOnNetworkResultListener(new ResponseCallback()
		{
			@Override
			public void onComplete(DtoResponse response)
			{
				if (NetworkQueue.isFailed(response))
				{
					IndicatorManager.instance.hide();
					return;
				}
				ResGetAchievement res = (ResGetAchievement) response;
				
				dailyList = toAchieveData(res.DailyMissionList);
				weeklyList = toAchieveData(res.WeeklyMissionList);
				achievementList = toAchieveData(res.AchievementList);
				eventList = toAchieveData(res.EventList);
				
				if (view != null)
				{
					notifyChanged();
				}
				
				IndicatorManager.instance.hide();
			}
		});
		request.setOnNetworkErrorListener(hideIndicatorOnError);
		
		NetworkQueue.enqueue(request);
	}
	
	/**
	 * Login step: loads the missions and achievements like requestAchievements, without the
	 * indicator, then reports to the callback; a failed reply leaves the lists as they were.
	 */
	public void requestQuestInfo(final SimpleCallback callback)
	{
		GetAchievement request = new GetAchievement();
		request.setOnNetworkResultListener(new ResponseCallback()
		{
			@Override
			public void onComplete(DtoResponse response)
			{
				if (!NetworkQueue.isFailed(response))
				{
					setAchievements((ResGetAchievement) response);
				}
				callback.onFinished();
			}
		});
		NetworkQueue.enqueue(request);
	}
	
	/**
	 * The quests' status comes with the lists that requestQuestInfo has set (each entry's level and
	 * value); the changes made since are sent as they happen (onEvent), so nothing is left to ask.
	 */
	public void requestQuestStatus(SimpleCallback callback)
	{
		callback.onFinished();
	}
	
	public void setView(AchieveWindow window)
	{
		view = window;
	}
	
	/**
	 * Puts claimable entries (state 1) first, then state 0, then rewarded ones (state 2), and
	 * orders each group by AchievementDisplay ascending. This raw Comparator casts its arguments,
	 * so only AchieveData may be sorted with it.
	 */
	public class AchieveComparator implements Comparator
	{
	  @Override
	  public int compare(Object first, Object second) 
	  {
	    AchieveData c1 = (AchieveData)first;
	    AchieveData c2 = (AchieveData)second;
	    return compareAchieve(c1, c2);
	  }
	  
	  public int compareAchieve(AchieveData data1, AchieveData data2)
	  {
		  int key1 = rankOf(data1);
		  int key2 = rankOf(data2);
		  
		  // Example: states 2, 1 and 0 rank 2, 0 and 1, so the state-1 entry sorts first and the
		  // state-2 entry last. Equal ranks fall through to AchievementDisplay.
		  int value = key1 > key2 ? 1 : (key1 < key2 ? -1 : 0);
		  if (value == 0)
		  {
			  key1 = data1.AchievementDisplay;
			  key2 = data2.AchievementDisplay;
			  
			  value = key1 > key2 ? 1 : (key1 < key2 ? -1 : 0);
		  }		  
		  return value;
	  }
	  
	  private int rankOf(AchieveData data)
	  {
		  int key = 0;
		  
		  // A state outside 0 to 2 keeps key 0 and sorts with the claimable entries.
		  switch(data.state)
		  {
		  case 1:
			  key = 0;
			  break;
		  case 0:
			  key = 1;
			  break;
		  case 2:
			  key = 2;
			  break;			  
		  }		  
		  
		  return key;
	  }	  
	}
	
	/**
	 * Sorts the lists in place, so anything else holding them sees the new order too, then hands
	 * them to the window. All four lists must be loaded and a window set.
	 */
	public void notifyChanged()
	{
		AchieveComparator ac = new AchieveComparator();
		
		Collections.sort(dailyList, ac);
		Collections.sort(weeklyList, ac);
		Collections.sort(achievementList, ac);
		Collections.sort(eventList, ac);		
		
		// 받을 보상(state 1)이 남지 않으면 새 업적이 없다: 로비의 뉴마크와 탭의 대기 표시를 지운다
		boolean rewardWaits = false;
		for (List<AchieveData> list : Arrays.asList(dailyList, weeklyList, achievementList, eventList))
		{
			for (AchieveData data : list)
			{
				rewardWaits |= data.state == 1;
			}
		}
		if (!rewardWaits)
		{
			WorldMapCanvas.newAchievementCount = 0;
			resetPending();
		}
		
		view.setDailyRows(dailyList);
		view.setWeeklyRows(weeklyList);
		view.setAchievementRows(achievementList);
		view.setEventRows(eventList);
		
		// Only the weekly and achievement flags raise a badge here. The number passed equals
		// TYPE_WEEKLY or TYPE_ACHIEVEMENT.
		if (weeklyPending)
		{
			view.showNewBadge(1);
		}
		
		if (achievementPending)
		{
			view.showNewBadge(2);
		}		
	}
	
	@Override
	public void onEvent(GameEvent event, List<Object> inputs)
	{
	}
	
	public void onEnd()
	{
		
	}

	private void onStart()
	{
		
	}	
	
	/**
	 * Joins each server entry with its static table row by code and level. An entry with no row is
	 * dropped, so the result can be shorter than the reply. A null dtoList makes the loop throw
	 * NullPointerException.
	 */
	private List<AchieveData> toAchieveData(List<AchievementDataDto> dtoList)
	{
		List<AchieveData> achieveList = new ArrayList<AchieveData>();
		
		for (AchievementDataDto dto : dtoList)
		{
			ACHIEVEMENT_REWARD_INFO.AchievementRewardInfo info = StaticTables.achievementRewardInfo.get(dto.AchievementCode, dto.AchievementLevel);
			
			if (info == null) continue;
			
			AchieveData data = new AchieveData();
			
			data.AchievementCode = info.AchievementCode;
			data.AchievementType = info.AchievementType;
			
			TextData textData = TextStore.getAchievementRewadInfo(info.AchievementCode, info.AchievementLevel);
			
			data.AchievementName = textData.L1;
			data.AchievementContent = textData.L2;
			data.AchievementCategory = "";
			
			data.AchievementDisplay = info.AchievementDisplay;
			data.AchievementEvent = info.AchievementEvent;
			
			data.AchievementLevel = info.AchievementLevel;
			data.AchievementMaxValue = info.AchievementMaxValue;
			
			data.RewardType = info.RewardType;
			data.RewardMoney = info.RewardMoney;
			data.RewardItemType = info.RewardItemType;
			data.RewardItemCode = info.RewardItemCode;
			data.RewardItemCount = info.RewardItemCount;
			
			data.AchievementValue = dto.AchievementValue;
			
			// A claimed final reward wins over progress: IsCompletedReward 1 gives state 2 even
			// when the value has reached max. Otherwise value 10 of max 10 gives state 1, and
			// value 9 sets no state here.
			if (dto.IsCompletedReward > 0)
			{
				data.state = 2;
			}
			else if (data.AchievementValue >= data.AchievementMaxValue)
			{
				data.state = 1;
			}
			
			// Runs after every field and the state are filled in, so it sees the finished entry.
			data.makeData();
			
			achieveList.add(data);			
		}
		
		return achieveList;
	}
	
	
	/**
	 * Every entry in any list whose contents type matches the event gets the full amount.
	 */
	private void onGameEvent(GameEvent event, int amount)
	{		
		applyEvent(dailyList, event, amount);
		applyEvent(weeklyList, event, amount);
		applyEvent(achievementList, event, amount);
		applyEvent(eventList, event, amount);		
	}
	
	private void applyEvent(List<AchieveData> achieveList, GameEvent event, int amount)
	{
		if (achieveList == null) return;
		
		for (AchieveData data : achieveList)
		{
			if (data.achieveContentsType == event)
			{
				// The changed value keeps only this batch's delta for the server, while AchievementValue
				// keeps the total: value 3 plus amount 2 gives changed 2 and value 5.
				if (!changedList.contains(data))
				{
					data.AchievementChangedValue = 0;
				}
				data.AchievementChangedValue += amount;
				data.AchievementValue += amount;
				// Only state 0 moves to 1. A rewarded entry (state 2) still gains value but stays
				// rewarded.
				if (data.state == 0 && data.AchievementValue >= data.AchievementMaxValue)
				{
					data.state = 1;
				}
				
				if (!changedList.contains(data))
				{
					changedList.add(data);
				}
			}
		}		
	}	

	/**
	 * Handles a batch of events. When dataList is given and non-empty, it runs parallel to
	 * eventList, and item i is a list whose first number is the amount. clear_stage always counts
	 * 1, and so does an event without data.
	 */
	@Override
	public void onEvent(List<GameEvent> eventList, List<Object> dataList)
	{		
		for (int i = 0; i < eventList.size(); i++)
		{
			GameEvent event = eventList.get(i);
			List<Integer> dataContainer = null;
			if (dataList != null && dataList.size() > 0)
			{				
				// A non-empty dataList shorter than eventList makes get(i) throw
				// IndexOutOfBoundsException.
				dataContainer = (List<Integer>)(dataList.get(i));
			}
			
			if (event == GameEvent.clear_stage)
			{				
				onGameEvent(event, 1);
			}
			else if (dataContainer == null)
			{				
				onGameEvent(event, 1);
			}			
			else
			{				
				onGameEvent(event, dataContainer.get(0));
			}
		}
		
		
		// Sends one update for the whole batch, carrying each entry's delta rather than its total.
		// Two events of amount 1 on one entry send value 2.
		if (changedList.size() > 0)
		{
			List<AchievementSendDataDto> requestDtoList = new ArrayList<AchievementSendDataDto>();
			
			
			for (AchieveData data : changedList)
			{
				AchievementSendDataDto dto = new AchievementSendDataDto();
				
				dto.AchievementCode = data.AchievementCode;
				dto.AchievementType = data.AchievementType;
				dto.AchievementLevel = data.AchievementLevel;
				dto.AchievementValue = data.AchievementChangedValue;
				
				requestDtoList.add(dto);
			}
			
			UpdateAchievement request = new UpdateAchievement(requestDtoList);
			// The reply only refreshes an open window, because the values were already raised
			// before sending.
			request.setOnNetworkResultListener(new ResponseCallback()
			{
				@Override
				public void onComplete(DtoResponse response)
				{
					ResUpdateAchievement res = (ResUpdateAchievement) response;
					
					if (view != null)
					{
						notifyChanged();
					}
				}
			});
			
			// Sets the new-achievement count and one type's pending flag from the first changed
			// entry in state 1. That entry may have just reached its max or been claimable
			// already. The loop stops there, so other types in the batch raise no flag.
			for (AchieveData data : changedList)
			{
				if (data.state == 1)
				{
					WorldMapCanvas.newAchievementCount = 1;
					
					if (data.AchievementType == TYPE_DAILY)
					{
						dailyPending = true;
					}
					else if (data.AchievementType == TYPE_WEEKLY)
					{
						weeklyPending = true;
					}
					else if (data.AchievementType == TYPE_ACHIEVEMENT)
					{						
						achievementPending = true;
					}
					
					break;
				}
			}			
			
			// The request keeps requestDtoList, which was built before this clear, so it still
			// carries every change.
			changedList.clear();
			
			NetworkQueue.enqueue(request);
		}
	}
	
	public void resetPending()
	{
		dailyPending = false;
		weeklyPending = false;
		achievementPending = false;
	}
		
	/**
	 * Claims data's reward for its current level, with the indicator shown before sending and
	 * hidden on every reply path. On success the same object either becomes the next level, with
	 * its state taken from the new value, or gets state 2 for a final claim. Then a daily or
	 * weekly clear-all mission may be completed by a second update, and a message is shown.
	 */
	public void rewardAchieve(final AchieveData data)
	{		
		RewardAchievement request = new RewardAchievement(data.AchievementCode, data.AchievementType, data.AchievementLevel);
		request.setOnNetworkResultListener(new ResponseCallback()
		{
			@Override
			public void onComplete(DtoResponse response)
			{
				if (NetworkQueue.isFailed(response))
				{
					IndicatorManager.instance.hide();
					return;
				}
				ResRewardAchievement res = (ResRewardAchievement) response;
				
				if (res.IsCompletedReward == 0)
				{
					data.setAchieveDataDto(res.NextAchievementData);
					
					if (data.AchievementValue >= data.AchievementMaxValue)
					{
						data.state = 1;
					}
					else
					{
						data.state = 0;
					}					
				}
				else
				{
					data.state = 2;
				}
				
				if (view != null)
				{
					notifyChanged();
				}
				
				// For other types focusAchieve keeps its earlier value, but allOthersRewarded
				// returns false for them, so no clear-all update follows.
				if (data.AchievementType == TYPE_DAILY)
				{
					focusAchieve = findDailyFocus();
				}
				else if (data.AchievementType == TYPE_WEEKLY)
				{
					focusAchieve = findWeeklyFocus();
				}
				
				
				
				IndicatorManager.instance.hide();
				
				// Claiming the clear-all mission itself sends nothing more. Otherwise, once every
				// other mission in the list is rewarded, the clear-all mission is raised to value
				// 1 and state 1, first on the server and then here.
				if (focusAchieve != null && focusAchieve.achieveContentsType != data.achieveContentsType)
				{
					if (allOthersRewarded(data.AchievementType))
					{
						List<AchievementSendDataDto> dtoList = new ArrayList<AchievementSendDataDto>();
						AchievementSendDataDto dto = new AchievementSendDataDto();
						dto.AchievementCode = focusAchieve.AchievementCode;
						dto.AchievementType = focusAchieve.AchievementType;
						dto.AchievementLevel = 0;
						dto.AchievementValue = 1;
						
						dtoList.add(dto);
						
						UpdateAchievement request = new UpdateAchievement(dtoList);
						request.setOnNetworkResultListener(new ResponseCallback()
						{
							@Override
							public void onComplete(DtoResponse response)
							{
								ResUpdateAchievement res = (ResUpdateAchievement) response;
								
								focusAchieve.AchievementValue = 1;
								focusAchieve.state = 1;
								if (view != null)
								{
									notifyChanged();
								}
								
								IndicatorManager.instance.hide();
							}
						});						
						request.setOnNetworkErrorListener(hideIndicatorOnError);
						
						// The indicator was hidden above, so it is shown again for this second
						// request and hidden by its reply or error path.
						IndicatorManager.instance.show();
						
						NetworkQueue.enqueue(request);									
					}
				}
				
				// Shown after every successful claim, whether or not the clear-all update was
				// sent.
				PopupManager.instance.showMessage(TextStore.getMessageInfo(100005));
			}
		});
		
		request.setOnNetworkErrorListener(hideIndicatorOnError);
		IndicatorManager.instance.show();
		
		NetworkQueue.enqueue(request);
	}
	
	// Returns true when every mission of the type, except its clear-all mission, has been rewarded
	private boolean allOthersRewarded(int type)
	{
		// An empty list counts as all rewarded, and any type other than daily or weekly gives
		// false.
		if (type == TYPE_DAILY)
		{
			for (AchieveData data : dailyList)
			{
				if (data.achieveContentsType == GameEvent.clear_day_mission_all) continue;
				
				if (data.state != 2)
				{
					return false;
				}
			}
			
			return true;
		}
		else if (type == TYPE_WEEKLY)
		{
			for (AchieveData data : weeklyList)
			{
				if (data.achieveContentsType == GameEvent.clear_week_mission_all) continue;				
				
				if (data.state != 2)
				{
					return false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	// Returns the last clear-all mission of the daily list
	private AchieveData findDailyFocus()
	{
		// Stays null when the list holds no clear-all mission, which makes rewardAchieve skip the
		// extra update.
		AchieveData focus = null;
		
		for (AchieveData data : dailyList)
		{
			if (data.achieveContentsType == GameEvent.clear_day_mission_all)
			{
				focus = data;
			}
		}		
		
		return focus;
	}
	
	// Returns the last clear-all mission of the weekly list
	private AchieveData findWeeklyFocus()
	{
		// Null when the weekly list holds no clear-all mission.
		AchieveData focus = null;
		
		for (AchieveData data : weeklyList)
		{
			if (data.achieveContentsType == GameEvent.clear_week_mission_all)
			{
				focus = data;
			}
		}		
		
		return focus;
	}	
	
	/**
	 * Maps an event to its mission icon. Any event not listed, including null, gets icon_unit.
	 */
	public String getIconName(GameEvent event)
	{
		if (event == GameEvent.clear_stage)
		{
			return "icon_battle";
		}
		else if (event == GameEvent.clear_day_dungeon ||
				event == GameEvent.play_world_boss ||
				event == GameEvent.play_arena ||
				event == GameEvent.play_stronghold_pillage ||
				event == GameEvent.acquire_miner_rescue_reward ||
				event == GameEvent.acquire_farmer_rescue_reward ||
				event == GameEvent.acquire_priest_rescue_reward ||
				event == GameEvent.clear_day_dungeon ||
				event == GameEvent.play_arena)
		{
			return "icon_battle";
		}		
		else if (event == GameEvent.send_heart)
		{
			return "icon_friend";
		}		
		else if (event == GameEvent.scout_unit ||
				event == GameEvent.enchant_unit ||
				event == GameEvent.enchant_skill ||
				event == GameEvent.compose_soulstone)
		{
			return "icon_unit";
		}		
		else if (event == GameEvent.compose_gem ||
				event == GameEvent.acquire_weapon ||
				event == GameEvent.enchant_weapon ||
				event == GameEvent.clear_stronghold_goods_produce)
		{
			return "icon_item";
		}		
		else if (event == GameEvent.empty)
		{
			return "icon_chocolate";
		}
		
		return "icon_unit";
	}	
	
	public void release()
	{		
	}

	/**
	 * Opens the screen where the mission's event is played, closing the achievement window when
	 * leaving. Content types not listed do nothing and keep the window open. A window must be set,
	 * since most branches call view.close().
	 */
	public void openMissionScreen(AchieveData achieve)
	{
		if (achieve.achieveContentsType == GameEvent.compose_soulstone)
		{
			view.close();
			
			new SoulStoneComposeScreen();			
		}
		else if (achieve.achieveContentsType == GameEvent.enchant_unit)
		{
			view.close();			
			
			LoadingScreen.instance.show();
			
			// postRunnable runs the construction on the render thread at the next frame, after the
			// loading screen has been shown. The loading screen is hidden once construction
			// returns.
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					new TroopManager(0, true);				
					LoadingScreen.instance.hide();
				}
			});			
		}
		else if (achieve.achieveContentsType == GameEvent.summon_unit)
		{
			view.close();			
			
			LoadingScreen.instance.show();
			
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					new SummonMergeScreen().onSummonClicked();			
					
					LoadingScreen.instance.hide();
				}
			});				
		}
		else if (achieve.achieveContentsType == GameEvent.evolution_weapon)
		{
			view.close();			
			
			LoadingScreen.instance.show();
			
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					new TroopManager(0);				
					LoadingScreen.instance.hide();
				}
			});				
		}		
		else if (achieve.achieveContentsType == GameEvent.compose_gem)
		{
			view.close();			
			
			new TroopManager(0);			
		}
		else if (achieve.achieveContentsType == GameEvent.scout_unit)
		{
			view.close();			
			
			MainGame.getInstance().getItemShop().openShop(ShopController.TYPE_CHAR);
		}
		else if (achieve.achieveContentsType == GameEvent.send_heart)
		{
			view.close();			
			
			MainGame.getInstance().openFriendWindow();
		}
		else if (achieve.achieveContentsType == GameEvent.acquire_soulstone)
		{
			view.close();			
			
			new RandomBoxScreen();			
		}
		else if (achieve.achieveContentsType == GameEvent.clear_stage)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();			
		}
		else if (achieve.achieveContentsType == GameEvent.clear_day_dungeon)
		{
			// Gated on progress: with last difficulty at or below 0 and last stage ID below 27,
			// only a message shows and the window stays open. Stage 27, or any difficulty above 0,
			// opens the dungeon. The later gated branches follow the same shape with their own
			// thresholds.
			if (BattleStageManager.lastDifficulty <= 0 &&
					BattleStageManager.lastStageID < 27)
			{				
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100036), null, 0, 0);				
			}
			else
			{				
				view.close();			
				
				WorldMapCanvas.enterDailyDungeon(0, false);
			}			
		}
		else if (achieve.achieveContentsType == GameEvent.clear_special_dungeon)
		{
			if (BattleStageManager.lastDifficulty <= 0 &&
					BattleStageManager.lastStageID < 70)
			{				
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100038), null, 0, 0);				
			}
			else
			{				
				view.close();			
				
				WorldMapCanvas.enterDailyDungeon(1, false);
			}			
		}
		else if (achieve.achieveContentsType == GameEvent.clear_arena ||
				achieve.achieveContentsType == GameEvent.play_arena)
		{
			if (BattleStageManager.lastDifficulty <= 0 &&
					BattleStageManager.lastStageID < 30)
			{				
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100039), null, 0, 0);				
			}
			else
			{				
				view.close();			
				
				WorldMapCanvas.enterArena();
			}					
			
		}
		else if (achieve.achieveContentsType == GameEvent.play_world_boss)
		{
			if (BattleStageManager.lastDifficulty <= 0 &&
					BattleStageManager.lastStageID < 42)
			{				
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100040), null, 0, 0);				
			}
			else
			{				
				view.close();			
				
				WorldMapCanvas.enterWorldBoss();			
			}			
			
		}
		else if (achieve.achieveContentsType == GameEvent.play_endless_trip)
		{
			if (BattleStageManager.lastDifficulty <= 0 &&
					BattleStageManager.lastStageID < 10)
			{				
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100041), null, 0, 0);				
			}
			else
			{				
				view.close();			
				
				WorldMapCanvas.enterEndlessTrip();			
			}
			
		}
		else if (achieve.achieveContentsType == GameEvent.play_infinite_tower)
		{
			if (BattleStageManager.lastDifficulty <= 0 &&
					BattleStageManager.lastStageID < 50)
			{				
				PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(100042), null, 0, 0);				
			}
			else
			{				
				view.close();			
				
				WorldMapCanvas.enterInfiniteTower();			
			}
			
		}
		else if (achieve.achieveContentsType == GameEvent.clear_stage_mission)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();
		}		
		else if (achieve.achieveContentsType == GameEvent.acquire_normal_mode_stage_star)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();
		}
		else if (achieve.achieveContentsType == GameEvent.acquire_hard_mode_stage_star)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();
		}
		else if (achieve.achieveContentsType == GameEvent.acquire_hell_mode_stage_star)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();
		}
		else if (achieve.achieveContentsType == GameEvent.rescue_prisoner)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();
		}
		else if (achieve.achieveContentsType == GameEvent.acquire_stage_star)
		{
			view.close();			
			
			WorldMapCanvas.enterLobby();
		}
		else if (achieve.achieveContentsType == GameEvent.evolution_unit)
		{
			view.close();			
			
			LoadingScreen.instance.show();
			
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					new TroopManager(0, true);
					
					LoadingScreen.instance.hide();
				}
			});			
		}
		else if (achieve.achieveContentsType == GameEvent.enchant_skill)
		{
			view.close();			
			
			LoadingScreen.instance.show();
			
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					new TroopManager(0, true);
					
					LoadingScreen.instance.hide();
				}
			});			
		}				
		
	}

	/**
	 * Does the same reload as the success path of requestAchievements, for callers that already
	 * hold a reply. The window is refreshed only if one is set.
	 */
	public void setAchievements(ResGetAchievement res)
	{
		dailyList = toAchieveData(res.DailyMissionList);
		weeklyList = toAchieveData(res.WeeklyMissionList);
		achievementList = toAchieveData(res.AchievementList);
		eventList = toAchieveData(res.EventList);
		
		if (view != null)
		{
			notifyChanged();
		}
	}
}
