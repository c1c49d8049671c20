package app.ui;

import com.aspose.cells.Cell;
import com.aspose.cells.Style;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Class for writing to the excel sheet.
 *
 */
public class ExcelSheet {
	// strings longer than this are truncated before being written to a cell
	public static final int MAX_STRING_LENGTH = 1024;

	private Worksheet sheet;

	private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	/**
	 * Add a new sheet to the workbook.
	 * @param book The workbook to add to.
	 * @param name The name of the sheet.
	 */
	public ExcelSheet( Workbook book, String name) {
		// Each ExcelSheet appends a new worksheet to the book and then names it.
		sheet = book.getWorksheets().addSheet();
		sheet.setName(name);
	}

	/**
	 * Get an excel cell at the given location.
	 *
	 * @param row The row
	 * @param column The column
	 * @return The cell at the given location.
	 */
	public Cell getCell( int row, int column) {
		return sheet.getCells().getCell(  ExcelExporter.toCellAddress( row, column));
	}

	/**
	 * Write a cell to the sheet.
	 *
	 * @param row The row to write to.
	 * @param column The column to write to.
	 * @param obj The value.
	 * @param style The style to use.
	 */
	public void writeStyledCell( int row, int column, Object obj, Style style) {
		Cell cell = getCell( row, column);
		// The style is set before the value, so applyCellFormat clones this style and overrides
		// only its alignment and number format.
		cell.setStyle( style);
		setCellValue( cell, obj);
	}

	/**
	 * Write a cell with the default format for the type of the input object.
	 *
	 * @param row The row to write to.
	 * @param column The column to write to.
	 * @param obj The value to write.
	 */
	public void writeCell( int row, int column, Object obj) {
		Cell cell = getCell( row, column);
		setCellValue( cell, obj);
	}

	/**
	 * Sets a value in a worksheet cell.
	 * Dates earlier than ExcelExporter.EXCEL_EPOCH are written as strings.
	 *
	 * @param cell The cell to modify.
	 * @param obj The value.
	 */
	protected void setCellValue( Cell cell, Object obj) {
		try {
			if ( obj instanceof String) {
				String str = obj.toString();
				// Long text keeps only its first MAX_STRING_LENGTH characters, e.g. a
				// 1500-character string is cut to 1024.
				if ( str.length() > MAX_STRING_LENGTH) {
					str = str.substring( 0, MAX_STRING_LENGTH);
				}
				obj = str;
			}
			else if ( ( obj instanceof Date || obj instanceof Timestamp || obj instanceof java.sql.Date) && ExcelExporter.EXCEL_EPOCH.after( (Date) obj)) {
					obj = obj.toString();
			}
			else if ( obj instanceof BigInteger) {
				// Because BigInteger is converted to BigDecimal here, the BigInteger branch of
				// applyCellFormat applies only to direct callers.
				obj = new BigDecimal( obj.toString());
			}
			else if ( obj instanceof byte[]) {
				// Byte arrays are written as hex text.
				obj = ScriptEngine.toHexString( (byte[]) obj);
			}

			applyCellFormat( cell, obj);

			cell.setValue( obj);
		}
		catch ( RuntimeException ex) {
			// The value that failed is logged, then the exception is rethrown so the caller still
			// sees it.
			logger.info( obj);
			throw ex;
		}
	}

	/**
	 * Apply the default format for the given object value to a workbook cell.
	 *
	 * @param cell The cell to modify.
	 * @param obj The value in the cell.
	 */
	public static void applyCellFormat( Cell cell, Object obj) {
		String customFormat = null;
		int halign;
		// Text gets an empty custom format and alignment 1. Numbers and dates get alignment 3.
		if ( obj instanceof String) {
			customFormat = "";
			halign = 1;
		}
		else if ( obj instanceof Double) {
			halign = 3;
		}
		else if ( obj instanceof BigDecimal) {
			halign = 3;
		}
		else if ( obj instanceof BigInteger) {
			customFormat = "0";
			halign = 3;
		}
		else if ( obj instanceof Float) {
			halign = 3;
		}
		else if ( obj instanceof Long) {
			customFormat = "0";
			halign = 3;
		}
		else if ( obj instanceof Integer) {
			customFormat = "0";
			halign = 3;
		}
		else if ( obj instanceof Short) {
			customFormat = "0";
			halign = 3;
		}
		else if ( obj instanceof Boolean) {
			// booleans keep the cell's existing format
			return;
		}
		else if ( obj instanceof Timestamp)	{
			customFormat = "MMM DD, YYYY hh:mm:ss AM/PM";
			halign = 3;
		}
		else if ( obj instanceof java.sql.Date)	{
			customFormat = "MMM DD, YYYY";
			halign = 3;
		}
		else if ( obj instanceof Time)	{
			customFormat = "hh:mm:ss AM/PM";
			halign = 3;
		}
		else if ( obj instanceof java.util.Date) {
			customFormat = "MMM DD, YYYY";
			halign = 3;
		}
		else {
			// Any other type leaves the cell style untouched.
			return;
		}

		// The style is cloned so that a Style object shared by several cells through
		// writeStyledCell is not changed for all of them.
		Style cloneStyle = ( Style) cell.getStyle().clone();

		cloneStyle.setHAlignment( ( short) halign);
		cloneStyle.setCustom( customFormat);
		cell.setStyle( cloneStyle);
	}

	/**
	 *  Set the width of a column.
	 *
	 * @param index The column index of the column to adjust.
	 * @param width The new width.
	 */
	public void setColumnWidth( int index, float width) {
		sheet.getCells().setColumnWidth( index, width);
	}
}
