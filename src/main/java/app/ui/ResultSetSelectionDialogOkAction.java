/*
 * Keeps the dialog passed to the constructor, in a field declared after the methods; like
 * ResultSetSelectionDialogOkListener, every action calls onOk without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs the dialog's OK handling. s becomes the action's name.
 */
class ResultSetSelectionDialogOkAction extends AbstractAction
{

    ResultSetSelectionDialogOkAction(app.ui.ResultSetSelectionDialog resultsetselectiondialog, String s)
    {
        super(s);
        owner = resultsetselectiondialog;
    }

    public void actionPerformed(ActionEvent e)
    {
      owner.onOk();
    }

    final ResultSetSelectionDialog owner;
}
