/*
 * Keeps one eagerly created instance that holds named Skins and a separate name-to-font map. Skins
 * are registered empty or built from an atlas, and removeSkin disposes a skin's atlas and the skin
 * itself. Resources are added into a named skin with addResource or addResourceIfMissing. When
 * GameConfig.isPushEnabled is set, releaseFonts unloads every tracked font through
 * AssetLoadManager and strips all BitmapFonts from the "skinFont" skin.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;

import java.util.HashMap;
import java.util.Iterator;

public class SkinManager {
	private static SkinManager instance = new SkinManager();
	private HashMap<String, Skin> skins;
	
	HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	
	
	public void addSkin(String name) {
		// Registering a name again replaces the skin stored under it.
		skins.put(name, new Skin());
	}
	
	public void addSkinWithAtlas(String name, TextureAtlas atlas) {
		skins.put(name, new Skin(atlas));
	}
	
	public boolean hasSkin(String name) {
		Skin skin = skins.get(name);
		return (skin != null);
	}
	
	public void removeSkin(String name) {
		Skin skin = skins.get(name);
		if (skin != null) {
			TextureAtlas atlas = skin.getAtlas();
			if (atlas != null) {
				atlas.dispose();
			}
			skin.dispose();
		}
		// The key is removed even when no skin was stored, so the call is harmless for unknown
		// names.
		skins.remove(name);
	}
	
	public Skin getSkin(String skinName) {
		return skins.get(skinName);
	}
	
	public void addResource(String skinName, String resName, Object object) {
		Skin skin = skins.get(skinName);
		if (skin != null && object !=null) {
			if (!skins.containsKey(resName)) {
				skin.add(resName, object,object.getClass());
			}
		}
	}
	
	public void addResourceIfMissing(String skinName, String resName, Object object) {
		Skin skin = skins.get(skinName);
		if (skin != null) {
			// find looks the object up by value, so the same object is added only once; if it is
			// already stored under a different name, this only prints both names.
			String name = skin.find(object);
			if (name == null){
				skin.add(resName, object,object.getClass());
			} else if (!resName.equals(name)) {
				System.out.println("exist font: " + resName+" : "+name);
			}
		}
	}
	
	private SkinManager() {
		initSkins();
	}
	
	public void addFont(String name, BitmapFont font) {
		fonts.put(name, font);
	}
	
	public void releaseFonts() {
		// Does nothing unless push is enabled; otherwise the "skinFont" skin must exist or the
		// lookup below fails.
		if (GameConfig.isPushEnabled) {
			Iterator<String> it = fonts.keySet().iterator();
			String key;
			while(it.hasNext()) {
				key = it.next();
				AssetLoadManager.unloadFont(key);
			}
			fonts.clear();
			Skin fontSkin = skins.get("skinFont");
			ObjectMap.Keys<String> resList = fontSkin.getAll(BitmapFont.class).keys();
			// The font names are copied to an array first, so removing entries does not change the
			// collection being iterated.
			Iterator<String> iter = resList.toArray().iterator();
			String resName;
			while (iter.hasNext()) {
				resName = iter.next();
				fontSkin.remove(resName, BitmapFont.class);
			}
		}
	}
	
	public void addAtlasRegions(String skinName, TextureAtlas atlas) {
		Skin skin = skins.get(skinName);
		// The skin must already be registered; an unknown name returns null here and the call
		// throws NullPointerException.
		skin.addRegions(atlas);
	}
	
	
	private void initSkins() {
		skins = new HashMap<String, Skin>();
	}
	

	
	public static SkinManager getInstance() {
		return instance;
	}
	
}
