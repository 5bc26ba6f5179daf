/*
 * Shows an integer as a row of digit images from a skin's atlas, where region baseIndex + d holds
 * digit d. setNumber places the rightmost digit according to the align flags, then walks the
 * digits from least significant. It reuses the Image objects kept in images and steps each one
 * further left by spacing inside the container group.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class NumberView extends UiEntity {

	ArrayList<Image> images = new ArrayList<Image>();
	Group container = new Group();
	int baseIndex;
	float startX,y;
	int align;
	float spacing;
	float digitHeight;
	public NumberView(String name,Stage stage,String skin,int base,int number,float x,float y,float padding,int align) {
		super(stage,name);
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		this.baseIndex = base;
		this.startX = x;
		this.y = y;
		this.align = align;
		spacing = defaultSkin.getAtlas().getRegions().get(base).getRegionWidth() + padding;
		digitHeight = defaultSkin.getAtlas().getRegions().get(base).getRegionHeight();
		setNumber(number);
		setActor(container);
	}
	
	public NumberView(String name,UiEntity parent,String skin,int base,int number,float x,float y,float padding,int align) {
		super(parent,name);
		this.defaultSkin = SkinManager.getInstance().getSkin(skin);
		this.baseIndex = base;
		this.startX = x;
		this.y = y;
		this.align = align;
		spacing = defaultSkin.getAtlas().getRegions().get(base).getRegionWidth() + padding;
		digitHeight = defaultSkin.getAtlas().getRegions().get(base).getRegionHeight();
		setNumber(number);
		setActor(container);
	}
	
	public void setNumber(int number) {
		// max is the digit count minus one, e.g. 345 gives log10 ≈ 2.54, so 2; for 0, log10 is
		// negative infinity, and the clamp below raises it to 0 so one digit is drawn.
		int max = (int) Math.log10(number);
		if(max<0) max=0;
		float xx = startX;
		// 0x10 keeps x as the rightmost digit, 8 puts the leftmost digit at x, otherwise centered
		if((align & 0x10)==0) {
			// With spacing 20, x 100 and the number 345, flag 8 gives xx 140 and digits at 140,
			// 120, 100; with no flag, xx is 120, so 120, 100, 80 center the number on x.
			if((align & 8)!=0) xx += max * 
					spacing;
			else xx += max * spacing / 2;
		}
		// Old digits leave the group so a shorter number shows no stale images, while the images
		// list keeps them for reuse.
		container.clear();
		for(int i=0;i<max+1;i++) {
			if(images.size()<=i) {
				images.add(new Image(
						defaultSkin.getAtlas().getRegions().get(baseIndex + (number%10))));
			}
			else {
				images.get(i).setDrawable(
						new TextureRegionDrawable(
								defaultSkin.getAtlas().getRegions().get(
										baseIndex + (number%10))));
			}
			Image tmpImg = images.get(i);
			tmpImg.setSize(tmpImg.getWidth(), tmpImg.getHeight());
			tmpImg.setPosition(xx - i * spacing,y, Align.center);
			container.addActor(tmpImg);
			number /= 10;
		}
	}
}
