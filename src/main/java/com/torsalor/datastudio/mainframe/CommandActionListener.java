/*
 * Handles a toolbar button by building a fresh QueryAnalyzerAction and performing the stored
 * command name against the toolbar's frame and host. Any exception is shown in an error dialog
 * over that frame.
 */
package com.torsalor.datastudio.mainframe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.DialogUtils;
import app.ui.QueryAnalyzerAction;

/**
 * Runs a named command for the toolbar's frame.
 */
class CommandActionListener implements ActionListener {
    final ShortcutToolBar panel;
    final String commandName;

    CommandActionListener(ShortcutToolBar panel, String commandName) {
        this.panel = panel;
        this.commandName = commandName;
    }

    public void actionPerformed(ActionEvent event) {
        QueryAnalyzerAction action = new QueryAnalyzerAction();

        try {
            // A new event carries the command name, with the frame as its source and id 0.
            action.perform(panel.frame, panel.host, new ActionEvent(panel.frame, 0, commandName));
        }
        catch (Exception exc) {
            DialogUtils.showError(panel.frame, exc);
        }
    }
}
