/*
 * Builds one row of the arena battle history list from an ArenaCombatHistoryListDto. The work
 * happens in the seven-argument constructor, which calls populateHistoryCell. That method parses
 * the attack and defense replay data and works out from the signed-in user's serial number whether
 * they attacked or defended. It then draws the opponent's portrait, level and nickname, the battle
 * and result icons, the time since the battle, and a detail button that opens the opponent's deck.
 * If either replay fails to parse, the row shows only its two background images.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.battleData.ArenaHistoryData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.UserDeckInfoScreen;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaCombatHistoryListDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;

public class ArenaCombatHistoryCell extends ItemOptionGroup {
	public SkinManager resources = SkinManager.getInstance();
	
	public ArenaCombatHistoryCell(UiEntity parent, String name, float width, float height) {
		super(parent, name, width, height);
	}

	/**
	 * Left empty, so this class adds nothing through this hook; all of the row's content comes
	 * from populateHistoryCell.
	 */
	@Override
	protected void setupWithListener(float width, float height, EventListener listener) {
		
	}
	
	public ArenaCombatHistoryCell(UiEntity parent, String name, float width, float height, EventListener listener) {
		super(parent, name, width, height, listener);
	}
	
	@Override
	protected void setupWithListeners(float width, float height, EventListener firstListener, EventListener secondListener) {
		
	}
	
	/**
	 * Left empty; the row's children use fixed coordinates and are not re-laid out here.
	 */
	@Override
	protected void onPositioned(float width, float height) {

	}
	
	/**
	 * Only this constructor fills the row; the shorter constructors produce a bare group with no
	 * backgrounds or content.
	 */
	public ArenaCombatHistoryCell(UiEntity parent, String name, int orderNumber, float width, float height, ArenaCombatHistoryListDto data, EventListener listener) {
		super(parent, name, width, height, listener, false, 0);
		// Content is built here, after the superclass constructor has run, and always on top of
		// the two backgrounds added first.
		populateHistoryCell(orderNumber, width, height, data, listener);
	}
	
	private void populateHistoryCell(int orderNumber, float width, float height, ArenaCombatHistoryListDto data, EventListener listener) {
		// Scene2d draws a group's children in the order they are added, so the full-size cell
		// image sits under the inset decoration strip. For example, a 100-high cell gets a strip
		// 80 high starting at y=10.
		SkinImage cellbg1 = new SkinImage("background1", this.stage, "arenaUI", "listCell", 0f, 0f, width, height);
		addActor(cellbg1.getActor());
		SkinImage cellbg2 = new SkinImage("background2", this.stage, "Atlas_Common", "style1_deco_row", 10f, 10f, width, height - 20);
		addActor(cellbg2.getActor());	

		// Both replays go through the same parser; the user's side is then chosen by comparing
		// serial numbers, not by which field the data came from.
		ArenaHistoryData ra1 = ArenaScreen.parseReplayData(0, data.AttackReplayData);
		ArenaHistoryData ra2 = ArenaScreen.parseReplayData(0, data.DefenseReplayData);

		// A null from either parse skips everything below, leaving just the backgrounds.
		if (ra1 != null && ra2 != null) {
			ArenaHistoryData raEnemy;
			String battleIcon, battleResult;
			// A match with the attack replay's user means the signed-in user attacked, so the
			// opponent is the defense side.
			if(UserData.getUserSN() == ra1.userSN)
			{
				raEnemy = ra2;
				
				// IsVictory is read from the attacker's side: as attacker, 0 shows the lost badge
				// and any other value shows the win badge.
				if(data.IsVictory == 0) {
					battleIcon = "historyAttack";
					battleResult = "historyLost";
				}
				else {
					battleIcon = "historyAttack";
					battleResult = "historyWin";
				}
			}
			else
			{
				raEnemy = ra1;
				// As defender the meaning flips: IsVictory 1 means the attacker won, so this user
				// lost; any other value is shown as a defense win.
				if(data.IsVictory == 1) {
					battleIcon = "historyDefence";
					battleResult = "historyLost";
				}
				else {
					battleIcon = "historyDefence";
					battleResult = "historyWin";
				}
			}
			
			// opponent's units
			ArrayList<CharacterData> ldata = raEnemy.unitList;
			
			// Returning true from touchDown makes scene2d send this listener the later touchUp,
			// which does nothing; the slot is also created Touchable.disabled.
			InputListener inputListener = new InputListener() {
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				}
			};
			
			CharacterIconSlot characterSlot;
	        int characterCode;
	        int[] touches;

	        // Only the first unit of the opponent's list is shown as the portrait; an empty list
	        // makes get(0) throw IndexOutOfBoundsException.
	        characterCode = ldata.get(0).characterCode;
	        touches = new int[] { 1, 1, 1 };
	        // The slot is built at 122x112 and scaled by 0.8, so it covers about 97.6x89.6 at the
	        // row's left edge.
	        characterSlot = new CharacterIconSlot(this.stage, characterCode + "", 122f, 112f, inputListener, touches, Touchable.disabled, 999);
	        characterSlot.setPosition(1, 5);
            characterSlot.setScale(0.8f, 0.8f);
            addActor(characterSlot.getGroup());
			
			
            // The battle-type icon goes at the top left over the portrait; the result badge is
            // centred at (445, 34) in the middle of the row.
            SkinImage skinImage = new SkinImage("battleIcon", this.stage, "arenaUI", battleIcon, 2f, 56f);
            addActor(skinImage.getActor());
			skinImage = new SkinImage("resultIcon", this.stage, "arenaUI", battleResult, 445f, 34f, Align.center);
			addActor(skinImage.getActor());
			
	        // Level and nickname come from the opponent's replay header, not from the history DTO.
	        int level = raEnemy.userMainLevel;
	        String userName = raEnemy.userNickName;

	        SkinImage imgLvPanel = new SkinImage("pnlLv", stage, "Atlas_Common", 21, 118f, 68f, Align.left);
	        addActor(imgLvPanel.getActor());
	        NumberView numLevel = new NumberView("imgNumLevel", this.stage, "Atlas_Common", 11, level, 159f, 68f, -2f, Align.left);
	        addActor(numLevel.getActor());
	        
	        SkinImage imgUserBG = new SkinImage("userNameBG", this.stage, "Atlas_Common", "listDecoBackBG", 115f, 34f, 232f, 35f, Align.left);
	        addActor(imgUserBG.getActor());
			
	        LabelActor labelActor = new LabelActor("mMatchingUserName", this.stage, userName, "skinFont", "font_22", Color.WHITE, 123f, 36f, Align.left);
	        addActor(labelActor.getActor());

	        // The combat start time string is parsed and turned into elapsed-time text,
	        // right-aligned so it ends at x=520.
	        String disPlayStr = TimeUtils2.getElapsedText(TimeUtils2.parseDateTime(data.CombatStartTime));
	        LabelActor labelDays = new LabelActor("mMatchingDate", this.stage, disPlayStr, "skinFont", "font_22", ColorUtil.rgb(30f, 61f, 129f), 520f, 67f, Align.right);
	        this.addActor(labelDays.getActor());
	        
            // Listener for the detail button, which opens a deck info screen with the opponent's
            // unit list captured from ldata.
            InputListener iListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                	// A cancelled touch (the list scrolls) or a release outside the button lands outside its bounds.
                	if (event.getListenerActor().hit(x, y, false) != null)
                		new UserDeckInfoScreen("", ldata, 3);
                }
            };		        
	        
            // Label text is word 10030 from TextStore. The same style1_button2 region is passed
            // for the normal and third states, with only the pressed state differing.
            TextButtonWidget detailbtn = new TextButtonWidget(TextStore.getWord(10030), "btnDetail", this.stage,
                    "Atlas_Common", "skinFont", "font_22_border",
                    "style1_button2", "style1_button2_click", "style1_button2",
                    ColorUtil.rgb(241f, 236f, 232f), ColorUtil.rgb(241f, 236f, 232f), 540f, 14f, 142f, 70f, 0f, -2f, false, iListener);
            addActor(detailbtn.getActor());			
		}
	}

}
