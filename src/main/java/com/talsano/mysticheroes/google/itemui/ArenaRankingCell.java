/*
 * Builds one row of the arena opponent ranking list from a RankingDataDto. The constructor passes
 * both listeners to the superclass and then calls populateRankingCell. That method draws the
 * backgrounds, a character portrait, level, optional rank text, nickname and a bonus-points label
 * whose value and colour depend on the row's order number. An attack button wired to the second
 * listener sits at the end of the row. A CharCode of -1 swaps in a fallback portrait and leaves
 * the attack button pressed and untouchable.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.stage.RankingDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

/**
 * The two shorter constructors and the empty hooks leave the row blank; only the eight-argument
 * constructor populates it.
 */
public class ArenaRankingCell extends ItemOptionGroup {
	public SkinManager resources = SkinManager.getInstance();
	
	public ArenaRankingCell(UiEntity parent, String name, float width, float height) {
		super(parent, name, width, height);
	}

	@Override
	protected void setupWithListener(float width, float height, EventListener listener) {
		
	}
	
	public ArenaRankingCell(UiEntity parent, String name, float width, float height, EventListener listener) {
		super(parent, name, width, height, listener);
	}
	
	@Override
	protected void setupWithListeners(float width, float height, EventListener firstListener, EventListener secondListener) {
		
	}
	
	@Override
	protected void onPositioned(float width, float height) {

	}
	
	/**
	 * orderNumber is the row's position in the list; it sets the bonus-points value and colour,
	 * not the displayed rank.
	 */
	public ArenaRankingCell(UiEntity parent, int orderNumber, String name, float width, float height, RankingDataDto data, EventListener listener,EventListener listener2) {
		super(parent, name, width, height, listener, listener2, false);
		populateRankingCell(orderNumber, width, height, data, listener,listener2);
	}
	
	private void populateRankingCell(int orderNumber, float width, float height, RankingDataDto data, EventListener listener,EventListener listener2) {

		SkinImage cellbg1 = new SkinImage("background1", this.stage, "arenaUI", "listCell", 0f, 0f, width, height);
		addActor(cellbg1.getActor());
		SkinImage cellbg2 = new SkinImage("background2", this.stage, "Atlas_Common", "style1_deco_row", 10f, 10f, width, height - 20);
		addActor(cellbg2.getActor());	
		
		// The nickname is appended to every child actor's name so the names differ between rows
		// built with the same stage.
		String name = data.NickName;
		

        InputListener inputListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        };

        // The touches array here has a 0 in the middle, unlike the history cell's {1, 1, 1}.
        int[] touches = new int[] { 1, 0, 1 };
        
        int characterCode;
         // -1 marks a row without a real character; code 160 is drawn in its place. The same flag
         // disables the attack button below.
         if (data.CharCode == -1) {
        	 characterCode = 160;
         } else {
        	 characterCode = data.CharCode;
         }
        

        CharacterIconSlot characterSlot = new CharacterIconSlot(this.stage, characterCode + "", 122f, 112f, inputListener, touches,
                Touchable.disabled, 999);
        characterSlot.setPosition(1,5);
        characterSlot.setScale(0.8f, 0.8f);
        this.addActor(characterSlot.getGroup());


        int level =	data.Level;
        String userName =	data.NickName;
		int ranking = data.RankNo;

        SkinImage imgLvPanel = new SkinImage("pnlLv" + name, stage, "Atlas_Common", 21, 119f, 66f, Align.left);
        addActor(imgLvPanel.getActor());
        NumberView numLevel = new NumberView("imgNumLevel" + name, this.stage, "Atlas_Common", 11, level, 160f, 66f, -2f, Align.left);
        addActor(numLevel.getActor());
		
		// A rank of -1 or lower hides the rank text; 0 and above are formatted into word 10054.
		if (ranking > -1) {

	        String toDisplay = String.format(TextStore.getWord(10054), ranking);
	        
	        LabelActor labelLv = new LabelActor("mMatchingRating" + name, this.stage, toDisplay, "skinFont", "font_18", Color.BROWN, 342f, 64f, Align.right);
	        this.addActor(labelLv.getActor());
		}
        
        SkinImage imgUserBG = new SkinImage("userNameBG" + name, this.stage, "Atlas_Common", "listDecoBackBG", 115f, 34f, 232f, 35f, Align.left);
        addActor(imgUserBG.getActor());
		
        LabelActor labelActor = new LabelActor("mMatchingUserName" + name, this.stage, userName, "skinFont", "font_20", Color.WHITE, 126f, 34f, Align.left);
        addActor(labelActor.getActor());


        // The bonus is (5 - orderNumber) * 5 + 5, so rows 0, 1, 2 and 3 show +30, +25, +20 and
        // +15. Row 5 gives +5, and from row 7 on the value goes negative and prints as "(+-5)".
        // Row 0 carries its colour as inline markup in the text.
        if(orderNumber == 0) {
	        String toDisplay = "[#39efff](+" + ((5-orderNumber)*5 + 5) + ")[]";
	        LabelActor labelPoint = new LabelActor("lblPoint" + name, this.stage, toDisplay, "skinFont", "font_16", Color.WHITE, 340f, 34f, Align.right);
	        this.addActor(labelPoint.getActor());
        }
        
        else if(orderNumber==1 || orderNumber==2)
        {
            // Rows 1 and 2 use the same formula as row 0 but are coloured through the label
            // colour, a yellow of rgb(255, 228, 76).
            String toDisplay = "(+" + ((5-orderNumber)*5 + 5) + ")";
	        LabelActor labelPoint = new LabelActor("lblPoint" + name, this.stage, toDisplay, "skinFont", "font_16", ColorUtil.rgb(255f, 228f, 76f), 340f, 34f, Align.right);
	        this.addActor(labelPoint.getActor());
        }
        
        else
        {
        	// Every row from 3 upward, and any negative order number, is shown in plain white.
        	String toDisplay = "(+" + ((5-orderNumber)*5 + 5) + ")";
	        LabelActor labelPoint = new LabelActor("lblPoint" + name, this.stage, toDisplay, "skinFont", "font_16", Color.WHITE, 340f, 34f, Align.right);
	        this.addActor(labelPoint.getActor());
        }
        
        

		TextButtonWidget startBtn;
        // The button has no text; its look comes only from the btnAttack regions, and its press
        // goes to listener2.
        startBtn = new TextButtonWidget("", "btnStartBattle",
                this.stage, "arenaUI", "skinFont", "font_22_border",
                "btnAttack", "btnAttack_click", "btnAttack",
                ColorUtil.rgb(241f, 236f, 232f), ColorUtil.rgb(241f, 236f, 232f), 366f, 13f, 90f, 69f, 0f, 17f, false, listener2);
 
        this.addActor(startBtn.getActor());
        
        // The button is added first and then frozen in its pressed look with touch disabled, so a
        // row without a character cannot start a battle.
        if(data.CharCode == -1) {
    		startBtn.setPressed(true);
    		startBtn.setTouchable(Touchable.disabled);
        }

	}

}
