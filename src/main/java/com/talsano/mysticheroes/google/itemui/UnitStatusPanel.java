/*
 * Builds a status row for one unit from its UnitData. The row has a gauge background and an HP
 * fill whose colour and width follow hpPercent. It also shows the character icon, the level as
 * digit images, an "HP n%" label and the name from TextStore. Only the seven-argument constructor
 * builds this content. The parent's setupWithListener, setupWithListeners and onPositioned hooks
 * are overridden with empty bodies, so those calls add nothing here.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.effects.UnitData;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class UnitStatusPanel extends ItemOptionGroup {
	public SkinManager fontRegistry = SkinManager.getInstance();
	
	/**
	 * This constructor and the next one only run the parent setup; no status actors are added.
	 */
	public UnitStatusPanel(UiEntity stage, String elementName, float width, float height){
		super(stage, elementName, width, height);
	}
	
	public UnitStatusPanel(UiEntity stage, String elementName, float width, float height, EventListener listener){
		super(stage, elementName, width, height, listener);
    }

	/**
	 * The parent receives false and 0, then buildStatusPanel fills the row with the same index,
	 * size, data and listener.
	 */
	public UnitStatusPanel(UiEntity stage, String elementName, int index, float width, float height, UnitData unitData, EventListener listener){
		super(stage, elementName, width, height, listener, false, 0);
		buildStatusPanel(index, width, height, unitData, listener);
    }

	private void buildStatusPanel(int index, float width, float height, UnitData unitData, EventListener listener){
		int level = unitData.level;
		int charId = unitData.characterCode;
		// The display name is the L1 field of the character's base info, looked up by
		// characterCode.
		String name = TextStore.getCharBaseInfo(charId).L1;
		int HP = unitData.hpPercent;
		SkinImage backgroundImage = new SkinImage("background2", stage, "contentsUI", "gauge_bg", 124f, 12f, width-104, 75f);
		addActor(backgroundImage.getActor());
		
		// The initial value is always replaced by the chain below. Below 20 is red, below 40
		// orange, below 60 yellow, below 80 green and anything else sky, so HP 45 shows yellow.
		String gauge = "gauge_sky";
		if(HP < 20) gauge = "gauge_red";
		else if(HP < 40) gauge = "gauge_orange";
		else if(HP < 60) gauge = "gauge_yellow";
		else if(HP < 80) gauge = "gauge_green";
		else gauge = "gauge_sky";
		float per = 128f;
		// The fill width is (width - 128) * HP / 100 in float maths. For example, width 500 and HP
		// 50 give 186. HP is not clamped before use.
		SkinImage backgroundHP = new SkinImage("backgroundHP", stage, "contentsUI", gauge, 130f, 18f, (width-per)*HP/100, 63f);
		addActor(backgroundHP.getActor());
		
		// touchDown returns true so the listener claims the press and receives touchUp, but both
		// handlers do nothing. It is only handed to the character icon.
		InputListener soundListener = new InputListener(){
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button )  {
                return true;
            }
            
            public void touchUp(InputEvent e, float x, float y, int pointer, int button)  {
            }
        };
		
        int[] trueBool = new int[]{1,0,1};
		// The icon is built at 122x112 with touch disabled, then shifted to 3,0 and scaled to 0.9.
		CharacterIconSlot charIcon = new CharacterIconSlot(stage,""+charId,122f,112f,soundListener,trueBool,Touchable.disabled,999);
		charIcon.setPosition(3, 0);
		charIcon.setScale(0.9f, 0.9f);
		addActor(charIcon.getGroup());
		
		// index is appended to each actor name so that rows built side by side get distinct names.
		SkinImage panelLevel = new SkinImage("pnlLv"+index, stage, "Atlas_Common", 21, 148f, 65f, Align.left);
		addActor(panelLevel.getActor());
		NumberView lv = new NumberView("imgNumLevel"+index, stage, "Atlas_Common", 11, level, 189f, 65f, -2f, Align.left);
		addActor(lv.getActor());
		// The HP text shows the raw hpPercent value, so 45 reads "HP 45%".
		LabelActor unitHp = new LabelActor("lblUnitHp"+index, stage, "HP "+HP+"%", "skinFont", "font_18_border", Color.WHITE, 148f, 33f, Align.left);
		addActor(unitHp.getActor());
		LabelActor unitName = new LabelActor("mMatchingUserName"+index, stage, name, "skinFont", "font_20_border", Color.WHITE, 223f, 64f, Align.left);
		addActor(unitName.getActor());
    }

	/**
	 * Empty override: the parent's single-listener setup adds nothing for this panel.
	 */
	@Override
	protected void setupWithListener(float width, float height, EventListener listener) {
		
	}

	/**
	 * Empty override: the parent's two-listener setup adds nothing here either.
	 */
	@Override
	protected void setupWithListeners(float width, float height,
			EventListener listener1, EventListener listener2) {
		
		
	}

	/**
	 * Empty override: positioning the panel triggers no extra layout.
	 */
	@Override
	protected void onPositioned(float x, float y) {
		
	}
}
