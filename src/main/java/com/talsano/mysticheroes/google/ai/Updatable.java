/*
 * Contract for objects exposing one argument-less update method.
 */
package com.talsano.mysticheroes.google.ai;

public interface Updatable {

    void update();

}
