/*
 * Table panel whose model is wrapped for filtering and, when a row header is shown, for sorting,
 * with a find and replace dialog over its main table. The static create methods chain, each
 * filling in one default: no column model, then FirstColumnWidthCustomizer, before
 * createWithCustomizer builds the wrapped models and the CustomizedMultiTable. createTable routes
 * table creation to createTableModel, which builds an EditableGridTable.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableCustomizer;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * <p>Description: searchable table pane built on a MultiTableModel</p>
 *
 */

public class MultiTableDialog extends DataTablePanel
{


	
	
    public MultiTableDialog(MultiTableModel model, boolean showRowHeader)
    {
        super(model, showRowHeader, false);
    }

    public MultiTableDialog(MultiTableModel model, boolean showRowHeader, TableColumnModel columns) {
        super(model, showRowHeader, columns, false);
    }

    /**
     * Shortest path to a panel: no column model, and the default first-column width customizer.
     */
    public static MultiTableDialog create(TableModel model, boolean showRowHeader) {
        return createWithColumns(model, showRowHeader, null);
    }

    public static MultiTableDialog createWithColumns(TableModel model, boolean showRowHeader, TableColumnModel columns) {
        return createWithCustomizer(model, showRowHeader, columns, new FirstColumnWidthCustomizer());
    }

    public static MultiTableDialog createWithCustomizer(TableModel model, boolean showRowHeader, TableColumnModel columns, TableCustomizer customizer) {
        // The filter field wraps the caller's model; the panel is built on the field's display
        // model, not on the original.
        FilterableTableField ftf = createFilterableField(model);

        MultiTableModel wrapped = ftf.getDisplayTableModel();
        // Sorting is layered over the filtered model only when a row header is requested.
        if (showRowHeader) {
            wrapped = createSortableModel(wrapped);
        }

        MultiTableDialog dialog = new CustomizedMultiTable(wrapped, showRowHeader, columns, customizer);
        // Keeps the filter field with the panel so that its filtering stays tied to the displayed
        // model.
        dialog.setModelBundle(ftf);

        return dialog;
    }

    protected EditableGridTable createTableModel(TableModel model, boolean fillVacantSpace) {
        return new EditableGridTable(model);
    }

    /**
     * Switches the shared selection to find-and-replace mode before opening the dialog on the main
     * table, and returns the dialog's result.
     */
    public boolean showDialog(Window owner) {
        selection.setFindOnly(false);
        selection.setReplace(true);
        boolean foundSelection = FindReplaceDialog.showFind(owner, getMainTable(), selection);
        return foundSelection;
    }

    @Override
    protected JTable createTable(TableModel model, boolean fillVacantSpace) {
        return createTableModel(model, fillVacantSpace);
    }
}
