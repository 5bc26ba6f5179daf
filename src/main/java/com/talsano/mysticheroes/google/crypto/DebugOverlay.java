/*
 * Draws a frames-per-second readout on its own scene2d stage, apart from any game stage. init must
 * run first to build the stage and the label; render then refreshes the text from Gdx.graphics and
 * draws, and does nothing before init.
 */
package com.talsano.mysticheroes.google.crypto;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class DebugOverlay {
    Stage stage;
    LabelActor fpsLabel;
    float elapsed=0;
    int frameStep=1;
    public void init(){
        stage = new Stage(MainGame.getInstance().createViewport()){
        };
        UiContainer mainContainer = new UiContainer(stage,"mainContainer");
        mainContainer.setBounds(0,0,1280,730);
        fpsLabel = new LabelActor("userID",mainContainer,"","skinFont","font_18_border",Color.WHITE, 1280,0, Align.bottomRight);
        // Touch is disabled so the readout never takes input.
        fpsLabel.setTouchable(Touchable.disabled);
        mainContainer.addActor(fpsLabel);
    }
    public void render(){
        if(fpsLabel != null){
            int fps = Gdx.graphics.getFramesPerSecond();
            fpsLabel.setText("fps: "+fps);
        }
        // The stage is only drawn here, never acted.
        if(stage!=null)
            stage.draw();
    }

}
