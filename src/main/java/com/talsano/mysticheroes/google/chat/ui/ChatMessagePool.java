/*
 * Pool that builds ChatMessageItem rows from the parent, name and size last passed to configure;
 * those values are read only when a new row has to be created.
 */
package com.talsano.mysticheroes.google.chat.ui;

import com.badlogic.gdx.utils.Pool;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class ChatMessagePool extends Pool {
	UiEntity parent;
	String name;
	float width;
	float height;
	/**
	 * The pool is raw, so obtain returns Object and callers cast to ChatMessageItem.
	 */
	@Override
	protected Object newObject() {
		return create();
	}
	
	public void configure(UiEntity p, String n, float w, float h) {
		parent = p;
		name = n;
		width = w;
		height = h;
	}

	protected ChatMessageItem create() {
		return new ChatMessageItem(parent, name, width, height);
	}
}
