/*
 * Shows the breakpoint list in a headerless table and keeps it in step with a ScriptExecutor and a
 * ProcedureDebugPanel. Every change goes to the controller first. The table is then reloaded by
 * refresh, which replaces the model's items with controller.getResults(). A right-click menu built
 * by buildContextMenu sends command strings back to actionPerformed, which acts on the selected
 * rows. Controller failures are logged at debug level and are not rethrown. Each path that changes
 * data ends in refresh through a finally block.
 */
package app.ui;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

public class BreakpointPanel extends JPanel implements ActionListener {

    private static ServiceLogger LOG = ServiceLogger.getCallerLogger();

    /**
     * Action command strings shared by the menu items and actionPerformed. They must match
     * exactly, because dispatch uses equals.
     */
    private static final String ENABLE_COMMAND = "ENABLE";
    private static final String DISABLE_COMMAND = "DISABLE";
    private static final String REMOVE_COMMAND = "REMOVE";
    private static final String GOTO_COMMAND = "GOTO";
    private static final String REMOVE_ALL_COMMAND = "REMOVE_ALL";
    private static final String SELECT_ALL_COMMAND = "SELECT_ALL";

    /**
     * The model's items are the source for the table rows, for applyToSource and for the lookups
     * by file and line.
     */
    BreakpointTableModel model;

    SortableDataTable table;

    ScriptExecutor controller;

    ProcedureDebugPanel sourceViewer;

    public BreakpointPanel(
            final ProcedureDebugPanel sourceViewer,
            final ScriptExecutor controller) {
        super();
        this.setLayout(new BorderLayout());
        this.sourceViewer = sourceViewer;
        model = new BreakpointTableModel(this);
        table = new SortableDataTable(model);

        // A zero preferred size hides the column header.
        table.getTableHeader().setPreferredSize(new Dimension(0, 0));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Column widths are copied by index from the model's own column model, so both must have
        // the same column order.
        TableColumnModel defaultColumnModel = model.getColumnModel();
        for (int column = 0; column < table.getColumnCount(); column++) {
            table.getColumnModel().getColumn(column).setPreferredWidth(
                    defaultColumnModel.getColumn(column).getPreferredWidth());
        }
        // The listener gets the constructor argument directly, because this.controller is assigned
        // only at the end of the constructor.
        table.addMouseListener(new ResultGridMouseListener(this, controller));

        JScrollPane scroller = new JideScrollPane(table);
        scroller.getViewport().setBackground(Color.WHITE);
        this.add(scroller, BorderLayout.CENTER);
        this.controller = controller;
    }

    /**
     * Pulls the breakpoint list and updates the table model.
     */
    public void refresh() {
        try {
            model.setItems(controller.getResults());
        } catch (DataStudioException exc) {
            LOG.debug("Unable to refresh", exc);
        }
    }

    public void setBreakpoints(final List<Breakpoint2> list) {
        model.setItems(list);
    }

    public void applyToSource() {
        // Each breakpoint is marked in the source viewer with its enabled state. The lines already
        // marked come from the model's current items.
        for (Breakpoint2 b: model.items) {
            sourceViewer.setLineMarker(
                    b.getSourceFile(),
                    b.getLineNumber(),
                    b.isEnabled(),
                    true);
        }
    }

    /**
     * Searches for a breakpoint at the given source file and line number.
     */
    public Breakpoint2 findBreakpoint(QualifiedObjectName sf, int lineNum) {
        return model.findItem(sf, lineNum);
    }

    /**
     * Adds a breakpoint at the given line, or removes the existing one.
     * @param sf the source file
     * @param lineNum the line number on which the breakpoint should be set.
     */
    public void toggleBreakpoint(QualifiedObjectName sf, int lineNum) {
        // With no breakpoint at that file and line, controller.fetch is called with the viewer's
        // current profile and the line. With a breakpoint found, that breakpoint is passed to
        // controller.insertRecord.
        try {
            Breakpoint2 b = model.findItem(sf, lineNum);
            if (b == null) {
                controller.fetch(sourceViewer.getCurrentProfile(), lineNum);
            } else {
                controller.insertRecord(b);
            }
        } catch (DataStudioException exc) {
            LOG.debug("Unable to toggle breakpoint", exc);
        } finally {
            // The reload is in finally, so the table is rebuilt even when the controller call
            // fails.
            refresh();
        }
    }

    public void removeAllBreakpoints() {
        // Runs through the same path as the menu item, using a synthetic event with id 0.
        actionPerformed(new ActionEvent(this, 0, REMOVE_ALL_COMMAND));
    }

    /**
     * Sets Enabled/Disabled status for a breakpoint indicated by its source
     * file and line number.
     */
    public void setBreakpointEnabled(
            QualifiedObjectName sf,
            int lineNum,
            boolean enabled) {
        // Any edit still open in the table is ended before the update, because the refresh that
        // follows replaces the model's items.
        TableCellEditor cellEditor = table.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
        updateBreakpoint(model.findItem(sf, lineNum), enabled);
    }

    /**
     * enabled true calls controller.updateRecord, and false calls controller.deleteRecord. Either
     * way, the table is reloaded afterwards.
     */
    final void updateBreakpoint(Breakpoint2 b, boolean enabled) {
        try {
            if (enabled) {
                controller.updateRecord(b);
            } else {
                controller.deleteRecord(b);
            }
        } catch (DataStudioException  exc) {
            LOG.debug("Unable to modify breakpoint", exc);
        } finally {
            refresh();
        }
    }

    final WrappingPopupMenu buildContextMenu() {
        WrappingPopupMenu menu = new WrappingPopupMenu();
        // Example with 3 rows and 1 selected: Go To, separator, Remove, Enable and/or Disable,
        // Remove All, separator, Select All. With all 3 selected, Go To and Select All are left
        // out. With 0 rows, only Remove All appears.
        if (table.getSelectedRows().length > 0) {
            // Go To is offered only for a single selection, because GOTO_COMMAND reads only
            // table.getSelectedRow().
            if (table.getSelectedRows().length == 1) {
                menu.add(new AcceleratedMenuItem(
                        Messages.get("BreakpointPanel.menuGoTo", "Go To"),
                        EditorResources.getIcon("MENU_EMPTY"),
                        this,
                        GOTO_COMMAND));
                menu.addSeparator();
            }
            menu.add(new AcceleratedMenuItem(
                    Messages.get("BreakpointPanel.menuRemove", "Remove"),
                    EditorResources.getIcon("MENU_EMPTY"),
                    this,
                    REMOVE_COMMAND));
            boolean disabledExist = false;
            boolean enabledExist = false;
            // This loop checks every row in the table, not only the selected ones. Enable or
            // Disable appears when some row in the table has that state to change.
            for (int i = 0; i < table.getRowCount(); i++) {
                if (model.getItem(i).isEnabled()) {
                    enabledExist = true;
                } else {
                    disabledExist = true;
                }
            }
            if (disabledExist) {
                menu.add(new AcceleratedMenuItem(
                        Messages.get("BreakpointPanel.menuEnable", "Enable"),
                        EditorResources.getIcon("MENU_EMPTY"),
                        this,
                        ENABLE_COMMAND));
            }
            if (enabledExist) {
                menu.add(new AcceleratedMenuItem(
                        Messages.get("BreakpointPanel.menuDisable", "Disable"),
                        EditorResources.getIcon("MENU_EMPTY"),
                        this,
                        DISABLE_COMMAND));
            }
        }
        menu.add(new AcceleratedMenuItem(
                Messages.get("BreakpointPanel.menuRemoveAll", "Remove All"),
                EditorResources.getIcon("MENU_EMPTY"),
                this,
                REMOVE_ALL_COMMAND));

        // Select All is offered while at least one row is unselected.
        if (table.getSelectedRows().length != table.getRowCount()) {
            menu.addSeparator();
            menu.add(new AcceleratedMenuItem(
                    Messages.get("BreakpointPanel.menuSelectAll", "Select All"),
                    EditorResources.getIcon("MENU_EMPTY"),
                    this,
                    SELECT_ALL_COMMAND));
        }

        return menu;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            String actionCommand = event.getActionCommand();


            if (actionCommand.equals(ENABLE_COMMAND)) {
                for (int index: table.getSelectedRows()) {
                    controller.updateRecord(model.getItem(index));
                }
            } else if (actionCommand.equals(DISABLE_COMMAND)) {
                for (int index: table.getSelectedRows()) {
                    controller.deleteRecord(model.getItem(index));
                }
            } else if (actionCommand.equals(GOTO_COMMAND)) {
                Breakpoint2 b = model.getItem(table.getSelectedRow());
                sourceViewer.setBreakpointLine(
                        b.getSourceFile(),
                        b.getLineNumber());
            } else if (actionCommand.equals(REMOVE_COMMAND)) {
                // Only the first selected row is passed to insertRecord, even when several are
                // selected.
                controller.insertRecord(model.getItem(table.getSelectedRow()));
            } else if (actionCommand.equals(REMOVE_ALL_COMMAND)) {
                // The model is reloaded only in the finally block, after every item has been
                // passed to insertRecord.
                for (int index = 0; index < model.getRowCount(); index++) {
                    Breakpoint2 b = model.getItem(index);
                    controller.insertRecord(b);
                }
            } else if (actionCommand.equals(SELECT_ALL_COMMAND)) {
                table.selectAll();
            }
        } catch (DataStudioException exc) {
            LOG.debug("Unable to process action", exc);
        } finally {
            // Runs after every command, including Go To and Select All.
            refresh();
        }
    }
}
