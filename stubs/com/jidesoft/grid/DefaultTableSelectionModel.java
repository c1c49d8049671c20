// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.Map;
import java.util.TreeMap;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;

/** Keeps one row selection for each column that has selected cells. */
public class DefaultTableSelectionModel implements TableSelectionModel {
    private final Map<Integer, ListSelectionModel> _columns = new TreeMap<Integer, ListSelectionModel>();
    private final EventListenerList _listeners = new EventListenerList();

    public ListSelectionModel getListSelectionModelAt(int column) {
        ListSelectionModel model = _columns.get(column);
        if (model == null) {
            model = new DefaultListSelectionModel();
            _columns.put(column, model);
        }
        return model;
    }

    /** The columns that hold a selected cell, in order. */
    public int[] getSelectedColumns() {
        return _columns.entrySet().stream().filter(e -> !e.getValue().isSelectionEmpty()).mapToInt(Map.Entry::getKey).toArray();
    }

    public void addSelection(int row, int column) {
        getListSelectionModelAt(column).addSelectionInterval(row, row);
        fireValueChanged();
    }

    public void clearSelection() {
        _columns.clear();
        fireValueChanged();
    }

    public void addTableSelectionListener(TableSelectionListener l) {
        _listeners.add(TableSelectionListener.class, l);
    }

    protected void fireValueChanged() {
        for (TableSelectionListener l : _listeners.getListeners(TableSelectionListener.class))
            l.valueChanged(new TableSelectionEvent(this));
    }
}
