/*
 * Holds the data for one attack: timing, sort order, grid position and stats copied from a battle
 * unit. Instances come from AttackPool, which calls reset before handing one out. After that, one
 * of attachTo, attachToUnit or setTimer gives the object its timer and owner. The setDelay,
 * setGrid and loadFromArray methods then add target and grid data on top of that.
 */
package com.talsano.mysticheroes.google.effects;

public class AttackInfo {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;

    public static final int CODE_100 = 100;
    public static final int CODE_200 = 200;

    public int buffCount;
    public int maxBuffCount;
    public int debuffCount;
    public int targetRow;
    public int targetCol;
    public int delayFrames;
    public int gridRow;
    public int gridCol;
    public int startFrame;
    public int endFrame;
    public int sortOrder;
    public int lastIndex;
    public int hitCount;
    public int flags;
    public BattleUnit unit;
    public int state;
    public int timer;
    public int classId;
    public float power;
    public float speed;
    public int rangeA;
    public int rangeB;
    public int knockback;

    public void reset() {
        this.timer = 0;
        // Fields set to -1 here (state, targetRow, gridRow, gridCol, lastIndex) mean "not set".
        // classId, startFrame, endFrame, sortOrder, hitCount and knockback are not touched, so
        // they keep whatever the previous user of the pooled object left there.
        this.state = -1;
        this.targetRow = -1;
        this.targetCol = 0;
        this.delayFrames = 0;
        this.gridRow = -1;
        this.gridCol = -1;
        this.power = 0.0F;
        this.speed = 0.0F;
        this.rangeA = 0;
        this.rangeB = 0;
        this.lastIndex = -1;
        this.buffCount = 0;
        this.maxBuffCount = 100;
        this.debuffCount = 0;
        this.flags = FLAG_NONE;
        this.unit = null;
    }

    /**
     * Copies the unit's stats and sets timer to unit.getStartTimer() + absTime. Team 1 gets
     * sortOrder 100 and any other team gets 200. A null unit gives the same defaults as reset,
     * with timer = absTime and sortOrder 200.
     */
    public void attachTo(BattleUnit unit, int absTime) {
        if (unit != null) {
            this.timer = unit.getStartTimer() + absTime;
            this.classId = unit.classId;
            this.power = unit.power;
            this.speed = unit.moveSpeed;
            this.rangeB = unit.rangeB;
            this.rangeA = unit.rangeA;
            this.lastIndex = -1;
            this.buffCount = unit.buffCount;
            this.maxBuffCount = unit.maxBuffCount;
            this.debuffCount = unit.debuffCount;
            this.unit = unit;
            this.sortOrder = 200;

            if (unit.team == 1) {
                this.sortOrder = 100;
            }

        } else {
            this.timer = 0 + absTime;
            this.classId = 0;
            this.power = 0.0F;
            this.speed = 0.0F;
            this.rangeB = 0;
            this.rangeA = 0;
            this.lastIndex = -1;
            this.buffCount = 0;
            this.maxBuffCount = 100;
            this.debuffCount = 0;
            this.unit = unit;
            this.sortOrder = 200;

        }
    }

    /**
     * Same copy as attachTo, but the timer is used as given and the unit must not be null, since
     * its fields are read directly.
     */
    public void attachToUnit(BattleUnit unit, int timer) {
        this.timer = timer;
        this.classId = unit.classId;
        this.power = unit.power;
        this.speed = unit.moveSpeed;
        this.rangeB = unit.rangeB;
        this.rangeA = unit.rangeA;
        this.lastIndex = -1;
        this.buffCount = unit.buffCount;
        this.maxBuffCount = unit.maxBuffCount;
        this.debuffCount = unit.debuffCount;
        this.unit = unit;
        this.sortOrder = 200;

        if (unit.team == 1) {
            this.sortOrder = 100;
        }
    }

    /**
     * Detaches from any unit and gives the attack the team-1 sort order of 100.
     */
    public void setTimer(int timer) {
        this.timer = timer;
        this.unit = null;
        this.sortOrder = 100;
    }

    public void setDelay(int gridRow, int gridCol, int duration) {
        this.targetRow = gridRow;
        this.targetCol = gridCol;
        // Turns the duration into frames at 30 per unit, so a duration of 2 gives 60 delay frames.
        this.delayFrames = duration * 30;
    }

    /**
     * The first argument is stored as gridRow and the second as gridCol.
     */
    public void setGrid(int sortOrder, int targetRow) {
        this.gridRow = sortOrder;
        this.gridCol = targetRow;
    }

    public void loadFromArray(String phase, int[] pattern) {
        // pattern[4] is read before the check, so the array always needs at least five entries,
        // and six when pattern[0] is not negative.
        int patternCount = pattern[4];

        if (pattern[0] > -1) {
            // pattern[0] packs row * 1000 + col, so 3012 gives row 3 and column 12. A negative
            // pattern[0] leaves all four fields unchanged.
            this.gridRow = pattern[0] / 1000;
            this.gridCol = pattern[0] % 1000;
            this.startFrame = patternCount;
            this.endFrame = pattern[5];
        }
    }
}
