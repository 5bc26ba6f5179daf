/*
 * Builds a battle-entry tile out of separate actors: an animated unit, a frame image, a title
 * label and a button. The actors are added to the stored container as siblings of this panel, not
 * as its children, and each is placed at a fixed offset from the panel's own x and y. The panel
 * must therefore be positioned before addContentsPanel is called, and moving it afterwards leaves
 * those actors where they were. The first constructor stores the container that addContentsPanel
 * adds to.
 */
package com.talsano.mysticheroes.google.itemui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SelectableItem;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class ContentsPanel extends SelectableItem {
    private float width;
    private float height;
    private UiContainer container;
    private int troopId;

    /**
     * Stores the container so that addContentsPanel can add its actors there instead of to this
     * panel.
     */
    public ContentsPanel(UiContainer container, String id, int troopId, float width, float height) {
        super(container, id, width, height);
        this.container = container;
        this.width = width;
        this.height = height;
        this.troopId = troopId;
    }

    public ContentsPanel(Stage rootStage, String id, float width, float height) {
        super(rootStage, id, width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * The type flag picks the unit's data id: 1 gives 90012 and any other value keeps 90011.
     * isLock only sets the unit's highlight, and listener is attached to the button alone.
     */
    public void addContentsPanel(int contentsIconDefalutWidth, int contentsIconDefalutHeight, int gap, String title, boolean isLock, int type, InputListener listener) {
        int characterDataId = 90011;
        if (type == 1) {
            characterDataId = 90012;
        }
        // The actor id includes type, so panels of different types get distinct unit ids.
        UnitWidget spineCht = new UnitWidget("spineCht" + type, this.container, characterDataId, this.getX() + 211, this.getY() + 250, 1.0f);
        spineCht.showAnimation("standing", true);
        spineCht.setHighlighted(isLock);
        this.container.addActor(spineCht);

        // The string "+ 1" concatenates, giving "contentsBGName1" for every panel. The frame sits
        // one unit below the panel's y.
        SkinImage bgPlate = new SkinImage("contentsBGName" + 1, container, "Atlas_Common", "battleSelectFrame", getX(), getY() - 1);
        container.addActor(bgPlate);

        LabelActor lblTitle = new LabelActor("lblContentsTitle", container, title, "skinFont", "font_24_border", new Color(0.96f, 0.8f, 0.57f, 1), 211 + getX(), 481 + getY(), Align.center);
        container.addActor(lblTitle);

        // The caption comes from TextStore word 10023. The button is 214x89 and is centred 211
        // right of and 30 above the panel's origin.
        TextButtonWidget btnMoveBattle = new TextButtonWidget(TextStore.getWord(10023), "btnBattle", container, "Atlas_Common",
                "skinFont", "battleJoinOrange", "battleJoinOrange_click", "battleJoinOrange", "font_22_border",
                ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                getX() + 211, getY() + 30, 214, 89, 0, -7,
                false, listener);
        btnMoveBattle.SetAlign(Align.center);
        this.container.addActor(btnMoveBattle);

        // The panel is resized last; the sibling actors placed above keep their own positions.
        this.setSize(contentsIconDefalutWidth, contentsIconDefalutHeight);
    }
}
