/*
 * Shows an array of ObjectBuffer rows as a read-only Swing table. The column count comes from the
 * size of the first row. Column names come from the optional header array, or else from a
 * localized "Column #n" label. getColumnName checks indexes against getColumnCount, and
 * indexOfColumn walks getColumnName, so header lookup follows the same column-count rule.
 */
package app.ui;

import javax.swing.table.AbstractTableModel;

/**
 * A simple class to show data arrays in a JTable.
 *
 */

public class ArrayTableModel extends AbstractTableModel {
	public static final String EMPTY_TEXT = "<empty>";

    private ObjectBuffer[] rows = null;
	private Object[] headers = null;
    
	
    public ArrayTableModel(ObjectBuffer[] data, Object[] headers) {
        this.rows = data;
		this.headers = headers;
    }
    

    public int getRowCount() {
        if (rows == null) {
            return 0;
        } else {
            int c = rows.length;
            return c;
        }
    }


    public Class getColumnClass(int c) {
		if (c == 0) {
		    return String.class;
		}
	
		return String.class;
    }


    public int getColumnCount() {
        if (rows == null || rows.length == 0) {
            return 0;
        }

        // Only the first row sets the width, so a null first row makes the table report no columns
        // even when later rows hold data.
        if (rows[0] == null) { // because first row may not have any data
            return 0;
        } else {
            int count = rows[0].size();
            return count;
        }
    }


    public String getColumnName(int columnIndex) {
        String colName = EMPTY_TEXT;

        if (columnIndex >= getColumnCount() || columnIndex < 0) {
            colName = EMPTY_TEXT;
        } else {
			if (headers == null) {
				// Without headers the label is 1-based: index 0 becomes "Column #1" with the
				// default text.
				colName = Messages.getFormatted("SampleFileDataModel.columnCol", "Column #{0}", Integer.valueOf(columnIndex + 1));
			} else {
				// If the header array is shorter than the column count, the remaining columns keep
				// EMPTY_TEXT.
				if (columnIndex < headers.length) {
					colName = (String)headers[columnIndex];
				}
			}
        }

        return colName;
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows == null) {
            return null;
        }
        
        // A row index at or past the end, or a null row, gives null rather than an exception.
        if (rowIndex >= rows.length) {
            return null;
        }

        if (rows[rowIndex] == null) {
            return null;
        }

        return rows[rowIndex].get(columnIndex);
    }


    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // stub
    }


    /**
     * Retrieves the index of a column by its name
     *
     * @param name column name
     * @return ordinal position (0-based), or -1 if not found
     */

    public int indexOfColumn(String name) {
		int index = -1;

        // The match ignores case and the first matching column wins. The name passed in must not
        // be null, because equalsIgnoreCase is called on it.
        for (int i = 0; i < getColumnCount(); i++) {
			String s = getColumnName(i);
			if (s != null && name.equalsIgnoreCase(s)) {
				index = i;
				break;
			}
        }
        
        return index;
    }
}
