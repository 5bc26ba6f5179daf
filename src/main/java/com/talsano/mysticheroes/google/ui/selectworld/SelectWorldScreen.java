/*
 * Shows the world-selection panel on its own stage, lists every world as a WorldRow in a scroll
 * grid, and sends the chosen world to the server. mode changes both the layout and the follow-up.
 * Mode 2 drops the black backdrop, and only mode 1 shows Cancel. After the server answers, mode 0
 * continues with LoginScene.loadUserData, while modes 1 and 2 close optionsCanvas when given and
 * run StartupFlow.loadUserInfo. Rows call selectWorld when tapped, and selectedWorld holds the
 * world the OK button submits.
 */
package com.talsano.mysticheroes.google.ui.selectworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.achievement2.StartupFlow;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.login.SelectWorldRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGetWorldInfo;
import com.talsano.mysticheroes.google.network.response.login.ResSelectWorld;
import com.talsano.mysticheroes.google.scene.LoginScene;
import com.talsano.mysticheroes.google.arena.OptionsCanvas;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

public class SelectWorldScreen
{
    Stage stage;
    /**
     * The world the OK button submits. It is set from selectedIndex in show and replaced by
     * selectWorld.
     */
    ResGetWorldInfo.WorldDataDto selectedWorld;
    ScrollGrid worldList;
    /**
     * The same WorldRow objects the grid lays out, walked by selectWorld to move the highlight.
     */
    ArrayList<Group> rows;
    FrameContainer container;
    public static boolean displayMode = true;

    /**
     * selectedIndex must point into worlds, since selectedWorld is read right after the row loop.
     */
    public void show(final int mode, ArrayList<ResGetWorldInfo.WorldDataDto> worlds, int selectedIndex, final OptionsCanvas optionsCanvas)
    {
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_Canvers_etc", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_Canvers_etc.atlas"));
        skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
        skinManager.addResource("skinFont", "font_19", AssetLoadManager.getSizedFont(19, "GodoM"));
        skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
        skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));

        stage = new Stage(MainGame.getInstance().createViewport());
        // Pushed under the name MSelectWorld, which the response handler later uses to destroy
        // this stage.
        StageManager.pushStage(stage, "MSelectWorld");

        UiContainer mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, 1280, 730);

        if (mode != 2)
            mainContainer.addActor(new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 640, 365, 1280, 730, Align.center));

        container = new FrameContainer(mainContainer, "selectWorldContainer");
        mainContainer.addActor(container);
        // A 389 by 362 panel centered on the middle of the layout. Its local center x is about
        // 194, where the title and a lone OK button go.
        container.buildPanelStyle(389, 362, Align.center);
        container.setPosition(640, 365, Align.center);

        SkinImage title = new SkinImage("label_title_select_server", container, "Atlas_Canvers_etc", "label_title_select_server", 194, 367, Align.center);
        container.addActor(title);

        worldList = new ScrollGrid("list", container, 32, 94, 333, 235, 48);
        container.addActor(worldList);
        worldList.spacing = 5;

        rows = new ArrayList<>();
        int index = 0;
        for (ResGetWorldInfo.WorldDataDto world: worlds)
        {
            // index counts worlds in list order, so selectedIndex is a list position, not a
            // WorldIndex.
            if (index == selectedIndex)
                selectedWorld = world;
            index++;

            WorldRow row = new WorldRow(worldList, "selectWorldRow");
            row.setup(this, world, 325, 44);
            // Rows are named by WorldIndex so scrollTo can find a world's row by that string.
            row.setName(String.valueOf(world.WorldIndex));
            rows.add(row);
        }

        worldList.layoutCells(rows);
        worldList.validateScroll();
        // After layout, the scroll starts at the top and the selected row is then scrolled into
        // view.
        worldList.setScrollY(0);

        // selectedWorld already equals the argument here, so selectWorld only sets the highlight,
        // and the scroll is done on the next line.
        selectWorld(selectedWorld);
        worldList.scrollTo(String.valueOf(selectedWorld.WorldIndex), 0);

        TextButtonWidget cancelButton = new TextButtonWidget("Cancel", "Cancle", container, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "font_18", Color.WHITE, 42, 28, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                StageManager.destroyStage(stage);
            }
        });
        cancelButton.setSize(146, 48);
        cancelButton.setPosition(115, 52, Align.center);
        // Cancel is created in every mode but only added in mode 1.
        if (mode == 1)
            container.addActor(cancelButton);

        // the OK button is centered unless the cancel button is shown next to it
        int okX;
        // With Cancel at x 115, OK moves right to x 274. Without Cancel it sits at the panel
        // center, x 194.
        if (mode == 0 || mode == 2)
            okX = 194;
        else
            okX = 274;

        TextButtonWidget okButton = new TextButtonWidget("OK", "btnOK", container, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "font_18", Color.WHITE, okX, 28, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The local choice is stored before the request, and the response later overwrites
                // DbIndex with the server's value.
                UserData.setDbIndex(selectedWorld.DbIndex);
                UserData.selectedWorldIndex = selectedWorld.WorldIndex;

                SelectWorldRequest req = new SelectWorldRequest(selectedWorld.WorldIndex);
                req.setOnNetworkResultListener(new ResponseCallback()
                {
                    @Override
                    public void onComplete(DtoResponse res)
                    {
                        // The stage is removed by name because this runs later, when the network
                        // reply arrives.
                        StageManager.destroyStageNamed("MSelectWorld");
                        ResSelectWorld resSelectWorld = (ResSelectWorld)res;

                        UserData.setDbIndex(resSelectWorld.WorldData.DbIndex);
                        UserData.setChatUrlList(resSelectWorld.ChatUrlList);

                        // one server address is redirected to a fixed host
                        if (resSelectWorld.WorldData.GameServerUrl.equals("http://203.0.113.10:8888"))
                            GameConfig.backupServerUrl = "http://test-server.example:8888/";
                        else
                            GameConfig.backupServerUrl = resSelectWorld.WorldData.GameServerUrl + "/";

                        // The chosen world index is written to the user info file through
                        // saveUserInfoFile, and also kept in memory.
                        final UserInfoFile userInfoFile = UserData.getUserInfoFile();
                        userInfoFile.selectedWorldIndex = selectedWorld.WorldIndex;
                        UserData.selectedWorldIndex = selectedWorld.WorldIndex;
                        UserData.saveUserInfoFile(userInfoFile);

                        if (mode == 0)
                        {
                            IndicatorManager2.instance.show();
                            LoginScene.loadUserData();
                        }
                        else if (mode == 1 || mode == 2)
                        {
                            if (optionsCanvas != null)
                                optionsCanvas.close();

                            IndicatorManager2.instance.show();
                            StartupFlow startupFlow = new StartupFlow();
                            startupFlow.loadUserInfo();
                        }
                    }
                });
                // The request is only queued here, and all follow-up work happens in onComplete.
                NetworkQueue.enqueue(req);
            }
        });
        okButton.setSize(146, 48);
        okButton.setPosition(okX, 52, Align.center);
        container.addActor(okButton);
    }

    /**
     * Moves the selection to world, and scrolls to its row only when it differs from the current
     * one. Then every row is cleared and rows whose WorldIndex matches are highlighted, so no
     * other row stays lit.
     */
    public void selectWorld(ResGetWorldInfo.WorldDataDto world)
    {
        if (selectedWorld.WorldIndex != world.WorldIndex)
        {
            selectedWorld = world;
            worldList.scrollTo(String.valueOf(world.WorldIndex), 0);
        }

        for (Group row: rows)
        {
            ((WorldRow)row).deselect();
        }

        for (Group row: rows)
        {
            if (((WorldRow)row).world.WorldIndex == world.WorldIndex)
            {
                ((WorldRow)row).select();
            }
        }
    }
}
