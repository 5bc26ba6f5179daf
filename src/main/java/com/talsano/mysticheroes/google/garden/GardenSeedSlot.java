/*
 * Shows one unplanted seed as a clickable slot and can open a detail popup for it. A click stores
 * the slot's index and seed in GardenManager's shared static state. It then tells every slot in
 * GardenManager.flowerPotGroups to recompute its highlight, so only a slot whose index matches
 * unplantedIndex stays outlined. When GardenScreen.state is 1, the click also opens a popup on its
 * own pushed stage that describes GardenManager.currentSeed. The popup's close button, back key,
 * cancel and OK buttons each dispose the frame and destroy that stage.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class GardenSeedSlot extends ItemOptionGroup {
	int seedIndex;
	UiEntity owner;
	
	SkinImage background;
	SkinImage seedIcon;
	SkinImage highlight;

	/**
	 * The seed index doubles as the group name, and texIndex only picks the icon region.
	 */
	public GardenSeedSlot(UiEntity entity, int seedIndex, int texIndex, float width, float height) {
		super(entity, String.valueOf(seedIndex));
		this.seedIndex = seedIndex;
		this.owner = entity;
		
		buildLayout(width, height, texIndex);
		// Runs after the layout exists, so a slot built for the seed that is already chosen starts
		// highlighted.
		refreshSelection();
	}
	
	void buildLayout(float entityWidth, float entityHeight, int texIndex) {
		ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// The state must be stored before the refresh loop and the popup, because both
				// read it.
				GardenManager.unplantedIndex = seedIndex;
				GardenManager.currentSeed = GardenManager.unplantedSeeds.get(seedIndex);
				
				// 화분 선택 상태 변화
				for(int i = 0 ; i < GardenManager.flowerPotGroups.size() ; i++) {
					// Every entry of flowerPotGroups is cast to GardenSeedSlot, so the list must
					// hold only such slots.
					GardenSeedSlot seedSlot = (GardenSeedSlot) GardenManager.flowerPotGroups.get(i);
					seedSlot.refreshSelection();
				}
				
				if(GardenScreen.state == 1) showSeedInfoPopup();
				
			}
        };
		background = new SkinImage("background", owner, "Atlas_Common", "bg_CharacterSlot_Nine", 0, 0, entityWidth, entityHeight);
		// One listener is shared by all three layers, so a tap on any of them selects the slot.
		background.addEventListener(listener);
        addActor(background.getActor());
        seedIcon = new SkinImage("iconCharacter", owner, "Atlas_Garden", "seedIcon_" + texIndex, 0, 0, entityWidth, entityHeight);
        seedIcon.addEventListener(listener);
        addActor(seedIcon.getActor());
		// The outline overhangs the slot by 3 px on each side.
		highlight = new SkinImage("highRight", owner, "Atlas_Garden", "FD_selectList", -3, -3, entityWidth + 6, entityHeight + 6);
		highlight.addEventListener(listener);
		highlight.setVisible(false);
		addActor(highlight.getActor());
	}

	public void refreshSelection() {
		if(seedIndex == GardenManager.unplantedIndex) highlight.setVisible(true);
		else  highlight.setVisible(false);
	}
	
	// 가든 정보 팝업
	void showSeedInfoPopup() {
		// Uses a fixed 1280 by 730 virtual space stretched to the screen, and every position below
		// is in that space.
		Stage stage = new Stage(new StretchViewport(1280, 730));
		StageManager.pushStage(stage, "MFGSeedIcon");

		UiContainer container = new UiContainer(stage, "popupMainContainer");
		container.setBounds(0, 0, 1280, 730);
		container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730)); 

		int containerWidth = 550;
		int containerHeight = 400;
		FrameContainer frame = new FrameContainer(stage, "popupContainer");
		frame.buildPanel(containerWidth, containerHeight);
		// Centers the 550 by 400 frame at (640, 365).
		frame.setPosition(1280 / 2, 730 / 2, Align.center);
		frame.addInnerBackground();
		container.addActor(frame);
		
		// Reads currentSeed, which the click handler set just before calling this method.
		GARDEN_SEED_INFO.GardenSeedInfo seedStaticInfo = StaticTables.gardenSeedInfo.get(GardenManager.currentSeed.seedCode);
		
		int sharedX = 30; 
		int containerY = 160;  
		int infoWidth = 175;
		int infoHeight = 210;		
		
		frame.addBackground(sharedX, containerY, infoWidth, infoHeight);
			
		int labelContainerWidth = 170;
		int labelContainerHeight = 50;
		// Placed at x = 550 * 0.215 = 118.25 and y = 400 * 0.48 = 192, with text wrapping inside a
		// 170 by 50 box.
		LabelActor nameLabel = new LabelActor("infoItemlabel", frame, TextStore.getSeedInfo(seedStaticInfo.SeedCode, 3), "skinFont", "font_18", ColorUtil.rgb(230, 240, 230), containerWidth * 0.215f, containerHeight * .48f, Align.center, true);
		nameLabel.getLabel().setWrap(true);
		nameLabel.setBounds(containerWidth * 0.215f, containerHeight * .48f, labelContainerWidth, labelContainerHeight, Align.center);  
		frame.addActor(nameLabel);

 
		// 프레임 창
		UiContainer spineContainer = new UiContainer(frame, "spineContainer");
		spineContainer.setPosition(containerWidth * 0.22f, containerHeight * .60f, Align.center);  
		frame.addActor(spineContainer);

		UnitWidget spineBox = new UnitWidget("spineBox", frame, seedStaticInfo.SpineId, 0, 0);
		spineBox.showAnimation ( "level4" ,   true );
		spineContainer.addActor(spineBox);
		// Scaling the container by 0.7 shrinks the animation around its position at (121, 240).
		spineContainer.setScale(0.7f);
		
		// 이름 배경 
		sharedX = 220; 
		containerY = 270; 
		infoWidth = 300;
		infoHeight = 100;		
		frame.addBackground(sharedX, containerY, infoWidth, infoHeight);
		
		// 아이템 설명.
		String title;
		String msgString;
		
		msgString = TextStore.getSeedInfo(seedStaticInfo.SeedCode, 2);
		LabelActor lblMessage = new LabelActor("infoItemlabel", frame, msgString, "skinFont", "font_16", ColorUtil.rgb(230, 240, 230), infoWidth, infoHeight, Align.center, true);	
		lblMessage.setBounds(containerWidth * 0.67f, 320, 280, infoHeight * 0.85f, Align.center); 
		frame.addActor(lblMessage);
		
		
		// 설명 배경 
		containerY = (int) (containerHeight * 0.26f); 
		infoHeight = 40;
		frame.addBackground(30, containerY, 490, infoHeight);		
		
		
		// 이름 배경 
		sharedX = 220; 
		containerY = 160;  
		infoWidth = 300;
		infoHeight = 100;		
		frame.addBackground(sharedX, containerY, infoWidth, infoHeight);	  
 
		frame.addCenteredTitle(TextStore.getWord(5703));
		// 상단부 텍스트 넣기
		
		String supplyText = TextStore.getWord(5704) + " ";
		
		// Mode 6 shows a package item's name. Other modes show the money amount followed by a unit
		// word for modes 0 to 5, and any other mode shows the bare number.
		if(seedStaticInfo.SupplementMode == 6)
		{
			supplyText += TextStore.getPackageItemInfo(seedStaticInfo.SuppliedItemCode).L1;
		} 
		else
		{
			supplyText += seedStaticInfo.SuppliedMoney;
			switch(seedStaticInfo.SupplementMode)
			{
			case 0: supplyText += TextStore.getWord(10001); break;
			case 1: supplyText += TextStore.getWord(10000); break;
			case 2: supplyText += TextStore.getWord(10002); break;
			case 3: supplyText += TextStore.getWord(10107); break;
			case 4: supplyText += TextStore.getWord(5503); break;
			case 5: supplyText += TextStore.getWord(5502); break;
			}
		} 
		
		
		frame.addCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				frame.dispose();
				StageManager.destroyStage(stage);
			}
		});

		// 백버튼
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute() {
				frame.dispose();
				StageManager.destroyStage(stage);							
			}
		});

		// 가로 1줄
 
		LabelActor titleLabel = new LabelActor("subInfoItemLabel1", frame, supplyText, "skinFont", "font_16", ColorUtil.rgb(230, 240, 230), 0, 0, Align.left);
		// The three info lines are left aligned at x = 236.5, at y values of 240, 210 and 180.
		titleLabel.setPosition(containerWidth * 0.43f, containerHeight * .6f, Align.left); 
		frame.addActor(titleLabel); 
		
		// 가로 2줄
		
		String lineText = String.format(TextStore.getWord(5707),seedStaticInfo.ProductionTimeFor4_Phase / 60);
		lineText = TextStore.getWord(5705) + " " + lineText;


		LabelActor titleLabel2 = new LabelActor("subInfoItemLabel2", frame, lineText, "skinFont", "font_16", ColorUtil.rgb(230, 240, 230), 256, containerHeight * .82f, Align.center);
		titleLabel2.setPosition(containerWidth * 0.43f, containerHeight * .525f, Align.left); 
		frame.addActor(titleLabel2);
		
		// 가로 3줄
		lineText = String.format(TextStore.getWord(5707),seedStaticInfo.LiveTimeFor4_Phase / 60);
		// Divides by 1440, so a value of 2000 gives 1 here and 33 in the line above.
		String daysText = String.format(TextStore.getWord(806), seedStaticInfo.LiveTimeFor4_Phase / (60*24));
		
		lineText = TextStore.getWord(5706) + " : " + lineText + " ("+ daysText +")";
		LabelActor titleLabel3 = new LabelActor("subInfoItemLabel3", frame, lineText, "skinFont", "font_16", ColorUtil.rgb(230, 240, 230), 256, containerHeight * 0.73f, Align.center);
		titleLabel3.setPosition(containerWidth * 0.43f, containerHeight * .45f, Align.left); 
		frame.addActor(titleLabel3);
		
		
		// 가로 4줄
		lineText = TextStore.getMessageInfo(55009);
		LabelActor titleLabel4 = new LabelActor("subInfoItemLabel4", frame, lineText, "skinFont", "font_18", ColorUtil.rgb(230, 240, 230), 256, containerHeight * 0.73f, Align.center);
		titleLabel4.setPosition(containerWidth * 0.5f, containerHeight * .31f, Align.center); 
		frame.addActor(titleLabel4);
 

		//취소, 만들기 버튼 
		title = TextStore.getWord(10017);
		// containerWidth and containerHeight now hold the button size, so the button positions
		// below use the literals 550 and 400 instead.
		containerWidth = 140;
		containerHeight = 46; 
		int containerX = 220*0+512;
		containerY = 0 + 50;   
		TextButtonWidget btnCancel = new TextButtonWidget(title, "btnCancel", frame, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), containerX, containerY, containerWidth, containerHeight, 0, -2, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				frame.dispose();
				StageManager.destroyStage(stage);
			}
		});
		btnCancel.setTopPadding(11);
		// The final center is (165, 62), which replaces the x and y passed to the constructor.
		btnCancel.setPosition(550 * 0.3f, 400 * 0.155f, Align.center);
		frame.addActor(btnCancel);
		
		
		title = TextStore.getWord(10034);
		containerWidth = 140;
		containerHeight = 46; 
		containerX = 220*1+512;
		containerY = 0 + 50;   
		TextButtonWidget btnOK = new TextButtonWidget(title, "btnOK", frame, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), containerX, containerY, containerWidth, containerHeight, 0, -2, false, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// When every pot is unlocked a message dialog is shown; otherwise the pots are
				// paused, and in both cases the popup then closes.
				if(GardenManager.areAllPotsUnlocked()) new MessageDialog3().show(TextStore.getMessageInfo(55010));				
				else GardenManager.pausePots();
				
				frame.dispose();
				StageManager.destroyStage(stage);
			}
		});
		btnOK.setTopPadding(11);
		// Centered at (385, 62), mirroring the cancel button across the frame.
		btnOK.setPosition(550 * 0.7f, 400 * 0.155f, Align.center);
		frame.addActor(btnOK);

	} 
}
