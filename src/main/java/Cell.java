/**
 * Holds a grid position; originRow keeps the starting row.
 */
public final class Cell {

    int column;
    private int row;
    int originRow;

    public Cell(int column, int row) {
        this.column = column;
        this.row = row;
        this.originRow = this.row;
    }
}
