/*
 * Walks the active garden pet left and right inside a 90x50 container, between x 160 and 1120. The
 * position lives in GardenManager.potWidth and the heading in GardenManager.alignment, so both
 * survive rebuilds. Each frame, moveAction refreshes the storage count label. When storage reaches
 * maxStorage it stops the pet and shows the full marker. Clicking with stored items runs
 * feedActivePet, then collectActivePet, then plays "attack" and resumes walking. build() recreates
 * every child widget and reattaches moveAction. CoinDrop reads getX and isFull to decide when the
 * pet picks up a coin.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class PetWidget {
	/**
	 * LEFT lowers potWidth each frame and RIGHT raises it.
	 */
	enum Direction {
		LEFT,
		RIGHT
	}
	// spine ids, indexed by shownPetCode - 1
	final int[] spineIds = { 
		630,
		664,
	}; 
	/**
	 * Turning points for the container's centre x.
	 */
	final float minX = 160;
	final float maxX = 1120;
	PetData petData;
	TextButtonWidget levelLabel;
	StyledGlyphLayout labelMetrics = new StyledGlyphLayout();
	UiContainer container;
	UnitWidget petSpine;
	UnitWidget fullSpine;
	boolean walking;
	float y = 180;
	
	Action moveAction = new Action() {
		@Override
		public boolean act(float delta) {
			// The label text is refreshed every frame, even while the pet is stopped.
			levelLabel.setText("x " + GardenManager.getPetStorage());
			labelMetrics.setStyledText("font_16", levelLabel.getText());
			if (walking) {
				// The label width is the measured text width plus 20 pixels of padding.
				levelLabel.setBounds(container.getActor().getWidth() / 2.0F + 20, 70, labelMetrics.getScaledWidth() + 20, 35, Align.left);
				levelLabel.getLabel().setPosition(container.getActor().getWidth() / 2.0F - 35, 14);
				
				// This is the same rule as isFull(). Once storage reaches maxStorage the pet stops
				// and shows the full marker until it is clicked.
				if (petData.maxStorage <= GardenManager.getPetStorage()) {
					petSpine.showAnimation("standing1", true);
					fullSpine.setVisible(true);
					walking = false;
				}
				// The speech label is hidden when storage is empty.
				if (GardenManager.getPetStorage() > 0) {
					if (!levelLabel.isVisible())
						levelLabel.setVisible(true);
				} else {
					if (levelLabel.isVisible())
					levelLabel.setVisible(false);
				}
				// walk back and forth between minX and maxX
				if(GardenManager.alignment == Direction.LEFT) {
					// A turning frame flips the spine and skips moving. x can pass a bound by up
					// to speed*delta first: from 162 with speed 10 and delta 0.5 it reaches 157,
					// then turns on the next frame.
					if(GardenManager.potWidth <= minX) {
						GardenManager.alignment = Direction.RIGHT;
						petSpine.setFlipped(true);
						return false;
					}else{
						// speed is in units per second, scaled by the frame time.
						GardenManager.potWidth -= petData.speed * delta;
					}
				}else if(GardenManager.alignment == Direction.RIGHT) {
					if(GardenManager.potWidth  >= maxX) {
						GardenManager.alignment = Direction.LEFT;
						petSpine.setFlipped(false);
						return false;
					}else{
						GardenManager.potWidth += petData.speed * delta;
					}
				}
				// Turning frames return earlier, so the container does not move on those frames.
				container.setPosition(GardenManager.potWidth, y, Align.center);
			} else {
				// Layout for a stopped pet: the label sits further left and uses the unscaled text
				// width.
				levelLabel.setBounds(container.getActor().getWidth() / 2.0F - 40,70, labelMetrics.width + 20, 35, Align.left);
				levelLabel.getLabel().setPosition(container.getActor().getWidth() / 2.0F - 35, 14);
			}
			return false;
		}
	};
	
	public PetWidget(UiContainer garden) {
		container = new UiContainer(garden, "MFDCoinGetterContainer");
		container.setBounds(GardenManager.potWidth, y, 90, 50, Align.center);
		garden.addActor(container);
		container.addEventListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GardenManager.getPetStorage() == 0)
					return;
				// Clicks are ignored while a garden request is pending.
				if (!GardenApi.isInProgress()) {
					// The full marker and label are reset, and walking restarts, only after both
					// feed and collect complete.
					GardenManager.feedActivePet(new CompletionListener() {
						@Override
						public void onComplete() {
							GardenManager.collectActivePet(new CompletionListener() {
								@Override
								public void onComplete() {
									fullSpine.setVisible(false);
									levelLabel.setVisible(false);
									petSpine.showAnimation("attack", false);
									petSpine.setPalette(new CompletionListener() {
										public void onComplete() {
											petSpine.showAnimation("walk", true);
											walking = true;
										}
									});
								}
							});
						}
					});
				}
			}
		});
		// Local variable; the field is filled by build(). shownPetCode must be set before build,
		// which uses it to index spineIds.
		PetData petData = GardenManager.getActivePet();
		if (petData != null)
			GardenManager.shownPetCode = petData.petCode;
		else
			GardenManager.shownPetCode = 1;
		refresh();
	}
	
	public void refresh() {
		build();
	}
	
	public void build() {	
		// Removed first so that the add at the end of build does not attach the action twice on a
		// rebuild.
		container.getActor().removeAction(moveAction);
		GardenManager.flushPots();
		petData = GardenManager.getActivePet();
		if (petSpine != null)
			petSpine.remove();
		// shownPetCode 1 selects spineIds[0]; a value outside 1 to 2 throws
		// ArrayIndexOutOfBoundsException.
		petSpine = new UnitWidget("petSpine", container, spineIds[GardenManager.shownPetCode - 1], 0, 0);
		petSpine.setBounds(-10, 30, 110, 90, Align.center);
		container.addActor(petSpine);
		if (fullSpine != null)
			fullSpine.remove();
		fullSpine = new UnitWidget("petMaxFull", container, 642, 0, 0);
		container.addActor(fullSpine);
		if (levelLabel != null)
			levelLabel.remove();
		levelLabel = new TextButtonWidget("", "getterLevel", container, "Atlas_Garden", "skinFont", "FD_pet_speech",
				"FD_pet_speech", "FD_pet_speech", "font_16", ColorUtil.rgb(255, 255, 15), 0, 0, null);
		levelLabel.setTouchable(Touchable.disabled);
		container.addActor(levelLabel);
		// Matches the flip to the saved heading, since potWidth and alignment persist across
		// rebuilds.
		if(GardenManager.alignment == Direction.RIGHT)
			petSpine.setFlipped(true);
		else
			petSpine.setFlipped(false);
		// With no active pet, everything is hidden and moveAction is not attached, so nothing
		// moves.
		if (petData == null) {
			petSpine.setVisible(false);
			levelLabel.setVisible(false);
			fullSpine.setVisible(false);
		} else {
			petSpine.showAnimation("walk", true);
			petSpine.placeAt(40, -5);
			petSpine.setVisible(true);
			fullSpine.showAnimation("standing1", true);
			fullSpine.placeAt(40,-25);
			fullSpine.setVisible(false);
			walking = true;
			container.getActor().addAction(moveAction);
		}
	}
	
	/**
	 * Only restarts walking if moveAction is still attached from build(); it does not add the
	 * action itself.
	 */
	public void resumeWalk() {
		petData = GardenManager.getActivePet();
		if (petData != null) {
			petSpine.showAnimation("walk", true);
			petSpine.setVisible(true);
			fullSpine.setVisible(false);
			walking = true;
		}
	}
	
	/**
	 * Returns the shared potWidth, which moveAction also writes, rather than the container's own
	 * x.
	 */
	public final float getX() {
		return GardenManager.potWidth;
	}
	public final UiContainer getContainer() {
		return container;
	}
	/**
	 * Requires a non-null petData; CoinDrop checks widget.petData before calling this.
	 */
	public boolean isFull() {
		return petData.maxStorage <= GardenManager.getPetStorage();
	}
}
