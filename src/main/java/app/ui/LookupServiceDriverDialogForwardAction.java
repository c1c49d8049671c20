/*
 * An AbstractAction labelled with the given name that sends each trigger to the
 * LookupServiceDriverDialog's onCancel. This is the same handler its cancel action and cancel
 * listener reach, so all three behave alike.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards the action to the dialog's cancel handler.
 */
class LookupServiceDriverDialogForwardAction extends AbstractAction
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final LookupServiceDriverDialog _lookupServiceDriverDialog;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
    LookupServiceDriverDialogForwardAction(LookupServiceDriverDialog lookupServiceDriverDialog, String name)
    {
        // The name becomes the action's NAME value, which a button built from this action shows as
        // its text.
        super(name);
        // Final, so the action always targets the dialog it was built for, and a second dialog
        // needs its own action instance.
        _lookupServiceDriverDialog = lookupServiceDriverDialog;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Event handlers ">
    public void actionPerformed(ActionEvent event)
    {
        // Every trigger of this action, from a button or a key binding, goes to onCancel.
        _lookupServiceDriverDialog.onCancel();
    }
//</editor-fold>
}
