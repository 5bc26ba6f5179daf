/*
 * Renders one stat row: a name label and a value label, both in font_20, with colours and
 * positions set by the mode. showStat builds the row, so setMode must be called before it. A mode
 * other than the two constants adds no labels.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class StatDisplay extends ItemOptionGroup {
	public static final int MODE_SMALL = 0x00;
	public static final int MODE_LARGE = 0x01;

	/**
	 * Defaults to MODE_SMALL and is read only by showStat.
	 */
	int mode = MODE_SMALL;

	public StatDisplay(UiEntity owner, String id) {
		super(owner, id);
		mode = MODE_SMALL;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void showStat(int key, int[] stats, float numB, float numJ) {
		// When stats[1] is 20, both values are multiplied by 100 before display, so 0.15 becomes
		// 15.
		int base = stats[1];
		if(base == 20) {
			numB = numB * 100;
			numJ = numJ * 100;
		}
		// The casts truncate toward zero, so 12.7 shows as 12. A bonus of -0.5 becomes 0 and falls
		// into the zero-bonus case.
		int baseStat = (int) numB;
		int jewelStat = (int) numJ;
		if (mode == MODE_SMALL) {
			addActor(new LabelActor("labelInfo", stage, TextStore.getStatusInfo(21000, key, false), "skinFont",
					"font_20", ColorUtil.rgb(54, 40, 34), 25, 0, Align.bottomLeft).getActor());
			LabelActor valueLabel = null;
			// Positive bonus: the sum is shown in blue. Zero: the base alone. Negative: the base,
			// then the bonus in red with its own "-".
			if (jewelStat > 0) {
				valueLabel = new LabelActor("labelValue", stage, "" + (baseStat + jewelStat), "skinFont", "font_20",
						ColorUtil.rgb(32, 96, 176), 180, 10, Align.right);
			} else if (jewelStat == 0) {
				valueLabel = new LabelActor("labelValue", stage, "" + baseStat, "skinFont", "font_20",
						ColorUtil.rgb(54, 40, 34), 180, 10, Align.right);
			} else {
				valueLabel = new LabelActor("labelValue", stage, baseStat + " []" + "[#ee0000]" + jewelStat, "skinFont",
						"font_20", ColorUtil.rgb(54, 40, 34), 180, 10, Align.right);
			}
			addActor(valueLabel.getActor());
		} else if (mode == MODE_LARGE) {
			addActor(new LabelActor("labelInfo", stage, TextStore.getStatusInfo(21000, key, true), "skinFont", "font_20",
					ColorUtil.rgb(255, 238, 180), 25, 0, Align.bottomLeft).getActor());
			LabelActor valueLabel = null;
			if (jewelStat > 0) {
				valueLabel = new LabelActor("labelValue", stage, "" + (baseStat + jewelStat), "skinFont", "font_20",
						ColorUtil.rgb(255, 238, 180), 350, 0, Align.bottomRight);
			} else if (jewelStat == 0) {
				valueLabel = new LabelActor("labelValue", stage, "" + baseStat, "skinFont", "font_20",
						ColorUtil.rgb(255, 238, 180), 350, 0, Align.bottomRight);
			} else {
				valueLabel = new LabelActor("labelValue", stage, baseStat + " []" + "[#ee0000]" + jewelStat, "skinFont",
						"font_20", ColorUtil.rgb(255, 238, 180), 350, 0, Align.bottomRight);
			}
			addActor(valueLabel.getActor());
		}
	}
}
