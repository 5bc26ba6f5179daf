/*
 * Shows a hero or Spine effect taken from the shared PooledEffectPool as a scene2d actor. Each
 * constructor picks one init path: standing animation, default pose, inside a given Group, or
 * built from a SpineAsset. Every path converts the top-down y into stage coordinates, wraps the
 * effect in a UnitActor and sizes the entity from it. The animation methods write through to the
 * effect and record the last name in unitName. dispose hands the effect back to the pool and lets
 * AtlasCache unload the hero's atlas.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.effect.PooledEffect;
import com.talsano.mysticheroes.google.effect.PooledEffectPool;
import com.talsano.mysticheroes.google.effect2.SpineAsset;
import com.talsano.mysticheroes.google.effects.AtlasCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UnitWidget extends UiEntity {
    UnitActor actor;
    /**
     * Row index into ChtData.CHT_DATA_ALL; release and getHeroId both read it.
     */
    int heroIndex;
    int tier = 0;
    int star = 0;
    private String unitName = null;
    int dataIndex;

    public UnitWidget(String id, Stage stage, int dataIndex, float x, float y, float scale) {
        super(stage, id);
        initIdle(dataIndex, x, y, scale);
    }

    public UnitWidget(String id, Group group, int dataIndex, float x, float y, float scale) {
        // No stage or parent entity is given here; the two-argument UnitActor adds itself to the
        // group instead.
        super(id);
        initInGroup(dataIndex, group, x, y, scale);
    }

    public UnitWidget(String id, Stage stage, int dataIndex, float x, float y, int animId, float scale, boolean flipped) {
        super(stage, id);
        initStanding(dataIndex, x, y, animId, scale, flipped);
    }

    public UnitWidget(String id, UiEntity parent, int dataIndex, float x, float y, float scale) {
        super(parent, id);
        initIdle(dataIndex, x, y, scale);
    }

    public UnitWidget(String id, UiEntity parent, SpineAsset spineAsset, float x, float y, float scale) {
        super(parent, id);
        initWithData(spineAsset, x, y, scale);
    }

    public UnitWidget(String id, UiEntity parent, int dataIndex, float x, float y, int animId, float scale, int tier, boolean flipped) {
        super(parent, id);
        this.tier = tier;
        initStanding(dataIndex, x, y, animId, scale, flipped);
    }

    public UnitWidget(String id, UiEntity parent, int dataIndex, float x, float y, int animId, float scale, boolean flipped, int star) {
        super(parent, id);
        this.star = star;
        initStanding(dataIndex, x, y, animId, scale, flipped);
    }

    public UnitWidget(String id, UiEntity parent, int dataIndex, float x, float y) {
        this(id, parent, dataIndex, x, y, 1.0F);
    }

    public UnitWidget(String id, UiEntity parent, int dataIndex, float x, float y, int animId, float scale, boolean flipped, boolean isPlayer) {
        super(parent, id);
        initStanding(dataIndex, x, y, animId, scale, flipped);
        // isPlayer goes to setFlipped, which sets the effect's own flipped field, not the actor's
        // highlight flag.
        setFlipped(isPlayer);
    }

    public UnitActor getUnitActor() {
        return actor;
    }

    public int getHeroIndex() {
        return heroIndex;
    }

    /**
     * No constructor sets this field, so it stays 0 until this is called; getHeroId reads
     * heroIndex, which every init method but initWithData sets.
     */
    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void initStanding(int dataIndex, float x, float y, int animId, float scale, boolean b) {
        // y is given top-down, the stage works bottom-up
        float adjustedY = (int) (730.0F - y);

        PooledEffect entity = PooledEffectPool.getInstance()
                .obtainEffect(dataIndex, "standing", true, (int) x, (int) adjustedY);

        actor = new UnitActor(entity);
        setActor(actor);
        setBounds(x, adjustedY, actor.getWidth(), actor.getHeight());
        heroIndex = dataIndex;
    }

    public void initIdle(int dataIndex, float x, float y, float scale) {
        float adjustedY = (int) (730.0F - y);

        PooledEffect entity = PooledEffectPool.getInstance()
                .obtainEffect(dataIndex, (int) x, (int) adjustedY);

        actor = new UnitActor(entity);
        setActor(actor);
        setBounds(x, adjustedY, actor.getWidth(), actor.getHeight());
        heroIndex = dataIndex;
    }

    public void initInGroup(int dataIndex, Group group, float x, float y, float scale) {
        float adjustedY = (int) (730.0F - y);

        PooledEffect entity = PooledEffectPool.getInstance()
                .obtainEffect(dataIndex, (int) x, (int) adjustedY);

        // This UnitActor constructor adds the actor to group as it is built.
        actor = new UnitActor(entity, group);
        setActor(actor);
        setBounds(x, adjustedY, actor.getWidth(), actor.getHeight());
        heroIndex = dataIndex;

    }

    public void initWithData(SpineAsset spineAsset, float x, float y, float scale) {
        // heroIndex is not set on this path and stays 0, so release and getHeroId use index 0.
        float adjustedY = (int) (730.0F - y);

        PooledEffect entity = PooledEffectPool.getInstance()
                .obtainEffect(spineAsset, (int) x, (int) adjustedY);

        actor = new UnitActor(entity);
        setActor(actor);
        setBounds(x, adjustedY, actor.getWidth(), actor.getHeight());
    }

    public void setAlpha(float speed) {
        // Writes the value into the effect's timeScale field.
        actor.setSpeed(speed);
    }

    public void playAnimation(String id, boolean loop, int animId) {
        unitName = id;
        actor.data.setAnimation(id, loop, animId);
    }

    public String getUnitName() {
        return unitName;
    }

    public void setHighlighted(boolean isPlayer) {
        // Sets the actor flag that makes draw use the highlight shader.
        actor.setFlipped(isPlayer);
    }

    public void setFlipped(boolean enabled) {
        // Writes the effect's flipped field; the actor's highlight flag is separate.
        actor.getData().flipped = enabled;
    }

    public String getDisplayName() {
        return unitName;
    }

    public void showAnimation(String id, boolean loop) {
        unitName = id;
        // waitForFinish takes the same value as loop.
        actor.getData().waitForFinish = loop;
        actor.getData().playAnimation(id, loop);
    }

    /**
     * true hands the effect back to its pool once its animation completes (animation id 10, as
     * PooledEffect.update expects); false leaves it until dispose.
     */
    public void setAutoRemove(boolean autoRemove) {
        if (autoRemove) {
            actor.getData().currentAnimId = 10;
        }
    }

    public void loopAnimation(String id, boolean loop) {
        unitName = id;
        actor.getData().waitForFinish = loop;
        // Same as showAnimation but goes through playAnimationNoId.
        actor.getData().playAnimationNoId(id, loop);
    }

    public com.esotericsoftware.spine.Animation getAnimation(String id) {
        return actor.getData().findAnimation(id);
    }

    public void playAnimationIfChanged(String id, boolean loop, int animId) {
        // Only acts for animId -10 and a new name (unitName is null before the first animation).
        if (animId == -10) {
            if (!id.equals(unitName)) {
                unitName = id;
                actor.getData().waitForFinish = loop;
                actor.getData().playAnimation(id, loop);
            }
        }

    }

    @Override
    public void setScale(float scale) {
        // Scales only the effect; the entity bounds set at init stay as they were.
        actor.getData().setScale(scale);
    }

    public void setPalette(CompletionListener completionListener) {
        actor.getData().setCompletionListener(completionListener);
    }

    public void addClickListener(EventListener listener) {
        actor.addListener(listener);
    }

    @Override
    public void dispose() {
        actor.release();
        super.dispose();
    }

    public void placeAt(float x, float y) {
        float adjustedY = (int) (730.0F - y);
        // Moves the effect's draw point and the entity bounds together.
        actor.setPos(x, adjustedY);
        super.setBounds(x, adjustedY, actor.getWidth(), actor.getHeight());
    }

    @Override
    public void setPosition(float x, float y) {
        // Converts y the way init does but moves only the entity; the effect keeps drawing at
        // data.x and data.y.
        super.setPosition(x, (int) (730.0F - y));
    }

    @Override
    public float getY() {
        // y holds the converted stage value, so this returns the top-down value given to init or
        // placeAt.
        return (730.0F - y);
    }

    public int getHeroId() {
        // Column 12 of the heroIndex row modulo 1000; a stored 12034 gives 34.
        return ChtData.CHT_DATA_ALL[heroIndex][12] % 1000;
    }

    public class UnitActor extends Actor {
        public PooledEffect data;
        public boolean flipped;
        /**
         * Requested z order, read by ZIndexComparator; scene2d's own index comes from the
         * reordering in setZIndex.
         */
        private int zIndex;

        public UnitActor(PooledEffect data) {
            this.data = data;
            flipped = false;
        }

        public UnitActor(PooledEffect data, Group group) {
            this.data = data;
            flipped = false;
            group.addActor(this);
        }

        public void setSpeed(float speed) {
            data.timeScale = speed;
        }

        public void setFlipped(boolean flipped) {
            this.flipped = flipped;
        }

        public void setPos(float x, float y) {
            data.x = (int) x;
            data.y = (int) y;
        }

        public void setZoom(float zoom) {
        }

        // reorders the sibling unit actors of the parent by their z index
        @Override
        public boolean setZIndex(int zIndex) {
            this.zIndex = zIndex;

            if (zIndex < 0) {
                throw new IllegalArgumentException("ZIndex cannot be < 0.");
            }

            Group parent = getParent();
            if (parent == null) {
                return false;
            }

            Array<Actor> children = parent.getChildren();
            // A lone child has nothing to reorder.
            if (children.size == 1) {
                return false;
            }
            ArrayList<UnitActor> actors = new ArrayList();
            for (Actor child : children) {
                if (!(child instanceof UnitActor)) {
                    continue;
                }
                actors.add((UnitActor) child);
            }

            // Collections.sort is stable, so equal zIndex values keep their current relative
            // order.
            Collections.sort(actors, new ZIndexComparator());

            // Removing each actor and appending it in sorted order moves every UnitActor after the
            // other children, so they draw on top in ascending zIndex; values 2, 0, 1 end at the
            // tail as 0, 1, 2.
            for (UnitActor actor : actors) {
                children.removeValue(actor, false);
                children.add(actor);
            }
            return true;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            if (flipped) {
                // The shader is set before drawing and reset with setShader(null) afterwards,
                // whether or not it was changed.
                batch.setShader(ShaderHolder.highlightShader);
            }

            // getColor returns the batch's own colour object, so a copy is kept to restore any
            // tint the effect leaves behind.
            Color color = batch.getColor().cpy();
            data.draw((SpriteBatch) batch, data.x, data.y);
            batch.setColor(color);
            batch.setShader(null);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // update receives no delta, so the effect does its own timing.
            data.update();
        }

        public PooledEffect getData() {
            return data;
        }

        public void release() {
            // Asks the cache to drop the hero's atlas if nothing else uses it, then hands the
            // effect back to the pool.
            AtlasCache.getInstance().unloadIfUnused(heroIndex);
            PooledEffectPool.getInstance().disposeEffect(data);

            clear();
            remove();
        }

        class ZIndexComparator implements Comparator {
            @Override
            public int compare(Object o1, Object o2) {
                return compareZIndex((UnitActor) o1, (UnitActor) o2);
            }

            public int compareZIndex(UnitActor a1, UnitActor a2) {
                // Subtraction puts the lower zIndex first.
                return a1.zIndex - a2.zIndex;
            }
        }
    }
}
