/*
 * Holds touch listeners in insertion order and finds which one a point hits. The constructor
 * creates the array, and dispose clears it and sets it to null, so no method may be called after
 * dispose.
 */
package com.talsano.mysticheroes.google.input;

import com.badlogic.gdx.utils.Array;

public class TouchListenerList {
	Array<TouchListener> listeners;
	
	public void addListener(TouchListener listener){
		listeners.add(listener);
	}
	
	/**
	 * Earlier listeners win on overlap; this returns -1 when the list is empty or nothing is hit.
	 */
	public int indexOfHit(int x,int y){
		int n = listeners.size;
		for(int i=0 ; i<n ; i++){
			TouchListener l = listeners.get(i);
			if(l.isHit(x, y))return i;
		}
		return -1;
	}
	
	public void dispatchRow(int y){
		int n = listeners.size;
		// The shifted y is passed as isHit's first argument, and the loop stops at the first
		// listener that accepts.
		y += 400;
		for(int i=0 ; i<n ; i++){
			TouchListener l = listeners.get(i);
			if(l.isHit(y, -999)){
				return;
			}
		}
	}
	
	public void dispatchAll(){
		int n = listeners.size;
		for(int i=0 ; i<n ; i++){
			TouchListener l = listeners.get(i);
			if(l.isHit(-99999, -999)){
				return;
			}
		}
	}
	
	public void dispose(){
		listeners.clear();
		listeners = null;
	}
	
	private void initListeners(){
		listeners = new Array<TouchListener>();
	}
	
	public TouchListenerList(){
		initListeners();
	}
}
