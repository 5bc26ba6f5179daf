/*
 * Shows a read-only panel of eight character slots and one info line on its own Stage named
 * "UserDeckInfo". While the static instance is set, the constructor does nothing, so only one
 * panel exists at a time. Otherwise it loads atlases and fonts into SkinManager and then builds
 * the panel in show(). The close button and the back key both run hide(), which removes the
 * back-key listener, destroys the stage, clears instance and disposes the container. The icon
 * slots are added straight to the stage with touch disabled, so closing is the panel's only input.
 */
package com.talsano.mysticheroes.google.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.CharacterIconSlot;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;

import java.util.ArrayList;

public class UserDeckInfoScreen {
    /**
     * Set at the end of show() and cleared in hide(); the constructor reads it to avoid building a
     * second panel.
     */
    public static UserDeckInfoScreen instance = null;
    private UiContainer container;

    /**
     * type appears only in the info text for calculateDateType 4. arrayList must be non-null,
     * because its size is read for every one of the eight slots.
     */
    private void show(String type, ArrayList<CharacterData> arrayList, int calculateDateType) {
        Stage stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "UserDeckInfo");
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                hide();
            }
        });

        container = new UiContainer(stage, "mainContainer");
        container.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);

        //  뒷배경
        SkinImage skinImage = new SkinImage("backgroundBlur", container, "Atlas_Common", "blackBG", 0.0f, 0.0f, 1280.0f, 730.0f);
        // At 0.75 alpha the black background dims the screen underneath while leaving it visible.
        skinImage.setAlpha(0.75f);
        container.addActor(skinImage);

        container.addActor(new SkinImage("bg", container, "Atlas_Common", "style1_bg1_a0",162, 240, 956, 220));
        container.addActor(new SkinImage("mainFrame", container, "Atlas_Common", "style1_border", 162, 240, 956, 220));
        container.addActor(new SkinImage("innerBg", container, "Atlas_Common", "style1_bg2_a80", 180, 264, 919, 174));
        container.addActor(new SkinImage("buttonDeco", container, "Atlas_Common", "style1_deco1_w115", 1009, 360));

        // touchDown below returns true so that scene2d sends touchUp, which closes the panel.
        container.addActor(new SoundButton("btnBack", container, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1066, 411, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                hide();
            }
        }));

        // eight deck slots; empty or missing entries show a blank icon
        for(int i = 0; i<8; i++) {
            // An index past the end of the list and an entry with characterCode -1 both get the
            // blank "-1" icon; only real entries carry a code and stats.
            if(i < arrayList.size()) {
                CharacterData data = arrayList.get(i);
                if(data.characterCode==-1) {
                    CharacterIconSlot characterIconSlot = new CharacterIconSlot(stage,"-1", 122, 112, null, null, Touchable.disabled);
                    if(i==0) {
                        // Slot 0 sits at x 197 at full scale. Each later slot sits at 197+110*i+18
                        // at scale 0.85, e.g. slot 1 at 325 and slot 7 at 985, so the first step
                        // is 128 wide and every later step is 110.
                        characterIconSlot.setPosition(197,300);
                        characterIconSlot.setScale(1.0f, 1.0f);
                    } else {
                        characterIconSlot.setPosition(197+110*i+18, 300);
                        characterIconSlot.setScale(0.85f, 0.85f);
                    }

                    stage.addActor(characterIconSlot);

                } else {
                    String charCode = Integer.toString(data.characterCode);

                    // The stats are passed positionally as starCount, grade, level, so this order
                    // must match what CharacterIconSlot expects.
                    int[] param = new int[]{
                        data.starCount,
                                data.grade,
                                data.level
                    };
                    CharacterIconSlot characterIconSlot = new CharacterIconSlot(stage, charCode,122,112, null, param, Touchable.disabled);

                    if(i==0) {
                        characterIconSlot.setPosition(197,300);
                        characterIconSlot.setScale(1.0f, 1.0f);
                    } else {
                        characterIconSlot.setPosition(197+110*i+18, 300);
                        characterIconSlot.setScale(0.85f, 0.85f);
                    }

                    stage.addActor(characterIconSlot);

                }

            } else {
                CharacterIconSlot characterIconSlot = new CharacterIconSlot(stage,"-1", 122, 112, null, null, Touchable.disabled);
                if(i==0) {
                    characterIconSlot.setPosition(197,300);
                    characterIconSlot.setScale(1.0f, 1.0f);
                } else {
                    characterIconSlot.setPosition(197+110*i+18, 300);
                    characterIconSlot.setScale(0.85f, 0.85f);
                }

                stage.addActor(characterIconSlot);
            }
        }
        // Type 3 shows word 10097 as is, and type 4 fills type into the format of word 10098. Any
        // other value leaves deckInfo null when it is passed to LabelActor.
        String deckInfo= null;
        if(calculateDateType == 3) {
            deckInfo = "● " + TextStore.getWord(10097);
        } else if(calculateDateType == 4) {
            deckInfo = "● " + String.format(TextStore.getWord(10098), type);
        }
        // The label is anchored bottom-left at (197,273), just below the row of icons at y 300.
        stage.addActor(new LabelActor("lblCalculateDateInfo", stage, deckInfo, "skinFont", "font_18", ColorUtil.rgb(255, 255, 255), 197, 273, Align.bottomLeft).getActor());

        // instance is set only after the whole panel is built.
        instance = this;
    }

    private void hide() {
        // This reads the stage through container, so it must run before disposeContainer.
        StageManager.removeBackKeyListener(container.getStage());
        StageManager.destroyStageNamed("UserDeckInfo");
        instance = null;
        // The container reference is not nulled here; clearing instance is what lets the next
        // constructor call build a fresh panel.
        disposeContainer();
        System.gc();
    }

    /**
     * Registers the common atlas, the fonts font_24, font_18 and font_18_border, and the
     * character, consumables and item icon atlases.
     */
    private void loadResources() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

        BitmapFont font = AssetLoadManager.getSizedFont(24, "GodoM");
        if (font != null) skinManager.addResource("skinFont", "font_24", font);
        font = AssetLoadManager.getSizedFont(18, "GodoM");
        if (font != null) skinManager.addResource("skinFont", "font_18", font);
        font = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
        if (font != null) skinManager.addResource("skinFont", "font_18_border", font);


        skinManager.addSkinWithAtlas("atlasCharacterIcon", AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0"));
        skinManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
        skinManager.addSkinWithAtlas("atlasItemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
    }

    private void disposeContainer() {
        if(container != null) {
            container.dispose();
        }
    }

    /**
     * A call made while a panel is open returns an object that built nothing and is not stored in
     * instance.
     */
    public UserDeckInfoScreen(String type, ArrayList<CharacterData> arrayList, int calculateDateType) {

        if(instance == null) {
            loadResources();
            show(type, arrayList, calculateDateType);
        }
    }
}
