package com.talsano.mysticheroes.google.effects;

/**
 * One buff or debuff on a unit. Skill buffs carry category, kind, amount and rate from
 * SkillBuffTable; item buffs carry the stat bonuses they added, which removal takes back.
 */
public class Buff
{
	public int		id;
	public int		duration;
	public int		iconIndex;
	public int		category;
	public int		kind;
	public float	rate;
	public int		amount;
	public int		level;
	public int		stackValue;
	public int		extraValue;
	public int		attackBonus;
	public int		magicDefenseBonus;
	public int		defenseBonus;
	public int		speedBonus;
	public int		delayBonus;
	public int		healAmount;
}
