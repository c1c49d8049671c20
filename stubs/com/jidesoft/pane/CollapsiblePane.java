// Stand-in for JIDE's CollapsiblePane (a titled section whose content folds away), written from this project's callers.
package com.jidesoft.pane;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class CollapsiblePane extends JPanel {
    private final JToggleButton header;
    private Container contentPane = new JPanel();

    public CollapsiblePane(String title) {
        super(new BorderLayout());
        header = new JToggleButton(title, true);
        header.setHorizontalAlignment(JToggleButton.LEFT);
        header.addActionListener(e -> setCollapsed(!header.isSelected()));
        add(header, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
    }

    /** One look only in this stand-in. */
    public void setStyle(int style) { }

    public Container getContentPane() { return contentPane; }

    public void setContentPane(Container content) {
        remove(contentPane);
        contentPane = content;
        add(content, BorderLayout.CENTER);
        content.setVisible(header.isSelected());
        revalidate();
    }

    public boolean isCollapsed() { return !header.isSelected(); }

    /**
     * Unlike JIDE's CollapsiblePane, whose setCollapsed throws PropertyVetoException when a
     * listener vetoes, this stub asks no listener and always changes state.
     */
    public void setCollapsed(boolean collapsed) {
        header.setSelected(!collapsed);
        contentPane.setVisible(!collapsed);
        revalidate();
        repaint();
    }
}
