/*
 * Handles tab switching in the import dialog. Tab index 1 calls showFirstStep, 2 calls
 * showSecondStep and 3 calls showThirdStep. Every other index, including 0, calls goPrevious.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TabSwitchAction extends AbstractAction
{
    final ImportDialog owner;

    TabSwitchAction(ImportDialog imp, String theName)
    {
        super(theName);
        this.owner = imp;
    }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        // modify current panel
        if (owner.tabs.getSelectedIndex() == 1)
        {
            owner.showFirstStep();
        }
        else if (owner.tabs.getSelectedIndex() == 2)
        {
            owner.showSecondStep();
        }
        else if (owner.tabs.getSelectedIndex() == 3)
        {
            owner.showThirdStep();
        }
        else
        {
            owner.goPrevious();
        }
    }
}
