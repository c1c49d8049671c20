/*
 * Swing action that runs the chart option dialog's onOk, with its text as the action name.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChartOptionDialogOkAction extends AbstractAction
{
    final ChartOptionDialog dialog;

    ChartOptionDialogOkAction(ChartOptionDialog dialog, String text)
    {
        super(text);
        this.dialog = dialog;
    }

    /**
     * Forwards the action to the dialog's onOk and holds no state of its own.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.onOk();
    }
}
