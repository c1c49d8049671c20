/*
 * A Swing action with a name and an icon that calls stopSelected on the owning
 * DerbyServiceManagerFrame when it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class IconAction
    extends AbstractAction
{
    final DerbyServiceManagerFrame owner;

    IconAction(DerbyServiceManagerFrame frame, String name, Icon icon)
    {
        super(name, icon);
        owner = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.stopSelected();
    }
}
