/*
 * Action for a dialog's OK button. It asks the BooleanCallback, passing false, whether the dialog
 * may close; on false the dialog stays open untouched.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BaseDialogOkAction extends AbstractAction
{
    final BaseDialog dialog;
    /**
     * Must be non-null, since actionPerformed calls it without a check.
     */
    final BooleanCallback callback;

    BaseDialogOkAction(final BaseDialog dialog, final String text, final BooleanCallback callback)
    {
        super(text);
        this.dialog = dialog;
        this.callback = callback;
    }

    public void actionPerformed(final ActionEvent e)
    {
        // The dialog closes only when validation passes. The affirmed result is set before the
        // dialog is hidden and disposed.
        if (callback.evaluate(false))
        {
            dialog.setDialogResult(BaseDialog.RESULT_AFFIRMED);
            dialog.setVisible(false);
            dialog.dispose();
        }
    }
}
