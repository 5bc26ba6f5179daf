/*
 * Provides one scroll cell for the guide book: a title banner image, a name plate sized to the
 * title, the title itself and the wrapped explanation body. The constructor creates the actors and
 * then calls `resize`. `setGuideText` must come after any `resize`, because `resize` zeroes the
 * name plate and `setGuideText` sizes the plate and the body from the current `width` and
 * `height`.
 */
package com.talsano.mysticheroes.google.guidebook;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TextUtil;

public class GuideExplanationItem extends ItemOptionGroup {

	private StyledGlyphLayout textMeasure = new StyledGlyphLayout();
	private int width;
	private int height;

	private SkinImage imageBox;
	private SkinImage labelBackground;
	private LabelActor nameLabel;
	private LabelActor explanationLabel;

	public GuideExplanationItem(UiEntity parent, String name, int width, int height) {
		super(parent, name, width, height);

		this.width = width;
		this.height = height;

		// 이미지 head 143 center 71 (179)
		imageBox = new SkinImage("image", parent, "Atlas_Common", "", width / 2, height - 179 + 71 + 18, width, 179,
				Align.center);
		addActor(imageBox.getActor());

		// Starts at zero size, so the plate stays invisible until `setGuideText` sizes it around a
		// title.
		labelBackground = new SkinImage("labelBack", parent, "Atlas_Common", "bg_textname", 0, 0, 0, 0, Align.center);
		addActor(labelBackground.getActor());

		nameLabel = new LabelActor("name", parent, "", "skinFont", "font_34_shadow", ColorUtil.rgb(255, 230, 115),
				width / 2, height - 70, Align.center);
		nameLabel.setTouchable(Touchable.disabled);
		addActor(nameLabel.getActor());

		explanationLabel = new LabelActor("explanation", parent, "", "skinFont", "font_20_border", Color.WHITE, 0, 0,
				Align.topLeft);
		explanationLabel.setWrap(true);
		explanationLabel.setTouchable(Touchable.disabled);
		addActor(explanationLabel.getActor());

		resize(width, height);
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;

		imageBox.setBounds(width / 2, height - 179 + 71 + 18, width, 179, Align.center);
		// Collapses the plate back to zero, so a resize without a following `setGuideText` hides
		// it.
		labelBackground.setBounds(0, 0, 0, 0, Align.center);
		nameLabel.setPosition(width / 2, height - 70, Align.center);
	}

	public void setGuideText(int index, TextData data) {
		// The banner cycles through four images by index. For example, index 5 uses
		// `guideTitleImage1`.
		imageBox.setSkinDrawable("Atlas_Common", "guideTitleImage" + index % 4);
		textMeasure.setStyledText("font_34_shadow", data.L2);
		// Measures the title in the same font as `nameLabel` and centres the plate on that label,
		// 150 pixels wider and 20 pixels taller than the text.
		labelBackground.setBounds(nameLabel.getX(), nameLabel.getY(), textMeasure.getScaledWidth() + 150,
				textMeasure.getScaledHeight() + 20, Align.center);
		nameLabel.setText(data.L2);
		// The body starts at (10, 80) and is `width - 40` wide and `height - 260` tall. Its text
		// is pre-wrapped at `width - 70`, narrower than its bounds.
		explanationLabel.setBounds(10, 80, width - 40, height - 260);
		explanationLabel.setText(TextUtil.wrapLines(data.L3, "font_20_border", width - 70));
	}

}
