/*
 * Delete button listener. It asks for Yes/No confirmation naming the current profile, and only on
 * Yes deletes it through the bean and resets the list selection.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.Messages;

class DeleteKeymapListener implements ActionListener {
    final KeyMappingPage page;

    DeleteKeymapListener(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * The current profile is deleted only after a Yes answer.
     */
    public void actionPerformed(ActionEvent evt) {
        int n = DialogUtils.showOptionDialog(page.dialog, Messages.getFormatted("KeyMappingPage.Msg-ConfirmDelete",
        "Are you sure you want to delete the keymap [{0}]?", page.keyMappingBean.getCurrentProfileName()),
        Messages.get("KeyMappingPage.OptionPaneTitle-DeleteKeymap", "Delete Keymap"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // No, and closing the dialog, both return any other value, so nothing is deleted.
        if (n == JOptionPane.YES_OPTION) {
            // After deletion the first profile is selected so its table loads, and the repaint
            // redraws the bold active entry.
            page.keyMappingBean.deleteCurrentProfile();    page.profileList.setSelectedIndex(0);    page.profileList.repaint();
            // Runs after the new selection so the buttons reflect the profile now selected.
            page.updateButtonStates();
        }
    }
}
