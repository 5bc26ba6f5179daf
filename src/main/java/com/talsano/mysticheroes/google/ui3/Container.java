/*
 * Wraps a scene2d Group as this entity's actor, built either with explicit bounds or with the
 * Group's default bounds. Each construction path creates the group and passes it to setActor. It
 * adds the group straight to the stage only when the entity has no parents. dispose runs the
 * superclass cleanup before clearing the group.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Container extends UiEntity {

	private Group group;

	public Container(UiEntity parent,String name,int x, int y, int width, int height) {
		super(parent,name);
		initWithBounds(x,y,width,height);
	}
	
	public Container(UiEntity parent,String name) {
		super(parent,name);
		init();
	}

	public Container(Stage stage,String name) {
		super(stage,name);
		init();
	}
	
	
	public void show() {
		setVisible(true);
	}
	
	private void init() {
		group = new Group();
		System.out.println("group="+group+" parents="+parents);
		setActor(group);
		if(parents==null) stage.addActor(getActor());		
	}

	private void initWithBounds(int x, int y, int width, int height) {
		group = new Group();
		group.setBounds(x, y, width, height);
		System.out.println("group="+group+" parents="+parents+" x="+x+" y="+y+" width="+width+" height="+height);
		setActor(group);
		if(parents==null) stage.addActor(getActor());		
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Clearing removes the group's children after the superclass has done its own disposal.
		group.clear();
	}
}
