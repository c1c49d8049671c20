/*
 * Listener on the print setup paper combo that passes the chosen paper's size to the owner dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sizes the margin preview to the paper picked in the owner's paper combo box.
 */
class PageSizeListener implements ActionListener
{
    final PrintSetupDialog owner;

    PageSizeListener(PrintSetupDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
        // Every item in paperCombo must be a PageSize, or this cast throws.
        owner.setPageSize(((PageSize)owner.paperCombo.getSelectedItem()).getPageSize());
    }
}
