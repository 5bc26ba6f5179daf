package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.util.SortedList;

/**
 * The buffs or the debuffs of one unit. A skill buff of kind 0 to 4 adds its amount and rate to
 * the unit's stat slot of that kind (BUFF_ATTACK to BUFF_DELAY); mode 1 takes them back. update()
 * counts durations down once per tick and removes what has run out through the unit.
 */
public class BuffList
{
	public SortedList<Buff> list;

	public BuffList(int capacity)
	{
		list = new SortedList<Buff>(capacity);
	}

	public Buff find(int id)
	{
		list.resetCursor();
		while (list.hasNext())
		{
			Buff buff = list.next();
			if (buff.id == id)
			{
				return buff;
			}
		}
		return null;
	}

	public Buff add(int id, int duration, int icon)
	{
		Buff buff = new Buff();
		buff.id = id;
		buff.duration = duration;
		buff.iconIndex = icon;
		list.addLast(buff);
		return buff;
	}

	/**
	 * Ends the buff: the next update removes it.
	 */
	public void expire(Buff buff)
	{
		buff.duration = 0;
	}

	public void update(BattleUnit unit)
	{
		list.resetCursor();
		while (list.hasNext())
		{
			Buff buff = list.next();
			if (--buff.duration <= 0)
			{
				list.remove(buff);
				if (this == unit.debuffs)
				{
					unit.removeDebuff(buff);
				}
				else
				{
					unit.removeBuff(buff);
				}
			}
		}
	}

	/**
	 * mode 0 applies the buff, mode 1 takes it back together with the item bonuses it added.
	 */
	public void applyBuff(Buff buff, BattleUnit unit, int mode)
	{
		int sign = mode == 0 ? 1 : -1;
		if (buff.kind >= 0 && buff.kind < BattleUnit.STAT_SLOT_COUNT)
		{
			unit.statBonuses[buff.kind] += sign * buff.amount;
			unit.statRates[buff.kind] += sign * buff.rate;
		}
		if (mode == 1)
		{
			unit.attackPower -= buff.attackBonus;
			unit.magicDefense -= buff.magicDefenseBonus;
			unit.physicalDefense -= buff.defenseBonus;
			unit.speedBonus -= buff.speedBonus;
			unit.attackDelay -= buff.delayBonus;
		}
	}

	/**
	 * mode 0 lowers the unit's stat slot of the debuff's kind, mode 1 restores it.
	 */
	public void applyDebuff(Buff debuff, BattleUnit unit, int mode)
	{
		int sign = mode == 0 ? -1 : 1;
		if (debuff.kind >= 0 && debuff.kind < BattleUnit.STAT_SLOT_COUNT)
		{
			unit.statBonuses[debuff.kind] += sign * debuff.amount;
			unit.statRates[debuff.kind] += sign * debuff.rate;
		}
	}

	/**
	 * Applies every buff again, after the unit has cleared its stat slots.
	 */
	public void resetStats(BattleUnit unit)
	{
		applyStats(unit);
	}

	public void applyStats(BattleUnit unit)
	{
		list.resetCursor();
		while (list.hasNext())
		{
			Buff buff = list.next();
			if (buff.kind >= 0 && buff.kind < BattleUnit.STAT_SLOT_COUNT)
			{
				unit.statBonuses[buff.kind] += buff.amount;
				unit.statRates[buff.kind] += buff.rate;
			}
		}
	}

	public void applyDebuffStats(BattleUnit unit)
	{
		list.resetCursor();
		while (list.hasNext())
		{
			applyDebuff(list.next(), unit, 0);
		}
	}

	public void removeDebuffStats(BattleUnit unit)
	{
		list.resetCursor();
		while (list.hasNext())
		{
			applyDebuff(list.next(), unit, 1);
		}
	}

	public int getTotalValue()
	{
		int total = 0;
		list.resetCursor();
		while (list.hasNext())
		{
			total += list.next().amount;
		}
		return total;
	}

	public float getTotalRate()
	{
		float total = 0;
		list.resetCursor();
		while (list.hasNext())
		{
			total += list.next().rate;
		}
		return total;
	}

	/**
	 * A stun or freeze debuff keeps the unit's stun from counting down.
	 */
	public boolean isBlockingRecovery(BattleUnit unit)
	{
		list.resetCursor();
		while (list.hasNext())
		{
			int kind = list.next().kind;
			if (kind == BattleUnit.DEBUFF_STUN || kind == BattleUnit.DEBUFF_FREEZE)
			{
				return true;
			}
		}
		return false;
	}

	public void dispose()
	{
		list.clear();
	}
}
