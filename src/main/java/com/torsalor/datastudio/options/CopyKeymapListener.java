/*
 * Copy button listener. It prompts for a name, asks the bean to copy the current profile under
 * that name, and then either reports the bean's error or refreshes the profile list. The list of
 * profiles always comes from the bean, never from the JList itself.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.Messages;

class CopyKeymapListener implements ActionListener {
    final KeyMappingPage page;

    CopyKeymapListener(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * Asks for a name for a copy of the current profile. A cancelled prompt returns null and
     * nothing happens.
     */
    public void actionPerformed(ActionEvent event) {
        String title = Messages.getFormatted("KeyMappingPage.OptionPaneTitle-CopyKeyMap",
        "Copy Keymap {0}", page.keyMappingBean.getCurrentProfileName());
        // The title names the profile being copied, read from the bean before the prompt opens.
        String newName = DialogUtils.showInputDialog(page.dialog,
        Messages.get("KeyMappingPage.Msg-EnterNewKeyMap", "Enter new keymap name: "), title, JOptionPane.PLAIN_MESSAGE);
        if (newName != null) {
            // A non-null result is an error message to show. On success the list is reloaded and
            // the new copy is selected, which loads its table through the profile listener.
            String error = page.keyMappingBean.copyProfile(newName);
            if (error != null) {
                DialogUtils.showMessageWithTitle(page.dialog, error, Messages.get(
                    "KeyMappingPage.Msg-NewKeymapError", "New Keymap Error"), JOptionPane.OK_OPTION);
            } else {
                Vector model = page.keyMappingBean.getProfileListModel();
                // setListData replaces the list's contents with the bean's vector, so the list
                // shows the new profile.
                page.profileList.setListData(model);
                // The second argument scrolls the new entry into view. If the name is not in the
                // reloaded list, nothing gets selected.
                page.profileList.setSelectedValue(newName, true);
            }
        }
    }
}
