/*
 * Runnable that clears the owner's results pane, selects the first tab and resets the thread's
 * result to a single space.
 */
package app.ui;

class ResetFieldsRunnable implements Runnable
{
    final TableEditorThread  owner;
     ResetFieldsRunnable(TableEditorThread parent)
    {
        owner=parent;
    }

    public void run()
    {
        owner.owner.getResultsPane().setText(""); //$NON-NLS-1$
         // Index 0 is the 'Table Data' tab.
         owner.owner.getTabbedPane().setSelectedIndex(0);
        owner.setResult(" ", false); //$NON-NLS-1$
        
    }

}
