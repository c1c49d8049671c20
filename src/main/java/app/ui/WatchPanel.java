/*
 * Debugger watch panel: a sortable table of watched variables backed by WatchTableModel, with a
 * popup menu for Remove and Find and a Find key binding. The ScriptExecutor supplies the variable
 * values. refresh reloads the model from the executor. Setting a value writes through the executor
 * and then refreshes both this panel and the owner's variables panel. Remove commands arrive
 * through actionPerformed, which ends with a refresh.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class WatchPanel extends JPanel implements ActionListener
{
    private static ServiceLogger logger =
        ServiceLogger.getCallerLogger();

    private WatchTableModel model;
    SortableDataTable table;
    private ScriptExecutor variables;
    private ProcedureDebugPanel owner;
    private Action findAction;
    protected FindOptions helper = new FindOptions();


    public WatchPanel(ProcedureDebugPanel owner, ScriptExecutor vars)
    {
        super();
        this.setLayout(new BorderLayout());
        this.owner = owner;
        model = new WatchTableModel(this);
        table = new SortableDataTable(model);
        table.addMouseListener(new WatchPanelPopupMouseAdapter(this));

        WhiteScrollPane scroll = new WhiteScrollPane(table);
        this.add(scroll, BorderLayout.CENTER);

        this.variables = vars;

        findAction = new ShowWindowAction(this);
        // The Find key stroke fires whenever focus is anywhere inside the scroll pane, not only on
        // the scroll pane itself.
        scroll.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStrokes.getKeyStroke("FIND"),
            findAction);

        // The action object itself is the action-map key, matching the value bound in the input
        // map.
        scroll.getActionMap().put(findAction, findAction);
    }

    public void refresh()
    {
        try
        {
            List varList = variables.getVariables();
            // Loads the model from the executor's current variable list.
            model.updateFrom(varList);
        }
        catch (DataStudioException e)
        {
            // A failed fetch leaves the table as it was; the error is only printed and logged.
            System.out.println("WatchPanel.refresh(): "+e.getMessage());
            logger.debug(e);
        }
    }

    public void setVariables(List<PropertyNode> vars)
    {
        model.updateFrom(vars);
    }

    public void setVariableValue(PropertyNode var, String value)
    {
        try
        {
            variables.setVariable(var, value);
        }
        catch(DataStudioException dse)
        {
            // tell user we failed..
            DialogUtils.showMessageWithTitle(
                owner.getFrame4(),
                Messages.getFormatted(
                    "WatchPanel.dialogUnableToSetVariableMsg",
                    "Unable to set variable {0}",
                    var.getName()),
                Messages.get(
                    "WatchPanel.dialogUnableToSetVariableTitle",
                    "Set Variable"),
                JOptionPane.WARNING_MESSAGE);

        }
        finally
        {
            // Runs whether or not the set succeeded, so both panels show the executor's actual
            // state after the attempt.
            refresh();
            owner.getVariablesPanel().refresh();
        }
    }

    public void addWatch(PropertyNode var)
    {
        model.addVariable(var);
    }

    final WrappingPopupMenu createPopupMenu()
    {
        // Remove appears only when rows are selected and sends the REMOVE command to
        // actionPerformed; Find reuses the same action object as the key binding.
        WrappingPopupMenu popup = new WrappingPopupMenu();

        // if selected show "remove" option
        if (table.getSelectedRows().length > 0)
        {
            ImageIcon icon = EditorResources.getIcon("MENU_EMPTY");
            popup.add(
                    new AcceleratedMenuItem(
                        Messages.get("WatchPanel.menuRemove", "Remove"),
                        icon,
                        this,
                        "REMOVE"));
        }

        // always show FIND...

        popup.add(new AcceleratedMenuItem(
            Messages.get("WatchPanel.menuFind", "Find"),
            null,
            findAction));

        return popup;
    }

    public void actionPerformed(ActionEvent evt)
    {
        try
        {
            String cmd = evt.getActionCommand();
            if (cmd.equals("REMOVE"))
            {
                int[] selRows = table.getSelectedRows();
                java.util.List<Integer> rowsToDelete = new ArrayList<Integer>();

                for (int i = 0; i < selRows.length; i++)
                {
                    int r = selRows[i];
                    // Selected view rows are converted with getActualRowAt before removal, because
                    // the sortable table's view order and the model order can differ.
                    rowsToDelete.add(table.getActualRowAt(r));
                }
                // Sorting is needed because the mapped rows need not be ascending; for model rows
                // 5 and 2, row 5 goes first, so 2 still names the same variable.
                Collections.sort(rowsToDelete);
                // remove from the highest row down so the remaining indexes stay valid
                for (int i = rowsToDelete.size() - 1; i >= 0; i--)
                {
                    model.remove(rowsToDelete.get(i));
                }
            }
            else if (cmd.equals("REMOVE_ALL"))
            {
                // Always removes index 0 until the model is empty, so index shifting never
                // matters.
                while (model.getRowCount() > 0)
                {
                    model.remove(0);
                }
            }
        }
        finally
        {
            // Runs after every command, including one that throws or is not recognised.
            refresh();
        }
    }


    private static final String REMOVE_ACTION = "REMOVE";
    private static final String REMOVE_ALL_ACTION = "REMOVE_ALL";
}
