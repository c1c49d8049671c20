/*
 * Enables or disables the owning dialog's default-size box to match its self-tuning box, but only
 * when the owner's schema object passes isDb2LuwVersion with VERSION_GREATER_OR_EQUAL and
 * VERSION_9_0.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckboxEnableListener
    implements ActionListener
{
    final BufferPoolDialog owner;

    CheckboxEnableListener(BufferPoolDialog dialog)
    {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        // When the version check fails, nothing changes and the default-size box keeps whatever
        // state it had.
        if (owner.schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0))
        {
            // Default size is disabled only while self tuning is both enabled and checked; a
            // checked but disabled box leaves it enabled.
            if (owner.selfTuningBox.isEnabled() && owner.selfTuningBox.isSelected())
            {
                owner.defaultSizeBox.setEnabled(false);
            }
            else
            {
                owner.defaultSizeBox.setEnabled(true);
            }
        }
    }
}
