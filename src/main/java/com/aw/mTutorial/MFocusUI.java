/*
 * Dims the 1280x730 screen except one rectangle centred at (x, y), then runs a callback. setUI
 * starts a timing action on the container's own actor and adds four black strips and one focus
 * image. Each strip starts as a one-pixel band on a screen edge and is scaled and moved over
 * moveTime until the strips surround the window. The focus image starts full-screen and shrinks
 * onto the window.
 */
package com.aw.mTutorial;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class MFocusUI extends UiContainer{

	public MFocusUI(UiEntity parent, String name) {
		super(parent, name);
	}

	public void setUI( float x, float y, float width, float height, Runnable runnable, int align ){

		{
			// Scaling to 1 over moveTime acts as a delay as long as the piece animations, so the
			// runnable fires when they finish.
			Action action = Actions.sequence( 
					  Actions.scaleTo( 1.0f, 1.0f, moveTime )
					, Actions.run( runnable )
					);
			
			getActor().addAction( action );
		}
		
		// Non-positive sizes fall back to 100, so a width of 0 gives a window 100 wide with
		// halfWidth 50.
		if( width > 0 ); else  width = 100;
		if( height > 0 ); else height = 100;
		
		float halfWidth = width / 2.0f;
		float halfHeight = height / 2.0f;
		
		// The top strip is anchored at the top edge and grows down to the window's top; y=300 with
		// height 100 gives 730-300-50=380.
		float upScaleY = 730.0f - y - halfHeight;
		float upY      = 730.0f;
		addPieceImage( moveTime, Align.topLeft   , 1280.0f, 1.0f  , 0.0f   , upY, 1280.0f, upScaleY, 0.0f, upY );
		// With x=640 and width 100, the left strip becomes 590 wide and the right strip
		// 1280-640-50=590 wide. Both are as tall as the window and centred at y.
		addPieceImage( moveTime, Align.left      , 1.0f   , 730.0f, 0.0f   , 365.0f, x - halfWidth, height, 0 , y );
		addPieceImage( moveTime, Align.right     , 1.0f   , 730.0f, 1280.0f, 365.0f, 1280.0f - x - halfWidth, height, 1280.0f, y );
		addPieceImage( moveTime, Align.bottomLeft, 1280.0f, 1.0f  , 0.0f   , 0, 1280.0f, y - halfHeight, 0   , 0 );
		addFocusImage( moveTime, Align.center, 1280.0f, 730.0f, 640.0f, 365.0f, width, height, x, y, align );
		
	}
	
	/**
	 * Shared by the callback delay and every piece animation, which keeps them in step.
	 */
	float moveTime = .35f;

	int focusRoundSmallWidth = 110;
	int focusRoundSmallHeight = 110;	
	
	/**
	 * sw x sh 크기의 이미지를 sx, sy 에 놓고 dx x dy 크기로 늘리며 scx, scy 로 옮긴다.
	 */
	private void addPieceImage( float time, int align, float sw, float sh, float sx, float sy, float dx, float dy, float scx, float scy ) {
		
		// The image starts at sw x sh, so the scale factor dx/sw stretches it to dx pixels; a
		// 1-pixel band scaled by 590 becomes 590 wide.
		SkinImage actionImage = new SkinImage("actionImage", this, "Atlas_Common", "blackBG", sx, sy, sw, sh,  align );
		
		Action action12 = Actions.parallel( 
				  Actions.scaleTo( dx / sw, dy / sh, time )
				, Actions.moveToAligned( scx, scy, align, time )
				);

		actionImage.getActor().addAction( action12 );
		
		actionImage.setTouchable( Touchable.disabled );
		// The origin must match the anchor so scaling stretches away from the anchored edge
		// instead of around the centre.
		actionImage.setOrigin( align );
		this.addActor( actionImage );
	}
	
	private void addFocusImage( float time, int align, float sw, float sh, float sx, float sy, float dx, float dy, float scx, float scy, int type ) {
		
		String atlas   = "atlasMsgBox";
		String texture = "blackBGRound";

		// With type 0, the rounded texture switches to its second variant only when both sides
		// exceed 110; any other type uses a bordered frame.
		if( type == 0 ){
			if( dx > focusRoundSmallWidth && dy > focusRoundSmallHeight ){
				texture = "blackBGRound2";
			}
		}else{
			
			atlas   = "Atlas_Common";
			texture = "style1_border_s2";
		}

		SkinImage actionImage = new SkinImage("addFocusImage", this, atlas, texture, sx, sy, sw, sh,  align );
		
		Action action12 = Actions.parallel( 
				  Actions.sizeTo( dx, dy, time )
				, Actions.moveToAligned( scx, scy, align, time )
				);

		actionImage.getActor().addAction( action12 );
		
		actionImage.setTouchable( Touchable.disabled );
		actionImage.setOrigin( align );
		this.addActor( actionImage );
	}
	
}
