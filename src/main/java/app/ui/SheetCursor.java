/*
 * A mutable holder that pairs an HSSF sheet with a start row index and an end row index.
 */
package app.ui;

import org.apache.poi.hssf.usermodel.HSSFSheet;

class SheetCursor {
  public HSSFSheet sheet;
  public int startRow;
  public int endRow;

}
