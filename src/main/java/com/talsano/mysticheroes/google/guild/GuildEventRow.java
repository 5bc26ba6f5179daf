/*
 * Builds one row of the guild event list in one of two modes. With no dto, the row offers an event
 * that is not yet open, read from the static event table. Its button checks funds through
 * checkConsumption, then either confirms the cost and calls GuildManager.openEvent or shows the
 * message for the failure code. With a dto, the row shows an existing event. The host, or anyone
 * when the status is 1, gets a button that confirms and calls clearEvent. Everyone else gets a
 * button that enters the event and opens the host's detail screen for a guild-event battle.
 * Statuses 1 and 2 cover the row with a banner and lock the button.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.GUILD_EVENT_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.friend.detail.FriendDetailScreen;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.guild.GuildEventInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildEventRow extends ItemOptionGroup {
	private GUILD_EVENT_INFO.GuildEventInfo eventInfo;
	private GuildEventInfoDto eventDto;
	private GuildListRow row;

	/**
	 * x and y act as the row's width and height: they size the disable overlay and place the
	 * button at x-90. The inner GuildListRow gets y/5 and y/5*3.2 from them, which is 20 and 64
	 * for y=100.
	 */
	public GuildEventRow(UiEntity itemGrid, String id, float x, float y, int eventSn, GuildEventInfoDto dto) {
		super(itemGrid, id, x, y);
		// With eventSn -1, eventInfo stays null. The no-dto branch reads it both when building the
		// row and on click, so that branch needs a real eventSn.
		if(eventSn != -1) this.eventInfo = StaticTables.guildEventInfo.getGuildEventInfo(eventSn);
		
		this.eventDto = dto;
		this.row = new GuildListRow(itemGrid, "guildEventInfo", 20f, y/5f, 600f, y/5f*3.2f , x, y);
		addActor(this.row.getActor());
		
		if(this.eventDto == null) {
			TextButtonWidget btnEventOpen = new TextButtonWidget(TextStore.getWord(10021),
					"eventOpen",  
					itemGrid,
					"Atlas_Common",
					"skinFont",
					"style1_button12_c5",
					"style1_button12_c5_click",
					"style1_button12_c5", 
					"font_20_border",
					Color.WHITE,
					x-90f,
					y/2f+2f,
					160f,
					50f,
					new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							int checkedValue = checkConsumption();
							
							String consumedMessage;							
							// Money types 0 and 3 take their prompt from the message table, and
							// every other type uses an inline Korean prompt. Each prompt is given
							// the cost as its format argument.
							if(eventInfo.ConsumedMoneyType==0) {
								consumedMessage = String.format(TextStore.getMessageInfo(56041), eventInfo.ConsumedMoneyCount);
							}
							else if(eventInfo.ConsumedMoneyType==3) {
								consumedMessage = String.format(TextStore.getMessageInfo(56070), eventInfo.ConsumedMoneyCount);
							}
							else {
								consumedMessage = String.format("길드 이벤트를 개최하시겠습니까?\n개최 비용 : [#fff56e]%d []",eventInfo.ConsumedMoneyCount);
							}							
							
							// Only code 1 leads to the confirm dialog, and openEvent runs only on
							// its positive button. Each negative code shows a different message
							// formatted with the user's nickname.
							if(checkedValue == 1){
								MessageDialog3 msgDialog = new MessageDialog3();
								ActionCallback positiveCallback = new ActionCallback() {				
									@Override public void run() {
										GuildManager.getInstance().openEvent(eventSn);
									}
								};
								
								msgDialog.show(consumedMessage, true, positiveCallback);
							} else if(checkedValue == -1) {
								GuildManager.getInstance().showGuildMessage(String.format(TextStore.getMessageInfo(56042), UserData.UserNickName));
							} else if(checkedValue == -2) {
								GuildManager.getInstance().showGuildMessage(String.format(TextStore.getMessageInfo(100001), UserData.UserNickName));
							} else if(checkedValue == -3) {
								GuildManager.getInstance().showGuildMessage(String.format(TextStore.getMessageInfo(100000), UserData.UserNickName));
							} else if(checkedValue == -4) {
								GuildManager.getInstance().showGuildMessage(String.format(TextStore.getMessageInfo(100004), UserData.UserNickName));
							} else if(checkedValue == -5) {
								GuildManager.getInstance().showGuildMessage(String.format(TextStore.getMessageInfo(100003), UserData.UserNickName));
							} else if(checkedValue == -6) {
								GuildManager.getInstance().showGuildMessage(String.format(TextStore.getMessageInfo(100002), UserData.UserNickName));
							}
						}
					});
			btnEventOpen.SetAlign(Align.center);
			addActor(btnEventOpen.getActor());
			
			// The no-dto row's text comes from the static table entry, while the dto branches
			// build it from the server data with buildEventDtoRow.
			this.row.buildEventInfoRow(this.eventInfo);
		} else {
			SkinImage monsterImage = new SkinImage("",  
					itemGrid,"Atlas_GuildUI","event_detail", 40f, y/2f ,Align.center);
			monsterImage.SetAlign(Align.center);
			addActor(monsterImage.getActor());
			
			TextButtonWidget btnEventOpen = null;
			
			// The host always gets the clear button, and so does every member when the status is
			// 1. That button asks for confirmation before calling GuildManager.clearEvent.
			if(this.eventDto.HostMemberSN == UserData.getUserSN() || this.eventDto.EventStatus == 1){
				btnEventOpen = new TextButtonWidget(TextStore.getWord(5450),
						"eventOpen",  
						itemGrid,
						"Atlas_Common",
						"skinFont",
						"style1_button12_c3",
						"style1_button12_c3_click",
						"style1_button12_c3", 
						"font_20_border",
						Color.WHITE,
						x-90f,
						y/2f+2f,
						160f,
						50f,
						new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {					
								MessageDialog3 msgDialog = new MessageDialog3();
								ActionCallback positiveCallback = new ActionCallback() {				
									@Override public void run() {
										GuildManager.getInstance().clearEvent(eventDto.EventSN);
									}
								};
								
								msgDialog.show(TextStore.getMessageInfo(56044), true, positiveCallback);
							}
						});
				this.row.buildEventDtoRow(this.eventDto);
			} else if(this.eventDto.HostMemberSN == UserData.getUserSN() && this.eventDto.IsCleared != 1){
				
			} else {
				btnEventOpen = new TextButtonWidget(TextStore.getWord(5451),
						"eventOpen",  
						itemGrid,
						"Atlas_Common",
						"skinFont",
						"style1_button12_c5",
						"style1_button12_c5_click",
						"style1_button12_c5", 
						"font_20_border",
						Color.WHITE,
						x-90f,
						y/2f+2f,
						160f,
						50f,
						new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {								
								// Entering runs a chain of callbacks. After the server answers,
								// the indicator is hidden and a dialog naming the host asks for
								// confirmation. On yes, the indicator shows again and the host's
								// detail info is requested.
								GuildManager.getInstance().enterEvent(eventDto.EventSN, new ResponseCallback() {
									@Override
									public void onComplete(DtoResponse response) {
										IndicatorManager2.instance.hide();
										MessageDialog3 msgDialog = new MessageDialog3();
										ActionCallback positiveCallback = new ActionCallback() {				
											@Override public void run() {
												IndicatorManager2.instance.show();
												ResponseCallback reqCallback = new ResponseCallback() {
													@Override
													public void onComplete(DtoResponse response) {
														ResFriendDetailInfo res = (ResFriendDetailInfo)response;
														ActionCallback closeCallback = new ActionCallback() {
															@Override
															public void run() {
																GuildManager.getInstance().getView().close();
																GuildManager.getInstance().getEventView().close();
															}
														};
														// These static fields record that the friendly
														// battle is a guild event and which event it is.
														// They are set before the detail screen is built.
														BattleStageManager.arenaFriendlyBattleType = BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_GUILD_EVENT;
														BattleStageManager.guildEventSn = eventDto.EventSN;
														FriendDetailScreen detailScreen = new FriendDetailScreen(res, false);
														// Starting from the detail screen closes both the
														// guild view and the event view through this
														// listener.
														detailScreen.setStartListener(closeCallback);
														
											    		    detailScreen.addInventoryButton(res.FriendDetailData.NickName, eventDto.HostMemberSN);										
														
														IndicatorManager2.instance.dismiss();
													}
												};
												BattleStageManager.requestFriendDetailInfo(eventDto.HostMemberSN, reqCallback);
											}
										};
										
										msgDialog.show(String.format(TextStore.getMessageInfo(56043), eventDto.HostMemberNickName), true, positiveCallback);
									}
								});
							}
						});
				// For a member who did not host the event, a cleared event leaves the enter button
				// shown pressed and untouchable.
				if(this.eventDto.IsCleared == 1) {
					btnEventOpen.setPressed(true);
					btnEventOpen.setTouchable(Touchable.disabled);
				}
				
				this.row.buildEventDtoRow(this.eventDto);				
			}
			btnEventOpen.SetAlign(Align.center);
			addActor(btnEventOpen.getActor());
			
			// Status 1 overlays the result_close banner and status 2 the result_clear banner, each
			// over a row-sized disable image centred at (x/2, y/2). Both statuses lock the button,
			// and other statuses add no overlay.
			if(this.eventDto.EventStatus == 1){
				SkinImage disableBackground = new SkinImage("blackBG",  
						itemGrid,"Atlas_Common","style1_row_disable", x/2f ,y/2f,x,y,Align.center);
				addActor(disableBackground.getActor());

				SkinImage close = new SkinImage("eventClose",  
						itemGrid,"Atlas_GuildUI","result_close", x/2f ,y/2f,829f,51f,Align.center);
				addActor(close.getActor());

				btnEventOpen.setPressed(true);
				btnEventOpen.setTouchable(Touchable.disabled);
			} else if(this.eventDto.EventStatus == 2){
				SkinImage disableBackground = new SkinImage("blackBG",  
						itemGrid,"Atlas_Common","style1_row_disable", x/2f ,y/2f,x,y,Align.center);
				addActor(disableBackground.getActor());

				SkinImage clear = new SkinImage("eventClose",  
						itemGrid,"Atlas_GuildUI","result_clear", x/2f ,y/2f,829f,51f,Align.center);
				addActor(clear.getActor());

				btnEventOpen.setPressed(true);
				btnEventOpen.setTouchable(Touchable.disabled);
			}
			
		}
	}
	
	/**
	 * Returns 1 when the user may open an event; otherwise it returns a negative code. Hosting any
	 * event with status 0 gives -1 before funds are checked. Shortfalls give -2 for crystal (type
	 * 0), -3 for gold (1), -4 for heart (3), -5 for honor (4) and -6 for hero (5). Type 2 and
	 * unknown types never fail. The check uses a strict less-than, so 100 crystals against a cost
	 * of 100 passes.
	 */
	public int checkConsumption() {
		//returnValue 1 성공
		//returnValue -1 중복성공
		//returnValue -2 크리스탈 부족
		//returnValue -3 골드 부족
		
		int returnValue = 1;
		// The loop variable shadows the eventDto field. It walks the list held by the guild event
		// view, so that view must exist when the open button is clicked.
		for(GuildEventInfoDto eventDto : GuildManager.getInstance().getEventView().getEventInfos()){
			if(eventDto.HostMemberSN == UserData.getUserSN() && eventDto.EventStatus == 0){
				returnValue = -1;
				return returnValue;
			}
		}
		
		// Take a cost of 300 gold with 250 gold held: type 1 matches, and 250 < 300 sets -3.
		if(eventInfo.ConsumedMoneyType==0 && UserResources.getCrystal() < eventInfo.ConsumedMoneyCount) returnValue = -2;
		else if(eventInfo.ConsumedMoneyType==1 && UserResources.getGold() < eventInfo.ConsumedMoneyCount) returnValue = -3;
		else if(eventInfo.ConsumedMoneyType==3 && UserResources.getHeartPoint() < eventInfo.ConsumedMoneyCount) returnValue = -4;
		else if(eventInfo.ConsumedMoneyType==4 && UserResources.getHonorPoint() < eventInfo.ConsumedMoneyCount) returnValue = -5;
		else if(eventInfo.ConsumedMoneyType==5 && UserResources.getHeroPoint() < eventInfo.ConsumedMoneyCount) returnValue = -6;
		
		return returnValue;
	}

}
