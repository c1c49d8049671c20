// Stand-in for JIDE's CollapsiblePanes (a column of CollapsiblePane sections), written from this project's callers.
package com.jidesoft.pane;

import javax.swing.Box;
import javax.swing.JPanel;

import com.jidesoft.swing.JideBoxLayout;

public class CollapsiblePanes extends JPanel {
    public CollapsiblePanes() {
        setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
    }

    /** Adds a filler below the panes that takes the spare height. */
    public void addExpansion() {
        add(Box.createGlue(), JideBoxLayout.VARY);
    }
}
