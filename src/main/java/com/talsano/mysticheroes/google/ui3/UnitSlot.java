/*
 * Wraps an AnimatedCharacterUi character in a scene2d actor so that it updates and renders with
 * the stage. Each constructor stores its optional field and then calls init. init converts the
 * top-down y into stage coordinates and builds the character with hooks routed to the overridable
 * onTap and onLongPress. It then sets the bounds from the actor. getY and setPosition apply the
 * same 730 minus y conversion, so callers work in top-down values throughout.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.ui.AnimatedCharacterUi;

public class UnitSlot extends UiEntity {
    SlotActor actor;
    int heroIndex; // CHT data index
    int skinIndex = 0;
    boolean isPlayer = false;
    int slotIndex = 0;

    public UnitSlot(String id, UiEntity parent, int dataIndex, float x, float y, int actorType, float scale, int skinIndex, boolean loop) {
        super(parent, id);
        // skinIndex must be stored before init, which hands it to the AnimatedCharacterUi constructor;
        // slotIndex and isPlayer in the other constructors follow the same rule.
        this.skinIndex = skinIndex;
        init(dataIndex, x, y, actorType, scale, loop);
    }

    public UnitSlot(String id, Stage stage, int dataIndex, float x, float y, int actorType, float scale, boolean loop) {
        super(stage, id);
        init(dataIndex, x, y, actorType, scale, loop);
    }

    public UnitSlot(String id, UiEntity parent, int dataIndex, float x, float y, int actorType, float scale, boolean loop) {
        super(parent, id);
        init(dataIndex, x, y, actorType, scale, loop);
    }

    public UnitSlot(String id, UiEntity parent, int dataIndex, float x, float y, int actorType, float scale, boolean loop, int slotIndex) {
        super(parent, id);
        this.slotIndex = slotIndex;
        init(dataIndex, x, y, actorType, scale, loop);
    }

    public UnitSlot(String id, UiEntity parent, int dataIndex, float x, float y, int actorType, float scale, boolean loop, boolean isPlayer) {
        super(parent, id);
        this.isPlayer = isPlayer;
        init(dataIndex, x, y, actorType, scale, loop);
    }

    public SlotActor getSlotActor() {
        return actor;
    }

    /**
     * Empty hooks for subclasses: the character calls onTap from its initialize, which
     * SlotActor.refresh also reaches, and onLongPress from onAnimationEnd.
     */
    public void onTap() {
    }

    public void onLongPress() {
    }

    public void init(int dataIndex, float x, float y, int actorType, float scale, boolean loop) {
        // y is given top-down, the stage works bottom-up
        float adjustedY = (int) (730.0F - y);

        AnimatedCharacterUi actor = new AnimatedCharacterUi(dataIndex, (int) x, (int) adjustedY, actorType, scale, loop, skinIndex, isPlayer, slotIndex) {
            @Override
            public void initialize() {
                UnitSlot.this.onTap();
            }

            @Override
            public void onAnimationEnd() {
                UnitSlot.this.onLongPress();
            }
        };

        this.actor = new SlotActor(actor);
        setActor(this.actor);
        // The bounds hold the converted y and getY converts it back, so y 100 reads back as 100.
        setBounds(x, adjustedY, this.actor.getWidth(), this.actor.getHeight());
        this.heroIndex = dataIndex;
    }

    public void setText(String animName, boolean loop, int animId) {
        actor.unit.effect.setAnimation(animName, loop, animId);
    }

    public int getIndex() {
        return actor.unit.effect.currentAnimId;
    }

    public void setEnabled(boolean flipped) {
        // Sets the character's flipped flag.
        actor.getUnit().setFlipped(flipped);
    }

    @Override
    public void dispose() {
        // The character is released and detached before the entity's own dispose runs.
        actor.release();
        super.dispose();
    }

    @Override
    public void setPosition(float x, float y) {
        float adjustedY = (int) (730.0F - y);
        // Both the character's base position and the entity move, so drawing and bounds stay in
        // step.
        actor.unit.setBasePosition((int) x, (int) adjustedY);
        super.setPosition(x, adjustedY);
    }

    @Override
    public float getY() {
        return (730.0F - y);
    }

    public int getHeroId() {
        // Takes column 12 of the heroIndex row modulo 1000; a stored 12034 gives 34.
        return ChtData.CHT_DATA_ALL[heroIndex][12] % 1000;
    }

    public class SlotActor extends Actor {
        public AnimatedCharacterUi unit;

        public SlotActor(AnimatedCharacterUi unit) {
            this.unit = unit;
        }

        public void refresh() {
            unit.initialize();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Renders after the actor's own draw; the batch must be a SpriteBatch.
            unit.render((SpriteBatch) batch);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // update receives no delta, so the character does its own timing.
            unit.update();
        }

        public AnimatedCharacterUi getUnit() {
            return unit;
        }

        public void release() {
            unit.dispose();
            // clear drops actions and listeners, then remove detaches the actor from its parent.
            clear();
            remove();
        }
    }
}
