/*
 * Holds widgets in a paged grid, clips them to a GL scissor box, and scrolls the grid by a page or
 * by a dragged distance. addElement places each widget at a layout cursor that fills a page line
 * by line and then jumps one page stride along the scroll direction. Touch callbacks record a
 * gesture and call startScroll, which sets speed and distance. update then runs scrollStep once
 * per call until that distance is used up, moving every child through applyPosition and reporting
 * the page to the listener. Geometry is given in a 1280 by 730 design space and scaled to screen
 * pixels only for the scissor box.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PagedScrollView extends UiManager implements Widget {
    /**
     * One-based page number. reset sets it to 1; only instant scrolls, gotoPage and setCurrentPage
     * change it.
     */
    private int currentPage;
    private int rowIndex;
    private int touchDownX;
    private int touchDownY;
    private int touchX;
    private int touchY;
    /**
     * Page stride: the content size plus one gap. Four items 100 wide with gap 10 give 430 + 10 =
     * 440.
     */
    private int itemStepX;
    private int itemStepY;
    /**
     * Distance moved per scrollStep. It changes by scrollDeceleration while above a twentieth of
     * the content size, and scrollStep floors it at 8.
     */
    private int scrollSpeed;
    private int scrollDeceleration;
    /**
     * Distance still to travel; a scroll ends when it reaches zero or below.
     */
    private int movingX;
    private int movingY;
    private int startX;
    private int startY;
    private int scrollSpeedX;
    private int scrollSpeedY;
    private PageListener pageListener;
    private int clipX;
    private int clipY;
    private int clipWidth;
    private int clipHeight;
    private int clipMinX;
    private int clipMaxX;
    private int clipMinY;
    private int clipMaxY;
    private boolean visible;
    private long touchDownTime;
    private long touchDuration;
    /**
     * Total offset handed to every child. Zero shows the first page, and page n sits at -(n-1)
     * page strides.
     */
    public int scrollX;
    public int scrollY;
    public boolean scrolling;
    public boolean dragged;
    private int originX;
    private int originY;
    private int curX;
    private int curY;
    private int width;
    private int height;
    private int contentWidth;
    private int contentHeight;
    private int align;
    private int itemWidth;
    private int itemHeight;
    private int columns;
    private int rows;
    private int gapX;
    private int gapY;
    private int itemCount;
    private int pageCount;
    private int margin = 300;
    private int viewWidth;
    private int viewHeight;
    /**
     * direction 0 scrolls along X and any other value along Y; layoutMode 0 fills each page along
     * X first and any other value fills along Y first.
     */
    private int direction;
    private int layoutMode;
    /**
     * With 0 the children move on every scroll step; otherwise they move only when an instant
     * scroll snaps at its end.
     */
    private int scrollFree;
    private boolean ready;
    /**
     * True moves exactly one page per gesture and updates currentPage; false moves by the dragged
     * distance.
     */
    private boolean instant;

    public static abstract interface PageListener {
        public abstract void onPageChanged(int currentPage, int pageCount);
    }

    public PagedScrollView(int originX, int originY,
                           int itemWidth, int itemHeight,
                           int columns, int rows,
                           int gapX, int gapY,
                           int direction, int layoutMode, int scrollFree,
                           int alignmentX) {
        // rows counts items along X and columns along Y. The view size is set before configure,
        // because configure ends in updateLayout, which sizes the scissor box from it.
        this.viewWidth = (rows * itemWidth + (rows - 1) * gapX);
        this.viewHeight = (columns * itemHeight + (columns - 1) * gapY);
        this.direction = direction;

        configure(originX, originY, itemWidth, itemHeight, columns, rows, gapX, gapY);

        this.layoutMode = layoutMode;
        this.scrollFree = scrollFree;
        setRotation(alignmentX);
        // reset runs after configure so the layout cursor starts at the configured origin. ready
        // is set last, so hit reports no hit until then.
        reset();
        this.ready = true;
        this.instant = true;
    }

    public PagedScrollView(int originX, int originY, int itemWidth, int itemHeight, int columns, int rows, int gapX, int gapY, int direction, int layoutMode, int scrollFree, int alignmentX, int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        configure(originX, originY, itemWidth, itemHeight, columns, rows, gapX, gapY);

        this.direction = direction;
        this.layoutMode = layoutMode;
        this.scrollFree = scrollFree;
        setRotation(alignmentX);
        reset();
        this.ready = true;
        this.instant = true;
    }

    public PagedScrollView(int originX, int originY,
                           int itemWidth, int itemHeight,
                           int columns, int rows,
                           int gapX, int gapY,
                           int direction, int layoutMode,
                           int scrollFree, int alignmentX,
                           int viewWidth, int viewHeight,
                           boolean instant) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        configure(originX, originY, itemWidth, itemHeight, columns, rows, gapX, gapY);

        this.direction = direction;
        this.layoutMode = layoutMode;
        this.scrollFree = scrollFree;
        setRotation(alignmentX);
        reset();
        this.ready = true;
        this.instant = true;
        this.instant = instant;
    }

    public PagedScrollView(int originX, int originY, int itemWidth, int itemHeight, int columns, int rows, int gapX, int gapY, int direction, int layoutMode, int scrollFree, int alignmentX, boolean instant) {
        this.viewWidth = (rows * itemWidth + (rows - 1) * gapX);
        this.viewHeight = (columns * itemHeight + (columns - 1) * gapY);
        this.direction = direction;

        configure(originX, originY, itemWidth, itemHeight, columns, rows, gapX, gapY);

        this.layoutMode = layoutMode;
        this.scrollFree = scrollFree;
        setRotation(alignmentX);
        reset();
        this.ready = true;
        this.instant = instant;
    }

    public void setPageListener(PageListener pageListener)
    {
        this.pageListener = pageListener;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int page)
    {
        this.currentPage = page;
    }

    @Override
    public void render(SpriteBatch batch)
    {
        // The batch must be drawing on entry. Ending it flushes the sprites queued so far, so the
        // scissor test applies only to the children.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
        batch.begin();

        if (this.visible) {
            this.keys.startForward();
            while (this.keys.hasNext()) {
                String k = this.keys.nextValue();
                Widget w = this.elements.get(k);
                // A child's screen position is its base position plus the scroll offset it was
                // given.
                int sx1 = w.getX() + w.getPositionX();
                int sy1 = w.getY() + w.getPositionY();
                int sx2 = sx1 + this.itemWidth;
                int sy2 = sy1 + this.itemHeight;
                // A child is drawn when its leading or trailing edge along the scroll axis lies
                // strictly inside the culling range. With originX 100, contentWidth 430 and margin
                // 300 the range is -200 to 830, so a child spanning -250 to -150 is drawn.
                if (this.direction == 0) {
                    if (((sx1 > this.clipMinX) && (sx1 < this.clipMaxX)) || ((sx2 > this.clipMinX) && (sx2 < this.clipMaxX))) {
                        w.render(batch);
                    }
                } else if (((sy1 > this.clipMinY) && (sy1 < this.clipMaxY)) || ((sy2 > this.clipMinY) && (sy2 < this.clipMaxY))) {
                    w.render(batch);
                }
            }
        }
        // Flushes the clipped draws before the scissor test is disabled, and leaves the batch
        // begun for the caller.
        batch.end();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        batch.begin();
    }

    @Override
    public void addElement(String key, Widget element)
    {
        // Each child gets the cursor position, the item size and the view's own align.
        element.setBounds(this.curX, this.curY, this.itemWidth, this.itemHeight);
        element.setRotation(this.align);
        this.elements.put(key, element);
        this.keys.addLast(key);
        this.itemCount += 1;

        // The cursor moves along X, and after every rows items it starts a new line at the left
        // edge of the current page. rows and columns must be positive, or the modulo throws
        // ArithmeticException.
        if (this.layoutMode == 0) {
            this.curX += this.itemWidth + this.gapX;
            if (this.itemCount % this.rows == 0) {
                this.curY += this.itemHeight + this.gapY;
                this.curX = (this.originX + this.rowIndex * this.itemStepX);
            }
            // After a full page, direction 0 moves to the top of the next page. With rows 4,
            // columns 3, itemWidth 100 and gapX 10, item 12 leaves the cursor at originX + 440.
            // For other directions the line break has already moved curY one page stride down, so
            // the added term is zero while height equals contentHeight.
            if (this.direction == 0) {
                if (this.itemCount % (this.columns * this.rows) == 0) {
                    this.curX += this.itemStepX;
                    this.curY = this.originY;
                    this.rowIndex += 1;
                }
            } else if (this.itemCount % (this.columns * this.rows) == 0)
                this.curY += this.itemStepY - (this.height + this.gapY);
        }
        else {
            // The cursor moves along Y and starts a new column after every columns items. The page
            // jumps mirror the branch above with the axes swapped.
            this.curY += this.itemHeight + this.gapY;
            if (this.itemCount % this.columns == 0) {
                this.curX += this.itemWidth + this.gapX;
                this.curY = (this.originY + this.rowIndex * this.itemStepY);
            }
            if (this.direction == 0) {
                if (this.itemCount % (this.columns * this.rows) == 0)
                    this.curX += this.itemStepX - (this.width + this.gapX);
            } else if (this.itemCount % (this.columns * this.rows) == 0) {
                this.curY += this.itemStepY;
                this.curX = this.originX;
                this.rowIndex += 1;
            }
        }

        // The page count rounds up: 13 items at 12 per page give 2 pages.
        this.pageCount = (this.itemCount / (this.columns * this.rows));
        if (this.itemCount % (this.columns * this.rows) > 0) this.pageCount += 1;
    }

    @Override
    public boolean hit(int px, int py)
    {
        // The hit box uses the visible size, not the content size.
        if (!this.ready) return false;
        if (this.scrolling) return false;
        int x1 = this.originX;
        int y1 = this.originY;
        // A nonzero low nibble of align divides the width. With nibble 2 and viewWidth 640, the
        // box starts 320 left of originX. The next nibble does the same for Y.
        if ((this.align & 0xF) != 0) x1 -= this.viewWidth / (this.align & 0xF);
        if ((this.align >> 4 & 0xF) != 0) y1 -= this.viewHeight / (this.align >> 4 & 0xF);
        return (px >= x1) && (px <= x1 + this.viewWidth) && (py >= y1) && (py <= y1 + this.viewHeight);
    }

    @Override
    public void onTouchDown(int x, int y)
    {
        this.touchDownX = x;
        this.touchDownY = y;
        this.touchDownTime = System.currentTimeMillis();
    }

    @Override
    public void onTouchDragged(int x, int y)
    {
        this.touchX = x;
        this.touchY = y;
        this.touchDuration = (System.currentTimeMillis() - this.touchDownTime);
        // Movement under 10 along the scroll axis goes to touchDown. Larger movement calls
        // startScroll on each drag event, and each call past its 30 threshold restarts the scroll
        // from the current scrollX.
        if (this.direction == 0)
        {
            if (Math.abs(this.touchX - this.touchDownX) < 10) touchDown(x, y); else {
                startScroll();
            }
        }
        else if (Math.abs(this.touchY - this.touchDownY) < 10) touchDown(x, y); else
            startScroll();
    }

    @Override
    public void onTouchUp(int x, int y)
    {
        this.touchX = x;
        this.touchY = y;

        // In instant mode, and for short moves, a release goes to touchDragged and never starts a
        // scroll.
        if (this.direction == 0)
        {
            if ((Math.abs(this.touchX - this.touchDownX) < 10) || (this.instant))
                touchDragged(x, y);
            else {
                startScroll();
            }
        }
        else if ((Math.abs(this.touchY - this.touchDownY) < 10) || (this.instant))
            touchDragged(x, y);
        else
            startScroll();
    }

    @Override
    public void setBounds(int originX, int originY, int width, int height)
    {
        // Sets the size used by isInside and by the page adjustment in addElement; the scissor and
        // culling ranges are not recomputed.
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    @Override
    public void setRotation(int align)
    {
        this.align = align;
    }

    @Override
    public String getName()
    {
        return null;
    }

    public void configure(int originX, int originY, int itemWidth, int itemHeight, int columns, int rows, int gapX, int gapY)
    {
        this.originX = originX;
        this.originY = originY;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.columns = columns;
        this.rows = rows;
        this.gapX = gapX;
        this.gapY = gapY;
        // Four rows of items 100 wide with gap 10 give a contentWidth of 430.
        this.contentWidth = (this.rows * this.itemWidth + (this.rows - 1) * this.gapX);
        this.contentHeight = (this.columns * this.itemHeight + (this.columns - 1) * this.gapY);

        setBounds(this.originX, this.originY, this.rows * this.itemWidth + (this.rows - 1) * this.gapX, this.columns * this.itemHeight + (this.columns - 1) * this.gapY);

        this.itemStepX = (this.contentWidth + this.gapX);
        this.itemStepY = (this.contentHeight + this.gapY);

        updateLayout();
    }

    public void updateClip(int x, int y, int w, int h)
    {
        // Scales from the 1280 by 730 design space and flips Y, because the GL scissor origin is
        // bottom-left. On a 2560 by 1460 screen, x 100, y 50, w 640 and h 320 give a box at 200,
        // 720 of size 1280 by 640. The culling range is left as it is.
        float xRatio = Gdx.graphics.getWidth() / 1280.0F;
        float yRatio = Gdx.graphics.getHeight() / 730.0F;

        this.clipX = ((int)(x * xRatio));
        this.clipY = ((int)(Gdx.graphics.getHeight() - y * yRatio - h * yRatio));
        this.clipWidth = ((int)(w * xRatio));
        this.clipHeight = ((int)(h * yRatio));
    }

    public void updateLayout()
    {
        float xRatio = Gdx.graphics.getWidth() / 1280.0F;
        float yRatio = Gdx.graphics.getHeight() / 730.0F;

        this.clipX = ((int)(this.originX * xRatio));
        this.clipY = ((int)(Gdx.graphics.getHeight() - this.originY * yRatio - this.viewHeight * yRatio));
        this.clipWidth = ((int)(this.viewWidth * xRatio));
        this.clipHeight = ((int)(this.viewHeight * yRatio));

        updateBounds();
    }

    public void translateClip(int tx, int ty)
    {
        float xRatio = Gdx.graphics.getWidth() / 1280.0F;
        float yRatio = Gdx.graphics.getHeight() / 730.0F;
        this.clipX = ((int)(this.originX * xRatio));
        this.clipY = ((int)(Gdx.graphics.getHeight() - this.originY * yRatio - this.viewHeight * yRatio));
        // tx and ty are added after scaling, so they are in screen pixels, and ty is added to a
        // bottom-up coordinate. The box size keeps its last value.
        this.clipX += tx;
        this.clipY += ty;

        updateBounds();
    }

    private void updateBounds()
    {
        // The culling range ignores the scroll offset; render adds each child's offset before
        // comparing.
        this.clipMinX = (this.originX - this.margin);
        this.clipMaxX = (this.originX + this.contentWidth + this.margin);
        this.clipMinY = (this.originY - this.margin);
        this.clipMaxY = (this.originY + this.contentHeight + this.margin);
    }

    @Override
    public Widget getCurrentElement()
    {
        return this.elements.get(this.currentKey);
    }

    @Override
    public int getX()
    {
        return this.originX;
    }

    @Override
    public int getY()
    {
        return this.originY;
    }

    private void startScroll()
    {
        if (this.direction == 0)
        {
            // A scroll starts only when movement along the axis exceeds 30. Instant mode travels
            // one stride at a fifth of a stride per step. Otherwise it travels the drag distance
            // at a fifth of it, unless a fling is detected (speed over 20 within 1000 ms). For
            // example, a 200 drag in 500 ms gives speed 40, so the fling sets speed 100 and
            // distance 600.
            if (Math.abs(this.touchX - this.touchDownX) > 30) {
                if (this.instant) {
                    this.scrollSpeed = (this.itemStepX / 5);
                    this.movingX = this.itemStepX;
                } else {
                    this.scrollSpeed = (Math.abs(this.touchX - this.touchDownX) / 5);
                    this.movingX = Math.abs(this.touchX - this.touchDownX);
                    if ((this.scrollSpeed > 20) && (this.touchDuration < 1000L)) {
                        this.scrollSpeed = (Math.abs(this.touchX - this.touchDownX) / 2);
                        this.movingX = Math.abs(this.touchX - this.touchDownX) * 3;

                        System.out.println("Fast!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    }
                    System.out.println("mSpeed = " + this.scrollSpeed + ", movingX = " + this.movingX);
                }

                this.scrolling = true;
                this.scrollSpeedX = 0;
                // startX lets an instant scroll snap to exactly one stride from where it began.
                this.startX = this.scrollX;
            }
        }
        else if (Math.abs(this.touchY - this.touchDownY) > 30) {
            if (this.instant) {
                this.scrollSpeed = (this.itemStepY / 5);
                this.movingY = this.itemStepY;
            } else {
                this.scrollSpeed = (Math.abs(this.touchY - this.touchDownY) / 5);
                this.movingY = Math.abs(this.touchY - this.touchDownY);
                if ((this.scrollSpeed > 20) && (this.touchDuration < 1000L)) {
                    this.scrollSpeed = (Math.abs(this.touchY - this.touchDownY) / 2);
                    this.movingY = Math.abs(this.touchY - this.touchDownY) * 3;

                    System.out.println("Fast!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                }
                System.out.println("mSpeed = " + this.scrollSpeed + ", movingY = " + this.movingY);
            }

            this.scrolling = true;
            this.scrollSpeedY = 0;
            this.startY = this.scrollY;
        }

        // With scrollFree 0 the speed shrinks by a seventh of its starting value per step, so 88
        // gives -12. Otherwise 300 is added per step.
        if (this.scrollFree == 0) {
            this.scrollDeceleration = (-(this.scrollSpeed / 7));
        } else {
            this.scrollDeceleration = 300;
        }
    }

    private void scrollStep()
    {
        // touchDownX - touchX positive means the gesture went toward lower X, which moves to the
        // next page by lowering scrollX; zero or negative goes back.
        if (this.direction == 0) {
            this.scrollSpeedX = this.scrollSpeed;
            if (this.touchDownX - this.touchX > 0) {
                // Instant mode moves until the distance is used up, then snaps scrollX to one
                // stride past startX, dropping any overshoot, and counts the page. On the last
                // page it stops at once.
                if (this.instant) {
                    if (this.currentPage < this.pageCount) {
                        if (this.scrollFree == 0) {
                            this.scrollX -= this.scrollSpeedX;
                            applyPosition(this.scrollX, this.scrollY);
                        }
                        this.movingX -= this.scrollSpeedX;
                        if (this.movingX <= 0) {
                            this.scrollX = (this.startX - this.itemStepX);
                            applyPosition(this.scrollX, this.scrollY);
                            this.currentPage += 1;
                            this.scrolling = false;
                        }
                    } else {
                        this.scrolling = false;
                    }
                } else if (this.scrollX > -(this.pageCount - 1) * this.itemStepX)
                {
                    if (this.scrollFree == 0) {
                        this.scrollX -= this.scrollSpeedX;
                        if (this.scrollX < -(this.pageCount - 1) * this.itemStepX) this.scrollX = (-(this.pageCount - 1) * this.itemStepX);
                        applyPosition(this.scrollX, this.scrollY);
                    }
                    this.movingX -= this.scrollSpeedX;
                    if (this.movingX <= 0) {
                        this.touchDownX = this.touchX;
                        this.scrolling = false;
                    }
                } else {
                    this.scrolling = false;
                }
            } else if (this.instant) {
                if (this.currentPage > 1) {
                    if (this.scrollFree == 0) {
                        this.scrollX += this.scrollSpeedX;
                        applyPosition(this.scrollX, this.scrollY);
                    }
                    this.movingX -= this.scrollSpeedX;
                    if (this.movingX <= 0) {
                        this.scrollX = (this.startX + this.itemStepX);
                        applyPosition(this.scrollX, this.scrollY);
                        this.currentPage -= 1;
                        this.scrolling = false;
                    }
                } else {
                    this.scrolling = false;
                }
            } else if (this.scrollX < 0) {
                if (this.scrollFree == 0) {
                    this.scrollX += this.scrollSpeedX;
                    if (this.scrollX > 0) this.scrollX = 0;
                    applyPosition(this.scrollX, this.scrollY);
                }
                this.movingX -= this.scrollSpeedX;
                if (this.movingX <= 0) {
                    this.touchDownX = this.touchX;
                    this.scrolling = false;
                }
            } else {
                this.scrolling = false;
            }
        }
        else {
            // Repeats the X logic using scrollY, touchY and itemStepY.
            this.scrollSpeedY = this.scrollSpeed;
            if (this.touchDownY - this.touchY > 0) {
                if (this.instant) {
                    if (this.currentPage < this.pageCount) {
                        if (this.scrollFree == 0) {
                            this.scrollY -= this.scrollSpeedY;
                            applyPosition(this.scrollX, this.scrollY);
                        }
                        this.movingY -= this.scrollSpeedY;
                        if (this.movingY <= 0) {
                            this.scrollY = (this.startY - this.itemStepY);
                            applyPosition(this.scrollX, this.scrollY);
                            this.currentPage += 1;
                            this.scrolling = false;
                        }
                    } else {
                        this.scrolling = false;
                    }
                } else if (this.scrollY > -(this.pageCount - 1) * this.itemStepY)
                {
                    if (this.scrollFree == 0) {
                        this.scrollY -= this.scrollSpeedY;
                        if (this.scrollY < -(this.pageCount - 1) * this.itemStepY) this.scrollY = (-(this.pageCount - 1) * this.itemStepY);
                        applyPosition(this.scrollX, this.scrollY);
                    }
                    this.movingY -= this.scrollSpeedY;
                    if (this.movingY <= 0) {
                        this.touchDownY = this.touchY;
                        this.scrolling = false;
                    }
                } else {
                    this.scrolling = false;
                }
            } else if (this.instant) {
                if (this.currentPage > 1) {
                    if (this.scrollFree == 0) {
                        this.scrollY += this.scrollSpeedY;
                        applyPosition(this.scrollX, this.scrollY);
                    }
                    this.movingY -= this.scrollSpeedY;
                    if (this.movingY <= 0) {
                        this.scrollY = (this.startY + this.itemStepY);
                        applyPosition(this.scrollX, this.scrollY);
                        this.currentPage -= 1;
                        this.scrolling = false;
                    }
                } else {
                    this.scrolling = false;
                }
            } else if (this.scrollY < 0) {
                if (this.scrollFree == 0) {
                    this.scrollY += this.scrollSpeedY;
                    if (this.scrollY > 0) this.scrollY = 0;
                    applyPosition(this.scrollX, this.scrollY);
                }
                this.movingY -= this.scrollSpeedY;
                if (this.movingY <= 0) {
                    this.touchDownY = this.touchY;
                    this.scrolling = false;
                }
            } else {
                this.scrolling = false;
            }
        }

        // The speed decays only while above a twentieth of the content size, then holds. With
        // contentWidth 430 and a decay of -12, speed 88 gives steps of 88, 76, 64, 52, 40, 28, 16,
        // then 16 onward.
        if (this.direction == 0) {
            if (this.scrollSpeed > this.contentWidth / 20) this.scrollSpeed += this.scrollDeceleration;
        }
        else if (this.scrollSpeed > this.contentHeight / 20) this.scrollSpeed += this.scrollDeceleration;
        if (this.scrollSpeed < 8) this.scrollSpeed = 8;
        // The listener is called on every step, not only when the page changes.
        if (this.pageListener != null)
            this.pageListener.onPageChanged(this.currentPage, this.pageCount);
    }

    public int countItemsOnPage()
    {
        // Returns the number of empty slots on the last page. Thirteen items at 12 per page leave
        // 11, a full last page leaves 0, and no items leave a whole page.
        int countInvisible = 0;
        if (this.itemCount % (this.columns * this.rows) > 0) countInvisible = this.columns * this.rows - this.itemCount % (this.columns * this.rows);
        if (this.itemCount == 0) countInvisible = this.columns * this.rows; 
        return countInvisible;
    }

    public void gotoItem(int index)
    {
        // Item indexes are zero-based and pages one-based, so index 12 at 12 per page opens page
        // 2.
        gotoPage(index / (this.columns * this.rows) + 1);
    }

    public void gotoPage(int page) {
        System.out.println("gotoPage : " + page);
        if (page > this.pageCount) page = this.pageCount;
        else if (page >= 1) {
                // Jumps without animation by the page difference. From page 1 to page 3, scrollX
                // drops by two strides and currentPage becomes 3. Pages below 1 are ignored.
                int delta = this.currentPage - page;
                if (this.direction == 0) this.scrollX += this.itemStepX * delta; else {
                this.scrollY += this.itemStepY * delta;
            }
                applyPosition(this.scrollX, this.scrollY);
                this.currentPage -= delta;

                System.out.println("gotoPage : " + page + " currentPage=" + this.currentPage);
                if (this.pageListener != null)
                    this.pageListener.onPageChanged(this.currentPage, this.pageCount);
            }
    }

    public void scrollPrev()
    {
        if (this.scrolling) return;
        // Fakes a one-stride gesture on both axes with touchX above touchDownX, so scrollStep goes
        // back. startScroll ignores it when the stride is 30 or less.
        this.touchDownX = 0;
        this.touchX = this.itemStepX;
        this.touchDownY = 0;
        this.touchY = this.itemStepY;

        startScroll();
    }

    public void scrollNext()
    {
        if (this.scrolling) return;
        // Mirrors scrollPrev with touchX below touchDownX, so scrollStep goes forward.
        this.touchDownX = this.itemStepX;
        this.touchX = 0;
        this.touchDownY = this.itemStepY;
        this.touchY = 0;

        startScroll();
    }

    public int getContentWidth()
    {
        return this.contentWidth;
    }

    public int getContentHeight()
    {
        return this.contentHeight;
    }

    @Override
    public void setPosition(int x, int y)
    {
        // Stores the offset, moves the scissor box by the same amount in screen pixels, and passes
        // the offset to every child.
        this.scrollX = x;
        this.scrollY = y;
        translateClip(x, y);
        applyPosition(x, y);
    }

    public void applyPosition(int x, int y)
    {
        // Each child gets the total offset, not a per-step change.
        this.keys.startForward();
        while (this.keys.hasNext()) {
            String k = this.keys.nextValue();
            Widget w = this.elements.get(k);
            w.setPosition(x, y);
        }
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    @Override
    public void disable()
    {
        this.keys.startForward();
        while (this.keys.hasNext()) {
            String k = this.keys.nextValue();
            Widget w = this.elements.get(k);
            w.disable();
        }
    }

    @Override
    public void enable()
    {
        this.keys.startForward();
        while (this.keys.hasNext()) {
            String k = this.keys.nextValue();
            Widget w = this.elements.get(k);
            w.enable();
        }
    }

    /**
     * Unlike hit, this uses the content size and allows 5 units of slack on the low-X and low-Y
     * edges.
     */
    public boolean isInside(int px, int py)
    {
        int x1 = this.originX;
        int y1 = this.originY;
        if ((this.align & 0xF) != 0) x1 -= this.width / (this.align & 0xF);
        if ((this.align >> 4 & 0xF) != 0) y1 -= this.height / (this.align >> 4 & 0xF);
        return (px >= x1 - 5) && (px <= x1 + this.width) && (py >= y1 - 5) && (py <= y1 + this.height);
    }

    @Override
    public void dispose()
    {
        // Disposes every child, then empties both collections.
        this.keys.startForward();
        while (this.keys.hasNext()) {
            String k = this.keys.nextValue();
            Widget w = this.elements.get(k);
            w.dispose();
        }
        this.elements.clear();
        this.keys.clear();
    }

    public void reset()
    {
        // Clears the layout cursor, the counts and the scroll offset, but keeps the existing
        // children.
        this.curX = this.originX;
        this.curY = this.originY;
        this.itemCount = 0;
        this.pageCount = 1;
        this.currentPage = 1;
        this.rowIndex = 0;
        this.scrollX = 0;
        this.scrollY = 0;
        this.visible = true;
        updateLayout();
    }

    public void resetTo(int position)
    {
        this.curX = this.originX;
        this.curY = this.originY;

        this.itemCount = 0;
        this.pageCount = 1;
        this.currentPage = 1;
        this.rowIndex = 0;

        // Only position 0 clears the scroll offset.
        if (position == 0) {
            this.scrollX = 0;
            this.scrollY = 0;
        }
        this.visible = true;
        updateLayout();
    }

    @Override
    public void initialize()
    {
    }

    @Override
    public void update()
    {
        // The scroll animation advances one step per call, before the children update.
        if (this.scrolling) scrollStep();
        this.keys.startForward();
        while (this.keys.hasNext()) {
            String k = this.keys.nextValue();
            Widget w = this.elements.get(k);
            w.update();
        }
    }

    @Override
    public boolean isDone()
    {
        return this.dragged;
    }

    @Override
    public int getPositionX()
    {
        return this.scrollX;
    }

    @Override
    public int getPositionY()
    {
        return this.scrollY;
    }

    @Override
    public void onTap()
    {
    }
}
