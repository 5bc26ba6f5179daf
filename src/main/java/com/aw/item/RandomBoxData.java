/*
 * Holds static int tables listing what three shop groups (city shop, arena and expedition) can
 * stock, split into materials, weapons and armor, and consumables, plus the four price-kind codes
 * their rows refer to. Every table is an int[tier][row][field] array with six tiers. Every row has
 * four fields, laid out as the layout comment above the first table shows, and field 1 names one
 * of the PRICE_KIND_ constants. The class declares no methods, so choosing a table, a tier from 0
 * to 5 and a row is left to the code that reads these fields. The arrays are built once, when the
 * class is initialized, and are then shared by every reader.
 */
package com.aw.item;

/**
 * Serves only as a holder for static data. It declares no constructor, so Java supplies a public
 * no-argument one, and an instance would carry no state. In the city material table each kind
 * keeps the same fourth value in every tier it appears in: kind 1 carries 5000 in tiers 1, 2 and
 * 3, and kind 32 carries 500 in tiers 0 and 1. The word final fixes each array reference, not its
 * contents, so a write to an element through any reference is seen by every later reader of that
 * table.
 */
public class RandomBoxData {

    /**
     * Code 0 for field 1 of a row, the price kind. Every row of the three CITY_SHOP tables uses
     * it, and so does tier 0 of the arena and expedition weapon tables. Across all nine tables,
     * field 1 holds one of the codes 0 to 3 and is always written through these constants, never
     * as a bare number. Renumbering a constant therefore changes every row that names it once this
     * class is recompiled.
     */
    public static final int PRICE_KIND_GOLD = 0;
    /**
     * Code 1. Like the other three codes it is a compile-time constant. Java copies its value into
     * any class that reads it, and reading it does not trigger initialization of this class. A
     * class that compares against it keeps the number it was compiled with until that class is
     * itself recompiled.
     */
    public static final int PRICE_KIND_DIA = 1;
    /**
     * Code 2. It sits in field 1 of every row of the arena material and arena consumable tables,
     * and of tiers 1 to 5 of the arena weapon table. The fourth values in those rows run from 10
     * up to 1000.
     */
    public static final int PRICE_KIND_ARENA_COIN = 2;//아레나 코인
    /**
     * Code 3, the largest of the four. It is used in field 1 of every expedition consumable row,
     * where the fourth values run from 50 to 700, and of tiers 1 to 5 of the expedition weapon
     * table.
     */
    public static final int PRICE_KIND_EXPEDITION_COIN = 3;//원정코인

    //{kind, price_kind, count, rate}
    public static final int[][][] CITY_SHOP_MATERIAL_LIST = { // 도시 상점 재료 아이템 리스트
            { // 초급 재료
                    {0, PRICE_KIND_GOLD, 1, 1000},
                    {0, PRICE_KIND_GOLD, 2, 1000},
                    {0, PRICE_KIND_GOLD, 3, 1000},
                    {4, PRICE_KIND_GOLD, 1, 1000},
                    {4, PRICE_KIND_GOLD, 3, 1000},
                    {4, PRICE_KIND_GOLD, 5, 1000},
                    {8, PRICE_KIND_GOLD, 1, 1000},
                    {8, PRICE_KIND_GOLD, 2, 1000},
                    {8, PRICE_KIND_GOLD, 3, 1000},
                    {12, PRICE_KIND_GOLD, 1, 1000},
                    {12, PRICE_KIND_GOLD, 2, 1000},
                    {12, PRICE_KIND_GOLD, 3, 1000},
                    {16, PRICE_KIND_GOLD, 1, 1000},
                    {16, PRICE_KIND_GOLD, 3, 1000},
                    {24, PRICE_KIND_GOLD, 1, 1000},
                    {24, PRICE_KIND_GOLD, 3, 1000},
                    {28, PRICE_KIND_GOLD, 1, 1000},
                    {28, PRICE_KIND_GOLD, 3, 1000},
                    {32, PRICE_KIND_GOLD, 1, 500},
                    {33, PRICE_KIND_GOLD, 1, 500},
                    {34, PRICE_KIND_GOLD, 1, 500},
                    {35, PRICE_KIND_GOLD, 1, 500},
                    {36, PRICE_KIND_GOLD, 1, 500},
                    {37, PRICE_KIND_GOLD, 1, 1000},
                    {37, PRICE_KIND_GOLD, 3, 1000},
                    {41, PRICE_KIND_GOLD, 1, 1000},
                    {41, PRICE_KIND_GOLD, 3, 1000},
                    {45, PRICE_KIND_GOLD, 1, 1000},
                    {45, PRICE_KIND_GOLD, 3, 1000},
                    {49, PRICE_KIND_GOLD, 1, 1000},
                    {49, PRICE_KIND_GOLD, 3, 1000},
            },
            { // 중급 재료
                    {1, PRICE_KIND_GOLD, 1, 5000},
                    {1, PRICE_KIND_GOLD, 2, 5000},
                    {1, PRICE_KIND_GOLD, 3, 5000},
                    {5, PRICE_KIND_GOLD, 1, 5000},
                    {5, PRICE_KIND_GOLD, 3, 5000},
                    {5, PRICE_KIND_GOLD, 5, 5000},
                    {9, PRICE_KIND_GOLD, 1, 5000},
                    {9, PRICE_KIND_GOLD, 2, 5000},
                    {9, PRICE_KIND_GOLD, 3, 5000},
                    {13, PRICE_KIND_GOLD, 1, 5000},
                    {13, PRICE_KIND_GOLD, 2, 5000},
                    {13, PRICE_KIND_GOLD, 3, 5000},
                    {17, PRICE_KIND_GOLD, 1, 5000},
                    {17, PRICE_KIND_GOLD, 3, 5000},
                    {25, PRICE_KIND_GOLD, 1, 5000},
                    {25, PRICE_KIND_GOLD, 3, 5000},
                    {29, PRICE_KIND_GOLD, 1, 5000},
                    {29, PRICE_KIND_GOLD, 3, 5000},
                    {32, PRICE_KIND_GOLD, 3, 500},
                    {33, PRICE_KIND_GOLD, 3, 500},
                    {34, PRICE_KIND_GOLD, 3, 500},
                    {35, PRICE_KIND_GOLD, 3, 500},
                    {36, PRICE_KIND_GOLD, 3, 500},
                    {38, PRICE_KIND_GOLD, 1, 5000},
                    {38, PRICE_KIND_GOLD, 3, 5000},
                    {42, PRICE_KIND_GOLD, 1, 5000},
                    {42, PRICE_KIND_GOLD, 3, 5000},
                    {46, PRICE_KIND_GOLD, 1, 5000},
                    {46, PRICE_KIND_GOLD, 3, 5000},
                    {50, PRICE_KIND_GOLD, 1, 5000},
                    {50, PRICE_KIND_GOLD, 3, 5000},
                    {0, PRICE_KIND_GOLD, 3, 1000},
                    {0, PRICE_KIND_GOLD, 5, 1000},
                    {4, PRICE_KIND_GOLD, 3, 1000},
                    {4, PRICE_KIND_GOLD, 5, 1000},
                    {8, PRICE_KIND_GOLD, 3, 1000},
                    {8, PRICE_KIND_GOLD, 5, 1000},
                    {12, PRICE_KIND_GOLD, 3, 1000},
                    {12, PRICE_KIND_GOLD, 5, 1000},
                    {16, PRICE_KIND_GOLD, 3, 1000},
                    {16, PRICE_KIND_GOLD, 5, 1000},
                    {24, PRICE_KIND_GOLD, 3, 1000},
                    {24, PRICE_KIND_GOLD, 5, 1000},
                    {28, PRICE_KIND_GOLD, 3, 1000},
                    {28, PRICE_KIND_GOLD, 5, 1000},
                    {37, PRICE_KIND_GOLD, 3, 1000},
                    {37, PRICE_KIND_GOLD, 5, 1000},
                    {45, PRICE_KIND_GOLD, 3, 1000},
                    {45, PRICE_KIND_GOLD, 5, 1000},
                    {49, PRICE_KIND_GOLD, 3, 1000},
                    {49, PRICE_KIND_GOLD, 5, 1000},
            },
            { // 고급 재료
                    {2, PRICE_KIND_GOLD, 1, 25000},
                    {2, PRICE_KIND_GOLD, 2, 25000},
                    {2, PRICE_KIND_GOLD, 3, 25000},
                    {6, PRICE_KIND_GOLD, 1, 25000},
                    {6, PRICE_KIND_GOLD, 3, 25000},
                    {6, PRICE_KIND_GOLD, 5, 25000},
                    {10, PRICE_KIND_GOLD, 1, 25000},
                    {10, PRICE_KIND_GOLD, 2, 25000},
                    {10, PRICE_KIND_GOLD, 3, 25000},
                    {14, PRICE_KIND_GOLD, 1, 25000},
                    {14, PRICE_KIND_GOLD, 2, 25000},
                    {14, PRICE_KIND_GOLD, 3, 25000},
                    {18, PRICE_KIND_GOLD, 1, 25000},
                    {18, PRICE_KIND_GOLD, 2, 25000},
                    {26, PRICE_KIND_GOLD, 1, 25000},
                    {26, PRICE_KIND_GOLD, 2, 25000},
                    {30, PRICE_KIND_GOLD, 1, 25000},
                    {30, PRICE_KIND_GOLD, 2, 25000},
                    {39, PRICE_KIND_GOLD, 1, 25000},
                    {39, PRICE_KIND_GOLD, 2, 25000},
                    {43, PRICE_KIND_GOLD, 1, 25000},
                    {43, PRICE_KIND_GOLD, 2, 25000},
                    {47, PRICE_KIND_GOLD, 1, 25000},
                    {47, PRICE_KIND_GOLD, 2, 25000},
                    {51, PRICE_KIND_GOLD, 1, 25000},
                    {51, PRICE_KIND_GOLD, 2, 25000},
                    {1, PRICE_KIND_GOLD, 3, 5000},
                    {1, PRICE_KIND_GOLD, 5, 5000},
                    {5, PRICE_KIND_GOLD, 3, 5000},
                    {5, PRICE_KIND_GOLD, 5, 5000},
                    {9, PRICE_KIND_GOLD, 3, 5000},
                    {9, PRICE_KIND_GOLD, 5, 5000},
                    {13, PRICE_KIND_GOLD, 3, 5000},
                    {13, PRICE_KIND_GOLD, 5, 5000},
                    {17, PRICE_KIND_GOLD, 3, 5000},
                    {17, PRICE_KIND_GOLD, 5, 5000},
                    {25, PRICE_KIND_GOLD, 3, 5000},
                    {25, PRICE_KIND_GOLD, 5, 5000},
                    {29, PRICE_KIND_GOLD, 3, 5000},
                    {29, PRICE_KIND_GOLD, 5, 5000},
                    {38, PRICE_KIND_GOLD, 3, 5000},
                    {38, PRICE_KIND_GOLD, 5, 5000},
                    {46, PRICE_KIND_GOLD, 3, 5000},
                    {46, PRICE_KIND_GOLD, 5, 5000},
                    {50, PRICE_KIND_GOLD, 3, 5000},
                    {50, PRICE_KIND_GOLD, 5, 5000},
            },
            { // 최고급 재료
                    {2, PRICE_KIND_GOLD, 1, 25000},
                    {2, PRICE_KIND_GOLD, 3, 25000},
                    {2, PRICE_KIND_GOLD, 5, 25000},
                    {6, PRICE_KIND_GOLD, 3, 25000},
                    {6, PRICE_KIND_GOLD, 5, 25000},
                    {10, PRICE_KIND_GOLD, 3, 25000},
                    {10, PRICE_KIND_GOLD, 5, 25000},
                    {14, PRICE_KIND_GOLD, 1, 25000},
                    {14, PRICE_KIND_GOLD, 3, 25000},
                    {14, PRICE_KIND_GOLD, 5, 25000},
                    {18, PRICE_KIND_GOLD, 3, 25000},
                    {18, PRICE_KIND_GOLD, 5, 25000},
                    {26, PRICE_KIND_GOLD, 3, 25000},
                    {26, PRICE_KIND_GOLD, 5, 25000},
                    {30, PRICE_KIND_GOLD, 3, 25000},
                    {30, PRICE_KIND_GOLD, 5, 25000},
                    {39, PRICE_KIND_GOLD, 3, 25000},
                    {39, PRICE_KIND_GOLD, 5, 25000},
                    {43, PRICE_KIND_GOLD, 3, 25000},
                    {43, PRICE_KIND_GOLD, 5, 25000},
                    {47, PRICE_KIND_GOLD, 3, 25000},
                    {47, PRICE_KIND_GOLD, 5, 25000},
                    {51, PRICE_KIND_GOLD, 3, 25000},
                    {51, PRICE_KIND_GOLD, 5, 25000},
                    {1, PRICE_KIND_GOLD, 3, 5000},
                    {1, PRICE_KIND_GOLD, 5, 5000},
                    {5, PRICE_KIND_GOLD, 3, 5000},
                    {5, PRICE_KIND_GOLD, 5, 5000},
                    {9, PRICE_KIND_GOLD, 3, 5000},
                    {9, PRICE_KIND_GOLD, 5, 5000},
                    {13, PRICE_KIND_GOLD, 3, 5000},
                    {13, PRICE_KIND_GOLD, 5, 5000},
                    {17, PRICE_KIND_GOLD, 3, 5000},
                    {17, PRICE_KIND_GOLD, 5, 5000},
                    {25, PRICE_KIND_GOLD, 3, 5000},
                    {25, PRICE_KIND_GOLD, 5, 5000},
                    {29, PRICE_KIND_GOLD, 3, 5000},
                    {29, PRICE_KIND_GOLD, 5, 5000},
                    {38, PRICE_KIND_GOLD, 3, 5000},
                    {38, PRICE_KIND_GOLD, 5, 5000},
                    {46, PRICE_KIND_GOLD, 3, 5000},
                    {46, PRICE_KIND_GOLD, 5, 5000},
                    {50, PRICE_KIND_GOLD, 3, 5000},
                    {50, PRICE_KIND_GOLD, 5, 5000},
            },
            { // 전설 재료
                    {3, PRICE_KIND_GOLD, 1, 150000},
                    {3, PRICE_KIND_GOLD, 2, 150000},
                    {3, PRICE_KIND_GOLD, 3, 150000},
                    {7, PRICE_KIND_GOLD, 1, 150000},
                    {7, PRICE_KIND_GOLD, 2, 150000},
                    {7, PRICE_KIND_GOLD, 3, 150000},
                    {11, PRICE_KIND_GOLD, 1, 150000},
                    {11, PRICE_KIND_GOLD, 2, 150000},
                    {11, PRICE_KIND_GOLD, 3, 150000},
                    {15, PRICE_KIND_GOLD, 1, 150000},
                    {15, PRICE_KIND_GOLD, 2, 150000},
                    {15, PRICE_KIND_GOLD, 3, 150000},
                    {19, PRICE_KIND_GOLD, 1, 150000},
                    {19, PRICE_KIND_GOLD, 2, 150000},
                    {27, PRICE_KIND_GOLD, 1, 150000},
                    {27, PRICE_KIND_GOLD, 2, 150000},
                    {31, PRICE_KIND_GOLD, 1, 150000},
                    {31, PRICE_KIND_GOLD, 2, 150000},
                    {40, PRICE_KIND_GOLD, 1, 150000},
                    {40, PRICE_KIND_GOLD, 2, 150000},
                    {44, PRICE_KIND_GOLD, 1, 150000},
                    {44, PRICE_KIND_GOLD, 2, 150000},
                    {48, PRICE_KIND_GOLD, 1, 150000},
                    {48, PRICE_KIND_GOLD, 2, 150000},
                    {52, PRICE_KIND_GOLD, 1, 150000},
                    {52, PRICE_KIND_GOLD, 2, 150000},
                    //창백한 강철
                    {2, PRICE_KIND_GOLD, 1, 25000},
                    {2, PRICE_KIND_GOLD, 3, 25000},
                    {2, PRICE_KIND_GOLD, 5, 25000},
                    {6, PRICE_KIND_GOLD, 1, 25000},
                    {6, PRICE_KIND_GOLD, 3, 25000},
                    {6, PRICE_KIND_GOLD, 5, 25000},
                    {10, PRICE_KIND_GOLD, 1, 25000},
                    {10, PRICE_KIND_GOLD, 3, 25000},
                    {10, PRICE_KIND_GOLD, 5, 25000},
                    {14, PRICE_KIND_GOLD, 1, 25000},
                    {14, PRICE_KIND_GOLD, 3, 25000},
                    {14, PRICE_KIND_GOLD, 5, 25000},
                    {18, PRICE_KIND_GOLD, 1, 25000},
                    {18, PRICE_KIND_GOLD, 3, 25000},
                    {18, PRICE_KIND_GOLD, 5, 25000},
                    {26, PRICE_KIND_GOLD, 1, 25000},
                    {26, PRICE_KIND_GOLD, 3, 25000},
                    {26, PRICE_KIND_GOLD, 5, 25000},
                    {30, PRICE_KIND_GOLD, 1, 25000},
                    {30, PRICE_KIND_GOLD, 3, 25000},
                    {30, PRICE_KIND_GOLD, 5, 25000},
                    {39, PRICE_KIND_GOLD, 1, 25000},
                    {39, PRICE_KIND_GOLD, 3, 25000},
                    {39, PRICE_KIND_GOLD, 5, 25000},
                    {47, PRICE_KIND_GOLD, 1, 25000},
                    {47, PRICE_KIND_GOLD, 3, 25000},
                    {47, PRICE_KIND_GOLD, 5, 25000},
                    {51, PRICE_KIND_GOLD, 1, 25000},
                    {51, PRICE_KIND_GOLD, 3, 25000},
                    {51, PRICE_KIND_GOLD, 5, 25000},
            },
            { // 신화 재료
                    {3, PRICE_KIND_GOLD, 2, 150000},
                    {3, PRICE_KIND_GOLD, 3, 150000},
                    {3, PRICE_KIND_GOLD, 5, 150000},
                    {7, PRICE_KIND_GOLD, 2, 150000},
                    {7, PRICE_KIND_GOLD, 3, 150000},
                    {7, PRICE_KIND_GOLD, 5, 150000},
                    {11, PRICE_KIND_GOLD, 2, 150000},
                    {11, PRICE_KIND_GOLD, 3, 150000},
                    {11, PRICE_KIND_GOLD, 5, 150000},
                    {15, PRICE_KIND_GOLD, 2, 150000},
                    {15, PRICE_KIND_GOLD, 3, 150000},
                    {15, PRICE_KIND_GOLD, 5, 150000},
                    {19, PRICE_KIND_GOLD, 2, 150000},
                    {19, PRICE_KIND_GOLD, 3, 150000},
                    {19, PRICE_KIND_GOLD, 5, 150000},
                    {27, PRICE_KIND_GOLD, 2, 150000},
                    {27, PRICE_KIND_GOLD, 3, 150000},
                    {27, PRICE_KIND_GOLD, 5, 150000},
                    {31, PRICE_KIND_GOLD, 2, 150000},
                    {31, PRICE_KIND_GOLD, 3, 150000},
                    {31, PRICE_KIND_GOLD, 5, 150000},
                    {40, PRICE_KIND_GOLD, 2, 150000},
                    {40, PRICE_KIND_GOLD, 3, 150000},
                    {40, PRICE_KIND_GOLD, 5, 150000},
                    {44, PRICE_KIND_GOLD, 2, 150000},
                    {44, PRICE_KIND_GOLD, 3, 150000},
                    {44, PRICE_KIND_GOLD, 5, 150000},
                    {48, PRICE_KIND_GOLD, 2, 150000},
                    {48, PRICE_KIND_GOLD, 3, 150000},
                    {48, PRICE_KIND_GOLD, 5, 150000},
                    {52, PRICE_KIND_GOLD, 2, 150000},
                    {52, PRICE_KIND_GOLD, 3, 150000},
                    {52, PRICE_KIND_GOLD, 5, 150000},
                    {2, PRICE_KIND_GOLD, 3, 25000},
                    {2, PRICE_KIND_GOLD, 5, 25000},
                    {6, PRICE_KIND_GOLD, 3, 25000},
                    {6, PRICE_KIND_GOLD, 5, 25000},
                    {10, PRICE_KIND_GOLD, 3, 25000},
                    {10, PRICE_KIND_GOLD, 5, 25000},
                    {14, PRICE_KIND_GOLD, 3, 25000},
                    {14, PRICE_KIND_GOLD, 5, 25000},
                    {18, PRICE_KIND_GOLD, 3, 25000},
                    {18, PRICE_KIND_GOLD, 5, 25000},
                    {26, PRICE_KIND_GOLD, 3, 25000},
                    {26, PRICE_KIND_GOLD, 5, 25000},
                    {30, PRICE_KIND_GOLD, 3, 25000},
                    {30, PRICE_KIND_GOLD, 5, 25000},
                    {39, PRICE_KIND_GOLD, 3, 25000},
                    {39, PRICE_KIND_GOLD, 5, 25000},
                    {47, PRICE_KIND_GOLD, 3, 25000},
                    {47, PRICE_KIND_GOLD, 5, 25000},
                    {51, PRICE_KIND_GOLD, 3, 25000},
                    {51, PRICE_KIND_GOLD, 5, 25000},
            }
    };

    /**
     * Every row here has count 1. Weapon kinds start from bases 0, 20, 40 and 60, armor kinds from
     * 80, 100, 120 and 140, and helmet and shield kinds span 160 to 175 and 200 to 215. The offset
     * from the base sets the fourth value: kinds 0, 1 and 3 carry 2000, 4000 and 8000. Armor at
     * the same offset carries half the weapon value, for example kind 85 at 16000 against kind 5
     * at 32000. Tier 0 holds 64 rows and tier 1 holds 72. Kinds 1 to 4 appear in both tiers and
     * keep the same values.
     */
    public static final int[][][] CITY_SHOP_WEAPON_LIST = { // 도시 상점 무기 장비 리스트
            { // 초급 무기
                    {0, PRICE_KIND_GOLD, 1, 2000},
                    {20, PRICE_KIND_GOLD, 1, 2000},
                    {40, PRICE_KIND_GOLD, 1, 2000},
                    {60, PRICE_KIND_GOLD, 1, 2000},
                    {1, PRICE_KIND_GOLD, 1, 4000},
                    {21, PRICE_KIND_GOLD, 1, 4000},
                    {41, PRICE_KIND_GOLD, 1, 4000},
                    {61, PRICE_KIND_GOLD, 1, 4000},
                    {2, PRICE_KIND_GOLD, 1, 4000},
                    {22, PRICE_KIND_GOLD, 1, 4000},
                    {42, PRICE_KIND_GOLD, 1, 4000},
                    {62, PRICE_KIND_GOLD, 1, 4000},
                    {3, PRICE_KIND_GOLD, 1, 8000},
                    {23, PRICE_KIND_GOLD, 1, 8000},
                    {43, PRICE_KIND_GOLD, 1, 8000},
                    {63, PRICE_KIND_GOLD, 1, 8000},
                    {4, PRICE_KIND_GOLD, 1, 8000},
                    {24, PRICE_KIND_GOLD, 1, 8000},
                    {44, PRICE_KIND_GOLD, 1, 8000},
                    {64, PRICE_KIND_GOLD, 1, 8000},
                    //갑옷
                    {80, PRICE_KIND_GOLD, 1, 1000},
                    {100, PRICE_KIND_GOLD, 1, 1000},
                    {120, PRICE_KIND_GOLD, 1, 1000},
                    {140, PRICE_KIND_GOLD, 1, 1000},
                    {81, PRICE_KIND_GOLD, 1, 2000},
                    {101, PRICE_KIND_GOLD, 1, 2000},
                    {121, PRICE_KIND_GOLD, 1, 2000},
                    {141, PRICE_KIND_GOLD, 1, 2000},
                    {82, PRICE_KIND_GOLD, 1, 2000},
                    {102, PRICE_KIND_GOLD, 1, 2000},
                    {122, PRICE_KIND_GOLD, 1, 2000},
                    {142, PRICE_KIND_GOLD, 1, 2000},
                    {83, PRICE_KIND_GOLD, 1, 4000},
                    {103, PRICE_KIND_GOLD, 1, 4000},
                    {123, PRICE_KIND_GOLD, 1, 4000},
                    {143, PRICE_KIND_GOLD, 1, 4000},
                    {84, PRICE_KIND_GOLD, 1, 4000},
                    {104, PRICE_KIND_GOLD, 1, 4000},
                    {124, PRICE_KIND_GOLD, 1, 4000},
                    {144, PRICE_KIND_GOLD, 1, 4000},
                    //투구, 방패
                    {160, PRICE_KIND_GOLD, 1, 1000},
                    {161, PRICE_KIND_GOLD, 1, 1000},
                    {162, PRICE_KIND_GOLD, 1, 1000},
                    {163, PRICE_KIND_GOLD, 1, 1000},
                    {200, PRICE_KIND_GOLD, 1, 1000},
                    {201, PRICE_KIND_GOLD, 1, 1000},
                    {202, PRICE_KIND_GOLD, 1, 1000},
                    {203, PRICE_KIND_GOLD, 1, 1000},
                    {164, PRICE_KIND_GOLD, 1, 2000},
                    {165, PRICE_KIND_GOLD, 1, 2000},
                    {166, PRICE_KIND_GOLD, 1, 2000},
                    {167, PRICE_KIND_GOLD, 1, 2000},
                    {204, PRICE_KIND_GOLD, 1, 2000},
                    {205, PRICE_KIND_GOLD, 1, 2000},
                    {206, PRICE_KIND_GOLD, 1, 2000},
                    {207, PRICE_KIND_GOLD, 1, 2000},
                    {168, PRICE_KIND_GOLD, 1, 10000},
                    {169, PRICE_KIND_GOLD, 1, 10000},
                    {170, PRICE_KIND_GOLD, 1, 10000},
                    {171, PRICE_KIND_GOLD, 1, 10000},
                    {208, PRICE_KIND_GOLD, 1, 10000},
                    {209, PRICE_KIND_GOLD, 1, 10000},
                    {210, PRICE_KIND_GOLD, 1, 10000},
                    {211, PRICE_KIND_GOLD, 1, 10000},
            },
            { // 중급 무기
                    {1, PRICE_KIND_GOLD, 1, 4000},
                    {21, PRICE_KIND_GOLD, 1, 4000},
                    {41, PRICE_KIND_GOLD, 1, 4000},
                    {61, PRICE_KIND_GOLD, 1, 4000},
                    {2, PRICE_KIND_GOLD, 1, 4000},
                    {22, PRICE_KIND_GOLD, 1, 4000},
                    {42, PRICE_KIND_GOLD, 1, 4000},
                    {62, PRICE_KIND_GOLD, 1, 4000},
                    {3, PRICE_KIND_GOLD, 1, 8000},
                    {23, PRICE_KIND_GOLD, 1, 8000},
                    {43, PRICE_KIND_GOLD, 1, 8000},
                    {63, PRICE_KIND_GOLD, 1, 8000},
                    {4, PRICE_KIND_GOLD, 1, 8000},
                    {24, PRICE_KIND_GOLD, 1, 8000},
                    {44, PRICE_KIND_GOLD, 1, 8000},
                    {64, PRICE_KIND_GOLD, 1, 8000},
                    {5, PRICE_KIND_GOLD, 1, 32000},
                    {25, PRICE_KIND_GOLD, 1, 32000},
                    {45, PRICE_KIND_GOLD, 1, 32000},
                    {65, PRICE_KIND_GOLD, 1, 32000},
                    {6, PRICE_KIND_GOLD, 1, 32000},
                    {26, PRICE_KIND_GOLD, 1, 32000},
                    {46, PRICE_KIND_GOLD, 1, 32000},
                    {66, PRICE_KIND_GOLD, 1, 32000},
                    //갑옷
                    {81, PRICE_KIND_GOLD, 1, 2000},
                    {101, PRICE_KIND_GOLD, 1, 2000},
                    {121, PRICE_KIND_GOLD, 1, 2000},
                    {141, PRICE_KIND_GOLD, 1, 2000},
                    {82, PRICE_KIND_GOLD, 1, 2000},
                    {102, PRICE_KIND_GOLD, 1, 2000},
                    {122, PRICE_KIND_GOLD, 1, 2000},
                    {142, PRICE_KIND_GOLD, 1, 2000},
                    {83, PRICE_KIND_GOLD, 1, 4000},
                    {103, PRICE_KIND_GOLD, 1, 4000},
                    {123, PRICE_KIND_GOLD, 1, 4000},
                    {143, PRICE_KIND_GOLD, 1, 4000},
                    {84, PRICE_KIND_GOLD, 1, 4000},
                    {104, PRICE_KIND_GOLD, 1, 4000},
                    {124, PRICE_KIND_GOLD, 1, 4000},
                    {144, PRICE_KIND_GOLD, 1, 4000},
                    {85, PRICE_KIND_GOLD, 1, 16000},
                    {105, PRICE_KIND_GOLD, 1, 16000},
                    {125, PRICE_KIND_GOLD, 1, 16000},
                    {145, PRICE_KIND_GOLD, 1, 16000},
                    {86, PRICE_KIND_GOLD, 1, 16000},
                    {106, PRICE_KIND_GOLD, 1, 16000},
                    {126, PRICE_KIND_GOLD, 1, 16000},
                    {146, PRICE_KIND_GOLD, 1, 16000},
                    //투구, 방패
                    {164, PRICE_KIND_GOLD, 1, 2000},
                    {165, PRICE_KIND_GOLD, 1, 2000},
                    {166, PRICE_KIND_GOLD, 1, 2000},
                    {167, PRICE_KIND_GOLD, 1, 2000},
                    {204, PRICE_KIND_GOLD, 1, 2000},
                    {205, PRICE_KIND_GOLD, 1, 2000},
                    {206, PRICE_KIND_GOLD, 1, 2000},
                    {207, PRICE_KIND_GOLD, 1, 2000},
                    {168, PRICE_KIND_GOLD, 1, 10000},
                    {169, PRICE_KIND_GOLD, 1, 10000},
                    {170, PRICE_KIND_GOLD, 1, 10000},
                    {171, PRICE_KIND_GOLD, 1, 10000},
                    {208, PRICE_KIND_GOLD, 1, 10000},
                    {209, PRICE_KIND_GOLD, 1, 10000},
                    {210, PRICE_KIND_GOLD, 1, 10000},
                    {211, PRICE_KIND_GOLD, 1, 10000},
                    {172, PRICE_KIND_GOLD, 1, 20000},
                    {173, PRICE_KIND_GOLD, 1, 20000},
                    {174, PRICE_KIND_GOLD, 1, 20000},
                    {175, PRICE_KIND_GOLD, 1, 20000},
                    {212, PRICE_KIND_GOLD, 1, 20000},
                    {213, PRICE_KIND_GOLD, 1, 20000},
                    {214, PRICE_KIND_GOLD, 1, 20000},
                    {215, PRICE_KIND_GOLD, 1, 20000},
            },
            { // 고급 무기
                    {0,PRICE_KIND_GOLD,1,1000},
                    {0,PRICE_KIND_GOLD,1,1000},
            },
            { // 최고급 무기
                    {0,PRICE_KIND_GOLD,1,1000},
                    {0,PRICE_KIND_GOLD,1,1000},
            },
            { // 전설 무기
                    {0,PRICE_KIND_GOLD,1,1000},
                    {0,PRICE_KIND_GOLD,1,1000},
            },
            { // 신화 무기
                    {0,PRICE_KIND_GOLD,1,1000},
                    {0,PRICE_KIND_GOLD,1,1000},
            }
    };

    /**
     * The tiers hold 8, 8, 9, 7, 8 and 9 rows. A kind may appear twice in one tier with different
     * counts, such as kind 21 with counts 10 and 20 in tier 0. Its fourth value stays the same
     * whatever the count and whichever tier it is in: 21 carries 1000, 22 carries 5000, 23 carries
     * 25000, 16, 25 and 26 carry 10000, 17 carries 30000 and 18 carries 70000. The kinds on offer
     * shift as the tier rises: 16 and 21 stop after tier 2, 18 starts in tier 2, and 23 first
     * appears in tier 4.
     */
    public static final int[][][] CITY_SHOP_CONSUMABLE_LIST = { // 도시 상점 소모 아이템 리스트
            { // 레어도1
                    {21,PRICE_KIND_GOLD,10,1000},//하급 체력 물약
                    {21, PRICE_KIND_GOLD, 20, 1000},//하급 체력 물약
                    {22, PRICE_KIND_GOLD, 5, 5000},//하급 마나 물약
                    {25, PRICE_KIND_GOLD, 3, 10000},//무기 강화의 돌
                    {25, PRICE_KIND_GOLD, 5, 10000},//무기 강화의 돌
                    {26, PRICE_KIND_GOLD, 1, 10000},//무기 선택의 돌
                    {16, PRICE_KIND_GOLD, 1, 10000},//등급상자
                    {16, PRICE_KIND_GOLD, 3, 10000},//등급상자
            },
            { // 레어도2
                    {21, PRICE_KIND_GOLD, 20, 1000},//하급 체력 물약
                    {21, PRICE_KIND_GOLD, 30, 1000},//하급 체력 물약
                    {22, PRICE_KIND_GOLD, 5, 5000},//하급 마나 물약
                    {25, PRICE_KIND_GOLD, 3, 10000},//무기 강화의 돌
                    {25, PRICE_KIND_GOLD, 5, 10000},//무기 강화의 돌
                    {26, PRICE_KIND_GOLD, 1, 10000},//무기 선택의 돌
                    {16, PRICE_KIND_GOLD, 1, 10000},//등급상자
                    {17, PRICE_KIND_GOLD, 1, 30000},//영웅 상자
            },
            { // 레어도3
                    {21, PRICE_KIND_GOLD, 40, 1000},//하급 체력 물약
                    {22, PRICE_KIND_GOLD, 10, 5000},//하급 마나 물약
                    {22, PRICE_KIND_GOLD, 15, 5000},//하급 마나 물약
                    {25, PRICE_KIND_GOLD, 3, 10000},//무기 강화의 돌
                    {25, PRICE_KIND_GOLD, 5, 10000},//무기 강화의 돌
                    {26, PRICE_KIND_GOLD, 1, 10000},//무기 선택의 돌
                    {16, PRICE_KIND_GOLD, 1, 10000},//등급상자
                    {17, PRICE_KIND_GOLD, 1, 30000},//영웅 상자
                    {18, PRICE_KIND_GOLD, 1, 70000},//전설 상자
            },
            { // 레어도4
                    {22, PRICE_KIND_GOLD, 20, 5000},//하급 마나 물약
                    {22, PRICE_KIND_GOLD, 30, 5000},//하급 마나 물약
                    {25, PRICE_KIND_GOLD, 3, 10000},//무기 강화의 돌
                    {25, PRICE_KIND_GOLD, 5, 10000},//무기 강화의 돌
                    {26, PRICE_KIND_GOLD, 1, 10000},//무기 선택의 돌
                    {17, PRICE_KIND_GOLD, 1, 30000},//영웅 상자
                    {18, PRICE_KIND_GOLD, 1, 70000},//전설 상자
            },
            { // 레어도5
                    {22, PRICE_KIND_GOLD, 20, 5000},//하급 마나 물약
                    {22, PRICE_KIND_GOLD, 30, 5000},//하급 마나 물약
                    {23, PRICE_KIND_GOLD, 5, 25000},//중급 마나 물약
                    {25, PRICE_KIND_GOLD, 3, 10000},//무기 강화의 돌
                    {25, PRICE_KIND_GOLD, 5, 10000},//무기 강화의 돌
                    {26, PRICE_KIND_GOLD, 1, 10000},//무기 선택의 돌
                    {17, PRICE_KIND_GOLD, 1, 30000},//영웅 상자
                    {18, PRICE_KIND_GOLD, 1, 70000},//전설 상자
            },
            { // 레어도6
                    {22, PRICE_KIND_GOLD, 40, 5000},//하급 마나 물약
                    {23, PRICE_KIND_GOLD, 5, 25000},//중급 마나 물약
                    {23, PRICE_KIND_GOLD, 10, 25000},//중급 마나 물약
                    {25, PRICE_KIND_GOLD, 3, 10000},//무기 강화의 돌
                    {25, PRICE_KIND_GOLD, 5, 10000},//무기 강화의 돌
                    {26, PRICE_KIND_GOLD, 1, 10000},//무기 선택의 돌
                    {17, PRICE_KIND_GOLD, 1, 30000},//영웅 상자
                    {17, PRICE_KIND_GOLD, 2, 30000},//영웅 상자
                    {18, PRICE_KIND_GOLD, 1, 70000},//전설 상자
            },
    };

    /**
     * Every tier has 22 rows: eleven kinds, each offered once with count 3 and once with count 5.
     * Each tier's kinds are tier 0's kinds shifted by a fixed amount: +1 in tier 1, +2 in tiers 2
     * and 3, and +3 in tiers 4 and 5. Kind 37 thus becomes 38, then 39, then 40, so tiers 2 and 3
     * hold the same rows, as do tiers 4 and 5. The fourth value is flat within each tier: 10, 50,
     * 100, 100, 300 and 300. The same kind series in the city material table carries 1000, 5000,
     * 25000 and 150000.
     */
    public static final int[][][] ARENA_MATERIAL_LIST = { // 아레나 재료 아이템 리스트
            { // 초급 재료
                    {0, PRICE_KIND_ARENA_COIN, 3, 10},
                    {0, PRICE_KIND_ARENA_COIN, 5, 10},
                    {4, PRICE_KIND_ARENA_COIN, 3, 10},
                    {4, PRICE_KIND_ARENA_COIN, 5, 10},
                    {8, PRICE_KIND_ARENA_COIN, 3, 10},
                    {8, PRICE_KIND_ARENA_COIN, 5, 10},
                    {12, PRICE_KIND_ARENA_COIN, 3, 10},
                    {12, PRICE_KIND_ARENA_COIN, 5, 10},
                    {16, PRICE_KIND_ARENA_COIN, 3, 10},
                    {16, PRICE_KIND_ARENA_COIN, 5, 10},
                    {24, PRICE_KIND_ARENA_COIN, 3, 10},
                    {24, PRICE_KIND_ARENA_COIN, 5, 10},
                    {28, PRICE_KIND_ARENA_COIN, 3, 10},
                    {28, PRICE_KIND_ARENA_COIN, 5, 10},
                    {37, PRICE_KIND_ARENA_COIN, 3, 10},
                    {37, PRICE_KIND_ARENA_COIN, 5, 10},
                    {41, PRICE_KIND_ARENA_COIN, 3, 10},
                    {41, PRICE_KIND_ARENA_COIN, 5, 10},
                    {45, PRICE_KIND_ARENA_COIN, 3, 10},
                    {45, PRICE_KIND_ARENA_COIN, 5, 10},
                    {49, PRICE_KIND_ARENA_COIN, 3, 10},
                    {49, PRICE_KIND_ARENA_COIN, 5, 10},
            },
            { // 중급 재료
                    {1, PRICE_KIND_ARENA_COIN, 3, 50},
                    {1, PRICE_KIND_ARENA_COIN, 5, 50},
                    {5, PRICE_KIND_ARENA_COIN, 3, 50},
                    {5, PRICE_KIND_ARENA_COIN, 5, 50},
                    {9, PRICE_KIND_ARENA_COIN, 3, 50},
                    {9, PRICE_KIND_ARENA_COIN, 5, 50},
                    {13, PRICE_KIND_ARENA_COIN, 3, 50},
                    {13, PRICE_KIND_ARENA_COIN, 5, 50},
                    {17, PRICE_KIND_ARENA_COIN, 3, 50},
                    {17, PRICE_KIND_ARENA_COIN, 5, 50},
                    {25, PRICE_KIND_ARENA_COIN, 3, 50},
                    {25, PRICE_KIND_ARENA_COIN, 5, 50},
                    {29, PRICE_KIND_ARENA_COIN, 3, 50},
                    {29, PRICE_KIND_ARENA_COIN, 5, 50},
                    {38, PRICE_KIND_ARENA_COIN, 3, 50},
                    {38, PRICE_KIND_ARENA_COIN, 5, 50},
                    {42, PRICE_KIND_ARENA_COIN, 3, 50},
                    {42, PRICE_KIND_ARENA_COIN, 5, 50},
                    {46, PRICE_KIND_ARENA_COIN, 3, 50},
                    {46, PRICE_KIND_ARENA_COIN, 5, 50},
                    {50, PRICE_KIND_ARENA_COIN, 3, 50},
                    {50, PRICE_KIND_ARENA_COIN, 5, 50},
            },
            { // 고급 재료
                    {2, PRICE_KIND_ARENA_COIN, 3, 100},
                    {2, PRICE_KIND_ARENA_COIN, 5, 100},
                    {6, PRICE_KIND_ARENA_COIN, 3, 100},
                    {6, PRICE_KIND_ARENA_COIN, 5, 100},
                    {10, PRICE_KIND_ARENA_COIN, 3, 100},
                    {10, PRICE_KIND_ARENA_COIN, 5, 100},
                    {14, PRICE_KIND_ARENA_COIN, 3, 100},
                    {14, PRICE_KIND_ARENA_COIN, 5, 100},
                    {18, PRICE_KIND_ARENA_COIN, 3, 100},
                    {18, PRICE_KIND_ARENA_COIN, 5, 100},
                    {26, PRICE_KIND_ARENA_COIN, 3, 100},
                    {26, PRICE_KIND_ARENA_COIN, 5, 100},
                    {30, PRICE_KIND_ARENA_COIN, 3, 100},
                    {30, PRICE_KIND_ARENA_COIN, 5, 100},
                    {39, PRICE_KIND_ARENA_COIN, 3, 100},
                    {39, PRICE_KIND_ARENA_COIN, 5, 100},
                    {43, PRICE_KIND_ARENA_COIN, 3, 100},
                    {43, PRICE_KIND_ARENA_COIN, 5, 100},
                    {47, PRICE_KIND_ARENA_COIN, 3, 100},
                    {47, PRICE_KIND_ARENA_COIN, 5, 100},
                    {51, PRICE_KIND_ARENA_COIN, 3, 100},
                    {51, PRICE_KIND_ARENA_COIN, 5, 100},
            },
            { // 최고급 재료
                    {2, PRICE_KIND_ARENA_COIN, 3, 100},
                    {2, PRICE_KIND_ARENA_COIN, 5, 100},
                    {6, PRICE_KIND_ARENA_COIN, 3, 100},
                    {6, PRICE_KIND_ARENA_COIN, 5, 100},
                    {10, PRICE_KIND_ARENA_COIN, 3, 100},
                    {10, PRICE_KIND_ARENA_COIN, 5, 100},
                    {14, PRICE_KIND_ARENA_COIN, 3, 100},
                    {14, PRICE_KIND_ARENA_COIN, 5, 100},
                    {18, PRICE_KIND_ARENA_COIN, 3, 100},
                    {18, PRICE_KIND_ARENA_COIN, 5, 100},
                    {26, PRICE_KIND_ARENA_COIN, 3, 100},
                    {26, PRICE_KIND_ARENA_COIN, 5, 100},
                    {30, PRICE_KIND_ARENA_COIN, 3, 100},
                    {30, PRICE_KIND_ARENA_COIN, 5, 100},
                    {39, PRICE_KIND_ARENA_COIN, 3, 100},
                    {39, PRICE_KIND_ARENA_COIN, 5, 100},
                    {43, PRICE_KIND_ARENA_COIN, 3, 100},
                    {43, PRICE_KIND_ARENA_COIN, 5, 100},
                    {47, PRICE_KIND_ARENA_COIN, 3, 100},
                    {47, PRICE_KIND_ARENA_COIN, 5, 100},
                    {51, PRICE_KIND_ARENA_COIN, 3, 100},
                    {51, PRICE_KIND_ARENA_COIN, 5, 100},
            },
            { // 전설 재료
                    {3, PRICE_KIND_ARENA_COIN, 3, 300},
                    {3, PRICE_KIND_ARENA_COIN, 5, 300},
                    {7, PRICE_KIND_ARENA_COIN, 3, 300},
                    {7, PRICE_KIND_ARENA_COIN, 5, 300},
                    {11, PRICE_KIND_ARENA_COIN, 3, 300},
                    {11, PRICE_KIND_ARENA_COIN, 5, 300},
                    {15, PRICE_KIND_ARENA_COIN, 3, 300},
                    {15, PRICE_KIND_ARENA_COIN, 5, 300},
                    {19, PRICE_KIND_ARENA_COIN, 3, 300},
                    {19, PRICE_KIND_ARENA_COIN, 5, 300},
                    {27, PRICE_KIND_ARENA_COIN, 3, 300},
                    {27, PRICE_KIND_ARENA_COIN, 5, 300},
                    {31, PRICE_KIND_ARENA_COIN, 3, 300},
                    {31, PRICE_KIND_ARENA_COIN, 5, 300},
                    {40, PRICE_KIND_ARENA_COIN, 3, 300},
                    {40, PRICE_KIND_ARENA_COIN, 5, 300},
                    {44, PRICE_KIND_ARENA_COIN, 3, 300},
                    {44, PRICE_KIND_ARENA_COIN, 5, 300},
                    {48, PRICE_KIND_ARENA_COIN, 3, 300},
                    {48, PRICE_KIND_ARENA_COIN, 5, 300},
                    {52, PRICE_KIND_ARENA_COIN, 3, 300},
                    {52, PRICE_KIND_ARENA_COIN, 5, 300},
            },
            { // 신화 재료
                    {3, PRICE_KIND_ARENA_COIN, 3, 300},
                    {3, PRICE_KIND_ARENA_COIN, 5, 300},
                    {7, PRICE_KIND_ARENA_COIN, 3, 300},
                    {7, PRICE_KIND_ARENA_COIN, 5, 300},
                    {11, PRICE_KIND_ARENA_COIN, 3, 300},
                    {11, PRICE_KIND_ARENA_COIN, 5, 300},
                    {15, PRICE_KIND_ARENA_COIN, 3, 300},
                    {15, PRICE_KIND_ARENA_COIN, 5, 300},
                    {19, PRICE_KIND_ARENA_COIN, 3, 300},
                    {19, PRICE_KIND_ARENA_COIN, 5, 300},
                    {27, PRICE_KIND_ARENA_COIN, 3, 300},
                    {27, PRICE_KIND_ARENA_COIN, 5, 300},
                    {31, PRICE_KIND_ARENA_COIN, 3, 300},
                    {31, PRICE_KIND_ARENA_COIN, 5, 300},
                    {40, PRICE_KIND_ARENA_COIN, 3, 300},
                    {40, PRICE_KIND_ARENA_COIN, 5, 300},
                    {44, PRICE_KIND_ARENA_COIN, 3, 300},
                    {44, PRICE_KIND_ARENA_COIN, 5, 300},
                    {48, PRICE_KIND_ARENA_COIN, 3, 300},
                    {48, PRICE_KIND_ARENA_COIN, 5, 300},
                    {52, PRICE_KIND_ARENA_COIN, 3, 300},
                    {52, PRICE_KIND_ARENA_COIN, 5, 300},
            }
    };

    /**
     * Tier 0 holds 48 rows, all with count 1. They are grouped by base kind rather than by offset.
     * Each weapon base 0, 20, 40 and 60 gives offsets 0 to 2, each armor base 80 to 140 does the
     * same, and these are followed by the 24 helmet and shield kinds 160 to 171 and 200 to 211.
     * Values are far below the city table's. Weapon offsets carry 100, 200 and 200, and armor
     * offsets carry 50, 100 and 100. Helmet and shield kinds carry 50, 150 and 500, against 1000,
     * 2000 and 10000 in city tier 0.
     */
    public static final int[][][] ARENA_WEAPON_LIST = { // 아레나 무기 장비 리스트
            { // 초급 무기
                    {0, PRICE_KIND_GOLD, 1, 100},
                    {1, PRICE_KIND_GOLD, 1, 200},
                    {2, PRICE_KIND_GOLD, 1, 200},
                    {20, PRICE_KIND_GOLD, 1, 100},
                    {21, PRICE_KIND_GOLD, 1, 200},
                    {22, PRICE_KIND_GOLD, 1, 200},
                    {40, PRICE_KIND_GOLD, 1, 100},
                    {41, PRICE_KIND_GOLD, 1, 200},
                    {42, PRICE_KIND_GOLD, 1, 200},
                    {60, PRICE_KIND_GOLD, 1, 100},
                    {61, PRICE_KIND_GOLD, 1, 200},
                    {62, PRICE_KIND_GOLD, 1, 200},
                    {80, PRICE_KIND_GOLD, 1, 50},
                    {81, PRICE_KIND_GOLD, 1, 100},
                    {82, PRICE_KIND_GOLD, 1, 100},
                    {100, PRICE_KIND_GOLD, 1, 50},
                    {101, PRICE_KIND_GOLD, 1, 100},
                    {102, PRICE_KIND_GOLD, 1, 100},
                    {120, PRICE_KIND_GOLD, 1, 50},
                    {121, PRICE_KIND_GOLD, 1, 100},
                    {122, PRICE_KIND_GOLD, 1, 100},
                    {140, PRICE_KIND_GOLD, 1, 50},
                    {141, PRICE_KIND_GOLD, 1, 100},
                    {142, PRICE_KIND_GOLD, 1, 100},
                    {160, PRICE_KIND_GOLD, 1, 50},
                    {161, PRICE_KIND_GOLD, 1, 50},
                    {162, PRICE_KIND_GOLD, 1, 50},
                    {163, PRICE_KIND_GOLD, 1, 50},
                    {200, PRICE_KIND_GOLD, 1, 50},
                    {201, PRICE_KIND_GOLD, 1, 50},
                    {202, PRICE_KIND_GOLD, 1, 50},
                    {203, PRICE_KIND_GOLD, 1, 50},
                    {164, PRICE_KIND_GOLD, 1, 150},
                    {165, PRICE_KIND_GOLD, 1, 150},
                    {166, PRICE_KIND_GOLD, 1, 150},
                    {167, PRICE_KIND_GOLD, 1, 150},
                    {204, PRICE_KIND_GOLD, 1, 150},
                    {205, PRICE_KIND_GOLD, 1, 150},
                    {206, PRICE_KIND_GOLD, 1, 150},
                    {207, PRICE_KIND_GOLD, 1, 150},
                    {168, PRICE_KIND_GOLD, 1, 500},
                    {169, PRICE_KIND_GOLD, 1, 500},
                    {170, PRICE_KIND_GOLD, 1, 500},
                    {171, PRICE_KIND_GOLD, 1, 500},
                    {208, PRICE_KIND_GOLD, 1, 500},
                    {209, PRICE_KIND_GOLD, 1, 500},
                    {210, PRICE_KIND_GOLD, 1, 500},
                    {211, PRICE_KIND_GOLD, 1, 500},
            },
            { // 중급 무기
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
            },
            { // 고급 무기
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
            },
            { // 최고급 무기
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
            },
            { // 전설 무기
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
            },
            { // 신화 무기
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
                    {0, PRICE_KIND_ARENA_COIN, 1, 1000},
            }
    };

    /**
     * Row for row, it offers the same kinds and counts as CITY_SHOP_CONSUMABLE_LIST, so the tier
     * sizes are again 8, 8, 9, 7, 8 and 9. Only field 1, which holds the arena code, and the
     * fourth value differ. The fourth value is again fixed per kind: 21 carries 50; 22, 25 and 16
     * carry 100; 23 carries 200; 17 carries 300; 26 carries 500; and 18 carries 700. The ranking
     * of kinds is not the same as in the city table. Kind 26 sits above 16 and 25 here (500
     * against 100), while all three tie at 10000 there. Neither table is built from the other, so
     * an edit to one does not reach the other.
     */
    public static final int[][][] ARENA_CONSUMABLE_LIST = { // 아레나 소모 아이템 리스트
            { // 레어도1
                    {21,PRICE_KIND_ARENA_COIN,10,50},//하급 체력 물약
                    {21, PRICE_KIND_ARENA_COIN, 20, 50},//하급 체력 물약
                    {22, PRICE_KIND_ARENA_COIN, 5, 100},//하급 마나 물약
                    {25, PRICE_KIND_ARENA_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_ARENA_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_ARENA_COIN, 1, 500},//무기 선택의 돌
                    {16, PRICE_KIND_ARENA_COIN, 1, 100},//등급상자
                    {16, PRICE_KIND_ARENA_COIN, 3, 100},//등급상자
            },
            { // 레어도2
                    {21, PRICE_KIND_ARENA_COIN, 20, 50},//하급 체력 물약
                    {21, PRICE_KIND_ARENA_COIN, 30, 50},//하급 체력 물약
                    {22, PRICE_KIND_ARENA_COIN, 5, 100},//하급 마나 물약
                    {25, PRICE_KIND_ARENA_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_ARENA_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_ARENA_COIN, 1, 500},//무기 선택의 돌
                    {16, PRICE_KIND_ARENA_COIN, 1, 100},//등급상자
                    {17, PRICE_KIND_ARENA_COIN, 1, 300},//영웅 상자
            },
            { // 레어도3
                    {21, PRICE_KIND_ARENA_COIN, 40, 50},//하급 체력 물약
                    {22, PRICE_KIND_ARENA_COIN, 10, 100},//하급 마나 물약
                    {22, PRICE_KIND_ARENA_COIN, 15, 100},//하급 마나 물약
                    {25, PRICE_KIND_ARENA_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_ARENA_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_ARENA_COIN, 1, 500},//무기 선택의 돌
                    {16, PRICE_KIND_ARENA_COIN, 1, 100},//등급상자
                    {17, PRICE_KIND_ARENA_COIN, 1, 300},//영웅 상자
                    {18, PRICE_KIND_ARENA_COIN, 1, 700},//전설 상자
            },
            { // 레어도4
                    {22, PRICE_KIND_ARENA_COIN, 20, 100},//하급 마나 물약
                    {22, PRICE_KIND_ARENA_COIN, 30, 100},//하급 마나 물약
                    {25, PRICE_KIND_ARENA_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_ARENA_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_ARENA_COIN, 1, 500},//무기 선택의 돌
                    {17, PRICE_KIND_ARENA_COIN, 1, 300},//영웅 상자
                    {18, PRICE_KIND_ARENA_COIN, 1, 700},//전설 상자
            },
            { // 레어도5
                    {22, PRICE_KIND_ARENA_COIN, 20, 100},//하급 마나 물약
                    {22, PRICE_KIND_ARENA_COIN, 30, 100},//하급 마나 물약
                    {23, PRICE_KIND_ARENA_COIN, 5, 200},//중급 마나 물약
                    {25, PRICE_KIND_ARENA_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_ARENA_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_ARENA_COIN, 1, 500},//무기 선택의 돌
                    {17, PRICE_KIND_ARENA_COIN, 1, 300},//영웅 상자
                    {18, PRICE_KIND_ARENA_COIN, 1, 700},//전설 상자
            },
            { // 레어도6
                    {22, PRICE_KIND_ARENA_COIN, 40, 100},//하급 마나 물약
                    {23, PRICE_KIND_ARENA_COIN, 5, 200},//중급 마나 물약
                    {23, PRICE_KIND_ARENA_COIN, 10, 200},//중급 마나 물약
                    {25, PRICE_KIND_ARENA_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_ARENA_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_ARENA_COIN, 1, 500},//무기 선택의 돌
                    {17, PRICE_KIND_ARENA_COIN, 1, 300},//영웅 상자
                    {17, PRICE_KIND_ARENA_COIN, 2, 300},//영웅 상자
                    {18, PRICE_KIND_ARENA_COIN, 1, 700},//전설 상자
            },
    };

    /**
     * Its kinds, counts and fourth values match ARENA_MATERIAL_LIST row for row. That means 22
     * rows per tier, counts of 3 and 5, the same +1, +2 and +3 kind shifts, and the values 10, 50,
     * 100, 100, 300 and 300. It is still a separate array literal, so an edit to either material
     * table leaves the other unchanged.
     */
    public static final int[][][] EXPEDITION_MATERIAL_LIST = { // 원정 재료 아이템 리스트
            { // 초급 재료
                    {0, PRICE_KIND_ARENA_COIN, 3, 10},
                    {0, PRICE_KIND_ARENA_COIN, 5, 10},
                    {4, PRICE_KIND_ARENA_COIN, 3, 10},
                    {4, PRICE_KIND_ARENA_COIN, 5, 10},
                    {8, PRICE_KIND_ARENA_COIN, 3, 10},
                    {8, PRICE_KIND_ARENA_COIN, 5, 10},
                    {12, PRICE_KIND_ARENA_COIN, 3, 10},
                    {12, PRICE_KIND_ARENA_COIN, 5, 10},
                    {16, PRICE_KIND_ARENA_COIN, 3, 10},
                    {16, PRICE_KIND_ARENA_COIN, 5, 10},
                    {24, PRICE_KIND_ARENA_COIN, 3, 10},
                    {24, PRICE_KIND_ARENA_COIN, 5, 10},
                    {28, PRICE_KIND_ARENA_COIN, 3, 10},
                    {28, PRICE_KIND_ARENA_COIN, 5, 10},
                    {37, PRICE_KIND_ARENA_COIN, 3, 10},
                    {37, PRICE_KIND_ARENA_COIN, 5, 10},
                    {41, PRICE_KIND_ARENA_COIN, 3, 10},
                    {41, PRICE_KIND_ARENA_COIN, 5, 10},
                    {45, PRICE_KIND_ARENA_COIN, 3, 10},
                    {45, PRICE_KIND_ARENA_COIN, 5, 10},
                    {49, PRICE_KIND_ARENA_COIN, 3, 10},
                    {49, PRICE_KIND_ARENA_COIN, 5, 10},
            },
            { // 중급 재료
                    {1, PRICE_KIND_ARENA_COIN, 3, 50},
                    {1, PRICE_KIND_ARENA_COIN, 5, 50},
                    {5, PRICE_KIND_ARENA_COIN, 3, 50},
                    {5, PRICE_KIND_ARENA_COIN, 5, 50},
                    {9, PRICE_KIND_ARENA_COIN, 3, 50},
                    {9, PRICE_KIND_ARENA_COIN, 5, 50},
                    {13, PRICE_KIND_ARENA_COIN, 3, 50},
                    {13, PRICE_KIND_ARENA_COIN, 5, 50},
                    {17, PRICE_KIND_ARENA_COIN, 3, 50},
                    {17, PRICE_KIND_ARENA_COIN, 5, 50},
                    {25, PRICE_KIND_ARENA_COIN, 3, 50},
                    {25, PRICE_KIND_ARENA_COIN, 5, 50},
                    {29, PRICE_KIND_ARENA_COIN, 3, 50},
                    {29, PRICE_KIND_ARENA_COIN, 5, 50},
                    {38, PRICE_KIND_ARENA_COIN, 3, 50},
                    {38, PRICE_KIND_ARENA_COIN, 5, 50},
                    {42, PRICE_KIND_ARENA_COIN, 3, 50},
                    {42, PRICE_KIND_ARENA_COIN, 5, 50},
                    {46, PRICE_KIND_ARENA_COIN, 3, 50},
                    {46, PRICE_KIND_ARENA_COIN, 5, 50},
                    {50, PRICE_KIND_ARENA_COIN, 3, 50},
                    {50, PRICE_KIND_ARENA_COIN, 5, 50},
            },
            { // 고급 재료
                    {2, PRICE_KIND_ARENA_COIN, 3, 100},
                    {2, PRICE_KIND_ARENA_COIN, 5, 100},
                    {6, PRICE_KIND_ARENA_COIN, 3, 100},
                    {6, PRICE_KIND_ARENA_COIN, 5, 100},
                    {10, PRICE_KIND_ARENA_COIN, 3, 100},
                    {10, PRICE_KIND_ARENA_COIN, 5, 100},
                    {14, PRICE_KIND_ARENA_COIN, 3, 100},
                    {14, PRICE_KIND_ARENA_COIN, 5, 100},
                    {18, PRICE_KIND_ARENA_COIN, 3, 100},
                    {18, PRICE_KIND_ARENA_COIN, 5, 100},
                    {26, PRICE_KIND_ARENA_COIN, 3, 100},
                    {26, PRICE_KIND_ARENA_COIN, 5, 100},
                    {30, PRICE_KIND_ARENA_COIN, 3, 100},
                    {30, PRICE_KIND_ARENA_COIN, 5, 100},
                    {39, PRICE_KIND_ARENA_COIN, 3, 100},
                    {39, PRICE_KIND_ARENA_COIN, 5, 100},
                    {43, PRICE_KIND_ARENA_COIN, 3, 100},
                    {43, PRICE_KIND_ARENA_COIN, 5, 100},
                    {47, PRICE_KIND_ARENA_COIN, 3, 100},
                    {47, PRICE_KIND_ARENA_COIN, 5, 100},
                    {51, PRICE_KIND_ARENA_COIN, 3, 100},
                    {51, PRICE_KIND_ARENA_COIN, 5, 100},
            },
            { // 최고급 재료
                    {2, PRICE_KIND_ARENA_COIN, 3, 100},
                    {2, PRICE_KIND_ARENA_COIN, 5, 100},
                    {6, PRICE_KIND_ARENA_COIN, 3, 100},
                    {6, PRICE_KIND_ARENA_COIN, 5, 100},
                    {10, PRICE_KIND_ARENA_COIN, 3, 100},
                    {10, PRICE_KIND_ARENA_COIN, 5, 100},
                    {14, PRICE_KIND_ARENA_COIN, 3, 100},
                    {14, PRICE_KIND_ARENA_COIN, 5, 100},
                    {18, PRICE_KIND_ARENA_COIN, 3, 100},
                    {18, PRICE_KIND_ARENA_COIN, 5, 100},
                    {26, PRICE_KIND_ARENA_COIN, 3, 100},
                    {26, PRICE_KIND_ARENA_COIN, 5, 100},
                    {30, PRICE_KIND_ARENA_COIN, 3, 100},
                    {30, PRICE_KIND_ARENA_COIN, 5, 100},
                    {39, PRICE_KIND_ARENA_COIN, 3, 100},
                    {39, PRICE_KIND_ARENA_COIN, 5, 100},
                    {43, PRICE_KIND_ARENA_COIN, 3, 100},
                    {43, PRICE_KIND_ARENA_COIN, 5, 100},
                    {47, PRICE_KIND_ARENA_COIN, 3, 100},
                    {47, PRICE_KIND_ARENA_COIN, 5, 100},
                    {51, PRICE_KIND_ARENA_COIN, 3, 100},
                    {51, PRICE_KIND_ARENA_COIN, 5, 100},
            },
            { // 전설 재료
                    {3, PRICE_KIND_ARENA_COIN, 3, 300},
                    {3, PRICE_KIND_ARENA_COIN, 5, 300},
                    {7, PRICE_KIND_ARENA_COIN, 3, 300},
                    {7, PRICE_KIND_ARENA_COIN, 5, 300},
                    {11, PRICE_KIND_ARENA_COIN, 3, 300},
                    {11, PRICE_KIND_ARENA_COIN, 5, 300},
                    {15, PRICE_KIND_ARENA_COIN, 3, 300},
                    {15, PRICE_KIND_ARENA_COIN, 5, 300},
                    {19, PRICE_KIND_ARENA_COIN, 3, 300},
                    {19, PRICE_KIND_ARENA_COIN, 5, 300},
                    {27, PRICE_KIND_ARENA_COIN, 3, 300},
                    {27, PRICE_KIND_ARENA_COIN, 5, 300},
                    {31, PRICE_KIND_ARENA_COIN, 3, 300},
                    {31, PRICE_KIND_ARENA_COIN, 5, 300},
                    {40, PRICE_KIND_ARENA_COIN, 3, 300},
                    {40, PRICE_KIND_ARENA_COIN, 5, 300},
                    {44, PRICE_KIND_ARENA_COIN, 3, 300},
                    {44, PRICE_KIND_ARENA_COIN, 5, 300},
                    {48, PRICE_KIND_ARENA_COIN, 3, 300},
                    {48, PRICE_KIND_ARENA_COIN, 5, 300},
                    {52, PRICE_KIND_ARENA_COIN, 3, 300},
                    {52, PRICE_KIND_ARENA_COIN, 5, 300},
            },
            { // 신화 재료
                    {3, PRICE_KIND_ARENA_COIN, 3, 300},
                    {3, PRICE_KIND_ARENA_COIN, 5, 300},
                    {7, PRICE_KIND_ARENA_COIN, 3, 300},
                    {7, PRICE_KIND_ARENA_COIN, 5, 300},
                    {11, PRICE_KIND_ARENA_COIN, 3, 300},
                    {11, PRICE_KIND_ARENA_COIN, 5, 300},
                    {15, PRICE_KIND_ARENA_COIN, 3, 300},
                    {15, PRICE_KIND_ARENA_COIN, 5, 300},
                    {19, PRICE_KIND_ARENA_COIN, 3, 300},
                    {19, PRICE_KIND_ARENA_COIN, 5, 300},
                    {27, PRICE_KIND_ARENA_COIN, 3, 300},
                    {27, PRICE_KIND_ARENA_COIN, 5, 300},
                    {31, PRICE_KIND_ARENA_COIN, 3, 300},
                    {31, PRICE_KIND_ARENA_COIN, 5, 300},
                    {40, PRICE_KIND_ARENA_COIN, 3, 300},
                    {40, PRICE_KIND_ARENA_COIN, 5, 300},
                    {44, PRICE_KIND_ARENA_COIN, 3, 300},
                    {44, PRICE_KIND_ARENA_COIN, 5, 300},
                    {48, PRICE_KIND_ARENA_COIN, 3, 300},
                    {48, PRICE_KIND_ARENA_COIN, 5, 300},
                    {52, PRICE_KIND_ARENA_COIN, 3, 300},
                    {52, PRICE_KIND_ARENA_COIN, 5, 300},
            }
    };

    /**
     * Tier 0 repeats arena weapon tier 0 entry for entry: 48 rows of count 1 with the same kinds
     * and values. Weapon offsets carry 100 or 200, armor offsets carry 50 or 100, and helmets and
     * shields carry 50, 150 or 500. The two tables are separate literals, so a change to either
     * one leaves the other as it was.
     */
    public static final int[][][] EXPEDITION_WEAPON_LIST = { // 원정 무기 장비 리스트
            { // 초급 무기
                    {0, PRICE_KIND_GOLD, 1, 100},
                    {1, PRICE_KIND_GOLD, 1, 200},
                    {2, PRICE_KIND_GOLD, 1, 200},
                    {20, PRICE_KIND_GOLD, 1, 100},
                    {21, PRICE_KIND_GOLD, 1, 200},
                    {22, PRICE_KIND_GOLD, 1, 200},
                    {40, PRICE_KIND_GOLD, 1, 100},
                    {41, PRICE_KIND_GOLD, 1, 200},
                    {42, PRICE_KIND_GOLD, 1, 200},
                    {60, PRICE_KIND_GOLD, 1, 100},
                    {61, PRICE_KIND_GOLD, 1, 200},
                    {62, PRICE_KIND_GOLD, 1, 200},
                    {80, PRICE_KIND_GOLD, 1, 50},
                    {81, PRICE_KIND_GOLD, 1, 100},
                    {82, PRICE_KIND_GOLD, 1, 100},
                    {100, PRICE_KIND_GOLD, 1, 50},
                    {101, PRICE_KIND_GOLD, 1, 100},
                    {102, PRICE_KIND_GOLD, 1, 100},
                    {120, PRICE_KIND_GOLD, 1, 50},
                    {121, PRICE_KIND_GOLD, 1, 100},
                    {122, PRICE_KIND_GOLD, 1, 100},
                    {140, PRICE_KIND_GOLD, 1, 50},
                    {141, PRICE_KIND_GOLD, 1, 100},
                    {142, PRICE_KIND_GOLD, 1, 100},
                    {160, PRICE_KIND_GOLD, 1, 50},
                    {161, PRICE_KIND_GOLD, 1, 50},
                    {162, PRICE_KIND_GOLD, 1, 50},
                    {163, PRICE_KIND_GOLD, 1, 50},
                    {200, PRICE_KIND_GOLD, 1, 50},
                    {201, PRICE_KIND_GOLD, 1, 50},
                    {202, PRICE_KIND_GOLD, 1, 50},
                    {203, PRICE_KIND_GOLD, 1, 50},
                    {164, PRICE_KIND_GOLD, 1, 150},
                    {165, PRICE_KIND_GOLD, 1, 150},
                    {166, PRICE_KIND_GOLD, 1, 150},
                    {167, PRICE_KIND_GOLD, 1, 150},
                    {204, PRICE_KIND_GOLD, 1, 150},
                    {205, PRICE_KIND_GOLD, 1, 150},
                    {206, PRICE_KIND_GOLD, 1, 150},
                    {207, PRICE_KIND_GOLD, 1, 150},
                    {168, PRICE_KIND_GOLD, 1, 500},
                    {169, PRICE_KIND_GOLD, 1, 500},
                    {170, PRICE_KIND_GOLD, 1, 500},
                    {171, PRICE_KIND_GOLD, 1, 500},
                    {208, PRICE_KIND_GOLD, 1, 500},
                    {209, PRICE_KIND_GOLD, 1, 500},
                    {210, PRICE_KIND_GOLD, 1, 500},
                    {211, PRICE_KIND_GOLD, 1, 500},
            },
            { // 중급 무기
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
            },
            { // 고급 무기
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
            },
            { // 최고급 무기
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
            },
            { // 전설 무기
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
            },
            { // 신화 무기
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
                    {0, PRICE_KIND_EXPEDITION_COIN, 1, 1000},
            }
    };

    /**
     * It matches ARENA_CONSUMABLE_LIST row for row in kind, count and fourth value, with the
     * expedition code in field 1 instead. For example, tier 0 offers kind 21 at counts 10 and 20
     * for 50 each, and tier 5 offers kind 17 at counts 1 and 2 for 300 each. Like the other eight
     * tables it has six tiers, so a tier index valid for one table is valid for all of them. An
     * index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[][][] EXPEDITION_CONSUMABLE_LIST = { // 원정 소모 아이템 리스트
            { // 레어도1
                    {21,PRICE_KIND_EXPEDITION_COIN,10,50},//하급 체력 물약
                    {21, PRICE_KIND_EXPEDITION_COIN, 20, 50},//하급 체력 물약
                    {22, PRICE_KIND_EXPEDITION_COIN, 5, 100},//하급 마나 물약
                    {25, PRICE_KIND_EXPEDITION_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_EXPEDITION_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_EXPEDITION_COIN, 1, 500},//무기 선택의 돌
                    {16, PRICE_KIND_EXPEDITION_COIN, 1, 100},//등급상자
                    {16, PRICE_KIND_EXPEDITION_COIN, 3, 100},//등급상자
            },
            { // 레어도2
                    {21, PRICE_KIND_EXPEDITION_COIN, 20, 50},//하급 체력 물약
                    {21, PRICE_KIND_EXPEDITION_COIN, 30, 50},//하급 체력 물약
                    {22, PRICE_KIND_EXPEDITION_COIN, 5, 100},//하급 마나 물약
                    {25, PRICE_KIND_EXPEDITION_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_EXPEDITION_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_EXPEDITION_COIN, 1, 500},//무기 선택의 돌
                    {16, PRICE_KIND_EXPEDITION_COIN, 1, 100},//등급상자
                    {17, PRICE_KIND_EXPEDITION_COIN, 1, 300},//영웅 상자
            },
            { // 레어도3
                    {21, PRICE_KIND_EXPEDITION_COIN, 40, 50},//하급 체력 물약
                    {22, PRICE_KIND_EXPEDITION_COIN, 10, 100},//하급 마나 물약
                    {22, PRICE_KIND_EXPEDITION_COIN, 15, 100},//하급 마나 물약
                    {25, PRICE_KIND_EXPEDITION_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_EXPEDITION_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_EXPEDITION_COIN, 1, 500},//무기 선택의 돌
                    {16, PRICE_KIND_EXPEDITION_COIN, 1, 100},//등급상자
                    {17, PRICE_KIND_EXPEDITION_COIN, 1, 300},//영웅 상자
                    {18, PRICE_KIND_EXPEDITION_COIN, 1, 700},//전설 상자
            },
            { // 레어도4
                    {22, PRICE_KIND_EXPEDITION_COIN, 20, 100},//하급 마나 물약
                    {22, PRICE_KIND_EXPEDITION_COIN, 30, 100},//하급 마나 물약
                    {25, PRICE_KIND_EXPEDITION_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_EXPEDITION_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_EXPEDITION_COIN, 1, 500},//무기 선택의 돌
                    {17, PRICE_KIND_EXPEDITION_COIN, 1, 300},//영웅 상자
                    {18, PRICE_KIND_EXPEDITION_COIN, 1, 700},//전설 상자
            },
            { // 레어도5
                    {22, PRICE_KIND_EXPEDITION_COIN, 20, 100},//하급 마나 물약
                    {22, PRICE_KIND_EXPEDITION_COIN, 30, 100},//하급 마나 물약
                    {23, PRICE_KIND_EXPEDITION_COIN, 5, 200},//중급 마나 물약
                    {25, PRICE_KIND_EXPEDITION_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_EXPEDITION_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_EXPEDITION_COIN, 1, 500},//무기 선택의 돌
                    {17, PRICE_KIND_EXPEDITION_COIN, 1, 300},//영웅 상자
                    {18, PRICE_KIND_EXPEDITION_COIN, 1, 700},//전설 상자
            },
            { // 레어도6
                    {22, PRICE_KIND_EXPEDITION_COIN, 40, 100},//하급 마나 물약
                    {23, PRICE_KIND_EXPEDITION_COIN, 5, 200},//중급 마나 물약
                    {23, PRICE_KIND_EXPEDITION_COIN, 10, 200},//중급 마나 물약
                    {25, PRICE_KIND_EXPEDITION_COIN, 3, 100},//무기 강화의 돌
                    {25, PRICE_KIND_EXPEDITION_COIN, 5, 100},//무기 강화의 돌
                    {26, PRICE_KIND_EXPEDITION_COIN, 1, 500},//무기 선택의 돌
                    {17, PRICE_KIND_EXPEDITION_COIN, 1, 300},//영웅 상자
                    {17, PRICE_KIND_EXPEDITION_COIN, 2, 300},//영웅 상자
                    {18, PRICE_KIND_EXPEDITION_COIN, 1, 700},//전설 상자
            },
    };

}
