/*
 * Builds a leaderboard-style row: a 476x64 background, then a white score line above a gold user
 * ID line, both left-aligned at x 120. The width and height go only to the parent constructor; the
 * row's art uses its own fixed size.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class MissionPanel extends ItemOptionGroup {
    public MissionPanel (UiEntity parent, String name, int width, int height, int missionStage, int currentCount, String userID) {
        super(parent, name, width, height, missionStage, currentCount, userID);
        // All four entries are the same name, and only the fourth is read below.
        String[] textureNames = new String[] {"missionCell", "missionCell", "missionCell", "missionCell"};
        addActor(new SkinImage("bg", parent, "worldMapPopUpUI", textureNames[3], 0, 0, 476, 64).getActor());
        // The score sits at y 45 and the ID at y 10, so the score reads as the upper of the two
        // lines.
        addActor(new LabelActor("userScore", parent, "Score : " + currentCount,
        		"skinFont", "font_22",
        		Color.WHITE,
        		120,
        		45,
        		Align.bottomLeft).getActor());
        addActor(new LabelActor("userID", parent, userID, "skinFont", "font_22",
        		Color.GOLD, 
        		120, 
        		10, 
        		Align.bottomLeft).getActor());
    }
}
