/*
 * Draws a panel whose only content is one skill-slot background image stretched to the panel's
 * full size. The constructor logs the size and adds the image.
 */
package com.talsano.mysticheroes.google.itemui;

import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.Logger;

public class SkillSlotPanel extends ItemOptionGroup {
    public SkinManager skinManager;

    @Override
    protected void onPositioned(float width, float height) {
    }

    public SkillSlotPanel(UiEntity parent, String id, float slotWidth, float slotHeight) {
        super(parent, id, slotWidth, slotHeight);
        this.skinManager = SkinManager.getInstance();
        buildBackground(slotWidth, slotHeight);
    }

    /**
     * The image is placed at the origin and sized to exactly the width and height given to the
     * constructor.
     */
    private void buildBackground(float backgroundWidth, float backgroundHeight) {
        Logger.debug("setUI   width=" + backgroundWidth + " height=" + backgroundHeight);
        addActor(new SkinImage("background1", owner, "Atlas_Common", "bg_Skill_Slot2", 0.0f, 0.0f, backgroundWidth, backgroundHeight).getActor());
    }
}
