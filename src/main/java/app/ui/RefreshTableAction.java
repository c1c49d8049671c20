/*
 * Pastes the clipboard into the owner dialog's table and its model, then repaints the table. The
 * repaint runs whether the paste worked or not.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

class RefreshTableAction extends AbstractAction
{
    final ParamDialog owner;

    RefreshTableAction(ParamDialog owner, String name)
    {
        super(name);
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent ae)
    {
        try
        {
            TablePasteUtil.pasteFromClipboard(owner.table, owner.table.getModel(), false, false);
        }
        catch (Exception e)
        {
            // A failed paste is reported only through the look-and-feel's error feedback on the
            // table, typically a beep, and no dialog is shown.
            UIManager.getLookAndFeel().provideErrorFeedback(owner.table);
        }
        owner.table.repaint();
    }
}
