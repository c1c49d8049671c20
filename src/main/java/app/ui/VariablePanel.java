/*
 * Debugger panel that shows the ScriptExecutor session's variables in a tree table. refresh
 * reloads the variables from the session. setVariableValue writes through the session and then
 * refreshes this panel and the owner's watches panel, whether or not the write succeeded. The
 * popup from buildMenu offers Add Watch when rows are selected, and always offers Find.
 * actionPerformed adds the selected variables as watches and then refreshes. The find keystroke is
 * bound on the scroll pane.
 */
package app.ui;

import com.jidesoft.grid.TreeTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class VariablePanel extends JPanel implements ActionListener
{
    private static ServiceLogger LOG = ServiceLogger.getCallerLogger();
    /**
     * The command string that links the Add Watch menu item to actionPerformed.
     */
    private static final String ADD_WATCH_COMMAND = "ADD_WATCH";
    private VariablePanelModel model;
    TreeTable treeTable;
    ScriptExecutor session;
    private ProcedureDebugPanel owner;
    private Action findAction;
    protected FindOptions listeners = new FindOptions();

    public VariablePanel(ProcedureDebugPanel owner, ScriptExecutor session)
    {
        setLayout(new BorderLayout());
        this.owner = owner;
        model = new VariablePanelModel(this);
        treeTable = new TreeTable(model);
        treeTable.setRowSelectionAllowed(true);
        treeTable.setColumnSelectionAllowed(false);
        treeTable.addMouseListener(new PopupTriggerListener(this, session));
        WhiteScrollPane scrollPane = new WhiteScrollPane(treeTable);
        add(scrollPane, BorderLayout.CENTER);
        this.session = session;
        findAction = new WindowAncestorAction(this);
        KeyStroke f3KeyStroke = KeyStrokes.getKeyStroke("FIND");
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the find key work whenever focus is anywhere
        // inside the scroll pane, including the tree table.
        InputMap inputMap = scrollPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(f3KeyStroke, findAction);
        ActionMap actionMap = scrollPane.getActionMap();
        // The action object itself is the action map key, matching the value put into the input
        // map.
        actionMap.put(findAction, findAction);
    }

    public void refresh()
    {
        try
        {
            List<PropertyNode> list = session.getVariables();
            // If getVariables throws, the model keeps its previous items; the error is printed and
            // logged at debug level.
            model.loadItems(list);
        }
        catch (DataStudioException ex)
        {
        	 System.out.println("VariablePanel.refresh(): " + ex.getMessage());
            LOG.debug(ex);
        }
    }

    public void setVariables(List<PropertyNode> variables)
    {
        model.loadItems(variables);
    }

    public void setVariableValue(PropertyNode variable, String value)
    {
        try
        {
            session.setVariable(variable, value);
        }
        catch (DataStudioException ex)
        {
            DialogUtils.showMessageWithTitle(owner.getFrame4(),
                                             Messages.getFormatted("VariablePanel.dialogUnableToSetVariableMsg",
                                                                   "Unable to set variable {0}",
                                                                   variable.getName()),
                                             Messages.get("VariablePanel.dialogUnableToSetVariableTitle",
                                                          "Set Variable"),
                                             JOptionPane.WARNING_MESSAGE);
        }
        finally
        {
            // This runs on success and on failure, so both views show the session's current values
            // even after a rejected write.
            refresh();
            owner.getWatchesPanel().refresh();
        }
    }

    final WrappingPopupMenu buildMenu()
    {
        WrappingPopupMenu popupMenu = new WrappingPopupMenu();
        // Add Watch appears only when at least one row is selected; Find is always added.
        if (treeTable.getSelectedRows().length > 0)
        {
            popupMenu.add(new AcceleratedMenuItem(Messages.get("VariablePanel.menu-AddWatch",
                                                               "Add Watch"),
                                                  EditorResources.getIcon("MENU_EMPTY"),
                                                  this,
                                                  ADD_WATCH_COMMAND));
        }
        popupMenu.add(new AcceleratedMenuItem(Messages.get("VariablePanel.menu-Find",
                                                           "Find"),
                                              null,
                                              findAction));
        return popupMenu;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            if (event.getActionCommand().equals(ADD_WATCH_COMMAND))
            {
                int[] selectedRows = treeTable.getSelectedRows();
                for (int row : selectedRows)
                {
                    // Converts the view row to the model row before the lookup, so the right
                    // variable is used when the view order differs from the model order.
                    int actualRow = treeTable.getActualRowAt(row);
                    PropertyNode variable = model.getItem(actualRow);
                    owner.getWatchesPanel().addWatch(variable);
                }
            }
        }
        finally
        {
            // Refreshes after every command, including ones that are not recognized.
            refresh();
        }
    }
}
