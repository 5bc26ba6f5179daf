/*
 * Builds one fixed-size list row for a recommended user out of three actors: a background image
 * covering the whole row, the user's nickname, and a progress label comparing the user's level
 * with a threshold. RecommenderWindow creates one row per entry and hands the rows to its
 * ScrollGrid.
 */
package com.talsano.mysticheroes.google.recommender;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.network.dto.recommend.RecommendedUserListDto;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class RecommendedUserRow extends ItemOptionGroup {

    private RecommendedUserListDto data;
    /**
     * Threshold that the progress label measures against. RecommenderWindow keeps a separate
     * minLevel of its own with the same value.
     */
    private int minLevel = 20;

    /**
     * @param container 행이 부착될 컨테이너
     * @param name      row group name
     * @param width     row width
     * @param height    row height
     */
    public RecommendedUserRow(UiEntity container, String name, int width, int height, RecommendedUserListDto data) {
        super(container, name, width, height);

        this.data = data;

        SkinImage backImage = new SkinImage("style1_bg2_a80", container, "Atlas_Common", "style1_bg2_a80", 0, 0, width, height);
        addActor(backImage.getActor());

        // Both labels are centred on half the row height and left-aligned, the nickname at x 30
        // and the level text at x 300.
        LabelActor id = new LabelActor("label", container, this.data.NickName, "skinFont", "font_18", Color.WHITE, 30, height/2, Align.left);
        addActor(id.getActor());

        LabelActor level = new LabelActor("label", container, "", "skinFont", "font_18", Color.WHITE, 300, height/2, Align.left);

        // At or above the threshold the label reads COMPLETE. Otherwise a level of 12 gives "Lv.
        // 12 / Lv. 20".
        if (this.data.Level >= minLevel)
            level.setText("COMPLETE");
        else
            level.setText("Lv. " +this.data.Level+" / Lv. "+minLevel);

        addActor(level.getActor());
    }
}
