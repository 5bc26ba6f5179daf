package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ITEM_OPTION {
	public class ItemOption {
		public int	OptionCode;	//	아이템의 옵션 그룹
		public int	OptionSetID;	//	광역화된 OptionCode의 랜덤 그룹
		public int	AddedOption1;	//	등급업글했을 때 붙는 옵션OP레벨1에 붙으며 0인경우 이때 옵션이 붙지 않아야함.
		public int	AddedOption2;	//	등급업글했을 때 붙는 옵션OP레벨2에 붙으며 0인경우 이때 옵션이 붙지 않아야함.
		public int	AddedOption3;	//	등급업글했을 때 붙는 옵션OP레벨3에 붙으며 0인경우 이때 옵션이 붙지 않아야함.
		public int	AddedOption4;	//	등급업글했을 때 붙는 옵션OP레벨4에 붙으며 0인경우 이때 옵션이 붙지 않아야함.
	}
	List<ItemOption> rows = new ArrayList<ItemOption>();
	
	/**
	 * Both OptionCode and OptionSetID must match. Returns the first such row, or null when the
	 * pair has no entry.
	 */
	public ItemOption getItemOption(int optionCode, int optionSetId) {
		Iterator<ItemOption> itOption = rows.iterator();
		
		while(itOption.hasNext()) {
			ItemOption element = itOption.next();
			
			if(element.OptionCode == optionCode && element.OptionSetID == optionSetId)
				return element;
		}
		
		return null;
	}
}
