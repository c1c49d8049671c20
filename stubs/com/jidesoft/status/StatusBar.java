// Stand-in for JIDE's StatusBar (a row of status cells laid out "fix", "flexible" or "vary"), written from this project's callers.
package com.jidesoft.status;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class StatusBar extends JPanel {
    private int column;

    public StatusBar() {
        super(new GridBagLayout());
    }

    /** "vary" cells share the spare width; "fix" and "flexible" cells keep their preferred width. */
    protected void addImpl(Component comp, Object constraints, int index) {
        if (getLayout() instanceof GridBagLayout && !(constraints instanceof GridBagConstraints)) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = column++;
            c.fill = GridBagConstraints.BOTH;
            // Flexible cells get no weight here, unlike in JIDE's box layout, which resizes them
            // in proportion when the bar's width differs from their preferred widths.
            c.weightx = "vary".equals(constraints) || "fill".equals(constraints) ? 1 : 0;
            constraints = c;
        }
        super.addImpl(comp, constraints, index);
    }

    /** The cells are laid out as they are added, so this only shows the result. */
    public void finishLayout() {
        revalidate();
        repaint();
    }

    public Component getItemByName(String name) {
        for (Component c : getComponents())
            if (name != null && name.equals(c.getName()))
                return c;
        return null;
    }
}
