/*
 * Builds one row of the guide tutorial list and binds it to a GuideTutorial. The constructor lays
 * out a stack of images, two labels, an action button and two overlays inside a container.
 * setGuideTutorial then fills in the text and picks the button style and overlays from the
 * tutorial's status. Both click listeners read the guideTutorial field, so setGuideTutorial has to
 * run before the row can be clicked. A tap on the row passes the row's name to the manager's
 * selectRow. A tap on the button either calls move or requests the reward, depending on the
 * status.
 */
package com.talsano.mysticheroes.google.achievement;

import com.aw.mTutorial.GuideTutorial;
import com.aw.mTutorial.GuideTutorialManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class AchieveRow extends ItemOptionGroup {
	private UiContainer container;
	private LabelActor titleLabel;
	private LabelActor targetTitleLabel;
	TextButtonWidget rewardButton;
    private LabelActor progressLabel;
    SkinImage disableBackground;
    SkinImage completeMark;
    private GuideTutorialManager manager;

    /**
     * Set only by setGuideTutorial and null until then; both click listeners read it.
     */
    GuideTutorial guideTutorial;
	
 	public AchieveRow(GuideTutorialManager manager, ScrollGrid itemGrid, String id, int width, int height) {
		super(itemGrid, "AchieveRow", width, height);
		this.manager = manager;
		
		// 전체 그룹의 미니 컨테이너
		container = new UiContainer(stage, "mainContainer");
		container.setBounds(0, 0, width, height);
		addActor(container.getActor());
		
		container.addEventListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {	
				// getName returns the name the list owner assigns. GuideTutorialView.setTutorials
				// sets it to the row's index as a string, such as "2" for the third tutorial.
				manager.selectRow(AchieveRow.this.getName(), guideTutorial);
			}
		});
		
		//폰트 추가
		SkinManager.getInstance().addResource("skinFont", "font_18shadow", AssetLoadManager.getSizedBorderFont(18, "GodoM", 2, Color.BLACK));
		
		//미션 아이템 백판
		container.addActor(new SkinImage("background", container, "Atlas_Common", "style1_row2", 
				0f, -4f, width, height)); 
		
		//* ------------------ 상단라인 ------------------ */
		//타이틀 배경
		container.addActor(new SkinImage("background", container, "Atlas_Common", "deco_row_a80", 
				33f-23f, 2f+7f, 185f, 54f)); 
		container.addActor(new SkinImage("background", container, "Atlas_Common", "style1_row_deco2",  
				170f+27f, 2f+7f)); 
		
		titleLabel = new LabelActor("title", container, "", "skinFont", "font_16", Color.WHITE, 
				204f-105f, 35f+1f, Align.center, true);
		titleLabel.setBounds(204f-102f, 35f+1f, 178f, 52f, Align.center);
		
		container.addActor(titleLabel);
		
		targetTitleLabel = new LabelActor(container, "font_18", ColorUtil.rgb(72f, 56f, 46f), 470-237, 24);
		targetTitleLabel.setBounds(470f-237f, 24f, 178f, 52f, Align.bottomLeft);
		container.addActor(targetTitleLabel);		
		   
		//* -------------- 하단라인 -------------- */
        // 받기 버튼 ~ 보기
		rewardButton = new TextButtonWidget("",
				"reqFriend",  
				container,
				"Atlas_Common", 
				"skinFont",  
				"style1_button5",  
				"style1_button5_click",
				"font_22_border",
				ColorUtil.rgb(241f, 236f, 232f),   
				710f-101f,7f+4f,  
				new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {

						// Not started and started both lead to move, and cleared sends the reward
						// request. Rewarded, or any other status, does nothing on click.
						if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_not_started) {
							manager.move(guideTutorial);
						}
						else if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_started) {
							manager.move(guideTutorial);
						}
						else if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_cleared) {
							manager.reqRecieveAchieveReward(guideTutorial);
						}
					}
				}
				);
		container.addActor(rewardButton);
		
        // The font "font_18_shadow" is registered by GuideTutorialView.loadImages, which runs in
        // that view's constructor before any row is built.
        progressLabel = new LabelActor(container, "font_18_shadow", Color.WHITE, 138, 21); 
        container.addActor(progressLabel);
        
        //전체 그룹으로 올리기
        disableBackground = new SkinImage("background", container, "Atlas_Common", "style1_row_disable", 
				0f, -4f, width, height);
        // This overlay and the complete mark are added after the labels and the button, so they
        // sit above them in the container's child order. setGuideTutorial hides both unless the
        // tutorial is rewarded.
        container.addActor(disableBackground);
        
        completeMark = new SkinImage("background", container, "Atlas_Common", "row_mission_complete", 
				399f, 35f, Align.center);
        completeMark.setScaleInto(687+22, 70); 
        container.addActor(completeMark);    
        
        // 선택되었을때의 배경
		setSelectedItemOptionOffset(1, "Atlas_Common", "style1_row_select", width, height);
	}
	
 	public void setGuideTutorial(GuideTutorial guideTutorial) {
 		this.guideTutorial = guideTutorial;
 		
 		// Both overlays are hidden first so that each call starts from the same state, and only
 		// the rewarded branch turns them back on.
 		disableBackground.setVisible(false);
 		completeMark.setVisible(false);
 		
 		titleLabel.setText(guideTutorial.GuideTitle);
 		targetTitleLabel.setText(guideTutorial.GuideTargetTitle);
 		if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_not_started) {
 			rewardButton.applyStyle("style1_button7", "style1_button7_click", "style1_button7", "font_20");
 			rewardButton.setText(TextStore.getWord(10019));
 		}
 		else if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_started) {
 			rewardButton.applyStyle("style1_button7", "style1_button7_click", "style1_button7", "font_20");
 			rewardButton.setText(TextStore.getWord(10019));
 		}
 		else if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_cleared) {
 			rewardButton.applyStyle("style1_button5", "style1_button5_click", "style1_button5", "font_20");
 			rewardButton.setText(TextStore.getWord(10020));
 		}
 		else if(guideTutorial.getGuideStatus()==GuideTutorialManager.state_rewarded) {
 			// The rewarded case changes only the text, so the button keeps whatever style it had
 			// before, which is the constructor's style1_button5 on a fresh row. The overlays then
 			// cover the row.
 			rewardButton.setText(TextStore.getWord(10020));
 			disableBackground.setVisible(true);
 			completeMark.setVisible(true);
 		}
  		
 	}
 	
}
