/*
 * Swing action built with a title and icon; when fired, it opens a CreateDatabaseDialog on the
 * ListPanel's serviceContext.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ListPanelCreateDatabaseAction extends AbstractAction
{
    final ListPanel owner;

    ListPanelCreateDatabaseAction(ListPanel owner, String title, Icon icon)
    {
        super(title, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The action event and the list's state are not used; it always opens a new
        // create-database dialog.
        CreateDatabaseDialog dlg = new CreateDatabaseDialog(owner.serviceContext);
        dlg.open();
    }
}
