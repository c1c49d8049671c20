/*
 * Item listener that ties the profile dialog's failed-logon and lock-time boxes to a toggled
 * control, so flipping that control drops any limit chosen in those boxes.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProfileDialogAccountLockListener
    implements ItemListener
{

    ProfileDialogAccountLockListener(ProfileDialog profiledialog)
    {
        owner = profiledialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
        // Any state change, whether select or deselect, resets both limits to UNLIMITED.
        owner.failedLogonBox.selectText("UNLIMITED");
        owner.lockTimeBox.selectText("UNLIMITED");
    }

    final ProfileDialog owner;
}
