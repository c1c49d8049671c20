/*
 * A button listener that makes the current profile the active one and then redraws the profile
 * list.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetActiveKeymapListener implements ActionListener {
    final KeyMappingPage page;

    SetActiveKeymapListener(KeyMappingPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent event) {
        // The repaint lets the renderer move the bold face to the newly active profile.
        page.keyMappingBean.activateCurrentProfile();    page.profileList.repaint();
    }
}
