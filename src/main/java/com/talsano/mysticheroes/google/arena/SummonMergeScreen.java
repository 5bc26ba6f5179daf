/*
 * Shows a chooser with summon and merge buttons over an animated character on its own stage,
 * "MSelectSummonAndMerge". The constructor loads atlases, builds the stage and containers, changes
 * stage visibility through StageManager, and adds the buttons. Choosing a button hides the button
 * layer and opens SummonScreen or SummonCharacterPopup, handing this screen to it. close, reached
 * from the back key or the title back button, releases everything, restores visibility, destroys
 * the stage and finally notifies the done listener.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.summon.SummonCharacterPopup;
import com.talsano.mysticheroes.google.summon.SummonScreen;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class SummonMergeScreen implements StageCallback {
    private Stage stage;
    private UiContainer mainContainer;
    public UiContainer selectContainer;
    public UnitWidget spineEntity;
    public DoneListener doneListener;

    /**
     * Atlases load first because the buttons look up the "Atlas_SummonCharacter" skin. The
     * visibility change made here is reversed in close.
     */
    public SummonMergeScreen(){
        loadAtlases();
        buildStage();
        StageManager.setStagesVisible(stage, false);
        addButtons();
    }

    public void setDoneListener(DoneListener doneListener){
        this.doneListener = doneListener;
    }

    public void loadAtlases(){
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.addSkinWithAtlas("Atlas_SummonCharacter",
                AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_SummonCharacter.atlas"));
        skinManager.addSkinWithAtlas("consumablesIcon",
                AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
    }

    public void buildStage(){
        stage = new Stage(MainGame.getInstance().createViewport());
        // Registered with this object as its StageCallback, whose open, close and refresh hooks
        // are empty here.
        StageManager.pushStageWithListener(stage, "MSelectSummonAndMerge", this);

        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override public void execute() {
                SummonMergeScreen.this.close();
            }
        });

        mainContainer = new UiContainer(stage,"mainContainer");
        mainContainer.setBounds(0,0, MainGame.viewWidth, MainGame.viewHeight);

        // The spine widget is centred at 640, 365 and loops its "standing" animation underneath
        // the selection layer.
        spineEntity = new UnitWidget("spineBox", mainContainer, 90021, 640.0F, 365.0F);
        mainContainer.addActor(spineEntity);
        spineEntity.showAnimation("standing", true);

        // The buttons live in this separate layer so hiding it leaves the animation running.
        selectContainer = new UiContainer(mainContainer, "selectSFContainer");
        selectContainer.setBounds(0,0, MainGame.viewWidth, MainGame.viewHeight);
        mainContainer.addActor(selectContainer);

    }

    public void addButtons(){

        UiContainer titleBar = ItemUiFactory.createTitledBackButton(mainContainer, TextStore.getWord(5000),new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               SummonMergeScreen.this.close();
            }
        });
        this.selectContainer.addActor(titleBar);

        // Summon sits at 843, 406 and merge at 843, 116, both drawn with "font_20_border" from
        // "skinFont".
        TextButtonWidget btnSummon = new TextButtonWidget(TextStore.getWord(5001),"SummonButton", this.selectContainer, "Atlas_SummonCharacter", "skinFont", "button_summon", "button_summon_click", "button_summon", "font_20_border",
                843,406, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                onSummonClicked();
            }
        });

        this.selectContainer.addActor(btnSummon);

        TextButtonWidget btnMerge = new TextButtonWidget(TextStore.getWord(5002),"MergeButton", this.selectContainer, "Atlas_SummonCharacter", "skinFont", "button_combination", "button_combination_click", "button_combination", "font_20_border",
                843,116, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onMergeClicked();
            }
        });

        this.selectContainer.addActor(btnMerge);



    }

    /**
     * Only the button layer is hidden; the summon screen receives this screen through heroView.
     */
    public void onSummonClicked(){
        selectContainer.setVisible(false);
        SummonScreen ss = new SummonScreen(false, 0);
        ss.heroView = this;
    }

    private void onMergeClicked(){
        selectContainer.setVisible(false);
        // summonCharAnim is assigned before initialize is called.
        final SummonCharacterPopup summonMerge = new SummonCharacterPopup();
        summonMerge.summonCharAnim = this;
        summonMerge.initialize();
    }

    public interface DoneListener {
        void onDone();
    }

    /**
     * Teardown runs in this order: containers and spine, then skin and atlas, then visibility
     * restored, then the stage destroyed; only after all of that is the done listener called. The
     * null checks make a second call skip the container disposal.
     */
    public void close(){
        if( mainContainer != null){
            mainContainer.dispose();
            mainContainer = null;
        }
        if(selectContainer!=null){
            selectContainer.dispose();
            selectContainer = null;
        }
        if( spineEntity !=null){
            spineEntity.dispose();
        }
        SkinManager.getInstance().removeSkin("Atlas_SummonCharacter");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_SummonCharacter.atlas");

        StageManager.setStagesVisible(stage, true);

        StageManager.destroyStageNamed("MSelectSummonAndMerge");

        if(doneListener != null) {
            doneListener.onDone();
        }

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRefresh() {

    }
}
