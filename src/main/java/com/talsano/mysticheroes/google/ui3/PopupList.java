/*
 * Abstract dropdown-style list: clicking the popup's own actor opens a separate full-screen stage
 * with a dimmed backdrop and a list of item containers stacked upward from just above the popup.
 * Items go in through addItem or addItemWithCallback, whose position in itemCallbacks matches the
 * index their click listener passes to selectItem. Clicking the backdrop, pressing back, clicking
 * the popup again or choosing an item tears that stage down, and subclasses react through
 * onOpened, onClosed and onItemChosen.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.input.NamedAction;

import java.util.ArrayList;
import java.util.List;

public abstract class PopupList extends UiContainer {

	/**
	 * Shared scratch vector for the coordinate conversion in the constructor; it is static, so
	 * every instance reuses it.
	 */
	static Vector2 tmpVector = new Vector2();

	public int itemWidth;
	public int itemHeight;
	/**
	 * Next free slot inside listContainer; only contentY advances, by itemHeight plus spacing per
	 * non-header item.
	 */
	int contentX = 0;
	int contentY = 0;

	/**
	 * 0 : closed 1 : opened
	 */
	int openState = 0;
	Stage popupStage;
	UiContainer listContainer;
	public UiContainer headerContainer;
	List<ItemCallback> itemCallbacks = new ArrayList<>();
	private int spacing = 0;
	private int itemCount = 0;

	/**
	 * Index last passed to selectItem, -1 before any choice; it is handed to onOpened.
	 */
	int selectedIndex = -1;

	public PopupList(UiEntity parent, String fileName, final int item_left, final int item_bottom, int item_width, int item_height, int itemSpacing) {
		super(parent, fileName);

		this.spacing = itemSpacing;

		itemWidth = item_width;
		itemHeight = item_height;

		setSize(itemWidth, itemHeight);
		setPosition(item_left, item_bottom);

		final PopupList popup = this;

		this.addEventListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				// Reacts only when the click lands on the popup's own actor, not on one of its
				// children.
				if (popup.getActor() == actor) {
					System.out.println("");
					if (openState == 0) {
						openState = 1;

						onOpened(selectedIndex);

						// Each opening builds a new stage and backdrop, and every close path hands
						// that stage to StageManager.destroyStage.
						popupStage = new Stage(MainGame.getInstance().createViewport());
						StageManager.pushStage(popupStage, "listContainerStage");

						ClickListener closeHandler = new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								openState = 0;
								listContainer.remove();
								StageManager.destroyStage(popupStage);

								onClosed();
							}
						};

						// The backdrop is created as a child of listContainer but added to the
						// stage first, so the list draws over it; clicking it closes without
						// choosing.
						SkinImage bgImage = new SkinImage("bg0", listContainer, "Atlas_Common", "blackBG", 0f, 0f, 1280f, 730f);
						bgImage.addEventListener(closeHandler);
						bgImage.setAlpha(0.85f);

						popupStage.addActor(bgImage.getActor());
						popupStage.addActor(listContainer.getActor());

						StageManager.addBackKeyListener(popupStage, new NamedAction() {
							@Override
							public void execute() {
								openState = 0;
								listContainer.remove();
								StageManager.destroyStage(popupStage);
								onClosed();
							}
						});
					} else if (openState == 1) {
						openState = 0;
						listContainer.remove();
						StageManager.destroyStage(popupStage);
					}
				}
			}
		});

		// Header and list are both registered under the popup's parent; only the header joins this
		// popup's group, while the list lives on the popup stage when open.
		headerContainer = new UiContainer(parent, fileName);
		addActor(headerContainer);

		listContainer = new UiContainer(parent, fileName);

		// Converts the popup's position from the parent's space to stage space and starts the list
		// one row plus spacing higher: a popup at (100, 50) under a parent at the stage origin,
		// with itemHeight 40 and spacing 5, puts the list at (100, 95).
		Vector2 vector = parent.getActor().localToStageCoordinates(tmpVector.set(getX(), getY()));
		listContainer.setPosition(vector.x, vector.y + itemHeight + spacing);
	}

	public void addItem(UiContainer container) {
		// itemCount supplies consecutive indexes from 0, which keeps each index equal to its
		// callback's position in itemCallbacks.
		layoutItem(container, null, itemCount, false, itemWidth, itemHeight);
		itemCount++;
	}

	public void addItemWithCallback(UiContainer container, ItemCallback callback) {
		layoutItem(container, callback, itemCount, false, itemWidth, itemHeight);
		itemCount++;
	}

	public void layoutItem(final UiContainer container, ItemCallback callback, final int index, boolean onHeader, int itemWidth, int itemHeight) {
		container.setPosition(contentX, contentY);
		container.setSize(itemWidth, itemHeight);
		// Appended rather than inserted at index, so direct callers of layoutItem must pass
		// indexes in order for selectItem to run the matching callback.
		itemCallbacks.add(callback);
		container.addEventListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				selectItem(index); // Hide it.
			}
		});

		listContainer.addActor(container);
		if (!onHeader) {
			// Advances by the itemHeight field, not the parameter; with itemHeight 40 and spacing
			// 5, items land at y 0, 45 and 90. Header items share the current slot.
			contentY += this.itemHeight;
			contentY += spacing;
		}
	}

	public void selectItem(int index) {
		// An index at or past the end skips the callback but still closes the list.
		if (itemCallbacks.size() > index) {
			ItemCallback callback = itemCallbacks.get(index);
			if (callback != null) {
				callback.run();
			}
		}

		openState = 0;
		listContainer.remove();
		StageManager.destroyStage(popupStage);

		// Runs before selectedIndex is updated, so subclasses still read the previous choice from
		// the field; onClosed is not called on this path.
		this.onItemChosen(index);

		selectedIndex = index;
	}

	public abstract void onClosed();

	public abstract void onItemChosen(int selectedIndex);

	public abstract void onOpened(int selectedIndex);

	public interface ItemCallback {
		public void run();
	}
}
