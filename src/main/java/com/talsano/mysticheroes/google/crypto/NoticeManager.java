/*
 * Shows a single transient text notice on its own stage, held by a lazily created singleton.
 * Callers register texts with showMessage or showMessageAt, which also set where the notice box
 * sits. showNotice and showLabeledNotice make the box visible only when a registered text names
 * the current stage or no stage is current. A never-ending stage action hides the box again once
 * it has been visible for displayDuration seconds.
 */
package com.talsano.mysticheroes.google.crypto;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.util.TextUtil;

import java.util.ArrayList;

public class NoticeManager {
    class NoticeEntry{
        public String text="";
        public int x=0;
        public int y=0;
        public int width=0;
        public int height=0;
        public NoticeEntry(String text,int x,int y,int width,int height){
            this.text = text;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
    private TextButtonWidget messageView;
    private int width;
    private int height;
    private float elapsed=0;
    private float displayDuration=2;
    private boolean showing=false;
    /**
     * Registered texts, kept without duplicates; showNotice compares them with stage names.
     */
    private ArrayList<String> recentMessages = new ArrayList<>();
    private String lastMessage="";
    private Color textColor= Color.WHITE;
    /**
     * Filters notices by origin in showNotice and showLabeledNotice.
     */
    private int messageMode = 0;
    private Stage stage = new Stage(MainGame.getInstance().createViewport());
    private UiContainer mainContainer;
    private NoticeManager(){
        // With push enabled, the viewport is moved to the game's offset and scaled size and
        // applied before anything is laid out.
        if(GameConfig.isPushEnabled){
            stage.getViewport().setScreenPosition((int)MainGame.offsetX,(int)MainGame.offsetY);
            stage.getViewport().setScreenSize((int)MainGame.scaledWidth,(int)MainGame.scaledHeight);
            stage.getViewport().apply();
        }
        // hides the message once it has been shown for displayDuration seconds
        stage.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(showing){
                    elapsed+=delta;
                    if(elapsed>=displayDuration){
                        messageView.setText("");
                        showing=false;
                        elapsed=0;
                        messageView.setVisible(false);
                    }
                }
                // Returning false keeps the action attached, so the check runs on every act of the
                // stage, and the hiding only happens while the stage is acted.
                return false;
            }
        });
        mainContainer = new UiContainer(stage,"mainContainer");
        mainContainer.setBounds(0,0, 1280,730);
        // The view starts at zero size and hidden. instance is still null at this point, so
        // setMessageBounds would not run yet.
        createMessageView(0,0,0,0);
        onInit();
    }
    public static NoticeManager instance=null;
    /**
     * Only the first call builds the manager; later calls keep the existing instance.
     */
    public static void create(){
        if(instance==null)
            instance = new NoticeManager();
    }
    public Stage getStage(){return stage;}
    /**
     * A text that is already registered only becomes lastMessage. A new one is appended and the
     * box is moved to (80,535) at 550 by 32. Nothing is shown here.
     */
    public void showMessage(String text){
        for(String str:recentMessages){
            if(str.equals(text)){
                lastMessage = text;
                return;
            }
        }
        recentMessages.add(text);
        lastMessage = text;
        setMessageBounds(80,535,550,32);
    }
    public void showMessageAt(String text,int x,int y,int width,int height){
        for(String str:recentMessages){
            if(str.equals(text)){
                lastMessage = text;
                return;
            }
        }
        recentMessages.add(text);
        lastMessage = text;
        setMessageBounds(x,y,width,height);
    }
    public void removeMessage(String message){
        for(String str:recentMessages){
            if(str.equals(message)){
                // Returning right after the removal stops the for-each before it goes on over the
                // changed list, which would throw ConcurrentModificationException; only the first
                // match is removed.
                recentMessages.remove(str);
                return;
            }
        }
    }
    public void setMessageMode(int mode){
        this.messageMode = mode;
    }
    public void createMessageView(int x,int y,int width, int height){
        this.width = width;
        this.height = height;
        messageView = new TextButtonWidget("","chattingView",mainContainer,"Atlas_Common","skinFont","style1_bg2_a80","style1_bg2_a80","style1_bg2_a80","font_20",textColor,textColor,x, y, width, height,0,-4,true,null);
        messageView.getLabel().setAlignment(Align.left);
        mainContainer.addActor(messageView);
        messageView.setVisible(false);
    }
    public void onInit(){
    }
    public void setMessageBounds(int x,int y,int width,int height){
        if(instance!=null){
            this.width = width;
            this.height= height;
            messageView.setBounds(x,y,width,height);
            // Top padding is half the height: 16 for the usual 32.
            messageView.setTopPadding(this.height/2);
        }
    }
    public void showNotice(String text,int origin){
        // Mode 0 with origin 1, and mode 1 with origin 0, are dropped. Every other combination
        // passes, for example mode 0 with origin 0, or mode 2 with any origin.
        if(instance==null||messageMode==0&&origin==1||messageMode==1&&origin==0){
            return;
        }
        for(String str:recentMessages){
            // The first text that names the current stage shows the notice and ends the loop; an
            // empty list shows nothing.
            if(StageManager.findStageByName(str)!=null&&StageManager.getCurrentStage()==StageManager.findStageByName(str)){
                messageView.setVisible(true);
                // Text is trimmed to the box width minus 70, which gives 480 for a 550-wide box.
                text = TextUtil.fitToWidthColored(text, textColor, width-70);
                messageView.setText(text);
                showing=true;
                return;
            }
            else if(StageManager.getCurrentStage()==null){
                // With no current stage the box is moved to (260,582) at 500 by 32, and the loop
                // goes on over the remaining texts.
                setMessageBounds(260,582,500,32);
                messageView.setVisible(true);
                text = TextUtil.fitToWidthColored(text, textColor, width-70);
                messageView.setText(text);
                showing=true;
            }
        }
    }
    public void showLabeledNotice(String label,String text,int origin){
        if(instance==null||messageMode==0&&origin==1||messageMode==1&&origin==0){
            return;
        }
        // The label is joined to the text with a colon and a space, then goes through the same
        // stage check and trimming as in showNotice.
        String tempText = label+": "+text;
        for(String str:recentMessages){
            if(StageManager.findStageByName(str)!=null&&StageManager.getCurrentStage()==StageManager.findStageByName(str)){
                messageView.setVisible(true);
                tempText = TextUtil.fitToWidthColored(tempText, textColor, width-70);
                messageView.setText(tempText);
                showing=true;
                return;
            }
            else if(StageManager.getCurrentStage()==null){
                setMessageBounds(260,582,500,32);
                messageView.setVisible(true);
                tempText = TextUtil.fitToWidthColored(tempText, textColor, width-70);
                messageView.setText(tempText);
                showing=true;
            }
        }
    }
}
