// Stand-in for JIDE's Workspace (the centre area among the docked frames), written from this project's callers.
package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Workspace extends JPanel {
    public Workspace() {
        super(new BorderLayout());
    }
}
