/*
 * Builds one reward row: layered backgrounds, a centered caption, a faint icon frame, and then a
 * reward icon with a one-line description chosen from fields of the datas array. Currency rewards,
 * marked by ownKind 0 to 2, are checked first. Otherwise kind selects among several item branches,
 * and a kind matching none of them leaves the row with only its backgrounds and caption. Every
 * description label uses font_18 at x 310, y 47, left aligned, in one shared dark text color, and
 * starts with a bullet and a space. The row is built only by the constructor that takes datas.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class RewardSlotPanel extends ItemOptionGroup {
    public SkinManager styleHolder = SkinManager.getInstance();

    public RewardSlotPanel(UiEntity stage, String label, float w, float h) {
        super(stage, label, w, h);
    }

    public RewardSlotPanel(UiEntity stage, String label, float w, float h, EventListener listener) {
        super(stage, label, w, h, listener);
    }

    public RewardSlotPanel(UiEntity stage, String label, int cellIndex,
                           float w, float h, int[] datas, EventListener stickListener, String mLabel) {
        super(stage, label, w, h, stickListener, false, 0);
        buildRewardSlot(cellIndex, w, h, datas, stickListener, mLabel);
    }

    @Override
    protected void onPositioned(float w, float h) {

    }

    @Override
    protected void setupWithListener(float w, float h, EventListener listener) {

    }

    @Override
    protected void setupWithListeners(float w, float h, EventListener mainListener,
                                      EventListener subListener) {

    }

    /**
     * datas must be non-null and hold at least ten values, since index 9 is read unconditionally
     * after the backgrounds and caption are added.
     */
    private void buildRewardSlot(int cellIndex, float w, float h, int[] datas, EventListener listener, String mLabel) {
        SkinImage imgBG = new SkinImage("background1", stage, "Atlas_Common", "style1_row2", 0f, 0f, w, h);
        addActor(imgBG.getActor());

        // The decorated strip is 10 wider than the row and inset 10 from top and bottom: it is h -
        // 20 high, starting at y 10.
        SkinImage imgBG2 = new SkinImage("background2", stage, "Atlas_Common", "style1_deco_row", 0f, 10f, w + 10, h - 20);
        addActor(imgBG2.getActor());

        SkinImage imgBG3 = new SkinImage("background3", stage, "Atlas_Common", "bg_Box06", 15f, 21f, 190f, h - 40);
        // The third box is 190 wide at x 15 and h - 40 high, drawn at 0.8 alpha over the decorated
        // strip; the caption centered at x 109 falls near its middle, since 15 + 95 = 110.
        imgBG3.setAlpha(0.8f);
        addActor(imgBG3.getActor());

        LabelActor labelMessage = new LabelActor("labelCount", stage, mLabel, "skinFont", "font_22_border",
                Color.WHITE, 109f, 49f, Align.center);
        addActor(labelMessage.getActor());

        int widthBase = 130;
        int gapX = 89;
        int yTop = 12;
        float fieldSize = 74;
        // The loop runs once, so a single frame is drawn at x 130 + 0 + 89 = 219, y 12, size 74
        // and alpha 0.15; the reward icon added later at 216, 9 sits over it.
        for (int i=0; i<1; i++) {
            SkinImage img = new SkinImage("rewardIconBG" + i, stage, "Atlas_Common", "rewardBG", widthBase + (i*85) + gapX, yTop, fieldSize, fieldSize);
            img.setAlpha(0.15f);
            addActor(img.getActor());
        }

        Color textColor = ColorUtil.rgb(50f, 10f, 10f);
        // Field layout read from datas: 2 ownKind, 3 ownGrade, 4 an item index, 5 kind, 7 and 8 a
        // minimum and a maximum, and 9 the amount.
        int ownKind = datas[2];
        int ownGrade = datas[3];
        int whatIndex = datas[4];
        int kind = datas[5];
        int minValue = datas[7];
        int maxValue = datas[8];
        int amount = datas[9];

        // ownKind 0, 1 and 2 pick the dia, gold and food icons with words 10001, 10000 and 10002,
        // and they take precedence over kind; with ownKind 1 and amount 500 the label reads
        // bullet, word 10000, two spaces, 500.
        if(ownKind > -1 && ownKind < 3) {
            String title = "rewardIconDia";
            String text = TextStore.getWord(10001);
            if(ownKind == 1) {
                title = "rewardIconGold";
                text = TextStore.getWord(10000);
            } else if(ownKind == 2) {
                title = "rewardIconFood";
                text = TextStore.getWord(10002);
            }

            // Currency icons are placed at 216, 9 with no size given, while the item branches add
            // a 40 by 40 symbol at 222, 15 on top of their background.
            SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", title, 216, 9);
            addActor(rewardIconImage.getActor());
            StringBuffer sb = new StringBuffer();
            sb.append("\u25CF ");
            sb.append(text);
            sb.append("  ");
            sb.append(amount);
            LabelActor labelSoulStoneMessage = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                    textColor, 310, 47, Align.left);
            addActor(labelSoulStoneMessage.getActor());
        } else if(kind == 15) {
            // Item index 500149 in a kind 15 reward switches to the consumable background with the
            // 90001 symbol and the package item's L1 name; any other index uses the soul stone
            // background and a numeric range.
            if(whatIndex != 500149) {
                SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", "rewardBGSoulStone", 216, 9);
                addActor(rewardIconImage.getActor());
                StringBuffer sb = new StringBuffer();
                sb.append("\u25CF ");
                // Equal bounds print one number, so min 3 and max 3 give "3 " and then words 10076
                // and 204; min 1 and max 5 give "1 ~ 5".
                if(minValue != maxValue)
                    sb.append(minValue + " ~ " + maxValue);
                else
                    sb.append(minValue + " ");

                sb.append(TextStore.getWord(10076) + " " + TextStore.getWord(204) + " x " + amount);

                LabelActor labelSoulStoneMessage = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                        textColor, 310, 47, Align.left);
                addActor(labelSoulStoneMessage.getActor());
            } else {
                SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", "rewardBGConsumable", 216, 9);
                addActor(rewardIconImage.getActor());

                SkinImage rewardIconMedal = new SkinImage("rewardIconConsumableSimbol", stage, "Atlas_Common", "90001", 222, 15, 40f, 40f);
                addActor(rewardIconMedal.getActor());

                StringBuffer sb = new StringBuffer();
                sb.append("\u25CF ");
                sb.append(TextStore.getPackageItemInfo(whatIndex).L1 + " x " + amount);
                LabelActor labelMessage2 = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                        textColor, 310, 47, Align.left);
                addActor(labelMessage2.getActor());
            }
        } else if(kind == 8) {
            SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", "rewardBGConsumable", 216, 9);
            addActor(rewardIconImage.getActor());

            SkinImage rewardIconMedal = new SkinImage("rewardIconConsumableSimbol", stage, "Atlas_Common", "90004", 222, 15, 40f, 40f);
            addActor(rewardIconMedal.getActor());

            StringBuffer sb = new StringBuffer();
            sb.append("\u25CF ");

            // Grade numbers map 2 to B, 3 to A, 4 to S, 5 to SS and 6 to SSS; any other value, 1
            // included, stays C. The same mapping is repeated in the kind 7 and kind 16 branches.
            String minText = "C";
            String maxText = "C";
            if(minValue == 2) minText = "B";
            else if(minValue == 3) minText = "A";
            else if(minValue == 4) minText = "S";
            else if(minValue == 5) minText = "SS";
            else if(minValue == 6) minText = "SSS";

            if(maxValue == 2) maxText = "B";
            else if(maxValue == 3) maxText = "A";
            else if(maxValue == 4) maxText = "S";
            else if(maxValue == 5) maxText = "SS";
            else if(maxValue == 6) maxText = "SSS";

            // Min 2 and max 4 give "B ~ S"; equal bounds such as 4 and 4 give "S ", and the next
            // append adds its own leading space before words 10077 and 10079.
            if(minValue != maxValue)
                sb.append(minText + " ~ " + maxText);
            else
                sb.append(maxText + " ");

            sb.append(" " + TextStore.getWord(10077) + " " + TextStore.getWord(10079) + " x " + amount);

            LabelActor labelSoulStoneMessage = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                    textColor, 310, 47, Align.left);
            addActor(labelSoulStoneMessage.getActor());
        } else if(kind == 7) {
            SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", "rewardBGConsumable", 216, 9);
            addActor(rewardIconImage.getActor());

            SkinImage rewardIconMedal = new SkinImage("rewardIconConsumableSimbol", stage, "Atlas_Common", "90003", 222, 15, 40f, 40f);
            addActor(rewardIconMedal.getActor());

            StringBuffer sb = new StringBuffer();
            sb.append("\u25CF ");

            String minText = "C";
            String maxText = "C";
            if(minValue == 2) minText = "B";
            else if(minValue == 3) minText = "A";
            else if(minValue == 4) minText = "S";
            else if(minValue == 5) minText = "SS";
            else if(minValue == 6) minText = "SSS";

            if(maxValue == 2) maxText = "B";
            else if(maxValue == 3) maxText = "A";
            else if(maxValue == 4) maxText = "S";
            else if(maxValue == 5) maxText = "SS";
            else if(maxValue == 6) maxText = "SSS";

            if(minValue != maxValue)
                sb.append(minText + " ~ " + maxText);
            else
                sb.append(maxText + " ");

            sb.append(" " + TextStore.getWord(10077) + " " + TextStore.getWord(10078) + " x " + amount);

            LabelActor labelSoulStoneMessage = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                    textColor, 310, 47, Align.left);
            addActor(labelSoulStoneMessage.getActor());
        } else if(kind == 16) {
            SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", "rewardBGWeapon", 216, 9);
            addActor(rewardIconImage.getActor());

            SkinImage rewardIconMedal = new SkinImage("rewardIconConsumableSimbol", stage, "Atlas_Common", "80008", 222, 15, 40f, 40f);
            addActor(rewardIconMedal.getActor());

            StringBuffer sb = new StringBuffer();
            sb.append("\u25CF ");

            String minText = "C";
            String maxText = "C";
            if(minValue == 2) minText = "B";
            else if(minValue == 3) minText = "A";
            else if(minValue == 4) minText = "S";
            else if(minValue == 5) minText = "SS";
            else if(minValue == 6) minText = "SSS";

            if(maxValue == 2) maxText = "B";
            else if(maxValue == 3) maxText = "A";
            else if(maxValue == 4) maxText = "S";
            else if(maxValue == 5) maxText = "SS";
            else if(maxValue == 6) maxText = "SSS";

            if(minValue != maxValue)
                sb.append(minText + " ~ " + maxText);
            else
                sb.append(maxText + " ");

            if(whatIndex != 500147)
                sb.append(" " + TextStore.getWord(10077) + " " + TextStore.getWord(10080) + " x " + amount);
            else
                sb.append(" " + TextStore.getWord(10077) + " " + TextStore.getWord(10083) + " x " + amount);

            LabelActor labelSoulStoneMessage = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                    textColor, 310, 47, Align.left);
            addActor(labelSoulStoneMessage.getActor());
        } else if(kind == 13) {
            SkinImage rewardIconImage = new SkinImage("rewardIconSoulStone", stage, "Atlas_Common", "rewardBGConsumable", 216, 9);
            addActor(rewardIconImage.getActor());

            SkinImage rewardIconMedal = new SkinImage("rewardIconConsumableSimbol", stage, "Atlas_Common", "90005", 222, 15, 40f, 40f);
            addActor(rewardIconMedal.getActor());

            StringBuffer sb = new StringBuffer();
            sb.append("\u25CF ");
            sb.append(" " + TextStore.getConsumedItemInfo(200125).L1 + " x " + amount);

            LabelActor labelSoulStoneMessage = new LabelActor("labelSoulStone", stage, sb.toString(), "skinFont", "font_18",
                    textColor, 310, 47, Align.left);
            addActor(labelSoulStoneMessage.getActor());
        }
    }
}
