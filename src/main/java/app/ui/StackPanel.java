/*
 * Shows debugger stack frames in a table and lets the user jump to a frame's source. Frames reach
 * the StackTableModel either from the ScriptExecutor's history through refresh or directly through
 * setFrames. goToFirstRow and the popup's Go To command both pass a frame's file and line to the
 * ProcedureDebugPanel's setBreakpointLine. buildPopupMenu also offers Find, which is bound to the
 * FIND keystroke as well. Every action event ends with a refresh from the executor.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Panel to display the debugger stack.
 * 
 *
 */
public class StackPanel extends JPanel implements ActionListener
{

    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    /** Action keyword "GOTO" used by ActionListener. */
    private static final String GOTO_COMMAND = "GOTO";

    StackTableModel model;

    DataTablePanel resultsPanel;

    JTable table;

    private ScriptExecutor source;

    ProcedureDebugPanel navigator;

    private Action findAction;

    protected FindOptions popupHelper;

    /**
     * Creates a new <code>StackPanel</code> instance.
     * 
     * @param navigator the debugger navigator
     */
    public StackPanel(ProcedureDebugPanel navigator, ScriptExecutor srct)
    {
        popupHelper = new FindOptions();
        setLayout(new java.awt.BorderLayout());

        this.navigator = navigator;
        // The model is given this panel.
        model = new StackTableModel(this);
        resultsPanel = DataTablePanel.create(model, false, model
                .getColumnModel());
        table = resultsPanel.getMainTable();
        table.addMouseListener(new StackPanelTableMouseListener(this));
        add(resultsPanel, java.awt.BorderLayout.CENTER);

        source = srct;
        findAction = new StackFindAction(this);
        // The FIND keystroke fires while focus is anywhere inside the results panel; the action
        // object itself serves as the action-map key, matching the value placed in the input map.
        resultsPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStrokes.getKeyStroke("FIND"),
                findAction);
        resultsPanel.getActionMap().put(findAction, findAction);
    }

    /**
     * Refreshes the stack data from the executor.
     */
    public void refresh()
    {
        try
        {
            // If getHistory throws, the error is printed and logged, and the table keeps its
            // previous frames.
            model.setFrames(source.getHistory());
        }
        catch (DataStudioException e)
        {
            System.out.println("StackPanel.refresh(): " + e.getMessage());
            log.debug(e);
        }
    }

    public void setFrames(List<SourceLocation> rows)
    {
        model.setFrames(rows);
    }

    /**
     * Navigates to the code for the first stack frame, if any.
     */
    public void goToFirstRow()
    {
        // An empty stack leaves the navigator untouched.
        if (model.getRowCount() > 0)
        {
            SourceLocation location = model.getFrame(0);
            navigator.setBreakpointLine(location.getFile(), location
                    .getLineNumber());
        }
    }

    /**
     * Create and return a context sensitive menu for the results panel.
     */
    final WrappingPopupMenu buildPopupMenu()
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();
        int[] rows = table.getSelectedRows();
        // Go To is offered only for exactly one selected row, because actionPerformed navigates to
        // the single row from getSelectedRow.
        if (rows.length == 1)
        {
            popup.add(new AcceleratedMenuItem(Messages.get("StackPanel.menu-GoTo", "Go To"),
                    EditorResources.getIcon("MENU_EMPTY"), this, GOTO_COMMAND));
            popup.addSeparator();
        }

        popup.add(new AcceleratedMenuItem(Messages.get("StackPanel.menu-Find", "Find"), null,
                findAction));

        return popup;
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            if (e.getActionCommand().equals(GOTO_COMMAND))
            {
                SourceLocation location;
                location = model.getFrame(table.getSelectedRow());
                navigator.setBreakpointLine(location.getFile(), location.getLineNumber());
            }
        }
        finally
        {
            // Runs after every action command, not only GOTO, and still runs when navigation
            // throws, so the table is reloaded from the executor's history.
            refresh();
        }
    }
}
