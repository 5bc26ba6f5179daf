/*
 * Plays a frame animation cut from the regions of a skin's texture atlas, as a UI entity whose
 * single actor is the inner FrameActor. FrameActor.act moves currentFrame through
 * startFrame..endFrame, and FrameActor.draw renders the region at currentFrame centred on the
 * stored origin. Both read and write the outer sprite's fields, so the outer object holds all
 * playback state. A constructor or initAnimation must run before play, because they create the
 * actor and the region list. When the end is reached under any play mode other than LOOP, the
 * sprite stops on its last frame and calls the completion listener's onEnd.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.talsano.mysticheroes.google.ui.AnimationListener;

public class AnimatedSprite extends UiEntity {
	private TextureAtlas atlas;
	private Array<TextureAtlas.AtlasRegion> regions;
	private int startFrame;
	private int endFrame;
	/**
	 * Counts act calls, not seconds: a frame advances once frameTimer, which grows by one per act
	 * call, exceeds this value.
	 */
	private float frameDuration;
	private float frameTimer;
	private int currentFrame;

	private FrameActor frameActor;
	/**
	 * Point the frames are centred on, kept in step by setPosition so drawing follows moves.
	 */
	private float originX;
	private float originY;
	private boolean playing;
	/**
	 * Separate from the animation's play mode. It only keeps frames drawn while stopped and makes
	 * stop jump to endFrame; whether act wraps depends on PlayMode.LOOP.
	 */
	private boolean looping;
	private AnimationListener completionListener;
	private InputListener inputListener;

	public class FrameActor extends Actor {
		private TextureRegion currentRegion;
		private Animation animation;

		public FrameActor(Animation animation) {
			this.animation = animation;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Nothing is drawn unless playing or looping, so a non-looping sprite disappears once
			// it stops. The animation was built with a frame duration of 1, so
			// getKeyFrame(currentFrame) picks the region at index currentFrame, the same index
			// regions.get uses for the offsets.
			if (playing || looping) {
				currentRegion = (TextureRegion) animation.getKeyFrame(currentFrame);
				TextureAtlas.AtlasRegion atlasRegion = regions.get(currentFrame);
				int fullTileWidth = atlasRegion.originalWidth;
				int fullTileHeight = atlasRegion.originalHeight;

				// Centres the untrimmed tile on the origin, then shifts by the trim offset;
				// integer division floors half the width. Example: originalWidth 65, offsetX 4 and
				// originX 100 give 100 - (32 - 4) = 72.
				float frameX = AnimatedSprite.this.originX - (fullTileWidth / 2 - atlasRegion.offsetX);
				float frameY = AnimatedSprite.this.originY - (fullTileHeight / 2 - atlasRegion.offsetY);
				// The actor's bounds are reset to the frame being drawn, so its size and position
				// track the current frame.
				setBounds(frameX, frameY, fullTileWidth, fullTileHeight);
				batch.draw(currentRegion, frameX, frameY);
				parentAlpha = 1f;
			}
			super.draw(batch, parentAlpha);
		}

		@Override
		public void act(float delta) {
			// Frames advance per act call rather than by delta, so the speed depends on frame
			// rate. With frameDuration 3 the timer has to reach 4 before it exceeds that value, so
			// each frame stays for four calls.
			if (playing) {
				++frameTimer;
				if (frameTimer > frameDuration) {
					frameTimer = 0;
					++currentFrame;
				}
				// Past endFrame, PlayMode.LOOP wraps to startFrame. Any other mode parks on
				// endFrame and fires onEnd once, because playing turns false and this block is not
				// reached again until play is called.
				if (currentFrame > endFrame) {
					if (animation.getPlayMode() == PlayMode.LOOP) {
						currentFrame = startFrame;
					} else {
						playing = false;
						currentFrame = endFrame;
						if (completionListener != null) {
							completionListener.onEnd();
						}
					}
				}
			}
			super.act(delta);
		}

		@Override
		public void clear() {
			// Drops the animation and region so this actor no longer references atlas data.
			animation = null;
			currentRegion = null;
			super.clear();
		}
	}

	/**
	 * Changes the range without touching currentFrame, so a new start applies only at the next
	 * play or loop wrap. Both indices refer to positions in the atlas's region list.
	 */
	public void setFrameRange(int start, int end) {
		startFrame = start;
		endFrame = end;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setCompletionListener(AnimationListener listener) {
		completionListener = listener;
	}

	public void setInputListener(InputListener listener) {
		inputListener = listener;
	}
	
	public AnimatedSprite(String name, UiEntity parent, String skin, float x, float y, int startFrame, int endFrame, float frameDuration) {
		super(parent, name);
		initAnimation(skin, x, y, startFrame, endFrame, frameDuration, PlayMode.NORMAL, false, false);
	}

	public AnimatedSprite(String name, UiEntity parent, String skin, float x, float y, int startFrame, int endFrame, float frameDuration, PlayMode playMode) {
		super(parent, name);
		initAnimation(skin, x, y, startFrame, endFrame, frameDuration, playMode, false, false);
	}

	public AnimatedSprite(String name, UiEntity parent, String skin, float x, float y, int sizeX, int sizeY, int startFrame, int endFrame, float frameDuration, PlayMode playMode) {
		super(parent, name);
		initAnimationBounds(skin, x, y, sizeX, sizeY, startFrame, endFrame, frameDuration, playMode, false, false);
	}

	public AnimatedSprite(String name, Stage stage, String skin, float x, float y, int startFrame, int endFrame, float frameDuration) {
		super(stage, name);
		initAnimation(skin, x, y, startFrame, endFrame, frameDuration, PlayMode.NORMAL, false, false);
	}
	
	public AnimatedSprite(String name, Stage stage, String skin, float x, float y, int startFrame, int endFrame, float frameDuration, PlayMode playMode) {
		super(stage, name);
		initAnimation(skin, x, y, startFrame, endFrame, frameDuration, playMode, false, false);
	}

	public AnimatedSprite(String name, Stage stage, String skin, float x, float y, float sizeX, float sizeY, int startFrame, int endFrame, float frameDuration, PlayMode playMode) {
		super(stage, name);
		initAnimationBounds(skin, x, y, sizeX, sizeY, startFrame, endFrame, frameDuration, playMode, false, false);
	}

	/**
	 * Restarts from startFrame only when stopped; calling it during playback keeps the current
	 * position.
	 */
	public void play() {
		if (!playing) {
			currentFrame = startFrame;
			playing = true;
		}
	}

	/**
	 * A looping sprite is parked on endFrame, which draw keeps showing because looping stays true.
	 * A non-looping sprite keeps its index but stops being drawn.
	 */
	public void stop() {
		if (playing) {
			playing = false;
			if (looping) {
				currentFrame = endFrame;
			}
		}
	}

	@Override
	protected void dispose() {
		if (atlas != null) {
			atlas = null;
		}
		if (regions != null) {
			regions = null;
		}
		if (frameActor != null) {
			frameActor.clear();
			frameActor = null;
		}
		if (completionListener != null) {
			completionListener = null;
		}
		if (inputListener != null) {
			inputListener = null;
		}
		super.dispose();
	}

	@Override
	public void setPosition(float x, float y) {
		originX = x;
		originY = y;
		super.setPosition(x, y);
	}

	/**
	 * Every region of the atlas becomes a frame in atlas order, and startFrame and endFrame index
	 * that list. The size passed to setBounds is the new actor's, since no frame has been drawn
	 * yet to size it.
	 */
	public void initAnimation(String skin, float x, float y, int startFrame, int endFrame, float frameDuration, PlayMode playMode, boolean touchable, boolean debug) {
		atlas = SkinManager.getInstance().getSkin(skin).getAtlas();
		regions = atlas.getRegions();
		Animation animation = new Animation(1f, regions);
		animation.setPlayMode(playMode);
		frameActor = new FrameActor(animation);
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		currentFrame = this.startFrame;
		this.frameDuration = frameDuration;
		this.frameTimer = 0f;
		originX = x;
		originY = y;
		frameActor.setOrigin(Align.center);
		setActor(frameActor);
		setBounds(x, y, frameActor.getWidth(), frameActor.getHeight());
	}

	/**
	 * Same setup as initAnimation, except that the entity's bounds take the given size instead of
	 * the actor's initial size.
	 */
	public void initAnimationBounds(String skin, float x, float y, float sizeX, float sizeY, int startFrame, int endFrame, float frameDuration, PlayMode playMode, boolean touchable, boolean debug) {
		atlas = SkinManager.getInstance().getSkin(skin).getAtlas();
		regions = atlas.getRegions();
		Animation animation = new Animation(1f, regions);
		animation.setPlayMode(playMode);
		frameActor = new FrameActor(animation);
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		currentFrame = this.startFrame;
		this.frameDuration = frameDuration;
		frameTimer = 0f;
		originX = x;
		originY = y;
		frameActor.setOrigin(Align.center);
		setActor(frameActor);
		setBounds(x, y, sizeX, sizeY);
	}
}
