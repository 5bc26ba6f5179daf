/*
 * Shows a first-character picker with three columns, one for each entry in charIds, and sends the
 * choice to the server as a tutorial step. Each column has a unit animation, name and trait
 * plates, and a description. Tapping a unit moves the three shared focus markers to its column and
 * swaps the highlight regions. The OK button queues SelectCharRequest, whose response starts
 * requestTutorialReward, which chains an UpdateTutorialRequest and then a RewardTutorialRequest
 * before dismissing the indicator. Widgets are found again by name through container.getMEntity,
 * so the names given in buildUi and those used in the touch handler must match.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.item.InventoryManager;
import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.tutorial.RewardTutorialRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.SelectCharRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.UpdateTutorialRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.tutorial.ResRewardTutorial;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.FileUtils;

public class FirstCharacterCanvas {
    private Stage stage;
    private UiContainer container;
    private TextureAtlas atlas;
    /**
     * Column of the current choice, 0 to 2; it is used as the suffix in entity names such as
     * "cht1" and is sent as the character mode, not as a charIds value.
     */
    private int selectedIndex;

    /**
     * Column i shows charIds[i] centred at x = i*400 + 240, which gives 240, 640 and 1040.
     */
    public final int[] charIds = {151, 153, 201};

    /**
     * Stays -1 until dispose first runs, then becomes 0, so any later dispose call does nothing.
     */
    private int disposeState = -1;

    public FirstCharacterCanvas() {
        initialize();
    }

    private void initialize() {
        loadResource();
        // Set before buildUi, which highlights the column equal to selectedIndex when it creates
        // it.
        selectedIndex = 0;
        buildUi();
    }

    private void loadResource() {
        SkinManager skin1 = SkinManager.getInstance();

        // This atlas is created here rather than taken from AssetLoadManager, so this class owns
        // it and disposes it in dispose.
        atlas = new TextureAtlas(FileUtils.resolveFile("uiImgCanvers/Atlas_FirstCharacter"));
        skin1.addSkinWithAtlas("Atlas_FirstCharacter" , atlas);

        skin1.addSkinWithAtlas("Atlas_Common", AssetLoadManager
                .getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));

        // The bordered 24 font is for the names and the plain 14 font for the trait and
        // description labels; each is registered only if the font was returned.
        BitmapFont font24 = AssetLoadManager.getSizedBorderFont(24, "GodoM", 1, Color.BLACK);
        if(font24 != null)
            skin1.addResource("skinFont", "font_24_border", font24);
        BitmapFont font14 = AssetLoadManager.getSizedFont(14, "GodoM");
        if(font14 != null)
            skin1.addResource("skinFont", "font_14", font14);
    }

    private void buildUi() {
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MFirstCharacter");
        container = new UiContainer(stage, "mainContainer");
        container.setBounds(0, 0, 1280, 730);

        //bg
        SkinImage bg = new SkinImage("bg", container, "Atlas_FirstCharacter", 0, 0, 0, 1280, 730);
        container.addActor(bg);

        //dan image
        for(int i=0; i<3; i++){
            SkinImage dan = new SkinImage("dan"+i, container, "Atlas_FirstCharacter", 14, i*400 + 240, 290, Align.center);
            container.addActor(dan);
        }

        // The focus markers start on column 0 to match selectedIndex and are moved by the touch
        // handler.
        SkinImage danFocus = new SkinImage("danFocus", container, "Atlas_FirstCharacter", 11, 240, 290, Align.center);
        container.addActor(danFocus);

        //nameFocus
        SkinImage nameFocus = new SkinImage("nameFocus", container, "Atlas_FirstCharacter", 1, 240, 645, Align.bottom);
        container.addActor(nameFocus);

        for(int i=0; i<3; i++){
            //cht image
            int deathNum = ChtDataManager.getChtData(charIds[i], 2);

            final UnitWidget cht = new UnitWidget("cht"+i, container, deathNum, i*400 + 240, 310, 0, 1f, false, false);
            container.addActor(cht);
            // The touch area is 320x300 with its left edge 160 left of the column centre; for
            // example, column 1 spans x 480 to 800 and y 330 to 630, and releases are tested
            // against this size.
            cht.setBounds(i*400 + 240 - 160, 330, 320, 300);
            // TouchData carries the column i, which is read back with getIndex in touchUp.
            cht.addEventListener(new TouchData(i) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true claims the touch so that the matching touchUp is delivered to
                    // this listener.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Coordinates are local to the widget. A release outside it is ignored.
                    if(x < 0 || y < 0 || x > cht.getWidth() || y > cht.getHeight()) return;

                    //이전꺼
                    UnitWidget prevCht = (UnitWidget) container.getMEntity("cht"+selectedIndex);
                    // The old column goes back to the standing animation and to regions 5 and 9,
                    // the same ones buildUi gives unselected columns.
                    prevCht.playAnimation("standing", true, 11);

                    SkinImage prevNameBG = (SkinImage) container.getMEntity("nameBG"+selectedIndex);
                    prevNameBG.setRegionByIndex(5);

                    SkinImage prevCharBG = (SkinImage) container.getMEntity("charBG"+selectedIndex);
                    prevCharBG.setRegionByIndex(9);

                    //선택된 것
                    selectedIndex = getIndex();
                    UnitWidget nowCht = (UnitWidget) container.getMEntity("cht"+selectedIndex);
                    nowCht.playAnimation("attack", true, 0);

                    SkinImage nowNameBG = (SkinImage) container.getMEntity("nameBG"+selectedIndex);
                    nowNameBG.setRegionByIndex(6);
                    SkinImage nowCharBG = (SkinImage) container.getMEntity("charBG"+selectedIndex);
                    nowCharBG.setRegionByIndex(10);

                    SkinImage nowNameFocus = (SkinImage) container.getMEntity("nameFocus");
                    // The markers follow the column centre, so selectedIndex 2 puts them at x
                    // 1040; the heights 645, 290 and 140 match where buildUi placed them.
                    nowNameFocus.setPosition(selectedIndex*400 + 240, 645, Align.bottom);

                    SkinImage nowDanFocus = (SkinImage) container.getMEntity("danFocus");
                    nowDanFocus.setPosition(selectedIndex*400 + 240, 290, Align.center);

                    SkinImage nowDescriptionFocus = (SkinImage) container.getMEntity("descriptionFocus");
                    nowDescriptionFocus.setPosition(selectedIndex*400 + 240, 140, Align.center);

                    super.touchUp(event, x, y, pointer, button);
                }
            });

            //character name
            SkinImage nameBG = new SkinImage("nameBG"+i, container, "Atlas_FirstCharacter", 5, i*400 + 240, 600, Align.bottom);
            container.addActor(nameBG);

            // The column that starts selected is switched to its highlighted regions at build
            // time.
            if(i == selectedIndex){
                nameBG.setRegionByIndex(6);
            }

            TextData tData = TextStore.getCharBaseInfo(charIds[i]);

            LabelActor name = new LabelActor("name" + i, container,
                    tData.L1, "skinFont", "font_24_border", ColorUtil.rgb(255, 233, 83), i*400 + 240, 610, Align.bottom);
            container.addActor(name);

            //charBG
            SkinImage charBG = new SkinImage("charBG"+i, container, "Atlas_FirstCharacter", 9, i*400 + 240, 245, Align.top);
            container.addActor(charBG);

            if(i == selectedIndex){
                charBG.setRegionByIndex(10);
            }
            LabelActor character = new LabelActor("character" + i, container,
                    TextStore.getWord(5407), "skinFont", "font_14", Color.WHITE, i*400 + 240, 236, Align.top);
            container.addActor(character);

            //descriptionBG
            SkinImage descriptionBG = new SkinImage("descriptionBG" + i, container, "Atlas_FirstCharacter", "unselect", i*400 + 240-1, 138, 364, 123, Align.center);
            container.addActor(descriptionBG);

            LabelActor description = new LabelActor("description" + i, container,
                    ChtDataManager.getCharacterDescription(charIds[i]), "skinFont", "font_14", Color.WHITE, i*400 + 82, 93, Align.left);
            container.addActor(description);
            description.setSize(337, 105);
            description.setWrap(true);
        }

        // Created once after the loop; only its position changes afterwards.
        SkinImage descriptionFocus = new SkinImage("descriptionFocus", container, "Atlas_FirstCharacter", "select", 240, 140, 364, 123, Align.center);
        container.addActor(descriptionFocus);

        TextButtonWidget btnOk = new TextButtonWidget(TextStore
                .getWord(5412), "reqFriend", this.container,
                "Atlas_FirstCharacter", "skinFont", "select_ok",
                "select_ok_click", "font_18_border",
                ColorUtil.rgb(241, 236, 232), 640, 20,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // A click does nothing unless NetworkDebug.isEnabled() returns true.
                        if(NetworkDebug.isEnabled()){
                            // The indicator shown here stays up across the whole request chain and
                            // is dismissed only in the reward request's result or error listener.
                            IndicatorManager2.instance.show();

                            SelectCharRequest req = new SelectCharRequest();
                            req.setCharMode(selectedIndex);

                            ResponseCallback callback2 = new ResponseCallback(){
                                @Override
                                public void onComplete(DtoResponse data) {
                                    requestTutorialReward();
                                }
                            };

                            req.setOnNetworkResultListener(callback2);
                            NetworkQueue.enqueue(req);
                        }
                    }
                });
        btnOk.setPosition(1280/2, 20, Align.bottom);
        container.addActor(btnOk);
    }

    private void requestTutorialReward(){
        // Records sub index 100 on the tutorial manager, then sends the update; the
        // RewardTutorialRequest is queued only once that response arrives, so the two requests
        // keep their order.
        ForceTutorialManager.getTutorialManager().currentTutorialSubIndexForUpdate = 100;
        UpdateTutorialRequest updateTutorialRequest = new UpdateTutorialRequest(1, 100, 1);

        ResponseCallback responseCallback2 = new ResponseCallback( ){
            @Override
            public void onComplete(DtoResponse res) {
                RewardTutorialRequest req2 = new RewardTutorialRequest(100, 1);

                ResponseCallback callback2 = new ResponseCallback( ){
                    @Override
                    public void onComplete(DtoResponse res) {
                        ResRewardTutorial updateRequest = (ResRewardTutorial) res;

                        // Characters are added to the inventory only when the reward lists any;
                        // the select_character event is sent either way.
                        if(updateRequest.AddedCharList.size() > 0){
                            InventoryManager.addChars(updateRequest.AddedCharList);
                        }
                        TutorialManager.sendEvent("select_character");
                        IndicatorManager2.instance.dismiss();
                    }
                };

                ErrorListener errorListener2 = new ErrorListener(){
                    @Override
                    public void onError(DtoResponse res) {
                        String status = res.getStatus();

                        // A status containing "USER" advances the tutorial only if the user
                        // already has troop data; any other error just drops the indicator.
                        if(status.contains("USER")) {
                            if(UserData.mTroopDataList_.values().size() > 0 ){
                                TutorialManager.Next();
                            }
                        }

                        IndicatorManager2.instance.dismiss();
                    }
                };

                req2.setOnNetworkResultListener(callback2);
                req2.setOnNetworkErrorListener(errorListener2);
                NetworkQueue.enqueue(req2);
            }
        };

        updateTutorialRequest.setOnNetworkResultListener(responseCallback2);
        NetworkQueue.enqueue(updateTutorialRequest);
    }

    /**
     * Runs once. Releases the character cache, unit widgets, atlas, container and stage, then
     * reports selectedIndex to WorldMapCanvas and enters battle.
     */
    public void dispose(){
        if(disposeState == -1) {
            disposeState = 0;

            MainGame.releaseMemory();

            // Each of the three unit widgets is disposed if the container still holds it.
            for (int i = 0; i < 3; i++) {
                final UnitWidget cht = (UnitWidget) container.getMEntity("cht" + i);
                if(cht != null){
                    cht.dispose();
                }
            }

            atlas.dispose();

            container.dispose();

            StageManager.destroyStageNamed("MFirstCharacter");
            // The value passed is the column index 0 to 2, not a character id.
            WorldMapCanvas.onFirstCharacterSelected(selectedIndex);
            MainGame.getInstance().enterBattle();
        }
    }
}
