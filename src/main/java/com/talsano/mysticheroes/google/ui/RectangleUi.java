/*
 * Widget that outlines its bounds in one color with its own ShapeRenderer; touch and update do
 * nothing. The renderer is created in the constructor and released in dispose.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class RectangleUi extends AbstractWidget {
    private ShapeRenderer renderer;
    private Color color;

    public RectangleUi(int positionX, int positionY, int width, int height, Color color, int rotation, boolean activeDefault) {
        System.out.println("RectangleUI!!!! x=" + positionX + ", y=" + positionY + ", width=" + width + ", height=" + height + ", color=" + color);
        this.initRenderer();
        this.setBounds(positionX, positionY, width, height);
        this.setRotation(rotation);
        this.setColor(color);
        // enabledDefault keeps the starting state alongside enabled.
        this.enabled = activeDefault;
        this.enabledDefault = activeDefault;
    }

    @Override
    public void initialize() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void render(SpriteBatch batch) {
        // Draws with the ShapeRenderer's own begin and end, so the SpriteBatch passed in is not
        // used.
        this.renderer.begin(ShapeRenderer.ShapeType.Line);
        this.renderer.setColor(this.color);
        this.renderer.rect(this.boundX, this.boundY, this.boundWidth, this.boundHeight);
        this.renderer.end();
    }

    @Override
    public void update() {
    }

    @Override
    public void onTouchDown(int x, int y) {
    }

    @Override
    public void onTouchDragged(int x, int y) {
    }

    @Override
    public void onTouchUp(int x, int y) {
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void dispose() {
        // Releases the renderer, so render must not be called afterward.
        this.renderer.dispose();
    }

    private void initRenderer() {
        this.renderer = new ShapeRenderer();
    }
}
