/*
 * Troop info dialog that so far only holds state: an empty widget layer, a fixed name, two atlas
 * regions and a confirm listener.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class UserTroopInfoDialog extends DialogBase {
	public interface ConfirmListener {
		public void onConfirm();
	}
	/**
	 * Both flags start false.
	 */
	private boolean enabled = false;
	private boolean visible = false;
	private AtlasRegions slotImage;
	private AtlasRegions iconImage;
	private ConfirmListener listener;

	// constructors
	public UserTroopInfoDialog() {
		layer = new WidgetGroup();
		setName("DialogUserTroopInfo");
		// Both atlases are fetched by fixed path through AssetLoadManager at construction, not
		// when the dialog is shown.
		slotImage = AssetLoadManager.getAtlasWrapper("uiImg/iconSlotImg");
		iconImage = AssetLoadManager.getAtlasWrapper("uiImgIcon/chtIcon0");
	}
	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
