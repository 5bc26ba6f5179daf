package com.talsano.mysticheroes.google.effects;

/**
 * The state of one skill slot of a team: SkillManager creates it from skillDataTable and shares it
 * between units with the same gid (refCount counts them). The gauge fills up to maxGauge; ready
 * and charged mark a skill that can be cast.
 */
public class AttackSlot
{
	public int		gid;
	public int		groupId;
	public int		team;
	public int		slotIndex;
	public int		refCount;
	public int		skillDataIndex;
	public int		skillCode;
	public int		skillCategory;
	public int		skillLevel;
	public int		chtIndex;
	public int		characterProperty;
	/** The skill's target from skillDataTable: 0 and 3 hit the other team, 1 and 2 the own. */
	public int		chargeKind;
	public int		targetTeam;
	public int		effectId;
	public int		fixedChargeValue;
	public int		gauge;
	public int		maxGauge;
	public int		charge;
	public boolean	charged;
	public boolean	ready;
	public boolean	triggered;
	public boolean	armed;
	public boolean	queued;
	public int		delay;
	public int		cooldown;
	public int		maxCooldown;
	public boolean	effectShown;
	public int		castType;
	public int		effectType;
	public int		buffId;
	public int		charId;
	public int		ownerRole;
	public int		power;
	public int		damage;
	public int		damageBase;
	public int		damageBonus;
	public int		damageScale;
	public int		range;
	public int		targetMode;
	public int		targetX;
	public int		targetY;
	public int		slotType;
	public int		slotState;
	public int		spawnX;
	public int		scaledValue;
	public int		statA;
	public int		statB;
	public int		statC;
}
