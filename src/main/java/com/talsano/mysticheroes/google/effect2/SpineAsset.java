/*
 * Loads a binary Spine skeleton together with the texture atlas its attachments use, either from a
 * numbered effect folder or from a named file under binary/D900000. In both paths the atlas is
 * read first, because SkeletonBinary is built on it to resolve attachments.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.util.FileUtils;

public class SpineAsset {
 
	SkeletonData skeleton;
	TextureAtlas atlas;
	String path = null;
	public int effectNumber;

	public SpineAsset(int effectNumber,String path) {
	  this.effectNumber = effectNumber; 
	  loadAtlasAndSkeleton(effectNumber,path);	
	}
 
	public SpineAsset(String effectName) {
	  this.effectNumber = effectNumber;
	  loadBinary(effectName);	
	}
	
	// Effects below 1000 are grouped into folders of 50 numbers each
	private String buildFolderName(int effectNumber){		
		String path;
		// Examples: 123 gives D2/S123/S123, 1500 gives D9000/S1500/S1500 and 20000 gives
		// D900000/S20000/S20000. Callers append .atlas or .skel.
		if (effectNumber < 1000) {
			path = "D" + effectNumber/50;
		} else if(effectNumber < 10000) {
			path = "D9000";
		} else {
			path = "D900000";
		}
		
		return path + "/S" + effectNumber + "/S" + effectNumber;	
	}
 
	public void loadAtlasAndSkeleton(int effectNumber,String path) {
		
		String pathSkeleton = buildFolderName(effectNumber);
		
		// path records the atlas path. The atlas comes through AssetLoadManager, while the
		// skeleton file is resolved through FileUtils.
		this.path = pathSkeleton + ".atlas";
		atlas = AssetLoadManager.getTextureAtlas(this.path); 		 
		skeleton = new SkeletonBinary(atlas).readSkeletonData(FileUtils.resolveFile(pathSkeleton + ".skel"));
	}
	
	public void loadBinary(String fileName){
		path = "binary/D900000/" + fileName + ".atlas";
		atlas = new TextureAtlas(Gdx.files.internal("binary/D900000/" + fileName + ".atlas"));
		skeleton = new SkeletonBinary(atlas).readSkeletonData(Gdx.files.internal("binary/D900000/" + fileName + ".skel"));
	}
	
	public SkeletonData getSkeleton() {
		return skeleton;
	}
	
	public void dispose(){
		atlas.dispose();
		atlas = null;
		// SkeletonData holds no GPU resources: the atlas above owns the textures.
		skeleton = null;
	}
	
}
