/*
 * Shows groups as a grid inside a libGDX ScrollPane that scrolls along one axis. setup builds a
 * Table that fills the pane and sets bounds on both. setCells then rebuilds the table from the
 * given groups: it pads with default panels up to minCells, gives slot-1 grid panels a full row,
 * and wraps other cells every columns entries. scale and alignment are read only when the table is
 * built or filled.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.itemui.DefaultBackgroundPanel;
import com.talsano.mysticheroes.google.itemui.GridPanel;

import java.util.ArrayList;

public class ScrollList extends UiEntity {
    public static final int DIRECTION_VERTICAL = 0;
    public static final int DIRECTION_HORIZONTAL = 1;

    public int columns;
    public int spacing;
    ArrayList<Group> cells;
    private ScrollPane scrollPane;
    private Table table;
    private int minCells;
    private String cellTexture;
    private String cellLabelText;
    private int cellX;
    private int cellY;
    int alignment = Align.bottomLeft;
    private float cellWidth;
    private float cellHeight;
    private int scrollMode = 0;

    public ScrollList(String id, UiEntity parent, int columns, int x, int y, int width, int height, int cellWidth, int cellHeight, int spacing, int mode) {
        super(parent, id);
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        // cellWidth, cellHeight and scrollMode are stored before setup, which reads scrollMode.
        this.scrollMode = mode;
        setup(columns, x, y, width, height, spacing);
    }

    public void setAlignment(int alignment){
        // Only a later setup uses this value; the current table keeps its alignment.
        this.alignment = alignment;
    }

    @Override
    public void setScale(float s) {
        // Stores the scale for the next setCells without resizing cells already in the table.
        scale = s;
    }

    public void setup(int cols, int x, int y, int w, int h, int spacing) {
        this.x = x;
        this.y = y;
        width = w;
        height = h;

        columns = cols;
        this.spacing = spacing;

        table = new Table();
        table.setFillParent(true);

        table.align(alignment);
        table.setBounds(x, y, w, h);

        scrollPane = new ScrollPane(table);
        setActor(scrollPane);

        scrollPane.setBounds(x, y, w, h);
        setBounds(x, y, w, h);

        // The arguments are (disableX, disableY), so mode 0 leaves only horizontal scrolling
        // enabled and any other mode only vertical.
        if (scrollMode == DIRECTION_VERTICAL) scrollPane.setScrollingDisabled(false, true);
        else scrollPane.setScrollingDisabled(true, false);

        scrollPane.setOverscroll(true, true);
        scrollPane.invalidate();
        scrollPane.setName("scrollPane");
    }

    public void setCells(ArrayList<Group> groups) {
        // The shallow clone lets padding add panels without changing the caller's list.
        ArrayList<Group> copy = (ArrayList<Group>) groups.clone();

        int groupSize = copy.size();

        // fill with default cell if necessary
        if (minCells > 0) {
            // With minCells 6 and 4 groups, two panels named defaultCell0 and defaultCell1 are
            // appended.
            int defaultCells = (minCells - groupSize);
            if (defaultCells > 0) {
                for (int i = 0; i < defaultCells; i++) {
                    copy.add(new DefaultBackgroundPanel(this, "defaultCell" + i, cellX, cellY, getCellWidth(), getCellHeight(), cellTexture, cellLabelText));
                }
                groupSize = copy.size();
            }
        }
        // reset clears both the cells and the defaults left by any earlier fill.
        table.reset();

        int counter = 0;

        for (int seg = 0; seg < copy.size(); seg++) {
            Group group = copy.get(seg);

            // Every group must be an ItemOptionGroup, and type 1 a GridPanel, or the casts throw.
            ItemOptionGroup dataActor = ((ItemOptionGroup) group);

            // grid panels take a full row with their own height
            if (dataActor.getSlot() == 1) {

                GridPanel gridPanel = (GridPanel) dataActor;
                int rows = gridPanel.getGridRows();
                int cols = gridPanel.getGridColumns();
                // Defaults apply only to cells added afterwards, so they are set again before each
                // add. With 3 columns, cellWidth 100 and spacing 10, the grid panel is 320 wide,
                // and its cell height is the getGridRows value.
                table.defaults().space(spacing).width(columns * cellWidth + (columns - 1) * spacing).height(rows);
                table.row();
                group.setScale(scale);
                table.add(group).colspan(columns);
                table.row();

                // Resetting counter starts the next ordinary cell on a fresh row.
                counter = 0;
            } else {
                table.defaults().space(spacing).width(cellWidth).height(cellHeight);

                // With 3 columns a row begins before cells 0, 3 and 6; columns of 0 makes the
                // modulo throw ArithmeticException.
                if (counter % columns == 0) table.row();
                group.setScale(scale);
                table.add(group);
                counter++;
            }

        }
        // Marks the layout stale so the pane lays out the new table.
        scrollPane.invalidate();
    }

    public float getCellWidth() {
        return cellWidth;
    }
    public float getCellHeight() {
        return cellHeight;
    }

    public void setScrollDisabled(boolean x, boolean y) {
        scrollPane.setScrollingDisabled(x, y);
    }


    @Override
    public void dispose() {
        super.dispose();
        scrollPane.clear();
        table.clear();
    }

    public void scrollToY(float y) {
        scrollPane.setScrollY(y);
    }

    public float getScrollY() {
        return scrollPane.getScrollY();
    }

    public void scrollToX(float x) {
        scrollPane.setScrollX(x);
    }

    public float getScrollX() {
        return scrollPane.getScrollX();
    }

    public float getMaxScrollY() {
        return scrollPane.getMaxY();
    }
    public void validateLayout() {
        // Forces layout now, so getMaxScrollY and scrolling reflect cells just set instead of
        // waiting for the next validation.
        scrollPane.validate();
    }

    public int getRowCount() {
        return table.getRows();
    }

    @Override
    public void debug() {
        table.debug();
        scrollPane.debug();
    }
}
