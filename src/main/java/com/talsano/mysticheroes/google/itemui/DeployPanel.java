/*
 * Builds one panel of the deployment overview for battle type index 0, 1 or 2. It draws the frame,
 * title and edit button, and places one icon slot per troop position of that type. Building the
 * panel also writes the static BattleArrangement.battleType and selects its troop list, so the
 * panel built last decides the shared type. The edit button opens TroopsArrangementScreen, whose
 * callback rebuilds the list screen and refreshes the world map.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.arena.TroopsArrangementScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.ArrangementListScreen;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.ArrayList;

public class DeployPanel extends ItemOptionGroup { 
	
	
	
	public SkinManager context = SkinManager.getInstance();
	
	
	

	@Override
	protected void onPositioned(float dlgWidth, float dlgHeight) {
		
	}

	@Override
	protected void setupWithListeners(float dlgWidth, float dlgHeight,
			EventListener dlgListener, EventListener cancelListener) {
		
	}


	@Override
	protected void setupWithListener(float width, float height,
			EventListener closeListener) {
		
	}
	
	public DeployPanel(UiEntity parent, String actorName,
			int battleStageIndex, float w, float h,
			ArrayList<CharacterData> characterList,
			EventListener listener) {
		// characterList must have at least as many entries as the slot count of the chosen type.
		super(parent, actorName, w, h, listener, false, 0);
		buildPanel(battleStageIndex, w, h, characterList, listener);
	}

	
	private void buildPanel(int battleStageIndex, float w, float h,
			ArrayList<CharacterData> characterList,
			EventListener listener) {
		
		
		Stage stage = this.stage;
		int x = 33;
		int y = 135;
		
		int xIcon = 247;
		// Slots go onto the stage rather than this group, so their y is an absolute position that
		// steps down by the panel height plus 2 per index. For example, h = 150 and index 1 give
		// 464 - 152 = 312. The (int) cast applies to (h+2) before the multiply.
		int yIcon = 464 - (int) (h+2)*battleStageIndex;
		
		// 프레임 배경
		addActor(new SkinImage("bg", stage, "Atlas_Common", "style1_bg1_a0", 0,0,w,(int) h).getActor());
		
		addActor(new SkinImage("mainFrame", stage,"Atlas_Common", "style1_border", 0, 0, w, (int) h).getActor());
	
		addActor(new SkinImage("innerBg", stage,"Atlas_Common", "style1_bg2_a80", 19, 18, w - 61 + 24, (int)h - 32).getActor());
		
		SkinImage mImg_line_arena = new SkinImage("decoLine", stage, "Atlas_Common",
				"decoLine_sss", x, y, w - 60, 1f);
		mImg_line_arena.setTouchable(Touchable.disabled);
		addActor(mImg_line_arena.getActor());
		
		String user_Character = null;
		BattleArrangement arrangement = BattleArrangement.getInstance();
		String style="style1_button12_c4";
		// Index 0 is the normal team, 1 PvP and 2 arena defence, matching TextStore words 601 to
		// 603. Any other index leaves the title null and the type unchanged.
		if (battleStageIndex == 0) {
			user_Character = "● "+TextStore.getWord(601);
			// 전투 타입 저장
			BattleArrangement.battleType = BattleArrangement.TYPE_NORMAL;
		} else if (battleStageIndex == 1) {
			user_Character = "● "+TextStore.getWord(602);
			style = "style1_button12_c5";
			BattleArrangement.battleType = BattleArrangement.TYPE_PVP_ENEMY; 
		} else if(battleStageIndex==2){
			user_Character = "● "+TextStore.getWord(603);
			style = "style1_button12_c5";
			BattleArrangement.battleType = BattleArrangement.TYPE_ARENA_DEFENCE; 
		}
		
	
		
		arrangement.selectTroopList(BattleArrangement.battleType);
		

		LabelActor mMatchingDate = new LabelActor("mMatchingDate", stage, user_Character
				, "skinFont", "font_22_border", Color.GOLD, x + 2, y + 8, Align.bottomLeft);

		addActor(mMatchingDate.getActor());
		
		// 수정 버튼
		addActor(new TextButtonWidget(TextStore.getWord(10030), "btnDetail", stage, "Atlas_Common",
				"skinFont", "font_20_border", style, style + "_click", style,
				ColorUtil.rgb(241f, 236f, 232f), ColorUtil.rgb(241f, 236f, 232f),
				x+607, y+4, 138f, 43f, 0f, 10f, false,
				new InputListener() {

					@Override
					public boolean touchDown(InputEvent event,
							float x, float y,
							int pointer, int button) {
						// Returning true claims the touch, so touchUp is delivered to this
						// listener.
						return true;
					}

					@Override
					public void touchUp(InputEvent event,
							float x, float y,
							int pointer, int button) {
						
						// PvP and arena panels stay locked while lastDifficulty is 0 or less and
						// lastStageID is below 30; the dialog says the arena opens after clearing
						// stage 2-10.
						if(battleStageIndex>0
								&& BattleStageManager.lastDifficulty<=0
								&& BattleStageManager.lastStageID<30) {
							new MessageDialog3().show("아레나는 2-10 스테이지 클리어 시 오픈됩니다.\n"+
							"아레나 오픈 후 전투 배치 변경이 가능합니다.", null, 500, 300);
						} else {

						StageMissionManager.getInstance().selectStage(-1);
						
						BattleArrangement battle = BattleArrangement.getInstance();
						float sprtOffset=1f;
						// The type is set again on tap because panels built afterwards may have
						// overwritten the shared static.
						if (battleStageIndex == 0){
							BattleArrangement.battleType=BattleArrangement.TYPE_NORMAL;
						} else if (battleStageIndex == 1){ 
							BattleArrangement.battleType=BattleArrangement.TYPE_PVP_ENEMY;
							// PvP and arena screens are opened with an offset of 0.92 instead of
							// 1.
							sprtOffset=0.92f;
						} else if(battleStageIndex==2){
							BattleArrangement.battleType=BattleArrangement.TYPE_ARENA_DEFENCE;
							sprtOffset=0.92f;
						} 
						
						battle.selectTroopList(BattleArrangement.battleType);
						
						TroopsArrangementScreen.ArrangementCallback callback = new TroopsArrangementScreen.ArrangementCallback() {

							@Override
							public void onDone() {
								
								// After editing, the list screen is rebuilt so this panel shows
								// the new troop.
								DeployPanel.this.reloadScreen();
								WorldMapCanvas.instance.refresh();
								
							}}; 
						
						TroopsArrangementScreen arrangementPage 
						= new TroopsArrangementScreen(BattleArrangement.battleType, sprtOffset);
						arrangementPage.setCallback(callback);
						
					}}
				}).getActor());

		/**
		 * 캐릭터 개별 슬롯을 선언한다.
		 */
		
		int spaceRight = BattleArrangement.getInstance().getSlotCount(
				BattleArrangement.battleType);
		
		// Stays true only if every slot in range has code -1.
		boolean lackOfCharater = true;
		
		for(int i=0;i<spaceRight;i++) {
			// Throws IndexOutOfBoundsException if characterList is shorter than spaceRight.
			CharacterData cd = characterList.get(i);
			if( cd.characterCode != -1 ) {
				lackOfCharater = false;
				break;
			}
		}
		
		// 배치된 캐릭터가 하나도 없으면 빈 슬롯을 "-2"로 표시한다.
		for (int i = 0; i < spaceRight; i++) {
		

			CharacterData cd = characterList.get(i);
			int showCode=cd.characterCode;
		
			if(showCode != -1 ) {
				String characterCode=Integer.toString(showCode);
				long uniqueIndex = cd.uniqueId;
				// Level, evolution and reinforcement of the deployed unit come from its troop
				// record by unique id and form the extra array the icon slot reads.
				int iElevation = UserData.getTroopData(uniqueIndex).iEvolution_;
				int iReinForce = UserData.getTroopData(uniqueIndex).iReinForce_;
				int[] ilevelInfoSet = { UserData.getTroopData(uniqueIndex).iLevel_,
						iElevation, // level 다음에 ::: 승급 추가
						iReinForce };
				
				CharacterIconSlot mSlot = new CharacterIconSlot(
						stage, // Stage
						characterCode, //  name 
						122f, 112f, // 초기 사이즈 .
						null,
						ilevelInfoSet, // level
						Touchable.disabled
						); 

				
				
				// Both branches give the same x, since 113*0 adds nothing. Slots are 113 apart, so
				// the third sits at 247 + 226 = 473, and each is scaled to 0.89.
				if (i == 0) {
					mSlot.setPosition(xIcon,yIcon);
					mSlot.setScale(0.89f, 0.89f);
					
				} else {

					mSlot.setPosition(113*i+xIcon,yIcon);
					mSlot.setScale(0.89f, 0.89f);

				}
				stage.addActor(mSlot.getGroup());
				
			} else {
				// Empty slots are named "-1", or "-2" when no position of this type holds a
				// character.
				String characterCode = "-1";
				if(lackOfCharater) 
					characterCode="-2";

				CharacterIconSlot mSlot = new CharacterIconSlot(
						stage, // Stage
						characterCode, //  name 
						122f, 112f, // 초기 사이즈 .
						null,
						null, // level
						Touchable.disabled
						); 

				
				mSlot.setPosition(113* i +xIcon,yIcon);
				mSlot.setScale(0.89f, 0.89f);
				
				stage.addActor(mSlot.getGroup());
				
			}
		}

	}

	
	
	

	private void reloadScreen() {
		
		// Hides the current list screen through its static instance and builds a new one.
		ArrangementListScreen.instance.hide();
		
		new ArrangementListScreen();
	
	}

	
}
