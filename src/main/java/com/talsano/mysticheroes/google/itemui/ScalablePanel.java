/*
 * A SelectableItem panel whose background image is chosen when resizePanel is called, not at
 * construction. The image region depends on the stored panel index and on the static battle type
 * and daily dungeon mode in BattleStageManager. resizePanel also applies the shader flag to both
 * the image and the panel, then resizes the panel.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.SelectableItem;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ScalablePanel extends SelectableItem {
	private float width = 0f;
	private float height = 0f;
	/**
	 * Set only by the UiEntity constructor; the Stage constructor leaves it at 0, so those panels
	 * use panelBG0 or panelBG3.
	 */
	private int panelIndex = 0;
    
	public ScalablePanel(UiEntity parent, String name, int panelIindex, float width, float height) {
		super(parent, name, width, height);
        this.width = width;
        this.height = height;
        this.panelIndex = panelIindex;
	}

	public ScalablePanel(Stage mStage, String name, float width, float height) {
		super(mStage, name, width, height);
        this.width = width;
        this.height = height;
	}
	
	/**
	 * Each call creates and adds another background actor; images from earlier calls are not
	 * removed. sPosX and Gravity are not read in this method.
	 */
	public void resizePanel(int width, int height, int sPosX, boolean useShader, int Gravity)  {
		// background image follows the panel index, shifted by 3 in daily dungeon mode 1
        String name = "panelBG" + this.panelIndex;
		// Only a special battle in daily dungeon mode 1 shifts the index; for example, panel index
		// 1 then uses panelBG4 instead of panelBG1.
		if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_SPECIAL) {
            if (BattleStageManager.selectedDailyDungeonMode == 1) {
            	name = "panelBG" + (this.panelIndex + 3);
            }
		}
		// The image takes the panel's own name as its actor name and is anchored by its
		// bottom-left corner at (46, 73).
		SkinImage imgBack = new SkinImage(this.name, this.stage, "contentsUI" , name,  46f, 73f, Align.bottomLeft);
        addActor(imgBack.getActor());
        imgBack.setUseShader(useShader);
        
        this.setUseShader(useShader);
        // The new size is applied after the image is added; the image keeps its own position and
        // size.
        this.setSize(width, height);		
	}
}
