/*
 * Animates one sprite effect on the battle map that credits a reward when it is finished off.
 * start places it and picks a bounce (mode 100) toward a clamped landing height or a rest (mode
 * 10). draw both renders and advances motion, while runAction steps the frame table and counts the
 * timer down. finishHit credits the reward by kind and sends the sprite flying off in mode 110; at
 * mode -20 nothing is drawn.
 */
package com.talsano.mysticheroes.google.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.Entity;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.worldmap.BattleState;
import com.talsano.mysticheroes.google.util.MathUtil;

public class HitEffectActor extends Entity {
    /**
     * Each row lists sprite IDs per tick, ending with -1, which runAction treats as a wrap. Rows 5
     * to 9 pair with rows 0 to 4 for landing's shift by 5; in pairs 5/0 and 6/1 the lower row
     * shows each sprite twice, halving the frame rate.
     */
    public static final int[][] FRAME_TABLE = new int[][]{{19, 19, 20, 20, 21, 21, 22, 22, 23, 23, 24, 24, -1}, {15, 15, 16, 16, 17, 17, 18, 18, 25, 25, 26, 26, -1}, {78, 78, 78, 78, 78, 78, -1}, {80, 80, 80, 80, 80, 80, -1}, {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1, -1}, {19, 20, 21, 22, 23, 24, -1}, {15, 16, 17, 18, 25, 26, -1}, {78, 78, 78, 78, 78, 78, -1}, {80, 80, 80, 80, 80, 80, -1}, {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1, -1}, {32, 32, 32, 32, 32, 32, 33, 33, 33, 33, 33, 33, -1}};
    private static final int KIND_NONE = 0;
    private static final int KIND_ONE = 1;
    private static final int KIND_TWO = 2;
    private static final int MODE_SLIDE = 100;
    private static final int MODE_FALL = 110;
    private static final int MAX_HEIGHT = 32;
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_20 = 20;
    public static final int TYPE_100 = 100;
    public static final int TYPE_230 = 230;
    public static final int TYPE_150 = 150;
    /**
     * Selects the reward in finishHit: 0 adds turns, 20 a slot value, 2 a bonus reward; any other
     * kind credits nothing.
     */
    public int kind;
    /**
     * -10 marks a free slot; the stage sets it when it resets its hit effects.
     */
    public int slotState;
    /**
     * 10 resting, 100 bouncing, 110 flying off, -20 finished; draw has no branch for other values.
     */
    public int mode;
    public int power;
    private int phase;
    /**
     * Landing height while bouncing; reused as the per-frame x step in mode 110.
     */
    private int targetY;
    /**
     * Holds the initial delay for draw's elapsed-time checks; not a coordinate.
     */
    private int startY;
    /**
     * Height above y while bouncing; per-frame y step in mode 110.
     */
    private int offsetY;
    private int moveSpeed;
    private int attackType;
    private int bounceSpeed;
    private int timer;
    GameConfig2 game;
    AtlasRegions renderer;
    int frameRow;
    int frameStep;
    int spriteId;
    int[][] frames;
    public boolean looping;

    /**
     * param is the x step per frame; -100 also targets height 0, which the clamp raises to
     * chtBaseY if that is higher. Any other param aims a random offset from y, clamped to chtBaseY
     * .. chtBaseY + chtHeight. delay seeds both timer and startY.
     */
    public int start(int param, int delay, boolean animated, int hitType) {
        int height = MathUtil.nextSeededNonNegative(1) + 32;
        this.moveSpeed = param;
        if (param == -100) {
            this.targetY = 0;
        } else {
            this.targetY = this.y + MathUtil.nextSeededIntAlt(100);
        }
        this.attackType = hitType;
        if (this.targetY < MapScroller.chtBaseY) {
            this.targetY = MapScroller.chtBaseY;
        }
        if (this.targetY > MapScroller.chtBaseY + MapScroller.chtHeight) {
            this.targetY = MapScroller.chtBaseY + MapScroller.chtHeight;
        }
        if (animated) {
            this.bounceSpeed = height;
            this.phase = 0;
            this.mode = 100;
        } else {
            this.mode = 10;
        }
        this.offsetY = 0;
        this.timer = delay;
        this.startY = delay;
        return this.targetY;
    }

    @Override
    public void draw(SpriteBatch batch, int screenX, int screenY) {
        if (this.spriteId <= -1) {
            return;
        }
        if (this.mode == 10) {
            // Last tenth of the rest: with delay 300 this starts once timer falls below 30.
            if (this.timer < this.startY / 10) {
                // Rows other than 10 blink: alpha 30 in the final 3 ticks and on two of every five
                // ticks before.
                if (this.frameRow != 10) {
                    if (this.timer < 3) {
                        this.renderer.drawRegionAlpha(batch, this.spriteId, this.x - MapScroller.scrollX, this.y, 30);
                    } else if (this.timer % 5 < 2) {
                        this.renderer.drawRegionAlpha(batch, this.spriteId, this.x - MapScroller.scrollX, this.y, 30);
                    } else {
                        this.renderer.drawRegion(batch, this.spriteId, this.x - MapScroller.scrollX, this.y);
                    }
                } else if (this.timer < 10) {
                    this.renderer.drawRegionAlpha(batch, this.spriteId, this.x - MapScroller.scrollX, this.y, this.timer * 10);
                } else {
                    this.renderer.drawRegion(batch, this.spriteId, this.x - MapScroller.scrollX, this.y);
                }
            } else {
                this.renderer.drawRegion(batch, this.spriteId, this.x - MapScroller.scrollX, this.y);
                // Collected once more than 40 ticks have passed: with delay 300, when timer drops
                // below 260.
                if (this.attackType == 10 && this.timer < this.startY - 40) {
                    this.finishHit();
                }
            }
        } else if (this.mode == 100) {
            this.renderer.drawRegion(batch, this.spriteId, this.x - MapScroller.scrollX, this.y - this.offsetY);
            // Example: starting speed 34 rises 17 frames by 34, 32, ..., 2, reaching offset 306,
            // then phase 1 falls with speed capped at 32.
            if (this.phase == 0) {
                this.offsetY += this.bounceSpeed;
                this.bounceSpeed -= 2;
                this.x += this.moveSpeed;
                if (this.bounceSpeed <= 0) {
                    this.phase = 1;
                }
            } else if (this.phase == 1) {
                this.offsetY -= this.bounceSpeed;
                this.bounceSpeed += 2;
                this.x += this.moveSpeed;
                if (this.bounceSpeed > 32) {
                    this.bounceSpeed = 32;
                }
                // On passing targetY the offset clears, y snaps to the target and the row moves 5
                // back to its pair.
                if (this.y - this.offsetY > this.targetY) {
                    this.offsetY = 0;
                    this.y = this.targetY;
                    this.mode = 10;
                    this.setFrameRow(this.frameRow - 5);
                }
            }
        } else if (this.mode == 110) {
            // x is already screen-space from finishHit, so no scroll is subtracted.
            this.renderer.drawRegion(batch, this.spriteId, this.x, this.y);
            this.x -= this.targetY;
            this.y -= this.offsetY + this.bounceSpeed;
            if (this.y < -100) {
                this.mode = -20;
            }
        }
    }

    /**
     * The fly-off steps are a 25th of the distance to (-200, -100): from x 300, y 150 the sprite
     * moves x by -20 and y by -10 per frame, passing y -100 on frame 26.
     */
    public void finishHit() {
        this.mode = 110;
        this.x -= MapScroller.scrollX;
        this.targetY = (this.x + 200) / 25;
        this.offsetY = (this.y + 100) / 25;
        this.bounceSpeed = 0;
        // Power 50 becomes 6 and 10 becomes 2 before scaling; with multiplier 1.5, 50 gives 9. The
        // cast truncates.
        if (this.kind == 0) {
            if (this.power == 50) {
                this.power = 6;
            }
            if (this.power == 10) {
                this.power = 2;
            }
            if (GameConfig2.rewardMultiplier > 1.0f) {
                this.power = (int) (this.power * GameConfig2.rewardMultiplier);
            }
            GameConfig2.addTurns(this.power);
        } else if (this.kind == 20) {
            BattleState.addSlotValue(1000, this.power, 1);
        } else if (this.kind == 2) {
            GameConfig2.getInstance().addBonusReward(this.power);
        }
    }

    /**
     * Row -1 turns off frame stepping.
     */
    public final void init(AtlasRegions registry, int[][] frameTable, int row) {
        this.renderer = registry;
        this.frames = frameTable;
        this.frameRow = row;
        this.frameStep = 0;
        this.looping = true;
        if (this.frameRow == -1) {
            this.looping = false;
        }
    }

    /**
     * Fixed sprite: with looping off, runAction never indexes frames with row 100.
     */
    public final void initSingle(AtlasRegions registry, int singleId) {
        this.frameRow = 100;
        this.renderer = registry;
        this.spriteId = singleId;
        this.looping = false;
    }

    public final void setFrameRow(int row) {
        this.frameRow = row;
        this.frameStep = 0;
    }

    @Override
    public final int runAction(boolean mode) {
        if (this.looping) {
            this.spriteId = this.frames[this.frameRow][this.frameStep];
            ++this.frameStep;
            if (this.spriteId < 0) {
                if (this.spriteId == -99) {
                    this.looping = false;
                } else if (this.spriteId == -1) {
                    this.frameStep = 0;
                    this.spriteId = this.frames[this.frameRow][this.frameStep];
                } else if (this.spriteId == -44) {
                    this.frameStep = 0;
                    return -44;
                }
            }
            if (--this.timer < 0) {
                return -44;
            }
        } else {
            if (this.kind == 20) {
                if (--this.timer < 0) {
                    return -44;
                }
            }
        }
        return 1;

    }

    public HitEffectActor(GameConfig2 game) {
        this.game = game;
    }
    
    @Override public void dispose() {
       this.renderer = null;
    }

}
