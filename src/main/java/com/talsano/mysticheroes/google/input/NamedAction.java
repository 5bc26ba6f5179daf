/*
 * Base for actions that carry a settable name, "default" until set, and run through execute.
 */
package com.talsano.mysticheroes.google.input;

public abstract class NamedAction{
	String name="default";
	
	public void setName(String name){
		this.name=name;
	}
	
	public String getName(){
		return this.name;
	}

	abstract public void execute();
}
