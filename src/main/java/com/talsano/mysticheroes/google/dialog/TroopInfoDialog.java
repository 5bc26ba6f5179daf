/*
 * Sets up an empty layer under the key DialogUserTroopInfo and keeps two atlases in fields; since
 * no widgets are added, showing it activates an empty layer.
 */
package com.talsano.mysticheroes.google.dialog;

import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui.WidgetGroup;

public class TroopInfoDialog extends DialogBase {
	private AtlasRegions slotImage;
	private AtlasRegions chatIcon;
	

	public TroopInfoDialog() {
		layer = new WidgetGroup();
		setName("DialogUserTroopInfo");
		
		slotImage = AssetLoadManager.getAtlasWrapper("uiImg/iconSlotImg");
		chatIcon = AssetLoadManager.getAtlasWrapper("uiImgIcon/chtIcon0");
	}
}
