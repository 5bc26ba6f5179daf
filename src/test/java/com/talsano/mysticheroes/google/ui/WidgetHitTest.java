/*
 * Exercises AnimatedSprite3 and the containers built on it. Covered are hit testing with
 * alignment, offset and enabled state, touch forwarding through ClipScrollPanel and ScrollPanel2,
 * WidgetManager draw order and removal, and scrolling a clip panel that has no content size. Two
 * recording subclasses act as children and note which touch or draw calls reach them.
 */
package com.talsano.mysticheroes.google.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WidgetHitTest {

	@Test
	public void touchHitsTheAlignedBoxOnlyWhileEnabled() {
		AnimatedSprite3 widget = new AnimatedSprite3(null, 0, 0, 0, 0);
		// The position is 200,100 and the size 100 by 40. With the centring below, half of each
		// size, 50 and 20, is taken off and added to the position.
		widget.setBounds(200, 100, 100, 40);
		// 0x22 centres the box on its position: it spans x 150..250 and y 80..120
		widget.setRotation(0x22);

		assertFalse("a new sprite starts disabled", widget.hit(200, 100));
		widget.setEnabled(true);
		// Both edges count as inside: x 250 hits and 251 misses, and y 80 hits and 79 misses.
		assertTrue(widget.hit(150, 80));
		assertTrue(widget.hit(250, 120));
		assertFalse(widget.hit(251, 100));
		assertFalse(widget.hit(200, 79));

		// the scroll offset moves the box, the base position stays
		widget.setPosition(30, 0);
		// With an offset of 30 the box spans x 180 to 280, so 280 hits and 160 now falls outside.
		assertTrue(widget.hit(280, 100));
		assertFalse(widget.hit(160, 100));

		widget.disable();
		assertFalse(widget.hit(280, 100));
		widget.enable();
		assertTrue(widget.hit(280, 100));
	}

	/** A child that notes the last touch event it got. */
	private static class TouchRecorder extends AnimatedSprite3 {
		String last = "none";

		TouchRecorder() {
			super(null, 0, 0, 0, 0);
			// The recorder covers the whole 1280 by 730 panel and is enabled, so any touch the
			// panel forwards inside its area reaches it.
			setBounds(0, 0, 1280, 730);
			setEnabled(true);
		}

		@Override
		public void onTouchDragged(int x, int y) {
			last = "dragged";
		}

		@Override
		public void onTouchUp(int x, int y) {
			last = "up";
		}
	}

	@Test
	public void scrollPanelsPassDragAndReleaseOnAsTheyCame() {
		TouchRecorder clipChild = new TouchRecorder();
		ClipScrollPanel clipPanel = new ClipScrollPanel(0, 0, 1280, 730, true, 0);
		clipPanel.addElement("child", clipChild);
		TouchRecorder child = new TouchRecorder();
		ScrollPanel2 panel = new ScrollPanel2(0, 0, 1280, 730, true, 0);
		panel.addElement("child", child);

		// Both panel kinds get the same drag and then a release at a different x. Each child must
		// see both events.
		clipPanel.onTouchDragged(300, 200);
		panel.onTouchDragged(300, 200);
		assertEquals("dragged", clipChild.last);
		assertEquals("dragged", child.last);
		clipPanel.onTouchUp(280, 200);
		panel.onTouchUp(280, 200);
		assertEquals("up", clipChild.last);
		assertEquals("up", child.last);
	}

	/** A widget that writes its name to a shared log each time it is drawn. */
	private static class DrawRecorder extends AnimatedSprite3 {
		final StringBuilder log;
		final String name;

		DrawRecorder(StringBuilder log, String name) {
			super(null, 0, 0, 0, 0);
			this.log = log;
			this.name = name;
		}

		@Override
		public void render(SpriteBatch batch) {
			log.append(name);
		}
	}

	@Test
	public void aRemovedWidgetIsNoLongerDrawn() {
		StringBuilder log = new StringBuilder();
		WidgetManager manager = new WidgetManager();
		DrawRecorder widget = new DrawRecorder(log, "a");
		manager.addWidget(widget);
		manager.removeWidget(widget);
		// drawAll gets a null batch, which DrawRecorder.render never uses.
		manager.drawAll(null);
		assertEquals("", log.toString());
	}

	@Test
	public void aWidgetAddedToTheFrontIsDrawnFirst() {
		StringBuilder log = new StringBuilder();
		WidgetManager manager = new WidgetManager();
		manager.addWidget(new DrawRecorder(log, "a"));
		manager.addToFront(new DrawRecorder(log, "b"));
		manager.drawAll(null);
		// addToFront puts b ahead of a even though a was added first, so the log reads b then a.
		assertEquals("ba", log.toString());
	}

	@Test
	public void aClipPanelWithoutContentSizeLeavesItsChildrenInPlace() {
		AnimatedSprite3 child = new AnimatedSprite3(null, 0, 0, 0, 0);
		ClipScrollPanel panel = new ClipScrollPanel(0, 0, 1280, 730, true, 0);
		panel.addElement("child", child);
		// With no content size set, scrollBy(20, 20) moves nothing, and the child stays at 0,0.
		panel.scrollBy(20, 20);
		assertEquals(0, child.getPositionX());
		assertEquals(0, child.getPositionY());
	}
}
