/*
 * A toolbar whose buttons are rebuilt from the setting each time reload runs, and also once in the
 * constructor. Each button gets a CommandActionListener bound to this toolbar and its path. The
 * frame set later through setFrame is kept for the toolbar's own use.
 */
package com.torsalor.datastudio.mainframe;

import app.ui.ButtonToolBar;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.ShortcutButton;
import app.ui.WorkspaceFrame;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * Toolbar of shortcuts to schema tree paths, kept in the "datastudio.shortcuts" setting as paths
 * separated by ';'. Each button opens a query window on its path.
 */
public class ShortcutToolBar extends ButtonToolBar {
    public static final String SHORTCUTS_PROPERTY = "datastudio.shortcuts";

    final FrameActionListener host;
    WorkspaceFrame frame;

    public ShortcutToolBar(FrameActionListener host) {
        super("ShortcutToolBar");
        this.host = host;
        // The constructor runs reload, so the buttons exist before setFrame is called. Anything
        // those buttons need from the frame must not be read at construction time.
        reload();
    }

    public void setFrame(WorkspaceFrame frame) {
        this.frame = frame;
    }

    /**
     * Rebuilds the buttons from the setting.
     */
    public void reload() {
        // Clearing first lets reload be called again without duplicating buttons.
        removeAll();
        String paths = OptionSettings.getProperty(SHORTCUTS_PROPERTY, "");
        // For "db/HR/EMP; ;ORDERS;" the blank and empty pieces are skipped, leaving buttons
        // labelled "EMP" and "ORDERS".
        for (String path : paths.split(";")) {
            path = path.trim();
            if (path.length() == 0)
                continue;
            // With no '/', lastIndexOf returns -1, so the label is the whole path.
            String label = path.substring(path.lastIndexOf('/') + 1);
            add(new ShortcutButton(label, EditorResources.getIcon("MENU_ANALYZER"), path,
                new CommandActionListener(this, path), path));
        }
        // The repaint is queued on the event thread, so it runs after the current event finishes.
        java.awt.EventQueue.invokeLater(new RepaintTask(this));
    }
}
