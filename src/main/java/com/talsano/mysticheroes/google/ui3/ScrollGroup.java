/*
 * Puts a plain Group inside a ScrollPane that scrolls only horizontally and allows overscroll on
 * both axes. initContent is an empty hook that runs after the group exists and before the pane
 * wraps it, so subclasses can fill the group there. The hook runs during the superclass
 * constructor, before any subclass field initializers. The scaled constructor scales the group
 * after setup.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollGroup extends UiEntity {
	private ScrollPane scrollPane;
	private Group group;

	public ScrollGroup(String id, UiEntity parent, int posX, int posY, int sizeW, int sizeH, int spacing) {
		super(parent, id);
		initScroll(posX, posY, sizeW, sizeH, spacing);
	}

	public ScrollGroup(String id, UiEntity parent, int posX, int posY, int sizeW, int sizeH, int spacing, float scale) {
		super(parent, id);
		initScroll(posX, posY, sizeW, sizeH, spacing);
		group.setScale(scale);
	}

	public void initContent() {
	}

	public void initScroll(int posX, int posY, int sizeW, int sizeH, int spacing) {
		this.x = posX;
		this.y = posY;
		this.width = sizeW;
		this.height = sizeH;
		group = new Group();
		initContent();
		scrollPane = new ScrollPane(group);
		setActor(scrollPane);
		scrollPane.setBounds(posX, posY, sizeW, sizeH);
		setBounds(posX, posY, sizeW, sizeH);
		
		scrollPane.setScrollingDisabled(false, true);	
		scrollPane.setOverscroll(true, true);
		scrollPane.invalidate();
		scrollPane.setName("scrollPane");
	}
}
