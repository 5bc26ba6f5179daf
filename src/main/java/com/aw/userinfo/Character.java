package com.aw.userinfo;

public class Character {
	//캐릭터 고유값
	public long iIndex_;
	public int iID_;		
	
	//캐릭터 레벨 및 경험치
	public int iLevel_;
	public int iExp_;
	
	//현재 캐릭터 상태
	public int iStatus_;
	
	//강화 , 진화
	public int iReinForce_;
	public int iReinFroceExp_;
	public int iEvolution_; //진화 등급
	
	//장비
	public int iEquipItem0_;
	public int iEquipItem1_;
	public int iEquipItem2_;
	public int iEquipItem3_;
	public int iEquipItemExp0_;
	public int iEquipItemExp1_;
	public int iEquipItemExp2_;
	public int iEquipItemExp3_;
	
	//클래스 스킬
	public int iSkillLevel0_;
	public int iSkillLevel1_;
	public int iSkillLevel2_;
	
	//스킬
	public int iSkillCard_;
	/**
	 * Filled from extension slot 5. iSkillCard_ holds the card code from slot 4 and counts as
	 * equipped when above -1.
	 */
	public int iSkillLevel3_;
	
	public int IsAccessorySlotOpened = 0;
}
