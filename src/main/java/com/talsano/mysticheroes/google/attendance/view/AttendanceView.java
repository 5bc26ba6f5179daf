/*
 * Shows a daily attendance reward popup on its own scene2d stage. The constructor reads the stored
 * attendance index and registers the attendance skin. It then builds a panel with a grid of day
 * slots, previews of today's reward and the special reward, and two claim buttons. Each button
 * queues a network request, and its completion callback updates the shared UserData fields along
 * with the button and slot states. close tears down the stage, skin and atlas, then notifies the
 * optional CloseListener.
 */
package com.talsano.mysticheroes.google.attendance.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.ATTENDANCE_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.SPECIAL_ATTENDANCE_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.RewardWidget;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.attendance.AttendanceBasic;
import com.talsano.mysticheroes.google.network.request.attendance.AttendanceCheck;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.attendance.ResAttendance;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class AttendanceView {
	private Stage stage; 
	private UiContainer rootGroup;
	FrameContainer popup;
	/**
	 * Zero-based index of today's slot, copied from UserData.AttendanceIndex at construction;
	 * labels show it plus one.
	 */
	int currentDay = 0;
	/**
	 * Slot whose index equals currentDay, assigned in buildRewardSlots; the daily claim callback
	 * marks it complete. It stays null if the table has no row at currentDay.
	 */
	RewardSlot todaySlot;
	TextButtonWidget claimButton;
	TextButtonWidget specialClaimButton;
	
	private CloseListener closeListener = null;

	/**
	 * Order matters: currentDay must be set before buildUi reads it for labels, the preview and
	 * slot states. loadAtlas must run before buildUi because the paper backgrounds and slot images
	 * draw from the canvas_attendance skin.
	 */
	public AttendanceView() {
		currentDay = UserData.AttendanceIndex;
		loadAtlas();
		buildUi();
	}
	
	private void loadAtlas(){
		// Registers the atlas under the skin name canvas_attendance; close removes the skin and
		// unloads this same atlas path.
		SkinManager.getInstance().addSkinWithAtlas("canvas_attendance", AssetLoadManager.getTextureAtlas("uiImgCanvers/canvas_attendance.atlas"));
	}
	
	private void buildUi(){
		stage = new Stage(MainGame.getInstance().createViewport());
		// The stage is pushed under MAttendanceReward and close destroys it by that name, so the
		// two strings must match.
		StageManager.pushStage(stage, "MAttendanceReward");
		
		rootGroup = new UiContainer(stage, "mainContainer");
		// Full-screen layer of 1280x730, the same size as the area the popup is centered in at
		// (640, 365).
		rootGroup.setBounds(0, 0, 1280, 730);
		
		SkinImage bg1 = new SkinImage("backgroundBlur", rootGroup, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		rootGroup.addActor(bg1);
		
		
		//////////////////////////////Main Contents ////////////////////////////////
		popup = new FrameContainer(stage, "mainContainer");
		popup.buildPanel(1210, 620);
		popup.setPosition(640, 365,  Align.center);
		popup.addBackground(15, 16, 1180, 567);
		rootGroup.addActor(popup);
		
		
		
		SkinImage mainBg = new SkinImage("backgroundBlur", popup, "canvas_attendance", "style1_bg_paper", 973, 310);
		popup.addActor(mainBg);
		
		SkinImage mainBg2 = new SkinImage("backgroundBlur", popup, "canvas_attendance", "style1_bg_paper", 973, 34);
		popup.addActor(mainBg2);
		
		//title
		popup.addTitle(203, TextStore.getWord(1101));
		
		//close button
		popup.addCloseButton(new ClickListener(){
		    @Override
            public void clicked(InputEvent event, float x, float y) {
		    	close();
            }});
		
		//////////////////////////////Add Items////////////////////////////////////
		LabelActor notice = new LabelActor(popup, "font_20", ColorUtil.rgb(255, 255, 204),  23, 50, Align.left|Align.top);
		notice.setText("● " + TextStore.getMessageInfo(59000));
		popup.addActor(notice);
		
		SkinImage daytitlebg = new SkinImage("backLabelPanel", popup, "Atlas_Common", "style1_bg_label_s1_w398");
		daytitlebg.setBounds(1073, 540, 190, 35, Align.center);
		popup.addActor(daytitlebg);
		
		
		LabelActor daytitle = new LabelActor(popup, "font_18", Color.WHITE, 1073, 540,Align.center);
		// The format word receives a one-based day, so currentDay 0 shows day 1.
		daytitle.setText(String.format(TextStore.getWord(1102), currentDay + 1));
		popup.addActor(daytitle);
		
		SkinImage dayrewardbg = new SkinImage("backLabelPanel", popup, "Atlas_Common", "style1_bg_label_s1_w398");
		dayrewardbg.setBounds(1073, 264, 190, 35, Align.center);
		popup.addActor(dayrewardbg);
		
		LabelActor dayReward = new LabelActor(popup, "font_18", Color.WHITE, 1075, 264,Align.center);
		dayReward.setText(TextStore.getWord(1103));
		popup.addActor(dayReward);
		
		//daily Attendance
		claimButton = new TextButtonWidget(TextStore.getWord(10020), "reqFriend", rootGroup, "Atlas_Common", "skinFont", "style1_button5", "style1_button5_click", "style1_button_disable", "font_18", ColorUtil.rgb(241, 236, 232)
				, 996, 324, new ClickListener(){
					    // Shows the busy indicator, then queues an attendance check; the indicator
					    // is dismissed only inside onComplete.
					    @Override
	                    public void clicked(InputEvent event, float x, float y) {
	                    	IndicatorManager2.instance.show();
	                    	AttendanceCheck request = new AttendanceCheck();
	                    	request.setOnNetworkResultListener(new ResponseCallback() {
								@Override
								public void onComplete(DtoResponse response) {
									// On completion the today slot is marked complete and the
									// daily button disabled. The server's attendance fields then
									// overwrite the UserData copies.
									todaySlot.setComplete();
									claimButton.disableTouch();
									claimButton.setDisabled(true);
									ResAttendance  res = (ResAttendance)response;
									UserData.AttendanceIndex = res.AttendanceData.AttendanceIndex;
									UserData.IsTodayReward = res.AttendanceData.IsTodayReward;
									UserData.AttendanceRewardDate = res.AttendanceData.AttendanceRewardDate;
									UserData.IsSpecialAttendanceReward = res.AttendanceData.IsSpecialAttendanceReward;
									
									// Unlike the constructor's check, which accepts any index from
									// 27 up, this one unlocks the special button only when the new
									// index is exactly 27. Today must also be claimed and the
									// special reward still untaken.
									if(UserData.IsTodayReward > 0 &&  UserData.IsSpecialAttendanceReward <1 &&  UserData.AttendanceIndex == 27){
										specialClaimButton.enableTouch();
										specialClaimButton.setDisabled(false);
									}
									// Refreshed after UserData changes so the count includes the
									// new claim; currentDay itself is not updated. For example,
									// with currentDay 4 the text goes from (4/28) to (5/28).
									specialClaimButton.setText(getProgressText());
									IndicatorManager2.instance.dismiss();
								}
							});
	                    	NetworkQueue.enqueue(request);
	                        
	                    }});
		popup.addActor(claimButton);
		
		//monthly Attendance
		specialClaimButton = new TextButtonWidget(getProgressText(), "reqFriend", rootGroup, "Atlas_Common", "skinFont", "style1_button5", "style1_button5_click", "style1_button_disable", "font_18", ColorUtil.rgb(241, 236, 232)
				, 996, 46, new ClickListener(){
					    // Queues the special reward request. The response body is not read; only
					    // IsSpecialAttendanceReward is set locally before the confirmation message
					    // is shown.
					    @Override
	                    public void clicked(InputEvent event, float x, float y) {
	                    	IndicatorManager2.instance.show();
	                    	AttendanceBasic request = new AttendanceBasic();
	                    	request.setOnNetworkResultListener(new ResponseCallback() {
	                    		
								@Override
								public void onComplete(DtoResponse response) {
									specialClaimButton.disableTouch();
									specialClaimButton.setDisabled(true);
									IndicatorManager2.instance.dismiss();
									UserData.IsSpecialAttendanceReward = 1;
									PopupManager.instance.showMessage(TextStore.getMessageInfo(59001));
								}
							});
	                    	NetworkQueue.enqueue(request);
	                    }});
		popup.addActor(specialClaimButton);
		
		// Initial state from UserData: the daily button starts disabled once today is claimed.
		if(UserData.IsTodayReward > 0){
			claimButton.disableTouch();
			claimButton.setDisabled(true);
		}
		
		// The special button stays disabled if it was already claimed, if the index is below 27,
		// or if today's reward is still unclaimed. It is enabled only when all three checks pass.
		if(UserData.IsSpecialAttendanceReward > 0){
			specialClaimButton.disableTouch();
			specialClaimButton.setDisabled(true);
		}else{
			if(UserData.AttendanceIndex < 27){
				specialClaimButton.disableTouch();
				specialClaimButton.setDisabled(true);
			}else{
				if(UserData.IsTodayReward < 1){
					specialClaimButton.disableTouch();
					specialClaimButton.setDisabled(true);
				}else{
					specialClaimButton.setDisabled(false);
				}
			}
		}
		
		SkinImage attendResultIcon = new SkinImage("backLabelPanel", popup, "Atlas_Common", "attendResult");
		attendResultIcon.setBounds(1077, 460, 170, 120, Align.center);
		popup.addActor(attendResultIcon);
		
		// Preview of today's reward from the table row at currentDay. Type 3 rows show an item by
		// its type and code; other types show the icon for the reward type.
		ATTENDANCE_REWARD_INFO.AttendanceRewardInfo info = StaticTables.attendanceRewardInfo.get(currentDay);
		RewardWidget rIcon = new RewardWidget(popup,"icon");
		if(info.RewardType == 3){
			rIcon.addItemWithCount(156, 123, info.RewardItemType, info.RewardItemCode);
		}else{
			rIcon.addItem(156, 123, info.RewardType);
		}
		rIcon.setPosition(1073, 457);
		rIcon.setScale(0.7f);
		popup.addActor(rIcon);
		
		SkinImage attendResultIcon2 = new SkinImage("backLabelPanel", popup, "Atlas_Common", "attendResult");
		attendResultIcon2.setBounds(1077, 184, 170, 120, Align.center);
		popup.addActor(attendResultIcon2);
		// The special reward comes from a table read with get() and no index, so a single entry
		// drives this preview.
		SPECIAL_ATTENDANCE_REWARD_INFO.SpecialAttendanceRewardInfo spInfo = StaticTables.specialAttendanceRewardInfo.get();
		RewardWidget rIcon2 = new RewardWidget(popup,"icon");
		rIcon2.addItemWithCount(156, 123, spInfo.RewardItemType, spInfo.RewardItemCode);
		rIcon2.setPosition(1073, 181);
		rIcon2.setScale(0.8f);
		popup.addActor(rIcon2);
		
		
		////////////Build Attendance Box ///////////////
		buildRewardSlots();
		
		// The back key closes the view in the same way as the close button.
		StageManager.addBackKeyListener(stage, new NamedAction(){
			@Override
			public void execute() {
				AttendanceView.this.close();
			}});
	}
	
	/**
	 * Counts claimed days out of 28. Today's one-based day is counted only once it is claimed; for
	 * example, currentDay 5 gives (6/28) if claimed and (5/28) if not.
	 */
	private String getProgressText(){
		if(UserData.IsTodayReward > 0){
			return TextStore.getWord(1105) + "("+(currentDay + 1) +"/28)";
		}
		return TextStore.getWord(1105) + "("+currentDay +"/28)";
	}
	
	/**
	 * Lays out one RewardSlot per table row, seven per row, starting at (48, 454), 134 apart
	 * horizontally and 129 apart vertically. For example, count 7 reaches colindex 7 and wraps to
	 * (48, 325). Slots before currentDay are complete, the one at currentDay is complete or
	 * enabled depending on today's claim, and later ones are disabled.
	 */
	public void buildRewardSlots(){
		int count = 0;
		int y = 454;
		int x = 48;
		int colindex = 0;
		for(ATTENDANCE_REWARD_INFO.AttendanceRewardInfo info : StaticTables.attendanceRewardInfo.getRows()){
			// seven slots per row
			if(colindex > 6){
				y -= 129;
				colindex = 0;
				x = 48;
			}
			RewardSlot slot = new RewardSlot(stage, "");
			// Type 3 rows pass an item count; other rows pass a money amount.
			slot.setReward(info, info.RewardType == 3 ? info.RewardItemCount : info.RewardMoney);
			
			slot.setPosition(x, y);
			popup.addActor(slot);
			if(count < currentDay){
				slot.setComplete();
			}else if(count == currentDay){
				if(UserData.IsTodayReward > 0){
					slot.setComplete();
				}else{
					slot.setEnabled();
				}
				todaySlot = slot;
			}else{
				slot.setDisabled();
			}
			
			x += 134;
			count++;
			colindex ++;
			
		}
		StaticTables.attendanceRewardInfo.getRows(); 
	}
	
	/**
	 * Undoes buildUi and loadAtlas in turn: actors are removed, the named stage destroyed, then
	 * the skin and atlas released. The listener is notified last.
	 */
	public void close(){
		rootGroup.removeAll();
		StageManager.destroyStageNamed("MAttendanceReward");
		SkinManager.getInstance().removeSkin("canvas_attendance");
		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/canvas_attendance.atlas");
		if(getCloseListener() != null){
			getCloseListener().onClose();
		}
	}

	public CloseListener getCloseListener() {
		return closeListener;
	}

	public void setCloseListener(CloseListener p_closeListener) {
		this.closeListener = p_closeListener;
	}
}
