/*
 * A single shared map from integer ids to AtlasRegions; each entry is disposed before it leaves
 * the map.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import java.util.HashMap;
import java.util.Map;

public class SpineCache {

	private HashMap<Integer, AtlasRegions> cache = new HashMap<Integer, AtlasRegions>();
	
	private static SpineCache instance = new SpineCache();

	private SpineCache()
	{
		
	}
	
	public void clearAll()
	{
		for(Map.Entry<Integer, AtlasRegions> s : cache.entrySet())
		{
			s.getValue().dispose();
		}

		cache.clear();
	}
	
	public void release(int id)
	{
		Integer key = new Integer(id);
		
		// For an absent id nothing is disposed, and the remove below changes nothing.
		if(cache.containsKey(key))
		{
			cache.get(key).dispose();
		}
		
		cache.remove(key);
	}
	
	public static SpineCache getInstance()
	{
		return instance;
	}
}
