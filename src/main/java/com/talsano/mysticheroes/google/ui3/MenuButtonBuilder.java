/*
 * Builds a row or column of textured menu buttons with centred text labels and tracks which one
 * shows the selected texture. init or initButtons must run first. It creates a main container
 * under the root that holds an image container, a second image container and a label container.
 * Each addButton places an image and a label at a running cursor and then moves the cursor right
 * or down. select swaps textures so that one button shows selectedTexture.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public class MenuButtonBuilder {
    public UiContainer imageContainerTwo;
    private UiContainer mainContainer;
    private UiContainer imageContainer;
    private UiContainer labelContainer;

    private String defaultTexture;
    private String selectedTexture;
    private String unselectedTexture;

    private Color fontColor;
    private int spacing;
    private int buttonWidth;
    private int buttonHeight;
    int cursorX = 0;
    int cursorY = 0;
    /**
     * Button images in insertion order; select indexes into this list.
     */
    List<SkinImage> buttons = new ArrayList();
    private int selectedIndex = 0;

    public void initButtons(UiContainer rootContainer, String defaultTexture, String selectedTexture, String unselectedTexture, int spacing) {
        // Sizes of -1 make the first addButton take its size from the texture, and later buttons
        // reuse that size.
        init(rootContainer, defaultTexture, selectedTexture, unselectedTexture, -1, -1, spacing);
    }

    public void init(UiContainer rootContainer, String defaultTexture, String selectedTexture, String unselectedTexture, int itemWidth, int itemHeight, int spacing) {
        this.defaultTexture = defaultTexture;
        this.selectedTexture = selectedTexture;
        this.unselectedTexture = unselectedTexture;
        this.spacing = spacing;
        buttonWidth = itemWidth;
        buttonHeight = itemHeight;

        mainContainer = new UiContainer(rootContainer, "mainContainer");
        imageContainer = new UiContainer(mainContainer, "imageContainer");
        imageContainerTwo = new UiContainer(mainContainer, "imageContainerTwo");

        labelContainer = new UiContainer(mainContainer, "labelContainer");

        mainContainer.addActor(imageContainer);
        mainContainer.addActor(imageContainerTwo);
        mainContainer.addActor(labelContainer);

        rootContainer.addActor(mainContainer);
        fontColor = ColorUtil.rgb(254.0F, 228.0F, 160.0F);
    }

    public void addButton(String label, InputListener listener) {
        addButton(label, "font_22_border", true, 0, listener);
    }

    public void addButton(String label, int yOffset, InputListener listener) {
        addButton(label, "font_22_border", true, yOffset, listener);
    }

    public void addButton(String label, String fontName, boolean toRight, InputListener listener) {
        addButton(label, fontName, toRight, 0, listener);
    }

    public void addButton(String label, String fontName, boolean toRight, int labelY, InputListener listener) {
        // Add button image
        SkinImage button;
        // Either path gives the first button selectedTexture and later ones unselectedTexture: the
        // else branch runs only for the first button after initButtons, and once the size is
        // stored the first branch takes over.
        if (buttonWidth >= 0 && buttonHeight >= 0) {
            button = new SkinImage("mTextButtonScreen0", mainContainer, defaultTexture, buttons.isEmpty() ? selectedTexture : unselectedTexture, cursorX, cursorY, buttonWidth, buttonHeight, Align.bottomLeft);
        } else {
            button = new SkinImage("mTextButtonScreen0", mainContainer, defaultTexture, selectedTexture, cursorX, cursorY, Align.bottomLeft);
            buttonWidth = (int) button.getWidth();
            buttonHeight = (int) button.getHeight();
        }

        button.addEventListener(listener);
        imageContainer.addActor(button);
        buttons.add(button);

        // With a 200 by 80 button at cursor (0, 0) and labelY 0, the label centre is (100, 40).
        LabelActor inventoryLabel = new LabelActor("labelInventory", mainContainer, label,
                "skinFont", fontName, fontColor,
                cursorX + (buttonWidth / 2), cursorY + (buttonHeight / 2) + labelY,
                Align.center);
        // Disabled so that taps on the text reach the button underneath.
        inventoryLabel.getActor().setTouchable(Touchable.disabled);

        labelContainer.addActor(inventoryLabel);

        // With width 200 and spacing 10, buttons land at x 0, 210 and 420; the other path lowers y
        // by the same kind of step, since y grows upward.
        if (toRight) {
            cursorX += buttonWidth;
            cursorX += spacing;
        } else {
            cursorY -= buttonHeight;
            cursorY -= spacing;
        }
    }

    public void select(int index) {
        // An index out of range throws from get after every button has already been set to
        // unselected.
        for (SkinImage button : buttons) {
            button.setSkinDrawable(defaultTexture, unselectedTexture);
        }
        // selectedIndex starts at 0, matching the first button's initial texture.
        buttons.get(index).setSkinDrawable(defaultTexture, selectedTexture);
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    public void setFontColor(Color color) {
        fontColor = color;
    }

    public void setLabelPosition(int x, int y) {
        labelContainer.setPosition(x, y);
    }

    public void setPosition(int x, int y) {
        mainContainer.setPosition(x, y);
    }
    public void setPositionZ(int x, int y,int z) {
        mainContainer.setPosition(x, y,z);
    }
}
