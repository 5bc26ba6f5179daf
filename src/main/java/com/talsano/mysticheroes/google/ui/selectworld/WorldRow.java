/*
 * One tappable row of the world list, made of a framed background, a status icon, the world's
 * number and name, an optional ribbon, and left and right highlight images toggled by select and
 * deselect. setup must run before select or deselect, because it creates the highlights. A touch
 * released inside the row reports the row's world back to its owning SelectWorldScreen.
 */
package com.talsano.mysticheroes.google.ui.selectworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.response.login.ResGetWorldInfo;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class WorldRow extends ItemOptionGroup
{
    SelectWorldScreen owner;
    ResGetWorldInfo.WorldDataDto world;

    SkinImage background;
    SkinImage leftHighlight;
    SkinImage rightHighlight;
    private UiContainer container;

    public WorldRow(UiEntity parent, String name)
    {
        super(parent, name);
    }

    /**
     * Builds the row at width by height; SelectWorldScreen passes 325 by 44.
     */
    public void setup(final SelectWorldScreen owner, final ResGetWorldInfo.WorldDataDto world, final int width, final int height)
    {
        this.owner = owner;
        this.world = world;

        container = new UiContainer(stage, "mainContainer");
        container.setBounds(0, 0, width, height);
        addActor(container.getActor());

        InputListener listener = new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // A cancelled touch or a release outside the row lands outside the row's bounds.
                if (event.getListenerActor().hit(x, y, false) != null)
                    owner.selectWorld(world);
            }
        };
        container.addEventListener(listener);

        background = new SkinImage("background", container, "Atlas_Common", "style1_border_s6_v1", width / 2, height / 2, width - 4, height - 6, Align.center);
        container.addActor(background);

        SkinImage iconServer = new SkinImage("server_state", container, "Atlas_Canvers_etc", "state_server_good", 60, height / 2, Align.center);
        // WorldStatus 0, 1 and 2 pick the good, busy and full icons. Any other value keeps the
        // good icon set at construction.
        if (world.WorldStatus == 0)
            iconServer.setSkinDrawable("Atlas_Canvers_etc", "state_server_good");
        else if (world.WorldStatus == 1)
            iconServer.setSkinDrawable("Atlas_Canvers_etc", "state_server_busy");
        else if (world.WorldStatus == 2)
            iconServer.setSkinDrawable("Atlas_Canvers_etc", "state_server_full");
        container.addActor(iconServer);

        leftHighlight = new SkinImage("server_state", container, "Atlas_Canvers_etc", "bg_row_select_left", 27, height / 2, Align.center);
        container.addActor(leftHighlight);

        rightHighlight = new SkinImage("server_state", container, "Atlas_Canvers_etc", "bg_row_select_right", 280, height / 2, Align.center);
        container.addActor(rightHighlight);

        // The highlights start hidden, and only select shows them.
        leftHighlight.setVisible(false);
        rightHighlight.setVisible(false);

        TextData worldInfo = TextStore.getWorldInfo(world.WorldIndex);
        LabelActor labelName = new LabelActor(container, "font_19", Color.WHITE, 90, height / 2 + 1, Align.left);
        // Numbering is one-based, so WorldIndex 0 is labeled [1], followed by the text's L1 field.
        labelName.setText("[" + (world.WorldIndex + 1) + "] " + worldInfo.L1);
        container.addActor(labelName);

        // SelectWorldScreen sets the same WorldIndex string as the name again. The selection frame
        // below is centered on the row and 12 wider and 10 taller. At 325 by 44 it starts at x 162
        // - 168 = -6 and y 22 - 27 = -5, and measures 337 by 54.
        setName(world.WorldIndex + "");

        // border
        setSelectedItemOptionRect(1, "Atlas_Common", "style1_border_s7_v1", width / 2 - (width + 12) / 2, height / 2 - (height + 10) / 2, width + 12, height + 10);

        // Only RibbonType 1 adds the extra image, centered 37 in from the row's right edge.
        if (world.RibbonType == 1)
        {
            SkinImage rec = new SkinImage("background", container, "Atlas_Common", 65, width - 37, height / 2, Align.center);
            container.addActor(rec);
        }
    }

    public void deselect()
    {
        leftHighlight.setVisible(false);
        rightHighlight.setVisible(false);
    }

    public void select()
    {
        leftHighlight.setVisible(true);
        rightHighlight.setVisible(true);
    }
}
