/*
 * Eagerly created single instance; the private constructor leaves getInstance as the only access.
 */
package com.talsano.mysticheroes.google.arena;

public class SingletonHolder {
    private static SingletonHolder instance = new SingletonHolder();
    private SingletonHolder() {
    }
    public static SingletonHolder getInstance() {
        return instance;
    }
}
