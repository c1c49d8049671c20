package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to create a unique constraint.
 */
public class NewUniqueConstraintAction extends AbstractAction {

    private DiagramEditor owner;
    
    private Table selection;

    /**
     * Constructs an instance of this action.
     * 
     * @param owner
     *            the <code>DiagramEditor</code>.
     * @param table
     *            the initially selected table.
     */
    public NewUniqueConstraintAction(DiagramEditor owner, Table table) {
        super(Messages.getFormatted("NewUniqueConstraintAction.name", 
                        "New Unique Constraint...")); //$NON-NLS-1$ //$NON-NLS-2$
        this.owner = owner;
        setSelection(table);
    }

    /**
     * Handles <em>menu action performed</em> events.
     * 
     * @param e the (ignored) event.
     */
    public void actionPerformed(ActionEvent e) {
        // Uses whatever table was last passed to setSelection. The action is disabled while that
        // is null.
        UniqueConstraintEditor.showEditor(owner, selection, null);
    }

    /**
     * Sets the current selected table. The enable state of this action is
     * dependent on whether a table is currently selected, or not.
     * 
     * @param newSelection
     *            the table that is currently selected (or <code>null</code>,
     *            if no table is selected).
     */
    public void setSelection(Table newSelection) {
        selection = newSelection;
        // Enablement follows the selection, so a null table disables the action. The constructor
        // calls this so the initial state matches.
        setEnabled(selection != null);
    }
}
