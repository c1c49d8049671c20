/*
 * An editable table of column definitions backed by a ColumnsListModel, with a popup menu whose
 * actions call back into this panel's protected methods. setDataSource has to run before editing.
 * It fills the type combo from the project candidates, gives the table to the model and, when
 * editable, appends the result of createScript(). Each method that changes rows first stops any
 * cell edit, then acts on the selected row, reselects a row and repaints. validateColumns reports
 * problems in rows not marked deleted, and buildColumns writes the rows back into a Table as its
 * new column list.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class ColumnListPanel extends JPanel {
    ColumnsListModel model;
    JTable table;
    StrictComboBox typeCombo;
    /**
     * Kept so that setDataSource knows whether to append a trailing row.
     */
    private boolean _editable;
    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    public ColumnListPanel(boolean editable) {
        super(new BorderLayout());

        _editable = editable;

        // We make a model for our columns table...
        model = new ColumnsListModel(editable);

        // We make our columns table and get the main table for it and the panel for it...
        CustomizableTablePanel panel = CustomizableTablePanel.create(model, false, model.getColumnModel3());
        table = panel.getMainTable();

        // We want to allow the user to select a cell and interact with it...
        table.setCellSelectionEnabled(true);

        // We create actions for our column list...
        ColumnListPanelDeleteColumnAction delColumnAction = new ColumnListPanelDeleteColumnAction(this,
            Messages.get("ColumnListPanel.menu.Delete.Column",
                "Delete Column"));
        ColumnListPanelUndeleteColumnAction insertColumnAction = new ColumnListPanelUndeleteColumnAction(this,
            Messages.get("ColumnListPanel.menu.insert.column", "Insert Column"));
        MoveUpAction moveUpAction = new MoveUpAction(this,
            Messages.get("ColumnListPanel.menu.MoveUp",
                "Move Up"));
        ConfirmAction moveDownAction = new ConfirmAction(this,
            Messages.get("ColumnListPanel.menu.MoveDown",
                "Move Down"));
        ColumnListPanelPurgeColumnAction undeleteColumnAction =
            new ColumnListPanelPurgeColumnAction(this,
                Messages.get("ColumnListPanel.menu.Undelete.Column",
                    "Undelete Column"));

        WrappingPopupMenu popup = new WrappingPopupMenu();
        popup.add(new AcceleratedMenuItem(insertColumnAction));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(moveUpAction));
        popup.add(new AcceleratedMenuItem(moveDownAction));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(delColumnAction));
        popup.add(new AcceleratedMenuItem(undeleteColumnAction));


        // A read-only panel gets no popup, but the Delete and Backspace bindings below are
        // installed either way.
        if (editable) {
            panel.addPopupMenuListeners(popup, true);
        }
        panel.getViewport().setBackground(Color.white);

        panel.setBorder(new LineBorder(Color.gray));

        // We create and prepare combo box for the "type" cell editor...
        typeCombo = new StrictComboBox();
        typeCombo.setBorder(null);
        typeCombo.setStrict(true);
        typeCombo.addItemListener(new CellComboListener(this));
        CellEditorHandler editors = new CellEditorHandler(table, typeCombo);
        // Only column 1 uses the strict type combo as its editor, and the combo's items come from
        // setDataSource.
        table.getColumnModel().getColumn(1).setCellEditor(editors);

        // We listen for selection changes in the table...
        table.getSelectionModel().addListSelectionListener(
            new RowSelectionListener(this));

        // We add our columns table and surroundings to UI...
        add(panel, "Center");

        // Delete and Backspace both run the same delete action while the table has focus.
        GuiUtils.bindFocusedKeyCode(table, KeyEvent.VK_DELETE, delColumnAction);
        GuiUtils.bindFocusedKeyCode(table, KeyEvent.VK_BACK_SPACE, delColumnAction);
    }

    /**
     * A no-op here; it exists as a hook for subclasses.
     */
    protected void onColumnChanged(ColumnSpec3 column) {
    }

    public ColumnsListModel getModel() {
        return model;
    }

    protected void stopEditing() {
    }

    /**
     * Swaps the selected row with the row below it when toBottom is true, otherwise with the row
     * above it. With no selection it does nothing.
     */
    protected void moveSelection(boolean toBottom) {
        GuiUtils.stopTableEditing(table);

        int selRow = table.getSelectedRow();
        if (selRow < 0) {
            return;
        }
        int swapToRow = selRow + (toBottom ? 1 : -1);

        // If the target is the last row, the move is refused when that row's name is blank.
        // Otherwise it is refused when the selected row's name is blank. Example with 5 rows:
        // moving row 3 down targets row 4, so row 4's name is checked. Moving row 1 down targets
        // row 2, so row 1's name is checked.
        if (swapToRow == model.getRowCount() - 1) {
            if (GuiUtils.isBlank(model.get(swapToRow).getName())) {
                return;
            }
        }
        else {
            if (GuiUtils.isBlank(model.get(selRow).getName())) {
                return;
            }
        }

        model.move(selRow, swapToRow);
        // Keeps the moved row selected at its new index.
        table.changeSelection(swapToRow, 0, false, false);

        repaint();
    }

    protected void deleteColumn() {
        GuiUtils.stopTableEditing(table);

        int selRow = table.getSelectedRow();
        if (selRow < 0) {
            return;
        }

        // Exceptions from the model are discarded so that the selection update and the repaint
        // still run.
        try {
            model.moveRowUp(selRow);
        }
        catch (Exception e) {
        }

        // Clamps the selection to the last row. For example, if row 2 was selected and the model
        // now has 2 rows, row 1 is selected. An empty model gives -1, and then nothing is
        // selected.
        int newSelRow = Math.min(selRow, model.size() - 1);
        if (newSelRow >= 0) {
            table.changeSelection(newSelRow, 0, false, false);
        }

        repaint();
    }

    protected void insertColumn() {
        GuiUtils.stopTableEditing(table);

        int selRow = table.getSelectedRow();
        if (selRow < 0) {
            return;
        }

        try {
            // Inserts the table's createScript() result at the selected index. Any exception is
            // ignored, and the selection stays at that same index.
            model.insertRow(selRow, model.getTable().createScript());
        }
        catch (Exception e) {
        }

        table.changeSelection(selRow, 0, false, false);

        repaint();
    }

    protected void purgeColumn() {
        GuiUtils.stopTableEditing(table);

        try {
            // No selection check is made here. Any exception from restoreRow is discarded.
            model.restoreRow(table.getSelectedRow());
        }
        catch (Exception e) {
        }

        repaint();
    }

    public void setDataSource(Table table) {
        if (table != null) {
            // The combo items are replaced only for a non-null table, but the model is given the
            // table even when it is null.
            typeCombo.removeAllItems();
            typeCombo.addItemArray(table.getProject().getCandidates());
        }

        model.setTable(table);

        if (_editable) {
            model.insert(table.createScript());
        }
    }

    public void fitColumns() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    /**
     * Appends localized messages to errorsList rather than throwing. Rows marked deleted are
     * skipped in both passes.
     */
    public void validateColumns(ValidationException errorsList) {
        GuiUtils.stopTableEditing(table);

        HashMap tableColumns = new HashMap();

        for (int i = 0; i < model.size(); i++) {
            ColumnSpec3 column = model.get(i);

            if (model.isDeleted(i)) {
                continue;
            }

            String name = column.getName();

            // put returns the earlier value, so each repeat of a name adds one error. For example,
            // three rows named "id" give two errors. Names are compared exactly, with case
            // mattering.
            if (tableColumns.put(name, name) != null) {
                errorsList.add(Messages.getFormatted("ColumnListPanel.err.duplicate.column", "Duplicate column name: '{0}'.",
                    name));
            }

        }

        for (int i = 0; i < model.size(); i++) {
            ColumnSpec3 column = model.get(i);

            if (model.isDeleted(i)) {
                continue;
            }

            if (!column.supportsLength()) {
                continue;
            }

            // Positive lengths pass. A length of -1 passes only when the project supports the
            // column's type. 0 and every other negative value fail. For example, length -2 gives
            // an error even for a supported type.
            if (column.getLength() <= 0) {
                if (!supportsType(column.getType()) || column.getLength() != -1) {
                    errorsList.add(Messages.getFormatted("ColumnListPanel.err.invalid.length", "Column '{0}': invalid length.",
                        column.getName()));
                }
            }
        }
    }

    /**
     * Depends on the model holding a table, so setDataSource must have been called with a non-null
     * table.
     */
    protected boolean supportsType(ColumnDescriptor5 type) {
        return model.getTable().getProject().supportsType(type);
    }

    /**
     * Rebuilds the column list in model order. Added rows that are not blank become new sources.
     * Deleted rows go to addTo with the processor and are left out of the list. Existing rows are
     * matched by source and name, updated with copyTo and kept. A row with no match is logged and
     * dropped.
     */
    public void buildColumns(Table tableSource, ItemCollection<Table, NodeItem> processor) {
        ArrayList columns = new ArrayList();

        for (int i = 0; i < model.size(); i++) {
            ColumnSpec3 column = model.get(i);

            if (model.isAdded(i)) {
                if (!column.isBlank()) {
                    columns.add(column.createSource());
                }
                continue;
            }

            if (model.isDeleted(i)) {
                column.addTo(tableSource, processor);
                continue;
            }

            Column source = tableSource.findColumn(column.getSource(), column.getName());
            if (source == null) {
                log.logError(new Exception());
                continue;
            }
            column.copyTo(source);
            columns.add(source);
        }

        // Replaces the table's whole column list with the rebuilt one.
        tableSource.setColumns(columns);
    }

}
