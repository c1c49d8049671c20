/*
 * Keeps a start cell, a current cell and an end size for a block of cell output, and turns them
 * into cell address strings through ExcelExporter.toCellAddress. Callers move the current cell
 * with advanceRow and advanceCol, then read addresses relative to either the current cell or the
 * start cell. The width, height, grid step and label fields are plain stored values.
 */
package app.ui;

/*
 * The CellPosition object tracks the start, current and end cells
 * of a block of cell output.
 */
public class CellPosition {

  public static final String EMPTY_REF = ExcelExporter.toCellAddress(2, 0);
  public static final int ZERO = 0;

  private int startRow=0, startCol=0;
  private int endCol=0, endRow=0;
  private int curRow=0, curCol=0;

  private int cellWidth = 0;
  private int cellHeight = 0;

  private int gridStepX=0;
  private int gridStepY=0;

  private String label;

  /**
   * Deltas may be negative, and nothing bounds the result, so the current row can drop below 0.
   */
  public void advanceRow(int rowDelta) {
    curRow += rowDelta;
  }

  public void advanceCol(int colDelta) {
    curCol += colDelta;
  }

  public String currentRef() {
    return ExcelExporter.toCellAddress(curRow, curCol);
  }

  /**
   * Offsets are added to the current cell before conversion, so with the current cell at row 3,
   * column 1, refAt(1, 2) asks for row 4, column 3.
   */
  public String refAt(int rowOffset, int colOffset) {
    return ExcelExporter.toCellAddress((curRow+rowOffset),(curCol+colOffset));
  }

  public String startRef() {
    return ExcelExporter.toCellAddress(startRow,startCol);
  }

  public String startRefAt(int rowOffset, int colOffset) {
    return ExcelExporter.toCellAddress((startRow+rowOffset),(startCol+colOffset));
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String currentCellRef() {
    return currentRef();
  }

  /**
   * Measured from the current cell, not the start cell, with endRow and endCol read as counts.
   * With the current cell at row 3, column 1 and an end of 2 by 4, this calls refAt(1, 3), which
   * is row 4, column 4.
   */
  public String endRef() {
    return refAt((endRow-1),(endCol-1));
  }

  /**
   * Sets both end values at once; because endRef reads them as sizes, an end of 1 by 1 addresses
   * the current cell itself.
   */
  public void setEnd(int endRow, int endCol) {
    this.endCol=endCol;
    this.endRow=endRow;
  }

  public int getCellHeight() {
    return cellHeight;
  }

  public void setCellHeight(int cellHeight) {
    this.cellHeight = cellHeight;
  }

  public int getCellWidth() {
    return cellWidth;
  }

  public void setCellWidth(int cellWidth) {
    this.cellWidth = cellWidth;
  }

  public int getEndCol() {
    return endCol;
  }

  public void setEndCol(int endCol) {
    this.endCol = endCol;
  }

  public int getEndRow() {
    return endRow;
  }

  public void setEndRow(int endRow) {
    this.endRow = endRow;
  }

  public int getStartCol() {
    return startCol;
  }

  public void setStartCol(int startCol) {
    this.startCol = startCol;
  }

  public int getStartRow() {
    return startRow;
  }

  public void setStartRow(int startRow) {
    this.startRow = startRow;
  }

  public int getGridStepY() {
    return gridStepY;
  }

  public void setGridStepY(int gridStepY) {
    this.gridStepY = gridStepY;
  }

  public int getGridStepX() {
    return gridStepX;
  }

  public void setGridStepX(int gridStepX) {
    this.gridStepX = gridStepX;
  }

  public int getCurCol() {
    return curCol;
  }

  public void setCurCol(int curCol) {
    this.curCol = curCol;
  }

  public int getCurRow() {
    return curRow;
  }

  public void setCurRow(int curRow) {
    this.curRow = curRow;
  }

}
