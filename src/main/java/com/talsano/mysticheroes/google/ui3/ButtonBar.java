/*
 * Lays out a row or column of skin-image buttons inside nested containers and swaps their
 * drawables to mark one selected tab. init must run first, since it creates the containers that
 * addButton places buttons into. Each addButton places its button at a running cursor and then
 * advances the cursor. selectTab restyles every button from the title and subtitle lists, which
 * stay aligned with buttons by index.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public class ButtonBar {
    private String skinName;
    List<String> titles = new ArrayList<String>();
    List<String> subtitles = new ArrayList<String>();
    /**
     * Cursor for the next button's bottom-left corner, starting at the container origin.
     */
    int nextX = 0;
    int nextY = 0;
    List<SkinImage> buttons = new ArrayList<SkinImage>();
    private int spacing;
    /**
     * Size of the most recently added button, used to advance the cursor.
     */
    private int buttonWidth;
    private int buttonHeight;
    private int selectedIndex = 0;

    private UiContainer mainContainer;
    private UiContainer imageContainer;
    private UiContainer labelContainer;

    public ButtonBar() {
    }

    /**
     * Creates mainContainer under the given container, with image and label containers as
     * children; addButton and setPosition rely on these existing.
     */
    public void init(UiContainer container, String skinName, int spacing) {
        this.skinName = skinName;
        this.spacing = spacing;
        mainContainer = new UiContainer(container, "mainContainer");
        imageContainer = new UiContainer(mainContainer, "imageContainer");
        labelContainer = new UiContainer(mainContainer, "labelContainer");
        mainContainer.addActor(imageContainer);
        mainContainer.addActor(labelContainer);
        container.addActor(mainContainer);
    }

    /**
     * Defaults to horizontal layout.
     */
    public SkinImage addButton(String name, String title, String subtitle, InputListener listener) {
        return addButton(name, title, subtitle, true, listener);
    }

    public SkinImage addButton(String name, String title, String subtitle, boolean horizontal, InputListener listener) {
        titles.add(title);
        subtitles.add(subtitle);
        SkinImage button = new SkinImage("mTextButtonScreen0", mainContainer, name, title, nextX, nextY, Align.bottomLeft);
        buttonWidth = (int) button.getWidth();
        buttonHeight = (int) button.getHeight();
        button.addEventListener(listener);
        imageContainer.addActor(button);
        buttons.add(button);

        // Horizontal buttons move the cursor right by width plus spacing, and vertical ones move
        // it down. With width 100 and spacing 10, three horizontal buttons sit at x 0, 110 and
        // 220. The two cursors are independent, so mixing directions keeps both offsets.
        if (horizontal) {
            nextX += buttonWidth;
            nextX += spacing;
        } else {
            nextY -= buttonHeight;
            nextY -= spacing;
        }

        return button;
    }

    /**
     * Every button first gets its subtitle as the drawable name, then the chosen one gets its
     * title. An index past titles falls back to an empty name, but buttons.get(index) still throws
     * for an index with no button.
     */
    public void selectTab(int index) {
        String title = titles.size() > index ? titles.get(index) : "";
        for (int i = 0; i < subtitles.size(); i++) {
            String subtitle = subtitles.get(i);
            if (buttons.size() > i) {
                buttons.get(i).setSkinDrawable(skinName, subtitle);
            }
        }
        buttons.get(index).setSkinDrawable(skinName, title);
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setPosition(int x, int y) {
        mainContainer.setPosition(x, y);
    }
}
