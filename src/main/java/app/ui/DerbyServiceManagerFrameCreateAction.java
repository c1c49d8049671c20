/*
 * Swing action with a label and an icon that asks its DerbyServiceManagerFrame to show the create
 * dialog each time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Every invocation only opens the owner frame's create dialog.
 */
class DerbyServiceManagerFrameCreateAction extends AbstractAction
{
    final DerbyServiceManagerFrame owner;

    DerbyServiceManagerFrameCreateAction(DerbyServiceManagerFrame owner, String string, Icon createIcon)
    {
        super(string, createIcon);
        this.owner = owner;    
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.showCreateDialog();
    }
}
