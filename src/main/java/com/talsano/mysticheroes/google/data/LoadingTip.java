/*
 * Returns a loading tip string, parsing the loading_tip JSON the first time one is needed and
 * keeping it for later calls.
 */
package com.talsano.mysticheroes.google.data;

import com.talsano.mysticheroes.google.data.battleData.LoadingTipText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.google.gson.Gson;

public class LoadingTip {
	public static LoadingTipText loadingTipText = null;
	
	public static int loadingTipIdx = -1;
	public static int loadingTipIdx2 = -1;
	public static int loadingTipImgIdx2 = -1;
	
	/**
	 * Both parameters go unused. The row is chosen by passing the row count as the bound to
	 * MathUtil.nextNonNegative, and column 0 of that row is returned.
	 */
	public static String getLoadingTip(int idx, int imgIdx) {
		
		if(loadingTipText == null) {
			String stro = TextStore.getTextFileHandle("loading_tip").readString();
			loadingTipText = new Gson().fromJson(stro, LoadingTipText.class);
		}
		
		int text_index = MathUtil.nextNonNegative(loadingTipText.Language_pack_loading_tip.length);
		return loadingTipText.Language_pack_loading_tip[text_index][0];
	}
}
