/*
 * A scene2d Group that stands for one selectable entry in a list or grid. Its key string also
 * becomes its actor name. It can lay a selection overlay and a separate check overlay over its
 * children. Most constructors reset the same base state and then pass position and content to one
 * of the empty protected setup hooks, which subclasses override to build the visible entry. A
 * setSelectedItemOption* or setCheckedItemOption call must come before toggling, because it
 * creates the overlay and, for selection, sets a non-zero optionIndex. The selected and checked
 * flags record the toggled state and keep an overlay from being added or removed twice.
 */
package com.talsano.mysticheroes.google.ui3;

import com.aw.item.CoinShopItem;
import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ItemOptionGroup extends Group {

    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * DEFAULT_MODE and ALT_MODE are aliases for MODE_NONE and MODE_ONE.
     */
    public static final int DEFAULT_MODE = MODE_NONE;
    public static final int ALT_MODE = MODE_ONE;

    /**
     * Static selection overlay built by the non-animated selection setters; when both overlays
     * exist, toggleSelected and clearSelected use this one and the animated one stays hidden.
     */
    private SkinImage selectedOption;
    private SkinImage checkedOption;
    /**
     * Looping selection overlay built by the animated setters; toggleSelected uses it only when
     * selectedOption is null, while toggleAnimated always uses it.
     */
    private AnimatedSprite animatedOption;
    /**
     * Null means no selection overlay: toggling then only flips selected and leaves the children
     * alone.
     */
    private String selectedImageName;
    /**
     * Null means showChecked and hideChecked only flip the checked flag.
     */
    private String checkedImageName;
    public String itemKey;
    /**
     * Stage used to build overlays and returned by getStage; it is fixed at construction, so it is
     * available before this group is added anywhere.
     */
    protected Stage stage;
    /** The entity this group was built in; its stage is stage. */
    protected UiEntity owner;
    public boolean selected;
    public boolean checked;
    /**
     * Caller-assigned number exposed through getSlot and setSlot; starts at 0.
     */
    private int slot;
    /**
     * Zero makes toggleSelected and toggleAnimated do nothing. Every selection setter stores its
     * p_index here, so passing 0 to a setter turns toggling off.
     */
    public int optionIndex;

    public String getItemKey() {
        return itemKey;
    }

    public Group getGroup()
    {
        return this;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public int getSlot()
    {
        return slot;
    }
    public void setSlot(int p_slot)
    {
        slot = p_slot;
    }

    /**
     * Hook run only by the four-argument positioned constructor. Like every setup hook, an
     * override runs inside the superclass constructor, before the subclass's own field
     * initializers, so it must not rely on subclass fields having their values yet.
     */
    protected void onPositioned(float xposition, float yposition)
    {

    }

    /**
     * Hook for the single-listener constructors; the email constructor reaches it only when
     * isEmail is true.
     */
    protected void setupWithListener(float xposition, float yposition, EventListener p_listener)
    {

    }

    /**
     * Hook for the two-listener constructors; the password constructor reaches it only when
     * isPassword is true.
     */
    protected void setupWithListeners(float xposition, float yposition, EventListener p_textFieldlistener, EventListener p_buttonListener)
    {

    }

    protected void setupWithCoinShopItem(float xposition, float yposition, CoinShopItem p_item)
    {

    }

    protected void setupWithReward(float xposition, float yposition, Reward p_item) {

    }

    protected void setupWithCounts(float xposition, float yposition, int p_type, int p_id, int p_virtualcount)
    {

    }

    /**
     * The text constructor feeds nameWidth, textLabelY, lottoLabelX and labelOffsetX into these
     * four int parameters in that order.
     */
    protected void setupWithText(int xposition, int p_dimmerID, int p_background, int p_data, String fontKey)
    {

    }

    /**
     * With this Stage-only form owner stays null and no setup hook runs.
     */
    public ItemOptionGroup(Stage parentStage, String p_key)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentStage;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
    }

    /**
     * The stage is read from the entity once, here, so a later stage change on the entity is not
     * seen by this group.
     */
    public ItemOptionGroup(UiEntity parentEntity, String p_key) {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        onPositioned(xposition, yposition);
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_listener)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithListener(xposition, yposition, p_listener);
    }

    /**
     * Builds through setupWithListener exactly like the five-argument listener form.
     */
    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_listener, int filterType, int mode)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithListener(xposition, yposition, p_listener);
    }


    /**
     * Runs setupWithListeners only when isPassword is true; otherwise the group keeps just its
     * base state.
     */
    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_textFieldlistener, EventListener p_buttonListener, boolean isPassword)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        if (isPassword) {
            setupWithListeners(xposition, yposition, p_textFieldlistener, p_buttonListener);
        }
    }

    /**
     * Runs setupWithListener only when isEmail is true; otherwise the group keeps just its base
     * state.
     */
    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_textFieldlistener, boolean isEmail, int mode)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        if (isEmail) {
            setupWithListener(xposition, yposition, p_textFieldlistener);
        }
    }


    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_button1Listener, EventListener p_button2Listener)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithListeners(xposition, yposition, p_button1Listener, p_button2Listener);
    }

    /**
     * Builds the same way as the six-argument two-listener form.
     */
    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_button1Listener, EventListener p_button2Listener, int mode)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithListeners(xposition, yposition, p_button1Listener, p_button2Listener);
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, CoinShopItem p_item)
    {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithCoinShopItem(xposition, yposition, p_item);
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, Reward p_item) {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithReward(xposition, yposition, p_item);
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, int filterType, int id, int virtualCount) {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithCounts(xposition, yposition, filterType, id, virtualCount);
    }

    /**
     * Neither background form calls a setup hook, and this Stage form leaves owner null.
     */
    public ItemOptionGroup(Stage parentStage, String p_key, float xposition, float yposition, EventListener p_clickListener, int[] background) {
        itemKey = p_key;
        setName(p_key);
        stage = parentStage;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, float xposition, float yposition, EventListener p_clickListener, int[] background) {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
    }

    public ItemOptionGroup(UiEntity parentEntity, String p_key, int nameWidth, int textLabelY, int lottoLabelX, int labelOffsetX, String fontKey) {
        itemKey = p_key;
        setName(p_key);
        stage = parentEntity.getStage();
        owner = parentEntity;
        selected = false;
        checked = false;
        slot = 0;
        optionIndex = 0;
        setupWithText(nameWidth, textLabelY, lottoLabelX, labelOffsetX, fontKey);
    }

    /**
     * Places the overlay at the group's origin. Its actor name is the prefix plus itemKey; for
     * example, key "sword" gives "selectedItemOptionImageNamesword". A null image name still
     * stores the index but makes toggling show nothing.
     */
    public void setSelectedItemOption(int p_index, String p_skinName, String p_imageName)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            selectedOption = new SkinImage("selectedItemOptionImageName"+itemKey, stage, p_skinName, p_imageName, 0.0F, 0.0F);
        }
    }

    /**
     * Same as setSelectedItemOption, but SkinImage also receives position, column count, spacing
     * and amount for a grid layout.
     */
    public void setSelectedItemOptionGrid(int p_index, String p_skinName, String p_imageName, int xPos, int yPos, int columns, int spacing, int amount)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            selectedOption = new SkinImage("selectedItemOptionImageName"+itemKey, stage, p_skinName, p_imageName, xPos, yPos, columns, spacing, amount);
        }
    }

    public void setSelectedItemOptionRect(int p_index, String p_skinName, String p_imageName, int xPos, int yPos, int width, int height)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            selectedOption = new SkinImage("selectedItemOptionImageName"+itemKey, stage, p_skinName, p_imageName, xPos, yPos, width, height);
        }
    }

    /**
     * Pads the overlay around the entry. For width 100 and height 50 it sits at (-5, -5) with size
     * 110 x 58, so it reaches 5 units past the left, right and bottom edges and 3 past the top.
     */
    public void setSelectedItemOptionOffset(int p_index, String p_skinName, String p_imageName, float width, float height)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            selectedOption = new SkinImage("selectedItemOptionImageName"+itemKey, stage, p_skinName, p_imageName, -5.0F, -5.0F, width+10.0F, height+8.0F);
        }
    }

    public void setSelectedItemOptionSized(int p_index, String p_skinName, String p_imageName, float xPos, float yPos, int ninePatchOffsets)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            selectedOption = new SkinImage("selectedItemOptionImageName"+itemKey, stage, p_skinName, p_imageName, 0.0F, 0.0F, xPos, yPos, ninePatchOffsets);
        }
    }

    /**
     * The animated setters fill animatedOption instead of selectedOption and name the sprite by
     * the image name alone. If a static overlay was set earlier on this group, toggleSelected
     * keeps showing that one instead of the animation.
     */
    public void setSelectedItemOptionAnimatedSized(int p_index, String p_skinName, String p_imageName, float xPos, float yPos, int firstImage, int lastImage, float animationTime)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            animatedOption = new AnimatedSprite(p_imageName, stage, p_skinName, 0.0F, 0.0F, xPos, yPos, firstImage, lastImage, animationTime, Animation.PlayMode.LOOP);
        }
    }

    public void setSelectedItemOptionAnimated(int p_index, String p_skinName, String p_imageName, int firstImage, int lastImage, float animationTime)
    {
        optionIndex = p_index;
        selectedImageName = p_imageName;
        if (p_imageName != null) {
            animatedOption = new AnimatedSprite(p_imageName, stage, p_skinName, 0.0F, 0.0F, firstImage, lastImage, animationTime, Animation.PlayMode.LOOP);
        }
    }

    /**
     * The check overlay has its own name prefix, so it can sit alongside the selection overlay;
     * this call leaves optionIndex alone.
     */
    public void setCheckedItemOption(String p_skinName, String p_imageName, int xPos, int yPos, int width, int height)
    {
        checkedImageName = p_imageName;
        if (p_imageName != null) {
            checkedOption = new SkinImage("checkedItemOptionImageName"+itemKey, stage, p_skinName, p_imageName, xPos, yPos, width, height);
        }
    }

    /**
     * A second call while already checked does nothing. The flag turns true even when no overlay
     * exists. The overlay is made untouchable so taps pass through to the entry beneath it.
     */
    public void showChecked(int zIndex)
    {
        if (!checked) {
            checked = true;
            if (checkedImageName != null) {
                Actor actor = null;
                if (checkedOption != null) {
                    actor = checkedOption.getActor();
                }
                if (actor != null) {
                    actor.setTouchable(Touchable.disabled);
                    actor.setZIndex(zIndex);
                    addActor(actor);
                }
            }
        }
    }

    public boolean isChecked()
    {
        return checked;
    }

    /**
     * Does nothing unless checked; removes the same actor that showChecked added.
     */
    public void hideChecked()
    {
        if (checked) {
            checked = false;
            if (checkedImageName != null) {
                Actor actor = null;
                if (checkedOption != null) {
                    actor = checkedOption.getActor();
                }
                if (actor != null) {
                    actor.setTouchable(Touchable.disabled);
                    removeActor(actor);
                }
            }
        }
    }

    /**
     * Flips selection and adds or removes the overlay to match. With optionIndex 0 neither the
     * flag nor the children change. The z-index is set after addActor because it orders the actor
     * among its parent's children; for example, 0 puts the overlay behind the entry's other
     * children.
     */
    public void toggleSelected(int zIndex)
    {
        Actor actor = null;
        if (optionIndex != 0) {
            if (!selected) {
                selected = true;
                if (selectedImageName != null) {
                    if (selectedOption != null) {
                        actor = selectedOption.getActor();
                    } else if (animatedOption != null) {
                        actor = animatedOption.getActor();
                    }

                    if (actor != null) {
                        actor.setTouchable(Touchable.disabled);
                        addActor(actor);
                        actor.setZIndex(zIndex);
                    }
                }
            } else if (selected) {
                selected = false;
                if (selectedImageName != null) {
                    if (selectedOption != null) {
                        actor = selectedOption.getActor();
                    } else if (animatedOption != null) {
                        actor = animatedOption.getActor();
                    }

                    if (actor != null) {
                        actor.setTouchable(Touchable.disabled);
                        removeActor(actor);
                    }
                }
            }
        }
    }

    /**
     * Unlike toggleSelected this ignores optionIndex, so it deselects any selected entry. It
     * removes whichever overlay toggleSelected would have added.
     */
    public void clearSelected()
    {
        if (selected) {
            selected = false;
            if (selectedImageName != null) {
                Actor actor = null;
                if (selectedOption != null) {
                    actor = selectedOption.getActor();
                } else if (animatedOption != null) {
                    actor = animatedOption.getActor();
                }

                if (actor != null) {
                    actor.setTouchable(Touchable.disabled);
                    removeActor(actor);
                }
            }
        }
    }

    /**
     * Always uses animatedOption, so an animated selection setter with a non-null image name must
     * have run before the first toggle.
     */
    public void toggleAnimated(int zIndex)
    {
        if (optionIndex != 0) {
            if (!selected) {
                selected = true;
                if (selectedImageName != null) {
                    Actor actor = animatedOption.getActor();
                    actor.setTouchable(Touchable.disabled);
                    addActor(actor);
                    actor.setZIndex(zIndex);
                }
            } else if (selected) {
                selected = false;
                if (selectedImageName != null) {
                    Actor actor = animatedOption.getActor();
                    actor.setTouchable(Touchable.disabled);
                    removeActor(actor);
                }
            }
        }
    }

    public SkinImage getSelectedOption() {
        return selectedOption;
    }

    /**
     * Returns the stage stored at construction, not one assigned when attached. It is therefore
     * set before the group joins a stage whenever a stage was given, and it does not follow later
     * moves.
     */
    @Override
    public Stage getStage() {
        return stage;
    }
}
