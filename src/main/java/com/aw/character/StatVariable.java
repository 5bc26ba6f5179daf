/*
 * Integer codes for stat bonuses, grouped by name prefix: gems, equipment options and abilities,
 * set effects, masteries, skill cards and accessories. Values repeat across groups, so a code only
 * has meaning together with the group it is read from.
 */
package com.aw.character;

public class StatVariable {

	/**
	 * Gem codes 1–4 share their numbers with the first four option and ability codes.
	 */
	public static final int Gem_ATK_PLUS = 1;
	public static final int Gem_DEF_PLUS = 2;
	public static final int Gem_CRI_POWER_PLUS = 3;
	public static final int Gem_HP_PLUS = 4;

	/**
	 * Option codes run 1 to 12 with no gap, so a new option would take 13.
	 */
	public static final int EquipItemOption_ATK_PLUS_MULTI = 1;
	public static final int EquipItemOption_DEF_MULTI = 2;
	public static final int EquipItemOption_SKILL_COOLDOWN_MULTI = 3;
	public static final int EquipItemOption_SKILL_ATK_MULTI = 4;
	public static final int EquipItemOption_ATTACK_RATE_MULTI = 5;
	public static final int EquipItemOption_DODGE_MULTI = 6;
	public static final int EquipItemOption_HP_MULTI = 7;
	public static final int EquipItemOption_CRITICAL_PLUS = 8;
	public static final int EquipItemOption_CRI_POWER_PLUS = 9;
	public static final int EquipItemOption_PHYSICAL_RESIST_PLUS = 10;
	public static final int EquipItemOption_ARMOR_PIERCING_PLUS = 11;
	public static final int EquipItemOption_decrease_attribute_damage_plus = 12;

	/**
	 * The stats named by option codes 5, 6 and 7 appear here as 3, 4 and 5.
	 */
	public static final int EquipItemAbility_ATK_PLUS = 1;
	public static final int EquipItemAbility_DEF_PLUS = 2;
	public static final int EquipItemAbility_ATTACK_RATE_PLUS = 3;
	public static final int EquipItemAbility_DODGE_PLUS = 4;
	public static final int EquipItemAbility_HP_PLUS = 5;

	/**
	 * Set effect codes run 1–16; codes 14, 15 and 16 name the same bonuses as accessory codes 100,
	 * 101 and 103.
	 */
	public static final int SetEffect_STATUS_STR = 1;
	public static final int SetEffect_STATUS_AGI = 2;
	public static final int SetEffect_STATUS_INT = 3;
	public static final int SetEffect_STATUS_ATK = 4;
	public static final int SetEffect_STATUS_CRI_POWER = 5;
	public static final int SetEffect_STATUS_HP = 6;
	public static final int SetEffect_STATUS_DEF = 7;
	public static final int SetEffect_STATUS_DODGE = 8;
	public static final int SetEffect_STATUS_ATK_SPD = 9;
	public static final int SetEffect_STATUS_OPTION_ARMOR_PIRECING = 10;
	public static final int SetEffect_STATUS_CRITICAL = 11;
	public static final int SetEffect_STATUS_ATTACK_RATE = 12;
	public static final int SetEffect_STATUS_RESIST = 13;
	public static final int SetEffect_STATUS_PLUS_GOLD_WHEN_KILL_ENEMY = 14;
	public static final int SetEffect_STATUS_MINUS_SKILL_COOLDOWN = 15;
	public static final int SetEffect_PLUS_DAMAGE_WHEN_FIGHT_WORLDBOSS = 16;


	/**
	 * Mastery codes are not declared in numeric order, and none of them is 4.
	 */
	public static final int Mastery_DEF = 1;
	public static final int Mastery_HP = 2;
	public static final int Mastery_ATK = 3;
	public static final int Mastery_CRITICAL_POWER = 6;
	public static final int Mastery_CRITICAL = 8;
	public static final int Mastery_SKILL_COOLDOWN = 9;

	public static final int Mastery_ARMOR_PIERCING = 7;
	public static final int Mastery_PLUS_DAMAGE = 10;
	public static final int Mastery_DODGE = 5;
	/**
	 * Mastery_ATK_MULTI_BY_SWORD has value 10, the same as Mastery_PLUS_DAMAGE above, and the
	 * weapon codes 10–14 equal the SkillCard weapon codes.
	 */
	public static final int Mastery_ATK_MULTI_BY_SWORD = 10;
	public static final int Mastery_ATK_MULTI_BY_SHORT_SWORD = 11;
	public static final int Mastery_ATK_MULTI_BY_BOW = 12;
	public static final int Mastery_ATK_MULTI_BY_WAND = 13;
	public static final int Mastery_ATK_MULTI_BY_shield = 14;

	/**
	 * Skill card codes 1–9 name stats and 10–14 name weapons, with no gap between.
	 */
	public static final int SkillCard_ATK_MULTI = 1;
	public static final int SkillCard_DEF_MULTI = 2;
	public static final int SkillCard_DODGE_MULTI = 3;
	public static final int SkillCard_ATTACK_RATE_MULTI = 4;
	public static final int SkillCard_ATK_SPD_MULTI = 5;
	public static final int SkillCard_CRITICAL_MULTI = 6;
	public static final int SkillCard_CRI_POWER_MULTI = 7;
	public static final int SkillCard_PHYSICAL_RESIST_PLUS = 8;
	public static final int SkillCard_ARMOR_PIERCING_PLUS = 9;

	public static final int SkillCard_ATK_MULTI_BY_SWORD = 10;
	public static final int SkillCard_ATK_MULTI_BY_SHORT_SWORD = 11;
	public static final int SkillCard_ATK_MULTI_BY_BOW = 12;
	public static final int SkillCard_ATK_MULTI_BY_WAND = 13;
	public static final int SkillCard_ATK_MULTI_BY_shield = 14;


	/**
	 * Accessory codes start at 100, so they never equal a code from the other groups here, which
	 * all stay at 16 or below.
	 */
	public static final int Accessory_STATUS_PLUS_GOLD_WHEN_KILL_ENEMY = 100;
	public static final int Accessory_STATUS_MINUS_SKILL_COOLDOWN = 101;
	public static final int Accessory_STATUS_PLUS_TIME_TANK_USE = 102;
	public static final int Accessory_STATUS_PLUS_DAMAGE_WHEN_FIGHT_WORLDBOSS = 103;
	public static final int Accessory_STATUS_PLUS_DEF_WHEN_FIGHT_WORLDBOSS = 104;
	public static final int Accessory_STATUS_PLUS_HP_WHEN_FIGHT_WORLDBOSS = 105;
	public static final int Accessory_STATUS_PLUS_DEF = 106;
	public static final int Accessory_STATUS_PLUS_ATK = 107;
	public static final int Accessory_STATUS_PLUS_HP = 108;
	public static final int Accessory_STATUS_CRITICAL = 109;
	public static final int Accessory_STATUS_RESIST = 110;
	public static final int Accessory_STATUS_DODGE = 111;


}
