/*
 * Menu action that opens the check constraint editor for the diagram's table with no existing
 * constraint. The action is enabled only while a table node is set.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NewCheckConstraintAction extends AbstractAction
{
    public NewCheckConstraintAction(DiagramEditor table, Table node)
    {
        super(Messages.get("NewCheckConstraintAction.name", "New Check Constraint..."));
        this.table = table;
        setNode(node);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ConstraintCheckEditor.show(table, node, null);
    }

    public void setNode(Table node)
    {
        this.node = node;
        // A null node disables the action, so actionPerformed never passes a null table.
        setEnabled(node != null);
    }

    private DiagramEditor table;

    private Table node;
}
