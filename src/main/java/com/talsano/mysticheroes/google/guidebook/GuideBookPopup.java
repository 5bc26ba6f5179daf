/*
 * Shows a modal guide-book screen with a list of guide entries on the left and the selected
 * entry's explanation on the right. The constructor loads the guide text table, registers a
 * 34-pixel shadow font and then builds the stage, so the table and font exist before any layout
 * reads them. `buildLayout` creates the frame, the category list and the right-hand scroll panel,
 * then selects entry 0. Each list click calls `showExplanation`, which reuses one
 * `GuideExplanationItem`, resizes it to the text and scrolls back to the top. `close` disposes the
 * UI, clears the guide table in `TextStore` and destroys the stage by the same name it was pushed
 * under.
 */
package com.talsano.mysticheroes.google.guidebook;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextGuideTable;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.popup2.CategoryPanel;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

public class GuideBookPopup {

	private Stage stage;
	private UiContainer container;
	private FrameContainer backContainer;

	private UiContainer rightContainer;
	private CategoryPanel rewardList;
	private ScrollGrid scrollView;
	private GuideExplanationItem explanationItem;

	private TextGuideTable guideTable;

	private int popupWidth = 1240;
	private int popupHeight = 700;
	/**
	 * Serves as both the x position of the vertical divider and the left offset of the right
	 * panel, so changing it moves both together.
	 */
	private int leftPanelWidth = 310;
	private int columnCount = 2;
	private int maxVisibleRows = 4;
	private int visibleRowCount = 5;

	/**
	 * The call order matters: `buildLayout` reads `guideTable` and the explanation item uses
	 * `font_34_shadow`, so both must be loaded before `createStage`.
	 */
	public GuideBookPopup() {
		loadGuideTable();
		loadFonts();
		createStage();
	}

	public void loadGuideTable() {
		guideTable = TextStore.getTextGuideInfo();
	}

	public void loadFonts() {
		SkinManager.getInstance().addResource("skinFont", "font_34_shadow", AssetLoadManager.getSizedShadowFont(34,
				"GodoM", 3, 3, Color.BLACK));
	}

	public void createStage() {
		stage = new Stage(MainGame.getInstance().createViewport());
		// The name "MGuideBook" must match the one passed to `destroyStageNamed` in `close`, or
		// the stage is not removed.
		StageManager.pushStage(stage, "MGuideBook");
		StageManager.addBackKeyListener(stage, new NamedAction() {

			@Override
			public void execute() {
				close();
			}
		});

		container = new UiContainer(stage, "mainContainer");

		// Full-screen black backdrop sized to the 1280x730 view, added before the frame so it is
		// drawn behind it.
		SkinImage bg = new SkinImage("blackBG", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		container.addActor(bg);

		buildLayout();
	}

	public void buildLayout() {
		backContainer = new FrameContainer(container, "backContainer");
		container.addActor(backContainer);
		backContainer.buildStageFrame(popupWidth, popupHeight, 0);
		backContainer.setPosition(MainGame.viewWidth / 2, MainGame.viewHeight / 2, Align.center);
		backContainer.addSmallCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		SkinImage verticalLine = new SkinImage("verticalLine", backContainer, "Atlas_Common", "vertical_line_h611",
				leftPanelWidth, 20, 3, 611);
		backContainer.addActor(verticalLine);

		// The list and the right panel must both exist before the selection below, because
		// `showExplanation` draws into `scrollView` and sizes from `rightContainer`.
		createRewardList();
		backContainer.addHeaderBar(TextStore.getWord(1700), Align.center);

		createRightPanel();

		// Lays out the list, highlights the first entry and shows its text, which reads guide row
		// 0 and so relies on the table having at least one row.
		rewardList.layout();
		rewardList.selectItem(0);
		showExplanation(0);
	}

	public void createRewardList() {
		rewardList = new CategoryPanel(backContainer, "Atlas_Common", "button_reward_click", "button_reward",
				"button_reward_empty", 23, 25, 300, 602, 0, 298, 92, guideTable.getTextDataSize() + 3,
				guideTable.getTextDataSize());
		rewardList.setLabelStyle("skinFont", "font_20_border", ColorUtil.rgb(240, 240, 240), -5, 0);

		for (int i = 0; i < guideTable.getTextDataSize(); i++) {
			// Copied into a final local so each anonymous listener keeps its own row index rather
			// than the loop variable.
			final int index = i;
			// Each entry uses the row's `L1` value, converted with `String.valueOf`, as both its
			// label and its key.
			rewardList.addItem(String.valueOf(guideTable.getTextData(i).L1), String.valueOf(guideTable.getTextData(i).L1),
					new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// Highlights the clicked entry in the list before its explanation is
							// shown.
							rewardList.selectSubItem(0, index);
							showExplanation(index);
						}
					});
		}
	}

	public void createRightPanel() {
		rightContainer = new UiContainer(backContainer, "rightUIContainer");
		// Places the panel just right of the divider and fills the rest of the frame. For a frame
		// 1240 wide and 700 high, this gives x=315, width 905 and height 605.
		rightContainer.setBounds(leftPanelWidth + 5, 20, backContainer.getWidth() - leftPanelWidth - 25,
				backContainer.getHeight() - 95);
		backContainer.addActor(rightContainer);

		SkinImage back = new SkinImage("back", rightContainer, "Atlas_Common", "rowBox_s2", 0, 0,
				rightContainer.getWidth(), rightContainer.getHeight());
		rightContainer.addActor(back);

		SkinImage image = new SkinImage("image", rightContainer, "Atlas_Common", "deco_row_a80", 20, 20,
				rightContainer.getWidth() - 40, rightContainer.getHeight() - 40);
		rightContainer.addActor(image);

		// Grid inset 20 pixels inside the panel. Its height is the panel height minus 45, which is
		// the same viewport height `showExplanation` uses as its minimum cell height.
		scrollView = new ScrollGrid("view", rightContainer, 20, (int) rightContainer.getHeight() - 20,
				(int) rightContainer.getWidth() - 40, (int) rightContainer.getHeight() - 45, 0);
		rightContainer.addActor(scrollView);
	}

	/**
	 * Rebuilds the scroll grid so it holds a single cell for the given guide row, then resets the
	 * scroll to the top.
	 */
	public void showExplanation(int index) {
		ArrayList<Group> rows = new ArrayList<Group>();
		rows.clear();

		scrollView.clearCells();
		scrollView.clearSelection();

		// This label is never added to the stage. It only measures how tall the row's `L3` text
		// becomes when wrapped to the panel width minus 60.
		LabelActor label = new LabelActor("explanation", rightContainer, "", "skinFont", "font_20_border", Color.WHITE,
				0, 0, Align.topLeft);
		label.setWrap(true);
		label.getLabel().setWidth((int) rightContainer.getWidth() - 60);
		label.setText(guideTable.getTextData(index).L3);

		// The cell height is 200 above the text, plus the text height, plus 150 below, but never
		// less than the viewport height. For a 605-high panel the floor is 560: 120 pixels of text
		// give 470, raised to 560, while 400 pixels give 750, which then scrolls.
		int explanationHeight = 200 + (int) label.getLabel().getPrefHeight() + 150;
		if (explanationHeight <= rightContainer.getHeight() - 45) {
			explanationHeight = (int) (rightContainer.getHeight() - 45);
		}

		scrollView.SetAlign(Align.topLeft);
		scrollView.setCellHeightScale(explanationHeight);

		// Only one explanation item is ever created, lazily on the first call. Later calls resize
		// it and refill its text.
		if (explanationItem != null) {
			explanationItem.resize((int) rightContainer.getWidth() - 40, explanationHeight);
			explanationItem.setGuideText(index, guideTable.getTextData(index));
		} else {
			explanationItem = new GuideExplanationItem(scrollView, "explanation",
					(int) rightContainer.getWidth() - 40, explanationHeight);
			explanationItem.setGuideText(index, guideTable.getTextData(index));
		}

		rows.add(explanationItem);

		// The grid lays out the cell and recomputes its scroll extent before scrolling, so
		// `setScrollY(0)` applies to the new height.
		scrollView.layoutCells(rows);

		scrollView.validateScroll();
		scrollView.setScrollY(0);
	}

	/**
	 * The null check skips disposal on a repeated call. The guide table is still cleared and
	 * destroying the stage is still requested each time.
	 */
	public void close() {
		if (container != null) {
			container.dispose();
			container.removeAll();
			container = null;
		}
		TextStore.GuideTableClear();
		StageManager.destroyStageNamed("MGuideBook");
	}
}
