/*
 * Shows a modal picker of troops that can be used as material, and reports the chosen one back to
 * a `SummonCharacterPopup`. `show` builds a stage, a framed panel and a grid holding one
 * `CharacterSlot` per troop, each marked selectable by comparing its evolution and reinforce
 * values with the required ones. A click on a troop assigned to the main, boss or PvP arrangement
 * shows a message, and so does a click on a troop that is not selectable. Otherwise the choice
 * goes through `TroopManager.tryDeleteTroop`, and its callback passes the troop's values to the
 * owner and then closes. The close button, the back key and `close` all remove the container and
 * destroy the stage, so `show` must run before any of them.
 */
package com.talsano.mysticheroes.google.summon;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.SimpleCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;

import java.util.ArrayList;
import java.util.List;

public class MaterialSelectPopup {
	
	Stage			stage;
	FrameContainer container;
	
	private ArrayList<Group> groups;
	
	SummonCharacterPopup guideBook;
	
	
	public void show(SummonCharacterPopup _guideBook, List<TroopInfo> list, final int evolution, final int reinforce) {
		
		this.guideBook = _guideBook;
		groups = new ArrayList<Group>();
		
		stage = new Stage( MainGame.getInstance().createViewport());
		StageManager.pushStage(stage, "PopupSelectMatarialCharacter");
		
		SkinImage backgroundImage = new SkinImage("backgroundBlur", stage, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
        stage.addActor(backgroundImage.getActor());
		
		container = new FrameContainer(stage,"mainContainer");        
		container.buildPanel(470, 190);
		container.setPosition(640, 365, Align.center);
        container.addBackground(17, 17, 436, 156);
        
        
        SkinImage labelMaterial = new SkinImage("label_material",container,"Atlas_SummonCharacter", "label_material",160,197,Align.center);
        container.addActor(labelMaterial);
        
        ScrollGrid mListCharacter    = new ScrollGrid("mListCharacter", container,  1, 999, 5,  
        		"Atlas_Common", "bg_CharacterSlot_Nine",
        		27,22,
        		415,	131,	// mask rect
        		120, 120,	//실제 cellWidth, cellHeight;  cell 사이의 간격이아니라, cell 하나의 사이즈
        		10,	//gap X,  cell 사이의 간격이아니라, cell 과 cell 사이의 간경
        		1f,	//scale cell
        		0,	//gap Y,  cell 사이의 간격이아니라, cell 과 cell 보다 y 축 방향으로 크거나 작다.cell 과 cell 사이의 간경
        		Align.center);	//align
        
        container.addActor(mListCharacter);
        
        // A troop qualifies at the same evolution with reinforce at least the required value, or
        // at any higher evolution. With evolution 2 and reinforce 3: (2,5) and (3,0) qualify,
        // while (2,1) and (1,9) do not.
        for( TroopInfo troop : list) {
        	boolean selectable = false;
        	if (troop.iEvolution_ == evolution) { // 같은 진화단계
        		if (troop.iReinForce_ >= reinforce) { // 강화단계 높은것은 재료로 사용 가능
        			selectable = true;
        		}
        	} else if (troop.iEvolution_ > evolution) { // 진화단계 높은것은 무조건 명석가능
        		selectable = true;
        	}
        	
    		CharacterSlot item = createItem(mListCharacter, selectable, troop, evolution, reinforce, troop.iLevel_);
    		groups.add(item);
    		// Re-runs the layout with all slots added so far, so the pass after the last troop
    		// places the full list.
    		mListCharacter.layoutCellsWithFill(groups, 120, 100);
        }
        
        // Both this button and the back key tear down the popup without notifying the owner, so
        // the owner's `onTroopSelected` is never called.
        container.addCloseButton( new ClickListener(){
	        @Override
	        public void clicked (InputEvent event, float x, float y) {
	        	container.removeAll();
	        	StageManager.destroyStage(stage);
	        }
        });
        
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
            	container.removeAll();
	        	StageManager.destroyStage(stage);
            }
        });
	}
	
	/**
	 * Builds one 120x100 slot for a troop. The troop's fields are copied into final locals so the
	 * click listener and the deletion callback can use them later.
	 */
	CharacterSlot createItem (final ScrollGrid parent, final boolean selectable, final TroopInfo troop, final int evolution, final int reinforce, final int level) {
		final int troopId = troop.iID_;
		final long troopIndex = troop.iIndex_;
		final int troopEvolution = troop.iEvolution_;
		final int troopReinforce = troop.iReinForce_;
		CharacterSlot slot = new CharacterSlot(parent, String.valueOf(troopId), 120, 100);
		slot.setReinforceLevel(troopId);
		slot.setItemId(troopIndex);
		slot.build(120, 100, troopEvolution, troopReinforce, level, CharacterSlot.MODE_DETAIL);
        // Shows the slot in its selectable or unselectable state based on the rule computed in
        // `show`.
        slot.setSelected(selectable);
        // Only one assignment icon is shown, in the priority main, then boss, then PvP.
        if (BattleArrangement.getInstance().containsMainTroop(troopIndex)) {
        	slot.showBattleIcon();
        } else if (BattleArrangement.getInstance().containsBossTroop(troopIndex)) {
        	slot.showFortressIcon();
        } else if (BattleArrangement.getInstance().containsPvpTroop(troopIndex)) {
        	slot.showArenaIcon();
        }
        
        slot.addClickListener(new ClickListener() {
        	@Override
			public void clicked(InputEvent event, float x, float y) {
				// Arrangement membership is checked again at click time with the same priority, so
				// a troop in any arrangement is blocked even if it meets the evolution rule.
				if (BattleArrangement.getInstance().containsMainTroop(troopIndex)) {
					PopupManager.instance.showMessage(TextStore.getMessageInfo(40014));
				} else if (BattleArrangement.getInstance().containsBossTroop(troopIndex)) {
					PopupManager.instance.showMessage(TextStore.getMessageInfo(40015));
				} else if (BattleArrangement.getInstance().containsPvpTroop(troopIndex)) {
					PopupManager.instance.showMessage(TextStore.getMessageInfo(40016));
				} else if (!selectable) {
					new MessageDialog3().show(TextStore.getMessageInfo(44011));
				} else {
					// 진화재료로 선택 하는 경우 확인이 필요하다.
					TroopManager.tryDeleteTroop(troop, new SimpleCallback() {
						
						@Override
						public void onAction() {
							MaterialSelectPopup.this.guideBook.onTroopSelected(troopId, troopIndex, troopEvolution, troopReinforce, level);
					        close();
						}
					});
				}
			}
		});
        return slot;
	}

	public void close() {
		container.removeAll();
    	StageManager.destroyStage(stage);
	}
}
