/*
 * Builds one row of the endless tower stage list as a scene2d group. The stage constructor calls
 * super and then layoutStage, which stacks images and labels for one EndlessTowerStageInfo. How
 * the row looks depends on how its stage number compares with top_level. Stages up to top_level
 * get a completion overlay. The stage right after top_level is highlighted with a gold title.
 * Later stages stay plain. The shorter constructors and the empty layout hooks add no content, so
 * a row only shows something when built through the stage constructor.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.battleData.EndlessTowerStageInfo;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class EndlessTowerStageCell extends ItemOptionGroup {
    // ::Reference
    public SkinManager assets = SkinManager.getInstance();

    // ::Constructor
    public EndlessTowerStageCell(UiEntity parent, String name, float width, float height) { super(parent, name, width, height); }

    public EndlessTowerStageCell(UiEntity parent, String name, float width, float height, EventListener additionalListener) { super(parent, name, width, height, additionalListener); }

    /**
     * layoutStage runs after super, so the group and the inherited stage field exist before any
     * actor is added.
     */
    public EndlessTowerStageCell(UiEntity parent, String name, int top_level, float width, float height, EndlessTowerStageInfo stage, EventListener additionalListener) {
        super(parent, name, width, height, additionalListener);

        this.layoutStage(top_level, width, height, stage, additionalListener);
    }

    // ::Layout Override
    @Override
    protected void onPositioned(float width, float height) { }

    @Override
    protected void setupWithListener(float width, float height, EventListener additionalListener) { }

    @Override
    protected void setupWithListeners(float width, float height, EventListener additionalListener, EventListener additionalListener2) { }

    /**
     * The stage parameter shadows the inherited stage field, so each actor is built with
     * this.stage while stage.* reads the tower data. Children draw in the order they are added, so
     * later images cover earlier ones.
     */
    private void layoutStage(int top_level, float width, float height, EndlessTowerStageInfo stage, EventListener screenListener) {
        int stageNo = stage.stageNo;

        addActor(new SkinImage("background1"+stageNo, this.stage, "contentsUI","listBG-0"+stage.bgIdx, 0f, 0f, width, height).getActor());

        // Single-digit stages move the number and its F image 5 px left: stage 7 uses xpos 36 and
        // stage 12 uses 41. The number is right-aligned at xpos and the F image starts 4 px after
        // it.
        int xpos = 41;
        if(stageNo<=9)
            xpos = 36;


        addActor(new NumberView("imgStageNum"+stageNo, this.stage,
                "Atlas_Common", 11, stageNo,
                xpos, 41f, -4f, Align.right).getActor());

        addActor(new SkinImage("imgF"+stageNo, this.stage, "contentsUI","imgF", xpos+4, 41f, Align.left).getActor());

        Color tcol = Color.WHITE;
        // With top_level 5, only stage 6 gets the selected background and the gold title. The
        // background is added before the title, so the text stays on top of it.
        if(stageNo==top_level+1) {
            addActor(new SkinImage("imgComplete"+stageNo, this.stage, "contentsUI", "listBGSelected", 0f, 0f, width, height).getActor());
            tcol = Color.GOLD;
        }

        addActor(new LabelActor("lblTitle"+stageNo, this.stage,
                stage.title, "skinFont", "font_22_border", tcol,
                90f, 41f, Align.left).getActor());

        // Stages 1 to top_level get the completion overlay last, drawn over the title. With
        // top_level 0 no row gets it.
        if(stageNo<=top_level) {
            addActor(new SkinImage("imgComplete"+stageNo, this.stage, "contentsUI", "listComplete", 0f, 0f, width, height).getActor());
        }
    }
}
