// Stand-in for JIDE's LabelStatusBarItem (a status bar cell showing text), written from this project's callers.
package com.jidesoft.status;

import java.awt.Color;

import javax.swing.JLabel;

public class LabelStatusBarItem extends StatusBarItem {
    private final JLabel label = new JLabel(" ");

    public LabelStatusBarItem() {
        this("");
    }

    public LabelStatusBarItem(String name) {
        super(name);
        add(label);
    }

    public String getText() { return label.getText(); }
    public void setText(String text) { label.setText(text); }

    public void setBackground(Color color) {
        super.setBackground(color);
        if (label != null)
            label.setBackground(color);
    }

    public void setForeground(Color color) {
        super.setForeground(color);
        if (label != null)
            label.setForeground(color);
    }
}
