/*
 * Keeps a rows-by-columns grid of watched cells in one flat boolean array and converts it to and
 * from the cloud's comma-separated row text. Cell (row, column) sits at index row * columns +
 * column, so the default 18 by 22 grid has 396 cells. VideoGoNetSDK builds one with fromRowString
 * from the area answer and sends toRowString when setting it.
 */
package com.videogo.restful.bean.resp;

import java.io.Serializable;
import java.util.Arrays;

/** The motion-detection area of a camera: a grid of cells, each watched or not. */
public class AlarmMotionDetectAreaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int rows;
    private final int columns;
    private final boolean[] cells;

    public AlarmMotionDetectAreaInfo() {
        this(18, 22);
    }

    public AlarmMotionDetectAreaInfo(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.cells = new boolean[rows * columns];
    }

    public AlarmMotionDetectAreaInfo(AlarmMotionDetectAreaInfo other) {
        this.rows = other.rows;
        this.columns = other.columns;
        // The cell array is cloned, so changing the copy leaves the source grid untouched.
        this.cells = other.cells.clone();
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public boolean isSelected(int row, int column) {
        // Row and column must lie inside the grid. For example, with 22 columns, row 2 column 5 is
        // index 49.
        return cells[row * columns + column];
    }

    public void setSelected(int row, int column, boolean selected) {
        cells[row * columns + column] = selected;
    }

    public void clear() {
        Arrays.fill(cells, false);
    }

    /** Whether some of the picture is watched. */
    public boolean isPartAreaSelect() {
        // True exactly when at least one cell is set.
        return !isNoAreaSelect();
    }

    /** Whether none of the picture is watched. */
    public boolean isNoAreaSelect() {
        for (boolean cell : cells) {
            if (cell) {
                return false;
            }
        }
        return true;
    }

    /** The rows as the cloud keeps them: a string of 0 and 1 per row, rows joined by commas. */
    public String toRowString() {
        StringBuilder text = new StringBuilder();
        // Example: a 2 by 3 grid with only cell (1, 0) watched gives "000,100".
        for (int row = 0; row < rows; row++) {
            if (row > 0) {
                text.append(',');
            }
            for (int column = 0; column < columns; column++) {
                text.append(isSelected(row, column) ? '1' : '0');
            }
        }
        return text.toString();
    }

    public static AlarmMotionDetectAreaInfo fromRowString(String text) {
        String[] lines = text.split(",");
        // The grid's size comes from the text: the number of comma-separated lines gives the rows
        // and the first line's length gives the columns, so every line is read as that long.
        AlarmMotionDetectAreaInfo info = new AlarmMotionDetectAreaInfo(lines.length, lines[0].length());
        for (int row = 0; row < lines.length; row++) {
            for (int column = 0; column < info.columns; column++) {
                // Any character other than '1' counts as not watched.
                info.setSelected(row, column, lines[row].charAt(column) == '1');
            }
        }
        return info;
    }
}
