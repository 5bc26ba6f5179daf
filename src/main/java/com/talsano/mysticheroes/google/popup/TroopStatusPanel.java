/*
 * Renders a troop's stat comparison panel in one of two modes. showCurrentStatus compares the
 * troop with itself one reinforcement step higher, and showNextStatus compares it with the next
 * evolution stage at reinforcement 0 and level 1. Each entry point computes both stat arrays from
 * the given TroopInfo, stores that TroopInfo in troop, then draws a header and the shared four-row
 * stat table. The headers read troop, so it must be set before they run. Star and reinforcement
 * values come from TroopManager, keyed by the troop's index, rather than from the stat arrays.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class TroopStatusPanel extends UiContainer {
    /**
     * Both show methods set this before drawing a header, because the header methods dereference
     * it and would throw NullPointerException if it were still unset.
     */
    private TroopInfo troop;

    public TroopStatusPanel(UiEntity parent, String key) {
        super(parent, key);
    }

    /**
     * Next values come from the same evolution and level with iReinForce_ raised by one; for
     * example, reinforcement 2 is compared with 3.
     */
    public void showCurrentStatus(TroopInfo data) {
        float[] current = data.getUnitStatus();
        float[] next = data.getUnitStatus(data.iEvolution_, data.iReinForce_+1, data.iLevel_);
        troop = data;
        addReinforceHeader();
        addStatRows(current, next);
    }

    public void showNextStatus(TroopInfo data) {
        float[] current = data.getUnitStatus();
        // Evolving resets reinforcement to 0 and level to 1, which matches the fixed Lv.1 label in
        // the evolution header.
        float[] next = data.getUnitStatus(data.iEvolution_ + 1, 0, 1);
        troop = data;
        addEvolutionHeader();
        addStatRows(current, next);
    }

    // ────────────────────────────────
    // 진화 헤더 (다음 단계)
    // ────────────────────────────────
    private void addEvolutionHeader() {
        // The background starts at y 140 and text sits at 163; the reinforcement label and the
        // arrow sit 10 and 13 below that text line.
        float topY = 140;
        float fontY = 163;

        // 배경
        addActor(new SkinImage("nameBack", this,
                "Atlas_TroopManagement", "name_bg(495x46)",
                0f, topY, 550f, 46f));

        // 현재 레벨
        int nCurrentLv = troop.iLevel_;
        // The cap depends only on the evolution stage, so a level-35 troop whose stage cap is 60
        // reads Lv.35/60.
        int nMaxLv = StaticTables.charDetailInfo.getMaxLevel(troop.iEvolution_);
        addActor(new LabelActor("Level", this,
                "Lv." + nCurrentLv + "/" + nMaxLv, "skinFont",
                "font_20_shadow",
                ColorUtil.rgb(255, 236, 108),
                115, fontY,
                12 + 4));

        // 현재 별
        int nCurrentStar = TroopManager.getTroopInfoInt(troop.iIndex_, 16);
        // Clamped to 1..6 so the icon lookup always gets a count in that range: 0 becomes 1 and 9
        // becomes 6.
        if (nCurrentStar > 6) nCurrentStar = 6;
        if (nCurrentStar < 1) nCurrentStar = 1;
        String starImgName = ItemUiFactory.getClassIconName(troop.iID_, nCurrentStar);
        SkinImage starImg1 = new SkinImage("awakeStar", this, "Atlas_Common", starImgName, 130, 148f);
        starImg1.setScale(1.2f);
        addActor(starImg1);

        // 리인포스
        int nCurrentReinforce = TroopManager.getTroopInfoInt(troop.iIndex_, 15);
        if (nCurrentReinforce < 0) nCurrentReinforce = 0;
        // Zero reinforcement gives an empty label, and 3 gives +3.
        String txt1 = nCurrentReinforce > 0 ? "+" + String.valueOf(nCurrentReinforce) : "";
        addActor(new LabelActor("labelReinforce", this, txt1, "skinFont",
                "font_20_shadow", Color.WHITE,
                215, fontY - 10, Align.bottomLeft));

        // 화살표
        addActor(new SkinImage("arrow", this,
                "Atlas_TroopManagement", "image_arrow",
                245, fontY - 13, 62f, 27f));

        // 다음 단계 레벨
        int nNextEvo = troop.iEvolution_ + 1;
        // Cap for the next evolution stage. The level part is fixed at 1 because evolving starts
        // over at level 1.
        int nNextMaxLv = StaticTables.charDetailInfo.getMaxLevel(nNextEvo);
        addActor(new LabelActor("Level", this,
                "Lv.1/" + nNextMaxLv, "skinFont",
                "font_20_shadow",
                ColorUtil.rgb(255, 236, 108),
                400, fontY,
                12 + 4));

        // 다음 단계 별
        int nNextStar = TroopManager.getTroopInfoInt(troop.iIndex_, 16) + 1;
        if (nNextStar > 6) nNextStar = 6;
        if (nNextStar < 1) nNextStar = 1;
        String nextStarImg = ItemUiFactory.getClassIconName(troop.iID_, nNextStar);
        SkinImage starImg2 = new SkinImage("awakeStar", this, "Atlas_Common", nextStarImg, 415, 148f);
        starImg2.setScale(1.2f);
        addActor(starImg2);
    }

    // ────────────────────────────────
    // 리인포스 헤더 (다음 강화)
    // ────────────────────────────────
    private void addReinforceHeader() {
        float topY = 140;
        float fontY = 163;

        // 배경
        addActor(new SkinImage("nameBack", this,
                "Atlas_TroopManagement", "name_bg(495x46)",
                0f, topY, 550f, 46f));

        // 현재 레벨
        int nCurrentLv = troop.iLevel_;
        int nMaxLv = StaticTables.charDetailInfo.getMaxLevel(troop.iEvolution_);
        addActor(new LabelActor("Level", this,
                "Lv." + nCurrentLv + "/" + nMaxLv, "skinFont",
                "font_20_shadow",
                ColorUtil.rgb(255, 236, 108),
                115, fontY,
                12 + 4));

        // 현재 별
        int nCurrentStar = TroopManager.getTroopInfoInt(troop.iIndex_, 16);
        if (nCurrentStar > 6) nCurrentStar = 6;
        if (nCurrentStar < 1) nCurrentStar = 1;
        String starImgName = ItemUiFactory.getClassIconName(troop.iID_, nCurrentStar);
        SkinImage starImg1 = new SkinImage("awakeStar", this, "Atlas_Common", starImgName, 130, 148f);
        starImg1.setScale(1.2f);
        addActor(starImg1);

        // 현재 리인포스
        int nCurrentReinforce = TroopManager.getTroopInfoInt(troop.iIndex_, 15);
        if (nCurrentReinforce < 0) nCurrentReinforce = 0;
        String txt1 = nCurrentReinforce > 0 ? "+" + String.valueOf(nCurrentReinforce) : "";
        addActor(new LabelActor("labelReinforce", this, txt1, "skinFont",
                "font_20_shadow", Color.WHITE,
                220, fontY - 10, Align.bottomLeft));

        // 화살표
        addActor(new SkinImage("arrow", this,
                "Atlas_TroopManagement", "image_arrow",
                245, fontY - 13, 62f, 27f));

        // 다음 레벨
        int nNextMaxLv = StaticTables.charDetailInfo.getMaxLevel(troop.iEvolution_);
        addActor(new LabelActor("Level", this,
                "Lv." + nCurrentLv + "/" + nNextMaxLv, "skinFont",
                "font_20_shadow",
                ColorUtil.rgb(255, 236, 108),
                400, fontY,
                12 + 4));

        // 다음 별
        int nNextStar = TroopManager.getTroopInfoInt(troop.iIndex_, 16);
        if (nNextStar > 6) nNextStar = 6;
        if (nNextStar < 1) nNextStar = 1;
        String nextStarImg = ItemUiFactory.getClassIconName(troop.iID_, nNextStar);
        SkinImage starImg2 = new SkinImage("awakeStar", this, "Atlas_Common", nextStarImg, 415, 148f);
        starImg2.setScale(1.2f);
        addActor(starImg2);

        // 다음 리인포스
        int nNextReinforce = TroopManager.getTroopInfoInt(troop.iIndex_, 15) + 1;
        if (nNextReinforce < 0) nNextReinforce = 0;
        String txt2 = nNextReinforce > 0 ? "+" + String.valueOf(nNextReinforce) : "";
        addActor(new LabelActor("labelReinforce", this, txt2, "skinFont",
                "font_22_border", Color.WHITE,
                510, fontY - 10, Align.bottomLeft));
    }

    // ────────────────────────────────
    // 스탯 열 (공용)
    // ────────────────────────────────
    private void addStatRows(float[] current, float[] next) {
        // 배경
        addActor(new SkinImage("dataBack", this,
                "Atlas_TroopManagement", "mastery_bg",
                20f, 20f, 495f, 120f));

        // 스탯 라인 4개
        // 공격력
        addActor(new LabelActor("lblAttack", this, "Attack", "skinFont", "font_18",
                Color.WHITE, 40, 125f, Align.left));
        // The int cast truncates toward zero, so 123.9 shows 123.
        addActor(new LabelActor("lblAttack_value", this,
                String.valueOf((int) current[0]), "skinFont", "font_18",
                Color.WHITE, 350, 125f, Align.right));
        addActor(new SkinImage("dataBack", this,
                "Atlas_TroopManagement", "underLine(487x1)",
                20f, 110f, 487f, 1f));

        // 방어력
        addActor(new LabelActor("lblDefense", this, "Defense", "skinFont", "font_18",
                Color.WHITE, 40, 95, Align.left));
        // Each part is truncated before the sum, so 10.7 and 5.6 show 15, not 16.
        addActor(new LabelActor("lblDefense_value", this,
                String.valueOf((int) current[1] + (int) current[2]), "skinFont", "font_18",
                Color.WHITE, 350, 95, Align.right));
        addActor(new SkinImage("dataBack", this,
                "Atlas_TroopManagement", "underLine(487x1)",
                20f, 80, 487f, 1f));

        // 생명력
        addActor(new LabelActor("lblHp", this, "HP", "skinFont", "font_18",
                Color.WHITE, 40, 65, Align.left));
        addActor(new LabelActor("lblHp_value", this,
                String.valueOf((int) current[4]), "skinFont", "font_18",
                Color.WHITE, 350, 65, Align.right));
        addActor(new SkinImage("dataBack", this,
                "Atlas_TroopManagement", "underLine(487x1)",
                20f, 50, 487f, 1f));

        // 명중
        addActor(new LabelActor("lblAccuracy", this, "Accuracy", "skinFont", "font_18",
                Color.WHITE, 40, 35, Align.left));
        // Reading index 23 needs arrays of at least 24 entries. A shorter array throws
        // ArrayIndexOutOfBoundsException after the earlier labels are already added.
        addActor(new LabelActor("lblAccuracy_value", this,
                String.valueOf((int) current[23]), "skinFont", "font_18",
                Color.WHITE, 350, 35, Align.right));

        // ────────────────────────────────
        // 화살표 + 다음 스탯 (4개)
        // ────────────────────────────────
        for (int i = 0; i < 4; i++) {
            // Rows step down by 30 from 115, giving 115, 85, 55 and 25, each 10 below its label's
            // y of 125, 95, 65 and 35.
            int yPos = 115 - i * 30;
            // 화살표
            addActor(new SkinImage("arrow", this,
                    "Atlas_TroopManagement", "image_arrow",
                    380, yPos, 30f, 15f));
        }

        // 다음 단계 값 (노란색)
        addActor(new LabelActor("lblAttack_value", this,
                String.valueOf((int) next[0]), "skinFont", "font_18",
                Color.YELLOW, 480, 125f, Align.right));

        // As in the current column, defense adds truncated indices 1 and 2. These next values are
        // yellow and right-aligned at 480, with the arrows at 380 between the two columns.
        addActor(new LabelActor("lblDefense_value", this,
                String.valueOf((int) next[1] + (int) next[2]), "skinFont", "font_18",
                Color.YELLOW, 480, 95, Align.right));

        addActor(new LabelActor("lblHp_value", this,
                String.valueOf((int) next[4]), "skinFont", "font_18",
                Color.YELLOW, 480, 65, Align.right));

        // next[23] is read last, so a next array with fewer than 24 entries fails only after the
        // other three next labels are added.
        addActor(new LabelActor("lblAccuracy_value", this,
                String.valueOf((int) next[23]), "skinFont", "font_18",
                Color.YELLOW, 480, 35, Align.right));
    }

}
