// Stand-in for JIDE's StatusBarItem (one named cell of a status bar), written from this project's callers.
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class StatusBarItem extends JPanel {
    public StatusBarItem() {
        this("");
    }

    public StatusBarItem(String name) {
        super(new BorderLayout());
        setName(name);
    }
}
