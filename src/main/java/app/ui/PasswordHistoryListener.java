package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Resets both password history limits of the profile dialog to UNLIMITED whenever the history
 * check box changes, like the dialog's other limit panels.
 */
class PasswordHistoryListener implements ItemListener {
    final ProfileDialog dialog;

    PasswordHistoryListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        dialog.passwordKeepBox.selectText("UNLIMITED");
        dialog.passwordKeepForBox.selectText("UNLIMITED");
    }
}
