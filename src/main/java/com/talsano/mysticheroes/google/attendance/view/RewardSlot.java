/*
 * A reward widget for one attendance day, showing a base image, the reward icon, a title and a
 * highlight overlay. Three state methods swap the drawables of the base and overlay. setReward
 * must run before any state method, since it creates both images those methods change.
 */
package com.talsano.mysticheroes.google.attendance.view;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.staticTable.ATTENDANCE_REWARD_INFO;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.RewardWidget;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;

public class RewardSlot extends RewardWidget {
	SkinImage selectedHighlight;
	SkinImage disabledBackground;

	public RewardSlot(Stage stage, String name) {
		super(stage, name);
	}
	
	public void setReward(ATTENDANCE_REWARD_INFO.AttendanceRewardInfo info, int count){
		// Despite its name, this is the base slot image; the state methods switch it between the
		// disable and enable drawables.
		disabledBackground = new SkinImage(itemKey, getStage(), "canvas_attendance", "style1_bg_slot_s1_disable", 44, 53, Align.center);
		this.addActor(disabledBackground.getActor());
		RewardWidget icon = new RewardWidget(getStage(), "icon");
		icon.setLayoutMode(3);
		// Type 3 rewards are stacked items by type and code; others are shown by reward type, each
		// with the given count.
		if(info.RewardType == 3){
			icon.addItemStack(119, 83,  info.RewardItemType, info.RewardItemCode, count);
		}else{
			icon.addRewardItem(119, 83, info.RewardType, count );
		}
		icon.setPosition(44, 63);
		addActor(icon);
		
		LabelActor title = new LabelActor(this.getStage(), "font_14", ColorUtil.rgb(54, 40, 34), 44, 9, Align.center);
		title.setText(TextStore.getAttendanceRewadInfo(info.AttendanceIndex).L1);
		addActor(title.getActor());
		
		// Added last so it draws above the icon and title; it stays hidden until setEnabled or
		// setComplete shows it.
		selectedHighlight = new SkinImage(itemKey, getStage(), "canvas_attendance", "style1_bg_slot_s1_selected", 44, 53, Align.center);
		addActor(selectedHighlight.getActor());
		selectedHighlight.setVisible(false);
	}
	
	public void setDisabled(){
		selectedHighlight.setVisible(false);
		disabledBackground.setSkinDrawable("canvas_attendance", "style1_bg_slot_s1_disable");
	}

	public void setEnabled(){
		selectedHighlight.setVisible(true);
		disabledBackground.setSkinDrawable("canvas_attendance", "style1_bg_slot_s1_enable");
	}

	
	/**
	 * Reuses the overlay with the complete drawable and returns the base to the disabled look.
	 */
	public void setComplete(){
		selectedHighlight.setVisible(true);
		selectedHighlight.setSkinDrawable("canvas_attendance", "style1_bg_slot_s1_complete");
		disabledBackground.setSkinDrawable("canvas_attendance", "style1_bg_slot_s1_disable");
	}
}
