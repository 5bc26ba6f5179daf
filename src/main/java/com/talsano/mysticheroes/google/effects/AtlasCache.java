/*
 * Caches Spine assets in one shared instance, keyed by spine ID. acquire and release keep a
 * reference-counted map. The load methods fill a separate map and record each new ID in
 * atlasLoader. The unload sweeps walk atlasLoader and dispose entries, using filters for
 * main-troop use, protected IDs or ownership. Callers pass either a character index, which column
 * 2 of the character table turns into a spine ID, or a spine ID directly.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.effect.PooledEffect;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.util.IntLinkedList;
import com.talsano.mysticheroes.google.util.ObjectList2;

import java.util.ArrayList;
import java.util.HashMap;

public class AtlasCache {

	/**
	 * Created eagerly; the private constructor runs init, so the load maps exist before
	 * getInstance returns.
	 */
	private static AtlasCache INSTANCE = new AtlasCache();

	// 자동 언로드 보호 대상 스파인 ID
	public static final int[] PROTECTED_IDS = new int[] { 426, 420, 424, 418, 419, 425, 421, 422, 423,
			410, 411, 412, 413, 414, 415, 416, 417, 476, 657 };

	/**
	 * Store for the load, draw and unload methods; acquire and release never touch it.
	 */
	private HashMap<Integer, SpineAsset> textures;
	private boolean initialized = false;

	/**
	 * Returns the shared asset for a character index and raises its count by one; a new asset gets
	 * path S<id>/S<id> and count 1. Each call should be matched by one release with the same
	 * index.
	 */
	public SpineAsset acquire(int spineId) {
		// 캐릭터 인덱스를 스파인 ID로 변환
		spineId = ChtData.CHT_DATA_ALL[spineId][2];
		Integer key = new Integer(spineId);
		if (refTextures == null) refTextures = new HashMap<Integer, SpineAsset>();
		if (refCounts == null) refCounts = new HashMap<Integer, Integer>();
		boolean loaded = refTextures.containsKey(key);
		SpineAsset spine;
		if (!loaded) {
			String atlasPath = "S" + spineId + "/S" + spineId;
			spine = new SpineAsset(spineId, atlasPath);
			refTextures.put(key, spine);
			refCounts.put(key, 1);
		} else {
			spine = refTextures.get(key);
			refCounts.put(key, refCounts.get(key) + 1);
		}
		return spine;
	}

	/**
	 * Undoes one acquire; at count 0 the asset is disposed, its atlas is unloaded from the folder
	 * path atlasPath builds, and it leaves refTextures.
	 */
	public void release(int spineId) {
		// 캐릭터 인덱스를 스파인 ID로 변환
		spineId = ChtData.CHT_DATA_ALL[spineId][2];
		Integer key = new Integer(spineId);
		if (refTextures == null) return;
		boolean loaded = refTextures.containsKey(key);
		refCounts.put(key, refCounts.get(key) - 1);
		if (refCounts.get(key) == 0) {
			if (loaded) {
				refTextures.get(key).dispose();
				AssetLoadManager.unloadTextureAtlas(atlasPath(spineId) + ".atlas");
			}
			refTextures.remove(key);
		}
	}

	// graphics

	public static final int MAX_LOADED = 5;
	private HashMap<Integer, Integer> refCounts;
	private HashMap<Integer, SpineAsset> refTextures;
	/**
	 * Spine IDs in first-load order; an ID is added only when first put into textures and removed
	 * on each unload.
	 */
	private IntLinkedList atlasLoader;

	// reserve 값이나 유닛 값이 스파인 ID를 덮어쓸 수 있음
	public int loadTextureFor(BattleUnit unit, int cht, int reserve) {
		int spineId = ChtData.CHT_DATA_ALL[cht][2];
		if (reserve > 999999) {
			spineId = (reserve - 1000000) / 1000;
		}
		if(unit.spineOverride < -1) {
			spineId = -unit.spineOverride;
		}


		Integer key = new Integer(spineId);
		boolean loaded = textures.containsKey(key);
		SpineAsset spine;
		if (loaded == false) {
			String atlasPath = "S" + spineId + "/S" + spineId;
			spine = new SpineAsset(spineId, atlasPath);
			textures.put(key, spine);
			atlasLoader.addLast(spineId);
		} else {
			spine = textures.get(key);
		}

		return spineId;
	}

	public int loadTexture(int cht) {
		int spineId = ChtData.CHT_DATA_ALL[cht][2];
		Integer key = new Integer(spineId);
		boolean loaded = textures.containsKey(key);
		SpineAsset spine;
		if (loaded == false) {
			String atlasPath = "S" + spineId + "/S" + spineId;
			spine = new SpineAsset(spineId, atlasPath);
			textures.put(key, spine);
			atlasLoader.addLast(spineId);
		} else {
			spine = textures.get(key);
		}
		return spineId;
	}

	public void loadTextures(int[] chtIds) {
		for (int i = 0; i < chtIds.length; i++) {
			loadTexture(chtIds[i]);
		}
	}

	/**
	 * The skeleton uses the asset under the possibly overridden ID, while the original character
	 * index is still passed on.
	 */
	public void attachTexture(BattleUnit unit, int cht, int reserve) {
		int spineId = loadTextureFor(unit, cht, reserve);
		unit.initSkeleton(textures.get(new Integer(spineId)), (int[][]) null, 0, cht);
	}

	/**
	 * Takes a spine ID, not a character index.
	 */
	public void drawTexture(PooledEffect effect, int spineId, int cht) {
		spineId = loadTextureById(spineId);
		effect.setup(textures.get(new Integer(spineId)), cht);
	}

	public void drawRegion(PooledEffect effect, SpineAsset spine, int cht) {
		effect.setup(spine, cht);
	}

	/**
	 * Creates the asset only when the ID is absent, so repeated calls share one instance and the
	 * ID enters atlasLoader once.
	 */
	public int loadTextureById(int spineId) {
		Integer key = new Integer(spineId);
		boolean loaded = textures.containsKey(key);
		SpineAsset spine;
		if (loaded == false) {
			String atlasPath = "S" + spineId + "/S" + spineId;
			spine = new SpineAsset(spineId, atlasPath);
			textures.put(key, spine);
			atlasLoader.addLast(spineId);
		} else {
			spine = textures.get(key);
		}
		return spineId;
	}


	public void unloadAll() {
		if (atlasLoader != null) {
			atlasLoader.startIteration();
			while (atlasLoader.hasNext()) {
				int spineId = atlasLoader.nextValue();
				unloadIfUnused(spineId);
			}
		}
	}

	/**
	 * Unlike unloadAll, disposes every recorded ID even if a troop uses it.
	 */
	public void disposeAll() {
		if (atlasLoader != null) {
			atlasLoader.startIteration();
			while (atlasLoader.hasNext()) {
				int spineId = atlasLoader.nextValue();
				unload(spineId);
			}
		}
	}

	/**
	 * Acts only when excludeReason is 5; IDs in PROTECTED_IDS or used by a main troop are skipped.
	 */
	public void unloadNonProtected(int excludeReason) {
		if (atlasLoader != null) {
			atlasLoader.startIteration();
			while (atlasLoader.hasNext()) {
				int spineId = atlasLoader.nextValue();
				if (excludeReason == 5) {
					boolean skip = false;
					for (int i = 0; i < PROTECTED_IDS.length; i++) {
						if (spineId == PROTECTED_IDS[i]) { skip = true; break; }
					}
					if (isInUse(spineId)) skip = true;
					if (!skip) unloadIfUnused(spineId);
				}
			}
		}
	}

	/**
	 * True when any main-troop character with a code of 0 or more maps to this spine ID.
	 */
	private boolean isInUse (int spineId) {
		boolean inUse = false;
		ArrayList<CharacterData> charDatas = BattleArrangement.getInstance().mainTroops;
		for (int i = 0; i < charDatas.size(); i++) {
			CharacterData cd = charDatas.get(i);
			int cht = cd.characterCode;
			if (cht > -1) {
				int spineId2 = ChtDataManager.getChtData(cht, 2);
				if (spineId == spineId2) {
					inUse = true;
					break;
				}
			}
		}
		return inUse;
	}

	/**
	 * Same test as isInUse, over unit list 0 and each unit's unitId.
	 */
	public boolean isOwned(int spineId) {
		boolean owned = false;
		ObjectList2 bus = GameConfig2.getInstance().getUnitList(0);
		for (int i = 0; i < bus.size; i++) {
			BattleUnit unit = (BattleUnit) bus.get(i);
			int cht = unit.unitId;
			if (cht > -1) {
				int spineId2 = ChtDataManager.getChtData(cht, 2);
				if (spineId == spineId2) {
					owned = true;
					break;
				}
			}
		}
		return owned;
	}

	/**
	 * IDs no unit in list 0 maps to are unloaded, unless a main troop uses them.
	 */
	public void unloadUnowned() {
		if (atlasLoader != null) {
			atlasLoader.startIteration();
			while (atlasLoader.hasNext()) {
				int spineId = atlasLoader.nextValue();
				boolean owned = isOwned(spineId);
				// 458, 459는 항상 유지
				if (spineId == 458) continue;
				if (spineId == 459) continue;
				if (owned == false) {
					unloadIfUnused(spineId);
				}
			}
		}
	}




	/**
	 * The flag keeps repeated calls from replacing the maps.
	 */
	public void init() {
		if (initialized == false) {
			initialized = true;
			textures = new HashMap<Integer, SpineAsset>();
			atlasLoader = new IntLinkedList();
		}
	}

	/**
	 * IDs below 1000 are grouped in folders of 50: 426 / 50 = 8 gives D8/S426/S426. IDs 1000 to
	 * 9999 share D9000, larger ones D900000.
	 */
	private String atlasPath(int spineId) {
		String root;
		if (spineId < 1000) {
			root = "D" + spineId / 50;
		} else if (spineId < 10000) {
			root = "D9000";
		} else {
			root = "D900000";
		}
		return root + "/S" + spineId + "/S" + spineId;
	}

	/**
	 * Disposes the asset, unloads its atlas and drops the ID from both stores; an ID not in
	 * textures is a no-op.
	 */
	public void unloadIfUnused(int spineId) {
		boolean inUse = isInUse(spineId);
		if (inUse == true) return;
		Integer key = new Integer(spineId);
		if (textures.containsKey(key)) {
			textures.get(key).dispose();
			AssetLoadManager.unloadTextureAtlas(atlasPath(spineId) + ".atlas");
			atlasLoader.removeValue(spineId);
			textures.remove(key);
		}
	}

	public void unload(int spineId) {
		Integer key = new Integer(spineId);
		if (textures.containsKey(key)) {
			textures.get(key).dispose();
			AssetLoadManager.unloadTextureAtlas(atlasPath(spineId) + ".atlas");
			atlasLoader.removeValue(spineId);
			textures.remove(key);
		}
	}

	/**
	 * Returns early for a spine a main troop uses; otherwise removes it as unload does.
	 */
	public void unloadIfUnusedWithHint(int spineId, int reason) {
		boolean inUse = isInUse(spineId);
		if (inUse == true) return;
		Integer key = new Integer(spineId);
		if (textures.containsKey(key)) {
			textures.get(key).dispose();
			AssetLoadManager.unloadTextureAtlas(atlasPath(spineId) + ".atlas");
			atlasLoader.removeValue(spineId);
			textures.remove(key);
		}
	}


	private AtlasCache() {
		init();
	}


	public static AtlasCache getInstance() {
		return INSTANCE;
	}


}
