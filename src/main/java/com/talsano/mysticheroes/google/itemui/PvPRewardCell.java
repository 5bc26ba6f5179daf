/*
 * Draws one row of a PvP reward table: layered panels, a label naming the rank band, and the
 * honor-point and crystal amounts from a PvPContentsReward. The band text depends on rankingType.
 * Type 0 picks fixed rank ranges by lowerRankingNo using localized words from TextStore, and any
 * other type picks percentage bands. All content is added by buildRow from the full constructor;
 * the shorter constructors only run the superclass constructor.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.reward.PvPContentsReward;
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

public class PvPRewardCell extends ItemOptionGroup {

	public SkinManager styleManager = SkinManager.getInstance();

	public PvPRewardCell(UiEntity parent, String optionKey, float width, float height) { super(parent, optionKey, width, height); }
	public PvPRewardCell(UiEntity parent, String optionKey, float width, float height, EventListener listener) { super(parent, optionKey, width, height, listener); }
	public PvPRewardCell(UiEntity parent, String optionKey, int lineNum, float width, float height, final PvPContentsReward pvpReward, EventListener listener) {
		super(parent, optionKey, width, height, listener, false, 0);
		buildRow(lineNum, width, height, pvpReward, listener);
	}
	/**
	 * Empty override, so this hook adds nothing to the row.
	 */
	@Override
	protected void setupWithListener(float width, float height, EventListener listener) {
	}

	@Override
	protected void setupWithListeners(float width, float height, EventListener listener, EventListener listener2) {
	}

	/**
	 * Empty override, so the row does nothing when it is positioned.
	 */
	@Override
	protected void onPositioned(float parentWidth, float parentHeight) {
	}

	private void buildRow(int lineNum, float width, float height, PvPContentsReward pvpReward, EventListener eListener) {

		SkinImage background1 = new SkinImage("background1", owner, "Atlas_Common", "listCell", 0f, 0f, width, height);
		addActor(background1.getActor());

		// The decorative band starts 10 up, is 20 shorter than the row and 10 wider.
		SkinImage pnlBack = new SkinImage("background2", owner, "Atlas_Common", "style1_deco_row", 0f, 10f, 10+width, height-20);
		addActor(pnlBack.getActor());

		SkinImage strokePanel = new SkinImage("background3", owner, "Atlas_Common", "bg_Box06", 15f, 21f, 230f, height-40);
		strokePanel.setAlpha(0.8f);
		addActor(strokePanel.getActor());

		// Offsets are written relative to 407 and 36: (693-407, 64-36) places this box at (286,
		// 28), and the next box lands at (456, 28).
		SkinImage imgBack0 = new SkinImage("mNumBox0", owner, "Atlas_Common", "rounded _Rect_Angle", 693-407, 64-36, 130f, 36f);
		imgBack0.setAlpha(0.8f);
		addActor(imgBack0.getActor());

		SkinImage imgBack1 = new SkinImage("mNumBox1", owner, "Atlas_Common", "rounded _Rect_Angle", 863-407, 64-36, 130f, 36f);
		imgBack1.setAlpha(0.8f);
		addActor(imgBack1.getActor());

		int upperRank = pvpReward.upperRankingNo;
		int lowerRank = pvpReward.lowerRankingNo;
		int typeTest = pvpReward.rankingType;

		// Fallback text when no branch below matches, e.g. a type 0 reward with lowerRank 3 reads
		// "1" plus the suffix.
		String rankText = "1";
		String fontName = "font_18_border";
		Color fontColor = Color.WHITE;
		// Type 0 bands are keyed by their lowest bound and formatted through words 10087, 10088
		// and 10090, in a pale blue color.
		if(typeTest == 0) {
			fontColor = ColorUtil.rgb(158f, 188f, 255f);
			if (lowerRank == 1) {
				// 랭킹 1위 - 전용 폰트 사용
				rankText = String.format(TextStore.getWord(10087), 1);
				fontName = "font_22_border";
				fontColor = Color.GOLD;
			} else if (lowerRank == 5) {
				rankText = String.format(TextStore.getWord(10088), 2) + " ~ " + String.format(TextStore.getWord(10090), 5);
			} else if (lowerRank == 10) {
				rankText = String.format(TextStore.getWord(10090), 6) + " ~ " + String.format(TextStore.getWord(10090), 10);
			} else if (lowerRank == 50) {
				rankText = String.format(TextStore.getWord(10090), 11) + " ~ " + String.format(TextStore.getWord(10090), 50);
			} else if (lowerRank == 100) {
				rankText = String.format(TextStore.getWord(10090), 51) + " ~ " + String.format(TextStore.getWord(10090), 100);
			} else if (lowerRank == 200){
				rankText = String.format(TextStore.getWord(10090), 101) + " ~ " + String.format(TextStore.getWord(10090), 200);
			}
		} else {
			// Percentage bands keyed by lowerRank; any value not listed, including 100, falls to
			// the last band.
			if(lowerRank == 1) { rankText = "0% ~ 1%"; }
			else if(lowerRank == 5) { rankText = "2% ~ 5%"; }
			else if(lowerRank == 10) { rankText = "6% ~ 10%"; }
			else if(lowerRank == 20) { rankText = "11% ~ 20%"; }
			else if(lowerRank == 30) { rankText = "21% ~ 30%"; }
			else if(lowerRank == 40) { rankText = "31% ~ 40%"; }
			else if(lowerRank == 60) { rankText = "41% ~ 60%"; }
			else if(lowerRank == 80) { rankText = "61% ~ 80%"; }
			else { rankText = "81% ~ 100%"; }

		}

		// Localized word 10072 is appended after a space to every band text.
		rankText += " "+TextStore.getWord(10072);
		LabelActor rankTextLabel = new LabelActor("lblRankingDetailName1",    owner, rankText, "skinFont", fontName, fontColor, 129f, 49f, Align.center);

		addActor(rankTextLabel.getActor());

        // Index 0 holds honor points and index 1 crystals, matching the icon and label pairs
        // below.
        int[] rewardCost = {pvpReward.rewardHonorPoint, pvpReward.rewardCrystal};

        SkinImage mResIcon0 = new SkinImage("mResIcon0", owner, "Atlas_Common", "icon_honor",        271, 64-44, 50f, 50f);
        SkinImage mResIcon1 = new SkinImage("mResIcon1", owner, "Atlas_Common", "icon_Juwel",        438, 64-44, 50f, 50f);

        addActor(mResIcon0.getActor());
        addActor(mResIcon1.getActor());

        // The amounts are centered at x 361 and 536, to the right of their icons at 271 and 438.
        LabelActor mLbl0 = new LabelActor("mLbl0", owner, Integer.toString(rewardCost[0]), "skinFont",     "font_18_border", Color.WHITE, 361,  46, Align.center);
        LabelActor mLbl1 = new LabelActor("mLbl1", owner, Integer.toString(rewardCost[1]), "skinFont",     "font_18_border", Color.WHITE, 536,  46, Align.center);
        addActor(mLbl0.getActor()); addActor(mLbl1.getActor());
	}

}
