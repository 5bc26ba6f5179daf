/*
 * Builds framed panels out of Atlas_Common skin images, then decorates them with backgrounds,
 * titles, header bars and close buttons. A caller first runs one of the build methods, which sets
 * the container size and records width and height in fields. Every add method positions its pieces
 * from those fields, so adding before building places them against a 0 by 0 frame. Style numbers
 * pick fixed sets of images, and an unhandled style only sizes the container.
 */
package com.talsano.mysticheroes.google.crypto;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class FrameContainer extends UiContainer {
    /**
     * Inset in pixels that addInnerBackground uses on every side and addSizedBackground uses on
     * the left and right; it defaults to 20.
     */
    int padding=20;
    /**
     * Width and height of the last built frame; both stay zero until a build method runs.
     */
    int width=0;
    int height=0;
    public FrameContainer(Stage stage, String name) {
        super(stage, name);
    }
    public FrameContainer(UiEntity parent, String name) {
        super(parent, name);
    }
    public void buildPanel(int width, int height){
        buildPanelStyle(width,height,0);
    }
    /**
     * Style 0 stretches a background and a border over the full size. Style 1 insets a black
     * background by 10 on each side under a full-size border. Style 2 adds an inner fill inset by
     * 18, so a 600 by 400 frame gets a 564 by 364 fill at (18,18).
     */
    public void buildPanelStyle(int width, int height, int style){
        setSize(width,height);
        if(style==0){
            SkinImage background0 = new SkinImage("style1_bg1_a0",this,"Atlas_Common","style1_bg1_a0",0,0, width,height);
            addActor(background0);
            SkinImage border = new SkinImage("style1_border",this,"Atlas_Common","style1_border",0,0, width,height);
            addActor(border);
        }
        else if(style==1){
            SkinImage background0 = new SkinImage("back",this,"Atlas_Common","blackBG",10,10, width-20,height-20);
            addActor(background0);
            SkinImage border = new SkinImage("style1_border_s1",this,"Atlas_Common","style1_border_s1",0,0, width,height);
            addActor(border);
        }
        else if(style==2){
            SkinImage background0 = new SkinImage("style1_bg1_a80",this,"Atlas_Common","style1_bg1_a80",0,0, width,height);
            addActor(background0);
            SkinImage border = new SkinImage("style1_border",this,"Atlas_Common","style1_border",0,0, width,height);
            addActor(border);
            SkinImage background = new SkinImage("style1_border",this,"Atlas_Common","style1_bg2_a80",18,18, width-36,height-36);
            addActor(background);
        }
        // Stored after the images so the add methods below use this size.
        this.width = width;
        this.height = height;
    }
    //Atlas_Common.atlas:stageFrameDeco
    //Atlas_Common.atlas:stageFrameDecoB
    //Atlas_Common.atlas:stageFrame_back
    //Atlas_Common.atlas:stageFrameMain
    public void buildStageFrame(int width, int height, int style){
        // Style 0 adds the main frame and a 298 by 24 decoration centred 8 px below the top. It
        // adds another decoration 7 px above the bottom, and a back image centred and 40 smaller
        // in each dimension. Style 1 adds no images. Style 2 puts an inset fill beneath the frame
        // and both decorations.
        setSize(width,height);
        if(style==0){
            SkinImage stageFrameMain = new SkinImage("stageFrameMain",this,"Atlas_Common","stageFrameMain",0,0, width,height);
            addActor(stageFrameMain);
            SkinImage stageFrameTop = new SkinImage("stageFrameTop",this,"Atlas_Common","stageFrameDeco",width/2,height-8, 298,24,Align.center);
            addActor(stageFrameTop);
            SkinImage stageFrameBottom = new SkinImage("stageFrameBottom",this,"Atlas_Common","stageFrameDecoB",width/2,7, 298,24,Align.center);
            addActor(stageFrameBottom);
            SkinImage stageFrameback = new SkinImage("stageFrame_back",this,"Atlas_Common","stageFrame_back",width/2,height/2, width-40,height-40,Align.center);
            addActor(stageFrameback);
        }
        else if(style==1){
        }
        else if(style==2){
            SkinImage border = new SkinImage("style1_border",this,"Atlas_Common","style1_bg1_a80",10,10, width-20,height-20);
            addActor(border);
            SkinImage stageFrameMain = new SkinImage("stageFrameMain",this,"Atlas_Common","stageFrameMain",0,0, width,height);
            addActor(stageFrameMain);
            SkinImage stageFrameTop = new SkinImage("stageFrameTop",this,"Atlas_Common","stageFrameDeco",width/2,height-8, 298,24,Align.center);
            addActor(stageFrameTop);
            SkinImage stageFrameBottom = new SkinImage("stageFrameBottom",this,"Atlas_Common","stageFrameDecoB",width/2,7, 298,24,Align.center);
            addActor(stageFrameBottom);
        }
        this.width = width;
        this.height = height;
    }
    /**
     * Same layout as buildStageFrame, using the second set of frame and decoration images. Style 0
     * also places 134 by 55 corner decorations 25 px in from the bottom-left and bottom-right
     * corners.
     */
    public void buildStageFrameAlt(int width, int height, int style){
        setSize(width,height);
        if(style==0){
            SkinImage stageFrameMain = new SkinImage("stageFrameMain2",this,"Atlas_Common","stageFrameMain2",0,0, width,height);
            addActor(stageFrameMain);
            SkinImage stageFrameTop = new SkinImage("stageFrameTop",this,"Atlas_Common","stageFrameDeco2",width/2,height-8, 298,24,Align.center);
            addActor(stageFrameTop);
            SkinImage stageFrameBottom = new SkinImage("stageFrameBottom",this,"Atlas_Common","stageFrameDecoB2",width/2,7, 298,24,Align.center);
            addActor(stageFrameBottom);
            SkinImage stageFrameback = new SkinImage("stageFrame_back",this,"Atlas_Common","stageFrame_back",width/2,height/2, width-40,height-40,Align.center);
            addActor(stageFrameback);
            SkinImage stageFrameDecoF = new SkinImage("stageFrame_back",this,"Atlas_Common","stageFrameDecoF",25,25, 134,55,Align.bottomLeft);
            addActor(stageFrameDecoF);
            SkinImage stageFrameDecoE = new SkinImage("stageFrame_back",this,"Atlas_Common","stageFrameDecoE",width-25,25, 134,55,Align.bottomRight);
            addActor(stageFrameDecoE);
        }
        else if(style==1){
        }
        else if(style==2){
            SkinImage border = new SkinImage("style1_border",this,"Atlas_Common","style1_bg1_a80",10,10, width-20,height-20);
            addActor(border);
            SkinImage stageFrameMain = new SkinImage("stageFrameMain",this,"Atlas_Common","stageFrameMain2",0,0, width,height);
            addActor(stageFrameMain);
            SkinImage stageFrameTop = new SkinImage("stageFrameTop",this,"Atlas_Common","stageFrameDeco2",width/2,height-8, 298,24,Align.center);
            addActor(stageFrameTop);
            SkinImage stageFrameBottom = new SkinImage("stageFrameBottom",this,"Atlas_Common","stageFrameDecoB2",width/2,7, 298,24,Align.center);
            addActor(stageFrameBottom);
        }
        this.width = width;
        this.height = height;
    }
    public void setPadding(int padding){
        this.padding=padding;
    }
    /**
     * Fills the frame minus padding on every side: width 600, height 400 and padding 20 give a 560
     * by 360 background at (20,20). Without a prior build the size comes out negative.
     */
    public void addInnerBackground(){
        addBackground(padding,padding,width-padding*2,height-padding*2);
    }
    /**
     * Only the horizontal extent follows padding; the band's y and height are taken as given.
     */
    public void addSizedBackground(int y, int height){
        addBackground(padding,y,width-padding*2,height);
    }
    public void addBackground(int x, int y, int width, int height){
        SkinImage background = new SkinImage("style1_bg2_a80",this,"Atlas_Common","style1_bg2_a80",x,y, width,height);
        addActor(background);
    }
    public void addLabelBar(String label){
        // The back's x position and its 152 width are fixed whatever the frame width is; only its
        // y follows the height.
        SkinImage label_back = new SkinImage("style1_bg_label8",getStage(),"Atlas_Common","style1_bg_label8");
        label_back.setPosition(109,height-33);
        label_back.setSafeSize(152,label_back.getHeight());
        label_back.setOriginAlign(Align.center);
        addActor(label_back);
        LabelActor text = new LabelActor(this,"font_18", Color.WHITE,109,height-32,Align.center);
        addActor(text);
        text.setText(label);
    }
    public void addCenteredTitle(String title){
        addTitle(width/2,title);
    }
    public void addTitle(int centerX,String title){
        // The layout only measures the title text; the back is created first and resized
        // afterwards.
        StyledGlyphLayout layout = new StyledGlyphLayout();
        SkinImage title_back = new SkinImage("style1_bg_title",getStage(),"Atlas_Common","style1_bg_title1",centerX,height-8,Align.center);
        addActor(title_back);
        LabelActor textTitle = new LabelActor(this,"font_18", Color.WHITE,centerX,height,Align.center);
        addActor(textTitle);
        textTitle.setText(title);
        // size the title background to the rendered text width
        layout.setStyledText("font_18", textTitle.getText());
        // The back is 200 wider than the measured text and 45 tall, centred on centerX three
        // pixels below the top, so 180-pixel text gives a 380-wide back.
        title_back.setBounds(centerX,height-3,layout.getScaledWidth()+200,45,Align.center);
    }
    public void addHeader(String label){
        addHeaderBar(label,0);
    }
    public void addHeaderBar(String label, int type){
        // The header box is centred 25 left of the frame centre and is 95 narrower than the frame.
        // A 1-pixel line sits 15 below it and is 105 narrower.
        SkinImage label_back = new SkinImage("reward_titleBox",getStage(),"Atlas_Common","reward_titleBox",width/2-Math.abs(25),height-50,width-95,50,Align.center);
        addActor(label_back);
        SkinImage label_back2 = new SkinImage("horizontal_line_w1146",getStage(),"Atlas_Common","horizontal_line_w1146",width/2-Math.abs(25),height-65,width-105,1,Align.center);
        addActor(label_back2);
        if(type==1){
            // For type 1 the two decorations sit at the header centre, shifted by 480 minus half
            // the width. Width 960 places both at x 455; width 800 places the left-aligned one at
            // 295 and the right-aligned one at 455.
            SkinImage stageFrameDecoD = new SkinImage("stageFrameDecoD",getStage(),"Atlas_Common","stageFrameDecoC",width/2-Math.abs(25)-(480-width/2),height-48,442,68,Align.left);
            addActor(stageFrameDecoD);
            SkinImage stageFrameDecoC = new SkinImage("stageFrameDecoC",getStage(),"Atlas_Common","stageFrameDecoD",width/2-Math.abs(25)+(480-width/2),height-48,442,68,Align.right);
            addActor(stageFrameDecoC);
        }
        // The text is centred on the true frame centre, 25 right of the box centre, in colour
        // 255,230,115.
        LabelActor text = new LabelActor(this,"font_20", ColorUtil.rgb(255,230,115),width/2,height-48,Align.center);
        addActor(text);
        text.setText(label);
    }
    public void addHeaderAlt(String label){
        addHeaderBarAlt(label,0);
    }
    /**
     * Builds the same pieces in the same places as addHeaderBar.
     */
    public void addHeaderBarAlt(String label, int type){
        SkinImage label_back = new SkinImage("reward_titleBox",getStage(),"Atlas_Common","reward_titleBox",width/2-Math.abs(25),height-50,width-95,50,Align.center);
        addActor(label_back);
        SkinImage label_back2 = new SkinImage("horizontal_line_w1146",getStage(),"Atlas_Common","horizontal_line_w1146",width/2-Math.abs(25),height-65,width-105,1,Align.center);
        addActor(label_back2);
        if(type==1){
            SkinImage stageFrameDecoD = new SkinImage("stageFrameDecoD",getStage(),"Atlas_Common","stageFrameDecoC",width/2-Math.abs(25)-(480-width/2),height-48,442,68,Align.left);
            addActor(stageFrameDecoD);
            SkinImage stageFrameDecoC = new SkinImage("stageFrameDecoC",getStage(),"Atlas_Common","stageFrameDecoD",width/2-Math.abs(25)+(480-width/2),height-48,442,68,Align.right);
            addActor(stageFrameDecoC);
        }
        LabelActor text = new LabelActor(this,"font_20", ColorUtil.rgb(255,230,115),width/2,height-48,Align.center);
        addActor(text);
        text.setText(label);
    }
    public void addCloseButton(EventListener listener){
        // The decoration sits 108 in from the right and 100 down from the top, and ignores touches
        // so it never takes taps meant for the close button.
        SkinImage decoratorClose = new SkinImage("style1_deco1_w115",this,"Atlas_Common","style1_deco1_w115",width-108,height-100);
        decoratorClose.setTouchable(Touchable.disabled);
        addActor(decoratorClose);
        // The close button is anchored 52 from the right and 53 from the top, with the given
        // listener passed in.
        SoundButton buttonClose = new SoundButton("buttonClose",this,"Atlas_Common","style1_button_close","style1_button_close_click","style1_button_close",width-52,height-53,false,listener);
        addActor(buttonClose);
    }
    public void addCloseButtonAt(EventListener listener,int closeR,int closeT){
        SkinImage decoratorClose = new SkinImage("style1_deco1_w115",this,"Atlas_Common","style1_deco1_w115",width-108,height-100);
        decoratorClose.setTouchable(Touchable.disabled);
        addActor(decoratorClose);
        // closeR and closeT replace the fixed 52 and 53 offsets from the right and top; the
        // decoration stays where addCloseButton puts it.
        SoundButton buttonClose = new SoundButton("buttonClose",this,"Atlas_Common","style1_button_close","style1_button_close_click","style1_button_close",width-closeR,height-closeT,false,listener);
        addActor(buttonClose);
    }
    public void addSmallCloseButton(EventListener listener){
        // A smaller close button with no decoration, 70 from the right and 75 from the top.
        SoundButton buttonClose = new SoundButton("buttonClose",this,"Atlas_Common","button_close2","button_close2_click","button_close2",width-70,height-75,false,listener);
        addActor(buttonClose);
    }
}
