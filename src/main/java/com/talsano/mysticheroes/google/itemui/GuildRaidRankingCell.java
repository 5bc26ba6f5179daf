/*
 * Builds one row of the guild raid damage ranking from a GuildRaidRankingDataDto and a rank passed
 * in by the caller. The ranking constructor calls super with false and 0 and then layoutRanking.
 * layoutRanking adds two background layers, the character icon, level, rank text, nickname, damage
 * total and a detail button. Unlike EndlessTripRankingCell, it takes the rank from the caller
 * rather than from the DTO, and its icon and level sit a few pixels higher and further right. The
 * other constructors and the empty layout hooks add nothing.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.stage.GuildRaidRankingDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildRaidRankingCell extends ItemOptionGroup {
    // ::Reference
    public SkinManager assets = SkinManager.getInstance();

    // ::Constructor
    public GuildRaidRankingCell(UiEntity parent, String name, float width, float height){
        super(parent, name, width, height);
    }
    public GuildRaidRankingCell(UiEntity parent, String name, float width, float height,EventListener additionalListener) {
        super(parent, name, width, height,additionalListener);
    }
    /**
     * The rank argument, not a DTO field, feeds the rank label and the suffix of every actor name,
     * so the caller decides the numbering.
     */
    public GuildRaidRankingCell(UiEntity parent, String name, int rank, float width, float height, GuildRaidRankingDataDto ranking, EventListener additionalListener) {
        super(parent, name, width, height,additionalListener, false, 0);
        this.layoutRanking(rank, width, height,ranking,additionalListener);

    }
    // ::Layout Override
    @Override
    protected void onPositioned(float width, float height) {

    }

    @Override
    protected void setupWithListener(float width, float height, EventListener additionalListener) {

    }

    @Override
    protected void setupWithListeners(float width, float height, EventListener additionalListener, EventListener additionalListener2) {

    }


    private void layoutRanking(int rank,float width, float height,GuildRaidRankingDataDto ranking,EventListener additionalListener) {
        int nlevel= ranking.Level;
        String strNickName=ranking.NickName;
        int nDamage=ranking.DamageValue;
        int char_code = ranking.CharCode;
        // A CharCode of -1 is swapped for the fixed code 151 so the icon slot always gets a usable
        // code. Every other value, including other negatives, is passed through unchanged.
        if(char_code==-1){
            char_code = 151;
        }




        addActor(new SkinImage("background1", stage, "Atlas_Common", "listCell", 0f, 0f, width, height).getActor());

        // The second background layer starts 10 px up and is 20 px shorter than the row: with a
        // row height of 100 it spans y 10 to 90.
        addActor(new SkinImage("background2", stage, "Atlas_Common", "style1_deco_row", 10f, 10f, width, height-20).getActor());



        // Listener for the character icon. touchDown returns true, which claims the press in
        // scene2d, and touchUp does nothing.
        InputListener inputEvent = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        };
        int[] opts = new int[]{1, 0, 1};
        // The icon is placed at (6, 5) and scaled to 0.8. The level panel and level number follow
        // on the line y 68, at x 123 and 164.
        CharacterIconSlot main_char_icon = new CharacterIconSlot(stage, char_code+"", 122f, 112f, inputEvent, opts, Touchable.disabled, 999);
        main_char_icon.setPosition(6f, 5f);
        main_char_icon.setScale(0.8f, 0.8f);
        addActor(main_char_icon.getGroup());
        addActor(new SkinImage("pnlLv"+rank, stage, "Atlas_Common", 21, 123f, 68f, Align.left).getActor());
        addActor(new NumberView("imgNumLevel"+rank, stage, "Atlas_Common", 11,
                nlevel, 164f, 68f, -2f, Align.left).getActor());

        // The rank text uses TextStore word 10054 as a format filled with the caller's rank. It
        // and the damage label share a right edge at x 450.
        String rankStr = String.format(TextStore.getWord(10054), rank);
        addActor(new LabelActor("mMatchingRating"+rank, stage, rankStr, "skinFont", "font_18", Color.BROWN, 450f, 64f, Align.right).getActor());


        addActor(new SkinImage("userNameBG" + rank, stage, "Atlas_Common", "listDecoBackBG", 120f, 34f, 362f, 35f, Align.left).getActor());
        addActor(new LabelActor("mMatchingUserName" + rank, stage,
                strNickName, "skinFont", "font_22", Color.WHITE,
                128f, 34f, Align.left).getActor());
        // Damage is shown as its plain decimal value, for example 125000 as "125000".
        addActor(new LabelActor("mUserScore" + rank, stage,
                nDamage+"", "skinFont", "font_22",
                Color.WHITE, 450f, 34f, Align.right).getActor());


        // The detail button is labelled with TextStore word 10030 and placed at x 553, right of
        // the damage column. Its inline listener claims touchDown and does nothing on touchUp. The
        // additionalListener passed to the constructor goes to super, not to this button.
        addActor(new TextButtonWidget(TextStore.getWord(10030), "btnDetail", stage, "Atlas_Common", "skinFont", "font_22_border",
                "style1_button2", "style1_button2_click", "style1_button2",
                ColorUtil.rgb(241f,236f,232f), ColorUtil.rgb(241f,236f,232f), 553f, 14f, 142f, 70f, 0f, -2f, false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    }
                }).getActor());


    }

}
