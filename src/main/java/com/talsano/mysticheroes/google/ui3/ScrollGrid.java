/*
 * Shows a list of Group cells inside a ScrollPane by placing them in a Table, starting a new row
 * after each `columns` cells. Every constructor scales the cell size, stores the selection mode
 * and scroll direction, and then calls initLayout, which creates the table and pane that all later
 * layout, scroll and selection calls use. When cellCount is positive, the layout methods pad short
 * item lists with DefaultBackgroundPanel placeholders up to that count. Selection works through
 * actor names looked up in the table: in single mode selectedName holds the one selected cell,
 * while mode 2 toggles cells without tracking them.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.itemui.DefaultBackgroundPanel;
import com.talsano.mysticheroes.google.itemui.GridPanel;

import java.util.ArrayList;

public class ScrollGrid extends UiEntity {
	public final static int MODE_NONE = 0;
	public final static int MODE_SINGLE = 1;
	private Table table;
	ArrayList<Group> cells;
	private ScrollPane scrollPane;
	private String selectedName;
	private int cellCode;
	private int cellKind;
	private int selectMode;
	
	private String cellAtlasName;
	private String cellSkinName;
	private int cellType;
	private int direction;
	private int cellCount;
	public int columns;
	public int spacing;
	int alignment=Align.bottomLeft;
	private float cellWidth;
	private float cellHeight;
	
	public ScrollGrid(String id, UiEntity parent, int sizeX, int columns, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH, int spacing, float scale, int align, int selectMode) {
		super(parent, id);
		// The scaled size is cut to a whole number, so cellW 33 at scale 1.5 gives 49.5, stored as
		// 49.
		cellWidth =(int) (cellW * scale);
		cellHeight =(int) (cellH * scale);
		selectedName = null;
		this.selectMode = selectMode;
		this.scale = scale;
		direction = align;
		cellCount = 0;
		initLayout(sizeX, columns, posX, posY, sizeW, sizeH, spacing);
	}
	
	
	public ScrollGrid(String id,  Stage stage, int sizeX, int columns, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH, int spacing, float scale, int align, int selectMode) {
		super(stage, id);
		cellWidth =(int) (cellW * scale);
		cellHeight =(int) (cellH * scale);
		selectedName = null;
		this.selectMode = selectMode;
		this.scale = scale;
		this.direction = align;
		cellCount = 0;
		initLayout(sizeX, columns, posX, posY, sizeW, sizeH, spacing);
	}
	
	public ScrollGrid(String id, UiEntity parent, int sizeX, int columns, int countCell, String atlasName, int cellType, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH, int spacing, float scale, int align, int selectMode) {
		super(parent, id);
		cellWidth =(int) (cellW * scale);
		cellHeight =(int) (cellH * scale);
		selectedName = null;
		this.selectMode = selectMode;
		this.scale = scale;
		direction = align;
		// The cell spec must be set before the layout and cells are created, because
		// createCellsWithType reads cellCount and cellAtlasName.
		setCellSpecWithType(countCell, atlasName, cellType);
		initLayout(sizeX, columns, posX, posY, sizeW, sizeH, spacing);
		createCellsWithType(cellType);
	}	
	
	public ScrollGrid(String id, UiEntity parent, int sizeX, int columns, int countCell, String atlasName, String skinName, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH, int spacing, float scale, int align, int selectMode) {
		super(parent, id);
		cellWidth =(int) (cellW * scale);
		cellHeight =(int) (cellH * scale);
		selectedName = null;
		this.selectMode = selectMode;
		this.scale = scale;
		direction = align;
		setCellSpec(countCell, atlasName, skinName);
		initLayout(sizeX, columns, posX, posY, sizeW, sizeH, spacing);
		createCells();
	}
	
	
	public ScrollGrid(String id, UiEntity parent, int sizeX, int columns, int countCell, String atlasName, String skinName,int cellCode, int cellKind, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH, int spacing, float scale, int align, int selectMode) {
		super(parent, id);
		cellWidth =(int) (cellW * scale);
		cellHeight =(int) (cellH * scale);
		selectedName = null;
		this.selectMode = selectMode;
		this.scale = scale;
		direction = align;
		this.cellCode = cellCode;
		this.cellKind = cellKind;
		setCellSpec(countCell, atlasName, skinName);
		initLayout(sizeX, columns, posX, posY, sizeW, sizeH, spacing);
		createCells();
	}
	
	public ScrollGrid(String id, UiEntity parent, int posX, int posY, int sizeW, int sizeH, int cellH) {
		// Single column whose cells are as wide as the grid, with spacing 0, scale 1, a non-zero
		// direction (vertical scrolling) and single selection.
		this(id, parent, 1, 1, posX, posY, sizeW, sizeH, sizeW, cellH, 0, 1, 1,1);
	}
	
	
	public ScrollGrid(String id, UiEntity parent, int columns, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH) {
		this(id, parent, 1, columns, posX, posY, sizeW, sizeH, cellW, cellH, 0, 1, 1,1);
	}
	
	public ScrollGrid(String id, UiEntity parent,int sizeX, int columns, int posX, int posY, int sizeW, int sizeH, int cellW, int cellH, int align) {
		this(id, parent, sizeX, columns, posX, posY, sizeW, sizeH, cellW, cellH, 0, 1, align,1);
	}
	
	public ScrollGrid(String id, UiEntity parent, int posX, int posY, int sizeW, int sizeH, int cellH, int spacing) {
		this(id, parent, 1, 1, posX, posY, sizeW, sizeH, sizeW, cellH, spacing, 1, 1, 1);
	}
	
	
	public void setAlignment(int col){
		alignment = col;
	}
	
	@Override
	public void setScale(float scale) {
		// Only stores the value; cells pick it up the next time a layout method calls setScale on
		// them.
		this.scale = scale;
	}
	
	
	public void setCellCount(int n) {
		cellCount = n;
	}

	/**
	 * Does nothing when cellCount is 0 or less. The list it builds already holds cellCount cells,
	 * so the padding step in layoutCells adds none.
	 */
	private void createCells() {
		if (cellCount <= 0) {
			return;
		}
		cells = new ArrayList<Group>();
		DefaultBackgroundPanel cell;
		for(int i=0;i<cellCount;i++) {
			cell = new DefaultBackgroundPanel(this, "defaultCell"+i, 0,0, getCellWidth(), getCellHeight(), cellAtlasName, cellSkinName);
			cells.add(cell);
		}
		layoutCells(cells);
	}


	private void createCellsWithType(int cellType) {
		if (cellCount <= 0) {
			return;
		}
		cells = new ArrayList<Group>();
		DefaultBackgroundPanel cell;
		for(int i=0;i<cellCount;i++) {
			cell = new DefaultBackgroundPanel(this, "defaultCell"+i, 0,0, getCellWidth(), getCellHeight(), cellAtlasName, cellType);
			cells.add(cell);
		}
		layoutCells(cells);
	}

	public void applyStyleNames(String atlasName, String skinName) {
	}
	
	public void setCellSpec(int cellCount, String atlasName, String skinName) {
		this.cellCount = cellCount;
		this.cellAtlasName = atlasName;
		this.cellSkinName = skinName;
	}

	public void setCellSpecWithType(int cellCount, String atlasName, int cellType) {
		this.cellCount = cellCount;
		this.cellAtlasName = atlasName;
		this.cellType = cellType;
	}
	
	public float getCellWidth() {
		return cellWidth;
	}
	
	public float getCellHeight() {
		return cellHeight;
	}
	
	public void rebuild() {
		clearCells();
		layoutCells(new ArrayList<Group>());
	}
	
	public void layoutCells(ArrayList<Group> items) {
		layoutCellsWithFill(items, getCellWidth(), getCellHeight());
	}

	public void layoutCellsWithFill(ArrayList<Group> items, float cellWidth, float cellHeight) {
		// Works on a copy, so the placeholders added below never change the caller's list.
		ArrayList<Group> listItem = (ArrayList<Group>) items.clone();
		int count = listItem.size();
		Group item; 
		ItemOptionGroup itemGroup;
		int areaLeft;
		if (cellCount>0){
			// Example: cellCount 6 with 4 items adds 2 placeholders named "defaultCell0" and
			// "defaultCell1". The width and height parameters size only these placeholders, while
			// the table defaults below use the fields.
			areaLeft = cellCount - count;
			if (areaLeft>0){
				for (int i = 0 ; i <areaLeft ; i++ ){
					item = new DefaultBackgroundPanel(this, "defaultCell" + i, cellCode, cellKind, cellWidth, cellHeight, cellAtlasName, cellSkinName);
					listItem.add(item);
				}
				count = listItem.size();
			}
		}

		// reset removes every previous child and setting from the table, so each layout call
		// rebuilds the grid from scratch.
		table.reset();
		table.setFillParent(true);
		table.align(alignment);
		table.defaults().space(spacing).width(this.cellWidth).height(this.cellHeight);
		table.setBounds(x, y, width, height);
		
		int row_count=0;
		
		for(int i=0;i<listItem.size();i++) {
			item = listItem.get(i);
			// Every item must be an ItemOptionGroup, and a slot 1 item must also be a GridPanel,
			// or these casts throw ClassCastException.
			itemGroup = (ItemOptionGroup) item;
			// slot 1: full-width cell on its own row
			if (itemGroup.getSlot() == 1) {
				int rows = ((GridPanel) itemGroup).getGridRows();
				int cols = ((GridPanel) itemGroup).getGridColumns();
				// A slot 1 item gets its own row and spans all columns: with 3 columns, cellWidth
				// 100 and spacing 10 it is 3*100 + 2*10 = 320 wide.
				table.defaults().space(spacing).width(columns * this.cellWidth + (columns - 1) * spacing).height(rows);
				// Resetting the counter makes the next normal cell open a fresh row after the
				// full-width one.
				row_count = 0;
				table.row();
				item.setScale(scale);
				table.add(item).colspan(columns);
				table.row();
			} else {
				table.defaults().space(spacing).width(this.cellWidth).height(this.cellHeight);
				// Example with 3 columns and items A to D: A opens the first row, A B C fill it,
				// and D starts the second row.
				if (row_count%columns ==0) {
					table.row();
				}
				item.setScale(scale);
				table.add(item);
				row_count++;
			}
		}
		scrollPane.invalidate();
	}
	
	/**
	 * Same padding and row breaking as layoutCellsWithFill, but with no full-width slot handling:
	 * placeholders use the cell type, and items need not be ItemOptionGroup.
	 */
	public void layoutGrid(ArrayList<Group> items) {
		ArrayList<Group> listItem = (ArrayList<Group>) items.clone();
		int count = listItem.size();
		Group item; 
		int areaLeft;
		if (cellCount>0){
			areaLeft = cellCount - count;
			if (areaLeft>0){
				for (int i = 0 ; i <areaLeft ; i++ ){
					item = new DefaultBackgroundPanel(this, "defaultCell" + i, cellCode, cellKind, getCellWidth(), getCellHeight(), cellAtlasName, cellType);
					listItem.add(item);
				}
				count = listItem.size();
			}
		}
		table.reset();
		table.setFillParent(true);
		table.align(alignment);
		table.defaults().space(spacing).width(cellWidth).height(cellHeight);
		table.setBounds(x, y, width, height);
		
		for(int i=0;i<listItem.size();i++) {
			item = listItem.get(i);
			if (i%columns ==0) {
				table.row();
			}
			item.setScale(scale);
			table.add(item);
		}
		scrollPane.invalidate();
	}
	
	public void clearCells() {
		// Removes all cells; rebuild then lays out an empty list, which leaves only cellCount
		// placeholders, or nothing when cellCount is 0 or less.
		table.reset();
	}

	/**
	 * Scrolls so the cell named itemName is in view, offset pixels lower; an unknown name leaves
	 * the scroll as it is.
	 */
	public void scrollTo(String itemName, int offset) {
		Actor item = this.table.findActor(itemName);
		if (item == null) return;
		// Laying out first makes the item's coordinates match the table's current contents before
		// scrolling to them.
		this.scrollPane.layout();
		this.scrollPane.scrollTo(item.getX(), item.getY() - offset, item.getWidth(), item.getHeight());
	}
	
	public void scrollToColumn(int col) {
		// Example: cellWidth 100, spacing 10 and col 2 scroll to x = 220.
		float colX = (this.getCellWidth() + this.spacing) * col;
		this.scrollPane.setScrollX(colX);
		
	}
	
	public void clearSelection() {
		// Only single selection keeps a remembered cell to undo. The name is cleared even when
		// that actor is no longer in the table.
		if (selectMode==MODE_NONE || selectMode == 2 ) return;
		
		if (selectedName != null) {
			Actor item = this.table.findActor(selectedName);
			if (item != null) {
				ItemOptionGroup button = (ItemOptionGroup)item;
				button.toggleSelected(1);
			}
			selectedName = null;	
		}
	}
	
	public boolean toggleCell(String itemName, int newstate) {
		// Returns true in MODE_NONE without touching any cell, and false only when no actor has
		// that name.
		if (selectMode==MODE_NONE) return true;
		Actor item = this.table.findActor(itemName);
		if (item == null) return false;
		ItemOptionGroup button = (ItemOptionGroup)item;
		button.toggleSelected(newstate);
		
		//multiple selection
		if (selectMode == 2) return true;
		
		// Example in single mode: with A selected, toggling B calls toggleSelected(newstate) on B
		// and on A and stores B. Toggling A again instead clears selectedName.
		if (selectedName != null) {
			if (!selectedName.equals(itemName)) {
				Actor item2 = this.table.findActor(selectedName);
				if (item2 != null) {
					ItemOptionGroup button2 = (ItemOptionGroup)item2;
					button2.toggleSelected(newstate);
				}	
				selectedName = itemName;		
			} else {
				selectedName = null;
			}
		} else {
			selectedName = itemName;
		}
		return true;
	}
	
	public void selectCellAt(int cellIndex) {
		if (selectMode==MODE_NONE) return;
		// The index counts the table's children, placeholders included, and an index out of range
		// throws IndexOutOfBoundsException. The previous selection is cleared before the new cell
		// is toggled; in mode 2, clearSelection returns at once, so existing selections stay.
		ItemOptionGroup item = (ItemOptionGroup)table.getChildren().get(cellIndex);
		clearSelection();
		item.toggleSelected(10000);
		if (selectMode == 2) return;
		else {
			selectedName = null;
			selectedName = item.getName();
		}
	}
	
	public ItemOptionGroup getCell(int cellIdx) {
		return (ItemOptionGroup)table.getChildren().get(cellIdx);
	}
	
	/**
	 * The first parameter is not read here. The table and scrollPane created here are what every
	 * other method works on.
	 */
	public void initLayout(int cellCount, int columns, int posX, int posY, int sizeW, int sizeH, int spacing) {
		this.x = posX;
		this.y = posY;
		this.width = sizeW;
		this.height = sizeH;
		this.columns = columns;
		this.spacing = spacing; 
		table = new Table();
		
		scrollPane = new ScrollPane(table);
		setActor(scrollPane);
		scrollPane.setBounds(posX, posY, sizeW, sizeH);
		setBounds(posX, posY, sizeW, sizeH);
		
		// Direction 0 scrolls only horizontally; any other value scrolls only vertically.
		if (direction == 0) {
			scrollPane.setScrollingDisabled(false, true);	
		} else {
			scrollPane.setScrollingDisabled(true, false);
		}
		scrollPane.setOverscroll(true, true);
		scrollPane.invalidate();
		scrollPane.setName("scrollPane");
	}
	
	public void setScrollDisabled(boolean x, boolean y) {
		this.scrollPane.setScrollingDisabled(x, y);
	}
	
	@Override
	public void dispose() {
		// The base cleanup runs first, then the pane and table drop their children.
		super.dispose();
		scrollPane.clear();
		table.clear();
	}
	
	public void setScrollY(float y) {
		this.scrollPane.setScrollY(y);
	}
	
	public float getScrollY() {
		return this.scrollPane.getScrollY();
	}
	
	public void setScrollX(float x) {
		this.scrollPane.setScrollX(x);
	}
	
	public float getScrollX() {
		return this.scrollPane.getScrollX();
	}
	
	public float getMaxScrollY() {
		return this.scrollPane.getMaxY();
	}
	
	public void validateScroll() {
		this.scrollPane.validate();
	}
	
	public int getRowCount() {
		return this.table.getRows();
	}
	
	@Override
	public void debug() {
		table.debug();
		scrollPane.debug();
	}
	
	public void applyVerticalScrollStyle(String fontAtlasName, String spriteName_bg, String spriteName_knob) {
		// A new style replaces the whole current style, so any horizontal or other drawables set
		// before are dropped. An empty sprite name leaves that slot unset, and fontAtlasName must
		// name a skin already in SkinManager, because getSkin returns null otherwise.
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		if (!spriteName_bg.equals("")) {
			style.vScroll = SkinManager.getInstance().getSkin(fontAtlasName).getDrawable(spriteName_bg);
		}
		
		if (!spriteName_knob.equals("")) {
			style.vScrollKnob = SkinManager.getInstance().getSkin(fontAtlasName).getDrawable(spriteName_knob);
		}
		
		scrollPane.setStyle(style);
		scrollPane.layout();
	}
	
	public void applyHorizontalScrollStyle(String fontAtlasName, String spriteName_bg, String spriteName_knob) {
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		if (!spriteName_bg.equals("")) {
			style.hScroll = SkinManager.getInstance().getSkin(fontAtlasName).getDrawable(spriteName_bg);
		}
		
		if (!spriteName_knob.equals("")) {
			style.hScrollKnob = SkinManager.getInstance().getSkin(fontAtlasName).getDrawable(spriteName_knob);
		}
		
		scrollPane.setStyle(style);
		scrollPane.layout();
	}	
	
	public void layoutScroll() {
		scrollPane.layout();
	}
	
	public void setCellHeightScale(int cellH) {
		// Unlike the constructors, this keeps the fraction: cellH 45 at scale 1.5 gives 67.5. The
		// new height applies at the next layout call.
		cellHeight = cellH*scale;
	}
	
	
}
