package com.talsano.mysticheroes.google.network.dto.character;

import com.google.gson.annotations.SerializedName;

/********************************************************************************
	사용자 캐릭터 정보를 담는 <b><i>CharDto</i></b> 클래스를 정의합니다.

@ class CharDto
********************************************************************************/
public class CharDto {
	/*********************
		public Member Field
	***********************/
	/********************************************************************************
		{@code CharDto} 타입의 인스턴스가 어떤 사용자 캐릭터를
		나타내고 있는지 나타내는 {@code long} 타입 변수 <b><i>CharSN</i></b>를
		선언합니다.

	@field CharSN
	********************************************************************************/
	@SerializedName("CSN")
	public long CharSN;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 어떤 사용자 캐릭터를 나타내고 있는지
        나타내는 {@code int} 타입 변수 <b><i>CharCode</i></b>를 선언합니다.

    @field CharCode
    ********************************************************************************/
	@SerializedName("CC")
	public int CharCode;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의 레벨을
		나타내는 {@code int} 타입 변수 <b><i>CharLevel</i></b>를 선언합니다.

	@field CharLevel
    ********************************************************************************/
	@SerializedName("CL")
	public int CharLevel;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의 현재 경험치를
		나타내는 {@code int} 타입 변수 <b><i>CharCurrentExp</i></b>를 선언합니다.

	@field CharCurrentExp
    ********************************************************************************/
	@SerializedName("CCE")
	public int CharCurrentExp;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의 등급을
		나타내는 {@code int} 타입 변수 <b><i>CharGradeLevel</i></b>를 선언합니다.

	@field CharGradeLevel
    ********************************************************************************/
	@SerializedName("CGL")
	public int CharGradeLevel;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의 강화 단계를
		나타내는 {@code int} 타입 변수 <b><i>CharEnchantLevel</i></b>를 선언합니다.

	@field CharEnchantLevel
    ********************************************************************************/
	@SerializedName("CEL")
	public int CharEnchantLevel;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의
		{@code int} 타입 변수 <b><i>SkillCardCode_ForExtSkillSlot4</i></b>를 선언합니다.

	@field SkillCardCode_ForExtSkillSlot4
    ********************************************************************************/
	@SerializedName("SCCFESS4")
	public int SkillCardCode_ForExtSkillSlot4;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의
		{@code int} 타입 변수 <b><i>SkillLevelForExtSkillSlot5</i></b>를
		선언합니다.

	@field SkillLevelForExtSkillSlot5
    ********************************************************************************/
	@SerializedName("SLFESS5")
	public int SkillLevelForExtSkillSlot5;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의
		{@code int} 타입 변수 <b><i>SkillLevelForSkillSlot1</i></b>를
		선언합니다.

	@field SkillLevelForSkillSlot1
    ********************************************************************************/
	@SerializedName("SLFSS1")
	public int SkillLevelForSkillSlot1;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의
		{@code int} 타입 변수 <b><i>SkillLevelForSkillSlot2</i></b>를 선언합니다.

	@field SkillLevelForSkillSlot2
    ********************************************************************************/
	@SerializedName("SLFSS2")
	public int SkillLevelForSkillSlot2;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의
		{@code int} 타입 변수 <b><i>SkillLevelForSkillSlot3</i></b>를
		선언합니다.

	@field SkillLevelForSkillSlot3
    ********************************************************************************/
	@SerializedName("SLFSS3")
	public int SkillLevelForSkillSlot3;
    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 나타내는 사용자 캐릭터의
		{@code int} 타입 변수 <b><i>IsAccessorySlotOpened</i></b>를 선언합니다.

	@field IsAccessorySlotOpened
    ********************************************************************************/
	@SerializedName("IASO")
	public int IsAccessorySlotOpened;

    /********************************************************************************
        {@code CharDto} 타입의 인스턴스가 어떤 사용자 캐릭터를 나타내고 있는지
        {@code long} 타입 변수 <b><i>CharSN</i></b> 정보를 반환하는
        <b><i>getCharSN</i></b> 메소드를 정의합니다.

    @method getCharSN
        = <code>           ┌─ => <b><i>CharSN</i></b></code>
    *************************************************************************************/

    public long getCharSN() {
        // This returns the 64-bit serial read from "CSN". CharIndexDto and ModifiedCharBasicDto
        // declare the same getter without a shared supertype, so callers cannot handle the three
        // classes through one type.
        return CharSN;
    }
}
