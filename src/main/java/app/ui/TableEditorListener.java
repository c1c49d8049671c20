/*
 * Appends a row to a BaseTableModel each time the watched table's tableCellEditor property changes
 * to null, which a JTable does when it removes its editor after a cell edit stops or is cancelled,
 * provided the model reports itself valid.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TableEditorListener
        implements PropertyChangeListener {

    private DataTablePanel owner;
    private JTable _table;
    private TableModel _model;

    /** Creates a new instance of TableEditorListener */
    public TableEditorListener(JTable table,
                               DataTablePanel dtp,
                               TableModel model) {
        _table = table;
        owner = dtp;
        _model = model;
    }

    /** This method gets called when a bound property is changed. */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String s = evt.getPropertyName();

        if ((_table != null) && (_model != null)
                && (_model instanceof BaseTableModel)
                && (s.equals("tableCellEditor"))
                && (evt.getNewValue() == null)) {

            // The row is added only while isValid is true; otherwise ending the edit adds nothing.
            if (((BaseTableModel) _model).isValid()) {
                ((BaseTableModel) _model).appendRow();
            }
        }
    }
}
