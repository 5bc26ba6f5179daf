/*
 * Passes owner and id straight to ItemOptionGroup and adds no behaviour of its own.
 */
package com.talsano.mysticheroes.google.itemui;

import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class BasicPanel extends ItemOptionGroup {
	public BasicPanel(UiEntity owner, String id) {
		super(owner, id);
	}
}
