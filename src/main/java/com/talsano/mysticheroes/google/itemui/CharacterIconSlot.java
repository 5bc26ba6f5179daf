/*
 * Builds a character portrait slot for a scene2d UI. Each slot layers a background, the character
 * icon, a level display, an awakening frame and star, and a "+N" reinforcement label. The
 * character index comes from parsing the item key as an integer. Each constructor sets the key,
 * name, selection state and touchMode, then calls exactly one builder. Most builders draw into the
 * slot itself; buildIconSlotIn instead places actors in a given UiContainer at an offset. A key of
 * -1 (and in some builders any negative key) draws a faded empty frame. After construction,
 * callers can add restriction or property icons to a container, or small badge icons to the slot.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class CharacterIconSlot extends ItemOptionGroup {
    /**
     * Set only by showArenaIcon. showFortressIcon reads it to move the fortress badge from y 3 up
     * to y 27, so it stacks above the arena badge. For the stacking to work, showArenaIcon must be
     * called first.
     */
    boolean isArena = false;
    /**
     * Touchability given to the background and level backing of a filled slot. Each constructor
     * assigns it before calling its builder, because the builders read it while creating actors.
     */
    private Touchable touchMode;

    public CharacterIconSlot(UiEntity uiParent, String _strIdx, float _rectWidth, float _rectHeight, EventListener _OnClickSelect) {
        super(uiParent, _strIdx, _rectWidth, _rectHeight, _OnClickSelect);
    }

    @Override
    protected void setupWithListener(float _rectWidth, float _rectHeight, EventListener _clickListener) {
        SkinImage BGimg = new SkinImage("background", stage, "Atlas_Common", "bg_CharacterSlot", 0f, 0f,
                _rectWidth, _rectHeight);
        BGimg.addEventListener(_clickListener);
        addActor(BGimg.getActor());

        // The item key must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException. The same parsed value is used as the troop index for every lookup
        // below.
        int selectedIdx = Integer.parseInt(getItemKey());
        System.out.println("troopID=" + selectedIdx);
        int idx = ChtDataManager.getCharacterIconIndex(selectedIdx);
        SkinImage CharacterImg = new SkinImage("iconCharacter", stage, "chtIcon0", idx, 5f, 5f, _rectWidth - 10, _rectHeight - 10);
        CharacterImg.addEventListener(_clickListener);
        // The icon has the listener attached but is not touchable, so taps fall through to the
        // background beneath it, which holds the same listener.
        CharacterImg.getActor().setTouchable(Touchable.disabled);
        addActor(CharacterImg.getActor());

        SkinImage lvBack = new SkinImage("backLevel", stage, "Atlas_Common", "bg_Level", 50f, 5f);
        lvBack.getActor().setTouchable(Touchable.disabled);
        addActor(lvBack.getActor());
        String clv = String.valueOf(TroopManager.getTroopInfoInt(selectedIdx, 0)); // 레벨
        LabelActor levelLabel = new LabelActor("mLabelLevel", stage, "Lv " + clv, "skinFont", "font_18", Color.WHITE, 60f, 10f, Align.bottomLeft);
        levelLabel.getActor().setTouchable(Touchable.disabled);
        addActor(levelLabel.getActor());
        // Awakening count is clamped to the range 1 to 6 before picking the class icon: 9 becomes
        // 6, and 0 or a negative value becomes 1.
        int awake_count = TroopManager.getTroopEvolutionOf(selectedIdx);
        if (awake_count > 6) awake_count = 6;
        else if (awake_count <= 0) awake_count = 1;

        String icon_name = ItemUiFactory.getClassIconName(selectedIdx, awake_count);
        SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", icon_name, 10f, 95f);
        awakeStar.getActor().setTouchable(Touchable.disabled);
        addActor(awakeStar.getActor());
        // Places the reinforcement label just right of the star icon row. For example, awake 3
        // gives 12*3+24 = 60, and awake 6 gives 96.
        int labelX = 12 * awake_count + 24;

        // Troop info field 15 is read as the reinforcement count, next to field 0 used for the
        // level above.
        int reinforce_count = TroopManager.getTroopInfoInt(selectedIdx, 15);
        // Negative counts display as "+0". This path always adds the label, even when the count is
        // zero, whereas the builders below skip it at zero.
        String reinforce = String.valueOf(reinforce_count<0?0:reinforce_count);
        LabelActor reinforceLabel = new LabelActor("mLabelReinforce", stage, "+"+reinforce, "skinFont", "font_24_border", Color.WHITE, labelX, 95f, Align.bottomLeft);
        reinforceLabel.getActor().setTouchable(Touchable.disabled);
        addActor(reinforceLabel.getActor());
    }

    /**
     * Adds stage-restriction markers for character index type at offset (px, py) inside uiParent,
     * not inside this slot. Each entry in stageInfo.restrictions adds its own actors, so two
     * entries of the same kind add the same icons twice. The su parameter does not affect the
     * result. A null stageInfo skips the restriction loop but still allows the world boss icon.
     */
    public void addRestrictionIcons(int type, UiContainer uiParent, int px, int py, boolean su, StageMissionManager.StageEntry stageInfo) {
        // stage mode 1 shows no restriction icons
        if (StageMissionManager.stageMode != 1) {
            if (stageInfo != null) {
                for (int i = 0; i < stageInfo.restrictions.size(); i++) {
                    StageMissionManager.RestrictionCondition rc = stageInfo.restrictions.get(i);
                    // Kind 4 is a property check. Property 2 maps to propertyN, 3 to propertyF,
                    // and any other value to propertyW. When rc.value differs from the character's
                    // property, a looping 52x55 animation is layered over the icon to mark the
                    // mismatch.
                    if (rc.kind == 4) {
                        int property = ChtDataManager.getCharacterProperty(type);
                        String propertyIcon = "propertyW";
                        if (property == 2) {
                            propertyIcon = "propertyN";
                        } else if (property == 3) {
                            propertyIcon = "propertyF";
                        }
                        SkinImage pnlProperty=new SkinImage("pnlProperty", uiParent, "Atlas_Common", propertyIcon, px + 89, py + 106, Align.center);
                        pnlProperty.setTouchable(Touchable.disabled);
                        uiParent.addActor(pnlProperty);
                        // The icon is always drawn; the animation is the only signal that this
                        // character fails the condition.
                        if (rc.value != property) {
                            AnimatedSprite animation = new AnimatedSprite("aniRestrict", uiParent, "Atlas_Common", px + 88, py + 104, 52, 55, 9f, Animation.PlayMode.LOOP);
                            animation.setTouchable(Touchable.disabled);
                            animation.play();
                            uiParent.addActor(animation);
                        }
                    }
                    // Kind 16 is a sex check. Sex 0 maps to sexF; 1 and every other value keep
                    // sexM. A mismatch between rc.value and the character's value adds the same
                    // looping animation, this time at the left corner (px+15).
                    if (rc.kind == 16) {
                        int sex = ChtDataManager.getCharacterSex(type);
                        String sexIcon = "sexM";
                        if (sex == 0) {
                            sexIcon = "sexF";
                        } else if (sex == 1) {
                            sexIcon = "sexM";
                        }
                        // The actor name includes type, so markers for different characters placed
                        // in one container get distinct names.
                        SkinImage pnlSex=new SkinImage("pnlSex"+type, uiParent, "Atlas_Common", sexIcon, px + 15, py + 106, Align.center);
                        pnlSex.setTouchable(Touchable.disabled);
                        uiParent.addActor(pnlSex);
                        if (rc.value != sex) {
                            AnimatedSprite animation = new AnimatedSprite("aniRestrict", uiParent, "Atlas_Common", px + 15, py + 104, 52, 55, 9f, Animation.PlayMode.LOOP);
                            animation.setTouchable(Touchable.disabled);
                            animation.play();
                            uiParent.addActor(animation);
                        }
                    }
                    // Kind 1 shows the height as "<height>cm". The red background and text are
                    // used only when the height level is above 3; for example, hLv 4 turns red and
                    // hLv 3 stays white.
                    if (rc.kind == 1) {
                        int height = ChtDataManager.getCharacterHeight(type);
                        int hLv = ChtDataManager.getCharacterHeightLv(type);

                        // Color.WHITE and Color.RED are shared libGDX constants. They are passed
                        // as-is to the label, not copied here.
                        Color color = Color.WHITE;
                        String bgImg = "whiteLabel";
                        if(hLv>3) {
                            color = Color.RED;
                            bgImg = "redLabel";
                        }
                        SkinImage lblBG = new SkinImage("pnlRestrictionBG"+type, uiParent, "Atlas_Common", bgImg, px + 57, py + 15, Align.center);
                        lblBG.setTouchable(Touchable.disabled);
                        uiParent.addActor(lblBG);
                        LabelActor height_label = new LabelActor("lblHeight"+type, uiParent, height+"cm", "skinFont", "font_18", color, px+27, py+15,  Align.left);
                        height_label.getActor().setTouchable(Touchable.disabled);
                        uiParent.addActor(height_label);
                    }
                    // Kind 2 shows the age. It turns red only when the age level is above 6, so
                    // aLv 7 is red and aLv 6 is white. Kinds 1 and 2 use the same background name
                    // and position, so a stage with both restrictions stacks them in one spot.
                    if (rc.kind == 2) {
                        int age = ChtDataManager.getCharacterAge(type);
                        Color color = Color.WHITE;
                        String bgImg = "whiteLabel";
                        int aLv = ChtDataManager.getCharacterAgeLv(type);
                        if(aLv>6) {
                            color = Color.RED;
                            bgImg = "redLabel";
                        }
                        SkinImage lblBG = new SkinImage("pnlRestrictionBG"+type, uiParent, "Atlas_Common", bgImg, px + 57, py + 15, Align.center);
                        lblBG.setTouchable(Touchable.disabled);
                        uiParent.addActor(lblBG);

                        // TextStore word 716 is used as a format string with the age as its only
                        // argument. Its placeholder must therefore accept an int.
                        LabelActor age_label = new LabelActor("lblHeight"+type, uiParent,  String.format(TextStore.getWord(716), age), "skinFont", "font_18", color, px+42, py+15,  Align.left );
                        age_label.getActor().setTouchable(Touchable.disabled);
                        uiParent.addActor(age_label);
                    }
                }
            }

            // In world boss battles the property icon is added whatever the restrictions are,
            // still only when stageMode is not 1. It sits at px+14, about where the sex marker
            // goes. Unlike the restriction icons, it keeps its default touchability.
            if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_WORLDBOSS) {
                int property = ChtDataManager.getCharacterProperty(type);
                String propertyIcon = "propertyW";
                if (property == 2) {
                    propertyIcon = "propertyN";
                } else if (property == 3) {
                    propertyIcon = "propertyF";
                }
                uiParent.addActor(new SkinImage("pnlProperty" + type, uiParent, "Atlas_Common", propertyIcon, px + 14, py + 106, Align.center));
            }
        }
    }

    /**
     * Adds a 36x36 property icon centered near the lower-right corner of a slot at (px, py) in
     * uiParent. It uses the same property-to-icon mapping as addRestrictionIcons: 2 to N, 3 to F,
     * anything else to W.
     */
    public void addPropertyIcon(int type, UiContainer uiParent, int px, int py) {
        int property = ChtDataManager.getCharacterProperty(type);
        String propertyIcon = "propertyW";
        if (property == 2) {
            propertyIcon = "propertyN";
        } else if (property == 3) {
            propertyIcon = "propertyF";
        }
        uiParent.addActor(new SkinImage("pnlProperty" + type, uiParent, "Atlas_Common", propertyIcon, px + 95, py + 105, 36f, 36f, Align.center));
    }


    /**
     * Stage-backed slot. itemIdx becomes the key and actor name, and the layout comes from
     * buildIconSlot. For a key of 0 or more, CharacterInfo must hold at least three ints, read as
     * level, awakening and reinforcement.
     */
    public CharacterIconSlot(Stage stage, String itemIdx, float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo, Touchable touchable) {
        super(stage, itemIdx, rectWidth, rectHeight, clickListener, CharacterInfo);
        this.itemKey = itemIdx;
        setName(itemIdx);
        this.stage = stage;
        selected = false;
        optionIndex = 0;
        touchMode = touchable;
        buildIconSlot(rectWidth, rectHeight, clickListener, CharacterInfo);
    }

    /**
     * Container-backed slot. Here selectedName, not itemIdx, becomes the key and is parsed as the
     * character index. The visible actors go into container at (px, py) through buildIconSlotIn,
     * rather than being added to this group.
     */
    public CharacterIconSlot(UiContainer container, String selectedName, int itemIdx, int px, int py, float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo, Touchable touchable) {
        super(container, selectedName, rectWidth, rectHeight, clickListener, CharacterInfo);
        this.itemKey = selectedName;
        setName(selectedName);
        selected = false;
        optionIndex = 0;
        touchMode = touchable;
        buildIconSlotIn(container, itemIdx, px, py, rectWidth, rectHeight, clickListener, CharacterInfo);
    }

    /**
     * Same as the first constructor, but builds through buildUserIconSlot, where slotType picks
     * between the profile-icon look and the standard look.
     */
    public CharacterIconSlot(Stage stage, String itemIdx, float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo, Touchable touchable, int slotType) {
        super(stage, itemIdx, rectWidth, rectHeight, clickListener, CharacterInfo);
        this.itemKey = itemIdx;
        setName(itemIdx);
        this.stage = stage;
        selected = false;
        optionIndex = 0;
        touchMode = touchable;
        buildUserIconSlot(rectWidth, rectHeight, clickListener, CharacterInfo, slotType);
    }

    /**
     * Builds exactly like the first constructor. The key and actor name both come from itemIdx.
     */
    public CharacterIconSlot(Stage stage, String itemIdx, String selectedName, float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo, Touchable touchable) {
        super(stage, itemIdx, rectWidth, rectHeight, clickListener, CharacterInfo);
        this.itemKey = itemIdx;
        setName(itemIdx);
        this.stage = stage;
        selected = false;
        optionIndex = 0;
        touchMode = touchable;
        buildIconSlot(rectWidth, rectHeight, clickListener, CharacterInfo);
    }

    /**
     * A key of 0 or more draws a full portrait from CharacterInfo. Any negative key draws the
     * faded empty frame, and -2 uses an alternate background. Actors are added back to front, so
     * each addActor call draws over the ones before it.
     */
    protected void buildIconSlot(float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo) {
        int selectedIdx = Integer.parseInt(getItemKey());
        if (selectedIdx > -1) {
            int level = CharacterInfo[0];
            int awake = CharacterInfo[1];
            int reinforce = CharacterInfo[2];
            if (awake > 6) awake = 6;
            // The clamp keeps the frame name within iconFrame1 to iconFrame6 and keeps labelX
            // within 36 to 96.
            if (awake < 1) awake = 1;

            int p = ChtDataManager.getCharacterProperty( selectedIdx);
            String pIcon = "";
            // Element backdrop by property. Values 3 and 4 both use the fire image; a value
            // outside 1 to 4 matches no case.
            switch(p) {
                case 1 : pIcon = "bg_icon_character_element_water"; break;
                case 2 : pIcon = "bg_icon_character_element_nature"; break;
                case 3 : pIcon = "bg_icon_character_element_fire"; break;
                case 4 : pIcon = "bg_icon_character_element_fire"; break;
            }
            SkinImage pBg = new SkinImage("sElementIcon", stage, "Atlas_Common", pIcon, -8f, 0f, 130f, 105f);
            pBg.getActor().setTouchable(Touchable.disabled);
            addActor(pBg.getActor());


            SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", "iconFrameBG", -5, 2, 122f, 102f);
            // The background is the only actor given the click listener. Every actor layered over
            // it, except the level backing, is set untouchable so taps reach it.
            BGimg.getActor().setTouchable(touchMode);
            if(clickListener!=null){
                BGimg.addEventListener(clickListener);
            }
            addActor(BGimg.getActor());
            int idx = ChtDataManager.getCharacterIconIndex(selectedIdx);
            SkinImage CharacterImg = new SkinImage("iconCharacter", stage, "chtIcon0", idx, -5, 7, 124f, 92f, Align.bottomLeft);
            CharacterImg.getActor().setTouchable(Touchable.disabled);
            addActor(CharacterImg.getActor());

            SkinImage lvBack = new SkinImage("backLevel", stage, "Atlas_Common", "iconFrameLevelBG", 31f, 5f);
            lvBack.getActor().setTouchable(touchMode);
            // The level backing is drawn at 85% opacity and shares touchMode, but has no listener
            // of its own.
            lvBack.setAlpha(0.85f);
            addActor(lvBack.getActor());

            // The awakening frame is added after the character icon so the frame border draws over
            // the portrait edges.
            String frame = "iconFrame" + awake;
            SkinImage FR = new SkinImage("picFrame", stage, "Atlas_Common", frame, -6, 2, 126f, 102f);
            FR.getActor().setTouchable(Touchable.disabled);
            addActor(FR.getActor());
            SkinImage pnlLv = new SkinImage("pnlLv", stage, "Atlas_Common", "lvWhite", 47f, 19f, Align.left);
            pnlLv.setTouchable(Touchable.disabled);
            addActor(pnlLv.getActor());
            addActor(new NumberView("imgNumLevel", stage, "Atlas_Common", 42, level, 88f, 19f, -2f, Align.left).getActor());

            // Character index 160 gets no job icon. Every other index looks up its job icon name
            // and appends "_small".
            if (selectedIdx != 160) {
                String str = ChtDataManager.getCharacterJobIcon(selectedIdx);
                SkinImage jobIcon = new SkinImage("attackTypeIcon", stage, "Atlas_Common", str + "_small", 0f, 6f, 31f, 31f);
                jobIcon.getActor().setTouchable(Touchable.disabled);
                addActor(jobIcon.getActor());
            }

            if (awake > 6) awake = 6;
            else if (awake <= 0) awake = 1;

            String icon_name = ItemUiFactory.getClassIconName(selectedIdx, awake);
            SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", icon_name, 10f, 100f);
            awakeStar.getActor().setTouchable(Touchable.disabled);
            addActor(awakeStar.getActor());
            // Same placement rule as in setupWithListener: awake 1 puts the label at x 36, awake 6
            // at x 96.
            int labelX = 12 * awake + 24;

            // Unlike setupWithListener, no label is added when the reinforcement is 0 or negative,
            // so only "+1" and above ever appear.
            if (reinforce < 0) reinforce = 0;
            if (reinforce > 0) {
                String Rstr = String.valueOf(reinforce);
                LabelActor reinforceLabel = new LabelActor("mLabelReinforce", stage, "+" + Rstr, "skinFont", "font_22_border", Color.WHITE, labelX, 103f, Align.bottomLeft);
                reinforceLabel.getActor().setTouchable(Touchable.disabled);
                addActor(reinforceLabel.getActor());
            }
        } else {
            String frame = "iconFrameBG";
            // Both empty layers are drawn at 60% opacity with touch disabled, and neither gets the
            // click listener, so an empty slot does not respond to taps.
            if (selectedIdx == -2) {
                frame = "iconFrame-empty2";
            }
            SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", frame, -5, 2, 122f, 102f);
            BGimg.getActor().setTouchable(Touchable.disabled);
            BGimg.setAlpha(0.6f);
            addActor(BGimg.getActor());
            SkinImage EMimg = new SkinImage("picFrame", stage, "Atlas_Common", "iconFrame-empty", -6, 2, 126f, 102f);
            EMimg.getActor().setTouchable(Touchable.disabled);
            EMimg.setAlpha(0.6f);
            addActor(EMimg.getActor());
        }
    }

    /**
     * Same layering as buildIconSlot, but every position is shifted by (ix, iy) and the actors go
     * into container. A few y offsets differ slightly: the level row is at iy+20 instead of 19,
     * and the reinforcement label at iy+100 instead of 103. Unlike buildIconSlot, the job icon is
     * added for every index, including 160.
     */
    protected void buildIconSlotIn(UiContainer container, int itemIdx, int ix, int iy, float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo) {
        int selectedIdx = Integer.parseInt(getItemKey());
        if (selectedIdx > -1) {
            int level = CharacterInfo[0];
            int awake = CharacterInfo[1];
            int reinforce = CharacterInfo[2];
            if (awake > 6) awake = 6;
            if (awake < 1) awake = 1;

            int p = ChtDataManager.getCharacterProperty( selectedIdx);
            String pIcon = "";
            switch(p) {
                case 1 : pIcon = "bg_icon_character_element_water"; break;
                case 2 : pIcon = "bg_icon_character_element_nature"; break;
                case 3 : pIcon = "bg_icon_character_element_fire"; break;
                case 4 : pIcon = "bg_icon_character_element_fire"; break;
            }
            SkinImage pBg = new SkinImage("sElementIcon", stage, "Atlas_Common", pIcon, ix -8, iy + 0, 130f, 105f);
            pBg.getActor().setTouchable(Touchable.disabled);
            container.addActor(pBg);

            SkinImage BGimg = new SkinImage("picFrameBG", container, "Atlas_Common", "iconFrameBG", ix -5, iy + 2, 122f, 102f);
            BGimg.getActor().setTouchable(touchMode);
            if(clickListener!=null){
                BGimg.addEventListener(clickListener);
            }
            container.addActor(BGimg);
            int idx = ChtDataManager.getCharacterIconIndex(selectedIdx);
            SkinImage CharacterImg = new SkinImage("iconCharacter", container, "chtIcon0", idx, ix - 5, iy + 7, 124f, 92f, Align.bottomLeft);
            CharacterImg.setTouchable(Touchable.disabled);
            container.addActor(CharacterImg);

            // The level backing sits at iy+7 here, against y 5 in buildIconSlot.
            SkinImage lvBack = new SkinImage("backLevel", container, "Atlas_Common", "iconFrameLevelBG", ix + 31, iy + 7);
            lvBack.setTouchable(touchMode);
            lvBack.setAlpha(0.85f);
            container.addActor(lvBack);

            String frame = "iconFrame" + awake;
            SkinImage FR = new SkinImage("picFrame", container, "Atlas_Common", frame, ix - 6, iy + 2, 126f, 102f);
            FR.setTouchable(Touchable.disabled);
            container.addActor(FR);
            SkinImage pnlLv = new SkinImage("pnlLv", container, "Atlas_Common", "lvWhite", ix + 47, iy + 20, Align.left);
            pnlLv.setTouchable(Touchable.disabled);
            container.addActor(pnlLv);
            // Passing container rather than this slot's stage makes the number display belong to
            // the container, like the other layers.
            container.addActor(new NumberView("imgNumLevel", container, "Atlas_Common", 42, level, ix + 88, iy + 20, -2f, Align.left));


            String str    = ChtDataManager.getCharacterJobIcon(selectedIdx);
            SkinImage jobIcon = new SkinImage("attackTypeIcon", stage, "Atlas_Common", str + "_small", ix + 1, iy + 7, 32f, 32f);
            jobIcon.setTouchable(Touchable.disabled);
            container.addActor(jobIcon);


            if (awake > 6) awake = 6;
            else if (awake <= 0) awake = 1;

            String icon_name = ItemUiFactory.getClassIconName(selectedIdx, awake);
            SkinImage awakeStar = new SkinImage("awakeStar", container, "Atlas_Common", icon_name, ix + 10, iy + 100);
            awakeStar.setTouchable(Touchable.disabled);
            container.addActor(awakeStar);
            // labelX is relative to the slot, so ix is added when the label is placed. For
            // example, awake 2 at ix 100 puts the label at x 148.
            int labelX = 12 * awake + 24;

            if (reinforce < 0) reinforce = 0;
            if (reinforce > 0) {
                String Rstr = String.valueOf(reinforce);
                LabelActor reinforceLabel = new LabelActor("mLabelReinforce", container, "+" + Rstr, "skinFont", "font_22_border", Color.WHITE, labelX + ix, iy + 100, Align.bottomLeft);
                reinforceLabel.setTouchable(Touchable.disabled);
                container.addActor(reinforceLabel);
            }
        } else {
            String frame = "iconFrameBG";
            if (selectedIdx == -2) {
                frame = "iconFrame-empty2";
            }
            // The empty look matches buildIconSlot, offset by (ix, iy): -2 swaps the background,
            // and both layers are faded and untouchable.
            SkinImage BGimg = new SkinImage("picFrameBG", container, "Atlas_Common", frame, ix - 5, iy + 2, 122f, 102f);
            BGimg.setTouchable(Touchable.disabled);
            BGimg.setAlpha(0.6f);
            container.addActor(BGimg);
            SkinImage EMimg = new SkinImage("picFrame", container, "Atlas_Common", "iconFrame-empty", ix - 6, iy + 2, 126f, 102f);
            EMimg.setTouchable(Touchable.disabled);
            EMimg.setAlpha(0.6f);
            container.addActor(EMimg);
        }
    }


    /**
     * slotType 999 draws the user-profile frame, and any slotType below 900 draws the standard
     * portrait. Values from 900 to 998, and 1000 or more, add nothing for a non-empty key. Only -1
     * counts as empty here; any other negative key takes the filled branch.
     */
    protected void buildUserIconSlot(float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo, int slotType) {
        int selectedIdx = Integer.parseInt(getItemKey());
        if (selectedIdx != -1) {
            SkinImage CharacterImg = null;
            // 999: user profile icon
            if (slotType == 999) {
                SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", "userIconBG", 10, 4, 124f, 102f);
                BGimg.getActor().setTouchable(touchMode);
                addActor(BGimg.getActor());
                int idx = ChtDataManager.getCharacterIconIndex(selectedIdx);
                CharacterImg = new SkinImage("iconCharacter", stage, "chtIcon0", idx, 10, 9, 124f, 92f);
                CharacterImg.getActor().setTouchable(Touchable.disabled);
                addActor(CharacterImg.getActor());
                // On the profile path the listener goes on the top frame instead of the
                // background. That frame is the topmost touchable actor, so taps land there.
                SkinImage FR = new SkinImage("picFrame", stage, "Atlas_Common", "userIcon", 10, 4, 124f, 102f);
                FR.getActor().setTouchable(touchMode);
                if(clickListener!=null){
                    FR.addEventListener(clickListener);
                }
                addActor(FR.getActor());
            }
            // Standard layout, as in buildIconSlot without the element backdrop or the job icon.
            // The level row sits at y 7 and 20 instead of 5 and 19.
            if (slotType < 900) {
                SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", "iconFrameBG", -5, 2, 122f, 102f);
                BGimg.getActor().setTouchable(touchMode);
                if(clickListener!=null){
                    BGimg.addEventListener(clickListener);
                }
                addActor(BGimg.getActor());
                int idx = ChtDataManager.getCharacterIconIndex(selectedIdx);
                CharacterImg = new SkinImage("iconCharacter", stage, "chtIcon0", idx, -5, 7, 124f, 92f, Align.bottomLeft);
                CharacterImg.getActor().setTouchable(Touchable.disabled);
                addActor(CharacterImg.getActor());

                int level = CharacterInfo[0];
                int awake = CharacterInfo[1];
                int reinforce = CharacterInfo[2];
                if (awake > 6) awake = 6;
                if (awake < 1) awake = 1;
                SkinImage lvBack = new SkinImage("backLevel", stage, "Atlas_Common", "iconFrameLevelBG", 31f, 7f);
                lvBack.getActor().setTouchable(touchMode);
                lvBack.setAlpha(0.85f);
                addActor(lvBack.getActor());
                String frame = "iconFrame" + awake;
                SkinImage FR = new SkinImage("picFrame", stage, "Atlas_Common", frame, -6, 2, 126f, 102f);
                FR.getActor().setTouchable(Touchable.disabled);
                addActor(FR.getActor());
                SkinImage pnlLv = new SkinImage("pnlLv", stage, "Atlas_Common", "lvWhite", 47f, 20f, Align.left);
                pnlLv.setTouchable(Touchable.disabled);
                addActor(pnlLv.getActor());
                addActor(new NumberView("imgNumLevel", stage, "Atlas_Common", 42, level, 88f, 20f, -2f, Align.left).getActor());

                if (awake > 6) awake = 6;
                else if (awake <= 0) awake = 1;

                String icon_name = ItemUiFactory.getClassIconName(selectedIdx, awake);
                SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", icon_name, 10f, 100f);
                awakeStar.getActor().setTouchable(Touchable.disabled);
                addActor(awakeStar.getActor());
                // Example: awake 4 places the "+N" label at x 72, and it is drawn only when
                // reinforcement is above 0.
                int labelX = 12 * awake + 24;

                if (reinforce < 0) reinforce = 0;
                if (reinforce > 0) {
                    String Rstr = String.valueOf(reinforce);
                    LabelActor reinforceLabel = new LabelActor("mLabelReinforce", stage, "+" + Rstr, "skinFont", "font_22_border", Color.WHITE, labelX, 100f, Align.bottomLeft);
                    reinforceLabel.getActor().setTouchable(Touchable.disabled);
                    addActor(reinforceLabel.getActor());
                }
            }
        } else {
            // The empty case has no -2 variant; it always uses iconFrameBG and the empty frame at
            // 60% opacity, without the listener.
            SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", "iconFrameBG", -5, 2, 122f, 102f);
            BGimg.getActor().setTouchable(Touchable.disabled);
            BGimg.setAlpha(0.6f);
            addActor(BGimg.getActor());
            SkinImage EMimg = new SkinImage("picFrame", stage, "Atlas_Common", "iconFrame-empty", -6, 2, 126f, 102f);
            EMimg.getActor().setTouchable(Touchable.disabled);
            EMimg.setAlpha(0.6f);
            addActor(EMimg.getActor());
        }
    }

    /**
     * Portrait without the element backdrop or job icon, using the same offsets as the standard
     * branch of buildUserIconSlot. Only -1 is treated as empty; other negative keys go through the
     * filled branch and are looked up as an index.
     */
    protected void buildCompactIconSlot(float rectWidth, float rectHeight, EventListener clickListener, int[] CharacterInfo) {
        int selectedIdx = Integer.parseInt(getItemKey());
        if (selectedIdx != -1) {
            int level = CharacterInfo[0];
            int awake = CharacterInfo[1];
            int reinforce = CharacterInfo[2];
            if (awake > 6) awake = 6;
            // The clamp limits the frame to iconFrame1 through iconFrame6 and the label x to 36
            // through 96.
            if (awake < 1) awake = 1;

            SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", "iconFrameBG", -5, 2, 122f, 102f);
            BGimg.getActor().setTouchable(touchMode);
            if(clickListener!=null){
                BGimg.addEventListener(clickListener);
            }
            addActor(BGimg.getActor());
            int idx = ChtDataManager.getCharacterIconIndex(selectedIdx);
            SkinImage CharacterImg = new SkinImage("iconCharacter", stage, "chtIcon0", idx, -5, 7, 124f, 92f, Align.bottomLeft);
            CharacterImg.getActor().setTouchable(Touchable.disabled);
            addActor(CharacterImg.getActor());

            SkinImage lvBack = new SkinImage("backLevel", stage, "Atlas_Common", "iconFrameLevelBG", 31f, 7f);
            lvBack.getActor().setTouchable(touchMode);
            lvBack.setAlpha(0.85f);
            addActor(lvBack.getActor());

            String frame = "iconFrame" + awake;
            SkinImage FR = new SkinImage("picFrame", stage, "Atlas_Common", frame, -6, 2, 126f, 102f);
            FR.getActor().setTouchable(Touchable.disabled);
            addActor(FR.getActor());
            SkinImage pnlLv = new SkinImage("pnlLv", stage, "Atlas_Common", "lvWhite", 47f, 20f, Align.left);
            pnlLv.setTouchable(Touchable.disabled);
            addActor(pnlLv.getActor());
            addActor(new NumberView("imgNumLevel", stage, "Atlas_Common", 42, level, 88f, 20f, -2f, Align.left).getActor());

            if (awake > 6) awake = 6;
            else if (awake <= 0) awake = 1;

            String icon_name = ItemUiFactory.getClassIconName(selectedIdx, awake);
            SkinImage awakeStar = new SkinImage("awakeStar", stage, "Atlas_Common", icon_name, 10f, 100f);
            awakeStar.getActor().setTouchable(Touchable.disabled);
            addActor(awakeStar.getActor());
            int labelX = 12 * awake + 24;

            if (reinforce < 0) reinforce = 0;
            if (reinforce > 0) {
                String Rstr = String.valueOf(reinforce);
                LabelActor reinforceLabel = new LabelActor("mLabelReinforce", stage, "+" + Rstr, "skinFont", "font_22_border", Color.WHITE, labelX, 100f, Align.bottomLeft);
                reinforceLabel.getActor().setTouchable(Touchable.disabled);
                addActor(reinforceLabel.getActor());
            }

        } else {
            // The empty slot has no listener and is faded to 60%, matching the other builders'
            // empty look except for the -2 background.
            SkinImage BGimg = new SkinImage("picFrameBG", stage, "Atlas_Common", "iconFrameBG", -5, 2, 122f, 102f);
            BGimg.getActor().setTouchable(Touchable.disabled);
            BGimg.setAlpha(0.6f);
            addActor(BGimg.getActor());
            SkinImage EMimg = new SkinImage("picFrame", stage, "Atlas_Common", "iconFrame-empty", -6, 2, 126f, 102f);
            EMimg.getActor().setTouchable(Touchable.disabled);
            EMimg.setAlpha(0.6f);
            addActor(EMimg.getActor());
        }
    }

    /**
     * Adds a 29x29 arena badge in the lower-left corner on top of the existing layers, and records
     * it so the fortress badge can move clear of it.
     */
    public void showArenaIcon() {
        isArena = true;
        SkinImage arenaIcon = new SkinImage("arena_icon_small", stage, "Atlas_Common", "arena_icon_small", 3f, 3f, 29f, 29f);
        arenaIcon.getActor().setTouchable(Touchable.disabled);
        addActor(arenaIcon.getActor());
    }

    /**
     * Puts the fortress badge at y 3 when there is no arena badge. If showArenaIcon has already
     * run, the badge moves to y 27, 24 units higher. Calling the methods in the other order leaves
     * the two badges drawn at the same spot.
     */
    public void showFortressIcon() {
        float py = 3;
        if (isArena) py = 27;
        SkinImage fortressIcon = new SkinImage("fortress_icon_small", stage, "Atlas_Common", "fortress_icon_small", 3f, py, 29f, 29f);
        fortressIcon.getActor().setTouchable(Touchable.disabled);
        addActor(fortressIcon.getActor());
    }

    /**
     * Adds a green check mark over the lower-left area, non-touchable so the slot's background
     * still takes the tap. Each call adds another actor, so repeated calls stack duplicate marks.
     */
    public void showCheckIcon() {
        SkinImage selectedIcon = new SkinImage("iconCheck", stage, "Atlas_Common", "icon_Check_Green", 5f, 5f, 45f, 43f);
        selectedIcon.getActor().setTouchable(Touchable.disabled);
        addActor(selectedIcon.getActor());
    }

}
