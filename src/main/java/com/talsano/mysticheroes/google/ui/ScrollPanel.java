/*
 * Clipped container that holds keyed child widgets, draws them inside a GL scissor box and scrolls
 * them by dragging. A HashMap holds the children while a StringLinkedList keeps their insertion
 * order: render, update, enable and disable walk it forward, and taps walk it backward, so the
 * last added child is tested first. Touch down records time and place, each drag moves every child
 * by a clamped delta, and touch up treats a short, nearly still press as a tap sent to the
 * children under the point. The scissor box is computed from the layout bounds and screen size at
 * construction.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.StringLinkedList;

import java.util.HashMap;

public class ScrollPanel implements Widget {
    private boolean enabled = true;
    private int clipX = 0;
    private int clipY = 0;
    private int clipWidth = 0;
    private int clipHeight = 0;
    /**
     * Set by onTouchDown and cleared by onTouchUp; while set, hit returns true anywhere, so a drag
     * that leaves the panel still reaches it.
     */
    private boolean touchActive = false;
    private long touchDownTime = 0L;
    private int touchDownX;
    private int touchDownY;
    private static final int TAP_TIMEOUT_MS = 500;
    /**
     * Total scroll, kept between 0 and the panel size minus the content size. When the content is
     * smaller than the panel, both clamps apply and the scroll stays 0.
     */
    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * 0 means no previous drag point; onTouchUp resets both to 0, and a drag point at coordinate 0
     * is read the same way.
     */
    private int lastTouchX = 0;
    private int lastTouchY = 0;
    /**
     * Left at 0 by default, which keeps the scroll at 0 for a positive panel size until
     * setContentSize is called.
     */
    private int contentWidth = 0;
    private int contentHeight = 0;
    private int scrollDirection = 0;
    /**
     * Values for setScrollDirection. 0 moves children only vertically, 1 only horizontally, 2 both; any
     * other value moves nothing.
     */
    public static final int SCROLL_VERTICAL = 0;
    public static final int SCROLL_HORIZONTAL = 1;
    public static final int SCROLL_BOTH = 2;
    private HashMap<String, Widget> children = new HashMap<>();
    private StringLinkedList childOrder = new StringLinkedList();
    /**
     * Layout bounds for hit testing and clamping; setPosition and setBounds have empty bodies, so
     * only the constructor sets these.
     */
    private int boundX;
    private int boundY;
    private int boundWidth;
    private int boundHeight;

    /**
     * All four position getters return 0.
     */
    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getPositionX() {
        return 0;
    }

    @Override
    public int getPositionY() {
        return 0;
    }

    public ScrollPanel(int x, int y, int width, int height) {
        this.boundX = x;
        this.boundY = y;
        this.boundWidth = width;
        this.boundHeight = height;
        // The clip box is derived once here; a later change of screen size does not reach it
        // unless updateBounds is called again.
        this.updateBounds(x, y, width, height);
    }

    // Converts the panel bounds from the 1280x730 layout to screen pixels for the scissor area.
    public void updateBounds(int x, int y, int width, int height) {
        // GL scissor coordinates start at the bottom left, so y is flipped. On a 1920x1095 screen
        // (scale 1.5 both ways), bounds (100, 200, 400, 300) give clip (150, 345, 600, 450). Only
        // the clip box changes, not the bounds used for hits and clamping.
        float scaleX = Gdx.graphics.getWidth() / 1280.0F;
        float scaleY = Gdx.graphics.getHeight() / 730.0F;
        this.clipX = (int) (x * scaleX);
        this.clipY = (int) (Gdx.graphics.getHeight() - y * scaleY - height * scaleY);
        this.clipWidth = (int) (scaleX * width);
        this.clipHeight = (int) (height * scaleY);
    }

    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    @Override
    public void setPosition(int positionX, int positionY) {
    }

    @Override
    public void setBounds(int positionX, int positionY, int width, int height) {
    }

    public void setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    public int getContentWidth() {
        return this.contentWidth;
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    public int getChildCount() {
        return this.children != null ? this.children.size() : 0;
    }

    public void setEnabled(boolean newEnabled) {
        this.enabled = newEnabled;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void dispose() {
        // Disposes every child and empties both collections; new children can still be added
        // afterward.
        this.clearChildren();
    }

    @Override
    public boolean isDone() {
        return false;
    }

    /**
     * The edges count as inside.
     */
    @Override
    public boolean hit(int x, int y) {
        boolean result = false;
        if (this.enabled) {
            if (this.touchActive) {
                result = true;
            } else if (x >= this.boundX && x <= this.boundX + this.boundWidth && y >= this.boundY && y <= this.boundY + this.boundHeight) {
                result = true;
            }
        }

        return result;
    }

    /**
     * lastTouch is not reset here, since onTouchUp already zeroes it.
     */
    @Override
    public void onTouchDown(int x, int y) {
        if (this.enabled) {
            this.touchActive = true;
            this.touchDownTime = System.currentTimeMillis();
            this.touchDownX = x;
            this.touchDownY = y;
        }
    }

    @Override
    public void onTouchDragged(int x, int y) {
        if (this.enabled) {
            if (this.touchActive) {
                // The first drag after touch down has no previous point, so its delta is 0.
                if (this.lastTouchX == 0) {
                    this.lastTouchX = x;
                }

                if (this.lastTouchY == 0) {
                    this.lastTouchY = y;
                }

                int dx = x - this.lastTouchX;
                int dist = y - this.lastTouchY;
                // Keep the content inside the visible area.
                if (this.scrollX + dx < -this.contentWidth + this.boundWidth) {
                    // Example: content 1000, panel 400, scrollX -550 and dx -100: -650 is below
                    // -600, so dx becomes -50 and scrollX stops at -600.
                    dx = -this.contentWidth + this.boundWidth - this.scrollX;
                }

                // Dragging back past the start is capped, so scrollX never goes above 0.
                if (this.scrollX + dx > 0) {
                    dx = -this.scrollX;
                }

                if (this.scrollY + dist < -this.contentHeight + this.boundHeight) {
                    dist = -this.contentHeight + this.boundHeight - this.scrollY;
                }

                if (this.scrollY + dist > 0) {
                    dist = -this.scrollY;
                }

                // scrollX and scrollY change on both axes whatever the direction, even though children
                // only move along the axes the direction selects.
                this.scrollX += dx;
                this.scrollY += dist;
                // Children move by the same clamped delta, reading getPositionX and getPositionY
                // and writing back with setPosition; a child added after scrolling keeps the
                // position it was given.
                this.childOrder.startBackward();

                while (this.childOrder.hasPrevious()) {
                    String key = this.childOrder.previousValue();
                    if (this.children.containsKey(key)) {
                        int nx = this.children.get(key).getPositionX();
                        int ny = this.children.get(key).getPositionY();
                        if (this.scrollDirection == SCROLL_BOTH) {
                            nx += dx;
                            ny += dist;
                        } else if (this.scrollDirection == SCROLL_VERTICAL) {
                            ny += dist;
                        } else if (this.scrollDirection == SCROLL_HORIZONTAL) {
                            nx += dx;
                        }

                        this.children.get(key).setPosition(nx, ny);
                    }
                }
            }

            this.lastTouchX = x;
            this.lastTouchY = y;
        }
    }

    @Override
    public void onTouchUp(int x, int y) {
        if (this.enabled) {
            // A short touch that barely moved counts as a tap on the children.
            boolean isTap = this.touchActive && System.currentTimeMillis() - this.touchDownTime < TAP_TIMEOUT_MS && Math.abs(this.touchDownX - x) < 30 && Math.abs(this.touchDownY - y) < 30;
            if (isTap) {
                this.childOrder.startBackward();
                System.out.println("touchUp tx_ : " + x + "  // ty_ : " + y);

                // Children are tested last added first, and a tapped child whose isDone returns
                // true stops the search, so children below it get no tap.
                while (this.childOrder.hasPrevious()) {
                    String key = this.childOrder.previousValue();
                    if (this.children.containsKey(key) && this.children.get(key).hit(x, y)) {
                        this.children.get(key).onTap();
                        if (this.children.get(key).isDone()) {
                            break;
                        }
                    }
                }
            }

            // Runs for taps and drags alike, ending the touch so hit goes back to checking the
            // bounds.
            this.touchActive = false;
            this.touchDownTime = 0L;
            this.lastTouchX = 0;
            this.lastTouchY = 0;
        }
    }

    @Override
    public void initialize() {
    }

    @Override
    public void render(SpriteBatch batch) {
        if (this.enabled) {
            // The batch is ended before the GL state changes and begun again after, so sprites
            // queued earlier are flushed without clipping and only the children are clipped.
            batch.end();
            // Clip the children to the panel area.
            Gdx.gl.glEnable(3089);
            Gdx.gl.glScissor(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
            batch.begin();
            this.childOrder.startForward();

            while (this.childOrder.hasNext()) {
                String key = this.childOrder.nextValue();
                if (this.children.containsKey(key)) {
                    this.children.get(key).render(batch);
                }
            }

            // Ending again flushes the children while the clip is on; the caller gets the batch
            // back in the begun state.
            batch.end();
            Gdx.gl.glDisable(3089);
            batch.begin();
        }
    }

    @Override
    public void update() {
        if (this.enabled) {
            this.childOrder.startForward();

            while (this.childOrder.hasNext()) {
                String key = this.childOrder.nextValue();
                if (this.children.containsKey(key)) {
                    this.children.get(key).update();
                }
            }
        }
    }

    /**
     * A new key is appended, so it draws on top and is tested first for taps. Replacing a key
     * keeps its place and disposes the previous widget unless it is the same object.
     */
    public void addChild(String key, Widget child) {
        Widget old = this.children.put(key, child);
        if (old == null) {
            this.childOrder.addLast(key);
        } else if (old != child) {
            old.dispose();
        }
    }

    /**
     * Forwards to the children only; the panel's own enabled flag is set through setEnabled.
     */
    @Override
    public void disable() {
        this.childOrder.startForward();

        while (this.childOrder.hasNext()) {
            String key = this.childOrder.nextValue();
            if (this.children.containsKey(key)) {
                this.children.get(key).disable();
            }
        }
    }

    @Override
    public void enable() {
        this.childOrder.startForward();

        while (this.childOrder.hasNext()) {
            String key = this.childOrder.nextValue();
            if (this.children.containsKey(key)) {
                this.children.get(key).enable();
            }
        }
    }

    @Override
    public void setRotation(int degrees) {
    }

    public Widget getChild(String key) {
        return this.children.get(key);
    }

    /**
     * Keys without a child are ignored.
     */
    public void removeChild(String key) {
        if (this.children.get(key) != null) {
            this.children.get(key).dispose();
            this.children.remove(key);
            this.childOrder.removeValue(key);
        }
    }

    /**
     * Disposes the children in insertion order before clearing both collections.
     */
    public void clearChildren() {
        this.childOrder.startForward();

        while (this.childOrder.hasNext()) {
            String key = this.childOrder.nextValue();
            Widget child = this.children.get(key);
            if (child != null) {
                child.dispose();
            }
        }

        this.children.clear();
        this.childOrder.clear();
    }

    @Override
    public void onTap() {
    }
}
