package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GARDEN_PET_GRADE_INFO {
	public class GardenPetGradeInfo{
		public int	PetType;	//	펫 분류값
		public int	PetGradeLevel;	//	펫 등급
		public int	PetLevel;	//	펫 레벨
		public int	AddedMoneyType;	//	생산되는 재화 분류
		public int	AddedMoneyCount;	//	생산되는 재화 양
		public int	MaxStorage;	//	축적가능한 재화 총량
		public int	CollectPerTime;	//	수집 주기
		public int	PetSpeed;	//	펫 활동속도(MOVICLIP FPS)
		public int	LevelupCostType;	//	펫 레벨업 재료 분류
		public int	LevelupCostCount;	//	펫 레벨업 재료 양
	}
	public List<GardenPetGradeInfo> rows = new ArrayList<GardenPetGradeInfo>();

    /**
     * Rows are keyed by pet type and level together. PetGradeLevel is not compared, so the first
     * row matching both given values wins. Returns null when the pair is absent.
     */
    public GardenPetGradeInfo get(int petType, int petLevel) {
        Iterator<GardenPetGradeInfo> itGardenPetGradeInfo = rows.iterator();

        while (itGardenPetGradeInfo.hasNext()) {
            GardenPetGradeInfo element = itGardenPetGradeInfo.next();

            if (element.PetType == petType && element.PetLevel == petLevel)
                return element;
        }

        return null;
    }
}
