/*
 * Wraps a panel in a BorderLayout container so that two flags decide how the panel uses the space
 * it is given.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

class FormBuilderStretchPanel extends JPanel
        {
        FormBuilderStretchPanel(JPanel panel, boolean centered, boolean stretched)
        {
            // This layout is replaced only in the last branch, where neither flag is set.
            super(new BorderLayout());
            // CENTER fills both ways. NORTH keeps the preferred height at full width, and EAST
            // keeps the preferred width at full height.
            if (centered && stretched) {
                this.add(panel, BorderLayout.CENTER);
            } else if (centered) {
                this.add(panel, BorderLayout.NORTH);
            } else if (stretched) {
                // With stretched alone, the panel is pinned to the right edge rather than filling
                // the width.
                this.add(panel, BorderLayout.EAST);
            } else {
                // FlowLayout with zero gaps keeps the panel at its preferred size, aligned to the
                // leading edge.
                this.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
                this.add(panel);
            }
        }

    }
