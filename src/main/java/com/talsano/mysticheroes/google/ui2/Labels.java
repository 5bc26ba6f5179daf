/*
 * Keeps a static label mode, set to single when the class loads, and looks up label text by index.
 */
package com.talsano.mysticheroes.google.ui2;

public class Labels {
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;

	public static final int MODE_DEFAULT = MODE_SINGLE;

	private static int mode;
	
	static
	{
		mode = MODE_DEFAULT;
	}

	public static void reset(){
		applyMode();
	}

	public static void applyMode(){
		switch(mode){
		case MODE_SINGLE:
		case MODE_NONE:
		default:
		}
	}

	public static String getLabel(int index){
		// index must lie within the array, otherwise ArrayIndexOutOfBoundsException is thrown.
		return LabelStrings.LABELS[index];
	}

}
