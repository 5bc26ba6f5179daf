/*
 * Builds a full-screen list of troop arrangements on its own Stage and tears it down again. The
 * constructor first loads the common atlas and fonts into SkinManager, so that the skin names used
 * by show() resolve. show() pushes a stage named "MUnitArrangementList" and fills a ScrollGrid
 * with one DeployPanel row for each of BattleArrangement's main, pvp and arena defence troop
 * lists. Both the back key and the close button run hide(). The static instance field is set once
 * the screen is built and cleared by hide(), which makes it the shared marker of an open screen.
 */
package com.talsano.mysticheroes.google.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.itemui.DeployPanel;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;

import java.util.ArrayList;

public class ArrangementListScreen {
    /**
     * Set at the end of the constructor, after show() has finished, and reset to null in hide().
     */
    public static ArrangementListScreen instance = null;
    private UiContainer container;
    private ScrollGrid listPopup;
    /**
     * Rows handed to listPopup.layoutCells; each addUnitSlot call appends one row and lays out the
     * whole list again, so rows appear in call order.
     */
    ArrayList<Group> groups = new ArrayList<>();

    public ArrangementListScreen() {
        loadResources();
        show();

        instance = this;
    }


    /**
     * unitIndex is both the row's position and the suffix of its actor names, so index 1 yields
     * "ua1". This needs listPopup, so it may only run after show() has created the grid.
     */
    private void addUnitSlot(ArrayList<CharacterData> unitSlotData, int unitIndex) {
        // The touch-down point is stored so that touchUp can compare it with the release point.
        TouchData unitSlotTouchData = new TouchData("ua" + unitIndex) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The condition holds when the release lies within 10 units of the press on both
                // axes, e.g. a press at (100,50) with a release at (106,57) passes, while a
                // release at (112,50) fails.
                if(Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                }
            }
        };

        // Cell width and height come from the grid, so every row has the size of the grid's cells.
        DeployPanel arrangeUnitSlot = new DeployPanel(listPopup, "ua" + unitIndex, unitIndex, listPopup.getCellWidth(), listPopup.getCellHeight(), unitSlotData, unitSlotTouchData);
        groups.add(arrangeUnitSlot);
        listPopup.layoutCells(groups);
    }

    public void show() {
        Stage stage = new Stage(MainGame.getInstance().createViewport());
        // hide() passes this same name to destroyStageNamed, so the two strings must stay equal.
        StageManager.pushStage(stage, "MUnitArrangementList");
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                hide();
            }
        });

        container = new UiContainer(stage, "mainContainer");
        // The layout space is 1280 by 730, and the black background image spans all of it.
        container.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
        SkinImage skinImage = new SkinImage("backgroundBlur", container, "Atlas_Common", "blackBG", 0.0f, 0.0f, 1280.0f, 730.0f);
        container.addActor(skinImage);

        // The grid joins the container before any rows exist; addUnitSlot fills it afterwards.
        listPopup = new ScrollGrid("mListPopup", container, 99, 1, 3, "Atlas_Common", "style1_row2", 211,40, 862,720, 851,200, 2, 1.0f, 1, 1);
        container.addActor(listPopup);

        // The troop lists are read straight from the BattleArrangement singleton and passed to
        // DeployPanel as they are.
        ArrayList<CharacterData> mainUnitSlotData = BattleArrangement.getInstance().mainTroops;
        ArrayList<CharacterData> pvpUnitSlotData = BattleArrangement.getInstance().pvpTroops;
        ArrayList<CharacterData> arenaDefenceUnitSlotData = BattleArrangement.getInstance().arenaDefenceTroops;

        // Row order follows the index: 0 is mainTroops, 1 is pvpTroops, 2 is arenaDefenceTroops.
        addUnitSlot(mainUnitSlotData, 0);
        addUnitSlot(pvpUnitSlotData, 1);
        addUnitSlot(arenaDefenceUnitSlotData, 2);

        container.addActor(new SkinImage("buttonDeco", container, "Atlas_Common", "style1_deco1_w115", 955, 545));

        container.addActor(new SoundButton("btnBack", container, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1012, 596, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true makes scene2d deliver the matching touchUp to this listener;
                // without it hide() would never be reached.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                hide();
            }
        }));
    }

    public void hide() {
        // The stage is destroyed first, then the container is disposed. Nulling the container
        // afterwards means a second hide() skips the dispose.
        StageManager.destroyStageNamed("MUnitArrangementList");
        instance = null;
        if(container != null) {
            container.dispose();
            container = null;
        }
        System.gc();
    }

    /**
     * Registers the "Atlas_Common" atlas and the fonts "font_18", "font_18_border" and
     * "font_22_border" under "skinFont". A font that loads as null is skipped, so its name stays
     * unregistered.
     */
    private void loadResources() {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

        BitmapFont font = AssetLoadManager.getSizedFont(18, "GodoM");
        if (font != null) skinManager.addResource("skinFont", "font_18", font);
        font = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
        if (font != null) skinManager.addResource("skinFont", "font_18_border", font);
        font = AssetLoadManager.getSizedBorderFont(22, "GodoM", 1, Color.BLACK);
        if (font != null) skinManager.addResource("skinFont", "font_22_border", font);
    }
}
