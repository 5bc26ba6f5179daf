/*
 * Caches Textures loaded from files, keyed by their full path, while texturePaths maps a short key
 * to a folder and is filled by registerTexturePaths. loadTexture returns the cached Texture or
 * loads and stores it when the file exists; disposeTextures releases every cached one.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.graphics.Texture;
import com.talsano.mysticheroes.google.util.FileUtils;

import java.util.HashMap;

public class TextureCache {
    public static HashMap<String, Texture> textures = new HashMap<String, Texture>();
    public static HashMap<String, String> texturePaths = new HashMap<String, String>();

    public static void registerTexturePaths() {
        texturePaths.put("itemIcon", "uiImgItems/itemIcon");
        texturePaths.put("consumablesIcon", "uiImgItems/consumablesIcon");
    }

    public static Texture loadTexture(String texturePath, String imageName) {
        String path = getTexturePath(texturePath);
        // The cache key is folder + "/" + imageName + ".png": ("itemIcon", "sword") gives
        // "uiImgItems/itemIcon/sword.png"; an unregistered key makes the folder null, so the
        // string starts with "null/".
        Texture texture = getTexture(path+"/"+imageName+".png");
        
        if (texture == null) {
        	// A missing file returns null and caches nothing, so every later call checks the file
        	// again.
        	if(FileUtils.resolveFile(path+"/"+imageName+".png").exists()){
	            texture = new Texture(FileUtils.resolveFile(path+"/"+imageName+".png"));
	            textures.put(path+"/"+imageName+".png", texture);
        	}
        }
        return texture;
    }

    /**
     * Textures handed out earlier are disposed too and must not be drawn afterwards.
     */
    public static void disposeTextures() {
        for (Texture texture : textures.values()) {
            texture.dispose();
        }
        textures.clear();
    }
    
    public static String getTexturePath(String imagePagh) {
        return texturePaths.get(imagePagh);
    }
    public static Texture getTexture(String texture) {
        return textures.get(texture);
    }
    
}
