/*
 * On any item state change, selection or deselection, sets both the dialog's password lifetime box
 * and password lock box to the UNLIMITED entry.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UnlimitedListener implements ItemListener {
        final ProfileDialog dialog;

        UnlimitedListener(ProfileDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void itemStateChanged(ItemEvent event) {
            dialog.passwordLifeBox.selectText("UNLIMITED");
            dialog.passwordLockBox.selectText("UNLIMITED");
        }
    }
