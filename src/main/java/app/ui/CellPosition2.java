/*
 * Pairs a row and column index with the TableCellAggregator that owns them.
 */
package app.ui;

class CellPosition2 {

    int row;
    int col;
    final TableCellAggregator grid;

    CellPosition2(TableCellAggregator grid, int _row, int _col) {
        this.grid = grid;
        this.row = _row;
        this.col = _col;
    }
}
