/*
 * Draws a bar whose filled part follows value divided by max. buildBar (skin drawable names) and
 * buildBarFromRegions (atlas region indices) stack a full-size background and a foreground whose
 * width is recomputed from value and max on every draw. buildClipped instead keeps one full-size
 * image and clips the group's drawing to the filled width. setValue and setMax only store numbers,
 * and the next draw picks them up. Every constructor runs one build method, so group is set before
 * the position and size getters read it.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ProgressBar extends UiEntity implements Callback {

	private boolean flag = false;

	private int max;
	private int value;
	/**
	 * Filled width in pixels, e.g. value 30, max 120 and width 200 give 50; max must be nonzero,
	 * since the float division would otherwise yield infinity or NaN.
	 */
	float fillWidth;

	private Group group;
	private Image background;
	private Image foreground;

	public ProgressBar(String name, UiEntity parent, String skin,
			String background, float bx, float by, float bw, float bh,
			String foreground, float fx, float fy, float fw, float fh, int value,
			int max, boolean flag) {
		super(parent, name);
		this.flag = flag;
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		buildBar(background, bx, by, bw, bh, foreground, fx, fy, fw, fh);
	}

	public ProgressBar(String name, UiEntity parent, String skin,
			int background, float bx, float by, float bw, float bh,
			int foreground, float fx, float fy, float fw, float fh, int value,
			int max, boolean flag) {
		super(parent, name);
		this.flag = flag;
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		buildBarFromRegions(background, bx, by, bw, bh, foreground, fx, fy, fw, fh);
	}
	
	public ProgressBar(String name, UiEntity parent, String skin,
			int background, float bx, float by, float bw, float bh,
			int value, int max) {
		super(parent, name);
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		// Here the region index named background becomes the clipped foreground image, and the
		// background field stays null.
		this.foreground = new Image(defaultSkin.getAtlas().getRegions().get(background));
		buildClipped(bx, by, bw, bh);
	}
	
	public ProgressBar(String name, UiEntity parent, String skin,
			String foreground, float bx, float by, float bw, float bh, int value, int max) {
		super(parent, name);
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		this.foreground = new Image(defaultSkin,foreground);
		buildClipped(bx, by, bw, bh);
	}
	
	public ProgressBar(String name, UiEntity parent, String skin,
			String background, float bx, float by, float bw, float bh,
			String foreground, float fx, float fy, float fw, float fh, int value, int max) {
		super(parent, name);
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		buildBar(background, bx, by, bw, bh, foreground, fx, fy, fw, fh);
	}

	public ProgressBar(String name, Stage stage, String skin, int background,
			float bx, float by, float bw, float bh, int foreground, float fx, float fy,
			float fw, float fh, int value, int max, boolean flag) {
		super(stage, name);
		this.flag = flag;
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		buildBarFromRegions(background, bx, by, bw, bh, foreground, fx, fy, fw, fh);
	}

	public ProgressBar(String name, Stage stage, String skin, String background,
			float bx, float by, float bw, float bh, String foreground, float fx, float fy,
			float fw, float fh, int value, int max) {
		super(stage, name);
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		buildBar(background, bx, by, bw, bh, foreground, fx, fy, fw, fh);
	}

	public ProgressBar(String name, Stage stage, String skin, String background,
			float bx, float by, float bw, float bh, String foreground, float fx, float fy,
			float fw, float fh, int value, int max, boolean flag) {
		super(stage, name);
		this.flag = flag;
		this.value = value;
		this.max = max;
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		buildBar(background, bx, by, bw, bh, foreground, fx, fy, fw, fh);
	}

	public void setValue(int value) {
		this.value = value;
	}
	
	public void setMax(int max) {
		this.max = max;
	}
	
	public int getValue() {
		return value;
	}
	
	public int getMax() {
		return max;
	}
	
	private void buildBar(String background, float bx, float by, float bw, float bh,
			String foreground, float fx, float fy, float fw, float fh) {
		group = new Group() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				// run is called after the children have drawn; its body is empty in this class.
				run();
			}
		};
		group.setBounds(bx, by, bw, bh);
		setActor(group);
		this.background = new Image(defaultSkin, background);
		this.background.setBounds(0,0,bw,bh);
		group.addActor(this.background);
		fillWidth = value * fw / max;
		this.foreground = new Image(defaultSkin, foreground) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				fillWidth = fw * value / max;
				super.draw(batch, parentAlpha);
				// Bounds are set after drawing, so the width found this frame is used by the next
				// draw; the setBounds call below gives the first frame its width.
				setBounds(fx-bx,fy-by,fillWidth,fh);
			}
		};
		// The foreground is positioned relative to the group, hence fx-bx and fy-by.
		this.foreground.setBounds(fx-bx,fy-by,fillWidth,fh);
		group.addActor(this.foreground);
	}
	
	private void buildBarFromRegions(int background, float bx, float by, float bw, float bh,
			int foreground, float fx, float fy, float fw, float fh) {
		// This group has no draw override, so run is not called for bars built from regions.
		group = new Group() {
		};
		group.setBounds(bx, by, bw, bh);
		setActor(group);
		this.background = new Image(defaultSkin.getAtlas().getRegions().get(background));
		this.background.setBounds(0,0,bw,bh);
		group.addActor(this.background);
		
		fillWidth = value * fw / max;
		this.foreground = new Image(defaultSkin.getAtlas().getRegions().get(foreground)) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				fillWidth = fw * value / max;
				super.draw(batch, parentAlpha);
				setBounds(fx-bx,fy-by,fillWidth,fh);
			}
		};
		this.foreground.setBounds(fx-bx,fy-by,fillWidth,fh);
		group.addActor(this.foreground);
	}

	@Override
	public float getX() {
		return group.getX();
	}
	
	@Override
	public float getY() {
		return group.getY();
	}
	
	@Override
	public float getWidth() {
		return group.getWidth();
	}
	
	@Override
	public float getHeight() {
		return group.getHeight();
	}
	

	private void buildClipped(float bx, float by, float bw, float bh) {
		group = new Group() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// In this path run comes before the width is computed, the reverse of the order in
				// buildBar.
				run();
				fillWidth = bw * value / max;
				// clipBegin returns false for an empty area, such as value 0; nothing is then
				// drawn and clipEnd is skipped.
				if (clipBegin(bx,by,fillWidth,bh)) {
					super.draw(batch, parentAlpha);
					clipEnd();
				}
			}
		};
		group.setBounds(bx, by, bw, bh);
		setActor(group);
		fillWidth = value * bw / max;
		// The image is stretched to the whole bar, so a partial value cuts it off rather than
		// squeezing it.
		foreground.setBounds(0,0,bw,bh);
		group.addActor(foreground);
	}
		
		


	
	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// background is null for bars built by buildClipped, hence the checks; the children are
		// cleared before the superclass disposes.
		if (background != null)
			background.clear();
		if (foreground != null)
			foreground.clear();
		if (group != null)
			group.clear();
		super.dispose();
	}
}
