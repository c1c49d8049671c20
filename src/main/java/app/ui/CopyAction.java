/*
 * Swing action with a name and icon that, when fired, forwards to its dialog's copy method.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAction
extends 
AbstractAction
{
    final ManualActivationDialog dialog;
    
    CopyAction(ManualActivationDialog _dialog, String _name, Icon _icon)
    {
        super(_name, _icon);
        dialog = _dialog;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        dialog.copy();
    }
}
