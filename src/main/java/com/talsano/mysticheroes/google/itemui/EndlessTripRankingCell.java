/*
 * Builds one row of the endless trip ranking list from an EndlessTripRankingDataDto. The DTO
 * constructor calls super and then layoutRanking, which adds a background, the player's character
 * icon, level, rank text, nickname and point total. Actor names end with the rank number, so rows
 * in the same list get distinct names, such as pnlLv3 and mMatchingRating3 for rank 3. The other
 * constructors and the empty layout hooks add nothing, so all content comes from the DTO path.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.dto.stage.EndlessTripRankingDataDto;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class EndlessTripRankingCell extends ItemOptionGroup {
    public SkinManager assets = SkinManager.getInstance();

    // ::Constructor
    public EndlessTripRankingCell(UiEntity parent, String name, float width, float height) { super(parent, name, width, height); }

    public EndlessTripRankingCell(UiEntity parent, String name, float width, float height, EventListener additionalListener) { super(parent, name, width, height, additionalListener); }

    /**
     * Unlike the listener-only constructor, this one calls the wider super constructor with false
     * and 0 before laying out the row.
     */
    public EndlessTripRankingCell(UiEntity parent, String name, float width, float height, EndlessTripRankingDataDto wave, EventListener additionalListener) {
        super(parent, name, width, height, additionalListener, false, 0);

        this.layoutRanking(width, height, wave, additionalListener);
    }

    // ::Layout Override
    @Override
    protected void onPositioned(float width, float height) { }

    @Override
    protected void setupWithListener(float width, float height, EventListener additionalListener) { }

    @Override
    protected void setupWithListeners(float width, float height, EventListener additionalListener, EventListener additionalListener2) { }

    /**
     * Reads every shown value from the DTO first; a null DTO fails on the first read, before any
     * actor is added.
     */
    private void layoutRanking(float width, float height, EndlessTripRankingDataDto my_dto, EventListener screenListener) {
        int rank = my_dto.RankNo;
        int level = my_dto.Level;
        int char_code = my_dto.CharCode;
        int score = my_dto.EndlessTripPoint;
        String name = my_dto.NickName;


        addActor(new SkinImage("background1", stage, "Atlas_Common", "missionCell", 0f, 0f, width, height).getActor());

        final int inwcnt = RewardTierTable.countE;

        // Listener for the character icon. touchDown returns true, which in scene2d claims the
        // press so that touchUp is sent to this listener, and touchUp does nothing.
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
        // The character code is turned into a string key. The slot is built at 122x112, scaled to
        // 0.8 and placed at the row's left edge.
        CharacterIconSlot main_char_icon = new CharacterIconSlot(stage, char_code+"", 122f, 112f, inputEvent, opts, Touchable.disabled, 999);
        main_char_icon.setPosition(0f, -1f);
        main_char_icon.setScale(0.8f, 0.8f);
        addActor(main_char_icon.getGroup());

        // Level panel and level number share the line y 63; the number starts at x 159, just right
        // of the panel at 118.
        addActor(new SkinImage("pnlLv"+rank, stage, "Atlas_Common", 21, 118f, 63f, Align.left).getActor());

        addActor(new NumberView("imgNumLevel"+rank, stage, "Atlas_Common", 11,
                level, 159f, 63f, -2f, Align.left).getActor());

        // The rank text fills the format string from TextStore word 10054 with the rank number. It
        // and the score label are both right-aligned at x 465, so their right edges line up.
        String rankStr = String.format(TextStore.getWord(10054), rank);
        addActor(new LabelActor("mMatchingRating"+rank, stage, rankStr, "skinFont", "font_18", Color.SKY, 465f, 59f, Align.right).getActor());

        addActor(new SkinImage("userNameBG" + rank, stage, "Atlas_Common", "listDecoBackBG", 115f, 25f, 377f, 35f, Align.left).getActor());

        addActor(new LabelActor("mMatchingUserName" + rank, stage,
                name, "skinFont", "font_22", Color.WHITE,
                123f, 25f, Align.left).getActor());

        String.format(TextStore.getWord(10091), score);
        // The score is shown as its bare decimal value, for example 4500 as "4500".
        addActor(new LabelActor("mUserScore" + rank, stage,
                "" + score, "skinFont", "font_18",
                Color.WHITE, 465f, 25f, Align.right).getActor());
    }
}
