/*
 * Supplies a popup that does nothing: every callback is empty and isShowing always returns false,
 * so it can fill a popup slot without drawing or taking input.
 */
package com.talsano.mysticheroes.google.scene;

import com.aw.view.PopupBase;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NullPopup extends PopupBase {
    /**
     * Both values are static, so every instance shares them.
     */
    public static int secondaryValue =0;
    public static int primaryValue =0;

    @Override
    public void operation() {

    }

    @Override
    public void draw(SpriteBatch sb) {

    }

    @Override
    public void onTouchDown(int x, int y) {

    }

    @Override
    public void onTouchUp(int x, int y) {

    }

    @Override
    public void onTouchMove(int x, int y) {

    }

    @Override
    public void onKeyDown(int keyCode) {

    }

    @Override
    public void show() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void close() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }
}
