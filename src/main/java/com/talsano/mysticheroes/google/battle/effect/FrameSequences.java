/*
 * Holds fixed frame-number tables for character animations as public static int arrays, with nine
 * two-row tables gathered into allFrames so a caller can pick one by position. In each table the
 * first row ends in -1. The second row ends in -1000 for idle, attack, walk, skill, run and guard,
 * but in -1 for hit, dead and jump. The arrays are mutable and shared, so a write to any element
 * changes what every reader sees.
 */
package com.talsano.mysticheroes.google.battle.effect;

/*
 * 애니메이션별 프레임 시퀀스 데이터.
 * 각 항목은 두 개의 시퀀스로 이루어지며, -1 또는 -1000으로 끝남.
 */
public class FrameSequences {

    public static final int ANIM_IDLE   = 0;
    public static final int ANIM_WALK   = 1;
    public static final int ANIM_ATTACK = 2;
    public static final int ANIM_DIE    = 3;

    /**
     * The second row is 71 six times, then 72, 73 and 72 twice each, giving twelve entries before
     * the terminator.
     */
    public static int[][] idleFrames = new int[][] {
            {71, -1},
            {71, 71, 71, 71, 71, 71, 72, 72, 73, 73, 72, 72, -1000}};

    public static int[][] attackFrames = new int[][] {
            {74, -1},
            {75, 76, 77, 77, 77, 77, 77, 77, 77, 78, 78, 78, 78,
                    79, 79, 76, 75, 75, 74, 74, -1000}};

    /**
     * This is the only table whose first row has more than one entry: seventeen 80s then 81, 81,
     * 82, 82. The second row repeats 81, 81, 82, 82 eight times.
     */
    public static int[][] walkFrames = new int[][] {
            {80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
                    80, 80, 80, 80, 81, 81, 82, 82, -1},
            {81, 81, 82, 82, 81, 81, 82, 82, 81, 81, 82, 82, 81,
                    81, 82, 82, 81, 81, 82, 82, 81, 81, 82, 82, 81,
                    81, 82, 82, 81, 81, 82, 82, -1000}};

    public static int[][] hitFrames = new int[][] {
            {83, -1},
            {83, -1}};

    public static int[][] deadFrames = new int[][] {
            {84, -1},
            {84, -1}};

    /**
     * The second row climbs from 85 to 89 with each value held for three entries, swings between
     * 87 and 89 several times, then steps back down to 85.
     */
    public static int[][] skillFrames = new int[][] {
            {85, -1},
            {85, 85, 85, 86, 86, 86, 87, 87, 87, 88, 88, 88, 89, 89, 89,
                    88, 88, 88, 87, 87, 87, 87, 88, 88, 88, 89, 89, 89,
                    88, 88, 88, 87, 87, 87, 87, 88, 88, 88, 89, 89, 89,
                    88, 88, 88, 87, 87, 87, 87, 88, 88, 88, 89, 89, 89,
                    88, 88, 88, 87, 87, 87, 86, 86, 86, 85, 85, 85, -1000}};

    public static int[][] jumpFrames = new int[][] {
            {102, -1},
            {102, -1}};

    /**
     * The second row cycles 200, 201, 202, 201, 200, 199 with each value held for three entries,
     * and stops on 202 after 81 entries.
     */
    public static int[][] runFrames = new int[][] {
            {199, -1},
            {200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202, -1000}};

    /**
     * It has the same values as runFrames but is a separate array, so editing one leaves the other
     * unchanged.
     */
    public static int[][] guardFrames = new int[][] {
            {199, -1},
            {200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202,
                    201, 201, 201, 200, 200, 200, 199, 199, 199,
                    200, 200, 200, 201, 201, 201, 202, 202, 202, -1000}};

    /**
     * Stores references to the arrays above in the order idle, attack, walk, hit, dead, skill,
     * jump, run, guard, at indices 0 to 8. Reassigning a field such as idleFrames later does not
     * update allFrames, but changing an element inside a shared array does.
     */
    public static int[][][] allFrames = new int[][][] {
            idleFrames, attackFrames, walkFrames, hitFrames,
            deadFrames, skillFrames, jumpFrames, runFrames, guardFrames};
}
