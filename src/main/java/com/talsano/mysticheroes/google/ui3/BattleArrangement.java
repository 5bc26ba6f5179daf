/*
 * Keeps the player's battle decks (main, PvP, arena defence, guest heroes) as per-slot
 * CharacterData lists in one shared instance, and turns them into server saves, battle arrays and
 * the pre-battle versus screen. setArrangement rebuilds the lists from server DeckChar entries.
 * selectTroopList then picks one list for a battle type and sets the static battleType and
 * maxSlots that applyArrangement, writeArrangement and buildBattleUI read. applyArrangement sends
 * the occupied slots as a DeckSaveRequest through NetworkQueue and keeps flattened id/code copies.
 * buildBattleUI parks both teams off screen for updateSlotPositions to slide in each frame, and
 * adds counter controls that edit BattleStageManager.nAutoRestartNum.
 */
package com.talsano.mysticheroes.google.ui3;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.arena.DailyDungeonScreen;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.request.deck.DeckSaveRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.ArenaPointInfo;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.UserDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Only one object exists: the constructor is private and getInstance returns the instance created
 * when the class loads. Deck lists, selections and press-and-hold state live on that object.
 * battleType, the saved arrangements, slotCountByType and the flags are static. Every screen that
 * uses this class shares both kinds of state.
 */
public class BattleArrangement
{
    /**
     * Deck types. These are the values written to DeckChar.DeckType and DeckSaveRequest, and the
     * values setArrangement uses to route server entries into mainTroops, pvpTroops and
     * arenaDefenceTroops. getDeckType turns a battle type into one of these.
     */
    public static final int MODE_MAIN = 0;
    public static final int MODE_PVP = 1;
    public static final int MODE_ARENA_DEFENCE = 2;

    /**
     * Set to -1 by checkEmptyArrangement when currentTroops is empty; the shown code writes no
     * other value.
     */
    public static int lastError = 0;
    /**
     * Same numbers applyArrangement returns: 0 when a save starts, -1 for an empty current list,
     * -10 when the leader slot is blank.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_TROOPS = -1;
    public static final int RESULT_INVALID_TROOP = -10;
    public static final int RESULT_FAILED = -20;
    public static int lastResult = 0;

    /**
     * Numerically equal to the RESULT_ codes above.
     */
    public static final int STATE_OK = 0;
    public static final int STATE_EMPTY = -1;
    public static final int STATE_INVALID = -10;
    public static final int STATE_FAILED = -20;

    /**
     * Each deck list holds one entry per slot, and slot 0 is the leader that hasTroopInSlot and
     * applyArrangement check. Empty slots stay in place with id and code -1 instead of being
     * removed, so slot positions survive and become PositionIndex on save.
     */
    public ArrayList<CharacterData> mainTroops;
    public ArrayList<CharacterData> pvpTroops;
    public ArrayList<CharacterData> arenaDefenceTroops;
    public ArrayList<CharacterData> guestHeroTroops;
    /**
     * After selectTroopList in main, PvP, arena defence or guest mode, this is the same list
     * object as the matching deck list, so blanking entries through it edits the deck itself.
     * setArrangement replaces the deck lists with new ones, which leaves this pointing at the old
     * list until selectTroopList runs again.
     */
    public ArrayList<CharacterData> currentTroops;
    public ArrayList<CharacterData> extraTroops;
    /**
     * Enemy deck built by buildFromDeck and copied into StaticData.chtArrangement_en by
     * writeEnemyArrangement; null until buildFromDeck first runs.
     */
    public ArrayList<CharacterData> charArrangement;
    /**
     * Slot count for the static battleType, copied from slotCountByType by selectTroopList.
     * applyArrangement caps the saved entries to it, and buildBattleUI draws exactly this many
     * player slots.
     */
    public int maxSlots = 0;
    /**
     * Overwritten by selectTroopList with the chosen deck's power and by buildBattleUI with the
     * sum over the player list it was given.
     */
    public int totalPower;
    /**
     * Frame counter for the slide-in: buildBattleUI resets it to 0 and each updateSlotPositions
     * call adds one.
     */
    public int showCounter;
    /**
     * The bG container from the last buildBattleUI call. updateRestartLabels finds the counter
     * label, info label and gauge in it by name. It is set before buildAutoRestartUI runs, so the
     * restart buttons find those entities.
     */
    private UiContainer parentGroup;
    /**
     * Press-and-hold state for the plus and minus restart buttons. Both buttons share holdTicks,
     * which touchDown resets to 0 and the per-frame actor in buildAutoRestartUI raises while a
     * button is held.
     */
    private boolean plusHeld;
    private boolean minusHeld;
    private int holdTicks;
    /**
     * Result of the last selectTroopList call, read through isValid(). It is false when the chosen
     * deck has no leader or its leader was blanked for not being owned.
     */
    private boolean isValid;

    /**
     * Linear scan by uniqueId. Slots blanked in this class carry uniqueId -1, so asking for -1
     * tells whether such a blank slot exists.
     */
    public boolean containsMainTroop(long uniqueId) {
        for (int i = 0; i < this.mainTroops.size(); i++) {
            if (this.mainTroops.get(i).uniqueId == uniqueId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches arenaDefenceTroops, the list filled from MODE_ARENA_DEFENCE deck entries.
     */
    public boolean containsBossTroop(long uniqueId) {
        for (int i = 0; i < this.arenaDefenceTroops.size(); i++) {
            if (this.arenaDefenceTroops.get(i).uniqueId == uniqueId) {
                return true;
            }
        }
        return false;
    }

    public boolean containsPvpTroop(long uniqueId) {
        for (int i = 0; i < this.pvpTroops.size(); i++) {
            if (this.pvpTroops.get(i).uniqueId == uniqueId) {
                return true;
            }
        }
        return false;
    }
    /**
     * Battle types. Each value is also the row index into slotCountByType, so the eleven values 0
     * to 10 match its eleven rows. Of these, only TYPE_PVP_ENEMY and TYPE_ARENA_DEFENCE pass
     * through getDeckType to MODE_PVP and MODE_ARENA_DEFENCE.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PVP_ENEMY = 1;
    public static final int TYPE_RAID = 2;
    public static final int TYPE_EVENT = 3;
    public static final int TYPE_WORLD_BOSS = 4;
    public static final int TYPE_MINE_DEFENCE = 5;
    public static final int TYPE_ARENA = 6;
    public static final int TYPE_TRAINING = 7;
    public static final int TYPE_ARENA_DEFENCE = 8;
    public static final int TYPE_MINE_ATTACK = 9;
    public static final int TYPE_GUEST_HEROES = 10;

    public static void reset()
    {
    }

    public static void clearState() {}

    /**
     * Returns -10 for every id, the same number as NO_SLOT.
     */
    public static int getDefaultPosition(long uniqueId) { return -10; }

    /**
     * Blanks current slots whose troop is no longer owned. Null entries are skipped. In guest heroes mode
     * the -99 fixed entries are kept. Returns true if any slot changed.
     */
    public boolean clearMissingTroops() {
        int count = currentTroops.size();
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            CharacterData troop = currentTroops.get(i);
            // An entry is blanked when it is non-null and the user's troop list no longer has its
            // id. The -99 exception applies only while the static battleType is TYPE_GUEST_HEROES;
            // in any other battle type a -99 entry is blanked like any other missing troop.
            if ((troop != null) && (!UserData.checkTroopHaveListInIndex(troop.uniqueId)) && ((troop.uniqueId != -99L) || (battleType != BattleArrangement.TYPE_GUEST_HEROES))) {
                // The entry is edited in place, so the deck list that currentTroops points at
                // changes too.
                troop.uniqueId = -1L;
                troop.characterCode = -1;
                changed = true;
            }
        }

        if (changed) {
            long[] arrangement = new long[count * 2];
            for (int i = 0; i < count; i++) {
                if (i < count) {
                    arrangement[(i * 2)] = currentTroops.get(i).uniqueId;
                    arrangement[(i * 2 + 1)] = currentTroops.get(i).characterCode;
                } else {
                    arrangement[(i * 2)] = -1L;
                    arrangement[(i * 2 + 1)] = -1L;
                }
            }
        }

        return changed;
    }

    /**
     * Reads the int array as pairs of an id and a second value; an odd final element is ignored by
     * the halving. Returns -50 at the first id not in the user's troop list, and 10 when all are
     * present. Example: {5, 3, 7, 2} checks ids 5 and 7 only.
     */
    private int validatePrevArrangement(int[] tempTroopsArrangement)
    {
        int result = 10;

        Logger.debug("checkPrevTroopsArrangement  maxChtSlot=" + this.maxSlots + "  battleType=" + battleType + " tempTroopsArrangement.length=" + tempTroopsArrangement.length);

        for (int i = 0; i < tempTroopsArrangement.length / 2; i++) {
            long tempID = tempTroopsArrangement[i * 2];
            int tempLevel = tempTroopsArrangement[i * 2 + 1];
            if (!UserData.checkTroopHaveListInIndex(tempID)) {
                Logger.debug("id=" + tempLevel + " 삭제된 캐릭터다!");
                return -50;
            }
        }

        return result;
    }

    /**
     * Takes a flattened array of id and code pairs and returns one whose length is twice the pair
     * count. Each pair whose id is still owned is rebuilt from its own values, and every other
     * pair is rebuilt from -1 and -1, so slot positions are kept. An odd-length input drops its
     * last element, since g is the length halved.
     */
    private long[] refreshArrangement(long[] arrangement)
    {
        long[] refreshedT = null;

        int g = arrangement.length / 2;
        ArrayList<CharacterData> refreshedTroopList = new ArrayList<CharacterData>();
        for (int i = 0; i < g; i++) {
            long id = arrangement[(i * 2)];
            int level = (int) arrangement[(i * 2 + 1)];
            if (UserData.checkTroopHaveListInIndex(id)) {
                refreshedTroopList.add(new CharacterData(id, level));
            }
            else {
                refreshedTroopList.add(new CharacterData(-1L, -1));
            }

        }

        int n = refreshedTroopList.size();

        refreshedT = new long[n*2];

        for (int i = 0; i < g; i++) {
            if (i < n)
            {
                refreshedT[(i * 2)] = refreshedTroopList.get(i).uniqueId;
                refreshedT[(i * 2 + 1)] = refreshedTroopList.get(i).characterCode;
            }
            else
            {
                refreshedT[(i * 2)] = -1L;
                refreshedT[(i * 2 + 1)] = -1L;
            }
        }

        return refreshedT;
    }

    /**
     * Maps a mode or battle type to a server deck type. Examples: 0 gives MODE_MAIN, 1
     * (TYPE_PVP_ENEMY) gives MODE_PVP, 8 (TYPE_ARENA_DEFENCE) gives MODE_ARENA_DEFENCE, and any
     * other value, such as 5 or 10, gives -1. applyArrangement first collapses main-family types
     * to 0, so TYPE_RAID or TYPE_EVENT also end up as MODE_MAIN.
     */
    public static int getDeckType(int mode) {
        int deckType = BattleArrangement.MODE_PVP;
        if (mode == BattleArrangement.MODE_MAIN) {
            deckType = BattleArrangement.MODE_MAIN;
        } else if (mode != BattleArrangement.TYPE_PVP_ENEMY) {
            deckType = mode == BattleArrangement.TYPE_ARENA_DEFENCE ? BattleArrangement.MODE_ARENA_DEFENCE : -1;
        }
        return deckType;
    }

    /**
     * The battle type set by the last selectTroopList call. It picks the deck applyArrangement
     * saves, the -99 rule in clearMissingTroops, the slot count in writeArrangement and the
     * enemy-name label in buildBattleUI. It is separate from BattleStageManager.battleType, which
     * buildBattleUI uses to pick the arena, daily, stage, world boss or tower extras.
     */
    public static int battleType;
    private static final int SLOT_NONE = 0;
    private static final int SLOT_FIRST = 0;
    private static final int SLOT_SECOND = 1;

    /**
     * Flattened [uniqueId, characterCode] pairs. The arena and mine defence copies that
     * applyArrangement writes have length 2 * maxSlots. selectTroopList rebuilds the mine defence
     * deck from its copy.
     */
    public static long[] savedArenaArrangement = null;
    public static long[] savedMineDefenceArrangement = null;
    public static long[] savedTrainingArrangement = null;
    public static long[] savedEventArrangement = null;

    /**
     * Precondition: selectTroopList has run, so currentTroops, maxSlots and battleType describe
     * one deck. The return value is known before the server replies: 0 means a save was started,
     * or finished at once for guest heroes, and the listener runs only on a successful reply. The
     * rollback copies, the PvP seeding and the mainTroops rebuild happen straight away, whatever
     * the server later says.
     */
    public int applyArrangement(CompletionListener listener) {
        int result = 0;

        int ntroops = currentTroops.size();
        if (ntroops < 1) {
            result = -1;
        } else {
            CharacterData troop = currentTroops.get(0);
            // The leader slot must hold a troop: a -1 in either the code or the id gives -10, and
            // nothing is sent or changed.
            if ((troop.characterCode == -1) || (troop.uniqueId == -1L)) {
                result = -10;
            }
        }

        if (result == 0) {
            // Every main-family battle type collapses to MODE_MAIN, so they all share one server
            // deck. After this, mode is either 0 or the raw battle type, so the TYPE_GUEST_HEROES and
            // TYPE_ARENA_DEFENCE checks below compare against the raw type.
            int mode = battleType;
            if (isMainMode(mode)) {
                mode = BattleArrangement.MODE_MAIN;
            }
            int networkType = BattleArrangement.getDeckType(mode);

            List<DeckChar> arrangement = new ArrayList();
            // Lists from setArrangement are padded up to the slot count but never trimmed, so a
            // server list with more entries than slots would run past maxSlots; only the first
            // maxSlots slots are saved.
            if (ntroops > maxSlots) {
                ntroops = maxSlots;
            }
            // Slots past ntroops keep Java's default 0, not -1. Example: maxSlots 6 with four
            // current entries leaves elements 8 to 11 at 0. The array is filled here, before
            // mainTroops is cleared further down, and currentTroops may be mainTroops itself.
            long[] rollbackArrangement = new long[maxSlots * 2];
            for (int i = 0; i < ntroops; i++)
            {
                CharacterData troop = currentTroops.get(i);
                rollbackArrangement[(i * 2)] = troop.uniqueId;
                rollbackArrangement[(i * 2 + 1)] = troop.characterCode;
                // Only occupied slots become DeckChar entries, and PositionIndex keeps the slot
                // index, so gaps survive. Example: slots 0 and 2 filled gives two entries with
                // PositionIndex 0 and 2. Guest -99 entries are skipped here because -99 is not
                // above -1.
                if (troop.uniqueId > -1L)
                {
                    DeckChar dc = new DeckChar();
                    dc.PositionedCharSN = troop.uniqueId;
                    dc.CharCode = troop.characterCode;
                    // CharLevel, CharGradeLevel and CharEnchantLevel carry starCount, grade and
                    // level; setArrangement maps them back the same way.
                    dc.CharLevel = troop.starCount;
                    dc.CharGradeLevel = troop.grade;
                    dc.CharEnchantLevel = troop.level;
                    dc.PositionIndex = i;
                    // "0" is the default payload. Only arena defence and PvP-enemy decks carry the full
                    // stat string that fillCombatData builds.
                    dc.CharCombatData = "0";
                    if ((battleType == BattleArrangement.TYPE_ARENA_DEFENCE) || (battleType == BattleArrangement.TYPE_PVP_ENEMY)) {
                        // fillCombatData reads CharCode, CharLevel, CharGradeLevel and
                        // CharEnchantLevel from dc, so those fields must already be set, as they
                        // are above.
                        fillCombatData(dc, troop.uniqueId);
                    }
                    // For guest heroes, mine defence, arena and training this is -1 from
                    // getDeckType.
                    dc.DeckType = networkType;

                    arrangement.add(dc);
                }
            }

            // The indicator is shown before the branch; every path below (guest heroes, network success,
            // network failure) dismisses it.
            IndicatorManager2.instance.show();

            // The guest heroes deck is never sent to the server; the listener fires at once.
            if (mode == BattleArrangement.TYPE_GUEST_HEROES) {
                listener.onComplete();
                IndicatorManager2.instance.dismiss();
            }
            else {
                DeckSaveRequest request = new DeckSaveRequest(networkType, arrangement);

                request.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        // On failure the response is shown in a popup and the listener is not
                        // called. The local changes made after enqueueing stay in place.
                        if (NetworkQueue.isFailed(response)) {
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponse(response);
                        }
                        else {
                            listener.onComplete();
                            IndicatorManager2.instance.dismiss();
                        }
                    }
                });
                NetworkQueue.enqueue(request);
            }

            // Keeps a copy of the rollback array: TYPE_ARENA_DEFENCE goes to savedArenaArrangement and
            // TYPE_MINE_DEFENCE to savedMineDefenceArrangement. The copy has its own array, so later edits
            // to the rollback array do not reach it.
            if (mode == BattleArrangement.TYPE_ARENA_DEFENCE) {
                savedArenaArrangement = null;
                savedArenaArrangement = new long[rollbackArrangement.length];
                System.arraycopy(rollbackArrangement, 0, savedArenaArrangement, 0, rollbackArrangement.length);
            }
            else if (mode == BattleArrangement.TYPE_MINE_DEFENCE) {
                savedMineDefenceArrangement = null;
                savedMineDefenceArrangement = new long[rollbackArrangement.length];
                System.arraycopy(rollbackArrangement, 0, savedMineDefenceArrangement, 0, rollbackArrangement.length);
            }

            // When the arena defence deck is saved and the PvP deck has no leader, the PvP deck is
            // seeded from arenaDefenceTroops. Id and code are copied only when both are valid; grade,
            // level and name are always copied; starCount is not copied.
            if ((battleType == BattleArrangement.TYPE_ARENA_DEFENCE) && (!hasTroopInSlot(BattleArrangement.TYPE_PVP_ENEMY))) {
                pvpTroops.clear();
                for (int i = 0; i < arenaDefenceTroops.size(); i++)
                {
                    CharacterData defenceTroop = arenaDefenceTroops.get(i);
                    CharacterData pvpTroop = new CharacterData();
                    if ((defenceTroop.uniqueId > -1L) && (defenceTroop.characterCode > -1)) {
                        pvpTroop.uniqueId = defenceTroop.uniqueId;
                        pvpTroop.characterCode = defenceTroop.characterCode;
                    }
                    else {
                        pvpTroop.uniqueId = -1L;
                        pvpTroop.characterCode = -1;
                    }
                    pvpTroop.grade = defenceTroop.grade;
                    pvpTroop.level = defenceTroop.level;
                    pvpTroop.name = defenceTroop.name;
                    pvpTroops.add(pvpTroop);
                }
            }

            // For main-family battle types, mainTroops is rebuilt from the rollback array with
            // fresh CharacterData read from UserData.mTroopDataList_. Here currentTroops is
            // mainTroops, so clearing empties currentTroops too. fillSlots with mode 0 refills it
            // to at most the TYPE_NORMAL slot count of 6.
            if (isMainMode(battleType))
            {
                mainTroops.clear();
                fillSlots(rollbackArrangement, mainTroops, mode);
            }
        }

        return result;
    }

    /**
     * Writes the current deck as "code,starCount,grade,level#" per slot, blank slots included. The
     * equipped tank follows as "id,level,evolution,reinforce" with no trailing "#". Without a tank
     * (SN below 0) the tail is "-1,1,1,0". Example: one slot 12,3,2,5 and no tank gives
     * "12,3,2,5#-1,1,1,0".
     */
    public String serialize() {
        ArrayList<CharacterData> chtData = getInstance().currentTroops;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chtData.size(); i++) {
            CharacterData cd = chtData.get(i);
            int id = cd.characterCode;
            int level = cd.starCount;
            int evolve = cd.grade;
            int reinforce = cd.level;
            sb.append(id + ",");
            sb.append(level + ",");
            sb.append(evolve + ",");
            sb.append(reinforce + "#");
        }

        int id = -1;
        int level = 1;
        int evolve = 1;
        int reinforce = 0;
        // The tank entry's second field is the troop's iLevel_, where slot entries put starCount.
        long tankSN = UserData.usedTankData.getTankSN();
        if (tankSN > -1L) {
            TroopInfo tp = UserData.mTroopDataList_.get(Long.valueOf(tankSN));
            id = tp.iID_;
            level = tp.iLevel_;
            evolve = tp.iEvolution_;
            reinforce = tp.iReinForce_;
        }

        sb.append(id + ",");
        sb.append(level + ",");
        sb.append(evolve + ",");
        sb.append(reinforce);

        return sb.toString();
    }

    /**
     * Splits on "#" into a fixed array of eight cells and parses four comma fields from each, in
     * serialize's per-slot field order. The loop walks all eight cells, so with fewer than eight
     * entries a null cell reaches StringTokenizer and throws NullPointerException. More than eight
     * throws ArrayIndexOutOfBoundsException while splitting. An entry with fewer than four fields
     * makes Integer.parseInt see null and throw NumberFormatException.
     */
    public ArrayList<CharacterData> parseArrangement(String str) {
        String[] tempCharData = new String[8];
        StringTokenizer st = new StringTokenizer(str, "#");
        int n = 0;
        while (st.hasMoreTokens()) {
            tempCharData[n] = st.nextToken();
            n++;
        }
        ArrayList<CharacterData> chtData = new ArrayList();
        for (int i = 0; i < tempCharData.length; i++) {
            StringTokenizer st2 = new StringTokenizer(tempCharData[i], ",");

            n = 0;

            String[] tempChtData2 = new String[4];
            while (st2.hasMoreTokens()) {
                tempChtData2[n] = st2.nextToken();
                n++;
            }

            CharacterData cd = new CharacterData();
            cd.characterCode = Integer.parseInt(tempChtData2[0]);
            cd.starCount = Integer.parseInt(tempChtData2[1]);
            cd.grade = Integer.parseInt(tempChtData2[2]);
            cd.level = Integer.parseInt(tempChtData2[3]);

            chtData.add(cd);
        }

        return chtData;
    }

    /**
     * Reads the three "#" sections that fillCombatData writes. The first holds code, starCount,
     * grade and level, the second up to four ints for skillIds, and the third up to 31 floats for
     * statRates. A fourth section, or more than four or 31 values in a section, overflows a fixed
     * array and throws ArrayIndexOutOfBoundsException. Fewer than three sections leaves a null
     * cell that fails in StringTokenizer.
     */
    public CharacterData parseTankArrangement(String str) {
        String[] tempCharData = new String[3];
        StringTokenizer st = new StringTokenizer(str, "#");
        int n = 0;
        while (st.hasMoreTokens()) {
            tempCharData[n] = st.nextToken();
            n++;
        }
        CharacterData cd = new CharacterData();

        for (int i = 0; i < tempCharData.length; i++) {
            StringTokenizer st2 = new StringTokenizer(tempCharData[i], ",");

            n = 0;

            if (i == 0) {
                String[] tempChtData2 = new String[4];
                while (st2.hasMoreTokens()) {
                    tempChtData2[n] = st2.nextToken();
                    n++;
                }
                cd.characterCode = Integer.parseInt(tempChtData2[0]);
                cd.starCount = Integer.parseInt(tempChtData2[1]);
                cd.grade = Integer.parseInt(tempChtData2[2]);
                cd.level = Integer.parseInt(tempChtData2[3]);
            }
            else if (i == 1) {
                String[] tempChtData2 = new String[4];
                // skillIds and statRates are only allocated when their section is reached, and
                // unfilled tail elements stay 0.
                cd.skillIds = new int[4];
                while (st2.hasMoreTokens()) {
                    tempChtData2[n] = st2.nextToken();
                    cd.skillIds[n] = Integer.parseInt(tempChtData2[n]);
                    n++;
                }
            }
            else if (i == 2) {
                String[] tempChtData2 = new String[31];
                cd.statRates = new float[31];
                while (st2.hasMoreTokens()) {
                    tempChtData2[n] = st2.nextToken();
                    cd.statRates[n] = Float.parseFloat(tempChtData2[n]);
                    n++;
                }
            }
        }

        return cd;
    }

    /**
     * Builds CharCombatData as "code,starCount,grade,level#a0,a1,a2,a3#s0,...,sN" from the four
     * TroopManager.getStatAt values and the ChtDataManager battle stats, the layout
     * parseTankArrangement reads back. Floats print through string concatenation. Example: code
     * 12, stars 3, grade 2, level 5, extras 1,0,0,4 and stats {100.0, 7.5} give
     * "12,3,2,5#1,0,0,4#100.0,7.5".
     */
    public void fillCombatData(DeckChar deckChar, long uniqueId) {
        int code = deckChar.CharCode;
        int starCount = deckChar.CharLevel;
        int grade = deckChar.CharGradeLevel;
        int level = deckChar.CharEnchantLevel;
        long sn = deckChar.PositionedCharSN;
        // The third argument is fixed at 0 and the last at -1; uniqueId ties the stats to this
        // owned troop.
        float[] stats = ChtDataManager.getTotalStatusForBattle(code, starCount, 0, uniqueId, -1);
        int[] additionalStats = {0, 0, 0, 0};

        for (int i = 0; i < 4; i++) {
            additionalStats[i] = TroopManager.getStatAt(code, i, uniqueId);
        }

        StringBuffer sb = new StringBuffer();
        sb.append(code + ",");
        sb.append(starCount + ",");
        sb.append(grade + ",");
        sb.append(level + "#");
        // The switch at index 3 ends the second section with "#", and the last stat gets no
        // trailing separator.
        for (int i = 0; i < 4; i++) {
            additionalStats[i] = TroopManager.getStatAt(code, i, uniqueId);
            if (i < 3) {
                sb.append(additionalStats[i] + ",");
            } else {
                sb.append(additionalStats[i] + "#");
            }
        }
        for (int i = 0; i < stats.length; i++)
        {
            if (i < stats.length - 1) {
                sb.append(stats[i] + ",");
            } else {
                sb.append(stats[i]);
            }
        }
        deckChar.CharCombatData = sb.toString();
    }

    /**
     * Rebuilds all four lists from the server deck. Entries are appended in list order, not by
     * PositionIndex. Deck types other than MODE_MAIN, MODE_PVP and MODE_ARENA_DEFENCE are dropped, and
     * guestHeroTroops never gets server entries.
     */
    public void setArrangement(java.util.List<DeckChar> deckCharList) {
        // Fresh lists replace the old ones, so anything still holding the previous lists,
        // currentTroops included, keeps the stale data until selectTroopList is called again.
        mainTroops = new ArrayList<CharacterData>();
        pvpTroops = new ArrayList<CharacterData>();
        arenaDefenceTroops = new ArrayList<CharacterData>();
        guestHeroTroops = new ArrayList<CharacterData>();

        int count = deckCharList.size();
        for(int i = 0; i < count; i++) {
            DeckChar dc = deckCharList.get(i);
            long troopSeializeNumber = dc.PositionedCharSN;
            // The code comes from the user's troop data for this SN, not from dc.CharCode.
            int troopCode = UserData.getTroopInfoID(troopSeializeNumber);

            int deckType = dc.DeckType;
            CharacterData cd = new CharacterData(troopSeializeNumber, troopCode, deckType);
            cd.starCount = dc.CharLevel;
            cd.grade = dc.CharGradeLevel;
            cd.level = dc.CharEnchantLevel;


            if (deckType == BattleArrangement.MODE_MAIN)
            {
                mainTroops.add(cd);
            }
            else if (deckType == BattleArrangement.MODE_PVP)
            {
                pvpTroops.add(cd);
            }
            else if (deckType == BattleArrangement.MODE_ARENA_DEFENCE)
            {
                arenaDefenceTroops.add(cd);
            }
        }

        // Pads each list with blank entries up to its slot count: 6 main, 7 PvP, 7 arena defence.
        // Example: four main entries get two blanks appended. Lists already at or over the count
        // are left as they are.
        int maxCount = getSlotCount(BattleArrangement.TYPE_NORMAL);
        count = mainTroops.size();
        for (int i = 0; i < maxCount; i++)
        {
            if (i >= count)
            {
                CharacterData cd = new CharacterData(-1L, -1, -1);
                mainTroops.add(cd);
            }
        }

        maxCount = getSlotCount(BattleArrangement.TYPE_PVP_ENEMY);
        count = pvpTroops.size();
        for (int i = 0; i < maxCount; i++)
        {
            if (i >= count)
            {
                CharacterData cd = new CharacterData(-1L, -1, -1);
                pvpTroops.add(cd);
            }
        }

        maxCount = getSlotCount(BattleArrangement.TYPE_ARENA_DEFENCE);
        count = arenaDefenceTroops.size();
        for (int i = 0; i < maxCount; i++)
        {
            if (i >= count)
            {
                CharacterData cd = new CharacterData(-1L, -1, -1);
                arenaDefenceTroops.add(cd);
            }
        }

        // The guest heroes list is built from scratch. count is always 0 here, so indexes 0 to 3 are
        // empty, and indexes 4 and 5 are fixed entries with uniqueId -99. Indexes beyond 5 would
        // add null. The -99 id is what clearMissingTroops, selectTroopList and buildBattleUI use
        // to keep these entries.
        maxCount = getSlotCount(BattleArrangement.TYPE_GUEST_HEROES);
        count = guestHeroTroops.size();
        for (int i = 0; i < maxCount; i++)
        {
            CharacterData cd = null;
            if (i < 4) {
                if (i >= count)
                {
                    cd = new CharacterData(-1L, -1, -1);
                }
            }
            else if (i == 4)
            {
                cd = new CharacterData(-99L, 23, -1);
            }
            else if (i == 5)
            {
                cd = new CharacterData(-99L, 30, -1);
            }


            guestHeroTroops.add(cd);
        }
    }

    /**
     * Appends slot entries to troops from a flattened [id, code] array, up to getSlotCount(type).
     * A first element of -100 marks the whole deck empty and yields count blank entries. Pairs
     * past the array's end and pairs with code -1 become blank entries. A pair whose id has no
     * TroopInfo adds nothing, so later slots move up by one and the list ends shorter than count.
     */
    private void fillSlots(long[] refreshedTroopsArrangement, ArrayList<CharacterData> troops, int type)
    {
        int count = getSlotCount(type);

        int max = refreshedTroopsArrangement.length / 2;
        if (refreshedTroopsArrangement[0] != -100L)
        {
            for (int i = 0; i < count; i++)
            {
                if (i < max)
                {
                    long id = refreshedTroopsArrangement[(i * 2)];
                    int characterCode = (int) refreshedTroopsArrangement[(i * 2 + 1)];
                    if (characterCode > -1)
                    {
                        TroopInfo troopInfo = UserData.mTroopDataList_.get(Long.valueOf(id));
                        int charClass = ChtDataManager.getCharacterProperty(characterCode);
                        if (troopInfo != null) {
                            // Builds a fresh entry with level, evolution and reinforce from the
                            // user's TroopInfo, the class from ChtDataManager and an empty name.
                            CharacterData cd = new CharacterData(id, characterCode, troopInfo.iLevel_, troopInfo.iEvolution_, troopInfo.iReinForce_, charClass, "");

                            troops.add(cd);
                        }
                    }
                    else
                    {
                        troops.add(new CharacterData(-1));
                    }
                }
                else
                {
                    troops.add(new CharacterData(-1));
                }
            }
        }
        else
        {
            for (int i = 0; i < count; i++)
            {
                troops.add(new CharacterData(-1));
            }
        }
    }

    /**
     * Only the leader slot (index 0) is checked. Mine defence, arena and training types always give
     * false.
     */
    public boolean hasTroopInSlot(int mode) {
        if (isMainMode(mode)) {
            if (mainTroops.size() < 1) {
                return false;
            }

            CharacterData troop = mainTroops.get(0);
            if ((troop.characterCode != -1) && (troop.uniqueId != -1L)) {
                return true;
            }
            return false;
        }
        if (mode == BattleArrangement.TYPE_PVP_ENEMY) {
            if (pvpTroops.size() < 1) {
                return false;
            }

            CharacterData troop = pvpTroops.get(0);
            if ((troop.characterCode != -1) && (troop.uniqueId != -1L)) {
                return true;
            }
            return false;
        }

        if (mode == BattleArrangement.TYPE_ARENA_DEFENCE) {
            if (arenaDefenceTroops.size() < 1) {
                return false;
            }

            CharacterData troop = arenaDefenceTroops.get(0);
            if ((troop.characterCode != -1) && (troop.uniqueId != -1L)) {
                return true;
            }
            return false;
        }
        if (mode == BattleArrangement.TYPE_GUEST_HEROES) {
            if (guestHeroTroops.size() < 1) {
                return false;
            }

            // guestHeroTroops index 0 is an ordinary slot, blank after setArrangement, so guest
            // mode reads as having no leader until a troop is put there.
            CharacterData troop = guestHeroTroops.get(0);
            if ((troop.characterCode != -1) && (troop.uniqueId != -1L)) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * True for any type not in this list, including TYPE_NORMAL, TYPE_RAID, TYPE_EVENT,
     * TYPE_WORLD_BOSS, TYPE_MINE_ATTACK and unknown values.
     */
    private boolean isMainMode(int battleType) {
        if ((battleType != BattleArrangement.TYPE_PVP_ENEMY) && (battleType != BattleArrangement.TYPE_ARENA_DEFENCE) && (battleType != BattleArrangement.TYPE_MINE_DEFENCE) && (battleType != BattleArrangement.TYPE_ARENA) && (battleType != BattleArrangement.TYPE_TRAINING) && (battleType != BattleArrangement.TYPE_GUEST_HEROES)) {
            return true;
        }

        return false;
    }

    /**
     * Must run before buildBattleUI, applyArrangement and writeArrangement. It sets the static
     * battleType and maxSlots. For arena and training types currentTroops stays a fresh empty list
     * and totalPower is 0; mine defence gets its slots from savedMineDefenceArrangement. For these isValid is false.
     */
    public ArrayList<CharacterData> selectTroopList(int mode) {
        // A new empty list is assigned first. For mine defence it is the list fillSlots fills.
        // Main, arena defence, PvP and guest modes replace it with the matching deck list itself.
        // Arena and training keep it empty.
        currentTroops = null;
        currentTroops = new ArrayList();
        battleType = mode;
        // getSlotCount indexes slotCountByType with mode, so only values 0 to 10 work here.
        maxSlots = getSlotCount(mode);
        isValid = true;

        if (isMainMode(mode)) {
            currentTroops = mainTroops;
            if (!hasTroopInSlot(mode)) {
                isValid = false;
            }
        }
        else {
            if (mode == BattleArrangement.TYPE_ARENA_DEFENCE) {
                currentTroops = arenaDefenceTroops;
            }
            else if (mode == BattleArrangement.TYPE_PVP_ENEMY) {
                currentTroops = pvpTroops;
            }
            else if (mode == BattleArrangement.TYPE_GUEST_HEROES) {
                currentTroops = guestHeroTroops;
            }
            else if (mode == BattleArrangement.TYPE_MINE_DEFENCE) {
                // the mine defence deck is the copy applyArrangement keeps; -100 = every slot empty
                fillSlots(savedMineDefenceArrangement != null ? savedMineDefenceArrangement : new long[] {-100L}, currentTroops, mode);
            }

            if (!hasTroopInSlot(mode)) {
                isValid = false;
            }
        }

        // Entries with no troop data that are not -99 are blanked in place, which edits the
        // underlying deck list, and a blanked leader also clears isValid. The remaining slots with
        // a code above -1 add their power, guest -99 entries included.
        int count = currentTroops.size();
        int totalPower = 0;
        for (int i = 0; i < count; i++) {
            CharacterData ch = currentTroops.get(i);
            if ((UserData.getTroopData(ch.uniqueId) == null) && (ch.uniqueId != -99L))
            {
                ch.uniqueId = -1L;
                ch.characterCode = -1;
                if (i == 0) {
                    isValid = false;
                }
            }
            else if (ch.characterCode > -1) {
                totalPower += ChtDataManager.getCharacterPower(ch.characterCode, ch.uniqueId);
            }
        }

        this.totalPower = totalPower;

        return currentTroops;
    }

    /**
     * Sums power over mainTroops without changing it: unlike selectTroopList, entries with no
     * troop data are skipped rather than blanked. Returns 0 while mainTroops is still null.
     */
    public int getMainPower() {
        if (mainTroops == null) {
            return 0;
        }

        int count = mainTroops.size();
        int totalPower = 0;
        for (int i = 0; i < count; i++) {
            CharacterData ch = mainTroops.get(i);
            if ((UserData.getTroopData(ch.uniqueId) == null) && (ch.uniqueId != -99L))
            {
                continue;
            }

            if (ch.characterCode > -1) {
                totalPower += ChtDataManager.getCharacterPower(ch.characterCode, ch.uniqueId);
            }
        }

        return totalPower;
    }

    /**
     * Answers for the list chosen by the last selectTroopList.
     */
    public boolean containsInCurrent(long troopSN)
    {
        int count = this.currentTroops.size();
        for (int i = 0; i < count; i++) {
            if (troopSN == this.currentTroops.get(i).uniqueId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns SNs in three groups, each in input order: those in the current deck, then selected
     * ones not in the deck, then the rest. Filter value 255 keeps everything and 128 keeps class 3
     * in the first and third groups. Example with 255: input {5, 9, 7}, with 7 in the deck and 9
     * selected, gives [7, 9, 5].
     */
    public java.util.ArrayList<Long> filterBySlotType(long[] orderedSNs, int filterType)
    {
        ArrayList<Long> extra = new ArrayList();
        ArrayList<Long> ordered = new ArrayList();

        for (int i = 0; i < orderedSNs.length; i++) {
            if (containsInCurrent(orderedSNs[i]))
            {
                // First group, SNs in the current deck: 128 keeps class 3 only, 255 keeps all, and
                // any other value keeps every SN above -1 without a job check.
                if (filterType == 128)
                {
                    if (orderedSNs[i] > -1L) {
                        int charCode = UserData.getTroopInfoID(orderedSNs[i]);
                        if (ChtDataManager.getCharacterClass(charCode) == 3) {
                            extra.add(Long.valueOf(orderedSNs[i]));
                        }
                    }
                }
                else if (filterType == 255)
                {
                    extra.add(Long.valueOf(orderedSNs[i]));
                }
                else if (orderedSNs[i] > -1L) {
                    int charCode = UserData.getTroopInfoID(orderedSNs[i]);
                    extra.add(Long.valueOf(orderedSNs[i]));
                }
            }
        }
        for (int i = 0; i < orderedSNs.length; i++)
        {
            // Second group, selected SNs not in the deck: with any filter but 255, the SN must be
            // above -1 and its job ID must equal filterType. Unselected SNs not in the deck wait
            // in ordered for the third group.
            if (isSelected(orderedSNs[i]))
            {
                if (!containsInCurrent(orderedSNs[i]))
                    if (filterType == 255)
                    {
                        extra.add(Long.valueOf(orderedSNs[i]));
                    } else if (orderedSNs[i] > -1L) {
                        if (filterType == ChtDataManager.getCharacterJobID(UserData.getTroopInfoID(orderedSNs[i]))) {
                            extra.add(Long.valueOf(orderedSNs[i]));
                        }
                    }
            }
            else if (!containsInCurrent(orderedSNs[i])) {
                ordered.add(Long.valueOf(orderedSNs[i]));
            }
        }
        // Third group: 128 keeps class 3, 255 keeps all, and other values need a job ID equal to
        // filterType.
        for (int i = 0; i < ordered.size(); i++) {
            int charCode = UserData.getTroopInfoID(ordered.get(i).longValue());

            if (filterType != 128) {
                if ((ChtDataManager.getCharacterJobID(charCode) == filterType) || (filterType == 255))
                {
                    extra.add(ordered.get(i));
                }
            }
            else {
                if (ChtDataManager.getCharacterClass(charCode) == 3) {
                    extra.add(ordered.get(i));
                }
            }
        }
        return extra;
    }

    /**
     * Reorders ids into the same three groups as filterBySlotType, with no filter: ids in the
     * current deck, then selected ids not in it, then the rest. The groups are disjoint and cover
     * every id, so the result is a permutation of the input with duplicates kept. Example: {5, 9,
     * 7}, with 7 in the deck and 9 selected, gives {7, 9, 5}. Int ids widen to long for the
     * comparisons.
     */
    public int[] sortIntIds(int[] allCharIds)
    {
        java.util.ArrayList<Integer> extra = new ArrayList();
        int[] ordered = new int[allCharIds.length];
        int idx = 0;
        for (int i = 0; i < allCharIds.length; i++) {
            if (containsInCurrent(allCharIds[i]))
            {
                ordered[(idx++)] = allCharIds[i];
            }
        }
        for (int i = 0; i < allCharIds.length; i++)
        {
            if (isSelected(allCharIds[i]))
            {
                if (!containsInCurrent(allCharIds[i]))
                {
                    ordered[(idx++)] = allCharIds[i];
                }
            }
            else if (!containsInCurrent(allCharIds[i])) {
                extra.add(Integer.valueOf(allCharIds[i]));
            }
        }
        for (int i = 0; i < extra.size(); ) { ordered[(idx++)] = extra.get(i).intValue(); i++; }
        return ordered;
    }

    /**
     * Returns the deck entry object itself, not a copy, so changes to it change the current deck.
     * Returns null when no slot has that SN.
     */
    public CharacterData findTroop(long sn)
    {
        int count = this.currentTroops.size();
        for (int i = 0; i < count; i++) {
            CharacterData ch = this.currentTroops.get(i);
            if (sn == ch.uniqueId) {
                return ch;
            }
        }

        return null;
    }

    /**
     * Only an empty currentTroops changes state: lastError becomes -1 and a message is printed. A
     * non-empty list leaves everything as it was.
     */
    public void checkEmptyArrangement() {
        if (currentTroops.size() < 1) {
            lastError = -1;
            System.out.println("배치 병력이 없다.");
            return;
        }

        CharacterData troop = currentTroops.get(0);
        if ((troop.characterCode != -1) && (troop.uniqueId == -1L)) {
            return;
        }
    }

    /**
     * The argument indexes slotCountByType directly; values outside 0 to 10 throw. Examples:
     * TYPE_NORMAL 6, TYPE_ARENA 3, TYPE_TRAINING 5, TYPE_ARENA_DEFENCE 7, TYPE_MINE_DEFENCE 10.
     */
    public int getSlotCount(int i) {
        return slotCountByType[i][0];
    }

    public static final int NO_SLOT = -10;
    public static final int ONE_SLOT = 1;
    public static final int TWO_SLOT = 2;
    /**
     * One-element row per battle type, indexed by the TYPE_ values. For example, row 1 (PvP enemy)
     * allows 7 slots and row 10 (guest heroes) allows 6.
     */
    public static int[][] slotCountByType = {{6}, {7}, {6}, {6}, {6}, {10}, {3}, {5}, {7}, {6}, {6}};

    /**
     * Re-queries TroopManager with filter arguments 0 and 0 on every call, so index is a position
     * in that list at call time.
     */
    public long getTroopSN(int index)
    {
        return TroopManager.getTroopInfosByFilter(0, 0).get(index).iIndex_;
    }

    public TroopInfo getTroopInfo(int index)
    {
        return TroopManager.getTroopInfosByFilter(0, 0).get(index);
    }

    public void noop() {
    }

    /**
     * Created when the class loads; the private constructor runs init, which has an empty body.
     */
    private static BattleArrangement instance = new BattleArrangement();
    /**
     * Cleared by the VS animation's completion callback in buildBattleUI, together with
     * re-enabling touch on baseContainer.
     */
    public static boolean isAnimating = false;
    public static boolean isLocked = false;
    public int[] tempSlotOrder;
    public int[] tempSlotIds;
    public int[] tempSlotLevels;

    /**
     * Moves the player row right and the enemy row left by 82 per call until each reaches x 0,
     * starting from the -1280 and 1280 that buildBattleUI sets. Call once per frame after
     * buildBattleUI, because the spine entities looked up by name are created there. The units are
     * shown when showCounter is exactly 10, so later calls do not repeat it. Always returns 0.
     */
    public int updateSlotPositions(UiContainer baseContainer, UiContainer chtSlot0, UiContainer chtSlot1, UiContainer bG) {
        int delta = 82;
        float chtSlot0X = chtSlot0.getActor().getX();
        if (chtSlot0X < 0.0F)
        {
            // Example: -1280 becomes -50 after 15 calls; the 16th call gives 32, which is clamped
            // to 0.
            chtSlot0X += delta;
            if (chtSlot0X >= 0.0F) {
                chtSlot0X = 0.0F;
            }
            chtSlot0.getActor().setX(chtSlot0X);
        }
        float chtSlot1X = chtSlot1.getActor().getX();
        if (chtSlot1X > 0.0F)
        {
            chtSlot1X -= delta;
            if (chtSlot1X <= 0.0F) {
                chtSlot1X = 0.0F;
            }
            chtSlot1.getActor().setX(chtSlot1X);
        }

        this.showCounter += 1;
        if (this.showCounter == 10) {
            ((UnitWidget)bG.getMEntity("spineChtSlot0")).setVisible(true);
            ((UnitWidget)bG.getMEntity("spineChtSlot1")).setVisible(true);
        }

        return 0;
    }

    /**
     * Counts only entries with characterCode above -1 and sortOrder 0, and does not check
     * ownership, unlike selectTroopList.
     */
    public int getCurrentPower() {
        int count = currentTroops.size();
        int power = 0;
        for (int i = 0; i < count; i++) {
            CharacterData ch = currentTroops.get(i);
            if ((ch.characterCode > -1) && (ch.sortOrder == 0)) {
                power += ChtDataManager.getCharacterPower(ch.characterCode, ch.uniqueId);
            }
        }
        return power;
    }

    /**
     * SNs the user has marked. add allows duplicates and isSelected scans linearly.
     * filterBySlotType and sortIntIds place these right after the current deck, and buildBattleUI
     * shows the "pnlNew" image while the list is non-empty.
     */
    private ArrayList<Long> selectedSNs = new ArrayList();

    public void addSelectedSN(long sn) {
        this.selectedSNs.add(Long.valueOf(sn));
    }

    public void clearSelectedSNs() {
        this.selectedSNs.clear();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes reach this state.
     */
    public ArrayList<Long> getSelectedSNs() {
        return this.selectedSNs;
    }

    public boolean hasSelectedSN() {
        return this.selectedSNs.size() > 0;
    }

    public boolean isSelected(long sn) {
        for (int i = 0; i < this.selectedSNs.size(); i++) {
            if (this.selectedSNs.get(i).longValue() == sn) {
                return true;
            }
        }
        return false;
    }

    private BattleArrangement() {
        init();
    }

    public static BattleArrangement getInstance() { return instance; }

    /**
     * Builds the versus screen. Preconditions: selectTroopList has set maxSlots, gl0Chts has at
     * least maxSlots entries and gl1Chts has at least one, since both are read by index. The
     * player row goes into chtSlot0 at the top and the enemy row into chtSlot1 at the lower right;
     * both start off screen for updateSlotPositions. gl1 == 0 rates enemies with NPC power from
     * code and starCount, and any other value uses the PvP formula with grade, starCount and
     * level.
     */
    public void buildBattleUI(ArrayList<CharacterData> gl0Chts, ArrayList<CharacterData> gl1Chts, final Stage stage, final UiContainer baseContainer, final UiContainer bG, final UiContainer chtSlot0, final UiContainer chtSlot1, String mapString, InputListener listener, InputListener arrangeListener, InputListener shopListener, InputListener bListener, int gl1) {
        this.showCounter = 0;
        StageManager.setStagesVisible(stage, false);
        this.parentGroup = bG;
        String startBtnAltasPath = "skinFont";

        chtSlot0.addActor(new SkinImage("team0Box", chtSlot0, "Atlas_Common", "bg_lvename", 20, 424.0F, ((int)bG.getWidth() - 40), 162.0F));
        chtSlot0.addActor(new SkinImage("pictureFrame1", chtSlot0, "Atlas_Common", "bg_chracinfo", 25.0F, 394.0F));
        chtSlot0.addActor(new SkinImage("team0ID", chtSlot0, "Atlas_Common", "bg_textname", 35.0F, 414.0F, 216.0F, 35.0F));
        String nickName = UserData.UserNickName;
        chtSlot0.addActor(new LabelActor("lblUID", bG, nickName, "skinFont", "font_22", ColorUtils.fromRgb(244, 245, 201), 137.0F, 432.0F, Align.center));
        chtSlot0.addActor(new SkinImage("team0Banner", chtSlot0, "Atlas_Common", "bg_arenared", 244.0F, 437.0F));

        // BattleStageManager.battleType picks the extra panel. Arena shows reward points. Daily
        // and special get the restart counter capped by entrance count. Stage gets it capped by
        // food, plus the worker icons.
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA) {
            ArenaPointInfo ptInfo = ArenaScreen.pointInfo;
            int rewardPoints = ArenaPointInfo.arenaPointInfo[ArenaScreen.selectedIndex];
            // streakCount indexes the continual victory table directly, and column 2 is the bonus
            // shown. At a streak of 11 the label shows 10 and a bonus of 20 instead of the table
            // value. Example: reward 50, bonus 5 and streak 3 show "<word 10096> : 50 (+5)" with "
            // (3x2)" beside it.
            int streakCount = ArenaScreen.myRanking.ContinualVictoryCount;
            int streakBonus = 0;
            if (streakCount > 0) {
                streakBonus = ArenaScreen.continualPointInfo.UT_V2_STATIC_ARENA_CONTINUAL_VICTORY_REWARD_INFO[streakCount][2];
            }
            if (streakCount == 11) {
                streakCount = 10;
                streakBonus = 20;
            }
            String chalPoint = TextStore.getWord(10096) + " : " + rewardPoints;
            if (streakBonus > 0) {
                chalPoint += " (+" + streakBonus + ")";
            }
            String streakPoint = " (" + streakCount + "x2)";
            bG.addActor(new LabelActor("lblRewardPoint", bG, chalPoint, "skinFont", "font_20_border", ColorUtil.rgb(107.0F, 233.0F, 241.0F), 1065.0F, 383.0F, Align.right));
            if (streakCount > 0) {
                bG.addActor(new LabelActor("lblStreakPoint2", bG, streakPoint, "skinFont", "font_14", Color.WHITE, 1065.0F, 380.0F, Align.left));
            }



        } else if ((BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY) || (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_SPECIAL)) {
            buildAutoRestartUI(stage, bG, 1);
        } else if(BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_STAGE) {
            buildAutoRestartUI(stage, bG, 0);
            // item icon
            bG.addActor(new SkinImage("imgMinerIcon", bG, "Atlas_Common", "savedMiner", 925.0F, 60.0F, 60.0F, 60.0F, Align.center));
            int wcount = 4;
            // Draws five icons from index 4 down to 0. Indexes below the worker count use "smile"
            // and the others "smileG". The 28-pixel icons are 18 pixels apart, so they overlap,
            // and since scene2d draws later children on top, lower indexes appear in front.
            // Example: maleWorkerCount 2 lights icons 0 and 1.
            for (int i = wcount; i > -1; i--) {
                String worker = "smileG";
                if (i < WorldMapCanvas.maleWorkerCount) {
                    worker = "smile";
                }
                SkinImage chtIcon = new SkinImage("imgWorker_M_BG" + i, bG, "Atlas_Common", worker, 973 + 18 * i, 46.0F, 28.0F, 28.0F, Align.center);

                chtIcon.setTouchable(Touchable.disabled);
                bG.addActor(chtIcon);
            }

            bG.addActor(new SkinImage("imgPriestIcon", bG, "Atlas_Common", "savedPriest", 1105.0F, 60.0F, 60.0F, 60.0F, Align.center));
            wcount = 4;
            for (int i = wcount; i > -1; i--) {
                String worker = "smileG";
                if (i < WorldMapCanvas.femaleWorkerCount) {
                    worker = "smile";
                }
                SkinImage chtIcon = new SkinImage("imgWorker_F_BG" + i, bG, "Atlas_Common", worker, 1153 + 18 * i, 46.0F, 28.0F, 28.0F, Align.center);

                chtIcon.setTouchable(Touchable.disabled);
                bG.addActor(chtIcon);
            }
        }

        // Player power sums every entry in gl0Chts with a code above -1 and overwrites totalPower.
        int power = 0;
        int count = gl0Chts.size();
        for (int i = 0; i < count; i++) {
            CharacterData crt = gl0Chts.get(i);
            if (crt.characterCode > -1) {
                power += ChtDataManager.getCharacterPower(crt.characterCode, crt.uniqueId);
            }
        }

        totalPower = power;
        chtSlot0.addActor(new LabelActor("lblPower", bG, "" + power, "skinFont", "font_22", Color.GOLD, 333.0F, 511.0F, Align.center));

        long tankSN = UserData.usedTankData.getTankSN();
        int slotGapX;
        float scale;

        // With more than six slots and a tank equipped, spacing drops to 120 and scale to 0.9;
        // otherwise they are 130 and 0.95. The tank icon takes position maxSlots. Example: slot 3
        // at gap 130 sits at x 692, and with seven slots at gap 120 the tank sits at 7 * 120 + 302
        // = 1142.
        if ((maxSlots > 6) && (tankSN > -1L))
        {
            slotGapX = 120;
            scale = 0.9F;
        }
        else
        {
            slotGapX = 130;
            scale = 0.95F;
        }

        int leaderCode = 0;
        StageMissionManager mManager = StageMissionManager.getInstance();
        for (int i = 0; i < maxSlots; i++) {
            int chtCode = gl0Chts.get(i).characterCode;

            if (chtCode != -1) {
                String name = String.valueOf(chtCode);

                int evolution = 1;
                int reinforce = 1;
                int level = 20;
                long troopSN = gl0Chts.get(i).uniqueId;
                // Guest -99 entries skip the troop lookup and keep the defaults: level 20,
                // evolution 1, reinforce 1.
                if (troopSN != -99L)
                {
                    evolution = UserData.getTroopData(troopSN).iEvolution_;
                    reinforce = UserData.getTroopData(troopSN).iReinForce_;
                    level = UserData.getTroopData(troopSN).iLevel_;
                }

                // Player icons take their numbers in the order level, evolution, reinforce.
                int[] langs = {
                        level, evolution, reinforce
                };
                CharacterIconSlot slot = new CharacterIconSlot(stage, name, 122.0F, 112.0F, null, langs, Touchable.disabled);
                // The leader gets a fixed spot at full scale and no restriction icons; the other
                // slots are placed by index.
                if (i == 0) {
                    slot.setPosition(79.0F, 459.0F);
                    slot.setScale(1.0F, 1.0F);
                } else {
                    slot.setPosition(i * slotGapX + 302, 454);
                    slot.setScale(scale, scale);
                }
                chtSlot0.addActor(slot.getGroup());

                StageMissionManager.StageEntry stgEntry = mManager.getCurrentStage();
                if (i != 0) {
                    slot.addRestrictionIcons(chtCode, chtSlot0, i * slotGapX + 302, 424, true, stgEntry);
                }

            }
            else {
                CharacterIconSlot slot = new CharacterIconSlot(stage, "-1", 122.0F, 112.0F, null, null, Touchable.disabled);
                slot.setPosition(i * slotGapX + 302, 454);
                slot.setScale(scale, scale);
                chtSlot0.addActor(slot.getGroup());
            }
        }

        // The tank icon uses the user's troop data for the equipped tank SN and sits one position
        // past the last slot.
        if (tankSN > -1L) {
            int tankID = UserData.mTroopDataList_.get(Long.valueOf(tankSN)).iID_;
            String name = String.valueOf(tankID);
            int evolution = UserData.getTroopData(tankSN).iEvolution_;
            int reinforce = UserData.getTroopData(tankSN).iReinForce_;
            int level = UserData.getTroopData(tankSN).iLevel_;

            int[] langs = {
                    level, evolution, reinforce
            };
            CharacterIconSlot slot = new CharacterIconSlot(stage, name, 122.0F, 112.0F, null, langs, Touchable.disabled);
            slot.setPosition(maxSlots * slotGapX + 302, 454);
            slot.setScale(scale, scale);
            chtSlot0.addActor(slot.getGroup());
        }

        chtSlot1.addActor(new SkinImage("team1Box", chtSlot1, "Atlas_Common", "bg_lvename", 20, 155.0F, ((int)bG.getWidth() - 40), 162.0F));
        chtSlot1.addActor(new SkinImage("pictureFrame2", chtSlot1, "Atlas_Common", "bg_chracinfo", 1020.0F, 125.0F));
        chtSlot1.addActor(new SkinImage("team1Banner", chtSlot1, "Atlas_Common", "bg_arenablue", 850.0F, 169.0F));

        // chtCount1 counts enemy entries with sortOrder 0. leaderCode is set only when index 0 has
        // a code above -1; otherwise it stays 0.
        int chtCount1 = 0;
        power = 0;
        for (int i = 0; i < gl1Chts.size(); i++) {
            CharacterData crt1 = gl1Chts.get(i);
            if (crt1.sortOrder == 0) {
                chtCount1++;
            }
            if (crt1.characterCode > -1) {
                power += (gl1 == 0 ? ChtDataManager.getNpcPower(crt1.characterCode, crt1.starCount) : ChtDataManager.getCharacterPowerPVP(crt1.characterCode, crt1.grade, crt1.starCount, crt1.level));
                if (i == 0) {
                    leaderCode = crt1.characterCode;
                }
            }
        }

        // The enemy name label is only added for TYPE_PVP_ENEMY with a non-empty target nickname.
        // Arena battles show the nickname, and other stage types show the leader's L1 name.
        if (battleType == BattleArrangement.TYPE_PVP_ENEMY) {
            String pvpID = RewardTierTable.targetNickName;
            if ((pvpID != null) && (!pvpID.equals(""))) {
                chtSlot1.addActor(new SkinImage("team1ID", chtSlot1, "Atlas_Common", "bg_textname", 1022.0F, 145.0F, 216.0F, 35.0F));

                if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA)
                {
                    chtSlot1.addActor(new LabelActor("lblenemyID", bG, pvpID, "skinFont", "font_22", ColorUtils.fromRgb(244, 245, 201), 1124.0F, 163.0F, Align.center));
                }
                else {
                    String leaderName = TextStore.getCharBaseInfo(leaderCode).L1;
                    chtSlot1.addActor(new LabelActor("lblenemyID", bG, leaderName, "skinFont", "font_22", ColorUtils.fromRgb(244, 245, 201), 1124.0F, 163.0F, Align.center));
                }
            }
        }

        String powerStr = "" + power;
        // When specialEnabled is set, the enemy power is hidden behind question marks.
        if (StageMissionManager.specialEnabled) {
            powerStr = "?????";
        }
        chtSlot1.addActor(new LabelActor("lblPowerEn", bG, powerStr, "skinFont", "font_22", Color.GOLD, 943.0F, 242.0F, Align.center));

        // The enemy leader's grade is raised to at least ChtDataManager.getCharacterGrade for its
        // code. Example: grade 1 with a minimum of 3 shows 3. Enemy icons take starCount, grade,
        // level, so their first number differs from the player icons' level.
        String name = String.valueOf(gl1Chts.get(0).characterCode);
        int grade0 = gl1Chts.get(0).grade;
        int minGrade = ChtDataManager.getCharacterGrade(gl1Chts.get(0).characterCode);
        if (grade0 < minGrade) grade0 = minGrade;

        int[] langs = {
                gl1Chts.get(0).starCount, grade0, gl1Chts.get(0).level
        };
        CharacterIconSlot slot = new CharacterIconSlot(stage, name, 122.0F, 112.0F, null, langs, Touchable.disabled);
        slot.setPosition(1074.0F, 190.0F);
        slot.setScale(1.0F, 1.0F);

        chtSlot1.addActor(slot.getGroup());

        // World boss battles add the attribute icon, the leader's name and a translucent title
        // panel.
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS) {
            slot.addPropertyIcon(gl1Chts.get(0).characterCode, chtSlot1, 994, 170);
            chtSlot1.addActor(new SkinImage("team1ID", chtSlot1, "Atlas_Common", "bg_textname", 1022.0F, 145.0F, 216.0F, 35.0F));

            String leaderName = TextStore.getCharBaseInfo(leaderCode).L1;
            chtSlot1.addActor(new LabelActor("lblenemyID", bG, leaderName, "skinFont", "font_22", ColorUtils.fromRgb(244, 245, 201), 1124.0F, 163.0F, Align.center));
            SkinImage titleBG2 = new SkinImage("titleBG", bG, "Atlas_Common", "missionRewardBG", 0.0F, 0.0F, 460.0F, 151.0F);
            titleBG2.setAlpha(0.65F);
            bG.addActor(titleBG2);

            bG.addActor(new SkinImage("AttrInfo", bG, "Atlas_Common", "style1_info_attribute", 30.0F, 10.0F));
        }


        // Exactly eight counted enemies use the tighter 120 spacing and 0.9 scale.
        if (chtCount1 == 8) {
            slotGapX = 120;
            scale = 0.9F;
        } else {
            slotGapX = 130;
            scale = 0.95F;
        }

        // Indexes 1 to chtCount1 - 1 are drawn leftward from x 858; at gap 130, index 1 sits at
        // 728. The bound is the sortOrder-0 count used as an index limit, not a filter on which
        // entries are drawn.
        for (int i = 1; i < chtCount1; i++)
        {
            name = String.valueOf(gl1Chts.get(i).characterCode);
            if (gl1Chts.get(i).characterCode > -1) {
                int grade = gl1Chts.get(i).grade;
                int minGrade2 = ChtDataManager.getCharacterGrade(gl1Chts.get(i).characterCode);
                if (grade < minGrade2) { grade = minGrade2;
                }   int[] langs2 = {
                gl1Chts.get(i).starCount, grade, gl1Chts.get(i).level
                };
                CharacterIconSlot slot2 = new CharacterIconSlot(stage, name, 122.0F, 112.0F, null, langs2, Touchable.disabled);
                slot2.setPosition(858 - i * slotGapX, 185);
                slot2.setScale(scale, scale);

                chtSlot1.addActor(slot2.getGroup());
            } else {
                CharacterIconSlot slot2 = new CharacterIconSlot(stage, "-1", 122.0F, 112.0F, null, null, Touchable.disabled);
                slot2.setPosition(858 - i * slotGapX, 185);
                slot2.setScale(scale, scale);

                chtSlot1.addActor(slot2.getGroup());
            }
        }


        chtSlot1.getActor().setTouchable(Touchable.disabled);

        TextButtonWidget startBtn = new TextButtonWidget(TextStore.getWord(10025), "battleStartBtn", bG, "Atlas_Common", "skinFont", "battleStart", "battleStart_click", "battleStart", "font_22_border", ColorUtil.rgb(241.0F, 236.0F, 232.0F), ColorUtil.rgb(241.0F, 236.0F, 232.0F), 519.0F, 32.0F, 230.0F, 94.0F, 0.0F, 6.0F, false, listener);
        startBtn.setFontColor(Color.GOLD);
        bG.addActor(startBtn);
        bG.addActor(new SoundButton("btnBack", bG, "Atlas_Common", "style1_button_back_w78", "style1_button_back_w78_click", "style1_button_back_w78", 10.0F, 640.0F, false, bListener));

        // Both rows are parked at -1280 and 1280 with touch off; updateSlotPositions brings them
        // to 0.
        chtSlot0.getActor().setTouchable(Touchable.disabled);
        chtSlot1.getActor().setTouchable(Touchable.disabled);
        chtSlot0.getActor().setX(-1280.0F);
        chtSlot1.getActor().setX(1280.0F);
        bG.addActor(chtSlot0);
        bG.addActor(chtSlot1);
        bG.addActor(new TextButtonWidget(TextStore.getWord(10026), "btnSetTroops", bG, "Atlas_Common", startBtnAltasPath, "btnArrangement", "btnArrangement_over", "btnArrangement_over", "font_18_border", ColorUtil.rgb(255.0F, 233.0F, 183.0F), ColorUtil.rgb(255.0F, 251.0F, 187.0F), 1110.0F, 580.0F, 103.0F, 100.0F, 0.0F, 49.0F, false, arrangeListener));
        // The tank button appears only when TroopManager returns at least one index for those
        // arguments.
        if (TroopManager.getTroopIndexes(0, true, 3).length > 0) {
            bG.addActor(new TextButtonWidget(TextStore.getWord(10027), "btnSetTroops", bG, "Atlas_Common", "skinFont", "btnTank", "btnTank_over", "btnTank_over", "font_18_border", ColorUtil.rgb(255.0F, 233.0F, 183.0F), ColorUtil.rgb(255.0F, 251.0F, 187.0F), 975.0F, 580.0F, 115.0F, 102.0F, 10.0F, 49.0F, false, shopListener));
        }

        // The "pnlNew" marker follows hasSelectedSN: it is added when SNs are selected and removed
        // by name otherwise.
        if (hasSelectedSN()) {
            SkinImage newImg = new SkinImage("pnlNew", bG, "Atlas_Common", "newnew", 1180.0F, 665.0F, Align.center);
            bG.addActor(newImg);
            newImg.setTouchable(Touchable.disabled);
        } else {
            bG.remove("pnlNew");
        }
        // Two spine units start hidden; updateSlotPositions shows them when showCounter reaches
        // 10.
        final UnitWidget spineChtSlot0 = new UnitWidget("spineChtSlot0", bG, 90014, 136.0F, 510.0F, 1.0F);
        spineChtSlot0.showAnimation("standing", true);

        spineChtSlot0.setVisible(false);
        bG.addActor(spineChtSlot0);
        final UnitWidget spineChtSlot1 = new UnitWidget("spineChtSlot1", bG, 90014, 1131.0F, 242.0F, 1.0F);
        spineChtSlot1.showAnimation("standing", true);

        spineChtSlot1.setVisible(false);
        bG.addActor(spineChtSlot1);

        final UnitWidget spineVs = new UnitWidget("spineVS", bG, 90015, 620.0F, 370.0F, 1.0F);
        spineVs.showAnimation("attack", false);
        spineVs.setFlipped(false);
        // When the one-shot "attack" animation completes, the listener passed to setPalette loops
        // "standing", turns touch back on for baseContainer and clears isAnimating. Until then,
        // baseContainer stays untouchable from the call below.
        spineVs.setPalette(new CompletionListener()
        {
            @Override
            public void onComplete() {
                spineVs.showAnimation("standing", true);

                baseContainer.getActor().setTouchable(Touchable.enabled);
                BattleArrangement.isAnimating = false;
            }
        });
        bG.addActor(spineVs);

        // A restrictionState of -10 adds a warning panel whose width is 80 plus the measured width
        // of the message, right-aligned at x 1240.
        if (StageMissionManager.getInstance().restrictionState == -10) {
            SkinImage pnlRestriction = new SkinImage("pnlRestriction", bG, "Atlas_Common", "restrictWarning", 1240.0F, 685.0F, 400.0F, 60.0F, Align.right);
            bG.addActor(pnlRestriction);
            LabelActor lblRestriction = new LabelActor("lblRestriction", bG, TextStore.getMessageInfo(43004), "skinFont", "font_18" ,Color.WHITE, 1210.0F, 694.0F, Align.right);
            StyledGlyphLayout msgLayout = new StyledGlyphLayout();
            msgLayout.setStyledText("font_18", lblRestriction.getText());
            pnlRestriction.setBounds(1240.0F, 685.0F, 80.0F + msgLayout.getScaledWidth(), 60.0F, Align.right);
            bG.addActor(lblRestriction);
        }

        baseContainer.addActor(bG);
        baseContainer.getActor().setTouchable(Touchable.disabled);
        BattleStageManager.isVSScreen = false;

        // The tower trap panel uses selectedTrap for the icon and count, and reads
        // trapDescriptions at selectedTrap + 1.
        if ((BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER) && (EndlessTowerScreen.selectedTrap > -1)) {
            bG.addActor(new SkinImage("imgIcon0", bG, "contentsUI", "btnTrap"+EndlessTowerScreen.selectedTrap, 60.0F, 70, Align.center));
            bG.addActor(new LabelActor("itemCount0", bG, "x "+EndlessTowerScreen.trapCounts[EndlessTowerScreen.selectedTrap], "skinFont", "font_18", Color.WHITE, 60.0F, 48, Align.center));
            bG.addActor(new SkinImage("imgTrapInfo", bG, "contentsUI", "trapInfo", 108.0F, 36, 280.0F, 70.0F));
            bG.addActor(new LabelActor("trapInfoText", bG, EndlessTowerScreen.trapDescriptions[EndlessTowerScreen.selectedTrap+1], "skinFont", "font_18", Color.GOLD, 121.0F, 72, Align.left));
        }

    }


    /**
     * Resets the hold state and BattleStageManager.nAutoRestartNum to 0, then adds the gauge, four
     * buttons and two labels that updateRestartLabels later finds by name. maxNum is food / 20 for
     * type 0, and the daily entrance count (at least 1) for type 1. Example: 100 food gives maxNum
     * 5 and an initial gauge of 100 / 5 = 20, while the label reads "1/5" though the counter is 0.
     */
    private void buildAutoRestartUI(final Stage stage, final UiContainer bG, final int autoRestartType)
    {
        this.plusHeld = false;
        this.minusHeld = false;
        this.holdTicks = 0;
        SkinImage titleBG = new SkinImage("titleBG", bG, "Atlas_Common", "missionRewardBG", 0.0F, 0.0F, 600.0F, 120.0F);
        titleBG.setAlpha(0.5F);
        bG.addActor(titleBG);

        BattleStageManager.nAutoRestartNum = 0;
        bG.addActor(new SkinImage("pictureFrame1", bG, "Atlas_Common", "autoRestartDeco", 25.0F, 90.0F));
        int maxNum = UserResources.getFood() / 20;
        if (autoRestartType == 1) {
            maxNum = DailyDungeonScreen.entranceCount;
            if (maxNum == 0) {
                maxNum = 1;
            }
        }
        int cur = BattleStageManager.nAutoRestartNum;
        int v = 100 / maxNum;
        final ProgressBar pb = new ProgressBar("restartGuage", bG, "Atlas_Common", "heroShopGaugeBG", 147.0F, 55.0F, 139.0F, 31.0F, "heroShopGauge", 153.0F, 61.0F, 127.0F, 19.0F, 0, 100, true);
        pb.setValue(v);
        bG.addActor(pb);

        // The max and min buttons pass a non-zero multiply, which jumps straight to maxNum or to
        // 1.
        bG.addActor(new SoundButton("btnPlusMax", bG, "Atlas_Common", "autoRestartMax", "autoRestartMax_click", "autoRestartMax", 340.0F, 37.0F, false, new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                BattleArrangement.this.increaseRestartNum(10, autoRestartType);
            }
        }));
        bG.addActor(new SoundButton("btnPlus", bG, "Atlas_Common", "autoRestartPlus", "autoRestartPlus_click", "autoRestartPlus", 292.0F, 37.0F, false, new InputListener()
        {
            // touchDown starts the hold and resets the shared tick count; touchUp ends the hold
            // and steps once more.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BattleArrangement.this.plusHeld = true;
                BattleArrangement.this.holdTicks = 0;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                BattleArrangement.this.plusHeld = false;
                BattleArrangement.this.increaseRestartNum(0, autoRestartType);
            }
        }));

        // Added to the stage, not bG, so it acts on every stage update, and this class never
        // removes it. After 35 act calls of holding, every further call steps the counter once.
        stage.addActor(new Actor() {
            public void act(float act) {
                if (BattleArrangement.this.plusHeld) {
                    BattleArrangement.this.holdTicks += 1;
                    if (BattleArrangement.this.holdTicks > 35) {
                        BattleArrangement.this.increaseRestartNum(0, autoRestartType);
                    }
                }
                if (BattleArrangement.this.minusHeld) {
                    BattleArrangement.this.holdTicks += 1;
                    if (BattleArrangement.this.holdTicks > 35) {
                        BattleArrangement.this.decreaseRestartNum(0, autoRestartType);
                    }
                }
            }
        });
        bG.addActor(new SoundButton("btnMinusMin", bG, "Atlas_Common", "autoRestartMin", "autoRestartMin_click", "autoRestartMin", 31.0F, 37.0F, false, new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                BattleArrangement.this.decreaseRestartNum(10, autoRestartType);
            }
        }));
        bG.addActor(new SoundButton("btnMinus", bG, "Atlas_Common", "autoRestartMinus", "autoRestartMinus_click", "autoRestartMinus", 93.0F, 37.0F, false, new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BattleArrangement.this.minusHeld = true;
                BattleArrangement.this.holdTicks = 0;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                BattleArrangement.this.minusHeld = false;
                BattleArrangement.this.decreaseRestartNum(0, autoRestartType);
            }
        }));

        LabelActor lblRestartNum = new LabelActor("lblAutoRestartNum", bG, "1/" + maxNum, "skinFont", "font_14_border", Color.WHITE, 216.0F, 70.0F, Align.center);
        lblRestartNum.setText("1/" + maxNum);
        bG.addActor(lblRestartNum);

        LabelActor lblRestartInfo = new LabelActor("lblAutoRestartInfo", bG, TextStore.getMessageInfo(43002), "skinFont", "font_18", Color.WHITE, 50.0F, 30.0F, Align.left);
        lblRestartInfo.setVisible(true);
        bG.addActor(lblRestartInfo);
    }

    /**
     * multiply 0 steps up by one, and any other value jumps to maxNum. From 0 the first step goes
     * to 2; buildAutoRestartUI's label already reads 1 while the counter is 0. Example with maxNum
     * 5: 0, 2, 3, 4, 5, then it stays at 5. maxNum is recomputed from the current food or entrance
     * count on every call.
     */
    private void increaseRestartNum(int multiply, int autoRestartType) {
        int maxNum = UserResources.getFood() / 20;

        if (autoRestartType == 1) {
            maxNum = DailyDungeonScreen.entranceCount;
            if (maxNum == 0) {
                maxNum = 1;
            }
        }
        if (multiply == 0)
        {
            if (BattleStageManager.nAutoRestartNum == 0) {
                BattleStageManager.nAutoRestartNum = 2;
            } else {
                BattleStageManager.nAutoRestartNum += 1;
                if (BattleStageManager.nAutoRestartNum > maxNum)
                    BattleStageManager.nAutoRestartNum = maxNum;
            }
        }
        else {
            BattleStageManager.nAutoRestartNum = maxNum;
        }

        updateRestartLabels(BattleStageManager.nAutoRestartNum, maxNum);
    }

    /**
     * Steps down by one with a floor of 1, or sets 1 when multiply is non-zero. From 0 a step also
     * gives 1, since -1 is raised to the floor. Example: 3, 2, 1, 1.
     */
    private void decreaseRestartNum(int multiply, int autoRestartType) {
        int maxNum = UserResources.getFood() / 20;
        if (autoRestartType == 1) {
            maxNum = DailyDungeonScreen.entranceCount;
            if (maxNum == 0) {
                maxNum = 1;
            }
        }

        if (multiply == 0)
        {
            if (BattleStageManager.nAutoRestartNum == 2) {
                BattleStageManager.nAutoRestartNum = 1;
            } else {
                BattleStageManager.nAutoRestartNum -= 1;
                if (BattleStageManager.nAutoRestartNum < 1)
                    BattleStageManager.nAutoRestartNum = 1;
            }
        }
        else {
            BattleStageManager.nAutoRestartNum = 1;
        }

        updateRestartLabels(BattleStageManager.nAutoRestartNum, maxNum);
    }

    /**
     * Needs parentGroup from buildBattleUI. Above 1, both labels turn gold and the info text is
     * message 43003 formatted with num. At 1 or below they return to white and message 43002. The
     * gauge gets num * 100 / maxNum in integer math. Example: 3 of 5 gives 60.
     */
    private void updateRestartLabels(int num, int maxNum)
    {
        LabelActor st = (LabelActor)this.parentGroup.getMEntity("lblAutoRestartNum");
        st.setText(num + "/" + maxNum);

        LabelActor stInfo = (LabelActor)this.parentGroup.getMEntity("lblAutoRestartInfo");
        if (num > 1)
        {
            st.setLabelColorValue(Color.GOLD);
            stInfo.setLabelColorValue(Color.GOLD);
            stInfo.setText(String.format(TextStore.getMessageInfo(43003), new Object[]{Integer.valueOf(num)}));
        } else {
            st.setLabelColorValue(Color.WHITE);
            stInfo.setLabelColorValue(Color.WHITE);
            stInfo.setText(TextStore.getMessageInfo(43002));
        }

        ((ProgressBar)this.parentGroup.getMEntity("restartGuage")).setValue(num * 100 / maxNum);
    }

    public boolean isValid() {
        return this.isValid;
    }

    private void init()
    {
    }

    /**
     * Builds a new enemy list from server DeckChar entries, in list order. Index 0 is flagged
     * favorite and the rest are not, and every entry's ownerIndex is sortOrder. The previous list
     * is cleared before being dropped, so a caller still holding the list returned last time sees
     * it empty.
     */
    public ArrayList<CharacterData> buildFromDeck(List<DeckChar> list, int sortOrder) {
        if (this.charArrangement != null) {
            this.charArrangement.clear();
            this.charArrangement = null;
        }

        this.charArrangement = new ArrayList();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            DeckChar dc = list.get(i);

            CharacterData charData = new CharacterData(dc.CharCode);
            charData.favorite = false;
            if (i == 0) {
                charData.favorite = true;
            }
            charData.characterCode = dc.CharCode;
            charData.starCount = dc.CharLevel;
            charData.grade = dc.CharGradeLevel;
            charData.level = dc.CharEnchantLevel;
            charData.ownerIndex = sortOrder;
            this.charArrangement.add(charData);
        }
        return this.charArrangement;
    }

    /**
     * Needs buildFromDeck first, since charArrangement is read. Every row of chtArrangement_en is
     * reset to -1 across six columns. Each enemy entry then writes its code, and occupied ones
     * also write starCount, -1, the default entry count, 0 and difficulty. Blank entries leave the
     * other columns at -1. The array needs at least as many rows as charArrangement has entries.
     */
    public void writeEnemyArrangement(int difficulty)
    {
        for (int i = 0; i < StaticData.chtArrangement_en.length; i++) {
            StaticData.chtArrangement_en[i][0] = -1L;
            StaticData.chtArrangement_en[i][1] = -1L;
            StaticData.chtArrangement_en[i][2] = -1L;
            StaticData.chtArrangement_en[i][3] = -1L;
            StaticData.chtArrangement_en[i][4] = -1L;
            StaticData.chtArrangement_en[i][5] = -1L;
        }

        for (int i = 0; i < this.charArrangement.size(); i++) {
            CharacterData crt = this.charArrangement.get(i);

            int charCode = crt.characterCode;

            StaticData.chtArrangement_en[i][0] = charCode;
            if (charCode > -1) {
                StaticData.chtArrangement_en[i][1] = crt.starCount;
                StaticData.chtArrangement_en[i][2] = -1L;

                StaticData.chtArrangement_en[i][3] =ChtDataManager.getDefaultEntryCount(charCode);

                StaticData.chtArrangement_en[i][4] = 0L;
                StaticData.chtArrangement_en[i][5] = difficulty;
            }
        }
    }

    /**
     * Copies the current deck into StaticData.chtArrangement for battle. All rows are reset to -1
     * across five columns and friendTroopIndex to -1. Then the first getSlotCount(battleType)
     * entries are written, so currentTroops must hold at least that many. Occupied slots store
     * code, starCount, uniqueId, default entry count and 0; the enemy version stores -1 where this
     * stores uniqueId.
     */
    public void writeArrangement() {
        ArrayList<CharacterData> chtArrangement = BattleArrangement.getInstance().currentTroops;

        for (int i = 0; i < StaticData.chtArrangement.length; i++) {
            StaticData.chtArrangement[i][0] = -1L;
            StaticData.chtArrangement[i][1] = -1L;
            StaticData.chtArrangement[i][2] = -1L;
            StaticData.chtArrangement[i][3] = -1L;
            StaticData.chtArrangement[i][4] = -1L;
        }
        StaticData.friendTroopIndex = -1;

        int maxSlot = getSlotCount(battleType);

        for (int i = 0; i < maxSlot; i++) {
            CharacterData crt = chtArrangement.get(i);

            int charCode = crt.characterCode;
            StaticData.chtArrangement[i][0] = charCode;

            if (charCode > -1) {
                StaticData.chtArrangement[i][1] = crt.starCount;
                StaticData.chtArrangement[i][2] = crt.uniqueId;

                StaticData.chtArrangement[i][3] = ChtDataManager.getDefaultEntryCount(charCode);

                StaticData.chtArrangement[i][4] = 0L;
            }
        }
    }

    /**
     * Writes a fixed starting lineup without reading any deck. Slot 0's code comes from
     * characterSetTable at the row stored under FIRST_CHARACTER_POSITION. Slots 1 to 6 use literal
     * codes with column 3 set. Columns 1, 2 and 4 stay at -1, and slot 0's column 3 also stays -1.
     * StaticData.chtArrangement needs at least seven rows.
     */
    public void writeDefaultArrangement() {
        for (int i = 0; i < StaticData.chtArrangement.length; i++) {
            StaticData.chtArrangement[i][0] = -1L;
            StaticData.chtArrangement[i][1] = -1L;
            StaticData.chtArrangement[i][2] = -1L;
            StaticData.chtArrangement[i][3] = -1L;
            StaticData.chtArrangement[i][4] = -1L;
        }
        StaticData.friendTroopIndex = -1;

        int choice = UserDataStore.loadInt(WorldMapCanvas.FIRST_CHARACTER_POSITION);

        StaticData.chtArrangement[0][0] = WorldMapCanvas.characterSetTable[choice][0];
        StaticData.chtArrangement[1][0] = 29L;
        StaticData.chtArrangement[1][3] = 4L;
        StaticData.chtArrangement[2][0] = 8L;
        StaticData.chtArrangement[2][3] = 3L;
        StaticData.chtArrangement[3][0] = 244L;
        StaticData.chtArrangement[3][3] = 1L;
        StaticData.chtArrangement[4][0] = 164L;
        StaticData.chtArrangement[4][3] = 1L;
        StaticData.chtArrangement[5][0] = 197L;
        StaticData.chtArrangement[5][3] = 1L;
        StaticData.chtArrangement[6][0] = 17L;
        StaticData.chtArrangement[6][3] = 1L;
    }


}
