/*
 * Models one inventory item for the client. setData fills it from a server ItemDto, using
 * StaticTables lookups for equipment details, option types, item-class bits and effect codes, or
 * ChtDataManager for soul-stone text. The second setData and copy duplicate an existing Item.
 * calculateCharacterStat then adds the item's share into a caller's stat array: accessories go
 * through their effect codes, and other items go through active grade options, reinforced base
 * ability and equipped gems. Grade decides which options are active and drives base-ability
 * growth, so it must be stored before setGradeAbilityActive runs.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.CONSUMED_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.EQUIPMENT_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.Gem_Info;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_OPTION;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;
import java.util.List;

public class Item {
	public static final int WEAPON_KIND_NORMAL = 0;
	public static final int WEAPON_KIND_RARE = 1;
	public static final int WEAPON_KIND_UNIQUE = 2;
	public static final String WEAPON_FILE_NAME_PREFIX = "weapon_";

	public int item_id;
	/**
	 * Server serial number of this instance, written by setIndex from ItemSN; item_id holds the
	 * item code instead.
	 */
	public long iIndex;
	public int itemCount;
	public String server_id;
	public int grade;
	public int reinforceLevel;
	public int reinforceExp;
	/**
	 * Serial of the character this item is equipped on, taken from the DTO's EquippedCharSN.
	 */
	public long troopIndex;
	public int star;

	public int baseAbility;
	public int OptionSetID;
	public int GemSlot1IsLocked;
	public int GemSlot2IsLocked;
	public int GemSlot3IsLocked;
	public int IsEquipped;

	/**
	 * Gem codes in the three sockets; a value of -1 or below means an empty socket and is skipped
	 * by calculateCharacterStat.
	 */
	public int equipGem0 = -1;
	public int equipGem1 = -1;
	public int equipGem2 = -1;

	private int currentEquippedPart;

	public int itemHoldStatus;

	public int imgIndex;
	
	public int itemBasicStatOption;
	public int[] itemOption;
	public int type_;
	public int tab_type;
	public long lastAddedDate;

	/**
	 * Set to 20 for essence, potion, upgrade stone and upgrade material types and to 2 for
	 * equipment types; any other type leaves it unchanged.
	 */
	public int category;
	public String name;
	public String description;
	public String subDescription;
	public int goldPrice;
	public int mixIndex;
	public int mixCost;
	public int infocode;

	public int ItemClass = -1;				//아이템클래스 비트 플래그 (1, 2, 4, 8, 16, 32)
	public int UseType = -1;
	public int UseValue = -1;

	public List<Integer> ItemClasses = new ArrayList<Integer>();
	
	public int weaponType;				//무기종류 근접,원거리,방어구
	public int MajorWeaponType = -1;				//무기종류 근접,원거리,방어구
	public int MinorWeaponType = -1;				//무기종류 근접,원거리,방어구
	public int mixcost;					//합성하기 위해 필요한 키
	public int EquippedPart;					//장착 가능부위
	public int maxStorage;				//아이템을 최대로 몇개 보유할수있는가?

	/**
	 * Option type -1 means no option. Types and values are filled only for equipment, and an
	 * option counts toward stats only while its matching gradeAbility active flag is true.
	 */
	public int option1type = -1;
	public float option1value = -1;
	public boolean gradeAbility1active = false;

	public int option2type = -1;
	public float option2value = -1;
	public boolean gradeAbility2active = false;

	public int option3type = -1;
	public float option3value = -1;
	public boolean gradeAbility3active = false;

	public int option4type = -1;
	public float option4value = -1;
	public boolean gradeAbility4active = false;

	public int SetItemCode = -1;

	public int GemSlot1IsUsed = -1;
	public int GemSlot2IsUsed = -1;
	public int GemSlot3IsUsed = -1;
	public int EffectCode1 = -1;
	public int EffectCode2 = -1;
	public int EffectCode3 = -1;
	public int EffectCode4 = -1;

	public int EffectValue1 = -1;
	public int EffectValue2 = -1;
	public int EffectValue3 = -1;
	public int EffectValue4 = -1;

	public int technicalLV;				//기술 레벨?
	public int optiontype;				//옵션 타입?
	public int optiontype2;				//옵션 타입?2
	public int optionvalue;				//옵션 밸류?
	public int optionvalue2;			//옵션 밸류?2
	public int etcValue1;
	public int etcValue2;
	public int equipcost;				//장착됬을때 소비되는 코스트?

	public Item() {
	}

	public Item(int _itemcode) {
		this.setItem_id(_itemcode);
	}

	public void setData(ItemDto _itemDto) {
		this.setIndex(_itemDto.getItemSN());
		this.setItem_id(_itemDto.ItemCode);
		this.type_ = _itemDto.itemType;
		this.setItemCount(_itemDto.ItemCount);
		
		this.reinforceLevel = _itemDto.ItemEnchantLevel;
		this.setGrade(_itemDto.ItemGradeLevel);
		this.IsEquipped = _itemDto.IsEquipped;
		this.troopIndex = _itemDto.getEquippedCharSN();
		
		this.OptionSetID = _itemDto.OptionSetID;
		this.baseAbility = _itemDto.BaseAbility;
		
		this.GemSlot1IsLocked = _itemDto.GemSlot1IsLocked;
		this.GemSlot2IsLocked = _itemDto.GemSlot2IsLocked;
		this.GemSlot3IsLocked = _itemDto.GemSlot3IsLocked;
		
		this.equipGem0 = _itemDto.EquippedGemCode1;
		this.equipGem1 = _itemDto.EquippedGemCode2;
		this.equipGem2 = _itemDto.EquippedGemCode3;
		
		
		this.loadDefaultData();

		if (type_ == ItemType.ESSENCE.getIndex() || 
				type_ == ItemType.POTION.getIndex() || 
				type_ == ItemType.WEAPON_UPGRADE_STONE.getIndex() || 
				type_ == ItemType.UPGRADE_MATERIAL.getIndex()) {

			this.category = 20;

		} 
		
		if(ItemVariable.isEquipItemType(type_) ){

			this.category = 2;
			this.setCurrentEquippedPart(_itemDto.EquippedPart);
			
			// Equipment rows are keyed by ItemCode; the option row below also needs the item's
			// OptionSetID.
			EQUIPMENT_ITEM_INFO.EquipmentItemInfo _itemInfo = StaticTables.equipmentItemInfo.getWeapon(_itemDto.ItemCode);
			
			this.baseAbilityType = _itemInfo.BaseAbilityType;
			
			// With OptionSetID -1 or lower, the four option types are not looked up and keep their
			// current values, which start at -1 on a new Item.
			if(this.OptionSetID > -1)
			{
				ITEM_OPTION.ItemOption _itemOption = StaticTables.itemOption.getItemOption(_itemInfo.OptionCode, this.OptionSetID);
				
				this.option1type      = _itemOption.AddedOption1;
				this.option2type      = _itemOption.AddedOption2;
				this.option3type      = _itemOption.AddedOption3;
				this.option4type      = _itemOption.AddedOption4;
			}

			// Server option values are scaled by 10000, so 1500 becomes 0.15 here.
			this.option1value      = this.calClientOptionValue(this.option1type, _itemDto.OptionValue1);
			this.option2value      = this.calClientOptionValue(this.option2type, _itemDto.OptionValue2);
			this.option3value      = this.calClientOptionValue(this.option3type, _itemDto.OptionValue3);
			this.option4value      = this.calClientOptionValue(this.option4type, _itemDto.OptionValue4);
		
			
			this.SetItemCode   = _itemInfo.SetItemCode;
			
			this.ItemClass = _itemInfo.ItemClass;
			// Splits the bit flags into ItemClasses for isSameClass; ItemClass 5 adds 1 and 4. The
			// list is cleared first so classes from earlier data don't remain.
			this.ItemClasses.clear();
			checktemClass(this.ItemClass, 1);
			checktemClass(this.ItemClass, 2);
			checktemClass(this.ItemClass, 4);
			checktemClass(this.ItemClass, 8);
			checktemClass(this.ItemClass, 16);
			checktemClass(this.ItemClass, 32);
		
			
			this.MajorWeaponType = _itemInfo.MajorWeaponType;
			this.MinorWeaponType = _itemInfo.MinorWeaponType;
			this.EquippedPart = _itemInfo.EquippedPart;		

			// Reads grade, which setGrade stored earlier in this method.
			setGradeAbilityActive();
			
			this.reinforceExp = _itemDto.ItemEnchantPoint;
			this.GemSlot1IsUsed = _itemInfo.GemSlot1IsUsed;
			this.GemSlot2IsUsed = _itemInfo.GemSlot2IsUsed;
			this.GemSlot3IsUsed = _itemInfo.GemSlot3IsUsed;

			this.EffectCode1   = _itemInfo.EffectCode1;
			this.EffectValue1  = _itemInfo.EffectValue1;
			this.EffectCode2   = _itemInfo.EffectCode2;
			this.EffectValue2  = _itemInfo.EffectValue2;
			this.EffectCode3   = _itemInfo.EffectCode3;
			this.EffectValue3  = _itemInfo.EffectValue3;
			this.EffectCode4   = _itemInfo.EffectCode4;
			this.EffectValue4  = _itemInfo.EffectValue4;
			
			this.infocode = _itemInfo.infocode;

		} else if(type_ == ItemType.SOULSTONE.getIndex()){
			// Soul stones take icon, name and price from character data. The description states
			// how many stones summon the character, a count derived from the character's grade,
			// and that the stones also serve as its evolution material.
			this.imgIndex = ChtDataManager.getCharacterIconIndex(this.getItem_id());
			this.goldPrice = 20000;
			this.name = ChtDataManager.getCharacterName(getItem_id());
			int needSoulStoneCount = ChtDataManager.getNeedSoulStone(ChtDataManager.getCharacterGrade(getItem_id(), true));
			this.description = "영혼석 " + needSoulStoneCount + "개를 모으면 "+this.name+" 소환 가능.\n또는 "+this.name+"의 진화재료로 사용됩니다.";

		}
		else	//소비 아이템 
		{
			// When the consumed-item table has no row for the code, ItemClass, UseType and
			// UseValue keep their previous values (-1 on a new Item).
			CONSUMED_ITEM_INFO.ConsumedItemInfo _info = StaticTables.consumedItemInfo.get(_itemDto.ItemCode);
			if(_info != null){
				ItemClass  = _info.ItemClass;
				UseType  = _info.UseType;
				UseValue = _info.UseValue;
			}
		}
	}
	
	/**
	 * Activates one option per grade above 2, up to four: grade 4 gives a total of 2, which
	 * activates options 1 and 2. Flags are only ever set to true here, never cleared.
	 */
	public void setGradeAbilityActive()
	{
		int _activeTotal = this.grade - 2;
		if(_activeTotal > 0 ){
			this.gradeAbility1active = true;
		}
		if(_activeTotal > 1 ){
			this.gradeAbility2active = true;
		}
		if(_activeTotal > 2 ){
			this.gradeAbility3active = true;
		}
		if(_activeTotal > 3 ){
			this.gradeAbility4active = true;
		}
	}

	/**
	 * Copies another Item field by field; ItemClasses is copied into this item's own list, so the
	 * two lists stay independent. Fields not named here, such as name, description, effect codes,
	 * gem-slot usage, reinforceExp and infocode, keep this instance's values.
	 */
	public void setData(Item _item) {
		this.setIndex(_item.getIndex());
		this.setItem_id(_item.getItem_id());
		this.type_ = _item.type_;
		this.setItemCount(_item.getItemCount());
		this.reinforceLevel = _item.reinforceLevel;
		this.setGrade(_item.getGrade());
		this.IsEquipped = _item.IsEquipped;
		this.troopIndex = _item.troopIndex;
		
		this.OptionSetID = _item.OptionSetID;
		this.baseAbility = _item.baseAbility;
		
		this.GemSlot1IsLocked = _item.GemSlot1IsLocked;
		this.GemSlot2IsLocked = _item.GemSlot2IsLocked;
		this.GemSlot3IsLocked = _item.GemSlot3IsLocked;
		
		this.equipGem0 = _item.equipGem0;
		this.equipGem1 = _item.equipGem1;
		this.equipGem2 = _item.equipGem2;

		
		
		this.loadDefaultData();
		
		// category and the derived fields are copied after loadDefaultData, so they override
		// anything that call sets.
		this.category = _item.category;

		this.baseAbilityType = _item.baseAbilityType;
		this.option1type = _item.option1type;
		this.option2type = _item.option2type;
		this.option3type = _item.option3type;
		this.option4type = _item.option4type;
		this.option1value = _item.option1value;
		this.option2value = _item.option2value;
		this.option3value = _item.option3value;
		this.option4value = _item.option4value;
		
		this.SetItemCode = _item.SetItemCode;
		
		this.ItemClass = _item.ItemClass;
		this.ItemClasses.clear();
		this.ItemClasses.addAll(_item.ItemClasses);
		
		this.MajorWeaponType = _item.MajorWeaponType;
		this.MinorWeaponType = _item.MinorWeaponType;
		this.setCurrentEquippedPart(_item.getCurrentEquippedPart());
		this.EquippedPart = _item.EquippedPart;
		
		this.gradeAbility1active = _item.gradeAbility1active;
		this.gradeAbility2active = _item.gradeAbility2active;
		this.gradeAbility3active = _item.gradeAbility3active;
		this.gradeAbility4active = _item.gradeAbility4active;
		
		this.baseAbility = _item.baseAbility;
		this.baseAbilityType = _item.baseAbilityType;
	}

	/**
	 * With an empty ItemClasses list this returns false.
	 */
	public boolean isSameClass(int checkClass) {
		for(Integer _class : this.ItemClasses)
		{
			if(checkClass == _class)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Adds check when every bit of it is set in orgClass; with the single-bit values passed in,
	 * this is a plain bit test.
	 */
	private void checktemClass(int orgClass, int check) {
		
		if((orgClass & check) == check)
		{
			this.ItemClasses.add(check);
		}
	}

	private int baseAbilityType;
	
	public int getBaseAbilityType()
	{
		return baseAbilityType;
	}
	
	/**
	 * Applies 5% per reinforcement level: base 100 at level 4 gives 100 + 100*0.2 = 120.
	 */
	public int getResultBaseAbility()
	{
		return this.getResultBaseAbilityCore(this.baseAbility, this.reinforceLevel);
	}

	/**
	 * The sum is truncated by the int cast, so base 30 at level 1 gives 31.5 and returns 31.
	 */
	private int getResultBaseAbilityCore(int base,int _reinforceLevel) {
		return (int)(base + base * (_reinforceLevel * 0.05f));
	}
	
	/**
	 * Base ability after one grade-up is 1.4 times the current value, truncated: 100 gives 140.
	 */
	public int getNextGradeBaseAbility()
	{
		return (int)(this.baseAbility * 1.4f);
	}
	
	/**
	 * Previews the next grade at the current reinforcement: base 100 at level 4 becomes 140, then
	 * 168.
	 */
	public int getResultNextGradeBaseAbility()
	{
		return this.getResultBaseAbilityCore(this.getNextGradeBaseAbility(), this.reinforceLevel);
	}
	
	/**
	 * Previews one more reinforcement level: base 100 at level 4 gives 125.
	 */
	public int getResultNextEnchantBaseAbility()
	{
		return this.getResultBaseAbilityCore(this.baseAbility, this.reinforceLevel + 1);
	}
	
	public int setBaseAbility(int _baseAbility)
	{
		this.baseAbility = _baseAbility;
		return this.baseAbility;
	}
	
	/**
	 * Turns the server's integer option value into a fraction by dividing by 10000, so 500 gives
	 * 0.05; a zero value returns 0.
	 */
	public float calClientOptionValue(int optionType, int optionValue)
	{
		float _calValue = 0.0f;
		
		if(optionValue == 0)
		{
			return _calValue;
		}
		else
		{
			_calValue = optionValue;
		}

		_calValue = optionValue / 10000.0f;

		return _calValue;
	}

	public void loadDefaultData() {

	}



	/**
	 * Clamps only the upper bound, so 9990 plus 20 gives 9999, while a negative addcount can lower
	 * the count with no floor. lastAddedDate is stamped with the current time in milliseconds even
	 * when clamped.
	 */
	public void addCount(int addcount) 
	{
		setItemCount(getItemCount() + addcount);
		
		if(getItemCount() > 9999)
		{
			setItemCount(9999);
		}
		
		this.lastAddedDate = System.currentTimeMillis();
	}

	public void saveServerData() {

	}

	public String getSaveFilePath() {
		String filePath = "";

		return filePath;
	}

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public long getIndex() {
		return iIndex;
	}

	public void setIndex(long iIndex) {
		this.iIndex = iIndex;
	}

	public int getGrade() {
		return grade;
	}

	/**
	 * Grade minus 2 with a floor of 0: grade 2 gives 0 and grade 5 gives 3. Unlike
	 * setGradeAbilityActive, there is no cap at 4.
	 */
	public int getOptionCount()
	{
		int optionCount = this.grade - 2;
		
		return (optionCount <= 0)?0:optionCount;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	/**
	 * Builds a new Item through setData(Item), so the copy carries only the fields that method
	 * copies.
	 */
	public Item copy() {
		Item copytItem = new Item();
		copytItem.setData(this);
		return copytItem;
	}

	public int getCurrentEquippedPart()
	{
		return currentEquippedPart;
	}

	public void setCurrentEquippedPart(int currentEquippedPart)
	{
		this.currentEquippedPart = currentEquippedPart;
	}

	/**
	 * The helpers write into the same array, so the caller's _stat is changed in place and also
	 * returned. _baseStat supplies the values that percentage bonuses scale. Accessories need
	 * arrays of at least 30 entries, and other types need at least 25.
	 */
	public float[] calculateCharacterStat(float _baseStat[], float _stat[]) {
		
		if(this.type_ == ItemType.ACCESSORY.getIndex())
		{

			calculateAccessoryStat(_baseStat,  _stat, this.EffectCode1 , this.EffectValue1);
			calculateAccessoryStat(_baseStat,  _stat, this.EffectCode2 , this.EffectValue2);
			calculateAccessoryStat(_baseStat,  _stat, this.EffectCode3 , this.EffectValue3);
			calculateAccessoryStat(_baseStat,  _stat, this.EffectCode4 , this.EffectValue4);
		}
		else
		{

			if(gradeAbility1active)
			{
				_stat = calculateEquipItemOptionStat(_baseStat, _stat, this.option1type, this.option1value);
			}
			if(gradeAbility2active)
			{
				_stat = calculateEquipItemOptionStat(_baseStat, _stat, this.option2type, this.option2value);
			}
			if(gradeAbility3active)
			{
				_stat = calculateEquipItemOptionStat(_baseStat, _stat, this.option3type, this.option3value);
			}
			if(gradeAbility4active)
			{
				_stat = calculateEquipItemOptionStat(_baseStat, _stat, this.option4type, this.option4value);
			}

			if(ItemVariable.isEquipItemType(this.type_))
			{
				// 기본 능력치 종류에 따라 해당 스탯 칸에 더한다.
				if (this.baseAbilityType == 1)
				{
					_stat[0] += this.getResultBaseAbility();
				} 
				else if (this.baseAbilityType == 2)
				{
					_stat[2] += this.getResultBaseAbility();
				} 
				else if (this.baseAbilityType == 3)
				{
					_stat[23] += this.getResultBaseAbility();
				}
				else if (this.baseAbilityType == 4)
				{
					_stat[24] += this.getResultBaseAbility();
				}
				else if (this.baseAbilityType == 5)
				{
					_stat[4] += this.getResultBaseAbility();
				}

				
				if(equipGem0 > -1)
				{
					_stat = calculateGemStat(_baseStat, _stat, equipGem0);
				}
				
				if(equipGem1 > -1)
				{
					_stat = calculateGemStat(_baseStat, _stat, equipGem1);
				}
				
				if(equipGem2 > -1)
				{
					_stat = calculateGemStat(_baseStat, _stat, equipGem2);
				}
			}
		}
		

		return _stat;
	}
	/**
	 * Adds a fraction of the base stat to the matching slot, so option 1 with ratio 0.15 and base
	 * 200 adds 30 to slot 0. Option 12 adds the ratio itself to slot 20; options 3, 4 and any
	 * unlisted option change nothing.
	 */
	private float[] calculateEquipItemOptionStat(float[] _baseStat, float[] _stat, int option, float ratio) {
	

		if (option == 1)
		{
			_stat[0] = _baseStat[0] * ratio + _stat[0];
		}
		else if (option == 2)
		{
			_stat[2] = _baseStat[2] * ratio + _stat[2];
		}
		else if (option == 4)
		{
			// 옵션 4는 스탯에 반영하지 않는다.
		}
		else if(option == 5)
		{
			_stat[23] = _baseStat[23] * ratio + _stat[23];
		}
		else if(option == 6)
		{
			_stat[24] = _baseStat[24] * ratio + _stat[24];
		}
		else if(option == 7)
		{
			_stat[4] = _baseStat[4] * ratio + _stat[4];
		}
		else if(option == 8)
		{
			_stat[5] = _baseStat[5] * ratio + _stat[5];
		}
		else if(option == 9)
		{
			_stat[6] = _baseStat[6] * ratio + _stat[6];
		}
		else if(option == 10)
		{
			_stat[19] = _baseStat[19] * ratio + _stat[19];
		}
		else if(option == 11)
		{
			_stat[17] = _baseStat[17] * ratio + _stat[17];
		}
		else if(option == 12)
		{
			_stat[20]  +=  ratio;
		}
		return _stat;
	}

	/**
	 * Negative codes, including the default -1, are skipped. Codes 100, 101 and 103 to 105 divide
	 * the value by 100 and add it directly. Codes 106 to 109 and 111 add that percent of the base
	 * slot, so 107 with 10 adds 10% of base slot 0. Code 102 adds the raw value but turns 10 into
	 * 8, and 110 adds the raw value to slot 19.
	 */
	private float[] calculateAccessoryStat(float[] _baseStat, float[] _stat, int effectCode, float effectValue) {

		if(effectCode >= 0)
		{
			if(effectCode == 100){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[25] += effectValue;
			}
			else if(effectCode == 101){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[18] += effectValue;
			}
			else if(effectCode == 102){
				if(effectValue == 10)
				{
					effectValue = 8;
				}
				_stat[26] += effectValue;
			}
			else if(effectCode == 103){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[27] += effectValue;
			}
			else if(effectCode == 104){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[28] += effectValue;
			}
			else if(effectCode == 105){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[29] += effectValue;
			}
			else if(effectCode == 106){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[2] = _baseStat[2] * effectValue + _stat[2];
			}
			else if(effectCode == 107){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[0] = _baseStat[0] * effectValue + _stat[0];
			}
			else if(effectCode == 108){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[4] = _baseStat[4] * effectValue + _stat[4];
			}
			else if(effectCode == 109){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[5] = _baseStat[5] * effectValue + _stat[5];
			}
			else if(effectCode == 110){
				_stat[19] += effectValue;
			}
			else if(effectCode == 111){
				if(effectValue != 0)
				{
					effectValue = effectValue / 100;
				}
				_stat[24] = _baseStat[24] * effectValue + _stat[24];
			}
		}

		return _stat;
	}
	
	/**
	 * Gems add a flat GemValue, not a percentage: types 1 to 4 go to slots 0, 2, 6 and 4, and
	 * other types add nothing.
	 */
	private float[] calculateGemStat(float[] _baseStat, float[] _stat, int gemCode) {

		Gem_Info.GemInfo _gemInfo = StaticTables.gemInfo.get(gemCode);
		
		int gemType = _gemInfo.GemType;
		float gemValue = _gemInfo.GemValue;
		
		if (gemType == 1) {
			_stat[0] = gemValue + _stat[0];
		}
		else if (gemType == 2) {
			_stat[2] = gemValue + _stat[2];
		} 
		else if (gemType == 3) {
			_stat[6] = gemValue + _stat[6];
		} 
		else if (gemType == 4) {
			_stat[4] = gemValue + _stat[4];
		} 
		
		return _stat;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * Returns true when this item ranks below the argument: it has a lower grade, or the same
	 * grade with a lower reinforcement level.
	 */
	public boolean isLowerGradeItem(Item lowerItem) {
		
		if(this.grade < lowerItem.grade)
		{
			return true;
		}
		else if(this.grade == lowerItem.grade)
		{
			return this.reinforceLevel < lowerItem.reinforceLevel;
		}
		
		return false;
	}

	
	/**
	 * The argument is a target grade, not an increment. Going from grade 3 to 5 loops twice and
	 * takes base 100 to 140 and then 196; a target at or below the current grade changes nothing.
	 */
	public void increaseGrade(int increaseGrade)
	{
		int _grade = this.grade;
		
		while(_grade < increaseGrade)
		{
			this.grade++;
			this.baseAbility = this.getNextGradeBaseAbility();
			_grade++;
		}
	}
	
	/**
	 * Both the default -1 and 0 count as not belonging to a set.
	 */
	public boolean isSetItem()
	{
		return 0 < this.SetItemCode;
	}
}
