/*
 * Modal popup that takes a nickname from the platform text input, checks it locally and submits it
 * to the server. The constructor stores paramValue and, only while the static instance is null,
 * loads the common atlas and fonts and builds the UI on a stage pushed as "mChangeNickNameCanvas".
 * The text input callback writes into the static nickName and the name label, the OK button
 * validates that value, and requestNickChange enqueues the request. Responses branch on whether
 * the forced tutorial is running. close() disposes the container, destroys the named stage and
 * resets instance.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.mTutorial.ForceTutorialManager;
import com.aw.mTutorial.TutorialManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TextUtil;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.login.ChangeNickNameRequest;
import com.talsano.mysticheroes.google.network.request.tutorial.UpdateTutorialRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResChangeNickName;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;

public class NickNameChangePopup{
	
	// 전역변수 -
	public static NickNameChangePopup instance = null;
	/**
	 * Static, so it is shared by every popup; buildUI resets it to the same message as the label's
	 * initial text, so input left over from an earlier popup isn't submitted.
	 */
	public static String nickName = TextStore.getMessageInfo(58002); 
	private int paramValue;
	// --- 
	
	// ui 요소들 
	private UiContainer container;
	/**
	 * May be null; it is read only on the non-tutorial success path, to refresh its nickname
	 * label.
	 */
	OptionsCanvas parent;
	
	LabelActor userNameLabel;
	private void buildUI(OptionsCanvas parent, int paramValue) { 
	
		this.parent = parent;
		nickName = TextStore.getMessageInfo(58002);

		Stage main = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(main,"mChangeNickNameCanvas");
        
		this.container = new UiContainer(main,"mainContainer");
		this.container.setBounds(0.0f, 0.0f, 1280.0f, 730.0f);
		
		// 끝나지 않는 빈 액션
		this.container.getActor().addAction(new Action()
		{
			@Override
			public boolean act(float delta) {
				return false;
			};
		});
		
		SkinImage testBG = new SkinImage("testBG", container, "Atlas_Common", "blackBG", 0.0f, 0.0f, 1280.0f, 730.0f);
		testBG.setAlpha(0.89f);
		this.container.addActor(testBG);
		
		SkinImage stageInfoBox = new SkinImage("stageInfoBox", container, "Atlas_Common", "mainFrame", 377, 230, 526, 270);
		container.addActor(stageInfoBox);
		
		SkinImage stageInfoBorder0 = new SkinImage("mDetailBGBorder0", container, "Atlas_Common", "border0", 383, 434, 53.0f, 61.0f);
		container.addActor(stageInfoBorder0);
		SkinImage stageInfoBorder1 = new SkinImage("mDetailBGBorder1", container, "Atlas_Common", "border1", 844, 434, 53.0f, 61.0f);
		container.addActor(stageInfoBorder1);
		SkinImage stageInfoBorder2 = new SkinImage("mDetailBGBorder2", container, "Atlas_Common", "border2", 383, 236, 53.0f, 61.0f);
		container.addActor(stageInfoBorder2);
		SkinImage stageInfoBorder3 = new SkinImage("mDetailBGBorder3", container, "Atlas_Common", "border3", 844, 236, 53.0f, 61.0f);
		container.addActor(stageInfoBorder3);
		
		// boxY is 500, the top edge of the 270-high frame placed at y 230, so the title decoration
		// sits at 488, the title at 489 and the explanatory text at 420.
		float boxY = 365 + 135;
		
		SkinImage titleDeco  = new SkinImage("titleDeco", container, "Atlas_Common", "style1_bg_title", 640.0f, boxY - 12, Align.center);
		container.addActor(titleDeco);
		
		StringCallback stringcallback = new StringCallback(){
			@Override
			public void accept(String value){
				// The callback's value argument is ignored; the text is read back from the
				// platform instead.
				nickName = MainGame.getInstance().getPlatform().getInputText();
        		userNameLabel.setText(nickName);
			}
		};
		
		// Registered before the name field can open the input dialog, so the first entry already
		// updates nickName and the label.
		MainGame.getInstance().getPlatform().setTextInputListener(stringcallback);
        
		SkinImage nameBD  = new SkinImage("nameBG", container, "Atlas_Common", "popupBG_name", 640.0f, 373.0f, 420.0f, 59.0f, Align.center);
		container.addActor(nameBD);
		nameBD.addEventListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {				
				MainGame.getInstance().getPlatform().showTextInput();
			}
		});
		
		LabelActor title = new LabelActor("lblTitle", container, TextStore.getMessageInfo(58000), "skinFont", "font_18", Color.WHITE, 640.0f, boxY -11, Align.center);
		container.addActor(title);
		
		LabelActor text = new LabelActor("lblText", container, TextStore.getMessageInfo(58001), "skinFont", "font_18", ColorUtil.rgb(192.0f, 173.0f, 149.0f), 640.0f, boxY - 80, Align.center);
		container.addActor(text);
		userNameLabel = new LabelActor("lblUserName", container, TextStore.getMessageInfo(58002), "skinFont", "font_24", ColorUtil.rgb(255.0f, 255.0f, 255.0f), 640.0f, 375.0f, Align.center);
		container.addActor(userNameLabel);
		// Made untouchable so that taps on the name pass through to the nameBG image underneath,
		// which opens the text input.
		userNameLabel.setTouchable(Touchable.disabled);
		
		TextButtonWidget okBtn = new TextButtonWidget(TextStore.getWord(10018), "btnOk", container, "Atlas_Common", "skinFont", "btnSky", "btnSky_click", "btnSky", "font_22_border", ColorUtil.rgb(241.0f, 236.0f, 232.0f), ColorUtil.rgb(241.0f, 236.0f, 232.0f), 640.0f, 295.0f, 216.0f, 68.0f, 0.0f, 0.0f, false, new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ================================================================================
				// 결정 나가기
				// ================================================================================
				if(paramValue == 1){ // 유료 변경: 다이아 100개 미만이면 불가
					// In paid mode the resource read by getUserData(2) must be at least 100,
					// matching the "x100" cost label; the balance check runs before any name
					// validation.
					if(UserResources.getUserData(2) < 100){
						
						PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(58004), null, 0, 0);
	            		return;
					}
				}
				
	            String strNickName = nickName;
	            // Matches any name containing a standalone Hangul compatibility consonant (ㄱ to ㅎ)
	            // or vowel (ㅏ to ㅣ), that is, an unfinished syllable; it shows message 58003 and
	            // falls through without sending.
	            if(strNickName.matches(".*[ㄱ-ㅎㅏ-ㅣ]+.*")){
	            	System.out.println("자음 또는 모음만 입력했다. ");
	            	
	            	PopupManager.instance.showMessage(TextStore.getMessageInfo(58003));
	            }else{
	            	if(TextUtil.hasUnsupportedChar(strNickName)){
	            		System.out.println("특수문자 제한");
	            		PopupManager.instance.showMessage(TextStore.getMessageInfo(58003));
	            	}else{
	            		// Every character must have a glyph in the label's font, and that glyph
	            		// must be at least 1 wide; the first character that fails shows message
	            		// 58003 and stops the submission.
	            		for(int i = 0; i < strNickName.length(); i++){
		            		char c = strNickName.charAt(i);
		            		BitmapFont.Glyph glyphData = userNameLabel.getLabelStyle().font.getData().getGlyph(c);
		            		if(glyphData == null){
		            			System.out.println("공백제한");
		            			PopupManager.instance.showMessage(TextStore.getMessageInfo(58003));
		            			return;
		            		}
		            		if(glyphData.width < 1){
		            			System.out.println("공백제한");
		            			PopupManager.instance.showMessage(TextStore.getMessageInfo(58003));
		            			return;
		            		}
		            		System.out.println("");
		            	}
		            	
	            		int count = 0;
	            		
        				// When TextUtil.containsCjk reports true, every character counts double,
        				// so five Hangul syllables count 10 and pass, nine count 18 and are
        				// rejected, and "ab가" counts 6. A plain "ab" counts 2 and is rejected as
        				// too short.
        				if(TextUtil.containsCjk(nickName)){
        					count = nickName.length() * 2;
        				}else{
        					count = nickName.length();
        				}
        				
        				if(count > 16){
        					PopupManager.instance.showMessage(TextStore.getMessageInfo(58005));
        					return;
        				}
        				
        				if(count < 3){
        					PopupManager.instance.showMessage(TextStore.getMessageInfo(58006));
        					return;
        				}
        				
        				// Reached only after the balance, jamo, character, glyph and length checks
        				// have all passed.
        				requestNickChange(nickName);
	            	}					
	            }
			}
		});
		okBtn.SetAlign(Align.center);
		container.addActor(okBtn);
		
		// Only paid mode shows the cost and an X close button; in free mode the popup is left only
		// through a successful change or the back key.
		if(paramValue ==1){
			// 다이아 소모 메세지
			SkinImage diaInfo = new SkinImage("diaInfo", container, "Atlas_Common", "icon_dia", 423.0f, 280.0f, 33.0f, 33.0f);
			container.addActor(diaInfo);
			LabelActor diaInfoLabel = new LabelActor("lblDiaInfo", container, "x100", "skinFont", "font_18_border", ColorUtil.rgb(0.0f, 255.0f, 255.0f), 455.0f, 295.0f, Align.left);
			container.addActor(diaInfoLabel);

			SkinImage btnCloseDeco = new SkinImage("btnCloseDeco", container, "Atlas_Common", "style1_deco1_w115", 792.0f, 398.0f);
			container.addActor(btnCloseDeco);
						
			// X close
			SoundButton btnClose = new SoundButton("btnClose", container, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 882.0f, 480.0f, 78.0f, 78.0f, false, new ClickListener(){
	            @Override
	            public void clicked(final InputEvent event, final float x, final float y) {
	            	NickNameChangePopup.this.close();
	            }
	        });
			btnClose.SetAlign(Align.center);
			container.addActor(btnClose);
		}

		// The back key listener is added only outside the forced tutorial, so during the tutorial
		// the popup can be left only by a successful change.
		if(TutorialManager.isContinueForceTutorial()){
		}else{
      	  StageManager.addBackKeyListener(main, new NamedAction() {
            	@Override
            	public void execute() {
            		NickNameChangePopup.this.close();
            		
            	}
            });	
		}

	}
	
	/**
	 * Shows the busy indicator until a response arrives; both the result callback and the error
	 * listener dismiss it before doing anything else.
	 */
	private void requestNickChange(String userName) {

		IndicatorManager2.instance.show();
		
		ResponseCallback callback = new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				IndicatorManager2.instance.dismiss();

				final ResChangeNickName res = (ResChangeNickName) response;
				
				// In the tutorial, the nickname is applied and chat is reconnected right away, but
				// the popup closes and the tutorial advances only when the follow-up
				// UpdateTutorialRequest, built from the current tutorial index and sub-index,
				// completes or fails with a status containing "USER".
				if(TutorialManager.isContinueForceTutorial()){
					final int tutorialIndex = ForceTutorialManager.getTutorialManager().getCurrentTutorialIndex();
					final int tutorialSubIndex = ForceTutorialManager.getTutorialManager().currentTutorialSubIndexForUpdate;
					
					res.setData(); // 유저닉네임 설정. 
					if(WorldMapCanvas.nickNameLabel != null){
	    				WorldMapCanvas.nickNameLabel.setText(UserData.UserNickName);			
	    			}

					ChattingClient.getInstance().getConnection().reconnect();

					UpdateTutorialRequest req = new UpdateTutorialRequest(tutorialIndex, tutorialSubIndex, 1);
		    		req.setOnNetworkResultListener(new ResponseCallback() {
						@Override
						public void onComplete(DtoResponse response) {

							NickNameChangePopup.this.close();
							
							TutorialManager.Next();
		    				
						}
						
					});
		    		req.setOnNetworkErrorListener(new ErrorListener() {
						@Override
						public void onError(DtoResponse response) {					
							if(response.getStatus().contains("USER")){
			    				// 튜토리얼 서버 갱신 실패. 
								NickNameChangePopup.this.close();
								
								TutorialManager.Next();
			    			}
						}
					});
			    	NetworkQueue.enqueue(req); 
				}else{
					// Outside the tutorial: message 58009 is shown, the new name is stored through
					// setData, chat is reconnected, both nickname labels are refreshed from
					// UserData, and the popup closes.
					PopupManager.instance.showMessage(TextStore.getMessageInfo(58009));
					res.setData();
					ChattingClient.getInstance().getConnection().reconnect();
					if(parent != null){
						parent.nickNameLabel.setText(UserData.UserNickName);
					}
					if(WorldMapCanvas.nickNameLabel != null){
	    				WorldMapCanvas.nickNameLabel.setText(UserData.UserNickName);			
	    			}
					NickNameChangePopup.this.close();
				}
			}
		};
		
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onError(DtoResponse response) {
				IndicatorManager2.instance.dismiss();
				
				// For "USER:5043" during the tutorial, if UserData already holds the entered name,
				// the step counts as done and the tutorial advances; otherwise message 58007 is
				// shown. Statuses other than the two checked here only dismiss the indicator and
				// leave the popup open.
				if(response.Status.equals("USER:5043")){
					if(TutorialManager.isContinueForceTutorial()){
						if(UserData.UserNickName.equals(nickName)){
							
							NickNameChangePopup.this.close();
							
							TutorialManager.Next();
						}else{
							PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(58007), null, 0, 0);
						}
					}else{
						PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(58007), null, 0, 0);
					}
				}else if(response.Status.equals("USER:6062")){
					PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(58008), null, 0, 0);
				}
				
			}
		};
	
		// paramValue is sent with the name, so the server receives the same free or paid mode that
		// the client checked.
		ChangeNickNameRequest changeNickNameRequest = new ChangeNickNameRequest(userName, paramValue);
    	changeNickNameRequest.setOnNetworkResultListener(callback);
    	changeNickNameRequest.setOnNetworkErrorListener(errorListener);
    	NetworkQueue.enqueue(changeNickNameRequest);	
	}	
	
	// ================================================================================
	// end. 
	// ================================================================================
	
	public void close() {
		// container stays null when the constructor skipped buildUI, which the null check allows
		// for.
		if (container != null) {
			container.dispose();
		}
 		StageManager.destroyStageNamed("mChangeNickNameCanvas");
        unloadResource();
        // Resetting the static instance allows the next constructor call to load resources and
        // build the UI again.
        instance = null;
        System.gc();
	}
	
	// ================================================================================
	// 리소스 로드 
	// ================================================================================
	private void loadResource() {
		Logger.log(" >>> mChangeNickNameCanvas loadResource()");
		
		SkinManager s = SkinManager.getInstance();
		
		// Registers the shared atlas and the fonts by the skin names that the images and labels in
		// buildUI look up; each font is registered only when AssetLoadManager returns one.
		s.addSkinWithAtlas("Atlas_Common",(AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas")));
		
		BitmapFont font_24 = AssetLoadManager.getSizedFont(24, "GodoM");
		if (font_24 != null) {
			s.addResource("skinFont", "font_24", font_24);
		}
		
		BitmapFont font_18 = AssetLoadManager.getSizedFont(18, "GodoM");
		if (font_18 != null) {
			s.addResource("skinFont", "font_18", font_18);
		}
		
		BitmapFont font_18_border = AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK);
		if (font_18_border != null) {
			s.addResource("skinFont", "font_18_border", font_18_border);
		}
	}

	private void unloadResource() {
		Logger.log("removeResource");
		if (container != null) {
			container.dispose();
		}
		
		StageManager.destroyStageNamed("mChangeNickNameCanvas");
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 생성자
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public NickNameChangePopup(OptionsCanvas parent, int paramValue) {
		// paramValue is stored even when building is skipped; the resources and UI are created
		// only while the static instance is null.
		this.paramValue = paramValue;
		if (instance == null) {
			loadResource();
			buildUI(parent, paramValue); 
		}
	}
	
}
