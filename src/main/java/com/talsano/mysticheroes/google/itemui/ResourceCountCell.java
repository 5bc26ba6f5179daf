/*
 * Builds one row showing a label and two counts, choosing between two layouts by type and reading
 * its numbers from nums. The full constructor calls super with false and 0 and then layoutCount.
 * layoutCount always adds the backgrounds, two semi-transparent number boxes and a jewel icon. It
 * then fills the label and counts for the chosen layout and adds a second icon whose name that
 * branch set. The shorter constructors and the empty layout hooks add nothing.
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

public class ResourceCountCell extends ItemOptionGroup {
    public SkinManager assets = SkinManager.getInstance();

    // ::Constructor
    public ResourceCountCell(UiEntity parent, String name, float width, float height) { super(parent, name, width, height); }

    public ResourceCountCell(UiEntity parent, String name, float width, float height, EventListener additionalListener) { super(parent, name, width, height, additionalListener); }

    /**
     * nums is read by fixed index with no length check. Types 0 or below and 7 or above need at
     * least 4 entries, and types 1 to 6 need 5. nums[0] is never read.
     */
    public ResourceCountCell(UiEntity parent, String name, int type, float width, float height, int[] nums, EventListener additionalListener, String text) {
        super(parent, name, width, height, additionalListener, false, 0);

        this.layoutCount(type, width, height, nums, additionalListener, text);
    }

    // ::Layout Override
    @Override
    protected void onPositioned(float width, float height) { }

    @Override
    protected void setupWithListener(float width, float height, EventListener additionalListener) { }

    @Override
    protected void setupWithListeners(float width, float height, EventListener additionalListener, EventListener additionalListener2) { }

    private void layoutCount(int type, float width, float height, int[] nums, EventListener screenListener, String text) {
        addActor(new SkinImage("background1", stage, "Atlas_Common", "listCell", 0f, 0f, width, height).getActor());
        addActor(new SkinImage("background2", stage, "Atlas_Common", "style1_deco_row", 0f, 10f, width+10, height-20).getActor());

        SkinImage box = new SkinImage("background3", stage, "Atlas_Common", "bg_Box06", 15f, 21f, 230f, height-40);
        // The three boxes are drawn at 0.8 alpha, so the row background shows through behind the
        // label and the two counts.
        box.setAlpha(0.8f);
        addActor(box.getActor());

        box = new SkinImage("mNumBox0", stage, "Atlas_Common", "rounded _Rect_Angle", 286, 28, 130f, 36f);
        box.setAlpha(0.8f);
        addActor(box.getActor());

        box = new SkinImage("mNumBox1", stage, "Atlas_Common", "rounded _Rect_Angle", 456, 28, 130f, 36f);
        box.setAlpha(0.8f);
        addActor(box.getActor());

        addActor(new SkinImage("mResIcon0", stage, "Atlas_Common", "icon_Juwel", 271, 20).getActor());

        String iconName = "";
        // Types 0 or below and 7 or above use a fixed label and the hero icon; types 1 to 6 build
        // a level label and use the honor icon. In neither branch is the text argument shown as
        // passed: this branch overwrites it, and the other builds its own label.
        if(type<=0||type>=7) {
            int nDamage=nums[2];
            int nHero=nums[3];

            Color textColor = Color.WHITE;
            // Type 7 gets TextStore words 5461 and 10072 in gold. Every other type in this branch,
            // including 0, negatives and 8 or more, gets words 5462 and 10072 in light blue.
            if(type==7){
                text = TextStore.getWord(5461)+" "+TextStore.getWord(10072);
                textColor = Color.GOLD;
            }else{
                text = TextStore.getWord(5462)+" "+TextStore.getWord(10072);
                textColor = ColorUtil.rgb(158f, 188f, 255f);
            }

            addActor(new LabelActor("labelCount", stage,
                    text, "skinFont", "font_22_border",textColor,
                    129f, 49f, Align.center).getActor());
            // Type 0 reads its first count from nums[1] and forces the second count to 0. With
            // nums {x, 300, 999, 7}, type 0 shows 300 and 0, while type 7 with the same array
            // shows 999 and 7.
            if(type==0){
                nDamage=nums[1];
                nHero = 0;
            }

            addActor(new LabelActor("mLbl0", stage,
                    Integer.toString(nDamage), "skinFont", "font_18_border", Color.WHITE,
                    361, 46, Align.center).getActor());

            addActor(new LabelActor("mLbl1", stage,
                    Integer.toString(nHero), "skinFont", "font_18_border", Color.WHITE,
                    536, 46, Align.center).getActor());

            iconName = "icon_hero";


        } else {

            // Layout for types 1 to 6: indexes 1 to 4 hold the min level, the max level and the
            // two counts.
            int minLv = nums[1];
            int maxLv = nums[2];
            int nDamage=nums[3];
            int nHero=nums[4];

            addActor(new LabelActor("mLbl0", stage,
                    Integer.toString(nDamage), "skinFont", "font_18_border", Color.WHITE,
                    361, 46, Align.center).getActor());

            addActor(new LabelActor("mLbl1", stage,
                    Integer.toString(nHero), "skinFont", "font_18_border", Color.WHITE,
                    536, 46, Align.center).getActor());

            // The label starts as the bare min level. When min and max differ, it becomes two
            // TextStore 10090 formats joined by " ~ ", followed by word 10072, in the smaller 18
            // font.
            String nbstr = "" + minLv;

            if(minLv!=maxLv) {
                String minLvStr = String.format(TextStore.getWord(10090), minLv);
                String maxLvStr = String.format(TextStore.getWord(10090), maxLv);


                nbstr = minLvStr + " ~ " + maxLvStr+" "+TextStore.getWord(10072);
            }
            String font = "font_22_border";

            if(minLv!=maxLv)
                font = "font_18_border";

            // Min levels 1, 2 and 3 replace the label with word 10087, 10088 or 10089 plus 10072,
            // whatever the max level is. The font chosen above is kept, so min 2 with max 4 shows
            // word 10088 in font_18_border.
            if(minLv==1){
                nbstr=TextStore.getWord(10087)+" "+TextStore.getWord(10072);
            }else if(minLv==2){
                nbstr=TextStore.getWord(10088)+" "+TextStore.getWord(10072);
            }else if(minLv==3){
                nbstr=TextStore.getWord(10089)+" "+TextStore.getWord(10072);
            }

            addActor(new LabelActor("labelCount", stage,
                    nbstr, "skinFont", font, Color.WHITE,
                    129f, 49f, Align.center).getActor());

            iconName = "icon_honor";
        }

        // Both branches set iconName, so the empty starting value is never used for this second
        // icon.
        addActor(new SkinImage("mResIcon1", stage, "Atlas_Common", iconName, 438, 20).getActor());
    }
}
