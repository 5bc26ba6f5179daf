/*
 * A single shared holder for AttackSlot lists: two sub-pools built with 3 and one shared pool
 * built with 6. createPools must run before push, remove or releasePools, and releasePools
 * disposes and nulls them all.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.util.ObjectList2;

public class PoolManager
{
	public static final int SUB_POOL_COUNT = 2;

	public ObjectList2<AttackSlot>[] pools;
	public ObjectList2<AttackSlot> sharedPool;
	
	private static PoolManager instance = new PoolManager();

	public void createPools()
	{
		this.pools = new ObjectList2[2];
		for (int i = 0; i < 2; ++i) {
			this.pools[i] = new ObjectList2<AttackSlot>(3);
		}

		this.sharedPool = new ObjectList2<AttackSlot>(6);
	}

	public void releasePools()
	{
		for (int i = 0; i < 2; ++i) {
			this.pools[i].dispose();
			this.pools[i] = null;
		}

		this.pools = null;

		this.sharedPool.dispose();
		this.sharedPool = null;
	}

	public void push(AttackSlot attackSlot) {
		this.sharedPool.add(attackSlot);
	}

	public void remove(AttackSlot attackSlot) {
		this.sharedPool.remove(attackSlot);
	}

	/**
	 * Clears delay, queued and armed only on an armed slot, returning whether anything changed.
	 */
	public boolean resetIfActive(AttackSlot attackSlot) {
		if (attackSlot.armed) {
			attackSlot.delay = 0;
			attackSlot.queued = false;
			attackSlot.armed = false;
			return true;
		}
		return false;
	}

	private PoolManager()
	{
		
	}
	
	public static PoolManager getInstance()
	{
		return instance;
	}
}
