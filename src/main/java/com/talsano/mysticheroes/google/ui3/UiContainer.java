/*
 * Entity backed by a scene2d Group that holds child entities and keeps them in a name-keyed map,
 * filled by the UiEntity constructor when a child names this container as its parent. The group
 * can clip its children to a rectangle in its own coordinates. Root containers, those built from a
 * stage, put their group on that stage at once, while child containers must be added to a group by
 * the caller.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;

public class UiContainer extends UiEntity {

	private Group group;
	/**
	 * Children by file name; a second child with the same name replaces the first entry.
	 */
	private HashMap<String, UiEntity> uiMap;

	/*
	 * Clipping area; applied only when width and height are positive.
	 */
	float clippingX = 0f;
	float clippingY = 0f;
	float clippingWidth = 0f;
	float clippingHeight = 0f;

	public UiContainer(Stage stage, final String fileName) {
		super(stage, fileName);
		init();
	}

	public UiContainer(UiEntity parents, final String fileName) {
		super(parents, fileName);
		init();
	}

	public void toFront() {
		// libGDX clamps an oversized z-index to the last child slot, so the group draws on top of
		// its siblings.
		group.setZIndex(Integer.MAX_VALUE);
	}

	public UiEntity getMEntity(String fileName) {
		return uiMap.get(fileName);
	}

	protected void addMEntity(UiEntity entity, String fileName) {
		uiMap.put(fileName, entity);
	}

	public Group getGroup() {
		return group;
	}

	public void show() {
		super.setVisible(true);
		group.setVisible(true);
	}

	@Override
	public void setVisible(boolean aVisible) {
		// Both calls reach the same Group, since init installs it as the entity's actor.
		super.setVisible(aVisible);
		group.setVisible(aVisible);
	}

	@Override
	public boolean isVisible() {
		super.isVisible();
		return group.isVisible();
	}

	public void addActor(UiEntity actor) {
		group.addActor(actor.getActor());
	}

	public void addActorAt(int position, UiEntity actor) {
		group.addActorAt(position, actor.getActor());
	}

	public void addActor(Group actor) {
		group.addActor(actor);
	}

	public void setClip(float x, float y, float width, float height) {
		this.clippingX = x;
		this.clippingY = y;
		this.clippingWidth = width;
		this.clippingHeight = height;
	}

	private void init() {
		uiMap = new HashMap<String, UiEntity>();
		group = new Group() {
			@Override
			public void draw(Batch batch, float params) {

				// Flushing before clipBegin keeps earlier sprites unclipped; the flush before
				// clipEnd draws the clipped children while the scissor is active.
				if (clippingWidth > 0 && clippingHeight > 0) {
					batch.flush();
					clipBegin(clippingX, clippingY, clippingWidth, clippingHeight);
				}
				super.draw(batch, params);
				if (clippingWidth > 0 && clippingHeight > 0) {
					batch.flush();
					clipEnd();
				}
			}
		};

		this.setActor(group);
		// Only containers without a parent add themselves to the stage.
		if (parents == null) {
			stage.addActor(getActor());
		}
	}

	@Override
	public void dispose() {
		// Clears children, actions and listeners, and drops the map without disposing the
		// children.
		group.clear();
		uiMap.clear();
		if (this.getActor() != null) {
			this.getActor().remove();
		}
		super.dispose();
	}

	public void remove(String fileName) {
		UiEntity mEntity = uiMap.get(fileName);
		if (mEntity != null) {
			if (mEntity.getActor() != null)
				mEntity.getActor().remove();
			// Detaches and disposes the child; for an unknown name the map is left unchanged.
			mEntity.dispose();
		}
		uiMap.remove(fileName);
	}

	public void removeAll() {
		// Also clears the group's actions and listeners, whereas clearChildren removes only
		// children; neither disposes the entities.
		group.clear();
		uiMap.clear();
	}

	public void clearChildren() {
		group.clearChildren();
		uiMap.clear();
	}

	public void removeFromStage(String fileName) {
		UiEntity entity = getMEntity(fileName);
		if (entity != null) {
			entity.getActor().remove();
			remove(fileName);
		}
	}

	@Override
	public void debug() {
		group.debug();
	}

	@Override
	public void setTouchable(Touchable touchable) {
		getActor().setTouchable(touchable);
	}
}
