package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.util.ListNode;

/**
 * One timed skill effect on a unit, kept by EffectManager and taken from EffectPool. ownerId is
 * the effect kind (0 stat change, 1 status, 2 status switch, 3 attack or defense bonus, 4 spawns,
 * 100 one-shot), slot the stat it touches, mode 0 a flat value and 1 a percentage.
 */
public class SkillEffect
{
	public int					id;
	public int					timer;
	public int					level;
	public ListNode<SkillEffect>	node;
	public int					ownerId;
	public int					slot;
	public int					extraSlot;
	public int					mode;
	public float				value;
	public int					baseValue;
	public int					zOrder;
	public int					amount;
	public int					attackBonus;
	public int					defenseBonus;

	/**
	 * Clears every field, since the pool hands objects out as they were last used.
	 */
	public void reset()
	{
		id = 0;
		timer = 0;
		level = 0;
		node = null;
		ownerId = 0;
		slot = 0;
		extraSlot = 0;
		mode = 0;
		value = 0;
		baseValue = 0;
		zOrder = 0;
		amount = 0;
		attackBonus = 0;
		defenseBonus = 0;
	}
}
