/*
 * Writes a table's edits to a spreadsheet through the WorkbookWriter base: writeModifications lays
 * out every row colored by its row state, and writeOriginalData lays out the raw values of rows
 * that are not inserted. Both sheets start with the same header block of connection details and
 * query text from writeHeader, then the column names, then data two rows further down. The cell
 * styles are built once in the constructor and shared by every sheet written afterwards.
 */
package app.ui;

import com.aspose.cells.Style;

import javax.swing.JTable;

public class ExcelModificationsExporter extends WorkbookWriter {
  private TableDataEditor connectionInfo;
  private JTable table;
  private TableDataModel tableModel;
  private Style redStyle;
  private Style redBoldStyle;
  private Style greenItalicStyle;
  private Style greenBoldItalicStyle;
  private Style blueStyle;
  private Style blueItalicStyle;
  private Style blueBoldStyle;
  private Style blueBoldItalicStyle;
  private Style headerStyle;

  public ExcelModificationsExporter(TableDataEditor connectionInfo,
      JTable table, TableDataModel tableModel) {
    this.connectionInfo = connectionInfo;
    this.table = table;
    this.tableModel = tableModel;
    // Across these styles, italic marks a null cell and bold marks state-3 rows and changed cells
    // of state-1 rows, while the tint follows the row state: green for 3, blue for 1, red for 2,
    // grey for headers.
    redStyle = createStyle();
    setColor2(redStyle, 255, 230, 230);
    redBoldStyle = createStyle();
    setColor2(redBoldStyle, 255, 230, 230);
    setItalic2(redBoldStyle, true);
    greenItalicStyle = createStyle();
    setColor2(greenItalicStyle, 230, 255, 230);
    setBold2(greenItalicStyle, true);
    greenBoldItalicStyle = createStyle();
    setColor2(greenBoldItalicStyle, 230, 255, 230);
    setBold2(greenBoldItalicStyle, true);
    setItalic2(greenBoldItalicStyle, true);
    blueStyle = createStyle();
    setColor2(blueStyle, 230, 230, 255);
    blueItalicStyle = createStyle();
    setColor2(blueItalicStyle, 230, 230, 255);
    setBold2(blueItalicStyle, true);
    blueBoldStyle = createStyle();
    setColor2(blueBoldStyle, 230, 230, 255);
    setItalic2(blueBoldStyle, true);
    blueBoldItalicStyle = createStyle();
    setColor2(blueBoldItalicStyle, 230, 230, 255);
    setBold2(blueBoldItalicStyle, true);
    setItalic2(blueBoldItalicStyle, true);
    headerStyle = createStyle();
    setColor2(headerStyle, 230, 230, 230);
    setBold2(headerStyle, true);
  }

  public void writeModifications() {
    ExcelSheet sheet = createSheet(Messages.get(
        "ExportModificationsExcel.worksheetModifications", "Modifications"));
    int row = writeHeader(sheet);

    // Columns are capped at 256, and cells are written one column at a time, top to bottom.
    for (int columnIndex = 0; columnIndex < Math.min(tableModel
        .getColumnCount(), 256); columnIndex++) {
      sheet.writeStyledCell(row, columnIndex, tableModel
          .getColumnName(columnIndex), headerStyle);
      sheet.setColumnWidth(columnIndex, getColumnWidth(columnIndex));

      for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
        boolean cellNull;
        Style style;
        cellNull = tableModel.isCellNull(rowIndex, columnIndex);

        // Rows with any other state are written with a null style.
        switch (tableModel.getRowState(rowIndex)) {
        case 3:
          style = cellNull ? greenBoldItalicStyle : greenItalicStyle;
          break;

        case 1:
          if (tableModel.isCellChanged(rowIndex, columnIndex)) {
            style = cellNull ? blueBoldItalicStyle : blueItalicStyle;
          } else {
            style = cellNull ? blueBoldStyle : blueStyle;
          }

          break;

        case 2:
          style = cellNull ? redBoldStyle : redStyle;
          break;

        default:
          style = null;
        }

        // Data starts two rows below the column names: with writeHeader returning 11, the names go
        // on row 11 and the first data row on row 13, leaving row 12 empty.
        sheet.writeStyledCell(row + 2 + rowIndex, columnIndex, tableModel
            .getValueAt(rowIndex, columnIndex), style);
      }
    }
  }

  public void writeOriginalData() {
    ExcelSheet sheet = createSheet(Messages.get(
        "ExportModificationsExcel.worksheetOriginalDate", "Original Data"));
    int row = writeHeader(sheet);

    for (int columnIndex = 0; columnIndex < Math.min(tableModel
        .getColumnCount(), 256); columnIndex++) {
      sheet.writeStyledCell(row, columnIndex, tableModel
          .getColumnName(columnIndex), headerStyle);
      sheet.setColumnWidth(columnIndex, getColumnWidth(columnIndex));
      // Reset for each column and advanced only for rows that are not inserted, so the remaining
      // rows pack together with no gaps where inserted rows were.
      int newRowIndex = row + 2;

      for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
        if (!tableModel.isInsertedRow(rowIndex)) {
          // Reads getRawValue, where the modifications sheet reads getValueAt.
          sheet.writeCell(newRowIndex, columnIndex, tableModel
              .getRawValue(rowIndex, columnIndex));
          newRowIndex++;
        }
      }
    }
  }

  /**
   * Writes five label and value pairs down column 0, rows 0 to 9, then skips one row and returns
   * 11, the row where the caller puts the column names.
   */
  protected int writeHeader(ExcelSheet sheet) {
    int column = 0;
    int row = 0;
    sheet.writeStyledCell(row++, column, Messages.get(
        "ExportModificationsExcel.headerServer", "Server"), headerStyle);
    sheet.writeCell(row++, column, connectionInfo.getServer());
    sheet.writeStyledCell(row++, column, Messages.get(
        "ExportModificationsExcel.headerDatabase", "Database"), headerStyle);
    sheet.writeCell(row++, column, connectionInfo.getDatabase());
    sheet.writeStyledCell(row++, column, Messages.get(
        "ExportModificationsExcel.headerSchema", "Schema"), headerStyle);
    sheet.writeCell(row++, column, connectionInfo.getSchema());
    sheet.writeStyledCell(row++, column, Messages.get(
        "ExportModificationsExcel.headerUser", "User"), headerStyle);
    sheet.writeCell(row++, column, connectionInfo.getUsername());
    sheet.writeStyledCell(row++, column, Messages.get(
        "ExportModificationsExcel.headerSQLStatement", "SQL Statement"),
        headerStyle);
    sheet.writeCell(row++, column, connectionInfo.getOwnerFrame().getQueryText());
    row++;

    return row;
  }

  protected float getColumnWidth(int columnIndex) {
    try {
      // Model column i is looked up as table column i + 1 in the view.
      int viewIndex = table.convertColumnIndexToView(columnIndex + 1);
      // Converts pixels to spreadsheet width units as 1.65 * pixel width / font size, e.g. 100
      // pixels at a 12 point font gives 13.75.
      return 1.65F * table.getColumnModel().getColumn(viewIndex).getWidth()
          / table.getFont().getSize2D();
    } catch (Exception e) {
      // Any failure, such as a column that is not shown and so has no view index, falls back to a
      // width of 8.
      e.printStackTrace();
    }

    return 8.0F;

  }
}
