/*
 * Builds one row of the guild raid stage list for a GuildRaidStageInfo. Every row has a ranking
 * button, and the current stage gets extra controls. The stage constructor passes both listeners
 * to the two-listener super constructor and again to layoutStage, where rankingListener drives the
 * ranking button and infoListener drives the info button. The row whose stage number equals
 * top_level gets a selected background, a gold title, the info button and an extra stage image.
 * Every other row gets a small completion mark instead. Other constructors and the empty layout
 * hooks add no content.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.battleData.GuildRaidStageInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildRaidStageCell extends ItemOptionGroup {
    // ::Reference
    public SkinManager assets = SkinManager.getInstance();

    // ::Constructor
    public GuildRaidStageCell(UiEntity parent, String name, float width, float height) { super(parent, name, width, height); }

    public GuildRaidStageCell(UiEntity parent, String name, float width, float height, EventListener additionalListener) { super(parent, name, width, height, additionalListener); }

    public GuildRaidStageCell(UiEntity parent, String name, int top_level, float width, float height, GuildRaidStageInfo stage, EventListener rankingListener, EventListener infoListener) {
        super(parent, name, width, height, rankingListener,infoListener);

        this.layoutStage(top_level, width, height, stage, rankingListener, infoListener);
    }

    // ::Layout Override
    @Override
    protected void onPositioned(float width, float height) { }

    @Override
    protected void setupWithListener(float width, float height, EventListener additionalListener) { }

    @Override
    protected void setupWithListeners(float width, float height, EventListener additionalListener, EventListener additionalListener2) { }

    /**
     * this.stage is the inherited stage field. The stage parameter only supplies stageNo, bgIdx
     * and the title offset.
     */
    private void layoutStage(int top_level, float width, float height, GuildRaidStageInfo stage, EventListener rankingScreenListener, EventListener infoScreenListener) {
        int stageNo = stage.stageNo;

        addActor(new SkinImage("background1"+stageNo, this.stage, "contentsUI","listBG-0"+ stage.bgIdx, 0f, 0f, width, height).getActor());

        // Uses the same digit-based offset as the tower list, then moves 6 px further left. Stage
        // 5 puts its number's right edge at 30 and the F image at 34; stage 12 puts them at 35 and
        // 39.
        int xpos = 41;
        if(stageNo<=9)
            xpos = 36;

        addActor(new NumberView("imgStageNum"+stageNo, this.stage,
                "Atlas_Common", 11, stageNo,
                xpos-6, 41f, -4f, Align.right).getActor());

        addActor(new SkinImage("imgF"+stageNo, this.stage, "contentsUI","imgF", xpos+4-6, 41f, Align.left).getActor());

        Color tcol = Color.WHITE;
        // The test is top_level exactly, not top_level+1 as in the tower list. With top_level 4,
        // only stage 4 is highlighted, and stages 3 and 5 both get the small completion mark.
        if(stageNo==top_level) {
            tcol = Color.GOLD;
            addActor(new SkinImage("imgComplete"+stageNo, this.stage, "contentsUI", "listBGSelected", 0f, 0f, width, height).getActor());
            // The info button sits at x 292 and is wired to infoScreenListener, so only the
            // current stage's row reacts to info taps.
            addActor(new TextButtonWidget("", "btnStageInfo", this.stage, "contentsUI", "skinFont", "font_22_border",
                    "btnInfo", "btnInfo_click","btnInfo",
                    ColorUtil.rgb(241f,236f,232f), ColorUtil.rgb(241f,236f,232f), 292f, 13f, 58f, 61f, 0f, 17f, false,
                    infoScreenListener).getActor());
            addActor(new SkinImage("imgNStage"+stageNo, this.stage, "contentsUI", "nStage", 9f, 12f, 58f,61f).getActor());

        }
        else{
            // A 26x26 mark at (7, 50) is used instead of a full-row overlay, so the title stays
            // visible.
            addActor(new SkinImage("imgComplete"+stageNo, this.stage, "contentsUI", "listComplete", 7f, 50f, 26f, 26f).getActor());
        }

        // The title's text id is offset by the stage number: stage 3 reads TextStore word 5465.
        String title = TextStore.getWord(5462+stage.stageNo);

        addActor(new LabelActor("lblTitle"+stageNo, this.stage,
                title, "skinFont", "font_20_border", tcol,
                80f, 41f, Align.left).getActor());
        // Every row gets the ranking button at x 366, to the right of the info button's slot at x
        // 292.
        addActor(new TextButtonWidget("", "btnRanking", this.stage, "contentsUI", "skinFont", "font_22_border",
                "btnRanking", "btnRanking_click","btnRanking",
                ColorUtil.rgb(241f,236f,232f), ColorUtil.rgb(241f,236f,232f), 366f, 13f, 58f, 61f, 0f, 17f, false,
                rankingScreenListener).getActor());
    }
}
