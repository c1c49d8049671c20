// Stand-in for JIDE's DockedFrameContainer (holds the workspace and the docked frames), written from this project's callers.
package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DockedFrameContainer extends JPanel {
    public DockedFrameContainer() {
        super(new BorderLayout());
    }
}
