/*
 * Builds one arena ranking reward row: a scene2d group holding a full-size box background, an
 * inset second box and the ranking name in gold. The ArenaReward constructor builds this content
 * right after its superclass call returns; the other two constructors only call the superclass.
 * The setupWithListener and onPositioned overrides each add a full-size bg_box07 background, and
 * only the first attaches the given listener to it.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.reward.ArenaReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ArenaRewardPanel extends ItemOptionGroup {
    public SkinManager styleHolder = SkinManager.getInstance();

    public ArenaRewardPanel(UiEntity stage, String label, float w, float h) {
        super(stage, label, w, h);
    }

    public ArenaRewardPanel(UiEntity stage, String label, float w, float h, EventListener listener) {
        super(stage, label, w, h, listener);
    }

    @Override
    protected void setupWithListener(float w, float h, EventListener listener) {
        SkinImage imgBg = new SkinImage("bg", stage, "Atlas_Common", "bg_box07", 0f, 0f, w, h);
        imgBg.addEventListener(listener);
        addActor(imgBg.getActor());
    }

    @Override
    protected void setupWithListeners(float w, float h, EventListener mainListener,
                                      EventListener subListener) {
    }

    @Override
    protected void onPositioned(float w, float h) {
        SkinImage bg = new SkinImage("bg", stage, "Atlas_Common", "bg_box07", 0f, 0f, w, h);
        addActor(bg.getActor());
    }

    public ArenaRewardPanel(UiEntity stage, String label, float w, float h,
                            ArenaReward ranking, EventListener listener) {
        super(stage, label, w, h, listener, false, 0);
        buildArenaRewardPanel(w, h, ranking, listener);
    }

    /**
     * Reads every field from ranking, so ranking must be non-null; the six values are written to
     * the console in one line before any actor is added.
     */
    private void buildArenaRewardPanel(float w, float h, ArenaReward ranking, EventListener listener) {
        int id = ranking.id;
        int iconID = ranking.iconID;
        String rankingName = ranking.rankingName;
        int dia = ranking.rewardDia;
        int gold = ranking.rewardGold;
        int arenaCoin = ranking.rewardArenaSilver;
        System.out.println("@@ setUI @@ id="+id + " iconID="+iconID + " rankinName="+rankingName + " dia="+dia + " gold="+gold + " arenaCoin="+arenaCoin);

        SkinImage imgBG = new SkinImage("background1", stage, "Atlas_Common", "bg_Box07", 0f, 0f, w, h);
        addActor(imgBG.getActor());

        // The inset box starts at x 108, is w - 124 wide (w - 290 + 166) and h - 20 high; with w
        // 600 and h 100 it spans x 108 to 584 and y 10 to 90, leaving 10 at top and bottom.
        SkinImage imgBG2 = new SkinImage("background2", stage, "Atlas_Common", "bg_Box06", 108f, 10f, w - 290 + 166, h - 20);
        addActor(imgBG2.getActor());

        LabelActor labelRank = new LabelActor("lable", stage, rankingName, "skinFont", "font_24", Color.GOLD, 150f, 40f, Align.bottomLeft);
        addActor(labelRank.getActor());
    }
}
