/*
 * A ScrollPanel2 that animates a scroll over several updates. moveBy stores the remaining
 * distances as magnitudes with direction flags. Each update, stepMove takes a step of about a
 * fifth of the larger remaining distance, splits it along the normalized direction and scrolls by
 * it. Once both remainders reach zero or below, moving ends and the finish listener runs.
 */
package com.talsano.mysticheroes.google.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class SlidingWidget extends ScrollPanel2 {
	private int targetX;
	private int targetY;
	private boolean moving = false;
	private FinishListener finishListener;
	private float velocityX = 0;
	private float velocityY = 0;
	private boolean movingRight = true;
	private boolean movingDown = true;

	public interface FinishListener {
		void onFinish();
	}

	public SlidingWidget(int x, int y, int width, int height, boolean vertical, int minX, int maxX, int slotWidth) {
		super(x, y, width, height, vertical, minX, maxX, slotWidth);
	}
	
	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	public void moveBy(int dx, int dy) {
		movingRight = true;
		if (dx < 0) {
			movingRight = false;
		}
		// The flag is true for negative dy, and stepMove then scrolls by -spy, so the net vertical
		// scroll has dy's sign.
		movingDown = false;
		if (dy < 0) {
			movingDown = true;
		}
		targetX = Math.abs(dx);
		targetY = Math.abs(dy);
		moving = true;
	}
	
	private void stepMove() {
		if (moving) {
			Vector2 vector = new Vector2(targetX, targetY);
			vector.nor();
			velocityX = vector.x;
			velocityY = vector.y;
			int d = 0;
			if (targetX > targetY) {
				d = computeStep(targetX);
			} else {
				d = computeStep(targetY);
			}
			// Trace for moveBy(100, 0): the vector is (1, 0), so steps are 20, 16, 12, ... down to
			// the minimum of 3, and the last step may pass the target by up to 2 pixels.
			int spx = (int) (velocityX * d);
			int spy = (int) (velocityY * d);
			targetX = (targetX - spx);
			targetY = (targetY - spy);
			// Checked before this step's scroll, so the listener runs before the final step is
			// applied.
			if ((targetX <= 0) && (targetY <= 0)) {
				moving = false;
				if (finishListener != null) {
					finishListener.onFinish();
				}
			}
			if (movingRight) {
				this.scrollBy(spx, 0);
			} else {
				this.scrollBy(-spx, 0);
			}
			if (movingDown) {
				this.scrollBy(0, -spy);
			} else {
				this.scrollBy(0, spy);
			}
		}
	}

	/**
	 * Example: distance 10 gives 2, raised to 3, and distance 600 gives 120, cut to 90, while
	 * results from 91 to 100 pass unchanged.
	 */
	private int computeStep(float distance) {
		int v = (int)(distance * 0.2);
		if (v < 3) {
			v = 3;
		} else if (v > 100){
			v = 90;
		}
		return v;
	}

	/**
	 * Returns the inherited maxScrollX as is.
	 */
	public int computeLimits() {
		return maxScrollX;
	}

	/**
	 * Returns the inherited maxScrollY as is.
	 */
	public int getOffsetY() {
		return maxScrollY;
	}

	public boolean isMoving() {
		return moving;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		super.render(batch);
	}

	@Override
	public void update() {
		// Each frame, the slide step is applied before ScrollPanel2's own update runs.
		stepMove();
		super.update();
	}

}
