/*
 * Swing action with a label and icon that asks its owner to show the object dialog on every action
 * event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CommandAction extends AbstractAction
{
    final ObjectDialogOwner owner;
    CommandAction(ObjectDialogOwner owner, String label, Icon icon)
    {
        super(label, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent arg0)
    {
        owner.showObjectDialog();
    }
}
