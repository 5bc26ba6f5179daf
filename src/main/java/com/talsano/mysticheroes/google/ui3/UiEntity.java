/*
 * Base wrapper that pairs a scene2d actor with mirrored x, y, width and height fields, its stage
 * and an optional parent entity. The setters here write both the actor and the mirror fields,
 * while the getters return only the mirror, so changes made on the actor directly are not seen by
 * getX or getWidth. A subclass supplies the actor through setActor, and most methods here
 * dereference it.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * UI Widget을 처리하기 위한 최소한의 기능만 제공한다.
 * 
 */
public class UiEntity {

	protected String id;
	protected Stage stage;
	/**
	 * Last value given to setScale.
	 */
	protected float scale;

	protected UiEntity parents;
	protected Skin defaultSkin;
	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected float originWidth;
	protected float originHeight;

	protected Actor actor;
	/**
	 * Alignment the mirror x and y were last adjusted for by SetAlign.
	 */
	protected int align = Align.bottomLeft;

	public void SetZIndex(int zIndex) {
		actor.setZIndex(zIndex);
	}

	public void setOrigin(int originValue) {
		actor.setOrigin(originValue);
	}

	public float getOriginWidth() {
		return originWidth;
	}

	public void setOriginWidth(float originWidth) {
		this.originWidth = originWidth;
	}

	public float getOriginHeight() {
		return originHeight;
	}

	public void setOriginHeight(float originHeight) {
		this.originHeight = originHeight;
	}

	public UiEntity getMEntity() {
		return this;
	}

	public void setTouchable(Touchable touchable) {
		getActor().setTouchable(touchable);
	}

	public void setActor(Actor actor) {
		this.actor = actor;
	}

	public void putToStage(Stage stage) {
		stage.addActor(actor);
	}

	public Actor getActor() {
		return actor;
	}

	public Stage getStage() {
		return stage;
	}

	public void setVisible(boolean aVisible) {
		actor.setVisible(aVisible);
	}

	public boolean isVisible() {
		return actor.isVisible();
	}

	public void setPosition(float x, float y) {
		this.actor.setPosition(x, y);
		this.x = x;
		this.y = y;
	}

	public void setPosition(float x, float y, int align) {
		this.actor.setPosition(x, y, align);
		this.x = x;
		this.y = y;
	}

	/**
	 * Updates only the mirror position; the width and height mirrors keep their old values.
	 */
	public void setBounds(float x, float y, float width, float height, int align) {
		this.actor.setWidth(width);
		this.actor.setHeight(height);
		this.actor.setPosition(x, y, align);
		this.x = x;
		this.y = y;
	}

	public void setScale(float scale) {
		this.actor.setScale(scale);
		this.scale = scale;
	}

	/**
	 * Fits the entity inside the box by the smaller ratio, keeping its aspect; a 200 by 100 entity
	 * fitted into 100 by 100 gives ratios 0.5 and 1, so scale 0.5. The ratios use the mirror size.
	 */
	public void setScaleInto(int width, int height) {
		float scaleX = width / this.getWidth();
		float scaleY = height / this.getHeight();
		if (scaleX < scaleY) {
			this.setScale(scaleX);
		} else {
			this.setScale(scaleY);
		}
	}

	public void setBounds(float x, float y, float width, float height) {
		actor.setBounds(x, y, width, height);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setSize(float width, float height) {
		actor.setSize(width, height);
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void SetAlign(int anAlign) {
		// Converts the mirror position from an anchor point to a bottom-left corner using libGDX
		// Align bits (left 8, right 16, top 2, bottom 4); center with x 100 and width 40 gives x
		// 80. Offsets are subtracted from the current x and y, whatever the old alignment was.
		if (align != anAlign) {
			if ((anAlign & 8) == 0) { // x center or right
				if ((anAlign & 0x10) != 0) // right
					x -= width;
				else
					// center x
					x -= width / 2;
			}
			if ((anAlign & 4) == 0) { // y center or top
				if ((anAlign & 2) != 0) // top
					y -= height;
				else
					// center y
					y -= height / 2;
			}
			// Bounds take the actor's own size, while the offsets above use the mirror size.
			actor.setBounds(x, y, actor.getWidth(), actor.getHeight());
		}
		align = anAlign;
	}

	public void addEventListener(EventListener eventListener) {
		if (eventListener != null) {
			actor.addListener(eventListener);
		}
	}

	public Array<EventListener> getListeners() {
		return actor.getListeners();
	}

	public UiEntity(Stage stage, final String fileName) {
		super();
		this.stage = stage;
		this.id = fileName;
		this.parents = null;
	}

	public UiEntity(UiEntity parents, final String fileName) {
		super();
		// The stage comes from the parent; with a null parent it stays null.
		if (parents != null) {
			this.stage = parents.getStage();
		}
		this.id = fileName;
		this.parents = parents;
		// Registration uses instanceof, so any UiContainer subclass also records this child under
		// fileName.
		if (parents != null)
			if (parents instanceof UiContainer) {
				((UiContainer) parents).addMEntity(this, fileName);
			}
	}

	/**
	 * Leaves stage and parent null.
	 */
	public UiEntity(final String fileName) {
		super();
		this.id = fileName;
	}

	public void debug() {
		this.actor.debug();
	}

	protected void dispose() {
		// Only drops references; the actor stays attached unless it was removed first.
		this.actor = null;
		this.parents = null;
		this.stage = null;
	}

	public void remove() {
		if (this.actor != null) {
			this.actor.remove();
		}
	}

	public void RemoveParents() {
		if (this.actor != null) {
			this.actor.remove();
		}
		if (this.parents != null) {
			// Comparing class names matches only an exact UiContainer parent, not subclasses such
			// as PopupList.
			if (parents.getClass().getName() == UiContainer.class.getName()) {
				Actor a = this.parents.getActor();
				if (a != null) {
					a.remove();
				}
			}
		}
	}

}
