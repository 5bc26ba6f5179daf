/*
 * Named disposable holding a name fixed at construction, a public int array payload and a link to
 * its container; dispose logs the name and drops the payload.
 */
package com.talsano.mysticheroes.google.util;

public class Entity implements NamedDisposable {

	private String name;
	public int[] data;
	
	public Link<Entity> container;
	
	public void setContainer(Link<Entity> container) {
		this.container = container;
	}
	
	public Entity(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() { return name; };
	@Override
	public void dispose() {
		System.out.println("# Entity dispose() : name="+name);
		data = null;
	};
	
	public void setData(int[] data) {
		this.data = data;
	}

	public void reset() {
		
	}

}
