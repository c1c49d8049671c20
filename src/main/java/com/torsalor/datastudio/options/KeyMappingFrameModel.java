/*
 * Presents a list of rows, each itself a list whose first three entries fill the Category, Action
 * and Shortcut columns, as a read-only table of Strings. Only the category value is passed through
 * KeyMappingBean before display. getMaxColumnWidth gives the frame the longest text per column so
 * it can size the columns.
 */
package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.KeyMappingBean;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import app.ui.Messages;

public class KeyMappingFrameModel extends AbstractTableModel {

    /**
     * Copies the element references of the given list, so later adds or removes on the caller's
     * list don't change the table.
     */
    private final ArrayList rows = new ArrayList();


    public KeyMappingFrameModel(ArrayList treeList) {
        rows.addAll(treeList);
    }

    public Class getColumnClass(int columnIndex) {
        return String.class;
    }


    public String getColumnName(int column) {
        String retval = "";
        // Any index other than 0, 1 or 2 gets an empty name.
        switch (column) {
            case 0:
                retval = Messages.get("KeyMappingFrameModel.column-Category", "Category");
                break;
            case 1:
                retval = Messages.get("KeyMappingFrameModel.column-Action", "Action");
                break;
            case 2:
                retval = Messages.get("KeyMappingFrameModel.column-Shortcut", "Shortcut");
                break;
        }
        return retval;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 3;
    }

    /**
     * Returns the longest text in the column, not a pixel width; ties keep the earliest row, and
     * an empty model or an index outside 0–2 gives "". For "Copy", "Paste", "Undo" it returns
     * "Paste".
     */
    public String getMaxColumnWidth(int column_index) {
        if (column_index < 0 || column_index > 2) return "";
        String retval = "";
        int max_len = 0;
        final int sz = rows.size();
        String valStr = null;
        for (int i = 0; i < sz; i++) {
            valStr = getValueAt(i, column_index).toString();
            if (valStr.length() > max_len) {
                max_len = valStr.length();
                retval = valStr;
            }
        }
        return retval;
    }


    public Object getValueAt(int rowIndex, int columnIndex) {
        // An out-of-range row, a row that isn't a list or an out-of-range column all give null.
        if (rowIndex < 0 || rowIndex >= getRowCount()) return null;
        final Object o = rows.get(rowIndex);
        if (o instanceof ArrayList) {
            if (columnIndex < 0 || columnIndex >= getColumnCount())
                return null;
            final ArrayList row = (ArrayList) o;
            final Object ret = row.get(columnIndex);
            switch (columnIndex) {

                case 0:

                    // String.valueOf turns a null category into "null" before it is converted; the
                    // action and shortcut are returned as stored.
                    return KeyMappingBean.getLocalizedNameHack(String.valueOf(ret));
                case 1:
                    return ret;
                case 2:
                    return ret;
            }
        }

        return null;
    }


}
