/*
 * Keeps the uniform size field and its unit enabled only while the dialog's uniform allocation
 * button is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Oracle allocation buttons: the uniform size can be entered only with Uniform Allocation.
 */
class CheckBoxEnableListener implements ActionListener
{
    final TablespaceDialog owner;

    CheckBoxEnableListener(TablespaceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The button state is read when the event arrives rather than taken from the event, so
        // every allocation button can share this listener.
        boolean uniform = owner.uniformAllocButton.isSelected();
        owner.uniformSizeField.setEnabled(uniform);
        owner.uniformSizeUnit.setEnabled(uniform);
    }
}
