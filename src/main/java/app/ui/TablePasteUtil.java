/*
 * Pastes clipboard text into a table model, using tabs to separate cells and each \n or \r to end
 * a row. A single clipboard value is written into every selected editable cell. Several values
 * form a block anchored at the first selected cell, and a TableDataModel may get new rows when the
 * block runs past the table's end. Writes go to the underlying model, with view rows mapped for
 * the two grid table types. Update events are fired afterwards, and a truncation count kept by
 * TableDataModel is reported in a dialog.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.torsalor.datastudio.tools.querybuilder.QueryGridModel;
import com.torsalor.datastudio.tools.querybuilder.QueryGridTable;

import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TablePasteUtil {

	/**
	 * nullToNull makes a null value or the text (null) store a null cell. allowRowInsertion lets a
	 * block paste append rows to a TableDataModel.
	 */
	public static void pasteFromClipboard(JTable table, TableModel model, boolean nullToNull, boolean allowRowInsertion) {
		// behavior: starts pasting with top left selected cell
		int sortOffset = 0;
		TableModel tm = model;
		// For a sorted/filtered wrapper, writes target the underlying model, and the wrapper's
		// sort column value is subtracted from every model column index.
		if (model instanceof SortedFilteredTableModel) {
			tm = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) model);
			sortOffset = ((SortedFilteredTableModel) model).getSortColumn();
		}
		Clipboard clipboard = table.getToolkit().getSystemClipboard();
		String result = "";
		try {
			// Any failure, including a clipboard that holds no text, ends the paste without
			// touching the table.
			result = (String) (clipboard.getContents(table).getTransferData(DataFlavor.stringFlavor));
		} catch (Exception e) {
			return;
		}
		ArrayList rows = new ArrayList();
		ArrayList currentRow = new ArrayList();
		StringBuilder currentValue = new StringBuilder();
		// tabs separate cells, \n and \r each end a row
		for (int i = 0; i < result.length(); ++i) {
			char ch = result.charAt(i);
			if (ch == '\t') {
				currentRow.add(currentValue.toString());
				currentValue.setLength(0);
			} else if (ch == '\n') {
				currentRow.add(currentValue.toString());
				currentValue.setLength(0);
				rows.add(currentRow);
				currentRow = new ArrayList();
			} else if (ch == '\r') {
				// A \r\n pair therefore ends two rows, the second holding one empty string:
				// "x\r\n" parses as [[x],[""]] and takes the block path below, not the fill path.
				currentRow.add(currentValue.toString());
				currentValue.setLength(0);
				rows.add(currentRow);
				currentRow = new ArrayList();
			} else {
				currentValue.append(ch);
			}
		}
		// Only a non-empty final value flushes the pending row, so "a\tb" gives [[a,b]], while
		// "a\t" leaves rows empty and the paste stops.
		if (currentValue.length() > 0) {
			currentRow.add(currentValue.toString());
			currentValue.setLength(0);
			rows.add(currentRow);
			currentRow = new ArrayList();
		}

		int[] cols = table.getSelectedColumns();
		int[] selectedRows = table.getSelectedRows();

		if(rows.size()==0) {
			return;
		}
		if(rows.size()==1) {
			if(((ArrayList)rows.get(0)).size()==0) {
				return;
			}
		}
		
		// The count is reset before any writes, so the count read at the end covers only this
		// paste.
		if (tm instanceof TableDataModel) {
			((TableDataModel) tm).resetStringCount();
		}

		if (rows.size()==1 && ((ArrayList)rows.get(0)).size()==1) {
			// replace all selected cells with this value
			String str = (String)(((ArrayList)rows.get(0)).get(0));
			for (int col = 0; col < cols.length; col++) {
				for (int i = 0; i < selectedRows.length; i++) {
					// Columns are converted to model order and rows to the grid's actual row;
					// isCellEditable is asked with the view row, while the write uses the mapped
					// row.
					int pcol = table.convertColumnIndexToModel(cols[col]);
					int prow = selectedRows[i];
					if(table instanceof EditableGridTable) {
						prow = ((EditableGridTable)table).getMenuProvider().getActualRowAt(prow);
					} else if(table instanceof QueryGridTable) {
						prow = ((QueryGridTable)table).getViewContext().getActualRowAt(prow);
					}
					if (tm.isCellEditable(selectedRows[i], pcol - sortOffset)) {
						setCellValue(tm, str, prow, pcol - sortOffset, nullToNull);
					}
				}
			}
			if(tm instanceof TableDataModel) {
				fireCellsUpdated((TableDataModel) tm, selectedRows, cols);
			} else if(tm instanceof QueryGridModel) {
				fireCellsUpdated((QueryGridModel) tm, selectedRows, cols);
			}
			// Re-adding the span from the first to the last selected index also covers any gaps in
			// a non-contiguous selection.
			if (cols.length > 0 && selectedRows.length > 0) {
				table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
				table.addColumnSelectionInterval(cols[0], cols[cols.length-1]);
			}
		} else {
			// multiple values in clipboard. Paste into existing table a block starting with the first cell
			// if possible. Selection cells are disregarded except for the first cell, which is 
			// used to mark the starting coordinates by which the coordinates for all following 
			// values are determined. 

			int startCol = cols.length > 0 ? cols[0] : 0;
			int startRow = selectedRows.length > 0 ? selectedRows[0] : 0;

			int tblRowCount = table.getRowCount();
			int tblColCount = tm.getColumnCount();
			// effectiveCol starts above the column count, so the first row passes the guard below;
			// afterwards it holds the last mapped model column.
			int effectiveCol = tblColCount + 1;

			for (int y = 0; y < rows.size(); y++) {
				ArrayList aRow = (ArrayList)rows.get(y);
				// Clipboard rows that fall inside the displayed rows overwrite existing cells;
				// rows past the end take the insertion branch.
				if ((startRow + y) < tblRowCount && effectiveCol < tblColCount + 2) {
					// target row exists in displayed table
					int prow = startRow + y;
					if (table instanceof EditableGridTable) {
						prow = ((EditableGridTable)table).getMenuProvider().getActualRowAt(prow);
					} else if(table instanceof QueryGridTable) {
						prow = ((QueryGridTable)table).getViewContext().getActualRowAt(prow);
					}
					for (int x = 0; x < aRow.size(); x++) {
						String str = (String) aRow.get(x);
						// column may be out of range; the rest of the row is skipped then
						try {
							effectiveCol = table.convertColumnIndexToModel(startCol + x);
						} catch (Exception ex) {
							break;
							
						}
						// With sortOffset 0 and 5 model columns, model columns 0 to 4 pass; the
						// offset is then subtracted to address the underlying model.
						if (effectiveCol < (tblColCount + sortOffset) && 
								tm.isCellEditable(prow, effectiveCol - sortOffset)) {
							setCellValue(tm, str, prow, effectiveCol - sortOffset, nullToNull);
						}
					}
					if(tm instanceof TableDataModel) {
						// For TableDataModel, only the block's start cell gets an event; for
						// QueryGridModel, every selected cell does.
						fireCellUpdated((TableDataModel)tm, startRow, startCol);
					} else if(tm instanceof QueryGridModel) {
						fireCellsUpdated((QueryGridModel)tm, selectedRows, cols);
					}
				} else {
					if (tm instanceof TableDataModel) {
						//target row does not exist yet.
						if (allowRowInsertion) {
							// Each extra clipboard row appends one row at the end of the data.
							// tblRowCount grows in step with y, so later rows stay in this branch.
							tblRowCount = table.getRowCount();
							int aRowIdx = ((TableDataModel)tm).getData().getRowCount();
							((TableDataModel)tm).insertRow(aRowIdx);
							tblRowCount++;
							tblColCount = tm.getColumnCount();
							int prow = aRowIdx;
							if(table instanceof EditableGridTable) {
								// The new row's visual position is checked against the row count,
								// but its values are written at the data index aRowIdx.
								prow = ((EditableGridTable)table).getMenuProvider().toVisualRow(aRowIdx);
							}
							if(prow < tblRowCount) {
								for (int x = 0; x < aRow.size(); x++) {
									String str = (String) aRow.get(x);
									// column may be out of range; the rest of the row is skipped then
									try {
										effectiveCol = table.convertColumnIndexToModel(startCol + x);
									} catch (Exception ex) {
										break;
										
									}
									if (effectiveCol < (tblColCount + sortOffset) && tm.isCellEditable(aRowIdx, 
											effectiveCol - sortOffset)) {
										setCellValue(tm, str, aRowIdx, effectiveCol - sortOffset, nullToNull);
									}
								}
							}
							fireCellUpdated((TableDataModel)tm, startRow, startCol);
						}
					} else if (tm instanceof QueryGridTable) {
						//do nothing
					}
				}
			}
			// set handle as first cell of data set
			if (startRow >= 0 && startCol >= 0) {
				// The column span covers the first clipboard row, clipped to the last column; for
				// example, startCol 2, 4 values and 5 columns select columns 2 to 4.
				ArrayList arow = (ArrayList)rows.get(0);
				if (startRow < table.getRowCount()) {
					table.addRowSelectionInterval(startRow, startRow);
				}
				if (startCol < table.getColumnCount()) {
					table.addColumnSelectionInterval(startCol, Math.min(startCol + arow.size() - 1, table.getColumnCount() - 1));
				}
			}
		}
		table.repaint();
		// A positive truncation count triggers error feedback and an information dialog that
		// states the count.
		if (tm instanceof TableDataModel) {
			int stc = ((TableDataModel) tm).getStringTruncationCount();
			if (stc > 0) {
				GuiUtils.provideErrorFeedback2(table);
				DialogUtils.showMessageWithTitle(GuiUtils.findAncestorOfClass(Window.class, table),
						Messages.getFormatted("SpreadSheetUtil.warning.data truncated",
						"{0} cell value(s) may be truncated to conform to datatype length.", stc),
						Messages.get("SpreadSheetUtil.warning.data truncated.title", "Paste"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Without nullToNull, every value is stored as text, including (null). With it, null or (null)
	 * is stored as null, through setNull for TableDataModel.
	 */
	private static void setCellValue(TableModel m, String val, int row, int col, boolean nullToNull) {
		if(!nullToNull) {
			m.setValueAt(val, row, col);
		} else {
			if(val!=null && !val.equals("(null)")) {
				m.setValueAt(val, row, col);
			} else {
				if(m instanceof TableDataModel) {
					((TableDataModel)m).setNull(row, col);
				} else {
					m.setValueAt(null, row, col);
				}
			}
		}
	}
	
	/**
	 * Fires one event per selected row and column pair, so 2 rows and 3 columns give 6 events, all
	 * with view indices.
	 */
	public static void fireCellsUpdated(AbstractTableModel tdm, int[] selectedRows, int[] cols) {
		for (int col : cols) {
			for (int row : selectedRows) {
				tdm.fireTableCellUpdated(row, col);
			}
		}
	}

	public static void fireCellUpdated(AbstractTableModel tdm, int row, int col) {
		tdm.fireTableCellUpdated(row, col);
	}

}
