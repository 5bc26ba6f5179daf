/*
 * Recycles objects: free stores one in the pool and obtain hands back the first stored one,
 * calling the subclass's newObject only when the pool is empty.
 */
package com.talsano.mysticheroes.google.util;

public abstract class ObjectPool<T> {
	int capacity;
	private ObjectList2<T> pool;

	public ObjectPool (int capacity) {
		this.capacity = capacity;
		pool = new ObjectList2<T>(capacity);
	}

	public T obtain () {
		return (pool.length() > 0) ? pool.removeFirst() : newObject();
	}

	protected abstract T newObject ();

	public void free (T object) {
		pool.add(object);
	}

	public void clear () {
		pool.dispose();
	}

	public void dispose () {
		clear();
		pool = null;
	}
}
