/*
 * Per-frame movement and targeting helpers that behaviours call on a BattleUnit. Positions are
 * whole pixels and speeds are tenths of a pixel; moveFractionX and moveFractionY carry the
 * leftover fraction, and the unit gains one extra pixel whenever that fraction reaches 1. Every
 * vertical step also tells the unit's EntityList layer to move its node, and updateAnimation
 * compares the position with lastX/lastY to choose standing or walking. Target searches scan
 * unit.enemies with weightedDistance, store the result in target and combatPhase, adjust
 * target.attackerCount, and pass state changes to AIManager.setMainAI. The constructor publishes
 * the newest instance through getInstance.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class UnitMovement {
    /**
     * Distance between rally columns: column c stands (c + 1) * SPACING from the rally centre.
     */
    static final int SPACING = 50;
    static final int RALLY_COLUMNS = 3;
    public static UnitMovement instance;

    public static final int RIGHT_DIR = 4;
    public static final int LEFT_DIR = 3;
    public static final int RIGHT_ANIM = 4;
    public static final int LEFT_ANIM = 3;
    /**
     * When a kind 10 unit on mission 31 has alertRangeMode 1, it raises the alarm only if its
     * target is nearer than this in x.
     */
    public static final int MIN_ENGAGE_DISTANCE = 520;

    AIManager stateMachine;
    GameConfig2 game;
    /**
     * Indexed by unit.entityLayer; the move codes used in this class are 1 after an upward step
     * and 2 after a downward one.
     */
    EntityList[] layers;

    public UnitMovement(AIManager stateMachine, GameConfig2 game) {
        this.stateMachine = stateMachine;
        this.game = game;
        // The layers are loaded before the instance is published, so callers of getInstance see
        // the array already in place.
        this.loadLayers();
        instance = this;
    }

    /**
     * Steps the unit one frame toward (targetX, targetY) and returns true only once both coordinates
     * equal it. Speeds are in tenths: speedX 25 moves 2 pixels a frame, plus 1 extra pixel
     * whenever moveFractionX builds up past 1.
     */
    public boolean moveToPosition(BattleUnit unit) {
        // Pause cycle for units whose pauseMode is above -1. pauseTimer drops by one each frame
        // starting from 700. From 699 to 171 the unit moves normally; at 170 it stands and shows
        // text; from 169 to 0 it holds still. When the decrement reaches -1, the else branch
        // resets the timer to 700 and the unit moves on that frame.
        if (unit.pauseMode > -1 && --unit.pauseTimer > -1) {
            if (unit.x > 700) {
                if (unit.pauseTimer == 170) {
                    unit.setAnimation("standing1", true, 12);
                    this.game.showText(unit, 0, 48);
                    return false;
                }

                if (unit.pauseTimer < 170) {
                    return false;
                }
            } else {
                // At x 700 or less the timer is pinned at 1, so it never reaches the stop window.
                // Once x passes 700, the next frame decrements it to 0 and holds the unit for one
                // frame before the reset.
                unit.pauseTimer = 1;
            }
        } else if (unit.pauseMode > -1) {
            unit.pauseTimer = 700;
        }

        int targetX = unit.targetX;
        int targetY = unit.targetY;
        // X is handled by two separate ifs. The clamp in the first sets x to targetX, so the
        // second test fails and the unit cannot bounce back. Example: speedX 25 with
        // speedFractionX 0.5 gives steps of 2, 3, 2, 3 pixels.
        if (unit.x < targetX) {
            unit.moveFractionX += unit.speedFractionX;
            if (unit.moveFractionX >= 1.0F) {
                --unit.moveFractionX;
                unit.x += unit.speedX / 10 + 1;
            } else {
                unit.x += unit.speedX / 10;
            }

            unit.setFacing(4);
            if (unit.x >= targetX) {
                unit.x = targetX;
            }
        }

        if (unit.x > targetX) {
            unit.moveFractionX += unit.speedFractionX;
            if (unit.moveFractionX >= 1.0F) {
                --unit.moveFractionX;
                unit.x -= unit.speedX / 10 + 1;
            } else {
                unit.x -= unit.speedX / 10;
            }

            unit.setFacing(3);
            if (unit.x <= targetX) {
                unit.x = targetX;
            }
        }

        // Y has its own accumulator and speed. Moving down (y increasing) sends layer code 2, and
        // moving up sends code 1.
        if (unit.y < targetY) {
            unit.moveFractionY += unit.speedFractionY;
            if (unit.moveFractionY >= 1.0F) {
                --unit.moveFractionY;
                unit.y += unit.speedY / 10 + 1;
            } else {
                unit.y += unit.speedY / 10;
            }

            if (unit.y >= targetY) {
                unit.y = targetY;
            }

            this.layers[unit.entityLayer].move(unit.node, 2);
        }

        if (unit.y > targetY) {
            unit.moveFractionY += unit.speedFractionY;
            if (unit.moveFractionY >= 1.0F) {
                --unit.moveFractionY;
                unit.y -= unit.speedY / 10 + 1;
            } else {
                unit.y -= unit.speedY / 10;
            }

            if (unit.y <= targetY) {
                unit.y = targetY;
            }
            this.layers[unit.entityLayer].move(unit.node, 1);
        }

        unit.onMoved();
        this.updateAnimation(unit);

        // Arrival needs both axes: a unit already at targetX still returns false while its y is
        // catching up.
        return unit.x == targetX && unit.y == targetY;
    }

    /**
     * Leaving state 11 switches the unit to 13. For the lead hero, the waypoint and targetX are also
     * pinned to its current x. Kind 10 units are then overridden by mission type: 32 always gives
     * 10, and 31 gives 10 once the alarm is raised, otherwise 13 and a route toward the lead hero.
     */
    public void updateState(BattleUnit unit) {
        if (unit.moveState == 11) {
            unit.moveState = 13;
            if (unit == GameConfig2.heroes[0]) {
                unit.waypoint.posX = unit.x;
                unit.targetX = unit.x;
                unit.setAnimation("standing", true, 11);
            }
        }

        if (unit.unitKind == 10) {
            if (GameConfig2.missionType == 32) {
                unit.moveState = 10;
            }

            if (GameConfig2.missionType == 31) {
                if (this.game.alarmRaised) {
                    unit.moveState = 10;
                } else {
                    unit.moveState = 13;
                    unit.waypoint.posX = GameConfig2.heroes[0].x;
                    // After its waypoint is set to the lead hero's x, the unit is placed again
                    // through placeUnit on the layer getUnitLayer reports.
                    int route = this.game.getUnitLayer(unit);
                    this.game.placeUnit(unit, route, false);
                }
            }
        }

        // Whatever moveState the rules above settle on becomes the unit's main AI state.
        this.stateMachine.setMainAI(unit, unit.moveState);
    }

    /**
     * One frame of movement toward RIGHT_DIR or LEFT_DIR; any other value moves the unit only
     * vertically. Afterwards y drifts back toward targetY, except while aiState is 15 and
     * combatPhase is 3 together.
     */
    protected final void moveInDirection(BattleUnit unit, int direction) {

        if (direction == RIGHT_DIR) {
            unit.moveFractionX += unit.speedFractionX;
            if (unit.moveFractionX >= 1.0F) {
                --unit.moveFractionX;
                unit.x += unit.speedX / 10 + 1;
            } else {
                unit.x += unit.speedX / 10;
            }

            unit.setFacing(4);
            // Every unit's right limit is 200 inside the right edge offset; the lead hero's is 630
            // inside. For example, an edge offset of 3000 gives 2800 and 2370.
            if (unit.x > MapScroller.edgeOffset(RIGHT_DIR, unit.y) - 200) {
                unit.x = MapScroller.edgeOffset(RIGHT_DIR, unit.y) - 200;
            }

            if (unit != null && unit == GameConfig2.heroes[0]) {
                if (unit.x > MapScroller.edgeOffset(RIGHT_DIR, unit.y) - 630) {
                    unit.x = MapScroller.edgeOffset(RIGHT_DIR, unit.y) - 630;
                }
            }
        } else if (direction == LEFT_DIR) {
            unit.moveFractionX += unit.speedFractionX;
            if (unit.moveFractionX >= 1.0F) {
                --unit.moveFractionX;
                unit.x -= unit.speedX / 10 + 1;
            } else {
                unit.x -= unit.speedX / 10;
            }

            unit.setFacing(3);
            // Leftward movement is clamped exactly at the left edge offset, with no margin.
            if (unit.x < MapScroller.edgeOffset(LEFT_DIR, unit.y)) {
                unit.x = MapScroller.edgeOffset(LEFT_DIR, unit.y);
            }
        }

        // At most one of the two blocks below moves y in a call: once the first clamps y to
        // targetY, the second test fails.
        if (unit.aiState != 15 || unit.combatPhase != 3) {
            if (unit.y > unit.targetY) {
                unit.moveFractionY += unit.speedFractionY;
                if (unit.moveFractionY >= 1.0F) {
                    --unit.moveFractionY;
                    unit.y -= unit.speedY / 10 + 1;
                } else {
                    unit.y -= unit.speedY / 10;
                }

                if (unit.y <= unit.targetY) {
                    unit.y = unit.targetY;
                }

                this.layers[unit.entityLayer].move(unit.node, 1);
            }

            if (unit.y < unit.targetY) {
                unit.moveFractionY += unit.speedFractionY;
                if (unit.moveFractionY >= 1.0F) {
                    --unit.moveFractionY;
                    unit.y += unit.speedY / 10 + 1;
                } else {
                    unit.y += unit.speedY / 10;
                }

                if (unit.y >= unit.targetY) {
                    unit.y = unit.targetY;
                }

                this.layers[unit.entityLayer].move(unit.node, 2);
            }
        }

        this.updateAnimation(unit);
    }

    /**
     * Returns 0 when nothing is found, or when the unit is dead (lifeState -1) or not near the
     * frontline. Returns 1 when a target is in sight but beyond attackRange, and 2 when it is
     * within attackRange. Only the in-range case increments the target's attackerCount.
     */
    public int findTarget(BattleUnit unit) {
        int minDist = 1000000;
        byte targetFound = 0;
        if (unit.lifeState == -1) {
            return 0;
        }

        if (!GameConfig2.isNearFrontline(unit)) {
            return 0;
        }

        // The target is cleared before the scan, so a search that finds nothing leaves it null.
        unit.target = null;
        ObjectList2<BattleUnit> candidates = unit.enemies;
        int count = candidates.length();
        for (int i = 0; i < count; ++i) {
            BattleUnit candidate = candidates.get(i);
            if (candidate != GameConfig2.ignoredUnit && candidate.lifeState == 10 && candidate.unitType != 100) {
                int yGap = Math.abs(candidate.y - unit.y);
                // Horizontal gap between the unit and the candidate's near edge
                int xGap = unit.x > candidate.x ? unit.x - (candidate.x + candidate.halfWidth)
                        : unit.x < candidate.x ? candidate.x - candidate.halfWidth - unit.x : 0;
                // A candidate must be within sightRange of the unit, measured to its near edge; a
                // lane-locked unit also needs a vertical gap of at most 70. Among the candidates
                // that pass, the smallest weightedDistance wins.
                if (xGap <= unit.sightRange && (!unit.laneLocked || yGap <= 70)) {
                    int dist = this.weightedDistance(unit, candidate);
                    if (dist < minDist) {
                        minDist = dist;
                        unit.target = candidate;
                    }
                }
            }
        }

        if (unit.target != null) {
            // setMainAI is called only on a change, so it is not called again while the unit is
            // already in 15.
            if (unit.aiState != 15) {
                this.stateMachine.setMainAI(unit, 15);
            }

            unit.combatPhase = 1;
            // attackRange is compared with weightedDistance, not the raw gap. For example, dx 200,
            // dy 0 and target radius 40 give 200*55/100 - 20 = 90, which is in range for
            // attackRange 100.
            if (minDist <= unit.attackRange) {
                unit.combatPhase = 2;
                unit.target.attackerCount++;
                targetFound = 2;
            } else {
                targetFound = 1;
            }
        }

        return targetFound;
    }

    /**
     * Throttled rescan: retargetTimer counts calls, and the scan runs only on every 11th call,
     * returning 0 otherwise. Unlike findTarget, it has no sight, frontline or lane limit; the
     * nearest eligible living enemy becomes the target with combatPhase 2.
     */
    public int refreshTarget(BattleUnit unit) {
        byte result = 0;
        if (unit.lifeState == -1) {
            return 0;
        }

        ++unit.retargetTimer;
        if (unit.retargetTimer <= 10) {
            return 0;
        }

        unit.retargetTimer = 0;
        int minDist = 10000000;
        BattleUnit closest = null;
        ObjectList2<BattleUnit> candidates = unit.enemies;
        int count = candidates.length();
        for (int i = 0; i < count; ++i) {
            BattleUnit candidate = candidates.get(i);
            if (candidate != GameConfig2.ignoredUnit && candidate.lifeState == 10 && candidate.unitType != 100) {

                int dist = this.weightedDistance(unit, candidate);
                if (dist < minDist) {
                    minDist = dist;
                    closest = candidate;
                }
            }
        }

        if (closest != null) {
            unit.combatPhase = 2;
            // switchTarget reads the current target, so the unit must already have one here. If
            // the nearest enemy is that same unit, its attackerCount goes down and back up, ending
            // unchanged.
            this.switchTarget(unit, closest);
            result = 2;
        }

        return result;
    }

    /**
     * Moves one count from the old target's attackerCount to the new one's; unit.target must be
     * non-null on entry.
     */
    public void switchTarget(BattleUnit unit, BattleUnit newTarget) {
        unit.target.attackerCount--;
        unit.target = newTarget;
        unit.target.attackerCount++;
    }

    /**
     * Returns true only when the target is inside the unit's attack box and no skill fired.
     * Otherwise it sets combatPhase to 1 while the target is still near, or to 0 with a call to
     * updateState once it is too far, and returns false.
     */
    public boolean tryEngage(BattleUnit unit, BattleUnit target) {
        if (unit.lifeState == -1) {
            return false;
        }

        // Check if target is valid
        if (target == null || target.lifeState != 10) {
            return false;
        }

        // Get target position
        int targetY = target.y;
        int targetX = target.x;

        // Direction towards the target
        int facingX = (unit.x > targetX) ? -1 : 1;  // -1 = target to the left, 1 = target to the right
        int facingY = (unit.y > targetY) ? -1 : 1;  // -1 = target above, 1 = target below

        // Calculate attack range
        int attackRange = unit.attackRange;
        int attackHeight = unit.attackDepth;

        // Skill ranges replace the base ranges while skillMode > 0
        if (unit.skillMode > 0) {
            int skillRangeA = SkillManager.getSkillValueA(unit.skillId, 6);
            int skillRangeB = SkillManager.getSkillValueA(unit.skillId, 6);

            if (skillRangeA > 0) {
                attackRange = skillRangeA;
            }
            if (skillRangeB > 0) {
                attackHeight = skillRangeB;
            }
        }

        // attackFlag is raised on every call that passes the validity checks, whether or not the
        // target turns out to be in range.
        unit.attackFlag = 1;

        // Check if within attack range
        boolean inXRange = false;
        boolean inYRange = false;

        // The x test compares the reach edge with the target's near edge. For example, unit.x 100,
        // range 120, target x 260 and halfWidth 40 give 220 >= 220, so it is in range.
        if (facingX == 1) { // Target to the right
            if (unit.x + attackRange >= targetX - target.halfWidth) {
                inXRange = true;
            }
        } else if (facingX == -1) { // Target to the left
            if (unit.x - attackRange <= targetX + target.halfWidth) {
                inXRange = true;
            }
        }

        // The vertical bands use a point three quarters of the height above y (y - height +
        // height/4). With height 80 that point is targetY - 60, so a target below counts once
        // unit.y + attackHeight reaches it.
        if (facingY == 1) { // Target below
            if (unit.y + attackHeight >= targetY - target.height + target.height / 4) {
                inYRange = true;
            }
        } else if (facingY == -1) { // Target above
            // For a target above, the same point is taken on the unit itself; minus attackHeight,
            // it must not exceed targetY.
            if (unit.y - unit.height + unit.height / 4 - attackHeight <= targetY) {
                inYRange = true;
            }
        }

        // If in range
        if (inXRange && inYRange) {
            unit.combatPhase = 2;

            // With attackType 2, a successful trySkill on a target whose unitType is not 7
            // replaces the plain attack, so the call returns false.
            if (unit.attackType == 2 && unit.target.unitType != 7 && unit.trySkill(unit.target)) {
                return false;
            }
            return true;
        }

        // Handle movement if not in range
        if (unit.combatPhase != 4) {
            // Calculate distance to target
            int distance = 0;
            // Outside combatPhase 4, the distance is measured to the target's near edge, and the
            // unit gives up beyond sightRange + 60.
            if (facingX == 1) {
                distance = Math.abs(targetX - target.halfWidth - unit.x);
            } else {
                distance = Math.abs(unit.x - (target.halfWidth + targetX));
            }

            if (distance <= unit.sightRange + 60) {
                unit.combatPhase = 1;
                return false;
            } else {
                // Too far, update state
                unit.combatPhase = 0;
                this.updateState(unit);
                return false;
            }
        } else {
            // Special handling for unit.combatPhase == 4
            if (Math.abs(unit.x - targetX) <= unit.sightRange) {
                // Phase 4, which rallyAllies sets for helpers, measures centre to centre and
                // allows far more: between sightRange and sightRange + 410 the unit keeps phase 4,
                // and it drops to 0 only beyond that.
                unit.combatPhase = 1;
                return false;
            } else {


                if (Math.abs(unit.x - targetX) > unit.sightRange + 410 + 0) {
                    unit.combatPhase = 0;
                    this.updateState(unit);
                    return false;
                }
                return false;
            }
        }
    }

    /**
     * True only when the opposing side's edge width is positive (edgeWidths[1] for side 0,
     * edgeWidths[0] for side 1) and the unit is within attackRange - 45 of its forward edge
     * offset. For example, side 0 with edge offset 2000 and attackRange 150 is true once x exceeds
     * 1895. Any other team value gives false.
     */
    public boolean shouldRetreat(BattleUnit unit) {
        return (unit.team == 0 && MapScroller.edgeWidths[1] > 0 ||
                unit.team == 1 && MapScroller.edgeWidths[0] > 0) &&
                (unit.team == 0 ? unit.x > MapScroller.edgeOffset(4, unit.y) - unit.attackRange + 45 :
                        unit.team == 1 && unit.x < MapScroller.edgeOffset(3, unit.y) + unit.attackRange - 45);
    }

    /**
     * One frame of approach toward nearestCombatant. The unit stops where its attack reach just
     * meets the target's near edge, then closes in vertically. It returns true when the same
     * overlap tests as tryEngage pass. The geometry comes from nearestCombatant; attacker.target
     * only has to be non-null.
     */
    public final boolean moveIntoContact(BattleUnit attacker, BattleUnit nearestCombatant) {
        boolean closeEnough = false;

        if (attacker.target == null || nearestCombatant == null) {
            return false;
        }
        int target_y = nearestCombatant.y;
        int target_height = nearestCombatant.height;
        int target_x = nearestCombatant.x;

        int direction;
        // Determine the horizontal direction towards the target
        if (attacker.x > target_x) {
            direction = -1; // Left
        } else direction = 1;

        int new_x = 0;

        // Move the attacker horizontally towards the target
        if (direction == 1) {
            // Compute the X position to stop at
            int stop_x = target_x - nearestCombatant.halfWidth;
            // A rightward approach halts at stop_x - attackRange. For example, target_x 500,
            // halfWidth 30 and attackRange 100 keep x at 370 or less.
            if (attacker.x + attacker.attackRange < stop_x) {
                attacker.moveFractionX += attacker.speedFractionX;

                int speed_x = attacker.speedX / 10;
                if (attacker.moveFractionX >= 1.0f) {
                    attacker.moveFractionX -= 1.0f;
                    speed_x += 1;
                }

                attacker.x += speed_x;
                attacker.setFacing(RIGHT_ANIM);
                // Stop just before collision
                if (attacker.x + attacker.attackRange > stop_x) {
                    attacker.x = stop_x - attacker.attackRange;
                }
            }
            // new_x holds the target's near edge, not the attacker's stopping point, and the
            // vertical step below measures against it.
            new_x = stop_x;
        } else if (direction == -1) {
            // Compute the X position to stop at
            int stop_x = target_x + nearestCombatant.halfWidth;
            if (attacker.x - attacker.attackRange > stop_x) {
                attacker.moveFractionX += attacker.speedFractionX;

                int speed_x = attacker.speedX / 10;
                if (attacker.moveFractionX >= 1.0f) {
                    attacker.moveFractionX -= 1.0f;
                    speed_x += 1;
                }

                attacker.x -= speed_x;
                attacker.setFacing(LEFT_ANIM);

                // Stop just before collision
                if (attacker.x - attacker.attackRange < stop_x) {
                    attacker.x = stop_x + attacker.attackRange;
                }
            }
            new_x = stop_x;
        }

        // Determine vertical movement direction
        int dirY = 0;

        // dirY stays 0 when the unit is already inside the vertical band. If both tests were true,
        // the later one (moving down) would win.
        if (attacker.y - attacker.height + attacker.height / 4 - attacker.attackDepth > target_y) {
            dirY = -1; // Move up
        }
        if (attacker.y + attacker.attackDepth < target_y - target_height + target_height / 4) {
            dirY = 1; // Move down
        }

        // If horizontal positioning is close enough, start moving vertically
        if (Math.abs(attacker.x - new_x) <= attacker.attackReach) {

            // Vertical steps start only once x is within attackReach of the target's near edge.
            // For example, an attacker parked 100 from that edge moves vertically only if
            // attackReach is 100 or more.
            if (dirY == 1) {
                // Move down
                attacker.moveFractionY += attacker.speedFractionY;

                int speed_y = attacker.speedY / 10;
                if (attacker.moveFractionY >= 1.0f) {
                    attacker.moveFractionY -= 1.0f;
                    speed_y += 1;
                }

                attacker.y += speed_y;

                // Stop just before collision in Y axis
                int limit_y = target_y - target_height + target_height / 4;
                if (attacker.y + attacker.attackDepth > limit_y) {
                    attacker.y = limit_y - attacker.attackDepth;
                }
                this.layers[attacker.entityLayer].move(attacker.node, 2);
            } else if (dirY == -1) {
                // Move up
                attacker.moveFractionY += attacker.speedFractionY;

                int speed_y = attacker.speedY / 10;
                if (attacker.moveFractionY >= 1.0f) {
                    attacker.moveFractionY -= 1.0f;
                    speed_y += 1;
                }

                attacker.y -= speed_y;

                // Stop just before collision in Y axis
                if (attacker.y - attacker.height + attacker.height / 4 - attacker.attackDepth < target_y) {
                    attacker.y = target_y + attacker.height - attacker.height / 4 + attacker.attackDepth;
                }
                this.layers[attacker.entityLayer].move(attacker.node, 1);
            }
        }

        // Update the attacker's animation state
        this.updateAnimation(attacker);

        // Check if close enough to engage in combat
        if ((direction == 1 && attacker.x + attacker.attackRange >= target_x - nearestCombatant.halfWidth) ||
                (direction == -1 && attacker.x - attacker.attackRange <= target_x + nearestCombatant.halfWidth)) {

            // dirY was chosen before this frame's step, so a unit that has just been clamped at
            // its vertical limit passes with its new y.
            if (dirY == 0 ||
                    (dirY == 1 && attacker.y + attacker.attackDepth >= target_y - nearestCombatant.height + nearestCombatant.height / 4) ||
                    (dirY == -1 && attacker.y - attacker.height + attacker.height / 4 - attacker.attackDepth <= target_y)) {
                closeEnough = true;
            }

        }

        return closeEnough;
    }

    /**
     * Standing is chosen when the position has not changed since the last moving call; lastX and
     * lastY update only on movement.
     */
    private void updateAnimation(BattleUnit unit) {
        if (unit.lastX == unit.x && unit.lastY == unit.y) {
            unit.setAnimation("standing", true, 11);
        } else {
            unit.setAnimation("walk", true, 13);
            unit.lastX = unit.x;
            unit.lastY = unit.y;
            ++unit.stepCounter;
            // Every 10 steps, spawn a walking effect while near the visible area
            if (unit.stepCounter > 9) {
                // stepCounter goes above 9 on the 10th moving frame and then restarts from 0.
                unit.stepCounter = 0;
                // The effect is added only while x is between scrollX - 320 and scrollX + 1600,
                // and it is placed 7 pixels below unit.y.
                if (unit.x < MapScroller.scrollX + 1280.0F + 320.0F &&
                        unit.x > MapScroller.scrollX - 320) {
                    unit.addBackgroundEffect(this.game.effectAtlas, -1, BattleUnit.walkEffectId, unit.x, unit.y + 7, -1);
                }
            }

        }
    }

    public int distanceSquared(BattleUnit from, BattleUnit to) {
        int dx = to.x - from.x;
        int dy = to.y - from.y;
        return dx * dx + dy * dy;
    }

    public int distance(BattleUnit from, BattleUnit to) {
        int dx = to.x - from.x;
        int dy = to.y - from.y;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Centre distance minus the target's radius; the result is negative when the centres are
     * closer than that radius.
     */
    public int distanceToEdge(BattleUnit from, BattleUnit to) {
        int dx = to.x - from.x;
        int dy = to.y - from.y;
        return (int) Math.sqrt(dx * dx + dy * dy) - to.radius;
    }

    /**
     * Search metric: the x gap counts at 55%, y uses the signed gap plus a third of |from.targetY
     * - to.y|, and half the target's radius is subtracted. Example: from (0,100) with targetY 100
     * to (200,130) with radius 40 gives dx 110 and dy 30 + 10 = 40; sqrt(13700) = 117, minus 20
     * gives 97.
     */
    public int weightedDistance(BattleUnit from, BattleUnit to) {
        int dx = (to.x - from.x) * 55 / 100;
        int dy = to.y - from.y + Math.abs(from.targetY - to.y) / 3;
        return (int) Math.sqrt(dx * dx + dy * dy) - to.radius / 2;
    }

    public int squaredLength(int dx, int dy) {
        return dx * dx + dy * dy;
    }

    /**
     * Picks the entry in unit.enemies with lifeState 10 that is nearest by weightedDistance. The
     * target is set only if its x gap is under attackRange + 600, and attackerCount is left
     * unchanged.
     */
    public boolean findNearestAlly(BattleUnit unit) {
        // Unlike findTarget, this does not exclude ignoredUnit or unitType 100, and only the
        // single nearest candidate is tested against attackRange + 600.
        int minDist = 1000000;
        int xDist = 0;
        BattleUnit nearest = null;
        byte found = 0;

        ObjectList2<BattleUnit> allies = unit.enemies;
        int allyCount = allies.length();

        for (int i = 0; i < allyCount; ++i) {
            BattleUnit candidate = allies.get(i);
            int xGap = Math.abs(unit.x - candidate.x);
            int dist = this.weightedDistance(unit, candidate);
            if (dist < minDist && candidate.lifeState == 10) {
                minDist = dist;
                nearest = candidate;
                xDist = xGap;
            }
        }

        if (nearest != null && xDist < unit.attackRange + 600) {
            unit.target = nearest;
            found = 1;
        }

        return found != 0;
    }


    /**
     * Adds one to the target's attackerCount and points the unit at it; the count of any previous
     * target is not changed.
     */
    public void linkTarget(BattleUnit unit, BattleUnit target) {
        ++target.attackerCount;
        unit.target = target;
    }

    /**
     * Unless the unit is unitType 98 with alertMode 0, it calls tryAdvance and then acts by unit
     * kind. Kind 10 raises the mission 31 alarm, the leader kind starts the alert timer, and any
     * other kind pulls nearby allies onto its own target.
     */
    public void rallyAllies(BattleUnit unit, BattleUnit ally) {
        if (unit.unitType != 98 || unit.alertMode != 0) {
            this.game.tryAdvance(570, unit, 13);
            if (unit.unitKind == 10) {
                // With alertRangeMode 1, the alarm needs the target within MIN_ENGAGE_DISTANCE in
                // x; because of short-circuiting, unit.target is read only in that mode.
                if (GameConfig2.missionType == 31 && (unit.alertRangeMode != 1 ||
                        Math.abs(unit.target.x - unit.x) < MIN_ENGAGE_DISTANCE)) {
                    this.game.alarmRaised = true;
                    ObjectList2<BattleUnit> group = unit.allies;
                    int count = group.length();

                    for (int i = 0; i < count; ++i) {
                        BattleUnit member = group.get(i);
                        if (member != unit && member.lifeState == 10 && member.aiState != 15 && member.aiState != 10 &&
                                member != GameConfig2.heroes[0]) {
                            this.stateMachine.setMainAI(member, 10);
                        }
                    }

                    // Setting alertTimer to -1 lets a later leader-kind call start it again at 20.
                    this.game.alertTimer = -1;
                }
            } else if (unit.unitKind == GameConfig2.leaderKind) {
                // A timer at 0 or above is left alone, so repeated calls do not restart it.
                if (this.game.alertTimer < 0) {
                    this.game.alertTimer = 20;
                }
            } else {
                ObjectList2<BattleUnit> group = unit.allies;
                if (group != null) {
                    int count = group.length();

                    for (int i = 0; i < count; ++i) {
                        BattleUnit member = group.get(i);
                        if (member != unit && member.lifeState == 10 && member.aiState != 15 &&
                                member != GameConfig2.heroes[0] && member != GameConfig2.protectedUnit &&
                                member.combatPhase != 6 && member.unitType != 100 && member.canAssist &&
                                Math.abs(unit.x - member.x) < 410) {
                            // Phase 4 gives these helpers the wider give-up distance in tryEngage.
                            // They share the caller's target without incrementing its
                            // attackerCount.
                            member.combatPhase = 4;
                            this.stateMachine.setMainAI(member, 15);
                            member.target = unit.target;
                        }
                    }

                }
            }
        }
    }

    /**
     * Rally units stand in RALLY_COLUMNS columns behind the rally centre; the column follows the
     * unit's roster index, so neighbours in the roster take neighbouring columns.
     */
    public int findRallyColumn(BattleUnit unit) {
        return unit.unitId % RALLY_COLUMNS;
    }

    /**
     * Sets the destination to the given column behind the rally centre, SPACING apart: to the left
     * of it for side 0, to the right for side 1. With walk, the unit starts walking there (AI 13).
     */
    public void setRallyPosition(BattleUnit unit, int column, boolean walk) {
        // For example, column 1 gives back = 100, so a side 1 unit aims at centerX + 100. targetY
        // keeps the current y, so the rally move is horizontal only.
        int back = (column + 1) * SPACING;
        unit.targetX = unit.team == 1 ? unit.rallyPoint.centerX + back : unit.rallyPoint.centerX - back;
        unit.targetY = unit.y;
        if (walk) {
            this.stateMachine.setMainAI(unit, 13);
            unit.setAnimation("walk", true, 13);
        }
    }

    /**
     * Sends the unit walking to rally slot slot beside the lead hero, using the slot offsets of
     * GameConfig2.supportOffsets (x mirrored for side 1). moveToPosition reports the arrival.
     */
    public void moveToRally(BattleUnit unit, int slot) {
        BattleUnit leader = GameConfig2.heroes[0];
        // Slot numbers wrap around the offset table: with four entries, slot 5 uses entry 1. The x
        // offset is mirrored for side 1, while the y offset is the same for both sides.
        int[] offset = GameConfig2.supportOffsets[slot % GameConfig2.supportOffsets.length];
        unit.targetX = unit.team == 1 ? leader.x - offset[0] : leader.x + offset[0];
        unit.targetY = leader.y + offset[1];
        unit.setAnimation("walk", true, 13);
    }

    /**
     * The array reference is cached, so call this again if GameConfig2.getEffectPool() starts
     * returning a different array.
     */
    public void loadLayers() {
        this.layers = GameConfig2.getEffectPool();
    }

    /**
     * Returns null until the first UnitMovement is constructed; each later construction replaces
     * it.
     */
    public static UnitMovement getInstance() {
        return instance;
    }
}
