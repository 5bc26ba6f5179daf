package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GARDEN_PET_INFO {
	public class GardenPetInfo{
		public int	PetCode;	//	펫 ID
		public int	PetType;	//	펫 분류값(1, 2,...)
		public int	PetGradeLevel;	//	펫 등급(1, 2,..)
		public int	BuyMoneyType;	//	펫 구매시 필요한 재화 분류
		public int	BuyMoneyCount;	//	펫 구매시 필요한 재화 양
		public String	PetName;	//	펫 이름
		public String	PetInfo;	//	펫 정보
	}
	public List<GardenPetInfo> rows = new ArrayList<GardenPetInfo>();

    /**
     * Returns the first pet row with that PetCode, or null. Check for null before reading the
     * price or name.
     */
    public GardenPetInfo get(int petCode) {
        Iterator<GardenPetInfo> itGardenPetInfo = rows.iterator();

        while (itGardenPetInfo.hasNext()) {
            GardenPetInfo element = itGardenPetInfo.next();

            if (element.PetCode == petCode)
                return element;
        }

        return null;
    }
}
