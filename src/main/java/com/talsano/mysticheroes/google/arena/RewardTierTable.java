/*
 * Static tables and helpers for arena ranking rewards, plus shared arena state. The two tier
 * functions map a player's rank, together with either a percentile or a rank out of a total, to a
 * tier index. tierForCount returns indices 0 to 10, which line up with the eleven rewardLabels
 * entries. The lookup helpers read the arena screen's static deck and combat map.
 */
package com.talsano.mysticheroes.google.arena;

import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.network.dto.ArenaEnemyDefenseTroopDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;

import java.util.ArrayList;
import java.util.List;

public class RewardTierTable {
    public static final int[] maxCounts = new int[]{25, 20, 12, 8, 5};
    public static final int[][] rewardTable = new int[][]{
            new int[]{100000, 550},
            new int[]{90000, 300},
            new int[]{70000, 180},
            new int[]{65000, 150},
            new int[]{50000, 70},
            new int[]{45000, 50},
            new int[]{40000, 45},
            new int[]{35000, 40},
            new int[]{30000, 35},
            new int[]{25000, 30}
    };
    public static final String[] rewardLabels = new String[]{
            "1위 보상", "5위 보상", "10위 보상", "50위 보상",
            "1% 보상", "5% 보상", "10% 보상", "20% 보상", "30% 보상", "50% 보상", "100% 보상"
    };
    public static final int unusedThree = 3;
    public static int valueA = 0;
    public static int valueB = 0;
    public static ArrayList<ArenaEnemyDefenseTroopDataDto> arenaDefenseTroops;
    public static final int MAX_TROOPS = 20;
    public static final int TIER_ZERO = 0;
    public static final int TIER_ONE = 1;
    public static int countE = 0;
    public static String targetNickName;
    public static int countA = 0;
    public static int countB = 0;
    public static int targetLevel = 0;
    public static int targetUserSN = 0;
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;

    public static void reset() {
    }

    /**
     * Ranks 1, 2–5, 6–10 and 11–50 give tiers 0 to 3. Beyond that the given percentile decides:
     * under 1 gives 4, under 5 gives 5, under 10 gives 6 and under 20 gives 7. Anything else, or a
     * negative rank, gives 8.
     */
    public static int tierForRatio(int rank, float ratio) {
        if (rank > -1) {
            if (rank == 1) return 0;
            if (rank < 6) return 1;
            if (rank < 11) return 2;
            if (rank < 51) return 3;
            if (ratio < 1.0F) return 4;
            if (ratio < 5.0F) return 5;
            if (!(ratio < 10.0F)) {
                if (ratio < 20.0F) return 7;
                if (ratio < 50.0F) return 8;
                return 8;
            }
            return 6;
        }
        return 8;
    }

    public static int tierForCount(int rank, int total) {
        if (rank > -1) {
            if (rank == 1) return 0;
            if (rank < 6) return 1;
            if (rank < 11) return 2;
            if (rank < 51) return 3;
            // The percentile is computed in float. Rank 120 of 1000 gives 12.0, which is tier 7;
            // rank 51 of 10000 gives 0.51, which is tier 4. With a total of 0 the division yields
            // infinity and the result is 10.
            float ratio = (rank * 100.0f) / total;
            if (ratio < 1.0F) return 4;
            if (ratio < 5.0F) return 5;
            if (!(ratio < 10.0F)) {
                if (ratio < 20.0F) return 7;
                if (ratio < 30.0F) return 8;
                if (ratio < 50.0F) return 9;
                return 10;
            }
            return 6;
        }
        return 10;
    }

    /**
     * Linear search of the arena screen's deck by character code; returns null when no entry
     * matches.
     */
    private static DeckChar findDeckChar(int charCode) {
        List<DeckChar> chars = ArenaScreen.deckChars;
        int count = chars.size();
        for (int i = 0; i < count; i++) {
            DeckChar dc = chars.get(i);
            if (charCode == dc.CharCode) {
                return dc;
            }
        }
        return null;
    }

    /**
     * Returns the skillIds entry at slot for that character, or 1 when the combat map has no entry
     * for the code. slot must lie within the skillIds array.
     */
    public static int getTroopValue(int charCode, int slot) {
        CharacterData cd = ArenaScreen.charCombatMap.get(charCode);
        return cd != null ? cd.skillIds[slot] : 1;
    }
}
