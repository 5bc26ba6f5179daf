/*
 * Callbacks for the start and the end of an animation, as BounceUi calls them.
 */
package com.talsano.mysticheroes.google.ui;

public interface AnimationListener {
    void onStart();

    void onEnd();
}
