/*
 * Builds and queries the game's troop catalogues and the player's owned troops, and routes troop
 * deletion through warning dialogs. initTroopLists copies id arrays from StaticTables.charBaseInfo
 * into TroopUIData and into the static lookup lists, then fills the grade, tank and all-entry
 * lists; most other methods read those arrays or the owned-troop map UserData.mTroopDataList_, so
 * it must run first. Per-troop numbers come from int slots read through getTroopInfoInt, mainly
 * slots 0, 15 and 16. Entries are ordered either by the hand-written exchange sorts or by
 * TroopEntryComparator, and soul stones and weapons are read from InventoryManager.
 */
package com.talsano.mysticheroes.google.resource;

import com.aw.item.ChangedItem;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.Weapon2;
import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.TroopUIData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResChangedItemList;
import com.talsano.mysticheroes.google.arena.SimpleCallback;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ActionCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Troop list, sorting, soul stone and equipment helpers.
 */
public class TroopManager {

    public static final int ROLE_FIGHTER = 1;
    public static final int ROLE_ARCHER = 2;
    public static final int ROLE_MAGE = 3;
    public static final int ROLE_NONE = 0;

    public static final int PROPERTY_NONE = 1;
    public static final int PROPERTY_FIRE = 2;
    public static final int PROPERTY_WATER = 0;
    public static final int PROPERTY_WIND = 1;
    public static final int PROPERTY_EARTH = 2;
    public static final int PROPERTY_LIGHT = 3;

    /**
     * The listType arguments below select TroopUIData arrays by these numbers: 0 is
     * ENABLE_BATTLE_TROOP_LIST, 1 HAVE_ENABLE_MINION_LIST, 2 HAVE_ENABLE_TOWER_LIST and 3
     * HAVE_ENABLE_TANK_LIST; any other value matches no array.
     */
    public static final int LIST_BATTLE = 0;
    public static final int LIST_MINION = 1;

    public static final int MAX_GRADE = 8;
    public static final float SCALE_FACTOR = 1.8f;

    /**
     * These three lists are null until initTroopLists assigns them, so isEvolutionMaterial,
     * isManageable and isSummonable throw if called before it.
     */
    static List<Integer> evolutionMaterialTroops;
    static List<Integer> managementTroops;
    static List<Integer> summonTroops;
    /**
     * Filled by initTroopLists. It only appends to these lists and never clears them, so a second
     * call adds six more buckets and a second copy of every entry.
     */
    public static List<List<TroopEntry>> gradeEntries = new ArrayList<>();
    public static List<TroopEntry> allEntries = new ArrayList<>();
    public static List<TroopEntry> tankEntries = new ArrayList<>();
    /**
     * Shared by tryDeleteTroop and deleteWithSkillCardCheck; it holds whichever check ran last, so
     * it is overwritten by every delete attempt.
     */
    static boolean equipBlocked = false;

    /**
     * Copies the row references into a plain array; the rows themselves are shared with the source
     * list, not cloned.
     */
    public static int[][] toArray2D(ArrayList<int[]> src) {
        int n = src.size();
        int[][] result = new int[n][];
        for (int i = 0; i < n; i++) result[i] = src.get(i);
        return result;
    }

    public static int[] toIntArray(ArrayList<Integer> src) {
        int n = src.size();
        int[] result = new int[n];
        for (int i = 0; i < n; i++) result[i] = src.get(i);
        return result;
    }

    public static int[] getDrawEnableTroopList() { return TroopUIData.DRAW_ENABLE_TROOP_LIST; }
    public static int[] getCheatTroopList() { return TroopUIData.CHEAT_TROOP_LIST; }

    /**
     * Orders troop serials in two exchange-sort passes: first by role type descending, so type 3
     * comes before 2 and 2 before 1, then by info slot 16 descending within each role group.
     * Example: roles [1,3,2] become [3,2,1]; two type-1 troops with slot 16 values 2 and 5 end up
     * as 5 then 2. The input array is left untouched and ties keep no guaranteed order.
     */
    public static long[] sortIndexesByRank(long[] indexes) {
        long[] keys = new long[indexes.length];
        long[] result = new long[indexes.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = getTroopRoleType(UserData.getTroopInfoID(indexes[i]));
            result[i] = indexes[i];
        }
        // Each swap moves the key and the serial together so the two arrays stay aligned.
        for (int i = 0; i < keys.length; i++)
            for (int j = i + 1; j < keys.length; j++)
                if (keys[i] < keys[j]) { long t = keys[i]; keys[i] = keys[j]; keys[j] = t; t = result[i]; result[i] = result[j]; result[j] = t; }
        // After the role pass the keys are reloaded with slot 16 of each troop in its new
        // position; a missing troop yields -1 and sorts last in its group.
        for (int i = 0; i < keys.length; i++) {
            int info = getTroopInfoInt(result[i], 16);
            keys[i] = info;
        }
        // Only pairs with the same role type are swapped, and the first pass made those groups
        // contiguous, so the role order from the first pass is kept.
        for (int i = 0; i < keys.length; i++)
            for (int j = i + 1; j < keys.length; j++)
                if (keys[i] < keys[j] && getTroopRoleType(UserData.getTroopInfoID(result[i])) == getTroopRoleType(UserData.getTroopInfoID(result[j])))
                {
                    long t = keys[i]; keys[i] = keys[j]; keys[j] = t;
                    t = result[i]; result[i] = result[j]; result[j] = t;
                }
        return result;
    }

    /**
     * Same two-pass ordering as sortIndexesByRank, but for catalogue troop ids, using
     * ChtDataManager.getCharacterGrade as the second key instead of a stored slot.
     */
    public static int[] sortIdsByRank(int[] ids) {
        int[] keys = new int[ids.length];
        int[] result = new int[ids.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = getTroopRoleType(ids[i]);
            result[i] = ids[i];
        }
        for (int i = 0; i < keys.length; i++)
            for (int j = i + 1; j < keys.length; j++)
                if (keys[i] < keys[j]) { int t = keys[i]; keys[i] = keys[j]; keys[j] = t; t = result[i]; result[i] = result[j]; result[j] = t; }
        for (int i = 0; i < keys.length; i++) {
            int grade = ChtDataManager.getCharacterGrade(result[i]);
            keys[i] = grade;
        }
        for (int i = 0; i < keys.length; i++)
            for (int j = i + 1; j < keys.length; j++)
                if (keys[i] < keys[j] && getTroopRoleType(result[i]) == getTroopRoleType(result[j]))
                {
                    int t = keys[i]; keys[i] = keys[j]; keys[j] = t;
                    t = result[i]; result[i] = result[j]; result[j] = t;
                }
        return result;
    }

    /**
     * Buckets are zero-based, so grade 1 reads bucket 0 and grade 6 reads bucket 5; grades outside
     * 1..6 throw IndexOutOfBoundsException.
     */
    public static List<TroopEntry> getGradeEntries(int grade) { return gradeEntries.get(grade - 1); }
    public static List<TroopEntry> getAllEntries() { return allEntries; }
    public static List<TroopEntry> getTankEntries() { return tankEntries; }

    /**
     * Ids 273 through 277 inclusive count as event troops; isTroopInList keeps them out of the
     * battle list.
     */
    public static boolean isEventTroopId(int id) { return id <= 277 && id >= 273; }

    /**
     * Linear scan; the Integer element is unboxed for the == test, so it compares values, not
     * references.
     */
    public static boolean isEvolutionMaterial(int id) {
        for (Integer mat : evolutionMaterialTroops) {
            if (mat == id) return true;
        }
        return false;
    }

    public static boolean isManageable(int id) {
        for (Integer mgr : managementTroops) {
            if (mgr == id) return true;
        }
        return false;
    }

    public static boolean isSummonable(int id) {
        for (Integer sum : summonTroops) {
            if (sum == id) return true;
        }
        return false;
    }

    /**
     * Must run before the list queries and entry getters, since it assigns the TroopUIData arrays
     * and the static lookup lists they read.
     */
    public static void initTroopLists() {
        TroopUIData.HAVE_ENABLE_TOWER_LIST = StaticTables.charBaseInfo.getTowers();
        TroopUIData.HAVE_ENABLE_MINION_LIST = StaticTables.charBaseInfo.getMinions();
        TroopUIData.HAVE_ENABLE_TANK_LIST = StaticTables.charBaseInfo.getTanks();
        evolutionMaterialTroops = StaticTables.charBaseInfo.getEvolutoinMaterialTroops();
        managementTroops = StaticTables.charBaseInfo.getEnableManagementTroops();
        summonTroops = StaticTables.charBaseInfo.getEnableSummonTroops();
        TroopUIData.ENABLE_BATTLE_TROOP_LIST = StaticTables.charBaseInfo.getEnableBattleTroops();
        // The battle ids are copied into a local array before dedupe, so the shared TroopUIData
        // array is never reordered or changed here.
        int[] battleTroops = new int[TroopUIData.ENABLE_BATTLE_TROOP_LIST.length];
        for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++)
            battleTroops[i] = TroopUIData.ENABLE_BATTLE_TROOP_LIST[i];
        List<Integer> uniqueIds = new ArrayList<>();
        // Six buckets, one per grade 1 to 6; getGradeEntries indexes them as grade minus one.
        for (int g = 0; g < 6; g++) gradeEntries.add(new ArrayList<>());
        // Keeps the first occurrence of each id in array order; the nested scan makes this
        // quadratic in the list length.
        for (int i = 0; i < battleTroops.length; i++) {
            int tid = battleTroops[i];
            boolean unique = true;
            for (int j : uniqueIds)
                if (tid == j) { unique = false; break; }
            if (unique) uniqueIds.add(tid);
        }
        for (int i = 0; i < uniqueIds.size(); i++) {
            int id = uniqueIds.get(i);
            // Only troopId, grade, jobSort and propertySort are set on these entries; inSquad and
            // isTank stay false and level and stat15 stay 0. The comparator therefore orders them
            // by grade descending, then jobSort, propertySort and id ascending.
            int grade = ChtDataManager.getCharacterGrade(id);
            int role = getTroopRoleType(id);
            int job = ChtDataManager.getCharacterJobID(id);
            int prop = ChtDataManager.getCharacterProperty(id);
            TroopEntry e = new TroopEntry();
            e.troopId = id;
            e.grade = grade;
            e.jobSort = jobToIndex(job);
            e.propertySort = propertyToIndex(prop);
            // Role type 3 troops go to tankEntries whatever their grade. Other grades above 6 go
            // only to allEntries, and a grade below 1 would index outside the buckets.
            if (isTankTroop(id)) {
                tankEntries.add(e);
            } else if (grade < 6) {
                gradeEntries.get(e.grade - 1).add(e);
            } else if (grade == 6) {
                gradeEntries.get(e.grade - 1).add(e);
            }
            allEntries.add(e);
        }
        TroopEntryComparator cmp = new TroopEntryComparator();
        Collections.sort(tankEntries, cmp);
        for (int i = 0; i < gradeEntries.size(); i++)
            Collections.sort(gradeEntries.get(i), cmp);
        Collections.sort(allEntries, cmp);
    }

    /**
     * Turns a job code into a sort key for TroopEntryComparator, where lower keys come first: 1
     * becomes 0, 2 becomes 2, 4 becomes 3, 8 becomes 4, 16 becomes 5 and 32 becomes 7. Any other
     * code gets 999 and sorts after all of these.
     */
    public static int jobToIndex(int job) {
        if (job == 1) return 0;
        if (job == 2) return 2;
        if (job == 4) return 3;
        if (job == 8) return 4;
        if (job == 16) return 5;
        if (job == 32) return 7;
        return 999;
    }

    /**
     * Sort key for the property: 3 gives 0, 1 gives 1 and 2 gives 2, so property 3 sorts first.
     * Any other value gives 999 and sorts last.
     */
    public static int propertyToIndex(int property) {
        if (property == 3) return 0;
        if (property == 1) return 1;
        if (property == 2) return 2;
        return 999;
    }

    /**
     * With isEvolution set, returns the serials of owned troops in the chosen list, filtered by
     * character class: type 2 keeps class other than 3, type 1 keeps only class 3 and type 0 keeps
     * all. The result is ordered by sortIndexesByRank, and any other type yields null. Without
     * isEvolution, it returns the catalogue ids of that list that the player does not own, widened
     * to long.
     */
    public static long[] getTroopIndexes(int type, boolean isEvolution, int listType) {
        if (isEvolution) {
            long[] result = null;
            long[] filtered = null;
            switch (type) {
                case 2: {
                    // Counting first sizes the array exactly; the fill loop must apply the same
                    // test over the same map, or idx would run past the end or leave zero slots.
                    int count = 0;
                    for (TroopInfo info : UserData.mTroopDataList_.values()) {
                        if (ChtDataManager.getCharacterClass(info.iID_) != 3 && isTroopInList(listType, info.iID_)) count++;
                    }
                    filtered = new long[count];
                    int idx = 0;
                    for (TroopInfo info : UserData.mTroopDataList_.values()) {
                        if (ChtDataManager.getCharacterClass(info.iID_) != 3 && isTroopInList(listType, info.iID_)) {
                            filtered[idx] = info.iIndex_;
                            idx++;
                        }
                    }
                    result = sortIndexesByRank(filtered);
                    break;
                }
                case 1: {
                    int count = 0;
                    for (TroopInfo info : UserData.mTroopDataList_.values()) {
                        if (ChtDataManager.getCharacterClass(info.iID_) == 3 && isTroopInList(listType, info.iID_)) count++;
                    }
                    filtered = new long[count];
                    int idx = 0;
                    for (TroopInfo info : UserData.mTroopDataList_.values()) {
                        if (ChtDataManager.getCharacterClass(info.iID_) == 3 && isTroopInList(listType, info.iID_)) {
                            filtered[idx] = info.iIndex_;
                            idx++;
                        }
                    }
                    result = sortIndexesByRank(filtered);
                    break;
                }
                case 0: {
                    int count = 0;
                    for (TroopInfo info : UserData.mTroopDataList_.values()) {
                        count = isTroopInList(listType, info.iID_) ? count + 1 : count;
                    }
                    filtered = new long[count];
                    int idx = 0;
                    for (TroopInfo info : UserData.mTroopDataList_.values()) {
                        if (isTroopInList(listType, info.iID_)) {
                            filtered[idx] = info.iIndex_;
                            idx++;
                        }
                    }
                    result = sortIndexesByRank(filtered);
                    break;
                }
            }
            return result;
        }
        return removeOwnedFromList(listType, getTroopListByType(listType));
    }

    /**
     * Returns serials of owned troops whose id is in the chosen list, in map iteration order and
     * unsorted.
     */
    public static long[] getOwnedTroopIndexes(int type, boolean isEvolution, int listType) {
        int count = 0;
        for (TroopInfo t : UserData.mTroopDataList_.values()) count = isTroopInList(listType, t.iID_) ? count + 1 : count;
        long[] result = new long[count];
        int idx = 0;
        for (TroopInfo t : UserData.mTroopDataList_.values()) {
            if (isTroopInList(listType, t.iID_)) { result[idx] = t.iIndex_; idx++; }
        }
        return result;
    }

    public static long[] getOwnedTroopIndexesCopy(int type, boolean isEvolution, int listType) {
        int count = 0;
        for (TroopInfo t : UserData.mTroopDataList_.values()) count = isTroopInList(listType, t.iID_) ? count + 1 : count;
        long[] result = new long[count];
        int idx = 0;
        for (TroopInfo t : UserData.mTroopDataList_.values()) {
            if (isTroopInList(listType, t.iID_)) { result[idx] = t.iIndex_; idx++; }
        }
        List<TroopInfo> copy = new ArrayList<>();
        copy.addAll(UserData.mTroopDataList_.values());
        return result;
    }

    /**
     * Serials of every owned troop, in the order of the troop map.
     */
    public static List<Long> getTroopIdList() {
        // The list is a new ArrayList, so adding or removing items in it leaves the troop map
        // unchanged.
        return new ArrayList<>(UserData.mTroopDataList_.keySet());
    }

    /**
     * Serials of owned troops whose catalogue id is in the evolution material list, in map order.
     */
    public static List<Long> getMaterialTroopIndexes() {
        List<Long> result = new ArrayList<>();
        for (TroopInfo t : UserData.mTroopDataList_.values()) {
            if (isEvolutionMaterial(t.iID_)) result.add(t.iIndex_);
        }
        return result;
    }

    /**
     * Same test as getManageableIndexes but over the caller's collection instead of the whole
     * owned map.
     */
    public static long[] filterManageableIndexes(Collection<TroopInfo> troops) {
        List<Long> temp = new ArrayList<>();
        for (TroopInfo t : troops) {
            if (isManageable(t.iID_)) temp.add(t.iIndex_);
        }
        long[] result = new long[temp.size()];
        for (int i = 0; i < result.length; i++) result[i] = temp.get(i);
        return result;
    }

    public static long[] getManageableIndexes() {
        List<Long> temp = new ArrayList<>();
        for (TroopInfo t : UserData.mTroopDataList_.values()) {
            if (isManageable(t.iID_)) temp.add(t.iIndex_);
        }
        long[] result = new long[temp.size()];
        for (int i = 0; i < result.length; i++) result[i] = temp.get(i);
        return result;
    }

    public static int countManageableTroops() {
        int count = 0;
        for (TroopInfo t : UserData.mTroopDataList_.values()) {
            count = isManageable(t.iID_) ? count + 1 : count;
        }
        return count;
    }

    /**
     * Full once the count reaches the inventory size; for example 30 manageable troops with a size
     * of 30 counts as full.
     */
    public static boolean isTroopStorageFull() {
        return countManageableTroops() >= UserData.getCharInventorySize();
    }

    /**
     * Unlike isInListType, the battle case here also rejects event ids 273 to 277 even when they
     * appear in the battle array.
     */
    public static boolean isTroopInList(int listType, int troopId) {
        boolean found = false;
        switch (listType) {
            case 0:
                for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
                    if (TroopUIData.ENABLE_BATTLE_TROOP_LIST[i] == troopId && !isEventTroopId(troopId)) {
                        found = true;
                        break;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_MINION_LIST.length; i++) {
                    if (TroopUIData.HAVE_ENABLE_MINION_LIST[i] == troopId) { found = true; break; }
                }
                break;
            case 2:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_TOWER_LIST.length; i++) {
                    if (TroopUIData.HAVE_ENABLE_TOWER_LIST[i] == troopId) { found = true; break; }
                }
                break;
            case 3:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_TANK_LIST.length; i++) {
                    if (TroopUIData.HAVE_ENABLE_TANK_LIST[i] == troopId) { found = true; break; }
                }
                break;
        }
        return found;
    }

    /**
     * Returns a new mutable list that removeOwnedFromList is free to shrink; an unknown listType
     * gives an empty list.
     */
    public static ArrayList<Integer> getTroopListByType(int listType) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        switch (listType) {
            case 0:
                for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
                    result.add(TroopUIData.ENABLE_BATTLE_TROOP_LIST[i]);
                }
                break;
            case 1:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_MINION_LIST.length; i++) {
                    result.add(TroopUIData.HAVE_ENABLE_MINION_LIST[i]);
                }
                break;
            case 2:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_TOWER_LIST.length; i++) {
                    result.add(TroopUIData.HAVE_ENABLE_TOWER_LIST[i]);
                }
                break;
            case 3:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_TANK_LIST.length; i++) {
                    result.add(TroopUIData.HAVE_ENABLE_TANK_LIST[i]);
                }
                break;
        }
        return result;
    }

    /**
     * Changes the list passed in: each owned troop in this list type removes every matching id.
     * The i-- after a removal rechecks the element that shifted into slot i, so repeated ids are
     * all removed.
     */
    public static long[] removeOwnedFromList(int listType, ArrayList<Integer> list) {
        for (TroopInfo t : UserData.mTroopDataList_.values()) {
            if (isTroopInList(listType, t.iID_)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == t.iID_) { list.remove(i); i--; }
                }
            }
        }
        long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); i++) result[i] = list.get(i);
        return result;
    }

    /**
     * Walks the soul stone inventory twice, once to count and once to fill, keeping item indexes
     * whose item id is in the summonable list. Both passes rely on the collection staying the same
     * between them.
     */
    public static long[] getSoulStoneIndexes(int grade, int listType) {
        Collection<Item> all = InventoryManager.getInventorySoulStoneList(0);
        int count = 0;
        for (Item t : all) {
            count = isSummonable(t.getItem_id()) ? count + 1 : count;
        }
        long[] result = new long[count];
        int idx = 0;
        for (Item t : all) {
            if (isSummonable(t.getItem_id())) {
                result[idx] = t.getIndex();
                idx++;
            }
        }
        return result;
    }

    /**
     * Plain membership test for the four id arrays; event ids count as members here, unlike in
     * isTroopInList.
     */
    public static boolean isInListType(int troopId, int listType) {
        boolean found = false;
        switch (listType) {
            case 0:
                for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
                    if (TroopUIData.ENABLE_BATTLE_TROOP_LIST[i] == troopId) { found = true; break; }
                }
                break;
            case 1:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_MINION_LIST.length; i++) {
                    if (TroopUIData.HAVE_ENABLE_MINION_LIST[i] == troopId) { found = true; break; }
                }
                break;
            case 2:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_TOWER_LIST.length; i++) {
                    if (TroopUIData.HAVE_ENABLE_TOWER_LIST[i] == troopId) { found = true; break; }
                }
                break;
            case 3:
                for (int i = 0; i < TroopUIData.HAVE_ENABLE_TANK_LIST.length; i++) {
                    if (TroopUIData.HAVE_ENABLE_TANK_LIST[i] == troopId) { found = true; break; }
                }
                break;
        }
        return found;
    }

    /**
     * Filters owned troops in the list type by role group: 0 keeps all, 3 keeps group 3 and 1
     * keeps groups 1 and 2, while any other filter value keeps nothing. It returns null, not an
     * empty list, when nothing matches, so callers must check for null.
     */
    public static ArrayList<TroopInfo> getTroopInfosByFilter(int filterValue, int listType) {
        ArrayList<TroopInfo> result = new ArrayList<TroopInfo>();
        for (Long key : UserData.mTroopDataList_.keySet()) {
            TroopInfo t = UserData.getTroopInfoObject(key);
            int troopId = t.iID_;
            if (isInListType(troopId, listType)) {
                int role = getTroopRoleGroup(troopId);
                if (filterValue == 0) {
                    result.add(t);
                } else if (filterValue == 3) {
                    if (role == 3) result.add(t);
                } else if (filterValue == 1 && (role == 1 || role == 2)) {
                    result.add(t);
                }
            }
        }
        if (result.size() == 0) return null;
        return result;
    }

    /**
     * With filterValue 0 this returns the TroopUIData array itself rather than a copy, so a caller
     * that writes into the result changes the shared list. Other values keep ids whose role group
     * equals filterValue, and an unknown listType gives an empty array.
     */
    public static int[] getTroopIdsByStat(int filterValue, int listType) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        switch (listType) {
            case 0:
                int n = TroopUIData.ENABLE_BATTLE_TROOP_LIST.length;
                if (filterValue == 0) return TroopUIData.ENABLE_BATTLE_TROOP_LIST;
                for (int i = 0; i < n; i++) {
                    int troopId = TroopUIData.ENABLE_BATTLE_TROOP_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
                break;
            case 1:
                int m = TroopUIData.HAVE_ENABLE_MINION_LIST.length;
                if (filterValue == 0) return TroopUIData.HAVE_ENABLE_MINION_LIST;
                for (int i = 0; i < m; i++) {
                    int troopId = TroopUIData.HAVE_ENABLE_MINION_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
                break;
            case 2:
                int p = TroopUIData.HAVE_ENABLE_TOWER_LIST.length;
                if (filterValue == 0) return TroopUIData.HAVE_ENABLE_TOWER_LIST;
                for (int i = 0; i < p; i++) {
                    int troopId = TroopUIData.HAVE_ENABLE_TOWER_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
                break;
            case 3:
                int q = TroopUIData.HAVE_ENABLE_TANK_LIST.length;
                if (filterValue == 0) return TroopUIData.HAVE_ENABLE_TANK_LIST;
                for (int i = 0; i < q; i++) {
                    int troopId = TroopUIData.HAVE_ENABLE_TANK_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
                break;
        }
        return toIntArray(result);
    }

    /**
     * Same filtering as getTroopIdsByStat, but the result is always a fresh array, even for
     * filterValue 0.
     */
    public static int[] getTroopIdsByTypeAndStat(int filterValue, int listType) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        if (listType == 0) {
            int n = TroopUIData.ENABLE_BATTLE_TROOP_LIST.length;
            if (filterValue == 0) {
                for (int i = 0; i < n; i++) result.add(TroopUIData.ENABLE_BATTLE_TROOP_LIST[i]);
            } else {
                for (int i = 0; i < n; i++) {
                    int troopId = TroopUIData.ENABLE_BATTLE_TROOP_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
            }
        } else if (listType == 1) {
            int n = TroopUIData.HAVE_ENABLE_MINION_LIST.length;
            if (filterValue == 0) {
                for (int i = 0; i < n; i++) result.add(TroopUIData.HAVE_ENABLE_MINION_LIST[i]);
            } else {
                for (int i = 0; i < n; i++) {
                    int troopId = TroopUIData.HAVE_ENABLE_MINION_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
            }
        } else if (listType == 2) {
            int n = TroopUIData.HAVE_ENABLE_TOWER_LIST.length;
            if (filterValue == 0) {
                for (int i = 0; i < n; i++) result.add(TroopUIData.HAVE_ENABLE_TOWER_LIST[i]);
            } else {
                for (int i = 0; i < n; i++) {
                    int troopId = TroopUIData.HAVE_ENABLE_TOWER_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
            }
        } else if (listType == 3) {
            int n = TroopUIData.HAVE_ENABLE_TANK_LIST.length;
            if (filterValue == 0) {
                for (int i = 0; i < n; i++) result.add(TroopUIData.HAVE_ENABLE_TANK_LIST[i]);
            } else {
                for (int i = 0; i < n; i++) {
                    int troopId = TroopUIData.HAVE_ENABLE_TANK_LIST[i];
                    if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                }
            }
        }
        return toIntArray(result);
    }

    /**
     * Lists catalogue ids in the list type that are not owned and whose soul stone count is below
     * the amount the troop's grade needs. For example, if a grade needs 10 stones and 7 are held,
     * the id is listed; with 10 or more it is skipped as ready to summon. A nonzero filterValue
     * also requires an equal role group.
     */
    public static int[] getUnownedTroopIds(int filterValue, int listType) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        switch (listType) {
            case 0:
                int n = TroopUIData.ENABLE_BATTLE_TROOP_LIST.length;
                if (filterValue == 0) {
                    for (int i = 0; i < n; i++) {
                        int troopId = TroopUIData.ENABLE_BATTLE_TROOP_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul < needSoul) result.add(troopId);
                        }
                    }
                } else {
                    for (int i = 0; i < n; i++) {
                        int troopId = TroopUIData.ENABLE_BATTLE_TROOP_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul >= needSoul) continue;
                            if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                        }
                    }
                }
                break;
            case 1:
                int m = TroopUIData.HAVE_ENABLE_MINION_LIST.length;
                if (filterValue == 0) {
                    for (int i = 0; i < m; i++) {
                        int troopId = TroopUIData.HAVE_ENABLE_MINION_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul < needSoul) result.add(troopId);
                        }
                    }
                } else {
                    for (int i = 0; i < m; i++) {
                        int troopId = TroopUIData.HAVE_ENABLE_MINION_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul >= needSoul) continue;
                            if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                        }
                    }
                }
                break;
            case 2:
                int p = TroopUIData.HAVE_ENABLE_TOWER_LIST.length;
                if (filterValue == 0) {
                    for (int i = 0; i < p; i++) {
                        int troopId = TroopUIData.HAVE_ENABLE_TOWER_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul < needSoul) result.add(troopId);
                        }
                    }
                } else {
                    for (int i = 0; i < p; i++) {
                        int troopId = TroopUIData.HAVE_ENABLE_TOWER_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul >= needSoul) continue;
                            if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                        }
                    }
                }
                break;
            case 3:
                int q = TroopUIData.HAVE_ENABLE_TANK_LIST.length;
                if (filterValue == 0) {
                    for (int i = 0; i < q; i++) {
                        int troopId = TroopUIData.HAVE_ENABLE_TANK_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul < needSoul) result.add(troopId);
                        }
                    }
                } else {
                    for (int i = 0; i < q; i++) {
                        int troopId = TroopUIData.HAVE_ENABLE_TANK_LIST[i];
                        if (!UserData.checkTroopHaveList(troopId)) {
                            int grade = ChtDataManager.getCharacterGrade(troopId);
                            int needSoul = ChtDataManager.getNeedSoulStone(grade);
                            int haveSoul = getSoulStoneCount(troopId);
                            if (haveSoul >= needSoul) continue;
                            if (getTroopRoleGroup(troopId) == filterValue) result.add(troopId);
                        }
                    }
                }
                break;
        }
        return toIntArray(result);
    }

    /**
     * Reads slot 16 for the troop, or returns -1 when it has no int info.
     */
    public static int getTroopEvolutionStat(int troopId) {
        int[] info = UserData.getTroopInfoIntRN(troopId);
        if (info == null) return -1;
        return info[16];
    }

    public static void setTroopInt(int troopId, int slot, int value) {
        UserData.setTroopInfoInt(troopId, slot, value);
    }

    /**
     * A missing troop returns -1, which a caller cannot tell apart from a slot that really stores
     * -1.
     */
    public static int getTroopInfoInt(long troopId, int slot) {
        int[] info = UserData.getTroopInfoIntRN(troopId);
        if (info == null) return -1;
        return info[slot];
    }

    /**
     * Does nothing unless the troop is owned; otherwise it asks the server to add the character's
     * soul stone count through addSoulStoneItem.
     */
    public static void refreshSoulStone(int troopId) {
        if (UserData.checkTroopHaveList(troopId)) {
            int characterId = UserData.getTroopInfoID(troopId);
            int soulCount = ChtDataManager.getAlreadyCharacterSoulStone(characterId);
            addSoulStoneItem(troopId, soulCount);
        }
    }

    /**
     * Returns nine positions, one per equip part, with null where nothing is equipped. A weapon
     * uses its current part when that is 0 or higher and falls back to EquippedPart otherwise; a
     * part outside 0..8 throws, and two weapons on one part leave the later one in the map order.
     */
    public static ArrayList<Weapon2> getEquippedWeapons(long troopId) {
        ArrayList<Weapon2> result = new ArrayList<Weapon2>();
        // Pre-filling with nulls is what lets set() place weapons at arbitrary positions; set on
        // an empty list would throw.
        for (int i = 0; i < 9; i++) result.add(null);
        for (Item w : InventoryManager.mEquipWeaponList.values()) {
            if (w.troopIndex == troopId) {
                if (w.getCurrentEquippedPart() < 0) {
                    result.set(w.EquippedPart, (Weapon2) w);
                } else {
                    result.set(w.getCurrentEquippedPart(), (Weapon2) w);
                }
            }
        }
        return result;
    }

    public static Weapon2 findWeaponByIndex(long weaponIndex) {
        for (Item w : InventoryManager.mEquipWeaponList.values()) {
            if (w.getIndex() == weaponIndex) return (Weapon2) w;
        }
        return null;
    }

    public static boolean hasWeaponEquipped(long troopId) {
        for (Item w : InventoryManager.mEquipWeaponList.values()) {
            if (w.troopIndex == troopId) return true;
        }
        return false;
    }

    /**
     * Returns true when a warning dialog was shown, in which case deletion continues only through
     * the dialog's callback. Returns false when no warning was needed and callback.onAction has
     * already run. An equipped weapon shows message 40017 first, and its callback still runs the
     * skill card check, so up to two dialogs can chain.
     */
    public static boolean tryDeleteTroop(final TroopInfo info, final SimpleCallback callback) {
        equipBlocked = hasWeaponEquipped(info.iIndex_);
        if (equipBlocked) {
            MessageDialog3 dlg = new MessageDialog3();
            dlg.show(TextStore.getMessageInfo(40017), true, new ActionCallback() {
                @Override
                public void run() {
                    deleteWithSkillCardCheck(info, callback);
                }
            });
        } else {
            equipBlocked = deleteWithSkillCardCheck(info, callback);
        }
        return equipBlocked;
    }

    /**
     * Shows message 40032 when a skill card is equipped and hands callback.onAction to the dialog;
     * otherwise calls it at once. The return value tells the caller which of the two happened.
     */
    private static boolean deleteWithSkillCardCheck(final TroopInfo info, final SimpleCallback callback) {
        equipBlocked = info.isEquipSkillCard();
        if (equipBlocked) {
            MessageDialog3 dlg = new MessageDialog3();
            dlg.show(TextStore.getMessageInfo(40032), true, new ActionCallback() {
                @Override
                public void run() { callback.onAction(); }
            });
        } else {
            callback.onAction();
        }
        return equipBlocked;
    }

    /**
     * True only for an owned troop whose slots 7, 8, 9 and 10 are all 0 or higher; any negative
     * slot counts as empty.
     */
    public static boolean isEquipSlotsFilled(int troopId) {
        if (!UserData.checkTroopHaveList(troopId)) return false;
        int[] info = UserData.getTroopInfoIntRN(troopId);
        for (int i = 0; i < 4; i++) {
            if (info[i + 7] < 0) return false;
        }
        return true;
    }

    /**
     * Writes the state into slot 13 in memory and then persists it under store key 96 for this
     * troop.
     */
    public static void updateTroopAndNotify(int troopId, int state) {
        setTroopInt(troopId, 13, state);
        UserDataStore.saveIntSlot(96, troopId, state);
    }

    /**
     * The inventory reports -100 when it has no count for the index; that is mapped to 0 so
     * callers can compare it with needed amounts.
     */
    public static int getSoulStoneCount(int itemIndex) {
        int result = InventoryManager.getSoulStoneCount(itemIndex);
        if (result == -100) result = 0;
        return result;
    }

    /**
     * The grade comes from character attribute 1 and sets how many stones are needed; the message
     * embeds that count and the character name twice.
     */
    public static String buildSoulStoneMessage(int soulItemIndex) {
        int grade = ChtDataManager.getChtAtb(soulItemIndex, 1);
        int needSoul = ChtDataManager.getNeedSoulStone(grade);
        String name = ChtDataManager.getCharacterName(soulItemIndex);
        return "영혼석 " + needSoul + "개를 모으면 " + name + " 소환 가능.\n또는 " + name + "의 진화재료로 사용됩니다.";
    }

    /**
     * Sends one ChangedItem with index 0, type 0, the troop id as item id and the given count. The
     * server reply is cast to ResChangedItemList and applied to the local inventory when it
     * arrives, so local counts change only after the response.
     */
    public static void addSoulStoneItem(int troopId, int soulCount) {
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse response) {
                InventoryManager.setChangedItemList((ResChangedItemList) response);
            }
        };
        ArrayList<ChangedItem> items = new ArrayList<ChangedItem>();
        ChangedItem item = new ChangedItem();
        item.iIndex = 0;
        item.type_ = 0;
        item.item_id = troopId;
        item.itemCount = soulCount;
        items.add(item);
        InventoryManager.addItemList(items, cb);
    }

    /**
     * Slot 0 of the troop's info is passed as the second argument; a missing troop passes -1.
     */
    public static int getTroopLeadership(int troopId) {
        return ChtDataManager.getCharacterLeadership(troopId, getTroopInfoInt((long) troopId, 0));
    }

    /**
     * Position of the first match in the battle array, or -1 when absent; the minion and tower
     * versions below work the same way.
     */
    public static int indexInBattleList(int troopId) {
        for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
            if (troopId == TroopUIData.ENABLE_BATTLE_TROOP_LIST[i]) return i;
        }
        return -1;
    }

    public static int indexInMinionList(int troopId) {
        for (int i = 0; i < TroopUIData.HAVE_ENABLE_MINION_LIST.length; i++) {
            if (troopId == TroopUIData.HAVE_ENABLE_MINION_LIST[i]) return i;
        }
        return -1;
    }

    public static int indexInTowerList(int troopId) {
        for (int i = 0; i < TroopUIData.HAVE_ENABLE_TOWER_LIST.length; i++) {
            if (troopId == TroopUIData.HAVE_ENABLE_TOWER_LIST[i]) return i;
        }
        return -1;
    }

    public static boolean checkTroopDataEmpty() {
        boolean result = false;
        for (Long k : UserData.mTroopDataList_.keySet()) {
            int t = UserData.getTroopInfoID(k);
        }
        return result;
    }

    /**
     * Collapses the character class into three types: below 2 gives 1, exactly 2 gives 2, and 3 or
     * above gives 3.
     */
    public static int getTroopRoleType(int troopId) {
        int cls = ChtDataManager.getCharacterClass(troopId);
        if (cls < 2) return 1;
        return cls < 3 ? 2 : 3;
    }

    /**
     * Swaps types 1 and 2 and keeps 3. For example, a class-2 troop has role type 2 and group 1,
     * and a class-0 troop has type 1 and group 2.
     */
    public static int getTroopRoleGroup(int troopId) {
        int role = getTroopRoleType(troopId);
        if (role == 2) return 1;
        return role == 1 ? 2 : 3;
    }

    /**
     * True when slot 15 has reached the catalogue grade and the grade is at most 4. For example,
     * grade 3 with slot 15 at 3 is true, while grade 5 is always false.
     */
    public static boolean canEvolveTroop(int troopId) {
        int grade = ChtDataManager.getCharacterGrade(troopId);
        int chtAgi = getTroopInfoInt((long) troopId, 15);
        return chtAgi >= grade && grade <= 4;
    }

    /**
     * Checks the arrays in the order battle, minion, tower, tank, so an id present in several
     * lists reports the first one found; -1 when none match.
     */
    public static int getTroopListType(int troopId) {
        for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
            if (TroopUIData.ENABLE_BATTLE_TROOP_LIST[i] == troopId) return 0;
        }
        for (int i = 0; i < TroopUIData.HAVE_ENABLE_MINION_LIST.length; i++) {
            if (TroopUIData.HAVE_ENABLE_MINION_LIST[i] == troopId) return 1;
        }
        for (int i = 0; i < TroopUIData.HAVE_ENABLE_TOWER_LIST.length; i++) {
            if (TroopUIData.HAVE_ENABLE_TOWER_LIST[i] == troopId) return 2;
        }
        for (int i = 0; i < TroopUIData.HAVE_ENABLE_TANK_LIST.length; i++) {
            if (TroopUIData.HAVE_ENABLE_TANK_LIST[i] == troopId) return 3;
        }
        return -1;
    }

    public static boolean isEnabledForBattle(int troopId) {
        boolean found = false;
        for (int i = 0; i < TroopUIData.ENABLE_BATTLE_TROOP_LIST.length; i++) {
            if (TroopUIData.ENABLE_BATTLE_TROOP_LIST[i] == troopId) { found = true; break; }
        }
        return found;
    }

    public static int getTroopEvolutionOf(long troopId) {
        int chtAgi = getTroopInfoInt(troopId, 16);
        // Returns the stored evolution value, or 0 when the troop is not in user data.
        TroopInfo info = UserData.getTroopData(troopId);
        if (info == null) return 0;
        return info.iEvolution_;
    }

    public static boolean isTankTroop(int troopId) {
        return getTroopRoleType(troopId) == 3;
    }

    public static boolean isTroopLocked(long index) { return false; }
    public static boolean isTroopPending(long index) { return false; }
    public static boolean isReserved(int troopId) { return false; }

    /**
     * Slot 16 equal to 6 counts as maximum; a missing troop reads -1 and is not maximum.
     */
    public static boolean isMaxGrade(long troopIndex) {
        int grade = getTroopInfoInt(troopIndex, 16);
        return grade == 6;
    }

    public static boolean canEvolveNow(long troopId) {
        return getTroopInfoInt(troopId, 15) >= getTroopInfoInt(troopId, 16);
    }

    /**
     * The stat columns start at slot 2, so column 0 reads slot 2 and column 3 reads slot 5.
     */
    public static int getStatAt(int troopId, int column, long troopIndex) {
        return getTroopInfoInt(troopIndex, column + 2);
    }

    public static void onTroopUpdated(int troopId, int flag) {}

    /**
     * Gives a percentage for the cost tier and current level. A level equal to the cost gives 100,
     * one below gives 33, two below 10 and three below 3; for example, cost 5 at level 3 gives 10.
     * Tiers 5 and 6 give 0 outside that range, but tiers 2 to 4 give their last value for any
     * other level: cost 3 at level 1 gives 10. Cost 1 always gives 100, and costs outside 1 to 6
     * give 0.
     */
    public static int getEvolutionChance(int cost, int currentLevel) {
        int result;
        // Logs both inputs to standard output on every call.
        System.out.println("iEvolution : " + cost + " / grade : " + currentLevel);
        switch (cost) {
            case 1:
                result = 100;
                break;
            case 2:
                result = currentLevel != 2 ? 33 : 100;
                break;
            case 3:
                if (currentLevel == 3) result = 100;
                else result = currentLevel == 2 ? 33 : 10;
                break;
            case 4:
                if (currentLevel == 4) result = 100;
                else result = currentLevel == 3 ? 33 : currentLevel == 2 ? 10 : 3;
                break;
            case 5:
                if (currentLevel == 5) { result = 100; break; }
                if (currentLevel == 4) { result = 33; break; }
                if (currentLevel == 3) { result = 10; break; }
                result = currentLevel == 2 ? 3 : 0;
                break;
            case 6:
                if (currentLevel == 6) { result = 100; break; }
                if (currentLevel == 5) { result = 33; break; }
                if (currentLevel == 4) { result = 10; break; }
                result = currentLevel == 3 ? 3 : 0;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Builds a full entry for each serial, sorts the entries with TroopEntryComparator and returns
     * the serials in that order. For example, squad members come before others, and among equals a
     * higher evolution comes first.
     */
    public static long[] sortByPriority(long[] indexes) {
        List<TroopEntry> list = new ArrayList<TroopEntry>();
        for (int i = 0; i < indexes.length; i++) {
            long idx = indexes[i];
            TroopEntry e = new TroopEntry();
            e.loadFromIndex(idx);
            list.add(e);
        }
        Collections.sort(list, new TroopEntryComparator());
        long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i).index;
        }
        return result;
    }

    /**
     * Soul stone entries carry the stone's grade and the catalogue fields, but inSquad stays false
     * and level and stat15 stay 0. They are therefore ordered by tank first, then grade
     * descending, then jobSort, propertySort and id.
     */
    public static long[] sortSoulStonesByPriority(long[] indexes) {
        List<TroopEntry> list = new ArrayList<TroopEntry>();
        for (int i = 0; i < indexes.length; i++) {
            long idx = indexes[i];
            int soulStoneId = InventoryManager.getSoulStoneID(idx);
            TroopEntry e = new TroopEntry();
            e.index = idx;
            e.grade = InventoryManager.getSoulStoneGrade(idx);
            e.loadFromTroopId(soulStoneId);
            list.add(e);
        }
        Collections.sort(list, new TroopEntryComparator());
        long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i).index;
        }
        return result;
    }

    /**
     * Sort record for TroopEntryComparator; which fields are filled depends on the loader used,
     * and unset fields keep their zero or false defaults.
     */
    public static class TroopEntry {
        public int troopId = 0;
        public long index = 0;
        public int grade = 0;
        public int level = 0;
        public int stat15 = 0;
        public boolean isTank = false;
        public boolean inSquad = false;
        public int jobSort = 0;
        public int propertySort = 0;

        /**
         * Fills only the catalogue-derived fields and sets isTank for role type 3; it never clears
         * isTank, so reusing an entry can leave a stale true.
         */
        public void loadFromTroopId(int troopId) {
            int job = ChtDataManager.getCharacterJobID(troopId);
            int prop = ChtDataManager.getCharacterProperty(troopId);
            this.troopId = troopId;
            this.jobSort = TroopManager.jobToIndex(job);
            this.propertySort = TroopManager.propertyToIndex(prop);
            if (TroopManager.isTankTroop(troopId)) this.isTank = true;
        }

        /**
         * Fills the owned-troop fields from the serial and then the catalogue fields via
         * loadFromTroopId. grade here is the stored evolution value, not the catalogue grade,
         * level is slot 0 and stat15 is slot 15.
         */
        public void loadFromIndex(long idx) {
            this.index = idx;
            if (BattleArrangement.getInstance().containsMainTroop(idx)) this.inSquad = true;
            this.level = TroopManager.getTroopInfoInt(idx, 0);
            this.grade = TroopManager.getTroopEvolutionOf(idx);
            this.stat15 = TroopManager.getTroopInfoInt(idx, 15);
            int troopId = UserData.getTroopInfoID(idx);
            this.loadFromTroopId(troopId);
        }
    }

    /**
     * Raw Comparator, so compare casts both arguments and any element that is not a TroopEntry
     * throws ClassCastException.
     */
    static class TroopEntryComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            TroopEntry e1 = (TroopEntry) a;
            TroopEntry e2 = (TroopEntry) b;
            return compareEntries(e1, e2);
        }

        /**
         * Orders entries by these keys in turn: squad members first, then tanks first, then grade,
         * level and stat15 descending, then jobSort, propertySort and troopId ascending. For
         * example, two non-squad, non-tank entries with grade 4 and grade 3 give -1, so the grade
         * 4 entry comes first. It returns 0 only when troopId and all earlier keys are equal;
         * index is not compared.
         */
        public int compareEntries(TroopEntry e1, TroopEntry e2) {
            // A squad member sorts before a non-member; the next line covers the opposite case.
            if (!e1.inSquad && e2.inSquad) return 1;
            if (e1.inSquad != e2.inSquad) return -1;
            if (!e1.isTank && e2.isTank) return 1;
            if (e1.isTank != e2.isTank) return -1;
            if (e1.grade >= e2.grade) {
                if (e1.grade != e2.grade) return -1;
                if (e1.level >= e2.level) {
                    if (e1.level != e2.level) return -1;
                    if (e1.stat15 >= e2.stat15) {
                        if (e1.stat15 != e2.stat15) return -1;
                        if (e1.jobSort < e2.jobSort) return -1;
                        if (e1.jobSort == e2.jobSort) {
                            if (e1.propertySort < e2.propertySort) return -1;
                            if (e1.propertySort == e2.propertySort) {
                                if (e1.troopId < e2.troopId) return -1;
                                if (e1.troopId == e2.troopId) return 0;
                            }
                        }
                        return 1;
                    }
                }
            }
            // Reached whenever e1 has a lower grade, level or stat15 than e2, placing e1 after e2.
            return 1;
        }
    }
}
