/*
 * Wraps an EffectActor as a UI widget that plays one character's animation from a list of action
 * names. Each constructor stores the alignment as actorType, the loop flag and the base position,
 * then createView builds the actor. resetAction starts the first animation for the type, and
 * selectActions stores the list that render steps through. Each render draws the actor and counts
 * down its frame; at zero it picks the next action, swapping in a fallback when the character's
 * data flags lack that animation. update advances the actor's animation and reacts to the codes it
 * returns.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.effects.EffectActor;
import com.talsano.mysticheroes.google.util.MathUtil;

public class AnimatedCharacterUi extends AbstractWidget implements Drawable2 {
    /**
     * Null when the view was built with a negative character index, or after dispose.
     * advanceAction, restart, resetAction, selectActions and setFlipped read it without a check,
     * so they may only be called while it is set.
     */
    public EffectActor effect;
    /**
     * Counts render calls and wraps back to 100 once past 10,000,000, so it stays well inside int
     * range.
     */
    public int renderTicks;
    /**
     * Action names that render steps through; the current position in it lives in effect.state.
     */
    private String[] actions;
    /**
     * Picks the EffectActor table used. Types 3, 10 and 11 are drawn but never switch action in
     * render.
     */
    private int actorType;
    /**
     * Passed to the EffectActor and, in render, makes state step forward each time the frame
     * countdown runs out.
     */
    private boolean looping;
    /**
     * Used only by advanceAction.
     */
    private int actionIndex;
    /**
     * Set to the scale argument only by the two constructors that take slotIndex; setSpeed leaves
     * it unchanged.
     */
    public float speed;

    /**
     * The base position is stored before createView, so later setPosition offsets are added to it.
     */
    public AnimatedCharacterUi(int charIndex, int positionX, int positionY, int alignment, float scale, boolean loop) {
        this.actorType = alignment;
        this.looping = loop;
        this.actionIndex = 0;
        this.boundX = positionX;
        this.boundY = positionY;
        this.createView(charIndex, positionX, positionY, scale);
    }

    public AnimatedCharacterUi(int charIndex, int positionX, int positionY, int alignment, float scale, int effectType, boolean loop) {
        this.actorType = alignment;
        this.looping = loop;
        this.actionIndex = 0;
        this.boundX = positionX;
        this.boundY = positionY;
        this.createView(charIndex, positionX, positionY, scale, effectType);
    }

    public AnimatedCharacterUi(int charIndex, int positionX, int positionY, int alignment, float scale, boolean loop, boolean useEffect) {
        this.actorType = alignment;
        this.looping = loop;
        this.actionIndex = 0;
        this.boundX = positionX;
        this.boundY = positionY;
        this.createView(charIndex, positionX, positionY, scale, useEffect);
    }

    /**
     * This constructor and the nine-argument one are the only ones that set id and speed.
     */
    public AnimatedCharacterUi(int charIndex, int positionX, int positionY, int alignment, float scale, boolean loop, int slotIndex) {
        this.actorType = alignment;
        this.looping = loop;
        this.actionIndex = 0;
        this.id = slotIndex;
        this.speed = scale;
        this.boundX = positionX;
        this.boundY = positionY;
        this.createView(charIndex, positionX, positionY, scale);
    }

    public AnimatedCharacterUi(int charIndex, int positionX, int positionY, int alignment, float scale, boolean loop, int effectType, boolean useEffect, int slotIndex) {
        this.actorType = alignment;
        this.looping = loop;
        this.actionIndex = 0;
        this.id = slotIndex;
        this.speed = scale;
        this.boundX = positionX;
        this.boundY = positionY;
        this.createView(charIndex, positionX, positionY, scale, effectType, useEffect);
    }

    @Override
    public void initialize() {
    }

    public void onAnimationEnd() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void render(SpriteBatch batch) {
        // Slot passed to setAnimation; it stays 0 in branches that don't assign it, e.g. when
        // attack2 falls back to attack.
        int index = 0;
        if (this.effect != null) {
            this.effect.render(batch);
            // Die, stand-attack and state types only draw the actor: they never count down, change
            // action or call drawFront.
            if (this.actorType == 3 || this.actorType == 10 || this.actorType == 11) {
                return;
            }

            // frame is a countdown that resetAction and each switch set to 100, so a new action is
            // picked about once per 100 render calls.
            --this.effect.frame;
            if (this.effect.frame == 0 && this.actions != null) {
                // With looping, state steps forward and wraps to 0 after the last entry, e.g. with
                // 3 actions 2 goes to 3 and then back to 0. Without looping the same action is set
                // again.
                if (this.looping) {
                    ++this.effect.state;
                    if (this.effect.state > this.actions.length - 1) {
                        this.effect.state = 0;
                    }
                }

                this.effect.frame = 100;
                // Bit flags of the character telling which optional animations it has.
                int flags = ChtData.CHT_DATA_ALL[this.effect.dataId][7];
                // State can pass the list end when it was moved elsewhere, e.g. by the type 1
                // attack2 branch adding 2; it then logs and returns before drawFront and the tick
                // count.
                if (this.effect.state >= this.actions.length) {
                    System.out.println("@@@@@@@@@@@@uiCht[i].curAction=" + this.effect.state + "  actionList.length=" + this.actions.length);
                    return;
                }

                String action = this.actions[this.effect.state];
                // Type 0: attack2 and attack4 fall back to plain attack with slot 0 when flag bit
                // 10 or 9 is clear, and standing1 falls back to standing when bit 4 is clear.
                // Example: flags with only bit 9 set keep attack4 with slot 11 but turn attack2
                // into attack.
                if (this.actorType == 0) {
                    if (action.equals("attack2")) {
                        if ((flags >> 10 & 1) == 0) {
                            action = "attack";
                        } else {
                            index = 11;
                        }
                    } else if (action.equals("standing1")) {
                        if ((flags >> 4 & 1) == 0) {
                            action = "standing";
                            index = 11;
                        } else {
                            index = 11;
                        }
                    } else if (action.equals("attack4")) {
                        if ((flags >> 9 & 1) == 0) {
                            action = "attack";
                        } else {
                            index = 11;
                        }
                    } else {
                        index = 11;
                    }
                } else if (this.actorType != 1) {
                    if (this.actorType == 2) {
                    }

                    index = 11;
                } else if (action.equals("attack2")) {
                    if ((flags >> 10 & 1) == 0) {
                        if ((flags >> 4 & 1) == 1) {
                            this.effect.state += 2;
                            action = "standing1";
                            index = 1;
                        } else {
                            this.effect.state = 0;
                            index = 11;
                            action = "standing";
                        }
                    } else {
                        index = 11;
                    }
                } else if (action.equals("standing1")) {
                    if ((flags >> 4 & 1) == 0) {
                        action = "standing";
                        index = 11;
                    } else {
                        index = 11;
                    }
                } else if (action.equals("attack4")) {
                    if ((flags >> 9 & 1) == 0) {
                        action = "attack";
                    } else {
                        index = 11;
                    }
                } else {
                    index = 11;
                }

                // Plays the chosen action in a loop, then rearms the 100-render countdown.
                this.effect.setAnimation(action, true, index);
                this.effect.frame = 100;
            }
        }

        // drawFront has an empty body here, so the actor's own render above does all the drawing.
        this.drawFront(batch);
        ++this.renderTicks;
        if (this.renderTicks > 10000000) {
            this.renderTicks = 100;
        }
    }

    /**
     * Result -10 disposes the actor and calls initialize, which is empty here, so effect stays
     * null and later render and update calls only tick the counter. Result -20 calls the
     * onAnimationEnd hook.
     */
    @Override
    public void update() {
        if (this.effect != null) {
            int result = this.effect.updateAnim();
            if (result == -10) {
                this.dispose();
                this.initialize();
            } else if (result == -20) {
                this.onAnimationEnd();
            }
        }
    }

    @Override
    public void onTouchDown(int x, int y) {
    }

    @Override
    public void onTouchDragged(int x, int y) {
    }

    @Override
    public void onTouchUp(int x, int y) {
    }

    /**
     * Moves actionIndex and state together; past the last entry both wrap to 1, not 0. Example
     * with 3 actions, starting at 0: 1, 2, then 1 again. Needs actions and effect to be set.
     */
    public void advanceAction() {
        ++this.actionIndex;
        if (this.actionIndex > this.actions.length - 1) {
            this.effect.state = 1;
            this.actionIndex = 1;
        } else {
            this.effect.state = this.actionIndex;
        }
    }

    /**
     * Calls the actor's startShake; effect must be set.
     */
    public void restart() {
        this.effect.startShake();
    }

    /**
     * Setting effect to null after disposing makes a second dispose do nothing.
     */
    @Override
    public void dispose() {
        if (this.effect != null) {
            this.effect.dispose();
            this.effect = null;
        }
    }

    /**
     * Passes the value to the effect's setScale. The speed field is left unchanged.
     */
    public void setSpeed(float newSpeed) {
        if (this.effect != null) {
            this.effect.setScale(newSpeed);
        }
    }

    /**
     * Sends the actor the base alone, without the stored offset; the offset is applied again only
     * on the next setPosition.
     */
    @Override
    public void setBasePosition(int positionX, int positionY) {
        this.boundX = positionX;
        this.boundY = positionY;
        if (this.effect != null) {
            this.effect.setPosition(this.boundX, this.boundY);
        }
    }

    /**
     * Stores an offset that is added to the base position set by the constructor or setBasePosition.
     */
    @Override
    public void setPosition(int positionX, int positionY) {
        this.offsetX = positionX;
        this.offsetY = positionY;
        if (this.effect != null) {
            this.effect.setPosition(this.boundX + this.offsetX, this.boundY + this.offsetY);
        }
    }

    /**
     * Resets state to 0 and starts entry 0 of the type's animation table with its slot from the
     * paired slot table, then sets the countdown to 100. Type 1 and any type not listed use the
     * attack tables.
     */
    public void resetAction() {
        this.effect.state = 0;
        if (this.actorType == 0) {
            this.effect.setAnimation(EffectActor.WALK_ANIMS[this.effect.state], true, EffectActor.WALK_SLOTS[this.effect.state]);
        } else if (this.actorType == 2) {
            this.effect.setAnimation(EffectActor.STAND_ANIMS[this.effect.state], true, EffectActor.STAND_SLOTS[this.effect.state]);
        } else if (this.actorType == 3) {
            this.effect.setAnimation(EffectActor.DIE_ANIMS[this.effect.state], true, EffectActor.DIE_SLOTS[this.effect.state]);
        } else if (this.actorType == 10) {
            this.effect.setAnimation(EffectActor.STAND_ATTACK_ANIMS[this.effect.state], true, EffectActor.STAND_ATTACK_SLOTS[this.effect.state]);
        } else if (this.actorType == 11) {
            this.effect.setAnimation(EffectActor.STATE_ANIMS[this.effect.state], true, EffectActor.EXTRA_SLOTS[this.effect.state]);
        } else if (this.actorType == 44) {
            this.effect.setAnimation(EffectActor.STAND_ONLY_ANIMS[this.effect.state], true, EffectActor.IDLE_SLOTS[this.effect.state]);
        } else {
            this.effect.setAnimation(EffectActor.ATTACK_ANIMS[this.effect.state], true, EffectActor.ATTACK_SLOTS[this.effect.state]);
        }

        this.effect.frame = 100;
    }

    /**
     * Picks the list render steps through. Because it runs after resetAction, type 2 plays entry 0
     * first even though state then points at a random entry. Types not listed leave actions null,
     * so render never switches their action.
     */
    public void selectActions() {
        if (this.actorType == 0) {
            this.actions = EffectActor.WALK_ANIMS;
        } else if (this.actorType == 1) {
            this.actions = EffectActor.ATTACK_ANIMS;
        } else if (this.actorType == 2) {
            this.actions = EffectActor.STAND_ANIMS;
            this.effect.state = MathUtil.randomUpTo(EffectActor.STAND_ANIMS.length);
        } else if (this.actorType == 3) {
            this.actions = EffectActor.DIE_ANIMS;
            this.effect.state = 0;
        } else if (this.actorType == 10) {
            this.actions = EffectActor.STAND_ATTACK_ANIMS;
            this.effect.state = 0;
        } else if (this.actorType == 44) {
            this.actions = EffectActor.STAND_ONLY_ANIMS;
            this.effect.state = 0;
        } else if (this.actorType == 11) {
            this.actions = EffectActor.STATE_ANIMS;
            this.effect.state = 0;
        }
    }

    /**
     * Each overload first clears effect, so a negative index leaves the widget without an actor.
     * resetAction must run before selectActions: it starts the first animation and sets the
     * countdown, and selectActions may then overwrite state.
     */
    public void createView(int index, int positionX, int positionY, float scale, int effectType) {
        this.effect = null;
        if (index > -1) {
            this.effect = new EffectActor(index, positionX, positionY, scale, this.looping, effectType);
            this.resetAction();
            this.selectActions();
        }
    }

    /**
     * Same steps, using the EffectActor constructor without effectType.
     */
    public void createView(int index, int positionX, int positionY, float scale) {
        this.effect = null;
        if (index > -1) {
            this.effect = new EffectActor(index, positionX, positionY, scale, this.looping);
            this.resetAction();
            this.selectActions();
        }
    }

    public void createView(int index, int positionX, int positionY, float scale, boolean useEffect) {
        this.effect = null;
        if (index > -1) {
            this.effect = new EffectActor(index, positionX, positionY, scale, this.looping, useEffect);
            this.resetAction();
            this.selectActions();
        }
    }

    public void createView(int index, int positionX, int positionY, float scale, int effectType, boolean useEffect) {
        this.effect = null;
        if (index > -1) {
            this.effect = new EffectActor(index, positionX, positionY, scale, this.looping, effectType, useEffect);
            this.resetAction();
            this.selectActions();
        }
    }

    @Override
    public void drawFront(SpriteBatch batch) {
    }

    /**
     * effect must be set.
     */
    public void setFlipped(boolean value) {
        this.effect.setFlipped(value);
    }
}
