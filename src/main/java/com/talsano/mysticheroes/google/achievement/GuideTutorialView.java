/*
 * Shows the guide tutorial screen on its own scene2d Stage, with a list of tutorial rows and a
 * detail panel holding a title, text and up to two reward slots. The constructor registers the
 * screen's atlas and fonts, then builds the stage, pushes it to StageManager under
 * "MGuideTutorial" and hides the other stages. setTutorials fills the list with one AchieveRow per
 * tutorial and names each row by its index. showGuide fills the detail panel and toggles the list
 * cell with the given name. close is reached from the back button or the back key; it undoes the
 * stage setup and unloads the screen's atlas.
 */
package com.talsano.mysticheroes.google.achievement;

import com.aw.mTutorial.GuideTutorial;
import com.aw.mTutorial.GuideTutorialManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui.reward.RewardContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.List;

public class GuideTutorialView {

	private Stage stage;
	private UiContainer mainContainer; 
	private UiContainer listContainer;
	private ScrollGrid list;
	private ArrayList<Group> rows = new ArrayList<>();
	int rowWidth = 783;
	int rowHeight = 74;
	LabelActor titleLabel;
	LabelActor contentLabel;
	private GuideTutorialManager manager;
	
	RewardContainer rewardSlot1;
	RewardContainer rewardSlot2;
	RewardContainer rewardSlot3;
	
	public GuideTutorialView(GuideTutorialManager manager) {
		this.manager = manager;
		// The atlas and fonts must be registered before buildUi, whose background and header label
		// look them up by name.
		loadImages();
		buildUi();
	}
	
	private void loadImages() {
		SkinManager.getInstance().addSkinWithAtlas("Atlas_bg_guide_tutorial", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_bg_guide_tutorial"));

		SkinManager.getInstance().addResource("skinFont", "font_39_shadow", AssetLoadManager.getSizedShadowFont(39, "GodoB", 3, 3, Color.BLACK));
		SkinManager.getInstance().addResource("skinFont", "font_18_shadow", AssetLoadManager.getSizedShadowFont(18, "GodoB", 1, 1, Color.BLACK)); // the rows' progress label
	}
	
	private void buildUi() {
		this.stage = new Stage(MainGame.getInstance().createViewport());
		// The stage is pushed and the other stages are hidden here. close reverses both, calling
		// setStagesVisible(stage, true) and destroyStageNamed with the same name.
		StageManager.pushStage(this.stage, "MGuideTutorial");
		StageManager.setStagesVisible(stage, false);
		
		this.mainContainer = new UiContainer(this.stage, "mainContainer");
		this.mainContainer.setBounds(0, 0, 1280, 730);
		SkinImage background = new SkinImage("bg_guide_tutorial", mainContainer, "Atlas_bg_guide_tutorial", "bg_guide_tutorial", 
				0f, 0f, 1280f, 730f);
		mainContainer.addActor(background);

		SoundButton backButton = new SoundButton("btnBack",  
				mainContainer,  
				"Atlas_Common",  
				"style1_button_back_w78",  
				"style1_button_back_w78_click", 
				"style1_button_back_w78",   
				15f, 631f,   
				false,
				new ClickListener(){   
					@Override
					public void clicked(InputEvent event, float x, float y) {
						close();
					}				  
				}); 
		mainContainer.addActor(backButton);
		
		UiContainer friendContainer = new UiContainer(mainContainer, "friendContainer");
		friendContainer.setBounds(391, 24, 858, 623);
		mainContainer.addActor(friendContainer);
		
		friendContainer.addActor(new SkinImage("backgroundBlur", friendContainer, "Atlas_Common", "style1_bg1_a0", 
				0f, 0f, 858f, 623f));
		//border
		friendContainer.addActor(new SkinImage("backgroundBlur", friendContainer, "Atlas_Common", "style1_border", 
				0f, 0f, 858f, 623f));  
		friendContainer.addActor(new SkinImage("backgroundBlur", friendContainer, "Atlas_Common", "style1_bg2_a80", 
				10f+17f, 8f+173f, 800f, 400f));    
		friendContainer.addActor(new SkinImage("backgroundBlur", friendContainer, "Atlas_Common", "style1_deco_paper", 
				10f+26f, 18f+8f));
		
		friendContainer.addActor(new SkinImage("backgroundBlur", friendContainer, "Atlas_Common", "style1_bg_three_slot", 
				520f, 20f+8f));
		
		
		list = new ScrollGrid("list",   
				friendContainer,
		        39, 189,
		        rowWidth,  
		        373+8, 
		        rowHeight,  
		        3);
		list.setCellCount(5); 
		friendContainer.addActor(list);
	
        // 타이틀
		titleLabel = new LabelActor(friendContainer, "font_20", ColorUtil.rgb(72f, 56f, 46f),   
				45+10f,  
				100+9f+46f, 
				Align.topLeft);
		friendContainer.addActor(titleLabel);
		
		// 메시지 
		contentLabel = new LabelActor("storyLable", 
				friendContainer, 
				"",
				"skinFont", 
				"font_16",  
				ColorUtil.rgb(72f, 56f, 46f),   
				45f+10f, 
				75f+8f+34f, 
				Align.topLeft,
				true, 
				true);
		contentLabel.setBounds(45f+10f,  50f+70f, 440f, 80f, Align.topLeft);
		friendContainer.addActor(contentLabel);
		
		LabelActor rewardLabel = new LabelActor(friendContainer, "font_18", Color.GOLDENROD, 656f+20f, 20f+85f+40f, Align.bottom); 
		rewardLabel.setText("Reward");
		friendContainer.addActor(rewardLabel);
		   
		rewardSlot1 = new RewardContainer(friendContainer, 565, 90); 
	    friendContainer.addActor(rewardSlot1); 
	    rewardSlot2 = new RewardContainer(friendContainer, 670, 90); 
	    friendContainer.addActor(rewardSlot2);
	    // The slots start hidden and appear only when showGuide finds a reward for them.
	    rewardSlot1.setVisible(false);
	    rewardSlot2.setVisible(false);
		
		// 오브젝트모델
 		UnitWidget objectWidget = new UnitWidget("objectName",   
 				mainContainer,   
                374, 129f, -10f,  
				  
                11, 1f, false, true);  
    	mainContainer.addActor(objectWidget);  

		// 타이틀
		LabelActor headerLabel = new LabelActor(mainContainer, "font_39_shadow", ColorUtil.rgb(240f, 186f, 43f), 107, 650);
		headerLabel.setText(TextStore.getWord(400));
		mainContainer.addActor(headerLabel);
    	
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBar(mainContainer);
		
		// The device back key takes the same path as the back button.
		StageManager.addBackKeyListener(stage, new NamedAction() {				
			@Override
			public void execute() {
				close();				
			}
		});

	}

	public void setTutorials(List<GuideTutorial> tutorials) {
	
		// 기존 미션들 일단 전부 지우고...
		this.rows.clear();

		// The counter gives each row a name equal to its position in the list, so three tutorials
		// yield "0", "1" and "2". AchieveRow passes this name to the manager on click, and
		// showGuide hands its own name argument to toggleCell.
		int i=0;
		for (GuideTutorial item : tutorials) {
			// Each row is built with this view's manager and the list as its grid, and the "id"
			// argument is the same for every row.
			AchieveRow row = new AchieveRow(this.manager, list, "id", rowWidth, rowHeight); 
			row.setGuideTutorial(item);
			row.setName(String.valueOf(i));
	        this.rows.add(row);
			i++;
        }

		// 미션 row 만듬
		this.list.layoutCells(this.rows);

		// Scroll bounds are recomputed after the cells are laid out, and only then is the scroll
		// reset to the top. A list that was scrolled down before therefore starts again at its
		// first row.
		this.list.validateScroll();

		// 스크롤바를 처음위치로
		this.list.setScrollY(0f);
	}
	
	/**
	 * Tears the screen down in reverse order: it empties the main container, shows the other
	 * stages again and destroys this stage by name. The skin entry for the screen's atlas is
	 * dropped before the atlas itself is unloaded. The fonts added in loadImages stay registered.
	 */
	public void close() {
		mainContainer.removeAll();
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MGuideTutorial");
		
		SkinManager.getInstance().removeSkin("Atlas_bg_guide_tutorial"); 
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_bg_guide_tutorial");
	}

	/**
	 * Fills the detail panel for one tutorial. Both reward slots are hidden first, then shown by
	 * count. No rewards leaves both hidden, one reward shows only slot one, and rewards from the
	 * third onward are not shown. The title is wrapped in square brackets, so a title Fire becomes
	 * [Fire].
	 */
	public void showGuide(String name,  GuideTutorial gt) {		
		rewardSlot1.setVisible(false);
	    rewardSlot2.setVisible(false);
	    
		if(gt.rewards.size()>0) {
			rewardSlot1.setVisible(true);
			rewardSlot1.setReward(gt.rewards.get(0));
		}
		
		if(gt.rewards.size()>1) {
			rewardSlot2.setVisible(true);
			rewardSlot2.setReward(gt.rewards.get(1));
		}
		
		list.toggleCell(name, 0);
		titleLabel.setText("["+gt.GuideTitle+"]");
		contentLabel.setText(gt.GuideContent);
	}
	
}
