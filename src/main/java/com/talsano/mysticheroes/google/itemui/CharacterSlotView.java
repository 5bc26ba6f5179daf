/*
 * Builds one slot of an arrangement screen: a frame image, an optional animated character
 * portrait, and, for some battle types, a name plate with a group label. Only the eleven-argument
 * constructor fills the slot. It calls addSlotContents, which reads the static
 * BattleArrangement.battleType to pick the frame art, scale and base offsets, and then places the
 * portrait and plates relative to those offsets. The portrait widget is kept so that playAnimation
 * can later reapply its pose or play an attack. The two shorter constructors only set up the base
 * group and skin manager and leave the slot empty.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class CharacterSlotView extends ItemOptionGroup {
    private static final int DEFAULT_OFFSET = 0;
    private static final int PADDING = 16;
    /**
     * Holds the uniqueId of the character shown here. It is set only when a portrait is added, so
     * an empty slot keeps the default 0.
     */
    public long characterId;
    /**
     * Stays null until addSlotContents adds a portrait. playAnimation dereferences it, so call
     * that only on slots built with a characterCode above -1.
     */
    private UnitWidget portrait;
    public SkinManager skinManager;

    /**
     * These base-class hooks are left empty because all placement happens in addSlotContents.
     */
    @Override
    protected void onPositioned(float width, float height) {
    }

    @Override
    protected void setupWithListener(float width, float height, EventListener listener) {
    }

    @Override
    protected void setupWithListeners(float width, float height, EventListener listener, EventListener listener2) {
    }

    public CharacterSlotView(UiEntity parent, String id, float slotWidth, float slotHeight) {
        super(parent, id, slotWidth, slotHeight);
        this.skinManager = SkinManager.getInstance();
    }

    public CharacterSlotView(UiEntity parent, String id, float slotWidth, float slotHeight, EventListener listener) {
        super(parent, id, slotWidth, slotHeight, listener);
        this.skinManager = SkinManager.getInstance();
    }

    /**
     * slotIndex 0 gets the gold frame in most battle types. When activeTroopId equals the
     * character's uniqueId, the portrait applies its pose at once. portraitListener goes only to
     * the base group; containerListener is also attached to the portrait.
     */
    public CharacterSlotView(UiEntity parent, String id, int slotIndex, float slotWidth, float slotHeight, CharacterData characterData, long activeTroopId, EventListener containerListener, EventListener portraitListener, float portraitScale, float frameScale) {
        super(parent, id, slotWidth, slotHeight, containerListener, portraitListener, false);
        this.skinManager = SkinManager.getInstance();
        addSlotContents(slotIndex, slotWidth, slotHeight, characterData, activeTroopId, containerListener, portraitListener, portraitScale, frameScale);
    }

    /**
     * Actors are added in drawing order: frame, then portrait, then marker, then plates and
     * labels. Each later actor is drawn over the earlier ones, so reordering these steps changes
     * what covers what.
     */
    private void addSlotContents(int slotIndex, float slotWidth, float slotHeight, CharacterData characterData, long activeTroopId, EventListener containerListener, EventListener portraitListener, float portraitScale, float frameScale) {
        int baseOffsetY;
        int baseOffsetX;
        // Types 6 and 7 use the small frame at x 230 and shift everything by baseOffsetX 100, with
        // baseOffsetY 48. Otherwise slot 0 gets the full-scale gold frame with baseOffsetY 63, and
        // every other slot gets the 0.75-scale frame with baseOffsetY 48.
        if (BattleArrangement.battleType == 6 || BattleArrangement.battleType == 7) {
            addActor(new SkinImage("background1", owner, "Atlas_Common", "chtSlotB", 230, 16, 0.75f * frameScale, Align.bottom, false).getActor());
            baseOffsetX = DEFAULT_OFFSET + 100;
            baseOffsetY = 32 + 16;
        } else if (slotIndex == 0) {
            addActor(new SkinImage("background1", owner, "Atlas_Common", "chtSlotB-gold", 130, 16, 1.0f * frameScale, Align.bottom, false).getActor());
            baseOffsetX = DEFAULT_OFFSET;
            baseOffsetY = 32 + 31;
        } else {
            addActor(new SkinImage("background1", owner, "Atlas_Common", "chtSlotB", 130, 16, 0.75f * frameScale, Align.bottom, false).getActor());
            baseOffsetX = DEFAULT_OFFSET;
            baseOffsetY = 32 + 16;
        }
        // A characterCode of -1 or lower marks an empty slot, so no portrait is made and
        // characterId is not set.
        if (characterData.characterCode > -1) {
            this.characterId = characterData.uniqueId;
            int unitBackground = ChtDataManager.getChtData(characterData.characterCode, 2);
            // Worked example for a normal slot 1: baseOffsetX 0 and baseOffsetY 48 give a widget
            // position of 130, 64, and then bounds of 60, 48, 140 by 185. For types 6 and 7, both
            // x values grow by 100.
            int portraitBackground = baseOffsetX + 114 + 16;
            int portraitBackgroundY = baseOffsetY;
            UnitWidget chtPortraitBg = new UnitWidget(this.characterId + "", owner, unitBackground, portraitBackground, portraitBackgroundY + 16, portraitScale);
            chtPortraitBg.setBounds(baseOffsetX + 60, portraitBackgroundY, 140.0f, 185.0f);
            chtPortraitBg.showAnimation("standing", true);
            if (activeTroopId == this.characterId) {
                chtPortraitBg.getUnitActor().getData().applyPose();
            }
            chtPortraitBg.addEventListener(containerListener);
            addActor(chtPortraitBg.getActor());
            this.portrait = chtPortraitBg;
            if (characterData.slot != 0) {
                // Only the last three digits of data field 14 are used, as a vertical offset. For
                // example, 12345 gives 345, so the marker sits at baseOffsetY + 345.
                int invalid = ChtDataManager.getChtData(characterData.characterCode, 14) % 1000;
                addActor(new SkinImage("imgInvalid", owner, "Atlas_Common", 8, baseOffsetX + 60, baseOffsetY + invalid, 50.0f, 80.0f, Align.center).getActor());
            }
        }
        // For these two types, every slot except 0 gets a plate. Slots 1 to 3 get one word in the
        // default colour, slots 4 to 6 get another word in the darker gold colour, and slot 7 or
        // higher gets an empty label.
        if ((BattleArrangement.battleType == BattleArrangement.TYPE_PVP_ENEMY || BattleArrangement.battleType == BattleArrangement.TYPE_ARENA_DEFENCE) && slotIndex != 0) {
            addActor(new SkinImage("slotNameBG", owner, "Atlas_Common", "arrangementGroupNameBG", 54.0f, 3.0f, 150.0f, 31.0f).getActor());
            Color labelColor = ColorUtil.rgb(220.0f, 202.0f, 169.0f);
            String labelValue = "";
            if (slotIndex < 4) {
                if (BattleArrangement.battleType == BattleArrangement.TYPE_PVP_ENEMY) {
                    labelValue = TextStore.getWord(10068);
                }
                if (BattleArrangement.battleType == BattleArrangement.TYPE_ARENA_DEFENCE) {
                    labelValue = TextStore.getWord(10066);
                }
            } else if (slotIndex < 7) {
                if (BattleArrangement.battleType == BattleArrangement.TYPE_PVP_ENEMY) {
                    labelValue = TextStore.getWord(10069);
                }
                if (BattleArrangement.battleType == BattleArrangement.TYPE_ARENA_DEFENCE) {
                    labelValue = TextStore.getWord(10067);
                }
                labelColor = ColorUtil.rgb(218.0f, 172.0f, 99.0f);
            }
            addActor(new LabelActor("lblGroup" + slotIndex, owner, labelValue, "skinFont", "font_20", labelColor, 64.0f + 64.0f, 15.0f + 3.0f, Align.center).getActor());
        }
        // Slots above 3 get a plate and a lock icon. Text is set only for slots 4 and 5, so any
        // higher slot passes a null label text.
        if (BattleArrangement.battleType == BattleArrangement.TYPE_GUEST_HEROES && slotIndex > 3) {
            addActor(new SkinImage("slotNameBG", owner, "Atlas_Common", "arrangementGroupNameBG", 54.0f, 3.0f, 150.0f, 31.0f).getActor());
            addActor(new SkinImage("slotLock", owner, "Atlas_Common", "style1_image_icon_locked", 41.0f + 50.0f + 4.0f, 12.0f, 62.0f, 62.0f).getActor());
            Color labelColor2 = ColorUtil.rgb(220.0f, 202.0f, 169.0f);
            String labelValue2 = null;
            if (slotIndex == 4) {
                labelValue2 = TextStore.getWord(6301);
            }
            if (slotIndex == 5) {
                labelValue2 = TextStore.getWord(6302);
            }
            addActor(new LabelActor("lblGroup" + slotIndex, owner, labelValue2, "skinFont", "font_18", labelColor2, 64.0f + 64.0f, 16.0f + 3.0f, Align.center).getActor());
        }
        // This uses the same tiering as above, but with one fixed pair of words for every battle
        // type that reaches this branch.
        if (BattleArrangement.battleType == BattleArrangement.TYPE_MINE_DEFENCE && slotIndex != 0) {
            addActor(new SkinImage("slotNameBG", owner, "Atlas_Common", "arrangementGroupNameBG", 54.0f, 3.0f, 150.0f, 31.0f).getActor());
            Color labelColor3 = ColorUtil.rgb(220.0f, 202.0f, 169.0f);
            String labelValue3 = "";
            if (slotIndex < 4) {
                labelValue3 = TextStore.getWord(10066);
            } else if (slotIndex < 7) {
                labelValue3 = TextStore.getWord(10067);
                labelColor3 = ColorUtil.rgb(218.0f, 172.0f, 99.0f);
            }
            addActor(new LabelActor("lblGroup" + slotIndex, owner, labelValue3, "skinFont", "font_20", labelColor3, 64.0f + 64.0f, 16.0f + 3.0f, Align.center).getActor());
        }
        // Type 7 also took the first branch above, so baseOffsetX is always 100 here. The plate
        // then sits at x 154 and the label at x 228, under the shifted portrait. Slots 0 to 1,
        // slot 2, and slot 3 or higher each get their own text.
        if (BattleArrangement.battleType == 7) {
            addActor(new SkinImage("slotNameBG", owner, "Atlas_Common", "arrangementGroupNameBG", baseOffsetX + 54, -2.0f, 150.0f, 31.0f).getActor());
            Color labelColor6 = ColorUtil.rgb(220.0f, 202.0f, 169.0f);
            String labelValue6 = "";
            if (slotIndex < 2) {
                labelValue6 = TextStore.getWord(10066);
            } else if (slotIndex < 3) {
                labelValue6 = TextStore.getWord(10067);
                labelColor6 = ColorUtil.rgb(218.0f, 172.0f, 99.0f);
            } else {
                labelValue6 = "방어 3팀";
            }
            addActor(new LabelActor("lblGroup" + slotIndex, owner, labelValue6, "skinFont", "font_20", labelColor6, 64.0f + 64.0f + baseOffsetX, 16.0f, Align.center).getActor());
        }
    }

    /**
     * This is a no-op; the slot is built once in the constructor.
     */
    public void refresh() {
    }

    /**
     * skin 0 reapplies the portrait's pose, skin 10 plays the "attack" animation, and any other
     * value does nothing.
     */
    public void playAnimation(String animationName, int skin) {
        if (skin == 0) {
            this.portrait.getUnitActor().getData().applyPose();
        } else if (skin == 10) {
            this.portrait.playAnimation("attack", true, 0);
        }
    }
}
