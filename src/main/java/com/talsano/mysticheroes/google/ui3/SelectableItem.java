/*
 * A scene2d Group for a pickable item that can show a selection overlay (a static image or a
 * looping animation) and a separate check overlay as extra children, and that can clip its drawing
 * to a GL scissor box and switch the batch shader while drawing. The setSelected* methods choose
 * the option type and build the overlay once; toggleSelected, deselect, showChecked and
 * hideChecked then add or remove that same overlay actor according to the selected and checked
 * flags. Overlays are made non-touchable so they never take input meant for the item.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.talsano.mysticheroes.google.util.Logger;

public class SelectableItem extends Group {

	/**
	 * TYPE_NONE, the default, makes toggleSelected and toggleSelectedAnimation do nothing until a
	 * setSelected* call picks another type.
	 */
	public final static int TYPE_NONE = 0;
	public final static int TYPE_ACTION = 1;
	public final static int TYPE_TOGGLE = 2;
	public final static int SIDE_LEFT = 0;
	public final static int SIDE_RIGHT = 1;

	boolean pressed = false;
	boolean disabled = false;
	boolean useShader = false;
	public String name;
	/**
	 * Stage used when overlays are built; this group is never attached to it here.
	 */
	protected Stage stage;

	private SkinImage selectedOptionImage;
	private SkinImage checkedOptionImage;
	private AnimatedSprite selectedAnimation;

	private String selectedImageName;
	private String checkedImageName;
	/**
	 * Free integer held for callers; nothing in this class reads it.
	 */
	private int selectedValue;

	/**
	 * Scissor box passed to glScissor as is, and used only after setClip or setClipRelative turns
	 * clipping on.
	 */
	private int clipX, clipY, clipWidth, clipHeight;
	private boolean clipEnabled;

	public boolean selected;
	public boolean checked;

	public int optionType;

	/**
	 * The four constructors differ only in whether the stage is given directly or taken from a
	 * parent entity, and in setting an initial position; none of them adds the item to a stage or
	 * parent.
	 */
	public SelectableItem(Stage stage, String name) {
		this.name = name;
		this.setName(name);
		this.stage = stage;
		this.selected = false;
		this.checked = false;
		this.selectedValue = 0;
		this.optionType = TYPE_NONE;
		this.clipEnabled = false;
	}

	public SelectableItem(Stage stage, String name, float x, float y) {
		this.setX(x);
		this.setY(y);
		this.name = name;
		this.setName(name);
		this.stage = stage;
		this.selected = false;
		this.checked = false;
		this.selectedValue = 0;
		this.optionType = TYPE_NONE;
		this.clipEnabled = false;
	}

	public SelectableItem(UiEntity parent, String name) {
		this.name = name;
		this.setName(name);
		this.stage = parent.getStage();
		this.selected = false;
		this.checked = false;
		this.selectedValue = 0;
		this.optionType = TYPE_NONE;
		this.clipEnabled = false;
	}

	public SelectableItem(UiEntity parent, String name, float x, float y) {
		this.setX(x);
		this.setY(y);
		this.name = name;
		this.setName(name);
		this.stage = parent.getStage();
		this.selected = false;
		this.checked = false;
		this.selectedValue = 0;
		this.optionType = TYPE_NONE;
		this.clipEnabled = false;
	}

	public String getItemName() {
		return name;
	}

	public Group asGroup() {
		return this;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The shader is set before drawing and reset to the default afterwards, even if the batch
		// held another shader before.
		if(useShader) batch.setShader(ShaderHolder.shader); 
		// Copy of the batch tint, restored after drawing so changes made by children do not carry
		// over to later drawing.
		Color color = batch.getColor().cpy();
		if(clipEnabled) {
			// Flushing first keeps already batched sprites outside the scissor; the second flush
			// draws the clipped ones before the test is turned off.
			batch.flush();
			Gdx.gl.glEnable(com.badlogic.gdx.graphics.GL20.GL_SCISSOR_TEST);
			Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
		}
		super.draw(batch, parentAlpha);
		if(clipEnabled) {
			batch.flush();
			Gdx.gl.glDisable(com.badlogic.gdx.graphics.GL20.GL_SCISSOR_TEST);
		}
		batch.setColor(color);
		batch.setShader(null);
	}

	public int getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(int aValue) {
		selectedValue = aValue;
	}

	/**
	 * Clip coordinates go straight to glScissor, so they are in framebuffer pixels.
	 */
	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
		clipEnabled = true;
	}
	
	public void setClipRelative(int x, int y, int width, int height) {
		// Adds the item's own position, truncated to int, with no further conversion; an item at
		// (100.7, 50) with offset (10, 10) clips from (110, 60).
		clipX = (int) this.getX() + x;
		clipY = (int) this.getY() + y;
		clipWidth = width;
		clipHeight = height;
		clipEnabled = true;
	}
	
	public void setUseShader(boolean shader)  {
		this.useShader = shader;
	}
	
	
	/**
	 * Sets the option type even when the name is null; the overlay is built only for a non-null
	 * name and replaces any earlier one.
	 */
	public void setSelectedImage(int type, String atlasName, String aSelectedImageName) {
		this.optionType = type;
		this.selectedImageName = aSelectedImageName;

		if(aSelectedImageName != null)
			selectedOptionImage = new SkinImage("selectedItemOptionImageName"+this.name, stage, atlasName, aSelectedImageName, 0f, 0f);
	}
	
	public void setSelectedImageBounds(int type, String atlasName, String aSelectedImageName, int x, int y, int w, int h) {
		this.optionType = type;
		this.selectedImageName = aSelectedImageName;
		if(aSelectedImageName != null)
			selectedOptionImage = new SkinImage("selectedItemOptionImageName"+this.name, stage, atlasName, aSelectedImageName, x, y, w, h);
	}
	
	public void setSelectedImagePadded(int type, String atlasName, String aSelectedImageName, float bgPaddingX, float bgPaddingY) {
		this.optionType = type;
		this.selectedImageName = aSelectedImageName;

		if(aSelectedImageName != null)
			selectedOptionImage = new SkinImage("selectedItemOptionImageName"+this.name, stage, atlasName, aSelectedImageName, -5f, -5f, bgPaddingX+10f, bgPaddingY+8f);
	}
	
	/**
	 * Builds a looping animation overlay; toggleSelected uses it only when no image overlay
	 * exists.
	 */
	public void setSelectedAnimation(int type, String atlasName, String aSelectedImageName, int width, int height, float frameDuration) {
		this.optionType = type;
		this.selectedImageName = aSelectedImageName;

		if(aSelectedImageName != null) {
			selectedAnimation = new AnimatedSprite(aSelectedImageName, stage, atlasName, 0f, 0f, width, height, frameDuration, Animation.PlayMode.LOOP);
		}
	}
	
	public void setSelectedAnimationBounds(int type, String atlasName, String aSelectedImageName, float x, float y, int width, int height, float frameDuration) {
		this.optionType = type;
		this.selectedImageName = aSelectedImageName;
		if(aSelectedImageName != null) {
			selectedAnimation = new AnimatedSprite(aSelectedImageName, stage, atlasName, 0f, 0f, x, y, width,height, frameDuration, Animation.PlayMode.LOOP);
		}
	}
	
	public void setCheckedImage(String atlasName, String aCheckedImageName, int x, int y, int w, int h) {
		this.checkedImageName = aCheckedImageName;
		if(aCheckedImageName != null)
			checkedOptionImage = new SkinImage("checkedItemOptionImageName"+this.name, stage, atlasName, aCheckedImageName, x, y, w, h);
	}

	/**
	 * Acts only on a change from unchecked, so repeated calls never add the overlay twice; zIndex
	 * places it among the item's children.
	 */
	public void showChecked(int zIndex) {
		if(this.checked == false) {
			this.checked = true;
			if(checkedImageName != null) {
				Actor imgActor = null;
				if(checkedOptionImage != null) {
					imgActor = checkedOptionImage.getActor();
				}
				if(imgActor != null) {
					imgActor.setTouchable(Touchable.disabled);
					this.addActor(imgActor);
					imgActor.setZIndex(zIndex);
				}
			}
		}
	}
	
	public boolean isChecked() {
		return this.checked;
	}
	
	/**
	 * Mirror of showChecked: only a checked item is unchecked and loses its overlay.
	 */
	public void hideChecked() {
		if(this.checked == true) {
			this.checked = false;
			if(checkedImageName != null) {
				Logger.log("removeChecked()");
				Actor imgActor = null;
				if(checkedOptionImage != null) {
					imgActor = checkedOptionImage.getActor();
				}
				if(imgActor != null) {
					imgActor.setTouchable(Touchable.disabled);
					this.removeActor(imgActor);
					Logger.log("removeChecked() >>> ");
				}
			}
		}
	}
	
	/**
	 * Flips the selected flag and adds or removes the overlay, preferring the image over the
	 * animation; with TYPE_NONE nothing changes.
	 */
	public void toggleSelected(int zIndex) 
	{
		Actor imgActor =null;

		if(this.optionType != TYPE_NONE) {
			if(this.selected == false) {
				this.selected = true;

				if(selectedImageName != null) 
				{
					if(selectedOptionImage != null) {
						imgActor = selectedOptionImage.getActor();
					} else if(selectedAnimation != null) {
						imgActor = selectedAnimation.getActor();
					}
					if(imgActor != null) {
						imgActor.setTouchable(Touchable.disabled);
						this.addActor(imgActor);
						imgActor.setZIndex(zIndex);
					}
				}
			} 
			else if(selected == true) 
			{
				this.selected = false;
				if(selectedImageName != null) 
				{
					if(selectedOptionImage != null) {
						imgActor = selectedOptionImage.getActor();
					} else if(selectedAnimation != null) {
						imgActor = selectedAnimation.getActor();
					}
					
					if(imgActor != null) {
						imgActor.setTouchable(Touchable.disabled);
						this.removeActor(imgActor);
					}
				}
			}
		}
	}

	/**
	 * Clears the selection whatever optionType is, unlike toggleSelected.
	 */
	public void deselect() {
		Actor imgActor = null;
		if(this.selected == true) {
			this.selected = false;

			if(selectedImageName != null) 
			{
				if(selectedOptionImage != null) {
					imgActor = selectedOptionImage.getActor();
				} else if(selectedAnimation != null) {
					imgActor = selectedAnimation.getActor();
				}

				if(imgActor != null) {
					imgActor.setTouchable(Touchable.disabled);
					this.removeActor(imgActor);
				}
			}
		}
	}

	/**
	 * Reads selectedAnimation directly, so it expects an animation overlay to exist whenever a
	 * selected image name is set.
	 */
	public void toggleSelectedAnimation(int zIndex) {
		Actor imgActor = null;

		if(this.optionType != TYPE_NONE) {
			if(this.selected == false) {
				this.selected = true;
				if(selectedImageName != null) {
					imgActor = selectedAnimation.getActor();
					imgActor.setTouchable(Touchable.disabled);
					this.addActor(imgActor);
					imgActor.setZIndex(zIndex);
				}
			} else if(selected == true) {
				this.selected = false;
				if(selectedImageName != null) {
					imgActor = selectedAnimation.getActor();
					imgActor.setTouchable(Touchable.disabled);
					this.removeActor(imgActor);
				}		
			}
		}
	}

	
	public SkinImage getSelectedImage() {
		return selectedOptionImage;
	}
	
}
