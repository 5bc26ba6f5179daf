/*
 * Converts libGDX touch positions between screen pixels and a fixed 1280 by 730 design space whose
 * origin is bottom-left, and tests current touches against points or square areas. The four scale
 * factors are static and start at zero, so updateScale must run before any conversion and again
 * whenever the screen size changes. Single-pointer checks use the primary pointer, while the isAny
 * checks scan several pointers.
 */
package com.talsano.mysticheroes.google.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class TouchInput {
	/**
	 * Only pointers 0, 1 and 2 are checked by the isAny methods.
	 */
	private static final int MAX_POINTERS = 3;

	private static float toDesignX;
	private static float toDesignY;
	private static float toScreenX;
	private static float toScreenY;

	public static void updateScale(){
		// Example: on a 640 by 365 screen, toDesignX and toDesignY are both 2, and toScreenX and
		// toScreenY are both 0.5.
		toDesignX = 1280f / (float)Gdx.graphics.getWidth();
		toDesignY = 730f  / (float)Gdx.graphics.getHeight();
		toScreenX = (float)Gdx.graphics.getWidth() / 1280f ;
		toScreenY = (float)Gdx.graphics.getHeight() / 730f ;
	}

	public static boolean isTouched(){
		return Gdx.input.isTouched();
	}
	
	public static float getTouchX(){
		return Gdx.input.getX() * toDesignX;
	}

	public static float getTouchX(int pointer){
		return Gdx.input.getX(pointer) * toDesignX;
	}

	public static float getTouchY(){
		// Screen y grows downward, so the scaled value is subtracted from 730: with toDesignY 2,
		// pixel y 100 becomes 730 - 200 = 530.
		return 730f - Gdx.input.getY() * toDesignY;
	}

	public static float getTouchY(int pointer){
		return 730f - Gdx.input.getY(pointer) * toDesignY;
	}
	
	public static float toScreenXOf(float x){
		return toScreenX * x;
	}

	public static float toScreenYOf(float y){
		// Inverse of the Y flip: design y 530 at toScreenY 0.5 gives 365 - 265 = 100 pixels.
		return (float)Gdx.graphics.getHeight() - toScreenY * y;
	}

	public static boolean isTouchingPoint(Vector2 p){
		if(!Gdx.input.isTouched())return false;
		Vector2 touchPoint = new Vector2(getTouchX(),getTouchY());
		// Both bounds use p itself, so this is true only when the touch equals p exactly in both
		// axes.
		if(touchPoint.x>=p.x && touchPoint.x <=p.x && touchPoint.y>=p.y && touchPoint.y <=p.y) return true;
		return false;
	}
	
	public static boolean isTouchingArea(float x,float y ,float range){
		if(!Gdx.input.isTouched())return false;
		float touch_x = getTouchX();
		float touch_y = getTouchY();
		// range is a half-width, so the hit box is a square of side 2 * range with inclusive
		// edges: x 100 and range 10 accept 90 to 110.
		if(touch_x>=x-range && touch_x<=x+range && touch_y>=y-range && touch_y<=y+range) return true;
		else return false;
	}

	public static boolean isTouchingNear(Vector2 p,float range){
		if(!Gdx.input.isTouched())return false;
		Vector2 touchPoint = new Vector2(getTouchX(),getTouchY());
		if(touchPoint.x>=p.x-range && touchPoint.x <=p.x+range && touchPoint.y>=p.y-range && touchPoint.y <=p.y+range) return true;
		return false;
	}

	public static boolean isAnyTouchingPoint(Vector2 p){
		// Returns on the first touching pointer that matches, and skips pointers that are not
		// down.
		for(int i=0 ; i<MAX_POINTERS ; i++){
			if(!Gdx.input.isTouched(i)) continue;
			Vector2 touchPoint = new Vector2(getTouchX(i),getTouchY(i));
			if(touchPoint.x>=p.x && touchPoint.x <=p.x && touchPoint.y>=p.y && touchPoint.y <=p.y) return true;
		}
		return false;
	}
	public static boolean isAnyTouchingNear(Vector2 p,float range){
		for(int i=0 ; i<MAX_POINTERS ; i++){
			if(!Gdx.input.isTouched(i)) continue;
			Vector2 touchPoint = new Vector2(getTouchX(i),getTouchY(i));
			if(touchPoint.x>=p.x-range && touchPoint.x <=p.x+range && touchPoint.y>=p.y-range && touchPoint.y <=p.y+range) return true;
		}
		return false;
	}

}
