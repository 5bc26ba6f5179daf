/*
 * Builds one reward row: layered background images, a text label, two faint icon placeholders, and
 * then up to three reward entries read from rewardData. Index 0, then index 2, then index 1 each
 * add an icon pair and one description line when their code is above -1. The icon pairs fill
 * columns from left to right through the counter itemSlot, and the description lines are stacked
 * at x 300. The two shorter constructors only set up the base group and skin manager.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class RewardPanel extends ItemOptionGroup {
    public SkinManager skinManager;

    /**
     * These hooks are left empty because the row is built in addRewardRows.
     */
    @Override
    protected void onPositioned(float width, float height) {
    }

    @Override
    protected void setupWithListener(float width, float height, EventListener listener) {
    }

    @Override
    protected void setupWithListeners(float width, float height, EventListener listener, EventListener listener2) {
    }

    public RewardPanel(UiEntity parent, String id, float width, float height) {
        super(parent, id, width, height);
        this.skinManager = SkinManager.getInstance();
    }

    public RewardPanel(UiEntity parent, String id, float width, float height, EventListener listener) {
        super(parent, id, width, height, listener);
        this.skinManager = SkinManager.getInstance();
    }

    /**
     * rewardData needs at least four elements. Index 3 is read only when index 0 is above -1.
     */
    public RewardPanel(UiEntity parent, String id, int rowCount, float rowWidth, float rowHeight, int[] rewardData, EventListener listener, String label) {
        super(parent, id, rowWidth, rowHeight, listener, false, 0);
        this.skinManager = SkinManager.getInstance();
        addRewardRows(rowCount, rowWidth, rowHeight, rewardData, listener, label);
    }

    private void addRewardRows(int rewardRows, float rowWidth, float rowHeight, int[] rewardData, EventListener listener, String rewardText) {
        // The deco layer is placed at y 10, 10 wider than the row and 20 shorter. The box is 90
        // wide and 40 shorter than the row, at 0.8 alpha.
        SkinImage skinImage = new SkinImage("background1", owner, "Atlas_Common", "style1_row2", 0.0f, 0.0f, rowWidth, rowHeight);
        addActor(skinImage.getActor());
        SkinImage skinImage2 = new SkinImage("background2", owner, "Atlas_Common", "style1_deco_row", 0.0f, 10.0f, 10.0f + rowWidth, rowHeight - 20.0f);
        addActor(skinImage2.getActor());
        SkinImage skinImage3 = new SkinImage("background3", owner, "Atlas_Common", "bg_Box06", 15.0f, 21.0f, 90.0f, rowHeight - 40.0f);
        skinImage3.setAlpha(0.8f);
        addActor(skinImage3.getActor());
        LabelActor labelActor = new LabelActor("labelCount", owner, rewardText, "skinFont", "font_22_border", Color.WHITE, 59.0f, 49.0f, Align.center);
        addActor(labelActor.getActor());
        // The two placeholders sit at x 119 and 204, each 74 by 74, at 0.15 alpha.
        for (int i = 0; i < 2; i++) {
            SkinImage skinImage4 = new SkinImage("rewardIconBG" + i, owner, "Atlas_Common", "rewardBG", (i * 85) + 30 + 89, 12, 74.0f, 74.0f);
            skinImage4.setAlpha(0.15f);
            addActor(skinImage4.getActor());
        }
        Color labelColor = ColorUtil.rgb(50.0f, 10.0f, 10.0f);
        // itemSlot is the column of the next icon pair. The index 0 entry always takes column 1 at
        // a fixed x and moves the counter to 2.
        int itemSlot = 1;
        if (rewardData[0] > -1) {
            StringBuffer overlayText;
            SkinImage skinImage5 = new SkinImage("rewardIconSoulStone", owner, "Atlas_Common", "rewardBGSoulStone", 116, 9);
            addActor(skinImage5.getActor());
            SkinImage skinImage6 = new SkinImage("rewardIconSoulStoneSimbol", owner, "Atlas_Common", rewardData[0] + "", 122, 15, 40.0f, 40.0f);
            addActor(skinImage6.getActor());
            itemSlot = 2;
            StringBuffer labelContent = new StringBuffer();
            labelContent.append("● ");
            // rewardData[3] packs a range: hundreds are the minimum, the remainder the maximum
            int valueA = rewardData[3] / 100;
            int valueB = rewardData[3] % 100;
            // For example, 305 gives "3 ~ 5", while 404 gives just "4".
            if (valueA != valueB) {
                labelContent.append(valueA + " ~ " + valueB);
            } else {
                labelContent.append(valueA + "");
            }
            labelContent.append(TextStore.getWord(10076));
            labelContent.append(" ");
            labelContent.append(TextStore.getWord(10074));
            labelContent.append(" [ ");
            // Each listed code appends a status text with indexes 1 to 6. Any other code leaves
            // the brackets empty.
            if (rewardData[0] == 70001) {
                overlayText = labelContent.append(TextStore.getStatusInfo(20000, 1, false));
            } else if (rewardData[0] == 70002) {
                overlayText = labelContent.append(TextStore.getStatusInfo(20000, 2, false));
            } else if (rewardData[0] == 70004) {
                overlayText = labelContent.append(TextStore.getStatusInfo(20000, 3, false));
            } else if (rewardData[0] == 70008) {
                overlayText = labelContent.append(TextStore.getStatusInfo(20000, 4, false));
            } else if (rewardData[0] == 70016) {
                overlayText = labelContent.append(TextStore.getStatusInfo(20000, 5, false));
            } else if (rewardData[0] == 70032) {
                overlayText = labelContent.append(TextStore.getStatusInfo(20000, 6, false));
            } else {
                overlayText = labelContent;
            }
            StringBuffer descriptionText = overlayText.append(" ]");
            // The index 0 line is the top line, at y 60.
            LabelActor descriptionLabel = new LabelActor("labelSoulStone", owner, descriptionText.toString(), "skinFont", "font_18", labelColor, 300, 60, Align.left);
            addActor(descriptionLabel.getActor());
        }
        if (rewardData[2] > -1) {
            // The icon's x is itemSlot * 85 + 31 and the symbol's x is that plus 6. Column 1 gives
            // 116 and 122, matching the index 0 entry; column 2 gives 201 and 207.
            SkinImage skinImage7 = new SkinImage("rewardIconSoulStone", owner, "Atlas_Common", "rewardBGWeapon", (itemSlot * 85) + 20 + 10 + 1, 9);
            addActor(skinImage7.getActor());
            SkinImage skinImage8 = new SkinImage("rewardIconWeaponSimbol", owner, "Atlas_Common", rewardData[2] + "", (itemSlot * 85) + 20 + 10 + 7, 15, 40.0f, 40.0f);
            addActor(skinImage8.getActor());
            StringBuffer descriptionText2 = new StringBuffer();
            descriptionText2.append("● " + TextStore.getWord(10080) + " [ ");
            // Each listed code appends one gear text, and code 80007 joins two with "/". An
            // unlisted code leaves the brackets empty.
            if (rewardData[2] == 80001) {
                descriptionText2.append(TextStore.getGearInfo(30000, 0));
            } else if (rewardData[2] == 80002) {
                descriptionText2.append(TextStore.getGearInfo(30000, 4));
            } else if (rewardData[2] == 80003) {
                descriptionText2.append(TextStore.getGearInfo(30000, 3));
            } else if (rewardData[2] == 80004) {
                descriptionText2.append(TextStore.getGearInfo(30000, 5));
            } else if (rewardData[2] == 80005) {
                descriptionText2.append(TextStore.getGearInfo(30000, 1));
            } else if (rewardData[2] == 80006) {
                descriptionText2.append(TextStore.getGearInfo(30000, 8));
            } else if (rewardData[2] == 80007) {
                descriptionText2.append(TextStore.getGearInfo(30000, 10) + "/" + TextStore.getGearInfo(30000, 9));
            } else if (rewardData[2] == 80008) {
                descriptionText2.append(TextStore.getGearInfo(30000, 12));
            } else if (rewardData[2] == 80009) {
                descriptionText2.append(TextStore.getGearInfo(30000, 14));
            } else if (rewardData[2] == 80010) {
                descriptionText2.append(TextStore.getGearInfo(30000, 13));
            } else if (rewardData[2] == 80011) {
                descriptionText2.append(TextStore.getGearInfo(30000, 11));
            }
            StringBuffer descriptionText3 = descriptionText2.append(" ]");
            // The index 2 line is placed at y 36, below the index 0 line.
            LabelActor descriptionLabel2 = new LabelActor("labelSoulStone", owner, descriptionText3.toString(), "skinFont", "font_18", labelColor, 300, 36, Align.left);
            addActor(descriptionLabel2.getActor());
            itemSlot++;
        }
        // A code of 90001 skips this entry as well as -1. Depending on the earlier entries, the
        // icon lands in column 1, 2 or 3, that is at x 116, 201 or 286.
        if (rewardData[1] > -1 && rewardData[1] != 90001) {
            SkinImage skinImage9 = new SkinImage("rewardIconSoulStone", owner, "Atlas_Common", "rewardBGConsumable", (itemSlot * 85) + 20 + 10 + 1, 9);
            addActor(skinImage9.getActor());
            SkinImage skinImage10 = new SkinImage("rewardIconConsumableSimbol", owner, "Atlas_Common", rewardData[1] + "", (itemSlot * 85) + 20 + 10 + 7, 15, 40.0f, 40.0f);
            addActor(skinImage10.getActor());
            StringBuffer descriptionText4 = new StringBuffer();
            descriptionText4.append("● " + TextStore.getWord(10081) + " [ ");
            if (rewardData[1] == 90001) {
                descriptionText4.append("클래스별 정수");
            } else if (rewardData[1] == 90002) {
                descriptionText4.append(TextStore.getWord(10082));
            } else if (rewardData[1] == 90003) {
                descriptionText4.append(TextStore.getWord(10078));
            } else if (rewardData[1] == 90004) {
                descriptionText4.append(TextStore.getWord(10079));
            }
            StringBuffer descriptionText5 = descriptionText4.append(" ]");
            // The line drops to y 12 when the index 2 line already holds y 36. Otherwise it takes
            // y 36.
            LabelActor descriptionLabel3 = new LabelActor("labelSoulStone", owner, descriptionText5.toString(), "skinFont", "font_18", labelColor, 300, rewardData[2] > -1 ? 12 : 36, Align.left);
            addActor(descriptionLabel3.getActor());
            itemSlot++;
        }
    }
}
